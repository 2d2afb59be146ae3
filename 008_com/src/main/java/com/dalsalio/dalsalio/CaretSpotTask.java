/*
 * Highlights the spot at a stored offset in the text pane or panes chosen by the split-view
 * setting. It then records that offset as a plain int and as a created position, and repaints the
 * scroll pane immediately so the highlight shows at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

// highlights the spot at the given offset in the text pane(s) and records its position

final class CaretSpotTask implements Runnable
{
    private final Color color;
    private final int position;
    private final FontMetrics metrics;
    private final DalsalioAttActs actions;

    CaretSpotTask(Color color, int position, FontMetrics metrics, DalsalioAttActs actions)
    {
	this.color = color;
	this.position = position;
	this.metrics = metrics;
	this.actions = actions;
    }

    public void run()
    {
	boolean b = ReBu.flag != 0;
	// Outside split view, mrttext is spotted and mrgtext is spotted too only when ReBu.flag is
	// nonzero; in split view only mrgtext is spotted.
	if( ! DalsalioAttActs.getComp(actions).split_View)
	{
	    DalsalioAttActs.getComp(actions).SpotLite( DalsalioAttActs.getComp(actions).mrttext, position, metrics, color);
	    if( b)
		DalsalioAttActs.getComp(actions).SpotLite( DalsalioAttActs.getComp(actions).mrgtext, position, metrics, color);
	}
	else
	    DalsalioAttActs.getComp(actions).SpotLite( DalsalioAttActs.getComp(actions).mrgtext, position, metrics, color);

	// now record the spot offset and its position, then repaint

	DalsalioAttActs.getComp(actions).mtextPos = position;
	try
	{
	    // Any exception is swallowed here, which leaves mrg_Position unchanged even though
	    // mtextPos has already been updated.
	    DalsalioAttActs.getComp(actions).mrg_Position = DalsalioAttActs.getComp(actions).jifDocm.createPosition(position);
	}
	catch( Exception ex)
	{
	}
	DalsalioAttActs.getComp(actions).mrgsp.paintImmediately( 0, 0, DalsalioAttActs.getComp(actions).mrgsp.getWidth(), 
		DalsalioAttActs.getComp(actions).mrgsp.getHeight());
    }
}
