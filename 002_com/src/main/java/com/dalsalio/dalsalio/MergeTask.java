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
   cli.comp.buildRecentFileMenus ();
   cli.comp.buildRecentDirMenus ();
   // Run the Merge Action
   cli.comp.merge_Action ();
	 
   cli.comp.isamerge = false;
	 
   } // End of run (MergeTask)

} // End of Class 'MergeTask'
