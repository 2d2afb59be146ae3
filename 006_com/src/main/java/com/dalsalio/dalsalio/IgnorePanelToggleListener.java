/*
 * Keeps the enabled state of an ignore panel's dependent inputs in step with its checkboxes on
 * every item change. There are three groups: the four begin and end fields, six regex fields with
 * their combo boxes, and the leading, embedded and trailing whitespace boxes. Each group is
 * enabled when either of its two controlling checkboxes is selected and disabled otherwise.
 * Enabled text fields get the panel's stored default background, and disabled ones take the
 * panel's own background color.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IgnorePanelToggleListener implements ItemListener {
	final IgnorePanel panel;

	private IgnorePanelToggleListener(IgnorePanel ignorepanel) {
		panel = ignorepanel;
	}

	IgnorePanelToggleListener(IgnorePanel ignorepanel, IgnorePanelAccessMarker access) {
		this(ignorepanel);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean guard = (ReBu.flag != 0);

		fieldToggle: {
			// Selecting either getFieldBox or getFieldMBox enables both begin and end pairs
			// together.
			if (IgnorePanel.getFieldBox(panel).isSelected() || IgnorePanel.getFieldMBox(panel).isSelected()) {
				IgnorePanel.getBeginField(panel).setEnabled(true);
				IgnorePanel.getEndField(panel).setEnabled(true);
				IgnorePanel.getBeginField(panel).setBackground(IgnorePanel.getDefaultBackground(panel));
				IgnorePanel.getEndField(panel).setBackground(IgnorePanel.getDefaultBackground(panel));
				IgnorePanel.getBeginSecondField(panel).setEnabled(true);
				IgnorePanel.getEndSecondField(panel).setEnabled(true);
				IgnorePanel.getBeginSecondField(panel).setBackground(IgnorePanel.getDefaultBackground(panel));
				IgnorePanel.getEndSecondField(panel).setBackground(IgnorePanel.getDefaultBackground(panel));
				if (!guard) break fieldToggle;
			}

			// This is the disabled state, used when neither field box is selected.
			IgnorePanel.getBeginField(panel).setEnabled(false);
			IgnorePanel.getEndField(panel).setEnabled(false);
			IgnorePanel.getBeginField(panel).setBackground(IgnorePanel.getSelfPanel(panel).getBackground());
			IgnorePanel.getEndField(panel).setBackground(IgnorePanel.getSelfPanel(panel).getBackground());
			IgnorePanel.getBeginSecondField(panel).setEnabled(false);
			IgnorePanel.getEndSecondField(panel).setEnabled(false);
			IgnorePanel.getBeginSecondField(panel).setBackground(IgnorePanel.getSelfPanel(panel).getBackground());
			IgnorePanel.getEndSecondField(panel).setBackground(IgnorePanel.getSelfPanel(panel).getBackground());
		}

		regExToggle: {
			if (IgnorePanel.getRegExBox(panel).isSelected() || IgnorePanel.getRegExMBox(panel).isSelected()) {
				// The fixed bound of 6 requires getRegExFields and getComboBoxes to hold at least
				// six entries each; fewer would throw ArrayIndexOutOfBoundsException.
				for (int i = 0; i < 6; i++) {
					IgnorePanel.getRegExFields(panel)[i].setEnabled(true);
					IgnorePanel.getRegExFields(panel)[i].setBackground(IgnorePanel.getDefaultBackground(panel));
					IgnorePanel.getComboBoxes(panel)[i].setEnabled(true);
					if (guard) break;
				}
				if (!guard) break regExToggle;
			}

			for (int i = 0; i < 6; i++) {
				IgnorePanel.getRegExFields(panel)[i].setEnabled(false);
				IgnorePanel.getRegExFields(panel)[i].setBackground(IgnorePanel.getSelfPanel(panel).getBackground());
				IgnorePanel.getComboBoxes(panel)[i].setEnabled(false);
				if (guard) break;
			}
		}

		// This condition and the one below are exact opposites, so exactly one of the two
		// whitespace blocks runs for each event.
		if (!IgnorePanel.getWhiteSpaceBox(panel).isSelected() && !IgnorePanel.getWhiteSpaceMBox(panel).isSelected()) {
			IgnorePanel.getLeadingBox(panel).setEnabled(false);
			IgnorePanel.getEmbeddedBox(panel).setEnabled(false);
			IgnorePanel.getTrailingBox(panel).setEnabled(false);
		}

		if (IgnorePanel.getWhiteSpaceBox(panel).isSelected() || IgnorePanel.getWhiteSpaceMBox(panel).isSelected()) {
			IgnorePanel.getLeadingBox(panel).setEnabled(true);
			IgnorePanel.getEmbeddedBox(panel).setEnabled(true);
			IgnorePanel.getTrailingBox(panel).setEnabled(true);
		}
	}
}
