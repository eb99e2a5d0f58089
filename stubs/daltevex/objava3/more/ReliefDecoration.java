/* Stand-in for the objava3 framework (see README): a relief frame drawn round a window, on top of its content. */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;

public class ReliefDecoration extends SimObject
{
    public ReliefDecoration(SimWindow parent)
    {
        super(parent.getHost(), parent, new Point(), new Dimension());
    }

    public void paint(Graphics g)
    {
        Dimension d = getParent().getSize();
        g.setColor(Color.lightGray);
        g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
        g.draw3DRect(1, 1, d.width - 3, d.height - 3, false);
    }
}
