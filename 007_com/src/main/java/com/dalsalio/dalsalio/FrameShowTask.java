package com.dalsalio.dalsalio;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class FrameShowTask implements Runnable {

    private final JFrame frame;

    FrameShowTask(JFrame frame) {
        this.frame = frame;
    }

    public void run() {
        // Re-queue itself until the delay count runs out, then show the frame
        DalsalioCLI.started--;
        if (DalsalioCLI.started > 0) {
            SwingUtilities.invokeLater(this);
            if (ReBu.flag == 0) {
                return;
            }
        }
        frame.setVisible(true);
    }
}
