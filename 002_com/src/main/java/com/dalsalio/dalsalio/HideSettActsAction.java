/*
 * Swing action that hides its DalsalioSettActs with setVisible(false); the object is kept by this
 * action and can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSettActsAction extends AbstractAction {
    final DalsalioSettActs settActs;
    HideSettActsAction(DalsalioSettActs settActs) {
        super();
        this.settActs = settActs;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        settActs.setVisible(false);
    }    
}
