package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioExit;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoundedRangeModel;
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
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;
import javax.swing.undo.UndoManager;

import pridanor.ecore.ExpTree;

/**
 * Split pane that also carries its working state as public fields; most start null, 0, false or -1
 * and are filled in later by code holding the instance.
 */
public class DalsalioComp extends javax.swing.JSplitPane {
    
    /**
     * Static and null until assigned, so every instance reads and writes the same Properties
     * object.
     */
    public static  java.util.Properties sharedPrefs = null;
    
    public JFrame   fr;
    public Frame   afr;
    public JPanel  gpal;
    public Container  gcon;
    public Component pcom;
    public DalsalioComp  this_dalsalio;
    
    /**
     * Static, so it holds a single instance however many exist; creating another instance does not
     * change it unless code assigns it.
     */
    public static  DalsalioComp  currentInstance;
    
    public JTextArea jiftext;
    public JTextArea jiftex1;
    public JTextArea jiftex2;
    public JTextArea mrgtext;
    public JTextArea mrttext;
    
    public boolean  jtex1_hasFocus = false;
    public boolean  jtex2_hasFocus = false;
    public boolean  mgext_hasFocus = false;
    public boolean  mtext_hasFocus = false;
    /**
     * Each starts at -1, which no Swing Document offset can be, since offsets run from 0 upward.
     */
    public int      jtextPos = -1;
    public int      jtex1Pos = -1;
    public int      jtex2Pos = -1;
    public int      mtextPos = -1;
    public Position fir_Position, sec_Position, tog_Position;
    public Position mrg_Position;
    
    public Jiffy jiffer = null;
    public Diffy differ = null;
    
    public boolean pipeOn = false;
    /**
     * Fixed at eight entries, indexes 0 to 7; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] xifferMetric = new int[8];

    public DalsalioWorker gw = null;
    public JScrollPane togp        = null;
    public JGuifScroll lefp        = null;
    public JGuifScroll rigp        = null;
    public JScrollPane mrgp        = null;
    public JScrollPane mrtp        = null;
    public JSplitPane  mrgsp       = null;
    public JSreeScroll firTree           = null;
    public JSreeScroll secTree           = null;
    public JTreeScroll togTree           = null;
    public int         fTree_Height      =  1;
    public ExpTree     firJTree          = null;
    public ExpTree     secJTree          = null;
    public ExpTree     togJTree          = null;
    public boolean     expOther          = false;
    public String      expandTrees       = null;
    /**
     * Each width starts at -1, below any real width of 0 or more, so an unset width can be told
     * apart from a set one.
     */
    public int  firJT_nam_wid = -1;
    public int  firJT_siz_wid = -1;
    public int  firJT_mod_wid = -1;
    public int  secJT_nam_wid = -1;
    public int  secJT_siz_wid = -1;
    public int  secJT_mod_wid = -1;
    public int  togJT_nam_wid = -1;
    public int  togJT_firsiz_wid = -1;
    public int  togJT_firmod_wid = -1;
    public int  togJT_secsiz_wid = -1;
    public int  togJT_secmod_wid = -1;
    
    public int  divider_Size;
    public JPanel guifsrak;                 // Status bar panel
    public JTextField jifStatus;
    public JProgressBar jifProgress;
    public JButton jifCancel;
    public boolean jifCancel_wasHit = false;
    public JPanel guiffrak;
    public String p1s = null;
    public String p2s = null;
    public String h1s = null;
    public String h2s = null;
    public JPanel guifrrak;
    public JButton guiffir_But;
    public JButton guifsec_But;
    public String pms = null;
    public String hms = null;
    public JComboBox mrgList;
    public JPanel guifmrak;                 // Buttons for Merge
    public JButton guif1st_But;
    public JButton guifMid_But;
    public JButton guif2nd_But;
    public JButton guifMrg_But;
    public boolean guif1st_But_WasSelected = true;
    public boolean guif2nd_But_WasSelected = false;

