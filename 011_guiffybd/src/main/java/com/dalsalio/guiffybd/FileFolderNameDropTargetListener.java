/*
 * Lets the user drop a file from the desktop onto a combo box to set a path. Drags and drops are
 * accepted only for copy or move actions; dragEnter and dropActionChanged check this, while
 * dragOver accepts whatever action is current. On drop, the first file of a file-list flavor
 * becomes the selected combo item, and dropComplete reports whether a path was taken.
 */
package com.dalsalio.guiffybd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

public class FileFolderNameDropTargetListener implements DropTargetListener
{
	private	JComboBox	comboBox = null;
	private JTextField	magicField = null;
	private JDialog		comboDialog = null;

//========================================================
	public FileFolderNameDropTargetListener(JComboBox comboBox)
	{
		this.comboBox = comboBox;
	}

//========================================================
	public void setMagicField(JTextField magicField, JDialog dialog)
	{
		this.magicField = magicField;
		this.comboDialog = dialog;
	}

//========================================================
//=========================================================
//========================================================
	public void dragEnter(DropTargetDragEvent event)
	{
		int da = event.getDropAction();

		if (!isDragAcceptable(event))
		{
			// Rejecting here stops the cursor from showing a drop is possible for link-only drags.
			event.rejectDrag();
			return;
		}
		event.acceptDrag(event.getDropAction());
	}
//========================================================
	public void dragExit(DropTargetEvent event)
	{
	}

//========================================================
	public void dragOver(DropTargetDragEvent event)
	{
		// No check here; acceptability is decided when the drag enters or its action changes.
		event.acceptDrag(event.getDropAction());
	}

//========================================================
	public void dropActionChanged(DropTargetDragEvent event)
	{
		if (!isDragAcceptable(event))
		{
			event.rejectDrag();
			return;
		}
		event.acceptDrag(event.getDropAction());
	}

//========================================================
	public void drop(DropTargetDropEvent event)
	{
		Iterator i = null;
		boolean taken = false;

		// Checked again because the user's action can still differ at drop time; rejection happens
		// before any data is read.
		if (!isDropAcceptable(event))
		{
			event.rejectDrop();
			return;
		}
		event.acceptDrop(event.getDropAction());

		Transferable transferable = event.getTransferable();

		DataFlavor[] flavors = transferable.getTransferDataFlavors();
		// Every flavor is tried, but only javaFileListFlavor is used, and only the first file in
		// its list.
		for (int i1 = 0; i1 < flavors.length; i1++)
		{
			DataFlavor d = flavors[i1];

			try
			{
					if (d.equals(DataFlavor.javaFileListFlavor))
					{
						i = ((List) transferable.getTransferData(d)).iterator();
						if (i.hasNext())
						{
							File file = (File) i.next();

							// An uneditable JComboBox keeps its selection when asked to select a
							// missing item, so a new path only shows when the box is empty or
							// editable.
							if (comboBox.getItemCount() == 0)
							{
								comboBox.addItem(file.toString());
							}
							comboBox.setSelectedItem(file.toString());
							taken = true;
						}
					}
			}
			catch (Exception e)
			{
				// A failing flavor is only logged. The drop succeeds only if a path was taken.
				System.err.println("DnD Error: " + e);
			}
		}
		// False when no file list flavor was present or its list was empty.
		event.dropComplete(taken);
	}

//========================================================
	public boolean isDragAcceptable(DropTargetDragEvent event)
	{
		// ACTION_LINK alone masks to 0 and is rejected; ACTION_COPY_OR_MOVE passes.
		return((event.getDropAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) != 0);
	}

//========================================================
	public boolean isDropAcceptable(DropTargetDropEvent event)
	{
		return((event.getDropAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) != 0);
	}

}
