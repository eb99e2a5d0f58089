/* Stand-in for the objava3 framework (see README): a line of meta-text on the host, its top at the ref
   point; align 1: the ref point is its left end, 2: its right end.
   The meta-text: \plain, \color {#rrggbb} {...}, braces as groups, \psi \phi \theta \degree,
   \: and \; as a space; other white space is not drawn. */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class SimMetaTeXBlock extends SimObject
{
    private static final Map<String, String> SYMBOLS =
        Map.of("psi", "\u03C8", "phi", "\u03C6", "theta", "\u03B8", "degree", "\u00B0", ":", " ", ";", " ");

    private final List<String> m_texts = new ArrayList<String>();
    private final List<Color> m_colors = new ArrayList<Color>();
    private final int m_align;

    public SimMetaTeXBlock(HostPanel host, Point refpoint, String meta, int align)
    {
        super(host, null, refpoint, new Dimension());
        m_align = align;
        Deque<Color> groups = new ArrayDeque<Color>();
        Color color = Color.black, next = null;
        for (int i = 0; i < meta.length(); i++) {
            char ch = meta.charAt(i);
            if (ch == '\\') {
                int end = i + 1;
                while (end < meta.length() && Character.isLetter(meta.charAt(end))) end++;
                String cmd = meta.substring(i + 1, end == i + 1 ? i + 2 : end);
                i += cmd.length();
                if (cmd.equals("plain")) color = Color.black;
                else if (cmd.equals("color")) {
                    int open = meta.indexOf('{', i), close = meta.indexOf('}', open);
                    next = Color.decode(meta.substring(open + 1, close).trim());
                    i = close;
                }
                else if (SYMBOLS.containsKey(cmd)) add(SYMBOLS.get(cmd), color);
            }
            else if (ch == '{') {
                groups.push(color);
                if (next != null) color = next;
                next = null;
            }
            else if (ch == '}') color = groups.isEmpty() ? color : groups.pop();
            else if (!Character.isWhitespace(ch)) add(String.valueOf(ch), color);
        }
    }

    private void add(String s, Color color)
    {
        int last = m_texts.size() - 1;
        if (last >= 0 && m_colors.get(last).equals(color)) m_texts.set(last, m_texts.get(last) + s);
        else {
            m_texts.add(s);
            m_colors.add(color);
        }
    }

    public int getWidth()
    {
        FontMetrics fm = getHost().getFontMetrics(SimConfig.CONTROL_FONT);
        int w = 0;
        for (String s : m_texts) w += fm.stringWidth(s);
        return w;
    }

    public void paint(Graphics g)
    {
        g.setFont(SimConfig.CONTROL_FONT);
        FontMetrics fm = g.getFontMetrics();
        Point p = getRefPoint();
        int x = m_align == 2 ? p.x - getWidth() : p.x;
        for (int i = 0; i < m_texts.size(); i++) {
            g.setColor(m_colors.get(i));
            g.drawString(m_texts.get(i), x, p.y + fm.getAscent());
            x += fm.stringWidth(m_texts.get(i));
        }
    }
}
