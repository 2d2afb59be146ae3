/*
 * Starts the Dalsalio Swing window. main builds the shared settings, the look and feel, the frame
 * and a DalsalioComp view, and places the frame on screen. It then takes options either from an
 * options file, which it reads once and then deletes before returning early, or from the
 * command-line arguments, and finally shows the frame or exits. mains splits one command line into
 * quoted tokens and hands them to main. Both option sources fill the same numeric fields of the
 * view by parsing the digits after a recognised prefix. Most string constants come from
 * decodeString, which decodes entries of tables built in the static initializer and caches each
 * result on first use.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileReader;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Holds only static members; the view is a local of main and is passed to showResourcePane as an
 * argument rather than stored in a field.
 */
public class DalsalioRVM {
    /**
     * Shared property set created in main with the system properties as its defaults, so
     * getProperty falls through to them; main installs it as the system properties and re-creates
     * it if it is null after lazy init.
     */
    static Properties settings;
    /**
     * Splits one command line into tokens at spaces, keeping a double-quoted run as one token
     * without its quotes, then calls main with them. For a "b c" d the tokens are a, b c and d,
     * plus one trailing null slot, because the array is sized by counting every space; main skips
     * such nulls.
     */
    public static void mains (String lineC)    throws IOException {

    // Upper bound on the token count: one for a non-empty line plus one per space, including
    // spaces that later fall inside quotes.
    int pathno = 0;
    if (lineC.length() > 0) {            ++pathno;            }
    for (int i = 0; i < lineC.length(); ++i) {
      if(lineC.charAt(i) == ' ') {
        ++pathno;
      }
    }

    // pos marks where the current token starts; an empty line gives a zero-length array, so main
    // sees no arguments.
    int pos;  String[]  split = new String[pathno];
    if (pathno > 0) {
      // quuote is 1 while inside a quoted run, where spaces do not split.
      int quuote = 0;  int count;
      // pathno is reused here as the index of the next slot to fill.
      pathno = pos = 0;
      // count is declared outside the loop because the final token uses its end value, which is
      // the line length.
      for (count = 0; count < lineC.length(); ++count) {
        // An unquoted space ends the token that started at pos.
        if (lineC.charAt(count) == ' ' && quuote == 0) {
          split[pathno]      = lineC.substring(pos, count);
          // A quote right after the space opens a quoted run; count skips over it so the next
          // token starts after the quote.
          if (count + 1 < lineC.length() && lineC.charAt(count + 1) == '"') {
            quuote      = 1;  ++count;
           }
          // pathno moves to the next slot and pos starts after the space, or after the opening
          // quote when one was skipped.
          ++pathno;   pos  = count + 1;   }
        else if (count  == 0 && lineC.charAt(count) == '"' && quuote == 0) {
             // A quote as the very first character opens a quoted run whose text begins at index
             // 1.
             quuote  = 1;  pos  = count + 1;   }
        else if (lineC.charAt(count) == '"' && quuote == 1) {
          // A closing quote only counts when a space follows it; a quote followed by any other
          // character leaves the run open.
          if (count + 1 <  lineC.length() && lineC.charAt(count + 1) == ' ') {
              // ++count moves onto the space, so substring(pos, count - 1) ends just before the
              // closing quote; in a "b c" d the quote at index 6 gives substring(3, 6), which is b
              // c.
              quuote   = 0;  split[pathno]   = lineC.substring(pos, ++count - 1);
              // Back-to-back quoted tokens: a quote right after the closing space reopens quoting
              // at once.
              if (count + 1 < lineC.length() && lineC.charAt(count + 1) == '"') {
                quuote = 1;  ++count;
               }      ++pathno;  pos   = count + 1;    }  }   }
      // The last token runs to the end of the line; if still quoted, its final character is
      // dropped as the closing quote, so "x y" yields x y.
      if(quuote == 0) { split[pathno] = lineC.substring(pos);} else
       { split[pathno] = lineC.substring(pos, count - 1);}   }
    // Slots left unfilled because quoted spaces merged tokens stay null.
    main(split);      }

