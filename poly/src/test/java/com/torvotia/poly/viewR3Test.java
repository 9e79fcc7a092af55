/*
 * Checks that viewR3 projects 3D points to screen coordinates and that a point on a rayFromEye ray
 * projects back to its pixel.
 */
package com.torvotia.poly;

import static org.junit.Assert.assertEquals;

import com.torvotia.math.R2;
import com.torvotia.math3D.R3;

import org.junit.Test;

public class viewR3Test {
	viewR3 v = new viewR3(200, 150, 30, 2);

	@Test
	public void projectsOntoTheScreen() {
		R2 p = v.pr(new R3(0, 3, 4));
		assertEquals(206, p.x, 1e-9);
		assertEquals(142, p.y, 1e-9);
		R3 view = v.getView();
		assertEquals(200, view.x, 0);
		assertEquals(150, view.y, 0);
		assertEquals(30, view.z, 1e-9);
	}

	@Test
	public void rayFromEyeComesBackToItsPoint() {
		R3 d = v.rayFromEye(50, 70), e = v.Eye;
		// A point halfway along the ray from the eye must project back to the pixel (50, 70) that
		// the ray was made for.
		R2 p = v.pr(new R3(e.x + 0.5*d.x, e.y + 0.5*d.y, e.z + 0.5*d.z));
		assertEquals(50, p.x, 1e-9);
		assertEquals(70, p.y, 1e-9);
	}
}
