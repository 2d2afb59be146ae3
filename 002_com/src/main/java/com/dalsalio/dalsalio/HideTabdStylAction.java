/*
 * Swing action that hides its TabdStylDialog with setVisible(false); the dialog object stays
 * referenced here and can be made visible again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideTabdStylAction extends AbstractAction {
    final TabdStylDialog tabdStylDialog;
    HideTabdStylAction(TabdStylDialog tabdStylDialog) {
        super();
        this.tabdStylDialog = tabdStylDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        tabdStylDialog.setVisible(false);
    }    
}