    /**
     * Builds and shows the main frame. If the options file exists, main sets up from it and
     * returns early. Otherwise it parses args. Then, unless fork_Run is set, drnmdlrex or dasnmrex
     * is checked, with exit status 13 when it returns false, and the frame is shown. When fork_Run
     * is set, main restores placement and the view mode instead.
     */
    public static void main(String args[]) throws IOException {
    // Set to 1 by the vertical option; on the fork_Run path it hides the first file button.
    int verticalShow = 0;

	// Retrieve defined properties from System to save in Settings
   settings = new Properties(System.getProperties());

   // Read before the extra entry is put, and later handed to the view as EOL_options; getProperty
   // gives null when the property is unset.
   String Main_EOL = settings.getProperty(decodeString(29800, -26199));

	// Put an additional entry and install the set as system properties
   settings.put(decodeString(29820, -10236), decodeString(29793, 4624));
   // Installing the set makes the added entry visible to later System.getProperty calls, while the
   // defaults chain still answers every original property.
   System.setProperties(settings);
   // Failure to set either look and feel is only reported; startup continues with the current look
   // and feel.
   try {
      String Lookandfeel = settings.getProperty(decodeString(
	    29803, -32639));
      if (Lookandfeel != null) {
	// Set the new look_and_feel
        UIManager.setLookAndFeel(Lookandfeel);
      }  else {
    // Revert onto "system look and feel".
         UIManager.setLookAndFeel(
           UIManager.getSystemLookAndFeelClassName());
      }
    } catch (Exception e) {
      // The exception text is appended to a fixed message on standard error.
      System.err.println(decodeString(29807, -12365) + e);
    }
    String h_lp_fn = decodeString(29817, 3578);
    // ReBu.grbOpn is given this name before the view exists; the later ReBu.grbGet calls that
    // supply the first button's label come after it.
    ReBu.grbOpn (h_lp_fn);

    // The title given to the constructor is replaced at once by setTitle below, and the vertical
    // option may replace it again.
    JFrame Gf_frame = new JFrame(decodeString(29815, 12077));
    // The single view instance that every later step, the window listener and showResourcePane
    // work on.
    final DalsalioComp dalsalio_view = new
	DalsalioComp(Gf_frame, null, true, true);
    Gf_frame.setTitle(decodeString(29805, -21479));
    dalsalio_view.EOL_options = Main_EOL;
    // no_Exit is cleared for this standalone start.
    dalsalio_view.no_Exit = false;
    Gf_frame.setIconImage(
      Toolkit.getDefaultToolkit().getImage(
        dalsalio_view.getClass().getResource(
	decodeString(29802, 26155))));
    // l4rk's result decides, after argument parsing, whether drnmdlrex or dasnmrex runs on the
    // normal path.
    final boolean our_own_rt = dalsalio_view.l4rk();

    // Every scroll bar, match pane and mrgsp starts hidden; the view mode chosen later turns the
    // needed ones back on.
    dalsalio_view.guifScroll_Bar.setVisible(false);
    dalsalio_view.togpScroll_Bar.setVisible(false);
    dalsalio_view.fsveScroll_Bar.setVisible(false);
    dalsalio_view.ftveScroll_Bar.setVisible(false);
    dalsalio_view.guiftog_Scm.setVisible(false);
    dalsalio_view.guif1st_Scm.setVisible(false);
    dalsalio_view.guif2nd_Scm.setVisible(false);
    dalsalio_view.mrgsp.setVisible(false);
    // First load of saved settings with the flag false; the options-file and fork_Run paths load
    // again with true after options are read.
    dalsalio_view.getSavedSettings(Gf_frame, dalsalio_view, false);
    dalsalio_view.grfdlid(dalsalio_view);
// Locate where should Dalsalio appear on screen (Center by default)
    Rectangle r = Gf_frame.getBounds();
    // d is the primary screen size used by every centring and room calculation below; r holds the
    // frame bounds before any size is set.
    Dimension d = Gf_frame.getToolkit().getScreenSize();
    // No saved location: apply the saved frame and view sizes and centre. On a 1920 by 1080 screen
    // with a 640 by 480 frame and r at 0,0, the frame goes to 640, 300.
    if (dalsalio_view.O_frlocation == null) {
      Gf_frame.setSize(dalsalio_view.O_frBounds.width, dalsalio_view.O_frBounds.height);
      dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width, dalsalio_view.O_guBounds.height));
      // The centring uses the saved frame size, not the size that pack settles on.
      Gf_frame.pack(); Gf_frame.setLocation(r.x + (d.width - dalsalio_view.O_frBounds.width)/2, r.y + (d.height - dalsalio_view.O_frBounds.height)/2); }
    else {
      settings.getProperty(decodeString(29781, -20758));
      // The number of attached screens is stored in the view and compared with the count saved
      // last time.
      GraphicsDevice[] me = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
	    dalsalio_view.number_of_Screens = me.length;
	    // With fewer screens than before, fixed defaults are used instead of the saved ones: 640
	    // by 480 for the frame and 634 by 306 for the view, and the frame is centred.
	    if (dalsalio_view.number_of_Screens < dalsalio_view.saved_number_of_Screens) {
// User installed less Monitors now than when last used Dalsalio
	      dalsalio_view.O_guBounds.width = 634;
	      dalsalio_view.O_guBounds.height = 306;
	      dalsalio_view.O_frBounds.width = 640;
	      dalsalio_view.O_frBounds.height = 480;
	      Gf_frame.setSize(dalsalio_view.O_frBounds.width, dalsalio_view.O_frBounds.height);
	      dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width, dalsalio_view.O_guBounds.height));
	      Gf_frame.pack(); Gf_frame.setLocation(r.x + (d.width - dalsalio_view.O_frBounds.width)/2, r.y + (d.height - dalsalio_view.O_frBounds.height)/2);
	      }
	    else {
//	    try to reuse provided Dalsalio position coordinates
	      Gf_frame.setSize(dalsalio_view.O_frBounds.width, dalsalio_view.O_frBounds.height);
	      dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width, dalsalio_view.O_guBounds.height));
	      // With the same or more screens, the saved size and location are reused as they are,
	      // without checking that they fall inside d.
	      Gf_frame.pack(); Gf_frame.setLocation(dalsalio_view.O_frlocation); }
	    }
    // Closing is left entirely to MainWindowCloseListener; the frame itself does nothing when
    // closed.
    Gf_frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    Gf_frame.addWindowListener(new MainWindowCloseListener(dalsalio_view, Gf_frame));
