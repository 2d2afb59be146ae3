/*
 * Scrolls the merge view back to the top: with split_View off it zeroes togpScroll_Bar, and
 * otherwise it zeroes guifScroll_Bar.
 */
package com.dalsalio.dalsalio;

class ScrollBarReset implements Runnable {
    
    final DalsalioMerge merge;

    ScrollBarReset(DalsalioMerge m) {
        merge = m;
    }

    @Override
    public void run() 
    {
        if (!DalsalioMerge.getComp(merge).split_View) 
        {
            DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
            if (ReBu.flag == 0) return;
        }
        DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
    }
}
