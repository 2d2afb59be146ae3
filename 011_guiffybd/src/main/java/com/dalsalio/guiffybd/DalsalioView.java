/*
 * Paints each line of a diff text pane, colouring it by the marker character after its line-number
 * gutter and overlaying gutters, selection, a marked position, intraline change highlights and
 * syntax colours. drawLine hands each line element to drawElement, which splits it around the
 * component's selection and sends the pieces to drawUnselectedText, drawSelectedText and
 * drawGutter; these end in drawATabbedText, drawAAString or drawAString. The pane code
 * no_Lineno_pres, fixed at construction, picks which text component (jiftext, jiftex1 or jiftex2)
 * and which diff lists are read. Fields carry state between calls within one line: lineNum from
 * drawLine for drawAToken, selectinline from drawElement for drawUnselectedText, prefset for
 * nextTabStop, and lcsmat from lcs for the trace-back that follows it.
 */
package com.dalsalio.guiffybd;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Properties;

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

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.Token;

/**
 * Acts as its own TabExpander, so tab stops in both Utilities.drawTabbedText and the antialiased
 * path come from nextTabStop.
 */
public class DalsalioView extends PlainView implements TabExpander {

	/**
	 * Pane code: 2 draws through jiftext, 11 through jiftex1, 21 through jiftex2, and 0 gets only
	 * the one-cell gutter of drawGutter. Codes below 10 also multiply lino_Width to get the gutter
	 * width; larger codes use one lino_Width.
	 */
	private int no_Lineno_pres = 99;
	/**
	 * Gutter width in characters for the line being drawn, set by drawUnselectedText and
	 * drawGutter and read by nextTabStop, so tab stops are measured from the end of the gutter.
	 */
	private int prefset = 0;
	private AttributeSet attr;
    private int oneatatime = 0;
    private int lineNum	= 0;
    /**
     * 0 for a whole line, 1 while the piece before a selection is drawn, 2 for the piece after it.
     * drawUnselectedText reads 2 to drop the gutter and, in pane 0, to keep the change background
     * off that piece.
     */
    private int selectinline  = 0;
    /**
     * Shared DalsalioBD supplying the colours, fonts, text components, diff lists and flags this
     * view reads; the one-argument constructor leaves it null.
     */
    private DalsalioBD gufy;
    /**
     * Whether text gets the antialiasing hint. It is recomputed from gufy.longlin before every
     * line and ends up true only when longlin is below 500.
     */
    private boolean aait = false;
	private Properties sprop = null; 		
	private String JVMVers = null;
	private Graphics2D g2 = null;
	/**
	 * Table from the last lcs call, rows indexed by the first string and columns by the second,
	 * both 1-based, with row 0 and column 0 all zero.
	 */
	int [][] lcsmat = null;
	
	// Storing  line of text
    Segment lineBuffer = new Segment();
	
	/**
	 * Both are recomputed from gufy on every nextTabStop call, so they only hold the values of the
	 * last tab expanded.
	 */
	int tabSize,tabBase; // tabSize calculated from tabBase * number of tab characters
    /**
     * Selection bounds read in drawElement; they keep their previous values when the view has no
     * container.
     */
    int sel0,sel1;

	/**
	 * Antialiasing ends up on exactly when gufy.longlin is below 500, since the final if/else
	 * overrides the earlier assignments.
	 */
	public DalsalioView (Element element,int no_Lineno_pres,DalsalioBD gufy) { 
		super(element);
		this.no_Lineno_pres = no_Lineno_pres; 
		this.gufy = gufy;
		// System properties become the defaults of a new Properties object, from which
		// java.version is read.
		sprop = new Properties(System.getProperties());
		JVMVers = sprop.getProperty("java.version");
		if (! aait) aait = true;
		if (this.gufy.OSName.startsWith("Mac OS X")){
			aait = true;
		}
		
		// forbid AAIT on long lines
		if (this.gufy.longlin < 500)  aait = true;
		else aait = false;
		
	} 
	/**
	 * gufy stays null in this constructor, so aait ends true and getTabSize falls back to eight
	 * columns.
	 */
	public DalsalioView (Element element) { 
		super(element);
		sprop = new Properties(System.getProperties());
		JVMVers = sprop.getProperty("java.version");
		if (! aait) aait = true;
		if (gufy == null || gufy.longlin < 500) aait = true;
		else aait = false;
	} 
	
	/**
	 * Eight columns when no DalsalioBD is attached; otherwise gufy.tabsat.
	 */
	protected int getTabSize() {
		int ts = 8;
		if (gufy != null) ts = gufy.tabsat;
		return ts;
	}

	/**
	 * Overrides PlainView's per-line painting. x is the line's left edge and y its baseline, as
	 * PlainView passes them.
	 */
	protected void drawLine (int lineNum, Graphics g, int x, int y) {
						
		// Nothing is painted while gufy.PaintOn is false.
		if (!gufy.PaintOn) return;
		if (! aait) aait = true;
		if (gufy.OSName.startsWith("Mac OS X")){
			aait = true;
		}
		// forbid AAIT on long lines
		if (gufy.longlin < 500)  aait = true;
		else aait = false;

		// Stored for drawAToken, which fetches the syntax tokens of this line by index.
		this.lineNum = lineNum;
									
		try {		

			Element lineElem = getElement().getElement(lineNum);
			// Returns after the lookup but before any drawing when gufy.hidephantombkspupdate is
			// set.
			if (gufy.hidephantombkspupdate) return;

			// A leaf line is drawn in one call; otherwise each child is drawn in turn, starting at
			// the x the previous child returned. A BadLocationException from any of them is
			// swallowed, leaving the line partly drawn.
			if (lineElem.isLeaf()) {
				x = drawElement (lineElem,g,x,y);				
			} else {
				for (int i = 0, n = lineElem.getElementCount(); i < n; i++)
					x = drawElement (lineElem.getElement(i),g,x,y);
			}


		} catch (BadLocationException be) { 
		}																															

	}								

