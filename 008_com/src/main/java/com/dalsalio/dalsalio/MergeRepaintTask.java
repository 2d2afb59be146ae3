/*
 * Readies the merge frame's progress bar for a pass sized to the merge blocks and starting at
 * zero. It then forces immediate repaints of the frame, its panes and the scrollbar panels chosen
 * by the split-view setting. paintImmediately draws synchronously, so the new state is visible
 * before any later work on this thread.
 */
package com.dalsalio.dalsalio;

// resets the merge progress bar and repaints the merge frame's panes and scrollbars

final class MergeRepaintTask implements Runnable
{
    private final DalsalioMerge merge;

    MergeRepaintTask(DalsalioMerge merge)
    {
	this.merge = merge;
    }

    public void run()
    {
	DalsalioMerge.getComp(merge).jifProgress.setVisible(true);
	// Uses one progress step per merge block, so a list of 40 blocks gives a bar running from 0 to
	// 40.
	DalsalioMerge.getComp(merge).jifProgress.setMaximum(DalsalioMerge.getComp(merge).merge_Blocks.size());
	DalsalioMerge.getComp(merge).jifProgress.setValue(0);

	// Validate the container first so the newly shown bar has a laid-out size before it is
	// painted.
	DalsalioMerge.getComp(merge).guifsrak.validate();
	DalsalioMerge.getComp(merge).jifProgress.paintImmediately( 0, 0, DalsalioMerge.getComp(merge).jifProgress.getWidth(), 
		                         DalsalioMerge.getComp(merge).jifProgress.getHeight());
	DalsalioMerge.getComp(merge).paintImmediately( 0, 0, DalsalioMerge.getComp(merge).getWidth(), 
		                      DalsalioMerge.getComp(merge).getHeight());
	DalsalioMerge.getComp(merge).mrgsp.paintImmediately( 0, 0, DalsalioMerge.getComp(merge).mrgsp.getWidth(), 
		                         DalsalioMerge.getComp(merge).mrgsp.getHeight());
	DalsalioMerge.getComp(merge).guiffrak.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guiffrak.getWidth(), DalsalioMerge.getComp(merge).guiffrak.getHeight());
	DalsalioMerge.getComp(merge).guifrrak.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guifrrak.getWidth(), DalsalioMerge.getComp(merge).guifrrak.getHeight());
	// Outside split view, the togp scrollbar and its panel are painted and the method stops there
	// unless ReBu.flag is nonzero. In split view, only the main scrollbar and the two side panels
	// are painted.
	if( ! DalsalioMerge.getComp(merge).split_View)
	{
	    DalsalioMerge.getComp(merge).togpScroll_Bar.paintImmediately( 0, 0, 
		        DalsalioMerge.getComp(merge).togpScroll_Bar.getWidth(), 
		        DalsalioMerge.getComp(merge).togpScroll_Bar.getHeight());
	    DalsalioMerge.getComp(merge).guiftog_Scm.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guiftog_Scm.getWidth(), DalsalioMerge.getComp(merge).guiftog_Scm.getHeight());
	    if( ReBu.flag == 0)
		return;
	}
	DalsalioMerge.getComp(merge).guifScroll_Bar.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guifScroll_Bar.getWidth(), 
		    DalsalioMerge.getComp(merge).guifScroll_Bar.getHeight());
	DalsalioMerge.getComp(merge).guif1st_Scm.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guif1st_Scm.getWidth(), 
		    DalsalioMerge.getComp(merge).guif1st_Scm.getHeight());
	DalsalioMerge.getComp(merge).guif2nd_Scm.paintImmediately( 0, 0, 
		    DalsalioMerge.getComp(merge).guif2nd_Scm.getWidth(), 
		    DalsalioMerge.getComp(merge).guif2nd_Scm.getHeight());
    }
}
