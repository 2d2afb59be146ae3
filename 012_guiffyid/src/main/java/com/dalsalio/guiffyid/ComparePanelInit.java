package com.dalsalio.guiffyid;

// Compares the two images named on the command line once the window shows.
class ComparePanelInit implements Runnable {

    private final DalsalioID id;

    ComparePanelInit(DalsalioID id) {
        this.id = id;
    }

    public void run() {
        id.Compare_Action_Instance();
    }
}
