/*
 * Swing action that hides its FontDialog with setVisible(false) rather than disposing of it, so it
 * can be reopened.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FontDialogCloseAction extends AbstractAction {

private final FontDialog dialog;

   FontDialogCloseAction( FontDialog dialog )
   {
       super();
       this.dialog = dialog ;
   }

   public void actionPerformed( ActionEvent e )
   {
       dialog.setVisible(false );
   }
}
