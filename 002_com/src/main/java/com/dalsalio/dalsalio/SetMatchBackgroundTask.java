/*
 * Applies the component's dalsalioMatchBackg colour to both text panes and to lefp and rigp, so
 * all four share one background. The colour is read when the task runs, not when it is created.
 */
package com.dalsalio.dalsalio;

class SetMatchBackgroundTask implements Runnable {

    final DalsalioMerge merge;

    SetMatchBackgroundTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).jiftex1.setBackground( DalsalioMerge.getComp(merge).dalsalioMatchBackg );
        DalsalioMerge.getComp(merge).jiftex2.setBackground( DalsalioMerge.getComp(merge).dalsalioMatchBackg );
        DalsalioMerge.getComp(merge).lefp.setBackground( DalsalioMerge.getComp(merge).dalsalioMatchBackg );
        DalsalioMerge.getComp(merge).rigp.setBackground( DalsalioMerge.getComp(merge).dalsalioMatchBackg );
    }
}
