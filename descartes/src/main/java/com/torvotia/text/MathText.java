package com.torvotia.text;

import com.torvotia.util.BasicStr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

// a text of one or more lines, drawn in its own font and colour from the top y
public class MathText {
	String[] lines;
	Font font;
	Color color;
	int y;

	public MathText(String text, Font font, Color color, int y) {
		lines = text.split("\n");
		this.font = font;
		this.color = color;
		this.y = y;
	}

	// the colour definitions that toTeX uses
	public String getTeXColors(boolean dvips) {
		return BasicStr.DefineColor(dvips, "mt", color) + "\r\n";
	}

	// the text for \shortstack, in colour c; the main copy (own) keeps the text's own colour where it differs
	public String toTeX(Color c, boolean own) {
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<lines.length; ++i) {
			if (i > 0) sb.append("\\\\");
			for (char ch : lines[i].toCharArray()) {
				if ("#$%&_{}".indexOf(ch) >= 0) sb.append('\\').append(ch);
				else if (ch == '\\') sb.append("\\textbackslash{}");
				else if (ch == '^' || ch == '~') sb.append('\\').append(ch).append("{}");
				else sb.append(ch);
			}
		}
		if (own && !color.equals(c)) return "{\\color{mt}" + sb + "}";
		return sb.toString();
	}

	// the baseline of the last line
	public int getTextY(Component C) {
		FontMetrics fm = C.getFontMetrics(font);
		return y + fm.getAscent() + (lines.length-1)*fm.getHeight();
	}
}
