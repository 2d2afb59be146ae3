package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the auto-save settings dialog. Prompt, Quiet and Off act as exclusive choices: selecting
 * one unchecks the other two.
 */
public class SaveSetsListener implements ActionListener {


  public final SaveSetsDialog dialog;

  public SaveSetsListener(SaveSetsDialog dialog) {
    this.dialog = dialog;
  }


  public final void actionPerformed (ActionEvent event) {

    String command = event.getActionCommand ();
    if (command.equals ("OK")) {
      // OK keeps the chosen options for this session without saving them
      this.dialog.current_Prompt = this.dialog.sav_AutoPrompt.isSelected ();
      this.dialog.current_Quiet = this.dialog.sav_AutoQuiet.isSelected ();
      }
    // The toggle commands return early so the dialog stays open. Every other command falls through
    // and hides it.
    if (command.equals ("Prompt")){
      // If prompt selected, then others are off.
      this.dialog.sav_AutoQuiet.setSelected (false);
      this.dialog.sav_AutoOff.setSelected (false);
      return;
      }
    if (command.equals ("Quiet")){
      // If quiet selected, then others are off.
      this.dialog.sav_AutoPrompt.setSelected (false);
      this.dialog.sav_AutoOff.setSelected (false);
      return;
      }
    if (command.equals ("Off")){
      // If off selected, then others are off.
      this.dialog.sav_AutoPrompt.setSelected (false);
      this.dialog.sav_AutoQuiet.setSelected (false);
      return;
      }

    // Save copies the choices into gufy's settings before calling dt, so dt sees the new values.
    if (command.equals ("Save")) {
      this.dialog.current_Prompt = this.dialog.sav_AutoPrompt.isSelected ();
      this.dialog.current_Quiet = this.dialog.sav_AutoQuiet.isSelected ();

      this.dialog.gufy.asav_Sets_Prompt = this.dialog.current_Prompt;
      this.dialog.gufy.asav_Sets_Quiet = this.dialog.current_Quiet; 

      this.dialog.gufy.save_Sets_Now (false);
    }

    // Reached by OK, Save and any unrecognized command.
    this.dialog.setVisible (false);
  }

}
