/* Stand-in for the objava3 framework (see README): shared settings. */
package daltevex.objava3;

import java.awt.Font;

public final class SimConfig
{
    public static final Font CONTROL_FONT = new Font("Dialog", Font.PLAIN, 12);

    private SimConfig() {}
}
