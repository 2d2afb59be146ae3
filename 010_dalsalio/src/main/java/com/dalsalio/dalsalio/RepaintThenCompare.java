/*
 * Once the rats countdown runs out, paints guif1st_Scm and guif2nd_Scm immediately and may reset
 * guifScroll_Bar to the top. It then either calls finishDisplay or builds a DelayedUpdate. Each
 * earlier run only decrements rats and re-posts itself.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class RepaintThenCompare implements Runnable
{
    public final boolean to_set_scroll1;

    public final DalsalioComp this_dalsalio;

    public RepaintThenCompare (boolean setScroll, DalsalioComp dalsalio)
    { to_set_scroll1 = setScroll;  this_dalsalio = dalsalio; }

    public void run()
    {
        // re-queue until the countdown of event-queue passes runs out
        this_dalsalio.rats--;
        if (this_dalsalio.rats > 0 )  SwingUtilities.invokeLater(this);
        else {
            // paintImmediately draws now instead of queuing a repaint, so both panes are current
            // before finishDisplay or the delayed update.
            this_dalsalio.guif1st_Scm.paintImmediately(0, 0,
                this_dalsalio.guif1st_Scm.getWidth(),
                this_dalsalio.guif1st_Scm.getHeight());
            this_dalsalio.guif2nd_Scm.paintImmediately(0, 0,
               this_dalsalio.guif2nd_Scm.getWidth(),
               this_dalsalio.guif2nd_Scm.getHeight());
            if ( ! to_set_scroll1 ) this_dalsalio.guifScroll_Bar.setValue(0);
            // finishDisplay runs when to_set_scroll1 or compare_Dirs is true. Otherwise a
            // DelayedUpdate is built with 400 and not kept, so any effect comes from its
            // constructor.
            if ( to_set_scroll1 || this_dalsalio.compare_Dirs ) this_dalsalio.finishDisplay();
            else new DelayedUpdate(this_dalsalio,400);
        }

    }
}
