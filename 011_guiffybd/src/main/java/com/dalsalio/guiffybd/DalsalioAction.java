/*
 * Handles every menu and button command of the main window. While the cancel control is visible,
 * any command first asks the user to confirm cancelling the running file comparison; answering no
 * drops the command, yes cancels and then continues. The command string is stored in curr_Act
 * before the matching handler runs.
 */
package com.dalsalio.guiffybd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Maps action commands from menus and buttons to DalsalioBD handlers. Comparison is by exact,
 * case-sensitive string.
 */
public class DalsalioAction implements ActionListener
{
	private DalsalioBD			gufy;

//========================================================
	public DalsalioAction(DalsalioBD gufy)
	{
		this.gufy = gufy;
	}

//========================================================
	public void actionPerformed(ActionEvent e)
	{
		String cmd;

		// The confirmation uses gufy.pcom as the dialog parent.
		if (gufy.jifCancel.isVisible())
		{
			String cd_CancelFileComp = ReBu.grbGet("cd_CancelFileComp.text");
			if (JOptionPane.showConfirmDialog(gufy.pcom, cd_CancelFileComp, ReBu.grbGet("cd_Cancel.title"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
			{
				return;
			}
			gufy.doaCancel();
		}
		cmd = e.getActionCommand();
		// Set for every command, including unknown ones, before dispatch.
		gufy.curr_Act = cmd;

		if (cmd.equals("Open1"))
		{
			if (gufy.Open1_Action(false))
			{
			}
		}

		else if (cmd.equals("Compare"))
		{
			gufy.file_Compare_Action();
		}

		else if (cmd.equals("Reload"))
		{
			// Reload reruns the same handler as Compare.
			gufy.file_Compare_Action();
		}

		else if (cmd.equals("Swap"))
		{
			gufy.Swap_Action();
		}

		else if (cmd.equals("Exit"))
		{
			gufy.Exit_Action();
		}

		else if (cmd.equals("Show"))
		{
			gufy.show_Action();
		}

		else if (cmd.equals("Defa"))
		{
			gufy.defa_Action();
		}

		else if (cmd.equals("Refr"))
		{
			// Repaints immediately before the refresh handler runs.
			gufy.RePaint_Immed();
			gufy.Refr_Action();
		}

		else if (cmd.equals("MMeter"))
		{
			// Mirrors the checkbox into view_Memm, then shows or hides both meter parts together
			// and repaints them.
			if (gufy.viewMetr.isSelected())
			{
				gufy.view_Memm = true;
			}
			else
			{
				gufy.view_Memm = false;
			}
			gufy.GMemI.setVisible(gufy.view_Memm);
			gufy.GMemM.setVisible(gufy.view_Memm);
			gufy.repaintMemMeter();
			gufy.RePaint_Immed();
		}

		else if (cmd.equals("Vert"))
		{
			gufy.Vert_Action();
		}

		else if (cmd.equals("Hori"))
		{
			gufy.Hori_Action();
		}

		else if (cmd.equals("Toge"))
		{
			gufy.Toge_Action();
		}

		else if (cmd.equals("Ndif"))
		{
			// Ndif passes the string "true", while Pdif passes a boolean.
			gufy.Ndif_Action("true");
		}

		else if (cmd.equals("Pdif"))
		{
			gufy.Pdif_Action(true);
		}

		else if (cmd.equals("Edit1"))
		{
			gufy.Edit1_Action();
		}

		else if (cmd.equals("Edit2"))
		{
			gufy.Edit2_Action();
		}

		else if (cmd.equals("EditU"))
		{
			gufy.EditU_Action();
		}

		else if (cmd.equals("Contents"))
		{
			gufy.Content_Action();
		}

		else if (cmd.equals("Index"))
		{
			gufy.Index_Action();
		}

		else if (cmd.equals("Search"))
		{
			gufy.Search_Action();
		}

		else if (cmd.equals("WWW"))
		{
			gufy.WWw_Action();
		}
	
		else if (cmd.equals("Online"))
		{
			gufy.Online_Action();
		}

		else if (cmd.equals("Support"))
		{
			gufy.Support_Action();
		}

		else if (cmd.equals("About"))
		{
			gufy.About_Action();
		}
		else
		{
			// Unmatched commands are only logged to stderr; nothing else happens.
			System.err.println("DalsalioBD: Unknown command: " + cmd);
		}
	}
}
