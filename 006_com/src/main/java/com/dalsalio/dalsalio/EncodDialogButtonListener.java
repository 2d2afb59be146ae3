/*
 * Handles the encoding dialog's buttons by comparing the action command with entries of the
 * strings table. The detect command fills the three detection labels by running AutoEDetector on
 * the paths held in the dialog's options. The apply command copies the four combo selections into
 * the dialog, turning empty ones into null. It rejects any charset name that String.getBytes does
 * not support, showing an error and leaving the dialog open. Other commands, and an apply whose
 * four names all pass, fall through and hide the dialog.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

class EncodDialogButtonListener implements
		ActionListener {
	/**
	 * Every branch reads and writes this dialog's controls and stored encodings through
	 * EncodDialog's static accessors.
	 */
	final EncodDialog dialog;
	
	/**
	 * The entries are used by position: 0 and 4 are compared with the action command, and 1 and 3
	 * are looked up through ReBu.grbGet as the error pattern and title. Entry 2 is the sample text
	 * encoded to test a charset name.
	 */
	private static final String[] strings = {decode(""),decode(""),decode(""),decode(""),decode("")};

	// the strings are stored XOR-masked and unmasked when the class loads
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 61;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 68;
				break;
			default:
				key = 35;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
private
	EncodDialogButtonListener(EncodDialog encoddialog) {
		dialog = encoddialog;
	}

	EncodDialogButtonListener(EncodDialog encoddialog, EncodDialogAccess access) {
		this(encoddialog);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean guard = (ReBu.flag != 0);

		String checkString = e.getActionCommand();

		// This branch ends with return, so detection never hides the dialog.
		if (checkString.equals(strings[0])) {

			// if the autodetect checkbox is not selected, hide the detected
			// encodings and skip the rest
			if (!EncodDialog.getAutoCheckBox(dialog).isSelected()) {
				EncodDialog.getHeaderLabel(dialog).setVisible(false);
				EncodDialog.getFirstDetectedLabel(dialog).setVisible(false);
				EncodDialog.getSecondDetectedLabel(dialog).setVisible(false);
				EncodDialog.getParentDetectedLabel(dialog).setVisible(false);
				if (!guard) return;
			}

			// A single space replaces any result left from an earlier run, including when
			// detection is skipped or fails.
			EncodDialog.getFirstDetectedLabel(dialog).setText(" ");
			EncodDialog.getSecondDetectedLabel(dialog).setText(" ");
			EncodDialog.getParentDetectedLabel(dialog).setText(" ");

			boolean detectFiles = false;
			boolean detectParent = false;

			// find out which panel controls were active when entering page, so
			// we know what to autodetect for
			detect: {
				// With neither a first nor a second source set, nothing is detected and all three
				// labels stay blank.
				if (EncodDialog.getOptions(dialog).firstSource == null
						&& EncodDialog.getOptions(dialog).secondSource == null) {
					if (!guard) break detect;
				}
				// A visible directory panel means the file paths are detected; in three-way mode
				// the parent path is detected too.
				if (EncodDialog.getOptions(dialog).dirPanel.isVisible()) {
					if (EncodDialog.getOptions(dialog).threeWayMode) {
						detectFiles = true;
						detectParent = true;
						if (!guard) break detect;
					}
					detectFiles = true;
					if (!guard) break detect;
				}
				// Without a visible directory panel, files are detected unless directories are
				// being compared.
				if (!EncodDialog.getOptions(dialog).compare_Dirs) {
					detectFiles = true;
				}
			}

			// perform the autodetections and update the dialog strings
			if (detectFiles) {
				// One detector serves both paths, and getEncoding is read right after each
				// successful detectEncoding so it reports that path. A false result leaves the
				// label blank.
				AutoEDetector eDetect = new AutoEDetector();
				if (eDetect.detectEncoding(EncodDialog.getOptions(dialog).fir_pathName)) {
					EncodDialog.getFirstDetectedLabel(dialog).setText(eDetect.getEncoding());
					if (guard) EncodDialog.getFirstDetectedLabel(dialog).setText(" ");
				} else {
					EncodDialog.getFirstDetectedLabel(dialog).setText(" ");
				}

				if (eDetect.detectEncoding(EncodDialog.getOptions(dialog).sec_pathName)) {
					EncodDialog.getSecondDetectedLabel(dialog).setText(eDetect.getEncoding());
					if (guard) EncodDialog.getSecondDetectedLabel(dialog).setText(" ");
				} else {
					EncodDialog.getSecondDetectedLabel(dialog).setText(" ");
				}
				if (guard) {
					EncodDialog.getFirstDetectedLabel(dialog).setText(" ");
					EncodDialog.getSecondDetectedLabel(dialog).setText(" ");
				}
			} else {
				EncodDialog.getFirstDetectedLabel(dialog).setText(" ");
				EncodDialog.getSecondDetectedLabel(dialog).setText(" ");
			}
			if (detectParent) {
				AutoEDetector eDetect = new AutoEDetector();
				if (eDetect.detectEncoding(EncodDialog.getOptions(dialog).par_pathName)) {
					EncodDialog.getParentDetectedLabel(dialog).setText(eDetect.getEncoding());
					if (guard) EncodDialog.getParentDetectedLabel(dialog).setText(" ");
				} else {
					EncodDialog.getParentDetectedLabel(dialog).setText(" ");
				}
				if (guard) EncodDialog.getParentDetectedLabel(dialog).setText(" ");
			} else {
				EncodDialog.getParentDetectedLabel(dialog).setText(" ");
			}

			// make the detected string labels visible and return
			EncodDialog.getHeaderLabel(dialog).setVisible(true);
			EncodDialog.getFirstDetectedLabel(dialog).setVisible(true);
			EncodDialog.getSecondDetectedLabel(dialog).setVisible(true);
			EncodDialog.getParentDetectedLabel(dialog).setVisible(true);

			return;
		}

		// The apply command records the request and the checkbox state, then reads the combos in
		// this order: first, second, third, parent.
		if (checkString.equals(strings[4])) {
			EncodDialog.setApplyRequested(dialog, true);

			EncodDialog.setAutoSelected(dialog, EncodDialog.getAutoCheckBox(dialog).isSelected());

			EncodDialog.setFirstEncoding(dialog, (String) EncodDialog.getFirstCombo(dialog)
					.getSelectedItem());
			// An empty selection becomes null and skips the check. Otherwise encoding strings[2]
			// with that name tests support: an unknown name throws UnsupportedEncodingException.
			checkFirst: {
				if (EncodDialog.getFirstEncoding(dialog).length() == 0) {
					EncodDialog.setFirstEncoding(dialog, null);
					if (!guard) break checkFirst;
				}
				try {
					strings[2].getBytes(EncodDialog.getFirstEncoding(dialog));
				} catch (UnsupportedEncodingException checkEncoding) {
					// The returned error names the rejected encoding, and the dialog stays
					// visible. Encodings already stored keep their new values, and later combos
					// are not read.
					JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog),
							MessageFormat.format(
									ReBu.grbGet(strings[1]),
									new Object[] { EncodDialog
											.getFirstEncoding(dialog) }), ReBu.grbGet(strings[3]), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			
			// The same empty-to-null rule and support test apply to the second encoding.
			EncodDialog.setSecondEncoding(dialog, (String) EncodDialog.getSecondCombo(dialog)
					.getSelectedItem());
			checkSecond: {
				if (EncodDialog.getSecondEncoding(dialog).length() == 0) {
					EncodDialog.setSecondEncoding(dialog, null);
					if (!guard) break checkSecond;
				}
				try {
					strings[2].getBytes(EncodDialog.getSecondEncoding(dialog));
				} catch (UnsupportedEncodingException checkEncoding) {
					JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog),
							MessageFormat.format(
									ReBu.grbGet(strings[1]),
									new Object[] { EncodDialog
											.getSecondEncoding(dialog) }), ReBu.grbGet(strings[3]), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// The same rule and test apply to the third encoding.
			EncodDialog.setThirdEncoding(dialog, (String) EncodDialog.getThirdCombo(dialog)
					.getSelectedItem());
			checkThird: {
				if (EncodDialog.getThirdEncoding(dialog).length() == 0) {
					EncodDialog.setThirdEncoding(dialog, null);
					if (!guard) break checkThird;
				}
				try {
					strings[2].getBytes(EncodDialog.getThirdEncoding(dialog));
				} catch (UnsupportedEncodingException checkEncoding) {
					JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog),
							MessageFormat.format(
									ReBu.grbGet(strings[1]),
									new Object[] { EncodDialog
											.getThirdEncoding(dialog) }), ReBu.grbGet(strings[3]), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// The same rule and test apply to the parent encoding.
			EncodDialog.setParentEncoding(dialog, (String) EncodDialog.getParentCombo(dialog)
					.getSelectedItem());
			checkParent: {
				if (EncodDialog.getParentEncoding(dialog).length() == 0) {
					EncodDialog.setParentEncoding(dialog, null);
					if (!guard) break checkParent;
				}
				try {
					strings[2]
							.getBytes(EncodDialog.getParentEncoding(dialog));
				} catch (UnsupportedEncodingException checkEncoding) {
					JOptionPane.showMessageDialog(EncodDialog.getDialogFrame(dialog),
							MessageFormat.format(
									ReBu.grbGet(strings[1]),
									new Object[] { EncodDialog
											.getParentEncoding(dialog) }), ReBu.grbGet(strings[3]), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}

		// any other command, and an accepted first command, hides the dialog
		dialog.setVisible(false);
	}
}
