/*
 * Wraps a Dalsalio panel in a Swing frame and gives outside code a property-style API over it,
 * where each getter reads and each setter writes a field or component state on the one static
 * dalsalio instance. The constructor builds the panel, takes the platform line separator,
 * optionally loads saved settings, then sizes and centers the window. compareFiles, compareFolders
 * and mergeFiles first check the paths stored earlier by the set1st/set2nd/setParent/setResult
 * methods, throwing IOException on the first bad one. They then show or hide the frame and queue
 * the panel action on the Swing event thread. closeOp, written by setDefaultCloseOperation, is
 * read by processWindowEvent and setVisible to decide whether closing or a failed check ends the
 * JVM.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.Dalsalio;
import com.dalsalio.dalsalio.ReBu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The frame keeps only closeOp of its own; every option lives on the static dalsalio panel, so
 * creating a second frame replaces the panel that the methods of all earlier frames act on.
 */
public class DalsalioFrame extends JFrame
{
/*
*	JFC Java Package containing the 'DalsalioFrame' class that externalizes the 'Dalsalio' class
*/

    // instance of the 'Dalsalio' object
    static Dalsalio dalsalio = null;

    // DalsalioFrame window dimensions
    private static Rectangle O_frBounds = new Rectangle ( 600, 450 );
    // Preferred size of the Dalsalio panel
    private static Rectangle O_guBounds = new Rectangle ( 600, 350 );
    /**
     * Replaced in the constructor by the platform separator, and copied back into the panel by
     * resetOptions, so a reset restores the platform value rather than the last one set.
     */
    private static String EOL_props = "\n";    // system line separator, the default end-of-line option
    /**
     * Holds the raw value given to setDefaultCloseOperation, including EXIT_ON_CLOSE (100), which
     * is never handed to Swing itself.
     */
    private int closeOp;        // user defined setDefaultCloseOption
    /**
     * Overwritten by every constructor with the result of dalsalio.l4rk(), and read only in
     * setVisible.
     */
    private static boolean Key_Here = false; // Has DalsalioFrame verified the License Key
    /**
     * Set once the check in setVisible has run, and never cleared afterwards.
     */
    private static boolean Nag_Done = false; // Has DalsalioFrame run the evaluation check

    /**
     * Close operation that exits the application when the user closes the frame.
     */
    public static final int EXIT_ON_CLOSE = 100;

    /**
     * Creates a <code>DalsalioFrame</code>.
     * The <code>DalsalioFrame</code> is initially invisible.
     *
     * @param createit load the saved settings if true
     */
    public DalsalioFrame ( boolean createit )
    {
    	super("Dalsalio 2.0");
        try {
            // Done before the panel is built, so its components are created under the system look
            // and feel; on failure the error is only printed and construction goes on with the
            // default.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            System.err.println("Error loading L&F: " + e);
        }

    // System properties serve as the defaults, so getProperty falls back to them; on Windows this
    // yields "\r\n", on Unix-like systems "\n".
    Properties defaultProps=new Properties(System.getProperties());
    EOL_props = defaultProps.getProperty("line.separator");

// create the DalsalioApp panel
        dalsalio = new Dalsalio(this);
        // Set right after the panel exists and before any saved settings are loaded below.
        this.dalsalio.EOL_options = EOL_props;
        // The result is only stored here; setVisible uses it later to decide whether to run its
        // one-time check.
        Key_Here = dalsalio.l4rk();

        
    // getResource resolves the path relative to the Dalsalio class's package, so the image has to
    // sit in an images folder beside that class.
    this.setIconImage(Toolkit.getDefaultToolkit().getImage(dalsalio.getClass().getResource("images/guiff_up.gif")));

// make sure all subCompare Scroll and Guif objects are not visible until needed
    dalsalio.GuifScroll_Bar.setVisible(false);
    dalsalio.TogpScroll_Bar.setVisible(false);
    dalsalio.FsveScroll_Bar.setVisible(false);
    dalsalio.FtveScroll_Bar.setVisible(false);
    dalsalio.Guiftog_Scm.setVisible(false);
    dalsalio.Guif1st_Scm.setVisible(false);
    dalsalio.Guif2nd_Scm.setVisible(false);

// load options
    if (createit)
    {
    	// Passes both the frame and the panel. When false, nothing is loaded and the
    	// saved-settings menu item is disabled instead.
    	dalsalio.getSavedSettings(this,dalsalio);
    }
    else
    {
	// Grey out the saved settings item
	dalsalio.fileSavSet.setEnabled(false);
    }

	dalsalio.grfdlid(dalsalio);
    dalsalio.Func_Eval = false;

    // pack() below resizes the frame to fit the panel's preferred 600x350 plus menus and borders,
    // so the final size comes from pack rather than from this call.
    this.setSize(O_frBounds.width, O_frBounds.height);
    // Fixed preferred size for the dalsalio panel
    Dimension Dim = new Dimension( O_guBounds.width, O_guBounds.height);
    dalsalio.setPreferredSize(Dim);
	this.pack();

// Center DalsalioApp
    Rectangle bounds = this.getBounds();
    // Centers a 600x450 box, not the packed size. For example, a 1920x1080 screen with the frame
    // at 0,0 gives (1920-600)/2=660 and (1080-450)/2=315.
    Dimension dim = this.getToolkit().getScreenSize();
    this.setLocation(bounds.x +
        (dim.width - O_frBounds.width) / 2,
        bounds.y + (dim.height - O_frBounds.height) / 2);

	// Goes through the override below, which also sets closeOp and dalsalio.No_Exit, so it has to
	// come after the panel is created.
	this.setDefaultCloseOperation(com.dalsalio.inside.DalsalioFrame.HIDE_ON_CLOSE);

    }


