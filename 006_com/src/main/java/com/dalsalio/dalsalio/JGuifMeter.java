/*
 * Paints a narrow strip that marks the compared text's difference, change and delete blocks at
 * their relative height, scaled so that the whole line count fits the component. The owner feeds
 * it through setters: Vectors of blocks laid out in groups of four slots, the total line count,
 * two colours and a side flag. paint then runs two passes. The first fills each difference block
 * in the foreground or change colour, after moving it to the line it has in the text area that is
 * shown. The second draws delete blocks over it in the delete colour.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Overview strip that marks the difference, change and delete blocks,
 * scaled to the height of the component.
 */

public class JGuifMeter extends JComponent
{
  /**
   * Four slots per block: slot 0 is a Position in the text, slots 1 and 2 are the start and end
   * line numbers, and slot 3 is not read here.
   */
  private Vector difBlocks = null;
  /**
   * Same four-slot layout; only slots 1 and 2 are read, and a block whose two values differ is
   * drawn in the change colour.
   */
  private Vector chgBlocks = null;
  /**
   * Divisor of the scale, so it must be set to a positive count before paint sees non-null
   * difference blocks.
   */
  private int numOfLines = 0;
  /**
   * When null, paint skips the second pass and moves lines by the merge text areas in the first
   * pass.
   */
  private Vector delBlocks = null;
  /**
   * Top margin in pixels from the last paint: twice the width, or 0 in flat layout.
   */
  private int offset = 0;
  private Color foreground = null;
  private Color deleteColor = null;
  private Color changeColor = null;
  private boolean flatLayout = false;
  private boolean fullScale = false;
  /**
   * Pixels per text line from the last paint; it stays 1.0 until a paint with blocks has run.
   */
  private double scale = 1.0;
  private DalsalioComp owner;
  /**
   * Chooses firstText over secondText when block offsets are turned into displayed lines.
   */
  private boolean first = false;

  /**
   * Flat layout is set only when the first system property equals one fixed value, and full scale
   * only when, in addition, the second property starts with one of four prefixes.
   */
  public JGuifMeter(DalsalioComp owner)
  {
    this.owner = owner;
    Properties p = new Properties(System.getProperties());
    String property = p.getProperty(strings[1]);
    String prefixed = p.getProperty(strings[4]);
    if (property.equals(strings[5]))
    {
      flatLayout = true;
      if (prefixed.startsWith(strings[3]) ||
          prefixed.startsWith(strings[2]) ||
          prefixed.startsWith(strings[0]) ||
          prefixed.startsWith(strings[6]))
        fullScale = true;
    }
    addMouseListener(new MeterMouseListener(this));
  }

