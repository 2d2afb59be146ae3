/*
 * Saves the comparison tool's outputs: the diff text, a merged result, either of the two compared
 * files, and a unified diff made by running a differencer. Each entry point first gets a target
 * path, either from a preset automatic name or from one of three dialog kinds (an XFileDialog, an
 * AWT FileDialog or a Swing JFileChooser) picked by comp.dialogType and comp.XFILEOn. It stores
 * that path in comp.sav_pathName, may ask before overwriting, and copies the old file to backup
 * and journal names before any writing starts. The writers walk the shared documents in comp one
 * character at a time, cut out lines, and expand range lines by re-reading the source file through
 * readFirstLine or readSecondLine, whose readers and counters live in this object between calls.
 * Progress goes to comp.progressBar on a 0 to 1000 scale derived from the source size. The unified
 * diff path pipes a Jiffy or Diffy thread into a temp file, counts its hunks with readStats and
 * rewrites them with mergeTemp.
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

/**
 * Holds the dialogs, reader positions, progress counters and filter scratch values that the save
 * methods share. Every user-visible string and file-name part comes from the messages table built
 * in the static initializer at the end of the class.
 */
public class DalsalioSaveActs {
  /**
   * Keeps the owner frame, which is the fallback dialog parent, and the shared component whose
   * fields carry the paths, option flags and widgets that every save reads and updates. Dialogs
   * and readers start out null and are created on first use.
   */
  public DalsalioSaveActs(Frame frame, DalsalioComp dalsalioComp) {
    this.frame = frame;
    this.comp = dalsalioComp;
    this.chooser = null;
    this.awtDialog = null;
    this.xDialog = null;

    this.firstReader = null;
    this.firstReadCount = 0L;
    this.secondReader = null;
    this.secondReadCount = 0L;
    this.mergeWriter = null;
  }

  private Frame frame;
  private DalsalioComp comp;
  /**
   * One chooser is created on the first Swing save and reused by all later saves, so its locale,
   * filters, selected file and current directory carry over from the previous call unless a method
   * resets them.
   */
  private JFileChooser chooser;
  /**
   * The overwrite confirmations check this field for null. It is never set back to null in this
   * class, so once any AWT dialog has been created, this object stops asking before it overwrites
   * an existing file.
   */
  private FileDialog awtDialog;
  private XFileDialog xDialog;

  /**
   * Reader over the first file, or over its temp copy, opened lazily by readFirstLine. The writers
   * close it in their finally blocks, and the next save sets it to null so that a fresh reader
   * starts again at line one.
   */
  private BufferedReader firstReader;
  /**
   * Number of lines already consumed from firstReader. readFirstLine compares it with the parsed
   * range to decide how many lines to skip and when a range is finished.
   */
  private long firstReadCount;
  private BufferedReader secondReader;
  private long secondReadCount;

  /**
   * Current 1-based line range parsed from a range line. A rangeEnd of 0 means that no range is
   * active, so the next read parses a new one. Both readFirstLine and readSecondLine share these
   * two fields.
   */
  private long rangeStart = 0L;
  private long rangeEnd = 0L;
  /**
   * Bytes of source per progress step, normally the source length divided by 1000, so that the bar
   * value reaches about 1000 when the output matches the source size. A value of 0 means it has
   * not been computed yet. copyFile also overwrites it.
   */
  private int progressScale = 0;
  /**
   * Receives the differencer output. openTempWriter opens it and runDiff closes it after the pipe
   * has been drained.
   */
  private BufferedWriter mergeWriter = null;
  private String tempPath;
  /**
   * One row per hunk of the temp diff. Index 0 counts context lines, index 1 counts lines that
   * belong only to the first file's side (mergeTemp adds it to the first count), index 2 counts
   * lines only on the second side, and indexes 3 and 4 hold the two start line numbers parsed from
   * the hunk header. The array has room for 32768 hunks.
   */
  private int[][] lineStats = new int[32768][5];

  private int progress = 0;
  private int lastProgress = 0;
  /**
   * Counts the lines written since the output size was last sampled. The file length is read again
   * only after more than 100 writes.
   */
  private int writtenCount = 0;
  /**
   * Most recent sampled length of the output file, which drives the progress value.
   */
  private long fileSize = 0L;
  /**
   * The fields from here to extIndex are scratch state for building file-type filters in
   * saveMerged and chooseMergeFile. saveMerged resets them at the start of each call.
   */
  private int filterCount = 0;
  private int filterIndex = 0;
  private String filterName = null;
  private String filterExtSpec = null;
  /**
   * Holds the extensions split out of one type's spec. It has 50 slots, one per extension.
   */
  private String[] extArray = new String[50];
  private int dotPos = 0;
  private int searchPos = 0;
  private int extCount = 0;
  private int extIndex = 0;
  /**
   * Copies of saveMerged's arguments, kept so that writeMerged can run the non-interactive abort
   * check after the overwrite question has been answered.
   */
  private boolean interactive = true;
  private int optionA = 0;
  private int optionB = 0;

  /**
   * Passed to the differencer through setkeyRnot when runDiff builds it. saveRcsDiff sets it on
   * every call.
   */
  private boolean keyRnot = false;

