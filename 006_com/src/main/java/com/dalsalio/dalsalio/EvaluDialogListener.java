/*
 * Handles the EvaluDialog's buttons by comparing each action command with a table of decoded
 * strings. The cancel command sets the dialog's cancelled flag. One command opens a fixed URL.
 * Another builds a URL from two system properties, with spaces turned into underscores. When
 * BrowserControl cannot show either URL, an input dialog shows it instead. Commands that open no
 * URL, including cancel, hide the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JOptionPane;

class EvaluDialogListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {

		String commd = e.getActionCommand();

		// There is no return here, so a cancel command that matches neither URL command falls
		// through to the final else and hides the dialog.
		if (commd.equals(strings[2])) {
			EvaluDialog.setCancelled(dialog, true);
		}

		if (commd.equals(strings[1])) {

			String url = strings[0];

			// displayURL counts as success only when it returns zero; any other value shows the
			// fallback dialog.
			if (new BrowserControl(EvaluDialog.getFrame(dialog), EvaluDialog.getDalsalioComp(dialog)).displayURL(url) != 0){
			// if the browser could not be opened, show the address to the user
				JOptionPane.showInputDialog (EvaluDialog.getDialog(dialog), ReBu.grbGet(strings[5]), ReBu.grbGet(strings[4]), JOptionPane.QUESTION_MESSAGE,null,null, url);
			}
			return;
		}

		if (commd.equals(strings[3])) {

			// The new Properties uses the system properties as its defaults, so getProperty finds
			// them through the fallback lookup.
			Properties p = new Properties (System.getProperties());
			String firstValue = p.getProperty(strings[7]);
			String secondValue = p.getProperty(strings[8]);
			String plbfix = "";
			int charIndex = 0;
			// spaces are replaced by underscores
			while (charIndex < firstValue.length()) {
	  			char nextChar = firstValue.charAt(charIndex);
	  			if (nextChar == ' ') nextChar = '_';
	  			plbfix = plbfix + nextChar;
	  			charIndex++;
	  		};
			// firstValue now holds the first value with its spaces replaced. The second loop
			// appends the second value directly, with no separator: "a b" and "c d" become
			// "a_bc_d".
			firstValue = plbfix + "";
			charIndex = 0;
			while (charIndex < secondValue.length()) {
	  			char nextChar = secondValue.charAt(charIndex);
	  			if (nextChar == ' ') nextChar = '_';
	  			firstValue = firstValue + nextChar;
	  			charIndex++;
	  		};
			// The full address is the decoded prefix in strings[6] followed by the joined property
			// text.
			String url = strings[6] + firstValue;

			if (new BrowserControl(EvaluDialog.getFrame(dialog), EvaluDialog.getDalsalioComp(dialog)).displayURL(url) != 0) {

				JOptionPane.showInputDialog (EvaluDialog.getDialog(dialog), ReBu.grbGet(strings[5]), ReBu.grbGet(strings[4]), JOptionPane.QUESTION_MESSAGE,null,null, url);
			}
			return;
		}

		else {
			// just get rid of the window
			dialog.setVisible(false);
			return;
		}
	}
	private EvaluDialogListener(EvaluDialog thedialog) {
		dialog = thedialog;
	}
	/**
	 * The listener argument is not stored; this constructor only delegates to the private one.
	 */
	EvaluDialogListener(EvaluDialog dialog, DialogWindowListener listener) {
		this(dialog);
	}
	private final EvaluDialog dialog;

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int mask;
			switch (i % 5) {
				case 0: mask = 7; break;
				case 1: mask = 106; break;
				case 2: mask = 117; break;
				case 3: mask = 31; break;
				default: mask = 126; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private static final String[] strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")};


}
