/*
 * Swing action that hides its WriteDialog with setVisible(false), keeping the dialog object for
 * the next time it is shown.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class WriteDialogCloseAction extends AbstractAction {

    private final WriteDialog writeDialog;

   WriteDialogCloseAction( WriteDialog writeDialog )
   {
       super();
       this.writeDialog = writeDialog ;
   }

   public void actionPerformed( ActionEvent e )
   {
       writeDialog.setVisible(false );
   }
}
