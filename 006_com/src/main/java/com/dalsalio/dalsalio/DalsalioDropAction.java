/*
 * Opens or closes the popup menus under the open and save buttons in response to their action
 * commands. Each click builds a fresh menu, stores it in comp, and shows it just below the button.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DalsalioDropAction implements ActionListener {
	private DalsalioComp comp; 
	/**
	 * Two command names: entry 0 is the open command and entry 1 is the save command.
	 */
	private static final String[] strings;

	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			strings[i] = decode(encoded[i]);
		}
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 14; break;
				case 1: key = 103; break;
				case 2: key = 119; break;
				case 3: key = 101; break;
				default: key = 30; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    public DalsalioDropAction(DalsalioComp c) {
	comp = c;
    }

    /** Required by ActionListener. */
    public void actionPerformed(ActionEvent e) {
	    boolean zzz = ReBu.flag;
	    String name = e.getActionCommand();

	    // Because the menu is rebuilt here first, the visibility check tests the new menu.
	    if (name.equals(strings[0])) {
		DalsalioOpenPops op = new DalsalioOpenPops();
               	comp.opendropDownMenu =  op.createPopupMenu( comp,comp.lAction);
               	if(!comp.opendropDownMenu.isVisible())
               	{
               		// Anchored at (0, button height), which puts the menu just under the button's
               		// lower edge.
               		comp.opendropDownMenu.show( comp.openButton, 0,  comp.openButton.getHeight());
               		if(zzz) comp.opendropDownMenu.setVisible(false);
               	}
               	else
               	{
               		comp.opendropDownMenu.setVisible( false);
               	}
               	// Stops after the open command unless ReBu.flag is set, in which case the save
               	// check still runs.
               	if(!zzz) return;
        }
	
	    if (name.equals(strings[1])) {
		DalsalioSavePops sp = new DalsalioSavePops();
               	comp.savedropDownMenu = sp.createPopupMenu(comp,comp.lAction);
               	if(!comp.savedropDownMenu.isVisible())
               	{
               		comp.savedropDownMenu.show(comp.saveButton, 0, comp.saveButton.getHeight());
               		if(!zzz)  return;
               	}
		        // Reached when the save menu is already visible or ReBu.flag is set.
		        comp.savedropDownMenu.setVisible (false);
        }

    }

}