    /**
     * Each caller's checks run in order and the first failing one throws, so later checks,
     * setVisible and the queued action never run.
     */
    private static void abort (String exit_Message)
        throws IOException
    {
        throw(new IOException(exit_Message));
    }

/**
 * 	Method to Compare the two files with the paths already specified.
 *
 *	@param	show  whether this frame is shown.
 *
 * @exception java.io.IOException if a file is missing, a folder or unreadable
 */
        public void compareFiles (boolean show)
                throws IOException
        {
        // check 1st file
    	File firstFile = new File(dalsalio.Fir_pathName);
        // A folder path passes the exists test and then fails the isDirectory test, giving a
        // folder-specific message.
        if (firstFile.exists() == false) {
                    abort("compareFiles: Can't find 1st File:" + dalsalio.Fir_pathName);
        }
        if (firstFile.isDirectory()) {
                    abort("compareFiles: 1st File is a Folder:" + dalsalio.Fir_pathName);
        }
        if (firstFile.canRead() == false) {
                    abort("compareFiles: Can't read 1st File:" + dalsalio.Fir_pathName);
        }

        // check 2nd file
    	File secondFile = new File(dalsalio.Sec_pathName);
        if (secondFile.exists() == false) {
                    abort("compareFiles: Can't find 2nd File:" + dalsalio.Sec_pathName);
        }
        if (secondFile.isDirectory()) {
                    abort("compareFiles: 2nd File is a Folder:" + dalsalio.Sec_pathName);
        }
        if (secondFile.canRead() == false) {
                    abort("compareFiles: Can't read 2nd File:" + dalsalio.Sec_pathName);
        }

        // The frame is shown or hidden before the action is queued, and the method returns before
        // the comparison runs.
        this.setVisible(show);

        // invokeLater runs the comparison on the event dispatch thread, after events already
        // pending such as those from showing the frame.
        SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// false selects a plain comparison; mergeFiles passes true to the same method.
				boolean mergeStatus = false;
            	dalsalio.Compare_Action(mergeStatus);
			}
		});

    }

