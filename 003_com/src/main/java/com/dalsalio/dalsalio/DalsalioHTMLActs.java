/*
 * Handles two actions on a comparison report: saving it as HTML to a user-chosen or preset file,
 * and writing a preview HTML file and opening it in a browser. The save action picks a file
 * through an AWT FileDialog, a Swing JFileChooser, or a background SaveThread, depending on
 * DalsalioComp.saveMode, and then calls saveHtml. saveHtml may ask before overwriting and may copy
 * the old file to a backup or a dated journal copy; it then configures a SavHTMLRep and writes the
 * file. All state (paths, colours, fonts, status bar, busy flag) is read from and written to the
 * shared DalsalioComp. User-visible text is taken from the static strings table, filled once when
 * the class loads.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.FileDialog;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * <p>Title: Dalsalio</p>
 * <p>Description: class for the save html and preview on browser options</p>
 */

public class DalsalioHTMLActs {

    /**
     * Parent for dialogs when neither primaryWindow nor secondaryWindow of the comparison is set,
     * and owner of the message boxes.
     */
    private java.awt.Frame frame;
    /**
     * Shared state for the comparison: it supplies the report data, colours and fonts, and
     * receives the chosen save paths, the last save location and status text.
     */
    private DalsalioComp dalsalioComp;
    /**
     * Null until the AWT save path creates a dialog, and never reset in this class afterwards; a
     * non-null value makes saveHtml skip the overwrite question.
     */
    private java.awt.FileDialog fileDialog;
    /**
     * Native save dialog used only by chooseSaveFile, rebuilt on each call.
     */
    private net.tomahawk.XFileDialog xFileDialog;

    /**
     * Both dialogs start out null so that saveHtml can tell whether the AWT dialog has been used
     * yet.
     */
    public DalsalioHTMLActs (java.awt.Frame the_frame, DalsalioComp gComp) {
        frame = the_frame;
        dalsalioComp = gComp;
        fileDialog = null;
        xFileDialog = null;
    }
    
