/*
 * Starts an image-compare program either in a Swing window or as a batch run that exits with a
 * status code. `mains` splits one command string into an argument array and hands it to `main`,
 * which scans for the option prefix in `strings[14]` to choose between `launchWindow` and
 * `runHeadless`. Both paths copy the system properties into the shared `settings` field. They take
 * option prefixes, property names, resource paths and messages from the `strings` table built by
 * the static initializer, then fill fields of a `DalsalioID` (window) or `DalsalioIDS` (batch)
 * object from the arguments. Many loops and branches also test `ReBu.flag`; when it is true, loops
 * stop after their first pass and most early exits from labelled blocks are skipped.
 */
package com.dalsalio.guiffyid;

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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

//DalsalioIDCLI is the main class execute from the command line or full GUI.
public class DalsalioIDCLI {

	/** the <i>settings</i>, built on the system properties and shared with other classes. */
	 static Properties settings;

  //which panel is displayed
  static int mode;
  /**
   * Button filling the left pane when no second file is named; `launchWindow` creates it, wires it
   * to the `ActionHandler` with command `strings[31]` and sets `mode` to 1 alongside it.
   */
  static GradientButton gradientButton;
  
    /**
     * Has no body; every field and method of the class is static, so no instance is ever needed.
     */
    public DalsalioIDCLI() {
    }

    /**
     * Turns a single space-separated command string into an array for `main`, treating
     * double-quoted text as one argument. For `a "b c" d` it yields {"a", "b c", "d", null}: the
     * slot count is one plus the number of spaces, so each space inside quotes leaves a trailing
     * null slot, which `main` and `launchWindow` skip. An empty string gives a zero-length array,
     * which opens the window.
     */
    public static void mains( final String inputString ) throws IOException {	
    	
              
          // Parse the string into a list of args
		  int index = 0, numArgs = 0;
		  String[] argv = null;
		  
		  boolean dalsalioMris_I = ReBu.flag;
      // A non-empty string holds at least one argument; each space then adds one more slot,
      // whether or not it sits inside quotes.
      if (inputString.length() > 0) { ++numArgs; }

      while( index < inputString.length() ) {
          if( inputString.charAt(index) == ' ' ) { ++numArgs; }
          ++index;
          if( dalsalioMris_I ) { break; }
      }
      // Slots are sized before quotes are known, so the array can be longer than the number of
      // arguments actually found but never shorter.
      argv = new String[numArgs];

      if (numArgs > 0) {
        int start = 0, arg = 0;
        boolean inquote = false;
        // `start` marks where the current argument begins and `arg` which slot it goes to;
        // `inquote` suppresses splitting on spaces until a closing quote is seen.
        for (index = 0; index < inputString.length(); ++index) {
          if( inputString.charAt(index) == ' ' && !inquote) {
            argv[arg] = inputString.substring(start, index);
            // A quote right after a separating space opens a quoted argument; `index` moves past
            // the quote so `start` lands on its first character.
            if( index+1 < inputString.length() && inputString.charAt(index+1) == '"') {
            	inquote = true;
              ++index;
            }
            ++arg;
            start = index + 1;
            if( !dalsalioMris_I ) { continue; }
          } 
          
          // A quote as the very first character opens a quoted first argument, and the quote
          // itself is left out by starting at position 1.
          if( index == 0 && inputString.charAt(index) == '"' && !inquote ) {
            inquote = true;
            start = index + 1;
            if( !dalsalioMris_I ) { continue; }
          } 
          
          // A quote closes the argument only when a space follows it; elsewhere it stays part of
          // the text. `index` is advanced onto that space, so `index - 1` cuts off the quote.
          if( inputString.charAt(index) == '"' && inquote &&
        		  index+1 < inputString.length() && inputString.charAt(index+1) == ' ' ) {
            inquote = false;
            ++index;
            argv[arg] = inputString.substring(start, index - 1);
            if( index+1 < inputString.length() && inputString.charAt(index+1) == '"' ) {
              inquote = true;
              ++index;
            }
            ++arg; start = index + 1;
          }
          if( dalsalioMris_I ) { ++index; break; }
        }
        // The last argument runs to the end of the string. If it was still quoted, for example `"x
        // y"` with no trailing space, the loop has ended with `index` at the length, so `index -
        // 1` drops the final quote and gives `x y`.
        if( !inquote ) {
          argv[arg] = inputString.substring(start);
          if( dalsalioMris_I ) { argv[arg] = inputString.substring(start, index - 1); }
        } else {  argv[arg] = inputString.substring(start, index - 1); }
      }
      main(argv);         	    	
    
    }
   
