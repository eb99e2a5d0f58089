/*
 * Builds the main panel with a square Apparatus view at the left, sized from the panel height. To
 * its right are labels and spin boxes for the scale and the psi, phi and theta angles, degree
 * labels, and three checkboxes in one group for the name display mode. receiveEvent passes either
 * the three angles or the index of the picked checkbox, as a mode, to the Apparatus. The angle
 * boxes have package access so Galaxy.notifyChange can write phi and theta after a drag.
 */
package daltevex.objava3sim.localgr;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimCheckbox;
import daltevex.objava3.SimCheckboxGroup;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SpinBox;

/* Главная панель.
Создает окно Apparatus с изображением галактик, поля задания
масштаба и углов и переключатели режима отображения названий.*/
final public class Host
extends HostPanel
implements EventSubscriber
{

    //Состояния кнопок. Значения счетчика-индекса массива кнопок.
    static final int SHOW_ALL_NAMES = 0; //Кнопка: Показать все подписи
    /**
     * These values are indexes into m_chb; receiveEvent passes the picked box's index to
     * Apparatus.setMode, so the box order must match them.
     */
    static final int HIDE_ALL_NAMES = 1; //Кнопка: Скрыть все подписи
    static final int DEFAULT_MODE = 2;   //Кнопка: Только ярлык при наведении


    private Apparatus m_app; //окно с изображением галактик

    // Переключатели режима отображения подписей
    private SimCheckboxGroup m_cbg;          // Прорисовка подписей к галактикам
    private SimCheckbox[] m_chb= new SimCheckbox[3]; // Все, нет, ярлык при наведении
    //Углы
    SpinBox m_spbPsi, m_spbTheta, m_spbPhi;                         //переключатели
    
    /* Конструктор.*/
    public Host(HostContainer hc, Dimension size)
    {
        super(hc, size);

        // The view is square, size.height - 6 on each side; for the 400 x 290 panel from
        // HostApplet that is 284 x 284 at (Data.SPACE, Data.SPACE).
        m_app = new Apparatus(this, new Point(Data.SPACE, Data.SPACE), new Dimension(size.height - 6,size.height - 6));

        // Left edge of the control column, Data.SPACE past the right edge of the view.
        int x_left = m_app.getRefPoint().x + m_app.getSize().width + Data.SPACE;

        SimMetaTeXBlock mtxScale = new SimMetaTeXBlock(this, new Point(x_left, 6), Data.res.getString("Scale"), 1);

        SimMetaTeXBlock mtxPsi = new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth(), 28), Data.res.getString("Psi"), 2);
        // Each angle label sits Data.SPACE + Data.HEIGHT below the one above it, starting from y =
        // 28.
        SimMetaTeXBlock mtxPhi = new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth(), mtxPsi.getRefPoint().y + Data.SPACE + Data.HEIGHT), Data.res.getString("Phi"), 2);
        SimMetaTeXBlock mtxTheta = new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth(), mtxPhi.getRefPoint().y + Data.SPACE + Data.HEIGHT), Data.res.getString("Theta"), 2);

        // поля масштаба и углов
        SpinBox spbScale = new SpinBox(this, new Point(x_left + mtxScale.getWidth() + 6,  mtxScale.getRefPoint().y - 3), new Dimension(45, Data.HEIGHT), Data.iniScale, Data.minScale, Data.maxScale, Data.stepScale, Data.evtChangeScale, null, Data.accuracyScale);
        // Angle boxes reuse the scale box size, step by 1.0 with precision 0, and fire the event
        // names subscribed at the end of the constructor.
        m_spbPsi = new SpinBox(this, new Point(x_left + mtxScale.getWidth() + 6,  mtxPsi.getRefPoint().y), spbScale.getSize(), Data.iniPsi, Data.minPsi, Data.maxPsi,  1.0D, "onChangeAnglespsi", null, 0);        
        m_spbPhi = new SpinBox(this, new Point(x_left + mtxScale.getWidth() + 6,  mtxPhi.getRefPoint().y), spbScale.getSize(), Data.iniPhi, Data.minPhi, Data.maxPhi,  1.0D, "onChangeAnglesphi", null, 0);
        m_spbTheta = new SpinBox(this, new Point(x_left + mtxScale.getWidth() + 6,  mtxTheta.getRefPoint().y), spbScale.getSize(), Data.iniTheta, Data.minTheta, Data.maxTheta,  1.0D, "onChangeAnglestheta", null, 0);

        // подписи единиц измерения углов
        new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth() + 9 + spbScale.getSize().width, 28), Data.res.getString("degree"), 1);
        // Like the unit label at y = 28 beside psi, these use the phi and theta label heights, so
        // each unit sits beside its own box.
        new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth() + 9 + spbScale.getSize().width, mtxPsi.getRefPoint().y + Data.SPACE + Data.HEIGHT), Data.res.getString("degree"), 1);
        new SimMetaTeXBlock(this, new Point(x_left + mtxScale.getWidth() +  9 + spbScale.getSize().width, mtxPhi.getRefPoint().y + Data.SPACE + Data.HEIGHT), Data.res.getString("degree"), 1);
        
        SimMetaTeXBlock mtxCBG = new SimMetaTeXBlock(this, new Point(x_left, m_spbTheta.getRefPoint().y +  6 + Data.HEIGHT), Data.res.getString("Show mode"), 1);

        // событие onChangeShowNameMode
        m_cbg = new SimCheckboxGroup(Data.evtChangeShowNameMode);
        // Checkboxes start below the mode label, 15 pixels apart, each as wide as the panel minus
        // the view width.
        int y = mtxCBG.getRefPoint().y+ Data.SPACE + Data.HEIGHT- 6;
        for (int i= 0; i<m_chb.length; i++){
        // Labels come from resource keys "Checkbox label N1" to "Checkbox label N3"; all three
        // share m_cbg, whose event is subscribed below.
        m_chb[i] = new SimCheckbox(this, new Point(x_left, y+ i*15),  new Dimension(size.width-m_app.getSize().width, 18), false, Data.res.getString("Checkbox label N"+(i+1)), null, m_cbg);
        }

        m_chb[DEFAULT_MODE].setState(true);

        subscribe("onChangeAnglespsi", this);
        subscribe("onChangeAnglesphi", this);
        subscribe("onChangeAnglestheta", this);
        subscribe(Data.evtChangeShowNameMode, this);
    }

    /* Обработка событий: изменение углов (Double) приводит углы
      к диапазону [0, 360) и обновляет поля; выбор переключателя
      (SimCheckbox) задает режим отображения названий.*/
    public void receiveEvent(Object evt)
    {
        // A Double comes from any of the three angle boxes; all three current values are passed
        // together, so which box fired does not matter.
        if (evt instanceof Double){
            m_app.setAngles(m_spbPsi.getValue(), m_spbPhi.getValue(), m_spbTheta.getValue());
            // When any box holds a value outside [0, 360), the angles read back from the view are
            // written into the boxes so the fields show what the view stores.
            if( (m_spbPsi.getValue()>=360.0)
            || (m_spbPhi.getValue()>=360.0)
            || (m_spbTheta.getValue()>=360.0)
            || (m_spbPsi.getValue()<0)
            || (m_spbPhi.getValue()<0)
            || (m_spbTheta.getValue()<0) ){
              double[] ar = m_app.getAngles();
              m_spbPsi.setValue(ar[Data.psi]);
              m_spbPhi.setValue(ar[Data.phi]);
              m_spbTheta.setValue(ar[Data.theta]);
            }
        
        }
        else if (evt instanceof SimCheckbox){
            for (int i= 0; i<m_chb.length; i++){
                // Matched by identity; the array index of the picked box becomes the mode number.
                if (m_chb[i] == evt){
                    m_app.setMode(i);
                }
            }
            return;
        }
    }

}
