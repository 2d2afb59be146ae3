package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the font dialog; updates the type and applies it.
 */
public class FontDialogItemListener implements ItemListener {
    public final FontDialog dialog;

    /**
     * Constructor FontDialogItemListener initialises the associated font dialog.
     */
    public FontDialogItemListener(FontDialog fontDialog) {
        dialog = fontDialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    	// The type is updated before applying, so the applied font uses the new type.
    	FontDialog.syncSelectionOf(dialog);
    	FontDialog.applyFontOf(dialog);
    }
}
