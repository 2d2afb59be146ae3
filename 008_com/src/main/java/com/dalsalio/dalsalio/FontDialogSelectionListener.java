package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * List-selection listener for the font dialog. It applies the selection first only when
 * applyOnSelect is set, then refreshes the preview on every change.
 */
class FontDialogSelectionListener implements ListSelectionListener
{
    private final FontDialog dialog;

    FontDialogSelectionListener(FontDialog d)
    {
      dialog=d;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
      if(dialog.applyOnSelect)
        FontDialog.applySelection(dialog);
      FontDialog.refreshPreview(dialog);
    }
}
