package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Scrolls to maxLen and repaints once the rats countdown runs out; in split view it also calls
 * startHiding when show_Idif is set.
 */
public final class ScrollTogAndRepaint implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public ScrollTogAndRepaint (int position, DalsalioComp dalsalio)
    { maxLen = position;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
        // re-queue until the countdown of event-queue passes runs out
        this_dalsalio.rats--;
        // With rats at 10 the body runs on the 10th pass; at 1 or below it runs on the first.
        if ( this_dalsalio.rats > 0 )
            SwingUtilities.invokeLater(this);
        else
            if ( ! this_dalsalio.split_View ) {
                // Non-split view uses the toggle bar and pane. Split view uses the shared bar and
                // repaints both panes.
                this_dalsalio.togpScroll_Bar.setValue(maxLen);
                this_dalsalio.guiftog_Scm.paintImmediately(0, 0,
                    this_dalsalio.guiftog_Scm.getWidth(),
                    this_dalsalio.guiftog_Scm.getHeight());
            } else {
                this_dalsalio.guifScroll_Bar.setValue(maxLen);
                this_dalsalio.guif1st_Scm.paintImmediately(0, 0,
                    this_dalsalio.guif1st_Scm.getWidth(),
                    this_dalsalio.guif1st_Scm.getHeight());
                this_dalsalio.guif2nd_Scm.paintImmediately(0, 0,
                    this_dalsalio.guif2nd_Scm.getWidth(),
                    this_dalsalio.guif2nd_Scm.getHeight());
                if ( this_dalsalio.show_Idif )
                this_dalsalio.startHiding(true);
            }
      }
}
