/*
 * Starts the program from a command line, either in a Swing window or as a run with no window.
 * main scans the arguments for one lowercase prefix. If no argument has it, startGui sets system
 * properties, look-and-feel and fonts, builds a JFrame around a DalsalioID panel, sizes it from
 * saved settings, applies options and file names, and then queues ViewerLauncher or
 * ComparePanelLauncher on the event thread. Otherwise runCompare fills a DalsalioIDS from the
 * arguments, checks both files and exits with the comparison's result. All literal text goes
 * through decodeString, which fills a shared cache lazily from a table built in the static block.
 */
package com.dalsalio.guiffyid;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.FontUIResource;

/**
 * Holds only static state and methods; the fields below are shared by both start paths and are set
 * up by the static block at the end of the class.
 */
public class DalsalioIDCLI {

  /**
   * Created by startGui or runCompare with the system properties as defaults, so a lookup that
   * misses falls back to System.getProperty; null until one of those methods runs.
   */
  static Properties props;
  /**
   * Records which launcher was queued: 0 from the static block, 1 before ViewerLauncher (one file)
   * and 7 before ComparePanelLauncher (two files), each set just before the matching invokeLater
   * call.
   */
  static int launchState;
  /**
   * Filled once by the static block; decodeString reads entry n to produce the text for slot n.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; a null entry means the slot has not been computed yet, and
   * decodeString stores each result here so later calls return the same interned String.
   */
  private static final String[] decodedStrings;

  // Splits a command line into arguments, honouring double quotes, and starts the program.
  public static void mains(String cmdline) throws IOException {
    // The array size is one more than the number of spaces, an upper bound on the argument count.
    // Spaces inside quotes are counted too, so quoted arguments leave null entries at the end,
    // which main and startGui skip. For example, a "b c" d has three spaces, so four slots are
    // made and the last stays null. An empty line gives a zero-length array.
    int j = 0;
    if (cmdline.length() > 0)
      j = 1;
    for (int i = 0; i < cmdline.length(); i++)
      if (cmdline.charAt(i) == ' ')
        j++;
    String[] a = new String[j];
    if (j > 0) {
      // term is true while inside a double-quoted argument; idx1 marks where the current argument
      // starts.
      boolean term = false;
      String var = "";
      j = 0;
      int idx1 = 0;
      int idx2 = 0;
      for (idx2 = 0; idx2 < cmdline.length(); idx2++) {
        // An unquoted space ends the current argument. If a quote follows directly, the quote is
        // skipped and quoting begins, so idx1 points at the first character inside the quotes.
        if ((cmdline.charAt(idx2) == ' ') && (term == false)) {
          var = cmdline.substring(idx1, idx2);
          a[j] = var;
          j++;
          if ((idx2 + 1 < cmdline.length()) && (cmdline.charAt(idx2 + 1) == '\"')) {
            term = true;
            idx2++;
          }
          idx1 = idx2 + 1;
          continue;
        }
        // Only a quote at the very start of the line opens quoting here; elsewhere a quote opens
        // quoting only when it follows a space, which is handled above.
        if ((idx2 == 0) && (cmdline.charAt(idx2) == '\"') && (term == false)) {
          term = true;
          idx1 = idx2 + 1;
          continue;
        }
        // A closing quote counts only when a space follows it; idx2 moves onto the space and the
        // argument is the text between the quotes. Tracing a "b c" d: the space at 1 stores a and
        // opens quoting with idx1 at 3; the quote at 6, followed by a space, stores substring(3,
        // 6), which is b c; idx1 then moves to 8.
        if ((cmdline.charAt(idx2) == '\"') && (term == true)) {
          if ((idx2 + 1 < cmdline.length()) && (cmdline.charAt(idx2 + 1) == ' ')) {
            term = false;
            idx2++;
            var = cmdline.substring(idx1, idx2 - 1);
            a[j] = var;
            if ((idx2 + 1 < cmdline.length()) && (cmdline.charAt(idx2 + 1) == '\"')) {
              term = true;
              idx2++;
            }
            j++;
            idx1 = idx2 + 1;
          }
        }
      }
      // The rest of the line becomes the last argument. If quoting is still open, the loop ended
      // with idx2 at the line length, and idx2 - 1 drops the final character, the closing quote.
      // For "x y" this stores substring(1, 4), which is x y.
      if (term == false) {
        var = cmdline.substring(idx1);
        a[j] = var;
      } else {
        var = cmdline.substring(idx1, idx2 - 1);
        a[j] = var;
      }
    }
    main(a);
  }

