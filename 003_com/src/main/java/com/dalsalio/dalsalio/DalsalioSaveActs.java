/*
 * Saves the comparison tool's outputs to disk: a difference listing, a merged result document, the
 * edited first and second documents, and a unified-format difference produced by a difference
 * engine. Each save entry point first gets a target path, either from an automatic-mode name or
 * from one of three dialog kinds picked by a prefix test on fileDialogType. It then checks the
 * encoding, makes optional backup and journal copies, and streams text from a buffer or a styled
 * document into the file while driving the shared progress bar. Lines that stand for untouched
 * regions of an original file are expanded by reading that file again through readFirstFileLine or
 * readSecondFileLine, which switch to a temporary copy when the original is the file being
 * overwritten. Nearly all state (paths, flags, documents, encodings, widgets) lives in the
 * DalsalioComp object given to the constructor, and its save_Is_Busy flag is raised while a file
 * is written and lowered again when the write finishes.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;
import de.schlichtherle.io.FileReader;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/* Dalsalio save to file process class */

public class DalsalioSaveActs {

  /**
   * Owner of every Swing dialog and message box shown here, and the fallback owner for AWT dialogs
   * when neither the primary nor the secondary owner window exists.
   */
  private Frame parentFrame;
  /**
   * Shared application state: every path, flag, document, encoding and widget this class reads or
   * updates is reached through this reference, so these methods work by side effects on it rather
   * than by return values.
   */
  private DalsalioComp dalsalioComp;

  /**
   * Created lazily by the first Swing save and then reused, so its locale, current directory and
   * size carry over; the merge and document saves clear its choosable filters before adding their
   * own.
   */
  private JFileChooser fileChooser;   // Swing file chooser
  /**
   * A new dialog is built on every AWT save. The field is never cleared here, and while it is
   * non-null the overwrite checks in this class skip their confirmation prompt.
   */
  private FileDialog awtFileDialog;   // AWT file chooser
  /**
   * A new instance is built each time an SWT-style name is requested; only the chosen file name
   * and directory are read back from it.
   */
  private XFileDialog xFileDialog;    // SWT file chooser


  // Difference merging

  private BufferedReader pathReader;      // reader for the original first file
  /**
   * Lines already consumed from pathReader. readFirstFileLine compares it with the 1-based range
   * bounds to decide how many lines to skip and when a range is exhausted.
   */
  private long pathLinesRead;
  private BufferedReader secReader;       // reader for the original second file
  /**
   * Lines already consumed from secReader, used by readSecondFileLine the same way pathLinesRead
   * is used for the first file.
   */
  private long secLinesRead;
  /**
   * First line of the range currently being copied. It is shared by both readers, so only one
   * range, of either file, can be in progress at a time.
   */
  private long rangeStart = 0L;
  /**
   * Last line of the current range. Zero means no range is active, and the next read call parses a
   * fresh range from its marker line.
   */
  private long rangeEnd = 0L;
  /**
   * Bytes of output per progress step, normally a source file's length divided by 1000 so the
   * bar's 0 to 1000 scale spans the file; copyFile overwrites it with its own unit whenever it
   * runs.
   */
  private int progressUnit = 0;     // progress bar unit


  // Difference saving (Diffy and Jiffy)

  private BufferedWriter mergeWriter = null;        // temp file output stream
  /**
   * Path of the scratch file opened by openTempWriter; parseTempHunks and rewriteWithHeaders both
   * reopen it by this name, so it must not change between those calls.
   */
  private String tempFileName;              // temp difference filename
  /**
   * One row per hunk: column 0 counts context lines, columns 1 and 2 count the two kinds of
   * changed lines, and columns 3 and 4 hold the two start line numbers from the hunk header. There
   * is room for 32768 hunks.
   */
  private int[][] hunkStats = new int[32768][5];  // diff file statistics
  private int progressValue = 0;            // progress bar value
  private int lastProgressValue = 0;        // progress bar value
  /**
   * Reset after each size check, so the output file's length is read once every 101 written lines
   * instead of on every line.
   */
  private int writtenSinceCheck = 0;        // lines written since checking file size
  /**
   * Refreshed only at those checks, and a BufferedWriter holds text that has not yet been flushed,
   * so this value trails the bytes actually handed to the writer.
   */
  private long fileLength = 0L;             // last known output file size


  // Filter handling

  private int filterCount = 0;              // filter table count
  /**
   * Scratch index into the parallel description and extension lists; this and the fields below are
   * reset by mergeFiles before each merge save and overwritten while filters are parsed.
   */
  private int filterIndex = 0;              // filter table index
  private String filterDesc = null;         // filter description
  private String filterExts = null;         // filter extensions
  /**
   * Receives up to 50 extensions split from one filter string; a new array is made for every
   * filter parsed, so no parts leak from one filter into the next.
   */
  private String[] extParts = new String[50];  // filter split parts
  private int dotIndex = 0;                 // filter dot index
  /**
   * Position of the dot after the current one, or -1 when no further dot exists, which is the
   * condition that ends the split loop.
   */
  private int extSearchPos = 0;             // filter dot search position
  private int extPartCount = 0;             // filter parts total
  private int extPartIndex = 0;             // filter part index


  // Merge filter working flags

  private boolean interactive = true;       // interactive flag passed
  /**
   * Compared with -100 in writeMergedFile; together with exitOptionB it can stop a non-interactive
   * merge save before any file is touched.
   */
  private int exitOptionA = 0;              // interactive value passed
  private int exitOptionB = 0;              // interactive value passed


  // Workflow data for rcs save

  private boolean keyRnotFlag = false;


  /**
   * Filled once by the static block below; entries are used either as keys passed to ReBu.grbGet
   * or directly as text, separators, UI keys and file name parts.
   */
  private static final String[] strTable;

  static {
    // Encoded message table, decoded with a cyclic five character XOR key
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", ""
    };
    // Each decoded string goes into the slot with the same index, so the table positions used
    // throughout the class follow the order of the encoded array.
    String[] decoded = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      // The key value cycles every five characters: positions 0, 5 and 10 use the first value,
      // positions 1, 6 and 11 the second, and so on.
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 5) {
          case 0:
            key = 20;
            break;
          case 1:
            key = 45;
            break;
          case 2:
            key = 85;
            break;
          case 3:
            key = 32;
            break;
          default:
            key = 62;
            break;
        }
        // XOR with the same value twice gives back the original character, so this one operation
        // decodes what was encoded with the same cyclic key.
        chars[pos] = (char) (chars[pos] ^ key);
      }
      // Interning makes equal decoded strings share a single instance.
      decoded[idx] = new String(chars).intern();
    }
    strTable = decoded;
  }



  /**
   * Only records the two references and clears the rest; dialogs, readers and the scratch writer
   * are created later by the save methods that need them.
   */
  public DalsalioSaveActs(Frame frame, DalsalioComp paren) {
    // Save parent pointers
    parentFrame = frame;
    dalsalioComp = paren;
    // Initialize file choosers
    fileChooser = null; // swing
    awtFileDialog = null; // awt
    xFileDialog = null; // swt
    // Initialize merge reader
    pathReader = null;
    pathLinesRead = 0;
    // Initialize merge second reader
    secReader = null;
    secLinesRead = 0;
    // Initialize difference writer
    mergeWriter = null;
  }

  /**
   * Saves the difference listing under a name taken from the automatic-difference setting or from
   * a dialog, then hands over to confirmAndSave. The SWT branch returns at once after starting
   * SaveAsThread, while the AWT and Swing branches block in their modal dialogs on the calling
   * thread.
   */
  void saveAs() {
    Rectangle b = null;                               // temporary bounds rectangle

    // Repaints the window first so that the dialog opens over an up-to-date view.
    dalsalioComp.RePaint_Immed();


    // SWT file dialog -- run on its own thread
    if (dalsalioComp.fileDialogType.startsWith(strTable[51])) {
      // Returns immediately; the thread receives this object, and the package-level accessors at
      // the end of the class expose the private chooseSaveFile and confirmAndSave steps.
      new SaveAsThread(this).start();
      return;
    }


    // AWT file dialog
    if (dalsalioComp.fileDialogType.startsWith(strTable[52])
        || dalsalioComp.fileDialogType.startsWith(strTable[50])) {

      // Takes the bounds of the owning window so the dialog can be placed relative to it; the
      // primary owner is preferred when both windows exist.
      if (dalsalioComp.primaryOwner != null)
        b = dalsalioComp.primaryOwner.getBounds();
      else if (dalsalioComp.secondaryOwner != null) {
        b = dalsalioComp.secondaryOwner.getBounds();
      }


      // Instantiate an AWT file dialog

      if (dalsalioComp.primaryOwner != null)
        awtFileDialog = new FileDialog(dalsalioComp.primaryOwner);
      else if (dalsalioComp.secondaryOwner != null)
        awtFileDialog = new FileDialog(dalsalioComp.secondaryOwner);
      else
        awtFileDialog = new FileDialog(parentFrame);


      // A null filename filter lets every file show, and SAVE mode makes this a save dialog rather
      // than an open dialog.
      awtFileDialog.setFilenameFilter(null);
      awtFileDialog.setMode(FileDialog.SAVE);


      // Request the file name.

      dalsalioComp.dialogContext = null;
      // The title is looked up through ReBu with a table key; dialogContext is cleared just before
      // the dialog is set up.
      awtFileDialog.setTitle(ReBu.grbGet(strTable[23]));

      // Opens in the folder of the previous difference save, because on the AWT path diffSaveDir
      // holds the chosen file itself, so its parent is the folder.
      if (dalsalioComp.diffSaveDir != null)                     // directory
        awtFileDialog.setDirectory(dalsalioComp.diffSaveDir.getParent());

      if (b != null)                               // position
        {
        Point p = new Point();
        // The dialog sits 40 pixels right of and 80 pixels below the owner's top-left corner.
        p.setLocation(b.x + 40, b.y + 80);
        awtFileDialog.setLocation(p);
        }

      // auto diff
      if (dalsalioComp.auto_Diff && dalsalioComp.auto_Diff_fileName != null) {
        // In automatic mode the configured name is used and no dialog is shown; sav_fileName gets
        // the bare name and sav_pathName the full path, and diffSaveDir is left as it was.
        File file = new File(dalsalioComp.auto_Diff_fileName);
        dalsalioComp.sav_fileName = file.getName();
        dalsalioComp.sav_pathName = file.getPath();
      }
      else {

        // Show the file choosing dialog.

        awtFileDialog.toFront();
        awtFileDialog.setAlwaysOnTop(true);
        // Blocks until the user closes the modal dialog.
        awtFileDialog.show();


        // Both values are read before dispose, while the dialog still holds the user's choice.
        String dirname = awtFileDialog.getDirectory();  // directory from the file dialog
        String filename = awtFileDialog.getFile();      // filename from the file dialog

        awtFileDialog.dispose();                        // free non-java resources


        // A null from either value means the dialog was cancelled; an empty string is reported
        // with a different status message. In both cases nothing is written and save_Is_Busy stays
        // unset.
        if (dirname == null || filename == null)
          {
          // User cancelled File Dialog
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[24]));
          return;
          }
        else if (dirname.length() == 0 || filename.length() == 0)
          {
          // Zero-length string
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[22]));
          return;
          }

        dalsalioComp.sav_fileName = filename;
        // The full path is formed by plain concatenation of the directory and file name returned
        // by the dialog.
        dalsalioComp.sav_pathName = dirname + filename;

        // Remembered so the next AWT save opens in the parent of this file.
        dalsalioComp.diffSaveDir = new File(dalsalioComp.sav_pathName);
      }

      // Shared tail of the AWT and Swing paths: overwrite check, backups and the actual write.
      confirmAndSave();
      return;
    }



    // Swing solution...

    if (fileChooser == null)
      {
      // Built only once and kept in the field, so later saves reuse its last directory and
      // settings.
      fileChooser = new JFileChooser();
      }


    // If the user specified an alternative locale...
    if (dalsalioComp.guiLocale != null)
      {
      // updateUI rebuilds the component's look so the new locale reaches its labels.
      fileChooser.setLocale(dalsalioComp.guiLocale);
      fileChooser.updateUI();
      }


    fileChooser.setDialogTitle(ReBu.grbGet(strTable[23]));

    fileChooser.setMultiSelectionEnabled(false);    // single file selection


    // If the user has stated a match font preference, the save dialog uses it too.

    if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName()))
      {
      // Both UIManager keys receive the match font only when its name differs from the default
      // match font's, and updateUI applies it; the same name test later decides whether the saved
      // default fonts are put back.
      UIManager.put(strTable[49], dalsalioComp.dalsalioMatchfont);
      UIManager.put(strTable[48], dalsalioComp.dalsalioMatchfont);

      fileChooser.updateUI();
      }


    if (dalsalioComp.diffSaveDir != null)
      {
      // setCurrentDirectory takes the stored File directly; when it is a file rather than a
      // folder, as after an AWT save, JFileChooser uses the file's parent.
      fileChooser.setCurrentDirectory(dalsalioComp.diffSaveDir);
      }
    if (dalsalioComp.chooserSize != null)
      {
      // Reuses the size the chooser had when it was last closed.
      fileChooser.setPreferredSize(dalsalioComp.chooserSize);
      }


    // auto diff
    if (dalsalioComp.auto_Diff && dalsalioComp.auto_Diff_fileName != null) {
      // Automatic mode skips the dialog, but the two font keys are still restored so the global UI
      // defaults do not keep the match font.
      File file = new File(dalsalioComp.auto_Diff_fileName);
      dalsalioComp.sav_fileName = file.getName();
      dalsalioComp.sav_pathName = file.getPath();

      // restore the default file dialog font
      if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
        UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
        UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
      }
    }
    else {

      // Modal; the result equals APPROVE_OPTION only when the user confirms a selection.
      int val = fileChooser.showSaveDialog(parentFrame);


      // restore the default file dialog font
      if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
        // Restored before any of the returns below, because UIManager settings are global and
        // would otherwise reach every later Swing component.
        UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
        UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
      }


      // Cancel, error results and a missing selection each end the save with a status message and
      // nothing written.
      if (val != JFileChooser.APPROVE_OPTION)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[24]));
        return;
        }
      else if (fileChooser.getSelectedFile() == null)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[22]));
        return;
        }

      dalsalioComp.sav_fileName = fileChooser.getSelectedFile().getName();
      dalsalioComp.sav_pathName = fileChooser.getSelectedFile().getPath();
    }

    // Keep the dialog geometry and current directory.

    dalsalioComp.diffSaveDir = fileChooser.getCurrentDirectory();

    // auto diff
    if (dalsalioComp.auto_Diff && dalsalioComp.auto_Diff_fileName != null) {
    }
    else {
      // The size is stored only after a dialog has been shown; in automatic mode chooserSize is
      // left unchanged.
      dalsalioComp.chooserSize = fileChooser.getSize();
    }

    // Runs for both the dialog and the automatic case.
    confirmAndSave();

  } // </saveAs>



// ////////////// core file chooser choice for difference //////////////


  private int chooseSaveFile() {

    // Gets the difference file name for the SWT-style path, from the automatic setting or an
    // XFileDialog. Returns 0 when sav_fileName and sav_pathName are set and -1 on cancel or empty
    // input, so the caller knows whether to go on to confirmAndSave.
    XFileDialog.setTraceLevel(0);


    // Instantiate an SWT file chooser dialog.

    xFileDialog = new XFileDialog(parentFrame);


    // Request the file name.

    dalsalioComp.dialogContext = null;
    // Uses the same title key as saveAs, so every dialog kind for this save shows the same title.
    xFileDialog.setTitle(ReBu.grbGet(strTable[23]));


    if (dalsalioComp.diffSaveDir != null)                     // directory
      xFileDialog.setDirectory(dalsalioComp.diffSaveDir.getParent());


    // auto difference
    if (dalsalioComp.auto_Diff && dalsalioComp.auto_Diff_fileName != null) {
      File file = new File(dalsalioComp.auto_Diff_fileName);
      dalsalioComp.sav_fileName = file.getName();
      dalsalioComp.sav_pathName = file.getPath();
      // The automatic case returns before any dialog is shown and, unlike a dialog choice, does
      // not update diffSaveDir.
      return 0;
    }

    // Get the File Name from the SWT Dialog
    String myFileName = xFileDialog.getSaveFile();
    String myDirName = xFileDialog.getDirectory();

    // The same cancel and empty-name tests as the AWT branch of saveAs, but reported to the caller
    // with -1.
    if (myDirName == null || myFileName == null) {
      // User cancelled File Dialog
      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[24]));
      return -1;
    }
    else if (myDirName.length() == 0 || myFileName.length() == 0) {
      // Zero-length string
      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[22]));
      return -1;
    }

    dalsalioComp.sav_fileName = myFileName;
    dalsalioComp.sav_pathName = myDirName + myFileName;

    // The chosen file is stored, and its parent becomes the start folder next time.
    dalsalioComp.diffSaveDir = new File(dalsalioComp.sav_pathName);

    return 0;
  }



