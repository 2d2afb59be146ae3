package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class DalsalioComp extends JSplitPane {
     public Jiffy jiffer = null;
     public Diffy differ = null;
     public DalsalioWorker gw        = null;
    public JScrollPane         togp       = null;
     public JGuifScroll         lefp            = null;
     public JGuifScroll         rigp            = null;
     public JSreeScroll         firTree          = null;
     public JSreeScroll         secTree          = null;
     public JTreeScroll         togTree         = null;
     public int        divider_Size;
    public JButton jifCancel;
    public boolean jifCancel_wasHit = false;
     public String	p1s = null;
     public String	p2s = null;
     public String	h1s = null;
     public String	h2s = null;

    public JButton guiffir_But;
    public JButton guifsec_But;

     public JScrollBar          guifScroll_Bar = null;
    public JGuifMeter          guiftog_Scm    = null;
    public JGuifMeter          guif1st_Scm    = null;
    public JGuifMeter          guif2nd_Scm    = null;

     public JScrollBar          togpScroll_Bar = null;

     public JScrollBar          sphoScroll_Bar = null;
     public JScrollBar          inhoScroll_Bar = null;

     public JScrollBar          fsveScroll_Bar = null;
     public JScrollBar          ftveScroll_Bar = null;

     public int        tree_Pos = 0;

     public String     fir_CompareDir = null;
     public String     sec_CompareDir = null;

     public int        serial_No = -3;
     public int        key_Type = -4;
     public Date        born_On = null;
     public boolean     sup_HasExpired = false;
     public boolean     sup_Expires = false;
     public int sub_Period = 365;
    public final void clearScreen(boolean doInval, boolean doRetained) {
        if(doInval) {
            jiftext.setText(new String(" "));
            jiftex1.setText(new String(" "));
            jiftex2.setText(new String(" "));
            jiftext.setBackground(dalsalioMatchBackg);
            jiftex1.setBackground(dalsalioMatchBackg);
            jiftex2.setBackground(dalsalioMatchBackg);
            if(split_View == false) {
                togpScroll_Bar.setVisible(true);
                guifScroll_Bar.setVisible(false);
                // The shared sphoScroll_Bar goes to the panes on screen and inhoScroll_Bar to the
                // hidden ones, so one horizontal bar drives what is visible.
                togp.setHorizontalScrollBar(sphoScroll_Bar);
                lefp.setHorizontalScrollBar(inhoScroll_Bar);
                rigp.setHorizontalScrollBar(inhoScroll_Bar);
            }
            else {
                guifScroll_Bar.setVisible(true);
                togpScroll_Bar.setVisible(false);
                lefp.setHorizontalScrollBar(sphoScroll_Bar);
                rigp.setHorizontalScrollBar(sphoScroll_Bar);
                togp.setHorizontalScrollBar(inhoScroll_Bar);
            }
            ftveScroll_Bar.setVisible(false);
            fsveScroll_Bar.setVisible(false);
            if(togTree != null) {
                togTree.setHorizontalScrollBar(inhoScroll_Bar);
            }
            if(firTree != null) {
                firTree.setHorizontalScrollBar(inhoScroll_Bar);
            }
            if(secTree != null) {
                secTree.setHorizontalScrollBar(inhoScroll_Bar);
            }
            // The single-pane view hides the divider and gives the whole width to togp; split view
            // restores the saved divider size and centers it.
            if(split_View == false) {
                setDividerSize(0);
                setLeftComponent(togp);
                setRightComponent(null);
                setDividerLocation(0.0);
            }
            else {
                setDividerSize(divider_Size);
                setLeftComponent(lefp);
                setRightComponent(rigp);
                setDividerLocation(0.5);
            }
            if(split_View) {
                guif1st_Scm.setBackground(dalsalioMatchBackg);
                guif2nd_Scm.setBackground(dalsalioMatchBackg);
                guif1st_Scm.setVisible(true);
                guif2nd_Scm.setVisible(true);
                guifScroll_Bar.setVisible(true);
            }
            else {
                guiftog_Scm.setBackground(dalsalioMatchBackg);
                // The meter's background is the match color, so when insert or delete shares it
                // the marks would not show; the foreground colors are used instead.
                if((dalsalioInserBackg != dalsalioMatchBackg) && (dalsalioDeletBackg != dalsalioMatchBackg)) {
                    guiftog_Scm.setForeground(dalsalioInserBackg);
                    guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
                }
                else {
                    guiftog_Scm.setForeground(dalsalioInserColor);
                    guiftog_Scm.setDeleteColor(dalsalioDeletColor);
                }
                guiftog_Scm.setVisible(true);
                togpScroll_Bar.setVisible(true);
            }
        }
        String  localloc1 = "";
        String  localloc2 = "";
        String  localloc3 = "";
        String  localloc4 = "";
        String  localString = "                                                      ";
        String  localloc5 = "";
        String  localloc6 = "";

        if(compare_Dirs == true) {
            localloc5 = fir_CompareDir;
            localloc6 = sec_CompareDir;
        }
        else {
            // Title order: h1s replaces the name outright; otherwise p1s, if set, is prefixed.
            // doRetained reuses the previous title in fir_mergName instead of the path.
            if(h1s != null)
                localloc5 = h1s;
            else {
                if(p1s == null) {
                    if(doRetained == false)
                        localloc5 = fir_pathName;
                    else
                        localloc5 = fir_mergName;
                }
                else {
                    if(doRetained == false)
                        localloc5 = p1s + fir_pathName;
                    else
                        localloc5 = p1s + fir_mergName;
                }
            }
            if(h2s != null)
                localloc6 = h2s;
            else {
                if(p2s == null) {
                    if(doRetained == false)
                        localloc6 = sec_pathName;
                    else
                        localloc6 = sec_mergName;
                }
                else {
                    if(doRetained == false)
                        localloc6 = p2s + sec_pathName;
                    else
                        localloc6 = p2s + sec_mergName;
                }
            }
        }

        // Pad the shorter title with spaces so both buttons show centered text of equal length
        int loc_len1 = localloc5.length();
        int loc_len2 = localloc6.length();
        if(loc_len1 > loc_len2) {
            // Splits the length difference in two, putting the odd extra space on the right.
            // Example: lengths 10 and 5 give a difference of 5, so 2 spaces go left and 3 go
            // right, for 10 characters. The pad string is 54 spaces, so this holds only while the
            // lengths differ by at most 105.
            localloc3 = localString.substring(1, (loc_len1 - loc_len2) / 2  + 1);
            localloc4 = localString.substring(1, (loc_len1 - loc_len2) / 2  + 1);
            if(loc_len1 > ((loc_len1 - loc_len2) / 2) * 2 + loc_len2)
                localloc4 = localString.substring(1, (loc_len1 - loc_len2) / 2  + 2);

        }
        if(loc_len1 < loc_len2) {
            localloc1 = localString.substring(1, (loc_len2 - loc_len1) / 2  + 1);
            localloc2 = localString.substring(1, (loc_len2 - loc_len1) / 2  + 1);
            if(loc_len2 > ((loc_len2 - loc_len1) / 2) * 2 + loc_len1)
                localloc2 = localString.substring(1, (loc_len2 - loc_len1) / 2  + 2);

        }
        guiffir_But.setText(localloc1 + localloc5 + localloc2);
        guifsec_But.setText(localloc3 + localloc6 + localloc4);
        // File tooltips get a localized "first/second file" label only when no prefix or override
        // title was given.
        if(compare_Dirs == false) {
            if((p1s == null) && (h1s == null))
                guiffir_But.setToolTipText(ReBu.grbGet("bd_1stFile") + localloc5);
            else
                guiffir_But.setToolTipText(localloc5);
            if((p2s == null) && (h2s == null))
                guifsec_But.setToolTipText(ReBu.grbGet("bd_2ndFile") + localloc6);
            else
                guifsec_But.setToolTipText(localloc6);
        }
        else {
            guiffir_But.setToolTipText(ReBu.grbGet("bd_1stDir") + fir_CompareDir);
            guifsec_But.setToolTipText(ReBu.grbGet("bd_2ndDir") + sec_CompareDir);
        }
        // Stores the shown titles so a later call with doRetained true can reuse them.
        fir_mergName = localloc5;
        sec_mergName = localloc6;
        // Revalidates the container only when the layout was actually changed above.
        if(doInval)
            gcon.validate();
    }

     public boolean compare_Dirs = false;
    // Checks the support subscription; returns false when an old subscription has run out
    public final boolean dasnmrex() {
        long    epo1 = 0;
        long    epo2 = 0;
        boolean returnVal = true;
        sup_Expires = false;
        sup_HasExpired = false;
        Date dat2 = new Date();
        epo1 = dat2.getTime() / 1000;
        // epo1 is the current time in seconds and epo2 the whole days since born_On, so born_On
        // must be set before this runs.
        epo2 = (epo1 - (born_On.getTime() / 1000 )) / (24*60*60);
        // Each listed serial number forces epo2 to 1, so the expiry checks below never fire and
        // sup_Expires stays false for it.
        if(serial_No < 14)
            epo2 = 1;
        if(serial_No == 15)
            epo2 = 1;
        if(serial_No == 17)
            epo2 = 1;
        if(serial_No == 18)
            epo2 = 1;
        if(serial_No == 28)
            epo2 = 1;
        if(serial_No == 29)
            epo2 = 1;
        if(serial_No == 146)
            epo2 = 1;
        if(serial_No == 147)
            epo2 = 1;
        if(serial_No == 177)
            epo2 = 1;
        if(serial_No == 178)
            epo2 = 1;
        if((serial_No > 43) && (serial_No < 144))
            epo2 = 1;
        if((serial_No > 1700) && (serial_No < 1901))
            epo2 = 1;
        if((serial_No > 200) && (serial_No < 401))
            epo2 = 1;
        if(serial_No == 2279)
            epo2 = 1;
        if((serial_No > 2286) && (serial_No < 2323))
            epo2 = 1;
        if(serial_No == 10000)
            epo2 = 1;
        if(serial_No == 20000)
            epo2 = 1;
        if((serial_No > 5000) && (serial_No < 5501))
            epo2 = 1;
        long subsStart = new GregorianCalendar(2002, Calendar.DECEMBER, 1).getTime().getTime() / 1000;
        Date dat1 = born_On;
        long bornOn = dat1.getTime() / 1000;
        String bysMsg = ReBu.grbGet("cd_SubsBygone.text");
        String exsMsg = ReBu.grbGet("cd_SubsExpire.text");
        sub_Period = 365;

        // Key type 6 uses a 183-day period and moves the cut-off start forward by 180 days.
        if(key_Type == 6) {
            sub_Period = 183;
            subsStart = subsStart + (180 * 24 * 60 * 60);
            bysMsg = ReBu.grbGet("cd_SubsBygone6.text");
            exsMsg = ReBu.grbGet("cd_SubsExpire6.text");
        }

        // A key born before subsStart that is past its period gets a blocking dialog and is the
        // only case that returns false.
        if(bornOn < subsStart) {
            if(epo2 > sub_Period) {
                AnsubDialog noOldSubsDia = new AnsubDialog(afr, true);
                noOldSubsDia.setMessage(bysMsg);
                noOldSubsDia.prepareDialog();
                noOldSubsDia.showDialog();
                return false;
            }
        }
        if(epo2 > sub_Period) {
            sup_HasExpired = true;
            // With no earlier reminder, now is used as the reference, giving laterDays 0; the
            // later == null test below still lets the first reminder show.
            Date ze1date = later;
            if(ze1date == null)
                ze1date = dat2;
            long zeddoc = ze1date.getTime() / 1000;
            long laterDays = (epo1 - zeddoc) / (24*60*60);
            // Re-shows the expiry reminder at most once every 14 days; later is then set to now
            // and saved with saveRecents so the interval carries over.
            if((laterDays > 13) || (later == null)) {
                returnVal = true;
                AnsubDialog subsExpireDia = new AnsubDialog(afr, true);
                subsExpireDia.setMessage(exsMsg);
                subsExpireDia.prepareDialog();
                subsExpireDia.setLaterText(ReBu.grbGet("cd_SubsLater"));
                subsExpireDia.showDialog();
                later = dat2;
                saveRecents();
            }
        }
        // Only epo2 exactly 0 or 1 leaves sup_Expires false, which is what the serial exemptions
        // above rely on.
        if(epo2 > 1)
            sup_Expires = true;
        return returnVal;
    }

    public    Frame afr;
     public Container       gcon;

     public String     fir_pathName = null;
     public String     sec_pathName = null;

     public String     fir_fileName = null;
     public String     sec_fileName = null;

     public String     fir_mergName = null;
     public String     sec_mergName = null;

    public boolean split_View          = true;

     public Color	dalsalioMatchBackg;
     public Color	dalsalioInserBackg;
     public Color	dalsalioInserColor;
     public Color	dalsalioDeletBackg;
     public Color	dalsalioDeletColor;

    public JTextArea jiftext;
    public JTextArea jiftex1;
    public JTextArea jiftex2;
     public String w_fileSeparator;
     public String user_Home;
     public String tmp_Dir;
     public String user_Name;
     public Date        later = null;
     public int rats;
    public final void initFiles(String firName, String secName) {
        // An empty name is replaced by an empty placeholder file in the temp directory, or the
        // user home when no temp directory is set. FileWriter truncates any existing file of that
        // name.
        if(firName.equals("")) {
            File gmrgFile = null;
            OutputStreamWriter fileOutput = null;
            String tmpDir;
            if(tmp_Dir == null)
                tmpDir = new String(user_Home + w_fileSeparator);
            else
                tmpDir = new String(tmp_Dir + w_fileSeparator);
            String usrName;
            if(user_Name == null)
                usrName = new String(" gsiusr");
            else
                usrName = user_Name;
            String fName = new String(tmpDir + usrName + ".no1");
            try {
                gmrgFile = new File(fName);
                fileOutput = new FileWriter(gmrgFile);
            } catch (IOException e) {
                System.err.println("Dalsalio error - can't create " + fName);
            } finally {
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                        System.err.println("Dalsalio error - can't close " + fName);
                    }
                }
            }
            firName = fName;
        }
        if(secName.equals("")) {
            File gmrgFile = null;
            OutputStreamWriter fileOutput = null;
            String tmpDir;
            if(tmp_Dir == null)
                tmpDir = new String(user_Home + w_fileSeparator);
            else
                tmpDir = new String(tmp_Dir + w_fileSeparator);
            String usrName;
            if(user_Name == null)
                usrName = new String(" gsiusr");
            else
                usrName = user_Name;
            // Uses the .no2 suffix so the second placeholder never overwrites the first.
            String fName = new String(tmpDir + usrName + ".no2");
            try {
                gmrgFile = new File(fName);
                fileOutput = new FileWriter(gmrgFile);
            } catch (IOException e) {
                System.err.println("Dalsalio error - can't create " + fName);
            } finally {
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                        System.err.println("Dalsalio error - can't close " + fName);
                    }
                }
            }
            secName = fName;
        }

        fir_pathName = fir_fileName = firName;
        sec_pathName = sec_fileName = secName;

        startCompare();
    }

    public final void mergeFiles(String firName, String secName) {
        fir_pathName = fir_fileName = firName;
        sec_pathName = sec_fileName = secName;

        // Clearing compare_Dirs makes clearScreen title the buttons with file names, not
        // directories.
        compare_Dirs = false;
        merge_Action();
    }

    public final void compareFiles(String firName, String secName) {
        fir_pathName = fir_fileName = firName;
        sec_pathName = sec_fileName = secName;

        compare_Dirs = false;
        showCompareDialog();
    }

    public final void compareDirs(String firName, String secName) {
        fir_CompareDir = firName;
        sec_CompareDir = secName;

        // Restarts the directory tree at its first position for the new pair.
        tree_Pos = 0;
        Dir_CompSel_Action();
    }

    public final void doLazyInit() {
        // Runs the lazy setup on the Swing event thread after pending events.
        SwingUtilities.invokeLater(new LazyInitTask(this));
    }

    public final void doaCancel() {
        System.err.println("Cancel hit");
        jifCancel_wasHit = true;
        jifCancel.setVisible(false);

        // The workers are interrupted before the cleanup task is queued; gw must be non-null here.
        if(jiffer != null)
            jiffer.interrupt();
        if(differ != null)
            differ.interrupt();
        gw.interrupt();
        rats = 11;

        // UI cleanup after a cancel is posted to the Swing event thread.
        SwingUtilities.invokeLater(new CancelTask(this));

    }

}
