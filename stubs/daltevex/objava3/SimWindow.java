/* Stand-in for the objava3 framework (see README): a rectangle of the host with its own off-screen
   buffer; the ref points of its objects are relative to its top-left corner. */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class SimWindow extends SimObject
{
    final List<SimObject> m_children = new ArrayList<SimObject>();
    final BufferedImage m_buffer;
    private Color m_bkgColor = Color.white;

    public SimWindow(HostPanel parent, Point refpoint, Dimension size)
    {
        super(parent, null, refpoint, size);
        m_buffer = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    }

    public void setBkgColor(Color color) {m_bkgColor = color;}

    public void onCreate()
    {
        for (SimObject o : m_children) o.onCreate();
    }

    public void paint(Graphics g)
    {
        g.setColor(m_bkgColor);
        g.fillRect(0, 0, m_buffer.getWidth(), m_buffer.getHeight());
    }

    /* Paints the window, then its objects, into the buffer. */
    public void paintAll()
    {
        Graphics g = m_buffer.createGraphics();
        paint(g);
        for (SimObject o : m_children) {
            Point p = o.getRefPoint();
            g.translate(p.x, p.y);
            o.paint(g);
            g.translate(-p.x, -p.y);
        }
        g.dispose();
    }

    /* Puts the buffer on the screen. */
    public void flushBuffer()
    {
        Point p = getRefPoint();
        if (getHost().isShowing()) getHost().repaint(p.x, p.y, m_buffer.getWidth(), m_buffer.getHeight());
    }
}
