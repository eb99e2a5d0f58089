/* Stand-in for the objava3 framework (see README): keeps a point inside a rectangle. */
package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

public class RectPointConvertor implements PointConvertor
{
    private final Rectangle m_rect;

    public RectPointConvertor(Rectangle rect)
    {
        m_rect = new Rectangle(rect);
    }

    public Point convertPoint(Point p)
    {
        return new Point(Math.max(m_rect.x, Math.min(p.x, m_rect.x + m_rect.width - 1)),
                         Math.max(m_rect.y, Math.min(p.y, m_rect.y + m_rect.height - 1)));
    }
}
