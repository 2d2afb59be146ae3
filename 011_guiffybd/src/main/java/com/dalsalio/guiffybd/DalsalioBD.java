package com.dalsalio.guiffybd;

import com.formdev.flatlaf.util.UIScale;
import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BaseMultiResolutionImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecuteResultHandler;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.Executor;
import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rsyntaxtextarea.SyntaxScheme;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {
  final boolean etit = false;
  final boolean mrit = false;
  /**
   * Shared countdown for runnables that post themselves again until it reaches zero:
   * buildCompareView sets it to 1 (or 2), Ndif_Action to 1 and doaCancel to 11. Because it is
   * static, it is shared by every instance and by every such runnable in flight, so overlapping
   * countdowns shorten one another.
   */
  static int rats = 0;
  public static final int XFDTRACE = 0;
  /**
   * Lazily created Properties whose defaults are the system properties; the constructor reads OS,
   * Java, path and font-size settings through it.
   */
  static Properties sprop = null;
  // grid bag layout cells: x, y and width
  static final int GUIF_TBAR_XC = 0, GUIF_TBAR_YC = 0, GUIF_TBAR_WI = 6;
  /**
   * These cells match the literal positions the constructor uses: toolbar row at y 0 and status
   * row at y 10 across six columns, help panel row at y 2, difference header row at y 3, file-name
   * row at y 6, split pane at y 8 and horizontal bar at y 9 across three, and the meters and
   * vertical bar at x 3, 4 and 5 from y 3. A layout change has to keep both in step.
   */
  static final int GUIF_OBAR_XC = 0, GUIF_OBAR_YC = 1, GUIF_OBAR_WI = 6;
  static final int GUIF_BOTL_XC = 0, GUIF_BOTL_YC = 2, GUIF_BOTL_WI = 6;
  static final int GUIF_RBAR_XC = 0, GUIF_RBAR_YC = 3, GUIF_RBAR_WI = 3;
  static final int GUIF_MERG_XC = 0, GUIF_MERG_YC = 4, GUIF_MERG_WI = 3;
  static final int GUIF_MBAR_XC = 0, GUIF_MBAR_YC = 5, GUIF_MBAR_WI = 3;

  static final int GUIF_1BUT_XC = 0, GUIF_1BUT_YC = 0, GUIF_1BUT_WI = 1;
  static final int GUIF_MBUT_XC = 1, GUIF_MBUT_YC = 0, GUIF_MBUT_WI = 1;
  static final int GUIF_2BUT_XC = 2, GUIF_2BUT_YC = 0, GUIF_2BUT_WI = 1;
  static final int GUIF_FBAR_XC = 0, GUIF_FBAR_YC = 6, GUIF_FBAR_WI = 3;
  static final int GUIF_FDWN_XC = 0, GUIF_FDWN_YC = 0, GUIF_FDWN_WI = 1;
  static final int GUIF_FBUT_XC = 1, GUIF_FBUT_YC = 0, GUIF_FBUT_WI = 1;
  static final int GUIF_BBUT_XC = 2, GUIF_BBUT_YC = 0, GUIF_BBUT_WI = 1;
  static final int GUIF_SBUT_XC = 3, GUIF_SBUT_YC = 0, GUIF_SBUT_WI = 1;
  static final int GUIF_SDWN_XC = 4, GUIF_SDWN_YC = 0, GUIF_SDWN_WI = 1;
  static final int GUIF_DHDR_XC = 0, GUIF_DHDR_YC = 7, GUIF_DHDR_WI = 3;
  static final int GUIF_SPAN_XC = 0, GUIF_SPAN_YC = 8, GUIF_SPAN_WI = 3;

  static final int GUIF_SM1B_XC = 3, GUIF_SM1B_YC = 3, GUIF_SM1B_WI = 1;
  static final int GUIF_SCRB_XC = 4, GUIF_SCRB_YC = 3, GUIF_SCRB_WI = 1;
  static final int GUIF_SM2B_XC = 5, GUIF_SM2B_YC = 3, GUIF_SM2B_WI = 1;

  static final int GUIF_HSCB_XC = 0, GUIF_HSCB_YC = 9, GUIF_HSCB_WI = 3;

  static final int GUIF_SBAR_XC = 0, GUIF_SBAR_YC = 10, GUIF_SBAR_WI = 6;
  static final int GUIF_STXT_XC = 0, GUIF_STXT_YC = 0, GUIF_STXT_WI = 1; // label
  static final int GUIF_PBAR_XC = 2, GUIF_PBAR_YC = 0, GUIF_PBAR_WI = 1;
  static final int GUIF_CBUT_XC = 3, GUIF_CBUT_YC = 0, GUIF_CBUT_WI = 1; // cancel
  /**
   * Equals the 65536-character chunk size written as a literal in setSplTxt, setFirTxt, setSecTxt
   * and setTogTxt; the offsets recorded by setSplTxt depend on that size.
   */
  public static final int SETTEXTCHUNK = 65536;

  // default colors for text color & text background color
  public static final Color DC_match = new Color( 36, 36, 39);
  /**
   * A name ending in g is used as a background and the matching name without it as the text colour
   * (DC_matcg becomes the match background, DC_match the match text colour). DC_chang is a
   * background without the g.
   */
  public static final Color DC_matcg = new Color(255,255,255);
  public static final Color DC_plexg = new Color(248,244,244);
  public static final Color DC_paprg = new Color(255,248,243);
  public static final Color DC_delet = new Color(208, 96,  0);
  public static final Color DC_deleg = new Color(235,215,215);
  public static final Color DC_inser = new Color( 0, 112, 0);
  public static final Color DC_inseg = new Color(215,235,215);
  public static final Color DC_chang = new Color(215,215,235);
  public static final Color DC_selec = new Color(245, 245, 245);
  public static final Color DC_seleg = new Color(0, 102, 204);
  public static final Color DC_linoc = new Color(66, 66, 66);
  public static final Color DC_linog = new Color(211, 212, 213);
  public static final Color DC_fillc = new Color(97, 98, 99);
  public static final Color DC_fillg = new Color(231, 232, 233);

  // default fonts
  public static Font DF_match = new Font("Monospaced", Font.PLAIN,12);
  public static Font DF_inser = new Font("Monospaced", Font.PLAIN,12);
  public static Font DF_delet = new Font("Monospaced", Font.PLAIN,12);
  public static Font DF_linum = new Font("Monospaced", Font.PLAIN,12);
  public static Font DF_fillr = new Font("Monospaced", Font.PLAIN,12);
  /**
   * Not final: the constructor replaces the five DF_ fonts and DF_family with the first listed
   * family found installed, at the scaled size. Being static, a choice made by an earlier instance
   * is what a later one keeps if no listed family is found.
   */
  public static String  DF_family = "Monospaced";

  JFrame fr;
  Frame afr;
  JPanel gpal;
  /**
   * gcon receives the components: the panel passed to the constructor if any, else the frame's
   * content pane. pcom is the dialog parent and the component given the busy cursor, chosen the
   * same way with this split pane as last fallback; afr is the Frame above pcom.
   */
  Container gcon;
  Component pcom;
  DalsalioBD this_dalsalio;
  /**
   * Holds the most recently constructed instance. The updateUI overrides below pass this static
   * value, not this_dalsalio, so it must be assigned before the text areas are created. With
   * several instances, any later UI refresh gives every text area the newest instance.
   */
  static DalsalioBD stat_dalsalio;
  /**
   * Panel that ends up holding the hidden help button; RePaint_Immed paints it, so it must exist
   * before any repaint.
   */
  JPanel guifPbotl = null; 
  public DalsalioAction lAction = null;
  DalsalioInit GuifInit = null;
  GTextArea jiftext, jiftex1, jiftex2; // the text areas on which the compare is shown
  boolean hidephantombkspupdate = false;
  boolean jtex1_hasFocus = false;
  boolean jtex2_hasFocus = false;
  boolean jtex1_hadFocus = false;
  boolean jtex2_hadFocus = false;
  int jtextPos = -1, jtex1Pos = -1, jtex2Pos = -1;  // caret positions
  int mtextPos = -1; // separate merged pos
  /**
   * Document positions of the current difference block, set by Ndif_Action and Pdif_Action through
   * createPosition so they follow later edits: first side, second side and combined view.
   */
  Position fir_Position, sec_Position, tog_Position;
  /**
   * The Biffy thread of the latest compare, null until the first one. show_Action and defa_Action
   * only offer a new compare when it is set, and doaCancel interrupts it.
   */
  Biffy biffer = null;
  /**
   * Thread priority given to each Biffy before it starts.
   */
  int ifferPri = 4;
  /**
   * Worker thread started by each Compare_Action; doaCancel interrupts it.
   */
  DalsalioWorker gw = null;
  int workerPri = 4;

  /**
   * togp shows jiftext for the combined view; lefp and rigp show jiftex1 and jiftex2 and share one
   * vertical and one horizontal bar, so both sides scroll together.
   */
  JTogpScroll togp = null;
  JGuifScroll lefp = null;
  JGuifScroll rigp = null;

  /**
   * The split pane's own divider size, read in the constructor; the combined view sets the size to
   * 0 and the split views put this value back.
   */
  int divider_Size;
  public JPanel guifsrak;
  JLabel jifStatus; // the status bar JLabel
  JProgressBar jifProgress; // progress indicator
  JButton jifCancel; // cancel button
  /**
   * Set by doaCancel and cleared when Compare_Action and doaBiff start.
   */
  boolean jifCancel_wasHit = false;


  public JPanel guiffrak;
  /**
   * Header sources read by clearScreen: h1s or h2s, when set, is shown as it stands; otherwise p1s
   * or p2s, when set, goes in front of the path; otherwise the path alone is shown.
   */
  public String p1s = null;
  public String p2s = null;
  public String h1s = null;
  public String h2s = null;
  public JPanel guifrrak;
  /**
   * Non-editable text fields serving as the two file headers; clearScreen writes the padded names
   * also kept in fir_buttName and sec_buttName, and format_Headers writes those names back.
   */
  public JTextField guiffir_But;
  public String fir_buttName = null;
  JButton guifBro_But;
  public JTextField guifsec_But;
  public String sec_buttName = null;

  /**
   * Prefix, override and name of the difference-view header, combined by format_Headers.
   */
  public String pms = null;
  public String hms = null;
  JTextField guifDif_But;
  public String dif_buttName = null;
  
  public JSeparator GMemI = null;
  /**
   * GMemI and GMemM start hidden and are shown only when view_Memm is set; repaintMemMeter paints
   * the meter at once during long text fills.
   */
  public MemoryMeter GMemM = null; // memory indicator

  JMenuBar guiffbar; // menu bar
  public JMenu fileMenu, editMenu, optsMenu, viewMenu, toolMenu, helpMenu;

  JPanel guiftbar; // toolbar JPanel
  public JToolBar guiftolb;
  public JPanel guifobar;
  public JToolBar guifcedb;
  /**
   * Block combo: item 0 is a placeholder and item n + 1 stands for block n, so a selected index
   * minus one is a block index.
   */
  public JComboBox<String> mrgList;


  public JScrollBar guifScroll_Bar = null; // visible when split
  public JGuifMeter guiftog_Scm = null;
  public JGuifMeter guif1st_Scm = null;
  public JGuifMeter guif2nd_Scm = null;
  public JScrollBar togpScroll_Bar = null; // visible when not split
  JScrollBar inviScroll_Bar = null;
  JScrollBar diffScroll_Bar = null;
  JScrollBar dihoScroll_Bar = null;
  /**
   * sphoScroll_Bar is the one horizontal bar placed in the layout and the view methods hand it to
   * whichever pane is shown. inhoScroll_Bar is never placed; the hidden panes get it so they do
   * not drive the visible bar.
   */
  JScrollBar sphoScroll_Bar = null;
  JScrollBar inhoScroll_Bar = null;

  JButton edi1Button = null;
  JButton edi2Button = null;
  JButton openButton = null;
  int gut1wide = 0;
  int guttwide = 0;
  /**
   * Interface scale factor, 1.0 unless the dalsalio.uiscalepct property or, on Linux, the FlatLaf
   * user scale replaces it; above 1.05 it also enlarges the text font.
   */
  float uiscalepct = 1.0f;
  /**
   * Built on the first Open1_Action and reused afterwards.
   */
  FileComboDialog filecomboDialog  = null;
  BrowserControl brocon = null;
  AboutDialog aboutDiag = null;
  public String Compare_Act_Next = null;
  String w_fileSeparator;
  String user_Home;
  String ud_userhome = null;
  String work_Dir;
  String tmp_Dir;
  String user_Name;
  /**
   * Name of the directory under the user's home that holds the settings and recent-list files.
   */
  String dalsalio_Prefs = ".guiffybd";
  public boolean PaintOn = true;
  public boolean XFILEOn = false;
  /**
   * A path in fir_dropName or sec_dropName is put into the file dialog by the next Open1_Action
   * and then cleared, so it is used only once.
   */
  public String fir_pathName = null, fir_fileName = null, fir_dropName = null; 
  public String sec_pathName = null, sec_fileName = null, sec_dropName = null;
  /**
   * Remembered directories, paths and dialog sizes, written by save_file_Lists and restored by
   * grfdlid, where a null value read back leaves the current one.
   */
  File last_1st_Dir = null;
  File last_2nd_Dir = null;
  File last_1st_Pth = null;
  File last_2nd_Pth = null;
  Dimension last_FCD_Siz = null; // working FileComboDialog size
  Dimension last_JFC_Siz = null; // working JFileChooser size
  /**
   * Tab stop width in columns; setSplTxt uses it to widen the trailing padding line for tab
   * expansion.
   */
  public int tabsat = 8;
  /**
   * Pixel width of the digit 0 in the match font, set by buildCompareView.
   */
  public int tabcharwide = 0;
  /**
   * Compare options. These initial values are the ones defa_Action restores; doaBiff turns context
   * into a Biffy context size in steps of 16, and whenAt is a size in kilobytes tested when
   * show_When is set.
   */
  public boolean show_Only = false;
  public boolean show_Text = true;
  public int context = 16;
  public boolean show_When = true;
  public int  whenAt = 128;
  public boolean show_Synt = false;
  public boolean show_Idif = true;
  public int show_Ipct = 50;
  public boolean show_Istr = false;
  public boolean show_Ichr = true;
  public boolean show_Char = true;
  /**
   * Command that EditUsingExec runs as the external editor; when empty, Edit1_Action and
   * Edit2_Action ask for one first.
   */
  public String edit_Using = "";
  public boolean view_Tbar = true;
  /**
   * With no_Exit set, Exit_Action only hides pcom instead of disposing the frame and ending the
   * JVM.
   */
  public boolean no_Exit = true;
  public boolean asav_Sets_Prompt = true;
  public boolean asav_Sets_Quiet = false;

  public Font dalsalioMatchfont;
  public Font dalsalioInserfont;
  public Font dalsalioDeletfont;
  public Font dalsalioLinumfont;
  public Font dalsalioFillrfont;

  public Color dalsalioMatchBackg;
  public Color dalsalioMatchColor;
  public Color dalsalioInserBackg;
  public Color dalsalioInserColor;
  public Color dalsalioDeletBackg;
  public Color dalsalioDeletColor;
  public Color dalsalioChangBackg;

  public Color dalsalioSelecBackg;
  public Color dalsalioSelecColor;

  public Color dalsalioLinumBackg;
  public Color dalsalioLinumColor;
  public Color dalsalioFillrBackg;
  public Color dalsalioFillrColor;

  public SyntaxScheme dalsalioSyntaxScheme = null;
  public String[][] dalsalioSyntaxTypes = null;
  public String SyntaxStyle = SyntaxConstants.SYNTAX_STYLE_NONE;

  public Locale guiLocale = null;
  /**
   * The complete compare output, appended by doaBiff from the pipe and also handed to Biffy
   * through setStrBuf; setSplTxt and setTogTxt parse it line by line.
   */
  StringBuffer jifbuf;
  /**
   * Staging buffers for the left and right areas, with fill indices fbi and sbi and the counts
   * chunkf and chunks of 65536-character chunks already flushed. Every flush writes exactly 65536
   * characters, so chunk * 65536 + index is a character's document offset, which is how setSplTxt
   * records block offsets.
   */
  char[] fbufr; 
  char[] sbufr; 
  int fbi;
  int sbi;
  int chunkf;
  int chunks; 
  /**
   * Four Integers per difference block, filled by setSplTxt for the first and second area: start
   * offset, first line, line after the block and end offset. Set_spl_Attrs turns the offsets into
   * Positions.
   */
  Vector fir_Posis = new Vector(10,100);
  Vector sec_Posis = new Vector(10,100);
  char pdata[];
  Vector hilit_pos = new Vector(10,100);

  /**
   * Documents of the combined, merge, first and second text areas. The code casts them to
   * GSyntaxDocument to set the token start column, so the text areas must supply that document
   * type.
   */
  RSyntaxDocument jifDoct;
  StyleContext guifDoc;
  /**
   * Styles from guifDoc; the insert and delete styles are children of the match style, so they
   * inherit its font settings and differ in foreground.
   */
  Style matchStylt, inserStylt, deletStylt;

  RSyntaxDocument jifDocm;
  RSyntaxDocument jifDoc1;
  RSyntaxDocument jifDoc2;

  /**
   * split_View false means the single combined view; with split_View true, split_Vert true puts
   * the files side by side and false stacks them.
   */
  public boolean split_View = true;
  public boolean split_Vert = true;
  public boolean view_Memm = false;
  /**
   * Length of jifbuf after a compare, reset to 0 when doaBiff starts; setSplTxt and setTogTxt only
   * test for '>' or ')' after the first field when it exceeds 2.
   */
  int jSize;
  int dSiz;
  int mSiz;
  int d1in;
  int d2in;
  int fir_hilit_siz;
  int sec_hilit_siz;
  
  int lino_Width; // line-number column width
  /**
   * Width of one line-number field in the compare output, found afresh by setSplTxt and setTogTxt;
   * each output line has its marker at offset 2 * dKey from its start.
   */
  int dKey;
  int lastnew;
  /**
   * Length and start index of the longest raw line, found by setSplTxt (setTogTxt only resets
   * them) and used to size the trailing padding line.
   */
  int longlin;
  int longlinat;
  int longlim;
  int longli1;
  int longli2;
  int difrMat = 0;
  public boolean compare_Dirs = false; // selects dir compare or file compare
  String[] dirFile_extensions;
  String dirFile_description = null;
  /**
   * addRecentFiles caps the pairs at a literal 8, equal to this value.
   */
  static final int RECENT_LISTS = 8;
  Vector recent1stFilesVec = new Vector(RECENT_LISTS);
  Vector recent2ndFilesVec = new Vector(RECENT_LISTS);
  JMenu [] rfm1;
  JMenuItem [] rfm2;
  /**
   * save_file_Lists trims the history lists at a literal 50, equal to this value.
   */
  static final int HIST_LISTS = 50;
  Vector histFirFilesVec = new Vector(HIST_LISTS); 
  Vector histSecFilesVec = new Vector(HIST_LISTS); 
  public String set_pathName = null;
  Vector histSetFilesVec = new Vector(HIST_LISTS); 
  Vector fType_Desc = new Vector(30,10);
  Vector fType_Exts = new Vector(30,10);
  int fType_Selt = 0;

  /**
   * The help methods load the help set through getResource with a literal path instead of this
   * name.
   */
  static final String helpsetName = "help/DalsalioHelp"; 
  static final String helpsetLabel = "DalsalioBD - Help"; 
  HelpSet dalsalioHS = null;
  HelpBroker dalsalioHB;
  JButton helpButton;

  /**
   * Window and split-pane bounds and location; getSavedSettings overwrites them with the saved
   * values.
   */
  public Rectangle O_frBounds = new Rectangle(640, 480);
  public Rectangle O_guBounds = new Rectangle(626, 312); 
  public Point O_frlocation = null;
  public int number_of_Screens = 0;
  public int saved_number_of_Screens = 0;

  /**
   * Filled by Set_tog_Attrs for the combined view; entry 4 * i is block i's start Position, read
   * by the combined meter and by Ndif_Action and Pdif_Action. tog_Diffs_Index is the current
   * block, -1 before the first.
   */
  Vector tog_Diffs = new Vector(10,100);
  int tog_Diffs_Index = -1;
  /**
   * Same layout as tog_Diffs, but entry 1 is 0 for a block opening with '>' and entry 2 is the
   * line of the first '>' after leading '<' lines when there is one; the combined meter gets it as
   * its delete blocks.
   */
  Vector tod_Diffs = new Vector(10,100);
  int tog_lines = 0;
  /**
   * Per-block groups for the first text area built by Set_spl_Attrs: start Position, start line,
   * line after the block, end Position. Group i of sec_Diffs belongs to group i here;
   * fir_Diffs_Index is the current block, -1 before the first.
   */
  public Vector fir_Diffs = new Vector(10,100); // 1st file differences
  int fir_Diffs_Index = -1;
  int fir_lines = 0;
  Vector sec_Diffs = new Vector(10,100); // 2nd file differences
  int sec_Diffs_Index = -1;
  int sec_lines = 0;
  long bt, ct, et, st, mst;
  /**
   * Tell whether the combined and split text areas hold the current compare result; a view switch
   * rebuilds a view's text only when its flag is false.
   */
  boolean tog_Ready = true;
  boolean spl_Ready = true;
  GridBagLayout gbl = new GridBagLayout();
  public boolean allow_Compare_Files = true;
  public boolean allow_saves = false;
  public  boolean editable_1stHdr = true;
  public  boolean editable_2ndHdr = true;
  public String  curr_Act = "init";
  String  LAFName = " ";
  String  OSName = " ";
  String  OSVersion = " ";
  String  JVMVersion = " ";
  String  JVMVendor = " ";
  Font defListfont = null;
  Font defTablefont = null;
  Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR);  
  /**
   * Wheel units gathered by mouseWheelMoved, consumed and zeroed by runFlyWheel.
   */
  int mouseWheelVertAccum = 0;
  int mouseWheelHoriAccum = 0;

  /**
   * Event-queue cycles left before runFlyWheel runs; each wheel event sets it to 3, or 1 on a Mac
   * OS system.
   */
  int stallfly;

    public JFrame getDalsalioFrame() {
      return fr;
    }

    public String getFileSeparator(){
      return w_fileSeparator;
    }
    // runs the deferred initialization on the event dispatch thread
    public void doLazyInit(){
        SwingUtilities.invokeLater( new Runnable() {
          public void run() {
            runLazyInit();
          };
        });
    }  // doLazyInit

  /**
   * Resets the display for the current view and rewrites both file headers. With clearText, texts
   * of more than two lines are emptied, the split pane, bars and meters are arranged for
   * split_View and the container is validated at the end; without it only the headers and page
   * steps are refreshed.
   */
  public void clearScreen(boolean clearText, boolean resetBars){
    String padLeft1 = "";
    String padLeft2 = "";
    String padRight1 = "";
    String padRight2 = "";
    String padding = "                                                                                                                                                                                                                                                                ";
    String spare1 = "";
    String spare2 = "";
    String h1s = null;
    String h2s = null;

    // Texts are only reset when they hold more than two lines, so an already emptied area is left
    // alone.
    if(clearText) {
      if (jiftext.getLineCount() > 2) {
         jiftext.setText(new String(" "));
         jiftext.setBackground(dalsalioMatchBackg);
       }
       if (jiftex1.getLineCount() > 2) {
         jiftex1.setText(new String(" "));
         jiftex2.setText(new String(" "));
         jiftex1.setBackground(dalsalioMatchBackg); 
         jiftex2.setBackground(dalsalioMatchBackg); 
       }

      // The pane being shown takes the placed horizontal bar and the hidden ones get the unplaced
      // inhoScroll_Bar.
      if (!split_View) {
          togpScroll_Bar.setVisible(true);
          guifScroll_Bar.setVisible(false);
          togp.setHorizontalScrollBar(sphoScroll_Bar);
          lefp.setHorizontalScrollBar(inhoScroll_Bar);
          rigp.setHorizontalScrollBar(inhoScroll_Bar);
      } else {
          guifScroll_Bar.setVisible(true);
          togpScroll_Bar.setVisible(false);
          lefp.setHorizontalScrollBar(sphoScroll_Bar);
          rigp.setHorizontalScrollBar(sphoScroll_Bar);
          togp.setHorizontalScrollBar(inhoScroll_Bar);
      }

      // Divider size 0 with no right component lets the combined pane fill the split pane; the
      // split views restore the saved divider size and centre it.
      if (!split_View) {
          setDividerSize(0); 
          setLeftComponent(togp);
          setRightComponent(null);
          setDividerLocation(0.0);
      } else {
          setDividerSize(divider_Size); 
          setLeftComponent(lefp);
          setRightComponent(rigp);
          setDividerLocation(0.5);
      }

      if (split_View) {
          guif1st_Scm.setBackground(dalsalioMatchBackg);
          guif2nd_Scm.setBackground(dalsalioMatchBackg);
          guif1st_Scm.setVisible(true);
          guif2nd_Scm.setVisible(true);
          guifScroll_Bar.setVisible(true);
      } else {
          guiftog_Scm.setBackground ( dalsalioMatchBackg );
          // Insert and delete backgrounds colour the combined meter only when both differ from the
          // match background; otherwise the text colours are used so the marks stand out from the
          // meter background.
          if (dalsalioInserBackg != dalsalioMatchBackg && 
              dalsalioDeletBackg  != dalsalioMatchBackg) {
                 guiftog_Scm.setForeground ( dalsalioInserBackg );
                 guiftog_Scm.setDeleteColor( dalsalioDeletBackg );
          } else {
                 guiftog_Scm.setForeground ( dalsalioInserColor );
                 guiftog_Scm.setDeleteColor( dalsalioDeletColor );
          }
          guiftog_Scm.setVisible(true);
          togpScroll_Bar.setVisible(true);
      } // else
    } //clearText  
  
      // These locals shadow the h1s and h2s fields: a field value wins, else the prefix p1s or p2s
      // goes before the path, else the path is used alone.
      if( this.h1s!=null){
          h1s = this.h1s;
      }else if( p1s==null){
          h1s = fir_pathName;
      }else{
          h1s = p1s+fir_pathName;
      }
      if( this.h2s!=null){
          h2s = this.h2s;
      }else if( p2s==null){
          h2s = sec_pathName;
      }else{
          h2s = p2s+sec_pathName;
      }
      // pad the shorter header so both are centred alike
      int firplen = h1s.length();
      int secplen = h2s.length();
      // Example: headers of 10 and 3 characters differ by 7, half is 3; the second gets 3 spaces
      // before and, because 10 > 3 + 6, 4 after, ending at 10 characters too.
      if( firplen > secplen ){
        padRight1 = padding.substring(1,(firplen-secplen)/2+1);
        padRight2 = padding.substring(1,(firplen-secplen)/2+1);
        if( firplen > secplen+((firplen-secplen)/2)*2){
          padRight2 = padding.substring(1,(firplen-secplen)/2+2);
        }
      }
      if( firplen < secplen ){
        padLeft1 = padding.substring(1,(secplen-firplen)/2+1);
        padLeft2 = padding.substring(1,(secplen-firplen)/2+1);
        if( secplen > firplen+((secplen-firplen)/2)*2){
          padLeft2 = padding.substring(1,(secplen-firplen)/2+2);
        }
      }
      jifStatus.getFont();
      fir_buttName = padLeft1+h1s+padLeft2; 
      sec_buttName = padRight1+h2s+padRight2;
      guiffir_But.setText(fir_buttName); // 1st path + file name
      guifsec_But.setText(sec_buttName); // 2nd path + file name
      // The localized file label goes in front of the tooltip only when the header is the bare
      // path.
      if (p1s == null && this.h1s == null){
          guiffir_But.setToolTipText(ReBu.grbGet("bd_1stFile")+h1s);
      }else{
          guiffir_But.setToolTipText(h1s);
      }
      if (p2s == null && this.h2s == null){
          guifsec_But.setToolTipText(ReBu.grbGet("bd_2ndFile")+h2s);
      }else{
          guifsec_But.setToolTipText(h2s);
      }

      reWrapBars(0);

      if(clearText) gcon.validate();
  } // clearScreen();    
  /**
   * Paints the memory meter synchronously, so it updates even while a long fill holds the event
   * thread.
   */
  void repaintMemMeter(){
    if(view_Memm && GMemM.isVisible()){
      GMemM.paintImmediately( 0, 0, GMemM.getWidth(), GMemM.getHeight() ); 
    } // if GMemM
  } // repaintMemMeter()                              
  
  /**
   * Makes one page click on the split vertical bar and the horizontal bar move by their visible
   * extent, and finds the Frame above pcom the first time it is needed.
   */
  public void reWrapBars(int stb){
    if (afr == null) {
      afr = DalsalioBD.getFrameForComponent(pcom);
    }

    guifScroll_Bar.setBlockIncrement( guifScroll_Bar.getModel().getExtent() ); 
    sphoScroll_Bar.setBlockIncrement( sphoScroll_Bar.getModel().getExtent() ); 
   
  } // reWrapBars()





	/**************************************************************************************************************************
	 ************************ Menubar *****************************************************
	 **************************************************************************************************************************/
	// Menu Properties
	// "File"
	JMenu		RecentFiles		= new JMenu(ReBu.grbGet("mi_RecFi.text"));
	/**
	 * Menu items and buttons built by field initializers exist before the constructor body runs,
	 * which adds them to the menus and toolbar.
	 */
	JMenuItem	fileCompare		= gmenuit(ReBu.grbGet("mi_CompF.text"), ReBu.grbGetc("mi_CompF.key"));
	JMenuItem	viewRelo		= gmenuit(ReBu.grbGet("mi_Vrelo.text"), ReBu.grbGetc("mi_Vrelo.key"));

    /**
     * Resources are looked up relative to the runtime class; this must be declared before the
     * button fields that load icons through it, since field initializers run in textual order.
     */
    Class gcl = this.getClass();
	JButton		refrButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/refresh.png")));
	JButton		vertButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/vertical.png")));
	JButton		horiButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/horizontal.png")));
	JButton		togeButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/together.png")));
	JButton		nexdButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/nextdif.png")));
	JButton		predButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/prevdif.png")));



	//********************************************************
