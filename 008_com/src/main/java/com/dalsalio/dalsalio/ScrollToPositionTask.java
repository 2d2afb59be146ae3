package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

// scrolls the text pane(s) so that the given offset is visible and then queues a
// CaretSpotTask to highlight that spot

final class ScrollToPositionTask implements Runnable
{
    private final int offset;
    private final Color color;
    private final int line;
    private final FontMetrics metrics;
    private final DalsalioAttActs attActs;

    ScrollToPositionTask(int offset, Color color, int line, FontMetrics metrics, DalsalioAttActs attActs)
    {
	this.offset = offset;
	this.color = color;
	this.line = line;
	this.metrics = metrics;
	this.attActs = attActs;
    }

    public void run()
    {
	boolean b3 = ReBu.flag != 0;

	Rectangle rect = new Rectangle( 0, 0, 0, 0);
	try
	{
	    // Calculate a rectangle around the text accounting for both panes if appropriate

	    if( ! DalsalioAttActs.getComp(attActs).split_View)
	    {
		rect = DalsalioAttActs.getComp(attActs).mrttext.modelToView(offset);
		if( b3)
		    rect = DalsalioAttActs.getComp(attActs).mrgtext.modelToView(offset);
	    }
	    else
		rect = DalsalioAttActs.getComp(attActs).mrgtext.modelToView(offset);
	}
	catch( Exception ex)
	{
		System.err.println(message);
	}

	// Attempt to scroll that rectangle into view in the same place

	if( ! DalsalioAttActs.getComp(attActs).split_View)
	{
	    DalsalioAttActs.getComp(attActs).mrttext.scrollRectToVisible(rect);
	    if( b3)
		DalsalioAttActs.getComp(attActs).mrgtext.scrollRectToVisible(rect);
	}
	else
	    DalsalioAttActs.getComp(attActs).mrgtext.scrollRectToVisible(rect);

	// and then highlight that place

	Runnable runner = new CaretSpotTask( color, line, metrics, attActs);
	SwingUtilities.invokeLater(runner);
    }

    private final static String message = "";
}
