package com.valbevan.dirpane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// This class handles the editors for the cells of a TableDirectoryPane.
// It is a container for a real CellEditor. It lets cells of a table be
// edited when the mouse has already been pressed once on the cell, just
// like the list.

public class TableDirectoryPaneCellEditor extends CellEditorContainer implements ActionListener,ListSelectionListener {

	protected boolean canEdit;

	protected JTable table;
	/**
	 * -1 means no single selected row is known.
	 */
	protected int lastRow = -1;

	protected Timer timer;

	public TableDirectoryPaneCellEditor( JTable uiTable, JTextField editor, Component renderer) {

		super(null,renderer);
		setTable(uiTable);
		realEditor = new FileNameCellEditor(editor);

	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		setTable(table);

		Component returnValue = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// Editing is allowed only if the row being edited was already the one and only selected
		// row before this request. The first click only selects the row.
		canEdit = table.isRowSelected(row) &&
		          lastRow != -1 &&
		          row != -1 &&
		          lastRow ==  row;


		// Cancels a pending timer so an earlier click cannot start an edit on top of this one.
		if ( timer != null )
			timer.stop();

		return returnValue;

	}

	// A single click on the row that was already the only selected row starts
	// a timer which begins editing when it fires. Null events, right clicks and
	// clicks beyond the second one are left to CellEditorContainer.

	public boolean isCellEditable(EventObject event) {

		if ( event != null &&
		     ( !( event instanceof MouseEvent ) ||
		       !( SwingUtilities.isRightMouseButton( (MouseEvent) event ) ) &&
		       ((MouseEvent)event).getClickCount() <= 2 ) ) {

			// Only a single click arms the timer. Double clicks and key events return false here
			// without starting it.
			if ( event instanceof MouseEvent )
				canEdit = lastRow != -1 && lastRow == table.rowAtPoint( ((MouseEvent)event).getPoint() );
			if ( canEdit && event instanceof MouseEvent && ((MouseEvent)event).getClickCount() == 1 ) {

				// Start the timer.

				if ( timer == null ) {

					// One-shot 400 ms timer, created once and restarted on each qualifying click.
					timer = new Timer(400, this);
					timer.setRepeats(false);

				}

				timer.start();

			} else if ( timer != null && event instanceof MouseEvent && ((MouseEvent)event).getClickCount() == 2 )
				timer.stop();

			return false;

		}

		return super.isCellEditable(event);

	}

	// Setting another table.

	protected void setTable(JTable newTable) {

		// Moves the listener to the new table's selection model, so only one model updates
		// lastRow.
		if ( table != null )
			table.getSelectionModel().removeListSelectionListener(this);

		table = newTable;

		if ( table != null )
			table.getSelectionModel().addListSelectionListener(this);

		// Stop the timer.

		if ( timer != null )
			timer.stop();

	}

	// Remembers the selected row when exactly one row is selected.

	public void valueChanged(ListSelectionEvent e) {

		if ( table != null ) {

			// A range of -1 to -1 is treated as a cleared selection.
			if ( e.getFirstIndex() == -1 &&
			     e.getLastIndex() == -1) {

				lastRow = -1;
				return;

			}

			// Multiple selection or no selection disables click-to-edit.
			if ( table.getSelectedRowCount() == 1 )
				lastRow = table.getSelectedRow();
			else
				lastRow = -1;

		}

	}

	// Firing the action event of the timer.

	public void actionPerformed(ActionEvent e) {

		// Edits model column 0 at its current view position, even if the user has moved the
		// columns.
		if ( table != null && lastRow != -1 )
			table.editCellAt(lastRow,
			                 table.convertColumnIndexToView(0));

	}

}