	/**
	 * Splits one element's range [p0,p1) against the selection [sel0,sel1] and draws each piece
	 * left to right, returning the x after the last piece. Example: p0 100, p1 121 and a selection
	 * from 105 to 110 give unselected 100 to 105, selected 105 to 110, the gutter repaint, then
	 * unselected 110 to 121 because 121 exceeds 111.
	 */
	private int drawElement (Element element, Graphics graphics, int x, int y) throws BadLocationException {

		int p0 = element.getStartOffset ();
		int p1 = element.getEndOffset ();
		// Clamped because the last line's element ends one past the document length, and getText
		// would fail on that extra offset.
		p1 = Math.min (getDocument().getLength(), p1);
		attr = (AttributeSet) element.getAttributes();	
		
		
	    // check whether any part of this range is highlighted
		JTextComponent textComp = (JTextComponent)getContainer ();
		if (textComp != null){
			sel0 = textComp.getSelectionStart ();
			sel1 = textComp.getSelectionEnd ();
		}


		// Without a component, or with an empty selection, the whole element is drawn unselected.
		if (textComp == null) {
			selectinline = 0;
			x = drawUnselectedText (graphics, x, y, p0, p1);
		}
		else if (sel0 == sel1)
		{   
			selectinline = 0;   
			x = drawUnselectedText (graphics, x, y, p0, p1);
		}
		else if ((p0 >= sel0 && p0 <= sel1) &&
				(p1 >= sel0 && p1 <= sel1))
		{  
			// The element lies wholly inside the selection. drawGutter then repaints the
			// line-number cells over the selection background.
			x = drawSelectedText (graphics, x, y, p0, p1);
			drawGutter (graphics,x, y, p0, p1);
		}
		else if (sel0 >= p0 && sel0 <= p1)   //sel0 indicates the start   
		{   
			// The selection starts inside this element; this test checks whether it also ends
			// here.
			if (sel1 >= p0 && sel1 <= p1)   //sel1 indicates the end,one line
			{ 
				selectinline = 1;
				int tempx = drawUnselectedText (graphics, x, y, p0, sel0);
				x = drawSelectedText (graphics, tempx, y, sel0, sel1);
				drawGutter (graphics,x, y, p0, p1);
				selectinline = 2;
				// The trailing piece is drawn only when at least two characters follow sel1, so a
				// piece holding just the line break is skipped.
				if(p1 > sel1 + 1 )
				    x = drawUnselectedText (graphics, x, y, sel1, p1);  //"\n"
			}
			else           //sel1 indicates the end, multiple lines
			{ 
				// The selection runs on past this line, so the text up to sel0 is drawn unselected
				// and the rest selected.
				selectinline = 1;
				int tempx = drawUnselectedText (graphics, x, y, p0, sel0);
				x = drawSelectedText (graphics, tempx, y, sel0, p1);
				drawGutter (graphics,x, y, p0, p1);
			}              
		}
		else if (sel1 >= p0 && sel1 <= p1)   //sel1 indicates the end, one line  
		{   
			// The selection began on an earlier line and ends inside this one.
			x = drawSelectedText (graphics, x, y, p0, sel1);  
			drawGutter (graphics,x, y, p0, p1);
			selectinline = 2;
			if(p1 > sel1 + 1 )
			    x = drawUnselectedText (graphics, x, y, sel1, p1);  //"\n"
			                                                                               
		}
		else   
		{     
			selectinline = 0;
			x = drawUnselectedText (graphics, x, y, p0, p1);
		}


		return x;
	}									
	
