/*
 * Compares two folders and shows the result as file trees. startFolderCompare turns the ignore
 * settings into arrays on comp and passes control to comp.Compare_Action. writeFolderLists scans
 * both roots into listing files and into the firstFiles and secondFiles name vectors.
 * writeFolderTree saves comp.jifbuf as a tree file and derives the summary counters; it relies on
 * folderPrefix and both vectors from writeFolderLists, so that method must run first.
 * loadAndShowResults reads the tree file back, marks diff regions and calls buildTreeViews, which
 * places either two forest panels or one combined panel in comp's split pane. buildSplitDiffs and
 * buildCombinedDiffs rebuild the diff-block vectors from the visible tree rows.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.ForestPanel;
import pridanor.ecore.StyleColors;
import pridanor.ecore.StyleFonts;
import pridanor.ecore.TreeColumn;

public class DalsalioFolDiff
{
    /**
     * Owning component. Every method reads and writes shared state through it, and buildTreeViews
     * also uses it as the JSplitPane that holds the trees.
     */
    public DalsalioComp comp;
    /**
     * Names of every readable entry under firstDir, relative to it, in scan order.
     * writeFolderLists refills it, and writeFolderTree compares it with secondFiles by string
     * equality.
     */
    public Vector firstFiles;
    /**
     * Same as firstFiles, for the entries under secondDir.
     */
    public Vector secondFiles;
    /**
     * Root of the first scan. scanDirectory strips its path length from each subfolder path to
     * form the relative names.
     */
    public File firstDir;
    /**
     * Root of the second scan, used the same way when scanDirectory runs with tFile false.
     */
    public File secondDir;
    /** Depth of the folder listing; the tree popup resets it before each scanDirectory. */
    public int level = 0;
    /**
     * Folder for the temporary files, ending in comp.w_fileSeparator. It is set only by
     * writeFolderLists and reused by writeFolderTree.
     */
    public String folderPrefix;
    /**
     * comp.user_Name, or " gsiusr" with a leading blank when that is null. It is the base name of
     * the .gf1, .gf2 and .ftr files.
     */
    public String userName;
    /**
     * Left tree of togForest, the single combined panel. It is also stored in comp.togJTree.
     */
    public ExpTree togLeftTree;
    /**
     * Left tree of firForest. It is also stored in comp.firJTree and shown inside comp.firTree.
     */
    public ExpTree firLeftTree;
    /**
     * Right tree of secForest. It is also stored in comp.secJTree and shown inside comp.secTree.
     */
    public ExpTree secRightTree;
    /**
     * Column header of the combined panel. It is put into a column-header viewport only while
     * details are shown.
     */
    public JPanel togHeader;
    public JPanel firHeader;
    public JPanel secHeader;
    /**
     * Combined-view panel. Null means buildTreeViews creates it anew; buildTreeViews(true) sets
     * all three panels to null first.
     */
    public ForestPanel togForest;
    /**
     * Left panel of the split view, built from comparedFactory's first model.
     */
    public ForestPanel firForest;
    /**
     * Right panel of the split view, built from comparedFactory's second model.
     */
    public ForestPanel secForest;
    /**
     * Copy of comp.show_Dets, taken in buildTreeViews and passed to each ForestPanel.
     */
    public boolean showDetails;
    /**
     * Factory created with empty components. It supplies the unused side's model to each split
     * panel and the second model to the combined panel.
     */
    public ExpTreeFactory secondFactory;
    /**
     * Factory that reads comp.folderTrees and the two compare folders into the tree models.
     */
    public ExpTreeFactory comparedFactory;


	/**
	 * constructor, gets main Dalsalio entry
	 * @param _dalsalioComp main entry
	 */
 	public DalsalioFolDiff(DalsalioComp _dalsalioComp){
	   	comp = _dalsalioComp;
 	}


	/**
	 * Parses comp.igno_Subs and comp.igno_Fils on ';' into comp.ignosub_list and
	 * comp.ignofil_list, and shows the cancel button. It then starts comp.Compare_Action with
	 * compare_Dirs set. Any item that holds a path separator after its first character also gets a
	 * copy with the other separator. For example "a\b;c" gives "a\b", "a/b" and "c", three entries
	 * in all.
	 */
	public final void startFolderCompare()
	{
		//	Schedule FolderCompare
		String folNams[] = new String[50];
		String folTpas[] = new String[50];
		int folems1 = 0;
		int folems2 = 0;
		int folems3 = 0;
		int folems4 = 0;

		// The busy cursor stays until loadAndShowResults sets the default cursor again, either at
		// its end or on a read error.
		comp.pcom.setCursor(comp.busy_Cursor);
		comp.guifcedb.setVisible(false);

		// Width 100 and the status bar's height are written to the maximum, minimum and preferred
		// sizes alike, so the layout cannot stretch or shrink the cancel button.
		Dimension sizjC = comp.jifCancel.getSize();
		sizjC.height = comp.jifStatus.getHeight();
		sizjC.width = 100;
		comp.jifCancel.setMaximumSize(sizjC);
		comp.jifCancel.setMinimumSize(sizjC);
		comp.jifCancel.setPreferredSize(sizjC);
		comp.jifCancel.setVisible(true);

    comp.guifsrak.validate();
		// Paints the button at once instead of waiting for the event queue, so it is visible
		// before the work that follows.
		comp.jifCancel.paintImmediately(0,0,sizjC.width,sizjC.height); // Display Widget

		comp.RePaint_Immed();

		int ix = -1;
		int is = -1;
		int ij = 0;
		String exStrin;			//	Exclude List in
		String waStrin;			//	Edit string
		String tStrins[] = new String[100];

		// With no subfolder list set, comp.ignosub_list keeps whatever it held before.
		if (comp.igno_Subs != null) {
		exStrin = comp.igno_Subs;
		// An empty list becomes a single blank, so the loop stores one entry " ".
		if (exStrin.length() == 0) exStrin = comp.igno_Subs + " ";

      	do
      	{
	    	is = exStrin.indexOf( ';', is + 1 );
	   		if  ( is > 0 )
	    	{
	     		tStrins[ij] = exStrin.substring( ix + 1, is );
	    	}
	   		else
	    	{
	     		  tStrins[ij] = exStrin.substring( ix + 1 );
	    	}

	   		waStrin = tStrins[ij];
	    	// The pre-increment writes the converted copy into the next slot, and the ++ij below
	    	// then moves past it.
	    	if ( waStrin.indexOf( '\\' ) > 0 )
	    	{
	    		tStrins[++ij] = waStrin.replace('\\',  '/');
	    	}

	    	// The test uses the original item, so an item with both '\' and '/' adds two copies.
	    	if ( waStrin.indexOf( '/' ) > 0 )
	    	{
	    		tStrins[++ij] = waStrin.replace('/',  '\\');
	    	}

	    	ix = is;
	    	++ij;
		}
		while( is >= 0 );

		// The array is sized to exactly the number of entries collected, copies included.
		comp.ignosub_list = new String[ij];

		for (is = 0; is < ij; is++) comp.ignosub_list[is] = tStrins[is];
		}

		// Same parsing as above, this time for the file ignore list.
		if (comp.igno_Fils != null) {
		exStrin = comp.igno_Fils;
		if (exStrin.length() == 0) exStrin = comp.igno_Fils + " ";

		// The indices still hold values from the subfolder block and must be reset before reuse.
		ix = -1;
		is = -1;
		ij = 0;

      	do
      	{
	    	is = exStrin.indexOf( ';', is + 1 );
	   		if  ( is > 0 )
	    	{
	     		tStrins[ij] = exStrin.substring( ix + 1, is );
	    	}
	   		else
	    	{
	     		  tStrins[ij] = exStrin.substring( ix + 1 );
	    	}

	   		waStrin = tStrins[ij];
	    	if ( waStrin.indexOf( '\\' ) > 0 )
	    	{
	    		tStrins[++ij] = waStrin.replace('\\',  '/');
	    	}

	    	if ( waStrin.indexOf( '/' ) > 0 )
	    	{
	    		tStrins[++ij] = waStrin.replace('/',  '\\');
	    	}

	    	ix = is;
	    	++ij;
		}
		while( is >= 0 );

		comp.ignofil_list = new String[ij];

		for (is = 0; is < ij; is++) comp.ignofil_list[is] = tStrins[is];
		}

		// The ignore arrays are stored before this hand-off, so the step that Compare_Action runs
		// sees the new lists.
		comp.compare_Dirs = true;
		comp.Compare_Act_Next="finfol"; // Finish CompareDirs action
		comp.Compare_Action(false);		//    do it ...
	}


	/**
	 * Writes one line per readable entry of dir to out and adds each relative name to firstFiles
	 * (tFile true) or secondFiles. It recurses into subfolders when comp.show_Subs is set. A
	 * 1234-byte file "x" in the root gives a 12-character size field "       1,234", a blank, the
	 * date, a blank and "x".
	 */
	public final void scanDirectory(File dir, PrintStream out, boolean tFile) {
  	String dirListing[];
    SimpleDateFormat dateFormatter;
    DecimalFormat  numberFormatter;
    boolean upperCase = true;
    int ipos, ppos;
    String upString;

    // upperCase is false for Windows, OS/2 and Mac names. It is only handed to IgnoreFilenameFilter.
    if (comp.OSName.startsWith("Win")) upperCase = false;
    if (comp.OSName.startsWith("OS/2")) upperCase = false;
      if (comp.OSName.startsWith("Mac")) upperCase = false;


    // upString is dir's path with the root's path cut off, plus the separator, and is empty for
    // the root itself. With root "/a", dir "/a/b" and separator "/", entries get the prefix "/b/".
    String upStri = dir.getPath();
    ipos = upStri.length();
    upString = "";
    if (tFile) {
	    if (firstDir.getPath().length() < ipos)     {
	      ppos = firstDir.getPath().length();
	    upString = dir.getPath().substring(ppos)+comp.w_fileSeparator;
	    }
    }
    else {
    if (secondDir.getPath().length() < ipos)   {
     ppos = secondDir.getPath().length();
     upString = dir.getPath().substring(ppos)+comp.w_fileSeparator;
    }
    }

    String upStrifirst = " ";

    if (tFile) {
    upStri = ( ReBu.grbGet("sm_CompareDirs1stSearch") )+" "+upStri;
    // The status text goes through invokeLater, so the label changes on the event thread while the
    // scan continues here.
    SwingUtilities.invokeLater(new FolderDiffStatusTask( upStri, this ));
    }
    else {
    upStri = ( ReBu.grbGet("sm_CompareDirs2ndSearch") )+" "+upStri;
    SwingUtilities.invokeLater(new FolderDiffStatusTask( upStri, this ));
    }

    // A filter is built only when a description, a subfolder ignore list or a type list is set.
    // Otherwise every name is listed.
    if ((comp.dirFile_description == null) && (comp.igno_Subs == null) &&
        (comp.igno_Typs == null))
    dirListing = dir.list();
    else
    dirListing = dir.list(new IgnoreFilenameFilter(this, upperCase));

    String upStrisecond = " ";

    if (tFile) {
    upStri = ( ReBu.grbGet("sm_CompareDirs1stSort") )+" "+dir.getPath();
    SwingUtilities.invokeLater(new FolderDiffStatusTask( upStri, this ));
    }
    else {
    upStri = ( ReBu.grbGet("sm_CompareDirs2ndSort") )+" "+dir.getPath();
    SwingUtilities.invokeLater(new FolderDiffStatusTask( upStri, this ));
    }

    // The interrupt flag is checked once per folder, after listing. Thread.interrupted clears it,
    // so only this level returns, and a recursive caller carries on with its own loop.
    try {
    if (Thread.interrupted()) throw new InterruptedException();
    }
    // we've been interrupted: return
    catch (InterruptedException e) {
    System.err.println("FolDiff, caught interrupt after dirlist");
    return;
    }



    // Sort the Directory-listing.
    java.util.Arrays.sort(dirListing);

    // dirListing was sorted just above in String natural order, so names are case-sensitive and
    // ordered within each folder. Each subfolder's content follows its own line.
    dateFormatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    numberFormatter = new DecimalFormat("###,###,##0");
    String emptyblanks = "                             ";

    String buffCol = new String();
    String buff41 = new String();
    for (int i = 0; i < dirListing.length; i++) {
      File anyFile = new File(dir, dirListing[i]);

      // Missing or unreadable entries are neither written nor recorded, so they never take part in
      // the name matching.
      if ((!anyFile.exists()) || (!anyFile.canRead()))
      continue;     //skip missing or unreadable entries

        // Folders keep this 12-character marker so that they line up with the padded size field.
        buff41 = "   <DIR>    ";
        if (!anyFile.isDirectory())   {
          buff41 =  numberFormatter.format(anyFile.length());
          // Left-pads the formatted size with blanks to 12 characters. A longer size is written as
          // it is.
          if (buff41.length() < 12)
          buff41 = emptyblanks.substring(buff41.length(),12)+buff41;
        }

        // modification time more than a day in the future
        if ( comp.key_Type > 100 && ((new java.util.Date()).getTime() / 1000 + (86400*1)) <
             (new Date(anyFile.lastModified())).getTime() / 1000 )
             {
         // This runs when comp.key_Type exceeds 100 and the entry's time is more than 86400
         // seconds past now, compared in whole seconds. The dialog uses message type 0
         // (ERROR_MESSAGE), then exit code 13 ends the VM, so no later entries are scanned.
         JOptionPane.showMessageDialog(
      					comp.pcom,
					      ReBu.grbGet(
					         "cd_BTTF5.text" ),
			        ReBu.grbGet(
		               "cd_BTTF.title" ),
			      0);
              System.exit( 13 );
             }
             buffCol = " "+dateFormatter.format(new Date(anyFile.lastModified()));
             String entryName = upString + dirListing[i];
             out.println(
                    buff41+
                    buffCol+" "+entryName);

          // The name stored is relative to the root, so equal files on both sides produce equal
          // strings.
          if (tFile) firstFiles.addElement(entryName); else secondFiles.addElement(entryName);
        // The recursion shares the same stream and side flag, so a whole tree goes into one
        // listing file.
        if (comp.show_Subs && anyFile.isDirectory())
          if (tFile) scanDirectory(anyFile, out, true); else scanDirectory(anyFile, out, false);
    }
  }



	/**
	 * Static accessor that returns v.comp. A null v throws NullPointerException.
	 */
	public static DalsalioComp getComp(DalsalioFolDiff v){
		return v.comp;
	}


  /**
   * Writes the first root's listing to <prefix><user>.gf1 and the second's to .gf2, storing both
   * paths in comp. Each name vector is reset just before its scan. A root that does not exist
   * leaves an empty file and an empty vector. If an open fails, a dialog is shown and the method
   * returns; a failure on the first file also skips the whole second scan.
   */
  public final void writeFolderLists()
  {
    FileOutputStream fis = null;

      if ( comp.tmp_Dir == null ) {
          // The prefix is comp.tmp_Dir when that is set, else the user home.
          folderPrefix = new String(comp.user_Home+comp.w_fileSeparator);
      } else {
          folderPrefix = new String(comp.tmp_Dir +comp.w_fileSeparator);
      }
      if ( comp.user_Name == null ) {
          // The leading blank becomes part of the file names, for example "<home>/ gsiusr.gf1".
          userName = new String(" gsiusr");
      } else {
          userName = comp.user_Name;
      }
      comp.fir_FolderLis = new String(folderPrefix + userName + ".gf1");
    try{
      fis = new FileOutputStream(comp.fir_FolderLis);
    }
    catch(IOException iox){
      JOptionPane.showMessageDialog( comp.pcom, iox.getClass().getName()+": "+iox.getMessage(), "Dalsalio Error 011", JOptionPane.ERROR_MESSAGE );
      return;
    }

    PrintStream out = new PrintStream(fis);
   	firstDir = new File(comp.fir_CompareDir);
    // Initial capacity 10, growing by 100 elements at a time.
    firstFiles = new Vector(10, 100);
    if (firstDir.exists()) scanDirectory(firstDir, out, true);
    // Flushed and closed only after the full recursion, since every level writes to this one
    // stream.
    out.flush();
    out.close();

    FileOutputStream fis2 = null;
    comp.sec_FolderLis = new String(folderPrefix + userName + ".gf2");
    try{
      fis2 = new FileOutputStream(comp.sec_FolderLis);
    }
    catch(IOException iox2){
      JOptionPane.showMessageDialog( comp.pcom, iox2.getClass().getName()+": "+iox2.getMessage(), "Dalsalio Error 012", JOptionPane.ERROR_MESSAGE );
      return;
    }

    PrintStream out2 = new PrintStream(fis2);
    secondDir = new File(comp.sec_CompareDir);
    secondFiles = new Vector(10, 100);
    if (secondDir.exists()) scanDirectory(secondDir, out2, false);
    out2.flush();
    out2.close();
  }


  /**
   * Removes both listing files, writes comp.jifbuf to <prefix><user>.ftr and derives the counters
   * shown at the end of the compare. Then it re-enables the refresh controls. It uses
   * folderPrefix, firstFiles and secondFiles as writeFolderLists left them.
   */
  public final void writeFolderTree()
  {
    String fileName;

    comp.pcom.setCursor(comp.busy_Cursor);
    File fir_foldel_sav = new File( comp.fir_FolderLis );
    // The return values of delete are not checked, so a file that cannot be deleted stays where it
    // is.
    fir_foldel_sav.delete();      	//delete file-lists
    File sec_foldel_sav = new File( comp.sec_FolderLis );
    sec_foldel_sav.delete();      	//delete file-lists

      if ( comp.user_Name == null ) {
          userName = new String(" gsiusr");
      } else {
          userName = comp.user_Name;
      }
      comp.folderTrees = new String(folderPrefix+userName+".ftr");
      fileName = comp.folderTrees;

      FileWriter fw = null;

      try {
        File fold_tree = new File(fileName);
        fw = new FileWriter(fold_tree);
        // The whole buffer is written in one call. On failure a dialog is shown and the counters
        // below are still computed.
        fw.write( comp.jifbuf.toString() );
      }
      catch (IOException iox) {
        JOptionPane.showMessageDialog( comp.pcom, iox.getClass().getName()+": "+iox.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE );
      }
      finally {
        if (fw != null) {
          try {
            fw.close();
          } catch (IOException iox) {
        JOptionPane.showMessageDialog( comp.pcom, iox.getClass().getName()+": "+iox.getMessage(), "Dalsalio Error 006", JOptionPane.ERROR_MESSAGE );
          }
        }
      }

     comp.files_Changed = 0;

    //  Number of removed files ....
      comp.files_Deleted = 0;
      // files_Deleted counts first-side names with no equal string on the second side. It starts
      // at 0, drops by one per match and then adds firstFiles.size(). With first {a,b,c} and
      // second {b,d}: -1 + 3 = 2.
      for (int n1=0; n1 < firstFiles.size(); n1++) {
      String str1st = (String) firstFiles.elementAt(n1);
      for (int n2=0; n2 < secondFiles.size(); n2++) {
      String str2nd = (String) secondFiles.elementAt(n2);
      if (str1st.equals(str2nd)) { comp.files_Deleted--;
      break;
      }
      }
      }
      comp.files_Deleted += firstFiles.size();

      // Five metrics are read from comp.jiffer and truncated to int. Only 0 through 4 are used.
      comp.met0 = (int) comp.jiffer.getMetric(0);
      comp.met1 = (int) comp.jiffer.getMetric(1);
      comp.met2 = (int) comp.jiffer.getMetric(2);
      comp.met3 = (int) comp.jiffer.getMetric(3);
      comp.met4 = (int) comp.jiffer.getMetric(4);

      // metric 3 minus the deleted count gives files_Changed, and met3 and met4 are then computed
      // from that new value. With met0=10, met1=9, met2=6, met3=3 and files_Deleted=1:
      // files_Changed=2, met3=10-6-2=2, met4=9-6-2=1.
      comp.files_Changed = comp.met3 - comp.files_Deleted;
      comp.met3 = comp.met0 - comp.met2 - comp.files_Changed;
      comp.met4 = comp.met1 - comp.met2 - comp.files_Changed;

      // The enabler is queued on the event thread, while the four controls below are enabled at
      // once from here.
      SwingUtilities.invokeLater(new RefreshButtonEnabler(this));
      comp.refrButton.setEnabled(true);
      comp.viewRelo.setEnabled(true);
      comp.opupButton.setEnabled(true);
      comp.viewGoUp.setEnabled(true);

    	comp.rats = 6;

      // Queued after every counter above is set, so the status task runs only once they are final.
      SwingUtilities.invokeLater(new ComparedStatusUpdater(this));
	}




