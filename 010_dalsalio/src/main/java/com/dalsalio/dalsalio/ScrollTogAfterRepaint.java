/*
 * Once the rats countdown reaches zero, scrolls the visible view to maxLen and paints it
 * immediately. Single view uses togpScroll_Bar and guiftog_Scm. Split view uses guifScroll_Bar and
 * paints guif1st_Scm and guif2nd_Scm. In split view with show_Idif set, it also calls
 * startHiding(true) on the component's own this_dalsalio field.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class ScrollTogAfterRepaint implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public ScrollTogAfterRepaint (int position, DalsalioComp dalsalio)
    { maxLen = position;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
        // re-queue until the countdown of event-queue passes runs out
        this_dalsalio.rats--;
        // rats is decremented before the check, so a starting value of 10 acts on the tenth run.
        if ( this_dalsalio.rats > 0 )
            SwingUtilities.invokeLater(this);
        else {
            if ( ! this_dalsalio.split_View ) {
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
                // startHiding runs only in split view, after both panes have been painted.
                if ( this_dalsalio.show_Idif )
                    this_dalsalio.this_dalsalio.startHiding(true);
            }
        }
    }
}