//										    Method to Open (compare) files
	public boolean Open1_Action(boolean Close_Dialog){
		// Shows the modal file dialog filled with the current paths, or else the last ones used,
		// plus dropped names and history lists. On Compare it stores the chosen paths, updates the
		// recent and history lists, saves them, rebuilds the recent menu and starts a compare.
		int		aNu;
		int		aHi;
		String	obj1stCompFil;
		String	obj2ndCompFil;
		String[]	Lis1;

		int		tl1;
		int		tl2;
		int		tl3;
		int		tl4;

		boolean	comparePressed	= false;

		aNu = 0;
		aHi	= 0;
		obj1stCompFil = null;
		obj2ndCompFil = null;
		Lis1	= new String[50];
		tl1	= 0;
		tl2	= 0;
		tl3	= 0;
		tl4	= 0;
		// The dialog is built once and reused, so Close_Dialog only takes effect on the first
		// call.
		if(filecomboDialog == null)
			filecomboDialog = new FileComboDialog(
					afr,
					true,
					Close_Dialog,
					this
					);

		if(fir_pathName != null){
			filecomboDialog.set1stFilePath(fir_pathName);
			filecomboDialog.set2ndFilePath(sec_pathName);
		}else{
			if(last_1st_Pth != null)
				filecomboDialog.set1stFilePath(last_1st_Pth.getPath());
			if(last_2nd_Pth != null)
				filecomboDialog.set2ndFilePath(last_2nd_Pth.getPath());
		} //End if not last 1 and 2

		// Dropped names override the prefilled paths and are cleared, so each is used once.
		if(fir_dropName != null){
			filecomboDialog.set1stFilePath(fir_dropName);
			fir_dropName =  null;
		}
		if(sec_dropName != null){
			filecomboDialog.set2ndFilePath(sec_dropName);
			sec_dropName =  null;
		}
		if(histFirFilesVec.size() > 0)
			filecomboDialog.set1stFileList( histFirFilesVec);
		if(histSecFilesVec.size() > 0)
			filecomboDialog.set2ndFileList( histSecFilesVec);

		// If the help set cannot be loaded, ready_Help returns non-zero and the dialog is not
		// shown.
		if(ready_Help() != 0){

		}else{
			filecomboDialog.showFileCombo();
			// The lists are saved before the compare starts, so the chosen pair is kept even if
			// the compare fails.
			if(filecomboDialog.getCompareHit()){
				fir_pathName =  filecomboDialog.get1stFilePath();
				sec_pathName = filecomboDialog.get2ndFilePath();
				addRecentFiles(fir_pathName, sec_pathName);
				last_1st_Pth = new File(fir_pathName);
				last_2nd_Pth = new File(sec_pathName);
				histFirFilesVec = filecomboDialog.get1stFileList();
				histSecFilesVec = filecomboDialog.get2ndFileList();
				save_file_Lists(); // Make permanent

				buildRecentFileMenus();	// Rebuild recent files menu with new sort order
				if(filecomboDialog.getCompareHit()){ 	// This is always true now
					Compare_Act_Next = "Open";
					Compare_Action(false);
				}
			}// End if compare file Clicked
		}// End if help busy, else open file
		return(comparePressed);
	}// EndMethod to Open and compare two files

	//									   Add new file 1 and 2 to the recent list of 8
	public void addRecentFiles(String file1, String file2){
		// Keeps up to eight (first, second) pairs in two parallel vectors with matching indexes,
		// newest first. An identical pair moves to the front; any other pair is inserted at the
		// front and a ninth is dropped. The second file only counts at the same index as the
		// first-file match, else the search resumes after that match. Example: with [(A,B),(A,C)],
		// adding (A,C) rejects index 0, finds the pair at index 1 and gives [(A,C),(A,B)].
		int fX = 0;

		while(fX != -1){
			if(fX < recent1stFilesVec.size()){
				// look for a match for file1 in our list
				int match = -1;
				for (int kX = fX; kX < recent1stFilesVec.size(); kX++) {
					String tempF = (String) recent1stFilesVec.elementAt(kX);
					if(tempF.equals(file1)){
						match = kX;
						break;
					}
				}
				if(match != -1){ // match found for file 1 put up 1st spot
					// see if file 2 is also a match
					int match2 = -1;
					for (int kX = match; kX < recent2ndFilesVec.size(); kX++) {
						String tempF = (String) recent2ndFilesVec.elementAt(kX);
						if(tempF.equals(file2)){
							match2 = kX;
							break;
						}
					}
					if(match2 == match){ // File 2 matches in the same position
						recent1stFilesVec.removeElementAt(match);
						recent1stFilesVec.insertElementAt(file1, 0);
						recent2ndFilesVec.removeElementAt(match);
						recent2ndFilesVec.insertElementAt(file2, 0);
						return;
					}else{ // pair differs here, keep searching after this match
						fX = match + 1;
					}
				} else {
					recent1stFilesVec.insertElementAt(file1, 0);
					recent2ndFilesVec.insertElementAt(file2, 0);
					// trim history at 8
					if(recent1stFilesVec.size() > 8){
						recent1stFilesVec.removeElementAt(8);
						recent2ndFilesVec.removeElementAt(8);
					}
					return;
				}
			}else{
				recent1stFilesVec.insertElementAt(file1, 0);
				recent2ndFilesVec.insertElementAt(file2, 0);
				// trim history at 8
				if(recent1stFilesVec.size() > 8){
					recent1stFilesVec.removeElementAt(8);
					recent2ndFilesVec.removeElementAt(8);
				}

				return;
			}
		}

	}

	/**
	 * Rebuilds the recent menu: one submenu per pair labelled with the first path, holding one
	 * item labelled with the second. The item keeps the first path as its action command, and
	 * SecFListener recovers the second path by cutting the label prefix off, so that prefix must
	 * be the same when building and when clicking.
	 */
	public void buildRecentFileMenus(){
		int size = recent1stFilesVec.size();
		RecentFiles.removeAll();
		rfm1 = new JMenu[size];
		rfm2 = new JMenuItem[size];
		for (int i = 1; i <= size; i++) {
			String file1MName = (String)recent1stFilesVec.elementAt(i-1);
			rfm1[i-1] = new JMenu();
			rfm1[i-1].setText(ReBu.grbGet("mi_1stit.text") + file1MName);
			RecentFiles.add(rfm1[i-1]);

			String file2MName = (String)recent2ndFilesVec.elementAt(i-1);
			rfm2[i-1] = new JMenuItem();
			rfm2[i-1].setActionCommand(file1MName); // Store the long name
			rfm2[i-1].setText(ReBu.grbGet("mi_2ndit.text") + file2MName);
			rfm1[i-1].add(rfm2[i-1]);
			rfm2[i-1].addActionListener(SecFListener);
		}

	}

	/**
	 * Handles a click on a recent pair: restores both paths, checks that each file exists and is
	 * readable with an error dialog for the problem found, and when both pass lays out, repaints
	 * and clicks fileCompare as if it were chosen from the menu.
	 */
	ActionListener SecFListener = new ActionListener() {
		public void actionPerformed(ActionEvent event){
	   		JMenuItem secF = (JMenuItem) event.getSource();
	   		fir_pathName = secF.getActionCommand();
	   		String trName = secF.getText();
	   		String subS = ReBu.grbGet("mi_2ndit.text");
	   		sec_pathName = trName.substring(subS.length());
	   		// Make sure these are OK
			boolean errorS = false;
			boolean errorP = false;
			boolean errorR = false;
			if((fir_pathName != null) && (sec_pathName != null)){
				File bigFile = new File(fir_pathName);
				if(!bigFile.exists()){
					String massage = ReBu.grbGet("cd_CantFind1.text");
					Object[] messArgs = { fir_pathName	};
					javax.swing.JOptionPane.showMessageDialog(
									    pcom,
										MessageFormat.format(massage, messArgs),
										ReBu.grbGet("cd_OpenError.title"),
										JOptionPane.ERROR_MESSAGE
									   );
					errorP = true;
				}else if(!bigFile.canRead()){
					errorP = true;
					errorR = true;
					String	massage = ReBu.grbGet("cd_CantRead1.text");
					Object[] messArgs = { fir_pathName	};
					javax.swing.JOptionPane.showMessageDialog(
										pcom,
										MessageFormat.format(massage, messArgs),
										ReBu.grbGet("cd_OpenError.title"),
										JOptionPane.ERROR_MESSAGE
									   );
				}
				// The second file is checked only when the first passed, so at most one dialog
				// appears.
				if(!errorP){
					File smallFile = new File(sec_pathName);
					if(!smallFile.exists() ){
						errorS = true;
						String	massage = ReBu.grbGet("cd_CantFind2.text");
						Object[] messArgs = { sec_pathName	};
						javax.swing.JOptionPane.showMessageDialog(
											pcom,
											MessageFormat.format(massage, messArgs),
											ReBu.grbGet("cd_OpenError.title"),
											JOptionPane.ERROR_MESSAGE
										   );
					}else if(!errorP && !smallFile.canRead()) {
						errorS = true;
						String	massage = ReBu.grbGet("cd_CantRead2.text");
						Object[] messArgs = { sec_pathName	};
						javax.swing.JOptionPane.showMessageDialog(
											pcom,
										    MessageFormat.format(massage, messArgs),
										    ReBu.grbGet("cd_OpenError.title"),
										    JOptionPane.ERROR_MESSAGE
										   );
					}
				}
				if(!(errorS || errorP || errorR)){
	 				gcon.invalidate();
		 		   	gcon.validate();
					RePaint_Immed();
					fileCompare.doClick();
				} // end
			}
	   	} // EndActio
	}; //End secFListenter

	/**
	 * Marks the compare as an open and starts it; the redo variant below differs only in the value
	 * left in Compare_Act_Next.
	 */
	void file_Compare_Action(){
		Compare_Act_Next =	"Open";
		Compare_Action(false);

	}

	void redo_Compare_Action(){
		Compare_Act_Next = "Redo";
		Compare_Action(false);
	}

	//******************************************************************************
	//							Compare 2 files, update screen display, run in a worker thread
	public void Compare_Action ( boolean update ){
		// Starts a compare of fir_pathName and sec_pathName. It clears focus flags and difference
		// vectors, empties the texts and arranges panes, bars and meters for the current view;
		// then, only if both paths are set, it disables view and navigation controls, sets the
		// busy cursor and starts a DalsalioWorker. buildCompareView later re-enables the controls
		// and restores the cursor, and update goes to the worker unchanged.
		jtex1_hasFocus	= false;
		jtex2_hasFocus	= false;

		// reset vector of diffLinenums
		if(tog_Diffs.size() > 0){
			tog_Diffs.removeAllElements();
			tod_Diffs.removeAllElements();
		}
		if(fir_Diffs.size() > 0)	fir_Diffs.removeAllElements();
		if(sec_Diffs.size()	> 0)	sec_Diffs.removeAllElements();

		// Reset colors
		if(!split_View){
			if(jiftext.getLineCount() > 2){
				jiftext.setText(new String(" ")	);
				jiftext.setBackground(dalsalioMatchBackg );
			}
		}else{
			if(jiftex1.getLineCount() > 2){
				jiftex1.setText(new String(" ")	);
				jiftex2.setText(new String(" ")	);
				jiftex1.setBackground(dalsalioMatchBackg );
				jiftex2.setBackground(dalsalioMatchBackg );
			}
		}

		// Only headers and page steps are refreshed by this call; the text and pane resets are
		// done inline above and below.
		clearScreen(false, false);

		 // Set the scroll bars for the current view
		if(!split_View){
			togpScroll_Bar.setVisible(true);
			guifScroll_Bar.setVisible(false);
			togp.setHorizontalScrollBar(sphoScroll_Bar);
			lefp.setHorizontalScrollBar(inhoScroll_Bar);
			rigp.setHorizontalScrollBar(inhoScroll_Bar);
		}else{
			guifScroll_Bar.setVisible(true);
			togpScroll_Bar.setVisible(false);
			lefp.setHorizontalScrollBar(sphoScroll_Bar);
			rigp.setHorizontalScrollBar(sphoScroll_Bar);
			togp.setHorizontalScrollBar(inhoScroll_Bar);
		}

		// Set up the split pane for the current view
		if(!split_View){
			this.setDividerSize(0);
			this.setLeftComponent(togp);
			this.setRightComponent(null);
			this.setDividerLocation(0.0);
		}else{
			this.setDividerSize(divider_Size);
			this.setLeftComponent(lefp);
			this.setRightComponent(rigp);
			this.setDividerLocation(0.5);
		}

		if(split_View){
			guif1st_Scm.setBackground(dalsalioMatchBackg);
			guif2nd_Scm.setBackground(dalsalioMatchBackg);
			guif1st_Scm.setVisible(true);
			guif2nd_Scm.setVisible(true);
			guifScroll_Bar.setVisible(true);
		}else{
			guiftog_Scm.setBackground(dalsalioMatchBackg);
			if((dalsalioInserBackg == dalsalioMatchBackg) || (dalsalioDeletBackg == dalsalioMatchBackg)){
				guiftog_Scm.setForeground(dalsalioInserColor);
				guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			}else{
				guiftog_Scm.setForeground(dalsalioInserBackg);
				guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			}
			guiftog_Scm.setVisible(true); //Toggle
			togpScroll_Bar.setVisible(true);
		}

		if((fir_pathName != null) && (sec_pathName != null)){
			//			 Disable split items  and run
			refrButton.setEnabled(false);
			viewRelo.setEnabled(false);
			nexdButton.setEnabled(false);
			predButton.setEnabled(false);
			vertButton.setEnabled(false);
			horiButton.setEnabled(false);
			togeButton.setEnabled(false);

			// The busy cursor stays until buildCompareView, the error path in doaBiff or doaCancel
			// sets the default cursor again.
			pcom.setCursor(busy_Cursor);

			jifCancel_wasHit = false;

			// The worker runs one priority step above what getPriority reports for it.
			gw = new DalsalioWorker(this, update);
			int guen = gw.getPriority(); // raise worker priority by one
			gw.setPriority(guen + 1);
			gw.start();
		} // EndIf both files set
	} // End Compare_Action


	//							Compare 2 files with Biffy, reading its output through a pipe
	int doaBiff(boolean CompAct){
		// Runs one compare and fills the view. It posts the status, progress and cancel setup to
		// the event thread, starts a Biffy thread writing into a PipedWriter, reads the matching
		// PipedReader here until the writer closes, then builds the view through invokeAndWait.
		// Because it blocks and calls invokeAndWait, it must run off the event dispatch thread; it
		// returns 0, or -1 when reading, closing or the compare failed.
		PipedWriter aPipWriter = null;
		PipedReader aPipReader = null;
	SwingUtilities.invokeLater(new Runnable() {
		public void run(){
			jifStatus.setText(ReBu.grbGet("sm_CompareFilesProgress"));
			jifStatus.paintImmediately(0,0,jifStatus.getWidth(), jifStatus.getHeight());
			jifProgress.setMinimum(0);
			jifProgress.setMaximum(100);
			jifProgress.setValue(0);
			jifProgress.setVisible(true);
			jifCancel_wasHit = false; // zero out


			// The cancel button is fixed at 100 pixels wide and the status label's height.
			Dimension brd = jifCancel.getSize();
			brd.height = jifStatus.getHeight();
			brd.width = 100;
			jifCancel.setMaximumSize(brd);
			jifCancel.setMinimumSize(brd);
			jifCancel.setPreferredSize(brd);

			jifCancel.setVisible(true);
			guifsrak.validate();
			jifCancel.paintImmediately(0,0,brd.width, brd.height);
		}
	} );
		jifbuf = new StringBuffer();
		try {
			aPipWriter = new PipedWriter();
			aPipReader = new PipedReader(aPipWriter);
		} catch (Exception exPetIO) {
			System.err.println("Error: " + exPetIO.toString() );
		} // EndTry

		biffer = null;

		boolean setCon = show_Text; // local copy of the context flag
		long firLen = 0;
		long secLen = 0;
		File bigF = null;
		File smaF = null;

		bigF = new File	(fir_pathName);
		if(bigF != null)
			 firLen = bigF.length();
		smaF = new File	(sec_pathName);
		if(smaF != null)
			 secLen = smaF.length();
		// With show_When, context is shown only if a file is larger than whenAt KB
		if((show_Text) && (show_When)){
			setCon = false;
			// Sizes are compared in whole kilobytes: with whenAt 128, a 200,000-byte file gives
			// 195 and turns context on, while 131,072 bytes gives exactly 128 and does not.
			if(bigF != null && (firLen / 1024L) > whenAt)
				setCon = true;
			if(smaF != null && (secLen / 1024L) > whenAt)
				setCon = true;
		}

		biffer = new Biffy(
							aPipWriter
						  );
		biffer.set1stFile(fir_pathName);
		biffer.set2ndFile(sec_pathName);
		biffer.setShowOnlyDiffs(show_Only);
		biffer.setShowContextDiffs(setCon);
		// Context becomes a Biffy size from 1 to 8, one step per 16: below 32 gives 1, 48 to 63
		// gives 3, 128 and more gives 8, so the default 16 gives 1.
		int ctx = 1;
		if(context >= 32)
			ctx = 2;
		if(context >= 48)
			ctx = 3;
		if(context >= 64)
			ctx = 4;
		if(context >= 80)
			ctx = 5;
		if(context >= 96)
			ctx = 6;
		if(context >= 112)
			ctx = 7;
		if(context >= 128)
			ctx = 8;
		biffer.setShowContextSize(ctx);
		biffer.setShowChars(show_Char);
		biffer.setpipRnot(false);
		biffer.setDalsalioComp(this); // So worker can update BD
		biffer.setStrBuf(jifbuf);
		biffer.setPriority(ifferPri);
		biffer.start();

		jSize = 0;
		// read till -1
	//			 grab from pipe, keeps updating progress till done
		int jifl = 0;
		int jifp = 0;
		// Reads 16384-character blocks until read returns -1, appending each to jifbuf and asking
		// Biffy for its length and pointer to drive the progress bar.
		try {
			int nC = 0;
			char [] chbb 	= new char[16384];  // char array
			int taskee		= 0; // countdown to the next progress update
			// taskee starts at 0, so the progress bar is updated on reads 1, 21, 41 and so on.
			while ((nC = aPipReader.read(chbb)) != -1) {
				jifbuf.append(chbb, 0, nC);
				if (taskee < 1){
					if(biffer != null){
					jifl = (int)biffer.getLength();
					jifp = (int)biffer.getPointer();
					}
					final int jifl1 = jifl; // because final
					final int jifp1 = jifp;
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run(){
							jifProgress.setMaximum(jifl1);
							jifProgress.setValue(jifp1);
							jifProgress.paintImmediately(0,0,jifProgress.getWidth(), jifProgress.getHeight());
						}});
					taskee = 20; // Update progress bar every 20 reads
				}
				taskee--;
			}// End while
		} catch (Exception BifIO) {
			System.err.println("Error: " + BifIO.toString()	);
			// A read failure, such as the writer thread ending without closing its end, returns -1
			// without building a view; the finally block still closes both ends, and a close
			// failure returns -1 as well, even after a full read.
			return(-1);
		}finally{
			// Need to Cleanup everything
			try {
					aPipReader.close();
					aPipWriter.close();
			} catch (Exception ClosError) {
				System.err.println("Error: " + ClosError.toString()	);
				return(-1); // Give up
			} // EndTry
		}// End try

		// Biffy's own error message is shown in a dialog, and the view is still built from
		// whatever output arrived; the status then shows the error title and the cursor is reset.
		String exStr = null;
		if( biffer != null){
			exStr = biffer.getExcepMessage();
		}
		if(exStr != null){
			javax.swing.JOptionPane.showMessageDialog(
							pcom,
							exStr,
							ReBu.grbGet("cd_CompareIOError.title"),
							JOptionPane.ERROR_MESSAGE
						   );
		}

 		jSize = jifbuf.length();

		final boolean hadErr = (exStr != null);
		try {
			// invokeAndWait runs the build on the event thread and keeps doaBiff from returning
			// before the view exists.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run(){
		buildCompareView(false, true, false);
		if(hadErr){
			jifProgress.setVisible(false);
			jifCancel.setVisible(false);
			guifsrak.validate();
			int width = jifStatus.getWidth();
			int height = jifStatus.getHeight();
			jifStatus.setText(ReBu.grbGet("cd_CompareIOError.title"));
			jifStatus.paintImmediately(0,0,width, height);
			pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
				}
			});
		} catch (Exception exView) {
			System.err.println("Error: " + exView.toString());
		}
		if(exStr != null){
			return(-1);
		}else{
			return(0);
		}
	} // End Biffer action



	JMenuItem fileSwap = gmenuit(ReBu.grbGet("mi_Swapf.text"), ReBu.grbGetc("mi_Swapf.key"));
	JMenuItem optsShow = gmenuit(ReBu.grbGet("mi_Show-.text"), ReBu.grbGetc("mi_Show-.key"));
	JMenuItem viewVert = gmenuit(ReBu.grbGet("mi_Vvert.text"), ReBu.grbGetc("mi_Vvert.key"));
	JMenuItem viewHori = gmenuit(ReBu.grbGet("mi_Vhori.text"), ReBu.grbGetc("mi_Vhori.key"));
	JMenuItem viewToge = gmenuit(ReBu.grbGet("mi_Vtoge.text"), ReBu.grbGetc("mi_Vtoge.key"));
	JMenuItem toolNdif = gmenuit(ReBu.grbGet("mi_Ndif-.text"), ReBu.grbGetc("mi_Ndif-.key"));
	JMenuItem toolPdif = gmenuit(ReBu.grbGet("mi_Pdif-.text"), ReBu.grbGetc("mi_Pdif-.key"));
	JButton showButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/show.png")));

	/**
	 * Fills the text areas from jifbuf and updates the rest of the window: difference vectors,
	 * finish message, meters, styles, menu items, block combo and scroll steps. A deferred step
	 * then sets the syntax style and page steps and, after a countdown, paints the meters and,
	 * unless merge is set, jumps to the first block. doaBiff calls it on the event thread.
	 */
	void buildCompareView (boolean merge, boolean showDiffs, boolean clearMarks) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jifProgress.setVisible(false);
				guifsrak.validate(); // lay out again without the progress bar
				int lstw = jifStatus.getWidth();
				int lsth = jifStatus.getHeight();
				jifStatus.setText(ReBu.grbGet("sm_BuildViewProgress"));
				jifStatus.paintImmediately(0,0,lstw,lsth); 
			}
	    });
		// Cleared while the texts are loaded and set again in the deferred step below.
		PaintOn = false;
		// In the combined view both texts are built and both marked ready; in a split view only
		// the split texts are built and tog_Ready is cleared, so Toge_Action fills the combined
		// area when first needed.
		if (split_View == false) {
			spl_Ready = false;
			jiftext.setBackground(dalsalioMatchBackg);
			setTogTxt(merge);
			setSplTxt(merge);
			jtextPos = -1;
		}
		else {
			tog_Ready = false;
			jiftex1.setBackground(dalsalioMatchBackg);
			jiftex2.setBackground(dalsalioMatchBackg);
			setSplTxt(merge);
			jtex1Pos = -1;
			jtex2Pos = -1;
		}
		tabcharwide = getFontMetrics(dalsalioMatchfont).charWidth('0');
		if (split_View == false) {
			Set_tog_Attrs();
			tog_Ready = true;
			spl_Ready = false;
			Set_spl_Attrs();
			spl_Ready = true;
		}
		else {
			Set_spl_Attrs();
			spl_Ready = true;
			tog_Ready = false;
		}
		String finFormat = ReBu.grbGet("sm_FileCompareFin");
		String space = " ";
		// fir_Diffs holds four entries per block, so 12 entries report 3 differences; the count
		// comes from the split vectors in either view.
		int firDiffCount = fir_Diffs.size() / 4;
		String finMsgs = MessageFormat.format(finFormat, firDiffCount);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int lstw = jifStatus.getWidth();
				int lsth = jifStatus.getHeight();
				jifStatus.setText(finMsgs);
				jifStatus.paintImmediately(0,0,lstw,lsth); 
			}
	    });
		optsShow.setEnabled(true);
		showButton.setEnabled(true);
		fileSwap.setEnabled(true);
		clearScreen(false, clearMarks);
		// Meters get the line counts and blocks; each side meter also gets the other side's blocks
		// as change blocks.
		guiftog_Scm.setnumoflines(tog_lines);
		guif1st_Scm.setnumoflines(fir_lines);
		guif2nd_Scm.setnumoflines(sec_lines);
		guiftog_Scm.setDifBlocks(tog_Diffs);
		guiftog_Scm.setDelBlocks(tod_Diffs);
		guiftog_Scm.setChgBlocks(sec_Diffs);
		guif1st_Scm.setDifBlocks(fir_Diffs);
		guif2nd_Scm.setDifBlocks(sec_Diffs);
		guif1st_Scm.setChgBlocks(sec_Diffs);
		guif2nd_Scm.setChgBlocks(fir_Diffs);
		guiftog_Scm.setForeground(dalsalioInserBackg);
		guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
		guif1st_Scm.setForeground(dalsalioDeletBackg);
		guif2nd_Scm.setForeground(dalsalioInserBackg);
		guiftog_Scm.setChangeColor(this.dalsalioChangBackg);
		guif1st_Scm.setChangeColor(this.dalsalioChangBackg);
		guif2nd_Scm.setChangeColor(this.dalsalioChangBackg);
		guiftog_Scm.setBackground(dalsalioMatchBackg);
		guif1st_Scm.setBackground(dalsalioMatchBackg);
		guif2nd_Scm.setBackground(dalsalioMatchBackg);
	    if (split_View == false) {
	    	Set_TogFont_Styles();
	    	StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
	    	StyleConstants.setForeground(inserStylt, dalsalioInserColor);
	    	StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
			jiftext.getCaret().setVisible(true);
			viewVert.setEnabled(true);
			viewHori.setEnabled(true);
			viewToge.setEnabled(false);
			FontMetrics fm = getFontMetrics(dalsalioMatchfont);
			togpScroll_Bar.setUnitIncrement(fm.getHeight());
			sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
	    }
	    else {
	    	Set_TogFont_Styles();
	    	StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
	    	StyleConstants.setForeground(inserStylt, dalsalioInserColor);
	    	StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
	    	if (split_Vert == false) {
	    		viewVert.setEnabled(true);
	    		viewHori.setEnabled(false);
	    	}
	    	else {
	    		viewVert.setEnabled(false);
	    		viewHori.setEnabled(true);
	    	}
	    	viewToge.setEnabled(true);
	    	FontMetrics fm = getFontMetrics(dalsalioMatchfont);
			guifScroll_Bar.setUnitIncrement(fm.getHeight());
			sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
	    }
		vertButton.setEnabled(true);
		horiButton.setEnabled(true);
		togeButton.setEnabled(true);
		refrButton.setEnabled(true);
		viewRelo.setEnabled(true);
		nexdButton.setEnabled(true);
		predButton.setEnabled(true);
		toolNdif.setEnabled(true);
		toolPdif.setEnabled(true);
		mrgList.removeAllItems();
		mrgList.addItem("<...>");
		// The combo lists the split blocks, or the combined view's blocks when that view is shown.
		int itemCount = fir_Diffs.size() / 4;
		if (split_View == false) {
			itemCount = tog_Diffs.size() / 4;
		}
		for (int idx = 0;idx < itemCount;idx++) {
			mrgList.addItem("#"+(idx+1));
		}
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		final boolean mergeRun = merge;
		// The deferred step may raise rats to 2; the innermost runnable then posts itself once
		// more before painting and jumping.
		rats = 1;
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {
				reWrapBars(0);
				if (compare_Dirs == false && split_View == true && show_Idif == true) {
				}
				PaintOn = true;
				// Without syntax styling or for a directory compare, every document uses no syntax
				// style and tokens start after the number fields and marker: two fields plus one
				// in the combined text, one plus one in the side texts, and 1 in the merge
				// document. Otherwise a file compare sets rats to 2, delaying the final step one
				// more cycle.
				if (compare_Dirs == true || show_Synt == false) {
					SyntaxStyle = SyntaxConstants.SYNTAX_STYLE_NONE;
					if (jifDoct != null) {
						((GSyntaxDocument)jifDoct).setTokenBOL(lino_Width * 2 + 1);
						jifDoct.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDoc1 != null) {
						((GSyntaxDocument)jifDoc1).setTokenBOL(lino_Width + 1);
						jifDoc1.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDoc2 != null) {
						((GSyntaxDocument)jifDoc2).setTokenBOL(lino_Width + 1);
						jifDoc2.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
					if (jifDocm != null) {
						((GSyntaxDocument)jifDocm).setTokenBOL(1);
						jifDocm.setSyntaxStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
					}
				}
				else {
					if (compare_Dirs == false) {
						rats = 2;
					}
				}
		        if (split_View == false) {
					int unitIncrement = togpScroll_Bar.getUnitIncrement();
					// A page step is the visible extent rounded down to whole lines: extent 400
					// with line height 15 gives 390. It relies on the unit increment being the
					// non-zero font height set above.
					int blockInc = togpScroll_Bar.getModel().getExtent() / unitIncrement * unitIncrement;
					togpScroll_Bar.setBlockIncrement(blockInc);
					sphoScroll_Bar.setBlockIncrement(sphoScroll_Bar.getModel().getExtent());
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	rats--;
			            	if (rats > 0) {
			            		SwingUtilities.invokeLater(this);
			            	}
			            	else {
								guiftog_Scm.paintImmediately(0,0,guiftog_Scm.getWidth(),guiftog_Scm.getHeight()); 
								if (mergeRun == false) {
									// Index -1 makes Ndif_Action land on block 0, the first
									// difference, once layout has settled.
									tog_Diffs_Index = -1;
									Ndif_Action("false");
								}
			            	}
			        	}
			        });
		        }
		        else {
					int unitIncrement = guifScroll_Bar.getUnitIncrement();
					int blockInc = guifScroll_Bar.getModel().getExtent() / unitIncrement * unitIncrement;
					guifScroll_Bar.setBlockIncrement(blockInc);
					sphoScroll_Bar.setBlockIncrement(sphoScroll_Bar.getModel().getExtent());
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	rats--;
			            	if (rats > 0) {
			            		SwingUtilities.invokeLater(this);
			            	}
			            	else {
								DalsalioBD.this.setDividerLocation(0.5);
								guif1st_Scm.paintImmediately(0,0,guif1st_Scm.getWidth(),guif1st_Scm.getHeight());
								guif2nd_Scm.paintImmediately(0,0,guif2nd_Scm.getWidth(),guif2nd_Scm.getHeight());
								if (mergeRun == false) {
									fir_Diffs_Index = -1;
									Ndif_Action("false");
								}
			            	}
			            }
			        });
		        }
	    	}
	    });
	}
	
	/**
	 * Exchanges first and second file, records the swapped pair as the newest recent entry, saves
	 * the lists, rebuilds the menu and compares again; nothing happens unless both paths are set.
	 */
	public void Swap_Action() {
		if (fir_pathName == null || sec_pathName == null) {
			return;
		}
		String tpn = fir_pathName;
		String tfn = fir_fileName;
		fir_pathName = sec_pathName;
		fir_fileName = sec_fileName;
		sec_pathName = tpn;
		sec_fileName = tfn;
		addRecentFiles(fir_pathName, sec_pathName);
		save_file_Lists();
		buildRecentFileMenus();
		file_Compare_Action();
		return;
	}
	
	/**
	 * Shows the modal options dialog with the six compare options and reads them back. Nothing
	 * more happens when none changed or no compare has run (biffer is null); otherwise the user is
	 * asked, and on yes the compare runs again. The help set is loaded before the dialog, and if
	 * loading fails the dialog is not shown.
	 */
	public void show_Action() {
		RePaint_Immed();
		boolean show_Only0 = show_Only;
		int context0 = context;
		boolean show_Text0 = show_Text;
		int whenAt0 = whenAt;
		boolean show_When0 = show_When;
		boolean show_Char0 = show_Char;
		ShowDialog showThis = new ShowDialog(fr, true, this);
		showThis.setOnly(show_Only);
		showThis.setCont(context);
		showThis.setText(show_Text);
		showThis.setOverAt(whenAt);
		showThis.setOver(show_When);
		showThis.setChar(show_Char);
		if (dalsalioHS == null) {
			try {
				ClassLoader cl = DalsalioBD.class.getClassLoader();
				URL hsURL;
				hsURL = getClass().getResource("help/DalsalioHelp.hs");
				dalsalioHS = new HelpSet(cl, hsURL);
			}
			catch (Exception ee) {
				System.err.println("Help Set help/DalsalioHelp not found");
				return;
			}
			catch (ExceptionInInitializerError ee) {
				System.err.println("initialization error:");
				ee.getException().printStackTrace();
			}
		}
		dalsalioHB = dalsalioHS.createHelpBroker();
		dalsalioHB.setCurrentView("Index");
		showThis.showShow();
		show_Only = showThis.getOnly();
		context = showThis.getCont();
		show_Text = showThis.getText();
		whenAt = showThis.getOverAt();
		show_When = showThis.getOver();
		show_Char = showThis.getChar();
		if (show_Only == show_Only0 &&
			show_Text == show_Text0 &&
			context == context0 &&
			show_When == show_When0 &&
			whenAt == whenAt0 &&
			show_Char == show_Char0) {
			return;
		}
	    if (biffer == null) {
	    	return;
	    }
		if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		Compare_Act_Next = null;
		Compare_Action(false);
	    return;
	}
		
	/**
	 * Restores the default options and the side-by-side split view. If a compare has run, the user
	 * is asked whether to compare again, and only on yes is the orientation set and the compare
	 * restarted.
	 */
	public void defa_Action() {
		RePaint_Immed();
		show_Only = false;
		show_Text = true;
		context = 16;
		show_When = true;
		whenAt = 128;
		show_Idif = true;
		show_Ipct = 50;
		show_Istr = false;
		show_Ichr = true;
		show_Char = true;
		// Vert_Action runs only when leaving the combined view; the flags below then mark the
		// side-by-side split.
		if (!split_View) {
			Vert_Action();
		}
		split_View = true;
		split_Vert = true;
	    if (biffer == null) {
	    	return;
	    }
		if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		setOrientation(HORIZONTAL_SPLIT);
		Compare_Act_Next = null;
		Compare_Action(false);
		return;
	}

	/**
	 * Re-applies the current view when a compare result exists (tog_lines or fir_lines non-zero),
	 * then lays the container out again.
	 */
	public void Refr_Action() {
		DalsalioBD.this.reWrapBars(0);
		if (tog_lines != 0 ||
			fir_lines != 0) {
			if (split_View == false) {
				Toge_Action();
			}
			else {
				if (split_Vert == false) {
					Hori_Action();
				}
				else {
					Vert_Action();
				}
			}
		}
		gcon.invalidate();
		gcon.validate();
		return;
	}


	/**
	 * Shows the files side by side. Swing's HORIZONTAL_SPLIT places the two panes next to each
	 * other, which this class calls the vertical view, while Hori_Action stacks them with
	 * VERTICAL_SPLIT. When spl_Ready is false the split texts, vectors and meters are rebuilt from
	 * jifbuf; then fonts, styles, meter colours and scroll steps are applied, and two deferred
	 * steps centre the divider, set page steps and return to the block selected in the combo.
	 */
	public void Vert_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		this.lefp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(divider_Size);
		this.setDividerLocation(0.5);
		this.setLeftComponent(this.lefp);
		this.setRightComponent(this.rigp);

        // The side areas are refilled and made read-only only when their text is not current.
        if (spl_Ready == false){
        	jiftex1.setBackground(dalsalioMatchBackg);
        	jiftex2.setBackground(dalsalioMatchBackg);
        	setSplTxt(false);
        	jtex1Pos = -1;
        	jtex2Pos = -1;
        	jiftex1.setEditable(false);
        	jiftex2.setEditable(false);
	       	Set_spl_Attrs();
	       	spl_Ready = true;
			
    		guif1st_Scm.setnumoflines(fir_lines);
    		guif2nd_Scm.setnumoflines(sec_lines);

    		guif1st_Scm.setDifBlocks(fir_Diffs);    		
    		guif2nd_Scm.setDifBlocks(sec_Diffs);

    		guif1st_Scm.setChgBlocks(sec_Diffs);    		
    		guif2nd_Scm.setChgBlocks(fir_Diffs);
        }

        jiftex1.setFont(dalsalioMatchfont);
        jiftex2.setFont(dalsalioMatchfont);
        this.guifScroll_Bar.setVisible(true);
        this.togpScroll_Bar.setVisible(false);
        Set_TogFont_Styles();


		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	
		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	
		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
        FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	

		// Insert and delete backgrounds mark the meters only when both differ from the match
		// background; otherwise the text colours are used.
		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);	
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);	
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);	
			}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);

				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}
		
		// A change background equal to the match background reaches the meters as null.
		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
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
		int curdifi = 0;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
			}
		}
		
		split_View = true;
		split_Vert = true;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		viewVert.setEnabled(false);
		viewHori.setEnabled(true);
		viewToge.setEnabled(true);
		guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));

		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    // The divider is centred again after layout, because a proportional location is computed
	    // from the pane's current size.
	    SwingUtilities.invokeLater(new Runnable() {
			@SuppressWarnings("static-access")
		    @Override
			public void run() {
		    	lategf.setDividerLocation(0.5);
		    	int unInc = guifScroll_Bar.getUnitIncrement();
		    	int blInc = (guifScroll_Bar.getModel().getExtent()/unInc)*unInc;
		    	guifScroll_Bar.setBlockIncrement(blInc);
		        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());

                SwingUtilities.invokeLater(new Runnable() {
            	@Override
            	public void run() {
            		if (mrgList.getItemCount() > 0 ){
                		if (mrgList.getSelectedIndex () > 0){
                    		// The combo index is one more than the block index and Ndif_Action
                    		// advances once before use, so index - 2 lands on the selected block:
                    		// item 3 gives 1, advanced to block 2.
                    		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
                    		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
                    		sec_Diffs_Index = mrgList.getSelectedIndex()-2;
        		    		Ndif_Action("true");			
                		}
            		}		        	
                }
                });		    	
		    }
		});                    
	}
	
	/**
	 * Stacks the two files with VERTICAL_SPLIT; otherwise it follows Vert_Action step for step,
	 * differing in orientation, split_Vert and which view menu items are enabled.
	 */
	public void Hori_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		this.lefp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.setDividerSize(divider_Size);
		this.setDividerLocation(0.5);
		this.setLeftComponent(this.lefp);
		this.setRightComponent(this.rigp);

		if (spl_Ready == false){
			setSplTxt(false);
        	jtex1Pos = -1;
        	jtex2Pos = -1;
        	jiftex1.setEditable(false);
        	jiftex2.setEditable(false);
        	jiftex1.setBackground(dalsalioMatchBackg);
        	jiftex2.setBackground(dalsalioMatchBackg);
	       	Set_spl_Attrs();
	       	spl_Ready = true;
			
    		guif1st_Scm.setnumoflines(fir_lines);
    		guif2nd_Scm.setnumoflines(sec_lines);

    		guif1st_Scm.setDifBlocks(fir_Diffs);    		
    		guif2nd_Scm.setDifBlocks(sec_Diffs);

    		guif1st_Scm.setChgBlocks(sec_Diffs);    		
    		guif2nd_Scm.setChgBlocks(fir_Diffs);
        }

        jiftex1.setFont(dalsalioMatchfont);
        jiftex2.setFont(dalsalioMatchfont);
        this.guifScroll_Bar.setVisible(true);
        this.togpScroll_Bar.setVisible(false);
		Set_TogFont_Styles();

		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	

		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	

		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
        FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	

		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);
		}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			
				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}
		
		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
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
		
		int curdifi = 0;
		int savedMode = 1;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
				savedMode = 1;
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
				savedMode = 2;
			}
		}
		
		split_View = true;
		split_Vert = false;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		viewVert.setEnabled(true);
		viewHori.setEnabled(false);
		viewToge.setEnabled(true);
		guifScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));

		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    SwingUtilities.invokeLater(new Runnable() {
			@SuppressWarnings("static-access")
		    @Override
			public void run() {
				lategf.setDividerLocation(0.5);
		    	int unInc = guifScroll_Bar.getUnitIncrement();
		    	int blInc = (guifScroll_Bar.getModel().getExtent()/unInc)*unInc;
		    	guifScroll_Bar.setBlockIncrement(blInc);
		        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());
			
            SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {	
		        		if (mrgList.getItemCount() > 0 ){
		            		if (mrgList.getSelectedIndex () > 0){
		                		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
		                		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
		                		sec_Diffs_Index = mrgList.getSelectedIndex()-2;	
			    		    	Ndif_Action("true");
		            		}
		        		}
        		    }
			});   
            }
		} );  
	}
	
	/**
	 * Switches to the combined view: the split pane shows only togp with no divider, togp takes
	 * the placed horizontal bar, and the combined meter and vertical bar replace the split ones.
	 * The combined text and its vectors are rebuilt from jifbuf only when tog_Ready is false, and
	 * deferred steps set page steps and return to the block selected in the combo.
	 */
	public void Toge_Action(){
		RePaint_Immed();
		pcom.setCursor(busy_Cursor);
		this.lefp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.rigp.setHorizontalScrollBar(this.inhoScroll_Bar);
		this.togp.setHorizontalScrollBar(this.sphoScroll_Bar);
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(0);
		this.setDividerLocation(0.0);
		this.setLeftComponent(this.togp);
		this.setRightComponent(null);
		if (tog_Ready == false){
        	jiftext.setBackground(dalsalioMatchBackg);
			setTogTxt(false);
        	jtextPos = -1;
	       	Set_tog_Attrs();
	       	tog_Ready = true;
			
    		guiftog_Scm.setnumoflines(tog_lines);
    		guiftog_Scm.setDifBlocks(tog_Diffs);
    		guiftog_Scm.setDelBlocks(tod_Diffs);
    		guiftog_Scm.setChgBlocks(sec_Diffs);
		}

        jiftext.setFont(dalsalioMatchfont);
		jiftext.getCaret().setVisible(true);		

		if (dalsalioInserBackg.equals(dalsalioMatchBackg)||dalsalioDeletBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setForeground(dalsalioInserColor);
			guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			
				guif1st_Scm.setForeground(dalsalioDeletColor);	
				guif2nd_Scm.setForeground(dalsalioInserColor);
		}
		else {
			guiftog_Scm.setForeground(dalsalioInserBackg);	
			guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			
				guif1st_Scm.setForeground(dalsalioDeletBackg);	
				guif2nd_Scm.setForeground(dalsalioInserBackg);
		}

		if(dalsalioChangBackg.equals(dalsalioMatchBackg)){
			guiftog_Scm.setChangeColor(null);

			
			guif1st_Scm.setChangeColor(null);	
			guif2nd_Scm.setChangeColor(null);			
		}
		else{
			guiftog_Scm.setChangeColor(dalsalioChangBackg);

			guif1st_Scm.setChangeColor(dalsalioChangBackg);	
			guif2nd_Scm.setChangeColor(dalsalioChangBackg);			
		}
		
		guiftog_Scm.setBackground(dalsalioMatchBackg);	

			
		guiftog_Scm.setVisible(true);
		guif1st_Scm.setVisible(false);
		guif2nd_Scm.setVisible(false);
		Set_TogFont_Styles();

		StyleConstants.setForeground(matchStylt, dalsalioMatchColor);	

		StyleConstants.setForeground(inserStylt, dalsalioInserColor);	

		StyleConstants.setForeground(deletStylt, dalsalioDeletColor);	
		
		FontMetrics fontMetrics = this.getFontMetrics(dalsalioMatchfont);	
		int curdifi = 0;
		if(split_View){
			if(spl_Ready){
				curdifi = this.guifScroll_Bar.getValue();
			}
		}
		else{
			if(tog_Ready){
				curdifi = this.togpScroll_Bar.getValue();
			}
		}
		
		split_View = false;
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		guifScroll_Bar.setVisible(false);
		togpScroll_Bar.setVisible(true);		
		viewVert.setEnabled(true);
		viewHori.setEnabled(true);
		viewToge.setEnabled(false);		
		togpScroll_Bar.setUnitIncrement(fontMetrics.getHeight());
		sphoScroll_Bar.setUnitIncrement(fontMetrics.charWidth('X'));
		pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));


		final DalsalioBD lategf = this;
		final int savedPos = curdifi;

	    SwingUtilities.invokeLater(new Runnable() {
	    @SuppressWarnings("static-access")
	    @Override
		public void run() {
	    	lategf.setDividerLocation(0.0);
	    	int unInc = togpScroll_Bar.getUnitIncrement();
	    	int blInc = (togpScroll_Bar.getModel().getExtent()/unInc)*unInc;
	    	togpScroll_Bar.setBlockIncrement(blInc);
	        sphoScroll_Bar.setBlockIncrement (sphoScroll_Bar.getModel().getExtent());

                SwingUtilities.invokeLater(new Runnable() {
            	@Override
            	public void run() {	
            		if (mrgList.getItemCount() > 0 ){
                		if (mrgList.getSelectedIndex () > 0){
                    		tog_Diffs_Index = mrgList.getSelectedIndex()-2;    		
                    		fir_Diffs_Index = mrgList.getSelectedIndex()-2;
                    		sec_Diffs_Index = mrgList.getSelectedIndex()-2;	                		
        		    		Ndif_Action("true");
                		}
            		}		        	
                }
                });	
	    }});
	}