	// Draws unselected text with its diff colouring, gutter and change highlights
	protected int drawUnselectedText (Graphics g, int x, int y,int p0, int p1) throws BadLocationException {
				
		// lineBuffer holds only the piece to draw; the marker checks below use lineSeg instead.
		getDocument().getText(p0,p1 - p0,lineBuffer);
		// the marker is read from the start of the line, also for a piece that follows a selection
		int ls = getElement().getElement(getElement().getElementIndex(p0)).getStartOffset();
		// lineSeg spans from the line start to p1, so s[lineSeg.offset] is the line's first
		// character even when p0 lies inside the line, as it does after a selection.
		Segment lineSeg = new Segment();
		getDocument().getText(ls, p1 - ls, lineSeg);
		
		char []s =  lineSeg.array;
		Color WWCOL = gufy.dalsalioMatchBackg;
		boolean deletestrikch = false;
		// prefset is the gutter width in characters: the pane code times lino_Width below 10, one
		// lino_Width above. For example, pane 2 with lino_Width 5 gives 10. In panes 11 and 21 it
		// drops to 0 on a line shorter than the gutter.
		prefset = 0;
		
		if (no_Lineno_pres != 0 && gufy.lino_Width != 0){
			if(no_Lineno_pres < 10){
				prefset = no_Lineno_pres * gufy.lino_Width;
			}else {
				prefset = gufy.lino_Width; 
				if (p1 - ls	< prefset) prefset = 0;
			}
		}
		
		boolean match = false;  
		if (gufy.dalsalioMatchBackg.equals(gufy.dalsalioInserBackg)) match = true;
		
		// A line no longer than the gutter uses match colours, and '|' in the first column marks a
		// filler line. Otherwise the character just after the gutter picks delete colours for '<',
		// '-' and '{' and insert colours for '>', '+' and '}'. '-' and '+' also request a
		// strike-through.
		if (p1 - ls < prefset + 1){
			g.setFont(gufy.dalsalioMatchfont);
			g.setColor(gufy.dalsalioMatchColor);
		} else if (s[lineSeg.offset] == '|') {
				g.setColor(gufy.dalsalioFillrColor);
				WWCOL = gufy.dalsalioFillrBackg;
		}
		else if  (s[lineSeg.offset + prefset] == '<' || s[lineSeg.offset + prefset] == '-' || s[lineSeg.offset + prefset
		                                                                   ] == '{' )  {
			
			g.setFont(gufy.dalsalioDeletfont);
			g.setColor(gufy.dalsalioDeletColor);
			WWCOL = gufy.dalsalioDeletBackg;
			if (s[lineSeg.offset + prefset] == '-') deletestrikch = true;   
		}
		else if (s[lineSeg.offset  + prefset] == '>' || s[lineSeg.offset + prefset] == '+'|| s[lineSeg.offset + prefset
		                                                                     ] == '}' ){ 
			
			g.setFont(gufy.dalsalioInserfont);
			g.setColor(gufy.dalsalioInserColor);
			WWCOL =gufy.dalsalioInserBackg;
			if (s[lineSeg.offset + prefset] == '+') deletestrikch = true;
		}
		 else{
			 g.setFont(gufy.dalsalioMatchfont);
			 g.setColor(gufy.dalsalioMatchColor);
		}
			 
		boolean foundmatch = false;  
		
		Color textcpposcol = g.getColor();	
		
		boolean chngline = false;
		// chk4chng looks this line up in the pane's diff lists; a changed line gets the change
		// background unless it is a filler line.
		chngline =  chk4chng(p0,no_Lineno_pres,prefset); 
      
		if (chngline && s[lineSeg.offset] != '|') {
			// In pane 0, a line starting with a space, or the piece after a selection, keeps its
			// marker background.
			if (no_Lineno_pres == 0) {    
				if (s[lineSeg.offset] != ' ' && selectinline != 2)
					WWCOL = gufy.dalsalioChangBackg; 
			} else
						WWCOL = gufy.dalsalioChangBackg;  
		}
		
		Rectangle r = null;
		
		if (s[lineSeg.offset] == '|') {  // do nothing
		}  
		else if (p1 - ls < prefset) {  // do nothing
		} 
		else if ( s[lineSeg.offset + prefset] == '.') {
			g.setColor(gufy.dalsalioFillrColor);
			textcpposcol = gufy.dalsalioFillrColor;
			WWCOL = gufy.dalsalioFillrBackg;
			foundmatch = true;
		}
		
		int strikeYPos = 0;
		FontMetrics fontMetrics = g.getFontMetrics(gufy.dalsalioMatchfont);
		// Sets the width of the background fill for the main text: 10000 px by default, or longlin
		// plus 10 'W' widths, raised to the clip width plus 66 when that is wider. Example:
		// longlin 80 with 'W' 8 px wide gives 720; with a 1000 px clip it becomes 1066.
		int charwwThreshold = 10000;
		if (gufy.longlin != 0)	{
			int chwide = fontMetrics.charWidth('W');
			charwwThreshold = (gufy.longlin + 10 ) * chwide;
		}
			
		Rectangle rcpos = g.getClipBounds();
		if (charwwThreshold < rcpos.width) charwwThreshold = rcpos.width + 66;
				
		// x0 keeps the line start so the strike-through can begin after the gutter.
		// drawATabbedText takes the top of the line box, so the baseline y is raised by the
		// ascent, and it returns x plus the fill width.
		int x0 = x;
		// draw main
		x = drawATabbedText(lineBuffer, x, y - fontMetrics.getAscent(),g,charwwThreshold,fontMetrics.getHeight(),this,p0,WWCOL,textcpposcol);
		
		// Sets the number of gutter cells to repaint: the gutter width plus one, or one cell for
		// the piece after a selection.
		int gutcnt = 0;
		if (selectinline != 2 && no_Lineno_pres != 0 && gufy.lino_Width != 0){
			if(no_Lineno_pres < 10){
				gutcnt = no_Lineno_pres * gufy.lino_Width;
			}else gutcnt = gufy.lino_Width; 

		}
		
		gutcnt = gutcnt + 1;  // number of gutter character positions
	

		int iw =0;  	
			
		// Draw gutter line number(s)
		if (no_Lineno_pres == 2) {					

			// Pane 2 gutter: maps p0 to its rectangle in jiftext, reads gutcnt characters from p0
			// and paints them as one antialiased string in line-number colours. After a line
			// break, every remaining cell is a space. If the line starts with one, no further
			// characters are read.
			if (gutcnt != 0){
				r = null;

				TextUI mapper = gufy.jiftext.getUI();
				FontMetrics fontMetrics1 = g.getFontMetrics(gufy.dalsalioMatchfont);

				boolean deadly = false;
				boolean emptch = false;
				String linno_str = "";
				String nows = " ";
				char f3 = ' ';

				for (int i = 0; i < gutcnt; i++){

					if (i == 0 ){

						try {
							r = mapper.modelToView(gufy.jiftext,p0 + i);

						} catch (BadLocationException exception) {
							return x;
						}
					}

					if (emptch == false) {
						nows = gufy.jiftext.getText(p0 + i,1);
						f3 = nows.charAt(0);
					}
					if (f3 =='\r' || f3 == '\n'|| deadly) {
						f3 = ' ';
						nows = " ";
						deadly = true;
						if (i == 0) emptch = true;
					}

					iw += fontMetrics1.charWidth(f3);
					linno_str = linno_str + nows;

				} // end loop over gutter chars

				int asc3 = fontMetrics1.getAscent();	
				drawAAString(g, linno_str, r.x, r.y, asc3, iw, r.height, gufy.dalsalioLinumBackg, gufy.dalsalioLinumColor);
				r.x += iw;  // move across
				// iw holds the whole gutter width at this point, so the stored value is the mapped
				// x of p0.
				gufy.guttwide = r.x - iw; // to communicate gutter right edge position
			}

		}
		
		// Same gutter painting for pane 11 through jiftex1, storing the x in gufy.gut1wide.
		if (no_Lineno_pres == 11) {					

			if (gutcnt != 0){
				r = null;
				TextUI mapper = gufy.jiftex1.getUI();
				FontMetrics fontMetrics1 = g.getFontMetrics(gufy.dalsalioMatchfont);

				boolean deadly = false;
				boolean emptch = false;				
				String linno_str = "";
				String nows = " ";
				char f3 = ' ';

				for (int i = 0; i < gutcnt; i++){

					if (i == 0 ){

						try {
							r = mapper.modelToView(gufy.jiftex1,p0 + i);

						} catch (BadLocationException exception) {
							return x;
						}
					}

					if (emptch == false) {
						nows = gufy.jiftex1.getText(p0 + i,1);
						f3 = nows.charAt(0);
					}
					if (f3 =='\r' || f3 == '\n'|| deadly) {
						f3 = ' ';
                        nows = " ";
						deadly = true;
						if (i == 0 ) emptch = true;
					}
					
					iw += fontMetrics1.charWidth(f3);

					linno_str = linno_str + nows;

				} // end loop over gutter chars

				int asc3 = fontMetrics1.getAscent();	
				drawAAString(g, linno_str, r.x, r.y, asc3, iw, r.height, gufy.dalsalioLinumBackg, gufy.dalsalioLinumColor);
				r.x += iw;  // move across
				gufy.gut1wide = r.x - iw;
			}					
		}
		
		// Same gutter painting for pane 21 through jiftex2; no width is stored.
		if (no_Lineno_pres == 21) {					

			if (gutcnt != 0){
				r = null;
				TextUI mapper = gufy.jiftex2.getUI();
				FontMetrics fontMetrics1 = g.getFontMetrics(gufy.dalsalioMatchfont);

				boolean deadly = false;
				boolean emptch = false;
				String linno_str = "";
				String nows = " ";
				char f3 = ' ';

				for (int i = 0; i < gutcnt; i++){
					if (i == 0 ){
						try {
							r = mapper.modelToView(gufy.jiftex2,p0 + i);

						} catch (BadLocationException exception) {
							return x;
						}
					}

					if (emptch == false) {
						nows = gufy.jiftex2.getText(p0 + i,1);
						f3 = nows.charAt(0);
					}
					if (f3 =='\r' || f3 == '\n'|| deadly) {
						f3 = ' ';
						nows = " ";
						deadly = true;
						if (i == 0)	emptch = true;
					}

					iw += fontMetrics1.charWidth(f3);
					
					linno_str = linno_str + nows;

				} // end loop over gutter chars

				int asc3 = fontMetrics1.getAscent();	
				drawAAString(g, linno_str, r.x, r.y, asc3, iw, r.height, gufy.dalsalioLinumBackg, gufy.dalsalioLinumColor);
				r.x += iw;  // move across
			}					
		}

		// For '-' and '+' lines, draws a bar ascent/2 - 1 above the baseline and height/10 + 1
		// pixels thick, from the end of the gutter (gutcnt 'W' widths past x0) to the returned x.
		// Example: ascent 12 and height 15 give a 2 px bar 5 px above the baseline.
		if (deletestrikch)	{
			FontMetrics fontMetrx = g.getFontMetrics(gufy.dalsalioDeletfont);
			strikeYPos = fontMetrx.getAscent() / 2 - 1;
			int heigh = fontMetrx.getHeight() /10 + 1; // minimum 1
			int iw3 = fontMetrx.charWidth('W');
			int gutpos = x0 + iw3 * gutcnt;
			g.fillRect(gutpos, y - strikeYPos, x - gutpos, heigh);  
		}

		// When gufy.jtextPos is not negative and tog_Position falls within this piece, including
		// its end offset, the character there is repainted in selection colours.
		if (no_Lineno_pres == 2 && gufy.jtextPos > -1) {
			int tp = gufy.tog_Position.getOffset();
			if (tp >= p0 && tp <= p1){
				r = null;
				TextUI mapper = gufy.jiftext.getUI();
				try {
					r = mapper.modelToView(gufy.jiftext,tp);
				} catch (BadLocationException exception) {
					return x;
				}
				FontMetrics frmtrx = g.getFontMetrics(gufy.dalsalioDeletfont);
				iw = frmtrx.charWidth('>');
				String thec = gufy.jiftext.getText(tp, 1);
				int asc4 = frmtrx.getAscent();
				drawAAString(g, thec, r.x, r.y, asc4, iw, r.height, gufy.dalsalioSelecBackg, gufy.dalsalioSelecColor);
			}
		}                                     
		
		// In pane 2, syntax colours are drawn over every non-filler line unless the style is
		// text/plain.
		if (no_Lineno_pres == 2 && gufy.show_Synt && s[lineSeg.offset + prefset] != '.') {                  
			
			TextUI mapper = gufy.jiftext.getUI();

			
			if (! gufy.SyntaxStyle.equals("text/plain")){
				drawAToken(g, p0, mapper, WWCOL, gutcnt);               
			}
		} // end check "show synt"
		
		r = null;
		
		// mapper defaults to jiftex1's UI, which the pane 11 blocks below use.
		TextUI mapper = gufy.jiftex1.getUI();
				
		FontMetrics fontMetrx = g.getFontMetrics(gufy.dalsalioDeletfont);
		boolean gotit = false;

		// Intraline differences in pane 11: gufy.hilit_pos holds groups of four Positions, the
		// first and last offsets in jiftex1 followed by those in jiftex2. The scan takes the first
		// group whose jiftex1 start lies strictly between p0 and p1, and stops once a start passes
		// p1, so it expects the groups in ascending order.
		if (no_Lineno_pres == 11 && chngline && gufy.show_Idif){
			
			int sizedifs = gufy.hilit_pos.size(); 
			sizedifs = (int)sizedifs / 4; 
			int iah=0;
			int gah=0;
			
			for(iah = 0; iah < sizedifs; iah++) {
                
				gah = ((Position)gufy.hilit_pos.elementAt(iah*4)).getOffset(); 
				if (gah > p0 && gah < p1){
					gotit	= true;
					break;
				}
				else if (gah > p1) break;
			}

			if (gotit){	
				int gah4 = ((Position)gufy.hilit_pos.elementAt(iah*4 + 1)).getOffset();
				Rectangle r11;						

				int asc5 = fontMetrx.getAscent();
				Rectangle rt2;
				char thec;
				String thecs;
				r = null;
				r11 = null;
				int k = 0;

				// find the first position of the changed region
				for (int i= gah; i <= gah4 && gah4 - gah <= 500; i++){
					try {
						r11 = mapper.modelToView(gufy.jiftex1,i);
					} catch (BadLocationException exception) {
						return x;
					}
										
					thec = gufy.jiftex1.getText(i, 1).charAt(0);
					if (thec != '\n' && thec != '\r'){
						if (thec == '\t') {
												thec = ' ';
												thecs = " ";
						}
											iw = fontMetrx.charWidth(thec);
											
											if (r == null) r = r11;
											rt2 = r11;
										}
									}
								// draw the changed region
								for (int i= gah; i <= gah4 && gah4 - gah <= 500; i++){
									try {
										r11 = mapper.modelToView(gufy.jiftex1,i);
									} catch (BadLocationException exception) {
										return x;
									}										
									// Each character of the range, at most 501 of them, is
									// repainted in delete colours over its own rectangle. Line
									// breaks are skipped and a tab is shown as one space.
									thecs = gufy.jiftex1.getText(i, 1);
									thec = thecs.charAt(0);
									if (thec != '\n' && thec != '\r'){
										if (thec == '\t') {
												thec = ' ';
												thecs = " ";
										}
										iw = fontMetrx.charWidth(thec);
											
										drawAAString(g, thecs, r11.x, r11.y, asc5, iw, r11.height, gufy.dalsalioDeletColor, gufy.dalsalioDeletBackg);
										if (r == null) r = r11;
										
									}
								}
																
								// mark the characters common to both sides of the change
								if (gufy.show_Ichr  && gah4 - gah < 500) { // limit check
									
									// The matching range on the other side comes from slots 2 and
									// 3 of the same group. Both ranges are inclusive, hence the +
									// 1 lengths.
									int gah2 = ((Position)gufy.hilit_pos.elementAt(iah*4 + 2)).getOffset(); 
									int gah3 = ((Position)gufy.hilit_pos.elementAt(iah*4 + 3)).getOffset();
									
									String v = gufy.jiftex1.getText(gah, gah4 - gah + 1);
									String w = gufy.jiftex2.getText(gah2, gah3 - gah2 + 1);
					   
					   int lcsz = lcs(v,w); // lcsmat uses 1-based indices
					   if (lcsz > 0) {
						   
						   // Walks rows from the last character of v upward. In each row it stops
						   // at the rightmost column whose value is at most the remaining length
						   // and one more than its left neighbour, and marks v's character if it
						   // equals w's there. Example: v "abc" and w "axc" give length 2; row 3
						   // marks 'c', row 2 meets 'b' against 'a' and marks nothing, and row 1
						   // marks 'a'.
						   int rc = v.length();
						   int cc = w.length();
						   int lcs1 = lcsz;
						   
						   // trace back through the lcs matrix
						   for (int kk = rc; kk >0; kk--) {
							  for (int ll = cc; ll >0;  ll--){ 
							
								 if (lcsmat[kk][ll] <= lcs1) {
									 if (lcsmat[kk][ll] == lcsmat[kk][ll-1] + 1){
										 if (v.charAt(kk-1) == w.charAt(ll-1)) {

											// Rows are 1-based, so row kk is the character at gah
											// + kk - 1 in jiftex1, drawn on the change background.
											int gint = gah + kk - 1;

												Rectangle rx;			    
												try {
												rx = mapper.modelToView(gufy.jiftex1,gint);
												} catch (BadLocationException excpt) {
													return x;
											}
												
										 String sx = gufy.jiftex1.getText(gint, 1);
										 char ix = sx.charAt(0);
										 if (ix != '\n' && ix != '\r'){
												iw = fontMetrx.charWidth(ix);
												drawAAString(g, sx, rx.x, rx.y, asc5, iw, rx.height, gufy.dalsalioChangBackg, gufy.dalsalioDeletColor);
												} // end not return/line feed
												
										 lcs1--;	
										 }
										 break;	
									 }
								 }
							  }
						   }  // end-of do each row of lcs
							  
					   }
                                } // end if index by character is set
							   						         
						}
		}

			// do "show synt" when no intraline difference was drawn
			
			if (no_Lineno_pres == 11  && gufy.show_Synt  && s[lineSeg.offset + prefset] != '.' && (chngline == false || (chngline && gotit == false))){                  
												
				// Reached only for non-filler lines that are unchanged or have no intraline range
				// in this piece, so token colours and intraline highlights never share a line. The
				// tokens are mapped through jiftex1.
				if (! gufy.SyntaxStyle.equals("text/plain")){
					drawAToken(g, p0, mapper, WWCOL, gutcnt);
				}
			} // end check "show synt"
	 
			 // Same repaint of a marked position as in pane 2, using fir_Position in jiftex1.
			 if (no_Lineno_pres == 11 && gufy.jtex1Pos > -1) {
					int tp = gufy.fir_Position.getOffset();
					if (tp >= p0 && tp <= p1){
						r = null;
						mapper = gufy.jiftex1.getUI();
						try {
							r = mapper.modelToView(gufy.jiftex1,tp);
						} catch (BadLocationException exception) {
							return x;
						}
						FontMetrics frmtrx = g.getFontMetrics(gufy.dalsalioDeletfont);
						iw = frmtrx.charWidth('>');
						String thec = gufy.jiftex1.getText(tp, 1);
						int asc4 = frmtrx.getAscent();
						drawAAString(g, thec, r.x, r.y, asc4, iw, r.height, gufy.dalsalioSelecBackg, gufy.dalsalioSelecColor);
					}
				}
		
		// Mirror of the pane 11 block for pane 21: searches slot 2 starts, paints slots 2 to 3 in
		// insert colours in jiftex2, and for common characters takes v from jiftex1 slots 0 to 1
		// and w from this side.
		if (no_Lineno_pres == 21 && chngline && gufy.show_Idif){

			   mapper = gufy.jiftex2.getUI();
						
				FontMetrics fontMetrx2 = g.getFontMetrics(gufy.dalsalioInserfont);
				int sizedifs = gufy.hilit_pos.size(); 
				sizedifs = (int)sizedifs / 4; 
				int iah=0;
				int gah=0;
				gotit = false;
				for(iah = 0; iah < sizedifs; iah++) {
                    
					gah = ((Position)gufy.hilit_pos.elementAt(iah*4+2)).getOffset();  
					if (gah > p0 && gah < p1 ){
						gotit	= true;
						break;
					}
					else if (gah > p1) break;
				}

				if (gotit){	                       
					int gah4 = ((Position)gufy.hilit_pos.elementAt(iah*4+3)).getOffset();
					Rectangle r11;						

					Rectangle rt2;
					char thec;
					String thecs;
					r = null;
					r11 = null;
					int k = 0;

					// find the first position of the changed region
					for (int i= gah; i <= gah4 && gah4 - gah <= 500; i++){
						try {
							r11 = mapper.modelToView(gufy.jiftex2,i);
						} catch (BadLocationException exception) {
							return x;
						}
							
					    thec = gufy.jiftex2.getText(i, 1).charAt(0);
						if (thec != '\n' && thec != '\r'){
							if (thec == '\t') {
								thec = ' ';
								thecs = " ";
							}
							iw = fontMetrx2.charWidth(thec);																
							if (r == null) r = r11; 
							rt2 = r11;
						}
					}
					// draw the changed region
					for (int i= gah; i <= gah4 && gah4 - gah <= 500; i++){
						try {
							r11 = mapper.modelToView(gufy.jiftex2,i);
						} catch (BadLocationException exception) {
							return x;
						}
						thecs = gufy.jiftex2.getText(i, 1);
						thec = thecs.charAt(0);
						if (thec != '\n' && thec != '\r'){
							if (thec == '\t') {
								thec = ' ';
								thecs = " ";
							}
							iw = fontMetrx2.charWidth(thec);
								
							drawAAString(g, thecs, r11.x, r11.y, fontMetrx2.getAscent(), iw, r11.height, gufy.dalsalioInserColor, gufy.dalsalioInserBackg);
							if (r == null) r = r11;		
						}
					}							
					// mark the characters common to both sides of the change
										
					if (gufy.show_Ichr  && gah4 - gah < 500) { // limit check
				
						int gah2 = ((Position)gufy.hilit_pos.elementAt(iah*4 + 0)).getOffset(); 
						int gah3 = ((Position)gufy.hilit_pos.elementAt(iah*4 + 1)).getOffset();

						String v = gufy.jiftex1.getText(gah2, gah3 - gah2 + 1);
						String w = gufy.jiftex2.getText(gah, gah4 - gah + 1);
					   
					   int lcsz = lcs(v,w); // lcsmat uses 1-based indices
					   if (lcsz > 0) {
						   
						   int rc = v.length();
						   int cc = w.length();
						   int lcs1 = lcsz;  
						   
						   // trace back through the lcs matrix
						   for (int kk = rc; kk >0; kk--) {
							  for (int ll = cc; ll >0;  ll--){ 
							
								 if (lcsmat[kk][ll] <= lcs1) {
									 if (lcsmat[kk][ll] == lcsmat[kk][ll-1] + 1){
										 
										 if (v.charAt(kk-1) == w.charAt(ll-1)) {

											Rectangle rx;	
											// Here the marked character belongs to w, so its
											// offset comes from the column: gah + ll - 1 in
											// jiftex2.
											int gint = gah + ll -1;

											try {
											rx = mapper.modelToView(gufy.jiftex2,gint);
											} catch (BadLocationException excpt) {
												return x;
										}
										String sx = gufy.jiftex2.getText(gint, 1);
										char ix = sx.charAt(0);
										if (ix != '\n' && ix != '\r'){
											iw = fontMetrx2.charWidth(ix);
											drawAAString(g, sx, rx.x, rx.y, fontMetrx2.getAscent(), iw, rx.height, gufy.dalsalioChangBackg, gufy.dalsalioInserColor);										
										}
												 
										 lcs1--;	
										 }
										 break;	
									 }
								 }
							 }
						   }  // end-of do each row of lcs

					   }
                                
					} // end if index by character is set
					
				}
			
			}

			// do "show synt" when no intraline difference was drawn
		
			if (no_Lineno_pres == 21  && gufy.show_Synt  && s[lineSeg.offset + prefset] != '.' && (chngline == false || (chngline && gotit == false))){                  
				
				// Syntax colours for pane 21, under the same condition as in pane 11.
				mapper = gufy.jiftex2.getUI();
		
				
				if (! gufy.SyntaxStyle.equals("text/plain")){
					drawAToken(g, p0, mapper, WWCOL, gutcnt);
				}
			} // end check "show synt"

			// Repaint of sec_Position in jiftex2, measured with the insert font.
			if (no_Lineno_pres == 21 && gufy.jtex2Pos > -1) {
				int tp = gufy.sec_Position.getOffset();
				if (tp >= p0 && tp <= p1){
					r = null;
					mapper = gufy.jiftex2.getUI();
					try {
						r = mapper.modelToView(gufy.jiftex2,tp);
					} catch (BadLocationException exception) {
						return x;
					}
					FontMetrics frmtrx = g.getFontMetrics(gufy.dalsalioInserfont);
					iw = frmtrx.charWidth('>');
					String thec = gufy.jiftex2.getText(tp, 1);
					int asc4 = frmtrx.getAscent();
					drawAAString(g, thec, r.x, r.y, asc4, iw, r.height, gufy.dalsalioSelecBackg, gufy.dalsalioSelecColor);
				}
			}						

		// The returned x is the end of the main fill, x plus charwwThreshold; the gutter and
		// overlay drawing above does not move it.
		return x;
	}	

	
	/**
	 * Decides whether the line at p0 lies in a changed diff block. Each list holds groups of four;
	 * Positions in slots 0 and 3 bound a block in this pane's text. A block matches when p0 lies
	 * between its start minus prefset and its end, so a line whose gutter begins before the block
	 * still matches: prefset 5 and a block from 100 to 140 accept p0 96. Without a match, ig
	 * equals the group count.
	 */
	private boolean chk4chng(int p0, int no_Lineno_pres,int prefset){
		boolean chngline = false;
		
		
		if (no_Lineno_pres == 11){  // check the first file's diffs to see if this line changed
			
			int sizedifs = gufy.fir_Diffs.size(); 
			sizedifs = (int)sizedifs / 4; 
			int ig=0;
			int g1;
			int g2;
			int g4;
			
			
			for(ig = 0; ig < sizedifs; ig++) {

				g1 = ((Position)gufy.fir_Diffs.elementAt(ig*4)).getOffset();						
				g4 = ((Position)gufy.fir_Diffs.elementAt(ig*4+3)).getOffset();						
																		
				if (p0 >= g1 - prefset  && p0 <= g4 ){
					break;
				}

			}
			
			
			// The index found in fir_Diffs is used to read the Integer slots 1 and 2 of sec_Diffs;
			// the line counts as changed when they differ.
			if (ig < gufy.sec_Diffs.size()/4) {
				g1 = ((Integer)gufy.sec_Diffs.elementAt(ig*4 + 1)).intValue();
				g2 = ((Integer)gufy.sec_Diffs.elementAt(ig*4 + 2)).intValue();
									
				if (g1 != g2) chngline = true;
			}				
		}  // end-if pane 1
		if (no_Lineno_pres == 21 ) {   // check the second file's diffs to see if this line changed

			int sizesies = gufy.sec_Diffs.size(); 
			sizesies = (int)sizesies / 4; 
			int ig=0;
			int g1;
			int g2;
			int g4;
		
			for(ig = 0; ig < sizesies; ig++) {

				g1 = ((Position)gufy.sec_Diffs.elementAt(ig*4)).getOffset();						
				g4 = ((Position)gufy.sec_Diffs.elementAt(ig*4+3)).getOffset();						
									
				if (p0 >= g1 - prefset  && p0 <= g4 ){
					break;
				}

			}		
			// Pane 21 reverses the lists: the index from sec_Diffs is used to read fir_Diffs.
			if (ig < gufy.fir_Diffs.size()/4){
				g1 = ((Integer)gufy.fir_Diffs.elementAt(ig*4 + 1)).intValue();	
				g2 = ((Integer)gufy.fir_Diffs.elementAt(ig*4 + 2)).intValue();												
				if (g1 != g2) chngline = true;
			
			}
		}
		
	    // together view, see if in a changed cluster.

		if (no_Lineno_pres == 2) {
			int sizegufys = gufy.tog_Diffs.size(); 
			sizegufys = (int)sizegufys / 4; 
			int ig=0;
			int g1;
			int g2;
			int g4;
			
			
			// iterate though diffs
			for(ig = 0; ig < sizegufys; ig++) {

				g1 = ((Position)gufy.tog_Diffs.elementAt(ig*4)).getOffset();						
				g4 = ((Position)gufy.tog_Diffs.elementAt(ig*4+3)).getOffset(); 
									
				if (p0 >= g1 - prefset  && p0 <= g4 ){
					break;
				}

			}
						                       							
			// Combined view: the line counts as changed only when tod_Diffs slot 1 is non-zero and
			// differs from slot 2, sec_Diffs has as many groups as tog_Diffs, and sec_Diffs slots
			// 1 and 2 at the same index also differ.
			if (ig < gufy.tod_Diffs.size()/4){
				g1 = ((Integer)gufy.tod_Diffs.elementAt(ig*4 + 1)).intValue();	
				g2 = ((Integer)gufy.tod_Diffs.elementAt(ig*4 + 2)).intValue();
				
				if (g1 != 0 && g1 != g2)  {  
						
						    int gte = gufy.sec_Diffs.size()/4; 
							if (gte == gufy.tog_Diffs.size()/4){ // then do second check
								g1 = ((Integer)gufy.sec_Diffs.elementAt(ig*4 + 1)).intValue();	
								g2 = ((Integer)gufy.sec_Diffs.elementAt(ig*4 + 2)).intValue();
								if (g1 != g2) {
										chngline = true;
								}
							}

				}								
			}
		}

		return chngline;
	}
	
