/*
 * Dispatches action commands for a DalsalioBD application. actionPerformed compares the event's
 * command, in order, against a table of strings built once by decode, and calls the app method for
 * the first entry that matches. A visible busy window first forces a yes/no confirmation:
 * declining drops the command, and accepting cancels the running job and then dispatches. The
 * command is stored in app.curr_Act before matching, and a command that matches no entry is only
 * reported on standard error.
 */
package com.dalsalio.guiffybd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DalsalioAction implements ActionListener
{
    /**
     * Application whose windows, components and action methods every command works on; set once by
     * the constructor.
     */
    private DalsalioBD app;


    public DalsalioAction( DalsalioBD _app)
    {
		this.app = _app;
    }

    // XOR-decodes a string stored in encoded form
    private static String decode(String encoded)
    {
		// Each character is XORed with one of five keys picked by its position modulo 5, so
		// positions 0, 5 and 10 share a key. Running the routine twice restores the input, and the
		// result is interned so equal strings share one pooled instance.
		char[] chars = encoded.toCharArray();
		for(int ix = 0; ix < chars.length; ix++)
		{
			int key;
			switch(ix % 5)
			{
				case 0:  key = 47; break;
				case 1:  key = 97; break;
				case 2:  key = 79; break;
				case 3:  key = 54; break;
				default: key = 89; break;
			}
			chars[ix] = (char)(chars[ix] ^ key);
		}
		return new String(chars).intern();
    }
//=======================================================
    private static final String[] commandStrings =
 	{
		decode(""),   // index: 0,
		decode(""),   // index: 1,
		decode(""),   // index: 2,
		decode(""),   // index: 3,
		decode(""),   // index: 4,
		decode(""),   // index: 5,
		decode(""),   // index: 6,
		decode(""),   // index: 7,
		decode(""),   // index: 8,
		decode(""),   // index: 9,
		decode(""),   // index 10
		decode(""),   // index 11
		decode(""),   // index 12
		decode(""),   // index 13
		decode(""),   // index 14
		decode(""),   // index 15
		decode(""),   // index 16
		decode(""),   // index 17
		decode(""),   // index 18
		decode(""),   // index 19
		decode(""),   // index 20
		decode(""),   // index 21
		decode(""),   // index 22
		decode(""),   // index 23
		decode(""),   // index 24
		decode(""),   // index 25
		decode(""),   // index 26
		decode(""),   // index 27
    };

//=============================================
    public void actionPerformed(ActionEvent aEvent)
    {
		// a running job must be cancelled (after confirmation) before any other command
		if(app.busyWindow.isVisible())
		{
			// The warning text and the dialog title both come from ReBu.grbGet, with table entries
			// 22 and 24 as keys.
			String ttl = ReBu.grbGet(commandStrings[22]);
			int ret = JOptionPane.showConfirmDialog(app.mainWindow,
													ttl,
													ReBu.grbGet(commandStrings[24]),
													JOptionPane.YES_NO_OPTION,
													JOptionPane.WARNING_MESSAGE);
			// Any answer other than yes, including closing the dialog, abandons the new command
			// and leaves the running job alone.
			if(ret != JOptionPane.YES_OPTION) return;

			// Control falls through after the cancel, so the requested command still runs.
			app.doaCancel();
		}

        // Each branch below returns at once, so the first equal entry wins and later entries are
        // never tested.
        String cmd = aEvent.getActionCommand();
        app.curr_Act = cmd;
//----------------------------------------------
		if(cmd.equals(commandStrings[7]))
		{
			if(app.Open1_Action(false))
			{
			}
			return;
		}
		if(cmd.equals(commandStrings[5]))
		{
			app.refreshDrives();
			return;
		}
		if(cmd.equals(commandStrings[27]))
		{
			// A second command string that leads to the same drive refresh as the branch above.
			app.refreshDrives();
			return;
		}
		if(cmd.equals(commandStrings[0]))
		{
			app.Swap_Action();
			return;
		}
		if(cmd.equals(commandStrings[4]))
		{
			app.Info_Action();
			return;
		}
		if(cmd.equals(commandStrings[20])) // show <--> hide
		{
			app.show_Action();
			return;
		}
		if(cmd.equals(commandStrings[25]))
		{
			app.defa_Action();
			return;
		}
		if(cmd.equals(commandStrings[6]))
		{
			app.RePaint_Immed();
			app.Refr_Action();
			return;
		}
		if(cmd.equals(commandStrings[2]))
		{
			if(app.Qc.isSelected())
			{
				// view_Memm mirrors the selection state of app.Qc and then sets the visibility of
				// both memory components.
				app.view_Memm =  true;
			}
			else app.view_Memm = false;

			app.GMemI.setVisible(app.view_Memm);
			app.GMemM.setVisible(app.view_Memm);
			// Lays out the memory view again after the visibility change, then repaints at once so
			// the toggle shows.
			app.placeMemoryView();

			app.RePaint_Immed();
			return;
		}
		if(cmd.equals(commandStrings[21]))
		{
			app.Vert_Action();
			return;
		}
		if(cmd.equals(commandStrings[13]))
		{
			app.Hori_Action();
			return;
		}
//*************************************
		if(cmd.equals(commandStrings[10]))
		{
			app.Toge_Action();
			return;
		}
		if(cmd.equals(commandStrings[12]))
		{
			// This is the only branch that passes a table entry, entry 11, to its action method.
			app.Ndif_Action(commandStrings[11]);
			return;
		}
		if(cmd.equals(commandStrings[8]))
		{
			app.Pdif_Action(true);
			return;
		}
//*************************************
		if(cmd.equals(commandStrings[26]))
		{
			app.Edit1_Action();
			return;
		}
		if(cmd.equals(commandStrings[14]))
		{
			app.Edit2_Action();
			return;
		}
		if(cmd.equals(commandStrings[3]))
		{
			app.EditU_Action();
			return;
		}
//===============================================================
		if(cmd.equals(commandStrings[1]))
		{
			app.Content_Action();
			return;
		}
		if(cmd.equals(commandStrings[18]))
		{
			app.Index_Action();
			return;
		}
		if(cmd.equals(commandStrings[19]))
		{
			app.Search_Action();
			return;
		}
		if(cmd.equals(commandStrings[23]))
		{
			app.Help_Action();
			return;
		}
		if(cmd.equals(commandStrings[16]))
		{
			app.Grb_Action();
			return;
		}
		if(cmd.equals(commandStrings[9]))
		{
			app.Extra_Action();
			return;
		}
		if(cmd.equals(commandStrings[15]))
		{
			app.About_Action();
			return;
		}
		// Reached only when no entry matched; entry 17 prefixes the unknown command, and nothing
		// else happens.
		System.err.println(commandStrings[17] + cmd);
    } // actionPerformed
}
