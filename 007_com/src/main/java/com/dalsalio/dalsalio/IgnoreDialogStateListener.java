/*
 * Keeps the ignore dialog's dependent inputs enabled or disabled to match their controlling
 * checkboxes. Any item change re-evaluates all three groups, not just the group that changed. The
 * two range boxes control the major and minor range fields, the two regex boxes control six
 * pattern fields and their mode boxes, and the two group boxes control three sub-option boxes.
 * Each group turns on when either of its two boxes is selected. Enabled fields get the dialog's
 * enabled background. Disabled fields copy the background of the dialog's disabled color source,
 * so they match that component's look.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IgnoreDialogStateListener implements ItemListener
{
	private final IgnoreDialog dialog;

	private IgnoreDialogStateListener(IgnoreDialog ignoredialog)
	{
		dialog = ignoredialog;
	}

	/**
	 * Rebuilds the whole enabled state from the current selections, so it gives the same result no
	 * matter which item fired the event or in what order.
	 */
	public void itemStateChanged(ItemEvent itemevent)
	{
		rangeFields:
		{
			// Either box alone is enough. With both cleared, the fields below are greyed out.
			if (IgnoreDialog.getFirstRangeBox(dialog).isSelected() || IgnoreDialog.getSecondRangeBox(dialog).isSelected())
			{
				IgnoreDialog.getFirstRangeMajorField(dialog).setEnabled(true);
				IgnoreDialog.getSecondRangeMajorField(dialog).setEnabled(true);
				IgnoreDialog.getFirstRangeMajorField(dialog).setBackground(IgnoreDialog.getEnabledBackground(dialog));
				IgnoreDialog.getSecondRangeMajorField(dialog).setBackground(IgnoreDialog.getEnabledBackground(dialog));
				IgnoreDialog.getFirstRangeMinorField(dialog).setEnabled(true);
				IgnoreDialog.getSecondRangeMinorField(dialog).setEnabled(true);
				IgnoreDialog.getFirstRangeMinorField(dialog).setBackground(IgnoreDialog.getEnabledBackground(dialog));
				IgnoreDialog.getSecondRangeMinorField(dialog).setBackground(IgnoreDialog.getEnabledBackground(dialog));
				// With the flag clear, the labeled break skips the disabling statements after this
				// block.
				if (!ReBu.debugFlag)
				{
					break rangeFields;
				}
			}
			IgnoreDialog.getFirstRangeMajorField(dialog).setEnabled(false);
			IgnoreDialog.getSecondRangeMajorField(dialog).setEnabled(false);
			IgnoreDialog.getFirstRangeMajorField(dialog).setBackground(IgnoreDialog.getDisabledColorSource(dialog).getBackground());
			IgnoreDialog.getSecondRangeMajorField(dialog).setBackground(IgnoreDialog.getDisabledColorSource(dialog).getBackground());
			IgnoreDialog.getFirstRangeMinorField(dialog).setEnabled(false);
			IgnoreDialog.getSecondRangeMinorField(dialog).setEnabled(false);
			IgnoreDialog.getFirstRangeMinorField(dialog).setBackground(IgnoreDialog.getDisabledColorSource(dialog).getBackground());
			IgnoreDialog.getSecondRangeMinorField(dialog).setBackground(IgnoreDialog.getDisabledColorSource(dialog).getBackground());
		}
		int i;
		regexFields:
		{
			if (IgnoreDialog.getFirstRegexBox(dialog).isSelected() || IgnoreDialog.getSecondRegexBox(dialog).isSelected())
			{
				// The six rows are reached by index 0 to 5, so the field and mode-box arrays must
				// each hold at least six entries.
				for (i = 0; i < 6; i++)
				{
					IgnoreDialog.getRegexFields(dialog)[i].setEnabled(true);
					IgnoreDialog.getRegexFields(dialog)[i].setBackground(IgnoreDialog.getEnabledBackground(dialog));
					IgnoreDialog.getRegexModeBoxes(dialog)[i].setEnabled(true);
					if (ReBu.debugFlag)
					{
						break;
					}
				}
				if (!ReBu.debugFlag)
				{
					break regexFields;
				}
			}
			for (i = 0; i < 6; i++)
			{
				IgnoreDialog.getRegexFields(dialog)[i].setEnabled(false);
				IgnoreDialog.getRegexFields(dialog)[i].setBackground(IgnoreDialog.getDisabledColorSource(dialog).getBackground());
				IgnoreDialog.getRegexModeBoxes(dialog)[i].setEnabled(false);
				if (ReBu.debugFlag)
				{
					break;
				}
			}
		}
		// The sub-options only change their enabled state. Their backgrounds and selections are
		// left untouched.
		if (IgnoreDialog.getFirstGroupBox(dialog).isSelected() || IgnoreDialog.getSecondGroupBox(dialog).isSelected())
		{
			IgnoreDialog.getFirstSubOptionBox(dialog).setEnabled(true);
			IgnoreDialog.getSecondSubOptionBox(dialog).setEnabled(true);
			IgnoreDialog.getThirdSubOptionBox(dialog).setEnabled(true);
		} else
		{
			IgnoreDialog.getFirstSubOptionBox(dialog).setEnabled(false);
			IgnoreDialog.getSecondSubOptionBox(dialog).setEnabled(false);
			IgnoreDialog.getThirdSubOptionBox(dialog).setEnabled(false);
		}
	}

	IgnoreDialogStateListener(IgnoreDialog ignoredialog, IgnoreDialogAccess access)
	{
		this(ignoredialog);
	}
}
