/*
 * Each time the selected tab of the TabdOptsDialog changes, the default button of that tab's panel
 * becomes the default button of the dialog's root pane, so Enter fires it. A DefaultButtonFocuser
 * is then queued on the event queue. Tabs 0 to 4 map to the first through fifth panel; any other
 * index, such as -1 when no tab is selected, changes nothing.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabdOptsTabChangeListener implements ChangeListener {
   
   final TabdOptsDialog dialog;
   
   TabdOptsTabChangeListener(TabdOptsDialog _dialog) {
      dialog = _dialog;
   }
   @Override
   public void stateChanged(ChangeEvent ce) {
      // When ReBu.flag is nonzero the returns are skipped and the later index checks still run.
      // Because index holds a single value, at most one branch matches, so the result is the same.
      boolean passThrough = (ReBu.flag != 0);
      int index = TabdOptsDialog.getTabPane(dialog).getSelectedIndex();
      if(index == 0) {
         dialog.getRootPane().setDefaultButton(
            TabdOptsDialog.getFirstTabPanel(dialog).getDefaultButton());
         // invokeLater puts off the focus work until the current change event has finished on the
         // event thread.
         SwingUtilities.invokeLater(new DefaultButtonFocuser(this));
         if(!passThrough)
            return;
      }
      if(index == 1) {
         dialog.getRootPane().setDefaultButton(
            TabdOptsDialog.getSecondTabPanel(dialog).getDefaultButton());
         SwingUtilities.invokeLater(new DefaultButtonFocuser(this));
         if(!passThrough)
            return;
      }
      if(index == 2) {
         dialog.getRootPane().setDefaultButton(
            TabdOptsDialog.getThirdTabPanel(dialog).getDefaultButton());
         SwingUtilities.invokeLater(new DefaultButtonFocuser(this));
         if(!passThrough)
            return;
      }
      if(index == 3) {
         dialog.getRootPane().setDefaultButton(
            TabdOptsDialog.getFourthTabPanel(dialog).getDefaultButton());
         SwingUtilities.invokeLater(new DefaultButtonFocuser(this));
         if(!passThrough)
            return;
      }
      if(index == 4) {
         dialog.getRootPane().setDefaultButton(
            TabdOptsDialog.getFifthTabPanel(dialog).getDefaultButton());
         // The last branch needs no return, because nothing follows it.
         SwingUtilities.invokeLater(new DefaultButtonFocuser(this));
      }
   }
}
