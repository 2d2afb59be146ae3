/*
 * Moves the divider to 0.0 and sets page steps on togpScroll_Bar and sphoScroll_Bar. It then
 * queues ScrollTogToDiff with maxLen, so the jump to the difference runs on a later event pass.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class PrepareTogScroll implements Runnable
{
    public final DalsalioComp divider;

    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public PrepareTogScroll (DalsalioComp splitter, int position, DalsalioComp dalsalio)
    { divider = splitter; maxLen = position;  this_dalsalio = dalsalio; }

   @Override
    public void run()
    {
       divider.setDividerLocation(0.0);
       int ui = this_dalsalio.togpScroll_Bar.getUnitIncrement();
       // The block increment is the extent rounded down to whole unit steps. For example, extent
       // 300 and unit 14 give 21 blocks and a step of 294. A unit increment of 0 would throw.
       int blocks = this_dalsalio.togpScroll_Bar.getModel().getExtent() / ui;
       int block_inc = ui*blocks;
       this_dalsalio.togpScroll_Bar.setBlockIncrement(block_inc);
       this_dalsalio.sphoScroll_Bar.setBlockIncrement(this_dalsalio.sphoScroll_Bar.getModel().getExtent());
        SwingUtilities.invokeLater(new ScrollTogToDiff(maxLen, this_dalsalio));
    }
}
