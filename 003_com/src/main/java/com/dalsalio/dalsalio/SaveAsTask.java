package com.dalsalio.dalsalio;

/**
 * Runs DalsalioTreePops' save-as of a tree entry on its own thread (started where the native
 * file dialog is used, so the dialog does not hold the event thread).
 */
class SaveAsTask extends Thread {
    final DalsalioTreePops pops;
    final String path;
    final String treeName;

    SaveAsTask(DalsalioTreePops pops, String path, String treeName) {
        this.pops = pops;
        this.path = path;
        this.treeName = treeName;
    }

    public void run() {
        pops.saveasAction(path, treeName);
    }
}
