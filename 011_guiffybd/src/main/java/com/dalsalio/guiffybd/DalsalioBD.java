package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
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
import java.awt.event.MouseWheelListener;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;
import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rsyntaxtextarea.SyntaxScheme;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {
  final boolean etit = false;
  final boolean mrit = false;
  static int rats = 0;
  public static final int XFDTRACE = 0;
  static Properties sprop = null;
  // grid bag layout cells: x, y and width
  static final int GUIF_TBAR_XC = 0, GUIF_TBAR_YC = 0, GUIF_TBAR_WI = 6;
  static final int GUIF_OBAR_XC = 0, GUIF_OBAR_YC = 1, GUIF_OBAR_WI = 6;
  static final int GUIF_BOTL_XC = 0, GUIF_BOTL_YC = 2, GUIF_BOTL_WI = 6;
  /**
   * Row 3 is split. This bar spans columns 0-2, and the three one-cell items at columns 3-5 of
   * that row make up the full grid width of 6.
   */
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
  public static final int SETTEXTCHUNK = 65536;

  // default colors for text color & text background color
  public static final Color DC_match = new Color( 36, 36, 39);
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
  public static String  DF_family = "Monospaced";

  JFrame fr;
  Frame afr;
  JPanel gpal;
  Container gcon;
  Component pcom;
  DalsalioBD this_dalsalio;
  static DalsalioBD stat_dalsalio;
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
  Position fir_Position, sec_Position, tog_Position;
  Biffy biffer = null;
  int ifferPri = 4;
  DalsalioWorker gw = null;
  int workerPri = 4;

  JTogpScroll togp = null;
  JGuifScroll lefp = null;
  JGuifScroll rigp = null;

  int divider_Size;
  public JPanel guifsrak;
  JLabel jifStatus; // the status bar JLabel
  JProgressBar jifProgress; // progress indicator
  JButton jifCancel; // cancel button
  boolean jifCancel_wasHit = false;


  public JPanel guiffrak;
  public String p1s = null;
  public String p2s = null;
  public String h1s = null;
  public String h2s = null;
  public JPanel guifrrak;
  public JTextField guiffir_But;
  public String fir_buttName = null;
  JButton guifBro_But;
  public JTextField guifsec_But;
  public String sec_buttName = null;

  public String pms = null;
  public String hms = null;
  JTextField guifDif_But;
  public String dif_buttName = null;
  
  public JSeparator GMemI = null;
  public MemoryMeter GMemM = null; // memory indicator

  JMenuBar guiffbar; // menu bar
  public JMenu fileMenu, editMenu, optsMenu, viewMenu, toolMenu, helpMenu;

  JPanel guiftbar; // toolbar JPanel
  public JToolBar guiftolb;
  public JPanel guifobar;
  public JToolBar guifcedb;
  public JComboBox<String> mrgList;


  public JScrollBar guifScroll_Bar = null; // visible when split
  public JGuifMeter guiftog_Scm = null;
  public JGuifMeter guif1st_Scm = null;
  public JGuifMeter guif2nd_Scm = null;
  public JScrollBar togpScroll_Bar = null; // visible when not split
  JScrollBar inviScroll_Bar = null;
  JScrollBar diffScroll_Bar = null;
  JScrollBar dihoScroll_Bar = null;
  JScrollBar sphoScroll_Bar = null;
  JScrollBar inhoScroll_Bar = null;

  JButton edi1Button = null;
  JButton edi2Button = null;
  JButton openButton = null;
  int gut1wide = 0;
  int guttwide = 0;
  float uiscalepct = 1.0f;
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
  String dalsalio_Prefs = ".guiffybd";
  public boolean PaintOn = true;
  public boolean XFILEOn = false;
  public String fir_pathName = null, fir_fileName = null, fir_dropName = null; 
  public String sec_pathName = null, sec_fileName = null, sec_dropName = null;
  File last_1st_Dir = null;
  File last_2nd_Dir = null;
  File last_1st_Pth = null;
  File last_2nd_Pth = null;
  Dimension last_FCD_Siz = null; // working FileComboDialog size
  Dimension last_JFC_Siz = null; // working JFileChooser size
  public int tabsat = 8;
  public int tabcharwide = 0;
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
  public String edit_Using = "";
  public boolean view_Tbar = true;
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
  StringBuffer jifbuf;
  char[] fbufr; 
  char[] sbufr; 
  int fbi;
  int sbi;
  int chunkf;
  int chunks; 
  /**
   * Each Vector starts with room for 10 entries and grows by 100 at a time.
   */
  Vector fir_Posis = new Vector(10,100);
  Vector sec_Posis = new Vector(10,100);
  char pdata[];
  Vector hilit_pos = new Vector(10,100);

  RSyntaxDocument jifDoct;
  StyleContext guifDoc;
  Style matchStylt, inserStylt, deletStylt;

  RSyntaxDocument jifDocm;
  RSyntaxDocument jifDoc1;
  RSyntaxDocument jifDoc2;

  public boolean split_View = true;
  public boolean split_Vert = true;
  public boolean view_Memm = false;
  int jSize;
  int dSiz;
  int mSiz;
  int d1in;
  int d2in;
  int fir_hilit_siz;
  int sec_hilit_siz;
  
  int lino_Width; // line-number column width
  int dKey;
  int lastnew;
  int longlin;
  int longlinat;
  int longlim;
  int longli1;
  int longli2;
  int difrMat = 0;
  public boolean compare_Dirs = false; // selects dir compare or file compare
  String[] dirFile_extensions;
  String dirFile_description = null;
  static final int RECENT_LISTS = 8;
  /**
   * RECENT_LISTS and HIST_LISTS are only initial capacities here, so these Vectors can still grow
   * past them.
   */
  Vector recent1stFilesVec = new Vector(RECENT_LISTS);
  Vector recent2ndFilesVec = new Vector(RECENT_LISTS);
  JMenu [] rfm1;
  JMenuItem [] rfm2;
  static final int HIST_LISTS = 50;
  Vector histFirFilesVec = new Vector(HIST_LISTS); 
  Vector histSecFilesVec = new Vector(HIST_LISTS); 
  public String set_pathName = null;
  Vector histSetFilesVec = new Vector(HIST_LISTS); 
  Vector fType_Desc = new Vector(30,10);
  Vector fType_Exts = new Vector(30,10);
  int fType_Selt = 0;

  static final String helpsetName = "help/DalsalioHelp"; 
  static final String helpsetLabel = "DalsalioBD - Help"; 
  HelpSet dalsalioHS = null;
  HelpBroker dalsalioHB;
  JButton helpButton;

  public Rectangle O_frBounds = new Rectangle(640, 480);
  public Rectangle O_guBounds = new Rectangle(626, 312); 
  public Point O_frlocation = null;
  public int number_of_Screens = 0;
  public int saved_number_of_Screens = 0;

  Vector tog_Diffs = new Vector(10,100);
  int tog_Diffs_Index = -1;
  Vector tod_Diffs = new Vector(10,100);
  int tog_lines = 0;
  public Vector fir_Diffs = new Vector(10,100); // 1st file differences
  int fir_Diffs_Index = -1;
  int fir_lines = 0;
  Vector sec_Diffs = new Vector(10,100); // 2nd file differences
  int sec_Diffs_Index = -1;
  int sec_lines = 0;
  long bt, ct, et, st, mst;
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
  Font defListfont = null;
  Font defTablefont = null;
  Cursor busy_Cursor = new Cursor(Cursor.WAIT_CURSOR);  
  int mouseWheelVertAccum = 0;
  int mouseWheelHoriAccum = 0;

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

  public void clearScreen(boolean clearText, boolean resetBars){
    String padLeft1 = "";
    String padLeft2 = "";
    String padRight1 = "";
    String padRight2 = "";
    String padding = "                                                                                                                                                                                                                                                                ";
    String spare1 = "";
    String spare2 = "";
    // These locals shadow the h1s and h2s fields, so the fields are read below as this.h1s and
    // this.h2s.
    String h1s = null;
    String h2s = null;

    if(clearText) {
      // A text area is reset to a single space only when it holds more than two lines. jiftex2 is
      // cleared on jiftex1's count, so the two split panes are always cleared together.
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

      // Only the visible panes get sphoScroll_Bar, so in split view one horizontal bar drives both
      // sides. The hidden pane gets inhoScroll_Bar.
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

      // The single view shows only togp, with a zero-width divider at 0.0. The split view restores
      // divider_Size and puts the divider at 0.5, giving each file half the width.
      if (!split_View) {
          setDividerSize(0); 
          setLeftComponent(togp);
          // A null right component leaves togp as the only child of the split pane.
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
          // The meter marks use the insert and delete backgrounds only when both differ from the
          // match background, so the marks stay visible. The != compares Color references, not
          // values.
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
  
      // The chosen header is the explicit header if one is set, otherwise the path with p1s
      // prepended when p1s is set. With a null fir_pathName and a non-null p1s, concatenation
      // yields the text "null".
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
      if( firplen > secplen ){
        // Both sides get half the length difference, rounded down, and the right side gets one
        // extra space when the difference is odd. For example, headers of 10 and 5 characters give
        // 2 spaces before and 3 after, so the second name becomes 10 characters wide.
        padRight1 = padding.substring(1,(firplen-secplen)/2+1);
        padRight2 = padding.substring(1,(firplen-secplen)/2+1);
        if( firplen > secplen+((firplen-secplen)/2)*2){
          padRight2 = padding.substring(1,(firplen-secplen)/2+2);
        }
      }
      if( firplen < secplen ){
        // This mirrors the case above for a longer second header. substring(1, d/2+2) needs the
        // padding string to be longer than d/2+1, otherwise it throws
        // StringIndexOutOfBoundsException.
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
      // The localized first-file label is prefixed only to a plain path. An explicit header or a
      // prefixed path is shown as is.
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

      // The scroll bar block increments are refreshed after the pane swap, since their extents may
      // have changed.
      reWrapBars(0);

      // The pane and scroll bar swaps above change the layout, so revalidation is needed only when
      // clearText is true.
      if(clearText) gcon.validate();
  } // clearScreen();    
  void repaintMemMeter(){
    // paintImmediately draws at once instead of queueing a repaint, so the meter updates even
    // while the current event is still being handled. It does nothing when the meter is off or
    // hidden.
    if(view_Memm && GMemM.isVisible()){
      GMemM.paintImmediately( 0, 0, GMemM.getWidth(), GMemM.getHeight() ); 
    } // if GMemM
  } // repaintMemMeter()                              
  
  public void reWrapBars(int stb){
    // The frame is looked up only once and then kept in afr.
    if (afr == null) {
      afr = DalsalioBD.getFrameForComponent(pcom);
    }

    // The block increment equals the visible extent, so a click in the track scrolls exactly one
    // page. This must be redone after the view or its size changes.
    guifScroll_Bar.setBlockIncrement( guifScroll_Bar.getModel().getExtent() ); 
    sphoScroll_Bar.setBlockIncrement( sphoScroll_Bar.getModel().getExtent() ); 
   
  } // reWrapBars()



} // end class
