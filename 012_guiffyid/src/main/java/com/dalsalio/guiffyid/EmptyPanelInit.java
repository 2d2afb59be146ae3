package com.dalsalio.guiffyid;

import javax.swing.JFrame;

// Shows the window without images (no files named): its button opens the file choice.
class EmptyPanelInit implements Runnable {

    private final JFrame frame;
    private final DalsalioID id;

    EmptyPanelInit(JFrame frame, DalsalioID id) {
        this.frame = frame;
        this.id = id;
    }

    public void run() {
        frame.setVisible(true);
        id.format_Headers();
    }
}
