package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// repaints once the hids delay count has run out

final class RepaintHidsTask implements Runnable
{
    private final LazyHids hids;

    RepaintHidsTask(LazyHids hids)
    {
	this.hids = hids;
    }

    public void run()
    {
	hids.hidsDelay--;
	if( hids.hidsDelay > 0)
	{
	    SwingUtilities.invokeLater(this);
	    if( ReBu.flag == 0)
		return;
	}
	LazyHids.getComp(hids).RePaint_Immed();
    }
}
