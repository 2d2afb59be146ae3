/*
 * Starts the comparison tool from a command line. `mains` splits one raw string into arguments and
 * `main` builds an instance. `climain` then sets the look and feel, creates the frame and its
 * `DalsalioComp`, loads saved settings, sizes and places the window, and walks the arguments to
 * set `comp`'s options and file names. Depending on what was given, it queues a compare, merge,
 * smart merge, CVS or SMF task on the event dispatch thread, runs a folder compare, shows a help
 * page, or shows a start button. Most literal texts are read by index from the `strings` table,
 * which the static initializer fills once before any method runs.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * Command line entry point: reads the switches and file arguments and
 * starts the main frame.
 */
public class DalsalioCLI {

    /**
     * Copy of the system properties with the system values as defaults. `climain` replaces it on
     * each run and, on one OS branch, installs it as the system properties.
     */
    static Properties props = null;
    /**
     * Set to 1 only by `climain`, after the start button is shown. It is static, so every instance
     * in the JVM sees the same value.
     */
    static int    started   = 0;
    /**
     * Start button built near the end of `climain` when no second file was given. It is static, so
     * a later run replaces the button of an earlier one.
     */
    static GradientButton gradButton = null;

    /**
     * Main window of this run; created in `climain` and reachable by the helper tasks and
     * listeners, which all receive this instance.
     */
    JFrame frame = null;
    /**
     * Component that holds every option and file name set from the arguments, and that does the
     * actual comparing and merging.
     */
    DalsalioComp comp = null;
    // a first file was named on the command line (MainWindowCloser then exits with the merge status)
    boolean firstFileArgGiven = false;

    /**
     * Text table that the class reads only by fixed index. It is decoded once at class load, so
     * each later lookup is a plain array read.
     */
    private static final String[] strings;

