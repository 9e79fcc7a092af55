/*
 * Writes one drawable figure as PSTricks source for TeX export, in one of three forms chosen by
 * the point count sz: a circle or arc for one point, a dot or a segment with an optional text
 * label for two, and a filled polygon with a polyline for more. Coordinates are screen pixels, so
 * every y value is flipped as H - Y to match the upward y axis that PSTricks uses. Colours are
 * emitted as definitions named "fc" (stroke) and "bc" (fill) before the commands that refer to
 * them.
 */
package com.torvotia.descartes;

import com.torvotia.parser.Node;
import com.torvotia.text.MathText;
import com.torvotia.util.BasicStr;

import java.awt.Color;
import java.awt.Component;

public class Curve {
	/**
	 * When false, toTeX returns an empty string whatever the other fields hold.
	 */
	boolean draw     = false;
	/**
	 * bc is the fill colour and fc the stroke and text colour; toTeX defines them under the TeX
	 * names "bc" and "fc".
	 */
	Color bc         = Color.white, fc = Color.black;
	boolean fill     = false;
	boolean isCircle = false;
	double radius    = 1.0;
	/**
	 * Start angle and sweep in degrees; the arc runs from ai to ai+da, so ai=30 and da=90 give
	 * {30}{120}, and only da exactly 360.0 is treated as a full circle.
	 */
	double ai        = 0.0, da       = 360.0;
      /**
       * Number of points toTeX reads from X and Y; both arrays must hold at least sz entries.
       */
      int sz         = 1;
        double[]X    = new double[sz];
        double[]Y    = new double[sz];
	/**
	 * Stroke width in pixels; toTeX uses half of it as points, so WIDTH=3 gives linewidth=1.5pt.
	 */
	int WIDTH        = 1;
	/**
	 * Radius of the dot drawn when a two-point curve has both points equal.
	 */
	int SIZE         = 2;
	Node decimals;
	
	boolean fixed    = true;
	
	boolean hasBorder = false;
	Color borderColor;

	/**
	 * Left x of the label and an extra vertical offset added to the y that mt reports.
	 */
	int xt           = 20;
	int dyt          = 0;
	MathText mt      = null;
	