// Split fetched jifbuf StringBuffer into left and right text areas
 void setSplTxt(boolean renuml)
 {
  // Splits jifbuf into the two side texts. Each output line starts with two number fields of dKey
  // characters, then a marker at offset 2 * dKey: '<' lines go to the first side only and '>' to
  // the second only, '(' and ')' likewise but as floating lines, ' ' and '.' to both, and a ';' in
  // the first column hides the line from both. Shorter runs are padded with '|' lines so both
  // sides keep equal line counts, and each '<'/'>' block is recorded in fir_Posis and sec_Posis.
  int i, j, k, l, m, n, o, p, q, r, savm, savn;
  boolean doit;
  char c, bernie = ' ';
  
  chunkf = 0;chunks = 0;
  fbufr = new char[65536];sbufr = new char[65536];
  fbi = 0;sbi = 0;doit = true;i = 0;k = 1;l = 1;
  q = 0;lastnew = 0;longlin = 0;longlinat = 0;m = 0;n = 0;o = 0;p = 0;fir_lines = 0;sec_lines = 0;
  // Placeholder values a block record holds until its offsets and lines are filled in.
  final int fir_nul = -11, sec_nul = -22;
  int fir_posdata[] = { fir_nul, fir_nul, fir_nul, fir_nul }, sec_posdata[] = { sec_nul, sec_nul, sec_nul, sec_nul };
  if (fir_Posis.size() > 0)fir_Posis.removeAllElements();
  if (sec_Posis.size() > 0)sec_Posis.removeAllElements();
  // With renuml, r starts at 18 and each line start after the first lowers it, so short texts get
  // '|' lines on both sides up to that count; a text meeting 4 such line starts gets 14. Without
  // renuml, r goes negative and nothing is added.
  if (renuml)r = 18;else r = 0;
//  find the line number field width
  dKey = 1;while (dKey < jifbuf.length() && jifbuf.charAt(dKey) == ' ')dKey++;
  if (dKey == jifbuf.length())dKey--;
  // Example: if indexes 1 to 8 are spaces, index 9 a digit and index 10 '>', the first field is
  // blank and dKey becomes (9 + 1) / 2 = 5; with a digit first and a space after it, the scan to
  // the next space gives the width instead.
  if (jSize > 2 && jifbuf.charAt(dKey+1) == '>')dKey = (dKey+1)/2;
  else if (jSize > 2 && jifbuf.charAt(dKey+1) == ')')dKey = (dKey+1)/2;
  else while (dKey < jSize && jifbuf.charAt(dKey) != ' ')dKey++;
  // Kept for setTokenBOL in buildCompareView, which starts token scanning after one field and the
  // marker on each side.
  lino_Width = dKey;
  for (i = 0;i < jifbuf.length();i++)
  {
   if (i > 0)
   {
    doit = false;
    // bernie holds the previous character, so a line starts at index 0 or right after a newline;
    // there the longest line seen so far is updated.
    if (bernie == 10)
    {
     doit = true;
     r--;
     if (longlin < i-lastnew)
     {
      longlin = i-lastnew;longlinat = lastnew;
     }lastnew = i;
    }
   }

   if (doit)
   {
    k = 1;l = 1;
    // A line too short to reach its marker is skipped; bernie then stays a newline, so every
    // following index fails this test as well and the rest of the text is dropped.
    if (i+dKey+dKey >= jifbuf.length())continue;
//    floating-parms block ended
    if (jifbuf.charAt(i+dKey+dKey) != '(' && jifbuf.charAt(i+dKey+dKey) != ')')
    {
     // A floating run ends at the first line whose marker is neither '(' nor ')': its o first-side
     // and p second-side lines are counted and the shorter side gets '|' lines. Example: o = 3 and
     // p = 1 add two bar lines to the second side, so both grow by three.
     if (o != 0 || p != 0)
     {
      fir_lines += o;
      sec_lines += p;
//      right side longer, left side shall be filled with bar lines
      for (;p > o;p--)
      {
       setFirTxt('|');setFirTxt((char)10); // Virt-CR
       fir_lines++;
      }
//      left side longer, right side shall be filled with bar lines
      for (;o > p;o--)
      {
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
     o = 0;p = 0;
    }

    if (jifbuf.charAt(i+dKey+dKey) == '<' || jifbuf.charAt(i+dKey+dKey) == '>')
    {
     // The first '<' or '>' line of a block records, for both sides, the offset just past the
     // number field (chunk * 65536 + index + dKey) and the next line number.
     if (n == 0 && m == 0)
     {
      fir_posdata[0] = chunkf*65536+fbi+dKey;fir_posdata[1] = fir_lines+1;
      sec_posdata[0] = chunks*65536+sbi+dKey;sec_posdata[1] = sec_lines+1;
      q = 0;
     }if (jifbuf.charAt(i+dKey+dKey) == '<')
     {
      // '<' keeps the line off the second side (l = 0) and counts it in m; '>' does the reverse
      // with k and n. q notes that the block has such lines.
      l = 0;m++;q = 1;
     }
     
     if (jifbuf.charAt(i+dKey+dKey) == '>')
     {
      k = 0;n++;q = 1;
     }
    }
    
    if (jifbuf.charAt(i+dKey+dKey) == '(' || jifbuf.charAt(i+dKey+dKey) == ')')
    {
     // Floating lines are counted in o and p but start no block record.
     if (jifbuf.charAt(i+dKey+dKey) == '(')
     {
      l = 0;o++;
     }
     if (jifbuf.charAt(i+dKey+dKey) == ')')
     {
      k = 0;p++;
     }
    }
    
    if (jifbuf.charAt(i+dKey+dKey) != '<' && jifbuf.charAt(i+dKey+dKey) != '>')
    {
     savm = m;savn = n;
     // Any other marker closes a pending block: m and n are counted, the line after the block is
     // recorded, a side that got no lines has its start pulled back by dKey to the start of the
     // filler written next, and the shorter side is padded with '|' lines.
     if (m != 0 || n != 0)
     {
      fir_lines += m;
      sec_lines += n;
      fir_posdata[2] = fir_lines+1;sec_posdata[2] = sec_lines+1;
      if (m == 0)fir_posdata[0] -= dKey;
      if (n == 0)sec_posdata[0] -= dKey;
//      right side longer, left side shall be filled with bar lines
      for (;n > m;n--)
      {
       setFirTxt('|');setFirTxt((char)10); // Virt-CR
       fir_lines++;
      }
//      left side longer, right side shall be filled with bar lines
      for (;m > n;m--)
      {
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }

      // With renuml, both sides also get as many bar lines as the smaller count: 3 first-side and
      // 5 second-side lines add 3 bar lines to each side after the padding.
      if (renuml) // renum sake
      {
       if (savn >= savm)
       {
        for (;savm > 0;savm--)
        {
         setFirTxt('|');setFirTxt((char)10); // Virt-CR
         fir_lines++;
         setSecTxt('|');setSecTxt((char)10);
         sec_lines++;
        }
       }
       else
       {
        for (;savn > 0;savn--)
        {
         setFirTxt('|');setFirTxt((char)10);
         fir_lines++;
         setSecTxt('|');setSecTxt((char)10);
         sec_lines++;
        }
       }
      }
      // The end offset is the last character written so far on each side.
      fir_posdata[3] = chunkf*65536+fbi-1;
      sec_posdata[3] = chunks*65536+sbi-1;
      // Only blocks holding '<' or '>' lines are stored, four Integers per side, so the two
      // vectors always grow together.
      if (q != 0)
      {
       fir_Posis.addElement(fir_posdata[0]);fir_Posis.addElement(fir_posdata[1]);
       fir_Posis.addElement(fir_posdata[2]);fir_Posis.addElement(fir_posdata[3]);
       sec_Posis.addElement(sec_posdata[0]);sec_Posis.addElement(sec_posdata[1]);
       sec_Posis.addElement(sec_posdata[2]);sec_Posis.addElement(sec_posdata[3]);
      }
     }
     m = 0;n = 0;
    } // end '<>'
//    new line
    if (jifbuf.charAt(i+dKey+dKey) == ' ' || jifbuf.charAt(i+dKey+dKey) == '.')
    {
     fir_lines++;sec_lines++;
    }
//    comment only line
    if (jifbuf.charAt(i) == ';')
    {
     // A ';' in the first column keeps the whole line off both sides, since k and l stay zero
     // until the next line start.
     fir_lines++;sec_lines++;k = 0;l = 0;
    }
    // The first dKey characters are the first file's line number and the next dKey the second's;
    // each goes only to a side that shows this line.
    if (k != 0)
    {
     for (j = 0;j < dKey;j++)
     {
      c = jifbuf.charAt(i+j);setFirTxt(c);
     }
    }
    if (l != 0)
    {
     for (j = 0;j < dKey;j++)
     {
      c = jifbuf.charAt(i+dKey+j);setSecTxt(c);
     }
    }
    // Jumps to the marker, which is then copied like any other character, so each side's line is
    // its number field, the marker and the text.
    i += (dKey+dKey);
   }
   c = jifbuf.charAt(i);
   if (k != 0)
   {
    if (fbi == 65536) // flush to GUI
    {
     if (chunkf == 0)
     {
      jiftex1.setText(new String(fbufr, 0, 65536));
     }
     else
     {
      jiftex1.append(new String(fbufr, 0, 65536));
     }
     chunkf++;fbi = 0;
    }
 
    if (fbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
    fbufr[fbi] = c;fbi++;
    // A full buffer is flushed at once: the first chunk replaces the area's text with setText and
    // later chunks are appended, which keeps chunk * 65536 + index equal to the document offset.
    if (fbi == 65536)
    {
     if (chunkf == 0)
     {
      jiftex1.setText(new String(fbufr, 0, 65536));
     }
     else
     {
      jiftex1.append(new String(fbufr, 0, 65536));
     }
     chunkf++;fbi = 0;
    }
   }

   // The right side follows the same rules with sbufr, sbi and chunks.
   if (l != 0)
   {
    if (sbi == 65536) // flush to GUI
    {
     if (chunks == 0)
     {
      jiftex2.setText(new String(sbufr, 0, 65536));
     }
     else
     {
      jiftex2.append(new String(sbufr, 0, 65536));
     }
     chunks++;sbi = 0;
    }
    
    if (sbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
    sbufr[sbi] = c;sbi++;
    if (sbi == 65536)
    {
     if (chunks == 0)
     {
      jiftex2.setText(new String(sbufr, 0, 65536));
     }
     else
     {
      jiftex2.append(new String(sbufr, 0, 65536));
     }
     chunks++;sbi = 0;
    }
   }
   
   bernie = c;
  }
 
//  the last line may be the longest one
  if (longlin < i-lastnew)longlin = i-lastnew;
  // The text may end inside a floating run or a block, so both are closed here as in the loop;
  // this final record is stored whenever m or n is non-zero.
  if (o != 0 || p != 0)
  {
   fir_lines += o;
   sec_lines += p;
   for (;p > o;p--)
   {
    setFirTxt('|');setFirTxt((char)10); // Virt-CR
    fir_lines++;
   }
   for (;o > p;o--)
   {
    setSecTxt('|');setSecTxt((char)10);
    sec_lines++;
   }
  }

  savm = m;savn = n;
  if (m != 0 || n != 0)
  {
   fir_lines += m;
   sec_lines += n;
   fir_posdata[2] = fir_lines+1;sec_posdata[2] = sec_lines+1;
   if (m == 0)fir_posdata[0] -= dKey;
   if (n == 0)sec_posdata[0] -= dKey;
   for (;n > m;n--)
   {
    setFirTxt('|');setFirTxt((char)10); // Virt-CR
    fir_lines++;
   }
   for (;m > n;m--)
   {
    setSecTxt('|');setSecTxt((char)10);
    sec_lines++;
   }

    if (renuml) // renum sake
    {
     if (savn >= savm)
     {
      for (;savm > 0;savm--)
      {
       setFirTxt('|');setFirTxt((char)10);
       fir_lines++;
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
     else
     {
      for (;savn > 0;savn--)
      {
       setFirTxt('|');setFirTxt((char)10);
       fir_lines++;
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
   }
    fir_posdata[3] = chunkf*65536+fbi-1;
    sec_posdata[3] = chunks*65536+sbi-1;
    fir_Posis.addElement(fir_posdata[0]);fir_Posis.addElement(fir_posdata[1]);
    fir_Posis.addElement(fir_posdata[2]);fir_Posis.addElement(fir_posdata[3]);
    sec_Posis.addElement(sec_posdata[0]);sec_Posis.addElement(sec_posdata[1]);
    sec_Posis.addElement(sec_posdata[2]);sec_Posis.addElement(sec_posdata[3]);
  }

  String spacer = "                         ", grande = null, ddeli = "|\n";
  grande  = spacer.substring(0, dKey*2)+ddeli;
//  fill up the bar lines
  for (i = 0;i < r;i++)
  {
   setFirTxt('|');setFirTxt((char)10); // Virt-CR
   fir_lines++;
   setSecTxt('|');setSecTxt((char)10);
   sec_lines++;
  }
  
//  extra spaces for tab characters
  i = 0;
  for (j = longlinat;j < longlinat+longlin;j++)
  {
   if (j >= jifbuf.length())break;
   if (jifbuf.charAt(j) == '\t')i++;
  }
  // Tabs in the longest raw line widen it on screen, so the padding grows by (tabs + 2) * tabsat:
  // 3 tabs with tabsat 8 give 40 columns, and no tabs give none.
  if (i > 0)i += 2;i *= tabsat;
  
//  fill up the spaces
  for (k = 0;k < longlin+i;k++)
  {
   // A final line of spaces as wide as the longest line plus that allowance goes on both sides,
   // giving both areas the same horizontal extent for the shared bar.
   setFirTxt(' ');
   setSecTxt(' ');
  }
  setFirTxt((char)10);fir_lines++;
  setSecTxt((char)10);sec_lines++;

//  flush left tail
  if (fbi > 0)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, fbi));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, fbi));
   }
  }
//  flush right tail
  if (sbi > 0)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, sbi));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, sbi));
   }
  }
  // The staging buffers are dropped; setFirTxt and setSecTxt need new ones from the next
  // setSplTxt.
  fbufr = null;sbufr = null;
 }// SetSplTxt
 
 /**
  * Appends one character to the left staging buffer, flushing each full 65536-character chunk to
  * jiftex1 (setText for the first, append afterwards) and repainting the memory meter so it moves
  * during a long fill. fbufr must have been allocated by setSplTxt.
  */
 void setFirTxt(char c)
 {
  if (fbi == 65536)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, 65536));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, 65536));
   }
   chunkf++;fbi = 0;
  }
  
  if (fbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
  fbufr[fbi] = c;fbi++;
  if (fbi == 65536)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, 65536));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, 65536));
   }
   chunkf++;fbi = 0;
   repaintMemMeter();
  }
 }
 
 /**
  * Same as setFirTxt for the right side, using sbufr, sbi, chunks and jiftex2.
  */
 void setSecTxt(char c)
 {
  if (sbi == 65536)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, 65536));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, 65536));
   }
   chunks++;sbi = 0;
  }
  
  if (sbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
  sbufr[sbi] = c;sbi++;
  if (sbi == 65536)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, 65536));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, 65536));
   }
   chunks++;sbi = 0;
   repaintMemMeter();
  }
 }
