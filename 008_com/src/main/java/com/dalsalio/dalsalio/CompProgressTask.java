package com.dalsalio.dalsalio;

import java.awt.Dimension;

// sets the progress label, resets and shows the comparison progress bar

final class CompProgressTask implements Runnable
{
    private final DalsalioComp comp;

    CompProgressTask(DalsalioComp comp)
    {
	this.comp = comp;
    }

    public void run()
    {
	// set the progress label text

	if(  ! comp.compare_Dirs)
	{
	    comp.progressLabel.setText(ReBu.grbGet(messages[1]));
	    if( ReBu.flag != 0)
		comp.progressLabel.setText(ReBu.grbGet(messages[2]));
	}
	else
	    comp.progressLabel.setText(ReBu.grbGet(messages[2]));
	comp.progressLabel.paintImmediately( 0, 0, comp.progressLabel.getWidth(), 
		                        comp.progressLabel.getHeight());

	// reset value and maximum and reveal progress bar

	comp.progressBar.setMinimum(0);
	comp.progressBar.setMaximum(100);
	comp.progressBar.setValue(0);
	comp.progressBar.setVisible(true);
	comp.progressCancelled = false;

	// initialise progress bar size appropriately

        Dimension allocated = comp.progressPanel.getSize();
        allocated.height = comp.progressLabel.getHeight();
        allocated.width = 100;
	if( ! comp.frameStyle.startsWith(messages[0]))
	{
	    comp.progressPanel.setMaximumSize(allocated);
	    comp.progressPanel.setMinimumSize(allocated);
	    comp.progressPanel.setPreferredSize(allocated);
	}
	comp.progressPanel.setVisible(true);
	comp.guifsrak.validate();
	comp.progressPanel.paintImmediately( 0, 0, allocated.width, allocated.height);
    }

    private final static String messages[] = { "", "", "" };
}
