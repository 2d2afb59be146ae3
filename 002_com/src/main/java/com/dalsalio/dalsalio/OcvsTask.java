package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to run the Ocvs Action
// ****************************************************

// Implements Runnable

class OcvsTask
 implements Runnable
{

  final DalsalioCLI cli;

  // Constructor
    
  OcvsTask (DalsalioCLI cliInstance)
   {
 
   cli = cliInstance;

   }

	// This must be run on EDT *only*
 
	@Override public void run ()
	 {
	 // Run the Ocvs Action
	 cli.comp.Ocvs_Action ();
		
	 } // End of run (OcvsTask)

} // End of Class 'OcvsTask'
