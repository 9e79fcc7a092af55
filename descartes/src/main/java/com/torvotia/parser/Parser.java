/*
 * A recursive-descent reader that turns text into Node trees over one table of variables shared by
 * every expression it analyses. Analyse resets the cursor and calls statement, sum, product and
 * unary in turn, each consuming characters through eat, more and name. Precedence comes from that
 * nesting, and each binary loop builds left-associative nodes. A read failure becomes an
 * IllegalArgumentException that Analyse turns into an error node, so syntax errors surface when
 * the node is evaluated.
 */
package com.torvotia.parser;

import java.util.Hashtable;

// reads expressions: numbers, 'text', variables, + - * / ( ), unary minus, name=expr and statements separated by ;
public class Parser {
	private Hashtable<String, Node> vars = new Hashtable<String, Node>();
	private String s;
	private int pos;

	// the node of a variable, made with value 0 when new
	public Node Var(String name) {
		Node v = vars.get(name);
		if (v == null) vars.put(name, v = new Node(this, 0.0));
		return v;
	}

	// the node of an expression; one that cannot be read gives a node that throws when evaluated
	public Node Analyse(String expr) {
		s = expr;
		pos = 0;
		try {
			Node n = statement();
			while (eat(';')) if (more()) n = new Node(this, ';', null, n, statement());
			if (more()) throw error();
			return n;
		} catch (IllegalArgumentException e) {
			return new Node(this, 'e', e.getMessage(), null, null);
		}
	}

	private Node statement() {
		int start = pos;
		String name = name();
		// Only a name followed by '=' is an assignment; otherwise the cursor rewinds so "n-1"
		// reads as a sum. The right side is a sum, so "a=b=1" leaves "=1" unread and fails.
		if (name != null && eat('=')) return new Node(this, '=', name, null, sum());
		pos = start;
		return sum();
	}

	private Node sum() {
		Node n = product();
		while (more() && "+-".indexOf(s.charAt(pos)) >= 0) n = new Node(this, s.charAt(pos++), null, n, product());
		return n;
	}

	private Node product() {
		Node n = unary();
		while (more() && "*/".indexOf(s.charAt(pos)) >= 0) n = new Node(this, s.charAt(pos++), null, n, unary());
		return n;
	}

	private Node unary() {
		if (eat('-')) return new Node(this, 'n', null, unary(), null);
		if (eat('(')) {
			Node n = sum();
			if (!eat(')')) throw error();
			return n;
		}
		if (eat('\'')) {
			int end = s.indexOf('\'', pos);
			if (end < 0) throw error();
			String text = s.substring(pos, end);
			pos = end + 1;
			return new Node(this, text);
		}
		int start = pos;
		while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) ++pos;
		// "1.2.3" makes parseDouble throw NumberFormatException, an IllegalArgumentException, so
		// it too becomes an error node.
		if (pos > start) return new Node(this, Double.parseDouble(s.substring(start, pos)));
		String name = name();
		if (name == null) throw error();
		return new Node(this, 'v', name, null, null);
	}

	private String name() {
		if (!more() || !Character.isLetter(s.charAt(pos))) return null;
		int start = pos;
		while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) ++pos;
		return s.substring(start, pos);
	}

	private boolean more() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) ++pos;
		return pos < s.length();
	}

	private boolean eat(char c) {
		if (more() && s.charAt(pos) == c) {
			++pos;
			return true;
		}
		return false;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("cannot read '" + s + "' at " + pos);
	}
}