    static {
        // Each entry is stored masked and restored by `unmask`. The position of an entry matters,
        // since code elsewhere in the class refers to entries only by index.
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
            "", "", "", "", "", "", "", "", ""
        };
        // The decoded table has exactly as many entries as the masked one, so every index valid
        // here is valid in `strings`.
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            strings[n] = unmask(encoded[n]);
        }
    }

    /**
     * Restores a string of the table by XOR-ing each character with a
     * five-value repeating key.
     */
    private static String unmask(String masked) {
        // Works on a copy of the characters, so the masked input string itself is left unchanged.
        char[] chars = masked.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int key;
            // The key follows the character position modulo 5, so positions 0, 5, 10 and so on
            // share one value. For example, position 7 gives 7 % 5 = 2 and uses the third key.
            switch (k % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 30;
                    break;
            }
            // XOR with the same key is its own inverse, so running the same key sequence over the
            // result again would give back the masked text.
            chars[k] = (char) (chars[k] ^ key);
        }
        // `intern` makes equal decoded texts share one instance. The shown code compares them only
        // through `equals` and `startsWith`.
        return new String(chars).intern();
    }

    /**
     * Splits a single command line string into arguments, honouring
     * double-quoted arguments, and passes them to {@link #main(String[])}.
     */
    public static void mains (String cmd_line) throws IOException {
        // `i` first becomes the array size, then is reused as the index of the slot being filled.
        // `inqu` is 1 while inside quotes, and `icef` is where the current argument starts.
        int i =0; int i0 = 0;
        int inqu = 0;
        int icef = 0;

        // A non-empty line gets one slot plus one per space. An empty line gets none, so `main`
        // then runs with an empty array and no file or switch is set.
        if (cmd_line.length() > 0) i = 1;
        for (i0 = 0; i0 < cmd_line.length(); i0++)
            if (cmd_line.charAt(i0) == ' ') i++;

        // Spaces inside quotes are counted too, so quoted arguments leave trailing null slots. The
        // line `a "b c" d` has three spaces and gets four slots, filled with `a`, `b c` and `d`.
        // Slot 3 stays null, which `climain` skips through its null checks.
        String[] cml = new String[i];
        i = 0; inqu = 0; icef = 0;

        if (cml.length > 0) {
            for (i0 = 0; i0 < cmd_line.length(); i0++) {
                // An unquoted space ends the current argument. If a quote follows right after, the
                // next argument opens quoted, and the quote is skipped by advancing `i0` past it.
                if (cmd_line.charAt(i0) == ' ' && inqu == 0) {
                    cml[i] = cmd_line.substring(icef, i0);
                    if ((i0 + 1) < cmd_line.length() && cmd_line.charAt(i0+1) == '"') {
                        inqu = 1;
                        i0++;
                    }
                    i++;
                    icef = i0 + 1;
                } else if (i0 == 0 && cmd_line.charAt(i0) == '"' && inqu == 0) {
                    inqu = 1;
                    icef = i0 + 1;
                } else if (cmd_line.charAt(i0) == '"' && inqu == 1) {
                    if ((i0 + 1) < cmd_line.length()) {
                        if (cmd_line.charAt(i0+1) == ' ') {
                            inqu = 0;
                            i0++;
                            cml[i] = cmd_line.substring(icef, i0-1);
                            if ((i0 + 1) < cmd_line.length()) {
                                if (cmd_line.charAt(i0+1) == '"') {
                                    inqu = 1;
                                    i0++;
                                }
                            }
                            i++;
                            icef = i0 + 1;
                        }
                    }
                }
            }
            // After the loop `i0` equals the line length. An argument still open in quotes at the
            // end loses its last character, which drops its closing quote: a line holding `"ab"`
            // gives `ab`.
            if ((inqu == 0)) {
                cml[i] = cmd_line.substring(icef);
            } else {
                cml[i] = cmd_line.substring(icef, i0-1);
            }
        }
        main(cml);
    }

    /**
     * Each call builds a fresh instance, so the frame, `comp` and the first-file flag belong to
     * that single run.
     */
    public static void main (String[] argv) throws IOException {
        new DalsalioCLI().climain(argv);
    }

    /**
     * Sets up the look and feel and the main frame, applies the saved
     * settings, reads the switches given on the command line and then
     * starts the requested compare or merge.
     */
    public void climain (String[] argv) throws IOException {
        // `jiffFlag` records that the jiff switch came after the fork switch, so `jiff_Onsw` can
        // be set again once the forked settings have been reloaded further down.
        int i =0; int i0 = 0;
        int jiffFlag = 0;

        // Wrapping the system properties as defaults lets `put` add entries to the copy without
        // touching the originals until `System.setProperties` is called.
        props = new Properties (System.getProperties());

        String eol_cur   = props.getProperty(strings[136]);
        String _pc1      = props.getProperty(strings[130]);
        String h_dir     = props.getProperty(strings[2]);
        // `appsdir` names the settings folder under the home directory. The default is replaced on
        // two OS name prefixes and later used to build the target path when a settings file switch
        // copies a file.
        String appsdir   = strings[96];

        String _os       = props.getProperty(strings[88]);
        if (_os.startsWith(strings[149]))
            appsdir = strings[110];

        // On this OS prefix, one of two properties is set depending on the prefix of another
        // property. The copy is then installed as the system properties, and one more property is
        // set directly.
        if (_os.startsWith(strings[33])) {
            appsdir = strings[44];
            String _au    = props.getProperty(strings[125]);

            if (_au.startsWith(strings[17]))      {
                props.put(strings[194], strings[20]);
            } else {
                props.put(strings[168], strings[20]);
            }
            System.setProperties(props);
            System.setProperty(strings[141], strings[175]);

        }
        try {
            // A look and feel class named in the properties always wins. Otherwise the system look
            // and feel is used on the first OS prefix, and on any OS that matches none of the four
            // other prefixes.
            String lfcl = null;
            lfcl = props.getProperty(strings[135]);
            if (lfcl == null) {
                if (_os.startsWith(strings[33])) {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } else if (!_os.startsWith(strings[165])
                && !_os.startsWith(strings[4])
                && !_os.startsWith(strings[87])
                && !_os.startsWith(strings[69])) {
                    UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());
                }
            } else {
                UIManager.setLookAndFeel(lfcl);
            }
        }
        catch (Exception e) {
            // Any failure while setting the look and feel is printed, and startup goes on with
            // whatever look and feel is current.
            System.err.println(strings[179] + e);
        }

        // Called before any `ReBu.grbGet` below, which fetches the tooltip and dialog texts used
        // later in this method.
        ReBu.grbOpn(strings[39]);
        frame = new JFrame (strings[105]);
        // `comp` is built with the frame as its parent, so the dialogs it raises and the sizing
        // code below both work on the same window.
        comp  = new DalsalioComp (frame, null, true, true);
        frame.setTitle(strings[63]);

        // `eol_cur` is also kept as a local so that the reset switch in the main loop can put this
        // same value back.
        comp.EOL_options = eol_cur;
        comp.no_Exit = false;

        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(comp.getClass().getResource(strings[94])));

        // One listener instance is made here. It is wired to the start button only if the run ends
        // by showing that button.
        CliFocusListener StbL = new CliFocusListener (this);

        // Pre-pass over the arguments. Only the switch that sets `commandOption` acts here, so it
        // is in place before `comp.l4rk()` runs; the main loop accepts the same switch again. The
        // value is the argument with its first 12 characters dropped.
        for (i = 0; i < argv.length; i++) {
            if (argv[i] != null) {
                String vpxkey = argv[i].toLowerCase();
                if (vpxkey.startsWith(strings[70]))  {
                   comp.commandOption = (argv[i].substring(12));
                } else if (vpxkey.startsWith(strings[196])) {
                    boolean enforce = false;
                }
            }
        }
        comp.SWTOn = false;

        // The result chooses which of `drnmdlrex` and `dasnmrex` is checked once the arguments
        // have been read.
        boolean treecombo     = comp.l4rk();
        // Compare-only mode hides the merge menu and removes tool menu items 14 down to 5, ten in
        // all. Going from the top index down keeps the lower indices pointing at the intended
        // items while earlier ones are removed.
        if (comp.key_Type == DalsalioComp.COMPAREONLY) {
            comp.mergMenu.setVisible(false);
            for (i0 = 14; i0 > 4; i0--) {
                comp.toolMenu.remove(i0);
            }
            frame.setTitle(strings[3]);
        }

        // Scroll bars and marks start hidden. In this method they are shown again only when the
        // start button is shown, and `showHelp` hides them again.
        comp.guifScroll_Bar.setVisible(false);
        comp.togpScroll_Bar.setVisible(false);
        comp.fsveScroll_Bar.setVisible(false);
        comp.ftveScroll_Bar.setVisible(false);
        comp.guiftog_Scm.setVisible(false);
        comp.guif1st_Scm.setVisible(false);
        comp.guif2nd_Scm.setVisible(false);
        comp.mrgsp.setVisible(false);

        // Saved settings are loaded before the sizing below, which reads `comp`'s `O_frlocation`,
        // `O_frBounds`, `O_guBounds` and `saved_number_of_Screens`.
        comp.getSavedSettings(frame, comp, false);

        comp.grfdlid(comp);

        Rectangle frectangle =  frame.getBounds();                      // Get Desktop Dimensions
        Dimension dimension  =  frame.getToolkit().getScreenSize();

        // With no saved location, the current bounds are used, raised to a 780 by 540 frame on
        // screens wider than 1000 and taller than 750, and the frame is centred. On a 1280 by 1024
        // screen with the frame origin at 0,0 it lands at 250,242.
        if (comp.O_frlocation == null) {
            if (dimension.width > 1000 && dimension.height > 750) {
                comp.O_guBounds.width  = 774;
                comp.O_guBounds.height = 366;
                comp.O_frBounds.width  = 780;
                comp.O_frBounds.height = 540;
            }
            frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
            comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height));
            frame.pack();
            frame.setLocation (frectangle.x +
                    (dimension.width  - comp.O_frBounds.width ) / 2,
                    frectangle.y + (dimension.height - comp.O_frBounds.height) / 2);
        } else {
            props.getProperty(strings[125]);
            GraphicsDevice[] gscreens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            comp.number_of_Screens = gscreens.length;
            // Fewer screens than when the settings were saved means the saved location may lie off
            // every screen. The size is therefore reset to 640 by 480, or 780 by 540 on a large
            // screen, and the frame is centred.
            if (comp.number_of_Screens < comp.saved_number_of_Screens) {
                comp.O_guBounds.width = 634;
                comp.O_guBounds.height = 306;
                comp.O_frBounds.width = 640;
                comp.O_frBounds.height = 480;
                if (dimension.width > 1000 && dimension.height > 750) {
                    comp.O_guBounds.width = 774;
                    comp.O_guBounds.height = 366;
                    comp.O_frBounds.width = 780;
                    comp.O_frBounds.height = 540;
                }
                frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
                comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height));
                frame.pack();
                frame.setLocation (frectangle.x +
                        (dimension.width  - comp.O_frBounds.width ) / 2,
                        frectangle.y + (dimension.height - comp.O_frBounds.height) / 2);
            } else {
                // With the same or more screens, the saved size and location are restored as they
                // were.
                frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
                comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height + 1));
                frame.pack();
                frame.setLocation (comp.O_frlocation);
            }
        }
        // Closing the window does nothing by itself. `MainWindowCloser` gets this instance and
        // handles closing, so it can read `comp` and `firstFileArgGiven`.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new MainWindowCloser(this));

        comp.doLazyInit();

        // Only the first matching switch applies to an argument.
        for (i = 0; i < argv.length; i++) {
            if (argv[i] != null) {
                // Matching uses the lowercased text, but values are cut from the original
                // argument, so file names, patterns and labels keep their case. In this chain, a
                // prefix that begins with another prefix must be tested before it.
                String vix = argv[i].toLowerCase();
                if (vix.startsWith(strings[195])
                ||  vix.startsWith(strings[95])) {
                    comp.auto_Diff = true;
                    // The two spellings have prefixes of 3 and 6 characters, so the output file
                    // name starts at that offset in the original argument. The same scheme is used
                    // for the HTML output below.
                    int j = 3;
                    if (vix.startsWith(strings[95]))
                        j = 6;
                    comp.auto_Diff_fileName = argv[i].substring(j);
                } else if (vix.startsWith(strings[188])
                ||  vix.startsWith(strings[90])) {
                    comp.auto_Html = true;
                    int j = 3;
                    if (vix.startsWith(strings[90]))
                        j = 6;
                    comp.auto_Html_fileName = argv[i].substring(j);
                } else if (vix.startsWith(strings[145])
                ||  vix.startsWith(strings[116])) {
                    // Sets the flag only; any text after the prefix is not read.
                    comp.auto_Merg = true;
                } else if (vix.startsWith(strings[7])) {
                    // Sends the error stream to a fixed file in append mode, creating the file
                    // first if needed. If the stream cannot be opened, the current error stream
                    // stays.
                    File fck = new File(strings[122]);
                    if (fck.exists() == false) {
                        try {
                            fck.createNewFile();
                        } catch (IOException e) {
                            // the stream below is still tried
                        }
                    }
                    try {
                        System.setErr(new PrintStream(new FileOutputStream(strings[122], true)));
                    } catch (IOException e) {
                        // keep the current error stream
                    }
                } else if (vix.startsWith(strings[120])) {
                    comp.show_Idif = false;
                } else if (vix.startsWith(strings[172])) {
                    comp.show_Alsl = true;
                } else if (vix.startsWith(strings[103])) {
                    // The percentage starts at 50 and is replaced by the number running from the
                    // first digit to the end. An argument whose digits read 75 gives 75, while a
                    // non-digit after the first digit makes parsing fail and leaves 50, as does
                    // having no digit at all.
                    comp.show_Ipct = 50;
                    for (i0 = 0; i0 < vix.length(); i0++) {
                        if (Character.isDigit(vix.charAt(i0))) {
                            String MyExtString = vix.substring(i0);
                            try {
                                comp.show_Ipct = Integer.parseInt(MyExtString);
                            }
                            catch (Exception errs) {
                                comp.show_Ipct = 50;
                            }
                            break;
                        }
                    }
                } else if (vix.startsWith(strings[6])) {
                    // These two switches are exclusive: each turns one of `show_Istr` and
                    // `show_Ichr` on and the other off, so the later one wins.
                    comp.show_Istr = true;
                    comp.show_Ichr = false;
                } else if (vix.startsWith(strings[11])) {
                    comp.show_Istr = false;
                    comp.show_Ichr = true;
                } else if (vix.startsWith(strings[70]))  {
                   comp.commandOption = (argv[i].substring(12));
                } else if (vix.startsWith(strings[23])
                ||  vix.startsWith(strings[144])) {
                    comp.show_Only = true;comp.show_Text = false;comp.show_When = false;
                } else if (vix.startsWith(strings[19])
                ||  vix.startsWith(strings[156])) {
                    // This switch sets `context` to 4000 but parses its number into `whenAt`. With
                    // no digit, `whenAt` keeps its earlier value; an unparsable number gives 4000.
                    comp.show_Text = true;comp.show_When = true;comp.show_Only = false;comp.context = 4000;
                    for (i0 = 0; i0 < vix.length(); i0++) {
                        if (Character.isDigit(vix.charAt(i0))) {
                            String MyExtString = vix.substring(i0);
                            try {
                                comp.whenAt = Integer.parseInt(MyExtString);
                            }
                            catch (Exception errs) {
                                comp.whenAt = 4000;
                            }
                            break;
                        }
                    }
                } else if (vix.startsWith(strings[16])
                ||  vix.startsWith(strings[82])) {
                    // `context` defaults to 10 and takes the number from the first digit on; an
                    // unparsable number puts it back to 10.
                    comp.show_Text = true;comp.show_Only = false;comp.context = 10;
                    for (i0 = 0; i0 < vix.length(); i0++) {
                        if (Character.isDigit(vix.charAt(i0))) {
                            String MyExtString = vix.substring(i0);
                            try {
                                comp.context = Integer.parseInt(MyExtString);
                            }
                            catch (Exception errs) {
                                comp.context = 10;
                            }
                            break;
                        }
                    }
                } else if (vix.startsWith(strings[77])) {
                    comp.veri_subf = true;
                } else if (vix.startsWith(strings[193])) {
                    comp.veri_Cbxb = true;
                } else if (vix.startsWith(strings[162])) {
                    comp.veri_Ctxt = true;
                } else if (vix.startsWith(strings[42])) {
                    comp.veri_Cbxb = true;
                } else if (vix.startsWith(strings[45])) {
                    // Each of the leading, embedded and trailing variants also turns on the
                    // general whitespace flags for both compare and merge.
                    comp.ignore_Whitespace = true; comp.ignore_Whitespace_4Merge = true; comp.ignore_Leadingspace = true;
                } else if (vix.startsWith(strings[60])) {
                    comp.ignore_Whitespace = true; comp.ignore_Whitespace_4Merge = true; comp.ignore_Embeddedspace = true;
                } else if (vix.startsWith(strings[133])) {
                    comp.ignore_Whitespace = true; comp.ignore_Whitespace_4Merge = true; comp.ignore_Trailingspace = true;
                } else if (vix.startsWith(strings[123])
                ||  vix.startsWith(strings[79])) {
                    comp.ignore_Whitespace = true; comp.ignore_Whitespace_4Merge = true;
                } else if (vix.startsWith(strings[181])
                ||  vix.startsWith(strings[71])) {
                    comp.ignore_Case = true; comp.ignore_Case_4Merge = true;
                } else if (vix.startsWith(strings[102])) {
                    // The fork switch must come before the jiff switch for `jiffFlag` to be set,
                    // since that check reads `fork_Run` at the moment the jiff switch is met.
                    comp.fork_Run = true;
                } else if (vix.startsWith(strings[147])) {
                    comp.show_Fnod = true;
                } else if (vix.startsWith(strings[146])) {
                    comp.show_Dfon = true;
                } else if (vix.startsWith(strings[58])) {
                    // field range given as "begin,end"
                    int ipsi = 0; int ifse = 0; int ifei = 0;
                    // The begin number runs from the first digit up to the comma. If there is no
                    // comma, or the comma comes before the first digit, the loop stops and `ifse`
                    // stays 0. For an argument ending in 3,8, begin is 3 and end is 8.
                    for (i0 = 0; i0 < vix.length(); i0++) {
                        if (Character.isDigit(vix.charAt(i0))) {
                            ipsi = vix.indexOf(",");
                            if (ipsi == -1 || ipsi < i0) {
                                break;
                            }
                            String MyExtString = vix.substring(i0, ipsi);
                            try {
                                ifse = Integer.parseInt(MyExtString);
                            }
                            catch (Exception errs) {
                                comp.ifld_Begi = 0;
                            }
                            break;
                        }
                    }
                    // A repeated range switch packs values as the old value times 1000 plus the
                    // new one. After 2,9 and then 4,12, begin becomes 2004 and end becomes 9012.
                    // Once a value has reached 1000, later switches leave it unchanged.
                    if (comp.ifld_Begi == 0) {
                        comp.ifld_Begi = ifse;
                    } else if (comp.ifld_Begi < 1000) {
                        comp.ifld_Begi = comp.ifld_Begi * 1000 + ifse;
                    }
                    // Without a comma both ends are cleared. A non-numeric end also clears both,
                    // and `ifei` then stays 0.
                    ipsi = vix.indexOf(",");
                    if (ipsi == -1) {
                        comp.ifld_Begi = 0;
                        comp.ifld_Endi = 0;
                    } else {
                        String MyExtString = vix.substring(ipsi + 1);
                        try {
                            ifei = Integer.parseInt(MyExtString);
                        }
                        catch (Exception errs) {
                            comp.ifld_Begi = 0;
                            comp.ifld_Endi = 0;
                        }
                    }
                    if (comp.ifld_Endi == 0) {
                        comp.ifld_Endi = ifei;
                    } else if (comp.ifld_Endi < 1000) {
                        comp.ifld_Endi = comp.ifld_Endi * 1000 + ifei;
                    }
                    // An end not above the begin, or either value 0, disables the range by zeroing
                    // both. The two ignore-field flags below are still set in every case.
                    if (comp.ifld_Endi <= comp.ifld_Begi) {
                        comp.ifld_Begi = 0; comp.ifld_Endi = 0;
                    }
                    if (comp.ifld_Begi == 0 || comp.ifld_Endi == 0) {
                        comp.ifld_Begi = 0; comp.ifld_Endi = 0;
                    }
                    comp.ignore_Field        = true;
                    comp.ignore_Field_4Merge = true;
                } else if (vix.startsWith(strings[31])) {
                    comp.igno_mdat = true;
                } else if (vix.startsWith(strings[169])) {
                    // The file filter comes in two forms: a 3-character prefix, and a 5-character
                    // one that also sets `iafe`. The type filter below follows the same pattern
                    // with `iate`.
                    comp.igno_Fils = argv[i].substring(3);
                } else if (vix.startsWith(strings[150])) {
                    comp.igno_Fils = argv[i].substring(5);
                    comp.iafe      = true;
                } else if (vix.startsWith(strings[138])) {
                    comp.igno_syml = true;
                } else if (vix.startsWith(strings[163])) {
                    comp.show_IgDifs = true;
                } else if (vix.startsWith(strings[186])) {
                    // Subfolder filter text is taken after a 3-character prefix, with the original
                    // case.
                    comp.igno_Subs = argv[i].substring(3);
                } else if (vix.startsWith(strings[111])) {
                    comp.igno_Typs = argv[i].substring(3);
                } else if (vix.startsWith(strings[0])) {
                    comp.igno_Typs = argv[i].substring(5);
                    comp.iate      = true;
                } else if (vix.startsWith(strings[48])) {
                    comp.igno_Fsiz = true;
                } else if (vix.startsWith(strings[182]) ||
                    vix.startsWith(strings[32])) {
                    // `jiffFlag` lets `jiff_Onsw` be set again after the forked settings reload
                    // further down.
                    comp.jiff_Onsw = true;
                    if (comp.fork_Run) {
                        jiffFlag = 1;
                    }
                } else if (vix.startsWith(strings[99])) {
                    // Blank-line ignoring is turned on for compare and merge together.
                    comp.ignore_Blanklines = true; comp.ignore_Blanklines_4Merge = true;
                } else if (vix.startsWith(strings[140])
                ||  vix.startsWith(strings[28])) {
                    comp.show_Lino = false;
                } else if (vix.startsWith(strings[159])
                ||  vix.startsWith(strings[65])) {
                    // These three switches choose between no settings autosave, autosave with a
                    // prompt, and quiet autosave; the last one given wins.
                    comp.asav_Sets_Prompt = false; comp.asav_Sets_Quiet = false;
                } else if (vix.startsWith(strings[12])
                ||  vix.startsWith(strings[187])) {
                    comp.asav_Sets_Prompt = true; comp.asav_Sets_Quiet = false;
                } else if (vix.startsWith(strings[189])
                ||  vix.startsWith(strings[66])) {
                    comp.asav_Sets_Prompt = false; comp.asav_Sets_Quiet = true;
                } else if (vix.startsWith(strings[25])) {
                    // Each pattern goes into the next free slot of `qtreis`, with its kind stored
                    // in `qtretp` at the same index. When every slot is used, a message is printed
                    // and the pattern is dropped, yet the regular-expression flags are still
                    // turned on.
                    if (comp.qtrei < comp.qtreis.length) {
                        comp.qtreis[comp.qtrei] = argv[i].substring(3);
                        comp.qtretp[comp.qtrei] = strings[174];
                        comp.qtrei++;
                    } else {
                        System.err.println(strings[192]);
                    }
                    comp.ignore_Rexps        = true;
                    comp.ignore_Rexps_4Merge = true;
                } else if (vix.startsWith(strings[22])) {
                    if (comp.qtrei < comp.qtreis.length) {
                        comp.qtreis[comp.qtrei] = argv[i].substring(3);
                        comp.qtretp[comp.qtrei] = strings[50];
                        comp.qtrei++;
                    } else {
                        System.err.println(strings[192]);
                    }
                    comp.ignore_Rexps        = true;
                    comp.ignore_Rexps_4Merge = true;
                } else if (vix.startsWith(strings[119])) {
                    if (comp.qtrei < comp.qtreis.length) {
                        comp.qtreis[comp.qtrei] = argv[i].substring(3);
                        comp.qtretp[comp.qtrei] = strings[80];
                        comp.qtrei++;
                    } else {
                        System.err.println(strings[192]);
                    }
                    comp.ignore_Rexps        = true;
                    comp.ignore_Rexps_4Merge = true;
                } else if (vix.startsWith(strings[36])) {
                    if (comp.qtrei < comp.qtreis.length) {
                        // Same as the branches above but with a 2-character prefix, and the same
                        // kind as the previous branch.
                        comp.qtreis[comp.qtrei] = argv[i].substring(2);
                        comp.qtretp[comp.qtrei] = strings[80];
                        comp.qtrei++;
                    } else {
                        System.err.println(strings[192]);
                    }
                    comp.ignore_Rexps        = true;
                    comp.ignore_Rexps_4Merge = true;
                } else if (vix.startsWith(strings[59])) {
                    // No handler surrounds these two parses, so a non-numeric value throws
                    // `NumberFormatException` out of `climain`.
                    String MyExtString           = argv[i].substring(6);
                    comp.rvm_Ab                  = Integer.parseInt(MyExtString);
                } else if (vix.startsWith(strings[107])) {
                    String MyExtString           = argv[i].substring(6);
                    comp.rvm_Cb                  = Integer.parseInt(MyExtString);
                } else if (vix.startsWith(strings[78])
                ||  vix.startsWith(strings[158])) {
                    comp.show_Arcs = true;
                } else if (vix.startsWith(strings[134])) {
                    // Each of these four switches leaves exactly one of the four save choices
                    // true.
                    comp.SRB_savrep = true; comp.SRB_savcon = false; comp.SRB_savbak = false; comp.SRB_savjou = false;
                } else if (vix.startsWith(strings[10])) {
                    comp.SRB_savrep = false; comp.SRB_savcon = true; comp.SRB_savbak = false; comp.SRB_savjou = false;
                } else if (vix.startsWith(strings[139])) {
                    comp.SRB_savrep = false; comp.SRB_savcon = false; comp.SRB_savbak = true; comp.SRB_savjou = false;
                } else if (vix.startsWith(strings[106])) {
                    comp.SRB_savrep = false; comp.SRB_savcon = false; comp.SRB_savbak = false; comp.SRB_savjou = true;
                } else if (vix.startsWith(strings[85])
                ||  vix.startsWith(strings[56])) {
                    comp.show_Subs = true;
                } else if (vix.startsWith(strings[15])
                ||  vix.startsWith(strings[152])) {
                    comp.show_Mats = false;
                } else if (vix.startsWith(strings[81])
                ||  vix.startsWith(strings[51])) {
                    comp.show_Adds = false;
                } else if (vix.startsWith(strings[1])
                ||  vix.startsWith(strings[100])) {
                    comp.show_Dels = false;
                } else if (vix.startsWith(strings[35])
                ||  vix.startsWith(strings[73])) {
                    comp.show_Chgs = false;
                } else if (vix.startsWith(strings[27])) {
                    // `no_Exit` is set by two switches with opposite values, so whichever comes
                    // last wins.
                    comp.no_Exit = true;
                } else if (vix.startsWith(strings[104])) {
                    // `smat_Exts` is 0 unless a number follows; an unparsable number also gives 0.
                    comp.smat_Exts = 0;
                    for (i0 = 0; i0 < vix.length(); i0++) {
                        if (Character.isDigit(vix.charAt(i0))) {
                            String MyExtString = vix.substring(i0);
                            try {
                                comp.smat_Exts = Integer.parseInt(MyExtString);
                            }
                            catch (Exception errs) {
                                comp.smat_Exts = 0;
                            }
                            break;
                        }
                    }
                } else if (vix.startsWith(strings[86]) || vix.startsWith(strings[61])) {
                    // The path follows a 4- or 6-character prefix. Once this flag is set, later
                    // plain arguments skip the first and second file slots and go to the result
                    // file, so the switch must come before the file names.
                    comp.isaoCVS = true;
                    i0 = 4;
                    if (vix.startsWith(strings[61]))
                        i0 = 6;
                    comp.ccf_pathName = argv[i].substring(i0);
                } else if (vix.startsWith(strings[166]) || vix.startsWith(strings[185])) {
                    // SMF mode works like CVS mode: it has a path with the same prefix lengths and
                    // the same effect on later plain arguments.
                    comp.isaoSMF = true;
                    i0 = 4;
                    if (vix.startsWith(strings[185]))
                        i0 = 6;
                    comp.smf_pathName = argv[i].substring(i0);
                } else if (vix.startsWith(strings[97]) || vix.startsWith(strings[157])) {
                    // The merge flag must come before the file names, because the positional
                    // branch reads it when it meets the third plain argument.
                    comp.isamerge = true;
                } else if (vix.startsWith(strings[155])) {
                    comp.no_Exit = false;
                } else if (vix.startsWith(strings[13])) {
                    // The shift position, the button icon and its tooltip are set together so that
                    // the button always shows the chosen position.
                    comp.shiftPos = strings[46];
                    comp.shifButton.setIcon(new ImageIcon(
                    comp.getClass().getResource(strings[93])));
                    comp.shifButton.setToolTipText(ReBu.grbGet(strings[57]));
                } else if (vix.startsWith(strings[153])) {
                    comp.shiftPos = strings[53];
                    comp.shifButton.setIcon(new ImageIcon(
                    comp.getClass().getResource(strings[154])));
                    comp.shifButton.setToolTipText(ReBu.grbGet(strings[142]));
                } else if (vix.startsWith(strings[67])
                ||  vix.startsWith(strings[47])) {
                    comp.isasmartmerge = true;
                } else if (vix.startsWith(strings[114])) {
                    // Each view switch disables the menu item of the mode it selects and enables
                    // the other two. The horizontal split also changes the split pane orientation.
                    comp.split_View = false; comp.viewVert.setEnabled(true); comp.viewHori.setEnabled(true); comp.viewToge.setEnabled(false);
                } else if (vix.startsWith(strings[52])) {
                    comp.split_View = true; comp.split_Vert = true; comp.viewVert.setEnabled(false); comp.viewHori.setEnabled(true); comp.viewToge.setEnabled(true);
                } else if (vix.startsWith(strings[41])) {
                    comp.split_View = true; comp.split_Vert = false; comp.viewVert.setEnabled(true); comp.viewHori.setEnabled(false); comp.viewToge.setEnabled(true);
                    comp.setOrientation(JSplitPane.VERTICAL_SPLIT);
                } else if (vix.startsWith(strings[127])) {
                    // `validate` lays the frame out again right after a bar is hidden, and the
                    // matching menu item is unchecked to agree with it.
                    comp.guiftolb.setVisible(false); comp.viewTbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[26])) {
                    comp.guifedib.setVisible(false); comp.viewEbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[170])) {
                    comp.guifopvb.setVisible(false); comp.viewObar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[121])) {
                    comp.guifstyb.setVisible(false); comp.viewYbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[129])) {
                    comp.guifvewb.setVisible(false); comp.viewVbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[49])) {
                    comp.guifcedb.setVisible(false); comp.viewCbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[68])) {
                    // Hiding the navigation bar hides the merge list too.
                    comp.guifnavb.setVisible(false); comp.mrgList.setVisible(false);
                    comp.viewNbar.setSelected(false);
                    frame.validate();
                } else if (vix.startsWith(strings[184])) {
                    // Unlike its neighbours, this switch shows a bar rather than hiding it.
                    comp.guifmemb.setVisible(true); comp.view_Memm = true;
                    frame.validate();
                } else if (vix.startsWith(strings[74])) {
                    comp.guifmrak.setVisible(false); comp.view_Mbar = false;
                    frame.validate();
                } else if (vix.startsWith(strings[131])) {
                    comp.EOL_AutoMode = true;
                } else if (vix.startsWith(strings[64])) {
                    // Three fixed end-of-line choices; the last one given wins over the platform
                    // value kept in `eol_cur`.
                    comp.EOL_options = strings[40];
                } else if (vix.startsWith(strings[126])) {
                    comp.EOL_options = "\r";
                } else if (vix.startsWith(strings[37])) {
                    comp.EOL_options = "\n";
                } else if (vix.startsWith(strings[43])) {
                    comp.Encoding_AutoMode = true;
                } else if (vix.startsWith(strings[83])) {
                    // Each encoding is the original argument after a 4-character prefix, so its
                    // case is kept.
                    comp.file_Encoding = argv[i].substring(4);
                } else if (vix.startsWith(strings[54])) {
                    comp.file1st_Encoding = argv[i].substring(4);
                } else if (vix.startsWith(strings[167])) {
                    comp.file2nd_Encoding = argv[i].substring(4);
                } else if (vix.startsWith(strings[173])) {
                    comp.filepar_Encoding = argv[i].substring(4);
                } else if (vix.startsWith(strings[113])) {
                    comp.save_Encoding = argv[i].substring(4);
                } else if (vix.startsWith(strings[191])) {
                    // Each of these switches turns one permission off; none of them in this loop
                    // turns a permission back on.
                    comp.allow_Compare_Files = false;
                } else if (vix.startsWith(strings[76])) {
                    comp.allow_1stEditing = false;
                } else if (vix.startsWith(strings[38])) {
                    comp.allow_2ndEditing = false;
                } else if (vix.startsWith(strings[112])) {
                    comp.allow_Compare_Folders = false;
                } else if (vix.startsWith(strings[137])) {
                    comp.allow_merges = false;
                } else if (vix.startsWith(strings[75])) {
                    comp.allow_saves = false;
                } else if (vix.startsWith(strings[115])) {
                    comp.pms = "" + argv[i].substring(3) + "";
                } else if (vix.startsWith(strings[160])) {
                    comp.p1s = "" + argv[i].substring(3) + "";
                    // The label is shown on the first file button both as its text and as its
                    // tooltip.
                    comp.guiffir_But.setToolTipText(comp.p1s);
                    comp.guiffir_But.setText(comp.p1s);
                } else if (vix.startsWith(strings[176])) {
                    comp.p2s = "" + argv[i].substring(3) + "";
                    comp.guifsec_But.setToolTipText(comp.p2s);
                    comp.guifsec_But.setText(comp.p2s);
                } else if (vix.startsWith(strings[132])) {
                    comp.smerge_Promote = true;
                } else if (vix.startsWith(strings[161])) {
                    // copy the given settings file over the saved one and reload it
                    boolean pv = false; String pth = null;
                    pth  = argv[i].substring(4);
                    // The copy runs only for a non-empty path that differs from the current
                    // `set_pathName`. The file goes to home, separator, `appsdir`, separator and a
                    // fixed name, and settings are then reloaded, with the copy's result not
                    // checked. Switches before this one may be overwritten by the reload, while
                    // later ones still apply.
                    if (pth != null && pth.length() >= 1) {
                        if (comp.set_pathName == null) {
                            pv = true;
                        } else {
                            if (!comp.set_pathName.equals(pth)) {
                                pv = true;
                            }
                        }
                        if (pv == true) {
                            comp.set_pathName  = pth;
                            String savePath  = h_dir +_pc1+ appsdir +_pc1+ strings[30];
                            copyFile(comp.set_pathName, savePath);
                            comp.getSavedSettings(frame, comp, false);
                        }
                    }
                } else if (vix.startsWith(strings[18])) {
                    // Reset switch: puts back the built-in defaults for filters, display options,
                    // fonts, colours, bars, encodings and save choices, then recentres a 600 by
                    // 450 frame. Switches after it still apply on top of these defaults.
                    comp.ignore_Case           = false; comp.ignore_Whitespace     = false; comp.ignore_Blanklines     = false;
                    comp.ignore_Case_4Merge    = false; comp.ignore_Whitespace_4Merge = false; comp.ignore_Blanklines_4Merge = false;
                    comp.tabsat                = 8;
                    comp.show_Only             = false;
                    comp.show_Text             = true;    comp.context = 10;
                    comp.show_When             = true;    comp.whenAt  = 4000;
                    comp.show_Idif             = true;    comp.show_Ipct  = 50;
                    comp.show_Istr             = false;   comp.show_Ichr  = true;
                    comp.show_Alsl             = false;
                    comp.show_Lino             = true;    comp.show_IgDifs = false;
                    comp.EOL_options           = eol_cur; comp.EOL_AutoMode= false;
                    comp.dalsalioMatchfont       = DalsalioComp.DF_match;
                    comp.dalsalioInserfont       = DalsalioComp.DF_inser;
                    comp.dalsalioDeletfont       = DalsalioComp.DF_delet;
                    comp.dalsalioLinumfont       = DalsalioComp.DF_linum;
                    comp.dalsalioFillrfont       = DalsalioComp.DF_fillr;
                    comp.dalsalioMatchBackg      = DalsalioComp.DC_matcg;
                    comp.dalsalioMatchColor      = DalsalioComp.DC_match;
                    comp.dalsalioInserBackg      = DalsalioComp.DC_inseg;
                    comp.dalsalioInserColor      = DalsalioComp.DC_inser;
                    comp.dalsalioDeletBackg      = DalsalioComp.DC_deleg;
                    comp.dalsalioDeletColor      = DalsalioComp.DC_delet;
                    comp.dalsalioChangBackg      = DalsalioComp.DC_chang;
                    comp.dalsalioSelecBackg      = DalsalioComp.DC_seleg;
                    comp.dalsalioSelecColor      = DalsalioComp.DC_selec;
                    comp.dalsalioLinumBackg      = DalsalioComp.DC_linog;
                    comp.dalsalioLinumColor      = DalsalioComp.DC_linoc;
                    comp.dalsalioFillrBackg      = DalsalioComp.DC_fillg;
                    comp.dalsalioFillrColor      = DalsalioComp.DC_fillc;
                    comp.split_View            = true; comp.split_Vert  = true;
                    comp.guiftolb.setVisible(true);  comp.viewTbar.setSelected(true);
                    comp.guifedib.setVisible(true);  comp.viewEbar.setSelected(true);
                    comp.guifopvb.setVisible(true);  comp.viewObar.setSelected(true);
                    comp.guifstyb.setVisible(true);  comp.viewYbar.setSelected(true);
                    comp.guifvewb.setVisible(true);  comp.viewVbar.setSelected(true);
                    comp.guifcedb.setVisible(true);  comp.viewCbar.setSelected(true);
                    comp.guifnavb.setVisible(true);  comp.mrgList.setVisible(true); comp.viewNbar.setSelected(true);
                    comp.view_Memm = false;
                    if (comp.GMemI != null) comp.GMemI.setVisible(false);
                    if (comp.GMemM != null) comp.GMemM.setVisible(false);
                    comp.guifsrak.setVisible(true);
                    comp.guiffrak.setVisible(true);
                    comp.show_Subs             = false; comp.show_Dfon  = false;
                    comp.show_Mats             = true;
                    comp.show_Adds             = true;
                    comp.show_Dels             = true;
                    comp.show_Chgs             = true;
                    comp.igno_Subs             = null;
                    comp.igno_Fils             = null; comp.iafe       = false;
                    comp.igno_Typs             = null; comp.iate       = false;
                    comp.veri_Cbxb             = false;comp.veri_Ctxt  = true;
                    comp.igno_syml             = false;
                    comp.igno_mdat             = true; comp.igno_Fsiz = true;
                    comp.ifld_Begi             = 0;    comp.ifld_Endi  = 0;
                    comp.ignore_Field          = false;
                    comp.ignore_Rexps          = false;
                    comp.ignore_Field_4Merge   = false;
                    comp.ignore_Rexps_4Merge   = false;
                    comp.auto_Diff             = false;
                    comp.auto_Html             = false;
                    comp.auto_Merg             = false;
                    comp.auto_RCS              = false;
                    comp.jiff_Onsw             = false;
                    comp.smat_Exts             = 0;
                    comp.asav_Sets_Prompt      = true; comp.asav_Sets_Quiet = false;
                    comp.file_Encoding         = null;
                    comp.file1st_Encoding      = null; comp.file2nd_Encoding = null; comp.filepar_Encoding = null; comp.save_Encoding  = null;
                    comp.Encoding_AutoMode     = true;
                    comp.veri_Ctxt             = true; comp.veri_subf  = false;
                    comp.shiftPos = strings[9]   ;
                    comp.shifButton.setIcon(new ImageIcon(
                    comp.getClass().getResource(strings[34])));
                    comp.shifButton.setToolTipText(ReBu.grbGet(strings[14]));
                    comp.smerge_Promote     = false;
                    comp.SRB_savrep = false; comp.SRB_savcon = true; comp.SRB_savbak = false; comp.SRB_savjou = false;
                    // On a 1280 by 1024 screen with origin 0,0, these bounds centre the frame at
                    // 340,287.
                    comp.O_frBounds  = new Rectangle(600,450);
                    comp.O_guBounds  = new Rectangle(600,350);
                    comp.guifScroll_Bar.setVisible(false); comp.togpScroll_Bar.setVisible(false);
                    comp.guiftog_Scm.setVisible(false); comp.guif1st_Scm.setVisible(false); comp.guif2nd_Scm.setVisible(false);
                    frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
                    comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height));
                    frame.pack();
                    frame.setLocation (frectangle.x +
                            (dimension.width  - comp.O_frBounds.width ) / 2,
                            frectangle.y + (dimension.height - comp.O_frBounds.height) / 2);
                } else if (vix.startsWith(strings[101])) {
                    // The `h` labels follow the same pattern as the `p` labels above: 3-character
                    // prefix, and the text and tooltip of the matching file button.
                    comp.hms                = argv[i].substring(3);
                } else if (vix.startsWith(strings[62])) {
                    comp.h1s                = argv[i].substring(3);
                    comp.guiffir_But.setToolTipText(comp.h1s);
                    comp.guiffir_But.setText(comp.h1s);
                } else if (vix.startsWith(strings[183])) {
                    comp.h2s                = argv[i].substring(3);
                    comp.guifsec_But.setToolTipText(comp.h2s);
                    comp.guifsec_But.setText(comp.h2s);
                } else if (          vix.startsWith(strings[24 ])
                ||      vix.startsWith(strings[98])
                ||      vix.startsWith("")) {
                    // The status line shows the text first used as the frame title, followed by
                    // every argument. The frame is shown with the help page and `climain` returns,
                    // so later arguments are ignored and no task starts.
                    String s0               = strings[105];
                    for (i0 = 0; i0 < argv.length; i0++) {
                        s0 = s0 + " " + argv[i0];
                    }
                    comp.jifStatus.setText (strings[92] + s0);
                    frame.setVisible(true);
                    showHelp(comp);
                    return;
                } else {
                    // Plain arguments fill slots in order: first, then second file, unless a CVS
                    // or SMF switch came earlier. A name is stored in both the name and path
                    // fields.
                    if (comp.fir_fileName == null && comp.isaoCVS == false && comp.isaoSMF == false) {
                        comp.fir_fileName  = argv[i];
                        comp.fir_pathName  = argv[i];
                        firstFileArgGiven = true;
                        continue;
                    }
                    if (comp.sec_fileName == null && comp.isaoCVS == false && comp.isaoSMF == false) {
                        comp.sec_fileName  = argv[i];
                        comp.sec_pathName  = argv[i];
                        continue;
                    }
                    // In smart merge the third plain argument is the parent file, and each later
                    // one overwrites the result name.
                    if (comp.isasmartmerge) {
                        if (comp.par_fileName == null) {
                            comp.par_fileName = argv[i];
                            comp.par_pathName = argv[i];
                            continue;
                        } else {
                            comp.res_fileName = argv[i];
                            comp.res_pathName = argv[i];
                            continue;
                        }
                    }
                    // In merge, CVS or SMF mode, every further plain argument overwrites the
                    // result name, so the last one given is used.
                    if (comp.isamerge || comp.isaoCVS || comp.isaoSMF == true) {
                        comp.res_fileName = argv[i];
                        comp.res_pathName = argv[i];
                        continue;
                    }
                    // When the first name is an existing directory, the third and fourth plain
                    // arguments become `par_CompareDir` and `res_CompareDir`. Any argument still
                    // left after that reaches the help branch below.
                    File tpxl = new File(comp.fir_fileName);
                    if (tpxl.exists() && tpxl.isFile() != true) {
                        if (comp.par_CompareDir == null) {
                            comp.par_CompareDir = argv[i];
                            continue;
                        }
                        if (comp.res_CompareDir == null) {
                            comp.res_CompareDir = argv[i];
                            continue;
                        }
                    }
                    // An argument that fits no slot shows the status line and help page the same
                    // way, and ends `climain`.
                    String s0                   = strings[105];
                    for (i0 = 0; i0 < argv.length; i0++) {
                        s0 = s0 + " " + argv[i0];
                    }
                    comp.jifStatus.setText (strings[92] + s0);
                    frame.setVisible(true);
                    showHelp(comp);
                    return;
                }
            }
        }
        // Outside a forked run, a false result from the check chosen by `treecombo` ends the JVM
        // with status 13 before the frame is shown.
        if (!comp.fork_Run) {
            if (treecombo != true) {
                if (comp.drnmdlrex() != true) {
                    System.exit(13);
                }
            } else if (comp.dasnmrex() != true) {
                System.exit(13);
            }
        }
        comp.clearScreen(false, false);

        // Work starts when a second file was given, or when a CVS or SMF file was named. Otherwise
        // the method falls through to show the start button.
        if (!(comp.sec_fileName == null && comp.isaoCVS == false && comp.isaoSMF == false)) {
            if (comp.fork_Run) {
                // A forked run reloads settings with the flag true. Whether `ForkedSettings.sob`
                // exists in the preferences folder selects between restoring the saved placement
                // (`res` 0) and cascading from it (`res` 1).
                comp.getSavedSettings(frame, comp, true);
                int res = new File(comp.user_Home + comp.w_fileSeparator + comp.dalsalio_Prefs + comp.w_fileSeparator + "ForkedSettings.sob").exists() ? 0 : 1;
                // Both autosave modes are turned off for this window, and two bars are hidden.
                comp.asav_Sets_Quiet   = false;comp.asav_Sets_Prompt  = false;
                comp.guifopvb.setVisible(false); comp.viewObar.setSelected(false);
                comp.guifstyb.setVisible(false); comp.viewYbar.setSelected(false);
                // `jiff_Onsw` is set again because the reload above ran after the switches were
                // read.
                if (jiffFlag == 1) { comp.jiff_Onsw = true; }
                frame.validate();
                // `fp` is the same `Point` object as `comp.O_frlocation`, so moving it below also
                // moves the stored location. `cll` and `nll` are the free space above and below
                // the frame; `ell` and `ell1` are the space to the left and right.
                Point fp  = comp.O_frlocation;
                int wvo = 0; int wfo = 0;
                int cll = fp.y;
                int ell = fp.x;
                int nll = dimension.height-comp.O_frBounds.height-cll;
                int ell1= dimension.width -comp.O_frBounds.width -ell;
                if (res == 0) {
                    // restore the saved placement only when it still fits the screen
                    if (comp.O_frlocation.x + comp.O_frBounds.width > dimension.width+10) {
                        wvo = 1;
                    }
                    if (comp.O_frlocation.y + comp.O_frBounds.height > dimension.height+10) {
                        wvo = 1;
                    }
                    // With a 1280-wide screen, a frame 780 wide at x 600 ends at 1380, past the
                    // 1290 allowed, so the default size is used and the frame is centred.
                    if (wvo == 1) {
                        comp.O_guBounds.width  = 634;
                        comp.O_guBounds.height = 306;
                        comp.O_frBounds.width  = 640;
                        comp.O_frBounds.height = 480;
                        if (dimension.width > 1000 && dimension.height > 750) {
                            comp.O_guBounds.width  = 774;
                            comp.O_guBounds.height = 366;
                            comp.O_frBounds.width  = 780;
                            comp.O_frBounds.height = 540;
                        }
                        frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
                        comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height));
                        frame.pack();
                        frame.setLocation (frectangle.x +
                                (dimension.width  - comp.O_frBounds.width ) / 2,
                                frectangle.y + (dimension.height - comp.O_frBounds.height) / 2);
                        frame.setVisible(true);
                    } else {
                        frame.setSize(comp.O_frBounds.width, comp.O_frBounds.height);
                        // `wfo` is still 0 here, so the saved size is used unchanged.
                        comp.setPreferredSize(new Dimension (comp.O_guBounds.width, comp.O_guBounds.height - wfo));
                        frame.pack();
                        frame.setLocation (fp);
                        frame.setVisible(true);
                    }
                } else {
                    // cascade the new window towards the side with more room
                    wvo = 0; wfo = 0;
                    int roomY; int roomX;
                    // Each axis moves 40 pixels towards the side with more room; up and left are
                    // chosen only when they lead by more than 10. Example: on 1280 by 1024, a 780
                    // by 540 frame at 100,400 has 400 above against 84 below, so it moves up; 100
                    // left against 400 right moves it right, giving 140,360.
                    if (cll > nll+10) {
                        roomY = cll;
                        if (ell > ell1+10) {
                            roomX = ell;
                            fp.y = fp.y - 40;fp.x = fp.x - 40;
                        } else {
                            roomX = ell1;
                            fp.y = fp.y - 40;fp.x = fp.x + 40;
                        }
                    } else {
                        roomY = nll;
                        if (ell > ell1+10) {
                            roomX = ell;
                            fp.y = fp.y + 40;fp.x = fp.x - 40;
                        } else {
                            roomX = ell1;
                            fp.y = fp.y + 40;fp.x = fp.x + 40;
                        }
                    }
                    // If the side chosen on an axis has less than 120 pixels free, the preferred
                    // size shrinks by 100 on that axis.
                    if (roomY < 120) wvo = 100;
                    if (roomX < 120) wfo = 100;
                    comp.setPreferredSize(new Dimension (comp.O_guBounds.width-wfo, comp.O_guBounds.height-wvo));
                    frame.pack();
                    frame.setLocation (fp);
                    frame.setVisible(true);
                }
                // A first or second name equal to a fixed table entry is turned into an empty name
                // before the work starts.
                if (comp.fir_fileName.equals(strings[190])) {
                    comp.fir_fileName = "";
                }
                if (comp.sec_fileName.equals(strings[84])) {
                    comp.sec_fileName = "";
                }
                // A forked run starts the merge or compare right away, without the existence
                // checks used below. A smart merge with no parent file opens the compare dialog
                // instead.
                if (comp.isamerge) {
                    comp.mergeFiles(comp.fir_fileName, comp.sec_fileName);
                } else {
                    if (comp.isasmartmerge) {
                        if (comp.par_fileName != null) {
                            SwingUtilities.invokeLater ( new SmartMergeTask (this) );
                        } else {
                            comp.showCompareDialog();
                        }
                    } else {
                        comp.fileCompare.setEnabled(true);
                        comp.compareFiles(comp.fir_fileName, comp.sec_fileName);
                    }
                }
                return;
            }
            // The frame is shown first. Each failed check below shows an error dialog over it and
            // returns, leaving the window open with nothing started.
            frame.setVisible(true);
            if (comp.isaoCVS) {
                // A relative CVS path is resolved against `work_Dir`. It must exist, be readable
                // and be a regular file, checked in that order, each with its own message.
                File tpxl = new File(comp.ccf_pathName);
                if (!tpxl.isAbsolute()) {
                    comp.ccf_pathName = comp.work_Dir+comp.w_fileSeparator+comp.ccf_pathName;
                    tpxl = new File(comp.ccf_pathName);
                }
                if (tpxl.exists() != true) {
                    Object[] messageArguments = { comp.ccf_pathName };
                    String msg                = ReBu.grbGet(strings[171]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (tpxl.canRead() != true) {
                    Object[] messageArguments = { comp.ccf_pathName };
                    String msg                = ReBu.grbGet(strings[148]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (tpxl.isFile() != true) {
                    Object[] messageArguments = { comp.ccf_pathName };
                    String msg                = ReBu.grbGet(strings[117]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Colours are set before the task is queued, and the task runs later on the event
                // dispatch thread.
                comp.setDefaultColors();
                SwingUtilities.invokeLater ( new CvsActionRunner(this) );
                return;
            }
            if (comp.isaoSMF) {
                // The SMF path gets the same resolution and the same three checks as the CVS path
                // above.
                File tpxl = new File(comp.smf_pathName);
                if (!tpxl.isAbsolute()) {
                    comp.smf_pathName = comp.work_Dir+comp.w_fileSeparator+comp.smf_pathName;
                    tpxl = new File(comp.smf_pathName);
                }
                if (tpxl.exists() != true) {
                    Object[] messageArguments = { comp.smf_pathName };
                    String msg                = ReBu.grbGet(strings[164]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (tpxl.canRead() != true) {
                    Object[] messageArguments = { comp.smf_pathName };
                    String msg                = ReBu.grbGet(strings[8]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (tpxl.isFile() != true) {
                    Object[] messageArguments = { comp.smf_pathName };
                    String msg                = ReBu.grbGet(strings[128]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                comp.setDefaultColors();
                SwingUtilities.invokeLater ( new SmfStarter(this) );
                return;
            }
            // Both names are made absolute against `work_Dir`, and the path fields follow, so
            // later code sees the resolved names.
            File fil1 = new File(comp.fir_fileName);
            if (fil1.isAbsolute() != true) {
                comp.fir_fileName = comp.work_Dir+comp.w_fileSeparator+comp.fir_fileName;
                comp.fir_pathName = comp.fir_fileName;
                fil1 = new File(comp.fir_fileName);
            }
            File lf2 = new File(comp.sec_fileName);
            if (lf2.isAbsolute() != true) {
                comp.sec_fileName = comp.work_Dir+comp.w_fileSeparator+comp.sec_fileName;
                comp.sec_pathName = comp.sec_fileName;
                lf2 = new File(comp.sec_fileName);
            }
            // Order of checks: the first name exists, is not a directory paired with a file, and
            // is readable; then the same for the second. A directory paired with a directory
            // passes and leads to a folder compare.
            if (fil1.exists() != true) {
                Object[] messageArguments = { comp.fir_fileName };
                String msg                = ReBu.grbGet(strings[151]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (fil1.isFile() == false && lf2.isFile() == true) {
                Object[] messageArguments = { comp.fir_fileName , comp.sec_fileName };
                String msg                = ReBu.grbGet(strings[21]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (fil1.canRead() != true) {
                Object[] messageArguments = { comp.fir_fileName };
                String msg                = ReBu.grbGet(strings[108]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (lf2.exists() != true) {
                Object[] messageArguments = { comp.sec_fileName };
                String msg                = ReBu.grbGet(strings[177]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (lf2.isFile() == false && fil1.isFile() == true) {
                Object[] messageArguments = { comp.sec_fileName , comp.fir_fileName };
                String msg                = ReBu.grbGet(strings[109]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (lf2.canRead() != true) {
                Object[] messageArguments = { comp.sec_fileName };
                String msg                = ReBu.grbGet(strings[91]);
                MessageFormat formatter   = new MessageFormat(msg);
                JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The parent file for a smart merge must exist and be readable.
            if (comp.isasmartmerge && comp.par_fileName != null) {
                File lf3 = new File(comp.par_fileName);
                if (lf3.isAbsolute() != true) {
                    comp.par_fileName = comp.work_Dir+comp.w_fileSeparator+comp.par_fileName;
                    comp.par_pathName = comp.par_fileName;
                    lf3 = new File(comp.par_fileName);
                }
                if (lf3.exists() != true) {
                    Object[] messageArguments = { comp.par_fileName };
                    String msg                = ReBu.grbGet(strings[72]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (lf3.canRead() != true) {
                    Object[] messageArguments = { comp.par_fileName };
                    String msg                = ReBu.grbGet(strings[89]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // The result file may not exist yet; it only must not be a directory.
            if ((comp.isamerge || comp.isasmartmerge) && comp.res_fileName != null) {
                File lf3 = new File(comp.res_fileName);
                if (lf3.isAbsolute() != true) {
                    comp.res_fileName = comp.work_Dir+comp.w_fileSeparator+comp.res_fileName;
                    comp.res_pathName = comp.res_fileName;
                    lf3 = new File(comp.res_fileName);
                }
                if (lf3.isDirectory() == true) {
                    Object[] messageArguments = { comp.res_fileName };
                    String msg                = ReBu.grbGet(strings[29]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // The diff, HTML and RCS output paths are resolved the same way, share one message and
            // likewise must not be directories.
            if (comp.auto_Diff && comp.auto_Diff_fileName != null) {
                File lf3 = new File(comp.auto_Diff_fileName);
                if (lf3.isAbsolute() != true) {
                    comp.auto_Diff_fileName = comp.work_Dir+comp.w_fileSeparator+comp.auto_Diff_fileName;
                    lf3 = new File(comp.auto_Diff_fileName);
                }
                if (lf3.isDirectory() == true) {
                    Object[] messageArguments = { comp.auto_Diff_fileName };
                    String msg                = ReBu.grbGet(strings[118]);
                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            if (comp.auto_Html && comp.auto_Html_fileName != null) {
                File lf3 = new File(comp.auto_Html_fileName);
                if (lf3.isAbsolute() != true) {
                    comp.auto_Html_fileName = comp.work_Dir + comp.w_fileSeparator + comp.auto_Html_fileName;
                    lf3 = new File(comp.auto_Html_fileName);
                }
                if (lf3.isDirectory() == true) {
                    Object[] messageArguments = { comp.auto_Html_fileName };
                    String msg                = ReBu.grbGet(strings[118]);

                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            if (comp.auto_RCS && comp.auto_RCS_fileName != null) {
                File lf3 = new File(comp.auto_RCS_fileName);
                if (lf3.isAbsolute() != true) {
                    comp.auto_RCS_fileName = comp.work_Dir + comp.w_fileSeparator + comp.auto_RCS_fileName;
                    lf3 = new File(comp.auto_RCS_fileName);
                }
                if (lf3.isDirectory() == true) {
                    Object[] messageArguments = { comp.auto_RCS_fileName };
                    String msg                = ReBu.grbGet(strings[118]);

                    MessageFormat formatter   = new MessageFormat(msg);
                    JOptionPane.showMessageDialog(frame, formatter.format(messageArguments), ReBu.grbGet(strings[55]),
                    JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            comp.setDefaultColors();
            // Two directories go to the folder compare, which is called directly rather than
            // queued.
            if (fil1.isFile() != true && lf2.isFile() != true) {
                comp.fir_CompareDir  =  comp.fir_fileName;
                comp.sec_CompareDir  =  comp.sec_fileName;
                comp.Dir_CompSel_Action ();
                return;
            }
            // Smart merge takes precedence over merge when both flags are set, and a plain compare
            // is the fallback. Each is queued with `invokeLater`.
            if (comp.isasmartmerge) {
                SwingUtilities.invokeLater ( new SmartMergeTask(this) );
                return;
            }
            if (comp.isamerge) {
                SwingUtilities.invokeLater ( new MergeTask(this) );
                return;
            }
            SwingUtilities.invokeLater ( new CompareNextResetRunnable (this) );
            return;
        }
        // no second file given: show the start button
        if (comp.split_View) {
            // The marks and scroll bar matching the current view mode are shown with the match
            // background.
            comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
            comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);
            comp.guif1st_Scm.setVisible(true);
            comp.guif2nd_Scm.setVisible(true);
            comp.guifScroll_Bar.setVisible(true);
        } else {
            comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
            comp.guiftog_Scm.setVisible(true);
            comp.togpScroll_Bar.setVisible(true);
        }
        // The start button fills the left side alone: its minimum, maximum and preferred sizes are
        // all 400 by 300, the divider is hidden and the right side is cleared. Clicks reach the
        // listener made earlier and carry a fixed action command.
        gradButton = new GradientButton(new ImageIcon(comp.getClass().getResource(strings[124])));
        gradButton.setGradient(comp.dalsalioMatchBackg, comp.dalsalioMatchBackg);
        gradButton.setText(strings[143]);
        Font bfont = new Font(strings[180], Font.BOLD | Font.ITALIC, 14);
        gradButton.setFont(bfont);
        Dimension bsize = new Dimension(400, 300);
        gradButton.setFocusPainted(false);
        gradButton.setRolloverEnabled(false);
        gradButton.addActionListener(StbL);
        gradButton.setActionCommand(strings[178]);
        gradButton.setMaximumSize(bsize);
        gradButton.setMinimumSize(bsize);
        gradButton.setPreferredSize(bsize);
        gradButton.setBackground(comp.dalsalioMatchBackg);
        gradButton.setForeground(comp.dalsalioInserColor);
        gradButton.setGBorder(UIManager.getColor(strings[5]));
        comp.setLeftComponent(gradButton);
        comp.setDividerSize(0);
        comp.setRightComponent(null);
        frame.setVisible(true);
        // `started` marks that the start button is up, and `DelayedOpenTask` is queued to run
        // after the frame has been shown.
        started = 1;
        SwingUtilities.invokeLater ( new DelayedOpenTask(this) );
    }

    /**
     * Copies source to target in 8 KB blocks. Returns 0 once every block is written and both
     * streams are closed, and 1 if opening, reading, writing or closing throws `IOException`.
     */
    private static int copyFile(String source, String target) {
        File fromfile = null; File tofile = null;
        fromfile = new File(source);
        tofile   = new File(target);

        InputStream from = null; FileOutputStream to = null;
        try {
            from = new FileInputStream(fromfile);
            to   = new FileOutputStream(tofile);

            byte[] buffer = new byte[8192];
            int bytesRead;
            // `read` returns -1 only at the end of the stream. Each write uses just the count
            // read, so a short last block is written at its true length.
            while ((bytesRead = from.read(buffer)) != -1)
                to.write(buffer, 0, bytesRead);
            from.close();
            to.close();
            return(0);
        } catch (IOException e) {
            return(1);
        }
    }

    /**
     * Replaces the split pane's content with a read-only, scrollable help page loaded from a class
     * resource, and hides the scroll bars and marks. A page that cannot be loaded prints the error
     * and ends the JVM with status 1.
     */
    private static void showHelp (DalsalioComp comp) {
        JEditorPane eDtX = null;
        URL helpurl = comp.getClass().getResource(strings[198]);
        try {
            eDtX = new JEditorPane(helpurl);
        } catch (IOException e) {
            System.err.println(strings[197] + e);
            System.exit(1);
        }
        eDtX.setEditable(false);

        comp.setLeftComponent (new JScrollPane(eDtX));
        comp.setDividerSize(0);
        comp.setRightComponent(null);

        comp.guifScroll_Bar.setVisible(false);  comp.togpScroll_Bar.setVisible(false);
        comp.guiftog_Scm.setVisible(false);     comp.guif1st_Scm.setVisible(false); comp.guif2nd_Scm.setVisible(false);
    }
}