/**
 * Rebuilds comp.fir_Diffs and comp.sec_Diffs from the visible rows of the two split panels. Each
 * run of rows whose status is not 4 becomes one block of four elements: Position, start row, end
 * row, Position. Statuses [4,5,4,3,6,4] give the blocks (1,1) and (3,5): the end is the first
 * status-4 row, except for a lone status-5 row, where it equals the start. The first status seen
 * and the last row where the status changed decide this.
 */
public final void buildSplitDiffs(){
	FileNode firstRows[];
	Position firstPos;
	TreePath fopath;
	int msgs[] = new int[5];

  firstRows = firForest.getRowNodes("Left");

	  msgs[0] = 0;
	  msgs[1] = 0;
	  msgs[2] = 0;
	  msgs[3] = 0;
	  msgs[4] = 0;

    // mrgList gets the "<...>" item first, so the n-th block on the left is item n, labelled "#n".
    if (comp.fir_Diffs.size() > 0) comp.fir_Diffs.removeAllElements();
    if (comp.sec_Diffs.size() > 0) comp.sec_Diffs.removeAllElements();
    comp.mrgList.removeAllItems();
    comp.mrgList.addItem("<...>");

    if (comp.fir_TPaths.size() > 0) comp.fir_TPaths.removeAllElements();

    int i4 = 0;
    FileNode rvData1;

    int fipos1 = 1;
    // A Position at offset 1 of jifDoc1 serves as both the first and last element of every left
    // block. If it cannot be created, null is stored in its place.
    try { firstPos = comp.jifDoc1.createPosition(fipos1); }
    catch(Exception se) { firstPos = null; System.err.println( se.getMessage() ); }

    int ifol = 0;
    int i1 = 0;
    int i2 = 0;
    int i3 = 0;
    int ix;
    for(ix=0; ix<firstRows.length; ix++){
      rvData1 = firstRows[ix];
		  // Only non-folder rows are counted: status 5, 4, 3 and 6 go to msgs[0] through msgs[3]
		  // in that order. Other statuses are not counted.
		  if (!rvData1.isDirectory()) {
          if (rvData1.getStatus() == 4) { msgs[1]++; }
          else
          if (rvData1.getStatus() == 3) { msgs[2]++; }
          else
          if (rvData1.getStatus() == 6) { msgs[3]++; }
          else
          if (rvData1.getStatus() == 5) { msgs[0]++; }
		  }

      // A block opens at the first row not of status 4 and records that row's TreePath for
      // navigation.
      if (rvData1.getStatus() != 4 && ifol == 0) {
          fopath = new TreePath(rvData1.getPath());
          comp.fir_TPaths.addElement(fopath);
          i4++;
          String menuTomerge = "#"+i4;
          comp.mrgList.addItem(menuTomerge);
          ifol = 1;											//	Begins Diff Section
//	here we set up the regions for possible merge-actions
          comp.fir_Diffs.addElement(firstPos);
          comp.fir_Diffs.addElement(new Integer(ix));
          i1 = ix;
          i2 = ix;
          i3 = rvData1.getStatus();
      } else
      if (rvData1.getStatus() != 4 && ifol == 1) {
          // i2 follows the last row whose status differs from the block's first status. It only
          // affects the lone status-5 case below.
          if (rvData1.getStatus() != i3) {
          	i2 = ix;
          }
      } else
      if (rvData1.getStatus() == 4 && ifol == 1) {
          ifol = 0;  //		Ends Diff Section here, we skip identities here
          if (i1 == i2 && i3 ==  5) {
              comp.fir_Diffs.addElement(new Integer(i1));
          } else {
          comp.fir_Diffs.addElement(new Integer(ix));
          }
          comp.fir_Diffs.addElement(firstPos);

      }
    }

    // A block still open after the last row is closed with ix, which now equals firstRows.length.
    if (ifol == 1) {
          if (i1 == i2 && i3 ==  5) {
              comp.fir_Diffs.addElement(new Integer(i1));
          } else {
          comp.fir_Diffs.addElement(new Integer(ix));
          }
          comp.fir_Diffs.addElement(firstPos);
    }

    if (comp.sec_TPaths.size() > 0) comp.sec_TPaths.removeAllElements();

	FileNode secondRows[];
	Position secondPos;

  // The right side uses the same block logic, but it adds no mrgList items and counts nothing.
  secondRows = secForest.getRowNodes("Right");

    FileNode rvData2;

    int fisec = 1;
    // Same single Position as on the left, taken at offset 1 of jifDoc2.
    try { secondPos = comp.jifDoc2.createPosition(fisec); }
    catch(Exception se) { secondPos = null; System.err.println( se.getMessage() ); }

    ifol = 0;
    i1 = 0;
    i2 = 0;
    i3 = 0;
    int iy;
    for(iy=0; iy<secondRows.length; iy++){
      rvData2 = secondRows[iy];

      if (rvData2.getStatus() != 4 && ifol == 0) {
          fopath =  new TreePath(rvData2.getPath());
          comp.sec_TPaths.addElement(fopath);
          ifol = 1;											//	Begins Diff Section
//	here we set up the regions for possible merge-actions
          comp.sec_Diffs.addElement(secondPos);
          comp.sec_Diffs.addElement(new Integer(iy));
          i1 = iy;
          i2 = iy;
          i3 = rvData2.getStatus();
      } else
      if (rvData2.getStatus() != 4 && ifol == 1) {
          if (rvData2.getStatus() != i3) {
          	i2 = iy;
          }
      } else
      if (rvData2.getStatus() == 4 && ifol == 1) {
          ifol = 0;
          if (i1 == i2 && i3 ==  5) {
              comp.sec_Diffs.addElement(new Integer(i1));
          } else {
          comp.sec_Diffs.addElement(new Integer(iy));
          }
          comp.sec_Diffs.addElement(secondPos);
      }
    }

    if (ifol == 1) {
          if (i1 == i2 && i3 ==  5) {
              comp.sec_Diffs.addElement(new Integer(i1));
          } else {
          comp.sec_Diffs.addElement(new Integer(iy));
          }
          comp.sec_Diffs.addElement(secondPos);
    }

	// Each scroll marker gets its own side's blocks as diff blocks and the other side's as change
	// blocks.
	comp.guif1st_Scm.setnumoflines(firstRows.length);
	comp.guif2nd_Scm.setnumoflines(secondRows.length);
	comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
	comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);
	comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
	comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);

    // The counters come from the left panel's rows only.
    comp.met2 = msgs[1];
    comp.files_Changed = msgs[2];
    comp.met3 = msgs[3];
    comp.met4 = msgs[0];

}





