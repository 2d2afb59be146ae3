/*
 * Refreshes the preview of its SyntaxStylesDialog on every list selection event. Because
 * getValueIsAdjusting is not checked, this includes events fired while the selection is still
 * being adjusted.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StyleSelectionListener
             implements ListSelectionListener
{
    final SyntaxStylesDialog dialog;


    private StyleSelectionListener (final SyntaxStylesDialog styleDialog)
    {
        this.dialog = styleDialog;
    }


    public void valueChanged (final ListSelectionEvent lse)
    {
        SyntaxStylesDialog.updatePreview (dialog);
    }


    StyleSelectionListener (final SyntaxStylesDialog styleDialog,
                            final Object tag)
    {
        this (styleDialog);
    }
}
