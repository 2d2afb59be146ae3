package com.dalsalio.guiffyid;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import javax.swing.JScrollBar;

// Keeps the difference pane's horizontal bar where the image panes' shared bar is.
class ScrollSyncListener implements AdjustmentListener {

    private final DalsalioID id;

    ScrollSyncListener(DalsalioID id) {
        this.id = id;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        JScrollBar bar = (JScrollBar) e.getAdjustable();
        id.diffHScrollBar.setValues(bar.getValue(), bar.getVisibleAmount(),
            bar.getMinimum(), bar.getMaximum());
    }
}
