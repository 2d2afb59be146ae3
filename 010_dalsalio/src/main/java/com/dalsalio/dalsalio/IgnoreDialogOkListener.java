/*
 * Copies the ignore dialog's widget states into its Current_ fields when OK is pressed, then hides
 * the dialog whatever the command was. The field range comes from two text fields, where a blank
 * field means 0. The six regex text fields are packed into Current_Rexps, which holds only the
 * non-empty entries in their order, and Current_RexpCount holds how many there are.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IgnoreDialogOkListener implements ActionListener{

  public final IgnoreDialog dialog;

 public IgnoreDialogOkListener(IgnoreDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed (ActionEvent event) {
    
    String command = event.getActionCommand ();

    if (command.equals ("OK")) {
      this.dialog.Current_Case = this.dialog.IgnoreCase.isSelected ();
      this.dialog.Current_Case4M = this.dialog.ignoreCasem.isSelected ();
      this.dialog.Current_Whit = this.dialog.IgnoreWhit.isSelected ();
      this.dialog.Current_Whit4M = this.dialog.ignoreWhitm.isSelected ();
      this.dialog.Current_Blan = this.dialog.ignoreBlnk.isSelected ();
      this.dialog.Current_Blan4M = this.dialog.ignoreBlnkm.isSelected ();
      this.dialog.Current_Fld = this.dialog.ignoreFild.isSelected ();
      this.dialog.Current_Fld4M = this.dialog.ignoreFildm.isSelected ();
      this.dialog.Current_Begi = 0;
      String field = this.dialog.Fld_Begi.getText ();
      // A blank field keeps 0; other text goes through Integer.parseInt, which throws
      // NumberFormatException for non-numeric input before the dialog is hidden.
      if (field.length () > 0){
        this.dialog.Current_Begi = Integer.parseInt (field);
      }
      this.dialog.Current_Endi = 0;
      field = this.dialog.Fld_Endi.getText ();
      if (field.length () > 0){
        this.dialog.Current_Endi = Integer.parseInt (field);
      }    

      this.dialog.Current_Rexp = this.dialog.ignoreRegx.isSelected ();
      this.dialog.Current_Rexp4M = this.dialog.ignoreRegxm.isSelected ();

      // Two passes are made: the first counts the filled entries to size the array exactly, and
      // the second fills it. If entries 0, 2 and 5 hold text, the count is 3 and Current_Rexps
      // holds those three in that order.
      int rexcount = 0;
      for (int ii = 0; ii < 6; ++ii){
        field = this.dialog.ignoreRexs[ii].getText ();
        if (field != null && field.length () != 0){
          ++rexcount;
        }
      }
      this.dialog.Current_RexpCount = rexcount;
      // With no filled entry, Current_Rexps is not replaced and keeps its earlier contents, so
      // only Current_RexpCount shows that there are none.
      if (rexcount > 0){
        this.dialog.Current_Rexps = new String [rexcount];
        rexcount = 0;
        for (int ii = 0; ii < 6; ++ii){
          field = this.dialog.ignoreRexs[ii].getText ();
          if (field != null && field.length () != 0){
            this.dialog.Current_Rexps[rexcount] = field;
            ++rexcount;
          }
        }
      }
    }

    this.dialog.setVisible (false);
  }
}