    public  JMenuBar guiffbar;
    public  JMenu fileMenu;
    public  JPanel guiftbar;
    public  JToolBar guiftolb;
    public  JToolBar guifedib;
    public  JToolBar guifnavb;
    public JPanel guifobar;
    public  JToolBar guifopvb;
    public  JToolBar guifstyb;
    public  JToolBar guifvewb;
    public  JToolBar guifcedb;
    
    public boolean yBarint = false;
    public boolean vBarint = false;
    public boolean nBarint = false;
    
    public boolean decBut = true;        // allow Decorated Buttons
    public String  shiftPos = "Drive";   // Position for Shift Buttons
    public boolean shiftCtrl;
    
    public JScrollBar guifScroll_Bar = null;
    public JGuifMeter guiftog_Scm    = null;
    public JGuifMeter guif1st_Scm    = null;
    public JGuifMeter guif2nd_Scm    = null;

    public JScrollBar togpScroll_Bar = null;
    public JScrollBar inviScroll_Bar = null;
    public JScrollBar mergScroll_Bar = null;
    public JScrollBar sphoScroll_Bar = null;
    public JScrollBar inhoScroll_Bar = null;
    public JScrollBar fsveScroll_Bar = null;
    public JScrollBar ftveScroll_Bar = null;
    public int        tree_Pos       = 0;
    
    public BoundedRangeModel horiModel = null;
    public int rats;
    
    public int hiding = 0;

    public int ifferPri = 4;
    
    public  FileComboDialog filecomboDialog = null;
    public  FileComboDialog surecomboDialog = null;
    public  FolderComboDialog foldercomboDialog = null;
    public  ColorDialog colorDialog = null;                // for Colors
    public  StyleDialog styleDialog = null;                // for Style
    public  WriteDialog writeDialog = null;
    public  EncodDialog encodDialog = null;               // for Encoding
    public  FontDialog  fontDialog = null;                 // for Fonts
    public  IgnoreDialog ignoDialog = null;                // for Ignore Options
    public  ShowDialog      showDialog = null;             // for Show Options
    public  FolderCompareDialog focoDialog = null;         // for Folders
    public  FolderShowDialog    fshoDialog = null;         // for FolderShow
    public  CompareMergeDialog  bifoDialog = null;
    public  ToolbarOptsDialog   toolbaroptsDialog = null;  // for Toolbar Opts
    public  SaveSetsDialog      setsDialog = null;
    public  FileTypesDialog     filetypesDialog = null;    // for File Types
    
    public  FindDialog findDialog = null;
    public  DalsalioOpenMerge openMerge = null;
    public  DalsalioSaveActs  saveActs  = null;
    public  DalsalioFolDiff   folDiff   = null;
    public  DalsalioMerge     gufMerge  = null;
    
    public String Compare_Act_Next = null;
    
    public String w_fileSeparator;
    public String user_Home;
    public String work_Dir;
    public String tmp_Dir;
    public String user_Name;
    public String dalsalio_Prefs = ".dalsalio";
    
    public String  fir_pathName = null;
    public String  fir_fileName = null;
    public String  sec_pathName = null;
    public String  sec_fileName = null;
    public String  par_pathName = null;
    public String  par_fileName = null;
    public String  res_pathName = null;
    public String  res_fileName = null;
    public String  ccf_pathName = null;
    public String  ccf_fileName = null;
    public boolean     isaoCVS = false;
    public String  smf_pathName = null;
    public String  smf_fileName = null;
    public boolean     isaoSMF = false;
    public String  fir_mergName = null;
    public String  sec_mergName = null;
    public String  sav_pathName = null;  // Save file name
    public String  sav_pareName = null;  // Save file name
    public String  sav_fileName = null;  // Save file name
    public  Reader fir_Reader = null;
    public  Reader sec_Reader = null;
    public  Reader par_Reader = null;
    public  Writer res_Writer = null;
    public String fir_CompareDir = null;
    public String sec_CompareDir = null;
    public String fir_FolderLis = null;
    public String sec_FolderLis = null;
    
