/*
 * Applies or discards the ignore dialog's settings when one of its buttons fires, then hides the
 * dialog. A command equal to lookupKeys[2] copies every checkbox into the dialog's stored flags,
 * packs each pair of range fields into one number, and keeps only the regex patterns that compile.
 * The other two keys name resource strings for the warning shown about a bad pattern. All state
 * lives in IgnoreDialog and is reached through its static accessors.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.apache.regexp.RE;

class IgnoreSettingsListener implements ActionListener
{
	private final IgnoreDialog dialog;
	/**
	 * Three command and resource keys, built once when the class loads. The first two are resource
	 * names for the warning text and its title, and the third is the confirming command.
	 */
	private static final String lookupKeys[];
	static
	{
		String keys[] = new String[3];
		String encoded[] = { "", "", "" };
		// Decode each key by XOR-ing each character with a key that repeats every five positions
		for (int n = 0; n < keys.length; n++)
		{
			char[] buffer = encoded[n].toCharArray();
			for (int pos = 0; pos < buffer.length; pos++)
			{
				int xv;
				switch (pos % 5)
				{
				case 0:
					xv = 0x0000002e;
					break;
				case 1:
					xv = 0x00000032;
					break;
				case 2:
					xv = 0x00000034;
					break;
				case 3:
					xv = 0x0000001d;
					break;
				default:
					xv = 0x00000041;
					break;
				}
				buffer[pos] = (char) (buffer[pos] ^ xv);
			}
			keys[n] = new String(buffer).intern();
		}
		lookupKeys = keys;
	}

	private IgnoreSettingsListener(IgnoreDialog ignoredialog)
	{
		dialog = ignoredialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		if (actionevent.getActionCommand().equals(lookupKeys[2]))
		{
			IgnoreDialog.setFirstFlag(dialog, IgnoreDialog.getFirstFlagBox(dialog).isSelected());
			IgnoreDialog.setSecondFlag(dialog, IgnoreDialog.getSecondFlagBox(dialog).isSelected());
			IgnoreDialog.setFirstGroup(dialog, IgnoreDialog.getFirstGroupBox(dialog).isSelected());
			IgnoreDialog.setSecondGroup(dialog, IgnoreDialog.getSecondGroupBox(dialog).isSelected());
			IgnoreDialog.setFirstSubOption(dialog, IgnoreDialog.getFirstSubOptionBox(dialog).isSelected());
			IgnoreDialog.setSecondSubOption(dialog, IgnoreDialog.getSecondSubOptionBox(dialog).isSelected());
			IgnoreDialog.setThirdSubOption(dialog, IgnoreDialog.getThirdSubOptionBox(dialog).isSelected());
			IgnoreDialog.setThirdFlag(dialog, IgnoreDialog.getThirdFlagBox(dialog).isSelected());
			IgnoreDialog.setFourthFlag(dialog, IgnoreDialog.getFourthFlagBox(dialog).isSelected());
			IgnoreDialog.setFirstRangeSelected(dialog, IgnoreDialog.getFirstRangeBox(dialog).isSelected());
			IgnoreDialog.setSecondRangeSelected(dialog, IgnoreDialog.getSecondRangeBox(dialog).isSelected());
			// Each range value is reset to 0 first, so empty fields give 0 rather than keeping an
			// older value.
			int i = 0;
			IgnoreDialog.setFirstRangeValue(dialog, i);
			String s = IgnoreDialog.getFirstRangeMajorField(dialog).getText();
			if (s.length() > 0)
			{
				// Integer.parseInt throws NumberFormatException on text that is not a whole
				// number. That is not caught here, so the method stops before hiding the dialog.
				IgnoreDialog.setFirstRangeValue(dialog, Integer.parseInt(s));
			}
			s = IgnoreDialog.getFirstRangeMinorField(dialog).getText();
			if (s.length() > 0)
			{
				// The major part is scaled by 1000 and the minor part is added. For example, major
				// "3" and minor "25" give 3025, and an empty major with minor "7" gives 7.
				IgnoreDialog.setFirstRangeValue(dialog, IgnoreDialog.getFirstRangeValue(dialog) * 1000 + Integer.parseInt(s));
			}
			IgnoreDialog.setSecondRangeValue(dialog, 0);
			s = IgnoreDialog.getSecondRangeMajorField(dialog).getText();
			if (s.length() > 0)
			{
				IgnoreDialog.setSecondRangeValue(dialog, Integer.parseInt(s));
			}
			s = IgnoreDialog.getSecondRangeMinorField(dialog).getText();
			if (s.length() > 0)
			{
				IgnoreDialog.setSecondRangeValue(dialog, IgnoreDialog.getSecondRangeValue(dialog) * 1000 + Integer.parseInt(s));
			}
			IgnoreDialog.setFirstRegexSelected(dialog, IgnoreDialog.getFirstRegexBox(dialog).isSelected());
			IgnoreDialog.setSecondRegexSelected(dialog, IgnoreDialog.getSecondRegexBox(dialog).isSelected());
			i = 0;
			// First pass over the six pattern fields counts the non-empty ones that compile with
			// org.apache.regexp.RE. Each failure shows a warning naming the pattern and is left
			// out of the count.
			for (int j = 0; j < 6; j++)
			{
				String s1 = IgnoreDialog.getRegexFields(dialog)[j].getText();
				if (s1 != null && s1.length() != 0)
				{
					try
					{
						new RE(s1);
						i++;
					}
					catch (Exception exception)
					{
						String s2 = ReBu.grbGet(lookupKeys[0]);
						Object aobj[] =
						{ s1 };
						// MessageFormat replaces {0} in the resource text with the bad pattern.
						JOptionPane.showMessageDialog(IgnoreDialog.getMessageParent(dialog), MessageFormat.format(s2, aobj), ReBu.grbGet(lookupKeys[1]), JOptionPane.WARNING_MESSAGE);
					}
				}
				if ((ReBu.flag != 0))
				{
					break;
				}
			}

			IgnoreDialog.setRegexCount(dialog, i);
			// With no valid pattern, the pattern and mode arrays are not replaced and only the
			// count is set to 0.
			if (i > 0)
			{
				IgnoreDialog.setRegexPatterns(dialog, new String[i]);
				IgnoreDialog.setRegexModes(dialog, new String[i]);
				i = 0;
				int k = 0;
				// Second pass compiles each pattern again and keeps the same ones the first pass
				// counted, so exactly i slots are filled in field order. Each kept pattern is
				// paired with the mode chosen in its own row.
				do
				{
					if (k >= 6)
					{
						break;
					}
					String s3 = IgnoreDialog.getRegexFields(dialog)[k].getText();
					if (s3 != null && s3.length() != 0)
					{
						boolean valid = true;
						try
						{
							new RE(s3);
						}
						catch (Exception exception1)
						{
							valid = false;
						}
						if (valid)
						{
							IgnoreDialog.getRegexPatterns(dialog)[i] = s3;
							IgnoreDialog.getRegexModes(dialog)[i] = (String) IgnoreDialog.getRegexModeBoxes(dialog)[k].getSelectedItem();
							i++;
						}
					}
					k++;
				} while (ReBu.flag == 0);
			}
			IgnoreDialog.setFifthFlag(dialog, IgnoreDialog.getFifthFlagBox(dialog).isSelected());
		}
		// Runs for every command, so cancelling only hides the dialog and keeps the stored
		// settings.
		dialog.setVisible(false);
	}

	IgnoreSettingsListener(IgnoreDialog ignoredialog, IgnoreDialogAccess access)
	{
		this(ignoredialog);
	}
}
