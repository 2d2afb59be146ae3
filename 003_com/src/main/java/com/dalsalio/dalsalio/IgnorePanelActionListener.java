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
		final int loopFlag = ReBu.flag;
		final String command = event.getActionCommand();
		if (command.equals(strings[0]) || command.equals(strings[3])) {
			IgnorePanel.setCaseSensitive(this.panel, IgnorePanel.getCaseSensitiveBox(this.panel).isSelected());
			IgnorePanel.setCaseSensitiveM(this.panel, IgnorePanel.getCaseSensitiveMBox(this.panel).isSelected());
			IgnorePanel.setWhiteSpace(this.panel, IgnorePanel.getWhiteSpaceBox(this.panel)
					.isSelected());
			IgnorePanel.setWhiteSpaceM(this.panel, IgnorePanel.getWhiteSpaceMBox(this.panel)
					.isSelected());
			IgnorePanel.setLeading2(this.panel, IgnorePanel.getLeadingBox(this.panel)
					.isSelected());
			IgnorePanel.setEmbedded2(this.panel, IgnorePanel.getEmbeddedBox(this.panel)
					.isSelected());
			IgnorePanel.setTrailing2(this.panel, IgnorePanel.getTrailingBox(this.panel)
					.isSelected());
			IgnorePanel.setBlank2(this.panel, IgnorePanel.getBlankBox(this.panel).isSelected());
			IgnorePanel.setBlankM2(this.panel, IgnorePanel.getBlankMBox(this.panel).isSelected());
			IgnorePanel.setField2(this.panel, IgnorePanel.getFieldBox(this.panel).isSelected());
			IgnorePanel.setFieldM2(this.panel, IgnorePanel.getFieldMBox(this.panel).isSelected());
			IgnorePanel.setBeginIndex(this.panel, 0);
			final String beginString = IgnorePanel.getBeginField(this.panel).getText();
			if (beginString.length() > 0) {
				final int begin = Integer.parseInt(beginString);
				IgnorePanel.setBeginIndex(this.panel, begin);
			}
			final String beginTailString = IgnorePanel.getBeginSecondField(this.panel)
					.getText();
			if (beginTailString.length() > 0) {
				IgnorePanel.setBeginIndex(this.panel, IgnorePanel.getBeginIndex(this.panel) * 1000
						+ Integer.parseInt(beginTailString));
			}
			IgnorePanel.setEndIndex(this.panel, 0);
			final String endString = IgnorePanel.getEndField(this.panel).getText();
			if (endString.length() > 0) {
				final int end = Integer.parseInt(endString);
				IgnorePanel.setEndIndex(this.panel, end);
			}
			final String endTailString = IgnorePanel.getEndSecondField(this.panel)
					.getText();
			if (endTailString.length() > 0) {
				IgnorePanel.setEndIndex(this.panel, IgnorePanel.getEndIndex(this.panel) * 1000
						+ Integer.parseInt(endTailString));
			}
			IgnorePanel.setRegEx2(this.panel, IgnorePanel.getRegExBox(this.panel)
					.isSelected());
			IgnorePanel.setRegExM2(this.panel, IgnorePanel.getRegExMBox(this.panel)
					.isSelected());
			int reExiN = 0;
			for (int i = 0; i < 6; ++i) {
				final String regEx = IgnorePanel.getRegExFields(this.panel)[i]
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
			IgnorePanel.setReExCount(this.panel, reExiN);
			if (reExiN > 0) {
				IgnorePanel.setRegExes(this.panel, new String[reExiN]);
				IgnorePanel.setReTypes(this.panel, new String[reExiN]);
				int k = 0;
				for (int j = 0; j < 6; ++j) {
					final String regEx = IgnorePanel.getRegExFields(this.panel)[j]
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
							IgnorePanel.getRegExes(this.panel)[k] = regEx;
							IgnorePanel.getReTypes2(this.panel)[k] = (String) IgnorePanel
									.getComboBoxes(this.panel)[j].getSelectedItem();
							++k;
						}
					}
					if (loopFlag != 0) {
						break;
					}
				}
			}
			IgnorePanel.setShowIgnoreDiffs(this.panel, IgnorePanel.getShowIgnoreDiffsBox(this.panel)
					.isSelected());
		}
		if (command.equals(strings[0]) || command.equals(strings[2])) {
			IgnorePanel.getDialog(this.panel).takedown();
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
			if (i5 > 0) do {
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
