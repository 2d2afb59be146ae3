package pridanor.ecore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * The multi-column tree class. This handles the paint methods
 * for checking which fonts and colours to use.
 * 
 */
public class ExpTree extends JTree {

    /**
     * Used by paintComponent. Wouldn't it be nice if JTree had a row indent
     * accessor?
     */
    public static final int NAME_INDENT = 20;

    /** Should file details be shown? */
    private boolean bShowDetails = false;

    /** Is this in combination mode? */
    private boolean combinationMode = false;

    /** Should clicking on a node expand it (the default) or open it? */
    private boolean bExploreOnExpansion = true;

    /** Contains the nodes of the tree. */
    private Hashtable hashtable;

    /** Columns in the tree. */
    private Vector columns;

    /** The font in which to render identical nodes. */
    private Font matchingFont;

    /** The font in which to render inserted nodes. */
    private Font insertedFont;

    /** The font in which to render deleted nodes. */
    private Font deletedFont;

    /** The font in which to render different nodes which exist in both trees. */
    private Font differentFont;

    /** The font in which to render different nodes which exist in both trees. */
    private Font wetDifferentFont;

    /** The font in which to render nodes which are missing. */
    private Font missingFont;

    /** The font in which to render unknown nodes. */
    private Font unknownFont;

    /** The font in which to render nodes for files/directories which only exist in the left or right trees in a disc explorer, used when they do not have
     *  a status assigned to them yet. */
    private Font onlyFont;

    /** The background colour in which to render identical nodes. */
    private Color backgroundMatchingColor = Color.white;

    /** The colour in which to render identical nodes. */
    private Color matchingColor = Color.black;

    /** The background colour in which to render inserted nodes. */
    private Color backgroundInsertedColor = new Color(204, 255, 204);

    /** The colour in which to render inserted nodes. */
    private Color insertedColor = Color.black;

    /** The background colour in which to render deleted nodes. */
    private Color backgroundDeletedColor = new Color(255, 204, 204);

    /** The colour in which to render deleted nodes. */
    private Color deletedColor = Color.black;

    /** The background colour in which to render different nodes which exist in both trees. */
    private Color backgroundDifferentColor = new Color(153, 153, 255);

    /** The background colour in which to render different nodes which exist in both trees. */
    private Color wetBackgroundDifferentColor = null;

    /** The colour in which to render different nodes which exist in both trees. */
    private Color differentColor = null;

    /** The colour in which to render different nodes which exist in both trees. */
    private Color wetDifferentColor = null;

    /** The background colour in which to render selected nodes. */
    private Color backgroundSelectedColor = new Color(0, 0, 153);

    /** The colour in which to render selected nodes. */
    private Color selectedColor = Color.white;

    /** The colour in which to render missing nodes. */
    private Color backgroundMissingColor = new Color(225, 225, 225);

    /** The colour in which to render missing nodes. */
    private Color missingColor = new Color(225, 225, 225);

    /** The colour in which to render unknown nodes. */
    private Color backgroundUnknownColor = new Color(255, 255, 204);

    /** The colour in which to render unknown nodes. */
    private Color unknownColor = Color.black;

    /** The background colour in which to render nodes unique to the left/right tree. */
    private Color backgroundOnlyColor = null;

    /** The colour in which to render nodes unique to the left/right tree. */
    private Color onlyColor = null;

    /**
     * Constructor
     */
    public ExpTree(DefaultTreeModel model, Hashtable t, boolean bShowDetails, String name) {
        // JTree's constructor runs updateUI before any field here is set, which is why
        // calcMaxRowHeight checks for a null matchingFont.
        super(model);
        this.bShowDetails = bShowDetails;
        // The name must be set before adjustColors and setStyleFonts, because both call
        // getName().equals. A tree named "Left" takes the deleted colours and fonts for its
        // one-sided nodes, and any other name takes the inserted ones.
        setName(name);
        // The tree is not opaque, so the superclass does not clear the background. paintComponent
        // fills it itself before drawing the rows.
        setOpaque(false);
        columns = new Vector();
        // The table is kept by reference, so inserts and resetHashtable affect every holder of the
        // same Hashtable.
        hashtable = t;
        // Make sure we work with the default colours
        adjustColors();
        // Make sure we work with the default fonts
        setStyleFonts(new StyleFonts("default"));
    }

