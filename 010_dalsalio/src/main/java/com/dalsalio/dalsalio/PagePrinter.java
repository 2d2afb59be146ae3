/*
 * Prints the text of an AWT TextArea as monospaced pages. paginate splits the text into lines and
 * groups them into pages, and each page begins with four heading lines: a date stamp with the page
 * number at the right, the header, the footer, and an underscore rule. print paginates again only
 * when it is given a different PageFormat object, then drawPage draws the chosen page. Body lines
 * use markFont when the character at markColumn is '<' or '>', and textFont otherwise.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class PagePrinter implements Printable {


public TextArea textArea;
public ArrayList pages;
public PageFormat pageFormat;
public Font normalFont;
public Font textFont;
public Font markFont;
public int markColumn;
public String header;
public String footer;
public String dateStamp;
public int charWidth;

public PagePrinter (Frame f, TextArea txtArea, int markCol, String head, String foot, int fontsize,
      int charwid, boolean boldhead, boolean italhead, boolean boldbody, boolean italbody) {
    super ();
    this.textArea = txtArea;
    this.markColumn = markCol;
    this.header = head;
    this.footer = foot;
    this.normalFont = new Font ("Monospaced",0,fontsize);
    // The style values 0, 1 and 2 are Font.PLAIN, BOLD and ITALIC. textFont takes the head flags
    // and markFont takes the body flags; when both bold and italic are set, bold wins.
    if (!boldhead && !italhead) {
      this.textFont = new Font ("Monospaced",0,fontsize);
    } else if (boldhead){
      this.textFont = new Font ("Monospaced",1,fontsize);
    } else {
      this.textFont = new Font ("Monospaced",2,fontsize);
    }
    if (!boldbody && !italbody) {
      this.markFont = new Font ("Monospaced",0,fontsize);
    } else if (boldbody){
      this.markFont = new Font ("Monospaced",1,fontsize);
    } else {
      this.markFont = new Font ("Monospaced",2,fontsize);
    }
    this.charWidth = charwid;
    DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.LONG,
            DateFormat.SHORT);
    dfm.setTimeZone(TimeZone.getDefault());
    // The stamp is made once, at construction, so every page of a job shows the same time.
    this.dateStamp = dfm.format(new Date());
  }
  
  public final int pageCount (PageFormat pageFormat) {
      return paginate(pageFormat).size();
  }

  public final int print(Graphics g, PageFormat pageFormat, int pageIndex)
      throws PrinterException {
    
    // The comparison is by object identity, so the cached pages are reused as long as the same
    // PageFormat instance keeps coming back.
    if (this.pageFormat != pageFormat) {
      this.pageFormat = pageFormat;
      this.pages = paginate(pageFormat);
    }
    
    if (pageIndex >= this.pages.size())
      return NO_SUCH_PAGE;
    
    g.setColor (Color.white);
    int margwid = (int)pageFormat.getImageableX();
    int margtop = (int)pageFormat.getImageableY();
    g.fillRect (margwid,margtop,(int)pageFormat.getImageableWidth() - margwid,
      (int)pageFormat.getImageableHeight() - margtop);
    g.setFont (this.normalFont);
    g.setColor (Color.black);
    drawPage (g, pageFormat, pageIndex);

    return PAGE_EXISTS;
  }

  public final void drawPage(Graphics g, PageFormat pageFormat, int pageIndex) {
    
    int left = (int)pageFormat.getImageableX();
    int top = (int)pageFormat.getImageableY();
    
    // y starts one font height down as the first baseline and grows by one font height for each
    // line.
    int y = this.normalFont.getSize();
    int half = this.normalFont.getSize()/2;
    String textStr;
    int lineNum = 1;
    
    Iterator it = ((ArrayList)this.pages.get (pageIndex)).iterator();
    while (it.hasNext()) {
      textStr = (String)it.next();
      // the first four lines of a page are the page heading
      if (lineNum < 5) {
        g.setFont (this.normalFont);
      } else {
        if (textStr.charAt (this.markColumn) != '<' && textStr.charAt (this.markColumn) != '>') {
          g.setFont (this.textFont);
        } else {
          g.setFont (this.markFont);
        }
      }
      // The underscore rule is drawn half a line higher than its slot, so it sits close under the
      // heading.
      if (lineNum == 4) {   
        g.drawString (textStr, left, y + top - half);
      } else {
        g.drawString (textStr, left, y + top);
      }
      y += this.normalFont.getSize();
      ++ lineNum;
    }
  }

  public final ArrayList paginate(PageFormat pageFormat) {
    
    int printHeight = (int)pageFormat.getImageableHeight();
    int printWidth = (int)pageFormat.getImageableWidth();
    int boardHeight = this.normalFont.getSize();

    ArrayList pages = new ArrayList();
    ArrayList pageLines = new ArrayList();
    int y = (int)pageFormat.getImageableHeight();
    boolean firstPage = true;
    int pageNum = 1;
    
    // StringTokenizer returns no empty tokens, so blank lines in the text do not appear in the
    // printout.
    StringTokenizer st = new StringTokenizer(this.textArea.getText(), "\n");  
    while (st.hasMoreTokens()) {
      String textStr = (String)st.nextToken();
      // The initial y equals the printable height, so the first line always starts a page. With a
      // printable height of 100 and a font size of 10, the heading brings y to 40, and six body
      // lines fit before y + 10 exceeds 100.
      if (y + boardHeight > printHeight) {
        if (firstPage == false) {
          pages.add(pageLines);
          pageLines = new ArrayList();
        }
        int yini = 0; 
        int space = printWidth/this.charWidth;
        StringBuffer sb = new StringBuffer ("Page ");
        sb.append (pageNum);
        sb.append (" ");
        String page = sb.toString ();
        int leng = this.dateStamp.length ();
        int lenp = page.length ();
        String varstr = "                                                                                                                                       ";
        // substring(1, n) yields n-1 spaces, which puts the page number flush with the end of a
        // top line space-1 characters wide. For example, 80 columns, a 25-character stamp and
        // "Page 3 " give 47 spaces. When n is 1 or less, there is no padding.
        String pads = varstr.substring (1, Math.max (1, space - leng - lenp));
        sb = new StringBuffer (this.dateStamp);
        sb.append (pads);
        sb.append (page);
        String topline =  sb.toString ();
        String underline = "_";
        // The loop starts from one underscore and adds one for each ii from 2 to space-1, giving
        // space-1 underscores, the same width as the top line.
        for (int ii = 2; ii < space; ++ii) {
          sb = new StringBuffer (underline);
          sb.append ("_");
          underline =  sb.toString ();
        }      
        pageLines.add (topline);
        pageLines.add (this.header);
        pageLines.add (this.footer); 
        pageLines.add (underline);
        y = yini + 4*this.normalFont.getSize ();
        firstPage = false;
        ++ pageNum;
      }
      pageLines.add(textStr);
      y += boardHeight;
    }

    // The last page is always added, so empty text still yields one page, which has no lines and
    // no heading.
    pages.add(pageLines);
    return pages;
  }

}
