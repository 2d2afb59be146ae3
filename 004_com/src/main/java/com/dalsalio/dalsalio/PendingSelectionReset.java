package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// Re-queues itself until the countdown runs out, then selects the first row.
class PendingSelectionReset implements Runnable {
  
    final DialogRef holder;

	PendingSelectionReset(DialogRef holder) {
			this.holder = holder;
	}
	
	  @Override
	  public void run() {
	      holder.dialog.selectionResetCount--;
	      if (holder.dialog.selectionResetCount > 0) {
	        SwingUtilities.invokeLater(this);
	        return;
	      }
	      holder.dialog.getTable(holder.dialog).getSelectionModel().setSelectionInterval(0, 0);
	    }
}