// ////////////// difference file save utility //////////////


  private void confirmAndSave() {

    // Handles the overwrite prompt, the optional backup and journal copies, and then the write.
    // prepareForSave runs first, before the target file is examined.
    dalsalioComp.prepareForSave();


    // The backup and journal copies need the old file, so they are made here, before writeOutput
    // opens and truncates the target.
    File f = new File(dalsalioComp.sav_pathName);


    // Ask before overwriting an existing file (not for the AWT dialog, which asks itself).

    if (f.exists() && !dalsalioComp.auto_Diff && dalsalioComp.SRB_savcon && awtFileDialog == null) {

      // The message pattern from ReBu receives the full path as its single argument through
      // MessageFormat.
      String s = ReBu.grbGet(strTable[36]);
      Object[] messArgs = {dalsalioComp.sav_pathName};
      MessageFormat formatter = new MessageFormat(s);
      s = formatter.format(messArgs);
      int n = JOptionPane.showConfirmDialog(
                      parentFrame, s, ReBu.grbGet(strTable[41]),
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.WARNING_MESSAGE);


      // If the user said no, get out..
      if (n != JOptionPane.YES_OPTION) {
        // Declining leaves the existing file untouched and save_Is_Busy unset.
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[42]));
        return;
      }
    }


    // backup active file
    if (f.exists() && dalsalioComp.SRB_savbak) {
      // Both copies may be made in one save: first the plain backup, then the time-stamped journal
      // copy.
      makeBackup(dalsalioComp.sav_pathName);
    }
    // or journal safe
    if (f.exists() && dalsalioComp.SRB_savjou) {
      journalFile(dalsalioComp.sav_pathName);
    }

    // flag the is busy condition.
    dalsalioComp.save_Is_Busy = true;

    // writeOutput lowers save_Is_Busy again when it finishes.
    writeOutput();
  }



  /**
   * Writes the difference listing to the current sav_pathName with no dialog, no overwrite prompt
   * and no backup or journal copy.
   */
  void saveQuietly() {

    dalsalioComp.RePaint_Immed();

    // flag the is busy condition.
    dalsalioComp.save_Is_Busy = true;

    writeOutput();
  }


  // write to a named file

  void writeOutput() {

    // If no encoding set, use the default encoding.
    if (dalsalioComp.thissav_Encoding == null)
      {
      // writeOutput copies jifBuffer line by line into sav_pathName, replacing each line
      // terminator with the chosen one and leaving out lines that begin with ';'. A missing
      // thissav_Encoding is filled from the save default here and then stays set for later saves.
      dalsalioComp.thissav_Encoding = dalsalioComp.save_Encoding;
      }


    // Check for an unsupported character encoding.

    if (dalsalioComp.thissav_Encoding != null)
      {
      try {
        // Encoding a sample string raises UnsupportedEncodingException for an unknown charset name
        // before the output file is opened, so an unusable name never truncates the target.
        strTable[7].getBytes(dalsalioComp.thissav_Encoding);
        }
      catch (UnsupportedEncodingException e1)
        {
        String s = ReBu.grbGet(strTable[2]);
        Object[] messArgs = {dalsalioComp.thissav_Encoding};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);
        JOptionPane.showMessageDialog(parentFrame,
                    s, ReBu.grbGet(strTable[4]),
                    JOptionPane.ERROR_MESSAGE);
        // This early exit lowers the busy flag the caller raised.
        dalsalioComp.save_Is_Busy = false;
        return;
        }
      }


    // Output line terminator
    String Meol = dalsalioComp.EOL_options;

    // In automatic end-of-line mode the terminator detected in the first file replaces the
    // configured one.
    if (dalsalioComp.EOL_AutoMode && (dalsalioComp.fir_EOL_option != null)) {
      Meol = dalsalioComp.fir_EOL_option;
    }


    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[5]));
    // Painted at once because the write below runs on the same thread and would otherwise hold
    // back the repaint until it ends.
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());

    // The buffer is loaded on demand, from the directory or the file comparison output as chosen
    // by compare_Dirs.
    if (dalsalioComp.jifBuffer == null) {
      if (dalsalioComp.compare_Dirs) {
        reloadJif(dalsalioComp.dirJifPath);
      } else {
        reloadJif(dalsalioComp.fileJifPath);
      }
    }

    BufferedWriter O_Odata = null;

    try {

      // Opening the stream creates or truncates the target, which is why the encoding check and
      // the backups come before this point.
      FileOutputStream fos = new FileOutputStream(dalsalioComp.sav_pathName);

      // Without an encoding name the writer uses the platform default charset.
      if (dalsalioComp.thissav_Encoding == null) {
        O_Odata = new BufferedWriter(
                   new OutputStreamWriter( fos ));
      } else {
        O_Odata = new BufferedWriter(
                   new OutputStreamWriter( fos, dalsalioComp.thissav_Encoding ));
      }


      char[] oneLine;

      int eolLength = 0;        // length of the line terminator just found
      int lastEolLength = 0;    // length of the previous line terminator
      int lineStart = 0;

      // prevChar and prevPrevChar trail the scan by one and two positions; both start as spaces,
      // so the window begins without a terminator in it.
      char prevChar = ' ';
      char prevPrevChar = ' ';

      int l = 0;

      // Line ends are found one step late: at index l the code looks at l-1, and for a lone CR it
      // also checks that l is not LF, so CR LF is treated as one two-character end. Example: in
      // the buffer ab, LF, cd, LF, the test at l=3 sees LF at 2 with b before it, sets eolLength
      // to 1 and writes the characters from 0 to 2.
      for (l = 0; l < dalsalioComp.jifBuffer.length(); l++) {

          char nextChar = dalsalioComp.jifBuffer.charAt(l);

          if (l > 0) {

              // LF, CR LF or lone CR ends a line
              if (prevChar == '\n') {
                  eolLength = 1;
                  if (l > 1 && prevPrevChar == '\r') {
                      eolLength = 2;
                  }
              }
              else if (prevChar == '\r' && nextChar != '\n') {
                  eolLength = 1;
              }

              prevPrevChar = prevChar;
              prevChar = nextChar;

              if (eolLength > 0)
                {
                // The line excludes its terminator: it spans from lineStart up to l minus
                // eolLength.
                oneLine = new char[l - eolLength - lineStart];
                dalsalioComp.jifBuffer.getChars(lineStart, l - eolLength, oneLine, 0);


                // Lines starting with ';' are not written.
                if (oneLine.length == 0 || oneLine[0] != ';') {
                  O_Odata.write(oneLine);
                  // Every written line gets the same chosen terminator, so a mix of LF, CR LF and
                  // CR in the buffer becomes uniform in the file.
                  O_Odata.write(Meol);
                  }

                // The next line begins where the terminator ended, which is l.
                lineStart = l;
                lastEolLength = eolLength;
                eolLength = 0;
                }
            }
          }


      // Write out the rest.

      if ((l > lineStart) && (lastEolLength > 0)) {

        // The loop never tests the end of the buffer, so the tail from lineStart is written with
        // the last seen terminator length cut off. In the ab, LF, cd, LF example l ends at 6 and
        // lineStart is 3, giving cd.
        oneLine = new char[l - lastEolLength - lineStart];
        dalsalioComp.jifBuffer.getChars(lineStart, l - lastEolLength, oneLine, 0);

        O_Odata.write(oneLine);
        O_Odata.write(Meol);
      }

    }
    catch (IOException ex)
      {
      // Write failures are shown in a dialog; the finally block still closes the writer.
      JOptionPane.showMessageDialog(parentFrame,
        ex.getClass().getName() + strTable[1] + ex.getMessage(),
        strTable[6], JOptionPane.ERROR_MESSAGE);
      }

    finally
      {
      if (O_Odata != null)
        {
        try {
          // Closing flushes the BufferedWriter, so an error here can mean buffered text did not
          // reach the file.
          O_Odata.close();
          }
        catch (IOException ex)
          {
          JOptionPane.showMessageDialog(parentFrame,
            ex.getClass().getName() + strTable[1] + ex.getMessage(),
            strTable[3], JOptionPane.ERROR_MESSAGE);
          }
        }
      }

      // Runs after both success and failure, resetting the status text and the busy flag.
      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[0]));

      dalsalioComp.save_Is_Busy = false;

  }   // </writeOutput>