/**
 * Method to Compare the two folders with the paths already specified.
 *
 *	@param	show  whether this frame is shown.
 *
 * @exception java.io.IOException if a folder is missing, not a folder or unreadable
 */
    public void compareFolders (boolean show)
        throws IOException
    {
        // check 1st folder
    	File firstFolder = new File(dalsalio.Fir_CompareDir);
        // Same order as compareFiles, but the second check is inverted: these paths must be
        // directories.
        if (firstFolder.exists() == false) {
            abort("compareFolders: Can't find 1st Folder:" + dalsalio.Fir_CompareDir);
        }
        if (!firstFolder.isDirectory()) {
            abort("compareFolders: 1st Folder is not a Folder:" + dalsalio.Fir_CompareDir);
        }
        if (firstFolder.canRead() == false) {
            abort("compareFolders: Can't read 1st Folder:" + dalsalio.Fir_CompareDir);
        }

        // check 2nd folder
    	File secondFolder = new File(dalsalio.Sec_CompareDir);
        if (secondFolder.exists() == false) {
                    abort("compareFolders: Can't find 2nd Folder:" + dalsalio.Sec_CompareDir);
        }
        if (!secondFolder.isDirectory()) {
            abort("compareFolders: 2nd File is not a Folder:" + dalsalio.Sec_CompareDir);
        }
        if (secondFolder.canRead() == false) {
            abort("compareFolders: Can't read 2nd Folder:" + dalsalio.Sec_CompareDir);
        }

        this.setVisible(show);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Enables the folder-compare menu item before the folder compare action runs.
                dalsalio.fileDirCompare.setEnabled(true);
                dalsalio.Dir_CompSel_Action ();
            }
        });
    }

    public boolean getAllowFileCompares () {
        return dalsalio.Allow_Compare_Files;
    }

    public boolean getAllowFolderCompares () {
        return dalsalio.Allow_Compare_Folders;
    }

    public boolean getAllowMerges () {
        return dalsalio.Allow_Merges;
    }

    public Color getBackgroundColor () {
        return dalsalio.GuiffybackgColor;
    }

    public Color getDeletesColor () {
        return dalsalio.GuiffydeletColor;
    }

    public Font getDeletesFont () {
        return dalsalio.Guiffydeletfont;
    }

    public String getEOLOption () {
        // "\r\n" has to be tested before "\r", since a DOS separator also starts with "\r". Any
        // other value, including an empty string, gives "LastOS".
        if (dalsalio.EOL_options.startsWith("\r\n")) {
            return "DOS";
        }

        if (dalsalio.EOL_options.startsWith("\r")) {
            return "MacOS";
        }

            if (dalsalio.EOL_options.startsWith("\n")) {
                return "Unix";
            }

        return "LastOS";
    }

        public boolean getFileTreeVisible ()
        {
        // Reports the check state of the menu item, not whether a tree component is visible.
        return dalsalio.viewFtre.getState();
    }

    public boolean getFilenameHeadersVisible () {
        // Only guiffrak is read, though setFilenameHeadersVisible sets both header components.
        return dalsalio.guiffrak.isVisible();
    }

    public boolean getIgnoreCase () {
        return dalsalio.Ignore_Case;
    }

         public boolean getIgnoreDateandTime()
        {
            return dalsalio.Igno_Mdat;
        }

    public int getIgnoreFieldBegin () {
        return dalsalio.Ifld_Begi;
    }

    public int getIgnoreFieldEnd () {
        return dalsalio.Ifld_Endi;
    }

    public boolean getIgnoreFileSize () {
        return dalsalio.Igno_Fsiz;
    }

    public boolean getIgnoreWhitespace () {
        return dalsalio.Ignore_Whitespace;
    }

    public Color getInsertsColor () {
        return dalsalio.GuiffyinserColor;
    }

    public Font getInsertsFont () {
        return dalsalio.Guiffyinserfont;
    }

    public boolean getLinexLineVisible ()
        {
        return dalsalio.viewLxlc.getState();
    }

    public Color getMatchingColor () {
        return dalsalio.GuiffymatchColor;
    }

    public Font getMatchingFont () {
        return dalsalio.Guiffymatchfont;
    }

        /**
                Gets the 1st file Button text set by setP1

                @return java.lang.String the text
        */
    public String getP1 ()
        {
        return dalsalio.p1s;
    }

        /**
                Gets the 2nd file Button text set by setP2

                @return java.lang.String the text
        */
    public String getP2 ()
    {
        return dalsalio.p2s;
    }


        /**
                Gets the value set by setPM

                @return java.lang.String the value
        */
    public String getPM ()
    {
        return dalsalio.pms;
    }

    public boolean getShowContextDiffs () {
        return dalsalio.Show_Text;
    }

    public int getShowContextSize () {
        return dalsalio.Context;
    }

    public boolean getShowLineNumbers () {
        return dalsalio.Show_Lino;
    }

    public boolean getShowOnlyDiffs () {
        return dalsalio.Show_Only;
    }

    public boolean getShowSubs () {
        return dalsalio.Show_Subs;
    }

    public boolean getStatusBarVisible () {
        return dalsalio.guifsrak.isVisible();
    }

    public int getTabSize () {
        return dalsalio.Tabsat;
    }

    public boolean getToolBarVisible () {
        return dalsalio.guiftbar.isVisible();
    }

    public boolean getVerifyBxb () {
        return dalsalio.Veri_Cbxb;
    }

    public boolean getViewSplitHorizontal () {
        // Split_View and Split_Vert together encode three views: false/any means together,
        // true/false horizontal, true/true vertical.
        if (dalsalio.Split_View == true && dalsalio.Split_Vert == false) {
            return true;
        }

        return false;
    }


    public boolean getViewSplitVertical () {
        if (dalsalio.Split_View == true && dalsalio.Split_Vert == true) {
            return true;
        }

        return false;
    }


    public boolean getViewTogether () {
        return !dalsalio.Split_View;
    }

