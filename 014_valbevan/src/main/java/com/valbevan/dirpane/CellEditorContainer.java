/*
 * Gets its editor component by rendering the cell with the renderer first and copying the rendered
 * icon into a label, then placing that label west and the real editor's component in the center of
 * one reused panel. When the renderer is not a JLabel renderer, the bare editor component is
 * returned instead.
 */
package com.valbevan.dirpane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell editor holding a real editor: every call goes to
 * <code>realEditor</code>, and the editor's component is shown beside the icon
 * the <code>renderer</code> draws for the cell.
 */
public class CellEditorContainer implements TableCellEditor {

  /**
   * Must also be a TableCellEditor, since getTableCellEditorComponent casts it.
   */
  protected CellEditor realEditor;
  /**
   * Used only when it is both a TableCellRenderer and a JLabel.
   */
  protected Component renderer;

  /**
   * The same panel and label serve every edit and are refilled each time.
   */
  private final JPanel container = new JPanel(new BorderLayout());
  private final JLabel iconLabel = new JLabel();

  public CellEditorContainer(CellEditor realEditor, Component renderer) {
    this.realEditor = realEditor;
    this.renderer = renderer;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    Component editor = ((TableCellEditor) realEditor).getTableCellEditorComponent(table, value, isSelected, row, column);
    if (!(renderer instanceof TableCellRenderer && renderer instanceof JLabel)) {
      return editor;
    }
    ((TableCellRenderer) renderer).getTableCellRendererComponent(table, value, isSelected, false, row, column);
    iconLabel.setIcon(((JLabel) renderer).getIcon());
    // Matches the table background so the area around the icon looks like the table.
    container.setBackground(table.getBackground());
    // Clears the previous cell's label and editor before adding the new ones.
    container.removeAll();
    container.add(iconLabel, BorderLayout.WEST);
    container.add(editor, BorderLayout.CENTER);
    return container;
  }

  /**
   * The table reads the value from the real editor, so the wrapper keeps none of its own.
   */
  public Object getCellEditorValue() {
    return realEditor.getCellEditorValue();
  }

  public boolean isCellEditable(EventObject event) {
    return realEditor.isCellEditable(event);
  }

  public boolean shouldSelectCell(EventObject event) {
    return realEditor.shouldSelectCell(event);
  }

  public boolean stopCellEditing() {
    return realEditor.stopCellEditing();
  }

  public void cancelCellEditing() {
    realEditor.cancelCellEditing();
  }

  public void addCellEditorListener(CellEditorListener l) {
    realEditor.addCellEditorListener(l);
  }

  public void removeCellEditorListener(CellEditorListener l) {
    realEditor.removeCellEditorListener(l);
  }

}
