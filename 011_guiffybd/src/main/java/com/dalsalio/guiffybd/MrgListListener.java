/*
 * Turns a selection in the owner's merge list into a diff selection. A command other than "CBlist"
 * is only recorded, and the list is re-armed with "CBlist". A "CBlist" command copies the chosen
 * row into the three diff indexes and runs Ndif_Action.
 */
package com.dalsalio.guiffybd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MrgListListener implements ActionListener {
	private DalsalioBD gufy;

	  public MrgListListener(DalsalioBD inGufy) {
		  this.gufy = inGufy;
	  }

	  @Override
	  public void actionPerformed(ActionEvent evt) {
	    if (gufy.mrgList.getSelectedIndex() > 0) {
	      String cmd = evt.getActionCommand();
	      gufy.curr_Act = cmd;
	      if (!cmd.equals("CBlist")) {
	    	gufy.mrgList.setActionCommand("CBlist");
	        return;
	      } 
	      
	      // keep track of selected diff in 3 places (one for each diff mode), synch them, and go
	      gufy.tog_Diffs_Index = gufy.mrgList.getSelectedIndex()-2;
	      // Rows are offset by two: row 1 gives -1, row 2 gives 0, row 5 gives 3.
	      gufy.fir_Diffs_Index = gufy.mrgList.getSelectedIndex()-2;
	      gufy.sec_Diffs_Index = gufy.mrgList.getSelectedIndex()-2;
	      gufy.Ndif_Action("CBlist");
	      
	    }
	  }
}
