/*
 * Closes a ToolbarOptsDialog. When the command equals APPLY_COMMAND, it first copies the state of
 * the dialog's seven bar check boxes into the matching view_ flags on the dialog's DalsalioComp.
 * Other commands hide the dialog and leave those flags untouched.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarOptsApplyListener
          implements ActionListener {
    private static final String APPLY_COMMAND;

    static {
        // decode the obfuscated action command
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            // The key is chosen by index modulo 5, so the same five keys repeat along the
            // character array.
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        APPLY_COMMAND = new String(chars).intern();
    }

    ToolbarOptsApplyListener(ToolbarOptsDialog toolbarOptsDialog) {
        this.toolbarOptsDialog = toolbarOptsDialog;
    }

    public void actionPerformed(ActionEvent event) {
    	if (event.getActionCommand().equals(APPLY_COMMAND))
	    {
	    	// Each flag takes its box's selected state directly, so an unchecked box turns that
	    	// flag off. This listener only stores the flags and does not rebuild or show any
	    	// toolbar itself.
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Tbar = ToolbarOptsDialog.getTbarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Ebar = ToolbarOptsDialog.getEbarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Obar = ToolbarOptsDialog.getObarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Ybar = ToolbarOptsDialog.getYbarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Vbar = ToolbarOptsDialog.getVbarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Nbar = ToolbarOptsDialog.getNbarBox(toolbarOptsDialog).isSelected();
	    	ToolbarOptsDialog.getComp(toolbarOptsDialog).view_Cbar = ToolbarOptsDialog.getCbarBox(toolbarOptsDialog).isSelected();
	    }
        // This runs for every command, so any action that reaches this listener closes the dialog.
        toolbarOptsDialog.setVisible(false);
    }

    private final ToolbarOptsDialog toolbarOptsDialog;
}
