package com.valbevan.dirpane;

import javax.swing.ListSelectionModel;

/**
 * A TableSelectionModel extends the ListSelectionModel to handle
 * the speciality of selection in a JTable.
 **/

public interface TableSelectionModel extends ListSelectionModel {

	/**
	 * Undoes the latest clear selection.
	 **/

	public void undoClearSelection();

	/**
	 * Updates the current selection.
	 **/

	public void updateSelection(int[] selection,int anchor,int lead);

	/**
	 * Undoes the latest selection update.
	 **/

	public void undoUpdateSelection();

	/**
	 * Returns the selected indices.
	 **/

	public int[] getSelectedIndices();

	/**
	 * Sets the lead selection index.
	 **/

	public void updateLeadSelectionIndex(int lead);

}
