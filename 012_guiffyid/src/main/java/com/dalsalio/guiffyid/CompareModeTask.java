package com.dalsalio.guiffyid;

// The follow-up of a compare that asked for one (compareMode 1): once the window is laid
// out, a best fit is worked out again for the size the images now have room for.
class CompareModeTask implements Runnable {

    private final DalsalioID id;

    CompareModeTask(DalsalioID id) {
        this.id = id;
    }

    public void run() {
        if (DalsalioID.compareMode != 1) {
            return;
        }
        DalsalioID.compareMode = 0;
        if (id.bestFitVal) {
            id.best_Action(false);
        }
    }
}
