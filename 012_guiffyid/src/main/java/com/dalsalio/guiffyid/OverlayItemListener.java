package com.dalsalio.guiffyid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// The overlay check box: marks the differences over the first image, or on black, and compares again.
class OverlayItemListener implements ItemListener {

    private final DalsalioID id;

    OverlayItemListener(DalsalioID id) {
        this.id = id;
    }

    public void itemStateChanged(ItemEvent e) {
        id.showOvVal = e.getStateChange() == ItemEvent.SELECTED;
        id.Compare_Action_Instance();
    }
}
