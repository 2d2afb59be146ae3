/*
 * Builds and drives an image comparison window: this split pane holds the two image views, and its
 * constructor lays out the menus, toolbar, name fields, difference header, difference pane and
 * shared scroll bars with one GridBagLayout on the frame's content pane or on a supplied panel.
 * runLazyInit has to follow the constructor, because it attaches listeners and command strings to
 * the controls built there. Compare_Action is the central path: it reads both files with ImageIO,
 * brings them to a common size, applies the zoom percentage, builds a target image and hands all
 * three to DalsalioImageDiff, whose percentages go to the status line. The zoom, best fit, actual
 * size and open actions lead back into Compare_Action. Recent pairs, file lists and window bounds
 * go into serialized files under baseDir and settingsFolderName, which grfdlid and
 * getSavedSettings read back in the same order.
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
import java.awt.image.BufferedImageOp;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Arrays;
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

import org.devlib.schmidt.imageinfo.ImageInfo;

import org.imgscalr.Scalr;

// Main window of the image comparison tool: a split pane holding the two image views,
// plus the menus, toolbars, header fields and settings handling built around it.

public class DalsalioID extends JSplitPane {

    final boolean logEnabled = false;
    final boolean traceEnabled   = false;
    // Comparison mode flag
    static int compareMode = 0;
    // System properties
    static Properties    settings = null;
    /**
     * Filled once by the static initializer below and then read by fixed index all through the
     * class, for font names, label texts, action commands, property keys, settings file names and
     * status messages.
     */
    private static final String[] stringTable;

    // Each table entry is decoded by XOR with a repeating five-value key
    static {
        // Every later lookup depends on the position of an entry in this array, so inserting or
        // removing an entry shifts the meaning of every index that follows it.
        String[] table = {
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
            "", "", "", "", ""
        };
        // Each entry is processed on its own, and an entry with no characters passes through
        // unchanged.
        for (int index = 0; index < table.length; index++) {
            char[] chars = table[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key depends only on the character's position within its own entry, so the
                // pattern restarts at position 0 for every string; for example position 7 uses the
                // key chosen for 7 % 5 = 2.
                switch (pos % 5) {
                    case 0:
                        key = 2;
                        break;
                    case 1:
                        key = 43;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 74;
                        break;
                    default:
                        key = 122;
                        break;
                }
                // XOR is its own inverse, so applying the same key a second time would give back
                // the stored form.
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // intern() returns the canonical instance, so entries with equal decoded text share
            // one String object.
            table[index] = new String(chars).intern();
        }
        // Static initializers run in textual order, and the DF_match font below already reads this
        // table, so this block must stay above every static field that uses stringTable.
        stringTable = table;
    }

    // Colors defs
    public static final Color  DC_match = new Color(4,4,2);
    /**
     * Background of the name fields and the difference header, paired with DC_match as their text
     * color; the constructor copies both into the dalsalioMatch fields, which format_Headers
     * applies again on every call.
     */
    public static final Color  DC_matcg = new Color(255,255,255);
    /**
     * The insert and delete pairs are copied by the constructor into the dalsalioInser and
     * dalsalioDelet fields; in each pair the name ending in g is the background and the other is
     * the text color.
     */
    public static final Color  DC_delet = new Color(208,96,0);
    public static final Color  DC_deleg = new Color(235,205,205);
    public static final Color  DC_inser = new Color(0,112,0);
    public static final Color  DC_inseg = new Color(205,235,205);
    /**
     * Fallback for the lower line of the button panel border when UIManager returns no color for
     * the queried key.
     */
    public static final Color  DC_linoc = new Color(66,66,66);
    /**
     * Used as the upper line of the button panel's compound border.
     */
    public static final Color  DC_fillg = new Color(231,232,233);
    // default font
    public static Font  DF_match = new Font(stringTable[2], Font.PLAIN, 12);
    
    // Frames and scroll panes
    JFrame       mainFrame;
    /**
     * Nearest enclosing Frame of parentComponent, used as the owner of the modal dialogs; it stays
     * null while parentComponent is not yet inside a frame, and reWrapBars retries the lookup.
     */
    Frame        ownerFrame;
    JPanel       rootPanel;
    /**
     * Receives the GridBagLayout and every top-level row: the supplied panel when one was given,
     * otherwise the frame's content pane.
     */
    Container    contentPane;
    /**
     * Target of dialogs, cursor changes, resize events and the bounds saved by save_Sets_Now: the
     * panel if given, else the frame, else this split pane itself.
     */
    Component    parentComponent;
    DalsalioID     selfRef;
    /**
     * Static reference to the most recently constructed instance; the constructor hands it to each
     * scroll pane it builds.
     */
    static DalsalioID instance;
    JPanel       buttonPanel      = null;
    /**
     * View used when split_View is false; clearScreen then makes it the only component of this
     * split pane with a zero-width divider.
     */
    JTogpScroll  togpScrollPane   = null;
    /**
     * Left and right image views; in split view both use guifScroll_Bar and firstHScrollBar, so
     * scrolling either one moves both images together.
     */
    JGuifScroll  firstScrollPane  = null;
    JGuifScroll  secondScrollPane = null;

    /**
     * View of the difference image, held alone in diffSplitPane, which the constructor hides and
     * Compare_Action shows.
     */
    JGuifScroll  diffScrollPane   = null;
    JSplitPane   diffSplitPane    = null;
    
    /**
     * Field initializers run before the constructor body, which replaces these three labels with
     * the ones it places into the scroll panes.
     */
    JLabel       firstImageLabel  = new JLabel(stringTable[29]);
    JLabel       secondImageLabel = new JLabel(stringTable[116]);
    JLabel       diffImageLabel   = new JLabel(stringTable[34]);
    /**
     * Divider width saved by the constructor, so split view can restore it after single-pane mode
     * has set the divider to 0.
     */
    int          dividerSize;
    // Status, names and diff header panels, and name fields
    public JPanel guifsrak;
    /**
     * Status line inside the status panel; Compare_Action and the save paths write progress and
     * results here, mostly painting it at once.
     */
    JLabel       statusLabel;
    /**
     * Names panel holding the first name field, the info toolbar and the second name field in grid
     * columns 1 to 3; its width drives the padding computed in clearScreen and format_Headers.
     */
    public JPanel guiffrak;
    /**
     * p1s is an optional prefix shown before fir_pathName; h1s, when set, replaces the whole first
     * name text. p2s and h2s do the same for the second name.
     */
    public String p1s = null;
    public String p2s = null;
    public String h1s = null;
    public String h2s = null;
    /**
     * Difference header panel; it is hidden until a comparison completes, and file_Save_Action
     * refuses to save while it is hidden.
     */
    public JPanel guifrrak;
    public JTextField guiffir_But;
    /**
     * Name text without the left padding; format_Headers recenters from this value, so padding
     * does not pile up when it runs again.
     */
    public String     fir_buttName = null;
    public JTextField guifsec_But;
    public String     sec_buttName = null;
    /**
     * pms is a prefix and hms a full replacement for the difference header text, used by
     * format_Headers the way p1s and h1s are used for the first name.
     */
    public String     pms = null;
    public String     hms = null;
    /**
     * Non-editable text field showing the difference header inside the difference header panel.
     */
    JTextField matchTextField;
    /**
     * Name placed after the optional pms prefix in the difference header; while it is null the
     * header falls back to a text from ReBu.grbGet or to pms alone.
     */
    public String     dif_buttName = null;
    // Menu and toolbars
    JMenuBar  menuBar;
    public JMenu  fileMenu;
    public JMenu  optsMenu;
    public JMenu  viewMenu;
    public JMenu  helpMenu;
    JPanel    toolbarPanel;
    public JToolBar guiftolb;
    public JPanel guifobar;
    /**
     * Small toolbar between the two name fields; its half width is taken from the space each name
     * may use when padding is computed.
     */
    public JToolBar guifinfb;
    // Scroll bars
    public JScrollBar guifScroll_Bar  = null;
    /**
     * The vertical bar for the single-pane view sits in the same grid cell as guifScroll_Bar,
     * which the split panes and the difference pane share; clearScreen and Compare_Action switch
     * which of the two is visible.
     */
    public JScrollBar togpScroll_Bar  = null;
    JScrollBar spareVScrollBar = null;
    JScrollBar diffVScrollBar = null;
    JScrollBar diffHScrollBar = null;
    /**
     * Horizontal bar shared by both split-view panes and the only horizontal bar given a cell in
     * the layout; runLazyInit attaches the scroll sync listener to it.
     */
    JScrollBar firstHScrollBar = null;
    JScrollBar togpHScrollBar = null;
    // File chooser dialog
    FileComboDialog fileComboDialog  = null;
    // Browser control only allocated if needed
    BrowserControl browserControl    = null;
    /**
     * Built and filled on the first About_Action, then reused.
     */
    AboutDialog aboutDialog          = null;
    // Image info dialog
    ImageInfoDialog imageInfoDialog  = null;
    // Tool bar controls
    public JLabel     threshT;
    /**
     * Threshold slider from 0 to 100; threshVal is copied into the difference engine at each
     * comparison.
     */
    public JSlider    threshS;
    public int     threshVal = 0;
    public JComboBox  filterCB;
    /**
     * Starts at the same table entry that the constructor adds first to filterCB, so the initial
     * value matches the combo box's initial selection.
     */
    public String     filterVal = stringTable[39];
    public JCheckBox  showOverC;
    /**
     * When true, the difference image starts as a luminosity version of the first image instead of
     * a black canvas.
     */
    public boolean    showOvVal = false;
    /**
     * actualSizeVal and bestFitVal record the zoom mode, and scaleVal is the zoom percentage
     * applied in Compare_Action, where 100 means no scaling.
     */
    public boolean    actualSizeVal = true;
    public boolean    bestFitVal = false;
    public JLabel     scaleT;
    public int        scaleVal = 100;
    // images
    public BufferedImage fir_img = null;     // first image
    /**
     * Both image fields are replaced during Compare_Action when the images are scaled, padded or
     * zoomed, so after a comparison they hold the displayed versions rather than the files as
     * read.
     */
    public BufferedImage sec_img = null;     // second image
    public BufferedImage dif_img = null;     // difference image
    /**
     * White canvas of the larger size used when two images cannot be brought to matching sizes; it
     * becomes the new first or second image.
     */
    public BufferedImage fil_img = null;     // filler image
    /**
     * Percentages on a 0 to 100 scale from the difference engine; the status line divides them by
     * 100 before percent formatting. Both are set to 100 when the sizes cannot be matched.
     */
    public double diffPct;
    public double colorPct;
    /**
     * Command string telling Compare_Action who asked: one entry allows the size-mismatch
     * confirmations, another schedules CompareModeTask afterwards. It must be non-null before
     * Compare_Action gets past loading, since equals is called on it.
     */
    public String Compare_Act_Next = null;
    // Platform-related items
    String    fileSeparator;
    /**
     * baseDir, fileSeparator and settingsFolderName together form every settings file path; all
     * three are read from the settings properties in the constructor.
     */
    String    baseDir;
    /**
     * When set, replaces baseDir the next time l4rk, grfdlid or getSavedSettings runs, and the
     * replacement stays.
     */
    String    overrideDir = null;
    String    tempDir;
    String    homeDir;
    String    userName;
    /**
     * Name of the folder under baseDir that holds the serialized settings files; l4rk creates it
     * when missing.
     */
    String    settingsFolderName = stringTable[28];
    // SWT state variables
    public boolean     SWTOn    = false;
    public boolean     SWTOpen  = false;
    // config items
    public String  fir_pathName = null;
    public String  fir_fileName = null;
    /**
     * A dropped path waiting for the next open dialog; Open1_Action places it in the dialog and
     * clears it, so it applies to one opening only.
     */
    public String  fir_dropName = null;
    public String  sec_pathName = null;
    public String  sec_fileName = null;
    public String  sec_dropName = null;
    /**
     * Target of the difference image save, set by the Swing chooser, the AWT dialog or
     * pickSaveFile, and read by saveImageFile.
     */
    public String  sav_pathName = null;
    public String  sav_fileName = null;
    // Image Info - first image vars
    public String  fir_Type;
    /**
     * Byte length from the file system, set by Info_Action; the other info fields of this group
     * come from the ImageInfo header reader.
     */
    public long    fir_Size;
    public String  fir_Format;
    public int     fir_Depth;
    public int     fir_Width;
    public int     fir_Height;
    public int     fir_HRes;
    public int     fir_VRes;
    // Image Info - second image vars
    public String  sec_Type;
    public long    sec_Size;
    public String  sec_Format;
    public int     sec_Depth;
    public int     sec_Width;
    public int     sec_Height;
    public int     sec_HRes;
    public int     sec_VRes;
    // Image info table
    public String[][] iminfdata;
    
    // states
    File savedFirstFile  = null;
    /**
     * Both saved File fields and savedDimension are written by saveRecentFiles and read back by
     * grfdlid; the order of the writes there must match the order of the reads.
     */
    File savedSecondFile = null;
    File firstFile  = null;
    File secondFile = null;
    /**
     * Last size of the Swing save chooser; it is persisted with the recent files so the next
     * chooser opens at that size.
     */
    Dimension savedDimension = null;
    /**
     * Null until the Swing chooser has been used once, and stays null on platforms that use the
     * other dialogs.
     */
    Dimension chooserSize = null;
    
    public  boolean view_Tbar = true;
    /**
     * When true, exitApplication only hides parentComponent and the JVM keeps running.
     */
    public  boolean no_Exit   = true;

    public  boolean asav_Sets_Prompt = true;
    public  boolean asav_Sets_Quiet = false;
    public Font  dalsalioMatchfont;
    public Color dalsalioMatchBackg;
    public Color dalsalioMatchColor;
    public Color dalsalioInserBackg;
    public Color dalsalioInserColor;
    public Color dalsalioDeletBackg;
    public Color dalsalioDeletColor;
    public Locale  guiLocale = null;        // if set, override default locale
    public  boolean split_View = true;     // true if split view mode
    public  boolean split_Vert = true;
    String[]  labelTexts;
    String lastMessage = null;
    /**
     * Parallel vectors: index i of each holds one recent pair, so every insert and removal has to
     * be applied to both; addRecentFiles trims them to 8 pairs.
     */
    Vector    recentFirstPaths  = new Vector(8);
    Vector    recentSecondPaths = new Vector(8);
    /**
     * Rebuilt by buildRecentFileMenus with one submenu and one item per recent pair.
     */
    JMenu[]     recentMenus;
    JMenuItem[] recentMenuItems;
    /**
     * History lists offered by the open dialog; saveRecentFiles trims each to 50 entries before
     * writing, and grfdlid seeds empty ones from the recent pairs.
     */
    Vector    firstFileList  = new Vector(50);
    Vector    secondFileList = new Vector(50);
    public    String   set_pathName = null;
    Vector        spareVector = new Vector(50);
    Vector        scratchList1 = new Vector(30,10);
    Vector        scratchList2 = new Vector(30,10);
    int           counter = 0;
    // Help support
    HelpSet       helpSet = null;
    /**
     * Replaced by a new broker on every help action and by ready_Help; helpSet itself is loaded
     * once and kept.
     */
    HelpBroker    helpBroker;
    /**
     * Invisible button added first to toolbarPanel and then to buttonPanel; a Swing component has
     * only one parent, so the second add moves it.
     */
    JButton       hiddenButton;
    /**
     * Defaults for the frame bounds and this pane's bounds, overwritten by getSavedSettings when a
     * settings file can be read.
     */
    public  Rectangle  O_frBounds = new Rectangle(640, 480);
    public  Rectangle  O_guBounds = new Rectangle(632, 316);
    public  Point      O_frlocation = null;
    /**
     * number_of_Screens is written by save_Sets_Now; saved_number_of_Screens receives the value
     * read back by getSavedSettings.
     */
    public  int        number_of_Screens = 0;
    public  int        saved_number_of_Screens = 0;
    boolean spareFlagA = true;
    boolean spareFlagB = true;
    /**
     * GridBagLayout keeps constraints per component, so this one instance lays out contentPane,
     * the status panel and the names panel as long as each component is registered with
     * setConstraints.
     */
    GridBagLayout gridLayout = new GridBagLayout();
    // Active or inactive flags
    public boolean allow_Compare_Files = true;
    public boolean allow_saves = true;
    public boolean editable_1stHdr = true;
    public boolean editable_2ndHdr = true;
    /**
     * Set to a different command value at the end of runLazyInit.
     */
    public String  curr_Act = stringTable[99];
    // Property values
    String        lookAndFeelName = " ";
    /**
     * Filled from the settings properties in the constructor; file_Save_Action and runLazyInit
     * branch on how platformName starts.
     */
    String        platformName = " ";
    String        osVersion = " ";
    String        userDir = " ";
    Font          primaryFont = null;
    Font          secondaryFont = null;
    // Cursor states
    Cursor        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    // Listener for the recent file menu items
    ActionListener menuActionListener = new MenuActionListener(this);
    /**
     * Field initializers run in textual order, and createMenuItem reads this value while the menu
     * item fields below are initialized, so it must stay declared above them.
     */
    String       headlessMode = System.getProperty(stringTable[73]);
    // Menu objects
    JMenu recentFilesMenu = new JMenu(ReBu.grbGet(stringTable[102]));
    JMenu spareMenu1    = new JMenu(ReBu.grbGet(stringTable[108]));
    JMenu spareMenu2    = new JMenu(ReBu.grbGet(stringTable[32]));
    /**
     * Disabled placeholder shown in the recent files menu until buildRecentFileMenus clears the
     * menu and fills it from the recent pairs.
     */
    JMenu recentEmptyMenu = new JMenu(ReBu.grbGet(stringTable[104]));
    JMenuItem recentEmptyItem = new JMenuItem(ReBu.grbGet(stringTable[104]));
    /**
     * These items are created during field initialization, before the constructor body runs;
     * runLazyInit later gives them listeners and action commands.
     */
    JMenuItem openMenuItem = createMenuItem(ReBu.grbGet(stringTable[117]), ReBu.grbGetc(stringTable[30]));
    JMenuItem compareMenuItem = createMenuItem(ReBu.grbGet(stringTable[62]), ReBu.grbGetc(stringTable[68]));
    JMenuItem saveMenuItem = createMenuItem(ReBu.grbGet(stringTable[88]), ReBu.grbGetc(stringTable[66]));
    JMenuItem exitMenuItem = createMenuItem(ReBu.grbGet(stringTable[84]), ReBu.grbGetc(stringTable[51]));
    JMenuItem closeMenuItem = createMenuItem(ReBu.grbGet(stringTable[120]), ReBu.grbGetc(stringTable[89]));
    JMenuItem optionsMenuItem1 = createMenuItem(ReBu.grbGet(stringTable[119]), ReBu.grbGetc(stringTable[77]));
    JMenuItem optionsMenuItem2 = createMenuItem(ReBu.grbGet(stringTable[74]), ReBu.grbGetc(stringTable[107]));
    JCheckBoxMenuItem viewToolbarItem = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[76]), true);
    JCheckBoxMenuItem viewInfoItem = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[64]), true);
    JCheckBoxMenuItem viewSplitItem = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[63]), true);
    /**
     * Horizontal starts selected and vertical unselected.
     */
    JRadioButtonMenuItem horizontalSplitItem = new JRadioButtonMenuItem(ReBu.grbGet(stringTable[71]), true);
    JRadioButtonMenuItem verticalSplitItem = new JRadioButtonMenuItem(ReBu.grbGet(stringTable[118]), false);
    
    /**
     * Created here, added to the view menu in the constructor, and left without listeners in
     * runLazyInit.
     */
    JMenuItem zoomInItem = createMenuItem(ReBu.grbGet(stringTable[83]), ReBu.grbGetc(stringTable[111]));
    JMenuItem zoomOutItem = createMenuItem(ReBu.grbGet(stringTable[75]), ReBu.grbGetc(stringTable[82]));
    JMenuItem contentsItem = createMenuItem(ReBu.grbGet(stringTable[72]), ReBu.grbGetc(stringTable[123]));
    JMenuItem indexItem = createMenuItem(ReBu.grbGet(stringTable[94]), ReBu.grbGetc(stringTable[105]));
    JMenuItem searchItem = createMenuItem(ReBu.grbGet(stringTable[103]), ReBu.grbGetc(stringTable[78]));
    JMenuItem homePageItem  = createMenuItem(ReBu.grbGet(stringTable[81]), ReBu.grbGetc(stringTable[69]));
    JMenuItem feedbackItem = createMenuItem(ReBu.grbGet(stringTable[110]), ReBu.grbGetc(stringTable[114]));
    JMenuItem updatesItem = createMenuItem(ReBu.grbGet(stringTable[35]), ReBu.grbGetc(stringTable[85]));
    JMenuItem aboutMenuItem = createMenuItem(ReBu.grbGet(stringTable[42]), ReBu.grbGetc(stringTable[57]));
    // Tool bar objects
    Class ownerClass = this.getClass();
    /**
     * ownerClass is initialized just above, so these icon initializers depend on that order;
     * getResource resolves each name relative to the runtime class of this object.
     */
    JButton openButton = new JButton(new ImageIcon(
       ownerClass.getResource(stringTable[121])));
    JButton saveButton = new JButton(new ImageIcon(
       ownerClass.getResource(stringTable[98])));
    JButton zoomInButton = new JButton(new ImageIcon(
      ownerClass.getResource(stringTable[100])));
    JButton zoomOutButton = new JButton(new ImageIcon( 
      ownerClass.getResource(stringTable[65])));
    JButton actualSizeButton = new JButton(new ImageIcon(
      ownerClass.getResource(stringTable[47])));
    JButton bestFitButton = new JButton(new ImageIcon(
      ownerClass.getResource(stringTable[50])));
    JButton infoButton = new JButton(new ImageIcon(
      ownerClass.getResource(stringTable[37])));

    // Resize listener
    ComponentListener resizeListener = new ResizeListener(this);
    
    public static boolean spareStaticFlag = false;

    /**
     * Returns the frame passed to the constructor, which is null when the window was built into a
     * panel without a frame.
     */
    public JFrame getDalsalioFrame() {
        return mainFrame;
    }

    public String getFileSeparator() {
        return fileSeparator;
    }

    /**
     * invokeLater queues the task on the event dispatch thread behind the events already pending,
     * so this call returns at once.
     */
    public void doLazyInit() {
        // Finish initialization in a later iteration of the event loop
        SwingUtilities.invokeLater(new LazyInitTask(this));
    }   // end doLazyInit()

    // -------------------------------------------------------------------------------
    //  Clear screen, used to reset the image labels, scroll bars, split panes and the
    //  name fields before a new pair of images is shown.
    // -------------------------------------------------------------------------------
    public void clearScreen(boolean validateNow, boolean idiom) {
        // validateNow decides whether contentPane is revalidated at the end; without it the caller
        // is expected to validate later.
        boolean oPass = ReBu.onePass;
        // clear the images
        firstImageLabel.setText(stringTable[124]);
        secondImageLabel.setText(stringTable[124]);
        diffImageLabel.setText(stringTable[124]);
        // set up the scrollbars before proceeding
        if (!split_View) {
            // Single-pane wiring: its own vertical bar shows, and togpScrollPane takes
            // firstHScrollBar, the horizontal bar that has a cell in the layout, while the two
            // split panes get togpHScrollBar.
            togpScroll_Bar.setVisible(true);
            guifScroll_Bar.setVisible(false);
            togpScrollPane.setHorizontalScrollBar(firstHScrollBar);
            firstScrollPane.setHorizontalScrollBar(togpHScrollBar);
            secondScrollPane.setHorizontalScrollBar(togpHScrollBar);
        }
        // Split-view wiring restores the constructor's setup, with both image panes on
        // firstHScrollBar so they scroll horizontally together.
        if (split_View || oPass) {
            guifScroll_Bar.setVisible(true);
            togpScroll_Bar.setVisible(false);
            firstScrollPane.setHorizontalScrollBar(firstHScrollBar);
            secondScrollPane.setHorizontalScrollBar(firstHScrollBar);
            togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        }
        // adjust the split panes 
        if (!split_View) {
            // single pane
            setDividerSize(0);
            // With the right side emptied and the divider at 0, togpScrollPane takes the full
            // width.
            setLeftComponent(togpScrollPane);
            setRightComponent(null);
            setDividerLocation(0.0);
        }
        // Restores the divider width saved in the constructor and gives each image pane half the
        // width.
        if (split_View || oPass) {
            // split pane set up with locations
            setDividerSize(dividerSize);
            setLeftComponent(firstScrollPane);
            setRightComponent(secondScrollPane);
            setDividerLocation(0.5);
        }
        // Visibility is set once more after the panes have been swapped.
        if (split_View) {
            guifScroll_Bar.setVisible(true);
        }
        if (split_View && oPass) { 
            togpScroll_Bar.setVisible(true);
        }
        if (!split_View) {
            togpScroll_Bar.setVisible(true);
        }
        // clear name fields and tooltips
        String pre1_name_part = "";                                    
        String pos1_name_part = "";
        String pre2_name_part = "";
        String pos2_name_part = "";
        // Pads are cut from dashPad with substring starting at index 1, so a pad of n characters
        // needs dashPad to be at least n + 1 long.
        String dashPad = stringTable[125];
        // Header text, path prefix plus file path, or assigned header
        String na1txt;
        // An assigned header h1s wins over the path; without one, the text is the optional prefix
        // p1s followed by fir_pathName. With neither header nor prefix, fir_pathName must be
        // non-null, because the length of the result is taken below.
        if (this.h1s != null) {
            na1txt = this.h1s;
            if (oPass) {
                if (this.p1s == null) {
                    na1txt = this.fir_pathName;
                } else {
                    na1txt = this.p1s + this.fir_pathName;
                }
            }
        } else {
            if (this.p1s == null) {
                na1txt = this.fir_pathName;
            } else {
                na1txt = this.p1s + this.fir_pathName;
            }
        }
        String na2txt;
        // Same choice for the second name, from h2s, p2s and sec_pathName.
        if (this.h2s != null) {
            na2txt = this.h2s;
            if (oPass) {
                if (this.p2s == null) {
                    na2txt = this.sec_pathName;
                } else {
                    na2txt = this.p2s + this.sec_pathName;
                }
            }
        } else {
            if (this.p2s == null) {
                na2txt = this.sec_pathName;
            } else {
                na2txt = this.p2s + this.sec_pathName;
            }
        }
        // The two lengths decide which name is padded so both end up the same length and center
        // alike.
        int len01txt = na1txt.length();
        int len02txt = na2txt.length();
        // Pad the shorter name on both sides so the two names center alike
        if (len01txt > len02txt) {
            // Example: lengths 20 and 13 differ by 7; 7 / 2 = 3 pad characters go before the
            // second name, and because the difference is odd, 4 go after it, giving 3 + 13 + 4 =
            // 20.
            pre2_name_part = dashPad.substring(1, (len01txt - len02txt)/2 + 1);
            pos2_name_part = dashPad.substring(1, (len01txt - len02txt)/2 + 1);
            // one more pad char if the difference is odd
            if (len01txt > len02txt + (len01txt - len02txt)/2*2) {
                // The test above holds exactly when the difference is odd, since integer division
                // drops the remainder in difference / 2 * 2.
                pos2_name_part = dashPad.substring(1, (len01txt - len02txt)/2 + 2);
            }
        }
        // Mirror case: the first name is shorter and gets the padding.
        if (len01txt < len02txt) {
            pre1_name_part = dashPad.substring(1, (len02txt - len01txt)/2 + 1);
            pos1_name_part = dashPad.substring(1, (len02txt - len01txt)/2 + 1);
            // one more pad char if the difference is odd
            if (len02txt > len01txt + (len02txt - len01txt)/2*2) {
                // Extra trailing pad for an odd difference, as in the other branch.
                pos1_name_part = dashPad.substring(1, (len02txt - len01txt)/2 + 2);
            }
        }
        // The size is capped at 11 to match labelFont, which the constructor builds the same way
        // for the name fields, so the width estimate fits the text actually shown.
        int my_fs = statusLabel.getFont().getSize();
        if (my_fs > 11) my_fs = 11;
        FontMetrics fontMetrics = this.getFontMetrics(new Font(stringTable[2], Font.PLAIN, my_fs));
        // The width of 'w' serves as the width of every character, so the count of characters that
        // fit errs toward fewer.
        int cwidth = fontMetrics.charWidth('w');
        // Half the names panel minus half the info toolbar, divided by character width; for
        // example (800 / 2 - 40 / 2) / 8 = 47 characters for each name field.
        int charswide = ((guiffrak.getWidth()/2) - (guifinfb.getWidth()/2))/cwidth;
        // Stored without the left pad so format_Headers can recenter from the bare name later.
        fir_buttName = pre1_name_part + na1txt + pos1_name_part;
        sec_buttName = pre2_name_part + na2txt + pos2_name_part;
        String pad_1 = "";
        String pad_2 = "";  
        // The left pad has (available - length) / 2 - 1 characters; for example 47 available and a
        // 20-character name give substring(1, 13), 12 characters. The guard keeps the end index at
        // least 1, so substring is never asked to end before it starts.
        if (charswide > (fir_buttName.length() + 1)) {
            pad_1 = dashPad.substring(1, (charswide - fir_buttName.length())/2);
        }
        guiffir_But.setText(pad_1 + fir_buttName);
        if (charswide > (sec_buttName.length() + 1)) {
            pad_2 = dashPad.substring(1, (charswide - sec_buttName.length())/2);
        }
        guifsec_But.setText(pad_2 + sec_buttName);
        // Without a prefix or an assigned header, the tooltip puts a lead-in text from ReBu.grbGet
        // before the path; otherwise it shows the chosen text alone.
        if ((this.p1s == null) && (this.h1s == null)) {
            guiffir_But.setToolTipText(ReBu.grbGet(stringTable[36]) + na1txt);
            if (oPass) {
                guiffir_But.setToolTipText(na1txt);
            }
        } else {
            guiffir_But.setToolTipText(na1txt);
        }
        if ((this.p2s == null) && (this.h2s == null)) {
            guifsec_But.setToolTipText(ReBu.grbGet(stringTable[101]) + na2txt);
            if (oPass) {
                guifsec_But.setToolTipText(na2txt);
            }
        } else {
            guifsec_But.setToolTipText(na2txt);
        }
        // Block increments follow the new view sizes after the panes have been swapped.
        reWrapBars(0);
        if (validateNow) {
            contentPane.validate();
        }
    }   // end clearScreen

    // -------------------------------------------------------------------------------
    //  Set the block increments of the shared scroll bars to their visible extent.
    // -------------------------------------------------------------------------------
    public void reWrapBars(int ignore_parm) {
        // The constructor's lookup yields null when parentComponent was not yet inside a frame, so
        // the lookup is tried again here.
        if (ownerFrame == null) {
            ownerFrame = getFrameForComponent(parentComponent);
        }
        // A block increment equal to the visible extent makes a page click move exactly one view;
        // for example a 400-pixel-high view pages by 400.
        guifScroll_Bar.setBlockIncrement(guifScroll_Bar.getModel().getExtent());
        firstHScrollBar.setBlockIncrement(firstHScrollBar.getModel().getExtent());
    }   // end reWrapBars

    // -------------------------------------------------------------------------------
    //  Open Action.   Gets called from either menu selection or toolbar button.
    // -------------------------------------------------------------------------------
    public boolean Open1_Action(boolean open_first) {
        // bval is never changed, so the method returns false whether or not a comparison ran.
        int     reval = 0;
        boolean  bval = false;
        // create single dialog for chooser as a first step
        if (fileComboDialog == null) {
            // Created once with the open_first flag of the first call; later calls reuse the
            // dialog and that flag is not passed again.
            fileComboDialog = new FileComboDialog(ownerFrame, true, open_first, this);  // true flag for modal
        }
        // When a comparison path exists, both current paths go to the dialog; otherwise the paths
        // of the File objects restored by grfdlid are used.
        if (fir_pathName != null) {
            fileComboDialog.set1stFilePath(fir_pathName);
            fileComboDialog.set2ndFilePath(sec_pathName);
        } else {
            if (firstFile != null) {
                fileComboDialog.set1stFilePath(firstFile.getPath());
            }
            if (secondFile != null) {
                fileComboDialog.set2ndFilePath(secondFile.getPath());
            }
        }
        // A dropped file overrides either choice and is cleared right away, so it only affects
        // this opening.
        if (fir_dropName != null) {
            fileComboDialog.set1stFilePath(fir_dropName);
            fir_dropName = null;   // reset after putting in place  
        }
        if (sec_dropName != null) {
            fileComboDialog.set2ndFilePath(sec_dropName);
            sec_dropName = null;   // reset after putting in place
        }
        // Set file name lists
        if (firstFileList.size() > 0) {
            // Empty lists are not passed, so the dialog keeps any lists it already holds.
            fileComboDialog.set1stFileList(firstFileList);
        }
        if (secondFileList.size() > 0) {
            fileComboDialog.set2ndFileList(secondFileList);
        }
        // The help set has to load first; when ready_Help fails the dialog is never shown and the
        // method returns.
        reval = ready_Help();
        if (reval != 0) return bval;
        // The dialog was created with the modal flag, and its results are read right after this
        // call.
        fileComboDialog.showFileCombo();
        // If compare pressed, start processing immediately
        if (fileComboDialog.getCompareHit()) {
            // fetch the two selected paths and save recent file names
            fir_pathName = fileComboDialog.get1stFilePath();
            // The dialog's current lists replace the local ones, so choices made in the dialog are
            // kept for the next opening and for saving.
            sec_pathName = fileComboDialog.get2ndFilePath();
            // Order matters: the pair enters the recent vectors first, saveRecentFiles then writes
            // them, and buildRecentFileMenus rebuilds the menu from those same vectors.
            addRecentFiles(fir_pathName, sec_pathName);
            firstFile  = new File(fir_pathName);
            secondFile = new File(sec_pathName);
            firstFileList = fileComboDialog.get1stFileList();
            secondFileList = fileComboDialog.get2ndFileList();
            saveRecentFiles(); 
            buildRecentFileMenus();
            // Uses the command that lets Compare_Action ask before scaling images of different
            // sizes.
            if (fileComboDialog.getCompareHit()) {
                Compare_Act_Next = stringTable[148];
                Compare_Action(false);
            }
        }
        return bval;
    }   // end Open1_Action

    // ----------------------------------------------------------------------
    //  addRecentFiles
    //  Manage the set of recently compared file pairs: a pair already in the
    //  list moves to the top, a new pair is inserted at the top, and no more
    //  than 8 pairs are kept.
    // ----------------------------------------------------------------------
    public void addRecentFiles( String fileArg1, String fileArg2) {
        // Returns as soon as the pair has been placed; the loop only continues when an entry
        // matched the first path but not the second.
        boolean oPass = ReBu.onePass;
        int n = 0;
        // n is where the next search for fileArg1 starts; the loop ends only through a return.
        for (; n != -1; ) {
            // Reached when every earlier entry with the same first path had a different second
            // path, so the pair is new.
            if (n >= recentFirstPaths.size()) {
                recentFirstPaths.insertElementAt(fileArg1, 0);
                recentSecondPaths.insertElementAt(fileArg2, 0);
                // Trimming removes the ninth entry, the oldest, from both vectors so they stay
                // parallel; for example 8 pairs plus a new one make 9, and index 8 is dropped.
                if (recentFirstPaths.size() <= 8) {
                    return;
                }
                recentFirstPaths.removeElementAt(8);
                recentSecondPaths.removeElementAt(8);
                if (!oPass) return;
            }
            // find the first matching entry for the first file
            String  result_1 = null;
            // Finds the first index at or after n whose first path equals fileArg1.
            String  result_2 = null;
            int found_f = -1;
            for (int p = n; p < recentFirstPaths.size(); p++) {
                result_1 = (String)recentFirstPaths.elementAt(p);
                if (result_1.equals(fileArg1)) {
                    found_f = p;
                    if (!oPass) break;
                }
                if (oPass) break;
            }
            // if not found, insert it at the top and all done
            if (found_f == -1) {
                // No entry has this first path, so the pair is new and goes on top.
                recentFirstPaths.insertElementAt(fileArg1, 0);
                recentSecondPaths.insertElementAt(fileArg2, 0);
                if (recentFirstPaths.size() <= 8) {
                    return;
                }
                recentFirstPaths.removeElementAt(8);
                recentSecondPaths.removeElementAt(8);
                if (!oPass) return;
            }
            int found_s = -1;
            // Searches the second paths from found_f onward; the pair matches only when the first
            // hit is found_f itself, meaning both paths sit at the same index.
            for (int s = found_f; s < recentSecondPaths.size(); s++) {
                result_2 = (String)recentSecondPaths.elementAt(s);
                if (result_2.equals(fileArg2)) {
                    found_s = s;
                    if (!oPass) break;
                }
                if (oPass) break;
            }
            // Example: with (a,x), (b,y), (a,z) and the pair (a,z), the first pass finds a at 0
            // but z at 2, so n becomes 1; the next pass finds a and z both at 2 and moves that
            // pair to the top.
            if (found_s == found_f) {
                // whole pair matches, move it to the top
                recentFirstPaths.removeElementAt(found_f);
                // Removing before inserting keeps the size unchanged, so no trimming is needed
                // here.
                recentFirstPaths.insertElementAt(fileArg1, 0);
                recentSecondPaths.removeElementAt(found_f);
                recentSecondPaths.insertElementAt(fileArg2, 0);
                if (!oPass) return;
            }
            n = found_f + 1;  // continue searching after this entry
            if (oPass) return;
        }
    }   // end addRecentFiles
      
    // ----------------------------------------------------------------------
    //  buildRecentFileMenus
    //  Build the recent files menu: one submenu per first file, holding an
    //  item for its second file.
    // ----------------------------------------------------------------------
    public void buildRecentFileMenus() {
        // Expects recentSecondPaths to be at least as long as recentFirstPaths, which
        // addRecentFiles and grfdlid keep by filling both vectors together.
        boolean oPass = ReBu.onePass;
        int resize = recentFirstPaths.size();
        String result_1 = null;
        String result_2 = null;
        // Clears everything, including the disabled placeholder from the constructor, before
        // rebuilding.
        recentFilesMenu.removeAll();
        // The arrays are reallocated to the current count; index runs from 1, so each entry is
        // addressed at index - 1.
        recentMenus = new JMenu[resize];
        recentMenuItems = new JMenuItem[resize];
        for (int index = 1; index <= resize; index += 1) {
            // First menu name
            result_1 = (String)recentFirstPaths.elementAt(index - 1);
            // The submenu text is a lead-in from ReBu.grbGet followed by the first path.
            recentMenus[index - 1] = new JMenu();
            recentMenus[index - 1].setText(ReBu.grbGet(stringTable[162]) + result_1);
            recentFilesMenu.add(recentMenus[index - 1]);
            // Item under it: Second menu name
            result_2 = (String)recentSecondPaths.elementAt(index - 1);
            recentMenuItems[index - 1] = new JMenuItem();
            // The first path travels as the action command, while the second path appears only in
            // the item text; the one shared menuActionListener receives every item's events.
            recentMenuItems[index - 1].setActionCommand(result_1);
            recentMenuItems[index - 1].setText(ReBu.grbGet(stringTable[161]) + result_2);
            recentMenus[index - 1].add(recentMenuItems[index - 1]);
            recentMenuItems[index - 1].addActionListener(menuActionListener);
            if (oPass) break;
        }
    }   // end buildRecentFileMenus

    /**
     * Runs a comparison with the command entry that lets Compare_Action ask before scaling images
     * of different sizes.
     */
    void Compare_Action_From_Menu() {
        Compare_Act_Next = stringTable[148];
        Compare_Action(false);
    }   // end Compare_Action_From_Menu

    // -------------------------------------------------------------------------------
    //  Compare again after a change of the view settings.
    // -------------------------------------------------------------------------------
    void Compare_Action_Instance() {
        // Compare_Action tests for the menu command entry; when this entry differs from it, no
        // confirmation is shown and the smaller image is scaled without asking.
        Compare_Act_Next = stringTable[3];  
        Compare_Action(false);
    }    // end Compare_Action_Instance

    // -------------------------------------------------------------------------------
    //  Compare Action: load both images, match their sizes, scale them and build
    //  the difference image.
    // -------------------------------------------------------------------------------
    public void Compare_Action(boolean refresh) {
        // Runs on the calling thread from start to end; only the view refresh and the optional
        // compare-mode step are queued for later.
        boolean oPass = ReBu.onePass;
        // Nothing happens until both paths are set.
        if (fir_pathName == null || sec_pathName == null) {
            return;
        }
        // Reset first, so a failed load leaves zero percentages instead of those of the previous
        // comparison.
        diffPct = 0;
        colorPct = 0;
        // Split view is forced before clearing, so clearScreen builds the two-pane layout.
        split_View = true;           // default to split view
        clearScreen(false, false);
        statusLabel.setText(stringTable[156]);
        // paintImmediately shows the message now; a normal repaint would only come after this
        // method returns when it runs on the event thread.
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
        // The split-view wiring and the divider are set again explicitly after clearScreen.
        guifScroll_Bar.setVisible(true);
        togpScroll_Bar.setVisible(false);
        firstScrollPane.setHorizontalScrollBar(firstHScrollBar);
        secondScrollPane.setHorizontalScrollBar(firstHScrollBar);
        togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        setDividerSize(dividerSize);
        setLeftComponent(firstScrollPane);
        setRightComponent(secondScrollPane);
        setDividerLocation(0.5);
        // The difference pane, hidden by the constructor, is made visible by the first comparison.
        if (!diffSplitPane.isVisible()) {
            int end0 = this.getHeight();
            int end1 = this.getWidth();
            Dimension slot_dimension = new Dimension(end1, end0/2);
            diffSplitPane.setBorder(new EmptyBorder(0,0,0,0));
            diffSplitPane.setVisible(true);
        }
        // The difference pane now uses the split panes' vertical bar, so all three views scroll
        // vertically together.
        diffScrollPane.setVerticalScrollBar(guifScroll_Bar);
        diffScrollPane.setHorizontalScrollBar(diffHScrollBar);
        // Wait cursor while reading and scaling; every return path below sets the default cursor
        // again.
        parentComponent.setCursor(waitCursor);
        // Load both images
        try{
            // ImageIO.read returns null rather than throwing when no registered reader accepts the
            // file, which the null checks below handle.
            fir_img = ImageIO.read(new File(fir_pathName));
            sec_img = ImageIO.read(new File(sec_pathName));
        }
        catch(IOException e){
            // A read error is only logged and the cursor restored; the status line keeps the
            // loading message.
            e.printStackTrace();
            System.err.println(stringTable[145]);
            parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // check if read okay, else get out fast
        if (fir_img == null) {
            // Each unreadable image gets its own message formatted with its path, and the method
            // stops before any scaling.
            parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Object[] messageArguments = {fir_pathName};
            JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
              ReBu.grbGet(stringTable[132]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (sec_img == null) {
            parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Object[] messageArguments = {sec_pathName};
            JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
              ReBu.grbGet(stringTable[134]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Different sizes: scale the smaller image up to the larger one, after asking
        if (fir_img.getWidth() != sec_img.getWidth() || fir_img.getHeight() != sec_img.getHeight()) {
            // The image with the smaller or equal area is resized toward the other's width and
            // height. Width times height is int arithmetic, so the comparison is only meaningful
            // below 2^31 pixels.
            int firstArea = fir_img.getWidth() * fir_img.getHeight();
            int secondArea = sec_img.getWidth() * sec_img.getHeight();
            if (firstArea <= secondArea) {
                int    user_sez = 0;
                // Only the command set by the menu or the open dialog asks first; other callers
                // scale without a prompt.
                if (Compare_Act_Next.equals(stringTable[148])) {
                    user_sez = JOptionPane.showConfirmDialog(parentComponent,
                       stringTable[155], stringTable[152],
                       JOptionPane.OK_CANCEL_OPTION);
                }
                // 0 is JOptionPane.OK_OPTION; cancel or closing the dialog returns another value
                // and aborts with a status message.
                if (user_sez != 0) {
                    // user declined, so give up here
                    parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    statusLabel.setText(stringTable[147]);
                    statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                    return;
                }
                // The target is the second image's exact size; whether the result meets it is
                // checked after both branches.
                int scaled_width = sec_img.getWidth();
                int scaled_height = sec_img.getHeight();
                // ULTRA_QUALITY with an antialias op trades speed for smoother scaling.
                fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY,
                  scaled_width, scaled_height, new BufferedImageOp[] {Scalr.OP_ANTIALIAS});
            } else if (secondArea < firstArea) {
                int user_sez = 0;
                if (Compare_Act_Next.equals(stringTable[148])) {
                    user_sez = JOptionPane.showConfirmDialog(parentComponent,
                      stringTable[150], stringTable[153],
                      JOptionPane.OK_CANCEL_OPTION);
                }
                if (user_sez != 0) {
                    parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    statusLabel.setText(stringTable[147]);
                    statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                    return;
                }
                int scaled_width = fir_img.getWidth();
                int scaled_height = fir_img.getHeight();
                sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY,
                  scaled_width, scaled_height, new BufferedImageOp[] {Scalr.OP_ANTIALIAS});
            }
            // Sizes within two pixels in each direction count as matched; for example results of
            // 1000x702 against 1000x700 pass, while 1000x750 against 1000x700 takes the filler
            // path below.
            int sgnDiffHor   = Math.abs(fir_img.getWidth() - sec_img.getWidth());
            int sgnDiffVert  = Math.abs(fir_img.getHeight() - sec_img.getHeight());
            if (sgnDiffHor > 2 || sgnDiffVert > 2) {        // allow two pixels off
                // Sizes still differ: after the error, both images are padded onto white canvases,
                // the difference pane shows a blank white image, and both percentages are set to
                // 100.
                JOptionPane.showMessageDialog(parentComponent, stringTable[146],
                   stringTable[144], JOptionPane.ERROR_MESSAGE);
                // The canvas takes the size of the image with the larger original area; when the
                // areas are equal it takes the current, already scaled, first image's size.
                int filler_width = fir_img.getWidth();
                int filler_height = fir_img.getHeight();
                if (secondArea > firstArea) {
                    filler_width = sec_img.getWidth();
                    filler_height = sec_img.getHeight();
                }
                // The difference image is just a white canvas here, since no pixel comparison runs
                // on this path.
                dif_img = new BufferedImage(filler_width, filler_height,
                   fir_img.getType());
                Graphics2D g2d_dif = (Graphics2D)(dif_img.getGraphics());
                g2d_dif.setColor(Color.white);
                g2d_dif.fillRect(0, 0, filler_width, filler_height);
                g2d_dif.dispose();
                // copy the smaller image onto a white filler of the larger size
                if (firstArea <= secondArea) {
                     // The first image had the smaller or equal area, so it is copied into the
                     // top-left corner of a white canvas, which then replaces it.
                     fil_img = new BufferedImage(filler_width, filler_height,
                        fir_img.getType());
                     Graphics2D g2d_fil = (Graphics2D)(fil_img.getGraphics());
                     g2d_fil.setColor(Color.white);
                     g2d_fil.fillRect(0, 0, filler_width, filler_height);
                     // The copy bounds are clamped to the canvas, so an image larger than the
                     // canvas in one direction is cropped there.
                     int min_width = fir_img.getWidth();
                     int min_height = fir_img.getHeight();
                     if (filler_width < min_width) {
                         min_width = filler_width;
                     }
                     if (filler_height < min_height) {
                         min_height = filler_height;
                     }
                     // Copies row by row through getRGB and setRGB, which convert each pixel
                     // through the default sRGB color model.
                     for (int p = 0; p < min_height; p++) {
                         for (int q = 0; q < min_width; q++) {
                             int value = fir_img.getRGB(q, p);
                             fil_img.setRGB(q, p, value);
                                 if (oPass) break;
                         }
                         if (oPass) break;
                     }
                     g2d_fil.dispose();
                     fir_img = fil_img;
                }
                // The second image had the smaller area and was scaled, so it is padded the same
                // way; its canvas type still comes from fir_img.
                if (firstArea > secondArea || oPass) {
                    fil_img = new BufferedImage(filler_width, filler_height,
                       fir_img.getType());
                    Graphics2D g2d_fil = (Graphics2D)(fil_img.getGraphics());
                    g2d_fil.setColor(Color.white);
                    g2d_fil.fillRect(0, 0, filler_width, filler_height);
                    int min_width = sec_img.getWidth();
                    int min_height = sec_img.getHeight();
                    if (filler_width < min_width) {
                        min_width = filler_width;
                    } if (filler_height < min_height) {
                        min_height = filler_height;
                    }
                    for (int p = 0; p < min_height; p++) {
                        for (int q = 0; q < min_width; q++) {
                            int value = sec_img.getRGB(q, p);
                            fil_img.setRGB(q, p, value);
                            if (oPass) break;
                        }
                        if (oPass) break;
                    }
                    g2d_fil.dispose();
                    sec_img = fil_img;
                }
                // Shows the padded pair and the blank difference image, and hides the header
                // panel, which makes file_Save_Action refuse to save this result.
                firstImageLabel.setIcon(new ImageIcon(fir_img));
                firstImageLabel.setText(null);
                secondImageLabel.setIcon(new ImageIcon(sec_img));
                secondImageLabel.setText(null);
                diffImageLabel.setIcon(new ImageIcon(dif_img));
                diffImageLabel.setText(null);
                if (guifrrak.isVisible()) {
                    guifrrak.setVisible(false);
                }
                // Reported as a total mismatch, since no pixel comparison took place.
                diffPct = 100;
                colorPct = 100;
                parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                statusLabel.setText(stringTable[149]);
                statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                return;
            }
        }
        // Check and handle best fit mode dynamic recalc
        if (bestFitVal) {
            // With false, best_Action keeps the loaded images and only updates scaleVal and the
            // mode flags, which the scaling step below then applies.
            best_Action(false);
        }
        // Handle scale factor for both images
        if (scaleVal != 100) {
            // Both images take the first image's scaled size; for example scaleVal 150 turns a
            // 640x480 pair into 960x720, and integer division truncates, so 75 percent of 101
            // gives 75.
            int scaled_width = fir_img.getWidth() * scaleVal/100;
            int scaled_height = fir_img.getHeight() * scaleVal/100;
            fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY,
              scaled_width, scaled_height, new BufferedImageOp[] {Scalr.OP_ANTIALIAS});
            sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY,
              scaled_width, scaled_height, new BufferedImageOp[] {Scalr.OP_ANTIALIAS});
        }
        // start from a luminosity image in overlay mode, else from black
        DalsalioImageDiff imageDiff = new DalsalioImageDiff();
        // In overlay mode the luminosity image of the first image is the target; otherwise a black
        // canvas of the first image's size and type.
        if (showOvVal )  {
            dif_img = imageDiff.luminosity(fir_img);
        }
        if (!showOvVal || oPass) {
            dif_img = new BufferedImage(fir_img.getWidth(), fir_img.getHeight(),
               fir_img.getType());
            Graphics2D g2d_dif = (Graphics2D)(dif_img.getGraphics());
            g2d_dif.setColor(Color.black);
            g2d_dif.fillRect(0, 0, dif_img.getWidth(), dif_img.getHeight());
            g2d_dif.dispose();
        }
        firstImageLabel.setIcon(new ImageIcon(fir_img));
        firstImageLabel.setText(null);
        secondImageLabel.setIcon(new ImageIcon(sec_img));
        secondImageLabel.setText(null);
        diffImageLabel.setIcon(new ImageIcon(dif_img));
        diffImageLabel.setText(null);
        // The header panel becomes visible only after a completed comparison, which is what
        // file_Save_Action checks before saving.
        if (!guifrrak.isVisible()) {
            guifrrak.setVisible(true);
        }
        // Settings are copied into the new engine before imageDiff runs, with dif_img as its third
        // argument; the percentages are read from the engine afterwards.
        imageDiff.threshVal = threshVal;
        imageDiff.filterVal = filterVal;
        imageDiff.showOvVal = showOvVal;
        imageDiff.imageDiff(fir_img, sec_img, dif_img);
        diffPct = imageDiff.diffPct;
        colorPct = imageDiff.colorPct;
        // Show the percentages on the status line
        NumberFormat pctFormat = NumberFormat.getPercentInstance();
        // Example: diffPct 12.5 is divided by 100 and formatted with at least two fraction digits,
        // giving 12.50% in an English locale.
        pctFormat.setMinimumFractionDigits(2);
        statusLabel.setText(stringTable[157] +
           pctFormat.format(diffPct/100) + stringTable[151] +
           pctFormat.format(colorPct/100));
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
        // Queued, so the view refresh runs after this method returns, with the labels already
        // holding their new icons.
        SwingUtilities.invokeLater(new RefreshViewTask(this));
        // A third command entry sets compareMode to 1 and queues CompareModeTask after the
        // refresh; invokeLater runs tasks in the order they were queued.
        if (Compare_Act_Next.equals(stringTable[154])) {
            compareMode = 1;
            SwingUtilities.invokeLater(new CompareModeTask(this));
        }
        parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }   // end Compare_Action

    // -------------------------------------------------------------------------------
    //  Handle File-Save
    //  Called from button, menu item or keyboard accelerator.   Ask for the target
    //  file, then save the difference image.
    // -------------------------------------------------------------------------------
    public void file_Save_Action() {
        // A new chooser is built on each call; only its size carries over through chooserSize.
        JFileChooser chooser = null;
        // Saving requires a completed comparison: dif_img set and the header panel visible, which
        // the size-mismatch path of Compare_Action leaves hidden.
        if (dif_img == null || !guifrrak.isVisible()) {
            JOptionPane.showMessageDialog(parentComponent, stringTable[167],
               stringTable[173],
               JOptionPane.ERROR_MESSAGE);
            statusLabel.setText(stringTable[170]);
            statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
            return;
        }
        // Paints pending changes now, before a modal dialog blocks this thread.
        RePaint_Immed();
        // On this platform the file is picked and saved on a separate thread
        if (platformName.startsWith(stringTable[171])) {
            // This branch returns at once without calling saveImageFile here.
            new SaveImageThread(this).start();        
            return;
        }
        // The AWT FileDialog is used for the two platforms matched here, a Swing JFileChooser for
        // all others.
        if (platformName.startsWith(stringTable[166]) || platformName.startsWith(stringTable[169])) {
            FileDialog fileDialog = null;
            Rectangle guif_bounds = mainFrame.getBounds();
            if (fileDialog == null) {
                fileDialog = new FileDialog(mainFrame);
            }
            fileDialog.setFilenameFilter(null);
            fileDialog.setMode(java.awt.FileDialog.SAVE);
            fileDialog.setTitle(ReBu.grbGet(stringTable[172]));
            // place the dialog relative to the main frame
            if (guif_bounds != null) {
                // Placed 40 pixels right and 80 down from the frame's top-left corner; for example
                // a frame at (100, 50) puts the dialog at (140, 130).
                Point recompute_location = new Point();
                recompute_location.setLocation((guif_bounds.x + 40), guif_bounds.y + 80);
                fileDialog.setLocation(recompute_location);
            }
            fileDialog.toFront();
            fileDialog.setAlwaysOnTop(true);
            // A FileDialog built on a frame is modal, so show blocks until the user closes it.
            fileDialog.show();
            // Both values are null after a cancel; an empty string instead means no usable name
            // was given, and each case stops with its own status text.
            String dirParm = fileDialog.getDirectory();
            String fupParm = fileDialog.getFile();
            fileDialog.dispose();
            // if user canceled dialog just cancel operation
            if ((dirParm == null) || (fupParm == null)) {
                statusLabel.setText(ReBu.grbGet(stringTable[165]));
                return;
            } else if (((dirParm.length() == 0 ) || (fupParm.length() == 0 ))) {
                statusLabel.setText(ReBu.grbGet(stringTable[168]));
                return;
            } else {
                // The full path is the directory text followed by the file name.
                sav_fileName = fupParm;
                sav_pathName = dirParm + fupParm;
                new File(sav_pathName);
            }
        } else {
            // chooser is always null at this point, so a new JFileChooser is created.
            if (chooser == null) {
                chooser = new JFileChooser();
            } if (guiLocale != null) {
                // updateUI after setLocale rebuilds the chooser's UI, so its texts follow the new
                // locale.
                chooser.setLocale(guiLocale);
                chooser.updateUI();
            }
            chooser.setDialogTitle(ReBu.grbGet(stringTable[172]));
            chooser.setMultiSelectionEnabled(false);   // using single-select
            // reuse the size the chooser had last time
            if (chooserSize != null) {
                // Reuses the size the chooser had when it was last closed.
                chooser.setPreferredSize(chooserSize);
            }
            // Any result other than APPROVE_OPTION, which is 0, stops here, including cancel and
            // error.
            if (chooser.showSaveDialog(mainFrame) != 0) {
                statusLabel.setText(ReBu.grbGet(stringTable[165]));
                return;
            }
            if (chooser.getSelectedFile() == null) {
                statusLabel.setText(ReBu.grbGet(stringTable[168]));
                return;
            }
            sav_fileName = chooser.getSelectedFile().getName();
            sav_pathName = chooser.getSelectedFile().getPath();
            // Kept in memory here and written to disk by saveRecentFiles, which saveImageFile
            // calls next.
            chooserSize = chooser.getSize();
        }
        // Both dialog branches arrive here with sav_pathName set.
        saveImageFile();
    }   // end file_Save_Action
    
    
    /**
     * Native save dialog through XFileDialog: returns 0 with sav_fileName and sav_pathName set, or
     * -1 after a cancel or an empty choice, with the status line telling which; reachable from
     * other classes through pickSaveFileFor.
     */
    private int pickSaveFile() {
    String saved_file_name;
        String saved_directory;
        int reval = 0;
            XFileDialog.setTraceLevel(0);
            XFileDialog fileDialog = null;
            fileDialog = new XFileDialog(mainFrame);
            fileDialog.setTitle(ReBu.grbGet(stringTable[172]));
            saved_file_name = fileDialog.getSaveFile();
            saved_directory = fileDialog.getDirectory();
            // if user canceled dialog just cancel operation
            if ((saved_directory == null) || (saved_file_name == null)) {
                statusLabel.setText(ReBu.grbGet(stringTable[165]));
                reval = -1;
            } else if (((saved_directory.length() == 0 ) || (saved_file_name.length() == 0 ))) {
                statusLabel.setText(ReBu.grbGet(stringTable[168]));
                reval = -1;
            } else {
                sav_fileName = saved_file_name;
                sav_pathName = saved_directory + saved_file_name;
                File raw_file  = new File(sav_pathName);
            }
        return reval;
    }

    // Write the difference image to sav_pathName, in the format given by its suffix
    private void saveImageFile() {
        // Expects sav_pathName to be set and dif_img to hold the image to write.
        File saveFile = null;
        int dupe_chk = 0;
        String more_pix_typ = null;
        // Defaults to yes, so a file that does not exist yet is written without asking.
        dupe_chk = JOptionPane.YES_OPTION;   //  default
        // The recent files are saved first, so the lists and chooserSize are persisted even if the
        // user then declines to overwrite.
        saveRecentFiles();
        saveFile = new File(sav_pathName);
        // confirm before overwriting an existing file
        if (saveFile.exists()) {
            // The confirmation is a YES_NO dialog; only YES_OPTION continues, while NO or closing
            // the dialog stops with a status message.
            Object[] messageArguments = {sav_pathName};
            dupe_chk = JOptionPane.showConfirmDialog(mainFrame,
              MessageFormat.format(ReBu.grbGet(stringTable[26]), messageArguments),
              ReBu.grbGet(stringTable[20]), JOptionPane.YES_NO_OPTION,
              JOptionPane.WARNING_MESSAGE);
        }
        // Compared with YES_OPTION, so any other answer leaves the existing file untouched.
        if (dupe_chk != JOptionPane.YES_OPTION) {
            statusLabel.setText(ReBu.grbGet(stringTable[24]));
            return;
        }
        more_pix_typ = null;
        // The ImageIO format name is chosen from the path suffix; endsWith is case-sensitive, so a
        // suffix in a different letter case is not matched.
        if (sav_pathName.endsWith(stringTable[21])) {
            more_pix_typ = stringTable[14];
        } else if (sav_pathName.endsWith(stringTable[22])) {
            more_pix_typ = stringTable[23];
        } else if (sav_pathName.endsWith(stringTable[15])) {
            more_pix_typ = stringTable[25];
        } else if (sav_pathName.endsWith(stringTable[13])) {
            more_pix_typ = stringTable[18];
        } else {
            // With no matching suffix nothing is written, and the status line says so.
            statusLabel.setText(stringTable[16]);
            return;
        }
        boolean eval = false;
        try {
            // ImageIO.write returns false when no writer handles the format, so eval stays false
            // both then and after an exception.
            eval = ImageIO.write(dif_img, more_pix_typ, saveFile);
        } catch (IOException exc) {
            System.err.println(stringTable[27] + exc);
        } if (eval) {
            // On success the status text comes from ReBu.grbGet and the method returns; a false
            // result or an exception falls through to the failure text.
            statusLabel.setText(ReBu.grbGet(stringTable[19]));
            if (!ReBu.onePass) return;
        }
        statusLabel.setText(stringTable[17]);
    }

    // -------------------------------------------------------------------------------
    //  Show the images at actual size.
    // -------------------------------------------------------------------------------
    public void actual_Action() {
        // Acts only when the view is not already at actual size, so repeated clicks do nothing.
        if (!actualSizeVal) {
              actualSizeVal = true;
            scaleVal = 100;
            bestFitVal = false;
            scaleT.setText(stringTable[112]);
            // Two comparisons follow: one with whatever command Compare_Act_Next already holds,
            // then one with the command set by Compare_Action_Instance.
            Compare_Action(false);
            Compare_Action_Instance();
        }
    }     // end actual_Action

    // -------------------------------------------------------------------------------
    //  Method invoked when user selects BestFit option.   
    //  Images smaller than the view are not scaled up; otherwise the scale is the
    //  smaller of the horizontal and vertical ratios needed to fit the view.
    // -------------------------------------------------------------------------------
    public void best_Action(boolean redo) {
        // Both paths must be set, since the images may be reread from them below.
        if (fir_pathName == null || sec_pathName == null) {
             return;
        }
        // With redo the images are reread from disk, so the ratios come from the original sizes
        // and not from an earlier scaled copy; a read error is only logged.
        if (redo) {
            try{
                fir_img = ImageIO.read(new File(fir_pathName));
                sec_img = ImageIO.read(new File(sec_pathName));
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
        // Only the first image's size and the first pane's viewport are measured.
        int xsize_img = fir_img.getWidth(null);
        int ysize_img = fir_img.getHeight(null);
        int size_swgt = firstScrollPane.getViewport().getSize().height;
        int size_swgt2 = firstScrollPane.getViewport().getSize().width;
        // Both dimensions must be strictly smaller than the viewport for actual size; for example
        // a 600x400 image in an 800x500 view stays at 100.
        if (xsize_img < size_swgt2 && ysize_img < size_swgt) {
            // image fits, set for actual size and do not scale
            actualSizeVal = true;
            bestFitVal = false;
            scaleVal = 100;
            scaleT.setText(stringTable[112]);
            return;
        }
        actualSizeVal = false;
        bestFitVal = true;
        // Example: a 1600x900 image in an 800x600 view gives hratio 0.5 and vratio about 0.667;
        // the smaller ratio wins, so scaleVal becomes 50.
        double hratio = (double)size_swgt2/xsize_img;
        double vratio = (double)size_swgt/ysize_img;
        double defaulted = 1.0;
        if (hratio < vratio) {
            defaulted = hratio;
            if (ReBu.onePass) {
                defaulted = vratio;
            }
        } else {
            defaulted = vratio;
        } 
        // The cast truncates toward zero; for example a ratio of 0.6667 gives 66.
        scaleVal = (int)(defaulted * 100);
        String textraw = String.valueOf(scaleVal);
        scaleT.setText(textraw);
        // Without redo the caller applies the new scale itself, as Compare_Action does right after
        // calling this method.
        if (redo) {
            Compare_Action_Instance();
        }
        return;
    }      // end best_Action

    // ------------------------------------------------------------------------
    //   Zoom steps: 25, 50, 75, 100, 150, 200, 300, 400 percent.
    // ------------------------------------------------------------------------
   public void zoomin_Action() {
        // Actual size and best fit are cleared first; only the step that lands on 100 turns
        // actualSizeVal back on.
        actualSizeVal = false;
        bestFitVal = false;
        // Each value moves to the next step above it, so values between steps snap up; for example
        // 66 from best fit becomes 75 and 120 becomes 150, while 400 or more stays at 400.
        if (scaleVal >= 300) {
            scaleVal = 400;
        } else if (scaleVal >= 200) {
            scaleVal = 300;
        } else if (scaleVal >= 150) {
            scaleVal = 200;
        } else if (scaleVal >= 100) {
            scaleVal = 150;
        } else if (scaleVal >= 75) {
            scaleVal = 100;
            actualSizeVal = true;
        } else if (scaleVal >= 50) {
            scaleVal = 75;
        } else if (scaleVal >= 25) {
            scaleVal = 50;
        } else {
            // Below 25 nothing is rescaled and no comparison runs, though the mode flags have
            // already been cleared.
            return;
        }
        String textraw = String.valueOf(scaleVal);
        scaleT.setText(textraw);
        Compare_Action_Instance();
    }      // end zoomin_Action

    /**
     * Mirror of zoomin_Action: each value moves to the next step below it, so 66 becomes 50 and
     * 120 becomes 100, which restores actual size; 25 stays 25, and values above 400 return
     * without rescaling after the mode flags are cleared.
     */
    public void zoomout_Action() {
        actualSizeVal = false;
        bestFitVal = false;
        if (scaleVal <= 50) {
            scaleVal = 25;
        } else if (scaleVal <= 75) {
            scaleVal = 50;
        } else if (scaleVal <= 100) {
            scaleVal = 75;
        } else if (scaleVal <= 150) {
            scaleVal = 100;
            actualSizeVal = true;
        } else if (scaleVal <= 200) {
            scaleVal = 150;
        } else if (scaleVal <= 300) {
            scaleVal = 200;
        } else if (scaleVal <= 400) {
            scaleVal = 300;
        } else {
            return;
        }
        String textraw = String.valueOf(scaleVal);
        scaleT.setText(textraw);
        Compare_Action_Instance();
    }       // end zoomout_Action

    // -------------------------------------------------------------------------------
    //  Show the image file details of both images
    // -------------------------------------------------------------------------------
    public void Info_Action() {
        // Checks run in order: a path missing, then for each file existence and readability, each
        // failure showing a message and returning before the info dialog.
        boolean oPass = ReBu.onePass;
        // When both paths are missing only the first-image message appears, because that branch
        // returns.
        if (fir_pathName == null || sec_pathName == null) {
            if (fir_pathName == null) {
                Object[] messageArguments = {stringTable[133]};
                JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
                   ReBu.grbGet(stringTable[129]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
              return;
            }
            if (sec_pathName == null) {
                Object[] messageArguments = {stringTable[133]};
                JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
                  ReBu.grbGet(stringTable[137]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Verify first image exists and is readable before proceeding
        File firstCandidate = new File(fir_pathName);
        // exists and canRead are tested before the length is taken, because length gives 0 for a
        // file that is missing.
        if (!firstCandidate.exists()) {
            Object[] messageArguments = {fir_pathName};
              JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
                ReBu.grbGet(stringTable[129]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!firstCandidate.canRead()) {
            Object[] messageArguments = {fir_pathName};
              JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
                ReBu.grbGet(stringTable[132]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Size in bytes from the file system, not from the image data.
        fir_Size = firstCandidate.length();
        // Verify second image exists and is readable before proceeding
        File secondCandidate = new File(sec_pathName);
        if (!secondCandidate.exists()) {
            Object[] messageArguments = {sec_pathName};
            JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
              ReBu.grbGet(stringTable[137]), messageArguments), ReBu.grbGet(stringTable[136]),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!secondCandidate.canRead()) {
            Object[] messageArguments = {sec_pathName};
            JOptionPane.showMessageDialog(parentComponent, MessageFormat.format(
              ReBu.grbGet(stringTable[134]), messageArguments), ReBu.grbGet(stringTable[136]),
               JOptionPane.ERROR_MESSAGE);
            return;
        }
        sec_Size = secondCandidate.length();
        // Lays out and paints now, so the window is current while the headers are read.
        contentPane.invalidate();
        contentPane.validate();
        RePaint_Immed();
        ImageInfo ii = new ImageInfo();
        ii.setDetermineImageNumber(true);
        InputStream ins = null;
        try {
            // Paths starting with one table entry are opened as URL connections; all others as
            // local files through the de.schlichtherle stream.
            if (fir_pathName.startsWith(stringTable[142])) {
                URL url = new URL(fir_pathName);
                ins = url.openConnection().getInputStream();
            } else {
                ins = new FileInputStream(fir_pathName);
            }
            ii.setInput(ins); 
            // check() parses the header and returns false for data it does not recognize; the
            // method then returns without showing the dialog.
            if (!ii.check()) {
                System.err.println(stringTable[130]);
                return;
            }
            fir_Type = ii.getMimeType();
            fir_Format = ii.getFormatName();
            fir_Depth = ii.getBitsPerPixel();
            fir_Width = ii.getWidth();
            fir_Height = ii.getHeight();
            fir_HRes = ii.getPhysicalWidthDpi();
            fir_VRes = ii.getPhysicalHeightDpi();
            ins.close();
            if (sec_pathName.startsWith(stringTable[142])) {
                URL url = new URL(sec_pathName);
                ins = url.openConnection().getInputStream();
            } else {
                ins = new FileInputStream(sec_pathName);
            }
            // The same ImageInfo object is reused with a new input for the second file.
            ii.setInput(ins); 
            if (!ii.check()) {
                System.err.println(stringTable[130]);
                return;
            }
            sec_Type = ii.getMimeType();
            sec_Format = ii.getFormatName();
            sec_Depth = ii.getBitsPerPixel();
            sec_Width = ii.getWidth();
            sec_Height = ii.getHeight();
            sec_HRes = ii.getPhysicalWidthDpi();
            sec_VRes = ii.getPhysicalHeightDpi();
            ins.close();
        } catch (Exception offed) {
            // After any failure the exception is printed and a close attempted; ins may still be
            // null, and the inner catch absorbs that. Execution then goes on to the table, so
            // fields not reached keep values from an earlier call.
            System.out.println(offed);
            try {
                ins.close();
            } catch (Exception ex) {
            }
        }
        // fill the info table shown by the dialog
        iminfdata = new String[8][3];
        // Eight rows, each holding a label, the first image's value and the second's; the p == n
        // tests fill one row per pass.
        for (int p = 0; p < 8; p++) {
            if (p == 0) {
                iminfdata[p][0] = stringTable[127];
                iminfdata[p][1] = fir_Type;
                iminfdata[p][2] = sec_Type;
            } if (p == 1) {
                iminfdata[p][0] = stringTable[135];
                iminfdata[p][1] = String.valueOf(fir_Size);
                iminfdata[p][2] = String.valueOf(sec_Size);
            } if (p == 2) {
                iminfdata[p][0] = stringTable[138];
                iminfdata[p][1] = fir_Format;
                iminfdata[p][2] = sec_Format;
            } if (p == 3) {
                iminfdata[p][0] = stringTable[139];
                iminfdata[p][1] = String.valueOf(fir_Depth);
                iminfdata[p][2] = String.valueOf(sec_Depth);
            } if (p == 4) {
                iminfdata[p][0] = stringTable[141];
                iminfdata[p][1] = String.valueOf(fir_Width);
                iminfdata[p][2] = String.valueOf(sec_Width);
            } if (p == 5) {
                iminfdata[p][0] = stringTable[128];
                iminfdata[p][1] = String.valueOf(fir_Height);
                iminfdata[p][2] = String.valueOf(sec_Height);
            } if (p == 6) {
                iminfdata[p][0] = stringTable[140];
                iminfdata[p][1] = String.valueOf(fir_HRes);
                iminfdata[p][2] = String.valueOf(sec_HRes);
            } if (p == 7) {
                iminfdata[p][0] = stringTable[131];
                iminfdata[p][1] = String.valueOf(fir_VRes);
                iminfdata[p][2] = String.valueOf(sec_VRes);
            } if (oPass) break;
        }
        // A new dialog is built on every call; its OK result does not change anything after it
        // closes.
        imageInfoDialog = new ImageInfoDialog(ownerFrame, true, this);  
        imageInfoDialog.showImInf();
        if (!imageInfoDialog.getOKHit()) {
            return;
        }
    }    // end Info_Action

    // -------------------------------------------------------------------------------
    //  Help menu actions: open the help set on the requested view.
    // -------------------------------------------------------------------------------
    public void Content_Action() {
        // Paints pending changes before help loading, which can take a moment.
        RePaint_Immed();
        // The HelpSet is built once from a resource found relative to this class, with this
        // class's loader, and then reused by every help action.
        if (helpSet == null) {
            try {
                ClassLoader cl = DalsalioID.class.getClassLoader(); 
                URL url = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl,url);
            } catch (Exception ee) {
                System.err.println(stringTable[7]);
                return;
            } catch (ExceptionInInitializerError ee) {
                System.err.println(stringTable[4]);
                ee.getException().printStackTrace();
            }
        }
        // A new broker replaces helpBroker on each call; setCurrentView chooses the navigator
        // shown when it opens.
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[6]);
        helpBroker.setDisplayed(true);
    }  // end Content_Action

    /**
     * Same loading as Content_Action, opening the navigator named by the same entry that indexItem
     * uses as its action command.
     */
    public void Index_Action() {
        RePaint_Immed();
        if (helpSet == null) {
            try {
                ClassLoader cl = DalsalioID.class.getClassLoader(); 
                URL url = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl,url);
            } catch (Exception ee) {
                System.err.println(stringTable[7]);
                return;
            } catch (ExceptionInInitializerError ee) {
                System.err.println(stringTable[4]);
                ee.getException().printStackTrace();
            }
        }
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[8]);
        helpBroker.setDisplayed(true);
    }  // end Index_Action

    /**
     * Same again, with the navigator named by the entry that searchItem uses as its action
     * command.
     */
    public void Search_Action() {
        RePaint_Immed();
        if (helpSet == null) {
            try {
                ClassLoader cl = DalsalioID.class.getClassLoader(); 
                URL url = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl, url);
            } catch (Exception ee) {
                System.err.println(stringTable[7]);
                return;
            } catch (ExceptionInInitializerError ee) {
                System.err.println(stringTable[4]);
                ee.getException().printStackTrace();
            }
        }
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[126]);
        helpBroker.setDisplayed(true);
    }  // end Search_Action
    
    // Open a web page in the browser; if that fails, show the address so it can be copied
    void openHomePage() {
        // Paints pending changes before handing off to the browser.
        RePaint_Immed();
        // BrowserControl is created once and reused by both page actions.
        if (browserControl == null) {
            browserControl = new BrowserControl(ownerFrame, this);
        }
        // A nonzero result from displayURL counts as failure; the text the user returns from the
        // input dialog is not used.
        if (browserControl.displayURL(stringTable[174]) != 0) {
            JOptionPane.showInputDialog(parentComponent, ReBu.grbGet(stringTable[10]), 
               ReBu.grbGet(stringTable[11]), JOptionPane.QUESTION_MESSAGE, null, null,
               stringTable[174]);
            return;
        }
    }   // end openHomePage

    /**
     * Same as openHomePage, with the feedback address entry.
     */
    void openFeedbackPage() {
        RePaint_Immed();
        if (browserControl == null) {
            browserControl = new BrowserControl(ownerFrame, this);
        }
        if (browserControl.displayURL(stringTable[9]) != 0) {
            JOptionPane.showInputDialog(parentComponent, ReBu.grbGet(stringTable[10]), 
               ReBu.grbGet(stringTable[11]), JOptionPane.QUESTION_MESSAGE, null, null,
               stringTable[9]);
            return;
        }
    }   // end openFeedbackPage

    // -------------------------------------------------------------------------------
    //  Show a specific help topic
    // -------------------------------------------------------------------------------
    void showHelpTopic() {
        // Paints pending changes before help loading.
        RePaint_Immed();
        if (helpSet == null) {
            try {
                ClassLoader cl = DalsalioID.class.getClassLoader(); 
                URL url = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl,url);
            } catch (Exception ee) {
                System.err.println(stringTable[7]);
                return;
            } catch (ExceptionInInitializerError ee) {
                System.err.println(stringTable[4]);
                ee.getException().printStackTrace();
            }
        }
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[8]);
        // setCurrentID picks the topic shown once the broker is displayed, inside the same
        // navigator the Index action uses.
        helpBroker.setCurrentID(stringTable[143]);
        helpBroker.setDisplayed(true);
    }   // end showHelpTopic

    // -------------------------------------------------------------------------------
    //  Show the About dialog.
    // -------------------------------------------------------------------------------
    public void About_Action() {
        RePaint_Immed();
        // Built and filled once; later calls show the same dialog again.
        if (aboutDialog == null) {
            aboutDialog = new AboutDialog(ownerFrame, this, true);
            aboutDialog.createComponents();
        }
        aboutDialog.showAbout();
    }

    /**
     * Window settings are saved first; when no_Exit is true the JVM keeps running and only
     * parentComponent is hidden. System.exit does not return, so the hide step runs only in the
     * no_Exit case.
     */
    void exitApplication() {
        save_Sets_Now(false);    
        if (!no_Exit) {
            if (mainFrame != null) {
                mainFrame.dispose();
            }
            System.exit(0);
        }
 
        parentComponent.setVisible(false);        
    }   // end exitApplication

    /**
     * Returns 0 once the help set is loaded and a broker is set to the Index navigator, -1 when
     * loading fails; unlike the help actions it does not display the broker. Open1_Action uses it
     * as a gate before showing the file dialog.
     */
    public int ready_Help() {
        if (helpSet == null) {
            try {
                ClassLoader cl = DalsalioID.class.getClassLoader(); 
                URL url = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl,url);
            } catch (Exception ee) {
                System.err.println(stringTable[7]);
                return -1;
            } catch (ExceptionInInitializerError ee) {
                System.err.println(stringTable[4]);
                ee.getException().printStackTrace();
                return -1;
            }
        }
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[8]);
        return 0;
    }   // end ready_Help

    // -------------------------------------------------------------------------------
    //  Create a menu item, with a mnemonic unless headlessMode is set
    // -------------------------------------------------------------------------------
    JMenuItem createMenuItem(String item_title, char mnemonic) {
        JMenuItem menu_item = null;
        // Any value of the property counts as set; without it, the char becomes the item's
        // mnemonic.
        if (headlessMode == null) {
            menu_item = new JMenuItem(item_title, mnemonic);
        } else {
            menu_item = new JMenuItem(item_title);
        }
        return menu_item;
    }   // end createMenuItem
    
    // -------------------------------------------------------------------------------
    //  Constructor of main GUI: builds the menus, toolbars, header fields, image
    //  panes and scroll bars.
    // -------------------------------------------------------------------------------
    public DalsalioID(JFrame master, JPanel panel, boolean separate_GUI, boolean separate_buts) {
        // HORIZONTAL_SPLIT with continuous layout off, so the panes are laid out again only when a
        // divider drag ends.
        super(JSplitPane.HORIZONTAL_SPLIT, false);
        boolean oPass = ReBu.onePass;
        mainFrame = master;
        rootPanel = panel;
        contentPane = null;
        // contentPane and parentComponent prefer the supplied panel, then the frame;
        // parentComponent falls back to this pane when neither was given.
        if (mainFrame != null) {
            contentPane = mainFrame.getContentPane();
        }
        if (rootPanel != null) {
            contentPane = rootPanel;
        }
        parentComponent = this;
        if (mainFrame != null) {
            parentComponent = mainFrame;
        }
        if (rootPanel != null) {
            parentComponent = rootPanel;
        }
        // Get top level frame for dialog positioning purposes
        ownerFrame = getFrameForComponent(parentComponent);
        selfRef = this;
        // instance has to be set before the scroll panes below, which receive it.
        instance = this;
        lookAndFeelName = UIManager.getLookAndFeel().getName();
        Properties props = new Properties(System.getProperties());
        String tmp = props.getProperty(stringTable[46]);  
        // Colors start from the class defaults; the name fields and the difference header read
        // them later in this constructor.
        dalsalioMatchBackg = DC_matcg;
        dalsalioMatchColor = DC_match;
        dalsalioInserBackg = DC_inseg;
        dalsalioInserColor = DC_inser;
        dalsalioDeletBackg = DC_deleg;
        dalsalioDeletColor = DC_delet;
        // Scroll bars shared by the image panes
        togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
        guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
        spareVScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        diffHScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        firstHScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        togpHScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        setBorder(new EmptyBorder(0, 0, 0, 0));
        JLabel header_0 = new JLabel(stringTable[52]);
        togpScrollPane = new JTogpScroll(header_0, 20, 30, instance);
        togpScrollPane.setVerticalScrollBar(togpScroll_Bar);
        togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        diffImageLabel   = new JLabel(stringTable[95]);
        diffScrollPane = new JGuifScroll(diffImageLabel, 22, 32, instance);
        diffScrollPane.setVerticalScrollBar(diffVScrollBar);
        diffScrollPane.setHorizontalScrollBar(togpHScrollBar);
        firstImageLabel   = new JLabel(stringTable[95]);
        firstScrollPane = new JGuifScroll(firstImageLabel, 20, 32, instance); 
        // Both image panes get the same two scroll bar objects, so moving either bar scrolls both
        // views; clearScreen and Compare_Action restore this wiring after single-pane mode.
        firstScrollPane.setVerticalScrollBar(guifScroll_Bar);
        firstScrollPane.setHorizontalScrollBar(firstHScrollBar);
        secondImageLabel  = new JLabel(stringTable[95]);
        secondScrollPane = new JGuifScroll(secondImageLabel, 20, 32, instance);
        secondScrollPane.setVerticalScrollBar(guifScroll_Bar);
        secondScrollPane.setHorizontalScrollBar(firstHScrollBar);
        // Captured before any mode change can set the divider to 0.
        dividerSize = getDividerSize();
        // ----------------------------------------------------------------
        // Init environmental items
        // ----------------------------------------------------------------
            if (settings == null) {
                // settings is static, so it is created once per JVM and shared by every instance,
                // with the system properties as its defaults.
                settings = new Properties(System.getProperties());
            }
            platformName = settings.getProperty(stringTable[86]);
            osVersion = settings.getProperty(stringTable[122]);
            userDir = settings.getProperty(stringTable[46]);
            fileSeparator = settings.getProperty(stringTable[109]);
        homeDir = settings.getProperty(stringTable[40]);
        // baseDir is the root under which l4rk, grfdlid, getSavedSettings and both save methods
        // find the settings folder.
        baseDir = settings.getProperty(stringTable[90]);
        userName = settings.getProperty(stringTable[60]);
        tempDir = settings.getProperty(stringTable[44]);
        // ----------------------------------------------------------------
        // Construct menu bar.   
        // ----------------------------------------------------------------
        menuBar = new JMenuBar();
        fileMenu = new JMenu(ReBu.grbGet(stringTable[33]));
        fileMenu.setMnemonic(ReBu.grbGetc(stringTable[92]));
        optsMenu = new JMenu(ReBu.grbGet(stringTable[31]));
        optsMenu.setMnemonic(ReBu.grbGetc(stringTable[70]));
        viewMenu = new JMenu(ReBu.grbGet(stringTable[54]));
        viewMenu.setMnemonic(ReBu.grbGetc(stringTable[79]));
        helpMenu = new JMenu(ReBu.grbGet(stringTable[59]));
        helpMenu.setMnemonic(ReBu.grbGetc(stringTable[58]));
        // File menu
        fileMenu.add(openMenuItem);
        // The recent files menu starts with a disabled placeholder submenu and item, removed when
        // buildRecentFileMenus runs.
        fileMenu.add(recentFilesMenu);
        recentEmptyMenu.setEnabled(false);
        recentFilesMenu.add(recentEmptyMenu);
        recentEmptyItem.setEnabled(false);
        recentEmptyMenu.add(recentEmptyItem);
        fileMenu.addSeparator();
        fileMenu.add(saveMenuItem);
        fileMenu.addSeparator();
        fileMenu.add(exitMenuItem);
        fileMenu.add(closeMenuItem);
        // Options menu
        optionsMenuItem1.setEnabled(true);
        optsMenu.add(optionsMenuItem1);
        optionsMenuItem2.setEnabled(true);
        optsMenu.add(optionsMenuItem2);
        viewMenu.add(viewToolbarItem);
        viewMenu.add(viewInfoItem);
        viewMenu.add(viewSplitItem);
        viewMenu.addSeparator();
        viewMenu.add(horizontalSplitItem);
        viewMenu.add(verticalSplitItem);
        viewMenu.addSeparator();
        viewMenu.add(zoomInItem);
        viewMenu.add(zoomOutItem);
        // Help menu
        contentsItem.setEnabled(true); 
        helpMenu.add(contentsItem);
        indexItem.setEnabled(true); 
        helpMenu.add(indexItem);
        searchItem.setEnabled(true); 
        helpMenu.add(searchItem);
        helpMenu.addSeparator();
        homePageItem.setEnabled(true); 
        helpMenu.add(homePageItem);
        feedbackItem.setEnabled(true);
        helpMenu.add(feedbackItem);
        updatesItem.setEnabled(true);
        helpMenu.add(updatesItem);
        helpMenu.addSeparator();
        helpMenu.add(aboutMenuItem);
        // Top menu, only file and help menus are shown
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        // The menu bar is installed only when a frame was given.
        if (mainFrame != null) {
            mainFrame.setJMenuBar(menuBar);
        }
        // ----------------------------------------------------------------
        // Set up GridBagLayout, plus constraint and insets groups
        // ----------------------------------------------------------------
        contentPane.setLayout(gridLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        Insets thinInsets = new Insets(2, 2, 2, 2);
        Insets noInsets   = new Insets(0, 0, 0, 0);
        Insets topInsets  = new Insets(3, 0, 0, 0);
        Insets leftInsets = new Insets(0, 6, 0, 0);
        Insets botInsets  = new Insets(0, 0, 4, 0);
        Insets adjustInsets  = new Insets(3,6,6,6);
        Insets rightInsets = new Insets(0, 0, 0, 6);
        // The status panel uses gridLayout, the same instance as contentPane.
        guifsrak = new JPanel(gridLayout);
        guifsrak.setBorder(BorderFactory.createLineBorder(
          UIManager.getColor(stringTable[97])));
        // The status panel
        statusLabel = new JLabel();
        statusLabel.setText(ReBu.grbGet(stringTable[96]));  // Init status string
        statusLabel.setBackground(menuBar.getBackground());
        // The status label fills its single cell horizontally and takes all spare width through
        // weightx 1.0.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = thinInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        gridLayout.setConstraints(statusLabel, constraints);
        guifsrak.add(statusLabel);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        // Row 10 puts the status panel below the other rows, which use 0, 2, 3, 4, 6, 8 and 9;
        // rows holding no component take no space, so only the order counts.
        constraints.gridy = 10;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;       
        constraints.gridwidth = 6;
        constraints.gridheight = 1;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.insets = adjustInsets;  // bottom
        gridLayout.setConstraints(guifsrak, constraints);
        contentPane.add(guifsrak);
        constraints.insets = noInsets;
        EtchedBorder eb = new EtchedBorder();
        EmptyBorder eb2 = new EmptyBorder(0,0,0,0);
        toolbarPanel = new JPanel();
        // FlowLayout holds only alignment and gaps, so this one instance lays out both
        // toolbarPanel and buttonPanel.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 1, 1);
        toolbarPanel.setLayout(flowLayout);
        guiftolb = new JToolBar();
        guiftolb.setFloatable(false);
        // ----------------------------------
        guifinfb = new JToolBar();
        guifinfb.setFloatable(false);
        guifinfb.setBorder(eb2);
        // ----------------------------------
        Dimension buttdim = new Dimension(24, 24);
        // Set common attributes for the toolBar Buttons
        setButtonSize(openButton, buttdim);
        // Each toolbar button gets a 24x24 size through setButtonSize, a tooltip, no focus
        // painting and a 2-pixel empty border on each side.
        openButton.setToolTipText(ReBu.grbGet(stringTable[43]));
        openButton.setFocusPainted(false);
        openButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        setButtonSize(saveButton, buttdim);
        saveButton.setToolTipText(ReBu.grbGet(stringTable[91]));
        saveButton.setFocusPainted(false);
        saveButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        guiftolb.add(openButton);
        guiftolb.add(saveButton);
        JSeparator vertSep = new JSeparator(JSeparator.VERTICAL);
        guiftolb.add(vertSep);
        // Add threshold and filter
        JLabel threshLab;
                threshLab = new JLabel(" "+ReBu.grbGet(stringTable[87])+"");
        threshLab.setBackground(menuBar.getBackground());
        threshT = new JLabel(stringTable[49]);
        Font ffont = threshLab.getFont();
        threshT.setFont(ffont);
        // Preferred and minimum width reserve 10 pixels beyond the initial text, so a longer value
        // does not squeeze the label.
        Dimension thdim = threshT.getPreferredSize();
        thdim.width = thdim.width + 10;
        threshT.setPreferredSize(thdim);
        threshT.setMinimumSize(thdim);
        // Range 0 to 100 starting at 0, labeled every 25 with minor ticks every 5.
        threshS = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
        Font ffont2 = new Font(stringTable[2], Font.PLAIN, 8);
        threshS.setFont(ffont2);
        threshS.setMajorTickSpacing(25);
        threshS.setMinorTickSpacing(5);
        threshS.setPaintTicks(true);
        threshS.setPaintLabels(true);
        threshS.setPreferredSize(new Dimension(160,40));
        JLabel filterLab = new JLabel(stringTable[41] +
          ReBu.grbGet(stringTable[38]));
        filterCB = new JComboBox();
        // Three filter entries; the first matches filterVal's initial value.
        filterCB.addItem(stringTable[39]);
        filterCB.addItem(stringTable[45]);
        filterCB.addItem(stringTable[115]);
        JLabel showLab = new JLabel(stringTable[56]);
        Dimension filterDim = filterCB.getPreferredSize();
        // The maximum is set to the preferred size, so the toolbar does not stretch the combo box.
        filterCB.setMaximumSize(filterDim);
        showOverC = new JCheckBox(ReBu.grbGet(stringTable[48]) + " ");
        // Pack this stuff into guiftolb
        guiftolb.setBackground(menuBar.getBackground());
        guiftolb.setBorder(eb2);
        guiftolb.setOpaque(false);
        guiftolb.add(threshLab);
        guiftolb.add(threshT);
        guiftolb.add(threshS);
        guiftolb.add(filterLab);
        guiftolb.add(filterCB);
        guiftolb.add(showLab);
        guiftolb.add(showOverC);
        JSeparator vertSep2 = new JSeparator(JSeparator.VERTICAL);
        guiftolb.add(vertSep2);
        setButtonSize(zoomInButton, buttdim);
        zoomInButton.setToolTipText(ReBu.grbGet(stringTable[80]));
        zoomInButton.setFocusPainted(false);
        zoomInButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        guiftolb.add(zoomInButton);
        setButtonSize(zoomOutButton, buttdim);
        zoomOutButton.setToolTipText(ReBu.grbGet(stringTable[113]));
        zoomOutButton.setFocusPainted(false);
        zoomOutButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        guiftolb.add(zoomOutButton);
        setButtonSize(actualSizeButton, buttdim);
        actualSizeButton.setToolTipText(ReBu.grbGet(stringTable[55]));
        actualSizeButton.setFocusPainted(false);
        actualSizeButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        guiftolb.add(actualSizeButton);
        setButtonSize(bestFitButton, buttdim);
        bestFitButton.setToolTipText(ReBu.grbGet(stringTable[106]));
        bestFitButton.setFocusPainted(false);
        bestFitButton.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        guiftolb.add(bestFitButton);
        // scale factor label
        scaleT  = new JLabel(stringTable[112]);
        // Starts with the same entry that actual_Action and best_Action set for 100 percent; the
        // zoom actions write the number.
        scaleT.setFont(ffont);
        guiftolb.add(scaleT);
        JLabel spacerLabel = new JLabel("");
        spacerLabel.setFont(ffont);
        guiftolb.add(spacerLabel);
        Dimension small_icon_size = new Dimension(18, 18);
            
        // Set common attributes for the infobar Buttons
        setButtonSize(infoButton, buttdim);
        // The info button goes into the info toolbar between the two name fields, not into the
        // main toolbar.
        infoButton.setToolTipText(ReBu.grbGet(stringTable[53]));
        infoButton.setFocusPainted(false);
        guifinfb.add(infoButton);
        UIManager.getLookAndFeel().getName();
        infoButton.setBorder(BorderFactory.createLineBorder(UIManager.getColor(stringTable[97])));
        // ----------------------------------
        toolbarPanel.add(guiftolb);
        hiddenButton = new JButton(ReBu.grbGet(stringTable[93]));
        setButtonSize(hiddenButton, buttdim);
        hiddenButton.setVisible(false);
        toolbarPanel.add(hiddenButton);
        // -----------------------------
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Main toolbar panel in row 0, spanning all six columns.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;       
        constraints.gridwidth = 6;
        constraints.gridheight = 1;
        constraints.insets = noInsets;
        gridLayout.setConstraints(toolbarPanel, constraints);
        contentPane.add(toolbarPanel);
        // Now to the second line panel, the button panel
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 6;
        constraints.gridheight = 1;
        buttonPanel = new JPanel();
        buttonPanel.setLayout(flowLayout);
        buttonPanel.add(hiddenButton);
        Color col1, col2;
        col1 = UIManager.getColor(stringTable[61]);
        col1 = DC_fillg;
        col2 = UIManager.getColor(stringTable[97]);
        if (col2 == null) {
            col2 = DC_linoc;
        }
        // One-pixel bottom lines in two colors; CompoundBorder paints the outer MatteBorder
        // outside the inner one.
        CompoundBorder cb = new CompoundBorder(
           new MatteBorder(0, 0, 1, 0, col1),
           new MatteBorder(0, 0, 1, 0, col2));
        buttonPanel.setBorder(cb);
        constraints.insets = botInsets;
        gridLayout.setConstraints(buttonPanel, constraints);
        // The button panel joins the layout only when separate_buts is true.
        if (separate_buts == true) {
            contentPane.add(buttonPanel);
        }
        // Difference header panel
        guifrrak = new JPanel();
        guifrrak.setLayout(new BorderLayout());
        guifrrak.setBorder(new EmptyBorder(1,0,0,0));
        // Hidden until Compare_Action completes a comparison.
        guifrrak.setVisible(false);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.ipady = 0;
        constraints.ipadx = 0;
        constraints.insets = leftInsets;
        gridLayout.setConstraints(guifrrak, constraints);
        contentPane.add(guifrrak);
        // Same capped size and font family as the padding math in clearScreen and format_Headers,
        // so their width estimate fits these fields.
        int my_fs = statusLabel.getFont().getSize();
        if (my_fs > 11) my_fs = 11;
        Font labelFont = new Font(stringTable[2], Font.PLAIN, my_fs); 
        matchTextField = new JTextField();
        matchTextField.setBorder(BorderFactory.createLineBorder(
          UIManager.getColor(stringTable[97])));
        matchTextField.setText(ReBu.grbGet(stringTable[1]));
        matchTextField.setBackground(dalsalioMatchBackg);
        matchTextField.setForeground(dalsalioMatchColor);
        matchTextField.setFont(labelFont);
        matchTextField.setToolTipText(ReBu.grbGet(stringTable[1]));
        matchTextField.setEditable(false);
        guifrrak.add(matchTextField, stringTable[67]);
        // Names panel: first name field, info toolbar, second name field
        guiffrak = new JPanel(gridLayout);
        guiffrak.setBorder(new EmptyBorder(1,0,0,0));
        new JButton();
        guiffir_But = new JTextField();
        guiffir_But.setBorder(BorderFactory.createLineBorder(
          UIManager.getColor(stringTable[97])));
        guiffir_But.setText(ReBu.grbGet(stringTable[36]));
        guiffir_But.setBackground(dalsalioMatchBackg);
        guiffir_But.setForeground(dalsalioMatchColor);
        guiffir_But.setFont(labelFont);
        guiffir_But.setToolTipText(ReBu.grbGet(stringTable[36]));
        guiffir_But.setEditable(false);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Columns 1, 2 and 3 hold first name, info toolbar and second name; both names have
        // weightx 1.0 and share the spare width equally, while the toolbar keeps its own width.
        constraints.gridx = 1;  
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.ipady = 0;
        constraints.insets = noInsets;
        gridLayout.setConstraints(guiffir_But, constraints);
        guiffrak.add(guiffir_But);
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.gridx = 2;  
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.ipady = 0;
        constraints.insets = noInsets;
        gridLayout.setConstraints(guifinfb, constraints);
        guiffrak.add(guifinfb);
        //  --------------------------------------------------
        guifsec_But = new JTextField();
        guifsec_But.setBorder(BorderFactory.createLineBorder(
          UIManager.getColor(stringTable[97])));
        guifsec_But.setBackground(dalsalioMatchBackg);
        guifsec_But.setForeground(dalsalioMatchColor);
        guifsec_But.setText(ReBu.grbGet(stringTable[101]));
        guifsec_But.setFont(labelFont);
        guifsec_But.setToolTipText(ReBu.grbGet(stringTable[101]));
        guifsec_But.setEditable(false);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.gridx = 3;  
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.ipady = 0;
        constraints.insets = noInsets;
        gridLayout.setConstraints(guifsec_But, constraints);
        guiffrak.add(guifsec_But);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 6;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.ipady = 0;
        constraints.insets = leftInsets;
        gridLayout.setConstraints(guiffrak, constraints);
        contentPane.add(guiffrak);
        // Set up diffSplitPane
        diffSplitPane = new JSplitPane();
        // Hidden until the first comparison; row 4 puts it above the image pair in row 8.
        diffSplitPane.setVisible(false);
        diffSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        diffSplitPane.setDividerSize(0);
        diffSplitPane.setLeftComponent(diffScrollPane);
        diffSplitPane.setRightComponent(null);
        diffSplitPane.setDividerLocation(0.0);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        // Both the difference pane and the image split pane have weighty 2.0, so extra height is
        // divided evenly between them.
        constraints.weighty = 2.0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.insets = leftInsets;
        gridLayout.setConstraints(diffSplitPane, constraints);
        contentPane.add(diffSplitPane);
        // Image scrollers
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;  
        constraints.gridy = 8;
        constraints.weightx = 1.0;
        constraints.weighty = 2.0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.insets = leftInsets;
        // This split pane adds itself to contentPane near the end of its own constructor.
        gridLayout.setConstraints(this, constraints);
        contentPane.add(this);
        // vertical scrollbar
        constraints.fill   = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Both vertical bars get one cell in column 4 spanning rows 3 to 9; visibility decides
        // which one is seen.
        constraints.gridx = 4;           
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 7;
        constraints.ipadx = 0;
        constraints.insets = rightInsets;
        gridLayout.setConstraints(guifScroll_Bar, constraints);
        gridLayout.setConstraints(togpScroll_Bar, constraints);
        contentPane.add(guifScroll_Bar);
        contentPane.add(togpScroll_Bar);
        // horizontal scrollbar
        constraints.fill   = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;  
        constraints.gridy = 9;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.ipadx = 0;
        constraints.insets = leftInsets;
        // firstHScrollBar is the only horizontal bar given a cell in this layout, in row 9 below
        // the image pair.
        gridLayout.setConstraints(firstHScrollBar, constraints);
        contentPane
        .add(firstHScrollBar);
        // The initial size of 640x480 matches the O_frBounds default.
        parentComponent.setSize(new Dimension(640,480));
        if (oPass) {
            spareStaticFlag = !spareStaticFlag;
        }
    }    // end constructor

    /**
     * Sets minimum, preferred and maximum to the same size so toolbar layouts keep the button at
     * that size; skipped when the look and feel name starts with a certain table entry, leaving
     * its default sizing.
     */
    void setButtonSize(JButton button, Dimension buttdim) {
        if (lookAndFeelName.startsWith(stringTable[194])) {
            return;
        }
        button.setMaximumSize(buttdim);
        button.setMinimumSize(buttdim);
        button.setPreferredSize(buttdim);
    }   // end setButtonSize

    //returns the Frame, or null if it can't be found
    //this method walks up the ancestry until a component with type Frame is discovered
    public static Frame getFrameForComponent(Component parentComponent) {
        // A component not yet placed in a frame yields null, which reWrapBars later retries.
        if ( parentComponent == null ) return null;
        if ( parentComponent instanceof Frame )
            return (Frame)parentComponent;
        return getFrameForComponent(parentComponent.getParent());
    }  // end getFrameForComponent
    
    /**
     * Must run after the constructor, since it attaches listeners to the controls built there;
     * calling it twice would register each listener twice, and Swing would then deliver every
     * event twice.
     */
    public void runLazyInit() {
        boolean oPass = ReBu.onePass;
        // Link listeners to GUI items
        ToolbarActionListener actionGo           = new ToolbarActionListener(this);
        // Each button and menu item gets the same ToolbarActionListener plus a command entry;
        // controls for the same action share one entry, such as open, save, and exit with close.
        ThresholdChangeListener stateChangeGo    = new ThresholdChangeListener(this);
        FilterItemListener itemListenGo          = new FilterItemListener(this);
        OverlayItemListener overlayItemListenGo  = new OverlayItemListener(this);
        ScrollSyncListener scrollSyncGo          = new ScrollSyncListener(this);
        // Horizontal scrolling on the shared bar reaches the sync listener.
        firstHScrollBar.addAdjustmentListener(scrollSyncGo);
        openMenuItem.addActionListener(actionGo);
        openMenuItem.setActionCommand(stringTable[190]);
        openButton.addActionListener(actionGo);      // same listener, different component
        openButton.setActionCommand(stringTable[190]);
        saveButton.addActionListener(actionGo);
        saveButton.setActionCommand(stringTable[182]);
        threshS.addChangeListener(stateChangeGo);
        filterCB.addItemListener(itemListenGo);
        showOverC.addItemListener(overlayItemListenGo);
        zoomInButton.addActionListener(actionGo);
        zoomInButton.setActionCommand(stringTable[192]);
        zoomOutButton.addActionListener(actionGo);
        zoomOutButton.setActionCommand(stringTable[186]);
        actualSizeButton.addActionListener(actionGo);
        actualSizeButton.setActionCommand(stringTable[178]);
        bestFitButton.addActionListener(actionGo);
        bestFitButton.setActionCommand(stringTable[185]); 
        compareMenuItem.addActionListener(actionGo);
        compareMenuItem.setActionCommand(stringTable[179]);
        saveMenuItem.addActionListener(actionGo);
        saveMenuItem.setActionCommand(stringTable[182]);
        infoButton.addActionListener(actionGo);
        infoButton.setActionCommand(stringTable[189]);
        // exit and close share the same command
        exitMenuItem.addActionListener(actionGo);
        // Exit and close deliver the same command, so they run the same handling.
        exitMenuItem.setActionCommand(stringTable[180]);
        closeMenuItem.addActionListener(actionGo);
        closeMenuItem.setActionCommand(stringTable[180]);
        // Configure the help menu items
        contentsItem.addActionListener(actionGo);
        contentsItem.setActionCommand(stringTable[191]);
        indexItem.addActionListener(actionGo);
        indexItem.setActionCommand(stringTable[8]);
        searchItem.addActionListener(actionGo);
        searchItem.setActionCommand(stringTable[126]);
        homePageItem.addActionListener(actionGo);
        homePageItem.setActionCommand(stringTable[176]);
        feedbackItem.addActionListener(actionGo);
        feedbackItem.setActionCommand(stringTable[183]);
        updatesItem.addActionListener(actionGo);
        updatesItem.setActionCommand(stringTable[187]);
        aboutMenuItem.addActionListener(actionGo);
        aboutMenuItem.setActionCommand(stringTable[177]);
        // Resize events of parentComponent go to the listener created during field initialization.
        parentComponent.addComponentListener(resizeListener);
        // On this platform add the folder of a matching library path entry to the native library path
        if (platformName.startsWith(stringTable[171])) {
            // Default folder, kept when no path entry matches.
            String additional_path = stringTable[193];
            // Splits a path property on the platform path separator; the last entry ending in the
            // matched suffix wins, and its parent folder becomes the path to add.
            String[] pathListDirecti = System.getProperty(stringTable[188])
              .split(File.pathSeparator);
            for (String x : pathListDirecti) {
                if (x.endsWith(stringTable[184])) {
                    File file = new File(x);
                    if (file != null) {
                         additional_path = file.getParent();
                    }
                }
                if (oPass) break;
            }
            try{ 
                // Any exception from addLibraryPath is dropped, so on failure the native library
                // path simply stays unchanged.
                addLibraryPath(additional_path);
            } catch(Exception badx){
            }  
        }
        curr_Act = stringTable[181];
    }   // end runLazyInit

    // -------------------------------------------------------------------------------
    //  Repaint everything "right now"
    // -------------------------------------------------------------------------------
    public void RePaint_Immed() {
        // Paints each region synchronously, so the screen is current before a long step or a
        // dialog; format_Headers runs before the names panel paints, so that panel shows the
        // recentered text.
        paintImmediately(0, 0, getWidth(), getHeight());
        format_Headers();
        guiffrak.paintImmediately(0, 0, guiffrak.getWidth(),
           guiffrak.getHeight());
        buttonPanel.paintImmediately(0, 0, buttonPanel.getWidth(),
           buttonPanel.getHeight());
        toolbarPanel.paintImmediately(0, 0, toolbarPanel.getWidth(),
           toolbarPanel.getHeight());
        menuBar.paintImmediately(0, 0, menuBar.getWidth(), menuBar.getHeight());
        firstHScrollBar.paintImmediately(0, 0, firstHScrollBar.getWidth(),
            firstHScrollBar.getHeight());
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(),
           statusLabel.getHeight());
    }    // end RePaint_Immed


    // -------------------------------------------------------------------------------
    //   Center the name fields and the difference header in their panels
    // -------------------------------------------------------------------------------
    public void format_Headers() {
        // dashPad here comes from a different table entry than the one clearScreen pads with;
        // every pad is again cut starting at index 1.
        String dashPad = stringTable[0];
        int my_fs = statusLabel.getFont().getSize();
        if (my_fs > 11) my_fs = 11;
        FontMetrics fontMetrics = this.getFontMetrics(new Font(stringTable[2], Font.PLAIN, my_fs));
        int cwidth = fontMetrics.charWidth('w');
        // Unlike clearScreen, half the toolbar width is subtracted only while it is visible; for
        // example a 900-pixel panel with a hidden toolbar and 9-pixel characters gives 450 / 9 =
        // 50 characters per name.
        int nameswide = guiffrak.getWidth()/2;
        if (guifinfb.isVisible() == true) {
            nameswide = nameswide - (guifinfb.getWidth()/2);
        }
        // here format first name
        int charswide = nameswide/cwidth;
        // Falls back to the current field text when clearScreen has not stored a name yet.
        if (fir_buttName == null) {
            fir_buttName = guiffir_But.getText();
        }
        String pad_1 = "";
        // Same padding rule as clearScreen: (available - length) / 2 - 1 leading pad characters,
        // and none when fewer than length + 2 characters fit.
        if (charswide > (fir_buttName.length() + 1)) {
            pad_1 = dashPad.substring(1, (charswide - fir_buttName.length())/2);
        }
        guiffir_But.setText(pad_1 + fir_buttName);
        // here format second name
        if (sec_buttName == null) {
            sec_buttName = guifsec_But.getText();
        }
        String pad_2 = "";
        if (charswide > (sec_buttName.length() + 1)) {
            pad_2 = dashPad.substring(1, (charswide - sec_buttName.length())/2);
        }
        guifsec_But.setText(pad_2 + sec_buttName);
        // format the difference header
        if (this.hms != null) {
            // Tooltip: hms when set, otherwise a text from ReBu.grbGet or the prefix pms, followed
            // by dif_buttName.
            matchTextField.setToolTipText(this.hms);
        } else {
            if (pms == null) {
                matchTextField.setToolTipText(ReBu.grbGet(stringTable[1]) + (dif_buttName != null ? dif_buttName : ""));
            } else {
                matchTextField.setToolTipText(pms + dif_buttName);
            }
        }
        // Header priority with a name: hms, then pms plus dif_buttName, then dif_buttName alone;
        // without a name: hms, then pms, then a text from ReBu.grbGet.
        String diffHeaderFinal;
        if (dif_buttName != null) {
            if (this.hms != null) {
                diffHeaderFinal = this.hms;
            } else {
                if (pms == null) {
                    diffHeaderFinal = dif_buttName;
                } else {
                    diffHeaderFinal = pms + dif_buttName;
                }
            }
         } else if (this.hms != null) {
                diffHeaderFinal = this.hms;
        } else {
            if (pms == null) {
                diffHeaderFinal = ReBu.grbGet(stringTable[1]);
            } else {
                diffHeaderFinal = pms;
            }
        }
        int dw = guifrrak.getWidth();
        // panel not laid out yet, use the status panel width
        if (dw == 0) {
            // The one pixel subtracted leaves the border of the status panel out.
            dw = guifsrak.getWidth() - 1;
        }
        // Example: a 640-pixel header with 8-pixel characters fits 80 characters, so a
        // 30-character header gets (80 - 30) / 2 - 1 = 24 leading pad characters.
        int diffCharswide = dw/cwidth;
        String pad_3 = "";
        if (diffCharswide > (diffHeaderFinal.length() + 1)) {
            pad_3 = dashPad.substring(1, (diffCharswide - diffHeaderFinal.length())/2);
        }
        matchTextField.setText(pad_3 + diffHeaderFinal);
        // Colors are applied again on every call, so changes to the dalsalioMatch fields show up
        // here.
        matchTextField.setForeground(dalsalioMatchColor);
        matchTextField.setBackground(dalsalioMatchBackg);
    }     // end format_Headers

    // -------------------------------------------------------------------------------
    //  Save the window bounds, location and screen count to the settings directory.
    // -------------------------------------------------------------------------------
    public void save_Sets_Now(boolean silent_mode) {
        // Scroll bars and layout are updated first, so the bounds written below reflect the
        // current layout.
        reWrapBars(0);
        contentPane.validate();
        try {
            // l4rk creates the settings folder this path points into.
            FileOutputStream fos = new FileOutputStream(baseDir + fileSeparator +
               settingsFolderName + fileSeparator + stringTable[163]);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // Writes frame bounds, this pane's bounds, frame location and screen count;
            // getSavedSettings reads four objects in this order, so both methods must change
            // together.
            oos.writeObject(this.parentComponent.getBounds());
            if (diffSplitPane.isVisible()) { // store the height without the diff pane
                int end0 = this.getHeight();
                int end1 = this.getWidth();
                Rectangle dalsalioBounds = this.getBounds();
                // Example: a 400-pixel-high pane is stored as 400 * 2 + 20 = 820 high, keeping its
                // width.
                dalsalioBounds.setSize(end1, end0*2 + 20);
                oos.writeObject(dalsalioBounds);
                if (ReBu.onePass) { 
                    oos.writeObject(this.getBounds());
                }
            } else {
                oos.writeObject(this.getBounds());
            }
            oos.writeObject(this.parentComponent.getLocation());
            // Boxed as an Integer so it can be written as an object; getSavedSettings unboxes it.
            oos.writeObject(new Integer(number_of_Screens));
            oos.flush();
            oos.close();
        } catch(IOException ee) {
            JOptionPane.showMessageDialog(parentComponent, ee.getClass().getName()+
               stringTable[160] + ee.getMessage(),
               stringTable[159], JOptionPane.ERROR_MESSAGE);
        }
    }    // end save_Sets_Now

    // -------------------------------------------------------------------------------
    //  Save the recent files and file lists in the settings directory.   The file is
    //  a serialized object stream.   File lists are capped at 50 entries.
    // -------------------------------------------------------------------------------
    void saveRecentFiles() {
        // Any IOException ends in the error dialog below, with nothing more written.
        boolean oPass = ReBu.onePass;
        try {
            // Serialization order: both recent vectors, savedFirstFile, savedSecondFile,
            // savedDimension, firstFile, secondFile, both file lists and chooserSize; grfdlid
            // reads the same order, so both must change together.
            FileOutputStream fos = new FileOutputStream(baseDir + fileSeparator +
               settingsFolderName + fileSeparator + stringTable[158]);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(recentFirstPaths);
            oos.writeObject(recentSecondPaths);
            // Null File and Dimension values are written as null references, and grfdlid skips
            // nulls when reading them back.
            oos.writeObject(savedFirstFile);
            oos.writeObject(savedSecondFile);
            oos.writeObject(savedDimension);
            oos.writeObject(firstFile);
            oos.writeObject(secondFile);
            int reductoFirst = firstFileList.size();
            int p;
            // Removing at index 50 again and again drops every entry past the first 50; for
            // example 53 entries need three removals. The lists in memory are trimmed too, not
            // only the written copy.
            if (reductoFirst > 50) {
                for (p = 50; p < reductoFirst; p++) {
                    firstFileList.removeElementAt(50);
                    if (oPass) break;
                }
            } 
            oos.writeObject(firstFileList);
            int reductoSecond = secondFileList.size();
            if (reductoSecond > 50) {
                for (p = 50; p < reductoSecond; p++) {
                    secondFileList.removeElementAt(50);
                    if (oPass) break;
                }
            }
            oos.writeObject(secondFileList);
            oos.writeObject(chooserSize);
            oos.flush();
            oos.close();
        } catch(IOException ee) {
            JOptionPane.showMessageDialog(parentComponent, ee.getClass().getName()+
              stringTable[160] + ee.getMessage(),
               stringTable[159], JOptionPane.ERROR_MESSAGE);
        }
    }   // end saveRecentFiles

    // -------------------------------------------------------------------------------
    //  Ensure the settings directory exists.   Always returns true.
    // -------------------------------------------------------------------------------
    public boolean l4rk() {
        // Creates the settings folder used by every settings read and write, so it has to run
        // before them.
        boolean bEval=true;
        // The override replaces baseDir on this instance for every later call, not just this one.
        if (overrideDir != null) {
            baseDir = overrideDir;
        }
        // Uses plain java.io.File here, unlike the other paths in this class.
        java.io.File dp = new java.io.File(baseDir + fileSeparator + settingsFolderName);
        if (dp == null) System.err.println(stringTable[175]);
        if (!dp.exists()) {
            // mkdir creates only the last path element, so baseDir itself must already exist.
            dp.mkdir();
        }
        return bEval;
    }    // end l4rk

    // -------------------------------------------------------------------------------
    //  Load the recent files if they have been saved.   A missing settings file is
    //  ignored; empty file lists are then filled from the recent files.
    // -------------------------------------------------------------------------------
    public void grfdlid(DalsalioID mew) {
        // Reads into mew for the vectors and into this instance for the other fields; the two
        // coincide when mew is this.
        boolean oPass = ReBu.onePass;
        if (overrideDir != null) {
            baseDir = overrideDir;
        }
        FileInputStream fis = null;
        try {
            // Reads the recent-files stream in the order saveRecentFiles writes it; a shorter or
            // different file throws partway, and values read before that point stay assigned.
            fis = new FileInputStream(baseDir + fileSeparator +
               settingsFolderName + fileSeparator + stringTable[158]);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // The recent vectors, the File objects, savedDimension and chooserSize restore what
            // Open1_Action and the save chooser use next.
            mew.recentFirstPaths = (Vector)(ois.readObject());
            mew.recentSecondPaths = (Vector)(ois.readObject());
            // The menus are rebuilt only when pairs exist, so the placeholder stays otherwise.
            if (mew.recentSecondPaths.size() > 0) {
                mew.buildRecentFileMenus();
            }
            Object scrobject = null;
            scrobject   = ois.readObject();
            if (scrobject != null) {
                savedFirstFile = (File)scrobject;
            }
            scrobject  = ois.readObject();
            if (scrobject != null) {
                savedSecondFile = (File)scrobject;
            }
            scrobject   = ois.readObject();
            if (scrobject != null) {
                savedDimension = (Dimension)scrobject;
            }
            scrobject   = ois.readObject();
            if (scrobject != null) {
                firstFile = (File)scrobject;
            }
            scrobject = ois.readObject();
            if (scrobject != null) {
                secondFile = (File)scrobject;
            }
            mew.firstFileList = (Vector)(ois.readObject());
            mew.secondFileList = (Vector)(ois.readObject());
            scrobject   = ois.readObject();
            if (scrobject != null) {
                chooserSize = (Dimension)scrobject;
            }
            ois.close();
        } catch (Exception ee) {
            // no saved settings yet
        } finally {
            if (fis != null) {
                try { fis.close(); } catch (IOException ce) { }
            }
        }
        // Fill empty file lists from the recent files
        if (mew.firstFileList.size() == 0) {
            // Empty file lists are seeded from the recent pairs, most recent first, after a
            // successful read or a failed one.
            int max_first = mew.recentFirstPaths.size();
            for (int p = 0; p < max_first; p++) {
                mew.firstFileList.addElement(mew.recentFirstPaths.elementAt(p));
                if (oPass) break;
            }
        }
        if (mew.secondFileList.size() == 0) {
            int max_second = mew.recentSecondPaths.size();
            for (int p = 0; p < max_second; p++) {
                mew.secondFileList.addElement(mew.recentSecondPaths.elementAt(p));
                if (oPass) break;
            }
        }
    }    // end grfdlid

    // -------------------------------------------------------------------------------
    //  Get Saved Settings.   Reads the saved window bounds, location and screen count
    //  from one of two settings files; read errors are ignored.
    // -------------------------------------------------------------------------------
    public void getSavedSettings(JFrame framed, DalsalioID mew, boolean which_File) {
        // Read errors of any kind leave the defaults or earlier values in place.
        if (overrideDir != null) {   
                baseDir = overrideDir;
        }
            FileInputStream fis = null;
            try {
                // which_File picks one of two settings file names; false selects the file
                // save_Sets_Now writes.
                if (which_File == false) {
                    fis = new FileInputStream(baseDir + fileSeparator +
                       settingsFolderName + fileSeparator + stringTable[163]);
                } else {
                    fis = new FileInputStream(baseDir + fileSeparator +
                       settingsFolderName + fileSeparator + stringTable[164]);
                }
                ObjectInputStream ois = new ObjectInputStream(fis);
                // Assignments happen one at a time, so a read that fails partway leaves the
                // earlier fields updated and the later ones unchanged; any exception is dropped.
                mew.O_frBounds = (Rectangle)(ois.readObject());
                mew.O_guBounds = (Rectangle)(ois.readObject());
                mew.O_frlocation = (Point)(ois.readObject());  
                // Unboxed from the Integer written by save_Sets_Now.
                saved_number_of_Screens = (Integer)ois.readObject();
                ois.close();
            } catch (Exception ee) {
            } finally {
                if (fis != null) {
                    try { fis.close(); } catch (IOException ce) { }
                }
            }
    }    // end getSavedSettings

    // -------------------------------------------------------------------------------
    //  Add a directory to the native library search path at runtime
    // -------------------------------------------------------------------------------
    public void addLibraryPath(String pathToAdd) throws Exception{
        // Reads a private static String array of ClassLoader named by a table entry and stores a
        // one-longer copy with the new path appended; if setAccessible or the field lookup is
        // refused, the exception propagates to the caller.
        final Field usrPathsField = ClassLoader.class.getDeclaredField(stringTable[12]);
        usrPathsField.setAccessible(true);
        //  get array of paths
        final String[] usrLibPath = (String[])usrPathsField.get(null);
        //  check if the path to add is already present
        for(String path : usrLibPath) {
            // An exact string match means the path is already present and nothing changes; entries
            // that differ only by a trailing separator count as different.
            if(path.equals(pathToAdd)) {
                return;
            }
        }
        //  add the new path
        final String[] newPathsArray = Arrays.copyOf(usrLibPath,
           usrLibPath.length + 1);
        // Arrays.copyOf leaves null in the added last slot, which is filled here before the field
        // is pointed at the new array.
        newPathsArray[newPathsArray.length-1] = pathToAdd;
        // set the modified array
        usrPathsField.set(null, newPathsArray);
    }    // end addLibraryPath

    /**
     * Static entry point to the private pickSaveFile for a given instance; returns its 0 or -1.
     */
    static int pickSaveFileFor(DalsalioID mew) {
        return mew.pickSaveFile();
    }

    /**
     * Static entry point to saveImageFile; sav_pathName must already be set, for example by a
     * pickSaveFileFor call that returned 0.
     */
    static void saveImageFileFor(DalsalioID mew) {
        mew.saveImageFile();
    }
}