  /**
  * Starts DalsalioID from command line.
  * @param args arguments from command line.
  */
  public static void main(String[] args) throws IOException {
    // The window is the default. A single argument starting with the chosen prefix, in any letter
    // case, switches to the run without a window. Null entries left by mains are skipped.
    boolean dalsalio = true;

    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) continue;
      String var = args[i].toLowerCase();
      if (var.startsWith(decodeString(-2882, 26858))) {
        dalsalio = false;
        break;
      }
    }
    if (dalsalio) {
      startGui(args);
    } else {
      runCompare(args);
    }
  }

  /**
  * Starts DalsalioID GUI from command line.
  * @param args arguments from command line.
  */
  private static void startGui(String[] args) throws IOException {
    props = new Properties(System.getProperties());

    props.getProperty(decodeString(-2887, 21838));
    props.getProperty(decodeString(-2903, -4110));
    props.getProperty(decodeString(-2825, 15288));
    decodeString(-2915, -18015);
    // os must not be null, since it is used with startsWith below without a check; each prefix
    // test picks settings for one platform.
    String os = props.getProperty(decodeString(-2819, 21395));
    String user_default = props.getProperty(decodeString(-2883, -29069));
    // Falls back to a fixed default when the property is unset; the value is used only in the
    // second platform branch below.
    if (user_default == null) {
      user_default = decodeString(-2912, -4121);
    }
    if (os.startsWith(decodeString(-2938, -11919))) {
      decodeString(-2846, 27555);
    }

    // Preprocess some properties before UIManager.setLookAndFeel is called
    if (os.startsWith(decodeString(-2862, -1198))) {
      decodeString(-2910, -81);
      props.getProperty(decodeString(-2930, -1204));
      props.put(decodeString(-2926, 13512), decodeString(-2874, -14966));
      // Replaces the system properties with props, which makes the entry put just above visible to
      // System.getProperty. Because props keeps the previous properties as defaults, existing
      // lookups still resolve.
      System.setProperties(props);
      System.setProperty(decodeString(-2896, -21114), decodeString(-2864, 14725));
      System.setProperty(decodeString(-2826, -21096), decodeString(-2925, -32553));
    }
    else if (os.startsWith(decodeString(-2872, -27913))) {
      System.setProperty(decodeString(-2923, -20861), user_default);
    }
    // An explicitly configured look-and-feel class wins. Otherwise one is picked by the platform
    // prefix of os, and the platform default is used when no prefix matches. Any exception, such
    // as a class that cannot be loaded, is printed to stderr and the current look-and-feel stays.
    try {
      String lafName = props.getProperty(decodeString(-2865, -25176));
      if (lafName != null) {
        if (os.startsWith(decodeString(-2845, 22866))) {
          System.setProperty(decodeString(-2870, 28616), decodeString(-2933, -4040));
        }
        UIManager.setLookAndFeel(lafName);
      }
      else if (os.startsWith(decodeString(-2862, -1198))) {
        UIManager.setLookAndFeel (
            decodeString(-2944, 8762));
      }
      else if (os.startsWith(decodeString(-2831, 12090))) {
        System.setProperty (decodeString(-2906, 11087), decodeString(-2908, 32046));
        UIManager.setLookAndFeel (
            decodeString(-2932, -29076));
      }
      else if (os.startsWith(decodeString(-2843, -15362))) {
        UIManager.setLookAndFeel (
            decodeString(-2932, -29076));
      }
      else if ((os.startsWith(decodeString(-2833, -6743))) ||
               (os.startsWith(decodeString(-2900, -27908))) ||
               (os.startsWith(decodeString(-2936, -28601)))) {
        UIManager.setLookAndFeel (
            decodeString(-2929, -18564));
      }
      else {
        UIManager.setLookAndFeel (
            UIManager.getSystemLookAndFeelClassName());
      }
    }
    catch (Exception ex) {
      System.err.println (decodeString(-2875, -8084) + ex);
    }

    // Runs after the look-and-feel is installed, so the test sees the chosen one. Both colours are
    // the same green and go into the UIManager defaults only for look-and-feels whose name starts
    // with the given prefix.
    if (UIManager.getLookAndFeel().getName().startsWith(decodeString(-2894, -32655))) {
      /* Green Highlight for LAFs */
      Color highlight = new Color(117,160,117);
      Color lowlight = new Color(117,160,117);
      UIManager.put(decodeString(-2914, 8557),highlight);
      UIManager.put(decodeString(-2943, 10404),lowlight);
    }

    // Scale all default fonts by the configured percentage
    String tmpFontSize = props.getProperty(decodeString(-2905, -18476));
    // The property is a percentage; a missing or non-numeric value leaves fSize at 0, which skips
    // the scaling.
    Integer fSize = 0;
    if (tmpFontSize != null) {
      try {
        fSize = Integer.parseInt(tmpFontSize);
      }
      catch (Exception es) {
          fSize = 0;
      }
    }
    if (fSize != 0) {
      System.setProperty(decodeString(-2902, -10568), tmpFontSize);
      // For example, 125 gives a scale of 1.25. A 12-point font becomes (int)(15.0 + 0.5) = 15 and
      // a 13-point font becomes (int)(16.25 + 0.5) = 16, so sizes round to the nearest point.
      float fontScale = (float) fSize / (float) 100;
      // Only FontUIResource values are replaced, keeping their family and style; each value is
      // read through UIManager.get, so the entries of the installed look-and-feel are used.
      Iterator iter = UIManager.getDefaults().entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entryData = (Map.Entry) iter.next();
        Object key = entryData.getKey();
        Object value = UIManager.get(key);
        if (value != null && value instanceof FontUIResource) {
          FontUIResource fontRes = (FontUIResource) value;
          int newSize = (int) (((float) fontRes.getSize() * fontScale) + 0.5f);
          UIManager.put(key, new FontUIResource(fontRes.getFamily(),
              fontRes.getStyle(), newSize));
        }
      }
    }

    final boolean bp = true;
    // Called before the frame and panel are built and before the ReBu.grbGet lookups used by the
    // error dialogs further down.
    ReBu.grbOpn(decodeString(-2823, -23015));
    final JFrame frame = new JFrame(decodeString(-2893, 2));
    final DalsalioID C = new DalsalioID(frame, null, bp, true);

    frame.setTitle(decodeString(-2941, 10241));
    // Default for no_Exit; two options in the loop below may change it.
    C.no_Exit = false;
    frame.setIconImage(Toolkit.getDefaultToolkit().getImage(
        C.getClass().getResource(decodeString(-2828, 24469))));
    new WindowStarter(C);

    // A first pass picks up one option's value before the saved settings and the first layout are
    // applied; the value is everything after the first 12 characters of the argument.
    for (int a = 0; a < args.length; a++) {
      if (args[a] == null) continue;
      String argmt = args[a].toLowerCase();
      if (argmt.startsWith(decodeString(-2820, 23639))) {
        C.startArg = args[a].substring(12);
      }
    }

    C.l4rk();
    frame.setTitle(decodeString(-2834, -8764));
    C.guifScroll_Bar.setVisible(false);
    C.togpScroll_Bar.setVisible(false);
    // The sizing below depends on O_frlocation once the saved settings are read: null means no
    // stored location.
    C.getSavedSettings(frame, C, false);
    C.grfdlid(C);

    Rectangle bounds = frame.getBounds();
    Dimension dim = frame.getToolkit().getScreenSize();
    // With no stored location the window is centred. On screens wider than 1000 and taller than
    // 750 pixels, the frame is 780 by 540 and the panel 774 by 366; otherwise the existing bound
    // rectangles are kept. On a 1920 by 1080 screen, the frame is offset by (1920 - 780) / 2 = 570
    // and (1080 - 540) / 2 = 270 from its current bounds.
    if (C.O_frlocation == null) {
      if (dim.width > 1000) {
        if (dim.height > 750) {
          C.O_guBounds.width = 774;
          C.O_guBounds.height = 366;
          C.O_frBounds.width = 780;
          C.O_frBounds.height = 540;
        }
      }
      frame.setSize(C.O_frBounds.width, C.O_frBounds.height);
      C.setPreferredSize(new Dimension(C.O_guBounds.width,
            C.O_guBounds.height));
      frame.pack();
      frame.setLocation(
          bounds.x + ((dim.width - C.O_frBounds.width) / 2),
          bounds.y + ((dim.height - C.O_frBounds.height) / 2));
    } else {
      props.getProperty(decodeString(-2940, 10253));
      GraphicsEnvironment g_env = GraphicsEnvironment.
          getLocalGraphicsEnvironment();
      GraphicsDevice[] g_devs = g_env.getScreenDevices();
      C.number_of_Screens = g_devs.length;
      // The stored location is reused only if there are at least as many screens now as when the
      // settings were saved; the panel's preferred size then gets 23 and 4 extra pixels. With
      // fewer screens the stored location is dropped and the window is centred at 640 by 480, or
      // at 780 by 540 on large screens.
      if (C.number_of_Screens >= C.saved_number_of_Screens) {
        frame.setSize(C.O_frBounds.width, C.O_frBounds.height);
        C.setPreferredSize(new Dimension(C.O_guBounds.width + 23,
              C.O_guBounds.height + 4));
        frame.pack();
        frame.setLocation(C.O_frlocation);
      } else {
        C.O_guBounds.width = 632;
        C.O_guBounds.height = 316;
        C.O_frBounds.width = 640;
        C.O_frBounds.height = 480;
        frame.setSize(C.O_frBounds.width,
            C.O_frBounds.height);
        if (dim.width > 1000) {
          if (dim.height > 750) {
            C.O_guBounds.width = 774;
            C.O_guBounds.height = 366;
            C.O_frBounds.width = 780;
            C.O_frBounds.height = 540;
          }
        }
        C.setPreferredSize(new Dimension(C.O_guBounds.width,
              C.O_guBounds.height));
        frame.pack();
        frame.setLocation(bounds.x +
            ((dim.width - C.O_frBounds.width) / 2),
              bounds.y + ((dim.height - C.O_frBounds.height) / 2));
      }
    }

    // Closing the window does nothing by itself; WindowCloseHandler, added next, decides what
    // happens.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowCloseHandler(C, frame));
    // Runs before the options are applied, since the options below write straight into widgets and
    // fields of the panel.
    C.doLazyInit();

    // Apply command line options
    for (int a = 0; a < args.length; a++) {
      if (args[a] == null) continue;
      String argmt = args[a].toLowerCase();
      // Each recognised option sets fields or widgets and continues to the next argument. The
      // numbers passed to substring strip the option prefix, so the value is the rest of the
      // original argument, with its letter case kept.
      if (argmt.startsWith(decodeString(-2860, 32184))) {
        C.bestFitVal = true;
        C.actualSizeVal = false;
        continue;
      }
      if (argmt.startsWith(decodeString(-2942, 6907))) {
        C.showOvVal = true;
        C.showOverC.setSelected(true);
        continue;
      }
      if (argmt.startsWith(decodeString(-2822, -259))) {
        C.filterVal = args[a].substring(8);
        C.filterCB.setSelectedItem(
            C.filterVal);
        continue;
      }
      // The threshold's text, value and slider are all set from the same text; a value that is not
      // an integer makes Integer.parseInt throw NumberFormatException out of startGui.
      if (argmt.startsWith(decodeString(-2878, 19156))) {
        C.threshT.setText(args[a].substring(11));
        C.threshVal = Integer.parseInt(
            args[a].substring(11));
        C.threshS.setValue(C.threshVal);
        continue;
      }
      if (argmt.startsWith(decodeString(-2868, 15043))) {
        C.scaleT.setText(args[a].substring(6));
        C.scaleVal = Integer.parseInt(
            args[a].substring(6));
        continue;
      }
      // Creates the log file if it is missing and then appends to it, so output from earlier runs
      // is kept. Both failures are ignored and stderr then stays as it was.
      if (argmt.startsWith(decodeString(-2909, 31869))) {
        File prop_err = new File(decodeString(-2913, 5427));
        if (! prop_err.exists()) {
            try { prop_err.createNewFile(); }
            catch ( IOException e2 ) { }
        }
        try {
          System.setErr(new PrintStream(
            new FileOutputStream(decodeString(-2824, 10983), true)));
        } catch (IOException e3) {
        }
        continue;
      }
      if (argmt.startsWith(decodeString(-2836, 1735))) {
        C.startArg = args[a].substring(12);
        continue;
      }
      // These two options both write no_Exit, so whichever comes last on the line wins.
      if (argmt.startsWith(decodeString(-2858, 7908))) {
        C.no_Exit = true;
        continue;
      }
      if (argmt.startsWith(decodeString(-2877, 25437))) {
        C.no_Exit = false;
        continue;
      }
      if (argmt.startsWith(decodeString(-2891, -31250))) {
        C.allow_Compare_Files = false;
        continue;
      }
      if (argmt.startsWith(decodeString(-2840, 21736))) {
        C.allow_saves = false;
        continue;
      }
      // The text after the first three characters becomes the first button's label and tooltip;
      // the next option does the same for the second button.
      if (argmt.startsWith(decodeString(-2817, 30642))) {
        C.p1s = "" + args[a].substring(3) + "";
        C. guiffir_But.setToolTipText(C.p1s);
        C. guiffir_But.setText(C.p1s);
        continue;
      }
      if (argmt.startsWith(decodeString(-2937, -7386))) {
        C.p2s = "" + args[a].substring(3) + "";
        C. guifsec_But.setToolTipText(C.p2s);
        C. guifsec_But.setText(C.p2s);
        continue;
      }
      // Resets the layout: split view with vertical split, toolbar and both side panels visible,
      // asav_Sets_Prompt on and asav_Sets_Quiet off, frame 600 by 450 and panel 600 by 350. It
      // then re-centres the frame using the screen size read earlier.
      if (argmt.startsWith(decodeString(-2839, -1603))) {
        C.split_View = true;
        C.split_Vert = true;
        C.guiftolb.setVisible(true);
        C.view_Tbar = true;
        C.guifsrak.setVisible(true);
        C.guiffrak.setVisible(true);
        C.asav_Sets_Prompt = true;
        C.asav_Sets_Quiet = false;
        C.O_frBounds = new Rectangle(600, 450);
        C.O_guBounds = new Rectangle(600, 350);
        C.guifScroll_Bar.setVisible(false);
        C.togpScroll_Bar.setVisible(false);
        frame.setSize(C.O_frBounds.width,
            C.O_frBounds.height);
        C.setPreferredSize(new Dimension(C.O_guBounds.width,
              C.O_guBounds.height));
        frame.pack();
        frame.setLocation(bounds.x +
            ((dim.width - C.O_frBounds.width) / 2),
              bounds.y + ((dim.height - C.O_frBounds.height) / 2));
        continue;
      }

      if (argmt.startsWith(decodeString(-2895, -15878))) {
        C.h1s = args[a].substring(3);
        C. guiffir_But.setToolTipText(C.h1s);
        C. guiffir_But.setText(C.h1s);
        continue;
      }
      if (argmt.startsWith(decodeString(-2842, -15675))) {
        C.h2s = args[a].substring(3);
        C. guifsec_But.setToolTipText(C.h2s);
        C. guifsec_But.setText(C.h2s);
        continue;
      }

      // Shows the help page in place of any comparison. The message text lists every argument, the
      // frame is shown, and startGui returns before any file check or launcher.
      if (argmt.startsWith(decodeString(-2901, 30429))
          || argmt.startsWith(decodeString(-2935, 8721))
          || argmt.startsWith("")) {
        String argLine = decodeString(-2885, -26472);
        for (int i = 0; i < args.length; i++) {
          argLine += (" " + args[i]);
        }
        C.messageText.setText(decodeString(-2848, -18561) + argLine);
        frame.setVisible(true);
        DalsalioIDCLI.showHelp(C);
        return;
      }

      // An argument that reaches this point becomes the first file name while none is set, and
      // then the second. The path name starts equal to the file name, and both are made absolute
      // further down.
      if (C.fir_fileName == null) {
        C.fir_fileName = args[a];
        C.fir_pathName = args[a];
        continue;
      }
      if (C.sec_fileName == null) {
        C.sec_fileName = args[a];
        C.sec_pathName = args[a];
        continue;
      }
      // A third file name is not accepted: the arguments are listed, help is shown and startGui
      // returns.
      String argLine = decodeString(-2841, -3403);
      for (int i = 0; i < args.length; i++) {
        argLine += (" " + args[i]);
      }
      C.messageText.setText(decodeString(-2888, 28300) + argLine);
      frame.setVisible(true);
      DalsalioIDCLI.showHelp(C);
      return;
    }
    // Runs once all options and file names are in place.
    C.format_Headers();

    // Registration failures are printed with their stack trace and startup carries on.
    if (os.startsWith(decodeString(-2818, -14993))) {
      try {
        OSXAdapter my_adapter = new OSXAdapter(C);
        my_adapter.registerMacOSXApplication(C);
      }
      catch (Exception e) {
          System.err.println(decodeString(-2849, -9066));
          e.printStackTrace();
      }
    }

    // With no second file only the viewer is shown
    if (C.sec_fileName == null) {
      // The divider and right pane are removed so the panel shows one image. launchState 1 is set
      // before ViewerLauncher is queued; on this path this method does not make the frame visible.
      C.guifScroll_Bar.setVisible(true);
      C.setDividerSize(0);
      C.setRightComponent(null);
      DalsalioIDCLI.launchState = 1;
      SwingUtilities.invokeLater( new ViewerLauncher(frame, C));
      return;
    }

    // The frame is shown before the file checks, so each error dialog below has a visible parent.
    // After a failure the method returns with the frame still open.
    frame.setVisible(true);

    // Resolve relative file names against the current directory
    final File filePath1 = new File(C.fir_fileName);
    if (! filePath1.isAbsolute()) {
      String tmpfname= (C.currentDir + C.fileSep + C.fir_fileName);
      C.fir_fileName = tmpfname;
      C.fir_pathName = tmpfname;
    }
    final File fPath1 = new File(C.fir_fileName);
    final File filePath2 = new File(C.sec_fileName);
    if (! filePath2.isAbsolute()) {
      String tmpfname = (C.currentDir + C.fileSep + C.sec_fileName);
      C.sec_fileName = tmpfname;
      C.sec_pathName = tmpfname;
    }
    final File fPath2 = new File(C.sec_fileName);
    // Checks run in order: first file exists, first file readable, second file exists, second file
    // readable. The first failure shows a dialog whose ReBu message has the file name filled in by
    // MessageFormat, and the method returns without queuing a launcher.
    if (fPath1.exists()) {
      if (fPath1.canRead() ) {
          if (! fPath2.exists()) {
            JOptionPane.showMessageDialog(frame, MessageFormat.format(
                    ReBu.grbGet(decodeString(-2861, 13095)), C.sec_fileName),
                    ReBu.grbGet(decodeString(-2880, -2898)),
                    JOptionPane.ERROR_MESSAGE);
            return;
          }
          if (! fPath2.canRead() ) {
              JOptionPane.showMessageDialog(frame, MessageFormat.format(
                    ReBu.grbGet(decodeString(-2917, 24795)), C.sec_fileName),
                    ReBu.grbGet(decodeString(-2880, -2898)),
                    JOptionPane.ERROR_MESSAGE);
              return;
          }
      } else {
        JOptionPane.showMessageDialog(frame, MessageFormat.format(
                ReBu.grbGet(decodeString(-2869, -8810)), C.fir_fileName),
                ReBu.grbGet(decodeString(-2880, -2898)),
                JOptionPane.ERROR_MESSAGE);
        return;
      }
    } else {
      JOptionPane.showMessageDialog(frame, MessageFormat.format(
              ReBu.grbGet(decodeString(-2921, -2540)), C.fir_fileName),
              ReBu.grbGet(decodeString(-2832, 23101)),
              JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Both panes are shown side by side with the divider halfway. The compare view uses the shared
    // scroll bar, and launchState 7 is set before ComparePanelLauncher is queued.
    C.setDividerSize(C.dividerWidth);
    C.setLeftComponent(C.leftPane);
    C.setRightComponent(C.rightPane);
    C.setDividerLocation(0.5);
    final int h = C.getHeight();
    final int w = C.getWidth();
    new Dimension(w, h / 2);
    C.comparePanel.setBorder(new EmptyBorder(0, 0, 0, 0));
    C.comparePanel.setVisible(true);
    C.compareScroll.setVerticalScrollBar(C.guifScroll_Bar);
    DalsalioIDCLI.launchState = 7;
    SwingUtilities.invokeLater( new ComparePanelLauncher(C));
  }

  // Runs the comparison without a GUI and exits with its result.
  private static void runCompare(String[] av) throws IOException {
    props = new Properties(System.getProperties());

    props.getProperty(decodeString(-2907, -13803));
    props.getProperty(decodeString(-2918, -1301));
    props.getProperty(decodeString(-2863, 11254));
    decodeString(-2922, -5461);
    // As in startGui, os is read from props and used with startsWith without a null check.
    String os = props.getProperty(decodeString(-2916, 6456));
    if (os.startsWith(decodeString(-2862, -1198))) {
      decodeString(-2838, 27840);
    }
    if (os.startsWith(decodeString(-2920, 3860))) {
      decodeString(-2939, 13087);
      props.getProperty(decodeString(-2940, 10253));
    }

    // All options and file names are collected into this instance, whose Compare_Img call produces
    // the exit status.
    DalsalioIDS vC = new DalsalioIDS();

    for (int a = 0; a < av.length; a++) {
      if (av[a] == null) continue;
      String argmt = av[a].toLowerCase();
      // An argument with this prefix is skipped, so it is never taken as a file name.
      if (argmt.startsWith(decodeString(-2934, 30809))) continue;

      // Each option stores its value and moves on; values after a prefix come from the original
      // argument, and a non-integer threshold or scale throws NumberFormatException.
      if (argmt.startsWith(decodeString(-2919, 29161))) {
          vC.showOvVal = true;
          continue;
      }
      if (argmt.startsWith(decodeString(-2904, 30035))) {
          vC.resizeOK = false;
          continue;
      }
      if (argmt.startsWith(decodeString(-2866, -6963))) {
          vC.filterVal = av[a].substring(8);
          continue;
      }
      if (argmt.startsWith(decodeString(-2876, -26033))) {
          vC.metricsFn = av[a].substring(9);
          continue;
      }
      if (argmt.startsWith(decodeString(-2867, -15226))) {
          vC.threshVal = Integer.parseInt(av[a].substring(11));
          continue;
      }
      if (argmt.startsWith(decodeString(-2892, -5721))) {
          vC.scaleVal = Integer.parseInt(av[a].substring(6));
          continue;
      }

      // redirect stderr to a log file
      if (argmt.startsWith(decodeString(-2829, 24397))) {
        File prop_err = new File(decodeString(-2824, 10983));
        if (! prop_err.exists()) {
            try { prop_err.createNewFile(); }
            catch ( IOException e2 ) { }
        }
        try {
          System.setErr(new PrintStream(
            new FileOutputStream(decodeString(-2824, 10983), true)));
        } catch (IOException e3) {
        }
        continue;
      }
      if (argmt.startsWith(decodeString(-2836, 1735))) {
          vC.batchArg = av[a].substring(12);
          continue;
      }
      // A help request prints the usage text and exits with -1, which a POSIX shell reports as
      // 255.
      if (argmt.startsWith(decodeString(-2898, 4105))
          || argmt.startsWith(decodeString(-2911, -18595))
          || argmt.startsWith("")) {
        printUsage();
        System.exit(-1);
      }
      // first comparison file name
      if (vC.fir_fileName == null) {
        vC.fir_fileName = av[a];
        vC.fir_pathName = av[a];
        continue;
      }
      // second comparison file name
      if (vC.sec_fileName == null) {
        vC.sec_fileName = av[a];
        vC.sec_pathName = av[a];
        continue;
      }
      // save file name
      if (vC.sav_fileName == null) {
        vC.sav_fileName = av[a];
        vC.sav_pathName = av[a];
        continue;
      }
      // A fourth unmatched argument is rejected the same way as a help request.
      printUsage();
      System.exit(-1);
    }
    // Two input files are required; the save file name is optional.
    if (vC.sec_fileName == null) {
      printUsage();
      System.exit(-1);
    }
    // Relative input names and a relative metrics file name are joined to workDir with dirSep; for
    // example, b.png with workDir /work becomes /work/b.png.
    File filePath1 = new File(vC.fir_fileName);
    if (! filePath1.isAbsolute()) {
      String tmpfname= (vC.workDir + vC.dirSep + vC. fir_fileName);
      vC.fir_fileName = tmpfname;
      vC.fir_pathName = tmpfname;
      filePath1 = new File(vC.fir_fileName);
    }
    File fPath1 = new File(vC.fir_fileName);
    File filePath2 = new File(vC.sec_fileName);
    if (! filePath2.isAbsolute()) {
      String tmpfname = (vC.workDir + vC.dirSep + vC.sec_fileName);
      vC.sec_fileName = tmpfname;
      vC.sec_pathName = tmpfname;
      filePath2 = new File(vC.sec_fileName);
    }
    File fPath2 = new File(vC.sec_fileName);
    if (vC.metricsFn != null) {
      File prop_err = new File(vC.metricsFn);
      if (! prop_err.isAbsolute()) {
        vC.metricsFn = (vC.workDir + vC.dirSep + vC.metricsFn);
      }
    }
    // Each check has its own exit status: -2 first file missing, -4 first unreadable, -3 second
    // missing, -5 second unreadable. The message goes to stderr, which may be the log file if that
    // option was given.
    if (! fPath1.exists()) {
      System.err.println(decodeString(-2850, -5652) +
          vC.fir_fileName);
      System.exit(-2);
    }
    if (! fPath1.canRead() ) {
      System.err.println(decodeString(-2844, 3661) +
          vC.fir_fileName);
      System.exit(-4);
    }
    if (! fPath2.exists()) {
      System.err.println(decodeString(-2884, 32350) +
          vC.sec_fileName);
      System.exit(-3);
    }
    if (! fPath2.canRead() ) {
      System.err.println(decodeString(-2830, 214) +
          vC.sec_fileName);
      System.exit(-5);
    }
    // Otherwise the process exits with whatever Compare_Img returns, so callers can read the
    // comparison result from the exit status.
    int rc = vC.Compare_Img();
    System.exit(rc);
  }

  /**
   * Replaces the left pane with a read-only JEditorPane loaded from a resource found next to the
   * panel's class, removes the right pane and divider, and hides both scroll bars. If the page
   * cannot be loaded, the error is printed and the process exits with status 1.
   */
  private static void showHelp(final DalsalioID C) {
      JEditorPane ep = null;
      URL helpURL = C.getClass().getResource(decodeString(-2899, 3599));
      try {
        ep = new JEditorPane(helpURL);
      }
      catch (IOException e) {
        System.err.println(decodeString(-2859, 30214) + e);
        System.exit(1);
      }
      ep.setEditable(false);
      JScrollPane scrollPane = new JScrollPane(ep);
      C.setLeftComponent(scrollPane);
      C.setDividerSize(0);
      C.setRightComponent(null);
      C.guifScroll_Bar.setVisible(false);
      C.togpScroll_Bar.setVisible(false);
  }

  /**
   * Prints 18 usage lines to stderr; in runCompare, both help requests and argument errors call it
   * just before exiting with -1.
   */
  private static void printUsage() {
      System.err.println(decodeString(-2837, 25743));
      System.err.println(decodeString(-2931, 11502));
      System.err.println(decodeString(-2827, 10659));
      System.err.println(decodeString(-2924, -4388));
      System.err.println(decodeString(-2821, 6762));
      System.err.println(decodeString(-2890, -6956));
      System.err.println(decodeString(-2928, -6594));
      System.err.println(decodeString(-2889, 24223));
      System.err.println(decodeString(-2879, 18809));
      System.err.println(decodeString(-2886, 4905));
      System.err.println(decodeString(-2847, 11268));
      System.err.println(decodeString(-2857, 9325));
      System.err.println(decodeString(-2871, -30212));
      System.err.println(decodeString(-2881, -31019));
      System.err.println(decodeString(-2897, 8265));
      System.err.println(decodeString(-2873, -16343));
      System.err.println(decodeString(-2835, 10016));
      System.err.println(decodeString(-2927, -32477));
  }

	/**
	 * Returns the text for one slot, computing it only on first use. The argument is XORed with
	 * 0xFFFFF4A6 and cut to 16 bits, so an argument whose low 16 bits equal 0xF4A6 maps to slot 0.
	 * Only results 0 to 121 fit the 122-slot arrays; larger ones throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String decodeString(int index, int key) {
    index = (index ^ 0xFFFFF4A6) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // the first character selects the seed
      int i = 0;
      // The low 8 bits of the first character select a seed i through this switch; each listed
      // value maps to one seed, and 255, the only unlisted value, uses the default.
      switch(chars[0] & 0xFF) {
      case 0: i = 81; break; case 1: i = 206; break; case 2: i = 15; break; case 3: i = 50; break; case 4: i = 122
        ; break; case 5: i = 117; break; case 6: i = 1; break; case 7: i = 34; break; case 8: i = 23; break; case 9: i
        = 66; break; case 10: i = 40; break; case 11: i = 166; break; case 12: i = 39; break; case 13: i = 219; break
        ; case 14: i = 157; break; case 15: i = 3; break; case 16: i = 74; break; case 17: i = 55; break; case 18: i =
        118; break; case 19: i = 119; break; case 20: i = 127; break; case 21: i = 216; break; case 22: i = 107; break
        ; case 23: i = 198; break; case 24: i = 163; break; case 25: i = 69; break; case 26: i = 97; break; case 27: i
        = 145; break; case 28: i = 160; break; case 29: i = 88; break; case 30: i = 17; break; case 31: i = 139; break
        ; case 32: i = 16; break; case 33: i = 71; break; case 34: i = 210; break; case 35: i = 51; break; case 36: i
        = 169; break; case 37: i = 6; break; case 38: i = 193; break; case 39: i = 231; break; case 40: i = 59; break
        ; case 41: i = 154; break; case 42: i = 70; break; case 43: i = 209; break; case 44: i = 101; break; case 45:
        i = 129; break; case 46: i = 251; break; case 47: i = 93; break; case 48: i = 141; break; case 49: i = 36;
        break; case 50: i = 113; break; case 51: i = 159; break; case 52: i = 195; break; case 53: i = 26; break; case
        54: i = 0; break; case 55: i = 98; break; case 56: i = 220; break; case 57: i = 138; break; case 58: i = 199;
        break; case 59: i = 124; break; case 60: i = 143; break; case 61: i = 234; break; case 62: i = 30; break; case
        63: i = 237; break; case 64: i = 75; break; case 65: i = 180; break; case 66: i = 25; break; case 67: i = 228
        ; break; case 68: i = 230; break; case 69: i = 37; break; case 70: i = 91; break; case 71: i = 191; break; case
        72: i = 248; break; case 73: i = 178; break; case 74: i = 131; break; case 75: i = 10; break; case 76: i = 233
        ; break; case 77: i = 247; break; case 78: i = 181; break; case 79: i = 204; break; case 80: i = 38; break;
        case 81: i = 226; break; case 82: i = 185; break; case 83: i = 253; break; case 84: i = 86; break; case 85: i
        = 174; break; case 86: i = 150; break; case 87: i = 238; break; case 88: i = 63; break; case 89: i = 130;
        break; case 90: i = 19; break; case 91: i = 60; break; case 92: i = 84; break; case 93: i = 72; break; case 94
        : i = 12; break; case 95: i = 78; break; case 96: i = 214; break; case 97: i = 21; break; case 98: i = 133;
        break; case 99: i = 224; break; case 100: i = 136; break; case 101: i = 48; break; case 102: i = 114; break;
        case 103: i = 35; break; case 104: i = 14; break; case 105: i = 167; break; case 106: i = 146; break; case 107
        : i = 87; break; case 108: i = 67; break; case 109: i = 24; break; case 110: i = 18; break; case 111: i = 33;
        break; case 112: i = 47; break; case 113: i = 207; break; case 114: i = 196; break; case 115: i = 116; break;
        case 116: i = 106; break; case 117: i = 179; break; case 118: i = 53; break; case 119: i = 73; break; case 120
        : i = 223; break; case 121: i = 83; break; case 122: i = 125; break; case 123: i = 208; break; case 124: i =
        27; break; case 125: i = 229; break; case 126: i = 218; break; case 127: i = 202; break; case 128: i = 197;
        break; case 129: i = 137; break; case 130: i = 22; break; case 131: i = 20; break; case 132: i = 235; break;
        case 133: i = 142; break; case 134: i = 170; break; case 135: i = 236; break; case 136: i = 252; break; case
        137: i = 246; break; case 138: i = 203; break; case 139: i = 28; break; case 140: i = 176; break; case 141: i
        = 221; break; case 142: i = 115; break; case 143: i = 194; break; case 144: i = 183; break; case 145: i = 44;
        break; case 146: i = 80; break; case 147: i = 152; break; case 148: i = 244; break; case 149: i = 147; break;
        case 150: i = 46; break; case 151: i = 120; break; case 152: i = 158; break; case 153: i = 41; break; case 154
        : i = 249; break; case 155: i = 155; break; case 156: i = 189; break; case 157: i = 94; break; case 158: i =
        128; break; case 159: i = 153; break; case 160: i = 7; break; case 161: i = 109; break; case 162: i = 123;
        break; case 163: i = 232; break; case 164: i = 132; break; case 165: i = 225; break; case 166: i = 240; break;
        case 167: i = 100; break; case 168: i = 31; break; case 169: i = 162; break; case 170: i = 171; break; case
        171: i = 212; break; case 172: i = 222; break; case 173: i = 42; break; case 174: i = 112; break; case 175: i
        = 250; break; case 176: i = 77; break; case 177: i = 254; break; case 178: i = 241; break; case 179: i = 89;
        break; case 180: i = 52; break; case 181: i = 32; break; case 182: i = 177; break; case 183: i = 148; break;
        case 184: i = 65; break; case 185: i = 45; break; case 186: i = 126; break; case 187: i = 103; break; case 188
        : i = 215; break; case 189: i = 187; break; case 190: i = 111; break; case 191: i = 54; break; case 192: i =
        217; break; case 193: i = 168; break; case 194: i = 243; break; case 195: i = 102; break; case 196: i = 29;
        break; case 197: i = 182; break; case 198: i = 135; break; case 199: i = 245; break; case 200: i = 95; break;
        case 201: i = 85; break; case 202: i = 190; break; case 203: i = 213; break; case 204: i = 105; break; case
        205: i = 4; break; case 206: i = 151; break; case 207: i = 110; break; case 208: i = 149; break; case 209: i =
        242; break; case 210: i = 104; break; case 211: i = 8; break; case 212: i = 96; break; case 213: i = 134;
        break; case 214: i = 156; break; case 215: i = 140; break; case 216: i = 76; break; case 217: i = 188; break;
        case 218: i = 173; break; case 219: i = 255; break; case 220: i = 239; break; case 221: i = 79; break; case
        222: i = 192; break; case 223: i = 11; break; case 224: i = 172; break; case 225: i = 205; break; case 226: i
        = 58; break; case 227: i = 82; break; case 228: i = 64; break; case 229: i = 92; break; case 230: i = 184;
        break; case 231: i = 211; break; case 232: i = 175; break; case 233: i = 201; break; case 234: i = 9; break;
        case 235: i = 57; break; case 236: i = 13; break; case 237: i = 61; break; case 238: i = 99; break; case 239:
        i = 90; break; case 240: i = 121; break; case 241: i = 43; break; case 242: i = 2; break; case 243: i = 164;
        break; case 244: i = 165; break; case 245: i = 68; break; case 246: i = 227; break; case 247: i = 186; break;
        case 248: i = 161; break; case 249: i = 56; break; case 250: i = 108; break; case 251: i = 144; break; case
        252: i = 200; break; case 253: i = 62; break; case 254: i = 49; break; default: i = 5;
      }
      // split the key into one rolling mask for even and one for odd positions
      int evenMask = (key & 0x00FF) - i;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((key & 0xFFFF) >>> 8) - i;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Characters at even and odd positions use separate masks. After each XOR, the mask is
      // rotated right by 3 within 8 bits and XORed with the character just produced, so each
      // output depends on all earlier ones of the same parity. A mask of 1 rotates to 32 before
      // that XOR. Only the low 8 bits of each character change.
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[k]) & 0xff;
        }
      }
      // Interning makes equal results share one String instance, and storing it in decodedStrings
      // lets later calls skip the work above.
      decodedStrings[index] = (new String(chars)).intern();
    }
    return decodedStrings[index];
  }

  static {
    // The table is filled from two blocks of data in turn. Within a block, chunkLength gives the
    // size of the current chunk, and the character right after each chunk gives the next size. pos
    // starts at -1 because the loop's pos++ steps past that size character. With a first size of
    // 23, the first chunk covers positions 0 to 22, position 23 holds the next size L, and the
    // next chunk starts at 24.
    String[] table = new String[122];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0017';
    int pos = -1;
    boolean lastBlock = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int length = chars.length;
      int j = 0;
      // unmask every character with a repeating seven-value key
      do {
        int mask;
        // The seven masks repeat by position within a chunk, so character 7 uses the same mask as
        // character 0.
        switch (j % 7) {
        case 0: mask = 103; break;
        case 1: mask = 60; break;
        case 2: mask = 32; break;
        case 3: mask = 48; break;
        case 4: mask = 21; break;
        case 5: mask = 108; break;
        default: mask = 32; break;
        }
        chars[j] = (char) (chars[j] ^ mask);
        j++;
      } while (j < length);
      // Each chunk fills the next table slot in order, so the slot numbers used by decodeString
      // follow chunk order across both blocks.
      table[count++] = (new String(chars)).intern();
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // When the first block is used up, the second block is loaded with its own first chunk size
      // and the loop runs over it; using up the second block ends the loop.
      if (lastBlock) {
        break;
      }
      // continue with the second block of encoded strings
      data = "";
      dataLength = "".length();
      chunkLength = '\u001a';
      pos = -1;
      lastBlock = true;
    }
    // The static block runs once when the class is loaded, so both arrays are in place before any
    // method calls decodeString; props and launchState start at null and 0.
    encodedStrings = table;
    decodedStrings = new String[122];
    props = null;
    launchState = 0;
  }
}
