package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Handler for "Close" function in Evaluation mode Dialog window.
 *
 */

final class EvaluCloseAction extends AbstractAction {


    private final EvaluDialog dialog;


    /**
     * Constructor
     * @param dlg parent EvaluDialog
     */
    EvaluCloseAction(EvaluDialog dlg) {

        super();
        dialog = dlg;

    }


    public void actionPerformed(ActionEvent ev) {

        dialog.setVisible(false);

    }

}
