/* Stand-in for the objava3 framework (see README): a group of radio buttons that publishes its event
   with the SimCheckbox the user selects. */
package daltevex.objava3;

import java.awt.CheckboxGroup;

public class SimCheckboxGroup extends CheckboxGroup
{
    final String m_event;

    public SimCheckboxGroup(String event)
    {
        m_event = event;
    }
}
