package com.dalsalio.guiffyid;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// The threshold slider: shows its value and compares again once it is let go.
class ThresholdChangeListener implements ChangeListener {

    private final DalsalioID id;

    ThresholdChangeListener(DalsalioID id) {
        this.id = id;
    }

    public void stateChanged(ChangeEvent e) {
        id.threshVal = id.threshS.getValue();
        id.threshT.setText(String.valueOf(id.threshVal));
        if (!id.threshS.getValueIsAdjusting()) {
            id.Compare_Action_Instance();
        }
    }
}
