package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to implement the Compare option
// ****************************************************

// Implements Runnable

class CompareTask
 implements Runnable
{

    final DalsalioCLI cli;
	 
	// Constructor
    
	 CompareTask (DalsalioCLI cliInstance)
	  {
  
	  cli = cliInstance;

	  }

    // This must be run on EDT *only*
	
	 @Override public void run ()
	  {
	  // Run the Compare Action
	  cli.comp.Compare_Act_Next = null;
     cli.comp.Compare_Action (false);
		 
	  } // End of run (CompareTask)

} // End of Class 'CompareTask'
