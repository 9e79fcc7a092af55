/*
 * Holds a space that stands for an HTML frame showing a URL, drawn as a plain background with the
 * URL written on it in the colour of best contrast. It has no coordinates or interaction and
 * contributes nothing to TeX export. Visibility is set in doBack from the visibility expression,
 * and doFront copies the back image only when the space is visible.
 */
package com.torvotia.descartes;

import com.torvotia.gui.mjaColor;
import com.torvotia.math.R2;

import java.awt.Font;
import java.awt.Graphics;

public class SpaceHTMLIFrame extends Space
{
	/**
	 * The URL shown on the space, taken unchanged from the space configuration.
	 */
	String filename = "";

	public SpaceHTMLIFrame(Descartes D_, spaceConfig sc)
	{
		super(D_, sc);
		// The background comes from the first colour entry of the space configuration.
		setBackground(sc.DC[0].getAdaptedColor());
		filename = sc.getFileName();
	}
	
	@Override
	public String toTeX(boolean dvips)
	{
		return "";
	}

	@Override
	protected void stopMoving()
	{
	}

	@Override
	protected void flushImages()
	{
	}

	@Override
	protected boolean isMoving()
	{
		return false;
	}

	@Override
	protected void doCalc()
	{
	}

	@Override
	protected boolean onDrag(boolean esUp, int x, int y)
	{
		return false;
	}

	@Override
	protected void writeCoordinates(Graphics g, int x, int y)
	{
	}

	@Override
	protected R2 injection(double x, double y)
	{
		return null;
	}

	@Override
	protected R2 projection(R2 P)
	{
		return null;
	}

	@Override
	void doBack(boolean dvips)
	{
		
		// Visibility is recomputed on each back pass, and doFront relies on the value set here.
		setVisible(visibilityN.Evaluate(1) > 0);
		
		if (!isVisible()) return;
		
		super.doBack(dvips);
		
		// The text colour is chosen against the background set in the constructor, so the label
		// stays readable on any background colour.
		gback.setColor(mjaColor.bestContrast(getBackground()));
		gback.setFont(new Font("SansSerif", Font.PLAIN, 15));
		gback.drawString("URL: " + filename, 5, 20);
	}
	
	@Override
	protected void doFront(boolean dvips)
	{

        if (!isVisible()) return;
        
        if (back != null && gmain != null) gmain.drawImage(back, 0, 0, this);	    
        
		super.doFront(dvips);
	}
	
}
