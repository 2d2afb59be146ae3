/*
 * Asks the user for one of two kinds of input file, checks that it exists and is readable, reads
 * it line by line into the shared DalsalioComp output buffer with each line tagged by side, and
 * then starts a merge on it. doOpencvs and doOpensav each choose a dialog route from
 * comp.fileSource: a native XFileDialog run from a helper thread, an AWT FileDialog, or a
 * JFileChooser. On success each route ends in its load method, which fills comp.outputBuffer, sets
 * the line-end fields, creates or reuses comp.merger, calls startMerge and queues a merge task on
 * the event thread. Most state lives in comp, which supplies directories, filters and preset paths
 * and receives the chosen file, directory and dialog size. The instance fields are scratch space
 * that every filter-building loop reuses.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileReader;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * Lets the user pick a merge file and loads it into a merge session.
 */

public class DalsalioOpenMerge {

  /**
   * Parent for every dialog and message box opened here, and the component that gets the wait
   * cursor while a file loads.
   */
  private Frame frame;
  /**
   * Shared program state: these methods read their inputs from it and write every result back to
   * it, so callers see the outcome only through comp.
   */
  private DalsalioComp comp;

  /**
   * Created once on first use and kept, so the chooser keeps its own state from one call to the
   * next.
   */
  private JFileChooser fileChooser;
  /**
   * Replaced by a new FileDialog on each AWT-route call.
   */
  private FileDialog fileDialog;
  /**
   * Replaced by a new XFileDialog on each native-route call; it is disposed only once a file has
   * passed both checks.
   */
  private XFileDialog xFileDialog;

  /**
   * Set from the mode argument of doOpencvs or doOpensav; the load methods treat -3 as a request
   * to stop after 321 output lines.
   */
  private int openMode   = 0;

  /**
   * Scratch values for the filter loops; each loop sets them again before it uses them, so no
   * value carries over between calls.
   */
  private int filterCount = 0;
  private int filterIndex = 0;
  private String filterName = null;
  private String extensions = null;

  /**
   * Holds the extensions parsed from one filter string; it is reallocated with 50 slots before
   * every parse, so one filter string can give at most 50 extensions.
   */
  private String[] extensionArray = new String[50];
  /**
   * Cursors for the dot scan: dotIndex is where the current extension starts and nextDotIndex is
   * where the next one starts, or -1 after the last.
   */
  private int dotIndex = 0;
  private int nextDotIndex = 0;
  private int extensionCount = 0;
  private int extensionPos = 0;

  /**
   * Last file that passed the existence and readability checks; the load methods read its length
   * and path.
   */
  private File ccfFile = null;
  private File smfFile = null;

  /**
   * Table of 28 entries filled once by the static block and looked up only by index, as resource
   * keys for ReBu.grbGet, as UIManager keys, as line prefixes and as parts of text.
   */
  private static final String[] strings;

  // Decodes the string table.
  static {
    // One slot for each of the 28 states of the loop below; case 27 writes the last slot and
    // leaves the loop.
    String[] work = new String[28];
    int i = 0;
    String on = "";
    // Each pass transforms the current value of on, stores it at slot i, then resets on and moves
    // i to the next state, so slot k is always written by pass k.
    state0: while (true) {
      char[] achar = on.toCharArray();
      int j = achar.length;
      // Each character is XORed with a key chosen by its position modulo 5, cycling through 40,
      // 41, 13, 46 and 10; for example the character at position 7 uses 7 % 5 = 2, so key 13.
      for (int k = 0; k < j; k++) {
        char c = achar[k];
        int l;
        switch (k % 5) {
        case 0:
          l = 40;
          break;

        case 1:
          l = 41;
          break;

        case 2:
          l = 13;
          break;

        case 3:
          l = 46;
          break;

        default:
          l = 10;
        }
        achar[k] = (char)(c ^ l);
      }

      // Interning makes equal results share a single String instance.
      on = (new String(achar)).intern();
      switch (i) {
      case 0:
        work[0] = on;
        on = "";
        i = 1;
        continue state0;
      case 1:
        work[1] = on;
        on = "";
        i = 2;
        continue state0;
      case 2:
        work[2] = on;
        on = "";
        i = 3;
        continue state0;
      case 3:
        work[3] = on;
        on = "";
        i = 4;
        continue state0;
      case 4:
        work[4] = on;
        on = "";
        i = 5;
        continue state0;
      case 5:
        work[5] = on;
        on = "";
        i = 6;
        continue state0;
      case 6:
        work[6] = on;
        on = "";
        i = 7;
        continue state0;
      case 7:
        work[7] = on;
        on = "";
        i = 8;
        continue state0;
      case 8:
        work[8] = on;
        on = "";
        i = 9;
        continue state0;
      case 9:
        work[9] = on;
        on = "";
        i = 10;
        continue state0;
      case 10:
        work[10] = on;
        on = "";
        i = 11;
        continue state0;
      case 11:
        work[11] = on;
        on = "";
        i = 12;
        continue state0;
      case 12:
        work[12] = on;
        on = "";
        i = 13;
        continue state0;
      case 13:
        work[13] = on;
        on = "";
        i = 14;
        continue state0;
      case 14:
        work[14] = on;
        on = "";
        i = 15;
        continue state0;
      case 15:
        work[15] = on;
        on = "";
        i = 16;
        continue state0;
      case 16:
        work[16] = on;
        on = "";
        i = 17;
        continue state0;
      case 17:
        work[17] = on;
        on = "";
        i = 18;
        continue state0;
      case 18:
        work[18] = on;
        on = "";
        i = 19;
        continue state0;
      case 19:
        work[19] = on;
        on = "";
        i = 20;
        continue state0;
      case 20:
        work[20] = on;
        on = "";
        i = 21;
        continue state0;
      case 21:
        work[21] = on;
        on = "";
        i = 22;
        continue state0;
      case 22:
        work[22] = on;
        on = "";
        i = 23;
        continue state0;
      case 23:
        work[23] = on;
        on = "";
        i = 24;
        continue state0;
      case 24:
        work[24] = on;
        on = "";
        i = 25;
        continue state0;
      case 25:
        work[25] = on;
        on = "";
        i = 26;
        continue state0;
      case 26:
        work[26] = on;
        on = "";
        i = 27;
        continue state0;
      case 27:
        work[27] = on;
        break state0;
      }
    }

    // The table becomes visible only after all 28 slots are filled.
    strings = work;
  }
  
  
  /**
   * Only stores the frame and the shared state; no dialog is built until an open method needs one.
   */
  public DalsalioOpenMerge(Frame pFrame, DalsalioComp pComp) {

	  frame = pFrame;
	  comp = pComp;

	  fileChooser = null;
	  fileDialog = null;
	  xFileDialog = null;

  } //---------------------------end of Constructor

