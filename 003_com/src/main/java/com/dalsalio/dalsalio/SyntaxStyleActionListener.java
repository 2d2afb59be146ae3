/*
 * Handles the buttons of the syntax styles dialog by comparing the action command with four keys.
 * Two of the commands rebuild the sample font from the italic and bold boxes, store the style and
 * reset the sample field, leaving the dialog open. Another command restores the scheme defaults
 * and refreshes the preview. Any other command hides the dialog, and one of them first sets the
 * dialog's OK flag.
 */
package com.dalsalio.dalsalio;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyntaxStyleActionListener implements ActionListener {
	/**
	 * Index 0 and 1 rebuild the style, index 3 restores defaults and index 2 confirms.
	 */
	private static final String[] commandKeys;
	final SyntaxStylesDialog dialog;
	private SyntaxStyleActionListener(SyntaxStylesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		int flow = ReBu.flag;
		String command = event.getActionCommand();

		if (command.equals(commandKeys[1])) {
			String fontName = SyntaxStylesDialog.getSampleFont(this.dialog).getName();
			int size = SyntaxStylesDialog.getSampleFont(this.dialog).getSize();
			// Font.ITALIC is 2 and Font.BOLD is 1, so both boxes checked gives 3 (bold italic) and
			// neither gives 0 (plain).
			int style = 0;
			if (SyntaxStylesDialog.getItalicBox(this.dialog).isSelected()) {
				style += 2;
				SyntaxStylesDialog.setItalic(this.dialog, true);
				if (flow != 0)
					SyntaxStylesDialog.setItalic(this.dialog, false);
			} else {
				SyntaxStylesDialog.setItalic(this.dialog, false);
			}
			if (SyntaxStylesDialog.getBoldBox(this.dialog).isSelected()) {
				style++;
				SyntaxStylesDialog.setBold(this.dialog, true);
				if (flow != 0)
					SyntaxStylesDialog.setBold(this.dialog, false);
			} else {
				SyntaxStylesDialog.setBold(this.dialog, false);
			}
			// Only the style changes here; the name and size come from the current sample font.
			SyntaxStylesDialog.setSampleFont(this.dialog, new Font(fontName, style, size));

			SyntaxStylesDialog.storeStyle(this.dialog);
			SyntaxStylesDialog.resetSampleField(this.dialog);
			// Returning here keeps the dialog open so the user can go on editing styles.
			return;
		} else if (command.equals(commandKeys[0])) {
			// Same style rebuild as the branch above, with the same 2-plus-1 style sum.
			String otherFontName = SyntaxStylesDialog.getSampleFont(this.dialog).getName();
			int otherSize = SyntaxStylesDialog.getSampleFont(this.dialog).getSize();
			int otherStyle = 0;
			if (SyntaxStylesDialog.getItalicBox(this.dialog).isSelected()) {
				otherStyle += 2;
				SyntaxStylesDialog.setItalic(this.dialog, true);
				if (flow != 0)
					SyntaxStylesDialog.setItalic(this.dialog, false);
			} else {
				SyntaxStylesDialog.setItalic(this.dialog, false);
			}
			if (SyntaxStylesDialog.getBoldBox(this.dialog).isSelected()) {
				otherStyle++;
				SyntaxStylesDialog.setBold(this.dialog, true);
				if (flow != 0)
					SyntaxStylesDialog.setBold(this.dialog, false);
			} else {
				SyntaxStylesDialog.setBold(this.dialog, false);
			}
			SyntaxStylesDialog.setSampleFont(this.dialog, new Font(otherFontName, otherStyle, otherSize));

			SyntaxStylesDialog.storeStyle(this.dialog);
			SyntaxStylesDialog.resetSampleField(this.dialog);
			return;
		} else if (command.equals(commandKeys[3])) {
			// The preview is refreshed after the defaults are restored so it shows the restored
			// scheme; the return keeps the dialog open.
			SyntaxStylesDialog.getScheme(this.dialog).restoreDefaults(null);
			SyntaxStylesDialog.updatePreview(this.dialog);
			return;
		} else if (command.equals(commandKeys[2])) {
			// Only this command sets the OK flag before the dialog is hidden; a command that
			// matches no key also hides it but leaves the flag unchanged.
			SyntaxStylesDialog.setOkHit(this.dialog, true);
		}

		this.dialog.setVisible(false);
	}

	/**
	 * The access argument is ignored; this constructor only delegates to the private one.
	 */
	SyntaxStyleActionListener(SyntaxStylesDialog dialog, Object access) {
		this(dialog);
	}

	// Decodes the XOR-masked action commands.
	static {
		String[] encoded = { "", "", "", "" };
		String[] keys = new String[4];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			if (chars.length > 0) do {
				int mask;
				switch (pos % 5) {
				case 0:
					mask = 17;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 101;
					break;
				case 3:
					mask = 28;
					break;
				default:
					mask = 63;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
				pos++;
			} while (pos < chars.length);
			// Interning lets equal command strings share a single instance.
			keys[index] = new String(chars).intern();
		}
		commandKeys = keys;
	}
}
