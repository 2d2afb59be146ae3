package com.dalsalio.dalsalio;

class UpdateCounterTask implements Runnable {

    final DalsalioMerge merge;

    UpdateCounterTask(DalsalioMerge merge) {
        this.merge = merge;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).progressBar.setValue(DalsalioMerge.getComp(merge).currentBlock);
    }
}
