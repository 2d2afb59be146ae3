/*
 * Inserts one line of text into a document at an offset. Its first character decides which rows
 * are marked and which of comp's line counters go up.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

public final class NewLineInsertTask implements Runnable {
  public final int row;
  public final AttributeSet attributes;
  public final String text;
  public final int offset;
  public final Document document;
  public final DalsalioComp comp;
  public NewLineInsertTask(AttributeSet att_1, Document doc, int row,
			   int iffoff, String str, DalsalioComp p ) {
    attributes = att_1;
    document = doc;
    this.row = row;
    offset = iffoff;
    text = str;
    comp = p;
  }
  public final void run() {    
    // oneatatime is reset before anything else, so it is 0 even if the insert then fails.
    comp.oneatatime=0;
    try {
       comp.prepareNewLine();
       // If prepareNewLine or insertString throws, no row is marked and no counter changes; the
       // error is only printed.
       document.insertString(offset, text, attributes);
       // "<" marks the first set and ">" the second, each adding one to fir_lines and sec_lines.
       // "}" marks the first, second and toggle sets and also adds one to tog_lines. Any other
       // start is inserted unmarked and uncounted.
       if(text.startsWith("<")) {
	   comp.markFirstLine(row); 
	   comp.fir_lines++;
	   comp.sec_lines++;
       } else if(text.startsWith(">")) {
	   comp.markSecondLine(row);
	   comp.fir_lines++;
	   comp.sec_lines++;
       } else if(text.startsWith("}")) {
           comp.markSecondLine(row);
           comp.markFirstLine(row);
           comp.markToggleLine(row); 
	   comp.fir_lines++;
	   comp.sec_lines++;
	   comp.tog_lines++;
       }
    } catch (Exception e) {System.err.println("New line bad loc.");}
  }
}
