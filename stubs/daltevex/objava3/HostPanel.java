/* Stand-in for the objava3 framework (see README): the panel that holds the objects and controls,
   paints them, hands the mouse to the regions and publishes events by name. */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostPanel extends Panel
{
    final List<SimObject> m_objects = new ArrayList<SimObject>();
    private final Map<String, List<EventSubscriber>> m_subscribers = new HashMap<String, List<EventSubscriber>>();
    SimObject m_capture;
    private final Window m_hintWindow = new Window(null);
    private final Label m_hintLabel = new Label();

    public HostPanel(HostContainer hc, Dimension size)
    {
        setLayout(null);
        setSize(size);
        setPreferredSize(size);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                SimObject r = regionAt(e.getPoint());
                if (r != null) r.mouseDown(toRegion(e, r));
            }

            public void mouseDragged(MouseEvent e)
            {
                SimObject r = m_capture != null ? m_capture : regionAt(e.getPoint());
                if (r != null) r.mouseDrag(toRegion(e, r));
                hover(regionAt(e.getPoint()), e.getPoint());
            }

            public void mouseReleased(MouseEvent e)
            {
                SimObject r = m_capture != null ? m_capture : regionAt(e.getPoint());
                if (r != null) r.mouseUp(toRegion(e, r));
            }

            public void mouseMoved(MouseEvent e)
            {
                SimObject r = regionAt(e.getPoint());
                if (r != null) r.mouseMove(toRegion(e, r));
                hover(r, e.getPoint());
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        m_hintLabel.setFont(SimConfig.CONTROL_FONT);
        m_hintLabel.setBackground(new Color(255, 255, 225));
        m_hintWindow.add(m_hintLabel);
        m_hintWindow.setFocusableWindowState(false);
    }

    public void subscribe(String event, EventSubscriber s)
    {
        m_subscribers.computeIfAbsent(event, k -> new ArrayList<EventSubscriber>()).add(s);
    }

    void publish(String event, Object payload)
    {
        for (EventSubscriber s : m_subscribers.getOrDefault(event, List.of()))
            s.receiveEvent(payload);
    }

    /* The visible region under the point, topmost first. */
    private SimObject regionAt(Point p)
    {
        for (int i = m_objects.size() - 1; i >= 0; i--) {
            if (!(m_objects.get(i) instanceof SimWindow)) continue;
            SimWindow w = (SimWindow)m_objects.get(i);
            Point wp = w.getRefPoint();
            if (!w.isVisible() || !w.contains(p.x - wp.x, p.y - wp.y)) continue;
            for (int j = w.m_children.size() - 1; j >= 0; j--) {
                SimObject o = w.m_children.get(j);
                Point op = o.getRefPoint();
                if (o instanceof Region && o.isVisible() && o.contains(p.x - wp.x - op.x, p.y - wp.y - op.y))
                    return o;
            }
        }
        return null;
    }

    /* The event with x, y relative to the ref point of the region. */
    private MouseEvent toRegion(MouseEvent e, SimObject r)
    {
        Point p = r.getRefPoint();
        p.translate(r.getParent().getRefPoint().x, r.getParent().getRefPoint().y);
        return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getX() - p.x, e.getY() - p.y,
                              e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    /* The cursor and the hint follow the region under the pointer. */
    private void hover(SimObject r, Point p)
    {
        setCursor(r == null ? Cursor.getDefaultCursor() : r.getCursor());
        if (r != null && r.m_hint != null) {
            m_hintLabel.setText(r.m_hint);
            m_hintWindow.pack();
            Point s = getLocationOnScreen();
            m_hintWindow.setLocation(s.x + p.x + 8, s.y + p.y + 20);
        }
        m_hintWindow.setVisible(r != null && r.m_hint != null);
    }

    public void update(Graphics g) {paint(g);}

    public void paint(Graphics g)
    {
        for (SimObject o : m_objects) {
            if (o instanceof SimWindow)
                g.drawImage(((SimWindow)o).m_buffer, o.getRefPoint().x, o.getRefPoint().y, null);
            else
                o.paint(g);
        }
    }
}
