/*
 * Swing action that only hides the FolderShowDialog it was built with, so the same dialog object
 * can be shown again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FolderDialogCloseAction extends AbstractAction {

private final FolderShowDialog folderDialog;

   FolderDialogCloseAction( FolderShowDialog folderDialog )
   {
       super();
       this.folderDialog = folderDialog;
   }

   public void actionPerformed( ActionEvent e )
   {

       folderDialog.setVisible( false );
   }
}
