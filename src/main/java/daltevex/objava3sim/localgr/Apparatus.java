/*
 * Projects the galaxies of the local group from galactic coordinates (distance, longitude l,
 * latitude b) onto a window and paints them with a galactic-plane disc, axis lines and names.
 * gal2display turns the spherical coordinates into Cartesian ones, remaps the axes and rotates
 * them by the three view angles. display2plane then shifts the result by the origin point and
 * flips y to get screen pixels. Every setter (angles, scale, origin, mode) first passes the new
 * value to each galaxy, then calls recalculateGalaxiesPosition to refresh positions, visibility
 * and depth order, and then repaints.
 */
package daltevex.objava3sim.localgr;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.RectPointConvertor;
import daltevex.objava3.more.ReliefDecoration;

public final class Apparatus extends SimWindow implements EventSubscriber
{
    /**
     * Pixels per kiloparsec at scale 1. Since 2000 is twice R_group, the sphere's diameter fills
     * the window height less 24 pixels; a 424-pixel-high window gives 0.2.
     */
    public final double C_0;
    /**
     * After each recalculateGalaxiesPosition this array is sorted by depth, so its slots no longer
     * match Data indices.
     */
    private Galaxy [] gal = new Galaxy [Data.numGalaxy];
    private Point op; // origin point on the plane
    /**
     * Current pixels per kiloparsec: C_0 times the user scale factor.
     */
    private double C; // scale
    private double psi, a, c; // angles

    // 0 - show names of all galaxies, 1 - hide names, otherwise - show names of notable galaxies only
    private int m_mode = Host.DEFAULT_MODE;

    Apparatus (Host _parent, Point _refpoint, Dimension _size)
    {
        super(_parent,_refpoint,_size);

                    setBkgColor(Data.bkclr);
                    op=new Point(_size.width/2, _size.height/2);
                    C_0=(_size.height-24)/2000.0;
                    C=C_0*Data.iniScale;
                    psi=Data.iniPsi;
                    a  =Data.iniPhi;
                    c=Data.iniTheta;
                    for (int i=0; i<gal.length; ++i)
                        if (i != Data.MILKYWAY)
                        gal[i]=new Galaxy(this, gal2plane(Data.galParam[i].coords, psi, a, c, op, C), Data.galParam[i]);
                    // The loop skips the Milky Way slot so it can be filled here with the MilkyWay
                    // subtype.
                    gal[Data.MILKYWAY]=new MilkyWay(this, gal2plane(Data.galParam[Data.MILKYWAY].coords, psi, a, c, op, C), Data.galParam[Data.MILKYWAY]);
                    gal[Data.MILKYWAY].setPointConvertor(new RectPointConvertor(new Rectangle(getSize())));
                    // Sets visibility, reference points and depth order before the first paint.
                    recalculateGalaxiesPosition();
                    new ReliefDecoration(this);

        subscribe(Data.evtChangeScale, this);
    }

    /**
     * Takes the angle in degrees and converts it with deg2rad before calling Math.cos.
     */
    public static final double cos(double angle) {return Math.cos(deg2rad(angle));}
    public static final double deg2rad(double angle) {return Math.PI*angle/180.;}

    public static final Point display2plane(double[] vx, Point op) {
        int X = op.x+(int)Math.rint(vx[Data.x]),
        Y = op.y+(int)Math.rint(-vx[Data.y]);
        return new Point(X, Y);
    }

    public static final double[] gal2display(int[] gc, double psi, double a, double c, double C) {
        int   r     = gc[Data.r];
        int   phi   = gc[Data.l];
        // Latitude becomes a polar angle measured from the galactic north pole, so b=90 gives
        // theta=0, a point on the pole axis.
        int theta =  90-gc[Data.b];
        double [] vk = new double[3];
                    vk[0]=C*r*sin(theta)*cos(phi);
                    vk[1]=C*r*sin(theta)*sin(phi);
                    vk[2]=C*r*cos(theta);
        // T maps (x,y,z) to (x,z,-y): the pole axis becomes screen-up and galactic y becomes
        // negative depth. turn then applies psi, then c about x, then a about y.
        double [][] T = { {1., 0., 0.},
                {0., 0., 1.},
                {0., -1., 0.} };
        double [] vx = prodAx(T,vk);
                    vx = turn(vx,psi,a,c);
        return vx;
    }

    public static final Point gal2plane(int[] gc, double psi, double a, double c, Point op, double C) {
        double [] vx = gal2display(gc,psi,a,c,C);
        return display2plane(vx,op);
    }

    public final double[] getAngles() {return new double[] {psi,a,c};}
    public Point getOriginPoint() {return new Point(op);}
    public double getScale() {return C;}

