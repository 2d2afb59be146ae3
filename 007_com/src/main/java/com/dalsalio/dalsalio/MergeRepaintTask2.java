/*
 * Repaints the merge component, then its subcomponents mrgsp, guiffrak and guifrrak, each
 * synchronously over its full bounds.
 */
package com.dalsalio.dalsalio;

class MergeRepaintTask2 implements Runnable {

    private final DalsalioMerge merge;

    MergeRepaintTask2(DalsalioMerge merge) {
        this.merge = merge;
    }

    public void run() {
        // Each call reads the width and height at the moment it runs, so the whole current area is
        // redrawn whatever its size. The parent is drawn first and the three subcomponents after
        // it.
        DalsalioMerge.getComp(merge).paintImmediately(0, 0, DalsalioMerge.getComp(merge).getWidth(), DalsalioMerge.getComp(merge).getHeight());
        DalsalioMerge.getComp(merge).mrgsp.paintImmediately(0, 0, DalsalioMerge.getComp(merge).mrgsp.getWidth(), DalsalioMerge.getComp(merge).mrgsp.getHeight());
        DalsalioMerge.getComp(merge).guiffrak.paintImmediately(0, 0, DalsalioMerge.getComp(merge).guiffrak.getWidth(), DalsalioMerge.getComp(merge).guiffrak.getHeight());
        DalsalioMerge.getComp(merge).guifrrak.paintImmediately(0, 0, DalsalioMerge.getComp(merge).guifrrak.getWidth(), DalsalioMerge.getComp(merge).guifrrak.getHeight());
    }
}
