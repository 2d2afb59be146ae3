package com.dalsalio.dalsalio;

// ****************************************************
// *** Class that resets the Caret to the original saved
// *** position
// ****************************************************

// Implements Runnable

class CaretRestoreTask
 implements Runnable
{

	final CaretRestoreHolder holder;
	
	// Constructor
	
	CaretRestoreTask (CaretRestoreHolder h)
	{
		this.holder = h;
		
	}

	// This must be run on EDT *only*
	
	@Override public void run ()
	{
		// Reset Caret
		
		DalsalioAttActs.getOwner(holder.source.attActs).caretOffset = holder.source.offset;
		
		try {

			DalsalioAttActs.getOwner(holder.source.attActs).caretPosition = DalsalioAttActs.getOwner(holder.source.attActs).attDocument.createPosition(holder.source.offset);
			
			} catch (Exception posX) {
			
			}
		
		// Now update screen elements
		
		DalsalioAttActs.getOwner(holder.source.attActs).attPane.paintImmediately (0,0, DalsalioAttActs.getOwner(holder.source.attActs).attPane.getWidth (), DalsalioAttActs.getOwner(holder.source.attActs).attPane.getHeight ());
	
	}
	
}
