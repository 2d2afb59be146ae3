/*
 * Swing action that hands an Enter command to the component that DalsalioInit.getComp returns for
 * the init object it was built with.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterAction extends AbstractAction {
    final DalsalioInit init;
    EnterAction(DalsalioInit init) {
        super();
        this.init = init;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        DalsalioInit.getComp(init).Enter_Action();
    }    
}
