package com.dalsalio.guiffyid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// The big button of the empty window: choose two images to compare.
class ActionHandler implements ActionListener {

    private final DalsalioID id;

    ActionHandler(DalsalioID id) {
        this.id = id;
    }

    public void actionPerformed(ActionEvent e) {
        id.Open1_Action(true);
    }
}
