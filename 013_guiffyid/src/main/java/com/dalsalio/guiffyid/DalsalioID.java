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

import org.imgscalr.Scalr;

/**
This class defines the Dalsalio image difference user interface, menus, 
listeners, app settings, etc.

DalsalioID is derived from JSplitPane to provide a set of panels
to display the difference images, scrollbars, headers, etc. 
 
This class also creates, references and coordinates the various interfaces used 
by the app (FileComboDialog, ImageInfoDialog, AboutDialog). 
 */
public class DalsalioID extends JSplitPane 
{
    
    final boolean enabledTraceFlag                                  = false; 
    final boolean enabledDebugFlag                                  = false;       

    // string constants, stored XOR-encoded and decoded once at class load
    private static final String[] stringTable;

    /**
     * Runs once when the class loads. Static initializers run in source order, so this block must
     * stay above DF_match, the only static field that indexes stringTable; the instance fields
     * that index it are set later, when an object is built.
     */
    static
    {
        // Holds 13 rows of 15 entries, 195 in all, and decoding keeps every position, so code may
        // index stringTable from 0 to 194; any larger index throws ArrayIndexOutOfBoundsException.
        String[] encoded =
        {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };

        stringTable = new String[encoded.length];

        for (int index = 0; index < encoded.length; index++)
        {
            // Each entry is decoded on its own, and the output keeps the input's length, since
            // decodeString changes characters but never adds or drops one.
            stringTable[index] = decodeString(encoded[index]);
        }
    }

    // each character is XORed with a key that cycles every five positions
    private static String decodeString(String encoded)
    {
        // toCharArray returns a fresh copy, so the XOR below works in place without touching the
        // encoded string.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int key;

            // The key depends only on index % 5, so positions 0, 5 and 10 share one key, positions
            // 1, 6 and 11 the next, and so on; XOR with the same key twice gives back the first
            // character, so this routine undoes itself.
            switch (index % 5)
            {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 89;
                    break;
            }

            // XORing a char with an int gives an int, and the cast keeps the low 16 bits; every
            // key here is below 128, so only the low seven bits of a character can change.
            chars[index] = (char) (chars[index] ^ key);
        }

        // intern returns the pooled instance, so equal decoded strings share one object; the code
        // still compares them with equals.
        return new String(chars).intern();
    }
    
    // set to 1 when an automatic follow-up compare is scheduled
    static int compareState                                         = 0;                            
           
    // system properties
    static Properties settings                                      = null;

//
// the Dalsalio color set for displays
//    
    public static final Color DC_match                              = new Color(0x04,0x04,0x02);
    /**
     * The constructor turns DC_matcg and DC_match into the background and text color of the three
     * header fields, through dalsalioMatchBackg and dalsalioMatchColor. It copies the insert and
     * delete pairs into the matching dalsalioInser and dalsalioDelet fields.
     */
    public static final Color DC_matcg                              = new Color(0xFF,0xFF,0xFF);
    public static final Color DC_delet                              = new Color(0xD0,0x60,0x00);
    public static final Color DC_deleg                              = new Color(0xEB,0xCD,0xCD);
    public static final Color DC_inser                              = new Color(0x00,0x70,0x00);
    public static final Color DC_inseg                              = new Color(0xCD,0xEB,0xCD);
    /**
     * Fallback line color for the button panel border when UIManager returns no color for the
     * looked-up key.
     */
    public static final Color DC_linoc                              = new Color(0x42,0x42,0x42);
    /**
     * Draws the outer bottom line of the button panel's compound border.
     */
    public static final Color DC_fillg                              = new Color(0xE7,0xE8,0xE9);
        
    /**
     * Public, static and not final, so any code may swap the font. Its family, stringTable[2], is
     * the same one the constructor uses for the slider and the header fields.
     */
    public static Font DF_match                                     = new Font(stringTable[2], Font.PLAIN, 12);
                   
    // class variables
    JFrame dalsalioFrame;                                                         // the owning frame
    /**
     * The constructor finds it by walking up from mainComponent, and reWrapBars looks it up again
     * while it is still null. It owns FileComboDialog, ImageInfoDialog, AboutDialog and
     * BrowserControl.
     */
    Frame parentFrame;                                                          // an AWT Frame
    JPanel rootPanel;                                                           // root panel, if one was given
    /**
     * Receives the GridBagLayout and every top-level panel; the constructor prefers rootPanel over
     * the frame's content pane.
     */
    Container contentPane;                                                      // container for the grid layout below
    /**
     * Used as the parent for message dialogs and as the component whose cursor switches to the
     * wait cursor during a compare.
     */
    Component mainComponent;                                                    // the main component for this app
    /**
     * The constructor sets both self and instance to this. instance is static, so with several
     * objects it points at the last one built; it is the reference handed to the scroll panes.
     */
    DalsalioID self;
    static DalsalioID instance;
    
    // small panel beneath the tool bar
    JPanel buttonPanel                                              = null;         
    
    /**
     * Shown alone, with divider size 0, when split_View is false; otherwise it is off the split
     * pane.
     */
    JTogpScroll togpScrollPane                                      = null;
    
    /**
     * The first and second panes get the same vertical bar, guifScroll_Bar, and the same
     * horizontal bar, hScrollBar, so both views move together.
     */
    JGuifScroll firstScrollPane                                     = null;
    JGuifScroll secondScrollPane                                    = null;
    /**
     * Sits alone in diffSplitPane; Compare_Action gives it guifScroll_Bar so it scrolls vertically
     * with the two image panes.
     */
    JGuifScroll diffScrollPane                                      = null;

    // diffSplitPane holds diffScrollPane
    JSplitPane diffSplitPane                                        = null;
  
    /**
     * The constructor replaces these initial labels with new ones built from stringTable[95], and
     * only the replacements go into the scroll panes.
     */
    JLabel firstImageLabel                                          = new JLabel(stringTable[29]);
    JLabel secondImageLabel                                         = new JLabel(stringTable[116]);
    JLabel diffImageLabel                                           = new JLabel(stringTable[34]);
  
    // JSplitPane divider size
    int dividerSize;
    
    // panel for the status display
    public JPanel guifsrak;
    /**
     * Callers that set its text during long work on the event thread follow with paintImmediately,
     * because a normal repaint would wait until the work is done.
     */
    JLabel statusLabel;
    
    // path header panel
    public JPanel guiffrak;
    
    /**
     * In clearScreen the header override h1s wins, then p1s placed before fir_pathName, else the
     * bare path; p2s and h2s work the same way for the second header.
     */
    public String p1s                                               = null;         // prefix of the first header, if any
    public String p2s                                               = null;         // prefix of the second header, if any
    public String h1s                                               = null;         // the first header string (overrides prefix)
    public String h2s                                               = null;       
    /**
     * Hidden until a compare reaches the diff step; file_Save_Action refuses to save while it is
     * hidden.
     */
    public JPanel guifrrak;                                                         // panel holding the diff header field
    /**
     * Read-only text field showing the first header, padded with leading spaces so it looks
     * centered.
     */
    public JTextField guiffir_But;
    /**
     * Header text with its pairing pad but without the centering pad; format_Headers re-centers
     * from this value when the panel width changes.
     */
    public String fir_buttName                                      = null;
    public JTextField guifsec_But;
    public String sec_buttName                                      = null;        
    public String pms                                               = null;         // prefix for the diff header field
    public String hms                                               = null;         // diff header text (overrides prefix)
    /**
     * Read-only field in guifrrak whose text and tooltip format_Headers rebuilds.
     */
    JTextField diffHeaderField;
    /**
     * Read by format_Headers; when it is null the diff header falls back to hms, the default text
     * or pms.
     */
    public String dif_buttName                                      = null;
    
    // Menu bar and menus
    JMenuBar menuBar;
    /**
     * The constructor gives items to all four menus, but adds only fileMenu and helpMenu to the
     * menu bar.
     */
    public JMenu fileMenu, optsMenu, viewMenu, helpMenu;
    
    JPanel toolbarPanel;
    /**
     * Main tool bar with the open, reload, overlay, zoom and step controls.
     */
    public JToolBar guiftolb;
    public JPanel guifobar;
    /**
     * Holds only the info button and sits between the two path headers; the header-centering code
     * subtracts half its width from each half of guiffrak.
     */
    public JToolBar guifinfb;
    
    /**
     * guifScroll_Bar and togpScroll_Bar share one grid cell; clearScreen and Compare_Action show
     * one and hide the other according to split_View.
     */
    public JScrollBar guifScroll_Bar                                = null;
    public JScrollBar togpScroll_Bar                                = null;
    JScrollBar unusedVScrollBar                                     = null;
    JScrollBar diffVScrollBar                                       = null;          
    
    /**
     * Compare_Action gives it to diffScrollPane, so the diff view scrolls horizontally on its own.
     */
    JScrollBar diffHScrollBar                                       = null;
    
    JScrollBar hScrollBar                                           = null; // single hScroll shared with first / second images
    JScrollBar togpHScrollBar                                       = null; // hScroll used by toggle pane
    
