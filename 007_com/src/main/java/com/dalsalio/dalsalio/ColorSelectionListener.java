/*
 * Forwards every selection change in a color list to ColorDialog.updateSelection, passing the
 * dialog this listener was built with, so the dialog refreshes from the current list selection.
 */
package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ColorSelectionListener implements ListSelectionListener
{
	private final ColorDialog dialog;

	/**
	 * Stores the dialog that each later selection event is forwarded to.
	 */
	private ColorSelectionListener(ColorDialog colordialog)
	{
		dialog = colordialog;
	}

	public void valueChanged(ListSelectionEvent listselectionevent)
	{
		ColorDialog.updateSelection(dialog);
	}

	ColorSelectionListener(ColorDialog colordialog, ColorDialogChangeListener colordialogchangelistener)
	{
		this(colordialog);
	}
}
