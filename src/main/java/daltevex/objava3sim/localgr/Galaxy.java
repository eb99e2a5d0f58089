package daltevex.objava3sim.localgr;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.PointConvertor;

/**
 * A galaxy image that the user can drag inside the Apparatus window. It serves as its own
 * PointConvertor and SequenceController. The parent must be an Apparatus, because every access to
 * the parent casts to it.
 */
public class Galaxy
extends Region
implements PointConvertor, SequenceController
{
    //Переменные для изображения галактики
    private final double C_0; //масштаб удаленности по умолчанию и коэфф. растяжения
    /**
     * C equals C_0 times the factor given to setScale. Values taken from Apparatus are multiplied
     * by 5.0 here and divided by 5.0 wherever the distance scale is used. For example, a
     * getScale() of 2 gives C = 10, and 2 is passed to gal2display.
     */
    private double C;   //масштаб удаленности текущий, коэфф. растяжения
    private Point m_op; //позиция начала координат
    private double psi; //угловая координата 0
    private double a; //угловая координата 1
    private double c; //угловая координата 2
    private double zet;
    /**
     * Holds the galaxy's previous screen position relative to point O; notifyChange reads it.
     */
    private double[] m_vx; //экранные координаты галактики (x, y, z)
    protected Image m_image = null;

    /* Диаметр изображения в пикселях на текущем масштабе*/
    private int diam; 

    /* Отображение названия галактики*/
    private boolean m_isShowingName = false;

    /* Переменные класса*/
    private boolean m_isDragging = false; //перемещение галактики мышью
    private int m_startX; //координата x место нажатия кнопки мыши
    private int m_startY; //координата y место нажатия кнопки мыши
    private Point m_lastPoint; //последняя позиция галактики мыши

    /* Пересчет точек при перемещении галактики; может быть задан извне*/
    private PointConvertor m_pointConvertor;

    /* Параметры галактики*/
    final public GalParam gpm;

    /* Конструктор.*/
    Galaxy(SimWindow _parent, Point _refpoint,
    GalParam _param)
    {
        super(_parent, _refpoint);

        gpm = _param; //сохранили параметры галактики
        
        C_0=((Apparatus)_parent).C_0*Data.scaleFactor; //запомнили исходный масштаб
        m_op=((Apparatus)_parent).getOriginPoint(); //мировые координаты точки О
        //относительно левого верхнего угла окна
        C=((Apparatus)_parent).getScale()*Data.scaleFactor; //текущий масштаб удаленности
        psi= ((Apparatus)_parent).getAngles()[Data.psi];
        a= ((Apparatus)_parent).getAngles()[Data.phi];
        c= ((Apparatus)_parent).getAngles()[Data.theta];
        //перевод сферических координат в декартовы для отображения на экране
        m_vx = Apparatus.gal2display(gpm.coords, psi, a, c, C/Data.scaleFactor);
        
        //диаметр изображения
        diam = (int)Math.rint(C * gpm.size);
        // Keeps the diameter at least 1 pixel even when C * size rounds to 0.
        diam = diam > 0 ? diam : 1;

        /* По умолчанию пересчет с использованием собственных функций.*/
        m_pointConvertor = this;

        // Fills Data.img before onCreate picks m_image from it by name.
        getGalaxyImage();
        setHint(getNames()
        + ": (" + gpm.coords[Data.r] + Data.res.getString("kpc")
        + ", " + gpm.coords[Data.l] + Data.res.getString("degrees")
        + ", " + gpm.coords[Data.b] + Data.res.getString("degrees")
        + " )");
    }

    /* Проверка - находится ли точка (x,y) в границах галактики.
    Описание в SimObject*/
    public boolean contains(int x, int y)
    {
        // Uses the same box that drawContent scales the image into, so the clickable area matches
        // the drawn one.
        return getRoughRect().contains(x, y);
    }

    /* Пересчет указанной точки для вывода ее на экран.
    Если точка лежит вне окружности радиуса, соответствующего
    удаленности галактики, она переносится внутрь
    (инверсия относительно этой окружности).
    Описание в PointConvertor*/
    public final Point convertPoint(Point p)
    {
        // Moves the origin to point O and flips y so that it grows upward.
        double x= p.x - m_op.x;
        double y= -(p.y - m_op.y);

        double l= Math.sqrt(x*x + y*y);
        // R is the galaxy distance coords[0] in pixels at the current scale.
        double R= gpm.coords[Data.r] * (getScale()/Data.scaleFactor);
        double RminusL= R-l;

        //если точка внутри окружности хотя бы на 1 пиксель, пересчет не нужен
        if (RminusL >= 1){
            return new Point(p);
        }

        double rn= R * R / l; //новое расстояние от начала координат
        x= rn * x / l;
        y= rn * y / l;

        // Undoes the shift and the y flip from above.
        return new Point((int)Math.rint(x + m_op.x), (int)Math.rint(-y + m_op.y));
    }

    /* Вывод изображения на экран.
    Изображение масштабируется в прямоугольник getRoughRect()*/
    public void drawContent(Graphics g)
    {
        if (isVisible()){
            Rectangle r= getRoughRect();
            if (m_image != null){
                g.drawImage(m_image, r.x, r.y, r.width, r.height, this);
            }
        }
    }

    /* Отображение названия галактики при наведении курсора*/
    public final void drawName(Graphics g)
    {
        if (isVisible()){
            g.setFont(Data.FONT);
            FontMetrics fm= g.getFontMetrics();
            int h_str= fm.getHeight();

            if (isShowingName()){
                // The label goes above and to the right of the image. It is clamped to stay 5
                // pixels inside the window's right edge and top. The final coordinates are
                // relative to the reference point, like getRoughRect.
                int x= getRefPoint().x + getRoughRect().width/2 + 2;
                int y= getRefPoint().y - getRoughRect().height/2 - 2;
                int w_str= fm.stringWidth(getNames());

                if (x + w_str > ((Apparatus)getParent())
                .getSize().width - 5){
                    x= ((Apparatus)getParent())
                    .getSize().width - 5 - w_str;
                }
                if (y - h_str < 5){
                    y= 5 + h_str;
                }
                g.setColor(getNameColor());
                g.drawString(getNames(),x - getRefPoint().x,y - getRefPoint().y);
            }
        }
    }

    public final double[] getAngles()
    {
      // Returns a new array on every call.
      return new double[]{psi, a, c};
    }

    public final int[] getCoords()
    {
      // Returns the array held by gpm itself, so changing it changes the parameters.
      return gpm.coords;
    }

    protected Cursor getCursor()
    {
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    
    public final int getDiameter()
    {
        return diam;
    }

    /* Загрузка изображения галактики*/
    public final void getGalaxyImage()
    {
        // Only slots whose Data.galParam name equals this galaxy's name are assigned.
        // Data.galParam must have at least Data.img.length entries.
        for (int i= 0; i < Data.img.length; i++){
            if (isSpecificGalaxy(i)){
                switch (i){
                    case Data.LMC: Data.img[Data.LMC]= getImage(Data.imgLMC, this); break;
                    case Data.SMC: Data.img[Data.SMC]= getImage(Data.imgSMC, this); break;
                    case Data.ANDROMEDA: Data.img[Data.ANDROMEDA]= getImage(Data.imgAndromeda, this); break;
                    case Data.TRIANGULUM: Data.img[Data.TRIANGULUM]= getImage(Data.imgTriangulum, this); break;
                    default: Data.img[i]= getImage(Data.imgGalaxy, this);
                }
            }
        }
    }

    public final Color getNameColor()
    {
        return Data.colorGalName;
    }

    public final String getNames()
    {
        return gpm.name;
    }

    /* Вычисление приближенных границ галактики*/
    public Rectangle getRoughRect()
    {
        //вычисление приближенной ширины
        int w= (int)Math.rint(C * gpm.size);
        //вычисление приближенной высоты
        int h= w;
        // Very small galaxies still get a 5x5 box so they stay visible and clickable.
        if (w < Data.galaxyMinDiameter){
            w=h=Data.galaxyMinDiameter;
        }
        if (m_image != null){
            int imgWidth= m_image.getWidth(this);
            int imgHeight= m_image.getHeight(this);
            // Keeps the image aspect ratio with the longer side equal to w. For w = 20, a 40x20
            // image gives 20x10, and a 20x40 image gives 10x20.
            h= (int)Math.rint(((double)imgHeight / imgWidth) * w);
            if (imgHeight > imgWidth){
                h=w;
                w= (int)Math.rint(((double)imgWidth / imgHeight) * h);
            }
        }
        // Centered on the reference point. The +1 includes the last row and column.
        return new Rectangle(-w/2, -h/2, w + 1, h + 1);
    }

    public final double getScale()
    {
        return C;
    }

    public final double getZet()
    {
      return zet;
    }

    public final boolean isShowingName()
    {
        return m_isShowingName;
    }

    /* Проверка, является ли эта галактика галактикой с индексом galIndex в Data.galParam*/
    public final boolean isSpecificGalaxy(int galIndex)
    {
       // Matches by name, so galIndex must be a valid index into Data.galParam.
       return getNames().equals(Data.galParam[galIndex].name);
    }

    /* "Нажатие кнопки мыши" над изображением галактики*/
    public final void mouseDown(MouseEvent evt)
    {
        // Capture keeps drag events coming after the cursor leaves the image.
        setCapture();
        m_isDragging = true;
        m_isShowingName = true;
        m_startX = evt.getX();
        m_startY = evt.getY();
        m_lastPoint = getRefPoint();
    }

    /* "Перемещение мыши с нажатой кнопкой" над изображением галактики*/
    public final void mouseDrag(MouseEvent evt)
    {
        // The offset is taken from the press point, then passed through m_pointConvertor, which
        // keeps the galaxy inside its distance circle by default.
        m_lastPoint = getRefPoint();
        int x = evt.getX();
        int y = evt.getY();

        m_lastPoint.translate(x - m_startX, y - m_startY);
        m_lastPoint = m_pointConvertor.convertPoint(m_lastPoint);
        setRefPoint(m_lastPoint.x, m_lastPoint.y);

        // Galaxy 0 moves point O by its own offset from O, which shifts the whole view. Other
        // galaxies change the angles instead.
        if (isSpecificGalaxy(Data.MILKYWAY)){
            Point xy = Apparatus.display2plane(m_vx, m_op);
            ((Apparatus)getParent()).setOriginPoint(new Point
            (m_lastPoint.x - (xy.x - m_op.x), m_lastPoint.y - (xy.y - m_op.y)));
        }else{
            notifyChange();
        }
    }

   /* "Движение мыши"*/
   public final void mouseMove(MouseEvent evt)
    {
        // The name is shown only for this repaint and then the flag is cleared. While a drag is
        // already showing the name, this is skipped.
        if (!m_isShowingName){
            setCapture();
            m_isShowingName = true;
            ((Apparatus)getParent()).repaint();
            releaseCapture();
            m_isShowingName = false;
        }
    }
  
   /* "Отпускание кнопки мыши" над изображением галактики*/
    public final void mouseUp(MouseEvent evt)
    {
        if (m_isDragging){
            notifyLast();
            releaseCapture();
            m_isDragging = false;
            m_isShowingName = false;        
        }
    }

    /* Модель
    Изменение углов в соответствии с перемещенным мышью изображением.
    Методы Host::m_spbPhi.setValue() и Host::m_spbTheta.setValue()
    устанавливают соответствующие углы для перспективы.*/
    public final void notifyChange()
    {
        // координаты перемещения изображения на плоскости
        // точка О в расчетах смещается в начало системы координат
        Point p= getRefPoint();
        double x= p.x - m_op.x;
        double y= -(p.y - m_op.y);
        
        // For example, dy = -r gives tanTheta = 1, so theta = 45 degrees.
        double r=getScale()/Data.scaleFactor*gpm.coords[Data.r];
        double x_prev=m_vx[Data.x];
        double y_prev=m_vx[Data.y];
        double z_prev=m_vx[Data.z];

        Apparatus parent=(Apparatus)getParent();
        double[]ang=parent.getAngles();
        double dy=y-y_prev;
        //псевдоугол theta рассчитывается через тангенс 
        double tanTheta=-dy/r; 
        double theta=Math.atan(tanTheta); //формула арктангенса
        double dx=x-x_prev;
        //псевдоугол phi рассчитывается через тангенс 
        double tanPhi=dx*Math.cos(theta)/r;
        double phi=Math.atan(tanPhi); //формула арктангенса
        
        // угол phi меняет знак в нижней полусфере, угол theta - по глубине до поворота на phi
        if (x_prev*Apparatus.sin(ang[Data.phi]) + z_prev*Apparatus.cos(ang[Data.phi])<=0){
          theta*=-1;
        }
        if (z_prev<=0){ 
          phi*=-1;
        } 
      
        // углы в радианах, для вывода в градусах
        phi=phi*180/Math.PI;
        theta=theta*180/Math.PI;
        Host host=(Host)getHost();
        // The sums are added to the window's current angles and are not reduced to [0, 360) here.
        host.m_spbPhi.setValue(ang[Data.phi]+phi);
        host.m_spbTheta.setValue(ang[Data.theta]+theta);
        parent.setAngles(ang[Data.psi], ang[Data.phi]+phi, ang[Data.theta]+theta);
    }

    /* Модель-последняя
    По окончании перетаскивания пересчитывает углы для всех галактик,
    кроме галактики с индексом 0 (для нее при перетаскивании
    переносится точка О)*/
    public final void notifyLast()
    {
        // Galaxy 0 already moved point O while being dragged.
        if (!isSpecificGalaxy(Data.MILKYWAY)){
            notifyChange();
        }
    }

    /* Создание.*/
    public void onCreate()
    {
        super.onCreate();

        // The last matching index wins. If no name matches, m_image stays null and nothing is
        // drawn.
        for (int i=0; i<Data.numGalaxy; ++i){
            if (isSpecificGalaxy(i)){
                m_image = Data.img[i];
            }
        }
    }

    /* Рисование.*/
    public void paint(Graphics g){}

    /* Задание углов с приведением к диапазону [0, 360)*/
    public final void setAngles(double angle_psi, double angle_a, double angle_c)
    {
      a=angle_a;
      c=angle_c;
      psi=angle_psi;
      
      //диапазоны для углов psi, c, a 
      while( psi < 0 ){
        psi+=360.0;
      }
      if (psi >=360) psi %= 360.0;
      
      while( c<0 ){
        c+=360.0;
      }
      if (c>=360) c %= 360.0;
      
      while( a<0 ){
        a+=360.0;
      }
      if (a>=360) a %= 360.0;
    }

    /* Задание экранных координат галактики*/
    public final void setDisplayCoords(double[] vx)
    {
      m_vx=vx;
    }
    
    /* Включение/выключение отображения названия галактики*/
    public final void setIsShowingName(boolean isShowingName)
    {
        m_isShowingName = isShowingName;
    }

    /* Задание позиции точки О
    Определяет мировые координаты точки О с учетом смещения
    относительно левого верхнего угла окна SimWindow::Apparatus*/
    public final void  setOriginPoint(Point op)
    {
        m_op = op;
    }

    /* Задание пересчета точек.
    Будет использоваться при перемещении галактики мышью*/
    public final void setPointConvertor(PointConvertor pc)
    {
        m_pointConvertor = pc;
    }

    /* Задание масштаба.
    Изменяет масштаб изображения.
    Вызывается при изменении пользователем масштаба удаленности (до 15)*/
    public final void setScale(double n)
    {
        // C_0 already includes the factor 5.0. For example, C_0 = 10 and n = 1.5 give C = 15. m_vx
        // is not recomputed here.
        C = C_0 * n;
        diam = (int)Math.rint(C * gpm.size);
        diam = diam > 0 ? diam : 1;
    }

    public final void setZet(double zet)
    {
      this.zet=zet;
    }
}
