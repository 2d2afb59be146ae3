package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the Keep/Undo All dialog, told apart by the commands buildLayout gives them: the
 * three "all" buttons keep every merge block from the first file, from both files or from the
 * second file; the "to" button puts every block back to pending; Close hides the dialog.
 */
class KeepUndoAllButtonListener implements ActionListener {

	final DalsalioKeepUndoAll dialog;

	KeepUndoAllButtonListener( DalsalioKeepUndoAll dialog, Object unused )
	{
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e )
	{
		String cmd = e.getActionCommand();
		if ( cmd.equals( DalsalioKeepUndoAll.commandOf( -26560, -8652 ) ) )
			DalsalioKeepUndoAll.accessUndoAllState( dialog );
		else if ( cmd.equals( DalsalioKeepUndoAll.commandOf( -26533, 5575 ) ) )
			DalsalioKeepUndoAll.accessRedoState( dialog );
		else if ( cmd.equals( DalsalioKeepUndoAll.commandOf( -26554, -20865 ) ) )
			DalsalioKeepUndoAll.accessRedoAllState( dialog );
		else if ( cmd.equals( DalsalioKeepUndoAll.commandOf( -26549, -26675 ) ) )
			DalsalioKeepUndoAll.accessDoneState( dialog );
		else if ( cmd.equals( DalsalioKeepUndoAll.commandOf( -26535, -2806 ) ) )
			dialog.setVisible( false );
	}
}
