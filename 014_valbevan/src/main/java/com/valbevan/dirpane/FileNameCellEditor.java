package com.valbevan.dirpane;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Edits the name of a file (not its whole path) in a text field, which gets
 * the focus with the name selected. The value edited is the new name.
 */
public class FileNameCellEditor extends DefaultCellEditor {

  public FileNameCellEditor(JTextField editor) {
    super(editor);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    final JTextField field = (JTextField) super.getTableCellEditorComponent(table,
        value instanceof File ? ((File) value).getName() : value, isSelected, row, column);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        field.requestFocusInWindow();
        field.selectAll();
      }
    });
    return field;
  }

}
