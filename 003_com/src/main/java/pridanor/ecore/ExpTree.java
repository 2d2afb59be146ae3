package pridanor.ecore;

import com.dalsalio.dalsalio.DalsalioComp;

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
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ExpTree extends JTree
{
  public static final int NAME_INDENT = 20; // Indent of the name text within a row

  private Vector columns;

  // Nodes keyed by a type prefix and their relative path
  private Hashtable nodes;

  private boolean ready;

  private boolean showDetails;
  private boolean combinationMode;
  private boolean exploreOnExpansion;

  private Font matchingFont;
  private Font insertedFont;
  private Font deletedFont;
  private Font changedFont;
  private Font differentFont;
  private Font missingFont;
  private Font unknownFont;
  private Font onlyFont;

  private Color matchingBackground = Color.white;
  private Color matchingText = Color.black;
  private Color insertedBackground = new Color(204, 255, 204);
  private Color insertedText = Color.black;
  private Color deletedBackground = new Color(255, 204, 204);
  private Color deletedText = Color.black;
  private Color changedBackground = new Color(153, 153, 255);
  private Color differentBackground = null;
  private Color changedText = null;
  private Color differentText = null;
  private Color selectedBackground = new Color(0, 0, 153);
  private Color selectedText = Color.white;
  private Color missingBackground = new Color(225, 225, 225);
  private Color missingText = new Color(225, 225, 225);
  private Color unknownBackground = new Color(255, 255, 204);
  private Color unknownText = Color.black;
  private Color onlyBackground = null;
  private Color onlyText = null;

  private Dimension cachedSize = null;
  public static boolean reversedMode;
  private static final String[] strings;

  static
  {
    // Decode the XOR-obfuscated string table
    String astring[] = new String[13];
    String encoded[] = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
    for (int j = 0; j < encoded.length; j++)
    {
      char c[] = encoded[j].toCharArray();
      for (int l = 0; l < c.length; l++)
        c[l] ^= l % 5 != 0 ? l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? 41 : 49 : 20 : 109 : 21;
      astring[j] = new String(c).intern();
    }
    strings = astring;
  }

  /**
   * Show the detail columns?
   * 
   * @param showDetails
   *          true means show the detail columns
   */
  public void setShowDetails(boolean showDetails)
  {
    this.showDetails = showDetails;
  }

  /**
   * Are the detail columns shown?
   * 
   * @return true if yes
   */
  public boolean isShowDetails()
  {
    return showDetails;
  }

  /**
   * Set combination mode.
   * 
   * @param combinationMode
   *          bit
   */
  public void setCombinationMode(boolean combinationMode)
  {
    this.combinationMode = combinationMode;
  }

  /**
   * Is it combination mode?
   * 
   * @return true if combination mode
   */
  public boolean isCombinationMode()
  {
    return combinationMode;
  }

  /**
   * Set the flag to explore a node when it is expanded (default is true).
   * 
   * @param explore
   *          bit
   */
  public void setExploreOnExpansion(boolean explore)
  {
    this.exploreOnExpansion = explore;
  }

  /**
   * Does a node get explored on expanded (default is true).
   * 
   * @return flag
   */
  public boolean isExploreOnExpansion()
  {
    return exploreOnExpansion;
  }

  /**
   * Set the matching background color.
   * 
   * @param matchingColor
   *          color
   */
  public void setBackgroundMatchingColor(Color matchingColor)
  {
    matchingBackground = matchingColor;
  }

  /**
   * Get the current color for matching file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundMatchingColor()
  {
    return matchingBackground;
  }

  /**
   * Set the matching color.
   * 
   * @param color
   *          color
   */
  public void setMatchingColor(Color color)
  {
    matchingText = color;
  }

  /**
   * Get the current color for matching files.
   * 
   * @return color
   */
  public Color getMatchingColor()
  {
    return matchingText;
  }

  /**
   * Set the inserted background color.
   * 
   * @param inserted
   *          color
   */
  public void setBackgroundInsertedColor(Color inserted)
  {
    insertedBackground = inserted;
  }

  /**
   * Get the current color for inserted file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundInsertedColor()
  {
    return insertedBackground;
  }

  /**
   * Set the inserted color.
   * 
   * @param color
   *          color
   */
  public void setInsertedColor(Color color)
  {
    insertedText = color;
  }

  /**
   * Get the current color for inserted files.
   * 
   * @return color
   */
  public Color getInsertedColor()
  {
    return insertedText;
  }

  /**
   * Set the deleted background color.
   * 
   * @param deleted
   *          color
   */
  public void setBackgroundDeletedColor(Color deleted)
  {
    deletedBackground = deleted;
  }

  /**
   * Get the current color for deleted file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundDeletedColor()
  {
    return deletedBackground;
  }

  /**
   * Set the deleted color.
   * 
   * @param color
   *          color
   */
  public void setDeletedColor(Color color)
  {
    deletedText = color;
  }

  /**
   * Get the current color for deleted files.
   * 
   * @return color
   */
  public Color getDeletedColor()
  {
    return deletedText;
  }

  /**
   * Set the changed background color.
   * 
   * @param changed
   *          color
   */
  public void setBackgroundDifferentColor(Color changed)
  {
    changedBackground = changed;
    deriveColors();
  }

  /**
   * Get the current color for changed file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundDifferentColor()
  {
    return changedBackground;
  }

  /**
   * Set the changed color.
   * 
   * @param color
   *          color
   */
  public void setDifferentColor(Color color)
  {
    changedText = color;
    deriveColors();
  }

  /**
   * Get the current color for changed files.
   * 
   * @return color
   */
  public Color getDifferentColor()
  {
    return changedText;
  }

  /**
   * Set the selected background color.
   * 
   * @param selected
   *          color
   */
  public void setBackgroundSelectedColor(Color selected)
  {
    selectedBackground = selected;
  }

  /**
   * Get the current color for selected file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundSelectedColor()
  {
    return selectedBackground;
  }

  /**
   * Set the selected color.
   * 
   * @param color
   *          color
   */
  public void setSelectedColor(Color color)
  {
    selectedText = color;
  }

  /**
   * Get the current color for selected files.
   * 
   * @return color
   */
  public Color getSelectedColor()
  {
    return selectedText;
  }

  /**
   * Set the missing background color. Default is light gray.
   * 
   * @param missing
   *          color
   */
  public void setBackgroundMissingColor(Color missing)
  {
    missingBackground = missing;
  }

  /**
   * Get the current color for missing file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundMissingColor()
  {
    return missingBackground;
  }

  /**
   * Set the missing color. Default is light gray.
   * 
   * @param color
   *          color
   */
  public void setMissingColor(Color color)
  {
    missingText = color;
  }

  /**
   * Get the current color for missing files.
   * 
   * @return color
   */
  public Color getMissingColor()
  {
    return missingText;
  }

  /**
   * Set the unknown background color.
   * 
   * @param unknown
   *          color
   */
  public void setBackgroundUnknownColor(Color unknown)
  {
    unknownBackground = unknown;
  }

  /**
   * Get the current color for unknown file backgrounds.
   * 
   * @return color
   */
  public Color getBackgroundUnknownColor()
  {
    return unknownBackground;
  }

  /**
   * Set the unknown color.
   * 
   * @param color
   *          color
   */
  public void setUnknownColor(Color color)
  {
    unknownText = color;
  }

  /**
   * Get the current color for unknown files.
   * 
   * @return color
   */
  public Color getUnknownColor()
  {
    return unknownText;
  }

  /**
   * Keep a hashtable of directories and files - i.e. all nodes of the tree.
   * 
   * @param model
   *          the model to base the component on
   * @param nodes
   *          the hashtable of nodes to base the component on
   * @param showDetails
   *          whether to show file details at the start
   * @param s
   *          the name of this tree
   */
  public ExpTree(DefaultTreeModel model, Hashtable nodes, boolean showDetails, String s)
  {
    super(model);
    boolean flag = reversedMode;
    ready = false;
    combinationMode = false;
    exploreOnExpansion = true;
    unknownBackground = new Color(255, 255, 204);
    unknownText = Color.black;
    onlyBackground = null;
    onlyText = null;
    cachedSize = null;
    this.showDetails = showDetails;
    setName(s);
    setOpaque(false);
    columns = new Vector();
    this.nodes = nodes;
    deriveColors();
    setStyleFonts(new StyleFonts(strings[7]));
    Properties properties = new Properties(System.getProperties());
    properties.getProperty(strings[6]);
    ready = true;
    if (DalsalioComp.counter != 0)
    {
      reversedMode = !flag;
    }
  }

  /**
   * Keep a hashtable of directories and files - i.e. all nodes of the tree.
   * 
   * @param model
   *          the model to base the component on
   * @param nodes
   *          the hashtable of nodes to base the component on
   * @param showDetails
   *          whether to show file details at the start
   * @param s
   *          the name of this tree
   * @param combinationMode
   *          whether the tree is in combination mode
   */
  public ExpTree(DefaultTreeModel model, Hashtable nodes, boolean showDetails, String s, boolean combinationMode)
  {
    super(model);
    boolean flag = reversedMode;
    ready = false;
    this.combinationMode = false;
    exploreOnExpansion = true;
    unknownBackground = new Color(255, 255, 204);
    unknownText = Color.black;
    onlyBackground = null;
    onlyText = null;
    cachedSize = null;
    this.showDetails = showDetails;
    setName(s);
    this.combinationMode = combinationMode;
    setOpaque(false);
    columns = new Vector();
    this.nodes = nodes;
    deriveColors();
    setStyleFonts(new StyleFonts(strings[7]));
    Properties properties = new Properties(System.getProperties());
    properties.getProperty(strings[6]);
    ready = true;
    if (flag)
    {
      DalsalioComp.counter++;
    }
  }

  /**
   * Set the status colors to use.
   * 
   * @param style
   *          colors to use
   */
  public void setStyleColors(StyleColors style)
  {
    matchingText = style.matchingText;
    matchingBackground = style.matchingBackground;
    insertedText = style.insertedText;
    insertedBackground = style.insertedBackground;
    deletedText = style.deletedText;
    deletedBackground = style.deletedBackground;
    changedText = style.changedText;
    changedBackground = style.changedBackground;
    selectedText = style.selectedText;
    selectedBackground = style.selectedBackground;
    missingText = style.missingText;
    missingBackground = style.missingBackground;
    unknownText = style.unknownText;
    unknownBackground = style.unknownBackground;
    onlyText = style.onlyText;
    onlyBackground = style.onlyBackground;
    deriveColors();
  }

  /**
   * Set the status fonts to use.
   * 
   * @param style
   *          fonts to use
   */
  public void setStyleFonts(StyleFonts style)
  {
    matchingFont = style.matchingFont;
    insertedFont = style.insertedFont;
    deletedFont = style.deletedFont;
    changedFont = style.changedFont;
    missingFont = style.missingFont;
    unknownFont = style.unknownFont;
    deriveFonts();
  }

  /**
   * Derive the fonts for the "only", changed and missing files.
   */
  private void deriveFonts()
  {
    boolean flag = reversedMode;
    if (getName().equals(strings[10]))
    {
      onlyFont = deletedFont;
      if (flag)
        onlyFont = insertedFont;
    } else
    {
      onlyFont = insertedFont;
    }
    differentFont = changedFont;
    if (differentFont == null)
      if (getName().equals(strings[10]))
      {
        differentFont = deletedFont;
        if (flag)
          differentFont = insertedFont;
      } else
      {
        differentFont = insertedFont;
      }
    if (combinationMode)
    {
      if (getName().equals(strings[10]))
        missingFont = insertedFont;
      else
        missingFont = deletedFont;
      if (flag)
        missingFont = deletedFont;
    }
  }

  /**
   * Return the preferred size. Adjusts the width to be the width of the
   * visible rows so that horizontal scroll doesn't occur unnecessarily, but
   * uses the total width of all the columns when details are shown.
   * 
   * @return the preferredSize of the component.
   */
  @Override
  public Dimension getPreferredSize()
  {
    boolean flag = reversedMode;
    Dimension dimension = super.getPreferredSize();
    if (showDetails)
    {
      int i = 0;
      for (int j = 0; j < getColumnCount(); j++)
      {
        i += getColumn(j).width;
        if (flag)
          break;
      }
      dimension.width = i;
    }
    if (!showDetails || flag)
    {
      Rectangle rectangle = getVisibleRect();
      int k = -getLocation().y;
      int i1 = k + rectangle.height;
      int l = getClosestRowForLocation(0, k);
      int j1 = getClosestRowForLocation(0, i1);
      int k1 = 0;
      for (int l1 = l; l1 <= j1; l1++)
      {
        int i2 = rowContentWidth(l1);
        if (i2 > k1)
          k1 = i2;
        if (flag)
          break;
      }

      dimension.width = k1;
    }
    if (cachedSize == null)
      cachedSize = dimension;
    if (dimension.width == 0)
      dimension = cachedSize;
    cachedSize = dimension;
    return dimension;
  }

  /**
   * Calculate the width of a row
   */
  private int rowContentWidth(int i)
  {
    TreePath treepath = getPathForRow(i);
    if (treepath == null)
      return 0;
    FileNode filenode = (FileNode)treepath.getLastPathComponent();
    if (filenode == null)
      return 0;
    String s = getNameString(filenode);
    if (s == null)
      return 0;
    Font font = fontFor(filenode);
    if (font == null)
      return 0;
    FontMetrics fontmetrics = getFontMetrics(font);
    if (fontmetrics == null)
      return 0;
    int j = fontmetrics.stringWidth(s);
    Rectangle rectangle = getRowBounds(i);
    if (rectangle == null)
      return 0;
    else
      return rectangle.x + 20 + j;
  }

  /**
   * Calculate the height of rows.
   * 
   * @return height
   */
  private int maxFontHeight()
  {
    int i = 0;
    if (matchingFont == null)
      return 0;
    int j = getFontMetrics(matchingFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(insertedFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(deletedFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(differentFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(missingFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(unknownFont).getHeight();
    if (j > i)
      i = j;
    j = getFontMetrics(onlyFont).getHeight();
    if (j > i)
      i = j;
    return i;
  }

  /**
   * Derive the colors for the "only", changed, missing and unknown files.
   */
  private void deriveColors()
  {
    boolean flag = reversedMode;
    if (onlyBackground == null)
    {
      if (getName().equals(strings[10]))
      {
        onlyBackground = deletedBackground;
        if (flag)
          onlyBackground = insertedBackground;
      } else
      {
        onlyBackground = insertedBackground;
      }
    }
    if (onlyText == null)
    {
      if (getName().equals(strings[10]))
      {
        onlyText = deletedText;
        if (flag)
          onlyText = insertedText;
      } else
      {
        onlyText = insertedText;
      }
    }
    differentBackground = changedBackground;
    if (differentBackground == null)
      if (getName().equals(strings[10]))
      {
        differentBackground = deletedBackground;
        if (flag)
          differentBackground = insertedBackground;
      } else
      {
        differentBackground = insertedBackground;
      }
    differentText = changedText;
    if (differentText == null)
      if (getName().equals(strings[10]))
      {
        differentText = deletedText;
        if (flag)
          differentText = insertedText;
      } else
      {
        differentText = insertedText;
      }
    boolean missingFromStatus = combinationMode;
    if (!combinationMode)
    {
      if (missingBackground == null)
        missingBackground = new Color(225, 225, 225);
      if (missingText == null)
      {
        missingText = missingBackground;
        if (flag)
          missingFromStatus = true;
      }
    }
    if (missingFromStatus)
    {
      if (getName().equals(strings[10]))
      {
        missingBackground = insertedBackground;
        missingText = insertedText;
        if (flag)
        {
          missingBackground = deletedBackground;
          missingText = deletedText;
        }
      } else
      {
        missingBackground = deletedBackground;
        missingText = deletedText;
      }
    }
    if (unknownBackground == null)
      unknownBackground = new Color(255, 255, 204);
    if (unknownText == null)
      unknownText = Color.black;
  }

  /**
   * Return the scroll increment as required by Scrollable.
   * 
   * @param rectangle
   *          the visible rectangle
   * @param i
   *          the scroll orientation
   * @param j
   *          the scroll direction
   * @return the increment
   */
  @Override
  public int getScrollableUnitIncrement(Rectangle rectangle, int i, int j)
  {
    return super.getScrollableUnitIncrement(rectangle, i, j);
  }

  /**
   * Skip the UI update for look and feels whose name starts with a given
   * prefix; otherwise set the row height from the tallest status font.
   */
  @Override
  public void updateUI()
  {
    LookAndFeel lookandfeel = UIManager.getLookAndFeel();
    if (lookandfeel.getName().startsWith(strings[12]))
    {
      return;
    } else
    {
      super.updateUI();
      int i = maxFontHeight();
      if (i == 0)
        i = getFontMetrics(getFont()).getHeight();
      setRowHeight(i + 4);
      return;
    }
  }

  /**
   * Calculate the row whose name was hit by the mouse.
   * 
   * @param i
   *          x coordinate of mouse hit
   * @param j
   *          y coordinate of mouse hit
   * @return row id, or -1 if no name was hit
   */
  public int getRowForLocationNameHit(int i, int j)
  {
    int k = -1;
    k = getRowForLocation(i, j);
    k = getClosestRowForLocation(i, j);
    int l = getRowCount();
    Rectangle rectangle = getRowBounds(k);
    if (rectangle == null)
      return -1;
    if (k == l - 1 &&
        j > rectangle.y + rectangle.height)
      return -1;
    TreePath treepath = getPathForRow(k);
    if (treepath == null)
      return -1;
    FileNode filenode = (FileNode)treepath.getLastPathComponent();
    if (filenode == null)
      return -1;
    String s = getNameString(filenode);
    if (s == null)
      return -1;
    int i1 = s.length() * 10;
    Font font = fontFor(filenode);
    if (font == null)
      return -1;
    FontMetrics fontmetrics = getFontMetrics(font);
    if (fontmetrics == null)
      return -1;
    int j1 = fontmetrics.stringWidth(s);
    int k1 = rectangle.x;
    if (k1 < i &&
        k1 + 20 + j1 > i)
      return k;
    else
      return -1;
  }

  /**
   * Paint the tree where necessary. The FileNode that corresponds to row node
   * must be valid.
   * 
   * @param g
   *          the graphics context to use
   */
  @Override
  public void paintComponent(Graphics g)
  {
    boolean flag = reversedMode;
    if (ready)
    {
      paintAComponent(g);
      return;
    }
    Graphics graphics1 = g;
    Dimension dimension = getSize();
    Rectangle rectangle = graphics1.getClipBounds();
    Color color = getBackground();
    if (color == null)
      color = Color.white;
    Color color1 = graphics1.getColor();
    graphics1.setColor(color);
    graphics1.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    graphics1.setColor(color1);
    int i = getRowCount();
    int j = getClosestRowForLocation(0, rectangle.y);
    int k = getClosestRowForLocation(0, rectangle.y + rectangle.height);
    if (i == 0)
    {
      super.paintComponent(g);
      return;
    }
    if (j == -1)
      j = 0;
    if (k == -1)
      k = i - 1;
    for (int l = j; l <= k; l++)
    {
      Rectangle rectangle1 = getRowBounds(l);
      if (rectangle1 != null)
      {
        Rectangle rectangle2 = new Rectangle(0, rectangle1.y, dimension.width, rectangle1.height);
        if (!rectangle2.intersects(graphics1.getClipBounds()) && !flag)
          continue;
        TreePath treepath = getPathForRow(l);
        if (treepath == null && !flag)
          continue;
        FileNode filenode = (FileNode)treepath.getLastPathComponent();
        String s;
        filenode.getStatus();
        graphics1.setColor(backgroundColorFor(filenode));
        graphics1.fillRect(0, rectangle1.y, dimension.width, rectangle1.height);
        graphics1.setColor(Color.black); 
        int j1 = 20;
        Font font = graphics1.getFont();
        graphics1.setFont(fontFor(filenode)); 
        FontMetrics fontmetrics = graphics1.getFontMetrics();
        int k1 = fontmetrics.getMaxDescent();
        boolean flag1 = isRowSelected(l);
        String s1 = getNameString(filenode);
        int l1 = fontmetrics.stringWidth(s1);
        int i2 = getColumn(0).width;
        Rectangle rectangle3 = graphics1.getClipBounds();
        graphics1.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        if (showDetails)
        {
          graphics1.clipRect(0, rectangle1.y, i2, rectangle1.height);
          if (flag)
            graphics1.clipRect(0, rectangle1.y, dimension.width, rectangle1.height);
        } else
        {
          graphics1.clipRect(0, rectangle1.y, dimension.width, rectangle1.height);
        }
        if (flag1)
        {
          graphics1.setColor(selectedBackground);
          graphics1.fillRect(rectangle1.x + j1 - 2, rectangle1.y, l1 + 4, rectangle1.height);
        }
        graphics1.setColor(textColorFor(filenode, flag1));
        int j2;
        j2 = i2 - rectangle1.x;
        if (showDetails)
        {
          s = truncateString(s1, j2, j1, fontmetrics);
          boolean truncated = s.endsWith(strings[1]);
          if (truncated)
            filenode.setTruncated(true);
          if (!truncated || flag)
          {
            filenode.setTruncated(false);
            if (flag)
              s = s1;
          }
        } else
        {
          s = s1;
        }
        graphics1.drawString(s, rectangle1.x + j1, (rectangle1.y + rectangle1.height) - k1 - 2);
        graphics1.setClip(rectangle3);
        graphics1.setColor(Color.black);
        int k2 = 4;
        if (showDetails && getColumnCount() > 1)
        {
          Color color2 = textColorFor(filenode, false);
          int i3 = getColumn(0).width;
          for (int k4 = 1; k4 < getColumnCount(); k4++)
          {
            int l2 = getColumn(k4).width;
            Rectangle rectangle4 = graphics1.getClipBounds();
            graphics1.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            graphics1.clipRect(i3, rectangle1.y, l2, rectangle1.height);
            graphics1.setColor(color2);
            String s2;
            columnText:
            {
              if (getColumn(k4).name.equals(strings[3]))
              {
                s2 = getModifiedString(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[2]))
              {
                s2 = getSizeString(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[4]))
              {
                s2 = getModifiedString2(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[0]))
              {
                s2 = getSizeString2(filenode);
                if (flag)
                  s2 = "";
              } else
              {
                s2 = "";
              }
            }
            String s4 = truncateString(s2, l2, k2, fontmetrics);
            if (getColumn(k4).justification == 0)
            {
              graphics1.drawString(s4, i3 + k2, (rectangle1.y + rectangle1.height) - k1 - 2);
              if (flag)
              {
                graphics1.drawString(s4, i3 + rightAlignOffset(s4, l2, k2, fontmetrics),
                    (rectangle1.y + rectangle1.height) - k1 - 2);
              }
            } else
            {
              int j3 = rightAlignOffset(s4, l2, k2, fontmetrics);
              graphics1.drawString(s4, j3 + i3, (rectangle1.y + rectangle1.height) - k1 - 2);
            }
            graphics1.setClip(rectangle4);
            graphics1.setColor(Color.black);
            i3 += getColumn(k4).width;
            if (flag)
              break;
          }

        }
        graphics1.setFont(font);
      }
      if (rectangle1 != null && rectangle1.y > dimension.height && !flag)
        break;
      if (flag)
        break;
    }
    super.paintComponent(g);
  }

  /**
   * Paint the tree with antialiasing where necessary. The FileNode that
   * corresponds to row node must be valid.
   * 
   * @param graphics
   *          the graphics context to use
   */
  public void paintAComponent(Graphics graphics)
  {
    boolean flag = reversedMode;
    Graphics2D graphics2d = (Graphics2D)graphics;
    graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Dimension dimension = getSize();
    Rectangle rectangle = graphics2d.getClipBounds();
    Color color = getBackground();
    if (color == null)
      color = Color.white;
    Color color1 = graphics2d.getColor();
    graphics2d.setColor(color);
    graphics2d.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    graphics2d.setColor(color1);
    int i = getRowCount();
    int j = getClosestRowForLocation(0, rectangle.y);
    int k = getClosestRowForLocation(0, rectangle.y + rectangle.height);
    if (i == 0)
    {
      super.paintComponent(graphics);
      return;
    }
    if (j == -1)
      j = 0;
    if (k == -1)
      k = i - 1;
    for (int l = j; l <= k; l++)
    {
      Rectangle rectangle1 = getRowBounds(l);
      if (rectangle1 != null)
      {
        Rectangle rectangle2 = new Rectangle(0, rectangle1.y, dimension.width, rectangle1.height);
        if (!rectangle2.intersects(graphics2d.getClipBounds()) && !flag)
          continue;
        TreePath treepath = getPathForRow(l);
        if (treepath == null && !flag)
          continue;
        FileNode filenode = (FileNode)treepath.getLastPathComponent();
        filenode.getStatus();
        graphics2d.setColor(backgroundColorFor(filenode));
        graphics2d.fillRect(0, rectangle1.y, dimension.width, rectangle1.height);
        graphics2d.setColor(Color.black);
        int j1 = 20;
        Font font = graphics2d.getFont();
        graphics2d.setFont(fontFor(filenode));
        FontMetrics fontmetrics = graphics2d.getFontMetrics();
        int k1 = fontmetrics.getMaxDescent();
        boolean flag1 = isRowSelected(l);
        String s1 = getNameString(filenode);
        int l1 = fontmetrics.stringWidth(s1);
        int i2 = getColumn(0).width;
        Rectangle rectangle3 = graphics2d.getClipBounds();
        graphics2d.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        if (showDetails)
        {
          graphics2d.clipRect(0, rectangle1.y, i2, rectangle1.height);
          if (flag)
            graphics2d.clipRect(0, rectangle1.y, dimension.width, rectangle1.height);
        } else
        {
          graphics2d.clipRect(0, rectangle1.y, dimension.width, rectangle1.height);
        }
        if (flag1)
        {
          graphics2d.setColor(selectedBackground);
          graphics2d.fillRect(rectangle1.x + j1 - 2, rectangle1.y, l1 + 4, rectangle1.height);
        }
        graphics2d.setColor(textColorFor(filenode, flag1));
        String s2;
        int l2 = i2 - rectangle1.x;
        if (showDetails)
        {
          s2 = truncateString(s1, l2, j1, fontmetrics);
          boolean truncated = s2.endsWith(strings[1]);
          if (truncated)
            filenode.setTruncated(true);
          if (!truncated || flag)
          {
            filenode.setTruncated(false);
            if (flag)
              s2 = s1;
          }
        } else
        {
          s2 = s1;
        }
        graphics2d.drawString(s2, rectangle1.x + j1, (rectangle1.y + rectangle1.height) - k1 - 2);
        graphics2d.setClip(rectangle3);
        graphics2d.setColor(Color.black);
        int i3 = 4;
        if (showDetails && getColumnCount() > 1)
        {
          Color color2 = textColorFor(filenode, false);
          int j2 = getColumn(0).width;
          for (int k4 = 1; k4 < getColumnCount(); k4++)
          {
            int k2 = getColumn(k4).width;
            Rectangle rectangle4 = graphics2d.getClipBounds();
            graphics2d.setClip(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            graphics2d.clipRect(j2, rectangle1.y, k2, rectangle1.height);
            graphics2d.setColor(color2);
            String s3;
            columnText:
            {
              if (getColumn(k4).name.equals(strings[3]))
              {
                s3 = getModifiedString(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[2]))
              {
                s3 = getSizeString(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[4]))
              {
                s3 = getModifiedString2(filenode);
                if (!flag)
                  break columnText;
              }
              if (getColumn(k4).name.equals(strings[0]))
              {
                s3 = getSizeString2(filenode);
                if (flag)
                  s3 = "";
              } else
              {
                s3 = "";
              }
            }
            String s4 = truncateString(s3, k2, i3, fontmetrics);
            if (getColumn(k4).justification == 0)
            {
              graphics2d.drawString(s4, j2 + i3, (rectangle1.y + rectangle1.height) - k1 - 2);
              if (flag)
              {
                graphics2d.drawString(s4, j2 + rightAlignOffset(s4, k2, i3, fontmetrics),
                    (rectangle1.y + rectangle1.height) - k1 - 2);
              }
            } else
            {
              int j3 = rightAlignOffset(s4, k2, i3, fontmetrics);
              graphics2d.drawString(s4, j3 + j2, (rectangle1.y + rectangle1.height) - k1 - 2);
            }
            graphics2d.setClip(rectangle4);
            graphics2d.setColor(Color.black);
            j2 += getColumn(k4).width;
            if (flag)
              break;
          }

        }
        graphics2d.setFont(font);
      }
      if (rectangle1 != null && rectangle1.y > dimension.height && !flag)
        break;
      if (flag)
        break;
    }
    super.paintComponent(graphics);
  }

  /**
   * Calculate the color for a node's background.
   * 
   * @param filenode
   *          the filenode
   * @return the color
   */
  private Color backgroundColorFor(FileNode filenode)
  {
    Color color = unknownBackground;
    int i = filenode.getStatus();
    if (i == 4)
    {
      color = matchingBackground;
    } else
    {
      if (i == 3)
      {
        color = differentBackground;
      } else
      {
        if (i == 5)
        {
          color = missingBackground;
        } else
        {
          if (i == 0)
          {
            color = unknownBackground;
          } else
          {
            if (i == 6)
              color = onlyBackground;
          }
        }
      }
    }
    return color;
  }

  /**
   * Calculate the color for a node's text.
   * 
   * @param filenode
   *          the filenode
   * @param flag
   *          true if the row is currently selected
   * @return the color
   */
  private Color textColorFor(FileNode filenode, boolean flag)
  {
    int i = filenode.getStatus();
    if (flag)
    {
      if (i == 5 &&
          !combinationMode)
        return selectedBackground;
      else
        return selectedText;
    }
    Color color = unknownText;
    if (i == 4)
    {
      color = matchingText;
    } else
    {
      if (i == 3)
      {
        color = differentText;
      } else
      {
        if (i == 5)
        {
          color = missingText;
        } else
        {
          if (i == 0)
          {
            color = unknownText;
          } else
          {
            if (i == 6)
              color = onlyText;
          }
        }
      }
    }
    return color;
  }

  /**
   * Calculate the font for a node.
   */
  private Font fontFor(FileNode filenode)
  {
    Font font = unknownFont;
    int i = filenode.getStatus();
    if (i == 4)
    {
      font = matchingFont;
    } else
    {
      if (i == 3)
      {
        font = differentFont;
      } else
      {
        if (i == 5)
        {
          font = missingFont;
        } else
        {
          if (i == 0)
          {
            font = unknownFont;
          } else
          {
            if (i == 6)
              font = onlyFont;
          }
        }
      }
    }
    return font;
  }

  /**
   * Return the x offset to start drawing right-aligned text.
   */
  private int rightAlignOffset(String s, int i, int j, FontMetrics fontmetrics)
  {
    int k = i - (j + fontmetrics.stringWidth(s));
    if (k > 0)
      return k;
    else
      return 0;
  }

  /**
   * Truncate a string so that it fits within the given width, and append an
   * ellipsis.
   * 
   * @param s
   *          the string
   * @param minWidth
   *          the available width
   * @param indent
   *          the x offset of the string
   * @param fontmetrics
   *          the FontMetrics for this string
   * @return a truncated string
   */
  private String truncateString(String s, int minWidth, int indent, FontMetrics fontmetrics)
  {
    boolean flag = reversedMode;
    int i = indent + fontmetrics.stringWidth(s);
    if (i < minWidth)
      return s;
    String s1 = s + strings[1];
    while (s1.length() > 3 && 
        indent + fontmetrics.stringWidth(s1) > minWidth)
    {
      s1 = s1.substring(0, s1.length() - 1 - 3) + strings[1];
      if (flag)
        break;
    }

    return s1;
  }

  /**
   * Return the file name.
   * 
   * @param filenode
   *          the filenode
   */
  protected String getNameString(FileNode filenode)
  {
    return filenode.getFile().getName();
  }

  /**
   * Return the last modified string.
   * 
   * @param filenode
   *          the filenode
   * @return a String
   */
  protected String getModifiedString(FileNode filenode)
  {
    if (filenode.getStatus() == 5)
      return "";
    DateFormat dateformat = new SimpleDateFormat(strings[11]);
    String s = filenode.getModifiedString();
    if (s.equals(""))
    {
      File file = filenode.getFile();
      if (file.lastModified() != 0L && !reversedMode)
        s = dateformat.format(new Date(file.lastModified()));
      else
        s = "";
    }
    return s;
  }

  /**
   * Return the 2nd last modified string
   * 
   * @param filenode
   *          the filenode
   * @return a string
   */
  protected String getModifiedString2(FileNode filenode)
  {
    return filenode.getModifiedString2();
  }

  /**
   * Return the size string.
   * 
   * @param filenode
   *          the filenode
   * @return a string
   */
  protected String getSizeString(FileNode filenode)
  {
    if (filenode.isDirectory())
      return "";
    if (filenode.getStatus() == 5)
      return "";
    DecimalFormat decimalformat = new DecimalFormat(strings[5]);
    String s = filenode.getSizeString();
    if (s.equals(""))
      s = decimalformat.format(filenode.getFile().length());
    return s;
  }

  /**
   * Return the 2nd Last Size String.
   * 
   * @param filenode
   *          the filenode
   * @return the size string
   */
  protected String getSizeString2(FileNode filenode)
  {
    if (filenode.isDirectory())
      return "";
    else
      return filenode.getSizeString2();
  }

  /**
   * Add the column to this JTree.
   */
  public void addColumn(TreeColumn treecolumn)
  {
    columns.addElement(treecolumn);
  }

  /**
   * Get the column from this JTree.
   */
  public TreeColumn getColumn(int i)
  {
    return (TreeColumn)columns.elementAt(i);
  }

  /**
   * Remove the column from this JTree.
   */
  public void removeColumn(int i)
  {
    columns.removeElementAt(i);
  }

  /**
   * Remove all columns from this JTree.
   */
  public void removeAllColumns()
  {
    columns.removeAllElements();
  }

  /**
   * Return the number of columns.
   */
  public int getColumnCount()
  {
    return columns.size();
  }

  /**
   * Update the hashtable of nodes. Uses the relpath.
   * 
   * @param filenode
   *          the filenode
   */
  public void insertInHashtable(FileNode filenode)
  {
    String s;
    if (filenode.isDirectory())
    {
      s = strings[8];
      if (reversedMode)
        s = strings[9];
    } else
    {
      s = strings[9];
    }
    String s1 = s + FileUtils.extractRelPath(this, filenode);
    nodes.put(s1, filenode);
  }

  /**
   * Find a file in the Hashtable.
   * 
   * @param s
   *          ID
   * @param flag
   *          true if a directory
   */
  public FileNode findInHashtable(String s, boolean flag)
  {
    String s1 = flag ? strings[8] : strings[9];
    if (flag && reversedMode)
      s1 = strings[9];
    String s2 = s1 + s;
    return (FileNode)nodes.get(s2);
  }

  /**
   * Clear the hashtable of nodes.
   */
  public void resetHashtable()
  {
    nodes.clear();
  }

  /**
   * Return the enumeration of keys for the Hashtable.
   * 
   * @return Enumeration
   */
  public Enumeration getKeyEnumeration()
  {
    return nodes.keys();
  }

  /**
   * Return the enumeration of nodes for the Hashtable.
   * 
   * @return Enumeration
   */
  public Enumeration getNodeEnumeration()
  {
    return nodes.elements();
  }

  /**
   * Return the size of the Hashtable.
   * 
   * @return value
   */
  public int getNodeCount()
  {
    return nodes.size();
  }

  /**
   * Return the Hashtable used by this tree.
   * 
   * @return an Hashtable
   */
  public Hashtable getHashtable()
  {
    return nodes;
  }

}
