/* Stand-in for the objava3 framework (see README): converts a dragged point. */
package daltevex.objava3.more;

import java.awt.Point;

public interface PointConvertor
{
    Point convertPoint(Point p);
}
