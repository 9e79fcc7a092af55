/*
 * Runs Descartes applets end to end. open reads a page, takes its first applet's parameters and
 * gives a new Descartes a minimal stub before making the init and start calls a browser would. The
 * tests then inspect the created spaces, their bounds and the pixels of their images. Pages come
 * from the examples folder or are written by page into a temporary folder.
 */
package com.torvotia.descartes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvotia.file.mjaHtml;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// each test plays the host of a page's first applet
public class DescartesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static Descartes open(File page) throws Exception {
		String html = Files.readString(page.toPath());
		Point pt = mjaHtml.getAppletCodeLimits(html)[0];
		Hashtable<String, String> params = mjaHtml.getAppletParams(html.substring(pt.x, pt.y));
		// The document base is the page file itself, so relative names resolve against the page's
		// folder.
		URL base = page.toURI().toURL();
		Descartes D = new Descartes();
		D.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// Size is set before init because spaceConfig takes unspecified space widths and heights
		// from the applet's size.
		D.setSize(400, 300);
		// init creates the spaces, and start gives each its images and draws them once, so the
		// images the tests read exist only after both.
		D.init();
		D.start();
		return D;
	}

	static Descartes example() throws Exception {
		// The path is relative to the working directory, so these tests expect to run from a
		// module folder beside examples.
		return open(new File("../examples/descartes.html"));
	}

	// a page with one Descartes applet and these name, value params
	File page(String name, String... params) throws Exception {
		String html = "<html><applet code=com.torvotia.descartes.Descartes>";
		// Names go in single quotes and values in double quotes, so a value may hold single
		// quotes, as ['page'+n+'.html'] does.
		for (int i=0; i<params.length; i+=2) html += "<param name='" + params[i] + "' value=\"" + params[i+1] + "\">";
		File f = new File(dir.getRoot(), name);
		Files.writeString(f.toPath(), html + "</applet></html>");
		return f;
	}

	// where the pixels of colour c are
	static Rectangle find(BufferedImage im, Color c) {
		// Gives the bounding box of every pixel exactly equal to c's RGB, or null when there is
		// none.
		Rectangle r = null;
		for (int x=0; x<im.getWidth(); ++x)
			for (int y=0; y<im.getHeight(); ++y)
				if (im.getRGB(x, y) == c.getRGB()) {
					if (r == null) r = new Rectangle(x, y, 1, 1);
					else r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	@Test
	public void startMakesAndDrawsTheSpaces() throws Exception {
		Descartes D = example();
		assertEquals(3, D.getComponentCount());
		Space gl = (Space) D.getComponent(0), html = (Space) D.getComponent(1), ap = (Space) D.getComponent(2);
		assertTrue(gl instanceof SpaceGL && html instanceof SpaceHTMLIFrame && ap instanceof SpaceAP);
		assertEquals(new Rectangle(0, 0, 400, 200), gl.getBounds());
		assertEquals(new Rectangle(0, 220, 400, 200), html.getBounds());
		assertEquals(new Rectangle(420, 0, 400, 420), ap.getBounds());
		assertTrue(find(gl.main, Color.blue) != null && find(html.main, Color.white) != null && find(ap.main, Color.cyan) == null);
	}

	@Test
	public void spaceGLDrawsItsTextsAndHides() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The GL space's loading message is printed while the example opens, so System.out is
		// captured then and restored in finally.
		System.setOut(new PrintStream(printed, true));
		Space gl;
		try {
			gl = (Space) example().getComponent(0);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("loading GeoLab file: figure.gl"));
		assertTrue(find(gl.back, Color.red) != null);
		Rectangle front = find(gl.main, Color.blue);
		// The blue text is expected near x 140 to 145, with its bottom edge y+height between 96
		// and 100.
		assertTrue(front.toString(), front.x >= 140 && front.x < 146 && front.y + front.height > 95 && front.y + front.height <= 100);
		// init sets n=1, so drawif n-1 evaluates to 0 and the space is hidden.
		assertFalse(open(page("hidden.html", "init", "n=1", "space1.type", "GL", "space1.drawif", "n-1")).getComponent(0).isVisible());
	}

	@Test
	public void spaceHTMLIFrameShowsItsURL() throws Exception {
		Space html = (Space) example().getComponent(1);
		assertEquals(new Color(0x202050), html.getBackground());
		assertTrue(find(html.main, Color.white) != null);
		assertEquals(null, find(html.main, Color.black));
	}

	@Test
	public void spaceAPEmbedsTheOtherPage() throws Exception {
		Space ap = (Space) example().getComponent(2);
		Descartes inner = (Descartes) ap.getComponent(0);
		assertEquals("page1.gl", inner.getParameter("space1.file"));
		assertTrue(inner.getDocumentBase().toString().endsWith("examples/page1.html"));
		assertEquals(new Rectangle(0, 0, 400, 420), inner.getBounds());
		Space innerGL = (Space) inner.getComponent(0);
		assertTrue(find(innerGL.main, Color.blue).y > 100);
	}

	@Test
	public void spaceAPWithoutAnAppletShowsItsSource() throws Exception {
		Files.writeString(new File(dir.getRoot(), "empty.html").toPath(), "<html>no applet</html>");
		// space1 points at a page with no applet tag and space2 at a file that does not exist;
		// each should hold no child and show cyan.
		Descartes D = open(page("host.html", "space1.type", "AP", "space1.file", "empty.html", "space2.type", "AP", "space2.file", "missing.html"));
		for (int i=0; i<2; ++i) {
			Space ap = (Space) D.getComponent(i);
			assertEquals(0, ap.getComponentCount());
			assertTrue(find(ap.main, Color.cyan) != null);
		}
	}

	@Test
	public void spaceAPFollowsItsExpression() throws Exception {
		page("page1.html", "space1.type", "GL", "space1.file", "one");
		page("page2.html", "space1.type", "GL", "space1.file", "two");
		Descartes D = open(page("host.html", "init", "n=1", "space1.type", "AP", "space1.file", "['page'+n+'.html']"));
		Space ap = (Space) D.getComponent(0);
		assertEquals("one", ((Descartes) ap.getComponent(0)).getParameter("space1.file"));
		// restart is called without reset because a reset would rerun init and set n back to 1;
		// the AP space must then swap its applet, not add a second one.
		D.p.Analyse("n=2").Evaluate();
		D.restart(false);
		assertEquals(1, ap.getComponentCount());
		assertEquals("two", ((Descartes) ap.getComponent(0)).getParameter("space1.file"));
	}

	@Test
	public void embeddedDescartesAreRegistered() throws Exception {
		Descartes D = example();
		Descartes inner = (Descartes) ((Space) D.getComponent(2)).getComponent(0);
		// Host and embedded applet are each expected to hold only the other, which
		// addCommunicator's self and duplicate checks allow.
		assertArrayEquals(new Object[] { inner }, D.getRegistered());
		assertArrayEquals(new Object[] { D }, inner.getRegistered());
	}
}
