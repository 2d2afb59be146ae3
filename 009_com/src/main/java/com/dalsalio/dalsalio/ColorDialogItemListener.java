package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the color dialog; applies the colors on every item change.
 */
public class ColorDialogItemListener implements ItemListener {
    public final ColorDialog dialog;

    /**
     * Constructor ColorDialogItemListener initialises the associated color
     * dialog.
     * @param colorDialog The ColorDialog associated with this item listener.
     */
    public ColorDialogItemListener(ColorDialog colorDialog) {
        dialog = colorDialog;
    }
 
    /**
     * The event state is not checked, so a switch that fires both a deselect and a select applies
     * the colors twice.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
    	ColorDialog.applyColors(dialog); 
    }
}
