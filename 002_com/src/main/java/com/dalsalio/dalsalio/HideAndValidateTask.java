package com.dalsalio.dalsalio;

class HideAndValidateTask implements Runnable {

    final DalsalioMerge merge;

    HideAndValidateTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).progressBar.setVisible(false);
        DalsalioMerge.getComp(merge).guifsrak.validate();
    }
}
