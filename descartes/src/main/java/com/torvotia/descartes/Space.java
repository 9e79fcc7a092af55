/*
 * Base of the applet's spaces: each is a panel placed and coloured from its spaceConfig, with a
 * drawif expression parsed by the applet's shared parser, and two same-sized images. start must
 * run before doBack, which clears the back image, and paint shows the main image once it exists.
 */
package com.torvotia.descartes;

import com.torvotia.math.R2;
import com.torvotia.parser.Node;

import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;

// a space of the applet: draws on a back image, then on the shown image
public abstract class Space extends Panel {
	Descartes D;
	Node visibilityN;
	BufferedImage back, main;
	Graphics gback, gmain;

	public Space(Descartes D_, spaceConfig sc) {
		D = D_;
		setBounds(sc.x, sc.y, sc.width, sc.height);
		setBackground(sc.DC[0].getAdaptedColor());
		visibilityN = D.p.Analyse(sc.drawif);
	}

	public void start() {
		// BufferedImage rejects a zero width or height, so a panel that is not laid out or is
		// empty still gets 1×1 images.
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		back = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		main = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		gback = back.getGraphics();
		gmain = main.getGraphics();
	}

	void doBack(boolean dvips) {
		gback.setColor(getBackground());
		gback.fillRect(0, 0, back.getWidth(), back.getHeight());
	}

	protected void doFront(boolean dvips) {
		repaint();
	}

	public void paint(Graphics g) {
		if (main != null) g.drawImage(main, 0, 0, this);
	}

	public abstract String toTeX(boolean dvips);
	protected abstract void stopMoving();
	protected abstract void flushImages();
	protected abstract boolean isMoving();
	protected abstract void doCalc();
	protected abstract boolean onDrag(boolean esUp, int x, int y);
	protected abstract void writeCoordinates(Graphics g, int x, int y);
	protected abstract R2 injection(double x, double y);
	protected abstract R2 projection(R2 P);
}
