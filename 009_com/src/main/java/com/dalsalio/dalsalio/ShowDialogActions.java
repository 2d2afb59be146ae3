package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the ShowDialog: "Only" and "With" are exclusive choices, OK stores the controls into the
 * Current_* fields, OK and Cancel hide the dialog.
 */
public class ShowDialogActions implements ActionListener {
   public final ShowDialog dialog;

   public ShowDialogActions(ShowDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      String cmd = e.getActionCommand();
      if (cmd.equals("Only")) {
         dialog.withext.setSelected(false);
         return;
      }
      if (cmd.equals("With")) {
         dialog.checkOnly.setSelected(false);
         return;
      }
      if (cmd.equals("OK")) {
         dialog.Current_Tabs = Integer.parseInt((String) dialog.choiceTabs.getSelectedItem());
         dialog.Current_Cont = Integer.parseInt((String) dialog.choiceText.getSelectedItem());
         dialog.Current_Only = dialog.checkOnly.isSelected();
         dialog.Current_Text = dialog.withext.isSelected();
         dialog.Current_Lino = dialog.checkLino.isSelected();
      }
      dialog.setVisible(false);
   }
}
