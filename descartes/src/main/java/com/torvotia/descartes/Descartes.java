/*
 * Builds a set of spaces from applet parameters and redraws them. init runs the init parameter
 * through the parser whose variables the spaces share, then adds one component per recognised
 * spaceN group. start gives each space its images before the first drawing. restart can rerun
 * init, then draws every back image before any front. Other communicators register here once each.
 */
package com.torvotia.descartes;

import com.torvotia.parser.Parser;

import java.applet.Applet;
import java.util.Vector;

import org.unam.matem.Communicator;

// the applet: its parameter init sets the variables, the groups space1, space2, ... make its spaces
public class Descartes extends Applet implements Communicator {
	public Parser p;
	private Vector<Space> spaces = new Vector<Space>();
	private Vector<Communicator> registered = new Vector<Communicator>();

	public void init() {
		p = new Parser();
		runInit();
		setLayout(null);
		// Numbering stops at the first n with no type, so a gap ends the list; an unknown type is
		// skipped without ending it.
		for (int n=1; getParameter("space" + n + ".type") != null; ++n) {
			spaceConfig sc = new spaceConfig(this, n);
			Space s = sc.type.equals("AP") ? new SpaceAP(this, sc) : sc.type.equals("GL") ? new SpaceGL(this, sc)
					: sc.type.equals("HTMLIFrame") ? new SpaceHTMLIFrame(this, sc) : null;
			if (s != null) {
				spaces.add(s);
				add(s);
			}
		}
	}

	private void runInit() {
		String init = getParameter("init");
		if (init != null) p.Analyse(init).Evaluate();
	}

	public void start() {
		for (Space s : spaces) s.start();
		restart(false);
	}

	public void restart(boolean reset) {
		if (reset) runInit();
		for (Space s : spaces) s.doBack(false);
		for (Space s : spaces) s.doFront(false);
	}

	public boolean inWeb() {
		try {
			return getDocumentBase() != null;
		} catch (NullPointerException e) { // no stub: not in a page
			return false;
		}
	}

	public void addCommunicator(Communicator c) {
		if (c != this && !registered.contains(c)) registered.add(c);
	}

	public Communicator[] getRegistered() {
		return registered.toArray(new Communicator[registered.size()]);
	}
}
