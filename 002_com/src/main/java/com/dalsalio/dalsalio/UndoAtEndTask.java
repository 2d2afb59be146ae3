package com.dalsalio.dalsalio;

// ****************************************************
// *** Class that runs the Undo Action when the document
// *** length is one less than the given value
// ****************************************************

// Implements Runnable

class UndoAtEndTask
 implements Runnable
{

	final DalsalioEditActs editActs;  // Reference to the "outer class" object
	
	final int line;
	
	// Constructor
	
	UndoAtEndTask (DalsalioEditActs editActsInstance, int l)
	{
		this.editActs = editActsInstance;
		
		this.line = l;
		
	}

	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		if (DalsalioEditActs.getComp(editActs).jifDocm.getLength () == line - 1)
		{
			// Time to Undo
			
			DalsalioEditActs.getComp(editActs).Undo_Action();
			
		}
		
	}
	
}
