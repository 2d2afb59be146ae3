package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

/**
 * Buttons of the StylePanel tab (TabdStylDialog), in the order the panel adds them: the first
 * applies the chosen style, the second is OK (apply and close), the third cancels (close).
 * Apply and OK hand the style to the hub and the view at once (TabdStylDialog.applyChanges).
 */
class ButtonActionHandler implements ActionListener {

	final StylePanel panel;

	ButtonActionHandler(StylePanel panel, AccessMarker marker) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		Component button = (Component) e.getSource();
		int index = Arrays.asList(button.getParent().getComponents()).indexOf(button);
		if (index == 0) {
			StylePanel.storeApplyHit(panel, true);
			StylePanel.dialogOf(panel).applyChanges();
		}
		if (index == 1) {
			StylePanel.storeOkHit(panel, true);
			StylePanel.dialogOf(panel).applyChanges();
			StylePanel.dialogOf(panel).setVisible(false);
		}
		if (index == 2) {
			StylePanel.dialogOf(panel).setVisible(false);
		}
	}
}
