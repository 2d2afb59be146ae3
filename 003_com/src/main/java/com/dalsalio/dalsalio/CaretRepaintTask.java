/*
 * Runnable that takes the ScrollToCaretTask target's offset, stores it as the component's text
 * position, anchors a document Position there, and repaints mrgsp over its whole bounds.
 */
package com.dalsalio.dalsalio;

class CaretRepaintTask implements Runnable
{

    @Override
    public void run()
    {
        DalsalioAttActs.getComp(updater.target.attActs).mtextPos = updater.target.offset;
        try
        {
            // If createPosition fails, the exception is ignored, mrg_Position keeps its old value,
            // and the repaint still runs.
            DalsalioAttActs.getComp(updater.target.attActs).mrg_Position = DalsalioAttActs.getComp(updater.target.attActs).jifDocm.createPosition(updater.target.offset);
        }
        catch(Exception exception1) { }
        DalsalioAttActs.getComp(updater.target.attActs).mrgsp.paintImmediately(0, 0, DalsalioAttActs.getComp(updater.target.attActs).mrgsp.getWidth(), DalsalioAttActs.getComp(updater.target.attActs).mrgsp.getHeight());
    }

    final ScrollToCaretTask updater;

    CaretRepaintTask(ScrollToCaretTask scrolltocarettask)
    {
        updater = scrolltocarettask;
    }
}
