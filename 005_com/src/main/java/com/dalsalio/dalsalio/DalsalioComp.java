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
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;
import javax.swing.undo.UndoManager;
import javax.swing.undo.CompoundEdit;

import pridanor.ecore.ExpTree;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreePath;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import pridanor.ecore.TreeColumn;
import pridanor.util.CoolButtonDecorator;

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
     * Static, so it holds a single instance however many exist: the most recently constructed one,
     * which the text areas' UIs draw for.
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
    /** Run by gw before and after each compare when set; an embedding program may set it. */
    public CompareHook compareHook = null;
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
    /** Offset where the find dialog's search goes on from. */
    public int searchPos = 0;
    /** Factor the dialogs scale their sizes by. */
    public float uiScale = 1.0f;
    public  DalsalioOpenMerge openMerge = null;
    public  DalsalioSaveActs  saveActs  = null;
    public  DalsalioFolDiff   folDiff   = null;
    public  DalsalioMerge     gufMerge  = null;
    /*
     * The action handlers made on first use by DalsalioAction (lAction, made in runLazyInit for
     * the actions only it holds: Keep/Undo All, syntax, shortcuts) and by each other.
     */
    public  DalsalioAction      lAction      = null;
    public  DalsalioSideActs    sideActs     = null;
    public  DalsalioEditActs    editActs     = null;
    public  DalsalioAttActs     attActs      = null;
    public  DalsalioHTMLActs    htmlActs     = null;
    public  DalsalioKeepUndoAll keepUndoAll  = null;
    public  SaveRepDialog       saveRepDialog = null;
    public  FilterPIDialog      filterPIDialog = null;
    public  PluginFilters       dalsalioPluginFilters = null;
    public  ConfirmAgain        confirmAgain = null;
    public  AboutDialog         aboutDialog  = null;
    public  DalsalioLocAct      locAct       = null;
    public  SyntaxFTDialog      syntaxFTDialog = null;
    public  SyntaxFilters       dalsalioSyntaxFilters = null;
    /** Set once the user ticked "don't ask again" on the wrap-around question of the attention steps. */
    public boolean dontAsk_Wrap = false;
    /** Keep/Undo All: which side "keep all" keeps (neither set keeps both). */
    public boolean useFirstAttributes = false, useSecondAttributes = false;
    /** Mnemonics of guif1st_But, guifMid_But and guif2nd_But to choose a block and to undo it. */
    public char deleteMnemonic = ',', matchMnemonic = 'b', insertMnemonic = '.',
            undoDeleteMnemonic = ',', undoMatchMnemonic = 'u', undoInsertMnemonic = '.';
    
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
    /** Line-number and filler-line fonts and colours; the text view paints filler lines with these. */
    public Font dalsalioLinumfont, dalsalioFillrfont;
    public Color dalsalioLinumBackg, dalsalioLinumColor, dalsalioFillrBackg, dalsalioFillrColor;
    /** Consulted by the text view: paintSuppressed skips painting lines, showMergeChanges marks merge blocks changed on both sides. */
    public boolean paintSuppressed = false, showMergeChanges = false;
    
    public StringBuffer jifbuf;
    public char[] ddata, mdata, ddat1, ddat2, pdata;
    /**
     * Vector(10, 100) starts with room for 10 elements and grows by 100 when full, so adding the
     * 11th raises capacity to 110. Capacity is never a limit on the number of elements.
     */
    public Vector hilit_pos = new Vector(10, 100);
    
    public GSyntaxDocument jifDoct;
    public StyleContext guifDoc;
    public Style      matchStylt;
    public Style      inserStylt;
    public Style      deletStylt;
    
    public GSyntaxDocument jifDocm;
    public GSyntaxDocument jifDoc1;
    public GSyntaxDocument jifDoc2;
    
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
    /**
     * Folder-compare filter modes read by the folder filter and set from the command line: iafe
     * and iate invert the file-name and file-type lists into "only these", igno_syml skips
     * symbolic links. All off by default.
     */
    public boolean iafe = false, iate = false, igno_syml = false;
    /*
     * Settings the embedding API (inside.DalsalioFrame, inside.DalsalioPanel) and DalsalioCLI
     * store for the compare, report and view; defaults are those their resetOptions restore.
     */
    public boolean ignore_Leadingspace = false, ignore_Embeddedspace = false, ignore_Trailingspace = false;
    public boolean show_When = true;
    public int     whenAt = 4000;
    public boolean show_Alsl = false, show_Synt = false, show_IgDifs = false;
    public boolean show_Fnod = false, show_Arcs = false, veri_subf = false;
    public boolean smerge_Promote = false;
    public boolean EOL_AutoMode = false, Encoding_AutoMode = true;
    public String  file1st_Encoding = null, file2nd_Encoding = null, filepar_Encoding = null;
    public String  set_pathName = null;
    public String  par_CompareDir = null, res_CompareDir = null;
    public String[] qtretp = new String[6];
    public boolean SRB_savrep = false, SRB_savcon = true, SRB_savbak = false, SRB_savjou = false;
    public boolean allow_1stEditing = true, allow_2ndEditing = true, allow_saves = true;
    public boolean allow_1stPopup = true, allow_2ndPopup = true, allow_TogPopup = true, allow_MrgPopup = true;
    public boolean editable_1stHdr = false, editable_2ndHdr = false, editable_MrgHdr = false;
    public boolean view_Memm = false, view_Mbar = true;
    public boolean escapeTags = true;
    public boolean SWTOn = false;
    public String  commandOption = null;
    public Writer  fir_Writer = null, sec_Writer = null;
    public Writer  htm_Writer = null, htm_1stTableWriter = null, htm_2ndTableWriter = null;
    public static int checkFlag = 0;
    /** Merge counterparts of the white-space options above. */
    public boolean ignore_Leadingspace_4Merge = false, ignore_Embeddedspace_4Merge = false, ignore_Trailingspace_4Merge = false;
    /** Encodings found in the first, second and parent file, shown by the encoding dialog. */
    public String  fir_Encoding_Detected = null, sec_Encoding_Detected = null, par_Encoding_Detected = null;
    /** Filter plug-ins (rows of settings) as FilterPIDialog hands them out: all, for compares, for merges. */
    public String[][] dalsalioFilterPlugins = null, dalsalioCompareFilterPlugins = null, dalsalioMergeFilterPlugins = null;
    /** Interface locale the language menu of the action handlers chose; null keeps the default. */
    public java.util.Locale guiLocale = null;
    /** End-of-line styles found in the first and second file, shown by the write dialog. */
    public String  fir_EOL_option = null, sec_EOL_option = null;
    /** Text of the listing the HTML report writer builds. */
    public StringBuffer listingText = null;
    /** The memory meter bar (view_Memm shows it) and its parts. */
    public JToolBar guifmemb;
    public JSeparator GMemI;
    public MemoryMeter GMemM;
    /** Key type of a licence for comparing only (the merge commands are hidden for it); no value of it stands in the code. */
    public static final int COMPAREONLY = 5;
    /*
     * State and settings of the file, folder and report dialogs and handlers: the file dialog
     * style and access modes, the native file dialog switch, the fonts the choosers restore, the
     * HTML preview's folders and prefix, the pending dialog selections and the merge save mode.
     */
    public String  fileDialogStyle = "", filterStyle = "", fileAccessMode = "", altAccessMode = "", runMode = "";
    public boolean XFILEOn = false;
    /** Name of the version-control host the program runs under ("" for none). */
    public String  scmName = "";
    public Object  dialogSource = null, pendingSelection = null, dialogSelection = null, ignoreFilterCache = null;
    public Font    savedFirstUiFont = null, savedSecondUiFont = null, savedFont = null, savedSecondFont = null;
    public Font    originalChooserFont = null, originalChooserListFont = null;
    public Dimension secondChooserSize = null;
    public java.awt.Dialog ownerDialog = null;
    public String  savFormat = null, prevuBaseDir = null, prevuFileBase = null, defaultBaseDir = null;
    public String  fir_dropName = null, sec_dropName = null;
    public boolean save_Is_Busy = false, exitAfterSave = false, exitWithoutSave = false, repaintSuppressed = false, viewLoaded = false;
    public int     mergeViewBlock = 0, conflict_Idx = 0;
    public Vector  conflict_Lines = new Vector();
    /** Folder paths per side the tree popup does not expand again. */
    public Vector  leftPathList = new Vector(), rightPathList = new Vector();
    /*
     * Match anchors: lines the user marked in the first and the second pane (fir_MAs, sec_MAs
     * marks so far) and their line numbers (fir_MAlis, sec_MAlis). The compare engine built takes
     * no anchors.
     */
    public int     fir_MAs = 0, sec_MAs = 0;
    public Vector  fir_MAlis = new Vector(), sec_MAlis = new Vector();
    /** 1 when the appearance is to be reset to its defaults as the fonts dialog closes. */
    public int     useDefaultAppearance = 0;
    public String  SyntaxStyle = null;
    public org.fife.ui.rsyntaxtextarea.SyntaxScheme dalsalioSyntaxScheme = null;
    public String[][] dalsalioSyntaxTypes = null;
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
    public  static final Color  DC_fillc  = new Color(0x616263);  // filler lines

    /**
     * Unlike the colors these are not final, so they may be reassigned, and a new value is seen by
     * every instance. DF_family is a separate string; assigning it does not change the family of
     * these three fonts.
     */
    public  static  Font   DF_match  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_inser  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_delet  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_linum  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  Font   DF_fillr  = new Font("Monospaced", Font.PLAIN, 12);
    public  static  String DF_family = "Monospaced";

    /**
     * Static, so one flag is shared by every instance in the JVM, unlike fir_Is_Dirty and
     * sec_Is_Dirty, which each instance keeps for itself. Setting or clearing it from one instance
     * does so for all.
     */
    public static   boolean merge_Is_Dirty = false;
    /** Set once the merge result is saved; the exit code of a merge run tells whether it was. */
    public boolean merge_Saved = false;
    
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
    public ActionListener SecFListener = new ComparePathsActionListener(this);
    public ActionListener SecDListener = new DirMenuItemListener(this);
    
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
    /** The Merge, Options, View and Tools menus; the revision viewer hides some of them. */
    public JMenu mergMenu, optsMenu, viewMenu, toolMenu;
    /** One file chooser shared by the merge-file opener and the save actions; made on first use. */
    public FileChooserDialog SFC = null;
    /**
     * Revision viewer options given on its command line or in the forked settings; 0 means not
     * given. The viewer also marks its own run in isa_rvm_drv.
     */
    public int rvm_Ab, rvm_Ae, rvm_Cb, rvm_Ce, rvm_Fb, rvm_Fe, rvm_Sb;
    public boolean isa_rvm_drv = false;
    /** Screens found at start, and the count the saved window places were made with. */
    public int number_of_Screens = 1, saved_number_of_Screens = 1;
    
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
    /** While set (setCompoundEditOn), the undo listener gathers edits into it as one undo step. */
    public CompoundEdit         compoundEdit = null;
    /*
     * Edit-key handler state: clipArea carries a text to the clipboard; textChanged marks an edit
     * the handler made itself; trackEdits is off during a compound cut and paste; the counters
     * count new lines entered in the panes, lines added and new lines in the merge pane.
     */
    public JTextArea clipArea = null;
    public boolean textChanged = false, trackEdits = true;
    public int enterCount = 0, addedLineCount = 0, mergeEnterCount = 0;
    public ComponentListener    Dalsalio_Resized;
    
    public static Class dalsalioClass;

    /**
     * Created lazily with the system properties as defaults. Lookups fall back to System
     * properties for keys not set on it. Whatever instance is stored here first is reused by every
     * later construction.
     */
    public static Properties gh = null;
    public static DalsalioComp gg;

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

        undoHandler = new UndoEditListener(this);
        undo = new UndoManager();

        Dalsalio_Resized = new ViewResizeListener(this);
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
        gg = currentInstance = this;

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

        jiftext = new TogetherTextArea();

        jiftex1 = new FirstTextArea();

        jiftex2 = new SecondTextArea();

        mrgtext = new MergeTextArea();

        mrttext = new MergeTogetherTextArea();
        // syntax documents: the style is set on them later, none until then
        jiftext.setDocument(new GSyntaxDocument(org.fife.ui.rsyntaxtextarea.SyntaxConstants.SYNTAX_STYLE_NONE));
        jiftex1.setDocument(new GSyntaxDocument(org.fife.ui.rsyntaxtextarea.SyntaxConstants.SYNTAX_STYLE_NONE));
        jiftex2.setDocument(new GSyntaxDocument(org.fife.ui.rsyntaxtextarea.SyntaxConstants.SYNTAX_STYLE_NONE));
        mrgtext.setDocument(new GSyntaxDocument(org.fife.ui.rsyntaxtextarea.SyntaxConstants.SYNTAX_STYLE_NONE));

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

        dalsalioLinumfont = DF_linum;
        dalsalioFillrfont = DF_fillr;
        dalsalioLinumBackg = DC_linog;
        dalsalioLinumColor = DC_linoc;
        dalsalioFillrBackg = DC_fillg;
        dalsalioFillrColor = DC_fillc;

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
            togpScroll_Bar = new TogpScrollBar(JScrollBar.VERTICAL);
            guifScroll_Bar = new GuifScrollBar(JScrollBar.VERTICAL);
            inviScroll_Bar = new InviScrollBar(JScrollBar.VERTICAL);
            mergScroll_Bar = new MergScrollBar(JScrollBar.VERTICAL);
            sphoScroll_Bar = new SphoScrollBar(JScrollBar.HORIZONTAL);
            inhoScroll_Bar = new InhoScrollBar(JScrollBar.HORIZONTAL);
            fsveScroll_Bar = new FsveScrollBar(JScrollBar.VERTICAL);
            ftveScroll_Bar = new FtveScrollBar(JScrollBar.VERTICAL);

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
            mrtp = new MergeTogetherScrollPane(mrttext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg);
            // lefp and rigp get the same vertical and horizontal bars, so the two file panes are
            // driven by one pair of scroll bars. mrtp and mrgp share the merge vertical bar. togp,
            // mrgp and mrtp share one horizontal bar.
            mrtp.setVerticalScrollBar(mergScroll_Bar);
            mrtp.setHorizontalScrollBar(inhoScroll_Bar);

            togp = new TogetherScrollPane(jiftext, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, gg);
            togp.setVerticalScrollBar(togpScroll_Bar);
            togp.setHorizontalScrollBar(inhoScroll_Bar);

            mrgp = new MergeScrollPane(mrgtext, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, gg);
            mrgp.setVerticalScrollBar(mergScroll_Bar);
            mrgp.setHorizontalScrollBar(inhoScroll_Bar);

            lefp = new FirstScrollPane(jiftex1, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg);
            lefp.setVerticalScrollBar(guifScroll_Bar);
            lefp.setHorizontalScrollBar(sphoScroll_Bar);

            rigp = new SecondScrollPane(jiftex2, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, gg);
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
        // the HTML preview's folder by default: where the hub puts its other temporary files
        defaultBaseDir = (tmp_Dir == null ? user_Home : tmp_Dir) + w_fileSeparator;

        // MENUBAR
        guiffbar = new JMenuBar();

        fileMenu = new JMenu(
                ReBu.grbGet("mb_File.text"));
        fileMenu.setMnemonic(ReBu.grbGetc("mb_File.Mne"));

        mergMenu = new JMenu(
                ReBu.grbGet("mb_Merg.text"));
        mergMenu.setMnemonic(ReBu.grbGetc("mb_Merg.Mne"));

        JMenu editMenu = new JMenu(
                ReBu.grbGet("mb_Edit.text"));
        editMenu.setMnemonic(ReBu.grbGetc("mb_Edit.Mne"));

        optsMenu = new JMenu(ReBu.grbGet("mb_Opts.text"));
        optsMenu.setMnemonic(ReBu.grbGetc("mb_Opts.Mne"));

        viewMenu = new JMenu(ReBu.grbGet("mb_View.text"));
        viewMenu.setMnemonic(ReBu.grbGetc("mb_View.Mne"));

        toolMenu = new JMenu(ReBu.grbGet("mb_Tool.text"));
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
        jifCancel.addMouseListener(new CursorHoverListener(this));
        CancelAction jifCalistener = new CancelAction(this);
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

        // memory meter bar at the end of the tool bar, shown per view_Memm; the meter (GMemM)
        // is made when the bar is first shown
        GMemI = new JSeparator(JSeparator.VERTICAL);
        guifmemb = new JToolBar();
        guifmemb.setFloatable(false);
        guifmemb.add(GMemI);
        guifmemb.setVisible(view_Memm);
        guifmemb.addComponentListener(new MemoryBarListener(this));
        guiftolb.add(guifmemb);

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
            mrgsp = new MergeSplitPane();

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
        TextFocusTracker fsli = new TextFocusTracker(this);
        // One listener instance serves the four editable areas. The read-only jiftext does not get
        // it.
        jiftex1.addFocusListener(fsli);
        jiftex2.addFocusListener(fsli);
        mrgtext.addFocusListener(fsli);
        mrttext.addFocusListener(fsli);

        // Mouse clicks in the panes: block under the caret, pop-up menu
        DalsalioMouseListener gml = new DalsalioMouseListener(this);
        jiftext.addMouseListener(gml);
        jiftex1.addMouseListener(gml);
        jiftex2.addMouseListener(gml);
        mrgtext.addMouseListener(gml);
        mrttext.addMouseListener(gml);

    }

    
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
            SwingUtilities.invokeLater(new CountdownRepeat(this));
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
            guiftog_Scm.setDeleteColor(dalsalioDeletColor);
            guif1st_Scm.setForeground(dalsalioDeletColor);
            guif2nd_Scm.setForeground(dalsalioInserColor);
        } else {
            guiftog_Scm.setForeground(dalsalioInserBackg);
            guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
            guif1st_Scm.setForeground(dalsalioDeletBackg);
            guif2nd_Scm.setForeground(dalsalioInserBackg);
        }
        // A null change background means changes are not marked separately on the meters.
        if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setChangeColor(null);
            guif1st_Scm.setChangeColor(null);
            guif2nd_Scm.setChangeColor(null);  
        } else {
            guiftog_Scm.setChangeColor(dalsalioChangBackg);
            guif1st_Scm.setChangeColor(dalsalioChangBackg);
            guif2nd_Scm.setChangeColor(dalsalioChangBackg);  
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
                guiftog_Scm.setDeleteColor(dalsalioDeletColor);
            } else {
                guiftog_Scm.setForeground(dalsalioInserBackg);
                guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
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
        // the bars and meters shown above changed the pane's width, so the split set before it is redone
        if (split_View) setDividerLocation(0.5d);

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

    /**
     * Opens the help window on its contents view, loading the help set on first use.
     */
    public final void Content_Action() {
      RePaint_Immed();
      // Loaded once and kept in dalsalioHS, and dalsalioClass is likewise cached in a static.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          // The relative name resolves against the package of the runtime class.
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("TOC");
      dalsalioHB.setDisplayed(true);
    }

    public final void Enter_Action() {
      if (editActs == null) {
        editActs = new DalsalioEditActs(afr, this);
      }
      editActs.GEEnter_Action();
    }

    public final void Delete_Action() {
      if (editActs == null) {
        editActs = new DalsalioEditActs(afr, this);
      }
      editActs.GEDelete_Action();
    }

    public final void Left_Action() {
      if (editActs == null) {
        editActs = new DalsalioEditActs(afr, this);
      }
      editActs.GELeft_Action();
    }

    /**
     * Copies the first non-empty selection, checking the merge panes (when shown) before the
     * compare panes. With no selection nothing is copied.
     */
    public final void Copy_Action() {
      if (mrgsp.isVisible()) {
        if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd()) {
          mrgtext.copy();
          return;
        }
        if (mrttext.getSelectionStart() != mrttext.getSelectionEnd()) {
          mrttext.copy();
          return;
        }
      }
      if (!split_View) { 
        if (jiftext.getSelectionStart() != jiftext.getSelectionEnd()) {
          jiftext.copy();
          return;
        }
      } else {
        if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) {
          jiftex1.copy();
          return;
        }
        if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) {
          jiftex2.copy();
          return;
        }
      }
    }
    public final void Cut_Action() {
      if (mrgsp.isVisible()) {
        if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = mrgtext.getSelectionStart();
          int end = mrgtext.getSelectionEnd();
          try {
            lnch = jifDocm.getText(start-1,1);
            lnct = jifDocm.getText(end,1);
          } catch (Exception ex) {
          }
          // A newline before the selection and at its end means whole lines are selected, so the
          // selection is extended by one to cut the trailing newline too. In "ab\ncd\nef",
          // selecting "cd" (3 to 5) becomes 3 to 6 and leaves "ab\nef". At offset 0 the read of
          // start-1 throws, lnch stays null and nothing is extended.
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            mrgtext.setSelectionEnd(end+1);
          }
          mrgtext.cut();
          return;
        }
        // The second merge pane is also read through jifDocm. After this cut the method goes on to
        // the split panes.
        if (mrttext.getSelectionStart() != mrttext.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = mrttext.getSelectionStart();
          int end = mrttext.getSelectionEnd();
          try {
            lnch = jifDocm.getText(start-1,1);
            lnct = jifDocm.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            mrttext.setSelectionEnd(end+1);
          }
          mrttext.cut();
        }
      }
      // The same whole-line rule applies in each split pane, against that pane's own document.
      if (split_View) {
        if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = jiftex1.getSelectionStart();
          int end = jiftex1.getSelectionEnd();
          try {
            lnch = jifDoc1.getText(start-1,1);
            lnct = jifDoc1.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            jiftex1.setSelectionEnd(end+1);
          }
          jiftex1.cut();
          return;
        }
        if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = jiftex2.getSelectionStart();
          int end = jiftex2.getSelectionEnd();
          try {
            lnch = jifDoc2.getText(start-1,1);
            lnct = jifDoc2.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            jiftex2.setSelectionEnd(end+1);
          }
          jiftex2.cut();
          return;
        }
      }
    }

    /**
     * Starts a folder compare. Unless dirFile_description was already set, the filter is rebuilt
     * from fType_Selt, and entry 0 means no extension filter. The description is cleared
     * afterwards so the next call derives it again.
     */
    public final void Dir_CompSel_Action() {

      if (this.dirFile_description == null)
      {
        if (fType_Selt > 0) {
          this.dirFile_description  = (String) this.fType_Desc.elementAt(fType_Selt);
          String dirFidd_extensions = (String) this.fType_Exts.elementAt(fType_Selt);

          // split the extension list at each '.'
          String []dirNames2 = new String[dirFidd_extensions.length()];
          int j2, k2, etmp;
          k2 = 0;
          etmp = 0;
          j2 = 0;
          // Each '.' starts an extension, and the one character before the next '.' is dropped as
          // a separator. ".java;.txt" gives k2 0 and j2 6, hence ".java", then ".txt" from the
          // tail, so etmp is 2. Text with no further '.' ends the list.
          while (j2 >= 0) {
              k2 = dirFidd_extensions.indexOf('.', j2);
              if (k2 < 0) break;
              j2 = dirFidd_extensions.indexOf('.', k2+1);
              if (j2 > 0) {  
                  dirNames2[etmp] = dirFidd_extensions.substring(k2,j2-1);
              } else {
                  dirNames2[etmp] = dirFidd_extensions.substring(k2);
              }
              etmp++;
          }
          this.dirFile_extensions = new String[etmp];
          for (j2 = 0; j2 < etmp; j2++) {
              this.dirFile_extensions[j2] = dirNames2[j2];
          }
        } else {

          this.dirFile_description = (String) this.fType_Desc.elementAt(fType_Selt);
          this.dirFile_extensions = null;
        }
      }

      // Created once and reused for every later folder compare.
      if (this.folDiff == null) {
        this.folDiff = new DalsalioFolDiff(this);
      }
      this.folDiff.startFolderCompare();
      this.dirFile_description = null;
    }

    /**
     * Acts only while the viewFopc item is checked.
     */
    public final void Diropen_Action() {

      if (viewFopc.getState()) {

        // Folder Open Dialog
        if (foldercomboDialog == null) {
          foldercomboDialog = new FolderComboDialog(afr, true, (DalsalioComp) this);
        } 
        // After a first compare the previous pair is offered again; before that, the last folders
        // used, each only if known.
        if (fir_CompareDir != null) {
          foldercomboDialog.setFirstDir(fir_CompareDir);
          foldercomboDialog.setSecondDir(sec_CompareDir);
        } else {
          if (last_1cd_Dir != null) {
              foldercomboDialog.setFirstDir(last_1cd_Dir.getPath());
          }
          if (last_2cd_Dir != null) {
              foldercomboDialog.setSecondDir(last_2cd_Dir.getPath());
          }
        }
        // Histories are passed only when non-empty, and on OK they are replaced by the dialog's
        // lists.
        if (histFirFoldrVec.size() > 0) {
          foldercomboDialog.setFirstHistory(histFirFoldrVec);
        }
        if (histSecFoldrVec.size() > 0) {
          foldercomboDialog.setSecondHistory(histSecFoldrVec);
        }
      // Same lazy help-set load. If it is not found, the action ends before the dialog opens.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
        foldercomboDialog.showDialog();
        if (!foldercomboDialog.isOk()) {
          return;
        }
        fir_CompareDir = foldercomboDialog.getFirstDir();
        sec_CompareDir = foldercomboDialog.getSecondDir();
        last_1cd_Dir = new File(fir_CompareDir);
        last_2cd_Dir = new File(sec_CompareDir);
        addRecentDirs(fir_CompareDir,sec_CompareDir);
        histFirFoldrVec = foldercomboDialog.getFirstHistory();
        histSecFoldrVec = foldercomboDialog.getSecondHistory();
        saveRecents();
        buildRecentDirMenus();

        this.fileSwap.setEnabled(true);

        // The description is cleared so Dir_CompSel_Action derives the filter from fType_Selt.
        tree_Pos = 0;
        this.dirFile_description = null;
        Dir_CompSel_Action();
        return;
      }
    }

    /**
     * Moves both folders up one level and compares again. For a root, getParent returns null and
     * new File(null) throws.
     */
    public final void goToParentDirs() {
      File  fir_File;
      File  sec_File;

      fir_File = new File(fir_CompareDir);
      sec_File = new File(sec_CompareDir);

      fir_CompareDir = fir_File.getParent();
      sec_CompareDir = sec_File.getParent();
      last_1cd_Dir = new File(fir_CompareDir);
      last_2cd_Dir = new File(sec_CompareDir);
      addRecentDirs(fir_CompareDir,sec_CompareDir);
   
      saveRecents();
      this.buildRecentDirMenus();


      this.fileSwap.setEnabled(true);
        
      tree_Pos = 0;
      Dir_CompSel_Action();
    }
    public final void Doit_Action() {
        if (! compare_Dirs)
          startFileCompare();
        else
          Dir_CompSel_Action();
    }
    public final void Encode_Action() {

        RePaint_Immed();
        // remember the current encoding to detect a change
        String curTmp_fileEncoding;
        curTmp_fileEncoding = this.file_Encoding;

        encodDialog = new EncodDialog(afr, true, (DalsalioComp) this);
        encodDialog.setFileEncoding(file_Encoding);
        encodDialog.setSaveEncoding(save_Encoding);

      // Same lazy help-set load. If it is not found, the dialog is never shown.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
        encodDialog.showDialog();
        if (!encodDialog.isOk()) {
          return;
        }
        file_Encoding = encodDialog.getFileEncoding();
        save_Encoding = encodDialog.getSaveEncoding();
        // Null against non-null counts as a change. Only an unchanged encoding, both null or
        // equal, ends here.
        if (file_Encoding == null && curTmp_fileEncoding == null) {
            return;
        }
        if (file_Encoding != null && curTmp_fileEncoding != null) {
          if (file_Encoding.equals(curTmp_fileEncoding)) {
              return;
          }
        }
        // No comparison is shown yet, so there is nothing to redo.
        if (differ == null && jiffer == null) {
            return;
        }

        // try to apply current Encoding
        if (JOptionPane.showConfirmDialog(pcom,
          ReBu.grbGet("cd_ReDoComp.text"),
          ReBu.grbGet("cd_ReDoComp.title"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE) != 0) {
          // Anything but YES_OPTION (0), including closing the box, keeps the new encodings
          // without recomparing.
          return;
        }
        // An open merge is redone as a file compare, with Compare_Act_Next naming which merge was
        // open.
        if (mrgsp.isVisible() && 
            merge3Way)
        {
          Compare_Act_Next = "merge3Way";
          compare_Dirs = false;
          Compare_Action(true);
          return;
        }
        if (mrgsp.isVisible() && 
          (! merge3Way))
        {
          Compare_Act_Next = "merge_Action";
          compare_Dirs = false;
          Compare_Action(true);
          return;
        }
        // In folder-compare mode the new encoding is kept but nothing is recompared.
        if (! compare_Dirs) {
          Compare_Act_Next = null;
          Compare_Action(false);
        }
    }

    /**
     * Settings are saved silently or after a prompt, before the exit hook runs.
     */
    public final void quitApp() {
        if (asav_Sets_Quiet) {
            save_Sets_Now(false);
        } else {
          if (asav_Sets_Prompt) {
            SaveSetsConfirm saveSdlg =
              new SaveSetsConfirm(afr, true, (DalsalioComp) this);
            saveSdlg.showSset();
          }
        }

        
        // The hook gets true only when the merge has no unsaved edits.
        if (hooker != null) {
            if (DalsalioComp.merge_Is_Dirty) {
              hooker.exithook(false);
            } else {
              hooker.exithook(true);
            }
        }
        // Dirty flags are cleared after the hook so it still sees the merge state.
        DalsalioComp.merge_Is_Dirty = false;
        fir_Is_Dirty = false;
        sec_Is_Dirty = false;
        if (!no_Exit) {
          if (fork_Run) {
            DalsalioSS.programQuit();
            if (fr != null) {
              fr.dispose();
            }
          } else {
            if (fr != null) {
              fr.dispose();
            }
            if (sharedPrefs == null) {
              // System properties act as defaults, so file.separator and user.home resolve. On a
              // '/' system the file is user.home + "/.dalsalio/DalsalioSS.sob".
              sharedPrefs = new Properties(System.getProperties());
            }
            String filsep = sharedPrefs.getProperty("file.separator");
            String prefs_Home = sharedPrefs.getProperty("user.home");
            File sSobFile = new File(prefs_Home + filsep + dalsalio_Prefs +
            filsep + "DalsalioSS" + ".sob");
            if (sSobFile.exists()) {
              sSobFile.delete();
            }
            // Only this path ends the JVM. With no_Exit set, a standalone run just hides pcom.
            System.exit(0);
          }
        } else {
          if (fork_Run) {
            DalsalioSS.programQuit();
            if (fr != null) {
              fr.dispose();
            }
          } else {
            pcom.setVisible(false);
          }
        }
    }
    public final void Find_Action() {
        if (findDialog == null) {
          findDialog = new FindDialog(afr, false, (DalsalioComp) this);
        }
        findDialog.showFind(false);
    }

    /**
     * Swaps the two groups of lines in the current merge block. The group runs from the first line
     * whose leading character differs from the block's first line up to the line before the
     * blank-led line that ends the block; it is cut and pasted at the block start. Nothing happens
     * without a visible merge pane or merge blocks, or when the block has only one group.
     */
    public final void Flip_Action() {

      if (! mrgsp.isVisible()) {
        return;
      }
      int merge_Block_Offs = -1;
      if (merge_Blocks.size() > 0) {
            merge_Block_Offs = ((Position) merge_Blocks.elementAt(merge_Block_Index)).getOffset();
      }
      if (merge_Block_Offs == -1) {
        return;
      }
      String  lnch = null;
      String  lnct = null;
      String  lnc3;
      int block_Start = -1;
      int first_Start = -1;
      int second_end = -1;
      
// Each pass reads the first character of one line. lnch and block_Start come from the block's
// first line, lnct and first_Start from the first line that starts differently.
outer_loop:
    while (merge_Block_Offs > -1) {
      try {
        lnc3 = jifDocm.getText(merge_Block_Offs,1);
      } catch (Exception ex) {
        break;
      }
      // a line starting with a blank ends the merge block
      if (lnc3.startsWith(" ")) {
        // second_end is the newline ending the block's last line, so the cut takes that newline
        // too. Lines "<a", "<b", ">c", " d" at offsets 0, 3, 6, 9 give block_Start 0, first_Start
        // 6 and second_end 8, and the selection 6 to 9 holds ">c" plus its newline.
        second_end = merge_Block_Offs-1;
        break;
      }
      if (lnch == null) {
        lnch = lnc3;
        block_Start = merge_Block_Offs;
      }
      if (lnct == null && (! lnc3.startsWith(lnch))) {
        lnct = lnc3;
        first_Start = merge_Block_Offs;
      }
      // skip to the start of the next line
      do {
        if (merge_Block_Offs <= -1) {
          continue outer_loop;
        }
        merge_Block_Offs++;
        try {
          lnc3 = jifDocm.getText(merge_Block_Offs,1);
        } catch (Exception ex) {
          continue outer_loop;
        }
      } while (! lnc3.startsWith("\n"));
      merge_Block_Offs++;
    }
    if (lnct == null) {
      return;
        }
    if (! split_View) {
      mrttext.setSelectionStart(first_Start);
      mrttext.setSelectionEnd(second_end+1);      
    } else {
      mrgtext.setSelectionStart(first_Start);
      mrgtext.setSelectionEnd(second_end+1);      
    }
      // Cut_Action adds no newline here, because the character after the selection is the blank
      // that ends the block.
      Cut_Action();
      
    if (! split_View) {
      mrttext.setCaretPosition(block_Start);
      Paste_Action();
    } else {
      mrgtext.setCaretPosition(block_Start);
      Paste_Action();
    }
    // The old Position is replaced by one made at block_Start after the cut and paste. The slot is
    // filled even if createPosition fails, so later block indices do not shift.
    merge_Blocks.removeElementAt(merge_Block_Index);
      Position strtpos = null;
        try {
            strtpos = jifDocm.createPosition(block_Start);
        } catch (Exception eggs) {
        }
        merge_Blocks.insertElementAt(strtpos,merge_Block_Index);
   }
    public final void Foco_Action() {

      RePaint_Immed();
        // Null lists become "" so the equals checks below cannot meet null.
        if (igno_Subs == null) {
            igno_Subs = "";
        }
        if (igno_Fils == null) {
            igno_Fils = "";
        }
        if (igno_Typs == null) {
            igno_Typs = "";
        }
        // Snapshot used to tell whether the dialog changed anything.
        String ss = igno_Subs;
        String sf = igno_Fils;
        String st = igno_Typs;
        boolean mm = igno_mdat;
        boolean fs = igno_Fsiz;
        boolean vb = veri_Cbxb;
        boolean vt = veri_Ctxt;
        
        focoDialog = new FolderCompareDialog(afr, true);
        focoDialog.Current_IgnoSubs = igno_Subs;
        focoDialog.Current_IgnoFils = igno_Fils;
        focoDialog.Current_IgnoTyps = igno_Typs;
        focoDialog.Current_Mdat = igno_mdat;
        focoDialog.Current_Fsiz = igno_Fsiz;
        focoDialog.Current_Cbxb = veri_Cbxb;
        focoDialog.Current_Ctxt = veri_Ctxt;

        
      // Same lazy help-set load. If it is not found, no settings change.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
    
        focoDialog.showDialog();
        igno_Subs = focoDialog.Current_IgnoSubs;
        igno_Fils = focoDialog.Current_IgnoFils;
        igno_Typs = focoDialog.Current_IgnoTyps;
        igno_mdat = focoDialog.Current_Mdat;
        igno_Fsiz = focoDialog.Current_Fsiz;
        veri_Cbxb = focoDialog.Current_Cbxb;
        veri_Ctxt = focoDialog.Current_Ctxt;


        if (igno_Subs == null) {
          igno_Subs = "";
        }
        if (igno_Fils == null) {
          igno_Fils = "";
        }
        if (igno_Typs == null) {
          igno_Typs = "";
        }
        ignoTyp_extensions = null;

        if (! compare_Dirs) {
            return;
        } else {
          // A change is applied only in folder-compare mode, when a comparison exists, and after
          // the user confirms.
          if (    ( ! igno_Subs.equals(ss) ) 
              ||  ( ! igno_Fils.equals(sf) )
              ||  ( ! igno_Typs.equals(st) ) 
              ||    igno_mdat != mm 
              ||    igno_Fsiz != fs 
              ||    veri_Cbxb != vb 
              ||    veri_Ctxt != vt) {

              if (differ == null && jiffer == null) {
                return;
              }

              // try to apply changes requested
              if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != 0) {
                return;
              }
              Dir_CompSel_Action();
          }
        }
    }
    public final void Fonts_Action() {
        RePaint_Immed();
        if (fontDialog == null) {
          fontDialog = new FontDialog(afr, true);
        }
        fontDialog.setMatchFont(dalsalioMatchfont);
        fontDialog.setInserFont(dalsalioInserfont);
        fontDialog.setDeletFont(dalsalioDeletfont);
        fontDialog.setMatchBackColor(dalsalioMatchBackg);
        fontDialog.setMatchForeColor(dalsalioMatchColor);
        fontDialog.setInserBackColor(dalsalioInserBackg);
        fontDialog.setInserForeColor(dalsalioInserColor);
        fontDialog.setDeletBackColor(dalsalioDeletBackg);
        fontDialog.setDeletForeColor(dalsalioDeletColor);
        fontDialog.showPreview();
        dalsalioMatchfont = fontDialog.getMatchFont();
        dalsalioInserfont = fontDialog.getInserFont();
        dalsalioDeletfont = fontDialog.getDeletFont();
        applyDiffFontStyles(); 

        // re-apply the current view so the new fonts take effect
        if (!split_View) {
          Toge_Action();
        } else {
          if (!split_Vert) {
            Hori_Action();
          } else {
            Vert_Action();
          }
        }
    }

    
  // ++ PROPERTIES ++=======================================++++++++++++++++++++++++++/\/\/\/\/\/\/\/\/\/\/\/\/\/\/
  //============================================================================================================

  //--------------------------------------------------------------------------------------------------------------
  public final void Fsho_Action()
  //--------------------------------------------------------------------------------------------------------------
  {
    // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================
    RePaint_Immed();
    
    // The menu item's state is always the inverse of show_Dets.
    if (viewFtre.getState()) show_Dets = false; else show_Dets = true;
    // These snapshots are compared after the dialog to decide between re-comparing and only
    // refreshing.
    boolean show_Subs_dup = show_Subs;
    boolean show_Dets_dup = show_Dets;
    boolean show_Dfon_dup = show_Dfon;
    boolean show_Mats_dup = show_Mats;
    boolean show_Adds_dup = show_Adds;
    boolean show_Dels_dup = show_Dels;
    boolean show_Chgs_dup = show_Chgs;
    
    // The dialog is created once and reused. The current settings are pushed into it on every
    // call.
    if (fshoDialog == null) fshoDialog = new FolderShowDialog(afr, true);
    
    fshoDialog.setShowSubs(show_Subs);
    fshoDialog.setShowDets(show_Dets);
    fshoDialog.setShowDfon(show_Dfon);
    fshoDialog.setShowMats(show_Mats);
    fshoDialog.setShowAdds(show_Adds);
    fshoDialog.setShowDels(show_Dels);
    fshoDialog.setShowChgs(show_Chgs);
    fshoDialog.showDialog();
    show_Subs = fshoDialog.isShowSubs();
    show_Dets = fshoDialog.isShowDets();
    show_Dfon = fshoDialog.isShowDfon();
    show_Mats = fshoDialog.isShowMats();
    show_Adds = fshoDialog.isShowAdds();
    show_Dels = fshoDialog.isShowDels();
    show_Chgs = fshoDialog.isShowChgs();
      
    if (!show_Dets) viewFtre.setState(true); else viewFtre.setState(false);
    
    if (compare_Dirs)
    {  
      // Changing which entries are compared needs a full re-compare, which runs only when the user
      // confirms.
      if ((show_Subs != show_Subs_dup) || (show_Mats != show_Mats_dup) || (show_Adds != show_Adds_dup)
          || (show_Dels != show_Dels_dup) || (show_Chgs != show_Chgs_dup))
      {  
        // No compare has run yet, so there is nothing to redo.
        if ((differ == null) && (jiffer == null)) return;
        
        if (JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_ReDoComp.text"),
          ReBu.grbGet("cd_ReDoComp.title"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION)
        {
          Dir_CompSel_Action();
        }
      }
      else
      {
        // Details and font settings only need the current folder result redrawn.
        if ((show_Dets != show_Dets_dup) || (show_Dfon != show_Dfon_dup)) refreshDirCompare();
      }
    }
  }
  public final void refreshDirCompare()
  {
    RePaint_Immed();
    // A refresh happens only when a folder compare is shown and a first folder is set.
    if (fir_CompareDir != null && compare_Dirs) showFolderDiff();
  }

  //END --------------------------------------------------------------------------------------------------      
    
  //--------------------------------------------------------------------------------------------------------------
  /*
   * The file types dialog's buttons: delActionF drops the type with that description,
   * saveActionF adds the type or gives it the new extensions, openActionF also makes it the
   * selected type (fType_Selt) that the next folder compare filters by.
   */
  public final void delActionF(String desc)
  {
    int idx = fType_Desc.indexOf(desc);
    if (idx < 0) return;
    fType_Desc.removeElementAt(idx);
    fType_Exts.removeElementAt(idx);
    if (fType_Selt == idx || fType_Selt >= fType_Desc.size()) fType_Selt = 0;
    else if (fType_Selt > idx) fType_Selt--;
  }
  public final void saveActionF(String desc, String exts)
  {
    if (desc == null || exts == null) return;
    int idx = fType_Desc.indexOf(desc);
    if (idx < 0) {
      fType_Desc.addElement(desc);
      fType_Exts.addElement(exts);
    } else {
      fType_Exts.setElementAt(exts, idx);
    }
  }
  public final void openActionF(String desc, String exts)
  {
    saveActionF(desc, exts);
    int idx = fType_Desc.indexOf(desc);
    if (idx >= 0) fType_Selt = idx;
  }
  public final void Ftypes_Action()
  //--------------------------------------------------------------------------------------------------------------
  {
    RePaint_Immed();
    // The dialog is created on first use and reused afterwards.
    if (filetypesDialog == null) filetypesDialog = new FileTypesDialog(afr, true, this_dalsalio);
      
    filetypesDialog.showFtype();
  }

  //END --------------------------------------------------------------------------------------------------      
    
  //--------------------------------------------------------------------------------------------------------------
  public final void Hori_Action()
  //--------------------------------------------------------------------------------------------------------------
  {    
    if (compare_Dirs)   // Folder compare: show the trees one above the other
    {
      // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================

      RePaint_Immed();
      
      pcom.setCursor(busy_Cursor);
      
      // The tree position is kept from whichever vertical bar is active, but only when that bar
      // has a range.
      if (!split_View)
      { if (ftveScroll_Bar.getMaximum() > 0) tree_Pos = ftveScroll_Bar.getValue(); }
      else
      { if (fsveScroll_Bar.getMaximum() > 0) tree_Pos = fsveScroll_Bar.getValue(); }
      
      // The split panes were not ready, so cached positions are reset and marks and meter data are
      // recomputed before they are marked ready. The texts themselves are not reloaded in this
      // branch.
      if (!spl_Ready)
      {    
        SwingUtilities.invokeLater(new SplitRepaintTask(this));
        
        jtex1Pos = -1;
        jtex2Pos = -1;
        
        markSecondDiffRegions();
        
        spl_Ready = true;
      
        guif1st_Scm.setnumoflines(fir_lines);   
        guif2nd_Scm.setnumoflines(sec_lines);
 
        guif1st_Scm.setDifBlocks(fir_Diffs);   
        guif2nd_Scm.setDifBlocks(sec_Diffs);    
 
        guif1st_Scm.setChgBlocks(sec_Diffs);    
        guif2nd_Scm.setChgBlocks(fir_Diffs); 
      }

      split_View = true;
      split_Vert = false;

      viewVert.setEnabled(true);
      viewHori.setEnabled(false);
      viewToge.setEnabled(true);
      editSelt.setEnabled(false);
      editSel1.setEnabled(false);
      editSel2.setEnabled(false);

      if (folDiff == null) folDiff = new DalsalioFolDiff(this);
      
      folDiff.buildTreeViews(false);
      
      // The folder view update is queued after the tree views are rebuilt.
      SwingUtilities.invokeLater(new FolderViewTask(this));
      
      pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      
      return;
    }
    
    editSelt.setEnabled(false);
    editSel1.setEnabled(true);
    editSel2.setEnabled(true);   
   
    // Edit, mark and paste actions need a file compare with a second file or a merge file.
    if (!compare_Dirs && (sec_pathName != null || sec_mergName != null))
    {
      editCut.setEnabled(true);
      editPaste.setEnabled(true);
      editMark.setEnabled(true);
      
      markButton.setEnabled(true);
      pasteButton.setEnabled(true);
      
      // Replace and Save As are only available when no merge is shown
      if (mrgsp.isVisible())
      {
        editRep1.setEnabled(false);
        editRep2.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        fileSave1AS.setEnabled(false);
        fileSave2AS.setEnabled(false);	
        sav1Button.setEnabled(false);
        sav2Button.setEnabled(false);
      }
      else
      {
        editRep1.setEnabled(true);
        editRep2.setEnabled(true);
        rep1Button.setEnabled(true);
        rep2Button.setEnabled(true);
        fileSave1AS.setEnabled(true);
        fileSave2AS.setEnabled(true);	
        sav1Button.setEnabled(true);
        sav2Button.setEnabled(true);
      }
    }
    else
    {
      editCut.setEnabled(false);
      editPaste.setEnabled(false);
      editMark.setEnabled(false);
      editRep1.setEnabled(false);
      editRep2.setEnabled(false);
      
      markButton.setEnabled(false);
      pasteButton.setEnabled(false);
      rep1Button.setEnabled(false);
      rep2Button.setEnabled(false);
    }
    
// Place the two file panes one above the other
    
    lefp.setHorizontalScrollBar(sphoScroll_Bar);
    rigp.setHorizontalScrollBar(sphoScroll_Bar);
    
    togp.setHorizontalScrollBar(inhoScroll_Bar);
    
    this.setOrientation(VERTICAL_SPLIT);
    this.setDividerSize(divider_Size);
    this.setDividerLocation(0.5);
    
    // Panes already in place stay: re-adding one would take the focus from the pane being typed in.
    if (this.getLeftComponent() != lefp) this.setLeftComponent(lefp);
    if (this.getRightComponent() != rigp) this.setRightComponent(rigp);
    
    if (!spl_Ready)
    {
      // Load the texts in chunks
      int ofs = 0;
      // Texts load in chunks of 64K chars. The first chunk replaces the old text with setText and
      // later ones append. Example: d1in 150000 gives 65536, 65536 and a last 18928 chars. With
      // d1in 0 neither call runs.
      int l = 64 * 1024;
    
      while (ofs < d1in)
      {    
        if (ofs + l < d1in)
        {
          if (ofs == 0) jiftex1.setText(new String(ddat1, ofs, l));
          else jiftex1.append(new String(ddat1, ofs, l));
        }
        else
        {   
          if (ofs == 0) jiftex1.setText(new String(ddat1, ofs, d1in - ofs));
          else jiftex1.append(new String(ddat1, ofs, d1in - ofs));
        }
        ofs += l;
      }
   
      ofs = 0;
      l = 64 * 1024;
   
      while (ofs < d2in)
      {
        if (ofs + l < d2in)
        {
          if (ofs == 0) jiftex2.setText(new String(ddat2, ofs, l));
          else jiftex2.append(new String(ddat2, ofs, l));
        }
        else
        {
          if (ofs == 0) jiftex2.setText(new String(ddat2, ofs, d2in - ofs));
          else jiftex2.append(new String(ddat2, ofs, d2in - ofs));
        }      
        ofs += l;
      }
    
      // Cached positions are reset because the pane text was just replaced.
      jtex1Pos = -1;
      jtex2Pos = -1;
   
      // The file panes are editable only while no merge is shown.
      if (!mrgsp.isVisible())
      {
        jiftex1.setEditable(true);
        jiftex2.setEditable(true);
      }
      else
      {
        jiftex1.setEditable(false);
        jiftex2.setEditable(false);
      }
    
      jiftex1.setBackground(dalsalioMatchBackg);
      jiftex2.setBackground(dalsalioMatchBackg);
    
      // Diff regions are marked on the new text before spl_Ready is set and before the meters get
      // their line counts and diff lists.
      markSecondDiffRegions();
    
      spl_Ready = true;
     
      guif1st_Scm.setnumoflines(fir_lines);   
      guif2nd_Scm.setnumoflines(sec_lines);
 
      guif1st_Scm.setDifBlocks(fir_Diffs);   
      guif2nd_Scm.setDifBlocks(sec_Diffs);    
 
      // Each meter also gets the other file's diff lines.
      guif1st_Scm.setChgBlocks(sec_Diffs);    
      guif2nd_Scm.setChgBlocks(fir_Diffs);    
    }
  
    pcom.setCursor(busy_Cursor);

    jiftex1.setFont(dalsalioMatchfont);
    jiftex2.setFont(dalsalioMatchfont);
    mrgtext.setFont(dalsalioMatchfont);
  
    guifScroll_Bar.setVisible(true);
    togpScroll_Bar.setVisible(false);   
    
    applyDiffFontStyles();
      
    StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
    StyleConstants.setForeground(inserStylt, dalsalioInserColor);
    StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
      
    FontMetrics fontMetr = this.getFontMetrics(dalsalioMatchfont);
    
    // When inserts or deletes share the match background, a background colour would not show on
    // the meters, so the text colours are used instead. The first file's meter shows deletes and
    // the second shows inserts.
    if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg))
    {  
      guiftog_Scm.setForeground(dalsalioInserColor);
      guiftog_Scm.setDeleteColor(dalsalioDeletColor); 
    
      guif1st_Scm.setForeground(dalsalioDeletColor);
      guif2nd_Scm.setForeground(dalsalioInserColor);
    }
    else 
    {  
      guiftog_Scm.setForeground(dalsalioInserBackg);
      guiftog_Scm.setDeleteColor(dalsalioDeletBackg);      
    
      guif1st_Scm.setForeground(dalsalioDeletBackg);
      guif2nd_Scm.setForeground(dalsalioInserBackg);
    }
      
    // A null change colour is passed when changes have the same background as matches.
    if (dalsalioChangBackg.equals(dalsalioMatchBackg))
    {  
      guiftog_Scm.setChangeColor(null); 
      guif1st_Scm.setChangeColor(null); 
      guif2nd_Scm.setChangeColor(null); 
    }
    else
    {  
      guiftog_Scm.setChangeColor(dalsalioChangBackg);
      guif1st_Scm.setChangeColor(dalsalioChangBackg); 
      guif2nd_Scm.setChangeColor(dalsalioChangBackg);
    }
      
    guiftog_Scm.setBackground(dalsalioMatchBackg);
    guif1st_Scm.setBackground(dalsalioMatchBackg);
    guif2nd_Scm.setBackground(dalsalioMatchBackg);
  
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
  
    int dent_Sbar = 0;
    int sbar_Vie = 1;
    
    // The scroll position is read before split_View is set below, so it comes from the view that
    // was active on entry. It stays 0 when that view was not loaded.
    if (split_View && spl_Ready) dent_Sbar = guifScroll_Bar.getValue();
    if (!split_View && tog_Ready)
    { 
      dent_Sbar = togpScroll_Bar.getValue();
      sbar_Vie = 2;
    }  

    split_View = true;
    split_Vert = false;
      
    pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  
    viewVert.setEnabled(true);
    viewHori.setEnabled(false);
    viewToge.setEnabled(true);
      
    // One scroll step is one text line vertically and one 'X' wide horizontally.
    guifScroll_Bar.setUnitIncrement(fontMetr.getHeight());
    sphoScroll_Bar.setUnitIncrement(fontMetr.charWidth('X'));

    // Restoring the position is queued so it runs after the new layout.
    SwingUtilities.invokeLater(new PrepareGuifScrollAlt(this, dent_Sbar, this));
  }

 
  //END --------------------------------------------------------------------------------------------------
		
  //  --------------------------------------------------------------------------------------------------
  public final void Index_Action()
  //  --------------------------------------------------------------------------------------------------  
  {
    // ++ METHODS ++=======================================++++++++++++++++++++++++++=====================
    RePaint_Immed();
    // Open Help Navigator
    
    if (dalsalioHS == null)
    {        
      try
      {        
        // The help set is built only once. Its class loader comes from dalsalioClass, which is
        // cached after the first load.
        ClassLoader cl = (dalsalioClass != null ? dalsalioClass :
          (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
         
        // The path resolves relative to the package of this object's runtime class.
        URL dalsalioHSURL = getClass().getResource("help/DalsalioHelp.hs");
        
        dalsalioHS = new HelpSet(cl, dalsalioHSURL);
      }
      catch (Exception e)
      { 
        // Without a help set no broker is created.
        System.err.println("Help Set help/DalsalioHelp not found");
        return;
      }
      catch (ExceptionInInitializerError error)
      {
        System.err.println("initialization error:");
        error.getException().printStackTrace();
      }
    }   
    
    // A new broker is created on every call.
    dalsalioHB = dalsalioHS.createHelpBroker();

    dalsalioHB.setCurrentView("Index");
    dalsalioHB.setDisplayed(true);  
  }

 
  //END --------------------------------------------------------------------------------------------------
    
  //--------------------------------------------------------------------------------------------------------------
  public final void Mark_Action()
  //--------------------------------------------------------------------------------------------------------------
  {      
    // Only the first pane with a non-empty selection is marked, since each branch returns after
    // it. With no merge selection, marking falls through to the file panes.
    if (mrgsp.isVisible())
    {
      if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = mrgtext.getSelectionStart();
        s = mrgtext.getSelectionEnd();
        N = 0;

        Merg_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              // A position counts as a row start when it is 0 or follows a newline; any other
              // position only advances by one. The other three marking loops use the same test.
              if (i > 0 && i < s && !jifDocm.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                // The "-" is inserted after the target character and then the target is removed,
                // so one character is replaced by one and the selection end s stays valid. Example
                // with N 0 and a row start at 40: "-" goes in at 41, offset 40 is removed, and the
                // "-" now sits at 40.
                jifDocm.insertString(i + 1 + N, "-", deletStylt);
                jifDocm.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              // A failed edit stops marking for the rest of the selection. Rows already replaced
              // keep their "-".
              break Merg_Mark_Go;
            }
            
            // Scanning jumps past the replaced column. With N 0 the next check is at i+1, which is
            // a row start only when the row was empty.
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        // Setting the start to the end collapses the selection at its end.
        mrgtext.setSelectionStart(s); 
        RePaint_Immed();                
        return;
      }
      
      if (mrttext.getSelectionStart() != mrttext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = mrttext.getSelectionStart();
        s = mrttext.getSelectionEnd();
        N = 0;

        Merg_Mark_Gox:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDocm.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDocm.insertString(i + 1 + N, "-", deletStylt);
                jifDocm.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Merg_Mark_Gox;
            }
            
            i = i + 1 + N;
          }
        }   
        mrttext.setSelectionStart(s); 
        RePaint_Immed();
        return; 
      }
    }
    
    if (split_View)
    {
      if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftex1.getSelectionStart();
        s = jiftex1.getSelectionEnd();
            
        N = 0;
        // N is the width of the line-number prefix, so the first text column is marked rather than
        // a digit. Example: dKey 6 and a row at 100, so offset 106 becomes "-" and scanning
        // resumes at 107.
        if (show_Lino) N = dKey; // skip the line number prefix

        Text1_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoc1.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              // A row whose marked column would lie at or past the selection end is left
              // unchanged.
              if (i + N < s)
              {
                jifDoc1.insertString(i + 1 + N, "-", deletStylt);
                jifDoc1.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Text1_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftex1.setSelectionStart(s); 
        RePaint_Immed();
        return;
      }
      
      if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftex2.getSelectionStart();
        s = jiftex2.getSelectionEnd();
            
        N = 0;
        if (show_Lino) N = dKey; // skip the line number prefix

        Text2_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoc2.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDoc2.insertString(i + 1 + N, "-", deletStylt);
                jifDoc2.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Text2_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftex2.setSelectionStart(s); 
        RePaint_Immed();     
        return; 
      }
    }
      
    // In Toggle Mode
    else
    {
      if (jiftext.getSelectionStart() != jiftext.getSelectionEnd())
      {
        int i, N, s = 0;        
        
        i = jiftext.getSelectionStart();
        s = jiftext.getSelectionEnd();
            
        N = 0;
        // The combined view carries two line numbers per row, so the prefix is twice dKey wide.
        if (show_Lino) N = dKey * 2; // skip both line number prefixes

        Toggle_Mark_Go:
        {
          while (i < s)
          {
            try
            {
              if (i > 0 && i < s && !jifDoct.getText(i - 1, 1).startsWith("\n")) {i++; continue;}
            }
            catch (Exception e)
            {
              // Unreadable position: mark it as a row start
            }
                
            try
            {
              if (i + N < s)
              {
                jifDoct.insertString(i + 1 + N, "-", deletStylt);
                jifDoct.remove(i + N, 1);
              }            
            }
            catch (Exception e)
            {
              break Toggle_Mark_Go;
            }
            
            i = i + 1 + N; // continue scanning after the marked character
          }
        }
        jiftext.setSelectionStart(s);  
        RePaint_Immed();
      }
    }
  }
  public final void Natt_Action() { 
    if ((merge_Blocks.size() > 0) && (mergesToDo > 0)) {  // pos compare offsets - starting with top diff pair:=first 
      // Wraps past the last block: -1 becomes 0 on the increment below, so the search restarts at
      // the first block.
      if (merge_Block_Index ==  merge_Blocks.size() -1 ) {
        merge_Block_Index = -1;
      }
      while (merge_Blocks.size() > ( merge_Block_Index + 1 )) {
      merge_Block_Index++;
      // List entries sit one above their block index, so item merge_Block_Index + 1 belongs to the
      // block. Only an entry starting with "#" stops the search.
      if (((String)mrgList.getItemAt(merge_Block_Index + 1)).startsWith("#")) {
        break;
      }
        if (merge_Block_Index ==   merge_Blocks.size() -1) {
          merge_Block_Index = -1;
        }
      }
      // Set one below the chosen block because Ndif_Action increments the diff index before using
      // it, so the next forward step lands on merge_Block_Index.
      tog_Diffs_Index = merge_Block_Index - 1;
      fir_Diffs_Index = merge_Block_Index - 1;
      int ti = merge_Block_Index - 1;
      rats = 10;
      // Both tasks run on the event thread in this order, after the current event finishes.
      SwingUtilities.invokeLater(new CountdownTick(this));
      SwingUtilities.invokeLater(new MergeBlockRepaintTask(this));
    }
  }
  public final void Ndif_Action(String comd) {
    int  fontHeight      = getFontMetrics(dalsalioMatchfont).getHeight();

    if (!split_View) {                         // == show only togJTree

    if (tog_Diffs.size() > 0)  {
      tog_Diffs_Index++;
      if (tog_Diffs_Index < 0) tog_Diffs_Index = 0;
      // Wraps to the first diff after the last one. With 8 entries (two diffs), index 2 gives 8 >=
      // 8 and restarts at 0.
      if ((tog_Diffs_Index * 4) >= tog_Diffs.size()) tog_Diffs_Index = 0;
      int difOf             = 3;
      if (compare_Dirs) {
	int maxRows = fTree_Height;
        if (togJTree != null) {
          // Tree paths hold one entry per diff, not four, so the diff index is used directly.
          TreePath rowpath = (TreePath)tog_TPaths.elementAt(tog_Diffs_Index);
          int seqNo = togJTree.getRowForPath(rowpath);
          // getRowForPath gives -1 when the path is not in the tree or is hidden under a collapsed
          // parent. In that case the missing-path task is queued instead of scrolling.
          if (seqNo != -1) {
            int wi = togJTree.getRowHeight();
            ftveScroll_Bar.setValue((seqNo - difOf) * wi);
            SwingUtilities.invokeLater(new ToggleTreeRowScrollTask(rowpath, this));
          } else {
	    String pathText = rowpath.toString();
            SwingUtilities.invokeLater(new ToggleTreePathMissingTask(pathText, this));
          }
        }
      } else {
        // Each diff takes four entries: a Position at [0], the line number at [1] and another
        // Position at [3]. A Position keeps its offset current across edits to the text.
        int difRgo = ((Position)tog_Diffs.elementAt(tog_Diffs_Index * 4)).getOffset();
        int seqNo  = (Integer)tog_Diffs.elementAt(tog_Diffs_Index * 4 + 1);                  // line seq#
        int maxLines = seqNo;
        try {
          // Falls back to the stored line number when the offset no longer lies in the text.
          maxLines = jiftext.getLineOfOffset(difRgo);
        } catch (BadLocationException exc) {}
        // Scrolls so the diff sits difOf lines below the top: line 20 at a font height of 15 gives
        // 255. A negative value for the first lines is clamped to the bar minimum by the scroll
        // model.
        togpScroll_Bar.setValue((maxLines - difOf) * fontHeight);
        String ch0 = null;
        try {
          // The marker is read dKey * 2 characters after the diff start. ">" selects the insert
          // color, anything else the delete color.
          ch0 = jiftext.getText(difRgo + dKey * 2, 1);
        } catch (BadLocationException e) {
        }
        FontMetrics fm = getFontMetrics(dalsalioInserfont);
        Color whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new TogglePaneHighlightTask(difRgo, whichColor, fm, this));
      }

    }
  } else {                                 // == split_View

    if (fir_Diffs.size() > 0)  {
      fir_Diffs_Index++;
      if (fir_Diffs_Index < 0) fir_Diffs_Index = 0;
      if ((fir_Diffs_Index * 4) >= fir_Diffs.size()) fir_Diffs_Index = 0;
      int difOf             = 3;
      if (compare_Dirs) {
	int maxRows = fTree_Height;
        if (firJTree != null) {
          TreePath rowpath = (TreePath)fir_TPaths.elementAt(fir_Diffs_Index);
          int seqNo = firJTree.getRowForPath(rowpath);
          if (seqNo != -1) {
            int wi = firJTree.getRowHeight();
            fsveScroll_Bar.setValue((seqNo - difOf) * wi);
            SwingUtilities.invokeLater(new FirstTreeRowScrollTask(rowpath, this));
          } else {
	    String pathText = rowpath.toString();
            SwingUtilities.invokeLater(new FirstTreePathMissingTask(pathText, this));
          }
        }
        if (secJTree != null) {
          // The second tree follows the first tree's diff index. Here it is only selected, not
          // scrolled.
          TreePath rowpath = (TreePath)sec_TPaths.elementAt(fir_Diffs_Index);
          int seqNo = secJTree.getRowForPath(rowpath);
          if (seqNo != -1) {
            SwingUtilities.invokeLater(new SecondTreeRowSelectTask(rowpath, this));
          }
        }
      } else {
        int difRgo = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
        int difOld = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 3)).getOffset();
        int seqNo  = (Integer)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 1);                  // line seq#
        int maxLines = seqNo;
        try {
          maxLines = jiftex1.getLineOfOffset(difRgo);
        } catch (BadLocationException exc) {}
        guifScroll_Bar.setValue((maxLines - difOf) * fontHeight);
        String ch0 = null;
        try {
          ch0 = jiftex1.getText(difRgo, 1);
        } catch (BadLocationException e) {
        }
        FontMetrics fm = getFontMetrics(dalsalioDeletfont);
        Color whichColor = null;
        if (ch0.startsWith("<")) {
          whichColor = dalsalioDeletColor;
        } else {
          whichColor = dalsalioInserColor;
        }
        SwingUtilities.invokeLater(new FirstPaneHighlightTask(difRgo, whichColor, fm, this));

        difRgo = ((Position)sec_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();

        try {
           ch0 = jiftex2.getText(difRgo, 1);
        } catch (BadLocationException e) {
        }
        fm = getFontMetrics(dalsalioInserfont);
        whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new SecondPaneHighlightTask(difRgo, whichColor, fm, this));
      }
    }
  }

    // A "CBlist" command came from the list itself, so its selection is left alone.
    if (!comd.equals("CBlist")) {
    int idx = 0;
    if (!split_View) {
      idx = tog_Diffs_Index + 1; 
    } else {
      idx = fir_Diffs_Index + 1;
    }
      // Set before selecting so that the ActionEvent fired by setSelectedIndex carries "Ndif".
      mrgList.setActionCommand("Ndif");
      // Clamps to the last entry when the list is shorter than the diff index plus one.
      while (idx >= mrgList.getItemCount()) { idx--; }
      mrgList.setSelectedIndex(idx);
    }
    if (comd.equals("true") || comd.equals("CBlist")) {
    if (mrgsp.isVisible()) {
    int idx = 0;
    String ch0 = null;
    int wCP = 0;
    int srCo = 0;
    int ercO = 0;
      if (!split_View) {
        idx = tog_Diffs_Index;
      } else {
        idx = fir_Diffs_Index;
      }
      // merge_Blocks is indexed like the diffs, so the current diff index picks its block.
      if ((merge_Blocks.size() > 0) && (merge_Blocks.size() > idx)) {
        srCo = ((Position)merge_Blocks.elementAt(idx)).getOffset();  // top diff block begin
        ercO = srCo;
        fontHeight =  getFontMetrics(dalsalioMatchfont).getHeight();
        int visTexto = mrgsp.getHeight();
        int offLS = wCP = 3 + 1;
        // Number of newlines to walk past the block start. A 300-pixel pane at font height 15
        // holds 20 lines, minus 4 gives 16.
        int diffhint = visTexto/fontHeight - offLS;
        if (diffhint < 0) { diffhint = 0; }
        while (diffhint > 0) {
          try {
            ch0 = jifDocm.getText(ercO, 1);
          } catch (Exception exc) { 
            ercO = srCo;
            break;
          }
          if (ch0.startsWith("\n")) {
        diffhint--;
        }
        ercO++;
        }
        // wCP is the offset roughly one screen below the block start. It goes to the highlight
        // task together with the block start.
        wCP = ercO;            // "den Platz" gemerkt
        int difRgo = srCo;
        int OldBefe = 0;
        ch0 = null;
        try {
          ch0 = jifDocm.getText(difRgo, 1);
          // A block whose first character is still a "<" or ">" marker gets all three choice
          // buttons. Any other first character gets only Undo.
          if (ch0.startsWith(">") || ch0.startsWith("<")) {
            OldBefe = 1;
          }
        } catch (BadLocationException e) {
        }
        Font fm = new Font("Monospaced", Font.BOLD, 12);
        if (OldBefe == 0 ) {                         /* new edit in Befeblock ? */
          // When mergeDone is set, only the middle button changes. The side buttons keep their
          // state and colors.
          if (!mergeDone) {
      guif1st_But.setEnabled(false);
      guifMid_But.setEnabled(true);
      guif2nd_But.setEnabled(false);

      guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('u');
      guifMid_But.setActionCommand("UndB");

      // A fresh button supplies the default background, which replaces colors left on the side
      // buttons.
      Component jheck = new JButton();
      guif1st_But.setBackground(jheck.getBackground());
      guif2nd_But.setBackground(jheck.getBackground());
      merge_Block_Index = idx;
          } else {
      guifMid_But.setEnabled(true);

      guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('u');
      guifMid_But.setActionCommand("UndB");
      merge_Block_Index = idx;
          }

    String s = ReBu.grbGet("sm_MergeVu");
    MessageFormat formatter = new MessageFormat(s);
    Object[] objA1 = { new Integer(idx + 1) };
    s = formatter.format(objA1);
    jifStatus.setText(s);
    // Paints at once because this runs inside an event handler, and a normal repaint would wait
    // until the handler returns.
    jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());

        } else {
          
      guif1st_But.setEnabled(true);
      guifMid_But.setEnabled(true);
      guif2nd_But.setEnabled(true);

      guifMid_But.setText(ReBu.grbGet("bd_MidBut"));
      guifMid_But.setToolTipText(ReBu.grbGet("bd_MidTip"));
      guifMid_But.setFont(fm);
      guifMid_But.setMnemonic('b');
      guifMid_But.setActionCommand("MidB");
      guif1st_But.setForeground(dalsalioDeletColor);
      guifMid_But.setForeground(dalsalioMatchColor);
      guif2nd_But.setForeground(dalsalioInserColor);
      merge_Block_Index = idx;
      String lv_s = ReBu.grbGet("sm_MergeAt");
      MessageFormat lv_formatter = new MessageFormat(lv_s);
      // Shows the 1-based block number, the block count and the merges still to do.
      Object[] objA1 = { new Integer(merge_Block_Index + 1), new Integer(merge_Blocks.size()), new Integer(mergesToDo) };
      String out = lv_formatter.format(objA1);
      jifStatus.setText(out);
      jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
    }
        FontMetrics fs = getFontMetrics(dalsalioInserfont);
        Color whichColor = null;
        if (ch0.startsWith(">")) {
          whichColor = dalsalioInserColor;
        } else {
          whichColor = dalsalioDeletColor;
        }
        SwingUtilities.invokeLater(new MergeScrollToPosTask(wCP, whichColor, difRgo, fs, this));

      }   // end of idx range
    }   // end mergePaneVisible
    }
  }  // end of Ndif_Action
  public final void Ocvs_Action() {
    // Made once and reused for later calls.
    if (openMerge == null) { openMerge = new DalsalioOpenMerge(afr, this); }
    openMerge.openCcfMerge(serial_No);
  }
  public final void showWebHelp() {
    RePaint_Immed();
    new BrowserControl(afr, this).displayURL("http://www.vendor.example/hthelp.html");
  }
  public final boolean Open1_Action(boolean isOpen) {
      int foC                = 0;
      int seC                = 0;
      Object jCP             = null; 
      Object moC             = null;
      String thiS[]          = new String[50];
      int boK                = 0;
      int boL                = 0;
      int posOK              = 0;
      int posPK              = 0;
      boolean retVal = false;
      if (this.viewFopc.getState())  {
      if (filecomboDialog == null) {
          filecomboDialog = new FileComboDialog(afr, true, isOpen, this);
      }
      // Prefills the dialog with the current pair if one is loaded, otherwise with the last used
      // paths.
      if (fir_pathName != null) {
          filecomboDialog.setFirstPath(fir_pathName);
          filecomboDialog.setSecondPath(sec_pathName);
      } else {
          if (last_1st_Pth != null) {
            filecomboDialog.setFirstPath(last_1st_Pth.getPath());
          }
          if (last_2nd_Pth != null) {
            filecomboDialog.setSecondPath(last_2nd_Pth.getPath());
          }
      }
      if (histFirFilesVec.size() > 0) {
          filecomboDialog.setFirstHistory(histFirFilesVec);
      }
      if (histSecFilesVec.size() > 0) {
          filecomboDialog.setSecondHistory(histSecFilesVec);
      }
      if (histParFilesVec.size() > 0) {
          filecomboDialog.setParentHistory(histParFilesVec);
      }
      // The HelpSet is built once. If building fails, the method returns false before the dialog
      // is shown.
      if (dalsalioHS == null) {
        try {
          ClassLoader cL = (dalsalioClass != null ? dalsalioClass : 
          (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
          URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cL, hsURL);       // HelpSet definieren
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return retVal;
        } catch (ExceptionInInitializerError iiErr) {
          System.err.println("initialization error:");
          iiErr.getException().printStackTrace();
          return retVal;
        }
      }
      // A new broker is made on every call and set to the Index view.
      dalsalioHB = dalsalioHS.createHelpBroker();           // HelpBroker anfordern
      dalsalioHB.setCurrentView("Index");
      filecomboDialog.showDialog();

      if (filecomboDialog.isCompareSelected() || filecomboDialog.isMergeSelected() || filecomboDialog.isSmartMergeSelected()) {
              fir_pathName = filecomboDialog.getFirstPath();
              sec_pathName = filecomboDialog.getSecondPath();
              // Recents are saved and the menus rebuilt before the chosen action starts.
              addRecentFiles(fir_pathName, sec_pathName);
              last_1st_Pth = new File(fir_pathName);
              last_2nd_Pth = new File(sec_pathName);
              histFirFilesVec = filecomboDialog.getFirstHistory();
              histSecFilesVec = filecomboDialog.getSecondHistory();
              saveRecents();
              buildRecentFileMenus();
              fileSwap.setEnabled(true);

              if (filecomboDialog.isCompareSelected()) {
                compare_Dirs = false;
                Compare_Act_Next = null;
                Compare_Action(false);
              }
              if (filecomboDialog.isMergeSelected()) {
            merge_Action();
              }
              if (filecomboDialog.isSmartMergeSelected()) {
          // Smart merge takes the parent file only when opening. Otherwise the compare dialog is
          // shown.
          if (isOpen) {
            par_pathName = filecomboDialog.getParentPath();
            par_fileName = filecomboDialog.getParentFileName();
            last_par_Pth = new File(par_pathName);
            histParFilesVec = filecomboDialog.getParentHistory();
            saveRecents();
              compare_Dirs = false;
            merge_Way = 3;
            Compare_Act_Next = "Smartmerge_Doit";
            Compare_Action(true);
          } else {
            showCompareDialog();
              } 
              } 
        } /* end dateiauswahl pressed */
      return retVal; 
      }
  // Reached only when the file dialog option is off. Every path through the dialog returns false,
  // so Open_merge_Action starts its two-way merge only when no dialog was shown.
  retVal = true;
  return retVal;
  }
  public final void Open_merge_Action() {
    RePaint_Immed();
    boolean isOpen = false;
    if (Open1_Action(isOpen)) {
        merge_Way = 2;
	compare_Dirs = false;
        Compare_Act_Next = "merge2Way";
        Compare_Action(true);
    }
  }
  public final void Osav_Action() {
    if (openMerge == null) { openMerge = new DalsalioOpenMerge(afr, this); }
    openMerge.openSmfMerge(serial_No);
  }

// Paste_Action fügt aus der Zwischenablage ein und stößt danach
// das Nachführen der Ansicht an
//
  public final void Paste_Action() {
    int seC              = 0;
    int foC              = 0;
    int lng              = 0;

    if (mrgsp.isVisible())  {
         if (!split_View) {
           seC = togpScroll_Bar.getValue();
           // Scroll value, caret line and line count are taken before pasting, so the queued task
           // can compare them with the state after the paste.
           foC = mrttext.getCaretPosition();   // Zeichenposition als Offset vom Anfang mrttext
           try {
             lng = 0;
             lng = mrttext.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           // foC is reused: from here on it holds the line count, not the caret offset.
           foC = mrttext.getLineCount();
           mrttext.paste();
           // The view follow-up is queued only when the current action is "Paste".
           if (curr_Act.equals("Paste")) {
               rats = 10;
            SwingUtilities.invokeLater(new FillTogLines(lng, seC, foC, this));
           }
         } else {
           seC = guifScroll_Bar.getValue();
           foC = mrgtext.getCaretPosition();   // Zeichenposition mrgtext
           try {
             lng = 0;
             lng = mrgtext.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = mrgtext.getLineCount();
           mrgtext.paste();
           if (curr_Act.equals("Paste")) {
               rats = 10;
           SwingUtilities.invokeLater(new FillTogToLineCount(lng, seC, foC, this));
           }
         }
    } else {     // mergepane nicht sichtbar

         // Without the merge pane, only split view pastes, into the first text area whose focus
         // flag is set. With neither flag set, nothing happens.
         if (split_View) {
             if (jtex1_hasFocus) {
           seC = guifScroll_Bar.getValue();
           foC = jiftex1.getCaretPosition();   // Zeichenposition jiftex1
           try {
             lng = 0;
             lng = jiftex1.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = jiftex1.getLineCount();
           jiftex1.paste();
               if (curr_Act.equals("Paste")) {
                 rats = 10;
               SwingUtilities.invokeLater(new Fill2ndToLineCount(lng, foC, this));
               }
             } else {
                 if (jtex2_hasFocus) {
           seC = guifScroll_Bar.getValue();
           foC = jiftex2.getCaretPosition();   // Zeichenposition jiftex2
           try {
             lng = 0;
             lng = jiftex2.getLineOfOffset(foC);
           } catch (BadLocationException exc) { }
           foC = jiftex2.getLineCount();
           jiftex2.paste();
               if (curr_Act.equals("Paste")) {
                 rats = 10;
               SwingUtilities.invokeLater(new Fill1stToLineCount(lng, foC, this));
               }
                 }
             }
         }
    }
  }
  public final void Patt_Action() {
    if ((merge_Blocks.size() > 0) && (mergesToDo > 0)) {  // begin mit pos compare offsets

      // Wraps before the first block: setting the size makes the decrement below land on the last
      // block.
      if (merge_Block_Index <=  0) {
        merge_Block_Index =  merge_Blocks.size();
      }
      while (merge_Blocks.size() > ( merge_Block_Index - 1 )) {
      merge_Block_Index--;
      if (((String)mrgList.getItemAt(merge_Block_Index + 1)).startsWith("#")) {
        break;
      }
        if (merge_Block_Index <=  0) {
          merge_Block_Index =  merge_Blocks.size();
        }
      }

      tog_Diffs_Index = merge_Block_Index - 1;
      fir_Diffs_Index = merge_Block_Index - 1;
      int ti = merge_Block_Index - 1;

      rats = 10;
      SwingUtilities.invokeLater(new CountdownRetry(this));
      SwingUtilities.invokeLater(new MergeBlockRepaintTask(this));
    }
  }

	/**
	 * Steps to the previous difference, wrapping from the first to the last, and scrolls and
	 * highlights it in the current view. With isMerge it also refreshes the merge buttons and
	 * status for that block.
	 */
	public final void Pdif_Action(boolean isMerge)
	{
		FontMetrics fon_m = getFontMetrics(dalsalioMatchfont);
		int   maxas = fon_m.getHeight();
		TreePath  tepat = null;
		String  mbuf = null;
		int offi, labe, nlin;


		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index--;
				// Each diff takes four entries in tog_Diffs, so size()/4 is the diff count. Index
				// -1 wraps to the last diff.
				if (tog_Diffs_Index < 0) tog_Diffs_Index = tog_Diffs.size() / 4 - 1;
				nlin = 3;
				if (compare_Dirs) {
					if(togJTree != null) {
						// tog_TPaths holds one TreePath per diff, indexed by the diff number
						// rather than by index*4.
						tepat = (TreePath)tog_TPaths.elementAt(tog_Diffs_Index);
						labe  = togJTree.getRowForPath(tepat);
						if (labe != -1) {
							int tahe = togJTree.getRowHeight();
							// Puts the target row nlin rows below the top, e.g. row 10 at height
							// 16 gives (10-3)*16 = 112.
							ftveScroll_Bar.setValue((labe - nlin) * tahe);
							SwingUtilities.invokeLater(new ToggleTreeRowScrollTask(tepat, this));



						} else {
							mbuf = tepat.toString();
							SwingUtilities.invokeLater(new ToggleTreePathMissingTask(mbuf, this));
						}
					}
				} else {
					// Entry index*4 is the diff's Position, and index*4+1 is its stored line
					// number.
					offi = ((Position)tog_Diffs.elementAt(tog_Diffs_Index * 4)).getOffset();
					labe = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index * 4 + 1)).intValue();
					try {
						// The line from the live offset replaces the stored one. The stored line
						// is kept only if the offset is rejected.
						labe = jiftext.getLineOfOffset(offi);
					} catch (BadLocationException badl) {}
					togpScroll_Bar.setValue((labe - nlin) * maxas);

					try {
						// The marker character sits dKey*2 characters after the diff start in this
						// view. A '>' gets the insert colour, anything else the delete colour.
						mbuf = jiftext.getText(offi + dKey * 2, 1);
					} catch (BadLocationException badl) { mbuf = null; };

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					SwingUtilities.invokeLater(new TogglePaneHighlightTask(offi,
																		   mbuc, fon_m,
																		   this));
				}
			}
		} else {

			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index--;
				if (fir_Diffs_Index < 0) fir_Diffs_Index = fir_Diffs.size() / 4 - 1;
				nlin = 3;
				if (compare_Dirs) {
					int twid = fTree_Height;
					if (firJTree != null) {
						tepat = (TreePath)fir_TPaths.elementAt(fir_Diffs_Index);
						labe  = firJTree.getRowForPath(tepat);
						if (labe != -1) {
							int tahe = firJTree.getRowHeight();
							fsveScroll_Bar.setValue((labe - nlin) * tahe);

							SwingUtilities.invokeLater(new FirstTreeRowScrollTask(tepat, this));



						} else {
							mbuf = tepat.toString();
							SwingUtilities.invokeLater(new FirstTreePathMissingTask(mbuf, this));
						}
					}
					if (secJTree != null) {
						// The second-side vectors are indexed with fir_Diffs_Index, so they must
						// stay in step with the first side.
						tepat = (TreePath)sec_TPaths.elementAt(fir_Diffs_Index);
						if (secJTree.getRowForPath(tepat) != -1) {
							SwingUtilities.invokeLater(new SecondTreeRowSelectTask(tepat, this));
						}
					}
				} else {
					offi = ((Position)fir_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
					labe = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index * 4 + 1)).intValue();
					try {
						labe = jiftex1.getLineOfOffset(offi);
					} catch (BadLocationException badl) {}
					guifScroll_Bar.setValue((labe - nlin) * maxas);

					try {
						mbuf = jiftex1.getText(offi, 1);
					} catch (BadLocationException badl) { mbuf = null; };

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioDeletfont);
					if (mbuf.startsWith("<")) mbuc = dalsalioDeletColor; else mbuc = dalsalioInserColor;
					SwingUtilities.invokeLater(new FirstPaneHighlightTask(offi,
																		   mbuc, fon_m,
																		   this));

					// sec_Diffs uses the same four-entries-per-diff layout as fir_Diffs.
					offi = ((Position)sec_Diffs.elementAt(fir_Diffs_Index * 4)).getOffset();
					try {
						mbuf = jiftex2.getText(offi, 1);
					} catch (BadLocationException badl) {}

					mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					SwingUtilities.invokeLater(new SecondPaneHighlightTask(offi,
																				 mbuc, fon_m,
																				 this));
				}
			}
		}


		// When the move came from the combo list itself ("CBlist"), its selection is left alone.
		if (!curr_Act.equals("CBlist")) {
			if (!split_View) {
				// Diff n is entry n+1 in the list.
				labe = tog_Diffs_Index + 1;
			} else {
				labe = fir_Diffs_Index + 1;
			}

			// Set before the selection change, so the listener sees "Pdif" as the source.
			mrgList.setActionCommand("Pdif");

			// Clamp the selection to the last entry of the combo box
			if (labe >= mrgList.getItemCount()) {
				while (labe >= mrgList.getItemCount()) {
					labe--;
				}
			}
			mrgList.setSelectedIndex(labe);
		}




		if (isMerge) {
			if (mrgsp.isVisible()) {
				int diff_Inde = 0;
				if (!split_View) diff_Inde = tog_Diffs_Index;
				else diff_Inde = fir_Diffs_Index;


				// Only diffs that have a merge block are handled; a diff index past the end of
				// merge_Blocks is skipped.
				if ((merge_Blocks.size() > 0) &&
					(merge_Blocks.size() > diff_Inde)) {


					offi = ((Position)merge_Blocks.elementAt(diff_Inde)).getOffset();
					String tocopy;
					int height = getFontMetrics(dalsalioMatchfont).getHeight();

					// Advance past the lines that fit in the merge pane, minus a margin
					labe = mrgsp.getHeight();
					// Lines that fit in the merge pane, less a margin of four, e.g. 400 px / 16 px
					// = 25, less 4 gives 21.
					height = (labe / height) - 3 - 1;
					if (height < 0) height = 0;
					int offm = offi;
					// Walks forward over that many newlines to find the offset to bring into view.
					// If the document ends first, it falls back to the block start.
					while (height > 0) {
						try {
							tocopy = jifDocm.getText(offi, 1);
						} catch (Exception  exce) {
							offi = offm;
							break;
						}
						if (tocopy.startsWith("\n")) height--;
							// Runs for every character, not only for newlines.
							offi++;
					}
					nlin = offi;



					offi = offm;
					mbuf = null;
					labe = 0;
					try {
						mbuf = jifDocm.getText(offi, 1);
						// A block still starting with '>' or '<' is unresolved. Any other start
						// means it was already merged, so only Undo is offered.
						if (mbuf.startsWith(">") ||
							mbuf.startsWith("<")) labe = 1;
					} catch (BadLocationException badl) {}

					Font font = new Font("Monospaced", Font.BOLD, 12);
					if (labe == 0) {


						if (!mergeDone) {
							guif1st_But.setEnabled(false);
							guifMid_But.setEnabled(true);
							guif2nd_But.setEnabled(false);
							guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
							guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
							guifMid_But.setFont(font);
							guifMid_But.setMnemonic('u');
							guifMid_But.setActionCommand("UndB");
							Component defb = new JButton();
							guif1st_But.setBackground(defb.getBackground());
							guif2nd_But.setBackground(defb.getBackground());
							merge_Block_Index = diff_Inde;
						} else {
							guifMid_But.setEnabled(true);
							guifMid_But.setText(ReBu.grbGet("bd_UndBut"));
							guifMid_But.setToolTipText(ReBu.grbGet("bd_UndTip"));
							guifMid_But.setFont(font);
							guifMid_But.setMnemonic('u');
							guifMid_But.setActionCommand("UndB");
							merge_Block_Index = diff_Inde;
						}
						Object[] arbl = { new Integer(diff_Inde + 1) };
						jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeVu"), arbl));
						jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());

					} else {
						guif1st_But.setEnabled(true);
						guifMid_But.setEnabled(true);
						guif2nd_But.setEnabled(true);
						guifMid_But.setText(ReBu.grbGet("bd_MidBut"));
						guifMid_But.setToolTipText(ReBu.grbGet("bd_MidTip"));
						guifMid_But.setFont(font);
						guifMid_But.setMnemonic('b');
						guifMid_But.setActionCommand("MidB");
						guif1st_But.setForeground(dalsalioDeletColor);
						guifMid_But.setForeground(dalsalioMatchColor);
						guif2nd_But.setForeground(dalsalioInserColor);
						merge_Block_Index = diff_Inde;
						Object[] arbl = { new Integer(merge_Block_Index + 1), new Integer(merge_Blocks.size()), new Integer(mergesToDo) };
						jifStatus.setText(MessageFormat.format(ReBu.grbGet("sm_MergeAt"), arbl));
						jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
					}

					Color mbuc = null;
					fon_m = getFontMetrics(dalsalioInserfont);
					if (mbuf.startsWith(">")) mbuc = dalsalioInserColor; else mbuc = dalsalioDeletColor;
					int tant = offm;
					SwingUtilities.invokeLater(new MergeScrollToPosAltTask(nlin,
																		   mbuc, tant,
																		   fon_m,
																		   this));
				}
			}
		}
	}

	/**
	 * Builds a tab-expanded copy of the text plus headers for both sides, and hands them to a
	 * PrintJob.
	 */
	public final void Print_Action()
	{
		// Repaints synchronously so the window and "printing" status show before the copy loop
		// runs.
		RePaint_Immed();

		jifStatus.setText(ReBu.grbGet("sm_Printing"));
		jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());


		char   buch, tabc;
		int    insp, outp, labp, octp, tabp, tabo;
		// Four output characters are reserved per input character.
		pdata = new char[jSize * 4];

		// Copy the text, expanding tabs to spaces relative to the line start
		labp = outp = 0;
		octp = tabsat;
		for (insp = 0; insp < jSize; insp++) {
			buch = jifbuf.charAt(insp);
			// A '\r' also marks a line start. It becomes '\n' only when EOLC is '\r'.
			if (buch == '\r') {
				labp = outp + 1;
				if (EOLC == '\r') buch = '\n';
			}
			if (buch == '\n') labp = outp + 1;
			if (buch == '\t') {
					// The column is counted from the line start, excluding the dKey*2 prefix and
					// one more character.
					tabp = outp - labp - dKey * 2 - 1;
					// Rounds up to the next multiple of tabsat, e.g. column 3 with tabsat 8 gives
					// 8, so five spaces. Column 8 gives 16, a full stop of eight.
					tabo = tabp + octp;
					tabo /= octp;
					tabo *= octp;
					while (tabp < tabo) {
						tabc = ' ';
						pdata[outp] = tabc;
						tabp++;
						outp++;
					}
			} else {
				pdata[outp] = buch;
				outp++;
			}
		}


		TextArea pdata_Area = new TextArea();
