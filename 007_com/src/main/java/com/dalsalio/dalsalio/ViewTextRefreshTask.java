/*
 * Sets the status field's text to the value ReBu.grbGet returns for a fixed key and paints the
 * field at once.
 */
package com.dalsalio.dalsalio;

class ViewTextRefreshTask implements Runnable {

    private final DalsalioViewActs viewActs;

    private static final String textKey = "".intern();

    ViewTextRefreshTask(DalsalioViewActs viewActs) {
        this.viewActs = viewActs;
    }

    public void run() {
        // Width and height are read before setText, so the paint covers the field's bounds as they
        // were before the text changed.
        final int wid = DalsalioViewActs.getComp(viewActs).jifStatus.getWidth();
        final int hgt = DalsalioViewActs.getComp(viewActs).jifStatus.getHeight();
        DalsalioViewActs.getComp(viewActs).jifStatus.setText(ReBu.grbGet(textKey));
        DalsalioViewActs.getComp(viewActs).jifStatus.paintImmediately(0, 0, wid, hgt);
    }
}