//
// app dialogs:    
// ===========
//    
    FileComboDialog                   fileComboDialog                = null;
    /**
     * Created on first use by openWebsite or openSecondWebsite and then kept.
     */
    BrowserControl                                browser            = null;
    /**
     * About_Action creates and builds it once, then only shows it again.
     */
    AboutDialog                                   aboutDialog        = null;
    /**
     * Every Info_Action replaces it with a new dialog.
     */
    ImageInfoDialog               imageInfoDialog                    = null;
          
    // Overlay Threshold Slider and Value display    
    public JLabel threshT;
    /**
     * Ranges from 0 to 100 and starts at 0. runLazyInit adds its ChangeListener, and each compare
     * copies threshVal into DalsalioImageDiff.
     */
    public JSlider threshS;
    
    public int threshVal                                            = 0;
    
    // Overlay Filter ComboBox
    public JComboBox filterCB;
    /**
     * Starts equal to the first item added to filterCB, so the initial field value and the combo's
     * selection agree.
     */
    public String filterVal                                         = stringTable[39];
    
    // show overlay ON or OFF
    public JCheckBox showOverC;

    /**
     * When true, Compare_Action starts the diff from a luminosity image of the first image instead
     * of a black canvas.
     */
    public boolean showOvVal                                        = false;
    /**
     * actual_Action, best_Action and the zoom methods keep actualSizeVal, bestFitVal and scaleVal
     * together: actual size goes with scaleVal 100, best fit with a computed percentage.
     */
    public boolean actualSizeVal                                    = true;   //  force actual size
    public boolean bestFitVal                                       = false;  //  force fit whole image
    
    public JLabel scaleT;
    /**
     * Compare_Action scales both images by scaleVal / 100 whenever it is not 100; the zoom methods
     * step it through 25, 50, 75, 100, 150, 200, 300 and 400.
     */
    public int scaleVal                                             = 100;     // current scale %
    
    // first and second input images
    public BufferedImage fir_img                                    = null;
    /**
     * Compare_Action replaces fir_img and sec_img with resized, padded or scaled copies, so after
     * a compare they may differ from the files on disk.
     */
    public BufferedImage sec_img                                    = null;

    /**
     * DalsalioImageDiff.imageDiff writes into this image, and file_Save_Action saves it.
     */
    public BufferedImage dif_img                                    = null;
    /**
     * Scratch canvas used to pad the smaller image with white when the sizes still differ after
     * resizing.
     */
    public BufferedImage fil_img                                    = null;

    // diffPct is the calculated change percentage
    public double diffPct;
    /**
     * Set from DalsalioImageDiff after each diff, or to 100 when the images cannot be matched;
     * both percentages use a 0 to 100 scale.
     */
    public double colorPct;
    /**
     * Compare_Action calls equals on this mode, so it must be set first. stringTable[148], set by
     * compareAndShow and Open1_Action, asks before resizing mismatched images; stringTable[3], set
     * by compareAndRefresh, does not; stringTable[154] schedules AutoCompareTask.
     */
    public String Compare_Act_Next                                  = null;
    
    // other variables
    // ===============
    String fileSeparator;
    /**
     * The constructor reads it from a system property; l4rk, grfdlid and getSavedSettings replace
     * it with settingsDirOverride when that is set.
     */
    String settingsDir;
    
    // if not null, this is the alternate settings folder name 
    String settingsDirOverride                                      = null;

    String javaLibDir;
    String tempDir;
    String userDir;
    
    /**
     * Subfolder under settingsDir that holds the serialized settings files; l4rk creates it.
     */
    String appFolderName                                            = stringTable[28];
    
    public boolean SWTOn                                            = false;  
    public boolean SWTOpen                                          = false;
    
    // full path and file name of the first image
    public String fir_pathName                                      = null;
    public String fir_fileName                                      = null;
    /**
     * Open1_Action uses it once, putting it in the dialog and then setting it back to null.
     */
    public String fir_dropName                                      = null;  // drop and paste file name
    // full path and file name of the second image
    public String sec_pathName                                      = null;
    public String sec_fileName                                      = null;
    public String sec_dropName                                      = null;  // drop and paste file name
    // full path and file name the diff image is saved to
    public String sav_pathName                                      = null;
    /**
     * Set by the save dialogs; writeDiffImage picks the image format from the ending of
     * sav_pathName.
     */
    public String sav_fileName                                      = null;
    
    // image data shown by the ImageInfoDialog
    public String fir_Type;
    /**
     * Size in bytes. Info_Action fills it, with the other fir_ and sec_ fields, before it builds
     * the info table.
     */
    public long fir_Size;
    public String fir_Format;
    public int fir_Depth;
    public int fir_Width;
    public int fir_Height;
    public int fir_HRes;
    public int fir_VRes;
    public String sec_Type;
    public long sec_Size;
    public String sec_Format;
    public int sec_Depth;
    public int sec_Width;
    public int sec_Height;
    public int sec_HRes;
    public int sec_VRes;
    /**
     * Info_Action builds this eight-by-three table: a label, then the first and second image
     * values; the ImageInfoDialog is handed this object.
     */
    public String [] [] iminfdata;
    
    // written to and read from the settings storage
    File savedFirstFile = null;
    /**
     * saveRecentFiles serializes it; grfdlid restores it only when the stored value is non-null.
     */
    File savedSecondFile = null;
    
    // the first and second Files chosen in the FileComboDialog
    File firstFile = null;
    /**
     * Open1_Action sets it from the chosen paths and uses it to prefill the dialog when no compare
     * path is set yet.
     */
    File secondFile = null;
    
    /**
     * Written and read with the recent files; a null stored value leaves it unchanged on read.
     */
    Dimension savedSize                                             = null;
    
    // the saved chooser size
    Dimension chooserSize                                           = null;   
    
    public boolean view_Tbar                                        = true;
    
    // controls whether the application terminates itself on exit
    public boolean no_Exit                                          = true;
    
    public boolean asav_Sets_Prompt                                 = true;
    
    public boolean asav_Sets_Quiet                                  = false;
    
    // dalsalio fonts and colors
    public Font dalsalioMatchfont; 
    /**
     * Copies of the DC_ colors made in the constructor; format_Headers restores diffHeaderField's
     * colors from the match pair.
     */
    public Color dalsalioMatchBackg; // text fields
    public Color dalsalioMatchColor; // text fields
    public Color dalsalioInserBackg;
    public Color dalsalioInserColor;
    public Color dalsalioDeletBackg;
    public Color dalsalioDeletColor;
    
    /**
     * When set, file_Save_Action applies it to the JFileChooser before the chooser's UI is
     * rebuilt.
     */
    public Locale guiLocale                                         = null;
    
    /**
     * True shows the first and second panes side by side, false shows togpScrollPane alone;
     * Compare_Action sets it to true before each compare.
     */
    public boolean split_View                                       = true;
    
    public boolean split_Vert                                       = true;
    
    String headerNames[];

    String pendingName                                              = null;          
    
    // recently used first and second paths, shown in the recent files menu
    Vector recentFirstPaths                                         = new Vector(8);
    /**
     * Parallel to recentFirstPaths: the entries at one index form one pair, and addRecentFiles
     * inserts and removes in both lists so they stay the same length.
     */
    Vector recentSecondPaths                                        = new Vector(8);

    /**
     * One submenu per first path, each holding one item for the matching second path;
     * buildRecentFileMenus rebuilds both arrays.
     */
    JMenu recentFileMenus [];
    JMenuItem recentFileItems [];

    // lists for the FileComboDialog, kept in the settings storage
    Vector firstFileList                                            = new Vector(50);
    /**
     * saveRecentFiles prunes it to 50 entries before writing it.
     */
    Vector secondFileList                                           = new Vector(50);   

    public String set_pathName                                      = null;
 
    Vector spareList                                                = new Vector(50);
    Vector spareVector                                              = new Vector(30, 10);
    Vector spareVector2                                             = new Vector(30, 10);

    int screenCounter                                               = 0;       
    
    // help broker and help set 
    HelpSet                           helpSet                        = null;
    /**
     * Every help action creates a new broker from the cached helpSet.
     */
    HelpBroker                        helpBroker;
    
    // invisible button in the tool bar
    JButton hiddenButton;
    
    /**
     * Defaults until getSavedSettings replaces them with the stored frame and pane bounds.
     */
    public Rectangle O_frBounds                                     = new Rectangle(640, 480);
    public Rectangle O_guBounds                                     = new Rectangle(632, 316);     
    /**
     * Null until getSavedSettings reads a stored location.
     */
    public Point O_frlocation                                       = null;
    
    public int number_of_Screens                                    = 0;
    /**
     * Screen count read by getSavedSettings; save_Sets_Now writes number_of_Screens.
     */
    public int saved_number_of_Screens                              = 0;
    
    boolean spareFlagK                                              = true;
    boolean spareFlagL                                              = true;
    
    /**
     * One GridBagLayout object serves contentPane, guifsrak and guiffrak; each component gets
     * setConstraints before it is added.
     */
    GridBagLayout gridLayout                                        = new GridBagLayout();  

    public boolean allow_Compare_Files                              = true;
    
    public boolean allow_saves                                      = true;
    
    public boolean editable_1stHdr                                  = true;
    public boolean editable_2ndHdr                                  = true;
     
    // set at the end of runLazyInit()
    public String curr_Act                                          = stringTable[99];
    
    /**
     * setButtonSize checks its prefix, so the constructor sets it from UIManager before the first
     * setButtonSize call.
     */
    String lookAndFeelName                                          = " ";
    /**
     * Its prefix picks the save dialog in file_Save_Action and turns on the native library path
     * step in runLazyInit.
     */
    String platformName                                             = " ";
    String javaVersion                                              = " ";
    String javaVendor                                               = " ";

    Font defaultFont                                                = null;
    Font boldFont                                                   = null;
    
    // WAIT cursor for diff actions
    Cursor waitCursor                                               = new Cursor(Cursor.WAIT_CURSOR);
    
    // menuListener to process selections from the recent files menu items
    ActionListener menuListener                                     = new MenuActionListener(this);

    // system property
    String systemProperty                                           = System.getProperty(stringTable[73]);
    
    // static menu items
    JMenu recentMenu                                                = new JMenu(ReBu.grbGet(stringTable[102]));
    /**
     * Instance initializers build these menu items. They run in source order after the static
     * block and before the constructor body, and createMenuItem reads systemProperty, so that
     * field must stay declared above these lines.
     */
    JMenu optionsMenuA                                              = new JMenu(ReBu.grbGet(stringTable[108]));
    JMenu viewMenuA                                                 = new JMenu(ReBu.grbGet(stringTable[32]));
    /**
     * Disabled placeholder shown in the recent menu until buildRecentFileMenus clears it.
     */
    JMenu emptyRecentMenu                                           = new JMenu(ReBu.grbGet(stringTable[104]));
    JMenuItem emptyRecentItem                                       = new JMenuItem(ReBu.grbGet(stringTable[104]));
    JMenuItem openItem                                              = createMenuItem(ReBu.grbGet(stringTable[117]),
                                                                                                 ReBu.grbGetc(stringTable[30]));
    JMenuItem newItem                                               = createMenuItem(ReBu.grbGet(stringTable[62]),
                                                                                                 ReBu.grbGetc(stringTable[68]));
    JMenuItem saveItem                                              = createMenuItem(ReBu.grbGet(stringTable[88]),
                                                                                                 ReBu.grbGetc(stringTable[66]));
    JMenuItem closeItem                                             = createMenuItem(ReBu.grbGet(stringTable[84]),
                                                                                                 ReBu.grbGetc(stringTable[51]));
    /**
     * runLazyInit gives quitItem and closeItem the same action command, so the listener treats
     * them alike.
     */
    JMenuItem quitItem                                              = createMenuItem(ReBu.grbGet(stringTable[120]),                 
            ReBu.grbGetc(stringTable[89]));                                                      
    JMenuItem preferencesItem                                       = createMenuItem(ReBu.grbGet(stringTable[119]),
                                                                                                 ReBu.grbGetc(stringTable[77]));                                                      
    JMenuItem optionsItem                                           = createMenuItem(ReBu.grbGet(stringTable[74]),
                                                                                                 ReBu.grbGetc(stringTable[107]));  
    /**
     * These start checked; they sit on viewMenu, which the constructor does not add to the menu
     * bar.
     */
    JCheckBoxMenuItem showToolbarItem                               = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[76]), true);
    JCheckBoxMenuItem showStatusItem                                = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[64]), true);
    JCheckBoxMenuItem showHeadersItem                               = new JCheckBoxMenuItem(ReBu.grbGet(stringTable[63]), true);
    JRadioButtonMenuItem fitViewItem                                = new JRadioButtonMenuItem(ReBu.grbGet(stringTable[71]), true);
    JRadioButtonMenuItem actualViewItem                             = new JRadioButtonMenuItem(ReBu.grbGet(stringTable[118]), false);
    JMenuItem zoomInItem                                            = createMenuItem(ReBu.grbGet(stringTable[83]),
                                                                                                 ReBu.grbGetc(stringTable[111]));
    JMenuItem zoomOutItem                                           = createMenuItem(ReBu.grbGet(stringTable[75]),
                                                                                                 ReBu.grbGetc(stringTable[82]));
    JMenuItem helpContentsItem                                      = createMenuItem(ReBu.grbGet(stringTable[72]),
                                                                                                 ReBu.grbGetc(stringTable[123]));
    JMenuItem helpIndexItem                                         = createMenuItem(ReBu.grbGet(stringTable[94]),
                                                                                                 ReBu.grbGetc(stringTable[105]));
    JMenuItem helpSearchItem                                        = createMenuItem(ReBu.grbGet(stringTable[103]),
                                                                                                 ReBu.grbGetc(stringTable[78]));
    JMenuItem webSiteItem                                           = createMenuItem(ReBu.grbGet(stringTable[81]),
                                                                                                 ReBu.grbGetc(stringTable[69]));
    JMenuItem supportItem                                           = createMenuItem(ReBu.grbGet(stringTable[110]),
                                                                                                 ReBu.grbGetc(stringTable[114]));
    JMenuItem aboutItem                                             = createMenuItem(ReBu.grbGet(stringTable[35]),
                                                                                                 ReBu.grbGetc(stringTable[85]));
    JMenuItem helpTopicItem                                         = createMenuItem(ReBu.grbGet(stringTable[42]),
                                                                                                 ReBu.grbGetc(stringTable[57]));
       
    // toolbar buttons
    Class ownerClass                                                = this.getClass();    
    /**
     * ownerClass must be declared above these buttons. Each icon is found through this class's
     * getResource, so every resource has to be on the class path when an object is built.
     */
    JButton openButton                                              = new JButton(new ImageIcon(ownerClass.getResource(stringTable[121])));
    JButton reloadButton                                            = new JButton(new ImageIcon(ownerClass.getResource(stringTable[98])));
    JButton zoomInButton                                            = new JButton(new ImageIcon(ownerClass.getResource(stringTable[100])));
    JButton zoomOutButton                                           = new JButton(new ImageIcon(ownerClass.getResource(stringTable[65])));
    JButton previousButton                                          = new JButton(new ImageIcon(ownerClass.getResource(stringTable[47])));
    JButton nextButton                                              = new JButton(new ImageIcon(ownerClass.getResource(stringTable[50])));
    JButton infoButton                                              = new JButton(new ImageIcon(ownerClass.getResource(stringTable[37])));
    
    // listeners
    ComponentListener resizeListener                                = new ResizeListener(this);

    public static boolean debugStateFlag; 

    //
    //
    // methods

    //
    public JFrame getDalsalioFrame()
    {
        return dalsalioFrame;
    }

    public String getFileSeparator()
    {
        return fileSeparator;
    }

//
// doLazyInit() finishes the initialization later on the event dispatch thread
//
    public void doLazyInit()
    {
        // Queues LazyInitTask on the event dispatch thread and returns at once, so the task's work
        // runs only after the current event finishes.
        SwingUtilities.invokeLater(new LazyInitTask(this));
    }
    
//
// clearScreen() clears the image labels, restores the split view
// and rebuilds the first and second path headers
//
    public void clearScreen(boolean validateNow, boolean keepState)
    {
        // ReBu.loopFlag is copied once so every branch below sees the same value.
        final boolean noLoop = ReBu.loopFlag;
       
        // Only the label texts are cleared; icons from an earlier compare stay until
        // Compare_Action replaces them.
        firstImageLabel.setText(stringTable[124]);
        secondImageLabel.setText(stringTable[124]);
        diffImageLabel.setText(stringTable[124]);

        // In toggle mode the toggle pane takes hScrollBar, the bar placed under the panes in the
        // grid, and the first and second panes take togpHScrollBar.
        if (!split_View)
        {
            togpScroll_Bar.setVisible(true);
            guifScroll_Bar.setVisible(false);
            togpScrollPane.setHorizontalScrollBar(hScrollBar);
            firstScrollPane.setHorizontalScrollBar(togpHScrollBar);
            secondScrollPane.setHorizontalScrollBar(togpHScrollBar);
        }
        
        // Split mode reverses that swap, so the first and second panes share hScrollBar again.
        if (split_View || noLoop)
        {
            guifScroll_Bar.setVisible(true);
            togpScroll_Bar.setVisible(false);
            firstScrollPane.setHorizontalScrollBar(hScrollBar);
            secondScrollPane.setHorizontalScrollBar(hScrollBar);
            togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        }
        
        if (!split_View)
        {
            // Divider size 0 and location 0.0 give the toggle pane the full width with no visible
            // divider.
            setDividerSize(0);
            setLeftComponent(togpScrollPane);
            setRightComponent(null);
            setDividerLocation(0.0);
        }
       
        if (split_View || noLoop)
        {
            // Restores the divider size saved in the constructor and splits the width in half.
            setDividerSize(dividerSize);
            setLeftComponent(firstScrollPane);
            setRightComponent(secondScrollPane);
            setDividerLocation(0.5);
        }
                  
        // Sets the final visibility: the shared vertical bar shows in split mode, the toggle bar
        // in toggle mode.
        if (split_View)
        {
            guifScroll_Bar.setVisible(true);
           
            if (noLoop)
            {
                togpScroll_Bar.setVisible(true);
            }
        }
       
        else
        {    
            togpScroll_Bar.setVisible(true);
        }
        
        String firstLeadPad = "";                                                               // leading pad for the first header
        String firstTrailPad = "";                                                              // trailing pad for the first header
        String secondLeadPad = "";                                                              // leading pad for the second header
        String secondTrailPad = "";                                                             // trailing pad for the second header
        String spaceString = stringTable[125];                                                  // space string
        
        String firstHeaderText;
        String secondHeaderText;

        // the header string wins, then prefix plus path, else just the path
        if (h1s != null && !noLoop)
        {
            firstHeaderText = h1s;        
        }
        
        else if (p1s == null && !noLoop)
        {
            firstHeaderText = fir_pathName;
        }
        
        else
        {
            // For example, p1s "Old: " with path "/a/b.png" gives "Old: /a/b.png". With both p1s
            // and h1s null the header is the bare path, which must not be null because length() is
            // called on it below; Compare_Action checks both paths before calling here.
            firstHeaderText = p1s + fir_pathName;
        }
    
        if (h2s != null && !noLoop)
        {
            secondHeaderText = h2s;
        }
        
        else if (p2s == null && !noLoop)
        {
            secondHeaderText = sec_pathName;
        }
        
        else
        {
            secondHeaderText = p2s + sec_pathName;
        }
        
        int firstLength = firstHeaderText.length();
        int secondLength = secondHeaderText.length();

        // pad the shorter header on both sides to the length of the longer one
        if (firstLength > secondLength)
        {
            // Pads the shorter header on both sides so it reaches the longer length. Example:
            // lengths 20 and 13 differ by 7, and half is 3, so the second gets 3 spaces before
            // and, because 20 > 13 + 6, 4 after, making 20. Pads are cut from spaceString starting
            // at index 1, so it must be longer than half the gap plus one.
            secondLeadPad = spaceString.substring(1, ((firstLength - secondLength) / 2) + 1);
            secondTrailPad = spaceString.substring(1, ((firstLength - secondLength) / 2) + 1);
            
            if (firstLength > secondLength + ((firstLength - secondLength) / 2) * 2)
            {
                secondTrailPad = spaceString.substring(1, ((firstLength - secondLength) / 2) + 2);
            }
        }
        
        if (firstLength < secondLength)
        {
            firstLeadPad = spaceString.substring(1, ((secondLength - firstLength) / 2) + 1);
            firstTrailPad = spaceString.substring(1, ((secondLength - firstLength) / 2) + 1);
            
            if (secondLength > firstLength + ((secondLength - firstLength) / 2) * 2)
            {
                firstTrailPad = spaceString.substring(1, ((secondLength - firstLength) / 2) + 2);
            }
        }        
        
        // Capped at 11 points to match the header font, which the constructor builds with the same
        // cap.
        int fontSize2 = statusLabel.getFont().getSize();
         
        if (fontSize2 > 11)
        {
            fontSize2 = 11;
        }
        
        // The width of 'w' in that font serves as the column width for the centering estimate.
        int charWidth = getFontMetrics(new Font(stringTable[2], Font.PLAIN, fontSize2)).charWidth('w'); 
        
        // Columns in one header: half of guiffrak minus half of the info bar, divided by the 'w'
        // width. Example: an 800 px panel, a 30 px bar and an 8 px 'w' give (400 - 15) / 8 = 48
        // columns. Before layout the widths are 0, which gives 0 columns and no centering pad.
        int colWidth = (guiffrak.getWidth() / 2 - guifinfb.getWidth() / 2) / charWidth;
                                    
        // The un-centered texts are kept in fir_buttName and sec_buttName so format_Headers can
        // re-center them later without rebuilding.
        fir_buttName = firstLeadPad + firstHeaderText + firstTrailPad;
        sec_buttName = secondLeadPad + secondHeaderText + secondTrailPad;
        
        String padStringFirst = "";
        
        // The centering pad, substring(1, (colWidth - length) / 2), is one space fewer than half
        // the free columns. Example: 48 columns and a 20-character header give (48 - 20) / 2 = 14,
        // so 13 spaces.
        if (colWidth > fir_buttName.length() + 1)
        {
            padStringFirst = spaceString.substring(1, (colWidth - fir_buttName.length()) / 2);
        }
        
        guiffir_But.setText(padStringFirst + fir_buttName);
        
        String padStringSecond = "";
        
        if (colWidth > sec_buttName.length() + 1)
        {
            padStringSecond = spaceString.substring(1, (colWidth - sec_buttName.length()) / 2);
        }
        
        guifsec_But.setText(padStringSecond + sec_buttName);
        
        // Without a prefix or override, the tooltip is the localized default first-header text
        // followed by the header; otherwise it is the header alone.
        if (p1s == null && h1s == null)
        {
            guiffir_But.setToolTipText(ReBu.grbGet(stringTable[36]) + firstHeaderText);
            
            if (noLoop)
            {
                guiffir_But.setToolTipText(firstHeaderText);
            }
        }
        
        else
        {
            guiffir_But.setToolTipText(firstHeaderText);
        }
        
        if (p2s == null && h2s == null)
        {
            guifsec_But.setToolTipText(ReBu.grbGet(stringTable[101]) + secondHeaderText);
         
            if (noLoop)
            {
                guifsec_But.setToolTipText(secondHeaderText);
            }
        }
        
        else
        {
            guifsec_But.setToolTipText(secondHeaderText);
        }
        
        // Resets the block increments to the current visible extent after the headers change.
        reWrapBars(0);

        // Callers that pass false, as Compare_Action does, skip the layout pass here.
        if (validateNow == true)
        {
            contentPane.validate();
        }
    }

