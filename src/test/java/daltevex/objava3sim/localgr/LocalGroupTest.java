/*
 * Runs the local-group applet end to end. Each test launches it through AppletViewer's main, then
 * takes the host panel and its Apparatus out of the newest displayable frame. It then sends
 * ActionEvents, ItemEvents and MouseEvents straight to components with dispatchEvent, with no real
 * pointer or keyboard. The test reads results from the model (scale, angles, reference points, and
 * private fields reached by reflection) and counts pixels in an image the host paints off-screen.
 * All windows are disposed after each test, so the next start only finds its own frame.
 */
package daltevex.objava3sim.localgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daltevex.objava3.SpinBox;

/* The applet as the README starts it: AppletViewer, then the user's mouse and controls on the host panel. */
class LocalGroupTest
{
    private Frame frame;
    private Host host;
    private Apparatus app;

    @BeforeEach
    void start() throws Exception
    {
        // AppletViewer lives in the unnamed package, which a named package cannot import, so it is
        // reached by reflection. The cast to Object passes the array as the single argument
        // instead of spreading it as varargs.
        Class.forName("AppletViewer").getMethod("main", String[].class)
             .invoke(null, (Object)new String[] {HostApplet.class.getName()});
        // Frame.getFrames still lists frames disposed by earlier tests; isDisplayable skips them.
        for (Frame f : Frame.getFrames())
            if (f.isDisplayable()) frame = f;
        // Relies on the applet being the frame's first child and the host being the applet's first
        // child.
        host = (Host)((HostApplet)frame.getComponent(0)).getComponent(0);
        app = (Apparatus)field(host, "m_app");
    }

