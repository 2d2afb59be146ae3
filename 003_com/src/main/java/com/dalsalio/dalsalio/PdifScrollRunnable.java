package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Queued by DalsalioAttActs.PdifScroll: once the buttons and the status
 * line are laid out, scrolls the merge view to caret (ScrollToCaretTask)
 * and then marks the block start offset (CaretRepaintTask).
 */
class PdifScrollRunnable implements Runnable
{
    final DalsalioAttActs attActs;
    final int caret;
    final int offset;

    PdifScrollRunnable(DalsalioAttActs attActs, int caret, int offset)
    {
        this.attActs = attActs;
        this.caret = caret;
        this.offset = offset;
    }

    public void run()
    {
        SwingUtilities.invokeLater(new ScrollToCaretTask(this));
    }
}
