/*
 * Pads jiftex1 with "|" lines up to the line count of jiftex2, once the shared rats countdown
 * reaches zero. Each run decrements rats and re-posts itself while rats is still positive. The run
 * that reaches zero inserts the padding and, if show_Idif is set, calls startHiding(true).
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

public final class Fill1stToLineCount implements Runnable
{
    public final int maxLen;

    public final int xlines;

    public final DalsalioComp this_dalsalio;

    public Fill1stToLineCount (int line, int lines, DalsalioComp dalsalio)
    { maxLen = line;  xlines = lines;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       // re-queue until the countdown of event-queue passes runs out
       this_dalsalio.rats--;
       // rats is decremented before the test, so with a starting value of 10 the work happens on
       // the tenth run. With 1 or less it happens at once.
       if ( this_dalsalio.rats > 0 )
            SwingUtilities.invokeLater(this);
       else {
          int f2lc = this_dalsalio.jiftex2.getLineCount();
          try {    // Fill 1st
             int at = this_dalsalio.jiftex1.getLineEndOffset(maxLen-1);
             SimpleAttributeSet attributeSet = new SimpleAttributeSet();
             // Every line goes in at the same offset after line maxLen. The count is f2lc minus
             // xlines: 120 and 100 give 20 lines, and none are added when f2lc is not larger.
             for ( int i = f2lc; i > xlines; i-- )
                 this_dalsalio.jifDoc1.insertString(at, "|\n", attributeSet);
          } catch (Exception e1) { System.err.println("fill1st Bad location"); }
         if ( this_dalsalio.show_Idif )  this_dalsalio.startHiding(true);
       }
    }
}
