package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener used for the OK/Cancel button within the color dialog.
 */
public class ColorDialogActionListener implements ActionListener {
    public final ColorDialog dialog;

    /**
     * Constructor ColorDialogActionListener initialises the associated color dialog.
     */
    public ColorDialogActionListener(ColorDialog colorDialog) {
        dialog = colorDialog;
    }
 
    @Override
    public void actionPerformed(ActionEvent e) {
        // Set new color only with OK command else do nothing for Cancel.
        if (e.getActionCommand().equals("OK")) {
            // The stored colors are read back from the sample components.
            dialog.Current_BackgrondColor = dialog.matchSample.getBackground(); 
            dialog.Current_matchForeColor = dialog.matchSample.getForeground(); 
            dialog.Current_inserForeColor = dialog.insertSample.getForeground(); 
            dialog.Current_deletForeColor = dialog.deleteSample.getForeground(); 
        }
        dialog.setVisible(false);
    }
}
