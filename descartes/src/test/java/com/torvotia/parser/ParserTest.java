/*
 * Exercises Parser and Node through one Parser per test, so variables set in a test carry into its
 * later expressions.
 */
package com.torvotia.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParserTest {
	Parser p = new Parser();

	String str(String expr) {
		Node n = p.Analyse(expr);
		n.Evaluate();
		return n.getStr();
	}

	@Test
	public void textJoinsNumbers() {
		p.Analyse("n=1").Evaluate();
		assertEquals("page1.html", str("'page'+n+'.html'"));
		// (1+4)/2 is 2.5, and then '+' with text on the left joins: n2.5.
		assertEquals("n2.5", str("'n'+(n+4)/2"));
		assertEquals("-7", str("-(1+2)*2-n"));
		assertEquals("11", str("1+'1'"));
	}

	@Test
	public void assignmentsAndStatements() {
		p.Analyse("X = 100; Y=X/4 ;").Evaluate();
		assertEquals(100, p.Var("X").getDouble(), 0);
		assertEquals(25, p.Var("Y").getDouble(), 0);
		assertEquals(0, p.Var("Z").getDouble(), 0);
		assertEquals("3", str("Z=3; Z"));
	}

	@Test
	public void evaluateGivesDefaultWhenItCannot() {
		assertEquals(1, p.Analyse("").Evaluate(1), 0);
		assertEquals(1, p.Analyse("2*(3").Evaluate(1), 0);
		// 'a'*2 reads but fails when evaluated, since * parses 'a' as a number, and "2 3" leaves
		// text unread; both give the default.
		assertEquals(1, p.Analyse("'a'*2").Evaluate(1), 0);
		assertEquals(1, p.Analyse("2 3").Evaluate(1), 0);
		assertEquals(0, p.Analyse("n-n").Evaluate(1), 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void evaluateThrowsOnBadExpression() {
		p.Analyse("1+").Evaluate();
	}
}