  public void paint(Graphics g)
  {
    if (!isVisible())
      return;

    // The clip rectangle is only reused as a holder and is reset to cover the whole component, so
    // scaling uses the full size even when only part is being repainted.
    Rectangle r = g.getClipBounds();

    int w = getWidth();
    int h = getHeight();
    r.x = r.y = 0;
    r.width = w;
    r.height = h;

    g.setColor(getBackground());
    g.fillRect(r.x, r.y, r.width, r.height);

    if (this.difBlocks == null)
    {
      paintBorder(g);
      return;
    }

    // Leaves 2*width pixels at the top and the bottom. Example: height 400, width 10, 100 lines
    // gives (400-40)/100 = 3.6 pixels per line; with full scale it is 400/100 = 4.0.
    scale = (r.height - 4 * r.width) / (double) numOfLines;
    if (fullScale)
      scale = r.height / (double) numOfLines;
    foreground = getForeground();

    // i counts blocks, so block i uses slots i*4 to i*4+3.
    for (int i = 0; i * 4 < this.difBlocks.size(); i++)
    {
      g.setColor(foreground);

      int sline = (Integer) difBlocks.elementAt(i * 4 + 1);
      // sline keeps the stored start so the move to the displayed line can be taken as line -
      // sline.
      int line = sline;
      draw:
      {
        // find the current line of the block in the visible text area
        lines:
        {
          // Breaking out of lines keeps the line worked out so far, while breaking out of draw
          // skips the block.
          if (owner.compare_Dirs && !ReBu.flowSwitch)
            break lines;
          if (this.delBlocks == null)
          {
            try
            {
              if (!owner.db.isVisible())
              {
                // When the db view is hidden, the block's Position gives the line it now has in
                // the first or second text area.
                int off = ( (Position) difBlocks.elementAt(i * 4 + 0)).getOffset();
                if (first)
                {
                  line = owner.firstText.getLineOfOffset(off);
                  if (ReBu.flowSwitch)
                    line = owner.secondText.getLineOfOffset(off);
                }
                else
                  line = owner.secondText.getLineOfOffset(off);
                if (!ReBu.flowSwitch)
                  break lines;
              }
              // A block with a matching merge entry takes its line from mergeText; without one the
              // block is not drawn.
              if ((owner.merge_Blocks.size() != 0 && i < owner.merge_Blocks.size()) ||
                  ReBu.flowSwitch)
              {
                int off = ( (Position) owner.merge_Blocks.elementAt(i)).getOffset();
                line = owner.mergeText.getLineOfOffset(off);
                break lines;
              }
              break draw;
            }
            catch (BadLocationException exx)
            {
              // An offset outside the document keeps the line already found.
              if (!ReBu.flowSwitch)
                break lines;
            }
          }

          if (owner.db.isVisible())
          {
            try
            {
              // With the db view shown, the line comes from dbMergeText, and a block with no merge
              // entry is skipped.
              if ((owner.merge_Blocks.size() == 0 || i >= owner.merge_Blocks.size()) &&
                  !ReBu.flowSwitch)
                break draw;
              int off = ( (Position) owner.merge_Blocks.elementAt(i)).getOffset();
              line = owner.dbMergeText.getLineOfOffset(off);
            }
            catch (BadLocationException ex)
            {
            }
          }
        }

        int iline = line - sline;
        if (i * 4 + 2 < this.difBlocks.size())
        {
          int eline = (Integer) difBlocks.elementAt(i * 4 + 2);
          sline += iline;
          eline += iline;

          // Empty or reversed blocks are not drawn.
          if (eline > sline)
          {
            if (changeColor != null && chgBlocks != null)
            {
              // A block with no matching change or delete entry is skipped entirely.
              if (i * 4 + 1 >= chgBlocks.size())
                break draw;
              if ( ((Integer) chgBlocks.elementAt(i * 4 + 1)).intValue() !=
                   ((Integer) chgBlocks.elementAt(i * 4 + 2)).intValue())
              {
                if (delBlocks != null)
                {
                  if (i * 4 + 1 >= delBlocks.size())
                    break draw;
                  int s = (Integer) delBlocks.elementAt(i * 4 + 1);
                  int e = (Integer) delBlocks.elementAt(i * 4 + 2);
                  // When delete blocks are present, the change colour also needs a delete range
                  // that starts above 0 and is not empty.
                  if (s > 0 && s != e)
                    g.setColor(changeColor);
                  if (ReBu.flowSwitch)
                    g.setColor(changeColor);
                }
                else
                  g.setColor(changeColor);
              }
            }

            offset = 2 * r.width;
            if (flatLayout)
              offset = 0;

            int ys = (int) (offset + (sline - 1) * scale);
            int ye = (int) (offset + (eline - 1) * scale);

            // The loop includes ye, so this gives at least 2 rows, and at least 3 when a line is
            // more than half a pixel tall.
            if (ye < ys + 1)
              ye = ys + 1;
            if (ye < ys + 2 && scale > 0.5)
              ye = ys + 2;

            for (int y = ys; y <= ye; y++)
            {
              g.drawLine(0, y, r.width, y);
              if (ReBu.flowSwitch)
                break;
            }
          }
        }
      }
      // While ReBu.flowSwitch is set, only the first block is drawn, and only as a single row.
      if (ReBu.flowSwitch)
        break;
    }

    if (this.delBlocks == null)
    {
      paintBorder(g);
      return;
    }

    // Second pass, over the first: each delete range uses the delete colour, or the change colour
    // when its change entry has differing ends.
    for (int i1 = 0; i1 * 4 < this.difBlocks.size(); i1++)
    {
      g.setColor(deleteColor);
      ((Integer) difBlocks.elementAt(i1 * 4 + 1)).intValue();
      deleted:
      if (i1 * 4 + 2 < this.difBlocks.size())
      {
        ((Integer) difBlocks.elementAt(i1 * 4 + 2)).intValue();

        if (i1 * 4 < this.delBlocks.size())
        {
          int s = (Integer) delBlocks.elementAt(i1 * 4 + 1);

          if (i1 * 4 + 2 < this.delBlocks.size())
          {
            int e = (Integer) delBlocks.elementAt(i1 * 4 + 2);
            // A delete start of 0 means the block has no deleted range.
            if (s != 0)
            {
              if (e > s)
              {
                if (changeColor != null && chgBlocks != null)
                {
                  if (i1 * 4 + 1 >= chgBlocks.size())
                    break deleted;
                  int b = (Integer) chgBlocks.elementAt(i1 * 4 + 1);
                  int eb = (Integer) chgBlocks.elementAt(i1 * 4 + 2);
                  if (b != eb)
                    g.setColor(changeColor);
                }

                offset = 2 * r.width;
                if (flatLayout)
                  offset = 0;

                // Without the db view the shift works out to 0, because iline starts equal to s.
                int iline = s;
                if (owner.db.isVisible())
                {
                  try
                  {
                    if ((owner.merge_Blocks.size() == 0 || i1 >= owner.merge_Blocks.size()) && !ReBu.flowSwitch)
                      break deleted;
                    int off = ( (Position) owner.merge_Blocks.elementAt(i1)).
                        getOffset();
                    iline = owner.dbMergeText.getLineOfOffset(off);
                  }
                  catch (BadLocationException ex)
                  {
                  }
                }
                iline = iline - s;

                int st = s + iline;
                int et = e + iline;

                int ys = (int) (offset + (st - 1) * scale);
                int ye = (int) (offset + (et - 1) * scale);

                // Deleted ranges get at least 2 rows; unlike the first pass there is no 3-row
                // minimum.
                if (ye < ys + 1)
                  ye = ys + 1;

                for (int y = ys; y <= ye; y++)
                {
                  g.drawLine(0, y, r.width, y);
                  if (ReBu.flowSwitch)
                    break;
                }
              }
            }
          }

        }
      }
      if (ReBu.flowSwitch)
        break;
    }

    paintBorder(g);
  }

