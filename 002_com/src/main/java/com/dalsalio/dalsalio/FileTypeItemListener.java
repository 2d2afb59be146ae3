/*
 * Lets the user rewrite the last entry of the dialog's editable combo box: typed text replaces
 * that entry when it was the last one picked.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the combo box.
 */
class FileTypeItemListener implements ItemListener {
	final FileTypesDialog dialog;
	/**
	 * Last positive selected index; picking index 0 leaves it unchanged, so the starting 0 is kept
	 * until another entry is chosen.
	 */
	int lastSelectedIndex;
	
	private FileTypeItemListener (FileTypesDialog d) {
		dialog = d;
		lastSelectedIndex = 0;
	} //  FileTypeItemListener
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		int si = dialog.getComboBox(dialog).getSelectedIndex();
		String selectedItem = (String)(dialog.getComboBox(dialog).getItemAt(si));
		if (si > 0) {
			lastSelectedIndex = si;
		} // if
		int count = dialog.getComboBox(dialog).getItemCount();
		// Example: with three items and index 2 last picked, typing new text gives index -1 and a
		// null item, so item 2 is removed, the text appended and index 2 reselected.
		if (si < 0 && lastSelectedIndex == count - 1 && selectedItem == null) {
			// replaces the last item with the edited text
			String orig = (String)(dialog.getComboBox(dialog).getItemAt(lastSelectedIndex));
			// Unchanged text returns here, so no remove or reselect happens.
			if (orig.equals(e.getItem())) return;
			dialog.getComboBox(dialog).removeItemAt(lastSelectedIndex);
			dialog.getComboBox(dialog).addItem((String)(e.getItem()));
			dialog.getComboBox(dialog).setSelectedIndex(count - 1);
		} // if
		
	} // itemStateChanged

	FileTypeItemListener (FileTypesDialog d, AccessTag tag) {
		this(d);
	} //  FileTypeItemListener

} // FileTypeItemListener
