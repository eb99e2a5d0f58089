/* Stand-in for the objava3 framework (see README): the applet that builds a HostPanel and starts its
   objects. */
package daltevex.objava3;

import java.applet.Applet;
import java.awt.BorderLayout;

@SuppressWarnings("removal")
public abstract class SimApplet extends Applet implements HostContainer
{
    public abstract HostPanel createHost();

    /* Builds the host, then calls onCreate on every object, then each window paints into its buffer once;
       the host, not yet shown, puts the buffers on the screen when it is. */
    public void init()
    {
        HostPanel host = createHost();
        setLayout(new BorderLayout());
        add(host, BorderLayout.CENTER);
        for (SimObject o : host.m_objects) o.onCreate();
        for (SimObject o : host.m_objects)
            if (o instanceof SimWindow) ((SimWindow)o).paintAll();
    }
}
