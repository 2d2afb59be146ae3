package pridanor.ecore;

import de.schlichtherle.io.File;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of FileNode rows, coloured by status, that can also display extra
 * detail columns.
 */
public class ExpTree extends JTree {

  /** The indentation to put directly above a node name. */
  public static final int NAME_INDENT = 20;

  /** Whether or not the GUI has been initialized. */
  private boolean initialized = false;

  /** Whether to show the detail columns, or just the names. */
  private boolean showDetails = false;

  /** Whether to explore a directory on expansion. */
  private boolean exploreOnExpansion;

  /** The font for matching rows. */
  private Font matchingFont;

  /** The font for inserted rows. */
  private Font insertedFont;

  /** The font for deleted rows. */
  private Font deletedFont;

  /** The font for changed rows. */
  private Font changedFont;

  /** The font for changed rows that is actually used. */
  private Font changedRowFont;

  /** The font used in the missing row of a two-way diff. */
  private Font missingRowFont;

  /** The font for unknown rows. */
  private Font unknownFont;

  /** The font for "only" rows that is actually used. */
  private Font onlyRowFont;

  /** The background color for matching rows. */
  private Color matchingBackground;

  /** The text color for matching rows. */
  private Color matchingText;

  /** The background color for inserted rows. */
  private Color insertedBackground;

  /** The text color for inserted rows. */
  private Color insertedText;

  /** The background color for deleted rows. */
  private Color deletedBackground;

  /** The text color for deleted rows. */
  private Color deletedText;

  /** The background color for changed rows. */
  private Color changedBackground;

  /** The background color for changed rows that is actually used. */
  private Color changedRowBackground;

  /** The text color for changed rows. */
  private Color changedText;

  /** The text color for changed rows that is actually used. */
  private Color changedRowText;

  /** The background color for selected rows. */
  private Color selectedBackground;

  /** The text color for selected rows. */
  private Color selectedText;

  /** The background color for missing rows. */
  private Color missingBackground;

  /** The text color for missing rows. */
  private Color missingText;

  /** The background color for unknown rows. */
  private Color unknownBackground;

  /** The text color for unknown rows. */
  private Color unknownText;

  /** The background color for "only" rows that is actually used. */
  private Color onlyBackground;

  /** The text color for "only" rows that is actually used. */
  private Color onlyText;

  /** Vector of TreeColumn objects. */
  private Vector columns;

  /** Whether to operate in two-way diff mode. */
  private boolean combinationMode = false;

  /** The table of FileNode objects, keyed by a prefix and the relative path. */
  private Hashtable nodeTable;

  private Dimension cachedPreferredSize = null;

  public void setShowDetails(boolean b) {
    showDetails = b;
  }

  public boolean isShowDetails() {
    return showDetails;
  }

  public void setCombinationMode(boolean b) {
    combinationMode = b;
  }

  public boolean isCombinationMode() {
    return combinationMode;
  }

  public void setExploreOnExpansion(boolean b) {
    exploreOnExpansion = b;
  }

  public boolean isExploreOnExpansion() {
    return exploreOnExpansion;
  }

  public void setBackgroundMatchingColor(Color c) {
    matchingBackground = c;
  }

  public Color getBackgroundMatchingColor() {
    return matchingBackground;
  }

  public void setMatchingColor(Color c) {
    matchingText = c;
  }

  public Color getMatchingColor() {
    return matchingText;
  }

  public void setBackgroundInsertedColor(Color c) {
    insertedBackground = c;
  }

  public Color getBackgroundInsertedColor() {
    return insertedBackground;
  }

  public void setInsertedColor(Color c) {
    insertedText = c;
  }

  public Color getInsertedColor() {
    return insertedText;
  }

  public void setBackgroundDeletedColor(Color c) {
    deletedBackground = c;
  }

  public Color getBackgroundDeletedColor() {
    return deletedBackground;
  }

  public void setDeletedColor(Color c) {
    deletedText = c;
  }

  public Color getDeletedColor() {
    return deletedText;
  }

  public void setBackgroundDifferentColor(Color c) {
    changedBackground = c;
    initColorDefaults();
  }

  public Color getBackgroundDifferentColor() {
    return changedBackground;
  }

  public void setDifferentColor(Color c) {
    changedText = c;
    initColorDefaults();
  }

  public Color getDifferentColor() {
    return changedText;
  }

  public void setBackgroundSelectedColor(Color c) {
    selectedBackground = c;
  }

  public Color getBackgroundSelectedColor() {
    return selectedBackground;
  }

  public void setSelectedColor(Color c) {
    selectedText = c;
  }

  public Color getSelectedColor() {
    return selectedText;
  }

  public void setBackgroundMissingColor(Color c) {
    missingBackground = c;
  }

  public Color getBackgroundMissingColor() {
    return missingBackground;
  }

  public void setMissingColor(Color c) {
    missingText = c;
  }

  public Color getMissingColor() {
    return missingText;
  }

  public void setBackgroundUnknownColor(Color c) {
    unknownBackground = c;
  }

  public Color getBackgroundUnknownColor() {
    return unknownBackground;
  }

  public void setUnknownColor(Color c) {
    unknownText = c;
  }

  public Color getUnknownColor() {
    return unknownText;
  }

  /**
   * Constructs an ExpTree using data from the specified TreeModel.
   */
  public ExpTree(DefaultTreeModel model, Hashtable nodeTable, boolean showDetails,
      String loc) {
    super(model);

    // Set default tree column colors etc
    exploreOnExpansion = true;
    matchingBackground = Color.white;
    matchingText = Color.black;
    insertedBackground = new Color(204, 255, 204);
    insertedText = Color.black;
    deletedBackground = new Color(255, 204, 204);
    deletedText = Color.black;
    changedBackground = new Color(153, 153, 255);
    changedRowBackground = null;
    changedText = null;
    changedRowText = null;
    selectedBackground = new Color(0, 0, 153);
    selectedText = Color.white;
    missingBackground = new Color(225, 225, 225);
    missingText = new Color(225, 225, 225);
    unknownBackground = new Color(255, 255, 204);
    unknownText = Color.black;
    onlyBackground = null;
    onlyText = null;

    // Instantiate parameters
    this.showDetails = showDetails;
    this.setName(loc);
    setOpaque(false);
    columns = new Vector();
    this.nodeTable = nodeTable;

    initColorDefaults();

    // Set the fonts
    StyleFonts styleFonts = new StyleFonts(decodeString(9142, 15838));
    setStyleFonts(styleFonts);

    new Properties(System.getProperties()).getProperty(decodeString(9121, -806));

    initialized = true;
  }

