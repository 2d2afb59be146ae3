/*
 * Drop target for one view slot. A file dropped with a copy or move action causes the path of the
 * first file in the list to be taken. Before that path is used, the user must confirm discarding
 * unsaved state for each dirty flag that is set: merge, first, then second. The path goes into
 * fir_dropName or sec_dropName depending on slotName. The listener then calls Open1_Action and, if
 * that returns true, Compare_Action. The drop names are cleared right after Open1_Action, so they
 * serve as one-time input to it.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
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

import javax.swing.JOptionPane;

public class FileViewNameDropTargetListener implements DropTargetListener {
    /**
     * Compared with strings[0] and strings[3] to choose which drop name receives the path; a name
     * matching neither still triggers the open with no drop name set.
     */
    private String slotName = null;
    private Frame owner = null;
    private static final String[] strings;

    public FileViewNameDropTargetListener(String slotName, Frame f, DalsalioComp comp) {
	this.slotName = slotName;
	owner = f;
        dalsalioComp=comp;
    }
    private DalsalioComp dalsalioComp = null;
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
	// When ReBu.flag is nonzero, only the first flavor is examined.
	boolean stopAfterFirst = (ReBu.flag != 0);
	// The labelled block lets a rejected drop skip straight to the end without opening anything.
	outh: {

	    if (!isDropAcceptable(e)) {
		e.rejectDrop();
		break outh;
	    }
	    e.acceptDrop(e.getDropAction());
	    Transferable t = e.getTransferable();
	    DataFlavor[] flavors = t.getTransferDataFlavors();
	    // Stays at its initial value if no file-list flavor is offered or reading it fails.
	    String name = "";
	    for (int i = 0; i < flavors.length; i++) {
		DataFlavor df = flavors[i];
		try {
		    if (df.equals(DataFlavor.javaFileListFlavor)) {
			List fileList = (List) t
				.getTransferData(df);
			Iterator iter = fileList.iterator();
			if (iter.hasNext()) {
			    File file = (File) iter.next();
			    name = file.getPath();
			    // Any answer other than yes ends the drop as complete without opening; yes clears
			    // the flag, so later prompts for the same state are skipped.
			    if (dalsalioComp.merge_Is_Dirty) {
				int result = JOptionPane
					.showConfirmDialog(
						owner,
						ReBu.grbGet(strings[2]),
						ReBu.grbGet(strings[1]),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (result != JOptionPane.YES_OPTION) {
				    // The drop was already accepted, so it is completed before returning.
				    e.dropComplete(true);
				    return;
				}
				dalsalioComp.merge_Is_Dirty = false;
			    }
			    if (dalsalioComp.fir_Is_Dirty) {
				int result = JOptionPane
					.showConfirmDialog(
						owner,
						ReBu.grbGet(strings[8]),
						ReBu.grbGet(strings[4]),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (result != JOptionPane.YES_OPTION) {
				    e.dropComplete(true);
				    return;
				}
				dalsalioComp.fir_Is_Dirty = false;
			    }
			    if (dalsalioComp.sec_Is_Dirty) {
				int result = JOptionPane
					.showConfirmDialog(
						owner,
						ReBu.grbGet(strings[6]),
						ReBu.grbGet(strings[7]),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				if (result != JOptionPane.YES_OPTION) {
				    e.dropComplete(true);
				    return;
				}
				dalsalioComp.sec_Is_Dirty = false;
			    }
			}
		    }
		} catch (Exception ef) {
		    // The failure is printed and the loop continues with the next flavor.
		    System.err.println(strings[5] + ef);
		}
		if (stopAfterFirst) break;
	    }
	    // Both checks are independent, so a slot name equal to both strings would set both drop
	    // names.
	    if (slotName.equals(strings[0]))
		dalsalioComp.fir_dropName = name;
	    if (slotName.equals(strings[3]))
		dalsalioComp.sec_dropName = name;

	    // The drop is completed before the open and compare work runs.
	    e.dropComplete(true);
	    final boolean hasContent = dalsalioComp.Open1_Action(false);
	    // Cleared right after opening, so a later Open1_Action does not see this path again.
	    dalsalioComp.fir_dropName = null;
	    dalsalioComp.sec_dropName = null;
	    if (hasContent)
	    dalsalioComp.Compare_Action(false);
	}
    }

    /**
     * Same copy-or-move bitwise test as isDropAcceptable below.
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

	static {
		// decodes the string table when the class loads
		String[] decoded = new String[9];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		// Step -1 sends the first value through the default case into slot 0; each case n stores
		// into slot n + 1, and case 7 stores slot 8 and publishes the array as strings.
		int step = -1;
		decode: while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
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
						// The key cycles by position modulo 5; for example, position 3 gives key
						// 22.
						switch (pos % 5) {
						case 0:
							key = 6;
							break;
						case 1:
							key = 38;
							break;
						case 2:
							key = 33;
							break;
						case 3:
							key = 22;
							break;
						default:
							key = 81;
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
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = decoded;
						slot = 2;
						encoded = "";
						step = 1;
						continue decode;
					case 1:
						target[slot] = value;
						target = decoded;
						slot = 3;
						encoded = "";
						step = 2;
						continue decode;
					case 2:
						target[slot] = value;
						target = decoded;
						slot = 4;
						encoded = "";
						step = 3;
						continue decode;
					case 3:
						target[slot] = value;
						target = decoded;
						slot = 5;
						encoded = "";
						step = 4;
						continue decode;
					case 4:
						target[slot] = value;
						target = decoded;
						slot = 6;
						encoded = "";
						step = 5;
						continue decode;
					case 5:
						target[slot] = value;
						target = decoded;
						slot = 7;
						encoded = "";
						step = 6;
						continue decode;
					case 6:
						target[slot] = value;
						target = decoded;
						slot = 8;
						encoded = "";
						step = 7;
						continue decode;
					case 7:
						target[slot] = value;
						strings = decoded;
						break decode;
					default:
						target[slot] = value;
						target = decoded;
						slot = 1;
						encoded = "";
						step = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
}
