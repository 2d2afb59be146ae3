package com.dalsalio.guiffyid;

// Asks for the file (native dialog) and saves the difference image, off the event thread.
class SaveImageThread extends Thread {

    private final DalsalioID id;

    SaveImageThread(DalsalioID id) {
        this.id = id;
    }

    public void run() {
        if (DalsalioID.pickSaveFileFor(id) == 0) {
            DalsalioID.saveImageFileFor(id);
        }
    }
}
