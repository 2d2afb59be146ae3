/*
 * Pads jiftex2 with "|" lines up to the line count of jiftex1, once the shared rats countdown
 * reaches zero. Each earlier run decrements rats and re-posts itself. The final run inserts the
 * padding and, if show_Idif is set, calls startHiding(true).
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

public final class Fill2ndToLineCount implements Runnable
{
    public final int maxLen;

    public final int xlines;

    public final DalsalioComp this_dalsalio;

    public Fill2ndToLineCount (int line, int lines, DalsalioComp dalsalio)
    { maxLen = line;  xlines = lines;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       // re-queue until the countdown of event-queue passes runs out
       this_dalsalio.rats--;
       // The decrement comes first, so a starting value of 10 acts on the tenth run and a value of
       // 1 or less acts immediately.
       if ( this_dalsalio.rats > 0 )
           SwingUtilities.invokeLater(this);
       else {
          int f1lc = this_dalsalio.jiftex1.getLineCount();
          try {   // Fill 2nd
             int at = this_dalsalio.jiftex2.getLineEndOffset(maxLen-1);
             SimpleAttributeSet attributeSet = new SimpleAttributeSet();
             // All lines are inserted at the same offset after line maxLen. The count is f1lc
             // minus xlines: 80 and 75 give 5 lines, and none when f1lc is not larger.
             for ( int i = f1lc; i > xlines; i-- )
                 this_dalsalio.jifDoc2.insertString(at, "|\n", attributeSet);
           } catch (Exception e2) { System.err.println("fill2nd Bad location"); }
         if ( this_dalsalio.show_Idif )  this_dalsalio.startHiding(true);
       }
    }
}
