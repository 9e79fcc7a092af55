/*
 * Checks the PSTricks text that Curve.toTeX writes for circles, arcs, single points, segments,
 * labelled curves and polylines. Each test fills a Curve's fields directly, through the curve
 * helper for the point list, then compares whole strings or required fragments. In every expected
 * string a y becomes the second argument minus y, and the last argument chooses \newrgbcolor lines
 * (true) over \definecolor lines (false), as in BasicStr.DefineColor.
 */
package com.torvotia.descartes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvotia.text.MathText;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

public class CurveTest {
	/**
	 * Pairs the flat list into points: curve(10, 20) has sz 1 with X[0]=10 and Y[0]=20; draw is
	 * set because a curve with draw false is expected to give "".
	 */
	static Curve curve(double... xy) {
		Curve c = new Curve();
		c.draw = true;
		c.sz = xy.length/2;
		c.X = new double[c.sz];
		c.Y = new double[c.sz];
		for (int i=0; i<c.sz; ++i) {
			c.X[i] = xy[2*i];
			c.Y[i] = xy[2*i+1];
		}
		return c;
	}

	@Test
	public void circlesAndArcs() {
		Curve c = curve(10, 20);
		c.isCircle = true;
		c.radius = 5;
		// Height 100 maps the centre (10, 20) to (10, 80).
		assertEquals("\\newrgbcolor{fc}{0 0 0}\\pscircle[linecolor=fc,linewidth=0.5pt,fillstyle=none](10,80){5}\r\n\r\n\r\n", c.toTeX(null, 100, true));
		c.fill = true;
		c.bc = Color.red;
		assertEquals("\\definecolor{fc}{rgb}{0,0,0}\\definecolor{bc}{rgb}{1,0,0}\\pscircle[linecolor=fc,linewidth=0.5pt,fillstyle=solid,fillcolor=bc](10,80){5}\r\n\r\n\r\n", c.toTeX(null, 100, false));
		c.ai = 45;
		// The expected arc angles are ai and ai+da: {45}{135}.
		c.da = 90;
		String arc = "\\psarc[linewidth=0.5pt,linecolor=fc,fillstyle=none](10,80){5}{45}{135}\r\n\r\n";
		assertEquals("\\newrgbcolor{fc}{0 0 0}\\newrgbcolor{bc}{1 0 0}\r\n\\pswedge[linewidth=0.5pt,linecolor=bc,fillcolor=bc,fillstyle=solid](10,80){5}{45}{135}\r\n\\newrgbcolor{fc}{0 0 0}\r\n" + arc, c.toTeX(null, 100, true));
		c.fill = false;
		assertEquals("\\newrgbcolor{fc}{0 0 0}\\newrgbcolor{fc}{0 0 0}\r\n" + arc, c.toTeX(null, 100, true));
	}

	@Test
	public void pointsAndSegments() {
		// Two equal points are expected as a small filled circle at (1.5, 10-2=8), and once they
		// differ, as a line.
		Curve c = curve(1.5, 2, 1.5, 2);
		assertEquals("\\newrgbcolor{fc}{0 0 0}\r\n\\pscircle[linewidth=0.1pt,fillstyle=solid,fillcolor=fc,linecolor=fc](1.5,8){2}\r\n", c.toTeX(null, 10, true));
		c.Y[1] = 4;
		assertEquals("\\newrgbcolor{fc}{0 0 0}\r\n\\psline[showpoints=false,linewidth=0.5pt,linecolor=fc](1.5,8)(1.5,6)\r\n", c.toTeX(null, 10, true));
	}

	@Test
	public void labelWithBorder() {
		Curve c = curve(0, 0, 5, 5);
		Canvas C = new Canvas();
		c.mt = new MathText("x_1 & 50%\nend", new Font("Serif", Font.PLAIN, 12), Color.red, 30);
		c.hasBorder = true;
		c.borderColor = Color.white;
		String tex = c.toTeX(C, 100, true);
		String text = "x\\_1 \\& 50\\%\\\\end";
		int y = 100 - c.mt.getTextY(C);
		assertTrue(tex, tex.contains("\\newrgbcolor{mt}{1 0 0}\r\n\\newrgbcolor{fc}{1 1 1}\r\n"));
		// Counting splits on the white copy checks that the border is eight copies of the text,
		// offset as the (21, y-1) one is, before the red one.
		assertEquals(8, tex.split("\\{\\\\color\\{fc\\} " + text.replace("\\", "\\\\") + "\\}").length - 1);
		assertTrue(tex.contains("\\uput{1pt}[30](21," + (y-1) + "){\\shortstack[l]{\\color{fc} " + text + "}}\r\n"));
		assertTrue(tex.endsWith("\\newrgbcolor{fc}{0 0 0}\r\n\\uput{1pt}[30](20," + y + "){\\shortstack[l]{\\color{fc} {\\color{mt}" + text + "}}}\r\n"));
	}

	@Test
	public void polylinesAndPolygons() {
		Curve c = curve(0, 0, 10, 0, 10, 10);
		String line = "\\psline[showpoints=false,linewidth=0.5pt,linecolor=fc](0,10)(10,10)(10,0)\r\n\r\n";
		assertEquals("\\newrgbcolor{fc}{0 0 0}\\newrgbcolor{bc}{1 1 1}" + line, c.toTeX(null, 10, true));
		c.fill = true;
		assertEquals("\\newrgbcolor{fc}{0 0 0}\\newrgbcolor{bc}{1 1 1}\\pspolygon[linewidth=0.01pt,linecolor=bc,fillcolor=bc,fillstyle=solid](0,10)(10,10)(10,0)" + line, c.toTeX(null, 10, true));
		c.draw = false;
		assertEquals("", c.toTeX(null, 10, true));
	}
}
