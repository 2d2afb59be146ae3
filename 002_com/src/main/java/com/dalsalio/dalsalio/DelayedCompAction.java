package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// ****************************************************
// *** Class that runs the Comp action
// *** once no more calls are pending
// ****************************************************

// Implements Runnable

class DelayedCompAction
 implements Runnable
{

	final DalsalioComp comp;  // Reference to the "outer class" object
	
	final boolean useFlag;
	final int index;
	
	// Constructor
	
	DelayedCompAction (DalsalioComp compInstance, boolean flag, int ix)
	{
		this.comp = compInstance;
		
		this.useFlag = flag;
		
		this.index = ix;
		
	}

	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		boolean isDEBZ = (ReBu.flag != 0);
		
		comp.pendingActions --;
		if (comp.pendingActions > 0)
		{
			// Wait until only this is the outstanding recursive call
			
			SwingUtilities.invokeLater (this);
			
			if (!isDEBZ) return;
			
		}
	
		// Now run the Comp action
		
		comp.doCompAction (useFlag, index);
	
	}
	
} // End 'DelayedCompAction' Class
