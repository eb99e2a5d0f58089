/* Stand-in for the applet viewer that hosts an applet (see README): puts the applet named by the first
   argument in a window of its preferred size, starts it and shows it; closing the window ends the program. */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

@SuppressWarnings("removal")
public class AppletViewer
{
    public static void main(String[] args) throws Exception
    {
        Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        Frame frame = new Frame(args[0]);
        frame.add(applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}
