/*
 * Keeps the dialog's value and comment fields in step with columns 5 and 6 of its rows. When a
 * selection settles, the field texts are first written back into the last selected row. Then the
 * newly selected row's texts are loaded, but only if exactly one row is selected. The dialog's
 * lastSelected field carries the row between events.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {
  final FilterPIDialog dialog;
  @Override
  public void valueChanged(ListSelectionEvent event) {
    do {
      // Intermediate events during a drag are skipped, so the save and load happen once per
      // finished change.
      if (event.getValueIsAdjusting()) {
        return;
      }
      if (FilterPIDialog.getRows(dialog).length < 1) {
        return;
      }
      // Store the edited texts back into the previously selected row.
      do {
        if (dialog.lastSelected != -1) {
          if (dialog.lastSelected < FilterPIDialog.getRows(dialog).length) {
            FilterPIDialog.getRows(dialog)[dialog.lastSelected][5] = FilterPIDialog.getValueField(dialog).getText();
            FilterPIDialog.getRows(dialog)[dialog.lastSelected][6] = FilterPIDialog.getCommentField(dialog).getText();
            break;
          } else if (dialog.lastSelected > 0) {
            FilterPIDialog.getRows(dialog)[dialog.lastSelected - 1][5] = FilterPIDialog.getValueField(dialog).getText();
            FilterPIDialog.getRows(dialog)[dialog.lastSelected - 1][6] = FilterPIDialog.getCommentField(dialog).getText();
          }
        }
      } while (false);
      int[] selRows = FilterPIDialog.getTable(dialog).getSelectedRows();
      // With no row or several rows selected, the fields and lastSelected stay as they are. The
      // next change then writes the texts back into that same earlier row.
      if (selRows.length == 1) {
        int selRow = selRows[0];
        FilterPIDialog.getValueField(dialog).setText((String) FilterPIDialog.getRows(dialog)[selRow][5]);
        FilterPIDialog.getCommentField(dialog).setText((String) FilterPIDialog.getRows(dialog)[selRow][6]);
        // Putting the caret at 0 shows the start of long texts.
        FilterPIDialog.getValueField(dialog).setCaretPosition(0);
        FilterPIDialog.getCommentField(dialog).setCaretPosition(0);
        dialog.lastSelected = selRow;
      }
    } while (false);
  }

  private RowSelectionListener(final FilterPIDialog dialog) {
    this.dialog = dialog;
  }

  RowSelectionListener(final FilterPIDialog dialog, AccessMarker marker) {
    this(dialog);
  }
}
