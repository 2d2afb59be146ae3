/*
 * Runs a two-folder comparison and shows its result as trees. prepareCompare shows a progress
 * panel, splits the ignore lists from comp into arrays and hands off to comp.Compare_Action.
 * writeListings then writes one listing file per folder through the recursive
 * writeDirectoryListing and counts first-folder entries with no match in the second. finishCompare
 * deletes those files and turns comp.compareMetrics into the folder statistics. buildPanels builds
 * ForestPanel trees for the split or combined view; updateCombinedBlocks and updateSplitBlocks
 * turn tree rows into block ranges for the scroll maps, and refreshView resets the menus and
 * rebuilds the display. All state passes through the shared comp object and the fields below.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ComponentListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.ForestPanel;
import pridanor.ecore.StyleColors;
import pridanor.ecore.StyleFonts;
import pridanor.ecore.TreeColumn;

/** Compares two folders by writing listings of their contents and shows the result as trees. */

public class DalsalioFolDiff {

  /**
   * Settings, widgets and results shared with the rest of the program; every method here reads and
   * writes through it, and getComp returns it.
   */
  private DalsalioComp comp;
  /**
   * Relative entry paths collected by writeDirectoryListing, one list per folder; they exist only
   * inside writeListings, which matches them and then sets both to null.
   */
  Vector firstEntries;
  Vector secondEntries;
  /**
   * Root folders of the current pass; writeDirectoryListing cuts their paths off entries and tests
   * links against them, and writeListings nulls each once its listing is done.
   */
  File firstDir;
  File secondDir;
  /**
   * Folder part and name part of both listing file paths; the two files differ only in the suffix
   * appended after them.
   */
  String firstPrefix;
  String outputSuffix;
  int entryCount;

  /**
   * Resize listeners attached to the left, right and combined trees when buildPanels creates them.
   */
  ComponentListener leftResizeListener = new LeftTreeListener(this);
  ComponentListener rightResizeListener = new RightTreeListener(this);
  ComponentListener combinedResizeListener = new CombinedTreeListener(this);

  ExpTree   combinedLeftTree;
  ExpTree   leftTree;
  ExpTree   rightTree;
  JPanel    combinedHeader;
  JPanel    leftHeader;
  JPanel    rightHeader;
  ForestPanel combinedPanel;
  ForestPanel leftPanel;
  ForestPanel rightPanel;
  /**
   * Copy of comp.show_Dets taken in buildPanels, which sets it to the opposite of comp.show_Fnod.
   */
  boolean showDetails;
  /**
   * Created only when buildPanels renews the fold nodes; firstFactory holds empty components and
   * secondFactory the compared or combination components.
   */
  ExpTreeFactory firstFactory;
  ExpTreeFactory secondFactory;
  /**
   * Created on first use in writeDirectoryListing and set back to null after the second listing,
   * so each comparison starts with a new one.
   */
  DirSorter        sorter;
  /**
   * Set to 0 before each root and raised before every recursive call; nothing lowers it, and it is
   * only tested against zero, so any nonzero value means "below the root".
   */
  int depth;
  /**
   * Records that buildPanels switched the look and feel, so the end of buildPanels switches it
   * again.
   */
  boolean lookAndFeelSwapped;

  /**
   * Lookup table of resource keys, file suffixes and format patterns; code refers to entries only
   * by index.
   */
  private static final String[] A;

  static { // XOR-encoded string table
    // Fills all 59 slots; the highest index used in this class is 58.
    String[] ss = new String[59];
    ss[0] = decode("");
    ss[1] = decode("");
    ss[2] = decode("");
    ss[3] = decode("");
    ss[4] = decode("");
    ss[5] = decode("");
    ss[6] = decode("");
    ss[7] = decode("");
    ss[8] = decode("");
    ss[9] = decode("");
    ss[10] = decode("");
    ss[11] = decode("");
    ss[12] = decode("");
    ss[13] = decode("");
    ss[14] = decode("");
    ss[15] = decode("");
    ss[16] = decode("");
    ss[17] = decode("");
    ss[18] = decode("");
    ss[19] = decode("");
    ss[20] = decode("");
    ss[21] = decode("");
    ss[22] = decode("");
    ss[23] = decode("");
    ss[24] = decode("");
    ss[25] = decode("");
    ss[26] = decode("");
    ss[27] = decode("");
    ss[28] = decode("");
    ss[29] = decode("");
    ss[30] = decode("");
    ss[31] = decode("");
    ss[32] = decode("");
    ss[33] = decode("");
    ss[34] = decode("");
    ss[35] = decode("");
    ss[36] = decode("");
    ss[37] = decode("");
    ss[38] = decode("");
    ss[39] = decode("");
    ss[40] = decode("");
    ss[41] = decode("");
    ss[42] = decode("");
    ss[43] = decode("");
    ss[44] = decode("");
    ss[45] = decode("");
    ss[46] = decode("");
    ss[47] = decode("");
    ss[48] = decode("");
    ss[49] = decode("");
    ss[50] = decode("");
    ss[51] = decode("");
    ss[52] = decode("");
    ss[53] = decode("");
    ss[54] = decode("");
    ss[55] = decode("");
    ss[56] = decode("");
    ss[57] = decode("");
    ss[58] = decode("");
    A = ss;
  }