    public File last_1st_Dir = null;
    public File last_2nd_Dir = null;
    public File last_1cd_Dir = null;
    public File last_2cd_Dir = null;
    public File last_par_Dir = null;
    public File last_Jif_Dir = null;
    public File last_Mrg_Dir = null;
    public File last_Htm_Dir = null;
    public File last_Rcs_Dir = null;
    public File last_ccf_Dir = null;
    public File last_smf_Dir = null;
    public File last_1st_Pth = null;
    public File last_2nd_Pth = null;
    public File last_par_Pth = null;
    public File last_ccf_Pth = null;
    public File last_smf_Pth = null;
    public Dimension last_FCD_Siz = null;
    public Dimension last_JFC_Siz = null;
    
    public  java.util.Date install_Date = null;
    public  java.util.Date later = null;
    
    public boolean ignore_Case = false;
    public boolean ignore_Whitespace = false;
    public boolean ignore_Blanklines = false;
    
    public boolean ignore_Case_4Merge = false;
    public boolean ignore_Whitespace_4Merge = false;
    public boolean ignore_Blanklines_4Merge = false;
    public int     tabsat = 8;
    public int     tabcharwide =  0;
    
    public boolean show_Only = false;
    public boolean show_Text = false;
    
    public  int    context = 8; // Show-Only context
    public  boolean show_Lino = true;
    public  boolean show_Idif = true;
    public  int     show_Ipct = 50;
    public  boolean show_Istr = true;
    public  boolean show_Ichr = false;
    public  boolean show_Subs = false;
    public  boolean show_Dets = false;
    public  boolean show_Dfon = false;
    public  boolean show_Mats = true;
    public  boolean show_Adds = true;
    public  boolean show_Dels = true;
    public  boolean show_Chgs = true;
    
    public  String      igno_Subs = null;
    public  String[] ignosub_list;
    public  String      igno_Fils = null;
    public  String[] ignofil_list;
    public  String      igno_Typs = null;
    public  boolean     igno_mdat = true;
    public  boolean     igno_Fsiz = true;
    public  boolean     veri_Cbxb = false;
    public  boolean     veri_Ctxt = true;

    public  boolean     ignore_Field = false;
    public  boolean     ignore_Rexps = false;
    public  boolean     ignore_Field_4Merge = false;
    public  boolean     ignore_Rexps_4Merge = false;
    public  int         ifld_Begi = 0;
    public  int         ifld_Endi = 0;
    
    public  boolean     fork_Run = false;

    public int  qtrei = 0;
    /**
     * Six slots, indexes 0 to 5, while qtrei starts at 0; an index of 6 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] qtreis = new String[6];
    
    public  boolean no_Exit = true;
    
    public DalsalioExit hooker = null;
    
    public  boolean qA_option        = false;

    public  boolean jiff_Onsw        = false;

    public  int     smat_Exts        = 0;

    public  boolean asav_Sets_Prompt = true;   // Show All Sets prompt
    public  boolean asav_Sets_Quiet  = false;
    
    public Font dalsalioMatchfont, dalsalioInserfont, dalsalioDeletfont;
    
    public Color dalsalioMatchBackg, dalsalioMatchColor, dalsalioInserBackg,
            dalsalioInserColor, dalsalioDeletBackg, dalsalioDeletColor,
            dalsalioChangBackg, dalsalioSelecBackg, dalsalioSelecColor;
    
    public StringBuffer jifbuf;
    public char[] ddata, mdata, ddat1, ddat2, pdata;
    /**
     * Vector(10, 100) starts with room for 10 elements and grows by 100 when full, so adding the
     * 11th raises capacity to 110. Capacity is never a limit on the number of elements.
     */
    public Vector hilit_pos = new Vector(10, 100);
    
    public Document   jifDoct;
    public StyleContext guifDoc;
    public Style      matchStylt;
    public Style      inserStylt;
    public Style      deletStylt;
    
    public Document   jifDocm;
    public Document   jifDoc1;
    public Document   jifDoc2;
    
    public boolean     split_View = true;
    public boolean     split_Vert = true;

    public int jSize, dSiz, mSiz;
    public int d1in, d2in;
    public int lino_Width;
    public int dKey;
    public int lastnew, longlin, longlim;
    public int longli1, longli2;
    
    public int difrMat = 0;
    
