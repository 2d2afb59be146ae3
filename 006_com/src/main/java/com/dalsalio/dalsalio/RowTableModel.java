package com.dalsalio.dalsalio;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the FilterPIDialog: one row per filter entry of the dialog's rows, showing
 * the compare and merge check boxes (columns 0, 1) and the three entry texts (columns 2 to 4).
 * Value and comment (row fields 5, 6) are edited in the dialog's text fields.
 */
class RowTableModel extends AbstractTableModel {

	/** Index into FilterPIDialog.strings of each column's header key; -1: the default name. */
	private static final int[] HEADER_KEYS = { 23, 15, -1, 19, 32 };

	private final FilterPIDialog dialog;

	RowTableModel(FilterPIDialog dialog) {
		this.dialog = dialog;
	}

	public int getRowCount() {
		return FilterPIDialog.getRows(dialog).length;
	}

	public int getColumnCount() {
		return HEADER_KEYS.length;
	}

	public Object getValueAt(int row, int column) {
		return FilterPIDialog.getRows(dialog)[row][column];
	}

	@Override
	public String getColumnName(int column) {
		if (HEADER_KEYS[column] < 0) return super.getColumnName(column);
		return ReBu.grbGet(FilterPIDialog.strings[HEADER_KEYS[column]]);
	}

	@Override
	public Class getColumnClass(int column) {
		return column < 2 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		FilterPIDialog.getRows(dialog)[row][column] = value;
		fireTableCellUpdated(row, column);
	}
}
