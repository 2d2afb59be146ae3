package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// ****************************************************
// *** Class that sets the scroll bar value
// *** and updates the screen
// ****************************************************

// Implements Runnable

class ScrollAndRepaintTaskAlt
 implements Runnable
{

	final DalsalioEditActs editActs;  // Reference to the "outer class" object
	
	final int scrollValue;
	
	// Constructor
	
	ScrollAndRepaintTaskAlt (DalsalioEditActs editActsInstance, int sV)
	{
		this.editActs = editActsInstance;
		
		this.scrollValue = sV;
		
	}
	
	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		boolean isDEBZ = (ReBu.flag == 0);
		
		DalsalioEditActs.getComp(editActs).rats --;
		if (DalsalioEditActs.getComp(editActs).rats > 0)
		{
			// Wait until only this is the outstanding recursive call
			
			SwingUtilities.invokeLater (this);
			
			if (isDEBZ) return;
			
		}
		
		if (!DalsalioEditActs.getComp(editActs).split_View)
		{
			// Not in split View
			
			if (isDEBZ) return;
			
		}
		
		// Reset scroll bar
	
		DalsalioEditActs.getComp(editActs).guifScroll_Bar.setValue (scrollValue);
	
		// Now update screen elements
	
		DalsalioEditActs.getComp(editActs).guif1st_Scm.paintImmediately (0, 0, DalsalioEditActs.getComp(editActs).guif1st_Scm.getWidth (), DalsalioEditActs.getComp(editActs).guif1st_Scm.getHeight ());
			
		DalsalioEditActs.getComp(editActs).guif2nd_Scm.paintImmediately (0, 0, DalsalioEditActs.getComp(editActs).guif2nd_Scm.getWidth (), DalsalioEditActs.getComp(editActs).guif2nd_Scm.getHeight ());
	
	}
	
}
