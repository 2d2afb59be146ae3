/*
 * Handles a file dropped onto one of two views: it takes the first dropped file's path, asks the
 * user to confirm each pending change in turn, then opens the file through comp. targetName
 * decides whether the path goes into comp.fir_dropName or comp.sec_dropName, which hold it only
 * for the call to comp.Open1_Action(false) and are then cleared to null. afterOpen runs only when
 * that call returns true. Drags are accepted only for copy or move actions.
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
   * Compared with CHARS_7 and CHARS_8 in drop to choose which drop name receives the path; a value
   * that matches neither sets no name.
   */
  private String targetName;

  /**
   * Parent for the confirmation dialogs shown during a drop.
   */
  private Frame my_owner;
  private DalsalioComp comp;

  public FileViewNameDropTargetListener(String tn, Frame owner, DalsalioComp main)
  {
    targetName=tn;
    my_owner = owner;
    comp = main;
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde)
  {
    dtde.getDropAction();

    if (!isDragAcceptable(dtde))
    {
      dtde.rejectDrag();
      return;
    }

    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void dragExit(DropTargetEvent dte)
  {
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde)
  {
    // Accepts while hovering without re-checking; dropActionChanged and drop repeat the
    // copy-or-move test.
    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde)
  {
    if (!isDragAcceptable(dtde))
    {
      dtde.rejectDrag();

      return;
    }

    dtde.acceptDrag(dtde.getDropAction());
  }

  @Override
  public void drop(DropTargetDropEvent dtde)
  {
    if (!isDropAcceptable(dtde))
    {
      dtde.rejectDrop();

      return;
    }

    dtde.acceptDrop(dtde.getDropAction());

    Transferable transferable = dtde.getTransferable();

    DataFlavor[] flavors = transferable.getTransferDataFlavors();

    // Stays empty when no file-list flavor is offered or reading it fails. The chosen drop name is
    // then set to this empty string before the open call.
    String R = "";
    
    for (int i = 0; i < flavors.length; i++)
    {
      DataFlavor nextFlavor = flavors[i];

      try
      {
        if (nextFlavor.equals(DataFlavor.javaFileListFlavor))
        {
          List fileList = (List)transferable.getTransferData(nextFlavor); // throws UnsupportedFlavorException,
          // IOException
          Iterator iterator = fileList.iterator();

          if (iterator.hasNext())
          {
            File dragFile = (File)iterator.next();
            R = dragFile.getPath();
            
            // Checks run in order merge, fir, sec, and the first No ends the drop without the
            // later prompts. Flags cleared by earlier Yes answers stay cleared. For example, Yes
            // for merge then No for fir leaves merge_Is_Dirty false, fir_Is_Dirty true and nothing
            // opened.
            if (comp.merge_Is_Dirty) {
              int option = JOptionPane.showConfirmDialog(my_owner,ReBu.grbGet(CHARS_2),ReBu.grbGet(CHARS_3),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
              if (option!=JOptionPane.YES_OPTION) {
                // A refusal still reports the drop as complete and successful, but skips storing
                // the path and opening the file.
                dtde.dropComplete(true);
                return;
              }
              else comp.merge_Is_Dirty = false;
            }

            if (comp.fir_Is_Dirty) {
              int option = JOptionPane.showConfirmDialog(my_owner,ReBu.grbGet(CHARS_4),ReBu.grbGet(CHARS_5),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
              if (option!=JOptionPane.YES_OPTION) {
                dtde.dropComplete(true);
                return;
              }
              else comp.fir_Is_Dirty = false;
            }

            if (comp.sec_Is_Dirty) {
              int option = JOptionPane.showConfirmDialog(my_owner,ReBu.grbGet(CHARS_0),ReBu.grbGet(CHARS_1),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
              if (option!=JOptionPane.YES_OPTION) {
                dtde.dropComplete(true);
                return;
              }
              else comp.sec_Is_Dirty = false;
            }
          }
        }
      }
      catch(Exception e)
      {
        // The catch also covers the confirmation code. After a failure the loop moves on to the
        // next flavor.
        System.err.println(CHARS_6+e);
      }
    }

    if (targetName.equals(CHARS_7)) comp.fir_dropName = R;
    if (targetName.equals(CHARS_8)) comp.sec_dropName = R;
    
    // Completion is reported before opening, so the transfer has already ended while Open1_Action
    // runs.
    dtde.dropComplete(true);

    boolean R2 = comp.Open1_Action(false);
    
    // Both names are reset to null after the call whatever it returned, so no drop path stays in
    // comp.
    comp.fir_dropName = null;
    comp.sec_dropName = null;
    
    if (R2) comp.afterOpen();
  }

  public boolean isDragAcceptable(DropTargetDragEvent dtde)
  {
    // Same mask test as in the drop check: MOVE (2) & 3 = 2 passes, while a link action gives 0
    // and is rejected.
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0)
    {
      return false;
    }

    return true;
  }

  public boolean isDropAcceptable(DropTargetDropEvent dtde)
  {
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) == 0)
    {
      return false;
    }

    return true;
  }



    /**
     * Built once at class load by decode. CHARS_0 to CHARS_5 go to ReBu.grbGet for the prompts,
     * CHARS_6 prefixes error lines, and CHARS_7 and CHARS_8 are compared with targetName.
     */
    private static final String CHARS_1 = decode("");
    private static final String CHARS_8 = decode("");
    private static final String CHARS_6 = decode("");
    private static final String CHARS_2 = decode("");
    private static final String CHARS_7 = decode("");
    private static final String CHARS_0 = decode("");
    private static final String CHARS_4 = decode("");
    private static final String CHARS_5 = decode("");
    private static final String CHARS_3 = decode("");

    // decodes an obfuscated string constant
    private static String decode(String s) {
        // XORs each character with a key that cycles through 19, 66, 28, 58 and 108 by index
        // modulo 5, then interns the result. Index 4 uses 4 % 5 = 4 and key 108.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
