/*
 * Swing action that closes the ignore dialog by hiding it; setVisible(false) does not dispose the
 * dialog, so it can be reshown.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class IgnoreDialogCloseAction extends AbstractAction
    {
        private final IgnoreDialog dialog;
        
        IgnoreDialogCloseAction(IgnoreDialog dialogref)
        {
            dialog=dialogref;
        }

        public void actionPerformed(ActionEvent ActEv)
        {
          dialog.setVisible(false);
        }
    }