    public boolean compare_Dirs = false;
    public String[] dirFile_extensions;
    public String dirFile_description = null;
    public String[] ignoTyp_extensions = null;
    public int files_Changed = 0;
    public int files_Deleted = 0;
    public boolean fir_Is_Dirty = false;
    public boolean sec_Is_Dirty = false;
    
    /**
     * Vector(8) doubles its capacity when full, from 8 to 16 to 32; it does not cap the list at
     * eight entries.
     */
    public Vector recent1stFilesVec = new Vector(8);
    public Vector recent2ndFilesVec = new Vector(8);
    public Vector recent1stDirsVec = new Vector(8);
    public Vector recent2ndDirsVec = new Vector(8);
    public JMenu[] rfm1;
    public JMenuItem[] rfm2;
    
    /**
     * Twenty is only the starting capacity; each vector doubles when full and holds any number of
     * entries.
     */
    public Vector histFirFilesVec = new Vector(20);
    public Vector histSecFilesVec = new Vector(20);
    public Vector histParFilesVec = new Vector(20);
    public Vector histFirFoldrVec = new Vector(20);
    public Vector histSecFoldrVec = new Vector(20);
    
    /**
     * Starts with room for 30 and grows by 10 at a time, to 40, then 50.
     */
    public Vector fType_Desc = new Vector(30, 10);
    public Vector fType_Exts = new Vector(30, 10);
    public int fType_Selt = 0;
    
    public HelpSet dalsalioHS = null;
    public HelpBroker dalsalioHB;
    public JButton helpButton;
    
    /**
     * The width-and-height constructor places each rectangle at 0,0, giving a 640 by 480 and a 634
     * by 306 area; O_frlocation stays null until assigned.
     */
    public Rectangle O_frBounds = new Rectangle(640, 480);
    public Rectangle O_guBounds = new Rectangle(634, 306);
    public Point O_frlocation = null;
    
    /**
     * Primitive static final constants are copied into each class that uses them when that class
     * is compiled, so changing a value here needs every user recompiled. 65536 is 2^16.
     */
    public static final int SETTEXTCHUNK =  65536;
    public static final int REFRESHDELAY =    200;

    /**
     * Color(int) reads the value as 0xRRGGBB with alpha fixed at 255; 0xcc6600, for instance,
     * gives red 204, green 102, blue 0. These fields are final and Color is immutable, so the
     * defaults cannot change at run time.
     */
    public  static final Color  DC_match = new Color(0x0c0c0c);  // match text
    public  static final Color  DC_matcg = new Color(0xf8f4f4);

    public  static final Color  DC_paprg  = new Color(0xfff8f3);  // paper

    public  static final Color  DC_delet  = new Color(0xcc6600);  // deleted
    public  static final Color  DC_deleg  = new Color(0xebcdcd);

    public  static final Color  DC_inser  = new Color(0x006600);  // inserted
    public  static final Color  DC_inseg  = new Color(0xcdebcd);

    public  static final Color  DC_chang  = new Color(0xcdcdf5);  // blue Changed
    public  static final Color  DC_selec  = new Color(0xffff66);  // yellow Selected
    public  static final Color  DC_seleg  = new Color(0x6969f0);

    public  static final Color  DC_linoc  = new Color(0x616263);  // line numbers
    public  static final Color  DC_linog  = new Color(0xd3d4d5);
    public  static final Color  DC_fillg  = new Color(0xe7e8e9);

    /**
     * Unlike the colors these are not final, so they may be reassigned, and a new value is seen by
     * every instance. DF_family is a separate string; assigning it does not change the family of
     * these three fonts.
     */
    public  static  Font   DF_match  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_inser  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_delet  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  String DF_family = "Monospaced";

    /**
     * Static, so one flag is shared by every instance in the JVM, unlike fir_Is_Dirty and
     * sec_Is_Dirty, which each instance keeps for itself. Setting or clearing it from one instance
     * does so for all.
     */
    public static   boolean merge_Is_Dirty = false;
    
    public Vector merge_Blocks = new Vector(10, 100);
    public int    merge_Block_Index = 0;
    public Vector smerge_Blocks = new Vector(10, 100);
    public int    smerge_Block_Index = 0;
    public Vector sm1Chg_Blocks = new Vector(10, 100);
    