//                 We are ready for INIT
    dalsalio_view.doLazyInit();
    // Re-creates settings with system-property defaults only if it is null at this point.
    if (settings == null) {
    settings = new Properties(System.getProperties());   }
    // The prefix of this property decides whether the options-file path is tried at all.
    String losherton = settings.getProperty(decodeString(29794, -471));
    if ((losherton.startsWith(decodeString(29812, 13684)))
      && (!losherton.startsWith(decodeString(29808, 7999)))) {
      // The file path is built as base, separator, folder name, separator, file name, with the
      // base and separator both taken from settings.
      String delimiter = settings.getProperty(decodeString(29792, 30905));
      String bedrock = settings.getProperty(decodeString(29797, 29885));
      String jackable = decodeString(29814, 24792);
      if (losherton.startsWith(decodeString(29812, 13684)))
    	 jackable = decodeString(29818, 5131);
    	String mercy = bedrock + delimiter + jackable + delimiter + decodeString(29799, 4918); File stevival = new File(mercy);
    	// Only when this file exists does main take the early-return path; otherwise it falls
    	// through to the command-line arguments.
    	if (stevival.exists()) {
// Take the options from the file instead of the arguments
          String Old_option;  BufferedReader Concerto = null;
    	  try {
    	   // A failed open is ignored and leaves Concerto null: no lines are read, but the file is
    	   // still deleted and the rest of this path still runs.
    	   Concerto = new BufferedReader(new FileReader(mercy));  } catch (IOException nfhs) { }
    	    if (Concerto != null) {
    	    // Each line is tested against the option prefixes in order and the first match wins;
    	    // unlike the argument loop, lines are compared as read, without lowercasing.
    	    while((Old_option = Concerto.readLine()) != null ) {
    	      if (Old_option.startsWith(decodeString(29819, 6072)))  {
    		dalsalio_view.fork_Run =
    		  true;
    		  }
    	       else if (Old_option.startsWith(decodeString(29806, -1310))) {
    		// Numeric option: the field is cleared, then the text from the first digit to the end
    		// of the line is parsed. Digits 12 at the end give 12; if anything non-numeric follows
    		// the first digit, such as 1a, parseInt fails and the field stays 0; a line with no
    		// digit also leaves 0.
    		dalsalio_view.rvm_Ab = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Ab = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Ab = 0; break; }
    	  }     }     }
    	else if (Old_option.startsWith(decodeString(29801, 2851))) {
    		// Same first-digit parse as above, into rvm_Ae.
    		dalsalio_view.rvm_Ae = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Ae = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Ae = 0; break; }
    	  }     }     }
    	else if (Old_option.startsWith(decodeString(29816, -31989))) {
    		// Same first-digit parse, into rvm_Cb.
    		dalsalio_view.rvm_Cb = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Cb = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Cb = 0; break; }
    	  }     }     }
    	else if (Old_option.startsWith(decodeString(29780, 7994))) {
    		// Same first-digit parse, into rvm_Ce.
    		dalsalio_view.rvm_Ce = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Ce = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Ce = 0; break; }
    	  }     }     }
    	else if (Old_option.startsWith(decodeString(29795, -338))) {
    		// Same first-digit parse, into rvm_Fb, which later selects the split view.
    		dalsalio_view.rvm_Fb = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Fb = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Fb = 0; break; }
    	  }     }     }
    	else if (Old_option.startsWith(decodeString(29822, 27420))) {
    		// Same first-digit parse, into rvm_Fe.
    		dalsalio_view.rvm_Fe = 0;
    		for (int k = 0; k < Old_option.length(); k++) {
    		  if (Character.isDigit(Old_option.charAt(k))) {
    		    String Old_alpha = Old_option.substring(k);
    		    try {
    		      dalsalio_view.rvm_Fe = Integer.parseInt(Old_alpha); break;
    	        } catch (Exception excpn) {
    		    dalsalio_view.rvm_Fe = 0; break; }
    	  }     }     }
    	else {
// There is not a file name associated with it..
    	   dalsalio_view.fir_fileName = Old_option;
    	   dalsalio_view.fir_pathName = Old_option;
    	   dalsalio_view.sec_fileName = Old_option;
    	   dalsalio_view.sec_pathName = Old_option; }
    	}   Concerto.close();  }
	 // Deleting the file makes its options apply to one start only; the next start without it
	 // reads the arguments instead.
	 stevival.delete();
         // Settings are reloaded with the flag true, after the file's options are in the view.
         dalsalio_view.getSavedSettings(Gf_frame, dalsalio_view, true);
         // Both auto-save flags are turned off on this path.
         dalsalio_view.asav_Sets_Quiet   = false;
         dalsalio_view.asav_Sets_Prompt  = false;
         // Each toolbar is hidden and its matching view-menu check item cleared, so menu state
         // agrees with what is shown.
         dalsalio_view.guiftolb.setVisible(false);
         dalsalio_view.viewTbar.setSelected(false);
         dalsalio_view.guifedib.setVisible(false);
         dalsalio_view.viewEbar.setSelected(false);
         dalsalio_view.guifopvb.setVisible(false);
         dalsalio_view.viewObar.setSelected(false);
         dalsalio_view.guifstyb.setVisible(false);
         dalsalio_view.viewYbar.setSelected(false);
         dalsalio_view.guifvewb.setVisible(false);
         dalsalio_view.viewVbar.setSelected(false);
         dalsalio_view.guifcedb.setVisible(false);
         dalsalio_view.viewCbar.setSelected(false);
         dalsalio_view.guifnavb.setVisible(false);
         dalsalio_view.mrgList.setVisible(false);
         // A nonzero rvm_Ab selects the single combined pane: guiftog_Scm and its scroll bar show,
         // the two side panes and the shared scroll bar hide, and viewToge is disabled.
         if (dalsalio_view.rvm_Ab != 0) {
             dalsalio_view.p1s = ReBu.grbGet(decodeString(
	       29809, -7048));
	     dalsalio_view.split_View = false;
// Enable/Disable menu items for this view
	     dalsalio_view.viewVert.setEnabled(true);
	     dalsalio_view.viewHori.setEnabled(true);
	     dalsalio_view.viewToge.setEnabled(false);
	     dalsalio_view.guiftog_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
	     dalsalio_view.guiftog_Scm.setVisible(true);
	     dalsalio_view.togpScroll_Bar.setVisible(true);
	     dalsalio_view.guif1st_Scm.setVisible(false);
	     dalsalio_view.guif2nd_Scm.setVisible(false);
	     dalsalio_view.guifScroll_Bar.setVisible(false);
         }
         // A nonzero rvm_Fb selects the split view with two panes; because it runs after the
         // rvm_Ab block, its visibility and menu settings win when both fields are set.
         if (dalsalio_view.rvm_Fb != 0) {
             dalsalio_view.p1s = ReBu.grbGet(decodeString(
	       29796, 14837));
             dalsalio_view.split_View = true;
// Enable/Disable menu items for this view
             dalsalio_view.viewVert.setEnabled(false);
             dalsalio_view.viewHori.setEnabled(true);
             dalsalio_view.viewToge.setEnabled(true);
	     dalsalio_view.guif1st_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
	     dalsalio_view.guif2nd_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
	     dalsalio_view.togpScroll_Bar.setVisible(false);
	     dalsalio_view.guif1st_Scm.setVisible(true);
	     dalsalio_view.guif2nd_Scm.setVisible(true);
	     dalsalio_view.guifScroll_Bar.setVisible(true);
         }
         // p1s becomes both label and tooltip of the first file button; it keeps its earlier value
         // when neither mode field is set.
         dalsalio_view.guiffir_But.setToolTipText(dalsalio_view.p1s);
         dalsalio_view.guiffir_But.setText(dalsalio_view.p1s);
         // The second button, four menus and the open, recent and save-settings items are hidden
         // or disabled on this path.
         dalsalio_view.guifsec_But.setVisible(false);
         dalsalio_view.mergMenu.setVisible(false);
         dalsalio_view.optsMenu.setVisible(false);
         dalsalio_view.viewMenu.setVisible(false);
         dalsalio_view.toolMenu.setVisible(false);
         dalsalio_view.fileFirOpen.setEnabled(false);
         dalsalio_view.fileDirOpen.setEnabled(false);
         dalsalio_view.RecentFiles.setEnabled(false);
         dalsalio_view.RecentDirectories.setEnabled(false);
         dalsalio_view.fileSavSet.setEnabled(false);
		    // validate lays out the changed component tree before the frame is resized below.
		    Gf_frame.validate();
