/*
 * Keeps the dialog's input fields in step with its checkboxes. The begin and end fields are
 * editable only while either field-ignore box is ticked, and the six regex fields only while
 * either regex-ignore box is ticked. Disabled fields take the dialog's background and enabled ones
 * take fieldBackground. The event is not read: both groups are recomputed from the current
 * checkbox states on every change, so one listener can serve all four boxes.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class IgnoreFieldToggleListener implements ItemListener {

  public final IgnoreDialog dialog;

  public IgnoreFieldToggleListener(IgnoreDialog dialog) {
    this.dialog = dialog;
  }

  public final void itemStateChanged (ItemEvent event) {

    if (this.dialog.ignoreFild.isSelected () || this.dialog.ignoreFildm.isSelected ()){
      this.dialog.Fld_Begi.setEnabled (true);
      this.dialog.Fld_Endi.setEnabled (true);
      this.dialog.Fld_Begi.setBackground (this.dialog.fieldBackground);
      this.dialog.Fld_Endi.setBackground (this.dialog.fieldBackground);
    } else {
      this.dialog.Fld_Begi.setEnabled (false);
      this.dialog.Fld_Endi.setEnabled (false);
      this.dialog.Fld_Begi.setBackground (this.dialog.thisdialog.getBackground ());
      this.dialog.Fld_Endi.setBackground (this.dialog.thisdialog.getBackground ());
    }

    if (this.dialog.ignoreRegx.isSelected () || this.dialog.ignoreRegxm.isSelected ()){
      for (int ii = 0; ii < 6; ++ii){
        this.dialog.ignoreRexs[ii].setEnabled (true);
        this.dialog.ignoreRexs[ii].setBackground (this.dialog.fieldBackground);
      }
    } else {
      for (int ii = 0; ii < 6; ++ii){
        this.dialog.ignoreRexs[ii].setEnabled (false);
        this.dialog.ignoreRexs[ii].setBackground (this.dialog.thisdialog.getBackground ());
      }
    }
  }
}
