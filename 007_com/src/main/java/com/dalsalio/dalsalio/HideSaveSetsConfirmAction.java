/*
 * Swing action that hides the SaveSetsConfirm it was built with. setVisible(false) hides without
 * disposing, so the window can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSaveSetsConfirmAction extends AbstractAction
  {
private final SaveSetsConfirm confirm;
  
  HideSaveSetsConfirmAction(SaveSetsConfirm confirm)
    {
this.confirm = confirm;
    } // HideSaveSetsConfirmAction()

  public void actionPerformed(ActionEvent event)
    {
confirm.setVisible(false);
    } // actionPerformed()
  } // class HideSaveSetsConfirmAction
