/*
 * Keeps the dialog's default button in step with the selected tab. For tabs 0 to 2 it takes the
 * matching panel's default button and queues a StylTabButtonFocuser built with this listener. Any
 * other index changes nothing.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 class TabChangeListener implements ChangeListener {
    final TabdStylDialog dialog;
    TabChangeListener(TabdStylDialog dialogParam) {
         super();
        this.dialog = dialogParam;
     }

    @Override
     public
     void stateChanged(ChangeEvent event) {
         boolean ControlO = (ReBu.flag != 0);

         // Read before the checks; with ControlO set the later checks still run, but only the one
         // matching this index takes effect.
         int index = TabdStylDialog.getTabbedPane(dialog).getSelectedIndex();

         if (index == 0) {
             dialog.getRootPane().setDefaultButton(TabdStylDialog.getFirstTabPanel(dialog).getDefaultButton());
             // invokeLater runs the focuser after the current change event has been processed.
             SwingUtilities.invokeLater(new StylTabButtonFocuser(this));
             if (!ControlO) return;
         }

         if (index == 1) {
             dialog.getRootPane().setDefaultButton(TabdStylDialog.getSecondTabPanel(dialog).getDefaultButton());
             SwingUtilities.invokeLater(new StylTabButtonFocuser(this));
             if (!ControlO) return;
         }

         if (index == 2) {
             dialog.getRootPane().setDefaultButton(TabdStylDialog.getThirdTabPanel(dialog).getDefaultButton());
             SwingUtilities.invokeLater(new StylTabButtonFocuser(this));
         }
     }
 }
