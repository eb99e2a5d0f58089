/* Stand-in for the objava3 framework (see README): a radio button of a SimCheckboxGroup; setState
   publishes nothing. */
package daltevex.objava3;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Point;

public class SimCheckbox extends Checkbox
{
    public SimCheckbox(HostPanel host, Point refpoint, Dimension size, boolean state, String label,
                       Object unused, SimCheckboxGroup group)
    {
        super(label, state, group);
        setBounds(refpoint.x, refpoint.y, size.width, size.height);
        setFont(SimConfig.CONTROL_FONT);
        addItemListener(e -> {
            if (getState()) host.publish(group.m_event, this);
        });
        host.add(this);
    }
}