    public int Att_Blocks = 0;
    public int Sm1_Blocks = 0;
    public int Sm2_Blocks = 0;
    
    public Vector tog_Diffs = new Vector(10, 100); // Where the diffs are
    /**
     * Starts at -1, before the first element, whereas merge_Block_Index and smerge_Block_Index
     * start at 0. Reading element -1 of a Vector throws ArrayIndexOutOfBoundsException, so it must
     * be moved to 0 or more before use.
     */
    public int    tog_Diffs_Index = -1;
    public Vector tod_Diffs = new Vector(10, 100);
    public int    tog_lines = 0;
    public Vector fir_Diffs = new Vector(10, 100); // Where the diffs are
    public int    fir_Diffs_Index = -1;
    public int    fir_lines = 0;
    public Vector sec_Diffs = new Vector(10, 100); // Where the diffs are
    public int    sec_lines = 0;

    public Vector tog_TPaths = new Vector(10, 100);
    public Vector fir_TPaths = new Vector(10, 100);
    public Vector sec_TPaths = new Vector(10, 100);
    public boolean tog_Ready = true, spl_Ready = true;
    
    public  GridBagLayout gbl = new GridBagLayout();
    
    public int serial_No = -3;
    public int major_Release = -6;
    public int minor_Release = -5;
    public int key_Type = -4;
    public  String product_Id = " ";
    public  String distr_To   = " ";
    public java.util.Date born_On = null;
    public java.util.Date recents_Date = null;
    public long runNowsecs = 0;
    public int eval_period = 21;
    public boolean func_Eval = true;
    public boolean goodKey = false;
    public boolean sup_HasExpired = false;
    public boolean sup_Expires = false;
    public int sub_Period = 365;
    
    /**
     * EOL starts null while EOL_length is 0 and EOLC is '\n'. Nothing here ties the three
     * together, so assigning EOL does not update the other two.
     */
    public String EOL;
    public int EOL_length = 0;
    public char EOLC = '\n';
    public String EOL_options = "\n";
    public String file_Encoding = null;
    public String save_Encoding = null;
    
    public boolean isamerge = false;
    public boolean isasmartmerge = false;
    public boolean merge3Way = false;
    public boolean mergeDone = false;
    public int     mergesToDo = 0;
    

    public boolean allow_Compare_Files   = true;
    public boolean allow_Compare_Folders = true;
    public boolean allow_merges = true;
    
    public int merge_Way;
   
    public String curr_Act = "init";

    public boolean auto_Diff = false;
    public boolean auto_Html = false;
    public boolean auto_Merg = false;
    public boolean auto_RCS = false;
    public String  auto_Diff_fileName = null;
    public String  auto_Html_fileName = null;
    public String  auto_RCS_fileName = null;

    public String LAFName = " ";
    public String OSName  = " ";
    public String OSVersion = " ";
    
    /**
     * One wait cursor per instance, created at construction.
     */
    public Cursor busy_Cursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
    
    public String folderTrees = null;

    public int met0 = 0;
    public int met1 = 0;
    public int met2 = 0;
    public int met3 = 0;
    public int met4 = 0;
    
    /**
     * These initializers run during construction, in declaration order, before any constructor
     * body. They hand the listener this instance while every field declared further down still
     * holds its default of null, 0 or false, so a listener constructor that reads such a field
     * sees that default.
     */
    public ActionListener SecFListener = new SecFileListener(this);
    public ActionListener SecDListener = new SecDirListener(this);
    
    /**
     * Each menu item below is built while field initializers run, once for every new instance.
     * createMenuItem can therefore rely only on fields declared above this line; a field moved
     * below it would still hold its default when these calls run.
     */
    public JMenuItem fileFirOpen = createMenuItem(ReBu.grbGet("mi_FOpen.text"),
        ReBu.grbGetc("mi_FOpen.key"));
    
    public JMenuItem fileCompare     = createMenuItem(ReBu.grbGet("mi_CompF.text"),
        ReBu.grbGetc("mi_CompF.key"));
    
    public JMenuItem fileDirOpen     = createMenuItem(ReBu.grbGet("mi_DOpen.text"),
        ReBu.grbGetc("mi_DOpen.key"));
    