  /**
   * Picks the first kind of file through one of three dialog routes and, once a file is validated,
   * loads it and starts the merge. A cancel, an empty choice, a missing file or an unreadable file
   * ends the call with a status text or an error box, and comp keeps its previous file.
   */
  public void doOpencvs(int mode) {
  
    // Read again on each call; when set, several branches below take a different path, and the AWT
    // route goes on into the Swing chooser.
    boolean ccdebug = ReBu.controlFlag;
  
    // Repaints at once, before a modal dialog takes over the event thread.
    comp.RePaint_Immed();
  
    openMode = mode;

    // Native route: selection and loading happen on OpenXFileThread, and this method returns at
    // once without waiting for it.
    if(comp.fileSource.startsWith(strings[24]) && comp.XFILEOn) {

      OpenXFileThread threadOpen = new OpenXFileThread(this);

      threadOpen.start();

      return;
    }
    else if(comp.fileSource.startsWith(strings[22]) ||
            comp.fileSource.startsWith(strings[25])) {

      // Placement reference for the dialog; the owner window is preferred, then the owner dialog,
      // and with neither the platform places the dialog.
      Rectangle bounds = null;
      if (comp.ownerWindow != null) {
        bounds = comp.ownerWindow.getBounds();
      }
      else if (comp.ownerDialog != null) {
        bounds = comp.ownerDialog.getBounds();
      }

      fileDialog = new FileDialog(frame);

      if (comp.guiLocale != null) {

        fileDialog.setLocale(comp.guiLocale);
      }

      // Clears any filter from an earlier call; a new one is set below only when a specific filter
      // is selected.
      fileDialog.setFilenameFilter(null);

      fileDialog.setMode(FileDialog.LOAD);

      comp.lastDialogFile = null;

      // Titles and status texts come from ReBu.grbGet with keys from the table, so their wording
      // depends on the loaded resources.
      fileDialog.setTitle(ReBu.grbGet(strings[19]));

      // Starting directory: the last directory used for this kind of file if there is one,
      // otherwise the default directory, otherwise whatever the dialog picks.
      if (comp.ccfDirectory == null) {

        if (comp.defaultDirectory != null) {

          fileDialog.setDirectory(comp.defaultDirectory.getPath());

          if (ccdebug) {

            fileDialog.setDirectory(comp.ccfDirectory.getPath());
          }
        }
      }
      else {
        fileDialog.setDirectory(comp.ccfDirectory.getPath());
      }

      extensions = null;

      // Index 0 of the filter lists means all files, so a filename filter is built only for a
      // nonzero selection.
      if (comp.selectedFilterIndex != 0 || ccdebug) {

        filterIndex = comp.selectedFilterIndex;

        filterName = (String) comp.filterNames.elementAt(filterIndex);
        extensions = (String) comp.filterExtensions.elementAt(filterIndex);

        extensionArray = new String[50];
        dotIndex = 0;
        nextDotIndex = 0;
        extensionCount = 0;

        extensionCount = 0;
        // Splits the filter string at each dot. For ".txt;.log" the first pass finds dots at 0 and
        // 5 and takes substring(0, 4) = ".txt"; the second finds the dot at 5 and no later dot, so
        // it takes ".log" and the loop ends once nextDotIndex is -1.
        while (nextDotIndex >= 0 ) {
  
          dotIndex = extensions.indexOf('.', nextDotIndex);
          nextDotIndex = extensions.indexOf('.', dotIndex + 1);
  
          if (nextDotIndex > 0) {
  
            // The end index is one before the next dot, so the character just before each later
            // extension, a separator in the example above, is left out.
            extensionArray[extensionCount] =
                              extensions.substring(dotIndex, nextDotIndex - 1);
  
            if (ccdebug) {
  
              extensionArray[extensionCount] = extensions.substring(dotIndex);
            }
          }
          else  {
            // The last extension runs to the end of the string.
            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
  
          extensionCount++;

          if (ccdebug) break;
        }

        // The filter gets both the count and the array, because slots past extensionCount are
        // still null.
        OpenFilenameFilter aFilter =
        new OpenFilenameFilter(this, extensionCount, extensionArray);

        fileDialog.setFilenameFilter(aFilter);
      }

      // Name to preselect, in rising priority: fir_fileName, then the name part of fir_pathName,
      // then the name of the last ccf file.
      String temp = comp.fir_fileName;

      if (comp.fir_pathName != null) {

        temp = (new File(comp.fir_pathName)).getName();
      }

      if (comp.ccfFile != null) {

        temp = comp.ccfFile.getName();
      }

      if (temp != null) {
    
        fileDialog.setFile(temp);
      }

      // When isaoCVS is set and ccf_pathName is already filled, no dialog is shown and the preset
      // path is loaded as it is.
      if (!comp.isaoCVS || comp.ccf_pathName == null ||
          ccdebug) {

        if (bounds != null) {

          Point p = new Point();

          // Puts the dialog 40 pixels right of and 80 pixels below the owner's top-left corner.
          p.setLocation((bounds.x + 40), bounds.y + 80);

          fileDialog.setLocation(p);
        }

        fileDialog.toFront();
        fileDialog.setAlwaysOnTop(true);
        // FileDialog is modal, so show blocks until the user closes the dialog.
        fileDialog.show();

        // Kept in comp so that a later JFileChooser opens at the same size.
        comp.dialogSize = fileDialog.getSize();

        String directoryString = fileDialog.getDirectory();
        String fileString = fileDialog.getFile();

        // The directory and file name were read first, so nothing that follows needs the dialog
        // window.
        fileDialog.dispose();

        // A null part means the dialog was cancelled, and an empty part means nothing usable was
        // picked; each case sets its own status text and leaves comp unchanged.
        if (directoryString == null || fileString == null) {

          comp.statusLabel.setText(ReBu.grbGet(strings[20]));

          return;
        }
        else if (directoryString.length() == 0 || fileString.length() == 0) {

          comp.statusLabel.setText(ReBu.grbGet(strings[17]));

          return;
        }

        // Directory and name are joined directly with no separator added.
        comp.ccf_pathName = directoryString + fileString;
      }

      // Existence is checked before readability, so a missing file gets the not-found message, and
      // each message fills in the path through MessageFormat.
      ccfFile = new File(comp.ccf_pathName);
      if (!ccfFile.exists()) {

        String message = ReBu.grbGet(strings[21]);
        Object[] arguments = { comp.ccf_pathName };

        JOptionPane.showMessageDialog(frame,
               MessageFormat.format(message, arguments),
               ReBu.grbGet(strings[13]),
               JOptionPane.ERROR_MESSAGE);

        return;
      }

      if (!ccfFile.canRead()) {

        String message =ReBu.grbGet(strings[18]);
        Object[] arguments = { comp.ccf_pathName };

        JOptionPane.showMessageDialog(frame,
               MessageFormat.format(message, arguments),
               ReBu.grbGet(strings[13]),
               JOptionPane.ERROR_MESSAGE);

        return;
      }

      // Only a file that passed both checks gets this far, so comp never records an invalid
      // choice.
      comp.ccf_fileName = ccfFile.getName();

      String directoryPart = fileDialog.getDirectory();

      File directoryFile = new File(directoryPart);

      comp.ccfDirectory = directoryFile;
      comp.lastDirectory = directoryFile;

      // Clearing the fir fields makes the next preselection fall back to this file's name.
      comp.fir_pathName = null;
      comp.fir_fileName = null;
      comp.ccfFile = ccfFile;

      // Outside the control-flag mode the AWT route ends here; with the flag set it goes on into
      // the Swing chooser code below.
      if (!ccdebug) {

        loadCcfAndMerge();

        return;
      }
    }
  
    if(fileChooser == null) {
      fileChooser = new JFileChooser();
    }

    // updateUI rebuilds the chooser's parts so that the new locale reaches its labels.
    if (comp.guiLocale != null) {

      fileChooser.setLocale(comp.guiLocale);

      fileChooser.updateUI();
    }

    comp.lastDialogFile = null;

    fileChooser.setDialogTitle(ReBu.grbGet(strings[19]));

    fileChooser.setMultiSelectionEnabled(false);

    // When the match font differs by name from DalsalioComp.DF_match, it is put under two
    // UIManager keys and the chooser is rebuilt with it; both keys are set back to comp.savedFont
    // and comp.savedFontAlt once the dialog is done or skipped.
    if( !comp.dalsalioMatchfont.getName().equals(
          DalsalioComp.DF_match.getName())) {

      UIManager.put(strings[27],
                    comp.dalsalioMatchfont);

      UIManager.put(strings[26],
                    comp.dalsalioMatchfont);

      fileChooser.updateUI();
    }

    // Reuses the size recorded from an earlier dialog, but only when its width is positive.
    if (comp.dialogSize != null && comp.dialogSize.width > 0) {

      fileChooser.setPreferredSize(comp.dialogSize);
    }

    if (comp.ccfDirectory == null) {

      if (comp.defaultDirectory != null) {

        fileChooser.setCurrentDirectory(comp.defaultDirectory);

        if (ccdebug) {

          fileChooser.setCurrentDirectory(comp.ccfDirectory);
        }
      }
    }
    else {
      fileChooser.setCurrentDirectory(comp.ccfDirectory);
    }

    // Drops the filters of the previous call before the list is rebuilt; index 0 is left out
    // because the chooser's own accept-all filter stands for it.
    fileChooser.resetChoosableFileFilters();

    filterCount = comp.filterNames.size();
    for (filterIndex = 1; filterIndex < filterCount; filterIndex++) {

      // The selected filter is skipped here because it is built separately below and made the
      // current filter.
      if(filterIndex == comp.selectedFilterIndex && !ccdebug) continue;

      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          extensionArray[extensionCount] =
                            extensions.substring(dotIndex, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex);
        }

        extensionCount++;

        if (ccdebug) break;
      }

      // ExtFileFilter takes extensions without their leading dot, hence the substring(1) calls.
      ExtFileFilter aFilter = new ExtFileFilter(comp);

      for (extensionPos = 0;  extensionPos < extensionCount; extensionPos++) {
    
        String subStr = extensionArray[extensionPos].substring(1);

        if (subStr != null) {

          aFilter.addExtension(extensionArray[extensionPos].substring(1));
        }

        if (ccdebug) break;
      }

      if (extensions != null) {

        // The description joins the filter name, a table entry and the raw extension string.
        aFilter.setDescription(filterName + strings[23] +
                               extensions + "");

        fileChooser.addChoosableFileFilter(aFilter);
      }

      if (ccdebug) break;
    }

