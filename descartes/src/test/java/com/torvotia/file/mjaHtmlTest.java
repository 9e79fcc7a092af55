/*
 * Checks mjaHtml's regex reading of applet tags on one sample with mixed-case tags, three quoting
 * styles and entities.
 */
package com.torvotia.file;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Hashtable;

import org.junit.Test;

public class mjaHtmlTest {
	/**
	 * The first applet mixes case, quote styles and an unquoted value, and its params hold an
	 * encoded '<b>' and a quoted '>' that must not end the tag.
	 */
	String first = "<APPLET codebase='lib' CODE=\"a.B.class\" archive=x.jar width=40>\n<param name=\"init\" value=\"s='&lt;b&gt;'\">\n<PARAM NAME='k' VALUE=\"a>b\"></Applet>";
	String html = "<html><p>before</p>" + first + "<applet code=C></applet></html>";

	@Test
	public void findsEveryApplet() {
		Point[] pts = mjaHtml.getAppletCodeLimits(html);
		assertEquals(2, pts.length);
		assertEquals(first, html.substring(pts[0].x, pts[0].y));
		assertEquals("<applet code=C></applet>", html.substring(pts[1].x, pts[1].y));
		assertEquals(0, mjaHtml.getAppletCodeLimits("<p>no applet</p>").length);
	}

	@Test
	public void readsAttributesAndParams() {
		String code = mjaHtml.decodeHTMLEncoding(first);
		assertEquals("lib", mjaHtml.getAppletAttribute(code, "codebase"));
		// With wholeName, "code" must not match codebase, which comes first in the tag.
		assertEquals("a.B.class", mjaHtml.getAppletAttribute(code, "code", true));
		assertEquals("x.jar", mjaHtml.getAppletAttribute(code, "archive"));
		assertEquals("", mjaHtml.getAppletAttribute(code, "name"));
		Hashtable<String, String> params = mjaHtml.getAppletParams(code);
		assertEquals(2, params.size());
		assertEquals("s='<b>'", params.get("init"));
		assertEquals("a>b", params.get("k"));
	}

	@Test
	public void decodesEntities() {
		// &#z; and &unknown; are not decoded and stay as written.
		assertEquals("<a href=\"x\">'&' &#z; &unknown;", mjaHtml.decodeHTMLEncoding("&lt;a href=&quot;x&quot;&gt;&#39;&amp;&#x27; &#z; &unknown;"));
	}
}
