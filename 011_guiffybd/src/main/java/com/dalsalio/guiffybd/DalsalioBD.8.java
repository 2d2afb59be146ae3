package com.dalsalio.guiffybd;

import com.formdev.flatlaf.util.UIScale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BaseMultiResolutionImage;
import java.util.ArrayList;
import java.util.Properties;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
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
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class DalsalioBD extends JSplitPane implements MouseWheelListener
{

   /**
    * Created once and shared by all instances. System properties serve as defaults, so getProperty
    * reads system values, while anything set on sprop stays out of System.
    */
   static Properties sprop = null;

   // TEXTAREA Change Decoration Colors

   public static final Color DC_match = new Color(36, 36, 39);
   public static final Color DC_matcg = new Color(255, 255, 255);

   public static final Color DC_delet = new Color(208, 96, 0);
   public static final Color DC_deleg = new Color(235, 215, 215);

   public static final Color DC_inser = new Color(0, 112, 0);
   public static final Color DC_inseg = new Color(215, 235, 215);

   public static final Color DC_chang = new Color(215, 215, 235);

   public static final Color DC_selec = new Color(245, 245, 245); 
   public static final Color DC_seleg = new Color(0, 102, 204);
   public static final Color DC_linoc = new Color(66, 66, 66);
   public static final Color DC_linog = new Color(211, 212, 213);
   public static final Color DC_fillc = new Color(97, 98, 99);
   public static final Color DC_fillg = new Color(231, 232, 233);

   // TEXTAREA Change Decoration Fonts

   public static Font DF_match = new Font("Monospaced", Font.PLAIN, 12);
   public static Font DF_inser = new Font("Monospaced", Font.PLAIN, 12);
   public static Font DF_delet = new Font("Monospaced", Font.PLAIN, 12);
   public static Font DF_linum = new Font("Monospaced", Font.PLAIN, 12);
   public static Font DF_fillr = new Font("Monospaced", Font.PLAIN, 12);

   public static String DF_family = "Monospaced";

   // Components

   JFrame fr; // Main Frame

   Frame afr; // AWT frame

   JPanel gpal; // asociated panel, non top level DalsalioBD
   Container gcon; // container to add components to

   Component pcom; // parent component (Frame or Panel)

   DalsalioBD this_dalsalio;
   /**
    * Holds the most recently constructed instance. The updateUI overrides below pass this static
    * value, not this_dalsalio, so it must be assigned before the text areas are created. With
    * several instances, any later UI refresh gives every text area the newest instance.
    */
   static DalsalioBD stat_dalsalio;

   JPanel guifPbotl = null; // help button panel

   GTextArea jiftext; // Main text (Show)

   GTextArea jiftex1; // First file for merge
   GTextArea jiftex2; // Second file for merge

   JTogpScroll togp = null; // Togle Panel (Show)
   JGuifScroll lefp = null; // Left Panel
   JGuifScroll rigp = null; // Rigt Panel

   int divider_Size;

   public JPanel guifsrak; // Status information row
   JLabel jifStatus; // Status message
   JProgressBar jifProgress; // Status progress bar
   JButton jifCancel; // Status cancel button

   public JPanel guiffrak; // File name info Row

   public JPanel guifrrak; // Difference view info Row

   public JTextField guiffir_But; // left file
   public JTextField guifsec_But; // right file
   JTextField guifDif_But; // difference view label

   // MemoryMeter

   public JSeparator GMemI = null;
   public MemoryMeter GMemM = null;

   JMenuBar guiffbar;

   public JMenu fileMenu;
   public JMenu editMenu;
   public JMenu optsMenu;
   public JMenu viewMenu;
   public JMenu toolMenu;
   public JMenu helpMenu;

   JPanel guiftbar; // Toolbar and helpbut panel
   public JToolBar guiftolb; // Main Toolbar
   public JToolBar guifcedb; // Edit Toolbar
   public JComboBox<String> mrgList; // List of merge regions

   public JScrollBar guifScroll_Bar = null; // Vertical Scrollbar

   public JGuifMeter guiftog_Scm = null; // Copycat Scrollbar
   public JGuifMeter guif1st_Scm = null; // Left Copycat Scrollbar
   public JGuifMeter guif2nd_Scm = null; // Right Copycat Scrollbar                                 

   public JScrollBar togpScroll_Bar = null; // Vertical scroll bar

   JScrollBar inviScroll_Bar = null; // Vertical invisible bar

   JScrollBar dihoScroll_Bar = null; // Horizontal Scrollbar
   JScrollBar sphoScroll_Bar = null; // Horizontal scroll bar of the file panels
   JScrollBar inhoScroll_Bar = null; // Horizontal scroll bar of the toggle panel

   JButton edi1Button = null;
   JButton edi2Button = null;
   JButton openButton = null;

   
   float uiscalepct = 1.0f;

   // Internal values

   GridBagLayout gbl = new GridBagLayout();

   String LAFName = " ";

   String OSName = " ";
   String OSVersion = " ";
   String JVMVersion = " ";

   String w_fileSeparator;
   String user_Home;
   String work_Dir;
   String tmp_Dir;
   String user_Name;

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

   StyleContext guifDoc;

   Style matchStylt;
   Style inserStylt;
   Style deletStylt;

   public boolean view_Memm = false;

   JButton helpButton;

   JMenu RecentFiles = new JMenu(ReBu.grbGet("mi_RecFi.text"));
   JMenu Recent1stFilesList = new JMenu(ReBu.grbGet("mi_Empty.text"));
   JMenuItem empty2ndFilesListItem = new JMenuItem(ReBu.grbGet("mi_Empty.text"));

   JMenuItem fileFirOpen = gmenuit(ReBu.grbGet("mi_FOpen.text"), ReBu.grbGetc("mi_FOpen.key"));
   JMenuItem fileSwap = gmenuit(ReBu.grbGet("mi_Swapf.text"), ReBu.grbGetc("mi_Swapf.key"));

   JMenuItem helpIndex = gmenuit(ReBu.grbGet("mi_Index.text"), ReBu.grbGetc("mi_Index.key"));

   // -----------------------------------------------------------------------
   // Constructor

   public DalsalioBD(JFrame jf, JPanel jiop,
         boolean arrange,
         boolean cpbutt)

   {
      // Continuous layout is off, so the panes are laid out again only when a divider drag ends.
      super(JSplitPane.HORIZONTAL_SPLIT, false);

      // Initialize variables

      fr = jf; // Frame if used
      gpal = jiop; // asociated panel, non top level DalsalioBD

      gcon = null; // container to add components

      // A given panel takes precedence over the frame, both as the container and as the parent
      // component. jf must not be null, because the menu bar and the toolbar row are always put on
      // the frame.
      if (fr != null)
         gcon = fr.getContentPane();

      if (gpal != null)
         gcon = gpal;

      pcom = this;
      if (fr != null)
         pcom = fr;

      if (gpal != null)
         pcom = gpal;
         
      afr = getFrameForComponent(pcom);

      this_dalsalio = this;
      stat_dalsalio = this_dalsalio;

      LAFName = UIManager.getLookAndFeel().getName();

      Properties mprop;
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

      // On Linux only, a FlatLaf user scale factor above 1.05 replaces whatever the property gave.
      // At or below 1.05 the property value stays.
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

      // Under a FlatLaf Dark look and feel the instance colours are replaced, while the static DC_
      // constants keep the light palette. The look and feel must be installed before construction,
      // because its name is read once above.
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

      // The scale applies only above 1.05, so factors from 1.0 to 1.05 leave the size unchanged.
      if (uiscalepct > 1.05)
         initialFontSize = (int) (((float) initialFontSize) * uiscalepct + 0.5f);

      int findf;
      Font testFont;

      findf = 1;
      testFont = null;

      // Creating a Font never fails for an unknown family. Java substitutes a default font whose
      // name does not start with the requested family, so the prefix test shows whether the family
      // is installed. Families are tried in this order and the first match wins: Source Code Pro,
      // Consolas, Menlo, Courier New, Courier.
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
         // Courier New is skipped on Mac OS X. The "Courier" prefix accepts either Courier family
         // name.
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

      // The instance fonts take the static DF_ values as they stand now; each constructor replaces
      // those shared statics. If no family matched above, they keep their earlier value, 12-point
      // Monospaced on first use, and are not resized to initialFontSize.
      dalsalioMatchfont = DF_match;
      dalsalioInserfont = DF_inser;
      dalsalioDeletfont = DF_delet;
      dalsalioLinumfont = DF_linum;
      dalsalioFillrfont = DF_fillr;

      guifDoc = new StyleContext();
      // The base style is the default style of this instance's own StyleContext. Insert and Delett
      // inherit its family and size and override only the foreground; Insert also clears bold. A
      // size change on the base style therefore reaches both.
      matchStylt = guifDoc.getStyle(StyleContext.DEFAULT_STYLE);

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

      jiftext.setSelectionColor(dalsalioSelecBackg);
      jiftex1.setSelectionColor(dalsalioSelecBackg);
      jiftex2.setSelectionColor(dalsalioSelecBackg);

      // Scroll bars, on Windows with buttons and a fixed thickness of 15

      togpScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      if (fff3.startsWith("Windows")) {
         togpScroll_Bar.putClientProperty("JScrollBar.showButtons", true);
         // Minimum and preferred sizes are pinned along with the maximum, because GridBagLayout
         // reads minimum and preferred sizes when sizing the bar.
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

      inviScroll_Bar = new JScrollBar(JScrollBar.VERTICAL);
      dihoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);

      sphoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);
      // Only the shared horizontal bar of the file panes gets the Windows buttons and a 15-pixel
      // height. The toggle pane's horizontal bar keeps its default size.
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

      inhoScroll_Bar = new JScrollBar(JScrollBar.HORIZONTAL);

      // Copycat scroll meters

      guiftog_Scm = new JGuifMeter(this);
      guif1st_Scm = new JGuifMeter(this);
      guif2nd_Scm = new JGuifMeter(this);

      guiftog_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guif1st_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
      guif2nd_Scm.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));

      guif1st_Scm.set1st(true);

      setBorder(new EmptyBorder(0, 0, 0, 0));

      togp = new JTogpScroll(jiftext, 20, 30, stat_dalsalio);

      togp.setVerticalScrollBar(togpScroll_Bar);

      togp.setHorizontalScrollBar(inhoScroll_Bar);

      // Wheel scrolling in the pane is off, and this object listens on the text area instead.
      // Wheel events therefore reach this class's mouseWheelMoved rather than scrolling the pane
      // directly.
      togp.setWheelScrollingEnabled(false);

      jiftext.addMouseWheelListener(this);

      lefp = new JGuifScroll(jiftex1, 20, 32, stat_dalsalio);

      // The left and right panes get the same vertical and horizontal scroll bar objects, so
      // moving either bar scrolls both files together. Only the toggle pane has its own pair.
      lefp.setVerticalScrollBar(guifScroll_Bar);
      lefp.setHorizontalScrollBar(sphoScroll_Bar);
      lefp.setWheelScrollingEnabled(false);

      jiftex1.addMouseWheelListener(this);

      rigp = new JGuifScroll(jiftex2, 20, 32, stat_dalsalio);

      rigp.setVerticalScrollBar(guifScroll_Bar);
      rigp.setHorizontalScrollBar(sphoScroll_Bar);
      rigp.setWheelScrollingEnabled(false);

      jiftex2.addMouseWheelListener(this);

      divider_Size = this.getDividerSize();

      if (sprop == null)
         sprop = new Properties(System.getProperties());

      OSName = sprop.getProperty("os.name");
      OSVersion = sprop.getProperty("os.version");
      JVMVersion = sprop.getProperty("java.version");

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

      // The recent-files submenu starts disabled and holds one disabled placeholder item.
      Recent1stFilesList.setEnabled(false);
      RecentFiles.add(Recent1stFilesList);

      empty2ndFilesListItem.setEnabled(false);
      Recent1stFilesList.add(empty2ndFilesListItem);

      fileMenu.addSeparator();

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

      // One GridBagConstraints object is reused for every component. setConstraints stores a copy,
      // but any field a block does not reset carries over to the next component, for example the
      // last insets, or the ipadx and ipady set in the Motif branch.
      GridBagConstraints gbc = new GridBagConstraints();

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
      // Not default-capable, so it cannot become the root pane's default button activated by
      // Enter.
      jifCancel.setDefaultCapable(false);
      jifCancel.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseEntered(MouseEvent evt) {
            // The button sets its own default cursor on entry, so it shows the normal pointer even
            // when another cursor is set on the surrounding window.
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

      // The progress bar and Cancel start hidden. Status columns are 0 label, 2 progress and 3
      // Cancel, with column 1 empty. Label and progress both have weightx 1.0, so they share extra
      // width while the bar is shown.
      jifCancel.setVisible(false);

      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.SOUTHEAST;
      gbc.gridx = 3;
      gbc.gridy = 0;
      gbc.weightx = 0.00;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;

      // Only under CDE/Motif are the padding and insets of the Cancel cell zeroed. Otherwise it
      // keeps the 2-pixel initialInsets set for the label.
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
      // Rows of gcon are 0 toolbar, 3 difference view label, 6 file names, 8 split pane, 9
      // horizontal scroll bar and 10 this status row. Unused row numbers take no height. The
      // status row spans all six columns, 0 to 5.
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
      // Resets the insets so the status row's outer margin does not carry over to the next
      // component.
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

      // Each icon combines a 16- and a 24-pixel image, so Swing can pick the variant that matches
      // the display scale. A failed read is only printed, and the icon uses whatever did load. If
      // neither loads, the array is empty and BaseMultiResolutionImage throws
      // IllegalArgumentException, ending construction.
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
      
      mrgList = new JComboBox<>();
      mrgList.setToolTipText(ReBu.grbGet("bd_ChgBlks"));

      // A placeholder entry, so the list shows an item before any regions exist.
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

      GMemI = new JSeparator(JSeparator.VERTICAL);
      GMemM = new MemoryMeter();

      JLabel psep4;
      psep4 =  new JLabel(" "); 
      
      GMemM.setColumns(16);
      GMemM.setHorizontalAlignment(JTextField.CENTER);
      GMemM.setEditable(false);

      GMemM.setToolTipText(ReBu.grbGet("tb_MemM.text"));

      // The memory meter and its separator start hidden, because view_Memm starts false.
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

      setButSize(edi1Button, npix18);
      
      edi1Button.setToolTipText(ReBu.grbGet("tb_Edi1.text"));

      edi1Button.setFocusPainted(false);
      edi1Button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

      guifcedb.add(edi1Button);

      // Three spaces in an 8-point font keep the gap between the two edit buttons narrow.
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

      // The help button starts hidden.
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

      // A Swing component has only one parent, so adding helpButton here removes it from guiftbar,
      // where it was added above.
      guifPbotl.add(helpButton);

      Color high8 = UIManager.getColor("controlHighlight");

      Color stopb = DC_fillg;

      Color shadb = UIManager.getColor("controlShadow");

      // Some looks and feels define no controlShadow; the line-number text colour is used then.
      if (shadb == null)
         shadb = DC_linoc;

      // CompoundBorder paints the outer border first: a one-pixel line in the light fill colour,
      // then a shadow-coloured line inside it, two pixels under the panel in all. stopb is
      // DC_fillg under every look and feel.
      CompoundBorder mcmborder3 = new CompoundBorder(new MatteBorder(0, 0, 1, 0, stopb), new MatteBorder(0, 0, 1, 0, shadb));

      guifPbotl.setBorder(mcmborder3);

      gbc.insets = midInsets;
      gbl.setConstraints(guifPbotl, gbc);

      guifrrak = new JPanel();
      guifrrak.setLayout(new BorderLayout());

      guifrrak.setBorder(new EmptyBorder(1, 0, 0, 0));

      // The difference view row starts hidden.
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

      // The header fields use the status label's font, not the monospaced text font.
      Font hdinFont = jifStatus.getFont();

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
      // File row columns are 1 first name, 2 edit toolbar and 3 second name. The toolbar has
      // weightx 0, so the two names, each at weightx 1.0, split the extra width evenly.
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.weightx = 0.00;
      gbc.weighty = .00;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.ipady = 0;
      gbc.insets = mostInsidehInsets;

      // Replaces the etched border set on this toolbar earlier with a plain line border.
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
      // The split pane carries the largest vertical weight, so most extra height goes to its row
      // when the window grows.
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
      // The meter column starts at row 3 and spans 7 rows, 3 through 9. It runs beside the
      // difference label, file names, text and horizontal bar, which all stay within columns 0 to
      // 2.
      gbc.gridheight = 7;
      gbc.ipadx = 0;
      gbc.insets = mostInsidehInsets;

      gbl.setConstraints(guif1st_Scm, gbc);

      Dimension minimumSize = guifScroll_Bar.getMinimumSize();
      // Integer division; with the 15-pixel Windows bar, 15 * 2 / 3 = 10.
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

      // Both vertical bars get the same cell and both are added; they would overlap if both were
      // visible.
      gbl.setConstraints(guifScroll_Bar, gbc);

      gbl.setConstraints(togpScroll_Bar, gbc);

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
      // rigbInsets leaves a 6-pixel margin to the right of the last column.
      gbc.insets = rigbInsets;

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

} // END DalsalioBD