    // Save the comparison as an HTML report
    public void GHSavHTML_Action() {
        
        // This local is fixed at 1, so both gated sections below are entered; which dialog appears
        // depends only on saveMode.
        int dalsalioMlt = 1;
        
        // Repaints before any dialog opens, so the window is current while the modal dialog
        // blocks.
        dalsalioComp.RePaint_Immed();

        if (dalsalioMlt == 1) {
            // In this mode the work is passed to a SaveThread built on this object and the method
            // returns at once; SaveThread can reach chooseSaveFile and saveHtml through the static
            // wrappers at the end of the class.
            if (dalsalioComp.saveMode.startsWith(strings[18])) { 
                // save runs in its own thread
                SaveThread saveThread = new SaveThread (this);
                saveThread.start();
                return;
            }
            else if(dalsalioComp.saveMode.startsWith(strings[22]) || dalsalioComp.saveMode.startsWith(strings[20])) {
                // The dialog is placed relative to the first window that exists, trying
                // primaryWindow before secondaryWindow; rec stays null when neither exists and the
                // default position is kept.
                java.awt.Rectangle rec = null;
                if (dalsalioComp.primaryWindow != null) {
                    rec = dalsalioComp.primaryWindow.getBounds();
                } else if (dalsalioComp.secondaryWindow != null) {
                    rec = dalsalioComp.secondaryWindow.getBounds();
                }
                // Owner selection follows the same order as the bounds above, with frame as the
                // last fallback.
                if (dalsalioComp.primaryWindow != null) {
                    fileDialog = new FileDialog (dalsalioComp.primaryWindow);
                } else if (dalsalioComp.secondaryWindow != null) {
                    fileDialog = new FileDialog (dalsalioComp.secondaryWindow);
                } else {
                    fileDialog = new FileDialog (frame);
                }
                if (dalsalioComp.guiLocale != null) {
                    fileDialog.setLocale (dalsalioComp.guiLocale);
                }
                // With no filename filter, every file is listed in the dialog.
                fileDialog.setFilenameFilter(null);
                fileDialog.setMode(FileDialog.SAVE);
                // Any pending selection is cleared before the dialog opens.
                dalsalioComp.pendingSelection = null;
                fileDialog.setTitle (ReBu.grbGet (strings[24]));
                // lastSaveLocation holds the previously saved file, so its parent opens the dialog
                // in that file's folder.
                if (dalsalioComp.lastSaveLocation != null) {
                    fileDialog.setDirectory(dalsalioComp.lastSaveLocation.getParent());
                }
                // Offsets the dialog from the window corner; for a window at (100, 50) the dialog
                // is placed at (140, 130).
                if (rec != null) {
                    java.awt.Point p1 = new java.awt.Point ();
                    p1.setLocation (rec.x+40, rec.y+80);
                    fileDialog.setLocation (p1);
                }
                // In automatic mode with a preset name no dialog is shown; the preset is split
                // into bare name, full path and parent folder.
                if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
                    // create a "File" Object
                    File fil = new File (dalsalioComp.auto_Html_fileName);
                    // get name and path name from file object
                    dalsalioComp.sav_fileName = fil.getName(); //filename
                    dalsalioComp.sav_pathName = fil.getPath(); //the whole path
                    dalsalioComp.sav_dirName = fil.getParent(); //path
                } else {
                    // show() is modal, so the directory and file read below are only taken after
                    // the user closes the dialog.
                    fileDialog.toFront();
                    fileDialog.setAlwaysOnTop (true);
                    fileDialog.show();
                    // The size is kept so that the Swing chooser can later open at the same size
                    // (see the preferredSize step below).
                    dalsalioComp.chooserSize = fileDialog.getSize();
                    String folderName = fileDialog.getDirectory();
                    String selectedFile = fileDialog.getFile();
                    fileDialog.dispose ();
                    // A null directory or file means the dialog was cancelled; an empty string
                    // gets its own status message, and in both cases nothing is written.
                    if (folderName==null || selectedFile==null) {
                        dalsalioComp.statusBar.setText (ReBu.grbGet(strings[19]));
                        return;
                    } else if ((folderName.length () == 0) || (selectedFile.length () == 0)){
                        dalsalioComp.statusBar.setText (ReBu.grbGet(strings[21]));
                        return;
                    } else {
                        dalsalioComp.sav_fileName = selectedFile;
                        // The directory and name are joined with no separator added, e.g. "/tmp/"
                        // + "a.html" gives "/tmp/a.html".
                        dalsalioComp.sav_pathName = folderName+selectedFile;
                        dalsalioComp.sav_dirName = folderName;
                    }
                }
                // The chosen file is recorded as the last save location before writing, so the
                // next dialog opens in its folder even if the save then stops.
                File aFile;
                aFile = new File(dalsalioComp.sav_pathName);
                dalsalioComp.lastSaveLocation = aFile;
                saveHtml ();
                return;
            }
        }
      
        // Reached when saveMode matches neither prefix checked above; a Swing JFileChooser is used
        // instead.
        if (dalsalioMlt == 1) { 

        JFileChooser chooser = new JFileChooser ();
        
        // updateUI is needed after setLocale because the chooser's labels were already built with
        // the default locale.
        if (dalsalioComp.guiLocale != null) {
            chooser.setLocale (dalsalioComp.guiLocale);
            chooser.updateUI();
        }
        
        chooser.setDialogTitle (ReBu.grbGet(strings[24]));

        // Only one target file is accepted.
        chooser.setMultiSelectionEnabled (false);
         
        // When the user's match font differs from the default, it is put into two UIManager keys
        // before the chooser UI is rebuilt; the original fonts are restored from savedUIFont and
        // savedUIAltFont once the dialog is done.
        if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
            javax.swing.UIManager.put (strings[23],dalsalioComp.dalsalioMatchfont);
            javax.swing.UIManager.put (strings[25],dalsalioComp.dalsalioMatchfont);
            chooser.updateUI();
        }
                    
        if (dalsalioComp.lastSaveLocation != null) { // set the directory
            chooser.setCurrentDirectory(dalsalioComp.lastSaveLocation);
        }
        // Reuses the size stored by an earlier dialog, but only when savedChooser is set and the
        // stored width is positive.
        if (dalsalioComp.savedChooser != null && dalsalioComp.chooserSize.width > 0) {
            chooser.setPreferredSize(dalsalioComp.chooserSize);
        }
        if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
            // create a "File" Object
            File fil = new File (dalsalioComp.auto_Html_fileName);
            // get name and path name from file object
            dalsalioComp.sav_fileName = fil.getName(); //filename
            dalsalioComp.sav_pathName = fil.getPath(); //the whole path
            dalsalioComp.sav_dirName = fil.getParent(); //path
            