// ////////////// merged result file save //////////////


  int mergeFiles(boolean interact, int cancelA, int exitA,
    int exitB, int cancelB) {

    // Saves the merged result document. Returns 1 when the caller's non-interactive values, a
    // cancelled dialog, an empty name or writeMergedFile stop the save, and 0 on success, or when
    // an automatic merge has no result name, in which case nothing is written.
    Rectangle b = null;                               // temporary bounds rectangle


    // Stash the flags for later referral.
    interactive = interact;
    exitOptionA = exitA;
    exitOptionB = exitB;


    // Progress state from an earlier save is cleared so writeMergedFile starts counting from zero.
    progressUnit = 0;

    progressValue = 0;
    lastProgressValue = 0;
    writtenSinceCheck = 0;
    fileLength = 0;

    // The filter scratch fields are reset too; the dialog branches below overwrite them while
    // parsing filters.
    filterCount = 0;
    filterIndex = 0;
    filterDesc = null;
    filterExts = null;
    extParts = new String[50];
    dotIndex = 0;
    extSearchPos = 0;
    extPartCount = 0;
    extPartIndex = 0;

    // reset reader
    pathReader = null;
    // A null reader makes the next readFirstFileLine call reopen the first file, so range copies
    // start from its first line.
    pathLinesRead = 0;


    dalsalioComp.RePaint_Immed();


    // Non-interactive calls with cancelA of -10 or cancelB of -2 return 1 before any dialog is
    // created.
    if (!interactive && (cancelA == -10 || cancelB == -2)) {
      return 1;
    }


    // SWT file dialog
    if (dalsalioComp.fileDialogType.startsWith(strTable[51])) {

      // chooseMergeFile fills sav_pathName or reports a cancel with 1; an automatic merge without
      // a result name also stops here, with 0.
      int cc = chooseMergeFile();
      if (cc != 0 || (dalsalioComp.res_fileName == null && dalsalioComp.auto_Merg)) {
        return cc;
      }

      return writeMergedFile();
    }


    // AWT file dialog
    if (dalsalioComp.fileDialogType.startsWith(strTable[52])
        || dalsalioComp.fileDialogType.startsWith(strTable[50])) {

      if (dalsalioComp.primaryOwner != null)
         b = dalsalioComp.primaryOwner.getBounds();
      else if (dalsalioComp.secondaryOwner != null) {
         b = dalsalioComp.secondaryOwner.getBounds();
      }


      // The dialog is owned by the same window whose bounds were taken, with parentFrame as the
      // fallback.
      if (dalsalioComp.primaryOwner != null)
         awtFileDialog = new FileDialog(dalsalioComp.primaryOwner);
      else if (dalsalioComp.secondaryOwner != null)
         awtFileDialog = new FileDialog(dalsalioComp.secondaryOwner);
      else
         awtFileDialog = new FileDialog(parentFrame);


      awtFileDialog.setFilenameFilter(null);
      awtFileDialog.setMode(FileDialog.SAVE);


      dalsalioComp.dialogContext = null;
      awtFileDialog.setTitle(ReBu.grbGet(strTable[14]));

      // The previous merge target is preferred over resultDir, and the dialog opens in the parent
      // of whichever one is set.
      if (dalsalioComp.mergeSaveDir == null) {
        if (dalsalioComp.resultDir != null) {
          awtFileDialog.setDirectory(dalsalioComp.resultDir.getParent());
        }
      }
      else {
        awtFileDialog.setDirectory(dalsalioComp.mergeSaveDir.getParent());
      }


      // Use the currently selected filter.
      filterExts = null;

      // Filter 0 means no filter; any other index selects the description and extension list at
      // the same position in the two parallel lists.
      if (dalsalioComp.currentFilter != 0) {

        filterIndex = dalsalioComp.currentFilter;
        filterDesc = (String) dalsalioComp.filterDescriptions.elementAt(filterIndex);
        filterExts = (String) dalsalioComp.filterExtensions.elementAt(filterIndex);

        extParts = new String[50];

        dotIndex = 0;
        extSearchPos = 0;
        extPartCount = 0;

        // split the extension list at the dots
        while (extSearchPos >= 0) {
          // Splits at dots: each part runs from a dot up to one character before the next dot, so
          // a single separator between entries is dropped. Example: for .txt,.java the first dot
          // is at 0 and the next at 5, giving the substring from 0 to 4, .txt; the second pass
          // finds no further dot and takes .java.
          dotIndex = filterExts.indexOf('.', extSearchPos);
          extSearchPos = filterExts.indexOf('.', dotIndex + 1);
          if (extSearchPos > 0) {
            extParts[extPartCount] = filterExts.substring(dotIndex, extSearchPos - 1);
          } else {
            extParts[extPartCount] = filterExts.substring(dotIndex);
          }
          // Each pass adds exactly one part, so a filter can hold at most 50 extensions in
          // extParts.
          extPartCount++;
        }

        // The AWT filter receives this object, the part count and the dotted parts.
        MergeExtFilter filter = new MergeExtFilter(this, extPartCount, extParts);

        awtFileDialog.setFilenameFilter(filter);
      }


      // pre-populate the file name

      String filename = dalsalioComp.fir_fileName;

      // The suggested name comes from fir_pathName, then ccf_pathName, then smf_pathName, and only
      // when all three are null from fir_fileName.
      if (dalsalioComp.fir_pathName != null) {
        filename = (new File(dalsalioComp.fir_pathName)).getName();
      }
      else if (dalsalioComp.ccf_pathName != null) {
        filename = (new File(dalsalioComp.ccf_pathName)).getName();
      }
      else if (dalsalioComp.smf_pathName != null) {
        filename = (new File(dalsalioComp.smf_pathName)).getName();
      }
      if (filename != null) {
        awtFileDialog.setFile(filename);
      }

      // An automatic merge with no result name returns after the dialog is configured but before
      // it is shown, so nothing is saved.
      if (dalsalioComp.res_fileName == null && dalsalioComp.auto_Merg) {
        return 0;
      }


      if (b != null)                               // position
        {
        Point p = new Point();
        p.setLocation(b.x + 40, b.y + 80);
        awtFileDialog.setLocation(p);
        }


      // auto merge takes the result file name

      if (dalsalioComp.res_fileName != null) {
          // With a result name the dialog is never shown; that name is used as it is, and
          // mergeSaveDir and prepareForSave are left untouched.
          dalsalioComp.sav_fileName = dalsalioComp.res_fileName;
          dalsalioComp.sav_pathName = dalsalioComp.res_pathName;
      }
      else {
        awtFileDialog.toFront();
        awtFileDialog.setAlwaysOnTop(true);
        // Blocks until the modal dialog closes.
        awtFileDialog.show();


        String dirname = awtFileDialog.getDirectory();
        filename = awtFileDialog.getFile();

        awtFileDialog.dispose();                        // free non-java resources


        // Cancel and empty input both return 1, each with its own status message.
        if (dirname == null || filename == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[10]));
          return 1;
          }
        else if (dirname.length() == 0 || filename.length() == 0)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[12]));
          return 1;
          }

        dalsalioComp.sav_fileName = filename;
        dalsalioComp.sav_pathName = dirname + filename;

        File f1 = new File(dalsalioComp.sav_pathName);
        // The chosen file, not its folder, is stored; the next AWT merge dialog opens in its
        // parent.
        dalsalioComp.mergeSaveDir = f1;
        dalsalioComp.prepareForSave();
      }

      // Reached for both the result-name case and a dialog choice.
      return writeMergedFile();
    }



    // Swing solution...

    if (fileChooser == null)
      {
      // The same chooser instance serves every Swing save made by this object.
      fileChooser = new JFileChooser();
      }


    if (dalsalioComp.guiLocale != null)
      {
      fileChooser.setLocale(dalsalioComp.guiLocale);
      fileChooser.updateUI();
      }


    fileChooser.setDialogTitle(ReBu.grbGet(strTable[14]));

    fileChooser.setMultiSelectionEnabled(false);    // single file selection


    // Applies the match font to the chooser only when it differs by name from the default match
    // font; the font is restored after the dialog or in the result-name branch.
    if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName()))
      {
      UIManager.put(strTable[49], dalsalioComp.dalsalioMatchfont);
      UIManager.put(strTable[48], dalsalioComp.dalsalioMatchfont);

      fileChooser.updateUI();
      }


    if (dalsalioComp.chooserSize != null)
      {
      fileChooser.setPreferredSize(dalsalioComp.chooserSize);
      }

    // Swing receives the stored value itself instead of its parent; for a file,
    // setCurrentDirectory uses the file's parent folder.
    if (dalsalioComp.mergeSaveDir == null) {
      if (dalsalioComp.resultDir != null) {
        fileChooser.setCurrentDirectory(dalsalioComp.resultDir);
      }
    }
    else {
      fileChooser.setCurrentDirectory(dalsalioComp.mergeSaveDir);
    }


    // Add the filename filters.

    fileChooser.resetChoosableFileFilters();

    // The filters added by earlier saves on the shared chooser were cleared just above; the count
    // comes from the description list, and the extension list is read at the same indexes.
    filterCount = dalsalioComp.filterDescriptions.size();

    // Index 0 is skipped because the chooser's accept-all filter stands for it, and the current
    // filter is skipped because it is installed separately below.
    for (filterIndex = 1; filterIndex < filterCount; filterIndex++) {
      if (filterIndex != dalsalioComp.currentFilter) {

        filterDesc = (String) dalsalioComp.filterDescriptions.elementAt(filterIndex);
        filterExts = (String) dalsalioComp.filterExtensions.elementAt(filterIndex);

        extParts = new String[50];

        dotIndex = 0;
        extSearchPos = 0;
        extPartCount = 0;

        while (extSearchPos >= 0) {
          dotIndex = filterExts.indexOf('.', extSearchPos);
          extSearchPos = filterExts.indexOf('.', dotIndex + 1);
          if (extSearchPos > 0) {
            extParts[extPartCount] = filterExts.substring(dotIndex, extSearchPos - 1);
          } else {
            extParts[extPartCount] = filterExts.substring(dotIndex);
          }
          extPartCount++;
        }

        // ExtFileFilter is given extensions without their leading dot, so substring(1) strips the
        // dot from each part.
        ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
        for (extPartIndex = 0; extPartIndex < extPartCount; extPartIndex++) {
          if (extParts[extPartIndex].substring(1) != null) {
            filter.addExtension(extParts[extPartIndex].substring(1));
          }
        }

        if (filterExts != null) {
          // The description shown in the chooser is the filter text, a table separator and the raw
          // extension list.
          filter.setDescription(filterDesc + strTable[71] + filterExts + "");
          fileChooser.addChoosableFileFilter(filter);
        }
      }
    }


    // activate the current filter

    if (dalsalioComp.currentFilter == 0) {
      // With no current filter the accept-all filter becomes active.
      fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
    }
    else {

      filterIndex = dalsalioComp.currentFilter;
      filterDesc = (String) dalsalioComp.filterDescriptions.elementAt(filterIndex);
      filterExts = (String) dalsalioComp.filterExtensions.elementAt(filterIndex);

      extParts = new String[50];

      dotIndex = 0;
      extSearchPos = 0;
      extPartCount = 0;

      while (extSearchPos >= 0) {
        dotIndex = filterExts.indexOf('.', extSearchPos);
        extSearchPos = filterExts.indexOf('.', dotIndex + 1);
        if (extSearchPos > 0) {
          extParts[extPartCount] = filterExts.substring(dotIndex, extSearchPos - 1);
        } else {
          extParts[extPartCount] = filterExts.substring(dotIndex);
        }
        extPartCount++;
      }

      ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
      for (extPartIndex = 0; extPartIndex < extPartCount; extPartIndex++) {
        filter.addExtension(extParts[extPartIndex].substring(1));
      }
      filter.setDescription(filterDesc + strTable[71] + filterExts + "");
      // The current filter is made the active choice after the other filters have been added.
      fileChooser.setFileFilter(filter);
    }


    // pre-populate the file name
    String filename = dalsalioComp.fir_fileName;

    if (dalsalioComp.fir_pathName != null) {
      filename = (new File(dalsalioComp.fir_pathName)).getName();
    }
    else if (dalsalioComp.ccf_pathName != null) {
      filename = (new File(dalsalioComp.ccf_pathName)).getName();
    }
    else if (dalsalioComp.smf_pathName != null) {
      filename = (new File(dalsalioComp.smf_pathName)).getName();
    }
    // Only the name part is passed, so JFileChooser keeps the current directory set above instead
    // of moving to another folder.
    if (filename != null) {
      File ff = new File(filename);
      fileChooser.setSelectedFile(ff);
    }

    // An automatic merge without a result name returns here with 0, before the dialog is shown.
    if (dalsalioComp.res_fileName == null && dalsalioComp.auto_Merg) {
      return 0;
    }


    // auto merge takes the result file name
    if (dalsalioComp.res_fileName != null) {
      dalsalioComp.sav_fileName = dalsalioComp.res_fileName;
      dalsalioComp.sav_pathName = dalsalioComp.res_pathName;

      // The fonts are restored in this branch too, because it never reaches the restore that
      // follows showSaveDialog.
      if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
        UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
        UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
      }
    }
    else {
      int val = fileChooser.showSaveDialog(parentFrame);


      // restore the default file dialog font
      if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
        UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
        UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
      }


      // A cancel or error result and a missing selection both return 1 with their own status
      // messages.
      if (val != JFileChooser.APPROVE_OPTION)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[10]));
        return 1;
        }
      else if (fileChooser.getSelectedFile() == null)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[12]));
        return 1;
        }

      dalsalioComp.sav_fileName = fileChooser.getSelectedFile().getName();
      dalsalioComp.sav_pathName = fileChooser.getSelectedFile().getPath();


      // Keep the dialog geometry and current directory.

      dalsalioComp.mergeSaveDir = fileChooser.getCurrentDirectory();
      // Stores the chooser's size for the next dialog.
      if (dalsalioComp.res_fileName == null) {
        dalsalioComp.chooserSize = fileChooser.getSize();
      }

      // prepareForSave runs only after a name has been chosen in the dialog.
      dalsalioComp.prepareForSave();
    }

    // The result-name case and the dialog case end in the same write.
    return writeMergedFile();

  }   // </mergeFiles>



  /**
   * SWT-style choice of the merge target. Sets the start folder, filters and suggested name on an
   * XFileDialog, then returns 0 with sav_pathName set, 0 without a name when an automatic merge
   * lacks a result name, or 1 on cancel or empty input.
   */
  private int chooseMergeFile() {

    XFileDialog.setTraceLevel(0);


    // Instantiate an SWT file chooser dialog.

    xFileDialog = new XFileDialog(parentFrame);


    dalsalioComp.dialogContext = null;
    xFileDialog.setTitle(ReBu.grbGet(strTable[14]));


    // Opens in the parent of the previous merge target, or of resultDir when no merge save has
    // happened yet.
    if (dalsalioComp.mergeSaveDir == null) {
      if (dalsalioComp.resultDir != null) {
        xFileDialog.setDirectory(dalsalioComp.resultDir.getParent());
      }
    }
    else {
      xFileDialog.setDirectory(dalsalioComp.mergeSaveDir.getParent());
    }


    // Add the currently selected filter first.

    ExtensionsFilter filter;

    filterExts = null;

    // The current filter is added before all others, so the dialog lists it first.
    if (dalsalioComp.currentFilter != 0) {

      filterIndex = dalsalioComp.currentFilter;
      filterDesc = (String) dalsalioComp.filterDescriptions.elementAt(filterIndex);
      filterExts = (String) dalsalioComp.filterExtensions.elementAt(filterIndex);

      extParts = new String[50];
      dotIndex = 0;
      extSearchPos = 0;
      extPartCount = 0;
      ArrayList<String> extPartList = new ArrayList<>();

      // split the extension list at the dots, without the dots
      while (extSearchPos >= 0) {
        dotIndex = filterExts.indexOf('.', extSearchPos);
        extSearchPos = filterExts.indexOf('.', dotIndex + 1);
        if (extSearchPos > 0) {
          // These parts exclude the dot because ExtensionsFilter is handed bare extensions:
          // .txt,.java gives txt (from 1 to 4) and java.
          extParts[extPartCount] = filterExts.substring(dotIndex + 1, extSearchPos - 1);
        } else {
          extParts[extPartCount] = filterExts.substring(dotIndex + 1);
        }
        extPartList.add(extParts[extPartCount]);
        extPartCount++;
      }

      filter = new ExtensionsFilter(filterDesc, extPartList);
      xFileDialog.addFilters(new ExtensionsFilter[] { filter });
    }


    filterCount = dalsalioComp.filterDescriptions.size();

    // Starts at 0, unlike the Swing path; entry 0 gets the table's all-files extension text and
    // description in place of the list's own values.
    for (filterIndex = 0; filterIndex < filterCount; filterIndex++) {
      // With no current filter every entry is added; otherwise the current entry is skipped
      // because it was added above.
      if ((dalsalioComp.currentFilter == 0) || (dalsalioComp.currentFilter != filterIndex)) {

        filterDesc = (String) dalsalioComp.filterDescriptions.elementAt(filterIndex);
        filterExts = (String) dalsalioComp.filterExtensions.elementAt(filterIndex);


        // all files entry
        if (filterIndex == 0) {
          filterExts = strTable[13];
        }
        if (filterIndex == 0) {
          filterDesc = strTable[11];
        }


        extParts = new String[50];
        dotIndex = 0;
        extSearchPos = 0;
        extPartCount = 0;
        ArrayList<String> extPartList = new ArrayList<>();

        while (extSearchPos >= 0) {
          dotIndex = filterExts.indexOf('.', extSearchPos);
          extSearchPos = filterExts.indexOf('.', dotIndex + 1);
          if (extSearchPos > 0) {
            extParts[extPartCount] = filterExts.substring(dotIndex + 1, extSearchPos - 1);
          } else {
            extParts[extPartCount] = filterExts.substring(dotIndex + 1);
          }
          extPartList.add(extParts[extPartCount]);
          extPartCount++;
        }

        filter = new ExtensionsFilter(filterDesc, extPartList);
        xFileDialog.addFilters(new ExtensionsFilter[] { filter });
      }
    }


    // pre-populate the file name

    String filename = dalsalioComp.fir_fileName;

    if (dalsalioComp.fir_pathName != null) {
      filename = (new File(dalsalioComp.fir_pathName)).getName();
    }
    else if (dalsalioComp.ccf_pathName != null) {
      filename = (new File(dalsalioComp.ccf_pathName)).getName();
    }
    else if (dalsalioComp.smf_pathName != null) {
      filename = (new File(dalsalioComp.smf_pathName)).getName();
    }
    if (filename != null) {
      xFileDialog.setFile(filename);
    }


    // This test comes after the dialog is configured, so an automatic merge without a result name
    // returns 0 with nothing chosen.
    if (dalsalioComp.res_fileName == null && dalsalioComp.auto_Merg) {
      return 0;
    }


    // auto merge takes the result file name
    if (dalsalioComp.res_fileName != null) {
      dalsalioComp.sav_fileName = dalsalioComp.res_fileName;
      dalsalioComp.sav_pathName = dalsalioComp.res_pathName;
      // A result name bypasses the dialog; mergeSaveDir and prepareForSave are not touched in that
      // case.
      return 0;
    }


    // The file name is requested first and the directory is then read from the same dialog.
    String myFileName = xFileDialog.getSaveFile();
    String myDirName = xFileDialog.getDirectory();

    // A cancel is reported with 1 here, whereas chooseSaveFile uses -1.
    if (myDirName == null || myFileName == null) {
      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[10]));
      return 1;
    }
    else if (myDirName.length() == 0 || myFileName.length() == 0) {
      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[12]));
      return 1;
    }

    dalsalioComp.sav_fileName = myFileName;
    dalsalioComp.sav_pathName = myDirName + myFileName;

    File F = new File(dalsalioComp.sav_pathName);
    dalsalioComp.mergeSaveDir = F;

    // Runs only after a name has been chosen in the dialog.
    dalsalioComp.prepareForSave();

    return 0;
  }



  /**
   * Writes the result document to sav_pathName, or to res_Writer when one is supplied. Each
   * document line is preceded by a one-character marker: some markers drop the line, one asks for
   * original first-file lines named in the line's text, and a change of marker between kept lines
   * emits block header lines built with the two file labels. Returns 0 on success and 1 when
   * stopped or on an I/O error.
   */
  private int writeMergedFile() {

    File F = null;

    // A supplied res_Writer replaces the file, so the overwrite prompt here and the backup and
    // journal copies further down only apply when writing to a path.
    if (dalsalioComp.res_Writer == null) {

      F = new File(dalsalioComp.sav_pathName);

      // The prompt is skipped for automatic merges, when confirmation is off, or once this object
      // has created an AWT dialog.
      if (F.exists() && !dalsalioComp.auto_Merg && dalsalioComp.SRB_savcon && awtFileDialog == null) {
        String s = ReBu.grbGet(strTable[36]);
        Object[] messArgs = {dalsalioComp.sav_pathName};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);

        int n = JOptionPane.showConfirmDialog(
                        parentFrame, s, ReBu.grbGet(strTable[14]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

        if (n != JOptionPane.YES_OPTION) {
          // Declining returns 1 with nothing written and no flag changed.
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[59]));
          return 1;
        }
      }
    }


    // Second non-interactive exit test, using the values stored by mergeFiles; it runs after the
    // name is known but before any file is touched.
    if (!interactive && (exitOptionA == -100 || exitOptionB == -1)) {
      return 1;
    }


    if (dalsalioComp.thissav_Encoding == null)
      {
      dalsalioComp.thissav_Encoding = dalsalioComp.save_Encoding;
      }

    if (dalsalioComp.thissav_Encoding != null)
      {
      try {
        strTable[7].getBytes(dalsalioComp.thissav_Encoding);
        }
      catch (UnsupportedEncodingException e1)
        {
        String s = ReBu.grbGet(strTable[2]);
        Object[] messArgs = {dalsalioComp.thissav_Encoding};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);
        JOptionPane.showMessageDialog(parentFrame,
                    s, ReBu.grbGet(strTable[4]),
                    JOptionPane.ERROR_MESSAGE);
        // Returns before save_Is_Busy is raised, so there is no flag to lower here.
        return 1;
        }
      }


    String Mmeol = dalsalioComp.EOL_options;

    if (dalsalioComp.EOL_AutoMode && (dalsalioComp.fir_EOL_option != null)) {
      Mmeol = dalsalioComp.fir_EOL_option;
    }


    // The busy flag stays up until one of the exits below lowers it.
    dalsalioComp.save_Is_Busy = true;

    // The busy cursor is replaced by the default cursor only on the success path.
    dalsalioComp.mainPanel.setCursor(dalsalioComp.busyCursor);

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[60]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    // Keep a copy of the first file if it is overwritten
    backupFirstIfNeeded(dalsalioComp.sav_pathName, dalsalioComp.fir_pathName);

    // The first-file copy made just above must exist before the output stream opens, because
    // readFirstFileLine reads from that copy when the target is the first file itself.
    if (dalsalioComp.res_Writer == null) {
      if (F.exists() && dalsalioComp.SRB_savbak) {
        makeBackup(dalsalioComp.sav_pathName);
      }
      if (F.exists() && dalsalioComp.SRB_savjou) {
        journalFile(dalsalioComp.sav_pathName);
      }
    }


    // The bar runs from 0 to 1000, and progress values are output bytes divided by progressUnit.
    dalsalioComp.progressBar.setMinimum(0);
    dalsalioComp.progressBar.setMaximum(1000);
    dalsalioComp.progressBar.setValue(0);

    dalsalioComp.progressBar.setVisible(true);
    // validate re-lays out the container so the newly visible bar gets its space before it is
    // painted.
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[63]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    // When copyFile ran for the copies above it left its own unit in the field and this step is
    // skipped; otherwise the unit is the first file's length over 1000. Example: a 2,000,000-byte
    // first file gives 2000 bytes per step, so 500,000 bytes of output show as 250.
    if (progressUnit == 0) {
      progressUnit = (int) (new File(dalsalioComp.fir_pathName).length() / 1000L);
    }

    // Used only for its length, to follow how much of the output has reached the file.
    File outFile = new File(dalsalioComp.sav_pathName);

    BufferedWriter O_Mdata = null;

    // previous line marker and block header lines
    String H_prevp = " ";
    // Header texts: one built with the first file label, a middle line, and one built with the
    // second file label. H_prevp holds the marker of the previous kept line and starts as a space,
    // one of the marker values tested below.
    String H_btdo = strTable[62] + dalsalioComp.firstFileLabel;
    String H_btdt = strTable[58];
    String H_btdd = strTable[61] + dalsalioComp.secondFileLabel;

    try {

      if (dalsalioComp.res_Writer != null) {
        // The caller's writer is wrapped as it is, so the encoding checked above does not apply to
        // it.
        O_Mdata = new BufferedWriter(dalsalioComp.res_Writer);
      }
      else {
        FileOutputStream fos1 = new FileOutputStream(dalsalioComp.sav_pathName);

        if (dalsalioComp.thissav_Encoding == null) {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1 ));
        } else {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1, dalsalioComp.thissav_Encoding ));
        }
      }

      // Scanning starts at 1 because position 0 holds the first line's marker, and lineStart
      // points just past a marker.
      int pos = 1;
      int lineStart = 1;
      String lineText = null;
      long lastLength = 0L;

      // Stops one character before the end; each step reads one character to find the next LF.
      while (pos < dalsalioComp.resultDocument.getLength() - 1) {

        try {
          lineText = dalsalioComp.resultDocument.getText(pos, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[20], JOptionPane.ERROR_MESSAGE);
          // A read error ends the scan; what was written so far stays, and the finally block still
          // closes the file.
          break;
        }

        if (lineText.startsWith("\n")) {

          try {
            // The text between the marker and the LF, without either.
            lineText = dalsalioComp.resultDocument.getText(lineStart, pos - lineStart);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[21], JOptionPane.ERROR_MESSAGE);
            break;
          }

          // marker in front of the line
          String marker = null;
          try {
            // The marker is the character just before the line's text; a failed read here is
            // ignored.
            marker = dalsalioComp.resultDocument.getText(lineStart - 1, 1);
          } catch (Exception e) {}

          // Lines with any of these four markers are left out; pos += 2 steps over the LF and the
          // next line's marker.
          if (marker.startsWith("") || marker.startsWith("") || marker.startsWith("") || marker.startsWith("")) {
            pos += 2;
            lineStart = pos;
            continue;
          }

          try {
            marker = dalsalioComp.resultDocument.getText(lineStart - 1, 1);
          } catch (Exception e) {}

          // For this marker the line's text names a range of first-file lines, and those original
          // lines are copied instead of the line itself.
          if (marker.startsWith("")) {

            // copy the original lines of the first file
            String original;
            // readFirstFileLine parses the range from lineText on its first call and returns null
            // at the end of the range, which ends this inner loop.
            while ((original = readFirstFileLine(lineText)) != null) {
              O_Mdata.write(original + Mmeol);
              writtenSinceCheck++;
              // The file length is read only every 101 lines, because File.length queries the file
              // system on each call.
              if (writtenSinceCheck > 100) {
                fileLength = outFile.length();
                writtenSinceCheck = 0;
              }
              if (fileLength > lastLength) {
                // A unit below 1, as for a first file shorter than 1000 bytes, is raised to 1 so
                // the division cannot be by zero.
                if (progressUnit < 1) {
                  progressUnit = 1;
                }
                progressValue = (int) (fileLength / progressUnit);
                // The bar is repainted only after 50 steps of progress, or 10 when the unit
                // exceeds 5000 bytes; with a unit of 2000 bytes that is every 100,000 bytes of
                // output.
                int percentPoint = 50;
                if (progressUnit > 5000)
                  percentPoint = 10;
                if (progressValue > lastProgressValue + percentPoint) {
                  dalsalioComp.progressBar.setMaximum(1000);
                  dalsalioComp.progressBar.setValue(progressValue);
                  dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                  lastProgressValue = progressValue;
                }
                lastLength = fileLength;
              }
            }
            pos += 2;
            lineStart = pos;
            continue;
          }

          // block headers where the marker changes
          if (H_prevp.startsWith(" ") && marker.startsWith("")) {
            // Header lines are written only where the marker differs from the previous kept
            // line's: from a space into a block, between the two block kinds, and from a block
            // back to a space.
            O_Mdata.write(H_btdo + Mmeol);
          }
          if (H_prevp.startsWith(" ") && marker.startsWith("")) {
            O_Mdata.write(H_btdd + Mmeol);
          }
          if (H_prevp.startsWith("") && marker.startsWith("")) {
            O_Mdata.write(H_btdt + Mmeol);
          }
          if (H_prevp.startsWith("") && marker.startsWith(" ")) {
            O_Mdata.write(H_btdo + Mmeol);
          }
          if (H_prevp.startsWith("") && marker.startsWith(" ")) {
            O_Mdata.write(H_btdd + Mmeol);
          }

          // The line itself follows any header written for it.
          O_Mdata.write(lineText + Mmeol);
          writtenSinceCheck++;
          if (writtenSinceCheck > 100) {
            fileLength = outFile.length();
            writtenSinceCheck = 0;
          }
          if (fileLength > lastLength) {
            if (progressUnit < 1) {
              progressUnit = 1;
            }
            progressValue = (int) (fileLength / progressUnit);
            int percentPoint = 50;
            if (progressUnit > 5000)
              percentPoint = 10;
            if (progressValue > lastProgressValue + percentPoint) {
              dalsalioComp.progressBar.setMaximum(1000);
              dalsalioComp.progressBar.setValue(progressValue);
              dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
              lastProgressValue = progressValue;
            }
            lastLength = fileLength;
          }

          // Only kept lines update H_prevp; dropped lines and range lines leave it as it was.
          H_prevp = marker;
          pos += 2;
          lineStart = pos;
          continue;
        }

        // Not an LF, so the scan moves to the next character.
        pos++;
      }
    }
    catch (IOException e) {
      JOptionPane.showMessageDialog(parentFrame,
          e.getClass().getName() + strTable[1] + e.getMessage(),
          strTable[6], JOptionPane.ERROR_MESSAGE);
      // A return from inside the try still runs the finally block, which closes the writer and the
      // first-file reader.
      dalsalioComp.save_Is_Busy = false;
      return 1;
    }
    finally {

      if (O_Mdata != null) {
        try {
          // close the last open block
          if (H_prevp.startsWith("")) {
            O_Mdata.write(H_btdt + Mmeol);
          }
          if (H_prevp.startsWith("")) {
            O_Mdata.write(H_btdd + Mmeol);
          }
          // A return from this finally block replaces whatever the try returned.
          O_Mdata.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
          dalsalioComp.save_Is_Busy = false;
          return 1;
        }
      }

      // The reader opened by readFirstFileLine is closed, but the field keeps the closed reader
      // until a caller sets it back to null, as mergeFiles does.
      if (pathReader != null) {
        try {
          pathReader.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
        }
      }
    }


    dalsalioComp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Only the success path clears merge_Is_Dirty and records the saved path in mrg_buttName.
    dalsalioComp.merge_Is_Dirty = false;
    dalsalioComp.save_Is_Busy = false;

    dalsalioComp.mrg_buttName = dalsalioComp.sav_pathName;

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[57]));

    // Finish the progress meter
    dalsalioComp.progressBar.setVisible(false);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    // A final repaint shows the window without the progress bar.
    dalsalioComp.RePaint_Immed();

    return 0;

  }   // </writeMergedFile>



  // ////////////// first file save //////////////


  int saveFirstFile(boolean interact, int cancelA, int exitA,
    int exitB, int cancelB) {

    // Writes the edited first document back to its own path when that path is usable, and
    // otherwise delegates to saveMergedFirst, which asks for a name. Returns 0 on success and 1
    // when stopped or on error.
    int lastProgress = 0;
    // Reset for this save; the copies made below may set it again through copyFile.
    progressUnit = 0;
    int sinceCheck = 0;
    long currentLength = 0L;


    dalsalioComp.RePaint_Immed();


    // The caller's non-interactive cancel values stop the save before anything is written.
    if (!interact && (cancelA == -10 || cancelB == -2)) {
      return 1;
    }


    // Without a usable path, ask for a file name.
    if (dalsalioComp.fir_pathName != null
        && (!dalsalioComp.fir_pathName.endsWith(strTable[16]) || dalsalioComp.fir_Reader == null)) {

      // The first-file reader is restarted so range copies read from the first line.
      pathReader = null;
      pathLinesRead = 0;

      String encoding = dalsalioComp.save_Encoding;

      // In automatic encoding mode the encoding detected for the first file replaces the save
      // default.
      if (dalsalioComp.Encoding_AutoMode && (dalsalioComp.this1st_Encoding != null)) {
        encoding = dalsalioComp.this1st_Encoding;
      }

      if (encoding != null)
        {
        try {
          // The encoding is tested before any copy is made or any file is opened.
          strTable[7].getBytes(encoding);
          }
        catch (UnsupportedEncodingException e1)
          {
          String s2 = ReBu.grbGet(strTable[2]);
          Object[] messArgs2 = {encoding};
          MessageFormat formatter2 = new MessageFormat(s2);
          s2 = formatter2.format(messArgs2);
          JOptionPane.showMessageDialog(parentFrame,
                      s2, ReBu.grbGet(strTable[4]),
                      JOptionPane.ERROR_MESSAGE);
          // Returns before the busy flag is raised or any backup is made.
          return 1;
          }
        }


      String Mveol = dalsalioComp.EOL_options;

      if (dalsalioComp.EOL_AutoMode && (dalsalioComp.fir_EOL_option != null)) {
        Mveol = dalsalioComp.fir_EOL_option;
      }


      dalsalioComp.save_Is_Busy = true;

      dalsalioComp.mainPanel.setCursor(dalsalioComp.busyCursor);

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[45]));
      dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


      // save to the same file
      dalsalioComp.sav_pathName = dalsalioComp.fir_pathName;

      // The target was just set to the first file, so the two paths match and the first file is
      // copied to temporary storage, where readFirstFileLine finds it after the original is
      // truncated.
      backupFirstIfNeeded(dalsalioComp.sav_pathName, dalsalioComp.fir_pathName);

      // The backup and journal copies are made only when writing to the path, not to fir_Writer,
      // and without a prior existence check because the target is the first file itself.
      if (dalsalioComp.fir_Writer == null) {
        if (dalsalioComp.SRB_savbak) {
          makeBackup(dalsalioComp.sav_pathName);
        }
        if (dalsalioComp.SRB_savjou) {
          journalFile(dalsalioComp.sav_pathName);
        }
      }


      dalsalioComp.progressBar.setMinimum(0);
      dalsalioComp.progressBar.setMaximum(1000);
      dalsalioComp.progressBar.setValue(0);

      dalsalioComp.progressBar.setVisible(true);
      dalsalioComp.guifsrak.validate();
      dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[46]));
      dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


      File F = new File(dalsalioComp.sav_pathName);

      BufferedWriter O_Mdata = null;

      try {

        // fir_Writer, when set, is wrapped instead of opening the path, and the encoding chosen
        // above is not applied to it.
        if (dalsalioComp.fir_Writer != null) {
          O_Mdata = new BufferedWriter(dalsalioComp.fir_Writer);
        }
        else {
          FileOutputStream fos1 = new FileOutputStream(dalsalioComp.sav_pathName);

          if (encoding == null) {
            O_Mdata = new BufferedWriter(
                      new OutputStreamWriter( fos1 ));
          } else {
            O_Mdata = new BufferedWriter(
                      new OutputStreamWriter( fos1, encoding ));
          }
        }

        String charstr = null;
        String sngln = null;          // pending line
        // When line numbers are shown, each document line carries a number column of
        // lineNumberWidth characters, which is cut from the saved text.
        int lineNumberWidth = 0;
        if (dalsalioComp.show_Lino) {
          lineNumberWidth = dalsalioComp.lineNumberWidth;
        }
        // Scanning starts at 1 because the first line's marker sits at position 0.
        int l = 1;
        int lineStart = 1;
        long lastLength = 0L;

        // Each kept line is held in sngln and written when the next LF is reached, just before the
        // next line is taken; a line marked for dropping clears sngln so nothing is written for
        // it.
        while (l < dalsalioComp.firstDocument.getLength()) {

          try {
            charstr = dalsalioComp.firstDocument.getText(l, 1);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[20], JOptionPane.ERROR_MESSAGE);
            break;
          }

          if (charstr.startsWith("\n")) {

            // Write the pending line.
            if (sngln != null) {
              // Writes the line that was kept at the previous LF.
              O_Mdata.write(sngln + Mveol);
              // Pre-increment: the file length is read again on every 101st written line.
              if (++sinceCheck > 100) {
                currentLength = F.length();
                sinceCheck = 0;
              }
              if (currentLength > lastLength) {
                if (progressUnit < 1) {
                  progressUnit = 1;
                }
                int progress = (int) (currentLength / progressUnit);
                int percentPoint = 50;
                if (progressUnit > 5000)
                  percentPoint = 10;
                if (progress > lastProgress + percentPoint) {
                  dalsalioComp.progressBar.setMaximum(1000);
                  dalsalioComp.progressBar.setValue(progress);
                  dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                  lastProgress = progress;
                }
                lastLength = currentLength;
              }
            }

            // skip the line number column
            int skip = 0;
            // Lines shorter than the number column keep all their characters. Example: with a
            // width of 5, a 3-character line is taken whole and a 12-character line loses its
            // first 5.
            if (l - lineStart >= lineNumberWidth) {
              skip = lineNumberWidth;
            }

            try {
              sngln = dalsalioComp.firstDocument.getText(lineStart + skip, l - (lineStart + skip));
            } catch (Exception e) {
              JOptionPane.showMessageDialog(parentFrame,
                  e.getClass().getName() + strTable[1] + e.getMessage(),
                  strTable[21], JOptionPane.ERROR_MESSAGE);
              break;
            }

            String marker = null;
            try {
              // The first marker test reads the character before the number column.
              marker = dalsalioComp.firstDocument.getText(lineStart - 1, 1);
            } catch (Exception e) {}

            // Lines with this marker are dropped: sngln is cleared so the next LF writes nothing
            // for them.
            if (marker.startsWith("")) {
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            try {
              // The next two tests read position lineStart - 1 + skip, which is the same marker
              // position when no number column is cut.
              marker = dalsalioComp.firstDocument.getText(lineStart - 1 + skip, 1);
            } catch (Exception e) {}

            if (marker.startsWith("")) {
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            try {
              marker = dalsalioComp.firstDocument.getText(lineStart - 1 + skip, 1);
            } catch (Exception e) {}

            // This marker's text names a range of original first-file lines, copied through
            // readFirstFileLine in place of the line.
            if (marker.startsWith("")) {

              // copy the original lines of the first file
              String read_line;
              while ((read_line = readFirstFileLine(sngln)) != null) {
                O_Mdata.write(read_line + Mveol);
                if (++sinceCheck > 100) {
                  currentLength = F.length();
                  sinceCheck = 0;
                }
                if (currentLength > lastLength) {
                  if (progressUnit < 1) {
                    progressUnit = 1;
                  }
                  int progress = (int) (currentLength / progressUnit);
                  int percentPoint = 50;
                  if (progressUnit > 5000)
                    percentPoint = 10;
                  if (progress > lastProgress + percentPoint) {
                    dalsalioComp.progressBar.setMaximum(1000);
                    dalsalioComp.progressBar.setValue(progress);
                    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                    lastProgress = progress;
                  }
                  lastLength = currentLength;
                }
              }
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            // A line with none of these markers stays in sngln and is written at the next LF.
            l += 2;
            lineStart = l;
            continue;
          }

          // Not an LF, so the scan moves on by one character.
          l++;
        }
      }
      catch (IOException e) {
        JOptionPane.showMessageDialog(parentFrame,
            e.getClass().getName() + strTable[1] + e.getMessage(),
            strTable[6], JOptionPane.ERROR_MESSAGE);
        dalsalioComp.save_Is_Busy = false;
        return 1;
      }
      finally {
        // Closing flushes the buffered text; a failure here returns 1 and lowers the busy flag.
        if (O_Mdata != null) {
          try {
            O_Mdata.close();
          }
          catch (IOException e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[15], JOptionPane.ERROR_MESSAGE);
            dalsalioComp.save_Is_Busy = false;
            return 1;
          }
        }
        // Closes the reader that range copies opened, if any.
        if (pathReader != null) {
          try {
            pathReader.close();
          }
          catch (IOException e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[15], JOptionPane.ERROR_MESSAGE);
          }
        }
      }


      dalsalioComp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // fir_Is_Dirty is cleared only after the file has been closed without error.
      dalsalioComp.fir_Is_Dirty = false;
      dalsalioComp.save_Is_Busy = false;

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[47]));

      // Finish the progress meter
      dalsalioComp.progressBar.setVisible(false);
      dalsalioComp.guifsrak.validate();
      dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

      int w = dalsalioComp.statusBar.getWidth();
      int h = dalsalioComp.statusBar.getHeight();

      dalsalioComp.statusBar.paintImmediately(0, 0, w, h);

      return 0;
    }

    // Reached when fir_pathName is null, or ends with the table's suffix while a fir_Reader is
    // set; saveMergedFirst then asks for a name.
    return saveMergedFirst(interact, cancelA, exitA, exitB, cancelB);

  }   // </saveFirstFile>



  // ////////////// second file save //////////////


  int saveSecondFile(boolean interact, int cancelA, int exitA,
    int exitB, int cancelB) {

    // Counterpart of saveFirstFile for the second document, using sec_pathName, secReader,
    // sec_Writer, readSecondFileLine and the second file's encoding and terminator; it falls back
    // to saveMergedSecond. Returns 0 on success and 1 when stopped or on error.
    int lastProgress = 0;
    progressUnit = 0;
    int sinceCheck = 0;
    long currentLength = 0L;


    dalsalioComp.RePaint_Immed();


    // The caller's non-interactive cancel values stop the save before the second file is touched.
    if (!interact && (cancelA == -10 || cancelB == -2)) {
      return 1;
    }


    // Without a usable path, ask for a file name.
    if (dalsalioComp.sec_pathName != null
        && (!dalsalioComp.sec_pathName.endsWith(strTable[16]) || dalsalioComp.sec_Reader == null)) {

      // The second-file reader is restarted so range copies read from its first line.
      secReader = null;
      secLinesRead = 0;

      String encoding = dalsalioComp.save_Encoding;

      // In automatic encoding mode the encoding detected for the second file is used.
      if (dalsalioComp.Encoding_AutoMode && (dalsalioComp.this2nd_Encoding != null)) {
        encoding = dalsalioComp.this2nd_Encoding;
      }

      if (encoding != null)
        {
        try {
          // Tested before any copy or file is opened, so an unusable encoding leaves the second
          // file intact.
          strTable[7].getBytes(encoding);
          }
        catch (UnsupportedEncodingException e1)
          {
          String s2 = ReBu.grbGet(strTable[2]);
          Object[] messArgs2 = {encoding};
          MessageFormat formatter2 = new MessageFormat(s2);
          s2 = formatter2.format(messArgs2);
          JOptionPane.showMessageDialog(parentFrame,
                      s2, ReBu.grbGet(strTable[4]),
                      JOptionPane.ERROR_MESSAGE);
          return 1;
          }
        }


      String Mveol = dalsalioComp.EOL_options;

      // Uses the terminator detected in the second file, unlike the first-file saves.
      if (dalsalioComp.EOL_AutoMode && (dalsalioComp.sec_EOL_option != null)) {
        Mveol = dalsalioComp.sec_EOL_option;
      }


      dalsalioComp.save_Is_Busy = true;

      dalsalioComp.mainPanel.setCursor(dalsalioComp.busyCursor);

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[18]));
      dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


      // save to the same file
      dalsalioComp.sav_pathName = dalsalioComp.sec_pathName;

      // The target equals the second file here, so a temporary copy is made for readSecondFileLine
      // before the file is truncated.
      backupSecondIfNeeded(dalsalioComp.sav_pathName, dalsalioComp.sec_pathName);

      // Backup and journal copies apply only when writing to the path rather than to sec_Writer.
      if (dalsalioComp.sec_Writer == null) {
        if (dalsalioComp.SRB_savbak) {
          makeBackup(dalsalioComp.sav_pathName);
        }
        if (dalsalioComp.SRB_savjou) {
          journalFile(dalsalioComp.sav_pathName);
        }
      }


      dalsalioComp.progressBar.setMinimum(0);
      dalsalioComp.progressBar.setMaximum(1000);
      dalsalioComp.progressBar.setValue(0);

      dalsalioComp.progressBar.setVisible(true);
      dalsalioComp.guifsrak.validate();
      dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[17]));
      dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


      // When copyFile has not set a unit, one is derived from the second file's length; a
      // 500,000-byte file gives 500 bytes per step.
      if (progressUnit == 0) {
        progressUnit = (int) (new File(dalsalioComp.sec_pathName).length() / 1000L);
      }

      File F = new File(dalsalioComp.sav_pathName);

      BufferedWriter O_Mdata = null;

      try {

        if (dalsalioComp.sec_Writer != null) {
          // sec_Writer, when set, is wrapped instead of opening the path, and the encoding chosen
          // above is not applied to it.
          O_Mdata = new BufferedWriter(dalsalioComp.sec_Writer);
        }
        else {
          FileOutputStream fos1 = new FileOutputStream(dalsalioComp.sav_pathName);

          if (encoding == null) {
            O_Mdata = new BufferedWriter(
                      new OutputStreamWriter( fos1 ));
          } else {
            O_Mdata = new BufferedWriter(
                      new OutputStreamWriter( fos1, encoding ));
          }
        }

        String charstr = null;
        String sngln = null;          // pending line
        int lineNumberWidth = 0;
        // The number column width is used only when line numbers are shown.
        if (dalsalioComp.show_Lino) {
          lineNumberWidth = dalsalioComp.lineNumberWidth;
        }
        int l = 1;
        int lineStart = 1;
        long lastLength = 0L;

        // Same layout as the first document: marker, optional number column, text and LF, with
        // each kept line written at the next LF.
        while (l < dalsalioComp.secondDocument.getLength()) {

          try {
            charstr = dalsalioComp.secondDocument.getText(l, 1);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[20], JOptionPane.ERROR_MESSAGE);
            break;
          }

          if (charstr.startsWith("\n")) {

            // Write the pending line.
            if (sngln != null) {
              // Writes the line that was kept at the previous LF.
              O_Mdata.write(sngln + Mveol);
              if (++sinceCheck > 100) {
                currentLength = F.length();
                sinceCheck = 0;
              }
              if (currentLength > lastLength) {
                if (progressUnit < 1) {
                  progressUnit = 1;
                }
                int progress = (int) (currentLength / progressUnit);
                int percentPoint = 50;
                if (progressUnit > 5000)
                  percentPoint = 10;
                if (progress > lastProgress + percentPoint) {
                  dalsalioComp.progressBar.setMaximum(1000);
                  dalsalioComp.progressBar.setValue(progress);
                  dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                  lastProgress = progress;
                }
                lastLength = currentLength;
              }
            }

            // skip the line number column
            int skip = 0;
            // A line shorter than the number column is taken whole.
            if (l - lineStart >= lineNumberWidth) {
              skip = lineNumberWidth;
            }

            try {
              sngln = dalsalioComp.secondDocument.getText(lineStart + skip, l - (lineStart + skip));
            } catch (Exception e) {
              JOptionPane.showMessageDialog(parentFrame,
                  e.getClass().getName() + strTable[1] + e.getMessage(),
                  strTable[21], JOptionPane.ERROR_MESSAGE);
              break;
            }

            String marker = null;
            try {
              // The first marker test reads the character before the number column.
              marker = dalsalioComp.secondDocument.getText(lineStart - 1, 1);
            } catch (Exception e) {}

            // Dropped line: sngln is cleared so nothing is written for it at the next LF.
            if (marker.startsWith("")) {
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            try {
              // The later tests read lineStart - 1 + skip.
              marker = dalsalioComp.secondDocument.getText(lineStart - 1 + skip, 1);
            } catch (Exception e) {}

            if (marker.startsWith("")) {
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            try {
              marker = dalsalioComp.secondDocument.getText(lineStart - 1 + skip, 1);
            } catch (Exception e) {}

            // This marker's text names a range of original second-file lines that replace the
            // line.
            if (marker.startsWith("")) {

              // copy the original lines of the second file
              String read_line;
              // readSecondFileLine takes the second range in the line's text, not the first.
              while ((read_line = readSecondFileLine(sngln)) != null) {
                O_Mdata.write(read_line + Mveol);
                if (++sinceCheck > 100) {
                  currentLength = F.length();
                  sinceCheck = 0;
                }
                if (currentLength > lastLength) {
                  if (progressUnit < 1) {
                    progressUnit = 1;
                  }
                  int progress = (int) (currentLength / progressUnit);
                  int percentPoint = 50;
                  if (progressUnit > 5000)
                    percentPoint = 10;
                  if (progress > lastProgress + percentPoint) {
                    dalsalioComp.progressBar.setMaximum(1000);
                    dalsalioComp.progressBar.setValue(progress);
                    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                    lastProgress = progress;
                  }
                  lastLength = currentLength;
                }
              }
              l += 2;
              lineStart = l;
              sngln = null;
              continue;
            }

            // An unmarked line stays pending in sngln.
            l += 2;
            lineStart = l;
            continue;
          }

          l++;
        }
      }
      catch (IOException e) {
        JOptionPane.showMessageDialog(parentFrame,
            e.getClass().getName() + strTable[1] + e.getMessage(),
            strTable[6], JOptionPane.ERROR_MESSAGE);
        dalsalioComp.save_Is_Busy = false;
        return 1;
      }
      finally {
        if (O_Mdata != null) {
          try {
            O_Mdata.close();
          }
          catch (IOException e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[15], JOptionPane.ERROR_MESSAGE);
            dalsalioComp.save_Is_Busy = false;
            return 1;
          }
        }
        // Closes the reader opened by readSecondFileLine, if any.
        if (secReader != null) {
          try {
            secReader.close();
          }
          catch (IOException e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[15], JOptionPane.ERROR_MESSAGE);
          }
        }
      }


      dalsalioComp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // sec_Is_Dirty is cleared only after a clean close.
      dalsalioComp.sec_Is_Dirty = false;
      dalsalioComp.save_Is_Busy = false;

      dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[19]));

      // Finish the progress meter
      dalsalioComp.progressBar.setVisible(false);
      dalsalioComp.guifsrak.validate();
      dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

      int w = dalsalioComp.statusBar.getWidth();
      int h = dalsalioComp.statusBar.getHeight();

      dalsalioComp.statusBar.paintImmediately(0, 0, w, h);

      return 0;
    }

    // Reached when sec_pathName is null, or ends with the table's suffix while a sec_Reader is
    // set.
    return saveMergedSecond(interact, cancelA, exitA, exitB, cancelB);

  }   // </saveSecondFile>



  // ////////////// first file save under a chosen name //////////////

  int saveMergedFirst(boolean interact, int cancelA, int exitA,
    int exitB, int cancelB) {

    // Saves the first document under a chosen name: when fir_Writer is null a dialog of the
    // configured kind is shown and an existing target may be confirmed, then the document is
    // written as in saveFirstFile. Returns 0 on success and 1 when cancelled, stopped or on error.
    int lastProgress = 0;
    progressUnit = 0;
    int sinceCheck = 0;
    long currentLength = 0L;

    // Reader state is reset first so range copies read the first file from its start.
    pathReader = null;
    pathLinesRead = 0;


    dalsalioComp.RePaint_Immed();


    // Non-interactive cancel values stop the save before any dialog appears.
    if (!interact && (cancelA == -10 || cancelB == -2)) {
      return 1;
    }


    // With fir_Writer set no name is needed, so the dialogs and the prompt are skipped and
    // sav_pathName keeps its current value.
    if (dalsalioComp.fir_Writer == null) {

      // SWT file dialog
      if (dalsalioComp.fileDialogType.startsWith(strTable[51])) {

        XFileDialog.setTraceLevel(0);

        xFileDialog = new XFileDialog(parentFrame);

        dalsalioComp.dialogContext = null;
        // The title key is shared by all three dialog kinds of this save.
        xFileDialog.setTitle(ReBu.grbGet(strTable[68]));


        // default to the first file's directory
        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          // The folder and name are prefilled only from a usable first path, the same test
          // saveFirstFile uses to write in place.
          String dirl = (new File(dalsalioComp.fir_pathName)).getParent();
          xFileDialog.setDirectory(dirl);
        }


        // the currently selected filter first
        if (dalsalioComp.currentFilter != 0) {

          // The current filter goes first, with its extensions split without dots for
          // ExtensionsFilter.
          int current = dalsalioComp.currentFilter;
          String desc = (String) dalsalioComp.filterDescriptions.elementAt(current);
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          ArrayList<String> extPartList = new ArrayList<>();
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos + 1, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos + 1);
            }
            extPartList.add(parts[partCount]);
            partCount++;
          }
          ExtensionsFilter filter = new ExtensionsFilter(desc, extPartList);
          xFileDialog.addFilters(new ExtensionsFilter[] { filter });
        }


        int size = dalsalioComp.filterDescriptions.size();

        // All entries are added when no filter is current; otherwise the current one is skipped,
        // and entry 0 gets the table's all-files values.
        for (int idx = 0; idx < size; idx++) {
          if ((dalsalioComp.currentFilter == 0) || (dalsalioComp.currentFilter != idx)) {
            String desc = (String) dalsalioComp.filterDescriptions.elementAt(idx);
            String exts = (String) dalsalioComp.filterExtensions.elementAt(idx);
            if (idx == 0) {
              exts = strTable[13];
            }
            if (idx == 0) {
              desc = strTable[11];
            }
            String[] parts = new String[50];
            int searchPos = 0;
            ArrayList<String> extPartList = new ArrayList<>();
            int partCount = 0;
            while (searchPos >= 0) {
              int dotPos = exts.indexOf('.', searchPos);
              searchPos = exts.indexOf('.', dotPos + 1);
              if (searchPos > 0) {
                parts[partCount] = exts.substring(dotPos + 1, searchPos - 1);
              } else {
                parts[partCount] = exts.substring(dotPos + 1);
              }
              extPartList.add(parts[partCount]);
              partCount++;
            }
            ExtensionsFilter filter = new ExtensionsFilter(desc, extPartList);
            xFileDialog.addFilters(new ExtensionsFilter[] { filter });
          }
        }


        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          String name = new File(dalsalioComp.fir_pathName).getName();
          xFileDialog.setFile(name);
        }


        // The file name is requested first and the directory is read from the same dialog.
        String myFileName = xFileDialog.getSaveFile();
        String myDirName = xFileDialog.getDirectory();

        // Cancel and empty input return 1 with their own status messages.
        if (myDirName == null || myFileName == null) {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[73]));
          return 1;
        }
        else if (myDirName.length() == 0 || myFileName.length() == 0) {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[69]));
          return 1;
        }

        dalsalioComp.sav_fileName = myFileName;
        dalsalioComp.sav_pathName = myDirName + myFileName;

        File F = new File(dalsalioComp.sav_pathName);
        // firstSaveDir records the chosen file.
        dalsalioComp.firstSaveDir = F;

        dalsalioComp.prepareForSave();
      }   // </SWT>


      // Swing file chooser
      else if (!dalsalioComp.fileDialogType.startsWith(strTable[52])
          && !dalsalioComp.fileDialogType.startsWith(strTable[50])) {

        // The Swing chooser is shared with the other saves of this object.
        if (fileChooser == null)
          {
          fileChooser = new JFileChooser();
          }

        if (dalsalioComp.guiLocale != null)
          {
          fileChooser.setLocale(dalsalioComp.guiLocale);
          fileChooser.updateUI();
          }

        // Same title key as the SWT and AWT branches.
        fileChooser.setDialogTitle(ReBu.grbGet(strTable[68]));

        fileChooser.setMultiSelectionEnabled(false);    // single file selection

        // Applies the match font only when it differs by name from the default match font.
        if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName()))
          {
          UIManager.put(strTable[49], dalsalioComp.dalsalioMatchfont);
          UIManager.put(strTable[48], dalsalioComp.dalsalioMatchfont);

          fileChooser.updateUI();
          }

        if (dalsalioComp.chooserSize != null)
          {
          fileChooser.setPreferredSize(dalsalioComp.chooserSize);
          }

        // default to the first file's directory
        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          // The parent folder of the first file is wrapped in a new File and made the current
          // directory.
          String ll = (new File(dalsalioComp.fir_pathName)).getParent();
          File f1 = new File(ll);
          fileChooser.setCurrentDirectory(f1);
        }


        // Removes the filters an earlier save added to the shared chooser.
        fileChooser.resetChoosableFileFilters();

        int size = dalsalioComp.filterDescriptions.size();

        // Index 0 is represented by the accept-all filter, and the current filter is installed
        // separately below.
        for (int idx = 1; idx < size; idx++) {
          if (idx != dalsalioComp.currentFilter) {
            String desc = (String) dalsalioComp.filterDescriptions.elementAt(idx);
            String exts = (String) dalsalioComp.filterExtensions.elementAt(idx);
            String[] parts = new String[50];
            int searchPos = 0;
            int partCount = 0;
            while (searchPos >= 0) {
              int dotPos = exts.indexOf('.', searchPos);
              searchPos = exts.indexOf('.', dotPos + 1);
              if (searchPos > 0) {
                // Swing parts keep the dot, and substring(1) removes it when each extension is
                // added.
                parts[partCount] = exts.substring(dotPos, searchPos - 1);
              } else {
                parts[partCount] = exts.substring(dotPos);
              }
              partCount++;
            }
            ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
            for (int partIdx = 0; partIdx < partCount; partIdx++) {
              if (parts[partIdx].substring(1) != null) {
                filter.addExtension(parts[partIdx].substring(1));
              }
            }
            if (exts != null) {
              filter.setDescription(desc + strTable[71] + exts + "");
              fileChooser.addChoosableFileFilter(filter);
            }
          }
        }


        // With no current filter the accept-all filter is selected.
        if (dalsalioComp.currentFilter == 0) {
          fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
        }
        else {
          int current = dalsalioComp.currentFilter;
          String desc = (String) dalsalioComp.filterDescriptions.elementAt(current);
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos);
            }
            partCount++;
          }
          ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
          for (int partIdx = 0; partIdx < partCount; partIdx++) {
            filter.addExtension(parts[partIdx].substring(1));
          }
          filter.setDescription(desc + strTable[71] + exts + "");
          fileChooser.setFileFilter(filter);
        }


        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          // Only the bare name is passed, so the chooser stays in the folder set above.
          String name = new File(dalsalioComp.fir_pathName).getName();
          File ff = new File(name);
          fileChooser.setSelectedFile(ff);
        }


        // Blocks until the modal chooser closes.
        int val = fileChooser.showSaveDialog(parentFrame);


        // restore the default file dialog font
        if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
          // The global fonts are restored before any return below.
          UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
          UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
        }


        // A cancel and a missing selection return 1 with their own messages.
        if (val != JFileChooser.APPROVE_OPTION)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[73]));
          return 1;
          }
        else if (fileChooser.getSelectedFile() == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[69]));
          return 1;
          }

        dalsalioComp.sav_fileName = fileChooser.getSelectedFile().getName();
        dalsalioComp.sav_pathName = fileChooser.getSelectedFile().getPath();

        // Keep the dialog geometry and current directory.
        dalsalioComp.chooserSize = fileChooser.getSize();
        // The chooser's folder, not the chosen file, is stored here.
        dalsalioComp.firstSaveDir = fileChooser.getCurrentDirectory();

        dalsalioComp.prepareForSave();
      }   // </SWING>


      // AWT file dialog
      else {

        // The AWT dialog is placed relative to the primary or secondary owner window.
        Rectangle b = null;
        if (dalsalioComp.primaryOwner != null)
          b = dalsalioComp.primaryOwner.getBounds();
        else if (dalsalioComp.secondaryOwner != null) {
          b = dalsalioComp.secondaryOwner.getBounds();
        }

        if (dalsalioComp.primaryOwner != null)
          awtFileDialog = new FileDialog(dalsalioComp.primaryOwner);
        else if (dalsalioComp.secondaryOwner != null)
          awtFileDialog = new FileDialog(dalsalioComp.secondaryOwner);
        else
          awtFileDialog = new FileDialog(parentFrame);

        awtFileDialog.setFilenameFilter(null);
        awtFileDialog.setMode(FileDialog.SAVE);

        dalsalioComp.dialogContext = null;
        awtFileDialog.setTitle(ReBu.grbGet(strTable[68]));

        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          String parent = new File(dalsalioComp.fir_pathName).getParent();
          awtFileDialog.setDirectory(parent);
        }

        // Only the current filter is applied, since an AWT dialog takes a single filename filter.
        if (dalsalioComp.currentFilter != 0) {
          int current = dalsalioComp.currentFilter;
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos);
            }
            partCount++;
          }
          // FirstFileExtFilter receives this object, the part count and the dotted parts.
          FirstFileExtFilter filter = new FirstFileExtFilter(this, partCount, parts);
          awtFileDialog.setFilenameFilter(filter);
        }

        if (!(dalsalioComp.fir_pathName == null
            || dalsalioComp.fir_pathName.endsWith(strTable[16]) && dalsalioComp.fir_Reader != null)) {
          String name = new File(dalsalioComp.fir_pathName).getName();
          awtFileDialog.setFile(name);
        }

        if (b != null)                               // position
          {
          Point p = new Point();
          p.setLocation(b.x + 40, b.y + 80);
          awtFileDialog.setLocation(p);
          }

        awtFileDialog.toFront();
        awtFileDialog.setAlwaysOnTop(true);
        // Blocks until the modal dialog closes.
        awtFileDialog.show();

        String dirname = awtFileDialog.getDirectory();
        String filename = awtFileDialog.getFile();

        awtFileDialog.dispose();                        // free non-java resources

        // Cancel and empty input return 1.
        if (dirname == null || filename == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[73]));
          return 1;
          }
        else if (dirname.length() == 0 || filename.length() == 0)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[69]));
          return 1;
          }

        dalsalioComp.sav_fileName = filename;
        dalsalioComp.sav_pathName = dirname + filename;

        File f1 = new File(dalsalioComp.sav_pathName);
        // The chosen file is stored in firstSaveDir.
        dalsalioComp.firstSaveDir = f1;
        dalsalioComp.prepareForSave();
      }   // </AWT>


      // Ask before overwriting an existing file.
      if (dalsalioComp.fir_Writer == null && new File(dalsalioComp.sav_pathName).exists()
          && dalsalioComp.SRB_savcon && awtFileDialog == null) {
        // The prompt is skipped when confirmation is off or once any AWT dialog exists in this
        // object, because awtFileDialog is never cleared.
        String s = ReBu.grbGet(strTable[36]);
        Object[] messArgs = {dalsalioComp.sav_pathName};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);
        int n = JOptionPane.showConfirmDialog(
                        parentFrame, s, ReBu.grbGet(strTable[68]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
        if (n != JOptionPane.YES_OPTION) {
          // Declining returns 1 before any backup or write.
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[74]));
          return 1;
        }
      }
    } // </if need to show dialog>


    // Second non-interactive exit, applied before any encoding or file work.
    if (!interact && (exitA == -100 || exitB == -1)) {
      return 1;
    }


    String encoding = dalsalioComp.save_Encoding;

    // The detected first-file encoding replaces the default in automatic mode.
    if (dalsalioComp.Encoding_AutoMode && (dalsalioComp.this1st_Encoding != null)) {
      encoding = dalsalioComp.this1st_Encoding;
    }

    if (encoding != null)
      {
      try {
        // Checked before the target is opened, so an unknown encoding leaves any existing file
        // intact.
        strTable[7].getBytes(encoding);
        }
      catch (UnsupportedEncodingException e1)
        {
        String s2 = ReBu.grbGet(strTable[2]);
        Object[] messArgs2 = {encoding};
        MessageFormat formatter2 = new MessageFormat(s2);
        s2 = formatter2.format(messArgs2);
        JOptionPane.showMessageDialog(parentFrame,
                    s2, ReBu.grbGet(strTable[4]),
                    JOptionPane.ERROR_MESSAGE);
        return 1;
        }
      }


    String Mmeol = dalsalioComp.EOL_options;

    // The first file's detected terminator replaces the configured one in automatic mode.
    if (dalsalioComp.EOL_AutoMode && (dalsalioComp.fir_EOL_option != null)) {
      Mmeol = dalsalioComp.fir_EOL_option;
    }


    dalsalioComp.save_Is_Busy = true;

    dalsalioComp.mainPanel.setCursor(dalsalioComp.busyCursor);

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[45]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    backupFirstIfNeeded(dalsalioComp.sav_pathName, dalsalioComp.fir_pathName);

    // backupFirstIfNeeded, just above, copies the first file to temporary storage when it is also
    // the target or a copy already exists; backup and journal copies of an existing target follow,
    // and none of these run when writing to fir_Writer.
    if (dalsalioComp.fir_Writer == null) {
      File F = new File(dalsalioComp.sav_pathName);
      if (F.exists() && dalsalioComp.SRB_savbak) {
        makeBackup(dalsalioComp.sav_pathName);
      }
      if (F.exists() && dalsalioComp.SRB_savjou) {
        journalFile(dalsalioComp.sav_pathName);
      }
    }


    dalsalioComp.progressBar.setMinimum(0);
    dalsalioComp.progressBar.setMaximum(1000);
    dalsalioComp.progressBar.setValue(0);

    dalsalioComp.progressBar.setVisible(true);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[72]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    // Derived from the first file's length only when copyFile has not already set a unit.
    if (progressUnit == 0) {
      progressUnit = (int) (new File(dalsalioComp.fir_pathName).length() / 1000L);
    }

    File F = new File(dalsalioComp.sav_pathName);

    BufferedWriter O_Mdata = null;

    try {

      // fir_Writer, when set, is wrapped as it is and the encoding above does not apply.
      if (dalsalioComp.fir_Writer != null) {
        O_Mdata = new BufferedWriter(dalsalioComp.fir_Writer);
      }
      else {
        FileOutputStream fos1 = new FileOutputStream(dalsalioComp.sav_pathName);

        if (encoding == null) {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1 ));
        } else {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1, encoding ));
        }
      }

      String charstr = null;
      String lineSegment = null;     // pending line
      int lineNumberWidth = 0;
      if (dalsalioComp.show_Lino) {
        lineNumberWidth = dalsalioComp.lineNumberWidth;
      }
      int l = 1;
      int lineStart = 1;
      long lastLength = 0L;

      // Same scan as saveFirstFile: each kept line is written at the next LF.
      while (l < dalsalioComp.firstDocument.getLength()) {

        try {
          charstr = dalsalioComp.firstDocument.getText(l, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[20], JOptionPane.ERROR_MESSAGE);
          break;
        }

        if (charstr.startsWith("\n")) {

          if (lineSegment != null) {
            // Writes the line that was kept at the previous LF.
            O_Mdata.write(lineSegment + Mmeol);
            if (++sinceCheck > 100) {
              currentLength = F.length();
              sinceCheck = 0;
            }
            if (currentLength > lastLength) {
              if (progressUnit < 1) {
                progressUnit = 1;
              }
              int progress = (int) (currentLength / progressUnit);
              int percentPoint = 50;
              if (progressUnit > 5000)
                percentPoint = 10;
              if (progress > lastProgress + percentPoint) {
                dalsalioComp.progressBar.setMaximum(1000);
                dalsalioComp.progressBar.setValue(progress);
                dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                lastProgress = progress;
              }
              lastLength = currentLength;
            }
          }

          // skip the line number column
          int skip = 0;
          // A line shorter than the number column is taken whole.
          if (l - lineStart >= lineNumberWidth) {
            skip = lineNumberWidth;
          }

          try {
            lineSegment = dalsalioComp.firstDocument.getText(lineStart + skip, l - (lineStart + skip));
          } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[21], JOptionPane.ERROR_MESSAGE);
            break;
          }

          String marker = null;
          try {
            marker = dalsalioComp.firstDocument.getText(lineStart - 1, 1);
          } catch (Exception e) {}

          // Dropped line: clearing lineSegment means nothing is written for it.
          if (marker.startsWith("")) {
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          try {
            marker = dalsalioComp.firstDocument.getText(lineStart - 1 + skip, 1);
          } catch (Exception e) {}

          if (marker.startsWith("")) {
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          try {
            marker = dalsalioComp.firstDocument.getText(lineStart - 1 + skip, 1);
          } catch (Exception e) {}

          // This marker's text names a range of original first-file lines, copied in place of the
          // line.
          if (marker.startsWith("")) {

            // copy the original lines of the first file
            String read_line;
            while ((read_line = readFirstFileLine(lineSegment)) != null) {
              O_Mdata.write(read_line + Mmeol);
              if (++sinceCheck > 100) {
                currentLength = F.length();
                sinceCheck = 0;
              }
              if (currentLength > lastLength) {
                if (progressUnit < 1) {
                  progressUnit = 1;
                }
                int progress = (int) (currentLength / progressUnit);
                int percentPoint = 50;
                if (progressUnit > 5000)
                  percentPoint = 10;
                if (progress > lastProgress + percentPoint) {
                  dalsalioComp.progressBar.setMaximum(1000);
                  dalsalioComp.progressBar.setValue(progress);
                  dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                  lastProgress = progress;
                }
                lastLength = currentLength;
              }
            }
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          // An unmarked line stays pending in lineSegment.
          l += 2;
          lineStart = l;
          continue;
        }

        l++;
      }
    }
    catch (IOException e) {
      JOptionPane.showMessageDialog(parentFrame,
          e.getClass().getName() + strTable[1] + e.getMessage(),
          strTable[6], JOptionPane.ERROR_MESSAGE);
      dalsalioComp.save_Is_Busy = false;
      return 1;
    }
    finally {
      if (O_Mdata != null) {
        try {
          O_Mdata.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
          dalsalioComp.save_Is_Busy = false;
          return 1;
        }
      }
      if (pathReader != null) {
        try {
          pathReader.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
        }
      }
    }


    dalsalioComp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // fir_Is_Dirty is cleared only on the success path.
    dalsalioComp.fir_Is_Dirty = false;
    dalsalioComp.save_Is_Busy = false;

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[70]));

    // Finish the progress meter
    dalsalioComp.progressBar.setVisible(false);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    int w = dalsalioComp.statusBar.getWidth();
    int h = dalsalioComp.statusBar.getHeight();

    dalsalioComp.statusBar.paintImmediately(0, 0, w, h);

    return 0;

  }   // </saveMergedFirst>



  // ////////////// second file save under a chosen name //////////////

  int saveMergedSecond(boolean interact, int cancelA, int exitA,
    int exitB, int cancelB) {

    // Counterpart of saveMergedFirst for the second document: chooses a name when sec_Writer is
    // null, then writes the second document with range lines expanded through readSecondFileLine,
    // using secondSaveDir, the second file's encoding and its terminator. Returns 0 on success and
    // 1 when cancelled, stopped or on error.
    int lastProgress = 0;
    progressUnit = 0;
    int sinceCheck = 0;
    long currentLength = 0L;

    // Reader state is reset so range copies read the second file from its start.
    secReader = null;
    secLinesRead = 0;


    dalsalioComp.RePaint_Immed();


    // Non-interactive cancel values stop the save before any dialog.
    if (!interact && (cancelA == -10 || cancelB == -2)) {
      return 1;
    }


    // With sec_Writer set the dialogs and the overwrite prompt are skipped.
    if (dalsalioComp.sec_Writer == null) {

      // SWT file dialog
      if (dalsalioComp.fileDialogType.startsWith(strTable[51])) {

        XFileDialog.setTraceLevel(0);

        xFileDialog = new XFileDialog(parentFrame);

        dalsalioComp.dialogContext = null;
        xFileDialog.setTitle(ReBu.grbGet(strTable[79]));


        // default to the second file's directory
        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          // The folder and name are prefilled only from a usable second path.
          String dirl = (new File(dalsalioComp.sec_pathName)).getParent();
          xFileDialog.setDirectory(dirl);
        }


        // the currently selected filter first
        if (dalsalioComp.currentFilter != 0) {

          // The current filter is listed first, split into bare extensions.
          int current = dalsalioComp.currentFilter;
          String desc = (String) dalsalioComp.filterDescriptions.elementAt(current);
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          ArrayList<String> extPartList = new ArrayList<>();
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos + 1, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos + 1);
            }
            extPartList.add(parts[partCount]);
            partCount++;
          }
          ExtensionsFilter filter = new ExtensionsFilter(desc, extPartList);
          xFileDialog.addFilters(new ExtensionsFilter[] { filter });
        }


        int size = dalsalioComp.filterDescriptions.size();

        // Entry 0 becomes the table's all-files entry; the current filter is not added twice.
        for (int idx = 0; idx < size; idx++) {
          if ((dalsalioComp.currentFilter == 0) || (dalsalioComp.currentFilter != idx)) {
            String desc = (String) dalsalioComp.filterDescriptions.elementAt(idx);
            String exts = (String) dalsalioComp.filterExtensions.elementAt(idx);
            if (idx == 0) {
              exts = strTable[13];
            }
            if (idx == 0) {
              desc = strTable[11];
            }
            String[] parts = new String[50];
            int searchPos = 0;
            ArrayList<String> extPartList = new ArrayList<>();
            int partCount = 0;
            while (searchPos >= 0) {
              int dotPos = exts.indexOf('.', searchPos);
              searchPos = exts.indexOf('.', dotPos + 1);
              if (searchPos > 0) {
                parts[partCount] = exts.substring(dotPos + 1, searchPos - 1);
              } else {
                parts[partCount] = exts.substring(dotPos + 1);
              }
              extPartList.add(parts[partCount]);
              partCount++;
            }
            ExtensionsFilter filter = new ExtensionsFilter(desc, extPartList);
            xFileDialog.addFilters(new ExtensionsFilter[] { filter });
          }
        }


        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          String name = new File(dalsalioComp.sec_pathName).getName();
          xFileDialog.setFile(name);
        }


        // The file name is requested first, then the directory from the same dialog.
        String myFileName = xFileDialog.getSaveFile();
        String myDirName = xFileDialog.getDirectory();

        // Cancel and empty input return 1.
        if (myDirName == null || myFileName == null) {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[78]));
          return 1;
        }
        else if (myDirName.length() == 0 || myFileName.length() == 0) {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[76]));
          return 1;
        }

        dalsalioComp.sav_fileName = myFileName;
        dalsalioComp.sav_pathName = myDirName + myFileName;

        File F = new File(dalsalioComp.sav_pathName);
        // secondSaveDir records the chosen file.
        dalsalioComp.secondSaveDir = F;

        dalsalioComp.prepareForSave();
      }   // </SWT>


      // Swing file chooser
      else if (!dalsalioComp.fileDialogType.startsWith(strTable[52])
          && !dalsalioComp.fileDialogType.startsWith(strTable[50])) {

        // Shares the lazily created Swing chooser.
        if (fileChooser == null)
          {
          fileChooser = new JFileChooser();
          }

        if (dalsalioComp.guiLocale != null)
          {
          fileChooser.setLocale(dalsalioComp.guiLocale);
          fileChooser.updateUI();
          }

        fileChooser.setDialogTitle(ReBu.grbGet(strTable[79]));

        fileChooser.setMultiSelectionEnabled(false);    // single file selection

        // Match font applied only when it differs by name from the default match font.
        if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName()))
          {
          UIManager.put(strTable[49], dalsalioComp.dalsalioMatchfont);
          UIManager.put(strTable[48], dalsalioComp.dalsalioMatchfont);

          fileChooser.updateUI();
          }

        if (dalsalioComp.chooserSize != null)
          {
          fileChooser.setPreferredSize(dalsalioComp.chooserSize);
          }

        // default to the second file's directory
        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          // The chooser opens in the second file's folder.
          String ll = (new File(dalsalioComp.sec_pathName)).getParent();
          File f1 = new File(ll);
          fileChooser.setCurrentDirectory(f1);
        }


        // Removes filters from earlier saves on the shared chooser.
        fileChooser.resetChoosableFileFilters();

        int size = dalsalioComp.filterDescriptions.size();

        // Index 0 is represented by the accept-all filter.
        for (int idx = 1; idx < size; idx++) {
          if (idx != dalsalioComp.currentFilter) {
            String desc = (String) dalsalioComp.filterDescriptions.elementAt(idx);
            String exts = (String) dalsalioComp.filterExtensions.elementAt(idx);
            String[] parts = new String[50];
            int searchPos = 0;
            int partCount = 0;
            while (searchPos >= 0) {
              int dotPos = exts.indexOf('.', searchPos);
              searchPos = exts.indexOf('.', dotPos + 1);
              if (searchPos > 0) {
                parts[partCount] = exts.substring(dotPos, searchPos - 1);
              } else {
                parts[partCount] = exts.substring(dotPos);
              }
              partCount++;
            }
            ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
            for (int partIdx = 0; partIdx < partCount; partIdx++) {
              if (parts[partIdx].substring(1) != null) {
                filter.addExtension(parts[partIdx].substring(1));
              }
            }
            if (exts != null) {
              filter.setDescription(desc + strTable[71] + exts + "");
              fileChooser.addChoosableFileFilter(filter);
            }
          }
        }


        // Without a current filter the accept-all filter is active.
        if (dalsalioComp.currentFilter == 0) {
          fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
        }
        else {
          int current = dalsalioComp.currentFilter;
          String desc = (String) dalsalioComp.filterDescriptions.elementAt(current);
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos);
            }
            partCount++;
          }
          ExtFileFilter filter = new ExtFileFilter(dalsalioComp);
          for (int partIdx = 0; partIdx < partCount; partIdx++) {
            filter.addExtension(parts[partIdx].substring(1));
          }
          filter.setDescription(desc + strTable[71] + exts + "");
          fileChooser.setFileFilter(filter);
        }


        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          String name = new File(dalsalioComp.sec_pathName).getName();
          // A bare name keeps the chooser in the folder set above.
          File ff = new File(name);
          fileChooser.setSelectedFile(ff);
        }


        // Blocks until the modal chooser closes.
        int val = fileChooser.showSaveDialog(parentFrame);


        // restore the default file dialog font
        if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
          // The global fonts are put back before any return.
          UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
          UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
        }


        // A cancel and a missing selection return 1.
        if (val != JFileChooser.APPROVE_OPTION)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[78]));
          return 1;
          }
        else if (fileChooser.getSelectedFile() == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[76]));
          return 1;
          }

        dalsalioComp.sav_fileName = fileChooser.getSelectedFile().getName();
        dalsalioComp.sav_pathName = fileChooser.getSelectedFile().getPath();

        // Keep the dialog geometry and current directory.
        dalsalioComp.chooserSize = fileChooser.getSize();
        // Stores the chooser's folder rather than the chosen file.
        dalsalioComp.secondSaveDir = fileChooser.getCurrentDirectory();

        dalsalioComp.prepareForSave();
      }   // </SWING>


      // AWT file dialog
      else {

        // The AWT dialog is placed relative to an owner window.
        Rectangle b = null;
        if (dalsalioComp.primaryOwner != null)
          b = dalsalioComp.primaryOwner.getBounds();
        else if (dalsalioComp.secondaryOwner != null) {
          b = dalsalioComp.secondaryOwner.getBounds();
        }

        if (dalsalioComp.primaryOwner != null)
          awtFileDialog = new FileDialog(dalsalioComp.primaryOwner);
        else if (dalsalioComp.secondaryOwner != null)
          awtFileDialog = new FileDialog(dalsalioComp.secondaryOwner);
        else
          awtFileDialog = new FileDialog(parentFrame);

        awtFileDialog.setFilenameFilter(null);
        awtFileDialog.setMode(FileDialog.SAVE);

        dalsalioComp.dialogContext = null;
        awtFileDialog.setTitle(ReBu.grbGet(strTable[79]));

        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          String parent = new File(dalsalioComp.sec_pathName).getParent();
          awtFileDialog.setDirectory(parent);
        }

        // Only the current filter is applied to the AWT dialog.
        if (dalsalioComp.currentFilter != 0) {
          int current = dalsalioComp.currentFilter;
          String exts = (String) dalsalioComp.filterExtensions.elementAt(current);
          String[] parts = new String[50];
          int searchPos = 0;
          int partCount = 0;
          while (searchPos >= 0) {
            int dotPos = exts.indexOf('.', searchPos);
            searchPos = exts.indexOf('.', dotPos + 1);
            if (searchPos > 0) {
              parts[partCount] = exts.substring(dotPos, searchPos - 1);
            } else {
              parts[partCount] = exts.substring(dotPos);
            }
            partCount++;
          }
          // SecondFileExtFilter receives this object, the part count and the dotted parts.
          SecondFileExtFilter filter = new SecondFileExtFilter(this, partCount, parts);
          awtFileDialog.setFilenameFilter(filter);
        }

        if (!(dalsalioComp.sec_pathName == null
            || dalsalioComp.sec_pathName.endsWith(strTable[16]) && dalsalioComp.sec_Reader != null)) {
          String name = new File(dalsalioComp.sec_pathName).getName();
          awtFileDialog.setFile(name);
        }

        if (b != null)                               // position
          {
          Point p = new Point();
          p.setLocation(b.x + 40, b.y + 80);
          awtFileDialog.setLocation(p);
          }

        awtFileDialog.toFront();
        awtFileDialog.setAlwaysOnTop(true);
        // Blocks until the modal dialog closes.
        awtFileDialog.show();

        String dirname = awtFileDialog.getDirectory();
        String filename = awtFileDialog.getFile();

        awtFileDialog.dispose();                        // free non-java resources

        // Cancel and empty input return 1.
        if (dirname == null || filename == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[78]));
          return 1;
          }
        else if (dirname.length() == 0 || filename.length() == 0)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[76]));
          return 1;
          }

        dalsalioComp.sav_fileName = filename;
        dalsalioComp.sav_pathName = dirname + filename;

        File f1 = new File(dalsalioComp.sav_pathName);
        // The chosen file is stored in secondSaveDir.
        dalsalioComp.secondSaveDir = f1;
        dalsalioComp.prepareForSave();
      }   // </AWT>


      // Ask before overwriting an existing file.
      if (new File(dalsalioComp.sav_pathName).exists() && dalsalioComp.SRB_savcon && awtFileDialog == null) {
        // Same prompt rules as saveMergedFirst; this block is only reached when sec_Writer is
        // null.
        String s = ReBu.grbGet(strTable[36]);
        Object[] messArgs = {dalsalioComp.sav_pathName};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);
        int n = JOptionPane.showConfirmDialog(
                        parentFrame, s, ReBu.grbGet(strTable[79]),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
        if (n != JOptionPane.YES_OPTION) {
          // Declining returns 1 before any backup or write.
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[80]));
          return 1;
        }
      }
    } // </if need to show dialog>


    // Second non-interactive exit, before any file work.
    if (!interact && (exitA == -100 || exitB == -1)) {
      return 1;
    }


    String encoding = dalsalioComp.save_Encoding;

    // The detected second-file encoding replaces the default in automatic mode.
    if (dalsalioComp.Encoding_AutoMode && (dalsalioComp.this2nd_Encoding != null)) {
      encoding = dalsalioComp.this2nd_Encoding;
    }

    if (encoding != null)
      {
      try {
        strTable[7].getBytes(encoding);
        }
      catch (UnsupportedEncodingException e1)
        {
        String s2 = ReBu.grbGet(strTable[2]);
        Object[] messArgs2 = {encoding};
        MessageFormat formatter2 = new MessageFormat(s2);
        s2 = formatter2.format(messArgs2);
        JOptionPane.showMessageDialog(parentFrame,
                    s2, ReBu.grbGet(strTable[4]),
                    JOptionPane.ERROR_MESSAGE);
        return 1;
        }
      }


    String Mmeol = dalsalioComp.EOL_options;

    // The second file's detected terminator is used in automatic mode.
    if (dalsalioComp.EOL_AutoMode && (dalsalioComp.sec_EOL_option != null)) {
      Mmeol = dalsalioComp.sec_EOL_option;
    }


    dalsalioComp.save_Is_Busy = true;

    dalsalioComp.mainPanel.setCursor(dalsalioComp.busyCursor);

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[18]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    // Makes the temporary second-file copy when the target is the second file or a copy already
    // exists.
    backupSecondIfNeeded(dalsalioComp.sav_pathName, dalsalioComp.sec_pathName);

    // Backup and journal copies are made only for an existing target written by path.
    if (dalsalioComp.sec_Writer == null) {
      File F = new File(dalsalioComp.sav_pathName);
      if (F.exists() && dalsalioComp.SRB_savbak) {
        makeBackup(dalsalioComp.sav_pathName);
      }
      if (F.exists() && dalsalioComp.SRB_savjou) {
        journalFile(dalsalioComp.sav_pathName);
      }
    }


    dalsalioComp.progressBar.setMinimum(0);
    dalsalioComp.progressBar.setMaximum(1000);
    dalsalioComp.progressBar.setValue(0);

    dalsalioComp.progressBar.setVisible(true);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[77]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    // Derived from the second file's length unless copyFile set a unit.
    if (progressUnit == 0) {
      progressUnit = (int) (new File(dalsalioComp.sec_pathName).length() / 1000L);
    }

    File F = new File(dalsalioComp.sav_pathName);

    BufferedWriter O_Mdata = null;

    try {

      // sec_Writer, when set, is wrapped as it is.
      if (dalsalioComp.sec_Writer != null) {
        O_Mdata = new BufferedWriter(dalsalioComp.sec_Writer);
      }
      else {
        FileOutputStream fos1 = new FileOutputStream(dalsalioComp.sav_pathName);

        if (encoding == null) {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1 ));
        } else {
          O_Mdata = new BufferedWriter(
                    new OutputStreamWriter( fos1, encoding ));
        }
      }

      String charstr = null;
      String lineSegment = null;     // pending line
      int lineNumberWidth = 0;
      if (dalsalioComp.show_Lino) {
        lineNumberWidth = dalsalioComp.lineNumberWidth;
      }
      int l = 1;
      int lineStart = 1;
      long lastLength = 0L;

      // Same scan as saveSecondFile, writing each kept line at the next LF.
      while (l < dalsalioComp.secondDocument.getLength()) {

        try {
          charstr = dalsalioComp.secondDocument.getText(l, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[20], JOptionPane.ERROR_MESSAGE);
          break;
        }

        if (charstr.startsWith("\n")) {

          if (lineSegment != null) {
            O_Mdata.write(lineSegment + Mmeol);
            if (++sinceCheck > 100) {
              currentLength = F.length();
              sinceCheck = 0;
            }
            if (currentLength > lastLength) {
              if (progressUnit < 1) {
                progressUnit = 1;
              }
              int progress = (int) (currentLength / progressUnit);
              int percentPoint = 50;
              if (progressUnit > 5000)
                percentPoint = 10;
              if (progress > lastProgress + percentPoint) {
                dalsalioComp.progressBar.setMaximum(1000);
                dalsalioComp.progressBar.setValue(progress);
                dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                lastProgress = progress;
              }
              lastLength = currentLength;
            }
          }

          // skip the line number column
          int skip = 0;
          // A line shorter than the number column is taken whole.
          if (l - lineStart >= lineNumberWidth) {
            skip = lineNumberWidth;
          }

          try {
            lineSegment = dalsalioComp.secondDocument.getText(lineStart + skip, l - (lineStart + skip));
          } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                e.getClass().getName() + strTable[1] + e.getMessage(),
                strTable[21], JOptionPane.ERROR_MESSAGE);
            break;
          }

          String marker = null;
          try {
            marker = dalsalioComp.secondDocument.getText(lineStart - 1, 1);
          } catch (Exception e) {}

          // Dropped line: nothing is written for it.
          if (marker.startsWith("")) {
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          try {
            marker = dalsalioComp.secondDocument.getText(lineStart - 1 + skip, 1);
          } catch (Exception e) {}

          if (marker.startsWith("")) {
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          try {
            marker = dalsalioComp.secondDocument.getText(lineStart - 1 + skip, 1);
          } catch (Exception e) {}

          if (marker.startsWith("")) {

            // copy the original lines of the second file
            String read_line;
            // readSecondFileLine returns the lines of the second range named in lineSegment.
            while ((read_line = readSecondFileLine(lineSegment)) != null) {
              O_Mdata.write(read_line + Mmeol);
              if (++sinceCheck > 100) {
                currentLength = F.length();
                sinceCheck = 0;
              }
              if (currentLength > lastLength) {
                if (progressUnit < 1) {
                  progressUnit = 1;
                }
                int progress = (int) (currentLength / progressUnit);
                int percentPoint = 50;
                if (progressUnit > 5000)
                  percentPoint = 10;
                if (progress > lastProgress + percentPoint) {
                  dalsalioComp.progressBar.setMaximum(1000);
                  dalsalioComp.progressBar.setValue(progress);
                  dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());
                  lastProgress = progress;
                }
                lastLength = currentLength;
              }
            }
            l += 2;
            lineStart = l;
            lineSegment = null;
            continue;
          }

          // An unmarked line stays pending.
          l += 2;
          lineStart = l;
          continue;
        }

        l++;
      }
    }
    catch (IOException e) {
      JOptionPane.showMessageDialog(parentFrame,
          e.getClass().getName() + strTable[1] + e.getMessage(),
          strTable[6], JOptionPane.ERROR_MESSAGE);
      dalsalioComp.save_Is_Busy = false;
      return 1;
    }
    finally {
      if (O_Mdata != null) {
        try {
          O_Mdata.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
          dalsalioComp.save_Is_Busy = false;
          return 1;
        }
      }
      // Closes the reader opened by readSecondFileLine.
      if (secReader != null) {
        try {
          secReader.close();
        }
        catch (IOException e) {
          JOptionPane.showMessageDialog(parentFrame,
              e.getClass().getName() + strTable[1] + e.getMessage(),
              strTable[15], JOptionPane.ERROR_MESSAGE);
        }
      }
    }


    dalsalioComp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // sec_Is_Dirty is cleared only on the success path.
    dalsalioComp.sec_Is_Dirty = false;
    dalsalioComp.save_Is_Busy = false;

    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[75]));

    // Finish the progress meter
    dalsalioComp.progressBar.setVisible(false);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    int w = dalsalioComp.statusBar.getWidth();
    int h = dalsalioComp.statusBar.getHeight();

    dalsalioComp.statusBar.paintImmediately(0, 0, w, h);

    return 0;

  }   // </saveMergedSecond>



  // ////////////// difference file save in rcs format //////////////

  void saveAsRcs(boolean keyRnot) {
    // Saves a unified-format difference produced by a difference engine, getting the name from
    // auto_RCS_fileName or one of the three dialog kinds, then calls runDiffToFile. The SWT branch
    // returns after starting SaveRcsThread; the others block in their modal dialogs.
    Rectangle b = null;                               // temporary bounds rectangle


    // Stored in a field so runDiffToFile, which on the SWT path runs later, can pass it to the
    // engine through setkeyRnot.
    keyRnotFlag = keyRnot;

    dalsalioComp.RePaint_Immed();


    // SWT file dialog -- run on its own thread
    if (dalsalioComp.fileDialogType.startsWith(strTable[51])) {
      // The thread receives this object; accessChooseRcsFile and accessRunDiffToFile expose the
      // private steps.
      new SaveRcsThread(this).start();
      return;
    }


    // AWT file dialog
    if (dalsalioComp.fileDialogType.startsWith(strTable[52])
        || dalsalioComp.fileDialogType.startsWith(strTable[50])) {

      if (dalsalioComp.primaryOwner != null)
         b = dalsalioComp.primaryOwner.getBounds();
      else if (dalsalioComp.secondaryOwner != null) {
         b = dalsalioComp.secondaryOwner.getBounds();
      }


      if (dalsalioComp.primaryOwner != null)
         awtFileDialog = new FileDialog(dalsalioComp.primaryOwner);
      else if (dalsalioComp.secondaryOwner != null)
         awtFileDialog = new FileDialog(dalsalioComp.secondaryOwner);
      else
         awtFileDialog = new FileDialog(parentFrame);


      awtFileDialog.setFilenameFilter(null);
      awtFileDialog.setMode(FileDialog.SAVE);


      dalsalioComp.dialogContext = null;
      awtFileDialog.setTitle(ReBu.grbGet(strTable[35]));

      // The AWT dialog opens in the parent of the previous target of this save.
      if (dalsalioComp.rcsSaveDir != null)                     // directory
        awtFileDialog.setDirectory(dalsalioComp.rcsSaveDir.getParent());

      if (b != null)                               // position
        {
        Point p = new Point();
        p.setLocation(b.x + 40, b.y + 80);
        awtFileDialog.setLocation(p);
        }


      // auto rcs
      if (dalsalioComp.auto_RCS && dalsalioComp.auto_RCS_fileName != null) {
        // In the automatic case rcsDirName is the configured file's parent; in the dialog case it
        // is the dialog's directory.
        File file = new File(dalsalioComp.auto_RCS_fileName);
        dalsalioComp.sav_fileName = file.getName();
        dalsalioComp.sav_pathName = file.getPath();
        dalsalioComp.rcsDirName = file.getParent();
      }
      else {

        awtFileDialog.toFront();
        awtFileDialog.setAlwaysOnTop(true);
        // Blocks until the modal dialog closes.
        awtFileDialog.show();


        String dirname = awtFileDialog.getDirectory();
        String filename = awtFileDialog.getFile();

        awtFileDialog.dispose();                        // free non-java resources


        // Cancel and empty input end the save with a status message and nothing written.
        if (dirname == null || filename == null)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[54]));
          return;
          }
        else if (dirname.length() == 0 || filename.length() == 0)
          {
          dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[53]));
          return;
          }

        dalsalioComp.sav_fileName = filename;
        dalsalioComp.sav_pathName = dirname + filename;

        dalsalioComp.rcsDirName = dirname;
      }


      // Stored as a file, and the next AWT dialog opens in its parent.
      File f1 = new File(dalsalioComp.sav_pathName);
      dalsalioComp.rcsSaveDir = f1;

      // Shared tail of the AWT and Swing paths.
      runDiffToFile();
      return;
    }



    // Swing solution...

    if (fileChooser == null)
      {
      fileChooser = new JFileChooser();
      }


    if (dalsalioComp.guiLocale != null)
      {
      fileChooser.setLocale(dalsalioComp.guiLocale);
      fileChooser.updateUI();
      }


    fileChooser.setDialogTitle(ReBu.grbGet(strTable[35]));

    fileChooser.setMultiSelectionEnabled(false);    // single file selection


    if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName()))
      {
      UIManager.put(strTable[49], dalsalioComp.dalsalioMatchfont);
      UIManager.put(strTable[48], dalsalioComp.dalsalioMatchfont);

      fileChooser.updateUI();
      }


    // The Swing chooser starts in rcsSaveDir, using the parent when it holds a file.
    if (dalsalioComp.rcsSaveDir != null)
      {
      fileChooser.setCurrentDirectory(dalsalioComp.rcsSaveDir);
      }
    // The starting size comes from rcsChooserSize.
    if (dalsalioComp.rcsChooserSize != null)
      {
      fileChooser.setPreferredSize(dalsalioComp.rcsChooserSize);
      }


    // auto rcs
    if (dalsalioComp.auto_RCS && dalsalioComp.auto_RCS_fileName != null) {
      File file = new File(dalsalioComp.auto_RCS_fileName);
      dalsalioComp.sav_fileName = file.getName();
      dalsalioComp.sav_pathName = file.getPath();
      // Automatic mode takes the configured name without showing the chooser.
      dalsalioComp.rcsDirName = file.getParent();
    }
    else {

      int val = fileChooser.showSaveDialog(parentFrame);


      // restore the default file dialog font
      if (!(dalsalioComp.dalsalioMatchfont.getName()).equals((DalsalioComp.DF_match).getName())) {
        // The global fonts are restored before any return.
        UIManager.put(strTable[49], dalsalioComp.savedDefaultFont);
        UIManager.put(strTable[48], dalsalioComp.savedDefaultFontAlt);
      }


      if (val != JFileChooser.APPROVE_OPTION)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[54]));
        return;
        }
      else if (fileChooser.getSelectedFile() == null)
        {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[53]));
        return;
        }

      dalsalioComp.sav_fileName = fileChooser.getSelectedFile().getName();
      dalsalioComp.sav_pathName = fileChooser.getSelectedFile().getPath();

      // The parent of the selected file becomes rcsDirName.
      dalsalioComp.rcsDirName = fileChooser.getSelectedFile().getParent();
    }


    // Keep the dialog geometry and current directory.

    dalsalioComp.rcsSaveDir = fileChooser.getCurrentDirectory();

    // auto rcs
    if (dalsalioComp.auto_RCS && dalsalioComp.auto_RCS_fileName != null) {
    }
    else {
      // After a shown dialog its size is stored in chooserSize; automatic mode leaves it
      // unchanged.
      dalsalioComp.chooserSize = fileChooser.getSize();
    }

    // Runs for both the dialog and the automatic case.
    runDiffToFile();

  }   // </saveAsRcs>



  /**
   * SWT-style choice of the unified difference target, from auto_RCS_fileName or an XFileDialog.
   * Returns 0 with sav_fileName, sav_pathName, rcsDirName and rcsSaveDir set, or -1 on cancel or
   * empty input.
   */
  private int chooseRcsFile() {

    XFileDialog.setTraceLevel(0);


    xFileDialog = new XFileDialog(parentFrame);


    dalsalioComp.dialogContext = null;
    xFileDialog.setTitle(ReBu.grbGet(strTable[35]));


    // The dialog opens in the parent of the previous target.
    if (dalsalioComp.rcsSaveDir != null)                     // directory
      xFileDialog.setDirectory(dalsalioComp.rcsSaveDir.getParent());


    // auto rcs
    if (dalsalioComp.auto_RCS && dalsalioComp.auto_RCS_fileName != null) {
      File file = new File(dalsalioComp.auto_RCS_fileName);
      dalsalioComp.sav_fileName = file.getName();
      dalsalioComp.sav_pathName = file.getPath();
      dalsalioComp.rcsDirName = file.getParent();
    }
    else {

      String myFileName = xFileDialog.getSaveFile();
      String myDirName = xFileDialog.getDirectory();

      // Cancel and empty input return -1 with their own messages.
      if (myDirName == null || myFileName == null) {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[54]));
        return -1;
      }
      else if (myDirName.length() == 0 || myFileName.length() == 0) {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[53]));
        return -1;
      }

      dalsalioComp.sav_fileName = myFileName;
      dalsalioComp.sav_pathName = myDirName + myFileName;

      dalsalioComp.rcsDirName = myDirName;
    }


    // Set for both the automatic and the dialog case.
    dalsalioComp.rcsSaveDir = new File(dalsalioComp.sav_pathName);

    return 0;
  }



  /**
   * Starts a difference engine whose output arrives through a pipe, copies that output into a
   * scratch file, counts each hunk's lines and rewrites the hunks with recomputed headers into
   * sav_pathName. The order is required: the scratch writer must be open before the pipe is
   * drained, the scratch file must be closed before parseTempHunks reads it, and
   * rewriteWithHeaders depends on the counts parseTempHunks stores.
   */
  private void runDiffToFile() {

    // prepareForSave runs before the target is examined.
    dalsalioComp.prepareForSave();

    File file = new File(dalsalioComp.sav_pathName);


    // Ask before overwriting an existing file.
    if (file.exists() && !dalsalioComp.auto_RCS && dalsalioComp.SRB_savcon && awtFileDialog == null) {
      // No prompt in automatic mode, when confirmation is off, or once an AWT dialog exists in
      // this object.
      String s = ReBu.grbGet(strTable[36]);
      Object[] messArgs = {dalsalioComp.sav_pathName};
      MessageFormat formatter = new MessageFormat(s);
      s = formatter.format(messArgs);

      int n = JOptionPane.showConfirmDialog(
                      parentFrame, s, ReBu.grbGet(strTable[35]),
                      JOptionPane.YES_NO_OPTION,
                      JOptionPane.WARNING_MESSAGE);

      if (n != JOptionPane.YES_OPTION) {
        dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[38]));
        return;
      }
    }


    // The status is painted at once because the engine output is copied on this thread.
    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[39]));
    dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());


    if (dalsalioComp.thissav_Encoding == null)
      {
      dalsalioComp.thissav_Encoding = dalsalioComp.save_Encoding;
      }

    if (dalsalioComp.thissav_Encoding != null)
      {
      try {
        strTable[7].getBytes(dalsalioComp.thissav_Encoding);
        }
      catch (UnsupportedEncodingException e1)
        {
        String s = ReBu.grbGet(strTable[2]);
        Object[] messArgs = {dalsalioComp.thissav_Encoding};
        MessageFormat formatter = new MessageFormat(s);
        s = formatter.format(messArgs);
        JOptionPane.showMessageDialog(parentFrame,
                    s, ReBu.grbGet(strTable[4]),
                    JOptionPane.ERROR_MESSAGE);
        // Returns before save_Is_Busy is raised.
        return;
        }
      }


    dalsalioComp.save_Is_Busy = true;


    // The backup and journal copies are taken from the old target before rewriteWithHeaders
    // truncates it.
    if (file.exists() && dalsalioComp.SRB_savbak) {
      makeBackup(dalsalioComp.sav_pathName);
    }

    if (file.exists() && dalsalioComp.SRB_savjou) {
      journalFile(dalsalioComp.sav_pathName);
    }


    // The engine receives the opposite of ignore_Case: true when ignore_Case is off and false when
    // it is on.
    boolean ignoreCase = true;
    if (dalsalioComp.ignore_Case) ignoreCase = false;
    int ignoreFieldStart = 0;
    int ignoreFieldEnd = 0;
    // The field range is passed only when ignore_Field is set; otherwise both bounds stay 0.
    if (dalsalioComp.ignore_Field) {
      ignoreFieldStart = dalsalioComp.ifld_Begi;
      ignoreFieldEnd = dalsalioComp.ifld_Endi;
    }


    // The difference engine writes into a pipe that is copied to a temp file.
    PipedWriter pipeQueueOut = null;
    PipedReader pipeQueueIn = null;

    try {
      // Connecting the reader to the writer means text written to pipeQueueOut is read back from
      // pipeQueueIn; a failure here is only logged.
      pipeQueueOut = new PipedWriter();
      pipeQueueIn = new PipedReader(pipeQueueOut);
    } catch (Exception e) {
      System.err.println(strTable[34] + e.toString());
    }


    // Any earlier engine references are dropped before a new engine is created.
    dalsalioComp.jiffyEngine = null;
    dalsalioComp.diffyEngine = null;

    // Must run before the copy loop below, which writes into mergeWriter.
    openTempWriter();


    // jiff_Onsw selects Jiffy, which takes an extra smat_Exts argument; both engines get the same
    // encodings, blank-line and regular-expression settings, unified output and relative paths.
    if (dalsalioComp.jiff_Onsw) {
      dalsalioComp.jiffyEngine = new Jiffy(dalsalioComp.fir_pathName, dalsalioComp.sec_pathName,
        pipeQueueOut,
        false, false, false, false,
        dalsalioComp.ignore_Whitespace, ignoreCase, false,
        true, dalsalioComp.context,
        false, false, false, false,
        false, "", "",
        ignoreFieldStart, ignoreFieldEnd, dalsalioComp.tabsat,
        dalsalioComp.smat_Exts);

      // Passes on the flag stored by saveAsRcs.
      dalsalioComp.jiffyEngine.setkeyRnot(keyRnotFlag);

      dalsalioComp.jiffyEngine.set1stFileEncoding(dalsalioComp.this1st_Encoding);
      dalsalioComp.jiffyEngine.set2ndFileEncoding(dalsalioComp.this2nd_Encoding);

      if (dalsalioComp.ignore_Rexps) dalsalioComp.jiffyEngine.setRegExs(dalsalioComp.qtreis, dalsalioComp.qtretp, dalsalioComp.qtrei);
      dalsalioComp.jiffyEngine.setBlanks(dalsalioComp.ignore_Blanklines);
      dalsalioComp.jiffyEngine.setUnified(true);
      dalsalioComp.jiffyEngine.setUnifiedRelativePath(true);
      // The engine starts only after all its settings are applied.
      dalsalioComp.jiffyEngine.start();
    }
    else {
      dalsalioComp.diffyEngine = new Diffy(dalsalioComp.fir_pathName, dalsalioComp.sec_pathName,
        pipeQueueOut,
        false, false, false, false,
        dalsalioComp.ignore_Whitespace, ignoreCase, false,
        true, dalsalioComp.context,
        false, false, false, false,
        "", "",
        ignoreFieldStart, ignoreFieldEnd, dalsalioComp.tabsat);

      dalsalioComp.diffyEngine.setkeyRnot(keyRnotFlag);

      dalsalioComp.diffyEngine.set1stFileEncoding(dalsalioComp.this1st_Encoding);
      dalsalioComp.diffyEngine.set2ndFileEncoding(dalsalioComp.this2nd_Encoding);

      if (dalsalioComp.ignore_Rexps) dalsalioComp.diffyEngine.setRegExs(dalsalioComp.qtreis, dalsalioComp.qtretp, dalsalioComp.qtrei);
      dalsalioComp.diffyEngine.setBlanks(dalsalioComp.ignore_Blanklines);
      dalsalioComp.diffyEngine.setUnified(true);
      dalsalioComp.diffyEngine.setUnifiedRelativePath(true);
      dalsalioComp.diffyEngine.start();
    }


    try {

      // Copies up to 8192 characters per read; PipedReader blocks until data arrives and returns
      // -1 once the writing side has been closed and the buffer is empty.
      char[] cbuf = new char[8192];
      int n = 0;

      // dump output in chunks to the temp file
      while ((n = pipeQueueIn.read(cbuf)) != -1) {
        mergeWriter.write(cbuf, 0, n);
      }
    }
    catch (Exception e) {
      System.err.println(strTable[34] + e.toString());
    }
    finally {
      try {
        // Both pipe ends are closed after the copy, whatever happened in it.
        pipeQueueIn.close();
        pipeQueueOut.close();
      }
      catch (Exception e) {
        System.err.println(strTable[34] + e.toString());
      }
    }

    try {
      // The scratch file must be complete and closed before it is read back twice below.
      mergeWriter.flush();
      mergeWriter.close();
    } catch (Exception e) {
      System.err.println(strTable[37] + e.toString());
      dalsalioComp.save_Is_Busy = false;
      // A failure here lowers the busy flag and skips the rewrite, so the result file is not
      // written.
      return;
    }


    // count the hunks, then rewrite them with new headers into the result file
    parseTempHunks();
    // rewriteWithHeaders reads the counts parseTempHunks just stored in hunkStats, so the two must
    // run in this order on the same scratch file.
    rewriteWithHeaders();


    // The engine references are released once their output has been used.
    dalsalioComp.jiffyEngine = null;
    dalsalioComp.diffyEngine = null;


    // The final status is set on this path even when the parse or the rewrite reported an error.
    dalsalioComp.statusBar.setText(ReBu.grbGet(strTable[33]));

    dalsalioComp.save_Is_Busy = false;

  } // </runDiffToFile>



  // TEMPFILE FUNCTIONS


  void openTempWriter() {

    // Opens mergeWriter on a scratch file in tempDir, or defaultTempDir when none is set, named
    // from tempPrefix or the table default plus a fixed table suffix, with a fixed charset from
    // the table. The same name is reused on every run, so each call truncates the previous scratch
    // file.
    String sf;
    String tmpfileExtnameVar;

    if (dalsalioComp.tempDir == null) {
      sf = new String(dalsalioComp.defaultTempDir + dalsalioComp.dirSeparator);
    } else {
      sf = new String(dalsalioComp.tempDir + dalsalioComp.dirSeparator);
    }

    if (dalsalioComp.tempPrefix == null) {
      tmpfileExtnameVar = new String(strTable[25]);
    } else {
      tmpfileExtnameVar = dalsalioComp.tempPrefix;
    }

    tempFileName = new String(sf + tmpfileExtnameVar + strTable[56]);

    try {
      FileOutputStream fos = new FileOutputStream(tempFileName);
      mergeWriter = new BufferedWriter(new OutputStreamWriter(fos, strTable[29]));
    }
    catch (IOException e) {
      // On failure only a message is printed and mergeWriter keeps its previous value.
      System.err.println(strTable[55] + tempFileName);
    }
  }



  void parseTempHunks() {

    // First pass over the scratch file: each header line starts a new hunkStats row with zeroed
    // counts and the two start numbers parsed from it, and the lines after it are counted by their
    // leading character. hunkIndex starts at -1 so the first header fills row 0.
    int hunkIndex = -1;
    String thisLine;

    try
    {
      FileInputStream inFileStream = new FileInputStream(tempFileName);
      BufferedReader inFileReader = new BufferedReader(new InputStreamReader(inFileStream, strTable[29]));

      int pos1;
      while ((thisLine = inFileReader.readLine()) != null)
      {
        if (thisLine.startsWith(strTable[27]))
        {
          // new hunk
          hunkIndex++;

          // Columns 0 to 2 are zeroed because the array lives in a field and may still hold counts
          // from an earlier run.
          this.hunkStats[hunkIndex][0] = 0;
          this.hunkStats[hunkIndex][1] = 0;
          this.hunkStats[hunkIndex][2] = 0;

          // original file start
          pos1 = thisLine.indexOf("", 0);
          // The number text is cut between separator positions found with indexOf; non-numeric
          // text makes Integer.parseInt throw NumberFormatException, which the IOException handler
          // below does not catch.
          int hunkStart = Integer.parseInt(thisLine.substring(pos1 + 1, thisLine.indexOf("", pos1 + 1)));
          this.hunkStats[hunkIndex][3] = hunkStart;

          // new file start
          pos1 = thisLine.indexOf("", 0);
          int hunkEnd = Integer.parseInt(thisLine.substring(pos1 + 1, thisLine.indexOf("", pos1 + 1)));
          // The second start number goes into column 4.
          this.hunkStats[hunkIndex][4] = hunkEnd;
        }
        else if (thisLine.startsWith(strTable[31]))
        {
        }
        else if (thisLine.startsWith(strTable[28]))
        {
        }
        else if (thisLine.startsWith(" "))
        {
          // count unchanged lines
          this.hunkStats[hunkIndex][0]++;
        }
        else if (thisLine.startsWith(""))
        {
          // Lines of the first change kind, later added to the original-side count.
          this.hunkStats[hunkIndex][1]++;
        }
        else if (thisLine.startsWith(""))
        {
          // Lines of the second change kind, later added to the new-side count.
          this.hunkStats[hunkIndex][2]++;
        }
      }
      inFileReader.close();
    }
    catch (IOException e)
    {
      // Read errors are printed to standard error, and the counts gathered so far stay in
      // hunkStats.
      System.err.println(strTable[30] + tempFileName);
      System.err.println(strTable[32] + e);
    }
  }



  void rewriteWithHeaders() {

    // Second pass: copies the scratch file into sav_pathName in thissav_Encoding, dropping hunks
    // without changes and replacing each kept header with one built from hunkStats. Rows are
    // matched to headers by counting header lines in the same order parseTempHunks did.
    int hunkIndex = -1;

    // Every output line ends with EOL_options; the automatic terminator is not used here.
    String MmEOL = dalsalioComp.EOL_options;
    int lenEOL = MmEOL.length();

    // Becomes false at a dropped hunk's header and stays false until the next header, so that
    // hunk's body lines are skipped.
    boolean keepLine = true;

    // Hold up to three lines read ahead after the first hunk's header.
    String aLine = " ";
    String bLine = " ";
    String cLine = " ";

    try {

      FileInputStream inFileStream = new FileInputStream(tempFileName);
      BufferedReader inFileReader = new BufferedReader(new InputStreamReader(inFileStream, strTable[29]));

      // Opening truncates the target; the backup copies were made earlier in runDiffToFile.
      FileOutputStream outFileStream = new FileOutputStream(dalsalioComp.sav_pathName);
      BufferedWriter outFileWriter;

      if (dalsalioComp.thissav_Encoding == null) {
        outFileWriter = new BufferedWriter(
                        new OutputStreamWriter( outFileStream ));
      } else {
        outFileWriter = new BufferedWriter(
                        new OutputStreamWriter( outFileStream, dalsalioComp.thissav_Encoding ));
      }

      String inLine;
      while ((inLine = inFileReader.readLine()) != null)
      {
        if (inLine.startsWith(strTable[27]))
        {
          hunkIndex++;

          // hunks without changes are dropped
          if (hunkStats[hunkIndex][1] + hunkStats[hunkIndex][2] == 0) {
            keepLine = false;
            continue;
          }

          // context lines written after the header instead of being absorbed into it
          boolean writeFirst = false;
          boolean writeSecond = false;
          boolean writeThird = false;

          // A first hunk near the file start with long context moves up to three context lines into the header.
          if (hunkIndex == 0 && hunkStats[hunkIndex][3] <= 3 && hunkStats[hunkIndex][4] <= 3 && hunkStats[hunkIndex][0] > 9) {

            aLine = inFileReader.readLine();
            if (aLine.startsWith(" ")) {
              hunkStats[hunkIndex][3]++;
              hunkStats[hunkIndex][4]++;
              hunkStats[hunkIndex][0]--;
            } else {
              writeFirst = true;
            }

            bLine = inFileReader.readLine();
            // Once a non-context line has been met, every later look-ahead line is written rather
            // than absorbed, which keeps the lines in their original order.
            if (bLine.startsWith(" ") && !writeFirst) {
              hunkStats[hunkIndex][3]++;
              hunkStats[hunkIndex][4]++;
              hunkStats[hunkIndex][0]--;
            } else {
              writeSecond = true;
            }

            cLine = inFileReader.readLine();
            if (cLine.startsWith(" ") && !writeSecond) {
              hunkStats[hunkIndex][3]++;
              hunkStats[hunkIndex][4]++;
              hunkStats[hunkIndex][0]--;
            } else {
              writeThird = true;
            }
          }

          // Each side's count is the context plus that side's changes. Example: 10 context lines,
          // 2 of the first kind and 3 of the second give 12 and 13.
          int origCount = hunkStats[hunkIndex][0] + hunkStats[hunkIndex][1];
          int newCount = hunkStats[hunkIndex][0] + hunkStats[hunkIndex][2];
          // Built from table prefixes and separators around the two start and count pairs.
          String outLine = strTable[67] + hunkStats[hunkIndex][3] + "" + origCount + strTable[65]
              + hunkStats[hunkIndex][4] + "" + newCount + strTable[66];
          outFileWriter.write(outLine, 0, outLine.length());
          outFileWriter.write(MmEOL, 0, lenEOL);

          // The body of a kept hunk is copied until the next header.
          keepLine = true;

          // Look-ahead lines that were not absorbed are written straight after the new header, in
          // their original order.
          if (writeFirst) {
            outFileWriter.write(aLine, 0, aLine.length());
            outFileWriter.write(MmEOL, 0, lenEOL);
          }
          if (writeSecond) {
            outFileWriter.write(bLine, 0, bLine.length());
            outFileWriter.write(MmEOL, 0, lenEOL);
          }
          if (writeThird) {
            outFileWriter.write(cLine, 0, cLine.length());
            outFileWriter.write(MmEOL, 0, lenEOL);
          }
          continue;
        }

        // write remainder of hunk lines
        if (keepLine) {
          // readLine has stripped the engine's terminators, so every body line gets EOL_options.
          outFileWriter.write(inLine, 0, inLine.length());
          outFileWriter.write(MmEOL, 0, lenEOL);
        }
      }

      inFileReader.close();

      outFileWriter.flush();
      outFileWriter.close();
    }
    catch (IOException e)
    {
      System.err.println(strTable[30] + tempFileName);
      System.err.println(strTable[32] + e);
    }

  }  // </rewriteWithHeaders>



  // Reads the next original first file line of the range named in the marker line.

  private String readFirstFileLine(String readLine) {

    // On the first call after pathReader is cleared, opens the first file, or its temporary copy
    // when the first file is the save target or a copy exists, and clears the range. Each call
    // then returns the next line of the range parsed from readLine, or null once the range is
    // done, after which the next call parses a new range. Reading only moves forward, so ranges
    // must arrive in ascending order.
    if (pathReader == null) {

      // read from the saved copy if the first file itself is overwritten
      if (dalsalioComp.fir_pathName.equals(dalsalioComp.sav_pathName) || dalsalioComp.firstCopyMade) {

        // The copy path is built exactly as in backupFirstIfNeeded, so both name the same file; a
        // change to one must be made in the other.
        String gf;
        if (dalsalioComp.tempDir == null) {
          gf = new String(dalsalioComp.defaultTempDir + dalsalioComp.dirSeparator);
        } else {
          gf = new String(dalsalioComp.tempDir + dalsalioComp.dirSeparator);
        }

        String prefix;
        if (dalsalioComp.tempPrefix == null) {
          prefix = new String(strTable[25]);
        } else {
          prefix = dalsalioComp.tempPrefix;
        }

        dalsalioComp.firstCopyPath = new String(gf + prefix + strTable[26]);

        // Set here as well, so later calls keep reading the copy.
        dalsalioComp.firstCopyMade = true;
      }
      else {
        // Otherwise the save is not overwriting the first file, so the original is read directly.
        dalsalioComp.firstCopyPath = dalsalioComp.fir_pathName;
      }

      try {
        if (dalsalioComp.this1st_Encoding == null) {
          // Without a known encoding the file is opened through FileReader; otherwise through an
          // InputStreamReader with this1st_Encoding.
          pathReader = new BufferedReader(new FileReader(dalsalioComp.firstCopyPath));
        }
        else {
          FileInputStream fis = new FileInputStream(dalsalioComp.firstCopyPath);
          pathReader = new BufferedReader(
                          new InputStreamReader(fis, dalsalioComp.this1st_Encoding));
        }
      } catch (IOException ex) {
        System.err.println(strTable[40]);
        System.err.println(strTable[32] + ex);
        // An open failure returns null, which ends the caller's copy loop for this range.
        return null;
      }

      // A new reader starts with no active range.
      rangeStart = 0;
      rangeEnd = 0;
    }


    // parse the line range from the marker line
    if (rangeEnd == 0) {
      // Parses the range from the text after the first '(': that character and the next one are
      // skipped, digits are read up to a space, three characters are skipped, and digits are read
      // up to the next space. Example: for x( 12 - 20 ) the range is 12 to 20.
      String t1 = readLine.substring(readLine.indexOf('(') + 2);
      int Mi = t1.indexOf(' ');
      String t2 = t1.substring(Mi + 3);
      int Mj = t2.indexOf(' ');

      rangeStart = Long.parseLong(t1.substring(0, Mi));
      rangeEnd = Long.parseLong(t2.substring(0, Mj));
    }


    // skip to the start of the range
    while (pathLinesRead < rangeStart - 1) {
      // Skips until rangeStart - 1 lines have been read, so the next read returns line rangeStart;
      // for rangeStart 12, eleven lines are skipped. End of file stops the skip early.
      String line;
      try {
        line = pathReader.readLine();
      } catch (IOException ex) {
        return null;
      }

      if (line == null) break;
      pathLinesRead++;
    }


    // With rangeEnd 20 the range is done once 20 lines have been read: rangeEnd is cleared and
    // null is returned, so the next call parses a new range.
    if (pathLinesRead > rangeEnd - 1) {
      rangeEnd = 0;
      return null;
    }

    String line;
    try {
      // At end of file readLine gives null, which also ends the caller's loop.
      line = pathReader.readLine();
    } catch (IOException ex) {
      return null;
    }

    // Counts the returned line so the next call knows its position.
    pathLinesRead++;

    return line;

  }  // </readFirstFileLine>



  // Reads the next original second file line of the range named in the marker line.

  private String readSecondFileLine(String readLine) {

    // Counterpart for the second file, using secReader, secLinesRead, the second copy path and
    // this2nd_Encoding. It shares rangeStart and rangeEnd with readFirstFileLine, so the two must
    // not be interleaved within a range.
    if (secReader == null) {

      // read from the saved copy if the second file itself is overwritten
      if (dalsalioComp.sec_pathName.equals(dalsalioComp.sav_pathName) || dalsalioComp.secondCopyMade) {

        // The path is built exactly as in backupSecondIfNeeded so both name the same copy.
        String gf;
        if (dalsalioComp.tempDir == null) {
          gf = new String(dalsalioComp.defaultTempDir + dalsalioComp.dirSeparator);
        } else {
          gf = new String(dalsalioComp.tempDir + dalsalioComp.dirSeparator);
        }

        String prefix;
        if (dalsalioComp.tempPrefix == null) {
          prefix = new String(strTable[25]);
        } else {
          prefix = dalsalioComp.tempPrefix;
        }

        dalsalioComp.secondCopyPath = new String(gf + prefix + strTable[44]);

        dalsalioComp.secondCopyMade = true;
      }
      else {
        // The original second file is read directly when it is not the save target.
        dalsalioComp.secondCopyPath = dalsalioComp.sec_pathName;
      }

      try {
        if (dalsalioComp.this2nd_Encoding == null) {
          secReader = new BufferedReader(new FileReader(dalsalioComp.secondCopyPath));
        }
        else {
          FileInputStream fis = new FileInputStream(dalsalioComp.secondCopyPath);
          secReader = new BufferedReader(
                          new InputStreamReader(fis, dalsalioComp.this2nd_Encoding));
        }
      } catch (IOException ex) {
        System.err.println(strTable[43]);
        System.err.println(strTable[32] + ex);
        // An open failure returns null and ends the caller's loop.
        return null;
      }

      rangeStart = 0;
      rangeEnd = 0;
    }


    // parse the second line range from the marker line
    if (rangeEnd == 0) {
      // Takes the second range in the marker text by moving past two '(' characters. Example: for
      // x( 12 - 20 ) ( 30 - 35 ) the range is 30 to 35.
      String line = readLine.substring(readLine.indexOf('(') + 2);
      String t1 = line.substring(line.indexOf('(') + 2);
      int Mi = t1.indexOf(' ');
      String t2 = t1.substring(Mi + 3);
      int Mj = t2.indexOf(' ');

      rangeStart = Long.parseLong(t1.substring(0, Mi));
      rangeEnd = Long.parseLong(t2.substring(0, Mj));
    }


    // skip to the start of the range
    while (secLinesRead < rangeStart - 1) {
      // Skips until rangeStart - 1 lines have been read.
      String line;
      try {
        line = secReader.readLine();
      } catch (IOException ex) {
        return null;
      }

      if (line == null) break;
      secLinesRead++;
    }


    // Past rangeEnd the range is cleared and null ends the caller's loop.
    if (secLinesRead > rangeEnd - 1) {
      rangeEnd = 0;
      return null;
    }

    String line;
    try {
      line = secReader.readLine();
    } catch (IOException ex) {
      return null;
    }

    secLinesRead++;

    return line;

  }  // </readSecondFileLine>



  // Copy the first file to a temp file before it is overwritten.

  private void backupFirstIfNeeded(String firstProjFile, String diffFirstFile) {

    // Makes the temporary first-file copy that readFirstFileLine reads when a save would overwrite
    // the first file. Does nothing when either path is null, or when the paths differ and no copy
    // has been made.
    if (firstProjFile == null) return;

    if (diffFirstFile == null) return;

    // Once a copy exists it is not made again; only the path and the flag are refreshed.
    if (diffFirstFile.equals(firstProjFile) || dalsalioComp.firstCopyMade) {

      String gf;
      if (dalsalioComp.tempDir == null) {
        gf = new String(dalsalioComp.defaultTempDir + dalsalioComp.dirSeparator);
      } else {
        gf = new String(dalsalioComp.tempDir + dalsalioComp.dirSeparator);
      }

      String prefix;
      if (dalsalioComp.tempPrefix == null) {
        prefix = new String(strTable[25]);
      } else {
        prefix = dalsalioComp.tempPrefix;
      }

      String copyPath = new String(gf + prefix + strTable[26]);

      // A failed copy returns without setting firstCopyMade, so a later call tries again.
      if (!dalsalioComp.firstCopyMade && copyFile(dalsalioComp.fir_pathName, copyPath) != 0) {
        return;
      }

      dalsalioComp.firstCopyPath = copyPath;
      dalsalioComp.firstCopyMade = true;
    }
  }  // </backupFirstIfNeeded>



  // Copy the second file to a temp file before it is overwritten.

  private void backupSecondIfNeeded(String secondProjFile, String diffSecondFile) {

    // Same as backupFirstIfNeeded for the second file, with the second copy suffix from the table.
    if (secondProjFile == null) return;

    if (diffSecondFile == null) return;

    if (diffSecondFile.equals(secondProjFile) || dalsalioComp.secondCopyMade) {

      String gf;
      if (dalsalioComp.tempDir == null) {
        gf = new String(dalsalioComp.defaultTempDir + dalsalioComp.dirSeparator);
      } else {
        gf = new String(dalsalioComp.tempDir + dalsalioComp.dirSeparator);
      }

      String prefix;
      if (dalsalioComp.tempPrefix == null) {
        prefix = new String(strTable[25]);
      } else {
        prefix = dalsalioComp.tempPrefix;
      }

      String copyPath = new String(gf + prefix + strTable[44]);

      // A failed copy leaves secondCopyMade unset, so a later call tries again.
      if (!dalsalioComp.secondCopyMade && copyFile(dalsalioComp.sec_pathName, copyPath) != 0) {
        return;
      }

      dalsalioComp.secondCopyPath = copyPath;
      dalsalioComp.secondCopyMade = true;
    }
  }  // </backupSecondIfNeeded>



  /**
   * Copies the file to its own path plus a fixed table suffix, replacing any earlier backup;
   * copyFile's result is ignored.
   */
  private void makeBackup(String filename) {
    copyFile(filename, filename + strTable[9]);
  }



  // Copy the file to a time stamped journal file.

  private void journalFile(String filename) {

    // Appends a timestamp formatted with a table pattern, then the backup suffix, so each journal
    // copy gets its own file unless two saves fall within the same formatted time.
    Date tdate = new Date();
    String mide = new SimpleDateFormat(strTable[8]).format(tdate);
    String stamp = "" + mide;

    copyFile(filename, filename + stamp + strTable[9]);
  }



  /**
   * Replaces jifBuffer with the whole content of the named file, decoded with a fixed charset from
   * the table and read 8192 characters at a time. A missing file leaves an empty buffer; other
   * read errors print a stack trace and keep what was read.
   */
  public void reloadJif(String filename) {

    BufferedReader input = null;

    // The buffer is replaced before the file is opened, so even a failed load leaves a non-null
    // buffer, and writeOutput will not try to reload it.
    dalsalioComp.jifBuffer = new StringBuffer();

    char[] buff = new char[8192];
    int Mi = 0;

    try {
      FileInputStream fis = new FileInputStream(filename);
      input = new BufferedReader(new InputStreamReader(fis, strTable[81]));

      while ((Mi = input.read(buff)) != -1)
        {
        dalsalioComp.jifBuffer.append(buff, 0, Mi);
        }

    } catch (FileNotFoundException e) {
      // no data
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (input != null) {
          input.close();
        }
      } catch (IOException ex) {}
    }

  }   // </reloadJif>



  /**
   * Byte copy of p1 to p2 in 128 KiB chunks while driving the progress bar. Returns 0 on success
   * and 1 on an I/O error. It also leaves its own unit in the progressUnit field, which the write
   * that follows in the calling save then reuses.
   */
  private int copyFile(String p1, String p2) {

    int last = 0;
    long bytesCopied = 0L;

    File f1 = new File(p1);
    File f2 = new File(p2);

    // unit for progress meter
    int myProgressUnit = (int) (f1.length() / 1000L);
    // A file under 1000 bytes gives 0, which is raised to 1.
    if (myProgressUnit < 1) myProgressUnit = 1;     // avoid div by 0
    // Overwrites the shared unit, which the saves that call this through their backups then use
    // for their own progress.
    this.progressUnit = myProgressUnit;

    dalsalioComp.progressBar.setMinimum(0);
    dalsalioComp.progressBar.setMaximum(1000);
    dalsalioComp.progressBar.setValue(0);

    dalsalioComp.progressBar.setVisible(true);
    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());


    try
    {
      InputStream is = new FileInputStream(f1);
      // Opening the output stream creates p2 or truncates it.
      FileOutputStream os = new FileOutputStream(f2);

      byte[] buf = new byte[131072];
      int len;

      while ((len = is.read(buf)) != -1)
      {
        os.write(buf, 0, len);

        bytesCopied += (long) len;
        // Example: a 100,000,000-byte file gives a unit of 100,000 and a threshold of 10, and each
        // full 131,072-byte chunk adds about one step, so the bar is repainted every eight or nine
        // chunks.
        int prog = (int) (bytesCopied / myProgressUnit);
        int myPercentPoint = 50;

        if (myProgressUnit > 5000) myPercentPoint = 10;

        if (prog > last + myPercentPoint)
        {
          dalsalioComp.progressBar.setMaximum(1000);
          dalsalioComp.progressBar.setValue(prog);

          dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

          last = prog;
        }
      }

      is.close();
      os.close();

    } catch (IOException e) {
      System.err.println(strTable[64] + p1);
      // On failure only the source path is printed and 1 is returned; makeBackup and journalFile
      // ignore the result, while the two temporary-copy methods leave their copy flag unset.
      return 1;
    }


    // The bar is hidden again once the copy completes.
    dalsalioComp.progressBar.setVisible(false);

    dalsalioComp.guifsrak.validate();
    dalsalioComp.progressBar.paintImmediately(0, 0, dalsalioComp.progressBar.getWidth(), dalsalioComp.progressBar.getHeight());

    int w = dalsalioComp.statusBar.getWidth();
    int h = dalsalioComp.statusBar.getHeight();

    dalsalioComp.statusBar.paintImmediately(0, 0, w, h);

    return 0;
  }  // </copyFile>



  // Entry points for the dialog threads

  static int accessChooseSaveFile(DalsalioSaveActs acts) {
    // Static package-level entry points let other classes run these private steps on a given
    // instance.
    return acts.chooseSaveFile();
  }

  static void accessConfirmAndSave(DalsalioSaveActs acts) {
    // Runs the overwrite check, copies and write after a name has been chosen.
    acts.confirmAndSave();
  }

  static int accessChooseRcsFile(DalsalioSaveActs acts) {
    // Returns the same codes as chooseRcsFile.
    return acts.chooseRcsFile();
  }

  static void accessRunDiffToFile(DalsalioSaveActs acts) {
    // Runs the engine, pipe copy and rewrite for the chosen name.
    acts.runDiffToFile();
  }

}
