package com.torvotia.file;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class mjaHtml {
	// the inside of a tag, where quoted values may hold '>'
	private static final String TAG = "\\b(?:[^>\"']|\"[^\"]*\"|'[^']*')*>";
	private static final Map<String, String> ENTITIES = Map.of("lt", "<", "gt", ">", "quot", "\"", "apos", "'", "amp", "&", "nbsp", "\u00a0");

	// one Point per <applet ...>...</applet>: x where it starts, y where it ends
	public static Point[] getAppletCodeLimits(String html) {
		Vector<Point> V = new Vector<Point>();
		Matcher m = Pattern.compile("(?is)<applet\\b.*?</applet\\s*>").matcher(html);
		while (m.find()) V.add(new Point(m.start(), m.end()));
		return V.toArray(new Point[V.size()]);
	}

	public static String decodeHTMLEncoding(String s) {
		Matcher m = Pattern.compile("&(?:#(\\d+)|#[xX](\\p{XDigit}+)|(\\w+));").matcher(s);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			String c = m.group(1) != null ? Character.toString(Integer.parseInt(m.group(1)))
					: m.group(2) != null ? Character.toString(Integer.parseInt(m.group(2), 16)) : ENTITIES.get(m.group(3));
			m.appendReplacement(sb, Matcher.quoteReplacement(c == null ? m.group() : c));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	// the <param name=... value=...> pairs
	public static Hashtable<String, String> getAppletParams(String appletCode) {
		Hashtable<String, String> H = new Hashtable<String, String>();
		Matcher m = Pattern.compile("(?i)<param" + TAG).matcher(appletCode);
		while (m.find()) H.put(attribute(m.group(), "name", true), attribute(m.group(), "value", true));
		return H;
	}

	public static String getAppletAttribute(String appletCode, String name) {
		return getAppletAttribute(appletCode, name, false);
	}

	// an attribute of the opening <applet> tag, "" when it has none; wholeName: no longer name that begins with it (code, not codebase)
	public static String getAppletAttribute(String appletCode, String name, boolean wholeName) {
		Matcher m = Pattern.compile("(?i)<applet" + TAG).matcher(appletCode);
		return m.find() ? attribute(m.group(), name, wholeName) : "";
	}

	private static String attribute(String tag, String name, boolean wholeName) {
		Matcher m = Pattern.compile("(?i)\\s" + Pattern.quote(name) + (wholeName ? "" : "\\w*")
				+ "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
		if (!m.find()) return "";
		return m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
	}
}