    // With nothing selected, the accept-all filter becomes current.
    if (comp.selectedFilterIndex == 0) {

      fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
    }

    // The selected filter is rebuilt from the same parse and becomes the current filter, so the
    // chooser opens on it.
    if (comp.selectedFilterIndex != 0 || ccdebug) {

      filterIndex = comp.selectedFilterIndex;

      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          extensionArray[extensionCount] =
                            extensions.substring(dotIndex, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex);
        }

        extensionCount++;

        if (ccdebug) break;
      }

      ExtFileFilter bFilter = new ExtFileFilter(comp);

      for (extensionPos = 0;  extensionPos < extensionCount; extensionPos++) {

        bFilter.addExtension(extensionArray[extensionPos].substring(1));

        if (ccdebug) break;
      }

      bFilter.setDescription(filterName + strings[23] +
                             extensions + "");

      fileChooser.setFileFilter(bFilter);
    }

    // Same preselection order as the AWT route: fir_fileName, then fir_pathName's name, then the
    // last ccf file.
    String temp = comp.fir_fileName;

    if (comp.fir_pathName != null) {

      temp = (new File(comp.fir_pathName)).getName();
    }

    if (comp.ccfFile != null) {

      temp = comp.ccfFile.getName();
    }

    if (temp != null) {

      File file = null;
      file = new File(temp);

      fileChooser.setSelectedFile(file);
    }

    // With a preset path no dialog opens, so the swapped fonts are put back here at once.
    if (comp.isaoCVS && comp.ccf_pathName != null) {

      String temp2 = comp.dalsalioMatchfont.getName();

      if (!temp2.equals(DalsalioComp.DF_match.getName())) {

        UIManager.put(strings[27],comp.savedFont);

        UIManager.put(strings[26],comp.savedFontAlt);
      }
    }

    if (!comp.isaoCVS || comp.ccf_pathName == null ||
        ccdebug) {

      // Blocks until the user closes the chooser; the fonts are put back right after it returns,
      // whatever the result.
      int returnVal = fileChooser.showOpenDialog(frame);

      String temp2 = comp.dalsalioMatchfont.getName();

      if (!temp2.equals(DalsalioComp.DF_match.getName())) {

        UIManager.put(strings[27],comp.savedFont);

        UIManager.put(strings[26],comp.savedFontAlt);
      }

      // Anything but approval, such as cancel, is reported as a cancel and leaves comp unchanged.
      if (returnVal != JFileChooser.APPROVE_OPTION) {

        comp.statusLabel.setText(ReBu.grbGet(strings[20]));

        return;
      }

      if (fileChooser.getSelectedFile() == null) {

        comp.statusLabel.setText(ReBu.grbGet(strings[17]));

        return;
      }

      // In this route the chooser supplies the full path, so no joining is needed.
      comp.ccf_pathName = fileChooser.getSelectedFile().getPath();
    }

    // Same existence and readability checks as in the AWT route, with the same messages.
    ccfFile = new File(comp.ccf_pathName);

    if (!ccfFile.exists()) {

      String message = ReBu.grbGet(strings[21]);
      Object[] arguments = { comp.ccf_pathName };

      JOptionPane.showMessageDialog(frame,
             MessageFormat.format(message, arguments),
             ReBu.grbGet(strings[13]),
             JOptionPane.ERROR_MESSAGE);

      return;
    }

    if (!ccfFile.canRead()) {

      String message =ReBu.grbGet(strings[18]);
      Object[] arguments = { comp.ccf_pathName };

      JOptionPane.showMessageDialog(frame,
             MessageFormat.format(message, arguments),
             ReBu.grbGet(strings[13]),
             JOptionPane.ERROR_MESSAGE);

      return;
    }

    comp.ccf_fileName = ccfFile.getName();

    // The chooser's current directory becomes both the ccf directory and the last directory.
    comp.ccfDirectory = fileChooser.getCurrentDirectory();
    comp.lastDirectory = fileChooser.getCurrentDirectory();

    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.ccfFile = ccfFile;

    // The size is saved only when the chooser was actually shown.
    if (!comp.isaoCVS || comp.ccf_pathName == null ||
        ccdebug) {

      comp.dialogSize =  fileChooser.getSize();
    }

    loadCcfAndMerge();

  } //--------------------end of doOpencvs()

  /**
   * Native counterpart of the dialog routes in doOpencvs: it builds XFileDialog filters, reads the
   * choice, validates it and records it in comp. Returns 0 once comp holds a validated ccf file,
   * or -1 after a cancel, an empty choice or a failed check.
   */
  private int selectCcfFileNative() {

    boolean ccdebug = ReBu.controlFlag;

    XFileDialog.setTraceLevel(0);

    xFileDialog = new XFileDialog(frame);

    comp.lastDialogFile = null;

    xFileDialog.setTitle(ReBu.grbGet(strings[19]));

    if (comp.ccfDirectory == null) {

      if (comp.defaultDirectory != null) {

        xFileDialog.setDirectory(comp.defaultDirectory.getPath());

        if (ccdebug) {

          xFileDialog.setDirectory(comp.ccfDirectory.getPath());
        }
      }
    }
    else {
      xFileDialog.setDirectory(comp.ccfDirectory.getPath());
    }

    extensions = null;
  
    // A selected filter is added before all the others, so the native dialog lists it first.
    if (comp.selectedFilterIndex != 0) {

      filterIndex = comp.selectedFilterIndex;
  
      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      ArrayList<String> extensionList = new ArrayList<>();

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          // Unlike the Swing routes, the start is dotIndex + 1, so ".txt;.log" gives "txt" and
          // "log" without dots, which is the form ExtensionsFilter takes here.
          extensionArray[extensionCount] =
                            extensions.substring(dotIndex+1, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] =
                             extensions.substring(dotIndex+1);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex+1);
        }
  
        extensionList.add(extensionArray[extensionCount]);
        extensionCount++;

        if (ccdebug) break;
      }

      ExtensionsFilter temp =
                       new ExtensionsFilter(filterName, extensionList);

      xFileDialog.addFilters( new ExtensionsFilter [] { temp } );
    }

    filterCount = comp.filterNames.size();
    // Unlike the Swing loop this one starts at 0, so the all-files entry is included too, with its
    // extensions and name taken from table entries 16 and 14.
    for (filterIndex = 0; filterIndex < filterCount; filterIndex++) {

      // the selected filter was already added first
      if(comp.selectedFilterIndex == 0 ||
         comp.selectedFilterIndex != filterIndex) {

        extensions = null;

        filterName = (String) comp.filterNames.elementAt(filterIndex);
        extensions = (String) comp.filterExtensions.elementAt(filterIndex);

        if (filterIndex == 0) {

          extensions = strings[16];
        }

        if (filterIndex == 0) {

          filterName = strings[14];
        }

        extensionArray = new String[50];
        dotIndex = 0;
        nextDotIndex = 0;
        extensionCount = 0;

        ArrayList<String> extensionList = new ArrayList<>();

        extensionCount = 0;
        while (nextDotIndex >= 0 ) {

          dotIndex = extensions.indexOf('.', nextDotIndex);
          nextDotIndex = extensions.indexOf('.', dotIndex + 1);

          if (nextDotIndex > 0) {

            extensionArray[extensionCount] =
                              extensions.substring(dotIndex+1, nextDotIndex - 1);

            if (ccdebug) {

              extensionArray[extensionCount] =
                               extensions.substring(dotIndex+1);
            }
          }
          else  {
            extensionArray[extensionCount] = extensions.substring(dotIndex+1);
          }
    
          extensionList.add(extensionArray[extensionCount]);
          extensionCount++;

          if (ccdebug) break;
        }

        ExtensionsFilter temp =
                         new ExtensionsFilter(filterName, extensionList);

        xFileDialog.addFilters( new ExtensionsFilter [] { temp } );
      }

      if (ccdebug) break;
    }

    // Same preselection order as the other routes.
    String temp = comp.fir_fileName;

    if (comp.fir_pathName != null) {

      temp = (new File(comp.fir_pathName)).getName();
    }

    if (comp.ccfFile != null) {

      temp = comp.ccfFile.getName();
    }

    if (temp != null) {
    
      xFileDialog.setFile(temp);
    }

    // getFile and getDirectory supply the user's choice, and a null from either is treated as a
    // cancel.
    if (!comp.isaoCVS || comp.ccf_pathName == null ||
        ccdebug) {

      temp = xFileDialog.getFile();

      String directoryPart = xFileDialog.getDirectory();

      if (directoryPart == null || temp == null) {

        comp.statusLabel.setText(ReBu.grbGet(strings[20]));

        return -1;
      }
  
      if (directoryPart.length() == 0 || temp.length() == 0) {

        comp.statusLabel.setText(ReBu.grbGet(strings[17]));

        return -1;
      }

      // Joined directly, as in the AWT route.
      comp.ccf_pathName = directoryPart + temp;
    }

    ccfFile = new File(comp.ccf_pathName);
  
    if (!ccfFile.exists()) {

      String message = ReBu.grbGet(strings[21]);
      Object[] arguments = { comp.ccf_pathName };
  
      JOptionPane.showMessageDialog(frame,
         MessageFormat.format(message, arguments),
         ReBu.grbGet(strings[13]),
         JOptionPane.ERROR_MESSAGE);

      return -1;
    }
  
    if (!ccfFile.canRead()) {

      String message = ReBu.grbGet(strings[18]);
      Object[] arguments = { comp.ccf_pathName };
  
      JOptionPane.showMessageDialog(frame,
         MessageFormat.format(message, arguments),
         ReBu.grbGet(strings[13]),
         JOptionPane.ERROR_MESSAGE);

      return -1;
    }

    comp.ccf_fileName = ccfFile.getName();

    String directoryPart = xFileDialog.getDirectory();

    // Disposed only on this success path.
    xFileDialog.dispose();

    File directoryFile = new File(directoryPart);

    comp.ccfDirectory = directoryFile;
    comp.lastDirectory = directoryFile;

    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.ccfFile = ccfFile;

    return 0;

  } //--------------------end of selectCcfFileNative()

  /**
   * Reads the chosen ccf file into comp.outputBuffer, with one line per input line that is not a
   * marker, each prefixed by a side character and, optionally, by two line-number columns. It then
   * sets the line-end fields, switches the display to merging, starts comp.merger and queues
   * CcfMergeTask.
   */
  private void loadCcfAndMerge() {

    boolean ccdebug = ReBu.controlFlag;

    // The previous session's state is reset first, so the header and buffer values set below are
    // not overwritten.
    comp.resetState();

    // Both headers start as the file path and are replaced when marker lines give their own text.
    comp.leftHeader = comp.ccf_pathName;
    comp.rightHeader = comp.ccf_pathName;
  
    comp.outputBuffer = new StringBuffer();
    comp.outputLength = 0;
  
    BufferedReader cvfPipe = null;
  
    try {
      // With no encoding in thissav_Encoding the default reader is used; otherwise the stream is
      // decoded with that encoding.
      if(comp.thissav_Encoding == null) {

        cvfPipe = new BufferedReader(
          new FileReader(comp.ccf_pathName) );
      }
      else {

        FileInputStream aFileIn =
        new FileInputStream(comp.ccf_pathName);

        cvfPipe = new BufferedReader(
        new InputStreamReader(aFileIn, comp.thissav_Encoding) );
      }
    }
    catch (IOException e) {
  
      System.err.println(
              strings[2] + comp.ccf_pathName);

      System.err.println(strings[1] + e);
  
      // An open failure prints the path and the exception, then ends the whole process with status
      // 1.
      System.exit(1);
    }

    int width = comp.statusLabel.getWidth();
    int height = comp.statusLabel.getHeight();

    comp.statusLabel.setText(ReBu.grbGet(strings[4]));
    // Painted at once, because the read below runs on the calling thread and would otherwise delay
    // the status text.
    comp.statusLabel.paintImmediately(0, 0, width, height);

    frame.setCursor(comp.waitCursor);

    int stopper = 0;
    boolean concat = true;

    // Mode -3 limits the output to 321 lines; in every other mode the whole file is read.
    if(openMode == -3) {

      concat = false;
      if (ccdebug) {
        concat = true;
      }
    }

    // The column width is the number of decimal digits in the file's byte length. For 12345 bytes,
    // tenth starts at 1234 and is divided four times before it reaches 0, giving 4; the increment
    // below makes it 5. Files under 100 bytes get a width of 2.
    long bigNumber = ccfFile.length();
    long tenth = bigNumber / 10L;
    int digitCount = 0;

    while (tenth > 0L) {

      tenth = tenth / 10L;
      digitCount++;

      if (ccdebug) break;
    }

    if (digitCount < 1) digitCount = 1;

    // width of each line-number column
    digitCount++;

    // Padding is cut from the front of this table entry, so the entry must be at least digitCount
    // characters long, or substring throws.
    String thisProp =
      strings[7];

    // Side state: ' ' for common lines, '<' for left-only lines and '>' for right-only lines. Its
    // character value also becomes the first character of each output line.
    int whichSide = ' ';

    int leftCount = 0;
    int rightCount = 0;

    String nuline;
    try {
      while((nuline = cvfPipe.readLine( )) != null) {

        if (!concat && stopper >= 321 && !ccdebug) break;

        // Marker lines move the state from ' ' to '<' to '>' and back to ' '. The continue drops
        // each marker from the output and keeps it from being tested by the later checks in the
        // same pass, now that whichSide has changed.
        if (whichSide == ' ')
        if(nuline.startsWith( strings[3]  )) {

          whichSide = '<';

          // Drops the first eight characters of the marker line; a marker shorter than eight
          // characters would throw here.
          comp.leftHeader = nuline.substring(8);

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == '>')
        if(nuline.startsWith( strings[0]  )) {

          whichSide = ' ';

          comp.rightHeader = nuline.substring(8);

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == '<')
        if(nuline.startsWith( strings[6]  )) {

          whichSide = '>';

          if (!ccdebug) {

            continue;
          }
        }

        // A common line advances both counters and prints both numbers; a one-sided line advances
        // only its own counter and fills the other column with digitCount padding characters, so
        // the columns stay aligned.
        if(comp.show_Lino) {

          if (whichSide == ' ') {

            leftCount++;
            rightCount++;

            String leftNo = String.valueOf(leftCount);
            String rightNo = String.valueOf(rightCount);

            // Right-aligns the number: for leftCount 7 and digitCount 5, substring(1, 5) gives
            // four padding characters followed by "7".
            comp.outputBuffer.append( thisProp.substring(leftNo.length(),
                                                       digitCount) + leftNo);

            comp.outputBuffer.append( thisProp.substring(rightNo.length(),
                                                       digitCount) + rightNo);
          }

          if (whichSide == '<') {

            leftCount++;

            String leftNo = String.valueOf(leftCount);

            comp.outputBuffer.append( thisProp.substring(leftNo.length(),
                                                       digitCount) + leftNo);

            comp.outputBuffer.append( thisProp.substring(0,
                                                       digitCount) );
          }

          if (whichSide == '>') {

            rightCount++;

            String rightNo = String.valueOf(rightCount);

            comp.outputBuffer.append( thisProp.substring(0,
                                                       digitCount) );

            comp.outputBuffer.append( thisProp.substring(rightNo.length(),
                                                       digitCount) + rightNo);
          }
        }

        // Every stored line ends in '\n', whatever line ends the file itself uses.
        comp.outputBuffer.append( (char) whichSide );
        comp.outputBuffer.append( nuline );
        comp.outputBuffer.append( '\n' );

        stopper++;

        if (ccdebug) break;
      }
    }
    catch (IOException e) {
  
      System.err.println(
              strings[5] + comp.ccf_pathName);

      System.err.println(strings[1] + e);
  
      // A read failure ends the process with status 2 and keeps none of the partial buffer.
      System.exit(2);
    }

    comp.outputLength = comp.outputBuffer.length();

    // The new Properties has the current system properties as its defaults, so only the entry put
    // here changes once it is installed as the system properties.
    Properties Sys_Props = new Properties(System.getProperties());

    Sys_Props.put(strings[8], comp.EOL_options);

    System.setProperties(Sys_Props);

    // Reads the value back from the installed properties; getProperty returns it only if
    // EOL_options is a String.
    comp.eolString = Sys_Props.getProperty(strings[8]);
  
    comp.eolLength = comp.eolString.length();

    // A one-character line end is kept as that character. For a two-character one, eolChar takes
    // the second character and eolString becomes "\n".
    if(comp.eolLength == 1) {

      comp.eolChar = comp.eolString.charAt(0);

      if(comp.eolChar == '\n') {
        comp.eolString = "\n";
      }
  
      if(comp.eolChar == '\r') {
        comp.eolString = "\r";
      }
    }
  
    if(comp.eolLength == 2) {
  
      comp.eolChar = comp.eolString.charAt(1);
  
      comp.eolString = "\n";
    }

    // The merge button name is the result file name when one is set, otherwise the path of the ccf
    // file.
    if (comp.res_fileName == null) {

      comp.mrg_buttName = ccfFile.getPath();

      if (ccdebug) {
        comp.mrg_buttName = comp.res_fileName;
      }
    }
    else comp.mrg_buttName = comp.res_fileName;

    comp.RePaint_Immed();

    comp.compare_Dirs = false;

    // The buffer must be complete before the display is set up and the merge started, since both
    // work from comp's fields.
    comp.setupDisplay(true, false, true);

    comp.merging = true;
    comp.merge_Way = 2;
    
    // The merger is created on first use and then reused for later merges.
    if (comp.merger == null) {
      comp.merger = new DalsalioMerge(comp);
    }

    comp.merger.startMerge(
      comp.goodKey, comp.serial_No);

    // Editing and navigation buttons stay disabled while the merge is set up; nothing in this
    // class enables them again.
    comp.undoButton.setEnabled(false);
    comp.redoButton.setEnabled(false);
    comp.copyButton.setEnabled(false);
    comp.pasteButton.setEnabled(false);
    comp.findButton.setEnabled(false);
    comp.nextButton.setEnabled(false);
    comp.prevButton.setEnabled(false);
    comp.closeButton.setEnabled(false);

    String temp = ccfFile.getPath();

    comp.state = 11;

    // CcfMergeTask runs on the event thread after the current event finishes, and gets the file
    // path together with this object.
    SwingUtilities.invokeLater(new CcfMergeTask(this, temp));

  } //--------------------end of loadCcfAndMerge()

  /**
   * Counterpart of doOpencvs for the second kind of file: it uses smfDirectory, smfFile,
   * smf_pathName and isaoSMF, and its own title, status and error keys, and ends in
   * loadSmfAndMerge. Its structure and its cancel and failure handling match doOpencvs step for
   * step.
   */
  public void doOpensav(int mode) {
  
    boolean ccdebug = ReBu.controlFlag;
  
    comp.RePaint_Immed();
  
    openMode = mode;

    // Native route: SaveXFileThread takes over and this method returns at once.
    if(comp.fileSource.startsWith( strings[24] ) && comp.XFILEOn) {

      SaveXFileThread threadSave = new SaveXFileThread(this);

      threadSave.start( );

      return;
    }
    else if(comp.fileSource.startsWith( strings[22] ) ||
            comp.fileSource.startsWith( strings[25] )) {

      // Owner bounds are used only to offset the dialog, as in doOpencvs.
      Rectangle bounds = null;

      if (comp.ownerWindow != null) {

        bounds = comp.ownerWindow.getBounds();
      }
      else if (comp.ownerDialog != null) {

        bounds = comp.ownerDialog.getBounds();
      }

      fileDialog = new FileDialog(frame);

      if (comp.guiLocale != null) {

        fileDialog.setLocale(comp.guiLocale);
      }

      fileDialog.setFilenameFilter(null);

      // The dialog is put in load mode, so it opens an existing file.
      fileDialog.setMode(FileDialog.LOAD);

      comp.lastDialogFile = null;

      fileDialog.setTitle(ReBu.grbGet(strings[9]));

      // Starting directory: the last directory used for this kind of file, otherwise the default
      // directory.
      if (comp.smfDirectory == null) {

        if (comp.defaultDirectory != null) {

          fileDialog.setDirectory(comp.defaultDirectory.getPath());

          if (ccdebug) {

            fileDialog.setDirectory(comp.smfDirectory.getPath());
          }
        }
      }
      else {

        fileDialog.setDirectory(comp.smfDirectory.getPath());
      }

      extensions = null;

      // A filename filter is built only for a nonzero filter index, using the same dot scan as
      // doOpencvs.
      if (comp.selectedFilterIndex != 0 || ccdebug) {

        filterIndex = comp.selectedFilterIndex;

        filterName = (String) comp.filterNames.elementAt(filterIndex);
        extensions = (String) comp.filterExtensions.elementAt(filterIndex);

        extensionArray = new String[50];
        dotIndex = 0;
        nextDotIndex = 0;
        extensionCount = 0;

        extensionCount = 0;
        // Same split as in doOpencvs: ".txt;.log" becomes ".txt" and ".log".
        while (nextDotIndex >= 0 ) {
  
          dotIndex = extensions.indexOf('.', nextDotIndex);
          nextDotIndex = extensions.indexOf('.', dotIndex + 1);
  
          if (nextDotIndex > 0) {
  
            extensionArray[extensionCount] =
                              extensions.substring(dotIndex, nextDotIndex - 1);
  
            if (ccdebug) {
  
              extensionArray[extensionCount] = extensions.substring(dotIndex);
            }
          }
          else  {
        
            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
  
          extensionCount++;

          if (ccdebug) break;
        }

        SaveFilenameFilter aFilter =
        new SaveFilenameFilter(this, extensionCount, extensionArray);

        fileDialog.setFilenameFilter(aFilter);

      }

      // Preselection order: fir_fileName, then fir_pathName's name, then the last smf file.
      String temp = comp.fir_fileName;

      if (comp.fir_pathName != null) {

        temp = (new File(comp.fir_pathName)).getName();
      }

      if (comp.smfFile != null) {

        temp = comp.smfFile.getName();
      }

      if (temp != null) {
    
        fileDialog.setFile(temp);
      }

      // When isaoSMF is set and smf_pathName is already filled, the preset path is used and no
      // dialog is shown.
      if (!comp.isaoSMF || comp.smf_pathName == null ||
          ccdebug) {

        if (bounds != null) {

          Point p = new Point();

          p.setLocation((bounds.x + 40), bounds.y + 80);

          fileDialog.setLocation(p);
        }

        fileDialog.toFront();
        fileDialog.setAlwaysOnTop(true);
        fileDialog.show();

        comp.dialogSize =  fileDialog.getSize();

        String directoryString = fileDialog.getDirectory();
        String fileString = fileDialog.getFile();

        fileDialog.dispose();

        // A null part means cancel and an empty part means no usable choice; each case has its own
        // status key.
        if (directoryString == null || fileString == null) {

          comp.statusLabel.setText(ReBu.grbGet(strings[11]));

          return;
        }
        else if (directoryString.length() == 0 || fileString.length() == 0) {

          comp.statusLabel.setText(ReBu.grbGet(strings[12]));

          return;
        }

        comp.smf_pathName = directoryString + fileString;
      }

      // Validated in the same order as the ccf file, with the smf messages.
      smfFile = new File(comp.smf_pathName);
      if (!smfFile.exists()) {

        String message = ReBu.grbGet(strings[15]);
        Object[] arguments = { comp.smf_pathName };

        JOptionPane.showMessageDialog(frame,
       MessageFormat.format(message, arguments),
       ReBu.grbGet(strings[13]),
               JOptionPane.ERROR_MESSAGE);

        return;
      }

      if (!smfFile.canRead()) {

        String message =ReBu.grbGet(strings[10]);
        Object[] arguments = { comp.smf_pathName };

        JOptionPane.showMessageDialog(frame,
       MessageFormat.format(message, arguments),
       ReBu.grbGet(strings[13]),
               JOptionPane.ERROR_MESSAGE);

        return;
      }

      comp.smf_fileName = smfFile.getName();

      String directoryPart = fileDialog.getDirectory();

      File directoryFile = new File(directoryPart);

      comp.smfDirectory = directoryFile;
      comp.lastDirectory = directoryFile;

      // Clearing the fir fields lets the next preselection fall back to this file.
      comp.fir_pathName = null;
      comp.fir_fileName = null;
      comp.smfFile = smfFile;

      // Outside the control-flag mode the AWT route ends here.
      if (!ccdebug) {

        loadSmfAndMerge();

        return;
      }
    }
  
    // The same chooser object is shared with doOpencvs.
    if(fileChooser == null) {
      fileChooser = new JFileChooser();
    }

    if (comp.guiLocale != null) {

      fileChooser.setLocale(comp.guiLocale);

      fileChooser.updateUI();
    }

    comp.lastDialogFile = null;

    fileChooser.setDialogTitle(ReBu.grbGet(strings[9]));

    fileChooser.setMultiSelectionEnabled(false);

    // Fonts are swapped in for the chooser and set back afterwards, as in doOpencvs.
    if( !comp.dalsalioMatchfont.getName().equals(
          DalsalioComp.DF_match.getName())) {

      UIManager.put(strings[27],
                    comp.dalsalioMatchfont);

      UIManager.put(strings[26],
                    comp.dalsalioMatchfont);

      fileChooser.updateUI();
    }

    if (comp.dialogSize != null && comp.dialogSize.width > 0) {

      fileChooser.setPreferredSize(comp.dialogSize);
    }

    if (comp.smfDirectory == null) {

      if (comp.defaultDirectory != null) {

        fileChooser.setCurrentDirectory(comp.defaultDirectory);

        if (ccdebug) {

          fileChooser.setCurrentDirectory(comp.smfDirectory);
        }
      }
    }
    else {
      fileChooser.setCurrentDirectory(comp.smfDirectory);
    }

    // The filter list is rebuilt from index 1, and the selected filter is left for the block
    // further down.
    fileChooser.resetChoosableFileFilters();

    filterCount = comp.filterNames.size();
    for (filterIndex = 1; filterIndex < filterCount; filterIndex++) {

      if(filterIndex == comp.selectedFilterIndex && !ccdebug) continue;

      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          extensionArray[extensionCount] =
                            extensions.substring(dotIndex, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex);
        }

        extensionCount++;

        if (ccdebug) break;
      }

      ExtFileFilter aFilter = new ExtFileFilter(comp);

      for (extensionPos = 0;  extensionPos < extensionCount; extensionPos++) {
    
        String subStr = extensionArray[extensionPos].substring(1);

        if (subStr != null) {

          aFilter.addExtension(extensionArray[extensionPos].substring(1));
        }

        if (ccdebug) break;
      }

      if (extensions != null) {

        aFilter.setDescription(filterName + strings[23] +
                               extensions + "");

        fileChooser.addChoosableFileFilter(aFilter);
      }

      if (ccdebug) break;
    }

    if (comp.selectedFilterIndex == 0) {

      fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
    }

    // The selected filter becomes the current filter of the chooser.
    if (comp.selectedFilterIndex != 0 || ccdebug) {

      filterIndex = comp.selectedFilterIndex;

      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          extensionArray[extensionCount] =
                            extensions.substring(dotIndex, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] = extensions.substring(dotIndex);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex);
        }

        extensionCount++;

        if (ccdebug) break;
      }

      ExtFileFilter bFilter = new ExtFileFilter(comp);

      for (extensionPos = 0;  extensionPos < extensionCount; extensionPos++) {

        bFilter.addExtension(extensionArray[extensionPos].substring(1));

        if (ccdebug) break;
      }

      bFilter.setDescription(filterName + strings[23] +
                             extensions + "");

      fileChooser.setFileFilter(bFilter);
    }

    String temp = comp.fir_fileName;

    if (comp.fir_pathName != null) {

      temp = (new File(comp.fir_pathName)).getName();
    }

    if (comp.smfFile != null) {

      temp = comp.smfFile.getName();
    }

    if (temp != null) {

      File file = null;
      file = new File(temp);

      fileChooser.setSelectedFile(file);
    }

    // No dialog opens for a preset path, so the fonts are put back at once.
    if (comp.isaoSMF && comp.smf_pathName != null) {

      String temp2 = comp.dalsalioMatchfont.getName();

      if (!temp2.equals(DalsalioComp.DF_match.getName())) {

        UIManager.put(strings[27],comp.savedFont);

        UIManager.put(strings[26],comp.savedFontAlt);
      }
    }

    if (!comp.isaoSMF || comp.smf_pathName == null ||
        ccdebug) {

      // Blocks until closed; the fonts are set back whatever the outcome.
      int returnVal = fileChooser.showOpenDialog(frame);

      String temp2 = comp.dalsalioMatchfont.getName();

      if (!temp2.equals(DalsalioComp.DF_match.getName())) {

        UIManager.put(strings[27],comp.savedFont);

        UIManager.put(strings[26],comp.savedFontAlt);
      }

      if (returnVal != JFileChooser.APPROVE_OPTION) {

        comp.statusLabel.setText(ReBu.grbGet(strings[11]));

        return;
      }

      if (fileChooser.getSelectedFile() == null) {

        comp.statusLabel.setText(ReBu.grbGet(strings[12]));

        return;
      }

      comp.smf_pathName = fileChooser.getSelectedFile().getPath();
    }

    smfFile = new File(comp.smf_pathName);

    if (!smfFile.exists()) {

      String message = ReBu.grbGet(strings[15]);
      Object[] arguments = { comp.smf_pathName };

      JOptionPane.showMessageDialog(frame,
             MessageFormat.format(message, arguments),
             ReBu.grbGet(strings[13]),
             JOptionPane.ERROR_MESSAGE);

      return;
    }

    if (!smfFile.canRead()) {

      String message =ReBu.grbGet(strings[10]);
      Object[] arguments = { comp.smf_pathName };

      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, arguments),
        ReBu.grbGet(strings[13]),
        JOptionPane.ERROR_MESSAGE);

      return;
    }

    comp.smf_fileName = smfFile.getName();

    // The chooser's current directory becomes the smf directory and the last directory.
    comp.smfDirectory = fileChooser.getCurrentDirectory();
    comp.lastDirectory = fileChooser.getCurrentDirectory();

    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.smfFile = smfFile;

    // The size is saved only when the chooser was shown.
    if (!comp.isaoSMF || comp.smf_pathName == null ||
        ccdebug) {

      comp.dialogSize =  fileChooser.getSize();
    }

    loadSmfAndMerge();

  } //--------------------end of doOpensav()

  /**
   * Native selection for the smf file, built like selectCcfFileNative: the selected filter comes
   * first and the all-files entry comes from the table. Returns 0 once comp holds a validated smf
   * file and -1 otherwise.
   */
  private int selectSmfFileNative() {

    boolean ccdebug = ReBu.controlFlag;

    XFileDialog.setTraceLevel(0);

    xFileDialog = new XFileDialog(frame);

    comp.lastDialogFile = null;

    xFileDialog.setTitle(ReBu.grbGet(strings[9]));

    if (comp.smfDirectory == null) {

      if (comp.defaultDirectory != null) {

        xFileDialog.setDirectory(comp.defaultDirectory.getPath());

        if (ccdebug) {

          xFileDialog.setDirectory(comp.smfDirectory.getPath());
        }
      }
    }
    else {
      xFileDialog.setDirectory(comp.smfDirectory.getPath());
    }

    extensions = null;
  
    if (comp.selectedFilterIndex != 0) {

      filterIndex = comp.selectedFilterIndex;
  
      filterName = (String) comp.filterNames.elementAt(filterIndex);
      extensions = (String) comp.filterExtensions.elementAt(filterIndex);

      extensionArray = new String[50];
      dotIndex = 0;
      nextDotIndex = 0;
      extensionCount = 0;

      ArrayList<String> extensionList = new ArrayList<>();

      extensionCount = 0;
      while (nextDotIndex >= 0 ) {

        dotIndex = extensions.indexOf('.', nextDotIndex);
        nextDotIndex = extensions.indexOf('.', dotIndex + 1);

        if (nextDotIndex > 0) {

          // Extensions lose their dot here, as the native filter takes them.
          extensionArray[extensionCount] =
                            extensions.substring(dotIndex+1, nextDotIndex - 1);

          if (ccdebug) {

            extensionArray[extensionCount] =
                             extensions.substring(dotIndex+1);
          }
        }
        else  {
          extensionArray[extensionCount] = extensions.substring(dotIndex+1);
        }
  
        extensionList.add(extensionArray[extensionCount]);
        extensionCount++;

        if (ccdebug) break;
      }

      ExtensionsFilter temp =
                       new ExtensionsFilter(filterName, extensionList);

      xFileDialog.addFilters( new ExtensionsFilter [] { temp } );
    }

    filterCount = comp.filterNames.size();
    // The loop starts at 0, so the all-files entry is also offered, using table entries 16 and 14.
    for (filterIndex = 0; filterIndex < filterCount; filterIndex++) {

      // the selected filter was already added first
      if(comp.selectedFilterIndex == 0 ||
         comp.selectedFilterIndex != filterIndex) {

        extensions = null;

        filterName = (String) comp.filterNames.elementAt(filterIndex);
        extensions = (String) comp.filterExtensions.elementAt(filterIndex);

        if (filterIndex == 0) {

          extensions = strings[16];
        }

        if (filterIndex == 0) {

          filterName = strings[14];
        }

        extensionArray = new String[50];
        dotIndex = 0;
        nextDotIndex = 0;
        extensionCount = 0;

        ArrayList<String> extensionList = new ArrayList<>();

        extensionCount = 0;
        while (nextDotIndex >= 0 ) {

          dotIndex = extensions.indexOf('.', nextDotIndex);
          nextDotIndex = extensions.indexOf('.', dotIndex + 1);

          if (nextDotIndex > 0) {

            extensionArray[extensionCount] =
                              extensions.substring(dotIndex+1, nextDotIndex - 1);

            if (ccdebug) {

              extensionArray[extensionCount] =
                               extensions.substring(dotIndex+1);
            }
          }
          else  {
            extensionArray[extensionCount] = extensions.substring(dotIndex+1);
          }
    
          extensionList.add(extensionArray[extensionCount]);
          extensionCount++;

          if (ccdebug) break;
        }

        ExtensionsFilter temp =
                         new ExtensionsFilter(filterName, extensionList);

        xFileDialog.addFilters( new ExtensionsFilter [] { temp } );
      }

      if (ccdebug) break;
    }

    String temp = comp.fir_fileName;

    if (comp.fir_pathName != null) {

      temp = (new File(comp.fir_pathName)).getName();
    }

    if (comp.smfFile != null) {

      temp = comp.smfFile.getName();
    }

    if (temp != null) {

      xFileDialog.setFile(temp);
    }

    // A null or empty file or directory from the dialog ends the selection with -1.
    if (!comp.isaoSMF || comp.smf_pathName == null ||
        ccdebug) {

      temp = xFileDialog.getFile();

      String directoryPart = xFileDialog.getDirectory();

      if (directoryPart == null || temp == null) {

        comp.statusLabel.setText(ReBu.grbGet(strings[11]));

        return -1;
      }

      if (directoryPart.length() == 0 || temp.length() == 0) {

        comp.statusLabel.setText(ReBu.grbGet(strings[12]));

        return -1;
      }

      comp.smf_pathName = directoryPart + temp;
    }

    smfFile = new File(comp.smf_pathName);

    if (!smfFile.exists()) {

      String message = ReBu.grbGet(strings[15]);
      Object[] arguments = { comp.smf_pathName };

      JOptionPane.showMessageDialog(frame,
             MessageFormat.format(message, arguments),
             ReBu.grbGet(strings[13]),
             JOptionPane.ERROR_MESSAGE);

      return -1;
    }

    if (!smfFile.canRead()) {

      String message =ReBu.grbGet(strings[10]);
      Object[] arguments = { comp.smf_pathName };

      JOptionPane.showMessageDialog(frame,
        MessageFormat.format(message, arguments),
        ReBu.grbGet(strings[13]),
        JOptionPane.ERROR_MESSAGE);

      return -1;
    }

    comp.smf_fileName = smfFile.getName();

    // The dialog is disposed only after a successful validation.
    String directoryPart = xFileDialog.getDirectory();

    xFileDialog.dispose();

    File directoryFile = new File(directoryPart);

    comp.smfDirectory = directoryFile;
    comp.lastDirectory = directoryFile;

    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.smfFile = smfFile;

    return 0;

  } //--------------------end of selectSmfFileNative()

  /**
   * Same job as loadCcfAndMerge for the smf file, with three differences: it decodes with
   * file_Encoding, it allows more marker transitions, and it writes the normalized line end to
   * eolStringAlt, leaving eolString as read back from the properties.
   */
  private void loadSmfAndMerge() {

    boolean ccdebug = ReBu.controlFlag;

    comp.resetState();

    comp.leftHeader = comp.smf_pathName;
    comp.rightHeader = comp.smf_pathName;
  
    comp.outputBuffer = new StringBuffer();
    comp.outputLength = 0;
  
    BufferedReader smfPipe = null;
  
    try {
  
      // Without file_Encoding the default reader is used; otherwise the stream is decoded with it.
      if(comp.file_Encoding == null) {

        smfPipe =
          new BufferedReader(
          new FileReader(comp.smf_pathName) );
      }
      else {

        FileInputStream aFileIn =
                 new FileInputStream(comp.smf_pathName);

        smfPipe = new BufferedReader(
        new InputStreamReader(aFileIn, comp.file_Encoding) );
      }
    }
    catch (IOException e) {
  
      System.err.println(
              strings[2] + comp.smf_pathName);

      System.err.println(strings[1] + e);
  
      System.exit(1);
    }

    int width = comp.statusLabel.getWidth();
    int height = comp.statusLabel.getHeight();

    comp.statusLabel.setText(ReBu.grbGet(strings[4]));
    comp.statusLabel.paintImmediately(0, 0, width, height);

    frame.setCursor(comp.waitCursor);

    int stopper = 0;
    boolean concat = true;

    if(openMode == -3) {

      concat = false;
      if (ccdebug) {
        concat = true;
      }
    }

    // Width of the line-number column from the byte count: 12345 bytes give 4 after the loop and 5
    // after the increment.
    long bigNumber = smfFile.length();
    long tenth = bigNumber / 10L;
    int digitCount = 0;

    while (tenth > 0L) {
      tenth = tenth / 10L;

      digitCount++;
      if (ccdebug) break;
    }

    if (digitCount < 1) digitCount = 1;

    // width of each line-number column
    digitCount++;

    String thisProp =
      strings[7];

    int whichSide = ' ';

    int leftCount = 0;
    int rightCount = 0;

    String nuline;
    try {
      while((nuline = smfPipe.readLine( )) != null) {

        if (!concat && stopper >= 321 && !ccdebug) break;

        // More transitions than the ccf reader: from ' ', a start marker switches to '<' and
        // another marker switches to '>'; '>' goes back to ' ' on that marker; '<' goes back to '
        // ' on its own start marker and switches to '>' on the middle marker. The continue after
        // each switch stops the same line from reaching a later check and being switched again.
        if (whichSide == ' ')
        if(nuline.startsWith( strings[3]  )) {

          whichSide = '<';

          comp.leftHeader = nuline.substring(8);

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == ' ')
        if(nuline.startsWith( strings[0]  )) {

          // The right header is taken from this marker as well, so a right-only block can open
          // without a left block before it.
          whichSide = '>';

          comp.rightHeader = nuline.substring(8);

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == '>')
        if(nuline.startsWith( strings[0]  )) {

          whichSide = ' ';

          comp.rightHeader = nuline.substring(8);

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == '<')
        if(nuline.startsWith( strings[3]  )) {

          whichSide = ' ';

          if (!ccdebug) {

            continue;
          }
        }

        if (whichSide == '<')
        if(nuline.startsWith( strings[6]  )) {

          whichSide = '>';

          if (!ccdebug) {

            continue;
          }
        }

        // Line numbering matches the ccf reader: common lines advance both counts, one-sided lines
        // only their own.
        if(comp.show_Lino) {

          if (whichSide == ' ') {

            leftCount++;
            rightCount++;

            String leftNo = String.valueOf(leftCount);
            String rightNo = String.valueOf(rightCount);

            comp.outputBuffer.append( thisProp.substring(leftNo.length(),
                                                       digitCount) + leftNo);

            comp.outputBuffer.append( thisProp.substring(rightNo.length(),
                                                       digitCount) + rightNo);
          }

          if (whichSide == '<') {

            leftCount++;

            String leftNo = String.valueOf(leftCount);

            comp.outputBuffer.append( thisProp.substring(leftNo.length(),
                                                       digitCount) + leftNo);

            comp.outputBuffer.append( thisProp.substring(0,
                                                       digitCount) );
          }

          if (whichSide == '>') {

            rightCount++;

            String rightNo = String.valueOf(rightCount);

            comp.outputBuffer.append( thisProp.substring(0,
                                                       digitCount) );

            comp.outputBuffer.append( thisProp.substring(rightNo.length(),
                                                       digitCount) + rightNo);
          }
        }

        comp.outputBuffer.append( (char) whichSide );
        comp.outputBuffer.append( nuline );
        comp.outputBuffer.append( '\n' );

        stopper++;

        if(ccdebug) break;
      }
    }
    catch (IOException e) {
  
      System.err.println(
              strings[5] + comp.smf_pathName);

      System.err.println(strings[1] + e);
  
      System.exit(2);
    }

    comp.outputLength = comp.outputBuffer.length();

    // The line-end property is installed globally as in the ccf reader, and its read-back value
    // decides the fields below.
    Properties Sys_Props = new Properties(System.getProperties());

    Sys_Props.put(strings[8], comp.EOL_options);

    System.setProperties(Sys_Props);

    comp.eolString = Sys_Props.getProperty(strings[8]);

    comp.eolLength = comp.eolString.length();

    // Only eolStringAlt changes here; a two-character line end keeps its second character in
    // eolChar.
    if(comp.eolLength == 1) {

      comp.eolChar = comp.eolString.charAt(0);

      if(comp.eolChar == '\n') {
        comp.eolStringAlt = "\n";
      }
  
      if(comp.eolChar == '\r') {
        comp.eolStringAlt = "\r";
      }
    }
  
    if(comp.eolLength == 2) {
  
      comp.eolChar = comp.eolString.charAt(1);
  
      comp.eolStringAlt = "\n";
    }

    // The result file name wins over the smf path for the merge button.
    if (comp.res_fileName == null) {

      comp.mrg_buttName = smfFile.getPath();

      if (ccdebug) {
        comp.mrg_buttName = comp.res_fileName;
      }
    }
    else comp.mrg_buttName = comp.res_fileName;

    comp.RePaint_Immed();

    comp.compare_Dirs = false;

    comp.setupDisplay(true, false, true);

    comp.merging = true;
    comp.merge_Way = 2;
    
    if (comp.merger == null) {
      comp.merger = new DalsalioMerge(comp);
    }

    comp.merger.startMerge(
      comp.goodKey, comp.serial_No);

    comp.undoButton.setEnabled(false);
    comp.redoButton.setEnabled(false);
    comp.copyButton.setEnabled(false);
    comp.pasteButton.setEnabled(false);
    comp.findButton.setEnabled(false);
    comp.nextButton.setEnabled(false);
    comp.prevButton.setEnabled(false);
    comp.closeButton.setEnabled(false);

    String temp = smfFile.getPath();

    comp.state = 11;

    // SmfMergeTask runs later on the event thread with the smf path.
    SwingUtilities.invokeLater(new SmfMergeTask(this, temp));

  } //--------------------end of loadSmfAndMerge()

  // Entry points for the helper classes of this package.
  static int callSelectCcfFileNative(DalsalioOpenMerge merge) {
    // Returns the same 0 or -1 as selectCcfFileNative.
    return merge.selectCcfFileNative();
  }

  static void callLoadCcfAndMerge(DalsalioOpenMerge merge) {
    merge.loadCcfAndMerge();
  }

  static DalsalioComp getComp(DalsalioOpenMerge merge) {
    // Gives package classes the shared state held by this object.
    return merge.comp;
  }

  static int callSelectSmfFileNative(DalsalioOpenMerge merge) {
    // Returns the same 0 or -1 as selectSmfFileNative.
    return merge.selectSmfFileNative();
  }

  static void callLoadSmfAndMerge(DalsalioOpenMerge merge) {
    merge.loadSmfAndMerge();
  }
} //--------------------end of Public Class DalsalioOpenMerge
