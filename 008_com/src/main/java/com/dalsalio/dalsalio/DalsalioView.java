/*
 * Paints the lines of a Swing plain-text document for a diff or merge display, colouring each line
 * by a marker character at its start and by diff-block data held on a shared DalsalioComp.
 * drawLine walks the line elements. drawElement splits each line at the text component's selection
 * edges and hands the pieces to drawSelectedText and drawUnselectedText, setting selectionPhase so
 * the unselected painter knows whether to fill its background band and how wide a gutter to paint.
 * drawUnselectedText picks font and colours from the marker and asks isChangedAt whether the
 * offset lies in a changed block. It then overlays a line-number gutter, a position marker and,
 * for kinds 11 and 21, intra-line span highlights built from the table lcsLength fills.
 * nextTabStop reads the indentShift left by the latest drawGutter or drawUnselectedText call, so
 * tab expansion depends on those running first.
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
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

/**
 * Extends PlainView so Swing's line loop calls drawLine for each visible line, and implements
 * TabExpander so the view can pass itself to Utilities.drawTabbedText, which then asks nextTabStop
 * where tabs end.
 */
public class DalsalioView extends PlainView implements TabExpander
{
  /**
   * Selects which of comp's text components and diff lists each method uses: 0, 2, 11 and 21 have
   * their own branches. 99 matches none of them, but as a value of 10 or more it still takes the
   * lino_Width branch of the indent computation.
   */
  private int diffKind = 99;                // default not a diff
  /**
   * Set by drawGutter and drawUnselectedText before text is drawn. nextTabStop reads it, and
   * drawUnselectedText passes it to isChangedAt as the gutter width.
   */
  private int indentShift = 0;              // columns in line to start
  private AttributeSet elementAttributes;   // attributes of the current line element
  private int spareIndex = 0;
  /**
   * Set by drawLine to the line index PlainView asked for.
   */
  private int lineIndex = 0;                // index of the line being drawn
  /**
   * drawUnselectedText skips its full-width background band in phase 1 and shrinks its gutter pass
   * to a single cell in phase 2.
   */
  private int selectionPhase = 0;           // 0 none, 1 selection starts in line, 2 after selection
  /**
   * Source of all colours, fonts, diff lists and sibling text components; the one-argument
   * constructor leaves it null.
   */
  private DalsalioComp comp = null;
  
  /**
   * Filled by lcsLength and read by the backtracking loops right after the call; each call
   * replaces it, so it must be read before the next call.
   */
  int [][] lcsTable = null;

  /**
   * Shared buffer that drawSelectedText, drawUnselectedText and drawGutter each refill with
   * getText, so its contents are only valid until the next of those calls.
   */
  Segment segment = new Segment();			// to hold text to dump from views
 
  /**
   * Both are recomputed on every nextTabStop call from comp.tabcharwide and getTabSize.
   */
  int tabStopWidth;
  int charWidth;
  
  // low high offsets of selected text region if any
  int selStart;
  /**
   * Refreshed from the container at the start of each drawElement call.
   */
  int selEnd;

  // printed when the start of a selection cannot be mapped to the view
  private static final String LOCATION_ERROR = decode("");

  /**
   * XORs each character with one of five fixed keys chosen by its index, then interns the result.
   */
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();

