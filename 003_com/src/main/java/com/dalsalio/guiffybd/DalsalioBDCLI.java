package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// Command line entry point for DalsalioBD
public class DalsalioBDCLI {

  static private final String[] strings;

  static {
    // Encoded string table, decoded once when the class is loaded
    String[] _raw = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", ""
    };
    String[] _s = new String[69];
    for (int _index = 0; _index < _s.length; _index++) {
      char[] _c = _raw[_index].toCharArray();
      for (int _a = 0; _a < _c.length; _a++) {
        char _o;
        switch (_a % 5) {
          case 0:
            _o = 23;
            break;
          case 1:
            _o = 60;
            break;
          case 2:
            _o = 112;
            break;
          case 3:
            _o = 39;
            break;
          default:
            _o = 45;
        }
        _c[_a] ^= _o;
      }
      _s[_index] = new String(_c).intern();
    }
    strings = _s;
  }

  /** Settings copied from the system properties */
  static Properties settings = null;

  /** The level to which the app is loaded.  Only the
  following levels are used:
  0 - creating the main window
  1 - setting up the welcome display
  7 - setting up a compare of two files. */
  static int loadState = 0;

  /** Welcome button shown when no files are given */
  static GradientButton wbut = null;

  // This mains will take a single String and interpret each blank as a new
  // argument.  Quotes can be used around an argument.
  public static void mains(String args) throws IOException {
	  int Mkks = 0;
	  if (args.length() > 0) {
		  Mkks++;
	  }
	  for (int iq = 0; iq < args.length(); iq++) {
		  if (args.charAt(iq) == ' ') {
			  Mkks++;
		  }
		  if (ReBu.flag != 0) break;
	  }  
         String[] parts = new String[Mkks];
         if (Mkks > 0) {
        	 int iqBr = 0;
        	 int ip = 0;
        	 boolean znt = false;
        	 for (int iq = 0; iq < args.length(); iq++) {
        		 boolean drm = false;
        		 if (args.charAt(iq) == ' '&& znt == false) {
        			 parts[ip] = args.substring(iqBr, iq);
        			 if (iq + 1 < args.length() && args.charAt(iq + 1) == '"') {
        				 znt = true;
        				 iq++;
        			 }
        			 ip++;
        			 iqBr = iq + 1;
        			 drm = true;
        		 }
        		 if (drm == false && iq == 0 && args.charAt(iq) == '"' && znt == false) {
        			 znt = true;
        			 iqBr = iq + 1;
        			 drm = true;
        		 }
        		 if (drm == false && args.charAt(iq) == '"' && znt == true && iq+1 < args.length() && args.charAt(iq + 1) == ' ') {
        			 znt = false;
        			 iq++;
        			 parts[ip] = args.substring(iqBr, iq-1);
        			 if (iq + 1 < args.length() && args.charAt(iq + 1) == '"') {
        				 znt = true;
        				 iq++;
        			 }
        			 ip++;
        			 iqBr = iq + 1;
        			 drm = true;
        		 }
               if (ReBu.flag != 0) break;
			}
        	if (znt == false) {
				parts[ip] = args.substring(iqBr);
        	    if (ReBu.flag != 0) parts[ip] = args.substring(iqBr, args.length()-1);
			}else {
				parts[ip] = args.substring(iqBr, args.length()-1);
			}
		}
         main(parts);
  }

  /** The main entry point for the app. */
  public static void main(String[] args) throws IOException {

    // An argument with this prefix stops the launch
    boolean t1 = false;
    for (int i=0;i<args.length;i++) {
      if (args[i] != null) {
        String s = args[i].toLowerCase();
        if (s.startsWith(strings[66])) {
          t1 = true;
        }
      }
    }

    // Set up all the items
    if (t1 == false) {
      launch(args);
    }
  }

  private static void launch(String[] args) throws IOException {

    settings = new Properties(System.getProperties() );
    String hp1txt = settings.getProperty(strings[13]);
    String hp2txt = settings.getProperty(strings[27]);
    String hp3txt = settings.getProperty(strings[51]);
    String hlp_key = strings[11];
    String osName = settings.getProperty(strings[4]);

    String nClass = "";
    if (osName.startsWith(strings[32]))  {
      nClass = strings[34];
    }
    if (osName.startsWith(strings[54]))  {
      nClass = strings[12];    // OSX
      Properties props = settings;
      props.getProperty(strings[24]);
      props.put(strings[16], strings[23]);
      System.setProperties(props);
      System.setProperty(strings[52], strings[57] );
    }

    // Set the look and feel
    try {
      String admin_lnf = settings.getProperty(strings[30]);
      if (admin_lnf == null) {
        if (osName.startsWith(strings[54])) {
          // Use default on MacOSX
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } else if (osName.startsWith(strings[29])
            || osName.startsWith(strings[49])
            || osName.startsWith(strings[0])
            || osName.startsWith(strings[60])) {
          UIManager.setLookAndFeel(strings[21]);
        } else {
          // Otherwise use the system look and feel
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
      } else {
        UIManager.setLookAndFeel(admin_lnf);
      }
    } catch (Exception ex) {
      System.err.println(strings[31] + ex);
    }

    ReBu.grbOpn(strings[38]);

    // Store main frame in a JFrame.
    JFrame frame = new JFrame(strings[19]);

    // Create a new SplitPane object
    DalsalioBD dalsalio = new DalsalioBD(frame, null, true, true);

    frame.setTitle(strings[17]);
    dalsalio.no_Exit = false;

    // Set the icon associated with the frame.
    frame.setIconImage(Toolkit.getDefaultToolkit().getImage(dalsalio.getClass().getResource(strings[62])));

    // Create a buttonHandler to handle events for the buttons
    ButtonActionHandler buttonHandler = new ButtonActionHandler(dalsalio);

    // Scan the options needed before the window is built
    boolean t2 = true;
    for (int i=0;i<args.length;i++) {
      if (args[i] != null) {
        String s = args[i].toLowerCase();
        if (s.startsWith(strings[46])) {
          dalsalio.db =  args[i].substring(12);
          continue;
        }
        if (s.startsWith(strings[56])) {
          t2 = false;
        }
      }
    }

    boolean t3 = false;
    if (t2) {
      String xch = settings.getProperty(strings[2]);
      if (xch.indexOf(strings[37]) > -1) {
        File test = new File(strings[37]);
        if (test.exists()) {
          t3 = true;
        }
        if (ReBu.flag != 0) t3 = false;
      }
    }
    dalsalio.SWTOn = t3;

    dalsalio.l4rk();
    
    // Set the title of the frame
    frame.setTitle(strings[17]);

    // Hide the scroll bars
    dalsalio.guifScroll_Bar.setVisible(false);
    dalsalio.togpScroll_Bar.setVisible(false);

    // Get settings saved from prior session
    dalsalio.getSavedSettings(frame, dalsalio, false);

    dalsalio.grfdlid(dalsalio);

    // Get the size of the screen
    Rectangle r = frame.getBounds( );
    Dimension screenSize   = frame.getToolkit().getScreenSize();
    if ( dalsalio.O_frlocation == null) {
      // No saved location, place it centered on the screen

      // Use a larger window on large screens
      if (screenSize.width > 1000 && screenSize.height > 750) {
        dalsalio.O_guBounds.width  = 774;
        dalsalio.O_guBounds.height = 366;
        dalsalio.O_frBounds.width  = 780;
        dalsalio.O_frBounds.height = 540;
      }
      frame.setSize(dalsalio.O_frBounds.width, dalsalio.O_frBounds.height);
      dalsalio.setPreferredSize(new Dimension(dalsalio.O_guBounds.width, dalsalio.O_guBounds.height));
      frame.pack();
      frame.setLocation(r.x + (screenSize.width-dalsalio.O_frBounds.width)/2,
          r.y + (screenSize.height-dalsalio.O_frBounds.height)/2);
    } else {
      // Try to place the previous location on current screen
      settings.getProperty(strings[24]);
      boolean plassat = true;
      dalsalio.number_of_Screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
      if (dalsalio.number_of_Screens < dalsalio.saved_number_of_Screens) {
        plassat = false;
      }
      if (plassat) {
        // Try to place the saved location
        frame.setSize(dalsalio.O_frBounds.width, dalsalio.O_frBounds.height);
        dalsalio.setPreferredSize(new Dimension(dalsalio.O_guBounds.width, dalsalio.O_guBounds.height));
        frame.pack();
        frame.setLocation(dalsalio.O_frlocation);
      } else {
        // Center it on the current screen
        dalsalio.O_guBounds.width  =  632;  // dalsalio settings
        dalsalio.O_guBounds.height =  316;
        dalsalio.O_frBounds.width  =  640;  // frame settings
        dalsalio.O_frBounds.height =  480;
        frame.setSize(dalsalio.O_frBounds.width, dalsalio.O_frBounds.height);
        if (screenSize.width > 1000 && screenSize.height > 750) {
          dalsalio.O_guBounds.width  = 774;
          dalsalio.O_guBounds.height = 366;
          dalsalio.O_frBounds.width  = 780;
          dalsalio.O_frBounds.height = 540;
        }
        dalsalio.setPreferredSize(new Dimension(dalsalio.O_guBounds.width, dalsalio.O_guBounds.height));
        frame.pack();
        frame.setLocation(r.x + (screenSize.width-dalsalio.O_frBounds.width)/2,
            r.y + (screenSize.height-dalsalio.O_frBounds.height)/2);
      }
    }

    // Adjust close operations
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

    frame.addWindowListener(new WindowCloseHandler(dalsalio, frame));

    dalsalio.doLazyInit();

    // Go through list of options;  set up variables, setup SplitPane for I/O
    for ( int i=0;i<args.length;i++) {

      if (args[i] != null) {
        // Redirect error output to a file
        String s = args[i].toLowerCase();
        if (s.startsWith(strings[28])) {
          File xs = new File(strings[5]);

          // If file does not exist create it!
          if (!xs.exists()) {
            try { xs.createNewFile();} catch (IOException ie) {/* ignored */}
          }
          try {
            System.setErr(new PrintStream(new FileOutputStream(strings[5], true)));
          } catch (IOException ie) {/* ignored */}
          continue;
        }
        
        // Database switch
        if (s.startsWith(strings[46])) {
          dalsalio.db = args[i].substring(12);
          continue;
        }

        // No special characters
        if (s.startsWith(strings[7])) {
          dalsalio.show_Char = false;
          continue;
        }

        // Show only lines that are different
        if (s.startsWith(strings[47]) || s.startsWith(strings[6])) {
          dalsalio.show_Only = true;
          dalsalio.show_Text = false;
          dalsalio.show_When = false;
          continue;
        }

        // Show text; a number in the option sets whenAt
        if (s.startsWith(strings[1]) || s.startsWith(strings[10])) {
          dalsalio.show_Text = true;
          dalsalio.show_When = true;
          dalsalio.show_Only = false;
          dalsalio.context = 128;
          for(int j=0;j<s.length();j++) {
            if (Character.isDigit(s.charAt(j))) {
              String f = s.substring(j);
              try {
                int ctx = Integer.parseInt(f);
                dalsalio.whenAt = ctx;
                break;
              } catch (Exception e) {
                dalsalio.whenAt = 128;
                break;  // default
              }
            }
            if (ReBu.flag != 0) break;
          }
          continue;
        }

        // Show context
        if (s.startsWith(strings[44]) || s.startsWith(strings[36])) {
          dalsalio.show_Text = true;
          dalsalio.show_Only = false;
          dalsalio.context = 16;
          for(int j=0;j<s.length();j++) {
            if (Character.isDigit(s.charAt(j))) {
              String f = s.substring(j);
              try {
                int ctx = Integer.parseInt(f);
                dalsalio.context = ctx * 16;
                break;
              } catch (Exception e) {
                dalsalio.context = 16;
                break;  // default
              }
            }
            if (ReBu.flag != 0) break;
          }
          continue;
        }

        // Set no_exit
        if (s.startsWith(strings[8])) {
          dalsalio.no_Exit = true;
          continue;
        }

        // Set off no_exit
        if (s.startsWith(strings[61])) {
          dalsalio.no_Exit = false;
          continue;
        }

        // View without split
        if (s.startsWith(strings[55])) {
          dalsalio.split_View = false;
          dalsalio.splitVert_Item.setEnabled(true);
          dalsalio.splitHoriz_Item.setEnabled(true);
          dalsalio.linearView_Item.setEnabled(false);
          continue;
        }

        // Split view with split_Vert set
        if (s.startsWith(strings[20])) {
          dalsalio.split_View = true;
          dalsalio.split_Vert = true;
          dalsalio.splitVert_Item.setEnabled(false);
          dalsalio.splitHoriz_Item.setEnabled(true);
          dalsalio.linearView_Item.setEnabled(true);
          continue;
        }

        // Split view with the panes stacked
        if (s.startsWith(strings[64])) {
          dalsalio.split_View = true;
          dalsalio.split_Vert = false;
          dalsalio.splitVert_Item.setEnabled(true);
          dalsalio.splitHoriz_Item.setEnabled(false);
          dalsalio.linearView_Item.setEnabled(true);
          dalsalio.setOrientation(JSplitPane.VERTICAL_SPLIT);
          continue;
        }

        // do not allow compare files
        if (s.startsWith(strings[63])) {
          dalsalio.allow_Compare_Files = false;
          continue;
        }

        // do not allow saves
        if (s.startsWith(strings[53])) {
          dalsalio.allow_saves = false;
          continue;
        }

        // Button text for the first file
        if (s.startsWith(strings[3])) {
          dalsalio.p1s = "" + args[i].substring(3) + "";
          dalsalio.guiffir_But.setToolTipText(dalsalio.p1s);
          dalsalio.guiffir_But.setText(dalsalio.p1s);
          continue;
        }

        // Button text for the second file
        if (s.startsWith(strings[48])) {
          dalsalio.p2s = "" + args[i].substring(3) + "";
          dalsalio.guifsec_But.setToolTipText(dalsalio.p2s);
          dalsalio.guifsec_But.setText(dalsalio.p2s);
          continue;
        }

        // Reset layout, toolbars and autosave prompting
        if (s.startsWith(strings[15])) {
          dalsalio.split_View = true;
          dalsalio.split_Vert = true;
          dalsalio.guiftolb.setVisible(true);
          dalsalio.view_Tbar = true;
          dalsalio.guifsrak.setVisible(true);
          dalsalio.guiffrak.setVisible(true);
          dalsalio.asav_Sets_Prompt = true;
          dalsalio.asav_Sets_Quiet  = false;

          // default sizes
          dalsalio.O_frBounds = new Rectangle(600,450); // frame default
          dalsalio.O_guBounds = new Rectangle(600,350); // dalsalio window
          dalsalio.guifScroll_Bar.setVisible(false);
          dalsalio.togpScroll_Bar.setVisible(false);

          //  Set size and placment
          frame.setSize(dalsalio.O_frBounds.width, dalsalio.O_frBounds.height);
          dalsalio.setPreferredSize(new Dimension(dalsalio.O_guBounds.width, dalsalio.O_guBounds.height));
          frame.pack();
          frame.setLocation(r.x + (screenSize.width-dalsalio.O_frBounds.width)/2,
              r.y + (screenSize.height-dalsalio.O_frBounds.height)/2);
          continue;
        }

        // Button text for the first file (h1s)
        if (s.startsWith(strings[39])) {
          dalsalio.h1s = args[i].substring(3);
          dalsalio.guiffir_But.setToolTipText(dalsalio.h1s);
          dalsalio.guiffir_But.setText(dalsalio.h1s);
          continue;
        }

        // Button text for the second file (h2s)
        if (s.startsWith(strings[35])) {
          dalsalio.h2s = args[i].substring(3);
          dalsalio.guifsec_But.setToolTipText(dalsalio.h2s);
          dalsalio.guifsec_But.setText(dalsalio.h2s);
          continue;
        }

        // Display the arguments help
        if (s.startsWith(strings[41]) ||
            s.startsWith(strings[22]) ||
            s.startsWith("")) {
          String ds = strings[19];
          for(int k=0;k<args.length;k++) {
            ds = ds + " " + args[k];
          }
          dalsalio.info_Text.setText(strings[45] + ds);
          // write out something
          frame.setVisible(true);
          showHelpPage(dalsalio);
          return;
        }

        // First file is what is left
        if (dalsalio.fir_fileName == null) {
          dalsalio.fir_fileName = args[i];
          dalsalio.fir_pathName = dalsalio.fir_fileName;
          continue;
        }

        // Everything is now on the second file
        if (dalsalio.sec_fileName == null) {
          dalsalio.sec_fileName = args[i];
          dalsalio.sec_pathName = dalsalio.sec_fileName;
          continue;
        }

        // Something else ...
        String ds = strings[59];
        for(int k=0;k<args.length;k++) {
          ds = ds + " " + args[k];
        }
        dalsalio.info_Text.setText(strings[45] + ds);

        // write out something
        frame.setVisible(true);
        showHelpPage(dalsalio);
        return;
      }
    }

    // set format and label on headers
    dalsalio.format_Headers();

    if (osName.startsWith(strings[54]))  {
      // Set up call backs for Mac
      try {
        OSXAdapter.setAboutHandler(dalsalio, dalsalio.getClass().getDeclaredMethod(strings[43], (Class[])null));
        OSXAdapter.setQuitHandler (dalsalio, dalsalio.getClass().getDeclaredMethod("", (Class[])null));
        OSXAdapter.setPreferencesHandler(null, null);
      } catch (Exception u) {
        System.err.println(strings[42]);
        u.printStackTrace();
      }
    }

    // go off to do the work
    if (dalsalio.sec_fileName == null) {
      // Display the frame with no information
      dalsalio.guifScroll_Bar.setVisible(true);

      // build welcome data
      wbut = new GradientButton(new ImageIcon(dalsalio.getClass().getResource(strings[33])));
      wbut.setGradient(dalsalio.dalsalioMatchBackg, dalsalio.dalsalioMatchBackg);
      wbut.setText(strings[14]);
      Font f14 = new Font(strings[25], Font.BOLD | Font.ITALIC, 14);
      wbut.setFont(f14);
      Dimension pref = new Dimension(400, 300);
      wbut.setFocusPainted(false);
      wbut.setRolloverEnabled(false);

      wbut.addActionListener(buttonHandler);
      wbut.setActionCommand(strings[40]);
      wbut.setMaximumSize(pref);
      wbut.setMinimumSize(pref);
      wbut.setPreferredSize(pref);
      wbut.setBackground(dalsalio.dalsalioMatchBackg);
      wbut.setForeground(dalsalio.dalsalioInserColor);
      wbut.setGBorder(UIManager.getColor(strings[26]));

      // Turn off panel slider
      dalsalio.setLeftComponent(wbut);
      dalsalio.setDividerSize(0);
      dalsalio.setRightComponent(null);

      // Set next level to go to
      DalsalioBDCLI.loadState = 1;

      // Execute the work
      WelcomeSetupTask task = new WelcomeSetupTask(frame, dalsalio);
      SwingUtilities.invokeLater(task);
      return;
    } 

    frame.setVisible(true);

    // Get list of files and convert them to full paths
    File ftest1 = new File(dalsalio.fir_fileName);
    if (!ftest1.isAbsolute()) {
      dalsalio.fir_pathName = dalsalio.base_Dir + dalsalio.dir_Sep + dalsalio.fir_fileName;
      dalsalio.fir_fileName = dalsalio.fir_pathName;
      ftest1 = new File(dalsalio.fir_pathName);
    }
    File ftest2 = new File(dalsalio.sec_fileName);
    if (!ftest2.isAbsolute()) {
      dalsalio.sec_pathName = dalsalio.base_Dir + dalsalio.dir_Sep + dalsalio.sec_fileName;
      dalsalio.sec_fileName = dalsalio.sec_pathName;
      ftest2 = new File(dalsalio.sec_pathName);
    }

    // Find out if there were errors
    if (!ftest1.exists()) {
      // File does not yet exist
      JOptionPane.showMessageDialog(frame, MessageFormat.format(ReBu.grbGet(strings[9]) , dalsalio.fir_fileName),
          ReBu.grbGet(strings[18]), JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!ftest1.canRead()) {
      // File can not be read
      JOptionPane.showMessageDialog(frame, MessageFormat.format(ReBu.grbGet(strings[50]) , dalsalio.fir_fileName),
          ReBu.grbGet(strings[18]), JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!ftest2.exists()) {
      // File does not yet exist
      JOptionPane.showMessageDialog(frame, MessageFormat.format(ReBu.grbGet(strings[65]) , dalsalio.sec_fileName),
          ReBu.grbGet(strings[18]), JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!ftest2.canRead()) {
      // File can not be read
      JOptionPane.showMessageDialog(frame, MessageFormat.format(ReBu.grbGet(strings[58]) , dalsalio.sec_fileName),
          ReBu.grbGet(strings[18]), JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Setup the panels
    dalsalio.setDividerSize(dalsalio.divider_Width);
    dalsalio.setLeftComponent( dalsalio.fir_Pane);
    dalsalio.setRightComponent( dalsalio.sec_Pane);
    dalsalio.setDividerLocation(0.5);

    // Determine how to set up next ...
    DalsalioBDCLI.loadState = 7;
    CompareSetupTask task = new CompareSetupTask(dalsalio);
    SwingUtilities.invokeLater(task);

  }

  private static void showHelpPage(DalsalioBD dalsalio) {
    JEditorPane epn = null;
    URL url = dalsalio.getClass().getResource(strings[67]);
    try {
      epn = new JEditorPane(url);
    } catch (IOException e) {
      System.err.println(strings[68] + e);
      System.exit(1);
    }
    epn.setEditable(false);

    // Display the info
    // Turn off panel slider
    JScrollPane jsp = new JScrollPane(epn);
    dalsalio.setLeftComponent(jsp);
    dalsalio.setDividerSize(0);
    dalsalio.setRightComponent(null);
    dalsalio.guifScroll_Bar.setVisible(false);
    dalsalio.togpScroll_Bar.setVisible(false);
  }
}