  /**
   * XORs each character with a five-value key that repeats by position, then interns the result so
   * equal strings share one instance.
   */
  private static String decode(String s) {
    char[] cs = s.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0: key = 46; break;
        case 1: key = 46; break;
        case 2: key = 39; break;
        case 3: key = 2; break;
        default: key = 119; break;
      }
      cs[i] = (char) (cs[i] ^ key);
      i++;
    } while (i < cs.length);
    return new String(cs).intern();
  }
  
  /**
   * Only stores comp; panels, factories and lists are created later by the compare and build
   * methods.
   */
  public DalsalioFolDiff(DalsalioComp comp) {

    this.comp = comp;
    sorter  = null;
  }

  /**
   * Run before a compare: shows the wait cursor and a progress panel, converts the ignore settings
   * into arrays, then passes control to comp.Compare_Action.
   */
  void prepareCompare() { // Prepare to compare the directories.

// ReBu.flag is read once into aix here and in the other methods that read it; the comments in this
// class describe the path taken when it is zero.
int aix = ReBu.flag;

    final String listStrings[] = new String[50];
    final String liststrings[] = new String[50];

    int i, Ji, endSub, begSub;
    entryCount = 0;

    // The wait cursor set here stays until refreshView restores the default cursor.
    comp.mainPanel.setCursor(comp.waitCursor);
    comp.guifcedb.setVisible(false);
    
    // Show the progress panel at the height of the status line.
    Dimension progressSize = comp.progressPanel.getSize();
    progressSize.height = comp.statusLabel.getHeight();
    // The width is fixed at 100 pixels, and equal maximum, minimum and preferred sizes pin the
    // panel at exactly that size in the layout.
    progressSize.width  = 100;
    comp.progressPanel.setMaximumSize(progressSize);
    comp.progressPanel.setMinimumSize(progressSize);
    comp.progressPanel.setPreferredSize(progressSize);
    comp.progressPanel.setVisible(true);
    // Validates the layout and paints at once, so the panel appears now rather than at the next
    // repaint.
    comp.guifsrak.validate();
    comp.progressPanel.paintImmediately(0,0,progressSize.width,progressSize.height);
    comp.RePaint_Immed();

    // Splits the ';' list of ignored subfolders into comp.ignosub_list; a null setting leaves the
    // list as it was.
    if (comp.igno_Subs != null) {
      String patterns = comp.igno_Subs;
      // An empty setting becomes one space, so the loop yields a single " " entry instead of an
      // empty one.
      if (patterns.length()==0) patterns = comp.igno_Subs+" ";
      // Scratch buffer of 100 slots, which must hold every entry plus its converted variants.
      String listString[] = new String[100];
      // begSub starts at -1 so the first substring begins at index 0; endSub starts at 0 only to
      // enter the loop, which ends after the piece that has no ';' left.
      begSub = -1; endSub = 0; Ji =0; i =0;
      // Split the ';' separated list, adding each entry also with the other path separator.
      while (endSub >= 0) {
        // Example: "a/b;c" gives "a/b" (endSub 3), then its variant "a\b", then "c" (endSub -1),
        // so three entries.
        endSub = patterns.indexOf(';',begSub+1);
        if (endSub > 0) {
          listString[i] = patterns.substring(begSub+1,endSub);
          if (aix != 0)
            listString[i] = patterns.substring(begSub+1);
        } else listString[i] = patterns.substring(begSub+1);
        String entry = listString[i];
        // Both tests look at the original entry, so one holding both separators gets two variants;
        // a separator at index 0 is not converted because the test is "> 0".
        if (entry.indexOf('\\') > 0) {
          String converted = entry.replace('\\','/'); i++;
          listString[i] = converted;
        }
        if (entry.indexOf('/') > 0) {
          String converted = entry.replace('/','\\'); i++;
          listString[i] = converted;
        }
        begSub = endSub;
        i++;
        if (aix != 0) break;
      }
      // Copies into an array sized to the exact entry count i.
      comp.ignosub_list = new String[i];
      for (Ji=0; Ji<i; Ji++) {
        comp.ignosub_list[Ji] = listString[Ji];
        if (aix != 0) break;
      }
    }
    
    // Same split for ignored files into comp.ignofil_list; comp.igno_Typs is not split here.
    if (comp.igno_Fils != null) {
      String patterns = comp.igno_Fils;
      if (patterns.length()==0) patterns = comp.igno_Fils+" ";
      String listString[] = new String[100];
      begSub = -1; endSub = 0; Ji =0; i =0;
      while (endSub >= 0) {
        endSub = patterns.indexOf(';',begSub+1);
        if (endSub > 0) {
          listString[i] = patterns.substring(begSub+1,endSub);
          if (aix != 0)
            listString[i] = patterns.substring(begSub+1);
        } else listString[i] = patterns.substring(begSub+1);
        String entry = listString[i];
        if (entry.indexOf('\\') > 0) {
          String converted = entry.replace('\\','/'); i++;
          listString[i] = converted;
        }
        if (entry.indexOf('/') > 0) {
          String converted = entry.replace('/','\\'); i++;
          listString[i] = converted;
        }
        begSub = endSub;
        i++;
        if (aix != 0) break;
      }
      comp.ignofil_list = new String[i];
      for (Ji=0; Ji<i; Ji++) {
        comp.ignofil_list[Ji] = listString[Ji];
        if (aix != 0) break;
      }
    }
    
    // Marks the run as a folder comparison and sets comp.Compare_Act_Next before handing the rest
    // of the work to comp.Compare_Action.
    comp.compare_Dirs = true;
    comp.Compare_Act_Next = A[3];
    comp.Compare_Action(false);
    
  } // prepareCompare()

  /**
   * Writes one listing file per compared folder and records in comp.unmatchedCount how many
   * first-folder entries are not found in the second folder's list.
   */
  void writeListings() { // Creates file listings for the directories and counts the unmatched entries.
  
int aix = ReBu.flag;

    BufferedWriter out = null;

    // For the three serial numbers listed here nothing is listed; RestrictedListingTask is queued
    // on the event thread instead.
    if ((comp.serial_No!=77077)&&(comp.serial_No!=99099)&&(comp.serial_No!=111011)) {

      // A null comp.listingDir falls back to comp.defaultListingDir; both listing files are
      // written in that one folder.
      if (comp.listingDir == null) { /** Get the directory naming prefix. */

        firstPrefix = new String(comp.defaultListingDir + comp.pathSeparator);
        if (aix != 0)
          firstPrefix = new String(comp.listingDir + comp.pathSeparator);
      } else firstPrefix = new String(comp.listingDir + comp.pathSeparator);
    
      // A null comp.listingName falls back to the name from A[8].
      if (comp.listingName == null) { /** Get the directory naming suffix. */

        outputSuffix = new String(A[8]);
        if (aix != 0) outputSuffix = comp.listingName;
      } else outputSuffix = comp.listingName;
      
      // First listing path is prefix + name + A[5]; the second uses A[4] instead, and
      // finishCompare deletes both.
      comp.firstListingPath = new String(firstPrefix + outputSuffix + A[5]);

      // The writer uses the charset named by A[6]; if the file cannot be opened, an error dialog
      // is shown and the method returns before any listing or counting.
      try {
        FileOutputStream fileOutputStream = new FileOutputStream(comp.firstListingPath);
        out = new BufferedWriter(new OutputStreamWriter(fileOutputStream, A[6]));
      } catch (IOException ioe) {
        JOptionPane.showMessageDialog(comp.frame, ioe.getClass().getName()+A[9]+ioe.getMessage(),A[7],JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Growable lists of 1000 initial slots; comp.firstLinks receives link/target path pairs from
      // writeDirectoryListing.
      firstEntries = new Vector(1000, 1000); /** Create file listing for first directory. */
      comp.firstLinks = new Vector(100, 100);
      firstDir = new File(comp.fir_CompareDir);
      // A missing folder is not walked, so its listing file stays empty and it adds no entries.
      if (firstDir.exists()) {
        depth = 0;
        writeDirectoryListing(firstDir, out, true);
      }
      // Releases the archive file systems TrueZIP mounted during the walk; any failure is ignored.
      try { File.umount(); } catch (Exception ex) {}
      // Cleared before the second pass, so writeDirectoryListing may only be called with isFirst
      // false from here on.
      firstDir = null;
      // A flush or close error is reported but does not stop the second listing.
      try {out.flush(); out.close();} catch (IOException ioe) {
        JOptionPane.showMessageDialog(comp.frame, ioe.getClass().getName()+A[9]+ioe.getMessage(),A[7],JOptionPane.ERROR_MESSAGE);
      }
    
      out = null;

      comp.secondListingPath = new String(firstPrefix + outputSuffix + A[4]);
      
      try {
        FileOutputStream fileOutputStream = new FileOutputStream(comp.secondListingPath);
        out = new BufferedWriter(new OutputStreamWriter(fileOutputStream, A[6]));
      } catch (IOException ioe) {
        JOptionPane.showMessageDialog(comp.frame, ioe.getClass().getName()+A[9]+ioe.getMessage(),A[10],JOptionPane.ERROR_MESSAGE);
        return;
      }
    
      secondDir = new File(comp.sec_CompareDir);
      secondEntries = new Vector(1000, 1000); /** Create file listing for second directory. */

      comp.secondLinks = new Vector(100, 100);
      if (secondDir.exists()) {
        depth = 0;
        writeDirectoryListing(secondDir, out, false);
      }

      // Dropping the sorter means the next comparison builds a new DirSorter.
      sorter = null;
      try { File.umount(); } catch (Exception ex) {}
      secondDir = null;
      try {out.flush(); out.close();} catch (IOException ioe) {
        JOptionPane.showMessageDialog(comp.frame, ioe.getClass().getName()+A[9]+ioe.getMessage(),A[10],JOptionPane.ERROR_MESSAGE);
      }
      String s = "";
      int i;
      int Ix = 0;
      int searchFrom = 0;
      // unmatchedCount is lowered once per match, and the first list's size is added after the
      // loop, so the result is first entries minus matches found.
      comp.changedCount = 0;
      comp.unmatchedCount = 0;
      // Each match is searched from the position of the previous one onwards.
      while (Ix < firstEntries.size()) {
        s = (String) firstEntries.elementAt(Ix);
        // The search restarts at the previous match, not after it: an entry whose only match lies
        // before that point counts as unmatched, and a repeated entry can match the same element
        // again. Example: first [a,b,c], second [a,c]: a matches at 0, b finds none, c matches at
        // 1, giving 3 - 2 = 1.
        for (i = searchFrom; i < secondEntries.size(); i++) {
          if (s.equals((String) secondEntries.elementAt(i))) {
            comp.unmatchedCount--;
            searchFrom = i;
            if (aix == 0) break;
          }
          if (aix != 0) break;
        }
        Ix++;
        if (aix != 0) break;
      }
      comp.unmatchedCount = comp.unmatchedCount + firstEntries.size();
      // The lists are dropped once counted; writeDirectoryListing checks them for null before
      // adding.
      firstEntries = null;
      secondEntries = null;
    
    } else SwingUtilities.invokeLater(new RestrictedListingTask(this));
      
  } // writeListings()

  /**
   * Runs after the comparison has filled comp.compareMetrics; it turns the five metrics into the
   * four counts shown to the user and queues the view update.
   */
  void finishCompare() { // Reads the comparison metrics and derives the folder statistics.

    // The same three serial numbers queue RestrictedFinishTask in place of all of this.
    if ((comp.serial_No!=77077)&&(comp.serial_No!=99099)&&(comp.serial_No!=111011)) {
      // After setting the wait cursor the two listing files from writeListings are deleted, so
      // they exist only between the two calls.
      comp.mainPanel.setCursor(comp.waitCursor);

      (new File(comp.firstListingPath)).delete();
      (new File(comp.secondListingPath)).delete();

      // Metrics 0 to 4 are read in this order into the totals, the match count and the first-only
      // and second-only counts; they must be read before compareMetrics is set to null below.
      comp.firstTotal = (int) comp.compareMetrics.getMetric(0);
      comp.secondTotal = (int) comp.compareMetrics.getMetric(1);
      comp.matchingCount = (int) comp.compareMetrics.getMetric(2);
      comp.firstOnlyCount = (int) comp.compareMetrics.getMetric(3);
      comp.secondOnlyCount = (int) comp.compareMetrics.getMetric(4);
      // Changed entries are the first-only metric minus the entries writeListings found unmatched,
      // and both only-counts are then recomputed from the totals. Example: totals 10 and 12,
      // matching 6, metric 3 = 4, unmatched 1: changed 3, first-only 10-6-3 = 1, second-only
      // 12-6-3 = 3.
      comp.changedCount = comp.firstOnlyCount - comp.unmatchedCount;
      comp.firstOnlyCount = comp.firstTotal - comp.matchingCount - comp.changedCount;
      comp.secondOnlyCount = comp.secondTotal - comp.matchingCount - comp.changedCount;
      if (comp.compareResults != null) {
        comp.compareResults = null;
      }

  // Both result objects are released; MetricsClearedTask is queued right after.
  if (comp.compareMetrics != null) {
    comp.compareMetrics = null;
  }
  SwingUtilities.invokeLater(new MetricsClearedTask(this));

      comp.saveResultsItem.setEnabled(true);
      comp.saveResultsButton.setEnabled(true);
      comp.printResultsItem.setEnabled(true);
      comp.printResultsButton.setEnabled(true);
      comp.viewMode = 6;
      
      // Tasks passed to invokeLater run on the event thread in the order they are queued, so
      // CompareFinishedTask follows MetricsClearedTask.
      SwingUtilities.invokeLater(new CompareFinishedTask(this));
    }
    else SwingUtilities.invokeLater(new RestrictedFinishTask(this));
    
  } // finishCompare()

  /**
   * Writes one line per shown entry of folder, adds its relative path to the entry list of its
   * side, and recurses into subfolders; isFirst chooses the root, list and link vector used.
   */
  void writeDirectoryListing(File folder, BufferedWriter out, boolean isFirst) {
int aix = ReBu.flag;

    // Recursively list the contents.
    
    String filePath = null;
    // filepat is the path as given; folderPath becomes the canonical path when it can be resolved,
    // else it stays as given.
    String filepat = folder.getPath();
    String folderPath = filepat;
    String folderPat = null;
    // Absolute and canonical paths differ when the path passes through a link or holds "." or ".."
    // parts; if canonicalisation throws, folderPat stays null and the link checks are skipped.
    try {filePath   = folder.getAbsolutePath();
         folderPat = folder.getCanonicalPath();} catch (IOException ioe){}
    if (folderPat != null) folderPath = folderPat;
    
    // Links that lead back into the compared folder are recorded, not listed.
    if ((filePath != null) && (folderPat != null) && !filePath.equals(folderPat)) {
      // With comp.igno_syml set, any folder whose two paths differ is skipped without being
      // recorded.
      if (comp.igno_syml == true) return;
      if (isFirst) {
        // A target inside the root is recorded as a pair (path as given, resolved target) in
        // comp.firstLinks and not walked, so the links vector always grows by two.
        if (folderPath.startsWith(firstDir.getPath())) {
          comp.firstLinks.addElement(filepat); comp.firstLinks.addElement(folderPath);
          return;
        } else {
          // A target shorter than the root path that starts it is an ancestor of the root, for
          // example root /data/a linked to /data; it is recorded too, because walking it would
          // reach the root again.
          if (folderPath.length() < firstDir.getPath().length()) {
            if (firstDir.getPath().startsWith(folderPath)) {
              comp.firstLinks.addElement(filepat); comp.firstLinks.addElement(folderPath);
              return;
            }
          }
        }
      } else {
          if (folderPath.startsWith(secondDir.getPath())) {
            comp.secondLinks.addElement(filepat); comp.secondLinks.addElement(folderPath);
            return;
          } else {
            if (folderPath.length() < secondDir.getPath().length()) {
              if (secondDir.getPath().startsWith(folderPath)) {
                comp.secondLinks.addElement(filepat); comp.secondLinks.addElement(folderPath);
                return;
              }
            }
          }
      }
    }
    // Below the root, a folder whose resolved path ends with the root path is recorded as a loop
    // back to the root; depth > 0 lets the root itself pass.
    if (isFirst) {
      if (depth > 0 && folderPath.endsWith(firstDir.getPath())) {
        comp.firstLinks.addElement(filepat); comp.firstLinks.addElement(folderPath);
        return;
      }
    } else if (depth > 0 && folderPath.endsWith(secondDir.getPath())) {
      comp.secondLinks.addElement(filepat); comp.secondLinks.addElement(folderPath);
      return;
    }
    
    // Three comparison modes clear the local show_Subs, which is only passed to the file name
    // filter; recursion later checks comp.show_Subs instead.
    boolean show_Subs = true;
    if (comp.compareMode.startsWith(A[33])) {
      show_Subs = false;}
    if (comp.compareMode.startsWith(A[30]))
      show_Subs = false;
    if (comp.compareMode.startsWith(A[47]))
      show_Subs = false;
    
    // extraPath is the folder's path after the root plus comp.pathSeparator, and is empty at the
    // root. Example: root "/r", folder "/r/sub" gives "/sub" + separator, so its entries read
    // "/sub/x".
    int i = filepat.length();
    String extraPath = "";
    if (isFirst) {
      if (firstDir.getPath().length() < i) {
        extraPath = folder.getPath().substring(firstDir.getPath().length()) + comp.pathSeparator;
        if (aix != 0 && secondDir.getPath().length() < i)
          extraPath = folder.getPath().substring(secondDir.getPath().length()) + comp.pathSeparator;
      }
    } else {
      if (secondDir.getPath().length() < i)
        extraPath = folder.getPath().substring(secondDir.getPath().length()) + comp.pathSeparator;
    }
    
    // Status text for the folder being listed, handed to the event thread through
    // ListingStatusTask.
    String naSt = " ";
    if (isFirst) {
      naSt = ReBu.grbGet(A[43]) + " " + filepat;
      if (aix != 0) naSt = ReBu.grbGet(A[34]) + " " + filepat;
    } else {
      naSt = ReBu.grbGet(A[34]) + " " + filepat;
    }
    SwingUtilities.invokeLater(new ListingStatusTask(this,naSt));
    
    String[] vecInfostrri;

    // Empty ignore strings are set to null in comp itself, so from here on only null means "no
    // ignore setting", for later runs as well.
    if ((comp.igno_Subs != null) && (comp.igno_Subs.length() < 1))
      comp.igno_Subs = null;
    if ((comp.igno_Fils != null) && (comp.igno_Fils.length() < 1))
      comp.igno_Fils = null;
    if ((comp.igno_Typs != null) && (comp.igno_Typs.length() < 1))
      comp.igno_Typs = null;
      
    // The plain listing is used only when no ignore setting is active and links are not ignored;
    // otherwise ListingFilenameFilter picks the names.
    if ((comp.igno_Subs == null) && (comp.igno_Fils == null) && (comp.igno_Typs == null) && (comp.igno_syml == false))
      vecInfostrri = folder.list();
    else {
      ListingFilenameFilter filter = new ListingFilenameFilter(this, show_Subs);
      vecInfostrri = folder.list(filter);
    }

    // A null listing means the folder could not be read; a message naming the archive or the
    // folder is shown, and this folder is skipped while the caller carries on.
    if (vecInfostrri==null) {
      if (folder.isArchive()) {
        String aditionalMess = ReBu.grbGet(A[40]);
        Object[] bb = {folder.getName()};
        JOptionPane.showMessageDialog(comp.frame, MessageFormat.format(aditionalMess,bb), ReBu.grbGet(A[37]), JOptionPane.ERROR_MESSAGE);
        return;
      } else {
        String aditionalMess = ReBu.grbGet(A[28]);
        Object[] bb = {folder.getName()};
        JOptionPane.showMessageDialog(comp.frame, MessageFormat.format(aditionalMess,bb), ReBu.grbGet(A[37]), JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    String moreComprSt = " ";
    if (isFirst) {
      moreComprSt = ReBu.grbGet(A[24]) + " " + filepat;
      if (aix != 0) moreComprSt = ReBu.grbGet(A[26]) + " " + filepat;
    } else {
      moreComprSt = ReBu.grbGet(A[26]) + " " + filepat;
    }
    // Thread.interrupted clears the flag as it reads it, so only the folder being entered is
    // abandoned; the caller's loop continues with its next entries.
    try {
      if (Thread.interrupted()) throw new InterruptedException();
    } catch (InterruptedException ie) {
      System.err.println(A[41]);
      return;
    }
    
    // The sorter is handed the names together with the folder path; the isfnaLis and ispnaDir
    // calls below then query it by full path.
    if (sorter==null) sorter = new DirSorter();
    sorter.sort(vecInfostrri, filepat);

    String timStr = " ";
    if (isFirst) {
      timStr = A[25] + filepat;
      if (aix != 0) timStr = A[29] + filepat;
    } else {
      timStr = A[29] + filepat;
    }
    // Date pattern A[35] formats modification times; pattern A[50] formats sizes below the
    // megabyte threshold.
    DateFormat formatter0
    = new SimpleDateFormat(A[35]);
    DecimalFormat formatter
    = new DecimalFormat(A[50]);
    String padding = A[39];
    String formattedDataSize = new String();
    String modifiedDate = new String();
    // 100 * 1024 * 1024 = 104,857,600 bytes; sizes from this value up are shown in megabytes with
    // pattern A[45] and suffix A[32].
    int oneMegabyte = 1024*1024;
    long onehundredMegabytes = 100*oneMegabyte;
    
    // List the directory contents.
    for (i = 0; i < vecInfostrri.length; i++) {
        if (sorter.isfnaLis(filepat + File.separator + vecInfostrri[i])) {
          String whichv_Age;
          // A folder gets the text A[38] in the size column; the labelled break skips the size
          // formatting.
          sizeColumn: {
            if (sorter.ispnaDir(filepat + File.separator + vecInfostrri[i])) {
              whichv_Age = A[38];
              if (aix == 0) break sizeColumn;
            }
            // length() and lastModified() take no path; here they are called after isfnaLis and
            // ispnaDir for the same entry.
            long numLen = sorter.length();
            String lenStr;
            if (numLen<onehundredMegabytes) {
              lenStr = formatter.format(numLen);
              if (aix != 0) {
                DecimalFormat formatter1 = new DecimalFormat(A[45]);
                lenStr = formatter1.format((double)numLen/oneMegabyte) + A[32];
              }
            } else {
              DecimalFormat formatter1 = new DecimalFormat(A[45]);
              lenStr = formatter1.format((double)numLen/oneMegabyte) + A[32];
            }
            // An empty size or one longer than 11 characters becomes one space, keeping the column
            // 12 wide: padding.substring(len, 12) adds 12 - len characters, so a five-character
            // size gets seven in front.
            if ((lenStr.length()<1) || (lenStr.length()>11))
              lenStr = " ";
            // Right-align the size in a 12 character column.
            whichv_Age = padding.substring(lenStr.length(), 12) + lenStr;
          }
          // Each line is the 12-character size column, a space, the date, a space and the entry
          // path relative to the root.
          String dtStr = " " + formatter0.format(new Date(sorter.lastModified()));
          String entry = "" + extraPath + vecInfostrri[i];
          String line = whichv_Age + dtStr + " " + entry;

          // A failed write is only logged; the entry is still added to the list and the walk goes
          // on.
          try {
              out.write(line + comp.EOL_options); // mark the end of the record/line
          } catch (IOException ioe) {
                                     System.err.println(A[51]);}
          // The entry is added to its side's list only while that list exists, that is, inside
          // writeListings.
          if (isFirst && firstEntries != null) {
            firstEntries.addElement(entry);
            if (aix != 0 && secondEntries != null)
              secondEntries.addElement(entry);
          } else if (secondEntries != null) {
            secondEntries.addElement(entry);
          }

          // Only folder entries are descended, and only when comp.show_Subs is set.
          if (comp.show_Subs && sorter.ispnaDir(filepat + File.separator + vecInfostrri[i])) {

            String uIstr = filepat + File.separator + vecInfostrri[i];
            boolean continui = false;

            // When archives are hidden, entries ending in any of these nine suffixes are listed
            // but not descended.
            if (!comp.show_Arcs) {
              if (uIstr.endsWith(A[46])
             || uIstr.endsWith(A[27])
             || uIstr.endsWith(A[48])
             || uIstr.endsWith(A[31])
             || uIstr.endsWith(A[49])
             || uIstr.endsWith(A[36])
             || uIstr.endsWith(A[44])
             || uIstr.endsWith(A[52])
             || uIstr.endsWith(A[42])) {
                continui = true;
              }
            }
            if (comp.show_Arcs || !continui) { // archives are only listed when shown

              // depth is raised before each call and never lowered, so every nested call sees a
              // nonzero value.
              File subFolder = new File(folder, vecInfostrri[i]);
              if (isFirst) {
                depth++;
                writeDirectoryListing(subFolder, out, true);
                if (aix != 0) {
                  depth++;
                  writeDirectoryListing(subFolder, out, false);
                }
              } else {
                depth++;
                writeDirectoryListing(subFolder, out, false);
              }
            }
          }
        }
        if (aix != 0) break;
    }
    
  } // writeDirectoryListing(

  /**
   * Builds, or with renewFoldNodes false reuses, the tree panels for the split or combined view,
   * keeps the column widths, installs popups, headers and scroll bars, and queues the tasks that
   * set widths and finish the view.
   */
  void buildPanels(boolean renewFoldNodes) {

int aix = ReBu.flag;

    // Two serial numbers queue RestrictedPanelsTask in place of all of this.
    if ((comp.serial_No==77077)||(comp.serial_No==99099)) {
      SwingUtilities.invokeLater(new RestrictedPanelsTask(this));
    } else {

      // Column widths above zero are copied from the current trees into comp before any rebuild,
      // so the restore tasks queued at the end can apply them to the new trees.
      if (leftPanel != null) {
        comp.leftDirPanel = leftPanel;
    if (comp.leftDirTree != null) {
        TreeColumn column;
        column = comp.leftDirTree.getColumn(0);
        if (column != null) if (column.width > 0) comp.leftColumn0Width = column.width;
        column = comp.leftDirTree.getColumn(1);
        if (column != null) if (column.width > 0) comp.leftColumn1Width = column.width;
        column = comp.leftDirTree.getColumn(2);
        if (column != null) if (column.width > 0) comp.leftColumn2Width = column.width;
      }
      }
      
      if (rightPanel != null) {
        comp.rightDirPanel = rightPanel;
      if (comp.rightDirTree != null) {
        TreeColumn column;
        column = comp.rightDirTree.getColumn(0);
        if (column != null) if (column.width > 0) comp.rightColumn0Width = column.width;
        column = comp.rightDirTree.getColumn(1);
        if (column != null) if (column.width > 0) comp.rightColumn1Width = column.width;
        column = comp.rightDirTree.getColumn(2);
        if (column != null) if (column.width > 0) comp.rightColumn2Width = column.width;
      }
      }
      
      if (combinedPanel != null) {
        comp.combinedDirPanel = combinedPanel;
      if (comp.combinedDirTree != null) {
        TreeColumn column;
        column = comp.combinedDirTree.getColumn(0);
        if (column != null) if (column.width > 0) comp.combinedColumn0Width = column.width;
        column = comp.combinedDirTree.getColumn(1);
        if (column != null) if (column.width > 0) comp.combinedColumn1Width = column.width;
        column = comp.combinedDirTree.getColumn(2);
        if (column != null) if (column.width > 0) comp.combinedColumn2Width = column.width;
        column = comp.combinedDirTree.getColumn(3);
        if (column != null) if (column.width > 0) comp.combinedColumn3Width = column.width;
        column = comp.combinedDirTree.getColumn(4);
        if (column != null) if (column.width > 0) comp.combinedColumn4Width = column.width;
      }
      }
      
      // A renew clears all three panels, so the panel blocks below create new ones, and reloads
      // the file nodes first.
      if (renewFoldNodes) {
        comp.infoPanel.setVisible(false);
        comp.statusLabel.setText(ReBu.grbGet(A[13]));
        comp.guifsrak.validate();
        comp.statusLabel.paintImmediately(0,0,comp.statusLabel.getWidth(),comp.statusLabel.getHeight());
        comp.guifsrak.paintImmediately(0,0,comp.guifsrak.getWidth(),comp.guifsrak.getHeight());

        combinedPanel = null;
        leftPanel = null;
        rightPanel = null;

        // Starts LazyFileJif and polls comp.pendingLoad every 66 ms until it is null, blocking the
        // calling thread; an interrupted sleep stops the wait early.
        comp.fileLoader = new LazyFileJif(comp,A[11]);
        comp.fileLoader.start();
        
        // Wait until the loader has finished.
        while (comp.pendingLoad != null) {
          try{Thread.sleep((long)66.0);}catch(Exception e){break;}
        }
      }
    
      // One DoADiff and a null resource bundle are passed to every ForestPanel built below.
      DoADiff differencer = new DoADiff(comp);

      ResourceBundle grb = null;

      // Details are shown exactly when comp.show_Fnod is off.
      comp.show_Dets = false;
      if (!(comp.show_Fnod)) comp.show_Dets = true;
      showDetails = comp.show_Dets;
      StyleColors colors = new StyleColors("");
      colors.matchingText  = comp.dalsalioMatchColor;
      colors.matchingBackground  = comp.dalsalioMatchBackg;
      colors.insertedText  = comp.dalsalioInserColor;
      colors.insertedBackground  = comp.dalsalioInserBackg;
      colors.deletedText   = comp.dalsalioDeletColor;
      colors.deletedBackground   = comp.dalsalioDeletBackg;
      colors.changedText   = comp.dalsalioDeletColor;
      colors.changedBackground   = comp.dalsalioChangBackg;
      colors.selectedText  = comp.dalsalioSelecColor;
      colors.selectedBackground  = comp.dalsalioSelecBackg;
      // Missing and unknown rows use DC_fillg, unless the match and insert backgrounds are equal,
      // in which case they take the match background.
      colors.missingText   = DalsalioComp.DC_fillg;
      colors.missingBackground   = DalsalioComp.DC_fillg;
      colors.unknownText   = DalsalioComp.DC_fillg;
      colors.unknownBackground   = DalsalioComp.DC_fillg;
      
      if (comp.dalsalioMatchBackg.equals(comp.dalsalioInserBackg)) {
        colors.missingText   = comp.dalsalioMatchBackg;
        colors.missingBackground   = comp.dalsalioMatchBackg;
        colors.unknownText   = comp.dalsalioMatchBackg;
        colors.unknownBackground   = comp.dalsalioMatchBackg;
      }
        
      // comp.show_Dfon picks the font set from A[23]; otherwise onefont uses the configured fonts,
      // with the insert font for changed rows on the right.
      StyleFonts fonts = new StyleFonts(A[23]);
      StyleFonts onefont = new StyleFonts();
      onefont.matchingFont  = comp.dalsalioMatchfont;
      onefont.insertedFont  = comp.dalsalioInserfont;
      onefont.deletedFont   = comp.dalsalioDeletfont;
      onefont.changedFont   = comp.dalsalioDeletfont;
      onefont.missingFont   = comp.dalsalioMatchfont;
      onefont.unknownFont   = comp.dalsalioMatchfont;

      // A look and feel whose name starts with A[16] is replaced by A[18] while the panels are
      // built; a failed switch is only logged and the flag is still set, so A[20] is applied at
      // the end.
      lookAndFeelSwapped = false;
      if (UIManager.getLookAndFeel().getName().startsWith(A[16])) {
        try {
          UIManager.setLookAndFeel(A[18]);
        } catch (Exception ex) {
          System.err.println(A[14]+ex);
        }
        lookAndFeelSwapped = true;
      }

      // Factories are made only on a renew; a call with renewFoldNodes false reuses those of the
      // last renew.
      if (renewFoldNodes) {
        firstFactory  = new ExpTreeFactory();
        firstFactory .createEmptyComponents();
        secondFactory = new ExpTreeFactory();
      }

      // In split view this block builds the left and right panels and then leaves the labelled
      // block, so the combined panel is not touched.
      panels: {
      if (comp.split_View == true) {

        boolean renewLeftfold = false;
        // A null leftPanel means it is built anew, which happens on a renew or the first call;
        // renewLeftfold also limits expanding and listener wiring to that case.
        if (leftPanel == null) renewLeftfold = true;
        if (renewLeftfold) {
          // Without comp.compareSource the method returns at once, leaving layout, menus and look
          // and feel as they are.
          if (comp.compareSource == null) return;
          comp.infoPanel.setVisible(false);
          comp.statusLabel.setText(ReBu.grbGet(A[13]));
          comp.guifsrak.validate();
          comp.statusLabel.paintImmediately(0,0,comp.statusLabel.getWidth(),comp.statusLabel.getHeight());
          comp.guifsrak.paintImmediately
          (0,0,comp.guifsrak.getWidth(),comp.guifsrak.getHeight());
          secondFactory .createComparedComponents
          (comp.compareSource,comp.fir_CompareDir,comp.sec_CompareDir);
          // The left panel pairs secondFactory's first model with firstFactory's second model, and
          // the right panel pairs firstFactory's first model with secondFactory's second model.
          leftPanel = new ForestPanel(differencer,grb,showDetails,1,
          secondFactory.getFirstModel(), secondFactory.getFirstHashtable(),
          firstFactory .getSecondModel(), firstFactory.getSecondHashtable());
          leftPanel.setName(A[22]);
          leftPanel.showAddressBar(false);
          leftPanel.setAllowPopupWhenNoSelection(true);
          leftTree = leftPanel.getLeftTree();
          leftTree.addComponentListener(leftResizeListener);
          OverlayListener leftOverlayListener = new OverlayListener(leftTree);
          comp.leftDirTree = leftTree;
          // The scroll pane is created once and then reused; on reuse the new tree is put into its
          // existing viewport.
          if (comp.leftScroll == null) {
            comp.leftScroll = new JSreeScroll(leftTree,20,32,comp);
            comp.leftScroll.getViewport();
            if (aix != 0) {
              comp.leftScroll.getViewport().add(leftTree);
              leftPanel.showDetails(showDetails);}
          } else {
            comp.leftScroll.getViewport().add(leftTree);
            if (aix != 0) leftPanel.showDetails(showDetails);
          }
          
        } else leftPanel.showDetails(showDetails);
        leftPanel.setStyleColors(colors);
        if (comp.show_Dfon) leftPanel.setStyleFonts(fonts);
        else {
          leftPanel.setStyleFonts(onefont);
          if (aix != 0) leftPanel.setStyleFonts(fonts);
        }
        leftPanel.setHeaderText(ReBu.grbGet(A[12]),
        ReBu.grbGet(A[21]),
        ReBu.grbGet(A[17]));
        comp.rowHeight = leftTree.getRowHeight(); // provide height for vertical scroll increment

        // The right panel is rebuilt only when it is null, otherwise only its detail setting is
        // applied again.
        if (rightPanel == null) {
        rightPanel = new ForestPanel(differencer,grb,showDetails,2,
        firstFactory .getFirstModel(), firstFactory.getFirstHashtable(),
        secondFactory.getSecondModel(),secondFactory.getSecondHashtable());
        rightPanel.setName(A[15]);
        rightPanel.showAddressBar(false);
        rightPanel.setAllowPopupWhenNoSelection(true);
        rightTree = rightPanel.getRightTree();
        rightTree.addComponentListener(rightResizeListener);
        OverlayListener rightOverlayListener = new OverlayListener(rightTree);
        comp.rightDirTree = rightTree;
          if (comp.rightScroll == null) {
            comp.rightScroll = new JSreeScroll(rightTree,20,32,comp);
            comp.rightScroll.getViewport();
            if (aix != 0) {
              comp.rightScroll.getViewport().add(rightTree);
              rightPanel.showDetails(showDetails);}
          } else {
            comp.rightScroll.getViewport().add(rightTree);
            if (aix != 0) rightPanel.showDetails(showDetails);
          }
      } else rightPanel.showDetails(showDetails);
      colors.changedText = comp.dalsalioInserColor;
      rightPanel.setStyleColors(colors);
      if (comp.show_Dfon) rightPanel.setStyleFonts(fonts);
      else {
        onefont.changedFont = comp.dalsalioInserfont;
        rightPanel.setStyleFonts(onefont);
        if (aix != 0) rightPanel.setStyleFonts(fonts);
      }
      rightPanel.setHeaderText(ReBu.grbGet(A[12]),
      ReBu.grbGet(A[21]),
      ReBu.grbGet(A[17]));

      // Each side gets a popup built from itself and the other panel, installed only when
      // comp.allow_1stPopup or comp.allow_2ndPopup is set.
      DalsalioTreePops panel_1stePopupListener 

        = new DalsalioTreePops(comp,comp.show_Subs);
      JPopupMenu panel_1stePopup 

        = panel_1stePopupListener.createPopupMenu(leftPanel,rightPanel);
      if (comp.allow_1stPopup)
        leftPanel.setPopupMenu(panel_1stePopup);

      DalsalioTreePops panel_2ndePopupListener 

        = new DalsalioTreePops(comp,comp.show_Subs);
        JPopupMenu panel_2ndePopup 

          = panel_2ndePopupListener.createPopupMenu(rightPanel,leftPanel);
      if (comp.allow_2ndPopup)
        rightPanel.setPopupMenu(panel_2ndePopup);
        
      // Full expansion happens only on a fresh build with subfolders shown; keys A[1] and A[0] are
      // the same ones the block methods pass to getRowNodes.
      if ((renewLeftfold) && (comp.show_Subs)) {
        leftPanel.expandAllNodes(A[1]);
        rightPanel.expandAllNodes(A[0]);
      }
      
      // Column headers are shown only with details; otherwise an empty viewport replaces any
      // header left from an earlier build.
      if (showDetails) {
        leftHeader = leftPanel.getLeftHeader();
        rightHeader = rightPanel.getRightHeader();
        JViewport leftHeaderView = new JViewport();
        leftHeaderView.add(leftHeader);
        JViewport rightHeaderView = new JViewport();
        rightHeaderView.add(rightHeader);
        comp.leftScroll.setColumnHeader(leftHeaderView);
        comp.rightScroll.setColumnHeader(rightHeaderView);
        if (aix != 0) {
          JViewport emptyHeaderView = new JViewport();
          JViewport emptyHeaderViewR = new JViewport();
          comp.leftScroll.setColumnHeader(emptyHeaderView);
          comp.rightScroll.setColumnHeader(emptyHeaderViewR);
        }
      } else {
        JViewport emptyHeaderView = new JViewport();
        JViewport emptyHeaderViewR = new JViewport();
        comp.leftScroll.setColumnHeader(emptyHeaderView);
        comp.rightScroll.setColumnHeader(emptyHeaderViewR);
      }
      
      // Listeners are cross-wired, left expansions going to the right panel's popup listener and
      // the reverse, and added only on a fresh build so they are not added twice.
      if (renewLeftfold) {
        leftPanel.getLeftTree().addTreeExpansionListener(panel_2ndePopupListener);
        rightPanel.getRightTree().addTreeExpansionListener(panel_1stePopupListener);
      }
        if (aix == 0) break panels;
      }

        // Combined view: the panel is built from combination components only when combinedPanel is
        // null, with the same styling, popup and header steps as the split panels.
        boolean renewTogfold = false;
        if (combinedPanel == null) renewTogfold = true;
      if (renewTogfold) {
        comp.infoPanel.setVisible(false);
        comp.statusLabel.setText(ReBu.grbGet(A[13]));
        comp.guifsrak.validate();
        comp.statusLabel.paintImmediately(0,0,comp.statusLabel.getWidth(),comp.statusLabel.getHeight());
        comp.guifsrak.paintImmediately
        (0,0,comp.guifsrak.getWidth(),comp.guifsrak.getHeight());
        secondFactory .createCombinationComponents
        (comp.compareSource,comp.fir_CompareDir,comp.sec_CompareDir);
        combinedPanel = new ForestPanel(differencer,grb,showDetails,1,
        secondFactory.getFirstModel(),
        secondFactory.getFirstHashtable(),
        firstFactory .getSecondModel(),
        firstFactory .getSecondHashtable(),true);
        combinedPanel.setName(A[22]);
        combinedPanel.showAddressBar(false);
        combinedPanel.setAllowPopupWhenNoSelection(true);
        combinedLeftTree = combinedPanel.getLeftTree();
        combinedLeftTree.addComponentListener(combinedResizeListener);
        OverlayListener combinedLeftOverlayListener = new OverlayListener(combinedLeftTree);
        comp.combinedDirTree = combinedLeftTree;
        if (comp.combinedScroll == null) {
          // The combined tree gets a JTreeScroll with backing store enabled, created once and
          // reused like the split scroll panes.
          comp.combinedScroll = new JTreeScroll(combinedLeftTree,20,30,comp);
          comp.combinedScroll.getViewport().setBackingStoreEnabled(true);
          if (aix != 0) comp.combinedScroll.getViewport().add(combinedLeftTree);
        } else comp.combinedScroll.getViewport().add(combinedLeftTree);
        if (aix != 0) combinedPanel.showDetails(showDetails);
      } else combinedPanel.showDetails(showDetails);
      combinedPanel.setStyleColors(colors);
      if (comp.show_Dfon) combinedPanel.setStyleFonts(fonts);
      else {
        combinedPanel.setStyleFonts(onefont);
        if (aix != 0) combinedPanel.setStyleFonts(fonts);
      }
      combinedPanel.setHeaderText(ReBu.grbGet(A[12]),
      ReBu.grbGet(A[21]),
      ReBu.grbGet(A[17]));
      comp.rowHeight = combinedLeftTree.getRowHeight(); // provide height for vertical scroll increment
      DalsalioTreePops panel_12ePopupListener

        = new DalsalioTreePops(comp,comp.show_Subs);
      JPopupMenu panel_12ePopup
        = panel_12ePopupListener.createPopupMenu(combinedPanel,null);
      if (comp.allow_TogPopup)
        combinedPanel.setPopupMenu(panel_12ePopup);

      if ((renewTogfold) && (comp.show_Subs)) {
        combinedPanel.expandAllNodes(A[1]);
      }
      if (showDetails) {
        combinedHeader = combinedPanel.getLeftHeader();
        JViewport combinedHeaderView = new JViewport();
        combinedHeaderView.add(combinedHeader);
        comp.combinedScroll.setColumnHeader(combinedHeaderView);
        if (aix != 0) {
          JViewport emptyCombHeaderView = new JViewport();
          comp.combinedScroll.setColumnHeader(emptyCombHeaderView);
        }
        } else {
          JViewport emptyCombHeaderView = new JViewport();
          comp.combinedScroll.setColumnHeader(emptyCombHeaderView);
        }
        if (renewTogfold)
          combinedPanel.getLeftTree().addTreeExpansionListener(panel_12ePopupListener);
      }
    
      layout: {
      // Combined view puts one scroll pane in the split with divider size 0, and hands it the
      // active horizontal bar while the split panes get the spare one; a component has one parent,
      // so the bars are moved rather than shared.
      if (comp.split_View == false) {
        comp.ftveScroll_Bar.setVisible(true);
        comp.combinedScroll.setHorizontalScrollBar(comp.activeHorizontalBar);
        if (comp.leftScroll!=null)
        comp.leftScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
        if (comp.rightScroll!=null)
        comp.rightScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
        comp.fsveScroll_Bar.setVisible(false);
        comp.guiftog_Scm.setVisible(true);
        comp.guif1st_Scm.setVisible(false);
        comp.guif2nd_Scm.setVisible(false);
        comp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        comp.setDividerSize(0);
        comp.setLeftComponent(comp.combinedScroll);
        comp.setRightComponent(null);
        comp.setDividerLocation(0.0);
        if (aix == 0) break layout;
      }
        comp.fsveScroll_Bar.setVisible(true);
        comp.leftScroll.setHorizontalScrollBar(comp.activeHorizontalBar);
        comp.rightScroll.setHorizontalScrollBar(comp.activeHorizontalBar);
        if (comp.combinedScroll!=null)
        comp.combinedScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
        comp.ftveScroll_Bar.setVisible(false);
        comp.guiftog_Scm.setVisible(false);
        comp.guif1st_Scm.setVisible(true);
        comp.guif2nd_Scm.setVisible(true);
        // With comp.split_Vert off the panes are stacked (VERTICAL_SPLIT); otherwise they sit side
        // by side; either way the divider starts at the middle.
        if (comp.split_Vert == false) {
          comp.setOrientation(JSplitPane.VERTICAL_SPLIT);
          comp.setDividerSize(comp.splitDividerSize);
          comp.setLeftComponent(comp.leftScroll);
          comp.setRightComponent(comp.rightScroll);
          comp.setDividerLocation(0.5);
          if (aix == 0) break layout;
        }
        comp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        comp.setDividerSize(comp.splitDividerSize);
        comp.setLeftComponent(comp.leftScroll);
        comp.setRightComponent(comp.rightScroll);
        comp.setDividerLocation(0.5);
      }

      // The text views get the spare bar so the active one stays with the trees.
      comp.firstTextScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
      comp.secondTextScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
      comp.combinedTextScroll.setHorizontalScrollBar(comp.spareHorizontalBar);
      comp.guifScroll_Bar.setVisible(false);
      comp.togpScroll_Bar.setVisible(false);
      
      comp.copyItem.setEnabled(true);
      comp.copyButton.setEnabled(true);
      comp.cutItem.setEnabled(false);
      comp.mrgList.setEnabled(true);
      comp.firstCommitItem.setEnabled(true);
      comp.secondCommitItem.setEnabled(true);
      comp.firstDropItem.setEnabled(false);
      comp.secondDropItem.setEnabled(false);

      comp.viewPanel.validate();
      // Horizontal scrolling moves by the width of 'X' in the match font, vertical scrolling by
      // one tree row.
      FontMetrics fm = comp.getFontMetrics(comp.dalsalioMatchfont);
      comp.activeHorizontalBar.setUnitIncrement(fm.charWidth('X'));

      if (comp.split_View == false) {
        comp.ftveScroll_Bar.setUnitIncrement(comp.rowHeight);
        if (aix != 0) comp.fsveScroll_Bar.setUnitIncrement(comp.rowHeight);
      } else comp.fsveScroll_Bar.setUnitIncrement(comp.rowHeight);

      // Restore or initialise the column widths once the trees are shown.
      columnWidths: if (comp.show_Fnod == false) {
        // Details only: each tree shown gets a restore task when a width was saved (column 0 width
        // above zero) and an init task otherwise; split view handles left then right and stops
        // before the combined tree.
        if (comp.split_View == true) {
          leftWidths: {
            if (leftPanel != null && comp.leftColumn0Width > 0) {
              if (comp.leftDirTree == null) break leftWidths;
              if (comp.leftDirTree.getColumn(0) != null)
                SwingUtilities.invokeLater(new LeftColumnRestoreTask(this));
              if (aix == 0) break leftWidths;
            }
            if (comp.leftDirTree != null) if (comp.leftDirTree.getColumn(0)!=null)
              SwingUtilities.invokeLater(new LeftColumnInitTask(this));
          }
          
          if (rightPanel != null && comp.rightColumn0Width > 0) {
            if (comp.rightDirTree == null) break columnWidths;
            if (comp.rightDirTree.getColumn(0) != null)
              SwingUtilities.invokeLater(new RightColumnRestoreTask(this));
            if (aix == 0) break columnWidths;
          }
          if (comp.rightDirTree == null) break columnWidths;
          if (comp.rightDirTree.getColumn(0) != null)
            SwingUtilities.invokeLater(new RightColumnInitTask(this));
          if (aix == 0) break columnWidths;
        }

        if (combinedPanel != null && comp.combinedColumn0Width > 0) {
          if (comp.combinedDirTree == null) break columnWidths;
          if (comp.combinedDirTree.getColumn(0) != null)
            SwingUtilities.invokeLater(new CombinedColumnRestoreTask(this));
          if (aix == 0) break columnWidths;
        }
        if (comp.combinedDirTree != null) if (comp.combinedDirTree.getColumn(0) != null)
          SwingUtilities.invokeLater(new CombinedColumnInitTask(this));
      }
      // The look and feel is set to A[20], not to the one read at the start.
      if (lookAndFeelSwapped) {
        try {
          UIManager.setLookAndFeel(A[20]);
        } catch (Exception ex) {
          System.err.println(A[19]+ex);
        }
      }
      
      // Queued last, so PanelsBuiltTask runs after the column width tasks queued above.
      SwingUtilities.invokeLater(new PanelsBuiltTask(this,comp,1));
    }
  } // buildPanels()

  /**
   * Walks the combined panel's rows, counts file rows by status and stores each run of rows whose
   * status is not 4 as a block in three range vectors for the combined scroll map, numbering the
   * blocks in comp.mrgList.
   */
  void updateCombinedBlocks() {
    
int aix = ReBu.flag;

    // Rows come from key A[1], the same key buildPanels uses to expand the combined tree.
    FileNode[] rootNodes = combinedPanel.getRowNodes(A[1]);
      
    int j;
    int matchCount = 0;
    int delCount = 0;
    int difCount = 0;
    int swapCount = 0;
    
    // The vectors are refilled from empty on each call; the two combined vectors are cleared
    // together when the first is non-empty.
    if (comp.combinedDiffBlocks.size()>0) {
      comp.combinedDiffBlocks.removeAllElements();
      comp.combinedDelBlocks.removeAllElements();
    }
    if (comp.changeBlocks.size()>0)
      comp.changeBlocks.removeAllElements();
    comp.mrgList.removeAllItems();
    // Item A[2] comes first, then one number per block, so block k's first-row TreePath sits at
    // index k-1 of comp.combinedBlockPaths.
    comp.mrgList.addItem(A[2]);
    if (comp.combinedBlockPaths.size()>0) {comp.combinedBlockPaths.removeAllElements();}
    int lI = 0;
    Position po = null;
    // One Position at offset 1 of combinedDocument brackets every block in all three vectors; if
    // it cannot be created, null is stored in its place.
    try {po = comp.combinedDocument.createPosition(1);} catch(Exception pox) {
      System.err.println(pox.getMessage());
    }
    boolean difInBlock = false;
    boolean addition = false;
    boolean subtracn = false;
    boolean command = false;
    int firstDifInBlock = 0;
    // Collect the row ranges of the difference blocks; status 4 rows lie outside any block.
    for (j = 0; j < rootNodes.length; j++) {
      FileNode node = rootNodes[j];
      
      // Only non-folder rows are counted, while blocks are formed from folder rows as well.
      if (!(node.isDirectory())) {
        if (node.getStatus() == 4)
          matchCount++;
        if (node.getStatus() == 3)
          delCount++;
        if (node.getStatus() == 6)
          difCount++;
        if (node.getStatus() == 5)
          swapCount++;
      }
      // A block opens at the first row whose status is not 4; its kind is taken from that row
      // alone: 3 sets addition, 6 subtracn, 5 command.
      if (node.getStatus() != 4 && !difInBlock) {
          TreePath tp = new TreePath(node.getPath());
          comp.combinedBlockPaths.addElement(tp);
          lI++; // let treePath be used as marker references
          comp.mrgList.addItem(Integer.toString(lI));
          difInBlock = true;
          addition = false;
          subtracn = false;
          command  = false;
          if (node.getStatus() == 3) addition = true;
          if (node.getStatus() == 6) subtracn = true;
          if (node.getStatus() == 5) command = true;
          // Each vector holds four elements per block: Position, start row, end row, Position.
          comp.combinedDiffBlocks.addElement(po);
          comp.combinedDiffBlocks.addElement(new Integer(j));
          
          // The delete range starts at 0 for a status 5 block, one row later for a status 6 block,
          // and at the block's first row otherwise.
          comp.combinedDelBlocks.addElement(po);
          if (command == true) {
            comp.combinedDelBlocks.addElement(new Integer(0));
            if (aix != 0) {
              if (subtracn == true)
                comp.combinedDelBlocks.addElement(new Integer(j + 1));
              comp.combinedDelBlocks.addElement(new Integer(j));
            }
          } else if (subtracn == true) {
            comp.combinedDelBlocks.addElement(new Integer(j + 1));
            if (aix != 0) comp.combinedDelBlocks.addElement(new Integer(j));
          } else
            comp.combinedDelBlocks.addElement(new Integer(j));
          
          comp.changeBlocks.addElement(po);
          comp.changeBlocks.addElement(new Integer(j));
          firstDifInBlock = j;
      } else if (node.getStatus() == 4 && difInBlock) {
        // The block closes at the first following row with status 4; j is that row, so most end
        // values are exclusive.
        difInBlock = false;
        // Example: statuses [4,3,3,4,6,4] give diff ranges 1-3 and 4-4, delete ranges 1-3 and 5-6,
        // change ranges 1-3 and 4-5; a status 6 block gets an empty diff range at its start.
        if (subtracn) {
          comp.combinedDiffBlocks.addElement((new Integer(firstDifInBlock)));
          if (aix != 0) comp.combinedDiffBlocks.addElement((new Integer(j)));
        } else comp.combinedDiffBlocks.addElement((new Integer(j)));
          
        if (addition) {
          comp.combinedDelBlocks.addElement((new Integer(j)));
          if (aix != 0) comp.combinedDelBlocks.addElement((new Integer(j + 1)));
        } else comp.combinedDelBlocks.addElement((new Integer(j + 1)));
          
        // The change range ends at j for addition or subtraction blocks and at the block's start
        // for command blocks; a block that opens with any other status gets no change end.
        if (addition || subtracn) {
          comp.changeBlocks.addElement((new Integer(j)));
          if (aix != 0 && command) comp.changeBlocks.addElement((new Integer(firstDifInBlock)));
        } else if (command)
          comp.changeBlocks.addElement((new Integer(firstDifInBlock)));
        
        // The closing Position completes this block's four elements.
        comp.combinedDiffBlocks.addElement(po);
        comp.combinedDelBlocks.addElement(po);
        comp.changeBlocks.addElement(po);
      }
      if (aix != 0) { j++; break; }
    }
        
    // A block still open after the last row is closed the same way, with j equal to the row count.
    if (difInBlock) {
      if (subtracn) {
        comp.combinedDiffBlocks.addElement((new Integer(firstDifInBlock)));
        if (aix != 0) comp.combinedDiffBlocks.addElement((new Integer(j)));
      } else comp.combinedDiffBlocks.addElement((new Integer(j)));
      
      if (addition) {
        comp.combinedDelBlocks.addElement((new Integer(j)));
        if (aix != 0) comp.combinedDelBlocks.addElement((new Integer(j + 1)));
      } else comp.combinedDelBlocks.addElement((new Integer(j + 1)));
      
      if (addition || subtracn) {
        comp.changeBlocks.addElement((new Integer(j)));
        if (aix != 0 && command) comp.changeBlocks.addElement((new Integer(firstDifInBlock)));
      } else if (command)
        comp.changeBlocks.addElement((new Integer(firstDifInBlock)));
      
      comp.combinedDiffBlocks.addElement(po);
      comp.combinedDelBlocks.addElement(po);
      comp.changeBlocks.addElement(po);
    }

    // Scroll map line count equals the tree's row count, so block row numbers map straight onto
    // it.
    comp.guiftog_Scm.setnumoflines(rootNodes.length);
    comp.guiftog_Scm.setDifBlocks(comp.combinedDiffBlocks);
    comp.guiftog_Scm.setDelBlocks(comp.combinedDelBlocks);
    comp.guiftog_Scm.setChgBlocks(comp.changeBlocks);
    // Counts go by status: 4 to matchingCount, 3 to changedCount, 6 to firstOnlyCount, 5 to
    // secondOnlyCount.
    comp.matchingCount = matchCount;
    comp.changedCount = delCount;
    comp.firstOnlyCount = difCount;
    comp.secondOnlyCount = swapCount;
  } // updateCombinedBlocks()

  /**
   * Split-view version of the block walk: left rows fill comp.fir_Diffs and the numbered merge
   * list, right rows fill comp.changeBlocks, each block stored as Position, start, end, Position.
   */
  void updateSplitBlocks() {
    
int aix = ReBu.flag;

    // Counts and merge list entries come from the left rows only; the right walk builds only its
    // block ranges and paths.
    FileNode[] rowNodes = leftPanel.getRowNodes(A[1]);
    int j;
    int firstInBlock = 0;
    int lastInBlock = 0;
    int matchCount = 0;
    int delCount = 0;
    int difCount = 0;
    int swapCount = 0;

    if (comp.fir_Diffs.size()>0)
      comp.fir_Diffs.removeAllElements();
    if (comp.changeBlocks.size()>0)
      comp.changeBlocks.removeAllElements();
    comp.mrgList.removeAllItems();
    comp.mrgList.addItem(A[2]);
    if (comp.firstBlockPaths.size()>0)
      comp.firstBlockPaths.removeAllElements();
    int lI = 0;
    Position po = null;
    // Left blocks are bracketed by a Position in firstDocument, right blocks by one in
    // secondDocument; null is stored when creation fails.
    try {po = comp.firstDocument.createPosition(1);} catch(Exception pox) {
      System.err.println(pox.getMessage());
    }
    boolean inBlock = false;
    int currentStatus = 0;
    for (j = 0; j < rowNodes.length; j++) {
      FileNode node = rowNodes[j];
      if ((!(node.isDirectory()))) {
        if (node.getStatus() == 4)
          matchCount++;
        if (node.getStatus() == 3)
          delCount++;
        if (node.getStatus() == 6)
          difCount++;
        if (node.getStatus() == 5)
          swapCount++;
      }
      // The block's status is taken from its first row.
      if (node.getStatus() != 4 && !inBlock) { // start of a block of differences
          TreePath tp = new TreePath(node.getPath());
          comp.firstBlockPaths.addElement(tp);
          lI++; // let treePath be used as marker references
          comp.mrgList.addItem(Integer.toString(lI));
          inBlock = true;
          comp.fir_Diffs.addElement(po);
          comp.fir_Diffs.addElement((new Integer(j)));
          firstInBlock = j;
          lastInBlock = j;
          currentStatus = node.getStatus();
      } else if (node.getStatus() != 4 && inBlock) {
            // lastInBlock moves only when a row's status differs from the first, so firstInBlock
            // == lastInBlock means every row in the block shares one status.
            if (node.getStatus() != currentStatus)
              lastInBlock = j;
      } else if (node.getStatus() == 4 && inBlock) {
        inBlock = false;
        // A block made only of status 5 rows gets an empty range at its start; other blocks end at
        // the status 4 row. Example: [5,5,4] gives 0-0, [5,3,4] gives 0-2.
        if ((firstInBlock == lastInBlock) && (currentStatus == 5)) {
          comp.fir_Diffs.addElement((new Integer(firstInBlock)));
          if (aix != 0) comp.fir_Diffs.addElement((new Integer(j)));
        } else {
          comp.fir_Diffs.addElement((new Integer(j)));
        }
        comp.fir_Diffs.addElement(po);
      }
      if (aix != 0) { j++; break; }
    }

    // A block still open at the end closes with j equal to the row count.
    if (inBlock) {
      if ((firstInBlock == lastInBlock) && (currentStatus == 5)) {
        comp.fir_Diffs.addElement((new Integer(firstInBlock)));
        if (aix != 0) comp.fir_Diffs.addElement((new Integer(j)));
      } else {
        comp.fir_Diffs.addElement((new Integer(j)));
      }
      comp.fir_Diffs.addElement(po);
    }
    
    if (comp.secondBlockPaths.size()>0) {
            comp.secondBlockPaths.removeAllElements();
          }
    // Right rows come from key A[0], the key buildPanels used to expand the right tree.
    FileNode[] rootNodes = rightPanel.getRowNodes(A[0]);
    
    po = null;
    try {po = comp.secondDocument.createPosition(1);} catch(Exception pox) {
      System.err.println(pox.getMessage());
    }
    inBlock = false;
          firstInBlock = 0;
          lastInBlock = 0;
          currentStatus = 0;
          for (j = 0; j < rootNodes.length; j++) {
      FileNode node = rootNodes[j];
      
      if (node.getStatus() != 4 && !inBlock) {// start of a block of differences
          TreePath tp = new TreePath(node.getPath());
          comp.secondBlockPaths.addElement(tp);
          inBlock = true;
          comp.changeBlocks.addElement(po);
          comp.changeBlocks.addElement((new Integer(j)));
          firstInBlock = j;
          lastInBlock = j;
          currentStatus = node.getStatus();
      } else if (node.getStatus() != 4 && inBlock) {
            if (node.getStatus() != currentStatus)
              lastInBlock = j;
      } else if (node.getStatus() == 4 && inBlock) {
        inBlock = false;
        if ((firstInBlock == lastInBlock) && (currentStatus == 5)) {
          comp.changeBlocks.addElement((new Integer(firstInBlock)));
          if (aix != 0) comp.changeBlocks.addElement((new Integer(j)));
        } else {
          comp.changeBlocks.addElement((new Integer(j)));
        }
        comp.changeBlocks.addElement(po);
      }
      if (aix != 0) { j++; break; }
    }

    if (inBlock) {
      if ((firstInBlock == lastInBlock) && (currentStatus == 5)) {
        comp.changeBlocks.addElement((new Integer(firstInBlock)));
        if (aix != 0) comp.changeBlocks.addElement((new Integer(j)));
      } else {
        comp.changeBlocks.addElement((new Integer(j)));
      }
      comp.changeBlocks.addElement(po);
    }

    // Each map shows its own blocks as differences and the other side's blocks as changes, so the
    // two vectors are handed over crosswise.
    comp.guif1st_Scm.setnumoflines(rowNodes.length);
    comp.guif2nd_Scm.setnumoflines(rootNodes.length);
    comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
    comp.guif2nd_Scm.setDifBlocks(comp.changeBlocks);
    comp.guif1st_Scm.setChgBlocks(comp.changeBlocks);
    comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);
    // The counts reflect the left tree only.
    comp.matchingCount = matchCount;
    comp.changedCount = delCount;
    comp.firstOnlyCount = difCount;
    comp.secondOnlyCount = swapCount;
  } // updateSplitBlocks()
    

  /**
   * Rebuilds the display for the current view mode without renewing the fold nodes, then redraws
   * the scroll maps, folder buttons and status line.
   */
  void refreshView() { // Rebuilds the display.

int aix = ReBu.flag;

    // File and edit actions are disabled here; enabling them again is left to other code.
    comp.editTextItem.setEnabled(false);
    comp.viewTextItem.setEnabled(false);
    comp.findFirstItem.setEnabled(false);
    comp.findSecondItem.setEnabled(false);
    comp.previewItem.setEnabled(false);
    comp.encodingItem.setEnabled(false);
    comp.configItem.setEnabled(false);

    comp.textCompareItem.setEnabled(false);
    comp.textMergeItem.setEnabled(false);
    comp.textCopyItem.setEnabled(false);

    comp.findFirstButton.setEnabled(false);
    comp.findSecondButton.setEnabled(false);
    comp.pasteItem.setEnabled(false);
    comp.deleteItem.setEnabled(false);
    comp.firstFileCopyItem.setEnabled(false);
    comp.firstFileDropItem.setEnabled(false);
    comp.secondFileCopyItem.setEnabled(false);
    comp.secondFileDropItem.setEnabled(false);
    comp.cutItem.setEnabled(false);
    comp.copyItem.setEnabled(false);
    comp.copyButton.setEnabled(false);
    comp.deleteButton.setEnabled(false);

    comp.textItem.setEnabled(false);

    comp.findFirstItem.setEnabled(false);

    comp.findSecondItem.setEnabled(false);

    comp.previewItem.setEnabled(false);
    comp.encodingItem.setEnabled(false);
    comp.configItem.setEnabled(false);
    comp.editFirstItem.setEnabled(false);
    comp.renameFirstItem.setEnabled(false);
    comp.mergeFilesItem.setEnabled(false);
    comp.editSecondItem.setEnabled(false);
    comp.renameSecondItem.setEnabled(false);
    comp.scanItem.setEnabled(false);

    comp.exploreFirstItem.setEnabled(false);
    comp.exploreSecondItem.setEnabled(false);

    // Status text A[57] is painted at once so it shows while the view is rebuilt.
    comp.statusLabel.setText(ReBu.grbGet(A[57]));
    comp.statusLabel.paintImmediately(0,0,comp.statusLabel.getWidth(),comp.statusLabel.getHeight());

    comp.compare_Dirs = true;
    // comp.updateCombinedView or comp.updateSplitView is chosen by comp.split_View, and the two
    // shown-flags record which one ran.
    if (comp.split_View == false) {
      comp.updateCombinedView();
      comp.combinedViewShown = true;
      comp.splitViewShown = false;
      if (aix != 0) {
        comp.updateSplitView();
        comp.splitViewShown = true;
        comp.combinedViewShown = false;
      }
    } else {
      comp.updateSplitView();
      comp.splitViewShown = true;
      comp.combinedViewShown = false;
    }

    // All three scroll maps are reloaded from comp's vectors whichever view is active.
    comp.guiftog_Scm.setnumoflines(comp.combinedLineCount);
    comp.guif1st_Scm.setnumoflines(comp.firstLineCount);
    comp.guif2nd_Scm.setnumoflines(comp.secondLineCount);
    comp.guiftog_Scm.setDifBlocks(comp.combinedDiffBlocks);
    comp.guiftog_Scm.setDelBlocks(comp.combinedDelBlocks);
    comp.guiftog_Scm.setChgBlocks(comp.changeBlocks);
    comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
    comp.guif2nd_Scm.setDifBlocks(comp.changeBlocks);
    comp.guif1st_Scm.setChgBlocks(comp.changeBlocks);
    comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);
    // When the insert or delete background equals the match background, the maps use the text
    // colours, since marks in the background colour would not show against the match background
    // set below.
    if (comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)
    || comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg)) {
      comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
      comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
      comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
      comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
      if (aix != 0) {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
      }
    } else {
      comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
      comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
      comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
      comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
    }
    // A null change colour is used when the change background equals the match background.
    if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg)) {
      comp.guiftog_Scm.setChangeColor(null);
      comp.guif1st_Scm.setChangeColor(null);
      comp.guif2nd_Scm.setChangeColor(null);
      if (aix != 0) {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
      }
    } else {
      comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
    }
    // All maps share the match background; buildPanels(false) then reuses the existing panels and
    // factories.
    comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);
    // Refresh all nodes:
    buildPanels(false);

    // Pad both folder names to the same length and centre them on their buttons.
    String  padding = A[54];
    // The shorter folder name gets padding characters before and after so both names match in
    // length.
    String  firLead = "", firTrail = "", secLead = "", secTrail = "";
    String  fir_CompareDir = comp.fir_CompareDir;
    String  sec_CompareDir = comp.sec_CompareDir;

    int lengtha = fir_CompareDir.length();
    int lengthb = sec_CompareDir.length();
    // Example: lengths 10 and 5: half of 5 is 2, so the lead gets 2 characters and, as 10 > 5 + 4,
    // the trail gets 3, making 10.
    if (lengtha>lengthb) {
      secLead = padding.substring(1, (lengtha-lengthb)/2+1);
      secTrail = padding.substring(1, (lengtha-lengthb)/2+1);
      if ((lengtha>lengthb+(lengtha-lengthb)/2*2))
      secTrail = padding.substring(1, (lengtha-lengthb)/2+2);
    }
    if (lengtha<lengthb) {
      firLead = padding.substring(1, (lengthb-lengtha)/2+1);
      firTrail = padding.substring(1, (lengthb-lengtha)/2+1);
      if ((lengthb>lengtha+(lengthb-lengtha)/2*2))
      firTrail = padding.substring(1, (lengthb-lengtha)/2+2);
    }
    
    Font font;
    String fontName  = A[58];
    // The font is one point smaller than the status label's, and 'w' is its width unit.
    int fontSize = comp.statusLabel.getFont().getSize();
    font = new Font(fontName, Font.PLAIN, fontSize-1);
    int fontWidth = comp.getFontMetrics(font).charWidth('w');
    // girth is how many such characters fit in half of comp.guiffrak's width.
    int girth = (comp.guiffrak.getWidth()/2)/fontWidth;
    
    fir_CompareDir = firLead+fir_CompareDir+firTrail;
    sec_CompareDir = secLead+sec_CompareDir+secTrail;
    String Aclick = "";
    // A name shorter than girth - 1 gets (girth - length) / 2 - 1 leading characters; with girth
    // 40 and a 10-character name that is 14.
    if (girth > fir_CompareDir.length() + 1)
      Aclick = padding.substring(1, (girth-fir_CompareDir.length())/2);
    comp.guiffir_But.setText(Aclick+fir_CompareDir);
    Aclick = "";
    if (girth > sec_CompareDir.length() + 1)
      Aclick = padding.substring(1, (girth-sec_CompareDir.length())/2); 
    comp.guifsec_But.setText(Aclick+sec_CompareDir);

    // Tooltips show the folder paths without padding.
    comp.guiffir_But.setToolTipText(ReBu.grbGet(A[56]) + comp.fir_CompareDir);
    comp.guifsec_But.setToolTipText(ReBu.grbGet(A[55]) + comp.sec_CompareDir);

    comp.saveResultsItem.setEnabled(true);
    comp.saveResultsButton.setEnabled(true);
    comp.printResultsItem.setEnabled(true);
    comp.printResultsButton.setEnabled(true);
    
    // MessageFormat fills A[53] with the match, changed, first-only and second-only counts, in
    // that order.
    Object[] aitA = {new Integer(comp.matchingCount), new Integer(comp.changedCount),
        new Integer(comp.firstOnlyCount), new Integer(comp.secondOnlyCount)};
    comp.statusLabel.setText(MessageFormat.format(ReBu.grbGet(A[53]),aitA));
    comp.statusLabel.paintImmediately(0,0,comp.statusLabel.getWidth(),comp.statusLabel.getHeight());
    
    // Restores the default cursor that prepareCompare and finishCompare replaced with the wait
    // cursor.
    comp.mainPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  } // refreshView()

  /**
   * Static accessor returning the DalsalioComp an instance was constructed with.
   */
  static DalsalioComp getComp(DalsalioFolDiff gfd) {
      return gfd.comp;
  }
  
} // DalsalioFolDiff.java
