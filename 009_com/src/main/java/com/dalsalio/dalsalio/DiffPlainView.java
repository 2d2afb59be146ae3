/*
 * Paints the lines of a diff text area. Each line's font and colour are chosen from a marker
 * character, found at a column that depends on diffType. A highlight cell is drawn at the stored
 * current position of the matching pane. drawLine walks a line's elements, and drawElement splits
 * each element into unselected and selected runs by selStart and selEnd. The two draw methods
 * paint those runs with Utilities.drawTabbedText, passing this view as the TabExpander.
 * drawUnselectedText sets markerOffset, which nextTabStop reads. Fonts, colours, tab settings and
 * positions all come from DalsalioComp.currentInstance.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

public class DiffPlainView extends PlainView
        implements TabExpander {

  /**
   * Overwritten by the constructor; the painting code branches on 0, values below 10, 2, 11, 21,
   * 31 and 41.
   */
  public int diffType = 99;
  public int tabWidthPixels;
  /**
   * Column of the marker character within a line. drawUnselectedText recomputes it on every call,
   * and nextTabStop uses it to shift tab stops.
   */
  public int markerOffset = 0;
  public int charWidth;

  /**
   * One Segment is reused by both draw methods, so its contents are valid only until the next
   * getText call on it.
   */
  public Segment segment = new Segment();

  /**
   * Document offsets of the selection; equal values mean nothing is selected and the whole element
   * is drawn unselected.
   */
  public int selStart;
  public int selEnd;
  public Color selColor;

  public DiffPlainView(Element elem, int type) {
    super(elem);
    diffType = type;
  }

  /**
   * Returns the x after the last drawn run, and each run starts where the previous one ended. For
   * example, element 10..20 with selection 12..15 is drawn as 10..12 unselected, 12..15 selected,
   * then 15..20 unselected.
   */
  private final int drawElement(Element el, Graphics g, int x, int y)
          throws BadLocationException {
    int p0 = el.getStartOffset();
    int p1 = el.getEndOffset();

    Document doc = getDocument();
    // Element end offsets can reach one past the document length, because Swing keeps an implied
    // trailing newline, so end is clamped before reading text.
    int end = Math.min(doc.getLength(), p1);
    int p2;
    AttributeSet attrs = el.getAttributes();
    if (selStart == selEnd) {
      p2 = drawUnselectedText(g, x, y, p0, end);
    } else if ((p0 >= selStart) && (p0 <= selEnd) &&
            (end >= selStart) && (end <= selEnd)) {
      p2 = drawSelectedText(g, x, y, p0, end);
    } else if ((selStart >= p0) && (selStart <= end)) {
      if ((selEnd >= p0) && (selEnd <= end)) {
        p2 = drawUnselectedText(g, x, y, p0, selStart);
        p2 = drawSelectedText(g, p2, y, selStart, selEnd);
        p2 = drawUnselectedText(g, p2, y, selEnd, end);
      } else {
        p2 = drawUnselectedText(g, x, y, p0, selStart);
        p2 = drawSelectedText(g, p2, y, selStart, end);
      }
    } else {
      if ((selEnd >= p0) && (selEnd <= end)) {
        p2 = drawSelectedText(g, x, y, p0, selEnd);
        p2 = drawUnselectedText(g, p2, y, selEnd, end);
      } else {
        p2 = drawUnselectedText(g, x, y, p0, end);
      }
    }

    return p2;
  }

  /**
   * For a composite line, x is carried from each child to the next so the children render side by
   * side. A BadLocationException stops drawing the rest of that line.
   */
  public final void drawLine(int lineIndex, Graphics g, int x, int y) {
    Element line = getElement().getElement(lineIndex);
    try {
      if (line.isLeaf()) {
        drawElement(line, g, x, y);
      } else {
        // this line contains a composite-element,
        // go through all the child elements
        // and render them
        int eCount = line.getElementCount();
        for (int i = 0; i < eCount; i++) {
          Element lineElem = line.getElement(i);
          x = drawElement(lineElem, g, x, y);
        }
      }
    } catch (BadLocationException e) {
    }
  }

  /**
   * Sets only the selection colour; the font remains whatever was last set on g.
   */
  public final int drawSelectedText(Graphics g, int x, int y, int p0, int p1)
          throws BadLocationException {
    g.setColor(selColor);
    Segment segment = this.segment;
    getDocument().getText(p0, p1 - p0, segment);
    return Utilities.drawTabbedText(segment, x, y, g, this, p0);
  }

  /**
   * Besides reading the run itself, this reads the text from the start of its line up to p1. That
   * way the marker column is tested on the line's own leading characters even when p0 falls
   * mid-line.
   */
  public final int drawUnselectedText(Graphics g, int x, int y, int p0, int p1)
          throws BadLocationException {
    int color2underline = 0;
    Document doc = getDocument();
    Segment piece = this.segment;
    doc.getText(p0, p1 - p0, piece);
    Element lineEl = getElement().getElement(getElement().getElementIndex(p0));
    Segment segment = new Segment();
    doc.getText(lineEl.getStartOffset(), p1 - lineEl.getStartOffset(), segment);
    char[] segArray = segment.array;

    // Example: with lino_Width 5, diffType 2 gives markerOffset 10 and diffType 11 gives 5.
    // diffType 0 or lino_Width 0 gives 0.
    markerOffset = 0;
    if (diffType != 0 && DalsalioComp.currentInstance.lino_Width != 0) {
      if (diffType < 10) markerOffset = diffType * DalsalioComp.currentInstance.lino_Width;
      else markerOffset = DalsalioComp.currentInstance.lino_Width;
    }
    // '<', '-' and '{' select the deletion style; '-' additionally requests the strike-through bar
    // below.
    if (segArray[segment.offset + markerOffset] == '<' ||
            segArray[segment.offset + markerOffset] == '-' ||
            segArray[segment.offset + markerOffset] == '{') {
      g.setFont(DalsalioComp.currentInstance.dalsalioDeletfont);
      g.setColor(DalsalioComp.currentInstance.dalsalioDeletColor);
      if (segArray[segment.offset + markerOffset] == '-') color2underline = 1;
    } else if ((segArray[segment.offset + markerOffset] == '>') ||
            (segArray[segment.offset + markerOffset] == '+') ||
            (segArray[segment.offset + markerOffset] == '}')) {
      g.setFont(DalsalioComp.currentInstance.dalsalioInserfont);
      g.setColor(DalsalioComp.currentInstance.dalsalioInserColor);
      if (segArray[segment.offset + markerOffset] == '+') color2underline = 1;
    } else if (segArray[segment.offset] == '|') {
      if (diffType == 11) {
        g.setFont(DalsalioComp.currentInstance.dalsalioDeletfont);
        g.setColor(DalsalioComp.currentInstance.dalsalioDeletColor);
      } else {
        g.setFont(DalsalioComp.currentInstance.dalsalioInserfont);
        g.setColor(DalsalioComp.currentInstance.dalsalioInserColor);
      }
    } else {
      g.setFont(DalsalioComp.currentInstance.dalsalioMatchfont);
      g.setColor(DalsalioComp.currentInstance.dalsalioMatchColor);
    }

    // view types 31 and 41 use their own coloring
    if (diffType == 31 || diffType == 41) {
      g.setFont(DalsalioComp.currentInstance.dalsalioMatchfont);
      g.setColor(DalsalioComp.currentInstance.dalsalioMatchBackg);

      if (segArray[segment.offset + markerOffset] == '<') {
        g.setFont(DalsalioComp.currentInstance.dalsalioDeletfont);
        g.setColor(DalsalioComp.currentInstance.dalsalioDeletColor);
      }
      if (segArray[segment.offset + markerOffset] == '>') {
        g.setFont(DalsalioComp.currentInstance.dalsalioInserfont);
        g.setColor(DalsalioComp.currentInstance.dalsalioInserColor);
      }
      if (segArray[segment.offset] == '|') {
        if (diffType == 31)
          g.setColor(DalsalioComp.currentInstance.dalsalioDeletColor);
        else
          g.setColor(DalsalioComp.currentInstance.dalsalioInserColor);
      }
    }

    // now finally draw the line and return next X position
    int ret = Utilities.drawTabbedText(piece, x, y, g, this, p0);

    // lines marked '-' or '+' get a strike through
    if (color2underline == 1) {
      FontMetrics fm = g.getFontMetrics(DalsalioComp.currentInstance.dalsalioDeletfont);
      g.fillRect(x, y - (fm.getAscent() / 2 - 1), ret - x, fm.getHeight() / 10 + 1);
    }

    // mark the current position if it lies on this line
    if (diffType == 2 && DalsalioComp.currentInstance.jtextPos > -1) {
      if (DalsalioComp.currentInstance.jtextPos >= p0 &&
              DalsalioComp.currentInstance.jtextPos <= p1) {
        Rectangle r = null;
        TextUI mapper = DalsalioComp.currentInstance.jiftext.getUI();
        try {
          // The position is mapped through the component's own UI, not this view; a bad location
          // returns without drawing the marker.
          r = mapper.modelToView(DalsalioComp.currentInstance.jiftext, DalsalioComp.currentInstance.jtextPos);
        } catch (BadLocationException e) {
          return ret;
        }

        // get the caret font metrics
        FontMetrics fm = g.getFontMetrics(DalsalioComp.currentInstance.dalsalioDeletfont);
        int anchorWidth = fm.charWidth('>');

        // Shade the marker cell.
        g.fillRect(r.x, r.y, anchorWidth, r.height);
        g.setColor(DalsalioComp.currentInstance.dalsalioMatchBackg);
        String text = DalsalioComp.currentInstance.jiftext.getText(DalsalioComp.currentInstance.jtextPos, 1);
        int baseLine = fm.getAscent();
        g.drawString(text, r.x, r.y + baseLine);
      }
    }

    // Same marker cell for the first-file pane, using jiftex1 and jtex1Pos.
    if (diffType == 11 && DalsalioComp.currentInstance.jtex1Pos > -1) {
      if (DalsalioComp.currentInstance.jtex1Pos >= p0 &&
              DalsalioComp.currentInstance.jtex1Pos <= p1) {
        Rectangle r = null;
        TextUI mapper = DalsalioComp.currentInstance.jiftex1.getUI();
        try {
          r = mapper.modelToView(DalsalioComp.currentInstance.jiftex1, DalsalioComp.currentInstance.jtex1Pos);
        } catch (BadLocationException e) {
          return ret;
        }

        // get the caret font metrics
        FontMetrics fm = g.getFontMetrics(DalsalioComp.currentInstance.dalsalioDeletfont);
        int anchorWidth = fm.charWidth('>');

        // Shade the marker cell.
        g.fillRect(r.x, r.y, anchorWidth, r.height);
        g.setColor(DalsalioComp.currentInstance.dalsalioMatchBackg);
        String text = DalsalioComp.currentInstance.jiftex1.getText(DalsalioComp.currentInstance.jtex1Pos, 1);
        int baseLine = fm.getAscent();
        g.drawString(text, r.x, r.y + baseLine);
      }
    }

    // Same marker cell for the second-file pane, measured with the insertion font instead of the
    // deletion font.
    if (diffType == 21 && DalsalioComp.currentInstance.jtex2Pos > -1) {
      if (DalsalioComp.currentInstance.jtex2Pos >= p0 &&
              DalsalioComp.currentInstance.jtex2Pos <= p1) {
        Rectangle r = null;
        TextUI mapper = DalsalioComp.currentInstance.jiftex2.getUI();
        try {
          r = mapper.modelToView(DalsalioComp.currentInstance.jiftex2, DalsalioComp.currentInstance.jtex2Pos);
        } catch (BadLocationException e) {
          return ret;
        }

        // get the caret font metrics
        FontMetrics fm = g.getFontMetrics(DalsalioComp.currentInstance.dalsalioInserfont);
        int anchorWidth = fm.charWidth('>');

        // Shade the marker cell.
        g.fillRect(r.x, r.y, anchorWidth, r.height);
        g.setColor(DalsalioComp.currentInstance.dalsalioMatchBackg);
        String text = DalsalioComp.currentInstance.jiftex2.getText(DalsalioComp.currentInstance.jtex2Pos, 1);
        int baseLine = fm.getAscent();
        g.drawString(text, r.x, r.y + baseLine);
      }
    }

    // Same marker cell for the merge pane. mtextPos is set by SpotLiteRunnable after a diff is
    // highlighted.
    if (diffType == 0 && DalsalioComp.currentInstance.mtextPos > -1) {
      if (DalsalioComp.currentInstance.mtextPos >= p0 &&
              DalsalioComp.currentInstance.mtextPos <= p1) {
        Rectangle r = null;
        TextUI mapper = DalsalioComp.currentInstance.mrgtext.getUI();
        try {
          r = mapper.modelToView(DalsalioComp.currentInstance.mrgtext, DalsalioComp.currentInstance.mtextPos);
        } catch (BadLocationException e) {
          return ret;
        }

        // get the caret font metrics
        FontMetrics fm = g.getFontMetrics(DalsalioComp.currentInstance.dalsalioDeletfont);
        int anchorWidth = fm.charWidth('>');

        // Shade the marker cell.
        g.fillRect(r.x, r.y, anchorWidth, r.height);
        g.setColor(DalsalioComp.currentInstance.dalsalioMatchBackg);
        String text = DalsalioComp.currentInstance.mrgtext.getText(DalsalioComp.currentInstance.mtextPos, 1);
        int baseLine = fm.getAscent();
        g.drawString(text, r.x, r.y + baseLine);
      }
    }

    return ret;
  }


  @Override
  public final int getTabSize() {
    // Tab size in characters, shared by every view through the current instance.
    return DalsalioComp.currentInstance.tabsat;
  }

  /**
   * Tab stops are measured from an origin one character plus markerOffset characters in, so tabs
   * align after the marker columns. Example: tab size 4, char width 8, markerOffset 0, x = 50
   * gives width 32, (50-8)/32 = 1, and a stop at 2*32+8 = 72. A zero tab width returns x
   * unchanged.
   */
  @Override
  public final float nextTabStop(float x, int tabOffset) {
    charWidth = DalsalioComp.currentInstance.tabcharwide;

    tabWidthPixels = getTabSize() * charWidth;
    int offsetDiff = markerOffset * charWidth;

    if (tabWidthPixels == 0) return x;

    int ntabs = ((int) x - charWidth - offsetDiff) / tabWidthPixels;
    return (ntabs + 1) * tabWidthPixels + charWidth + offsetDiff;
  }
}
