/*
 * Hides the progress bar, then validates guifsrak so its layout is recomputed without that
 * component.
 */
package com.dalsalio.dalsalio;

class HideAndValidateTask implements Runnable {

    final DalsalioMerge merge;

    HideAndValidateTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).jifProgress.setVisible(false);
        DalsalioMerge.getComp(merge).guifsrak.validate();
    }
}
