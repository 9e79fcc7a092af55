package com.torvotia.gui;

import java.awt.Color;

public class mjaColor {
	private Color c;

	public mjaColor(Color c) {
		this.c = c;
	}

	public Color getAdaptedColor() {
		return c;
	}

	// black on a light colour, white on a dark one
	public static Color bestContrast(Color c) {
		double luminance = 0.299*c.getRed() + 0.587*c.getGreen() + 0.114*c.getBlue();
		return luminance >= 128 ? Color.black : Color.white;
	}
}
