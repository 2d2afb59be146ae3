/*
 * Swing action that closes the save-settings confirmation by hiding it; setVisible(false) does not
 * dispose the dialog, so it can be reshown.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class SaveSetsCloseAction extends AbstractAction
    {
        private final SaveSetsConfirm dialog;
        
        SaveSetsCloseAction(SaveSetsConfirm dialogref)
        {
            dialog=dialogref;
        }

        public void actionPerformed(ActionEvent ActEv)
        {
          dialog.setVisible(false);
        }
    }