    @AfterEach
    void close()
    {
        // This also disposes the hint window, so a hint left showing cannot leak into the next
        // test's hint() lookup.
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Test
    void startShowsViewWithNotableNames()
    {
        assertEquals(400, host.getWidth());
        assertEquals(290, host.getHeight());
        BufferedImage shot = screen();
        // placeholder images where Apparatus projects Andromeda and Leo I for scale 1.5 and angles 254, 298, 74
        assertEquals(0xC0C0C0, shot.getRGB(249, 128) & 0xFFFFFF);
        assertEquals(0xC0C0C0, shot.getRGB(116, 111) & 0xFFFFFF);
        // (40, 260) is a black spot with no galaxy; the hover and drag tests use it as an empty
        // point.
        assertEquals(0, shot.getRGB(40, 260) & 0xFFFFFF);
        for (Galaxy g : galaxies()) {
            boolean notable = g.isSpecificGalaxy(Data.MILKYWAY) || g.isSpecificGalaxy(Data.ANDROMEDA)
                || g.isSpecificGalaxy(Data.TRIANGULUM) || g.isSpecificGalaxy(Data.M33_IC6822);
            // In the default mode exactly these four galaxies show a name; the galaxy's names
            // become the failure message.
            assertEquals(notable, g.isShowingName(), g.getNames());
        }
        assertTrue(namePixels() > 0);
    }

    @Test
    void russianBundleGivesRussianNamesAndLabels()
    {
        // The Russian bundle is keyed by the English strings, so an English name looks up its
        // translation.
        ResourceBundle ru = ResourceBundle.getBundle(Data.res.getBaseBundleName(), new Locale("ru"));
        assertEquals("Туманность Андромеды", ru.getString("M31 NGC 224"));
        assertEquals("По умолчанию", ru.getString("Checkbox label N3"));
        assertTrue(ru.getString("Scale").contains("Масштаб"));
    }

    @Test
    void scaleStepsTypedValuesAndBadText()
    {
        SpinBox scale = (SpinBox)host.getComponent(0);
        Galaxy leo = galaxy(13);
        double before = leo.getRefPoint().distance(app.getOriginPoint());
        int diameter = galaxy(Data.MILKYWAY).getDiameter();
        // Component 1 of a SpinBox is its up button; one step takes the scale from 1.5 to 2.0.
        press((Button)scale.getComponent(1));
        assertEquals(app.C_0 * 2.0, app.getScale(), 1e-9);
        // Distances on screen grow with the scale: 2.0 / 1.5 = 4/3, with slack for whole-pixel
        // rounding.
        assertEquals(4.0 / 3, leo.getRefPoint().distance(app.getOriginPoint()) / before, 0.05);
        assertTrue(galaxy(Data.MILKYWAY).getDiameter() > diameter);

        // 20 is above the maximum, so it is clamped to 15 and shown with one decimal.
        type(scale, "20");
        assertEquals("15.0", ((TextField)scale.getComponent(0)).getText());
        assertEquals(app.C_0 * 15.0, app.getScale(), 1e-9);
        assertFalse(galaxy(Data.ANDROMEDA).isVisible());

        // Text that is not a number puts the last value back and changes nothing.
        type(scale, "abc");
        assertEquals("15.0", ((TextField)scale.getComponent(0)).getText());
        assertEquals(app.C_0 * 15.0, app.getScale(), 1e-9);
    }

    @Test
    void anglesFoldIntoRangeAndTurnMilkyWayImage()
    {
        MilkyWay mw = (MilkyWay)galaxy(Data.MILKYWAY);
        assertSame(Data.imageMW[Data.A90_45], mw.m_image);
        // One step up turns psi from 254 to 255.
        press((Button)host.m_spbPsi.getComponent(1));
        assertEquals(255.0, app.getAngles()[0]);

        // -30 folds into [0, 360) as 330, and the field is rewritten without decimals.
        type(host.m_spbPhi, "-30");
        assertEquals(330.0, app.getAngles()[1]);
        assertEquals("330", ((TextField)host.m_spbPhi.getComponent(0)).getText());

        // 400 folds to 40, and the new theta swaps the Milky Way image.
        type(host.m_spbTheta, "400");
        assertEquals(40.0, app.getAngles()[2]);
        assertEquals("40", ((TextField)host.m_spbTheta.getComponent(0)).getText());
        assertSame(Data.imageMW[Data.A45_45], mw.m_image);

        type(host.m_spbPhi, "45");
        type(host.m_spbTheta, "315");
        assertSame(Data.imageMW[Data.A45_45c], mw.m_image);
    }

    @Test
    void showModeButtonsShowAllNoneOrNotableNames()
    {
        List<Checkbox> buttons = new ArrayList<Checkbox>();
        // Buttons are collected in the host's child order, so Host's mode constants index them.
        for (Component c : host.getComponents())
            if (c instanceof Checkbox) buttons.add((Checkbox)c);
        int notable = namePixels();

        select(buttons.get(Host.SHOW_ALL_NAMES));
        for (Galaxy g : galaxies()) assertTrue(g.isShowingName(), g.getNames());
        assertTrue(namePixels() > notable);

        select(buttons.get(Host.HIDE_ALL_NAMES));
        assertEquals(0, namePixels());

        select(buttons.get(Host.DEFAULT_MODE));
        // Going back to the default mode gives exactly the pixel count seen at start.
        assertEquals(notable, namePixels());
    }

    @Test
    void hoverDrawsNameAndShowsHandAndHint()
    {
        Galaxy leo = galaxy(13);
        int names = namePixels();
        mouse(MouseEvent.MOUSE_MOVED, onScreen(leo));
        assertTrue(namePixels() > names);
        assertEquals(Cursor.HAND_CURSOR, host.getCursor().getType());
        // The hint is the names, then the distance and two angles, with units taken from the
        // resource bundle.
        assertEquals(leo.getNames() + ": (230" + Data.res.getString("kpc") + ", 226" + Data.res.getString("degrees")
                     + ", 49" + Data.res.getString("degrees") + " )", hint());

        // Over empty space the cursor resets, and no non-frame window stays showing.
        mouse(MouseEvent.MOUSE_MOVED, new Point(40, 260));
        assertEquals(Cursor.DEFAULT_CURSOR, host.getCursor().getType());
        assertEquals(null, hint());
    }

    @Test
    void draggingGalaxyTurnsViewAndGalaxyFollows()
    {
        Galaxy andromeda = galaxy(Data.ANDROMEDA);
        Point p = onScreen(andromeda);
        p.translate(5, -5); // on Andromeda, off the small galaxies beside its centre
        mouse(MouseEvent.MOUSE_PRESSED, p);
        // Five moves of (-4, 3) drag the pointer 20 left and 15 down in total.
        for (int i = 0; i < 5; i++) {
            p.translate(-4, 3);
            mouse(MouseEvent.MOUSE_DRAGGED, p);
        }
        double[] angles = app.getAngles();
        // 298 and 74 are the starting phi and theta, so both must have changed.
        assertNotEquals(298.0, angles[1]);
        assertNotEquals(74.0, angles[2]);
        assertEquals(angles[1], host.m_spbPhi.getValue(), 1e-9);
        assertEquals(angles[2], host.m_spbTheta.getValue(), 1e-9);
        Point grip = onScreen(andromeda);
        grip.translate(5, -5);
        // Andromeda follows the pointer: the same grip offset lands within 5 pixels of it.
        assertTrue(grip.distance(p) < 5, grip + " far from " + p);

        mouse(MouseEvent.MOUSE_RELEASED, p);
        angles = app.getAngles();
        // After release, a drag with no press behind it must not turn the view.
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(40, 260));
        assertEquals(angles[1], app.getAngles()[1]);
    }