  /**
   * Constructs an ExpTree using data from the specified TreeModel.
   */
  public ExpTree(DefaultTreeModel model, Hashtable nodeTable, boolean showDetails,
      String loc, boolean combinationMode) {
    super(model);

    // Set default tree column colors etc
    exploreOnExpansion = true;
    matchingBackground = Color.white;
    matchingText = Color.black;
    insertedBackground = new Color(204, 255, 204);
    insertedText = Color.black;
    deletedBackground = new Color(255, 204, 204);
    deletedText = Color.black;
    changedBackground = new Color(153, 153, 255);
    changedRowBackground = null;
    changedText = null;
    changedRowText = null;
    selectedBackground = new Color(0, 0, 153);
    selectedText = Color.white;
    missingBackground = new Color(225, 225, 225);
    missingText = new Color(225, 225, 225);
    unknownBackground = new Color(255, 255, 204);
    unknownText = Color.black;
    onlyBackground = null;
    onlyText = null;
    cachedPreferredSize = null;

    // Instantiate parameters
    this.showDetails = showDetails;
    this.setName(loc);
    this.combinationMode = combinationMode;
    setOpaque(false);
    columns = new Vector();
    this.nodeTable = nodeTable;

    initColorDefaults();

    // Set the fonts
    StyleFonts styleFonts = new StyleFonts(decodeString(9151, -4329));
    setStyleFonts(styleFonts);

    new Properties(System.getProperties()).getProperty(decodeString(9122, 24518));

    initialized = true;
  }

  public void setStyleColors(StyleColors styleColors) {
    matchingText = styleColors.matchingText;
    matchingBackground = styleColors.matchingBackground;
    insertedText = styleColors.insertedText;
    insertedBackground = styleColors.insertedBackground;
    deletedText = styleColors.deletedText;
    deletedBackground = styleColors.deletedBackground;
    changedText = styleColors.changedText;
    changedBackground = styleColors.changedBackground;
    selectedText = styleColors.selectedText;
    selectedBackground = styleColors.selectedBackground;
    missingText = styleColors.missingText;
    missingBackground = styleColors.missingBackground;
    unknownText = styleColors.unknownText;
    unknownBackground = styleColors.unknownBackground;
    onlyText = styleColors.onlyText;
    onlyBackground = styleColors.onlyBackground;
    initColorDefaults();
  }

  public void setStyleFonts(StyleFonts styleFonts) {
    matchingFont = styleFonts.matchingFont;
    insertedFont = styleFonts.insertedFont;
    deletedFont = styleFonts.deletedFont;
    changedFont = styleFonts.changedFont;
    missingRowFont = styleFonts.missingFont;
    unknownFont = styleFonts.unknownFont;
    refreshFontAssignments();
  }

