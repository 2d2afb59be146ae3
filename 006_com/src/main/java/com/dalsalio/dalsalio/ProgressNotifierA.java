package com.dalsalio.dalsalio;

/* Shows how far a folder compare has read its first file (per mille). */
class ProgressNotifierA implements Runnable {
	private final Jiffy jiffy;

	ProgressNotifierA(Jiffy jiffy) {
		this.jiffy = jiffy;
	}

	public void run() {
		Jiffy.getComp(jiffy).jifProgress.setValue(Jiffy.getProgressPct(jiffy));
		Jiffy.getComp(jiffy).jifProgress.paintImmediately(0, 0,
			Jiffy.getComp(jiffy).jifProgress.getWidth(),
			Jiffy.getComp(jiffy).jifProgress.getHeight());
	}
}
