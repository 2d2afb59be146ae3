/*
 * Handles actions from mrgList when the selection is past its first entry. Only the CBlist command
 * turns the selection into a diffs index and calls Ndif_Action.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 public class MergeListAction implements ActionListener {
	public MergeListAction(DalsalioComp jcomp) {
		comp = jcomp;
	}
	public final void actionPerformed(ActionEvent event) {
		if (comp.mrgList.getSelectedIndex() > 0) {
			String nickname = event.getActionCommand();
			comp.curr_Act = nickname;
			if ( ! nickname.equals( "CBlist" ) ) {
				// Any other command resets the list's command to CBlist and stops here.
				comp.mrgList.setActionCommand("CBlist");
				return;
			}
			// Entries from index 2 map to diff index 0 upward, so index 5 sets both indices to 3.
			comp.tog_Diffs_Index = comp.mrgList.getSelectedIndex() - 2;
			comp.fir_Diffs_Index = comp.mrgList.getSelectedIndex() - 2;
			comp.Ndif_Action( "CBlist" );
		}
	}

	public final DalsalioComp comp;
}
