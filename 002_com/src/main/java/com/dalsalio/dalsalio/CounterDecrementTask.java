package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// ****************************************************
// *** Class that waits until no more calls are pending
// ****************************************************

// Implements Runnable

class CounterDecrementTask
 implements Runnable
{

	final DalsalioCLI cli;
	
	// Constructor
	
	CounterDecrementTask (DalsalioCLI cliInstance)
	{
		
		this.cli = cliInstance;
		
	}
    
	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		DalsalioCLI.pendingCalls --;
		if (DalsalioCLI.pendingCalls > 0)
		{
			// Wait until only this is the outstanding recursive call
			
			SwingUtilities.invokeLater (this);
	        
		} // End If

	} // End function
	
} // End 'CounterDecrementTask' Class
