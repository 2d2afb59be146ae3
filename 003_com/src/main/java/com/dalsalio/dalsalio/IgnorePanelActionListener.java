package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.regexp.RE;

class IgnorePanelActionListener implements ActionListener {

	private final IgnorePanel panel;

	private IgnorePanelActionListener(final IgnorePanel panel) {
		super();
		this.panel = panel;
	}

	IgnorePanelActionListener(final IgnorePanel panel,
			final IgnorePanelAccessMarker dummy) {
		this(panel);
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		final int loopFlag = ReBu.loopFlag;
		final String command = event.getActionCommand();
		if (command.equals(strings[0]) || command.equals(strings[3])) {
			IgnorePanel.setCaseOf(this.panel, IgnorePanel.getCaseCheckBox(this.panel).isSelected());
			IgnorePanel.setCaseMOf(this.panel, IgnorePanel.getCaseMCheckBox(this.panel).isSelected());
			IgnorePanel.setWhiteOf(this.panel, IgnorePanel.getWhiteCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setWhiteMOf(this.panel, IgnorePanel.getWhiteMCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setLeadingOf(this.panel, IgnorePanel.getLeadingCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setEmbeddedOf(this.panel, IgnorePanel.getEmbeddedCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setTrailingOf(this.panel, IgnorePanel.getTrailingCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setBlankOf(this.panel, IgnorePanel.getBlankCheckBox(this.panel).isSelected());
			IgnorePanel.setBlankMOf(this.panel, IgnorePanel.getBlankMCheckBox(this.panel).isSelected());
			IgnorePanel.setFieldOf(this.panel, IgnorePanel.getFieldCheckBox(this.panel).isSelected());
			IgnorePanel.setFieldMOf(this.panel, IgnorePanel.getFieldMCheckBox(this.panel).isSelected());
			IgnorePanel.setBegiOf(this.panel, 0);
			final String beginString = IgnorePanel.getBegiField(this.panel).getText();
			if (beginString.length() > 0) {
				final int begin = Integer.parseInt(beginString);
				IgnorePanel.setBegiOf(this.panel, begin);
			}
			final String beginTailString = IgnorePanel.getBegiTailField(this.panel)
					.getText();
			if (beginTailString.length() > 0) {
				IgnorePanel.setBegiOf(this.panel, IgnorePanel.getBegiOf(this.panel) * 1000
						+ Integer.parseInt(beginTailString));
			}
			IgnorePanel.setEndiOf(this.panel, 0);
			final String endString = IgnorePanel.getEndiField(this.panel).getText();
			if (endString.length() > 0) {
				final int end = Integer.parseInt(endString);
				IgnorePanel.setEndiOf(this.panel, end);
			}
			final String endTailString = IgnorePanel.getEndiTailField(this.panel)
					.getText();
			if (endTailString.length() > 0) {
				IgnorePanel.setEndiOf(this.panel, IgnorePanel.getEndiOf(this.panel) * 1000
						+ Integer.parseInt(endTailString));
			}
			IgnorePanel.setRegExOf(this.panel, IgnorePanel.getRegExCheckBox(this.panel)
					.isSelected());
			IgnorePanel.setRegExMOf(this.panel, IgnorePanel.getRegExMCheckBox(this.panel)
					.isSelected());
			int reExiN = 0;
			for (int i = 0; i < 6; ++i) {
				final String regEx = IgnorePanel.getReExFields(this.panel)[i]
						.getText();
				if (regEx != null && regEx.length() != 0) {
					try {
						@SuppressWarnings("unused")
						final RE dummy = new RE(regEx);
						++reExiN;
					} catch (final Exception exception) {
						String message = ReBu.grbGet(strings[1]);
						Object[] messageArguments = { regEx };
						JOptionPane.showMessageDialog(IgnorePanel.getFrame(this.panel),
								MessageFormat.format(message, messageArguments),
								ReBu.grbGet(strings[4]), JOptionPane.WARNING_MESSAGE);
					}
				}
				if (loopFlag != 0) {
					break;
				}
			}
			IgnorePanel.setReExiOf(this.panel, reExiN);
			if (reExiN > 0) {
				IgnorePanel.setReExsOf(this.panel, new String[reExiN]);
				IgnorePanel.setReTypesOf(this.panel, new String[reExiN]);
				int k = 0;
				for (int j = 0; j < 6; ++j) {
					final String regEx = IgnorePanel.getReExFields(this.panel)[j]
							.getText();
					if (regEx != null && regEx.length() != 0) {
						boolean valid = true;
						try {
							@SuppressWarnings("unused")
							final RE dummy = new RE(regEx);
						} catch (final Exception exception2) {
							valid = false;
						}
						if (valid) {
							IgnorePanel.getReExsField(this.panel)[k] = regEx;
							IgnorePanel.getReTypesField(this.panel)[k] = (String) IgnorePanel
									.getReTypeBoxes(this.panel)[k].getSelectedItem();
							++k;
						}
					}
					if (loopFlag != 0) {
						break;
					}
				}
			}
			IgnorePanel.setShowIgDifsOf(this.panel, IgnorePanel.getShowIgDifsCheckBox(this.panel)
					.isSelected());
		}
		if (command.equals(strings[0]) || command.equals(strings[2])) {
			IgnorePanel.getOptsDialog(this.panel).takedown();
		}
	}

	private static final String[] strings;
	static {
		String[] x = new String[5];
		String s;
		int i = -1;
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
				cs[i6] ^= (i6 % 5 == 0) ? '\u0004' : (i6 % 5 == 1) ? 'S'
						: (i6 % 5 == 2) ? 'J' : (i6 % 5 == 3) ? 'h' : '\b';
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
