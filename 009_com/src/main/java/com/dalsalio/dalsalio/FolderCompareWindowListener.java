package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the FolderCompareDialog acts as Cancel: the Current_* values stay as they were.
 */
public class FolderCompareWindowListener extends WindowAdapter {
    public final FolderCompareDialog dialog;

    public FolderCompareWindowListener(FolderCompareDialog dialog) {
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent e) {
        dialog.setVisible(false);
    }
}
