package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// runs the merge frame's Ndif action once the delay count has run out

final class MergeActionTask implements Runnable
{
    private final DalsalioMerge merge;

    MergeActionTask(DalsalioMerge merge)
    {
	this.merge = merge;
    }

    public void run()
    {
	DalsalioMerge.getComp(merge).rats--;
	if( DalsalioMerge.getComp(merge).rats > 0)
	{
	    SwingUtilities.invokeLater(this);
	    if( ReBu.flag == 0)
		return;
	}
	DalsalioMerge.getComp(merge).Ndif_Action(actionName);
    }

    private final static String actionName = "";
}
