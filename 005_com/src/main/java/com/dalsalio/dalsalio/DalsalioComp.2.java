package com.dalsalio.dalsalio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Properties;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.undo.UndoManager;
import pridanor.util.CoolButtonDecorator;

/**
 * The main split pane of the diff view. The constructor builds the text panes, scroll panes,
 * meters, menubar, toolbars, status bar and outer grid into the chosen container.
 */
public class DalsalioComp extends JSplitPane {
    /**
     * Created lazily with the system properties as defaults. Lookups fall back to System
     * properties for keys not set on it. Whatever instance is stored here first is reused by every
     * later construction.
     */
    public static Properties gh = null;
    /**
     * Default colours: the "g" variants are backgrounds and the others are foregrounds. DC_selec
     * is the selection text colour and DC_seleg the selection background.
     */
    public static final Color DC_match = new Color(12, 12, 12);
    public static final Color DC_matcg = new Color(248, 244, 244);
    public static final Color DC_delet = new Color(204, 102, 0);
    public static final Color DC_deleg = new Color(235, 205, 205);
    public static final Color DC_inser = new Color(0, 102, 0);
    public static final Color DC_inseg = new Color(205, 235, 205);
    public static final Color DC_chang = new Color(205, 205, 245);
    public static final Color DC_selec = new Color(255, 255, 102);
    public static final Color DC_seleg = new Color(105, 105, 240);

    /**
     * These are mutable statics shared by all instances. The constructor may replace them, and
     * each instance copies them into its own font fields at construction.
     */
    public static Font DF_match = new Font("Monospaced", Font.PLAIN, 12);
    public static Font DF_inser = new Font("Monospaced", Font.PLAIN, 12);
    public static Font DF_delet = new Font("Monospaced", Font.PLAIN, 12);
    public static String DF_family = "Monospaced";

    public JFrame fr;
    public Frame afr;
    public JPanel gpal;
    public Container gcon;
    public Component pcom;

    public DalsalioComp this_dalsalio;

    public static DalsalioComp gg;

    public JTextArea jiftext;
    public JTextArea jiftex1;
    public JTextArea jiftex2;
    public JTextArea mrgtext;
    public JTextArea mrttext;
    /**
     * Stores dalsalio.threadpri from the system properties. It defaults to 4.
     */
    public int ifferPri = 4;
    public boolean pipeOn = false;

    /**
     * lefp and rigp hold the two file panes, togp the combined view, mrgp and mrtp the merge
     * panes.
     */
    public JScrollPane togp = null;
    public JGuifScroll lefp = null;
    public JGuifScroll rigp = null;
    public JScrollPane mrgp = null;
    public JScrollPane mrtp = null;
    public JSplitPane mrgsp = null;

    public int divider_Size;

    public JPanel guifsrak;
    public JTextField jifStatus;
    public JProgressBar jifProgress;
    public JButton jifCancel;

    public JPanel guiffrak;

    public JPanel guifrrak;
    public JButton guiffir_But;
    public JButton guifsec_But;
    public JComboBox mrgList;

    public JPanel guifmrak;
    public JButton guif1st_But;
    public JButton guifMid_But;
    public JButton guif2nd_But;
    public JButton guifMrg_But;

    public JMenuBar guiffbar;
    public JMenu fileMenu;
    public JPanel guiftbar;
    public JToolBar guiftolb;
    public JToolBar guifedib;
    public JToolBar guifnavb;
    public JPanel guifobar;
    public JToolBar guifopvb;
    public JToolBar guifstyb;
    public JToolBar guifvewb;
    public JToolBar guifcedb;

    public boolean decBut = true;

    /**
     * Every bar is created in the constructor. The Motif branch differs only in using empty
     * anonymous subclasses.
     */
    public JScrollBar guifScroll_Bar = null;
    public JGuifMeter guiftog_Scm = null;
    public JGuifMeter guif1st_Scm = null;
    public JGuifMeter guif2nd_Scm = null;
    public JScrollBar togpScroll_Bar = null;
    public JScrollBar inviScroll_Bar = null;
    public JScrollBar mergScroll_Bar = null;
    public JScrollBar sphoScroll_Bar = null;
    public JScrollBar inhoScroll_Bar = null;
    public JScrollBar fsveScroll_Bar = null;
    public JScrollBar ftveScroll_Bar = null;

    // System Environment
    public String w_fileSeparator;
    public String user_Home;
    public String work_Dir;
    public String tmp_Dir;
    public String user_Name;
    /**
     * Changed to "Dalsalio Prefs" on Mac.
     */
    public String dalsalio_Prefs = ".dalsalio";

    public Font dalsalioMatchfont;
    public Font dalsalioInserfont;
    public Font dalsalioDeletfont;
    public Color dalsalioMatchBackg;
    public Color dalsalioMatchColor;
    public Color dalsalioInserBackg;
    public Color dalsalioInserColor;
    public Color dalsalioDeletBackg;
    public Color dalsalioDeletColor;
    public Color dalsalioChangBackg;
    public Color dalsalioSelecBackg;
    public Color dalsalioSelecColor;

    public StyleContext guifDoc;
    public Style matchStylt;
    public Style inserStylt;
    public Style deletStylt;

    /**
     * Parallel lists of file-type descriptions and space-separated extensions. Both must always
     * gain and lose entries together.
     */
    public Vector fType_Desc = new Vector(30, 10);
    public Vector fType_Exts = new Vector(30, 10);

    public JButton helpButton;

    /**
     * One layout instance serves the outer container and the status, file-button and merge-button
     * panels. It keys constraints by component, so each component needs its own setConstraints
     * call before it is added.
     */
    public GridBagLayout gbl = new GridBagLayout();

    // Look And Feel
    public String LAFName = " ";
    public String OSName = " ";
    public String OSVersion = " ";

    /**
     * Field initializers run after the super constructor but before the constructor body. These
     * createMenuItem and ReBu calls therefore run before anything below, including the assignment
     * of fr and gpal.
     */
    public JMenuItem fileFirOpen = createMenuItem(ReBu.grbGet("mi_FOpen.text"),
            ReBu.grbGetc("mi_FOpen.key"));
    public JMenuItem fileDirOpen = createMenuItem(ReBu.grbGet("mi_DOpen.text"),
            ReBu.grbGetc("mi_DOpen.key"));

    public JMenuItem fileOMerg = createMenuItem(ReBu.grbGet("mi_OMerg.text"),
            ReBu.grbGetc("mi_OMerg.key"));
    public JMenuItem fileMerge = createMenuItem(ReBu.grbGet("mi_Merge.text"),
            ReBu.grbGetc("mi_Merge.key"));

    public JMenuItem fileOSMerg = createMenuItem(ReBu.grbGet("mi_OSMer.text"),
            ReBu.grbGetc("mi_OSMer.key"));
    public JMenuItem fileSave = createMenuItem(ReBu.grbGet("mi_SavJi.text"),
            ReBu.grbGetc("mi_SavJi.key"));

