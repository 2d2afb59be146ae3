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
      this.dialog.current_Case = this.dialog.ignoreCase.isSelected ();
      this.dialog.current_Casem = this.dialog.ignoreCasem.isSelected ();
      this.dialog.current_Whit = this.dialog.ignoreWhit.isSelected ();
      this.dialog.current_Whitm = this.dialog.ignoreWhitm.isSelected ();
      this.dialog.current_Blnk = this.dialog.ignoreBlnk.isSelected ();
      this.dialog.current_Blnkm = this.dialog.ignoreBlnkm.isSelected ();
      this.dialog.current_Fild = this.dialog.ignoreFild.isSelected ();
      this.dialog.current_Fildm = this.dialog.ignoreFildm.isSelected ();
      // A blank bound means 0. Non-numeric text makes parseInt throw NumberFormatException before
      // the dialog hides.
      this.dialog.current_Begi = 0;
      String field = this.dialog.fld_Begi.getText ();
      if (field.length () > 0){
        this.dialog.current_Begi = Integer.parseInt (field);
      }
      this.dialog.current_Endi = 0;
      field = this.dialog.fld_Endi.getText ();
      if (field.length () > 0){
        this.dialog.current_Endi = Integer.parseInt (field);
      }    

      this.dialog.current_Regx = this.dialog.ignoreRegx.isSelected ();
      this.dialog.current_Regxm = this.dialog.ignoreRegxm.isSelected ();

      // Two passes: count the non-empty patterns, then copy them in order without gaps. E.g.
      // fields 1 and 4 filled give a two-element array.
      int rexcount = 0;
      for (int ii = 0; ii < 6; ++ii){
        field = this.dialog.ignoreRexs[ii].getText ();
        if (field != null && field.length () != 0){
          ++rexcount;
        }
      }
      this.dialog.current_Rexi = rexcount;
      // With no patterns, current_Rexs keeps its previous array; only current_Rexi becomes 0.
      if (rexcount > 0){
        this.dialog.current_Rexs = new String [rexcount];
        rexcount = 0;
        for (int ii = 0; ii < 6; ++ii){
          field = this.dialog.ignoreRexs[ii].getText ();
          if (field != null && field.length () != 0){
            this.dialog.current_Rexs[rexcount] = field;
            ++rexcount;
          }
        }
      }
    }

    // Every command hides the dialog; only OK stores values.
    this.dialog.setVisible (false);
  }
}
