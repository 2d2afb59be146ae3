/*
 * Sets the page-scroll steps and the split divider for the current view. The horizontal bar pages
 * by its full extent. In merged view the vertical bar does the same and the divider goes to 0.0;
 * in split view it pages by the extent divided by extentDivisor and the divider goes to the
 * middle.
 */
package com.dalsalio.dalsalio;

public final class ScrollBlockResetTask implements Runnable {
    
    public final DalsalioComp owner;
    /**
     * Must be nonzero; with extent 600 and divisor 2 a split-view page step is 300.
     */
    public final int extentDivisor;
    
    public ScrollBlockResetTask(DalsalioComp dalsalio, int divisor) {
        owner = dalsalio;
        extentDivisor = divisor;
    }
    
    @Override
    public final void run() {
        DalsalioComp.currentInstance.sphoScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.sphoScroll_Bar.getModel().getExtent());
        if (!DalsalioComp.currentInstance.split_View) {
            DalsalioComp.currentInstance.ftveScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.ftveScroll_Bar.getModel().getExtent());
            owner.setDividerLocation(0.0);
        } else {
            DalsalioComp.currentInstance.fsveScroll_Bar.setBlockIncrement(DalsalioComp.currentInstance.fsveScroll_Bar.getModel().getExtent() / extentDivisor);
            owner.setDividerLocation(0.5);
        }
    }
}
