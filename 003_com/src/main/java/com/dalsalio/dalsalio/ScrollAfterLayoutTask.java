package com.dalsalio.dalsalio;

/**
 * Queued by ScrollToViewTask after the scroll: keeps the block start as the
 * merge caret position and repaints the merge panes.
 */
class ScrollAfterLayoutTask implements Runnable
{
    final ScrollToViewTask updater;

    ScrollAfterLayoutTask(ScrollToViewTask updater)
    {
        this.updater = updater;
    }

    public void run()
    {
        DalsalioComp comp = DalsalioAttActs.getComp(updater.target.attActs);
        comp.mtextPos = updater.target.caret;
        try
        {
            comp.mrg_Position = comp.jifDocm.createPosition(updater.target.caret);
        }
        catch (Exception e) { }
        comp.mrgsp.paintImmediately(0, 0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());
    }
}
