/*
 * Scrolls back to the top. With split_View false and ReBu.flag 0, only togpScroll_Bar is set to 0;
 * otherwise guifScroll_Bar is.
 */
package com.dalsalio.dalsalio;

class ResetScrollBarsTask implements Runnable {

    final DalsalioMerge merge;

    ResetScrollBarsTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        boolean _z = (ReBu.flag == 0);
        if (!DalsalioMerge.getComp(merge).split_View) {
            DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
            if (_z) {
                return;
            }
        }
        DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
    }
}
