package com.dalsalio.guiffyid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

// Closing the window leaves the program the way its Exit menu item does.
class WindowCloseHandler extends WindowAdapter {

    private final DalsalioID id;
    private final JFrame frame;

    WindowCloseHandler(DalsalioID id, JFrame frame) {
        this.id = id;
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        id.exitApplication();
        if (id.no_Exit) {
            frame.dispose();
        }
    }
}