        public void paint(Graphics g)
        {
            super.paint(g);

            // galactic plane recalculate() && paint()
            int [] xTip = {(int)Math.rint(C_0*Data.R_group), 0, 0};
            int [] yTip = {(int)Math.rint(C_0*Data.R_group), 0, 90};
            int [] zTip = {(int)Math.rint(C_0*Data.R_group),-90, 0};

            int [] x_set = new int[20],
                        y_set = new int[20];

            for (int i=0; i<x_set.length; ++i) {
                Point xy=gal2plane(xTip,psi,a,c,op,1.);
                    x_set[i]=xy.x;
                    y_set[i]=xy.y;
                    xTip[Data.l]+=360/x_set.length;
            }

        g.setColor(Data.colorGalPlane);
        g.fillPolygon(x_set,y_set,x_set.length);

            // galaxies paintComponent()
            for (int i=0; i<Data.numGalaxy; ++i) {
            // Galaxies draw in array order, which resort keeps ascending by depth, so each one may
            // cover those with lower depth. Each is drawn relative to its reference point, and the
            // translation is then undone.
            Point xy=gal[i].getRefPoint();
                    g.translate(xy.x,xy.y);
                        gal[i].drawContent(g);
                    g.translate(-xy.x,-xy.y);
            }

            // movable cartesian system paintComponent()
            int [] tipP={(int)Math.rint(C_0*Data.R_group), 0, 90};
            // Tip of the north-pole axis; the sign of its depth picks the lighter or the darker
            // axis colour.
            double [] vxTipNorth = gal2display(tipP,psi,a,c,1.);
            Point  p=display2plane(vxTipNorth,op);
            //zet of this point
            if (vxTipNorth[Data.z]>=0) {
                g.setColor(Data.colorMovableCartesianSystemUP);
            }
            else {
                g.setColor(Data.colorMovableCartesianSystemDOWN);
            }
            g.drawLine(op.x,op.y,p.x,p.y);
        g.drawPolygon(x_set,y_set,x_set.length);
            // After the polygon loop the longitude has reached 360, so it is reset to 0 to get the
            // l=0 axis tip.
            xTip[Data.b]=0;
            xTip[Data.l]=0;
            Point  tip = gal2plane(xTip,psi,a,c,op,1.);
        g.drawLine(op.x,op.y,tip.x,tip.y);
            // Negating zTip's longitude gives l=90, the second in-plane axis direction.
            tip = gal2plane(new int[] {zTip[Data.r], -zTip[Data.l], zTip[Data.b]},psi,a,c,op,1.);
        g.drawLine(op.x,op.y,tip.x,tip.y);
            tip = gal2plane(yTip,psi,a,c,op,1.);
        g.drawLine(op.x,op.y,tip.x,tip.y);

        // galaxies names
        switch (m_mode)
        {
        case Host.SHOW_ALL_NAMES: // show names of all galaxies
            for (int i=0; i<Data.numGalaxy; ++i)
            {
                // These flags stay true until the next recalculateGalaxiesPosition, which setMode
                // triggers.
                gal[i].setIsShowingName(true);
                Point xy=gal[i].getRefPoint();
                g.translate(xy.x,xy.y);
                gal[i].drawName(g);
                g.translate(-xy.x,-xy.y);
            }
            break;
        case Host.HIDE_ALL_NAMES: for (int i=0; i<Data.numGalaxy; ++i) gal[i].setIsShowingName(false); break;
        default:
            // Draws with the current flags; recalculateGalaxiesPosition leaves them true only for
            // the MILKYWAY, ANDROMEDA, TRIANGULUM and M33_IC6822 entries.
            for (int i=0; i<Data.numGalaxy; ++i)
            {
                Point xy=gal[i].getRefPoint();
                g.translate(xy.x,xy.y);
                gal[i].drawName(g);
                g.translate(-xy.x,-xy.y);
            }
            break;
        }
        }

    /**
     * Matrix-vector product. Both loops run to A.length, so A must be square and vx at least that
     * long.
     */
    public static final double [] prodAx(double[][] A, double[] vx) {
        double [] r=new double[A.length];

            for (int i=0; i<r.length; ++i)
            for (int k=0; k<r.length; ++k)
                r[i]+=A[i][k]*vx[k];
        return r;
    }

    /**
     * Row-by-column product. The inner sum runs over B's rows, so A needs as many columns as B has
     * rows.
     */
    public static final double[][] productMatrix(double[][] A, double[][] B) {
        double[][] C = new double[A.length][B[0].length];
        for (int i=0; i<C.length; ++i)
            for (int j=0; j<C[i].length; ++j)
                for (int k=0; k<B.length; ++k)
                    C[i][j]+=A[i][k]*B[k][j];
        return C;
    }

