package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Queued by DalsalioAttActs.NdifScroll: once the buttons and the status
 * line are laid out, scrolls the merge view to offset (ScrollToViewTask)
 * and then marks the block start caret (ScrollAfterLayoutTask).
 */
class NdifFallbackScrollRunnable implements Runnable
{
    final DalsalioAttActs attActs;
    final int offset;
    final int caret;

    NdifFallbackScrollRunnable(DalsalioAttActs attActs, int offset, int caret)
    {
        this.attActs = attActs;
        this.offset = offset;
        this.caret = caret;
    }

    public void run()
    {
        SwingUtilities.invokeLater(new ScrollToViewTask(this));
    }
}
