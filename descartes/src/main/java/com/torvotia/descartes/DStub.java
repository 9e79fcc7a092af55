/*
 * Gives an embedded applet its page URL, resolved against the host Descartes page, a code base
 * derived from it, and parameters from a table; activity and the applet context come from the
 * host.
 */
package com.torvotia.descartes;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

// the stub of an applet that a SpaceAP embeds: the page fileName against D's page, its code base and params
public class DStub implements AppletStub {
	private Descartes D;
	private Applet applet;
	private URL documentBase, codeBase;
	private Hashtable<?, ?> params;

	public DStub(Descartes D, Applet applet, String codeBase, String fileName, Hashtable<?, ?> params) throws MalformedURLException {
		this.D = D;
		this.applet = applet;
		this.params = params;
		documentBase = new URL(D.getDocumentBase(), fileName);
		// Empty means the page's own folder, and a missing slash is added so "lib" resolves to the
		// folder lib/ beside the page, not to a sibling file.
		this.codeBase = new URL(documentBase, codeBase.isEmpty() ? "." : codeBase.endsWith("/") ? codeBase : codeBase + "/");
	}

	public boolean isActive() {
		return D.isActive();
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		Object v = params.get(name);
		return v == null ? null : v.toString();
	}

	public AppletContext getAppletContext() {
		return D.getAppletContext();
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}
}
