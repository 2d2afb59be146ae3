/*
 * Compares two image files side by side and shows a computed difference image beneath them, inside
 * a frame or panel whose whole layout this split pane builds for itself. Open1_Action collects the
 * two paths through a FileComboDialog, records them in the recent-file history and calls
 * Compare_Action. Compare_Action reads both images, reconciles their sizes by resizing or padding,
 * applies the zoom scale and hands them to DalsalioImageDiff, whose percentages go to the status
 * label. Zoom, actual-size and best-fit actions change scaleVal and run the comparison again, and
 * saving writes dif_img through one of three file dialogs. Settings and recent-file lists are
 * serialized under baseDir and settingsDirName in a fixed object order that the readers mirror,
 * and every visible text or resource name comes from the strings table, which is decoded once at
 * class load.
 */
package com.dalsalio.guiffyid;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;

import net.tomahawk.XFileDialog;

import org.imgscalr.Scalr;

/**
**  Description:      Compares two images and shows their differences.
**                     There are options to compare only exact matches, or
**                     to show results within a threshold of luminosity value
**                     differences, with a filter and an optional overlay.
**                     Images of differing sizes are resized to be the same
**                     size before the comparison step takes place; a
**                     confirmation dialog asks first.
*/
public class
  DalsalioID extends JSplitPane {
  final boolean  debugOn = false,  traceOn = false;
  /**
   * Returns null when the instance was built for a panel rather than a frame.
   */
  public JFrame     getDalsalioFrame()  { return frame; }
  public String     getFileSeparator()  { return fileSeparator; }
  /*  Class-wide fields  */
  static int          compareState = 0;
  /**
   * Shared by all instances: the first constructor creates it with the system properties as its
   * defaults, and later instances reuse that same object.
   */
  static Properties   sysProps = null;
  /**
   * Foreground and background pairs: the constructor copies the constants whose names end in g
   * into the dalsalio...Backg fields and the others into the matching ...Color fields; the match
   * pair colours the header fields and the difference field.
   */
  public static final Color  DC_match = new Color(4, 4, 2);
  public static final Color  DC_matcg = new Color(255, 255, 255);
  public static final Color  DC_delet = new Color(208, 96, 0);
  public static final Color  DC_deleg = new Color(235, 205, 205);
  public static final Color  DC_inser = new Color(0, 112, 0);
  public static final Color  DC_inseg = new Color(205, 235, 205);
  /**
   * Line colour used for the kbPanel border when the look-and-feel has no colour under
   * strings[91].
   */
  public static final Color  DC_linoc = new Color(66, 66, 66);
  /**
   * Colour of the upper one-pixel matte line in the kbPanel border.
   */
  public static final Color  DC_fillg = new Color(231, 232, 233);
  /**
   * Assigned at the end of the static initializer, because its face name strings[69] exists only
   * after the table is decoded.
   */
  public static Font  DF_match;
  /**
   * Each construction overwrites this, so it refers to the most recently built instance; the
   * constructor passes it to every scroll pane it creates.
   */
  static DalsalioID     instance;        //  (for inner class use)
  /**
   * Flipped at the end of each construction while ReBu.loopFlag is set.
   */
  public static boolean  loopToggle;
  /*  Split-pane       */
  JPanel  kbPanel  = null;
  /**
   * Single pane used in stacked mode (split_View false); clearScreen makes it the only, left
   * component with a zero-width divider.
   */
  JTogpScroll   togpScroll = null;
 /**
  * In split view firstScroll and secondScroll share the vertical guifScroll_Bar and the horizontal
  * hScroll, so one drag scrolls both images together; diffScroll holds the difference image inside
  * diffSplit.
  */
 JGuifScroll  firstScroll  =  null,
  secondScroll =  null,
  diffScroll   =  null;
  /**
   * Holds only diffScroll with a zero divider; it stays hidden until the first comparison and then
   * remains visible.
   */
  JSplitPane  diffSplit  =  null;
  /**
   * The constructor replaces these labels with fresh ones before building the scroll panes, so
   * Compare_Action and clearScreen act on the replacements.
   */
  JLabel  firstImageLabel   =  new JLabel(strings[108]),
  secondImageLabel  =  new JLabel(strings[147]),
  diffImageLabel  =  new JLabel(strings[113]);
    /**
     * Default divider width, captured in the constructor so split view can restore it after
     * stacked mode sets the divider to 0.
     */
    int dividerSize;
  /*  Tool panel-bar  */
  public JPanel  guifsrak, guiffrak;
  /**
   * Compare and save paths repaint this label at once with paintImmediately after changing its
   * text, so the message shows before the following blocking work.
   */
  JLabel    statusLabel;
  /**
   * p1s and p2s are prefixes put in front of each path in the headers; h1s and h2s, when set,
   * replace the header text entirely.
   */
  public String  p1s  = null, p2s = null,
   h1s  = null, h2s = null;
  /**
   * Difference information bar; it starts hidden, and file_Save_Action refuses to save while it is
   * hidden.
   */
  public JPanel  guifrrak;
  /**
   * Read-only text fields used as file headers; their text is centred by prefixing padding
   * computed from the header bar width.
   */
  public JTextField  guiffir_But  = null;
  /**
   * Header text after length balancing but without the centring pad, so format_Headers can centre
   * it again for a new width.
   */
  public String    fir_buttName  = null;
  public JTextField  guifsec_But = null;
  public String    sec_buttName  = null;
  /**
   * pms and hms play the roles of p1s and h1s for diffInfoField: pms prefixes dif_buttName, hms
   * overrides the text entirely.
   */
  public String  pms = null, hms = null;
  JTextField  diffInfoField = null;
  public String    dif_buttName  = null;
  /*  Menu-bar  */
  JMenuBar      menuBar;
  public JMenu  fileMenu, optsMenu, viewMenu, helpMenu;
  JPanel        toolPanel;
  public JToolBar  guiftolb;
  public JPanel  guifobar;
  public JToolBar  guifinfb;
    /*  Scroll-Bars  */
  public JScrollBar       guifScroll_Bar = null;
  /**
   * Shares one grid cell with guifScroll_Bar; the code toggles the two so only one of them is
   * visible at a time.
   */
  public JScrollBar      togpScroll_Bar = null;
  /**
   * hScroll is the horizontal bar laid out under the panes and is handed to whichever panes are
   * active; togpHScroll goes to the ones that are not shown.
   */
  JScrollBar  spareVScroll = null,  diffVScroll = null,
     diffHScroll = null,  hScroll = null,  togpHScroll = null;
  /**
   * Display scale from the percent property strings[96]: a value of 150 gives 1.5; a missing, zero
   * or unparsable value keeps 1.0.
   */
  float                  uiScale = 1.0f;
  /*  Misc  */
  FileComboDialog  fileComboDialog = null;
  /**
   * Created on the first link action and reused by both link actions.
   */
  BrowserControl   browser = null;
  AboutDialog      aboutDialog = null;
  /**
   * Rebuilt on every Info_Action call.
   */
  ImageInfoDialog  imageInfoDialog = null;
  /*  Toolbar         */
  public JLabel   threshT;
  /**
   * Range 0 to 100; its listener is attached in runLazyInit.
   */
  public JSlider  threshS;
  /**
   * Passed to DalsalioImageDiff as its threshold on every comparison.
   */
  public int   threshVal = 0;
  public JComboBox  filterCB;
  /**
   * Starts as strings[135], the first entry added to filterCB, so the initial value matches the
   * combo's selection.
   */
  public String  filterVal  = strings[135];
  public JCheckBox  showOverC;
  /**
   * showOvVal chooses the starting difference image: the luminosity of the first image when true,
   * a black canvas when false. actualSizeVal and bestFitVal are the two scale modes, which the
   * zoom and fit actions switch between.
   */
  public boolean

   showOvVal    = false,  actualSizeVal = true,
   bestFitVal  = false;
  public JLabel   scaleT;
  /**
   * Percent applied to both images before comparing; 100 skips resizing. The zoom ladder moves it
   * through 25, 50, 75, 100, 150, 200, 300 and 400.
   */
  public int   scaleVal = 100;
  /**
   * fir_img and sec_img hold the images after size reconciliation and scaling, so their sizes can
   * differ from the files on disk; fil_img is the padded canvas used when the sizes cannot be
   * reconciled.
   */
  public BufferedImage  fir_img = null,   sec_img = null,
   dif_img = null,   fil_img = null;
  /**
   * Read back from DalsalioImageDiff after each comparison; both are set to 100 when the sizes
   * cannot be reconciled.
   */
  public double  diffPct,  colorPct;
  /**
   * Must be set before Compare_Action runs, since it calls equals on it: strings[29] asks for
   * confirmation before resizing, and strings[45] chains a CompareNextTask.
   */
  public String  Compare_Act_Next = null;
  /**
   * Read from property strings[61] and used to build the settings file paths.
   */
  String       fileSeparator;
  /**
   * baseDir comes from property strings[104]; l4rk, grfdlid and getSavedSettings overwrite baseDir
   * with overrideDir when that is set, so later saves write to the override as well.
   */
  String       baseDir,  overrideDir = null;
  /**
   * settingsDirName names the subdirectory of baseDir that holds every settings file.
   */
  String       propM,  propN,  propO, //  From system properties
   settingsDirName  = strings[138];
  /**
   * XFILEOn is set by runLazyInit when the XFileDialog library is found; file_Save_Action uses
   * that dialog only when this flag is set and dialogMode also starts with strings[16].
   */
  public boolean  SWTOn = false,     SWTOpen = false,   //  Use SWT?
    XFILEOn = false;   //  Use XFileDialog?
  /**
   * fir_pathName and sec_pathName are the paths being compared; each dropName is consumed once by
   * Open1_Action and then cleared; sav_ holds the last save target.
   */
  public String  fir_pathName = null,  fir_fileName = null,
   fir_dropName = null,  //  Dropped file
             sec_pathName = null,  sec_fileName = null,
   sec_dropName = null,  //  Dropped file
             sav_pathName = null,  sav_fileName = null;
  /**
   * Header metadata filled by Info_Action from ImageInfo; the sizes are file lengths in bytes.
   */
  public String  fir_Type;
  public long   fir_Size;
  public String  fir_Format;
  public int  fir_Depth,  fir_Width,   fir_Height,
   fir_HRes,   fir_VRes;
  public String  sec_Type;
  public long   sec_Size;
  public String  sec_Format;
  public int  sec_Depth,  sec_Width,   sec_Height,
   sec_HRes,   sec_VRes;
  /**
   * Eight rows of label, first value and second value, built just before the ImageInfoDialog is
   * created.
   */
  public String[][]  iminfdata;
  /**
   * All four are written to the recent-files file; firFile and secFile also seed the combo dialog
   * when no current path is set.
   */
  File  spareFileA = null,  spareFileB = null,
        firFile = null,  secFile = null;
  /**
   * chooserSize is the last JFileChooser size: it is reapplied as the preferred size and persisted
   * with the recent files.
   */
  Dimension  savedSize = null,
     chooserSize = null;
  public boolean  view_Tbar = true;
  /**
   * While true, closeWindow hides the component instead of ending the process.
   */
  public boolean  no_Exit = true;
  public boolean  asav_Sets_Prompt = true,   asav_Sets_Quiet = false;
    /**
     * Per-instance copies of the DC_ defaults; format_Headers resets diffInfoField to the match
     * pair after every refresh.
     */
    public Font     dalsalioMatchfont;
    public Color    dalsalioMatchBackg;
    public Color    dalsalioMatchColor;
    public Color    dalsalioInserBackg;
    public Color    dalsalioInserColor;
    public Color    dalsalioDeletBackg;
    public Color    dalsalioDeletColor;
  /**
   * When set, it is applied to the JFileChooser, followed by updateUI so the chooser rebuilds its
   * texts for that locale.
   */
  public Locale  guiLocale = null;
  /**
   * true shows the images side by side, false stacks them in togpScroll; Compare_Action forces it
   * to true.
   */
  public boolean  split_View = true; 
  public boolean  split_Vert = true;  
  String  extraStrings[];
  String  extraString  = null;
  /**
   * Parallel vectors: row i pairs a first path with a second path, and addRecentFiles keeps at
   * most eight rows.
   */
  Vector  recentFirst  = new Vector(8);
  Vector  recentSecond = new Vector(8);
  /**
   * Both arrays are rebuilt on each buildRecentFileMenus call.
   */
  JMenu   recentMenus[];
  JMenuItem  recentItems[];
  /**
   * Histories handed to and taken back from FileComboDialog; saving trims them to 50 entries, and
   * loading seeds them from the recent lists when they are empty.
   */
  Vector  firFileList  = new Vector(50);
  Vector  secFileList  = new Vector(50);
  public String   set_pathName = null;
  Vector          spareListA  = new Vector(50);
  Vector          spareListB  = new Vector(30, 10);
  Vector          spareListC  = new Vector(30, 10);
  int         spareInt = 0;
  /*  Help system  */
  HelpSet    helpSet = null;
  /**
   * Created anew from the cached helpSet on each help action.
   */
  HelpBroker helpBroker;
  /**
   * Invisible; it is added to toolPanel and then to kbPanel, and since Swing moves a component
   * that is added to a second parent, it ends up in kbPanel.
   */
  JButton    hiddenButton;
  /**
   * Defaults until getSavedSettings loads saved values; O_frlocation stays null until then.
   */
  public Rectangle  O_frBounds = new Rectangle(640, 480),
   O_guBounds = new Rectangle(632, 316);
  public  Point   O_frlocation = null;
  /**
   * save_Sets_Now writes number_of_Screens; getSavedSettings reads that value back into
   * saved_number_of_Screens.
   */
  public  int    number_of_Screens = 0,
   saved_number_of_Screens = 0;
  boolean         spareFlagA  = true, spareFlagB  = true;
  /**
   * A single GridBagLayout serves as the layout of container, guifsrak and guiffrak; constraints
   * are stored per component, so the three do not collide.
   */
  GridBagLayout   gridLayout = new GridBagLayout();
  public boolean  //  Linkage items:
     allow_Compare_Files = true,
     allow_saves   = true,
     editable_1stHdr = true,  //  Editable 1st Header
     editable_2ndHdr = true;  //  Editable 2nd Header
  /*  Working fields  */
  public String  curr_Act = strings[133];
  /**
   * lookAndFeelName is captured in the constructor for sizeButton; dialogMode is replaced in the
   * constructor by property strings[149] and selects the save dialog.
   */
  String  lookAndFeelName  = " ",
   dialogMode  = " ",
   propQb  = " ",
   propRb  = " ";
    /**
     * Nearest Frame ancestor of component, or null when there is none yet; reWrapBars looks it up
     * again while it is null.
     */
    Frame       ownerFrame;         //  For dialogs as children
  JFrame           frame;            //  Frame or null
  JPanel           panel;            //  Panel or null
  /**
   * When the constructor receives both a frame and a panel, the panel wins for both container and
   * component.
   */
  Container        container;        //  Frame content pane, or panel
  Component        component;        //  This, frame, or panel
  DalsalioID         self;             //  (for inner class use)
  Font             spareFontA = null,spareFontB = null; // Spare fonts
  /**
   * Set while Compare_Action works; every return after it is set restores the default cursor.
   */
  Cursor           waitCursor  = new Cursor(Cursor.WAIT_CURSOR);
  /*  Working fields for menu-bar  */
  ActionListener      menuListener  = new RecentMenuListener(this);

/*  Runtime Code  */
  public void doLazyInit() {
    /*  Configure the frame states and prepare dialogs  */
      SwingUtilities.invokeLater(new LazyInitTask(this));
  } //  doLazyInit()
  /**   Reset the image labels, the split-pane and the file headers.   */
  public void clearScreen(boolean runPack, boolean resetComboDefault)  {
      // ReBu.loopFlag is read once here. The method rebuilds the split pane for split_View,
      // recomputes both header texts, balances their lengths, centres them, refreshes their
      // tooltips and validates the container only when runPack is true.
      boolean  loopFlag = ReBu.loopFlag;
      int     pad,
          fontSize, width, buttCharLen,
              fir_len, sec_len;
      String  tp1s, tp2s;
      // Only the text changes; an icon already on a label stays until Compare_Action replaces it.
      firstImageLabel.setText(strings[169]);
    secondImageLabel.setText(strings[169]);
      diffImageLabel.setText(strings[169]);
      //  Set the horizontal scroll-bars
      if ( !split_View )  {
          togpScroll_Bar.setVisible(true);
          guifScroll_Bar.setVisible(false);
      togpScroll.setHorizontalScrollBar(hScroll);
      firstScroll.setHorizontalScrollBar(togpHScroll);
      secondScroll.setHorizontalScrollBar(togpHScroll);
      }
      // This branch also runs in stacked mode while ReBu.loopFlag is set, and since it comes
      // second its settings win.
      if ( split_View || loopFlag )  {
          guifScroll_Bar.setVisible(true);
          togpScroll_Bar.setVisible(false);
          firstScroll.setHorizontalScrollBar(hScroll);
          secondScroll.setHorizontalScrollBar(hScroll);
          togpScroll.setHorizontalScrollBar(togpHScroll);
          }
      //  Adjust the split-pane location
      if ( !split_View )  {
      setDividerSize(0);
          setLeftComponent(togpScroll);
          setRightComponent(null);
          setDividerLocation(0.0);
          }
      if ( split_View || loopFlag )  {
          setDividerSize(dividerSize);
          setLeftComponent(firstScroll);
      setRightComponent(secondScroll);
          setDividerLocation(0.5);
          }
      //  Adjust the scroll-bars
      if (  split_View )  {
          guifScroll_Bar.setVisible(true);  //  Vertical
      if (loopFlag) togpScroll_Bar.setVisible(true);
      }
      else  {
          togpScroll_Bar.setVisible(true);
          }
      String tp1e = "",
            tp1f = "",
            tp2e = "",
            tp2f = "",
          twspace = strings[168],
          ds1 = "",
          ds2 = "";
      //  Refresh component label names
      if (loopFlag)  tp1s = p1s + fir_pathName;
      else
      if (h1s != null)  tp1s = h1s;
      else
      if (p1s == null)  tp1s = fir_pathName;  //  Actual value
          else
      tp1s = p1s + fir_pathName;  //  Cosmetic, prefix
      if (loopFlag)  tp2s = p2s + sec_pathName;
      else
      if (h2s != null)  tp2s = h2s;
      else
      if (p2s == null)  tp2s = sec_pathName;
          else
      tp2s = p2s + sec_pathName;
      // The shorter text gets padding on both sides so both headers end up the same length.
      // Example: lengths 20 and 13 give pad 3, tp2e 3 characters and tp2f 3, and because 20 > 13 +
      // 6 tp2f grows to 4, so 3 + 13 + 4 = 20. strings[168] must hold at least pad + 2 characters
      // or substring throws.
      fir_len  = tp1s.length();
      sec_len  = tp2s.length();
      if ( fir_len > sec_len )  {
      pad = ( fir_len - sec_len )/2;
      tp2e = twspace.substring(1,pad+1);
      tp2f = twspace.substring(1,pad+1);
      if ( fir_len > sec_len + pad*2 )
          tp2f = twspace.substring(1,pad+2);
      }
      if ( fir_len < sec_len)  {
      pad = ( sec_len - fir_len )/2;
      tp1e = twspace.substring(1,pad+1);
      tp1f = twspace.substring(1,pad+1);
      if ( sec_len > fir_len + pad*2 )
          tp1f = twspace.substring(1,pad+2);
      }
      //  Refresh buttons
      fontSize = statusLabel.getFont().getSize();
      Font bfont = new Font(strings[69],Font.PLAIN,fontSize);
      FontMetrics fontMet = getFontMetrics(bfont);
      buttCharLen = fontMet.charWidth('w');
      width = guiffrak.getWidth()/2;
      width -= guifinfb.getWidth()/2;
      width /= buttCharLen;
      fir_buttName = tp1e + tp1s + tp1f;
      sec_buttName = tp2e + tp2s + tp2f;
      ds1 = "";
      // Centring pad: the condition width > length + 1 keeps pad at 1 or more, so substring(1,
      // pad) is valid. Example: width 48 and a name of 20 give pad 14 and a 13-character prefix.
      if ( width > fir_buttName.length() + 1 ) {
          pad = ( width - fir_buttName.length() )/2;
          ds1 = twspace.substring(1,pad);
          }
      guiffir_But.setText(ds1 + fir_buttName);
      ds2 = "";
      if ( width > sec_buttName.length() + 1 ) {
          pad = ( width - sec_buttName.length() )/2;
          ds2 = twspace.substring(1,pad);
          }
      guifsec_But.setText(ds2 + sec_buttName);
      //  Refresh button ToolTips
      if ( p1s == null  &&  h1s == null )  {
          guiffir_But.setToolTipText(
              ReBu.grbGet(strings[141]) + tp1s);
          if (loopFlag)  guiffir_But.setToolTipText(tp1s);
          }
      else
          guiffir_But.setToolTipText(tp1s);
      if ( p2s == null  &&  h2s == null )  {
          guifsec_But.setToolTipText(
              ReBu.grbGet(strings[82]) + tp2s);
          if (loopFlag)  guifsec_But.setToolTipText(tp2s);
          }
      else
          guifsec_But.setToolTipText(tp2s);
      //  Make the reframing/scroll-bars changes
      reWrapBars(0);
      if ( runPack )  container.validate();
    }  //  clearScreen()
  /**
   * pix is not read. Each bar's block increment becomes its visible extent, so a click in the
   * track pages by one viewport.
   */
  public void reWrapBars(int pix)  {
      if (ownerFrame == null)
          ownerFrame = getFrameForComponent(component);
      guifScroll_Bar.setBlockIncrement(guifScroll_Bar.getModel().getExtent());
      hScroll.setBlockIncrement(hScroll.getModel().getExtent());
    }  //  reWrapBars()
  public boolean Open1_Action(boolean showOverlay) {
      // Returns false on every path. It fills the combo dialog, shows it and, when Compare is
      // chosen, stores the paths, updates and saves the history, and starts a fresh comparison.
      boolean  loopFlag = ReBu.loopFlag;
      int                tdocCnt = 0,  fileCnt = 0;
      Object  sortArray[] = null,  resultsArray[] = null;
      String  sortList[]  = new String[50];
      int     listSize    = 0, result = 0, i = 0;
      boolean firFetchError = false;
      // Created once and reused, so its paths and lists carry over between openings.
      if ( fileComboDialog == null )  fileComboDialog  =
           new FileComboDialog(ownerFrame,  true, showOverlay, this);
      // Seeding order: the current paths first; when there is no current path (or ReBu.loopFlag is
      // set) the remembered firFile and secFile; pending drops override both and are cleared so
      // each is used only once.
      if ( fir_pathName != null )  {
          fileComboDialog.set1stFilePath(fir_pathName);
          fileComboDialog.set2ndFilePath(sec_pathName);
          }
      if ( fir_pathName == null || loopFlag )  {
          if ( firFile != null ) 
          fileComboDialog.set1stFilePath(firFile.getPath());
          if ( secFile != null ) 
          fileComboDialog.set2ndFilePath(secFile.getPath());
          }
      //  Load saved drop paths:
      if ( fir_dropName != null )  {
          fileComboDialog.set1stFilePath(fir_dropName);
          fir_dropName = null;
          }
      if ( sec_dropName != null )  {
          fileComboDialog.set2ndFilePath(sec_dropName);
          sec_dropName = null;
          }
      if ( firFileList.size() > 0) fileComboDialog.set1stFileList(firFileList);
      if ( secFileList.size() > 0) fileComboDialog.set2ndFileList(secFileList);
      // The help system must load first; when ready_Help fails, the dialog is never shown.
      i = ready_Help();
      if ( i != 0 )  return firFetchError;      //  Error
      //  Get input file-names from FileComboDialog
      fileComboDialog.showFileCombo();
      // Cancelling leaves every path and list unchanged.
      if ( !fileComboDialog.getCompareHit() ) return firFetchError;
      //  Save selected pathnames
      fir_pathName = fileComboDialog.get1stFilePath();
      sec_pathName = fileComboDialog.get2ndFilePath();
      // The history is updated and the lists are taken back before saveRecentFiles, so the written
      // file already contains this selection.
      addRecentFiles(fir_pathName, sec_pathName);
      firFile = new File(fir_pathName);
      secFile = new File(sec_pathName);
      firFileList = fileComboDialog.get1stFileList();
      secFileList = fileComboDialog.get2ndFileList();
      //  Save the recent-file lists:
      saveRecentFiles();
      buildRecentFileMenus();
      if ( fileComboDialog.getCompareHit() )  {
      // strings[29] marks a fresh comparison, so a size mismatch asks for confirmation before
      // resizing.
      Compare_Act_Next = strings[29];
      Compare_Action(false);
      }
      return firFetchError;
    }  //  Open1_Action()
  /**
   * Keeps recentFirst and recentSecond as parallel rows: a pair already present moves to the top,
   * a new pair is inserted at the top, and the lists are cut back to eight rows.
   */
  public void addRecentFiles(String p1, String p2)  {
      int j, m, k;
      boolean  loopFlag = ReBu.loopFlag;
      //  Add to the lists:
      for (k = 0; k != -1; ) {
          // Once the search start k passes the end of the list, no matching row exists: the pair
          // is inserted at the top, and a ninth row, if any, is dropped from both lists.
          if ( k >= recentFirst.size() )  {
          recentFirst.insertElementAt(p1, 0);
          recentSecond.insertElementAt(p2, 0);
          if ( recentFirst.size() <= 8 ) return;
          recentFirst.removeElementAt(8);
          recentSecond.removeElementAt(8);
          if ( !loopFlag ) return;
          }
      j = -1;
      //  Look for p1 in the existing list
      for (int i = k; i < recentFirst.size(); i++)  {
              if ( ((String) recentFirst.elementAt(i)).equals(p1) )  {
              j = i;
              if ( !loopFlag ) break;
              }
              if ( loopFlag ) break;
          }
          // p1 does not appear at or after k, so the pair is new and goes to the top, with the
          // same cap of eight rows.
          if (j == -1)  {
          //  Not listed yet, add at top
          recentFirst.insertElementAt(p1, 0);
          recentSecond.insertElementAt(p2, 0);
          //  If too many, remove the last one
          if ( recentFirst.size() <= 8 ) return;
          recentFirst.removeElementAt(8);
          recentSecond.removeElementAt(8);
          if ( !loopFlag ) return;
          }
          //  Look for p2 from this marker
      m = -1;
      // Searches for p2 from row j; m equals j only when row j holds both paths.
      for (int i = j; i < recentSecond.size(); i++)  {
              if ( ((String) recentSecond.elementAt(i)).equals(p2) )  {
              m = i;
              if ( !loopFlag ) break;
              }
              if ( loopFlag ) break;
          }
      // Row j matches the whole pair, so it is removed from both lists and reinserted at index 0
      // in each.
      if (m == j)  {      //  Matches both p1 and p2!
          //  Move this to the top
          recentFirst.removeElementAt(j);
              recentFirst.insertElementAt(p1, 0);
          recentSecond.removeElementAt(j);
          recentSecond.insertElementAt(p2, 0);
          if ( !loopFlag ) return;
          }
      // Row j matched only p1, so the search resumes after it. Example: rows (a,b),(a,c) and new
      // pair (a,c): j=0 and m=1, so k becomes 1; then j=1 and m=1, and the rows become
      // (a,c),(a,b).
      k = j + 1;      //  Not a match, try past this row
      if ( loopFlag ) return;
      }  //  End of loop
  }  //  addRecentFiles()
  //      >@
  public void buildRecentFileMenus()  {
      // Builds one submenu per recent row, labelled strings[31] plus the first path, holding one
      // item labelled strings[30] plus the second path.
      boolean  loopFlag = ReBu.loopFlag;
      String  pp1s,  pp2s;
      int s = recentFirst.size();
      // removeAll also takes out the disabled placeholder, which is not added back, so an empty
      // history leaves the menu with no entries.
      recentMenu.removeAll();
      recentMenus = new JMenu[s];
      recentItems = new JMenuItem[s];
      for (int i = 1; i <= s; i++) {
          pp1s = (String) recentFirst.elementAt(i - 1);
          recentMenus[i - 1] = new JMenu();
          recentMenus[i - 1].setText(ReBu.grbGet(strings[31]) + pp1s);
          recentMenu.add(recentMenus[i - 1]);
          pp2s = (String) recentSecond.elementAt(i - 1);
          recentItems[i - 1] = new JMenuItem();
          // The first path becomes the action command that menuListener receives; the second path
          // appears only in the item text.
          recentItems[i - 1].setActionCommand(pp1s);
          recentItems[i - 1].setText(ReBu.grbGet(strings[30]) + pp2s);
          recentMenus[i - 1].add(recentItems[i - 1]);
          recentItems[i - 1].addActionListener(menuListener);
          if ( loopFlag ) break;
          }
      }  //  buildRecentFileMenus()
  //      >@
  void compareFresh() {
      // strings[29] makes Compare_Action ask for confirmation before it resizes images of
      // different sizes.
      Compare_Act_Next = strings[29];
      Compare_Action(false);
      }
  void compareRescaled() {
      // Any value other than strings[29] skips the resize confirmation, so zoom and fit changes
      // compare again without asking.
      Compare_Act_Next = strings[152];
      Compare_Action(false);
      }
  /**
   * parentInvoked is not read. The images are read again from disk on each call, so scaling always
   * starts from the original pixels instead of compounding earlier resizes.
   */
  public void Compare_Action( boolean  parentInvoked ) {
      boolean     loopFlag = ReBu.loopFlag;
      int         width, height, firArea, secArea, diffW, diffH;
      // Without both paths the method returns at once, before any cursor or layout change.
      if ( fir_pathName == null  || sec_pathName == null ) {
          return;
          }
      diffPct = colorPct = 0.0;
      // Comparing always happens in split view; clearScreen runs without validating the container
      // or resetting the combo.
      split_View  =  true;    //  Force view to split pane
      clearScreen(false, false);   //  repack = false, reset combo = false
      statusLabel.setText(strings[41]);
      statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
      guifScroll_Bar.setVisible(true);
      togpScroll_Bar.setVisible(false);
      firstScroll.setHorizontalScrollBar(hScroll);
      secondScroll.setHorizontalScrollBar(hScroll);
      togpScroll.setHorizontalScrollBar(togpHScroll);
      setDividerSize(dividerSize);
      setLeftComponent(firstScroll);
      setRightComponent(secondScroll);
      setDividerLocation(0.5);
      //  Show split bottom
      if ( !diffSplit.isVisible() )  {      //  Not showing yet
      height = getHeight();
      width = getWidth();
          new Dimension( width, height/2 );
          diffSplit.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
          diffSplit.setVisible(true);      //  Show it
          }
      //  Link up the scroll-bars
      diffScroll.setVerticalScrollBar(guifScroll_Bar);
      diffScroll.setHorizontalScrollBar(diffHScroll);
      component.setCursor(waitCursor);  //  Set a "busy" cursor
      //  Read both images from file
      try  {
          fir_img = ImageIO.read(new File(fir_pathName));
          sec_img = ImageIO.read(new File(sec_pathName));
          }
      catch (IOException e)  {
          e.printStackTrace();
          System.err.println(strings[44]);
          component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          return;
          }
      //  Trap for fetch error
      if ( fir_img == null )  {
          component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          JOptionPane.showMessageDialog(component,
              MessageFormat.format(ReBu.grbGet(strings[51]),
              new Object[] {fir_pathName} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
          return;
          }
      if ( sec_img == null ) {
          component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          JOptionPane.showMessageDialog(component,
              MessageFormat.format(ReBu.grbGet(strings[39]),
              new Object[] {sec_pathName}), 
              ReBu.grbGet(strings[38]), 
              JOptionPane.ERROR_MESSAGE);
          return;
          }
     //  Resize when the image sizes differ
      if (fir_img.getWidth() != sec_img.getWidth() ||
        fir_img.getHeight() != sec_img.getHeight() ) {
          firArea = fir_img.getWidth() * fir_img.getHeight();
          secArea = sec_img.getWidth() * sec_img.getHeight();
          resizeBlock: {
          if ( firArea <= secArea )  {      //  Second is larger
              // Only a fresh comparison asks; cancelling returns with status strings[49] and
              // nothing resized.
              if ( Compare_Act_Next.equals(strings[29])  &&
                  JOptionPane.showConfirmDialog(component,
                  strings[36],
                  strings[50],
                  JOptionPane.OK_CANCEL_OPTION) != 0 ) {
                  component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  statusLabel.setText(strings[49]);
                  statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                  return;
                  }
              width = sec_img.getWidth();
              height = sec_img.getHeight();
              fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY, width, height,
                  Scalr.OP_ANTIALIAS);
              // With ReBu.loopFlag false only one image is resized.
              if ( !loopFlag ) break resizeBlock;
              }
          if ( secArea < firArea )  {      //  First is larger
              if ( Compare_Act_Next.equals(strings[29])  &&
                  JOptionPane.showConfirmDialog(component,
                  strings[46], 
                  strings[48], 
                  JOptionPane.OK_CANCEL_OPTION ) != 0 ) {
                  component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  statusLabel.setText(strings[49]);
                  statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                  return;
                  }
              width = fir_img.getWidth();
              height = fir_img.getHeight();
              sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY, width, height,
                  Scalr.OP_ANTIALIAS);
              }
          }
          // The sizes are checked again after resizing: a gap of up to 2 pixels per axis is
          // accepted. Example: widths 1024 and 1022 continue; 1024 and 1020 take this error path.
          diffW = Math.abs(fir_img.getWidth()-sec_img.getWidth());
          diffH = Math.abs(fir_img.getHeight()-sec_img.getHeight());
          if ( diffW > 2  ||
             diffH > 2 )  {  //  Still a big size difference
              JOptionPane.showMessageDialog(component,
                  strings[43],
                  strings[42], 
                  JOptionPane.ERROR_MESSAGE);
              //  Create a default overlap image
              width = fir_img.getWidth();
              height = fir_img.getHeight();
              if ( secArea > firArea ) {
                  width = sec_img.getWidth();
                  height = sec_img.getHeight();
                  }
              dif_img = new BufferedImage(width,height,
                  fir_img.getType());
              Graphics2D g2 = (Graphics2D) dif_img.getGraphics();
              g2.setColor(Color.white);
              g2.fillRect(0,0,width,height);
              g2.dispose();
              fillBlock: {
              // The smaller-area image is copied pixel by pixel to the top-left of a white canvas
              // of the target size, clipped to it, so both displayed images end up the same size.
              if ( firArea <= secArea )  {
                  fil_img = new BufferedImage( width, height,
                      fir_img.getType());
                  g2 = (Graphics2D) fil_img.getGraphics();
                  g2.setColor(Color.white);
                  g2.fillRect(0,0,width,height);
          int width1 = fir_img.getWidth();
                  int height1 = fir_img.getHeight();
                  if (width < width1) width1 = width;
                  if (height < height1) height1 = height;
                  int rgb;
                  for (int y = 0; y < height1; y++) {
                      for (int x = 0; x < width1; x++) {
                          rgb = fir_img.getRGB(x,y);
                          fil_img.setRGB(x, y, rgb);
                          if ( loopFlag ) break;
                          }
                      if ( loopFlag ) break;
                      }
                  g2.dispose();
                  fir_img = fil_img;
                  if ( !loopFlag ) break fillBlock;
                  }
              // Reached when the second image has the smaller area; it pads the second image the
              // same way.
              fil_img = new BufferedImage( width, height,
                  fir_img.getType());
              g2 = (Graphics2D) fil_img.getGraphics();
              g2.setColor(Color.white);
              g2.fillRect(0,0,width,height);
          int width1 = sec_img.getWidth();
              int height1 = sec_img.getHeight();
              if (width < width1) width1 = width;
              if (height < height1) height1 = height;
              int rgb;
              for (int y = 0; y < height1; y++) {
                  for (int x = 0; x < width1; x++) {
                      rgb = sec_img.getRGB(x,y);
                      fil_img.setRGB(x, y, rgb);
                      if ( loopFlag ) break;
                      }
                  if ( loopFlag ) break;
                  }
              g2.dispose();
              sec_img = fil_img;
              }
              firstImageLabel.setIcon( new ImageIcon(fir_img) );
              firstImageLabel.setText(null);
              secondImageLabel.setIcon( new ImageIcon(sec_img) );
              secondImageLabel.setText(null);
              diffImageLabel.setIcon( new ImageIcon(dif_img) );
              diffImageLabel.setText(null);
              //  Hide the diff details
              if ( guifrrak.isVisible() ) 
                  guifrrak.setVisible(false);
              diffPct = 100.0;
              colorPct = 100.0;    //  Totally different
              component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              statusLabel.setText(strings[47]);
              statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
              return;      //  No more details available
              }
          }
      // best_Action(false) computes scaleVal from the first image and the viewport without
      // recursing into another comparison.
      if ( bestFitVal )  {      //  Setup a -best fit- for the images
      best_Action(false);      //  This gets the scale too
      }
      // Both images are resized to the first image's scaled size, since they now match within 2
      // pixels. Example: 800x600 at 150 gives 1200x900; integer division truncates, so 801 at 50
      // gives 400.
      if ( scaleVal != 100 ) {      //  Use prepared scaling
          width = fir_img.getWidth() * scaleVal / 100;
          height = fir_img.getHeight() * scaleVal / 100;
          fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY, width, height,
              Scalr.OP_ANTIALIAS);
          sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY, width, height,
              Scalr.OP_ANTIALIAS);
          }
      //  Process to get comparison results
      DalsalioImageDiff diffG = new DalsalioImageDiff();
      if ( showOvVal )                //  Initialize result image
          dif_img = diffG.luminosity(fir_img);
      if ( !showOvVal || loopFlag )  {
          dif_img = new BufferedImage(
              fir_img.getWidth(),fir_img.getHeight(),fir_img.getType());
          Graphics2D g2 = (Graphics2D) dif_img.getGraphics();
          g2.setColor(Color.black);
          g2.fillRect(0,0,dif_img.getWidth(),dif_img.getHeight());
          g2.dispose();
          }
      // The icons are set before imageDiff runs; the difference icon wraps the same dif_img object
      // that imageDiff then writes into.
      firstImageLabel.setIcon( new ImageIcon(fir_img) );
      firstImageLabel.setText(null);
      secondImageLabel.setIcon( new ImageIcon(sec_img) );
      secondImageLabel.setText(null);
      diffImageLabel.setIcon( new ImageIcon(dif_img) );
      diffImageLabel.setText(null);
      //  Make sure diffs are visible
      if ( !guifrrak.isVisible() ) 
          guifrrak.setVisible(true);
      //  Actual compare activity
      diffG.threshVal = threshVal;
      diffG.filterVal = filterVal;
      diffG.showOvVal = showOvVal;
      diffG.imageDiff( fir_img, sec_img, dif_img );
      diffPct = diffG.diffPct;
      colorPct = diffG.colorPct;
      // Percent format multiplies by 100, hence the division. Example: diffPct 12.5 shows as
      // 12.50% (separators follow the default locale).
      NumberFormat dfmt = NumberFormat.getPercentInstance();
      dfmt.setMinimumFractionDigits(2);
      statusLabel.setText( strings[37] +
              dfmt.format(diffPct/100.0) + strings[40] +
              dfmt.format(colorPct/100.0) );
      statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
      // Queued on the event thread, so it runs after the current event has finished.
      SwingUtilities.invokeLater( new CompareDoneTask(this) );
      //  Chain the follow-up action, if requested
      if ( Compare_Act_Next.equals(strings[45]) )  {
          compareState = 1;
          SwingUtilities.invokeLater(new CompareNextTask(this));
          }
      component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }  //  Compare_Action()
  //>@
  public void file_Save_Action() {
      // Needs a finished comparison with details visible; it then picks a path and writes dif_img
      // through XFileDialog, the AWT FileDialog or JFileChooser, depending on dialogMode and
      // XFILEOn.
      int result;
      FileDialog dial = null;
      JFileChooser jdial = null;
      if ( dif_img == null || !guifrrak.isVisible() ) {
          JOptionPane.showMessageDialog(
              component,
              strings[175], 
              strings[172],
              JOptionPane.ERROR_MESSAGE);
          statusLabel.setText(strings[171]);
          statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
          return;
          }
      RePaint_Immed();
      result = 0;    //  In case dialog is not invoked:
      // The thread does the choosing and writing; this method returns at once without writing.
      if ( dialogMode.startsWith(strings[16]) && XFILEOn ) {
          new XFileSaveThread(this).start();   //  Threaded on request
          return;
          }
      // The AWT dialog opens 40 pixels right of and 80 pixels below the frame's top-left corner; a
      // FileDialog is modal by default, so show blocks until it closes.
      if ( dialogMode.startsWith(strings[173]) ||
          dialogMode.startsWith(strings[170]) )  {    //  Use AWT
          Rectangle saveBounds = frame.getBounds();
          dial = null;
          dial = new FileDialog(frame);         // AWT FileDialog
          dial.setFilenameFilter(null);
          dial.setMode(FileDialog.SAVE);          // Save
          dial.setTitle(ReBu.grbGet(strings[174]));

          if ( saveBounds != null )  {
              Point loc = new Point();
              int px = (int) saveBounds.getX();
              int py = (int) saveBounds.getY();
              loc.setLocation(px+40,py+80);
              dial.setLocation(loc);
              }
          dial.toFront();
          dial.setAlwaysOnTop(true);
          dial.show();         // Start AWT FileDialog
          String wdir  = dial.getDirectory();  // From user dialog window
          String wname = dial.getFile();       // From user dialog window
          dial.dispose();
          // A null directory or file name means the dialog was cancelled (strings[177]); an empty
          // one gives strings[176].
          if ( wdir != null && wname != null ) {
              if (wdir.length() == 0 || wname.length() == 0)  {
                  statusLabel.setText(ReBu.grbGet(strings[176]));
                  return;
                  }
              else {      //  We have a Save-Image-File
                  sav_fileName = wname;
                  sav_pathName = wdir + wname;
                  File myLocalFile = new File(sav_pathName);
                  }
              }
          else {
              statusLabel.setText(ReBu.grbGet(strings[177]));
              return;
              }
          writeImageFile();
          }
      else {     //  Use preferred JFileChooser
          // Result 0 is JFileChooser.APPROVE_OPTION; the dialog's size is kept in chooserSize for
          // the next opening.
          if ( jdial == null )  jdial = new JFileChooser();
          if (guiLocale != null) {
      jdial.setLocale(guiLocale);
        jdial.updateUI(); }
          jdial.setDialogTitle(ReBu.grbGet(strings[174]));
          jdial.setMultiSelectionEnabled(false);
          if ( chooserSize != null ) jdial.setPreferredSize(chooserSize);
          result = jdial.showSaveDialog(frame);
          if ( result == 0 )   //  Yes, we have the selected files:
              if ( jdial.getSelectedFile() != null ) {
                  sav_fileName = jdial.getSelectedFile().getName();
                  sav_pathName = jdial.getSelectedFile().getPath();
                  chooserSize = jdial.getSize();
                  }
              else {
                  statusLabel.setText(ReBu.grbGet(strings[176]));
                  return;
                  }
          else {
              statusLabel.setText(ReBu.grbGet(strings[177]));
              return;
              }
          writeImageFile();
          }  //  JFileChooser
      } //  file_Save_Action()
  //      >@
  private int chooseXFileSave() {
      // Returns 0 after setting sav_fileName and sav_pathName, or -1 after putting a message in
      // the status label; the full path is the directory joined directly to the file name.
      XFileDialog xfiledial = null;
      String xlastName;
      XFileDialog.setTraceLevel(0);
      xfiledial = new XFileDialog(frame);
      xfiledial.setTitle(ReBu.grbGet(strings[174]));
      xlastName = xfiledial.getSaveFile();
      String xdirName = xfiledial.getDirectory();
      if ( xdirName != null && xlastName != null )  {
          if (xdirName.length() == 0 || xlastName.length() == 0)  {
              statusLabel.setText(ReBu.grbGet(strings[176]));
              return -1;
              }
          else {    //  We have a Save-Image-File
              sav_fileName = xlastName;
              sav_pathName = xdirName + xlastName;   //  XFile full name
              File myLocalFile = new File(sav_pathName);
              return 0;      //  Continue with writeImageFile();
              }
          }
      else {
          statusLabel.setText(ReBu.grbGet(strings[177]));
          return -1;
          }
      } //  chooseXFileSave()
  /**
   * saveRecentFiles runs first, so chooserSize and the history persist even when the write is
   * declined or fails.
   */
  private void writeImageFile() {
      boolean  loopFlag = ReBu.loopFlag;
      boolean iswr;
      saveRecentFiles();
        File myFile = new File(sav_pathName);
      // Declining the overwrite leaves the file untouched and shows strings[153].
      if ( myFile.exists() ) {
          if ( JOptionPane.showConfirmDialog(
              frame,
              MessageFormat.format(ReBu.grbGet(strings[161]),
              new Object[] {sav_pathName}), 
              ReBu.grbGet(strings[156]),
              JOptionPane.YES_NO_OPTION,
              JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {     //  User does not want to replace a file
              statusLabel.setText(ReBu.grbGet(strings[153]));
              return;
              }
          }
      String ss = null;
      /*  Determine the save format via the file's extension  */
      if ( sav_pathName.endsWith(strings[165]) )  ss = strings[157];
      else
          if( sav_pathName.endsWith(strings[166]) ) ss = strings[162];
          else
          if( sav_pathName.endsWith(strings[159]) ) ss = strings[155];
          else
              if( sav_pathName.endsWith(strings[164])) ss = strings[160];
              else  {
                  statusLabel.setText(strings[154]);
                  return;      //  No known format to write
                  }
      //  Write the Image
      iswr = false;
    // ImageIO.write returns false when no writer handles the format; that result and an
    // IOException both end with status strings[163].
    try { iswr = ImageIO.write( dif_img, ss, myFile);
      }
      catch (IOException e)  {
      System.err.println(strings[167] + e);
          }
      if ( iswr )      //  Successful write
          statusLabel.setText(ReBu.grbGet(strings[158]));
      if ( !iswr || loopFlag )
          statusLabel.setText(strings[163]);
      }  //  writeImageFile()
  //      >@
  public void actual_Action() {
      // Does nothing when the view is already at actual size; otherwise it resets the scale to 100
      // and its label, runs Compare_Action with the current Compare_Act_Next, then runs
      // compareRescaled.
      if ( !actualSizeVal )  {      //  Only if differs
          actualSizeVal = true;      //  Flag to actual-size
          bestFitVal = false;
          scaleVal = 100;
          scaleT.setText(strings[8]);
          Compare_Action(false);
          compareRescaled();
          }
      }  //  actual_Action()
  //      >@
  public void best_Action(boolean reset) {
      // Picks the largest scale at which the first image fits firstScroll's viewport on both axes;
      // when reset is true it reloads both files and compares again at the new scale.
      boolean  loopFlag = ReBu.loopFlag;
      int sw, swx, sy, syx;
      double scale, scalx, scaly;
      if ( fir_pathName == null  || sec_pathName == null ) return;
      if ( reset ) {
          try {
              fir_img = ImageIO.read(new File(fir_pathName));
              sec_img = ImageIO.read(new File(sec_pathName));
              } 
          catch (IOException e) {
              e.printStackTrace();
              }
          }
      //  Get the image width and height
      sw = fir_img.getWidth(null);
      sy = fir_img.getHeight(null);
      //  Get the scroll-pane size
      syx = firstScroll.getViewport().getSize().height;
      swx = firstScroll.getViewport().getSize().width;
      // Only when the image is strictly smaller on both axes does it switch to actual size with
      // scale 100.
      if (sw < swx && sy < syx) {          //  Both smaller: set actual-size
          actualSizeVal = true;
          bestFitVal = false;
          scaleVal = 100;
          scaleT.setText(strings[8]);
          return;
          }
      actualSizeVal = false;
      bestFitVal = true;
      //  Determine which is smaller: x or y
      scalx = (double) swx / (double) sw;
      scaly = (double) syx / (double) sy;
      scale  = 100.0;
      if ( scalx < scaly && !loopFlag )  scale = scalx;
      else  scale = scaly;
      // The cast truncates, so 0.4167 becomes 41.
      scaleVal = (int) (scale * 100.0);
      scaleT.setText(String.valueOf(scaleVal));
      // Compare_Action calls this with reset false, which keeps the two from calling each other in
      // a loop.
      if ( reset ) compareRescaled();      //  Force new memory images
      }  //  best_Action()
  //      >@
  public void zoomin_Action() {
      // Steps scaleVal up the ladder from its current value. With ReBu.loopFlag false, the first
      // threshold met decides: 41 goes to 50, 120 to 150, 300 or more to 400; reaching 100 also
      // sets actual-size mode.
      boolean  loopFlag = ReBu.loopFlag;
      actualSizeVal = false;      //  We're zooming in
      bestFitVal = false;      //  Use manual scale factor
        zoomBlock: {
      if (scaleVal >= 300) {
              scaleVal = 400;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal >= 200)  {
              scaleVal = 300;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal >= 150)  {
              scaleVal = 200;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal >= 100)  {
              scaleVal = 150;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal >= 75)  {
              scaleVal = 100;
              actualSizeVal = true;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal >= 50)  {
              scaleVal = 75;
              if ( !loopFlag ) break zoomBlock;
              }
      // Values below 25 can only come from best_Action; they stay as they are, yet both mode flags
      // have already been cleared.
      if (scaleVal < 25)
              return;            //  No change
      scaleVal = 50;
      if ( loopFlag ) return;
      }
      String ds = String.valueOf(scaleVal);
      scaleT.setText(ds);
      compareRescaled();      //  Force new memory images
  }  //  zoomin_Action()
  //      >@
  public void zoomout_Action() {
      // Steps scaleVal down the ladder. With ReBu.loopFlag false: 41 goes to 25, 120 to 100, 301
      // to 400 go to 300, and above 400 nothing changes; reaching 100 sets actual-size mode.
      boolean  loopFlag = ReBu.loopFlag;
      actualSizeVal = false;     //  We're zooming out
      bestFitVal = false;      //  Use manual scale factor
        zoomBlock: {
      if (scaleVal <= 50) {
              scaleVal = 25;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal <= 75) {
              scaleVal = 50;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal <= 100) {
              scaleVal = 75;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal <= 150) {
              scaleVal = 100;
              actualSizeVal = true;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal <= 200)  {
              scaleVal = 150;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal <= 300)  {
              scaleVal = 200;
              if ( !loopFlag ) break zoomBlock;
              }
      if (scaleVal > 400)
              return;            //  No change
      scaleVal = 300;
      if ( loopFlag ) return;
      }
       String ds = String.valueOf(scaleVal);
      scaleT.setText(ds);
      compareRescaled();      //  Force new memory images
  }  //  zoomout_Action()
  //      >@
  public void Info_Action() {
      boolean  loopFlag = ReBu.loopFlag;
      File myOldLocalFile, myNewLocalFile;
      // Each file is checked for existence and then readability, first before second; the first
      // failure shows a dialog and ends the action.
      if (fir_pathName != null && sec_pathName != null) {  //  Have data
          myOldLocalFile = new File(fir_pathName);
          if (! myOldLocalFile.exists() ) {      //  file-not-found exception 
              JOptionPane.showMessageDialog(component,
              MessageFormat.format(ReBu.grbGet(strings[187]),
              new Object[] {fir_pathName} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;                              
              }
          if (! myOldLocalFile.canRead() ) {    // noread-exception
              JOptionPane.showMessageDialog(component,
              MessageFormat.format(ReBu.grbGet(strings[51]),
              new Object[] {fir_pathName} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;
              }
          fir_Size = myOldLocalFile.length();
          myNewLocalFile = new File(sec_pathName);
          if (! myNewLocalFile.exists() ) {      // file-not-found exception 
              JOptionPane.showMessageDialog(component,
              MessageFormat.format( ReBu.grbGet(strings[180]),
              new Object[] {sec_pathName} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;                              
              }
          if (! myNewLocalFile.canRead() ) {      // noread-exception
              JOptionPane.showMessageDialog(component,
              MessageFormat.format( ReBu.grbGet(strings[39]),
              new Object[] {sec_pathName} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;
              }
          sec_Size = myNewLocalFile.length();
          container.invalidate();
          container.validate();
          RePaint_Immed();
          }
      else {                                      //  Don't have the paths yet
          if (fir_pathName == null) {
              JOptionPane.showMessageDialog(component, 
              MessageFormat.format( ReBu.grbGet(strings[187]),
              new Object[] {strings[181]} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;
            }
          if (sec_pathName == null) {
              JOptionPane.showMessageDialog(
              component, 
              MessageFormat.format( ReBu.grbGet(strings[180]),
              new Object[] {strings[181]} ),
              ReBu.grbGet(strings[38]),
              JOptionPane.ERROR_MESSAGE);
              return;
              }
          }
      // ImageInfo reads format details from each stream; a path starting with strings[184] is
      // opened as a URL, any other path as a file.
      ImageInfo iioi = new ImageInfo();
      iioi.setDetermineImageNumber(true);
      InputStream ims = null;
      try {
          if ( fir_pathName.startsWith(strings[184]) )  {
              ims = new URL(fir_pathName).openConnection().getInputStream();
              } 
          else {
              ims = new FileInputStream(fir_pathName);
              }
          iioi.setInput(ims);      //  Set input
          // A stream ImageInfo rejects is logged and the dialog is never shown.
          if (!iioi.check()) {
              System.err.println(strings[192]);
              return;
              }
          fir_Type  = iioi.getMimeType();
          fir_Format = iioi.getFormatName();
          fir_Depth  = iioi.getBitsPerPixel();
          fir_Width  = iioi.getWidth();
          fir_Height = iioi.getHeight();
          fir_HRes   = iioi.getPhysicalWidthDpi();
          fir_VRes   = iioi.getPhysicalHeightDpi();
          ims.close();
          if ( sec_pathName.startsWith(strings[184]) ) {
              ims = new URL(sec_pathName).openConnection().getInputStream();
              }
          if ( !sec_pathName.startsWith(strings[184]) || loopFlag ) {
              ims = new FileInputStream(sec_pathName);
          } 
          iioi.setInput(ims);      //  Set input
          if (!iioi.check()) {
              System.err.println(strings[192]);
              return;
              }
          sec_Type  = iioi.getMimeType();
          sec_Format = iioi.getFormatName();
          sec_Depth  = iioi.getBitsPerPixel();
          sec_Width  = iioi.getWidth();
          sec_Height = iioi.getHeight();
          sec_HRes   = iioi.getPhysicalWidthDpi();
          sec_VRes   = iioi.getPhysicalHeightDpi();
          ims.close();
          } 
      catch (Exception e) {
          System.out.println(e);
          try { ims.close(); }
          catch (Exception ex) { }
        }
      // Rows in order: type, size, format, depth, width, height, horizontal and vertical
      // resolution.
      iminfdata = new String[8][3];
      for (int k = 0; k < 8; k++) {
          if( k  ==  0 )  {
          iminfdata[k][0] = strings[185];
          iminfdata[k][1] = fir_Type;
          iminfdata[k][2] = sec_Type; }
          if( k  ==  1 )  {
          iminfdata[k][0] = strings[183];
          iminfdata[k][1] = String.valueOf(fir_Size);
          iminfdata[k][2] = String.valueOf(sec_Size); }
          if( k  ==  2 )  {
          iminfdata[k][0] = strings[189];
          iminfdata[k][1] = fir_Format;
          iminfdata[k][2] = sec_Format; }
          if( k  ==  3 )  {
          iminfdata[k][0] = strings[182];
          iminfdata[k][1] = String.valueOf(fir_Depth);
          iminfdata[k][2] = String.valueOf(sec_Depth); }
          if( k  ==  4 )  {
          iminfdata[k][0] = strings[188];
          iminfdata[k][1] = String.valueOf(fir_Width);
          iminfdata[k][2] = String.valueOf(sec_Width); }
          if( k  ==  5 )  {
          iminfdata[k][0] = strings[186];
          iminfdata[k][1] = String.valueOf(fir_Height);
          iminfdata[k][2] = String.valueOf(sec_Height); }
          if( k  ==  6 )  {
          iminfdata[k][0] = strings[191];
          iminfdata[k][1] = String.valueOf(fir_HRes);
          iminfdata[k][2] = String.valueOf(sec_HRes);
        }
        if( k  ==  7 )  {
        iminfdata[k][0] = strings[190];
        iminfdata[k][1] = String.valueOf(fir_VRes);
        iminfdata[k][2] = String.valueOf(sec_VRes);
        }
        if ( loopFlag ) break;
        }
      // Modal; the OK result is read, but nothing follows it.
      imageInfoDialog = new ImageInfoDialog(ownerFrame, true, this);
      imageInfoDialog.showImInf();
      boolean inInfoOK = imageInfoDialog.getOKHit();
      if ( !inInfoOK ) return;
    }  //  Info_Action()
  //      >@
  public void Content_Action() {
      // Loads the help set on first use from resource strings[5] and opens the view strings[178];
      // a new broker is made each time.
      RePaint_Immed();
      if ( helpSet == null )     {
          try {
              ClassLoader cl = DalsalioID.class.getClassLoader();
              URL hsURL = getClass().getResource(strings[5]);
              helpSet = new HelpSet(cl, hsURL);
          } catch (Exception ee) {
              System.err.println(strings[7]);
              return;
          }
          catch (ExceptionInInitializerError ee) {
              System.err.println(strings[6]);
              ee.getException().printStackTrace();
          }
      }
      helpBroker = helpSet.createHelpBroker();
      helpBroker.setCurrentView(strings[178]);
      helpBroker.setDisplayed(true);
      }
  //>@
  public void Index_Action() {
      // Same lazy loading as Content_Action, opening the view strings[4].
      RePaint_Immed();
      if ( helpSet == null )     {
          try {
              ClassLoader cl = DalsalioID.class.getClassLoader();
              URL hsURL = getClass().getResource(strings[5]);
              helpSet = new HelpSet(cl, hsURL);
          } catch (Exception ee) {
              System.err.println(strings[7]);
              return;
          }
          catch (ExceptionInInitializerError ee) {
              System.err.println(strings[6]);
              ee.getException().printStackTrace();
          }
      }
      helpBroker = helpSet.createHelpBroker();
      helpBroker.setCurrentView(strings[4]);
      helpBroker.setDisplayed(true);
      }
  //>@
  public void Search_Action() {
      // Same lazy loading as Content_Action, opening the view strings[14].
      RePaint_Immed();
      if ( helpSet == null )     {
          try {
              ClassLoader cl = DalsalioID.class.getClassLoader();
              URL hsURL = getClass().getResource(strings[5]);
              helpSet = new HelpSet(cl, hsURL);
          } catch (Exception ee) {
              System.err.println(strings[7]);
              return;
          }
          catch (ExceptionInInitializerError ee) {
              System.err.println(strings[6]);
              ee.getException().printStackTrace();
          }
      }
      helpBroker = helpSet.createHelpBroker();
      helpBroker.setCurrentView(strings[14]);
      helpBroker.setDisplayed(true);
      }
  //>@
  void openLinkOne() {
      // A non-zero result from displayURL shows the link in an input dialog whose returned value
      // is ignored.
      RePaint_Immed();
      if ( browser == null )
      browser = new BrowserControl(ownerFrame, this);
      String ds = strings[151];
      if ( browser.displayURL(ds) != 0 ) {
          JOptionPane.showInputDialog(component,
          ReBu.grbGet(strings[33]),
          ReBu.grbGet(strings[35]),
          JOptionPane.QUESTION_MESSAGE,
          null,
          null,
          ds);
          }
      }  //  openLinkOne()
  //>@
  void openLinkTwo() {
      // Same as openLinkOne for the link strings[34].
      RePaint_Immed();
      if ( browser == null )  browser = new BrowserControl(ownerFrame, this);
      String ds = strings[34];
      if ( browser.displayURL(ds) != 0 ) {
          JOptionPane.showInputDialog(component,
          ReBu.grbGet(strings[33]),
          ReBu.grbGet(strings[35]),
          JOptionPane.QUESTION_MESSAGE,
          null,
          null,
          ds);
          }
      }  //  openLinkTwo()
  /**    <helpTopic>:   Show help on a specific topic.  */
  void showHelpTopic() {
      // Opens the view strings[4] positioned at the topic strings[193].
      RePaint_Immed();
      if ( helpSet == null )     {
          try {
              ClassLoader cl = DalsalioID.class.getClassLoader();
              URL hsURL = getClass().getResource(strings[5]);
              helpSet = new HelpSet(cl, hsURL);
          } catch (Exception ee) {
              System.err.println(strings[7]);
              return;
          }
          catch (ExceptionInInitializerError ee) {
              System.err.println(strings[6]);
              ee.getException().printStackTrace();
          }
      }
      helpBroker = helpSet.createHelpBroker();
      helpBroker.setCurrentView(strings[4]);
      helpBroker.setCurrentID(strings[193]);
      helpBroker.setDisplayed(true);
      }
  //>@
  public void About_Action() {
      // Built and assembled once, then reused for every later display.
      RePaint_Immed();
      if ( aboutDialog == null ) {
      aboutDialog = new AboutDialog(ownerFrame, this, true);
      /*  Assemble the About dialog  */
      aboutDialog.createComponents();
      }
      aboutDialog.showAbout();
      }
      /**    <closeWindow>:   Saves the settings, then exits or hides:  */
      void closeWindow() {
      /* Save the current screen settings:  */
      save_Sets_Now(false);
      // Saving runs before either branch; with no_Exit false the frame is disposed and the process
      // ends, otherwise only the component is hidden.
      if ( !no_Exit ) {
          if (frame != null)  frame.dispose();
          System.exit(0);
          if ( !ReBu.loopFlag ) return;
          }
      component.setVisible(false);
      }               //  closeWindow()
  //  Help-support methods
  public int ready_Help() {
      // Returns -1 when the help set cannot load and 0 once a broker exists; the help set is
      // loaded once and kept.
      if ( helpSet == null )     {
          try {
              ClassLoader cl = DalsalioID.class.getClassLoader();
              URL hsURL = getClass().getResource(strings[5]);
              helpSet = new HelpSet(cl, hsURL);
              } 
          catch (Exception ee) {
              System.err.println(strings[7]);
              return -1;
              }
          catch (ExceptionInInitializerError ee) {   //  Help-system errors
        System.err.println(strings[6]);
        ee.getException().printStackTrace();
        return -1;
                }
          }
      helpBroker = helpSet.createHelpBroker();
      helpBroker.setCurrentView(strings[4]);
      return 0;
      }
  /**
   * A mnemonic is set only when the property strings[126] is absent.
   */
  JMenuItem createMenuItem(String itemTitle, char mnemonic) {
      JMenuItem  item = null;
      if ( headlessProp == null )  item = new JMenuItem(itemTitle, mnemonic);
      else
          item  = new JMenuItem(itemTitle);
      return item;
      }
  /*  Must be set before the menu items below are created  */
  String  headlessProp = System.getProperty(strings[126]);
  /*  Miscellaneous Menu bar items  */
  JMenu  recentMenu      = new JMenu(ReBu.grbGet(strings[101])),
   unusedMenuA = new JMenu(ReBu.grbGet(strings[52])),
   unusedMenuB  = new JMenu(ReBu.grbGet(strings[129])),
   //  Place-holders:
       emptyRecentMenu = new JMenu(ReBu.grbGet(strings[137]));
  /**
   * Disabled placeholder shown until buildRecentFileMenus replaces the recent menu's entries.
   */
  JMenuItem  emptyRecentItem  = new JMenuItem(ReBu.grbGet(strings[137]));
  /*  Menu items for "File" menu  */
  JMenuItem    openItem      = createMenuItem(
   ReBu.grbGet(strings[139]),
           ReBu.grbGetc(strings[58])),
                 saveItem      = createMenuItem(
   ReBu.grbGet(strings[97]),
           ReBu.grbGetc(strings[121])),
                 closeItem      = createMenuItem(
   ReBu.grbGet(strings[75]),
           ReBu.grbGetc(strings[103])),
                 fileItemOne     = createMenuItem(
   ReBu.grbGet(strings[54]),
           ReBu.grbGetc(strings[79])),
                fileItemTwo      = createMenuItem(
   ReBu.grbGet(strings[112]),
           ReBu.grbGetc(strings[80]));
  /*  Menu items for "Options" menu  */
  JMenuItem   optsItemOne = createMenuItem(
   ReBu.grbGet(strings[89]),
           ReBu.grbGetc(strings[132])),
                 optsItemTwo    = createMenuItem(
   ReBu.grbGet(strings[134]),
          ReBu.grbGetc(strings[66]));
  /*  Menu items for "View" menu  */
  JCheckBoxMenuItem  viewToolbarItem = new JCheckBoxMenuItem(
   ReBu.grbGet(strings[76]), true);
  /**
   * The check items start selected, and split view starts as the selected radio item.
   */
  JCheckBoxMenuItem  viewStatusItem  = new JCheckBoxMenuItem(
   ReBu.grbGet(strings[144]), true);
          JCheckBoxMenuItem  viewInfoItem    = new JCheckBoxMenuItem(
   ReBu.grbGet(strings[92]), true);
  JRadioButtonMenuItem  splitViewItem  = new JRadioButtonMenuItem(
   ReBu.grbGet(strings[56]), true);
  JRadioButtonMenuItem  stackViewItem  = new JRadioButtonMenuItem(
   ReBu.grbGet(strings[70]), false);
  JMenuItem        zoomInItem    = createMenuItem(
           ReBu.grbGet(strings[102]),
           ReBu.grbGetc(strings[78])),
                   zoomOutItem   = createMenuItem(
           ReBu.grbGet(strings[124]),
           ReBu.grbGetc(strings[59]));
  /*  Menu items for "Help" menu  */
  JMenuItem  helpContentsItem = createMenuItem(
   ReBu.grbGet(strings[85]),
          ReBu.grbGetc(strings[71])),
                 helpIndexItem    = createMenuItem(
   ReBu.grbGet(strings[88]),
          ReBu.grbGetc(strings[95])),
                 helpSearchItem   = createMenuItem(
   ReBu.grbGet(strings[84]),
          ReBu.grbGetc(strings[74])),
                helpBrowserOneItem = createMenuItem( 
   ReBu.grbGet(strings[106]),
          ReBu.grbGetc(strings[142])),
               helpBrowserTwoItem  = createMenuItem(
   ReBu.grbGet(strings[87]),
          ReBu.grbGetc(strings[114])),
               helpAboutLinkItem   = createMenuItem( 
   ReBu.grbGet(strings[68]),
          ReBu.grbGetc(strings[145])),
               helpAboutItem   = createMenuItem( 
   ReBu.grbGet(strings[116]),
          ReBu.grbGetc(strings[81]));
  /*  Define convenience fields, class variables  */
  Class  thisClass  = getClass();
  /**
   * Icons load from class resources named in the strings table.
   */
  JButton
    prevButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[57]))),
    nextButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[146]))),
    zoomInButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[83]))),
    zoomOutButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[143]))),
    actualButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[117]))),
    bestFitButton = new JButton(new ImageIcon(
             thisClass.getResource(strings[98]))),
     infoButton    = new JButton(new ImageIcon(
             thisClass.getResource(strings[53])));
        /**
         * Attached to component in runLazyInit.
         */
        ComponentListener  resizeListener = new ResizeListener(this );
    /**
     * Builds the scroll panes, menus, toolbar and information bars, and places them in container
     * with GridBag rows; listeners are attached later by runLazyInit.
     */
    public  DalsalioID(JFrame frame, JPanel panel, boolean asApplet,
  boolean showLowerPanel) {
      // Non-continuous layout: the panes are redrawn only after a divider drag ends.
      super(JSplitPane.HORIZONTAL_SPLIT, false);
      boolean  loopFlag = ReBu.loopFlag;
      this.frame = frame;
      this.panel = panel;
      container = null;
      // The panel, when given, overrides the frame for both container and component; with neither
      // given, component stays this and container stays null.
      if ( this.frame != null )  container = this.frame.getContentPane();
      if ( this.panel != null )  container = this.panel;
      component = this;
      if ( this.frame != null )  component = this.frame;
      if ( this.panel != null )  component = this.panel;
      ownerFrame = getFrameForComponent(component);
      self = this;
      instance = this;
      lookAndFeelName = UIManager.getLookAndFeel().getName();
      Properties props = new Properties(System.getProperties());
      props.getProperty(strings[128]);
      //  Optional display scale, in percent
      int scalePct = 0;
      // Example: a property value of 125 gives uiScale 1.25; a non-number is ignored.
      String scaleProp = props.getProperty(strings[96]);
      if ( scaleProp != null )  {
          try { scalePct = Integer.parseInt(scaleProp); }
          catch (Exception ex) { }
          }
      if ( scalePct != 0 )  uiScale = scalePct / 100.0f;
      dalsalioMatchBackg = DC_matcg;
      dalsalioMatchColor = DC_match;
      dalsalioInserBackg = DC_inseg;
      dalsalioInserColor = DC_inser;
      dalsalioDeletBackg = DC_deleg;
      dalsalioDeletColor = DC_delet;
      // The bars exist before the panes so each pane can be given its shared bars as soon as it is
      // built.
      togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      spareVScroll = new JScrollBar(JScrollBar.VERTICAL);
      diffHScroll = new JScrollBar(JScrollBar.HORIZONTAL);
      hScroll = new JScrollBar(JScrollBar.HORIZONTAL);
      togpHScroll = new JScrollBar(JScrollBar.HORIZONTAL);
      setBorder(new EmptyBorder(0, 0, 0, 0));
      JLabel togpLabel = new JLabel(strings[148]);
      togpScroll = new JTogpScroll(togpLabel, 20, 30, instance);
      togpScroll.setVerticalScrollBar(togpScroll_Bar);
      togpScroll.setHorizontalScrollBar(togpHScroll);
      diffImageLabel = new JLabel(strings[131]);
      diffScroll = new JGuifScroll(diffImageLabel, 22, 32, instance);
      diffScroll.setVerticalScrollBar(diffVScroll);
      diffScroll.setHorizontalScrollBar(togpHScroll);
      firstImageLabel = new JLabel(strings[131]);
      firstScroll = new JGuifScroll(firstImageLabel, 20, 32, instance);
      firstScroll.setVerticalScrollBar(guifScroll_Bar);
      firstScroll.setHorizontalScrollBar(hScroll);
      secondImageLabel = new JLabel(strings[131]);
      secondScroll = new JGuifScroll(secondImageLabel, 20, 32, instance);
      secondScroll.setVerticalScrollBar(guifScroll_Bar);
      secondScroll.setHorizontalScrollBar(hScroll);
      // Captured before anything changes the divider, so it keeps the look-and-feel default.
      dividerSize = getDividerSize();
      /*  Read the system properties  */
      if ( sysProps == null )  sysProps = new Properties(System.getProperties());
      dialogMode = sysProps.getProperty(strings[149]);
      propQb = sysProps.getProperty(strings[125]);
      propRb = sysProps.getProperty(strings[128]);
      fileSeparator = sysProps.getProperty(strings[61]);
      propN = sysProps.getProperty(strings[107]);
      baseDir = sysProps.getProperty(strings[104]);
      propO = sysProps.getProperty(strings[115]);
      propM = sysProps.getProperty(strings[67]);
      /*  Build the menu-bar  */
      menuBar = new JMenuBar();
      fileMenu = new JMenu(ReBu.grbGet(strings[99]));
      fileMenu.setMnemonic(ReBu.grbGetc(strings[73]));
      optsMenu = new JMenu(ReBu.grbGet(strings[72]));
      optsMenu.setMnemonic(ReBu.grbGetc(strings[65]));
      viewMenu = new JMenu(ReBu.grbGet(strings[55]));
      viewMenu.setMnemonic(ReBu.grbGetc(strings[63]));
      helpMenu = new JMenu(ReBu.grbGet(strings[109]));
      helpMenu.setMnemonic(ReBu.grbGetc(strings[94]));
      // The recent menu starts with a disabled placeholder submenu.
      fileMenu.add(openItem);
      fileMenu.add(recentMenu);
      emptyRecentMenu.setEnabled(false);
      recentMenu.add(emptyRecentMenu);
      emptyRecentItem.setEnabled(false);
      emptyRecentMenu.add(emptyRecentItem);
      fileMenu.addSeparator();
      fileMenu.add(closeItem);
      fileMenu.addSeparator();
      fileMenu.add(fileItemOne);
      fileMenu.add(fileItemTwo);
      optsItemOne.setEnabled(true);
      optsMenu.add(optsItemOne);
      optsItemTwo.setEnabled(true);
      optsMenu.add(optsItemTwo);
      viewMenu.add(viewToolbarItem);
      viewMenu.add(viewStatusItem);
      viewMenu.add(viewInfoItem);
      viewMenu.addSeparator();
      viewMenu.add(splitViewItem);
      viewMenu.add(stackViewItem);
      viewMenu.addSeparator();
      viewMenu.add(zoomInItem);
      viewMenu.add(zoomOutItem);
      helpContentsItem.setEnabled(true);
      helpMenu.add(helpContentsItem);
      helpIndexItem.setEnabled(true);
      helpMenu.add(helpIndexItem);
      helpSearchItem.setEnabled(true);
      helpMenu.add(helpSearchItem);
      helpMenu.addSeparator();
      helpBrowserOneItem.setEnabled(true);
      helpMenu.add(helpBrowserOneItem);
      helpBrowserTwoItem.setEnabled(true);
      helpMenu.add(helpBrowserTwoItem);
      helpAboutLinkItem.setEnabled(true);
      helpMenu.add(helpAboutLinkItem);
      helpMenu.addSeparator();
      helpMenu.add(helpAboutItem);
      menuBar.add(fileMenu);
      menuBar.add(helpMenu);
      if ( this.frame != null )  this.frame.setJMenuBar(menuBar);
      /*  Lay out the panels  */
      container.setLayout(gridLayout);
      // One constraints object is reused throughout; any field not set again keeps the previous
      // component's value, so each block sets every field it relies on.
      GridBagConstraints gbc = new GridBagConstraints();
      Insets statusLabelInsets = new Insets(2, 2, 2, 2);
      Insets noInsets = new Insets(0, 0, 0, 0);
      new Insets(3, 0, 0, 0);
      Insets leftInsets = new Insets(0, 6, 0, 0);
      Insets bottomInsets = new Insets(0, 0, 4, 0);
      Insets statusInsets = new Insets(3, 6, 6, 6);
      Insets rightInsets = new Insets(0, 0, 0, 6);
      // Status panel holding statusLabel, placed in the bottom row.
      guifsrak = new JPanel(gridLayout);
      guifsrak.setBorder(BorderFactory.createLineBorder(UIManager.getColor(strings[91])));
      statusLabel = new JLabel();
      statusLabel.setText(ReBu.grbGet(strings[122]));
      statusLabel.setBackground(menuBar.getBackground());
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.insets = statusLabelInsets;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gridLayout.setConstraints(statusLabel, gbc);
      guifsrak.add(statusLabel);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 10;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;
      gbc.ipadx = 0;
      gbc.ipady = 0;
      gbc.insets = statusInsets;
      gridLayout.setConstraints(guifsrak, gbc);
      container.add(guifsrak);
      gbc.insets = noInsets;
      new EtchedBorder();
      EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
      /*  Tool bars  */
      toolPanel = new JPanel();
      FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 1, 1);
      toolPanel.setLayout(flowLayout);
      guiftolb = new JToolBar();
      guiftolb.setFloatable(false);
      guifinfb = new JToolBar();
      guifinfb.setFloatable(false);
      guifinfb.setBorder(emptyBorder);
      // Fixed 24x24 toolbar buttons, unless sizeButton skips sizing for the look-and-feel.
      Dimension buttonSize = new Dimension(24, 24);
      sizeButton(prevButton, buttonSize);
      prevButton.setToolTipText(ReBu.grbGet(strings[130]));
      prevButton.setFocusPainted(false);
      prevButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      sizeButton(nextButton, buttonSize);
      nextButton.setToolTipText(ReBu.grbGet(strings[118]));
      nextButton.setFocusPainted(false);
      nextButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      guiftolb.add(prevButton);
      guiftolb.add(nextButton);
      JSeparator separator = new JSeparator(JSeparator.VERTICAL);
      guiftolb.add(separator);
      JLabel threshLabel = new JLabel(" " + ReBu.grbGet(strings[120]) + "");
      threshLabel.setBackground(menuBar.getBackground());
      threshT = new JLabel(strings[105]);
      Font labelFont = threshLabel.getFont();
      threshT.setFont(labelFont);
      Dimension threshSize = threshT.getPreferredSize();
      threshSize.width += 10;
      threshT.setPreferredSize(threshSize);
      threshT.setMinimumSize(threshSize);
      // Major ticks every 25, minor every 5, starting at 0.
      threshS = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
      Font tickFont = new Font(strings[69], Font.PLAIN, 8);
      threshS.setFont(tickFont);
      threshS.setMajorTickSpacing(25);
      threshS.setMinorTickSpacing(5);
      threshS.setPaintTicks(true);
      threshS.setPaintLabels(true);
      threshS.setPreferredSize(new Dimension(160, 40));
      JLabel filterLabel = new JLabel(strings[136] + ReBu.grbGet(strings[86]));
      // Three filter choices; the first entry equals the initial filterVal.
      filterCB = new JComboBox<>();
      filterCB.addItem(strings[135]);
      filterCB.addItem(strings[123]);
      filterCB.addItem(strings[111]);
      JLabel filterGapLabel = new JLabel(strings[90]);
      Dimension filterSize = filterCB.getPreferredSize();
      filterCB.setMaximumSize(filterSize);
      showOverC = new JCheckBox(ReBu.grbGet(strings[60]) + " ");
      guiftolb.setBackground(menuBar.getBackground());
      guiftolb.setBorder(emptyBorder);
      guiftolb.setOpaque(false);
      guiftolb.add(threshLabel);
      guiftolb.add(threshT);
      guiftolb.add(threshS);
      guiftolb.add(filterLabel);
      guiftolb.add(filterCB);
      guiftolb.add(filterGapLabel);
      guiftolb.add(showOverC);
      JSeparator separator1 = new JSeparator(JSeparator.VERTICAL);
      guiftolb.add(separator1);
      sizeButton(zoomInButton, buttonSize);
      zoomInButton.setToolTipText(ReBu.grbGet(strings[119]));
      zoomInButton.setFocusPainted(false);
      zoomInButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      guiftolb.add(zoomInButton);
      sizeButton(zoomOutButton, buttonSize);
      zoomOutButton.setToolTipText(ReBu.grbGet(strings[64]));
      zoomOutButton.setFocusPainted(false);
      zoomOutButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      guiftolb.add(zoomOutButton);
      sizeButton(actualButton, buttonSize);
      actualButton.setToolTipText(ReBu.grbGet(strings[140]));
      actualButton.setFocusPainted(false);
      actualButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      guiftolb.add(actualButton);
      sizeButton(bestFitButton, buttonSize);
      bestFitButton.setToolTipText(ReBu.grbGet(strings[93]));
      bestFitButton.setFocusPainted(false);
      bestFitButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
      guiftolb.add(bestFitButton);
      scaleT = new JLabel(strings[8]);
      scaleT.setFont(labelFont);
      guiftolb.add(scaleT);
      JLabel scaleGapLabel = new JLabel("");
      scaleGapLabel.setFont(labelFont);
      guiftolb.add(scaleGapLabel);
      new Dimension(18, 18);
      sizeButton(infoButton, buttonSize);
      infoButton.setToolTipText(ReBu.grbGet(strings[62]));
      infoButton.setFocusPainted(false);
      guifinfb.add(infoButton);
      UIManager.getLookAndFeel().getName();
      infoButton.setBorder(BorderFactory.createLineBorder(UIManager.getColor(strings[91])));
      toolPanel.add(guiftolb);
      // Added here and then to kbPanel, its final parent.
      hiddenButton = new JButton(ReBu.grbGet(strings[77]));
      sizeButton(hiddenButton, buttonSize);
      hiddenButton.setVisible(false);
      toolPanel.add(hiddenButton);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;
      gbc.insets = noInsets;
      gridLayout.setConstraints(toolPanel, gbc);
      container.add(toolPanel);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 6;
      gbc.gridheight = 1;
      // Two one-pixel bottom lines; the panel is added only when showLowerPanel is true.
      kbPanel = new JPanel();
      kbPanel.setLayout(flowLayout);
      kbPanel.add(hiddenButton);
      UIManager.getColor(strings[110]);
      Color fillColor = DC_fillg;
      Color lineColor = UIManager.getColor(strings[91]);
      if ( lineColor == null )  lineColor = DC_linoc;
      CompoundBorder kbBorder = new CompoundBorder(new MatteBorder(0, 0, 1, 0, fillColor),
              new MatteBorder(0, 0, 1, 0, lineColor));
      kbPanel.setBorder(kbBorder);
      gbc.insets = bottomInsets;
      gridLayout.setConstraints(kbPanel, gbc);
      if ( showLowerPanel )  container.add(kbPanel);
      /*  Difference information bar  */
      guifrrak = new JPanel();
      guifrrak.setLayout(new BorderLayout());
      guifrrak.setBorder(new EmptyBorder(1, 0, 0, 0));
      guifrrak.setVisible(false);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.ipadx = 0;
      gbc.insets = leftInsets;
      gridLayout.setConstraints(guifrrak, gbc);
      container.add(guifrrak);
      int fontSize = statusLabel.getFont().getSize();
      Font headerFont = new Font(strings[69], Font.PLAIN, fontSize);
      diffInfoField = new JTextField();
      diffInfoField.setBorder(BorderFactory.createLineBorder(UIManager.getColor(strings[91])));
      diffInfoField.setText(ReBu.grbGet(strings[100]));
      diffInfoField.setBackground(dalsalioMatchBackg);
      diffInfoField.setForeground(dalsalioMatchColor);
      diffInfoField.setFont(headerFont);
      diffInfoField.setToolTipText(ReBu.grbGet(strings[100]));
      diffInfoField.setEditable(false);
      guifrrak.add(diffInfoField, strings[127]);
      /*  File header bar  */
      guiffrak = new JPanel(gridLayout);
      guiffrak.setBorder(new EmptyBorder(1, 0, 0, 0));
      new JButton();
      guiffir_But = new JTextField();
      guiffir_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor(strings[91])));
      guiffir_But.setText(ReBu.grbGet(strings[141]));
      guiffir_But.setBackground(dalsalioMatchBackg);
      guiffir_But.setForeground(dalsalioMatchColor);
      guiffir_But.setFont(headerFont);
      guiffir_But.setToolTipText(ReBu.grbGet(strings[141]));
      guiffir_But.setEditable(false);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = noInsets;
      gridLayout.setConstraints(guiffir_But, gbc);
      guiffrak.add(guiffir_But);
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = noInsets;
      gridLayout.setConstraints(guifinfb, gbc);
      guiffrak.add(guifinfb);
      guifsec_But = new JTextField();
      guifsec_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor(strings[91])));
      guifsec_But.setBackground(dalsalioMatchBackg);
      guifsec_But.setForeground(dalsalioMatchColor);
      guifsec_But.setText(ReBu.grbGet(strings[82]));
      guifsec_But.setFont(headerFont);
      guifsec_But.setToolTipText(ReBu.grbGet(strings[82]));
      guifsec_But.setEditable(false);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.gridx = 3;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = noInsets;
      gridLayout.setConstraints(guifsec_But, gbc);
      guiffrak.add(guifsec_But);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = leftInsets;
      gridLayout.setConstraints(guiffrak, gbc);
      container.add(guiffrak);
      /*  Difference image split-pane  */
      diffSplit = new JSplitPane();
      diffSplit.setVisible(false);
      diffSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      diffSplit.setDividerSize(0);
      diffSplit.setLeftComponent(diffScroll);
      diffSplit.setRightComponent(null);
      diffSplit.setDividerLocation(0.0);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.weightx = 1.0;
      gbc.weighty = 2.0;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.insets = leftInsets;
      gridLayout.setConstraints(diffSplit, gbc);
      container.add(diffSplit);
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
      gbc.insets = leftInsets;
      gridLayout.setConstraints(this, gbc);
      container.add(this);
      /*  Scroll-bars  */
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = 4;
      gbc.gridy = 3;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 1;
      gbc.gridheight = 7;
      gbc.ipadx = 0;
      gbc.insets = rightInsets;
      gridLayout.setConstraints(guifScroll_Bar, gbc);
      gridLayout.setConstraints(togpScroll_Bar, gbc);
      container.add(guifScroll_Bar);
      container.add(togpScroll_Bar);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 9;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.gridwidth = 3;
      gbc.gridheight = 1;
      gbc.ipadx = 0;
      gbc.insets = leftInsets;
      gridLayout.setConstraints(hScroll, gbc);
      container.add(hScroll);
      // Initial size of the frame, the panel, or this pane when neither was given.
      component.setSize(new Dimension(640, 480));
      if ( loopFlag )  loopToggle = !loopToggle;
  }
        /*  Utility methods  */
    void sizeButton(JButton button, Dimension d) {
  // Fixed sizes are skipped for look-and-feel names starting with strings[150].
  if ( lookAndFeelName.startsWith(strings[150]) ) return;
    button.setMaximumSize(d);
    button.setMinimumSize(d);
    button.setPreferredSize(d);
    }
    /**
     * Walks up the parent chain and returns the first Frame, or null when none is found.
     */
    public static Frame getFrameForComponent(Component component) {
        if (component == null) return null;
        else
            if (component instanceof Frame) return (Frame) component;
        return getFrameForComponent(component.getParent()); 
        }
  /**   Initialize anything a background-thread can safely take care of.    */
  public  void runLazyInit() {
  /*  Non-menu Button listeners:  */
  boolean  loopFlag = ReBu.loopFlag;
  // Creates the listeners and wires every button and menu item to a command, attaches the resize
  // listener and looks for the XFileDialog library.
  MasterButtonListener		  mstrButtonListener = new MasterButtonListener(this);
  ThreshSlideListener		  threshSlideListener = new ThreshSlideListener(this);
  FilterItemListener		  showOvlRadioButtonListener = new FilterItemListener(this);
  ShowOverlayListener		  showOvlCheckBoxListener = new ShowOverlayListener(this);
  PointAdjustmentListener		  pointAdjustmentListener = new PointAdjustmentListener(this);
  hScroll.addAdjustmentListener(pointAdjustmentListener);
  /*  Setup the menus and buttons for active response:  */
  openItem.addActionListener(mstrButtonListener);
  // Some controls share a command (openItem and prevButton, nextButton and closeItem, both file
  // items), so the listener handles each pair the same way.
  openItem.setActionCommand(strings[26]);
  prevButton.addActionListener(mstrButtonListener);
  prevButton.setActionCommand(strings[26]);
  nextButton.addActionListener(mstrButtonListener);
  nextButton.setActionCommand(strings[27]);
  threshS.addChangeListener(threshSlideListener);
  filterCB.addItemListener(showOvlRadioButtonListener);
  showOverC.addItemListener(showOvlCheckBoxListener);
  zoomInButton.addActionListener(mstrButtonListener);
  zoomInButton.setActionCommand(strings[11]);
  zoomOutButton.addActionListener(mstrButtonListener);
  zoomOutButton.setActionCommand(strings[20]);
  actualButton.addActionListener(mstrButtonListener);
  actualButton.setActionCommand(strings[22]);
  bestFitButton.addActionListener(mstrButtonListener);
  bestFitButton.setActionCommand(strings[18]);
  saveItem.addActionListener(mstrButtonListener);
  saveItem.setActionCommand(strings[21]);
  closeItem.addActionListener(mstrButtonListener);
  closeItem.setActionCommand(strings[27]);
  infoButton.addActionListener(mstrButtonListener);
  infoButton.setActionCommand(strings[23]);
  fileItemOne.addActionListener(mstrButtonListener);
  fileItemOne.setActionCommand(strings[28]);
  fileItemTwo.addActionListener(mstrButtonListener);
  fileItemTwo.setActionCommand(strings[28]);
  helpContentsItem.addActionListener(mstrButtonListener);
  helpContentsItem.setActionCommand(strings[12]);
  helpIndexItem.addActionListener(mstrButtonListener);
  helpIndexItem.setActionCommand(strings[4]);
  helpSearchItem.addActionListener(mstrButtonListener);
  helpSearchItem.setActionCommand(strings[14]);
  helpBrowserOneItem.addActionListener(mstrButtonListener);
  helpBrowserOneItem.setActionCommand(strings[10]);
  helpBrowserTwoItem.addActionListener(mstrButtonListener);
  helpBrowserTwoItem.setActionCommand(strings[17]);
  helpAboutLinkItem.addActionListener(mstrButtonListener);
  helpAboutLinkItem.setActionCommand(strings[24]);
  helpAboutItem.addActionListener(mstrButtonListener);
  helpAboutItem.setActionCommand(strings[25]);
  //  Make the frame sensitive to components being resized
  component.addComponentListener(resizeListener);
  /*  Look for the XFileDialog library next to the application jar  */
  if ( dialogMode.startsWith(strings[16]) ) {
      java.io.File dir = null;
      java.io.File w0 = new java.io.File( DalsalioID.class
      .getProtectionDomain().getCodeSource()
      .getLocation().getPath());
      if ( w0 != null || loopFlag ) {
      String pathName = w0.getParent();
      pathName = pathName.replaceAll(strings[19], " ");
      dir = new java.io.File(pathName);
      }
      if ( dir != null ) {
      String choices[]  = null;
      choices = dir.list(new LibraryFileFilter(this));
      if ( choices != null )
          for (int i = 0; i < choices.length; i++)  {
          // The name is lower-cased before the prefix test, so only a lower-case strings[13] can
          // match.
          if ( choices[i].toLowerCase().startsWith(strings[13]) ) {
              XFILEOn = true;
              if ( !loopFlag ) break;
          }
          if ( loopFlag ) break;
          }
      }
  }
  // Set last, after all wiring is done.
  curr_Act  =  strings[15];
  }     //  runLazyInit()
  /**    RePaint_Immed(): Repaint right now  */
  public void RePaint_Immed() {
  // Headers are reformatted between the painting of this pane and the header bar, so the bar shows
  // the new text at once.
  paintImmediately(0, 0, getWidth(), getHeight());
  format_Headers();
  guiffrak.paintImmediately(0, 0, guiffrak.getWidth(), guiffrak.getHeight());
  kbPanel.paintImmediately(0, 0, kbPanel.getWidth(), kbPanel.getHeight());
  toolPanel.paintImmediately(0, 0, toolPanel.getWidth(), toolPanel.getHeight());
  menuBar.paintImmediately(0, 0, menuBar.getWidth(), menuBar.getHeight());
  hScroll.paintImmediately(0, 0, hScroll.getWidth(), hScroll.getHeight());
  statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
  }
  /**    format_Headers(): Format File Headers, and Diff Statistics  */
  public void format_Headers() {
      // Centres both headers again for the current width and rebuilds the difference field's text
      // and tooltip from pms, hms and dif_buttName.
      boolean  loopFlag = ReBu.loopFlag;
      int     pad, fontSize, width, buttCharLen;
      String  dds = strings[179],
        dfld = "",  ds = "";
      /*  Display header sizes in scaled caption area  */
      fontSize = statusLabel.getFont().getSize();
      Font bfont = new Font(strings[69],Font.PLAIN,fontSize);
      FontMetrics fontMet = getFontMetrics(bfont);
      buttCharLen = fontMet.charWidth('w');
      width = guiffrak.getWidth()/2;
      // Unlike clearScreen, the info toolbar is subtracted only while it is visible.
      if ( guifinfb.isVisible() )  width -= guifinfb.getWidth()/2;
      width /= buttCharLen;
      //  Refresh buttons
      if ( fir_buttName == null ) fir_buttName = guiffir_But.getText();
      ds = "";
      if ( width > fir_buttName.length() + 1 ) {
      pad = ( width - fir_buttName.length() )/2;
      ds = dds.substring(1,pad);
      }
      guiffir_But.setText(ds + fir_buttName);
      if ( sec_buttName == null ) sec_buttName = guifsec_But.getText();
      ds = "";
      if ( width > sec_buttName.length() + 1 ) {
          pad = ( width - sec_buttName.length() )/2;
          ds = dds.substring(1,pad);
          }
      guifsec_But.setText(ds + sec_buttName);
      //  Refresh the difference field ToolTip
      if ( hms != null && !loopFlag ) {
          diffInfoField.setToolTipText(hms);
          }
      else
          if ( pms == null && !loopFlag )  {
          diffInfoField.setToolTipText(
          ReBu.grbGet(strings[100]) 
          + dif_buttName);
      }
          else
          diffInfoField.setToolTipText(pms + dif_buttName);
      //  Build the difference information text
      String dms;
      // Text precedence when a value exists: hms, the bare value, prefix plus value; without a
      // value: hms, strings[100], the prefix alone.
      if ( loopFlag )  dms = pms;
      else
      if ( dif_buttName != null ) {      //  Have actual value
           if ( hms != null ) dms = hms;
          else
          if ( pms == null ) 
          dms = dif_buttName;  //  Actual value
          else
          dms = pms + dif_buttName;  //  Cosmetic prefix
          }
      else {      //  We don't have a number ...
          if ( hms != null ) dms = hms;
          else
              if ( pms == null ) dms =
          ReBu.grbGet(strings[100]);
          else
          dms = pms;
          }
      // A hidden guifrrak can have zero width, so the status panel width minus one is used
      // instead.
      width = guifrrak.getWidth();
      if (width == 0) 
      width = guifsrak.getWidth() - 1;
      width /= buttCharLen;
      if ( width > dms.length() + 1 ) {
          pad = ( width - dms.length() )/2;
          dfld = dds.substring(1,pad);
          }
      diffInfoField.setText(dfld + dms);
      //  Make sure we reset the text color:
      diffInfoField.setForeground(dalsalioMatchColor);
      diffInfoField.setBackground(dalsalioMatchBackg);
       }  //  format_Headers()
  /**
   * isclose is not read. The method writes four objects to the strings[2] file in the order
   * getSavedSettings reads them: frame bounds, pane bounds, location, screen count.
   */
  public void save_Sets_Now(boolean isclose) {
  /*  Save screen and other run-time settings  */
  boolean  loopFlag = ReBu.loopFlag;
  //  Update scroll-bars and split-panel location
  reWrapBars(0);
  container.validate();
  try {
  //  Get a file object for the file, and open it for output
      FileOutputStream  fos = null;
      fos = new FileOutputStream(baseDir +
  fileSeparator + settingsDirName +
  fileSeparator + strings[2]);
      ObjectOutputStream  oos = new ObjectOutputStream(fos);
      /*  Note: must have matching input order  */
      oos.writeObject(component.getBounds());
      Rectangle tBounds = null;
      if ( diffSplit.isVisible() ) {
      //  Showing diffSplit, want to be that big when shown
      int height = getHeight() * 2 + 20;
          int width = getWidth();
          tBounds = getBounds();
          tBounds.setSize(width,height);
          oos.writeObject(tBounds);
          if ( loopFlag ) {
              tBounds = getBounds();
              oos.writeObject(tBounds);
              }
          }
      else {    //  Either show-only or hidden diffSplit
      oos.writeObject(getBounds());
      }
      oos.writeObject(component.getLocation());
      oos.writeObject(Integer.valueOf(number_of_Screens));
      oos.flush();
      oos.close();
      }  //  try
      catch(IOException ex) {
      JOptionPane.showMessageDialog(component,  
          ex.getClass().getName()  +  strings[0] + ex.getMessage(),  
          strings[1], JOptionPane.ERROR_MESSAGE);
      }
  }  //  save_Sets_Now()
  /**    saveRecentFiles():  Save recently used file-name lists  */
  void saveRecentFiles() {
      // Writes ten objects in the exact order grfdlid reads them: both recent lists, two spare
      // files, savedSize, firFile, secFile, both file lists, chooserSize.
      boolean  loopFlag = ReBu.loopFlag;
      int  size;
      try {
          FileOutputStream  fos =
          new FileOutputStream(baseDir + fileSeparator +
          settingsDirName + fileSeparator + strings[32]);
              ObjectOutputStream  oos = new ObjectOutputStream(fos);
          /*  Note: must have matching input order  */
          oos.writeObject(recentFirst);
          oos.writeObject(recentSecond);
          oos.writeObject(spareFileA);
          oos.writeObject(spareFileB);
          oos.writeObject(savedSize);
          oos.writeObject(firFile);
          oos.writeObject(secFile);
          //  Put a limit on the number
          size = firFileList.size();
          if (size > 50) {
              for (int i = 50; i < size; i++)  {
                  firFileList.removeElementAt(50);
                  if ( loopFlag ) break;
                  }
          }
          oos.writeObject(firFileList);
          size = secFileList.size();
          if (size > 50) {
        for (int i = 50; i < size; i++)  {
                  secFileList.removeElementAt(50);
                  if ( loopFlag ) break;
                  }
          }
      oos.writeObject(secFileList);
      oos.writeObject(chooserSize);
      oos.flush();
          oos.close();
      } 
      catch(IOException ex) {
      JOptionPane.showMessageDialog(component,  
        ex.getClass().getName()  +  strings[0] +
      ex.getMessage(),  strings[1], JOptionPane.ERROR_MESSAGE);
          }
      }  //  saveRecentFiles()
  //       >@
  public boolean  l4rk()  {     //  Create the settings directory
      // Returns HOMEStatus, which stays true; mkdir creates a single level, so baseDir must
      // already exist for the folder to appear.
      boolean  HOMEStatus = true;
      if (overrideDir != null)  baseDir = overrideDir;
      java.io.File statusFolderPly = new java.io.File(baseDir +
  fileSeparator + settingsDirName);
      if ( statusFolderPly == null ) {
          System.err.println(strings[3]);
          }
      if ( !statusFolderPly.exists() )
          statusFolderPly.mkdir();
      return HOMEStatus;
      }  //  l4rk()
  //       >@
  /**    grfdlid(): Read saved file lists and dialog sizes.  */
  public void grfdlid(DalsalioID f) {
      // Reads the recent-files file in write order; the lists go into f, while the spare files,
      // sizes and firFile and secFile go into this object's fields.
      boolean  loopFlag  = ReBu.loopFlag;
      if (overrideDir != null)  baseDir = overrideDir;
      try {
          FileInputStream  fis =  new FileInputStream(baseDir +
            fileSeparator + settingsDirName + fileSeparator + strings[32]);
          ObjectInputStream  ois  = new ObjectInputStream(fis);
          f.recentFirst = (Vector) ois.readObject();
          f.recentSecond = (Vector) ois.readObject();
          // Menus are rebuilt only when the loaded second list has rows.
          if ( f.recentSecond.size() > 0 )  f.buildRecentFileMenus();
          File w1 = (File) ois.readObject();
          if ( w1 != null )  spareFileA = w1;
          File w2 = (File) ois.readObject();
          if ( w2 != null )  spareFileB = w2;
          Dimension ds4 = (Dimension) ois.readObject();
          if ( ds4 != null )  savedSize  = ds4;
          File w3 = (File) ois.readObject();
          if ( w3 != null )  firFile = w3;
          File w4 = (File) ois.readObject();
          if ( w4 != null )  secFile = w4;
          f.firFileList = (Vector) ois.readObject();
          f.secFileList = (Vector) ois.readObject();
          Dimension ds5 = (Dimension) ois.readObject();
          if ( ds5 != null )  chooserSize  = ds5;      //  FileChooser dims
          ois.close();
          } 
      catch(Exception ex) {
          }  //  That is O.K., just a missing file
      // After loading, an empty file list is filled from the matching recent list, even when the
      // read failed part way.
      if ( f.firFileList.size() == 0  &&
              f.recentFirst.size() > 0 ) {    //  Migrate old lists here
          int s = f.recentFirst.size();
          for (int i = 0; i < s; i++) {
              f.firFileList.addElement(f.recentFirst.elementAt(i));
              if ( loopFlag ) break;
          }
      }
      if ( f.secFileList.size() == 0  &&
              f.recentSecond.size() > 0 ) {    //  Migrate old lists here
          int s = f.recentSecond.size();
          for (int i = 0; i < s; i++)  {
              f.secFileList.addElement(f.recentSecond.elementAt(i));
              if ( loopFlag ) break;
          }
      }
  }  //  grfdlid()
  //       >@
  /**    getSavedSettings(): Read saved DalsalioID settings     */
  public void getSavedSettings(JFrame fr, DalsalioID  f, boolean isclose) {
      // The settings file strings[2] is read, or strings[9] when isclose is true; any failure
      // leaves the fields as they were before the failed read.
      if (overrideDir != null)  baseDir = overrideDir;
      try {
          FileInputStream  fis  = null;
          if ( !isclose )  fis =  new FileInputStream(baseDir +
            fileSeparator + settingsDirName + fileSeparator + strings[2]);
          else
              fis =  new FileInputStream(baseDir +
                fileSeparator + settingsDirName + fileSeparator + strings[9]);
              ObjectInputStream ois = new ObjectInputStream(fis);
          /*  Note: must have matching output order  */
          f.O_frBounds = (Rectangle) ois.readObject();
          f.O_guBounds = (Rectangle) ois.readObject();
          f.O_frlocation = (Point) ois.readObject();
          Integer i3 = (Integer) ois.readObject();
          saved_number_of_Screens = i3.intValue();
          ois.close();
          }
      catch(Exception ex) {
          } //  That is O.K., no saved file
  }  //  getSavedSettings()
  //       >@
  /*  Access for the XFileDialog save thread  */
  static int callChooseXFileSave(DalsalioID id) {
      // Gives code outside this instance access to the private chooser; returns its 0 or -1.
      return id.chooseXFileSave();
      }
  /**
   * Gives code outside this instance access to the private writer.
   */
  static void callWriteImageFile(DalsalioID id) {
      id.writeImageFile();
      }
  /**    Class initialization: static initializers    */
  private static final String[] strings;
  static {
      //  Encoded string table; each entry is XOR-decoded once
      String[] encoded = {
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "",
          "", "", "", ""
      };
      // Each character is XORed with a mask chosen by its position modulo 5, cycling through five
      // masks. Example: position 7 gives 7 % 5 = 2 and mask 44.
      strings = new String[encoded.length];
      for (int idx = 0; idx < encoded.length; idx++) {
          char[] chars = encoded[idx].toCharArray();
          for (int pos = 0; pos < chars.length; pos++) {
              int mask;
              switch (pos % 5) {
                  case 0:  mask = 122; break;
                  case 1:  mask = 75;  break;
                  case 2:  mask = 44;  break;
                  case 3:  mask = 10;  break;
                  default: mask = 108; break;
              }
              chars[pos] = (char) (chars[pos] ^ mask);
          }
          // Interning lets the decoded entries be shared with equal string literals.
          strings[idx] = new String(chars).intern();
      }
      // A 12-point plain font in the strings[69] face, available once the table is ready.
      DF_match = new Font(strings[69], Font.PLAIN, 12);
  }

}   //  DalsalioID