    public JMenuItem fileDirCompare  = createMenuItem(ReBu.grbGet("mi_CompD.text"),
        ReBu.grbGetc("mi_CompD.key"));
    
    public JMenuItem fileOMerg       = createMenuItem(ReBu.grbGet("mi_OMerg.text"),
        ReBu.grbGetc("mi_OMerg.key"));
    
    public JMenuItem fileMerge       = createMenuItem(ReBu.grbGet("mi_Merge.text"),
        ReBu.grbGetc("mi_Merge.key"));
    
    public JMenuItem fileOSMerg      = createMenuItem(ReBu.grbGet("mi_OSMer.text"),
        ReBu.grbGetc("mi_OSMer.key"));
    
    public JMenuItem fileSMerge      = createMenuItem(ReBu.grbGet("mi_SMerg.text"),
        ReBu.grbGetc("mi_SMerg.key"));
    
    public JMenuItem fileSaveMerg    = createMenuItem(ReBu.grbGet("mi_SavMr.text"),
        ReBu.grbGetc("mi_SavMr.key"));
    
    public JMenuItem fileSave1AS     = createMenuItem(ReBu.grbGet("mi_Sav1A.text"),
        ReBu.grbGetc("mi_Sav1A.key"));
    
    public JMenuItem fileSave2AS     = createMenuItem(ReBu.grbGet("mi_Sav2A.text"),
        ReBu.grbGetc("mi_Sav2A.key"));
    
    public JMenuItem fileSave        = createMenuItem(ReBu.grbGet("mi_SavJi.text"),
        ReBu.grbGetc("mi_SavJi.key"));
    
    public JMenuItem fileSaveRCS     = createMenuItem(ReBu.grbGet("mi_SavRc.text"),
        ReBu.grbGetc("mi_SavRc.key"));
    
    public JMenuItem fileSaveHTML    = createMenuItem(ReBu.grbGet("mi_SavHt.text"),
        ReBu.grbGetc("mi_SavHt.key"));
    
    /**
     * Built during initialization, while RecentDirectories stays null until assigned.
     */
    public JMenu     RecentFiles     = new JMenu(ReBu.grbGet("mi_RecFi.text"));
    public JMenu RecentDirectories;
    
    /**
     * Unlike the items above, these start null and exist only once assigned.
     */
    public JMenuItem fileSavSet, filePrint, fileExit,
            mergOcvs, mergOsav, editUndo, editRedo, editCut,
            editCopy, editPaste, editMark, editFlip,
            editRep1, editRep2, editSelt, editSel1,
            editSel2, optsIgno, optsShow, optsFoco, optsFsho,
            optsBifo, optsFont, optsColo, optsStyl, optsWrit, optsEnco,
            optsFtyp, optsRset, viewRelo, viewGoUp, viewRefr, viewTops;
    public JCheckBox   viewTbar, viewEbar, viewNbar,
            viewObar, viewYbar, viewVbar, viewCbar;
    public JCheckBoxMenuItem viewFhdr, viewSbar, viewFtre, viewFopc;
    public JMenuItem fileSwap, viewVert, viewHori, viewToge,
            toolFind, toolNext, toolNatt, toolCatt, toolPatt,
            toolShiR, toolShiN, toolShiD, toolNdif, toolPdif,
            helpContents, helpIndex, helpSearch, helpWWW,
            helpOnline, helpSupport, helpAbout;
    
    public JButton treeButton, refrButton, opupButton, openButton,
            mergButton, smrgButton, saveButton, bifoButton, printButton,
            markButton, copyButton, pasteButton, flipButton, ignoButton,
            showButton, fignButton, fshoButton, fontButton, coloButton,
            stylButton, refvButton, vertButton, horiButton,
            togeButton, findButton, nexdButton, predButton,
            nexaButton, preaButton, sav1Button, shifButton,
            rep1Button, spacButton, rep2Button, sav2Button;
    
    public UndoableEditListener undoHandler;
    public UndoManager          undo;
    public ComponentListener    Dalsalio_Resized;
    
    public static Class dalsalioClass;

}
