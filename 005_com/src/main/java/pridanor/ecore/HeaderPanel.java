package pridanor.ecore;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A grid column header panel. Its border depends on the user's look
 * and feel selection.
 */
public class HeaderPanel extends JPanel {

    /**
     * Resizes columns by dragging their right-hand borders. The new widths go to the header's tree
     * and to every added tree.
     */
    static class HeaderMouseHandler extends MouseAdapter implements
        MouseMotionListener {

        // Parent class
        private final HeaderPanel hd;
        /**
         * -1 means no border is being dragged.
         */
        private int dragCol;

        // Constructor
        HeaderMouseHandler(HeaderPanel hd) {
            this.hd = hd;
            dragCol = -1;
        }

        /*
         * Calculate x start point of the column specified by its index
         */
        private int calcStart(int index) {
            // Left edge of a column, computed as the sum of the widths of the columns before it in
            // the header's own tree.
            if (index == 0) {
                return 0;
            } else {
                int pos = 0;
                for (int i = 0; i < index; ++i) {
                    pos += hd.tree.getColumn(i).width;
                }
                return pos;
            }
        }

        /*
         * Retrieves the border of a column being hit by the mouse
         * pointer
         *
         * @return column index which border is hit or -1
         */
        private int hitTest(MouseEvent e) {
            // A hit lies strictly within 3 pixels of a column's right edge. With widths 100 and
            // 50, x = 98..102 hits column 0 and x = 148..152 hits column 1. The first match wins.
            int hitDiffX = 3; // pixels
            int ehsValue = 0; // end of column headings

            for (int col = 0; col < hd.tree.getColumnCount(); ++col) {
                ehsValue += hd.tree.getColumn(col).width;
                if ((ehsValue - hitDiffX < e.getX())
                    && (e.getX() < ehsValue + hitDiffX)) {
                    return col;
                }
            }
            return -1;
        }

        public void mouseDragged(MouseEvent e) {
            updateColumns(e);
        }

        public void mouseMoved(MouseEvent e) {
            int col = hitTest(e);
            if (col != -1) {
                hd.setCursor(Cursor
                    .getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            } else {
                hd.setCursor(Cursor
                    .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }

        public void mousePressed(MouseEvent e) {
            dragCol = hitTest(e);
        }

        public void mouseReleased(MouseEvent e) {
            dragCol = -1;
        }

        /*
         * Update the context and revalidate trees
         */
        private void updateColumns(MouseEvent e) {
            // manipulate the header's own tree
            if (dragCol != -1) {
                TreeColumn col = hd.tree.getColumn(dragCol);
                int start = calcStart(dragCol);
                // Width is clamped to at least 1 pixel. With start 100, dragging to x = 40 gives
                // width 1.
                int adjustedWidth = e.getX() < start + 1 ? start + 1
                    : e.getX();
                col.width = adjustedWidth - start;
            }
            // Runs on every drag event, including drags that did not start on a border.
            hd.revalidate();
            hd.repaint();
            hd.tree.revalidate();
            hd.tree.repaint();

            // manipulate the added trees
            if (dragCol != -1) {
                for (int i = 0; i < hd.getTreeCount(); ++i) {
                    ExpTree tree = hd.getTree(i);
                    TreeColumn col = tree.getColumn(dragCol);
                    // Uses the header tree's column starts, so added trees stay aligned only while
                    // their widths match the header's.
                    int start = calcStart(dragCol);
                    int adjustedWidth = e.getX() < start + 1 ? start
                        + 1 : e.getX();
                    col.width = adjustedWidth - start;
                    tree.revalidate();
                    tree.repaint();
                }
            }
        }
    }

    private ExpTree tree;
    private Vector trees;
    private Color backgroundColor;

    public HeaderPanel(ExpTree tree, Color backgroundColor) {
        this.tree = tree;
        this.backgroundColor = backgroundColor;
        trees = new Vector();
        initComponents();
    }

    /**
     * Add a new explorer tree to be revalidated on mouse interaction
     * with the header.
     *
     * @param tree A new explorer tree to add.
     */
    public void addTree(ExpTree tree) {
        // store new tree in trees vector
        trees.addElement(tree);
        // sync TreeColumns
        for (int i = 0; i < this.tree.getColumnCount(); ++i) {
            // Widths are copied only for columns both trees have. Extra columns in either tree
            // keep their widths.
            TreeColumn col = this.tree.getColumn(i);
            if (i < tree.getColumnCount()) {
                tree.getColumn(i).width = col.width;
            }
        }
    }

    /**
     * Width follows the tree's preferred width. Height is the header font's line height plus 4.
     */
    public Dimension getPreferredSize() {
        int parentWidth = getParent().getSize().width;
        Dimension ts = tree.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        int height = fm.getHeight() + 4;
        int width = ts.width;
        return new Dimension(width, height);
    }

    /**
     * Retrieve a specific tree.
     *
     * @param index Tree index.
     * @return Requested explorer tree.
     */

    public ExpTree getTree(int index) {
        return (ExpTree) trees.get(index);
    }

    /**
     * Get number of explorer trees.
     *
     * @return Number of trees.
     */

    public int getTreeCount() {
        return trees.size();
    }

    /*
     * Initialize GUI components.
     */
    private void initComponents() {
        // layout
        setLayout(new FlowLayout(FlowLayout.LEFT));

        // border and font
        updateLook();

        // events
        HeaderMouseHandler handler = new HeaderMouseHandler(this);
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /**
     * Paint method.
     *
     * @param g Graphics object to use in painting.
     */

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        FontMetrics fm = g.getFontMetrics();
        final int INSET = 4;
        final int descent = fm.getMaxDescent();
        g.setColor(UIManager.getColor("Button.background"));
        Dimension d = getSize();
        final Rectangle rect = g.getClipBounds();
        // Repaints only the clip area with the button background before drawing titles.
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        int x = 0;

        for (int i = 0; i < tree.getColumnCount(); ++i) {
            TreeColumn col = tree.getColumn(i);

            g.setColor(UIManager.getColor("controlText"));
            String title = sizeStringToFit(col.text, col.width, INSET,
                fm);
            // Justification 1 means right-aligned. Any other value draws the title INSET pixels
            // from the column's left edge.
            if (col.justification == 1) {
                g.drawString(title, x
                    + rJustString(title, col.width, INSET, fm),
                    d.height - descent - 2);
            } else {
                g.drawString(title, x + INSET, d.height - descent - 2);
            }
            x += col.width;

            // Each separator is a shadow line at the column's right edge plus a highlight 1 pixel
            // to its right. That same edge is where hitTest looks.
            g.setColor(UIManager.getColor("controlShadow"));
            g.drawLine(x, 2, x, d.height - 2);
            g.setColor(UIManager.getColor("controlHighlight"));
            g.drawLine(x + 1, 2, x + 1, d.height - 2);
        }
    }

    /*
     * Finds the right justifiable position for a string
     */
    private int rJustString(String s, int width, int inset,
        FontMetrics fm) {

        // Never negative. With width 100, inset 4 and text 60 wide, the offset is 36. Text that
        // does not fit starts at the left edge.
        int sw = inset + fm.stringWidth(s);
        int delta = width - sw;
        return delta > 0 ? delta : 0;
    }

    /*
     * Removes a tree from the control.
     */
    public void removeTree(ExpTree tree) {
        trees.removeElement(tree);
    }

    /*
     * Shortens a header text with an ellipsis until it fits the
     * column width.
     */
    private String sizeStringToFit(String str, int width, int inset,
        FontMetrics fm) {

        // The text is kept only if it fits with room to spare. Otherwise one character before the
        // ellipsis is dropped per pass: "Modified" becomes "Modified...", then "Modifie...", and
        // so on. The loop ends at a bare "...", which may itself still be too wide.
        if (inset + fm.stringWidth(str) < width) {
            return str;
        } else {
            String ellipsis = "...";
            String r = new StringBuffer(str).append(ellipsis)
                .toString();

            while (true) {
                int s = ellipsis.length();
                if (r.length() <= s) {
                    return r;
                } else if (inset + fm.stringWidth(r) <= width) {
                    return r;
                }

                /* chop off another char and try again */
                String head = r.substring(0, r.length() - 1 - s);
                r = new StringBuffer(head).append(ellipsis)
                    .toString();
            }
        }
    }

    /*
     * Update header look according to the user's look & feel
     * settings.
     */
    private void updateLook() {
        // look & feel dependant border
        String lafName = UIManager.getLookAndFeel().getName();
        // Look-and-feel names not listed here fall back to a raised bevel, the same as CDE/Motif.
        if (lafName.equals("Windows")) {
            setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0,
                UIManager.getColor("controlShadow")));
        } else if (lafName.equals("Metal")) {
            setBorder(BorderFactory.createEtchedBorder());
        } else if (lafName.equals("CDE/Motif")) {
            setBorder(BorderFactory.createRaisedBevelBorder());
        } else {
            setBorder(BorderFactory.createRaisedBevelBorder());
        }

        // set header font
        setFont(UIManager.getFont("TableHeader.font"));
    }

    /**
     * Update UI related stuff for this component including the
     * appearance of the header.
     */
    public void updateUI() {
        // JPanel's constructor calls updateUI before this class's fields are set, so updateLook
        // must use only UIManager and must not read instance fields.
        super.updateUI();
        updateLook();
    }

}
