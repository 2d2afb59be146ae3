/*
 * Handles the events of a dialog with four radio choices, making them act as a one-of-four group
 * and turning the confirmed choice into four flags on the dialog. The four radio commands each
 * clear the other three radios and return early, leaving the dialog open. The confirm command sets
 * the OK flag, copies the selected radio into the flags and then hides the dialog. Any other
 * command only hides it. Commands are matched against a five-entry string table built once in the
 * static initializer.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveRepDialogActionListener implements ActionListener {

	private final SaveRepDialog dialog;

	private SaveRepDialogActionListener(final SaveRepDialog dialog) {
		super();
		this.dialog = dialog;
	}

	/**
	 * The marker argument is ignored; other code must pass one to reach this package-visible
	 * constructor, which delegates to the private one.
	 */
	SaveRepDialogActionListener(final SaveRepDialog dialog,
			final SaveRepDialogAccessMarker dummy) {
		this(dialog);
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		final String command = event.getActionCommand();
		// Each radio branch deselects the other three and returns before the hide at the end, so
		// the user can keep changing the choice.
		if (command.equals(strings[1])) {
			SaveRepDialog.getConRadio(this.dialog).setSelected(false);
			SaveRepDialog.getBakRadio(this.dialog).setSelected(false);
			SaveRepDialog.getJouRadio(this.dialog).setSelected(false);
			return;
		}
		else if (command.equals(strings[4])) {
			SaveRepDialog.getRepRadio(this.dialog).setSelected(false);
			SaveRepDialog.getBakRadio(this.dialog).setSelected(false);
			SaveRepDialog.getJouRadio(this.dialog).setSelected(false);
			return;
		}
		else if (command.equals(strings[2])) {
			SaveRepDialog.getRepRadio(this.dialog).setSelected(false);
			SaveRepDialog.getConRadio(this.dialog).setSelected(false);
			SaveRepDialog.getJouRadio(this.dialog).setSelected(false);
			return;
		}
		else if (command.equals(strings[0])) {
			SaveRepDialog.getRepRadio(this.dialog).setSelected(false);
			SaveRepDialog.getConRadio(this.dialog).setSelected(false);
			SaveRepDialog.getBakRadio(this.dialog).setSelected(false);
			return;
		}
		else if (command.equals(strings[3])) {
			// Each selected radio overwrites all four flags, so if several are selected, the last
			// check (journal) wins; if none is selected, the flags keep their earlier values.
			SaveRepDialog.setOkHit(this.dialog, true);
			if (SaveRepDialog.getRepRadio(this.dialog).isSelected()) {
				SaveRepDialog.setRep2(this.dialog, true);
				SaveRepDialog.setCon2(this.dialog, false);
				SaveRepDialog.setBak2(this.dialog, false);
				SaveRepDialog.setJou2(this.dialog, false);
			}
			if (SaveRepDialog.getConRadio(this.dialog).isSelected()) {
				SaveRepDialog.setRep2(this.dialog, false);
				SaveRepDialog.setCon2(this.dialog, true);
				SaveRepDialog.setBak2(this.dialog, false);
				SaveRepDialog.setJou2(this.dialog, false);
			}
			if (SaveRepDialog.getBakRadio(this.dialog).isSelected()) {
				SaveRepDialog.setRep2(this.dialog, false);
				SaveRepDialog.setCon2(this.dialog, false);
				SaveRepDialog.setBak2(this.dialog, true);
				SaveRepDialog.setJou2(this.dialog, false);
			}
			if (SaveRepDialog.getJouRadio(this.dialog).isSelected()) {
				SaveRepDialog.setRep2(this.dialog, false);
				SaveRepDialog.setCon2(this.dialog, false);
				SaveRepDialog.setBak2(this.dialog, false);
				SaveRepDialog.setJou2(this.dialog, true);
			}
		}
		// Reached after confirm or after any command not matched above; only confirm sets the OK
		// flag first.
		this.dialog.setVisible(false);
	}

	private static final String[] strings;
	static {
		String[] x = new String[5];
		String s;
		int i = -1;
		// The loop moves i from -1 through 3, filling slots 0 to 4 in order, and stops once slot 4
		// is written.
		for (;;) {
			String[] theStrings;
			int i3;
			char[] cs;
			int i5;
			switch (i) {
			default:
				s = "";
				theStrings = x;
				i3 = 0;
				i = 0;
				break;
			case 0:
				s = "";
				theStrings = x;
				i3 = 1;
				i = 1;
				break;
			case 1:
				s = "";
				theStrings = x;
				i3 = 2;
				i = 2;
				break;
			case 2:
				s = "";
				theStrings = x;
				i3 = 3;
				i = 3;
				break;
			case 3:
				s = "";
				theStrings = x;
				i3 = 4;
				i = 4;
				break;
			}
			cs = s.toCharArray();
			i5 = cs.length;
			// every character is masked with a key repeating every five positions
			int i6 = 0;
			do {
				cs[i6] ^= (i6 % 5 == 0) ? 'K' : (i6 % 5 == 1) ? 'Q' : (i6 % 5 == 2) ? '4' : (i6 % 5 == 3) ? '}' : '&';
				i6 = i6 + 1;
			} while (i6 < i5);
			theStrings[i3] = new String(cs).intern();
			if (i == 4) {
				break;
			}
		}
		strings = x;
	}
}