/**
 * Method to Merges the two files with the paths already specified.
 *
 *	@param	show  whether this frame is shown.
 *
 * @exception java.io.IOException if an input file is missing, a folder or unreadable,
 *            or the result file is a folder
 */
    public void mergeFiles (boolean show) throws IOException {

        // check 1st file
    	File firstFile = new File(dalsalio.Fir_pathName);
        // The two input files are checked the same way as in compareFiles; parent and result are
        // checked only when their path is not null.
        if (firstFile.exists() == false) {
            abort("mergeFiles: Can't find 1st File:" + dalsalio.Fir_pathName);
        }

        if (firstFile.isDirectory()) {
            abort("mergeFiles: 1st File is a Folder:" +
            dalsalio.Fir_pathName);
        }

        if (firstFile.canRead() == false) {
            abort("mergeFiles: Can't read 1st File:" +
            dalsalio.Fir_pathName);
        }

        // check 2nd file
    	File secondFile = new File (dalsalio.Sec_pathName);
        if (secondFile.exists() == false) {
            abort("mergeFiles: Can't find 2nd File:" + dalsalio.Sec_pathName);
        }

        if (secondFile.isDirectory()) {
            abort("mergeFiles: 2nd File is a Folder:" +
            dalsalio.Sec_pathName);
        }

        if (secondFile.canRead() == false) {
            abort("mergeFiles: Can't read 2nd File:" +
            dalsalio.Sec_pathName);
        }

        // check parent file if specified
        if (dalsalio.Par_pathName != null) {
    	File parentFile = new File (dalsalio.Par_pathName);

            if (parentFile.exists() == false) {
                abort("mergeFiles: Can't find Parent File:" +
                    dalsalio.Par_pathName);
            }

            if (parentFile.isDirectory()) {
                abort("mergeFiles: Parent File is a Folder:" +
                dalsalio.Par_pathName);
            }

            if (parentFile.canRead() == false) {
                abort("mergeFiles: Can't read Parent File:" +
                dalsalio.Par_pathName);
            }
        }

        // check result file if specified
        if (dalsalio.Res_pathName != null) {
    	File resultFile = new File(dalsalio.Res_pathName);

            // The result file is only rejected if it is a folder; it need not exist.
            if (resultFile.isDirectory()) {
                abort("mergeFiles: Result File is a Folder:" +
                    dalsalio.Res_pathName);
            }
        }

        // show or hide this frame
        this.setVisible(show);

        // Compare_Action(true) runs first. The inner invokeLater queues the merge behind any
        // events the comparison posted. A null Par_fileName selects Merge_Action, otherwise
        // SmartMerge_Doit.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                boolean mergeStatus = true;    // merging files
                dalsalio.Compare_Action(mergeStatus);

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (dalsalio.Par_fileName == null) {
                            dalsalio.Merge_Action();
                        } else {
                            dalsalio.SmartMerge_Doit();
                        }
                    }
                });
            }
        });

    }

/**
 * On closing with Merge_Is_Dirty set, any answer other than Yes, including closing the dialog,
 * returns without calling super, so the frame stays open. On Yes, or when nothing is dirty,
 * EXIT_ON_CLOSE exits with status 0 before super; otherwise super applies the Swing close
 * operation.
 */
