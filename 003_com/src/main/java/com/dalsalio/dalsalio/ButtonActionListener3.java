/*
 * Handles the buttons of a syntax-styles dialog by comparing each event's action command with
 * entries of a static string table. Two of the commands rebuild the preview font, keeping its name
 * and size and taking the style from the italic and bold check boxes, then save the style and
 * reset the sample preview. A third restores the scheme's defaults and refreshes the selected
 * style. Any other command hides the dialog, and only the fourth entry also marks OK as hit first.
 * All dialog state is reached through static SyntaxStylesDialog accessors that take the dialog
 * held in the final field.
 */
package com.dalsalio.dalsalio;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener3 implements ActionListener {

	/**
	 * Private constructor, reached only through the package-visible two-argument constructor
	 * below.
	 */
	private ButtonActionListener3(SyntaxStylesDialog syntaxstylesdialog)
	{
		dialog = syntaxstylesdialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		
		// Read once per event; when it is nonzero, each italic or bold flag set below is cleared
		// again right after being set.
		int flag = ReBu.flag;
		String s = actionevent.getActionCommand();
		if(s.equals(strings[2]))
		{
			// Style bits follow java.awt.Font: ITALIC is 2 and BOLD is 1, so both boxes checked
			// give 3 (BOLD|ITALIC) and neither gives 0 (PLAIN).
			int i = 0;
			String s1 = SyntaxStylesDialog.getPreviewFont(dialog).getName();
			int j = SyntaxStylesDialog.getPreviewFont(dialog).getSize();
			if(SyntaxStylesDialog.getItalicBox(dialog).isSelected())
			{
				i += 2;
				SyntaxStylesDialog.setItalic(dialog, true);
				if(flag != 0)
					SyntaxStylesDialog.setItalic(dialog, false);
			} else
			{
				SyntaxStylesDialog.setItalic(dialog, false);
			}
			if(SyntaxStylesDialog.getBoldBox(dialog).isSelected())
			{
				i++;
				SyntaxStylesDialog.setBold(dialog, true);
				if(flag != 0)
					SyntaxStylesDialog.setBold(dialog, false);
			} else
			{
				SyntaxStylesDialog.setBold(dialog, false);
			}
			// Font name and size are kept from the old preview font, so only the style changes;
			// saving and the preview reset run after the new font is in place.
			SyntaxStylesDialog.setPreviewFont(dialog, new Font(s1, i, j));
			SyntaxStylesDialog.saveStyle(dialog);
			SyntaxStylesDialog.resetSamplePreview(dialog);
		}
		else
		if(s.equals(strings[1]))
		{
			int k = 0;
			String s2 = SyntaxStylesDialog.getPreviewFont(dialog).getName();
			int l = SyntaxStylesDialog.getPreviewFont(dialog).getSize();
			if(SyntaxStylesDialog.getItalicBox(dialog).isSelected())
			{
				k += 2;
				SyntaxStylesDialog.setItalic(dialog, true);
				if(flag != 0)
					SyntaxStylesDialog.setItalic(dialog, false);
			} else
			{
				SyntaxStylesDialog.setItalic(dialog, false);
			}
			if(SyntaxStylesDialog.getBoldBox(dialog).isSelected())
			{
				k++;
				SyntaxStylesDialog.setBold(dialog, true);
				if(flag != 0)
					SyntaxStylesDialog.setBold(dialog, false);
			} else
			{
				SyntaxStylesDialog.setBold(dialog, false);
			}
			SyntaxStylesDialog.setPreviewFont(dialog, new Font(s2, k, l));
			SyntaxStylesDialog.saveStyle(dialog);
			SyntaxStylesDialog.resetSamplePreview(dialog);
		}
		else
		if(s.equals(strings[0]))
		{
			// Defaults are restored on the scheme taken from the dialog, then the selected style
			// is refreshed so the controls show the restored values.
			SyntaxStylesDialog.getSchemeFrom(dialog).restoreDefaults();
			SyntaxStylesDialog.refreshSelectedStyle(dialog);
		}
		else
		{
		// Every command not matched above closes the dialog; only this entry sets the OK flag, so
		// other commands close it with the flag left unchanged.
		if(s.equals(strings[3]))
                    SyntaxStylesDialog.setOkHit(dialog, true);
		dialog.setVisible(false);
		}
	}
        
	/**
	 * Filled once by the static initializer; indexes 0 to 3 are compared with action commands.
	 */
	private final static String strings[];

	/**
	 * The marker argument is not used; construction only stores the dialog.
	 */
	ButtonActionListener3(SyntaxStylesDialog syntaxstylesdialog, PanelSettingsMarker marker)
	{		
		this(syntaxstylesdialog);
	}

	/**
	 * Dialog whose check boxes, preview font, scheme and OK flag this listener reads and updates.
	 */
	final SyntaxStylesDialog dialog;

// Decodes the obfuscated string table
static
{

String decoded[] = new String[4];
String target[] = decoded;
int index = 0;
String encoded = "";
int next = -1;
decode:
while(true)
{
    int current = next;
    char chars[] = encoded.toCharArray();
    int end = chars.length;
    int pos = 0;
    int step = end == 1 ? 0 : 1;
    while(true)
    {
        if(step == 0)
        {
            int at = pos;
            while(true)
            {
                char c = chars[at];
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 122;
                    break;

                case 1:
                    key = 99;
                    break;

                case 2:
                    key = 77;
                    break;

                case 3:
                    key = 68;
                    break;

                default:
                    key = 122;
                    break;
                }
                chars[at] = (char)(c ^ key);
                pos++;
                if(end != 0)
                    break;
                at = end;
            }
            step = 1;
            continue;
        }
        if(end <= pos)
        {
            String value = new String(chars).intern();
            switch(current)
            {
            case 0:
                target[index] = value;
                target = decoded;
                index = 2;
                encoded = "";
                next = 1;
                continue decode;

            case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                encoded = "";
                next = 2;
                continue decode;

            case 2:
                target[index] = value;
                break decode;

            default:
                target[index] = value;
                target = decoded;
                index = 1;
                encoded = "";
                next = 0;
                continue decode;
            }
        }
        step = 0;
    }
}
// The static field is assigned only after the loop has filled every entry.
strings = decoded;
}

}
