/*
 * Puts the path of a dropped file into a combo box. Drags and drops are accepted only when their
 * action includes copy or move. On a drop, the listener reads the file-list flavor from the
 * transferable, takes the first file and selects its path in pathCombo, adding the path first if
 * the combo is empty. Exceptions are printed with errorPrefix.
 */
package com.dalsalio.dalsalio;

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

public class FileFolderNameDropTargetListener implements DropTargetListener {
	private JComboBox pathCombo = null;
	private JTextField nameField = null;
	private JDialog dialog = null;
	/**
	 * Prefixed to the exception text that drop prints to standard error; set once by the static
	 * block below.
	 */
	private final static String errorPrefix;

	static {
		// decodes the error prefix when the class loads
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int limit = length;
		char[] buffer = chars;
		int state;
		// A one-character input goes straight to the XOR step; any other length checks pos against
		// limit first, so each character is XORed exactly once before the result is interned.
		if (length == 1) {
			state = 0;
		} else {
			state = 1;
		}
		while (true) {
			if (state == 0) {
				char[] work = buffer;
				int at = pos;
				while (true) {
					char ch = work[at];
					int key;
					// The key cycles with period five by position; for example, position 7 gives 7
					// % 5 = 2 and key 57.
					switch (pos % 5) {
					case 0:
						key = 23;
						break;
					case 1:
						key = 31;
						break;
					case 2:
						key = 57;
						break;
					case 3:
						key = 10;
						break;
					default:
						key = 3;
						break;
					}
					work[at] = (char) (ch ^ key);
					pos++;
					if (limit != 0) {
						break;
					}
					work = buffer;
					at = limit;
				}
				state = 1;
				continue;
			}
			if (limit <= pos) {
				errorPrefix = new String(buffer).intern();
				break;
			}
			state = 0;
		}
	}

	/**
	 * The combo passed in receives the dropped path; the fields set by setMagicField are not
	 * needed for that.
	 */
	public FileFolderNameDropTargetListener( JComboBox pathCombo) {
		this.pathCombo=pathCombo;
	}
	public void setMagicField(JTextField nameField, JDialog dialog) {
		this.nameField=nameField;
		this.dialog=dialog;
	}
	/**
	 * Rejects the drag on entry unless its action includes copy or move.
	 */
	public void dragEnter(DropTargetDragEvent e) {
		final int dropAction = e.getDropAction();
		if (!isDragAcceptable(e)) {
			e.rejectDrag();
			return;
		}
		e.acceptDrag(e.getDropAction());
	}
	public void dragExit(DropTargetEvent e) {
	}
	/**
	 * Accepts the current action without checking it again; dragEnter and dropActionChanged do the
	 * check.
	 */
	public void dragOver(DropTargetDragEvent e) {
		e.acceptDrag(e.getDropAction());
	}
	public void dropActionChanged(DropTargetDragEvent e) {
		if (!isDragAcceptable(e)) {
			e.rejectDrag();
			return;
		}
		e.acceptDrag(e.getDropAction());
	}
	public void drop(DropTargetDropEvent e) {
		// When ReBu.flag is nonzero, the flavor loop stops after the first flavor, whether or not
		// that flavor is a file list.
		boolean stopAfterFirst = (ReBu.flag != 0);
		if (!isDropAcceptable(e)) {
			e.rejectDrop();
			return;
		}
		e.acceptDrop(e.getDropAction());
		Transferable t = e.getTransferable();
		DataFlavor[] flavors = t.getTransferDataFlavors();
		for (int i = 0; i < flavors.length; i++) {
			DataFlavor df = flavors[i];
			try {
				if (df.equals(DataFlavor.javaFileListFlavor)) {
					List<File> fileList = (List<File>) t.getTransferData(df);
					Iterator iter = fileList.iterator();
					if (iter.hasNext()) {
						File file = (File) iter.next();
						// Only the first file of the list is used; the path is added only when the
						// combo has no items, and is then selected either way.
						if (pathCombo.getItemCount()==0)
							pathCombo.addItem(file.toString());
						pathCombo.setSelectedItem(file.toString());
					}
				}
			} catch (Exception ef) {
				// A failure to read the data is printed and the loop goes on to the next flavor.
				System.err.println(errorPrefix+ef);
			}
			if (stopAfterFirst) break;
		}
		// The drop is reported as successful even if no file-list flavor was found or reading it
		// failed.
		e.dropComplete(true);

	}
	
	/**
	 * Bitwise test against copy-or-move, so ACTION_LINK alone returns false while ACTION_COPY
	 * returns true.
	 */
	public boolean isDragAcceptable(DropTargetDragEvent e) {
		final int da = e.getDropAction();
		if ((da & (DnDConstants.ACTION_COPY_OR_MOVE)) != 0) {
			return true;
		}
		return false;
	}

	public boolean isDropAcceptable(DropTargetDropEvent e) {
		final int da = e.getDropAction();
		if ((da & (DnDConstants.ACTION_COPY_OR_MOVE)) != 0) {
			return true;
		}
		return false;
	}

}
