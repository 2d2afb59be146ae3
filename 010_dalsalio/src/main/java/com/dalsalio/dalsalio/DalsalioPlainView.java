/*
 * Paints each document line for a text area without line wrap, splitting it into unselected and
 * selected runs around the component's current selection. Selected runs are drawn with
 * Utilities.drawTabbedText in dalsalioComp's selection colour. Unselected runs are handed to
 * dalsalioComp.drawUnselText together with selectState, attributes and currentLine, which drawLine
 * and paintRange set in shared fields just before each call. Tab positions come from nextTabStop,
 * since this view is itself the TabExpander, using dalsalioComp's tab character width and tab
 * count.
 */
package com.dalsalio.dalsalio;

import java.awt.Graphics;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

/**
 * Unselected text is drawn through drawUnselText, selected text in the selection colour, with tab
 * stops set by dalsalioComp.
 */
public class DalsalioPlainView extends PlainView implements TabExpander {

  /**
   * Both are recomputed from dalsalioComp on every nextTabStop call, so any value set elsewhere
   * lasts only until the next tab is expanded.
   */
  public int tabStopWidth;
  public int charWidth;

  public int wrapColumn = 99;
  public DalsalioComp dalsalioComp;
  /**
   * One Segment serves as the buffer for every getText call, so each run overwrites the text of
   * the run before it.
   */
  public Segment segment = new Segment();
  public int selectStart;
  public int selectEnd;
  public AttributeSet attributes;
  public int currentLine = 0;
  public int tabLevel = 0;

  /**
   * 0 means the range has no selection beside the run, 1 that the run comes before the selection
   * start, and 2 that it follows the selection end; the value is passed along with each unselected
   * run.
   */
  public int selectState = 0;

  public DalsalioPlainView (Element element, int wrapColumn, DalsalioComp dalsalioComp){
    super(element);
    this.wrapColumn = wrapColumn;
    this.dalsalioComp = dalsalioComp;
  }

  private final int paintRange (Element element, Graphics graphics,
      int x, int y) throws BadLocationException{

      int startOffset = element.getStartOffset ();
      int endOffset = element.getEndOffset ();
      Document document = getDocument ();
      // Clamping to the document length keeps getText inside the document, because the last line's
      // end offset can lie one past it.
      int lineMax = Math.min (document.getLength (), endOffset);
      attributes = element.getAttributes ();
      JTextComponent textComp = (JTextComponent)getContainer ();
      selectStart = textComp.getSelectionStart ();
      selectEnd = textComp.getSelectionEnd ();
      int x2 = 0;
      if (selectStart == selectEnd){
        selectState = 0;  // unselected
        x2 = drawUnselectedText (graphics, x, y, startOffset, lineMax);
      } else {

        // The whole range lies inside the selection, so it is drawn as a single selected run.
        if (startOffset >= selectStart && startOffset <= selectEnd && lineMax >= selectStart && lineMax <= selectEnd){

          x2 = drawSelectedText
            (graphics, x,  y, startOffset, lineMax);

        }else if ( selectStart >= startOffset && selectStart <=lineMax){

          // The selection starts and ends inside this range, giving three runs; for a line at
          // offsets 10 to 30 with a selection from 15 to 20 they are 10-15, 15-20 and 20-30, and
          // each one starts at the x where the previous one ended.
          if (selectEnd >= startOffset && selectEnd <=lineMax){
            selectState = 1;  // first
            x2 = drawUnselectedText (graphics, x, y, startOffset, selectStart);
            x2 = drawSelectedText (graphics, x2, y, selectStart, selectEnd);
            selectState = 2;
            x2 = drawUnselectedText (graphics, x2, y, selectEnd, lineMax);
          } else {
            // The selection starts here and runs past the end of the range, so the tail of the
            // range is selected.
            selectState = 1;   // first
            x2 = drawUnselectedText (graphics, x, y, startOffset, selectStart);
            x2 = drawSelectedText (graphics, x2, y, selectStart,
                    lineMax);
          }
        } else  if ( selectEnd >= startOffset && selectEnd <=lineMax){
          // The selection began before this range and ends inside it.
          x2 = drawSelectedText (graphics, x, y, startOffset, selectEnd);
          selectState = 2;  // last
          x2 = drawUnselectedText (graphics, x2, y, selectEnd, lineMax);
        } else {
          selectState = 0;  // unselected
          x2 = drawUnselectedText (graphics, x, y,
                  startOffset, lineMax);
        }
      }

    return x2;
  }


  public final void drawLine (int line, Graphics graphics, int x, int y){
    // This is stored first so that drawUnselText receives the number of the line being painted.
    currentLine = line;
    final Element element = getElement ().getElement (line);
    try{

        if (element.isLeaf ()){
          paintRange (element, graphics, x, y);
        } else {

          // A non-leaf line is painted child by child, and each child starts at the x where the
          // previous one stopped.
          final int count = element.getElementCount();
          for (int ii = 0; ii < count; ++ii){
            x = paintRange (element.getElement (ii), graphics, x, y);
          }
        }
    } catch (BadLocationException ble){
      // no-op
    }
  }

  public final int drawSelectedText (Graphics graphics, int x, int y,
      int seg0, int seg1) throws BadLocationException{
    graphics.setColor (this.dalsalioComp.dalsalioSelecColor);
    
    Document document = getDocument();
    document.getText(seg0, seg1 - seg0, segment);
    x = Utilities.drawTabbedText(segment, x, y, graphics, this, seg0);
    return x;
  }

  public final int drawUnselectedText (Graphics graphics, int x, int y,
      int seg0, int seg1) throws BadLocationException{
    Document document = getDocument();
    document.getText(seg0, seg1 - seg0, segment);
    // Resetting here means the tab offset used by nextTabStop starts from zero for each unselected
    // run.
    tabLevel = 0;

    x = dalsalioComp.drawUnselText (graphics, x, y, seg0, seg1,
        document, segment, wrapColumn,selectState, segment.offset,
        attributes, currentLine,this);
    return x;
 }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.text.TabExpander#nextTabStop(float, int)
   */
  public final float nextTabStop(float x, int tabOffset) {
    // Stops lie at charWidth + tabLevel*charWidth + k*tabStopWidth, and the result is the next
    // stop strictly beyond x. With a tab size of 4 and a width of 8 (stop width 32, tabLevel 0), x
    // = 50 gives ((50-8)/32)+1 = 2 and so 72, and x = 40, which sits exactly on a stop, also moves
    // on to 72.
    int tabSize = getTabSize();

    charWidth = this.dalsalioComp.tabcharwide;
    tabStopWidth = charWidth*tabSize;
    int taboffex = tabLevel*charWidth;
    // A zero stop width would divide by zero below, so the position is returned unchanged.
    if (tabStopWidth == 0){
      return x;
    }
    int ntabs = (((int) x - charWidth - taboffex) / tabStopWidth) + 1;
    int lengsetup = ntabs*tabStopWidth + charWidth + taboffex;
    return (float) lengsetup;
  }


  public final int getTabSize() {
    int tabs = 8;
    // Tab size 8 applies only when there is no dalsalioComp.
    if (dalsalioComp != null) {
      tabs = dalsalioComp.tabsat;
    }
    return tabs;
  }


}
