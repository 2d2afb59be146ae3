/*
 * A Swing action that hands every activation to DalsalioComp.Delete_Action and ignores the event,
 * so any menu, button or key binding can use it.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteAction
          extends AbstractAction {
    DeleteAction(DalsalioComp comp) {
        this.comp = comp;
    }

    public void actionPerformed(ActionEvent actionevent) {
        comp.Delete_Action();
    }

    private final DalsalioComp comp;
}
