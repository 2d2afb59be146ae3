package com.dalsalio.dalsalio;

// ****************************************************
// *** Class used to implement the Smart Merge option
// ****************************************************

// Implements Runnable

class SmartMergeTask
 implements Runnable
{

  final DalsalioCLI cli;

  private static final String compareNext;
 
  // Constructor
    
  SmartMergeTask (DalsalioCLI cliInstance)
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
	 
   } // End of run (SmartMergeTask)

	static {
		// Decode the obfuscated literal
		char[] chars = "".toCharArray ();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 7) {
				case 0: key = 90; break;
				case 1: key = 91; break;
				case 2: key = 56; break;
				case 3: key = 63; break;
				case 4: key = 41; break;
				case 5: key = 94; break;
				default: key = 92; break;
			}
			chars[pos] = (char) (chars[pos] ^ (91 ^ key));
		}
		compareNext = new String (chars).intern ();
	}

} // End of Class 'SmartMergeTask'
