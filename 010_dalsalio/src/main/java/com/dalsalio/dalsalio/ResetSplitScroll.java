/*
 * Resets page steps and the divider depending on split_View. Single view uses one page per block
 * and puts the divider at 0.0. Split view uses a fraction of the extent, sets the divider to 0.5
 * and restores tree_Pos.
 */
package com.dalsalio.dalsalio;

public final class ResetSplitScroll implements Runnable
{
    public final DalsalioComp divider;

    public final int xlines;

    public final DalsalioComp this_dalsalio;

    public ResetSplitScroll (DalsalioComp splitter, int lines, DalsalioComp dalsalio)
    { divider = splitter; xlines = lines;  this_dalsalio = dalsalio; }

 @Override
   public void run()
    {
        // sphoScroll_Bar gets one full visible extent per page step in both views.
        this_dalsalio.sphoScroll_Bar.setBlockIncrement(this_dalsalio.sphoScroll_Bar.getModel().getExtent());
        if ( ! this_dalsalio.split_View ) {
            this_dalsalio.ftveScroll_Bar.setBlockIncrement(this_dalsalio.ftveScroll_Bar.getModel().getExtent());
            divider.setDividerLocation(0.0);
        } else {
            // Integer division: extent 600 and xlines 4 give 150. xlines must be nonzero or this
            // throws ArithmeticException.
            this_dalsalio.fsveScroll_Bar.setBlockIncrement(this_dalsalio.fsveScroll_Bar.getModel().getExtent()/xlines);
            divider.setDividerLocation(0.5);
            // A tree_Pos of 0 is treated as unset, and the scroll bar keeps its current value.
            if ( this_dalsalio.tree_Pos != 0 )
                this_dalsalio.fsveScroll_Bar.setValue(this_dalsalio.tree_Pos);
       }
    }

}
