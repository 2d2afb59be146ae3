package com.dalsalio.dalsalio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SyntaxStylesColorListener implements PropertyChangeListener {

    private final SyntaxStylesDialog dialog;

    SyntaxStylesColorListener(SyntaxStylesDialog dialog) {
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent e) {
        SyntaxStylesDialog.setCurrentColor(dialog, SyntaxStylesDialog.getColorChooser(dialog).getColor());
        SyntaxStylesDialog.updateStyle(dialog);
        SyntaxStylesDialog.updatePreview(dialog);
    }
}
