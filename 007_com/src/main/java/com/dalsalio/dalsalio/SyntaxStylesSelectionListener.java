/*
 * Refreshes the syntax styles dialog's preview on every list selection event, including events
 * where the selection is still adjusting, because the event is never inspected.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SyntaxStylesSelectionListener implements ListSelectionListener {

    private final SyntaxStylesDialog dialog;

    SyntaxStylesSelectionListener(SyntaxStylesDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        SyntaxStylesDialog.updatePreview(dialog);
    }
}
