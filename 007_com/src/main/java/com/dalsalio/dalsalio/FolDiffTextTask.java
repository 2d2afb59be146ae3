/*
 * Puts a fixed message into the component's status field, paints that field at once, then calls
 * the component's immediate repaint routine.
 */
package com.dalsalio.dalsalio;

class FolDiffTextTask implements Runnable {

    private final DalsalioFolDiff folDiff;

    private final String text;

    FolDiffTextTask(DalsalioFolDiff folDiff, String text) {
        this.folDiff = folDiff;
        this.text = text;
    }

    public void run() {
        DalsalioFolDiff.getComp(folDiff).jifStatus.setText(text);
        // The status field is drawn during this call rather than on a later repaint pass.
        DalsalioFolDiff.getComp(folDiff).jifStatus.paintImmediately(0, 0, DalsalioFolDiff.getComp(folDiff).jifStatus.getWidth(), DalsalioFolDiff.getComp(folDiff).jifStatus.getHeight());
        DalsalioFolDiff.getComp(folDiff).RePaint_Immed();
    }
}
