/*
 * Pads both jifDoc1 and jifDoc2 with "|" lines up to the line count of mrgtext, once the rats
 * countdown runs out. It then sets rats back to 10 and queues ScrollTogAndRepaint with tog_pos.
 * That runnable scrolls to tog_pos and repaints on its tenth run.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

public final class FillTogToLineCount implements Runnable
{
    public final int maxLen;

    public final int xlines;

    public final int tog_pos;

    public final DalsalioComp this_dalsalio;

    public FillTogToLineCount (int line, int position, int lines, DalsalioComp dalsalio)
    { maxLen = line;  tog_pos = position;  xlines = lines;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       // re-queue until the countdown of event-queue passes runs out
       this_dalsalio.rats--;
       if ( this_dalsalio.rats > 0 )
           SwingUtilities.invokeLater(this);
       else {
          int mrglc = this_dalsalio.mrgtext.getLineCount();
          try {    // Fill 1st & 2nd
            SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            // Both offsets are taken before any insertion. Each document then receives its new
            // lines stacked at one fixed offset after line maxLen.
            int aft1 = this_dalsalio.jiftex1.getLineEndOffset(maxLen-1);
            int aft2 = this_dalsalio.jiftex2.getLineEndOffset(maxLen-1);
            // The loop adds one line to each document per pass. For example, mrglc 50 and xlines
            // 45 give 5 lines in each document.
            for ( int i = mrglc; i > xlines; i-- ) {
                 this_dalsalio.jifDoc1.insertString(aft1, "|\n", attributeSet);
                 this_dalsalio.jifDoc2.insertString(aft2, "|\n", attributeSet);
            }
          } catch (Exception e1) { System.err.println("filltog Bad location"); }
            // This reset must precede the invokeLater, so that the queued ScrollTogAndRepaint
            // counts down from 10 rather than acting immediately.
            this_dalsalio.rats = 10;
            SwingUtilities.invokeLater(new ScrollTogAndRepaint(tog_pos,
                     this_dalsalio));
       }

    }
}
