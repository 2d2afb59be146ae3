package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * Once rats has counted down, reports the folder compare counts in the status line and restores
 * the cursor.
 */
public final class ComparedStatusUpdater implements Runnable {

    public final DalsalioFolDiff folDiff;

    public ComparedStatusUpdater(DalsalioFolDiff fd) {
        this.folDiff = fd;
    }

    public final void run() {
        DalsalioComp comp = DalsalioFolDiff.getComp(folDiff);
        comp.rats--;
        if (comp.rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        // {0} to {3} take met2, files_Changed, met3 and met4, as in DirCompareFinished.
        Object[] messf = { new Integer(comp.met2), new Integer(comp.files_Changed), new Integer(comp.met3), new Integer(comp.met4) };
        comp.jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_DirCompareFin"), messf));
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
        comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