	// draw selected text
	protected int drawSelectedText (Graphics g,int x, int y,int p0, int p1) throws BadLocationException {
		
		Document doc = getDocument();
		Rectangle r = null;
		TextUI mapper = null;
		
		try {
			// Where to draw comes from mapping p0 in this pane's component, not from the x and y
			// arguments.
			if (no_Lineno_pres == 2) {
				mapper = gufy.jiftext.getUI(); 
			 	r = mapper.modelToView(gufy.jiftext,p0);
			}
			if (no_Lineno_pres == 11) {
				mapper = gufy.jiftex1.getUI(); 
			 	r = mapper.modelToView(gufy.jiftex1,p0);
			}
			if (no_Lineno_pres == 21) {
				mapper = gufy.jiftex2.getUI();
			 	r = mapper.modelToView(gufy.jiftex2,p0);
			}
			 	
		} catch (BadLocationException exception) {
			System.err.println("drawSelectedText Bad location.");
		}

		doc.getText(p0,p1 - p0,lineBuffer);
		FontMetrics m = g.getFontMetrics(gufy.dalsalioMatchfont);
		// The fill width is the tabbed text width from r.x in the match font. With r null, as in
		// pane 0 or after a failed mapping, nothing is drawn and 0 is returned.
		int iw = (r == null) ? 0 : Utilities.getTabbedTextWidth(lineBuffer,m,r.x,this,0);
		int rx = 0;
		if (r != null){
			// Selection colours make drawATabbedText take its non-antialiased Utilities path,
			// whose end x becomes this method's result.
			rx = drawATabbedText(lineBuffer,r.x,r.y,g,iw,r.height,this,p0,gufy.dalsalioSelecBackg,gufy.dalsalioSelecColor);
		}  

		return rx;
	}
	
