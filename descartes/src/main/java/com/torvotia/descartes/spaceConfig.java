/*
 * Reads one space's settings from the applet's spaceN.* parameters, trimming each value and
 * falling back to a default when it is absent.
 */
package com.torvotia.descartes;

import com.torvotia.gui.mjaColor;

import java.awt.Color;

// a space's configuration, from the applet's parameters spaceN.type, .x, .y, .width, .height, .file, .drawif, .background
public class spaceConfig {
	String type, file, drawif;
	int x, y, width, height;
	mjaColor[] DC;

	spaceConfig(Descartes D, int n) {
		String s = "space" + n + ".";
		type = D.getParameter(s + "type");
		x = Integer.parseInt(param(D, s + "x", "0"));
		y = Integer.parseInt(param(D, s + "y", "0"));
		// Absent sizes default to the applet's current size, so a space fills the applet unless
		// told otherwise.
		width = Integer.parseInt(param(D, s + "width", "" + D.getSize().width));
		height = Integer.parseInt(param(D, s + "height", "" + D.getSize().height));
		file = param(D, s + "file", "");
		drawif = param(D, s + "drawif", "1");
		// background is hex without a prefix: ffffff is white.
		DC = new mjaColor[] { new mjaColor(new Color(Integer.parseInt(param(D, s + "background", "ffffff"), 16))) };
	}

	private static String param(Descartes D, String name, String deflt) {
		String v = D.getParameter(name);
		return v == null ? deflt : v.trim();
	}

	public String getFileName() {
		return file;
	}
}