//
// reWrapBars() sets the scroll block increments to the visible extent
//
    public void reWrapBars(int mode)
    {
        // parentFrame is looked up again because the component may have had no Frame ancestor when
        // the constructor ran.
        if (parentFrame == null)
        {
            parentFrame = getFrameForComponent(mainComponent);
        }
        
        // The block increment equals the visible extent, so a click in the track moves one
        // screenful: with 300 px showing, each click moves 300.
        guifScroll_Bar.setBlockIncrement(guifScroll_Bar.getModel().getExtent());
        hScrollBar.setBlockIncrement(hScrollBar.getModel().getExtent());
    }
 
//
// Open1_Action() shows the FileComboDialog and compares the chosen files
// 
    public boolean Open1_Action(boolean sendQueue)
    {
        final boolean noLoop = ReBu.loopFlag;
        boolean result = false;

        // Created once and reused, so later opens keep the same dialog and whatever it holds.
        if (fileComboDialog == null)
        {
            fileComboDialog = new FileComboDialog(parentFrame, true, sendQueue, this);
        }
        
        // set persistent data items
        if (fir_pathName != null)
        {
            // The current compare paths are offered first.
            fileComboDialog.set1stFilePath(fir_pathName);
            fileComboDialog.set2ndFilePath(sec_pathName);   
        }

        // With no compare yet, the Files that grfdlid restored prefill the dialog instead.
        if (fir_pathName == null || noLoop)
        {
            if (firstFile != null)
            {
                fileComboDialog.set1stFilePath(firstFile.getPath());
            }
            
            if (secondFile != null)
            {
                fileComboDialog.set2ndFilePath(secondFile.getPath());
            }
        }
        
        // Dropped or pasted names are applied last, so they override the other paths, and each is
        // cleared after one use.
        if (fir_dropName != null)
        {
            fileComboDialog.set1stFilePath(fir_dropName);
            fir_dropName = null;
        }
        
        if (sec_dropName != null)
        {
            fileComboDialog.set2ndFilePath(sec_dropName);
            sec_dropName = null;
        }
        
        // Lists are passed only when non-empty; otherwise the dialog keeps its own lists.
        if (firstFileList.size() > 0)
        {
            fileComboDialog.set1stFileList(firstFileList);
        }
        
        if (secondFileList.size() > 0)
        {
            fileComboDialog.set2ndFileList(secondFileList);
        }
        
        // The help set must load before the dialog opens; if ready_Help returns -1 the method
        // returns false and shows nothing.
        if (ready_Help() != 0)
        {
            return result;
        }

        // show the fileCombo to get first and second file paths
        fileComboDialog.showFileCombo();
        
        // Paths and lists are taken only when the dialog ends with its compare choice.
        if (fileComboDialog.getCompareHit())
        {
            fir_pathName = fileComboDialog.get1stFilePath();
            sec_pathName = fileComboDialog.get2ndFilePath();
            
            // Order matters: the pair is added to the recent lists, the lists are saved, then the
            // menus are rebuilt, so the stored and shown lists both include it.
            addRecentFiles(fir_pathName, sec_pathName);
            
            // saveRecentFiles serializes firstFile and secondFile, and grfdlid restores them.
            firstFile = new File(fir_pathName);
            secondFile = new File(sec_pathName);
            
            // get last lists from dialog and save
            firstFileList = fileComboDialog.get1stFileList();
            secondFileList = fileComboDialog.get2ndFileList();
            
            saveRecentFiles();
            buildRecentFileMenus();

            if (fileComboDialog.getCompareHit())
            {
                // Show mode: Compare_Action will ask before resizing images of different sizes.
                Compare_Act_Next = stringTable[148];
                Compare_Action(false);
            }
        }
        
        return result;
    }
    
//
// addRecentFiles() puts the pair at the top of the recent list (at most 8 pairs),
// moving it there if the same pair is already listed
//
    public void addRecentFiles(String tempFirst, String tempSecond)
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // Searches for an existing pair in rounds. It finds tempFirst at or after start in
        // recentFirstPaths, then tempSecond at or after that index in recentSecondPaths; if both
        // hit the same index the pair already exists and moves to the front, otherwise the search
        // goes on after the first-path hit.
        int start = 0;

        while (start != -1)
        {          
            // Reached once every remaining first path has been checked; the new pair goes on top.
            if (start >= recentFirstPaths.size())
            {
                recentFirstPaths.insertElementAt(tempFirst, 0);
                recentSecondPaths.insertElementAt(tempSecond, 0);
                
                // The lists hold at most 8 pairs; removing index 8 once restores the limit when
                // the lists held at most 8 before this insert.
                if (recentFirstPaths.size() <= 8)
                {
                    return;
                }
                
                recentFirstPaths.removeElementAt(8);
                recentSecondPaths.removeElementAt(8);
                
                if (!noLoop)
                {
                    return;
                }
            }
            
            int firstMatch = -1;
            
            // With ReBu.loopFlag clear, the first equal path ends the scan.
            for (int j = start; j < recentFirstPaths.size(); ++j)
            {
                if (((String) recentFirstPaths.elementAt(j)).equals(tempFirst))
                {
                    firstMatch = j;
                    
                    if (!noLoop)
                    {
                       break;
                    }
                }
                
                if (noLoop)
                {
                    break;
                }
            }
            
            // No first path matched, so the pair is new and is inserted at index 0 with the same
            // limit of 8.
            if (firstMatch == -1)
            {
                recentFirstPaths.insertElementAt(tempFirst, 0);
                recentSecondPaths.insertElementAt(tempSecond, 0);
                
                if (recentFirstPaths.size() <= 8)
                {
                    return;
                }
                
                recentFirstPaths.removeElementAt(8);
                recentSecondPaths.removeElementAt(8);
                
                if (!noLoop)
                {
                    return;
                }
            }
            
            int secondMatch = -1;
         
            // The second search starts at firstMatch, so a second path earlier in the list can
            // never pair with this hit.
            for (int k = firstMatch; k < recentSecondPaths.size(); ++k)
            {
                if (((String) recentSecondPaths.elementAt(k)).equals(tempSecond))
                {
                    secondMatch = k;
                    
                    if (!noLoop)
                    {
                        break;
                    }
                }
                
                if (noLoop)
                {
                    break;
                }
            }
            
            // Example: first paths [a, b, a], second [x, y, z], adding (a, z). Round one finds a
            // at 0 but z only at 2, so start becomes 1. Round two finds a at 2 and z at 2, so
            // index 2 is removed from both and the pair goes to the front, giving [a, a, b] and
            // [z, x, y].
            if (secondMatch == firstMatch)
            {
                recentFirstPaths.removeElementAt(firstMatch);
                recentFirstPaths.insertElementAt(tempFirst, 0);
                recentSecondPaths.removeElementAt(firstMatch);
                recentSecondPaths.insertElementAt(tempSecond, 0);
                
                if (!noLoop)
                {
                    return;
                }
            }
            
            // search again after this entry
            start = firstMatch + 1;
            
            if (noLoop)
            {
                return;
            }
        }
    }

//
// buildRecentFileMenus() rebuilds the recent files menu
//
    public void buildRecentFileMenus()
    {
        final boolean noLoop = ReBu.loopFlag;
       
        int count = recentFirstPaths.size();

        // removeAll also drops the disabled placeholder, which is not put back, so with no recent
        // pairs the menu ends up empty.
        recentMenu.removeAll();
        // New arrays on each call, sized to the current number of pairs.
        recentFileMenus = new JMenu[count];
        recentFileItems = new JMenuItem[count];

        // Each first path becomes a submenu whose one item shows the matching second path;
        // recentSecondPaths must be at least as long as recentFirstPaths.
        for (int i = 1; i <= count; ++i)
        {
            String recent = (String) recentFirstPaths.elementAt(i - 1);
            recentFileMenus[i - 1] = new JMenu();
            recentFileMenus[i - 1]
                    .setText(ReBu.grbGet(stringTable[162]) + recent);
            recentMenu.add(recentFileMenus[i - 1]);
            String recentSecond = (String) recentSecondPaths.elementAt(i - 1);
            recentFileItems[i - 1] = new JMenuItem();
            // The first path travels as the item's action command to menuListener; the second path
            // appears only in the item's text.
            recentFileItems[i - 1].setActionCommand(recent);
            recentFileItems[i - 1]
                    .setText(ReBu.grbGet(stringTable[161]) + recentSecond);
            recentFileMenus[i - 1].add(recentFileItems[i - 1]);
            recentFileItems[i - 1].addActionListener(menuListener);
            
            if (noLoop)
            {
                break;
            }
        }
    }

    /**
     * Runs a compare in show mode, which asks before resizing images of different sizes.
     */
    void compareAndShow()
    {
        Compare_Act_Next = stringTable[148]; 
        Compare_Action(false);
    }

    /**
     * Runs a compare in refresh mode, which resizes without asking; the zoom and fit methods use
     * it.
     */
    void compareAndRefresh()
    {
        Compare_Act_Next = stringTable[3];
        Compare_Action(false);
    }

