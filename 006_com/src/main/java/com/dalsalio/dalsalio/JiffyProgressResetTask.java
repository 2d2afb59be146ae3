package com.dalsalio.dalsalio;

class JiffyProgressResetTask implements Runnable {
	public void run() {
		Jiffy.getComp(jiffy).progressBar.setMaximum(1000);
		Jiffy.getComp(jiffy).progressBar.setValue(0);
		Jiffy.getComp(jiffy).progressBar.paintImmediately(0,0,Jiffy.getComp(jiffy).progressBar.getWidth(),Jiffy.getComp(jiffy).progressBar.getHeight());
		Jiffy.getComp(jiffy).runAfterReset();
	}
	JiffyProgressResetTask(final Jiffy jiffy) {
		this.jiffy = jiffy;
	}
	private final Jiffy jiffy;
}
