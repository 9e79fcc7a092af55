/*
 * A plain mutable point or vector of three doubles.
 */
package com.torvotia.math3D;

public class R3 {
	public double x, y, z;

	public R3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
