/*
 * Lets a combo box receive a file dragged onto it and select that file's path. dragEnter and
 * dropActionChanged accept a drag only when its action includes copy or move. On drop, the code
 * walks the transferable's data flavors; for the Java file-list flavor it takes the first file. It
 * adds that file's path when the combo is empty, then selects the path.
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

  private JComboBox combo = null;
  private JTextField textField = null;
  private JDialog dialog = null;

  public FileFolderNameDropTargetListener( JComboBox comb ) {
    combo = comb;
  }
  
  public void setMagicField( JTextField field, JDialog dial ) {
    textField = field;
    dialog = dial;
  }

  public void dragEnter(DropTargetDragEvent event) {
    int action = event.getDropAction();
    if (isDragAcceptable(event) == false) {
      event.rejectDrag();
    } else {
      event.acceptDrag(event.getDropAction());
    }
  }

  public void dragExit(DropTargetEvent event) {
  }

  public void dragOver(DropTargetDragEvent event) {
    // Unlike dragEnter and dropActionChanged, this accepts the current action without checking it.
    // drop still rejects actions outside copy or move.
    event.acceptDrag( event.getDropAction() );
  }

  public void dropActionChanged(DropTargetDragEvent event) {
    if (isDragAcceptable(event) == false) {
      event.rejectDrag();
    } else {
      event.acceptDrag(event.getDropAction());
    }
  }
  private static final String errorPrefix = "";
  public void drop ( DropTargetDropEvent event ) {
    // When stop is true, the flavor loop ends after the first flavor even if that flavor was not
    // the file list. For example, with flavors [string, file list] the file is never read.
    boolean stop = ReBu.stopAfterFirst();
    if (isDropAcceptable(event) == false) {
      event.rejectDrop();
      return;
    }

    // The drop is accepted before getTransferData is called, as the drag-and-drop protocol
    // requires.
    event.acceptDrop(event.getDropAction());
    Transferable transferable = event.getTransferable();
    DataFlavor[] flavors = transferable.getTransferDataFlavors();
    for (int i = 0; i < flavors.length; i++) {
      DataFlavor flavor = flavors[i];
      try {
        // Get data
        if (flavor.equals(DataFlavor.javaFileListFlavor)) {
          List list = (List) transferable.getTransferData(flavor);
          Iterator iterator = list.iterator();
          if (iterator.hasNext()) {
            File file = (File) iterator.next();
	    // Only the first dropped file is used: add it if the combo is empty, then select it
	    if ( combo.getItemCount() == 0 )
	    		combo.addItem( file.toString() );
	    combo.setSelectedItem( file.toString() );
          }
        }
      } catch (Exception e) {
        // A failure is only printed; the loop goes on to the next flavor unless stop ends it.
        System.err.println(errorPrefix + e);
      }
      if (stop)
        break;
    }
    // Success is reported even when no file-list flavor was found or reading its data failed.
    event.dropComplete(true);
  }


  public boolean isDragAcceptable(DropTargetDragEvent event) {
    // Tests the action's copy and move bits, so a link-only action gives 0 and is refused.
    if ((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isDropAcceptable(DropTargetDropEvent event) {
    if ((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
      return true;
    } else {
      return false;
    }
  }

}