/**
 * Rebuilds three block vectors from the rows of the combined panel. A block is a run of rows whose
 * status is not 4, and the row that opens it sets the flags: 3 for c_exist, 6 for m_exist, 5 for
 * d_exist. Later rows in the same block are not inspected. Statuses [4,6,6,4] give tog_Diffs
 * (1,1), tod_Diffs (2,4) and sec_Diffs (1,3).
 */
public final void buildCombinedDiffs(){
	FileNode firstRows[];
	Position firstPos;
	TreePath fopath;
	int msgs[] = new int[5];

  firstRows = togForest.getRowNodes("Left");

	  msgs[0] = 0;
	  msgs[1] = 0;
	  msgs[2] = 0;
	  msgs[3] = 0;
	  msgs[4] = 0;

    // tod_Diffs is cleared together with tog_Diffs, and only when tog_Diffs is not empty.
    if (comp.tog_Diffs.size() > 0) {
        comp.tog_Diffs.removeAllElements();
        comp.tod_Diffs.removeAllElements();
    }
    if (comp.sec_Diffs.size() > 0) comp.sec_Diffs.removeAllElements();
    comp.mrgList.removeAllItems();
    comp.mrgList.addItem("<...>");

    if (comp.tog_TPaths.size() > 0) comp.tog_TPaths.removeAllElements();

    int i4 = 0;
    FileNode rvData1;

    int fipos1 = 1;
    // One Position at offset 1 of jifDoct brackets every block in all three vectors. If it cannot
    // be created, null is used.
    try { firstPos = comp.jifDoct.createPosition(fipos1); }
    catch(Exception se) { firstPos = null; System.err.println( se.getMessage() ); }

    int ifol = 0;
    int i1 = 0;
    boolean d_exist = false;
    boolean m_exist = false;
    boolean c_exist = false;
    int ix = 0;

    for(ix=0; ix<firstRows.length; ix++){
      rvData1 = firstRows[ix];
		  if (!rvData1.isDirectory()) {
          if (rvData1.getStatus() == 4) { msgs[1]++; }
          else
          if (rvData1.getStatus() == 3) { msgs[2]++; }
          else
          if (rvData1.getStatus() == 6) { msgs[3]++; }
          else
          if (rvData1.getStatus() == 5) { msgs[0]++; }
		  }

      // tod_Diffs starts at 0 for a status-5 first row, at ix+1 for status 6 and at ix otherwise.
      // tog_Diffs and sec_Diffs start at ix.
      if (rvData1.getStatus() != 4 && ifol == 0) {
          fopath = new TreePath(rvData1.getPath());
          comp.tog_TPaths.addElement(fopath);
          i4++;
          String menuTomerge = "#"+i4;
          comp.mrgList.addItem(menuTomerge);
          ifol = 1;											//	Begins Diff Section
          d_exist = false;
          m_exist = false;
          c_exist = false;
          if (rvData1.getStatus() == 3) c_exist = true;
          if (rvData1.getStatus() == 6) m_exist = true;
          if (rvData1.getStatus() == 5) d_exist = true;

//	here we set up the regions for possible merge-actions
          comp.tog_Diffs.addElement(firstPos);
          comp.tog_Diffs.addElement(new Integer(ix));

          comp.tod_Diffs.addElement(firstPos);
          if (d_exist) // delete
          comp.tod_Diffs.addElement(new Integer(0));
          else
          if (m_exist) // merge
          comp.tod_Diffs.addElement(new Integer(ix+1));
          else
          comp.tod_Diffs.addElement(new Integer(ix));

          comp.sec_Diffs.addElement(firstPos);
          comp.sec_Diffs.addElement(new Integer(ix));

          i1 = ix;
      } else
      if (rvData1.getStatus() == 4 && ifol == 1) {
          ifol = 0;  //		Ends Diff Section here, we skip identities here
          if (m_exist) {
              comp.tog_Diffs.addElement(new Integer(i1));
          } else {
          comp.tog_Diffs.addElement(new Integer(ix));
          }
          if (c_exist) {
          comp.tod_Diffs.addElement(new Integer(ix));
          } else {
          comp.tod_Diffs.addElement(new Integer(ix+1));
          }

          if (c_exist || m_exist)
          comp.sec_Diffs.addElement(new Integer(ix));
          else
          if (d_exist)
          comp.sec_Diffs.addElement(new Integer(i1));

          comp.tog_Diffs.addElement(firstPos);
          comp.tod_Diffs.addElement(firstPos);
          comp.sec_Diffs.addElement(firstPos);
      }
    }

    // A block still open after the last row closes the same way, with ix equal to
    // firstRows.length.
    if (ifol == 1) {
				  if (m_exist) {
          comp.tog_Diffs.addElement(new Integer(i1));
          } else {
          comp.tog_Diffs.addElement(new Integer(ix));
          }
          if (c_exist) {
          comp.tod_Diffs.addElement(new Integer(ix));
          } else {
          comp.tod_Diffs.addElement(new Integer(ix+1));
          }

          if (c_exist || m_exist)
          comp.sec_Diffs.addElement(new Integer(ix));
          else
          if (d_exist)
          comp.sec_Diffs.addElement(new Integer(i1));

          comp.tog_Diffs.addElement(firstPos);
          comp.tod_Diffs.addElement(firstPos);
          comp.sec_Diffs.addElement(firstPos);

    }

	// Only the combined scroll marker is updated here. The split markers keep their previous
	// blocks.
	comp.guiftog_Scm.setnumoflines(firstRows.length);
	comp.guiftog_Scm.setDifBlocks(comp.tog_Diffs);
	comp.guiftog_Scm.setDelBlocks(comp.tod_Diffs);
	comp.guiftog_Scm.setChgBlocks(comp.sec_Diffs);

    comp.met2 = msgs[1];
    comp.files_Changed = msgs[2];
    comp.met3 = msgs[3];
    comp.met4 = msgs[0];

}




	/**
	 * Saves the current column widths to comp, then builds or refreshes the forest panels for
	 * split or combined view and mounts them in comp's split pane. It also sets up scroll bars and
	 * buttons, and queues the column-width restore and layout tasks. With toBuild true it first
	 * rewrites the tree file from comp.jifbuf and discards the old panels and factories. With
	 * false it reuses the existing ones.
	 */
	public final void buildTreeViews (boolean toBuild) {

  // A width is saved only when it is positive, so a column of width 0 does not overwrite a width
  // saved earlier.
  if ( firForest != null && comp.firJTree != null ) {
    TreeColumn tc = comp.firJTree.getColumn ( 0 ); //name
    if ( tc != null && tc.width > 0 ) {
        comp.firJT_nam_wid = tc.width;
    }
    tc = comp.firJTree.getColumn ( 1 ); //size
    if ( tc != null && tc.width > 0 ) {
        comp.firJT_siz_wid = tc.width;
    }
    tc = comp.firJTree.getColumn ( 2 ); //modified
    if ( tc != null && tc.width > 0 ) {
        comp.firJT_mod_wid = tc.width;
    }
  }

  if ( secForest != null && comp.secJTree != null ) {
    TreeColumn tc = comp.secJTree.getColumn ( 0 ); //name
    if ( tc != null && tc.width > 0 ) {
        comp.secJT_nam_wid = tc.width;
    }
    tc = comp.secJTree.getColumn ( 1 ); //size
    if ( tc != null && tc.width > 0 ) {
        comp.secJT_siz_wid = tc.width;
    }
    tc = comp.secJTree.getColumn ( 2 ); //modified
    if ( tc != null && tc.width > 0 ) {
        comp.secJT_mod_wid = tc.width;
    }
  }

  // The combined tree has five columns: name, then size and modified time for each side.
  if ( togForest != null && comp.togJTree != null ) {
    TreeColumn tc = comp.togJTree.getColumn ( 0 ); //name
    if ( tc != null && tc.width > 0 ) {
        comp.togJT_nam_wid = tc.width;
    }
    tc = comp.togJTree.getColumn ( 1 ); //size
    if ( tc != null && tc.width > 0 ) {
        comp.togJT_firsiz_wid = tc.width;
    }
    tc = comp.togJTree.getColumn ( 2 ); //modified
    if ( tc != null && tc.width > 0 ) {
        comp.togJT_firmod_wid = tc.width;
    }
    tc = comp.togJTree.getColumn ( 3 ); //size
    if ( tc != null && tc.width > 0 ) {
        comp.togJT_secsiz_wid = tc.width;
    }
    tc = comp.togJTree.getColumn ( 4 ); //modified
    if ( tc != null && tc.width > 0 ) {
        comp.togJT_secmod_wid = tc.width;
    }
  }

  if ( toBuild ) {
    comp.jifStatus.setText( ( ReBu.grbGet("sm_BuildTreeView") ));
    comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight());
    togForest = null;
    firForest = null;
    secForest = null;

      // These locals hide the fields of the same names, so the fields keep the values from
      // writeFolderLists.
      String folderPrefix = null;
      String userName = null;

      if ( comp.tmp_Dir == null ) {
          folderPrefix = new String(comp.user_Home+comp.w_fileSeparator);
      } else {
          folderPrefix = new String(comp.tmp_Dir +comp.w_fileSeparator);
      }
      if ( comp.user_Name == null ) {
          userName = new String(" gsiusr");
      } else {
          userName = comp.user_Name;
      }
      comp.folderTrees = new String(folderPrefix+userName+".ftr");
      String fileName = comp.folderTrees;

      FileWriter fw = null;
      try {
        File fold_tree = new File(fileName);
        fw = new FileWriter(fold_tree);
        fw.write( comp.jifbuf.toString() );
      }
      catch (IOException iox) {
        JOptionPane.showMessageDialog( comp.pcom, iox.getClass().getName()+": "+iox.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE );
      }
      finally {
        if (fw != null) {
          try {
            fw.close();
          } catch (IOException iox) {
          JOptionPane.showMessageDialog( comp.pcom, iox.getClass().getName()+": "+iox.getMessage(), "Dalsalio Error 006", JOptionPane.ERROR_MESSAGE );
          }
        }
      }
  }

  ForestContext fc = new ForestContext ( comp );
  ResourceBundle rb = null;
        // Details are shown when viewFtre is not checked.
        comp.show_Dets = false;
        if ( !comp.viewFtre.getState() ) comp.show_Dets = true;
        showDetails = comp.show_Dets;
  // Missing and unknown rows use DC_fillg for text and background. When the match and insert
  // backgrounds are equal, they take the match background instead.
  StyleColors colors = new StyleColors ( "" );
	colors.matchingText =  comp.dalsalioMatchColor;
	colors.matchingBackground = comp.dalsalioMatchBackg;
	colors.insertedText = comp.dalsalioInserColor;
	colors.insertedBackground = comp.dalsalioInserBackg;
	colors.deletedText = comp.dalsalioDeletColor;
	colors.deletedBackground = comp.dalsalioDeletBackg;
	// Changed text uses the delete color for the left or combined panel. The right panel later
	// switches it to the insert color.
	colors.changedText = comp.dalsalioDeletColor;
	colors.changedBackground = comp.dalsalioChangBackg;
	colors.selectedText = comp.dalsalioSelecColor;
	colors.selectedBackground = comp.dalsalioSelecBackg;
	colors.missingText = DalsalioComp.DC_fillg;
	colors.missingBackground = DalsalioComp.DC_fillg;
	colors.unknownText = DalsalioComp.DC_fillg;
	colors.unknownBackground = DalsalioComp.DC_fillg;

 if (comp.dalsalioMatchBackg.equals(comp.dalsalioInserBackg)) {
	colors.missingText = comp.dalsalioMatchBackg;
	colors.missingBackground = comp.dalsalioMatchBackg;
	colors.unknownText = comp.dalsalioMatchBackg;
	colors.unknownBackground = comp.dalsalioMatchBackg;
 }
 // fonts is used when comp.show_Dfon is set, and marks with per-status fonts otherwise.
 StyleFonts fonts = new StyleFonts( "default" );
 StyleFonts marks = new StyleFonts( );
	marks.matchingFont = comp.dalsalioMatchfont;
	marks.insertedFont = comp.dalsalioInserfont;
	marks.deletedFont = comp.dalsalioDeletfont;
	marks.changedFont = comp.dalsalioDeletfont;
	marks.missingFont = comp.dalsalioMatchfont;
	marks.unknownFont = comp.dalsalioMatchfont;

 if ( toBuild ) {

			// New factories are made only on a rebuild. With toBuild false, the factories from the
			// earlier call supply any panel that is still null.
			secondFactory = new ExpTreeFactory ( );
			secondFactory.createEmptyComponents ( );
			comparedFactory = new ExpTreeFactory ( );
		}
  boolean createdComponents = false;
         if ( comp.split_View ) {
        boolean newForest = false;
        if ( firForest == null ) {
         newForest = true;
         comp.jifStatus.setText( ( ReBu.grbGet("sm_BuildTreeView") ));
				 comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight());

				 // Only the new-panel path reads the tree file. An existing panel keeps its models
				 // and only changes whether details are shown.
				 comparedFactory.createComparedComponents ( comp.folderTrees, comp.fir_CompareDir,
					comp.sec_CompareDir );
				// The left panel pairs the compared first model with the empty factory's second
				// model, and the right panel does the reverse, so each panel shows one side.
				firForest = new ForestPanel ( fc, rb, showDetails, 1,
					comparedFactory.getFirstModel ( ), comparedFactory.getFirstHashtable ( ),
					secondFactory.getSecondModel ( ), secondFactory.getSecondHashtable ( ) );
				firForest.setName ( "FirstForestPanel" );
				firForest.showAddressBar ( false );
				firForest.setAllowPopupWhenNoSelection ( true );
				firLeftTree = firForest.getLeftTree ( );
        comp.firJTree = firLeftTree;
        // The scroll pane is created once and kept in comp. Later builds put the new tree into its
        // existing viewport.
        if ( comp.firTree == null ) {
        createdComponents = true;
			  comp.firTree = new JSreeScroll ( firLeftTree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,comp );
				comp.firTree.getViewport();
        } // if firTree
        else { comp.firTree.getViewport().add ( firLeftTree ); }
			}
			else {
         firForest.showDetails ( showDetails );
      }

       firForest.setStyleColors ( colors );
       if ( !comp.show_Dfon )
       firForest.setStyleFonts ( marks );
       else firForest.setStyleFonts ( fonts );

      firForest.setHeaderText ( ( ReBu.grbGet("fc_Name") ),
				( ReBu.grbGet("fc_Size") ),
				( ReBu.grbGet("fc_Modified") ) ) ;

        // The row height is stored for the vertical scroll unit set near the end.
        comp.fTree_Height = firLeftTree.getRowHeight ( );