protected void processWindowEvent(WindowEvent zEvent) 
{
	if (zEvent.getID() == WindowEvent.WINDOW_CLOSING) {
		    if (dalsalio.Merge_Is_Dirty) {
    	    	int n = JOptionPane.showConfirmDialog(
		    	    this, ReBu.Grbget("cd_MergeFile.text"),
		    		    ReBu.Grbget("cd_MergeFile.title"),
        			    JOptionPane.YES_NO_OPTION,
                			JOptionPane.WARNING_MESSAGE);

		        if (n != JOptionPane.YES_OPTION) {
    		        return;
        		}
        	}
        if (closeOp == EXIT_ON_CLOSE)
        {
        		System.exit(0);
        }
    }
    super.processWindowEvent (zEvent);
}


    /**
     * Restores defaults: tab size 8, context 10, Monospaced 12-point fonts, colors from the
     * panel's DC_ fields, vertical split view, all bars and headers shown, and all three allow
     * flags true. The file and folder paths are left untouched.
     */
    public void resetOptions () {
        dalsalio.Ignore_Case = false;
        dalsalio.Ignore_Whitespace = false;
        dalsalio.Tabsat = 8;
        dalsalio.Show_Only = false;
        dalsalio.Show_Text = false;
        dalsalio.Context = 10;
        dalsalio.Show_Lino = true;
        dalsalio.EOL_options = EOL_props;
        dalsalio.Guiffymatchfont = new Font("Monospaced", Font.PLAIN, 12);
        dalsalio.Guiffyinserfont = new Font("Monospaced", Font.BOLD, 12);
        dalsalio.Guiffydeletfont = new Font("Monospaced", Font.PLAIN, 12);
        dalsalio.GuiffybackgColor = dalsalio.DC_backg;
        dalsalio.GuiffymatchColor = dalsalio.DC_match;
        dalsalio.GuiffyinserColor = dalsalio.DC_inser;
        dalsalio.GuiffydeletColor = dalsalio.DC_delet;
        dalsalio.Split_View = true;
        dalsalio.Split_Vert = true;
        dalsalio.guiftbar.setVisible(true);
        dalsalio.viewTbar.setState(true);
        dalsalio.guifsrak.setVisible(true);
        dalsalio.viewSbar.setState(true);
        dalsalio.guifrrak.setVisible(true);
        dalsalio.guiffrak.setVisible(true);
        dalsalio.viewFhdr.setState(true);
        dalsalio.Allow_Compare_Files = true;
        dalsalio.Allow_Compare_Folders = true;
        dalsalio.Allow_Merges = true;
        dalsalio.pms = null;
        dalsalio.p1s = null;
    	// With p1s cleared, the button label falls back to the current first path; the same is
    	// done for the second button below.
    	dalsalio.GuifFir_But.setToolTipText(ReBu.Grbget("bd_1stFile") + dalsalio.Fir_pathName);
    	dalsalio.GuifFir_But.setText(dalsalio.Fir_pathName);
        dalsalio.p2s = null;
    	dalsalio.GuifSec_But.setToolTipText(ReBu.Grbget("bd_2ndFile") + dalsalio.Sec_pathName);
       	dalsalio.GuifSec_But.setText(dalsalio.Sec_pathName);
        dalsalio.Veri_Cbxb = false ;
        dalsalio.Igno_Mdat = false ;
        dalsalio.Igno_Fsiz = false ;

        dalsalio.viewLxlc.setState(false);
        dalsalio.viewFtre.setState(true);
        dalsalio.Show_Subs = false;
        dalsalio.Ifld_Begi = 0;
        dalsalio.Ifld_Endi = 0;

        // invalidate then validate re-lays out the frame after the bar and header visibility
        // changes above.
        invalidate();
        validate();
    }


    /**
     * Defaults are written first and the saved settings loaded after, so loaded values win where
     * both set a field.
     */
    public void resetSavedSettings () {
        this.resetOptions();

        // Now overlay Saved Settings
        dalsalio.getSavedSettings(this, dalsalio);
    }

    /**
     * Name and path get the same string; nothing is checked until a compare or merge is started.
     */
    public void set1stFile (String fileName) {
    	dalsalio.Fir_fileName = fileName;
    	dalsalio.Fir_pathName = fileName;
    }

    public void set1stFolder (String folderName) {
        dalsalio.Fir_CompareDir = folderName;
    }

    public void set2ndFile (String fileName) {
    	dalsalio.Sec_fileName = fileName;
    	dalsalio.Sec_pathName = fileName;
    }


    public void set2ndFolder (String folderName) {
        dalsalio.Sec_CompareDir = folderName;
    }


    public void setAllowFileCompares (boolean tf) {
        dalsalio.Allow_Compare_Files = tf;
    }


    public void setAllowFolderCompares (boolean tf) {
        dalsalio.Allow_Compare_Folders = tf;
    }

    public void setAllowMerges (boolean tf) {
        dalsalio.Allow_Merges = tf;
    }

    public void setBackgroundColor (Color color) {
        dalsalio.GuiffybackgColor = color;
    }


    /**
     * This writes dalsalio.No_Exit, so it can only be called once the Dalsalio panel exists. No_Exit
     * is true for every operation except EXIT_ON_CLOSE.
     */
    public void setDefaultCloseOperation (int operation) {
    	// JFrame rejects unknown close operations, so 100 is mapped to DISPOSE_ON_CLOSE and the
    	// exit is done in processWindowEvent. For example, passing 100 gives Swing
    	// DISPOSE_ON_CLOSE, closeOp 100 and No_Exit false.
    	super.setDefaultCloseOperation(operation == EXIT_ON_CLOSE ? DISPOSE_ON_CLOSE : operation);
       this.closeOp = operation;

        if (closeOp == EXIT_ON_CLOSE) {
            dalsalio.No_Exit = false;
        } else {
            dalsalio.No_Exit = true;
        }
    }


    public void setDeletesColor (Color color) {
        dalsalio.GuiffydeletColor = color;
    }


    public void setDeletesFont (Font font) {
        dalsalio.Guiffydeletfont = font;
    }

    /**
     * Only the first letter is tested, case-sensitively: "DOS" gives "\r\n", "MacOS" "\r", "Unix"
     * "\n". Anything else, such as "LastOS" or "dos", leaves the current value as it is.
     */
    public void setEOLOption (String option) {
    // Translate it to end-of-line string

    if (option.startsWith("D")) {
        dalsalio.EOL_options = "\r\n";
    }

    if (option.startsWith("M")) {
        dalsalio.EOL_options = "\r";
    }

    if (option.startsWith("U")) {
        dalsalio.EOL_options = "\n";
    }
    }

    public void setFileTreeVisible (boolean tf) {
        // Only the menu item's state changes here, followed by a re-layout.
        dalsalio.viewFtre.setState(tf);

        invalidate();
        validate();
    }


        public void setFilenameHeadersVisible (boolean tf)
        {
        // Both header components and the menu check box are set together, so they stay in step.
        dalsalio.guifrrak.setVisible(tf);
        dalsalio.guiffrak.setVisible(tf);
        dalsalio.viewFhdr.setState(tf);

        invalidate();
        validate();
    }

    public void setIgnoreCase (boolean tf) {
        dalsalio.Ignore_Case = tf;
    }

    public void setIgnoreDateandTime (boolean tf) {
        dalsalio.Igno_Mdat = tf;
    }

    public void setIgnoreField (int begin, int end) {
    	// Both bounds are stored as given, with no ordering or range check; resetOptions sets both
    	// back to 0.
    	dalsalio.Ifld_Begi = begin; dalsalio.Ifld_Endi = end;
    }

    public void setIgnoreFileSize (boolean tf) {
        dalsalio.Igno_Fsiz = tf;
    }

    public void setIgnoreWhitespace (boolean tf) {
        dalsalio.Ignore_Whitespace = tf;
    }

    public void setInsertsColor (Color color) {
        dalsalio.GuiffyinserColor = color;
    }


    public void setInsertsFont (Font font) {
        dalsalio.Guiffyinserfont = font;
    }


    public void setLinexLineVisible (boolean tf) {
    	dalsalio.viewLxlc.setState(tf);

        invalidate();
        validate();
    }


    public void setMatchingColor (Color color) {
        dalsalio.GuiffymatchColor = color;
    }


    public void setMatchingFont (Font font) {
        dalsalio.Guiffymatchfont = font;
    }

        /**
                Sets the 1st File Button text and tool tip

                @param path  the text
        */
    public void setP1 (String path)
        {
        // Overrides the label that resetOptions would take from the first path, until resetOptions
        // clears p1s again.
        dalsalio.p1s = path;
        dalsalio.GuifFir_But.setToolTipText(path);
        dalsalio.GuifFir_But.setText(path);
    }

        /**
                Sets the 2nd File Button text and tool tip

                @param     path    the text
        */
    public void setP2 (String path)
        {
        dalsalio.p2s = path;
        dalsalio.GuifSec_But.setToolTipText(path);
        dalsalio.GuifSec_But.setText(path);
    }

        /**
                Sets the value returned by getPM

                @param ppm  the value
        */
    public void setPM (String ppm)
        {
        dalsalio.pms = ppm;
    }


    public void setParentFile (String fileName) {
    	// A null name makes mergeFiles skip the parent checks and call Merge_Action instead of
    	// SmartMerge_Doit.
    	dalsalio.Par_fileName = fileName;
    	dalsalio.Par_pathName = fileName;
    }

    public void setResultFile (String fileName) {
    	dalsalio.Res_fileName = fileName;
    	dalsalio.Res_pathName = fileName;
    }

    public void setShowContextDiffs (boolean tf) {
        dalsalio.Show_Text = tf;
    }


    public void setShowContextSize (int size) {
        // Values below 1 fall back to 10, not 1, and values above 48 are capped: 0 gives 10, 60
        // gives 48, 20 stays 20.
        dalsalio.Context = size;

        if (size < 1) {
            dalsalio.Context = 10;
        }

        if (size > 48) {
            dalsalio.Context = 48;
        }
    }

    public void setShowLineNumbers (boolean tf) {
        dalsalio.Show_Lino = tf;
    }

    public void setShowOnlyDiffs (boolean tf) {
        dalsalio.Show_Only = tf;
    }

    public void setShowSubs (boolean tf) {
        dalsalio.Show_Subs = tf;
    }

    public void setStatusBarVisible (boolean tf) {
        dalsalio.guifsrak.setVisible(tf);
        dalsalio.viewSbar.setState(tf);

        invalidate();
        validate();
    }

    public void setTabSize (int size) {
        dalsalio.Tabsat = size;
    }

    public void setToolBarVisible (boolean tf) {
        dalsalio.guiftbar.setVisible(tf);
        dalsalio.viewTbar.setState(tf);

        invalidate();
        validate();
    }

    public void setVerifyBxb (boolean tf) {
        dalsalio.Veri_Cbxb = tf;
    }

    public void setViewSplitHorizontal (boolean tf) {
        // Passing false clears Split_View, which selects the together view.
        dalsalio.Split_View = tf;
        dalsalio.Split_Vert = false;
    }

    public void setViewSplitVertical (boolean tf) {
        // Passing false clears both flags, which also yields the together view.
        dalsalio.Split_View = tf;
        dalsalio.Split_Vert = tf;
    }

    public void setViewTogether (boolean tf) {
        if (tf == true) {
            dalsalio.Split_View = false;
        } else {
            dalsalio.Split_View = true;
        }
    }