    @Test
    void draggingMilkyWayMovesOriginWithinWindow()
    {
        Galaxy andromeda = galaxy(Data.ANDROMEDA);
        // Each getter returns a fresh Point, so translating o and a below leaves the model
        // untouched.
        Point o = app.getOriginPoint(), a = andromeda.getRefPoint(), p = onScreen(galaxy(Data.MILKYWAY));
        mouse(MouseEvent.MOUSE_PRESSED, p);
        p.translate(20, 10);
        // Dragging the Milky Way shifts the origin and Andromeda alike by (20, 10), within one
        // pixel for rounding.
        mouse(MouseEvent.MOUSE_DRAGGED, p);
        o.translate(20, 10);
        a.translate(20, 10);
        assertTrue(app.getOriginPoint().distance(o) <= 1, app.getOriginPoint().toString());
        assertTrue(andromeda.getRefPoint().distance(a) <= 1, andromeda.getRefPoint().toString());

        // Dragging far outside the view still keeps the origin inside it, within [-1, 284) on both
        // axes.
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(-200, -200));
        mouse(MouseEvent.MOUSE_RELEASED, new Point(-200, -200));
        o = app.getOriginPoint();
        assertTrue(o.x >= -1 && o.y >= -1 && o.x < 284 && o.y < 284, o.toString());
    }

    @Test
    void convertPointKeepsPointInsideDistanceCircle()
    {
        Galaxy andromeda = galaxy(Data.ANDROMEDA);
        Point o = app.getOriginPoint();
        double r = 670 * app.getScale();
        Point inside = new Point(o.x + 10, o.y - 10);
        assertEquals(inside, andromeda.convertPoint(inside));
        // outside: inverted in the circle, R*R/l from O on the same ray
        Point outside = new Point(o.x, o.y - (int)(2 * r));
        Point back = andromeda.convertPoint(outside);
        assertEquals(o.x, back.x);
        // Tolerance 1 allows for rounding to whole pixels.
        assertEquals(r / 2, o.y - back.y, 1.0);
    }

    private static Object field(Object o, String name)
    {
        try {
            // getDeclaredField looks only at the object's own class, not at its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }
        catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Galaxy[] galaxies()
    {
        return (Galaxy[])field(app, "gal");
    }

    private Galaxy galaxy(int index)
    {
        for (Galaxy g : galaxies())
            if (g.isSpecificGalaxy(index)) return g;
        // The error carries the index that no galaxy matched.
        throw new AssertionError(index);
    }

    private Point onScreen(Galaxy g)
    {
        // A galaxy's reference point is relative to the view, so the view's own reference point is
        // added to get host coordinates.
        Point p = g.getRefPoint();
        p.translate(app.getRefPoint().x, app.getRefPoint().y);
        return p;
    }

    private void mouse(int id, Point p)
    {
        // dispatchEvent handles the event on the calling thread, so the assertions that follow see
        // its effect. The button mask is set even for moves.
        host.dispatchEvent(new MouseEvent(host, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                          p.x, p.y, 1, false, MouseEvent.BUTTON1));
    }

    private static void press(Button b)
    {
        // The event goes straight to the button's action listeners, as a click would.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    private static void type(SpinBox s, String text)
    {
        TextField field = (TextField)s.getComponent(0);
        // Setting the text, then firing an action, stands for typing plus Enter.
        field.setText(text);
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
    }

    private static void select(Checkbox c)
    {
        // The ItemEvent alone does not change the state, and the listener checks getState, so the
        // state is set first.
        c.setState(true);
        c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
    }

    private BufferedImage screen()
    {
        BufferedImage shot = new BufferedImage(host.getWidth(), host.getHeight(), BufferedImage.TYPE_INT_RGB);
        // The host paints into this image rather than the screen, so pixels can be read without a
        // visible window.
        host.paint(shot.getGraphics());
        return shot;
    }

    /* White pixels inside the view's frame: the galaxies' names. */
    private int namePixels()
    {
        BufferedImage shot = screen();
        Point p = app.getRefPoint();
        int n = 0;
        // Insetting by 2 skips the two-pixel relief border round the view.
        for (int x = p.x + 2; x < p.x + app.getSize().width - 2; x++)
            for (int y = p.y + 2; y < p.y + app.getSize().height - 2; y++)
                if ((shot.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF) n++;
        return n;
    }

    private static String hint()
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && !(w instanceof Frame)) return ((Label)w.getComponent(0)).getText();
        return null;
    }
}
