package com.dalsalio.guiffyid;

// Lays out and repaints the window after a compare has set new images.
class RefreshViewTask implements Runnable {

    private final DalsalioID id;

    RefreshViewTask(DalsalioID id) {
        this.id = id;
    }

    public void run() {
        id.contentPane.validate();
        id.reWrapBars(0);
        id.format_Headers();
        id.contentPane.repaint();
    }
}