  /**
   * Assigns certain fonts for specific types of rows that are not used when
   * drawing the row for each status.
   */
  private void refreshFontAssignments() {
    if (!this.getName().equals(decodeString(9143, -27938))) {
      onlyRowFont = insertedFont;
    } else {
      onlyRowFont = deletedFont;
    }
    changedRowFont = changedFont;

    if (changedRowFont == null) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        changedRowFont = insertedFont;
      } else {
        changedRowFont = deletedFont;
      }
    }

    if (combinationMode) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        missingRowFont = deletedFont;
      } else {
        missingRowFont = insertedFont;
      }
    }
  }

  /**
   * Return the preferred size of the displayed tree.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();

    if (showDetails) {
      // Get full width of all columns.
      int fullColumnWidth = 0;
      for (int i = 0; i < getColumnCount(); i++) {
        fullColumnWidth += getColumn(i).width;
      }
      d.width = fullColumnWidth;
    } else {
      // Otherwise use the widest of the visible rows
      Rectangle bounds = getVisibleRect();
      double treePanePosition = getLocation().getY();
      int top = 0 - (int) treePanePosition;
      int bottom = top + bounds.height;
      int startRow = getClosestRowForLocation(0, top);
      int endRow = getClosestRowForLocation(0, bottom);

      int width = 0;
      for (int i = startRow; i <= endRow; i++) {
        int w = getRowWidth(i);
        if (w > width) {
          width = w;
        }
      }
      d.width = width;
    }

    if (cachedPreferredSize == null) {
      cachedPreferredSize = d;
    }
    if (d.width == 0) {
      // Fall back to the previously returned size
      d = cachedPreferredSize;
    }
    cachedPreferredSize = d;

    return d;
  }

  /**
   * Get the width of the file name at the specified row.
   */
  private int getRowWidth(int row) {
    TreePath path = getPathForRow(row);
    if (path == null) {
      return 0;
    }
    FileNode node = (FileNode) path.getLastPathComponent();
    if (node == null) {
      return 0;
    }
    String name = getNameString(node);
    if (name == null) {
      return 0;
    }
    Font font = getRowFont(node);
    if (font == null) {
      return 0;
    }
    FontMetrics fm = getFontMetrics(font);
    if (fm == null) {
      return 0;
    }
    int pixelLength = fm.stringWidth(name);
    Rectangle bounds = getRowBounds(row);
    if (bounds == null) {
      return 0;
    }
    return bounds.x + ExpTree.NAME_INDENT + pixelLength;
  }

  private int getMaxFontHeight() {
    int max = 0;

    if (matchingFont == null) {
      return max;
    }

    int height = getFontMetrics(matchingFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(insertedFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(deletedFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(changedRowFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(missingRowFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(unknownFont).getHeight();
    if (height > max) {
      max = height;
    }
    height = getFontMetrics(onlyRowFont).getHeight();
    if (height > max) {
      max = height;
    }
    return max;
  }

  private void initColorDefaults() {
    if (onlyBackground == null) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        onlyBackground = insertedBackground;
      } else {
        onlyBackground = deletedBackground;
      }
    }
    if (onlyText == null) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        onlyText = insertedText;
      } else {
        onlyText = deletedText;
      }
    }

    changedRowBackground = changedBackground;

    if (changedRowBackground == null) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        changedRowBackground = insertedBackground;
      } else {
        changedRowBackground = deletedBackground;
      }
    }

    changedRowText = changedText;

    if (changedRowText == null) {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        changedRowText = insertedText;
      } else {
        changedRowText = deletedText;
      }
    }

    if (!combinationMode) {
      if (missingBackground == null) {
        missingBackground = new Color(225, 225, 225); // Gray
      }

      if (missingText == null) {
        missingText = missingBackground;
      }
    } else {
      if (!this.getName().equals(decodeString(9136, -13598))) {
        missingBackground = deletedBackground;
        missingText = deletedText;
      } else {
        missingBackground = insertedBackground;
        missingText = insertedText;
      }
    }

    if (unknownBackground == null) {
        unknownBackground = new Color(255, 255, 204); // Pale yellow
    }
    if (unknownText == null) {
      unknownText = Color.black;
    }
  }

  /**
   * Returns the superclass's unit increment.
   * 
   * @param visibleRect the visible rectangle
   * @param orientation the orientation; must be VERTICAL or HORIZONTAL
   * @param direction the direction; negative means up, positive means down
   */
  @Override
  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
    return super.getScrollableUnitIncrement(visibleRect, orientation, direction);
  }

  /**
   * Updates the ExpTree's user interface: Uses getMaxFontHeight to make sure
   * the tree is big enough for the node name, falling back to the default font
   * if no fonts are set yet.
   */
  @Override
  public void updateUI() {
    if (UIManager.getLookAndFeel().getName().startsWith(decodeString(9147, -29890))) {
      return;
    }
    super.updateUI();
    int maxHeight = getMaxFontHeight();
    if (maxHeight == 0) {
      maxHeight = getFontMetrics(getFont()).getHeight();
    }
    setRowHeight(maxHeight + 4);
  }

  /**
   * Return the row number corresponding to a click in the node name. This is in
   * JTree coordinates, which might have been scrolled so that they are no
   * longer equal to absolute screen coordinates. If the mouse is just below the
   * bottom node in the JTree, in the region where the row horizontal stripes
   * are painted, then -1 is returned.
   * 
   * @param x the x coordinate of the click
   * @param y the y coordinate of the click
   * @return the row whose name was hit, or -1
   */
  public int getRowForLocationNameHit(int x, int y) {
    getRowForLocation(x, y);
    int closestRow = getClosestRowForLocation(x, y);
    int rowCount = getRowCount();
    Rectangle bounds = getRowBounds(closestRow);
    if (bounds == null) {
      return -1;
    }
    if (closestRow == rowCount - 1 && y > (bounds.y + bounds.height)) {
      return -1;
    }
    TreePath path = getPathForRow(closestRow);
    if (path == null) {
      return -1;
    }
    FileNode node = (FileNode) path.getLastPathComponent();
    if (node == null) {
      return -1;
    }
    String name = getNameString(node);
    if (name == null) {
      return -1;
    }
    int pixelLength = name.length() * 10;
    Font font = getRowFont(node);
    if (font == null) {
      return -1;
    }
    FontMetrics fm = getFontMetrics(font);
    if (fm == null) {
      return -1;
    }
    pixelLength = fm.stringWidth(name);
    if (bounds.x < x) {
      if ((bounds.x + ExpTree.NAME_INDENT + pixelLength) > x) {
        return closestRow;
      }
    }
    return -1;
  }

  /**
   * Paint the rows of this ExpTree. Once the tree is initialized, painting is
   * done by paintAComponent.
   *
   * @param g The Graphics object with which to paint this component.
   */
  @Override
  public void paintComponent(Graphics g) {
    if (initialized) {
      paintAComponent(g);
      return;
    } else {
      // First paint the background
      Dimension d = getSize();
      Rectangle clipRect = g.getClipBounds();
      Color currentColor = getBackground();
      if (currentColor == null) {
        currentColor = Color.white;
      }
      Color oldColor = g.getColor();
      g.setColor(currentColor);
      g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
      // Change back to the correct color
      g.setColor(oldColor);

      // Get the row count.
      int rowCount = getRowCount();
      // Get the first and last rows to paint.
      int firstRow = getClosestRowForLocation(0, clipRect.y);
      int lastRow = getClosestRowForLocation(0, clipRect.y + clipRect.height);
      // If there are no rows, let the superclass paint and return
      if (rowCount == 0) {
        super.paintComponent(g);
        return;
      }

      // If the first and last rows could not be determined,
      // then assume that they are the first and last of the panel
      if (firstRow == -1) {
        firstRow = 0;
      }
      if (lastRow == -1) {
        lastRow = rowCount - 1;
      }

      // Paint the visible rows appropriately
      int row;
      for (row = firstRow; row <= lastRow; row++) {
        Rectangle rowRect = getRowBounds(row);
        if (rowRect == null) {
          continue;
        }
        paintRow: {
          // Only paint this row if it needs to be painted,
          // i.e. if it is visible. The search for maxwidth
          // takes place in getPreferredSize
          if (!new Rectangle(0, rowRect.y, d.width, rowRect.height).intersects(g.getClipBounds())) {
            break paintRow;
          }

          TreePath path = getPathForRow(row);
          if (path == null) {
            break paintRow;
          }
          FileNode node = (FileNode) path.getLastPathComponent();
          node.getStatus();

          // Set the background color for the row's status
          g.setColor(getRowBackground(node));
          g.fillRect(0, rowRect.y, d.width, rowRect.height);
          // Now set it to black for the text, but this will be changed
          // later if there are multiple columns to display colors for
          // the data in them.
          g.setColor(Color.black);

          // Paint the text for the name of the directory or file
          int indent = NAME_INDENT;

          // Set the font
          Font currentFont = g.getFont();
          Font rowFont = getRowFont(node);
          g.setFont(rowFont);
          FontMetrics fm = g.getFontMetrics();
          int dh = fm.getMaxDescent();

          // Paint any selected row(s) in a different color
          boolean rowIsSelected = isRowSelected(row);
          String name = getNameString(node);
          int selectedWidth = fm.stringWidth(name);
          // Get the width of the first column
          int rowWidth = getColumn(0).width;

          // Save the current clip rectangle and set a new one
          Rectangle oldClip = g.getClipBounds();
          g.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);

          if (showDetails) {
            g.clipRect(0, rowRect.y, rowWidth, rowRect.height);
          } else {
            g.clipRect(0, rowRect.y, d.width, rowRect.height);
          }

          if (rowIsSelected) {
            g.setColor(selectedBackground);
            g.fillRect(rowRect.x + indent - 2, rowRect.y, selectedWidth + 4, rowRect.height);
          }
          g.setColor(getRowForeground(node, rowIsSelected));
          // Don't truncate the name unless details are showing
          String displayNameString = name;
          if (showDetails) {
            displayNameString = truncateText(name, rowWidth - rowRect.x, indent, fm);
            if (displayNameString.endsWith(decodeString(9124, -9039))) {
              node.setTruncated(true);
            } else {
              node.setTruncated(false);
              displayNameString = name; // Put back the original
            }
          }

          g.drawString(displayNameString, rowRect.x + indent, rowRect.y + rowRect.height - dh - 2);

          // Restore the clip region
          g.setClip(oldClip);
          g.setColor(Color.black);

          // Paint the remaining columns
          int leftMargin = 4;

          // Paint the text for all columns if details are to be shown
          if (showDetails && getColumnCount() > 1) {
            Color rowForegroundColor = getRowForeground(node, false);
            // Get the left-most extent of the first column
            int leftX = getColumn(0).width;

            // Paint all of the visible columns
            for (int i = 1; i < getColumnCount(); i++) {
              String text = "";
              int columnWidth = getColumn(i).width;

              // Save the current clip rectangle and set a new one
              oldClip = g.getClipBounds();
              g.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
              g.clipRect(leftX, rowRect.y, columnWidth, rowRect.height);

              // Set the color
              g.setColor(rowForegroundColor);
              // Get the text for each column for this row
              if (getColumn(i).name.equals(decodeString(9146, -10143))) {
                text = getModifiedString(node);
              } else if (getColumn(i).name.equals(decodeString(9149, 5185))) {
                text = getSizeString(node);
              } else if (getColumn(i).name.equals(decodeString(9145, 2820))) {
                text = getModifiedString2(node);
              } else if (getColumn(i).name.equals(decodeString(9123, 26389))) {
                text = getSizeString2(node);
              }
              text = truncateText(text, columnWidth, leftMargin, fm);
              // Justification 0 draws from the left margin, anything else is right-aligned
              if (getColumn(i).justification == 0) {
                g.drawString(text, leftX + leftMargin, rowRect.y + rowRect.height - dh - 2);
              } else {
                int xOffset = getRightAlignOffset(text, columnWidth, leftMargin, fm);
                g.drawString(text, leftX + xOffset, rowRect.y + rowRect.height - dh - 2);
              }

              // Restore the old clip rectangle
              g.setClip(oldClip);
              g.setColor(Color.black);
              leftX += getColumn(i).width;
            }
          }
          // Restore the old font
          g.setFont(currentFont);
        }
        // Stop once the rows are below the component
        if (rowRect.y > d.height) {
          break;
        }
      }
      super.paintComponent(g);
    }
  }

  public void paintAComponent(Graphics g) {
    // Turn on anti-aliasing.
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Dimension d = getSize();
    Rectangle clipRect = g2.getClipBounds();
    Color currentColor = getBackground();
    if (currentColor == null) {
      currentColor = Color.white;
    }
    Color oldColor = g2.getColor();
    g2.setColor(currentColor);
    g2.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
    // Change back to the correct color
    g2.setColor(oldColor);

    // Get the row count.
    int rowCount = getRowCount();
    // Get the first and last rows to paint.
    int firstRow = getClosestRowForLocation(0, clipRect.y);
    int lastRow = getClosestRowForLocation(0, clipRect.y + clipRect.height);
    // If there are no rows, let the superclass paint and return
    if (rowCount == 0) {
      super.paintComponent(g);
      return;
    }

    // If the first and last rows could not be determined,
    // then assume that they are the first and last of the panel
    if (firstRow == -1) {
      firstRow = 0;
    }
    if (lastRow == -1) {
      lastRow = rowCount - 1;
    }

    // Paint the visible rows appropriately
    int row;
    for (row = firstRow; row <= lastRow; row++) {
      Rectangle rowRect = getRowBounds(row);
      if (rowRect == null) {
        continue;
      }
      paintRow: {
        // Only paint this row if it needs to be painted,
        // i.e. if it is visible. The search for maxwidth
        // takes place in getPreferredSize
        if (!new Rectangle(0, rowRect.y, d.width, rowRect.height).intersects(g2.getClipBounds())) {
          break paintRow;
        }

        TreePath path = getPathForRow(row);
        if (path == null) {
          break paintRow;
        }
        FileNode node = (FileNode) path.getLastPathComponent();
        node.getStatus();

        // Set the background color for the row's status
        g2.setColor(getRowBackground(node));
        g2.fillRect(clipRect.x, rowRect.y, clipRect.width, rowRect.height);
        // Now set it to black for the text, but this will be changed
        // later if there are multiple columns to display colors for
        // the data in them.
        g2.setColor(Color.black);

        // Paint the text for the name of the directory or file
        int indent = NAME_INDENT;

        // Set the font

        Font currentFont = g2.getFont();
        Font rowFont = getRowFont(node);
        g2.setFont(rowFont);
        FontMetrics fm = g2.getFontMetrics();
        int dh = fm.getMaxDescent();

        // Paint any selected row(s) in a different color
        boolean rowIsSelected = isRowSelected(row);
        String name = getNameString(node);
        int selectedWidth = fm.stringWidth(name);

        // Get the width of the first column
        int rowWidth = getColumn(0).width;

        // Save the current clip rectangle and set a new one

        Rectangle oldClip = g2.getClipBounds();
        g2.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
        if (showDetails) {
          g2.clipRect(0, rowRect.y, rowWidth, rowRect.height);
        } else {
          g2.clipRect(0, rowRect.y, d.width, rowRect.height);
        }
        if (rowIsSelected) {
          g2.setColor(selectedBackground);
          g2.fillRect(rowRect.x + indent - 2, rowRect.y, selectedWidth + 4, rowRect.height);
        }
        g2.setColor(getRowForeground(node, rowIsSelected));

        // Don't truncate the name unless details are showing

        String displayNameString = name;
        if (showDetails) {
          displayNameString = truncateText(name, rowWidth - rowRect.x, indent, fm);
          if (displayNameString.endsWith(decodeString(9150, -23543))) {
            node.setTruncated(true);
          } else {
            node.setTruncated(false);

            // Put back the original
            displayNameString = name; 
          }
        }

        g2.drawString(displayNameString, rowRect.x + indent, rowRect.y + rowRect.height - dh - 2);
        // Restore the clip region
        g2.setClip(oldClip);
        g2.setColor(Color.black);
        // Paint the remaining columns
        int leftMargin = 4;
        // Paint the text for all columns if details are to be shown
        if (showDetails && getColumnCount() > 1) {
          Color rowForegroundColor = getRowForeground(node, false);
          // Get the left-most extent of the first column
          int leftX = getColumn(0).width;
          // Paint all of the visible columns
          for (int i = 1; i < getColumnCount(); i++) {
            String text = "";
            int columnWidth = getColumn(i).width;

            // Save the current clip rectangle and set a new one
            oldClip = g2.getClipBounds();
            g2.setClip(clipRect.x, clipRect.y, clipRect.width, clipRect.height);
            g2.clipRect(leftX, rowRect.y, columnWidth, rowRect.height);
            // Set the color
            g2.setColor(rowForegroundColor);
            // Get the text for each column for this row
            if (getColumn(i).name.equals(decodeString(9125, 10687))) {
              text = getModifiedString(node);
            } else if (getColumn(i).name.equals(decodeString(9140, -29757))) {
              text = getSizeString(node);
            } else if (getColumn(i).name.equals(decodeString(9127, 16748))) {
              text = getModifiedString2(node);
            } else if (getColumn(i).name.equals(decodeString(9144, -21508))) {
              text = getSizeString2(node);
            }
            text = truncateText(text, columnWidth, leftMargin, fm);
            // Justification 0 draws from the left margin, anything else is right-aligned
            if (getColumn(i).justification == 0) {
              g2.drawString(text, leftX + leftMargin, rowRect.y + rowRect.height - dh - 2);
            } else {
              int xOffset = getRightAlignOffset(text, columnWidth, leftMargin, fm);
              g2.drawString(text, leftX + xOffset, rowRect.y + rowRect.height - dh - 2);
            }
            // Restore the old clip rectangle
            g2.setClip(oldClip);
            g2.setColor(Color.black);
            leftX += getColumn(i).width;
          }
        }
        // Restore the old font
        g2.setFont(currentFont);
      }
      // Stop once the rows are below the component
      if (rowRect.y > d.height) {
        break;
      }
    }

    // The superclass paints the rows unselected (their selection is painted above) through an
    // empty selection model, so the tree's selection is not changed and fires no events
    TreeSelectionModel selection = selectionModel;
    selectionModel = new DefaultTreeSelectionModel();
    super.paintComponent(g);
    selectionModel = selection;
  }

  /**
   * Get the background color for a node row.
   */
  private Color getRowBackground(FileNode node) {
    // Status 4 is matching, 3 different, 5 missing, 0 unknown and 6 only
    Color color = unknownBackground;
    int status = node.getStatus();
    if (status == 4) {
      color = matchingBackground;
    }
    if (status == 3) {
      color = changedRowBackground;
    }
    if (status == 5) {
      color = missingBackground;
    }
    if (status == 0) {
      color = unknownBackground;
    }
    if (status == 6) {
      color = onlyBackground;
    }
    return color;
  }

  /**
   * Get the foreground color for a node row.
   */
  private Color getRowForeground(FileNode node, boolean rowIsSelected) {
    Color color;
    if (rowIsSelected) {
      int status = node.getStatus();
      if (status == 5 && !combinationMode) {
        color = selectedBackground;
      } else {
        color = selectedText;
      }
      return color;
    }

    color = unknownText;
    int status = node.getStatus();
    if (status == 4) {
      color = matchingText;
    }
    if (status == 3) {
      color = changedRowText;
    }
    if (status == 5) {
	    color = missingText;
    }
    if (status == 0) {
      color = unknownText;
    }
    if (status == 6) {
      color = onlyText;
    }
    return color;
  }

  /**
   * Get the font for a node row.
   */
  private Font getRowFont(FileNode node) {
    Font font = unknownFont;

    int status = node.getStatus();
    if (status == 4) {
      font = matchingFont;
    }
    if (status == 3) {
      font = changedRowFont;
    }
    if (status == 5) {
	    font = missingRowFont;
    }
    if (status == 0) {
      font = unknownFont;
    }
    if (status == 6) {
      font = onlyRowFont;
    }
    return font;
  }

  /**
   * Find how much to indent to create the effect of right-justification.
   */
  private int getRightAlignOffset(String text, int columnWidth, int leftMargin, FontMetrics fm) {
    int xOffset = columnWidth - (leftMargin + fm.stringWidth(text));
    if (xOffset > 0) {
      return xOffset;
    } else {
      return 0;
    }
  }

  /**
   * Truncate the given text if it is too wide.
   */
  private String truncateText(String text, int availableWidth, int indent, FontMetrics fm) {
    if (indent + fm.stringWidth(text) < availableWidth) {
      return text;
    }
    String newText = text + decodeString(9124, -9039);
    while (newText.length() > 3 && (indent + fm.stringWidth(newText) > availableWidth)) {
      newText = newText.substring(0, newText.length() - 1 - 3) + decodeString(9124, -9039);
    }
    return newText;
  }

  /**
   * Return a String representing the name of the file.
   */
  protected String getNameString(FileNode node) {
    // Use the name from the File object
    String text = node.getFile().getName();
    return text;
  }

  /**
   * Return a String representing the modification date of the file.
   */
  protected String getModifiedString(FileNode node) {
    if (node.getStatus() == 5) {
      return "";
    }

    DateFormat df = new SimpleDateFormat(decodeString(9141, -21686));

    // If the FileNode has a modifiedString String, use that.
    String text = node.getModifiedString();
    if (text.equals("")) {
      File f = node.getFile();
      // Otherwise, use the File object
      if (f.lastModified() != 0) {
        Date modifiedDate = new Date(f.lastModified());
        text = df.format(modifiedDate);
      } else {
        text = "";
      }
    }
    return text;
  }

  /**
   * Return the node's second modification string.
   */
  protected String getModifiedString2(FileNode node) {
    return node.getModifiedString2();
  }

  /**
   * Return a String representing the size of the file.
   */
  protected String getSizeString(FileNode node) {
    if (node.isDirectory()) {
      return "";
    }

    if (node.getStatus() == 5) {
      return "";
    }

    DecimalFormat f = new DecimalFormat(decodeString(9126, 31459));

    String text = node.getSizeString();
    if (text.equals("")) {
      // Use the File object
      text = f.format(node.getFile().length());
    }
    return text;
  }

  /**
   * Return the node's second size string.
   */
  protected String getSizeString2(FileNode node) {
    if (node.isDirectory()) {
      return "";
    }
    return node.getSizeString2();
  }

  /**
   * Adds a new TreeColumn to this ExpTree.
   */
  public void addColumn(TreeColumn column) {
    columns.addElement(column);
  }

  /**
   * Returns the TreeColumn at the specified index.
   */
  public TreeColumn getColumn(int index) {
    return (TreeColumn) columns.elementAt(index);
  }

  /**
   * Removes the TreeColumn at the specified index.
   */
  public void removeColumn(int index) {
    columns.removeElementAt(index);
  }

  /**
   * Removes all TreeColumns which were added previously.
   */
  public void removeAllColumns() {
    columns.removeAllElements();
  }

  /**
   * Returns the number of TreeColumns.
   */
  public int getColumnCount() {
    return columns.size();
  }

  // /////////////////////////////////////////////////////
  // Methods for interacting with the hashtable of nodes
  // /////////////////////////////////////////////////////
  /**
   * Insert a FileNode in the hashtable of nodes, using the relative path as the
   * unique key.
   */
  public void insertInHashtable(FileNode node) {
    // Directories and files get different key prefixes
    String prefix = decodeString(9138, -13866);
    if (node.isDirectory()) {
      prefix = decodeString(9148, 26237);
    }
    String key = prefix + FileUtils.extractRelPath(this, node);
    nodeTable.put(key, node);
  }

  /**
   * Search the hashtable for the corresponding node, using the name and path to
   * construct the key.
   */
  public FileNode findInHashtable(String name, boolean isDirectory) {
    String prefix = decodeString(9139, -8367);
    if (isDirectory) {
      prefix = decodeString(9137, -31799);
    }
    String key = prefix + name;
    return (FileNode) nodeTable.get(key);
  }

  /**
   * Reset the hashtable.
   */
  public void resetHashtable() {
    nodeTable.clear();
  }

  /**
   * Utility method to return an enumeration of the keys in the hashtable.
   * 
   * @return An Enumeration of the keys in the hashtable.
   */
  public Enumeration getKeyEnumeration() {
    return nodeTable.keys();
  }

  /**
   * Utility method to return an enumeration of the values in the hashtable.
   * 
   * @return An Enumeration of the values in the hashtable.
   */
  public Enumeration getNodeEnumeration() {
    return nodeTable.elements();
  }

  /**
   * Utility method to return the number of nodes in the hashtable.
   * 
   * @return The number of nodes in the hashtable.
   */
  public int getNodeCount() {
    return nodeTable.size();
  }

  /**
   * Utility method to return the hashtable.
   * 
   * @return The hashtable of nodes.
   */
  public Hashtable getHashtable() {
    return nodeTable;
  }

  private static int[] guard;

  public static void setGuard(final int[] guard) {
    ExpTree.guard = guard;
  }

  public static int[] getGuard() {
    return ExpTree.guard;
  }

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  static {
    String[] strings = new String[23];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char partLength = '\u0004';
    int pos = -1;
    setGuard(new int[4]);
    int key = 60;
    boolean secondPass = false;
    while (true) {
      pos++;
      String part = data.substring(pos, pos + partLength);
      strings[count++] = unmaskPart(part, key);
      pos += partLength;
      if (pos < dataLength) {
        // Each following part is preceded by its length
        partLength = data.charAt(pos);
        continue;
      }
      if (secondPass) {
        break;
      }
      // Continue with the second block, which uses another key
      data = "";
      dataLength = data.length();
      partLength = '\f';
      pos = -1;
      key = 121;
      secondPass = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[23];
  }

  /**
   * Removes the static mask from one part of the encoded string data.
   */
  private static String unmaskPart(String part, int key) {
    char[] chars = part.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 4;
        break;
      case 1:
        mask = 43;
        break;
      case 2:
        mask = 15;
        break;
      case 3:
        mask = 121;
        break;
      case 4:
        mask = 57;
        break;
      case 5:
        mask = 79;
        break;
      default:
        mask = 99;
        break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  /**
   * Returns the decoded string.
   */
  private static String decodeString(final int index, final int keySeed) {
    int i = ((index ^ 0x23b7) & 0xffff);
    if (decodedStrings[i] == null) {
      final char[] src = encodedStrings[i].toCharArray();
      int k = 0;
      switch (src[0] & 0xff) {
      case 0x00:
        k = 0xa7;
        break;
      case 0x01:
        k = 0xe2;
        break;
      case 0x02:
        k = 0x19;
        break;
      case 0x03:
        k = 0xc8;
        break;
      case 0x04:
        k = 0xa6;
        break;
      case 0x05:
        k = 0xd6;
        break;
      case 0x06:
        k = 0x67;
        break;
      case 0x07:
        k = 0xf4;
        break;
      case 0x08:
        k = 0xd3;
        break;
      case 0x09:
        k = 0xcd;
        break;
      case 0x0a:
        k = 0x57;
        break;
      case 0x0b:
        k = 0xa8;
        break;
      case 0x0c:
        k = 0xb4;
        break;
      case 0x0d:
        k = 0xa9;
        break;
      case 0x0e:
        k = 0x20;
        break;
      case 0x0f:
        k = 0x71;
        break;
      case 0x10:
        k = 0x93;
        break;
      case 0x11:
        k = 0x10;
        break;
      case 0x12:
        k = 0x4e;
        break;
      case 0x13:
        k = 0x7e;
        break;
      case 0x14:
        k = 0xf1;
        break;
      case 0x15:
        k = 0x4f;
        break;
      case 0x16:
        k = 0x90;
        break;
      case 0x17:
        k = 0x26;
        break;
      case 0x18:
        k = 0x51;
        break;
      case 0x19:
        k = 0xc5;
        break;
      case 0x1a:
        k = 0xec;
        break;
      case 0x1b:
        k = 0x6e;
        break;
      case 0x1c:
        k = 0x98;
        break;
      case 0x1d:
        k = 0x34;
        break;
      case 0x1e:
        k = 0xff;
        break;
      case 0x1f:
        k = 0xf6;
        break;
      case 0x20:
        k = 0x6d;
        break;
      case 0x21:
        k = 0xa1;
        break;
      case 0x22:
        k = 0xf5;
        break;
      case 0x23:
        k = 0x27;
        break;
      case 0x24:
        k = 0xa3;
        break;
      case 0x25:
        k = 0x8b;
        break;
      case 0x26:
        k = 0x2c;
        break;
      case 0x27:
        k = 0xd8;
        break;
      case 0x28:
        k = 0x18;
        break;
      case 0x29:
        k = 0xfd;
        break;
      case 0x2a:
        k = 0x1e;
        break;
      case 0x2b:
        k = 0x58;
        break;
      case 0x2c:
        k = 0xcb;
        break;
      case 0x2d:
        k = 0x39;
        break;
      case 0x2e:
        k = 0x32;
        break;
      case 0x2f:
        k = 0x95;
        break;
      case 0x30:
        k = 0xea;
        break;
      case 0x31:
        k = 0x23;
        break;
      case 0x32:
        k = 0xb0;
        break;
      case 0x33:
        k = 0x9a;
        break;
      case 0x34:
        k = 0x97;
        break;
      case 0x35:
        k = 0xd7;
        break;
      case 0x36:
        k = 0xb8;
        break;
      case 0x37:
        k = 0x65;
        break;
      case 0x38:
        k = 0x5e;
        break;
      case 0x39:
        k = 0x4b;
        break;
      case 0x3a:
        k = 0x8d;
        break;
      case 0x3b:
        k = 0x94;
        break;
      case 0x3c:
        k = 0x8c;
        break;
      case 0x3d:
        k = 0x6c;
        break;
      case 0x3e:
        k = 0x79;
        break;
      case 0x3f:
        k = 0x7b;
        break;
      case 0x40:
        k = 0x8a;
        break;
      case 0x41:
        k = 0xe7;
        break;
      case 0x42:
        k = 0x2f;
        break;
      case 0x43:
        k = 0x03;
        break;
      case 0x44:
        k = 0xf3;
        break;
      case 0x45:
        k = 0xc9;
        break;
      case 0x46:
        k = 0x63;
        break;
      case 0x47:
        k = 0xe1;
        break;
      case 0x48:
        k = 0xda;
        break;
      case 0x49:
        k = 0x74;
        break;
      case 0x4a:
        k = 0x66;
        break;
      case 0x4b:
        k = 0x0b;
        break;
      case 0x4c:
        k = 0xce;
        break;
      case 0x4d:
        k = 0x8f;
        break;
      case 0x4e:
        k = 0x6a;
        break;
      case 0x4f:
        k = 0xee;
        break;
      case 0x50:
        k = 0x01;
        break;
      case 0x51:
        k = 0x70;
        break;
      case 0x52:
        k = 0x8e;
        break;
      case 0x53:
        k = 0x2b;
        break;
      case 0x54:
        k = 0x82;
        break;
      case 0x55:
        k = 0xdb;
        break;
      case 0x56:
        k = 0xde;
        break;
      case 0x57:
        k = 0x4c;
        break;
      case 0x58:
        k = 0x5c;
        break;
      case 0x59:
        k = 0xf7;
        break;
      case 0x5a:
        k = 0x41;
        break;
      case 0x5b:
        k = 0xf2;
        break;
      case 0x5c:
        k = 0xc4;
        break;
      case 0x5d:
        k = 0xb9;
        break;
      case 0x5e:
        k = 0x9e;
        break;
      case 0x5f:
        k = 0x53;
        break;
      case 0x60:
        k = 0x84;
        break;
      case 0x61:
        k = 0x43;
        break;
      case 0x62:
        k = 0x3e;
        break;
      case 0x63:
        k = 0x13;
        break;
      case 0x64:
        k = 0x33;
        break;
      case 0x65:
        k = 0x14;
        break;
      case 0x66:
        k = 0x1d;
        break;
      case 0x67:
        k = 0xe5;
        break;
      case 0x68:
        k = 0x91;
        break;
      case 0x69:
        k = 0x17;
        break;
      case 0x6a:
        k = 0xd0;
        break;
      case 0x6b:
        k = 0xaa;
        break;
      case 0x6c:
        k = 0xbe;
        break;
      case 0x6d:
        k = 0x30;
        break;
      case 0x6e:
        k = 0x4a;
        break;
      case 0x6f:
        k = 0x0a;
        break;
      case 0x70:
        k = 0xc7;
        break;
      case 0x71:
        k = 0x89;
        break;
      case 0x72:
        k = 0x06;
        break;
      case 0x73:
        k = 0xc6;
        break;
      case 0x74:
        k = 0x7f;
        break;
      case 0x75:
        k = 0x0c;
        break;
      case 0x76:
        k = 0xd5;
        break;
      case 0x77:
        k = 0xe8;
        break;
      case 0x78:
        k = 0x36;
        break;
      case 0x79:
        k = 0x75;
        break;
      case 0x7a:
        k = 0xdc;
        break;
      case 0x7b:
        k = 0x3c;
        break;
      case 0x7c:
        k = 0xa5;
        break;
      case 0x7d:
        k = 0xfb;
        break;
      case 0x7e:
        k = 0x6f;
        break;
      case 0x7f:
        k = 0xbf;
        break;
      case 0x80:
        k = 0x78;
        break;
      case 0x81:
        k = 0xb2;
        break;
      case 0x82:
        k = 0x3b;
        break;
      case 0x83:
        k = 0x1c;
        break;
      case 0x84:
        k = 0x07;
        break;
      case 0x85:
        k = 0x81;
        break;
      case 0x86:
        k = 0xe4;
        break;
      case 0x87:
        k = 0x9c;
        break;
      case 0x88:
        k = 0x61;
        break;
      case 0x89:
        k = 0xca;
        break;
      case 0x8a:
        k = 0xfa;
        break;
      case 0x8b:
        k = 0x9f;
        break;
      case 0x8c:
        k = 0xa2;
        break;
      case 0x8d:
        k = 0xeb;
        break;
      case 0x8e:
        k = 0xbb;
        break;
      case 0x8f:
        k = 0x55;
        break;
      case 0x90:
        k = 0x00;
        break;
      case 0x91:
        k = 0xdd;
        break;
      case 0x92:
        k = 0x73;
        break;
      case 0x93:
        k = 0xfe;
        break;
      case 0x94:
        k = 0x2a;
        break;
      case 0x95:
        k = 0x47;
        break;
      case 0x96:
        k = 0xab;
        break;
      case 0x97:
        k = 0x59;
        break;
      case 0x98:
        k = 0x40;
        break;
      case 0x99:
        k = 0x3d;
        break;
      case 0x9a:
        k = 0xdf;
        break;
      case 0x9b:
        k = 0xc3;
        break;
      case 0x9c:
        k = 0x49;
        break;
      case 0x9d:
        k = 0xb5;
        break;
      case 0x9e:
        k = 0x2d;
        break;
      case 0x9f:
        k = 0xba;
        break;
      case 0xa0:
        k = 0x88;
        break;
      case 0xa1:
        k = 0x48;
        break;
      case 0xa2:
        k = 0x92;
        break;
      case 0xa3:
        k = 0xfc;
        break;
      case 0xa4:
        k = 0x05;
        break;
      case 0xa5:
        k = 0x7a;
        break;
      case 0xa6:
        k = 0x0e;
        break;
      case 0xa7:
        k = 0x28;
        break;
      case 0xa8:
        k = 0x1a;
        break;
      case 0xa9:
        k = 0x3a;
        break;
      case 0xaa:
        k = 0xac;
        break;
      case 0xab:
        k = 0x4d;
        break;
      case 0xac:
        k = 0x11;
        break;
      case 0xad:
        k = 0x5d;
        break;
      case 0xae:
        k = 0xe3;
        break;
      case 0xaf:
        k = 0x86;
        break;
      case 0xb0:
        k = 0x50;
        break;
      case 0xb1:
        k = 0xed;
        break;
      case 0xb2:
        k = 0x37;
        break;
      case 0xb3:
        k = 0x62;
        break;
      case 0xb4:
        k = 0x77;
        break;
      case 0xb5:
        k = 0x42;
        break;
      case 0xb6:
        k = 0x12;
        break;
      case 0xb7:
        k = 0xe9;
        break;
      case 0xb8:
        k = 0x29;
        break;
      case 0xb9:
        k = 0x68;
        break;
      case 0xba:
        k = 0x7d;
        break;
      case 0xbb:
        k = 0xa0;
        break;
      case 0xbc:
        k = 0x85;
        break;
      case 0xbd:
        k = 0xd4;
        break;
      case 0xbe:
        k = 0xb3;
        break;
      case 0xbf:
        k = 0x3f;
        break;
      case 0xc0:
        k = 0x54;
        break;
      case 0xc1:
        k = 0x09;
        break;
      case 0xc2:
        k = 0xad;
        break;
      case 0xc3:
        k = 0xbc;
        break;
      case 0xc4:
        k = 0xf8;
        break;
      case 0xc5:
        k = 0xd9;
        break;
      case 0xc6:
        k = 0x24;
        break;
      case 0xc7:
        k = 0x72;
        break;
      case 0xc8:
        k = 0x5f;
        break;
      case 0xc9:
        k = 0x9b;
        break;
      case 0xca:
        k = 0x1b;
        break;
      case 0xcb:
        k = 0x16;
        break;
      case 0xcc:
        k = 0x04;
        break;
      case 0xcd:
        k = 0xc1;
        break;
      case 0xce:
        k = 0xae;
        break;
      case 0xcf:
        k = 0x60;
        break;
      case 0xd0:
        k = 0x0d;
        break;
      case 0xd1:
        k = 0x45;
        break;
      case 0xd2:
        k = 0x38;
        break;
      case 0xd3:
        k = 0x52;
        break;
      case 0xd4:
        k = 0x99;
        break;
      case 0xd5:
        k = 0xaf;
        break;
      case 0xd6:
        k = 0x69;
        break;
      case 0xd7:
        k = 0xd2;
        break;
      case 0xd8:
        k = 0xd1;
        break;
      case 0xd9:
        k = 0x31;
        break;
      case 0xda:
        k = 0xf9;
        break;
      case 0xdb:
        k = 0x80;
        break;
      case 0xdc:
        k = 0xf0;
        break;
      case 0xdd:
        k = 0x15;
        break;
      case 0xde:
        k = 0xe0;
        break;
      case 0xdf:
        k = 0x2e;
        break;
      case 0xe0:
        k = 0xc2;
        break;
      case 0xe1:
        k = 0x46;
        break;
      case 0xe2:
        k = 0x83;
        break;
      case 0xe3:
        k = 0x1f;
        break;
      case 0xe4:
        k = 0x6b;
        break;
      case 0xe5:
        k = 0x0f;
        break;
      case 0xe6:
        k = 0x56;
        break;
      case 0xe7:
        k = 0x64;
        break;
      case 0xe8:
        k = 0x08;
        break;
      case 0xe9:
        k = 0x87;
        break;
      case 0xea:
        k = 0xe6;
        break;
      case 0xeb:
        k = 0xbd;
        break;
      case 0xec:
        k = 0x7c;
        break;
      case 0xed:
        k = 0xb7;
        break;
      case 0xee:
        k = 0x22;
        break;
      case 0xef:
        k = 0xef;
        break;
      case 0xf0:
        k = 0xb1;
        break;
      case 0xf1:
        k = 0xc0;
        break;
      case 0xf2:
        k = 0x21;
        break;
      case 0xf3:
        k = 0x5b;
        break;
      case 0xf4:
        k = 0xa4;
        break;
      case 0xf5:
        k = 0x44;
        break;
      case 0xf6:
        k = 0x9d;
        break;
      case 0xf7:
        k = 0x25;
        break;
      case 0xf8:
        k = 0x02;
        break;
      case 0xf9:
        k = 0xcc;
        break;
      case 0xfa:
        k = 0x35;
        break;
      case 0xfb:
        k = 0xb6;
        break;
      case 0xfc:
        k = 0x76;
        break;
      case 0xfd:
        k = 0x96;
        break;
      case 0xfe:
        k = 0x5a;
        break;
      default:
        k = 0xcf;
      }
      int a = (keySeed & 0xff) - k;
      if (a < 0) {
        a += 256;
      }
      int b = ((keySeed & 0xffff) >>> 8) - k;
      if (b < 0) {
        b += 256;
      }
      for (int j = 0; j < src.length; j++) {
        if ((j % 2) == 0) {
          src[j] = (char) (src[j] ^ a);
          a = ((a >>> 3) | (a << 5)) ^ src[j];
          a &= 255;
        } else {
          src[j] = (char) (src[j] ^ b);
          b = ((b >>> 3) | (b << 5)) ^ src[j];
          b &= 255;
        }
      }
      decodedStrings[i] = new String(src).intern();
    }
    return decodedStrings[i];
  }
}
