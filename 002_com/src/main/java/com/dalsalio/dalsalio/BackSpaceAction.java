/*
 * Swing action that hands a backspace command to the component that DalsalioInit.getComp returns
 * for the init object it was built with.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackSpaceAction extends AbstractAction {
    final DalsalioInit init;
    BackSpaceAction(DalsalioInit init) {
        super();
        this.init = init;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        DalsalioInit.getComp(init).BackSpace_Action();
    }    
}
