/*
 * Moves keyboard focus to the guiffir_But button of the DalsalioCLI's component, but only for
 * action events whose command exactly matches the decoded command constant. Any other command is
 * ignored.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CliFocusListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		String commd = e.getActionCommand();
		// equals is case-sensitive, so only an exact match moves the focus.
		if (commd.equals(command)) {
			cli.comp.guiffir_But.requestFocus();
		}
	}
	CliFocusListener(DalsalioCLI cli) {
		this.cli = cli;
	}
	private final DalsalioCLI cli;

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int mask;
			switch (i % 5) {
				case 0: mask = 3; break;
				case 1: mask = 66; break;
				case 2: mask = 120; break;
				case 3: mask = 103; break;
				default: mask = 121; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Decoded and interned once when the class loads, so every event is compared against the same
	 * string.
	 */
	private static final String command = decode("");
}
