package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// ****************************************************
// *** Class that terminates the program when no more
// *** calls are pending
// ****************************************************

// Implements Runnable

class ExitTask
 implements Runnable
{

	final MainWindowCloser owner;
	
	// Constructor
	
	ExitTask (MainWindowCloser idx)
	{
		this.owner = idx;
		
	}
	
	
	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		boolean isDEBZ = (ReBu.flag == 0);
		
		DalsalioCLI.started --;
		if (DalsalioCLI.started > 0)
		{
			// Wait until only this is the outstanding recursive call
			
			SwingUtilities.invokeLater (this);
			
			if (isDEBZ) return;
			
		}
		
		owner.cli.frame.dispose ();
		
		owner.cli.frame = null;
		
		// Quit the program
		
		DalsalioSS.programQuit ();
		
	}
	
}
