package com.torvotia.util;

import java.awt.Color;
import java.math.BigDecimal;

public class BasicStr {

	public static boolean hasContent(String s) {
		return s != null && !s.isBlank();
	}

	// a number as short plain text: 2.0 gives 2, no exponent
	public static String DblStr(double d) {
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	// the TeX line that defines colour name as c for PSTricks
	public static String DefineColor(boolean dvips, String name, Color c) {
		String r = DblStr(c.getRed()/255.0), g = DblStr(c.getGreen()/255.0), b = DblStr(c.getBlue()/255.0);
		if (dvips) return "\\newrgbcolor{" + name + "}{" + r + " " + g + " " + b + "}";
		return "\\definecolor{" + name + "}{rgb}{" + r + "," + g + "," + b + "}";
	}
}
