package com.dalsalio.dalsalio;

public final class ScrollBlockResetTask implements Runnable {
    
    public final Dalsalio owner;
    public final int extentDivisor;
    
    public ScrollBlockResetTask(Dalsalio dalsalio, int divisor) {
        owner = dalsalio;
        extentDivisor = divisor;
    }
    
    /**
     * The horizontal bar pages by its full extent. In split view, FsveScroll_Bar pages by extent /
     * extentDivisor, e.g. 600 / 2 = 300, so the divisor must be non-zero.
     */
    @Override
    public final void run() {
        Dalsalio.SphoScroll_Bar.setBlockIncrement(Dalsalio.SphoScroll_Bar.getModel().getExtent());
        if (!Dalsalio.Split_View) {
            Dalsalio.FtveScroll_Bar.setBlockIncrement(Dalsalio.FtveScroll_Bar.getModel().getExtent());
            owner.setDividerLocation(0.0);
        } else {
            Dalsalio.FsveScroll_Bar.setBlockIncrement(Dalsalio.FsveScroll_Bar.getModel().getExtent() / extentDivisor);
            owner.setDividerLocation(0.5);
        }
    }
}