    for (int i = 0; i < chars.length; i++)
    {
      int key;

      // The key cycles with the index modulo 5, so index 7 takes the same key as index 2.
      switch (i % 5)
      {
        case 0:
          key = 54;
          break;
        case 1:
          key = 18;
          break;
        case 2:
          key = 73;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 1;
          break;
      }

      // XOR with the same key is its own inverse, so running decode twice on a string gives back
      // the input.
      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
  
  /**
   * Leaves comp null and diffKind at 99.
   */
  public DalsalioView(Element elem)
  {
    super(elem);
  }
  
  /**
   * The normal constructor: diff sets which component and diff lists this view paints with, g
   * supplies the shared state.
   */
  public DalsalioView(Element elem, int diff, DalsalioComp g)
  {
    super(elem);
    
    diffKind = diff;
    comp = g;
  }

  // true if offset lies in a diff block whose counts show a change
  private boolean isChangedAt(int offset, int diffKind, int gutter)
  {
	  boolean result = false;
	  
	  // Kind 11 finds the block in fir_Diffs, stored as groups of four entries whose first and
	  // fourth are Positions bounding the block. It then reads the two Integer counts at the same
	  // group index from sec_Diffs.
	  if (diffKind == 11)
	  {
		    int count = comp.fir_Diffs.size() / 4;
		    int j = 0;
		    
		    // The start is widened by gutter, so with start 40 and gutter 3, offsets from 37 up to
		    // stop match. If no block matches, j ends equal to count.
		    for (; j < count; j++)
		    {
		        int start = ((Position)comp.fir_Diffs.elementAt(j * 4)).getOffset();
		        int stop = ((Position)comp.fir_Diffs.elementAt(j * 4 + 3)).getOffset();
		        
		        if (offset >= start - gutter && offset <= stop)
		        {
		        	break;
		        }
		    }
		    
		    if (j < comp.sec_Diffs.size() / 4) // in case it's empty
		    {
		      // The block counts as changed when its two counts differ.
		      int icol = (Integer)comp.sec_Diffs.elementAt(j * 4 + 1);
		      int icor = (Integer)comp.sec_Diffs.elementAt(j * 4 + 2);
		      
		      if (icol != icor)
		      {
		    	  result = true;
		      }
		    }
	  }
	  
	  // Mirror of kind 11: locates the block in sec_Diffs and reads its counts from fir_Diffs.
	  if (diffKind == 21)
	  {
		    int count = comp.sec_Diffs.size() / 4;
		    int j = 0;
		    
		    for (; j < count; j++)
		    {
		        int start = ((Position)comp.sec_Diffs.elementAt(j * 4)).getOffset();
		        int stop = ((Position)comp.sec_Diffs.elementAt(j * 4 + 3)).getOffset();
		        
		        if (offset >= start - gutter && offset <= stop)
		        {
		        	break;
		        }
		    }
		    
		    if (j < comp.fir_Diffs.size() / 4) // in case it's empty
		    {
		      int icol = (Integer)comp.fir_Diffs.elementAt(j * 4 + 1);
		      int icor = (Integer)comp.fir_Diffs.elementAt(j * 4 + 2);
		      
		      if (icol != icor)
		      {
		    	  result = true;
		      }
		    }
	  }
	  
	  // Kind 2 locates the block in tog_Diffs. It then requires the tod_Diffs counts to be nonzero
	  // and unequal, and also the sec_Diffs counts to be unequal.
	  if (diffKind == 2)
	  { 
		    int count = comp.tog_Diffs.size() / 4;
		    int j = 0;
		    
		    for (; j < count; j++)
		    {
			  int start = ((Position)comp.tog_Diffs.elementAt(j * 4)).getOffset();
			  int stop = ((Position)comp.tog_Diffs.elementAt(j * 4 + 3)).getOffset();
		        
		      if (offset >= start - gutter && offset <= stop)
		      {
		        break;
		      }
		    }
		    
		    if (j < comp.tod_Diffs.size() / 4)
		    {
			  int ivfc = (Integer)comp.tod_Diffs.elementAt(j * 4 + 1);
			  int ivtc = (Integer)comp.tod_Diffs.elementAt(j * 4 + 2);
		        
			  if (ivfc != 0)
			  {
			    if (ivfc != ivtc)
			    {
			      // The sec_Diffs counts are consulted only when sec_Diffs has as many groups as
			      // tog_Diffs, so index j addresses the same block in both.
			      if (comp.sec_Diffs.size() / 4 == count)
			      { 
			        int icol = (Integer)comp.sec_Diffs.elementAt(j * 4 + 1);
			        int icor = (Integer)comp.sec_Diffs.elementAt(j * 4 + 2);
			        
			        if (icol != icor)
			        {
			      	  result = true;
			        } 
			      }
			    }
			  } 
		    }
	  }
	  
	  // Kind 0 treats merge_Blocks as one start Position per block. Block i runs from its start
	  // (less gutter) up to the next block's start, and the last block has no upper bound. With
	  // starts 0, 50 and 120, offset 60 falls in block 1.
	  if (diffKind == 0)
	  { 
		  for (int i = 0, count = comp.merge_Blocks.size(); i < count; i++)
		    {
		      int start = ((Position)comp.merge_Blocks.elementAt(i)).getOffset();
		      
		      if (offset >= start - gutter && (i == count - 1  || (i < count - 1 && 
		    	  offset < ((Position)comp.merge_Blocks.elementAt(i + 1)).getOffset())))
		      {
			    if (i < count)
			    {
			      int i1c = comp.fir_Diffs.size() / 4;
			      int izc = comp.sec_Diffs.size() /4;
			      
			      // The index must exist in both fir_Diffs and sec_Diffs. The block is marked only
			      // when showMergeChanges is on, the fir counts are nonzero and unequal, and the
			      // sec counts are unequal.
			      if (i < i1c && i < izc)
			      {
				    if (comp.showMergeChanges)
				    { 
				      int icol = (Integer)comp.fir_Diffs.elementAt(i * 4 + 1);
				      int icor = (Integer)comp.fir_Diffs.elementAt(i * 4 + 2);

				      if (icol != 0)
				      {
				        if (icol != icor)
				        {
				          int ivfc = (Integer)comp.sec_Diffs.elementAt(i * 4 + 1);
				          int ivtc = (Integer)comp.sec_Diffs.elementAt(i * 4 + 2);
	
				          if (ivfc != ivtc)
				          {
				        	  result = true;
				          }
				        }
				      }
				    }
			      }
			    }
		      
			    // Ends the loop after the first matching block.
			    i = count; 
		      }
		    }
		  }
	  
	  return result;
  }
  
  /**
   * Paints one leaf line element and returns the x after the last piece drawn. The line is cut at
   * the container's selection edges into at most three pieces, unselected, selected and
   * unselected, and selectionPhase is set before each unselected piece.
   */
  private int drawElement(Element line, Graphics g, int x, int y) throws BadLocationException
  {
    int result = 0;
    
    int selstax = 0;
    int selenx = 0;
    
    int lineStart = line.getStartOffset();
    int lineEnd = line.getEndOffset();

    Document doc = getDocument();
    int l = doc.getLength();

    // The last line element of a Swing document ends one past the document length, so the end is
    // clamped before getText is used.
    if (lineEnd > l)
    {
      lineEnd = l;
    }

    elementAttributes = line.getAttributes();

    /* find edges of selection if any */
    JTextComponent container = (JTextComponent)getContainer();
    
    if (container != null)
    {
      selStart = container.getSelectionStart();
      selEnd = container.getSelectionEnd();
    }
    
    // Without a container there is no selection to honour, so the whole line is drawn unselected.
    if (container == null)
    {
      selectionPhase = 0;

      return drawUnselectedText(g, x, y, lineStart, lineEnd);
    }
    
    // An empty selection (start equals end) is treated as none.
    if (selStart == selEnd)
    {
      selectionPhase = 0;

      return drawUnselectedText(g, x, y, lineStart, lineEnd);
    }
      
    if (lineStart >= selStart && lineStart <= selEnd && lineEnd >= selStart && lineEnd <= selEnd)
    {
      // The whole line lies inside the selection. No unselected piece is drawn here, so drawGutter
      // supplies the line-number cells instead.
      selstax = lineStart; selenx = lineEnd;                     // selection spans this line
      
      result = drawSelectedText(g, x, y, lineStart, lineEnd); 
      
      this.drawGutter(g, result, y, lineStart, lineEnd);
      
      return result;
    }
    
    // selection starts inside this line
    if (selStart >= lineStart && selStart <= lineEnd)
    {
      // selection also ends inside this line
      if (selEnd >= lineStart && selEnd <= lineEnd)  
      {
        selstax = selStart; selenx = selEnd;
        
        // Phase 1 keeps the prefix from painting its 10000-pixel background band.
        selectionPhase = 1;
      
        int s = drawUnselectedText(g, x, y, lineStart, selstax);
        
        result = drawSelectedText(g, s, y, selstax, selenx);
       
        this.drawGutter(g, result, y, lineStart, lineEnd);
        
        // Phase 2 limits the suffix's gutter pass to one cell at its own start.
        selectionPhase = 2;
        
        result = drawUnselectedText(g, result, y, selenx, lineEnd);
        
        return result;
      }   
      
      // The selection starts here and runs past the line end, so the selected piece takes the rest
      // of the line.
      selstax = selStart; selenx = lineEnd;     
      
      selectionPhase = 1;
      
      int s = drawUnselectedText(g, x, y, lineStart, selstax);
      
      result = drawSelectedText(g, s, y, selstax, lineEnd);
      
      
      this.drawGutter(g, result, y, lineStart, lineEnd);
     
      return result;
    } 
    
    if (selEnd >= lineStart && selEnd <= lineEnd)
    {
      // end selection within this line now
      selstax = lineStart; selenx = selEnd;

      result = drawSelectedText(g, x, y, selstax, selenx);
      
      this.drawGutter(g, result, y, lineStart, lineEnd);
      
      selectionPhase = 2;
      
      result = drawUnselectedText(g, result, y, selenx, lineEnd);
      
      return result;
    }

    // else draw as non-selected
    
    selectionPhase = 0;
    
    result = drawUnselectedText(g, x, y, lineStart, lineEnd);

    return result;
  }
  
  /**
   * Paints the line-number gutter cells from the line start, using the component chosen by
   * diffKind, unless the match and insert backgrounds are equal. It also resets indentShift for
   * the line, which later tab expansion reads.
   */
  protected void drawGutter(Graphics g, int x, int y, int lineStart, int lineEnd) throws BadLocationException
  {
	    this.getDocument().getText(lineStart, lineEnd - lineStart, this.segment);
	    char [] chars = this.segment.array; 
	    Color color = comp.dalsalioMatchBackg;
	    this.indentShift = 0;
	    
	    if (diffKind != 0)
	    {
	      if (comp.lino_Width != 0)
	      {
	        // The shift is diffKind × lino_Width for kinds under 10, and lino_Width for larger
	        // kinds; with lino_Width 4, kind 2 gives 8 and kind 11 gives 4.
	        if (diffKind < 10)
	        {
	          indentShift = diffKind * comp.lino_Width;
	        }
	        else
	        {
	          indentShift = comp.lino_Width;
	        
	          // For kinds 10 and up, a line shorter than the shift gets no shift.
	          if (lineEnd - lineStart < indentShift)
	          {
	            indentShift = 0;
	          }
	        }
	      }
	    }
	    
	    // if match and insert colors set equal don't show gutter fill
	    boolean hide = false; 
	    
	    // Equal match and insert backgrounds switch the gutter fill off.
	    if (comp.dalsalioMatchBackg.equals(comp.dalsalioInserBackg))
	    { 
	      hide = true;
	    }
	    
	    int lead = 0;
	    
	    if (diffKind < 10)
	    {
	      lead = diffKind * comp.lino_Width;
	    }
	    else
	    {
	      lead = comp.lino_Width;
	    }
	    
	  
	    // The gutter is one cell wider than the number width: kind 0 gives 1 cell, and kind 2 with
	    // lino_Width 4 gives 9.
	    lead++;
	    
	    // Each cell starts at modelToView of the line start and advances by the character's width
	    // in the match font. The character is redrawn in DC_linoc over a DC_linog cell.
	    if (diffKind == 0 && lead != 0 && !hide)
	    {
	      int k = 0;
	      
	      Rectangle r = null;
	      TextUI ui = comp.mrgtext.getUI();
	      FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);
	      boolean end = false;
	      boolean reuse = false;
	      String ss = " ";
	      char c = ' ';
	
	      for (int i = 0; i < lead; i++)
	      {
	        if (i == 0)
	        {
	          try
	          {
	            r = ui.modelToView(comp.mrgtext, lineStart + k + i);
	          }
	          catch (BadLocationException e)
	          {
	        	// If the start cannot be mapped, the gutter is skipped for this line.
	        	return;
	          }
	        }
	            
	        if (!reuse)
	        {
	          ss = comp.mrgtext.getText(lineStart + k + i, 1);   // to paint linum backg
	          c = ss.charAt(0);
	        }
	
	        // Once a line break is met, it and every later cell are drawn as a blank.
	        if (c == '\r' || c == '\n')
	        {
	          end = true;
	        }
	
	        if (end)
	        {
	          c = ' ';
	          ss = " ";
	
	          if (i == 0)
	          {
	            // When the very first character is a break, reuse stops further reads and every
	            // cell is drawn as a blank.
	            reuse = true;
	          }
	        }
	            
	        int w = metrics.charWidth(c);
	        
	        g.setColor(comp.DC_linog);
	        g.fillRect(r.x, r.y, w, r.height);
	        
	        g.setColor(comp.DC_linoc); 
	        int Ascent = metrics.getAscent();
	        g.drawString(ss, r.x, r.y + Ascent);
	        
	        r.x += w;
	      }
	    }
	    
	    // Same cell loop for kind 2, mapped through jiftext.
	    if (diffKind == 2 && lead != 0 && !hide)
	    {
	      int k = 0;
	      Rectangle r = null;
	      TextUI ui = comp.jiftext.getUI();
	      FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);
	      boolean end = false;
	      boolean reuse = false;
	      String ss = " ";
	      char c = ' ';
	
	      for (int i = 0; i < lead; i++)
	      {
	        if (i == 0)
	        {
	          try
	          {
	            r = ui.modelToView(comp.jiftext, lineStart + k + i);
	          }
	          catch (BadLocationException e)
	          {
	            return;
	          }
	        }
	            
	        if (!reuse)
	        {
	        	ss = comp.jiftext.getText(lineStart + k + i, 1);   // to paint linum backg
	          c = ss.charAt(0);
	        }
	
	        if (c == '\r' || c == '\n')
	        {
	          end = true;
	        }
	
	        if (end)
	        {
	          c = ' ';
	          ss = " ";
	
	          if (i == 0)
	          {
	            reuse = true;
	          }
	        }
	            
	        int w = metrics.charWidth(c);
	        
	        g.setColor(comp.DC_linog); 
	        g.fillRect(r.x, r.y, w, r.height);
	            
	        g.setColor(comp.DC_linoc); 
	        int Ascent = metrics.getAscent();
	        g.drawString(ss, r.x, r.y + Ascent);
	            
	        r.x += w;
	      }
	    }
	    