pdata_Area.setText(new String(pdata, 0, outp));

		DateFormat sdat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
		NumberFormat sfil = new DecimalFormat("###,###,##0");
		String spac = "                             ";
		String file1_Header = new String();
		String file2_Header = new String();
		File   filobj;
		if (compare_Dirs) {
		    filobj = new File(fir_CompareDir);
			file1_Header = "[1st dir]";
			file1_Header = file1_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file1_Header = file1_Header + " " + fir_CompareDir;
		} else {
		    filobj = new File(fir_pathName);
			file1_Header = sfil.format(filobj.length());
			// Right-aligns the size in a 12-character field, e.g. "1,234" gets 7 spaces. The
			// formatted size must not exceed 12 characters.
			file1_Header = "[1st file]" + spac.substring(file1_Header.length(), 12) + file1_Header;
			file1_Header = file1_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file1_Header = file1_Header + " " + fir_pathName;
		}

		if (compare_Dirs) {
		    filobj = new File(sec_CompareDir);
			file2_Header = "[2nd dir]";
			file2_Header = file2_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file2_Header = file2_Header + " " + sec_CompareDir;
		} else {
		    filobj = new File(sec_pathName);
			file2_Header = sfil.format(filobj.length());
			file2_Header = "[2nd file]" + spac.substring(file2_Header.length(), 12) + file2_Header;
			file2_Header = file2_Header + " " + sdat.format(new Date(filobj.lastModified()));
			file2_Header = file2_Header + " " + sec_pathName;
		}




		FontMetrics fon_m = getFontMetrics(dalsalioMatchfont);
		// Average digit width of the match font, passed to PrintJobThread.
		int chal = fon_m.stringWidth("0123456789") / 10;



		PrintJobThread pdjo = new PrintJobThread(afr, pdata_Area,
			dKey * 2, file1_Header, file2_Header, dalsalioMatchfont.getSize(), chal,
			dalsalioMatchfont.isBold(), dalsalioMatchfont.isItalic(),
			dalsalioInserfont.isBold(), dalsalioInserfont.isItalic());
		pdjo.start();
		jifStatus.setText(ReBu.grbGet("sm_Queued"));
	}

	/**
	 * Paints each panel and bar at once instead of waiting for the repaint queue. The scroll bars
	 * and meters painted follow the current view mode.
	 */
	public final void RePaint_Immed()
	{
		this.paintImmediately(0, 0, this.getWidth(), this.getHeight());
		guiffrak.paintImmediately(0, 0, guiffrak.getWidth(), guiffrak.getHeight());
		guifrrak.paintImmediately(0, 0, guifrrak.getWidth(), guifrrak.getHeight());
		guifmrak.paintImmediately(0, 0, guifmrak.getWidth(), guifmrak.getHeight());
		guiftbar.paintImmediately(0, 0, guiftbar.getWidth(), guiftbar.getHeight());
		guifobar.paintImmediately(0, 0, guifobar.getWidth(), guifobar.getHeight());
		guiffbar.paintImmediately(0, 0, guiffbar.getWidth(), guiffbar.getHeight());
		sphoScroll_Bar.paintImmediately(0, 0, sphoScroll_Bar.getWidth(), sphoScroll_Bar.getHeight());
		jifStatus.paintImmediately(0, 0, jifStatus.getWidth(), jifStatus.getHeight());
		if (mrgsp.isVisible())
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		if (!split_View) {
			togpScroll_Bar.paintImmediately(0, 0, togpScroll_Bar.getWidth(), togpScroll_Bar.getHeight());
			guiftog_Scm.paintImmediately(0, 0, guiftog_Scm.getWidth(), guiftog_Scm.getHeight());
		} else {
			guifScroll_Bar.paintImmediately(0, 0, guifScroll_Bar.getWidth(), guifScroll_Bar.getHeight());
			guif1st_Scm.paintImmediately(0, 0, guif1st_Scm.getWidth(), guif1st_Scm.getHeight());
			guif2nd_Scm.paintImmediately(0, 0, guif2nd_Scm.getWidth(), guif2nd_Scm.getHeight());
		}
	}

	/**
	 * Redo applies only when the focused text area belongs to the visible pane: the merge pane if
	 * shown, else the split view.
	 */
	public final void Redo_Action()
	{
		if (mrgsp.isVisible()) {
			if (mgext_hasFocus || mtext_hasFocus) {
				try {
					undo.redo();
				} catch (CannotRedoException cre) {
					// A failed redo is only logged. The menu and undo state are still refreshed.
					System.out.println("Unable to redo: " + cre);
				}
				this.updateRedoMenu();
				this.updateUndoState();
			}
		} else if (split_View) {
			if (jtex1_hasFocus || jtex2_hasFocus) {
				try {
					undo.redo();
				} catch (CannotRedoException cre) {
					System.out.println("Unable to redo: " + cre);
				}
				this.updateRedoMenu();
				this.updateUndoState();
			}
		}
	}
	public final void updateRedoMenu()
	{
		if (undo.canRedo()) {
			editRedo.setEnabled(true);
			editRedo.setText(undo.getRedoPresentationName());
		} else {
			editRedo.setEnabled(false);
			editRedo.setText("Redo");
		}
	}

	/**
	 * Rewraps the bars, then reruns the layout action for the current view mode. Nothing is rerun
	 * while neither view has lines.
	 */
	public final void Refr_Action()
	{
		reWrapBars(0);

		if (compare_Dirs) RePaint_Immed();

		if (tog_lines != 0 || fir_lines != 0) {
			if (compare_Dirs) {
				RePaint_Immed();
			} else if (!split_View) {
				Toge_Action();
			} else if (!split_Vert) {
				Hori_Action();
			} else {
				Vert_Action();


			}
		}



		// Forces the container to lay out again after the view changes.
		gcon.invalidate();
		gcon.validate();
	}