    public ExpTree(DefaultTreeModel model, Hashtable t, boolean bShowDetails, String name, boolean combinationMode) {
        super(model);
        this.bShowDetails = bShowDetails;
        setName(name);
        // This must be set before adjustColors, which swaps the missing colours in combination
        // mode.
        this.combinationMode = combinationMode;
        setOpaque(false);
        columns = new Vector();
        hashtable = t;
        // Make sure we work with the default colours
        adjustColors();
        // Make sure we work with the default fonts
        setStyleFonts(new StyleFonts("default"));
    }

    public void addColumn(TreeColumn c) {
        // Column 0 is the name column, and paintComponent reads it for every painted row. At least
        // one column must therefore exist before rows are painted. The other columns are drawn
        // left to right in the order they were added.
        columns.addElement(c);
    }

    /**
     * Set the "wet" background colours to a default if they
     * have only been set to null.
     */
    private void adjustColors() {
        // This is only filled when null, so an only colour supplied through setStyleColors is
        // kept. Otherwise it follows the side of the tree.
        if (backgroundOnlyColor == null) {
            if (getName().equals("Left")) {
                backgroundOnlyColor = backgroundDeletedColor;
            } else {
                backgroundOnlyColor = backgroundInsertedColor;
            }
        }
        if (onlyColor == null) {
            if (getName().equals("Left")) {
                onlyColor = deletedColor;
            } else {
                onlyColor = insertedColor;
            }
        }
        // The derived colours are rebuilt from the base colours on each call, which
        // setStyleColors, setDifferentColor and setBackgroundDifferentColor make.
        wetBackgroundDifferentColor = backgroundDifferentColor;
        if (wetBackgroundDifferentColor == null) {
            if (getName().equals("Left")) {
                wetBackgroundDifferentColor = backgroundDeletedColor;
            } else {
                wetBackgroundDifferentColor = backgroundInsertedColor;
            }
        }
        wetDifferentColor = differentColor;
        if (wetDifferentColor == null) {
            if (getName().equals("Left")) {
                wetDifferentColor = deletedColor;
            } else {
                wetDifferentColor = insertedColor;
            }
        }
        // If in combinationMode, the missing colours should be exchanged, i.e.
        // missing from left is coloured as inserted, and
        // missing from right is coloured as deleted.
        if (!combinationMode) {
            if (backgroundMissingColor == null) {
                backgroundMissingColor = new Color(225, 225, 225);
            }
            if (missingColor == null) {
                missingColor = backgroundMissingColor;
            }
        } else {
            // In combination mode the missing colours are overwritten on every call, whatever was
            // set through setStyleColors or setMissingColor.
            if (getName().equals("Left")) {
                backgroundMissingColor = backgroundInsertedColor;
                missingColor = insertedColor;
            } else {
                backgroundMissingColor = backgroundDeletedColor;
                missingColor = deletedColor;
            }
        }
        if (backgroundUnknownColor == null) {
            backgroundUnknownColor = new Color(255, 255, 204);
        }
        if (unknownColor == null) {
            unknownColor = Color.black;
        }
    }

    /**
     * Set the derived fonts to a default if they
     * have only been set to null.
     */
    private void adjustFonts() {
        // setStyleFonts never assigns onlyFont, so it is always derived here from the side of the
        // tree.
        if (getName().equals("Left")) {
            onlyFont = deletedFont;
        } else {
            onlyFont = insertedFont;
        }
        wetDifferentFont = differentFont;
        if (wetDifferentFont == null) {
            if (getName().equals("Left")) {
                wetDifferentFont = deletedFont;
            } else {
                wetDifferentFont = insertedFont;
            }
        }
        // If in combinationMode, the missing font should be exchanged, i.e.
        // missing from left is coloured as inserted, and
        // missing from right is coloured as deleted.
        if (combinationMode) {
            // In combination mode missingFont is replaced here; otherwise the value from
            // StyleFonts stands.
            if (getName().equals("Left")) {
                missingFont = insertedFont;
            } else {
                missingFont = deletedFont;
            }
        }
    }

    /**
     * Go from a FileNode to the correct background colour.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the correct background colour
     */
    private Color calcBackgroundColor(FileNode node) {
        // Any status other than 4, 3, 5, 0 and 6 falls back to the unknown background.
        Color backgroundColor = backgroundUnknownColor;
        int status = node.getStatus();

        if (status == 4) {
            backgroundColor = backgroundMatchingColor;
        } else if (status == 3) {
            backgroundColor = wetBackgroundDifferentColor;
        } else if (status == 5) {
            backgroundColor = backgroundMissingColor;
        } else if (status == 0) {
            backgroundColor = backgroundUnknownColor;
        } else if (status == 6) {
            backgroundColor = backgroundOnlyColor;
        }
        return backgroundColor;
    }