  /**
   * Lets the user choose a file name, then saves the current diff text to it.
   */
  void saveAs() {

    // Every labeled block and loop guard below tests this flag: each if (!False) break leaves the
    // block only when ReBu.loopFlag is false, and otherwise control falls through to the next
    // alternative.
    boolean False = ReBu.loopFlag;

    this.comp.RePaint_Immed();

    // For this dialog type, with XFILEOn set, the choice and the save run on a SaveAsThread built
    // around this object, and this call returns without waiting for them. The static helpers at
    // the end of the class let other classes in the package call chooseSaveFile and
    // saveWithBackups.
    if (this.comp.dialogType.startsWith(messages[41]) && this.comp.XFILEOn) {
      (new SaveAsThread(this)).start();
      return;
    }

    // Two dialog-type prefixes select the native AWT FileDialog. When the flag lets the path
    // finish, it ends in saveWithBackups and never reaches the Swing code below.
    if (this.comp.dialogType.startsWith(messages[40]) || this.comp.dialogType.startsWith(messages[39])) {

      // The owner's bounds are captured so that the dialog can later be placed 40 pixels right and
      // 80 pixels below the owner's top-left corner. For an owner at (100, 50) the dialog opens at
      // (140, 130).
      Rectangle frameBounds = null;
      if (this.comp.ownerFrame != null) {
        frameBounds = this.comp.ownerFrame.getBounds();
      } else if (this.comp.ownerDialog != null) {
        frameBounds = this.comp.ownerDialog.getBounds();
      }
      // The dialog's parent is picked in this order: ownerFrame, then ownerDialog, then the frame
      // given to the constructor.
      dialogOwner: {
        if (this.comp.ownerFrame != null) {
          this.awtDialog = new FileDialog(this.comp.ownerFrame);
          if (!False)
            break dialogOwner;
        }
        if (this.comp.ownerDialog != null) {
          this.awtDialog = new FileDialog(this.comp.ownerDialog);
          if (!False)
            break dialogOwner;
        }
        this.awtDialog = new FileDialog(this.frame);
      }

      // A reused FileDialog is not involved, because a new one is built on each call. The filter
      // is cleared and SAVE mode is set so the dialog asks for a name to write.
      this.awtDialog.setFilenameFilter(null);
      this.awtDialog.setMode(FileDialog.SAVE);
      this.comp.dialogSelection = null;
      this.awtDialog.setTitle(ReBu.grbGet(messages[52]));
      // diffSaveDir holds the last saved file itself (see the assignment after the dialog), so its
      // parent is the directory to open in.
      if (this.comp.diffSaveDir != null) {
        this.awtDialog.setDirectory(this.comp.diffSaveDir.getParent());
      }
      if (frameBounds != null) {
        Point fdpos = new Point();
        fdpos.setLocation(frameBounds.x + 40, frameBounds.y + 80);
        this.awtDialog.setLocation(fdpos);
      }
      chooseTarget: {
        // In automatic diff mode the preset name is used and no dialog appears. In this branch
        // diffSaveDir keeps its previous value.
        if (this.comp.auto_Diff && this.comp.auto_Diff_fileName != null) {
          // no dialog for an automatic diff output
          File ff = new File(this.comp.auto_Diff_fileName);
          this.comp.sav_fileName = ff.getName();
          this.comp.sav_pathName = ff.getPath();
          if (!False)
            break chooseTarget;
        }

        this.awtDialog.toFront();
        this.awtDialog.setAlwaysOnTop(true);
        // show() blocks until the modal dialog closes. After that the directory and file are read,
        // and the dialog is disposed so its native resources are released.
        this.awtDialog.show();
        String directory = this.awtDialog.getDirectory();
        String fileName = this.awtDialog.getFile();
        this.awtDialog.dispose();

        // A null directory or file name means the dialog was cancelled. An empty one means no
        // usable name was given. The two cases show different status messages, and both leave the
        // file untouched.
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[54]));
          return;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[53]));
          return;
        }

        this.comp.sav_fileName = fileName;
        // The path is built by plain concatenation, so it depends on the directory string the
        // dialog returns ending with a separator.
        this.comp.sav_pathName = directory + fileName;
        // The chosen file is stored, not its directory, which is why the next AWT dialog opens in
        // diffSaveDir's parent.
        this.comp.diffSaveDir = new File(this.comp.sav_pathName);
      }
      // Once a target is set, saveWithBackups handles the overwrite question, the backups and the
      // write.
      if (!False) {
        saveWithBackups();
        return;
      }
    }

    // Swing path, used for every dialog type not handled above.
    if (this.chooser == null) {
      this.chooser = new JFileChooser();
    }

    // Setting the locale alone does not relabel a chooser that already exists. updateUI rebuilds
    // its components so the new locale takes effect.
    if (this.comp.guiLocale != null) {
      this.chooser.setLocale(this.comp.guiLocale);
      this.chooser.updateUI();
    }

    this.chooser.setDialogTitle(ReBu.grbGet(messages[52]));

    this.chooser.setMultiSelectionEnabled(false);

    // When the match font differs by name from DF_match, it is installed under two UIManager keys
    // for the dialog's lifetime. Every exit from the block below must put the saved fonts back, or
    // later Swing components would keep the match font.
    String getname = this.comp.dalsalioMatchfont.getName();
    if (!getname.equals(this.comp.DF_match.getName())) {
      // Use the match font in the dialog while it is shown
      UIManager.put(messages[42], this.comp.dalsalioMatchfont);
      UIManager.put(messages[43], this.comp.dalsalioMatchfont);
      this.chooser.updateUI();
    }

    // Unlike the AWT path, the Swing path stores the chooser's current directory into diffSaveDir
    // after the dialog, so the value is passed straight to the chooser here.
    if (this.comp.diffSaveDir != null) {
      this.chooser.setCurrentDirectory(this.comp.diffSaveDir);
    }

    // The size the user last gave the chooser is reused as its preferred size.
    if (this.comp.chooserSize != null) {
      this.chooser.setPreferredSize(this.comp.chooserSize);
    }

    chooseFile: {
      // Automatic mode shows no dialog, so the saved fonts are restored right away instead of
      // after showSaveDialog.
      if (this.comp.auto_Diff && this.comp.auto_Diff_fileName != null) {
        File ff = new File(this.comp.auto_Diff_fileName);
        this.comp.sav_fileName = ff.getName();
        this.comp.sav_pathName = ff.getPath();
        getname = this.comp.dalsalioMatchfont.getName();
        if (!getname.equals(this.comp.DF_match.getName())) {
          // Put the saved dialog fonts back
          UIManager.put(messages[42], this.comp.savedPrimaryFont);
          UIManager.put(messages[43], this.comp.savedSecondaryFont);
        }
        if (!False)
          break chooseFile;
      }

      // Blocks until the user approves or cancels. The fonts are restored immediately afterwards,
      // whatever the result.
      int rc = this.chooser.showSaveDialog(this.frame);

      getname = this.comp.dalsalioMatchfont.getName();
      if (!getname.equals(this.comp.DF_match.getName())) {
        UIManager.put(messages[42], this.comp.savedPrimaryFont);
        UIManager.put(messages[43], this.comp.savedSecondaryFont);
      }

      // Any result other than approval, including closing the window, counts as a cancel and
      // leaves the file untouched.
      if (rc != JFileChooser.APPROVE_OPTION) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[54]));
        return;
      }
      if (this.chooser.getSelectedFile() == null) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[53]));
        return;
      }
      // The name and full path come from the same selected file, so sav_pathName is the exact file
      // the user approved.
      this.comp.sav_fileName = this.chooser.getSelectedFile().getName();
      this.comp.sav_pathName = this.chooser.getSelectedFile().getPath();
    }

    // In automatic mode this also runs, so the chooser's directory from any earlier use is stored
    // into diffSaveDir.
    this.comp.diffSaveDir = this.chooser.getCurrentDirectory();

    // don't remember the dialog size for an automatic diff output
    if (this.comp.auto_Diff && this.comp.auto_Diff_fileName != null) {
      if (False)
        this.comp.chooserSize = this.chooser.getSize();
    } else {
      // The chooser's current size is remembered for the next dialog's preferred size.
      this.comp.chooserSize = this.chooser.getSize();
    }

    // The Swing path ends in the same overwrite check, backups and write as the AWT path.
    saveWithBackups();
  }

  /**
   * Chooses the diff output file with an XFileDialog.
   * 
   * @return 0 if a file was chosen, else -1
   */
  private int chooseSaveFile() {
    // Automatic mode returns a success code without a dialog, and here it also updates diffSaveDir
    // to the preset path.
    if (this.comp.auto_Diff && this.comp.auto_Diff_fileName != null) {
      // no dialog for an automatic diff output
      File ff = new File(this.comp.auto_Diff_fileName);
      this.comp.sav_fileName = ff.getName();
      this.comp.sav_pathName = ff.getPath();
      this.comp.diffSaveDir = new File(this.comp.sav_pathName);
      return 0;
    }

    XFileDialog.setTraceLevel(0);
    // A new XFileDialog is built on each call, parented to the constructor's frame rather than to
    // ownerFrame or ownerDialog.
    this.xDialog = new XFileDialog(this.frame);

    this.comp.dialogSelection = null;
    this.xDialog.setTitle(ReBu.grbGet(messages[52]));
    if (this.comp.diffSaveDir != null) {
      // The dialog opens in the parent of the last saved diff file.
      this.xDialog.setDirectory(this.comp.diffSaveDir.getParent());
    }

    // The chosen name is read first and the directory second, and the two are joined below by
    // concatenation.
    String fileName = this.xDialog.getSaveFile();
    String directory = this.xDialog.getDirectory();

    // Success requires both parts to be non-null and non-empty. A null part gives the cancel
    // message and an empty part gives the no-name message, and both return -1.
    if (directory != null && fileName != null) {
      if (directory.length() != 0 && fileName.length() != 0) {
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.diffSaveDir = new File(this.comp.sav_pathName);
        return 0;
      }
      this.comp.statusLabel.setText(ReBu.grbGet(messages[53]));
      return -1;
    }
    this.comp.statusLabel.setText(ReBu.grbGet(messages[54]));
    return -1;
  }

  /**
   * Asks before overwriting, makes the backup and journal copies, then writes the diff text.
   */
  private void saveWithBackups() {
    // Runs before the existence test below, using whatever path the chooser step left in
    // sav_pathName.
    comp.updateFileState();

    File that = new File(this.comp.sav_pathName);
    // The question is asked only when the target exists, the save is not automatic, the confirm
    // option SRB_savcon is on, and this object has never created an AWT dialog. Any answer other
    // than Yes stops the save and sets a status message.
    if (that.exists() && !this.comp.auto_Diff && this.comp.SRB_savcon && this.awtDialog == null) {
      String message = ReBu.grbGet(messages[31]);
      Object[] params = {this.comp.sav_pathName};
      int q = JOptionPane.showConfirmDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[51]),
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (q != JOptionPane.YES_OPTION) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[50]));
        return;
      }
    }

    // Backups must be taken before writeEolFile opens the target, because opening it with
    // FileOutputStream truncates the old content.
    if (that.exists() && this.comp.SRB_savbak) {
      copyToBackup(this.comp.sav_pathName);
    }

    // The journal copy adds a date stamp to the name, so successive saves keep separate copies,
    // while the plain backup above is overwritten each time.
    if (that.exists() && this.comp.SRB_savjou) {
      journalFile(this.comp.sav_pathName);
    }

    // writeEolFile clears this flag on every path it takes, including an unsupported encoding.
    this.comp.save_Is_Busy = true;
    writeEolFile();
  }

  /**
   * Saves the diff text to the previously selected file.
   */
  void saveNow() {
    // Uses the sav_pathName left by the last choice, with no dialog, no overwrite question and no
    // backups.
    this.comp.RePaint_Immed();

    this.comp.save_Is_Busy = true;
    writeEolFile();
  }

  /**
   * Writes the text buffer line by line to the save file, using the chosen EOL and encoding.
   */
  void writeEolFile() {

    boolean False = ReBu.loopFlag;

    // The save encoding falls back to save_Encoding once. After that the fallback stays in
    // thissav_Encoding for later saves.
    if (this.comp.thissav_Encoding == null) {
      this.comp.thissav_Encoding = this.comp.save_Encoding;
    }

    if (this.comp.thissav_Encoding != null) {
      try {
        // Encoding a sample string is a cheap test that the charset name is supported. On failure
        // the error is shown, the busy flag is cleared and nothing is written.
        messages[7].getBytes(this.comp.thissav_Encoding);
      } catch (UnsupportedEncodingException wru) {
        String message = ReBu.grbGet(messages[18]);
        Object[] params = {this.comp.thissav_Encoding};
        JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
            JOptionPane.ERROR_MESSAGE);

        this.comp.save_Is_Busy = false;
        return;
      }
    }

    // Lines are written with EOL_options by default. In automatic EOL mode the first file's
    // detected line ending is used instead, when one is known.
    String OS_EOL = this.comp.EOL_options;
    if (this.comp.EOL_AutoMode && this.comp.fir_EOL_option != null) {
      OS_EOL = this.comp.fir_EOL_option;
    }

    this.comp.statusLabel.setText(ReBu.grbGet(messages[72]));
    // Repainted at once because the write below runs on the calling thread, which would otherwise
    // delay the status text until the save finishes.
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());

    // The text is loaded from the directory-diff file when directories are compared, and otherwise
    // from diffPath. A buffer that is already loaded is reused as it is.
    if (this.comp.textBuffer == null) {
      if (this.comp.compare_Dirs) {
        reloadJif(this.comp.dirDiffPath);
        if (False)
          reloadJif(this.comp.diffPath);
      } else {
        reloadJif(this.comp.diffPath);
      }
    }

    BufferedWriter raw = null;
    try {
      // Opening the stream truncates the target. Without a save encoding the writer uses the
      // platform default charset.
      FileOutputStream rawSave = new FileOutputStream(this.comp.sav_pathName);
      if (this.comp.thissav_Encoding == null) {
        raw = new BufferedWriter(new OutputStreamWriter(rawSave));
      } else {
        raw = new BufferedWriter(new OutputStreamWriter(rawSave, this.comp.thissav_Encoding));
      }

      // The scan lags one character behind: at index m it asks whether the previous character m1
      // ended a line. A \n gives an EOL length of 1, or 2 when the character before it, m2, was
      // \r, and a lone \r gives 1. Because m1 is first recorded at m = 1, index 0 never counts as
      // a line end. For "ab\r\ncd", the line "ab" is cut when m reaches 4, and the next line
      // starts at 4.
      int EOL_Len = 0;
      int lastEolLen = 0;
      int lastEolStartAt = 0;
      char m1 = ' ';
      char m2 = ' ';
      int m = 0;
      while (m < this.comp.textBuffer.length()) {
        char m0 = this.comp.textBuffer.charAt(m);
        if (m > 0) {
          eolCheck: {
            if (m1 == '\n') {
              EOL_Len = 1;
              if (m <= 1 || m2 != '\r')
                break eolCheck;
              EOL_Len = 2;
              if (!False)
                break eolCheck;
            }
            if (m1 == '\r' && m0 != '\n') {
              EOL_Len = 1;
            }
          }
          m2 = m1;
          m1 = m0;
          if (EOL_Len > 0) {
            // A line was found; write it without its EOL
            char[] oneLine = new char[m - EOL_Len - lastEolStartAt];
            this.comp.textBuffer.getChars(lastEolStartAt, m - EOL_Len, oneLine, 0);
            // A line whose first character is ';' is left out of the output. Empty lines are still
            // written.
            if (oneLine.length == 0 || oneLine[0] != ';') {
              raw.write(oneLine);
              raw.write(OS_EOL);
            }
            lastEolStartAt = m;
            lastEolLen = EOL_Len;
            EOL_Len = 0;
          }
        }
        m++;
        if (False)
          break;
      }

      // Text after the last line end is written only when at least one line end has been seen. Its
      // length subtracts lastEolLen, the length of the last line end found.
      if (m > lastEolStartAt && lastEolLen > 0) {
        char[] oneLine = new char[m - lastEolLen - lastEolStartAt];
        this.comp.textBuffer.getChars(lastEolStartAt, m - lastEolLen, oneLine, 0);
        raw.write(oneLine);
        raw.write(OS_EOL);
      }

    } catch (IOException yiu) {
      // An I/O failure shows the exception class and message. The finally block still closes the
      // writer, and the status and busy flag below are still updated.
      JOptionPane.showMessageDialog(this.frame, yiu.getClass().getName() + messages[12] + yiu.getMessage(), messages[8],
          JOptionPane.ERROR_MESSAGE);
    } finally {
      if (raw != null) {
        try {
          raw.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[73],
              JOptionPane.ERROR_MESSAGE);
        }
      }
    }

    // Reached after both success and a reported error, so the busy flag is always cleared.
    this.comp.statusLabel.setText(ReBu.grbGet(messages[71]));

    this.comp.save_Is_Busy = false;
  }

  /**
   * Lets the user choose the merge output file, then writes the merge result.
   * 
   * @return 0 on success, else non-zero
   */
  int saveMerged(final boolean interactively, final int proceedCode, final int cancel, final int ok, final int fileExists) {

    boolean False = ReBu.loopFlag;

    // The arguments are kept in fields because writeMerged, which runs later, makes the
    // non-interactive abort check.
    this.interactive = interactively;
    this.optionA = cancel;
    this.optionB = ok;
    // Progress and filter scratch state are reset so that values from an earlier save do not leak
    // into this one.
    this.progressScale = 0;
    this.progress = 0;
    this.lastProgress = 0;
    this.writtenCount = 0;
    this.fileSize = 0L;
    this.filterCount = 0;
    this.filterIndex = 0;
    this.filterName = null;
    this.filterExtSpec = null;
    this.extArray = new String[50];
    this.dotPos = 0;
    this.searchPos = 0;
    this.extCount = 0;
    this.extIndex = 0;
    // A null reader makes the next readFirstLine open the first file again from line one.
    this.firstReader = null;
    this.firstReadCount = 0L;

    this.comp.RePaint_Immed();

    // A non-interactive call with proceedCode -10 or fileExists -2 gives up with 1 before any
    // dialog appears.
    if (!this.interactive && (proceedCode == -10 || fileExists == -2)) {
      return 1;
    }

    // Unlike saveAs, this XFileDialog path runs synchronously. A chooser failure returns its code,
    // and automatic merge without a result name returns 0 without writing anything.
    if (this.comp.dialogType.startsWith(messages[41]) && this.comp.XFILEOn) {
      int rc = chooseMergeFile();
      if (rc != 0 || (this.comp.res_fileName == null && this.comp.auto_Merg)) {
        return rc;
      }
      return writeMerged();
    }

    // AWT path, with the same parent choice and placement as in saveAs.
    if (this.comp.dialogType.startsWith(messages[40]) || this.comp.dialogType.startsWith(messages[39])) {

      Rectangle frameBounds = null;
      if (this.comp.ownerFrame != null) {
        frameBounds = this.comp.ownerFrame.getBounds();
      } else if (this.comp.ownerDialog != null) {
        frameBounds = this.comp.ownerDialog.getBounds();
      }
      dialogOwner: {
        if (this.comp.ownerFrame != null) {
          this.awtDialog = new FileDialog(this.comp.ownerFrame);
          if (!False)
            break dialogOwner;
        }
        if (this.comp.ownerDialog != null) {
          this.awtDialog = new FileDialog(this.comp.ownerDialog);
          if (!False)
            break dialogOwner;
        }
        this.awtDialog = new FileDialog(this.frame);
      }

      this.awtDialog.setFilenameFilter(null);
      this.awtDialog.setMode(FileDialog.SAVE);
      this.comp.dialogSelection = null;
      this.awtDialog.setTitle(ReBu.grbGet(messages[26]));
      // The dialog starts in the parent of the last merge output, or otherwise in the parent of
      // openDir.
      if (this.comp.mergeSaveDir != null) {
        this.awtDialog.setDirectory(this.comp.mergeSaveDir.getParent());
      } else if (this.comp.openDir != null) {
        this.awtDialog.setDirectory(this.comp.openDir.getParent());
        if (False)
          this.awtDialog.setDirectory(this.comp.mergeSaveDir.getParent());
      }
      this.filterExtSpec = null;
      // File-type index 0 means no filter. Any other index builds a name filter from that type's
      // extension spec.
      typeFilter: {
        if (this.comp.fileTypeIndex == 0) {
          this.filterExtSpec = null;
          if (!False)
            break typeFilter;
        }
        this.filterIndex = this.comp.fileTypeIndex;
        this.filterName = (String) this.comp.fileTypeNames.elementAt(this.filterIndex);
        this.filterExtSpec = (String) this.comp.fileTypeExtensions.elementAt(this.filterIndex);
        this.extArray = new String[50];
        this.dotPos = 0;
        this.searchPos = 0;
        this.extCount = 0;
        // Each extension runs from a dot up to two characters before the next dot, so exactly one
        // separator character is assumed between entries, and the last one runs to the end of the
        // spec. The spec ".c .h" yields ".c" and ".h", and extCount ends at 2. The loop stops when
        // no further dot is found.
        while (this.searchPos >= 0) {
          this.dotPos = this.filterExtSpec.indexOf('.', this.searchPos);
          this.searchPos = this.filterExtSpec.indexOf('.', this.dotPos + 1);
          if (this.searchPos > 0) {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos, this.searchPos - 1);
            if (False)
              this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
          } else {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
          }
          this.extCount++;
          if (False)
            break;
        }
        // The filter receives the count and the dotted extensions, so only the first extCount
        // slots of the 50-slot array are meaningful.
        this.awtDialog.setFilenameFilter(new MergeFileNameFilter(this, this.extCount, this.extArray));
      }

      // The suggested name is the last element of fir_pathName, else of ccf_pathName, else of
      // smf_pathName, and fir_fileName is used when all three are null.
      String fir_fileName = this.comp.fir_fileName;
      firstName: {
        if (this.comp.fir_pathName != null) {
          fir_fileName = new File(this.comp.fir_pathName).getName();
          if (!False)
            break firstName;
        }
        if (this.comp.ccf_pathName != null) {
          fir_fileName = new File(this.comp.ccf_pathName).getName();
          if (!False)
            break firstName;
        }
        if (this.comp.smf_pathName != null) {
          fir_fileName = new File(this.comp.smf_pathName).getName();
        }
      }
      if (fir_fileName != null) {
        this.awtDialog.setFile(fir_fileName);
      }
      // Automatic merge without a result name stops here with 0: the dialog is prepared but never
      // shown and nothing is written.
      if (this.comp.res_fileName == null && this.comp.auto_Merg) {
        return 0;
      }
      if (frameBounds != null) {
        Point fdpos = new Point();
        fdpos.setLocation(frameBounds.x + 40, frameBounds.y + 80);
        this.awtDialog.setLocation(fdpos);
      }
      chooseTarget: {
        // A preset result name skips the dialog. sav_fileName and sav_pathName are taken from
        // res_fileName and res_pathName.
        if (this.comp.res_fileName != null) {
          this.comp.sav_fileName = this.comp.res_fileName;
          this.comp.sav_pathName = this.comp.res_pathName;
          if (!False)
            break chooseTarget;
        }
        this.awtDialog.toFront();
        this.awtDialog.setAlwaysOnTop(true);
        this.awtDialog.show();
        String directory = this.awtDialog.getDirectory();
        String fileName = this.awtDialog.getFile();
        this.awtDialog.dispose();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[37]));
          return 1;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[34]));
          return 1;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        // The chosen file is stored, and its parent becomes the next merge dialog's starting
        // directory.
        this.comp.mergeSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
      }
      if (!False)
        return writeMerged();
    }

    // Swing path for the merge save.
    if (this.chooser == null) {
      this.chooser = new JFileChooser();
    }
    if (this.comp.guiLocale != null) {
      this.chooser.setLocale(this.comp.guiLocale);
      this.chooser.updateUI();
    }
    this.chooser.setDialogTitle(ReBu.grbGet(messages[26]));
    this.chooser.setMultiSelectionEnabled(false);
    String getname = this.comp.dalsalioMatchfont.getName();
    if (!getname.equals(this.comp.DF_match.getName())) {
      UIManager.put(messages[42], this.comp.dalsalioMatchfont);
      UIManager.put(messages[43], this.comp.dalsalioMatchfont);
      this.chooser.updateUI();
    }
    if (this.comp.chooserSize != null) {
      this.chooser.setPreferredSize(this.comp.chooserSize);
    }
    // Here the directory is passed straight to the chooser, while the AWT path opens in the parent
    // of mergeSaveDir.
    if (this.comp.mergeSaveDir != null) {
      this.chooser.setCurrentDirectory(this.comp.mergeSaveDir);
    } else if (this.comp.openDir != null) {
      this.chooser.setCurrentDirectory(this.comp.openDir);
      if (False)
        this.chooser.setCurrentDirectory(this.comp.mergeSaveDir);
    }
    // Filters from earlier calls are dropped. One ExtFileFilter is then added for each file type
    // from index 1 on, skipping the selected type, which is added below as the active filter.
    // Index 0 stands for the accept-all choice.
    this.chooser.resetChoosableFileFilters();
    this.filterCount = this.comp.fileTypeNames.size();
    this.filterIndex = 1;
    while (this.filterIndex < this.filterCount) {
      if (this.filterIndex != this.comp.fileTypeIndex || False) {
        this.filterName = (String) this.comp.fileTypeNames.elementAt(this.filterIndex);
        this.filterExtSpec = (String) this.comp.fileTypeExtensions.elementAt(this.filterIndex);
        this.extArray = new String[50];
        this.dotPos = 0;
        this.searchPos = 0;
        this.extCount = 0;
        while (this.searchPos >= 0) {
          this.dotPos = this.filterExtSpec.indexOf('.', this.searchPos);
          this.searchPos = this.filterExtSpec.indexOf('.', this.dotPos + 1);
          if (this.searchPos > 0) {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos, this.searchPos - 1);
            if (False)
              this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
          } else {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
          }
          this.extCount++;
          if (False)
            break;
        }
        ExtFileFilter filter = new ExtFileFilter(this.comp);
        this.extIndex = 0;
        while (this.extIndex < this.extCount) {
          // substring(1) removes the leading dot, so the filter receives ".c" as "c".
          if (this.extArray[this.extIndex].substring(1) != null) {
            filter.addExtension(this.extArray[this.extIndex].substring(1));
          }
          this.extIndex++;
          if (False)
            break;
        }
        if (this.filterExtSpec != null) {
          // The description is the type name, a separator message and the raw spec, so the user
          // sees the extensions as they were configured.
          filter.setDescription(this.filterName + messages[38] + this.filterExtSpec + "");
          this.chooser.addChoosableFileFilter(filter);
        }
      }
      this.filterIndex++;
      if (False)
        break;
    }
    // The selected type becomes the active filter, or the accept-all filter when the index is 0.
    selectedFilter: {
      if (this.comp.fileTypeIndex == 0) {
        this.chooser.setFileFilter(this.chooser.getAcceptAllFileFilter());
        if (!False)
          break selectedFilter;
      }
      this.filterIndex = this.comp.fileTypeIndex;
      this.filterName = (String) this.comp.fileTypeNames.elementAt(this.filterIndex);
      this.filterExtSpec = (String) this.comp.fileTypeExtensions.elementAt(this.filterIndex);
      this.extArray = new String[50];
      this.dotPos = 0;
      this.searchPos = 0;
      this.extCount = 0;
      while (this.searchPos >= 0) {
        this.dotPos = this.filterExtSpec.indexOf('.', this.searchPos);
        this.searchPos = this.filterExtSpec.indexOf('.', this.dotPos + 1);
        if (this.searchPos > 0) {
          this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos, this.searchPos - 1);
          if (False)
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
        } else {
          this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos);
        }
        this.extCount++;
        if (False)
          break;
      }
      ExtFileFilter filter = new ExtFileFilter(this.comp);
      this.extIndex = 0;
      while (this.extIndex < this.extCount) {
        filter.addExtension(this.extArray[this.extIndex].substring(1));
        this.extIndex++;
        if (False)
          break;
      }
      filter.setDescription(this.filterName + messages[38] + this.filterExtSpec + "");
      this.chooser.setFileFilter(filter);
    }
    // The same suggested name as in the AWT path is preselected in the chooser.
    String fir_fileName = this.comp.fir_fileName;
    firstName: {
      if (this.comp.fir_pathName != null) {
        fir_fileName = new File(this.comp.fir_pathName).getName();
        if (!False)
          break firstName;
      }
      if (this.comp.ccf_pathName != null) {
        fir_fileName = new File(this.comp.ccf_pathName).getName();
        if (!False)
          break firstName;
      }
      if (this.comp.smf_pathName != null) {
        fir_fileName = new File(this.comp.smf_pathName).getName();
      }
    }
    if (fir_fileName != null) {
      this.chooser.setSelectedFile(new File(fir_fileName));
    }
    if (this.comp.res_fileName == null && this.comp.auto_Merg) {
      return 0;
    }
    chooseFile: {
      // A preset result name skips the dialog. The fonts are restored when they had been swapped,
      // and mergeSaveDir and chooserSize keep their previous values.
      if (this.comp.res_fileName != null) {
        this.comp.sav_fileName = this.comp.res_fileName;
        this.comp.sav_pathName = this.comp.res_pathName;
        getname = this.comp.dalsalioMatchfont.getName();
        if (getname.equals(this.comp.DF_match.getName())) {
          break chooseFile;
        }
        UIManager.put(messages[42], this.comp.savedPrimaryFont);
        UIManager.put(messages[43], this.comp.savedSecondaryFont);
        if (!False)
          break chooseFile;
      }
      // Blocks until the user answers. The fonts are then restored before the result is examined.
      int rc = this.chooser.showSaveDialog(this.frame);
      getname = this.comp.dalsalioMatchfont.getName();
      if (!getname.equals(this.comp.DF_match.getName())) {
        UIManager.put(messages[42], this.comp.savedPrimaryFont);
        UIManager.put(messages[43], this.comp.savedSecondaryFont);
      }
      // Any answer other than approval returns 1 with the cancel status. A null selection returns
      // 1 with the no-name status.
      if (rc != JFileChooser.APPROVE_OPTION) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[37]));
        return 1;
      }
      if (this.chooser.getSelectedFile() == null) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[34]));
        return 1;
      }
      this.comp.sav_fileName = this.chooser.getSelectedFile().getName();
      this.comp.sav_pathName = this.chooser.getSelectedFile().getPath();
      // The chooser's current directory is remembered as the next merge starting point.
      this.comp.mergeSaveDir = this.chooser.getCurrentDirectory();
      if (this.comp.res_fileName != null) {
        if (False)
          this.comp.chooserSize = this.chooser.getSize();
      } else {
        this.comp.chooserSize = this.chooser.getSize();
      }
      this.comp.updateFileState();
    }
    // The Swing path, like the others, ends in writeMerged, which does the overwrite question,
    // backups and output.
    return writeMerged();
  }

  /**
   * Chooses the merge output file with an XFileDialog.
   * 
   * @return 0 if a file was chosen or no dialog is needed, else 1
   */
  private int chooseMergeFile() {
    boolean False = ReBu.loopFlag;
    // A preset result name returns 0 without a dialog, after also recording mergeSaveDir and
    // calling updateFileState.
    if (this.comp.res_fileName != null) {
      this.comp.sav_fileName = this.comp.res_fileName;
      this.comp.sav_pathName = this.comp.res_pathName;
      this.comp.mergeSaveDir = new File(this.comp.sav_pathName);
      this.comp.updateFileState();
      return 0;
    }
    XFileDialog.setTraceLevel(0);
    this.xDialog = new XFileDialog(this.frame);
    this.comp.dialogSelection = null;
    this.xDialog.setTitle(ReBu.grbGet(messages[26]));
    if (this.comp.mergeSaveDir != null) {
      this.xDialog.setDirectory(this.comp.mergeSaveDir.getParent());
    } else if (this.comp.openDir != null) {
      this.xDialog.setDirectory(this.comp.openDir.getParent());
      if (False)
        this.xDialog.setDirectory(this.comp.mergeSaveDir.getParent());
    }
    this.filterExtSpec = null;
    // The selected type's filter is added first, so it comes first in the dialog's filter list.
    // Extensions here start one past the dot, so the spec ".c .h" gives "c" and "h".
    if (this.comp.fileTypeIndex != 0) {
      this.filterExtSpec = null;
      this.filterIndex = this.comp.fileTypeIndex;
      this.filterName = (String) this.comp.fileTypeNames.elementAt(this.filterIndex);
      this.filterExtSpec = (String) this.comp.fileTypeExtensions.elementAt(this.filterIndex);
      this.extArray = new String[50];
      this.dotPos = 0;
      this.searchPos = 0;
      ArrayList<String> list = new ArrayList<>();
      this.extCount = 0;
      while (this.searchPos >= 0) {
        this.dotPos = this.filterExtSpec.indexOf('.', this.searchPos);
        this.searchPos = this.filterExtSpec.indexOf('.', this.dotPos + 1);
        if (this.searchPos > 0) {
          this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1, this.searchPos - 1);
          if (False)
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1);
        } else {
          this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1);
        }
        list.add(this.extArray[this.extCount]);
        this.extCount++;
        if (False)
          break;
      }
      ExtensionsFilter filter = new ExtensionsFilter(this.filterName, list);
      this.xDialog.addFilters(new ExtensionsFilter[] { filter });
    }
    this.filterCount = this.comp.fileTypeNames.size();
    this.filterIndex = 0;
    while (this.filterIndex < this.filterCount) {
      // With index 0 every type is added. Otherwise every type except the selected one, which was
      // already added first, is added.
      if (this.comp.fileTypeIndex == 0 || this.comp.fileTypeIndex != this.filterIndex) {
        this.filterExtSpec = null;
        this.filterName = (String) this.comp.fileTypeNames.elementAt(this.filterIndex);
        this.filterExtSpec = (String) this.comp.fileTypeExtensions.elementAt(this.filterIndex);
        // Type 0 is given a replacement spec and name from the messages table in place of its
        // configured ones.
        if (this.filterIndex == 0) {
          this.filterExtSpec = messages[36];
        }
        if (this.filterIndex == 0) {
          this.filterName = messages[35];
        }
        this.extArray = new String[50];
        this.dotPos = 0;
        this.searchPos = 0;
        ArrayList<String> list = new ArrayList<>();
        this.extCount = 0;
        while (this.searchPos >= 0) {
          this.dotPos = this.filterExtSpec.indexOf('.', this.searchPos);
          this.searchPos = this.filterExtSpec.indexOf('.', this.dotPos + 1);
          if (this.searchPos > 0) {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1, this.searchPos - 1);
            if (False)
              this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1);
          } else {
            this.extArray[this.extCount] = this.filterExtSpec.substring(this.dotPos + 1);
          }
          list.add(this.extArray[this.extCount]);
          this.extCount++;
          if (False)
            break;
        }
        ExtensionsFilter filter = new ExtensionsFilter(this.filterName, list);
        this.xDialog.addFilters(new ExtensionsFilter[] { filter });
      }
      this.filterIndex++;
      if (False)
        break;
    }
    String fir_fileName = this.comp.fir_fileName;
    firstName: {
      if (this.comp.fir_pathName != null) {
        fir_fileName = new File(this.comp.fir_pathName).getName();
        if (!False)
          break firstName;
      }
      if (this.comp.ccf_pathName != null) {
        fir_fileName = new File(this.comp.ccf_pathName).getName();
        if (!False)
          break firstName;
      }
      if (this.comp.smf_pathName != null) {
        fir_fileName = new File(this.comp.smf_pathName).getName();
      }
    }
    if (fir_fileName != null) {
      this.xDialog.setFile(fir_fileName);
    }
    // Automatic merge without a result name returns 0 before the dialog is shown, so nothing is
    // chosen or written.
    if (this.comp.res_fileName == null && this.comp.auto_Merg) {
      return 0;
    }
    // Both parts must be non-null and non-empty for success. The null and empty cases return 1
    // with different status messages.
    String fileName = this.xDialog.getSaveFile();
    String directory = this.xDialog.getDirectory();
    if (directory != null && fileName != null) {
      if (directory.length() != 0 && fileName.length() != 0) {
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.mergeSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
        return 0;
      }
      this.comp.statusLabel.setText(ReBu.grbGet(messages[34]));
      return 1;
    }
    this.comp.statusLabel.setText(ReBu.grbGet(messages[37]));
    return 1;
  }

  /**
   * Writes the merge result to the chosen file or to the result writer.
   * 
   * @return 0 on success, else 1
   */
  private int writeMerged() {

    boolean False = ReBu.loopFlag;

    File target = null;
    // When res_Writer is set, output goes to that writer: no file is opened, the overwrite
    // question is skipped and no backups are made.
    if (this.comp.res_Writer == null) {
      target = new File(this.comp.sav_pathName);
      // The question is asked only when the target exists, merge is not automatic, SRB_savcon is
      // on and no AWT dialog has been created. A No answer returns 1 with a status message.
      if (target.exists() && !this.comp.auto_Merg && this.comp.SRB_savcon && this.awtDialog == null) {
        String message = ReBu.grbGet(messages[31]);
        Object[] params = {this.comp.sav_pathName};
        if (JOptionPane.showConfirmDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[26]),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[32]));
          return 1;
        }
      }
    }
    // The non-interactive abort runs after the overwrite question: cancel -100 or ok -1 returns 1
    // before anything is written.
    if (!this.interactive && (this.optionA == -100 || this.optionB == -1)) {
      return 1;
    }
    if (this.comp.thissav_Encoding == null) {
      this.comp.thissav_Encoding = this.comp.save_Encoding;
    }
    // An unsupported charset name stops the save with 1 before the target is touched.
    if (this.comp.thissav_Encoding != null) {
      try {
        messages[7].getBytes(this.comp.thissav_Encoding);
      } catch (UnsupportedEncodingException e) {
        String message = ReBu.grbGet(messages[18]);
        Object[] params = {this.comp.thissav_Encoding};
        JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
            JOptionPane.ERROR_MESSAGE);
        return 1;
      }
    }
    // Same line-ending choice as writeEolFile: EOL_options, or the first file's detected ending in
    // automatic mode.
    String OS_EOL = this.comp.EOL_options;
    if (this.comp.EOL_AutoMode && this.comp.fir_EOL_option != null) {
      OS_EOL = this.comp.fir_EOL_option;
    }
    this.comp.save_Is_Busy = true;
    this.comp.mainPanel.setCursor(this.comp.waitCursor);
    this.comp.statusLabel.setText(ReBu.grbGet(messages[28]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // When the target is the first file itself, it is copied to a temp file first, because
    // readFirstLine re-reads line ranges from the original and the FileOutputStream below
    // truncates it.
    backupFirst(this.comp.sav_pathName, this.comp.fir_pathName);
    if (this.comp.res_Writer == null) {
      // target is non-null here because it was built in the res_Writer == null branch above.
      // Backups are made before the write opens the file.
      if (target.exists() && this.comp.SRB_savbak) {
        copyToBackup(this.comp.sav_pathName);
      }
      if (target.exists() && this.comp.SRB_savjou) {
        journalFile(this.comp.sav_pathName);
      }
    }
    this.comp.progressBar.setMinimum(0);
    this.comp.progressBar.setMaximum(1000);
    this.comp.progressBar.setValue(0);
    this.comp.progressBar.setVisible(true);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    this.comp.statusLabel.setText(ReBu.grbGet(messages[27]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // saveMerged reset the scale to 0, so it is computed from the first file unless a copyFile
    // call above already set it. A 250000-byte first file gives 250 bytes per step.
    if (this.progressScale == 0) {
      this.progressScale = (int) (new File(this.comp.fir_pathName).length() / 1000L);
    }
    // Used only to sample the output's length for the progress bar.
    File output = new File(this.comp.sav_pathName);
    BufferedWriter writer = null;
    // Holds the mark of the last written line. Comparing it with the current mark decides when
    // marker lines are inserted between blocks.
    String prevMark = " ";
    String firstMarker = messages[33] + this.comp.firstMarkerLabel;
    String middleMarker = messages[25];
    String secondMarker = messages[30] + this.comp.secondMarkerLabel;
    try {
      if (this.comp.res_Writer != null) {
        writer = new BufferedWriter(this.comp.res_Writer);
      } else {
        FileOutputStream stream = new FileOutputStream(this.comp.sav_pathName);
        if (this.comp.thissav_Encoding == null) {
          writer = new BufferedWriter(new OutputStreamWriter(stream));
        } else {
          writer = new BufferedWriter(new OutputStreamWriter(stream, this.comp.thissav_Encoding));
        }
      }
      // The document holds each line as one mark character, the text and a newline. Starting at 1
      // skips the first mark, and after each newline pos += 2 jumps over the newline and the next
      // mark. For "Xab\nYcd\n" the first cut is "ab" with mark "X", and the next line starts at 5.
      int pos = 1;
      int lineStart = 1;
      String text = null;
      long lastSize = 0L;
      // The scan stops one character before the document's end.
      while (pos < this.comp.mergeDoc.getLength() - 1) {
        try {
          text = this.comp.mergeDoc.getText(pos, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[14],
              JOptionPane.ERROR_MESSAGE);
          if (!False)
            break;
        }
        if (text.startsWith("\n")) {
          try {
            text = this.comp.mergeDoc.getText(lineStart, pos - lineStart);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[11],
                JOptionPane.ERROR_MESSAGE);
            if (!False)
              break;
          }
          // the character before each line marks its kind
          String mark = null;
          try {
            mark = this.comp.mergeDoc.getText(lineStart - 1, 1);
          } catch (Exception e) {
          }
          // Lines with these marks are skipped: they are not written and prevMark is unchanged.
          if (mark.startsWith("") || mark.startsWith("") || mark.startsWith("") || mark.startsWith("")) {
            pos += 2;
            lineStart = pos;
            if (!False)
              continue;
          }
          try {
            mark = this.comp.mergeDoc.getText(lineStart - 1, 1);
          } catch (Exception e) {
          }
          // A line with this mark names a range of the first file. readFirstLine returns the lines
          // in that range one at a time and null when it is done, so the original text is copied
          // from the file instead of the document line.
          if (mark.startsWith("")) {
            // copy the referenced range of the first file
            String original;
            while ((original = readFirstLine(text)) != null) {
              writer.write(original + OS_EOL);
              this.writtenCount++;
              // Reading the file length is a file-system call, so it is sampled only after more
              // than 100 writes. Because the BufferedWriter holds unflushed text, the sampled size
              // lags behind what has been written.
              if (this.writtenCount > 100) {
                this.fileSize = output.length();
                this.writtenCount = 0;
              }
              // continue skips the progress work when the sampled size has not grown since the
              // last update.
              if (this.fileSize <= lastSize) {
                continue;
              }
              // Keeps the scale at least 1 so the division below cannot divide by zero for a
              // source under 1000 bytes.
              if (this.progressScale < 1) {
                this.progressScale = 1;
              }
              // With a scale of 250, a sampled size of 125000 bytes gives 500, which is half of
              // the bar's 1000.
              this.progress = (int) (this.fileSize / this.progressScale);
              int value = this.progress;
              // The bar repaints only when the value moves more than the step past the last
              // painted value. That means at most about 20 repaints, or about 100 when the scale
              // is above 5000, which needs a source over about 5 MB.
              int step = 50;
              if (this.progressScale > 5000) {
                step = 10;
              }
              if (this.progress > this.lastProgress + step) {
                this.comp.progressBar.setMaximum(1000);
                this.comp.progressBar.setValue(value);
                this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                    this.comp.progressBar.getHeight());
                this.lastProgress = this.progress;
              }
              lastSize = this.fileSize;
              if (False)
                break;
            }
            pos += 2;
            lineStart = pos;
            if (!False)
              continue;
          }
          // Marker lines are written on transitions between the previous and current marks: a
          // start marker on entering a block from a plain line, a middle marker between the two
          // sides, and a closing marker on returning to a plain line.
          if (prevMark.startsWith(" ") && mark.startsWith("")) {
            writer.write(firstMarker + OS_EOL);
          }
          if (prevMark.startsWith(" ") && mark.startsWith("")) {
            writer.write(secondMarker + OS_EOL);
          }
          if (prevMark.startsWith("") && mark.startsWith("")) {
            writer.write(middleMarker + OS_EOL);
          }
          if (prevMark.startsWith("") && mark.startsWith(" ")) {
            writer.write(firstMarker + OS_EOL);
          }
          if (prevMark.startsWith("") && mark.startsWith(" ")) {
            writer.write(secondMarker + OS_EOL);
          }
          // Document lines are written without their mark, followed by OS_EOL.
          writer.write(text + OS_EOL);
          this.writtenCount++;
          if (this.writtenCount > 100) {
            this.fileSize = output.length();
            this.writtenCount = 0;
          }
          if (this.fileSize > lastSize) {
            if (this.progressScale < 1) {
              this.progressScale = 1;
            }
            this.progress = (int) (this.fileSize / this.progressScale);
            int value = this.progress;
            int step = 50;
            if (this.progressScale > 5000) {
              step = 10;
            }
            if (this.progress > this.lastProgress + step) {
              this.comp.progressBar.setMaximum(1000);
              this.comp.progressBar.setValue(value);
              this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
              this.lastProgress = this.progress;
            }
            lastSize = this.fileSize;
          }
          // prevMark is updated only for lines written from the document, not for skipped lines or
          // expanded ranges.
          prevMark = mark;
          pos += 2;
          lineStart = pos;
          if (!False)
            continue;
        }
        pos++;
        if (False)
          break;
      }
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[8],
          JOptionPane.ERROR_MESSAGE);
      this.comp.save_Is_Busy = false;
      return 1;
    } finally {
      // If the last written line was inside a block, its closing marker is written before the
      // writer is closed. Closing the BufferedWriter also closes res_Writer when that was the
      // target.
      if (writer != null) {
        try {
          if (prevMark.startsWith("")) {
            writer.write(middleMarker + OS_EOL);
          }
          if (prevMark.startsWith("")) {
            writer.write(secondMarker + OS_EOL);
          }
          writer.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
          this.comp.save_Is_Busy = false;
          return 1;
        }
      }
      // The first-file reader opened by readFirstLine is closed here. The next saveMerged sets the
      // field to null so a new reader is opened.
      if (this.firstReader != null) {
        try {
          this.firstReader.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    // Success clears the merge dirty flag and records the saved path in mrg_buttName, then hides
    // the progress bar.
    this.comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    this.comp.merge_Is_Dirty = false;
    this.comp.save_Is_Busy = false;
    this.comp.mrg_buttName = this.comp.sav_pathName;
    this.comp.statusLabel.setText(ReBu.grbGet(messages[29]));
    this.comp.progressBar.setVisible(false);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    this.comp.RePaint_Immed();
    return 0;
  }

  /**
   * Saves the first file back to its own path, or lets the user choose one when it has none.
   * 
   * @return 0 on success, else non-zero
   */
  int saveFirstEntry(final boolean interactively, final int proceedCode, final int cancel, final int ok,
      final int fileExists) {

    boolean False = ReBu.loopFlag;
    int lastValue = 0;
    this.progressScale = 0;
    int lineCount = 0;
    long length = 0L;
    this.comp.RePaint_Immed();
    // The same non-interactive guard as saveMerged: proceedCode -10 or fileExists -2 returns 1 at
    // once.
    if (!interactively && (proceedCode == -10 || fileExists == -2)) {
      return 1;
    }
    // The file is saved in place when it has a path that either does not end with the messages
    // entry at index 10 or has no fir_Reader. Otherwise the dialog-based saveFirstFile at the end
    // of this method is used.
    if (this.comp.fir_pathName != null && (!this.comp.fir_pathName.endsWith(messages[10]) || this.comp.fir_Reader == null)) {
      this.firstReader = null;
      this.firstReadCount = 0L;
      // The first file's detected encoding is used in automatic mode. It is not stored in
      // thissav_Encoding.
      String encoding = this.comp.save_Encoding;
      if (this.comp.Encoding_AutoMode && this.comp.this1st_Encoding != null) {
        encoding = this.comp.this1st_Encoding;
      }
      if (encoding != null) {
        try {
          messages[7].getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
          String message = ReBu.grbGet(messages[18]);
          Object[] params = {encoding};
          JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
              JOptionPane.ERROR_MESSAGE);
          return 1;
        }
      }
      String OS_EOL = this.comp.EOL_options;
      if (this.comp.EOL_AutoMode && this.comp.fir_EOL_option != null) {
        OS_EOL = this.comp.fir_EOL_option;
      }
      this.comp.save_Is_Busy = true;
      this.comp.mainPanel.setCursor(this.comp.waitCursor);
      this.comp.statusLabel.setText(ReBu.grbGet(messages[61]));
      this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
      // The target is the first file itself, so backupFirst always makes or reuses its temp copy
      // before writing, which readFirstLine then reads.
      this.comp.sav_pathName = this.comp.fir_pathName;
      backupFirst(this.comp.sav_pathName, this.comp.fir_pathName);
      // With fir_Writer set, output goes to that writer and no backup or journal copies are made.
      if (this.comp.fir_Writer == null) {
        if (this.comp.SRB_savbak) {
          copyToBackup(this.comp.sav_pathName);
        }
        if (this.comp.SRB_savjou) {
          journalFile(this.comp.sav_pathName);
        }
      }
      // progressScale was set to 0 above and is not computed from the file here. It keeps whatever
      // value copyFile left, and otherwise it is raised to 1 below.
      this.comp.progressBar.setMinimum(0);
      this.comp.progressBar.setMaximum(1000);
      this.comp.progressBar.setValue(0);
      this.comp.progressBar.setVisible(true);
      this.comp.guifsrak.validate();
      this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
      this.comp.statusLabel.setText(ReBu.grbGet(messages[74]));
      this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
      File output = new File(this.comp.sav_pathName);
      BufferedWriter writer = null;
      try {
        if (this.comp.fir_Writer != null) {
          writer = new BufferedWriter(this.comp.fir_Writer);
        } else {
          FileOutputStream stream = new FileOutputStream(this.comp.sav_pathName);
          if (encoding == null) {
            writer = new BufferedWriter(new OutputStreamWriter(stream));
          } else {
            writer = new BufferedWriter(new OutputStreamWriter(stream, encoding));
          }
        }
        String ch = null;
        String line = null;
        // With line numbers shown, each document line begins with lineNumberWidth characters of
        // number, which are cut off before writing.
        int linoWidth = 0;
        if (this.comp.show_Lino) {
          linoWidth = this.comp.lineNumberWidth;
        }
        // Writing lags one line behind: the text cut at one newline is stored in line and written
        // at the next newline, after the mark tests below have had a chance to set it to null.
        int pos = 1;
        int lineStart = 1;
        long lastSize = 0L;
        while (pos < this.comp.firstDoc.getLength()) {
          try {
            ch = this.comp.firstDoc.getText(pos, 1);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[14],
                JOptionPane.ERROR_MESSAGE);
            if (!False)
              break;
          }
          if (ch.startsWith("\n")) {
            // Writes the line kept at the previous newline, then samples the output size every 101
            // lines to update the bar.
            if (line != null) {
              writer.write(line + OS_EOL);
              if (++lineCount > 100) {
                length = output.length();
                lineCount = 0;
              }
              if (length > lastSize) {
                if (this.progressScale < 1) {
                  this.progressScale = 1;
                }
                int value = (int) (length / this.progressScale);
                int step = 50;
                if (this.progressScale > 5000) {
                  step = 10;
                }
                if (value > lastValue + step) {
                  this.comp.progressBar.setMaximum(1000);
                  this.comp.progressBar.setValue(value);
                  this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                      this.comp.progressBar.getHeight());
                  lastValue = value;
                }
                lastSize = length;
              }
            }
            // skip the line number column if the line is long enough to have one
            int offset = 0;
            // A line shorter than the number column is taken whole. With a width of 6, a
            // 4-character line is kept as it is, and a 10-character line loses its first 6
            // characters.
            if (pos - lineStart >= linoWidth) {
              offset = linoWidth;
            }
            try {
              line = this.comp.firstDoc.getText(lineStart + offset, pos - (lineStart + offset));
            } catch (Exception e) {
              JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[11],
                  JOptionPane.ERROR_MESSAGE);
              if (!False)
                break;
            }
            String mark = null;
            try {
              // The mark is first read just before the line, then again just after the number
              // column. The same position is read twice because the two tests compare it with
              // different marks.
              mark = this.comp.firstDoc.getText(lineStart - 1, 1);
            } catch (Exception e) {
            }
            // These marks drop the line: line is set to null so it is not written at the next
            // newline.
            if (mark.startsWith("")) {
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            try {
              mark = this.comp.firstDoc.getText(lineStart - 1 + offset, 1);
            } catch (Exception e) {
            }
            if (mark.startsWith("")) {
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            try {
              mark = this.comp.firstDoc.getText(lineStart - 1 + offset, 1);
            } catch (Exception e) {
            }
            // This mark names a range of the first file. Its lines are copied from the source, or
            // from the temp copy, and the document line itself is dropped.
            if (mark.startsWith("")) {
              String original;
              while ((original = readFirstLine(line)) != null) {
                writer.write(original + OS_EOL);
                if (++lineCount > 100) {
                  length = output.length();
                  lineCount = 0;
                }
                if (length <= lastSize) {
                  continue;
                }
                if (this.progressScale < 1) {
                  this.progressScale = 1;
                }
                int value = (int) (length / this.progressScale);
                int step = 50;
                if (this.progressScale > 5000) {
                  step = 10;
                }
                if (value > lastValue + step) {
                  this.comp.progressBar.setMaximum(1000);
                  this.comp.progressBar.setValue(value);
                  this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                      this.comp.progressBar.getHeight());
                  lastValue = value;
                }
                lastSize = length;
                if (False)
                  break;
              }
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            // Any other line is kept in line and written when the next newline is reached.
            pos += 2;
            lineStart = pos;
            if (!False)
              continue;
          }
          pos++;
          if (False)
            break;
        }
      } catch (IOException e) {
        JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[8],
            JOptionPane.ERROR_MESSAGE);
        this.comp.save_Is_Busy = false;
        return 1;
      } finally {
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
                JOptionPane.ERROR_MESSAGE);
            this.comp.save_Is_Busy = false;
            return 1;
          }
        }
        if (this.firstReader != null) {
          try {
            this.firstReader.close();
          } catch (IOException e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
                JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      this.comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      // A successful in-place save clears the first file's dirty flag.
      this.comp.fir_Is_Dirty = false;
      this.comp.save_Is_Busy = false;
      this.comp.statusLabel.setText(ReBu.grbGet(messages[75]));
      this.comp.progressBar.setVisible(false);
      this.comp.guifsrak.validate();
      this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
      int wDalsalio = this.comp.statusLabel.getWidth();
      int hDalsalio = this.comp.statusLabel.getHeight();
      this.comp.statusLabel.paintImmediately(0, 0, wDalsalio, hDalsalio);
      return 0;
    }
    // With no usable path, or a path that matches the messages entry at index 10 while a reader
    // exists, the user chooses the target in saveFirstFile.
    return saveFirstFile(interactively, proceedCode, cancel, ok, fileExists);
  }

  /**
   * Saves the second file back to its own path, or lets the user choose one when it has none.
   * 
   * @return 0 on success, else non-zero
   */
  int saveSecondEntry(final boolean interactively, final int proceedCode, final int cancel, final int ok,
      final int fileExists) {

    boolean False = ReBu.loopFlag;
    int lastValue = 0;
    this.progressScale = 0;
    int lineCount = 0;
    long length = 0L;
    this.comp.RePaint_Immed();
    if (!interactively && (proceedCode == -10 || fileExists == -2)) {
      return 1;
    }
    // Mirror of saveFirstEntry for the second file. It uses the second file's path, reader,
    // encoding and line ending, along with backupSecond and readSecondLine.
    if (this.comp.sec_pathName != null && (!this.comp.sec_pathName.endsWith(messages[10]) || this.comp.sec_Reader == null)) {
      this.secondReader = null;
      this.secondReadCount = 0L;
      String encoding = this.comp.save_Encoding;
      if (this.comp.Encoding_AutoMode && this.comp.this2nd_Encoding != null) {
        encoding = this.comp.this2nd_Encoding;
      }
      if (encoding != null) {
        try {
          messages[7].getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
          String message = ReBu.grbGet(messages[18]);
          Object[] params = {encoding};
          JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
              JOptionPane.ERROR_MESSAGE);
          return 1;
        }
      }
      String OS_EOL = this.comp.EOL_options;
      if (this.comp.EOL_AutoMode && this.comp.sec_EOL_option != null) {
        // In automatic EOL mode the second file's own line ending is kept.
        OS_EOL = this.comp.sec_EOL_option;
      }
      this.comp.save_Is_Busy = true;
      this.comp.mainPanel.setCursor(this.comp.waitCursor);
      this.comp.statusLabel.setText(ReBu.grbGet(messages[13]));
      this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
      this.comp.sav_pathName = this.comp.sec_pathName;
      // Saving in place makes backupSecond copy the second file to its temp name, which
      // readSecondLine reads from.
      backupSecond(this.comp.sav_pathName, this.comp.sec_pathName);
      if (this.comp.sec_Writer == null) {
        if (this.comp.SRB_savbak) {
          copyToBackup(this.comp.sav_pathName);
        }
        if (this.comp.SRB_savjou) {
          journalFile(this.comp.sav_pathName);
        }
      }
      this.comp.progressBar.setMinimum(0);
      this.comp.progressBar.setMaximum(1000);
      this.comp.progressBar.setValue(0);
      this.comp.progressBar.setVisible(true);
      this.comp.guifsrak.validate();
      this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
      this.comp.statusLabel.setText(ReBu.grbGet(messages[15]));
      this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
      // Unlike saveFirstEntry, the scale is computed here from the second file's length, unless a
      // copy above has already set it.
      if (this.progressScale == 0) {
        this.progressScale = (int) (new File(this.comp.sec_pathName).length() / 1000L);
      }
      File output = new File(this.comp.sav_pathName);
      BufferedWriter writer = null;
      try {
        if (this.comp.sec_Writer != null) {
          writer = new BufferedWriter(this.comp.sec_Writer);
        } else {
          FileOutputStream stream = new FileOutputStream(this.comp.sav_pathName);
          if (encoding == null) {
            writer = new BufferedWriter(new OutputStreamWriter(stream));
          } else {
            writer = new BufferedWriter(new OutputStreamWriter(stream, encoding));
          }
        }
        String ch = null;
        String line = null;
        int linoWidth = 0;
        if (this.comp.show_Lino) {
          linoWidth = this.comp.lineNumberWidth;
        }
        int pos = 1;
        int lineStart = 1;
        long lastSize = 0L;
        while (pos < this.comp.secondDoc.getLength()) {
          try {
            ch = this.comp.secondDoc.getText(pos, 1);
          } catch (Exception e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[14],
                JOptionPane.ERROR_MESSAGE);
            if (!False)
              break;
          }
          if (ch.startsWith("\n")) {
            if (line != null) {
              writer.write(line + OS_EOL);
              if (++lineCount > 100) {
                length = output.length();
                lineCount = 0;
              }
              if (length > lastSize) {
                if (this.progressScale < 1) {
                  this.progressScale = 1;
                }
                int value = (int) (length / this.progressScale);
                int step = 50;
                if (this.progressScale > 5000) {
                  step = 10;
                }
                if (value > lastValue + step) {
                  this.comp.progressBar.setMaximum(1000);
                  this.comp.progressBar.setValue(value);
                  this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                      this.comp.progressBar.getHeight());
                  lastValue = value;
                }
                lastSize = length;
              }
            }
            int offset = 0;
            if (pos - lineStart >= linoWidth) {
              offset = linoWidth;
            }
            try {
              // As in saveFirstEntry, the text is cut after the number column, and the line is
              // written at the next newline unless a mark sets it to null.
              line = this.comp.secondDoc.getText(lineStart + offset, pos - (lineStart + offset));
            } catch (Exception e) {
              JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[11],
                  JOptionPane.ERROR_MESSAGE);
              if (!False)
                break;
            }
            String mark = null;
            try {
              mark = this.comp.secondDoc.getText(lineStart - 1, 1);
            } catch (Exception e) {
            }
            if (mark.startsWith("")) {
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            try {
              mark = this.comp.secondDoc.getText(lineStart - 1 + offset, 1);
            } catch (Exception e) {
            }
            if (mark.startsWith("")) {
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            try {
              mark = this.comp.secondDoc.getText(lineStart - 1 + offset, 1);
            } catch (Exception e) {
            }
            // This mark names a range of the second file, expanded from the original through
            // readSecondLine.
            if (mark.startsWith("")) {
              String original;
              while ((original = readSecondLine(line)) != null) {
                writer.write(original + OS_EOL);
                if (++lineCount > 100) {
                  length = output.length();
                  lineCount = 0;
                }
                if (length <= lastSize) {
                  continue;
                }
                if (this.progressScale < 1) {
                  this.progressScale = 1;
                }
                int value = (int) (length / this.progressScale);
                int step = 50;
                if (this.progressScale > 5000) {
                  step = 10;
                }
                if (value > lastValue + step) {
                  this.comp.progressBar.setMaximum(1000);
                  this.comp.progressBar.setValue(value);
                  this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                      this.comp.progressBar.getHeight());
                  lastValue = value;
                }
                lastSize = length;
                if (False)
                  break;
              }
              pos += 2;
              lineStart = pos;
              line = null;
              continue;
            }
            pos += 2;
            lineStart = pos;
            if (!False)
              continue;
          }
          pos++;
          if (False)
            break;
        }
      } catch (IOException e) {
        JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[8],
            JOptionPane.ERROR_MESSAGE);
        this.comp.save_Is_Busy = false;
        return 1;
      } finally {
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
                JOptionPane.ERROR_MESSAGE);
            this.comp.save_Is_Busy = false;
            return 1;
          }
        }
        // Closing the second-file reader lets the next save open a new reader from line one.
        if (this.secondReader != null) {
          try {
            this.secondReader.close();
          } catch (IOException e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
                JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      this.comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      // A successful save clears the second file's dirty flag.
      this.comp.sec_Is_Dirty = false;
      this.comp.save_Is_Busy = false;
      this.comp.statusLabel.setText(ReBu.grbGet(messages[17]));
      this.comp.progressBar.setVisible(false);
      this.comp.guifsrak.validate();
      this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
      int wDalsalio = this.comp.statusLabel.getWidth();
      int hDalsalio = this.comp.statusLabel.getHeight();
      this.comp.statusLabel.paintImmediately(0, 0, wDalsalio, hDalsalio);
      return 0;
    }
    // Without a usable path, the user chooses the target in saveSecondFile.
    return saveSecondFile(interactively, proceedCode, cancel, ok, fileExists);
  }

  /**
   * Lets the user choose where to save the first file, then writes it.
   * 
   * @return 0 on success, else 1
   */
  int saveFirstFile(final boolean interactively, final int proceedCode, final int cancel, final int ok,
      final int fileExists) {

    boolean False = ReBu.loopFlag;
    int lastValue = 0;
    this.progressScale = 0;
    int lineCount = 0;
    long length = 0L;
    // Resets the first-file reader so a range read during this save starts at line one.
    this.firstReader = null;
    this.firstReadCount = 0L;
    this.comp.RePaint_Immed();
    if (!interactively && (proceedCode == -10 || fileExists == -2)) {
      return 1;
    }
    // With fir_Writer set, no dialog and no overwrite question are used, and the write goes
    // straight to that writer.
    if (this.comp.fir_Writer == null) {
      if (this.comp.dialogType.startsWith(messages[41]) && this.comp.XFILEOn) {
        XFileDialog.setTraceLevel(0);
        this.xDialog = new XFileDialog(this.frame);
        this.comp.dialogSelection = null;
        this.xDialog.setTitle(ReBu.grbGet(messages[57]));
        firstDir: {
          // && binds tighter than ||, so the directory is not preset when the path is null, or
          // when it ends with the messages entry at index 10 and a reader exists.
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstDir;
          }
          this.xDialog.setDirectory(new File(this.comp.fir_pathName).getParent());
        }
        // The selected type's filter is added first, so it comes first. These XFileDialog
        // extensions have no dot, so ".c .h" gives "c" and "h".
        if (this.comp.fileTypeIndex != 0) {
          int typeIndex = this.comp.fileTypeIndex;
          String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
          String[] exts = new String[50];
          int searchFrom = 0;
          ArrayList<String> list = new ArrayList<>();
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot + 1, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot + 1);
            } else {
              exts[count] = extSpec.substring(dot + 1);
            }
            list.add(exts[count]);
            count++;
            if (False)
              break;
          }
          ExtensionsFilter filter = new ExtensionsFilter(typeName, list);
          this.xDialog.addFilters(new ExtensionsFilter[] { filter });
        }
        int size = this.comp.fileTypeNames.size();
        int typeIndex = 0;
        while (typeIndex < size) {
          // With index 0 every type is listed. Otherwise the selected type is skipped because it
          // is already first. Type 0 takes its name and spec from the messages table.
          if (this.comp.fileTypeIndex == 0 || this.comp.fileTypeIndex != typeIndex) {
            String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
            String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
            if (typeIndex == 0) {
              extSpec = messages[36];
            }
            if (typeIndex == 0) {
              typeName = messages[35];
            }
            String[] exts = new String[50];
            int searchFrom = 0;
            ArrayList<String> list = new ArrayList<>();
            int count = 0;
            while (searchFrom >= 0) {
              int dot = extSpec.indexOf('.', searchFrom);
              searchFrom = extSpec.indexOf('.', dot + 1);
              if (searchFrom > 0) {
                exts[count] = extSpec.substring(dot + 1, searchFrom - 1);
                if (False)
                  exts[count] = extSpec.substring(dot + 1);
              } else {
                exts[count] = extSpec.substring(dot + 1);
              }
              list.add(exts[count]);
              count++;
              if (False)
                break;
            }
            ExtensionsFilter filter = new ExtensionsFilter(typeName, list);
            this.xDialog.addFilters(new ExtensionsFilter[] { filter });
          }
          typeIndex++;
          if (False)
            break;
        }
        firstName: {
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstName;
          }
          this.xDialog.setFile(new File(this.comp.fir_pathName).getName());
        }
        // Both parts must be non-null and non-empty, or the save stops with 1 and one of two
        // status messages.
        String fileName = this.xDialog.getSaveFile();
        String directory = this.xDialog.getDirectory();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[59]));
          return 1;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[58]));
          return 1;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        // Stores the chosen file path as the first file's save location.
        this.comp.firstSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
      } else if (!this.comp.dialogType.startsWith(messages[40]) && !this.comp.dialogType.startsWith(messages[39])) {
        if (this.chooser == null) {
          this.chooser = new JFileChooser();
        }
        if (this.comp.guiLocale != null) {
          this.chooser.setLocale(this.comp.guiLocale);
          this.chooser.updateUI();
        }
        this.chooser.setDialogTitle(ReBu.grbGet(messages[57]));
        this.chooser.setMultiSelectionEnabled(false);
        String getname = this.comp.dalsalioMatchfont.getName();
        if (!getname.equals(this.comp.DF_match.getName())) {
          UIManager.put(messages[42], this.comp.dalsalioMatchfont);
          UIManager.put(messages[43], this.comp.dalsalioMatchfont);
          this.chooser.updateUI();
        }
        if (this.comp.chooserSize != null) {
          this.chooser.setPreferredSize(this.comp.chooserSize);
        }
        firstDir: {
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstDir;
          }
          String parent = new File(this.comp.fir_pathName).getParent();
          this.chooser.setCurrentDirectory(new File(parent));
        }
        // As in saveMerged, every type from index 1 except the selected one becomes a choosable
        // filter. The extensions are parsed with their dot and passed on without it.
        this.chooser.resetChoosableFileFilters();
        int size = this.comp.fileTypeNames.size();
        int typeIndex = 1;
        while (typeIndex < size) {
          if (typeIndex != this.comp.fileTypeIndex || False) {
            String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
            String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
            String[] exts = new String[50];
            int searchFrom = 0;
            int count = 0;
            while (searchFrom >= 0) {
              int dot = extSpec.indexOf('.', searchFrom);
              searchFrom = extSpec.indexOf('.', dot + 1);
              if (searchFrom > 0) {
                exts[count] = extSpec.substring(dot, searchFrom - 1);
                if (False)
                  exts[count] = extSpec.substring(dot);
              } else {
                exts[count] = extSpec.substring(dot);
              }
              count++;
              if (False)
                break;
            }
            ExtFileFilter filter = new ExtFileFilter(this.comp);
            int extNo = 0;
            while (extNo < count) {
              if (exts[extNo].substring(1) != null) {
                filter.addExtension(exts[extNo].substring(1));
              }
              extNo++;
              if (False)
                break;
            }
            if (extSpec != null) {
              filter.setDescription(typeName + messages[38] + extSpec + "");
              this.chooser.addChoosableFileFilter(filter);
            }
          }
          typeIndex++;
          if (False)
            break;
        }
        // The selected type is the active filter, or the accept-all filter for index 0.
        selectedFilter: {
          if (this.comp.fileTypeIndex == 0) {
            this.chooser.setFileFilter(this.chooser.getAcceptAllFileFilter());
            if (!False)
              break selectedFilter;
          }
          int selected = this.comp.fileTypeIndex;
          String typeName = (String) this.comp.fileTypeNames.elementAt(selected);
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(selected);
          String[] exts = new String[50];
          int searchFrom = 0;
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot);
            } else {
              exts[count] = extSpec.substring(dot);
            }
            count++;
            if (False)
              break;
          }
          ExtFileFilter filter = new ExtFileFilter(this.comp);
          int extNo = 0;
          while (extNo < count) {
            filter.addExtension(exts[extNo].substring(1));
            extNo++;
            if (False)
              break;
          }
          filter.setDescription(typeName + messages[38] + extSpec + "");
          this.chooser.setFileFilter(filter);
        }
        firstName: {
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstName;
          }
          String name = new File(this.comp.fir_pathName).getName();
          this.chooser.setSelectedFile(new File(name));
        }
        // Blocks until the user answers. The swapped fonts are restored before the result is
        // examined.
        int rc = this.chooser.showSaveDialog(this.frame);
        getname = this.comp.dalsalioMatchfont.getName();
        if (!getname.equals(this.comp.DF_match.getName())) {
          UIManager.put(messages[42], this.comp.savedPrimaryFont);
          UIManager.put(messages[43], this.comp.savedSecondaryFont);
        }
        if (rc != JFileChooser.APPROVE_OPTION) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[59]));
          return 1;
        }
        if (this.chooser.getSelectedFile() == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[58]));
          return 1;
        }
        this.comp.sav_fileName = this.chooser.getSelectedFile().getName();
        this.comp.sav_pathName = this.chooser.getSelectedFile().getPath();
        // This path always records the chooser size and directory, because no automatic mode skips
        // the dialog here.
        this.comp.chooserSize = this.chooser.getSize();
        this.comp.firstSaveDir = this.chooser.getCurrentDirectory();
        this.comp.updateFileState();
      } else {
        // AWT path, with the same parent order and 40, 80 placement as the other saves.
        Rectangle frameBounds = null;
        if (this.comp.ownerFrame != null) {
          frameBounds = this.comp.ownerFrame.getBounds();
        } else if (this.comp.ownerDialog != null) {
          frameBounds = this.comp.ownerDialog.getBounds();
        }
        dialogOwner: {
          if (this.comp.ownerFrame != null) {
            this.awtDialog = new FileDialog(this.comp.ownerFrame);
            if (!False)
              break dialogOwner;
          }
          if (this.comp.ownerDialog != null) {
            this.awtDialog = new FileDialog(this.comp.ownerDialog);
            if (!False)
              break dialogOwner;
          }
          this.awtDialog = new FileDialog(this.frame);
        }
        this.awtDialog.setFilenameFilter(null);
        this.awtDialog.setMode(FileDialog.SAVE);
        this.comp.dialogSelection = null;
        this.awtDialog.setTitle(ReBu.grbGet(messages[57]));
        firstDir: {
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstDir;
          }
          this.awtDialog.setDirectory(new File(this.comp.fir_pathName).getParent());
        }
        // For a selected type the native dialog gets a FirstFileNameFilter built from the dotted
        // extensions. Type 0 leaves the filter cleared.
        typeFilter: {
          if (this.comp.fileTypeIndex == 0) {
            if (!False)
              break typeFilter;
          }
          int typeIndex = this.comp.fileTypeIndex;
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
          String[] exts = new String[50];
          int searchFrom = 0;
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot);
            } else {
              exts[count] = extSpec.substring(dot);
            }
            count++;
            if (False)
              break;
          }
          this.awtDialog.setFilenameFilter(new FirstFileNameFilter(this, count, exts));
        }
        firstName: {
          if (this.comp.fir_pathName == null || this.comp.fir_pathName.endsWith(messages[10]) && this.comp.fir_Reader != null) {
            if (!False)
              break firstName;
          }
          this.awtDialog.setFile(new File(this.comp.fir_pathName).getName());
        }
        if (frameBounds != null) {
          Point fdpos = new Point();
          fdpos.setLocation(frameBounds.x + 40, frameBounds.y + 80);
          this.awtDialog.setLocation(fdpos);
        }
        this.awtDialog.toFront();
        this.awtDialog.setAlwaysOnTop(true);
        this.awtDialog.show();
        String directory = this.awtDialog.getDirectory();
        String fileName = this.awtDialog.getFile();
        this.awtDialog.dispose();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[59]));
          return 1;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[58]));
          return 1;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.firstSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
      }
      // The question is asked only when writing to a file that exists, with SRB_savcon on and no
      // AWT dialog created yet. A No answer stops with 1.
      if (this.comp.fir_Writer == null && new File(this.comp.sav_pathName).exists() && this.comp.SRB_savcon
          && this.awtDialog == null) {
        String message = ReBu.grbGet(messages[31]);
        Object[] params = {this.comp.sav_pathName};
        if (JOptionPane.showConfirmDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[57]),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[60]));
          return 1;
        }
      }
    }
    // The non-interactive abort is checked after the dialog and the question: cancel -100 or ok -1
    // returns 1 before any file is touched.
    if (!interactively && (cancel == -100 || ok == -1)) {
      return 1;
    }
    // The first file's detected encoding is used in automatic mode, otherwise the general save
    // encoding.
    String encoding = this.comp.save_Encoding;
    if (this.comp.Encoding_AutoMode && this.comp.this1st_Encoding != null) {
      encoding = this.comp.this1st_Encoding;
    }
    if (encoding != null) {
      try {
        messages[7].getBytes(encoding);
      } catch (UnsupportedEncodingException e) {
        String message = ReBu.grbGet(messages[18]);
        Object[] params = {encoding};
        JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
            JOptionPane.ERROR_MESSAGE);
        return 1;
      }
    }
    String OS_EOL = this.comp.EOL_options;
    if (this.comp.EOL_AutoMode && this.comp.fir_EOL_option != null) {
      OS_EOL = this.comp.fir_EOL_option;
    }
    this.comp.save_Is_Busy = true;
    this.comp.mainPanel.setCursor(this.comp.waitCursor);
    this.comp.statusLabel.setText(ReBu.grbGet(messages[61]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // backupFirst copies the first file to its temp name only when the chosen target is that file
    // or a copy already exists, so range reads still see the old text.
    backupFirst(this.comp.sav_pathName, this.comp.fir_pathName);
    if (this.comp.fir_Writer == null) {
      File that = new File(this.comp.sav_pathName);
      if (that.exists() && this.comp.SRB_savbak) {
        copyToBackup(this.comp.sav_pathName);
      }
      if (that.exists() && this.comp.SRB_savjou) {
        journalFile(this.comp.sav_pathName);
      }
    }
    this.comp.progressBar.setMinimum(0);
    this.comp.progressBar.setMaximum(1000);
    this.comp.progressBar.setValue(0);
    this.comp.progressBar.setVisible(true);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    this.comp.statusLabel.setText(ReBu.grbGet(messages[55]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // The scale comes from the first file's length, unless a backup copy above already set it.
    if (this.progressScale == 0) {
      this.progressScale = (int) (new File(this.comp.fir_pathName).length() / 1000L);
    }
    File output = new File(this.comp.sav_pathName);
    BufferedWriter writer = null;
    try {
      if (this.comp.fir_Writer != null) {
        writer = new BufferedWriter(this.comp.fir_Writer);
      } else {
        FileOutputStream stream = new FileOutputStream(this.comp.sav_pathName);
        if (encoding == null) {
          writer = new BufferedWriter(new OutputStreamWriter(stream));
        } else {
          writer = new BufferedWriter(new OutputStreamWriter(stream, encoding));
        }
      }
      String ch = null;
      String line = null;
      int linoWidth = 0;
      if (this.comp.show_Lino) {
        linoWidth = this.comp.lineNumberWidth;
      }
      int pos = 1;
      int lineStart = 1;
      long lastSize = 0L;
      while (pos < this.comp.firstDoc.getLength()) {
        try {
          ch = this.comp.firstDoc.getText(pos, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[14],
              JOptionPane.ERROR_MESSAGE);
          if (!False)
            break;
        }
        // Same one-line-delayed write, number column cut and mark handling as in saveFirstEntry.
        if (ch.startsWith("\n")) {
          if (line != null) {
            writer.write(line + OS_EOL);
            if (++lineCount > 100) {
              length = output.length();
              lineCount = 0;
            }
            if (length > lastSize) {
              if (this.progressScale < 1) {
                this.progressScale = 1;
              }
              int value = (int) (length / this.progressScale);
              int step = 50;
              if (this.progressScale > 5000) {
                step = 10;
              }
              if (value > lastValue + step) {
                this.comp.progressBar.setMaximum(1000);
                this.comp.progressBar.setValue(value);
                this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                    this.comp.progressBar.getHeight());
                lastValue = value;
              }
              lastSize = length;
            }
          }
          int offset = 0;
          if (pos - lineStart >= linoWidth) {
            offset = linoWidth;
          }
          try {
            line = this.comp.firstDoc.getText(lineStart + offset, pos - (lineStart + offset));
          } catch (Exception e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[11],
                JOptionPane.ERROR_MESSAGE);
            if (!False)
              break;
          }
          String mark = null;
          try {
            mark = this.comp.firstDoc.getText(lineStart - 1, 1);
          } catch (Exception e) {
          }
          if (mark.startsWith("")) {
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          try {
            mark = this.comp.firstDoc.getText(lineStart - 1 + offset, 1);
          } catch (Exception e) {
          }
          if (mark.startsWith("")) {
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          try {
            mark = this.comp.firstDoc.getText(lineStart - 1 + offset, 1);
          } catch (Exception e) {
          }
          if (mark.startsWith("")) {
            String original;
            while ((original = readFirstLine(line)) != null) {
              writer.write(original + OS_EOL);
              if (++lineCount > 100) {
                length = output.length();
                lineCount = 0;
              }
              if (length <= lastSize) {
                continue;
              }
              if (this.progressScale < 1) {
                this.progressScale = 1;
              }
              int value = (int) (length / this.progressScale);
              int step = 50;
              if (this.progressScale > 5000) {
                step = 10;
              }
              if (value > lastValue + step) {
                this.comp.progressBar.setMaximum(1000);
                this.comp.progressBar.setValue(value);
                this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                    this.comp.progressBar.getHeight());
                lastValue = value;
              }
              lastSize = length;
              if (False)
                break;
            }
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          pos += 2;
          lineStart = pos;
          if (!False)
            continue;
        }
        pos++;
        if (False)
          break;
      }
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[8],
          JOptionPane.ERROR_MESSAGE);
      this.comp.save_Is_Busy = false;
      return 1;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
          this.comp.save_Is_Busy = false;
          return 1;
        }
      }
      if (this.firstReader != null) {
        try {
          this.firstReader.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    this.comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // A successful save clears the first file's dirty flag and restores the normal cursor.
    this.comp.fir_Is_Dirty = false;
    this.comp.save_Is_Busy = false;
    this.comp.statusLabel.setText(ReBu.grbGet(messages[56]));
    this.comp.progressBar.setVisible(false);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    int wDalsalio = this.comp.statusLabel.getWidth();
    int hDalsalio = this.comp.statusLabel.getHeight();
    this.comp.statusLabel.paintImmediately(0, 0, wDalsalio, hDalsalio);
    return 0;
  }

  /**
   * Lets the user choose where to save the second file, then writes it.
   * 
   * @return 0 on success, else 1
   */
  int saveSecondFile(final boolean interactively, final int proceedCode, final int cancel, final int ok,
      final int fileExists) {

    boolean False = ReBu.loopFlag;
    int lastValue = 0;
    this.progressScale = 0;
    int lineCount = 0;
    long length = 0L;
    // Resets the second-file reader so range reads in this save start at line one.
    this.secondReader = null;
    this.secondReadCount = 0L;
    this.comp.RePaint_Immed();
    if (!interactively && (proceedCode == -10 || fileExists == -2)) {
      return 1;
    }
    // Mirror of saveFirstFile for the second file. With sec_Writer set, the dialog and the
    // overwrite question are skipped.
    if (this.comp.sec_Writer == null) {
      if (this.comp.dialogType.startsWith(messages[41]) && this.comp.XFILEOn) {
        XFileDialog.setTraceLevel(0);
        this.xDialog = new XFileDialog(this.frame);
        this.comp.dialogSelection = null;
        this.xDialog.setTitle(ReBu.grbGet(messages[78]));
        secondDir: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondDir;
          }
          this.xDialog.setDirectory(new File(this.comp.sec_pathName).getParent());
        }
        if (this.comp.fileTypeIndex != 0) {
          int typeIndex = this.comp.fileTypeIndex;
          String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
          String[] exts = new String[50];
          int searchFrom = 0;
          ArrayList<String> list = new ArrayList<>();
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot + 1, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot + 1);
            } else {
              exts[count] = extSpec.substring(dot + 1);
            }
            list.add(exts[count]);
            count++;
            if (False)
              break;
          }
          ExtensionsFilter filter = new ExtensionsFilter(typeName, list);
          this.xDialog.addFilters(new ExtensionsFilter[] { filter });
        }
        int size = this.comp.fileTypeNames.size();
        int typeIndex = 0;
        while (typeIndex < size) {
          if (this.comp.fileTypeIndex == 0 || this.comp.fileTypeIndex != typeIndex) {
            String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
            String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
            if (typeIndex == 0) {
              extSpec = messages[36];
            }
            if (typeIndex == 0) {
              typeName = messages[35];
            }
            String[] exts = new String[50];
            int searchFrom = 0;
            ArrayList<String> list = new ArrayList<>();
            int count = 0;
            while (searchFrom >= 0) {
              int dot = extSpec.indexOf('.', searchFrom);
              searchFrom = extSpec.indexOf('.', dot + 1);
              if (searchFrom > 0) {
                exts[count] = extSpec.substring(dot + 1, searchFrom - 1);
                if (False)
                  exts[count] = extSpec.substring(dot + 1);
              } else {
                exts[count] = extSpec.substring(dot + 1);
              }
              list.add(exts[count]);
              count++;
              if (False)
                break;
            }
            ExtensionsFilter filter = new ExtensionsFilter(typeName, list);
            this.xDialog.addFilters(new ExtensionsFilter[] { filter });
          }
          typeIndex++;
          if (False)
            break;
        }
        secondName: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondName;
          }
          this.xDialog.setFile(new File(this.comp.sec_pathName).getName());
        }
        String fileName = this.xDialog.getSaveFile();
        String directory = this.xDialog.getDirectory();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[79]));
          return 1;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[76]));
          return 1;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.secondSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
      } else if (!this.comp.dialogType.startsWith(messages[40]) && !this.comp.dialogType.startsWith(messages[39])) {
        if (this.chooser == null) {
          this.chooser = new JFileChooser();
        }
        if (this.comp.guiLocale != null) {
          this.chooser.setLocale(this.comp.guiLocale);
          this.chooser.updateUI();
        }
        this.chooser.setDialogTitle(ReBu.grbGet(messages[78]));
        this.chooser.setMultiSelectionEnabled(false);
        String getname = this.comp.dalsalioMatchfont.getName();
        if (!getname.equals(this.comp.DF_match.getName())) {
          UIManager.put(messages[42], this.comp.dalsalioMatchfont);
          UIManager.put(messages[43], this.comp.dalsalioMatchfont);
          this.chooser.updateUI();
        }
        if (this.comp.chooserSize != null) {
          this.chooser.setPreferredSize(this.comp.chooserSize);
        }
        secondDir: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondDir;
          }
          String parent = new File(this.comp.sec_pathName).getParent();
          this.chooser.setCurrentDirectory(new File(parent));
        }
        this.chooser.resetChoosableFileFilters();
        int size = this.comp.fileTypeNames.size();
        int typeIndex = 1;
        while (typeIndex < size) {
          if (typeIndex != this.comp.fileTypeIndex || False) {
            String typeName = (String) this.comp.fileTypeNames.elementAt(typeIndex);
            String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
            String[] exts = new String[50];
            int searchFrom = 0;
            int count = 0;
            while (searchFrom >= 0) {
              int dot = extSpec.indexOf('.', searchFrom);
              searchFrom = extSpec.indexOf('.', dot + 1);
              if (searchFrom > 0) {
                exts[count] = extSpec.substring(dot, searchFrom - 1);
                if (False)
                  exts[count] = extSpec.substring(dot);
              } else {
                exts[count] = extSpec.substring(dot);
              }
              count++;
              if (False)
                break;
            }
            ExtFileFilter filter = new ExtFileFilter(this.comp);
            int extNo = 0;
            while (extNo < count) {
              if (exts[extNo].substring(1) != null) {
                filter.addExtension(exts[extNo].substring(1));
              }
              extNo++;
              if (False)
                break;
            }
            if (extSpec != null) {
              filter.setDescription(typeName + messages[38] + extSpec + "");
              this.chooser.addChoosableFileFilter(filter);
            }
          }
          typeIndex++;
          if (False)
            break;
        }
        selectedFilter: {
          if (this.comp.fileTypeIndex == 0) {
            this.chooser.setFileFilter(this.chooser.getAcceptAllFileFilter());
            if (!False)
              break selectedFilter;
          }
          int selected = this.comp.fileTypeIndex;
          String typeName = (String) this.comp.fileTypeNames.elementAt(selected);
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(selected);
          String[] exts = new String[50];
          int searchFrom = 0;
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot);
            } else {
              exts[count] = extSpec.substring(dot);
            }
            count++;
            if (False)
              break;
          }
          ExtFileFilter filter = new ExtFileFilter(this.comp);
          int extNo = 0;
          while (extNo < count) {
            filter.addExtension(exts[extNo].substring(1));
            extNo++;
            if (False)
              break;
          }
          filter.setDescription(typeName + messages[38] + extSpec + "");
          this.chooser.setFileFilter(filter);
        }
        secondName: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondName;
          }
          String name = new File(this.comp.sec_pathName).getName();
          this.chooser.setSelectedFile(new File(name));
        }
        int rc = this.chooser.showSaveDialog(this.frame);
        getname = this.comp.dalsalioMatchfont.getName();
        if (!getname.equals(this.comp.DF_match.getName())) {
          UIManager.put(messages[42], this.comp.savedPrimaryFont);
          UIManager.put(messages[43], this.comp.savedSecondaryFont);
        }
        if (rc != JFileChooser.APPROVE_OPTION) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[79]));
          return 1;
        }
        if (this.chooser.getSelectedFile() == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[76]));
          return 1;
        }
        this.comp.sav_fileName = this.chooser.getSelectedFile().getName();
        this.comp.sav_pathName = this.chooser.getSelectedFile().getPath();
        this.comp.chooserSize = this.chooser.getSize();
        this.comp.secondSaveDir = this.chooser.getCurrentDirectory();
        this.comp.updateFileState();
      } else {
        Rectangle frameBounds = null;
        if (this.comp.ownerFrame != null) {
          frameBounds = this.comp.ownerFrame.getBounds();
        } else if (this.comp.ownerDialog != null) {
          frameBounds = this.comp.ownerDialog.getBounds();
        }
        dialogOwner: {
          if (this.comp.ownerFrame != null) {
            this.awtDialog = new FileDialog(this.comp.ownerFrame);
            if (!False)
              break dialogOwner;
          }
          if (this.comp.ownerDialog != null) {
            this.awtDialog = new FileDialog(this.comp.ownerDialog);
            if (!False)
              break dialogOwner;
          }
          this.awtDialog = new FileDialog(this.frame);
        }
        this.awtDialog.setFilenameFilter(null);
        this.awtDialog.setMode(FileDialog.SAVE);
        this.comp.dialogSelection = null;
        this.awtDialog.setTitle(ReBu.grbGet(messages[78]));
        secondDir: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondDir;
          }
          this.awtDialog.setDirectory(new File(this.comp.sec_pathName).getParent());
        }
        typeFilter: {
          if (this.comp.fileTypeIndex == 0) {
            if (!False)
              break typeFilter;
          }
          int typeIndex = this.comp.fileTypeIndex;
          String extSpec = (String) this.comp.fileTypeExtensions.elementAt(typeIndex);
          String[] exts = new String[50];
          int searchFrom = 0;
          int count = 0;
          while (searchFrom >= 0) {
            int dot = extSpec.indexOf('.', searchFrom);
            searchFrom = extSpec.indexOf('.', dot + 1);
            if (searchFrom > 0) {
              exts[count] = extSpec.substring(dot, searchFrom - 1);
              if (False)
                exts[count] = extSpec.substring(dot);
            } else {
              exts[count] = extSpec.substring(dot);
            }
            count++;
            if (False)
              break;
          }
          this.awtDialog.setFilenameFilter(new SecondFileNameFilter(this, count, exts));
        }
        secondName: {
          if (this.comp.sec_pathName == null || this.comp.sec_pathName.endsWith(messages[10]) && this.comp.sec_Reader != null) {
            if (!False)
              break secondName;
          }
          this.awtDialog.setFile(new File(this.comp.sec_pathName).getName());
        }
        if (frameBounds != null) {
          Point fdpos = new Point();
          fdpos.setLocation(frameBounds.x + 40, frameBounds.y + 80);
          this.awtDialog.setLocation(fdpos);
        }
        this.awtDialog.toFront();
        this.awtDialog.setAlwaysOnTop(true);
        this.awtDialog.show();
        String directory = this.awtDialog.getDirectory();
        String fileName = this.awtDialog.getFile();
        this.awtDialog.dispose();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[79]));
          return 1;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[76]));
          return 1;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.secondSaveDir = new File(this.comp.sav_pathName);
        this.comp.updateFileState();
      }
      // The existence test here has no sec_Writer check of its own because this block runs only
      // when sec_Writer is null.
      if (new File(this.comp.sav_pathName).exists() && this.comp.SRB_savcon && this.awtDialog == null) {
        String message = ReBu.grbGet(messages[31]);
        Object[] params = {this.comp.sav_pathName};
        if (JOptionPane.showConfirmDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[78]),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[80]));
          return 1;
        }
      }
    }
    // The same non-interactive abort as saveFirstFile, checked after the dialog.
    if (!interactively && (cancel == -100 || ok == -1)) {
      return 1;
    }
    String encoding = this.comp.save_Encoding;
    if (this.comp.Encoding_AutoMode && this.comp.this2nd_Encoding != null) {
      encoding = this.comp.this2nd_Encoding;
    }
    if (encoding != null) {
      try {
        messages[7].getBytes(encoding);
      } catch (UnsupportedEncodingException e) {
        String message = ReBu.grbGet(messages[18]);
        Object[] params = {encoding};
        JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
            JOptionPane.ERROR_MESSAGE);
        return 1;
      }
    }
    String OS_EOL = this.comp.EOL_options;
    if (this.comp.EOL_AutoMode && this.comp.sec_EOL_option != null) {
      OS_EOL = this.comp.sec_EOL_option;
    }
    this.comp.save_Is_Busy = true;
    this.comp.mainPanel.setCursor(this.comp.waitCursor);
    this.comp.statusLabel.setText(ReBu.grbGet(messages[13]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // backupSecond makes or reuses the temp copy when the target is the second file, before the
    // write truncates it.
    backupSecond(this.comp.sav_pathName, this.comp.sec_pathName);
    if (this.comp.sec_Writer == null) {
      File that = new File(this.comp.sav_pathName);
      if (that.exists() && this.comp.SRB_savbak) {
        copyToBackup(this.comp.sav_pathName);
      }
      if (that.exists() && this.comp.SRB_savjou) {
        journalFile(this.comp.sav_pathName);
      }
    }
    this.comp.progressBar.setMinimum(0);
    this.comp.progressBar.setMaximum(1000);
    this.comp.progressBar.setValue(0);
    this.comp.progressBar.setVisible(true);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    this.comp.statusLabel.setText(ReBu.grbGet(messages[77]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // The scale comes from the second file's length, unless a copy above set it.
    if (this.progressScale == 0) {
      this.progressScale = (int) (new File(this.comp.sec_pathName).length() / 1000L);
    }
    File output = new File(this.comp.sav_pathName);
    BufferedWriter writer = null;
    try {
      if (this.comp.sec_Writer != null) {
        writer = new BufferedWriter(this.comp.sec_Writer);
      } else {
        FileOutputStream stream = new FileOutputStream(this.comp.sav_pathName);
        if (encoding == null) {
          writer = new BufferedWriter(new OutputStreamWriter(stream));
        } else {
          writer = new BufferedWriter(new OutputStreamWriter(stream, encoding));
        }
      }
      String ch = null;
      String line = null;
      int linoWidth = 0;
      if (this.comp.show_Lino) {
        linoWidth = this.comp.lineNumberWidth;
      }
      int pos = 1;
      int lineStart = 1;
      long lastSize = 0L;
      while (pos < this.comp.secondDoc.getLength()) {
        try {
          ch = this.comp.secondDoc.getText(pos, 1);
        } catch (Exception e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[14],
              JOptionPane.ERROR_MESSAGE);
          if (!False)
            break;
        }
        if (ch.startsWith("\n")) {
          if (line != null) {
            writer.write(line + OS_EOL);
            if (++lineCount > 100) {
              length = output.length();
              lineCount = 0;
            }
            if (length > lastSize) {
              if (this.progressScale < 1) {
                this.progressScale = 1;
              }
              int value = (int) (length / this.progressScale);
              int step = 50;
              if (this.progressScale > 5000) {
                step = 10;
              }
              if (value > lastValue + step) {
                this.comp.progressBar.setMaximum(1000);
                this.comp.progressBar.setValue(value);
                this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                    this.comp.progressBar.getHeight());
                lastValue = value;
              }
              lastSize = length;
            }
          }
          int offset = 0;
          if (pos - lineStart >= linoWidth) {
            offset = linoWidth;
          }
          try {
            line = this.comp.secondDoc.getText(lineStart + offset, pos - (lineStart + offset));
          } catch (Exception e) {
            JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[11],
                JOptionPane.ERROR_MESSAGE);
            if (!False)
              break;
          }
          String mark = null;
          try {
            mark = this.comp.secondDoc.getText(lineStart - 1, 1);
          } catch (Exception e) {
          }
          if (mark.startsWith("")) {
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          try {
            mark = this.comp.secondDoc.getText(lineStart - 1 + offset, 1);
          } catch (Exception e) {
          }
          if (mark.startsWith("")) {
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          try {
            mark = this.comp.secondDoc.getText(lineStart - 1 + offset, 1);
          } catch (Exception e) {
          }
          // This mark names a range of the second file. Its lines come from readSecondLine and the
          // document line is dropped.
          if (mark.startsWith("")) {
            String original;
            while ((original = readSecondLine(line)) != null) {
              writer.write(original + OS_EOL);
              if (++lineCount > 100) {
                length = output.length();
                lineCount = 0;
              }
              if (length <= lastSize) {
                continue;
              }
              if (this.progressScale < 1) {
                this.progressScale = 1;
              }
              int value = (int) (length / this.progressScale);
              int step = 50;
              if (this.progressScale > 5000) {
                step = 10;
              }
              if (value > lastValue + step) {
                this.comp.progressBar.setMaximum(1000);
                this.comp.progressBar.setValue(value);
                this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(),
                    this.comp.progressBar.getHeight());
                lastValue = value;
              }
              lastSize = length;
              if (False)
                break;
            }
            pos += 2;
            lineStart = pos;
            line = null;
            continue;
          }
          pos += 2;
          lineStart = pos;
          if (!False)
            continue;
        }
        pos++;
        if (False)
          break;
      }
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[8],
          JOptionPane.ERROR_MESSAGE);
      this.comp.save_Is_Busy = false;
      return 1;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
          this.comp.save_Is_Busy = false;
          return 1;
        }
      }
      if (this.secondReader != null) {
        try {
          this.secondReader.close();
        } catch (IOException e) {
          JOptionPane.showMessageDialog(this.frame, e.getClass().getName() + messages[12] + e.getMessage(), messages[9],
              JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    this.comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // A successful save clears the second file's dirty flag.
    this.comp.sec_Is_Dirty = false;
    this.comp.save_Is_Busy = false;
    this.comp.statusLabel.setText(ReBu.grbGet(messages[81]));
    this.comp.progressBar.setVisible(false);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    int wDalsalio = this.comp.statusLabel.getWidth();
    int hDalsalio = this.comp.statusLabel.getHeight();
    this.comp.statusLabel.paintImmediately(0, 0, wDalsalio, hDalsalio);
    return 0;
  }

  /**
   * Lets the user choose a file name, then saves a unified diff of the two files to it.
   */
  void saveRcsDiff(boolean keyRnot) {
    boolean False = ReBu.loopFlag;
    // Stored so that runDiff can pass it to whichever differencer it builds.
    this.keyRnot = keyRnot;
    this.comp.RePaint_Immed();

    // As in saveAs, this dialog type runs on a SaveRcsThread, and this call returns without
    // waiting. The static helpers below expose chooseRcsFile and runDiff.
    if (this.comp.dialogType.startsWith(messages[41]) && this.comp.XFILEOn) {
      (new SaveRcsThread(this)).start();
      return;
    }

    if (this.comp.dialogType.startsWith(messages[40]) || this.comp.dialogType.startsWith(messages[39])) {
      Rectangle frameBounds = null;
      if (this.comp.ownerFrame != null) {
        frameBounds = this.comp.ownerFrame.getBounds();
      } else if (this.comp.ownerDialog != null) {
        frameBounds = this.comp.ownerDialog.getBounds();
      }
      dialogOwner: {
        if (this.comp.ownerFrame != null) {
          this.awtDialog = new FileDialog(this.comp.ownerFrame);
          if (!False)
            break dialogOwner;
        }
        if (this.comp.ownerDialog != null) {
          this.awtDialog = new FileDialog(this.comp.ownerDialog);
          if (!False)
            break dialogOwner;
        }
        this.awtDialog = new FileDialog(this.frame);
      }
      this.awtDialog.setFilenameFilter(null);
      this.awtDialog.setMode(FileDialog.SAVE);
      this.comp.dialogSelection = null;
      this.awtDialog.setTitle(ReBu.grbGet(messages[64]));
      // rcsSaveDir holds the last saved diff file, so the dialog opens in that file's directory.
      if (this.comp.rcsSaveDir != null) {
        this.awtDialog.setDirectory(this.comp.rcsSaveDir.getParent());
      }
      if (frameBounds != null) {
        Point fdpos = new Point();
        fdpos.setLocation(frameBounds.x + 40, frameBounds.y + 80);
        this.awtDialog.setLocation(fdpos);
      }
      chooseTarget: {
        // In automatic mode the preset name is used without a dialog, and its parent directory is
        // also kept in rcsSaveDirName.
        if (this.comp.auto_RCS && this.comp.auto_RCS_fileName != null) {
          File ff = new File(this.comp.auto_RCS_fileName);
          this.comp.sav_fileName = ff.getName();
          this.comp.sav_pathName = ff.getPath();
          this.comp.rcsSaveDirName = ff.getParent();
          if (!False)
            break chooseTarget;
        }
        this.awtDialog.toFront();
        this.awtDialog.setAlwaysOnTop(true);
        this.awtDialog.show();
        String directory = this.awtDialog.getDirectory();
        String fileName = this.awtDialog.getFile();
        this.awtDialog.dispose();
        if (directory == null || fileName == null) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[63]));
          return;
        }
        if (directory.length() == 0 || fileName.length() == 0) {
          this.comp.statusLabel.setText(ReBu.grbGet(messages[62]));
          return;
        }
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.rcsSaveDirName = directory;
      }
      // Runs in both the automatic and the dialog branch, so the next AWT dialog opens in this
      // save's directory.
      this.comp.rcsSaveDir = new File(this.comp.sav_pathName);
      if (!False) {
        runDiff();
        return;
      }
    }

    if (this.chooser == null) {
      this.chooser = new JFileChooser();
    }
    if (this.comp.guiLocale != null) {
      this.chooser.setLocale(this.comp.guiLocale);
      this.chooser.updateUI();
    }
    this.chooser.setDialogTitle(ReBu.grbGet(messages[64]));
    this.chooser.setMultiSelectionEnabled(false);
    String getname = this.comp.dalsalioMatchfont.getName();
    if (!getname.equals(this.comp.DF_match.getName())) {
      UIManager.put(messages[42], this.comp.dalsalioMatchfont);
      UIManager.put(messages[43], this.comp.dalsalioMatchfont);
      this.chooser.updateUI();
    }
    if (this.comp.rcsSaveDir != null) {
      this.chooser.setCurrentDirectory(this.comp.rcsSaveDir);
    }
    if (this.comp.rcsChooserSize != null) {
      this.chooser.setPreferredSize(this.comp.rcsChooserSize);
    }
    // In automatic mode, unlike saveAs, the swapped fonts are not restored in this branch.
    chooseFile: {
      if (this.comp.auto_RCS && this.comp.auto_RCS_fileName != null) {
        File ff = new File(this.comp.auto_RCS_fileName);
        this.comp.sav_fileName = ff.getName();
        this.comp.sav_pathName = ff.getPath();
        this.comp.rcsSaveDirName = ff.getParent();
        if (!False)
          break chooseFile;
      }
      // Blocks until the user answers. The saved fonts are restored, and then anything but
      // approval stops with a status message.
      int rc = this.chooser.showSaveDialog(this.frame);
      getname = this.comp.dalsalioMatchfont.getName();
      if (!getname.equals(this.comp.DF_match.getName())) {
        UIManager.put(messages[42], this.comp.savedPrimaryFont);
        UIManager.put(messages[43], this.comp.savedSecondaryFont);
      }
      if (rc != JFileChooser.APPROVE_OPTION) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[63]));
        return;
      }
      if (this.chooser.getSelectedFile() == null) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[62]));
        return;
      }
      this.comp.sav_fileName = this.chooser.getSelectedFile().getName();
      this.comp.sav_pathName = this.chooser.getSelectedFile().getPath();
      this.comp.rcsSaveDirName = this.chooser.getSelectedFile().getParent();
    }
    // Stores the chooser's directory, whether or not the dialog was shown.
    this.comp.rcsSaveDir = this.chooser.getCurrentDirectory();
    if (this.comp.auto_RCS && this.comp.auto_RCS_fileName != null) {
      if (False)
        this.comp.chooserSize = this.chooser.getSize();
    } else {
      this.comp.chooserSize = this.chooser.getSize();
    }
    runDiff();
  }

  /**
   * Chooses the unified diff output file with an XFileDialog.
   * 
   * @return 0 if a file was chosen, else -1
   */
  private int chooseRcsFile() {
    // Automatic mode returns 0 without a dialog and records the name, path, parent directory and
    // rcsSaveDir.
    if (this.comp.auto_RCS && this.comp.auto_RCS_fileName != null) {
      File ff = new File(this.comp.auto_RCS_fileName);
      this.comp.sav_fileName = ff.getName();
      this.comp.sav_pathName = ff.getPath();
      this.comp.rcsSaveDirName = ff.getParent();
      this.comp.rcsSaveDir = new File(this.comp.sav_pathName);
      return 0;
    }

    XFileDialog.setTraceLevel(0);
    this.xDialog = new XFileDialog(this.frame);
    this.comp.dialogSelection = null;
    this.xDialog.setTitle(ReBu.grbGet(messages[64]));
    if (this.comp.rcsSaveDir != null) {
      this.xDialog.setDirectory(this.comp.rcsSaveDir.getParent());
    }

    String fileName = this.xDialog.getSaveFile();
    String directory = this.xDialog.getDirectory();
    // Both parts must be non-null and non-empty. Otherwise -1 is returned with one of two status
    // messages.
    if (directory != null && fileName != null) {
      if (directory.length() != 0 && fileName.length() != 0) {
        this.comp.sav_fileName = fileName;
        this.comp.sav_pathName = directory + fileName;
        this.comp.rcsSaveDirName = directory;
        this.comp.rcsSaveDir = new File(this.comp.sav_pathName);
        return 0;
      }
      this.comp.statusLabel.setText(ReBu.grbGet(messages[62]));
      return -1;
    }
    this.comp.statusLabel.setText(ReBu.grbGet(messages[63]));
    return -1;
  }

  /**
   * Runs the differencer on the two files into a temp file, then writes the unified diff to the save file.
   */
  private void runDiff() {
    boolean False = ReBu.loopFlag;
    // The flow is: overwrite question, encoding test, backups, then the differencer streams
    // through a pipe into a temp file, readStats counts its hunks, and mergeTemp writes the final
    // file.
    this.comp.updateFileState();
    File that = new File(this.comp.sav_pathName);
    // The question is asked only when the target exists, the save is not automatic, SRB_savcon is
    // on and no AWT dialog has been created.
    if (that.exists() && !this.comp.auto_RCS && this.comp.SRB_savcon && this.awtDialog == null) {
      String message = ReBu.grbGet(messages[31]);
      Object[] params = {this.comp.sav_pathName};
      if (JOptionPane.showConfirmDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[64]),
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
        this.comp.statusLabel.setText(ReBu.grbGet(messages[66]));
        return;
      }
    }
    this.comp.statusLabel.setText(ReBu.grbGet(messages[68]));
    this.comp.statusLabel.paintImmediately(0, 0, this.comp.statusLabel.getWidth(), this.comp.statusLabel.getHeight());
    // The save encoding falls back to save_Encoding and is tested before anything is changed. An
    // unsupported name stops here without setting the busy flag.
    if (this.comp.thissav_Encoding == null) {
      this.comp.thissav_Encoding = this.comp.save_Encoding;
    }
    if (this.comp.thissav_Encoding != null) {
      try {
        messages[7].getBytes(this.comp.thissav_Encoding);
      } catch (UnsupportedEncodingException e) {
        String message = ReBu.grbGet(messages[18]);
        Object[] params = {this.comp.thissav_Encoding};
        JOptionPane.showMessageDialog(this.frame, MessageFormat.format(message, params), ReBu.grbGet(messages[16]),
            JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    this.comp.save_Is_Busy = true;
    // Backups come before mergeTemp opens the target, which truncates it.
    if (that.exists() && this.comp.SRB_savbak) {
      copyToBackup(this.comp.sav_pathName);
    }
    if (that.exists() && this.comp.SRB_savjou) {
      journalFile(this.comp.sav_pathName);
    }
    boolean caseSensitive;
    // The differencer takes a case-sensitivity flag, the opposite of ignore_Case.
    if (this.comp.ignore_Case) {
      caseSensitive = false;
      if (False)
        caseSensitive = true;
    } else {
      caseSensitive = true;
    }
    int fieldBegin = 0;
    int fieldEnd = 0;
    // Field positions are passed only when field ignoring is on. Otherwise both stay 0.
    if (this.comp.ignore_Field) {
      fieldBegin = this.comp.ifld_Begi;
      fieldEnd = this.comp.ifld_Endi;
    }
    PipedWriter pipeWriter = null;
    PipedReader pipeReader = null;
    try {
      // The differencer thread writes into pipeWriter while this thread reads from pipeReader. The
      // pair must be connected before the differencer is built around the writer.
      pipeWriter = new PipedWriter();
      pipeReader = new PipedReader(pipeWriter);
    } catch (Exception e) {
      System.err.println(messages[67] + e.toString());
    }
    // Both differencer references are cleared so that only the one started below is set while this
    // method runs.
    this.comp.jiffy = null;
    this.comp.diffy = null;
    // The temp writer must be open before the pipe is drained into it.
    openTempWriter();
    startDiff: {
      // Jiffy is used when jiff_Onsw is set, otherwise Diffy. Both get the same files, options,
      // encodings, regular expressions and blank-line setting, and both are put in unified mode
      // with relative paths, then started on their own thread.
      if (this.comp.jiff_Onsw) {
        this.comp.jiffy = new Jiffy(this.comp.fir_pathName, this.comp.sec_pathName, pipeWriter, false, false, false, false,
            this.comp.ignore_Whitespace, caseSensitive, false, true, this.comp.context, false, false, false, false, false, "", "",
            fieldBegin, fieldEnd, this.comp.tabsat, this.comp.smat_Exts);
        this.comp.jiffy.setkeyRnot(this.keyRnot);
        this.comp.jiffy.set1stFileEncoding(this.comp.this1st_Encoding);
        this.comp.jiffy.set2ndFileEncoding(this.comp.this2nd_Encoding);
        if (this.comp.ignore_Rexps) {
          this.comp.jiffy.setRegExs(this.comp.qtreis, this.comp.qtretp, this.comp.qtrei);
        }
        this.comp.jiffy.setBlanks(this.comp.ignore_Blanklines);
        this.comp.jiffy.setUnified(true);
        this.comp.jiffy.setUnifiedRelativePath(true);
        this.comp.jiffy.start();
        if (!False)
          break startDiff;
      }
      this.comp.diffy = new Diffy(this.comp.fir_pathName, this.comp.sec_pathName, pipeWriter, false, false, false, false,
          this.comp.ignore_Whitespace, caseSensitive, false, true, this.comp.context, false, false, false, false, "", "",
          fieldBegin, fieldEnd, this.comp.tabsat);
      this.comp.diffy.setkeyRnot(this.keyRnot);
      this.comp.diffy.set1stFileEncoding(this.comp.this1st_Encoding);
      this.comp.diffy.set2ndFileEncoding(this.comp.this2nd_Encoding);
      if (this.comp.ignore_Rexps) {
        this.comp.diffy.setRegExs(this.comp.qtreis, this.comp.qtretp, this.comp.qtrei);
      }
      this.comp.diffy.setBlanks(this.comp.ignore_Blanklines);
      this.comp.diffy.setUnified(true);
      this.comp.diffy.setUnifiedRelativePath(true);
      this.comp.diffy.start();
    }
    // copy the differencer output from the pipe into the temp file
    try {
      // Copies 8192 characters at a time until read returns -1, which a PipedReader does once the
      // writer side has been closed and the pipe is empty.
      char[] buffer = new char[8192];
      int read;
      do {
        if ((read = pipeReader.read(buffer)) == -1)
          break;
        this.mergeWriter.write(buffer, 0, read);
      } while (!False);
    } catch (Exception e) {
      System.err.println(messages[67] + e.toString());
    } finally {
      try {
        // Both pipe ends are closed even after a read failure. Errors are only printed.
        pipeReader.close();
        pipeWriter.close();
      } catch (Exception e) {
        System.err.println(messages[67] + e.toString());
      }
    }
    try {
      // The temp file must be complete and closed before readStats and mergeTemp reopen it. A
      // failure here clears the busy flag and stops.
      this.mergeWriter.flush();
      this.mergeWriter.close();
    } catch (Exception e) {
      System.err.println(messages[69] + e.toString());
      this.comp.save_Is_Busy = false;
      return;
    }
    // readStats fills lineStats, which mergeTemp needs for its headers and for dropping hunks, so
    // the two must run in this order.
    readStats();
    mergeTemp();
    this.comp.jiffy = null;
    this.comp.diffy = null;
    this.comp.statusLabel.setText(ReBu.grbGet(messages[65]));
    this.comp.save_Is_Busy = false;
  }

  /**
   * Creates the temp file that receives the differencer output.
   */
  void openTempWriter() {
    boolean False = ReBu.loopFlag;
    String dir;
    // The temp directory is userTempDir when set, else defaultTempDir, followed by the separator.
    tempDir: {
      if (this.comp.userTempDir == null) {
        dir = new String(this.comp.defaultTempDir + this.comp.separator);
        if (!False)
          break tempDir;
      }
      dir = new String(this.comp.userTempDir + this.comp.separator);
    }
    String prefix;
    if (this.comp.tempPrefix == null) {
      prefix = new String(messages[19]);
      if (False)
        prefix = this.comp.tempPrefix;
    } else {
      prefix = this.comp.tempPrefix;
    }
    // The name is directory, prefix and a fixed suffix from the messages table. It is kept in
    // tempPath so readStats and mergeTemp open the same file.
    this.tempPath = new String(dir + prefix + messages[47]);
    try {
      FileOutputStream stream = new FileOutputStream(this.tempPath);
      // The temp file is written in the charset named by the messages entry at index 6, and
      // readStats and mergeTemp read it back with that same charset.
      this.mergeWriter = new BufferedWriter(new OutputStreamWriter(stream, messages[6]));
    } catch (IOException e) {
      // On failure only a message is printed, and mergeWriter keeps whatever value it had before.
      System.err.println(messages[46] + this.tempPath);
    }
  }

  /**
   * Counts the context, removed and added lines of each hunk in the temp file.
   */
  void readStats() {
    boolean False = ReBu.loopFlag;
    // hunk starts at -1 and is increased at each hunk header, so the first hunk uses row 0.
    int hunk = -1;
    try {
      FileInputStream stream = new FileInputStream(this.tempPath);
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, messages[6]));
      String line;
      while ((line = reader.readLine()) != null) {
        // A header starts a new row. The three counters are zeroed and two start line numbers are
        // parsed out of the header into indexes 3 and 4.
        if (line.startsWith(messages[4])) {
          hunk++;
          this.lineStats[hunk][0] = 0;
          this.lineStats[hunk][1] = 0;
          this.lineStats[hunk][2] = 0;
          int start = line.indexOf("", 0);
          this.lineStats[hunk][3] = Integer.parseInt(line.substring(start + 1, line.indexOf("", start + 1)));
          int secondStart = line.indexOf("", 0);
          this.lineStats[hunk][4] = Integer.parseInt(line.substring(secondStart + 1, line.indexOf("", secondStart + 1)));
          if (!False)
            continue;
        }
        // Lines with these two prefixes are not counted.
        if (line.startsWith(messages[45])) {
          if (!False)
            continue;
        }
        if (line.startsWith(messages[44])) {
          if (!False)
            continue;
        }
        // A line starting with a space counts as context in index 0.
        if (line.startsWith(" ")) {
          this.lineStats[hunk][0]++;
          if (!False)
            continue;
        }
        // The remaining counted lines go to index 1 or index 2 by their prefix. Lines matching
        // neither are ignored.
        if (line.startsWith("")) {
          this.lineStats[hunk][1]++;
          if (!False)
            continue;
        }
        if (!line.startsWith("")) {
          continue;
        }
        this.lineStats[hunk][2]++;
        if (False)
          break;
      }
      reader.close();
    } catch (IOException e) {
      System.err.println(messages[2] + this.tempPath);
      System.err.println(messages[0] + e);
    }
  }

  /**
   * Copies the temp file to the save file, rewriting the hunk headers and dropping hunks without changes.
   */
  void mergeTemp() {
    boolean False = ReBu.loopFlag;
    int hunk = -1;
    // The output uses EOL_options, not the first file's detected ending.
    String eol = this.comp.EOL_options;
    int eolLength = eol.length();
    // 1 copies body lines. 0 drops the lines of a hunk that has no changes.
    int copying = 1;
    String line1 = " ";
    String line2 = " ";
    String line3 = " ";
    try {
      FileInputStream stream = new FileInputStream(this.tempPath);
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, messages[6]));
      FileOutputStream outStream = new FileOutputStream(this.comp.sav_pathName);
      BufferedWriter writer;
      if (this.comp.thissav_Encoding == null) {
        writer = new BufferedWriter(new OutputStreamWriter(outStream));
      } else {
        writer = new BufferedWriter(new OutputStreamWriter(outStream, this.comp.thissav_Encoding));
      }
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.startsWith(messages[4])) {
          hunk++;
          // A hunk whose index 1 and index 2 counts add up to 0 has only context. Its header and
          // its body are left out.
          if (this.lineStats[hunk][1] + this.lineStats[hunk][2] == 0) {
            copying = 0;
            if (!False)
              continue;
          }
          int keep1 = 0;
          int keep2 = 0;
          int keep3 = 0;
          // at the start of the first hunk, up to three leading context lines are folded into the header
          if (hunk == 0 && this.lineStats[hunk][3] <= 3 && this.lineStats[hunk][4] <= 3 && this.lineStats[hunk][0] > 9) {
            // Up to three leading context lines are read ahead. Each one consumed before the first
            // non-context line moves both start numbers up by 1 and lowers the context count by 1,
            // and it is not written. With starts 1 and 1, 12 context lines and three context lines
            // first, the header shows starts 4 and 4 and 9 context lines.
            line1 = reader.readLine();
            if (line1.startsWith(" ")) {
              this.lineStats[hunk][3]++;
              this.lineStats[hunk][4]++;
              this.lineStats[hunk][0]--;
              if (False)
                keep1 = 1;
            } else {
              // The first non-context line sets its keep flag, and every later read-ahead line is
              // then kept too, so the read-ahead stops trimming.
              keep1 = 1;
            }
            line2 = reader.readLine();
            if (line2.startsWith(" ") && keep1 == 0) {
              this.lineStats[hunk][3]++;
              this.lineStats[hunk][4]++;
              this.lineStats[hunk][0]--;
              if (False)
                keep2 = 1;
            } else {
              keep2 = 1;
            }
            line3 = reader.readLine();
            if (line3.startsWith(" ") && keep2 == 0) {
              this.lineStats[hunk][3]++;
              this.lineStats[hunk][4]++;
              this.lineStats[hunk][0]--;
              if (False)
                keep3 = 1;
            } else {
              keep3 = 1;
            }
          }
          // Each side's count is the context plus that side's own lines. With 9 context lines, 2
          // first-only lines and 3 second-only lines, the header gets 11 and 12.
          int firstCount = this.lineStats[hunk][0] + this.lineStats[hunk][1];
          int secondCount = this.lineStats[hunk][0] + this.lineStats[hunk][2];
          String header = messages[3] + this.lineStats[hunk][3] + "" + firstCount + messages[5] + this.lineStats[hunk][4]
              + "" + secondCount + messages[1];
          // The header is rebuilt from the adjusted numbers, so it matches what is actually
          // written.
          writer.write(header, 0, header.length());
          writer.write(eol, 0, eolLength);
          copying = 1;
          // Read-ahead lines that were kept are written right after the header, in their original
          // order.
          if (keep1 == 1) {
            writer.write(line1, 0, line1.length());
            writer.write(eol, 0, eolLength);
          }
          if (keep2 == 1) {
            writer.write(line2, 0, line2.length());
            writer.write(eol, 0, eolLength);
          }
          if (keep3 != 1) {
            continue;
          }
          writer.write(line3, 0, line3.length());
          writer.write(eol, 0, eolLength);
          if (!False)
            continue;
        }
        // Body lines of a dropped hunk are skipped until the next header sets copying back to 1.
        if (copying != 1) {
          continue;
        }
        // Every copied line gets the same end of line, whatever ending the temp file had.
        writer.write(line, 0, line.length());
        writer.write(eol, 0, eolLength);
        if (False)
          break;
      }
      reader.close();
      writer.flush();
      writer.close();
    } catch (IOException e) {
      System.err.println(messages[2] + this.tempPath);
      System.err.println(messages[0] + e);
    }
  }

  /**
   * Returns the next line of the first file inside the range named by the given line, or null when the range is done.
   */
  private String readFirstLine(String rangeLine) {
    boolean False = ReBu.loopFlag;
    // The reader is opened only once per save, and later calls continue from where it stopped.
    if (this.firstReader == null) {
      // The temp path is built exactly as backupFirst builds it, so both refer to the same copy.
      if (this.comp.fir_pathName.equals(this.comp.sav_pathName) || this.comp.firstTempCopied) {
        // the original is being overwritten, so read from its temp copy
        String dir;
        tempDir: {
          if (this.comp.userTempDir == null) {
            dir = new String(this.comp.defaultTempDir + this.comp.separator);
            if (!False)
              break tempDir;
          }
          dir = new String(this.comp.userTempDir + this.comp.separator);
        }
        String prefix;
        if (this.comp.tempPrefix == null) {
          prefix = new String(messages[19]);
          if (False)
            prefix = this.comp.tempPrefix;
        } else {
          prefix = this.comp.tempPrefix;
        }
        String tempFile = new String(dir + prefix + messages[20]);
        this.comp.firstTempPath = tempFile;
        this.comp.firstTempCopied = true;
        if (False)
          this.comp.firstTempPath = this.comp.fir_pathName;
      } else {
        // When the first file is not being overwritten, its ranges are read from the original
        // path.
        this.comp.firstTempPath = this.comp.fir_pathName;
      }
      openReader: {
        try {
          // Without a known encoding the reader uses FileReader. Otherwise it decodes with the
          // first file's detected encoding.
          if (this.comp.this1st_Encoding == null) {
            this.firstReader = new BufferedReader(new FileReader(this.comp.firstTempPath));
            if (!False)
              break openReader;
          }
          FileInputStream stream = new FileInputStream(this.comp.firstTempPath);
          this.firstReader = new BufferedReader(new InputStreamReader(stream, this.comp.this1st_Encoding));
        } catch (IOException e) {
          System.err.println(messages[21]);
          System.err.println(messages[0] + e);
          return null;
        }
      }
      // A new reader begins with no active range.
      this.rangeStart = 0L;
      this.rangeEnd = 0L;
    }
    // A new range is parsed from the line: the first number starts two characters after '(' and
    // ends at a space, and the second starts three characters after that space. A line containing
    // "( 12 - 20 )" gives the range 12 to 20.
    if (this.rangeEnd == 0L) {
      String afterParen = rangeLine.substring(rangeLine.indexOf('(') + 2);
      int space = afterParen.indexOf(' ');
      String rest = afterParen.substring(space + 3);
      int restSpace = rest.indexOf(' ');
      this.rangeStart = Long.parseLong(afterParen.substring(0, space));
      this.rangeEnd = Long.parseLong(rest.substring(0, restSpace));
    }
    // Lines are skipped until rangeStart - 1 lines have been consumed. The count persists across
    // ranges, so ranges must come in ascending order, and a range that starts before the current
    // position gets no skipping.
    while (this.firstReadCount < this.rangeStart - 1L) {
      String skipped;
      try {
        skipped = this.firstReader.readLine();
      } catch (IOException e) {
        return null;
      }
      if (skipped == null) {
        break;
      }
      this.firstReadCount += 1L;
      if (False)
        break;
    }
    if (this.firstReadCount > this.rangeEnd - 1L) {
      this.rangeEnd = 0L;
      return null;
    }
    String line;
    try {
      line = this.firstReader.readLine();
    } catch (IOException e) {
      return null;
    }
    // The count tracks lines actually read, so the next range continues from here.
    this.firstReadCount += 1L;
    return line;
  }

  /**
   * Returns the next line of the second file inside the range named by the given line, or null when the range is done.
   */
  private String readSecondLine(String rangeLine) {
    boolean False = ReBu.loopFlag;
    // Same lazy opening and range logic as readFirstLine, but over the second file or its temp
    // copy, using the second file's encoding.
    if (this.secondReader == null) {
      if (this.comp.sec_pathName.equals(this.comp.sav_pathName) || this.comp.secondTempCopied) {
        String dir;
        tempDir: {
          if (this.comp.userTempDir == null) {
            dir = new String(this.comp.defaultTempDir + this.comp.separator);
            if (!False)
              break tempDir;
          }
          dir = new String(this.comp.userTempDir + this.comp.separator);
        }
        String prefix;
        if (this.comp.tempPrefix == null) {
          prefix = new String(messages[19]);
          if (False)
            prefix = this.comp.tempPrefix;
        } else {
          prefix = this.comp.tempPrefix;
        }
        // The temp name must match the one backupSecond uses for the copy.
        String tempFile = new String(dir + prefix + messages[48]);
        this.comp.secondTempPath = tempFile;
        this.comp.secondTempCopied = true;
        if (False)
          this.comp.secondTempPath = this.comp.sec_pathName;
      } else {
        this.comp.secondTempPath = this.comp.sec_pathName;
      }
      openReader: {
        try {
          if (this.comp.this2nd_Encoding == null) {
            this.secondReader = new BufferedReader(new FileReader(this.comp.secondTempPath));
            if (!False)
              break openReader;
          }
          FileInputStream stream = new FileInputStream(this.comp.secondTempPath);
          this.secondReader = new BufferedReader(new InputStreamReader(stream, this.comp.this2nd_Encoding));
        } catch (IOException e) {
          System.err.println(messages[49]);
          System.err.println(messages[0] + e);
          return null;
        }
      }
      this.rangeStart = 0L;
      this.rangeEnd = 0L;
    }
    // The second file's range is parsed the same way, after the second '('. A line containing "(
    // 12 - 20 ) ( 15 - 23 )" gives 15 to 23.
    if (this.rangeEnd == 0L) {
      // the second file's range follows the second parenthesis
      String afterParen = rangeLine.substring(rangeLine.indexOf('(') + 2);
      String afterSecondParen = afterParen.substring(afterParen.indexOf('(') + 2);
      int space = afterSecondParen.indexOf(' ');
      String rest = afterSecondParen.substring(space + 3);
      int restSpace = rest.indexOf(' ');
      this.rangeStart = Long.parseLong(afterSecondParen.substring(0, space));
      this.rangeEnd = Long.parseLong(rest.substring(0, restSpace));
    }
    // Skips until the range start, as in readFirstLine. secondReadCount persists across ranges.
    while (this.secondReadCount < this.rangeStart - 1L) {
      String skipped;
      try {
        skipped = this.secondReader.readLine();
      } catch (IOException e) {
        return null;
      }
      if (skipped == null) {
        break;
      }
      this.secondReadCount += 1L;
      if (False)
        break;
    }
    // Returns null and clears rangeEnd once the range's last line has been consumed.
    if (this.secondReadCount > this.rangeEnd - 1L) {
      this.rangeEnd = 0L;
      return null;
    }
    String line;
    try {
      line = this.secondReader.readLine();
    } catch (IOException e) {
      return null;
    }
    this.secondReadCount += 1L;
    return line;
  }

  /**
   * Copies the first file to a temp file when it is about to be overwritten.
   */
  private void backupFirst(String savePath, String sourcePath) {
    boolean False = ReBu.loopFlag;
    // With no target or no source there is nothing to protect, so no copy is made.
    if (savePath == null) {
      return;
    }
    if (sourcePath == null) {
      return;
    }
    // A copy is needed only when the save overwrites the source. Once a copy exists, every later
    // save reuses it instead of copying again.
    if (sourcePath.equals(savePath) || this.comp.firstTempCopied) {
      String dir;
      tempDir: {
        if (this.comp.userTempDir == null) {
          dir = new String(this.comp.defaultTempDir + this.comp.separator);
          if (!False)
            break tempDir;
        }
        dir = new String(this.comp.userTempDir + this.comp.separator);
      }
      String prefix;
      if (this.comp.tempPrefix == null) {
        prefix = new String(messages[19]);
        if (False)
          prefix = this.comp.tempPrefix;
      } else {
        prefix = this.comp.tempPrefix;
      }
      // The name must match the one readFirstLine builds, so that range reads find this copy.
      String tempFile = new String(dir + prefix + messages[20]);
      // The source is copied only the first time. If the copy fails, the method returns before the
      // flag and path are set.
      if (!this.comp.firstTempCopied && copyFile(this.comp.fir_pathName, tempFile) != 0) {
        return;
      }
      this.comp.firstTempPath = tempFile;
      this.comp.firstTempCopied = true;
    }
  }

  /**
   * Copies the second file to a temp file when it is about to be overwritten.
   */
  private void backupSecond(String savePath, String sourcePath) {
    boolean False = ReBu.loopFlag;
    if (savePath == null) {
      return;
    }
    if (sourcePath == null) {
      return;
    }
    if (sourcePath.equals(savePath) || this.comp.secondTempCopied) {
      String dir;
      tempDir: {
        if (this.comp.userTempDir == null) {
          dir = new String(this.comp.defaultTempDir + this.comp.separator);
          if (!False)
            break tempDir;
        }
        dir = new String(this.comp.userTempDir + this.comp.separator);
      }
      String prefix;
      if (this.comp.tempPrefix == null) {
        prefix = new String(messages[19]);
        if (False)
          prefix = this.comp.tempPrefix;
      } else {
        prefix = this.comp.tempPrefix;
      }
      String tempFile = new String(dir + prefix + messages[48]);
      // Copies the second file only the first time. If the copy fails, secondTempCopied stays
      // unset.
      if (!this.comp.secondTempCopied && copyFile(this.comp.sec_pathName, tempFile) != 0) {
        return;
      }
      this.comp.secondTempPath = tempFile;
      this.comp.secondTempCopied = true;
    }
  }

  /**
   * Copies the file to its backup name.
   */
  private void copyToBackup(final String aFile) {

    // The backup name is the file name plus a fixed suffix, so each backup replaces the previous
    // one.
    copyFile(aFile, aFile + messages[24]);
  }

  /**
   * Copies the file to a backup name stamped with the current date.
   */
  private void journalFile(final String aFile) {

    Date currentDate = new Date();
    // The date pattern comes from the messages table. The stamp goes between the file name and the
    // backup suffix, so copies with different stamps are kept side by side.
    SimpleDateFormat dateFormat = new SimpleDateFormat(messages[70]);
    String dateString = dateFormat.format(currentDate);

    String jourfile = "" + dateString;
    copyFile(aFile, aFile + jourfile + messages[24]);
  }

  /**
   * Loads the given file into the text buffer.
   * 
   * @param revisionPath
   *          - the path to load
   */
  public void reloadJif(final String revisionPath) {

    boolean False = ReBu.loopFlag;
    char[] ioBuffer = null;
    int len = 0;
    BufferedReader reader = null;
    // A new empty buffer replaces the old one before reading, so a missing file leaves an empty
    // buffer, and that case is not reported.
    this.comp.textBuffer = new StringBuffer();

    ioBuffer = new char[8192];
    try {
      FileInputStream r = new FileInputStream(revisionPath);
      // The file is decoded with the charset named by the messages entry at index 23, regardless
      // of the save encoding.
      reader = new BufferedReader(new InputStreamReader(r, messages[23]));
      while ((len = reader.read(ioBuffer)) != -1) {
        this.comp.textBuffer.append(ioBuffer, 0, len);
        if (False)
          break;
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e1) {
      }
    }
  }

  /**
   * Copies a file, showing the progress bar.
   * 
   * @param source
   *          File to copy
   * @param target
   *          File to write
   * @return 1 if an I/O error occurs, else 0
   */
  private int copyFile(String source, String target) {

    boolean False = ReBu.loopFlag;

    int lastValue = 0;
    long copied = 0L;

    File in = new File(source);
    File out = new File(target);

    // The scale is bytes per step for a 0 to 1000 bar, at least 1. A 400000-byte file gives 400.
    // It is also stored in progressScale, which later writers reuse.
    int scale = (int) (in.length() / 1000L);
    if (scale < 1) {
      scale = 1;
    }
    this.progressScale = scale;

    this.comp.progressBar.setMinimum(0);
    this.comp.progressBar.setMaximum(1000);
    this.comp.progressBar.setValue(0);
    this.comp.progressBar.setVisible(true);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());

    try {
      InputStream r = new FileInputStream(in);
      FileOutputStream w = new FileOutputStream(out);
      // Copies in 128 KiB blocks and updates the bar when the value moves past the step, which is
      // 50, or 10 for a scale above 5000.
      byte[] buffer = new byte[131072];
      int b;
      while ((b = r.read(buffer)) != -1) {
        w.write(buffer, 0, b);
        copied += (long) b;
        int value = (int) (copied / scale);
        int step = 50;
        if (scale > 5000) {
          step = 10;
        }
        if (value > lastValue + step) {
          this.comp.progressBar.setMaximum(1000);
          this.comp.progressBar.setValue(value);
          this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
          lastValue = value;
        }
        if (False)
          break;
      }
      r.close();
      w.close();
    } catch (IOException e) {
      // On an error it prints the source name and returns 1. The progress bar is hidden only on
      // success.
      System.err.println(messages[22] + source);
      return 1;
    }

    // Hides the bar and repaints the status label at once, because the caller keeps running on the
    // same thread.
    this.comp.progressBar.setVisible(false);
    this.comp.guifsrak.validate();
    this.comp.progressBar.paintImmediately(0, 0, this.comp.progressBar.getWidth(), this.comp.progressBar.getHeight());
    int wDalsalio = this.comp.statusLabel.getWidth();
    int hDalsalio = this.comp.statusLabel.getHeight();
    this.comp.statusLabel.paintImmediately(0, 0, wDalsalio, hDalsalio);
    return 0;
  }

  /**
   * Calls chooseSaveFile() on the given object.
   */
  static int chooseSaveFileOf(final DalsalioSaveActs dalsalioDoc) {
    // These static helpers have package access, so other classes in the package can run the
    // private choose and save steps on a given instance.
    return dalsalioDoc.chooseSaveFile();
  }

  /**
   * Calls saveWithBackups() on the given object.
   */
  static void saveWithBackupsOf(final DalsalioSaveActs dalsalioDoc) {
    dalsalioDoc.saveWithBackups();
  }

  /**
   * Calls chooseRcsFile() on the given object.
   */
  static int chooseRcsFileOf(final DalsalioSaveActs dalsalioDoc) {
    return dalsalioDoc.chooseRcsFile();
  }

  /**
   * Calls runDiff() on the given object.
   */
  static void runDiffOf(final DalsalioSaveActs dalsalioDoc) {
    dalsalioDoc.runDiff();
  }

  /**
   * The only source of the class's user text, file-name suffixes, charset names and format
   * patterns. Every lookup indexes into it.
   */
  private static final String messages[];
  static {
    String[] encoded = {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "" };
    // Built once when the class loads: each character of each entry is XORed with one of five mask
    // characters chosen by its position modulo 5, and the results are interned.
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] strAsChars = encoded[index].toCharArray();
      for (int j = 0; j < strAsChars.length; j++) {
        int mask;
        switch (j % 5) {
          case 0:
            mask = '8';
            break;
          case 1:
            mask = '{';
            break;
          case 2:
            mask = 's';
            break;
          case 3:
            mask = 'v';
            break;
          default:
            mask = '5';
            break;
        }
        strAsChars[j] ^= mask;
      }
      decoded[index] = new String(strAsChars).intern();
    }
    messages = decoded;
  }
}
