package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applies a size, bold or italic change to the selected style.
 */
public final class StyleItemListener implements ItemListener {

    public final FontDialog dialog;

    public StyleItemListener(FontDialog fd) {
        this.dialog = fd;
    }

    public final void itemStateChanged(ItemEvent e) {
        FontDialog.applyFontOf(dialog);
    }
}
