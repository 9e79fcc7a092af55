/*
 * Renders a space for a GeoLab file whose contents are not loaded: the constructor only prints the
 * file name, and drawing writes fixed test text. doBack decides visibility and draws on the back
 * image, and doFront copies that image and writes text placed by the parser variables X and Y.
 */
package com.torvotia.descartes;

import com.torvotia.math.R2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class SpaceGL extends Space {
	
	public SpaceGL(Descartes D_, spaceConfig sc) {
		super(D_, sc);
		
		String fileName = sc.getFileName();
		System.out.println("loading GeoLab file: " + fileName);

	}
	
	public String toTeX(boolean dvips) {	
		return "";
	}

	
	protected void stopMoving() {}
	protected void flushImages() {}
	protected boolean isMoving() { return false; }
	protected void doCalc() {}
	protected boolean onDrag(boolean esUp, int x, int y) { return false; }
	protected void writeCoordinates(Graphics g, int x, int y) {}
	protected R2 injection(double x, double y)   { return null; }
	protected R2 projection(R2 P)  { return null; }
	
	void doBack(boolean dvips) {
		 
		// This must come before the isVisible check, because visibility is set here from the
		// visibility expression evaluated with 1.
		setVisible(visibilityN.Evaluate(1) > 0);
		
		if (!isVisible()) return;
		
		
		super.doBack(dvips);
		
		gback.setColor(Color.red);
		gback.setFont(new Font("Serif", Font.PLAIN, 40));
		gback.drawString("Hello Descartes Back", 40, 40);


	}
		
	protected void doFront(boolean dvips) 
	{ 
		
		if (!isVisible()) return;
		
		// The back image is copied first so that the front text lies on top of the back content.
		if (back != null && gmain != null) gmain.drawImage(back, 0, 0, this);	

			
		super.doFront(dvips);
	
			
			gmain.setColor(Color.blue);
			gmain.setFont(new Font("Serif", Font.PLAIN, 40));
			// X and Y are cut to whole pixels and added to the base position, so X=10.7 and Y=0
			// put the text at (50, 80).
			gmain.drawString("Hello Descartes Front", 40 + (int)D.p.Var("X").getDouble(), 80 + (int)D.p.Var("Y").getDouble());

	}
	
}