	/**
	 * Repaints the line-number cells of the line at p0 after selected text or a token has painted
	 * over them. It is skipped entirely when the match and insert backgrounds are equal.
	 */
	protected void drawGutter (Graphics g,int x, int y,int p0, int p1) throws BadLocationException {

		getDocument().getText(p0,p1 - p0,lineBuffer);
		char []s =  lineBuffer.array;
		Color WWCOL = gufy.dalsalioMatchBackg;
		boolean deletestrikch = false;
		prefset = 0;
		
		// prefset is set as in drawUnselectedText, except that the length is measured from p0
		// rather than from the line start.
		if (no_Lineno_pres != 0 && gufy.lino_Width != 0){
			if(no_Lineno_pres < 10){
				prefset = no_Lineno_pres * gufy.lino_Width;
			}else {
				prefset = gufy.lino_Width; 
				if (p1 - p0	< prefset) prefset = 0;
			}
		}

		boolean  match = false;  
		if (gufy.dalsalioMatchBackg.equals(gufy.dalsalioInserBackg)) match = true;   // then no gutter is drawn
		
	    int iw = 0;
	    int gutcnt;
	    // gutcnt here ignores selectinline: pane 2 with lino_Width 5 gives 11 cells, and pane 0
	    // gives one.
	    if (no_Lineno_pres < 10){
				gutcnt = no_Lineno_pres * gufy.lino_Width;
			}else gutcnt = gufy.lino_Width; 

		gutcnt = gutcnt + 1;  // number of gutter character positions
	    
		// Pane 0 has no line numbers, so a single blank cell in line-number colours is painted at
		// x, one ascent above the baseline y.
		if (no_Lineno_pres == 0 && gutcnt != 0 && match == false){	
			FontMetrics fontMetrics = g.getFontMetrics(gufy.dalsalioMatchfont);
			Rectangle r = new Rectangle(x, y - fontMetrics.getAscent(), 0, fontMetrics.getHeight());
			
		   boolean deadly = false;
		   String linno_str = " ";
		   int wtbg = 32;
		   
		   for (int i = 0; i < gutcnt; i++){
		
		     if (wtbg =='\r' || wtbg == '\n'|| deadly) {
			      wtbg = 32;
                  linno_str = " ";
			      deadly = true;
			      if (i == 0) deadly = true;
		     } 

		      iw = fontMetrics.charWidth((char)wtbg);	
		      int asc2 = fontMetrics.getAscent();	
		      drawAString(g,linno_str,r.x,r.y,asc2,iw,r.height,gufy.dalsalioLinumBackg,gufy.dalsalioLinumColor);	
		      r.x += iw;  // move across
		 } // end loop over gutter chars
         
         }

		// Pane 2: unlike in drawUnselectedText, each character is painted as its own cell with
		// drawAString, and r.x advances by that character's width.
		if (no_Lineno_pres == 2 && gutcnt != 0 && match == false){					
									
			Rectangle r = null;
			TextUI mapper = gufy.jiftext.getUI();
			FontMetrics fontMetrics = g.getFontMetrics(gufy.dalsalioMatchfont);

			boolean deadly = false;
			boolean emptch = false;				
			String nows = " ";
			char f3 = ' ';
			
			for (int i = 0; i < gutcnt; i++){

				if (i == 0 ){

					try {
						r = mapper.modelToView(gufy.jiftext,p0 + i);

					} catch (BadLocationException exception) {
						return;
					}
				}

				
				if (emptch == false) {
					nows = gufy.jiftext.getText(p0 + i,1);
					f3 = nows.charAt(0);
				}
				if (f3 =='\r' || f3 == '\n'|| deadly) {
					f3 = ' ';
					nows = " ";
					deadly = true;
					if (i == 0 ) emptch = true;
				}

				iw = fontMetrics.charWidth(f3);	
				int asc2 = fontMetrics.getAscent();	
			
				drawAString(g,nows,r.x,r.y,asc2,iw,r.height,gufy.dalsalioLinumBackg,gufy.dalsalioLinumColor);	
				r.x += iw;  // move across
			} // end loop over gutter chars

			// iw is the width of the last cell only, so the stored value is the x of that cell.
			gufy.guttwide = r.x - iw;
			
		}
		// Same per-cell repaint for pane 11, storing into gufy.gut1wide.
		if (no_Lineno_pres == 11 && gutcnt != 0 && match == false){	                                                                              
			
			Rectangle r = null;
			TextUI mapper = gufy.jiftex1.getUI();
			FontMetrics fontMetrics = g.getFontMetrics(gufy.dalsalioMatchfont); 

			boolean deadly = false;
			boolean emptch = false;				
			String nows = " ";
			
			char f3 = ' ';
			for (int i = 0; i < gutcnt; i++){
				if (i == 0 ){
					try {
						r = mapper.modelToView(gufy.jiftex1,p0 + i);
					} catch (BadLocationException exception) {
						return;
					}
				}
				

				if (emptch == false) {
					nows = gufy.jiftex1.getText(p0 + i,1);
					f3 = nows.charAt(0);
				}
				if (f3 =='\r' || f3 == '\n'|| deadly) {
					f3 = ' ';
                    nows = " ";
					deadly = true;
					if (i == 0 ) emptch = true;
				}
				
				iw = fontMetrics.charWidth(f3);

				int asc2 = fontMetrics.getAscent();
				
				drawAString(g,nows,r.x,r.y,asc2,iw,r.height,gufy.dalsalioLinumBackg,gufy.dalsalioLinumColor);

				r.x += iw;  // move across
			} // end loop over gutter chars
            
			gufy.gut1wide = r.x - iw;

			
		}
		// Same per-cell repaint for pane 21, storing no width.
		if (no_Lineno_pres == 21 && gutcnt != 0 && match == false){				

			Rectangle r = null;
			TextUI mapper = gufy.jiftex2.getUI();
			FontMetrics fontMetrics = g.getFontMetrics(gufy.dalsalioMatchfont); 

			boolean deadly = false;
			boolean emptch = false;				
			String nows = " ";
			char f3 = ' ';
			for (int i = 0; i < gutcnt; i++){
				if (i == 0 ){
					try {
						r = mapper.modelToView(gufy.jiftex2,p0 + i);
					} catch (BadLocationException exception) {
						return;
					}
				}
				
				if (emptch == false) {
					nows = gufy.jiftex2.getText(p0 + i,1);
					f3 = nows.charAt(0);
				}
				if (f3 =='\r' || f3 == '\n'|| deadly) {
					f3 = ' ';
					nows = " ";
					deadly = true;
					if (i == 0) emptch = true;
				}
				
				iw = fontMetrics.charWidth(f3);

				int asc2 = fontMetrics.getAscent();
				drawAString(g,nows,r.x,r.y,asc2,iw,r.height,gufy.dalsalioLinumBackg,gufy.dalsalioLinumColor);	
				r.x += iw;  // move across
			} // end loop over gutter chars									
		}
		
	}
	
