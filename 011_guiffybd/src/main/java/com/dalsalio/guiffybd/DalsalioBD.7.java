package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseWheelListener;
import java.net.URL;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.Executor;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {

    //local variables
    JFrame fr;              // the main frame
    Frame afr;              // owner frame for other dialogs
    Component pcom;         // parent component for dialogs;
    BrowserControl brocon = null;
    AboutDialog aboutDiag = null;

    // variables to adapt for application and applet
    public String edit_Using = "";              // external editor command
    /**
     * Exit_Action reads this: true only hides pcom, false disposes the frame and ends the JVM.
     */
    public boolean no_Exit = true;              // true when it is not called by exit, but only setVisible(false)
    public boolean view_Memm = false;           // show memory statistics

    //variables for help
    HelpSet dalsalioHS = null;
    HelpBroker dalsalioHB;

    /**************************************************************************************************************************
     ************************ Extern editor call *****************************************************
     **************************************************************************************************************************/
    private void EditUsingExec(String fn) {
        // The whole edit_Using string is taken as the command, and the file name is added after it
        // as one argument.
        CommandLine cmdLine = new CommandLine(edit_Using);
        cmdLine.addArgument("${file}");
        HashMap map = new HashMap();
        // The file is wrapped in de.schlichtherle.io.File, per the import, and replaces the
        // ${file} placeholder when the command is run.
        map.put("file", new File(fn));
        cmdLine.setSubstitutionMap(map);

        DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();
        // The editor process is killed if it is still running after 60000 ms, that is one minute.
        ExecuteWatchdog watchdog = new ExecuteWatchdog(60000);
        Executor executor = new DefaultExecutor();
        // Only exit value 1 counts as success; any other exit value, 0 included, is reported to
        // the result handler as a failure.
        executor.setExitValue(1);
        executor.setWatchdog(watchdog);

        try {                                            // start editor
            // Runs asynchronously and returns at once; a later failure or exit value goes only to
            // resultHandler, which nothing here reads.
            executor.execute(cmdLine, resultHandler);
        } catch (Exception e) {
            System.err.println("Error: " + e.toString());
        }
    }

    public void EditU_Action() {
        RePaint_Immed();
        UseDialog dial = new UseDialog(fr, true, this);
        dial.setUse(edit_Using);

        // The help set is loaded once and cached; each call after that only builds a new broker.
        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
            }
        }
        // The broker is prepared with the Index view but not displayed here.
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");

        dial.showUse();
        // Overwrites the editor command with whatever the dialog holds after showUse returns.
        edit_Using = dial.getUse();
    }

    /**************************************************************************************************************************
     ************************ Help Actions *****************************************************
     **************************************************************************************************************************/
    public void Content_Action() {
        RePaint_Immed();

        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("TOC");
        dalsalioHB.setDisplayed(true);

    }

    public void Index_Action() {
        RePaint_Immed();

        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");
        dalsalioHB.setDisplayed(true);
    }

    public void Search_Action() {
        RePaint_Immed();

        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Search");
        dalsalioHB.setDisplayed(true);
    }

    void WWw_Action() {
        RePaint_Immed();
        // Created on first use and reused afterwards.
        if (brocon == null) brocon = new BrowserControl(afr, this);
        // A nonzero result means no browser was opened. The URL is then shown prefilled in an
        // input dialog so it can be copied, and the dialog's return value is ignored.
        if (brocon.displayURL("http://www.product.example/") != 0) {
            JOptionPane.showInputDialog(pcom, ReBu.grbGet("cd_BrowserNF.text"),
                    ReBu.grbGet("cd_BrowserNF.title"), JOptionPane.QUESTION_MESSAGE, null, null,
                    "http://www.product.example/");
        }
    }

    void Online_Action() {
        RePaint_Immed();
        if (brocon == null) brocon = new BrowserControl(afr, this);
        // A nonzero result means no browser was opened, so the help page URL is offered in the
        // same prefilled dialog.
        if (brocon.displayURL("http://www.product.example/hthelp.html") != 0) {
            JOptionPane.showInputDialog(pcom, ReBu.grbGet("cd_BrowserNF.text"),
                    ReBu.grbGet("cd_BrowserNF.title"), JOptionPane.QUESTION_MESSAGE, null, null,
                    "http://www.product.example/hthelp.html");
        }
    }

    void Support_Action() {
        RePaint_Immed();

        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");
        // The view is set before the ID so the broker opens on the support entry within the Index
        // view.
        dalsalioHB.setCurrentID("support");
        dalsalioHB.setDisplayed(true);
    }

    public void About_Action() {
        RePaint_Immed();
        // The dialog is built and its components are created only once; later calls show the same
        // instance again.
        if (aboutDiag == null) {
            aboutDiag = new AboutDialog(afr, this, true);
            aboutDiag.createComponents();
        }
        aboutDiag.showAbout();
    }

    void Exit_Action() {
        // Settings are saved before either branch, so hiding and exiting both keep them.
        save_Sets_Now(false);
        // With no_Exit true only the parent component is hidden and the JVM keeps running.
        if (no_Exit == false) {
            // fr may be null, so the frame is disposed only when one was set.
            if (fr != null) fr.dispose();
            System.exit(0);
        } else {
            pcom.setVisible(false);
        }
    }

    /**
     * Returns 0 once the help set is loaded and a broker with the Index view exists, and -1 if
     * loading fails. Unlike the menu actions, it also returns on an initialization error.
     */
    public int ready_Help() {

        if (dalsalioHS == null) {
            try { // HelpSet
                ClassLoader cl = DalsalioBD.class.getClassLoader();
                java.net.URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
                dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return -1;
            } catch (ExceptionInInitializerError ei) {
                System.err.println("initialization error:");
                ei.getException().printStackTrace();
                return -1;
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");
        return 0;
    }

    /**************************************************************************************************************************
     ************************ Menubar and Toolbar *****************************************************
     **************************************************************************************************************************/
    JMenuItem gmenuit(String s, char ac) {
        JMenuItem mls;
        Object acs = null;
        if (isamac == null) {
            mls = new JMenuItem(s, ac);
        } else {
            mls = new JMenuItem(s);
        }
        return mls;
    }

    /**
     * Field initializers run in textual order, so this must stay above the menu item fields whose
     * initializers call gmenuit; declared below them, it would still be null during those calls
     * and every item would get a mnemonic.
     */
    String isamac = System.getProperty("mrj.version");

    /**************************************************************************************************************************
     ************************ Menubar *****************************************************
     **************************************************************************************************************************/
    JMenu RecentFiles = new JMenu(ReBu.grbGet("mi_RecFi.text"));
    JMenu Recent1stFiles = new JMenu(ReBu.grbGet("mi_1stFi.text"));
    JMenu Recent2ndFiles = new JMenu(ReBu.grbGet("mi_2ndFi.text"));
    JMenu Recent1stFilesList = new JMenu(ReBu.grbGet("mi_Empty.text"));
    JMenuItem empty2ndFilesListItem = new JMenuItem(ReBu.grbGet("mi_Empty.text"));

    JMenuItem fileFirOpen = gmenuit(ReBu.grbGet("mi_FOpen.text"), ReBu.grbGetc("mi_FOpen.key"));
    JMenuItem fileCompare = gmenuit(ReBu.grbGet("mi_CompF.text"), ReBu.grbGetc("mi_CompF.key"));
    JMenuItem fileSwap = gmenuit(ReBu.grbGet("mi_Swapf.text"), ReBu.grbGetc("mi_Swapf.key"));
    JMenuItem viewClos = gmenuit(ReBu.grbGet("mi_Vclos.text"), ReBu.grbGetc("mi_Vclos.key"));
    JMenuItem fileExit = gmenuit(ReBu.grbGet("mi_Exit-.text"), ReBu.grbGetc("mi_Exit-.key"));

    JMenuItem editEdi1 = gmenuit(ReBu.grbGet("mi_Edi1-.text"), ReBu.grbGetc("mi_Edi1-.key"));
    JMenuItem editEdi2 = gmenuit(ReBu.grbGet("mi_Edi2-.text"), ReBu.grbGetc("mi_Edi2-.key"));
    JMenuItem editEdiU = gmenuit(ReBu.grbGet("mi_EdiU-.text"), ReBu.grbGetc("mi_EdiU-.key"));

    JMenuItem optsShow = gmenuit(ReBu.grbGet("mi_Show-.text"), ReBu.grbGetc("mi_Show-.key"));
    JMenuItem optsDefa = gmenuit(ReBu.grbGet("mi_Defau.text"), ReBu.grbGetc("mi_Defau.key"));

    /**
     * Takes view_Memm as it is at construction, false as declared above; later changes to the
     * field do not reach the checkbox.
     */
    JCheckBoxMenuItem viewMetr = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vmemm.text"), view_Memm);
    JMenuItem viewRelo = gmenuit(ReBu.grbGet("mi_Vrelo.text"), ReBu.grbGetc("mi_Vrelo.key"));
    JMenuItem viewRefr = gmenuit(ReBu.grbGet("mi_Vrefr.text"), ReBu.grbGetc("mi_Vrefr.key"));
    JMenuItem viewVert = gmenuit(ReBu.grbGet("mi_Vvert.text"), ReBu.grbGetc("mi_Vvert.key"));
    JMenuItem viewHori = gmenuit(ReBu.grbGet("mi_Vhori.text"), ReBu.grbGetc("mi_Vhori.key"));
    JMenuItem viewToge = gmenuit(ReBu.grbGet("mi_Vtoge.text"), ReBu.grbGetc("mi_Vtoge.key"));

    JMenuItem toolNdif = gmenuit(ReBu.grbGet("mi_Ndif-.text"), ReBu.grbGetc("mi_Ndif-.key"));
    JMenuItem toolPdif = gmenuit(ReBu.grbGet("mi_Pdif-.text"), ReBu.grbGetc("mi_Pdif-.key"));

    JMenuItem helpContents = gmenuit(ReBu.grbGet("mi_Conte.text"), ReBu.grbGetc("mi_Conte.key"));
    JMenuItem helpIndex = gmenuit(ReBu.grbGet("mi_Index.text"), ReBu.grbGetc("mi_Index.key"));
    JMenuItem helpSearch = gmenuit(ReBu.grbGet("mi_Searc.text"), ReBu.grbGetc("mi_Searc.key"));
    JMenuItem helpWWW = gmenuit(ReBu.grbGet("mi_www.text"), ReBu.grbGetc("mi_www.key"));
    JMenuItem helpOnline = gmenuit(ReBu.grbGet("mi_Onlin.text"), ReBu.grbGetc("mi_Onlin.key"));
    JMenuItem helpSupport = gmenuit(ReBu.grbGet("mi_Suppo.text"), ReBu.grbGetc("mi_Suppo.key"));
    JMenuItem helpAbout = gmenuit(ReBu.grbGet("mi_About.text"), ReBu.grbGetc("mi_About.key"));

    /**************************************************************************************************************************
     ************************ Toolbar Icons *****************************************************
     **************************************************************************************************************************/
    // this gives the icons from the jar archiv
    Class gcl = this.getClass();
    JButton refrButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/refresh.png")));
    JButton showButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/show.png")));
    JButton refvButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/refr.png")));
    JButton vertButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/vertical.png")));
    JButton horiButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/horizontal.png")));
    JButton togeButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/together.png")));
    JButton nexdButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/nextdif.png")));
    JButton predButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/prevdif.png")));

}
