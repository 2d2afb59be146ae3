/*
 * Swing action that closes its confirmation dialog by hiding it; setVisible(false) does not
 * dispose the dialog, so it can be reshown.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class ConfirmAgainCloseAction extends AbstractAction
    {
        private final ConfirmAgain dialog;
        
        ConfirmAgainCloseAction(ConfirmAgain dialogref)
        {
            dialog=dialogref;
        }

        public void actionPerformed(ActionEvent ActEv)
        { 
          dialog.setVisible(false);
        }
    }
