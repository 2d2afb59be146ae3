package com.dalsalio.dalsalio;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Cleans up after a cancelled compare once rats has counted down: hides the progress display,
 * restores the cursor and repaints.
 */
public final class CancelTask implements Runnable {

    public final DalsalioComp comp;

    public CancelTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.rats--;
        if (comp.rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        comp.jifProgress.setVisible(false);
        comp.jifCancel.setVisible(false);
        comp.guifsrak.validate();
        comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        comp.RePaint_Immed();
    }
}
