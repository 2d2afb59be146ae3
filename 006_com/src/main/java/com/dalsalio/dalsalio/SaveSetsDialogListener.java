/*
 * Handles the SaveSetsDialog's buttons by comparing each action command with decoded constants.
 * The three check-box commands clear the other two boxes and return, so the dialog stays open.
 * commands[0] stores the box states on the dialog and the component, saves with
 * save_Sets_Now(false), and hides the dialog. commands[2] stores the states only on the dialog
 * before hiding it. Any other command just hides the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveSetsDialogListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {

		String commd = e.getActionCommand();
		// This branch has no return, so after recording the choices it goes on to the chain below
		// and then to the final hide.
		if (commd.equals(commands[2])) {
			SaveSetsDialog.setPrompt(dialog, SaveSetsDialog.getPromptBox(dialog).isSelected());
			SaveSetsDialog.setQuiet(dialog, SaveSetsDialog.getQuietBox(dialog).isSelected());
		}

		// the three check boxes behave like radio buttons
		if (commd.equals(commands[3])) {
			SaveSetsDialog.getQuietBox(dialog).setSelected(false); SaveSetsDialog.getNoAutoSaveBox(dialog).setSelected(false);
			return;
		}

		else if (commd.equals(commands[1])) {
			SaveSetsDialog.getPromptBox(dialog).setSelected(false); SaveSetsDialog.getNoAutoSaveBox(dialog).setSelected(false);
			return;
		}

		else if (commd.equals(commands[4])) {
			SaveSetsDialog.getPromptBox(dialog).setSelected(false); SaveSetsDialog.getQuietBox(dialog).setSelected(false);
			return;
		}

		else if (commd.equals(commands[0])) {
			// The states are stored on the dialog first. The next two lines read them back through
			// isPrompt and isQuiet, so the component receives exactly what the dialog now holds.
			SaveSetsDialog.setPrompt(dialog, SaveSetsDialog.getPromptBox(dialog).isSelected());
			SaveSetsDialog.setQuiet(dialog, SaveSetsDialog.getQuietBox(dialog).isSelected());
			SaveSetsDialog.getComp(dialog).asav_Sets_Prompt = SaveSetsDialog.isPrompt(dialog);
			SaveSetsDialog.getComp(dialog).asav_Sets_Quiet = SaveSetsDialog.isQuiet(dialog);
			SaveSetsDialog.getComp(dialog).save_Sets_Now(false);
		}

		// This line is reached by commands[0], commands[2] and any command that matches none of
		// the constants.
		dialog.setVisible(false);
	}
	private SaveSetsDialogListener(SaveSetsDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * The window listener argument is not stored; this constructor only delegates to the private
	 * one.
	 */
	SaveSetsDialogListener(SaveSetsDialog dialog, SaveSetsWindowListener listener) {
		this(dialog);
	}
	private final SaveSetsDialog dialog;

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 5) {
				case 0: mask = 107; break;
				case 1: mask = 79; break;
				case 2: mask = 28; break;
				case 3: mask = 85; break;
				default: mask = 126; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static final String[] commands = new String[] {decode(""), decode(""), decode(""), decode(""), decode("")};


}
