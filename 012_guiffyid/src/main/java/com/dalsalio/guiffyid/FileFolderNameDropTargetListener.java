/*
 * A drag-and-drop listener that accepts copy or move drags and, on drop, puts the first file of a
 * dropped file list into a combo box: the path is added only when the combo is empty, then
 * selected. Every other flavor is skipped. A transfer error is printed to standard error, and the
 * remaining flavors are still tried. dropComplete reports success only when a file was taken.
 */
package com.dalsalio.guiffyid;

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

  private JComboBox combo;
  private JTextField textField;
  private JDialog dialog;

  private static final String errorPrefix = decode("");

  /* Strings are stored XOR-encoded with a repeating five-value key. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
	case 0:
	  key = 71;
	  break;
	case 1:
	  key = 100;
	  break;
	case 2:
	  key = 101;
	  break;
	case 3:
	  key = 44;
	  break;
	default:
	  key = 31;
	  break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }


  public FileFolderNameDropTargetListener(JComboBox folders) {
    combo = folders;
    textField = null;
    dialog = null;
  }

  public void setMagicField(JTextField textField, JDialog dialog) {
    this.textField = textField;
    this.dialog = dialog;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event) {
    int dragType = event.getDropAction();

    if (!isDragAcceptable(event)) {
      event.rejectDrag();
      return;
    }

    event.acceptDrag(event.getDropAction());
  }

  @Override
  public void dragExit(DropTargetEvent event) {
  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    // dragOver accepts without the action check that dragEnter and dropActionChanged apply.
    event.acceptDrag(event.getDropAction());
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent event) {
    if (!isDragAcceptable(event)) {
      event.rejectDrag();
      return;
    }

    event.acceptDrag(event.getDropAction());
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    boolean flag = ReBu.flag;
    boolean taken = false;
    if (!isDropAcceptable(event)) {
      event.rejectDrop();
      return;
    }

    event.acceptDrop(event.getDropAction());

    Transferable transferable = event.getTransferable();

    DataFlavor[] formats = transferable.getTransferDataFlavors();
    for (int j = 0; j < formats.length; j++) {
      DataFlavor format = formats[j];
      try {
	// Only the first dropped file is used.
	if (format.equals(DataFlavor.javaFileListFlavor)) {
	  List files = (List) transferable.getTransferData(format);
	  Iterator i = files.iterator();
	  if (i.hasNext()) {
	    File file = (File) i.next();
	    // On a non-editable combo that already has items, selecting a path not in its list leaves
	    // the selection unchanged.
	    if (combo.getItemCount() == 0)
	      combo.addItem(file.toString());
	    combo.setSelectedItem(file.toString());
	    taken = true;
	  }
	}
      } catch (Exception e) {
	System.err.println(errorPrefix+e);
      }

      // When ReBu.flag is set, only the first flavor is examined.
      if (flag)
	break;
    }

    // Passing taken tells the source whether the transfer succeeded; it is false when no file list
    // arrived.
    event.dropComplete(taken);
  }

  public boolean isDragAcceptable(DropTargetDragEvent transferable) {
    // ACTION_COPY_OR_MOVE is the copy and move bits together, so a link-only action gives zero and
    // is refused.
    if ((transferable.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0)
      return false;
    return true;
  }

  public boolean isDropAcceptable(DropTargetDropEvent transferable) {
    // Same test as isDragAcceptable, applied to the drop event.
    if ((transferable.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0)
      return false;
    return true;
  }
}
