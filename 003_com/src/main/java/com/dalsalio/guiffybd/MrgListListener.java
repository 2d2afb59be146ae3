/*
 * Turns a selection in mf.mrgList into a navigation action on the shared DalsalioBD. Only events
 * whose command matches a fixed name move the indices and run Ndif_Action.
 */
package com.dalsalio.guiffybd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MrgListListener implements ActionListener{

	private DalsalioBD mf;
	final private static String actionName;
	
	static {
		actionName = decode(""); 
    }

	// strings are stored XOR-encoded with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 68;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 19;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 95;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public MrgListListener(DalsalioBD mf){
		this.mf = mf;
	}

	public void actionPerformed(ActionEvent ae){
		// Index 0 and no selection (-1) are ignored.
		if (mf.mrgList.getSelectedIndex() > 0 ) {
		
		mf.curr_Act = ae.getActionCommand();
		
		// For any other command, the list's command is reset to the expected name, so later events
		// from it pass this check.
		if (!mf.curr_Act.equals(actionName)) {   
			mf.mrgList.setActionCommand(actionName);
			return;
		}
		// The first two entries are skipped, so selecting item 3 sets all three indices to 1, and
		// item 1 gives -1.
		mf.difIndex = mf.mrgList.getSelectedIndex()-2;
		mf.blockIndex = mf.mrgList.getSelectedIndex()-2;
		mf.mrgIndex = mf.mrgList.getSelectedIndex()-2;
		mf.Ndif_Action(actionName);
		}
		
 	}
}
