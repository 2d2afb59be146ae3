package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Applies a font name picked in the font list to the selected style.
 */
public final class FontListSelectionListener implements ListSelectionListener {

    public final FontDialog dialog;

    public FontListSelectionListener(FontDialog fd) {
        this.dialog = fd;
    }

    public final void valueChanged(ListSelectionEvent e) {
        FontDialog.applyFontOf(dialog);
    }
}