            // In automatic mode no dialog opens, so the UIManager fonts are restored here at once.
            if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
                javax.swing.UIManager.put (strings[23],dalsalioComp.savedUIFont);
                javax.swing.UIManager.put (strings[25],dalsalioComp.savedUIAltFont);
            }
        } else {
        
            int ret = chooser.showSaveDialog(frame);
        
            // Fonts are restored before ret is checked, so they are also restored when the dialog
            // is cancelled.
            if (!dalsalioComp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
                javax.swing.UIManager.put (strings[23],dalsalioComp.savedUIFont);
                javax.swing.UIManager.put (strings[25],dalsalioComp.savedUIAltFont);
            }
        
            // Any result other than approve (cancel or error) leaves the save fields unchanged and
            // writes nothing.
            if (ret != JFileChooser.APPROVE_OPTION) {
                dalsalioComp.statusBar.setText (ReBu.grbGet(strings[19]));
                return;
            }
    
            if (chooser.getSelectedFile () == null) {
                dalsalioComp.statusBar.setText (ReBu.grbGet(strings[21]));
                return;
            }
        
            // A JFileChooser file already has its full path, so no joining is done here, unlike in
            // the AWT branch.
            dalsalioComp.sav_fileName = chooser.getSelectedFile().getName(); //filename
            dalsalioComp.sav_pathName = chooser.getSelectedFile().getPath(); //the whole path
            dalsalioComp.sav_dirName = chooser.getSelectedFile().getParent(); //path
        
        }

        // Here the chooser's current directory, not the file, becomes lastSaveLocation.
        dalsalioComp.lastSaveLocation = chooser.getCurrentDirectory();
        // In automatic mode the chooser was never shown, so its size is not stored.
        if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
            if (dalsalioMlt != 1) { 
                dalsalioComp.chooserSize = chooser.getSize();
            }
        } else {
            dalsalioComp.chooserSize = chooser.getSize();
        }
        }

        // Reached after any Swing chooser outcome that did not return early.
        saveHtml ();      
    }
    
    /**
     * Shows the native save dialog, or takes the preset automatic name, and fills sav_fileName,
     * sav_pathName and sav_dirName; returns 0 when a path was set and -1 when the user cancelled
     * or gave an empty name.
     */
    private int chooseSaveFile () {
        
        // Sets the dialog library's trace level to 0 before the dialog is built.
        net.tomahawk.XFileDialog.setTraceLevel(0);
        
        // Owner selection matches the AWT path: primaryWindow, then secondaryWindow, then frame.
        if (dalsalioComp.primaryWindow != null) {
            xFileDialog = new net.tomahawk.XFileDialog (dalsalioComp.primaryWindow);
        } else if (dalsalioComp.secondaryWindow != null) {
            xFileDialog = new net.tomahawk.XFileDialog (dalsalioComp.secondaryWindow);
        } else {
            xFileDialog = new net.tomahawk.XFileDialog (frame);
        }
        dalsalioComp.pendingSelection = null;
        xFileDialog.setTitle (ReBu.grbGet (strings[24]));
        if (dalsalioComp.lastSaveLocation != null) { // set the directory
            xFileDialog.setDirectory(dalsalioComp.lastSaveLocation.getParent());
        }
        
        // The automatic preset skips the dialog in the same way as in GHSavHTML_Action.
        if (dalsalioComp.auto_Html && dalsalioComp.auto_Html_fileName != null) {
            // create a "File" Object
            File fil = new File (dalsalioComp.auto_Html_fileName);
            // get name and path name from file object
            dalsalioComp.sav_fileName = fil.getName(); //filename
            dalsalioComp.sav_pathName = fil.getPath(); //the whole path
            dalsalioComp.sav_dirName = fil.getParent(); //path
        } else {
        
            // Blocks until the user closes the dialog; a null result from either call counts as a
            // cancel below.
            String File_Name = xFileDialog.getSaveFile();

            String Path_Name = xFileDialog.getDirectory();
           
            if (Path_Name==null || File_Name==null) {
                dalsalioComp.statusBar.setText (ReBu.grbGet(strings[19]));
                return -1;
            } else if ((Path_Name.length () == 0) || (File_Name.length () == 0)){
                dalsalioComp.statusBar.setText (ReBu.grbGet(strings[21]));
                return -1;
            } else {
                dalsalioComp.sav_fileName = File_Name;
                // Joined as plain strings, as in the AWT path, so the directory string must end in
                // a separator for the path to be correct.
                dalsalioComp.sav_pathName = Path_Name+File_Name;
                dalsalioComp.sav_dirName = Path_Name;
            }
        }
        
        File aFile;
      
        aFile = new File(dalsalioComp.sav_pathName);
        // Storing the file (not its folder) lets the next dialog open in its parent directory.
        dalsalioComp.lastSaveLocation = aFile;
        
        return 0;
    }
    
    /**
     * Writes the report to sav_pathName using the current style and format settings, reporting
     * progress in the status bar.
     */
    private void saveHtml() {
        
            // Lets the comparison object get ready for a save before the writer check and the file
            // checks below.
            dalsalioComp.prepareSave();

            // The overwrite, encoding and backup checks run only when no htm_Writer is set;
            // otherwise the code goes straight to writing.
            if (dalsalioComp.htm_Writer == null) {
                // check if file exists and if it does ask for overwrite
                File aFile = new File (dalsalioComp.sav_pathName);
                // The overwrite question is asked only when all of these hold: the target exists,
                // automatic mode is off, SRB_savcon is set and the AWT dialog has not been used by
                // this object.
                if (aFile.exists () && !dalsalioComp.auto_Html &&
                                     dalsalioComp.SRB_savcon &&
                                     fileDialog == null) {
                    Object[] mObjs = {dalsalioComp.sav_pathName };
                    String Mssg = MessageFormat.format(
                                    ReBu.grbGet(strings[13]), mObjs);
                    int answr = JOptionPane.showConfirmDialog(frame, Mssg,
                                       ReBu.grbGet(strings[14]), // title
                                       JOptionPane.YES_NO_OPTION, // buttons yes no
                                       JOptionPane.WARNING_MESSAGE);// message icon
                    // Any answer other than Yes stops the save before save_Is_Busy is set.
                    if (answr != JOptionPane.YES_OPTION) {
                        dalsalioComp.statusBar.setText (ReBu.grbGet(strings[16]));
                        return;
                    }
                }           
                if (dalsalioComp.thissav_Encoding != null) {
                    try {
                        // Encoding test: getBytes throws UnsupportedEncodingException for a
                        // charset name the JVM does not support, and the save stops with an error
                        // box instead of failing part-way through writing.
                        strings[8].getBytes(dalsalioComp.thissav_Encoding);
                    } catch (java.io.UnsupportedEncodingException ex) {
                        Object[] mObjs = {dalsalioComp.thissav_Encoding };
                        String Mssg = MessageFormat.format(
                                    ReBu.grbGet(strings[4]), mObjs);
                        JOptionPane.showMessageDialog(frame, Mssg,
                                       ReBu.grbGet(strings[5]), // title
                                       JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } // encodings not null
              
                // Set only after every check that can abort, so an early return never leaves the
                // flag set to true.
                dalsalioComp.save_Is_Busy = true; // save is now in progress
              
                // cr a backup copy if needed
                if (aFile.exists () && dalsalioComp.SRB_savbak) {
                    // Backup and journal copies are both made before SavHTMLRep writes, so each
                    // holds the file's previous contents.
                    backupFile (dalsalioComp.sav_pathName);
                }

                if (aFile.exists () && dalsalioComp.SRB_savjou) {
                    journalFile (dalsalioComp.sav_pathName);
                }
                
            }
            
            // paintImmediately forces the message to show now, because the save that follows runs
            // on this thread and would otherwise delay the repaint.
            dalsalioComp.statusBar.setText (ReBu.grbGet(strings[15]));
            dalsalioComp.statusBar.paintImmediately (0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());
            
            SavHTMLRep savIt = new SavHTMLRep();
            // Passes the split and directory modes, with simple set to false, and the match,
            // delete, insert, change, line-number and filler colours and fonts.
            savIt.setStyle(dalsalioComp.split_View, dalsalioComp.compare_Dirs, false/*simple*/, 
                         dalsalioComp.dalsalioMatchBackg, dalsalioComp.dalsalioMatchColor, 
                         dalsalioComp.dalsalioDeletBackg, dalsalioComp.dalsalioDeletColor,
                         dalsalioComp.dalsalioInserBackg, dalsalioComp.dalsalioInserColor,
                         dalsalioComp.dalsalioChangBackg,
                         dalsalioComp.dalsalioLinumBackg, dalsalioComp.dalsalioLinumColor,
                         dalsalioComp.dalsalioFillrBackg, dalsalioComp.dalsalioFillrColor,
                         dalsalioComp.dalsalioMatchfont, 
                         dalsalioComp.dalsalioDeletfont,
                         dalsalioComp.dalsalioInserfont,
                         dalsalioComp.dalsalioLinumfont,
                         dalsalioComp.dalsalioFillrfont);
            // With EOL_AutoMode on, the first file's detected line ending is used if one is known;
            // otherwise the EOL_options setting is used.
            String the_EOL = dalsalioComp.EOL_options;
            if (dalsalioComp.EOL_AutoMode && dalsalioComp.fir_EOL_option != null) {
                the_EOL = dalsalioComp.fir_EOL_option;
            }
            savIt.setFormat(dalsalioComp.thissav_Encoding, dalsalioComp.htmlFormat, the_EOL);
            // The final true separates a real save from the preview, which passes false.
            savIt.Save(dalsalioComp.sav_fileName,
                       dalsalioComp.sav_pathName,
                       dalsalioComp.sav_dirName, frame, dalsalioComp, 
                 dalsalioComp.fir_pathName, dalsalioComp.sec_pathName, 
                 dalsalioComp.fir_CompareDir, dalsalioComp.sec_CompareDir, true);
                                  
            dalsalioComp.statusBar.setText (ReBu.grbGet(strings[17]));
            // The flag is cleared only on this normal path; an exception thrown by Save would
            // leave it set.
            dalsalioComp.save_Is_Busy = false;
 
    }
    
    
    /**
     * Writes the report to a fixed preview file and opens it in a browser, showing the URL if the
     * browser cannot be started.
     */
    public void GHPrevu_Action() {

        String File_Name; 
        String Path_Name;
        String the_BrowsPath;
        
        dalsalioComp.RePaint_Immed();

        // get a HTML preview

        // folder's name
        Properties systemProperties = new Properties(System.getProperties());
        // Path_Name is replaced in both branches below, so the preview folder comes from
        // previewDir, or from defaultPreviewDir when previewDir is null.
        Path_Name = systemProperties.getProperty(strings[3]);

        File_Name = "";
           
        if (dalsalioComp.previewDir == null) {
             Path_Name = new String (dalsalioComp.defaultPreviewDir);
        } else {
             Path_Name = new String (dalsalioComp.previewDir);
        }
            
        // The file name is previewFileName, or a fixed entry of the table when it is null.
        if (dalsalioComp.previewFileName == null) {
             File_Name = new String (strings[2]);
        } else {
             File_Name = dalsalioComp.previewFileName;
        }
            
        // Folder, base name and a fixed suffix are joined directly; the folder string therefore
        // needs a trailing separator.
        the_BrowsPath = new String (Path_Name+File_Name+strings[9]);
            
        // Splitting through File gives the name, full path and parent in the form SavHTMLRep.Save
        // expects.
        File aFile = new File (the_BrowsPath);
            
        String fName = aFile.getName();
        String pName = aFile.getPath();
        String path = aFile.getParent();
            
        // Same encoding test as in saveHtml, so an unsupported charset stops the preview before
        // anything is written.
        if (dalsalioComp.thissav_Encoding != null) {
            try {
               strings[8].getBytes(dalsalioComp.thissav_Encoding);
            } catch (java.io.UnsupportedEncodingException ex) {
               Object[] mObjs = {dalsalioComp.thissav_Encoding };
               String Mssg = MessageFormat.format(
                                    ReBu.grbGet(strings[4]), mObjs);
               JOptionPane.showMessageDialog(frame, Mssg,
                                   ReBu.grbGet(strings[5]), // title
                                   JOptionPane.ERROR_MESSAGE);
               return;
            }
        }
            
        dalsalioComp.statusBar.setText (ReBu.grbGet(strings[0]));
        dalsalioComp.statusBar.paintImmediately(0, 0, dalsalioComp.statusBar.getWidth(), dalsalioComp.statusBar.getHeight());                
        // The preview skips the overwrite question, the backup and the journal copy, and always
        // replaces the previous preview file.
        dalsalioComp.save_Is_Busy = true; // save is now in progress
          
        // Style and EOL settings match saveHtml, so the preview looks like the saved report.
        SavHTMLRep savIt = new SavHTMLRep();
        savIt.setStyle(dalsalioComp.split_View, dalsalioComp.compare_Dirs, false/*simple*/,
                     dalsalioComp.dalsalioMatchBackg,
                     dalsalioComp.dalsalioMatchColor,
                     dalsalioComp.dalsalioDeletBackg,
                     dalsalioComp.dalsalioDeletColor,
                     dalsalioComp.dalsalioInserBackg,
                     dalsalioComp.dalsalioInserColor,
                     dalsalioComp.dalsalioChangBackg,
                     dalsalioComp.dalsalioLinumBackg,
                     dalsalioComp.dalsalioLinumColor,
                     dalsalioComp.dalsalioFillrBackg,
                     dalsalioComp.dalsalioFillrColor,
                     dalsalioComp.dalsalioMatchfont,
                     dalsalioComp.dalsalioDeletfont,
                     dalsalioComp.dalsalioInserfont,
                     dalsalioComp.dalsalioLinumfont,
                     dalsalioComp.dalsalioFillrfont);
        String the_EOL = dalsalioComp.EOL_options;
        if (dalsalioComp.EOL_AutoMode && dalsalioComp.fir_EOL_option != null) {
            the_EOL = dalsalioComp.fir_EOL_option;
        }
        savIt.setFormat(dalsalioComp.thissav_Encoding, dalsalioComp.htmlFormat, the_EOL);
        // The final false marks this as a preview write and not a user save.
        savIt.Save(fName, pName, path, frame, dalsalioComp,
                       dalsalioComp.fir_pathName, dalsalioComp.sec_pathName,
                       dalsalioComp.fir_CompareDir, dalsalioComp.sec_CompareDir, false);
        
        dalsalioComp.statusBar.setText (ReBu.grbGet(strings[10]));
        dalsalioComp.save_Is_Busy = false;
        
        // show in the browser
        if (dalsalioComp.browserControl == null) {
           // Created lazily on the first preview and kept on the comparison object for later ones.
           dalsalioComp.browserControl = new BrowserControl (frame,dalsalioComp);
        }

        String pth = strings[1]+the_BrowsPath;
        // A non-zero result from displayURL counts as a failure; the input dialog then shows the
        // full URL in its editable field.
        if (dalsalioComp.browserControl.displayURL(pth) != 0) {
           JOptionPane.showInputDialog (
             frame, ReBu.grbGet(strings[6]),
             ReBu.grbGet(strings[7]),
             JOptionPane.QUESTION_MESSAGE, null, null, strings[1]+the_BrowsPath);
        }
      
    }
    
    // back up file
    private void backupFile (String fname) {
        // file will be overwritten, make a backup
        String newfname = fname + strings[11];
        // The backup name is the original path plus a fixed suffix, so each backup replaces the
        // one made before it.
        copyFile (fname, newfname);
    }
    
    /**
     * Copies fname to a name that carries the current time, so successive journal copies with
     * different timestamps are all kept.
     */
    private void journalFile (String fname ) {
        String journFile;
        
        // make a journalized backup
        java.util.Date date = new java.util.Date();
        String stringFormat;
        
        stringFormat = strings[26];
        
        // The timestamp pattern comes from the string table; the copy's name is the original path
        // followed by the formatted time and the backup suffix.
        SimpleDateFormat formatter = new SimpleDateFormat (stringFormat);                   
        String stringInfo = formatter.format (date);
        
        journFile = stringInfo;
        String newfname = fname + journFile + strings[11];
        copyFile (fname, newfname);
    }
    
    /**
     * Copies fname1 byte for byte into fname2, creating or replacing it; returns 0 on success and
     * 1 after any IOException.
     */
    private int copyFile (String fname1, String fname2) {
        // copy file into back file
        File file1 = null;
        File file2 = null;
        InputStream in = null;
        OutputStream out = null;

        // These are TrueZIP File types, and the streams below are TrueZIP streams as well.
        file1 = new File(fname1);
        file2 = new File(fname2);

        try {
            in = new FileInputStream(file1);
            out = new FileOutputStream(file2);
            // Copies in 8 KB blocks; read returns -1 at end of file, and only the len bytes
            // actually read are written.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1){
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return 0;
        } catch(IOException e) {
            // The failure is only printed to standard error with the source name; callers here
            // ignore the return value, so the save goes on.
            System.err.println(strings[12]+fname1);
        }
        return 1;
    }

    // used by SaveThread
    static int callChooseSaveFile (DalsalioHTMLActs acts) {
        // A static wrapper lets another class in the package call the private chooseSaveFile on a
        // given instance.
        return acts.chooseSaveFile();
    }

    // used by SaveThread
    static void callSaveHtml (DalsalioHTMLActs acts) {
        // Same pattern for saveHtml.
        acts.saveHtml();
    }


    // strings are stored XOR-encoded and decoded once at class load
    private final static String[] strings = new String[27];
    static {
    		// results always points back to strings; resultsIndex selects the slot the next
    		// decoded string goes into.
    		String[] results = strings;
    		int resultsIndex = 0;
    		String s = "";
    		// -1 sends the first pass to the default case below, which fills slot 0 and starts the
    		// numbered states.
    		int nextState = -1;

    		String e = null;
    		char[] c = null;

    		// Each pass decodes the current s and stores the result; the labelled loop repeats
    		// until state 25 breaks out.
    		B: for(;;) {
    			c = s.toCharArray();
    			int length = c.length;
    			int i = 0;
    			do {
    				// The key repeats every five characters, so character i is XORed with key
    				// character i % 5.
    				int i0 = i % 5;
    				c[i] = (char)(c[i] ^
    						(i0 == 0 ? (char)'(' :
    							(i0 == 1 ? (char)'H' :
    								(i0 == 2 ? (char)'v' :
    									(i0 == 3 ? (char)'\6' :
    										(char)'M')))));
    				i++;
    			} while (i < length);
    			// Interning makes equal decoded strings share one instance.
    			e = new String(c).intern();

    			// Case k stores into slot k + 1 and moves to state k + 1; the default stores into
    			// slot 0, and case 25 fills slot 26, the last of the 27, then ends the loop.
    			switch(nextState) {
    			case 0:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 2;
    				s = "";
    				nextState = 1;
    				continue B;
    			case 1:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 3;
    				s = "";
    				nextState = 2;
    				continue B;
    			case 2:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 4;
    				s = "";
    				nextState = 3;
    				continue B;
    			case 3:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 5;
    				s = "";
    				nextState = 4;
    				continue B;
    			case 4:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 6;
    				s = "";
    				nextState = 5;
    				continue B;
    			case 5:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 7;
    				s = "";
    				nextState = 6;
    				continue B;
    			case 6:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 8;
    				s = "";
    				nextState = 7;
    				continue B;
    			case 7:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 9;
    				s = "";
    				nextState = 8;
    				continue B;
    			case 8:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 10;
    				s = "";
    				nextState = 9;
    				continue B;
    			case 9:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 11;
    				s = "";
    				nextState = 10;
    				continue B;
    			case 10:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 12;
    				s = "";
    				nextState = 11;
    				continue B;
    			case 11:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 13;
    				s = "";
    				nextState = 12;
    				continue B;
    			case 12:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 14;
    				s = "";
    				nextState = 13;
    				continue B;
    			case 13:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 15;
    				s = "";
    				nextState = 14;
    				continue B;
    			case 14:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 16;
    				s = "";
    				nextState = 15;
    				continue B;
    			case 15:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 17;
    				s = "";
    				nextState = 16;
    				continue B;
    			case 16:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 18;
    				s = "";
    				nextState = 17;
    				continue B;
    			case 17:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 19;
    				s = "";
    				nextState = 18;
    				continue B;
    			case 18:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 20;
    				s = "";
    				nextState = 19;
    				continue B;
    			case 19:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 21;
    				s = "";
    				nextState = 20;
    				continue B;
    			case 20:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 22;
    				s = "";
    				nextState = 21;
    				continue B;
    			case 21:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 23;
    				s = "";
    				nextState = 22;
    				continue B;
    			case 22:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 24;
    				s = "";
    				nextState = 23;
    				continue B;
    			case 23:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 25;
    				s = "";
    				nextState = 24;
    				continue B;
    			case 24:
    				results[resultsIndex] = e;
    				results = strings;
    				resultsIndex = 26;
    				s = "";
    				nextState = 25;
    				continue B;
    			case 25:
    				{
    					results[resultsIndex] = e;
    					break B;
    				}
    			// Runs only for the starting state -1.
    			default:
    				{
    					results[resultsIndex] = e;
    					results = strings;
    					resultsIndex = 1;
    					s = "";
    					nextState = 0;
    					continue B;
    				}
    			}
    		}
    }
    
}