//LEFT CodePart over ----------------------------------------------------
        if ( secForest == null ) {
				secForest = new ForestPanel ( fc, rb, showDetails, 2,
					secondFactory.getFirstModel ( ), secondFactory.getFirstHashtable ( ),
					comparedFactory.getSecondModel ( ), comparedFactory.getSecondHashtable ( ) );
				secForest.setName ( "SecondForestPanel" );
				secForest.showAddressBar ( false );
				secForest.setAllowPopupWhenNoSelection ( true );
				secRightTree = secForest.getRightTree ( );
			  comp.secJTree = secRightTree;
			  if ( comp.secTree == null ) {
        createdComponents = true;
			  comp.secTree = new JSreeScroll ( secRightTree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,comp );
				comp.secTree.getViewport();
        } // if secTree
        else { comp.secTree.getViewport().add ( secRightTree ); }
			}
			else secForest.showDetails ( showDetails );
      colors.changedText = comp.dalsalioInserColor;
      secForest.setStyleColors ( colors );
      if ( !comp.show_Dfon ) {
        marks.changedFont = comp.dalsalioInserfont;
        secForest.setStyleFonts ( marks );
      } else
      secForest.setStyleFonts ( fonts );

	 			secForest.setHeaderText ( ( ReBu.grbGet("fc_Name") ),
				( ReBu.grbGet("fc_Size") ),
				( ReBu.grbGet("fc_Modified") ) ) ;

   	    // Each popup menu is built with its own panel first and the other panel second. The
   	    // expansion listeners are crossed below: fcm2 goes on the left tree and fcm1 on the right.
   	    ForestContextMenu fcm1 = new ForestContextMenu( comp, comp.show_Subs );
				  JPopupMenu popupMenu = fcm1.buildPopupMenu( firForest, secForest );
				  firForest.setPopupMenu ( popupMenu );

  	    ForestContextMenu fcm2 = new ForestContextMenu( comp, comp.show_Subs );
				  popupMenu = fcm2.buildPopupMenu( secForest, firForest );
				  secForest.setPopupMenu ( popupMenu );
                  // Full expansion happens only for a newly built panel while subfolders are
                  // shown.
                  if ( newForest && comp.show_Subs ) {
          firForest.expandAllNodes("Left");
          secForest.expandAllNodes("Right");
                  }
      // Without details, empty viewports replace any headers installed before.
      if ( showDetails ) {
			firHeader = firForest.getLeftHeader ( );
      secHeader = secForest.getRightHeader ( );

			JViewport jvp = new JViewport ( );
			jvp.add ( firHeader );
			JViewport fvp = new JViewport ( );
			fvp.add ( secHeader );

			comp.firTree.setColumnHeader ( jvp );
			comp.secTree.setColumnHeader ( fvp );
      }
            else {
			JViewport jvp = new JViewport ( );
			JViewport fvp = new JViewport ( );

			comp.firTree.setColumnHeader ( jvp );
			comp.secTree.setColumnHeader ( fvp );
            }
                  // Listeners are added only to new trees, so calls with toBuild false do not add
                  // a second copy.
                  if ( newForest ) {
         firForest.getLeftTree().addTreeExpansionListener( fcm2 );
				 secForest.getRightTree().addTreeExpansionListener( fcm1 );
                  }
    } // Split_View
    else {
        // Combined view: a single panel from createCombinationComponents. The extra true argument
        // goes to ForestPanel, and it uses a JTreeScroll with backing store enabled.
        boolean newForest = false;
        if ( togForest == null ) {
         newForest = true;
         comp.jifStatus.setText( ( ReBu.grbGet("sm_BuildTreeView") ));
				 comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight());

				 comparedFactory.createCombinationComponents ( comp.folderTrees, comp.fir_CompareDir,
					comp.sec_CompareDir );
				togForest = new ForestPanel ( fc, rb, showDetails, 1,
					comparedFactory.getFirstModel ( ), comparedFactory.getFirstHashtable ( ),
					secondFactory.getSecondModel ( ), secondFactory.getSecondHashtable ( ), true );
				togForest.setName ( "FirstForestPanel" );
				togForest.showAddressBar ( false );
				togForest.setAllowPopupWhenNoSelection ( true );
				togLeftTree = togForest.getLeftTree ( );

        comp.togJTree = togLeftTree;
        if ( comp.togTree == null ) {
        createdComponents = true;
			  comp.togTree = new JTreeScroll ( togLeftTree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,comp );
				comp.togTree.getViewport().setBackingStoreEnabled ( true );
        } // if togTree
        else { comp.togTree.getViewport().add ( togLeftTree ); }
			}
			else {
         togForest.showDetails ( showDetails );
      }

       togForest.setStyleColors ( colors );
       if ( !comp.show_Dfon )
       togForest.setStyleFonts ( marks );
       else togForest.setStyleFonts ( fonts );

       togForest.setHeaderText ( ( ReBu.grbGet("fc_Name") ),
				( ReBu.grbGet("fc_Size") ),
				( ReBu.grbGet("fc_Modified") ) ) ;


        comp.fTree_Height = togLeftTree.getRowHeight ( );
