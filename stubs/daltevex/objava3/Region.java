/* Stand-in for the objava3 framework (see README): an object of a window that gets the mouse. */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

public class Region extends SimObject
{
    public Region(SimWindow parent, Point refpoint)
    {
        super(parent.getHost(), parent, refpoint, new Dimension());
    }
}
