package com.dalsalio.dalsalio;

class ViewTextRefreshTask implements Runnable {

    private final DalsalioViewActs viewActs;

    private static final String textKey = "".intern();

    ViewTextRefreshTask(DalsalioViewActs viewActs) {
        this.viewActs = viewActs;
    }

    public void run() {
        final int wid = DalsalioViewActs.getComp(viewActs).statusLabel.getWidth();
        final int hgt = DalsalioViewActs.getComp(viewActs).statusLabel.getHeight();
        DalsalioViewActs.getComp(viewActs).statusLabel.setText(ReBu.grbGet(textKey));
        DalsalioViewActs.getComp(viewActs).statusLabel.paintImmediately(0, 0, wid, hgt);
    }
}
