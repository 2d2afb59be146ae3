/*
 * Listens for button actions and, when an event's action command matches a string built once at
 * class load, moves keyboard focus to a button held by the CLI's comp object.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusButtonListener
 implements ActionListener
{

	final DalsalioCLI cli;
	
	static private final String actionCommand;

	static
	{
		// Decode the obfuscated literal
		
		char[] chars = "".toCharArray ();
		for (int pos = 0; pos < chars.length; pos++)
		{
			int key;
			// Key cycles every 7 positions and is XORed with a fixed constant before being applied
			// to each character.
			switch (pos % 7)
			{
				case 0: key = 123; break;
				case 1: key = 106; break;
				case 2: key = 72; break;
				case 3: key = 121; break;
				case 4: key = 44; break;
				case 5: key = 36; break;
				default: key = 123; break;
			}
			chars[pos] = (char) (chars[pos] ^ (79 ^ key));
		}
		actionCommand = new String (chars).intern ();
	}
 
	FocusButtonListener (DalsalioCLI cliInstance)
	{
		cli = cliInstance;
	}
	
	@Override	public void actionPerformed (ActionEvent e)
	{
		// Compares content with equals, so events carrying any other command do nothing.
		if (e.getActionCommand ().equals (actionCommand))
        {
			cli.comp.guiffir_But.requestFocus ();
		
        } // End If
	
	}

}
