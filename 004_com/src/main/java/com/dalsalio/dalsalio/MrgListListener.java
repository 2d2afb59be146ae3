/*
 * Handles actions from the merge list on a DalsalioComp. A merge runs only when the list selection
 * index is above zero and the event's command equals the merge command.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MrgListListener implements ActionListener {

	private DalsalioComp comp;
	
	private static final String mergeCommand="";
	
	public MrgListListener(DalsalioComp dalsalioComp) {
				comp = dalsalioComp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (comp.mrgList.getSelectedIndex() > 0) {
			comp.curr_Act = e.getActionCommand();
			// Any other command resets the list's action command to the merge command and returns
			// without merging. A later event carrying that command takes the merge path.
			if (!comp.curr_Act.equals(mergeCommand)) {
				comp.mrgList.setActionCommand(mergeCommand);
				return;
			} 
			 else {
			// All three diff indices get the selection index minus two, so selecting index 3 sets
			// each to 1.
			comp.firstDiffIndex = comp.mrgList.getSelectedIndex() - 2;
			comp.secondDiffIndex = comp.mrgList.getSelectedIndex() - 2;
			comp.thirdDiffIndex = comp.mrgList.getSelectedIndex() - 2;
			
			comp.Ndif_Action(mergeCommand);

		}
		}
	}

}
