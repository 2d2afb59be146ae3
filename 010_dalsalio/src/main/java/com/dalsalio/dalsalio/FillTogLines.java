/*
 * Pads jifDoct with filler lines up to the line count of mrttext, once the rats countdown runs
 * out. It then restarts the countdown at 10 and queues ScrollSplitAndRepaint with tog_pos. That
 * runnable decrements before it checks, so it scrolls and repaints on its tenth run.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

public final class FillTogLines implements Runnable
{
    public final int maxLen;

    public final int xlines;

    public final int tog_pos;

    public final DalsalioComp this_dalsalio;

    public FillTogLines (int line, int position, int lines, DalsalioComp dalsalio)
    { maxLen = line;  tog_pos = position;  xlines = lines; this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       // re-queue until the countdown of event-queue passes runs out
       this_dalsalio.rats--;
       if ( this_dalsalio.rats > 0 )
           SwingUtilities.invokeLater(this);
       else {
           int mrtlc = this_dalsalio.mrttext.getLineCount();
           try {     // Toggle fill
             int aft = this_dalsalio.jiftext.getLineEndOffset(maxLen-1);
             SimpleAttributeSet attributeSet = new SimpleAttributeSet();
             // Each filler line is added at the same offset after line maxLen of jiftext. For
             // example, mrtlc 40 and xlines 32 add 8 lines, and zero are added when mrtlc is not
             // larger.
             for ( int i = mrtlc; i > xlines; i-- )
                 this_dalsalio.jifDoct.insertString(aft, "|              \n", attributeSet);
            } catch (Exception e) { System.err.println("filltog Bad location"); }
          // This must come before the invokeLater, because the queued runnable reads rats on its
          // first run. Left at 0, rats would drop to -1 and the runnable would act at once.
          this_dalsalio.rats = 10;
          SwingUtilities.invokeLater(new
              ScrollSplitAndRepaint(tog_pos,this_dalsalio));
       }

    }
}
