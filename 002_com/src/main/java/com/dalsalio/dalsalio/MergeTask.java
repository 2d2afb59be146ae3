package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to implement the Merge option
// ****************************************************

// Implements Runnable

class MergeTask
 implements Runnable
{

  final DalsalioCLI cli;
 
  // Constructor
    
  MergeTask (DalsalioCLI cliInstance)
   {
 
   cli = cliInstance;

   }

  // This must be run on EDT *only*
  
  @Override public void run ()
   {
   // Rebuild the Menu Structure
   cli.frame.buildRecentFileMenus ();
   cli.frame.buildRecentDirMenus ();
   // Run the Merge Action
   cli.frame.merge_Action ();
	 
   cli.frame.isamerge = false;
	 
   } // End of run (MergeTask)

} // End of Class 'MergeTask'
