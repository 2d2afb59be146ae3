/*
 * Centers the divider and sets page steps on guifScroll_Bar and sphoScroll_Bar. It then queues
 * ScrollGuifToDiff with maxLen, so the jump to the difference runs on a later event pass, after
 * these settings.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class PrepareGuifScroll implements Runnable
{
    public final DalsalioComp divider;

    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public PrepareGuifScroll (DalsalioComp splitter, int position, DalsalioComp dalsalio)
    { divider = splitter;  maxLen = position;  this_dalsalio = dalsalio; }

  @Override
    public void run()
    {
       divider.setDividerLocation(0.5);
       int ui = this_dalsalio.guifScroll_Bar.getUnitIncrement();
       // The block increment is the visible extent rounded down to whole unit steps. For example,
       // extent 437 and unit 16 give 27 blocks and a step of 432. A unit increment of 0 would
       // throw.
       int blocks = this_dalsalio.guifScroll_Bar.getModel().getExtent() / ui;
       int block_inc = ui*blocks;
       this_dalsalio.guifScroll_Bar.setBlockIncrement(block_inc);
       this_dalsalio.sphoScroll_Bar.setBlockIncrement(this_dalsalio.sphoScroll_Bar.getModel().getExtent());
        SwingUtilities.invokeLater(new ScrollGuifToDiff(maxLen, this_dalsalio));
    }
}
