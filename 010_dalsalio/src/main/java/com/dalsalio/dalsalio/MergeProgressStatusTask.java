/*
 * Decrements comp.rats once per event-queue pass and requeues itself until the count reaches zero.
 * It then writes the sm_MergeDone message to jifStatus and paints it at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

public final class MergeProgressStatusTask implements Runnable {
    public final DalsalioComp comp;
    public MergeProgressStatusTask(DalsalioComp c) {
    	this.comp = c;
  	}
	public final void run() {
  		comp.rats--;
 		if (comp.rats>0) {
   			SwingUtilities.invokeLater(this);
 		} else {
  	 		// The index is passed unchanged: index 2 of 5 blocks formats as 2 and 5.
  	 		Object[] args = new Object[] {
    			new Integer(comp.merge_Block_Index),
    			new Integer(comp.merge_Blocks.size())};
	 		comp.jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeDone"),args));
			comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
 		}
	}
}
