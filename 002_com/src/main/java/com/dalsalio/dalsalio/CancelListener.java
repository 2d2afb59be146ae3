package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ****************************************************
// *** Class that calls the Cancel Handler
// ****************************************************

// Implements ActionListener

class CancelListener
 implements ActionListener
{

	final DalsalioComp comp;

	// Constructor
	
	CancelListener (DalsalioComp compInstance)
	{
		this.comp = compInstance;
		
	}

	// Event Handler
	
	@Override public void actionPerformed (ActionEvent e)
	{
		// Call the Cancel Handler
		
		comp.doaCancel ();
		
	}

}