	// draws the syntax-coloured tokens of the current line
	protected void drawAToken(Graphics g, int p0, TextUI mapper,Color WWCOL,int prefset) {
		
		// Walks the RSyntaxDocument token list of lineNum, set by drawLine, and paints each
		// coloured token over its mapped rectangle. The prefset parameter receives the caller's
		// gutcnt, not the field of that name. A bad offset, empty lexeme, failed substring or
		// failed mapping ends the walk for the rest of the line.
		for (Token t = (Token)((RSyntaxDocument)getDocument()).getTokenListForLine(lineNum);
				null != t; t = (Token)t.getNextToken()){						

			if (t.getType() == Token.NULL) {
				continue;
			}
			
			Rectangle r = null;
			String s0;
			
			try {

				if (t.getOffset() < 0) break;  
				if (t.getTextOffset() < 0)	break;  
				if (t.length() < 0) break;
				
				s0 = t.getLexeme();  
			} catch (Exception e) {
				break;
			}
			if (s0 == null) break;
	        if (s0.length() <= 0) break;  
			
			boolean pushEbar = false; 
			int npe = 0;
			
			// A type 2 token that starts at the line start and does not begin with '|' also covers
			// the gutter. It is kept, but its first prefset characters are cut off, and npe
			// records that so the gutter is repainted afterwards.
			if (t.getType() == 2) {
				if (t.getOffset() == p0 && s0.charAt(0) != '|') {
					npe = prefset; 
					pushEbar = true;
					
				}
			} 
			
			// Tokens starting inside the gutter are skipped, except the one handled above, whose
			// npe shift passes the test. Example: with p0 200 and prefset 11, a token at 205 is
			// skipped and one at 211 is drawn.
			if (t.getOffset() + npe >= p0 + prefset)	{
					
				if (t.getType() == 16)	{
					continue;
				}
				
				char r0;		
				r0 = (char)s0.charAt(0);						
				if (r0 != '\n' && r0 != '\r'){							

					if (pushEbar) {
						try {
							s0 = s0.substring(prefset);
						}catch (Exception e) {
							break;
						}
					}
					
					GTextArea amaptarg = null;
				    
					if (no_Lineno_pres == 2) {
				    	amaptarg = gufy.jiftext;		                 			               						
					} 					
					if (no_Lineno_pres == 11) {
		      	        amaptarg = gufy.jiftex1;		                 			               						
					} 
					if (no_Lineno_pres == 21) {
			   	        amaptarg = gufy.jiftex2;		                 			               						
					}
					// Pane 0 has no component to map against, so token drawing stops.
					if (amaptarg == null) break;
					try {
						r = mapper.modelToView(amaptarg,t.getOffset());
					} catch (BadLocationException exception) {
						break;
					}

					// metrics is the FontMetrics field inherited from PlainView; it also measures
					// each token below.
					metrics.getAscent();
					Color c = null;
											
					boolean isBold = false;
					boolean isItalic = false;
					final int type = t.getType();    

					int symdum = 0;  

					// map the token type to a syntax scheme style index
					switch (type) {

					case 1:
					case 2:
					case 3:
						symdum = 1;
						break;

					case 4:
						symdum = 2;
						break;

					case 5:
						symdum = 3;
						break;

					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						symdum = 4;							
						break;

					case 13:
						symdum = 5;							
						break;

					case 14:
					case 15:
						symdum = 6;							
						break;

					case 17:
						symdum = 7;							
						break;	

					case 18:
						symdum = 8;							
						break;
					
					case 19:
						symdum = 9;							
						break;	

					case 20:
					case 21:
					case 22:
					case 23:
						symdum = 10;
						break;

					default:
						break;
					}

					// Types the switch does not list keep index 0 and are not drawn. Others take
					// the foreground of that style in dalsalioSyntaxScheme, and a style without a
					// foreground is not drawn either.
					c = null;
					if (symdum != 0) c = gufy.dalsalioSyntaxScheme.getStyle(symdum).foreground;						

					if (c != null){

						// The current font is rebuilt with the same name and size, its style set
						// to 0 to 3 from isItalic and isBold.
						Font f = g.getFont();
						String fname = f.getName();
						int fsize = f.getSize();
						int stylenum = 0;
						if (isItalic) stylenum = 1;
						if (isBold) stylenum = stylenum + 2;
						g.setFont(new Font(fname, stylenum,fsize));

						if (r != null){
								char[] tv0 = s0.toCharArray();			
							Segment lineBuffer0 = new	Segment(tv0,0,s0.length());

							// Measures the lexeme width from r.x with tabs expanded by
							// nextTabStop; 2 px of extra background are added, and an empty width
							// draws nothing.
							int iw = Utilities.getTabbedTextWidth(lineBuffer0,metrics,r.x,this,0);
							if (iw > 0) {
								iw = iw + 2;
								drawATabbedText(lineBuffer0,r.x,r.y,g,iw,r.height,this,p0,WWCOL,c);
								
								// A gutter-covering token was drawn from the line start, so
								// drawGutter repaints the first npe characters in the match font
								// on top of it.
								if (npe > 0) {
									// redraw the gutter covered by the leading symbol token
									try{
										
										g.setFont(gufy.dalsalioMatchfont);
										drawGutter(g,r.x, r.y, p0, p0 + npe);	 							
									} catch (BadLocationException gxc){					
									}	
								}                                                    

							}
						} // end-not-null region
					 }
				}
			}
		} // end loop over tokens in line
	}  // end drawAToken
	