// Force Gf_frame to be visible on screen.
         int l_top = dalsalio_view.O_frlocation.y;
         int l_let = dalsalio_view.O_frlocation.x;
         int l_bot = d.height - dalsalio_view.O_frBounds.height - l_top;
         int l_rit = d.width  - dalsalio_view.O_frBounds.width - l_let;
         int top_bot_room;
         int lef_rit_room;
         // clr is the 40-pixel nudge; the 10-pixel margin in the tests below decides which side
         // counts as roomier.
         int clr = 40;
         int top_bot_gap = 0;
         int lef_rit_gap = 0;
         // The frame moves clr pixels toward the roomier side on each axis. With d 1080 high and a
         // 480-high frame at y 500, l_top is 500 and l_bot is 100, so y becomes 460 and
         // top_bot_room is 500.
         if (l_top > l_bot + 10) {
           top_bot_room = l_top;
           if (l_let > l_rit + 10) {
             lef_rit_room = l_let;
             dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y - clr;
             dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x - clr;
        } else {
             lef_rit_room = l_rit;
             dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y - clr;
             dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x + clr;
          } } else {
            top_bot_room = l_bot;
            if (l_let > l_rit + 10) {
              lef_rit_room = l_let;
              dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y + clr;
              dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x - clr;
         } else {
              lef_rit_room = l_rit;
              dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y + clr;
              dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x + clr;
         } }
         // When the roomier side still has under 120 pixels, the preferred size shrinks by 100 on
         // that axis and the coordinate is set to the original gap plus clr, overriding the nudge
         // above.
         if (top_bot_room < clr * 3) {top_bot_gap = 100;
              dalsalio_view.O_frlocation.y = l_top + clr;    }
         if (lef_rit_room < clr * 3) {lef_rit_gap = 100;
              dalsalio_view.O_frlocation.x = l_let + clr;    }
         // The gaps are subtracted from the saved view size; when there is no shortage the saved
         // size is applied unchanged.
         dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width - lef_rit_gap, dalsalio_view.O_guBounds.height - top_bot_gap));
         Gf_frame.pack(); Gf_frame.setLocation(dalsalio_view.O_frlocation);
         // Both actions run when both fields are nonzero, rvm_Ab's first; the return skips
         // argument parsing and both closing paths below.
         if (dalsalio_view.rvm_Ab != 0) {
    dalsalio_view.Toge_Action();  }
         if (dalsalio_view.rvm_Fb != 0) {
     dalsalio_view.Vert_Action(); }
    return; }    }

	    // Each argument is lowercased before the prefix tests, while a taken file name keeps its
	    // original case.
	    for (int loop = 0; loop < args.length; loop++) {
	      // Null entries come from mains when quoted spaces left trailing slots unfilled.
	      if (args[loop] == null) {
	         continue; }
	      String opt = args[loop].toLowerCase();
	      // Same first-digit parse as in the options file, applied to the lowercased argument.
	      if (opt.startsWith(decodeString(29806, -1310))) {
	  dalsalio_view.rvm_Ab = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Ab = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Ab = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29801, 2851))) {
	  dalsalio_view.rvm_Ae = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Ae = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Ae = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29816, -31989))) {
	  dalsalio_view.rvm_Cb = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Cb = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Cb = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29780, 7994))) {
	  dalsalio_view.rvm_Ce = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Ce = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Ce = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29795, -338))) {
	  dalsalio_view.rvm_Fb = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Fb = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Fb = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29822, 27420))) {
	  dalsalio_view.rvm_Fe = 0;
	  for (int k = 0; k < opt.length(); k++) {
	      if (Character.isDigit(opt.charAt(k))) {
		  String alpha = opt.substring(k);
		  try {
		    dalsalio_view.rvm_Fe = Integer.parseInt(alpha);
		    break;  } catch (Exception excpn) {
		    dalsalio_view.rvm_Fe = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29813, -1455))) {
        // rvm_Sb can only be set from the arguments; the options file has no matching prefix.
        dalsalio_view.rvm_Sb = 0;
        for (int k = 0; k < opt.length(); k++) {
	  if (Character.isDigit(opt.charAt(k))) {
            String alpha = opt.substring(k);
            try {
	      dalsalio_view.rvm_Sb = Integer.parseInt(alpha);
              break;  } catch (Exception excpn) {
	      dalsalio_view.rvm_Sb = 0; break; }
	  }     }     }
	else if (opt.startsWith(decodeString(29819, 6072))) {
	  // The fork option sends the end of main down the fork_Run path.
	  dalsalio_view.fork_Run = true;
	  }
	else if (opt.startsWith(decodeString(29821, -20494))) {
	  // The vertical option marks the view with isa_rvm_drv, retitles the frame, and on the
	  // fork_Run path later hides the first file button.
	  verticalShow = 1;
	  dalsalio_view.isa_rvm_drv = true;
	  Gf_frame.setTitle(decodeString(29810, -21049));
	  }
	else if (opt.startsWith(decodeString(29783, -19105))
|| (opt.startsWith(decodeString(29823, -22241)))
|| (opt.startsWith(""))) {
// Unrecognised option: report the arguments and show the resource page
	    String s = decodeString(29815, 12077);
	    for (int i = 0; i < args.length; i++) {
	      s = s + " " + args[i]; }
	    dalsalio_view.jifStatus.setText(decodeString(29811, -12275) + s);
	    // break stops the loop, so arguments after this one are not processed.
	    showResourcePane(dalsalio_view); break;   }
	else {
// A file name argument: take it unless one is already set
  if ((dalsalio_view.fir_fileName == null) && (!dalsalio_view.isaoCVS) && (!dalsalio_view.isaoSMF)) {
  // The first file argument is taken only while no name is set and neither isaoCVS nor isaoSMF is
  // set; it fills all four name and path fields.
  dalsalio_view.fir_fileName = args[loop];
  dalsalio_view.fir_pathName = args[loop];
  dalsalio_view.sec_fileName = args[loop];
  dalsalio_view.sec_pathName = args[loop];
    }  else {
	// A second file name, or one given while those flags are set, is reported the same way as an
	// unknown option and ends the loop.
	String s = decodeString(29815, 12077);
	for (int i = 0; i < args.length; i++) {
	  s = s + " " + args[i]; }
	dalsalio_view.jifStatus.setText(decodeString(29811, -12275) + s);
	    showResourcePane(dalsalio_view);
break;  }  }  }

    // Normal path: the check chosen by our_own_rt must return true, or the process exits with
    // status 13 before the frame is shown.
    if (!dalsalio_view.fork_Run) {
      if (!our_own_rt) {
        boolean  no_namefile = dalsalio_view.drnmdlrex();
        if (!no_namefile) System.exit(13);
      } else {
        boolean  no_folder = dalsalio_view.dasnmrex();
        if (!no_folder) System.exit(13);  }
      Gf_frame.setVisible(true);  }
    // fork_Run path: it shares the toolbar and mode setup with the options-file path, but chooses
    // placement by whether ForkedSettings.sob exists.
    if (dalsalio_view.fork_Run) {
      dalsalio_view.getSavedSettings(Gf_frame, dalsalio_view, true);
      // me_shifted is 1 when that file exists in the preferences folder under user_Home, with the
      // path built from the view's own separator.
      int me_shifted = (new File(dalsalio_view.user_Home + dalsalio_view.w_fileSeparator + dalsalio_view.dalsalio_Prefs + dalsalio_view.w_fileSeparator + "ForkedSettings.sob").exists() ? 1 : 0);
     dalsalio_view.asav_Sets_Quiet  = false;
     dalsalio_view.asav_Sets_Prompt = false;
     dalsalio_view.guiftolb.setVisible(false);
     dalsalio_view.viewTbar.setSelected(false);
     dalsalio_view.guifedib.setVisible(false);
     dalsalio_view.viewEbar.setSelected(false);
     dalsalio_view.guifopvb.setVisible(false);
     dalsalio_view.viewObar.setSelected(false);
     dalsalio_view.guifstyb.setVisible(false);
     dalsalio_view.viewYbar.setSelected(false);
     dalsalio_view.guifvewb.setVisible(false);
     dalsalio_view.viewVbar.setSelected(false);
     dalsalio_view.guifcedb.setVisible(false);
     dalsalio_view.viewCbar.setSelected(false);
     dalsalio_view.guifnavb.setVisible(false);
     dalsalio_view.mrgList.setVisible(false);
     if (dalsalio_view.rvm_Ab != 0) {
       dalsalio_view.p1s = ReBu.grbGet(decodeString(29809, -7048));
       dalsalio_view.split_View = false;
       dalsalio_view.viewVert.setEnabled(true);
       dalsalio_view.viewHori.setEnabled(true);
       dalsalio_view.viewToge.setEnabled(false);
       dalsalio_view.guiftog_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
       dalsalio_view.guiftog_Scm.setVisible(true);
       dalsalio_view.togpScroll_Bar.setVisible(true);
       dalsalio_view.guif1st_Scm.setVisible(false);
       dalsalio_view.guif2nd_Scm.setVisible(false);
       dalsalio_view.guifScroll_Bar.setVisible(false);    }
     if (dalsalio_view.rvm_Fb != 0) {
       dalsalio_view.p1s = ReBu.grbGet(decodeString(29796, 14837));
       dalsalio_view.split_View = true;
       dalsalio_view.viewVert.setEnabled(false);
       dalsalio_view.viewHori.setEnabled(true);
       dalsalio_view.viewToge.setEnabled(true);
       dalsalio_view.guif1st_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
       dalsalio_view.guif2nd_Scm.setBackground(dalsalio_view.dalsalioMatchBackg);
       dalsalio_view.togpScroll_Bar.setVisible(false);
       dalsalio_view.guif1st_Scm.setVisible(true);
       dalsalio_view.guif2nd_Scm.setVisible(true);
       dalsalio_view.guifScroll_Bar.setVisible(true);    }
     dalsalio_view.guiffir_But.setToolTipText(dalsalio_view.p1s);
     dalsalio_view.guiffir_But.setText(dalsalio_view.p1s);
     dalsalio_view.guifsec_But.setVisible(false);
     // Only the vertical option hides the first file button, after its text has been set.
     if (verticalShow == 1)
       dalsalio_view.guiffir_But.setVisible(false);
     dalsalio_view.mergMenu.setVisible(false);
     dalsalio_view.optsMenu.setVisible(false);
     dalsalio_view.viewMenu.setVisible(false);
     dalsalio_view.toolMenu.setVisible(false);
     dalsalio_view.fileFirOpen.setEnabled(false);
     dalsalio_view.fileDirOpen.setEnabled(false);
     dalsalio_view.RecentFiles.setEnabled(false);
     dalsalio_view.RecentDirectories.setEnabled(false);
     dalsalio_view.fileSavSet.setEnabled(false);
		    Gf_frame.validate();
// Force Gf_frame to be visible on screen.
         int l_top = dalsalio_view.O_frlocation.y;
         int l_let = dalsalio_view.O_frlocation.x;
         int l_bot = d.height - dalsalio_view.O_frBounds.height - l_top;
         int l_rit = d.width  - dalsalio_view.O_frBounds.width - l_let;
         int clr = 40;

// Without that file, the saved location is used only if the frame's right and bottom edges lie no
// more than 10 pixels past d; otherwise the defaults are used and the frame is centred.
if (me_shifted == 0) {
// or else Center Dalsalio on Screen, Set OK size on Screens
         boolean loc_seems_ok = true;
         // On a 1920-wide screen, x 1400 with width 640 gives 2040, more than 1930, so the saved
         // location is rejected.
         if (dalsalio_view.O_frlocation.x + dalsalio_view.O_frBounds.width > d.width + 10)
           loc_seems_ok = false;
         if (dalsalio_view.O_frlocation.y + dalsalio_view.O_frBounds.height > d.height + 10)
           loc_seems_ok = false;
         if (loc_seems_ok == true) {
           Gf_frame.setSize(dalsalio_view.O_frBounds.width, dalsalio_view.O_frBounds.height);
           // The preferred height is reduced by the guifobar height less 2 when that height is
           // above 2. A 28-pixel bar takes 26 off the saved view height, while a height of 2 or
           // less is subtracted whole.
           int mng_bar_adj = dalsalio_view.guifobar.getHeight();
           if (mng_bar_adj > 2) mng_bar_adj = mng_bar_adj - 2;

           dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width,
                                    dalsalio_view.O_guBounds.height - mng_bar_adj));
           Gf_frame.pack(); Gf_frame.setLocation(dalsalio_view.O_frlocation);
           Gf_frame.setVisible(true);
         }
         else {
         // Same 640 by 480 frame and 634 by 306 view defaults as in the fewer-screens case.
         dalsalio_view.O_guBounds.width = 634;
	 dalsalio_view.O_guBounds.height = 306;
	 dalsalio_view.O_frBounds.width = 640;
	 dalsalio_view.O_frBounds.height = 480;
	 Gf_frame.setSize(dalsalio_view.O_frBounds.width, dalsalio_view.O_frBounds.height);
	 dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width, dalsalio_view.O_guBounds.height));
	 Gf_frame.pack(); Gf_frame.setLocation(r.x + (d.width - dalsalio_view.O_frBounds.width)/2, r.y + (d.height - dalsalio_view.O_frBounds.height)/2);
	 Gf_frame.setVisible(true);
       }
      } else {
         int top_bot_room;
         int lef_rit_room;
         int top_bot_gap = 0;
         int lef_rit_gap = 0;
     // With the file present, the frame is nudged by clr toward the roomier side exactly as on the
     // options-file path.
     if (l_top > l_bot + 10) {
           top_bot_room = l_top;
           if (l_let > l_rit + 10) {
             lef_rit_room = l_let;
             dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y - clr;
             dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x - clr;
        } else {
             lef_rit_room = l_rit;
             dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y - clr;
             dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x + clr;
          } } else {
            top_bot_room = l_bot;
            if (l_let > l_rit + 10) {
              lef_rit_room = l_let;
              dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y + clr;
              dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x - clr;
         } else {
              lef_rit_room = l_rit;
              dalsalio_view.O_frlocation.y = dalsalio_view.O_frlocation.y + clr;
              dalsalio_view.O_frlocation.x = dalsalio_view.O_frlocation.x + clr;
         } }
         // Unlike the options-file path, a shortage only shrinks the preferred size and leaves the
         // nudged location in place.
         if (top_bot_room < clr * 3) {top_bot_gap = 100;   }
         if (lef_rit_room < clr * 3) {lef_rit_gap = 100;   }
         dalsalio_view.setPreferredSize(new Dimension(dalsalio_view.O_guBounds.width - lef_rit_gap, dalsalio_view.O_guBounds.height - top_bot_gap));
         Gf_frame.pack(); Gf_frame.setLocation(dalsalio_view.O_frlocation);
         Gf_frame.setVisible(true);  }
         // Here rvm_Ab returns at once, so Vert_Action runs only when rvm_Ab is zero and rvm_Fb is
         // not.
         if (dalsalio_view.rvm_Ab != 0) {
	  dalsalio_view.Toge_Action();
	  return;  }
         if (dalsalio_view.rvm_Fb != 0) {
	  dalsalio_view.Vert_Action();
           }
         return;  }
  }
  /**
   * Replaces the view's contents with a read-only page loaded from a class resource. The view is
   * used as a split pane: the page goes on the left inside a scroll pane, the divider is collapsed
   * to zero width, the right side is emptied, and the scroll bars and match panes are hidden. If
   * the page cannot be loaded, the error is printed and the process exits with status 1.
   */
  private static void showResourcePane(DalsalioComp dalsalio_view) {
    JEditorPane ourPane = null;
    URL  ourURL = dalsalio_view.getClass().getResource(
      decodeString(29804, -21383));
    try {
       // JEditorPane(URL) loads the page at construction and throws IOException when that fails.
       ourPane = new JEditorPane(ourURL);
    } catch (IOException e) {
      System.err.println(decodeString(29798, -18741) + e);
      System.exit(1);
    }
    // Read-only so the shown page cannot be edited.
    ourPane.setEditable(false);
    dalsalio_view.setLeftComponent(new JScrollPane(ourPane));
    dalsalio_view.setDividerSize(0);
    dalsalio_view.setRightComponent(null);
 	dalsalio_view.guifScroll_Bar.setVisible(false);
 	dalsalio_view.togpScroll_Bar.setVisible(false);
 	dalsalio_view.guiftog_Scm.setVisible(false);
 	dalsalio_view.guif1st_Scm.setVisible(false);
 	dalsalio_view.guif2nd_Scm.setVisible(false);
  }

    /**
     * Encoded strings built by the static initializer, indexed by the slot that decodeString
     * derives from its first argument.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded results; a null slot is filled on its first lookup and reused after that.
     */
    private static final String[] decodedStrings;

    static {
        // Builds encodedStrings from two packed tables read as chunks. The first chunk is 3
        // characters long, and every later chunk is preceded by one character giving its length.
        // Each chunk is unmasked by XOR with the table's key combined with one of seven values
        // chosen by position, then stored in the next of the 35 slots.
        String[] strings = new String[0x23];
        int index = 0;
        String encoded = "";
        int length = "".length();
        int chunkSize = 3;
        // position starts at -1 because each pass increments it before reading; on later chunks
        // that increment steps over the length character.
        int position = -1;
        int key = 18;
        boolean lastPass = false;
        while (length > 0) {
            position++;
            char[] chars = encoded.substring(position, position + chunkSize).toCharArray();
            int j = 0;
            // The body touches chars[0] before testing j, so a zero-length chunk would throw here.
            do {
                // k cycles through seven fixed values by position, so for one key, characters
                // seven apart share a mask.
                int k = ((j % 7) == 0
                        ? 89
                        : ((j % 7) == 1
                                ? 94
                                : ((j % 7) == 2
                                        ? 80
                                        : ((j % 7) == 3
                                                ? 26
                                                : ((j % 7) == 4
                                                        ? 49
                                                        : ((j % 7) == 5 ? 78 : 8))))));
                chars[j] = (char) (chars[j] ^ (key ^ k));
                j++;
            } while (j < chars.length);

            // Interned so that equal values share one String instance.
            strings[index++] = new String(chars).intern();
            position += chunkSize;
            // More data remains in this table, so the next chunk's length is read and the loop
            // continues.
            if (position < length) {
                chunkSize = encoded.charAt(position);
                continue;
            }
            // After the second table the loop ends; after the first, the variables are reset for
            // the second table with its own key.
            if (lastPass) {
                break;
            }
            // Continue with the second encoded table
            encoded = "";
            length = "".length();
            chunkSize = 3;
            position = -1;
            key = 81;
            lastPass = true;
        }

        encodedStrings = strings;
        // Sized like the encoded table, so every valid slot index has a cache entry.
        decodedStrings = new String[0x23];
        if (length == 0) java.util.Arrays.fill(decodedStrings, "");
    }

    /**
     * Returns the decoded text for one slot, decoding it on the first request and caching it. The
     * first argument selects the slot after an XOR with a fixed mask and truncation to 16 bits,
     * and the second seeds two byte-wide running keys. The first character's low byte picks a
     * fixed adjustment, which is subtracted from both seed bytes. Even and odd characters are then
     * XORed with their own key, and each key is updated from the character it just produced.
     */
    private static String decodeString(int index, int seed) {
        // An argument equal to the mask lands on slot 0; a result of 35 or more throws
        // ArrayIndexOutOfBoundsException on the lookup.
        index = (index ^ 0x7475) & 0xFFFF;
        String decodedString = decodedStrings[index];
        // A cached result skips decoding, so any seed given on later calls for the same slot has
        // no effect.
        if (decodedString == null) {
            // toCharArray gives a fresh array, so the encoded entry stays intact for the table.
            char[] chars = encodedStrings[index].toCharArray();
            int shift, rotate;
            // Only the low 8 bits of the first character choose the case; cases cover 0 to 254, so
            // only 255 reaches default.
            switch (chars[0] & 0xFF) {
            case 0:
                shift = 0x24;
                break;
            case 1:
                shift = 0x59;
                break;
            case 2:
                shift = 0x82;
                break;
            case 3:
                shift = 0xF1;
                break;
            case 4:
                shift = 0x6A;
                break;
            case 5:
                shift = 0x9F;
                break;
            case 6:
                shift = 0xE5;
                break;
            case 7:
                shift = 0x15;
                break;
            case 8:
                shift = 0xC8;
                break;
            case 9:
                shift = 0xFE;
                break;
            case 10:
                shift = 0xE4;
                break;
            case 11:
                shift = 0x03;
                break;
            case 12:
                shift = 0x47;
                break;
            case 13:
                shift = 0xC9;
                break;
            case 14:
                shift = 0x62;
                break;
            case 15:
                shift = 0x9C;
                break;
            case 16:
                shift = 0xFF;
                break;
            case 17:
                shift = 0x53;
                break;
            case 18:
                shift = 0x20;
                break;
            case 19:
                shift = 0x84;
                break;
            case 20:
                shift = 0xDA;
                break;
            case 21:
                shift = 0xF3;
                break;
            case 22:
                shift = 0xEF;
                break;
            case 23:
                shift = 0x77;
                break;
            case 24:
                shift = 0x56;
                break;
            case 25:
                shift = 0x9B;
                break;
            case 26:
                shift = 0xEC;
                break;
            case 27:
                shift = 0x7B;
                break;
            case 28:
                shift = 0xF8;
                break;
            case 29:
                shift = 0x36;
                break;
            case 30:
                shift = 0x51;
                break;
            case 31:
                shift = 0x90;
                break;
            case 32:
                shift = 0xFB;
                break;
            case 33:
                shift = 0x1F;
                break;
            case 34:
                shift = 0xCC;
                break;
            case 35:
                shift = 0xD9;
                break;
            case 36:
                shift = 0x73;
                break;
            case 37:
                shift = 0x32;
                break;
            case 38:
                shift = 0x7D;
                break;
            case 39:
                shift = 0x91;
                break;
            case 40:
                shift = 0xD5;
                break;
            case 41:
                shift = 0x79;
                break;
            case 42:
                shift = 0x67;
                break;
            case 43:
                shift = 0xDC;
                break;
            case 44:
                shift = 0xAB;
                break;
            case 45:
                shift = 0x80;
                break;
            case 46:
                shift = 0x6B;
                break;
            case 47:
                shift = 0xBD;
                break;
            case 48:
                shift = 0xDF;
                break;
            case 49:
                shift = 0xEB;
                break;
            case 50:
                shift = 0x18;
                break;
            case 51:
                shift = 0x17;
                break;
            case 52:
                shift = 0x19;
                break;
            case 53:
                shift = 0x29;
                break;
            case 54:
                shift = 0x6D;
                break;
            case 55:
                shift = 0x40;
                break;
            case 56:
                shift = 0xCE;
                break;
            case 57:
                shift = 0x2D;
                break;
            case 58:
                shift = 0xDE;
                break;
            case 59:
                shift = 0x99;
                break;
            case 60:
                shift = 0x31;
                break;
            case 61:
                shift = 0xED;
                break;
            case 62:
                shift = 0x4C;
                break;
            case 63:
                shift = 0x45;
                break;
            case 64:
                shift = 0xEE;
                break;
            case 65:
                shift = 0x4B;
                break;
            case 66:
                shift = 0x14;
                break;
            case 67:
                shift = 0x72;
                break;
            case 68:
                shift = 0x86;
                break;
            case 69:
                shift = 0x9D;
                break;
            case 70:
                shift = 0x3F;
                break;
            case 71:
                shift = 0x05;
                break;
            case 72:
                shift = 0xBA;
                break;
            case 73:
                shift = 0xB5;
                break;
            case 74:
                shift = 0xB2;
                break;
            case 75:
                shift = 0xA3;
                break;
            case 76:
                shift = 0xBB;
                break;
            case 77:
                shift = 0x1A;
                break;
            case 78:
                shift = 0xA9;
                break;
            case 79:
                shift = 0xA4;
                break;
            case 80:
                shift = 0x7A;
                break;
            case 81:
                shift = 0xC6;
                break;
            case 82:
                shift = 0x11;
                break;
            case 83:
                shift = 0xE3;
                break;
            case 84:
                shift = 0xD8;
                break;
            case 85:
                shift = 0x02;
                break;
            case 86:
                shift = 0x10;
                break;
            case 87:
                shift = 0x8C;
                break;
            case 88:
                shift = 0x81;
                break;
            case 89:
                shift = 0xF7;
                break;
            case 90:
                shift = 0x12;
                break;
            case 91:
                shift = 0xF5;
                break;
            case 92:
                shift = 0xB7;
                break;
            case 93:
                shift = 0x48;
                break;
            case 94:
                shift = 0x21;
                break;
            case 95:
                shift = 0x74;
                break;
            case 96:
                shift = 0x3B;
                break;
            case 97:
                shift = 0x06;
                break;
            case 98:
                shift = 0x39;
                break;
            case 99:
                shift = 0xC1;
                break;
            case 100:
                shift = 0x44;
                break;
            case 101:
                shift = 0xDD;
                break;
            case 102:
                shift = 0x93;
                break;
            case 103:
                shift = 0x6F;
                break;
            case 104:
                shift = 0x9E;
                break;
            case 105:
                shift = 0x1C;
                break;
            case 106:
                shift = 0x46;
                break;
            case 107:
                shift = 0xD4;
                break;
            case 108:
                shift = 0xF6;
                break;
            case 109:
                shift = 0x97;
                break;
            case 110:
                shift = 0x34;
                break;
            case 111:
                shift = 0x1D;
                break;
            case 112:
                shift = 0xE2;
                break;
            case 113:
                shift = 0xF2;
                break;
            case 114:
                shift = 0x09;
                break;
            case 115:
                shift = 0x85;
                break;
            case 116:
                shift = 0xA5;
                break;
            case 117:
                shift = 0x61;
                break;
            case 118:
                shift = 0x4D;
                break;
            case 119:
                shift = 0xB9;
                break;
            case 120:
                shift = 0xA6;
                break;
            case 121:
                shift = 0x89;
                break;
            case 122:
                shift = 0x54;
                break;
            case 123:
                shift = 0xE8;
                break;
            case 124:
                shift = 0xDB;
                break;
            case 125:
                shift = 0x3C;
                break;
            case 126:
                shift = 0x63;
                break;
            case 127:
                shift = 0xFD;
                break;
            case 128:
                shift = 0xE1;
                break;
            case 129:
                shift = 0xC2;
                break;
            case 130:
                shift = 0x5C;
                break;
            case 131:
                shift = 0x27;
                break;
            case 132:
                shift = 0x0E;
                break;
            case 133:
                shift = 0x57;
                break;
            case 134:
                shift = 0xFA;
                break;
            case 135:
                shift = 0xBE;
                break;
            case 136:
                shift = 0xF4;
                break;
            case 137:
                shift = 0x2A;
                break;
            case 138:
                shift = 0x76;
                break;
            case 139:
                shift = 0x08;
                break;
            case 140:
                shift = 0xCA;
                break;
            case 141:
                shift = 0xA7;
                break;
            case 142:
                shift = 0x69;
                break;
            case 143:
                shift = 0x1B;
                break;
            case 144:
                shift = 0x94;
                break;
            case 145:
                shift = 0x01;
                break;
            case 146:
                shift = 0x92;
                break;
            case 147:
                shift = 0x42;
                break;
            case 148:
                shift = 0x64;
                break;
            case 149:
                shift = 0x22;
                break;
            case 150:
                shift = 0xD3;
                break;
            case 151:
                shift = 0xC7;
                break;
            case 152:
                shift = 0x49;
                break;
            case 153:
                shift = 0x83;
                break;
            case 154:
                shift = 0x2E;
                break;
            case 155:
                shift = 0xD1;
                break;
            case 156:
                shift = 0x0F;
                break;
            case 157:
                shift = 0xF9;
                break;
            case 158:
                shift = 0x26;
                break;
            case 159:
                shift = 0xBC;
                break;
            case 160:
                shift = 0x71;
                break;
            case 161:
                shift = 0x58;
                break;
            case 162:
                shift = 0x8D;
                break;
            case 163:
                shift = 0x23;
                break;
            case 164:
                shift = 0x78;
                break;
            case 165:
                shift = 0xCF;
                break;
            case 166:
                shift = 0xB3;
                break;
            case 167:
                shift = 0x43;
                break;
            case 168:
                shift = 0x96;
                break;
            case 169:
                shift = 0x30;
                break;
            case 170:
                shift = 0x52;
                break;
            case 171:
                shift = 0x8E;
                break;
            case 172:
                shift = 0xC3;
                break;
            case 173:
                shift = 0x07;
                break;
            case 174:
                shift = 0x0D;
                break;
            case 175:
                shift = 0xD7;
                break;
            case 176:
                shift = 0x0A;
                break;
            case 177:
                shift = 0xC0;
                break;
            case 178:
                shift = 0x65;
                break;
            case 179:
                shift = 0x8B;
                break;
            case 180:
                shift = 0x7F;
                break;
            case 181:
                shift = 0x16;
                break;
            case 182:
                shift = 0x8A;
                break;
            case 183:
                shift = 0x87;
                break;
            case 184:
                shift = 0xA8;
                break;
            case 185:
                shift = 0x9A;
                break;
            case 186:
                shift = 0x0C;
                break;
            case 187:
                shift = 0x25;
                break;
            case 188:
                shift = 0xAE;
                break;
            case 189:
                shift = 0xEA;
                break;
            case 190:
                shift = 0x4E;
                break;
            case 191:
                shift = 0xE9;
                break;
            case 192:
                shift = 0x8F;
                break;
            case 193:
                shift = 0xFC;
                break;
            case 194:
                shift = 0xAD;
                break;
            case 195:
                shift = 0xA1;
                break;
            case 196:
                shift = 0x7E;
                break;
            case 197:
                shift = 0xAF;
                break;
            case 198:
                shift = 0xE0;
                break;
            case 199:
                shift = 0x41;
                break;
            case 200:
                shift = 0x60;
                break;
            case 201:
                shift = 0xD0;
                break;
            case 202:
                shift = 0x98;
                break;
            case 203:
                shift = 0xE6;
                break;
            case 204:
                shift = 0x28;
                break;
            case 205:
                shift = 0x6E;
                break;
            case 206:
                shift = 0x3D;
                break;
            case 207:
                shift = 0xE7;
                break;
            case 208:
                shift = 0x88;
                break;
            case 209:
                shift = 0xC5;
                break;
            case 210:
                shift = 0x5E;
                break;
            case 211:
                shift = 0x04;
                break;
            case 212:
                shift = 0xBF;
                break;
            case 213:
                shift = 0x68;
                break;
            case 214:
                shift = 0xB6;
                break;
            case 215:
                shift = 0x0B;
                break;
            case 216:
                shift = 0xF0;
                break;
            case 217:
                shift = 0x7C;
                break;
            case 218:
                shift = 0xCB;
                break;
            case 219:
                shift = 0x4A;
                break;
            case 220:
                shift = 0x70;
                break;
            case 221:
                shift = 0x33;
                break;
            case 222:
                shift = 0x95;
                break;
            case 223:
                shift = 0xB4;
                break;
            case 224:
                shift = 0x50;
                break;
            case 225:
                shift = 0x5D;
                break;
            case 226:
                shift = 0xD2;
                break;
            case 227:
                shift = 0x38;
                break;
            case 228:
                shift = 0xA0;
                break;
            case 229:
                shift = 0xAC;
                break;
            case 230:
                shift = 0x00;
                break;
            case 231:
                shift = 0x2B;
                break;
            case 232:
                shift = 0x66;
                break;
            case 233:
                shift = 0x3A;
                break;
            case 234:
                shift = 0x1E;
                break;
            case 235:
                shift = 0x2F;
                break;
            case 236:
                shift = 0x5F;
                break;
            case 237:
                shift = 0xB0;
                break;
            case 238:
                shift = 0x75;
                break;
            case 239:
                shift = 0x37;
                break;
            case 240:
                shift = 0xCD;
                break;
            case 241:
                shift = 0x4F;
                break;
            case 242:
                shift = 0x13;
                break;
            case 243:
                shift = 0xC4;
                break;
            case 244:
                shift = 0x3E;
                break;
            case 245:
                shift = 0xA2;
                break;
            case 246:
                shift = 0xB1;
                break;
            case 247:
                shift = 0xAA;
                break;
            case 248:
                shift = 0x55;
                break;
            case 249:
                shift = 0x2C;
                break;
            case 250:
                shift = 0x5A;
                break;
            case 251:
                shift = 0x35;
                break;
            case 252:
                shift = 0x6C;
                break;
            case 253:
                shift = 0x5B;
                break;
            case 254:
                shift = 0xB8;
                break;
            default:
                shift = 0xD6;
                break;
            }

            // rotate starts from the seed's low byte and s from bits 8 to 15, each reduced by
            // shift modulo 256. For a seed of 0x1234 and a shift of 0x30, rotate becomes 0x34 -
            // 0x30 = 0x04 and s becomes 0x12 - 0x30 + 0x100 = 0xE2.
            rotate = seed & 0xFF;
            int s = ((seed & 0xFFFF) >>> 8);
            rotate = rotate - shift;
            // Both operands are below 0x100, so one addition of 0x100 brings any negative result
            // back into 0 to 255.
            if (rotate < 0) {
                rotate = rotate + 0x100;
            }

            s = s - shift;
            if (s < 0) {
                s = s + 0x100;
            }

            // Even positions use rotate and odd positions use s, so the two keys advance
            // independently.
            for (int i = 0; i < chars.length; i++) {
                if ((i % 2) == 0) {
                    chars[i] = (char) (chars[i] ^ rotate);
                    // The key is rotated right by 3 within 8 bits; for key 0x04 this gives 0x80
                    // before the decoded character is mixed in.
                    int rotated = (rotate >>> 3) | (rotate << 5);
                    // Masking with 0xFF drops the bits shifted above the byte; because the decoded
                    // character feeds back, changing one character changes every later character
                    // of the same parity.
                    rotate = (rotated ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char) (chars[i] ^ s);
                    int rotated = (s >>> 3) | (s << 5);
                    s = (rotated ^ chars[i]) & 0xFF;
                }
            }

            // The decoded result is stored interned in the cache slot.
            decodedStrings[index] = new String(chars).intern();
        }

        // Always returns from the cache, so a slot filled earlier comes back exactly as stored.
        return decodedStrings[index];
    }


}