/**
 * Replaces the current difference block in doc 1 with the matching block from doc 2, marks doc 1
 * dirty and rebuilds the block's Positions in fir_Diffs.
 */
public final void Rep1_Action()
{
    // Replacing works only in the split two-pane compare view with a current difference; while the
    // merge pane is shown it does nothing.
    if (mrgsp.isVisible()==true) return;    
    if (!split_View) return;
    if (fir_Diffs_Index < 0) return;
    int f1of1 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f1of2 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int f2of1 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f2of2 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int offset = 0;
    // With line numbers shown, each line carries a prefix dKey characters wide, and the selection
    // start is moved back over it.
    if (this.show_Lino == true) offset = dKey;
    String over = null; String text1 = null; String text2 = null; String over2 = null;
    try 
    {
        over=jiftex1.getText(f1of1,6);text1=jiftex1.getText(f1of2,6);
        over2=jiftex2.getText(f2of1,6);text2=jiftex2.getText(f2of2,6);
    }
       catch(BadLocationException ble) {}
    int offset1 = offset;
    // A block whose start text begins with "|" gets no prefix shift on that side.
    if (over.startsWith("|") == true) offset1 = 0;
    int offset2 = offset;
    if (over2.startsWith("|") == true) offset2 = 0;
    int selectionEnd1 = f1of1-offset1;
    int selectionEnd2 = f2of1-offset2;
    jiftex1.setSelectionStart(selectionEnd1); // Like Selections in TextA
    // The +1 takes the character at the end Position into the selection.
    jiftex1.setSelectionEnd(f1of2+1);
    // Doc 1's block is cut before doc 2's is copied, so the paste below inserts doc 2's text at
    // the old block's start.
    Cut_Action();
    jiftex2.setSelectionStart(selectionEnd2); // Like Selections in TextB
    jiftex2.setSelectionEnd(f2of2+1);
    Copy_Action(); // copies jiftex2 Selection to clipboard
    jiftex1.setCaretPosition(selectionEnd1); // Start of Selection in Doc 1
  
    jiftex1.paste(); // Paste clipboard into DocA
    fir_Is_Dirty = true; 

    // Positions need fixing
    fir_Diffs.removeElementAt((fir_Diffs_Index*4) +0);
    Position offs0 = null;
    // The pasted text opens with doc 2's own line prefix, so the block start sits offset2
    // characters past the paste point, not offset1.
    try { offs0 = jifDoc1.createPosition(selectionEnd1+offset2);} catch(Exception e){}
    fir_Diffs.insertElementAt(offs0,(fir_Diffs_Index*4) +0);
    fir_Diffs.removeElementAt((fir_Diffs_Index*4) +3);
    Position offs1 = null; 
    // The new end is the new start plus the width of doc 2's block after its prefix. Example:
    // selectionEnd1 100, offset2 6, selectionEnd2 200 and f2of2 250 give start 106 and end 106+44
    // = 150.
    int offEnd = selectionEnd1+offset2+(f2of2-selectionEnd2-offset2);
    try { offs1 = jifDoc1.createPosition(offEnd);} catch(Exception e){}
    fir_Diffs.insertElementAt(offs1,(fir_Diffs_Index*4) +3);
   
    // Now move into filed to highlight text correctly
    jiftex2.setSelectionStart(selectionEnd2);
    jiftex2.setSelectionEnd(selectionEnd2);
    if (show_Idif == true) startHiding(true);
    Color bgrncol = null;
    String text = null;
    // The first character of the inserted block picks the paint colour: ">" marks inserted text,
    // anything else deleted text.
    offEnd = selectionEnd1+offset2; // Reset to insertion point of text
    try {text = jiftex1.getText(offEnd,1);}catch(BadLocationException ble) {}
    FontMetrics fm = getFontMetrics(dalsalioInserfont);
    if (text.startsWith(">") == true)bgrncol=dalsalioInserColor;
    else bgrncol=dalsalioDeletColor;
    // Queued on the event thread so the painter runs after the current event finishes, once the
    // edits above are in place.
    Runnable selectionPainter = new SelectionPainter(bgrncol,offEnd,fm,this);
    SwingUtilities.invokeLater(selectionPainter);
}

/**
 * Reverse of Rep1_Action: doc 1's block replaces doc 2's, doc 2 is marked dirty and sec_Diffs is
 * rebuilt.
 */
public final void Rep2_Action()
{
    if (mrgsp.isVisible()==true) return;
    if (!split_View) return;
    if (fir_Diffs_Index < 0) return;
    int f1of1 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f1of2 = ((Position)fir_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int f2of1 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+0)).getOffset();
    int f2of2 = ((Position)sec_Diffs.elementAt((fir_Diffs_Index*4)+3)).getOffset();
    int offset = 0;
    if (show_Lino == true) offset = dKey;
    String over = null; String text1 = null; String text2 = null; String over2 = null;
    try    
    {
        over=jiftex1.getText(f1of1,6);text1=jiftex1.getText(f1of2,6);
        over2=jiftex2.getText(f2of1,6);text2=jiftex2.getText(f2of2,6);
    }
    catch(BadLocationException ble) {}
    int offset1 = offset;
    if (over.startsWith("|") == true) offset1 = 0;
    int offset2 = offset;
    if (over2.startsWith("|") == true) offset2 = 0;
    int selectionEnd1 = f1of1-offset1;
    int selectionEnd2 = f2of1-offset2;
    jiftex2.setSelectionStart(selectionEnd2); // Like Selections in TextB
    jiftex2.setSelectionEnd(f2of2+1);
    Cut_Action();
    jiftex1.setSelectionStart(selectionEnd1); // Like Selections in TextA
    jiftex1.setSelectionEnd(f1of2+1);
    Copy_Action(); // copies jiftex1 Selection to clipboard
    jiftex2.setCaretPosition(selectionEnd2); // Start of Selection in Doc 2
    jiftex2.paste(); // Paste clipboard into DocB
    sec_Is_Dirty = true; 
    
    // Positions need fixing
    sec_Diffs.removeElementAt((fir_Diffs_Index*4) +0);
    Position offs0 = null;
    // The pasted text opens with doc 1's prefix, so the start sits offset1 characters past the
    // paste point.
    try { offs0 = jifDoc2.createPosition(selectionEnd2+offset1);} catch(Exception e){}
    sec_Diffs.insertElementAt(offs0,(fir_Diffs_Index*4) +0);
    sec_Diffs.removeElementAt((fir_Diffs_Index*4) +3);
    Position offs1 = null; 
    // Mirror of Rep1_Action: the end is the new start plus the width of doc 1's block after its
    // prefix.
    int offEnd = selectionEnd2+offset1+(f1of2-selectionEnd1-offset1);
    try { offs1 = jifDoc2.createPosition(offEnd);} catch(Exception e){}
    sec_Diffs.insertElementAt(offs1,(fir_Diffs_Index*4) +3);

                                   
    // Now move into filed to highlight text correctly
    jiftex1.setSelectionStart(selectionEnd1);
    jiftex1.setSelectionEnd(selectionEnd1);
    if (show_Idif == true) startHiding(true);

    Color bgrncol = null;
    String text = null;
    offEnd = selectionEnd2+offset1; // Reset to insertion point of text
    try {text = jiftex2.getText(offEnd,1);}catch(BadLocationException ble) {}
    FontMetrics fm = getFontMetrics(dalsalioInserfont);
    if (text.startsWith(">") == true)bgrncol=dalsalioInserColor;
    else bgrncol=dalsalioDeletColor;
    Runnable highlightPainter = new HighlightPainter(bgrncol,fm,offEnd,this);
    SwingUtilities.invokeLater(highlightPainter);      
}

/**
 * Restores every option, colour, font, toolbar and window size to its default, then offers to
 * rerun the compare when a file is loaded.
 */