//
// Compare_Action() loads both images, matches their sizes and shows the difference image
//
    public void Compare_Action( boolean startup)
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // Returns at once when either path is missing, before any state or layout changes.
        if ((fir_pathName == null) || (sec_pathName == null))
        {
            return;
        }
        
        // initial cleanup
        diffPct = 0.0;
        colorPct = 0.0;
        // Forces split mode, then rebuilds the headers without a layout pass.
        split_View = true;
        clearScreen(false, false);
   
        // paintImmediately makes the status text show before the blocking image reads that follow
        // on the event thread.
        statusLabel.setText(stringTable[156]);
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
       
        // Reapplies the full split layout and scroll bar assignment, as clearScreen does for split
        // mode.
        guifScroll_Bar.setVisible(true);
        togpScroll_Bar.setVisible(false);
        firstScrollPane.setHorizontalScrollBar(hScrollBar);
        secondScrollPane.setHorizontalScrollBar(hScrollBar);
        togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        setDividerSize(dividerSize);
        setLeftComponent(firstScrollPane);
        setRightComponent(secondScrollPane);
        setDividerLocation(0.5);
    
        // if diff pane is not visible show it here
        if (!diffSplitPane.isVisible())
        {
            // The diff pane is shown once, without a border, and stays visible on later compares.
            int height = getHeight();
            int width = getWidth();
            new Dimension(width, height / 2);
            diffSplitPane.setBorder(new EmptyBorder(0, 0, 0, 0));
            diffSplitPane.setVisible(true);
        }

        // The diff view shares guifScroll_Bar with the two image panes for vertical scrolling and
        // has its own horizontal bar.
        diffScrollPane.setVerticalScrollBar(guifScroll_Bar);
        diffScrollPane.setHorizontalScrollBar(diffHScrollBar);
        // Wait cursor; every later return in this method puts the default cursor back first.
        mainComponent.setCursor(waitCursor);

        // load up the images
        try
        {
            // ImageIO.read returns null when no registered reader accepts the file, which the
            // checks below report. An IOException from either read is printed to the console and
            // ends the method with no dialog.
            fir_img = ImageIO.read(new File(fir_pathName));
            sec_img = ImageIO.read(new File(sec_pathName));
        }
        
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            System.err.println(stringTable[145]);
            mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        if (fir_img == null)
        {
            mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // The path is the first MessageFormat argument for the localized message.
            String message = ReBu.grbGet(stringTable[132]);
            Object[] messageArguments =
            {
                fir_pathName
            };
            
            JOptionPane.showMessageDialog(mainComponent,
                    MessageFormat.format(message, messageArguments),
                    ReBu.grbGet(stringTable[136]),
                    JOptionPane.ERROR_MESSAGE);
            
            return;
        }

        if (sec_img == null)
        {
            mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            String message = ReBu.grbGet(stringTable[134]);
            
            Object[] messageArguments =
            {
                sec_pathName
            };
            
            JOptionPane.showMessageDialog(mainComponent,
                    MessageFormat.format(message, messageArguments),
                    ReBu.grbGet(stringTable[136]),
                    JOptionPane.ERROR_MESSAGE);
            
            return;
        }
        
        // When the sizes differ, the image with the smaller or equal pixel area is scaled to the
        // other. Example: 800 x 600 (480000) against 1024 x 768 (786432) scales the first image to
        // 1024 x 768.
        if ((fir_img.getWidth() != sec_img.getWidth())
                    || (fir_img.getHeight() != sec_img.getHeight()))
        {
            // resize the smaller image to the size of the larger one
            int firstArea = fir_img.getWidth() * fir_img.getHeight();
            int secondArea = sec_img.getWidth() * sec_img.getHeight();

            // Equal areas with different shapes, such as 600 x 800 and 800 x 600, fall in this
            // branch, so the first image is the one resized.
            if (firstArea <= secondArea)
            {
                // Only show mode asks. Any answer but OK resets the cursor, sets the status text
                // and returns, leaving the labels as clearScreen left them.
                if (Compare_Act_Next.equals(stringTable[148])
                        && JOptionPane.showConfirmDialog(mainComponent,
                                    stringTable[155],
                                    stringTable[152],
                                    JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
                {
                    mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    statusLabel.setText(stringTable[147]);
                    statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                    return;
                }
                
                int widthT = sec_img.getWidth();
                int heightT = sec_img.getHeight();                               
 
                // Scalr.resize keeps the source's proportions in this call, so when the aspect
                // ratios differ the result can miss the target size; the check below catches that.
                fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY, widthT, heightT, Scalr.OP_ANTIALIAS);
            }
            
            else
            {
                if (secondArea < firstArea)
                {
                    if (Compare_Act_Next.equals(stringTable[148])
                            && JOptionPane.showConfirmDialog(mainComponent, stringTable[150],
                                                    stringTable[153], JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
                    {
                        mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        statusLabel.setText(stringTable[147]);
                        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
                        return;
                    }
                    
                    int widthT = fir_img.getWidth();
                    int heightT = fir_img.getHeight();                               

                    sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY, widthT, heightT, Scalr.OP_ANTIALIAS);
                }
            }
            
            // A gap of up to 2 px on each axis is accepted. Example: a result of 1024 x 766
            // against 1024 x 768 differs by 2 in height and goes on to the diff; 1024 x 700 does
            // not.
            int widthDiff = Math.abs(fir_img.getWidth() - sec_img.getWidth());
            int heightDiff = Math.abs(fir_img.getHeight() - sec_img.getHeight());

            if ((widthDiff > 2) ||  (heightDiff > 2))
            {
                // Beyond that gap, the user is told, both images are padded with white onto a
                // canvas of the larger original size, and the diff image stays plain white. Both
                // percentages become 100, and the method returns without running the diff.
                JOptionPane.showMessageDialog(mainComponent, stringTable[146],
                            stringTable[144], JOptionPane.ERROR_MESSAGE);

                // canvas size of the larger image
                int widthT = fir_img.getWidth();
                int heightT = fir_img.getHeight();
                
                if (secondArea > firstArea)
                {
                    widthT = sec_img.getWidth();
                    heightT = sec_img.getHeight();
                }
                
                dif_img = new BufferedImage(widthT, heightT, fir_img.getType());
                Graphics2D covg = (Graphics2D) dif_img.getGraphics();
                covg.setColor(Color.white);
                covg.fillRect(0, 0, widthT, heightT);
                covg.dispose();

                // copy the smaller image onto a white canvas of the larger size
                if (firstArea <= secondArea)
                {
                    fil_img = new BufferedImage(widthT, heightT, fir_img.getType());
                    Graphics2D iacg = (Graphics2D) fil_img.getGraphics();
                    iacg.setColor(Color.white);
                    iacg.fillRect(0, 0, widthT, heightT);

                    // The loops are bounded by the smaller of image and canvas on each axis, so
                    // getRGB and setRGB stay inside both.
                    int maxX = fir_img.getWidth();
                    int maxY = fir_img.getHeight();
                    if (widthT < maxX)
                    {
                        maxX = widthT;
                    }
                    
                    if (heightT < maxY)
                    {
                        maxY = heightT;
                    }

                    for (int y = 0; y < maxY; y++)
                    {
                        for (int x = 0; x < maxX; x++)
                        {
                            int rgb = fir_img.getRGB(x, y);
                            fil_img.setRGB(x, y, rgb);
                            
                            if (noLoop)
                            {
                                break;
                            }
                        }
                        
                        if (noLoop)
                        {
                            break;
                        }
                    }
                    
                    iacg.dispose();
                    // fir_img now refers to the padded canvas; fil_img gets a new canvas if the
                    // second image is padded too.
                    fir_img = fil_img;
                }
                
                // Pads the second image when it had the smaller original area.
                if (firstArea > secondArea || noLoop)
                {
                    fil_img = new BufferedImage(widthT, heightT, fir_img.getType());
                    Graphics2D iacg = (Graphics2D) fil_img.getGraphics();
                    iacg.setColor(Color.white);
                    iacg.fillRect(0, 0, widthT, heightT);

                    int maxX = sec_img.getWidth();
                    int maxY = sec_img.getHeight();
                    if (widthT < maxX)
                    {
                        maxX = widthT;
                    }
                 
                    if (heightT < maxY)
                    {
                        maxY = heightT;
                    }

                    for (int y = 0; y < maxY; y++)
                    {
                        for (int x = 0; x < maxX; x++)
                        {
                            int rgb = sec_img.getRGB(x, y);
                            fil_img.setRGB(x, y, rgb);
                           
                            if (noLoop)
                            {
                                break;
                            }
                        }
                        
                        if (noLoop)
                        {
                            break;
                        }
                    }
                    
                    iacg.dispose();
                    sec_img = fil_img;
                }

                firstImageLabel.setIcon(new ImageIcon(fir_img));   
                firstImageLabel.setText(null);
                secondImageLabel.setIcon(new ImageIcon(sec_img));
                secondImageLabel.setText(null);
                diffImageLabel.setIcon(new ImageIcon(dif_img));
                diffImageLabel.setText(null);
                
                // Hides the diff header, which also keeps file_Save_Action from saving the white
                // image.
                if (guifrrak.isVisible())
                {
                    guifrrak.setVisible(false);
                }

                // 100 on both percentages marks the pair as entirely different.
                diffPct = 100.0;
                colorPct = 100.0;

                mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                statusLabel.setText(stringTable[149]);
                statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
            
                return;
            }
        }

        // actual and best fit first and second images as required
        if (bestFitVal)
        {
            // Passing false keeps best_Action from reloading files and from calling
            // compareAndRefresh, which would start this method again; it only sets scaleVal and
            // the size flags.
            best_Action(false);     //do not reload orig files
        }
        
        if (scaleVal != 100)
        {
            // Both images target the first image's scaled size, since their sizes now agree within
            // 2 px. Example: 1024 x 768 at 75 gives 1024 * 75 / 100 = 768 by 768 * 75 / 100 = 576;
            // multiplying before dividing keeps the integer results exact here.
            int widthT = fir_img.getWidth() * scaleVal / 100;
            int heightT = fir_img.getHeight() * scaleVal / 100;

            fir_img = Scalr.resize(fir_img, Scalr.Method.ULTRA_QUALITY, widthT, heightT, Scalr.OP_ANTIALIAS);
            sec_img = Scalr.resize(sec_img, Scalr.Method.ULTRA_QUALITY, widthT, heightT, Scalr.OP_ANTIALIAS);
        }

        // create the diff image, then run the diff into it
        DalsalioImageDiff compareIt = new DalsalioImageDiff();
        
        // With the overlay on, the diff starts from a luminosity image of the first image;
        // otherwise it starts from a black canvas of the first image's size and type.
        if (showOvVal)
        {
            dif_img = compareIt.luminosity(fir_img);
        }
        
        if (!showOvVal || noLoop)
        {
            dif_img = new BufferedImage(fir_img.getWidth(),
                    fir_img.getHeight(), fir_img.getType());

            Graphics2D wg = (Graphics2D) dif_img.getGraphics();
            wg.setColor(Color.black);
            wg.fillRect(0, 0, dif_img.getWidth(), dif_img.getHeight());
            wg.dispose();
        }

        // Each label gets a new icon wrapping the current image, and its text is cleared so only
        // the image shows.
        firstImageLabel.setIcon(new ImageIcon(fir_img));   
        firstImageLabel.setText(null);
        secondImageLabel.setIcon(new ImageIcon(sec_img));
        secondImageLabel.setText(null);
        diffImageLabel.setIcon(new ImageIcon(dif_img));
        diffImageLabel.setText(null);
        
        if (!guifrrak.isVisible())
        {
            guifrrak.setVisible(true);
        }
        
        // set the variables for differencing and run the image diff
        compareIt.threshVal = threshVal;
        compareIt.filterVal = filterVal;
        compareIt.showOvVal = showOvVal;
        
        compareIt.imageDiff(fir_img, sec_img, dif_img);
        diffPct = compareIt.diffPct;
        colorPct = compareIt.colorPct;

        // Both values use a 0 to 100 scale, so they are divided by 100 for the percent format;
        // with two minimum fraction digits, 12.5 shows as 12.50% in an English locale.
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);

        statusLabel.setText(stringTable[157]
            + numberFormat.format(diffPct / 100.0) + stringTable[151] 
            + numberFormat.format(colorPct / 100.0));
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());

        // Queued tasks run after this method returns and the current event finishes.
        SwingUtilities.invokeLater(new RefreshDiffTask(this));

        // Auto mode sets compareState to 1 and queues AutoCompareTask behind RefreshDiffTask.
        if (Compare_Act_Next.equals(stringTable[154])) {
            compareState = 1;
            SwingUtilities.invokeLater(new AutoCompareTask(this));
        }

        mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return;
    }

//
// file_Save_Action() asks for a file name and saves the diff image
//
    public void file_Save_Action()
    {
        FileDialog fileDialog = null;
        JFileChooser chooser = null;
        
        // Nothing is saved before a full compare or after the size-mismatch path, since both leave
        // guifrrak hidden.
        if ((dif_img == null) || (!guifrrak.isVisible()))
        {
            JOptionPane.showMessageDialog(mainComponent, stringTable[167],
                        stringTable[173], JOptionPane.ERROR_MESSAGE);

            statusLabel.setText(stringTable[170]);
            statusLabel.paintImmediately(0, 0, statusLabel.getWidth(), statusLabel.getHeight());
            return;
        }
        
        // Repaints first so the window is current before a blocking dialog opens.
        RePaint_Immed();

        int dialogReturn = 0;
        
        // native save dialog on its own thread
        if (platformName.startsWith(stringTable[171]))
        {
            // Native path: the method starts SaveFileThread and returns at once, so choosing the
            // file and writing it happen outside this call. runChooseSaveFile and
            // runWriteDiffImage at the end let outside code reach the private steps.
            new SaveFileThread(this).start();
            return;
        } 
        
        if (platformName.startsWith(stringTable[166])
                || (platformName.startsWith(stringTable[169])))
        {
            // AWT FileDialog
            Rectangle frameBounds = dalsalioFrame.getBounds();

            // FileDialog is modal, so show() blocks until the user closes it; the dialog is placed
            // 40 px right of and 80 px below the frame's corner.
            fileDialog = new FileDialog(dalsalioFrame);
            fileDialog.setFilenameFilter(null);
            fileDialog.setMode(FileDialog.SAVE);
            fileDialog.setTitle(ReBu.grbGet(stringTable[172]));

            if (frameBounds != null)
            {
                Point myLocation = new Point();
                myLocation.setLocation((frameBounds.x + 40), (frameBounds.y + 80));
                fileDialog.setLocation(myLocation);
            }
            
            fileDialog.toFront();
            fileDialog.setAlwaysOnTop(true);

            fileDialog.show();
            String tdirName = fileDialog.getDirectory();
            String tfileName = fileDialog.getFile();

            fileDialog.dispose();

            // A null directory or name means the dialog was cancelled; empty strings are reported
            // as blank names.
            if ((tdirName == null) || (tfileName == null))
            { 
                // cancel
                statusLabel.setText(ReBu.grbGet(stringTable[165]));
                return;
            }
            
            else if ((tdirName.length() == 0) || (tfileName.length() == 0))
            {
                // blank names
                statusLabel.setText(ReBu.grbGet(stringTable[168]));
                return;
            }

            sav_fileName = tfileName;
            // The directory and name are joined as given, with no separator added.
            sav_pathName = tdirName + tfileName;
            new File(sav_pathName);
        } 

        else
        {
            // chooser is a new local on each call, so only its size carries over, through
            // chooserSize.
            if (chooser == null)
            {
                chooser = new JFileChooser();
            }

            // updateUI after setLocale makes the chooser rebuild its UI with the new locale.
            if (guiLocale != null)
            {
                chooser.setLocale(guiLocale);
                chooser.updateUI();
            }

            chooser.setDialogTitle(ReBu.grbGet(stringTable[172]));
            chooser.setMultiSelectionEnabled(false);

            if (chooserSize != null)
            {
                chooser.setPreferredSize(chooserSize);
            }

            dialogReturn = chooser.showSaveDialog(dalsalioFrame);

            if (dialogReturn != JFileChooser.APPROVE_OPTION)
            {
                // cancel
                statusLabel.setText(ReBu.grbGet(stringTable[165]));
                return;
            }

            if (chooser.getSelectedFile() == null)
            {
                statusLabel.setText(ReBu.grbGet(stringTable[168]));
                return;
            }

            sav_fileName = chooser.getSelectedFile().getName();
            sav_pathName = chooser.getSelectedFile().getPath();

            // save the chooser size for subsequent invocations
            chooserSize = chooser.getSize();
        }

        // WRITE the diff image
        writeDiffImage();
    }

//
// chooseSaveFile() asks for the save file with the native XFileDialog;
// returns 0 on success, -1 on cancel or blank names
//
    private int chooseSaveFile()
    {
        XFileDialog fs = null;

        XFileDialog.setTraceLevel(0);

        fs = new XFileDialog(dalsalioFrame);
        fs.setTitle(ReBu.grbGet(stringTable[172]));

        // getSaveFile blocks until the dialog closes; the directory is read after it.
        String tfileName = fs.getSaveFile();
        String tdirName = fs.getDirectory();

        // Applies the same cancel and blank-name rules as the AWT path; -1 tells the caller to
        // stop.
        if ((tdirName == null) || (tfileName == null))
        {
            // cancel
            statusLabel.setText(ReBu.grbGet(stringTable[165]));
            return -1;  
        } 

        else if ((tdirName.length() == 0) || (tfileName.length() == 0))
        {
            // blank names
            statusLabel.setText(ReBu.grbGet(stringTable[168]));
            return -1;
        }

        sav_fileName = tfileName;
        // Joins the directory and name without adding a separator, as file_Save_Action does.
        sav_pathName = tdirName + tfileName;
        new File(sav_pathName);

        return 0;
    }
    