    /**
     * Lookup table read by index everywhere else in the class; filled once by the static
     * initializer below and not written afterwards.
     */
    static private final String[] strings;
    // each entry is XOR-decoded with a five-value key
    static {
            // `sb` collects the characters of one entry while it is decoded; `pass` and `index`
            // advance in step, one per entry.
            StringBuilder sb = new StringBuilder();
            int pass = 0;
            String cur = "";
            // The table holds 88 entries, numbered 0 to 87, matching the highest index used by
            // `showHelpPane`.
            String[] array = new String[88];
            strings = array;
            int index = 0;
            // One pass per entry: the case for pass k stores entry k and moves on to k + 1. Pass
            // 87 matches no case, so the `default` branch fills the last slot and leaves the loop.
            loop: for (;;) {
                    char[] ca = cur.toCharArray();
                    for (int i = 0, n = ca.length; i < n; i++) {
                            int key;
                            // The key depends only on the character's position: positions 0, 5, 10
                            // use the first value, positions 1, 6, 11 the second, and so on,
                            // repeating every five characters.
                            switch (i % 5) {
                            case 0: {
                                    key = 114;
                                    break;
                            }
                            case 1: {
                                    key = 79;
                                    break;
                            }
                            case 2: {
                                    key = 55;
                                    break;
                            }
                            case 3: {
                                    key = 14;
                                    break;
                            }
                            default: {
                                    key = 9;
                                    break;
                            }
                            }
                            sb.append((char) (ca[i] ^ key));
                    }
                    // Interning makes the stored entry the canonical instance for its text, so
                    // equal entries share one object.
                    cur = sb.toString().intern();
                    // Clearing the builder keeps one entry's characters from leaking into the
                    // next.
                    sb.setLength(0);
                    switch (pass) {
                    case 0:
                            array[index] = cur;
                            pass = 1;
                            index = 1;
                            cur = "";
                            continue loop;
                    case 1:
                            array[index] = cur;
                            pass = 2;
                            index = 2;
                            cur = "";
                            continue loop;
                    case 2:
                            array[index] = cur;
                            pass = 3;
                            index = 3;
                            cur = "";
                            continue loop;
                    case 3:
                            array[index] = cur;
                            pass = 4;
                            index = 4;
                            cur = "";
                            continue loop;
                    case 4:
                            array[index] = cur;
                            pass = 5;
                            index = 5;
                            cur = "";
                            continue loop;
                    case 5:
                            array[index] = cur;
                            pass = 6;
                            index = 6;
                            cur = "";
                            continue loop;
                    case 6:
                            array[index] = cur;
                            pass = 7;
                            index = 7;
                            cur = "";
                            continue loop;
                    case 7:
                            array[index] = cur;
                            pass = 8;
                            index = 8;
                            cur = "";
                            continue loop;
                    case 8:
                            array[index] = cur;
                            pass = 9;
                            index = 9;
                            cur = "";
                            continue loop;
                    case 9:
                            array[index] = cur;
                            pass = 10;
                            index = 10;
                            cur = "";
                            continue loop;
                    case 10:
                            array[index] = cur;
                            pass = 11;
                            index = 11;
                            cur = "";
                            continue loop;
                    case 11:
                            array[index] = cur;
                            pass = 12;
                            index = 12;
                            cur = "";
                            continue loop;
                    case 12:
                            array[index] = cur;
                            pass = 13;
                            index = 13;
                            cur = "";
                            continue loop;
                    case 13:
                            array[index] = cur;
                            pass = 14;
                            index = 14;
                            cur = "";
                            continue loop;
                    case 14:
                            array[index] = cur;
                            pass = 15;
                            index = 15;
                            cur = "";
                            continue loop;
                    case 15:
                            array[index] = cur;
                            pass = 16;
                            index = 16;
                            cur = "";
                            continue loop;
                    case 16:
                            array[index] = cur;
                            pass = 17;
                            index = 17;
                            cur = "";
                            continue loop;
                    case 17:
                            array[index] = cur;
                            pass = 18;
                            index = 18;
                            cur = "";
                            continue loop;
                    case 18:
                            array[index] = cur;
                            pass = 19;
                            index = 19;
                            cur = "";
                            continue loop;
                    case 19:
                            array[index] = cur;
                            pass = 20;
                            index = 20;
                            cur = "";
                            continue loop;
                    case 20:
                            array[index] = cur;
                            pass = 21;
                            index = 21;
                            cur = "";
                            continue loop;
                    case 21:
                            array[index] = cur;
                            pass = 22;
                            index = 22;
                            cur = "";
                            continue loop;
                    case 22:
                            array[index] = cur;
                            pass = 23;
                            index = 23;
                            cur = "";
                            continue loop;
                    case 23:
                            array[index] = cur;
                            pass = 24;
                            index = 24;
                            cur = "";
                            continue loop;
                    case 24:
                            array[index] = cur;
                            pass = 25;
                            index = 25;
                            cur = "";
                            continue loop;
                    case 25:
                            array[index] = cur;
                            pass = 26;
                            index = 26;
                            cur = "";
                            continue loop;
                    case 26:
                            array[index] = cur;
                            pass = 27;
                            index = 27;
                            cur = "";
                            continue loop;
                    case 27:
                            array[index] = cur;
                            pass = 28;
                            index = 28;
                            cur = "";
                            continue loop;
                    case 28:
                            array[index] = cur;
                            pass = 29;
                            index = 29;
                            cur = "";
                            continue loop;
                    case 29:
                            array[index] = cur;
                            pass = 30;
                            index = 30;
                            cur = "";
                            continue loop;
                    case 30:
                            array[index] = cur;
                            pass = 31;
                            index = 31;
                            cur = "";
                            continue loop;
                    case 31:
                            array[index] = cur;
                            pass = 32;
                            index = 32;
                            cur = "";
                            continue loop;
                    case 32:
                            array[index] = cur;
                            pass = 33;
                            index = 33;
                            cur = "";
                            continue loop;
                    case 33:
                            array[index] = cur;
                            pass = 34;
                            index = 34;
                            cur = "";
                            continue loop;
                    case 34:
                            array[index] = cur;
                            pass = 35;
                            index = 35;
                            cur = "";
                            continue loop;
                    case 35:
                            array[index] = cur;
                            pass = 36;
                            index = 36;
                            cur = "";
                            continue loop;
                    case 36:
                            array[index] = cur;
                            pass = 37;
                            index = 37;
                            cur = "";
                            continue loop;
                    case 37:
                            array[index] = cur;
                            pass = 38;
                            index = 38;
                            cur = "";
                            continue loop;
                    case 38:
                            array[index] = cur;
                            pass = 39;
                            index = 39;
                            cur = "";
                            continue loop;
                    case 39:
                            array[index] = cur;
                            pass = 40;
                            index = 40;
                            cur = "";
                            continue loop;
                    case 40:
                            array[index] = cur;
                            pass = 41;
                            index = 41;
                            cur = "";
                            continue loop;
                    case 41:
                            array[index] = cur;
                            pass = 42;
                            index = 42;
                            cur = "";
                            continue loop;
                    case 42:
                            array[index] = cur;
                            pass = 43;
                            index = 43;
                            cur = "";
                            continue loop;
                    case 43:
                            array[index] = cur;
                            pass = 44;
                            index = 44;
                            cur = "";
                            continue loop;
                    case 44:
                            array[index] = cur;
                            pass = 45;
                            index = 45;
                            cur = "";
                            continue loop;
                    case 45:
                            array[index] = cur;
                            pass = 46;
                            index = 46;
                            cur = "";
                            continue loop;
                    case 46:
                            array[index] = cur;
                            pass = 47;
                            index = 47;
                            cur = "";
                            continue loop;
                    case 47:
                            array[index] = cur;
                            pass = 48;
                            index = 48;
                            cur = "";
                            continue loop;
                    case 48:
                            array[index] = cur;
                            pass = 49;
                            index = 49;
                            cur = "";
                            continue loop;
                    case 49:
                            array[index] = cur;
                            pass = 50;
                            index = 50;
                            cur = "";
                            continue loop;
                    case 50:
                            array[index] = cur;
                            pass = 51;
                            index = 51;
                            cur = "";
                            continue loop;
                    case 51:
                            array[index] = cur;
                            pass = 52;
                            index = 52;
                            cur = "";
                            continue loop;
                    case 52:
                            array[index] = cur;
                            pass = 53;
                            index = 53;
                            cur = "";
                            continue loop;
                    case 53:
                            array[index] = cur;
                            pass = 54;
                            index = 54;
                            cur = "";
                            continue loop;
                    case 54:
                            array[index] = cur;
                            pass = 55;
                            index = 55;
                            cur = "";
                            continue loop;
                    case 55:
                            array[index] = cur;
                            pass = 56;
                            index = 56;
                            cur = "";
                            continue loop;
                    case 56:
                            array[index] = cur;
                            pass = 57;
                            index = 57;
                            cur = "";
                            continue loop;
                    case 57:
                            array[index] = cur;
                            pass = 58;
                            index = 58;
                            cur = "";
                            continue loop;
                    case 58:
                            array[index] = cur;
                            pass = 59;
                            index = 59;
                            cur = "";
                            continue loop;
                    case 59:
                            array[index] = cur;
                            pass = 60;
                            index = 60;
                            cur = "";
                            continue loop;
                    case 60:
                            array[index] = cur;
                            pass = 61;
                            index = 61;
                            cur = "";
                            continue loop;
                    case 61:
                            array[index] = cur;
                            pass = 62;
                            index = 62;
                            cur = "";
                            continue loop;
                    case 62:
                            array[index] = cur;
                            pass = 63;
                            index = 63;
                            cur = "";
                            continue loop;
                    case 63:
                            array[index] = cur;
                            pass = 64;
                            index = 64;
                            cur = "";
                            continue loop;
                    case 64:
                            array[index] = cur;
                            pass = 65;
                            index = 65;
                            cur = "";
                            continue loop;
                    case 65:
                            array[index] = cur;
                            pass = 66;
                            index = 66;
                            cur = "";
                            continue loop;
                    case 66:
                            array[index] = cur;
                            pass = 67;
                            index = 67;
                            cur = "";
                            continue loop;
                    case 67:
                            array[index] = cur;
                            pass = 68;
                            index = 68;
                            cur = "";
                            continue loop;
                    case 68:
                            array[index] = cur;
                            pass = 69;
                            index = 69;
                            cur = "";
                            continue loop;
                    case 69:
                            array[index] = cur;
                            pass = 70;
                            index = 70;
                            cur = "";
                            continue loop;
                    case 70:
                            array[index] = cur;
                            pass = 71;
                            index = 71;
                            cur = "";
                            continue loop;
                    case 71:
                            array[index] = cur;
                            pass = 72;
                            index = 72;
                            cur = "";
                            continue loop;
                    case 72:
                            array[index] = cur;
                            pass = 73;
                            index = 73;
                            cur = "";
                            continue loop;
                    case 73:
                            array[index] = cur;
                            pass = 74;
                            index = 74;
                            cur = "";
                            continue loop;
                    case 74:
                            array[index] = cur;
                            pass = 75;
                            index = 75;
                            cur = "";
                            continue loop;
                    case 75:
                            array[index] = cur;
                            pass = 76;
                            index = 76;
                            cur = "";
                            continue loop;
                    case 76:
                            array[index] = cur;
                            pass = 77;
                            index = 77;
                            cur = "";
                            continue loop;
                    case 77:
                            array[index] = cur;
                            pass = 78;
                            index = 78;
                            cur = "";
                            continue loop;
                    case 78:
                            array[index] = cur;
                            pass = 79;
                            index = 79;
                            cur = "";
                            continue loop;
                    case 79:
                            array[index] = cur;
                            pass = 80;
                            index = 80;
                            cur = "";
                            continue loop;
                    case 80:
                            array[index] = cur;
                            pass = 81;
                            index = 81;
                            cur = "";
                            continue loop;
                    case 81:
                            array[index] = cur;
                            pass = 82;
                            index = 82;
                            cur = "";
                            continue loop;
                    case 82:
                            array[index] = cur;
                            pass = 83;
                            index = 83;
                            cur = "";
                            continue loop;
                    case 83:
                            array[index] = cur;
                            pass = 84;
                            index = 84;
                            cur = "";
                            continue loop;
                    case 84:
                            array[index] = cur;
                            pass = 85;
                            index = 85;
                            cur = "";
                            continue loop;
                    case 85:
                            array[index] = cur;
                            pass = 86;
                            index = 86;
                            cur = "";
                            continue loop;
                    case 86:
                            array[index] = cur;
                            pass = 87;
                            index = 87;
                            cur = "";
                            continue loop;
                    default:
                            array[index] = cur;
                            break loop;
                    }
            }
    };

