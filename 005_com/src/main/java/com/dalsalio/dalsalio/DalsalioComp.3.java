package com.dalsalio.dalsalio;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Split pane component holding dalsalio's compare and merge views.
 */
public class DalsalioComp extends JSplitPane
{
    public Frame afr; // owner frame for dialogs
    public Container gcon; // content container
    public Component pcom; // parent component for message dialogs and cursor
    
    // track whether focus is in dalsalioText area or not
    public boolean jtex1_hasFocus=false,jtex2_hasFocus=false,mgext_hasFocus=false,mtext_hasFocus=false;

    // class to hold encapsulated dalsalio stuff
    public Jiffy jiffer = null; // jiffy diff/analysis class
    public Diffy differ = null; // old diff/analysis class
    public DalsalioWorker gw = null; // worker thread doing the comparison/merge

    public JScrollPane togp = null; // pane for toggle view
    public JGuifScroll lefp = null; // pane for left view diffs
    public JGuifScroll rigp = null; // pane for right view diffs
    public JScrollPane mrgp = null; // pane for merge text
    public JScrollPane mrtp = null; // pane for second merge text
    public JSplitPane mrgsp = null; // split pane for the merge panes
    public JSreeScroll firTree = null; // pane for first directory tree
    public JSreeScroll secTree = null; // pane for second directory tree
    public JTreeScroll togTree = null; // pane for toggle view directory tree
    public int divider_Size; // normal divider size
    public JTextArea jiftext=null; // jiffy text edit area
    public JTextArea jiftex1=null; // left view text edit area
    public JTextArea jiftex2=null; // right view text edit area
    public JTextArea mrgtext=null, mrttext=null; // merge text edit areas   
    public JMenuItem viewRelo;
    public JMenuItem toolNatt, toolCatt, toolPatt;

    // special edit keys
    public JButton refrButton, mergButton, smrgButton, vertButton, horiButton,
            togeButton, saveButton, printButton, markButton, copyButton,
            pasteButton, findButton, nexaButton, preaButton, nexdButton,
            predButton, sav1Button, rep1Button, sav2Button, rep2Button, shifButton,flipButton;
    public JPanel guifrrak, guifmrak;

    // diff and merge buttons
    public JButton guiffir_But = null;
    public JButton guifsec_But = null;
    public JComboBox mrgList = null;
    public JButton guif1st_But = null; // 3-way diff controls
    public JButton guifMid_But = null;
    public JButton guif2nd_But = null;
    public JButton guifMrg_But = null; // merge button

    // scroll bars
    public JScrollBar guifScroll_Bar = null; // split view vertical scroll bar
    public JGuifMeter guiftog_Scm = null; // toggle view scroll meter
    public JGuifMeter guif1st_Scm = null; // first file scroll meter
    public JGuifMeter guif2nd_Scm = null; // second file scroll meter
    public JScrollBar togpScroll_Bar = null; // toggle view vertical scroll bar
    public JScrollBar sphoScroll_Bar = null; // shared horizontal scroll bar of the visible view
    public JScrollBar inhoScroll_Bar = null; // horizontal scroll bar for hidden panes
    public JScrollBar fsveScroll_Bar = null; // first pane vertical scroll bar
    public JScrollBar ftveScroll_Bar = null; // second pane vertical scroll bar
    public int rats;

    public ColorDialog colorDialog = null; // color dialog
    public CompareMergeDialog bifoDialog = null; // Compare Options dialog   
    public String Compare_Act_Next = null, // next compare task
            fir_pathName = null, // first file path name
            sec_pathName = null; // second file path name
    public boolean jiff_Onsw = false; // jiffy compare on/off
    public int smat_Exts = 0; // cur state of jiffy smart move flags
    // dalsalio's text Style/colors
    public Font dalsalioMatchfont, dalsalioInserfont, dalsalioDeletfont;
    public Color dalsalioMatchBackg,dalsalioMatchColor,dalsalioInserBackg,
    dalsalioInserColor,dalsalioDeletBackg,dalsalioDeletColor,dalsalioChangBackg,dalsalioSelecBackg,dalsalioSelecColor;
    public Style matchStylt, inserStylt, deletStylt;
    public boolean split_View = true;
    public boolean split_Vert = true;
    public boolean compare_Dirs = false;