    public void recalculateGalaxiesPosition() {
    int d;
        for (int i=0; i<gal.length; ++i) {
            gal[i].setIsShowingName(false);
            // Galaxies are matched with isSpecificGalaxy rather than by index because resort
            // reorders the array.
            if (gal[i].isSpecificGalaxy(Data.MILKYWAY)) gal[i].setIsShowingName(true);
            if (gal[i].isSpecificGalaxy(Data.ANDROMEDA)) gal[i].setIsShowingName(true);
            if (gal[i].isSpecificGalaxy(Data.TRIANGULUM)) gal[i].setIsShowingName(true);
            if (gal[i].isSpecificGalaxy(Data.M33_IC6822)) gal[i].setIsShowingName(true);

                    // recalculate display coords
                double [] vx = gal2display(gal[i].getCoords(),psi,a,c,C);
                    gal[i].setDisplayCoords(vx);
                    // recalculate zet component
                    gal[i].setZet(vx[Data.z]);
                    // recalculate plane coords
                Point p = display2plane(vx,op);
                    // set refpoint for galaxys
            d=gal[i].getDiameter()-5;
            // The test offset is the diameter less 5, with a minimum of 3. A diameter of 20 gives
            // 15, so a galaxy centred 10 pixels left of the window still shows because its right
            // corners fall inside.
            d=(d>2 ?d :3);
            if (contains(p.x,p.y)              ||
                contains(p.x+d, p.y-d)         ||
                contains(p.x+d, p.y+d)         ||
                contains(p.x-d, p.y+d)         ||
                contains(p.x-d, p.y-d)) {
                        gal[i].setVisible(true);
                    gal[i].setRefPoint(p.x,p.y);
                }
                else {
                    // A hidden galaxy keeps its previous reference point.
                    gal[i].setVisible(false);
                }
        }
        // Sorting last means paint sees the depth order of the new positions.
        resort();
    }

    // EventSubscriber
    public void receiveEvent(Object evt) {
        // The event object must be a Double; anything else raises ClassCastException.
        double scale=((Double)evt).doubleValue();
        setScale(scale);
    }

    public void repaint()
    {
        paintAll();
        flushBuffer();
    }

    private final void resort() {
        // Bubble sort ascending by zet. It swaps only on strictly greater, so equal depths keep
        // their current order.
        for (int k=1; k<gal.length; ++k)
        for (int i=0; i<gal.length-k; ++i)
            if (gal[i].getZet()>gal[i+1].getZet()) swap(i,i+1);
    }

    public void setAngles(double angle_psi, double angle_a, double angle_c) {
        a=angle_a;
        c=angle_c;
        psi=angle_psi;

        while (psi<0.) psi+=360.;
        if      (psi>=360.) psi%=360.;
        while (c<0.) c+=360.;
        if      (c>=360.) c%=360.;
        while (a<0.) a+=360.;
        if      (a>=360.) a%=360.;

            // Galaxies receive the new angles before positions are recalculated.
            for (int i=0; i<gal.length; ++i) gal[i].setAngles(psi, a, c);
            recalculateGalaxiesPosition();
            repaint();
        }

    public final void setMode(int mode) {
            // Recalculating resets the name flags, clearing any left by show-all mode, before the
            // repaint.
            m_mode = mode;
            recalculateGalaxiesPosition();
            repaint();
        }

    public void setOriginPoint(Point op) {
        // Keeps the given Point object itself, while getOriginPoint hands out a copy.
        this.op=op;
            for (int i=0; i<gal.length; ++i) gal[i].setOriginPoint(op);
            recalculateGalaxiesPosition();
            repaint();
    }

    public void setScale(double n) {
        // Galaxies get the raw factor n, while this window stores it multiplied by C_0.
        C=C_0*n;
            for (int i=0; i<gal.length; ++i) gal[i].setScale(n);
            recalculateGalaxiesPosition();
            repaint();
    }

    public static final double sin(double angle) {return Math.sin(deg2rad(angle));}

    public final void swap(int i, int j) throws ArrayIndexOutOfBoundsException {
        // Only upper bounds are checked; a negative index still fails with the same exception type
        // from the array access.
        if (i<gal.length && j<gal.length) {
            Galaxy g=gal[i];
            gal[i]=gal[j];
            gal[j]=g;
        }
        else throw new ArrayIndexOutOfBoundsException("Extended the index of gal[]");
    }

        /**
         * Rotation about the x axis, with the angle in degrees.
         */
        public static final double [][] Sx (double theta) {
            double [][] Stheta= {{ 1., 0., 0.},
                                 { 0., cos(theta), -sin(theta)},
                                 { 0., sin(theta), cos(theta)}};
            return Stheta;
        }

        /**
         * Rotation about the y axis, with the angle in degrees.
         */
        public static final double [][] Sy (double psi)   {
            double [][] Spsi= {  {cos(psi), 0., sin(psi)},
                                 {0., 1., 0.},
                                 {-sin(psi), 0., cos(psi)}};
            return Spsi;
        }

    public static final double[][] transpose(double[][] S) {
        // Sized from S itself and read crosswise, so S must be square; for matrices from Sx and Sy
        // the result is their inverse.
        double[][] A = new double[S.length][S[0].length];
        for (int i=0; i<S.length; ++i)
        for (int j=0; j<S[i].length; ++j)
            A[i][j] = S[j][i];
        return A;
    }

    public static final double[] turn(double [] vx, double psi, double phi, double theta) {
//          vx is vector
//          psi - rotation angle about the y axis, applied first;
//          theta - rotation angle about the x axis;
//          phi - rotation angle about the y axis, applied last;

        double  [][] Spsi  = Sy(psi),
                     Stheta= Sx(theta),
                     Sphi  = Sy(phi);

        vx=prodAx(Spsi,vx);
        vx=prodAx(Stheta,vx);
        vx=prodAx(Sphi,vx);
    return vx;
    }
}
