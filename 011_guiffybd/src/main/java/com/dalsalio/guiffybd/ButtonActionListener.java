package com.dalsalio.guiffybd;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Buttons of the FileComboDialog. The two buttons below the combo boxes are Compare (the default
 * button) and Cancel; the buttons beside the first file (rows 1-2) browse for it, the others for
 * the second file.
 */
class ButtonActionListener implements ActionListener {

	private final FileComboDialog dialog;

	ButtonActionListener(FileComboDialog dialog, Object unused) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		Component button = (Component) e.getSource();
		if (button.getParent() != dialog.getContentPane()) {
			if (button == dialog.getRootPane().getDefaultButton()) {
				String first = text(FileComboDialog.firstComboOf(dialog));
				String second = text(FileComboDialog.secondComboOf(dialog));
				if (first.length() == 0 || second.length() == 0) {
					return;
				}
				FileComboDialog.setFirstFilePath(dialog, first);
				FileComboDialog.setSecondFilePath(dialog, second);
				FileComboDialog.setCompareHit(dialog, true);
			} else {
				FileComboDialog.setCompareHit(dialog, false);
			}
			dialog.setVisible(false);
			return;
		}
		int row = ((GridBagLayout) dialog.getContentPane().getLayout()).getConstraints(button).gridy;
		if (row <= 2) {
			FileComboDialog.browseFirst(dialog);
		} else {
			FileComboDialog.browseSecond(dialog);
		}
	}

	private static String text(JComboBox combo) {
		Object item = combo.getEditor().getItem();
		return (item == null) ? "" : item.toString().trim();
	}
}