    // Help Set
    public HelpSet dalsalioHS=null;
    public HelpBroker dalsalioHB;    

    // Vector of merge block information and current index
    public Vector merge_Blocks=new Vector(10,100);
    /**
     * Kept in step with entries of mrgList at one position further on.
     */
    public int merge_Block_Index=0;

    public Vector smerge_Blocks=new Vector(10,100);
    public Vector sm1Chg_Blocks=new Vector(10,100);

    // Vector List of diffs and current index
    public Vector tog_Diffs=new Vector(10,100);
    public int tog_Diffs_Index=-1;
    public Vector tod_Diffs=new Vector(10,100);
    public Vector fir_Diffs=new Vector(10,100);
    public int fir_Diffs_Index=-1;
    public Vector sec_Diffs=new Vector(10,100);

    // Serial Number information
    public int serial_No=-3;
    /**
     * Values above 100 mark an enabled evaluation key, which triggers the file date check in
     * Compare_Action.
     */
    public int key_Type=-4;
    public Date born_On=null;
    public boolean sup_HasExpired=false, sup_Expires=false;
    /**
     * Support length in days, added to born_On to get the expiry date.
     */
    public int sub_Period=365;

    // file/line end style stuff, EOL strings
    public String EOL;
    public int EOL_length=0;
    /**
     * Last character of EOL, used as the line end test character.
     */
    public char EOLC = '\n';
    public String EOL_options = "\n";
    public String file_Encoding = null;

    // merge stuff
    public boolean merge3Way = false;
    public int mergesToDo = 0;

    // system information
    public String LAFName=" ",OSName=" ",OSVersion=" ";

    // busy cursor
    public Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR);

    // cached class whose loader finds the help set
    public static Class dalsalioClass;
    
