/*
 * Swing action that closes its compare-merge dialog by hiding it; setVisible(false) does not
 * dispose the dialog, so it can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    final class CompareMergeCloseAction extends AbstractAction
    {
        private final CompareMergeDialog dialog;
        
        CompareMergeCloseAction(CompareMergeDialog dialogref)
        {
            dialog=dialogref;
        }

        public void actionPerformed(ActionEvent ActEv)
        {
          dialog.setVisible(false);
        }
    }