  protected void paintBorder(Graphics g)
  {
    super.paintBorder(g);
  }

  public void setDeleteColor(Color c)
  {
    this.deleteColor = c;
  }

  /**
   * A null change colour turns off change colouring in both passes.
   */
  public void setChangeColor(Color c)
  {
    this.changeColor = c;
    getBackground();
  }

  public void set1st(boolean v)
  {
    this.first = v;
  }

  public void setnumoflines(int linecount)
  {
    this.numOfLines = linecount;
  }

  public void setDifBlocks(Vector blocks)
  {
    this.difBlocks = blocks;
  }

  public void setChgBlocks(Vector blocks)
  {
    this.chgBlocks = blocks;
  }

  public void setDelBlocks(Vector blocks)
  {
    this.delBlocks = blocks;
  }

  /**
   * These accessors give code in the package the margin, scale and owner left by the last paint,
   * so a strip position can be related to a line.
   */
  static int getOffset(JGuifMeter meter)
  {
    return meter.offset;
  }

  static double getScale(JGuifMeter meter)
  {
    return meter.scale;
  }

  static DalsalioComp getOwner(JGuifMeter meter)
  {
    return meter.owner;
  }

  private static final String[] strings;
  static {
    String[] decrypted = new String[7];
    for (int n = 0; n < decrypted.length; n++)
    {
      char[] chArr = "".toCharArray();
      int i = 0;
      do
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 18; break;
          case 1: key = 103; break;
          case 2: key = 85; break;
          case 3: key = 55; break;
          default: key = 116; break;
        }
        chArr[i] = (char) (chArr[i] ^ key);
        i++;
      }
      while (i < chArr.length);
      decrypted[n] = new String(chArr).intern();
    }
    strings = decrypted;
  }
}
