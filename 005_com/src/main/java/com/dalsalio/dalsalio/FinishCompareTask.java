package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Last step of showing a compare result, once rats has counted down: the view starts at the top
 * and, for a compare (not a file load), at the first difference.
 */
public final class FinishCompareTask implements Runnable {

    public final boolean fileLoad;
    public final DalsalioComp comp;

    public FinishCompareTask(boolean load, DalsalioComp c) {
        this.fileLoad = load;
        this.comp = c;
    }

    public final void run() {
        comp.rats--;
        if (comp.rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (!comp.split_View) {
            comp.togpScroll_Bar.setValue(0);
        } else {
            comp.guifScroll_Bar.setValue(0);
        }
        if (!fileLoad && (comp.tog_Diffs.size() > 0 || comp.fir_Diffs.size() > 0)) {
            comp.Ndif_Action("false");
        }
    }
}
