/*
 * On OK, a ticked dontAsk box turns off the prompt and turns on quiet mode in gufy, and then
 * gufy.dt(false) is called; every command hides the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SaveSetsConfirmListener implements ActionListener {

  public final SaveSetsConfirm dialog;

  public SaveSetsConfirmListener(SaveSetsConfirm dialog) {
    this.dialog = dialog;
  }


  public final void actionPerformed (ActionEvent event) {
    
    String command = event.getActionCommand ();
    
    if (command.equals ("OK")) {
      if (this.dialog.dontAsk.isSelected ()){
        this.dialog.gufy.asav_Sets_Prompt = false;
        this.dialog.gufy.asav_Sets_Quiet = true;
      }
      this.dialog.gufy.dt (false);
    }
    this.dialog.setVisible (false);
  }

}