	/**
	 * Fills an iw by h box at (x, y) with the background and draws s with its baseline asc below
	 * y; nothing is drawn when the width or height is zero or negative. With aait, the
	 * antialiasing hint is set on the Graphics itself, so it stays on for later drawing with the
	 * same Graphics.
	 */
	protected void drawAAString(Graphics g, String s, int x, int y, int asc, int iw, int h, Color WWCOLglg, Color txcol) {	
		if (iw > 0 && h > 0) {

			if (! aait){	
				g.setColor(WWCOLglg);
		        g.fillRect(x, y, iw, h);
		        g.setColor(txcol);
		        g.drawString(s, x, y + asc);
			
		    }
			else if (aait){       // antialiased text
				g2 = (Graphics2D)g;
				g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

				g2.setColor(WWCOLglg);
				g2.fillRect(x, y, iw, h);
				g2.setColor(txcol);
				g2.setFont(g.getFont());
				g2.drawString(s, x, y + asc);

			}
		}
	}

	// always drawn without antialiasing
	protected void drawAString(Graphics g, String s, int x, int y, int asc, int iw, int h, Color WWCOLglg, Color txcol) {	
		// Same box-and-text drawing, but it sets no rendering hint, so it uses whatever hint the
		// Graphics already carries.
		if (iw > 0 && h > 0) {
			g.setColor(WWCOLglg);
			g.fillRect(x, y, iw, h);
			g.setColor(txcol);
			g.drawString(s, x, y + asc);
		}
		
	}

	
	// using seg
	protected int drawATabbedText(Segment s, int x, int y, Graphics g,int iw, int h,	TabExpander te,int p0,Color WWCOL, Color txcol) {
		
		// Draws segment s with its top at y after filling an iw by h background. Selection
		// colours, or aait off, go through Utilities.drawTabbedText and return its end x.
		// Otherwise, runs between tabs and line breaks are drawn with drawChars, one pixel left of
		// x1 when x1 is positive; each run advances gufy.tabcharwide per character, and the result
		// is x + iw whatever width the text took.
		FontMetrics m2 = g.getFontMetrics(g.getFont());
		int asc = m2.getAscent();
		if (!aait || (txcol.equals(gufy.dalsalioSelecColor) && WWCOL.equals(gufy.dalsalioSelecBackg))){
			
			
			g.setColor(WWCOL);
			g.fillRect(x, y, iw, h);
			g.setColor(txcol);		

			return Utilities.drawTabbedText(s, x, y + asc, g, this, p0);

		} 
		else if (aait){                
			int x2 = x;
	        // A zero fill width is raised to 1 px.
	        if (iw == 0){
				iw = 1;
			} 
	        
	        if (aait){                // antialiased text
																										
				g2 = (Graphics2D) g;
													
				g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				
				g2.setColor(WWCOL);
		        g2.fillRect(x2, y, iw, h);
		        g2.setColor(txcol);
		        g2.setFont(g.getFont());	
		        // draw runs of characters between tabs and line ends
		        
		        int x1 = x2;
		        char[] txtseg = s.array;
		        int sst = s.offset;
				int numch = 0, inds = s.offset;
				int ad = s.offset + s.count;
				char ch;
				int i =  sst;

				for (; i < ad; i++) {
					ch = txtseg[i];
					if (ch == '\t') {
						if (numch > 0){
							if (x1 > 0) x1--;
							g2.drawChars(txtseg, inds, numch, x1, y + asc);

							x1 += (numch * gufy.tabcharwide);

							numch = 0;
						}
						inds = i + 1;
						// The offset passed is the document offset of the tab: p0 plus its index
						// in the segment.
						x1 = (int) te.nextTabStop((float) x1, p0 + i - sst);
					} else if (ch != '\n' && ch != '\r') {
						numch += 1;
					} else {
						if (numch > 0){
							if (x1 > 0) x1--;
							g2.drawChars(txtseg, inds, numch, x1, y + asc);

							x1 += (numch * gufy.tabcharwide);

							numch = 0;
						}
						// A line break ends the current run without moving x1.
						inds = i + 1;
					}
					
				}
				// Flushes the run that follows the last tab or line break.
				if (numch > 0){                              
					if (x1 > 0) x1--;
					g2.drawChars(txtseg, inds, numch, x1, y + asc);
					x1 = x1 + (numch * gufy.tabcharwide);
					
				}
	        
	        }
		}
		
		return x + iw;  
	}
	
