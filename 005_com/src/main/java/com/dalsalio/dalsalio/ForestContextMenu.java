package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;

import pridanor.ecore.ExpTree;
import pridanor.ecore.ExpTreeFactory;
import pridanor.ecore.FileNode;
import pridanor.ecore.FileUtils;
import pridanor.ecore.ForestPanel;

/*************************************************
   Forest context (popup) menu.
 *************************************************/
public class ForestContextMenu implements ActionListener,
                                        PopupMenuListener,
                                        TreeExpansionListener {
    /**
     * Listens to every item of the menu made by buildPopupMenu, to that menu's visibility, and to
     * tree expansion. Each action reloads the frame, separator and both root folders from
     * dalsalioComp, so these fields only hold what the last action set.
     */
    public DalsalioComp dalsalioComp = null;
    public String w_fileSeparator;
    public String firDir;
    public String secDir;
    public JFrame dalsalioFrame;
    /**
     * Holds "Left" or "Right" for the tree the last file action came from. copyFileBytes reads it
     * to choose its error text, so every caller sets it before copying.
     */
    public String popupTreeName = null;
    public int dmiss_Delay;
    /**
     * Matched tree and node pairs for the expansion in progress. expandTree clears them on each
     * unexplored node. With a single combination tree, only the clicked side's pair is filled.
     */
    public ExpTree leinputTree;
    public ExpTree rinputTree;
    public FileNode leinputNode;
    public FileNode rinputNode;
    /**
     * Set by compareDirectories. compareFiles, copyFile and the other actions declare locals with
     * these names, so they never change these fields.
     */
    public String first_Path = null;
    public String secon_Path = null;
    public String first_Temp_Path = null;
    public String secon_Temp_Path = null;
    /**
     * otherForestPanel is null when a single combination tree is shown. Every lookup of a
     * counterpart node is skipped in that case.
     */
    public ForestPanel forestPanel;
    public ForestPanel otherForestPanel;
    // Context menu
    public JMenuItem compareItem;
    public JMenuItem mergeItem;
    public JMenuItem sureMergeItem;
    public JMenuItem copyItem;
    public JMenuItem deleteItem;
    public JMenuItem renameItem;
    public JMenuItem saveAsItem;
    public JMenuItem selectAllItem;
    public JMenuItem selectMatchedItem;
    public JMenuItem selectChangedItem;
    public JMenuItem selectDeletedItem;
    public JMenuItem selectAddedItem;

    /*===========================*
     * Construction              *
     *===========================*/
    // The tasks this menu queues reach the component through this.
    static DalsalioComp getComp(ForestContextMenu menu) {
        return menu.dalsalioComp;
    }

    public ForestContextMenu(DalsalioComp dalsalioComp,
                             boolean compositeForest) {
        // Menu items are not built here. buildPopupMenu must run before any event arrives, because
        // every listener method uses forestPanel and the item fields.
        super();
        this.dalsalioComp = dalsalioComp;
    }  // End of Dalsalio Forest context menu constructor

    /*===========================*
     * Utility methods           *
     *===========================*/
    // Get Dalsalio component from an instance
    public static DalsalioComp
           getDalsalioComp(ForestContextMenu forestContextMenu) {

        return forestContextMenu.dalsalioComp;
    }

    /*===========================*
     * Menu item events          *
     *===========================*/
    // The user clicked some menu item.
    public final void actionPerformed(ActionEvent event) {
        // Selection commands are handled first and work with no node selected. After them the
        // method returns when nothing is selected, so the file commands below always see a
        // non-null array. A selection command that had a selection falls through and matches none
        // of them.
        String item_name;

        // Get selected tree name
        String popupTreeName = forestPanel.getPopupTreeName();
        // Get selected nodes from tree
        String item_names [] =
            forestPanel.
                getSelectedNames(popupTreeName);
        // Refreshed on every event so the dialogs and the wait cursor go to the current frame.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        // Handle "select all nodes" request
        if (event.getActionCommand().equals("selall")) {
            // Engage busy cursor
            dalsalioComp.RePaint_Immed();
            // RePaint_Immed runs before the wait cursor is set, so the screen is current while the
            // selection runs.
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Select all nodes
            forestPanel.selectAll(popupTreeName);
            // Disengage busy cursor
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } // End if she clicked select all nodes menu item
        else if (event.getActionCommand().equals("selmat")) {
            // Engage busy cursor
            dalsalioComp.RePaint_Immed();
            // Selects status 4, the value copy actions set on nodes they mark as matched.
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Select matched nodes
            forestPanel.selectByStatus(popupTreeName, 4, true);
            // Disengage busy cursor
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } // End if she clicked select matched nodes
        else if (event.getActionCommand().equals("selcha")) {
            // Engage busy cursor
            dalsalioComp.RePaint_Immed();
            // Selects status 3, the value the menu labels as changed.
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Select changed nodes
            forestPanel.selectByStatus(popupTreeName, 3, true);
            // Disengage busy cursor
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } // End if she clicked select changed nodes
        else if (event.getActionCommand().equals("seldel")) {
            // Engage busy cursor
            dalsalioComp.RePaint_Immed();
            // Selects status 6, the value delete actions put on the opposite node of a deletion.
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Select deleted nodes
            forestPanel.selectByStatus(popupTreeName, 6, true);
            // Disengage busy cursor
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } // End if she clicked select deleted nodes
        else if (event.getActionCommand().equals("seladd")) {
            // Engage busy cursor
            dalsalioComp.RePaint_Immed();
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Select status depends on whether we have both trees
            if (otherForestPanel != null) {
                // With two panels, added entries are selected by status 6, the same value the
                // deleted selection uses. A combination tree uses 5, the value delete sets on the
                // node it removed.
                forestPanel.selectByStatus(popupTreeName,
                                           6, true);
            }
            else {
                // One combination tree
                forestPanel.selectByStatus(popupTreeName,
                                           5, true);
            }
            // Disengage busy cursor
            dalsalioFrame.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        } // End if she clicked select added nodes

        // Must have a file to take action upon at this point
        //  Skip out if not
        if (item_names == null) {
            // Also reached by the selection commands when nothing is selected.
            return;
        }
        // Single-item actions work on the first selected node
        item_name = item_names[0];
        // Handle "compare these two" request
        if (event.getActionCommand().equals("compare")) {
            // Compare, merge, rename and save-as use only the first name.
            // popupMenuWillBecomeVisible disables them when more than one node is selected.
            compareFiles(item_name);

        }
        // Handle "merge these two" request
        else if (event.getActionCommand().equals("merge")) {
            // 2 makes mergeFiles pass -m. Any other level, such as the 3 below, passes -s.
            mergeFiles(item_name, 2);

        }
        // Handle "sure merge these two" request
        else if (event.getActionCommand().equals("suremerge")) {
            mergeFiles(item_name, 3);

        }
        // Handle "copy" request
        else if (event.getActionCommand().equals("copy")) {
            // If only one file is selected
            if (item_names.length == 1) {
                // Copy only that one file
                copyFile(item_name, popupTreeName);
            } // User selected only one node to copy
            else {
                // Copy all selected files (including dirs)
                copySelected(item_names, popupTreeName);
            } // More than one node was selected for copying
        } // 'perform copy entry into other side' option
        // Handle "delete" request
        else if (event.getActionCommand().equals("delete")) {
            // If only one file is selected
            if (item_names.length == 1) {
                // Delete only that one file
                deleteEntry(item_name, popupTreeName);
            } // User selected only one node to delete
            else {
                // Delete all selected files (including dirs)
                deleteSelected(item_names, popupTreeName);
            } // More than one node was selected for deletion

        } // 'perform delete entry' option
        // Handle "rename" request
        else if (event.getActionCommand().equals("rename")) {
            renameEntry(item_name, popupTreeName);
        } // 'perform rename file or folder' option

        // Handle "save as" request
        else if (event.getActionCommand().equals("saveas")) {
            saveEntryAs(item_name, popupTreeName);
        } // 'perform save file as...' option

    } // action performed

    /*===========================*
     * Support modules           *
     *===========================*/
    /*===========================*
     * compare file nodes        *
     *===========================*/
    public final void compareFiles(String item_name) {
        // Compares the same relative name under the first and second root. Example: firDir /a,
        // secDir /b, separator /, item x.txt gives com.dalsalio.dalsalio.DalsalioCLI -fork "/a/x.txt"
        // "/b/x.txt". If /b/x.txt is missing, the second argument becomes ".no2". A side that is
        // missing does not stop the compare; a side that exists but cannot be read stops it with a
        // message.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();

        // Construct pathnames from these two directories
        //  plus the trimmed tree view node
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        // The Noti and plain paths start out equal. Only the Noti copies are blanked for a missing
        // side, so the plain ones still name the expected place for messages and for compareDirs.
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // A missing first file is passed on as empty
        File first_File = new File(first_Path);
        // A missing first side is not an error here, unlike in mergeFiles.
        if (first_File.exists() == false) {
            first_Noti_Path = "";
        } // end if could not find first file
        else {
            // Ensure that the first file node is readable
            if (first_File.canRead() == false) {
                String ce_message =
                    ReBu.grbGet("cd_CantRead1.text");
                Object ce_arg [] = { first_Path };
                JOptionPane.showMessageDialog(dalsalioFrame,
                                              MessageFormat.
                                              format(ce_message,
                                                      ce_arg),
                                              ReBu.
                                              grbGet("cd_OpenError.title"),
                                              JOptionPane.ERROR_MESSAGE);
                // Repaint everything
                repaintAll();

                // Give up on the compare
                return;

            } // end if we cannot read the first file
        } // end if we can read the first file

        // A missing second file is passed on as empty
        File secon_File = new File(secon_Path);
        if (secon_File.exists() == false) {
            secon_Noti_Path = "";
        } // end if could not find second file
        else {
            // Ensure that the second file node is readable
            if (secon_File.canRead() == false) {
                String ce_message =
                    ReBu.grbGet("cd_CantRead2.text");
                Object ce_arg[] = { secon_Path };
                JOptionPane.showMessageDialog(dalsalioFrame,
                                              MessageFormat.
                                              format(ce_message,
                                                      ce_arg),
                                              ReBu.
                                              grbGet("cd_OpenError.title"),
                                              JOptionPane.ERROR_MESSAGE);
                // Repaint everything
                repaintAll();

                // Give up on the compare
                return;

            } // end if we cannot read the second file
        } // end if we can read the second file

        // isFile is also false for a missing path. So two folders, two missing paths, or a folder
        // and a missing path all go to the folder compare, which runs in this process. Any regular
        // file on either side goes to the child process.
        if ((!first_File.isFile()) &&
            (!secon_File.isFile())) {
            dalsalioComp.fileDirCompare.setEnabled(true);

            // Compare the two folders
            dalsalioComp.compareDirs(first_Path, secon_Path);
        }
        else {
            dalsalioComp.save_Sets_Now(true);
            // Compare files in a separate process
            DalsalioSS forking = new DalsalioSS();

            // Substitute a placeholder for a missing first file
            if (first_Noti_Path.equals("") == true ) {
                // The child process gets .no1 or .no2 in place of a missing side, never an empty
                // quoted argument.
                first_Noti_Path = ".no1";
            } // end if one file is missing

            // Substitute a placeholder for a missing second file
            if (secon_Noti_Path.equals("") == true ) {
                secon_Noti_Path = ".no2";
            } // end if the other file is missing

            // Construct command line
            String command =
                "com.dalsalio.dalsalio.DalsalioCLI -fork " +
                "" +
                "\"" + first_Noti_Path +
                "\" \"" + secon_Noti_Path + "\"";

            // Obtain a properties object
            Properties properties =
                new Properties(System.getProperties());
            // Determine operating system
            String os = properties.getProperty("os.name");

            // Write the command file only on classic Mac OS
            if (os.startsWith("Mac") == true &&
                os.startsWith("Mac OS X") != true) {
                // Obtain file separator
                String fileSeparator = properties.getProperty("file.separator");
                // Obtain user's home
                String user_Home = properties.getProperty("user.home");
                // Only on classic Mac OS (os.name starting with Mac but not Mac OS X), the same
                // arguments are also written, one per line, to dalsalio.cli in the Dalsalio Prefs
                // folder under the user's home. If that write fails, it is only logged and the
                // fork still runs.
                try {
                    String command_File =
                        user_Home + fileSeparator +
                        "Dalsalio Prefs" +
                        fileSeparator + "dalsalio.cli";
                    // FileOutputStream replaces any dalsalio.cli left by an earlier compare or
                    // merge.
                    FileOutputStream fsp = new FileOutputStream(command_File);
                    // Write the command arguments
                    PrintStream pstr = new PrintStream(fsp);
                    // The line order -fork, first, second follows the argument order of the
                    // command string.
                    pstr.println("-fork");
                    pstr.println(first_Noti_Path);    // input 1
                    pstr.println(secon_Noti_Path);    // input 2
                    pstr.flush();
                    pstr.close();
                } catch (IOException e) {
                    // No dialog is shown; the compare is still started below.
                    System.err.println("dalsalio.cli create failed");
                } // end try command file
            }

            // Start the compare
            forking.fork(command);
            // Bump counter of running instances if need be
            if (DalsalioSS.getrunningCount() <= 1)
                DalsalioSS.bumprunningCount();

        } // at least one selected node is a file
    } // end of compareFiles routine

    /*===========================*
     * compare directory nodes   *
     *===========================*/
    private final void compareDirectories(ExpTree fromTree,
                                          FileNode dirNode)
    {
        // Lists both folders at the node's relative path into temp files .gf1 and .gf2, then
        // compares them on a Jiffy thread. The thread's piped output is copied into the .etr file
        // named by dalsalioComp.expandTrees, which expandTree reads next. This method waits until
        // the compare thread closes its end of the pipe.
        dirNode.isDirectory();

        // Construct relative directory pathname
        //  to the known directory level
        String relPath = FileUtils.extractRelPath(fromTree, dirNode);

        // Construct full pathname of appropriate directories
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        // Example: firDir /a, separator /, relPath sub gives /a/sub. These fields are also passed
        // to the Jiffy thread below.
        first_Path =
            firDir + w_fileSeparator + relPath;
        secon_Path =
            secDir + w_fileSeparator + relPath;

        // Obtain and point to a temporary file for the first listing
        String t_d = null;
        FileOutputStream fsp = null;
        // Temp files go in tmp_Dir when it is set, otherwise in user_Home. Either way the
        // separator is appended so a file name can follow.
        if (dalsalioComp.tmp_Dir == null) {
            t_d = new String(dalsalioComp.user_Home +
                             dalsalioComp.w_fileSeparator);
        } // end if user did not specify temp dir
        else {
            t_d = new String(dalsalioComp.tmp_Dir + dalsalioComp.w_fileSeparator);
        } // end if user specified separate temp dir

        String u_d = null;
        if (dalsalioComp.user_Name == null) {
            // The default prefix starts with a space. With home /h, separator / and no user name
            // set, the first listing is "/h/ gsiusr.gf1".
            u_d = new String(" gsiusr");
        } // end if user did not specify temp prefix
        else {
            u_d = dalsalioComp.user_Name;
        } // end if user specified separate temp prefix
        // The names are fixed per prefix, so each folder compare overwrites the previous listings.
        first_Temp_Path = new String(t_d + u_d + ".gf1");
        try {
            fsp = new FileOutputStream(first_Temp_Path);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(dalsalioComp.fr,
                                          e.getClass().getName() + ": " +
                   e.getMessage(), "Dalsalio Error 011",
                   JOptionPane.ERROR_MESSAGE);
            return;
        }

        PrintStream psp_Tout = new PrintStream(fsp);
        // List the first folder if it is there
        File first_Dir = new File(first_Path);
        Vector mec = new Vector(10,100);
        if (first_Dir.exists() == true) {
            File saved_Dir;
            // folDiff's folder is pointed at the folder being listed and then put back, so this
            // listing leaves folDiff's own setting as it was.
            saved_Dir = dalsalioComp.folDiff.firstDir;   // remember
            dalsalioComp.folDiff.firstDir = first_Dir;   // set for listing
            // The third argument is true for the first side and false for the second, matching the
            // folder that was swapped in.
            dalsalioComp.folDiff.scanDirectory(first_Dir, psp_Tout, true);
            dalsalioComp.folDiff.firstDir = saved_Dir;   // restore
        }
        // Flush 1st listing out
        psp_Tout.flush();
        // The listing is flushed and closed before the Jiffy thread starts, so the thread reads a
        // complete file.
        psp_Tout.close();
        // Position to put 2nd listing
        psp_Tout = null;
        fsp = null;
        // Same folder and prefix as the first listing, ending in .gf2.
        secon_Temp_Path = new String(t_d + u_d + ".gf2");
        try {
            fsp = new FileOutputStream(secon_Temp_Path);
        } catch (IOException e) {
            // Display error to tell user we could not create file
            JOptionPane.showMessageDialog(dalsalioComp.fr,
                                          e.getClass().getName() + ": " +
                   e.getMessage(), "Dalsalio Error 012",
                   JOptionPane.ERROR_MESSAGE);
            return;
        }
        psp_Tout =  new PrintStream(fsp);

        // List the second folder if it is there
        File secon_Dir = new File(secon_Path);
        mec = new Vector(10,100);
        if (secon_Dir.exists() == true) {
            File saved_Dir;
            saved_Dir = dalsalioComp.folDiff.secondDir;  // remember
            dalsalioComp.folDiff.secondDir = secon_Dir;  // set for listing
            dalsalioComp.folDiff.scanDirectory(secon_Dir, psp_Tout, false);
            dalsalioComp.folDiff.secondDir = saved_Dir;  // restore
        }
        // Flush 2nd listing out
        psp_Tout.flush();
        psp_Tout.close();

        // paintImmediately is used because this method holds the calling thread until the compare
        // ends; a queued repaint would not show in the meantime.
        dalsalioComp.jifStatus.setText(ReBu.
                                     grbGet("sm_CompareDirsProgress"));
        dalsalioComp.jifStatus.paintImmediately(0, 0,
                                     dalsalioComp.jifStatus.getWidth(),
                                     dalsalioComp.jifStatus.getHeight());

        // Fire up progress bar
        dalsalioComp.jifProgress.setMinimum(0);
        // The progress range is 0 to 100. ProgressUpdate receives the compare's length and
        // position.
        dalsalioComp.jifProgress.setMaximum(100);
        dalsalioComp.jifProgress.setValue(0);
        dalsalioComp.jifProgress.setVisible(true);

        // Cleared before the cancel button is shown, so a cancel from an earlier run does not
        // carry over.
        dalsalioComp.jifCancel_wasHit = false;
        // Turn on progress cancel button
        Dimension size =
                (dalsalioComp.jifCancel.getSize());
        // The cancel button is made as tall as the status text and 100 pixels wide.
        size.height = dalsalioComp.jifStatus.getHeight();
        size.width = 100;
        // Resize cancel button except under the CDE/Motif look and feel
        if (dalsalioComp.LAFName.startsWith("CDE/Motif") != true) {
            dalsalioComp.jifCancel.setMaximumSize(size);
            dalsalioComp.jifCancel.setMinimumSize(size);
            dalsalioComp.jifCancel.setPreferredSize(size);
        }
        // Make progress cancel button visible
        dalsalioComp.jifCancel.setVisible(true);
        // Lays out the progress bar and button that just became visible, so the immediate paint
        // below draws them in place.
        dalsalioComp.guifsrak.validate();

        // Cancel button has to be painted immediately
        dalsalioComp.jifCancel.paintImmediately
          (0, 0, size.width, size.height);

        // Case sensitive file names except on Windows, OS/2 and Mac
        boolean pomp = true;
        // pomp says file names are case-sensitive. Any OS name starting with Win, OS/2 or Mac, Mac
        // OS X included, counts as case-insensitive.
        if (dalsalioComp.OSName.startsWith("Win"))
            pomp = false;
        if (dalsalioComp.OSName.startsWith("OS/2"))
            pomp = false;
        if (dalsalioComp.OSName.startsWith("Mac"))
            pomp = false;

        // Reverse the sense on Ignore capitalization to obtain
        //  case-sensitivity for comparison purposes
        boolean gnc = !dalsalioComp.ignore_Case ;

        int begPoint = 0;
        int endPoint = 0;
        // Field bounds are passed only when ignore_Field is on; otherwise both stay 0.
        if (dalsalioComp.ignore_Field) {
            begPoint = dalsalioComp.ifld_Begi;
            endPoint = dalsalioComp.ifld_Endi;
        } // user wants to ignore a field

        PipedWriter compOutw = null;
        PipedReader compOutr = null;
        // Captured compare output
        StringBuffer compKern = new StringBuffer();
        // The reader is connected to the writer here, before the Jiffy thread starts writing into
        // compOutw.
        try {
            // Get piped output and input for capturing the compare
            compOutw = new PipedWriter();             // From jiffy
            compOutr = new PipedReader(compOutw);     // To us
        } catch (Exception e) {
            System.err.println ("Error: " + e.toString());
        } // end try pipe creation

        // Create new thread to perform the compare
        Jiffy ringguiffy =
            new Jiffy(first_Temp_Path,
                      secon_Temp_Path,
                      compOutw,
                      false,
                      false,
                      false,
                      false,
                      false,
                      pomp,
                      false,
                      false,
                      1,
                      dalsalioComp.igno_mdat,
                      dalsalioComp.igno_Fsiz,
                      dalsalioComp.veri_Cbxb,
                      dalsalioComp.veri_Ctxt,
                      true,
                      first_Path,
                      secon_Path,
                      0,
                      0,
                      dalsalioComp.tabsat,
                      0);

        ringguiffy.setkeyRnot(true);

        // Indicate regular expressions
        if (dalsalioComp.ignore_Rexps)
            ringguiffy.setRegExs(dalsalioComp.qtreis,
                                 dalsalioComp.qtrei);

        // Indicate blank line ignore choice
        ringguiffy.setBlanks(dalsalioComp.ignore_Blanklines);

        // Indicate text verification choices
        ringguiffy.setVeriTxT(gnc, dalsalioComp.ignore_Whitespace,
                              begPoint,   endPoint);

        // Indicate basic comparison types
        ringguiffy.setMats(dalsalioComp.show_Mats);
        ringguiffy.setAdds(dalsalioComp.show_Adds);
        ringguiffy.setDels(dalsalioComp.show_Dels);
        ringguiffy.setChgs(dalsalioComp.show_Chgs);

        ringguiffy.setpipRnot(true);

        // Set compare thread priority
        ringguiffy.setPriority(dalsalioComp.ifferPri);

        // Actually start the thread
        ringguiffy.start();

        // Reads 2048 characters at a time until the writer side is closed. Each chunk queues one
        // ProgressUpdate with the position read at that moment.
        try {
            // Read capture data
            char readrstore[] = new char[2048];
            int shortCount;
            while ((shortCount = compOutr.read(readrstore)) != -1) {
                    compKern.append(readrstore, 0, shortCount);
                    // Length and position are narrowed from long to int.
                    int getl = (int) ringguiffy.getLength();
                    int getw = (int) ringguiffy.getPointer();
                    SwingUtilities.
                        invokeLater(
                            new ProgressUpdate(getl,
                                               getw,
                                               ForestContextMenu.this));
            }   //  end while loop
        } catch (Exception e) {
            // On a read failure both ends are closed and the method returns. No finish tasks are
            // queued and no .etr file is written.
            System.err.println ("Error: " + e.toString());
            try {
                compOutr.close();
                compOutw.close();
            } catch (Exception e2) {
                System.err.println ("Error: " + e2.toString());
            }
            return;
        } finally {
            // A close failure also returns before the finish tasks.
            try {
                // Close pipe on this side
                compOutr.close();
                compOutw.close();
            } catch (Exception e) {
                System.err.println ("Error: " + e.toString());
                return;
            } // end try close the pipe
        } // end try read from pipe

        // Queued only after the whole output has been read. invokeLater runs these in the order
        // queued, and DirCompareFinished follows once the .etr file is written.
        SwingUtilities.invokeLater(new ProgressCompleteUpdate
                                       (ForestContextMenu.this));
        SwingUtilities.invokeLater(new BuildTreeStatusUpdate
                                       (ForestContextMenu.this));

        // Obtain the tree expansion temp file name
        if (dalsalioComp.tmp_Dir == null) {
            // The folder and prefix are chosen the same way as for the listings.
            t_d = new String(dalsalioComp.user_Home +
                             dalsalioComp.w_fileSeparator);
        } // end if user did not specify temp dir
        else {
            t_d = new String(dalsalioComp.tmp_Dir + dalsalioComp.w_fileSeparator);
        } // end if user specified separate temp dir

        if (dalsalioComp.user_Name == null) {
            u_d = new String(" gsiusr");
        } // end if user did not specify temp prefix
        else {
            u_d = dalsalioComp.user_Name;
        } // end if user specified separate temp prefix
        // Set before the write, so expandTree reads this name right after this method returns.
        dalsalioComp.expandTrees = new String(t_d + u_d + ".etr");

        FileWriter out = null;
        try {
            // Write a text file containing compKern
            File file = new File (dalsalioComp.expandTrees);
            // FileWriter replaces any earlier .etr content. A write failure is only logged;
            // expandTrees still names the file.
            out = new FileWriter(file);
            out.write(compKern.toString());
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
        } finally  {
            if (out != null) try {
                out.close();
            } catch (IOException ex) {
                System.err.println(ex.getMessage());
            } // End catch further I/O error
        }

        // Queued last, after the .etr file has been closed.
        SwingUtilities.invokeLater(new DirCompareFinished
                                       (ForestContextMenu.this));

    } // end of compare directories

    /*===========================*
     * expand tree selection     *
     *===========================*/
    // Expand one tree item
    //  for this selected main item
    public final boolean expandTree(TreeExpansionEvent event,
                                    boolean selectRealChildren) {
        // For a node not yet explored, this runs the folder compare and then loads children into
        // the clicked node and its counterpart from the .etr file. When selectRealChildren is true
        // (an expansion started by code), no new compare runs and the .etr file from the last
        // compare is reused. Returns true only when the compare ran. Explored nodes are left as
        // they are.
        boolean doOtherExpanding = false;
        FileNode clickedNode;        // Clicked tree node

        // Get tree that changed
        ExpTree clickedTree = (ExpTree) event.getSource();
        // Obtain name of the tree that changed
        String treName = clickedTree.getName();
        // The last component of the expansion path must be a FileNode.
        clickedNode =
          (FileNode) event.getPath().getLastPathComponent();
        // Only load files into nodes not yet explored
        if ( clickedNode.isExplored() == false) {
            // Read the folders unless this expand was started by us
            if (selectRealChildren == false) {
                compareDirectories(clickedTree, clickedNode);
                doOtherExpanding = true;

            } // end if an interactive explore

            // Construct relative pathname to node
            String relBool =
                FileUtils.extractRelPath(clickedTree, clickedNode);
            // Cleared so no pair left from an earlier expansion is reused.
            leinputTree = null;
            rinputTree = null;
            leinputNode = null;
            rinputNode = null;
            // Determine appropriate roots
            if (treName.equals("Left")) {
                // Any tree not named "Left" is handled as the right tree below.
                leinputTree = clickedTree;
                leinputNode = clickedNode;
                if (otherForestPanel != null) {
                    rinputTree =
                        otherForestPanel.getRightTree();
                    // true is the folder flag. In the other calls this argument is the node's
                    // isDirectory(), and an expanded node is a folder.
                    rinputNode =
                        otherForestPanel.findNodeByRelName(rinputTree,
                                                           relBool, true);
                } // end if not a combination tree
            } // end if left node was clicked
            else { // Must be right tree
                if (otherForestPanel != null) {
                    leinputTree =
                        otherForestPanel.getLeftTree();
                    leinputNode =
                        otherForestPanel.findNodeByRelName(leinputTree,
                                                           relBool, true);
                } // end if not a combination tree
                rinputTree = clickedTree;
                rinputNode = clickedNode;
            } // end if right node was clicked

            // With two panels, both trees are filled from the same .etr file for relBool.
            // nodeStructureChanged makes each JTree reload the changed subtree.
            if (otherForestPanel != null) {
                // Expand left and right trees separately
                ExpTreeFactory expTreeFactory =
                    new ExpTreeFactory(leinputTree, rinputTree);
                expTreeFactory.updateComponents(dalsalioComp.expandTrees,
                                                relBool);

                DefaultTreeModel leftModel = (DefaultTreeModel)
                                              leinputTree.getModel();
                leftModel.nodeStructureChanged(leinputNode);
                DefaultTreeModel rightModel = (DefaultTreeModel)
                                               rinputTree.getModel();
                rightModel.nodeStructureChanged(rinputNode);

            }
            else {
                // Files are added to the combination tree
                new ExpTreeFactory(leinputTree)
                                   .updateCombinationComponents(dalsalioComp.expandTrees,relBool);
                // In the combination tree one model holds both sides, so only leinputNode is
                // reloaded.
                DefaultTreeModel model = (DefaultTreeModel)
                                              leinputTree.getModel();
                model.nodeStructureChanged(leinputNode);
            }

        } // End if clicked node is not yet explored

        return doOtherExpanding;
    } // End of tree item expansion post-processing routine

    /*===========================*
     * copy file to other side   *
     *===========================*/
    public final void copyFile(String item_name, String popupTreeName) {
        // Copies the selected file or folder to the same relative name under the other root, after
        // confirmation. Only the source side is checked for existence and readability. Afterwards
        // the selected node and its counterpart are given status 4.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        // Stored in the field because copyFileBytes reads it when a write fails.
        this.popupTreeName = popupTreeName;
        // Construct pathnames from these two directories and selection
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;
        // Only a single file copy changes status. A folder copy leaves it at 0, so the display
        // update below always follows a folder copy.
        int status = 0;

        // Ensure that first file node is valid
        File first_File = new File(first_Path);
        // A Left copy checks only the first side, the source; the target may be missing.
        if (this.popupTreeName.equals("Left") &&
            first_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message =
                ReBu.grbGet("cd_CantFind1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the copy
            return;

        } // end if could not find first file
        // Ensure that the first file node is readable
        if (this.popupTreeName.equals("Left") &&
            first_File.canRead() == false) {
            String ce_message =
                ReBu.grbGet("cd_CantRead1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the copy
            return;

        } // end if we cannot read the first file

        // Ensure that second file node is valid
        File secon_File = new File(secon_Path);
        if (this.popupTreeName.equals("Right") &&
            secon_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message2 =
                ReBu.grbGet("cd_CantFind2.text");
            Object ce_occ2[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message2,
                                                  ce_occ2),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the copy
            return;
        } // end if could not find second file
        // Ensure that the second file node is readable
        if (this.popupTreeName.equals("Right") &&
            secon_File.canRead() == false) {
            String ce_message =
                ReBu.grbGet("cd_CantRead2.text");
            Object ce_arg[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the copy
            return;

        } // end if we cannot read the second file

        // Copy file to proper side based on tree here
        if (this.popupTreeName.equals("Left")) {
            // Files and folders use different confirmation texts. Both take {0} as source and {1}
            // as target.
            if (first_File.isDirectory() == false) {
                String copyMessage = ReBu.
                                         grbGet("cd_CopyConfirm.text");
                Object occ [] = { first_Noti_Path, secon_Noti_Path };
                int confirmCopy = JOptionPane.
                                      showConfirmDialog(dalsalioFrame,
                                                        MessageFormat.
                                                          format(copyMessage,
                                                                 occ),
                                                        ReBu.
                                                          grbGet("cd_CopyConfirm.title"),
                                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();
                // Cancel or closing the dialog both end the copy before anything is written.
                if (confirmCopy != JOptionPane.OK_OPTION) {
                    return;
                }

                // Engage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                 WAIT_CURSOR));
                String prebar = ReBu.grbGet("sm_CopyFrTo");
                Object postbar[] = { first_Noti_Path, secon_Noti_Path };
                dalsalioComp.jifStatus.setText(MessageFormat.
                                                 format(prebar, postbar));
                dalsalioComp.jifStatus.paintImmediately(0, 0,
                                             dalsalioComp.jifStatus.getWidth(),
                                             dalsalioComp.jifStatus.getHeight());

                // Copy file here to matching other side
                status = copyFileBytes(first_Noti_Path, secon_Noti_Path);
                // Only 0 shows the done text. The wait cursor is reset whatever the result.
                if (status == 0) {

                // Inform the user the file copy is done
                dalsalioComp.
                    jifStatus.setText(ReBu.
                                          grbGet("sm_CopyDone"));
                dalsalioComp.jifStatus.paintImmediately(0, 0,
                                             dalsalioComp.jifStatus.getWidth(),
                                             dalsalioComp.jifStatus.getHeight());
                // End of successful copy
                }
                // Disengage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                     DEFAULT_CURSOR));
                // End of copy a file with confirmation from the user
            }
            else {
                String copyMessage = ReBu.
                                         grbGet("cd_FoCoConfirm.text");
                Object occ [] = { first_Noti_Path, secon_Noti_Path };
                int confirmCopy = JOptionPane.
                                      showConfirmDialog(dalsalioFrame,
                                                        MessageFormat.
                                                          format(copyMessage,
                                                                 occ),
                                                        ReBu.
                                                          grbGet("cd_FoCoConfirm.title"),
                                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();
                if (confirmCopy != JOptionPane.OK_OPTION) {
                    return;
                }

                // Engage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                 WAIT_CURSOR));

                // Copy folder here to matching other side recursively
                copyDirectory(first_File, secon_File, 1);

                // Disengage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                     DEFAULT_CURSOR));
                // End of copy a folder with confirmation from the user
            }
            // Adjust copied node in display
            if (status == 0) {
                // The node shown as selected is re-read from the tree here; item_name is not used.
                FileNode copNodes[] =
                    forestPanel.getSelectedNodes(this.popupTreeName);
                if (copNodes != null) {
                    JTree firTree = forestPanel.getLeftTree();
                    ExpTree secTree;
                    if (otherForestPanel == null)
                        secTree = null;
                    else
                        secTree = otherForestPanel.getRightTree();
                    // copyFile is reached only for a single selection, so the first node is the
                    // copied one.
                    FileNode copNode = copNodes[0];
                    // Mark as matched
                    copNode.setStatusInAllNodes(4);
                    // The relative path in the left tree is used to find the same entry in the
                    // right tree.
                    String relPath =
                        FileUtils.extractRelPath(firTree, copNode);
                    // The file-or-folder flag is passed so a folder does not match a file of the
                    // same name.
                    boolean statBool = copNode.isDirectory();
                    // Locate same node on the other side
                    FileNode oRealNode = null;
                    // With a combination tree there is no other panel, so only the selected node
                    // is marked.
                    if (otherForestPanel != null)
                        oRealNode =
                          otherForestPanel.findNodeByRelName(secTree,
                                                             relPath,
                                                             statBool);
                    // If node exists, mark it as matched too
                    if (oRealNode != null) {
                    // The counterpart's size and date text are blanked, not reloaded.
                    oRealNode.setStatusInAllNodes(4);
                    // Clear size and date strings
                    oRealNode.setSizeStringInAllNodes("");
                    oRealNode.setModifiedStringInAllNodes("");
                    } // End if other node exists
                    // Clear item selections
                    firTree.clearSelection();
                    // Repaint everything
                    repaintAll();

                } // End if a node is selected
            } // end if copy succeeded

        } // end if mouse was done on left side
        else {  // Must be on the right
            // Mirrors the left branch, with the second side as source and the first as target.
            if (secon_File.isDirectory() == false) {
                String copyMessage = ReBu.
                                         grbGet("cd_CopyConfirm.text");
                // The arguments are swapped so {0} is still the source.
                Object occ [] = { secon_Noti_Path, first_Noti_Path };
                int confirmCopy = JOptionPane.
                                      showConfirmDialog(dalsalioFrame,
                                                        MessageFormat.
                                                          format(copyMessage,
                                                                 occ),
                                                        ReBu.
                                                          grbGet("cd_CopyConfirm.title"),
                                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();
                if (confirmCopy != JOptionPane.OK_OPTION) {
                    return;
                }

                // Engage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                 WAIT_CURSOR));
                String prebar = ReBu.grbGet("sm_CopyFrTo");
                Object postbar[] = { secon_Noti_Path, first_Noti_Path };
                dalsalioComp.jifStatus.setText(MessageFormat.
                                                 format(prebar, postbar));
                dalsalioComp.jifStatus.paintImmediately(0, 0,
                                             dalsalioComp.jifStatus.getWidth(),
                                             dalsalioComp.jifStatus.getHeight());

                // Copy file here to matching other side
                status = copyFileBytes(secon_Noti_Path, first_Noti_Path);
                if (status == 0) {

                // Inform the user the file copy is done
                dalsalioComp.
                    jifStatus.setText(ReBu.
                                          grbGet("sm_CopyDone"));
                dalsalioComp.jifStatus.paintImmediately(0, 0,
                                             dalsalioComp.jifStatus.getWidth(),
                                             dalsalioComp.jifStatus.getHeight());
                // End of successful copy
                }
                // Disengage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                     DEFAULT_CURSOR));
                // End of copy a file with confirmation from the user
            }
            else {
                String copyMessage = ReBu.
                                         grbGet("cd_FoCoConfirm.text");
                Object occ [] = { secon_Noti_Path, first_Noti_Path };
                int confirmCopy = JOptionPane.
                                      showConfirmDialog(dalsalioFrame,
                                                        MessageFormat.
                                                          format(copyMessage,
                                                                 occ),
                                                        ReBu.
                                                          grbGet("cd_FoCoConfirm.title"),
                                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();
                if (confirmCopy != JOptionPane.OK_OPTION) {
                    return;
                }

                // Engage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                 WAIT_CURSOR));

                // Copy folder here to matching other side recursively
                copyDirectory(secon_File, first_File, 1);

                // Disengage busy cursor
                dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                                     DEFAULT_CURSOR));
                // End of copy a folder with confirmation from the user
            }
            // Adjust copied node in display
            if (status == 0) {
                // Same display update as on the left, with the right tree as primary and the left
                // as counterpart.
                FileNode copNodes[] =
                    forestPanel.getSelectedNodes(this.popupTreeName);
                if (copNodes != null) {
                    JTree firTree = forestPanel.getRightTree();
                    ExpTree secTree = null;
                    if (otherForestPanel != null)
                        secTree = otherForestPanel.getLeftTree();
                    FileNode copNode = copNodes[0];
                    // Mark as matched
                    copNode.setStatusInAllNodes(4);
                    String relPath =
                        FileUtils.extractRelPath(firTree, copNode);
                    boolean statBool = copNode.isDirectory();
                    // Locate same node on the other side
                    FileNode oRealNode = null;
                    if (otherForestPanel != null)
                        oRealNode =
                          otherForestPanel.findNodeByRelName(secTree,
                                                             relPath,
                                                             statBool);
                    // If node exists, mark it as matched too
                    if (oRealNode != null) {
                    oRealNode.setStatusInAllNodes(4);
                    // Clear size and date strings
                    oRealNode.setSizeStringInAllNodes("");
                    oRealNode.setModifiedStringInAllNodes("");
                    } // End if other node exists
                    // Clear item selections
                    firTree.clearSelection();
                    // Repaint everything
                    repaintAll();

                } // End if a node is selected
            } // end if copy succeeded

        } // end if mouse was done on right side

    } // End of copy file to proper other side

    // Copy a file; returns 0 when done, 1 or -1 after a write problem
    //  (-1 when the user cancels)
    private final int copyFileBytes(String infile,
                                    String outfile) {
        // Returns 0 after a full copy. On an IOException, the dialog depends on popupTreeName,
        // which callers must set first: OK returns 1 and any other answer returns -1. The copy
        // loops stop only on -1.
        File frin = new File(infile);
        File frout = new File(outfile);

        try (InputStream fis = new FileInputStream(frin);
             FileOutputStream fos = new FileOutputStream(frout)) {
            // Copies in 8192-byte blocks and writes only the count each read returned, so a short
            // read never writes stale bytes.
            byte[] buf = new byte[8192];
            int i;
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
            } // while more bytes
            return 0;
        } catch (IOException e) {
            // A copy started from the Left tree writes to the second side, so the second-side text
            // is shown. Save-as reuses this for a target it chose itself.
            if (popupTreeName.equals("Left") &&
                frout.canWrite() == false) {
                String ce_message =
                    ReBu.grbGet("cd_CantWrit2.text");
                Object ce_occ [] = { outfile };
                int confirmRen = JOptionPane.showConfirmDialog(
                                        dalsalioFrame,
                                        MessageFormat.
                                        format(ce_message, ce_occ),
                                        ReBu.grbGet("cd_OpenError.title"),
                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                if (confirmRen !=  JOptionPane.OK_OPTION) {
                    return -1;
                }
                return 1;
            }
            if (popupTreeName.equals("Right") &&
                frout.canWrite() == false) {
                String ce_message =
                    ReBu.grbGet("cd_CantWrit1.text");
                Object ce_occ [] = { outfile };
                int confirmRen = JOptionPane.showConfirmDialog(
                                        dalsalioFrame,
                                        MessageFormat.
                                        format(ce_message, ce_occ),
                                        ReBu.grbGet("cd_OpenError.title"),
                                        JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                if (confirmRen !=  JOptionPane.OK_OPTION) {
                    return -1;
                }
                return 1;
            }
        } // try read and do writes
        return 1;
    } // end of copy file bytes

    /**
     * Must run before the menu is shown. A null otheForestPanel means a single combination tree.
     * The action command strings set here must match those tested in actionPerformed.
     */
    public final JPopupMenu
        buildPopupMenu(ForestPanel thepForestPanel,
                        ForestPanel otheForestPanel) {
        // set forest panels
        forestPanel = thepForestPanel;
        otherForestPanel = otheForestPanel;

        // Create the context menu
        JPopupMenu contextMenu = new JPopupMenu();

        // The groups are: compare and merges, copy, delete and rename, save-as, then the five
        // selection items.
        compareItem =
            new JMenuItem(ReBu.grbGet("pm_Compare"));
        compareItem.addActionListener(this);
        compareItem.setActionCommand("compare");
        contextMenu.add(compareItem);

        mergeItem =
            new JMenuItem(ReBu.grbGet("pm_Merge"));
        mergeItem.addActionListener(this);
        mergeItem.setActionCommand("merge");
        contextMenu.add(mergeItem);

        sureMergeItem =
            new JMenuItem(ReBu.grbGet("pm_SureMerge"));
        sureMergeItem.addActionListener(this);
        sureMergeItem.setActionCommand("suremerge");
        contextMenu.add(sureMergeItem);

        contextMenu.addSeparator(); //--------------

        copyItem =
            new JMenuItem(ReBu.grbGet("pm_Copy"));
        copyItem.addActionListener(this);
        copyItem.setActionCommand("copy");
        contextMenu.add(copyItem);

        contextMenu.addSeparator(); //--------------

        deleteItem =
            new JMenuItem(ReBu.grbGet("pm_Delete"));
        deleteItem.addActionListener(this);
        deleteItem.setActionCommand("delete");
        contextMenu.add(deleteItem);

        renameItem =
            new JMenuItem(ReBu.grbGet("pm_Rename"));
        renameItem.addActionListener(this);
        renameItem.setActionCommand("rename");
        contextMenu.add(renameItem);

        contextMenu.addSeparator(); //--------------

        saveAsItem =
            new JMenuItem(ReBu.grbGet("pm_SaveAs"));
        saveAsItem.addActionListener(this);
        saveAsItem.setActionCommand("saveas");
        contextMenu.add(saveAsItem);

        contextMenu.addSeparator(); //--------------

        selectAllItem =
            new JMenuItem(ReBu.grbGet("pm_SelAll"));
        selectAllItem.addActionListener(this);
        selectAllItem.setActionCommand("selall");
        contextMenu.add(selectAllItem);

        selectMatchedItem =
            new JMenuItem(ReBu.grbGet("pm_SelMat"));
        selectMatchedItem.addActionListener(this);
        selectMatchedItem.setActionCommand("selmat");
        contextMenu.add(selectMatchedItem);

        selectChangedItem =
            new JMenuItem(ReBu.grbGet("pm_SelChg"));
        selectChangedItem.addActionListener(this);
        selectChangedItem.setActionCommand("selcha");
        contextMenu.add(selectChangedItem);

        selectDeletedItem =
            new JMenuItem(ReBu.grbGet("pm_SelDel"));
        selectDeletedItem.addActionListener(this);
        selectDeletedItem.setActionCommand("seldel");
        contextMenu.add(selectDeletedItem);

        selectAddedItem =
            new JMenuItem(ReBu.grbGet("pm_SelAdd"));
        selectAddedItem.addActionListener(this);
        selectAddedItem.setActionCommand("seladd");
        contextMenu.add(selectAddedItem);

        // Register a popup menu listener
        contextMenu.addPopupMenuListener(this);

        // Return the context menu
        return contextMenu;

    } // End buildPopupMenu

    /*===========================*
     * delete file or folder     *
     *===========================*/
    public final void deleteEntry(String item_name, String popupTreeName) {
        // Deletes the selected file or folder on the clicked side after confirmation. Only that
        // side's existence is checked. The selected node is given status 5, and a counterpart not
        // already at 5 is given 6 in its non-missing nodes.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        this.popupTreeName = popupTreeName;
        // Construct pathnames from these two directories and selection
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;
        File first_File = new File(first_Path);
        // Only the clicked side must exist; the other side is not looked at.
        if (this.popupTreeName.equals("Left") &&
            first_File.exists() == false) {
            String ce_message =
                ReBu.grbGet("cd_CantFind1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message, ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the delete
            return;

        } // end if could not find first file

        File secon_File = new File(secon_Path);
        if (this.popupTreeName.equals("Right") &&
            secon_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message2 =
                ReBu.grbGet("cd_CantFind2.text");
            Object ce_occ2[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message2,
                                                  ce_occ2),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the delete
            return;

        } // end if could not find second file

        // Delete file or folder on the proper tree
        if (this.popupTreeName.equals("Left")) {
            // Files and folders have separate confirmation texts; a folder is removed with its
            // contents.
            if (first_File.isDirectory() == false) {
                String deleteMessage =
                    ReBu.grbGet("cd_DeleteConfirm.text");
                Object occ [] = { first_Noti_Path };
                int confirmDelete = JOptionPane.
                                        showConfirmDialog(dalsalioFrame,
                                                          MessageFormat.
                                                              format(deleteMessage,
                                                                      occ),
                                                          ReBu.
                                                              grbGet("cd_DeleteConfirm.title"),
                                                          JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                // Cancel or closing the dialog ends the action before anything is deleted.
                if (confirmDelete != JOptionPane.OK_OPTION) {
                    return;
                }

                // Delete file here
                first_File.delete();
            }
            else {
                String deleteMessage =
                    ReBu.grbGet("cd_FolDelConfirm.text");
                Object occ [] = { first_Noti_Path };
                int confirmDelete = JOptionPane.
                                        showConfirmDialog(dalsalioFrame,
                                                          MessageFormat.
                                                              format(deleteMessage,
                                                                      occ),
                                                          ReBu.
                                                              grbGet("cd_FolDelConfirm.title"),
                                                          JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                if (confirmDelete != JOptionPane.OK_OPTION) {
                    return;
                }

                // Delete folder recursively here
                deleteDirectory(first_File, 1);
            } // End delete a folder with confirmation from the user

            // Adjust deleted node in display
            FileNode delNodes[] =
                forestPanel.getSelectedNodes(this.popupTreeName);
            if (delNodes != null) {
                JTree firTree =  forestPanel.getLeftTree();
                ExpTree secTree = null;
                if (otherForestPanel != null) {
                    secTree = otherForestPanel.getRightTree();
                }
                FileNode delNode = delNodes[0];
                // Status 5 goes on the deleted node itself; the counterpart gets 6 below.
                delNode.setStatusInAllNodes(5);
                String firPath =
                    FileUtils.extractRelPath(firTree, delNode);
                boolean wdir = delNode.isDirectory();

                // Locate opposite real node
                FileNode oRealNode = null;
                if (otherForestPanel != null) {
                    oRealNode =
                            otherForestPanel.findNodeByRelName(secTree, firPath, wdir);
                }
                // If node exists, mark it as deleted
                if (oRealNode != null &&
                    oRealNode.getStatus() != 5) {
                    // A counterpart already at 5 keeps that value instead of becoming 6.
                    oRealNode.setStatusInAllNonMissingNodes(6);

                } // end if other node exists
                // Clear item selections
                firTree.clearSelection();
                // Repaint everything
                repaintAll();

            } // End if a node is selected

        } // end if mouse was done on left side
        else {  // Must be on the right
            // Mirrors the left branch for an entry under the second root.
            if (secon_File.isDirectory() == false) {
                String deleteMessage =
                    ReBu.grbGet("cd_DeleteConfirm.text");
                Object occ [] = { secon_Noti_Path };
                int confirmDelete = JOptionPane.
                                        showConfirmDialog(dalsalioFrame,
                                                          MessageFormat.
                                                              format(deleteMessage,
                                                                      occ),
                                                          ReBu.
                                                              grbGet("cd_DeleteConfirm.title"),
                                                          JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                if (confirmDelete != JOptionPane.OK_OPTION) {
                    return;
                }

                // Delete file here
                secon_File.delete();
            }
            else {
                String deleteMessage =
                    ReBu.grbGet("cd_FolDelConfirm.text");
                Object occ [] = { secon_Noti_Path };
                int confirmDelete = JOptionPane.
                                        showConfirmDialog(dalsalioFrame,
                                                          MessageFormat.
                                                              format(deleteMessage,
                                                                      occ),
                                                          ReBu.
                                                              grbGet("cd_FolDelConfirm.title"),
                                                          JOptionPane.OK_CANCEL_OPTION);
                // Repaint everything
                repaintAll();

                if (confirmDelete != JOptionPane.OK_OPTION) {
                    return;
                }

                // Delete folder recursively here
                deleteDirectory(secon_File, 1);
            } // End delete a folder with confirmation from the user
            // Adjust deleted node in display
            FileNode delNodes[] =
                forestPanel.getSelectedNodes(this.popupTreeName);
            if (delNodes != null) {
                // Here the right tree is primary and the left tree is searched for the
                // counterpart.
                JTree secTree =  forestPanel.getRightTree();
                ExpTree firTree = null;
                if (otherForestPanel != null) {
                    firTree = otherForestPanel.getLeftTree();
                }
                FileNode delNode = delNodes[0];
                delNode.setStatusInAllNodes(5);
                String secPath =
                    FileUtils.extractRelPath(secTree, delNode);
                boolean wdir = delNode.isDirectory();

                // Locate corresponding real left node
                FileNode oRealNode = null;
                if (otherForestPanel != null) {
                    oRealNode =
                            otherForestPanel.findNodeByRelName(firTree, secPath, wdir);
                }
                // If node exists, mark it as deleted
                if (oRealNode != null &&
                    oRealNode.getStatus() != 5) {
                    oRealNode.setStatusInAllNonMissingNodes(6);

                } // end if other node exists
                // Clear item selections
                secTree.clearSelection();
                // Repaint everything
                repaintAll();

            } // End if a node is selected

        } // end if mouse was done on right side

   }  // End of routine to delete file or folder

    /*=============================*
     * enable or disable all       *
     * context menu items          *
     *=============================*/
    private final void setMenuItemsEnabled(boolean bool) {
        // Covers all twelve items. popupMenuWillBecomeVisible enables them all with this and then
        // disables the ones that do not apply.
        compareItem.setEnabled(bool);
        mergeItem.setEnabled(bool);
        sureMergeItem.setEnabled(bool);
        copyItem.setEnabled(bool);
        deleteItem.setEnabled(bool);
        renameItem.setEnabled(bool);
        saveAsItem.setEnabled(bool);

        selectAllItem.setEnabled(bool);
        selectMatchedItem.setEnabled(bool);
        selectChangedItem.setEnabled(bool);
        selectDeletedItem.setEnabled(bool);
        selectAddedItem.setEnabled(bool);
    } // end setMenuItemsEnabled

    /*=============================*
     *   copy a folder recursively *
     *=============================*/
    private final int copyDirectory(File srcPath,
            File dstPath, int indent)
    {
        // Copies the contents of srcPath into dstPath, first creating dstPath with mkdir, which
        // makes only the last level. Returns -1 as soon as a file in this folder or below reports
        // -1. Otherwise it returns the status of the last file copied here, or 0 when the folder
        // holds no files.
        int status=0;

        if (dstPath.exists()==false) dstPath.mkdir();
        // list gives bare names, so each one is joined to the source and target folder paths.
        String fileArrayT[] = srcPath.list();
        for (int i = 0; i < fileArrayT.length; i++) {
            File srcFileObjT = new File(srcPath.getPath(),
                fileArrayT[i]);
            File dstFileObjT = new File(dstPath.getPath(),
                fileArrayT[i]);
            if (srcFileObjT.isDirectory()) {
                if (copyDirectory(srcFileObjT, dstFileObjT, indent + 1) == -1)
                    return -1; // user gave up
            }
            else {
                // Copy file
                String first_Path = srcFileObjT.getPath();
                String secon_Path = dstFileObjT.getPath();
                String prebar = ReBu.grbGet("sm_CopyFrTo");
                Object postbar[] = { first_Path, secon_Path };
                dalsalioComp.jifStatus.setText(MessageFormat.
                                                 format(prebar, postbar));
                dalsalioComp.jifStatus.paintImmediately(0, 0,
                                             dalsalioComp.jifStatus.getWidth(),
                                             dalsalioComp.jifStatus.getHeight());
                // Copy file here to matching other side
                status = copyFileBytes(first_Path, secon_Path);
                if (status == 0) {
                        // Inform the user the file copy is done
                        dalsalioComp.
                            jifStatus.setText(ReBu.
                                              grbGet("sm_CopyDone"));
                        dalsalioComp.jifStatus.paintImmediately(0, 0,
                                                     dalsalioComp.jifStatus.getWidth(),
                                                     dalsalioComp.jifStatus.getHeight());
                }  // end valid copy return
                // -1 means the user cancelled at a write error; 1 carries on with the next entry.
                if (status == -1) return status; // user gave up
            }
        }
        return status;
    } // end of recursively copy a directory to another directory

    /*===============================*
     *   delete a folder recursively *
     *===============================*/
    private final void deleteDirectory(File srcPath, int indent) {
        // Works depth-first: files and subfolders go before the folder itself, because File.delete
        // removes only an empty folder.
        String fileArrayT[] = srcPath.list();
        for (int i = 0; i < fileArrayT.length; i++) {
            File srcFileObjT = new File(srcPath.getPath(),
                fileArrayT[i]);
            if (srcFileObjT.isDirectory()) {
                deleteDirectory(srcFileObjT, indent + 1);
            }
            else {
                // Delete this file
                srcFileObjT.delete();
            }
        }
        // Delete this folder
        srcPath.delete();
    } // End of routine to delete folder and contents

    /*===========================*
     * merge file nodes          *
     *===========================*/
    public final void mergeFiles(String item_name, int mergeLevel) {
        // Both sides must exist, be readable and be regular files; otherwise a message is shown
        // and nothing starts. Example: firDir /a, secDir /b, item x.txt, level 2 gives
        // com.dalsalio.dalsalio.DalsalioCLI -fork -m "/a/x.txt" "/b/x.txt".
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();

        // Construct pathnames from these two directories
        //  plus the trimmed tree view node
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // Ensure that first file node is valid
        File first_File = new File(first_Path);
        if (first_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message =
            ReBu.grbGet("cd_CantFind1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the merge
            return;

        } // end if could not find first file
        // Ensure that the first file node is readable
        if (first_File.canRead() == false) {
            String ce_message =
                ReBu.grbGet("cd_CantRead1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the merge
            return;

        } // end if we cannot read the first file

        // Ensure that second file node is valid
        File secon_File = new File(secon_Path);
        if (secon_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message2 =
                ReBu.grbGet("cd_CantFind2.text");
            Object ce_occ2[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message2,
                                                  ce_occ2),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the merge
            return;
        } // end if could not find second file
        // Ensure that the second file node is readable
        if (secon_File.canRead() == false) {
            String ce_message =
                ReBu.grbGet("cd_CantRead2.text");
            Object ce_arg[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the merge
            return;

        } // end if we cannot read the second file

        if ((first_File.isFile()) &&
            (secon_File.isFile())) {

            dalsalioComp.save_Sets_Now(true);
            // Merge files in a separate process
            DalsalioSS forking = new DalsalioSS();

            // Substitute a placeholder for an empty first path
            if (first_Noti_Path.equals("") == true ) {
                first_Noti_Path = ".no1";
            } // end if first path is empty

            // Substitute a placeholder for an empty second path
            if (secon_Noti_Path.equals("") == true ) {
                secon_Noti_Path = ".no2";
            } // end if the second path is empty

            // Construct merge level option
            String levelMode = "";
            // levelMode ends in a space, so the opening quote of the first path is kept apart from
            // it.
            if (mergeLevel == 2) {
                levelMode = "-m ";  // Normal merge
            }
            else {
                levelMode = "-s ";  // Sure merge
            }

            // Construct command line
            String command =
                "com.dalsalio.dalsalio.DalsalioCLI -fork " + levelMode +
                "\"" + first_Noti_Path +
                "\" \"" + secon_Noti_Path + "\"";

            // Obtain a properties object
            Properties properties =
                new Properties(System.getProperties());
            // Determine operating system
            String os = properties.getProperty("os.name");

            // Write the command file only on classic Mac OS
            if (os.startsWith("Mac") == true &&
                os.startsWith("Mac OS X") != true) {
                // Obtain file separator
                String fileSeparator = properties.getProperty("file.separator");
                // Obtain user's home
                String user_Home = properties.getProperty("user.home");
                try {
                    String command_File =
                        user_Home + fileSeparator +
                        "Dalsalio Prefs" +
                        fileSeparator + "dalsalio.cli";
                    FileOutputStream fsp = new FileOutputStream(command_File);
                    // Write the command arguments
                    PrintStream pstr = new PrintStream(fsp);
                    pstr.println("-fork");
                    // The level line is written with its trailing space.
                    pstr.println(levelMode);              // level
                    pstr.println(first_Noti_Path);        // input 1
                    pstr.println(secon_Noti_Path);        // input 2
                    pstr.flush();
                    pstr.close();
                } catch (IOException e) {
                    System.err.println("dalsalio.cli create failed");
                } // end try command file
            }

            // Start the merge
            forking.fork(command);
            // Bump counter of running instances if need be
            if (DalsalioSS.getrunningCount() <= 1)
                DalsalioSS.bumprunningCount();
            // Returns here, so the folder message below appears only when a side is not a regular
            // file.
            return;
        }

        // Tell the user we cannot merge a folder
        if (first_File.isFile() == false) {
            // The first side is tested first. When both sides are folders, only the first path is
            // named.
            String ce_message = ReBu.grbGet("cd_CantMergeFolder.text");
            Object ce_occ [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message, ce_occ),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
        } // first is a folder
        else {
            String ce_message = ReBu.grbGet("cd_CantMergeFolder.text");
            Object ce_occ [] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message, ce_occ),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
        } // second is a folder

        // Repaint everything
        repaintAll();

    } // End of merge file nodes

    /*===========================*
     *  copy multiple selected   *
     *===========================*/
    public final void copySelected(String items_selected[], String popTree) {
        // Copies every selected name from the clicked side to the other root after one
        // confirmation naming the target root. Unlike copyFile, no item is checked for existence
        // or readability. The loop stops at the first file copy that returns -1.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        popupTreeName = popTree;

        // Ask user to confirm the copy into the target folder
        String copyMessage = ReBu.grbGet("cd_MulCopConfirm.text");
        // From the Left tree the target is secDir; from the Right tree it is firDir.
        String trgtdir = secDir;
        if (popupTreeName.equals("Right")) trgtdir = firDir;
        int confirmCopy;
        Object occ [] = { trgtdir };
        confirmCopy = JOptionPane.
                          showConfirmDialog(dalsalioFrame,
                                            MessageFormat.
                                                format(copyMessage, occ),
                                            ReBu.
                                                grbGet("cd_CopyConfirm.title"),
                                            JOptionPane.OK_CANCEL_OPTION);
        // Repaint everything
        repaintAll();

        if (confirmCopy != JOptionPane.OK_OPTION) {
            return;
        }
        // Engage busy cursor
        dalsalioFrame.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Holds the result of the last single-file copy; folder copies leave it unchanged. The
        // display update below depends on its final value only.
        int status = 0;
        // Try copying all items over
        for (int j=0; j < items_selected.length; j++) {
            String item_name = items_selected[j];

        // Construct pathnames from these two directories and selection
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // Copy file to proper side based on tree here
        if (popupTreeName.equals("Left")) {
            File fnewleft = new File(first_Path);
            if (fnewleft.isDirectory() == false) {
                // Copy file here to the right
                status = copyFileBytes(first_Noti_Path, secon_Noti_Path);
                // -1 stops the remaining items and also skips the display update below.
                if (status == -1) break; // user gave up
            }
            else {
                 copyDirectory(fnewleft, new File(secon_Path), 1);
            } // Copy selected folder

        } // end if mouse was done on left side
        else {  // Must be on the right
            File fnewright = new File(secon_Path);
            if (fnewright.isDirectory() == false) {
                // Copy file here to the left
                status = copyFileBytes(secon_Noti_Path, first_Noti_Path);
                if (status == -1) break; // user gave up
            }
            else {
                 copyDirectory(fnewright, new File(first_Path), 1);
            } // Copy selected folder

        } // end if mouse was done on right side
      } // end loop over selected items

        // Adjust copied nodes in display
        if (status == 0) {
            // All selected nodes are marked together, in the same way copyFile marks a single
            // node.
            FileNode copNodes[] = null;
            JTree primTree = null;
            ExpTree auxTree = null;

            // Pick up trees depending upon tree we read
            if (popupTreeName.equals("Left")) {
               primTree = forestPanel.getLeftTree();
               if (otherForestPanel == null)
                   auxTree = null;
               else
                   auxTree = otherForestPanel.getRightTree();
            }
            else {    // a right hand side tree
               primTree = forestPanel.getRightTree();
               if (otherForestPanel == null)
                   auxTree = null;
               else
                   auxTree = otherForestPanel.getLeftTree();
            } // end if we handled a left hand tree

            // Get list of items copied
            copNodes =
                forestPanel.getSelectedNodes(this.popupTreeName);
            if (copNodes != null) {
              // Mark all copied nodes as matched
              for (int i = 0; i<copNodes.length; i++) {
                FileNode copNode = copNodes[i];
                copNode.setStatusInAllNodes(4);
                String firPath =
                    FileUtils.extractRelPath(primTree, copNode);
                boolean wdir = copNode.isDirectory();

                // Locate corresponding real node on the opposite
                FileNode oRealNode = null;
                if (otherForestPanel != null) {
                    oRealNode =
                            otherForestPanel.
                               findNodeByRelName(auxTree,
                                                 firPath, wdir);
                }
                // If node exists, mark it as matched too
                if (oRealNode != null) {
                    oRealNode.setStatusInAllNodes(4);

                    // Clear size and date strings
                    oRealNode.setSizeStringInAllNodes("");
                    oRealNode.setModifiedStringInAllNodes("");

                } // end if other node exists
              } // End handling nodes copied to other side

              // Clear item selections
              primTree.clearSelection();

              // Repaint everything
              repaintAll();
            } // end if nodes are selected
        } // end if copy succeeded

        // Disengage busy cursor
        dalsalioFrame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    } // End of copy multiple selected items

    /*===========================*
     *  delete multiple selected *
     *===========================*/
    public final void deleteSelected(String items_selected[], String popTree) {
        // Asks one general confirmation, then deletes every selected name on the clicked side with
        // no existence check. Node marking follows deleteEntry: status 5 on each selected node and
        // 6 on a counterpart not already at 5.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        popupTreeName = popTree;

        // Ask user to confirm the delete
        int confirmDelete;
        confirmDelete =
            JOptionPane.showConfirmDialog(dalsalioFrame,
                                          ReBu.grbGet("cd_MulDelConfirm.text"),
                                          ReBu.
                                              grbGet("cd_DeleteConfirm.title"),
                                          JOptionPane.OK_CANCEL_OPTION);
        // Repaint everything
        repaintAll();

        // Cancel or closing the dialog ends the action before any deletion.
        if (confirmDelete != JOptionPane.OK_OPTION) {
                return;
        }

        // Engage busy cursor
        dalsalioFrame.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Delete all items
        for (int j=0; j < items_selected.length; j++) {
            String item_name = items_selected[j];

        // Construct pathnames
        //  plus the trimmed tree view node
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // Delete file or folder on the proper tree
        if (popupTreeName.equals("Left")) {
            File fnewleft = new File(first_Path);
            if (fnewleft.isDirectory() == false) {
                // Delete file here
                fnewleft.delete();
            }
            else {  // Delete folder
                deleteDirectory(fnewleft, 1);
            } // End if a file or a directory node
        } // end if mouse was done on left side
        else {  // Must be on the right
            File fnewright = new File(secon_Path);
            if (fnewright.isDirectory() == false) {
                // Delete file here
                fnewright.delete();
            }
            else {  // Delete folder
                deleteDirectory(fnewright, 1);
            } // End if a file or a directory node
        } // end if mouse was done on right side
      } // end loop over selected items

        // Adjust deleted nodes in display
        FileNode delNodes[] = null;
        // The primary tree is the clicked one; the counterpart tree is on the other panel, or null
        // for a combination tree.
        JTree primTree = null;
        ExpTree auxTree = null;

        // Pick up trees depending upon tree we read
        if (popupTreeName.equals("Left")) {
           primTree = forestPanel.getLeftTree();
           if (otherForestPanel != null)
               auxTree = otherForestPanel.getRightTree();
        }
        else {    // a right hand side tree
           primTree = forestPanel.getRightTree();
           if (otherForestPanel != null)
               auxTree = otherForestPanel.getLeftTree();
        } // end if we handled a left hand tree

        // Get list of items deleted
        delNodes =
            forestPanel.getSelectedNodes(this.popupTreeName);
        if (delNodes != null) {
          for (int i = 0; i<delNodes.length; i++) {
            FileNode delNode = delNodes[i];
            delNode.setStatusInAllNodes(5);
            String firPath =
                FileUtils.extractRelPath(primTree, delNode);
            boolean wdir = delNode.isDirectory();

            // Locate corresponding real node on the opposite
            FileNode oRealNode = null;
            if (otherForestPanel != null) {
                oRealNode =
                        otherForestPanel.findNodeByRelName(auxTree, firPath, wdir);
            }

            // If node exists, mark it as deleted
            if (oRealNode != null &&
                oRealNode.getStatus() != 5) {
                // A counterpart already at 5 keeps that value.
                oRealNode.setStatusInAllNonMissingNodes(6);

            } // end if other node exists
          } // End handling deleted nodes

          // Clear item selections
          primTree.clearSelection();
          // Repaint everything
          repaintAll();
        } // end if nodes are selected

        // Disengage busy cursor
        dalsalioFrame.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    } // End of delete multiple selected items

    /*============================*
     * popup menu canceled        *
     *============================*/
    public final void popupMenuCanceled(PopupMenuEvent e) {}

    /*============================*
     * popup menu                 *
     * will become invisible      *
     *============================*/
    public final void
        popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

    /*============================*
     * popup menu                 *
     * will become visible        *
     *============================*/
    public final void
        popupMenuWillBecomeVisible(PopupMenuEvent e) {

        // Get selected tree name
        String popupTreeName = forestPanel.getPopupTreeName();

        // Enable all context menu entries
        setMenuItemsEnabled(true);

        // Disable items that do not fit the current selection
        int nodeCount = forestPanel.getTree(popupTreeName).getSelectionCount();
        // With nothing selected, only the selection items stay enabled.
        if (nodeCount == 0) {   // Nothing selected
            compareItem.setEnabled(false);
            mergeItem.setEnabled(false);
            sureMergeItem.setEnabled(false);

            renameItem.setEnabled(false);
            saveAsItem.setEnabled(false);

            copyItem.setEnabled(false);
            deleteItem.setEnabled(false);
        }
        // Copy and delete stay enabled for several nodes, because actionPerformed sends those to
        // copySelected and deleteSelected. The others act on one name only.
        if (nodeCount > 1) {  // Allow only some operations on a multiple selection
            compareItem.setEnabled(false);
            mergeItem.setEnabled(false);
            sureMergeItem.setEnabled(false);

            renameItem.setEnabled(false);
            saveAsItem.setEnabled(false);
        }

        // With two panels, the Left tree has no select-added item and the Right tree never has
        // select-deleted. The Left tree of a combination view keeps both.
        if (popupTreeName.equals("Left") &&
                otherForestPanel != null) {
            selectAddedItem.setEnabled(false);
        }
        if (popupTreeName.equals("Right")) {
            selectDeletedItem.setEnabled(false);
        }
    } // end popupMenuWillBecomeVisible

    /*======================================*
     * repaint everything at the same time  *
     *======================================*/
    private final void repaintAll() {

        // paintImmediately draws right away, so the area under a dialog that just closed is
        // redrawn while the rest of the action still holds the thread.
        dalsalioComp.
            paintImmediately (0, 0,
                              dalsalioComp.getWidth(),
                              dalsalioComp.getHeight());
        dalsalioComp.guiffrak.
            paintImmediately (0, 0,
                              dalsalioComp.guiffrak.getWidth(),
                              dalsalioComp.guiffrak.getHeight());
        dalsalioComp.guifrrak.
            paintImmediately (0, 0,
                              dalsalioComp.guifrrak.getWidth(),
                              dalsalioComp.guifrrak.getHeight());
        dalsalioComp.guiftbar.
            paintImmediately (0, 0,
                              dalsalioComp.guiftbar.getWidth(),
                              dalsalioComp.guiftbar.getHeight());
        dalsalioComp.guiffbar.
            paintImmediately (0, 0,
                              dalsalioComp.guiffbar.getWidth(),
                              dalsalioComp.guiffbar.getHeight());

    } // end repaintAll

    // Refresh comparison
    private final void refreshComparison() {

        // Preserve scroller position
        dalsalioComp.tree_Pos =
                dalsalioComp.fsveScroll_Bar.getValue();
        // The scroll value is saved first so the rerun comparison can go back to it.
        dalsalioComp.Dir_CompSel_Action();
    } // end refreshComparison

    /*===========================*
     * rename entry              *
     *===========================*/
    public final void renameEntry(String item_name, String popupTreeName) {
        // Renames an entry under its own root and then reruns the whole comparison. The text
        // entered is appended to the root, not to the entry's folder. Example: item sub/x.txt
        // under /a, entering y.txt moves it to /a/y.txt; entering sub/y.txt keeps it in sub.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        this.popupTreeName = popupTreeName;

        // Construct pathnames from these two directories and selection
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // Check the files anew here
        File first_File = new File(first_Path);
        // Only the clicked side must exist.
        if (this.popupTreeName.equals("Left") &&
            first_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message =
            ReBu.grbGet("cd_CantFind1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the rename
            return;

        } // end if could not find first file
        File secon_File = new File(secon_Path);
        if (this.popupTreeName.equals("Right") &&
            secon_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message2 =
                ReBu.grbGet("cd_CantFind2.text");
            Object ce_occ2[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message2,
                                                  ce_occ2),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the rename
            return;

        } // end if could not find second file

        // Rename file or folder on the proper tree
        if (this.popupTreeName.equals("Left")) {
            File old_File = new File(first_Noti_Path);

            // Ask for the new name
            String ce_message =
                ReBu.grbGet("cd_RenameTo.text");
            // The prompt shows the root with a trailing separator, because the name entered is
            // taken relative to it.
            Object ce_arg[] = {firDir + w_fileSeparator };
            String newPath =
                 (String) JOptionPane.showInputDialog(dalsalioFrame,
                    MessageFormat.
                    format(ce_message, ce_arg),
                    ReBu.grbGet("cd_Rename.title"),
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      null,
                      item_name);
            // Repaint everything
            repaintAll();
            // Canceled?
            if (newPath == null) {
                // Only null, from cancel, stops here. Any other text, empty included, goes on to
                // renameTo.
                return;
            } // end cancelled
            // Proceed with rename
            if (old_File.
                    renameTo(new File(firDir +
                                       w_fileSeparator + newPath)) == false) {
                String ce_message3 =
                    ReBu.grbGet("cd_CantRename.text");
                Object ce_occ [] = { first_Noti_Path, newPath };
                JOptionPane.showMessageDialog(dalsalioFrame,
                                              MessageFormat.
                                              format(ce_message3, ce_occ),
                                              ReBu.
                                              grbGet("cd_OpenError.title"),
                                              JOptionPane.ERROR_MESSAGE);
                // Repaint everything
                repaintAll();

                // A failed rename returns before the refresh, so the trees are left as they were.
                return;
            } // can not rename file to the other name

        } // end if mouse was done on left side
        else {  // Must be on the right
            File old_File = new File(secon_Noti_Path);

            // Ask for the new name
            String ce_message =
                ReBu.grbGet("cd_RenameTo.text");
            Object ce_arg[] = {secDir + w_fileSeparator };
            String newPath =
                 (String) JOptionPane.showInputDialog(dalsalioFrame,
                    MessageFormat.
                    format(ce_message, ce_arg),
                    ReBu.grbGet("cd_Rename.title"),
                      JOptionPane.QUESTION_MESSAGE,
                      null,
                      null,
                      item_name);
            // Repaint everything
            repaintAll();
            // Canceled?
            if (newPath == null) {
                return;
            } // end cancelled
            // Proceed with rename
            if (old_File.
                    renameTo(new File(secDir +
                                       w_fileSeparator + newPath)) == false) {
                String ce_message3 =
                    ReBu.grbGet("cd_CantRename.text");
                Object ce_occ [] = { secon_Noti_Path, newPath };
                JOptionPane.showMessageDialog(dalsalioFrame,
                                              MessageFormat.
                                              format(ce_message3, ce_occ),
                                              ReBu.
                                              grbGet("cd_OpenError.title"),
                                              JOptionPane.ERROR_MESSAGE);
                // Repaint everything
                repaintAll();

                return;
            } // can not rename file to the other name

        } // end if mouse was done on right side

        // Refresh the comparison to show the new name
        refreshComparison();

    } // End of rename entry

    /*===========================*
     * Save Entry As             *
     *===========================*/
    public final void saveEntryAs(String item_name, String popupTreeName) {
        // Copies the clicked side's file to a name picked in a save dialog that opens in the
        // file's folder. copyFileBytes is used, so popupTreeName was set above before the copy.
        dalsalioFrame = dalsalioComp.getDalsalioFrame();
        w_fileSeparator = dalsalioComp.getFileSeparator();
        firDir = dalsalioComp.getFirDir();
        secDir = dalsalioComp.getSecDir();
        this.popupTreeName = popupTreeName;

        // Construct pathnames from these two directories and selection
        String first_Noti_Path =
            firDir + w_fileSeparator + item_name;
        String first_Path =
            firDir + w_fileSeparator + item_name;

        String secon_Noti_Path =
            secDir + w_fileSeparator + item_name;
        String secon_Path =
            secDir + w_fileSeparator + item_name;

        // Check the files anew here
        File first_File = new File(first_Path);
        if (this.popupTreeName.equals("Left") &&
            first_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message =
            ReBu.grbGet("cd_CantFind1.text");
            Object ce_arg [] = { first_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message,
                                                  ce_arg),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the save
            return;

        } // end if could not find first file
        File secon_File = new File(secon_Path);
        if (this.popupTreeName.equals("Right") &&
            secon_File.exists() == false) {
            // Notify the user that file is not found
            String ce_message2 =
                ReBu.grbGet("cd_CantFind2.text");
            Object ce_occ2[] = { secon_Path };
            JOptionPane.showMessageDialog(dalsalioFrame,
                                          MessageFormat.
                                          format(ce_message2,
                                                  ce_occ2),
                                          ReBu.
                                          grbGet("cd_OpenError.title"),
                                          JOptionPane.ERROR_MESSAGE);
            // Repaint everything
            repaintAll();

            // Give up on the save
            return;

        } // end if could not find second file

        // Save file on the proper tree as a new name
        if (this.popupTreeName.equals("Left")) {

            // Create file chooser dialog
            JFileChooser fchooser = new JFileChooser();
            fchooser.setDialogTitle
              (ReBu.grbGet("fd_SaveAs.title"));
            // Do not accept multiple selections.
            fchooser.setMultiSelectionEnabled(false);
            // Starts the chooser in the entry's own folder with its full path preselected.
            fchooser.setCurrentDirectory(new File(first_File.getParent()));
            fchooser.setSelectedFile(new File(first_Noti_Path));
            // Display selection dialog
            int returnVal = fchooser.showSaveDialog(dalsalioFrame);
            // Repaint everything
            repaintAll();
            // Cancel or closing the chooser only updates the status text.
            if(returnVal != JFileChooser.APPROVE_OPTION) {
                dalsalioComp.
                jifStatus.setText(ReBu.grbGet("sm_SaveAsCanc"));
                return;  // User cancelled
            }
            // Approval with no file chosen is reported separately from a cancel.
            if(fchooser.getSelectedFile() == null) {
                dalsalioComp.
                jifStatus.setText(ReBu.grbGet("sm_SaveAsMiss"));
                return;  // User did not select a file
            }
            // Receive item
            String newPath = fchooser.getSelectedFile().getPath();

            // Engage busy cursor
            dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                             WAIT_CURSOR));
            String prebar = ReBu.grbGet("sm_SaveAs");
            Object postbar[] = { first_Noti_Path, newPath };
            dalsalioComp.jifStatus.setText(MessageFormat.
                                        format(prebar, postbar));
            dalsalioComp.jifStatus.paintImmediately(0, 0,
                                         dalsalioComp.jifStatus.getWidth(),
                                         dalsalioComp.jifStatus.getHeight());

            // Copy the file to the chosen name
            if (copyFileBytes(first_Noti_Path, newPath) == 0) {

            // Inform the user the save is done
            dalsalioComp.
                jifStatus.setText(ReBu.
                                  grbGet("sm_SaveDone"));
            dalsalioComp.jifStatus.paintImmediately(0, 0,
                                         dalsalioComp.jifStatus.getWidth(),
                                         dalsalioComp.jifStatus.getHeight());
            // End of successful save
            }

            // Disengage busy cursor
            dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                             DEFAULT_CURSOR));

        } // end if mouse was done on left side

        else {  // Must be on the right

            // Create file chooser dialog
            JFileChooser fchooser = new JFileChooser();
            fchooser.setDialogTitle
              (ReBu.grbGet("fd_SaveAs.title"));
            // Do not accept multiple selections.
            fchooser.setMultiSelectionEnabled(false);
            // Same as the left branch, but starting in the second side's folder.
            fchooser.setCurrentDirectory(new File(secon_File.getParent()));
            fchooser.setSelectedFile(new File(secon_Noti_Path));
            // Display selection dialog
            int returnVal = fchooser.showSaveDialog(dalsalioFrame);
            // Repaint everything
            repaintAll();
            if(returnVal != JFileChooser.APPROVE_OPTION) {
                dalsalioComp.
                jifStatus.setText(ReBu.grbGet("sm_SaveAsCanc"));
                return;  // User cancelled
            }
            if(fchooser.getSelectedFile() == null) {
                dalsalioComp.
                jifStatus.setText(ReBu.grbGet("sm_SaveAsMiss"));
                return;  // User did not select a file
            }
            // Receive item
            String newPath = fchooser.getSelectedFile().getPath();

            // Engage busy cursor
            dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                             WAIT_CURSOR));
            String prebar = ReBu.grbGet("sm_SaveAs");
            Object postbar[] = { secon_Noti_Path, newPath };
            dalsalioComp.jifStatus.setText(MessageFormat.
                                        format(prebar, postbar));
            dalsalioComp.jifStatus.paintImmediately(0, 0,
                                         dalsalioComp.jifStatus.getWidth(),
                                         dalsalioComp.jifStatus.getHeight());

            // Copy the file to the chosen name
            if (copyFileBytes(secon_Noti_Path, newPath) == 0) {

            // Inform the user the save is done
            dalsalioComp.
                jifStatus.setText(ReBu.
                                  grbGet("sm_SaveDone"));
            dalsalioComp.jifStatus.paintImmediately(0, 0,
                                         dalsalioComp.jifStatus.getWidth(),
                                         dalsalioComp.jifStatus.getHeight());
            // End of successful save
            }

            // Disengage busy cursor
            dalsalioFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                                                             DEFAULT_CURSOR));

        } // end if mouse was done on right side

    } // End of save entry as

    /*===========================*
     * collapse tree selection   *
     *===========================*/
    // Collapse one tree item
    //  for this selected main item
    public final void treeCollapsed(TreeExpansionEvent event) {

        // Get names of tree that changed and of item collapsed
        String firTreeName = forestPanel.getExpansionTreeName(event);
        // Every collapse is mirrored to the other tree through expandOtherTree with false. Unlike
        // treeExpanded, no check is made of who started it.
        String treName = forestPanel.getExpansionName(event);

        // Collapse corresponding nodes in opposite tree
        forestPanel.expandOtherTree(firTreeName, treName, false);

        dmiss_Delay = 10;

        SwingUtilities.invokeLater(new DirCompareFinishedCopy
                                           (ForestContextMenu.this));
    } // End of tree item collapsing post-processing routine

    /*===========================*
     * expand tree selection     *
     *===========================*/
    // Expand one tree item
    //  for this selected main item
    public final void treeExpanded(TreeExpansionEvent event) {

        // Get name of tree that changed
        String firTreeName = forestPanel.getExpansionTreeName(event);

        // Determine if the expand was started by us or by hand
        boolean selectRealChildren = false;
        // expOther marks an expansion started by code. It is cleared here so only this one
        // expansion is treated that way. Such an expansion runs no new folder compare and queues
        // no further ExpandOtherTree, so the two trees do not keep expanding each other.
        if (dalsalioComp.expOther == true) {
            dalsalioComp.expOther = false;
            selectRealChildren = true;
        } // end if we began this expand

        // Indicate expanding files takes time
        dalsalioComp.pcom.
            setCursor(dalsalioComp.busy_Cursor);

        // Refresh tree node expanded
        expandTree(event, selectRealChildren);
        // Get name of the expanded item
        String treName = forestPanel.getExpansionName(event);

        // Expand the other tree too when both trees are shown
        //  and the user started this expand
        if ((otherForestPanel != null) &&
            (selectRealChildren == false)) {
            // Queued so the other tree expands after this listener returns, not inside the current
            // expansion event.
            SwingUtilities.invokeLater(new ExpandOtherTree
                                       (treName, firTreeName, ForestContextMenu.this));

        } // end if we have two trees
        dmiss_Delay = 10;
        // Queued after ExpandOtherTree, so it runs after the mirrored expansion.
        SwingUtilities.invokeLater(new DirCompareFinishedCopy
                                       (ForestContextMenu.this));

    } // End of treeExpanded method

}
