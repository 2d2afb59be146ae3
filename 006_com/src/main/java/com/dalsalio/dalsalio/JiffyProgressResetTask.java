/*
 * Resets the jifProgress bar to 0 out of 1000, then repaints the bar and the component right away
 * instead of waiting for a queued repaint.
 */
package com.dalsalio.dalsalio;

class JiffyProgressResetTask implements Runnable {
	public void run() {
		Jiffy.getComp(jiffy).jifProgress.setMaximum(1000);
		Jiffy.getComp(jiffy).jifProgress.setValue(0);
		Jiffy.getComp(jiffy).jifProgress.paintImmediately(0,0,Jiffy.getComp(jiffy).jifProgress.getWidth(),Jiffy.getComp(jiffy).jifProgress.getHeight());
		Jiffy.getComp(jiffy).RePaint_Immed();
	}
	JiffyProgressResetTask(final Jiffy jiffy) {
		this.jiffy = jiffy;
	}
	private final Jiffy jiffy;
}