    /**
     * At least one of pf and pp must be non-null, or gcon stays null and the layout call below
     * fails. pf must be non-null whenever doMenu or dpal is true, since both use it directly. When
     * pp is given, the text, status and merge parts go into pp, while the toolbars still go into
     * the frame's content pane.
     */
    public DalsalioComp(JFrame pf, JPanel pp, boolean doMenu, boolean dpal) {
        // The split pane is horizontal, with continuous layout off.
        super(JSplitPane.HORIZONTAL_SPLIT, false);

        // these menus are created but not kept
        new JMenu(
                ReBu.grbGet("mi_1stFi.text"));
        new JMenu(
                ReBu.grbGet("mi_2ndFi.text"));

        RecentDirectories = new JMenu(ReBu.grbGet("mi_RecDi.text"));
        new JMenu(
                ReBu.grbGet("mi_1stDi.text"));
        new JMenu(
                ReBu.grbGet("mi_2ndDi.text"));

        fileSavSet = createMenuItem(ReBu.grbGet("mi_SavSe.text"),
                ReBu.grbGetc("mi_SavSe.key"));

        filePrint = createMenuItem(ReBu.grbGet("mi_PriJi.text"),
                ReBu.grbGetc("mi_PriJi.key"));

        fileExit = createMenuItem(ReBu.grbGet("mi_Exit-.text"),
                ReBu.grbGetc("mi_Exit-.key"));

        mergOcvs = createMenuItem(ReBu.grbGet("mi_OcvsC.text"),
                ReBu.grbGetc("mi_OcvsC.key"));
        mergOsav = createMenuItem(ReBu.grbGet("mi_ConfM.text"),
                ReBu.grbGetc("mi_ConfM.key"));

        editUndo = createMenuItem(ReBu.grbGet("mi_Undo-.text"),
                ReBu.grbGetc("mi_Undo-.key"));
        editRedo = createMenuItem(ReBu.grbGet("mi_Redo-.text"),
                ReBu.grbGetc("mi_Redo-.key"));

        editCut = createMenuItem(ReBu.grbGet("mi_Cut--.text"),
                ReBu.grbGetc("mi_Cut--.key"));
        editCopy = createMenuItem(ReBu.grbGet("mi_Copy-.text"),
                ReBu.grbGetc("mi_Copy-.key"));
        editPaste = createMenuItem(ReBu.grbGet("mi_Paste.text"),
                ReBu.grbGetc("mi_Paste.key"));

        editMark = createMenuItem(ReBu.grbGet("mi_Markd.text"),
                ReBu.grbGetc("mi_Markd.key"));
        editFlip = createMenuItem(ReBu.grbGet("mi_Flip-.text"),
                ReBu.grbGetc("mi_Flip-.key"));

        editRep1 = createMenuItem(ReBu.grbGet("mi_Repc1.text"),
                ReBu.grbGetc("mi_Repc1.key"));
        editRep2 = createMenuItem(ReBu.grbGet("mi_Repc2.text"),
                ReBu.grbGetc("mi_Repc2.key"));

        editSelt = createMenuItem(ReBu.grbGet("mi_Selt-.text"),
                ReBu.grbGetc("mi_Selt-.key"));
        editSel1 = createMenuItem(ReBu.grbGet("mi_Sel1-.text"),
                ReBu.grbGetc("mi_Sel1-.key"));
        editSel2 = createMenuItem(ReBu.grbGet("mi_Sel2-.text"),
                ReBu.grbGetc("mi_Sel2-.key"));

        optsIgno = createMenuItem(ReBu.grbGet("mi_Igno-.text"),
                ReBu.grbGetc("mi_Igno-.key"));
        optsShow = createMenuItem(ReBu.grbGet("mi_Show-.text"),
                ReBu.grbGetc("mi_Show-.key"));
        optsFoco = createMenuItem(ReBu.grbGet("mi_Foco-.text"),
                ReBu.grbGetc("mi_Foco-.key"));
        optsFsho = createMenuItem(ReBu.grbGet("mi_Fsho-.text"),
                ReBu.grbGetc("mi_Fsho-.key"));
        optsBifo = createMenuItem(ReBu.grbGet("mi_Bifo-.text"),
                ReBu.grbGetc("mi_Bifo-.key"));
        optsFont = createMenuItem(ReBu.grbGet("mi_Font-.text"),
                ReBu.grbGetc("mi_Font-.key"));
        optsColo = createMenuItem(ReBu.grbGet("mi_Color.text"),
                ReBu.grbGetc("mi_Color.key"));
        optsStyl = createMenuItem(ReBu.grbGet("mi_Style.text"),
                ReBu.grbGetc("mi_Style.key"));
        optsWrit = createMenuItem(ReBu.grbGet("mi_Write.text"),
                ReBu.grbGetc("mi_Write.key"));
        optsEnco = createMenuItem(ReBu.grbGet("mi_Encod.text"),
                ReBu.grbGetc("mi_Encod.key"));
        optsFtyp = createMenuItem(ReBu.grbGet("mi_Ftype.text"),
                ReBu.grbGetc("mi_Ftype.key"));
        optsRset = createMenuItem(ReBu.grbGet("mi_Reset.text"),
                ReBu.grbGetc("mi_Reset.key"));

        viewRelo = createMenuItem(ReBu.grbGet("mi_Vrelo.text"),
                ReBu.grbGetc("mi_Vrelo.key"));
        viewGoUp = createMenuItem(ReBu.grbGet("mi_Vgoup.text"),
                ReBu.grbGetc("mi_Vgoup.key"));

        viewRefr = createMenuItem(ReBu.grbGet("mi_Vrefr.text"),
                ReBu.grbGetc("mi_Vrefr.key"));

        viewTops = createMenuItem(ReBu.grbGet("mi_Vtops.text"),
                ReBu.grbGetc("mi_Vtops.key"));

        viewTbar = new JCheckBox(ReBu.grbGet("mi_Vtbar.text"), true);
        viewEbar = new JCheckBox(ReBu.grbGet("mi_Vebar.text"), true);
        viewNbar = new JCheckBox(ReBu.grbGet("mi_Vnbar.text"), true);
        viewObar = new JCheckBox(ReBu.grbGet("mi_Vobar.text"), true);
        viewYbar = new JCheckBox(ReBu.grbGet("mi_Vybar.text"), true);
        viewVbar = new JCheckBox(ReBu.grbGet("mi_Vvbar.text"), true);
        viewCbar = new JCheckBox(ReBu.grbGet("mi_Vcbar.text"), true);

        viewFhdr = new JCheckBoxMenuItem(
                ReBu.grbGet("mi_Vfhdr.text"), true);
        viewSbar = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vsbar.text"),
                true);
        viewFtre = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vftre.text"),
                true);
        viewFopc = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vfopc.text"),
                true);

        fileSwap = createMenuItem(ReBu.grbGet("mi_Swapf.text"),
                ReBu.grbGetc("mi_Swapf.key"));
        viewVert = createMenuItem(ReBu.grbGet("mi_Vvert.text"),
                ReBu.grbGetc("mi_Vvert.key"));

        viewHori = createMenuItem(ReBu.grbGet("mi_Vhori.text"),
                ReBu.grbGetc("mi_Vhori.key"));

        viewToge = createMenuItem(ReBu.grbGet("mi_Vtoge.text"),
                ReBu.grbGetc("mi_Vtoge.key"));

        toolFind = createMenuItem(ReBu.grbGet("mi_Find-.text"),
                ReBu.grbGetc("mi_Find-.key"));
        toolNext = createMenuItem(ReBu.grbGet("mi_Next-.text"),
                ReBu.grbGetc("mi_Next-.key"));
        toolNatt = createMenuItem(ReBu.grbGet("mi_Natt-.text"),
                ReBu.grbGetc("mi_Natt-.key"));
        toolCatt = createMenuItem(ReBu.grbGet("mi_Catt-.text"),
                ReBu.grbGetc("mi_Catt-.key"));
        toolPatt = createMenuItem(ReBu.grbGet("mi_Patt-.text"),
                ReBu.grbGetc("mi_Patt-.key"));
        toolShiR = createMenuItem(ReBu.grbGet("mi_ShifR.text"),
                ReBu.grbGetc("mi_ShifR.key"));
        toolShiN = createMenuItem(ReBu.grbGet("mi_ShifN.text"),
                ReBu.grbGetc("mi_ShifN.key"));
        toolShiD = createMenuItem(ReBu.grbGet("mi_ShifD.text"),
                ReBu.grbGetc("mi_ShifD.key"));
        toolNdif = createMenuItem(ReBu.grbGet("mi_Ndif-.text"),
                ReBu.grbGetc("mi_Ndif-.key"));
        toolPdif = createMenuItem(ReBu.grbGet("mi_Pdif-.text"),
                ReBu.grbGetc("mi_Pdif-.key"));

        helpContents = createMenuItem(ReBu.grbGet("mi_Conte.text"),
                ReBu.grbGetc("mi_Conte.key"));
        helpIndex = createMenuItem(ReBu.grbGet("mi_Index.text"),
                ReBu.grbGetc("mi_Index.key"));
        helpSearch = createMenuItem(ReBu.grbGet("mi_Searc.text"),
                ReBu.grbGetc("mi_Searc.key"));
        helpWWW = createMenuItem(ReBu.grbGet("mi_www.text"),
                ReBu.grbGetc("mi_www.key"));
        helpOnline = createMenuItem(ReBu.grbGet("mi_Onlin.text"),
                ReBu.grbGetc("mi_Onlin.key"));
        helpSupport = createMenuItem(ReBu.grbGet("mi_Suppo.text"),
                ReBu.grbGetc("mi_Suppo.key"));
        helpAbout = createMenuItem(ReBu.grbGet("mi_About.text"),
                ReBu.grbGetc("mi_About.key"));

        treeButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/filetres.gif")));
        refrButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/refresh.gif")));
        opupButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/openup.gif")));
        openButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/open.gif")));
        mergButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/merge.gif")));
        smrgButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/smartmerge.gif")));
        saveButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/save.gif")));
        bifoButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/bifocals.gif")));
        printButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/print.gif")));
        markButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/delmark.gif")));
        copyButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/copy.gif")));
        pasteButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/paste.gif")));
        flipButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/flip.gif")));
        ignoButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/not.gif")));
        showButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/show.gif")));
        fignButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/treigno.gif")));
        fshoButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/treshow.gif")));
        fontButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/fonts.gif")));
        coloButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/colors.gif")));
        stylButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/styles.gif")));
        refvButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/refr.gif")));
        vertButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/vertical.gif")));
        horiButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/horizontal.gif")));
        togeButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/together.gif")));
        findButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/find.gif")));
        nexdButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/nextdif.gif")));
        predButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/prevdif.gif")));
        nexaButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/nextatt.gif")));
        preaButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/prevatt.gif")));
        sav1Button = new JButton(new ImageIcon(getClass().getResource("buttonicons/save1.gif")));
        shifButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/ShiftD.gif")));
        rep1Button = new JButton(new ImageIcon(getClass().getResource("buttonicons/rep1.gif")));
        spacButton = new JButton(new ImageIcon(getClass().getResource("buttonicons/space.gif")));
        rep2Button = new JButton(new ImageIcon(getClass().getResource("buttonicons/rep2.gif")));
        sav2Button = new JButton(new ImageIcon(getClass().getResource("buttonicons/save2.gif")));

        undoHandler = new UndoActionHandler(this);
        undo = new UndoManager();

        Dalsalio_Resized = new ResizeHandler(this);
        fr = pf;
        gpal = pp;
        // The content container is chosen in order of precedence: none, then the frame's content
        // pane, then an explicit panel, which overrides the frame.
        gcon = null;

        // Try the frame
        if (fr != null)
            gcon = fr.getContentPane();

        // Overriden by explicit panel?
        if (gpal != null)
            gcon = gpal;

        // The sized component follows the same precedence: this split pane, then the frame, then
        // the panel. afr and the initial 640 by 480 size both apply to whichever wins.
        pcom = this;

        if (fr != null)
            pcom = fr;

        if (gpal != null)
            pcom = gpal;

        // Find the AWT frame enclosing this component ...
        afr = getFrameForComponent(pcom);

        this_dalsalio = this;

        // This must run before the scroll panes are built below, because each of them is given gg.
        // Moving it later would hand them null. gg is static, so it always names the most recently
        // constructed instance.
        gg = this;

        LAFName = UIManager.getLookAndFeel().getName();

        // This fresh copy supplies shortVersion. versionID below comes from the shared gh instead,
        // so the two can differ if gh was filled elsewhere.
        Properties systemProps = new Properties(System.getProperties());
        String shortVersion = systemProps.getProperty("java.version");

        // The refresh delay is parsed but its value is not used
        String lRefresh = systemProps.getProperty("dalsalio.refrdelay");

        if (lRefresh != null) {
            try {
                Integer.parseInt(lRefresh);

            } catch (Exception rex2) {
            }
        }

        // Thread priority

        String lThPri = systemProps.getProperty("dalsalio.threadpri");

        // The default priority of 4 stays when the property is absent. A value that does not parse
        // as an integer gives Thread.MIN_PRIORITY, which is 1. A parsed value is stored without
        // any range check, so "12" is kept as 12.
        if (lThPri != null) {
            try {
                ifferPri = Integer.parseInt(lThPri);

            } catch (Exception rex3) {
                ifferPri = (Thread.MIN_PRIORITY);
            }
        }

        // Pipe control
        String osin = systemProps.getProperty("os.name");

        // Pipes are always on for OpenVMS. The property below can only switch them on, never off,
        // and only for the exact upper-case text "ON".
        if (osin.startsWith("OpenVMS")) {
            pipeOn = true;
        }

        lThPri = systemProps.getProperty("dalsalio.pipes");

        if (lThPri != null) {
            if (lThPri.equals("ON"))
                pipeOn = true;
        }

        jiftext = new JTextArea() {
        };

        jiftex1 = new JTextArea() {
        };

        jiftex2 = new JTextArea() {
        };

        mrgtext = new JTextArea() {
        };

        mrttext = new JTextArea() {
        };

        // These two areas start with a single space rather than no text.
        jiftex2.setText(new String(" "));
        mrgtext.setText(new String(" "));

        // Merge panel is paired
        mrttext.setDocument(mrgtext.getDocument());

        // Each instance takes its own copy of the default colour references, so the colour fields
        // can change per instance without touching the statics.
        dalsalioMatchBackg = DalsalioComp.DC_matcg;
        dalsalioMatchColor = DalsalioComp.DC_match;
        dalsalioInserBackg = DalsalioComp.DC_inseg;
        dalsalioInserColor = DalsalioComp.DC_inser;
        dalsalioDeletBackg = DalsalioComp.DC_deleg;
        dalsalioDeletColor = DalsalioComp.DC_delet;

        dalsalioChangBackg = DalsalioComp.DC_chang;

        dalsalioSelecBackg = DalsalioComp.DC_seleg;
        dalsalioSelecColor = DalsalioComp.DC_selec;

        if (gh == null)
            gh = new Properties(System.getProperties());

        // Old JDK on either Windows or Unix
        String versionID = gh.getProperty("java.version");

        if (versionID.startsWith("1.2") || versionID.startsWith("1.3")
                || versionID.startsWith("1.4")) {
            Font dFont = new Font("Courier New", Font.PLAIN, 12);
            String fName = dFont.getName();

            if (fName.startsWith("Courier")) {
                // These replace shared static fonts, so the change reaches every later instance
                // and every reader of DF_match, DF_inser, DF_delet and DF_family. The Courier
                // faces are chosen only when java.version starts with 1.2, 1.3 or 1.4.
                DalsalioComp.DF_match = new Font("Courier New", Font.PLAIN, 12);
                DalsalioComp.DF_inser = new Font("Courier New", Font.PLAIN, 12);
                DalsalioComp.DF_delet = new Font("Courier New", Font.PLAIN, 12);

                DalsalioComp.DF_family = "Courier New";

            } else {
                dFont = new Font("Courier", Font.PLAIN, 12);
                fName = dFont.getName();

                if (fName.startsWith("Courier")) {
                    DalsalioComp.DF_match = new Font("Courier", Font.PLAIN, 12);
                    DalsalioComp.DF_inser = new Font("Courier", Font.PLAIN, 12);
                    DalsalioComp.DF_delet = new Font("Courier", Font.PLAIN, 12);

                    DalsalioComp.DF_family = "Courier";
                }
            }
        }

        dalsalioMatchfont = DalsalioComp.DF_match;
        dalsalioInserfont = DalsalioComp.DF_inser;
        dalsalioDeletfont = DalsalioComp.DF_delet;

        guifDoc = new StyleContext();

        // The match style is the context's built-in "default" style, so its settings apply to
        // anything else that resolves through that default.
        matchStylt = guifDoc.getStyle("default");
        StyleConstants.setFontFamily(matchStylt, DalsalioComp.DF_family);
        StyleConstants.setFontSize(matchStylt, 12);
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);

        // Insert and delete styles take the match style as parent. They inherit its family and
        // size of 12 and override only the foreground. A later change to matchStylt's family or
        // size reaches both of them.
        inserStylt = guifDoc.addStyle("Insert", matchStylt);
        StyleConstants.setBold(inserStylt, false);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);

        deletStylt = guifDoc.addStyle("Delett", matchStylt);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);

        jiftex1.setFont(dalsalioMatchfont);
        jiftex2.setFont(dalsalioMatchfont);
        applyDiffFontStyles();

        // Only the combined view is read-only. Both file panes and both merge panes accept edits.
        jiftext.setEditable(false);

        jiftex1.setEditable(true);
        jiftex2.setEditable(true);
        mrgtext.setEditable(true);
        mrttext.setEditable(true);

        jiftext.setSelectionColor(dalsalioSelecBackg);
        jiftex1.setSelectionColor(dalsalioSelecBackg);
        jiftex2.setSelectionColor(dalsalioSelecBackg);
        mrgtext.setSelectionColor(dalsalioSelecBackg);
        mrttext.setSelectionColor(dalsalioSelecBackg);

        if ((LAFName.startsWith("CDE/Motif"))
                || (LAFName.startsWith("Motif"))) {
            // Motif Scheme
            // SCROLLBARS
            togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };
            guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };
            inviScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };
            mergScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };
            sphoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL) {
            };
            inhoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL) {
            };
            fsveScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };
            ftveScroll_Bar = new JScrollBar(JScrollBar.VERTICAL) {
            };

        } else {
            // Mac/Windows Scheme
            // SCROLLBARS
            togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
            guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
            inviScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
            mergScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
            sphoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);
            inhoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);
            fsveScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
            ftveScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
        }

        guiftog_Scm = new JGuifMeter(this);
        guif1st_Scm = new JGuifMeter(this);
        guif2nd_Scm = new JGuifMeter(this);

        // Add colour ruler Meter
        guiftog_Scm.setBorder(new BevelBorder(BevelBorder.LOWERED));
        guif1st_Scm.setBorder(new BevelBorder(BevelBorder.LOWERED));
        guif2nd_Scm.setBorder(new BevelBorder(BevelBorder.LOWERED));

        // Now, create this main panel
        setBorder(new EmptyBorder(0, 4, 4, 4));

        // The Motif split-pane UI is installed only under a Motif look and feel.
        if ((LAFName.startsWith("CDE/Motif"))
                || (LAFName.startsWith("Motif"))) {
            this.setUI(MotifSplitPaneUI.newSplitPaneUI(this));
            // Scrollpanes holding the merge and text panes
            mrtp = new JTogpScroll(mrttext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg) {
            };
            // lefp and rigp get the same vertical and horizontal bars, so the two file panes are
            // driven by one pair of scroll bars. mrtp and mrgp share the merge vertical bar. togp,
            // mrgp and mrtp share one horizontal bar.
            mrtp.setVerticalScrollBar(mergScroll_Bar);
            mrtp.setHorizontalScrollBar(inhoScroll_Bar);

            togp = new JTogpScroll(jiftext, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, gg) {
            };
            togp.setVerticalScrollBar(togpScroll_Bar);
            togp.setHorizontalScrollBar(inhoScroll_Bar);

            mrgp = new JGuifScroll(mrgtext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg) {
            };
            mrgp.setVerticalScrollBar(mergScroll_Bar);
            mrgp.setHorizontalScrollBar(inhoScroll_Bar);

            lefp = new JGuifScroll(jiftex1, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg) {
            };
            lefp.setVerticalScrollBar(guifScroll_Bar);
            lefp.setHorizontalScrollBar(sphoScroll_Bar);

            rigp = new JGuifScroll(jiftex2, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg) {
            };
            rigp.setVerticalScrollBar(guifScroll_Bar);
            rigp.setHorizontalScrollBar(sphoScroll_Bar);

        } else {
            // Scrollpanes holding the merge and text panes
            mrtp = new JTogpScroll(mrttext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg);
            // Same pane wiring as the Motif branch above, without the subclassed scroll panes.
            mrtp.setVerticalScrollBar(mergScroll_Bar);
            mrtp.setHorizontalScrollBar(inhoScroll_Bar);

            togp = new JTogpScroll(jiftext, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, gg);
            togp.setVerticalScrollBar(togpScroll_Bar);
            togp.setHorizontalScrollBar(inhoScroll_Bar);

            mrgp = new JGuifScroll(mrgtext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg);
            mrgp.setVerticalScrollBar(mergScroll_Bar);
            mrgp.setHorizontalScrollBar(inhoScroll_Bar);

            lefp = new JGuifScroll(jiftex1, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg);
            lefp.setVerticalScrollBar(guifScroll_Bar);
            lefp.setHorizontalScrollBar(sphoScroll_Bar);

            rigp = new JGuifScroll(jiftex2, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg);
            rigp.setVerticalScrollBar(guifScroll_Bar);
            rigp.setHorizontalScrollBar(sphoScroll_Bar);
        }

        // Enable backing store on the viewports
        JViewport vport;
        vport = togp.getViewport();

        // Backing store is enabled for these three viewports on every Java version except 1.1. On
        // 1.1 it is enabled only under a Mac look and feel. The two merge viewports never get it
        // here.
        if ((!versionID.startsWith("1.1"))
                || (LAFName.startsWith("Mac")))
            vport.setBackingStoreEnabled(true);

        vport = lefp.getViewport();

        if ((!versionID.startsWith("1.1"))
                || (LAFName.startsWith("Mac")))
            vport.setBackingStoreEnabled(true);

        vport = rigp.getViewport();

        if ((!versionID.startsWith("1.1"))
                || (LAFName.startsWith("Mac")))
            vport.setBackingStoreEnabled(true);

        // The merge panes get only the match background, so they show the match colour where no
        // text is drawn.
        vport = mrgp.getViewport();
        mrgp.setBackground(dalsalioMatchBackg);
        vport = mrtp.getViewport();
        mrtp.setBackground(dalsalioMatchBackg);

        // Read after the Motif UI may have been installed, so this is the divider size of the UI
        // actually in use.
        divider_Size = getDividerSize();

        if (gh == null)
            gh = new Properties(System.getProperties());

        // Operating system and user environment
        OSName = gh.getProperty("os.name");
        OSVersion = gh.getProperty("os.version");

        w_fileSeparator = gh.getProperty("file.separator");
        tmp_Dir = gh.getProperty("java.io.tmpdir");
        user_Home = gh.getProperty("user.home");
        user_Name = gh.getProperty("user.name");
        work_Dir = gh.getProperty("user.dir");

        // MENUBAR
        guiffbar = new JMenuBar();

        fileMenu = new JMenu(
                ReBu.grbGet("mb_File.text"));
        fileMenu.setMnemonic(ReBu.grbGetc("mb_File.Mne"));

        JMenu mergMenu = new JMenu(
                ReBu.grbGet("mb_Merg.text"));
        mergMenu.setMnemonic(ReBu.grbGetc("mb_Merg.Mne"));

        JMenu editMenu = new JMenu(
                ReBu.grbGet("mb_Edit.text"));
        editMenu.setMnemonic(ReBu.grbGetc("mb_Edit.Mne"));

        JMenu optsMenu = new JMenu(ReBu.grbGet("mb_Opts.text"));
        optsMenu.setMnemonic(ReBu.grbGetc("mb_Opts.Mne"));

        JMenu viewMenu = new JMenu(ReBu.grbGet("mb_View.text"));
        viewMenu.setMnemonic(ReBu.grbGetc("mb_View.Mne"));

        JMenu toolMenu = new JMenu(ReBu.grbGet("mb_Tool.text"));
        toolMenu.setMnemonic(ReBu.grbGetc("mb_Tool.Mne"));

        JMenu helpMenu = new JMenu(ReBu.grbGet("mb_Help.text"));
        helpMenu.setMnemonic(ReBu.grbGetc("mb_Help.Mne"));

        // File menu
        fileFirOpen.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        fileMenu.add(fileFirOpen);
        fileMenu.addSeparator();

        fileDirOpen.setEnabled(true);
        // Accelerators built with getMenuShortcutKeyMask use the platform's menu modifier, so the
        // same letter works with Ctrl or Command as the system expects.
        fileDirOpen.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_D, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        fileMenu.add(fileDirOpen);
        fileMenu.addSeparator();

        // Items disabled here stay unavailable until some other code enables them. The constructor
        // enables none of them again.
        fileSwap.setEnabled(false);
        fileMenu.add(fileSwap);

        fileMenu.addSeparator();
        fileSave1AS.setEnabled(false);
        fileMenu.add(fileSave1AS);

        fileSave2AS.setEnabled(false);
        fileMenu.add(fileSave2AS);

        fileSave.setEnabled(false);
        fileMenu.add(fileSave);

        fileSaveRCS.setEnabled(false);
        fileMenu.add(fileSaveRCS);

        fileSaveHTML.setEnabled(false);
        fileMenu.add(fileSaveHTML);

        filePrint.setEnabled(false);
        fileMenu.add(filePrint);
        fileMenu.addSeparator();

        // RecentFiles menu item
        fileMenu.add(RecentFiles);
        // The recent lists start with a disabled "empty" submenu holding a disabled "empty" item,
        // so the menus are never empty.
        JMenu rm = new JMenu(
                ReBu.grbGet("mi_Empty.text"));
        rm.setEnabled(false);
        RecentFiles.add(rm);
        JMenuItem jm = new JMenuItem(
                ReBu.grbGet("mi_Empty.text"));
        jm.setEnabled(false);
        rm.add(jm);

        // RecentDirectories menu item
        fileMenu.add(RecentDirectories);
        rm = new JMenu(ReBu.grbGet("mi_Empty.text"));
        rm.setEnabled(false);
        RecentDirectories.add(rm);
        jm = new JMenuItem(
                ReBu.grbGet("mi_Empty.text"));
        jm.setEnabled(false);
        rm.add(jm);
        fileMenu.addSeparator();

        fileSavSet.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_T, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        fileMenu.add(fileSavSet);

        fileExit.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_E, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        fileMenu.add(fileExit);

        // Merge menu
        fileOMerg.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_P, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        mergMenu.add(fileOMerg);

        fileMerge.setEnabled(false);
        fileMerge.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_M, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        mergMenu.add(fileMerge);
        mergMenu.addSeparator();

        fileOSMerg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask(), false));
        mergMenu.add(fileOSMerg);

        fileSMerge.setEnabled(false);
        fileSMerge.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask(), false));
        mergMenu.add(fileSMerge);
        mergMenu.addSeparator();

        mergMenu.add(mergOcvs);
        mergMenu.add(mergOsav);
        mergMenu.addSeparator();

        fileSaveMerg.setEnabled(false);
        // Function-key accelerators have no modifier: F2 here, F3 to F12 on the tool menu and F1
        // for help.
        fileSaveMerg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));
        mergMenu.add(fileSaveMerg);

        editUndo.setEnabled(false);
        editUndo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Z, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editUndo);

        editRedo.setEnabled(false);
        editRedo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_R, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editRedo);
        editMenu.addSeparator();

        editCut.setEnabled(false);
        editCut.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_X, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editCut);

        editCopy.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_C, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editCopy.setEnabled(false);
        editMenu.add(editCopy);

        editPaste.setEnabled(false);
        editPaste.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_V, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editPaste);

        editMark.setEnabled(false);
        editMark.setAccelerator(KeyStroke.getKeyStroke(

                KeyEvent.VK_MINUS, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editMark);

        editFlip.setEnabled(false);
        editFlip.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Y, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        editMenu.add(editFlip);
        editMenu.addSeparator();

        editRep1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask(), false));
        editRep1.setEnabled(false);
        editMenu.add(editRep1);

        editRep2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask(), false));
        editRep2.setEnabled(false);
        editMenu.add(editRep2);
        editMenu.addSeparator();

        editSelt.setEnabled(false);
        editMenu.add(editSelt);
        editSel1.setEnabled(false);
        editMenu.add(editSel1);
        editSel2.setEnabled(false);
        editMenu.add(editSel2);

        optsIgno.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_J, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        optsMenu.add(optsIgno);

        optsShow.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_W, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        optsMenu.add(optsShow);

        optsFoco.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_L, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        optsMenu.add(optsFoco);

        optsFsho.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask(), false));
        optsMenu.add(optsFsho);

        optsBifo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_B, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        optsMenu.add(optsBifo);
        optsMenu.add(optsFont);
        optsMenu.add(optsColo);
        optsMenu.add(optsStyl);
        optsMenu.add(optsWrit);
        optsMenu.add(optsEnco);
        optsMenu.add(optsFtyp);
        optsMenu.add(optsRset);

        viewRelo.setEnabled(false);
        viewRelo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_A, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        viewMenu.add(viewRelo);

        viewGoUp.setEnabled(false);
        viewMenu.add(viewGoUp);

        viewRefr.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_SHIFT, Toolkit.getDefaultToolkit()
                        .getMenuShortcutKeyMask(), false));
        viewMenu.add(viewRefr);
        viewMenu.addSeparator();

        viewMenu.add(viewTops);
        viewMenu.addSeparator();

        viewMenu.add(viewVert);
        viewMenu.add(viewHori);
        viewMenu.add(viewToge);

        toolFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        toolFind.setEnabled(false);
        toolMenu.add(toolFind);

        toolNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
        toolNext.setEnabled(false);
        toolMenu.add(toolNext);
        toolMenu.addSeparator();

        toolPdif.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        toolPdif.setEnabled(false);
        toolMenu.add(toolPdif);

        toolNdif.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false));
        toolNdif.setEnabled(false);
        toolMenu.add(toolNdif);
        toolMenu.addSeparator();

        toolPatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        toolPatt.setEnabled(false);
        toolMenu.add(toolPatt);

        toolCatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        toolCatt.setEnabled(false);
        toolMenu.add(toolCatt);

        toolNatt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
        toolNatt.setEnabled(false);
        toolMenu.add(toolNatt);
        toolMenu.addSeparator();

        toolShiR.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, false));
        toolShiR.setEnabled(false);
        toolMenu.add(toolShiR);
        toolShiN.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
        toolShiN.setEnabled(false);
        toolMenu.add(toolShiN);
        toolShiD.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
        toolShiD.setEnabled(false);
        toolMenu.add(toolShiD);

        // Help menu
        helpContents.setEnabled(true);
        helpContents.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
        helpMenu.add(helpContents);

        helpIndex.setEnabled(true);
        helpMenu.add(helpIndex);

        helpSearch.setEnabled(true);
        helpMenu.add(helpSearch);
        helpMenu.addSeparator();

        helpWWW.setEnabled(true);
        helpMenu.add(helpWWW);

        helpOnline.setEnabled(true);
        helpMenu.add(helpOnline);

        helpSupport.setEnabled(true);
        helpMenu.add(helpSupport);
        helpMenu.addSeparator();

        helpMenu.add(helpAbout);

        // Assemble the menubar
        guiffbar.add(fileMenu);
        guiffbar.add(mergMenu);
        guiffbar.add(editMenu);
        guiffbar.add(optsMenu);
        guiffbar.add(viewMenu);
        guiffbar.add(toolMenu);
        guiffbar.add(helpMenu);

        // The menubar is built in every case but attached only when doMenu is true. It is then set
        // on pf.
        if (doMenu) {
            fr.setJMenuBar(guiffbar);
        }

        // Main layout
        gcon.setLayout(gbl);
        // The constructor reuses this one constraints object for every component. Any field not
        // set again keeps its last value. For example, the insets of 2 set for the status text
        // also apply to the progress bar and the cancel button, until insets are reset to zero for
        // the status row. GridBagLayout stores its own copy on setConstraints, so changing l3
        // afterwards does not move components already placed.
        GridBagConstraints l3 = new GridBagConstraints();

        // General Use
        Insets tihh = new Insets(2, 2, 2, 2);
        Insets tizz = new Insets(0, 0, 0, 0);

        // STATUS BAR
        guifsrak = new JPanel(gbl);
        guifsrak.setBorder(new EmptyBorder(1, 0, 0, 0));

        jifStatus = new JTextField();
        jifStatus.setText(ReBu.grbGet("sm_Ready"));
        // The status field borrows the menubar background. With the selection collapsed at 0 and
        // no click focus, it reads as a label.
        jifStatus.setBackground(guiffbar.getBackground());
        jifStatus.setSelectionStart(0);
        jifStatus.setSelectionEnd(0);
        jifStatus.setEditable(false);
        jifStatus.setRequestFocusEnabled(false);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.SOUTHWEST;
        l3.gridx = 0;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.insets = tihh;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        gbl.setConstraints(jifStatus, l3);

        guifsrak.add(jifStatus);

        jifProgress = new JProgressBar();
        // Progress runs from 0 to 100. The bar and the cancel button are hidden until some other
        // code shows them.
        jifProgress.setMinimum(0);
        jifProgress.setMaximum(100);
        jifProgress.setVisible(false);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.EAST;
        l3.gridx = 2;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        gbl.setConstraints(jifProgress, l3);

        guifsrak.add(jifProgress);

        jifCancel = new JButton(ReBu.grbGet("id_cabut"));
        // Not default-capable, so pressing Enter in a dialog or root pane never fires cancel.
        jifCancel.setDefaultCapable(false);
        jifCancel.addMouseListener(new CancelMouseListener());
        CancelActionListener jifCalistener = new CancelActionListener(this);
        jifCancel.addActionListener(jifCalistener);
        jifCancel.setVisible(false);

        l3.fill = GridBagConstraints.NONE;
        l3.anchor = GridBagConstraints.SOUTHEAST;
        l3.gridx = 3;
        l3.gridy = 0;
        l3.weightx = 0.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;

        // Zero insets and padding apply to the cancel button only under "CDE/Motif". Otherwise it
        // keeps the insets of 2 carried over from the status text.
        if ((LAFName.startsWith("CDE/Motif"))) {
            l3.ipadx = 0;
            l3.ipady = 0;
            l3.insets = tizz;
        }

        gbl.setConstraints(jifCancel, l3);
        guifsrak.add(jifCancel);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        // Outer grid rows, top to bottom: 0 main toolbar, 1 second toolbar, 2 merge file bar, 3
        // merge pane, 4 merge buttons, 5 file buttons, 7 main split, 8 horizontal bar, 9 status
        // bar. Columns 3 to 5 hold the meters and the vertical bars.
        l3.gridy = 9;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 6;
        l3.gridheight = 1;
        l3.ipadx = 0;
        l3.ipady = 0;
        l3.insets = tizz;
        gbl.setConstraints(guifsrak, l3);
        gcon.add(guifsrak);

        // TOOLBARS
        EtchedBorder ebdr1 = new EtchedBorder();
        guiftbar = new JPanel();
        // One FlowLayout with gaps of 1 serves both toolbar rows. It keeps no per-container state,
        // so sharing it is fine.
        FlowLayout flyt = new FlowLayout(FlowLayout.LEFT, 1, 1);
        guiftbar.setLayout(flyt);

        guiftolb = new JToolBar();
        guiftolb.setFloatable(false);
        // One border instance is shared by all toolbars. Swing borders can be shared between
        // components.
        guiftolb.setBorder(ebdr1);
        guiftolb.setBorderPainted(true);

        guifedib = new JToolBar();
        guifedib.setFloatable(false);
        guifedib.setBorder(ebdr1);
        guifedib.setBorderPainted(true);

        guifnavb = new JToolBar();
        guifnavb.setFloatable(false);
        guifnavb.setBorder(ebdr1);
        guifnavb.setBorderPainted(true);

        guifobar = new JPanel();
        guifobar.setLayout(flyt);

        guifopvb = new JToolBar();
        guifopvb.setFloatable(false);
        guifopvb.setBorder(ebdr1);
        guifopvb.setBorderPainted(true);

        guifstyb = new JToolBar();
        guifstyb.setFloatable(false);
        guifstyb.setBorder(ebdr1);
        guifstyb.setBorderPainted(true);

        guifvewb = new JToolBar();
        guifvewb.setFloatable(false);
        guifvewb.setBorder(ebdr1);
        guifvewb.setBorderPainted(true);

        guifcedb = new JToolBar();
        guifcedb.setFloatable(false);
        guifcedb.setBorder(ebdr1);
        guifcedb.setBorderPainted(true);

        // No CoolButtonDecorator on Windows XP with Java 1.4.2 or under Motif
        decBut = true;

        // shortVersion comes from the plain system properties, and OSName comes from gh.
        // Undecorated buttons are used on Windows XP with Java 1.4.2 and under either Motif name.
        // Every toolbar button below checks this flag.
        if (((OSName.startsWith("Windows XP")) && (shortVersion.startsWith("1.4.2")))
                || ((LAFName.startsWith("CDE/Motif")))
                || ((LAFName.startsWith("Motif")))) {
            decBut = false;
        }

        Dimension acsize = new Dimension(24, 24);
        setButtonSize(treeButton, acsize);
        treeButton.setToolTipText(ReBu.grbGet("tb_Tree.text"));
        treeButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(treeButton));
        else
            guiftolb.add(treeButton);

        setButtonSize(openButton, acsize);
        openButton.setToolTipText(ReBu.grbGet("tb_Open.text"));
        openButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(openButton));
        else
            guiftolb.add(openButton);

        setButtonSize(mergButton, acsize);
        mergButton.setToolTipText(ReBu.grbGet("tb_Merg.text"));
        mergButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(mergButton));
        else
            guiftolb.add(mergButton);

        setButtonSize(smrgButton, acsize);
        smrgButton.setToolTipText(ReBu.grbGet("tb_Smrg.text"));
        smrgButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(smrgButton));
        else
            guiftolb.add(smrgButton);

        setButtonSize(saveButton, acsize);
        saveButton.setToolTipText(ReBu.grbGet("tb_Save.text"));
        saveButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(saveButton));
        else
            guiftolb.add(saveButton);

        setButtonSize(printButton, acsize);
        printButton.setToolTipText(ReBu.grbGet("tb_Prin.text"));
        printButton.setFocusPainted(false);

        if (decBut)
            guiftolb.add(new CoolButtonDecorator(printButton));
        else
            guiftolb.add(printButton);

        setButtonSize(markButton, acsize);
        markButton.setToolTipText(ReBu.grbGet("tb_Mark.text"));
        markButton.setFocusPainted(false);

        if (decBut)
            guifedib.add(new CoolButtonDecorator(markButton));
        else
            guifedib.add(markButton);

        setButtonSize(copyButton, acsize);
        copyButton.setToolTipText(ReBu.grbGet("tb_Copy.text"));
        copyButton.setFocusPainted(false);

        if (decBut)
            guifedib.add(new CoolButtonDecorator(copyButton));
        else
            guifedib.add(copyButton);

        setButtonSize(pasteButton, acsize);
        pasteButton.setToolTipText(ReBu.grbGet("tb_Paste.text"));
        pasteButton.setFocusPainted(false);

        if (decBut)
            guifedib.add(new CoolButtonDecorator(pasteButton));
        else
            guifedib.add(pasteButton);

        setButtonSize(flipButton, acsize);
        flipButton.setToolTipText(ReBu.grbGet("tb_Flip.text"));
        flipButton.setFocusPainted(false);
        if (decBut)
            guifedib.add(new CoolButtonDecorator(flipButton));
        else
            guifedib.add(flipButton);

        setButtonSize(ignoButton, acsize);
        ignoButton.setToolTipText(ReBu.grbGet("tb_Igno.text"));
        ignoButton.setFocusPainted(false);

        if (decBut)
            guifopvb.add(new CoolButtonDecorator(ignoButton));
        else
            guifopvb.add(ignoButton);

        setButtonSize(showButton, acsize);
        showButton.setToolTipText(ReBu.grbGet("tb_Show.text"));
        showButton.setFocusPainted(false);

        if (decBut)
            guifopvb.add(new CoolButtonDecorator(showButton));
        else
            guifopvb.add(showButton);

        setButtonSize(bifoButton, acsize);
        bifoButton.setToolTipText(ReBu.grbGet("tb_Bifo.text"));
        bifoButton.setFocusPainted(false);

        if (decBut)
            guifopvb.add(new CoolButtonDecorator(bifoButton));
        else
            guifopvb.add(bifoButton);

        setButtonSize(fignButton, acsize);
        fignButton.setToolTipText(ReBu.grbGet("tb_Fign.text"));
        fignButton.setFocusPainted(false);

        if (decBut)
            guifopvb.add(new CoolButtonDecorator(fignButton));
        else
            guifopvb.add(fignButton);

        setButtonSize(fshoButton, acsize);
        fshoButton.setToolTipText(ReBu.grbGet("tb_Fsho.text"));
        fshoButton.setFocusPainted(false);

        if (decBut)
            guifopvb.add(new CoolButtonDecorator(fshoButton));
        else
            guifopvb.add(fshoButton);

        setButtonSize(fontButton, acsize);
        fontButton.setToolTipText(ReBu.grbGet("tb_Font.text"));
        fontButton.setFocusPainted(false);

        if (decBut)
            guifstyb.add(new CoolButtonDecorator(fontButton));
        else
            guifstyb.add(fontButton);

        setButtonSize(coloButton, acsize);
        coloButton.setToolTipText(ReBu.grbGet("tb_Colo.text"));
        coloButton.setFocusPainted(false);

        if (decBut)
            guifstyb.add(new CoolButtonDecorator(coloButton));
        else
            guifstyb.add(coloButton);

        setButtonSize(stylButton, acsize);
        stylButton.setToolTipText(ReBu.grbGet("tb_Styl.text"));
        stylButton.setFocusPainted(false);

        if (decBut)
            guifstyb.add(new CoolButtonDecorator(stylButton));
        else
            guifstyb.add(stylButton);

        setButtonSize(refrButton, acsize);
        refrButton.setToolTipText(ReBu.grbGet("tb_Refr.text"));
        refrButton.setFocusPainted(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(refrButton));
        else
            guifvewb.add(refrButton);

        setButtonSize(opupButton, acsize);
        opupButton.setToolTipText(ReBu.grbGet("tb_Opup.text"));
        opupButton.setFocusPainted(false);
        opupButton.setEnabled(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(opupButton));
        else
            guifvewb.add(opupButton);

        setButtonSize(refvButton, acsize);
        refvButton.setToolTipText(ReBu.grbGet("tb_Refv.text"));
        refvButton.setFocusPainted(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(refvButton));
        else
            guifvewb.add(refvButton);

        setButtonSize(vertButton, acsize);
        vertButton.setToolTipText(ReBu.grbGet("tb_Vert.text"));
        vertButton.setFocusPainted(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(vertButton));
        else
            guifvewb.add(vertButton);

        setButtonSize(horiButton, acsize);
        horiButton.setToolTipText(ReBu.grbGet("tb_Hori.text"));
        horiButton.setFocusPainted(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(horiButton));
        else
            guifvewb.add(horiButton);

        setButtonSize(togeButton, acsize);
        togeButton.setToolTipText(ReBu.grbGet("tb_Toge.text"));
        togeButton.setFocusPainted(false);

        if (decBut)
            guifvewb.add(new CoolButtonDecorator(togeButton));
        else
            guifvewb.add(togeButton);

        setButtonSize(findButton, acsize);
        findButton.setToolTipText(ReBu.grbGet("tb_Find.text"));
        findButton.setFocusPainted(false);

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(findButton));
        else
            guifnavb.add(findButton);

        setButtonSize(predButton, acsize);
        predButton.setToolTipText(ReBu.grbGet("tb_Pred.text"));
        predButton.setFocusPainted(false);

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(predButton));
        else
            guifnavb.add(predButton);

        setButtonSize(nexdButton, acsize);
        nexdButton.setToolTipText(ReBu.grbGet("tb_Nexd.text"));
        nexdButton.setFocusPainted(false);

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(nexdButton));
        else
            guifnavb.add(nexdButton);

        setButtonSize(preaButton, acsize);
        preaButton.setToolTipText(ReBu.grbGet("tb_Prea.text"));
        preaButton.setFocusPainted(false);

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(preaButton));
        else
            guifnavb.add(preaButton);

        setButtonSize(nexaButton, acsize);
        nexaButton.setToolTipText(ReBu.grbGet("tb_Nexa.text"));
        nexaButton.setFocusPainted(false);

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(nexaButton));
        else
            guifnavb.add(nexaButton);

        setButtonSize(shifButton, acsize);
        shifButton.setToolTipText(ReBu.grbGet("tb_ShiD.text"));
        shifButton.setFocusPainted(false);
        // This is the only toolbar button with a mouse listener of its own besides its later
        // action handling.
        shifButton.addMouseListener(new ShiftMouseListener(this));

        if (decBut)
            guifnavb.add(new CoolButtonDecorator(shifButton));
        else
            guifnavb.add(shifButton);

        // The buttons on the small edit bar are 18 by 18, against 24 by 24 on the main toolbars.
        Dimension accsize = new Dimension(18, 18);

        setButtonSize(sav1Button, accsize);
        sav1Button.setToolTipText(ReBu.grbGet("tb_Sav1.text"));
        sav1Button.setFocusPainted(false);

        if (decBut)
            guifcedb.add(new CoolButtonDecorator(sav1Button));
        else
            guifcedb.add(sav1Button);

        setButtonSize(rep1Button, accsize);
        rep1Button.setToolTipText(ReBu.grbGet("tb_Rep1.text"));
        rep1Button.setFocusPainted(false);

        if (decBut)
            guifcedb.add(new CoolButtonDecorator(rep1Button));
        else
            guifcedb.add(rep1Button);

        // This button has no tooltip, no painted border and no decorator, whatever decBut is.
        setButtonSize(spacButton, accsize);
        spacButton.setFocusPainted(false);
        spacButton.setBorderPainted(false);
        guifcedb.add(spacButton);

        setButtonSize(rep2Button, accsize);
        rep2Button.setToolTipText(ReBu.grbGet("tb_Rep2.text"));
        rep2Button.setFocusPainted(false);

        if (decBut)
            guifcedb.add(new CoolButtonDecorator(rep2Button));
        else
            guifcedb.add(rep2Button);

        setButtonSize(sav2Button, accsize);
        sav2Button.setToolTipText(ReBu.grbGet("tb_Sav2.text"));
        sav2Button.setFocusPainted(false);

        if (decBut)
            guifcedb.add(new CoolButtonDecorator(sav2Button));
        else
            guifcedb.add(sav2Button);

        // toolbars arranged horizontally
        guiftbar.add(guiftolb);
        guiftbar.add(guifedib);
        guiftbar.add(guifopvb);

        // Only the "CDE/Motif" name moves the style and view bars to the second toolbar row. A
        // look and feel named just "Motif" keeps them on the first row.
        if ((LAFName.startsWith("CDE/Motif"))) {
            guifobar.add(guifstyb);
            guifobar.add(guifvewb);

        } else {
            guiftbar.add(guifstyb);
            guiftbar.add(guifvewb);
        }

        guifobar.add(guifnavb);
        mrgList = new JComboBox();
        mrgList
                .setToolTipText(ReBu.grbGet("bd_ChgBlks"));
        // "<...>" is the initial entry. The list starts disabled, and its colours follow the match
        // scheme.
        mrgList.addItem("<...>");
        Font mlfnt = new Font("Monospaced", Font.BOLD, 12);
        mrgList.setFont(mlfnt);

        mrgList.setBackground(dalsalioMatchBackg);
        mrgList.setForeground(dalsalioMatchColor);
        guifobar.add(mrgList);

        helpButton = new JButton(ReBu.grbGet("en_hebut"));
        setButtonSize(helpButton, acsize);
        // The help button is created hidden and sized like the toolbar buttons.
        helpButton.setVisible(false);
        guiftbar.add(helpButton);

        // default toolbar button states
        printButton.setEnabled(false);
        // Apart from tree, open, ignore, show, bifocals, the tree filters, the font, colour and
        // style buttons, view refresh and the layout buttons, every toolbar button starts
        // disabled.
        saveButton.setEnabled(false);
        refrButton.setEnabled(false);

        smrgButton.setEnabled(false);
        mergButton.setEnabled(false);
        markButton.setEnabled(false);
        copyButton.setEnabled(false);
        pasteButton.setEnabled(false);
        flipButton.setEnabled(false);
        findButton.setEnabled(false);
        nexaButton.setEnabled(false);
        preaButton.setEnabled(false);
        shifButton.setEnabled(false);
        nexdButton.setEnabled(false);
        predButton.setEnabled(false);
        sav1Button.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        sav2Button.setEnabled(false);

        mrgList.setEnabled(false);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 6;
        l3.gridheight = 1;
        gbl.setConstraints(guiftbar, l3);
        // The toolbar rows, and the small edit bar further down, are added only when dpal is true.
        // They are added to the frame's content pane, so pf must be set then.
        if (dpal)
            fr.getContentPane().add(guiftbar);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 1;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 6;
        l3.gridheight = 1;
        gbl.setConstraints(guifobar, l3);
        if (dpal)
            fr.getContentPane().add(guifobar);

        // MERGE FILE BAR
        guifrrak = new JPanel();
        guifrrak.setLayout(new BorderLayout());
        guifrrak.setBorder(new EmptyBorder(4, 4, 0, 4));
        // The merge file bar starts hidden, like the merge pane and the merge buttons.
        guifrrak.setVisible(false);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 2;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        l3.ipady = 0;
        l3.ipadx = 0;
        gbl.setConstraints(guifrrak, l3);
        gcon.add(guifrrak);

        // Labels are one point smaller than the status text. For example, a 12 point status font
        // gives 11.
        int truSize = jifStatus.getFont().getSize();
        Font smlf = new Font("Monospaced", Font.PLAIN, truSize - 1);

        guifMrg_But = new JButton();
        // cn is used only for the look and feel's default button background, which becomes the
        // one-pixel border colour of the three file buttons.
        Component cn = new JButton();
        guifMrg_But.setBorder(new LineBorder(cn.getBackground(), 1));
        guifMrg_But.setText(ReBu.grbGet("bd_MrgFile"));
        guifMrg_But.setBackground(dalsalioMatchBackg);
        guifMrg_But.setForeground(dalsalioMatchColor);
        guifMrg_But.setFont(smlf);
        guifMrg_But.setToolTipText(ReBu.grbGet("bd_MrgFile"));
        guifMrg_But.setRequestFocusEnabled(false);
        guifrrak.add(guifMrg_But, BorderLayout.CENTER);

        // FIRST and SECOND FILE BUTTONS
        guiffrak = new JPanel(gbl);
        guiffrak.setBorder(new EmptyBorder(4, 4, 0, 4));

        guiffir_But = new JButton();

        guiffir_But.setBorder(new LineBorder(cn.getBackground(), 1));
        guiffir_But.setText(ReBu.grbGet("bd_1stFile"));
        // The first file button uses the delete colours and the second uses the insert colours,
        // matching the delete and insert styles of the text panes.
        guiffir_But.setBackground(dalsalioDeletBackg);
        guiffir_But.setForeground(dalsalioDeletColor);
        guiffir_But.setFont(smlf);
        guiffir_But.setToolTipText(ReBu.grbGet("bd_1stFile"));
        guiffir_But.setRequestFocusEnabled(false);
        guiffir_But.setFocusPainted(false);

        l3.fill = GridBagConstraints.BOTH;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.ipady = 0;
        l3.gridx = 1;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guiffir_But, l3);
        guiffrak.add(guiffir_But);

        l3.fill = GridBagConstraints.VERTICAL;
        l3.anchor = GridBagConstraints.NORTHEAST;
        l3.gridx = 2;
        l3.gridy = 0;
        l3.weightx = 0.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guifcedb, l3);
        // The small edit bar sits between the two file buttons in column 2 and appears only when
        // dpal is true.
        if (dpal)
            guiffrak.add(guifcedb);

        guifsec_But = new JButton();

        guifsec_But.setBorder(new LineBorder(cn.getBackground(), 1));

        guifsec_But.setBackground(dalsalioInserBackg);
        guifsec_But.setForeground(dalsalioInserColor);
        guifsec_But.setText(ReBu.grbGet("bd_2ndFile"));
        guifsec_But.setFont(smlf);
        guifsec_But.setToolTipText(ReBu.grbGet("bd_2ndFile"));
        guifsec_But.setRequestFocusEnabled(false);
        guifsec_But.setFocusPainted(false);

        l3.fill = GridBagConstraints.BOTH;
        l3.anchor = GridBagConstraints.NORTHEAST;
        l3.ipady = 0;
        l3.gridx = 3;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;

        gbl.setConstraints(guifsec_But, l3);
        guiffrak.add(guifsec_But);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        // The file-button row is placed in row 5, below the merge buttons and above the main
        // split.
        l3.gridy = 5;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guiffrak, l3);
        gcon.add(guiffrak);

        // MERGE PANE, created hidden
        if ((LAFName.startsWith("CDE/Motif")) || (LAFName.startsWith("Motif"))) {
            mrgsp = new JSplitPane() {
            };

        } else {
            mrgsp = new JSplitPane();
        }

        // The merge split starts hidden. Its divider is zero wide at position 0.0 and there is no
        // right component, so mrgp alone fills it. mrtp is not placed in it here.
        mrgsp.setVisible(false);
        mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);

        mrgsp.setDividerSize(0);
        mrgsp.setLeftComponent(mrgp);
        mrgsp.setRightComponent(null);
        mrgsp.setDividerLocation(0d);

        l3.fill = GridBagConstraints.BOTH;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 3;
        l3.weightx = 1.0;
        // The merge pane and the main split both have weighty 2.0, so when both are visible they
        // share the spare height equally.
        l3.weighty = 2.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        gbl.setConstraints(mrgsp, l3);
        gcon.add(mrgsp);

        // MERGE THREE BUTTONS
        Font wnlf = new Font("Monospaced", Font.BOLD, 12);
        guifmrak = new JPanel(gbl);
        guifmrak.setBorder(new EmptyBorder(0, 4, 0, 4));
        // The three merge buttons sit in one row, each with weight 1.0, so they split the width
        // equally.
        guifmrak.setVisible(false);

        guif1st_But = new JButton();
        guif1st_But.setText(ReBu.grbGet("bd_1stBut"));
        guif1st_But.setToolTipText(ReBu.grbGet("bd_1stTip"));
        guif1st_But.setFont(wnlf);
        // The mnemonics ',', 'b' and '.' give the three merge buttons keys in left, middle, right
        // order.
        guif1st_But.setMnemonic(',');

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guif1st_But, l3);
        guifmrak.add(guif1st_But);

        guifMid_But = new JButton();
        guifMid_But.setText(ReBu.grbGet("bd_MidBut"));
        guifMid_But.setToolTipText(ReBu.grbGet("bd_MidTip"));
        guifMid_But.setFont(wnlf);
        guifMid_But.setMnemonic('b');

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 1;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guifMid_But, l3);
        guifmrak.add(guifMid_But);

        guif2nd_But = new JButton();
        guif2nd_But.setText(ReBu.grbGet("bd_2ndBut"));
        guif2nd_But.setToolTipText(ReBu.grbGet("bd_2ndTip"));
        guif2nd_But.setFont(wnlf);
        guif2nd_But.setMnemonic('.');
        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHEAST;
        l3.gridx = 2;
        l3.gridy = 0;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guif2nd_But, l3);
        guifmrak.add(guif2nd_But);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        l3.gridy = 4;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        l3.ipady = 0;
        gbl.setConstraints(guifmrak, l3);
        gcon.add(guifmrak);

        // MAIN SPLITPANE
        l3.fill = GridBagConstraints.BOTH;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 0;
        // Row 7 holds this split pane, weighted to take spare width and height.
        l3.gridy = 7;
        l3.weightx = 1.0;
        l3.weighty = 2.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        l3.ipadx = 0;
        l3.ipady = 0;
        gbl.setConstraints(this, l3);
        gcon.add(this);

        // FIRST METER
        l3.fill = GridBagConstraints.VERTICAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        // The first meter sits in column 3, left of the shared vertical bars. The second meter and
        // the together meter share column 5, on the right.
        l3.gridx = 3;
        l3.gridy = 2;
        l3.weightx = 0.0;
        l3.weighty = 1.0;
        l3.gridwidth = 1;
        l3.gridheight = 7;
        l3.ipadx = 0;
        gbl.setConstraints(guif1st_Scm, l3);

        Dimension mm = guifScroll_Bar.getMinimumSize();
        // Each meter is two thirds as wide as the scroll bar, with integer division. For example,
        // a preferred width of 17 gives 34 / 3 = 11. Heights are the scroll bar's own.
        mm.width = (mm.width * 2) / 3;
        guif1st_Scm.setMinimumSize(mm);
        Dimension me = guifScroll_Bar.getMaximumSize();
        me.width = (me.width * 2) / 3;
        guif1st_Scm.setMaximumSize(me);

        Dimension md = guifScroll_Bar.getPreferredSize();
        md.width = (md.width * 2) / 3;
        guif1st_Scm.setSize(md);
        guif1st_Scm.setPreferredSize(md);
        gcon.add(guif1st_Scm);

        // -- SCROLLBAR
        l3.fill = GridBagConstraints.VERTICAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 4;
        l3.gridy = 2;
        l3.weightx = 0.0;
        l3.weighty = 0.0;
        l3.gridwidth = 1;
        l3.gridheight = 7;
        l3.ipadx = 0;
        // Container.add takes a component out of any earlier parent. So these four vertical bars
        // end up here in the outer grid, not inside any scroll pane they were handed to. All four
        // get the same cell: column 4, from row 2, seven rows high.
        gbl.setConstraints(guifScroll_Bar, l3);
        gbl.setConstraints(togpScroll_Bar, l3);
        gbl.setConstraints(fsveScroll_Bar, l3);
        gbl.setConstraints(ftveScroll_Bar, l3);
        gcon.add(guifScroll_Bar);
        gcon.add(togpScroll_Bar);
        gcon.add(fsveScroll_Bar);
        gcon.add(ftveScroll_Bar);

        // -- METERS
        l3.fill = GridBagConstraints.VERTICAL;
        l3.anchor = GridBagConstraints.NORTHWEST;
        l3.gridx = 5;
        l3.gridy = 2;
        l3.weightx = 0.0;
        l3.weighty = 1.0;
        l3.gridwidth = 1;
        l3.gridheight = 7;
        l3.ipadx = 0;
        gbl.setConstraints(guif2nd_Scm, l3);
        gbl.setConstraints(guiftog_Scm, l3);

        // The same two-thirds widths are applied to both meters that share column 5.
        mm = guifScroll_Bar.getMinimumSize();
        mm.width = (mm.width * 2) / 3;
        guif2nd_Scm.setMinimumSize(mm);
        guiftog_Scm.setMinimumSize(mm);

        me = guifScroll_Bar.getMaximumSize();
        me.width = (me.width * 2) / 3;
        guif2nd_Scm.setMaximumSize(me);
        guiftog_Scm.setMaximumSize(me);

        md = guifScroll_Bar.getPreferredSize();
        md.width = (md.width * 2) / 3;
        guif2nd_Scm.setSize(md);
        guif2nd_Scm.setPreferredSize(md);
        guiftog_Scm.setSize(md);
        guiftog_Scm.setPreferredSize(md);
        gcon.add(guif2nd_Scm);
        gcon.add(guiftog_Scm);

        l3.fill = GridBagConstraints.HORIZONTAL;
        l3.anchor = GridBagConstraints.WEST;
        l3.gridx = 0;
        l3.gridy = 8;
        l3.weightx = 1.0;
        l3.weighty = 0.0;
        l3.gridwidth = 3;
        l3.gridheight = 1;
        l3.ipadx = 0;
        // The horizontal file-pane bar spans the three text columns in row 8, below the main
        // split.
        gbl.setConstraints(sphoScroll_Bar, l3);

        gcon.add(sphoScroll_Bar);

        // Initial size
        pcom.setSize(new Dimension(640, 480));

        // The description and extension vectors run in parallel: entry i of one belongs to entry i
        // of the other. Extensions are separated by spaces. The first entry pairs "All Files" with
        // a single space. ".inc" appears under both Assembler and Pascal.
        fType_Desc.addElement("All Files (*.*)");
        fType_Exts.addElement(" ");
        fType_Desc.addElement("Java Sources");
        fType_Exts.addElement(".java");

        fType_Desc.addElement("C Sources");
        fType_Exts.addElement(".c .h");

        fType_Desc.addElement("C++ Sources");
        fType_Exts.addElement(".cpp .cxx .hpp .hxx");
        fType_Desc.addElement("W3C Sources");
        fType_Exts.addElement(".htm .html .wrl .xml");

        fType_Desc.addElement("GEMBASE Sources");
        fType_Exts.addElement(".dml .gem");
        fType_Desc.addElement("Perl Sources");
        fType_Exts.addElement(".pl");

        fType_Desc.addElement("Rexx Scripts");
        fType_Exts.addElement(".cmd");
        fType_Desc.addElement("ASCII Text");
        fType_Exts.addElement(".asc .txt .text .lst .me .msg .not");
        fType_Desc.addElement("Assembler Sources");
        fType_Exts.addElement(".a .a86 .asm .inc");
        fType_Desc.addElement("BASIC Sources");
        fType_Exts.addElement(".b .bas");
        fType_Desc.addElement("COBOL Sources");
        fType_Exts.addElement(".cob");
        fType_Desc.addElement("Fortran Sources");
        fType_Exts.addElement(".f .f77 .for");

        fType_Desc.addElement("Pascal Sources");
        fType_Exts.addElement(".p .pas .inc");
        fType_Desc.addElement("Prolog Sources");
        fType_Exts.addElement(".pro");

        if (gh == null)
            gh = new Properties(System.getProperties());

        // line terminator, read but not kept
        gh.getProperty("line.separator");

        // The preferences name is ".dalsalio" except when the OS name starts with "Mac".
        if (OSName.startsWith("Mac"))
            dalsalio_Prefs = "Dalsalio Prefs";

        // Set Focus change listeners
        FocusSyncListener fsli = new FocusSyncListener(this);
        // One listener instance serves the four editable areas. The read-only jiftext does not get
        // it.
        jiftex1.addFocusListener(fsli);
        jiftex2.addFocusListener(fsli);
        mrgtext.addFocusListener(fsli);
        mrttext.addFocusListener(fsli);

    }
}
