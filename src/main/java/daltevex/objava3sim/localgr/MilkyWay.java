/*
 * Shows the Milky Way as a Galaxy whose picture depends on the viewing angles phi and theta. The
 * constructor loads the images into the shared Data.imageMW array, then mapImages fills a table of
 * image references by phi sector and theta sector. Each drawContent picks the entry for the
 * current angles into m_image and lets Galaxy scale and draw it, caching the last angles so the
 * search runs only after they change. Mouse hits count only in the central half of the image.
 */
package daltevex.objava3sim.localgr;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimWindow;

/* Класс представления для Milky Way.
Изображение выбирается из набора картинок в зависимости
от углов phi и theta (сетка 9 x 9 с шагом 45 градусов).*/
final
public class MilkyWay
extends Galaxy
{
    /**
     * Rows are phi sectors and columns theta sectors; mapImages fills rows 0 to 8 and columns 0 to
     * 8, and every other cell stays null.
     */
    private final Image[][] m_imgMW= new Image[Data.imagePHIArrayLength][Data.imageTHETAArrayLength];
    /**
     * Galaxy.setAngles keeps angles in [0, 360) and never yields -1, so after any setAngles call
     * the first chooseImage runs the search.
     */
    private double last_phi= -1.0; //угол phi при последнем выборе изображения
    private double last_theta= -1.0; //угол theta при последнем выборе изображения
    
    /* Конструктор*/
    MilkyWay(SimWindow _parent, Point _refpoint,
    GalParam _param)
    {
        super(_parent, _refpoint, _param);

        /* Загрузка изображений*/
        for (int i= 0; i < Data.imgMW.length; i++){
            // Images must be in Data.imageMW before mapImages copies references out of it; the
            // array is static and shared by all instances.
            Data.imageMW[i]= getImage(Data.imgMW[i], this);
        }
        mapImages();
    }

    /* Выбор изображения по текущим углам phi и theta*/
    private Image chooseImage()
    {
        double[] ang= getAngles();
        double phi= ang[Data.phi];
        double theta= ang[Data.theta];

        /* if angles have not been changed,
        no new image selection is necessary*/
        if (last_phi == phi && last_theta == theta){
            return super.m_image;
        }

        /* Remember new angles*/
        last_phi= phi;
        last_theta= theta;

        // Sectors start at -22 and advance by Data.phiStep and Data.thetaStep; with steps of 45
        // they run [-22, 23], [23, 68] and on to [338, 383], covering all of [0, 360). Example:
        // phi = 100, theta = 10 gives row 2 ([68, 113]) and column 0, which holds A0_0.
        int iphi= -22;
        for (int i= 0; i < m_imgMW.length; i++){
            int jtheta= -22;
            for (int j= 0; j < m_imgMW[i].length; j++){
                // Both ends are inclusive, so an angle on a shared edge such as 23 goes to the
                // lower sector, which the loop tests first.
                if (isInRange(phi, iphi, iphi + Data.phiStep) && isInRange(theta, jtheta, jtheta + Data.thetaStep)){
                    return m_imgMW[i][j];
                }
                jtheta+= Data.thetaStep;
            }
            iphi+= Data.phiStep;
        }
        // With m_image null, Galaxy.drawContent draws nothing; the angles are still cached, so the
        // same angles keep giving null until they change.
        return null; //angles out of all ranges
    }


	/* Checks the point (x,y); only the central part of the image counts*/
	public boolean contains(int x, int y)
	{
		// Shrinks the box by a quarter on each side; a 101 x 61 box at (-50, -30) becomes 50 x 30
		// at (-25, -15).
		Rectangle r= getRoughRect();
		Rectangle rect= new Rectangle(r.x + r.width/4, r.y + r.height/4, r.width/2, r.height/2);
		return rect.contains(x, y);
	}


	/* Selects the image for the current angles and draws it*/
	public void drawContent(Graphics g)
	{
		// The choice is made before the base method reads m_image.
		m_image= chooseImage();
 		super.drawContent(g);
	}


	/* Checks if the angle meets the acceptable range*/
	public static final boolean isInRange(double angle, double min, double max)
	{
		return ((angle >= min) && (angle <= max));
	}


	/* Fills the table of images for the angle sectors*/
	private final void mapImages()
	{
	// Columns 0, 4 and 8 are A0_0 in every row. Row 8 repeats row 0, so the last phi sector
	// matches the first; rows 1 and 3 are equal; rows 4 and 7 are rows 0 and 5 with each c image
	// swapped for its plain one; row 6 is row 2 with A45_0 and A135_0 swapped.
	for (int i= 0; i < m_imgMW.length; i++){
		for (int j= 0; j < m_imgMW[i].length; j++){

				switch (i){
					// The semicolons after the labels are empty statements, so case 0 falls
					// through to case 8 and both rows share one block.
					case 0:;case 8: {
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:;case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A0_45]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A0_90]; break;
							case 5:;case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A0_45c]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A0_90c]; break;
						} break;
					}
					case 1:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45]; break;
							case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45]; break;
							case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45c]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45c]; break;
							case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45c]; break;
						} break;
					}
					case 2:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:;case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A135_0]; break;
							case 2:;case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_0]; break;
							case 3:;case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A45_0]; break;
						} break;
					}
					case 3:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45]; break;
							case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45]; break;
							case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45c]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45c]; break;
							case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45c]; break;
						} break;
					}
					case 4:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:;case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A0_45c]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A0_90c]; break;
							case 5:;case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A0_45]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A0_90]; break;
						} break;
					}
					case 5:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45c]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45c]; break;
							case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45c]; break;
							case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45]; break;
							case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45]; break;
						} break;
					}
					case 6:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:;case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A45_0]; break;
							case 2:;case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_0]; break;
							case 3:;case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A135_0]; break;
						} break;
					}
					case 7:{
						switch (j){
							case 0:;case 4:;case 8:
								m_imgMW[i][j]= Data.imageMW[Data.A0_0]; break;
							case 1:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45]; break;
							case 2:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45]; break;
							case 3:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45]; break;
							case 5:
								m_imgMW[i][j]= Data.imageMW[Data.A45_45c]; break;
							case 6:
								m_imgMW[i][j]= Data.imageMW[Data.A90_45c]; break;
							case 7:
								m_imgMW[i][j]= Data.imageMW[Data.A135_45c]; break;
						} break;
					}
					default:
						m_imgMW[i][j]= null;
				}
			}
		}
	}


}