//LEFT CodePart over ----------------------------------------------------

   	    ForestContextMenu fcm1 = new ForestContextMenu( comp, comp.show_Subs );
				  // The combined popup is built with no second panel.
				  JPopupMenu popupMenu = fcm1.buildPopupMenu( togForest, null );
				  togForest.setPopupMenu ( popupMenu );
                  if ( newForest && comp.show_Subs )
                  togForest.expandAllNodes("Left");

      if ( showDetails ) {
			togHeader = togForest.getLeftHeader ( );
			JViewport jvp = new JViewport ( );
			jvp.add ( togHeader );
			comp.togTree.setColumnHeader ( jvp );
      }
            else {
			JViewport jvp = new JViewport ( );
			comp.togTree.setColumnHeader ( jvp );
            }
                  if ( newForest ) {
			     togForest.getLeftTree().addTreeExpansionListener( fcm1 );
                  }
    } // else !Split_View

    // comp is cast to JSplitPane, so DalsalioComp must extend it. The combined view uses divider
    // size 0, no right component and location 0.0, so togTree fills the pane.
    if ( !comp.split_View ) {
        // The combined view uses ftveScroll_Bar and shares sphoScroll_Bar as its horizontal bar.
        // The hidden split panes get inhoScroll_Bar.
        comp.ftveScroll_Bar.setVisible( true );
        comp.togTree.setHorizontalScrollBar ( comp.sphoScroll_Bar );
				if (comp.firTree != null)
        comp.firTree.setHorizontalScrollBar ( comp.inhoScroll_Bar );
				if (comp.secTree != null)
        comp.secTree.setHorizontalScrollBar ( comp.inhoScroll_Bar );
        comp.fsveScroll_Bar.setVisible( false );
        comp.guiftog_Scm.setVisible ( true );
        comp.guif1st_Scm.setVisible ( false );
        comp.guif2nd_Scm.setVisible ( false );
        ((JSplitPane)comp).setOrientation( JSplitPane.HORIZONTAL_SPLIT  );
        ((JSplitPane)comp).setDividerSize(  0  );
        ((JSplitPane)comp).setLeftComponent( comp.togTree );
        ((JSplitPane)comp).setRightComponent( null );
        ((JSplitPane)comp).setDividerLocation( 0.0 );
    }
    else {
        // The split view uses fsveScroll_Bar, and both panes share sphoScroll_Bar, so they scroll
        // sideways together.
        comp.fsveScroll_Bar.setVisible( true );
			  comp.firTree.setHorizontalScrollBar ( comp.sphoScroll_Bar );
        comp.secTree.setHorizontalScrollBar ( comp.sphoScroll_Bar );
			if (comp.togTree != null)
        comp.togTree.setHorizontalScrollBar ( comp.inhoScroll_Bar );
        comp.ftveScroll_Bar.setVisible( false );
        comp.guiftog_Scm.setVisible ( false );
        comp.guif1st_Scm.setVisible ( true );
        comp.guif2nd_Scm.setVisible ( true );
        // split_Vert false gives VERTICAL_SPLIT, one pane above the other; true gives
        // HORIZONTAL_SPLIT, side by side. Either way the divider starts at half.
        if( !comp.split_Vert ){
				((JSplitPane)comp).setOrientation(  JSplitPane.VERTICAL_SPLIT  );
				((JSplitPane)comp).setDividerSize( comp.divider_Size  );
				((JSplitPane)comp).setLeftComponent( comp.firTree );
				((JSplitPane)comp).setRightComponent( comp.secTree );
				((JSplitPane)comp).setDividerLocation( 0.5 );
        }
        else{
				((JSplitPane)comp).setOrientation(  JSplitPane.HORIZONTAL_SPLIT  );
				((JSplitPane)comp).setDividerSize( comp.divider_Size  );
				((JSplitPane)comp).setLeftComponent( comp.firTree );
				((JSplitPane)comp).setRightComponent( comp.secTree );
				((JSplitPane)comp).setDividerLocation( 0.5 );
        }
    } //else

        // In folder mode, difference navigation and the merge list are enabled, and the find
        // controls are disabled.
        comp.lefp.setHorizontalScrollBar ( comp.inhoScroll_Bar );
        comp.rigp.setHorizontalScrollBar ( comp.inhoScroll_Bar );
        comp.togp.setHorizontalScrollBar ( comp.inhoScroll_Bar );
        comp.guifScroll_Bar.setVisible( false );
        comp.togpScroll_Bar.setVisible( false );
        comp.nexdButton.setEnabled( true );
        comp.predButton.setEnabled( true );
        comp.findButton.setEnabled( false );
        comp.mrgList.setEnabled( true );
        comp.toolNdif.setEnabled( true );
        comp.toolPdif.setEnabled( true );
        comp.toolFind.setEnabled( false );
        comp.toolNext.setEnabled( false );

		comp.pcom.validate();

    // Horizontal scrolling steps by the width of 'X' in the match font. Vertical scrolling steps
    // by one tree row height.
    FontMetrics fmBr = comp.getFontMetrics( comp.dalsalioMatchfont  );    // Paging by Character
    comp.sphoScroll_Bar.setUnitIncrement(fmBr.charWidth('X'));


    if ( !comp.split_View )
    comp.ftveScroll_Bar.setUnitIncrement(comp.fTree_Height);
    else
    comp.fsveScroll_Bar.setUnitIncrement(comp.fTree_Height);

    if ( !comp.viewFtre.getState() ) {
    if ( comp.split_View ) {
        // Width restorers run only while details are shown and a width was saved. They are queued
        // ahead of FolDiffLayout, so they run first on the event thread.
        if ( firForest != null && comp.firJT_nam_wid > 0 &&
             comp.firJTree != null && comp.firJTree.getColumn( 0 ) != null ) {
            SwingUtilities.invokeLater(new FirColumnWidthRestorer(this));
        }
        if ( secForest != null && comp.secJT_nam_wid > 0 &&
             comp.secJTree != null && comp.secJTree.getColumn( 0 ) != null ) {
            SwingUtilities.invokeLater(new SecColumnWidthRestorer(this));
        }
    }
    else {
        if ( togForest != null && comp.togJT_nam_wid > 0 &&
             comp.togJTree != null && comp.togJTree.getColumn( 0 ) != null ) {
            SwingUtilities.invokeLater(new FolDiffColumnWidths(this));
        }
    }
    }

    SwingUtilities.invokeLater( new FolDiffLayout( comp, 1, this ) );
	}




	/**
	 * Disables the text editing, merge and save controls, and reads comp.folderTrees into
	 * comp.jifbuf. It then builds aligned buffers, marks diff regions for the current view and
	 * sets up the scroll markers. Next it calls buildTreeViews(false), centres the two folder
	 * names on their buttons and shows the final counters in the status bar.
	 */
	public final void loadAndShowResults()
	{
					comp.smrgButton.setEnabled( false );
					comp.mergButton.setEnabled( false );
					comp.fileMerge.setEnabled( false );
					comp.fileSMerge.setEnabled( false );
					comp.fileSaveRCS.setEnabled( false );
					comp.fileSave1AS.setEnabled( false );
					comp.fileSave2AS.setEnabled( false );
					comp.editSelt.setEnabled( false );
					comp.editSel1.setEnabled( false );
					comp.editSel2.setEnabled( false );
					comp.markButton.setEnabled( false );
					comp.copyButton.setEnabled( false );
					comp.pasteButton.setEnabled( false );
					comp.flipButton.setEnabled( false );
					comp.rep1Button.setEnabled( false );
					comp.rep2Button.setEnabled( false );
					comp.sav1Button.setEnabled( false );
					comp.sav2Button.setEnabled( false );
					comp.findButton.setEnabled( false );
					comp.nexdButton.setEnabled( false );
					comp.predButton.setEnabled( false );
					comp.nexaButton.setEnabled( false );
					comp.preaButton.setEnabled( false );
					comp.fileMerge.setEnabled( false );
					comp.fileSMerge.setEnabled( false );
					comp.fileSaveRCS.setEnabled( false );
					comp.fileSave1AS.setEnabled( false );
					comp.fileSave2AS.setEnabled( false );
					comp.editCut.setEnabled( false );
					comp.editPaste.setEnabled( false );
					comp.editMark.setEnabled( false );
					comp.editRep1.setEnabled( false );
					comp.editRep2.setEnabled( false );
					comp.editFlip.setEnabled( false );
					comp.editUndo.setEnabled( false );
					comp.editRedo.setEnabled( false );

					comp.jifStatus.setText((ReBu.grbGet("sm_CompareDirsProgress")));
				  comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight());

          // Reads in chunks of 8192 chars. jSize counts chars, not bytes.
          char buf[] = new char[8192];
          int readCount = 0;
          comp.jifbuf = new StringBuffer();
          comp.jSize = 0; //    New read from Disk

  				  FileReader ir = null;
  				  // Any read error prints, restores the cursor and the refresh actions, and
  				  // returns. A failed open leaves ir null, and the exception
  				  // from close is caught and also returns.
  				  try  {
            ir = new FileReader( comp.folderTrees );

			    	  while( ( readCount = ir.read(buf) ) != -1 ) {
              comp.jifbuf.append(buf, 0, readCount);
              comp.jSize += readCount;
          }

				  } catch (Exception iox) {
		        System.err.println( "Error: "+iox.toString() );
		        comp.refrButton.setEnabled( true );
		        comp.viewRelo.setEnabled( true );
		        comp.opupButton.setEnabled( true );
		        comp.viewGoUp.setEnabled( true );
		        comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				   	return;
				  } finally {
			    	try {
			    	    ir.close();
         			}
				    catch ( Exception jox ) {
		            System.err.println( "Error: "+jox.toString() );
			    		return;
				    }
				  }

          comp.compare_Dirs = true;
          comp.buildAlignedBuffers( false );

	      // Only one view's regions are marked. tog_Ready and spl_Ready record which view is
	      // prepared.
	      if ( !comp.split_View ) {
              comp.markToggleDiffRegions();
              comp.tog_Ready = true;
              comp.spl_Ready = false;

          } else {
              comp.markSecondDiffRegions();
              comp.spl_Ready = true;
              comp.tog_Ready = false;
          }
        // All three markers get line counts and blocks, whichever view is active.
        comp.guiftog_Scm.setnumoflines(comp.tog_lines);
        comp.guif1st_Scm.setnumoflines(comp.fir_lines);
        comp.guif2nd_Scm.setnumoflines(comp.sec_lines);
        comp.guiftog_Scm.setDifBlocks(comp.tog_Diffs);
        comp.guiftog_Scm.setDelBlocks(comp.tod_Diffs);
        comp.guiftog_Scm.setChgBlocks(comp.sec_Diffs);
        comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
        comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);
        comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
        comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);

        // When the insert or delete background equals the match background, the markers use text
        // colors, so marks stay visible against the match background set below.
        if ( comp.dalsalioInserBackg.equals( comp.dalsalioMatchBackg ) ||
             comp.dalsalioDeletBackg.equals( comp.dalsalioMatchBackg ) ) {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserColor );
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor );
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor );
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor );
        } else {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg );
        comp.guiftog_Scm.setDeleteColor(  comp.dalsalioDeletBackg );
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg );
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg );
        }

        // A change background equal to the match background gives null, so changes are not drawn
        // in a separate color.
        if ( comp.dalsalioChangBackg.equals( comp.dalsalioMatchBackg ) ) {
        comp.guiftog_Scm.setChangeColor(null);
        comp.guif1st_Scm.setChangeColor(null);
        comp.guif2nd_Scm.setChangeColor(null);
        } else {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
        }

        comp.guiftog_Scm.setBackground( comp.dalsalioMatchBackg );
        comp.guif1st_Scm.setBackground( comp.dalsalioMatchBackg );
        comp.guif2nd_Scm.setBackground( comp.dalsalioMatchBackg );

        // false keeps the tree file, the factories and any existing panels.
        buildTreeViews( false );

        String searchBut1 = "";
        String searchBut2 = "";
        String searchBut3 = "";
        String searchBut4 = "";
        String emptyblanks = "                                                      ";
        int selLen1 = 0;
        int selLen2 = 0;

        String Fdir = comp.fir_CompareDir;
        String Sdir = comp.sec_CompareDir;

        // center the shorter directory name against the longer one
        int fLen = Fdir.length();
        int sLen = Sdir.length();
        // The shorter name gets half the length difference as blanks on each side, and one more
        // blank on the right when the difference is odd. With lengths 10 and 5: selLen2=2, left 2
        // blanks, and since 10 > 5+4 the right gets 3, for a total of 10.
        if ( fLen > sLen ) {
            selLen2 = (fLen - sLen)/2;
            searchBut2 = emptyblanks.substring(1,selLen2+1);
            searchBut3 = emptyblanks.substring(1,selLen2+1);
            if ( fLen > sLen + selLen2 * 2 ) {
            searchBut3 = emptyblanks.substring(1,selLen2+2);
            }
        }
        if ( fLen < sLen ) {
            selLen1 = (sLen - fLen)/2;
            searchBut1 = emptyblanks.substring(1,selLen1+1);
            searchBut4 = emptyblanks.substring(1,selLen1+1);
            if ( sLen > fLen + selLen1 * 2 ) {
            searchBut4 = emptyblanks.substring(1,selLen1+2);
            }
        }

        comp.guiffir_But.setText( searchBut1+Fdir+searchBut4 );
        comp.guifsec_But.setText( searchBut2+Sdir+searchBut3 );

		    comp.guiffir_But.setToolTipText( ( ReBu.grbGet("bd_1stDir") )+comp.fir_CompareDir );
		    comp.guifsec_But.setToolTipText( ( ReBu.grbGet("bd_2ndDir") )+comp.sec_CompareDir );
        comp.refrButton.setEnabled( true );
        comp.viewRelo.setEnabled( true );
        comp.opupButton.setEnabled( true );
        comp.viewGoUp.setEnabled( true );

			  String mbStr = ( ReBu.grbGet("sm_DirCompareFin") );
        // The message pattern gets met2, files_Changed, met3 and met4 as arguments 0 to 3.
        Object[] arguments = { new Integer( comp.met2 ),
			     new Integer( comp.files_Changed ), new Integer( comp.met3 ),
			     new Integer( comp.met4 ) };
        comp.jifStatus.setText( MessageFormat.format( mbStr, arguments ) );
				comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight());

				comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
