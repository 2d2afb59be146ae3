/*
 * Runs a print job off the calling thread. It builds a PagePrinter from the stored settings, shows
 * the page setup dialog and then the print dialog, and prints every page as one Book in the chosen
 * format.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class PrintJobThread  extends Thread {

public Frame frame;
public TextArea textArea;
public int markColumn;
public String header;
public String footer;

public int fontSize;
public int charWidth;
public boolean boldHeader;
public boolean italicHeader;
public boolean boldBody;
public boolean italicBody;

public PrintJobThread (Frame f, TextArea txtArea, int markCol, String head, String foot, int fontsize, int charwid,
      boolean boldhead, boolean italhead, boolean boldbody, boolean italbody) {
    super ();
    this.frame =f;
    this.textArea = txtArea;
    this.markColumn = markCol;
    this.header = head;
    this.footer = foot;
    this.fontSize = fontsize;
    this.charWidth = charwid;
    this.boldHeader = boldhead;
    this.italicHeader = italhead;
    this.boldBody = boldbody;
    this.italicBody = italbody;
  }
  
  public final void run() {
    
    Toolkit toolkit = this.frame.getToolkit();
    int resolution = toolkit.getScreenResolution();
    PrinterJob job = PrinterJob.getPrinterJob();
    Book book = new Book();
    PagePrinter pp = new PagePrinter (this.frame, this.textArea, this.markColumn, this.header, this.footer,
      this.fontSize, this.charWidth, this.boldHeader, this.italicHeader, this.boldBody, this.italicBody);
    // If page setup is cancelled, pageDialog returns the default page it was given, so printing
    // goes ahead in that format.
    PageFormat pf = job.pageDialog (job.defaultPage ());
    // The book needs its page count in advance, so the text is paginated here with the same format
    // that is appended.
    book.append (pp, pf, pp.pageCount (pf));
    job.setPageable (book);
    // A cancelled print dialog returns false, and nothing is printed.
    if (job.printDialog()) {
      try {
        job.print();
      } catch (PrinterException exc) {
        exc.printStackTrace();
      }
    }
  }

}
