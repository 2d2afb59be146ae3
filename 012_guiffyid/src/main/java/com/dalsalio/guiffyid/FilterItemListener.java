package com.dalsalio.guiffyid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// The filter choice: takes the chosen filter and compares again.
class FilterItemListener implements ItemListener {

    private final DalsalioID id;

    FilterItemListener(DalsalioID id) {
        this.id = id;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            id.filterVal = (String) e.getItem();
            id.Compare_Action_Instance();
        }
    }
}
