/*
 * Embeds an applet inside a Descartes space: it reads an HTML page, takes the first applet tag it
 * finds, loads the named class and shows the applet across the whole space. The page name can be
 * an expression that is evaluated again on every back pass by checkApplet, and the applet is
 * reloaded whenever the resulting name changes. Loading is tried first without an archive and then
 * with each archive listed in the tag. When the loaded applet is a Communicator, it is linked both
 * ways with the host and with every registered communicator. The applet is started lazily, the
 * first time the space is visible while drawing.
 */
package com.torvotia.descartes;

import com.torvotia.file.mjaFile;
import com.torvotia.file.mjaHtml;
import com.torvotia.math.R2;
import com.torvotia.parser.Node;
import com.torvotia.util.BasicStr;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Permission;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.unam.matem.Communicator;

public class SpaceAP extends Space {

	/**
	 * Yields the current page name; a bracketed file name becomes an expression, any other name a
	 * constant.
	 */
	private Node fileNode;
	private String presentFile = "";
	private Applet applet;
	private Communicator comm; 
	/**
	 * Parameters read from the applet tag and handed to the applet's stub.
	 */
	private Hashtable<?, ?> ap;
	
	
	public SpaceAP(Descartes D_, spaceConfig sc) {

		super(D_, sc);
		
		setLayout(null);
		
		String fileName = sc.getFileName();
		
		// A name written as "[expr]" has its brackets removed and is parsed and evaluated, so the
		// page can depend on variables; evaluation errors are printed and the raw name is kept.
		if (fileName.startsWith("[") & fileName.endsWith("]"))
			{
			final String fn = fileName.substring(1, fileName.length()-1);
			fileNode = D.p.Analyse(fn);
			try {
				fileNode.Evaluate();
				fileName = fileNode.getStr();
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		else
			{
			fileNode = new Node(D.p, fileName);
			}
				
		initSpaceAP(fileName);
	}
	
	@Override
	public String toTeX(boolean dvips) {
		return "";
	}	
	
	private void initSpaceAP(String fn)
	{	
		// The name is stored even when loading fails, so checkApplet does not keep retrying the
		// same name while an applet is loaded, and the placeholder can show which source was used.
		presentFile = fn;

		if (BasicStr.hasContent(fn))
		{	
			applet = null;
			
			try
			{
				String html = mjaFile.readFile(D, D.inWeb(), fn, true);
				Point pts[] = mjaHtml.getAppletCodeLimits(html);

				if (pts.length > 0)
				{
					String appletCode = mjaHtml.decodeHTMLEncoding(html.substring(pts[0].x, pts[0].y));
					ap = mjaHtml.getAppletParams(appletCode);
					
					String codeBase = mjaHtml.getAppletAttribute(appletCode, "codebase");
					String archive = mjaHtml.getAppletAttribute(appletCode, "archive");
					String mainClass = mjaHtml.getAppletAttribute(appletCode, "code", true); //.class at the end is checked in the line below 
					if (mainClass.endsWith(".class")) mainClass = mainClass.substring(0, mainClass.length()-".class".length());
					
					applet = loadApplet(null, mainClass);
					
					// A new applet counts as not started until startApplet runs, which happens in
					// start or in the first visible draw.
					started = false;
					
					if (applet == null)
					{
						// Each comma-separated archive is tried in order until one of them yields
						// an applet.
						StringTokenizer st = new StringTokenizer(archive, ",");
						while (st.hasMoreTokens() & applet == null) applet = loadApplet(st.nextToken(), mainClass);
					}
				
					if (applet != null)
					{		
						applet.setStub(new DStub(D, applet, codeBase, fn, ap));
						applet.init();

						// The link is made in both directions with the host and with every
						// communicator already registered with it, so messages can pass either
						// way.
						if (applet instanceof Communicator)
						{
							comm = (Communicator) applet;
							comm.addCommunicator(D);
							D.addCommunicator(comm);

							Communicator C[] = D.getRegistered();
							for (int i=0; i<C.length; ++i)
							 {
								 C[i].addCommunicator(comm);
								 comm.addCommunicator(C[i]);
							 }							
							}
						else comm = null;
					}
				}
			
			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			}
		else { applet = null; }

		}
	
	/**
	 * Returns null on any failure, including an archive that cannot be found, so the caller can go
	 * on to the next archive.
	 */
	private Applet loadApplet(String archiveFile, String mainClass)
	{
		URLClassLoader cl = null;
		try
		{
			if (BasicStr.hasContent(archiveFile))
			{
			
				URL archiveURL = null;			
							
				String URLpath[] = new String[] 
				{ D.getCodeBase().toExternalForm(), D.getDocumentBase().toExternalForm(), "" };
	
				// Candidate folders are the code base, then the document base, then an empty
				// string; the text after the last slash is dropped and the archive name is
				// appended, and the first URL whose stream opens is used.
				for (int i=0; i<URLpath.length & archiveURL == null; ++i)		
				{
					String s = URLpath[i];
					
					int pos = s.lastIndexOf("/");
					if (pos >= 0) s = s.substring(0, pos);
					String  ur = s + "/" + archiveFile;
					
					if (ur.indexOf("file://") >= 0) ur = ur.replaceFirst("file://", "file:/");
					
					URL u = new URL(ur);
					try
					{
						u.openStream().close();
						
						archiveURL = u; 
					}
					catch (IOException e)
					{
					}
				}

							
				if (archiveURL == null) return null;

				SecurityManager SM = System.getSecurityManager();
				
				// An installed security manager that is not already a MySecurityManager is wrapped
				// in one, so that permissions can be added below.
				if (SM != null) if (!MySecurityManager.class.isInstance(SM))
					{
					MySecurityManager MSM = new MySecurityManager(SM);
					System.setSecurityManager(MSM);
					}
					
				

				String sb = archiveURL.toExternalForm();
					
					
				int pos = sb.lastIndexOf("/");
				if (pos >= 0) sb = sb.substring(0, pos+1);
				URL codeBaseURL = new URL(sb);

				
				
				// The loader searches the archive's folder, the archive itself, the document base
				// and the code base, and the system class loader is its parent.
				URL URLs[] = new URL[] {codeBaseURL, archiveURL, D.getDocumentBase(), D.getCodeBase()}; 
				
				cl = new URLClassLoader(URLs, ClassLoader.getSystemClassLoader());																		
				cl.setDefaultAssertionStatus(true);

				if (System.getSecurityManager() instanceof MySecurityManager)
				{
					MySecurityManager MSM = (MySecurityManager) System.getSecurityManager();
					
					Vector<Permission> V = new Vector<Permission>();
					// In web mode, read access is granted to everything under the archive's
					// folder, in both URL form and local path form.
					if (D.inWeb())
					{
						String sf = codeBaseURL.toExternalForm().replace( "file:/", File.separator ).replace("/", File.separator);
						V.add(new FilePermission(codeBaseURL.toExternalForm() + "-", "read"));
						V.add(new FilePermission(sf + "-", "read"));
					}
					
					MSM.addPermissions(V.toArray(new Permission[V.size()]));
				}

			}			
			else
			{
				URL URLs[] = new URL[] { D.getDocumentBase(), D.getCodeBase() }; 
				cl = new URLClassLoader(URLs, ClassLoader.getSystemClassLoader());
			}
				
				
			return (Applet) cl.loadClass(mainClass).newInstance();
		}
		catch (Exception e)
		{
			// Closing the loader releases any archive it opened before the failure.
			try { if (cl != null) cl.close(); } catch (IOException x) { }
			return null;
		}
	}
	
	/**
	 * True once the current applet has been added and started; it is reset whenever a new applet
	 * is loaded.
	 */
	boolean started = false;
	private void checkApplet()
	{
		try{
		fileNode.Evaluate();
		
		// When no applet is loaded, this reloads on every call, so a page that failed to load is
		// tried again on each back pass.
		if (applet == null || !presentFile.equals(fileNode.getStr())) {
			
			started = false;
			
			if (applet != null)
			{
				applet.stop();
				remove(applet);
				applet = null;
			}
			
			initSpaceAP(fileNode.getStr());
			}
		}catch (Exception e) { e.printStackTrace(); }
	}
	
	private void startApplet()
	{
		if (applet != null)
		{
			// The applet fills the space; it is painted once before start so that it shows at
			// once.
			applet.setBounds(0, 0, getSize().width, getSize().height);
			add(applet);
			applet.paintAll(applet.getGraphics());
			applet.start();
			if (applet instanceof Descartes) ((Descartes)applet).restart(true);
			
			started = true;
		}
		
	}
	
	@Override
	public  void start()
	{
		super.start();
		if (applet != null && isVisible()) startApplet();
	}
	
	@Override
	void doBack(boolean dvips)  {
		checkApplet();
		
		// Visibility comes from the space's visibility expression, evaluated with 1 as its
		// argument.
		setVisible(visibilityN.Evaluate(1) > 0);
		
		if (applet != null && isVisible() && !started)
		{
			super.start();
			startApplet();
		}
		
		super.doBack(dvips);
	}
		
	@Override
	protected void doFront(boolean dvips)  {

		checkApplet();
		
		if (applet != null && isVisible()) {
			

			if (!started) {
				super.start();
				startApplet();
			}
			
			if (back != null && gmain != null) gmain.drawImage(back, 0, 0, this);	
		}
		super.doFront(dvips);
			
		// With no applet, a cyan placeholder is painted over the space, with the source name
		// written on it.
		if (gmain != null && applet == null) {
			gmain.setColor(Color.cyan);
			gmain.fillRect(0, 0, 2048, 2048);
			
			gmain.setColor(Color.blue);
			gmain.setFont(new Font("SansSerif", Font.BOLD, 16));
			gmain.drawString("Descartes ", 10, 20);
			gmain.setColor(Color.darkGray);
			gmain.setFont(new Font("SansSerif", Font.PLAIN, 14));
			gmain.drawString("SpaceAP source: " + presentFile, 10, 40);
		}
		
	}
	
	
	/**
	 * An applet space has no motion, coordinates or mapping of its own, so these members do
	 * nothing or return null or false.
	 */
	protected void stopMoving() { }
	protected void flushImages() { }
	protected boolean isMoving() { return false; }
	protected void doCalc() { }
	protected boolean onDrag(boolean esUp, int x, int y) { return false; }
	protected void writeCoordinates(Graphics g, int x, int y)  { }
	protected R2 injection(double x, double y) { return null; }
	protected R2 projection(R2 P)  { return null; }
}
