package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// ****************************************************
// *** Class that starts the worker thread
// *** once no more calls are pending
// ****************************************************

// Implements Runnable

class CompWorkerStarterTask
 implements Runnable
{

	final DalsalioComp comp;
	
	// Constructor
	
	CompWorkerStarterTask (DalsalioComp compInstance)
	{
		this.comp = compInstance;
		
	}

	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		boolean isDEBZ = (ReBu.flag == 0);
		
		comp.rats --;
		if (comp.rats > 0)
		{
			// Wait until only this is the outstanding recursive call
			
			SwingUtilities.invokeLater (this);
			
			if (isDEBZ) return;
			
		}
		
		// Now start the worker thread
		
		new LazyInitThread (this).start ();
		
	}

}
