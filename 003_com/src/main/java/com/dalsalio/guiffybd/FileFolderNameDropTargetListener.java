/*
 * Lets a combo box receive a file or folder name by drag and drop. Drags and drops are accepted
 * only for copy or move actions. On a drop, the first File is read from a java file list flavor,
 * and its path is put into the combo box and selected. The value given to dropComplete tells the
 * drag source whether a path was taken.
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

// Puts the first dropped file or folder name into the combo box.

public class FileFolderNameDropTargetListener implements DropTargetListener
{
	/**
	 * Target of every drop, given by the constructor.
	 */
	private JComboBox  comboBox  = null;
	private JTextField textField = null;
	private JDialog    dialog    = null;

	/**
	 * Prefix for the message printed when reading one flavor fails.
	 */
	private static final String errorPrefix = decode("");

	// XOR-decodes a string stored in encoded form
	private static String decode(String encoded)
	{
		// Uses the same scheme as DalsalioAction.decode but with its own five keys: each character
		// is XORed with the key for its position modulo 5, and the result is interned.
		char[] chars = encoded.toCharArray();
		for(int ix = 0; ix < chars.length; ix++)
		{
			int key;
			switch(ix % 5)
			{
				case 0:  key = 38;  break;
				case 1:  key = 14;  break;
				case 2:  key = 98;  break;
				case 3:  key = 100; break;
				default: key = 122; break;
			}
			chars[ix] = (char)(chars[ix] ^ key);
		}
		return new String(chars).intern();
	}

	public FileFolderNameDropTargetListener(JComboBox combo)
	{
		comboBox = combo;
	}

//=======================================================================
	public void setMagicField(JTextField field, JDialog dias)
	{
		textField = field;
		dialog    = dias;
	}
//=======================================================================

	public void dragEnter(DropTargetDragEvent event)
	{
		int dinn = event.getDropAction();

		if(!isDragAcceptable(event))
		{
			event.rejectDrag();
			return;
		}

		event.acceptDrag (event.getDropAction());
	}

	public void dragExit(DropTargetEvent event){;}
	public void dragOver(DropTargetDragEvent event)
	{
		// Makes no acceptability test and keeps accepting with the current action; rejection
		// happens only in dragEnter and dropActionChanged.
		event.acceptDrag (event.getDropAction());
	}


	public void dropActionChanged(DropTargetDragEvent event)
	{
		// Checked again because the user can switch the action during a drag; a switch to link is
		// rejected here.
		if (!isDragAcceptable(event))
		{
			event.rejectDrag();
			return;
		}

		event.acceptDrag (event.getDropAction());
	}

// 4. What we do when we actually have the data:


	public void drop(DropTargetDropEvent event)
	{
		boolean taken = false;
		if (!isDropAcceptable(event))
		{
			event.rejectDrop();
			return;
		}
		event.acceptDrop(event.getDropAction());

		// 4. Get the transferable data:

		Transferable transferable = event.getTransferable();

		// 5. Use the transferable data:

		DataFlavor[] flavors = transferable.getTransferDataFlavors();

		// Every offered flavor is examined, but only javaFileListFlavor is read, so other flavors
		// pass through with no effect.
		for(int ix = 0; ix < flavors.length; ix++)
		{
			// 6. Indentify the "transferable" data:

			DataFlavor flavor = flavors[ix];
			try
			{
				// 7. Process accordingly the transferable data:

				//  we will import a file flavor indentified-name:


				if(flavor.equals(DataFlavor.javaFileListFlavor))
				{
					List list = (List)transferable.
					getTransferData(flavor);

					Iterator iterator = list.iterator();
					if(iterator.hasNext())
					{
						File file = (File)iterator.next();
						// The path is added only when the combo box is empty. With items present,
						// only setSelectedItem runs, and a non-editable JComboBox ignores a value
						// that is not in its list.
						if(comboBox.getItemCount() == 0)
						{
							comboBox.addItem(file.toString());
						}
						comboBox.setSelectedItem(file.toString());
						// Only the first file of the list is used; an empty list leaves taken
						// false.
						taken = true;
					}
				}
			}
			catch(Exception exception)
			{
				// A failing flavor is reported, and the loop goes on with the next one.
				System.err.println(errorPrefix + exception);
			}
		}//for-evry-flavor
		// Reports success only if a path was placed, so a drop with no file list completes with
		// false.
		event.dropComplete(taken);
	}



    /**
     * Masks the action with move|copy: copy (1) & 3 and move (2) & 3 are nonzero and give true,
     * while link (0x40000000) & 3 is 0 and gives false.
     */
    public boolean isDragAcceptable(DropTargetDragEvent event)
	{
		// Only accept copy or move:

		if ((event.getDropAction() & (  DnDConstants.ACTION_MOVE |
										DnDConstants.ACTION_COPY ) ) != 0)
			return true;
		else
			return false;
	}

    /**
     * Makes the same test as isDragAcceptable, applied to the drop event.
     */
    public boolean isDropAcceptable(DropTargetDropEvent event)
	{
		// Only accept copy or move:
		if ((event.getDropAction() & (  DnDConstants.ACTION_MOVE |
										DnDConstants.ACTION_COPY ) ) != 0)
			return true;
		else
			return false;
	}
}
