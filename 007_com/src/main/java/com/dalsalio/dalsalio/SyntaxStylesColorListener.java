/*
 * On any property change event it receives, copies the color button's color into the dialog's
 * current color, stores the style, then refreshes the preview.
 */
package com.dalsalio.dalsalio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SyntaxStylesColorListener implements PropertyChangeListener {

    private final SyntaxStylesDialog dialog;

    SyntaxStylesColorListener(SyntaxStylesDialog dialog) {
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent e) {
        SyntaxStylesDialog.setCurrentColor(dialog, SyntaxStylesDialog.getColorButton(dialog).getColor());
        // In this order the new color is assigned before the style is stored and before the
        // preview is redrawn.
        SyntaxStylesDialog.storeStyle(dialog);
        SyntaxStylesDialog.updatePreview(dialog);
    }
}
