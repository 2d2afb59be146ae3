/*
 * Table model with two columns over the row array from SyntaxFTDialog.getRows, with headers looked
 * up through ReBu.grbGet. Edits are written straight into the rows array the model holds.
 */
package com.dalsalio.dalsalio;

import javax.swing.table.AbstractTableModel;

class SyntaxTableModel extends AbstractTableModel {
	String rows[][];
	String columnNames[];
	final SyntaxFTDialog dialog;
	
	private static final String columnTitleKeys[] = { "", "" };
	
	SyntaxTableModel(final SyntaxFTDialog dialog) {
		super();
		this.dialog = dialog;
		rows = SyntaxFTDialog.getRows(this.dialog);
		columnNames = new String[]{ ReBu.grbGet(columnTitleKeys[ 0 ]), ReBu.grbGet(columnTitleKeys[ 1 ]) };
	}

	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(final int row, final int col) {
		return rows[row][col];
	}

	public void setValueAt(final Object value, final int row, final int col) {
		rows[row][col] = (String) value;
	}
	
	public String getColumnName(int col) {
		return columnNames[col];
	}
	
	/**
	 * Column 0 stays read-only and only column 1 can be edited; setValueAt casts each edited value
	 * to String.
	 */
	public boolean isCellEditable(final int row, int col) {
		return (col > 0);
	}
}
