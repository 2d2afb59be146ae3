package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to implement the Smart Merge option
// ****************************************************

// Implements Runnable

class SmartMergeAltTask
 implements Runnable
{

  final DalsalioCLI cli;

  private static final String compareNext;
 
  // Constructor
    
  SmartMergeAltTask (DalsalioCLI cliInstance)
   {
 
   cli = cliInstance;

   }

  // This must be run on EDT *only*
  
  @Override public void run ()
   {
   // Rebuild the Menu Structure
   cli.comp.buildRecentFileMenus ();
   cli.comp.buildRecentDirMenus ();
   // Run the Compare Action only (smart merge)
   cli.comp.merge_Way = 3;
   cli.comp.Compare_Act_Next = compareNext;
   cli.comp.Compare_Action (true);
   cli.comp.isasmartmerge = false;
	 
   } // End of run (SmartMergeAltTask)

	static {
		// Decode the obfuscated literal
		char[] chars = "".toCharArray ();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 7) {
				case 0: key = 18; break;
				case 1: key = 100; break;
				case 2: key = 105; break;
				case 3: key = 65; break;
				case 4: key = 40; break;
				case 5: key = 99; break;
				default: key = 125; break;
			}
			chars[pos] = (char) (chars[pos] ^ (100 ^ key));
		}
		compareNext = new String (chars).intern ();
	}

} // End of Class 'SmartMergeAltTask'
