package com.torvotia.poly;

import com.torvotia.math.R2;
import com.torvotia.math3D.R3;

public class viewR3 {
// =======================================================================
//    E
//  /
// R3  /+++     ^ R2
// |  /   +    /
// | <=====O--------> std
// |  \   +    \
// |    \+++    \
//
//  E = Eye
//  O = R2 origin
//  R3 = first non-zero octant in poly-space
//  A = 15 degrees
//  S = scale
//  D = depth
//
    R3 Eye = new R3(0,0,0);
    private static final int A = 15;
    private int X0, Y0 ;
    private double S, D, RX0, RY0;
    private boolean firstTime = true;
    private double bfactor;
    private static final double cfactor = 3.0;


public viewR3(int x0, int y0, double depth, double scale){
    // Scale must be set before the view, because setDepth divides by S.
    setScale(scale); setView(x0, y0, depth);}

public void setScale( double scale){S=scale;}

public double getScale(){return S;}

public void setView(int x0, int y0, double depth){
    // X0 and Y0 are set before setDepth, which derives RX0 and RY0 from them.
    X0 = x0; Y0=y0;
    setDepth(depth);}

public R3 getView(){ return new R3(X0,Y0,getDepth()); }

// this re-sets Eye stuff !
public void setDepth(double depth){
    D = depth/cfactor;
    Eye.x =  D/S;
    Eye.y = 0;
    double tangent = Math.tan(A*Math.PI/180.);
    Eye.z =  (D/S)*tangent;
    RX0 = X0;
    RY0 = Y0 - D*tangent;
    // Equals D; e.g. depth 30 and scale 2 give D 10, Eye.x 5.
    bfactor = S*Eye.x;
}

// NB (D,depth) must match up, hence the 3.
public double getDepth(){ return cfactor*D; }

R2 pr(R3 v){
    // A point whose x equals Eye.x gives an infinite or NaN projection.
    double factor = bfactor/(v.x - Eye.x);
    double px = RX0 -factor*(v.y - Eye.y);
    double py = RY0 +factor*(v.z - Eye.z);
    return new R2(px,py);
    }      

// direction from the eye through the screen point (x,y)
R3 rayFromEye(double x,double y){return new R3(-Eye.x,(x-X0)/S - Eye.y, (Y0-y)/S - Eye.z );}

}