    /**
     * Calculate the row height. Only do this if asked to do so.
     */
    private int calcMaxRowHeight() {

        int newHeight = 0;

        // updateUI runs from the JTree constructor before setStyleFonts has assigned any font.
        if (matchingFont == null) {
            return newHeight; // called too early
        }
        // Every font calcTextFont can return is measured, so the tallest one sets the height of
        // all rows.
        int h = getFontMetrics(matchingFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        h = getFontMetrics(insertedFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        h = getFontMetrics(deletedFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        // Derived fonts are also used
        h = getFontMetrics(wetDifferentFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        h = getFontMetrics(missingFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        h = getFontMetrics(unknownFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        h = getFontMetrics(onlyFont).getHeight();
        if (h > newHeight) {
            newHeight = h;
        }
        return newHeight;
    }

    /**
     * Calculate the width of the name field of a row of the tree, including
     * the indent and the icon. Used by getPreferredSize().
     */
    private int calcNameWidth(int i) {
        if (getPathForRow(i) == null)
            return 0; // no row, as in a tree with no rows
        FileNode rowNode = (FileNode)(getPathForRow(i)).getLastPathComponent();
        String nameString = getNameString(rowNode);
        Font f = calcTextFont(rowNode);
        FontMetrics fm = getFontMetrics(f);
        int w = fm.stringWidth(nameString);
        Rectangle rect = getRowBounds(i);
        // For example, a row at x = 40 with a name 100 pixels wide needs 40 + 20 + 100 = 160
        // pixels.
        int nameWidth = rect.x + NAME_INDENT + w;
        return nameWidth;
    }

    /**
     * Go from a FileNode to the correct text colour.
     * 
     * @param node
     *            the FileNode to examine
     * @param selected
     *            is the FileNode is selected?
     * 
     * @return the correct text colour
     */
    private Color calcTextColor(FileNode node, boolean selected) {
        Color textColor = null;
        int status;

        status = node.getStatus();
        // Selection overrides the status colours; the fill behind a selected name is painted in
        // paintComponent.
        if (selected) {
            // If a node is selected and missing from an edited tree, it IS present in the
            // other tree. In a combination tree the missing node returns to its previous
            // text colour on selection, otherwise it is displayed in its selected colours.
            if (status == 5 && !combinationMode) {
                textColor = backgroundSelectedColor;
            } else {
                textColor = selectedColor;
            }
            return textColor;
        }

        textColor = unknownColor;
        if (status == 4) {
            textColor = matchingColor;
        } else if (status == 3) {
            textColor = wetDifferentColor;
        } else if (status == 5) {
            textColor = missingColor;
        } else if (status == 0) {
            textColor = unknownColor;
        } else if (status == 6) {
            textColor = onlyColor;
        }
        return textColor;
    }

    /**
     * Go from a FileNode to the correct text font.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the correct text font
     */
    private Font calcTextFont(FileNode node) {
        Font f = unknownFont;
        int status = node.getStatus();
        if (status == 4) {
            f = matchingFont;
        } else if (status == 3) {
            f = wetDifferentFont;
        } else if (status == 5) {
            f = missingFont;
        } else if (status == 0) {
            f = unknownFont;
        } else if (status == 6) {
            f = onlyFont;
        }
        return f;
    }

    /**
     * Look for a node matching the given String in the Hashtable used as the
     * data structure. This is used name to node mapping.
     * 
     * @param s
     *            the String, a file/dir name to look for
     * 
     * @return the node matching String s, if any
     */
    public FileNode findInHashtable(String s, boolean bIsDirectory) {
        // Indicate if this is a file or a directory
        String fileOrDir = "FIL:";
        // The "FIL:" or "DIR:" prefix keeps a file and a directory with the same path as separate
        // keys.
        if (bIsDirectory) {
            fileOrDir = "DIR:";
        }
        // Make a key from the String given
        String keyString = fileOrDir + s;
        // This returns null when no node has that key. s has to be in the same relative form that
        // insertInHashtable builds with FileUtils.extractRelPath, or the lookup misses.
        FileNode node = (FileNode)hashtable.get(keyString);
        return node;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundDeletedColor() {
        return backgroundDeletedColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundDifferentColor() {
        return backgroundDifferentColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundInsertedColor() {
        return backgroundInsertedColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundMatchingColor() {
        return backgroundMatchingColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundMissingColor() {
        return backgroundMissingColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundSelectedColor() {
        return backgroundSelectedColor;
    }

    /**
     * Accessor.
     */
    public Color getBackgroundUnknownColor() {
        return backgroundUnknownColor;
    }

    /**
     * Convenience accessor. Get the i'th column of the tree.
     */
    public TreeColumn getColumn(int i) {
        return (TreeColumn)columns.elementAt(i);
    }

    /**
     * Convenience accessor. Get the number of columns of the tree.
     */
    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Accessor.
     */
    public Color getDeletedColor() {
        return deletedColor;
    }

    /**
     * Accessor.
     */
    public Color getDifferentColor() {
        return differentColor;
    }

    /**
     * Accessor.
     */
    public Hashtable getHashtable() {
        return hashtable;
    }

    /**
     * Accessor.
     */
    public Color getInsertedColor() {
        return insertedColor;
    }

    /**
     * Convenience accessor. Get the keys to the hashtable of FileNodes.
     */
    public Enumeration getKeyEnumeration() {
        return hashtable.keys();
    }

    /**
     * Accessor.
     */
    public Color getMatchingColor() {
        return matchingColor;
    }

    /**
     * Accessor.
     */
    public Color getMissingColor() {
        return missingColor;
    }

    /**
     * Get the Modified date for the given FileNode. If the Modified date
     * field of the FileNode is empty, then use the File's lastModified()
     * method to find the Modified date. Return an empty String if the Unix epoch
     * date is returned.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the Modified date, if any
     */
    protected String getModifiedString(FileNode node) {
        // Nodes with status 5 never show a date, whatever they store.
        if (node.getStatus() == 5)
            return "";
        // The pattern gives the day, the abbreviated month name in the default locale, a
        // four-digit year and 24-hour time.
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        String modifiedStr = node.getModifiedString();
        if (modifiedStr.equals("")) {
            File f = node.getFile();
            // File.lastModified returns 0 when the file does not exist or cannot be read. That
            // case is shown as an empty string rather than as the epoch.
            long result = f.lastModified();
            if (result != 0) {
                Date d = new Date(f.lastModified());
                modifiedStr = df.format(d);
            } else {
                modifiedStr = "";
            }
        }
        return modifiedStr;
    }

    /**
     * Get the Modified2 date for the given FileNode.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the Modified2 date, if any
     */
    protected String getModifiedString2(FileNode node) {
        return node.getModifiedString2();
    }

    /**
     * Convenience method. Get the name String for the given FileNode.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the name String
     */
    protected String getNameString(FileNode node) {
        String nameString = node.getFile().getName();
        return nameString;
    }

    /**
     * Convenience accessor. Get the number of nodes in the tree.
     */
    public int getNodeCount() {
        return hashtable.size();
    }

    /**
     * Convenience accessor. Get the Enumeration of FileNodes in the tree.
     */
    public Enumeration getNodeEnumeration() {
        return hashtable.elements();
    }

    /**
     * Overriden version of the superclass method.
     * 
     * @return the preferred Dimensions for this
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // In details mode the width is the sum of the column widths, for example 200 + 120 + 80 =
        // 400.
        if (bShowDetails) {
            // Mulit-column mode. Don't need to check whether a repaint is required,
            // as we don't change the height of any rows. If this becomes a more
            // general multi-column widget, then this will need to be checked.
            int requiredWidth = 0;
            for (int j = 0; j < getColumnCount(); ++j) {
                TreeColumn col = getColumn(j);
                requiredWidth += col.width;
            }
            dim.width = requiredWidth;
            return dim;
        }

        // Single column mode. Find the longest currently showing name, to see
        // if it exceeds the current width of the tree. If so, set the JTree
        // preferred width to the needed width of the longest row.

        Rectangle rect = getVisibleRect();
        // Some tree sizing arithmetic. Remember that the x axis points right
        // and the y axis points down.
        int topy = -getLocation().y;
        // Inside a scrolled viewport the tree's location y is minus the scroll offset, so topy is
        // the first visible y in tree coordinates.
        int bottomy = topy + rect.height;
        int topRow = getClosestRowForLocation(0, topy);
        int bottomRow = getClosestRowForLocation(0, bottomy);
        int maxWidth = 0;
        // Find the longest node which is displaying in the visible area
        for (int j = topRow; j <= bottomRow; ++j) {
            // Only the rows in view are measured, so the preferred width can change as the tree
            // scrolls.
            int width = calcNameWidth(j);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        dim.width = maxWidth;
        return dim;
    }

    /**
     * Return the row number in this tree which corresponds to the given point.
     * If the point does not correspond to the file name, then return -1.
     * 
     * @return the row number corresponding to the given point.
     * 
     * @param x
     *            the x coordinate of the point
     * @param y
     *            the y coordinate of the point
     * 
     * @see javax.swing.JTree#getRowForLocation
     */
    public int getRowForLocationNameHit(int x, int y) {
        int nameHit = -1;
        // The node associated with row in which (x,y) is
        int row = getRowForLocation(x, y);
        // JTree#getRowForLocation() only returns a valid row number if the point
        // lies directly over the row, so use the closest row instead
        row = getClosestRowForLocation(x, y);
        int rowCount = getRowCount();
        // Get the x and y coordinates for the row node
        Rectangle rect = getRowBounds(row);
        if (rect == null)
            return nameHit; // no row, as in a tree with no rows
        // Is it within a column displaying the file/dir name?
        if (row == rowCount - 1) {
            // The last node could be displaying above point [x,y] - if it is, we need to look at it
            if (y > rect.y + rect.height) {
                // A point below every row still maps to the last row as the closest one, so a
                // point under that row counts as a miss.
                return nameHit;
            }
        }
        Object component = getPathForRow(row).getLastPathComponent();
        FileNode node = (FileNode)component;
        String nameString = getNameString(node);
        // Make a wild stab at the required width
        int len = nameString.length() * 10;
        // Get the real width
        Font f = calcTextFont(node);
        FontMetrics fm = getFontMetrics(f);
        int w = fm.stringWidth(nameString);
        // A hit needs x strictly inside the indent plus the drawn name. For example, rect.x = 40
        // and a 100-pixel name accept x from 41 to 159.
        if (rect.x < x && rect.x + NAME_INDENT + w > x) {
            nameHit = row;
        }
        return nameHit;
    }

    /**
     * Overriden version of the superclass method.
     * 
     * @return the scrollable unit increment from the superclass
     */
    public int getScrollableUnitIncrement(Rectangle rect, int orientation, int direction) {
        return super.getScrollableUnitIncrement(rect, orientation, direction);
    }

    /**
     * Accessor.
     */
    public Color getSelectedColor() {
        return selectedColor;
    }

    /**
     * Get the Size string for the given FileNode.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the size String
     */
    protected String getSizeString(FileNode node) {
        // Directories never show a size in either size column.
        if (node.isDirectory()) {
            return "";
        }

        if (node.getStatus() == 5)
            return "";
        // Thousands are grouped, so 1234567 shows as "1,234,567" where the locale uses a comma
        // separator, and 0 shows as "0".
        NumberFormat nf = new DecimalFormat("###,###,##0");
        String dirSizeString = node.getSizeString();
        if (dirSizeString.equals("")) {
            File f = node.getFile();
            // File.length returns 0 for a missing file, so such a file shows "0".
            dirSizeString = nf.format(f.length());
        }
        return dirSizeString;
    }

    /**
     * Get the Size2 string for the given FileNode.
     * 
     * @param node
     *            the FileNode to examine
     * 
     * @return the size String
     */
    protected String getSizeString2(FileNode node) {
        if (node.isDirectory()) {
            return "";
        }
        String sizeStr = node.getSizeString2();
        return sizeStr;
    }

    /**
     * Accessor.
     */
    public Color getUnknownColor() {
        return unknownColor;
    }

    /**
     * Insert a FileNode into the data structure used as a hashtable and for
     * sorting. IDs are made from the FileNode with the correct prefix.
     * 
     * @param node
     *            the FileNode to insert
     */
    public void insertInHashtable(FileNode node) {
        String fileOrDir = "FIL:";
        if (node.isDirectory()) {
            fileOrDir = "DIR:";
        }
        String idString = FileUtils.extractRelPath(this, node);
        String keyString = fileOrDir + idString;
        // A node whose key already exists replaces the earlier one, and Hashtable.put rejects a
        // null node.
        hashtable.put(keyString, node);
    }

    /**
     * Return whether or not this is in combinationMode.
     */
    public boolean isCombinationMode() {
        return combinationMode;
    }

    /**
     * Return whether nodes are explored in expansion.
     */
    public boolean isExploreOnExpansion() {
        return bExploreOnExpansion;
    }

    /**
     * Return whether file details are shown.
     */
    public boolean isShowDetails() {
        return bShowDetails;
    }

    /**
     * Overriden version of the superclass method. Paints each visible row with
     * the background, name and detail columns for its node.
     * 
     * g is the Graphics object in which the tree will be rendered
     */
    public void paintComponent(Graphics g) {
        Dimension size = getSize();
        Rectangle clipBounds = g.getClipBounds();

        Color bgColor = getBackground();
        if (null == bgColor) {
            bgColor = Color.white;
        }

        // Paint JTree background colour.
        Color normal = g.getColor();
        g.setColor(bgColor);
        // The clip area is filled first, because nothing else clears it on a non-opaque tree.
        g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        g.setColor(normal);

        int rowCount = getRowCount();
        // The y coordinates in JTree's coordinate system
        int topy = clipBounds.y;
        int bottomy = topy + clipBounds.height;
        int topRow = getClosestRowForLocation(0, topy);
        int bottomRow = getClosestRowForLocation(0, bottomy);

        // With no rows, only the superclass paints.
        if (rowCount == 0) {
            super.paintComponent(g);
            return;
        }

        // Adjust so we cover the rows visible in the current ViewPort
        if (topRow == -1) {
            // getClosestRowForLocation returns -1 when it finds no row, so the range falls back to
            // the first and last rows.
            topRow = 0;
        }
        if (bottomRow == -1) {
            bottomRow = rowCount - 1;
        }

        for (int row = topRow; row <= bottomRow; ++row) {
            Rectangle bounds = getRowBounds(row);
            if (bounds != null) {
                // Create a rectangle around the whole row, full size of JTree, not whole width of Viewport
                Rectangle rowRectangle = new Rectangle(0, bounds.y, size.width, bounds.height);
                // Rows that fall outside the clip are skipped.
                if (!rowRectangle.intersects(g.getClipBounds())) {
                    continue;
                }
                FileNode node = (FileNode)(getPathForRow(row)).getLastPathComponent();
                int status = node.getStatus();

                // ****** Paint the row background ******
                g.setColor(calcBackgroundColor(node));
                // Handle selected rows elsewhere
                g.fillRect(0, bounds.y, size.width, bounds.height);
                g.setColor(Color.black);

                int indent = NAME_INDENT;

                // ****** Paint the row name ******
                // Save the old font, set the new one
                Font f = g.getFont();
                g.setFont(calcTextFont(node));
                FontMetrics fm = g.getFontMetrics();
                int fontHeight = fm.getMaxDescent();
                // Is the row selected?
                boolean bSelected = isRowSelected(row);
                // Paint the name
                String nameString = getNameString(node);
                int nameWidth = fm.stringWidth(nameString);
                TreeColumn column = getColumn(0);
                // Clip everything so we don't over-write the date or size fields
                Rectangle oldClipBounds = g.getClipBounds();
                // The clip is first reset to the whole repaint area. It is then narrowed to the
                // name column in details mode, or to the full row otherwise.
                g.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
                if (bShowDetails) {
                    int fileNameSpace = column.width;
                    g.clipRect(0, bounds.y, fileNameSpace, bounds.height);
                } else {
                    g.clipRect(0, bounds.y, size.width, bounds.height);
                }

                if (bSelected) {
                    // Paint the rectangle around the selected name in the selected colour
                    g.setColor(backgroundSelectedColor);
                    // The selection fill extends 2 pixels on each side of the name, starting at
                    // bounds.x + 18 and nameWidth + 4 wide.
                    g.fillRect(bounds.x + indent - 2, bounds.y, nameWidth + 4, bounds.height);
                }
                // Set the colour according to whether it is selected or not
                g.setColor(calcTextColor(node, bSelected));

                // Paint the node name
                if (bShowDetails) {
                    // The available width is the name column less the row's x indent, so deeper
                    // rows are truncated sooner.
                    nameString = sizeStringToFit(nameString, column.width - bounds.x, NAME_INDENT, fm);
                }
                // The baseline sits 2 pixels plus the font's maximum descent above the row bottom.
                // fontHeight holds that descent, not the full height.
                g.drawString(nameString, bounds.x + indent, bounds.y + bounds.height - fontHeight - 2);

                // Restore the old clip
                g.setClip(oldClipBounds);
                g.setColor(Color.black);

                // Paint the date and size 

                int padding = 4;
                // The first column has been done, now the rest
                if (bShowDetails && getColumnCount() > 1) {
                    // Get the colour details that don't change within the row
                    Color textColor = calcTextColor(node, false);
                    // Need to move across to the right to match what's in the header
                    int x = column.width;
                    // Iterate across the columns
                    for (int j = 1; j < getColumnCount(); ++j) {
                        // Detail columns always use the unselected text colour, even on a selected
                        // row.
                        column = getColumn(j);
                        int width = column.width;
                        // Clip everything so we don't over-write the filename field
                        Rectangle oldClipBounds2 = g.getClipBounds();
                        g.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
                        // Each column is clipped to its own span, and x accumulates the widths.
                        // With widths 200, 120 and 80, the second and third columns start at 200
                        // and 320.
                        g.clipRect(x, bounds.y, width, bounds.height);
                        // Set the colour
                        g.setColor(textColor);
                        // Paint the date/size string
                        String str = "";
                        // Column names are matched exactly; any other name draws an empty string.
                        if (getColumn(j).name.equals("Modified")) {
                            str = getModifiedString(node);
                        } else if (getColumn(j).name.equals("Size")) {
                            str = getSizeString(node);
                        } else if (getColumn(j).name.equals("Modified2")) {
                            str = getModifiedString2(node);
                        } else if (getColumn(j).name.equals("Size2")) {
                            str = getSizeString2(node);
                        }
                        str = sizeStringToFit(str, width, padding, fm);
                        if (column.justification == 0) {
                            g.drawString(str, x + padding, bounds.y + bounds.height - fontHeight - 2);
                        } else {
                            // Any justification other than 0 is drawn right-justified.
                            g.drawString(str, x + rJustString(str, width, padding, fm), bounds.y + bounds.height - fontHeight - 2);
                        }
                        // Restore the old clip
                        g.setClip(oldClipBounds2);
                        g.setColor(Color.black);
                        // Onto the next column
                        x += column.width;
                    } // loop across all columns for a row
                } // if show details and if enough columns

                // Restore the old font
                g.setFont(f);
            }
            // Optimisation, as rows may be very tall
            if (bounds != null && bounds.y > size.height) {
                // Once a row starts below the component's height, the remaining rows are not
                // visited.
                break;
            }
        }
        // This is called last so that the JTree's own painting lies over the custom rows. Because
        // the tree is not opaque, that call does not erase them.
        super.paintComponent(g);
    }

    /**
     * Calculate the width which a string with the given length
     * would take right-justified in the given column.
     * 
     * @return int the width the string would take
     * 
     * @param s
     *            the String to consider
     * @param width
     *            the width of the column
     * @param indent
     *            the indent of the column
     * @param fm
     *            the FontMetrics to use
     */
    private int rJustString(String s, int width, int indent, FontMetrics fm) {
        // This is the left offset for right justification. A width of 120, padding of 4 and a
        // 60-pixel string give 56, which leaves 4 pixels on the right. Negative offsets clamp to
        // 0, so an over-long string is left-aligned.
        int strWidth = width - (indent + fm.stringWidth(s));
        if (strWidth > 0) {
            return strWidth;
        }
        return 0;
    }

    /**
     * Convenience method. Reset all of the columns.
     */
    public void removeAllColumns() {
        columns.removeAllElements();
    }

    /**
     * Accessor.
     */
    public void removeColumn(int i) {
        columns.removeElementAt(i);
    }

    /**
     * Convenience method. Resets the hash table to empty.
     */
    public void resetHashtable() {
        hashtable.clear();
    }

    /**
     * Accessor.
     */
    public void setBackgroundDeletedColor(Color color) {
        backgroundDeletedColor = color;
    }

    /**
     * Accessor.
     */
    public void setBackgroundDifferentColor(Color color) {
        backgroundDifferentColor = color;
        adjustColors();
    }

    /**
     * Accessor.
     */
    public void setBackgroundInsertedColor(Color color) {
        backgroundInsertedColor = color;
    }

    /**
     * Accessor.
     */
    public void setBackgroundMatchingColor(Color color) {
        backgroundMatchingColor = color;
    }

    /**
     * Accessor.
     */
    public void setBackgroundMissingColor(Color color) {
        backgroundMissingColor = color;
    }

    /**
     * Accessor.
     */
    public void setBackgroundSelectedColor(Color color) {
        backgroundSelectedColor = color;
    }

    /**
     * Accessor.
     */
    public void setBackgroundUnknownColor(Color color) {
        backgroundUnknownColor = color;
    }

    /**
     * Set combinationMode.
     */
    public void setCombinationMode(boolean combinationMode) {
        // The derived missing colours and fonts are not recomputed here. They change only at the
        // next setStyleColors or setStyleFonts.
        this.combinationMode = combinationMode;
    }

    /**
     * Accessor.
     */
    public void setDeletedColor(Color color) {
        deletedColor = color;
    }

    /**
     * Accessor.
     */
    public void setDifferentColor(Color color) {
        differentColor = color;
        adjustColors();
    }

    /**
     * Set whether files and directores can be explored by clicking on them, or
     * opened by double clicking on them.
     */
    public void setExploreOnExpansion(boolean bExploreOnExpansion) {
        this.bExploreOnExpansion = bExploreOnExpansion;
    }

    /**
     * Accessor.
     */
    public void setInsertedColor(Color color) {
        insertedColor = color;
    }

    /**
     * Accessor.
     */
    public void setMatchingColor(Color color) {
        matchingColor = color;
    }

    /**
     * Accessor.
     */
    public void setMissingColor(Color color) {
        missingColor = color;
    }

    /**
     * Accessor.
     */
    public void setSelectedColor(Color color) {
        selectedColor = color;
    }

    /**
     * Set whether to show file details.
     */
    public void setShowDetails(boolean bShowDetails) {
        // The new value is used at the next getPreferredSize and paintComponent.
        this.bShowDetails = bShowDetails;
    }

    /**
     * Accessor.
     */
    public void setStyleColors(StyleColors pridaNorColors) {
        matchingColor = pridaNorColors.matchingText;
        backgroundMatchingColor = pridaNorColors.matchingBackground;
        insertedColor = pridaNorColors.insertedText;
        backgroundInsertedColor = pridaNorColors.insertedBackground;
        deletedColor = pridaNorColors.deletedText;
        backgroundDeletedColor = pridaNorColors.deletedBackground;
        differentColor = pridaNorColors.changedText;
        backgroundDifferentColor = pridaNorColors.changedBackground;
        selectedColor = pridaNorColors.selectedText;
        backgroundSelectedColor = pridaNorColors.selectedBackground;
        missingColor = pridaNorColors.missingText;
        backgroundMissingColor = pridaNorColors.missingBackground;
        unknownColor = pridaNorColors.unknownText;
        backgroundUnknownColor = pridaNorColors.unknownBackground;
        onlyColor = pridaNorColors.onlyText;
        backgroundOnlyColor = pridaNorColors.onlyBackground;
        // This re-derives the only, wet and missing colours from the values just assigned, so
        // every assignment above must come first.
        adjustColors();
    }

    /**
     * Accessor.
     */
    public void setStyleFonts(StyleFonts pridaNorFonts) {
        matchingFont = pridaNorFonts.matchingFont;
        insertedFont = pridaNorFonts.insertedFont;
        deletedFont = pridaNorFonts.deletedFont;
        differentFont = pridaNorFonts.changedFont;
        missingFont = pridaNorFonts.missingFont;
        unknownFont = pridaNorFonts.unknownFont;
        // This re-derives the only, wet different and missing fonts from the values just assigned.
        adjustFonts();
    }

    /**
     * Accessor.
     */
    public void setUnknownColor(Color color) {
        unknownColor = color;
    }

    /**
     * Check whether a given String can fit into a figure space when
     * left justified, if not then replace the tail of the String with
     * "..."
     */
    private String sizeStringToFit(String s, int w, int indent, FontMetrics fm) {
        // A string fits only when it is strictly narrower than w after the indent.
        if (indent + fm.stringWidth(s) < w) {
            // It all fits, so return the string
            return s;
        } else {
            s += "...";
        }
        // Look for the string which does fit
        while (s.length() > 3) {
            if (indent + fm.stringWidth(s) > w) {
                // This drops the three dots plus one more character and then puts the dots back.
                // For example, "abcdef..." becomes "abcde...", so each pass shortens the text by
                // one character.
                s = s.substring(0, s.length() - 1 - 3);
                s += "...";
            } else {
                return s;
            }
        }
        // Once only "..." is left it is returned, even if it is still wider than w.
        return s;
    }

    /**
     * This method is called by Swing when the user changes LookAndFeel. It
     * is called before paint is called for the panel.
     */
    public void updateUI() {
        super.updateUI();
        // All TreeCellRenderers must change row height, as the Font has changed
        int newHeight = calcMaxRowHeight();
        if (newHeight == 0) { // called too early
            // Before any fonts are set, the component's own font sets the row height.
            newHeight = getFontMetrics(getFont()).getHeight();
        }
        // This adds 4 pixels of padding, so a 16-pixel font gives 20-pixel rows. paintComponent
        // draws its text 2 pixels above the bottom of this margin.
        setRowHeight(newHeight + 4);
    }
    /** Name of the cipher the trees' file nodes are read with; null until set. */
    private static String cipherKey;

    public static void setCipherKey(String newCipherKey) {
        cipherKey = newCipherKey;
    }

    public static String getCipherKey() {
        return cipherKey;
    }
} // public class ExpTree
