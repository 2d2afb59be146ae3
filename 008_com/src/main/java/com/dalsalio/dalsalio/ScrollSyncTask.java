/*
 * A Runnable that merges queued scroll requests. Each run decrements the comp's pendingScrolls
 * counter, and while that counter is still above zero it queues itself again. When it does scroll,
 * it sets the togp bar (combined view only) and the guif bar to scrollValue and repaints the
 * matching panels at once. It then refreshes the Idif view if show_Idif is set.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

final class ScrollSyncTask
          implements Runnable {
    ScrollSyncTask(int scrollValue, DalsalioEditActs editActs) {
        this.scrollValue = scrollValue;
        this.editActs = editActs;
    }

    public void run() {
        int mode = ReBu.flag;
        // Every run decrements once, requeued runs included. With the counter at 3, this run
        // leaves 2, queues itself again, and does no scrolling when the flag is 0.
        DalsalioEditActs.getComp(editActs).pendingScrolls--;
        // wait until the last queued request before scrolling
        if(DalsalioEditActs.getComp(editActs).pendingScrolls > 0)
        {
            SwingUtilities.invokeLater(this);
            if(mode == 0)
                return;
        }
        // In the combined view the togp bar and panel move first. With flag 0, the guif components
        // are then left alone.
        if(!DalsalioEditActs.getComp(editActs).split_View)
        {
            DalsalioEditActs.getComp(editActs).togpScroll_Bar.setValue(scrollValue);
            DalsalioEditActs.getComp(editActs).guiftog_Scm.paintImmediately(0,
                                                 0,
                                                 DalsalioEditActs.getComp(editActs).guiftog_Scm.getWidth(),
                                                 DalsalioEditActs.getComp(editActs).guiftog_Scm.getHeight());
            if(mode == 0)
                return;
        }
        DalsalioEditActs.getComp(editActs).guifScroll_Bar.setValue(scrollValue);
        DalsalioEditActs.getComp(editActs).guif1st_Scm.paintImmediately(0,
                                             0,
                                             DalsalioEditActs.getComp(editActs).guif1st_Scm.getWidth(),
                                             DalsalioEditActs.getComp(editActs).guif1st_Scm.getHeight());
        DalsalioEditActs.getComp(editActs).guif2nd_Scm.paintImmediately(0,
                                             0,
                                             DalsalioEditActs.getComp(editActs).guif2nd_Scm.getWidth(),
                                             DalsalioEditActs.getComp(editActs).guif2nd_Scm.getHeight());
        // The Idif update comes last, so it runs after the scroll values have been set.
        if(DalsalioEditActs.getComp(editActs).show_Idif)
        	DalsalioEditActs.getComp(editActs).updateIdif(true);
    }

    private final int scrollValue;
    private final DalsalioEditActs editActs;
}
