/*
 * Puts the path of a file dropped from a drag-and-drop gesture into a combo box. Drags and drops
 * are accepted only when their action includes copy or move; on a drop, the file-list flavor is
 * read, the first file's path is added to the combo box if it is empty and then selected.
 * Exceptions while reading are printed to standard error after errorPrefix.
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

public class FileFolderNameDropTargetListener 
          implements DropTargetListener {

  private JComboBox   comboBox = null;
  private JTextField  textField = null;
  private JDialog     dialog    = null;

  private static final String errorPrefix;

  static {
    // each character is XORed with 16 and a key cycling over 7 values
    char[] x = "".toCharArray();
    int i = 0;
    while (i < x.length) {
      int key;
      switch (i % 7) {
        case 0:
          key = 104;
          break;
        case 1:
          key = 49;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 37;
          break;
        case 4:
          key = 42;
          break;
        case 5:
          key = 104;
          break;
        default:
          key = 21;
          break;
      }
      x[i] = (char)(x[i] ^ (16 ^ key));
      i++;
    }
    errorPrefix = (new String(x)).intern();
  }


  public FileFolderNameDropTargetListener(JComboBox comboBox) { 
    this.comboBox = comboBox; 

  }

  /**
   * Stores the text field and dialog alongside the combo box; the drop handling here reads only
   * the combo box.
   */
  public void setMagicField(JTextField textField, JDialog dialog) {
	this.textField = textField;
	this.dialog    = dialog;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event) {
   int action = event.getDropAction();
    if(!this.isDragAcceptable(event))
       event.rejectDrag();
    else
       event.acceptDrag(event.getDropAction());
  }

  @Override
  public void dragExit(DropTargetEvent event) { 
  }

  @Override
  public void dragOver(DropTargetDragEvent event) { 
    // Accepts without re-checking the action, so rejection rests on dragEnter and
    // dropActionChanged, and drop checks again before reading any data.
    event.acceptDrag(event.getDropAction());
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent event) {
    if(!this.isDragAcceptable(event))
       event.rejectDrag();
    else
       event.acceptDrag(event.getDropAction());
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    if(!this.isDropAcceptable(event)) {
       event.rejectDrop();
       return;
    }
    // The drop is accepted before getTransferData is called, as the drag-and-drop API requires for
    // reading the transferred data.
    event.acceptDrop(event.getDropAction());
    Transferable transferable = event.getTransferable();
    DataFlavor[] flavors = transferable.getTransferDataFlavors();
    // Every offered flavor is examined, but only the file-list flavor changes the combo box.
    for(int i=0; i<flavors.length; i++) {
       DataFlavor flavor = flavors[i];
       try { 
	 if( (flavor.equals(DataFlavor.javaFileListFlavor)) ) {
             java.util.List list = (java.util.List)transferable.getTransferData(flavor);
             Iterator iter = list.iterator();
             // only the first dropped file is used
             if(iter.hasNext())
             {
              File file  = (File) iter.next();
              String item = file.toString();
              // A path is added only to an empty list; when items already exist, it is just passed
              // to setSelectedItem.
              if(comboBox.getItemCount() == 0) {
                   comboBox.addItem(item);
              }
              comboBox.setSelectedItem(item);
             }
           }
        }
        catch(Exception e) {
           System.err.println(errorPrefix+e);
        }
    }
    
    // Reported as complete even when reading the data threw an exception.
    event.dropComplete(true);
  }

  public boolean isDragAcceptable(DropTargetDragEvent event) {
    // The action is tested as a bitmask: ACTION_COPY (1) and ACTION_MOVE (2) pass, while
    // ACTION_LINK shares no bit with ACTION_COPY_OR_MOVE (3) and is rejected.
    if((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
       return(false);
    }
    return(true);
  }

  public boolean isDropAcceptable(DropTargetDropEvent event) {
    if((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
       return(false);
    }
    return(true);
  }

}
