package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {
  final FilterPIDialog dialog;
  @Override
  public void valueChanged(ListSelectionEvent event) {
    do {
      if (event.getValueIsAdjusting()) {
        return;
      }
      if (dialog.getRowData(dialog).length < 1) {
        return;
      }
      // Store the edited texts back into the previously selected row.
      do {
        if (dialog.lastSelectedRow != -1) {
          if (dialog.lastSelectedRow < dialog.getRowData(dialog).length) {
            dialog.getRowData(dialog)[dialog.lastSelectedRow][5] = dialog.getFirstTextField(dialog).getText();
            dialog.getRowData(dialog)[dialog.lastSelectedRow][6] = dialog.getSecondTextField(dialog).getText();
            break;
          } else if (dialog.lastSelectedRow > 0) {
            dialog.getRowData(dialog)[dialog.lastSelectedRow - 1][5] = dialog.getFirstTextField(dialog).getText();
            dialog.getRowData(dialog)[dialog.lastSelectedRow - 1][6] = dialog.getSecondTextField(dialog).getText();
          }
        }
      } while (false);
      int[] selRows = dialog.getTable(dialog).getSelectedRows();
      if (selRows.length == 1) {
        int selRow = selRows[0];
        dialog.getFirstTextField(dialog).setText((String) dialog.getRowData(dialog)[selRow][5]);
        dialog.getSecondTextField(dialog).setText((String) dialog.getRowData(dialog)[selRow][6]);
        dialog.getFirstTextField(dialog).setCaretPosition(0);
        dialog.getSecondTextField(dialog).setCaretPosition(0);
        dialog.lastSelectedRow = selRow;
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
