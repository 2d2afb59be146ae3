package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener { 
	final FileTypesDialog self;
	int lastIndex;

	private ComboItemListener(FileTypesDialog dialog) {
		self = dialog;
		
		lastIndex = 0; 
	}

	public void itemStateChanged(ItemEvent evt) {
		int index = self.getComboBox(self).getSelectedIndex();
		String item = (String) self.getComboBox(self).getItemAt(index);

		if (index > 0) {
			lastIndex = index; 
		}

		int count = self.getComboBox(self).getItemCount();
		// Only when nothing is selected and the last entry was the last one chosen
		if (!(index < 0) || !(lastIndex == (count - 1)) || !(item == null)) {
			return; 
		}
		else{
			String ov = (String) self.getComboBox(self).getItemAt(lastIndex);
			if (ov.equals(evt.getItem())) {
				return;
			} else {
				// Replace the last entry with the new item and select it
				self.getComboBox(self).removeItemAt(lastIndex); 
				self.getComboBox(self).addItem(evt.getItem());
				self.getComboBox(self).setSelectedIndex((count - 1));  
				
			}

		}  // end else.
		 
	}

	ComboItemListener(FileTypesDialog dialog, AccessMarker marker) {
		this(dialog);
	}
}