//-------------------------------------------------------------------
 
 void setTogTxt(boolean renuml)
 {
  // Copies jifbuf into the combined text area through one 65536-character buffer, leaving out
  // lines that start with ';' when more than twelve characters follow the newline before them. At
  // that newline the buffer is flushed without it, the scan jumps to the hidden line's own
  // newline, and that one is copied, so a single break remains. Offsets in jiftext then differ
  // from jifbuf, which is why Set_tog_Attrs reads the document.
  int i, j, k, r;
  
//  j counts the flushed chunks, i is the text index, k the buffer index, r the padder
  i = 0;j = 0;k = 0;r = 0;
  char[] buffer = new char[65536];
  // renuml pads short texts with '|' lines as in setSplTxt.
  lastnew = 0;longlin = 0;longlinat = 0;if (renuml)r = 18;else r = 0;

//  find the line number field width
  dKey = 1;while (dKey < jifbuf.length() && jifbuf.charAt(dKey) == ' ')dKey++;
  // Finds the field width the same way as setSplTxt.
  if (jSize > 2 && jifbuf.charAt(dKey+1) == '>')dKey = (dKey+1)/2;
  else if (jSize > 2 && jifbuf.charAt(dKey+1) == ')')dKey = (dKey+1)/2;
  else while (dKey < jSize && jifbuf.charAt(dKey) != ' ')dKey++;
  lino_Width = dKey;

  for (i = 0;i < jifbuf.length();i++)
  {
   if (jifbuf.charAt(i) == '\n') // new line
   {
    r--;
    if (i+12 < jifbuf.length() && jifbuf.charAt(i+1) == ';')
    {
//     flush here and skip the comment only line
     buffer[k] = jifbuf.charAt(i);
     if (j == 0)
     {
      jiftext.setText(new String(buffer, 0, k));
     }
     else
     {
      jiftext.append(new String(buffer, 0, k));
     }

     i++;
     for (;i < jifbuf.length();i++)
     {
      if (jifbuf.charAt(i) == '\n')
      {
       i--;
       break;
      }
     }

     k = 0;j++;
     continue;
    }
   }// new line
   
//   buffer full, flush here
   buffer[k] = jifbuf.charAt(i);
   // Each full buffer is flushed; the first write replaces earlier text with setText and later
   // ones append.
   if (++k == 65536)
   {
    if (j == 0)
    {
     jiftext.setText(new String(buffer, 0, 65536));
    }
    else
    {
     jiftext.append(new String(buffer, 0, 65536));
    }

    j++;k = 0;
    repaintMemMeter();
   }// buffer full
  }
  
  String spacer = "                         ", ddeli = "|\n", grande = spacer.substring(0, dKey*2)+ddeli;
//  padder
  while (r > 0)
  {
   // Bar lines are added while r is positive, as in setSplTxt.
   buffer[k] = '|';k++;
   buffer[k] = '\n';k++;
   r--;
  }

  if (k > 0)// flush tail
  {
   if (j == 0)
   {
    jiftext.setText(new String(buffer, 0, k));
   }
   else
   {
    jiftext.append(new String(buffer, 0, k));
   }
   repaintMemMeter();
  }
  
 }//-------------------------------------------------------------------
			// Differences marker pane + TextAreas

    void Set_tog_Attrs() {
        	// Builds tog_Diffs and tod_Diffs from the combined document, reading it one character
        	// at a time. It counts lines in tog_lines and at each line start reads the marker 2 *
        	// dKey characters in; a '<' or '>' line outside a block opens one, and the first later
        	// line with another marker closes it. Syntax styling is applied first when enabled for
        	// a file compare.
        	jifDoct = (RSyntaxDocument)jiftext.getDocument();
        	
			if (!compare_Dirs) {
				if (show_Synt) {
					((GSyntaxDocument)jifDoct).setTokenBOL(lino_Width*2+1);
					jifDoct.setSyntaxStyle(SyntaxStyle);
				    }
				}
			
			// bol is 1 at a line start: position 0, or right after a newline read into prev.
			int bol = 1;
			if (tog_Diffs.size() > 0)
				{tog_Diffs.removeAllElements();
				 tod_Diffs.removeAllElements();
				}
			// o3d is 1 inside a block. enfo is set when a block opens with '<', and enof then
			// takes the line of the first '>' in that block, where the first-file part ends.
			int o3d = 0;
			tog_Diffs_Index = -1;
			tog_lines = 0;
			int enof = 0;
			int enfo = 0;
			String prev = " ";
			String pre1 = " ";
			Position p = null;
			int pos;
		// Each difference adds four entries: start position, start line, end line, end position.
		for (pos = 0; pos<jifDoct.getLength(); pos++)
			{if (pos > 0)
				{bol = 0;
				 if (prev.startsWith("\n"))
					 bol = 1;
				}
			try {prev = jifDoct.getText(pos, 1);} catch (BadLocationException e) {}
			if (bol != 0)
				{tog_lines++;
				try {pre1 = (String)jifDoct.getText(pos+dKey+dKey, 1);} catch (BadLocationException e) {}
				if (pre1.startsWith("<") || pre1.startsWith(">"))
					{if (pre1.startsWith("<") && o3d == 0)
						{o3d = 1; enfo = 1;
						 // Opening at '<': a Position at the marker and the current line go into
						 // both vectors.
						 try{p = jifDoct.createPosition(pos+dKey+dKey);
					         tog_Diffs.addElement(p);
							 tog_Diffs.addElement(tog_lines);
					         tod_Diffs.addElement(p);
							 tod_Diffs.addElement(tog_lines);
							}
						catch(Exception e) {JOptionPane.showMessageDialog(pcom, 
							e.getClass().getName() + ": " + e.getMessage(),
							"Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
						}
						}
					
					 if (pre1.startsWith(">"))
						{if (o3d == 0)
						    {o3d = 1;
						     // Opening at '>': tod_Diffs gets 0 where the line would be, as the
						     // block does not begin with a first-file line.
						     try{p = jifDoct.createPosition(pos+dKey+dKey);
						        tog_Diffs.addElement(p);
								tog_Diffs.addElement(tog_lines);
						        tod_Diffs.addElement(p);
								tod_Diffs.addElement(0);
							   }
						    catch(Exception e)
							   {JOptionPane.showMessageDialog(pcom, 
							    e.getClass().getName() + ": " + e.getMessage(),
							    "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
								}
						    }
					     else if (o3d == 1 && enof == 0 && enfo == 1)
						    {enof = tog_lines;
							 enfo = 0;
							}
						} 
					}
				else if (o3d == 1)
					{o3d = 0;
					 // Closing: tog_Diffs gets the current line, which is the line after the
					 // block, and tod_Diffs gets enof when a '>' followed '<' lines, else the same
					 // line; both then get a Position at pos - 1, the newline ending the block's
					 // last line.
					 tog_Diffs.addElement(tog_lines);
					 if (enof == 0)
						{tod_Diffs.addElement(tog_lines);
						}
					 else
						{tod_Diffs.addElement(enof);
						}
					 enof = 0;
					 enfo = 0;

					 try	{
						    p = jifDoct.createPosition(pos-1);
					        tog_Diffs.addElement(p);
					        tod_Diffs.addElement(p);
						   } 
					 catch (Exception e) 
						  {JOptionPane.showMessageDialog(pcom, 
					           e.getClass().getName() + ": " + e.getMessage(),
					           "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
						  }
					}
				} 
			}
		// A block still open at the end of the document is closed the same way, pos - 1 then being
		// the document's last character.
		if (o3d == 1)
				{o3d = 0;
				 tog_Diffs.addElement(tog_lines);
				 if (enof == 0)
					{tod_Diffs.addElement(tog_lines);
					}
				 else
					{tod_Diffs.addElement(enof);
					}
				 enof = 0;
				 enfo = 0;

				 try	{
					    p = jifDoct.createPosition(pos-1);
				        tog_Diffs.addElement(p);
				        tod_Diffs.addElement(p);
					   } 
				 catch (Exception e) 
					  {JOptionPane.showMessageDialog(pcom, 
				           e.getClass().getName() + ": " + e.getMessage(),
				           "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
					  }
				}
			}
	
	/**
	 * Turns setSplTxt's Integer records into fir_Diffs and sec_Diffs: entries 0 and 3 of each
	 * group of four become Positions in jifDoc1 or jifDoc2, entries 1 and 2 stay line numbers. The
	 * offsets only fit the text setSplTxt last wrote into jiftex1 and jiftex2, so this must follow
	 * that call; a failing createPosition shows an error dialog and the loop goes on.
	 */
	void Set_spl_Attrs() {
		int[] aintA = new int[4];
		int[] aintB = new int[4];
			aintA[0]=-11; 
		    aintA[1]=-11; 
			aintA[2]=-11; 
			aintA[3]=-11;
			aintB[0]=-22;
			aintB[1]=-22;
			aintB[2]=-22;
			aintB[3]=-22;
			
			jifDoc1 = (RSyntaxDocument)jiftex1.getDocument();
			 	  
			int isod = 1;
			lastnew = 0;
			longli1 = 0;
			Position p = null;
			if (fir_Diffs.size() > 0)
				{fir_Diffs.removeAllElements();}
		// i counts blocks, four entries each.
		for (int i = 0; i*4 < fir_Posis.size ();i++)
			{try	{int av = ((Integer)fir_Posis.elementAt(i*4+0)).intValue();
				 int al = ((Integer)fir_Posis.elementAt(i*4+1)).intValue();
				 p = jifDoc1.createPosition(av);
				 fir_Diffs.addElement(p);
				 fir_Diffs.addElement(al);
				 int ae = ((Integer)fir_Posis.elementAt(i*4+2)).intValue();
				 int ao = ((Integer)fir_Posis.elementAt(i*4+3)).intValue();
				 fir_Diffs.addElement(ae);
				 p = jifDoc1.createPosition(ao);
				 fir_Diffs.addElement(p);
				}
			 catch (Exception e)
				{JOptionPane.showMessageDialog(pcom,
				 e.getClass().getName() + ": "+e.getMessage(), "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			jifDoc2 = (RSyntaxDocument)jiftex2.getDocument();
			
		if (sec_Diffs.size() > 0)
			{sec_Diffs.removeAllElements();}
		for (int i = 0; i*4 < sec_Posis.size ();i++)
			{try{int an = ((Integer)sec_Posis.elementAt(i*4+0)).intValue();
				 int al = ((Integer)sec_Posis.elementAt(i*4+1)).intValue();
				 p = jifDoc2.createPosition(an);
				 sec_Diffs.add(p);
				 sec_Diffs.addElement(al);
				 int ae = ((Integer)sec_Posis.elementAt(i*4+2)).intValue();
				 int ao = ((Integer)sec_Posis.elementAt(i*4+3)).intValue();
				 sec_Diffs.addElement(ae);
				 p = jifDoc2.createPosition(ao);
			     sec_Diffs.addElement(p);
			    } 
			 catch (Exception e) 
			    {JOptionPane.showMessageDialog(pcom, 
			         e.getClass().getName() + ": " + e.getMessage(),
			         "Dalsalio Error 002", JOptionPane.ERROR_MESSAGE);
			    }
			}
			
		}
	
    /**
     * Copies family, size, bold and italic of the match, insert and delete fonts into the three
     * styles; callers set the style foregrounds right after.
     */
    void Set_TogFont_Styles() {
			StyleConstants.setFontFamily(matchStylt, dalsalioMatchfont.getName());
			StyleConstants.setFontSize(matchStylt, dalsalioMatchfont.getSize());
			if ((dalsalioMatchfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(matchStylt, true);
			else
				StyleConstants.setBold(matchStylt, false);
			if ((dalsalioMatchfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(matchStylt, true);
			else
				StyleConstants.setItalic(matchStylt, false);

			StyleConstants.setFontFamily(inserStylt, dalsalioInserfont.getName());
			StyleConstants.setFontSize(inserStylt, dalsalioInserfont.getSize());
			if ((dalsalioInserfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(inserStylt, true);
			else
				StyleConstants.setBold(inserStylt, false);
			if ((dalsalioInserfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(inserStylt, true);
			else
				StyleConstants.setItalic(inserStylt, false);

			StyleConstants.setFontFamily(deletStylt, dalsalioDeletfont.getName());
			StyleConstants.setFontSize(deletStylt, dalsalioDeletfont.getSize());
			if ((dalsalioDeletfont.getStyle() & Font.BOLD) != 0)
				StyleConstants.setBold(deletStylt, true);
			else
				StyleConstants.setBold(deletStylt, false);
			if ((dalsalioDeletfont.getStyle() & Font.ITALIC) != 0) 
				StyleConstants.setItalic(deletStylt, true);
			else
				StyleConstants.setItalic(deletStylt, false);
			}

    public void Ndif_Action(String ac) {
		int ft = 3;
		int fh = getFontMetrics(dalsalioMatchfont).getHeight();
		// The combined view works on tog_Diffs and only scrolls for a file compare.
		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index++;
				if (tog_Diffs_Index < 0)
					tog_Diffs_Index = 0;
				// Past the last block the index wraps to 0.
				if (tog_Diffs_Index*4>=tog_Diffs.size()) {
				if (!toolNdif.isEnabled())
					return;
				toolNdif.setEnabled(false);
				int q = 1;
				toolNdif.setEnabled(true);
				if (q == 0)
					{tog_Diffs_Index--;
					 return;
					}
				tog_Diffs_Index = 0;
					 } 
				int  lns = 3; 
				int  lf = 0;
				if (!compare_Dirs) {
					lf = ((Position)tog_Diffs.elementAt(tog_Diffs_Index*4)).getOffset();
					int fn = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index*4+1)).intValue();
					
					// getLineOfOffset gives the line where the block now starts, which accounts
					// for edits since the vectors were built; on failure the stored line stays.
					try {fn = jiftext.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtextPos = lf;
					try { tog_Position = jifDoct.createPosition(lf);
					 }
					catch (Exception e) {}
	
					// A block within the first three lines gives a negative value, which setValue
					// clamps to the bar's minimum.
					int sv = (fn-lns)*fh;
					if (!ac.equals("CBclick")) {
						togpScroll_Bar.setValue(sv);
						SwingUtilities.invokeLater(new Runnable(){
							public void run () {
								togp.paintImmediately(0, 0, togp.getWidth(), togp.getHeight());
							}
						});
					}
			    }
			}
		}
		
		else {
			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index++;
				if (fir_Diffs_Index < 0)
					fir_Diffs_Index = 0;
				if (fir_Diffs_Index*4>=fir_Diffs.size()) {
				if (!toolNdif.isEnabled())
					return;
				toolNdif.setEnabled(false);
				int q = 1;
				toolNdif.setEnabled(true);
				if (q == 0) 
					{fir_Diffs_Index--;
					 return;
					}
				fir_Diffs_Index = 0;
					 } 
				int  lns = 3; 
				int  lf = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
				int  ln = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4+3)).getOffset();
				int fn = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index*4+1)).intValue();
				try {fn = jiftex1.getLineOfOffset(lf);}
				 catch (BadLocationException e) {}
				jtex1Pos = lf;
				try { fir_Position = jifDoc1.createPosition(lf);
					 }
				catch (Exception e) {}
				// The second side uses the same block index, since setSplTxt stores both sides'
				// records together.
				int lf2 = ((Position)sec_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
				jtex2Pos = lf2;
				try { sec_Position = jifDoc2.createPosition(lf2);
					 }
				catch (Exception e) {}

				if (!ac.equals("CBclick")) {
					int guv = (fn-lns)*fh;
					int Line_Numb = fn;
					guifScroll_Bar.setValue(guv);
						 rats = 1;
				SwingUtilities.invokeLater(new Runnable(){
					public void run () {
						rats--;
						if (rats > 0)
							SwingUtilities.invokeLater(this);
						else { 
							if (fir_Diffs_Index == 0 && Line_Numb >= 7)
								;
							else {	
							if (Line_Numb < 7) {
								gcon.invalidate();
								gcon.validate();
							    }
						    lefp.paintImmediately(0, 0, lefp.getWidth(), lefp.getHeight());
						    rigp.paintImmediately(0, 0, rigp.getWidth(), rigp.getHeight());
					   }
					  }
					 }
				 });
			 }
			}
		}
		// Unless the call came from the combo, the combo moves to item index + 1, clamped to its
		// last item; the action command 'Ndif' is set first, so the ActionEvent the selection
		// fires carries it.
		if (!ac.equals("CBlist")) {
			int fcc = 0;
			if (!split_View) 
				fcc = tog_Diffs_Index+1;
			else
				fcc = fir_Diffs_Index+1;
			mrgList.setActionCommand("Ndif"); 
			while (fcc >= mrgList.getItemCount())
				{fcc--;}
			mrgList.setSelectedIndex(fcc);
		}
	}

    /**
     * Mirror of Ndif_Action: steps back one block, wrapping from the first to the last ((size / 4)
     * - 1, so 12 entries give 2), and scrolls by the same (line - 3) * height rule. It always
     * scrolls, scrolls the split view only for a file compare, and skips the combo update when
     * curr_Act is 'CBlist'.
     */
    public void Pdif_Action(boolean rect) {
		int ft = 3;
		int fh = getFontMetrics(dalsalioMatchfont).getHeight();
		if (!split_View) {
			if (tog_Diffs.size() > 0) {
				tog_Diffs_Index--;
				if (tog_Diffs_Index < 0) {
				if (!toolPdif.isEnabled()) 
					return;
				toolPdif.setEnabled(false);
				int q = 1;
				toolPdif.setEnabled(true);
				if (q == 0) {
					tog_Diffs_Index++;
					 return; }
				tog_Diffs_Index = (tog_Diffs.size()/4)-1;
					}
				int  lns = 3; 
				int  lf = 0;
				if (!compare_Dirs) {
					lf = ((Position)tog_Diffs.elementAt(tog_Diffs_Index*4)).getOffset();
					int fn = ((Integer)tog_Diffs.elementAt(tog_Diffs_Index*4+1)).intValue();
					try{fn = jiftext.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtextPos = lf;
					try { tog_Position = jifDoct.createPosition(lf);
					 }
					catch (Exception e) {}
					int sv = (fn-lns)*fh;
					togpScroll_Bar.setValue(sv);
					
					SwingUtilities.invokeLater(new Runnable(){
						public void run () {
							togp.paintImmediately(0, 0, togp.getWidth(), togp.getHeight());
						}
					});
				}
			}
		}
		else {
			if (fir_Diffs.size() > 0) {
				fir_Diffs_Index--;
				if (fir_Diffs_Index < 0) {
				if (!toolPdif.isEnabled())
					return;
				toolPdif.setEnabled(false);
				int q = 1;
				toolPdif.setEnabled(true);
				if (q == 0) {
					fir_Diffs_Index++;
					return; }
				fir_Diffs_Index = (fir_Diffs.size()/4)-1;
					 } 
				int  lns = 3;
				if (!compare_Dirs) {
					int  lf = ((Position)fir_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
					int fn = ((Integer)fir_Diffs.elementAt(fir_Diffs_Index*4+1)).intValue();
					try {fn = jiftex1.getLineOfOffset(lf);}
					 catch (BadLocationException e) {}
					jtex1Pos = lf;
					try { fir_Position = jifDoc1.createPosition(lf);
						 }
					catch (Exception e) {}
					int lf2 = ((Position)sec_Diffs.elementAt(fir_Diffs_Index*4)).getOffset();
					jtex2Pos = lf2;
					try { sec_Position = jifDoc2.createPosition(lf2);
						 }
					catch (Exception e) {}
					int guv = (fn-lns)*fh;
					guifScroll_Bar.setValue(guv);
					
					SwingUtilities.invokeLater(new Runnable(){
						public void run () {
							lefp.paintImmediately(0, 0, lefp.getWidth(), lefp.getHeight());
							rigp.paintImmediately(0, 0, rigp.getWidth(), rigp.getHeight());
						}
					});
				}
			}
		}
		if (!curr_Act.equals("CBlist")) {
			int fcc = 0;
			if (!split_View) 
				fcc = tog_Diffs_Index+1;
			else
				fcc = fir_Diffs_Index+1;
			mrgList.setActionCommand("Pdif"); 
			while (fcc >= mrgList.getItemCount())
				{fcc--;}
			mrgList.setSelectedIndex(fcc);
		}
	}

    /**
     * Opens the first file in the external editor; with no command set, EditU_Action asks for one
     * first, and the call stops if the command is still empty or no first file is loaded.
     */
    public void Edit1_Action() {
		RePaint_Immed();
		if (edit_Using == null) 
			{EditU_Action();}
		else if (edit_Using.length() < 1) 
			{EditU_Action();}
		if (edit_Using == null) {return;}
		if (edit_Using.length() < 1) {return;}
		if (fir_pathName == null) {return;}
		EditUsingExec(fir_pathName);
	}

    /**
     * As Edit1_Action, for the second file.
     */
    public void Edit2_Action() {
		RePaint_Immed();
		if (edit_Using == null) 
			{EditU_Action();}
		else if (edit_Using.length() < 1) 
			{EditU_Action();}
		if (edit_Using == null) {return;}
		if (edit_Using.length() < 1) {return;}
		if (sec_pathName == null) {return;}
		EditUsingExec(sec_pathName);
	}


    /**************************************************************************************************************************
     ************************ Extern editor call *****************************************************
     **************************************************************************************************************************/
    private void EditUsingExec(String fn) {
        // The whole edit_Using string is used as the executable, and the file goes in as its one
        // argument through the ${file} substitution.
        CommandLine cmdLine = new CommandLine(edit_Using);
        cmdLine.addArgument("${file}");
        HashMap map = new HashMap();
        map.put("file", new File(fn));
        cmdLine.setSubstitutionMap(map);

        DefaultExecuteResultHandler resultHandler = new DefaultExecuteResultHandler();
        // The watchdog sets no time limit, so the editor runs until the user closes it.
        ExecuteWatchdog watchdog = new ExecuteWatchdog(ExecuteWatchdog.INFINITE_TIMEOUT);
        Executor executor = new DefaultExecutor();
        // Exit code 1 is treated as success; any other code reaches resultHandler as a failure.
        executor.setExitValue(1);
        executor.setWatchdog(watchdog);

        try {                                            // start editor
            // The editor starts asynchronously and resultHandler receives its end, so the window
            // stays responsive.
            executor.execute(cmdLine, resultHandler);
        } catch (Exception e) {
            System.err.println("Error: " + e.toString());
        }
    }

    /**
     * Shows the modal editor-command dialog with the current command and stores what it returns.
     * The help set is loaded first; if it cannot be found, the dialog is not shown and edit_Using
     * stays unchanged.
     */
    public void EditU_Action() {
        RePaint_Immed();
        UseDialog dial = new UseDialog(fr, true, this);
        dial.setUse(edit_Using);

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

        dial.showUse();
        edit_Using = dial.getUse();
    }

    /**************************************************************************************************************************
     ************************ Help Actions *****************************************************
     **************************************************************************************************************************/
    public void Content_Action() {
        // Shows the help window on its contents view. The HelpSet is loaded once and kept in
        // dalsalioHS, while a new HelpBroker is created on every call; a missing help set is only
        // reported on the error stream.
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
        // As Content_Action, opening the index view.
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
        // As Content_Action, opening the search view.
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
        // Opens the product web page through BrowserControl, created once; when displayURL returns
        // non-zero, an input dialog shows the address so the user can copy it.
        RePaint_Immed();
        if (brocon == null) brocon = new BrowserControl(afr, this);
        if (brocon.displayURL("http://www.product.example/") != 0) {
            JOptionPane.showInputDialog(pcom, ReBu.grbGet("cd_BrowserNF.text"),
                    ReBu.grbGet("cd_BrowserNF.title"), JOptionPane.QUESTION_MESSAGE, null, null,
                    "http://www.product.example/");
        }
    }

    void Online_Action() {
        // Same as WWw_Action for the online help page.
        RePaint_Immed();
        if (brocon == null) brocon = new BrowserControl(afr, this);
        if (brocon.displayURL("http://www.product.example/hthelp.html") != 0) {
            JOptionPane.showInputDialog(pcom, ReBu.grbGet("cd_BrowserNF.text"),
                    ReBu.grbGet("cd_BrowserNF.title"), JOptionPane.QUESTION_MESSAGE, null, null,
                    "http://www.product.example/hthelp.html");
        }
    }

    void Support_Action() {
        // Opens the help window on the index view at the help id support.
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
        dalsalioHB.setCurrentID("support");
        dalsalioHB.setDisplayed(true);
    }

    public void About_Action() {
        // The About dialog is built once and shown again on later calls.
        RePaint_Immed();
        if (aboutDiag == null) {
            aboutDiag = new AboutDialog(afr, this, true);
            aboutDiag.createComponents();
        }
        aboutDiag.showAbout();
    }

    void Exit_Action() {
        // Saves the settings in every case. With no_Exit false the frame is disposed and the JVM
        // ends; otherwise only pcom is hidden and the process keeps running.
        save_Sets_Now(false);
        if (no_Exit == false) {
            if (fr != null) fr.dispose();
            System.exit(0);
        } else {
            pcom.setVisible(false);
        }
    }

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
        // Builds a menu item, with the character as mnemonic only when the mrj.version system
        // property is absent.
        JMenuItem mls;
        Object acs = null;
        if (System.getProperty("mrj.version") == null) {
            mls = new JMenuItem(s, ac);
        } else {
            mls = new JMenuItem(s);
        }
        return mls;
    }

    /**
     * Field initializers run in textual order, and some menu item fields whose initializers call
     * gmenuit are declared above this one, so gmenuit reads the same property itself.
     */
    String isamac = System.getProperty("mrj.version");
    /**
     * Placeholder recent-file entries: the constructor puts the disabled empty item under
     * Recent1stFilesList inside RecentFiles, and buildRecentFileMenus removes them when it
     * rebuilds.
     */
    JMenu Recent1stFiles = new JMenu(ReBu.grbGet("mi_1stFi.text"));
    JMenu Recent2ndFiles = new JMenu(ReBu.grbGet("mi_2ndFi.text"));
    JMenu Recent1stFilesList = new JMenu(ReBu.grbGet("mi_Empty.text"));
    JMenuItem empty2ndFilesListItem = new JMenuItem(ReBu.grbGet("mi_Empty.text"));

    JMenuItem fileFirOpen = gmenuit(ReBu.grbGet("mi_FOpen.text"), ReBu.grbGetc("mi_FOpen.key"));
    JMenuItem viewClos = gmenuit(ReBu.grbGet("mi_Vclos.text"), ReBu.grbGetc("mi_Vclos.key"));
    JMenuItem fileExit = gmenuit(ReBu.grbGet("mi_Exit-.text"), ReBu.grbGetc("mi_Exit-.key"));

    JMenuItem editEdi1 = gmenuit(ReBu.grbGet("mi_Edi1-.text"), ReBu.grbGetc("mi_Edi1-.key"));
    JMenuItem editEdi2 = gmenuit(ReBu.grbGet("mi_Edi2-.text"), ReBu.grbGetc("mi_Edi2-.key"));
    JMenuItem editEdiU = gmenuit(ReBu.grbGet("mi_EdiU-.text"), ReBu.grbGetc("mi_EdiU-.key"));
    JMenuItem optsDefa = gmenuit(ReBu.grbGet("mi_Defau.text"), ReBu.grbGetc("mi_Defau.key"));

    /**
     * view_Memm is declared earlier, so it is already false here; getSavedSettings later sets the
     * check mark from the saved value.
     */
    JCheckBoxMenuItem viewMetr = new JCheckBoxMenuItem(ReBu.grbGet("mi_Vmemm.text"), view_Memm);
    JMenuItem viewRefr = gmenuit(ReBu.grbGet("mi_Vrefr.text"), ReBu.grbGetc("mi_Vrefr.key"));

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
    JButton refvButton = new JButton(new ImageIcon(gcl.getResource("buttonicons/refr.png")));


   // -----------------------------------------------------------------------
   // Constructor

   public DalsalioBD(JFrame jf, JPanel jiop,
         boolean arrange,
         boolean cpbutt)

   {
      // Builds the whole window. The frame argument is required, since the menu bar and toolbar
      // row are put on it directly; jiop, when given, receives the other rows instead of the
      // frame's content pane. The split pane starts side by side without continuous layout.
      super(JSplitPane.HORIZONTAL_SPLIT, false);

      // Initialize variables

      fr = jf; // Frame if used
      // pcom prefers the panel, then the frame, then this split pane; gcon likewise prefers the
      // panel over the content pane.
      gpal = jiop; // asociated panel, non top level DalsalioBD

      gcon = null; // container to add components

      if (fr != null)
         gcon = fr.getContentPane();

      if (gpal != null)
         gcon = gpal;

      pcom = this;
      if (fr != null)
         pcom = fr;

      if (gpal != null)
         pcom = gpal;
         
      // afr is the Frame above pcom, or null if there is none yet; reWrapBars looks again later.
      afr = getFrameForComponent(pcom);

      this_dalsalio = this;
      stat_dalsalio = this_dalsalio;

      LAFName = UIManager.getLookAndFeel().getName();

      Properties mprop;
      // Properties whose defaults are the system properties, so getProperty falls back to them.
      mprop = new Properties(System.getProperties());

      String fff2 = mprop.getProperty("java.version");

      String fff3 = mprop.getProperty("os.name");

      // dalsalio.uiscalepct is a whole percentage; 150 becomes 1.5. A missing, unparsable or zero
      // value leaves the scale at 1.0.
      String ggg = mprop.getProperty("dalsalio.uiscalepct");
      int uiscalepctInt = 0;

      if (ggg != null) {
         try {
            uiscalepctInt = Integer.parseInt(ggg);
         } catch (Exception ex) {
         }
      }

      if (uiscalepctInt != 0)
         uiscalepct = uiscalepctInt / 100.0f;

      // On Linux a FlatLaf user scale factor above 1.05 replaces the percentage read above.
      if (fff3.startsWith("Linux")) {
         
         // AUTO-SCALE FOR SWING - LINUX ONLY ---------------------------------------
         JLabel jtem1 = new JLabel("              ");
         Font hdinFont1 = null;

         Graphics2D g2d = (Graphics2D) jtem1.getGraphics();

         double jscal2 = UIScale.getUserScaleFactor();
         if (jscal2 > 1.05) {
            uiscalepct = (float) jscal2;
         }

      }

      // Overriding updateUI makes every UI refresh, including a look-and-feel switch, reinstall
      // DalsalioTextAreaUI instead of the look-and-feel's default text area UI. The numeric argument
      // differs per area: 2 here, 11 and 21 for the two file panes.
      jiftext = new GTextArea() {

         @Override
         public void updateUI() {
            setUI(DalsalioTextAreaUI.createUI(this, 2, stat_dalsalio));
         }
      }; // Main text (Show)

      jiftex1 = new GTextArea() {
         @Override
         public void updateUI() {
            setUI(DalsalioTextAreaUI.createUI(this, 11, stat_dalsalio));
         }
      }; // First file for merge

      jiftex2 = new GTextArea() {
         @Override
         public void updateUI() {
            setUI(DalsalioTextAreaUI.createUI(this, 21, stat_dalsalio));
         }
      }; // Second file for merge

      // Light defaults for all text, marker, line-number and filler colours.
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

      // Under a look and feel whose name starts with FlatLaf Dark, every colour is replaced with
      // fixed dark values.
      if (LAFName.startsWith("FlatLaf Dark")) {

         dalsalioMatchBackg = new Color(24, 21, 21);
         dalsalioMatchColor = new Color(185, 185, 185);

         dalsalioInserBackg = new Color(36, 28, 28);
         dalsalioInserColor = new Color(54, 149, 54);

         dalsalioDeletBackg = new Color(36, 28, 28);
         dalsalioDeletColor = new Color(166, 51, 51);

         dalsalioChangBackg = new Color(36, 28, 28);

         dalsalioSelecBackg = new Color(155, 155, 155);
         dalsalioSelecColor = new Color(230, 230, 230);

         dalsalioLinumBackg = new Color(17, 19, 17);
         dalsalioLinumColor = new Color(125, 125, 125);

         dalsalioFillrBackg = new Color(50, 50, 50);
         dalsalioFillrColor = new Color(20, 20, 20);

      }

      if (sprop == null)
         sprop = new Properties(System.getProperties());

      // TEXTAREA Change Decoration Fonts

      String fnt3 = sprop.getProperty("java.version");

      int fontFactorInt = 0;
      int initialFontSize = 12;

      // The font size starts at 12 and is scaled twice, each time rounded half up.
      // dalsalio.uifontsizepct=125 gives (int)(12 * 1.25 + 0.5) = 15, and a scale of 1.5 then gives
      // (int)(15 * 1.5 + 0.5) = 23. A missing, unparsable or zero percentage leaves 12.
      String fontFactor = sprop.getProperty("dalsalio.uifontsizepct");

      if (fontFactor != null) {
         try {
            fontFactorInt = Integer.parseInt(fontFactor);
         } catch (Exception ex) {
         }
      }

      if (fontFactorInt != 0) {
         initialFontSize = (int) (((float) initialFontSize) * (fontFactorInt / 100.0f) + 0.5f);
      }

      if (uiscalepct > 1.05)
         initialFontSize = (int) (((float) initialFontSize) * uiscalepct + 0.5f);

      int findf;
      Font testFont;

      // Picks the first installed family from a fixed list. A Font made for a missing family
      // resolves to a default face whose name does not start with the requested one, so the
      // startsWith test tells whether the family exists. All five DF_ fonts take the chosen family
      // at initialFontSize; if none matches they keep their earlier values.
      findf = 1;
      testFont = null;

      testFont = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
      if (testFont.getFontName().startsWith("Source Code Pro")) {
         DF_match = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
         DF_inser = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
         DF_delet = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
         DF_linum = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
         DF_fillr = new Font("Source Code Pro", Font.PLAIN, initialFontSize);
         DF_family = "Source Code Pro";

         findf = 0;
      }

      if (findf != 0) {

         testFont = null;

         testFont = new Font("Consolas", Font.PLAIN, initialFontSize);
         if (testFont.getFontName().startsWith("Consolas")) {
            DF_match = new Font("Consolas", Font.PLAIN, initialFontSize);
            DF_inser = new Font("Consolas", Font.PLAIN, initialFontSize);
            DF_delet = new Font("Consolas", Font.PLAIN, initialFontSize);
            DF_linum = new Font("Consolas", Font.PLAIN, initialFontSize);
            DF_fillr = new Font("Consolas", Font.PLAIN, initialFontSize);
            DF_family = "Consolas";

            findf = 0;
         }

      }

      if (findf != 0) {

         testFont = new Font("Menlo", Font.PLAIN, initialFontSize);

         if (testFont.getFontName().startsWith("Menlo")) {
            DF_match = new Font("Menlo", Font.PLAIN, initialFontSize);
            DF_inser = new Font("Menlo", Font.PLAIN, initialFontSize);
            DF_delet = new Font("Menlo", Font.PLAIN, initialFontSize);
            DF_linum = new Font("Menlo", Font.PLAIN, initialFontSize);
            DF_fillr = new Font("Menlo", Font.PLAIN, initialFontSize);
            DF_family = "Menlo";

            findf = 0;
         }

      }

      if (findf != 0) {

         testFont = new Font("Courier New", Font.PLAIN, initialFontSize);
         // The fourth family is passed over on Mac OS X, where the fifth is tried next.
         if (testFont.getFontName().startsWith("Courier") && !fff3.startsWith("Mac OS X")) {
            DF_match = new Font("Courier New", Font.PLAIN, initialFontSize);
            DF_inser = new Font("Courier New", Font.PLAIN, initialFontSize);
            DF_delet = new Font("Courier New", Font.PLAIN, initialFontSize);
            DF_linum = new Font("Courier New", Font.PLAIN, initialFontSize);
            DF_fillr = new Font("Courier New", Font.PLAIN, initialFontSize);
            DF_family = "Courier New";

            findf = 0;
         }

         if (findf != 0) {

            testFont = new Font("Courier", Font.PLAIN, initialFontSize);
            if (testFont.getFontName().startsWith("Courier")) {

               DF_match = new Font("Courier", Font.PLAIN, initialFontSize);
               DF_inser = new Font("Courier", Font.PLAIN, initialFontSize);
               DF_delet = new Font("Courier", Font.PLAIN, initialFontSize);
               DF_linum = new Font("Courier", Font.PLAIN, initialFontSize);
               DF_fillr = new Font("Courier", Font.PLAIN, initialFontSize);
               DF_family = "Courier";
               findf = 0;

            }

         }

      }

      // The instance fonts start from the chosen defaults.
      dalsalioMatchfont = DF_match;
      dalsalioInserfont = DF_inser;
      dalsalioDeletfont = DF_delet;
      dalsalioLinumfont = DF_linum;
      dalsalioFillrfont = DF_fillr;

      guifDoc = new StyleContext();
      matchStylt = guifDoc.getStyle(StyleContext.DEFAULT_STYLE);

      // The default style gets the chosen family and the scaled size; Set_TogFont_Styles below
      // copies the fonts' own settings into all three styles.
      StyleConstants.setFontFamily(matchStylt, DF_family);
      StyleConstants.setFontSize(matchStylt, initialFontSize);

      StyleConstants.setForeground(matchStylt, dalsalioMatchColor);

      inserStylt = guifDoc.addStyle("Insert", matchStylt);
      StyleConstants.setBold(inserStylt, false);
      StyleConstants.setForeground(inserStylt, dalsalioInserColor);

      deletStylt = guifDoc.addStyle("Delett", matchStylt);
      StyleConstants.setForeground(deletStylt, dalsalioDeletColor);

      // STYLE JText Show List

      jiftex1.setFont(dalsalioMatchfont);
      jiftex2.setFont(dalsalioMatchfont);

      Set_TogFont_Styles(); // Set styles of the toggle text

      jiftext.setEditable(false);
      jiftex1.setEditable(false);
      jiftex2.setEditable(false);

      // The selection background is applied here and again by every RePaint_Immed.
      jiftext.setSelectionColor(dalsalioSelecBackg);
      jiftex1.setSelectionColor(dalsalioSelecBackg);
      jiftex2.setSelectionColor(dalsalioSelecBackg);

      // Scroll bars, on Windows with buttons and a fixed thickness of 15

      togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      // On Windows the vertical bars get arrow buttons through the client property and are held at
      // 15 pixels wide; the horizontal bar below is held at 15 pixels high.
      if (fff3.startsWith("Windows")) {
         togpScroll_Bar.putClientProperty("JScrollBar.showButtons", true);
         Dimension minimumSize = togpScroll_Bar.getMinimumSize();
         minimumSize.width = 15;
         togpScroll_Bar.setMinimumSize(minimumSize);
         Dimension maximumSize = togpScroll_Bar.getMaximumSize();
         maximumSize.width = 15;
         togpScroll_Bar.setMaximumSize(maximumSize);
         Dimension pr_sordim = togpScroll_Bar.getPreferredSize();
         pr_sordim.width = 15;
         togpScroll_Bar.setSize(pr_sordim);
         togpScroll_Bar.setPreferredSize(pr_sordim);
      }

      guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      if (fff3.startsWith("Windows")) {
         guifScroll_Bar.putClientProperty("JScrollBar.showButtons", true);
         Dimension minimumSize = guifScroll_Bar.getMinimumSize();
         minimumSize.width = 15;
         guifScroll_Bar.setMinimumSize(minimumSize);
         Dimension maximumSize = guifScroll_Bar.getMaximumSize();
         maximumSize.width = 15;
         guifScroll_Bar.setMaximumSize(maximumSize);
         Dimension pr_sordim = guifScroll_Bar.getPreferredSize();
         pr_sordim.width = 15;
         guifScroll_Bar.setSize(pr_sordim);
         guifScroll_Bar.setPreferredSize(pr_sordim);
      }

      // inviScroll_Bar and dihoScroll_Bar are created but not placed in the layout here.
      inviScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      dihoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);

      sphoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);
      if (fff3.startsWith("Windows")) {
         sphoScroll_Bar.putClientProperty("JScrollBar.showButtons", true);
         Dimension minimumSize = sphoScroll_Bar.getMinimumSize();
         minimumSize.height = 15;
         sphoScroll_Bar.setMinimumSize(minimumSize);
         Dimension maximumSize = sphoScroll_Bar.getMaximumSize();
         maximumSize.height = 15;
         sphoScroll_Bar.setMaximumSize(maximumSize);
         Dimension pr_sordim = sphoScroll_Bar.getPreferredSize();
         pr_sordim.height = 15;
         sphoScroll_Bar.setSize(pr_sordim);
         sphoScroll_Bar.setPreferredSize(pr_sordim);
      }

      // Never placed in the layout; panes not being shown get it as their horizontal bar.
      inhoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);

      // Copycat scroll meters

      guiftog_Scm = new JGuifMeter(this);
      guif1st_Scm = new JGuifMeter(this);
      guif2nd_Scm = new JGuifMeter(this);

      // Meters are outlined in the look and feel's shadow colour.
      guiftog_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guif1st_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guif2nd_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));

      guif1st_Scm.set1st(true);

      setBorder(new EmptyBorder(0, 0, 0, 0));

      // Wheel scrolling is turned off on all three panes; this class listens to wheel events on
      // the text areas and scrolls the shared bars itself in mouseWheelMoved.
      togp = new JTogpScroll(jiftext, 20, 30, stat_dalsalio);

      togp.setVerticalScrollBar(togpScroll_Bar);

      togp.setHorizontalScrollBar(inhoScroll_Bar);

      togp.setWheelScrollingEnabled(false);

      jiftext.addMouseWheelListener(this);

      lefp = new JGuifScroll(jiftex1, 20, 32, stat_dalsalio);

      // Both side panes get the same vertical and horizontal bar, so their viewports follow one
      // model each and scroll in step.
      lefp.setVerticalScrollBar(guifScroll_Bar);
      lefp.setHorizontalScrollBar(sphoScroll_Bar);
      lefp.setWheelScrollingEnabled(false);

      jiftex1.addMouseWheelListener(this);

      rigp = new JGuifScroll(jiftex2, 20, 32, stat_dalsalio);

      rigp.setVerticalScrollBar(guifScroll_Bar);
      rigp.setHorizontalScrollBar(sphoScroll_Bar);
      rigp.setWheelScrollingEnabled(false);

      jiftex2.addMouseWheelListener(this);

      // Saved before any view sets the divider to 0.
      divider_Size = this.getDividerSize();

      if (sprop == null)
         sprop = new Properties(System.getProperties());

      OSName = sprop.getProperty("os.name");
      OSVersion = sprop.getProperty("os.version");
      JVMVersion = sprop.getProperty("java.version");
      JVMVendor = sprop.getProperty("java.vendor");

      // File separator, temporary and home directories, user name and working directory, taken
      // from the system properties.
      w_fileSeparator = sprop.getProperty("file.separator");
      tmp_Dir = sprop.getProperty("java.io.tmpdir");
      user_Home = sprop.getProperty("user.home");
      user_Name = sprop.getProperty("user.name");

      work_Dir = sprop.getProperty("user.dir");

      // MENUBAR BEGIN
      // Create the menu bar.

      guiffbar = new JMenuBar();

      fileMenu = new JMenu(ReBu.grbGet("mb_File.text"));
      fileMenu.setMnemonic(ReBu.grbGetc("mb_File.Mne"));

      editMenu = new JMenu(ReBu.grbGet("mb_Edit.text"));
      editMenu.setMnemonic(ReBu.grbGetc("mb_Edit.Mne"));

      optsMenu = new JMenu(ReBu.grbGet("mb_Opts.text"));
      optsMenu.setMnemonic(ReBu.grbGetc("mb_Opts.Mne"));

      viewMenu = new JMenu(ReBu.grbGet("mb_View.text"));
      viewMenu.setMnemonic(ReBu.grbGetc("mb_View.Mne"));

      toolMenu = new JMenu(ReBu.grbGet("mb_Tool.text"));
      toolMenu.setMnemonic(ReBu.grbGetc("mb_Tool.Mne"));

      helpMenu = new JMenu(ReBu.grbGet("mb_Help.text"));
      helpMenu.setMnemonic(ReBu.grbGetc("mb_Help.Mne"));

      fileMenu.add(fileFirOpen);

      fileMenu.add(RecentFiles);

      // The disabled placeholder stands in until buildRecentFileMenus clears RecentFiles and adds
      // the real pairs.
      Recent1stFilesList.setEnabled(false);
      RecentFiles.add(Recent1stFilesList);

      empty2ndFilesListItem.setEnabled(false);
      Recent1stFilesList.add(empty2ndFilesListItem);

      fileMenu.addSeparator();

      // Swap stays disabled until buildCompareView enables it after a compare.
      fileSwap.setEnabled(false);
      fileMenu.add(fileSwap);

      fileMenu.addSeparator();
      
      fileMenu.add(viewClos);

      fileMenu.add(fileExit);
      
      // Edit
      
      editEdi1.setEnabled(true);
      editMenu.add(editEdi1);
      
      editEdi2.setEnabled(true);
      editMenu.add(editEdi2);
      
      editMenu.addSeparator();
      
      editEdiU.setEnabled(true);
      editMenu.add(editEdiU);

      // Options
      
      optsShow.setEnabled(true);
      optsMenu.add(optsShow);
      
      optsDefa.setEnabled(true);
      optsMenu.add(optsDefa);
      
      // View
      
      viewRelo.setEnabled(false);
      viewMenu.add(viewRelo);
      
      viewMenu.add(viewRefr);
      
      viewMenu.addSeparator();
      
      viewMenu.add(viewMetr);
      
      viewMenu.addSeparator();
      
      viewMenu.add(viewVert);
      viewMenu.add(viewHori);
      viewMenu.add(viewToge);

      // Tool
      
      toolPdif.setEnabled(false);
      toolMenu.add(toolPdif);
      
      toolNdif.setEnabled(false);
      toolMenu.add(toolNdif);

      // Help
      
      helpContents.setEnabled(true);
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

      // Add menus to menubar

      guiffbar.add(fileMenu);
      guiffbar.add(editMenu);
      guiffbar.add(optsMenu);
      guiffbar.add(viewMenu);
      guiffbar.add(toolMenu);
      guiffbar.add(helpMenu);

      // MENUBAR END

      //
      // Set frame
      //

      fr.setJMenuBar(guiffbar);

      //
      // Set layout and contents in gcon
      //

      gcon.setLayout(gbl);

      GridBagConstraints gbc = new GridBagConstraints();

      // Insets used by the rows below: none inside, a left margin of 6 for the middle rows, 6 on
      // the right of the right meter, and 3, 6, 6, 6 around the status row.
      Insets initialInsets = new Insets(2, 2, 2, 2);
      Insets mostInsidehInsets = new Insets(0, 0, 0, 0);
      Insets mostInsidevInsets = new Insets(3, 0, 0, 0);
      Insets topInsets = new Insets(0, 6, 0, 0);
      Insets midInsets = new Insets(0, 0, 4, 0);
      Insets mostOutsideInsets = new Insets(3, 6, 6, 6);
      Insets rigbInsets = new Insets(0, 0, 0, 6);

      // Status row
      // Contains status text and progress bar

      guifsrak = new JPanel(gbl);
      guifsrak.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));

      jifStatus = new JLabel();
      jifStatus.setText(ReBu.grbGet("sm_Ready"));

      jifStatus.setBackground(guiffbar.getBackground());

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.insets = initialInsets;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;

      gbl.setConstraints(jifStatus, gbc);
      guifsrak.add(jifStatus);

      jifProgress = new JProgressBar();
      jifProgress.setMinimum(0);
      jifProgress.setMaximum(100);

      jifProgress.setVisible(false);

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.EAST;
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;

      gbl.setConstraints(jifProgress, gbc);
      guifsrak.add(jifProgress);

      // JButton CANCEL

      jifCancel = new JButton(ReBu.grbGet("od_cabut"));
      jifCancel.setDefaultCapable(false);
      // The cancel button shows the normal cursor on entry, since pcom carries the busy cursor
      // during a compare.
      jifCancel.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseEntered(MouseEvent evt) {
            evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
      });

      ActionListener guifcabut_ActionLinstener = new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            doaCancel();
         }
      };

      jifCancel.addActionListener(guifcabut_ActionLinstener);

      jifCancel.setVisible(false);

      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.SOUTHEAST;
      gbc.gridx = 3;
      gbc.gridy = 0;
      gbc.weightx = 0.00;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;

      // Under the Motif look and feel the cancel button gets no extra padding or insets.
      if (LAFName.startsWith("CDE/Motif")) {
         gbc.ipadx = 0;
         gbc.ipady = 0;
         gbc.insets = mostInsidehInsets;
      }

      gbl.setConstraints(jifCancel, gbc);
      guifsrak.add(jifCancel);

      // status row at the bottom

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 10;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;
      gbc.ipadx = 0;
      gbc.ipady = 0;

      gbc.insets = mostOutsideInsets;
      gbl.setConstraints(guifsrak, gbc);
      gcon.add(guifsrak);
      gbc.insets = mostInsidehInsets;

      // Toolbar(s)

      EtchedBorder tborder1 = new EtchedBorder();
      EmptyBorder tborder0 = new EmptyBorder(0, 0, 0, 0);

      guiftbar = new JPanel();

      FlowLayout ToolbFlow = new FlowLayout(FlowLayout.LEFT, 1, 1);
      guiftbar.setLayout(ToolbFlow);

      guiftolb = new JToolBar();
      guiftolb.setFloatable(false);
      guiftolb.setBorder(tborder0);

      guifcedb = new JToolBar();
      guifcedb.setFloatable(false);
      guifcedb.setBorder(tborder1);
      guifcedb.setBorderPainted(true);

      Dimension npix16 = new Dimension(24, 24);

      // Multi resolution icons

      ImageIcon iconOK = null;

      // Icons load as multi-resolution images from a 16- and a 24-pixel file, so the larger one
      // can serve scaled displays; a failed read is reported and the images read so far are used.
      ArrayList<Image> todpl_Icons = new ArrayList<>();

      Class iconClass = getClass();

      try {
         todpl_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/openx_16.png")));
         todpl_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/openx_24.png")));
      } catch (final Exception e) {
         System.err.println("Error: " + e.toString());
      }

      java.awt.image.BaseMultiResolutionImage devImgs
         = new java.awt.image.BaseMultiResolutionImage(todpl_Icons.toArray(new Image[0]));

      iconOK = new ImageIcon(devImgs);

      // Open

      openButton = new JButton(iconOK);

      openButton.setToolTipText(ReBu.grbGet("tb_Open.text"));
      openButton.setText(ReBu.grbGet("tb_Opex.btext"));

      openButton.setFocusPainted(false);
      openButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(openButton);

      // Spaces
      
      JLabel psep1;
      
      psep1 =  new JLabel(" "); 

      JLabel psep2;
      psep2 =  new JLabel(" "); 

      JSeparator jsep1;
      jsep1 = new JSeparator(JSeparator.VERTICAL);
      
      guiftolb.add(psep1);
      guiftolb.add(jsep1);
      guiftolb.add(psep2);
      
      // The block combo starts with its placeholder only; buildCompareView adds one entry per
      // block.
      mrgList = new JComboBox<>();
      mrgList.setToolTipText(ReBu.grbGet("bd_ChgBlks"));

      mrgList.addItem("<...>");
      guiftolb.add(mrgList);

      JLabel psep3;
      psep3 =  new JLabel(" "); 
      guiftolb.add(psep3);
      
      predButton.setToolTipText(ReBu.grbGet("tb_Pred.text"));

      predButton.setFocusPainted(false);
      predButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(predButton);

      nexdButton.setToolTipText(ReBu.grbGet("tb_Nexd.text"));
      nexdButton.setText(ReBu.grbGet("tb_Nexd.btext"));

      nexdButton.setFocusPainted(false);
      nexdButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(nexdButton);

      JSeparator jsep2;
      jsep2 = new JSeparator(JSeparator.VERTICAL);
      guiftolb.add(jsep2);

      showButton.setToolTipText(ReBu.grbGet("tb_Show.text"));
      showButton.setText(ReBu.grbGet("tb_Show.btext"));

      showButton.setFocusPainted(false);
      showButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(showButton);

      guiftolb.setBackground(guiffbar.getBackground());

      guiftolb.setBorder(tborder0);
      guiftolb.setOpaque(false);

      JSeparator jsep3;
      jsep3 = new JSeparator(JSeparator.VERTICAL);
      guiftolb.add(jsep3);

      refrButton.setToolTipText(ReBu.grbGet("tb_Refr.text"));
      refrButton.setText(ReBu.grbGet("tb_Refr.btext"));

      refrButton.setFocusPainted(false);
      refrButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(refrButton);

      refvButton.setToolTipText(ReBu.grbGet("tb_Refv.text"));
      refvButton.setText(ReBu.grbGet("tb_Refv.btext"));

      refvButton.setFocusPainted(false);
      refvButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(refvButton);

      vertButton.setToolTipText(ReBu.grbGet("tb_Vert.text"));
      vertButton.setFocusPainted(false);
      vertButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(vertButton);

      horiButton.setToolTipText(ReBu.grbGet("tb_Hori.text"));
      horiButton.setFocusPainted(false);
      horiButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(horiButton);

      togeButton.setToolTipText(ReBu.grbGet("tb_Toge.text"));
      togeButton.setFocusPainted(false);
      togeButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guiftolb.add(togeButton);

      // The memory meter and its separator stay hidden unless view_Memm is set.
      GMemI = new JSeparator(JSeparator.VERTICAL);
      GMemM = new MemoryMeter();

      JLabel psep4;
      psep4 =  new JLabel(" "); 
      
      GMemM.setColumns(16);
      GMemM.setHorizontalAlignment(JTextField.CENTER);
      GMemM.setEditable(false);

      GMemM.setToolTipText(ReBu.grbGet("tb_MemM.text"));

      GMemI.setVisible(view_Memm);
      GMemM.setVisible(view_Memm);

      guiftolb.add(GMemI);
      guiftolb.add(psep4);
      guiftolb.add(GMemM);

      // Edit first file icon

      ArrayList<Image> edev_Icons = new ArrayList<>();

      try {
         edev_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/edit1_16.png")));
         edev_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/edit1_24.png")));
      } catch (final Exception e) {
         System.err.println("Error: " + e.toString());
      }

      java.awt.image.BaseMultiResolutionImage edevImgs
         = new java.awt.image.BaseMultiResolutionImage(edev_Icons.toArray(new Image[0]));

      iconOK = new ImageIcon(edevImgs);

      edi1Button = new JButton(iconOK);
      
      Dimension npix18 = new Dimension(18, 18);

      // Edit buttons are held at 18 by 18 pixels except under Motif.
      setButSize(edi1Button, npix18);
      
      edi1Button.setToolTipText(ReBu.grbGet("tb_Edi1.text"));

      edi1Button.setFocusPainted(false);
      edi1Button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guifcedb.add(edi1Button);

      JLabel space3 = new JLabel("   ");
      space3.setFont(new Font("Monospaced", Font.PLAIN, 8));
      guifcedb.add(space3);

      // Edit second file icon

      edev_Icons = new ArrayList<>();

      try {
         edev_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/edit2_16.png")));
         edev_Icons.add(ImageIO.read(iconClass.getResource("buttonicons/edit2_24.png")));
      } catch (final Exception e) {
         System.err.println("Error: " + e.toString());
      }

      edevImgs
         = new java.awt.image.BaseMultiResolutionImage(edev_Icons.toArray(new Image[0]));

      iconOK = new ImageIcon(edevImgs);

      edi2Button = new JButton(iconOK);

      setButSize(edi2Button, npix18);

      edi2Button.setToolTipText(ReBu.grbGet("tb_Edi2.text"));

      edi2Button.setFocusPainted(false);
      edi2Button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guifcedb.add(edi2Button);

      String looAndName = UIManager.getLookAndFeel().getName();

      guiftbar.add(guiftolb);

      // The help button is created hidden and added to guiftbar, then moved into guifPbotl, since
      // a component has only one parent.
      helpButton = new JButton(ReBu.grbGet("en_hebut"));
      helpButton.setVisible(false);

      guiftbar.add(helpButton);

      // Toolbar + help button row

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;
      gbc.insets = mostInsidehInsets;

      gbl.setConstraints(guiftbar, gbc);

      // The toolbar row goes on the frame's content pane even when a panel was given as gcon.
      fr.getContentPane().add(guiftbar);

      // Help button panel

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;

      guifPbotl = new JPanel();
      guifPbotl.setLayout(ToolbFlow);

      guifPbotl.add(helpButton);

      // Two one-pixel bottom lines, the outer in the filler background and the inner in the shadow
      // colour, with a fixed grey when the look and feel has no shadow colour.
      Color high8 = UIManager.getColor("controlHighlight");

      Color stopb = DC_fillg;

      Color shadb = UIManager.getColor("controlShadow");

      if (shadb == null)
         shadb = DC_linoc;

      CompoundBorder mcmborder3 = new CompoundBorder(new MatteBorder(0, 0, 1, 0, stopb), new MatteBorder(0, 0, 1, 0, shadb));

      guifPbotl.setBorder(mcmborder3);

      gbc.insets = midInsets;
      gbl.setConstraints(guifPbotl, gbc);

      // Difference header row, hidden from the start, at row 3 across the three text columns.
      guifrrak = new JPanel();
      guifrrak.setLayout(new BorderLayout());

      guifrrak.setBorder(new EmptyBorder(1, 0, 0, 0));

      guifrrak.setVisible(false);

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.ipadx = 0;
      gbc.insets = topInsets;

      gbl.setConstraints(guifrrak, gbc);
      gcon.add(guifrrak);

      int allSize1 = jifStatus.getFont().getSize();

      Font hdinFont = jifStatus.getFont();

      // Header fields use the status label's font and the match colours, and are not editable.
      guifDif_But = new JTextField();
      guifDif_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guifDif_But.setText(ReBu.grbGet("bd_DifView"));
      guifDif_But.setBackground(dalsalioMatchBackg);
      guifDif_But.setForeground(dalsalioMatchColor);
      guifDif_But.setFont(hdinFont);
      guifDif_But.setToolTipText(ReBu.grbGet("bd_DifView"));
      guifDif_But.setEditable(false);

      guifrrak.add(guifDif_But, BorderLayout.CENTER);

      // File name row

      guiffrak = new JPanel(gbl);
      guiffrak.setBorder(new EmptyBorder(0, 0, 0, 0));

      new JButton();

      // Old Name Button

      guiffir_But = new JTextField();

      guiffir_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guiffir_But.setText(ReBu.grbGet("bd_1stFile"));
      guiffir_But.setBackground(dalsalioMatchBackg);
      guiffir_But.setForeground(dalsalioMatchColor);
      guiffir_But.setHorizontalAlignment(JTextField.CENTER);

      guiffir_But.setFont(hdinFont);
      guiffir_But.setToolTipText(ReBu.grbGet("bd_1stFile"));
      guiffir_But.setEditable(false);

      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = mostInsidehInsets;

      gbl.setConstraints(guiffir_But, gbc);

      guiffrak.add(guiffir_But);

      // Edit ToolBar

      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 0.00;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = mostInsidehInsets;

      guifcedb.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      gbl.setConstraints(guifcedb, gbc);
      guiffrak.add(guifcedb);

      // Button on 2nd File

      guifsec_But = new JTextField();

      guifsec_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guifsec_But.setBackground(dalsalioMatchBackg);
      guifsec_But.setForeground(dalsalioMatchColor);
      guifsec_But.setText(ReBu.grbGet("bd_2ndFile"));
      guifsec_But.setHorizontalAlignment(JTextField.CENTER);
      guifsec_But.setFont(hdinFont);
      guifsec_But.setToolTipText(ReBu.grbGet("bd_2ndFile"));
      guifsec_But.setEditable(false);

      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.gridx = 3;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = mostInsidehInsets;

      gbl.setConstraints(guifsec_But, gbc);

      guiffrak.add(guifsec_But);

      // File name row placement

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = topInsets;

      gbl.setConstraints(guiffrak, gbc);

      gcon.add(guiffrak);

      // MIDDLE Panel for the texts

      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.weightx = 1.0;
      gbc.weighty = 2.0;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipadx = 0;
      gbc.ipady = 0;
      gbc.insets = topInsets;

      gbl.setConstraints(this, gbc);
      gcon.add(this);

      // Left copycat meter - guif1st_Scm, two thirds of the scroll bar width

      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 3;
      gbc.gridy = 3;
      gbc.weightx = 0.0;
      gbc.weighty = 1.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 7;
      gbc.ipadx = 0;
      gbc.insets = mostInsidehInsets;

      gbl.setConstraints(guif1st_Scm, gbc);

      Dimension minimumSize = guifScroll_Bar.getMinimumSize();
      minimumSize.width = minimumSize.width * 2 / 3;
      guif1st_Scm.setMinimumSize(minimumSize);

      Dimension maximumSize = guifScroll_Bar.getMaximumSize();
      maximumSize.width = maximumSize.width * 2 / 3;
      guif1st_Scm.setMaximumSize(maximumSize);

      Dimension pr_sordim = guifScroll_Bar.getPreferredSize();
      pr_sordim.width = pr_sordim.width * 2 / 3;
      guif1st_Scm.setSize(pr_sordim);
      guif1st_Scm.setPreferredSize(pr_sordim);

      gcon.add(guif1st_Scm);

      //
      // Vertical Scroll Bar
      //
      
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 4;
      gbc.gridy = 3;
      gbc.weightx = 0.0;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 7;
      gbc.ipadx = 0;
      gbc.insets = mostInsidehInsets;

      // guifScroll_Bar and togpScroll_Bar share one cell; the view methods show one and hide the
      // other.
      gbl.setConstraints(guifScroll_Bar, gbc);

      gbl.setConstraints(togpScroll_Bar, gbc);

      // Adding a component removes it from its earlier parent, so these bars are shown here,
      // outside the scroll panes, while the panes still use them as their bars.
      gcon.add(guifScroll_Bar);

      gcon.add(togpScroll_Bar);

      // Right copycat meters - guif2nd_Scm and guiftog_Scm share the place

      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 5;
      gbc.gridy = 3;
      gbc.weightx = 0.0;
      gbc.weighty = 1.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 7;
      gbc.ipadx = 0;
      gbc.insets = rigbInsets;

      // guif2nd_Scm and guiftog_Scm likewise share the right cell and are shown according to the
      // view.
      gbl.setConstraints(guif2nd_Scm, gbc);
      gbl.setConstraints(guiftog_Scm, gbc);

      minimumSize = guifScroll_Bar.getMinimumSize();
      minimumSize.width = minimumSize.width * 2 / 3;
      guif2nd_Scm.setMinimumSize(minimumSize);
      guiftog_Scm.setMinimumSize(minimumSize);

      maximumSize = guifScroll_Bar.getMaximumSize();
      maximumSize.width = maximumSize.width * 2 / 3;
      guif2nd_Scm.setMaximumSize(maximumSize);
      guiftog_Scm.setMaximumSize(maximumSize);

      pr_sordim = guifScroll_Bar.getPreferredSize();
      pr_sordim.width = pr_sordim.width * 2 / 3;
      guif2nd_Scm.setSize(pr_sordim);
      guif2nd_Scm.setPreferredSize(pr_sordim);
      guiftog_Scm.setSize(pr_sordim);
      guiftog_Scm.setPreferredSize(pr_sordim);

      gcon.add(guif2nd_Scm);
      gcon.add(guiftog_Scm);

      // Horizontal Scroll Bar

      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 9;
      gbc.weightx = 1.0;
      gbc.weighty = .00;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipadx = 0;
      gbc.insets = topInsets;

      gbl.setConstraints(sphoScroll_Bar, gbc);

      gcon.add(sphoScroll_Bar);

      //
      // Initial size
      //

      pcom.setSize(new Dimension(640, 480));

   } // END CONSTRUCTOR DalsalioBD



	/**
	 * Fixes a button's minimum, preferred and maximum size, except under the Motif look and feel,
	 * where its own sizes are kept.
	 */
	void setButSize(JButton but, Dimension siz){
		if (LAFName.startsWith("CDE/Motif")) return;

		but.setMaximumSize(siz);
		but.setMinimumSize(siz);
		but.setPreferredSize(siz);
		return;
	}

	/**
	 * Walks up the parent chain and returns the first Frame, or null when the chain ends without
	 * one; a Frame passed in is returned as is.
	 */
	public static Frame getFrameForComponent(Component c) {
		if(c==null) return null;
		if(c instanceof Frame) {
			return (Frame)c;
	   }
		return getFrameForComponent(c.getParent());
	}

	/**
	 * Stops a running compare: hides the cancel button, interrupts the Biffy and worker threads
	 * and resets the view after a countdown. rats = 11 makes the runnable post itself ten more
	 * times, so the reset runs on the eleventh cycle. The reset empties texts, vectors and block
	 * combo, shows the cancelled status and disables refresh, reload and navigation.
	 */
	public void doaCancel() {
		System.err.println("Cancel hit");
		jifCancel_wasHit = true;
		jifCancel.setVisible(false);
		if (biffer != null) biffer.interrupt();
		gw.interrupt();
		rats = 11;
		// let pending events drain for a few cycles before resetting the view
		SwingUtilities.invokeLater(
		 new Runnable() {
			public void run() {
				rats--;
				if (rats > 0) {
					SwingUtilities.invokeLater(this);
					return;
				}

				pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				int statusWid = jifStatus.getWidth();
				int statusHei = jifStatus.getHeight();
				jifProgress.setVisible(false);
				guifsrak.validate();
				jifProgress.paintImmediately(0,0,statusWid,statusHei);
				jifStatus.setText(ReBu.grbGet("sm_FileCompCan"));
				jifStatus.paintImmediately(0,0,statusWid,statusHei);
				jiftext.setText(new String(" "));
				jiftex1.setText(new String(" "));
				jiftex2.setText(new String(" "));
				jiftext.setBackground(dalsalioMatchBackg);
				jiftex1.setBackground(dalsalioMatchBackg);
				jiftex2.setBackground(dalsalioMatchBackg);
				mrgList.removeAllItems(); mrgList.addItem("<...>");
				if (tog_Diffs.size() > 0) {
					tog_Diffs.removeAllElements();
					tod_Diffs.removeAllElements();
				}
				if (fir_Diffs.size() > 0) fir_Diffs.removeAllElements();
				if (sec_Diffs.size() > 0) sec_Diffs.removeAllElements();
				
				optsShow.setEnabled(true);
				showButton.setEnabled(true);
				refrButton.setEnabled(false);
				viewRelo.setEnabled(false);
				mrgList.setEnabled(false);
				toolNdif.setEnabled(false);
				toolPdif.setEnabled(false);
			}
		}
	);
	}
	/**
	 * Creates a DalsalioInit for this instance and runs it; doLazyInit schedules this on the event
	 * thread.
	 */
	public void runLazyInit() {
		GuifInit = new DalsalioInit(this_dalsalio);
		GuifInit.runInit();
	}
	
	/**
	 * On resize: recomputes page steps, centres the divider, repaints at once and lays the
	 * container out again.
	 */
	ComponentListener Dalsalio_Resized = new ComponentAdapter() {
		@Override
		public void componentResized(ComponentEvent e) {
			reWrapBars(0);
			this_dalsalio.setDividerLocation(0.5);
			RePaint_Immed();
			gcon.invalidate();
			gcon.validate();
		}
	};

	/**
	 * Repaints the split pane, headers, toolbar, menu bar, horizontal bar and status line
	 * synchronously with paintImmediately, reapplying selection colour and header texts first,
	 * then the vertical bar and meters of the current view only. Many actions call it first so the
	 * window is redrawn before a modal dialog or a long step.
	 */
	public void RePaint_Immed() {
		jiftext.setSelectionColor(dalsalioSelecBackg);  
		jiftex1.setSelectionColor(dalsalioSelecBackg);  
		jiftex2.setSelectionColor(dalsalioSelecBackg);  
		this.paintImmediately(0,0, this.getWidth(),this.getHeight());
		format_Headers();
		guiffrak.paintImmediately(0,0, guiffrak.getWidth(),guiffrak.getHeight());
		guifPbotl.paintImmediately(0, 0, guifPbotl.getWidth(), guifPbotl.getHeight());
		guiftbar.paintImmediately(0,0, guiftbar.getWidth(),guiftbar.getHeight());
		guiffbar.paintImmediately(0,0, guiffbar.getWidth(),guiffbar.getHeight());
		sphoScroll_Bar.paintImmediately(0, 0, sphoScroll_Bar.getWidth(), sphoScroll_Bar.getHeight());
		jifStatus.paintImmediately(0,0, jifStatus.getWidth(),jifStatus.getHeight());
		if (!split_View) {
			togpScroll_Bar.paintImmediately(0, 0, togpScroll_Bar.getWidth(), togpScroll_Bar.getHeight());
			guiftog_Scm.paintImmediately(0,0,guiftog_Scm.getWidth(),guiftog_Scm.getHeight());
		} else {
			guifScroll_Bar.paintImmediately(0, 0, guifScroll_Bar.getWidth(), guifScroll_Bar.getHeight());
			guif1st_Scm.paintImmediately(0,0,guif1st_Scm.getWidth(),guif1st_Scm.getHeight());
			guif2nd_Scm.paintImmediately(0,0,guif2nd_Scm.getWidth(),guif2nd_Scm.getHeight());
		}
	}

    /**
     * Writes the stored padded names back into the file headers, taking the current text the first
     * time a name is null, and sets the difference header's text and tooltip from hms, pms and
     * dif_buttName.
     */
    public void format_Headers() {
		String hedr1 = "                                                                                                                                                                                                                                                          ";
		String hedr2 = "";
		String hedr3 = "";
		int ofs = jifStatus.getFont().getSize();
		Font newfont = jifStatus.getFont();
		if (fir_buttName == null) fir_buttName = guiffir_But.getText();
		guiffir_But.setText(fir_buttName); 

		if (sec_buttName == null) sec_buttName = guifsec_But.getText();
		guifsec_But.setText(sec_buttName);

		if (hms != null) {
			guifDif_But.setToolTipText(hms);
		} else if (pms != null) {
			guifDif_But.setToolTipText(pms + dif_buttName);
		} else {
			guifDif_But.setToolTipText(ReBu.grbGet("bd_DifView")+(dif_buttName != null ? dif_buttName : ""));
		}

		// With a name: hms, else pms plus the name, else the name; without one: hms, else pms,
		// else the default label. Example: pms 'Dir: ' and name 'a' give 'Dir: a'.
		String difName = (dif_buttName != null) ? (hms != null) ? hms : (pms != null) ? pms + dif_buttName : dif_buttName : (hms != null) ? hms : (pms != null) ? pms : ReBu.grbGet("bd_DifView");
		guifDif_But.setText(difName);
		guifDif_But.setForeground(dalsalioMatchColor);
		guifDif_But.setBackground(dalsalioMatchBackg);
    }

	public void save_Sets_Now(boolean Audit) {
		// Writes window geometry and options to DalsalioBDSettings.sob in the preference
		// directory, which l4rk creates; getSavedSettings reads the same eighteen objects in the
		// same order, and an I/O failure is shown in an error dialog.
		reWrapBars(0);
		gcon.validate();
		try {
			ObjectOutputStream guiff_oos = null;
			// Each value is written as its own object, with primitives boxed to Integer or
			// Boolean. Whatever reads DalsalioBDSettings.sob must read them back in exactly this
			// order and with these types.
			FileOutputStream guiff_fos = new FileOutputStream(user_Home
					  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
					  + "DalsalioBDSettings.sob");
			guiff_oos = new ObjectOutputStream(guiff_fos);

			guiff_oos.writeObject(pcom.getBounds());
			guiff_oos.writeObject(this.getBounds());
			guiff_oos.writeObject(pcom.getLocation());
			guiff_oos.writeObject(number_of_Screens);

			guiff_oos.writeObject(show_Only);
			guiff_oos.writeObject(show_Text);
			guiff_oos.writeObject(context);

			guiff_oos.writeObject(show_When);
			guiff_oos.writeObject(whenAt);

			guiff_oos.writeObject(show_Idif);
			guiff_oos.writeObject(show_Ipct);
			guiff_oos.writeObject(show_Istr);
			guiff_oos.writeObject(show_Ichr);
			guiff_oos.writeObject(show_Char);
			
			guiff_oos.writeObject(split_View);
			guiff_oos.writeObject(split_Vert);
			guiff_oos.writeObject(edit_Using);
			guiff_oos.writeObject(view_Memm);

			guiff_oos.flush();
			guiff_oos.close();
		} catch (IOException e) {
		JOptionPane.showMessageDialog(pcom, e.getClass().getName()+": "+e.getMessage(),
		"Dalsalio Error 007", JOptionPane.ERROR_MESSAGE);
		} // end try/catch
	} // end save_Sets_Now

	void save_file_Lists() {
		// Writes recent pairs, remembered directories, dialog sizes, paths and the two history
		// lists to DalsalioBDRecents.sob, ten objects in the order grfdlid reads them.
		try {
			FileOutputStream guiff_fos = new FileOutputStream(user_Home
					  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
					  + "DalsalioBDRecents.sob");

			ObjectOutputStream guiff_oos = new ObjectOutputStream(guiff_fos);

			guiff_oos.writeObject(recent1stFilesVec);
			guiff_oos.writeObject(recent2ndFilesVec);
			guiff_oos.writeObject(last_1st_Dir);
			guiff_oos.writeObject(last_2nd_Dir);
			guiff_oos.writeObject(last_FCD_Siz);
			guiff_oos.writeObject(last_1st_Pth);
			guiff_oos.writeObject(last_2nd_Pth);
			// keep at most 50 history entries
			{ int ivi = histFirFilesVec.size();
				// Removing index 50 once per surplus entry keeps the first 50, so 53 entries need
				// three removals; the live vectors are trimmed.
				if (ivi > 50) { for (int je = 50; je < ivi; je++) { histFirFilesVec.removeElementAt(50); } }
			}
			guiff_oos.writeObject(histFirFilesVec);
			{ int ivi = histSecFilesVec.size();
				if (ivi > 50) { for (int je = 50; je < ivi; je++) { histSecFilesVec.removeElementAt(50); } }
			}
			guiff_oos.writeObject(histSecFilesVec);
			guiff_oos.writeObject(last_JFC_Siz);

			guiff_oos.flush();
			guiff_oos.close();
		} catch (IOException e) {
		JOptionPane.showMessageDialog(pcom, e.getClass().getName()+": "+e.getMessage(),
		"Dalsalio Error 007", JOptionPane.ERROR_MESSAGE);
		} // end try/catch
	} // end save_file_Lists

	/**
	 * Points user_Home at ud_userhome when that is set and creates the preference directory under
	 * it if missing; mkdir makes only that last directory, and the result is always true.
	 */
	public boolean l4rk() {
		boolean ready = true;
		if(ud_userhome != null) user_Home = ud_userhome;
	  
		java.io.File guifDir = new java.io.File(user_Home + w_fileSeparator + dalsalio_Prefs);

		if(guifDir == null) System.err.println("File guifDir is null");
		if(!guifDir.exists()) {
			guifDir.mkdir();
		}
		return ready;
	}

	/**
	 * Reads DalsalioBDRecents.sob in the order save_file_Lists writes it. Any failure, a missing
	 * file included, ends reading silently and keeps what was read so far, and null values leave
	 * the current directories, paths and sizes. An empty history is then seeded from the matching
	 * recent list: recents [a, b] with no history give history [a, b].
	 */
	public void grfdlid(DalsalioBD gBD) {
		if(ud_userhome != null) user_Home = ud_userhome;
		FileInputStream guiff_fls = null;
		try {
			guiff_fls = new FileInputStream(user_Home
							  + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
							  + "DalsalioBDRecents.sob");
			ObjectInputStream guiff_oin = new ObjectInputStream(guiff_fls);
	
			gBD.recent1stFilesVec = (Vector) guiff_oin.readObject();
			gBD.recent2ndFilesVec = (Vector) guiff_oin.readObject();
			// The menu is rebuilt only when the second list has entries.
			if (gBD.recent2ndFilesVec.size() > 0) gBD.buildRecentFileMenus();
			// The recent and history vectors go to gBD, but directories, paths and dialog sizes
			// are stored in this instance.
			File _last_1st_Dir = (File) guiff_oin.readObject();
			if (_last_1st_Dir != null) last_1st_Dir = _last_1st_Dir;
			_last_1st_Dir = (File) guiff_oin.readObject(); 
			if (_last_1st_Dir != null) last_2nd_Dir = _last_1st_Dir;
			Dimension Last_FCD_Siz = (Dimension) guiff_oin.readObject();
			if (Last_FCD_Siz != null) last_FCD_Siz = Last_FCD_Siz;
			File _last_1st_Pth = (File) guiff_oin.readObject(); 
			if (_last_1st_Pth != null) last_1st_Pth = _last_1st_Pth;
			File _last_2nd_Pth = (File) guiff_oin.readObject(); 
			if (_last_2nd_Pth != null) last_2nd_Pth = _last_2nd_Pth;
			gBD.histFirFilesVec = (Vector) guiff_oin.readObject();
			gBD.histSecFilesVec = (Vector) guiff_oin.readObject();
			Dimension Last_JFC_Siz = (Dimension) guiff_oin.readObject();
			if (Last_JFC_Siz != null) last_JFC_Siz = Last_JFC_Siz;

			guiff_oin.close();
		} catch (Exception e) {
		} finally {
			if (guiff_fls != null) {
				try { guiff_fls.close(); } catch (IOException ce) { }
			}
		} // end try/catch

		// seed empty histories from the recent lists
		if (gBD.histFirFilesVec.size() == 0) {
			int kbe = gBD.recent1stFilesVec.size();
			if (kbe > 0) { for (int ije = 0; ije < kbe; ije++) {
				gBD.histFirFilesVec.addElement(gBD.recent1stFilesVec.elementAt(ije)); } }
		}
		if (gBD.histSecFilesVec.size() == 0) {
			int kbe = gBD.recent2ndFilesVec.size();
			if (kbe > 0) { for (int ije = 0; ije < kbe; ije++) {
				gBD.histSecFilesVec.addElement(gBD.recent2ndFilesVec.elementAt(ije)); } }
		}
	}  // end grfdlid
	
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Collects wheel motion instead of scrolling at once: units from getUnitsToScroll,
		// rotation times scroll amount with its sign, are added to the vertical total or, with
		// Shift held, the horizontal one, and a runnable is posted that waits out the stallfly
		// countdown before runFlyWheel applies the total.
		int scrollAmount = e.getScrollAmount();
		final int finscrolltype = e.getScrollType();
		int unitsToScroll = e.getUnitsToScroll();
		int mouseWheelNotches = e.getWheelRotation();
		final int halter = 3;
		boolean alter1 = e.isAltDown();
		boolean alter2 = e.isControlDown();
		boolean alter3 = e.isShiftDown();
		int finscrollvertical = 1;
		// shift turns the wheel into horizontal scrolling
		if (alter3) { finscrollvertical = 0; }

		if (finscrollvertical == 1) {
			mouseWheelVertAccum += unitsToScroll;
		} else {
			mouseWheelHoriAccum += unitsToScroll;
		}
		// Each event resets the shared countdown; every posted runnable decrements it, the first
		// to reach zero scrolls by the whole total and clears it, and later ones find a zero total
		// and return.
		stallfly = halter;
		if (OSName.startsWith("Mac")) stallfly = 1;
		final boolean finscrollvertical1 = (finscrollvertical == 1);
		// defer so several wheel events are accumulated into one scroll
		SwingUtilities.invokeLater(
		 new Runnable() {
			public void run() {
				stallfly--;
				if (stallfly > 0) {
					SwingUtilities.invokeLater(this);
					return;
				}
				runFlyWheel(finscrollvertical1, finscrolltype);
			}
		}
	);
	}

	void runFlyWheel(boolean finscrollvertical1, int finscrolltype) {
		// Applies and clears one accumulated total. Vertically the step is the bar's unit
		// increment for unit scrolling (type 0) and its block increment otherwise, on the split or
		// combined bar by view; horizontally it is always the unit increment. Example: 6 units
		// with a 16-pixel unit increment move 96 pixels, and setValue keeps the result within the
		// bar's range.
		int acuval = 0;
		if (finscrollvertical1) {
			acuval = mouseWheelVertAccum;
			if (acuval == 0) return;
			mouseWheelVertAccum = 0;
			if (split_View) {
					// guifScroll_Bar adjust vertical
					int delta = 1;

		    		if (finscrolltype == 0) delta = guifScroll_Bar.getUnitIncrement();
		    		else delta = guifScroll_Bar.getBlockIncrement();

					int inct = guifScroll_Bar.getValue();
				    	guifScroll_Bar.setValue((inct += delta * acuval) );
			} else {
					// togpScroll_Bar adjust vertical
					int delta = 1;

		    		if (finscrolltype == 0) delta = togpScroll_Bar.getUnitIncrement();
		    		else delta = togpScroll_Bar.getBlockIncrement();

					int inct = togpScroll_Bar.getValue();
					togpScroll_Bar.setValue((inct += delta * acuval));
			}
		} else {
			acuval = mouseWheelHoriAccum;
			if (acuval == 0) return;
			mouseWheelHoriAccum = 0;
			// sphoScroll_Bar adjust horizontal
			int delta = 1;

    		delta = sphoScroll_Bar.getUnitIncrement();
			int inct = sphoScroll_Bar.getValue();
			sphoScroll_Bar.setValue((inct += delta * acuval) );
		}
	}

    
    /**
     * Loads the saved window layout and view options, then colours the meters and text areas. The
     * dalsalioXxx colours and the three text areas must already be set, because that part runs
     * outside the try.
     */
    public void getSavedSettings(JFrame myframe, DalsalioBD dalsalio_BD, boolean fjSettings) {
        if (ud_userhome != null) user_Home = ud_userhome;
        FileInputStream www = null;
        try {
            // fjSettings selects ForkedIDSettings.sob instead of DalsalioBDSettings.sob; both are
            // read with the layout save_Sets_Now writes.
            if(!fjSettings) www = new FileInputStream(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + "DalsalioBDSettings.sob");
            else www = new FileInputStream(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + "ForkedIDSettings.sob");
            ObjectInputStream xxx = new ObjectInputStream(www);
            // Geometry is stored as soon as it is read, and edit_Using in its turn, while the
            // other options are applied only after all eighteen values are in; a failure partway,
            // such as a missing file on first run, is ignored and keeps the defaults for the rest.
            dalsalio_BD.O_frBounds = (Rectangle) xxx.readObject();
            dalsalio_BD.O_guBounds = (Rectangle) xxx.readObject();
            dalsalio_BD.O_frlocation = (Point) xxx.readObject();
            saved_number_of_Screens = (Integer) xxx.readObject();
            Boolean xBo = (Boolean) xxx.readObject();
            Boolean xTo = (Boolean) xxx.readObject();
            Integer cIn = (Integer) xxx.readObject();
            Boolean wDo = (Boolean) xxx.readObject();
            Integer atW = (Integer) xxx.readObject();
            Boolean iDo = (Boolean) xxx.readObject();
            Integer iPp = (Integer) xxx.readObject();
            Boolean iSo = (Boolean) xxx.readObject();
            Boolean iCo = (Boolean) xxx.readObject();
            Boolean cDo = (Boolean) xxx.readObject();
            Boolean sVi = (Boolean) xxx.readObject();
            Boolean sVe = (Boolean) xxx.readObject();
            edit_Using = (String) xxx.readObject();
            Boolean vMm = (Boolean) xxx.readObject();

            show_Only = xBo; show_Text = xTo;
            context = cIn; show_When = wDo;
            whenAt = atW; show_Idif = iDo;
            show_Ipct = iPp; show_Istr = iSo;
            show_Ichr = iCo; show_Char = cDo;
            view_Memm = vMm; viewMetr.setSelected(view_Memm);
            if (view_Memm) { GMemI.setVisible(view_Memm); GMemM.setVisible(view_Memm); repaintMemMeter(); RePaint_Immed(); }
            split_View = sVi; split_Vert = sVe;
            // A saved combined view is entered through Toge_Action; for a split view the bars,
            // meters, styles and menu items are set directly, with the stacked orientation when
            // split_Vert is false.
            if (!split_View) Toge_Action();
            else {
                guifScroll_Bar.setVisible(true);
                togpScroll_Bar.setVisible(false);
                guif1st_Scm.setVisible(true);
                guif2nd_Scm.setVisible(true);
                Set_TogFont_Styles();
                StyleConstants.setForeground(matchStylt, dalsalioMatchColor);
                StyleConstants.setForeground(inserStylt, dalsalioInserColor);
                StyleConstants.setForeground(deletStylt, dalsalioDeletColor);
                if (!split_Vert) {
                    viewVert.setEnabled(true);
                    viewHori.setEnabled(false);
                    viewToge.setEnabled(true);
                    setOrientation(JSplitPane.VERTICAL_SPLIT);
                } else {
                    viewVert.setEnabled(false);
                    viewHori.setEnabled(true);
                    viewToge.setEnabled(true);
                }
            }
            xxx.close();
        } catch (Exception ex) {
        } finally {
            if (www != null) {
                try { www.close(); } catch (IOException ce) { }
            }
        }
        
        // Meter colours and text backgrounds are applied whether or not the file could be read.
        if (dalsalioInserBackg.equals(dalsalioMatchBackg) || dalsalioDeletBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setForeground(dalsalioInserColor); guiftog_Scm.setDeleteColor(dalsalioDeletColor);
            guif1st_Scm.setForeground(dalsalioDeletColor); guif2nd_Scm.setForeground(dalsalioInserColor);
        } else {
            guiftog_Scm.setForeground(dalsalioInserBackg); guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
            guif1st_Scm.setForeground(dalsalioDeletBackg); guif2nd_Scm.setForeground(dalsalioInserBackg);
        }
        
        if (dalsalioChangBackg.equals(dalsalioMatchBackg)) {
            guiftog_Scm.setChangeColor( null ); guif1st_Scm.setChangeColor( null ); guif2nd_Scm.setChangeColor( null );
        } else {  
            guiftog_Scm.setChangeColor( dalsalioChangBackg ); guif1st_Scm.setChangeColor( dalsalioChangBackg ); guif2nd_Scm.setChangeColor( dalsalioChangBackg );
        }
        
        guiftog_Scm.setBackground(dalsalioMatchBackg); guif1st_Scm.setBackground(dalsalioMatchBackg); guif2nd_Scm.setBackground(dalsalioMatchBackg); 
        jiftext.setBackground(dalsalioMatchBackg);     jiftex1.setBackground(dalsalioMatchBackg);      jiftex2.setBackground(dalsalioMatchBackg);
    }

} // end class