	/**
	 * Main method of the application: runs the batch compare when asked to,
	 * otherwise opens the window.
	 */
  public static void main( String[] argv ) throws IOException {
    // Local copy of `ReBu.flag`; it only changes how far the loop and the branch below run.
    boolean dalsalioMris_I = ReBu.flag;

    // Looks for the batch-mode option. Matching uses the lower-cased text, and null slots left by
    // `mains` for quoted spaces are skipped.
    int z = 0;
    boolean noGui = false;
    while( z < argv.length ) {
      if( argv[z] != null ) {
        String  n = argv[z].toLowerCase();
        if( n.startsWith(strings[14]) ) { noGui = true; }
      }
      ++z;
      if( dalsalioMris_I ) { break; }
    }
    // Without that option the window opens and `main` returns at once, so the batch path runs only
    // when the option is present or the flag is set.
    if( !noGui ) {
      launchWindow(argv);
      if( !dalsalioMris_I ) { return; }
    }
    runHeadless(argv);
  }
  

  private static void launchWindow(String[] argv) throws IOException {
    
	   boolean dalsalioMris_I = ReBu.flag;
		// Wrapping the system properties as defaults lets every lookup on `settings` fall through
		// to them while leaving the originals untouched until they are replaced below.
		settings = new Properties(System.getProperties());
		settings.getProperty(strings[1]);
		settings.getProperty(strings[17]);
		settings.getProperty(strings[18]);
		String variant = strings[5];
		// The platform name read here decides the variant and the look and feel; it is
		// dereferenced without a null check, so the property has to be set.
		String osfam = settings.getProperty(strings[2]);
		if( osfam.startsWith(strings[21]) ) { variant = strings[8]; }
		// On the platform matched by `strings[3]` an extra entry is put into `settings`, and
		// `settings` then replaces the system properties before one more property is set. All of
		// this happens before the first frame is created.
		if( osfam.startsWith(strings[3]) ) { 
		  variant = strings[22];
		  settings.getProperty(strings[6]);		
          settings.put( strings[59], strings[40] );
		  System.setProperties( settings );
		  System.setProperty( strings[54], strings[66] );
		}
		try {
		  // A look-and-feel class name given as a property wins over the platform-based choice
		  // below.
		  String lookFeel = settings.getProperty(strings[49]);
		  if ( lookFeel != null ) { UIManager.setLookAndFeel( lookFeel ); }
		  else {
		    chooseLook: {
		      // Platform `strings[3]` uses the system look and feel; the four prefixes in the next
		      // test get the class named by `strings[26]`; any other platform falls back to the
		      // system look and feel.
		      if( osfam.startsWith(strings[3]) ) {
		        UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		        if( !dalsalioMris_I ) { break chooseLook; }
		      }
		      if(osfam.startsWith(strings[51])
		          || osfam.startsWith(strings[63])
		          || osfam.startsWith(strings[27])
		          || osfam.startsWith(strings[35]) ) {
		        UIManager.setLookAndFeel( strings[26] );
		        if( !dalsalioMris_I ) { break chooseLook; }
		      }
		      UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		      if( dalsalioMris_I ) { UIManager.setLookAndFeel( lookFeel ); }
		    }
		  }
		} 
		catch (Exception e) { 
		  // A failure to load or apply a look and feel is only reported, and startup continues
		  // with whatever look and feel is current.
		  System.err.println( strings[46] + e );
		}			
        ReBu.grbOpn( strings[29] );
        JFrame frame = new JFrame( strings[44] );
        // The `DalsalioID` holds the comparison state and its on-screen parts; its left and right
        // components and divider are set below according to whether two files were named.
        DalsalioID id = new DalsalioID( frame, null, true, true );
        frame.setTitle( strings[47] );
        // Default for the exit behaviour; the later options `strings[50]` and `strings[58]` set it
        // to true or false, and the last of them given wins.
        id.no_Exit = false;
        frame.setIconImage( Toolkit.getDefaultToolkit().getImage( 
          id.getClass().getResource( strings[56] ) ) );
        ActionHandler  al = new ActionHandler(id);
        // A first, short pass over the arguments handles the two options needed before the saved
        // settings load. `strings[16]` takes `overrideDir` from character 12 of the original
        // argument, and `strings[43]` clears `first`.
        boolean first = true;
        int i = 0;
        while( i < argv.length ) {
          option: if( argv[i] != null ) {
            String  n = argv[i].toLowerCase();
            if( n.startsWith(strings[16]) ) { id.overrideDir = argv[i].substring(12);
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[43]) ) { first = false; }
          }
          ++i;
          if( dalsalioMris_I ) { break; }
        }
        boolean swt = false;
        // While `first` holds, `swt` becomes true only when the property `strings[53]` contains
        // `strings[32]` and a file by that name exists; otherwise it stays false.
        if( first ) {
          if( settings.getProperty(strings[53]).indexOf(strings[32]) > -1 ) {
            File swtF = new File( strings[32] );
            if( swtF.exists() ) { swt = true; }
            if( dalsalioMris_I ) { swt = false; }
          }
          else swt = false;
        }
        id.SWTOn = swt;
        id.l4rk();
        frame.setTitle( strings[47] );
        id.guifScroll_Bar.setVisible( false );
        id.togpScroll_Bar.setVisible( false );
        // Placement below depends on what this call leaves in `O_frlocation`, `O_frBounds`,
        // `O_guBounds` and `saved_number_of_Screens`.
        id.getSavedSettings( frame, id, false );
        id.grfdlid( id );
        // `b` is taken before any resizing and serves as the origin for every centering
        // calculation that follows.
        Rectangle  b = frame.getBounds();
        Dimension  scr = frame.getToolkit().getScreenSize();
        placeFrame: {
          // No saved location means first use: the default sizes are used and the frame is
          // centered.
          if( id.O_frlocation == null ) {
            // Screens wider than 1000 and taller than 750 pixels get a 774×366 content area in a
            // 780×540 frame instead of the smaller defaults.
            if( scr.width > 1000 && scr.height > 750 ) {
              id.O_guBounds.width = 774;
              id.O_guBounds.height = 366;
              id.O_frBounds.width = 780; // +6
              id.O_frBounds.height = 540;
            }
            frame.setSize( id.O_frBounds.width, id.O_frBounds.height );
            id.setPreferredSize( new Dimension(id.O_guBounds.width ,
                id.O_guBounds.height ) );
            // Centering below uses `O_frBounds`, not the packed size. With `b` at (0,0), a
            // 1280×1024 screen and a 780×540 frame, the origin is ((1280-780)/2, (1024-540)/2) =
            // (250, 242).
            frame.pack();
            // center the frame on the screen
            frame.setLocation(  b.x+( (scr.width-id.O_frBounds.width)/2 ), 
              b.y+( (scr.height-id.O_frBounds.height)/2 ) );
            if( !dalsalioMris_I ) { break placeFrame; }
          }
          settings.getProperty(strings[6]);
          // The current screen count is compared with the count stored with the settings before
          // the saved location is trusted.
          id.number_of_Screens = GraphicsEnvironment
            .getLocalGraphicsEnvironment().getScreenDevices().length;
          // With at least as many screens as when the settings were saved, the saved location is
          // reused and the content area gets 23 pixels of width and 4 of height on top of its
          // saved size.
          if( id.number_of_Screens >= id.saved_number_of_Screens ) {
            // restore the saved location
            frame.setSize( id.O_frBounds.width, id.O_frBounds.height );
            id.setPreferredSize( new Dimension(id.O_guBounds.width+23,
              id.O_guBounds.height+4 ) );
            frame.pack();
            frame.setLocation( id.O_frlocation );
            if( !dalsalioMris_I ) { break placeFrame; }
          }
          // fewer screens than when saved: fall back to default sizes, centered
          id.O_guBounds.width = 632;
          id.O_guBounds.height = 316;
          id.O_frBounds.width = 640;
          id.O_frBounds.height = 480;
          frame.setSize( id.O_frBounds.width, id.O_frBounds.height );
          // The same large-screen rule as on first use then raises the 632×316 content and 640×480
          // frame to 774×366 and 780×540.
          if( scr.width > 1000 && scr.height > 750 ) {
            id.O_guBounds.width = 774;
            id.O_guBounds.height = 366;
            id.O_frBounds.width = 780; // +6
            id.O_frBounds.height = 540;
          }
          id.setPreferredSize( new Dimension(id.O_guBounds.width ,
            id.O_guBounds.height ) );
          frame.pack();
          frame.setLocation(  b.x+( (scr.width-id.O_frBounds.width)/2 ), 
            b.y+( (scr.height-id.O_frBounds.height)/2 ) );
        }
        // Swing takes no action on the close button; the `WindowCloseHandler` given `id` and the
        // frame receives the event instead.
        frame.setDefaultCloseOperation( frame.DO_NOTHING_ON_CLOSE );
        frame.addWindowListener( new WindowCloseHandler( id, frame ) );
        id.doLazyInit();
        // The second, full pass runs after `doLazyInit` and writes both fields and controls such
        // as `showOverC`, `filterCB` and `threshS`. Each recognised option leaves the `option`
        // block, so one argument sets at most one option.
        i = 0;
        while( i < argv.length ) {
          option: if( argv[i] != null ) {
            String  n = argv[i].toLowerCase();
            // `bestFitVal` and `actualSizeVal` are set as a pair so that only one sizing mode is
            // on.
            if( n.startsWith(strings[48]) ) { id.bestFitVal = true; id.actualSizeVal = false;
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[24]) ) { id.showOvVal = true; id.showOverC.setSelected( true );
              if( !dalsalioMris_I ) { break option; } }
            // Values are cut from the original argument at a fixed offset (8 here, 11 for the
            // threshold, 6 for the scale, 3 for the button labels), so they keep their case even
            // though matching used the lower-cased text.
            if( n.startsWith(strings[4]) ) { id.filterVal = argv[i].substring(8);
              id.filterCB.setSelectedItem( id.filterVal );
              if( !dalsalioMris_I ) { break option; } }
            // The threshold text is copied into the field, the integer value and the slider. A
            // non-numeric value makes `Integer.parseInt` throw a `NumberFormatException`, which
            // nothing here catches.
            if( n.startsWith(strings[19]) ) { id.threshT.setText( argv[i].substring(11) );
              id.threshVal = Integer.parseInt( argv[i].substring(11) );
              id.threshS.setValue( id.threshVal );
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[13]) ) { id.scaleT.setText( argv[i].substring(6) );
                id.scaleVal = Integer.parseInt( argv[i].substring(6) );
                if( !dalsalioMris_I ) { break option; } }
            // Error output is appended to the file `strings[9]`, which is created first if
            // missing. A failure to create it is ignored, and a failure to open it leaves
            // `System.err` as it was.
            if (n.startsWith(strings[0])) {
              // redirect the error output to a file
              File  logs = new File(strings[9]);
              if (!logs.exists()) {  try{ logs.createNewFile(); }
                catch(IOException e) { } }
              try{ System.setErr( new PrintStream( new FileOutputStream(
                strings[9], true ) ) ); break option; }
              catch(IOException e) { if( !dalsalioMris_I ) { break option; } }
            }
            if( n.startsWith(strings[16]) ) { id.overrideDir = argv[i].substring(12);
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[50]) ) { id.no_Exit = true;
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[58]) ) { id.no_Exit = false;
              if( !dalsalioMris_I ) { break option; } }
            // These two options only clear permissions; no option here sets them back to true.
            if( n.startsWith(strings[62]) ) { id.allow_Compare_Files = false;
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[36]) ) { id.allow_saves = false;
              if( !dalsalioMris_I ) { break option; } }
            // `p1s` and the later `h1s` option both write the first button's text and tooltip, so
            // whichever comes later among the arguments is what shows; the same holds for `p2s`
            // and `h2s` on the second button.
            if( n.startsWith(strings[61]) ) { id.p1s = "" + argv[i].substring(3) + ""; 
              id.guiffir_But.setToolTipText( id.p1s ); id.guiffir_But.setText( id.p1s );
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[42]) ) { id.p2s = "" + argv[i].substring(3) + "";
              id.guifsec_But.setToolTipText( id.p2s ); id.guifsec_But.setText( id.p2s );
              if( !dalsalioMris_I ) { break option; } }
            // Split-view option: switches to a vertical split with the toolbar and both frames
            // shown and saving set to prompt. It then resizes to a 600×450 frame around a 600×350
            // content area and re-centers it with the same formula used on first use.
            if( n.startsWith(strings[37]) ) { id.split_View = true; id.split_Vert = true;
              id.guiftolb.setVisible( true );
              id.view_Tbar = true;
              id.guifsrak.setVisible( true );
              id.guiffrak.setVisible( true );
              id.asav_Sets_Prompt = true;
              id.asav_Sets_Quiet = false;        
              id.O_frBounds = new Rectangle( 600,450 );
              id.O_guBounds = new Rectangle( 600,350 );
              id.guifScroll_Bar.setVisible( false ); //hide the scroll bars
              id.togpScroll_Bar.setVisible( false );                  
              frame.setSize( id.O_frBounds.width, id.O_frBounds.height );
              id.setPreferredSize(new Dimension(id.O_guBounds.width ,
                  id.O_guBounds.height ) );
              frame.pack();
              frame.setLocation(  b.x+( (scr.width-id.O_frBounds.width)/2 ), 
              b.y+( (scr.height-id.O_frBounds.height)/2 ) );
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[60]) ) { id.h1s = argv[i].substring(3);
              id.guiffir_But.setToolTipText( id.h1s ); id.guiffir_But.setText( id.h1s );
              if( !dalsalioMris_I ) { break option; } }
            if( n.startsWith(strings[30]) ) { id.h2s = argv[i].substring(3);
              id.guifsec_But.setToolTipText( id.h2s ); id.guifsec_But.setText( id.h2s );
              if( !dalsalioMris_I ) { break option; } }
            if( !n.startsWith(strings[10]) && !n.startsWith(strings[15]) 
                && !n.startsWith("") ) {
              if( id.fir_fileName == null ) {
                id.fir_fileName = argv[i];
                id.fir_pathName = argv[i];
                if( !dalsalioMris_I ) { break option; }
              }
              if( id.sec_fileName == null ) {
                id.sec_fileName = argv[i];
                id.sec_pathName = argv[i];
                if( !dalsalioMris_I ) { break option; }
              }
            }
            // anything else: show the arguments and the help page
            int  y = 0;
            // Arguments reach this point when no earlier test in this pass claimed them.
            String  m = strings[38];
            while( y < argv.length ) {
              m += " " + argv[y];
              ++y;
              if( dalsalioMris_I ) { break; }
            }
            // The status line gets `strings[52]`, then `strings[38]` and every argument joined by
            // spaces. The frame is shown with the help page in place of the compare panes, and the
            // method returns before headers, platform handlers and panels are set up.
            id.statusLabel.setText( strings[52] + m );
            frame.setVisible( true );
            showHelpPane( id );
            return;
          }
          ++i;
          if( dalsalioMris_I ) { break; }
        }
        // Runs only after every argument has been applied, so the headers reflect the final option
        // values.
        id.format_Headers();
        // On platform `strings[3]`, the about and quit handlers are looked up by reflection on the
        // class of `id`. Any failure, such as a missing method, prints `strings[64]` and a stack
        // trace, and startup continues without them.
        if( osfam.startsWith(strings[3]) ) {
          try {
            OSXAdapter.setAboutHandler( id, id.getClass().getDeclaredMethod(
              strings[28],
                (Class[])null ) );
            OSXAdapter.setQuitHandler( id, id.getClass().getDeclaredMethod( "", 
                (Class[])null ) );
            OSXAdapter.setPreferencesHandler( null, null );
          } 
          catch( Exception e ) {
            System.err.println( strings[64]);
            e.printStackTrace();
          }
        }
      // With no second file the window starts empty. A fixed 400×300 gradient button fills the
      // left pane, the right pane and divider are removed, and the rest is finished by
      // `EmptyPanelInit` on the event thread.
      if( id.sec_fileName == null ) {
        id.guifScroll_Bar.setVisible( true );
        gradientButton = new GradientButton( new ImageIcon(
          id.getClass().getResource(  strings[65] ) ) );
        gradientButton.setGradient( id.dalsalioMatchBackg, id.dalsalioMatchBackg );
        gradientButton.setText( strings[41] );
        Font  buttonFont = new Font( strings[55], Font.BOLD | Font.ITALIC, 14 );
        gradientButton.setFont( buttonFont );
        Dimension  buttonSize = new Dimension( 400, 300 );
        gradientButton.setFocusPainted( false );
        gradientButton.setRolloverEnabled( false );
        gradientButton.addActionListener( al );
        gradientButton.setActionCommand( strings[31] );
        // Giving the same size as maximum, minimum and preferred keeps the layout from stretching
        // or shrinking the button.
        gradientButton.setMaximumSize( buttonSize );
        gradientButton.setMinimumSize( buttonSize );
        gradientButton.setPreferredSize( buttonSize );
        gradientButton.setBackground( id.dalsalioMatchBackg );
        gradientButton.setForeground( id.dalsalioInserColor );
        gradientButton.setGBorder( UIManager.getColor( strings[33] ) );
        id.setLeftComponent( gradientButton );
        id.setDividerSize( 0 );
        id.setRightComponent( null );
        DalsalioIDCLI.mode = 1;
        SwingUtilities.invokeLater( new EmptyPanelInit( frame, id ) );
      }
      else { //compare
        // The frame is already visible when any of the error dialogs below appears, since they are
        // parented to it.
        frame.setVisible( true );
        // A relative name is resolved against `id.tempDir`, not the working directory. With a
        // `tempDir` of `/tmp` and separator `/`, `a.png` becomes `/tmp/a.png`, and the path name
        // is kept equal to it.
        File  fl = new File( id.fir_fileName );
        if( !fl.isAbsolute() ){
          id.fir_fileName = id.tempDir + id.fileSeparator + id.fir_fileName;
          id.fir_pathName = id.fir_fileName;
          fl = new File( id.fir_fileName );
        }
        // make the second file path absolute
        File  fs = new File( id.sec_fileName );
        if( !fs.isAbsolute() ) {
          id.sec_fileName = id.tempDir + id.fileSeparator + id.sec_fileName;
          id.sec_pathName = id.sec_fileName;
          fs = new File( id.sec_fileName );
        }
        // Checks run in a fixed order: first file exists, first readable, second exists, second
        // readable. The first one that fails shows a message formatted with the file name and
        // returns, leaving the frame open with its panes not yet set.
        if( !fl.exists() ) {
          JOptionPane.showMessageDialog( frame,
              MessageFormat.format( ReBu.grbGet( strings[45] ), 
              id.fir_fileName ),
              ReBu.grbGet( strings[34] ), JOptionPane.ERROR_MESSAGE );
          return; 
        }
        if( !fl.canRead() ) {
          JOptionPane.showMessageDialog( frame,
              MessageFormat.format(
                  ReBu.grbGet( strings[67] ), 
                  id.fir_fileName ),
              ReBu.grbGet( strings[34] ), JOptionPane.ERROR_MESSAGE );
          return; 
        }
        if( !fs.exists() ) {
          JOptionPane.showMessageDialog( frame,
              MessageFormat.format(
                ReBu.grbGet( strings[39] ), 
                id.sec_fileName ),
              ReBu.grbGet( strings[34] ), JOptionPane.ERROR_MESSAGE );
          return; 
        }
        if( !fs.canRead() ) {
          JOptionPane.showMessageDialog( frame,
              MessageFormat.format(
                  ReBu.grbGet( strings[57] ), 
                  id.sec_fileName ),
              ReBu.grbGet( strings[34] ), JOptionPane.ERROR_MESSAGE );
          return; 
        }
        // Both scroll panes go in with the normal divider, which is placed at half the width so
        // the two images start with equal space.
        id.setDividerSize( id.dividerSize );
        id.setLeftComponent( id.firstScrollPane );
        id.setRightComponent( id.secondScrollPane );
        id.setDividerLocation( 0.5 );
        int dh = id.getHeight();
        int dw = id.getWidth();
        Dimension  d_frDiff = new Dimension( dw, dh/2 );
        id.diffSplitPane.setBorder(new EmptyBorder(0, 0, 0, 0)); //gets rid of default line
        id.diffSplitPane.setVisible( true );
        // The diff view uses `guifScroll_Bar` as its vertical scroll bar, so that one bar drives
        // it.
        id.diffScrollPane.setVerticalScrollBar( id.guifScroll_Bar );
        DalsalioIDCLI.mode = 7;
        SwingUtilities.invokeLater( new ComparePanelInit( id ) );
      }
  }
  
    
  private static void runHeadless( String argv[] )
      throws IOException {
    
	  boolean dalsalioMris_I = ReBu.flag;
		// Reads the same properties as the window path but changes neither the system properties
		// nor the look and feel, since no window is created here.
		settings = new Properties(System.getProperties());
        settings.getProperty(strings[1]);
        settings.getProperty(strings[17]);
		settings.getProperty(strings[18]);
		String variant = strings[5];
		String osfam = settings.getProperty(strings[2]);
		if(osfam.startsWith(strings[21])) { variant = strings[8]; }
		if( osfam.startsWith(strings[3]) ) { 
		  variant = strings[22];
		  settings.getProperty(strings[6]);		
		}
        // `DalsalioIDS` collects the batch options and file names and performs the comparison at
        // the end.
        DalsalioIDS  cp = new DalsalioIDS();
        int  y = 0;
        while( y < argv.length ) {
          option: if( argv[y] != null ) {
            String  n = argv[y].toLowerCase();
            // The batch-mode option itself is passed over; each other recognised option sets one
            // field of `cp` and leaves the `option` block. Values start at fixed offsets: 8 for
            // the filter, 9 for the metrics file, 11 for the threshold, 6 for the scale and 12 for
            // the directory.
            if( !n.startsWith(strings[14]) || dalsalioMris_I ) {
              if( n.startsWith(strings[24]) ) { cp.showOvVal = true;
                if( !dalsalioMris_I ) { break option; } }
              if( n.startsWith(strings[7]) ) { cp.resizeOK = false;
                if( !dalsalioMris_I ) { break option; } }
              if( n.startsWith(strings[4]) ) { cp.filterVal = argv[y].substring(8);
                if( !dalsalioMris_I ) { break option; } }
              if( n.startsWith(strings[11]) ) { cp.metricsFn = argv[y].substring(9);
                if( !dalsalioMris_I ) { break option; } }
              if( n.startsWith(strings[19]) ) {
                // A non-numeric threshold or scale makes `Integer.parseInt` throw a
                // `NumberFormatException`, which ends the batch run without the exit codes used
                // below.
                cp.threshVal = Integer.parseInt(
                  argv[y].substring(11) );
                if( !dalsalioMris_I ) { break option; } }
              if( n.startsWith(strings[13]) ) {
                cp.scaleVal = Integer.parseInt(
                  argv[y].substring( 6 ) );
                if( !dalsalioMris_I ) { break option; } }
              // Same error-log redirection as in the window path: `strings[9]` is created if
              // missing and opened for appending, and a failure to open it leaves `System.err` as
              // it was.
              if( n.startsWith(strings[0]) ) { File  logs = new File(strings[9]);
                if( !logs.exists() ) { try{ logs.createNewFile(); }
                  catch(IOException e) {  } }
                try{ System.setErr( new PrintStream( new FileOutputStream(strings[9], true) ) ); break option; }
                catch(IOException e) { if( !dalsalioMris_I ) { break option; } }
              }
              if( n.startsWith(strings[16]) ) { cp.overrideDir = argv[y].substring(12);
                if( !dalsalioMris_I ) { break option; } }
              // The help prefixes `strings[10]` and `strings[15]` print the usage text and end the
              // process with status -1.
              if( n.startsWith(strings[10]) || n.startsWith(strings[15]) || n.startsWith("") ) {
                printUsage(); System.exit( -1 );
              }
              // Plain arguments fill, in order, the first file, the second file and the output
              // file; a fourth one prints the usage text and exits with -1.
              if( cp.fir_fileName == null ) {
                cp.fir_fileName = argv[y]; cp.fir_pathName = argv[y];
                if( !dalsalioMris_I ) { break option; }
              }
              if( cp.sec_fileName == null ) {
                cp.sec_fileName = argv[y]; cp.sec_pathName = argv[y];
                if( !dalsalioMris_I ) { break option; }
              }
              if( cp.sav_fileName == null ) {
                cp.sav_fileName = argv[y]; cp.sav_pathName = argv[y];
                if( dalsalioMris_I ) { printUsage(); System.exit( -1 ); } }
              else { printUsage(); System.exit( -1 ); }
            }
          }
          ++y;
          if( dalsalioMris_I ) { break; }
        }
        // The second file name is required; a run with only one name exits with -1 after the usage
        // text.
        if( cp.sec_fileName == null ) { printUsage(); System.exit( -1 ); }
        File  fl = new File( cp.fir_fileName );
        if( !fl.isAbsolute() ){
          cp.fir_fileName = cp.tempDir + cp.fileSeparator + cp.fir_fileName;
          cp.fir_pathName = cp.fir_fileName;
          fl = new File( cp.fir_fileName );
        }
        // make the second file path absolute
        File  fs = new File( cp.sec_fileName );
        if( !fs.isAbsolute() ) {
          cp.sec_fileName = cp.tempDir + cp.fileSeparator + cp.sec_fileName;
          cp.sec_pathName = cp.sec_fileName;
          fs = new File( cp.sec_fileName );
        }
        // The metrics file name is resolved against `tempDir` like the image names but is not
        // checked for existence, since it is an output.
        if( cp.metricsFn != null ) {
          File  fm = new File( cp.metricsFn );
          if( !fm.isAbsolute() ) {
            cp.metricsFn = cp.tempDir + cp.fileSeparator + cp.metricsFn;
          }
        }
        // Each failed check exits with its own status: -2 first file missing, -4 first file
        // unreadable, -3 second file missing, -5 second file unreadable. They are tested in that
        // order, so only the first problem is reported.
        if( !fl.exists() ) {
          System.err.println( strings[23] + cp.fir_fileName );
          System.exit( -2 );
          }
        if( !fl.canRead() ) {
          System.err.println( strings[25] + cp.fir_fileName );
          System.exit( -4 );
          }
        if( !fs.exists() ) {
          System.err.println( strings[12] + cp.sec_fileName );
          System.exit( -3 );
          }
        if( !fs.canRead() )  {
          System.err.println( strings[20] + cp.sec_fileName ); 
          System.exit( -5 );
          }
        // The process status is whatever `Compare_Img` returns, which lets a calling script test
        // the comparison result.
        System.exit( cp.Compare_Img() );  //end of batch compare
  }
 
  /**
   * Replaces the compare area with a read-only page loaded from the resource `strings[87]`. It is
   * placed alone in the left pane, with the divider, right pane and both scroll bars hidden. If
   * the page cannot be read, `strings[86]` and the error are printed and the process exits with
   * status 1.
   */
  private static void showHelpPane( DalsalioID id ) {
    
	  JEditorPane  ab = null;
    URL  url = id.getClass().getResource( strings[87] );
    try { ab = new JEditorPane( url ); }
    catch(IOException e) { System.err.println( strings[86] + e );  System.exit( 1 ); }
    ab.setEditable( false );
    id.setLeftComponent( new JScrollPane( ab ) );
    id.setDividerSize( 0 );
    id.setRightComponent( null );
    id.guifScroll_Bar.setVisible( false );
    id.togpScroll_Bar.setVisible( false );
  }
  
  /**
   * Prints the usage text to standard error as 18 lines, using each of the entries 68 to 85
   * exactly once in a fixed order that is not numeric. Every caller exits with -1 right after.
   */
  private static void printUsage() {
    
	  System.err.println(strings[74] );
    System.err.println(strings[80] );
    System.err.println(strings[84] );
    System.err.println(strings[79] );
    System.err.println(strings[75] );
    System.err.println(strings[85] );
    System.err.println(strings[68] );
    System.err.println(strings[71] );
    System.err.println(strings[83] );
    System.err.println(strings[76] );
    System.err.println(strings[82] );
    System.err.println(strings[77] );
    System.err.println(strings[73] );
    System.err.println(strings[78] );
    System.err.println(strings[81] );
    System.err.println(strings[69] );
    System.err.println(strings[70] );
    System.err.println(strings[72] );
  }
  
}
