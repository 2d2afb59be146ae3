/*
 * Paints a one-row column header for an ExpTree and keeps other ExpTrees aligned with it. The
 * primary tree passed to the constructor supplies the column titles, widths and justification that
 * paintComponent draws. addTree copies those widths onto each attached tree, and the attached
 * trees can be read back by index. The border and font follow the current look and feel and are
 * reapplied whenever Swing calls updateUI. Mouse input is passed to a HeaderMouseHandler created
 * during construction.
 */
package pridanor.ecore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Graphische Komponente, welche automatisch mit dem ausgewaehlten ExpTree
 * verbunden wird.
 */
public class HeaderPanel extends JPanel {
    /**
     * Primary tree, set once in the constructor; its columns are drawn here and its widths are the
     * reference for attached trees.
     */
    private ExpTree tree;

    private Color color;

    /**
     * Attached trees in insertion order; a tree added twice appears twice, and removeTree drops
     * only its first occurrence.
     */
    private Vector trees;

    public HeaderPanel(ExpTree treeyy, Color colorr) {
        tree = treeyy;
        color = colorr;
        trees = new Vector();
        initialize();
    }

    /**
     * Copies each column width of the primary tree onto the same index of the new tree and skips
     * indexes the new tree lacks, e.g. primary widths 120, 80, 60 and a two-column tree give it
     * 120, 80. While ExpTree.toggled is set, the loop stops after the first column.
     */
    public void addTree(ExpTree trre) {
        boolean t = ExpTree.toggled;
        trees.addElement(trre);
        for (int m = 0; m < tree.getColumnCount(); m++) {
            TreeColumn k = tree.getColumn(m);
            if (m < trre.getColumnCount()) {
                trre.getColumn(m).width = k.width;
            }
            if (t)
				break;
        }
    }

    public void removeTree(ExpTree trre) {
        trees.removeElement(trre);
    }

    public ExpTree getTree(int i) {
        return (ExpTree) trees.get(i);
    }

    public int getTreeCount() {
        return trees.size();
    }

    /**
     * JPanel's constructor already calls updateUI before the fields above are assigned, so
     * applyLookAndFeel may read only UIManager and the static table, never tree or color.
     */
    public void updateUI() {
        super.updateUI();
        applyLookAndFeel();
    }

