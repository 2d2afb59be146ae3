/*
 * Handles the save-sets confirmation buttons. The matching command saves the sets now, first
 * clearing the prompt flag and setting the quiet flag when the checkbox is ticked. Every command
 * then hides the confirmation.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveSetsConfirmListener implements ActionListener {
	final SaveSetsConfirm owner;
	
	/**
	 * Only this action command saves; any other command just closes.
	 */
	private static final String commandName = decode("");

	// the string is stored XOR-masked and unmasked when the class loads
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 76;
				break;
			case 1:
				key = 73;
				break;
			case 2:
				key = 63;
				break;
			case 3:
				key = 100;
				break;
			default:
				key = 99;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private SaveSetsConfirmListener(SaveSetsConfirm confirm) {
		owner = confirm;
	}

	SaveSetsConfirmListener(SaveSetsConfirm confirm, SaveSetsConfirmAccess access) {
		this(confirm);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(commandName)) {
			if (SaveSetsConfirm.getCheckBox(owner).isSelected()) {
				SaveSetsConfirm.getDalsalio(owner).asav_Sets_Prompt = false; // no more prompts
				SaveSetsConfirm.getDalsalio(owner).asav_Sets_Quiet = true; // no more confirmation
															// popups
			}
			// The save runs whether or not the checkbox is ticked.
			SaveSetsConfirm.getDalsalio(owner).save_Sets_Now(false);
		}
		owner.setVisible(false);
	}
}