/**
*	setVisible - shows or hides the frame; when shown, runs the one-time evaluation check
 * 	@param	zVisible should Frame be now visible?
 *
 */
        public void setVisible(boolean zVisible) {
		// compareFiles, compareFolders and mergeFiles call this, so showing through them can
		// trigger the check before their action is queued.
		super.setVisible(zVisible);

            invalidate();
            validate();

            if (zVisible) {
                // Key_Here and Nag_Done are static, so this check runs at most once per JVM,
                // across every DalsalioFrame. It runs only on a show, and only if the key was not
                // verified.
                if (Key_Here == false && Nag_Done == false) {
                    // A false result from dalsalio.drnmdlrex() exits with status 13 when closeOp
                    // is EXIT_ON_CLOSE, otherwise disposes this frame; in both the dispose and the
                    // success cases Nag_Done is then set.
                    if (dalsalio.drnmdlrex()) {
                        // Everything OK
                    } else {
                        if (closeOp == EXIT_ON_CLOSE) {
                            System.exit(13); // evaluation check failed
                        }

                        this.dispose();
                    }

                    Nag_Done = true;
                }

                if (dalsalio.Split_View) {
                    // Runs on every show while a split view is selected, putting the divider
                    // halfway.
                    dalsalio.setDividerLocation(0.5);
                }
            }
        }
}
