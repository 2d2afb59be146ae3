/*
 * Runs the right-click popup menu and the tree-expansion events of a two-pane folder comparison,
 * and acts on files under the two compared root folders. createPopupMenu builds the menu items and
 * registers this object as their action listener and as the menu's popup listener.
 * popupMenuWillBecomeVisible then enables or disables items from the current selection, and
 * actionPerformed routes each command string to a compare, merge, copy, delete, rename, save-as or
 * selection step. Each file operation reads the frame, separator and both roots from guii, joins
 * them with the selected relative name, checks the source, confirms with JOptionPane, works on the
 * file system and then calls refreshTree. Compare and merge of regular files launch a DalsalioCLI
 * command through DalsalioSS instead of working in place.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import pridanor.core.DiffInfo;
import pridanor.core.TwinTreePlanter;

/**
 * createPopupMenu must run before any menu or popup event reaches this object, because
 * actionPerformed and popupMenuWillBecomeVisible dereference twinTree and the menu item fields,
 * which stay null until then.
 */
public class PopupActionHandler implements ActionListener,
                                           PopupMenuListener,
                                           TreeExpansionListener 
{
  /**
   * The component that supplies the frame, the two root folders, the separator, the status field
   * and the panels; every handler reads through it, so it must be non-null before any event
   * arrives.
   */
  public DalsalioComp guii = null;

  /**
   * fileSeparator, firstDir and secondDir are reloaded from guii at the start of each file
   * operation, so they hold the values of the latest operation; for example, firstDir "/a",
   * separator "/" and the name "sub/x.txt" join to "/a/sub/x.txt".
   */
  public String fileSeparator;
  public String firstDir;
  public String secondDir;
  /**
   * Refreshed from guii at the top of actionPerformed and of each operation; it parents every
   * dialog and receives the wait and default cursor changes.
   */
  public JFrame frame;
  
  /**
   * Assigned only in createPopupMenu; it supplies the popup tree name, the selections, the
   * status-based selection and the mirrored expansion.
   */
  public TwinTreePlanter twinTree;
  
  /**
   * All twelve items are created in createPopupMenu and are switched on and off by
   * setMenuItemsEnabled and popupMenuWillBecomeVisible.
   */
  public JMenuItem com, mer, sme, cop, del, ren, sas, selAll, selMat, selChg, selDel, selAdd;

  /**
   * Only the component is stored here; twinTree and the menu items remain null until
   * createPopupMenu is called.
   */
  public PopupActionHandler(DalsalioComp dalsalioComp, boolean dummy) {
    guii = dalsalioComp;
  }
  
  // EVENT HANDLERS

  public final void actionPerformed(ActionEvent evt) {
    
    // The tree name and its selected names are read before any select command runs, so
    // selectedNames holds the selection as it was when the menu item was chosen.
    String treeName = twinTree.getPopupTreeName();
    String[] selectedNames = twinTree.getSelectedNames(treeName);
    
    // be sure the current DalsalioFrame is known
    frame = guii.getDalsalioFrame();
    
    // select all items on this Tree
    if(evt.getActionCommand().equals("selall") == true) {
      
      // Each select branch calls prepareTreeSelection first, then shows the wait cursor only
      // around the TwinTreePlanter call and restores the default cursor afterwards.
      guii.prepareTreeSelection();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      twinTree.selectAllH(treeName);
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // select matching items on this Tree
    }
    else if(evt.getActionCommand().equals("selmat") == true) {
      guii.prepareTreeSelection();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Status 4 is the code passed for matching entries; the changed, deleted and added branches
      // below pass 3, 1 and 2 in the same call.
      twinTree.selectByStatusH(treeName, 4, true);
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // select changed items on this Tree
    }
    else if(evt.getActionCommand().equals("selcha") == true) {
      guii.prepareTreeSelection();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      twinTree.selectByStatusH(treeName, 3, true);
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // select deleted items on this Tree
    }
    else if(evt.getActionCommand().equals("seldel") == true) {
      guii.prepareTreeSelection();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      twinTree.selectByStatusH(treeName, 1, true);
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // select added items on this Tree
    }
    else if(evt.getActionCommand().equals("seladd") == true) {
      guii.prepareTreeSelection();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      twinTree.selectByStatusH(treeName, 2, true);
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    // no selections: nothing more to do
    if(selectedNames == null) { 
      return;
    }
    // for all other commands, use the first selected item
    String firstName = selectedNames[0];

    // compare entries
    if(evt.getActionCommand().equals("compare") == true) {
      // Compare, merge, rename and save-as act on the first selected name only. Copy and delete
      // switch to the multi-entry methods when more than one name is selected.
      compareFiles(firstName);

      // plain merge entry
    }
    else if(evt.getActionCommand().equals("merge") == true) {
      // Mode 2 becomes the "-m " flag in mergeEntry; the mode 3 call below becomes "-s ".
      mergeEntry(firstName, 2);

      // semi-sure merge entry
    }
    else if(evt.getActionCommand().equals("suremerge") == true) {
      mergeEntry(firstName, 3);

      // copy entry
    }
    else if(evt.getActionCommand().equals("copy") == true) {

      if (selectedNames.length == 1) {
        // A single copy checks the source and confirms with both paths; several entries get one
        // confirmation naming only the destination root.
        copyEntry(firstName, treeName);
        // multiple
      }
      else {
        copyEntries(selectedNames, treeName); 
      }
      // delete entry
    }
    else if(evt.getActionCommand().equals("delete") == true) {

      if (selectedNames.length == 1) {
        // A single delete confirms with the entry's path; several entries get one confirmation
        // with no path in it.
        deleteEntry(firstName, treeName);
        // multiple
      }
      else {
        deleteEntries(selectedNames, treeName); 
      }
      // rename entry
    }
    else if(evt.getActionCommand().equals("rename") == true) {
      renameEntry(firstName, treeName);

      // save entry as
    }
    else if(evt.getActionCommand().equals("saveas") == true) {
      saveEntryAs(firstName, treeName);
    }
    return;
  }

  /**
   * Runs each time the popup is about to show and recomputes every item's state from the selection
   * in the tree the popup belongs to, so the state never carries over from the previous display.
   */
  public final void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
    
    // determine which tree the Popup MenuItems apply to
    String treeName = twinTree.getPopupTreeName();
    
    // determine which files correspond to the selected filenames
    DiffInfo[] selectedInfos = twinTree.
      getSelectedDiffInfos(treeName);
    
    // disable all menu items if we have no selections
    if(selectedInfos == null) {
      // With no selection every item is disabled, including the select items, so none of
      // actionPerformed's branches can be reached from this menu.
      setMenuItemsEnabled(false);
    }
    else {
      
      // enable all menu items by default for real selections
      setMenuItemsEnabled(true);
      
      // disable the entry actions for a first selection of status 5
      if(selectedInfos[0].getStatus() == 5) {
        // Everything is enabled first and then narrowed. A first selected entry of status 5
        // disables the seven entry actions, while the five select items stay enabled.
        com.setEnabled(false);
        mer.setEnabled(false);
        sme.setEnabled(false);
        cop.setEnabled(false);
        del.setEnabled(false);
        ren.setEnabled(false);
        sas.setEnabled(false);
      }
      
      // disable compare/merge/rename/saveas for multiselect
      if(selectedInfos.length > 1) {
        // Copy and delete stay enabled for a multiple selection because they have multi-entry
        // methods. Example: two entries selected in the Left tree, the first not status 5, leaves
        // copy, delete, select all, matching, changed and deleted enabled.
        com.setEnabled(false);
        mer.setEnabled(false);
        sme.setEnabled(false);
        ren.setEnabled(false);
        sas.setEnabled(false);
      }
      
      // disable "Select Added Records" for Left Tree
      if(treeName.equals("Left") == true) {
        // The Left tree loses "select added" and the Right tree loses "select deleted"; a tree
        // name that is neither keeps both.
        selAdd.setEnabled(false);
      }
      // disable "Select Deleted Records" for Right Tree
      if(treeName.equals("Right") == true) {
        selDel.setEnabled(false);
      }
    }
    return;
  }

  /**
   * Cancelling the popup needs no work, because item states are recomputed on the next display.
   */
  public final void popupMenuCanceled(PopupMenuEvent pme) {
    return;
  }

  public final void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
    return;
  }

  // mirror the collapse in the other tree
  public final void treeCollapsed(TreeExpansionEvent tee) {

    // The name of the tree that collapsed and the collapsed path are passed to expandOtherTree
    // with false, so the same path closes in the other tree.
    String treeName = twinTree.getExpansionTreeName(tee);
    String treePath = twinTree.getExpansionName(tee);
    twinTree.expandOtherTree(treeName, treePath, false);
  }

  // mirror the expansion in the other tree
  public final void treeExpanded(TreeExpansionEvent tee) {
    
    String treeName = twinTree.getExpansionTreeName(tee);
    String treePath = twinTree.getExpansionName(tee);
    // The same path is opened in the other tree by passing true.
    twinTree.expandOtherTree(treeName, treePath, true);
  }

  // INTERNAL METHODS
  
  public final void compareFiles(final String compName) {
    
    // leftPath and leftFullPath start out equal. leftPath is cleared when the file is missing,
    // while leftFullPath keeps the joined path for the error message and for the folder
    // comparison.
    String leftPath = "";
    String rightPath = "";

    frame = guii.getDalsalioFrame();

    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();

    leftPath = firstDir + fileSeparator + compName;
    String leftFullPath = firstDir + fileSeparator + compName;
    
    rightPath = secondDir + fileSeparator + compName;
    String rightFullPath = secondDir + fileSeparator + compName;
    
    File f1;
    f1 = new File(leftPath);
    // A missing side is not an error here: the comparison continues with the other side alone.
    if(f1.exists() == false) { 
      leftPath = "";
    }
    else {
      // An existing but unreadable left file aborts the comparison with an error dialog, and the
      // panels are repainted before returning.
      if(f1.canRead() == false) {
        
        String message = ReBu.grbGet("cd_CantRead1.text");
        Object[] args = new Object[] { leftFullPath };

        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(message, args),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        repaintPanels();
        return;
      }
    }
    
    // if it exists, assure that File2 can be READ...
    File f2;
    // f2 is built from rightFullPath, which equals rightPath at this point; only rightPath is
    // cleared when the file is missing.
    f2 = new File(rightFullPath);
    if(f2.exists() == false) { 
      rightPath = "";
    }
    else {
      if(f2.canRead() == false) {
        
        String message = ReBu.grbGet("cd_CantRead2.text");
        Object[] args = new Object[] { rightFullPath };
        
        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(message, args),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        repaintPanels();
        return;
      }
    }

    // if neither is a regular file, compare as folders
    if(f1.isFile() == false && f2.isFile() == false) {
      // Reached when neither path is a regular file: both folders, both missing, or one folder and
      // one missing. The full paths go to compareDirs, and fileDirCompare is enabled first.
      guii.fileDirCompare.setEnabled(true);
      guii.compareDirs(leftFullPath, rightFullPath);
    }
    else {
      
      // At least one side is a regular file here, so the comparison is handed to a separate
      // DalsalioCLI run and the fork flag is set before it starts.
      guii.setForkActive(true);
      
      // get a subsystem for forking (launching) sub-processes
      DalsalioSS forker = new DalsalioSS();
      
      // normalize the file names
      if(leftPath.equals("") == true) {
        // A missing side is passed on as the literal name ".no1" for the left or ".no2" for the
        // right.
        leftPath = ".no1" ;
      }
      if(rightPath.equals("") == true) {
        rightPath = ".no2" ;
      }
      
      // quote the file names and create DalsalioCLI command line
      StringBuffer sb = new StringBuffer("com.dalsalio.dalsalio.DalsalioCLI -fork ");
      
      // Each path is quoted so that names with spaces stay one argument. Example: firstDir "/a",
      // name "my f.txt", no right file gives com.dalsalio.dalsalio.DalsalioCLI -fork "/a/my f.txt"
      // ".no2".
      sb.append("\"" + leftPath + "\" " );
      sb.append("\"" + rightPath + "\"" );
      
      String commandLine = sb.toString();
      
      // if Mac OS before OS X -- write the command line to a file
      Properties props = new Properties(System.getProperties());
      
      // The Properties object uses the system properties as defaults, so getProperty falls back to
      // them. Only an os.name that starts with "Mac" but not with "Mac OS X" takes this branch.
      String osName = props.getProperty("os.name");
      if(osName.startsWith("Mac") == true &&
        osName.startsWith("Mac OS X") == false) {
        
        // get file separator
        String fileSep = props.getProperty("file.separator");
        
        // get platform's user home dir
        String userHome = props.getProperty("user.home");
        
        PrintStream out = null;
        
        try {
          // The arguments are written one per line, without quotes, to "Dalsalio Prefs" under
          // user.home. A failure is only logged to System.err, and the fork below still runs.
          FileOutputStream fos = new FileOutputStream(userHome +
            fileSep + "Dalsalio Prefs" + fileSep + 
            "dalsalio.cli");
          out = new PrintStream(fos);
          
          out.println("-fork");
          out.println(leftPath);
          out.println(rightPath);
          out.flush();
          out.close();
        }
        catch(IOException e) {
          System.err.println("dalsalio.cli create failed");
        }
      }
      
      // launch command line (in a different process)
      forker.fork(commandLine);
      
      // bump the count of running DalsalioSSs
      if(DalsalioSS.getrunningCount() <= 1) {
        // The shared running count is incremented only while getrunningCount returns at most 1.
        DalsalioSS.bumprunningCount();
      }
    }
    return;
  }
  

  /**
   * The copy direction follows the tree: Left copies the left entry onto the right path, and any
   * other tree name copies right onto left. Only the source side is checked for existence and
   * readability.
   */
  public final void copyEntry(final String copName, final String treeName) {
    
    String leftPath = "";
    
    String rightPath = "";
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    int answer;
    
    leftPath = firstDir + fileSeparator + copName;
    
    File f1 = new File(leftPath);
    
    rightPath = secondDir + fileSeparator + copName;
    
    File f2 = new File(rightPath);
    
    if(treeName.equals("Left") == true) {
      
      // A missing source shows cd_CantFind1 with the full path, and an unreadable one shows
      // cd_CantRead1; both return before any confirmation.
      if(f1.exists() == false) {
        
        String message = ReBu.grbGet("cd_CantFind1.text");
        Object[] args = new Object[] { leftPath } ;
        
        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(message, args),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        
        repaintPanels();
        return;
      }
      else {
        
        // File Exists!
        if(f1.canRead() == false) {
          
          String message = ReBu.grbGet("cd_CantRead1.text");
          Object[] args = new Object[] { leftPath } ;
          
          JOptionPane.showMessageDialog(frame,
            MessageFormat.format(message, args),
            ReBu.grbGet("cd_OpenError.title"),
            JOptionPane.ERROR_MESSAGE);
          
          repaintPanels();
          return;
        }
      }
    }
    else if(treeName.equals("Right") == true) {
      // This branch runs only for the exact name "Right", so any other name skips the source
      // checks and still reaches the right-to-left copy below.
      if(f2.exists() == false) {
        
        String message = ReBu.grbGet("cd_CantFind2.text");
        Object[] args = new Object[] { rightPath } ;
                                     
                                     JOptionPane.showMessageDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_OpenError.title"),
                                       JOptionPane.ERROR_MESSAGE);
                                     
                                     repaintPanels();
                                     return;
      }
      else {
        
        // File Exists!
        if(f2.canRead() == false) {
          
          String message = ReBu.grbGet("cd_CantRead2.text");
          Object[] args = new Object[] { rightPath } ;
                                       
                                       JOptionPane.showMessageDialog(frame,
                                         MessageFormat.format(message, args),
                                         ReBu.grbGet("cd_OpenError.title"),
                                         JOptionPane.ERROR_MESSAGE);
                                       
                                       repaintPanels();
                                       return;
        }
      }
    }
    
    // Copy implementation
    if(treeName.equals("Left") == true) {
      
      // A regular file is confirmed with cd_CopyConfirm and copied by copyFile. A folder is
      // confirmed with cd_FoCoConfirm and copied recursively by copyDirectory.
      if(f1.isDirectory() == false) {
        
        String message = ReBu.grbGet("cd_CopyConfirm.text");
        Object[] args = new Object[] { leftPath, rightPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_CopyConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     // The repaint runs before the answer is tested, so the area
                                     // under the closed dialog is redrawn even when the user
                                     // cancels.
                                     repaintPanels();
                                     
                                     // Any answer other than OK, including closing the dialog,
                                     // ends the copy without touching the file system.
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                     
                                     String statusText = ReBu.grbGet("sm_CopyFrTo");
                                     Object[] statusArgs = new Object[] { leftPath, rightPath } ;
                                                                  
                                                                  // The status text is painted at once because the
                                                                  // copy runs before this handler returns; a queued
                                                                  // repaint would show only after the copy has
                                                                  // finished.
                                                                  guii.jifStatus.setText(MessageFormat.format(statusText, statusArgs));
                                                                  guii.jifStatus.paintImmediately(0, 0,
                                                                                                  guii.jifStatus.getWidth(),
                                                                                                  guii.jifStatus.getHeight());
                                     
                                     copyFile(leftPath, rightPath);
                                     
                                     guii.jifStatus.setText(ReBu.grbGet("sm_CopyDone"));
                                     guii.jifStatus.paintImmediately(0, 0,
                                                                     guii.jifStatus.getWidth(),
                                                                     guii.jifStatus.getHeight());
                                     
                                     frame.
                                       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      else {
        String message = ReBu.grbGet("cd_FoCoConfirm.text");
        Object[] args = new Object[] { leftPath, rightPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_FoCoConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                     
                                     // Depth 1 marks the top folder; copyDirectory adds 1 for each
                                     // nested level.
                                     copyDirectory(f1, f2, 1);
                                     
                                     frame.
                                       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    else {
      // Any tree name other than "Left" reaches this branch, and source and target are swapped:
      // the right path is copied onto the left path.
      if(f2.isDirectory() == false) {
        
        String message = ReBu.grbGet("cd_CopyConfirm.text");
        Object[] args = new Object[] { rightPath, leftPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_CopyConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                     
                                     String statusText = ReBu.grbGet("sm_CopyFrTo");
                                     Object[] statusArgs = new Object[] { rightPath, leftPath } ;
                                                                  
                                                                  guii.jifStatus.setText(MessageFormat.format(statusText, statusArgs));
                                                                  guii.jifStatus.paintImmediately(0, 0,
                                                                                                  guii.jifStatus.getWidth(),
                                                                                                  guii.jifStatus.getHeight());
                                     
                                     copyFile(rightPath, leftPath);
                                     
                                     guii.jifStatus.setText(ReBu.grbGet("sm_CopyDone"));
                                     guii.jifStatus.paintImmediately(0, 0,
                                                                     guii.jifStatus.getWidth(),
                                                                     guii.jifStatus.getHeight());
                                     
                                     frame.
                                       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      else {
        String message = ReBu.grbGet("cd_FoCoConfirm.text");
        Object[] args = new Object[] { rightPath, leftPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_FoCoConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                     
                                     copyDirectory(f2, f1, 1);
                                     
                                     frame.
                                       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    // The tree is rebuilt only after a confirmed copy; cancel and error returns above skip the
    // refresh.
    refreshTree();
    return;
  }
  

  /**
   * Streams the source into the destination with a fixed buffer. FileOutputStream creates or
   * truncates the destination. Errors are shown in a dialog and not rethrown, so callers such as
   * copyDirectory go on to the next file.
   */
  private final void copyFile(final String srcFile,
                              final String dstFile) {
    
    InputStream is = null;
    FileOutputStream os = null;
    
    File src = new File(srcFile);
    File dst = new File(dstFile);
    
    try {
      is = new FileInputStream(src);
      os = new FileOutputStream(dst);
      
      // A 20000-byte file is read as 8192, 8192 and 3616 bytes, and then read returns -1.
      byte[] buf = new byte[8 * 1024];
      int i;
      
      while ((i = is.read(buf)) != -1) {
        // Only i bytes are written because the last chunk is usually shorter than the buffer.
        os.write(buf, 0, i);
      }
      // The finally block closes both streams again. Closing an already closed stream has no
      // effect, and that block also covers the paths where an exception skipped these closes, for
      // example when the destination cannot be opened after the source was.
      is.close();
      os.close();
    }
    catch(IOException e) {
      // The dialog shows the exception's class name and message.
      JOptionPane.showMessageDialog(frame,
        e.getClass().getName() + ": " + e.getMessage(),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      repaintPanels();
    }
    finally {
      try {
        if(is != null) {
          is.close();
        }
      }
      catch(IOException e) {
        // nothing more to do
      }
      try {
        if(os != null) {
          os.close();
        }
      }
      catch(IOException e) {
        // nothing more to do
      }
    }
    return;
  }

  /**
   * Builds the items in menu order, with separators that group compare and merge, copy, delete and
   * rename, save-as, and the select items. This object receives every item's events.
   */
  public final JPopupMenu createPopupMenu(final TwinTreePlanter twinTreePlanter) {
    
    // keep the twin tree the menu works on
    twinTree = twinTreePlanter;

    // create the Popup Menu and its Items
    JPopupMenu jpum = new JPopupMenu();

    // compare entries
    com = new JMenuItem(ReBu.grbGet("pm_Compare"));
    // The action command strings set here must equal the strings actionPerformed compares;
    // changing only one side leaves the item doing nothing.
    com.addActionListener(this);
    com.setActionCommand("compare");
    jpum.add(com);
    
    // merge entries
    mer = new JMenuItem(ReBu.grbGet("pm_Merge"));
    mer.addActionListener(this);
    mer.setActionCommand("merge");
    jpum.add(mer);
    
    // semi-sure merge entries
    sme = new JMenuItem(ReBu.grbGet("pm_SureMerge"));
    sme.addActionListener(this);
    sme.setActionCommand("suremerge");
    jpum.add(sme);
    jpum.addSeparator();
    
    // copy entries
    cop = new JMenuItem(ReBu.grbGet("pm_Copy"));
    cop.addActionListener(this);
    cop.setActionCommand("copy");
    jpum.add(cop);
    jpum.addSeparator();
    
    // delete entries
    del = new JMenuItem(ReBu.grbGet("pm_Delete"));
    del.addActionListener(this);
    del.setActionCommand("delete");
    jpum.add(del);
    
    // rename entries 
    ren = new JMenuItem(ReBu.grbGet("pm_Rename"));
    ren.addActionListener(this);
    ren.setActionCommand("rename");
    jpum.add(ren);
    jpum.addSeparator();
    
    // save entries As
    sas = new JMenuItem(ReBu.grbGet("pm_SaveAs"));
    sas.addActionListener(this);
    sas.setActionCommand("saveas");
    jpum.add(sas);
    jpum.addSeparator();
    
    // select all records in a Tree
    selAll = new JMenuItem(ReBu.grbGet("pm_SelAll"));
    selAll.addActionListener(this);
    selAll.setActionCommand("selall");
    jpum.add(selAll);
    
    // select matched records in a Tree
    selMat = new JMenuItem(ReBu.grbGet("pm_SelMat"));
    selMat.addActionListener(this);
    selMat.setActionCommand("selmat");
    jpum.add(selMat);
    
    // select changed records in a Tree
    selChg = new JMenuItem(ReBu.grbGet("pm_SelChg"));
    selChg.addActionListener(this);
    selChg.setActionCommand("selcha");
    // The command for the changed-records item is "selcha", and actionPerformed tests for exactly
    // that string.
    jpum.add(selChg);
    
    // select deleted records in a Tree
    selDel = new JMenuItem(ReBu.grbGet("pm_SelDel"));
    selDel.addActionListener(this);
    selDel.setActionCommand("seldel");
    jpum.add(selDel);
    
    // select added records in a Tree
    selAdd = new JMenuItem(ReBu.grbGet("pm_SelAdd"));
    selAdd.addActionListener(this);
    selAdd.setActionCommand("seladd");
    jpum.add(selAdd);
    
    // construction complete -- set events and return to caller
    jpum.addPopupMenuListener(this);
    
    // The menu registers this object as its popup listener, so popupMenuWillBecomeVisible runs
    // before every display.
    return jpum;
  }
  

  /**
   * Only the existence of the chosen side is checked, not its readability. A regular file is
   * removed with File.delete after cd_DeleteConfirm, and a folder is removed with deleteDirectory
   * after cd_FolDelConfirm.
   */
  public final void deleteEntry(final String deName, final String treeName) {
    
    String leftPath = "";
    
    String rightPath = "";
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    int answer;
    
    leftPath = firstDir + fileSeparator + deName;
    
    File f1 = new File(leftPath);
    
    rightPath = secondDir + fileSeparator + deName;
    
    File f2 = new File(rightPath);
    
    if(treeName.equals("Left") == true) {
      
      // A missing left entry shows cd_CantFind1 and returns before any confirmation.
      if(f1.exists() == false) {
        
        String message = ReBu.grbGet("cd_CantFind1.text");
        Object[] args = new Object[] { leftPath } ;
        
        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(message, args),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        
        repaintPanels();
        return;
      }
    }
    else if(treeName.equals("Right") == true) {
      if(f2.exists() == false) {
        
        String message = ReBu.grbGet("cd_CantFind2.text");
        Object[] args = new Object[] { rightPath } ;
                                     
                                     JOptionPane.showMessageDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_OpenError.title"),
                                       JOptionPane.ERROR_MESSAGE);
                                     
                                     repaintPanels();
                                     return;
      }
    }
    
    // Delete implementation
    if(treeName.equals("Left") == true) {
      
      // isDirectory decides between the file and folder confirmation texts.
      if(f1.isDirectory() == false) {
        
        String message = ReBu.grbGet("cd_DeleteConfirm.text");
        Object[] args = new Object[] { leftPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_DeleteConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     f1.delete();
      }
      else {
        String message = ReBu.grbGet("cd_FolDelConfirm.text");
        Object[] args = new Object[] { leftPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_FolDelConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     deleteDirectory(f1, 1);
      }
    }
    else {
      // Any tree name other than "Left" deletes on the right side.
      if(f2.isDirectory() == false) {
        
        String message = ReBu.grbGet("cd_DeleteConfirm.text");
        Object[] args = new Object[] { rightPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_DeleteConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     f2.delete();
      }
      else {
        String message = ReBu.grbGet("cd_FolDelConfirm.text");
        Object[] args = new Object[] { rightPath } ;
                                     
                                     answer = JOptionPane.showConfirmDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_FolDelConfirm.title"),
                                       JOptionPane.OK_CANCEL_OPTION);
                                     repaintPanels();
                                     
                                     if(answer != JOptionPane.OK_OPTION) {
                                       return;
                                     }
                                     
                                     deleteDirectory(f2, 1);
      }
    }
    // The tree is refreshed only after a confirmed delete.
    refreshTree();
    return;
  }
  
  /**
   * Sets all twelve items to the same state; popupMenuWillBecomeVisible then narrows them.
   */
  private final void setMenuItemsEnabled(boolean boo) {

    // set menu Items' enabled state using variable Items 
    com.setEnabled(boo);
    mer.setEnabled(boo);
    sme.setEnabled(boo);
    cop.setEnabled(boo);
    del.setEnabled(boo);
    ren.setEnabled(boo);
    sas.setEnabled(boo);
    selAll.setEnabled(boo);
    selMat.setEnabled(boo);
    selChg.setEnabled(boo);
    selDel.setEnabled(boo);
    selAdd.setEnabled(boo);
  }
  
  /**
   * Copies a folder tree depth-first and shows each file in the status field before and after its
   * copy. mkdir creates only the last path element, and inside the recursion that parent always
   * exists because each level makes its own folder before descending.
   */
  private final void copyDirectory(File src, File dst, int dep) {
    
    if(dst.exists() == false) {
      dst.mkdir();
    }
    
    // list returns null when src cannot be listed, and the loop condition treats null as an empty
    // folder.
    String[] closet = src.list();
    int treeDepth = dep;
    
    for(int i = 0; closet != null && i < closet.length; i++) {
      
      // Children are joined from the parent paths and the child name: src "/a/d" with child
      // "x.txt" gives "/a/d/x.txt", copied to "/b/d/x.txt" when dst is "/b/d".
      File src1 = new File(src.getPath(), closet[i]);
      File dst1 = new File(dst.getPath(), closet[i]);
      
      if(src1.isDirectory() == true) {
        // isDirectory follows symbolic links, so a linked folder is copied as a real folder with
        // its contents.
        copyDirectory(src1, dst1, treeDepth + 1);
      }
      else {
        
        String srcPath = src1.getPath();
        String dstPath = dst1.getPath();
        
        String statusText = ReBu.grbGet("sm_CopyFrTo");
        Object[] statusArgs = new Object[] { srcPath, dstPath };
                                      
                                      // Each file's from and to paths are painted immediately, so
                                      // progress stays visible while the copy runs on this thread.
                                      guii.jifStatus.setText(MessageFormat.format(statusText, statusArgs));
                                      
                                      guii.jifStatus.paintImmediately(0, 0,
                                                                      guii.jifStatus.getWidth(),
                                                                      guii.jifStatus.getHeight());
                                      
                                      copyFile(srcPath, dstPath);
                                      
                                      guii.jifStatus.setText(ReBu.grbGet("sm_CopyDone"));
                                      
                                      guii.jifStatus.paintImmediately(0, 0,
                                                                      guii.jifStatus.getWidth(),
                                                                      guii.jifStatus.getHeight());
      }
    }
    return;
  }

  /**
   * Deletes depth-first. Children are removed before the folder itself because File.delete removes
   * only an empty directory.
   */
  private final void deleteDirectory(File del, int dep) {
    
    String[] closet = del.list();
    int treeDepth = dep;
    
    for(int i = 0; closet != null && i < closet.length; i++) {
      
      File del1 = new File(del.getPath(), closet[i]);
      
      // A symbolic link to a folder is not descended into; the else branch deletes the link itself
      // and leaves the target's contents in place.
      if(del1.isDirectory() == true && Files.isSymbolicLink(del1.toPath()) == false) {
        deleteDirectory(del1, treeDepth + 1);
      }
      else {
        del1.delete();
      }
    }
    
    // now delete directory itself...
    
    del.delete();
    
    return;
  }
  

  /**
   * Unlike compare, merge needs both sides to exist and be readable. Each failed check shows its
   * own dialog and returns.
   */
  public final void mergeEntry(final String imeName,
                        final int    mode) {
    
    String leftPath = "";
    
    String rightPath = "";
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    leftPath = firstDir + fileSeparator + imeName;
    
    File f1 = new File(leftPath);
    
    // A missing left entry shows cd_CantFind1, and an unreadable one shows cd_CantRead1.
    if(f1.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind1.text");
      Object[] args = new Object[] { leftPath } ;
                                   
                                   JOptionPane.showMessageDialog(frame,
                                     MessageFormat.format(message, args),
                                     ReBu.grbGet("cd_OpenError.title"),
                                     JOptionPane.ERROR_MESSAGE);
                                   
                                   repaintPanels();
                                   return;
    }
    else {
      
      // File Exists!
      if(f1.canRead() == false) {
        
        String message = ReBu.grbGet("cd_CantRead1.text");
        Object[] args = new Object[] { leftPath } ;
                                     
                                     JOptionPane.showMessageDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_OpenError.title"),
                                       JOptionPane.ERROR_MESSAGE);
                                     
                                     repaintPanels();
                                     return;
      }
    }
    
    rightPath = secondDir + fileSeparator + imeName;
    
    File f2 = new File(rightPath);
    // The right side gets the same two checks, with cd_CantFind2 and cd_CantRead2.
    if(f2.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind2.text");
      Object[] args = new Object[] { rightPath } ;
                                   
                                   JOptionPane.showMessageDialog(frame,
                                     MessageFormat.format(message, args),
                                     ReBu.grbGet("cd_OpenError.title"),
                                     JOptionPane.ERROR_MESSAGE);
                                   
                                   repaintPanels();
                                   return;
    }
    else {
      
      // File Exists!
      if(f2.canRead() == false) {
        
        String message = ReBu.grbGet("cd_CantRead2.text");
        Object[] args = new Object[] { rightPath } ;
                                     
                                     JOptionPane.showMessageDialog(frame,
                                       MessageFormat.format(message, args),
                                       ReBu.grbGet("cd_OpenError.title"),
                                       JOptionPane.ERROR_MESSAGE);
                                     
                                     repaintPanels();
                                     return;
      }
    }
    
    // if both files are regular, then fork to command line  
    if(f1.isFile() == true && f2.isFile() == true) {
      
      // A merge is forked only when both entries are regular files; a folder on either side falls
      // to the error branches below.
      guii.setForkActive(true);
      
      DalsalioSS forker = new DalsalioSS();
      
      if(leftPath.equals("") == true) {
        leftPath = ".no1" ;
      }
      if(rightPath.equals("") == true) {
        rightPath = ".no2" ;
      }
      
      String modeFlag;
      
      // mode 2 is a plain merge, anything else a semi-sure merge
      if(mode == 2) {
        // Mode 2 gives "-m " and any other value, such as the 3 from suremerge, gives "-s ".
        // Example: mode 2 on "f.txt" with roots "/a" and "/b" gives
        // com.dalsalio.dalsalio.DalsalioCLI -fork -m "/a/f.txt" "/b/f.txt".
        modeFlag = "-m ";
      }
      else {
        modeFlag = "-s ";
      }
      
      // create DalsalioCLI command line
      StringBuffer sb = new StringBuffer("com.dalsalio.dalsalio.DalsalioCLI -fork ");
      
      sb.append(modeFlag);
      sb.append("\"" + leftPath + "\" " );
      sb.append("\"" + rightPath + "\"" );
      
      String commandLine = sb.toString();
      
      // if Mac OS before OS X -- write the command line to a file
      Properties props = new Properties(System.getProperties());
      
      String osName = props.getProperty("os.name");
      if(osName.startsWith("Mac") == true &&
        osName.startsWith("Mac OS X") == false) {
        
        // get file separator
        String fileSep = props.getProperty("file.separator");
        
        // get platform's user home dir
        String userHome = props.getProperty("user.home");
        
        PrintStream out = null;
        
        try {
          FileOutputStream fos = new FileOutputStream(userHome +
            fileSep + "Dalsalio Prefs" + fileSep + 
            "dalsalio.cli");
          out = new PrintStream(fos);
          
          out.println("-fork");
          // The mode flag is written with its trailing space, on its own line between "-fork" and
          // the two paths.
          out.println(modeFlag);
          out.println(leftPath);
          out.println(rightPath);
          out.flush();
          out.close();
        }
        catch(IOException e) {
          System.err.println("dalsalio.cli create failed");
        }
      }
      
      forker.fork(commandLine); // launch command line
      
      // bump the count of running DalsalioSSs
      if(DalsalioSS.getrunningCount() <= 1) {
        // Same rule as in compareFiles: the shared running count is incremented only while
        // getrunningCount returns at most 1.
        DalsalioSS.bumprunningCount();
      }
      
      // Returning here skips the repaint at the end, which only the folder error dialogs need.
      return;
    }
    else if(f1.isFile() == false) {
      
      // The message names the left path when the left entry is not a regular file, and otherwise
      // the right path.
      String message = ReBu.grbGet("cd_CantMergeFolder.text");
      Object[] args = new Object[] { leftPath } ;
                                   
                                   JOptionPane.showMessageDialog(frame,
                                     MessageFormat.format(message, args),
                                     ReBu.grbGet("cd_OpenError.title"),
                                     JOptionPane.ERROR_MESSAGE);
      
    }
    else {
      
      String message = ReBu.grbGet("cd_CantMergeFolder.text");
      Object[] args = new Object[] { rightPath } ;
                                   
                                   JOptionPane.showMessageDialog(frame,
                                     MessageFormat.format(message, args),
                                     ReBu.grbGet("cd_OpenError.title"),
                                     JOptionPane.ERROR_MESSAGE);
    }
    repaintPanels();
    return;
  }
  

  /**
   * One confirmation covers every entry and names only the destination root. After OK, each name
   * is copied as a file or a folder without the per-entry checks of copyEntry, and a failing file
   * shows copyFile's dialog while the loop goes on.
   */
  public final void copyEntries(final String[] copNames, final String treeName) {
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    String message = ReBu.grbGet("cd_MulCopConfirm.text");
    // The destination named in the message is secondDir unless the tree is "Right", in which case
    // it is firstDir.
    String dir = secondDir;
    
    if(treeName.equals("Right") == true) {
      dir = firstDir;
    }
    
    Object[] args = new Object[] { dir } ;
                                 
                                 int answer = JOptionPane.showConfirmDialog(frame,
                                   MessageFormat.format(message, args),
                                   ReBu.grbGet("cd_CopyConfirm.title"),
                                   JOptionPane.OK_CANCEL_OPTION);
    repaintPanels();
    
    if(answer != JOptionPane.OK_OPTION) {
      return;
    }
    
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    // Each name is joined with both roots. With "Left" and name "d", a folder "/a/d" is copied
    // into "/b/d", while a plain file uses copyFile.
    for(int i = 0; i < copNames.length; i++) {
      
      String copName = copNames[i];
      
      String leftPath = "";
      
      String rightPath = "";
      
      leftPath = firstDir + fileSeparator + copName;
      
      rightPath = secondDir + fileSeparator + copName;
      
      if(treeName.equals("Left") == true) {
        File f1 = new File(leftPath);
        if(f1.isDirectory() == false) {
          copyFile(leftPath, rightPath);
        }
        else {
          copyDirectory(f1, new File(rightPath), 1);
        }
      }
      else {
        
        File f2 = new File(rightPath);
        if(f2.isDirectory() == false) {
          copyFile(rightPath, leftPath);
        }
        else {
          copyDirectory(f2, new File(leftPath), 1);
        }
      }
    }
    
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    refreshTree();
    return;
  }
  

  /**
   * One confirmation without arguments covers the whole list, so its text names no paths. Each
   * entry is then deleted without an existence check.
   */
  public final void deleteEntries(final String[] delNames, final String treeName) {
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    String message = ReBu.grbGet("cd_MulDelConfirm.text");
    
    int answer = JOptionPane.showConfirmDialog(frame,
      message,
      ReBu.grbGet("cd_DeleteConfirm.title"),
      JOptionPane.OK_CANCEL_OPTION);
    repaintPanels();
    
    if(answer != JOptionPane.OK_OPTION) {
      return;
    }
    
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    for(int i = 0; i < delNames.length; i++) {
      
      String delName = delNames[i];
      
      String leftPath = "";
      
      String rightPath = "";
      
      leftPath = firstDir + fileSeparator + delName;
      
      rightPath = secondDir + fileSeparator + delName;
      
      // A regular file on the chosen side is removed with File.delete, and a folder with
      // deleteDirectory starting at depth 1.
      if(treeName.equals("Left") == true) {
        File f1 = new File(leftPath);
        if(f1.isDirectory() == false) {
          f1.delete();
        }
        else {
          deleteDirectory(f1, 1);
        }
      }
      else {
        
        File f2 = new File(rightPath);
        if(f2.isDirectory() == false) {
          f2.delete();
        }
        else {
          deleteDirectory(f2, 1);
        }
      }
    }
    // The cursor is restored and the tree refreshed once, after the whole list.
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    refreshTree();
    return;
  }
  
  /**
   * Paints guii and four of its parts synchronously. Callers run it right after a dialog closes,
   * so the uncovered area is redrawn before the following file work occupies this thread.
   */
  private final void repaintPanels() {
    guii.paintImmediately(0, 0, guii.getWidth(), guii.getHeight());
	guii.guiffrak.paintImmediately(0, 0,
	         guii.guiffrak.getWidth(), guii.guiffrak.getHeight());
	guii.guifrrak.paintImmediately(0, 0,
	         guii.guifrrak.getWidth(), guii.guifrrak.getHeight());
	guii.guiftbar.paintImmediately(0, 0,
	         guii.guiftbar.getWidth(), guii.guiftbar.getHeight());
	guii.guiffbar.paintImmediately(0, 0,
	         guii.guiffbar.getWidth(), guii.guiffbar.getHeight());
  }

  private final void refreshTree() {
    // The scroll bar value is saved into tree_Pos before Dir_CompSel_Action runs, so that call
    // sees the position as it was before the refresh.
    guii.tree_Pos =
      guii.fsveScroll_Bar.getValue();
    guii.Dir_CompSel_Action();
  }

  /**
   * Only existence of the chosen side is checked. The input dialog starts with the current
   * relative name, and the answer is joined with the same root.
   */
  public final void renameEntry(final String renName, final String treeName) {
    
    String leftPath = "";
    
    String rightPath = "";
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    leftPath = firstDir + fileSeparator + renName;
    
    File f1 = new File(leftPath);
    
    rightPath = secondDir + fileSeparator + renName;
    
    File f2 = new File(rightPath);
    
    if(treeName.equals("Left") == true && f1.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind1.text");
      Object[] args = new Object[] { leftPath } ;
      
      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      
      repaintPanels();
      return;
    }
    if(treeName.equals("Right") == true && f2.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind2.text");
      Object[] args = new Object[] { rightPath } ;
      
      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      
      repaintPanels();
      return;
    }
    
    // Rename implementation: ask for the new name within the same folder
    if(treeName.equals("Left") == true) {
      
      String message = ReBu.grbGet("cd_RenameTo.text");
      Object[] args = new Object[] { firstDir + fileSeparator } ;
      
      // The prompt shows the root with a separator, and the preset text is the full relative name.
      // Example: root "/a", name "sub/x.txt" edited to "sub/y.txt" renames to "/a/sub/y.txt".
      String newName = (String) JOptionPane.showInputDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_Rename.title"),
        JOptionPane.QUESTION_MESSAGE, null, null, renName);
      repaintPanels();
      
      // A cancelled input dialog returns null and leaves the file untouched.
      if(newName == null) {
        return;
      }
      
      // A false result from renameTo shows cd_CantRename with the old path and the typed name, and
      // returns without refreshing the tree.
      if(f1.renameTo(new File(firstDir + fileSeparator + newName)) == false) {
        
        String failText = ReBu.grbGet("cd_CantRename.text");
        Object[] failArgs = new Object[] { leftPath, newName } ;
        
        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(failText, failArgs),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        
        repaintPanels();
        return;
      }
    }
    else {
      
      // Any tree name other than "Left" renames the right entry relative to secondDir.
      String message = ReBu.grbGet("cd_RenameTo.text");
      Object[] args = new Object[] { secondDir + fileSeparator } ;
      
      String newName = (String) JOptionPane.showInputDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_Rename.title"),
        JOptionPane.QUESTION_MESSAGE, null, null, renName);
      repaintPanels();
      
      if(newName == null) {
        return;
      }
      
      if(f2.renameTo(new File(secondDir + fileSeparator + newName)) == false) {
        
        String failText = ReBu.grbGet("cd_CantRename.text");
        Object[] failArgs = new Object[] { rightPath, newName } ;
        
        JOptionPane.showMessageDialog(frame,
          MessageFormat.format(failText, failArgs),
          ReBu.grbGet("cd_OpenError.title"),
          JOptionPane.ERROR_MESSAGE);
        
        repaintPanels();
        return;
      }
    }
    refreshTree();
    return;
  }

  /**
   * Picks a target with FileChooserDialog, starting in the entry's own folder with the entry
   * preselected, then copies the entry there with copyFile. This method never calls refreshTree.
   */
  public final void saveEntryAs(final String saveName, final String treeName) {
    
    String leftPath = "";
    
    String rightPath = "";
    
    frame = guii.getDalsalioFrame();
    
    fileSeparator = guii.getFileSeparator();
    firstDir = guii.getFirDir();
    secondDir = guii.getSecDir();
    
    leftPath = firstDir + fileSeparator + saveName;
    
    File f1 = new File(leftPath);
    
    rightPath = secondDir + fileSeparator + saveName;
    
    File f2 = new File(rightPath);
    
    if(treeName.equals("Left") == true && f1.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind1.text");
      Object[] args = new Object[] { leftPath } ;
      
      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      
      repaintPanels();
      return;
    }
    if(treeName.equals("Right") == true && f2.exists() == false) {
      
      String message = ReBu.grbGet("cd_CantFind2.text");
      Object[] args = new Object[] { rightPath } ;
      
      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, args),
        ReBu.grbGet("cd_OpenError.title"),
        JOptionPane.ERROR_MESSAGE);
      
      repaintPanels();
      return;
    }
    
    // Save As implementation: choose a target file, then copy to it
    if(treeName.equals("Left") == true) {
      
      FileChooserDialog dialog = new FileChooserDialog();
      dialog.setDialogTitle(ReBu.grbGet("fd_SaveAs.title"));
      // Open mode is turned off before the dialog is shown, so the chooser is set up for choosing
      // a target.
      dialog.setOpenMode(false);
      dialog.setCurrentDirectory(new File(f1.getParent()));
      dialog.setSelectedFile(new File(leftPath));
      
      int result = dialog.showDialog(frame);
      repaintPanels();
      
      // Any result other than 0 counts as cancelled and is reported only in the status field; a
      // missing selected file is reported with sm_SaveAsMiss.
      if(result != 0) {
        guii.jifStatus.setText(ReBu.grbGet("sm_SaveAsCanc"));
        return;
      }
      if(dialog.getSelectedFile() == null) {
        guii.jifStatus.setText(ReBu.grbGet("sm_SaveAsMiss"));
        return;
      }
      
      String dstPath = dialog.getSelectedFile().getPath();
      
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
      String statusText = ReBu.grbGet("sm_SaveAs");
      Object[] statusArgs = new Object[] { leftPath, dstPath } ;
      
      guii.jifStatus.setText(MessageFormat.format(statusText, statusArgs));
      guii.jifStatus.paintImmediately(0, 0,
                                      guii.jifStatus.getWidth(),
                                      guii.jifStatus.getHeight());
      
      // copyFile opens the target with FileOutputStream, so an existing target is overwritten
      // without a further prompt here.
      copyFile(leftPath, dstPath);
      
      guii.jifStatus.setText(ReBu.grbGet("sm_SaveDone"));
      guii.jifStatus.paintImmediately(0, 0,
                                      guii.jifStatus.getWidth(),
                                      guii.jifStatus.getHeight());
      
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else {
      
      FileChooserDialog dialog = new FileChooserDialog();
      dialog.setDialogTitle(ReBu.grbGet("fd_SaveAs.title"));
      dialog.setOpenMode(false);
      // Any tree name other than "Left" saves the right entry, starting the chooser in that
      // entry's parent folder.
      dialog.setCurrentDirectory(new File(f2.getParent()));
      dialog.setSelectedFile(new File(rightPath));
      
      int result = dialog.showDialog(frame);
      repaintPanels();
      
      if(result != 0) {
        guii.jifStatus.setText(ReBu.grbGet("sm_SaveAsCanc"));
        return;
      }
      if(dialog.getSelectedFile() == null) {
        guii.jifStatus.setText(ReBu.grbGet("sm_SaveAsMiss"));
        return;
      }
      
      String dstPath = dialog.getSelectedFile().getPath();
      
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
      String statusText = ReBu.grbGet("sm_SaveAs");
      Object[] statusArgs = new Object[] { rightPath, dstPath } ;
      
      guii.jifStatus.setText(MessageFormat.format(statusText, statusArgs));
      guii.jifStatus.paintImmediately(0, 0,
                                      guii.jifStatus.getWidth(),
                                      guii.jifStatus.getHeight());
      
      // Same copy and status sequence as the left branch, with the right path as the source.
      copyFile(rightPath, dstPath);
      
      guii.jifStatus.setText(ReBu.grbGet("sm_SaveDone"));
      guii.jifStatus.paintImmediately(0, 0,
                                      guii.jifStatus.getWidth(),
                                      guii.jifStatus.getHeight());
      
      frame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    return;
  }
  
} // end public class PopupActionHandler
