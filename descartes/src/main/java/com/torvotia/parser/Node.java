package com.torvotia.parser;

import com.torvotia.util.BasicStr;

// an expression of a Parser; op: 'c' constant, 'v' variable, '=' assignment, ';' two statements, 'n' minus, 'e' unreadable, or + - * /
public class Node {
	private Parser p;
	private char op;
	private String name;
	private Node a, b;
	private Object value;

	Node(Parser p, char op, String name, Node a, Node b) {
		this.p = p;
		this.op = op;
		this.name = name;
		this.a = a;
		this.b = b;
	}

	// a node whose value is the text
	public Node(Parser p, String text) {
		this(p, 'c', null, null, null);
		value = text;
	}

	Node(Parser p, double d) {
		this(p, 'c', null, null, null);
		value = d;
	}

	public void Evaluate() {
		value = eval();
	}

	// the number, or d when the expression is empty or cannot be evaluated
	public double Evaluate(double d) {
		try {
			Evaluate();
			return getDouble();
		} catch (RuntimeException e) {
			return d;
		}
	}

	public String getStr() {
		return text(value);
	}

	public double getDouble() {
		return number(value);
	}

	private Object eval() {
		switch (op) {
		case 'c': return value;
		case 'v': return p.Var(name).value;
		case '=': return p.Var(name).value = b.eval();
		case ';': a.eval(); return b.eval();
		case 'n': return -number(a.eval());
		case 'e': throw new IllegalArgumentException(name);
		}
		Object x = a.eval(), y = b.eval();
		if (op == '+' && (x instanceof String || y instanceof String)) return text(x) + text(y);
		double u = number(x), w = number(y);
		return op == '+' ? u + w : op == '-' ? u - w : op == '*' ? u * w : u / w;
	}

	private static double number(Object o) {
		return o instanceof Double ? (Double) o : Double.parseDouble((String) o);
	}

	private static String text(Object o) {
		return o instanceof Double ? BasicStr.DblStr((Double) o) : (String) o;
	}
}