	    // Same cell loop for kind 11, mapped through jiftex1.
	    if (diffKind == 11 && lead != 0 && !hide)
	    {
	      int k = 0;
	      Rectangle r = null;
	      TextUI ui = comp.jiftex1.getUI();
	      FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);
	      boolean end = false;
	      boolean reuse = false;
	      String ss = " ";
	      char c = ' ';
	
	      for (int i = 0; i < lead; i++)
	      {
	        if (i == 0)
	        {
	          try
	          {
	            r = ui.modelToView(comp.jiftex1, lineStart + k + i);
	          }
	          catch (BadLocationException e)
	          {
	        	return;
	          }
	        }
	            
	        if (!reuse)
	        {
	          ss = comp.jiftex1.getText(lineStart + k + i, 1);   // to paint linum backg
	          c = ss.charAt(0);
	        }
	
	        if (c == '\r' || c == '\n')
	        {
	          end = true;
	        }
	
	        if (end)
	        {
	          c = ' ';
	          ss = " ";
	
	          if (i == 0)
	          {
	            reuse = true;
	          }
	        }
	            
	        int w = metrics.charWidth(c);
	        
	        g.setColor(comp.DC_linog);
	        g.fillRect(r.x, r.y, w, r.height);
	            
	        g.setColor(comp.DC_linoc); 
	        int Ascent = metrics.getAscent();
	        g.drawString(ss, r.x, r.y + Ascent);
	            
	        r.x += w;
	      }
	    }
	    
	    // Same cell loop for kind 21, mapped through jiftex2.
	    if (diffKind == 21 && lead != 0 && !hide)
	    {
	      int k = 0;
	      Rectangle r = null;
	      TextUI ui = comp.jiftex2.getUI();
	      FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);
	      boolean end = false;
	      boolean reuse = false;
	      String ss = " ";
	      char c = ' ';
	
	      for (int i = 0; i < lead; i++)
	      {
	        if (i == 0)
	        {
	          try
	          {
	            r = ui.modelToView(comp.jiftex2, lineStart + k + i);
	          }
	          catch (BadLocationException e)
	          {
	        	return;
	          }
	        }
	            
	        if (!reuse)
	        {
	          ss = comp.jiftex2.getText(lineStart + k + i, 1);   // to paint linum backg
	          c = ss.charAt(0);
	        }
	
	        if (c == '\r' || c == '\n')
	        {
	          end = true;
	        }
	
	        if (end)
	        {
	          c = ' ';
	          ss = " ";
	
	          if (i == 0)
	          {
	            reuse = true;
	          }
	        }
	            
	        int w = metrics.charWidth(c);
	        
	        g.setColor(comp.DC_linog);
	        g.fillRect(r.x, r.y, w, r.height);
	        g.setColor(comp.DC_linoc); 
	        int Ascent = metrics.getAscent();
	        g.drawString(ss, r.x, r.y + Ascent);
	            
	        r.x += w;
	      }
	    } 
   }
  
  /**
   * Called by PlainView for each visible line. It paints nothing while comp.paintSuppressed is
   * set. Otherwise it draws a leaf element directly, or chains x through the child elements so
   * each one starts where the previous ended.
   */
  protected void drawLine(int line, Graphics g, int x, int y)
  {
    this.lineIndex = line;
    Element lineElement = this.getElement().getElement(line);

    if (!comp.paintSuppressed)
    { 
      try
      {
        if (lineElement.isLeaf())
        { 
          drawElement(lineElement, g, x, y);
        }
        else
        {
          for (int span = 0, max = lineElement.getElementCount(); span < max; span++)
          {
            Element elem = lineElement.getElement(span);
            x = drawElement(elem, g, x, y);
          }
        }
      }
      catch (BadLocationException e)
      {
      }
    }
  }
  
  /**
   * Fills the selection background at the view rectangle of p0 in the component chosen by
   * diffKind, then draws the text in the selection colour. The rectangle comes from that
   * component's UI, while the text uses the x and y passed in. It returns the x after the text.
   */
  protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException
  {
    Document doc = getDocument();
    Rectangle r = null;
    
    int xt = 0;
    
    TextUI ui = null;
    
    try
    {
      if (diffKind == 0)
      {
        ui = comp.mrgtext.getUI();
        r = ui.modelToView(comp.mrgtext, p0);
      }
      
      if (diffKind == 2)
      {
        ui = comp.jiftext.getUI();
        r = ui.modelToView(comp.jiftext, p0);
      }
      
      if (diffKind == 11)
      {
        ui = comp.jiftex1.getUI();
        r = ui.modelToView(comp.jiftex1, p0);
      }
      
      if (diffKind == 21)
      {
        ui = comp.jiftex2.getUI();
        r = ui.modelToView(comp.jiftex2, p0);
      }
    }
    catch (BadLocationException e)
    {
      // When p0 cannot be mapped, r stays null, so the fill below is skipped but the text is still
      // drawn.
      System.err.println(LOCATION_ERROR);
    }

    doc.getText(p0, p1 - p0, segment);
    
    FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);

    g.setColor(comp.dalsalioSelecBackg);
    // The fill width is the piece's width measured in the match font.
    xt = metrics.stringWidth(segment.toString());
    
    if (r != null)
    {
      g.fillRect(r.x, r.y, xt, r.height);
    }
    
    g.setColor(comp.dalsalioSelecColor); 

    // Passing this as the TabExpander routes tab positions through nextTabStop.
    return Utilities.drawTabbedText(segment, x, y, g, this, p0);  // text only
  }

  /**
   * Draws an unselected piece p0..p1: it picks font, text colour and background from the line's
   * marker and diff state, fills a background band and draws the text. It then layers the gutter,
   * strike-through bar, position markers and intra-line highlights. The return value is the x
   * where the text ended.
   */
  protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException
  {
    Document doc = getDocument();
  
    doc.getText(p0, p1 - p0, segment);
    
    // the marker is read from the start of the line, also for a piece that follows a selection
    int ls = getElement().getElement(getElement().getElementIndex(p0)).getStartOffset();
    Segment lineSeg = new Segment();
    // lineSeg covers the line start up to p1. Segment arrays may be shared buffers, so the line's
    // first character is at lineSeg.offset, not index 0.
    doc.getText(ls, p1 - ls, lineSeg);
    int gut = lineSeg.offset;
    char [] chars = lineSeg.array;
    Color color = comp.dalsalioMatchBackg;
    
    // Same shift rule as drawGutter, but the length test uses the text from the line start to p1.
    this.indentShift = 0;
    
    if (diffKind != 0)
    {
      if (comp.lino_Width != 0)
      {
        if (diffKind < 10)
        {
          indentShift = diffKind * comp.lino_Width;
        }
        else
        {
          indentShift = comp.lino_Width;
        
          if (p1 - ls < indentShift)        // line shorter than the shift
          {
            indentShift = 0;
          }
        }
      } 
    }
    
    boolean vanisher = false; 
    
    if (comp.dalsalioMatchBackg.equals(comp.dalsalioInserBackg))
    { 
      vanisher = true;
    }
    
    boolean strikeThrough = false;
    
    // choose attributes from the marker character leading the line
    if (p1 - ls < indentShift + 1)              
    {
      // No character exists at the marker column (for a shift of 4, a piece 4 long or shorter), so
      // match styling is used.
      g.setFont(comp.dalsalioMatchfont);          
      g.setColor(comp.dalsalioMatchColor);
    }
    else
    {
      // A '|' in the first column marks a filler line, whatever the shift. Only the colours change
      // here, so the font stays as previously set.
      if (chars[gut] == '|')
      {
        g.setColor(comp.dalsalioFillrColor); 
        color = comp.dalsalioFillrBackg;
      }
      else  
        if (chars[gut + indentShift] == '<' || 
            chars[gut + indentShift] == '-' ||
            chars[gut + indentShift] == '{')    	    // leading less is deletion
        {
          // The marker is read just after the shifted gutter: '<', '-' or '{' select deletion
          // styling, and '-' also adds a strike-through bar.
          g.setFont(comp.dalsalioDeletfont); 
          g.setColor(comp.dalsalioDeletColor); 
          color = comp.dalsalioDeletBackg;
          
          if (chars[gut + indentShift] == '-')
          {
            strikeThrough = true;
          }
        }
        else
          if (chars[gut + indentShift] == '>' || 
              chars[gut + indentShift] == '+' ||
              chars[gut + indentShift] == '}')          // leading greater is addition
          {
            // '>', '+' or '}' select insertion styling, and '+' also adds the bar.
            g.setFont(comp.dalsalioInserfont); 
            g.setColor(comp.dalsalioInserColor); 
            color = comp.dalsalioInserBackg;
            
            if (chars[gut + indentShift] == '+')
            {
              strikeThrough = true;
            }
          }
          else
          {
            g.setFont(comp.dalsalioMatchfont); 
            g.setColor(comp.dalsalioMatchColor);
          }
    }
    
    // find out whether this line lies in a changed block
    Color nonchange = g.getColor();
    // The text colour chosen above was saved in nonchange before the background colour is set.
    // indentShift is passed as the gutter so block starts are widened back by the shift.
    boolean isChanged = this.isChangedAt(p0, diffKind, indentShift);
    
    // Changed blocks get the change background except on filler lines. For kind 0 the line must
    // also not start with a space.
    if (isChanged && chars[gut] != '|')
    {
      if (diffKind == 0)
      {
        if (chars[gut] != ' ')
        {
          color = comp.dalsalioChangBackg;
        }
      }
      else
      {
        color = comp.dalsalioChangBackg;
      }
    }
    
    if (chars[gut] != '|')
    {
	    if (p1 - ls >= indentShift)
	    {
	      // A '.' at the marker column wins over the change background and sets filler colours for
	      // both text and background.
	      if (chars[gut + indentShift] == '.')  // leading dot is for padding
	      {
	        g.setColor(comp.dalsalioFillrColor); 
	        nonchange = comp.dalsalioFillrColor; 
	        color = comp.dalsalioFillrBackg;
	      }
	    } 
    }
    
    g.setColor(color);   
    FontMetrics metrics = g.getFontMetrics(comp.dalsalioMatchfont);
    int maxwide = 10000;
    
    int Ascent = metrics.getAscent();
    
    // The band is 10000 pixels wide and one match-font line high, and its top sits an ascent above
    // the baseline y.
    if (selectionPhase != 1)    
    {
      g.fillRect(x, y - Ascent, maxwide, metrics.getHeight());
    }
    
    // Restores the text colour after the band fill.
    g.setColor(nonchange);   

    int startX = x;
    // Tabs expand through nextTabStop, using the indentShift set above.
    x = Utilities.drawTabbedText(segment, x, y, g, this, p0); 
   
    int maxGut = 0;
    
    // maxGut stays 0 in phase 2, for kind 0, or when lino_Width is 0. lead is one more than
    // maxGut: kind 21 with lino_Width 4 gives 5 cells, but only 1 in phase 2.
    if (selectionPhase != 2)
    {
      if (diffKind != 0)
      {
        if (comp.lino_Width != 0)
        {
          if (diffKind < 10)
          {
            maxGut = diffKind * comp.lino_Width;
          }
          else
          {
            maxGut = comp.lino_Width;
          }
        } 
      }
    }
    
    int lead = maxGut + 1;
    
    // Gutter pass like drawGutter's, but it starts at p0 and has no equal-colour check. Returning
    // on a mapping failure also skips every overlay below.
    if (diffKind == 0 && lead != 0)
    {
      int k = 0;
      Rectangle r = null;
      TextUI ui = comp.mrgtext.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioMatchfont);
      boolean end = false;
      boolean reuse = false;
      String ss = " ";
      char c = ' ';

      for (int i = 0; i < lead; i++)
      {
        if (i == 0)
        {
          try
          {
            r = ui.modelToView(comp.mrgtext, p0 + k + i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
            
        if (!reuse)
        {
          ss = comp.mrgtext.getText(p0 + k + i, 1);   // to paint linum backg
          c = ss.charAt(0);
        }

        if (c == '\r' || c == '\n')
        {
          end = true;
        }

        if (end)
        {
          c = ' ';
          ss = " ";

          if (i == 0)
          {
            reuse = true;
          }
        }
            
        int w = metrics1.charWidth(c);
        
        g.setColor(comp.DC_linog); 
        g.fillRect(r.x, r.y, w, r.height);
            
        g.setColor(comp.DC_linoc); 
        Ascent = metrics1.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
            
        r.x += w;
      }
    }
    
    if (diffKind == 2 && lead != 0)
    {
      int k = 0;
      Rectangle r = null;
      TextUI ui = comp.jiftext.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioMatchfont);
      boolean end = false;
      boolean reuse = false;
      String ss = " ";
      char c = ' ';

      for (int i = 0; i < lead; i++)
      {
        if (i == 0)
        {
          try
          {
            r = ui.modelToView(comp.jiftext, p0 + k + i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
            
        if (!reuse)
        {
          ss = comp.jiftext.getText(p0 + k + i, 1);   // to paint linum backg
          c = ss.charAt(0);
        }

        if (c == '\r' || c == '\n')
        {
          end = true;
        }

        if (end)
        {
          c = ' ';
          ss = " ";

          if (i == 0)
          {
            reuse = true;
          }
        }
            
        int w = metrics1.charWidth(c);
        
        g.setColor(comp.DC_linog);
        g.fillRect(r.x, r.y, w, r.height);
            
        g.setColor(comp.DC_linoc); 
        Ascent = metrics1.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
            
        r.x += w;
      }
    }
    
    if (diffKind == 11 && lead != 0)
    {
      int k = 0;
      Rectangle r = null;
      TextUI ui = comp.jiftex1.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioMatchfont);
      boolean end = false;
      boolean reuse = false;
      String ss = " ";
      char c = ' ';

      for (int i = 0; i < lead; i++)
      {
        if (i == 0)
        {
          try
          {
            r = ui.modelToView(comp.jiftex1, p0 + k + i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
            
        if (!reuse)
        {
          ss = comp.jiftex1.getText(p0 + k + i, 1);   // to paint linum backg
          c = ss.charAt(0);
        }

        if (c == '\r' || c == '\n')
        {
          end = true;
        }

        if (end)
        {
          c = ' ';
          ss = " ";

          if (i == 0)
          {
            reuse = true;
          }
        }
            
        int w = metrics1.charWidth(c);
        g.setColor(comp.DC_linog); 
        g.fillRect(r.x, r.y, w, r.height);
            
        g.setColor(comp.DC_linoc);
        Ascent = metrics1.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
            
        r.x += w;
      }
    }
    
    if (diffKind == 21 && lead != 0)
    {
      int k = 0;
      Rectangle r = null;
      TextUI ui = comp.jiftex2.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioMatchfont);
      boolean end = false;
      boolean reuse = false;
      String ss = " ";
      char c = ' ';

      for (int i = 0; i < lead; i++)
      {
        if (i == 0)
        {
          try
          {
            r = ui.modelToView(comp.jiftex2, p0 + k + i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
            
        if (!reuse)
        {
          ss = comp.jiftex2.getText(p0 + k + i, 1);   // to paint linum backg
          c = ss.charAt(0);
        }

        if (c == '\r' || c == '\n')
        {
          end = true;
        }

        if (end)
        {
          c = ' ';
          ss = " ";

          if (i == 0)
          {
            reuse = true;
          }
        }
            
        int w = metrics1.charWidth(c);
        
        g.setColor(comp.DC_linog); 
        g.fillRect(r.x, r.y, w, r.height);
            
        g.setColor(comp.DC_linoc);
        Ascent = metrics1.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
            
        r.x += w;
      }
    }
    
    // The bar starts lead widths of 'W' (deletion font) past the text start and ends at the text
    // end. With ascent 12 and height 15 it sits 5 pixels above the baseline and is 2 pixels thick.
    if (strikeThrough)          // strike through lines marked '-' or '+'
    {
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioDeletfont);
      int hxi = metrics1.getAscent() / 2 - 1;
      int hx = metrics1.getHeight() / 10 + 1;
      int w = startX + metrics1.charWidth('W') * lead;
          
      g.fillRect(w, y - hxi, x - w, hx); 
    }
    
    // When jtextPos is set and tog_Position falls inside this piece, the character at that offset
    // is redrawn in selection colours in a '>'-wide cell.
    if (diffKind == 2 && comp.jtextPos > -1)
    {
      int offset = comp.tog_Position.getOffset();
      
      if (offset >= p0 && offset <= p1)
      {
        Rectangle r = null;
        TextUI ui = comp.jiftext.getUI(); 
        
        try
        {
          r = ui.modelToView(comp.jiftext, offset);
        }
        catch (BadLocationException e)
        {
          return x;
        }
            
        FontMetrics metrics2 = g.getFontMetrics(comp.dalsalioDeletfont);
        int w = metrics2.charWidth('>');
        
        g.setColor(comp.dalsalioSelecBackg);
        g.fillRect(r.x, r.y, w, r.height); 
        g.setColor(comp.dalsalioSelecColor);
        
        String ss = comp.jiftext.getText(offset, 1);
        Ascent = metrics2.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
      }
    }

    // hilit_pos holds groups of four Positions: entries 0 and 1 bound a span in jiftex1, and
    // entries 2 and 3 bound the paired span in jiftex2. Only changed lines with show_Idif set are
    // examined.
    if (diffKind == 11 && isChanged && comp.show_Idif)     // highlighting of intra-line diffs if flag set
    {
      Rectangle r = null;
      TextUI ui = comp.jiftex1.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioDeletfont);
      String ss = " ";
      char c = ' ';
            
      int spanIndex = 0;
      int spanStart = 0;
      boolean spanFound = false;
      
      // find a deleted span starting inside this line
      for (int i = 0, count = comp.hilit_pos.size() / 4; i < count; i++)
      {
        spanStart = ((Position)comp.hilit_pos.elementAt(i * 4)).getOffset();

        // The first span whose start lies strictly inside the piece is used, so one starting
        // exactly at p0 is not picked. The scan stops once starts pass p1.
        if (spanStart > p0 && spanStart < p1) 
        { 
          spanIndex = i;
          spanFound = true;
          break;
        }
        
        if (spanStart > p1)
        {
          break;
        }
      }
      
      if (spanFound)
      {
        // The stop offset is inclusive, so the loops run through it.
        int stop = ((Position)comp.hilit_pos.elementAt(spanIndex * 4 + 1)).getOffset();
        
        // paint line in char cell color
        Rectangle h = null;
        Rectangle t = null;
        int wr = 0;
        
        // The first pass fills each character cell in the deletion colour, skipping line breaks
        // and measuring tabs as spaces. h records the first cell mapped and t the last.
        for (int i = spanStart; i <= stop; i++)
        {
          try
          {
            r = ui.modelToView(comp.jiftex1, i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
            
          ss = comp.jiftex1.getText(i, 1);
          c = ss.charAt(0);
      
          if (c == '\n' || c == '\r')
          {
            continue;
          }
        
          if (c == '\t')
          {
            c = ' ';
            ss = " ";
          }
                   
          wr = metrics1.charWidth(c);
          g.setColor(comp.dalsalioDeletColor);
          g.fillRect(r.x, r.y, wr, r.height);

          Ascent = metrics1.getAscent();

          if (h == null)
          {
            h = r;
          }
        
          t = r;
        }
        
        // A single band from the first cell to the end of the last one covers any gaps between
        // cells. Its height comes from the last mapped rectangle.
        if (h != null && t != null)
        {
          g.setColor(comp.dalsalioDeletColor);
          int w = t.x - h.x + wr;
          g.fillRect(h.x, h.y, w, r.height);
        }
      
        // The second pass draws the characters over the band in the deletion background colour,
        // inverting the line's usual colours.
        for (int i = spanStart; i <= stop; i++)
        {
          try
          {
            r = ui.modelToView(comp.jiftex1, i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
            
          ss = comp.jiftex1.getText(i, 1);
          c = ss.charAt(0);
      
          if (c == '\n' || c == '\r')
          {
            continue;
          }
        
          if (c == '\t')
          {
            c = ' ';
            ss = " ";
          }
                
          int w = metrics1.charWidth(c);
          
          g.setColor(comp.dalsalioDeletBackg); 

          Ascent = metrics1.getAscent();
          g.drawString(ss, r.x, r.y + Ascent);
        }
        
        // Character-level marking needs show_Ichr and a span of at least four characters:
        // spanStart 10 and stop 13 qualify. It compares the span with its paired jiftex2 span.
        if (comp.show_Ichr && stop - spanStart > 2)      // lengthy enough...
        { 
          // to find character-wise diffs inside lines
          int otherStart = ((Position)comp.hilit_pos.elementAt(spanIndex * 4 + 2)).getOffset();
          int otherEnd = ((Position)comp.hilit_pos.elementAt(spanIndex * 4 + 3)).getOffset();      
          int len = stop - spanStart + 1;
          int col_len = otherEnd - otherStart + 1;
          
          String str1 = comp.jiftex1.getText(spanStart, len);
          String str2 = comp.jiftex2.getText(otherStart, col_len);
          int v = lcsLength(str1, str2);
          
          if (v > 0)
          {
            int lens1 = str1.length();
            int lens2 = str2.length();
            int m = v;
            
            // Backtracks from the last row up. In each row it takes the rightmost cell where the
            // count rises from its left neighbour and is at most m, and it leaves the row after
            // that cell. For "abcd" against "abd", rows d, b and a match and are painted, while
            // row c's cell compares 'c' with 'b' and is left in the deletion band.
            for (int i = lens1; i > 0; i--)
            {
              for (int j = lens2; j > 0; j--)
              {
                // last cell in this row where the common subsequence grows
                if (lcsTable[i][j] <= m && lcsTable[i][j] == lcsTable[i][j - 1] + 1)
                {
                  if (str1.charAt(i - 1) == str2.charAt(j - 1))            
                  {
                    // Rows index str1, so the row gives the offset in jiftex1.
                    int k = spanStart + i - 1;
                    try
                    {
                      r = ui.modelToView(comp.jiftex1, k);
                    }
                    catch (BadLocationException e)
                    {
                      return x;
                    }
                        
                    // paint a character of the common subsequence in change color
                    ss = comp.jiftex1.getText(k, 1);
                    c = ss.charAt(0);
                       
                    if (c != '\n' && c != '\r')
                    {
                      wr = metrics1.charWidth(c);
                      g.setColor(comp.dalsalioChangBackg); 
                      g.fillRect(r.x, r.y, wr, r.height);
                      
                      g.setColor(comp.dalsalioDeletColor);
                      Ascent = metrics1.getAscent();
                      g.drawString(ss, r.x, r.y + Ascent); 
                    }

                    // m falls by one per painted character, so later rows only accept cells on a
                    // shorter common prefix.
                    m--;
                  }
                  
                  break;
                }
              }
            }
          }
        }
      }
    }
    
    // Position marker for kind 11, taken from fir_Position when jtex1Pos is set.
    if (diffKind == 11 && comp.jtex1Pos > -1)
    {
      int offset = comp.fir_Position.getOffset();
      
      if (offset >= p0 && offset <= p1)
      {
        Rectangle r = null;
        TextUI ui = comp.jiftex1.getUI(); 
        
        try
        {
          r = ui.modelToView(comp.jiftex1, offset);
        }
        catch (BadLocationException e)
        {
          return x;
        }
            
        FontMetrics metrics2 = g.getFontMetrics(comp.dalsalioDeletfont);
        int w = metrics2.charWidth('>');
        
        g.setColor(comp.dalsalioSelecBackg);
        g.fillRect(r.x, r.y, w, r.height); 
        g.setColor(comp.dalsalioSelecColor);
        
        String ss = comp.jiftex1.getText(offset, 1);
        Ascent = metrics2.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
      }
    }
    
    // Mirror of the kind 11 block for jiftex2: spans are found by entries 2 and 3 and paired with
    // entries 0 and 1, and the colours come from the insertion set.
    if (diffKind == 21 && isChanged && comp.show_Idif)      // intra-line highlighting of additions
    {
      Rectangle r = null;
      TextUI ui = comp.jiftex2.getUI();
      FontMetrics metrics1 = g.getFontMetrics(comp.dalsalioInserfont);
      String ss = " ";
      char c = ' ';
            
      int spanIndex = 0;
      int spanStart = 0;
      boolean spanFound = false;
      
      // find an inserted span starting inside this line
      for (int i = 0, count = comp.hilit_pos.size() / 4; i < count; i++)
      {
        // Here the search uses the jiftex2 start of each group.
        spanStart = ((Position)comp.hilit_pos.elementAt(i * 4 + 2)).getOffset();
        
        if (spanStart > p0 && spanStart < p1) 
        { 
          spanIndex = i;
          spanFound = true;
          break;
        }
        
        if (spanStart > p1)
        {
          break;
        }
      }
      
      if (spanFound)
      {
        int stop = ((Position)comp.hilit_pos.elementAt(spanIndex * 4 + 3)).getOffset();
        
        // paint line in char cell color
        Rectangle h = null;
        Rectangle t = null;
        int wr = 0;
        
        for (int i = spanStart; i <= stop; i++)
        {
          try
          {
            r = ui.modelToView(comp.jiftex2, i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
            
          ss = comp.jiftex2.getText(i, 1);
          c = ss.charAt(0);
      
          if (c == '\n' || c == '\r')
          {
            continue;
          }
        
          if (c == '\t')
          {
            c = ' ';
            ss = " ";
          }
        
          wr = metrics1.charWidth(c);
          g.setColor(comp.dalsalioInserColor);
          g.fillRect(r.x, r.y, wr, r.height);

          if (h == null)
          {
            h = r;
          }
        
          t = r;
        }
        
        if (h != null && t != null)
        {
          g.setColor(comp.dalsalioInserColor);
          int w = t.x - h.x + wr;
          g.fillRect(h.x, h.y, w, r.height);
        }
      
        for (int i = spanStart; i <= stop; i++)
        {
          try
          {
            r = ui.modelToView(comp.jiftex2, i);
          }
          catch (BadLocationException e)
          {
            return x;
          }
            
          ss = comp.jiftex2.getText(i, 1);
          c = ss.charAt(0);
      
          if (c == '\n' || c == '\r')
          {
            continue;
          }
        
          if (c == '\t')
          {
            c = ' ';
            ss = " ";
          }
          
          int w = metrics1.charWidth(c);
          
          g.setColor(comp.dalsalioInserBackg); 
          
          Ascent = metrics1.getAscent();
          g.drawString(ss, r.x, r.y + Ascent);
        }
        
        if (comp.show_Ichr && stop - spanStart > 2)         // lengthy enough...
        {
          int otherStart = ((Position)comp.hilit_pos.elementAt(spanIndex * 4)).getOffset();
          int otherEnd = ((Position)comp.hilit_pos.elementAt(spanIndex * 4 + 1)).getOffset();      
          int len = stop - spanStart + 1;
          int col_len = otherEnd - otherStart + 1;
          
          // str1 still comes from jiftex1, so rows index the paired span and columns index this
          // span.
          String str1 = comp.jiftex1.getText(otherStart, col_len);
          String str2 = comp.jiftex2.getText(spanStart, len);
          int v = lcsLength(str1, str2);
          
          if (v > 0)
          {
            int lens1 = str1.length();
            int lens2 = str2.length();
            int m = v;
            
            for (int i = lens1; i > 0; i--)
            {
              for (int j = lens2; j > 0; j--)
              {
                // last cell in this row where the common subsequence grows
                if (lcsTable[i][j] <= m && lcsTable[i][j] == lcsTable[i][j - 1] + 1)
                {
                  if (str1.charAt(i - 1) == str2.charAt(j - 1))
                  {
                    // Columns index str2, so the column gives the offset in jiftex2.
                    int k = spanStart + j - 1;
                    try
                    {
                      r = ui.modelToView(comp.jiftex2, k);
                    }
                    catch (BadLocationException e)
                    {
                      return x;
                    }
                        
                    // paint a character of the common subsequence in change color
                    ss = comp.jiftex2.getText(k, 1);
                    c = ss.charAt(0);
                       
                    if (c != '\n' && c != '\r')
                    {
                      int w = metrics1.charWidth(c);
                      
                      g.setColor(comp.dalsalioChangBackg); 
                      g.fillRect(r.x, r.y, w, r.height);
                      
                      g.setColor(comp.dalsalioInserColor);
                      
                      Ascent = metrics1.getAscent();
                      g.drawString(ss, r.x, r.y + Ascent); 
                    }
                    
                    m--;
                  }
                  
                  break;
                }
              }
            }
          }
        }
      }
    }
    
    // Position marker for kind 21, taken from sec_Position when jtex2Pos is set.
    if (diffKind == 21 && comp.jtex2Pos > -1)
    {
      int offset = comp.sec_Position.getOffset();
      
      if (offset >= p0 && offset <= p1)
      {
        Rectangle r = null;
        TextUI ui = comp.jiftex2.getUI(); 
      
        try
        {
          r = ui.modelToView(comp.jiftex2, offset);
        }
        catch (BadLocationException e)
        {
          return x;
        }
          
        FontMetrics metrics2 = g.getFontMetrics(comp.dalsalioInserfont);
        int w = metrics2.charWidth('>');
        
        g.setColor(comp.dalsalioSelecBackg);
        g.fillRect(r.x, r.y, w, r.height); 
        g.setColor(comp.dalsalioSelecColor);
      
        String ss = comp.jiftex2.getText(offset, 1);
        Ascent = metrics2.getAscent();
        g.drawString(ss, r.x, r.y + Ascent);
      }
    }
    
    // The kind 0 marker is mapped through mrgtext in split view and through mrttext otherwise. The
    // character itself is always read from mrgtext.
    if (diffKind == 0 && comp.mtextPos > -1)
    {
      int offset = comp.mrg_Position.getOffset();
      
      if (offset >= p0 && offset <= p1)
      {
        Rectangle r = null;
        TextUI ui;
      
        if (comp.split_View)
        {
          ui = comp.mrgtext.getUI();
          
          try
          {
            r = ui.modelToView(comp.mrgtext, offset);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
        else
        {
          ui = comp.mrttext.getUI();
          
          try
          {
            r = ui.modelToView(comp.mrttext, offset);
          }
          catch (BadLocationException e)
          {
            return x;
          }
        }
          
        FontMetrics metrics2 = g.getFontMetrics(comp.dalsalioDeletfont);
        int w = metrics2.charWidth('>');
        g.setColor(comp.dalsalioSelecBackg);

        g.fillRect(r.x, r.y, w, r.height); 
        g.setColor(comp.dalsalioSelecColor);
      
        String ss = comp.mrgtext.getText(offset, 1);
        
        Ascent = metrics2.getAscent();
        // A line break at the marker is drawn as a blank so the cell stays visible.
        if (ss.startsWith("\r") || ss.startsWith("\n"))
        {
          ss = " ";
        }
      
        g.drawString(ss, r.x, r.y + Ascent);
      }
    }
    
    // Returns the x where the text ended; the overlays do not move it.
    return x;
  }
  
  /**
   * Replaces PlainView's document-property lookup with comp.tabsat, falling back to 8 when comp is
   * null.
   */
  protected int getTabSize()
  {
    int tabSize = 8;
  
    if (comp != null)
    {
      tabSize = comp.tabsat;
    }
    
    return tabSize;
  }

  // length of the longest common subsequence, filling lcsTable
  int lcsLength(String str1, String str2)
  {
    int row = 0; int col = 0; 
    int x = str1.length();
    int y = str2.length();
      
    // allocate lcsTable
    lcsTable = new int[x + 1][y + 1];
    
    for (row = 1; row <= x; row++)
    {
      lcsTable[row][0] = 0;
    }
    
    for (col = 0; col <= y; col++)
    {
      lcsTable[0][col] = 0;
    }
    
    // fill matrix from top left to bottom right
    for (row = 1; row <= x; row++)
    {
      for (col = 1; col <= y; col++)
      {
        // The usual recurrence: a matching pair extends the diagonal count, otherwise the larger
        // of the upper and left counts is kept. "abcd" against "abd" ends at 3, and an empty
        // string yields 0, so callers skip backtracking.
        if (str1.charAt(row - 1) == str2.charAt(col - 1))
        {
          lcsTable[row][col] = lcsTable[row - 1][col - 1] + 1;
        }
        else
        {
          lcsTable[row][col] = lcsTable[row - 1][col] >= lcsTable[row][col - 1] ? lcsTable[row - 1][col] : lcsTable[row][col - 1];
        }
      }
    }
    
    return lcsTable[x][y];
  }
  
  /**
   * Returns the next tab stop position after x, allowing for the line's
   * indent shift.
   */

  public float nextTabStop(float x, int tabOffset)
  {
    // Recomputed on every call, so changes to comp.tabcharwide apply on the next paint.
    charWidth = comp.tabcharwide;
    tabStopWidth = getTabSize() * charWidth;
    
    int indent = indentShift * charWidth;
    
    // A zero tab width would divide by zero below, so x is returned unchanged.
    if (tabStopWidth == 0)
    {
      return x;
    }
    
    // Stops are counted from an origin one character plus the indent from the left. With charWidth
    // 7, tab size 8 and indentShift 4, the origin is 35 and stops are 56 apart, so x 100 gives
    // (100−35)/56 = 1 and returns 147.
    int initialWidth = charWidth + indent;
    // Integer division truncates toward zero, so an x left of the origin, such as 10, still gives
    // stop number 0 and returns 91.
    int tabStopNumber = ((int)x - initialWidth) / tabStopWidth;
    
    return tabStopWidth * (tabStopNumber + 1) + initialWidth;
  }
}
