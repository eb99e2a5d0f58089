/* Stand-in for the objava3 framework (see README): the base of the objects that a HostPanel shows,
   a window of the host or a part of a window. */
package daltevex.objava3;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class SimObject implements ImageObserver
{
    private final HostPanel m_host;
    private final SimWindow m_parent; // null for the objects of the host itself
    private final Point m_refpoint;   // relative to the parent window, or to the host
    private final Dimension m_size;
    private boolean m_visible = true;
    String m_hint;

    protected SimObject(HostPanel host, SimWindow parent, Point refpoint, Dimension size)
    {
        m_host = host;
        m_parent = parent;
        m_refpoint = new Point(refpoint);
        m_size = new Dimension(size);
        if (parent != null) parent.m_children.add(this);
        else host.m_objects.add(this);
    }

    public HostPanel getHost() {return m_host;}
    public SimObject getParent() {return m_parent;}
    public Point getRefPoint() {return new Point(m_refpoint);}
    public void setRefPoint(int x, int y) {m_refpoint.setLocation(x, y);}
    public Dimension getSize() {return new Dimension(m_size);}
    public boolean isVisible() {return m_visible;}
    public void setVisible(boolean visible) {m_visible = visible;}
    public void setHint(String hint) {m_hint = hint;}

    /* x, y relative to the ref point */
    public boolean contains(int x, int y)
    {
        return x >= 0 && y >= 0 && x < m_size.width && y < m_size.height;
    }

    public void subscribe(String event, EventSubscriber s) {m_host.subscribe(event, s);}

    /* While it holds the capture, the object gets every drag and the release. */
    public void setCapture() {m_host.m_capture = this;}

    public void releaseCapture()
    {
        if (m_host.m_capture == this) m_host.m_capture = null;
    }

    /* Loads an image at once from the class path; null when it is missing. */
    public Image getImage(String path, ImageObserver observer)
    {
        URL url = SimObject.class.getResource("/" + path);
        try {
            return url == null ? null : ImageIO.read(url);
        }
        catch (IOException e) {
            return null;
        }
    }

    /* Called once all the objects of the host are built. */
    public void onCreate() {}

    public void paint(Graphics g) {}

    protected Cursor getCursor() {return Cursor.getDefaultCursor();}

    public void mouseDown(MouseEvent evt) {}
    public void mouseDrag(MouseEvent evt) {}
    public void mouseMove(MouseEvent evt) {}
    public void mouseUp(MouseEvent evt) {}

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        return false; // images are loaded whole
    }
}
