/*
 * Waits until comp.rats, decremented once per event-queue pass, reaches zero. It then runs
 * Ndif_Action("true") and writes the sm_MergeDone message to jifStatus.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class MergeDoneStatusTask implements Runnable {
    public final DalsalioComp comp;
    public MergeDoneStatusTask(DalsalioComp c) {
    	this.comp = c;
  	}
    public final void run() {
  		comp.rats--;
 		if ( comp.rats>0) {
   			SwingUtilities.invokeLater(this);
  		} else {
    		comp.Ndif_Action("true");
    		// merge_Block_Index is shown plus one: index 0 of 4 blocks formats as 1 and 4.
    		Object[] args = new Object[] {
     			new Integer(comp.merge_Block_Index+1),
     			new Integer(comp.merge_Blocks.size())};
    		comp.jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeDone"),args));
    		comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
  		}
	}
}
