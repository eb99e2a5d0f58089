/* Stand-in for the objava3 framework (see README): a number field with up and down buttons.
   A change by the user, a step or a value typed and Enter, keeps the value in [min, max] and publishes
   the event with the value as a Double; text that is no number puts the last value back. */
package daltevex.objava3;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.util.Locale;

public class SpinBox extends Panel
{
    private final HostPanel m_host;
    private final TextField m_field = new TextField();
    private final double m_min, m_max;
    private final String m_event, m_format;
    private double m_value;

    public SpinBox(HostPanel host, Point refpoint, Dimension size, double value, double min, double max,
                   double step, String event, Object unused, int decimals)
    {
        m_host = host;
        m_min = min;
        m_max = max;
        m_event = event;
        m_format = "%." + decimals + "f";
        setLayout(null);
        setBounds(refpoint.x, refpoint.y, size.width, size.height);
        setFont(SimConfig.CONTROL_FONT);
        Button up = new Button("\u25B2"), down = new Button("\u25BC");
        m_field.setBounds(0, 0, size.width - 12, size.height);
        up.setBounds(size.width - 12, 0, 12, size.height / 2);
        down.setBounds(size.width - 12, size.height / 2, 12, size.height - size.height / 2);
        up.setFont(SimConfig.CONTROL_FONT.deriveFont(7f));
        down.setFont(up.getFont());
        add(m_field);
        add(up);
        add(down);
        setValue(value);
        up.addActionListener(e -> change(m_value + step));
        down.addActionListener(e -> change(m_value - step));
        m_field.addActionListener(e -> {
            try {
                change(Double.parseDouble(m_field.getText().trim()));
            }
            catch (NumberFormatException ex) {
                setValue(m_value);
            }
        });
        host.add(this);
    }

    private void change(double value)
    {
        setValue(Math.max(m_min, Math.min(m_max, value)));
        m_host.publish(m_event, Double.valueOf(m_value));
    }

    public double getValue() {return m_value;}

    /* Shows the value; publishes nothing. */
    public void setValue(double value)
    {
        m_value = value;
        m_field.setText(String.format(Locale.ROOT, m_format, value));
    }

    public Point getRefPoint() {return getLocation();}
}
