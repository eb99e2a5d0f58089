package daltevex.objava3sim.localgr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.ResourceBundle;

import daltevex.objava3.SimConfig;

/**
 * Static configuration. coords, size and name are parallel arrays indexed by galaxy.
 */
public final class Data
{
/**
 * Loaded when Data initializes. The entries of name are keys in this bundle, so a missing bundle
 * or key makes Data's initialization fail.
 */
public static final ResourceBundle res = ResourceBundle.getBundle("daltevex.objava3sim.localgr.Resources");
public static final double scaleFactor = 5.;

// constants for distances
public static final int   galaxyMinDiameter = 5;
/**
 * Apparatus.C_0 sizes the view so this radius fills half the window height at scale 1. The last
 * coords row sits at exactly this distance.
 */
public static final int   R_group           = 1000; // kpc, radius of sphere including local group

// constants for indices of galaxy coordinates
public static final int MILKYWAY      = 0,
                        TRIANGULUM    = 6,
                        ANDROMEDA     = 3,
                        LMC           = 1,
                        SMC           = 2,
                        M33_IC6822    = 10;

// The Milky Way, the Large Magellanic Cloud (LMC), the Small Magellanic Cloud (SMC), the Messier 31 (Andromeda galaxy & M31 NGC 224), the Messier 32 (NGC IC: 221), the Messier 32 (NGC IC: 205), the Messier 33 (NGC IC: 598), the Messier 33 (NGC IC: 147),  the Messier 33 (NGC IC: 185), the Messier 33 (NGC IC: 1613), the Messier 33 (NGC IC: 6822), the Sculptor, the Fornax, the Leo I, the Leo II, the Draco, the Ursa Minor.
private static final int [][]    coords = {{      3,       0,  0}, //MW
                                           {      52,   280,-33}, //LMC
                                           {      63,   330,-45}, //SMC
                                           {     670,   121,-22}, //M31 NGC 224
                                           {     660,   121,-22}, //M32 NGC IC: 221
                                           {     640,   121,-21}, //M32 NGC IC: 205
                                           {     730,   134,-31}, //M33 NGC IC: 598
                                           {     660,   120,-14}, //M33 NGC IC: 147
                                           {     660,   121,-14}, //M33 NGC IC: 185
                                           {     740,   130,-61}, //M33 NGC IC: 1613
                                           {     470,    25,-18}, //M33 NGC IC: 6822
                                           {      85,   285,-83}, //Sculptor
                                           {     170,   237,-66}, //Fornax
                                           {     230,   226,49}, //Leo I
                                           {     230,   220,67}, //Leo II
                                           {      67,    86,35}, //Draco
                                           {      67,   104,45}, //Urs. Min.
                                       {  R_group,   136, -1}  //Maffei: NGC IC 1805
                                         };

// in angular degrees; very rough values!
private static final double []   size    ={          24.53,      7,      3,     16,      1, 2,     6,      1,      1,      1,     2,1,     2,      1,        1,        1,        1,      1};

// names of galaxies
private static final String []   name = {"Milky Way","LMC","SMC","M31 NGC 224","M32 NGC IC: 221","M32 NGC IC: 205","M33 NGC IC: 598","M33 NGC IC: 147","M33 NGC IC: 185","M33 NGC IC: 1613","M33 NGC IC: 6822","Sculptor","Fornax","Leo I","Leo II","Draco","Ursa Minor","Maffei: NGC IC 1805"};

/**
 * Follows coords.length, so size and name need at least as many entries or the static block
 * throws. Row 0 must be MILKYWAY, and TRIANGULUM, ANDROMEDA and M33_IC6822 must match their rows,
 * because Apparatus depends on both.
 */
public  static final int         numGalaxy = coords.length;
public  static final GalParam [] galParam   = new GalParam[numGalaxy];
    static { //init "galaxy parameters" array
        // Each GalParam shares its coords row with this class.
        for (int i=0; i<numGalaxy; i++) galParam[i]= new GalParam(coords[i], res.getString(name[i]), size[i]);
    }

// news for callbacks
public static final String         evtDragging           = "onDragging"       ,
                                   evtChangeScale        = "onChangeScale"    ,
                                   evtChangeAngles       = "onChangeAngles"   ,
                                   evtChangeShowNameMode = "onChangeShowNameMode";

public static final Image []    img      = new Image [numGalaxy];
static public final  String     imgAndromeda  = "images/andr.gif";
static public final  String     imgLMC        = "images/lmc.gif";
static public final  String     imgSMC        = "images/smc.gif";
static public final  String     imgTriangulum = "images/tria.gif";
static public final  String     imgGalaxy     = "images/galaxy.gif";
// Milky Way images, one per group of view angles (see A0_0 ... A135_45c)
public  static final String [] imgMW ={ "images/g0_0.gif" ,"images/g0_45.gif","images/g0_45c.gif",   "images/g0_90.gif","images/g0_90c.gif",
                                        "images/g45_0.gif","images/g45_45.gif","images/g45_45c.gif", "images/g90_0.gif",
                                        "images/g90_45.gif", "images/g90_45c.gif",
                                        "images/g135_0.gif", "images/g135_45.gif", "images/g135_45c.gif" };
/**
 * One slot per entry of imgMW, in the same order.
 */
public  static final Image [] imageMW = new Image[imgMW.length];
      /**
       * The 45-degree steps match the 0, 45, 90 and 135 groups in the Milky Way image names.
       */
      static  final int phiStep        = 45, //the angle between two images for psi-rotation
                       thetaStep      = 45, //the angle between two images for a-rotation
                    imagePHIArrayLength = 9, //range(0, 360]
                  imageTHETAArrayLength = 9; //range(0, 180]
  // groups of functions
public static final int A0_0   = 0;
/**
 * The A constants are positions in imgMW and imageMW, e.g. A90_45c = 10 selects
 * images/g90_45c.gif.
 */
public static final int A0_45  = 1;
public static final int A0_45c = 2;
public static final int A0_90  = 3;
public static final int A0_90c = 4;

public static final int A45_0  = 5;
public static final int A45_45 = 6;
public static final int A45_45c= 7;

public static final int A90_0  = 8;
public static final int A90_45 = 9;
public static final int A90_45c=10;

public static final int A135_0  = 11;
public static final int A135_45 = 12;
public static final int A135_45c=13;

public static final Color bkclr = Color.black;
public static final Color colorGalPlane = Color.black;
public static final Color colorGalName  = Color.white;
/**
 * UP is used when the north tip's depth is >= 0, DOWN otherwise.
 */
public static final Color colorMovableCartesianSystemUP = new Color(100, 100, 100);
public static final Color colorMovableCartesianSystemDOWN = new Color(80, 80, 80);

// constants for layout
public static final int SPACE = 3;
public static final int HEIGHT= 22;

// constants for meta syntax (rich text)
public static final String  prefix  ="\\plain {\\color {#000000} {",
                            postfix ="}}";
public static final Font FONT = SimConfig.CONTROL_FONT;
/**
 * For example, "Leo I" gives \plain {\color {#000000} {Leo I}}.
 */
public static String getMetaStr(String s) {return prefix+s+postfix;}

// constants for controls
public static final double iniScale=1.5, minScale=0.5, maxScale=15.0, stepScale=0.5;
public static final int    accuracyScale = 1;

/**
 * These are the start angles psi, a (iniPhi) and c (iniTheta). setAngles maps any value in ±720
 * into [0, 360).
 */
public static final double iniPsi=254., minPsi=   -720., maxPsi=720.;
public static final double iniPhi=298., minPhi=   -720., maxPhi=720;
public static final double iniTheta=74.,minTheta= -720., maxTheta=720.;

// constants for array access, Galaxy, MilkyWay
public static final int r     = 0,
                        l     = 1,
                        b     = 2;
/**
 * r, l and b index galaxy coords as gal2display reads them. psi, phi and theta index getAngles(),
 * where phi holds a.
 */
public static final int psi   = 0,
                        phi   = 1,
                        theta = 2;
/**
 * Indices into display vectors. The z entry is the depth stored as zet.
 */
public static final int x = 0,
                        y = 1,
                        z = 2;
}
