/*
 * A Swing action that records its name in the component's curr_Act field and then runs the
 * component's copy routine.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyAction extends AbstractAction {

    private final DalsalioComp comp;

    private static final String actionName = "".intern();

    CopyAction(DalsalioComp comp) {
        this.comp = comp;
    }

    public void actionPerformed(ActionEvent e) {
        // The name is stored first, so it is already in curr_Act while Copy_Action runs.
        comp.curr_Act = actionName;
        comp.Copy_Action();
    }
}
