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
	    comp.jifStatus.setText(ReBu.grbGet(messages[1]));
	    if( ReBu.flag != 0)
		comp.jifStatus.setText(ReBu.grbGet(messages[2]));
	}
	else
	    comp.jifStatus.setText(ReBu.grbGet(messages[2]));
	comp.jifStatus.paintImmediately( 0, 0, comp.jifStatus.getWidth(), 
		                        comp.jifStatus.getHeight());

	// reset value and maximum and reveal progress bar

	comp.jifProgress.setMinimum(0);
	comp.jifProgress.setMaximum(100);
	comp.jifProgress.setValue(0);
	comp.jifProgress.setVisible(true);
	comp.jifCancel_wasHit = false;

	// initialise progress bar size appropriately

        Dimension allocated = comp.guifsrak.getSize();
        allocated.height = comp.jifStatus.getHeight();
        allocated.width = 100;
	if( ! comp.LAFName.startsWith(messages[0]))
	{
	    comp.guifsrak.setMaximumSize(allocated);
	    comp.guifsrak.setMinimumSize(allocated);
	    comp.guifsrak.setPreferredSize(allocated);
	}
	comp.guifsrak.setVisible(true);
	comp.guifsrak.validate();
	comp.guifsrak.paintImmediately( 0, 0, allocated.width, allocated.height);
    }

    private final static String messages[] = { "", "", "" };
}