public final void Resets_Action()
{
//  Reset options to Default Values
    RePaint_Immed();
    ignore_Case=false;
    ignore_Whitespace=false;
    ignore_Blanklines=false;
    ignore_Case_4Merge=false;
    ignore_Whitespace_4Merge=false;
    ignore_Blanklines_4Merge=false;
    tabsat=8;
    show_Only=false;
    show_Text=false;
    context = 10;
    show_Idif=true;
    show_Ipct=50;
    show_Istr=true;
    show_Ichr=false;
    show_Lino=true;
    Properties temp = System.getProperties(); 
    Properties nwProps = new Properties(temp);
    // The new Properties falls back to the system properties, so EOL_options becomes the platform
    // line separator rather than "\n".
    EOL_options = nwProps.getProperty("line.separator");
    dalsalioMatchfont=DF_match;
    dalsalioInserfont=DF_inser;
    dalsalioDeletfont=DF_delet;
    
    dalsalioMatchBackg=DC_matcg;
    dalsalioMatchColor=DC_match;
    dalsalioInserBackg=DC_inseg;
    dalsalioInserColor=DC_inser;
    dalsalioDeletBackg=DC_deleg;
    dalsalioDeletColor=DC_delet;
    dalsalioChangBackg=DC_chang;
    dalsalioSelecBackg=DC_seleg;
    dalsalioSelecColor=DC_selec;
    dalsalioLinumfont=DF_linum;
    dalsalioFillrfont=DF_fillr;
    dalsalioLinumBackg=DC_linog;
    dalsalioLinumColor=DC_linoc;
    dalsalioFillrBackg=DC_fillg;
    dalsalioFillrColor=DC_fillc;
    split_View = true;
    split_Vert = true;
    guiftolb.setVisible(true); viewTbar.setSelected(true);
    guifedib.setVisible(true); viewEbar.setSelected(true);
    guifopvb.setVisible(true); viewObar.setSelected(true);
    guifstyb.setVisible(true); viewYbar.setSelected(true);
    guifvewb.setVisible(true); viewVbar.setSelected(true);
    guifcedb.setVisible(true); viewCbar.setSelected(true);
    guifnavb.setVisible(true); mrgList.setVisible(true) ; viewNbar.setSelected(true);
    viewSbar.setState(true); guifsrak.setVisible(true);
    viewFhdr.setState(true); guiffrak.setVisible(true);
    show_Subs=false;
    show_Dfon=false;
    show_Mats=true;
    show_Adds=true;
    show_Dels=true;
    show_Chgs=true;
    igno_Subs=null;igno_Fils=null;igno_Typs=null;
    veri_Cbxb=false;
    veri_Ctxt=true;
    igno_mdat=true; igno_Fsiz=true;viewFtre.setState(true);
    viewFopc.setState(true);
    ifld_Begi=0;ifld_Endi=0;
    ignore_Field=false;ignore_Rexps=false;
    ignore_Field_4Merge=false;ignore_Rexps_4Merge=false;
    auto_Diff = false; auto_Html = false; auto_Merg = false; auto_RCS = false;
    jiff_Onsw = false; smat_Exts = 0; 
    asav_Sets_Prompt = true; asav_Sets_Quiet = false; 
    file_Encoding = null; save_Encoding = null; veri_Ctxt = true;
    shiftPos = "Drive";
    // Keeps the shift button's icon and tooltip in step with shiftPos.
    shifButton.setIcon(new ImageIcon(getClass().getResource("buttonicons/ShiftD.gif")));
    shifButton.setToolTipText(ReBu.grbGet("tb_ShiD.text")); 
            
    O_frBounds = new Rectangle(600, 450);
    O_guBounds = new Rectangle(600, 350);
 	
    guifScroll_Bar.setVisible(true);
    togpScroll_Bar.setVisible(false);
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
    Refr_Action();
    if (tog_lines!=0 || fir_lines!= 0) // A File is loaded - prompt for refresh
    {
        if (JOptionPane.showConfirmDialog(pcom, ReBu.grbGet
            ("cd_ReDoComp.text"), ReBu.grbGet
            ("cd_ReDoComp.title"), JOptionPane.YES_NO_OPTION, 
            JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
    	{   return;}
    	// In merge mode the compare is rerun with Compare_Act_Next naming the merge that follows
    	// it; otherwise the file or directory compare is repeated.
    	if (mrgsp.isVisible()==true)
        {
            if (merge3Way == true)
            {            
                Compare_Act_Next="merge3Way";compare_Dirs=false;Compare_Action(true);
            }
            else
            {
                Compare_Act_Next="merge_Action"; compare_Dirs=false;Compare_Action(true);
            }
        }
   	    else
   	    {
    	    if (compare_Dirs == false)
    	    {
                Compare_Act_Next = null; Compare_Action(false); 
            }
            else Dir_CompSel_Action();
    	}
    }
}
public final int Sav1AS_Action()
{
    // DalsalioSaveActs is built on first use and then shared by all the save actions.
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr,this);
	int stat= saveActs.saveFirstAs(func_Eval,serial_No,major_Release,minor_Release,key_Type);
    return stat;
}
public final int Sav2AS_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
	int stat= saveActs.saveSecondAs(func_Eval,serial_No,major_Release,minor_Release,key_Type);
    return stat;
}
public final void SavHTML_Action()
{
    RePaint_Immed();
	final JFileChooser fd = new JFileChooser();
 	fd.setDialogTitle(ReBu.grbGet("fd_SaveHTM.title"));
 	fd.setMultiSelectionEnabled(false);
 	if (last_Htm_Dir != null) fd.setCurrentDirectory(last_Htm_Dir);
    if (last_FCD_Siz !=null ) fd.setPreferredSize(last_JFC_Siz);
	// With auto_Html and a file name set, the dialog is skipped and that name is used as given.
	if (auto_Html && auto_Html_fileName != null) { File f=new File(auto_Html_fileName);
	sav_fileName = f.getName();sav_pathName = f.getPath();sav_pareName = f.getParent();}
	else
	{
 	    int result = fd.showSaveDialog(afr);
 	    if (result != JFileChooser.APPROVE_OPTION)
 	    {
   		    jifStatus.setText(ReBu.grbGet("sm_SaveHTMCanc"));// Save HTML Cancelled
   		    return;
 	    }
 	    if (fd.getSelectedFile() == null) 
 	    {
   		    jifStatus.setText(ReBu.grbGet("sm_SaveHTMMiss"));// Save HTML Missing
 		    return;
 	    }

        sav_fileName = fd.getSelectedFile().getName();
 	    sav_pathName = fd.getSelectedFile().getPath();
 	    sav_pareName = fd.getSelectedFile().getParent();
	}
 	last_Htm_Dir = fd.getCurrentDirectory();
 	// The chooser's size is recorded only when the dialog was actually shown.
 	if (auto_Html && auto_Html_fileName != null) {}
 	else {last_JFC_Siz = fd.getSize();}
    saveRecents();
 
    File temp = new File(sav_pathName);
 	// In auto_Html mode an existing file is replaced without asking.
 	if (temp.exists() && auto_Html == false) // Make sure the user wants to replace existing file!
 	{
        String tmpl=ReBu.grbGet("cd_SaveRepOK.text");
                  Object[] arg= {sav_pathName};
   		if (JOptionPane.showConfirmDialog(pcom, MessageFormat.
  		  format(tmpl, arg), ReBu.grbGet
                        	  ("cd_SaveHTM.title"), JOptionPane.YES_NO_OPTION, 
                			   JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
		{
      		 jifStatus.setText(ReBu.grbGet("sm_SaveHTMRepOK"));// Save HTML Replace Not OK
      		 return;
		}
 	}
    // Encoding a sample string checks that save_Encoding is supported before any writing starts; a
    // null encoding skips the check.
    if (save_Encoding != null) try { "Bits".getBytes(save_Encoding); } catch (UnsupportedEncodingException ex)
 	{
      
	    String tmpl=ReBu.grbGet("cd_EncodeNA.text");
                  Object[] arg= {save_Encoding};
   		JOptionPane.showMessageDialog(pcom, MessageFormat.
  		  format(tmpl, arg), ReBu.grbGet("cd_EncodeError.title"), 
                			   JOptionPane.ERROR_MESSAGE); 
        return; // an unsupported encoding stops the save
    }
    
 	jifStatus.setText(ReBu.grbGet("sm_SaveHTMUnderway"));// Save HTML now running
 	// Painted at once so the message shows before the work below, without waiting for a queued
 	// repaint.
 	jifStatus.paintImmediately(0, 0, this.jifStatus.getWidth(), this.jifStatus.getHeight());
 	HtmlWriter htmlw = new HtmlWriter();
 	htmlw.setColorsAndFonts(dalsalioMatchBackg,dalsalioMatchColor,dalsalioDeletColor,dalsalioInserColor,
    dalsalioMatchfont,dalsalioDeletfont,dalsalioInserfont);
 	htmlw.setEncodingAndEol(save_Encoding, w_fileSeparator, EOL_options);
 	htmlw.setSourcesAndData(sav_fileName,sav_pathName,sav_pareName,afr,
 	this,fir_pathName,sec_pathName,this.dSiz, 
 	this.d1in, this.d2in, this.dKey, this.ddata, this.ddat1, this.ddat2);
 	
 	jifStatus.setText(ReBu.grbGet("sm_SaveHTMFin"));// Save HTML completed
 	return;
	
}

/**
 * Returns the save status; selectFirstSide quits the application when it is 0.
 */
public final int SavMerg_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
    int saveMst = saveActs.saveMerge(func_Eval,serial_No,major_Release,minor_Release,key_Type);
    if (saveMst == 0) merge_Saved = true;
	return saveMst;
}
public final void SavRCS_Action()
{
    if (saveActs==null) saveActs = new DalsalioSaveActs(afr, this);
	saveActs.saveRcs(goodKey);
	
}
public final void Search_Action()
{
    RePaint_Immed();
    // The help set is loaded once and kept in dalsalioHS. If loading throws an Exception, it is
    // reported on stderr and no help is shown.
    if (dalsalioHS == null) 
    {
        try 
        {
            // The class is looked up once and cached in dalsalioClass; its class loader is the one
            // HelpSet uses to find the help resources.
            Class cl = (dalsalioClass == null) ?
                (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp")) :
                dalsalioClass;
            ClassLoader cl2 = cl.getClassLoader();
            URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
            dalsalioHS = new HelpSet(cl2, hsURL);
        } 
            catch (Exception ee) 
            {
                System.err.println( "Help Set help/DalsalioHelp not found");
                return;
            }   
            catch (ExceptionInInitializerError ee) 
            {
                System.err.println( "initialization error:" );
                ee.getException().printStackTrace();
            }    
    }        
 	
    dalsalioHB = dalsalioHS.createHelpBroker();
    // Opens the help window on its Search view.
    dalsalioHB.setCurrentView("Search");
    dalsalioHB.setDisplayed(true);
}

/**
 * Acts only while the merge pane is shown. It runs the merge if it is not yet done; otherwise it
 * saves the merge and quits when the save returns 0.
 */
public final void selectFirstSide()
{
    guif1st_But_WasSelected = true;
    guif2nd_But_WasSelected = false;
    if (mrgsp.isVisible()==true)
    {            
        if (mergeDone == false)
        {
            // DalsalioMerge is created once and reused on later calls.
            if (gufMerge == null) gufMerge = new DalsalioMerge(this);
            gufMerge.runMerge();
        }
        else
        {
            int n = SavMerg_Action();
            if (n == 0) quitApp();
        }                            
    } 
}

        
/**
 * In merge mode, once the merge is done, quits without saving. When merge_Is_Dirty is set, the
 * user must confirm with Yes first.
 */
public final void selectSecondSide()
{
    guif1st_But_WasSelected = false;
    guif2nd_But_WasSelected = true;
    if (mrgsp.isVisible()==true)
    {            
        if (mergeDone == false)
        {            
            if (gufMerge == null) gufMerge = new DalsalioMerge(this);
            gufMerge.runMerge();
        }
        else
        {
            if (merge_Is_Dirty == true)
            {
                int result = JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_MergeFile.text"),
                    ReBu.grbGet("cd_MergeFile.title"), JOptionPane.YES_NO_OPTION, 
                     JOptionPane.WARNING_MESSAGE);
                if (result != JOptionPane.YES_OPTION) return;
            }
            quitApp();
        }
    }
}
public final void selectAllLeft()
{
    // Clears any selection in the other pane first, so only one pane shows a selection; doc 1 is
    // then selected from 0 to d1in.
    if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) jiftex2.setCaretPosition(0);
    jiftex1.setSelectionStart(0);
    jiftex1.setSelectionEnd(d1in);
}
public final void selectAllRight()
{
    // Mirror of selectAllLeft for the right pane, selecting from 0 to d2in.
    if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) jiftex1.setCaretPosition(0);
    jiftex2.setSelectionStart(0);
    jiftex2.setSelectionEnd(d2in);
}
public final void selectAllText()
{
    jiftext.setSelectionStart(0);
    jiftext.setSelectionEnd(dSiz);
}

	/*
	 * Either launches the merge editor or, once the merge is done, saves the merge.
	 */
	public final void mergeOrSaveAction() {
		// Both button flags are cleared even when the merge pane is hidden and nothing else
		// happens.
		guif1st_But_WasSelected = false;
		guif2nd_But_WasSelected = false;
		if (!mrgsp.isVisible()) {
			return;
		}
		if (!mergeDone) {// Launch Merge Editor not yet done for this compare
			if (gufMerge == null) gufMerge = new DalsalioMerge(this);
			gufMerge.openEditor();
		} else {
			// merge_Is_Dirty is static, so this clears it for every DalsalioComp instance.
			if (SavMerg_Action() == 0) merge_Is_Dirty = false; // Just Did Manual Save File
		}
	}

	/*
	 * Shows the merge editor, creating it on first use.
	 */
	public final void showMergeEditor() {
		if (gufMerge == null) gufMerge = new DalsalioMerge(this);
		gufMerge.showEditor();
	}

	/*
	 * Undoes the merge of the current merge block, so it waits for a choice again.
	 */
	public final void Undo_block_Action() {
		if (gufMerge == null || !mrgsp.isVisible()) return;
		gufMerge.undoBlock();
	}

	/*
	 * Copies the match, insert and delete fonts into their text styles.
	 */
	public final void applyDiffFontStyles() {

		StyleConstants.setFontFamily  (matchStylt, dalsalioMatchfont.getName());
		StyleConstants.setFontSize(   matchStylt, dalsalioMatchfont.getSize());
		// getStyle() is a bit mask. BOLD|ITALIC sets both flags. Each flag is also set to false
		// explicitly, so a style from an earlier font does not carry over.
		if ((dalsalioMatchfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   matchStylt, true);
		} else {
			StyleConstants.setBold(   matchStylt, false);
		}
		if ((dalsalioMatchfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( matchStylt, true);
		} else {
			StyleConstants.setItalic( matchStylt, false);
		}

		StyleConstants.setFontFamily  (inserStylt, dalsalioInserfont.getName());
		StyleConstants.setFontSize(   inserStylt, dalsalioInserfont.getSize());
		if ((dalsalioInserfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   inserStylt, true);
		} else {
			StyleConstants.setBold(   inserStylt, false);
		}
		if ((dalsalioInserfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( inserStylt, true);
		} else {
			StyleConstants.setItalic( inserStylt, false);
		}

		StyleConstants.setFontFamily  (deletStylt, dalsalioDeletfont.getName());
		StyleConstants.setFontSize(   deletStylt, dalsalioDeletfont.getSize());
		if ((dalsalioDeletfont.getStyle() & Font.BOLD) != 0) {
			StyleConstants.setBold(   deletStylt, true);
		} else {
			StyleConstants.setBold(   deletStylt, false);
		}
		if ((dalsalioDeletfont.getStyle() & Font.ITALIC) != 0) {
			StyleConstants.setItalic( deletStylt, true);
		} else {
			StyleConstants.setItalic( deletStylt, false);
		}
	}

	/*
	 * Split view: records, for each diff block of the first and the second file, its start position,
	 * its line numbers and its end position, and tracks the longest line of each file.
	 */
	public final void markSecondDiffRegions() {
		/*
		 * Diff blocks of the first file
		 */
		jifDoc1 = (GSyntaxDocument) jiftex1.getDocument();
		int		align = 1;
			lastnew = 0;
			longli1 = 0;
		if (compare_Dirs) {
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		} else {
			editSelt.setEnabled(false);
			editSel1.setEnabled(true);
			editSel2.setEnabled(true);
		}
		if (fir_Diffs.size() > 0) {
			fir_Diffs.removeAllElements();
		}
		boolean spell = false;
		// -1 is restored each time the regions are rebuilt.
		fir_Diffs_Index = -1;
		fir_lines = 0;
		int pcln = 0;
		int conz;
		// A line starts at offset 0 or right after a '\n'. Only those offsets are examined; every
		// other character is skipped.
		for (conz = 0; conz<d1in; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddat1[conz-1] == '\n') {
					align = 1;
					// This measures the line just ended, including its '\n'. For "ab\ncd\n", at
					// offset 3 the length is 3 - 0 = 3. A final line with no later line start is
					// never measured.
					if (longli1 < conz - lastnew) {
						longli1 = conz - lastnew;
					}
					lastnew = conz;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			fir_lines += 1;
			// A '|' in column 0 marks a changed line. The first one in a block opens the block and
			// records its start position and line number. A later one in a block opened by '<'
			// fills pcln.
			if (ddat1[conz] == '|') {
				if (!spell) {
					spell = true;
					pcln = fir_lines;
					try {
						Position d1oset = jifDoc1.createPosition(conz);
						fir_Diffs.addElement(d1oset);
						fir_Diffs.addElement(new Integer(fir_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					if (pcln == 0) {
						pcln = fir_lines;
					}
				}
				continue;
			}
			// Deletes are marked dKey characters into the line, not in column 0. The start
			// position is therefore taken at that offset.
			if (ddat1[conz+dKey] == '<') { // Delete
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoc1.createPosition(conz+dKey);
						fir_Diffs.addElement(d1oset);
						fir_Diffs.addElement(new Integer(fir_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			// The first line without a marker closes the block. The block gets its line number
			// (pcln if a '|' line was seen, else this line), then a position at conz-1, the '\n'
			// ending the block's last line. Each block adds four entries in the order position,
			// Integer, Integer, position.
			if (spell) {
				spell = false;

				if (pcln == 0) {
					fir_Diffs.addElement(new Integer(fir_lines));
				} else {
					fir_Diffs.addElement(new Integer(pcln));
				}
				pcln = 0;

				try {
					Position d1oset = jifDoc1.createPosition(conz-1);
					fir_Diffs.addElement(d1oset);
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
				continue;
			}
		}
		// A block still open at the end of the text is closed here. conz equals d1in, so the end
		// position is the last character.
		if (spell) {
			spell = false;
		if (pcln == 0) {
				fir_Diffs.addElement(new Integer(fir_lines));
			} else {
				fir_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			try {
				Position d1oset = jifDoc1.createPosition(conz-1);
				fir_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
		/*
		 * Diff blocks of the second file
		 */
		jifDoc2 = (GSyntaxDocument) jiftex2.getDocument();
		align = 1;
		lastnew = 0;
		longli2 = 0;
		if (sec_Diffs.size() > 0) {
			sec_Diffs.removeAllElements();
		}
		spell = false;
		sec_lines = 0;
		pcln = 0;
		for (conz = 0; conz<d2in; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddat2[conz-1] == '\n') {
					align = 1;
					if (longli2 < conz - lastnew) {
						longli2 = conz - lastnew;
					}
					lastnew = conz;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			sec_lines += 1;
			if (ddat2[conz] == '|') {
				if (!spell) {
					spell = true;
					pcln = sec_lines;
					try {
						Position d1oset = jifDoc2.createPosition(conz);
						sec_Diffs.addElement(d1oset);
						sec_Diffs.addElement(new Integer(sec_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					if (pcln == 0) {
						pcln = sec_lines;
					}
				}
				continue;
			}
			// This mirrors the first-file scan, except that the second file marks its own lines
			// with '>' instead of '<'.
			if (ddat2[conz+dKey] == '>') { // Insert
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoc2.createPosition(conz+dKey);
						sec_Diffs.addElement(d1oset);
						sec_Diffs.addElement(new Integer(sec_lines));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			if (spell) {
				spell = false;
				if (pcln == 0) {
					sec_Diffs.addElement(new Integer(sec_lines));
				} else {
					sec_Diffs.addElement(new Integer(pcln));
				}
				pcln = 0;
				try {
					Position d1oset = jifDoc2.createPosition(conz-1);
					sec_Diffs.addElement(d1oset);
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
				continue;
			}
		}
		if (spell) {
			spell = false;
			if (pcln == 0) {
				sec_Diffs.addElement(new Integer(sec_lines));
			} else {
				sec_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			try {
				Position d1oset = jifDoc2.createPosition(conz-1);
				sec_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/*
	 * Toggle view: records, for each diff block, its start position, its line numbers and its end position.
	 * tod_Diffs also holds the line where the inserted part of a changed block begins (0 for pure inserts).
	 */
	public final void markToggleDiffRegions() {
		jifDoct = (GSyntaxDocument) jiftext.getDocument();
		int		align = 1;
		if (compare_Dirs) {
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		} else {
			editSelt.setEnabled(true);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
		}
		// tod_Diffs is filled only together with tog_Diffs, so testing one size is enough to clear
		// both.
		if (tog_Diffs.size() > 0) {
			tog_Diffs.removeAllElements();
			tod_Diffs.removeAllElements();
		}
		boolean spell = false;
		tog_Diffs_Index = -1;
		tog_lines = 0;
		int pcln = 0;
		int dele = 0;
		int conz;
		for (conz = 0; conz<dSiz; conz++) {
			align = 0;
			if (conz > 0) {
				if (ddata[conz-1] == '\n') {
					align = 1;
				}
			} else {
				align = 1;
			}
			if (align == 0) continue;
			tog_lines += 1;
			// The toggle text has its marker 2 * dKey characters into each line. A ' ' there is a
			// matching line, which closes any open block.
			if (ddata[conz+dKey+dKey] == ' ') { // Match
				if (spell) {
					spell = false;
					tog_Diffs.addElement(new Integer(tog_lines));
					if (pcln == 0) {
						tod_Diffs.addElement(new Integer(tog_lines));
					} else {
						tod_Diffs.addElement(new Integer(pcln));
					}
					pcln = 0;
					dele = 0;
					try {
						Position d1oset = jifDoct.createPosition(conz-1);
						tog_Diffs.addElement(d1oset);
						// Both vectors hold the same Position object, so both follow later edits
						// to the document alike.
						tod_Diffs.addElement(d1oset);
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				}
				continue;
			}
			// There is no continue here, so a delete line also reaches the insert test below.
			// Lines with any other marker neither open nor close a block.
			if (ddata[conz+dKey+dKey] == '<' && !spell) { // Delete
				spell = true;
				dele = 1;
				try {
					Position d1oset = jifDoct.createPosition(conz);
					tog_Diffs.addElement(d1oset);
					tog_Diffs.addElement(new Integer(tog_lines));
					tod_Diffs.addElement(d1oset);
					tod_Diffs.addElement(new Integer(tog_lines));
				}
				catch (Exception p0a) { // BadLocation
					JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
			}
			if (ddata[conz+dKey+dKey] == '>') { // Insert
				if (!spell) {
					spell = true;
					try {
						Position d1oset = jifDoct.createPosition(conz);
						tog_Diffs.addElement(d1oset);
						tog_Diffs.addElement(new Integer(tog_lines));
						tod_Diffs.addElement(d1oset);
						// In tod_Diffs, 0 here marks a block that begins with inserts. A block
						// that begins with deletes gets its start line instead.
						tod_Diffs.addElement(new Integer(0));
					}
					catch (Exception p0a) { // BadLocation
						JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					// Only the first '>' line after a delete run is recorded. It becomes the
					// block's second line number in tod_Diffs, where the inserted part begins.
					if (pcln == 0 && dele == 1) {
						pcln = tog_lines;
						dele = 0;
					}
				}
				continue;
			}
		}
		if (spell) {
			spell = false;
			tog_Diffs.addElement(new Integer(tog_lines));
			if (pcln == 0) {
				tod_Diffs.addElement(new Integer(tog_lines));
			} else {
				tod_Diffs.addElement(new Integer(pcln));
			}
			pcln = 0;
			dele = 0;
			try {
				Position d1oset = jifDoct.createPosition(conz-1);
				tog_Diffs.addElement(d1oset);
				tod_Diffs.addElement(d1oset);
			}
			catch (Exception p0a) { // BadLocation
				JOptionPane.showMessageDialog(pcom, p0a.getClass().getName() + ": " + p0a.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/*
	 * Puts the shift control into Drive; applies the next merge block if it is marked with "~".
	 */
	public final void ShiftD_Action() { // Drive Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftD.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiD.text"));
		shiftPos = "Drive";
		toolShiR.setEnabled(true);
		toolShiN.setEnabled(true);
		toolShiD.setEnabled(false);
		// The entry after the current block decides. A "~" entry makes Drive apply that block at
		// once.
		if (((String)mrgList.getItemAt(merge_Block_Index+1)).startsWith("~")) {
			Natt_Action();
		}
	}

	/*
	 * Puts the shift control into Neutral.
	 */
	public final void ShiftN_Action() { // Neutral Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftN.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiN.text"));
		shiftPos = "Neutral";
		toolShiR.setEnabled(true);
		toolShiN.setEnabled(false);
		toolShiD.setEnabled(true);
	}

	/*
	 * Puts the shift control into Reverse; applies the next merge block if it is marked with "~".
	 */
	public final void ShiftR_Action() { // Reverse Mode Selected
		shifButton.setIcon(new ImageIcon(this.getClass().getResource("buttonicons/ShiftR.gif")));
		shifButton.setToolTipText(ReBu.grbGet("tb_ShiR.text"));
		shiftPos = "Reverse";
		toolShiR.setEnabled(false);
		toolShiN.setEnabled(true);
		toolShiD.setEnabled(true);
		// Reverse mirrors Drive, but it applies the "~" block through Patt_Action instead of
		// Natt_Action.
		if (((String)mrgList.getItemAt(merge_Block_Index+1)).startsWith("~")) {
			Patt_Action();
		}
	}

	/*
	 * Runs the shift handling later on the event thread.
	 */
	public final void Shift_Action() {
		// rats is set before the task is queued, so the value is in place when ShiftTask runs
		// later on the event thread.
		rats= 6;
		SwingUtilities.invokeLater(new ShiftTask(this));
	}

	/*
	 * Lets the user pick the files and runs the smart merge on them.
	 */
	public final void showCompareDialog() {
		int bogus = 0;
		int romeo = 0;
		Object hotel = null;
		Object tango = null;
		String[] itemList = new String[50];
		int echo = 0;
		int foxtro = 0;
		int charlie = 0;
		int alpha = 0;
		RePaint_Immed();
		if (mrgsp.isVisible()) {
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		} else {
			// This is done only while the merge pane is hidden. Toggle view gives mrtp the merge
			// scroll bar and mrgp the invisible one; split view swaps them.
			if (!split_View) {
				mrgp.setVerticalScrollBar(inviScroll_Bar);
				mrtp.setVerticalScrollBar(mergScroll_Bar);
			} else {
				mrtp.setVerticalScrollBar(inviScroll_Bar);
				mrgp.setVerticalScrollBar(mergScroll_Bar);
			}
		}
		if (viewFopc.getState()) {
			if (surecomboDialog == null) {
				surecomboDialog = new FileComboDialog(afr, true, true, this);
			}
			surecomboDialog.setFirstPath(fir_pathName);
			surecomboDialog.setSecondPath(sec_pathName);
			if (par_pathName != null) {
				surecomboDialog.setParentPath(par_pathName);
			} else {
				if (last_par_Pth != null) {
					surecomboDialog.setParentPath(last_par_Pth.getPath());
				}
			}
			if (histFirFilesVec.size() > 0) surecomboDialog.setFirstHistory(histFirFilesVec);
			if (histSecFilesVec.size() > 0) surecomboDialog.setSecondHistory(histSecFilesVec);
			if (histParFilesVec.size() > 0) surecomboDialog.setParentHistory(histParFilesVec);
			// The help set is built once and kept. The class object is cached in the static
			// dalsalioClass. If the help set cannot be loaded, the method returns without showing
			// the dialog.
			if (null == dalsalioHS) {
				try {
					ClassLoader cl = (dalsalioClass != null ? dalsalioClass : (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
					URL hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
					dalsalioHS = new HelpSet(cl, hsURL);
				} catch (Exception ee) {
					System.err.println("Help Set help/DalsalioHelp not found");
					return;
				} catch (ExceptionInInitializerError ii) {
					System.err.println("initialization error:");
					ii.getException().printStackTrace();
				}
			}
			// A new help broker is created each time the dialog is shown.
			dalsalioHB = dalsalioHS.createHelpBroker();
			dalsalioHB.setCurrentView("Index");
			surecomboDialog.showDialog();
			if (surecomboDialog.isAccepted()) {
				fir_pathName = surecomboDialog.getFirstPath();
				sec_pathName = surecomboDialog.getSecondPath();
				par_pathName = surecomboDialog.getParentPath();
				par_fileName = surecomboDialog.getParentFileName();
				// Recent files and history are stored and the menus rebuilt before the merge
				// starts.
				addRecentFiles(fir_pathName, sec_pathName);
				last_par_Pth = new File(par_pathName);
				histFirFilesVec = surecomboDialog.getFirstHistory();
				histSecFilesVec = surecomboDialog.getSecondHistory();
				histParFilesVec = surecomboDialog.getParentHistory();
				saveRecents();
				buildRecentFileMenus();
				Smartmerge_Doit();
			}
		}
	}

	/*
	 * Runs a three-way compare for the smart merge.
	 */
	public final void Smartmerge_Doit() {
		if (mrgsp.isVisible()) {
			mrgsp.paintImmediately(0, 0, mrgsp.getWidth(), mrgsp.getHeight());
		} else {
			if (!split_View) {
				mrgp.setVerticalScrollBar(inviScroll_Bar);
				mrtp.setVerticalScrollBar(mergScroll_Bar);
			} else {
				mrtp.setVerticalScrollBar(inviScroll_Bar);
				mrgp.setVerticalScrollBar(mergScroll_Bar);
			}
		}
		// compare_Dirs false keeps the edit selection items enabled when the diff regions are
		// marked. merge_Way and Compare_Act_Next are set before Compare_Action runs.
		compare_Dirs = false;
		merge_Way = 3;
		Compare_Act_Next = "merge3Way";
		Compare_Action(true);
	}

	/*
	 *  Highlights the character at the given offset with the given color.
	 */
	public final void SpotLite(JTextComponent speo, int OfsI, FontMetrics fm, Color colo) {
		Rectangle rect;
		// This paints straight onto the component's Graphics, so the next repaint erases the
		// highlight. The Graphics is null when the component is not displayable.
		Graphics g = speo.getGraphics();
		TextUI ui = speo.getUI();
		Document doc = null;
		int ascnt = fm.getAscent();
		int chWid = fm.charWidth('>'); // width of the marker character
		try {
			rect = ui.modelToView(speo, OfsI);
		} catch (BadLocationException e) {
			// An offset outside the document draws nothing.
			return;
		}
		if (g == null) return;
		g.setColor(colo);
		// The box is one '>' wide and one line high. The character is then redrawn in the
		// background color at the baseline (rect.y + ascent), which shows it inverted.
		g.fillRect(rect.x, rect.y , chWid, rect.height);
		g.setColor(speo.getBackground());
		String lastCharac = null;
		try {
			lastCharac = speo.getText(OfsI, 1);
			g.drawString(lastCharac, rect.x, rect.y + ascnt);
		} catch (BadLocationException BLE) {
		}
	}
	public final void Styles_Action() {
		RePaint_Immed();
		if (styleDialog == null)
			styleDialog = new StyleDialog(afr, true);
		/*
		 * Pass the default styles to the dialog
		 */
		styleDialog.Current_BackgrondColor = DC_matcg;
		styleDialog.Current_matchForeColor = DC_match;
		styleDialog.Current_inserBackColor = DC_inseg;
		styleDialog.Current_inserForeColor = DC_inser;
		styleDialog.Current_deletBackColor = DC_deleg;
		styleDialog.Current_deletForeColor = DC_delet;
		styleDialog.Current_changBackColor = DC_chang;
		styleDialog.Current_selecBackColor = DC_seleg;
		styleDialog.Current_selecForeColor = DC_selec;
		styleDialog.Current_matchFont = DF_match;
		styleDialog.Current_inserFont = DF_inser;
		styleDialog.Current_deletFont = DF_delet;
		styleDialog.resetAndShow();
		// On cancel every current style field and component colour stays as it was.
		if (!styleDialog.OKHit) return; // dialog returned cancel
		/*
		 * Get data back from dialog
		 */
		dalsalioMatchfont = styleDialog.Current_matchFont;
		dalsalioInserfont = styleDialog.Current_inserFont;
		dalsalioDeletfont = styleDialog.Current_deletFont;
		dalsalioMatchBackg = styleDialog.Current_BackgrondColor;
		dalsalioMatchColor = styleDialog.Current_matchForeColor;
		dalsalioInserBackg = styleDialog.Current_inserBackColor;
		dalsalioInserColor = styleDialog.Current_inserForeColor;
		dalsalioDeletBackg = styleDialog.Current_deletBackColor;
		dalsalioDeletColor = styleDialog.Current_deletForeColor;
		dalsalioChangBackg = styleDialog.Current_changBackColor;
		dalsalioSelecBackg = styleDialog.Current_selecBackColor;
		dalsalioSelecColor = styleDialog.Current_selecForeColor;
		// The fonts must be read back before this, since it uses the new dalsalio*font values.
		applyDiffFontStyles();
		// core background for all forms - single and differences view
		jiftext.setBackground(dalsalioMatchBackg);
		mrgtext.setBackground(dalsalioMatchBackg);
		mrttext.setBackground(dalsalioMatchBackg);
		mrgp.setBackground(dalsalioMatchBackg);
		mrtp.setBackground(dalsalioMatchBackg);
		jiftex1.setBackground(dalsalioMatchBackg);
		jiftex2.setBackground(dalsalioMatchBackg);
		// selection colours
		jiftext.setSelectionColor(dalsalioSelecBackg);
		jiftex1.setSelectionColor(dalsalioSelecBackg);
		jiftex2.setSelectionColor(dalsalioSelecBackg);
		mrgtext.setSelectionColor(dalsalioSelecBackg);
		mrttext.setSelectionColor(dalsalioSelecBackg);
		// colours for the core background differences
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)
				|| dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			// a diff background matches the core - use the text colours
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			// distinct diff backgrounds - use them
			guiftog_Scm.setForeground(dalsalioInserBackg); // "insert" colour
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg); // "delete" colour
			guif1st_Scm.setForeground(dalsalioDeletBackg); // "delete" colour
			guif2nd_Scm.setForeground(dalsalioInserBackg); // "insert" colour
		}
		// A change background equal to the match background is passed as null rather than as a
		// colour that would blend into the meter background.
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeColor(null);
			guif1st_Scm.setChangeColor(null);
			guif2nd_Scm.setChangeColor(null);
		} else {
			guiftog_Scm.setChangeColor(dalsalioChangBackg);
			guif1st_Scm.setChangeColor(dalsalioChangBackg);
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);
		}
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
		// panel components
		guifMrg_But.setBackground(dalsalioMatchBackg);
		guifMrg_But.setForeground(dalsalioMatchColor);
		mrgList.setBackground(dalsalioMatchBackg);
		mrgList.setForeground(dalsalioMatchColor);
		guiffir_But.setForeground(dalsalioDeletColor);
		guiffir_But.setBackground(dalsalioDeletBackg);
		guifsec_But.setForeground(dalsalioInserColor);
		guifsec_But.setBackground(dalsalioInserBackg);
		guif1st_But.setForeground(dalsalioDeletColor);
		guifMid_But.setForeground(dalsalioMatchColor);
		guif2nd_But.setForeground(dalsalioInserColor);
		// Re-running the current view action reapplies the new styles to the displayed text.
		if (!split_View) {
			// toggle shown - set all current colours
			StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
			StyleConstants.setForeground(inserStylt, dalsalioInserColor);
			StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			Toge_Action(); // re-jig toggle styles
		} else {
			// split view - set all current colours
			StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
			StyleConstants.setForeground(inserStylt, dalsalioMatchColor);
			StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			if (!split_Vert)
				Hori_Action(); // re-jig split with new styles
			else
				Vert_Action(); // re-jig split with new styles
		}
	}
	public final void showHelp() {
		RePaint_Immed();
		// The help set is built once and reused, but a new broker is still made on each call.
		if (dalsalioHS == null) {
			try {
				// dalsalioClass is loaded on first use and cached in the static field for later
				// calls.
				ClassLoader dalsalioCL = 
					(dalsalioClass == null ? 
						(dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))
							: dalsalioClass).getClassLoader();
				// This is a relative name, so it resolves against the package of the runtime
				// class.
				URL dalsalioURLName = getClass().getResource("help/DalsalioHelp.hs");
				dalsalioHS = new HelpSet(dalsalioCL,
						dalsalioURLName);
			} catch (Exception ee) {
				System.err.println("Help Set help/DalsalioHelp not found");
				return;
			} catch (java.lang.ExceptionInInitializerError ie) {
				System.err.println("initialization error:");
				ie.getException().printStackTrace();
			}
		}
		dalsalioHB = dalsalioHS.createHelpBroker();
		dalsalioHB.setCurrentView("Index");
		dalsalioHB.setCurrentID("support");
		dalsalioHB.setDisplayed(true);
	}
	public final void Swap_Action() {
		String saveSwapDir;
		if (!compare_Dirs) {
			/*
			 * Swap files - exit if no pair loaded
			 */
			if (fir_pathName == null || sec_pathName == null) return;
			saveSwapDir = fir_pathName;
			fir_pathName = sec_pathName;
			sec_pathName = saveSwapDir;
			saveSwapDir = fir_fileName;
			fir_fileName = sec_fileName;
			sec_fileName = saveSwapDir;
			// Recents are stored in the swapped order before the compare reruns.
			addRecentFiles(fir_pathName, sec_pathName);
			saveRecents();
			buildRecentFileMenus(); // rebuild pathname menu
			// Use the usual compare procedure for files
			startFileCompare();
		} else {
			/*
			 * Swap directories - exit if no pair loaded
			 */
			if (fir_CompareDir == null || sec_CompareDir == null) return;
			saveSwapDir = fir_CompareDir;
			fir_CompareDir = sec_CompareDir;
			sec_CompareDir = saveSwapDir;
			// Keeps the compare-dirs menu start points in step with the swap.
			last_1cd_Dir = new File(fir_CompareDir);
			last_2cd_Dir = new File(sec_CompareDir);
			addRecentDirs(fir_CompareDir, sec_CompareDir);
			saveRecents();
			buildRecentDirMenus(); // rebuild pathname menu
			// Use the usual compare procedure for directories
			Dir_CompSel_Action();
		}
	}
	public final void Toge_Action() {
		
		if (compare_Dirs) {
			RePaint_Immed();
			pcom.setCursor(busy_Cursor); // set busy mouse cursor
			if (!split_View) {
				// Saves the tree position of the view being left before split_View changes. A zero
				// maximum means no trees are loaded, and tree_Pos is then kept.
				if (ftveScroll_Bar.getMaximum() > 0) // Trees present
					tree_Pos = ftveScroll_Bar.getValue(); // Save current position
			} else {
				if (fsveScroll_Bar.getMaximum() > 0) // Trees present
					tree_Pos = fsveScroll_Bar.getValue(); // Save current position
			}
			// Do a lazy toggle load if necessary
			if (!tog_Ready) {
				SwingUtilities.invokeLater(new TogeReadyTask(this));
				jtextPos = -1;
				markToggleDiffRegions();
				tog_Ready = true;
				guiftog_Scm.setnumoflines(tog_lines);
				guiftog_Scm.setDifBlocks(tog_Diffs);
				guiftog_Scm.setDelBlocks(tod_Diffs);
				guiftog_Scm.setChgBlocks(sec_Diffs);
			}
			split_View = false;
			viewVert.setEnabled(true);
			viewHori.setEnabled(true);
			viewToge.setEnabled(false);
			editSelt.setEnabled(false);
			editSel1.setEnabled(false);
			editSel2.setEnabled(false);
			if (folDiff == null)
				folDiff = new DalsalioFolDiff(this);
			folDiff.buildTreeViews(false); // trees
			SwingUtilities.invokeLater(new FolderViewTask(this));
			// The default cursor comes back before the queued FolderViewTask runs.
			pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		// Of the edit and file actions only editSelt stays enabled here; the per-file select,
		// replace and save-as actions are turned off.
		editSelt.setEnabled(true);
		editSel1.setEnabled(false);
		editSel2.setEnabled(false);
		editRep1.setEnabled(false);
		editRep2.setEnabled(false);
		rep1Button.setEnabled(false);
		rep2Button.setEnabled(false);
		fileSave1AS.setEnabled(false);
		fileSave2AS.setEnabled(false);
		sav1Button.setEnabled(false);
		sav2Button.setEnabled(false);
		// Merge editing actions are on only while the merge split is visible.
		if (mrgsp.isVisible()) {
			editCut.setEnabled(true);
			editPaste.setEnabled(true);
			editMark.setEnabled(true);
			markButton.setEnabled(true); // mark merge
			pasteButton.setEnabled(true); // paste to merge
		} else {
			editCut.setEnabled(false);
			editPaste.setEnabled(false);
			editMark.setEnabled(false);
			markButton.setEnabled(false);
			pasteButton.setEnabled(false);
		}
		// Fix up scroll-bars
		lefp.setHorizontalScrollBar(inhoScroll_Bar);
		rigp.setHorizontalScrollBar(inhoScroll_Bar);
		togp.setHorizontalScrollBar(sphoScroll_Bar);
		// Collapses the split to just the toggle pane, with no divider, the divider at 0.0 and the
		// right side empty.
		setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		setDividerSize(0);
		setDividerLocation(0.0);
		setLeftComponent(togp);
		setRightComponent(null);
		// Do a lazy toggle load if necessary
		if (!tog_Ready) {
			// insert data into the textArea here
			jiftext.setBackground(dalsalioMatchBackg);
			// The raw diff text goes in as chunks of at most 65536 chars, the first through
			// setText and the rest through append. For dSiz = 150000 that is 65536 (set), 65536
			// (append), then 18928 (append). With dSiz of 0 the loop does not run and the area
			// keeps its previous text.
			int appEnd = 65536;
			for (int idata = 0; idata < dSiz; idata += appEnd)
				if (idata + appEnd < dSiz)
					if (idata == 0)
						jiftext.setText(new String(ddata, idata, appEnd));
					else
						jiftext.append(new String(ddata, idata, appEnd));
				else if (idata == 0)
					jiftext.setText(new String(ddata, idata, dSiz - idata));
				else
					jiftext.append(new String(ddata, idata, dSiz - idata));
			jtextPos = -1; // reset cached text position
			markToggleDiffRegions();
			tog_Ready = true;
			guiftog_Scm.setnumoflines(tog_lines);
			guiftog_Scm.setDifBlocks(tog_Diffs);
			guiftog_Scm.setDelBlocks(tod_Diffs);
			guiftog_Scm.setChgBlocks(sec_Diffs);
		}
		// The busy cursor is set only after any lazy load above, and it is cleared at both points
		// below.
		pcom.setCursor(busy_Cursor); // set busy mouse cursor
		// Ready to work on toggle display
		jiftext.setFont(dalsalioMatchfont);
		mrttext.setFont(dalsalioMatchfont);
		jiftext.getCaret().setVisible(true);
		// colours for the core background differences
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)
				|| dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			// a diff background matches the core - use the text colours
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			// distinct diff backgrounds - use them
			guiftog_Scm.setForeground(dalsalioInserBackg); // add colour
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg); // del colour
			guif1st_Scm.setForeground(dalsalioDeletBackg); // del colour
			guif2nd_Scm.setForeground(dalsalioInserBackg); // add colour
		}
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeColor(null);
			guif1st_Scm.setChangeColor(null);
			guif2nd_Scm.setChangeColor(null);
		} else {
			guiftog_Scm.setChangeColor(dalsalioChangBackg);
			guif1st_Scm.setChangeColor(dalsalioChangBackg);
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);
		}
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guiftog_Scm.setVisible(true);
		guif1st_Scm.setVisible(false);
		guif2nd_Scm.setVisible(false);
		applyDiffFontStyles();
		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
		StyleConstants.setForeground(inserStylt, dalsalioInserColor);
		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
		FontMetrics fm = getFontMetrics(dalsalioMatchfont);
		// single merge pane when the merge is shown
		if (mrgsp.isVisible()) {
			mrgp.setVerticalScrollBar(inviScroll_Bar);
			mrtp.setVerticalScrollBar(mergScroll_Bar);
			mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			mrgsp.setDividerSize(0);
			mrgsp.setLeftComponent(mrtp);
			mrgsp.setRightComponent(null);
			gcon.validate();
		}
		/*
		 * Remember the current place in the text
		 */
		int topPos = 0;
		// This must run before split_View is forced false below, since it picks the scroll bar of
		// the view being left. tog_Ready is always true here because the lazy load above sets it,
		// so the second test depends only on split_View.
		if (split_View && spl_Ready)
			topPos = guifScroll_Bar.getValue();
		if (!split_View && tog_Ready)
			topPos = togpScroll_Bar.getValue();
		split_View = false; // *** Force single view ***
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		/*
		 * Swap in the scroll bar of the single view
		 */
		guifScroll_Bar.setVisible(false);
		togpScroll_Bar.setVisible(true);
		viewVert.setEnabled(true);
		viewHori.setEnabled(true);
		viewToge.setEnabled(false); // disable the toggle reset option
		// Scroll steps are one line height vertically and one 'X' width horizontally in the match
		// font.
		togpScroll_Bar.setUnitIncrement(fm.getHeight()); // line height...
		sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		/*
		 * Scroll to the saved position once pending events
		 * have been processed
		 */
		SwingUtilities.invokeLater(new PrepareTogScroll(this, topPos, this));
	}
	public final void showToolbarOptions() {
		RePaint_Immed();
		if (toolbaroptsDialog == null)
			toolbaroptsDialog = new ToolbarOptsDialog(afr, true, this_dalsalio);
		toolbaroptsDialog.showCentered();
		// Visibility is taken from the check boxes whether or not the dialog was accepted.
		rewrapBarsDefault();
		/*
		 * Show the tool bars chosen in the dialog
		 */
		guiftolb.setVisible(viewTbar.isSelected());
		guifedib.setVisible(viewEbar.isSelected());
		guifopvb.setVisible(viewObar.isSelected());
		guifstyb.setVisible(viewYbar.isSelected());
		guifvewb.setVisible(viewVbar.isSelected());
		guifnavb.setVisible(viewNbar.isSelected());
		// The merge list follows the navigation bar's check box.
		mrgList.setVisible(viewNbar.isSelected());
		guifcedb.setVisible(viewCbar.isSelected());
		/*
		 * Re-layout for the changed tool bars
		 */
		gcon.invalidate();
		gcon.validate();
	}
	public final void showFolderDiff() {
		RePaint_Immed();
		if (folDiff == null) folDiff = new DalsalioFolDiff(this);
		folDiff.loadAndShowResults();
	}
	public final void Undo_Action() {
		// The merge pane takes priority. Undo applies only when a merge text area, or in split
		// view one of the two file text areas, has focus; toggle view without the merge does
		// nothing.
		if (mrgsp.isVisible()) {
			if (mgext_hasFocus || mtext_hasFocus) {
		            try {
		                undo.undo();
		            } catch (CannotUndoException ex) {
		                System.out.println("Unable to undo: " + ex);
		            }
		            // Menu states are refreshed even when the undo failed.
		            updateUndoState();
		            updateRedoMenu();
			}
		} else {
			if (split_View) {
				if (jtex1_hasFocus || jtex2_hasFocus) {
			            try {
			                undo.undo();
			            } catch (CannotUndoException ex) {
			                System.out.println("Unable to undo: " + ex);
			            }
			            updateUndoState();
			            updateRedoMenu();
				}
			}
		}
	}
	/*
	 * Groups the edits that follow, up to setCompoundEditOff, into one undo step under the given
	 * name.
	 */
	public final void setCompoundEditOn(final String presentationName) {
		compoundEdit = new CompoundEdit() {
			public String getPresentationName() {
				return presentationName;
			}
		};
	}
	public final void setCompoundEditOff() {
		if (compoundEdit == null) return;
		CompoundEdit edit = compoundEdit;
		compoundEdit = null;
		edit.end();
		undo.addEdit(edit);
		updateUndoState();
		updateRedoMenu();
	}
	/*
	 * After an undo or redo in the split view: the diff places are Positions that follow the
	 * edit, so only the in-line differences are marked again, as updateUndoState does.
	 */
	/*
	 * Compares the files again (as Reload does), pairing the marked anchor lines when both sides
	 * have as many marks.
	 */
	public final void rebuildMarks() {
		Compare_Action(false);
	}

	/*
	 * Save the first (second) file, then compare again (Reload).
	 */
	public final void Sa1Re_Action() {
		if (Sav1AS_Action() == 0) Compare_Action(false);
	}
	public final void Sa2Re_Action() {
		if (Sav2AS_Action() == 0) Compare_Action(false);
	}

	public final int getUseDefaultAppearance() {
		return useDefaultAppearance;
	}

	/*
	 * Fonts and colours of the text body back to their defaults (as Resets_Action sets them).
	 */
	public final void resetBodyDefaults() {
		dalsalioMatchfont = DF_match;
		dalsalioInserfont = DF_inser;
		dalsalioDeletfont = DF_delet;
		dalsalioLinumfont = DF_linum;
		dalsalioFillrfont = DF_fillr;
		dalsalioMatchBackg = DC_matcg;
		dalsalioMatchColor = DC_match;
		dalsalioInserBackg = DC_inseg;
		dalsalioInserColor = DC_inser;
		dalsalioDeletBackg = DC_deleg;
		dalsalioDeletColor = DC_delet;
		dalsalioChangBackg = DC_chang;
		dalsalioSelecBackg = DC_seleg;
		dalsalioSelecColor = DC_selec;
		dalsalioLinumBackg = DC_linog;
		dalsalioLinumColor = DC_linoc;
		dalsalioFillrBackg = DC_fillg;
		dalsalioFillrColor = DC_fillc;
		applyDiffFontStyles();
		setDefaultColors();
	}

	/*
	 * Shows the compare text in the panes again, so changed fonts and colours take effect.
	 */
	public final void setDiffBufferTextField(boolean redisplay) {
		if (redisplay) Refr_Action();
	}

	public final void recomputeDiffs() {
		if (show_Idif) startHiding(true);
	}
	public final void updateUndoState() {
		if (undo.canUndo()) {

			editUndo.setEnabled(true);
			editUndo.setText(undo.getUndoPresentationName());
			/*
			 * Update file states here - using merge or split focus
			 */
			if (mrgsp.isVisible()) {
				if (mgext_hasFocus || mtext_hasFocus)
					merge_Is_Dirty = true;
			} else {
				if (split_View) {
					if (jtex1_hasFocus) {
						fir_Is_Dirty = true;
						if (show_Idif) {
							startHiding(true);
						}
					}
					if (jtex2_hasFocus) {
						sec_Is_Dirty = true;
						if (show_Idif) {
							startHiding(true);
						}
					}
				}
			}
		} else {
			editUndo.setEnabled(false);
			// Resets the label that was replaced by the presentation name above.
			editUndo.setText("Undo");
		}
	}
    public final void Vert_Action( ) {
	if(compare_Dirs) {
		RePaint_Immed();
	    pcom.setCursor(busy_Cursor);
	    // Keep the tree position from whichever view is being left. The maximum test skips a bar
	    // with nothing to scroll.
	    if(!split_View) {
			if (ftveScroll_Bar.getMaximum() > 0)
				tree_Pos = ftveScroll_Bar.getValue();
			}
	    else {
			if (fsveScroll_Bar.getMaximum() > 0)
				tree_Pos = fsveScroll_Bar.getValue();
			}
	    if(!spl_Ready) {
	    	SwingUtilities.invokeLater(new SplitRepaintTask(this));
	    	jtex1Pos = -1;
	    	jtex2Pos = -1;
		    markSecondDiffRegions();
			spl_Ready = true;
	    	guif1st_Scm.setnumoflines(fir_lines);
	        guif2nd_Scm.setnumoflines(sec_lines);
	        guif1st_Scm.setDifBlocks(fir_Diffs);
	        guif2nd_Scm.setDifBlocks(sec_Diffs);
	        guif1st_Scm.setChgBlocks(sec_Diffs);
	        guif2nd_Scm.setChgBlocks(fir_Diffs);
		    }
		split_View = true;
		split_Vert = true;
		viewVert.setEnabled(false);
		viewHori.setEnabled(true);
		viewToge.setEnabled(true);
		editSelt.setEnabled(false);
		editSel1.setEnabled(false);
		editSel2.setEnabled(false);
		if (folDiff == null)
			folDiff = new DalsalioFolDiff(this);
		folDiff.buildTreeViews((false));
        SwingUtilities.invokeLater(new FolderViewTask(this));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;
	    }
	editSelt.setEnabled(false);
	editSel1.setEnabled(true);
	editSel2.setEnabled(true);
	// Editing needs a second file path or a merge name, and is never offered for directory
	// comparisons.
	if(compare_Dirs || (sec_pathName == null && sec_mergName == null)) {
		editCut.setEnabled(false);
		editPaste.setEnabled(false);
		editMark.setEnabled(false);
		editRep1.setEnabled(false);
		editRep2.setEnabled(false);
		markButton.setEnabled(false);
		pasteButton.setEnabled(false);
	    rep1Button.setEnabled(false);
	    rep2Button.setEnabled(false);
	} else {
		editCut.setEnabled(true);
		editPaste.setEnabled(true);
		editMark.setEnabled(true);
		markButton.setEnabled(true);
		pasteButton.setEnabled(true);
		// A visible merge pane disables replace and save-as for both sides.
		if (mrgsp.isVisible()) {
		    editRep1.setEnabled(false);
		    editRep2.setEnabled(false);
		    rep1Button.setEnabled(false);
		    rep2Button.setEnabled(false);
		    fileSave1AS.setEnabled(false);
		    fileSave2AS.setEnabled(false);
		    sav1Button.setEnabled(false);
		    sav2Button.setEnabled(false);
		} else {
		    editRep1.setEnabled(true);
		    editRep2.setEnabled(true);
		    rep1Button.setEnabled(true);
		    rep2Button.setEnabled(true);
		    fileSave1AS.setEnabled(true);
		    fileSave2AS.setEnabled(true);
		    sav1Button.setEnabled(true);
		    sav2Button.setEnabled(true);
		}
	}
	lefp.setHorizontalScrollBar(sphoScroll_Bar); //  for horiz side-by-side
	rigp.setHorizontalScrollBar(sphoScroll_Bar);
	togp.setHorizontalScrollBar(inhoScroll_Bar); //  for toggled screens
	setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	setDividerSize(divider_Size);
	setDividerLocation(0.5);
	// Panes already in place stay: re-adding one would take the focus from the pane being typed in.
	if (getLeftComponent() != lefp) setLeftComponent(lefp);
	if (getRightComponent() != rigp) setRightComponent(rigp);
	if (!spl_Ready) {     //  split text areas not yet filled
	    jiftex1.setBackground(dalsalioMatchBackg);
	    jiftex2.setBackground(dalsalioMatchBackg);
        int dis, and;
        //  load the text in 64K chunks
        int chunk  = 65536;
        // d1in is the number of chars of ddat1 to show. The first chunk replaces old text and
        // later chunks append. Example: 150000 chars load as 65536, 65536 and 18928.
        for (dis = 0; dis < d1in; dis += chunk) {
            and = (dis + chunk < d1in) ? chunk : d1in - dis;
            if (dis == 0)
                jiftex1.setText(new String(ddat1, dis, and));
            else
                jiftex1.append(new String(ddat1, dis, and));
            }
        chunk  = 65536;
        for (dis = 0; dis < d2in; dis += chunk) {
            and = (dis + chunk < d2in) ? chunk : d2in - dis;
            if (dis == 0)
                jiftex2.setText(new String(ddat2, dis, and));
            else
                jiftex2.append(new String(ddat2, dis, and));
            }

        // Cached text positions refer to the old text, so they are reset after reloading.
        jtex1Pos = -1;
        jtex2Pos = -1;

        // While the merge pane is shown, both sides are read-only.
        if(!mrgsp.isVisible()) {
			jiftex1.setEditable(true);
			jiftex2.setEditable(true);
		    }
		else {
			jiftex1.setEditable(false);
			jiftex2.setEditable(false);
		    }
	    markSecondDiffRegions();
		spl_Ready = true;
    	guif1st_Scm.setnumoflines(fir_lines);
        guif2nd_Scm.setnumoflines(sec_lines);
        guif1st_Scm.setDifBlocks(fir_Diffs);
        guif2nd_Scm.setDifBlocks(sec_Diffs);
        guif1st_Scm.setChgBlocks(sec_Diffs);
        guif2nd_Scm.setChgBlocks(fir_Diffs);
	    }
	pcom.setCursor(busy_Cursor);

	jiftex1.setFont(dalsalioMatchfont);
	jiftex2.setFont(dalsalioMatchfont);
	mrgtext.setFont(dalsalioMatchfont);
	guifScroll_Bar.setVisible(true);
	togpScroll_Bar.setVisible(false);

        applyDiffFontStyles();
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);

         FontMetrics fm    = getFontMetrics(dalsalioMatchfont);

    // If an insert or delete background matches the normal background, the meters use the text
    // colors so marks stay visible.
    if (dalsalioInserBackg.equals(dalsalioMatchBackg) ||
        dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
      guiftog_Scm.setForeground( dalsalioInserColor);
      guiftog_Scm.setDeleteColor( dalsalioDeletColor);
      guif1st_Scm.setForeground( dalsalioDeletColor);
      guif2nd_Scm.setForeground( dalsalioInserColor);

    } else {
      guiftog_Scm.setForeground( dalsalioInserBackg);
      guiftog_Scm.setDeleteColor( dalsalioDeletBackg);
      guif1st_Scm.setForeground( dalsalioDeletBackg);
      guif2nd_Scm.setForeground( dalsalioInserBackg);
    }

    // A change background equal to the normal one is passed as null, so changes get no separate
    // color.
    if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
      guiftog_Scm.setChangeColor(null);
      guif1st_Scm.setChangeColor(null);
      guif2nd_Scm.setChangeColor(null);

    } else {
      guiftog_Scm.setChangeColor( dalsalioChangBackg);
      guif1st_Scm.setChangeColor( dalsalioChangBackg);
      guif2nd_Scm.setChangeColor( dalsalioChangBackg);
    }
    guiftog_Scm.setBackground( dalsalioMatchBackg);
    guif1st_Scm.setBackground( dalsalioMatchBackg);
    guif2nd_Scm.setBackground( dalsalioMatchBackg);
    guiftog_Scm.setVisible(false);
    guif1st_Scm.setVisible(true);
    guif2nd_Scm.setVisible(true);
	// The position must be read before split_View is forced to true below, because it picks the
	// bar of the view being left.
	int scrollPos = 0;
	if(split_View && spl_Ready)
		scrollPos = guifScroll_Bar.getValue();
	if(!split_View && tog_Ready)
		scrollPos = togpScroll_Bar.getValue();
    split_View = true;
    split_Vert = true;
	pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	viewVert.setEnabled(false);
	viewHori.setEnabled(true);
	viewToge.setEnabled(true);
    // One scroll step is one line height horizontally and vertically one 'X' width.
    guifScroll_Bar.setUnitIncrement(fm.getHeight());
    sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
    // Runs after the current event is handled, once the new layout has been set up.
    SwingUtilities.invokeLater(new PrepareGuifScroll(this,scrollPos,this));
    }
    public final void openWebsite( ) {
	RePaint_Immed();
	new BrowserControl(afr, this).displayURL("http://www.product-site.example/");
  }
    public final void Writes_Action( ) {
	RePaint_Immed();
	if (writeDialog == null) {
	    writeDialog = new WriteDialog(afr, true, this);
	}
	// The dialog is created once and reused. The end-of-line setting changes only if the dialog is
	// accepted.
	writeDialog.setEOLs(EOL_options);
	writeDialog.showWrite();
	if (!writeDialog.getOKHit()) {
	    return;
	}
	EOL_options = writeDialog.getEOLs();
    }

/**
 * Entry i of recent1stDirsVec and entry i of recent2ndDirsVec form one pair, so every insert and
 * remove is done on both vectors at the same index. Example: with [A/X, B/Y, A/Z], adding (A,Z)
 * finds A at 0 but Z first at 2, moves on, finds A at 2 with Z at 2, and moves that pair to the
 * front.
 */
public final void addRecentDirs(String file1, String file2){
    //  move the pair to the front of the recent list, keeping at most 8 entries
   int fIndex = 0;
	while(true) {
		int i1st = -1;
		if(fIndex != -1)
	        i1st = recent1stDirsVec.indexOf(file1,fIndex);
		// Vector.indexOf returns -1 when fromIndex is at or past the size, so the size test only
		// repeats that case.
		if(i1st == -1 || fIndex == recent1stDirsVec.size() ){
		        recent1stDirsVec.insertElementAt(file1,0);
		        recent2ndDirsVec.insertElementAt(file2,0);
		        // After inserting at the front, index 8 is the oldest entry beyond the cap of 8,
		        // so it is dropped from both vectors.
		        if(recent1stDirsVec.size() > 8){
		            recent1stDirsVec.removeElementAt(8);
		            recent2ndDirsVec.removeElementAt(8);
		        	}
		        break;
			}
		int i2nd = -1;
        // Searching from i1st means a match here can only be at i1st or later; only an equal index
        // is the same pair.
        i2nd = recent2ndDirsVec.indexOf(file2,i1st);
		if(i2nd == i1st){
	        recent1stDirsVec.removeElementAt(i1st);
	        recent1stDirsVec.insertElementAt(file1,0);
	        recent2ndDirsVec.removeElementAt(i1st);
	        recent2ndDirsVec.insertElementAt(file2,0);
			break;
			}
		// Resume after this hit so a later entry with the same first name but a different partner
		// is still checked.
		fIndex = i1st + 1;
		}
    }

/**
 * Same pairing and cap rules as addRecentDirs, with the searches written out as loops.
 */
public final void addRecentFiles(String file1, String file2){
    //  move the pair to the front of the recent list, keeping at most 8 entries
   int fIndex = 0;
	while(true) {
		if(fIndex < recent1stFilesVec.size()) {
			int i1st = -1;
			for (int l1=fIndex; l1<recent1stFilesVec.size(); l1++) {
				String lfil = (String) recent1stFilesVec.elementAt(l1);
				if (lfil.equals(file1)) {
					i1st = l1;
					break;
					}
				}
			if(i1st == -1) {
		        recent1stFilesVec.insertElementAt(file1,0);
		        recent2ndFilesVec.insertElementAt(file2,0);
		        if(recent1stFilesVec.size() > 8){
		            recent1stFilesVec.removeElementAt(8);
		            recent2ndFilesVec.removeElementAt(8);
		        	}
		        break;
				}
			int i2nd = -1;
			for (int l2=i1st; l2<recent2ndFilesVec.size(); l2++) {
				String lfil = (String) recent2ndFilesVec.elementAt(l2);
				if (lfil.equals(file2)) {
					i2nd = l2;
					break;
					}
				}
			if (i2nd == i1st) {
		        recent1stFilesVec.removeElementAt(i1st);
		        recent1stFilesVec.insertElementAt(file1,0);
		        recent2ndFilesVec.removeElementAt(i1st);
		        recent2ndFilesVec.insertElementAt(file2,0);
				break;
				}
			fIndex = i1st + 1;
			}
		else {
	        recent1stFilesVec.insertElementAt(file1,0);
	        recent2ndFilesVec.insertElementAt(file2,0);
	        if(recent1stFilesVec.size() > 8){
	            recent1stFilesVec.removeElementAt(8);
	            recent2ndFilesVec.removeElementAt(8);
	        	}
	        break;
			}
		}
    }

  /* Fill the views with the aligned buffers and update menus and buttons after a compare */

  public final void refreshCompareView(boolean fileLoad, boolean usedDiff, boolean fastBuild) {

    // Tasks posted through invokeLater run in the order they are posted: caret reset, first pane
    // update, status update, status message, scroll reset, then the finish task.
    SwingUtilities.invokeLater(new CaretResetTask(this));

    buildAlignedBuffers(fileLoad);

    if ( !compare_Dirs ) {
        if (split_View==false) {
            // spl_Ready stays false while the together text is refilled, until
            // markSecondDiffRegions has run below.
            spl_Ready = false;
            jiftext.setBackground(dalsalioMatchBackg);
            int dataSlice = 65536;
            // The buffer is copied in 65536-char strings. Only the first slice replaces the text;
            // later slices append. For example, dSiz 150000 gives slices of 65536, 65536 and 18928
            // chars.
            for( int ll = 0; ll < dSiz; ll += dataSlice ) {
                if ( ll + dataSlice < dSiz ) {
                    if (ll==0) jiftext.setText(new String(ddata, ll, dataSlice));
                    else jiftext.append(new String(ddata, ll, dataSlice));
                } else if (ll==0) jiftext.setText(new String(ddata, ll, dSiz-ll));
                else jiftext.append(new String(ddata, ll, dSiz-ll));
            }
            // The positions are reset to -1 after the text has been replaced.
            jtextPos   = -1;
        }

        jiftex1.setBackground(dalsalioMatchBackg);
        jiftex2.setBackground(dalsalioMatchBackg);
        int ir1 = 0;
        int ir2 = 0;

        // Show the first slice of each pane right away, the rest is appended below
        int dataSlice = 65536;
        // This loop runs exactly once and only sets the first slice of up to 65536 chars, leaving
        // ir1 at 65536. The append loop below starts from there and does nothing when d1in is at
        // most 65536.
        for( ir1 = 0; ir1 < 1; ir1 += dataSlice ) {
            if ( ir1 + dataSlice < d1in ) jiftex1.setText(new String(ddat1, ir1, dataSlice));
            else jiftex1.setText(new String(ddat1, ir1, d1in-ir1));
        }

        // Same single pass for the second pane. ir2 is left at 65536, where the append loop below
        // resumes.
        for( ir2 = 0; ir2 < 1; ir2 += dataSlice ) {
            if ( ir2 + dataSlice < d2in ) jiftex2.setText(new String(ddat2, ir2, dataSlice));
            else jiftex2.setText(new String(ddat2, ir2, d2in-ir2));
        }
        // Posted after the first slice of each pane is set and before the remaining slices are
        // appended.
        SwingUtilities.invokeLater(new FirstPaneUpdateTask(this));

        for( ; ir1 < d1in; ir1 += dataSlice ) {
            if ( ir1 + dataSlice < d1in ) jiftex1.append(new String(ddat1, ir1, dataSlice));
            else jiftex1.append(new String(ddat1, ir1, d1in-ir1));
        }

        dataSlice = 65536;
        for( ; ir2 < d2in; ir2 += dataSlice ) {
            if ( ir2 + dataSlice < d2in ) jiftex2.append(new String(ddat2, ir2, dataSlice));
            else jiftex2.append(new String(ddat2, ir2, d2in-ir2));
        }

        jiftex1.setEditable(true);
        jiftex2.setEditable(true);
        jtex1Pos   = -1;
        jtex2Pos   = -1;
    }


    SwingUtilities.invokeLater(new FirstPaneUpdateTask(this));

    // The width of '0' in the match font is kept as the unit for tab handling.
    tabcharwide = getFontMetrics(dalsalioMatchfont).charWidth('0');

    // In the together view both mark sets are built here. In the split view only the second is
    // built, and tog_Ready is left false.
    if (split_View==false) {
        markToggleDiffRegions();
        tog_Ready = true;
        markSecondDiffRegions();
        spl_Ready = true;
    }
    else {
        markSecondDiffRegions();
        spl_Ready = true;
        tog_Ready = false;
    }

    // The statistics message is only built for a file compare that was not a file load. Metrics 2
    // to 4 fill the three format arguments.
    if ( compare_Dirs == false && fileLoad == false ) {

        String pattern = ReBu.grbGet("sm_FileCompareFin");

        String statLegnd = " ";

          // With pipeOn the counts come from jiffer or differ, so the one chosen by usedDiff must
          // be non-null here.
          if ( pipeOn ) {
            if ( usedDiff==false )
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Long(jiffer.getMetric(2)), new Long(jiffer.getMetric(3)), new Long(jiffer.getMetric(4))}
              );
            else
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(differ.getMetric(2)), new Integer(differ.getMetric(3)), new Integer(differ.getMetric(4))}
              );
          }
          else {
            if ( usedDiff==false )
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(xifferMetric[2]), new Integer(xifferMetric[3]), new Integer(xifferMetric[4])}
              );
            else
              statLegnd = MessageFormat.format(
                pattern,
                   new Object[] {new Integer(xifferMetric[2]), new Integer(xifferMetric[3]), new Integer(xifferMetric[4])}
              );
          }
        
        SwingUtilities.invokeLater(new StatusMessageTask(statLegnd, this));

    }

    // Only when minor_Release is -1 do save and print follow func_Eval; otherwise both are always
    // enabled.
    if (minor_Release == -1) {
      fileSave.setEnabled(func_Eval);
      filePrint.setEnabled(func_Eval);
    }
    else {
      fileSave.setEnabled(true);
      filePrint.setEnabled(true);
    }

    optsIgno.setEnabled(true);
    optsShow.setEnabled(true);
    optsBifo.setEnabled(true);
    optsEnco.setEnabled(true);
    bifoButton.setEnabled(true);
    ignoButton.setEnabled(true);
    showButton.setEnabled(true);
    fileSwap.setEnabled(true);
    if ( compare_Dirs == false ) {

        fileMerge.setEnabled(allow_merges);
        fileSMerge.setEnabled(allow_merges);
        // A reload must neither add a second undo listener nor leave its own pane refill to undo.
        jiftex1.getDocument().removeUndoableEditListener(undoHandler);
        jiftex2.getDocument().removeUndoableEditListener(undoHandler);
        undo.discardAllEdits();
        if (major_Release == -100) {
            fileSaveRCS.setEnabled(func_Eval);
            // After a file load the per-side save items stay disabled and no undo listener is
            // added.
            if (fileLoad) {
                fileSave1AS.setEnabled(false);
                fileSave2AS.setEnabled(false);
            }
            else {
            if (split_View==true ) {
                jifDoc1.addUndoableEditListener(undoHandler);
                jifDoc2.addUndoableEditListener(undoHandler);
            }
            fileSave1AS.setEnabled(func_Eval);
            fileSave2AS.setEnabled(func_Eval);
            }
        }
        else {
            fileSaveRCS.setEnabled(true);
            if (fileLoad) {
                guifcedb.setVisible(false);
                fileSave1AS.setEnabled(false);
                fileSave2AS.setEnabled(false);
            }
            else {
                if (split_View==true) {
                jifDoc1.addUndoableEditListener(undoHandler);
                jifDoc2.addUndoableEditListener(undoHandler);
            }
            guifcedb.setVisible(viewCbar.isSelected());
            fileSave1AS.setEnabled(true);
            fileSave2AS.setEnabled(true);
            }
        }
    }
    else {
        guifcedb.setVisible(false);
        fileMerge.setEnabled(false);
        fileSMerge.setEnabled(false);
        fileSaveRCS.setEnabled(false);
        fileSave1AS.setEnabled(false);
        fileSave2AS.setEnabled(false);
    }

    if (key_Type == -2) fileSaveHTML.setEnabled(func_Eval);
    else fileSaveHTML.setEnabled(true);

    fileSaveMerg.setEnabled(false);
    editCopy.setEnabled(true);
    if ( compare_Dirs == true ) {
      editCut.setEnabled(false);
      editPaste.setEnabled(false);
      editMark.setEnabled(false);
      editRep1.setEnabled(false);
      editRep2.setEnabled(false);
    }
    else
      if (split_View==true) {
        editCut.setEnabled(true);
        editPaste.setEnabled(true);
        editMark.setEnabled(true);
        editRep1.setEnabled(true);
        editRep2.setEnabled(true);
      }
      else  {

        editCut.setEnabled(false);
        editPaste.setEnabled(false);
        editMark.setEnabled(false);
        editRep1.setEnabled(false);
        editRep2.setEnabled(false);
      }
    editFlip.setEnabled(false);
    editUndo.setEnabled(false);
    editRedo.setEnabled(false);

    // The screen is cleared before the meters get their new line counts and diffs.
    clearScreen(false, fastBuild);

    guiftog_Scm.setnumoflines(tog_lines);
    guif1st_Scm.setnumoflines(fir_lines);
    guif2nd_Scm.setnumoflines(sec_lines);

    // The together meter gets the second-side diffs as its opposite set and tod_Diffs as its extra
    // set. Each split meter gets the other side's diffs as its opposite set.
    guiftog_Scm.setDifBlocks(tog_Diffs);
    guiftog_Scm.setDelBlocks(tod_Diffs);
    guiftog_Scm.setChgBlocks(sec_Diffs);

    guif1st_Scm.setDifBlocks(fir_Diffs);
    guif2nd_Scm.setDifBlocks(sec_Diffs);

    guif1st_Scm.setChgBlocks(sec_Diffs);
    guif2nd_Scm.setChgBlocks(fir_Diffs);

    guiffir_But.setForeground(dalsalioDeletColor);
    guiffir_But.setBackground(dalsalioDeletBackg);

    guifsec_But.setForeground(dalsalioInserColor);
    guifsec_But.setBackground(dalsalioInserBackg);

      // The meters are painted with the match background, so the meters use the insert and delete
      // backgrounds only when both differ from it. Otherwise the text colours are used so the
      // marks stay visible.
      if (    !dalsalioInserBackg.equals(dalsalioMatchBackg)
           && !dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
        guiftog_Scm.setForeground(dalsalioInserBackg);
        guiftog_Scm.setDeleteColor(dalsalioDeletBackg);

        guif1st_Scm.setForeground(dalsalioDeletBackg);
        guif2nd_Scm.setForeground(dalsalioInserBackg);
      }
      else {
        guiftog_Scm.setForeground(dalsalioInserColor);
        guiftog_Scm.setDeleteColor(dalsalioDeletColor);

        guif1st_Scm.setForeground(dalsalioDeletColor);
        guif2nd_Scm.setForeground(dalsalioInserColor);
      }

      // A change colour equal to the meter background could not be seen on the meter, so null is
      // passed instead.
      if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
        guiftog_Scm.setChangeColor(null);
        guif1st_Scm.setChangeColor(null);
        guif2nd_Scm.setChangeColor(null);
      }
      else {
        guiftog_Scm.setChangeColor(dalsalioChangBackg);
        guif1st_Scm.setChangeColor(dalsalioChangBackg);
        guif2nd_Scm.setChangeColor(dalsalioChangBackg);
      }

      guiftog_Scm.setBackground(dalsalioMatchBackg);
      guif1st_Scm.setBackground(dalsalioMatchBackg);
      guif2nd_Scm.setBackground(dalsalioMatchBackg);

      mrgList.setForeground(dalsalioMatchColor);
      mrgList.setBackground(dalsalioMatchBackg);

      if (split_View==false) {
        applyDiffFontStyles();
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
        jiftext.getCaret().setVisible(true);
        viewVert.setEnabled(true);
        viewHori.setEnabled(true);
        // The menu item for the layout already shown is disabled.
        viewToge.setEnabled(false);

        FontMetrics fontMetrics = getFontMetrics(dalsalioMatchfont);
        // Scrolling moves one font line vertically and one 'X' width horizontally.
        togpScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
        sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
      }
      else {
        applyDiffFontStyles();
        StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
        StyleConstants.setForeground(inserStylt, dalsalioInserColor);
        StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
        if ( split_Vert == false ) {
          viewVert.setEnabled(true);
          viewHori.setEnabled(false);
        }
        else {
          viewVert.setEnabled(false);
          viewHori.setEnabled(true);
        }
        viewToge.setEnabled(true);

        SwingUtilities.invokeLater(new ResetScrollTask(this));
        FontMetrics fontMetrics = getFontMetrics(dalsalioMatchfont);
        guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
        sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
      }

      vertButton.setEnabled(true);
      horiButton.setEnabled(true);
      togeButton.setEnabled(true);
      printButton.setEnabled(true);

      if ( compare_Dirs == false ) {
        smrgButton.setEnabled(allow_merges);
        mergButton.setEnabled(allow_merges);
        copyButton.setEnabled(true);
        findButton.setEnabled(true);
        nexdButton.setEnabled(true);
        predButton.setEnabled(true);
      }

    if ( compare_Dirs == true ) {
      markButton.setEnabled(false);
      pasteButton.setEnabled(false);
      rep1Button.setEnabled(false);
      rep2Button.setEnabled(false);
      sav1Button.setEnabled(false);
      sav2Button.setEnabled(false);
    }
    else
      if (split_View==true) {
        markButton.setEnabled(true);
        pasteButton.setEnabled(true);
        rep1Button.setEnabled(true);
        rep2Button.setEnabled(true);
        if (fileLoad) {
          refrButton.setEnabled(false);
          viewRelo.setEnabled(false);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
        else {
          refrButton.setEnabled(true);
          viewRelo.setEnabled(true);
          sav1Button.setEnabled(true);
          sav2Button.setEnabled(true);
        }
      }
      else  {
        markButton.setEnabled(false);
        pasteButton.setEnabled(false);
        rep1Button.setEnabled(false);
        rep2Button.setEnabled(false);
        if (fileLoad) {
          refrButton.setEnabled(false);
          viewRelo.setEnabled(false);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
        else {
          refrButton.setEnabled(true);
          viewRelo.setEnabled(true);
          sav1Button.setEnabled(false);
          sav2Button.setEnabled(false);
        }
      }
    opupButton.setEnabled(false);
    viewGoUp.setEnabled(false);

    mrgList.setEnabled(true);
    toolNdif.setEnabled(true);
    toolPdif.setEnabled(true);
    toolFind.setEnabled(true);
    toolNext.setEnabled(true);

    mrgList.removeAllItems();
    mrgList.addItem("<...>");
    // Each difference takes four entries in the diff vectors, so 12 entries give items #1 to #3.
    // The list keeps "<...>" as item 0, so item n refers to difference n.
    int ij = fir_Diffs.size()/4;
    if (split_View==false) ij = tog_Diffs.size()/4;
    for (int ll = 0; ll < ij; ll++) mrgList.addItem("#" + (ll + 1));

    // Each auto mode performs its save and then calls quitApp. They are checked in this order.
    if (auto_Diff == true) { save_Action(); quitApp(); }
    if (auto_Html == true) { SavHTML_Action(); quitApp(); }
    if (auto_RCS == true) { SavRCS_Action(); quitApp(); }

    pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    final boolean finishedfileLoad = fileLoad;
    // rats is set before the finish task is posted.
    rats = 1;
    SwingUtilities.invokeLater(new FinishCompareTask(finishedfileLoad, this));

  } /* refreshCompareView() */

  
  /**
   * Rebuilds the recent-directories menu. Each first directory becomes a submenu holding one item
   * for its paired second directory. recent2ndDirsVec must have at least as many entries as
   * recent1stDirsVec, or elementAt throws ArrayIndexOutOfBoundsException.
   */
  public final void buildRecentDirMenus() {
    
    int itemCount = recent1stDirsVec.size();
    String itemLabl, itemValu;
    JMenuItem  r1mi;

    JMenu[] rdm1 = new JMenu[itemCount];

    // Clearing first keeps repeated rebuilds from stacking duplicate entries.
    RecentDirectories.removeAll();   // Clear out old entries
    for (int ll = 1; ll <= itemCount; ll++) {
    
      itemValu = (String)recent1stDirsVec.elementAt(ll - 1);
      
      rdm1[ll-1] = new JMenu();
      itemLabl = ReBu.grbGet("mi_1stit.text");
      rdm1[ll-1].setText(itemLabl + itemValu);
      RecentDirectories.add(rdm1[ll-1]);

      itemValu = (String)recent2ndDirsVec.elementAt(ll - 1);

      r1mi = new JMenuItem();
      // The action command carries the first directory and the label shows the second, so
      // SecDListener receives the first path of the pair.
      r1mi.setActionCommand((String)recent1stDirsVec.elementAt(ll - 1));
      itemLabl = ReBu.grbGet("mi_2ndit.text");
      r1mi.setText(itemLabl + itemValu);
      rdm1[ll-1].add(r1mi);
      r1mi.addActionListener(SecDListener);
    }

  } /* buildRecentDirMenus() */

  
  /**
   * Same layout as the recent-directories menu. The rfm1 and rfm2 arrays are replaced on every
   * call, and recent2ndFilesVec must be at least as long as recent1stFilesVec.
   */
  public final void buildRecentFileMenus() {
    
    int itemCount = recent1stFilesVec.size();
    String itemLabl, itemValu;

    RecentFiles.removeAll();
    rfm1 = new JMenu[itemCount];
    rfm2 = new JMenuItem[itemCount];

    for (int ll = 1; ll <= itemCount; ll++) {
    
      itemValu = (String)recent1stFilesVec.elementAt(ll - 1);
      
      
      rfm1[ll-1] = new JMenu();
      itemLabl = ReBu.grbGet("mi_1stit.text");
      rfm1[ll-1].setText(itemLabl + itemValu);
      RecentFiles.add(rfm1[ll-1]);

      itemValu = (String)recent2ndFilesVec.elementAt(ll - 1);

      rfm2[ll-1] = new JMenuItem();
      // The action command is the first file path. The item text shows the paired second file.
      rfm2[ll-1].setActionCommand((String)recent1stFilesVec.elementAt(ll - 1));
      itemLabl = ReBu.grbGet("mi_2ndit.text");
      rfm2[ll-1].setText(itemLabl + itemValu);
      rfm1[ll-1].add(rfm2[ll-1]);
      rfm2[ll-1].addActionListener(SecFListener);
    }

  } /* buildRecentFileMenus() */

  

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
   * block. Only the message is kept, not the original exception as cause.
   */
  public static Class loadClass(String className) {
    Class clazz;
    try {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
  } /* loadClass() */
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
                AnsubDialog noOldSubsDia = new AnsubDialog(afr, this, true);
                noOldSubsDia.setSubsMessage(bysMsg);
                noOldSubsDia.createComponents();
                noOldSubsDia.showAnsub();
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
                AnsubDialog subsExpireDia = new AnsubDialog(afr, this, true);
                subsExpireDia.setSubsMessage(exsMsg);
                subsExpireDia.createComponents();
                subsExpireDia.setDontText(ReBu.grbGet("cd_SubsLater"));
                subsExpireDia.showAnsub();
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

        startFileCompare();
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
    /*
     * A forked window is closing and this instance is dropped: stops a compare still running.
     * The dialogs go with the frame, whose dispose disposes the windows it owns.
     */
    public final void releaseForkResources() {
        if(jiffer != null)
            jiffer.interrupt();
        if(differ != null)
            differ.interrupt();
        if(gw != null)
            gw.interrupt();
    }
    /*
     * Called as the window closes: no component of it keeps the keyboard focus.
     */
    public final void clearFocusOnExit() {
        java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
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

 /**
  * Runs one comparison and blocks until the worker closes its pipe. domer picks the merge settings
  * over the display settings. Returns 0 when done and -1 on a pipe error, an interrupt or a worker
  * exception.
  */
 public final int runCompare(boolean domer) {
  // Swing changes from this method are queued with invokeLater, starting with the view reset.
  SwingUtilities.invokeLater( new ResetViewTask( this ) );

  // mcase true means case matters, so the ignore flags invert it.
  boolean mcase = true;
  if( ignore_Case ) mcase = false;
  boolean mcase2 = true;
  if( ignore_Case_4Merge ) mcase2 = false;

  // Metrics start at zero on every run.
  xifferMetric[0] = 0;  xifferMetric[1] = 0;
  xifferMetric[2] = 0;  xifferMetric[3] = 0;
  xifferMetric[4] = 0;  xifferMetric[5] = 0;
  xifferMetric[6] = 0;  xifferMetric[7] = 0;

  PipedWriter  cmout = null;
  PipedReader  cmin  = null;
  jifbuf  = new StringBuffer();

  // If the pipe cannot be built, both ends stay null, the read below fails and the method returns
  // -1.
  try {
   cmout = new PipedWriter();
   cmin  = new PipedReader(cmout);
  } catch( Exception e ) {
     System.err.println("Error: " + e.toString() );
  }

  // Only the worker started below is left non-null. The progress and error code picks its source
  // by that.
  jiffer   =  null;
  differ   =  null;
  boolean sign_Dif = false;
  // jiffsw picks the settings for a possible second pass.
  int     jiffsw = 0;        // 0=display settings  1=merge settings for a second pass
  // -3 is the serial value meaning no key.
  if( serial_No == -3 ) goodKey = false;   // -3 == null
  else                  goodKey = true;

  // The ignored field range stays 0..0 unless enabled, with a separate range for merging.
  int mbg = 0;
  int med = 0;
  int mbg2= 0;
  int med2= 0;
  if( ignore_Field )   {
   mbg     = ifld_Begi;
   med     = ifld_Endi;
  }
  if( ignore_Field_4Merge ) {
   mbg2    = ifld_Begi;
   med2    = ifld_Endi;
  }
  
  // Files use Jiffy for display when jiff_Onsw is set, else Diffy. Merging uses Diffy only when
  // merge_Way is 2 and jiff_Onsw is off. Folders always use Jiffy.
  if( ! compare_Dirs ) {
   if( ! domer ) {  // do display difs
    if( jiff_Onsw ) {
      jiffer = new Jiffy( fir_pathName, sec_pathName, cmout,
        show_Only, false, false, false, ignore_Whitespace, mcase,
        show_Lino,  show_Text,  context, false, false, false, false,
        false,  "", "", mbg,  med,  tabsat, smat_Exts);

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps )
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines );
      jiffer.setEOL( "\n" );
      // Without the pipe flag the worker also gets the buffer and this component. Progress updates
      // below happen only with the flag set.
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else jiffer.setpipRnot( true  );
      // Priority and all settings must be applied before start().
      jiffer.setPriority( ifferPri );
      jiffer.start();
      sign_Dif = false;
      jiffsw   = 0;
    } else {  // Diff
      jiffsw = 0;
      differ = new Diffy( fir_pathName, sec_pathName, cmout,
        show_Only, false, false, false, ignore_Whitespace,
        mcase, show_Lino, show_Text, context,
        false, false, false, false, "", "", mbg,  med, tabsat);

      differ.setkeyRnot( goodKey );
      differ.setFileEncoding( file_Encoding );
      differ.set1stReader( fir_Reader );
      differ.set2ndReader( sec_Reader );
      if( ignore_Rexps ) 
        differ.setRegExs( qtreis, qtrei );
      differ.setBlanks( ignore_Blanklines );
      differ.setEOL( "\n" );
      if( ! pipeOn ) {
       differ.setpipRnot( false );
       differ.setStrBuf( jifbuf );
       differ.setDalsalioComp( this_dalsalio );
      } else differ.setpipRnot( true );
      differ.setPriority( ifferPri );
      differ.start();

      sign_Dif = true;
      jiffsw = 0;
    }

   } else {  // else merge == true

    if( merge_Way  == 2 && ! jiff_Onsw ) {         
      sign_Dif= true;
      // Diffy merge output marks the second pass to reuse the merge settings.
      jiffsw  = 1;
      differ = new Diffy( fir_pathName, sec_pathName, cmout,
        false, false, false, false, ignore_Whitespace_4Merge,
        mcase2, show_Lino, false, context, false,
        false, false, false, "", "", mbg2, med2, tabsat);
      differ.setkeyRnot( goodKey );
      differ.setFileEncoding( file_Encoding );
      differ.set1stReader( fir_Reader );
      differ.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        differ.setRegExs( qtreis, qtrei );
      differ.setBlanks( ignore_Blanklines_4Merge );
      differ.setEOL( "\n" );
      if( ! pipeOn ) {
       differ.setpipRnot( false );
       differ.setStrBuf( jifbuf );
       differ.setDalsalioComp( this_dalsalio );
      } else differ.setpipRnot( true );
      differ.setPriority( ifferPri );
      differ.start();

    } else { // jiffmerge         
      sign_Dif =  false;
      jiffsw   =  0;
      jiffer   =  new Jiffy( fir_pathName, sec_pathName, cmout,
        false, false, false, false, ignore_Whitespace_4Merge, mcase2,
        show_Lino,  false, context,false, false, false, false,
        false, "", "", mbg2, med2, tabsat, smat_Exts );

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines_4Merge );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else jiffer.setpipRnot( true );
      jiffer.setPriority( ifferPri );
      jiffer.start();
    }
   }
  } else {// compare directories is true
   // The case flag follows the platform here: case matters unless the OS name starts with Win,
   // OS/2 or Mac.
   boolean islinux = true;
   if( OSName.startsWith("Win") ) islinux = false;
   if( OSName.startsWith("OS/2")) islinux = false;
   if( OSName.startsWith("Mac") ) islinux = false;
   sign_Dif = false;
   jiffsw   = 0;
   // Folder runs use context 1, no field range and no smat extensions, and always pass the key
   // flag as true. The two folder listings are written first.
   folDiff.writeFolderLists();
   jiffer = new Jiffy( fir_FolderLis, sec_FolderLis, cmout,
      false, false, false, false, false,
      islinux, false, false, 1, igno_mdat, igno_Fsiz,
      veri_Cbxb, veri_Ctxt, true,
      fir_CompareDir, sec_CompareDir, 0, 0, tabsat, 0);

   jiffer.setkeyRnot( true );
   if( ignore_Rexps ) 
     jiffer.setRegExs( qtreis, qtrei );
   jiffer.setBlanks( ignore_Blanklines );
   // Text verification of folder entries uses the display case, whitespace and field settings.
   jiffer.setVeriTxT( mcase, ignore_Whitespace, mbg,  med);
   jiffer.setMats( show_Mats );
   jiffer.setAdds( show_Adds );
   jiffer.setDels( show_Dels );
   jiffer.setChgs( show_Chgs );
   if( ! pipeOn ) {
    jiffer.setpipRnot( false );
    jiffer.setStrBuf( jifbuf );
    jiffer.setDalsalioComp( this_dalsalio );
   } else jiffer.setpipRnot( true );
   jiffer.setPriority( ifferPri );
   jiffer.start();
  }
  int maxval  = 0;
  int scurval = 0;
  try {
   char cbuf[] = new char[ 4096 ];
   if(compare_Dirs)cbuf = new char[ 2048 ];
   int counter = 0;
   int xread;
   while ( (xread = cmin.read( cbuf )) !=-1) {
    jifbuf.append( cbuf, 0, xread);
    if( pipeOn ) {
     // Progress is throttled. Files get one update every 20 reads: counter goes to 20, then drops
     // to 19 at once, so the 21st read updates again. Folders update on every read.
     if( counter < 1 ) {
      if (jiffer != null) {
       maxval  = (int)jiffer.getLength();
       scurval = (int)jiffer.getPointer();
      }
      if (differ != null) {
       maxval  = (int)differ.getLength();
       scurval = (int)differ.getPointer();
      }
      SwingUtilities.invokeLater(
        new SecondPassProgressTask( maxval, scurval, this ) );
      if( ! compare_Dirs) counter = 20;
      else                counter = 1;
     }
     counter--;
    }
   }
  } catch( Exception e ) {
   System.err.println("Error: " + e.toString() );
   try {
    cmin.close();
    cmout.close();
   } catch( Exception e2 ) {
    System.err.println("Error: " + e2.toString() );
   }
   return -1;
  } finally {
   try {
    cmin.close();
    cmout.close();
   } catch( Exception e ) {
    System.err.println("Error: " + e.toString() );
    return -1;
   }
  }
  // Completion is queued only after the pipe is drained and closed.
  SwingUtilities.invokeLater( new CompareDoneTask( this )  );

  String excep = null;
  if( jiffer != null )
    excep = jiffer.getExcepMessage();
  if( differ != null )
    excep = differ.getExcepMessage();
  if( excep != null ) {
    SwingUtilities.invokeLater(  new ShowErrorTask( this ) );
    String mess = null;
    String title= null;
    // This exception name gets an encoding message naming file_Encoding. Any other text is shown
    // as it is.
    if( excep.startsWith("sun.io.MalformedInputException") ) {
     String lfmt = ReBu.grbGet(
              "cd_EncodeIOError.text" );
     Object[] arg = { file_Encoding };
     mess =  MessageFormat.format( lfmt, arg );
     title= ReBu.grbGet(
              "cd_CompareIOError.title" );
    } else {
     mess =  excep;
     title=  ReBu.grbGet(
              "cd_CompareIOError.title" );
    }
    // The error dialog is shown from this method, and the cursor is set back to default.
    JOptionPane.showMessageDialog( pcom, mess,
        title, JOptionPane.ERROR_MESSAGE );
    pcom.setCursor( Cursor.getPredefinedCursor(
              Cursor.DEFAULT_CURSOR));
    return -1;
  }

  jSize = jifbuf.length();
  // The marker check reads index 30, so it relies on non-empty output being at least 31
  // characters.
  if(jSize !=0  ) {
   // output framed by "<>" markers: run a second pass with Jiffy
   if(
    jifbuf.charAt(  0) == '<'
      && jifbuf.charAt(  1) == '>'
      && jifbuf.charAt( 29) == '<'
      && jifbuf.charAt( 30) == '>'
    ) {
    // Second pass: always Jiffy, into a fresh buffer. The first-pass output is dropped.
    PipedWriter  ckout = null;
    PipedReader  ckin  = null;
    try {
     ckout = new PipedWriter();
     ckin  = new PipedReader(ckout);
    } catch( Exception e ) {
       System.err.println("Error: " + e.toString() );
    }
    jiffer   =  null;
    differ   =  null;
    jifbuf   =  new StringBuffer();
    // The second-pass output always counts as Jiffy output.
    sign_Dif =  false;
    if( jiffsw == 0 ) {  // display settings
      jiffer = new Jiffy( fir_pathName, sec_pathName, ckout,
          show_Only, false, false, false, ignore_Whitespace,
          mcase,  show_Lino, show_Text, context, false, 
          false, false, false, false, "", "", mbg, med,
          tabsat, smat_Exts);

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps )
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else  jiffer.setpipRnot( true );

      jiffer.setPriority( ifferPri );
      jiffer.start();
    } else { // merge settings
      jiffer = new Jiffy( fir_pathName, sec_pathName, ckout, 
        false, false, false, false,ignore_Whitespace_4Merge,
         mcase2, show_Lino,false, context,false, false,
       false, false, false, "", "", mbg2,med2, tabsat, smat_Exts );

      jiffer.setkeyRnot( goodKey );
      jiffer.setFileEncoding( file_Encoding );
      jiffer.set1stReader( fir_Reader );
      jiffer.set2ndReader( sec_Reader );
      if( ignore_Rexps_4Merge ) 
        jiffer.setRegExs( qtreis, qtrei );
      jiffer.setBlanks( ignore_Blanklines_4Merge );
      jiffer.setEOL( "\n" );
      if( ! pipeOn ) {
       jiffer.setpipRnot( false );
       jiffer.setStrBuf( jifbuf );
       jiffer.setDalsalioComp( this_dalsalio );
      } else
       jiffer.setpipRnot( true );
      jiffer.setPriority( ifferPri );
      jiffer.start(); 
    }
    // Thread.interrupted() clears the flag. An interrupt returns -1 before the second output is
    // read.
    try {
     boolean dointer = false;
     if( Thread.interrupted() )    dointer = true;
     if( dointer )  throw new InterruptedException();
    } catch ( InterruptedException ie ) {
     System.err.println(
       "DalsalioComp caught interrupt diff/jiff");
     return -1;
    }

    jSize  = 0;
    try {
     char cbuf[] = new char[ 8192 ];
     int counter = 0;
     int xread;
     while ( (xread = ckin.read( cbuf )) != -1) {
      jifbuf.append( cbuf, 0, xread);
      if( pipeOn ) {
       if( counter < 1 ) {
        // The values are reset so an update never carries first-pass numbers.
        maxval = 0;  scurval = 0; 
        if (jiffer != null) {
         maxval  = (int)jiffer.getLength();
         scurval = (int)jiffer.getPointer();
        }
        if (differ != null) {
         maxval  = (int)differ.getLength();
         scurval = (int)differ.getPointer();
        }
        SwingUtilities.invokeLater( 
          new SecondPassProgressTask( maxval, scurval, this ));
        counter = 20;
       }
       counter--;
      }
     }
    } catch( Exception e ) {
      System.err.println("Error: " + e.toString() );
      try {
       ckin.close();
       ckout.close();
      } catch( Exception e2 ) {
       System.err.println("Error: " + e2.toString() );
      }
      return -1;
    } finally {
     try {
      ckin.close();
      ckout.close();
     } catch( Exception e ) {
      System.err.println("Error: " + e.toString() );
      return -1;
     }
    }

    jSize    = jifbuf.length();
    // Every path ends with the same refresh and the third argument false.
    refreshCompareView( domer, sign_Dif, false );
   }  else refreshCompareView( domer, sign_Dif, false );  
  } else  refreshCompareView( domer, sign_Dif, false );
  // A folder compare ends with the result tree file, its counts and the tree views.
  if( compare_Dirs ) {
   folDiff.writeFolderTree();
   folDiff.buildTreeViews( true );
  }
  return 0;
 }

 /**
  * Returns false when the evaluation period is over or the clock checks fail. Shows the evaluation
  * dialog unless this is a forked run with a timed key.
  */
 public final boolean drnmdlrex( ) {
  boolean    do_eval        = true;
  long timeNowsecs = 0;
  int  offer_type  = 0;
  String et5 = null;
   
  // A key type above 100 sets the period in days, counted from born_On. For example, 130 gives 30
  // days.
  if( key_Type > 100 ) {
   eval_period = key_Type - 100;
   install_Date = born_On;
  }
  // With no install date the period starts now, so d_Left equals eval_period.
  if( install_Date == null ) {
   install_Date = new Date();
  }
  Date timeNow = new Date();
  timeNowsecs  = timeNow.getTime() / 1000;
  long i_Instsecs = install_Date.getTime() / 1000;
  long d_Used = timeNowsecs - i_Instsecs;
  // Whole days used, by integer division. Example: 21-day period, 302400 s used is 3 days, so 18
  // are left. It counts as expired from day 21 on.
  long d_Left = eval_period  - (d_Used/86400);
  String text =  null;
  if ( d_Left > 0 ) {
   do_eval = true;
   if (d_Left < 7) {
    offer_type = 2;
   } else offer_type = 1;

   text = ReBu.grbGet(
             "cd_EvalPeriod.text");
   // -4 is the default key type and gets its own text.
   if( key_Type == -4 ) 
     text = ReBu.grbGet(
              "cd_EvalLimits.text");

   if( key_Type > 100 ) {
    runNowsecs = timeNowsecs;
    // d_Left above eval_period + 1 means the clock reads at least two whole days before born_On.
    // Example: 130 is rejected at 32 or more days left.
    if( d_Left > (key_Type - 99 ) )  {
      String lfmt = ReBu.grbGet(
                     "cd_BTTF1.text" );
      JOptionPane.showMessageDialog( pcom, lfmt,
         ReBu.grbGet(
                 "cd_BTTF.title" ),
               JOptionPane.ERROR_MESSAGE );
      return false;
    }
    if( recents_Date != null ) {
     long recentssecs = recents_Date.getTime() / 1000;
     // Rejects a clock more than 1800 s (30 min) behind recents_Date.
     if( timeNowsecs+1800 < recentssecs ) {
       String lfmt = ReBu.grbGet(
                     "cd_BTTF2.text" );
       JOptionPane.showMessageDialog(pcom, lfmt, 
         ReBu.grbGet(
                 "cd_BTTF.title" ),
               JOptionPane.ERROR_MESSAGE ); 
       return false;
     }
    }
   }
   Object[] arg = { new Long( d_Left ) };
   String lfmt = MessageFormat.format(text, arg);
   // The message ends with the path of the prefs file under the user home.
   et5 = lfmt + user_Home + w_fileSeparator +
     dalsalio_Prefs + "\n";

  } else { // == expired
   text = ReBu.grbGet(
             "cd_EvalExpire.text");
   et5 = text + user_Home + w_fileSeparator +
     dalsalio_Prefs + "\n";
   // Expired still shows the dialog but returns false.
   do_eval = false;
  }

  if( fork_Run && key_Type > 100 ) { // forked run with a timed key: no dialog
  } else {
   EvaluDialog tdlg = new EvaluDialog(afr, this, true, key_Type);
   tdlg.setEvalMessage( et5 );
   tdlg.createComponents();
   tdlg.showEvalu();
  }
  return do_eval;
 }

 /**
  * Both fields are cleared before Compare_Action runs.
  */
 public final void startFileCompare( ) {
  compare_Dirs   = false;
  Compare_Act_Next = null;
  Compare_Action( false );
 }
 public final void scrollFirstLater( int cvt ) {
  int loca = cvt;
  // First/second scrolling applies only to split view. scrollMarkLater applies only to the single
  // view.
  if( ! split_View ) return;
  SwingUtilities.invokeLater(
        new ScrollFirstTask( loca, this ) );
 }
 public final void scrollSecondLater( int cvt)  {
  int loca = cvt;
  if( ! split_View ) return;
  SwingUtilities.invokeLater( 
       new ScrollSecondTask( loca, this ) );
 }
 public final void restoreScrollLater( ) {
  int mc = 0;
  // The scroll bar for the current view must be non-null. Both start out null.
  if( split_View) mc = guifScroll_Bar.getValue();
  else            mc = togpScroll_Bar.getValue();
  int savedvalue = mc;
  // rats is set before the restore is queued.
  rats = 10;
  SwingUtilities.invokeLater(
     new ScrollTogAfterRepaint( savedvalue, this ) );
 }
 public final void scrollMarkLater( int cvt) {
  int loca = cvt;
  if( split_View ) return;
  SwingUtilities.invokeLater( 
       new ScrollMarkTask( loca, this ) );
 }
 public final String getFileSeparator() {
  return w_fileSeparator;
 }
 public final String getFirDir() {
  return fir_CompareDir;
 }

 /**
  * Walks up the parents to the first Frame. Returns null if there is none.
  */
 public static Frame getFrameForComponent(Component c) {
    return c == null
        ? null : (c instanceof Frame)
            ? (Frame) c : getFrameForComponent( c.getParent() );
 }
 public final JFrame getDalsalioFrame() {
  return fr;
 }

	///////////////////////////////////////////////////////////////////////////////////////////////////

	public final void	getSavedSettings(	JFrame frame, DalsalioComp comp, boolean	forked_Run	) {

		try	{ 

			FileInputStream	istream  = null; 

			if (forked_Run == false) {

				// Example: with user_Home "/home/u" and separator "/", this opens
				// "/home/u/.dalsalio/DalsalioSettings.sob". A forked run reads ForkedSettings.sob in
				// the same folder instead.
				istream	= new FileInputStream(user_Home + w_fileSeparator
												+ dalsalio_Prefs + w_fileSeparator + "DalsalioSettings.sob"); 

			} else {

				istream	= new FileInputStream(user_Home + w_fileSeparator
												+ dalsalio_Prefs + w_fileSeparator + "ForkedSettings.sob"); 

			}

			// Every readObject below must match the order the settings were written in. Reading
			// one value too many or too few shifts every later value and usually ends in a
			// ClassCastException.
			ObjectInputStream	q = new ObjectInputStream(istream); 

			//	remember to use same sequence in Save as is used to Restore...

			Boolean		i_ignore_Case			= (Boolean) q.readObject(); 
			Boolean		i_ignore_Whitespace		= (Boolean) q.readObject(); 
			
			Integer		i_tabsat				= (Integer) q.readObject(); 

			Boolean		i_show_Only				= (Boolean) q.readObject(); 
			Boolean		i_show_Text				= (Boolean) q.readObject(); 
			Integer		i_context				= (Integer) q.readObject(); 
		
			Boolean		i_show_Lino				= (Boolean) q.readObject(); 

			Font		i_dalsalioMatchfont		= (Font) q.readObject(); 
			Font		i_dalsalioInserfont		= (Font) q.readObject(); 
			Font		i_dalsalioDeletfont		= (Font) q.readObject(); 
			Color		i_dalsalioMatchBackg		= (Color) q.readObject(); 
			Color		i_dalsalioMatchColor		= (Color) q.readObject(); 
			Color		i_dalsalioInserColor		= (Color) q.readObject(); 
			Color		i_dalsalioDeletColor		= (Color) q.readObject(); 
			
			// i_show_Psiz is read only to keep the stream in step and is never applied.
			Boolean		i_show_Ibar				= (Boolean) q.readObject(); 
			Boolean		i_show_Psiz				= (Boolean) q.readObject(); 

			Boolean		i_split_View			= (Boolean) q.readObject(); 
			Boolean		i_split_Vert			= (Boolean) q.readObject(); 
			
			Rectangle	inBounds = (Rectangle) q.readObject();
			comp.O_frBounds = inBounds;

			Rectangle	inbBounds = (Rectangle) q.readObject();
			comp.O_guBounds = inbBounds;

			// These two vectors and fType_Selt are stored on this instance, not on comp.
			fType_Desc = (Vector) q.readObject(); 
			fType_Exts = (Vector) q.readObject(); 
			Integer		i_fType_Selt			= (Integer) q.readObject(); 

			//	Now finally save the twenty plus values back into their variables!

			comp.ignore_Case			= i_ignore_Case; 
			comp.ignore_Whitespace	= i_ignore_Whitespace; 

			comp.tabsat				= i_tabsat; 

			comp.show_Only			= i_show_Only; 
			comp.show_Text			= i_show_Text; 
			comp.context				= i_context; 

			comp.show_Lino			= i_show_Lino; 

			// Only name, style and size are kept. Any other attribute the saved font carried is
			// dropped.
			comp.dalsalioMatchfont		= new Font(i_dalsalioMatchfont.getName(), i_dalsalioMatchfont.getStyle(), i_dalsalioMatchfont.getSize()); 
			comp.dalsalioInserfont		= new Font(i_dalsalioInserfont.getName(), i_dalsalioInserfont.getStyle(), i_dalsalioInserfont.getSize()); 
			comp.dalsalioDeletfont		= new Font(i_dalsalioDeletfont.getName(), i_dalsalioDeletfont.getStyle(), i_dalsalioDeletfont.getSize()); 
			comp.dalsalioMatchBackg	= i_dalsalioMatchBackg; 
			comp.dalsalioMatchColor	= i_dalsalioMatchColor; 
			comp.dalsalioInserColor	= i_dalsalioInserColor; 
			comp.dalsalioDeletColor	= i_dalsalioDeletColor; 

			// Both backgrounds start equal to the match background. The saved insert and delete
			// backgrounds are only read at 421-422, so every colour choice made before then uses
			// the match background.
			comp.dalsalioInserBackg	= comp.dalsalioMatchBackg; 
			comp.dalsalioDeletBackg	= comp.dalsalioMatchBackg; 
			
			comp.viewTbar.setSelected(	i_show_Ibar	);

			comp.split_View			= i_split_View; 
			comp.split_Vert			= i_split_Vert; 
						
			fType_Selt			= i_fType_Selt; 
			
			if	(	split_View == false	)	{
			
				Toge_Action();
				
			}
			else{

				guifScroll_Bar.setVisible(		true	);
				togpScroll_Bar.setVisible(		false	);
				
				guif1st_Scm.setVisible(  true);
				guif2nd_Scm.setVisible(  true);
				
				comp.applyDiffFontStyles();
				// the split panes take the saved font here, as Vert_Action and Hori_Action set it
				jiftex1.setFont(comp.dalsalioMatchfont);
				jiftex2.setFont(comp.dalsalioMatchfont);
				mrgtext.setFont(comp.dalsalioMatchfont);
					
				StyleConstants.setForeground(matchStylt , comp.dalsalioMatchColor );
				StyleConstants.setForeground(inserStylt , comp.dalsalioInserColor ); 
				StyleConstants.setForeground(deletStylt , comp.dalsalioDeletColor ); 
				
				if	(	split_Vert == false	) {
				
					comp.viewVert.setEnabled(true );
					comp.viewHori.setEnabled(false);
					comp.viewToge.setEnabled(true );
					
					comp.setOrientation              (JSplitPane.VERTICAL_SPLIT);
						
				}
				else	{				
					comp.viewVert.setEnabled(false);
					comp.viewHori.setEnabled(true );
					comp.viewToge.setEnabled(true );
				}
			}
			
			guiffir_But.setForeground(  comp.dalsalioDeletColor  );		
			guiffir_But.setBackground(  comp.dalsalioDeletBackg  );		

			guifsec_But.setForeground(  comp.dalsalioInserColor  );		
			guifsec_But.setBackground(  comp.dalsalioInserBackg  );		

			guif1st_But.setForeground(  comp.dalsalioDeletColor  );		//	LFF
			guifMid_But.setForeground(  comp.dalsalioMatchColor  );		//	Merge
			guif2nd_But.setForeground(  comp.dalsalioInserColor  );		//	RTF
			
			mrgList.setForeground(  comp.dalsalioMatchColor  );
			mrgList.setBackground(  comp.dalsalioMatchBackg  );

			// Inserts and deletes are equal to the match background at this point. Because of
			// that, this test holds and the meters take the text colours. Reading the saved
			// backgrounds later does not revisit this choice.
			if	(
					comp.dalsalioInserBackg	.equals(	comp.dalsalioMatchBackg	)	||
					comp.dalsalioDeletBackg	.equals(	comp.dalsalioMatchBackg	)
				)	{
				
				guiftog_Scm.setForeground(  comp.dalsalioInserColor  );
				guiftog_Scm.setDeleteColor(  comp.dalsalioDeletColor  );

				guif1st_Scm.setForeground(  comp.dalsalioDeletColor  );
				guif2nd_Scm.setForeground(  comp.dalsalioInserColor  );
				
			}
			else	{

				guiftog_Scm.setForeground(  comp.dalsalioInserBackg  );
				guiftog_Scm.setDeleteColor(  comp.dalsalioDeletBackg  );

				guif1st_Scm.setForeground(  comp.dalsalioDeletBackg  );
				guif2nd_Scm.setForeground(  comp.dalsalioInserBackg  );
				
			}
			
			// This compares the change background held before this call. The saved one is only
			// read at 438.
			if	(	comp.dalsalioChangBackg.equals(	comp.dalsalioMatchBackg	)	)	{
				
				guiftog_Scm.setChangeColor(		null	 );
	 
				guif1st_Scm.setChangeColor(		null	 );
	 
				guif2nd_Scm.setChangeColor(		null	 );
			
			}
			else{

				guiftog_Scm.setChangeColor(		comp.dalsalioChangBackg  );
	 
				guif1st_Scm.setChangeColor(		comp.dalsalioChangBackg  );
	 
				guif2nd_Scm.setChangeColor(		comp.dalsalioChangBackg  );
			
			}

			guiftog_Scm.setBackground(  comp.dalsalioMatchBackg  );		//	always Matching toggle 

			guif1st_Scm.setBackground(  comp.dalsalioMatchBackg  );		//			  and LFF merge 
			guif2nd_Scm.setBackground(  comp.dalsalioMatchBackg  );		//            and RTF merge
			
			if	(	comp.viewTbar.isSelected()	==	false	) {

				comp.guiftolb	.setVisible(        false);

			}

			// Values from here on are newer entries appended after the original set. They must
			// stay in this exact order.
			comp.show_Subs = (Boolean) q.readObject(); 

			EOL_options = (String) q.readObject(); 

			// Read and discarded so that the following entries stay aligned.
			Boolean i_reserved = (Boolean) q.readObject(); 

			comp.igno_mdat			    = (Boolean) q.readObject(); 
			comp.igno_Fsiz			    = (Boolean) q.readObject(); 
			comp.veri_Cbxb               = (Boolean) q.readObject(); 
			// A null Boolean read here fails on unboxing. The exception ends the restore, and all
			// later entries are skipped.
			Boolean i_viewFtre      = (Boolean) q.readObject(); 
			comp.viewFtre.setState(i_viewFtre);
			// Read only to advance the stream.
			Boolean i_asav_Setc     = (Boolean) q.readObject(); 
			comp.ifld_Begi               = (Integer) q.readObject(); 
			comp.ifld_Endi               = (Integer) q.readObject(); 
			comp.jiff_Onsw	            = (Boolean) q.readObject(); 
			comp.smat_Exts	            = (Integer) q.readObject(); 
			comp.asav_Sets_Prompt		= (Boolean) q.readObject(); 
			comp.asav_Sets_Quiet			= (Boolean) q.readObject(); 
			comp.file_Encoding			= (String)  q.readObject(); 
			comp.save_Encoding			= (String)  q.readObject(); 
			comp.igno_Subs				= (String)  q.readObject(); 
			comp.veri_Ctxt               = (Boolean) q.readObject(); 
			// Read to advance the stream. viewCbar is set from its own later entry at 511.
			Boolean i_viewCbar      = (Boolean) q.readObject(); 

			Color i_dalsalioInserBackg = (Color) q.readObject(); 
			Color i_dalsalioDeletBackg = (Color) q.readObject(); 
			Color i_dalsalioSelecColor = (Color) q.readObject(); 
			Color i_dalsalioSelecBackg = (Color) q.readObject(); 

			comp.dalsalioInserBackg = i_dalsalioInserBackg;
			comp.dalsalioDeletBackg = i_dalsalioDeletBackg;
			comp.dalsalioSelecColor = i_dalsalioSelecColor;
			comp.dalsalioSelecBackg = i_dalsalioSelecBackg;

			// Reapplied now that the saved backgrounds have replaced the match background copied
			// at 287-288.
			guiffir_But.setBackground(  comp.dalsalioDeletBackg  );		
			guifsec_But.setBackground(  comp.dalsalioInserBackg  );		

			jiftext.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected from 'LFF'
			jiftex1.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected from 'RTF'
			jiftex2.setSelectionColor(  comp.dalsalioSelecBackg  );		//	Selected half merge list

			comp.dalsalioChangBackg = (Color) q.readObject();

			comp.ignore_Blanklines	= (Boolean) q.readObject(); 

			comp.ignore_Field		= (Boolean) q.readObject(); 

			comp.ignore_Rexps		= (Boolean) q.readObject(); 

			comp.qtrei			= (Integer) q.readObject(); 
			// Replaces the six-slot default array, so its length is whatever was saved.
			comp.qtreis				= (String[]) q.readObject(); 

			comp.ignore_Case_4Merge	 		= (Boolean) q.readObject(); 
			comp.ignore_Whitespace_4Merge	= (Boolean) q.readObject(); 
			comp.ignore_Blanklines_4Merge	= (Boolean) q.readObject(); 
			comp.ignore_Field_4Merge 		= (Boolean) q.readObject(); 
			comp.ignore_Rexps_4Merge 		= (Boolean) q.readObject(); 
			comp.igno_Typs					= (String) q.readObject(); 
			Point i_frlocation;
			i_frlocation				= (Point) q.readObject(); 
			comp.O_frlocation	=	i_frlocation	;

			Boolean i_show_Obar             = (Boolean) q.readObject(); 
			comp.viewObar.setSelected( i_show_Obar  );		
			if	(	comp.viewObar.isSelected()	==	false	) {
		
				comp.guifopvb	.setVisible(        false);
		
			}
			
			comp.show_Idif			= (Boolean) q.readObject(); 
			comp.show_Ipct			= (Integer) q.readObject(); 
			comp.show_Istr			= (Boolean) q.readObject(); 
			comp.show_Ichr			= (Boolean) q.readObject(); 
			
			Boolean i_show_Ebar             = (Boolean) q.readObject(); 
			comp.viewEbar.setSelected( i_show_Ebar  );		
			if	(	comp.viewEbar.isSelected()	==	false	) {
		
				comp.guifedib	.setVisible(        false);
		
			}

			comp.show_Mats			= (Boolean) q.readObject(); 
			comp.show_Adds			= (Boolean) q.readObject(); 
			comp.show_Dels			= (Boolean) q.readObject(); 
			comp.show_Chgs			= (Boolean) q.readObject(); 
	
			Boolean i_show_Nbar             = (Boolean) q.readObject(); 
			comp.viewNbar.setSelected( i_show_Nbar  );		
			if	(	comp.viewNbar.isSelected()	==	false	) {
		
				comp.guifnavb	.setVisible(        false);
				comp.mrgList		.setVisible(        false);
		
			}
			
			Boolean i_show_Ybar             = (Boolean) q.readObject(); 
			comp.viewYbar.setSelected( i_show_Ybar  );		
			if	(	comp.viewYbar.isSelected()	==	false	) {
		
				comp.guifstyb	.setVisible(        false);
		
			}		
			
			Boolean i_show_Vbar             = (Boolean) q.readObject(); 
			comp.viewVbar.setSelected( i_show_Vbar  );		
			
			if	(	comp.viewVbar.isSelected()	==	false	) {
		
				comp.guifvewb	.setVisible(        false);
		
			}
			
			Boolean i_show_Cbar             = (Boolean) q.readObject(); 
			comp.viewCbar.setSelected( i_show_Cbar  );		
			
			if	(	comp.viewCbar.isSelected()	==	false	) {
		
				comp.guifcedb	.setVisible(        false);
		
			}
			
			shiftPos	=	(String) q.readObject(); 
			// Only the "Neu" and "Rev" prefixes change the button. "Drive" or any other value
			// leaves the icon and tooltip untouched.
			if (shiftPos.startsWith("Neu")	) {
				
				shifButton.setIcon(		new ImageIcon(getClass().getResource(	"buttonicons/ShiftN.gif"	)	)	);
				shifButton.setToolTipText(	ReBu.grbGet("tb_ShiN.text")	);
				
			}
			else
			if (shiftPos.startsWith("Rev")	) {
				
				shifButton.setIcon(		new ImageIcon(getClass().getResource(	"buttonicons/ShiftR.gif"	)	)	);
				shifButton.setToolTipText(	ReBu.grbGet("tb_ShiR.text")	);
				
			}
			
			comp.igno_Fils			= (String) q.readObject(); 
			
			yBarint				= (Boolean) q.readObject(); 
			
			vBarint				= (Boolean) q.readObject(); 
			
			nBarint				= (Boolean) q.readObject(); 
			
			comp.show_Dfon			= (Boolean) q.readObject(); 
			
			//	put back the tool bars
			
		    guiftbar	.removeAll();
		    guifobar	.removeAll();

      		if	(	viewTbar.isSelected()	)	{

				guiftbar.add(   guiftolb);

      		}

      		if	(	viewEbar.isSelected()	)	{

				guiftbar.add(   guifedib);

      		}
		    
      		if	(	viewObar.isSelected()	)	{

				guiftbar.add(   guifopvb);

      		}

			// The *Barint flags choose the row for each bar: true puts it in the main bar, false
			// in the second one.
			if	(	viewYbar.isSelected()	)	{

				if	(	yBarint	)	{
				
					guiftbar.add(   guifstyb);
				}
				else{
				
					guifobar.add(   guifstyb);
				}
			}
			
			if	(	viewVbar.isSelected()	)	{

				if	(	vBarint	)	{
				
					guiftbar.add(   guifvewb);
				}
				else{
				
					guifobar.add(   guifvewb);				
				
				}
			}
			
			if	(	viewNbar.isSelected()	)	{
					
				if	(	nBarint	)	{
				
					// The merge list always travels with the navigation bar.
					guiftbar.add(   guifnavb);   
					guiftbar.add(   mrgList );					
				}
				else{
				
					guifobar.add(   guifnavb);   
					guifobar.add(   mrgList );					
				}
			}
			
			// Added last on every path, so the help button always ends the second bar.
			guifobar.add(	helpButton	);
			
			//	column widths for the JTables
			
			Integer	i_firJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_firJT_siz_wid = (Integer) q.readObject(); 
			Integer	i_firJT_mod_wid = (Integer) q.readObject(); 
			
			Integer	i_secJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_secJT_siz_wid = (Integer) q.readObject(); 
			Integer	i_secJT_mod_wid = (Integer) q.readObject(); 
			
			Integer	i_togJT_nam_wid = (Integer) q.readObject(); 
			Integer	i_togJT_firsiz_wid = (Integer) q.readObject(); 
			Integer	i_togJT_firmod_wid = (Integer) q.readObject(); 
			Integer	i_togJT_secsiz_wid = (Integer) q.readObject(); 
			Integer	i_togJT_secmod_wid = (Integer) q.readObject(); 
			
			firJT_nam_wid = i_firJT_nam_wid; 
			firJT_siz_wid = i_firJT_siz_wid; 
			firJT_mod_wid = i_firJT_mod_wid; 

			secJT_nam_wid = i_secJT_nam_wid; 
			secJT_siz_wid = i_secJT_siz_wid; 
			secJT_mod_wid = i_secJT_mod_wid; 

			togJT_nam_wid = i_togJT_nam_wid; 
			togJT_firsiz_wid = i_togJT_firsiz_wid; 
			togJT_firmod_wid = i_togJT_firmod_wid; 
			togJT_secsiz_wid = i_togJT_secsiz_wid; 
			togJT_secmod_wid = i_togJT_secmod_wid; 
			
			// These entries exist only in the forked settings file. Reading them from the normal
			// file would run past its end.
			if	(	forked_Run	) {
			
				Integer	i_serial_No			= (Integer) q.readObject();  
				Integer	i_major_Release		= (Integer) q.readObject();  
				Integer	i_minor_Release		= (Integer) q.readObject();  

				born_On			= (Date) q.readObject();  
				product_Id		= (String) q.readObject();  
				distr_To			= (String) q.readObject();  
				
				Integer	i_key_Type			= (Integer) q.readObject();    
				
				serial_No = i_serial_No; 
				major_Release = i_major_Release; 
				minor_Release = i_minor_Release; 
				
				key_Type = i_key_Type; 
			}
			
			q.close();

		}
		catch(	Exception e	)	{ 

		}
	}

 	//	----------------------------------------------------------------------------------------

	/**
	 *	Get the second compare directory, if any
	 *	@return second compare directory.
	 */
	public	final String	getSecDir(	) {

		return(	sec_CompareDir	);

	}

	// mnemonics are only set when not running under MRJ
	public final JMenuItem createMenuItem(String name, char key) {

		String s = System.getProperty("mrj.version");

        JMenuItem menuItem = null;
        if (s == null) {
            menuItem = new JMenuItem(name, key);
        } else {
            menuItem = new JMenuItem(name);
        }
        return menuItem;
    }

   
   /**
    * Loads the recents file into reGuiff's recent and history vectors and into this object's
    * last-used folders, paths, sizes and dates. The file is one fixed sequence of objects, each
    * cast to the type expected at its position, so this read order must match the write order
    * exactly. Any exception stops reading silently: values already read stay set and the rest keep
    * their previous values.
    */
   public final void grfdlid(DalsalioComp reGuiff) {
			int i;
		      try {
			File recentsFile = new File(user_Home
	                         + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
	                         + "DalsalioRecents.sob");
				// lastModified returns 0 for a missing file, so recents_Date is then the epoch.
				recents_Date = new java.util.Date(recentsFile.lastModified());
		         FileInputStream frfi = new FileInputStream(user_Home
		                        + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
		                        + "DalsalioRecents.sob");
		         ObjectInputStream ois = new ObjectInputStream(frfi);
		         // Only the listed classes and java.lang types may appear in the stream; any other
		         // class makes readObject throw, which ends up in the catch below.
		         ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
		               "java.util.Vector;java.util.Date;java.io.File;java.awt.Dimension;java.lang.*;!*"));
	           reGuiff.recent1stFilesVec = (Vector)ois.readObject();
	           reGuiff.recent2ndFilesVec = (Vector)ois.readObject();
	           reGuiff.recent1stDirsVec = (Vector)ois.readObject();
	           reGuiff.recent2ndDirsVec = (Vector)ois.readObject();
	           
	           // Menus are rebuilt only when the second-side lists have entries; the first-side
	           // lists are not checked.
	           if(reGuiff.recent2ndFilesVec.size() > 0)
	           {
		             reGuiff.buildRecentFileMenus();
		      }
	           if(reGuiff.recent2ndDirsVec.size() > 0)
	           {
		             reGuiff.buildRecentDirMenus();
		        }

			         // A null entry keeps the current value rather than clearing it.
			         File gst_1st_Dir = (java.io.File)ois.readObject();
			         if( gst_1st_Dir != null ) {
			        	 last_1st_Dir = gst_1st_Dir;
			         }
			         java.util.Date inst_Date = (java.util.Date)ois.readObject();
			         if( inst_Date != null )
			         {
			        	 install_Date = inst_Date;
			         }
			         File gst_2nd_Dir = (java.io.File)ois.readObject();
			         if( gst_2nd_Dir != null ) {
			        	 last_2nd_Dir = gst_2nd_Dir;
			         }
			         File gst_1cd_Dir = (java.io.File)ois.readObject();
			         if( gst_1cd_Dir != null ) {
			        	 last_1cd_Dir = gst_1cd_Dir;
			         }
			         File gst_2cd_Dir = (java.io.File)ois.readObject();
			         if( gst_2cd_Dir != null ) {
			        	 last_2cd_Dir = gst_2cd_Dir;
			         }
			         File gst_par_Dir = (java.io.File)ois.readObject();
			         if( gst_par_Dir != null ) {
			        	 last_par_Dir = gst_par_Dir;
			         }
			         File gst_Jif_Dir = (java.io.File)ois.readObject();
			         if( gst_Jif_Dir != null ) {
			        	 last_Jif_Dir = gst_Jif_Dir;
			         }
			         File gst_Mrg_Dir = (java.io.File)ois.readObject();
			         if( gst_Mrg_Dir != null ) {
			        	 last_Mrg_Dir = gst_Mrg_Dir;
			         }
			         File gst_Htm_Dir = (java.io.File)ois.readObject();
			         if( gst_Htm_Dir != null ) {
			        	 last_Htm_Dir = gst_Htm_Dir;
			         }
			         Dimension gst_FCD_Siz = (java.awt.Dimension)ois.readObject();
			         if( gst_FCD_Siz != null ) {
			        	 last_FCD_Siz = gst_FCD_Siz;
			         }
			         File gst_Rcs_Dir = (java.io.File)ois.readObject();
			         if( gst_Rcs_Dir != null ) {
						 last_Rcs_Dir = gst_Rcs_Dir;
					 }
			         File gst_1st_Pth = (java.io.File)ois.readObject();
			         if( gst_1st_Pth != null ) {
			        	 last_1st_Pth = gst_1st_Pth;
			         }
			         File gst_2nd_Pth = (java.io.File)ois.readObject();
			         if( gst_2nd_Pth != null ) {
			        	 last_2nd_Pth = gst_2nd_Pth;
			         }
			         File gst_par_Pth = (java.io.File)ois.readObject();
			         if( gst_par_Pth != null ) {
			        	 last_par_Pth = gst_par_Pth;
			         }

			         Date lat_Date = (java.util.Date)ois.readObject();
			         if( lat_Date != null ) {
					    later = lat_Date;
					 }
			         File gst_ccf_Dir = (java.io.File)ois.readObject();
			         if( gst_ccf_Dir != null ) {
						 last_ccf_Dir = gst_ccf_Dir;
					 }
			         File gst_ccf_Pth = (java.io.File)ois.readObject();
			         if( gst_ccf_Pth != null ) {
						 last_ccf_Pth = gst_ccf_Pth;
					 }
			         File gst_smf_Dir = (java.io.File)ois.readObject();
			         if( gst_smf_Dir != null ) {
						 last_smf_Dir = gst_smf_Dir;
					 }
			         File gst_smf_Pth = (java.io.File)ois.readObject();
			         if( gst_smf_Pth != null ) {
						 last_smf_Pth = gst_smf_Pth;
					 }

			         // These five vectors follow the single-value entries. A file that ends before
			         // this point throws here, so the history vectors keep their earlier contents
			         // and are then seeded below.
			         reGuiff.histFirFilesVec = (Vector)ois.readObject();
					 reGuiff.histSecFilesVec = (Vector)ois.readObject();
					 reGuiff.histParFilesVec = (Vector)ois.readObject();
					 reGuiff.histFirFoldrVec = (Vector)ois.readObject();
					 reGuiff.histSecFoldrVec = (Vector)ois.readObject();

			         Dimension gst_JFC_Siz = (java.awt.Dimension)ois.readObject();
			         if( gst_JFC_Siz != null ) {
			        	 last_JFC_Siz = gst_JFC_Siz;
			         }
	           ois.close();
		      }
		      catch (Exception e) {
		      }

				// An empty history list is seeded from the matching recent list in the same order;
				// for example, 3 recent first files and no history give 3 history entries. A
				// non-empty history is left unchanged.
				if( reGuiff.histFirFilesVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent1stFilesVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histFirFilesVec.addElement(reGuiff.recent1stFilesVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histSecFilesVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent2ndFilesVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histSecFilesVec.addElement(reGuiff.recent2ndFilesVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histFirFoldrVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent1stDirsVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histFirFoldrVec.addElement(reGuiff.recent1stDirsVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histSecFoldrVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent2ndDirsVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histSecFoldrVec.addElement(reGuiff.recent2ndDirsVec.elementAt(i));
						}
					}
				}

	        return;
		 }

   /**
    * hiding counts calls. Only the first call (0 to 1) clears highlights and starts the repaint
    * thread; later calls only increment, and nothing here decrements it.
    */
   public final void startHiding(boolean concatWins) {
   
	   hiding++;
	   if(hiding > 1 )
	   {
		   return;
	   }
   
		   if(concatWins)
		   {
		    					// With concatWins, stored highlight positions are dropped before
		    					// the repaint.
		    					if(hilit_pos.size() > 0)
		    					{
		    						hilit_pos.removeAllElements();
		    					}
		   }
		   
		  DiffHighlightThread paintThread = new DiffHighlightThread(this);
		  paintThread.start();
		   	
	 }

   /**
    * Shows the ignore-options dialog. If any option changed and a comparison exists, asks whether
    * to redo it and reruns it in the current mode.
    */
   public final void ignore_Action() {

      RePaint_Immed();

      // Snapshot taken before the dialog so changes can be detected once it closes.
      boolean tCases = ignore_Case;
      boolean tWites = ignore_Whitespace;
      boolean tCanks = ignore_Blanklines;
      boolean tFilds = ignore_Field;
      boolean tRexps = ignore_Rexps;
      boolean tCases_4M = ignore_Case_4Merge;
      boolean tWites_4M = ignore_Whitespace_4Merge;
      boolean tCanks_4M = ignore_Blanklines_4Merge;
      boolean tFilds_4M = ignore_Field_4Merge;
      boolean tRexps_4M = ignore_Rexps_4Merge;
      int tFielBeg = ifld_Begi;
      int tFielEnd = ifld_Endi;
      int tQreIndex = qtrei;
      String[] tqTreis = qtreis;

      ignoDialog = new IgnoreDialog(afr, true);

      ignoDialog.Current_Case = ignore_Case;
      ignoDialog.Current_Whit = ignore_Whitespace;
      ignoDialog.Current_Blan = ignore_Blanklines;
      ignoDialog.Current_Fld = ignore_Field;
      ignoDialog.Current_Rexp = ignore_Rexps;
      ignoDialog.Current_Case4M = ignore_Case_4Merge;
      ignoDialog.Current_Whit4M = ignore_Whitespace_4Merge;
      ignoDialog.Current_Blan4M = ignore_Blanklines_4Merge;
      ignoDialog.Current_Fld4M = ignore_Field_4Merge;
      ignoDialog.Current_Rexp4M = ignore_Rexps_4Merge;
      ignoDialog.Current_Begi = ifld_Begi;
      ignoDialog.Current_Endi = ifld_Endi;
      ignoDialog.Current_Rexps = qtreis;
      ignoDialog.Current_RexpCount = qtrei;

      // The help set is loaded once and cached. If it cannot be found, this returns before the
      // dialog is shown, so no setting changes.
      if(dalsalioHS == null) {
         try {
            ClassLoader cl = ((dalsalioClass != null)?
                  dalsalioClass : (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
            URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
            dalsalioHS = new HelpSet(cl, hsURL);
         }
         catch (Exception e) {
            System.err.println("Help Set help/DalsalioHelp not found");
            return;
         }
         catch (ExceptionInInitializerError e) {
            System.err.println("initialization error:");
            e.getException().printStackTrace();
         }
      }
      // A new help broker is created on every call.
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");

      ignoDialog.display();

      // Settings are read back only after showDialog returns.
      ignore_Case = ignoDialog.Current_Case;
      ignore_Whitespace = ignoDialog.Current_Whit;
      ignore_Blanklines = ignoDialog.Current_Blan;
      ignore_Field = ignoDialog.Current_Fld;
      ignore_Rexps = ignoDialog.Current_Rexp;
      ignore_Case_4Merge = ignoDialog.Current_Case4M;
      ignore_Whitespace_4Merge = ignoDialog.Current_Whit4M;
      ignore_Blanklines_4Merge = ignoDialog.Current_Blan4M;
      ignore_Field_4Merge = ignoDialog.Current_Fld4M;
      ignore_Rexps_4Merge = ignoDialog.Current_Rexp4M;
      ifld_Begi = ignoDialog.Current_Begi;
      ifld_Endi = ignoDialog.Current_Endi;

      // Field ignoring needs 1-based columns with the end after the begin. Begin 5 and end 10 are
      // kept; begin 0, or begin 10 with end 10, turns off both field options and shows an error.
      if((ignore_Field || ignore_Field_4Merge) && (ifld_Begi < 1
      || ifld_Endi < 1 || ifld_Endi <= ifld_Begi)) {
         ignore_Field = false;
         ignore_Field_4Merge = false;
         JOptionPane.showMessageDialog(pcom, ReBu.grbGet("cd_IgnoreField.text")
         , ReBu.grbGet("cd_IgnoreError.title"), JOptionPane.ERROR_MESSAGE);
      }

      qtrei = ignoDialog.Current_RexpCount;
      qtreis = ignoDialog.Current_Rexps;

      boolean qTreDiffs = false;

      // The regex list counts as changed if the count differs or any of the first qtrei entries
      // differs by equals.
      if(qtrei != tQreIndex) {
         qTreDiffs = true;
      }
      else {
         if(qtrei > 0) {
            for(int qix = 0; qix < qtrei; qix++) {
               if(!tqTreis[qix].equals(qtreis[qix])) {
                  qTreDiffs = true;
                  break;
               }
            }
         }
      }

      if(ignore_Case != tCases
      || ignore_Whitespace != tWites
      || ignore_Blanklines != tCanks
      || ignore_Field != tFilds
      || ignore_Rexps != tRexps
      || ignore_Case_4Merge != tCases_4M
      || ignore_Whitespace_4Merge != tWites_4M
      || ignore_Blanklines_4Merge != tCanks_4M
      || ignore_Field_4Merge != tFilds_4M
      || ignore_Rexps_4Merge != tRexps_4M
      || ifld_Begi != tFielBeg
      || ifld_Endi != tFielEnd
      || qTreDiffs ) {

         // If nothing has been compared yet, the new settings are kept without asking.
         if(differ == null && jiffer == null) {
            return;
         }

         int qstres =
               JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_ReDoComp.text")
               , ReBu.grbGet("cd_ReDoComp.title"), JOptionPane.YES_NO_OPTION,
                     JOptionPane.WARNING_MESSAGE);

         if(qstres != JOptionPane.YES_OPTION) {
            return;
         }

         // With the merge pane visible, the rerun is a merge, three-way or two-way according to
         // merge3Way. Otherwise the file or folder comparison is repeated.
         if(mrgsp.isVisible()) {
            if(merge3Way) {
               Compare_Act_Next = "merge3Way";
               compare_Dirs = false;
               Compare_Action(true);
            }
            else {
               Compare_Act_Next = "merge_Action";
               compare_Dirs = false;
               Compare_Action(true);
            }
         }
         else {
            if(!compare_Dirs) {
               Compare_Act_Next = null;
               compare_Dirs = false;
               Compare_Action(false);
            }
            else {
               Dir_CompSel_Action();
            }
         }
      }

      return;
   }

	/**
	 * On first run, when the prefs folder does not exist, moves Gs key files and the settings and
	 * recents files from the home folder into it. Then validates the first Gs key file found
	 * there. Returns false when no usable key file exists.
	 */
	public final boolean l4rk(){
	   File prefsFolder;
	   prefsFolder = new File( user_Home + w_fileSeparator + dalsalio_Prefs );
	   if( !prefsFolder.exists() ){
	      prefsFolder.mkdir();
	      File uFoldr = new File(user_Home);
	      String[] uhomeKeyFile = uFoldr.list(new KeyFileFilter());
	      for( int f = 0; f < uhomeKeyFile.length; f++ ) {
	         if( uhomeKeyFile[f].startsWith("Gs") ) {
	            String keyFdNm = uhomeKeyFile[f];
	            File fromFile = new File(user_Home + w_fileSeparator + keyFdNm);
	            String toFileName = fromFile.getName();
	            File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	            FileInputStream from = null;
	            FileOutputStream to = null;
	            try {
	               from = new FileInputStream(fromFile);
	               to = new FileOutputStream(toFile);
	               byte[] buffer = new byte[4096];
	               int bytes_read;
	            
	               // The copy uses 4096-byte chunks. Deleting the source after closing it makes
	               // this a move.
	               while ((bytes_read = from.read(buffer)) != -1)
	                  to.write(buffer, 0, bytes_read); // write
	            } catch (IOException iox) {
	            } finally {
	               if (from != null)
	                  try {
	                     from.close(); fromFile.delete();  // move not copy
	                     } catch (IOException e) { ; }
	               if (to != null)
	                  try { to.close(); }
	                  catch (IOException e) { ; }
	            }
	         }
	      }
	      String gstSetngsFile = user_Home + w_fileSeparator + "DalsalioSettings.sob";
	      File setngsFile = new File(gstSetngsFile);
	      if( setngsFile.exists() ) {
	         String toFileName = setngsFile.getName();
	         File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	         FileInputStream from = null;
	         FileOutputStream to = null;
	         try {
	            from = new FileInputStream(setngsFile);
	            to = new FileOutputStream(toFile);
	            byte[] buffer = new byte[4096];
	            int bytes_read;
	         
	            while ((bytes_read = from.read(buffer)) != -1)
	               to.write(buffer, 0, bytes_read); // write
	         } catch (IOException iox) {
	         } finally {
	            if (from != null)
	               try {
	                  from.close(); setngsFile.delete();  // move not copy
	                  } catch (IOException e) { ; }
	            if (to != null)
	               try { to.close(); }
	            catch (IOException e) { ; }
	         }
	      }
	      String gstRcntsFile = user_Home + w_fileSeparator + "DalsalioRecents.sob";
	      File rcntsFile = new File(gstRcntsFile);
	      if( rcntsFile.exists() ) {
	         String toFileName = rcntsFile.getName();
	         File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	         FileInputStream from = null;
	         FileOutputStream to = null;
	         try {
	            from = new FileInputStream(rcntsFile);
	            to = new FileOutputStream(toFile);
	            byte[] buffer = new byte[4096];
	            int bytes_read;
	         
	            while ((bytes_read = from.read(buffer)) != -1)
	               to.write(buffer, 0, bytes_read); // write
	         } catch (IOException iox) {
	         } finally {
	            if (from != null)
	               try {
	                  from.close(); rcntsFile.delete();  // move not copy
	                  } catch (IOException e) { ; }
	            if (to != null)
	               try { to.close(); }
	            catch (IOException e) { ; }
	         }
	      }
	   }
      File keysFolder1;
	   String keysFile1 = null;
	   String[] prefsKeyFiles;
	   keysFolder1 = new File( user_Home + w_fileSeparator + dalsalio_Prefs );
	   // The first name starting with "gs" in any case is used. If none matches, fldI1 ends equal
	   // to the list length and Gs0.key is chosen.
	   prefsKeyFiles = keysFolder1.list(new CaseInsensitiveKeyFilter());
     	int fldI1 = 0;
	   while( fldI1 < prefsKeyFiles.length ) {
	      if( prefsKeyFiles[fldI1].toLowerCase().startsWith("gs") ) {
	         keysFile1 = prefsKeyFiles[fldI1];
	         break;
	      }
	      else {
	         fldI1++;
	      }
	   }
	   keysFolder1 = null;
	   if( fldI1 == prefsKeyFiles.length ) {
	      keysFile1 = "Gs0.key";
	   }
      // Each key file name listed here is mapped to Gs0.key, which makes the method return false
      // below.
      if( keysFile1.equals("Gs13.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs16.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs21.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs27.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs149.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs150.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs163.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs170.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs5645.key") ){
         keysFile1 = "Gs0.key";
      }
      boolean validKey = true;
      if( keysFile1.equals("Gs0.key") ){   // used in case none or all keys have been nullified
         return( false );
      }
      else {
         try {
            FileInputStream fis = new FileInputStream( user_Home
               + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + keysFile1 );
            // blakScr is false here, so only the general checks in rLKIS apply.
            validKey = rLKIS( fis, false );
         }
         catch (Exception e) {
            System.err.println("Exception opening key file: " + e);
            validKey = false;
         }
      }
      return( validKey );
	}
   public final void merge_Action() {

      RePaint_Immed();

      // Sets a two-way merge and reruns the comparison as a merge.
      merge_Way = 2;
      compare_Dirs = false;
      Compare_Act_Next = "merge2Way";
      Compare_Action(true);
      return;
   }

	/**
	 * Reads key fields in a fixed order: serial, major, minor, born date, product id,
	 * distributed-to, key type. The four numbers are assigned only after every read succeeds, but
	 * born_On, product_Id and distr_To are assigned as they are read, so a failure partway can
	 * leave them updated while the numbers are not.
	 */
	public final boolean rLKIS( InputStream fis, boolean blakScr ) {
        boolean gotKe = true;
        try {
           ObjectInputStream ois = new ObjectInputStream(fis);
           ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                 "java.lang.Integer;java.lang.Number;java.util.Date;java.lang.String;!*"));
           Integer snOb  = (Integer)ois.readObject();
           Integer vrObj = (Integer)ois.readObject();
           Integer rlObj = (Integer)ois.readObject();
           born_On = (Date)ois.readObject();
           product_Id = (String)ois.readObject();
           distr_To = (String)ois.readObject();
           Integer keyTypeObj = (Integer)ois.readObject();
           ois.close();
           serial_No = snOb.intValue();
           major_Release = vrObj.intValue();
           minor_Release = rlObj.intValue();
           key_Type = keyTypeObj.intValue();
		}
		catch (Exception e) {
		   System.err.println("Exception reading key file: " + e);
		   gotKe = false;
		}

  		// These checks also run after a failed read, so they test whatever serial_No already
  		// holds, including the initial -3 or a value from an earlier call.
  		if( serial_No == 13 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 16 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 21 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 27 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 149 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 150 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 163 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 170 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 5645 ) {
  		   gotKe = false;
  		}

  		// Key types above 100 are rejected.
  		if( key_Type > 100 ) {
  		   gotKe = false;
  		}

        // With blakScr set, only the two exact bundle keys below pass. Any other key, even one
        // that passed the checks above, is rejected, and all key fields are reset to their initial
        // field values.
        if(gotKe && blakScr) {
        	if(serial_No == 10000 && major_Release == 5
        			&& minor_Release == 0 && key_Type == 11
        			&& product_Id.equals("Bundle_PartnerAlpha")
        			&& distr_To.equals("PartnerAlpha") ) {
        		gotKe = true;
        	}
        	else if(serial_No == 20000 && major_Release == 5
        			&& minor_Release == 2 && key_Type == 11
        			&& product_Id.equals("Bundle_PartnerBeta")
        			&& distr_To.equals("PartnerBeta") ) {
        		gotKe = true;
        	}
           else {
           	   gotKe = false;
           	   serial_No = -3;
           	   major_Release = -6;
           	   minor_Release = -5;
           	   key_Type = -4;
           	   product_Id = " ";
           	   distr_To = " ";
           }
        }
   	    return( gotKe );
	}
   public final void rewrapBarsDefault() {
      this.reWrapBars(0);
   }

    /**
     * Rebuilds both toolbar rows for a width. st_len of 0 means use the current width of guifsrak.
     * Widths are read before the rows are emptied, so each bar's last laid-out size is what is
     * measured.
     */
    public final void reWrapBars(int st_len){
        // Clear all three flags first; each one is set again only if its bar lands in the top row
        // this time.
        this.yBarint=false; this.vBarint=false; this.nBarint=false;// interior flags style vew nav

        if (this.afr == null) { 
        	  this.afr=getFrameForComponent(this.pcom);		  
        }
	    int pc_len=(st_len== 0)? this.guifsrak.getSize().width:st_len;
	    int tb_len=this.guiftolb.getSize().width;
	    int eb_len=this.guifedib.getSize().width;
	    int ob_len=this.guifopvb.getSize().width;
	    int yb_len=this.guifstyb.getSize().width;
	    int vb_len=this.guifvewb.getSize().width;
	    int nb_len=this.guifnavb.getSize().width;
	    int mb_len=this.mrgList.getSize().width;
	    Dimension PrefSize = this.mrgList.getPreferredSize();
	    // Cap the merge list at its preferred size so the layout cannot stretch it and break the
	    // width sums below.
	    this.mrgList.setMaximumSize(PrefSize);
        // bars that no longer fit in the available width move to the lower bar
        int qlen_tav0=pc_len;

        // Both rows are cleared and refilled from scratch on every call, so repeated calls do not
        // add a bar twice.
        this.guiftbar.removeAll();
        this.guifobar.removeAll();

        int Qlen=0;

        // Tool, edit and option bars always go in the top row when selected, whatever the width.
        // Only the bars after them are checked against the width.
        if (this.viewTbar.isSelected()){
            this.guiftbar.add(this.guiftolb);
            Qlen+=tb_len;
        }

        if (this.viewEbar.isSelected()){
            this.guiftbar.add(this.guifedib);
            Qlen+=eb_len;
        }

        if (this.viewObar.isSelected()){
            this.guiftbar.add(this.guifopvb);
            Qlen+=ob_len; 
        }
        // The fit test is strict: a bar that would exactly fill the width goes to the lower row.
        // Example: with a width of 800, bars of 200, 150 and 180 give 530, and a style bar of 120
        // makes 650, so it fits. A view bar of 160 would then make 810 and go below.
        if ((this.viewYbar.isSelected()) && ( qlen_tav0 > (Qlen+yb_len))) {
            this.guiftbar.add(this.guifstyb);
            this.yBarint=true;
            Qlen+=yb_len;
        } else if ((this.viewYbar.isSelected()) ){
            this.guifobar.add(this.guifstyb);// add yb bar to Object Bar
            this.guifobar.add(this.guifvewb);
            this.guifobar.add(this.guifnavb);  
            this.guifobar.add(this.mrgList);
            this.guifobar.add(this.helpButton);
            return; // the remaining bars are on the lower bar
        }

        if (this.viewVbar.isSelected() && (qlen_tav0 > (Qlen+vb_len))){
            this.guiftbar.add(this.guifvewb);
            this.vBarint=true;
            Qlen+=vb_len;
        }else if (this.viewVbar.isSelected()){
           
            this.guifobar.add(this.guifvewb);// add vb bar to Object Bar
            this.guifobar.add(this.guifnavb);  
            this.guifobar.add(this.mrgList);
            this.guifobar.add(this.helpButton);
        return; // the remaining bars are on the lower bar
        }
        
        if (this.viewNbar.isSelected()){
            // The nav bar and merge list move together: both must fit in the top row, otherwise
            // both go below.
            if (qlen_tav0 > (Qlen+nb_len+mb_len)) {Qlen+=mb_len;
                this.guiftbar.add(this.guifnavb);
                this.guiftbar.add(this.mrgList);
                this.nBarint=true;
                Qlen+=nb_len;
            } else {
                
                this.guifobar.add(this.guifnavb);// add nb bar to Object Bar 
                this.guifobar.add(this.mrgList); 
                this.guifobar.add(this.helpButton);
            return;
            }
        } 
        // Whatever was placed above, the help button always ends in the lower row.
        this.guifobar.add(this.helpButton);
        
    }

    /**
     * Attaches one shared CommandListener to every menu item and button. A menu item and a
     * button for the same action get the same command string, so both trigger the same handling.
     * Call this once: Swing keeps duplicate listeners, and a second call would fire every action
     * twice.
     */
    public final void runLazyInit() { // attach the action listeners to menu items and buttons
        // A single listener instance serves all commands; it tells them apart only by the action
        // command string.
        CommandListener gci_listZ = new CommandListener(this);
        lAction = new DalsalioAction(this);

        this.fileFirOpen.addActionListener(gci_listZ);
        this.fileFirOpen.setActionCommand("Open1");
        this.treeButton.addActionListener(gci_listZ);
        this.treeButton.setActionCommand("Diropen");
        this.refrButton.addActionListener(gci_listZ);
        this.refrButton.setActionCommand("Reload");
        this.opupButton.addActionListener(gci_listZ);
        this.opupButton.setActionCommand("Dirup");
        
        this.openButton.addActionListener(gci_listZ);
        this.openButton.setActionCommand("Open1");

        this.fileCompare.addActionListener(gci_listZ);
        this.fileCompare.setActionCommand("Compare");

        this.fileOMerg.addActionListener(gci_listZ);
        this.fileOMerg.setActionCommand("OMerge");

        this.fileMerge.addActionListener(gci_listZ);
        this.fileMerge.setActionCommand("Merge");
        this.mergButton.addActionListener(gci_listZ);
        this.mergButton.setActionCommand("Merge");


        this.fileOSMerg.addActionListener(gci_listZ);
        this.fileOSMerg.setActionCommand("OSMerge");

        this.fileSMerge.addActionListener(gci_listZ);
        this.fileSMerge.setActionCommand("SMerge");
        this.smrgButton.addActionListener(gci_listZ);
        this.smrgButton.setActionCommand("SMerge");

        this.fileDirOpen.addActionListener(gci_listZ);
        this.fileDirOpen.setActionCommand("Diropen");

        this.fileDirCompare.addActionListener(gci_listZ);
        this.fileDirCompare.setActionCommand("Dircompare");

        this.fileSwap.addActionListener(gci_listZ);
        this.fileSwap.setActionCommand("Swap");

        this.fileSaveMerg.addActionListener(gci_listZ);
        this.fileSaveMerg.setActionCommand("SavMerg");
        this.fileSave1AS.addActionListener(gci_listZ);
        this.fileSave1AS.setActionCommand("Sav1AS");
        this.fileSave2AS.addActionListener(gci_listZ);
        this.fileSave2AS.setActionCommand("Sav2AS");
        this.fileSave.addActionListener(gci_listZ);
        this.fileSave.setActionCommand("Save");

        this.saveButton.addActionListener(gci_listZ);
        this.saveButton.setActionCommand("SavMerg");
        this.sav1Button.addActionListener(gci_listZ);
        this.sav1Button.setActionCommand("Sav1AS");
        this.sav2Button.addActionListener(gci_listZ);
        this.sav2Button.setActionCommand("Sav2AS");
        
        this.bifoButton.addActionListener(gci_listZ);
        this.bifoButton.setActionCommand("Bifo");

        this.fileSaveRCS.addActionListener(gci_listZ);
        this.fileSaveRCS.setActionCommand("SavRCS");

        this.fileSaveHTML.addActionListener(gci_listZ);
        this.fileSaveHTML.setActionCommand("SavHTML");

        this.filePrint.addActionListener(gci_listZ);
        this.filePrint.setActionCommand("Print");
        this.printButton.addActionListener(gci_listZ);
        this.printButton.setActionCommand("Print");

        this.fileSavSet.addActionListener(gci_listZ);
        this.fileSavSet.setActionCommand("SavSet");

        this.fileExit.addActionListener(gci_listZ);
        this.fileExit.setActionCommand("Exit");

        this.mergOcvs.addActionListener(gci_listZ);
        this.mergOcvs.setActionCommand("Ocvs");

        this.mergOsav.addActionListener(gci_listZ);
        this.mergOsav.setActionCommand("Osav");

        this.copyButton.addActionListener(gci_listZ);
        this.copyButton.setActionCommand("Copy");
        this.pasteButton.addActionListener(gci_listZ);
        this.pasteButton.setActionCommand("Paste");
        this.markButton.addActionListener(gci_listZ);
        this.markButton.setActionCommand("Mark");
        this.flipButton.addActionListener(gci_listZ);
        this.flipButton.setActionCommand("Flip");

        this.guif1st_But.addActionListener(gci_listZ);
        this.guif1st_But.setActionCommand("1stB");
        this.guif2nd_But.addActionListener(gci_listZ);
        this.guif2nd_But.setActionCommand("2ndB");
        this.guifMid_But.addActionListener(gci_listZ);
        this.guifMid_But.setActionCommand("MidB");

        this.editUndo.addActionListener(gci_listZ);
        this.editUndo.setActionCommand("Undo");
        this.editRedo.addActionListener(gci_listZ);
        this.editRedo.setActionCommand("Redo");
        this.editCut.addActionListener(gci_listZ);
        this.editCut.setActionCommand("Cut");
        this.editCopy.addActionListener(gci_listZ);
        this.editCopy.setActionCommand("Copy");
        this.editPaste.addActionListener(gci_listZ);
        this.editPaste.setActionCommand("Paste");
        this.editMark.addActionListener(gci_listZ);
        this.editMark.setActionCommand("Mark");
        this.editFlip.addActionListener(gci_listZ);
        this.editFlip.setActionCommand("Flip");

        this.editRep1.addActionListener(gci_listZ);
        this.editRep1.setActionCommand("Rep1");
        this.editRep2.addActionListener(gci_listZ);
        this.editRep2.setActionCommand("Rep2");
        this.rep1Button.addActionListener(gci_listZ);
        this.rep1Button.setActionCommand("Rep1");
        this.rep2Button.addActionListener(gci_listZ);
        this.rep2Button.setActionCommand("Rep2");

        this.editSelt.addActionListener(gci_listZ);
        this.editSelt.setActionCommand("Selt");
        this.editSel1.addActionListener(gci_listZ);
        this.editSel1.setActionCommand("Sel1");
        this.editSel2.addActionListener(gci_listZ);
        this.editSel2.setActionCommand("Sel2");

        this.helpContents.addActionListener(gci_listZ);
        this.helpContents.setActionCommand("Contents");
        this.helpIndex.addActionListener(gci_listZ);
        this.helpIndex.setActionCommand("Index");
        this.helpSearch.addActionListener(gci_listZ);
        this.helpSearch.setActionCommand("Search");
        this.helpWWW.addActionListener(gci_listZ);
        this.helpWWW.setActionCommand("WWW");
        this.helpOnline.addActionListener(gci_listZ);
        this.helpOnline.setActionCommand("Online");
        this.helpSupport.addActionListener(gci_listZ);
        this.helpSupport.setActionCommand("Support");
        this.helpAbout.addActionListener(gci_listZ);
        this.helpAbout.setActionCommand("About");

        this.ignoButton.addActionListener(gci_listZ);
        this.ignoButton.setActionCommand("Ignor");
        this.showButton.addActionListener(gci_listZ);
        this.showButton.setActionCommand("Show");
        this.fontButton.addActionListener(gci_listZ);
        this.fontButton.setActionCommand("Fonts");
        this.coloButton.addActionListener(gci_listZ);
        this.coloButton.setActionCommand("Color");
        this.stylButton.addActionListener(gci_listZ);
        this.stylButton.setActionCommand("Style");

        this.optsIgno.addActionListener(gci_listZ);
        this.optsIgno.setActionCommand("Ignor");
        this.optsShow.addActionListener(gci_listZ);
        this.optsShow.setActionCommand("Show");

        this.optsFoco.addActionListener(gci_listZ);
        this.optsFoco.setActionCommand("Foco");
        this.optsFsho.addActionListener(gci_listZ);
        this.optsFsho.setActionCommand("Fsho");

        this.fignButton.addActionListener(gci_listZ);
        this.fignButton.setActionCommand("Foco");
        this.fshoButton.addActionListener(gci_listZ);
        this.fshoButton.setActionCommand("Fsho");

        this.optsBifo.addActionListener(gci_listZ);
        this.optsBifo.setActionCommand("Bifo");

        this.optsFont.addActionListener(gci_listZ);
        this.optsFont.setActionCommand("Fonts");

        this.optsColo.addActionListener(gci_listZ);
        this.optsColo.setActionCommand("Color");
        this.optsStyl.addActionListener(gci_listZ);
        this.optsStyl.setActionCommand("Style");
        this.optsWrit.addActionListener(gci_listZ);
        this.optsWrit.setActionCommand("Write");

        this.optsEnco.addActionListener(gci_listZ);
        this.optsEnco.setActionCommand("Encod");
        this.optsFtyp.addActionListener(gci_listZ);
        this.optsFtyp.setActionCommand("Ftype");
        this.optsRset.addActionListener(gci_listZ);
        this.optsRset.setActionCommand("Reset");

        this.viewRelo.addActionListener(gci_listZ);
        this.viewRelo.setActionCommand("Reload");
        this.viewGoUp.addActionListener(gci_listZ);
        this.viewGoUp.setActionCommand("Dirup");
        this.viewRefr.addActionListener(gci_listZ);
        this.viewRefr.setActionCommand("Refr");
        this.viewTops.addActionListener(gci_listZ);
        this.viewTops.setActionCommand("Tops");
        this.viewVert.addActionListener(gci_listZ);
        this.viewVert.setActionCommand("Vert");
        this.refvButton.addActionListener(gci_listZ);
        this.refvButton.setActionCommand("Refr");

        this.vertButton.addActionListener(gci_listZ);
        this.vertButton.setActionCommand("Vert");
        this.horiButton.addActionListener(gci_listZ);
        this.horiButton.setActionCommand("Hori");
        this.togeButton.addActionListener(gci_listZ);
        this.togeButton.setActionCommand("Toge");

        this.viewVert.setActionCommand("Vert");
        this.viewHori.addActionListener(gci_listZ);
        this.viewHori.setActionCommand("Hori");
        this.viewToge.addActionListener(gci_listZ);
        this.viewToge.setActionCommand("Toge");


        this.toolFind.addActionListener(gci_listZ);
        this.toolFind.setActionCommand("Find");
        this.findButton.addActionListener(gci_listZ);
        this.findButton.setActionCommand("Find");
        this.toolNext.addActionListener(gci_listZ);
        this.toolNext.setActionCommand("Next");
        this.toolNatt.addActionListener(gci_listZ);
        this.toolNatt.setActionCommand("Natt");

        this.nexaButton.addActionListener(gci_listZ);
        this.nexaButton.setActionCommand("Natt");

        this.toolCatt.addActionListener(gci_listZ);
        this.toolCatt.setActionCommand("Catt");
        this.toolPatt.addActionListener(gci_listZ);
        this.toolPatt.setActionCommand("Patt");

        this.preaButton.addActionListener(gci_listZ);
        this.preaButton.setActionCommand("Patt");

        this.toolShiR.addActionListener(gci_listZ);
        this.toolShiR.setActionCommand("ShifR");
        this.toolShiN.addActionListener(gci_listZ);
        this.toolShiN.setActionCommand("ShifN");
        this.toolShiD.addActionListener(gci_listZ);
        this.toolShiD.setActionCommand("ShifD");

        this.shifButton.addActionListener(gci_listZ);
        this.shifButton.setActionCommand("Shift");

        this.toolNdif.addActionListener(gci_listZ);
        this.toolNdif.setActionCommand("Ndif");
        this.nexdButton.addActionListener(gci_listZ);
        this.nexdButton.setActionCommand("Ndif");
        this.toolPdif.addActionListener(gci_listZ);
        this.toolPdif.setActionCommand("Pdif");
        this.predButton.addActionListener(gci_listZ);
        this.predButton.setActionCommand("Pdif");

        // The merge list has its own listener, with the command "CBlist".
        MergeListAction Gci_list = new MergeListAction(this);
        this.mrgList.addActionListener(Gci_list);
        this.mrgList.setActionCommand("CBlist");

        // pcom must be non-null here; the resize listener is hooked to the containing component,
        // not to this pane.
        pcom.addComponentListener(Dalsalio_Resized);

        // With no JFrame, the file and folder combo dialogs stay null.
        if (this.fr !=null) {		
        	this.filecomboDialog=new FileComboDialog(this.fr, true,false,this.this_dalsalio);
            this.foldercomboDialog=new FolderComboDialog(this.fr, true,this.this_dalsalio);
        }

        // Set last, so "lazyinit" means every listener above was attached.
        this.curr_Act="lazyinit"; // mark lazy init as done
    }

    /**
     * The save handler is built on first use and then reused, keeping the afr and this it was
     * built with.
     */
    public final void  save_Action(){
        if (this.saveActs == null){
            this.saveActs = new DalsalioSaveActs(afr,this);
        }
        this.saveActs.saveJif();
    }

    /**
     * Shows the save-sets dialog preset from the asav_Sets flags. After showDialog returns, the
     * dialog's choices are copied back into those flags.
     */
    /*
     * Saves the settings to a file the user picks: the settings file save_Sets_Now writes is
     * copied there. LoadSet_Action copies a picked file over it and reads it back, as the command
     * line's settings-file option does.
     */
    public final void SSetAs_Action() {
        RePaint_Immed();
        JFileChooser fc = new JFileChooser();
        if (fc.showSaveDialog(afr) != JFileChooser.APPROVE_OPTION || fc.getSelectedFile() == null) return;
        save_Sets_Now(false);
        copySettings(settingsFile(), fc.getSelectedFile());
    }
    public final void LoadSet_Action() {
        RePaint_Immed();
        JFileChooser fc = new JFileChooser();
        if (fc.showOpenDialog(afr) != JFileChooser.APPROVE_OPTION || fc.getSelectedFile() == null) return;
        if (copySettings(fc.getSelectedFile(), settingsFile())) getSavedSettings(fr, this, false);
    }
    private File settingsFile() {
        return new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + "DalsalioSettings.sob");
    }
    private boolean copySettings(File from, File to) {
        try {
            java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(afr, e.getClass().getName() + ": " + e.getMessage(),
                "Dalsalio Error 007", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /*
     * Loads the help set on first use and makes a broker on its Index view; -1 when the help set
     * cannot be loaded.
     */
    public final int ready_Help() {
        if (dalsalioHS == null) {
            try {
                ClassLoader cl = (dalsalioClass != null ? dalsalioClass :
                    (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
                dalsalioHS = new HelpSet(cl, getClass().getResource("help/DalsalioHelp.hs"));
            } catch (Exception e) {
                System.err.println("Help Set help/DalsalioHelp not found");
                return -1;
            } catch (ExceptionInInitializerError error) {
                System.err.println("initialization error:");
                error.getException().printStackTrace();
                return -1;
            }
        }
        dalsalioHB = dalsalioHS.createHelpBroker();
        dalsalioHB.setCurrentView("Index");
        return 0;
    }

    public final void  showSaveSetsDialog(){
        this.RePaint_Immed();
        boolean tprom=this.asav_Sets_Prompt; 
        boolean tquel=this.asav_Sets_Quiet;
        this.setsDialog=new SaveSetsDialog(this.afr, true, this);
        this.setsDialog.setPromptSave(this.asav_Sets_Prompt);
        this.setsDialog.setQuietSave(this.asav_Sets_Quiet);
        // The help set is loaded once and cached in dalsalioHS for later calls.
        if (this.dalsalioHS == null) {
            try {
                // The class loader comes from the cached dalsalioClass, loaded by name on first use.
                ClassLoader cl = (dalsalioClass != null ? dalsalioClass : (dalsalioClass =
                        loadClass("com.dalsalio.dalsalio.DalsalioComp"))
                ).getClassLoader();
                // A relative name: getResource resolves it against the package of the runtime
                // class.
                URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
                this.dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception ee) {
                // If the help set cannot be loaded, the dialog is not shown at all and the
                // save-set flags stay unchanged.
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ex) {
                System.err.println("initialization error:");
                ex.getException().printStackTrace();
            }
        }
        // Create a HelpBroker object:
        this.dalsalioHB = this.dalsalioHS.createHelpBroker();
        this.dalsalioHB.setCurrentView("Index");
        this.setsDialog.showDialog();
        this.asav_Sets_Prompt=this.setsDialog.isPromptSave();
        this.asav_Sets_Quiet=this.setsDialog.isQuietSave();
    }

	/** Updates the metric counts. */
	public final void setMetrics(int  modiCount, int  addsCount, int  delsCount,
			int modiMCount, int addsMCount, int delsMCount, int lineNCount, int lineYCount) {
		// Slots 0 to 7 receive the arguments in their declared order, so callers must pass the
		// counts in that order.
		xifferMetric[0] = modiCount;
		xifferMetric[1] = addsCount;
		xifferMetric[2] = delsCount;
		xifferMetric[3] = modiMCount;
		xifferMetric[4] = addsMCount;
		xifferMetric[5] = delsMCount;
		xifferMetric[6] = lineNCount;
		xifferMetric[7] = lineYCount;
	}

	/** Saves the settings, to the forked settings file when forked, which also gets the registration. */
	public final void save_Sets_Now(boolean forked) {

		try {
			// The forked and plain saves differ only in the target file name and in the
			// registration fields appended at the end.
			FileOutputStream fileOut;
			if (forked) {
				fileOut = new FileOutputStream
					          (user_Home + w_fileSeparator +
							   dalsalio_Prefs + w_fileSeparator +
							   "ForkedSettings.sob");
		 	}
		 	else { fileOut = new FileOutputStream
					          (user_Home + w_fileSeparator +
							   dalsalio_Prefs + w_fileSeparator +
							   "DalsalioSettings.sob"); }

            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            // Every setting is written with writeObject in one fixed order, primitives boxed as
            // Boolean or Integer, so the reader must call readObject and cast in exactly this
            // sequence. Inserting, removing or reordering any entry shifts every value after it.
            out.writeObject(new Boolean(ignore_Case));
            out.writeObject(new Boolean(ignore_Whitespace));
            out.writeObject(new Integer(tabsat));
            out.writeObject(new Boolean(show_Only));
            out.writeObject(new Boolean(show_Text));
            out.writeObject(new Integer(context));
            out.writeObject(new Boolean(show_Lino));

            // Fonts and colors are written as whole objects. The insert, delete, selection and
            // change backgrounds are appended much later, so both groups have to stay at their
            // current positions.
            out.writeObject(dalsalioMatchfont);
            out.writeObject(dalsalioInserfont);
            out.writeObject(dalsalioDeletfont);
            out.writeObject(dalsalioMatchBackg);
            out.writeObject(dalsalioMatchColor);
            out.writeObject(dalsalioInserColor);
            out.writeObject(dalsalioDeletColor);

            out.writeObject(new Boolean(viewTbar.isSelected()));
            out.writeObject(new Boolean(viewSbar.getState()));
            out.writeObject(new Boolean(split_View));
            out.writeObject(new Boolean(split_Vert));

            // The parent's bounds come first and this pane's bounds second. The parent's location
            // is written separately near the end.
            out.writeObject(pcom.getBounds());
            // With the merge pane showing, the stored height is rebuilt from this pane's own
            // height, for example 300 high gives 2*300+51 = 651, while the width is kept.
            // Otherwise the current bounds are written unchanged.
            if (mrgsp.isVisible()) {  // Save the size as if the merge pane were hidden.
				int mpnwid = getHeight();
				int padwid = getWidth();
				Rectangle brect = getBounds();
				brect.setSize(padwid,(2*mpnwid)+51);
				out.writeObject(brect);
			}
            else { out.writeObject(getBounds()); }

			out.writeObject(fType_Desc);
			out.writeObject(fType_Exts);
			out.writeObject(new Integer(fType_Selt));

            out.writeObject(new Boolean(show_Subs));
            out.writeObject(EOL_options);

            out.writeObject(new Boolean(viewFhdr.getState()));
            out.writeObject(new Boolean(igno_mdat));
            out.writeObject(new Boolean(igno_Fsiz));
            out.writeObject(new Boolean(veri_Cbxb));
            out.writeObject(new Boolean(viewFtre.getState()));

            // A constant false is always written here. It still occupies a slot in the sequence,
            // so removing it would misalign every later value for the reader.
            out.writeObject(new Boolean(false));

            out.writeObject(new Integer(ifld_Begi));
            out.writeObject(new Integer(ifld_Endi));
            out.writeObject(new Boolean(jiff_Onsw));
            out.writeObject(new Integer(smat_Exts));

            out.writeObject(new Boolean(asav_Sets_Prompt));
            out.writeObject(new Boolean(asav_Sets_Quiet));

            out.writeObject(file_Encoding);
            out.writeObject(save_Encoding);

            out.writeObject(igno_Subs);
            out.writeObject(new Boolean(veri_Ctxt));

			out.writeObject(new Boolean(viewFopc.getState()));

			out.writeObject(dalsalioInserBackg);
			out.writeObject(dalsalioDeletBackg);
			out.writeObject(dalsalioSelecColor);
			out.writeObject(dalsalioSelecBackg);
			out.writeObject(dalsalioChangBackg);

            out.writeObject(new Boolean(ignore_Blanklines));

            out.writeObject(new Boolean(ignore_Field));
            out.writeObject(new Boolean(ignore_Rexps));

            out.writeObject(new Integer(qtrei));
            // The whole quick expression array is written as one object, including any null slots.
            out.writeObject(qtreis);

			out.writeObject(new Boolean(ignore_Case_4Merge));
            out.writeObject(new Boolean(ignore_Whitespace_4Merge));
            out.writeObject(new Boolean(ignore_Blanklines_4Merge));
            out.writeObject(new Boolean(ignore_Field_4Merge));
            out.writeObject(new Boolean(ignore_Rexps_4Merge));
			out.writeObject(igno_Typs);

			// Save our location too
			out.writeObject(pcom.getLocation());

			out.writeObject(new Boolean(viewObar.isSelected()));

			out.writeObject(new Boolean(show_Idif));
			out.writeObject(new Integer(show_Ipct));
			out.writeObject(new Boolean(show_Istr));
			out.writeObject(new Boolean(show_Ichr));
			out.writeObject(new Boolean(viewEbar.isSelected()));

			out.writeObject(new Boolean(show_Mats));
			out.writeObject(new Boolean(show_Adds));
			out.writeObject(new Boolean(show_Dels));
			out.writeObject(new Boolean(show_Chgs));
			out.writeObject(new Boolean(viewNbar.isSelected()));
			out.writeObject(new Boolean(viewYbar.isSelected()));
			out.writeObject(new Boolean(viewVbar.isSelected()));
			out.writeObject(new Boolean(viewCbar.isSelected()));
			out.writeObject(shiftPos);

			out.writeObject(igno_Fils);
			out.writeObject(new Boolean(yBarint));
			out.writeObject(new Boolean(vBarint));
			out.writeObject(new Boolean(nBarint));
			out.writeObject(new Boolean(show_Dfon));

	        // Take up the current column widths if the trees are there
			if (firJTree != null) {
		        TreeColumn firCol = firJTree.getColumn(0);
				if (firCol != null && firCol.width > 0 ) { firJT_nam_wid = firCol.width; }

		        firCol = firJTree.getColumn(1);
				if (firCol != null && firCol.width > 0 ) { firJT_siz_wid = firCol.width; }

				firCol = firJTree.getColumn(2);
				if (firCol != null && firCol.width > 0 ) { firJT_mod_wid = firCol.width; }
			}

			if (secJTree != null) {
				TreeColumn secCol = secJTree.getColumn(0);
				if (secCol != null && secCol.width > 0 ) { secJT_nam_wid = secCol.width; }

				secCol = secJTree.getColumn(1);
				if (secCol != null && secCol.width > 0 ) { secJT_siz_wid = secCol.width; }

				secCol = secJTree.getColumn(2);
				if (secCol != null && secCol.width > 0 ) { secJT_mod_wid = secCol.width; }
			}

			// The shared tree has five columns: the name, then size and modified for the first
			// side, then the same two for the second.
			if (togJTree != null) {
		        TreeColumn togCol = togJTree.getColumn(0);
				if (togCol != null && togCol.width > 0 ) { togJT_nam_wid = togCol.width; }

		        togCol = togJTree.getColumn(1);
				if (togCol != null && togCol.width > 0 ) { togJT_firsiz_wid = togCol.width; }

				togCol = togJTree.getColumn(2);
				if (togCol != null && togCol.width > 0 ) { togJT_firmod_wid = togCol.width; }

		        togCol = togJTree.getColumn(3);
				if (togCol != null && togCol.width > 0 ) { togJT_secsiz_wid = togCol.width; }

				togCol = togJTree.getColumn(4);
				if (togCol != null && togCol.width > 0 ) { togJT_secmod_wid = togCol.width; }
			}

			// The eleven widths always follow the column capture above, in first, second, then
			// shared tree order.
			out.writeObject(new Integer(firJT_nam_wid));
			out.writeObject(new Integer(firJT_siz_wid));
			out.writeObject(new Integer(firJT_mod_wid));
			out.writeObject(new Integer(secJT_nam_wid));
			out.writeObject(new Integer(secJT_siz_wid));
			out.writeObject(new Integer(secJT_mod_wid));
			out.writeObject(new Integer(togJT_nam_wid));
			out.writeObject(new Integer(togJT_firsiz_wid));
			out.writeObject(new Integer(togJT_firmod_wid));
			out.writeObject(new Integer(togJT_secsiz_wid));
			out.writeObject(new Integer(togJT_secmod_wid));

			// The registration fields, only for forked
			if (forked) {
				out.writeObject(new Integer(serial_No));
		 		out.writeObject(new Integer(major_Release));
				out.writeObject(new Integer(minor_Release));
				out.writeObject(born_On);
				out.writeObject(product_Id);
				out.writeObject(distr_To);
				out.writeObject(new Integer(key_Type));
		 	}

            out.flush();
			out.close();

       	}
		catch(IOException i) {
			JOptionPane.showMessageDialog(pcom,
					  i.getClass().getName()+": "+i.getMessage(),
					  "Dalsalio Error 007",
					  JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Saves the recent files, directories, sizes and histories.
	*/
	public final void saveRecents() {

		try {
			FileOutputStream fileOut =
				new FileOutputStream(user_Home +
									 w_fileSeparator+
									 dalsalio_Prefs +
									 w_fileSeparator+"DalsalioRecents.sob");
            ObjectOutputStream out = new ObjectOutputStream(fileOut);

            // The recents use the same fixed-order rule as the settings. The install date sits
            // between the first and second last directories, and the file chooser size comes last.
            out.writeObject(recent1stFilesVec);
            out.writeObject(recent2ndFilesVec);

            out.writeObject(recent1stDirsVec);
            out.writeObject(recent2ndDirsVec);

            out.writeObject(last_1st_Dir);

            out.writeObject(install_Date);

            out.writeObject(last_2nd_Dir);
            out.writeObject(last_1cd_Dir);
            out.writeObject(last_2cd_Dir);
            out.writeObject(last_par_Dir);
            out.writeObject(last_Jif_Dir);
            out.writeObject(last_Mrg_Dir);
            out.writeObject(last_Htm_Dir);
            out.writeObject(last_FCD_Siz);
            out.writeObject(last_Rcs_Dir);
            out.writeObject(last_1st_Pth);

            out.writeObject(last_2nd_Pth);
            out.writeObject(last_par_Pth);
            out.writeObject(later);
            out.writeObject(last_ccf_Dir);
            out.writeObject(last_ccf_Pth);
            out.writeObject(last_smf_Dir);
            out.writeObject(last_smf_Pth);

            // Histories are trimmed to their first 20 entries
            int vecdex = histFirFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histFirFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histFirFilesVec);

            vecdex = histSecFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histSecFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histSecFilesVec);

            vecdex = histParFilesVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histParFilesVec.removeElementAt(20);
				}
			}
            out.writeObject(histParFilesVec);

            vecdex = histFirFoldrVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histFirFoldrVec.removeElementAt(20);
				}
			}
            out.writeObject(histFirFoldrVec);

            vecdex = histSecFoldrVec.size();
            if (vecdex > 20) {
				for (int elt=20; elt<vecdex; ++ elt) {
					histSecFoldrVec.removeElementAt(20);
				}
			}
            out.writeObject(histSecFoldrVec);

            out.writeObject(last_JFC_Siz);


            out.flush();
			out.close();

       	}
		catch(IOException i) {
			JOptionPane.showMessageDialog(pcom,
					  i.getClass().getName()+": "+i.getMessage(),
					  "Dalsalio Error 007",
					  JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Sets the maximum, minimum and preferred size of the passed Button,
		except under the CDE/Motif look and feel.
	*/
	public final void setButtonSize(JButton tgbut, Dimension dmsio) {

		// Under any look and feel whose name starts with CDE/Motif, the button keeps its own sizes
		// and the passed dimension is ignored.
		if (LAFName.startsWith("CDE/Motif")) { return; }
		tgbut.setMaximumSize(dmsio);
		tgbut.setMinimumSize(dmsio);
		tgbut.setPreferredSize(dmsio);
	}

	/** Sets the meter colors from the diff colors, using the text colors
		when an insert or delete background matches the match background.
	*/
	public final void setDefaultColors() {

		// If either the insert or the delete background equals the match background, both insert
		// and delete use their text colors instead. This keeps the meter marks distinguishable
		// from the match background.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			// The first-side meter shows deletions and the second-side meter shows insertions,
			// while the shared meter shows both.
			guif1st_Scm.setForeground(dalsalioDeletColor);
			guif2nd_Scm.setForeground(dalsalioInserColor);
		} else {
			guiftog_Scm.setForeground(dalsalioInserBackg);
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			guif1st_Scm.setForeground(dalsalioDeletBackg);
			guif2nd_Scm.setForeground(dalsalioInserBackg);
		}

		// A change background equal to the match background is passed as null rather than the
		// color.
		if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
			guiftog_Scm.setChangeColor(null); // No change background is used
			guif1st_Scm.setChangeColor(null);
			guif2nd_Scm.setChangeColor(null);
		} else {
			guiftog_Scm.setChangeColor(dalsalioChangBackg);
			guif1st_Scm.setChangeColor(dalsalioChangBackg);
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);
		}

		// All three meters always take the match background, whichever branch ran above.
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
	}

  // Splits the combined listing in jifbuf into the left (ddat1) and right (ddat2) columns,
  // padding with '|' lines so that changed blocks line up on both sides.
  public final void buildAlignedBuffers(boolean padBoth){
    int blCount = 0;
    int ixl1 = 0;
    int ixl2 = 0;
    int blanks = 0;
    // The spare 10000 chars take the blank filler rows appended near the end without regrowing
    // ddata.
    this.ddata = new char[this.jSize + 10000];
    if (padBoth) {
      blanks = 18;
    }
    // Each listing line starts with a left and a right line-number field of width dKey, then a
    // marker char at offset 2*dKey.
    if (this.show_Lino && !this.compare_Dirs) {
      this.dKey = 1;
      while ((this.dKey < this.jSize) && (this.jifbuf.charAt(this.dKey) == ' ')) {
        this.dKey++;
      }

      // A first line marked '>' has a blank left field, so the space run ends on the right number.
      // For example, width 3 and right number 1 put the run's end at 5 and '>' at 6, so dKey =
      // (5+1)/2 = 3.
      if ((this.jSize > 2) && (this.jifbuf.charAt(this.dKey + 1) == '>')) {
        this.dKey = (this.dKey + 1) / 2;
      } else {
        // Otherwise the scan stops at the first space after the left number's digits, which is the
        // end of the left field.
        while ((this.dKey < this.jSize) && (this.jifbuf.charAt(this.dKey) != ' ')) {
          this.dKey++;
        }
      }
    } else {
      this.dKey = 0;
    }
    this.lino_Width = this.dKey;
    if (this.jSize > 0) {
      this.jifbuf.getChars(0, this.jSize, this.ddata, 0);
    }
    int usize = this.jSize;
    // Only '\n' is treated as a line end below, so '\r' endings are converted first.
    if (this.EOLC == '\r') {
      for (int ix = 0; ix < this.jSize; ix++) {
        if (this.ddata[ix] == '\r') {
          this.ddata[ix] = '\n';
        }
      }
    }
    this.dSiz = usize;
    boolean doCol1 = true;
    boolean doCol2 = true;
    boolean atEOL = true;
    this.lastnew = 0;
    this.longlin = 0;

    // The headroom holds the '|' filler lines, the blank rows and the final row of longlin spaces.
    this.ddat1 = new char[this.dSiz + 40000];
    this.ddat2 = new char[this.dSiz + 40000];
    this.d1in = 0;
    this.d2in = 0;
    for (int ix = 0; ix < this.dSiz; ix++) {
      if (ix > 0) {
        atEOL = false;
        if (this.ddata[ix - 1] == '\n') {
          atEOL = true;
          // One decrement per line after the first. With padBoth a 5-line listing ending in '\n'
          // leaves 18-4 = 14 blank rows to add.
          blanks--;
          // longlin counts the whole previous line, including the number fields and the '\n'.
          if (this.longlin < (ix - this.lastnew)) {
            this.longlin = ix - this.lastnew;
          }

          this.lastnew = ix;
        }
      }
      if (atEOL) {
        doCol1 = true;
        doCol2 = true;
        // A '<' line goes only to the left column and a '>' line only to the right. Each is
        // counted in its run. Other markers go to both columns.
        if (this.ddata[ix + this.dKey + this.dKey] != ' ') {
          if (this.ddata[ix + this.dKey + this.dKey] == '<') {
            doCol2 = false;
            ixl1++;
          }

          if (this.ddata[ix + this.dKey + this.dKey] == '>') {
            doCol1 = false;
            ixl2++;
          }

        } else {
          // An unchanged line ends a change run. The shorter side is padded with '|' lines so both
          // columns reach the same row. For example, 3 '<' lines against 1 '>' line give the right
          // column 2 fillers.
          int xsv1 = ixl1;
          int xsv2 = ixl2;
          if (ixl1 != 0 || ixl2 != 0) {
            while (ixl2 > ixl1) {
              this.ddat1[this.d1in] = '|';
              this.d1in++;
              this.ddat1[this.d1in] = '\n';
              this.d1in++;
              ixl2--;
            }

            while (ixl1 > ixl2) {
              this.ddat2[this.d2in] = '|';
              this.d2in++;
              this.ddat2[this.d2in] = '\n';
              this.d2in++;
              ixl1--;
            }

            // padBoth also adds min(left, right) extra filler rows to both columns.
            if (padBoth) {
              if (xsv2 >= xsv1) {
                while (xsv1 > 0) {
                  this.ddat1[this.d1in] = '|';
                  this.d1in++;
                  this.ddat1[this.d1in] = '\n';
                  this.d1in++;
                  this.ddat2[this.d2in] = '|';
                  this.d2in++;
                  this.ddat2[this.d2in] = '\n';
                  this.d2in++;
                  xsv1--;
                }
              } else {
                while (xsv2 > 0) {
                  this.ddat1[this.d1in] = '|';
                  this.d1in++;
                  this.ddat1[this.d1in] = '\n';
                  this.d1in++;
                  this.ddat2[this.d2in] = '|';
                  this.d2in++;
                  this.ddat2[this.d2in] = '\n';
                  this.d2in++;
                  xsv2--;
                }
              }
            }
          }

          ixl1 = blCount = 0;
          ixl2 = blCount;
        }

        if (this.show_Lino) {
          if (doCol1) {
            for(int ix1 = 0; ix1 < this.dKey; ix1++) {
              this.ddat1[this.d1in] = this.ddata[ix + ix1];
              this.d1in++;
            }
          }

          if (doCol2) {
            for(int ix1 = 0; ix1 < this.dKey; ix1++) {
              this.ddat2[this.d2in] = this.ddata[ix + this.dKey + ix1];
              this.d2in++;
            }
          }

          // This skips both number fields so the marker char at ix is copied below with the text.
          ix = ix + this.dKey + this.dKey;
        }
      }

      if (doCol1) {
        this.ddat1[this.d1in] = this.ddata[ix];
        this.d1in++;
      }

      if (doCol2) {
        this.ddat2[this.d2in] = this.ddata[ix];
        this.d2in++;
      }
    }
    // This flushes a change run that reaches the end of the listing, the same way as inside the
    // loop.
    int xsv1 = ixl1;
    int xsv2 = ixl2;
    if (ixl1 != 0 || ixl2 != 0) {
      while (ixl2 > ixl1) {
        this.ddat1[this.d1in] = '|';
        this.d1in++;
        this.ddat1[this.d1in] = '\n';
        this.d1in++;
        ixl2--;
      }

      while (ixl1 > ixl2) {
        this.ddat2[this.d2in] = '|';
        this.d2in++;
        this.ddat2[this.d2in] = '\n';
        this.d2in++;
        ixl1--;
      }

      if (padBoth) {
        if (xsv2 >= xsv1) {
          while (xsv1 > 0) {
            this.ddat1[this.d1in] = '|';
            this.d1in++;
            this.ddat1[this.d1in] = '\n';
            this.d1in++;
            this.ddat2[this.d2in] = '|';
            this.d2in++;
            this.ddat2[this.d2in] = '\n';
            this.d2in++;
            xsv1--;
          }
        } else {
          while (xsv2 > 0) {
            this.ddat1[this.d1in] = '|';
            this.d1in++;
            this.ddat1[this.d1in] = '\n';
            this.d1in++;
            this.ddat2[this.d2in] = '|';
            this.d2in++;
            this.ddat2[this.d2in] = '\n';
            this.d2in++;
            xsv2--;
          }
        }
      }
    }

    String tps = "                         ";
    String eol = "|\n";
    String st1 = null;
    if (!this.show_Lino) {
      st1 = eol;
    } else {
      // tps has 25 spaces, so this needs dKey of at most 12.
      st1 = new StringBuffer(String.valueOf(tps.substring(0, this.dKey * 2))).append(eol).toString();
    }
    while (blanks > 0) {
      this.ddat1[this.d1in] = '|';
      this.d1in++;
      this.ddat2[this.d2in] = '|';
      this.d2in++;
      this.ddat1[this.d1in] = '\n';
      this.d1in++;
      this.ddat2[this.d2in] = '\n';
      this.d2in++;

      // jifbuf and ddata get blank number fields while the columns get "|\n", so all three stay
      // line-aligned.
      this.jifbuf.append(st1);
      this.jSize += st1.length();

      for(int ix = 0; ix < st1.length(); ix++) {
        this.ddata[this.dSiz] = st1.charAt(ix);
        this.dSiz++;
      }

      blanks--;
    }

    for(int ix = 0; ix < this.longlin; ix++) {
      this.ddat1[this.d1in] = ' ';
      this.d1in++;
      this.ddat2[this.d2in] = ' ';
      this.d2in++;
    }

    this.ddat1[this.d1in] = '\n';
    this.d1in++;
    this.ddat2[this.d2in] = '\n';
    this.d2in++;
    return;
  }

  
  /**
   * This reads the show settings from the dialog and decides how much work the changes need.
   */
  public final void show_Action(){
    this.RePaint_Immed();
    int otab = this.tabsat;
    boolean oshow_Only = this.show_Only;
    boolean oshow_Lino = this.show_Lino;
    int ocontext = this.context;
    boolean oshow_Text = this.show_Text;
    boolean oIdif = this.show_Idif;
    int oIpct = this.show_Ipct;
    boolean oIstr = this.show_Istr;
    boolean oIchr = this.show_Ichr;
    // One dialog is reused. Every setting is pushed before each display, so it opens on the
    // current values.
    if (this.showDialog == null) {
      this.showDialog = new ShowDialog(this.afr, true);
    }
    this.showDialog.Current_Tabs = this.tabsat;
    this.showDialog.Current_Only = this.show_Only;
    this.showDialog.Current_Cont = this.context;
    this.showDialog.Current_Text = this.show_Text;
    this.showDialog.Current_Idif = this.show_Idif;
    this.showDialog.Current_Ipct = this.show_Ipct;
    this.showDialog.Current_Istr = this.show_Istr;
    this.showDialog.Current_Ichr = this.show_Ichr;
    this.showDialog.Current_Lino = this.show_Lino;
    this.showDialog.showDialog();
    // The new values are kept even when the comparison is not redone.
    this.tabsat = this.showDialog.Current_Tabs;
    this.show_Only = this.showDialog.Current_Only;
    this.context = this.showDialog.Current_Cont;
    this.show_Text = this.showDialog.Current_Text;
    this.show_Lino = this.showDialog.Current_Lino;
    this.show_Idif = this.showDialog.Current_Idif;
    this.show_Ipct = this.showDialog.Current_Ipct;
    this.show_Istr = this.showDialog.Current_Istr;
    this.show_Ichr = this.showDialog.Current_Ichr;
    // These settings change the listing layout, so a new comparison is needed.
    if ((this.show_Only != oshow_Only) || (this.show_Lino != oshow_Lino) || (this.tabsat != otab) || (this.show_Text != oshow_Text) || (this.context != ocontext)) {
      if (this.differ == null && this.jiffer == null) {
        return;
      }
      // Any answer but Yes (0), closing included, keeps the new settings without recomputing.
      if (JOptionPane.showConfirmDialog(this.pcom,
                                        ReBu.grbGet("cd_ReDoComp.text"),
                                        ReBu.grbGet("cd_ReDoComp.title"),
                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != 0) {
        return;
      }
      // An open merge pane takes precedence over a directory compare, and it forces compare_Dirs
      // off.
      if (this.mrgsp.isVisible()) {
        if (this.merge3Way) {
          this.Compare_Act_Next = "merge3Way";
          this.compare_Dirs = false;
          Compare_Action(true);
        } else {
          this.Compare_Act_Next = "merge_Action";
          this.compare_Dirs = false;
          Compare_Action(true);
        }
        return;
      }
      if (this.compare_Dirs) {
        Dir_CompSel_Action();
        return;
      }
      this.Compare_Act_Next = null;
      this.Compare_Action(false);

    } else {
      // This is checked first, so changing it together with the Idif, Istr or Ichr flags does not
      // repaint here.
      if (this.show_Ipct != oIpct) {
        startHiding(true);
        
        return;
      }
      if ((this.show_Idif == oIdif) && (this.show_Istr == oIstr) && (this.show_Ichr == oIchr)) {
        return;
      }
      this.RePaint_Immed();
      return;
    }
  }
}