//
// writeDiffImage() writes the diff image to sav_pathName
//
    private void writeDiffImage()
    {
        final boolean noLoop = ReBu.loopFlag;

        // Settings are saved first, so they are written even when the user then declines to
        // overwrite.
        saveRecentFiles();

        boolean result = false;
        String writeType = null;
        // elNino is a de.schlichtherle.io.File, a java.io.File subclass, so ImageIO.write accepts
        // it.
        File elNino = new File(sav_pathName);
        int nReturn = 0;

        // first confirm overwrite if existing
        if (elNino.exists())
        {
            // An existing target needs a Yes; No or closing the dialog cancels with a status
            // message.
            String message = ReBu.grbGet(stringTable[26]);
            Object[] messageArguments =
            {
                sav_pathName
            };
            
            nReturn = JOptionPane.showConfirmDialog(dalsalioFrame,
                        MessageFormat.format(message, messageArguments),
                        ReBu.grbGet(stringTable[20]),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
           
            if (nReturn != JOptionPane.YES_OPTION)
            {
                statusLabel.setText(ReBu.grbGet(stringTable[24]));
                return;
            }
        }

        // image format from the file extension
        if (sav_pathName.endsWith(stringTable[21]))
        {   
            // The format follows the path's ending, checked in order with case-sensitive endsWith.
            // The first match wins, and an unmatched ending stops with a status message and no
            // write.
            writeType = stringTable[14];
        }
        
        else if (sav_pathName.endsWith(stringTable[22]))
        {
            writeType = stringTable[23];
        } 
        
        else if (sav_pathName.endsWith(stringTable[15]))
        {
            writeType = stringTable[25];    
        }
        
        else if (sav_pathName.endsWith(stringTable[13]))
        {
            writeType = stringTable[18];    
        }
        
        else
        {
            statusLabel.setText(stringTable[16]);
            return;
        }
        
        try
        {
            // ImageIO.write returns false when no writer handles the format, and an IOException is
            // printed with result left false; both cases end with the failure status text.
            result = ImageIO.write(dif_img, writeType, elNino);
        }
        
        catch (IOException ioe)
        {
            System.err.println(stringTable[27] + ioe);
        }

        if (result)
        {
            statusLabel.setText(ReBu.grbGet(stringTable[19]));
        }
        
        if (!result || noLoop)
        {
            statusLabel.setText(stringTable[17]);
        }
    }

//
// size Image Actual - refresh at actual size
//     
    public void actual_Action()
    {
        // Does nothing when the view is already at actual size.
        if (!actualSizeVal)
        {
        actualSizeVal = true;
        bestFitVal = false;
        scaleVal = 100;
        scaleT.setText(stringTable[112]);
        
        // Compare_Action runs twice here: once in whatever mode Compare_Act_Next holds, then again
        // through compareAndRefresh in refresh mode.
        Compare_Action(false);
        
        compareAndRefresh();
        }
        
        return;
    }

//
// size Image Best Fit - scale so the whole image fits the first pane
//    
    public void best_Action( boolean reloadImages)
    {
        final boolean noLoop = ReBu.loopFlag;

        // Returns without change when either path is missing.
        if ((fir_pathName == null) || (sec_pathName == null))
        {
            return;
        }
        
        // Reloads only when asked; a failed read is printed, and any image not read keeps its
        // earlier value.
        if (reloadImages)
        {
            try
            {
                fir_img = ImageIO.read(new File(fir_pathName));
                sec_img = ImageIO.read(new File(sec_pathName));
            }
            
            catch (IOException io)
            {
                io.printStackTrace();
            }
        }
        
        // fir_img must already be loaded; a BufferedImage ignores the null observer.
        int currentWidth = fir_img.getWidth(null);
        int currentHeight = fir_img.getHeight(null);
        int panelHeight = firstScrollPane.getViewport().getSize().height;
        int panelWidth = firstScrollPane.getViewport().getSize().width;

        // An image smaller than the viewport on both axes is shown at actual size.
        if ((currentWidth < panelWidth) && (currentHeight < panelHeight))
        {
            // the image fits, use actual size
            actualSizeVal = true;
            bestFitVal = false;
            scaleVal = 100;
            scaleT.setText(stringTable[112]);
            return;
        }
        
        actualSizeVal = false;
        bestFitVal = true;

        // scale as a PERCENT
        double scalePanelWidth = (double) panelWidth / (double) currentWidth;
        double scalePanelHeight = (double) panelHeight / (double) currentHeight; 
        double betterScale;
        
        if (scalePanelWidth < scalePanelHeight && !noLoop)
        {
            betterScale = scalePanelWidth;
        }
        
        else
        {
            betterScale = scalePanelHeight;
        }
        
        scaleVal = (int) (betterScale * 100.0);
        scaleT.setText(String.valueOf(scaleVal));

        // Compare_Action passes false, so only a caller that reloads triggers a new compare here.
        if (reloadImages)
        {
            compareAndRefresh();
        }
    }

//
// size Image Zoomin - steps from 25% up to 400%
//       
    public void zoomin_Action()
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // reset zoom flags
        actualSizeVal = false;
        // Both flags are cleared before the step, even when the method returns early below.
        bestFitVal = false;
       
        select:
        {
            // The checks run from the top step down, and the first match sets the next step and
            // leaves the block. Example: 120 meets >= 100 and becomes 150, 60 becomes 75, 33 falls
            // through to 50, and 300 or more becomes 400, the top.
            if (scaleVal >= 300)
            {
                scaleVal = 400;
                
                if (!noLoop)
                {
                    break select;
                }
            }

            if (scaleVal >= 200)
            {
                scaleVal = 300;
                
                if (!noLoop)
                {
                    break select;
                }
            }

            if (scaleVal >= 150)
            {
                scaleVal = 200;
                
                if (!noLoop)
                {
                    break select;
                }
            }

            if (scaleVal >= 100)
            {
                scaleVal = 150;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal >= 75)
            {
                scaleVal = 100;
                // Landing on 100 counts as actual size.
                actualSizeVal = true;
                 
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal >= 50)
            {
                scaleVal = 75;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            // Below 25 nothing changes and no compare runs; 25 itself goes to 50.
            if (scaleVal < 25)
            {
                return;
            }

            scaleVal = 50;
            
            if (noLoop)
            {
                return;
            }
        }
        
        // paint diff display
        String ss = String.valueOf(scaleVal);
        // Shows the new percentage and re-runs the compare at that scale.
        scaleT.setText(ss);
        compareAndRefresh();
    }

//
// size Image Zoomout - steps from 400% down to 25%
//        
    public void zoomout_Action()
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // reset zoom flags
        actualSizeVal = false;
        bestFitVal = false;
        
        select:
        {
            // The checks run from the lowest step up. Example: 120 meets <= 150 and becomes 100,
            // 350 falls through to 300, and 40 becomes 25, the bottom; 25 stays 25.
            if (scaleVal <= 50)
            {
                scaleVal = 25;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal <= 75)
            {
                scaleVal = 50;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal <= 100)
            {
                scaleVal = 75;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal <= 150)
            {
                scaleVal = 100;
                // Landing on 100 counts as actual size, as in zoomin_Action.
                actualSizeVal = true;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal <= 200)
            {
                scaleVal = 150;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            if (scaleVal <= 300)
            {
                scaleVal = 200;
                
                if (!noLoop)
                {
                    break select;
                }
            }
            
            // Above 400 nothing changes and no compare runs.
            if (scaleVal > 400)
            {
                return;
            }

            scaleVal = 300;
            
            if (noLoop)
            {
                return;
            }
        }
        
        // paint diff display
        String ss = String.valueOf(scaleVal);
        scaleT.setText(ss);    
        compareAndRefresh();
    }

//
// Info_Action() collects the image information of both files and shows the ImageInfoDialog
//     
    public void Info_Action()
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // With both paths set, each file must exist and be readable; the first failure shows an
        // error and returns. Sizes come from File.length, in bytes.
        if ( (fir_pathName != null) && (sec_pathName != null))
        {
            File tempFile = new File(fir_pathName);
            
            if (!tempFile.exists())
            {
                String message = ReBu.grbGet(stringTable[129]);
                Object[] messageArguments =
                {
                    fir_pathName
                };
                
                JOptionPane.showMessageDialog(mainComponent,
                        MessageFormat.format(message, messageArguments),
                        ReBu.grbGet(stringTable[136]),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            if (!tempFile.canRead())
            {
                String message = ReBu.grbGet(stringTable[132]);
                
                Object[] messageArguments =
                {
                    fir_pathName
                };
                
                JOptionPane.showMessageDialog(mainComponent,
                        MessageFormat.format(message, messageArguments),
                        ReBu.grbGet(stringTable[136]),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            fir_Size = tempFile.length();
            tempFile = new File(sec_pathName);
            
            if (!tempFile.exists())
            {
                String message = ReBu.grbGet(stringTable[137]);
                
                Object[] messageArguments =
                {
                    sec_pathName
                };
                
                JOptionPane.showMessageDialog(mainComponent,
                        MessageFormat.format(message, messageArguments),
                        ReBu.grbGet(stringTable[136]),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            if (!tempFile.canRead())
            {
                String message = ReBu.grbGet(stringTable[134]);
                
                Object[] messageArguments =
                {
                    sec_pathName
                };
                
                JOptionPane.showMessageDialog(mainComponent,
                        MessageFormat.format(message, messageArguments),
                        ReBu.grbGet(stringTable[136]),
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            sec_Size = tempFile.length();
            // Lays out and repaints before the dialog opens.
            contentPane.invalidate();
            contentPane.validate();
            RePaint_Immed();
        }

        // A missing path is reported with stringTable[133] in place of the path.
        if (fir_pathName == null)
        {
            String message = ReBu.grbGet(stringTable[129]);
            
            Object[] messageArguments =
            {
             stringTable[133]
            };
            
            JOptionPane.showMessageDialog(mainComponent,
                    MessageFormat.format(message, messageArguments),
                    ReBu.grbGet(stringTable[136]),
                    JOptionPane.ERROR_MESSAGE);
            
            return;
        }
        
        if (sec_pathName == null)
        {
            String message = ReBu.grbGet(stringTable[137]);
            
            Object[] messageArguments =
            {
                stringTable[133]
            };
            
            JOptionPane.showMessageDialog(mainComponent,
                    MessageFormat.format(message, messageArguments),
                    ReBu.grbGet(stringTable[136]),
                    JOptionPane.ERROR_MESSAGE);
            
            return;
        }
        
        // One ImageInfo object reads both images; setInput is called again for the second.
        ImageInfo providerImageInfo = new ImageInfo();
        providerImageInfo.setDetermineImageNumber(true);
        
        InputStream providerInputStream = null;
        
        try
        {
            // Paths beginning with stringTable[142] are opened as URLs, all others as files
            // through de.schlichtherle.io.FileInputStream.
            if (fir_pathName.startsWith(stringTable[142]))
            {
                URL tUrl = new URL(fir_pathName);
                providerInputStream = tUrl.openConnection().getInputStream();
            }
            
            else
            {
                providerInputStream = new FileInputStream(fir_pathName);
            }
            
            providerImageInfo.setInput(providerInputStream);
            
            // If ImageInfo cannot read the stream, the method ends with a console message and no
            // dialog.
            if (!providerImageInfo.check())
            {
                System.err.println(stringTable[130]);
                return;
            }

            fir_Type = providerImageInfo.getMimeType();
            fir_Format = providerImageInfo.getFormatName();
            fir_Depth = providerImageInfo.getBitsPerPixel();
            fir_Width = providerImageInfo.getWidth();
            fir_Height = providerImageInfo.getHeight();
            fir_HRes = providerImageInfo.getPhysicalWidthDpi();
            fir_VRes = providerImageInfo.getPhysicalHeightDpi();
            // The stream is closed before the variable is reused for the second image.
            providerInputStream.close();

            if (sec_pathName.startsWith(stringTable[142]))
            {
                URL tUrl = new URL(sec_pathName);
                providerInputStream = tUrl.openConnection().getInputStream();
            }
            
            if (!sec_pathName.startsWith(stringTable[142]) || noLoop)
            {
                providerInputStream = new FileInputStream(sec_pathName);
            }
            
            providerImageInfo.setInput(providerInputStream);
            
            if (!providerImageInfo.check())
            {
                System.err.println(stringTable[130]);
                return;
            }

            sec_Type = providerImageInfo.getMimeType();
            sec_Format = providerImageInfo.getFormatName();
            sec_Depth = providerImageInfo.getBitsPerPixel();
            sec_Width = providerImageInfo.getWidth();
            sec_Height = providerImageInfo.getHeight();
            sec_HRes = providerImageInfo.getPhysicalWidthDpi();
            sec_VRes = providerImageInfo.getPhysicalHeightDpi();
            providerInputStream.close();
        } 
        
        catch (Exception eee)
        {
            // Any exception is printed and the stream is closed if possible; closing a stream that
            // never opened throws, and that is ignored. The table is still built from whatever the
            // fields hold.
            System.out.println(eee);

            try
            {
                providerInputStream.close();
            } 
            
            catch (Exception ignored)
            {
                ;
            }
        }

        // dialog content
        iminfdata = new String[8][3];

        // Fills the eight rows in fixed order: MIME type, file size, format, bit depth, width,
        // height, horizontal and vertical resolution. Column 0 holds the label, column 1 the first
        // image and column 2 the second.
        for (int irow = 0; irow < 8; ++irow)
        {
            // mime type
            if (irow == 0)
            {
                iminfdata[irow][0] = stringTable[127];
                iminfdata[irow][1] = fir_Type;
                iminfdata[irow][2] = sec_Type;
            }
            
            // file size
            if (irow == 1)
            {
                iminfdata[irow][0] = stringTable[135];
                // String.valueOf turns the numbers into text, so a size of 20480 bytes shows as
                // 20480.
                iminfdata[irow][1] = String.valueOf(fir_Size);
                iminfdata[irow][2] = String.valueOf(sec_Size);
            }
            
            // format
            if (irow == 2)
            {
                iminfdata[irow][0] = stringTable[138];
                iminfdata[irow][1] = fir_Format;
                iminfdata[irow][2] = sec_Format;
            }
            
            // depth
            if (irow == 3)
            {
                iminfdata[irow][0] = stringTable[139];
                iminfdata[irow][1] = String.valueOf(fir_Depth);
                iminfdata[irow][2] = String.valueOf(sec_Depth);
            }
            
            // width
            if (irow == 4)
            {
                iminfdata[irow][0] = stringTable[141];
                iminfdata[irow][1] = String.valueOf(fir_Width);
                iminfdata[irow][2] = String.valueOf(sec_Width);
            }
            
            // height
            if (irow == 5) 
            {
                iminfdata[irow][0] = stringTable[128];
                iminfdata[irow][1] = String.valueOf(fir_Height);
                iminfdata[irow][2] = String.valueOf(sec_Height);
            }
            
            // horizontal resolution
            if (irow == 6)
            {
                iminfdata[irow][0] = stringTable[140];
                iminfdata[irow][1] = String.valueOf(fir_HRes);
                iminfdata[irow][2] = String.valueOf(sec_HRes);
            }
            
            // vertical resolution
            if (irow == 7)
            {
                iminfdata[irow][0] = stringTable[131];
                iminfdata[irow][1] = String.valueOf(fir_VRes);
                iminfdata[irow][2] = String.valueOf(sec_VRes);
            }
            
            if (noLoop)
            {
                break;
            }
        }

        // A new dialog on each call; the method ends after it either way.
        imageInfoDialog = new ImageInfoDialog(parentFrame, true, this);
        imageInfoDialog.showImInf();

        if (!imageInfoDialog.getOKHit())
        {
            return;
        }
    }

//
// help contents
//        
    public void Content_Action()
    {
        // Repaints before the help window opens.
        RePaint_Immed();
 
        // The help set is loaded once, from the resource stringTable[5] with this class's loader,
        // and cached for all help actions; a failure of type Exception prints a message and
        // returns.
        if (helpSet == null)
        {
            try
            {
                ClassLoader cl = DalsalioID.class.getClassLoader();
                
                URL hsURL = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl, hsURL);
            }
            
            catch (Exception ee)
            {
                System.err.println(stringTable[7]);                
                return;
            } 
            
            catch (ExceptionInInitializerError exInitErr)
            {
                System.err.println(stringTable[4]);
                exInitErr.getException().printStackTrace();
            }
        }
        
        // A new broker on each call, switched to the contents view stringTable[6] and shown.
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[6]);
        helpBroker.setDisplayed(true);
    }

//
// help index
//        
    public void Index_Action()
    {
        RePaint_Immed();
        
        if (helpSet == null)
        {
            try
            { 
                ClassLoader classLoader = DalsalioID.class.getClassLoader();
                URL hsURL = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(classLoader, hsURL); 
            }

            catch (Exception ee)
            {
                System.err.println(stringTable[7]);              
                return;
            }
            
            catch (ExceptionInInitializerError exInitErr)
            {
                System.err.println(stringTable[4]);
                exInitErr.getException().printStackTrace();
            }
        }
        
        helpBroker = helpSet.createHelpBroker();
        // Index view, stringTable[8]; runLazyInit also uses this string as helpIndexItem's action
        // command.
        helpBroker.setCurrentView(stringTable[8]);
        helpBroker.setDisplayed(true);
    }

//
// help search
//        
    public void Search_Action()
    {
        RePaint_Immed();
        
        if (helpSet == null)
        {
            try
            {
                ClassLoader cl = DalsalioID.class.getClassLoader();
                URL hsURL = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(cl, hsURL);
            }
            
            catch (Exception ee)
            {
                System.err.println(stringTable[7]);               
                return;
            } 
            
            catch (ExceptionInInitializerError exInitErr)
            {
                System.err.println(stringTable[4]);
                exInitErr.getException().printStackTrace();
            }
        }
        
        helpBroker = helpSet.createHelpBroker();
        // Search view, stringTable[126], which is also helpSearchItem's action command.
        helpBroker.setCurrentView(stringTable[126]);
        helpBroker.setDisplayed(true);
    }

    //
    // openWebsite: launches a browser on the site, or shows the address if that fails
    //      
        void openWebsite()
    {
        RePaint_Immed();
        
        // BrowserControl is created once and shared with openSecondWebsite.
        if (browser == null)
        {
            browser = new BrowserControl(parentFrame, this);
        }
        
        // A nonzero result from displayURL means no browser was opened; the input dialog then
        // shows the address in its text field.
        if (browser.displayURL(stringTable[174]) != 0)
        {
            JOptionPane.showInputDialog(mainComponent, ReBu.grbGet(stringTable[10]), ReBu.grbGet(stringTable[11]),
                    JOptionPane.QUESTION_MESSAGE, null, null, stringTable[174]);
        }
    }

    //
    // openSecondWebsite: launches a browser on the site, or shows the address if that fails
    //      
        void openSecondWebsite()
    {
        RePaint_Immed();
        
        if (browser == null)
        {
            browser = new BrowserControl(parentFrame, this);
        }
        
        // Same flow as openWebsite, with the address stringTable[9].
        if (browser.displayURL(stringTable[9]) != 0)
        {
            JOptionPane.showInputDialog(mainComponent, ReBu.grbGet(stringTable[10]), ReBu.grbGet(stringTable[11]),
                    JOptionPane.QUESTION_MESSAGE, null, null, stringTable[9]);
        }
    }

    void showHelpTopic()
    {
        RePaint_Immed();
        
        if (helpSet == null)
        {
            try
            {
                ClassLoader classLoader = DalsalioID.class.getClassLoader();
                URL hsURL = this.getClass().getResource(stringTable[5]);
                helpSet = new HelpSet(classLoader, hsURL);
            }
            
            catch (Exception ee)
            {
                System.err.println(stringTable[7]);               
                return;
            }
            
            catch (ExceptionInInitializerError exInitErr)
            {
                System.err.println(stringTable[4]);
                exInitErr.getException().printStackTrace();
            }
        }
        
        // Opens the index view and selects the topic stringTable[143].
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[8]);
        helpBroker.setCurrentID(stringTable[143]);
        helpBroker.setDisplayed(true);
    }

//
// About_Action          
//        
    public void About_Action()
    {
        RePaint_Immed();
        
        // Built and filled once; later calls only show it.
        if (aboutDialog == null)
        {
            aboutDialog = new AboutDialog(parentFrame, this, true);
            aboutDialog.createComponents();
        }
        
        aboutDialog.showAbout();
    }

    //
    // exitApp saves the settings, then exits or hides the window
    //          
        void exitApp()
    {
        // Window settings are saved before anything else, whether the program ends or not.
        save_Sets_Now(false);
        
        // With no_Exit at its default of true, the component is only hidden. Otherwise the frame
        // is disposed and System.exit(0) ends the JVM, so no code after it runs.
        if (!no_Exit)
        {
            if (dalsalioFrame != null)
            {
                dalsalioFrame.dispose();
            }
            
            System.exit(0);
            
            if (!ReBu.loopFlag)
            {
                return;
            }
        }
         
        mainComponent.setVisible(false);
    }

//
// ready_Help() loads the help set if needed; returns -1 on failure
//        
    public int ready_Help()
    {
        // Loads the help set the same way as the help actions, but both kinds of failure return
        // -1. On success it makes a broker on the index view without showing it; Open1_Action uses
        // it as a gate.
        if (helpSet == null)
        {
            try
            {
                ClassLoader cl = DalsalioID.class.getClassLoader();
                URL hsURL = this.getClass().getResource(stringTable[5]);               
                helpSet = new HelpSet(cl, hsURL);
            }
            
            catch (Exception ee)
            {
                System.err.println(stringTable[7]);                
                return -1;
            }
            
            catch (ExceptionInInitializerError exInitErr)
            {
                System.err.println(stringTable[4]);
                exInitErr.getException().printStackTrace();
                return -1;
            }
        }
                
        helpBroker = helpSet.createHelpBroker();
        helpBroker.setCurrentView(stringTable[8]);
        return 0;
    }

//
// creates individual menu items, with a mnemonic unless the system property is set
//    
    JMenuItem createMenuItem(String name, char mnem)
    {
        JMenuItem tempMenuItem = null;

        // systemProperty is read from a system property when the object is built: unset gives each
        // item its mnemonic, set gives none.
        if (systemProperty == null)
        {
            tempMenuItem = new JMenuItem(name, mnem);
        }
        
        else
        {
            tempMenuItem = new JMenuItem(name);
        }
        
        return tempMenuItem;
    }

/*
 * main constructor for DalsalioID Applications
 *              
 * @param frameArg - the JFrame which will own DalsalioID menus
 * @param panelArg - panel used as the content container, if not null
 */  
    public DalsalioID(JFrame frameArg, JPanel panelArg, boolean jtVisArg, boolean baseVisArg)
    {
        // Horizontal split with continuous layout off; this object is the pane that holds the
        // first and second image views.
        super(JSplitPane.HORIZONTAL_SPLIT, false);
        
        final boolean noLoop = ReBu.loopFlag;
        
        // At least one of frameArg and panelArg must be non-null, since contentPane.setLayout is
        // called on the result below; a panel takes precedence over the frame.
        dalsalioFrame = frameArg;
        rootPanel = panelArg;
        
        contentPane = null;
        if (dalsalioFrame != null)
        {
            contentPane = dalsalioFrame.getContentPane();
        }
                   
        if (rootPanel != null)
        {
            contentPane = rootPanel;
        }
        
        // set main component
        mainComponent = this;
                
        // mainComponent is the panel if one is given, else the frame, else this pane.
        if (dalsalioFrame != null)
        {
            mainComponent = dalsalioFrame;     
        }
        
        if (rootPanel != null)
        {
            mainComponent = rootPanel;       
        }
        
        // May be null while no Frame is an ancestor; reWrapBars looks it up again.
        parentFrame = getFrameForComponent(mainComponent);

        // assign self
        self = this;
        // instance is set before the scroll panes are built, since they receive it.
        instance = this;
        
        // PLAF Name
        lookAndFeelName = UIManager.getLookAndFeel().getName();
        
        new Properties(System.getProperties()).getProperty(stringTable[46]);
        
        // Working copies of the DC_ colors, used by the header fields.
        dalsalioMatchBackg = DC_matcg; 
        dalsalioMatchColor = DC_match;
        dalsalioInserBackg = DC_inseg;
        dalsalioInserColor = DC_inser;
        dalsalioDeletBackg = DC_deleg;
        dalsalioDeletColor = DC_delet;
        
        // scroll bars...
        togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
        guifScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
        unusedVScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        
        diffHScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        hScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        togpHScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        
        setBorder(new EmptyBorder(0, 0, 0, 0));
       
        // Placeholder view for the toggle pane.
        JLabel dummyLabel = new JLabel(stringTable[52]);
        
        togpScrollPane = new JTogpScroll(dummyLabel, 20, 30, instance);
        togpScrollPane.setVerticalScrollBar(togpScroll_Bar);
        togpScrollPane.setHorizontalScrollBar(togpHScrollBar);
        
        // The label fields are replaced here, so the labels from the field initializers never
        // reach the screen.
        diffImageLabel = new JLabel(stringTable[95]);
        diffScrollPane = new JGuifScroll(diffImageLabel, 22, 32, instance);
        diffScrollPane.setVerticalScrollBar(diffVScrollBar);
        // Starts on togpHScrollBar; Compare_Action later gives it diffHScrollBar.
        diffScrollPane.setHorizontalScrollBar(togpHScrollBar);
    
        firstImageLabel = new JLabel(stringTable[95]);
        firstScrollPane = new JGuifScroll(firstImageLabel, 20, 32, instance);
        // The first and second panes get the same vertical and horizontal bars.
        firstScrollPane.setVerticalScrollBar(guifScroll_Bar);
        firstScrollPane.setHorizontalScrollBar(hScrollBar);
        
        secondImageLabel = new JLabel(stringTable[95]);
        secondScrollPane = new JGuifScroll(secondImageLabel, 20, 32, instance);
        secondScrollPane.setVerticalScrollBar(guifScroll_Bar);
        secondScrollPane.setHorizontalScrollBar(hScrollBar);
        
        // Read before any setDividerSize(0), so clearScreen and Compare_Action can restore the
        // default size.
        dividerSize = this.getDividerSize();
        
        // system settings
        if (settings == null)
        {
            // Created once per JVM because the field is static; the system properties serve as
            // defaults, so getProperty falls back to them.
            settings = new Properties(System.getProperties());
        }
        
        // fileSeparator and settingsDir build every settings path, and platformName picks the save
        // dialog.
        platformName = settings.getProperty(stringTable[86]);
        javaVersion = settings.getProperty(stringTable[122]);
        javaVendor = settings.getProperty(stringTable[46]);
        fileSeparator = settings.getProperty(stringTable[109]);
        tempDir = settings.getProperty(stringTable[40]);
        settingsDir = settings.getProperty(stringTable[90]);
        userDir = settings.getProperty(stringTable[60]);
        javaLibDir = settings.getProperty(stringTable[44]);   
        
        // create menu bar and add all Menu items...
        menuBar = new JMenuBar();
        fileMenu = new JMenu(ReBu.grbGet(stringTable[33]));
        fileMenu.setMnemonic(ReBu.grbGetc(stringTable[92]));
        optsMenu = new JMenu(ReBu.grbGet(stringTable[31]));
        optsMenu.setMnemonic(ReBu.grbGetc(stringTable[70]));
        viewMenu = new JMenu(ReBu.grbGet(stringTable[54]));
        viewMenu.setMnemonic(ReBu.grbGetc(stringTable[79]));
        helpMenu = new JMenu(ReBu.grbGet(stringTable[59]));
        helpMenu.setMnemonic(ReBu.grbGetc(stringTable[58]));
        
        fileMenu.add(openItem);
        fileMenu.add(recentMenu);
        // A disabled placeholder submenu and item stand in until there are recent pairs.
        emptyRecentMenu.setEnabled(false);
        recentMenu.add(emptyRecentMenu);
        emptyRecentItem.setEnabled(false);
        emptyRecentMenu.add(emptyRecentItem);
        
        fileMenu.addSeparator();
        fileMenu.add(saveItem);
        fileMenu.addSeparator();
        fileMenu.add(closeItem);
        fileMenu.add(quitItem);
         
        preferencesItem.setEnabled(true);
        optsMenu.add(preferencesItem);
        optionsItem.setEnabled(true);
        optsMenu.add(optionsItem);
        
        viewMenu.add(showToolbarItem);
        viewMenu.add(showStatusItem);
        viewMenu.add(showHeadersItem);
        viewMenu.addSeparator();
        viewMenu.add(fitViewItem);
        viewMenu.add(actualViewItem);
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

        webSiteItem.setEnabled(true);
        helpMenu.add(webSiteItem);

        supportItem.setEnabled(true);
        helpMenu.add(supportItem);

        aboutItem.setEnabled(true);
        helpMenu.add(aboutItem);
        
        helpMenu.addSeparator();

        helpMenu.add(helpTopicItem);
        
        // only the file and help menus go on the menu bar
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        // The menu bar is installed only when there is a frame.
        if (dalsalioFrame != null)
        {
            dalsalioFrame.setJMenuBar(menuBar);
        }
            
        // Rows in the contentPane grid: tool bar 0, button panel 2, diff header 3, diff pane 4,
        // path headers 6, this pane 8, horizontal bar 9, status 10. The two vertical bars sit in
        // column 4 and span rows 3 to 9.
        contentPane.setLayout(gridLayout);

        // One constraints object is reused. setConstraints stores a copy, so later changes leave
        // earlier components alone, but any value not reset, such as ipadx, carries over to the
        // next component.
        GridBagConstraints pgbc = new GridBagConstraints();

        Insets insets2twoEach = new Insets(2, 2, 2, 2);
        Insets insets0Each = new Insets(0, 0, 0, 0);
        new Insets(3, 0, 0, 0);
        Insets insets6toppadLeftOnly = new Insets(0, 6, 0, 0);
        Insets insets4bottomonly = new Insets(0, 0, 4, 0);
        Insets emptyInsets6Top3Bot = new Insets(3, 6, 6, 6);
        Insets insets6botRightonly = new Insets(0, 0, 0, 6);
                            
        // status panel
        guifsrak = new JPanel(gridLayout);
        // The status panel also uses gridLayout, with statusLabel as its only child.
        guifsrak.setBorder(BorderFactory.createLineBorder(UIManager.getColor(stringTable[97])));
        statusLabel = new JLabel();
        
        statusLabel.setText(ReBu.grbGet(stringTable[96]));
        statusLabel.setBackground(menuBar.getBackground());
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.SOUTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 0;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.insets = insets2twoEach;
        pgbc.gridwidth = 1;
        pgbc.gridheight = 1;
        gridLayout.setConstraints(statusLabel, pgbc);

        guifsrak.add(statusLabel);

        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        // The status panel spans six columns at the bottom, in row 10.
        pgbc.gridy = 10;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 6; 
        pgbc.gridheight = 1;
        
        pgbc.ipadx = 0;
        pgbc.ipady = 0;
        pgbc.insets = emptyInsets6Top3Bot;
        
        gridLayout.setConstraints(guifsrak, pgbc);
        contentPane.add(guifsrak);
            
        pgbc.insets = insets0Each;
        
        new EtchedBorder();
        EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0); 
        
        toolbarPanel = new JPanel();
        // Left-aligned flow with 1 px gaps; buttonPanel later gets the same FlowLayout object.
        FlowLayout flayout = new FlowLayout(FlowLayout.LEFT, 1, 1);
        toolbarPanel.setLayout(flayout);
        
        guiftolb = new JToolBar();
        guiftolb.setFloatable(false);
        guifinfb = new JToolBar();
        guifinfb.setFloatable(false);

        guifinfb.setBorder(emptyBorder);
        
        // Buttons are 24 x 24 unless setButtonSize skips them for the current look and feel.
        Dimension buttonDimension = new Dimension(24,24);
        
        // open and reload
        setButtonSize(openButton, buttonDimension);
        openButton.setToolTipText(ReBu.grbGet(stringTable[43]));
        openButton.setFocusPainted(false);
        openButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

        setButtonSize(reloadButton, buttonDimension);
        reloadButton.setToolTipText(ReBu.grbGet(stringTable[91]));
        reloadButton.setFocusPainted(false);
        reloadButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        
        guiftolb.add(openButton);
        guiftolb.add(reloadButton);

        JSeparator separator1 = new JSeparator(JSeparator.VERTICAL);
        guiftolb.add(separator1);

        // overlay controls
        JLabel overlayLabel = new JLabel(" " + ReBu.grbGet(stringTable[87]) + "");
        overlayLabel.setBackground(menuBar.getBackground());
        threshT = new JLabel(stringTable[49]);
        Font thresholdFont = overlayLabel.getFont();
        threshT.setFont(thresholdFont);
        Dimension ppdHalf = threshT.getPreferredSize();
        ppdHalf.width = ppdHalf.width + 10;
        // threshT is fixed 10 px wider than its preferred size for the initial text.
        threshT.setPreferredSize(ppdHalf);
        threshT.setMinimumSize(ppdHalf);
        
        // Ranges from 0 to 100 starting at 0, with minor ticks every 5 and labelled major ticks at
        // 0, 25, 50, 75 and 100.
        threshS = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
        Font fsliderFont = new Font(stringTable[2], Font.PLAIN, 8);
        threshS.setFont(fsliderFont);

        threshS.setMajorTickSpacing(25);
        threshS.setMinorTickSpacing(5);
        threshS.setPaintTicks(true);
        threshS.setPaintLabels(true);
        threshS.setPreferredSize(new Dimension(160, 40));

        JLabel filterLabel = new JLabel(stringTable[41] + ReBu.grbGet(stringTable[38]));

        filterCB = new JComboBox<>();
        
        // The first item matches filterVal's initial value.
        filterCB.addItem(stringTable[39]);
        filterCB.addItem(stringTable[45]);
        filterCB.addItem(stringTable[115]);
   
        JLabel filterSuffixLabel = new JLabel(stringTable[56]);
        Dimension cddPref = filterCB.getPreferredSize();
        // The maximum size is pinned to the preferred size, so the tool bar cannot stretch the
        // combo box.
        filterCB.setMaximumSize(cddPref);

        showOverC = new JCheckBox(ReBu.grbGet(stringTable[48]) + " ");
        
        guiftolb.setBackground(menuBar.getBackground());
        guiftolb.setBorder(emptyBorder);
        guiftolb.setOpaque(false);
    
        guiftolb.add(overlayLabel);
        guiftolb.add(threshT);
        guiftolb.add(threshS);
        guiftolb.add(filterLabel);
        guiftolb.add(filterCB);
        guiftolb.add(filterSuffixLabel);
        guiftolb.add(showOverC);
        
        JSeparator separator2 = new JSeparator(JSeparator.VERTICAL);
        guiftolb.add(separator2);

        // zoom controls
        setButtonSize(zoomInButton, buttonDimension);
        zoomInButton.setToolTipText(ReBu.grbGet(stringTable[80]));
        zoomInButton.setFocusPainted(false);
        zoomInButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        guiftolb.add(zoomInButton);

        setButtonSize(zoomOutButton, buttonDimension);
        zoomOutButton.setToolTipText(ReBu.grbGet(stringTable[113]));
        zoomOutButton.setFocusPainted(false);
        zoomOutButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        guiftolb.add(zoomOutButton);

        setButtonSize(previousButton, buttonDimension);
        previousButton.setToolTipText(ReBu.grbGet(stringTable[55]));
        previousButton.setFocusPainted(false);
        previousButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        guiftolb.add(previousButton);
        
        setButtonSize(nextButton, buttonDimension);
        nextButton.setToolTipText(ReBu.grbGet(stringTable[106]));
        nextButton.setFocusPainted(false);
        nextButton.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        guiftolb.add(nextButton);
        
        // current scale
        scaleT = new JLabel(stringTable[112]);
        scaleT.setFont(thresholdFont);
        guiftolb.add(scaleT);
      
        JLabel filler = new JLabel("");
        filler.setFont(thresholdFont);
        guiftolb.add(filler);
        
        // image info button
        new Dimension(18, 18);
        // The info button goes on guifinfb, between the two path headers, not on the main tool
        // bar.
        setButtonSize(infoButton, buttonDimension);
        infoButton.setToolTipText(ReBu.grbGet(stringTable[53]));
        infoButton.setFocusPainted(false);
        guifinfb.add(infoButton);
        
        UIManager.getLookAndFeel().getName();
        infoButton.setBorder(BorderFactory.createLineBorder(UIManager.getColor(stringTable[97])));
        
        toolbarPanel.add(guiftolb);
        
        // A component has only one parent, so adding hiddenButton to buttonPanel below moves it
        // out of toolbarPanel.
        hiddenButton = new JButton(ReBu.grbGet(stringTable[93]));
        setButtonSize(hiddenButton, buttonDimension);
        hiddenButton.setVisible(false);
        toolbarPanel.add(hiddenButton);
        
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 0;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 6;   
        pgbc.gridheight = 1;
        pgbc.insets = insets0Each;
        gridLayout.setConstraints(toolbarPanel, pgbc);
        contentPane.add(toolbarPanel);
              
        // main button panel
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        // Row 2; buttonPanel is added only when baseVisArg is true, though its constraints are set
        // either way.
        pgbc.gridy = 2;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 6;     
        pgbc.gridheight = 1;
        
        buttonPanel = new JPanel();
        buttonPanel.setLayout(flayout);
        
        buttonPanel.add(hiddenButton);
        UIManager.getColor(stringTable[61]);      
        
        Color fillColor = DC_fillg;                          
        Color lineColor = UIManager.getColor(stringTable[97]);              
        
        if (lineColor == null)
        {
            lineColor = DC_linoc;    
        }
        
        // Two bottom lines: the outer one in DC_fillg, the inner one in the look-and-feel color or
        // DC_linoc.
        CompoundBorder cb = new CompoundBorder(new MatteBorder(0, 0, 1, 0, fillColor),
                new MatteBorder(0, 0, 1, 0, lineColor));
          
        buttonPanel.setBorder(cb);        
        pgbc.insets = insets4bottomonly;
        gridLayout.setConstraints(buttonPanel, pgbc);
        
        if (baseVisArg)
        {
            contentPane.add(buttonPanel);        
        }
        
        // diff header panel
        guifrrak = new JPanel();
        guifrrak.setLayout(new BorderLayout());
        guifrrak.setBorder(new EmptyBorder(1, 0, 0, 0));           
        // Hidden until Compare_Action runs a diff.
        guifrrak.setVisible(false);                                     
        
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 3;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 3;
        pgbc.gridheight = 1;
        pgbc.ipady = 0;
        pgbc.ipadx = 0;
        pgbc.insets = insets6toppadLeftOnly;
        gridLayout.setConstraints(guifrrak, pgbc);
        contentPane.add(guifrrak);
        
        // The header font is capped at 11 points, the same cap that clearScreen and format_Headers
        // use to measure columns.
        int fontSize7 = statusLabel.getFont().getSize();

        if (fontSize7 > 11)
        {
            fontSize7 = 11;
        }
        
        Font headerFont = new Font(stringTable[2],
                Font.PLAIN, fontSize7);
         
        diffHeaderField = new JTextField();           
        diffHeaderField.setBorder(BorderFactory.createLineBorder(UIManager
                .getColor(stringTable[97])));
        diffHeaderField.setText(ReBu.grbGet(stringTable[1]));
        diffHeaderField.setBackground(dalsalioMatchBackg);
        diffHeaderField.setForeground(dalsalioMatchColor); 
        diffHeaderField.setFont(headerFont);
        diffHeaderField.setToolTipText(ReBu.grbGet(stringTable[1]));
        diffHeaderField.setEditable(false);
        // diffHeaderField fills guifrrak at the BorderLayout position named by stringTable[67].
        guifrrak.add(diffHeaderField, stringTable[67]);
            
        // path panel for the first and second path headers
        guiffrak = new JPanel(gridLayout);
        // guiffrak uses gridLayout: the first header in column 1, the info bar in column 2, the
        // second header in column 3. Both headers have weightx 1, so they split the spare width
        // evenly while the info bar keeps its preferred width, which is why centering uses half of
        // each.
        guiffrak.setBorder(new EmptyBorder(1, 0, 0, 0));
        
        new JButton();
        guiffir_But = new JTextField();           
        guiffir_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor(stringTable[97])));
        guiffir_But.setText(ReBu.grbGet(stringTable[36]));
        guiffir_But.setBackground(dalsalioMatchBackg);
        guiffir_But.setForeground(dalsalioMatchColor);  
        guiffir_But.setFont(headerFont);
        guiffir_But.setToolTipText(ReBu.grbGet(stringTable[36]));
        guiffir_But.setEditable(false); 
        pgbc.fill = GridBagConstraints.BOTH;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 1;
        pgbc.gridy = 0;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 1;
        pgbc.gridheight = 1;
        pgbc.ipady = 0;
        pgbc.insets = insets0Each;
        gridLayout.setConstraints(guiffir_But, pgbc);
        
        guiffrak.add(guiffir_But);
        
        pgbc.fill = GridBagConstraints.VERTICAL;
        pgbc.anchor = GridBagConstraints.NORTHEAST;
        pgbc.gridx = 2;
        pgbc.gridy = 0;
        pgbc.weightx = 0.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 1;   
        pgbc.gridheight = 1;
        pgbc.ipady = 0;
        pgbc.insets = insets0Each;
        gridLayout.setConstraints(guifinfb, pgbc);
        
        // info tool bar between the two path headers
        guiffrak.add(guifinfb);
        
        guifsec_But = new JTextField();           

        guifsec_But.setBorder(BorderFactory.createLineBorder(UIManager.getColor(stringTable[97])));     
        guifsec_But.setBackground(dalsalioMatchBackg);
        guifsec_But.setForeground(dalsalioMatchColor);
        guifsec_But.setText(ReBu.grbGet(stringTable[101]));  
        guifsec_But.setFont(headerFont);
        guifsec_But.setToolTipText(ReBu.grbGet(stringTable[101]));
        guifsec_But.setEditable(false);
       
        pgbc.fill = GridBagConstraints.BOTH;
        pgbc.anchor = GridBagConstraints.NORTHEAST;
        pgbc.gridx = 3;
        pgbc.gridy = 0;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 1; 
        pgbc.gridheight = 1;
        pgbc.ipady = 0;
        pgbc.insets = insets0Each;
        gridLayout.setConstraints(guifsec_But, pgbc);
        
        guiffrak.add(guifsec_But);
        
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 6;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 3; 
        pgbc.gridheight = 1;
        pgbc.ipady = 0;
        pgbc.insets = insets6toppadLeftOnly;
        gridLayout.setConstraints(guiffrak, pgbc);
        contentPane.add(guiffrak);
            
        // Build Diff Display...
        diffSplitPane = new JSplitPane();       
        // Hidden at start, with divider 0 and only a left component, so the diff view takes the
        // full width when shown.
        diffSplitPane.setVisible(false);
        diffSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        diffSplitPane.setDividerSize(0);
        diffSplitPane.setLeftComponent(diffScrollPane);
        diffSplitPane.setRightComponent(null);
        diffSplitPane.setDividerLocation(0.0);
        
        pgbc.fill = GridBagConstraints.BOTH;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 4;
        pgbc.weightx = 1.0;
        // The diff pane and this pane both have weighty 2.0, so they share extra height equally.
        pgbc.weighty = 2.0;
        pgbc.gridwidth = 3; 
        pgbc.gridheight = 1;
        pgbc.insets = insets6toppadLeftOnly;
        gridLayout.setConstraints(diffSplitPane, pgbc);
        contentPane.add(diffSplitPane);
            
        // this split pane at row 8
        pgbc.fill = GridBagConstraints.BOTH;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 0;
        pgbc.gridy = 8;
        pgbc.weightx = 1.0;
        pgbc.weighty = 2.0;
        pgbc.gridwidth = 3;
        pgbc.gridheight = 1;
        pgbc.ipadx = 0;
        pgbc.ipady = 0;
        pgbc.insets = insets6toppadLeftOnly;
        gridLayout.setConstraints(this, pgbc);
        
        // This split pane itself goes into the grid at row 8.
        contentPane.add(this);
                      
        pgbc.fill = GridBagConstraints.VERTICAL;
        pgbc.anchor = GridBagConstraints.NORTHWEST;
        pgbc.gridx = 4;
        pgbc.gridy = 3;
        pgbc.weightx = 0.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 1;
        
        pgbc.gridheight = 7;
        pgbc.ipadx = 0;
        pgbc.insets = insets6botRightonly;
        
        // Both vertical bars share the cell in column 4, rows 3 to 9; only one is visible at a
        // time.
        gridLayout.setConstraints(guifScroll_Bar, pgbc);
        gridLayout.setConstraints(togpScroll_Bar, pgbc);
        
        contentPane.add(guifScroll_Bar);
        contentPane.add(togpScroll_Bar);
        
        // horizontal scroll bar just below the first and second scroll panes
        pgbc.fill = GridBagConstraints.HORIZONTAL;
        pgbc.anchor = GridBagConstraints.WEST;
        pgbc.gridx = 0;
        pgbc.gridy = 9;
        pgbc.weightx = 1.0;
        pgbc.weighty = 0.0;
        pgbc.gridwidth = 3; 
        pgbc.gridheight = 1;
        pgbc.ipadx = 0;
        pgbc.insets = insets6toppadLeftOnly;
        // hScrollBar sits under the first and second panes, across three columns in row 9.
        gridLayout.setConstraints(hScrollBar, pgbc);
        
        contentPane.add(hScrollBar);   

        // The main component starts at 640 x 480.
        mainComponent.setSize(new Dimension(640, 480));              
        
        if (noLoop)
        {
            debugStateFlag = !debugStateFlag;
        }
    }
        
    // setButtonSize 
    //     
    void setButtonSize(JButton button, Dimension buttonDimension)
    {    
        // Look-and-feels whose name starts with stringTable[194] keep their own button sizes; for
        // all others the minimum, preferred and maximum sizes are pinned to one value.
        if (lookAndFeelName.startsWith(stringTable[194]))
        {
            return;
        }

        button.setMaximumSize(buttonDimension);
        button.setMinimumSize(buttonDimension);
        button.setPreferredSize(buttonDimension);
    }

//
// GETFRAMEFORCOMPONENT ........................................................
//
    public static Frame getFrameForComponent(Component component)
    {
        // Walks the parent chain until it reaches a Frame and returns null for null input or when
        // no ancestor is a Frame; a JFrame argument comes back as itself.
        if (component == null)
        {
            return null;
        }
        
        if (component instanceof Frame)
        {
            return (Frame) component;
        }
        
        return (getFrameForComponent(component.getParent()));
    }

//
// runLazyInit sets up the listeners and action commands
//    
    public void runLazyInit()
    {
        final boolean noLoop = ReBu.loopFlag;

        // One listener of each kind serves every control of that kind, and the action command set
        // next to each control tells them apart.
        ToolbarActionListener tbal = new ToolbarActionListener(this);
        ThresholdChangeListener tcl = new ThresholdChangeListener(this);
        FilterItemListener fil = new FilterItemListener(this);
        OverlayItemListener oil = new OverlayItemListener(this);
        ScrollAdjustListener scall = new ScrollAdjustListener(this);
        
        // Only hScrollBar gets the adjustment listener.
        hScrollBar.addAdjustmentListener(scall); 
       
        // menu and toolbar actions
        openItem.addActionListener(tbal);
        // Some controls share a command: openItem and openButton, reloadButton and saveItem,
        // closeItem and quitItem. helpIndexItem and helpSearchItem use the same strings as their
        // help view names.
        openItem.setActionCommand( stringTable[190]);
       
        openButton.addActionListener(tbal);
        openButton.setActionCommand( stringTable[190]);
        
        reloadButton.addActionListener(tbal);
        reloadButton.setActionCommand( stringTable[182]);
        
        threshS.addChangeListener(tcl);
        filterCB.addItemListener(fil);
        showOverC.addItemListener(oil);

        zoomInButton.addActionListener(tbal);
        zoomInButton.setActionCommand( stringTable[192]);
        zoomOutButton.addActionListener(tbal);
        zoomOutButton.setActionCommand( stringTable[186]);

        previousButton.addActionListener(tbal);
        previousButton.setActionCommand( stringTable[178]);
        nextButton.addActionListener(tbal);
        nextButton.setActionCommand( stringTable[185]);
        
        newItem.addActionListener(tbal);        
        newItem.setActionCommand( stringTable[179]);
        saveItem.addActionListener(tbal);        
        saveItem.setActionCommand( stringTable[182]);

        infoButton.addActionListener(tbal);
        infoButton.setActionCommand( stringTable[189]);
        closeItem.addActionListener(tbal);        
        closeItem.setActionCommand( stringTable[180]);
        quitItem.addActionListener(tbal);        
        quitItem.setActionCommand( stringTable[180]);

        helpContentsItem.addActionListener(tbal);
        helpContentsItem.setActionCommand( stringTable[191]);
        helpIndexItem.addActionListener(tbal);
        helpIndexItem.setActionCommand( stringTable[8]);
        helpSearchItem.addActionListener(tbal);
        helpSearchItem.setActionCommand( stringTable[126]);
       
        webSiteItem.addActionListener(tbal);
        webSiteItem.setActionCommand( stringTable[176]);
        supportItem.addActionListener(tbal);
        supportItem.setActionCommand( stringTable[183]);
        aboutItem.addActionListener(tbal);
        aboutItem.setActionCommand( stringTable[187]);      
        helpTopicItem.addActionListener(tbal);
        helpTopicItem.setActionCommand( stringTable[177]);
                
        // From here on, resize events from mainComponent go to resizeListener.
        mainComponent.addComponentListener(resizeListener);

        // add the folder of a matching class path entry to the native library path
        if (platformName.startsWith(stringTable[171]))
        {
            // Starts as a default folder; the parent folder of each class path entry ending with
            // stringTable[184] replaces it, so with several matches the last one wins.
            String jfix = stringTable[193];

            // The class path is split on File.pathSeparator, which de.schlichtherle.io.File
            // inherits from java.io.File.
            String[] cpaths = System.getProperty(stringTable[188]).split(File.pathSeparator);

            for (String s : cpaths)
            {
                if (s.endsWith(stringTable[184]))
                {
                    File f = new File(s);
                    
                    if (f != null)
                    {
                        jfix = f.getParent();
                    }
                }
                
                if (noLoop)
                {
                    break;
                }
            }

            try
            {
                // Any failure from addLibraryPath is ignored, and startup goes on.
                addLibraryPath(jfix);
            } catch (Exception ignored)
            {
            }
        }

        // Set last, so it holds stringTable[181] only once every step above has run.
        curr_Act = stringTable[181];
    }
    
//
// RePaint_Immed() repaints the main components right away
//
    public void RePaint_Immed()
    {
        // Paints synchronously; format_Headers runs before guiffrak is painted, so the re-centered
        // header text is what appears.
        paintImmediately(0, 0, getWidth(), getHeight());
        format_Headers();
        guiffrak.paintImmediately(0, 0, guiffrak.getWidth(),
                guiffrak.getHeight());
        buttonPanel.paintImmediately(0, 0, buttonPanel.getWidth(),
                buttonPanel.getHeight());
        toolbarPanel.paintImmediately(0, 0, toolbarPanel.getWidth(),
                toolbarPanel.getHeight());
        menuBar.paintImmediately(0, 0, menuBar.getWidth(),
                menuBar.getHeight());
        hScrollBar.paintImmediately(0, 0, hScrollBar.getWidth(),
                hScrollBar.getHeight());
        statusLabel.paintImmediately(0, 0, statusLabel.getWidth(),
                statusLabel.getHeight());
    }
    
//
// format_Headers() centers the path and diff header texts
//
    public void format_Headers()
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // Here spaceString is stringTable[0], not stringTable[125] as in clearScreen; it must be
        // longer than any pad taken from it.
        String spaceString = stringTable[0];
        String padTextF = "";
        String padTextS = "";
        String fillString = "";

        int fontSize1 = statusLabel.getFont().getSize();

        if (fontSize1 > 11)
        {
            fontSize1 = 11;
        }

        int charWidth2 = getFontMetrics(new Font(stringTable[2], Font.PLAIN, fontSize1)).charWidth('w');

        // Half the path panel, minus half the info bar when that is visible. Example: a 900 px
        // panel and a 40 px bar give 450 - 20 = 430 px, which is 47 columns with a 9 px 'w'.
        int bPanelWidth = guiffrak.getWidth() / 2;
        
        if (guifinfb.isVisible())
        {
            bPanelWidth -= guifinfb.getWidth() / 2;
        }
        
        int colWidth = bPanelWidth / charWidth2;

        // With no stored name, the field's current text becomes the base, padding included.
        if (fir_buttName == null)
        {
            fir_buttName = guiffir_But.getText();
        }
        
        // The pad is (columns - length) / 2 minus one. Example: 47 columns and a 25-character name
        // give 11, so 10 spaces.
        if (colWidth > fir_buttName.length() + 1)
        {
            padTextF = spaceString.substring(1, ((colWidth - fir_buttName
                    .length()) / 2));
        }
        
        guiffir_But.setText(padTextF + fir_buttName);

        if (sec_buttName == null)
        {
            sec_buttName = guifsec_But.getText();
        }
        
        if (colWidth > sec_buttName.length() + 1)
        {
            padTextS = spaceString.substring(1, ((colWidth - sec_buttName
                    .length()) / 2));
        }
        
        guifsec_But.setText(padTextS + sec_buttName);

        // Tooltip: hms when set; else the default diff text plus dif_buttName when pms is null;
        // else pms plus dif_buttName.
        tooltip:
        {
            if (hms != null)
            {
                diffHeaderField.setToolTipText(hms);
                
                if (!noLoop)
                {
                    break tooltip;
                }
            }
            
            if (pms == null)
            {
                diffHeaderField.setToolTipText(ReBu.grbGet(stringTable[1]) + dif_buttName);
                
                if (!noLoop)
                {
                    break tooltip;
                }
            }

            diffHeaderField.setToolTipText(pms + dif_buttName);
        }
        
        // header text: header string, else prefix plus name
        String diffHeaderText;

        // Header text with a name: hms first, then the bare name when pms is null, else pms plus
        // the name. With no name: hms first, then the default text when pms is null, else pms
        // alone.
        headerText:
        {
            if (dif_buttName != null)
            {
                if (hms != null)
                {
                    diffHeaderText = hms;
                   
                    if (!noLoop)
                    {
                        break headerText;
                    }
                }
                
                if (pms == null)
                {
                    diffHeaderText = dif_buttName;
                    
                    if (!noLoop)
                    {
                        break headerText;
                    }
                }
                
                diffHeaderText = pms + dif_buttName;
                
                if (!noLoop)
                {
                    break headerText;
                }
            }
            
            if (hms != null)
            {
                diffHeaderText = hms;
               
                if (!noLoop)
                {
                    break headerText;
                }
            }
            
            if (pms == null)
            {
                diffHeaderText = ReBu.grbGet(stringTable[1]);           
             
                if (noLoop)
                {
                    diffHeaderText = pms;
                }
            }
            
            else
            {
                diffHeaderText = pms;
            }
        }
        
        // Before guifrrak is laid out its width is 0, so the status panel's width minus 1 stands
        // in.
        int diffHPanelWidth = guifrrak.getWidth();
        
        if (diffHPanelWidth == 0)
        {
            diffHPanelWidth = guifsrak.getWidth() - 1;
        }
        
        colWidth = diffHPanelWidth / charWidth2;
        
        // Centers the text the same way as the path headers, over the whole diff header width.
        if (colWidth > diffHeaderText.length() + 1)
        {
            fillString = spaceString.substring(1, ((colWidth - diffHeaderText
                    .length()) / 2));
        }
        
        diffHeaderField.setText(fillString + diffHeaderText);
        
        // The colors are reset to the match pair each time.
        diffHeaderField.setForeground(dalsalioMatchColor);
        diffHeaderField.setBackground(dalsalioMatchBackg);
    }
  
//
// SAVE_SETS_NOW stores the window bounds, location and screen count
//
    public void save_Sets_Now( boolean verify)
    {
        // Scroll increments and layout are refreshed first, so the bounds written are current.
        reWrapBars(0);
        
        contentPane.validate();
        
        try
        {
            // Writes to settingsDir/appFolderName/stringTable[163]. The folder must exist, as l4rk
            // makes sure, or the open throws and the error dialog shows.
            FileOutputStream ofs = new FileOutputStream(settingsDir + fileSeparator + appFolderName + fileSeparator
                            + stringTable[163]);
    
            ObjectOutputStream oos = new ObjectOutputStream(ofs);
               
            // The write order is frame bounds, pane bounds, location, screen count;
            // getSavedSettings reads them back in that order.
            oos.writeObject(mainComponent.getBounds());
            
            // if diff pane is visible, store the size including it
            if (diffSplitPane.isVisible())
            {
                // With the diff pane visible, the pane height is stored doubled plus 20. Example:
                // a 600 x 250 pane is saved as 600 x 520.
                int height = getHeight();
                int width = getWidth();

                Rectangle saveRect = getBounds();
                saveRect.setSize(width, height * 2 + 20);
   
                oos.writeObject(saveRect);
                
                if (ReBu.loopFlag)
                {
                    oos.writeObject(getBounds());
                }
            }
            
            else
            {
                oos.writeObject(getBounds());
            }
            
            oos.writeObject(mainComponent.getLocation());
            
            // Boxed so it can be written as an object; getSavedSettings casts it back to Integer.
            oos.writeObject(new Integer(number_of_Screens));
            oos.flush();
            oos.close();
        } 

        catch (IOException dddc)
        {
            // Any IOException, including a missing folder, shows as a dialog with the exception
            // class and message.
            JOptionPane.showMessageDialog(mainComponent, dddc.getClass().getName()
                    + stringTable[160] + dddc.getMessage(), stringTable[159],
                    JOptionPane.ERROR_MESSAGE);
        }
    }

//
// SAVERECENTFILES stores the recent paths, files, sizes and file lists
//
    void saveRecentFiles()
    {
        final boolean noLoop = ReBu.loopFlag;
        
        try
        {
            FileOutputStream ofs = new FileOutputStream(settingsDir + fileSeparator + appFolderName + fileSeparator
                    + stringTable[158]);
            ObjectOutputStream oos = new ObjectOutputStream(ofs);

            // The write order must match grfdlid's reads: the two recent lists, the saved files,
            // the saved size, the chosen files, the two file lists, then chooserSize.
            oos.writeObject(recentFirstPaths);
            oos.writeObject(recentSecondPaths);
            oos.writeObject(savedFirstFile);
            oos.writeObject(savedSecondFile);
            oos.writeObject(savedSize);
            oos.writeObject(firstFile);
            oos.writeObject(secondFile);

            // prune lists to max count
            int icount = firstFileList.size();
            
            // A list over 50 is cut back to its first 50 by removing index 50 repeatedly; 53
            // entries take three removals. The in-memory list is pruned as well as the written
            // one.
            if (icount > 50)
            {
                for (int i = 50; i < icount; i++)
                {
                    firstFileList.removeElementAt(50);
                
                    if (noLoop)
                    {
                        break;
                    }
                }
            }
            
            oos.writeObject(firstFileList);

            icount = secondFileList.size();
            
            if (icount > 50)
            {
                for (int i = 50; i < icount; i++)
                {
                    secondFileList.removeElementAt(50);
                    
                    if (noLoop)
                    {
                        break;
                    }
                }
            }

            oos.writeObject(secondFileList);

            oos.writeObject(chooserSize);

            oos.flush();
            oos.close();
        } 
         
        catch (IOException dddc)
        {
            JOptionPane.showMessageDialog(mainComponent, dddc.getClass().getName()
                    + stringTable[160] + dddc.getMessage(), stringTable[159],
                    JOptionPane.ERROR_MESSAGE);
        }
    }

//
// l4rk creates the settings folder if it does not exist
//
    public boolean l4rk()
    {
        boolean result = true;

        // Applies the override, so every later settings path uses it.
        if (settingsDirOverride != null)
        {
            settingsDir = settingsDirOverride;
        }
        
        // Uses java.io.File directly, unlike the other settings paths.
        java.io.File pathFile = new java.io.File(settingsDir + fileSeparator + appFolderName);
        
        if (pathFile == null)
        {
            System.err.println(stringTable[175]);
        }
        
        if (!pathFile.exists())
        {
            // mkdir creates only the last folder, so settingsDir itself must already exist; result
            // stays true on every path.
            pathFile.mkdir();
        }
        
        return result;
    }

//
// GRFDLID reads the recent files settings
//     
    public void grfdlid( DalsalioID MD)
    {
        final boolean noLoop = ReBu.loopFlag;
        
        if (settingsDirOverride != null)
        {
            settingsDir = settingsDirOverride;
        }
        
        try
        {
            // Reads the file saveRecentFiles writes, in the same order. A missing file or any read
            // error ends the reading silently and keeps whatever was read before the failure.
            FileInputStream fis = new FileInputStream(settingsDir + fileSeparator + appFolderName + fileSeparator
                            + stringTable[158]);
            ObjectInputStream stream = new ObjectInputStream(fis);
            // The lists go into MD, while the saved files, the saved size and chooserSize go into
            // this object.
            MD.recentFirstPaths = (Vector) stream.readObject();
            MD.recentSecondPaths = (Vector) stream.readObject();
            
            // Menus are rebuilt only when there is at least one stored pair.
            if (MD.recentSecondPaths.size() > 0)
            {
                MD.buildRecentFileMenus();
            }

            File tFile = (File) stream.readObject();     
                  
            if (tFile != null)
            {
                savedFirstFile = tFile;
            }
            
            tFile = (File) stream.readObject();
            
            if (tFile != null)
            {
                savedSecondFile = tFile;
            }
            
            Dimension tempSize = (Dimension) stream.readObject();
          
            if (tempSize != null)
            {
                savedSize = tempSize;
            }
            
            tFile = (File) stream.readObject();
            
            if (tFile != null)
            {
                firstFile = tFile;
            }
            
            tFile = (File) stream.readObject();
            
            if (tFile != null)
            {
                secondFile = tFile;
            }
            
            MD.firstFileList = (Vector) stream.readObject();
            MD.secondFileList = (Vector) stream.readObject();
            tempSize = (Dimension) stream.readObject();
            
            if (tempSize != null)
            {
                chooserSize = tempSize;
            }

            stream.close();
        } 
        
        catch (Exception ignored)
        {
            ;
        }

        // fill empty file lists from the recent paths
        if (MD.firstFileList.size() == 0)
        {
            // An empty file list is filled from the recent paths of the same side, in their order.
            int icount = MD.recentFirstPaths.size();

            if (icount > 0)
            {
                for (int i = 0; i < icount; i++)
                {
                    MD.firstFileList.addElement( MD.recentFirstPaths
                            .elementAt(i));

                    if (noLoop)
                    {
                        break;
                    }
                }
            }
        }

        if (MD.secondFileList.size() == 0)
        {
            int icount = MD.recentSecondPaths.size();

            if (icount > 0)
            {
                for (int i = 0; i < icount; i++)
                {
                    MD.secondFileList.addElement( MD.recentSecondPaths
                            .elementAt(i));

                    if (noLoop)
                    {
                        break;
                    }
                }
            }
        }
    }

//
// getSavedSettings reads the window bounds, location and screen count
//     
    public void getSavedSettings(JFrame frame, DalsalioID obj, boolean override)
    {
        FileInputStream fis;
        ObjectInputStream stream;

        if (settingsDirOverride != null)
        {
            settingsDir = settingsDirOverride;
        }
        
        try
        {
            // override reads the other file, stringTable[164], instead of the one save_Sets_Now
            // writes.
            if (!override)
            {
                fis = new FileInputStream(settingsDir + fileSeparator + appFolderName + fileSeparator
                            + stringTable[163]);
            }
            
            else
            {
                fis = new FileInputStream(settingsDir + fileSeparator + appFolderName + fileSeparator
                            + stringTable[164]);     
            }
              
            stream = new ObjectInputStream(fis);
            
            // Reads in save_Sets_Now's order; on any failure the fields not yet read keep their
            // defaults.
            obj.O_frBounds = (Rectangle) stream.readObject();          
            obj.O_guBounds = (Rectangle) stream.readObject();    
           
            obj.O_frlocation = (Point) stream.readObject();
            
            // Cast back from the boxed Integer that save_Sets_Now writes.
            saved_number_of_Screens = ((Integer) stream.readObject())
                    .intValue();

            stream.close();
        } 
        
        catch (Exception ignored)
        {
            ;
        }
    }
    
//
// addLibraryPath appends a folder to the class loader's native library paths
//    
    public void addLibraryPath( String pathToAdd) throws Exception
    {
        final boolean noLoop = ReBu.loopFlag;
        
        // Reads a private static String[] field of ClassLoader, named by stringTable[12], through
        // reflection; any reflection failure goes to the caller, and runLazyInit ignores it.
        final Field usrPathsField = ClassLoader.class.getDeclaredField(stringTable[12]);
        
        usrPathsField.setAccessible(true);
        
        //get array of paths
        final String[] paths = (String[]) usrPathsField.get(null);

        // check if the path to add is already present
        for (String path : paths)
        {
            // A path that is already present leaves the array unchanged.
            if (path.equals(pathToAdd))
            {
                return;
            }
        
            if (noLoop)
            {
                break;
            }
        }

        // add the new path
        final String[] newPaths = Arrays.copyOf(paths, paths.length + 1);
        // A copy one element longer gets the new path at the end, and the whole array replaces the
        // old one in the static field.
        newPaths[newPaths.length-1] = pathToAdd;
        
        usrPathsField.set(null, newPaths);
    }

    static int runChooseSaveFile(DalsalioID id)
    {
        // Static bridge to the private chooseSaveFile, for code outside the object that holds a
        // DalsalioID reference.
        return id.chooseSaveFile();
    }

    static void runWriteDiffImage(DalsalioID id)
    {
        // Static bridge to the private writeDiffImage, for the same outside callers.
        id.writeDiffImage();
    }
}