	/**
	 * Tab stops lie every getTabSize() character widths, counted from an origin one character plus
	 * the gutter's prefset characters to the right of zero. Example: tabcharwide 7, tab size 4 and
	 * prefset 5 give stops every 28 px from 42. An x of 100 gives offset 58 and 2 whole tabs, so
	 * the next stop is 7 + 35 + 84 = 126; an x already on a stop moves to the next one.
	 */
	public float nextTabStop (float x, int tabOffset) {
		tabBase = gufy.tabcharwide;							
		tabSize = getTabSize () * tabBase;	
		int prtb = prefset * tabBase;
		// A zero tab width returns x unchanged instead of dividing by zero.
		if (tabSize == 0) {
			return x;
		}
		
		int offset = (int) x - tabBase - prtb;
		
		int numTabs = offset / tabSize;
		
		return tabBase + prtb + ((float)(numTabs + 1) * (float)tabSize);
	}

	// longest common subsequence length; lcsmat uses 1-based indices
	int lcs(String s,String t) {

		// Fills lcsmat with the longest-common-subsequence table. Cell [i][j] is the length for
		// the first i characters of s and the first j of t: the diagonal plus one on equal
		// characters, otherwise the larger of the cells above and to the left, the upper one on
		// ties. Example: "abc" and "axc" give 2; an empty string gives 0.
		final int slen = s.length();
		final int tlen = t.length();
		
		int i,j;
		int r = 0;
		int q = 0;
		// A fresh (slen + 1) by (tlen + 1) table replaces the previous one on each call; callers
		// keep this pane's range under 500 characters before calling.
		lcsmat = new int[slen + 1][tlen + 1];

		i=r;
		for (i = r + 1; i <= slen; i++) lcsmat[i][0] = 0;
		for (j = q; j <= tlen; j++)
				lcsmat[0][j] = 0;
				             	           
		for (i = r +1; i <= slen; i++) {
			for (j = q + 1; j <= tlen; j++)  {
			     if (s.charAt(i-1) == t.charAt(j -1))
			    	 lcsmat[i][j] = lcsmat[i-1][j-1] + 1;
			     else if (lcsmat[i-1][j] >= lcsmat[i][j-1])
				         lcsmat[i][j] = lcsmat[i-1][j];
				      else
				          lcsmat[i][j] = lcsmat[i][j-1];
			}
		}
		return lcsmat[slen][tlen];
	}

}
