package com.dalsalio.dalsalio;

// updates the maximum and value of the progress bar and repaints it

final class JiffyProgressTask implements Runnable
{
    private final Jiffy jiffy;

    JiffyProgressTask(Jiffy jiffy)
    {
	this.jiffy = jiffy;
    }

    public void run()
    {
	Jiffy.getComp(jiffy).jifProgress.setMaximum( (int) Jiffy.getFileLength(jiffy));
	Jiffy.getComp(jiffy).jifProgress.setValue( (int) Jiffy.getFilePointer(jiffy));
	Jiffy.getComp(jiffy).jifProgress.paintImmediately( 0, 0, 
		Jiffy.getComp(jiffy).jifProgress.getWidth(), 
		Jiffy.getComp(jiffy).jifProgress.getHeight());
    }
}
