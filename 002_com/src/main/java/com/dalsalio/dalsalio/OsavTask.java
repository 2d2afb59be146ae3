package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to run the Osav Action
// ****************************************************

// Implements Runnable

class OsavTask
 implements Runnable
{

  final DalsalioCLI cli;

  // Constructor
    
  OsavTask (DalsalioCLI cliInstance)
   {
 
   cli = cliInstance;

   }

	// This must be run on EDT *only*
 
	@Override public void run ()
	 {
	 // Run the Osav Action
	 cli.comp.Osav_Action ();
		
	 } // End of run (OsavTask)

} // End of Class 'OsavTask'
