package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * Queued by DalsalioTreePops after a tree node was expanded or collapsed, or a node's compare
 * was written: counts pendingTicks down once per pass through the event queue, then rebuilds
 * the folder diffs (split with two trees, combined with one), shows the compare totals and puts
 * the default cursor back.
 */
class ExpansionDoneTask implements Runnable {
    final DalsalioTreePops pops;

    ExpansionDoneTask(DalsalioTreePops pops) {
        this.pops = pops;
    }

    public void run() {
        pops.pendingTicks--;
        if (pops.pendingTicks > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        DalsalioComp comp = DalsalioTreePops.getComp(pops);
        if (pops.rightPane != null) {
            comp.folDiff.buildSplitDiffs();
        } else {
            comp.folDiff.buildCombinedDiffs();
        }
        Object[] totals = { new Integer(comp.met2), new Integer(comp.files_Changed),
                new Integer(comp.met3), new Integer(comp.met4) };
        comp.jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_DirCompareFin"), totals));
        comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
        comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        comp.gcon.validate();
        comp.RePaint_Immed();
    }
}
