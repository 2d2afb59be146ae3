package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the font dialog; applies the font on every item change.
 */
public class FontDialogStyleItemListener implements ItemListener {
    public final FontDialog dialog;

    /**
     * Constructor FontDialogStyleItemListener initialises the
     * associated font dialog.
     */
    public FontDialogStyleItemListener(FontDialog fontDialog) {
        dialog = fontDialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    	// Applies without updating the type, unlike FontDialogItemListener, on any state change,
    	// whether select or deselect.
    	FontDialog.applyFontOf(dialog);
    }
}
