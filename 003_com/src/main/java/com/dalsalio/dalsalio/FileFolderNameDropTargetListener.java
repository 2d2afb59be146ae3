/*
 * Accepts file drags onto a combo box and puts the first dropped file's path into it. Drag events
 * are accepted only when the action includes copy or move. The drop handler repeats that check,
 * then scans the transfer's flavors for a Java file list and takes only its first entry. Errors
 * while reading the data are printed to standard error after errorPrefix and do not stop the loop
 * or the completion report.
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

  private JComboBox my_ComboBox = null;
  private JTextField magicField = null;
  private JDialog magicDialog = null;

  public FileFolderNameDropTargetListener(JComboBox my_JcomboBox){
    my_ComboBox = my_JcomboBox;
  }

  public void setMagicField(JTextField mf, JDialog md) {
    magicField = mf;
    magicDialog = md;
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    dtde.getDropAction();
    if (!isDragAcceptable(dtde)) {
      dtde.rejectDrag();
      return;
    }
    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void dragExit(DropTargetEvent dte) {
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde) {
    // Accepts on every hover without re-checking the action; dropActionChanged and drop repeat the
    // copy-or-move test.
    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) {
    if (!isDragAcceptable(dtde)) {
      dtde.rejectDrag();
      return;
    }
    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void drop(DropTargetDropEvent dtde) {

    if (!isDropAcceptable(dtde)) {
      dtde.rejectDrop();
      return;
    }

    dtde.acceptDrop(dtde.getDropAction());

    Transferable transferable = dtde.getTransferable();

    DataFlavor[] flavors = transferable.getTransferDataFlavors();

    for (int i = 0; i < flavors.length; i++) {

      DataFlavor nextFlavor = flavors[i];

      try {

        // Only the Java file list flavor is read; any other flavor offered by the transfer is
        // skipped.
        if (nextFlavor.equals(DataFlavor.javaFileListFlavor)) {

          List fileList = (List) transferable.getTransferData(nextFlavor);  // throws UnsupportedFlavorException, IOException
          Iterator iterator = fileList.iterator();
          if (iterator.hasNext()) {
            File dragFile = (File) iterator.next();
            // The path is added only to an empty combo. When items are already present it is only
            // passed to setSelectedItem, and a non-editable combo then keeps its selection unless
            // the path is already in the list.
            if (my_ComboBox.getItemCount()==0) my_ComboBox.addItem( dragFile.toString() );
            my_ComboBox.setSelectedItem( dragFile.toString() );
          }

        }

      } catch(Exception e) {
        System.err.println(errorPrefix+e);
      }

    }

    // Reached for every accepted drop, so success is reported even when no file-list flavor was
    // found or reading it failed.
    dtde.dropComplete(true);

  }

  public boolean isDragAcceptable(DropTargetDragEvent dtde) {
    // ACTION_COPY_OR_MOVE combines COPY (1) and MOVE (2). A move gives 2 & 3 = 2 and passes, while
    // a link action shares no bit with the mask, gives 0 and is rejected.
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
      return false;
    }

    return true;
  }

  public boolean isDropAcceptable(DropTargetDropEvent dtde) {
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
      return false;
    }

    return true;
  }


    /**
     * Prefix for the error lines printed in drop, set once by the static initializer below.
     */
    private static final String errorPrefix;

    // decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The XOR key repeats every five characters, so index 7 uses 7 % 5 = 2 and key 81.
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        errorPrefix = new String(chars).intern();
    }
}
