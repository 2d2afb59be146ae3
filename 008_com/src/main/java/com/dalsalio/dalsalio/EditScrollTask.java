/*
 * Counts the shared rats delay down once per event-queue pass and re-posts itself until the count
 * reaches zero. It then sets the scrollbar or scrollbars to the stored index and repaints their
 * panels immediately.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// sets the diff scrollbar values once the delay count has run out

final class EditScrollTask implements Runnable
{
    private final int index;
    private final DalsalioEditActs editActs;

    EditScrollTask(int index, DalsalioEditActs editActs)
    {
	this.index = index;
	this.editActs = editActs;
    }

    public void run()
    {
	boolean b = ReBu.flag != 0;
	// With rats at 3, runs one and two see 2 and 1 and re-post, and only run three, seeing 0, goes
	// on to update. A nonzero ReBu.flag lets every run continue.
	DalsalioEditActs.getComp(editActs).rats--;
	if ( DalsalioEditActs.getComp(editActs).rats > 0)
	{
	    SwingUtilities.invokeLater(this);
	    if( ! b)
		return;
	}

	// Update the values of the scrollbars and repaint them

	if( ! DalsalioEditActs.getComp(editActs).split_View)
	{
	    // Outside split view only togpScroll_Bar is set, and the split-view bar and panels are
	    // updated as well only when ReBu.flag is nonzero.
	    DalsalioEditActs.getComp(editActs).togpScroll_Bar.setValue(index);
	    DalsalioEditActs.getComp(editActs).guiftog_Scm.paintImmediately( 0, 0, 
		    DalsalioEditActs.getComp(editActs).guiftog_Scm.getWidth(), 
		    DalsalioEditActs.getComp(editActs).guiftog_Scm.getHeight());
	    if( ! b)
		return;
	}
	DalsalioEditActs.getComp(editActs).guifScroll_Bar.setValue(index);
	DalsalioEditActs.getComp(editActs).guif1st_Scm.paintImmediately( 0, 0, 
		DalsalioEditActs.getComp(editActs).guif1st_Scm.getWidth(), 
		DalsalioEditActs.getComp(editActs).guif1st_Scm.getHeight());
	DalsalioEditActs.getComp(editActs).guif2nd_Scm.paintImmediately( 0, 0, 
		DalsalioEditActs.getComp(editActs).guif2nd_Scm.getWidth(), 
		DalsalioEditActs.getComp(editActs).guif2nd_Scm.getHeight());
    }
}
