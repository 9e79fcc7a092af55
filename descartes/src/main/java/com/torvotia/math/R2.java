/*
 * A plain mutable point or vector of two doubles.
 */
package com.torvotia.math;

public class R2 {
	public double x, y;

	public R2(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