    /**
     * Picks the border by comparing the look-and-feel name with entries of the string table: the
     * first match gives a 2-pixel bottom matte line, the second an etched border, and anything
     * else a raised bevel. Each of these paths also sets the font from UIManager.
     */
    private void applyLookAndFeel() {
        boolean t = ExpTree.toggled;
        String laf = UIManager.getLookAndFeel().getName();
        if (laf.equals(decode(1, new Object[] { "" }))) {
            setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, UIManager
                    .getColor(decode(4, new Object[] { "" }))));
            if (!t)
				setFont(UIManager.getFont(decode(3, new Object[] { "" })));
            if (!t)
				return;
        }
        if (laf.equals(decode(0, new Object[] { "" }))) {
            setBorder(BorderFactory.createEtchedBorder());
            if (!t)
				setFont(UIManager.getFont(decode(3, new Object[] { "" })));
            if (!t)
				return;
        }
        if (laf.equals(decode(2, new Object[] { "" }))) {
            setBorder(BorderFactory.createRaisedBevelBorder());
            if (t)
				setBorder(BorderFactory.createRaisedBevelBorder());
        } else {
            setBorder(BorderFactory.createRaisedBevelBorder());
        }
        setFont(UIManager.getFont(decode(3, new Object[] { "" })));
    }

    /**
     * The width follows the primary tree's preferred width so the header spans its columns. The
     * height is the font's line height plus 4 pixels, e.g. a 15-pixel font gives 19.
     */
    public Dimension getPreferredSize() {
        Dimension parentSize = getParent().getSize();
        Dimension treeSize = tree.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        int w = treeSize.width;
        int h = fm.getHeight() + 4;
        return new Dimension(w, h);
    }

    /**
     * One handler object receives both the click events and the motion events.
     */
    private void initialize() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        applyLookAndFeel();

        HeaderMouseHandler myMouseListener = new HeaderMouseHandler(this);
        addMouseListener(myMouseListener);
        addMouseMotionListener(myMouseListener);
    }

    public void paintComponent(Graphics graphics) {
        boolean t = ExpTree.toggled;
        super.paintComponent(graphics);

        // hOffset is the running left edge of the current column. The baseline sits maxDescent
        // plus 2 pixels above the bottom, so descenders stay inside the panel.
        int hOffset = 0;
        int vOffset = 0;

        TreeColumn column;
        String text;

        FontMetrics metrics = graphics.getFontMetrics();
        vOffset = metrics.getMaxDescent();
        graphics.setColor(UIManager
                .getColor(decode(5, new Object[] { "" })));
        Dimension d = getSize();
        Rectangle b = graphics.getClipBounds();
        // Only the clip rectangle is filled, so a partial repaint clears just the area being
        // redrawn.
        graphics.fillRect(b.x, b.y, b.width, b.height);

        int indent = 4;

        // Columns are laid out left to right in index order, each starting where the previous one
        // ended; e.g. widths 100 and 50 put the separators at x 100/101 and 150/151.
        for (int m = 0; m < tree.getColumnCount(); m++) {
            column = tree.getColumn(m);

            graphics.setColor(UIManager.getColor(decode(6, new Object[] { "" })));
            text = truncateText(column.text, column.width, indent, metrics);
            // Justification 1 right-aligns the title inside the column; any other value
            // left-aligns it after the indent.
            if (column.justification == 1) {
                graphics.drawString(text, hOffset
                        + getJustifyOffset(text, column.width, indent, metrics),
                        d.height - vOffset - 2);
                if (t)
					graphics.drawString(text, hOffset + indent, d.height
                            - vOffset - 2);
            } else {
                graphics.drawString(text, hOffset + indent, d.height - vOffset
                        - 2);
            }

            // The separator is two adjacent one-pixel lines in two UIManager colors, drawn at the
            // column's right edge.
            hOffset += column.width;
            graphics.setColor(UIManager
                    .getColor(decode(4, new Object[] { "" })));
            graphics.drawLine(hOffset, 2, hOffset, d.height - 2);
            graphics.setColor(UIManager
                    .getColor(decode(7, new Object[] { "" })));
            graphics.drawLine(hOffset + 1, 2, hOffset + 1, d.height - 2);
            if (t)
				break;
        }
    }

    /**
     * Returns the free space to the left of right-aligned text: width 100, indent 4 and a text
     * width of 60 give 36, so the text ends 4 pixels before the column edge. The result is never
     * negative, so overlong text starts at the column's left edge.
     */
    private int getJustifyOffset(String text, int width, int indent,
            FontMetrics metrics) {
        int diff = width - (indent + metrics.stringWidth(text));
        if (diff > 0)
            return diff;
        return 0;
    }

    /**
     * Returns the text unchanged only when the indent plus the text width is strictly less than
     * the column width; otherwise it appends the table suffix and shortens the result.
     */
    private String truncateText(String text, int width, int indent,
            FontMetrics fm) {
    	boolean t = ExpTree.toggled;
        if (indent + fm.stringWidth(text) < width)
            return text;

        String baseText = text;
        baseText = baseText + decode(8, new Object[] { "" });
        if (baseText.length() > 3) {
            width -= indent; // keep indent space on left

            // shorten the text until it fits into the available width
            while ((baseText.length() > 3) && (fm.stringWidth(baseText) > width)) {
                // Each pass drops the last four characters of the suffixed string and appends the
                // suffix again. The loop ends once the string fits the width minus the indent, or
                // once it is three characters or fewer, so a very narrow column can still get text
                // wider than itself.
                text = baseText.substring(0, baseText.length() - 1 - 3);
                baseText = text + decode(8, new Object[] { "" });
                if (t)
					break;
            }
        }
        return baseText;
    }

    /**
     * Gives other classes in the package access to the primary tree.
     */
    static ExpTree getPanelTree(HeaderPanel p) {
        return p.tree;
    }

    private static final String[] decodedStrings;

    // Entschluesselt die Stringtabelle (XOR mit fuenfstelligem Schluessel)
    static {
        String[] encoded = new String[] { "", "", "", "", "", "", "", "", "" };
        String[] decoded = new String[9];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 81;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        decodedStrings = decoded;
    }

    /**
     * The args parameter is ignored; i must be a valid index into the nine-entry table.
     */
    private static String decode(int i, Object[] args) {

            return decodedStrings[i];
    }
}