/*
--------------------------------------------------------------------------------
Selection of Options - Compare & Merge Dialog Method
--------------------------------------------------------------------------------
*/
    public final void
    Bifo_Action() {

        RePaint_Immed();
    
        // get current settings
        boolean work_JiffOnsw = jiff_Onsw;
        int work_Smat_Exts = smat_Exts;

        // bring up dialog
        bifoDialog = new CompareMergeDialog(afr, true, this);
        bifoDialog.setJiffyOn(jiff_Onsw);
        bifoDialog.setSmartExts(smat_Exts);

        // The help set is built once per component, with the class lookup cached in the static
        // dalsalioClass. If the help set cannot be found, the method returns before the options
        // dialog is ever shown.
        if (dalsalioHS == null) {
            try {
                ClassLoader cl = 
                    ((dalsalioClass != null) ? dalsalioClass :
                    (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
                URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception ee) {
                System.err.println ("Help Set help/DalsalioHelp not found");
                return;
            } catch(ExceptionInInitializerError eiie) { 
                System.err.println("initialization error:");
                eiie.getException().printStackTrace();
            }
        }
        // A new help broker is created on every call, even when the help set was cached.
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");    

        // get and save options
        bifoDialog.showDialog();
        jiff_Onsw = bifoDialog.isJiffyOn();
        smat_Exts = bifoDialog.getSmartExts();

        // see if anything has changed
        if (jiff_Onsw==work_JiffOnsw && smat_Exts==work_Smat_Exts) 
            return;

        // if no compare/merge happened yet just return
        if (differ==null && jiffer==null) return;

        // optionally re-compare stuff
        if (JOptionPane.showConfirmDialog(pcom,
            ReBu.grbGet("cd_ReDoComp.text"),
            ReBu.grbGet("cd_ReDoComp.title"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                return;

        // bit select redo of compare/merge
        if (smat_Exts!=work_Smat_Exts && mrgsp.isVisible() && merge3Way) {
            Compare_Act_Next = "merge3Way";
            // A merge redo is always a file compare, never a directory compare.
            compare_Dirs=false;
            Compare_Action(true);
        } else if (jiff_Onsw != work_JiffOnsw && mrgsp.isVisible() && !merge3Way) {
            Compare_Act_Next = "merge_Action";
            compare_Dirs=false;
            Compare_Action(true);
        } else if (jiff_Onsw != work_JiffOnsw && !compare_Dirs) {
            Compare_Act_Next = null;
            Compare_Action(false);
        }

    }


/*
--------------------------------------------------------------------------------
Goto Merge Block Method
- moves to the current or next merge block marked with '#', wrapping around
--------------------------------------------------------------------------------
*/
    public final void
    gotoPrevMergeBlock() {
        if (merge_Blocks.size() > 0 && mergesToDo > 0) {
            merge_Block_Index--;
            // Decrementing here and incrementing at the top of the loop re-tests the current block
            // first, so this lands on the current block if it is still marked, otherwise on the
            // next marked one. If the index was one past the last block, it restarts from the
            // front.
            if (merge_Block_Index == merge_Blocks.size() - 1)
                merge_Block_Index = -1;
            // The loop ends when an entry starting with '#' is found, which is what mergesToDo > 0
            // leads it to expect. Example with 5 blocks and index 4: the decrement gives 3, block
            // 4 is tested, then the index wraps to -1 and block 0 is tested next.
            for (;;) {
                if (merge_Blocks.size() <= merge_Block_Index + 1) break;
                merge_Block_Index++;
                // The combo list is read at merge_Block_Index + 1, so its entries sit one position
                // after the matching merge_Blocks entry.
                if (((String) mrgList.getItemAt(merge_Block_Index + 1))
                    .startsWith("#")) break;
                if (merge_Block_Index == merge_Blocks.size() - 1)
                    merge_Block_Index = -1;
            }
            // reset difference indexes
            tog_Diffs_Index = merge_Block_Index - 1;
            fir_Diffs_Index = merge_Block_Index - 1;
            int tmp_Diffs_Index = merge_Block_Index - 1;
            rats = 10;
            // queue selection and repaint of the merge block
            SwingUtilities.invokeLater(new MergeBlockSelectTask(this));
            SwingUtilities.invokeLater(new MergeBlockRepaintTask(this));
        }
    }


/*
--------------------------------------------------------------------------------
Select Colors Dialog Method
--------------------------------------------------------------------------------
*/
    public final void
    Colors_Action() {

        RePaint_Immed();

        // create the color dialog once
        if (colorDialog == null) {
            colorDialog = new ColorDialog(afr, true);
        }

        // bring up dialog with current settings
        colorDialog.setMatchBackground(dalsalioMatchBackg);
        colorDialog.setMatchColor(dalsalioMatchColor);
        colorDialog.setInsertBackground(dalsalioInserBackg);
        colorDialog.setInsertColor(dalsalioInserColor);
        colorDialog.setDeleteBackground(dalsalioDeletBackg);
        colorDialog.setDeleteColor(dalsalioDeletColor);
        colorDialog.setChangeBackground(dalsalioChangBackg);
        colorDialog.setSelectionBackground(dalsalioSelecBackg);
        colorDialog.setSelectionColor(dalsalioSelecColor);

        colorDialog.setMatchFont(dalsalioMatchfont);
        colorDialog.setInsertFont(dalsalioInserfont);
        colorDialog.setDeleteFont(dalsalioDeletfont);

        colorDialog.showDialog();

        // set settings
        dalsalioMatchBackg = colorDialog.getMatchBackground();
        dalsalioMatchColor = colorDialog.getMatchColor();
        dalsalioInserBackg = colorDialog.getInsertBackground();
        dalsalioInserColor = colorDialog.getInsertColor();
        dalsalioDeletBackg = colorDialog.getDeleteBackground();
        dalsalioDeletColor = colorDialog.getDeleteColor();
        dalsalioChangBackg = colorDialog.getChangeBackground();
        dalsalioSelecBackg = colorDialog.getSelectionBackground();
        dalsalioSelecColor = colorDialog.getSelectionColor();

        // apply colors for each of the TextAreas
        jiftext.setBackground(dalsalioMatchBackg);
        mrgtext.setBackground(dalsalioMatchBackg);
        mrttext.setBackground(dalsalioMatchBackg);
        mrgp.setBackground(dalsalioMatchBackg);
        mrtp.setBackground(dalsalioMatchBackg);
        jiftex1.setBackground(dalsalioMatchBackg);
        jiftex2.setBackground(dalsalioMatchBackg);
        jiftext.setSelectionColor(dalsalioSelecBackg);
        jiftex1.setSelectionColor(dalsalioSelecBackg);
        jiftex2.setSelectionColor(dalsalioSelecBackg);
        mrgtext.setSelectionColor(dalsalioSelecBackg);
        mrttext.setSelectionColor(dalsalioSelecBackg);
        // apply color for diff scroll bars    
        if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setForeground(dalsalioInserColor);
            guiftog_Scm.setDeleteForeground(dalsalioDeletColor);
            guif1st_Scm.setForeground(dalsalioDeletColor);
            guif2nd_Scm.setForeground(dalsalioInserColor);
        } else {
            guiftog_Scm.setForeground(dalsalioInserBackg);
            guiftog_Scm.setDeleteForeground(dalsalioDeletBackg);
            guif1st_Scm.setForeground(dalsalioDeletBackg);
            guif2nd_Scm.setForeground(dalsalioInserBackg);
        }
        // A null change background means changes are not marked separately on the meters.
        if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setChangeBackground(null);
            guif1st_Scm.setChangeBackground(null);
            guif2nd_Scm.setChangeBackground(null);  
        } else {
            guiftog_Scm.setChangeBackground(dalsalioChangBackg);
            guif1st_Scm.setChangeBackground(dalsalioChangBackg);
            guif2nd_Scm.setChangeBackground(dalsalioChangBackg);  
        }
        guiftog_Scm.setBackground(dalsalioMatchBackg);
        guif1st_Scm.setBackground(dalsalioMatchBackg);
        guif2nd_Scm.setBackground(dalsalioMatchBackg);
        // apply click button colors
        guifMrg_But.setBackground(dalsalioMatchBackg);
        guifMrg_But.setForeground(dalsalioMatchColor);
        mrgList.setBackground(dalsalioMatchBackg);
        mrgList.setForeground(dalsalioMatchColor);
        guiffir_But.setForeground(dalsalioDeletColor);// colour of left file name
        guiffir_But.setBackground(dalsalioDeletBackg);// background of left file name
        guifsec_But.setForeground(dalsalioInserColor);// colour of right file name
        guifsec_But.setBackground(dalsalioInserBackg);// background of right file name
        guif1st_But.setForeground(dalsalioDeletColor);
        guifMid_But.setForeground(dalsalioMatchColor);
        guif2nd_But.setForeground(dalsalioInserColor);

        // apply to stylt's using new colors
        if (split_View) {
            StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
            StyleConstants.setForeground(inserStylt, dalsalioMatchColor);
            StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
            if (!split_Vert) {
                Hori_Action();
            } else {
                Vert_Action();
            }
        } else {
            StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
            StyleConstants.setForeground(inserStylt, dalsalioInserColor);
            StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
            Toge_Action();
        }

    }


/*
--------------------------------------------------------------------------------
Compare Action Method
- Starts the comparison/merge process
--------------------------------------------------------------------------------
*/
    public final void
    Compare_Action(boolean restart) {

        // reset text area focus flags
        jtex1_hasFocus = false;
        jtex2_hasFocus = false;
        mgext_hasFocus = false;
        mtext_hasFocus = false;

        // clear any previous processing
        if (tog_Diffs.size() > 0) {
            tog_Diffs.removeAllElements();
            tod_Diffs.removeAllElements();
        }
        if (fir_Diffs.size() > 0) {
            fir_Diffs.removeAllElements();
        }
        if (sec_Diffs.size() > 0) {
            sec_Diffs.removeAllElements();
        }
        if (merge_Blocks.size() > 0) {
            merge_Blocks.removeAllElements();
        }
        if (smerge_Blocks.size() > 0) {
            smerge_Blocks.removeAllElements();
            sm1Chg_Blocks.removeAllElements();
        }

        // blank diff & merge text areas
        jiftext.setText(new String(" "));
        jiftex1.setText(new String(" "));
        jiftex2.setText(new String(" "));
        jiftext.setBackground(dalsalioMatchBackg);
        jiftex1.setBackground(dalsalioMatchBackg);
        jiftex2.setBackground(dalsalioMatchBackg);
        mrgtext.setText(new String(" "));

        // clear text panes etc.
        clearScreen(false, false);

        // pick scroll bars for toggle or split view
        if (!split_View) {
            togpScroll_Bar.setVisible(true);
            guifScroll_Bar.setVisible(false);
            togp.setHorizontalScrollBar(sphoScroll_Bar);
            lefp.setHorizontalScrollBar(inhoScroll_Bar);
            rigp.setHorizontalScrollBar(inhoScroll_Bar);
        } else {
            guifScroll_Bar.setVisible(true);
            togpScroll_Bar.setVisible(false);
            // Both split panes share one horizontal bar so they scroll sideways together. Panes
            // not on screen are parked on the spare inhoScroll_Bar.
            lefp.setHorizontalScrollBar(sphoScroll_Bar);
            rigp.setHorizontalScrollBar(sphoScroll_Bar);
            togp.setHorizontalScrollBar(inhoScroll_Bar);
        }
        // hide the pane vertical scroll bars
        ftveScroll_Bar.setVisible(false);
        fsveScroll_Bar.setVisible(false);
        // give the trees the spare horizontal scroll bar
        if (togTree != null) {
            togTree.setHorizontalScrollBar(inhoScroll_Bar);
        }
        if (firTree != null) {
            firTree.setHorizontalScrollBar(inhoScroll_Bar);
        }
        if (secTree != null) {
            secTree.setHorizontalScrollBar(inhoScroll_Bar);
        }
        // Revert divider to toggle/split mode
        if (!split_View) {
            // Toggle view shows one pane with a zero-size divider. Split view restores the saved
            // divider size and splits the space evenly.
            setDividerSize(0); // hide divider
            setLeftComponent(togp);
            setRightComponent(null);
            setDividerLocation(0.0d);
        } else {
            setDividerSize(divider_Size);
            setLeftComponent(lefp);
            setRightComponent(rigp);
            setDividerLocation(0.5d);
        }

        // set scroll bar colours
        if (split_View) {
            guif1st_Scm.setBackground(dalsalioMatchBackg);
            guif2nd_Scm.setBackground(dalsalioMatchBackg);
            guif1st_Scm.setVisible(true);
            guif2nd_Scm.setVisible(true);
            guifScroll_Bar.setVisible(true);
        } else {
            guiftog_Scm.setBackground(dalsalioMatchBackg);
            // These are reference comparisons, unlike the equals() tests in Colors_Action.
            if (dalsalioInserBackg == dalsalioMatchBackg || dalsalioDeletBackg == dalsalioMatchBackg) {
                guiftog_Scm.setForeground(dalsalioInserColor);
                guiftog_Scm.setDeleteForeground(dalsalioDeletColor);
            } else {
                guiftog_Scm.setForeground(dalsalioInserBackg);
                guiftog_Scm.setDeleteForeground(dalsalioDeletBackg);
            }
            guiftog_Scm.setVisible(true);
            togpScroll_Bar.setVisible(true);
        }

        // Set line end style from preference
        Properties sProps = new Properties(System.getProperties());
        // The Properties copy falls back to the system properties, so only line.separator is
        // replaced before it is installed JVM-wide. Code that reads the property after this point
        // sees the preferred line end.
        sProps.put("line.separator", EOL_options);
        System.setProperties(sProps);
        Properties prearr = System.getProperties();
        String srt = (String) prearr.getProperty("line.separator");
        // set EOL test parameters
        EOL = srt;
        EOL_length = srt.length();
        if (EOL_length == 1) {
            EOLC = srt.charAt(0);
            if (EOLC == '\n') ;
            if (EOLC == '\r') ;
        }
        // For a two-character separator the test character is the second one, e.g. "\r\n" gives
        // '\n'.
        if (EOL_length == 2) EOLC = srt.charAt(1);

        // Check file specified encoding exists
        if (file_Encoding != null) {
            try {
                // Encoding the sample text only checks that the encoding name is known; the bytes
                // are not used. On failure the method stops after the panes were already cleared,
                // with buttons still enabled and no worker started.
                byte[] b = "Bits".getBytes(file_Encoding);
            } catch (UnsupportedEncodingException sex) {
                // Can't find encoding, post and exit
                String fileRDE = ReBu.grbGet("cd_EncodeNA.text");
                Object[] args = {file_Encoding};
                JOptionPane.showMessageDialog(pcom,
                        MessageFormat.format(fileRDE, args),
                        ReBu.grbGet("cd_EncodeError.title"),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // hide any merge pane and merge button
        if (mrgsp.isVisible()) {
            guifmrak.setVisible(false);
            guifrrak.setVisible(false);
            mrgsp.setVisible(false);
            mrgp.setHorizontalScrollBar(inhoScroll_Bar);
            mrtp.setHorizontalScrollBar(inhoScroll_Bar);
        }

        // revalidate content container
        gcon.validate();

        // exit if no pathnames specified
        if (!compare_Dirs && (fir_pathName == null || sec_pathName == null)) return;
        
        // Focus flags are cleared again here, because the earlier returns happen before work
        // starts.
        jtex1_hasFocus = false;
        jtex2_hasFocus = false;
        mgext_hasFocus = false;
        mtext_hasFocus = false;
        // disable all buttons
        markButton.setEnabled(false);
        copyButton.setEnabled(false);
        pasteButton.setEnabled(false);
        flipButton.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        sav1Button.setEnabled(false);
        sav2Button.setEnabled(false);
        refrButton.setEnabled(false);
        viewRelo.setEnabled(false);
        findButton.setEnabled(false);
        nexdButton.setEnabled(false);
        predButton.setEnabled(false);
        nexaButton.setEnabled(false);
        preaButton.setEnabled(false);
        shifButton.setEnabled(false);
        vertButton.setEnabled(false);
        horiButton.setEnabled(false);
        togeButton.setEnabled(false);
        printButton.setEnabled(false);
        saveButton.setEnabled(false);
        smrgButton.setEnabled(false);
        mergButton.setEnabled(false);
        // clear text menus
        toolNatt.setEnabled(false);
        toolCatt.setEnabled(false);
        toolPatt.setEnabled(false);

        // repaint/update immediately, not later
        RePaint_Immed();

        // enabled evaluation key: refuse files dated more than a day in the future
        if (key_Type > 100 && !compare_Dirs) {
            long now;
            Date curDate = new Date();
            now = curDate.getTime() / 1000;

            Date firDate, secDate;
            File fl = new File(fir_pathName);
            firDate = new Date(fl.lastModified());
            File fr = new File(sec_pathName);
            secDate = new Date(fr.lastModified());
            long ntime, fltime, frtime;
            ntime = now;
            fltime = (firDate.getTime()) / 1000;
            frtime = (secDate.getTime()) / 1000;
            if (ntime + 86400 < fltime) {
                JOptionPane.showMessageDialog(pcom,
                        ReBu.grbGet("cd_BTTF4.text"),
                        ReBu.grbGet("cd_BTTF.title"),
                        JOptionPane.ERROR_MESSAGE);
                System.exit(13);
            }
            if (ntime + 86400 < frtime) {
                JOptionPane.showMessageDialog(pcom,
                        ReBu.grbGet("cd_BTTF4.text"),
                        ReBu.grbGet("cd_BTTF.title"),
                        JOptionPane.ERROR_MESSAGE);
                System.exit(13);
            }
        }

        // set to busy cursor
        pcom.setCursor(busy_Cursor);
        // start new worker thread doing the comparison/merge
        gw = new DalsalioWorker(this, restart);
        int priority = gw.getPriority();
        // The worker runs one step above the priority it started with.
        gw.setPriority(priority + 1);
        gw.start();
    }


/*
--------------------------------------------------------------------------------
About Action Method
--------------------------------------------------------------------------------
*/
    public final void
    About_Action() {
        RePaint_Immed();
        String description = 
            "Dalsalio - GUI diFF & SureMerge 2/3-waY tool\n" +
            "             Created by Jordan Sample\n" +
            "Sample Corp. - Copyright 1998 - 2004\n" +
            "     Protected by U.S. Patent Re. 35,861     \n" +
            "              Dalsalio 6.0 - Build 112\n\n" +
            "Dalsalio includes the Jakarta-Regexp package for its\n" +
            "Regular Expression functions.  Jakarta-Regexp was developed\n" +
            "by the Apache Software Foundation (http://apache.org/).\n\n" + 
            "Serial No. = {0} {5}\n" +
            "System & Java environment information:\n" +
            "              On JDK/JRE - {1}\n" +
            "              LAF={2}\n" +
            "              OS={3} ({4})\n\n";
        Properties p = new Properties(System.getProperties());
        
        String JavaV = p.getProperty("java.version");
        String sern = "Eval.";
        if (serial_No > 0) sern = String.valueOf(serial_No);
        String subs = "Supported";
        // -3 is shown as a restricted evaluation and key_Type above 100 as an enabled evaluation.
        // Only a positive serial number is printed as is.
        if (serial_No == -3) subs = "Restricted Evaluation";
        else if (key_Type > 100) subs = "Enabled Evaluation";
        else if (sup_HasExpired) subs = "Support has EXPIRED";
        else {
            // work out expiry date
            if (sup_Expires) {
                // born_On must be set whenever sup_Expires is true. sub_Period * 86400 is computed
                // in int before the cast, so it holds for periods up to 24855 days. Example: 365
                // days adds 31536000 seconds to born_On.
                long born = born_On.getTime() / 1000;
                long expi = (born + (long) (sub_Period * 86400)) * 1000;
                Date pidd = new Date(expi);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String suppep = sdf.format(pidd);
                subs = new StringBuffer().append("Support Expires ").
                    append(suppep).toString();
            }
        }
        Object[] args = {sern, JavaV, LAFName, OSName, OSVersion, subs};
        JOptionPane.showMessageDialog(pcom,
            MessageFormat.format(description, args),
            new StringBuffer().append(ReBu.grbGet("ad_title") + " Dalsalio ").
            append(6).append(".").
            append(0).toString(),
            JOptionPane.INFORMATION_MESSAGE);
        // list installed look-and-feels
        UIManager.LookAndFeelInfo[] aporu = 
            UIManager.getInstalledLookAndFeels();
        System.out.println("Installed look-and-feels are:");
        for (int aiat=0; aiat<aporu.length; aiat++)
          System.out.println(new StringBuffer().append("Name:").
          append(aporu[aiat].getName()).append(", Class:").
          append(aporu[aiat].getClassName()).toString());    
        // give memory left and size of heap
        Runtime rt = Runtime.getRuntime();
        // Sizes are reported in KB, using integer division by 1024.
        long freem = (rt.freeMemory() / 1024);
        long totaln = (rt.totalMemory() / 1024);
        System.err.println(new StringBuffer().append("Free memory(at About_Action)=").
            append(freem).append("KB").append("  Total memory=").
            append(totaln).append("KB").toString());
    }

}
