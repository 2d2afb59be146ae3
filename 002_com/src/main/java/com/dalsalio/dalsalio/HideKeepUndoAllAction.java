/*
 * Swing action that hides the DalsalioKeepUndoAll it was built with by calling setVisible(false);
 * the object is kept, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideKeepUndoAllAction extends AbstractAction {
    final DalsalioKeepUndoAll keepUndoAll;
    HideKeepUndoAllAction(DalsalioKeepUndoAll keepUndoAll) {
        super();
        this.keepUndoAll = keepUndoAll;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        keepUndoAll.setVisible(false);
    }    
}
