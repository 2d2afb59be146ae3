/*
 * Lets the user pick either a conflict file or a saved merge file, checks that the file exists and
 * can be read, then loads its lines into comp's merge buffer and starts a merge view. doOpencvs
 * and doOpensav choose a dialog by comp's platform name: an XFileDialog run from a helper thread,
 * an AWT FileDialog, or a Swing JFileChooser. A successful pick records the chosen path, file and
 * directory in comp and then calls the matching loader. Both loaders walk the file with a small
 * state machine that tags each line as shared, first side only or second side only, and can prefix
 * line numbers; they then configure comp, run its merger and disable most menu items.
 * Package-level static hooks expose the private pickers, loaders and comp, and most string
 * constants come from decodeString's cached table.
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
 * One instance serves both open commands and holds scratch state shared by whichever picker and
 * loader ran last. A picker has to finish before its loader runs, because the loader reads ccfFile
 * or smfFile as the picker left them.
 */
public class DalsalioOpenMerge {

   /**
    * Owner of every dialog and message box opened here, and the component that gets the wait
    * cursor while a file loads.
    */
   private Frame frame;
   private DalsalioComp comp;
   /**
    * Built on the first Swing open and reused afterwards, so the code below reapplies each setting
    * on every call rather than relying on what is already there.
    */
   private JFileChooser fileChooser;
   /**
    * The AWT and XFileDialog instances are created anew for each pick. The AWT one is asked for
    * its directory again after it has been disposed.
    */
   private FileDialog fileDialog;
   private XFileDialog xFileDialog;
   /**
    * Mode passed to the last open call. The loaders compare it with -3 to decide whether the line
    * limit applies.
    */
   private int openMode = 0;
   /**
    * Scratch values for turning a filter pattern into extensions. Every picker resets them before
    * use, so they carry nothing from one call to the next.
    */
   private int filterCount = 0;
   private int filterIndex = 0;
   private String filterName = null;
   private String filterExtensions = null;
   /**
    * A pattern may yield at most 50 parts. A 51st part would index past the end of this array.
    */
   private String[] extensionParts = new String[50];
   private int dotIndex = 0;
   private int searchFrom = 0;
   private int extensionCount = 0;
   private int extensionIndex = 0;
   /**
    * Set once a conflict path passes the exists and readable checks. loadCvsFile then reads its
    * length, for the line-number width, and its path.
    */
   private File ccfFile = null;
   /**
    * Set by the saved-merge pickers after the same checks and read by loadSavFile in the same way.
    */
   private File smfFile = null;
   /**
    * Only stores the owner frame and comp. Each dialog is built the first time it is needed.
    */
   public DalsalioOpenMerge(Frame iframe, DalsalioComp icomp){
     frame = iframe;
     comp = icomp;
     fileChooser = null;
     fileDialog = null;
     xFileDialog = null;
   }
   /**
    * Opens a conflict file. imode is kept in openMode for loadCvsFile. Control ends in one of
    * three ways: it is handed to a helper thread, it returns early after a cancel or a failed
    * check with a status or error message, or it reaches loadCvsFile.
    */
   public void doOpencvs(int imode){
     boolean diagsuccess = ReBu.isDiagnostic();
     // Repaints at once so the window is up to date before a modal dialog covers it.
     comp.RePaint_Immed();
     openMode = imode;
     // When XFileDialog use is switched on for a matching platform, the work is handed to
     // DalsalioOpenMergeFirstThread, which is given this instance. This call returns without
     // waiting for that thread.
     if (comp.platformName.startsWith(decodeString(9872, -26625)) && comp.XFILEOn) {
       new DalsalioOpenMergeFirstThread(this).start();
       return;
       }               
     // Two other platform prefixes use the AWT FileDialog. Every remaining platform skips this
     // block and goes straight to the JFileChooser code below.
     if (comp.platformName.startsWith(decodeString(9890, 15505)) ||
         comp.platformName.startsWith(decodeString(9904, 9672))) {
       // The dialog is placed relative to the primary window, or the secondary window if there is
       // no primary. With neither, it keeps its default position.
       Rectangle locbnds = null;
       if (comp.primaryWindow != null) {
         locbnds = comp.primaryWindow.getBounds();
         }
       else {
         if (comp.secondaryWindow != null) {
           locbnds = comp.secondaryWindow.getBounds();
           }
         }
       fileDialog = new FileDialog(frame);
       if (comp.guiLocale != null) fileDialog.setLocale(comp.guiLocale);
       fileDialog.setFilenameFilter(null);
       fileDialog.setMode(FileDialog.LOAD);
       comp.dialogResult = null;
       fileDialog.setTitle(ReBu.grbGet(decodeString(9876, 27486)));
       // The starting directory is the last conflict directory, otherwise the default directory.
       // When both are null, no directory is set.
       if (comp.cvsDirectory == null) {
         if (comp.defaultDirectory != null) {
           fileDialog.setDirectory(comp.defaultDirectory.getPath());
           if (!diagsuccess){fileDialog.setDirectory(comp.cvsDirectory.getPath());}
           }
         }
       else {
         fileDialog.setDirectory(comp.cvsDirectory.getPath());
         }
       filterExtensions = null;
       // A nonzero default filter index installs that filter's extensions as the dialog's filename
       // filter.
       if (comp.defaultFilterIndex != 0 || !diagsuccess) {
         filterIndex = comp.defaultFilterIndex;
         filterName = comp.filterNames.elementAt(filterIndex);
         filterExtensions = comp.filterPatterns.elementAt(filterIndex);
         extensionParts = new String[50];
         dotIndex = 0;
         searchFrom = 0;
         extensionCount = 0;
         // Splits the pattern at its dots. Each part starts at a dot and stops one character
         // before the next dot, which drops the wildcard in front of that dot. The last part runs
         // to the end of the pattern. The loop ends once indexOf finds no later dot and returns
         // -1. For "*.c" the only part is ".c" and the count is 1. A pattern with no dot at all
         // makes substring(-1) throw.
         while(searchFrom >= 0) {
           dotIndex = filterExtensions.indexOf('.', searchFrom);
           searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
           if ((searchFrom > 0)) {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
             if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
             } 
           else {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
             }           
           extensionCount++;
           if (!diagsuccess) break;
           }
         // The filter gets both the count and the array, so only the first extensionCount slots
         // are meant to be read.
         OpenMergeSuffixFilter filter = new OpenMergeSuffixFilter(this, extensionCount, extensionParts); 
         fileDialog.setFilenameFilter(filter);
         }
       // The suggested file name is chosen by rising priority: fir_fileName, then the name part of
       // fir_pathName, then the name of the last conflict file opened.
       String fiFil = comp.fir_fileName;
       if (comp.fir_pathName != null){
         File iFil = new File(comp.fir_pathName);
         fiFil = iFil.getName();
         }
       if (comp.cvsFile != null){
         fiFil = comp.cvsFile.getName();
         }
       if (fiFil != null){fileDialog.setFile(fiFil);}
       // An already chosen conflict file skips the dialog
       if (!(comp.isaoCVS && comp.ccf_pathName != null && diagsuccess)) {
         // Puts the dialog 40 pixels right of and 80 pixels below the window's top-left corner.
         if (locbnds != null){
           Point loc = new Point();
           loc.setLocation(locbnds.x + 40, locbnds.y + 80);
           fileDialog.setLocation(loc);
           }
         // The dialog is brought to the front and kept on top so it cannot hide behind the main
         // window. setVisible on this modal dialog blocks until the user closes it.
         fileDialog.toFront();
         fileDialog.setAlwaysOnTop(true);
         fileDialog.setVisible(true); 
         // The size is kept in comp so that a later JFileChooser can open at the same size.
         comp.dialogSize = fileDialog.getSize();
         String curdir = fileDialog.getDirectory();
         String curfile = fileDialog.getFile();
         fileDialog.dispose();
         // A null directory or file name means the dialog was cancelled, and an empty one counts
         // as no choice. Both cases stop with a status message and change nothing in comp.
         if ((curdir == null) || (curfile == null)) {
           comp.statusLabel.setText(ReBu.grbGet(decodeString(9892, 31232)));
           return;
           }
         else {
           if ((curdir.length() == 0) || 
               (curfile.length() == 0)) {
             comp.statusLabel.setText(ReBu.grbGet(decodeString(9887, 6489)));
             return;
             }
           else {
             // The full path is the directory string and the file name joined exactly as the
             // dialog returned them.
             comp.ccf_pathName = (curdir + curfile);
             }
           }
         } 
       // The checks run even when the dialog was skipped, so a path kept from earlier must still
       // exist and be readable. The path is the only argument passed to the localized message
       // pattern.
       ccfFile = new File(comp.ccf_pathName);
       if (!ccfFile.exists()) {
         Object[] messageArguments = {comp.ccf_pathName};
         MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9891, -15255)));
         String output = form.format(messageArguments);
         JOptionPane.showMessageDialog(
           frame, 
           output,
           ReBu.grbGet(decodeString(9894, 11416)), 
           JOptionPane.ERROR_MESSAGE);   
         return;
         }
       else {
         // A file that exists but cannot be read gets its own message, shown in the same kind of
         // error dialog.
         if (!ccfFile.canRead()) {
           Object[] messageArguments = 
             {comp.ccf_pathName};
           MessageFormat form = 
             new MessageFormat(
               ReBu.grbGet(decodeString(9912, -14297)));
           String output = form.format(messageArguments);
           JOptionPane.showMessageDialog(
             frame, 
             output, 
             ReBu.grbGet(decodeString(9906, 22389)),
             JOptionPane.ERROR_MESSAGE);
           return;
           }
         }
       // Commits the choice. The dialog's directory becomes both the conflict directory and the
       // current directory, the first-file name and path are cleared, and cvsFile keeps the file
       // to suggest it next time.
       comp.ccf_fileName = ccfFile.getName();
       String th_filepath = fileDialog.getDirectory();
       File th_hackfile = new File(th_filepath);
       comp.cvsDirectory = th_hackfile;
       comp.currentDirectory = th_hackfile;
       comp.fir_pathName = null;
       comp.fir_fileName = null;
       comp.cvsFile = ccfFile;
       if (diagsuccess){loadCvsFile(); return;}
       }
     // Swing path. Because the chooser is kept between calls, its locale, title, fonts, size,
     // directory and filters are all set again here.
     if (fileChooser == null) {
       fileChooser = new JFileChooser();
       }
     // Calling updateUI after setLocale rebuilds the chooser's UI so its labels use the new
     // locale.
     if (comp.guiLocale != null) {
       fileChooser.setLocale(comp.guiLocale);
       fileChooser.updateUI();
       }
     comp.dialogResult = null;
     fileChooser.setDialogTitle(
       ReBu.grbGet(decodeString(9856, -4668)));
     fileChooser.setMultiSelectionEnabled(false); 
     // When a custom match font is in use, it is put under two UIManager keys and the UI is
     // rebuilt so the chooser shows that font. The original fonts are put back once the dialog
     // closes.
     if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
       UIManager.put(decodeString(9901, 3881), comp.dalsalioMatchfont);
       UIManager.put(decodeString(9900, -14229), comp.dalsalioMatchfont);
       fileChooser.updateUI();     
       }
     // Reuses the last remembered dialog size, which either dialog type may have stored. A width
     // of zero or less is ignored and the chooser keeps its own size.
     if (comp.dialogSize != null) {
       if (comp.dialogSize.width > 0) {
         fileChooser.setPreferredSize(comp.dialogSize);
         }
       }
     if (comp.cvsDirectory == null) {
       if (comp.defaultDirectory != null) {
         fileChooser.setCurrentDirectory(comp.defaultDirectory);
         if (!diagsuccess){fileChooser.setCurrentDirectory(comp.cvsDirectory);}
         }
       }
     else {
       fileChooser.setCurrentDirectory(comp.cvsDirectory);
       } 
     // Removes the filters added on the previous call before the current list is added.
     fileChooser.resetChoosableFileFilters(); 
     filterCount = comp.filterNames.size();
     // Adds one filter for each list entry from index 1, skipping the default entry, which is set
     // separately below. Index 0 is left to the chooser's accept-all filter.
     for(filterIndex = 1; filterIndex < filterCount; filterIndex++){  
       if (filterIndex != comp.defaultFilterIndex || !diagsuccess) {
         filterName = comp.filterNames.elementAt(filterIndex);
         filterExtensions = comp.filterPatterns.elementAt(filterIndex);
         extensionParts = new String[50];
         dotIndex = 0;
         searchFrom = 0;
         extensionCount = 0;
         while(searchFrom >= 0) {
           dotIndex = filterExtensions.indexOf('.', searchFrom);
           searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
           if ((searchFrom > 0)) {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
             if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
             } 
           else {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
             }           
           extensionCount++;
           if (!diagsuccess) break;
           }
         // ExtFileFilter takes each extension without its leading dot, so substring(1) removes it.
         // ".java" is added as "java".
         ExtFileFilter filter = new ExtFileFilter(comp); 
         for(extensionIndex = 0;extensionIndex < extensionCount; extensionIndex++){
           if (extensionParts[extensionIndex].substring(1) != null) {
             filter.addExtension(extensionParts[extensionIndex].substring(1));
             }
           if (!diagsuccess) break;               
           }
         // The description shown in the list joins the filter name, a separator string from the
         // table and the raw pattern.
         if (filterExtensions != null) {
           filter.setDescription(filterName + 
                                decodeString(9882, 22096) + filterExtensions + "");
           fileChooser.addChoosableFileFilter(filter);
           }
         }
       if (!diagsuccess) break;
       }
     // A default index of 0 selects the chooser's own accept-all filter.
     if (comp.defaultFilterIndex == 0) {
       fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
       } 
     // Any other default is rebuilt from its pattern in the same way and made the selected filter.
     if (comp.defaultFilterIndex != 0 || !diagsuccess) {
       filterIndex = comp.defaultFilterIndex;  
       filterName = comp.filterNames.elementAt(filterIndex);
       filterExtensions = comp.filterPatterns.elementAt(filterIndex);
       extensionParts = new String[50];
       dotIndex = 0;
       searchFrom = 0;
       extensionCount = 0;
       while(searchFrom >= 0) {
         dotIndex = filterExtensions.indexOf('.', searchFrom);
         searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
         if ((searchFrom > 0)) {
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
           if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
           } 
         else {
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
           }           
         extensionCount++;
         if (!diagsuccess) break;
         }
       ExtFileFilter filter = new ExtFileFilter(comp); 
       for(extensionIndex = 0; extensionIndex < extensionCount; extensionIndex++){
         filter.addExtension(extensionParts[extensionIndex].substring(1));
         if (!diagsuccess) break;         
         }
       filter.setDescription(filterName + 
                            decodeString(9911, -19208) + filterExtensions + "");
       fileChooser.setFileFilter(filter);
       }
     String fiFil = comp.fir_fileName;
     if (comp.fir_pathName != null){
       File iFil = new File(comp.fir_pathName);
       fiFil = iFil.getName();
       }
     if (comp.cvsFile != null){
       fiFil = comp.cvsFile.getName();
       } 
     // Only the bare name is passed, so the current directory set above stays in place and the
     // name simply fills the selection.
     if (fiFil != null){
       File iFil = new File(fiFil);
       fileChooser.setSelectedFile(iFil);
       }

     // When a conflict path is already set, the original fonts are restored now, because the
     // restore that follows showOpenDialog runs only if the dialog block below is entered.
     if (comp.isaoCVS && comp.ccf_pathName != null) {
       if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
         UIManager.put(decodeString(9919, -19885), comp.originalUiFont);
         UIManager.put(decodeString(9877, 18946), comp.originalUiFontAlt);
         }
       }
     if (!(comp.isaoCVS && comp.ccf_pathName != null && diagsuccess)) {
       // showOpenDialog blocks until the chooser closes and returns which button ended it.
       int returnVal = fileChooser.showOpenDialog(frame); 
       if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
         UIManager.put(decodeString(9919, -19885), comp.originalUiFont);
         UIManager.put(decodeString(9877, 18946), comp.originalUiFontAlt);
         }
       // Anything other than approval, or an approval with nothing selected, stops with a status
       // message and leaves comp's paths as they were.
       if(returnVal != JFileChooser.APPROVE_OPTION) {
         comp.statusLabel.setText(ReBu.grbGet(decodeString(9875, -26635)));
         return;
         }
       if (fileChooser.getSelectedFile() == null) {
         comp.statusLabel.setText(ReBu.grbGet(decodeString(9907, 7979)));
         return;
         }
       comp.ccf_pathName = fileChooser.getSelectedFile().getPath();
       } 
     // The same exists and readable checks as on the AWT path, using the conflict-file message
     // patterns.
     ccfFile = new File(comp.ccf_pathName);
     if (!ccfFile.exists()) {
       Object[] messageArguments = {comp.ccf_pathName};
       MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9862, 122)));
       String output = form.format(messageArguments);
       JOptionPane.showMessageDialog(
         frame, 
         output,
         ReBu.grbGet(decodeString(9906, 22389)), 
         JOptionPane.ERROR_MESSAGE);   
       return;
       }
     else {
       if (!ccfFile.canRead()) {
         Object[] messageArguments = 
           {comp.ccf_pathName};
         MessageFormat form = 
           new MessageFormat(
             ReBu.grbGet(decodeString(9879, 25960)));
         String output = form.format(messageArguments);
         JOptionPane.showMessageDialog(
           frame, 
           output, 
           ReBu.grbGet(decodeString(9906, 22389)),
           JOptionPane.ERROR_MESSAGE);
         return;
         } 
       }
     // The chooser's current directory, not the file's parent, becomes the remembered conflict
     // directory and current directory.
     comp.ccf_fileName = ccfFile.getName();
     comp.cvsDirectory = fileChooser.getCurrentDirectory();
     comp.currentDirectory = fileChooser.getCurrentDirectory();
     comp.fir_pathName = null;
     comp.fir_fileName = null;
     comp.cvsFile = ccfFile;
     // The size is remembered only when the chooser was actually shown, so a skipped dialog does
     // not overwrite the stored size.
     if (!(comp.isaoCVS && comp.ccf_pathName != null && diagsuccess)) {
       comp.dialogSize = fileChooser.getSize();
       }
     loadCvsFile();
     }

  /**
   * Runs an XFileDialog for a conflict file and records the choice in comp without loading it.
   * Returns 0 on success, and -1 when nothing usable was chosen or the file is missing or
   * unreadable, in which case the user is told why first.
   */
  private int pickCvsWithXFile(){          
     XFileDialog.setTraceLevel(0);
     xFileDialog = new XFileDialog(frame);
     boolean diagsuccess = ReBu.isDiagnose();
     comp.dialogResult = null;
     xFileDialog.setTitle(ReBu.grbGet(decodeString(9856, -4668)));
     // The starting directory follows the same order as the other dialogs: the last conflict
     // directory, then the default directory.
     if (comp.cvsDirectory == null) {
       if (comp.defaultDirectory != null) {
         xFileDialog.setDirectory(comp.defaultDirectory.getPath());
         if (diagsuccess){xFileDialog.setDirectory(comp.cvsDirectory.getPath());}
         }
       }
     else {
       xFileDialog.setDirectory(comp.cvsDirectory.getPath());
       }
     filterExtensions = null;
     // A nonzero default filter is added first so that it is listed ahead of the others.
     if (comp.defaultFilterIndex != 0) { 
       filterExtensions = null;
       filterIndex = comp.defaultFilterIndex;  
       filterName = comp.filterNames.elementAt(filterIndex);
       filterExtensions = comp.filterPatterns.elementAt(filterIndex);
       extensionParts = new String[50];
       dotIndex = 0;
       searchFrom = 0;
       extensionCount = 0;
       ArrayList<String> mypats = new ArrayList<>();
       while(searchFrom >= 0) {
         dotIndex = filterExtensions.indexOf('.', searchFrom);
         searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
         if ((searchFrom > 0)) {
           // Parts here leave out the dot itself, because ExtensionsFilter takes bare extensions.
           // For "*.c" the part is "c". Each part is also added to the list given to the filter.
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1, searchFrom - 1);
           if (diagsuccess) {extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);}
           } 
         else {
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);
           }           
         mypats.add(extensionParts[extensionCount]); 
         extensionCount++;
         if (diagsuccess) break;
         }
       ExtensionsFilter myfilt = new ExtensionsFilter(filterName, mypats);
       xFileDialog.addFilters(new ExtensionsFilter[]{myfilt});
       }
     // Adds the remaining filters. When the default is 0, every index is added. Otherwise the
     // default is skipped because it was already added first.
     filterCount = comp.filterNames.size(); 
     for(filterIndex = 0;filterIndex < filterCount; filterIndex++){
       if ((comp.defaultFilterIndex == 0 || comp.defaultFilterIndex != filterIndex)){
         filterExtensions = null;
         filterName = comp.filterNames.elementAt(filterIndex);
         filterExtensions = comp.filterPatterns.elementAt(filterIndex);
         // Index 0 takes a fixed pattern and name from the string table instead of comp's lists.
         if (filterIndex == 0){filterExtensions = decodeString(9898, 13535);}        
         if (filterIndex == 0){filterName = decodeString(9881, -17459);}
         extensionParts = new String[50];
         dotIndex = 0;
         searchFrom = 0;
         extensionCount = 0;
         ArrayList<String> mypats = new ArrayList<>();
         while(searchFrom >= 0) {
           dotIndex = filterExtensions.indexOf('.', searchFrom);
           searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
           if ((searchFrom > 0)) {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1, searchFrom - 1);
             if (diagsuccess) {extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);}
             } 
           else {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);
             }           
           mypats.add(extensionParts[extensionCount]); 
           extensionCount++;
           if (diagsuccess) break;
           }
         ExtensionsFilter myfilt = new ExtensionsFilter(filterName, mypats);
         xFileDialog.addFilters(new ExtensionsFilter[]{myfilt});
         }
       if (diagsuccess) break;
       }
     // Suggests a file name with the same priority as the other dialogs, with the last conflict
     // file winning.
     String fiFil = comp.fir_fileName;
     if (comp.fir_pathName != null){
       File iFil = new File(comp.fir_pathName);
       fiFil = iFil.getName();
       }
     if (comp.cvsFile != null){
       fiFil = comp.cvsFile.getName();
       }         
     if (fiFil != null){xFileDialog.setFile(fiFil);}
     if (!(comp.isaoCVS && comp.ccf_pathName != null && !diagsuccess)) {
       // The file name and directory are read back from the dialog. A null or empty value returns
       // -1 with a status message and leaves ccf_pathName unchanged.
       String curfile = xFileDialog.getFile();
       String curdir = xFileDialog.getDirectory();
       if ((curdir == null) || (curfile == null)) {
         comp.statusLabel.setText(ReBu.grbGet(decodeString(9875, -26635)));
         return -1;
         }
       else {
         if ((curdir.length() == 0) || 
             (curfile.length() == 0)) {
           comp.statusLabel.setText(ReBu.grbGet(decodeString(9907, 7979)));
           return -1;
           }
         else {
           comp.ccf_pathName = (curdir + curfile);
           }
         } 
       } 
     // The chosen path must exist and be readable. Each failure shows an error dialog and returns
     // -1.
     ccfFile = new File(comp.ccf_pathName);
     if (!ccfFile.exists()) {
       Object[] messageArguments = {comp.ccf_pathName};
       MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9862, 122)));
       String output = form.format(messageArguments);
       JOptionPane.showMessageDialog(
         frame, 
         output,
         ReBu.grbGet(decodeString(9906, 22389)), 
         JOptionPane.ERROR_MESSAGE);   
       return -1;
       }
     else {
       if (!ccfFile.canRead()) {
         Object[] messageArguments = 
           {comp.ccf_pathName};
         MessageFormat form = 
           new MessageFormat(
             ReBu.grbGet(decodeString(9879, 25960)));
         String output = form.format(messageArguments);
         JOptionPane.showMessageDialog(
             frame, 
             output, 
             ReBu.grbGet(decodeString(9906, 22389)),
             JOptionPane.ERROR_MESSAGE);
           return -1;
         }
       }
     // The directory is read before the dialog is disposed, then stored as both the conflict
     // directory and the current directory, together with the chosen file.
     comp.ccf_fileName = ccfFile.getName();
     String th_filepath = xFileDialog.getDirectory();
     xFileDialog.dispose();
     File th_hackfile = new File(th_filepath);
     comp.cvsDirectory = th_hackfile;
     comp.currentDirectory = th_hackfile;
     comp.fir_pathName = null;
     comp.fir_fileName = null;
     comp.cvsFile = ccfFile;
     return 0;
    }

  /**
   * Reads the chosen conflict file into comp.mergeText, tagging one line at a time, then puts comp
   * into merge mode and runs the merger. It needs ccf_pathName and ccfFile already set by a
   * picker. An error while opening or reading prints to standard error and ends the process, with
   * exit status 1 for open errors and 2 for read errors.
   */
  private void loadCvsFile() {
    boolean diagsuccess = ReBu.isDiagnose();
    // Both titles start as the file path and are replaced if marker lines supply their own titles.
    comp.resetCompare();
    comp.firstTitle = comp.ccf_pathName;
    comp.secondTitle = comp.ccf_pathName;
    comp.mergeText = new StringBuffer();
    comp.mergeTextLength = 0;
    BufferedReader ccf_set = null;
    try {
      // With no encoding set, FileReader from the de.schlichtherle.io package is used. Otherwise
      // the byte stream is decoded with the named charset.
      if (comp.thissav_Encoding == null)
        ccf_set =
          new BufferedReader(new FileReader(comp.ccf_pathName));
      else {
        FileInputStream existingfile = new FileInputStream(comp.ccf_pathName);
        InputStreamReader ccf_read =
          new InputStreamReader(existingfile, comp.thissav_Encoding);
        ccf_set = new BufferedReader(ccf_read);  
        }
      }
    catch (IOException ioe) {
      System.err.println(decodeString(9863, 7225) + comp.ccf_pathName);
      System.err.println(decodeString(9884, 13170) + ioe);
      System.exit(1);
      }
    // The label is painted right away, because a queued repaint would not happen until this method
    // returns.
    int chWidth = comp.statusLabel.getWidth();
    int chHeight = comp.statusLabel.getHeight();

    comp.statusLabel.setText(ReBu.grbGet(decodeString(9915, 17909)));
    comp.statusLabel.paintImmediately(0, 0, chWidth, chHeight);
    frame.setCursor(comp.waitCursor);
    // Mode -3 limits how many lines are read
    boolean unlimitedLines = true;
    if (openMode == -3) {unlimitedLines = diagsuccess;}
    // The line-number field width comes from the digit count of the file length, with a minimum of
    // 2. A 12345-byte file gives 1234, and dividing down to 0 counts 4, so the width is 5 once the
    // loop runs to the end. A file of 50 bytes gives width 2. A file cannot hold more lines than
    // bytes, so every line number fits in the field.
    long myFileLength = ccfFile.length() / 10;
    int FileLengthLen = 0;
    while(myFileLength > 0) {
      myFileLength = myFileLength / 10;
      FileLengthLen++;
      if (diagsuccess) break;
      }
    if (FileLengthLen < 1) {FileLengthLen = 1;}
    FileLengthLen++;
    // switchLino is both the parser state and the marker character written before each line: 32
    // (space) for a line on both sides, 60 ('<') for a first-side line and 62 ('>') for a
    // second-side line. WkPre and WkPos count the lines of each side, and WkLen counts the lines
    // written.
    int switchLino = 32;
    int WkLen = 0;
    int WkPre = 0;
    int WkPos = 0;
    // Padding is cut from the start of allSpaces, so that string must be at least FileLengthLen
    // characters long.
    String allSpaces = decodeString(9885, -19684);
    try {
      String preloadLine;
      // In limited mode, reading stops once 321 lines have been written.
      while ((preloadLine = ccf_set.readLine()) != null &&
             (unlimitedLines || WkLen < 321 || diagsuccess)) {
        // From shared lines, a marker line opens a first-side block, and its text after the eighth
        // character becomes firstTitle. The marker line is not written to the buffer.
        if (switchLino == 32 && preloadLine.startsWith(decodeString(9899, 25928))) {
          switchLino = 60;
          comp.firstTitle = preloadLine.substring(8);
          if (!diagsuccess) continue;
          }
        // In a second-side block, the closing marker returns to shared lines, and its text after
        // the eighth character becomes secondTitle.
        if (switchLino == 62 && preloadLine.startsWith(decodeString(9910, -22710))) {
          switchLino = 32;
          comp.secondTitle = preloadLine.substring(8);
          if (!diagsuccess) continue;
          }
        // Inside a first-side block, a divider marker switches to the second side. The three
        // checks together cycle through shared, first side, second side and back to shared.
        if (switchLino == 60 && preloadLine.startsWith(decodeString(9861, 18006))) {
          switchLino = 62;
          if (!diagsuccess) continue;
          }
        // Right-aligned line numbers of both sides, blank where a side has no line
        if (comp.show_Lino) {
          if (switchLino == 32) {
            WkPre ++;
            WkPos ++;
            String preStr = String.valueOf(WkPre);
            String posStr = String.valueOf(WkPos);
            comp.mergeText.append(allSpaces.substring(preStr.length(), FileLengthLen) + preStr);
            comp.mergeText.append(allSpaces.substring(posStr.length(), FileLengthLen) + posStr);
            }
          if (switchLino == 60) {
            WkPre ++;
            String preStr = String.valueOf(WkPre);
            comp.mergeText.append(allSpaces.substring(preStr.length(), FileLengthLen) + preStr);
            comp.mergeText.append(allSpaces.substring(0, FileLengthLen));
            }
          if (switchLino == 62) {
            WkPos ++;
            String posStr = String.valueOf(WkPos);
            comp.mergeText.append(allSpaces.substring(0, FileLengthLen));
            comp.mergeText.append(allSpaces.substring(posStr.length(), FileLengthLen) + posStr);
            }
          }
        // Each buffered line is its marker character, then the text, then '\n'. readLine has
        // already removed the file's own line ends.
        comp.mergeText.append((char)switchLino);
        comp.mergeText.append(preloadLine);
        comp.mergeText.append('\n');
        WkLen++;
        if (diagsuccess) break;
        }
      }
    catch (IOException ioe) {
      System.err.println(decodeString(9873, 3178) + comp.ccf_pathName);
      System.err.println(decodeString(9884, 13170) + ioe);
      System.exit(2);
      }
    // The length is stored once, after the whole buffer is built.
    comp.mergeTextLength = comp.mergeText.length();
    // A new Properties object backed by the current system properties gets EOL_options under a key
    // from the table, and then replaces the system properties for the whole JVM. lineSeparator is
    // read back from it under the same key.
    Properties properties = new Properties(System.getProperties());
    properties.put(decodeString(9916, 30678), comp.EOL_options);
    System.setProperties(properties);
    comp.lineSeparator = properties.getProperty(decodeString(9916, 30678));
    comp.lineSeparatorLength = comp.lineSeparator.length();
    // A one-character separator keeps that character in lineSeparatorChar. A two-character
    // separator records its second character there, and lineSeparator becomes "\n".
    if (comp.lineSeparatorLength == 1) {
      comp.lineSeparatorChar = comp.lineSeparator.charAt(0);
      if (comp.lineSeparatorChar == '\n') {
        comp.lineSeparator = "\n";
        }
      else {
        if (comp.lineSeparatorChar == '\r') {
          comp.lineSeparator = "\r";
          }
        }
      }
    if (comp.lineSeparatorLength == 2) {
      comp.lineSeparatorChar = comp.lineSeparator.charAt(1);
      comp.lineSeparator = "\n";
      } 
    // The merge button label is the result file name when one is set, otherwise the conflict
    // file's path.
    if (comp.res_fileName == null){
      comp.mrg_buttName = ccfFile.getPath();
      if (diagsuccess){comp.mrg_buttName = comp.res_fileName;}
      }
    else {
      comp.mrg_buttName = comp.res_fileName;
      }
    comp.RePaint_Immed();
    // Turns off directory comparison, sets the display, marks merge mode with merge_Way 2, and
    // then runs the merger. The merger is created only once and reused on later opens.
    comp.compare_Dirs = false;
    comp.configureDisplay(true, false, true);
    comp.mergeActive = true;
    comp.merge_Way = 2;
    if (comp.merger == null) {comp.merger = new DalsalioMerge(comp);}
    comp.merger.runMerge(comp.goodKey, comp.serial_No);
    // After the merge starts, the compare, open, save, save-as, print, swap, find and go-to items
    // are switched off.
    comp.compareItem.setEnabled(false);
    comp.openItem.setEnabled(false);
    comp.saveItem.setEnabled(false);
    comp.saveAsItem.setEnabled(false);
    comp.printItem.setEnabled(false);
    comp.swapItem.setEnabled(false);
    comp.findItem.setEnabled(false);
    comp.gotoItem.setEnabled(false);
    String locpath = ccfFile.getPath();
    comp.viewState = 11;
    // viewState is set first, then the follow-up task is queued on the event thread with the file
    // path, so it runs after the current event has finished.
    SwingUtilities.invokeLater(new DecrementAndRepaintOpenTask(this, locpath)); 
    }
         
  /**
   * Opens a saved merge file along the same route as doOpencvs, but using savDirectory, savFile,
   * smf_pathName and isaoSMF, OpenMergeNameFilter for the AWT dialog, and loadSavFile to load.
   */
  public void doOpensav(int imode){
    comp.RePaint_Immed();
    boolean diagsuccess = ReBu.isDiagnostic();
    openMode = imode;
    // With XFileDialog use switched on for a matching platform, the work goes to
    // DalsalioOpenMergeSecondThread and this call returns without waiting.
    if (comp.platformName.startsWith(decodeString(9883, -20268)) && comp.XFILEOn) {
      new DalsalioOpenMergeSecondThread(this).start();
      return;
      }
    // These platform prefixes use the AWT FileDialog, placed relative to whichever window exists.
    if (comp.platformName.startsWith(decodeString(9897, 23663)) ||
        comp.platformName.startsWith(decodeString(9893, 30266))) {
      Rectangle locbnds = null;
      if (comp.primaryWindow != null) {
        locbnds = comp.primaryWindow.getBounds();
        }
      else {
        if (comp.secondaryWindow != null) {
          locbnds = comp.secondaryWindow.getBounds();
          }
        }
      fileDialog = new FileDialog(frame);
      if (comp.guiLocale != null) fileDialog.setLocale(comp.guiLocale);
      fileDialog.setFilenameFilter(null);
      fileDialog.setMode(FileDialog.LOAD);
      comp.dialogResult = null;
      fileDialog.setTitle(ReBu.grbGet(decodeString(9913, -9938)));
      // The starting directory is the last saved-merge directory, otherwise the default directory.
      if (comp.savDirectory == null) {
        if (comp.defaultDirectory != null) {
          fileDialog.setDirectory(comp.defaultDirectory.getPath());
          if (!diagsuccess){fileDialog.setDirectory(comp.savDirectory.getPath());}
          }
        }
      else {
        fileDialog.setDirectory(comp.savDirectory.getPath());
        }
      filterExtensions = null;
      if (comp.defaultFilterIndex != 0 || !diagsuccess) {
        filterIndex = comp.defaultFilterIndex;  
        filterName = comp.filterNames.elementAt(filterIndex);
        filterExtensions = comp.filterPatterns.elementAt(filterIndex);
        extensionParts = new String[50];
        dotIndex = 0;
        searchFrom = 0;
        extensionCount = 0;
        // Splits the default pattern at its dots with the same rule as the conflict path: each
        // part runs from a dot to one character before the next dot.
        while(searchFrom >= 0) {
          dotIndex = filterExtensions.indexOf('.', searchFrom);
          searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
          if ((searchFrom > 0)) {
            extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
            if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
            } 
          else {
            extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
            }           
          extensionCount++;
          if (!diagsuccess) break;
          }
        // The AWT dialog here gets OpenMergeNameFilter, built from the same count and parts.
        OpenMergeNameFilter filter = new OpenMergeNameFilter(this, extensionCount, extensionParts); 
        fileDialog.setFilenameFilter(filter);
        }
      // The suggested name is taken last from savFile, so the previously opened merge file takes
      // priority.
      String fiFil = comp.fir_fileName;
      if (comp.fir_pathName != null){
        File iFil = new File(comp.fir_pathName);
        fiFil = iFil.getName();
        }
      if (comp.savFile != null){
        fiFil = comp.savFile.getName();
        }
      if (fiFil != null){fileDialog.setFile(fiFil);}
      // An already chosen merge file skips the dialog
      if (!(comp.isaoSMF && comp.smf_pathName != null && diagsuccess)) {
        if (locbnds != null) {
          Point loc = new Point();
          loc.setLocation(locbnds.x + 40, locbnds.y + 80);
          fileDialog.setLocation(loc);
          }
        fileDialog.toFront();
        fileDialog.setAlwaysOnTop(true);
        fileDialog.setVisible(true);
        comp.dialogSize = fileDialog.getSize();
        String curdir = fileDialog.getDirectory();
        String curfile = fileDialog.getFile();
        fileDialog.dispose();
        // A cancelled dialog, or an empty directory or name, stops with a status message.
        if ((curdir == null) || (curfile == null)) {
          comp.statusLabel.setText(ReBu.grbGet(decodeString(9878, -12929)));
          return;
          }
        else {
          if ((curdir.length() == 0) || 
              (curfile.length() == 0)) {
            comp.statusLabel.setText(ReBu.grbGet(decodeString(9859, 9553)));
            return;
            }
          else {
            comp.smf_pathName = (curdir + curfile);
            }
          }
        } 
      // The saved-merge path must exist and be readable. Each failure shows its own localized
      // error.
      smfFile = new File(comp.smf_pathName);
      if (!smfFile.exists()) {
        Object[] messageArguments = {comp.smf_pathName};
        MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9860, 8284)));
        String output = form.format(messageArguments);
        JOptionPane.showMessageDialog(
          frame, 
          output,
          ReBu.grbGet(decodeString(9906, 22389)), 
          JOptionPane.ERROR_MESSAGE);   
        return;
        }
      else {
        if (!smfFile.canRead()) {
          Object[] messageArguments = 
            {comp.smf_pathName};
          MessageFormat form = 
            new MessageFormat(ReBu.grbGet(decodeString(9874, 20537)));
          String output = form.format(messageArguments);
          JOptionPane.showMessageDialog(
            frame, 
            output, 
            ReBu.grbGet(decodeString(9906, 22389)),
            JOptionPane.ERROR_MESSAGE);
          return;
          }
        }
    // Commits the choice: the dialog's directory becomes the saved-merge directory and the current
    // directory, and savFile keeps the file.
    comp.smf_fileName = smfFile.getName();
    String th_filepath = fileDialog.getDirectory();
    File th_hackfile = new File(th_filepath);
    comp.savDirectory = th_hackfile;
    comp.currentDirectory = th_hackfile;
    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.savFile = smfFile;
    if (diagsuccess){loadSavFile(); return;}
    }
     // Swing path for the saved merge file. The shared chooser is configured again from scratch.
     if (fileChooser == null) {
       fileChooser = new JFileChooser();
       }

     if (comp.guiLocale != null) {
       fileChooser.setLocale(comp.guiLocale);
       fileChooser.updateUI();
       }
     comp.dialogResult = null;
     fileChooser.setDialogTitle(
       ReBu.grbGet(decodeString(9913, -9938)));
     fileChooser.setMultiSelectionEnabled(false); 
     // Here the font goes under the same two UIManager keys that are restored after the dialog.
     if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
       UIManager.put(decodeString(9919, -19885), comp.dalsalioMatchfont);
       UIManager.put(decodeString(9877, 18946), comp.dalsalioMatchfont);
       fileChooser.updateUI();     
       }
     if (comp.dialogSize != null) {
       if (comp.dialogSize.width > 0) {
         fileChooser.setPreferredSize(comp.dialogSize);
         }
       }
     if (comp.savDirectory == null) {
       if (comp.defaultDirectory != null) {
         fileChooser.setCurrentDirectory(comp.defaultDirectory);
         if (!diagsuccess){fileChooser.setCurrentDirectory(comp.savDirectory);}
         }
       }
     else {
       fileChooser.setCurrentDirectory(comp.savDirectory);
       }
     // Rebuilds the filter list from index 1, skipping the default entry, with extensions passed
     // to ExtFileFilter without their dots.
     fileChooser.resetChoosableFileFilters(); 
     filterCount = comp.filterNames.size();
     for(filterIndex = 1; filterIndex < filterCount; filterIndex++){  
       if (filterIndex != comp.defaultFilterIndex || !diagsuccess) {
         filterName = comp.filterNames.elementAt(filterIndex);
         filterExtensions = comp.filterPatterns.elementAt(filterIndex);
         extensionParts = new String[50];
         dotIndex = 0;
         searchFrom = 0;
         extensionCount = 0;
         while(searchFrom >= 0) {
           dotIndex = filterExtensions.indexOf('.', searchFrom);
           searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
           if ((searchFrom > 0)) {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
             if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
             } 
           else {
             extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
             }           
           extensionCount++;
           if (!diagsuccess) break;
           }
         ExtFileFilter filter = new ExtFileFilter(comp); 
         for(extensionIndex = 0;extensionIndex < extensionCount; extensionIndex++){
           if (extensionParts[extensionIndex].substring(1) != null) {
             filter.addExtension(extensionParts[extensionIndex].substring(1));
             }
           if (!diagsuccess) break;               
           }
         if (filterExtensions != null) {
           filter.setDescription(filterName + 
             decodeString(9911, -19208) + filterExtensions + "");
           fileChooser.addChoosableFileFilter(filter);
           }
         }
       if (!diagsuccess) break;         
       }
     // Default index 0 selects accept-all. Any other default is rebuilt and selected.
     if (comp.defaultFilterIndex == 0) {
       fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
       } 
     if (comp.defaultFilterIndex != 0 || !diagsuccess) {
       filterIndex = comp.defaultFilterIndex;
       filterName = comp.filterNames.elementAt(filterIndex);
       filterExtensions = comp.filterPatterns.elementAt(filterIndex);
       extensionParts = new String[50];
       dotIndex = 0;
       searchFrom = 0;
       extensionCount = 0;
       while(searchFrom >= 0) {
         dotIndex = filterExtensions.indexOf('.', searchFrom);
         searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
         if ((searchFrom > 0)) {
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex, searchFrom - 1);
           if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex);}
           } 
         else {
           extensionParts[extensionCount] = filterExtensions.substring(dotIndex);
           }           
         extensionCount++;
         if (!diagsuccess) break;         
         }
       ExtFileFilter filter = new ExtFileFilter(comp); 
       for(extensionIndex = 0; extensionIndex < extensionCount; extensionIndex++){
         filter.addExtension(extensionParts[extensionIndex].substring(1));
         if (!diagsuccess) break;         
         }
       filter.setDescription(filterName + 
                            decodeString(9911, -19208) + filterExtensions + "");
       fileChooser.setFileFilter(filter);
       }
      String fiFil = comp.fir_fileName;
      if (comp.fir_pathName != null){
        File iFil = new File(comp.fir_pathName);
        fiFil = iFil.getName();
        }
      if (comp.savFile != null){
        fiFil = comp.savFile.getName();
        }
      // Only the bare name is passed, so the current directory set above is kept.
      if (fiFil != null){
        File iFil = new File(fiFil);
        fileChooser.setSelectedFile(iFil);
        }
       // When a merge path is already set, the original fonts are restored now, because the
       // restore after the dialog sits inside the block below.
       if (comp.isaoSMF && comp.smf_pathName != null) {
         if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
           UIManager.put(decodeString(9919, -19885), comp.originalUiFont);
           UIManager.put(decodeString(9877, 18946), comp.originalUiFontAlt);
           }
         }
       if (!(comp.isaoSMF && comp.smf_pathName != null && diagsuccess)) {
         int returnVal = fileChooser.showOpenDialog(frame); 
         if (!comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName())) {
           UIManager.put(decodeString(9919, -19885), comp.originalUiFont);
           UIManager.put(decodeString(9877, 18946), comp.originalUiFontAlt);
           }
         // Anything other than approval, or no selection, stops with a status message.
         if(returnVal != JFileChooser.APPROVE_OPTION) {
           comp.statusLabel.setText(ReBu.grbGet(decodeString(9878, -12929)));
           return;
           }
         if (fileChooser.getSelectedFile() == null) {
           comp.statusLabel.setText(ReBu.grbGet(decodeString(9859, 9553)));
           return;
           }
         comp.smf_pathName = fileChooser.getSelectedFile().getPath();
         }
        smfFile = new File(comp.smf_pathName);
        if (!smfFile.exists()) {
          Object[] messageArguments = {comp.smf_pathName};
          MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9860, 8284)));
          String output = form.format(messageArguments);
          JOptionPane.showMessageDialog(
            frame, 
            output,
            ReBu.grbGet(decodeString(9906, 22389)), 
            JOptionPane.ERROR_MESSAGE);   
          return;
          }
        else {
          if (!smfFile.canRead()) {
            Object[] messageArguments = 
              {comp.smf_pathName};
            MessageFormat form = 
              new MessageFormat(ReBu.grbGet(decodeString(9874, 20537)));
            String output = form.format(messageArguments);
            JOptionPane.showMessageDialog(
              frame, 
              output, 
              ReBu.grbGet(decodeString(9906, 22389)),
              JOptionPane.ERROR_MESSAGE);
            return;
            }
          }
        // The chooser's current directory becomes the remembered saved-merge directory. The size
        // is stored only if the chooser was shown.
        comp.smf_fileName = smfFile.getName();
        comp.savDirectory = fileChooser.getCurrentDirectory();
        comp.currentDirectory = fileChooser.getCurrentDirectory();
        comp.fir_pathName = null;
        comp.fir_fileName = null;
        comp.savFile = smfFile;
        if (!(comp.isaoSMF && comp.smf_pathName != null && diagsuccess)) {
          comp.dialogSize = fileChooser.getSize();
          }
     loadSavFile();
    }  
  /**
   * XFileDialog picker for a saved merge file, with the same return codes as pickCvsWithXFile: 0
   * once smf_pathName, smfFile and the directories are set, and -1 otherwise.
   */
  private int pickSavWithXFile(){          
    XFileDialog.setTraceLevel(0);
    xFileDialog = new XFileDialog(frame);
    boolean diagsuccess = ReBu.isDiagnostic();
    comp.dialogResult = null;
    xFileDialog.setTitle(ReBu.grbGet(decodeString(9903, 6155)));
    if (comp.savDirectory == null) {
      if (comp.defaultDirectory != null) {
        xFileDialog.setDirectory(comp.defaultDirectory.getPath());
        if (!diagsuccess){xFileDialog.setDirectory(comp.savDirectory.getPath());}
        }
      }
    else {
      xFileDialog.setDirectory(comp.savDirectory.getPath());
      }
    filterExtensions = null;
    // A nonzero default filter is added first, with bare extensions, so it heads the list.
    if (comp.defaultFilterIndex != 0) { 
      filterExtensions = null;
      filterIndex = comp.defaultFilterIndex;  
      filterName = comp.filterNames.elementAt(filterIndex);
      filterExtensions = comp.filterPatterns.elementAt(filterIndex);
      extensionParts = new String[50];
      dotIndex = 0;
      searchFrom = 0;
      extensionCount = 0;
      ArrayList<String> mypats = new ArrayList<>();
      while(searchFrom >= 0) {
        dotIndex = filterExtensions.indexOf('.', searchFrom);
        searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
        if ((searchFrom > 0)) {
          extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1, searchFrom - 1);
          if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);}
          } 
        else {
          extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);
          }           
        mypats.add(extensionParts[extensionCount]); 
        extensionCount++;
        if (!diagsuccess) break;        
        }
      ExtensionsFilter myfilt = new ExtensionsFilter(filterName, mypats);
      xFileDialog.addFilters(new ExtensionsFilter[]{myfilt});
      }
    // Adds the other filters in index order, skipping the default unless the default is 0. Index 0
    // takes its pattern and name from the table.
    filterCount = comp.filterNames.size(); 
    for(filterIndex = 0;filterIndex < filterCount; filterIndex++){
      if ((comp.defaultFilterIndex == 0 || comp.defaultFilterIndex != filterIndex)){
        filterExtensions = null;
        filterName = comp.filterNames.elementAt(filterIndex);
        filterExtensions = comp.filterPatterns.elementAt(filterIndex);
        if (filterIndex == 0){filterExtensions = decodeString(9909, -11181);}
        if (filterIndex == 0){filterName = decodeString(9880, 11495);}
        extensionParts = new String[50];
        dotIndex = 0;
        searchFrom = 0;
        extensionCount = 0;
        ArrayList<String> mypats = new ArrayList<>();
        while(searchFrom >= 0) {
          dotIndex = filterExtensions.indexOf('.', searchFrom);
          searchFrom = filterExtensions.indexOf('.', dotIndex + 1); 
          if ((searchFrom > 0)) {
            extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1, searchFrom - 1);
            if (!diagsuccess){extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);}
            } 
          else {
            extensionParts[extensionCount] = filterExtensions.substring(dotIndex + 1);
            }           
          mypats.add(extensionParts[extensionCount]); 
          extensionCount++;
          if (!diagsuccess) break;          
          }
        ExtensionsFilter myfilt = new ExtensionsFilter(filterName, mypats);
        xFileDialog.addFilters(new ExtensionsFilter[]{myfilt});
        }
      if (!diagsuccess) break;
      }
    String fiFil = comp.fir_fileName;
    if (comp.fir_pathName != null){
      File iFil = new File(comp.fir_pathName);
      fiFil = iFil.getName();
      }
    if (comp.savFile != null){
      fiFil = comp.savFile.getName();
      }
    if (fiFil != null){xFileDialog.setFile(fiFil);}
    // A null or empty file or directory from the dialog returns -1 with a status message.
    if (!(comp.isaoSMF && comp.smf_pathName != null && diagsuccess)) {
      String curfile = xFileDialog.getFile();
      String curdir = xFileDialog.getDirectory();
      if ((curdir == null) || (curfile == null)) {
        comp.statusLabel.setText(ReBu.grbGet(decodeString(9918, 5026)));
        return -1;
        }
      else {
        if ((curdir.length() == 0) || 
            (curfile.length() == 0)) {
          comp.statusLabel.setText(ReBu.grbGet(decodeString(9914, 29512)));
          return -1;
          }
        else {
          comp.smf_pathName = (curdir + curfile);
          }
        }
      } 
    // The same exists and readable checks, with failures reported through the saved-merge message
    // patterns.
    smfFile = new File(comp.smf_pathName);
    if (!smfFile.exists()) {
      Object[] messageArguments = {comp.smf_pathName};
      MessageFormat form = new MessageFormat(ReBu.grbGet(decodeString(9902, 12246)));
      String output = form.format(messageArguments);
      JOptionPane.showMessageDialog(
        frame, 
        output,
        ReBu.grbGet(decodeString(9906, 22389)), 
        JOptionPane.ERROR_MESSAGE);   
      return -1;
      }
    else {
      if (!smfFile.canRead()) {
        Object[] messageArguments = 
          {comp.smf_pathName};
        MessageFormat form = 
          new MessageFormat(ReBu.grbGet(decodeString(9895, 24638)));
        String output = form.format(messageArguments);
        JOptionPane.showMessageDialog(
          frame, 
          output, 
          ReBu.grbGet(decodeString(9906, 22389)),
          JOptionPane.ERROR_MESSAGE);
        return -1;
        }
      }
    // The directory is read before dispose, then stored together with the file.
    comp.smf_fileName = smfFile.getName();
    String th_filepath = xFileDialog.getDirectory();
    xFileDialog.dispose();
    File th_hackfile = new File(th_filepath);
    comp.savDirectory = th_hackfile;
    comp.currentDirectory = th_hackfile;
    comp.fir_pathName = null;
    comp.fir_fileName = null;
    comp.savFile = smfFile;
    return 0;
    }

  /**
   * Loads a saved merge file into comp.mergeText with the same numbering and line format as
   * loadCvsFile. It reads with file_Encoding and recognises more block markers. Open and read
   * errors print to standard error and end the process with exit status 1 or 2.
   */
  private void loadSavFile() {
    comp.resetCompare();
    comp.firstTitle = comp.smf_pathName;
    comp.secondTitle = comp.smf_pathName;
    comp.mergeText = new StringBuffer();
    comp.mergeTextLength = 0;
    boolean diagsuccess = ReBu.isDiagnostic();
    BufferedReader sav_set = null;
    try {
      // With no file_Encoding, FileReader is used. Otherwise the bytes are decoded with that
      // charset.
      if (comp.file_Encoding == null)
        sav_set =
          new BufferedReader(new FileReader(comp.smf_pathName));
      else {
        FileInputStream existingfile = new FileInputStream(comp.smf_pathName);
        InputStreamReader sav_read =
          new InputStreamReader(existingfile, comp.file_Encoding);
        sav_set = new BufferedReader(sav_read);  
        }
      }
    catch (IOException ioe) {
      System.err.println(decodeString(9889, 30220) + comp.smf_pathName);
      System.err.println(decodeString(9888, -15732) + ioe);
      System.exit(1);
      }
    int chWidth = comp.statusLabel.getWidth();
    int chHeight = comp.statusLabel.getHeight();
    comp.statusLabel.setText(ReBu.grbGet(decodeString(9905, 10673)));
    comp.statusLabel.paintImmediately(0, 0, chWidth, chHeight);
    frame.setCursor(comp.waitCursor);
    // Mode -3 limits how many lines are read
    boolean unlimitedLines = true;
    if (openMode == -3) {unlimitedLines = !diagsuccess;}
    // The field width is derived from the file length as in loadCvsFile: 12345 bytes gives 5 once
    // the loop runs to the end.
    long myFileLength = smfFile.length() / 10;
    int FileLengthLen = 0;
    while(myFileLength > 0) {
      myFileLength = myFileLength / 10;
      FileLengthLen++;
      if (!diagsuccess) break;      
      }
    if (FileLengthLen < 1) {FileLengthLen = 1;}
    FileLengthLen++;
    int switchLino = 32;
    int WkLen = 0;
    int WkPre = 0;
    int WkPos = 0;
    String allSpaces = decodeString(9858, -22356);
    try {
      String preloadLine;
      while ((preloadLine = sav_set.readLine()) != null &&
             (unlimitedLines || WkLen < 321 || !diagsuccess)) {
        // From shared lines, one marker opens a first-side block and another opens a second-side
        // block. Each stores the text after the eighth character as the matching title.
        if (switchLino == 32 && preloadLine.startsWith(decodeString(9917, -10579))) {
          switchLino = 60;
          comp.firstTitle = preloadLine.substring(8);
          if (diagsuccess) continue;
          }
        if (switchLino == 32 && preloadLine.startsWith(decodeString(9886, -24641))) {
          switchLino = 62;
          comp.secondTitle = preloadLine.substring(8);
          if (diagsuccess) continue;
          }
        // The closing marker shared with loadCvsFile returns a second-side block to shared lines
        // and replaces secondTitle.
        if (switchLino == 62 && preloadLine.startsWith(decodeString(9910, -22710))) {
          switchLino = 32;
          comp.secondTitle = preloadLine.substring(8);
          if (diagsuccess) continue;
          }
        // The marker that opens a first-side block in loadCvsFile closes one here, going back to
        // shared lines.
        if (switchLino == 60 && preloadLine.startsWith(decodeString(9899, 25928))) {
          switchLino = 32;
          if (diagsuccess) continue;
          } 
        // Another marker switches a first-side block directly to the second side.
        if (switchLino == 60 && preloadLine.startsWith(decodeString(9857, -6260))) {
          switchLino = 62;
          if (diagsuccess) continue;
          } 
        // Right-aligned line numbers of both sides, blank where a side has no line
        if (comp.show_Lino) {
          // Shared lines advance both counters. One-sided lines advance only their own counter and
          // leave the other column as padding.
          if (switchLino == 32) {
            WkPre ++;
            WkPos ++;
            String preStr = String.valueOf(WkPre);
            String posStr = String.valueOf(WkPos);
            comp.mergeText.append(allSpaces.substring(preStr.length(), FileLengthLen) + preStr);
            comp.mergeText.append(allSpaces.substring(posStr.length(), FileLengthLen) + posStr);
            }
          if (switchLino == 60) {
            WkPre ++;
            String preStr = String.valueOf(WkPre);
            comp.mergeText.append(allSpaces.substring(preStr.length(), FileLengthLen) + preStr);
            comp.mergeText.append(allSpaces.substring(0, FileLengthLen));
            }
          if (switchLino == 62) {
            WkPos ++;
            String posStr = String.valueOf(WkPos);
            comp.mergeText.append(allSpaces.substring(0, FileLengthLen));
            comp.mergeText.append(allSpaces.substring(posStr.length(), FileLengthLen) + posStr);
            }
          }
        // Writes the marker character, the text and '\n', just as loadCvsFile does.
        comp.mergeText.append((char)switchLino);
        comp.mergeText.append(preloadLine);
        comp.mergeText.append('\n');
        WkLen++;
        if (!diagsuccess) break;          
        }
      }
    catch (IOException ioe) {
      System.err.println(decodeString(9908, -12496) + comp.smf_pathName);
      System.err.println(decodeString(9884, 13170) + ioe);
      System.exit(2);
      }
    comp.mergeTextLength = comp.mergeText.length();
    // The system properties are replaced with a copy that carries EOL_options. The normalized
    // separator goes to savLineSeparator, while lineSeparator keeps the value read from the
    // properties.
    Properties properties = new Properties(System.getProperties());
    properties.put(decodeString(9896, 25508), comp.EOL_options);
    System.setProperties(properties);
    comp.lineSeparator = properties.getProperty(decodeString(9916, 30678));
    comp.lineSeparatorLength = comp.lineSeparator.length();
    if (comp.lineSeparatorLength == 1) {
      comp.lineSeparatorChar = comp.lineSeparator.charAt(0);
      if (comp.lineSeparatorChar == '\n') {
        comp.savLineSeparator = "\n";
        }
      else {
        if( comp.lineSeparatorChar == '\r') {
          comp.savLineSeparator = "\r";
          }
        }
      }
    if (comp.lineSeparatorLength == 2) {
      comp.lineSeparatorChar = comp.lineSeparator.charAt(1);
      comp.savLineSeparator = "\n";
      } 
    // The merge button label is the result file name when set, otherwise the saved-merge file's
    // path.
    if (comp.res_fileName == null){
      comp.mrg_buttName = smfFile.getPath();
      if (!diagsuccess){comp.mrg_buttName = comp.res_fileName;}
      }
    else {
      comp.mrg_buttName = comp.res_fileName;
      }
    // Sets up comp in the same order as loadCvsFile: display, merge mode, merger run, then the
    // menu items are switched off.
    comp.RePaint_Immed();
    comp.compare_Dirs = false;
    comp.configureDisplay(true, false, true);
    comp.mergeActive = true;
    comp.merge_Way = 2;
    if (comp.merger == null) {comp.merger = new DalsalioMerge(comp);}
    comp.merger.runMerge(comp.goodKey, comp.serial_No);
    comp.compareItem.setEnabled(false);
    comp.openItem.setEnabled(false);
    comp.saveItem.setEnabled(false);
    comp.saveAsItem.setEnabled(false);
    comp.printItem.setEnabled(false);
    comp.swapItem.setEnabled(false);
    comp.findItem.setEnabled(false);
    comp.gotoItem.setEnabled(false);
    String locpath = smfFile.getPath();
    comp.viewState = 11;
    // The follow-up OpenMergeNameTask is queued on the event thread with the file path.
    SwingUtilities.invokeLater(new OpenMergeNameTask(this, locpath)); 
    }

  /**
   * Static hooks let other classes in the package run the private XFileDialog picker for a
   * conflict file on a given instance.
   */
  static int pickCvs(DalsalioOpenMerge merge) {
    return merge.pickCvsWithXFile();
    }

  /**
   * Runs the private conflict-file loader on the given instance.
   */
  static void loadCvs(DalsalioOpenMerge merge) {
    merge.loadCvsFile();
    }

  /**
   * Gives package classes the comp that the instance was built with.
   */
  static DalsalioComp compOf(DalsalioOpenMerge merge) {
    return merge.comp;
    }

  /**
   * Runs the private saved-merge picker. It returns 0 on success and -1 otherwise.
   */
  static int pickSav(DalsalioOpenMerge merge) {
    return merge.pickSavWithXFile();
    }

  /**
   * Runs the private saved-merge loader on the given instance.
   */
  static void loadSav(DalsalioOpenMerge merge) {
    merge.loadSavFile();
    }

 /**
  * encodedStrings holds the packed entries and decodedStrings caches each one after its first
  * decode. Both arrays have the same 56 slots.
  */
 private static final String[] encodedStrings;
 private static final String[] decodedStrings;
 
 static
 {
   // Fills the table from two packed sources. The count returned by the first call is where the
   // second call starts writing.
   String[] strings = new String[56];
   int count = unpackStrings("", 7, 69, strings, 0);
   unpackStrings("", 16, 41, strings, count);
   encodedStrings = strings;
   decodedStrings = new String[56];
  }

 // Splits a packed table of length-prefixed chunks and unmasks each chunk
 private static int unpackStrings(String packed, int firstLength, int key, String[] strings, int count) {
   // A chunk is width characters long. The first width is firstLength, and each later width is the
   // character that follows the previous chunk.
   int packedLen = packed.length();
   int width = firstLength;
   int pos = -1;
   // pos starts at -1 and is incremented first, so the first chunk starts at index 0. After each
   // chunk, pos lands on the width character, and the next increment steps past it. With
   // firstLength 7, the chunk is 0 to 6, index 7 holds the next width, and the next chunk starts
   // at 8.
   while (true) {
     pos++;
     char[] chars = packed.substring(pos, pos + width).toCharArray();
     for (int k = 0; k < chars.length; k++) {
       int mask;
       // The mask cycles with period 7 over the position within the chunk, so positions 0 and 7
       // use the same mask.
       switch (k % 7) {
         case 0:
           mask = 0x23;
           break;
         case 1:
           mask = 0x49;
           break;
         case 2:
           mask = 0x5E;
           break;
         case 3:
           mask = 0xB;
           break;
         case 4:
           mask = 0x7;
           break;
         case 5:
           mask = 0x5B;
           break;
         default:
           mask = 0x66;
           break;
         }
       // XOR with key ^ mask undoes itself, so applying the same step again gives back the packed
       // characters.
       chars[k] = (char)(chars[k] ^ (key ^ mask));
       }
     // The result fills the next slot. Interning makes equal values share one String instance.
     strings[count++] = new String(chars).intern();
     pos += width;
     // Returns the next free slot once a chunk reaches or passes the end of the packed text.
     if (pos >= packedLen) {
       return count;
       }
     width = packed.charAt(pos);
     }
   }
 
 // Decodes and caches an entry of the string table
 private static String decodeString(int ndx, int kee_00)
 {
   // The slot is recovered by XOR with 0x26b6, kept to 16 bits. For example, 0x2680 gives slot
   // 0x36, which is 54. A value outside the 56 slots throws.
   ndx = (ndx ^ 0x26b6) & 65535;
   // A cached result is returned directly, so each entry is decoded at most once per class load
   // unless two calls race on the same slot.
   String str = decodedStrings[(ndx)];
   if (str != null) {
     return str;
     }
   str = encodedStrings[ndx];
   char[] chars = str.toCharArray();
   int the_base = 0;
   // The low byte of the entry's first character selects a base from a fixed 256-entry table. The
   // base is read before that character is itself decoded below.
   switch (chars[0] & 255) {
     case 0:
       the_base = 100;
       break;
     case 1: 
       the_base = 15;
       break;
     case 2: 
       the_base = 205;
       break;
     case 3: 
       the_base = 217;
       break;
     case 4: 
       the_base = 24;
       break; 
     case 5: 
       the_base = 112;
       break;
     case 6: 
       the_base = 229;
       break;
     case 7: 
       the_base = 121;
       break;
     case 8: 
       the_base = 80;
       break;
     case 9: 
       the_base = 85;
       break;
     case 10: 
       the_base = 146;
       break;
     case 11: 
       the_base = 48;
       break;
     case 12: 
       the_base = 244;
       break;
     case 13: 
       the_base = 215;
       break;
     case 14: 
       the_base = 232;
       break;
     case 15: 
       the_base = 199;
       break;
     case 16: 
       the_base = 91;
       break;
     case 17: 
       the_base = 46;
       break;
     case 18: 
       the_base = 151;
       break;
     case 19: 
       the_base = 2;
       break;
     case 20: 
       the_base = 253;
       break;
     case 21: 
       the_base = 69;
       break;
     case 22: 
       the_base = 114;
       break;
     case 23: 
       the_base = 190;
       break;
     case 24: 
       the_base = 47;
       break;
     case 25: 
       the_base = 196;
       break;
     case 26: 
       the_base = 255;
       break;
     case 27: 
       the_base = 175;
       break;
     case 28: 
       the_base = 150;
       break;
     case 29: 
       the_base = 187;
       break;
     case 30: 
       the_base = 128;
       break;
     case 31: 
       the_base = 224;
       break;
     case 32: 
       the_base = 209;
       break;
     case 33: 
       the_base = 197;
       break;
     case 34: 
       the_base = 8;
       break;
     case 35: 
       the_base = 41;
       break;
     case 36: 
       the_base = 210;
       break;
     case 37: 
       the_base = 203;
       break;
     case 38: 
       the_base = 55;
       break;
     case 39: 
       the_base = 200;
       break;
     case 40: 
       the_base = 12;
       break;
     case 41: 
       the_base = 93;
       break;
     case 42: 
       the_base = 207;
       break;
     case 43: 
       the_base = 164;
       break;
     case 44: 
       the_base = 208;
       break;
     case 45: 
       the_base = 25;
       break;
     case 46: 
       the_base = 180;
       break;
     case 47: 
       the_base = 101;
       break;
     case 48: 
       the_base = 177;
       break;
     case 49: 
       the_base = 172;
       break;
     case 50: 
       the_base = 168;
       break;
     case 51: 
       the_base = 73;
       break;
     case 52: 
       the_base = 4;
       break;
     case 53: 
       the_base = 52;
       break;
     case 54: 
       the_base = 135;
       break;
     case 55: 
       the_base = 241;
       break;
     case 56: 
       the_base = 237;
       break;
     case 57: 
       the_base = 98;
       break;
     case 58: 
       the_base = 242;
       break;
     case 59: 
       the_base = 195;
       break;
     case 60: 
       the_base = 87;
       break;
     case 61: 
       the_base = 61;
       break;
     case 62: 
       the_base = 152;
       break;
     case 63: 
       the_base = 14;
       break;
     case 64: 
       the_base = 176;
       break;
     case 65: 
       the_base = 204;
       break;
     case 66: 
       the_base = 133;
       break;
     case 67: 
       the_base = 32;
       break;
     case 68: 
       the_base = 129;
       break;
     case 69: 
       the_base = 6;
       break;
     case 70: 
       the_base = 223;
       break;
     case 71: 
       the_base = 111;
       break;
     case 72: 
       the_base = 107;
       break;
     case 73: 
       the_base = 20;
       break;
     case 74: 
       the_base = 36;
       break;
     case 75: 
       the_base = 238;
       break;
     case 76: 
       the_base = 165;
       break;
     case 77: 
       the_base = 103;
       break;
     case 78: 
       the_base = 19;
       break;
     case 79: 
       the_base = 53;
       break;
     case 80: 
       the_base = 219;
       break;
     case 81: 
       the_base = 3;
       break;
     case 82: 
       the_base = 11;
       break;
     case 83: 
       the_base = 99;
       break;
     case 84: 
       the_base = 159;
       break;
     case 85: 
       the_base = 81;
       break;
     case 86: 
       the_base = 18;
       break;
     case 87: 
       the_base = 139;
       break;
     case 88: 
       the_base = 29;
       break;
     case 89: 
       the_base = 192;
       break;
     case 90: 
       the_base = 228;
       break;
     case 91: 
       the_base = 97;
       break;
     case 92: 
       the_base = 202;
       break;
     case 93: 
       the_base = 144;
       break;
     case 94: 
       the_base = 220;
       break;
     case 95: 
       the_base = 158;
       break;
     case 96: 
       the_base = 84;
       break;
     case 97: 
       the_base = 10;
       break;
     case 98: 
       the_base = 201;
       break;
     case 99: 
       the_base = 27;
       break;
     case 100: 
       the_base = 130;
       break;
     case 101: 
       the_base = 184;
       break;
     case 102: 
       the_base = 58;
       break;
     case 103: 
       the_base = 88;
       break;
     case 104: 
       the_base = 86;
       break;
     case 105: 
       the_base = 17;
       break;
     case 106: 
       the_base = 173;
       break;
     case 107: 
       the_base = 42;
       break;
     case 108: 
       the_base = 26;
       break;
     case 109: 
       the_base = 126;
       break;
     case 110: 
       the_base = 235;
       break;
     case 111: 
       the_base = 90;
       break;
     case 112: 
       the_base = 245;
       break;
     case 113: 
       the_base = 160;
       break;
     case 114: 
       the_base = 96;
       break;
     case 115: 
       the_base = 9;
       break;
     case 116: 
       the_base = 57;
       break;
     case 117: 
       the_base = 34;
       break;
     case 118: 
       the_base = 120;
       break;
     case 119: 
       the_base = 148;
       break;
     case 120: 
       the_base = 119;
       break;
     case 121: 
       the_base = 71;
       break;
     case 122: 
       the_base = 153;
       break;
     case 123: 
       the_base = 51;
       break;
     case 124: 
       the_base = 248;
       break;
     case 125: 
       the_base = 67;
       break;
     case 126: 
       the_base = 66;
       break;
     case 127: 
       the_base = 236;
       break;
     case 128: 
       the_base = 140;
       break;
     case 129: 
       the_base = 186;
       break;
     case 130: 
       the_base = 156;
       break;
     case 131: 
       the_base = 221;
       break;
     case 132: 
       the_base = 54;
       break;
     case 133: 
       the_base = 5;
       break;
     case 134: 
       the_base = 225;
       break;
     case 135: 
       the_base = 94;
       break;
     case 136: 
       the_base = 13;
       break;
     case 137: 
       the_base = 145;
       break;
     case 138: 
       the_base = 247;
       break;
     case 139: 
       the_base = 45;
       break;
     case 140: 
       the_base = 252;
       break;
     case 141: 
       the_base = 154;
       break;
     case 142: 
       the_base = 70;
       break;
     case 143: 
       the_base = 137;
       break;
     case 144: 
       the_base = 206;
       break;
     case 145: 
       the_base = 21;
       break;
     case 146: 
       the_base = 254;
       break;
     case 147: 
       the_base = 191;
       break;
     case 148: 
       the_base = 143;
       break;
     case 149: 
       the_base = 171;
       break;
     case 150: 
       the_base = 64;
       break;
     case 151: 
       the_base = 127;
       break;
     case 152: 
       the_base = 92;
       break;
     case 153: 
       the_base = 16;
       break;
     case 154: 
       the_base = 250;
       break;
     case 155: 
       the_base = 59;
       break;
     case 156: 
       the_base = 109;
       break;
     case 157: 
       the_base = 40;
       break;
     case 158: 
       the_base = 118;
       break;
     case 159: 
       the_base = 194;
       break;
     case 160: 
       the_base = 157;
       break;
     case 161: 
       the_base = 166;
       break;
     case 162: 
       the_base = 62;
       break;
     case 163: 
       the_base = 123;
       break;
     case 164: 
       the_base = 56;
       break;
     case 165: 
       the_base = 193;
       break;
     case 166: 
       the_base = 234;
       break;
     case 167: 
       the_base = 72;
       break;
     case 168: 
       the_base = 77;
       break;
     case 169: 
       the_base = 162;
       break;
     case 170: 
       the_base = 33;
       break;
     case 171: 
       the_base = 246;
       break;
     case 172: 
       the_base = 106;
       break;
     case 173: 
       the_base = 174;
       break;
     case 174: 
       the_base = 60;
       break;
     case 175: 
       the_base = 189;
       break;
     case 176: 
       the_base = 212;
       break;
     case 177: 
       the_base = 65;
       break;
     case 178: 
       the_base = 28;
       break;
     case 179: 
       the_base = 122;
       break;
     case 180: 
       the_base = 115;
       break;
     case 181: 
       the_base = 82;
       break;
     case 182: 
       the_base = 233;
       break;
     case 183: 
       the_base = 132;
       break;
     case 184: 
       the_base = 102;
       break;
     case 185: 
       the_base = 231;
       break;
     case 186: 
       the_base = 31;
       break;
     case 187: 
       the_base = 155;
       break;
     case 188: 
       the_base = 1;
       break;
     case 189: 
       the_base = 138;
       break;
     case 190: 
       the_base = 178;
       break;
     case 191: 
       the_base = 116;
       break;
     case 192: 
       the_base = 227;
       break;
     case 193: 
       the_base = 50;
       break;
     case 194: 
       the_base = 163;
       break;
     case 195: 
       the_base = 68;
       break;
     case 196: 
       the_base = 23;
       break;
     case 197: 
       the_base = 131;
       break;
     case 198: 
       the_base = 44;
       break;
     case 199: 
       the_base = 183;
       break;
     case 200: 
       the_base = 142;
       break;
     case 201: 
       the_base = 95;
       break;
     case 202: 
       the_base = 167;
       break;
     case 203: 
       the_base = 211;
       break;
     case 204: 
       the_base = 181;
       break;
     case 205: 
       the_base = 243;
       break;
     case 206: 
       the_base = 74;
       break;
     case 207: 
       the_base = 37;
       break;
     case 208: 
       the_base = 188;
       break;
     case 209: 
       the_base = 198;
       break;
     case 210: 
       the_base = 104;
       break;
     case 211: 
       the_base = 149;
       break;
     case 212: 
       the_base = 89;
       break;
     case 213: 
       the_base = 226;
       break;
     case 214: 
       the_base = 38;
       break;
     case 215: 
       the_base = 213;
       break;
     case 216: 
       the_base = 240;
       break;
     case 217: 
       the_base = 105;
       break;
     case 218: 
       the_base = 76;
       break;
     case 219: 
       the_base = 79;
       break;
     case 220: 
       the_base = 134;
       break;
     case 221: 
       the_base = 110;
       break;
     case 222: 
       the_base = 30;
       break;
     case 223: 
       the_base = 49;
       break;
     case 224: 
       the_base = 63;
       break;
     case 225: 
       the_base = 108;
       break;
     case 226: 
       the_base = 161;
       break;
     case 227: 
       the_base = 43;
       break;
     case 228: 
       the_base = 249;
       break;
     case 229: 
       the_base = 124;
       break;
     case 230: 
       the_base = 185;
       break;
     case 231: 
       the_base = 125;
       break;
     case 232: 
       the_base = 75;
       break;
     case 233: 
       the_base = 239;
       break;
     case 234: 
       the_base = 170;
       break;
     case 235: 
       the_base = 35;
       break;
     case 236: 
       the_base = 179;
       break;
     case 237: 
       the_base = 169;
       break;
     case 238: 
       the_base = 147;
       break;
     case 239: 
       the_base = 218;
       break;
     case 240: 
       the_base = 222;
       break;
     case 241: 
       the_base = 113;
       break;
     case 242: 
       the_base = 141;
       break;
     case 243: 
       the_base = 136;
       break;
     case 244: 
       the_base = 182;
       break;
     case 245: 
       the_base = 117;
       break;
     case 246: 
       the_base = 214;
       break;
     case 247: 
       the_base = 230;
       break;
     case 248: 
       the_base = 78;
       break;
     case 249: 
       the_base = 22;
       break;
     case 250: 
       the_base = 216;
       break;
     case 251: 
       the_base = 83;
       break;
     case 252: 
       the_base = 0;
       break;
     case 253: 
       the_base = 39;
       break;
     case 254: 
       the_base = 7;
       break;
     case 255: 
       the_base = 251;
   }
   
   // Takes the low and high bytes of kee_00's lower 16 bits, subtracts the base from each, and
   // wraps the result into 0 to 255. For kee_00 0x1234 and base 0x10, c1 is 0x24 and c2 is 0x02. A
   // negative kee_00 is handled through its 16-bit form.
   int c1 = kee_00 & 255;
   int c2 = (kee_00 & 65535) >>> 8;
   int salt = the_base;
   c1 -= salt;
   if (c1 < 0) {
     c1 += 256;
     }
   c2 -= salt;
   if (c2 < 0) {
     c2 += 256;
     }
   
   // Even positions use c1 and odd positions use c2. After each character, its key is rotated
   // right by 3 within 8 bits and XORed with the decoded character, so each output depends on
   // every earlier one of the same parity. For example, 0x24 rotates to 0x84 before the XOR.
   for (int i = 0; i < chars.length; i++) {
     switch (i % 2) {
       case 0:
         chars[i] = (char)(chars[i] ^ c1);
         c1 = ((c1 >>> 3 | c1 << 5) ^ chars[i]) & 255;
         break;
       case 1: 
         chars[i] = (char)(chars[i] ^ c2);
         c2 = ((c2 >>> 3 | c2 << 5) ^ chars[i]) & 255;
         break;  
       }
     }
   // The decoded text is interned and stored in the cache before it is returned, so later calls
   // with the same index skip the work.
   str = new String(chars).intern();
   decodedStrings[ndx] = str;
   return str;
   }
}
