// A stand-in for an applet viewer, not a real host: shows the first applet of an HTML page in a window.
// Run: java -cp descartes/target/classes stubs/AppletViewer.java examples/descartes.html
import com.torvotia.file.mjaHtml;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

public class AppletViewer {
	public static void main(String[] args) throws Exception {
		File page = new File(args[0]);
		String html = Files.readString(page.toPath());
		Point pt = mjaHtml.getAppletCodeLimits(html)[0];
		String tag = mjaHtml.decodeHTMLEncoding(html.substring(pt.x, pt.y));
		Hashtable<String, String> params = mjaHtml.getAppletParams(tag);
		URL documentBase = page.toURI().toURL();
		String cb = mjaHtml.getAppletAttribute(tag, "codebase");
		URL codeBase = new URL(documentBase, cb.isEmpty() ? "." : cb + "/");
		String code = mjaHtml.getAppletAttribute(tag, "code", true).replaceFirst("\\.class$", "");
		Applet applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(new AppletStub() {
			// isActive is fixed at true and getAppletContext gives null, unlike the JDK
			// appletviewer, whose applet is active only from just before start until stop and
			// which supplies a context.
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return documentBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { applet.setSize(width, height); }
		});
		Frame frame = new Frame(page.getName());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		applet.setPreferredSize(new Dimension(Integer.parseInt(mjaHtml.getAppletAttribute(tag, "width", true)),
				Integer.parseInt(mjaHtml.getAppletAttribute(tag, "height", true))));
		frame.add(applet);
		frame.pack();
		applet.init();
		frame.setVisible(true);
		applet.start();
	}
}
