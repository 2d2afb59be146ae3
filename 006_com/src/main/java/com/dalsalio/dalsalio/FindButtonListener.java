/*
 * Tells the buttons apart by action command, against FindDialog.labels entries 9 and 5. Find Next
 * keeps one DalsalioSearch on the dialog, made over the dialog's editor on first use and reused
 * after, so successive finds share it.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Buttons of FindDialog: Find Next searches the current view in the chosen direction, Dismiss hides the dialog. */
class FindButtonListener implements ActionListener {
	private final FindDialog dialog;

	FindButtonListener(FindDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(FindDialog.labels[9])) {
			// An empty search text does nothing, not even create the search.
			if (FindDialog.getFindField(dialog).getText().length() == 0)
				return;
			DalsalioSearch search = FindDialog.getSearch(dialog);
			if (search == null)
				search = FindDialog.setSearch(dialog, new DalsalioSearch(FindDialog.getEditor(dialog)));
			if (FindDialog.getDownButton(dialog).isSelected())
				search.Find_Search_Dn(FindDialog.getFindField(dialog), FindDialog.getMatchCaseBox(dialog).isSelected());
			else
				search.Find_Search_Up(FindDialog.getFindField(dialog), FindDialog.getMatchCaseBox(dialog).isSelected());
		} else if (cmd.equals(FindDialog.labels[5])) {
			dialog.setVisible(false);
		}
	}
}
