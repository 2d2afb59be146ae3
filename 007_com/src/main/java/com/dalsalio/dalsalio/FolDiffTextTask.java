package com.dalsalio.dalsalio;

class FolDiffTextTask implements Runnable {

    private final DalsalioFolDiff folDiff;

    private final String text;

    FolDiffTextTask(DalsalioFolDiff folDiff, String text) {
        this.folDiff = folDiff;
        this.text = text;
    }

    public void run() {
        DalsalioFolDiff.getComp(folDiff).statusLabel.setText(text);
        DalsalioFolDiff.getComp(folDiff).statusLabel.paintImmediately(0, 0, DalsalioFolDiff.getComp(folDiff).statusLabel.getWidth(), DalsalioFolDiff.getComp(folDiff).statusLabel.getHeight());
        DalsalioFolDiff.getComp(folDiff).refreshView();
    }
}
