package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Queued by DalsalioAttActs.NdifScroll for an inserted block: scrolls the
 * merge view to the block start and marks it there.
 */
class NdifScrollRunnable implements Runnable
{
    final DalsalioAttActs attActs;
    final int offset;

    NdifScrollRunnable(DalsalioAttActs attActs, int offset)
    {
        this.attActs = attActs;
        this.offset = offset;
    }

    public void run()
    {
        SwingUtilities.invokeLater(new NdifFallbackScrollRunnable(attActs, offset, offset));
    }
}