        /**
         * C is passed to mt to find the label's y; H is the drawing height used to flip every y
         * coordinate.
         */
        public String toTeX(Component C, int H, boolean dvips)
        {
        String _bc = "bc";
        String _fc = "fc";


        double w = WIDTH/2.0;
        String cnt = "";
        // With a single point and isCircle false, none of the branches below adds anything, so the
        // result is also empty.
        if (!draw | sz == 0) return cnt;
        if (sz == 1)
            {
             if (isCircle)
                {
                        cnt += BasicStr.DefineColor(dvips, _fc, fc);
                // The fill colour is defined only when it will be used, which is for a filled full
                // circle.
                if (da == 360.0)
                    {
                    if (fill)
                            {
                        cnt += BasicStr.DefineColor(dvips, _bc, bc);
                        }
                    }

                if (da == 360.0)
                    {
                    if (fill)
                        {
                        cnt += "\\pscircle[linecolor=" + _fc + ",linewidth=" + w + "pt,fillstyle=solid,fillcolor="+_bc+"]("+BasicStr.DblStr(X[0])+","+BasicStr.DblStr(H-Y[0])+"){"+BasicStr.DblStr(radius)+"}\r\n"; 
                        }
                       else {
                            cnt += "\\pscircle[linecolor=" + _fc + ",linewidth=" + w + "pt,fillstyle=none]("+BasicStr.DblStr(X[0])+","+BasicStr.DblStr(H-Y[0])+"){"+BasicStr.DblStr(radius)+"}\r\n";
                               }
                        cnt += "\r\n";
					
                    }
                  else
                      {
                    // A partial filled circle is drawn as a wedge in the fill colour, and the arc
                    // is then stroked over it in fc, so the outline covers the wedge edge.
                    if (fill)
                        {
                        cnt += BasicStr.DefineColor(dvips, _bc, bc) + "\r\n";
                        cnt += "\\pswedge[linewidth=" + w + "pt,linecolor="+_bc+",fillcolor="+_bc+",fillstyle=solid]("+BasicStr.DblStr(X[0])+","+BasicStr.DblStr(H-Y[0])+"){"+BasicStr.DblStr(radius)+"}{"+BasicStr.DblStr(ai)+"}{"+BasicStr.DblStr(ai+da)+"}\r\n"; 
                    }
                    cnt += BasicStr.DefineColor(dvips, _fc, fc) + "\r\n";
                    cnt += "\\psarc[linewidth=" + w + "pt,linecolor="+_fc+",fillstyle=none]("+BasicStr.DblStr(X[0])+","+BasicStr.DblStr(H-Y[0])+"){"+BasicStr.DblStr(radius)+"}{"+BasicStr.DblStr(ai)+"}{"+BasicStr.DblStr(ai+da)+"}\r\n"; 
                    }
                cnt += "\r\n";
                 }
            }
         else
			if (sz == 2)
			 {    
                            cnt += BasicStr.DefineColor(dvips, _fc, fc)+"\r\n";

                            // Two equal points make a zero-length segment, so a solid dot of
                            // radius SIZE is drawn in its place, and only when the stroke width is
                            // positive.
                            if (X.length > 1 && X[0] == X[1] && Y[0] == Y[1])
				{
					if (w > 0)
					{
                                        cnt += "\\pscircle[linewidth=0.1pt,fillstyle=solid,fillcolor="+_fc+",linecolor="+_fc+"](" + BasicStr.DblStr(X[0]) + "," + BasicStr.DblStr(H-Y[0]) + "){"+BasicStr.DblStr(SIZE)+"}\r\n";
					}
                                     }
                            else {
                                 cnt += "\\psline[showpoints=false,linewidth=" + BasicStr.DblStr(w) + "pt,linecolor="+_fc+"]";
                                 cnt += "(" + BasicStr.DblStr(X[0]) + "," + BasicStr.DblStr(H-Y[0]) + ")";               	
                                 if (X.length > 1 && Y.length > 1) cnt += "(" + BasicStr.DblStr(X[1]) + "," + BasicStr.DblStr(H-Y[1]) + ")\r\n";               	
                                 }


                        if (mt != null)
                            {
                            cnt += mt.getTeXColors(dvips);
                               // "fc" is redefined as the border colour so that the eight outline
                               // copies below are drawn in it.
                               if (hasBorder) {
                                               cnt += BasicStr.DefineColor(dvips, _fc, borderColor)+"\r\n";
                                               }

                            String OS = "30";
                                               int xx,yy;
                            xx = xt;
                            yy = H-(mt.getTextY(C)+dyt);

                            int d = 1;
                          if (hasBorder) {
                              // outline: the text drawn in the border colour around the eight neighbouring positions
                              cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx + d) + "," + BasicStr.DblStr(yy - 0) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                             cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx + d) + "," + BasicStr.DblStr(yy - d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                             cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx + 0) + "," + BasicStr.DblStr(yy - d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                                cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx - d) + "," + BasicStr.DblStr(yy - d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                                cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx - d) + "," + BasicStr.DblStr(yy - 0) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";

                            cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx - d) + "," + BasicStr.DblStr(yy + d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                            cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx - 0) + "," + BasicStr.DblStr(yy + d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                               cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx + d) + "," + BasicStr.DblStr(yy + d) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(borderColor, false)+"}}\r\n";
                               }

                                   // "fc" is set back to the stroke colour before the label itself
                                   // is drawn in the middle, over the outline.
                                   if (hasBorder) {
                                               cnt += BasicStr.DefineColor(dvips, _fc, fc)+"\r\n";
                                               }
                                                cnt += "\\uput{1pt}[" + OS + "](" + BasicStr.DblStr(xx + 0) + "," + BasicStr.DblStr(yy + 0) + "){\\shortstack[l]{\\color{fc} "+mt.toTeX(fc, true)+"}}\r\n";
                                
                            }
                    }
				else
				  {
					cnt += BasicStr.DefineColor(dvips, _fc, fc);
					cnt += BasicStr.DefineColor(dvips, _bc, bc);
					int i;

					// The polygon takes every point in order and uses a hairline in the fill
					// colour so that no visible edge is added; the outline comes from the polyline
					// below.
					if (fill)
					 {
                        cnt += "\\pspolygon[linewidth=0.01pt,linecolor="+_bc+",fillcolor="+_bc+",fillstyle=solid]";
						for (i=0; i<sz; ++i)
							cnt += "(" + BasicStr.DblStr(X[i]) + "," + BasicStr.DblStr(H-Y[i]) + ")";
					 }
					
					// The polyline is skipped when the width is zero or the stroke colour is fully
					// transparent; it does not return from the last point to the first.
					if (w > 0 & fc.getAlpha() > 0)
					 {
						cnt += "\\psline[showpoints=false,linewidth=" + w + "pt,linecolor="+_fc+"]";
						for (i=0; i<sz; ++i)
							cnt += "(" + BasicStr.DblStr(X[i]) + "," + BasicStr.DblStr(H-Y[i]) + ")";
					 }
				   cnt += "\r\n\r\n";
            		
				   }				
		 
              return cnt;
                }		
	}
