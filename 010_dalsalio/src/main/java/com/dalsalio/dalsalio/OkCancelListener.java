package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK and Cancel of the ToolbarOptsDialog. The dialog holds the hub's own view check boxes, so OK
 * keeps their states; Cancel puts back the states saved when the dialog opened.
 */
public class OkCancelListener implements ActionListener {

  public final ToolbarOptsDialog dialog;

  public OkCancelListener(ToolbarOptsDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed (ActionEvent event) {
    if (!event.getActionCommand ().equals ("OK")) {
      restore (this.dialog);
    }
    this.dialog.setVisible (false);
  }

  /** Resets gufy's view check boxes to the states taken by showCentered. */
  static void restore (ToolbarOptsDialog d) {
    d.gufy.viewTbar.setSelected (d.current_viewTbar);
    d.gufy.viewEbar.setSelected (d.current_viewEbar);
    d.gufy.viewObar.setSelected (d.current_viewObar);
    d.gufy.viewYbar.setSelected (d.current_viewYbar);
    d.gufy.viewVbar.setSelected (d.current_viewVbar);
    d.gufy.viewNbar.setSelected (d.current_viewNbar);
    d.gufy.viewCbar.setSelected (d.current_viewCbar);
  }
}
