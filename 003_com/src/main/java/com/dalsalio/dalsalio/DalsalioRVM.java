/*
 * Starts a Swing application window. mains splits a single command string into arguments for main.
 * main reads look-and-feel, size and position from properties and saved settings, and builds a
 * JFrame around a DalsalioComp. It then takes one of three routes. A properties file named through
 * configuration can drive a restricted view and return early. Otherwise command-line arguments set
 * the rvm_* fields, flags and file names, and fork_Run selects a restricted forked layout. The
 * static config and the strings table are read throughout, and rvm_Ab and rvm_Fb must be set
 * before they choose between startToggleView and startSplitView.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileReader;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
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

public class DalsalioRVM{

  /**
   * Shared properties set that main creates with the JVM system properties as defaults. After one
   * entry is added, it is installed as the system properties, so lookups through either one see
   * the same values.
   */
  static Properties config;
  /**
   * Table of 35 text constants, each used only by its index below. Reordering entries changes
   * which property key, argument prefix, resource name, title or message each use site receives.
   */
  private static final String[] strings = {
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode("")
  };

  // Undoes the XOR masking of the string constants; every character is
  // XORed with a five-value key that repeats along the string.
  private static String decode(String s) {
	  char[] cs = s.toCharArray();
	  int i = 0;
	  do {
		  int key;
		  switch (i % 5) {
		  case 0: key = 49; break;
		  case 1: key = 73; break;
		  case 2: key = 69; break;
		  case 3: key = 94; break;
		  default: key = 23; break;
		  }
		  cs[i] = (char) (cs[i] ^ key);
		  i++;
	  } while (i < cs.length);
	  // intern() makes equal decoded constants share one String instance.
	  return new String(cs).intern();
  }

  /**
   * Splits one command string into arguments at spaces, keeps double-quoted spans together without
   * their quotes, and passes the resulting array to main.
   */
  public static void mains(String inStr) throws IOException{
     // With flowFlag zero the loops below run to completion. A nonzero value makes each loop stop
     // after its first pass.
     int flowFlag = ReBu.flowFlag;
     int inQuote;
     int argCount=0;

     // argCount is one more than the number of spaces, and spaces inside quotes are counted too,
     // so it is an upper bound. Unfilled slots stay null, and main skips null entries. Example: `a
     // "b c" d` counts 4 but fills only 3 ("a", "b c", "d"), leaving args[3] null. An empty input
     // gives a zero-length array.
     if(inStr.length() > 0) argCount++;

     for(int charIndex = 0; charIndex < inStr.length(); charIndex++){
         if(inStr.charAt(charIndex) == ' ') argCount++;
         if(flowFlag != 0) break;
     }

     String[] args = new String[argCount];

     if(argCount > 0){
        int start=0;
        int argIndex=0;
        inQuote=0;
        int pos;
        for(pos = 0; pos < inStr.length(); pos++){
            // An unquoted space ends the current argument. If a quote follows at once, quote mode
            // starts and the quote is stepped over, so start points past it.
            if(inStr.charAt(pos) == ' ' && inQuote == 0){
               args[argIndex] = inStr.substring(start, pos);
               if(pos + 1 < inStr.length() && inStr.charAt(pos + 1) == '"') {
                  inQuote = 1;
                  pos++;
               }
               argIndex++;
               start = pos+1;
               if(flowFlag == 0) continue;
            }
            // A quote as the very first character opens quote mode for the first argument.
            if(pos == 0 && inStr.charAt(pos) == '"' && inQuote == 0){
               inQuote = 1;
               start = pos +1 ;
               if(flowFlag == 0) continue;
            }
            // A quote in quote mode ends the argument only when a space follows it. After pos
            // moves onto that space, substring(start, pos-1) stops before the quote. A quote
            // followed by anything else stays part of the text.
            if(inStr.charAt(pos) == '"' && inQuote == 1){
               if(pos+1 < inStr.length()){
                  if(inStr.charAt(pos+1) == ' '){
                     inQuote = 0;
                     pos++;
                     args[argIndex] = inStr.substring(start, pos-1);
                     if(pos+1 < inStr.length()){
                        if(inStr.charAt(pos+1) == '"') {
                           inQuote=1;
                           pos++;
                        }
                     }
                     argIndex++;
                     start = pos+1;
                  }
               }
            }
            if(flowFlag != 0){
               pos++;
               break;
            }
        }
        // The last argument runs to the end of the input. In quote mode its final character is
        // dropped, which removes a closing quote at the very end: `"a b"` gives "a b".
        if(inQuote == 0){
           args[argIndex] = inStr.substring(start);
           if(flowFlag != 0)args[argIndex] = inStr.substring(start, pos - 1);
        }else{
           args[argIndex] = inStr.substring(start, pos - 1);
        }
     }
     main(args);
  }

  /**
   * Builds and configures the window, then follows the properties-file route, the argument loop,
   * and the forked route in that order. The first and last of these return early.
   */
  public static void main(String[] args) throws IOException{
    int flowFlag = ReBu.flowFlag;
    int forkedWindow;
    boolean rvmDriver = false;
    // Wrapping the system properties as defaults makes getProperty fall back to them. The put adds
    // one entry before the whole set replaces the system properties.
    config = new Properties(
          System.getProperties()
    );
    // lf_options is read before config is installed, and it may be null if property strings[11] is
    // unset.
    String lf_options = config.getProperty(strings[11]);
    forkedWindow = 0;
    config.put(strings[4], strings[5]);
    System.setProperties(config);
    try {
          // The look-and-feel class name comes from property strings[16], and without it the
          // platform's system look and feel is used. Any failure is printed to standard error and
          // startup continues.
          String lookAndFeel = config.getProperty(strings[16]);
          if(lookAndFeel == null) {
             UIManager.setLookAndFeel(
                   UIManager.getSystemLookAndFeelClassName());
             if(flowFlag != 0) UIManager.setLookAndFeel(lookAndFeel);
          }else{
             UIManager.setLookAndFeel(lookAndFeel);
          }
    } catch (Exception e) {
        System.err.println(strings[30] + e);
    }

    // ReBu.grbOpn is called here, before any ReBu.grbGet lookup below.
    ReBu.grbOpn(strings[3]);

    JFrame frame = new JFrame(strings[27]);
    DalsalioComp gcomp = new DalsalioComp(frame, null, true, true);
    frame.setTitle(strings[19]);
    gcomp.EOL_options = lf_options;
    gcomp.no_Exit=false;
    frame.setIconImage(Toolkit.getDefaultToolkit().getImage(
       gcomp.getClass().getResource(strings[9])));
    // isaRare is used only to choose which of the two checks runs after the argument loop.
    boolean isaRare = gcomp.l4rk();
    int currentDividerLocation = 0;
    // All scroll bars, panes and the auxiliary pane start hidden. Later branches show only the
    // ones their view needs.
    gcomp.guifScroll_Bar.setVisible(false);
    gcomp.togpScroll_Bar.setVisible(false);
    gcomp.fsveScroll_Bar.setVisible(false);
    gcomp.ftveScroll_Bar.setVisible(false);
    gcomp.guiftog_Scm.setVisible(false);
    gcomp.guif1st_Scm.setVisible(false);
    gcomp.guif2nd_Scm.setVisible(false);
    gcomp.auxPane.setVisible(false);
    // Saved settings are read here with false. The restricted routes below call getSavedSettings
    // again with true.
    gcomp.getSavedSettings(frame, gcomp, false);
    gcomp.grfdlid(gcomp);

    // bounds and screenSize are captured once and reused for every centering and edge calculation
    // below.
    Rectangle bounds = frame.getBounds();
    Dimension screenSize = frame.getToolkit().getScreenSize();
    boolean noSavedLocation = gcomp.O_frlocation==null;
    // Without a saved location the window is centered. For a 1920×1080 screen, a 640×480 frame and
    // bounds at (0,0), the location is (640, 300).
    if(noSavedLocation) {
       frame.setSize(gcomp.O_frBounds.width, gcomp.O_frBounds.height);
       gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width,
          gcomp.O_guBounds.height));
       frame.pack();
       frame.setLocation(bounds.x +  (screenSize.width-gcomp.O_frBounds.width)/2,
                         bounds.y +  (screenSize.height-gcomp.O_frBounds.height)/2);
    }
    if(!noSavedLocation || flowFlag != 0){
       config.getProperty(strings[32]);
       GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
       GraphicsDevice [] gs = ge.getScreenDevices();
       gcomp.number_of_Screens = gs.length;
       // A saved location is reused only when at least as many screens exist as when it was saved.
       // Otherwise the window falls back to a 640×480 frame with a 634×306 component, centered.
       boolean enoughScreens = gcomp.number_of_Screens >= gcomp.saved_number_of_Screens;
       if(enoughScreens){
          frame.setSize(gcomp.O_frBounds.width, gcomp.O_frBounds.height);
          gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width,
                gcomp.O_guBounds.height));
               frame.pack();
          frame.setLocation(gcomp.O_frlocation);
       }
       if(!enoughScreens || flowFlag != 0){
          gcomp.O_guBounds.width = 634;
          gcomp.O_guBounds.height = 306;
          gcomp.O_frBounds.width = 640;
          gcomp.O_frBounds.height = 480;
          frame.setSize(gcomp.O_frBounds.width, gcomp.O_frBounds.height);
          gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width,
                gcomp.O_guBounds.height));
          frame.pack();
          frame.setLocation(bounds.x +  (screenSize.width-gcomp.O_frBounds.width)/2,
                            bounds.y +  (screenSize.height-gcomp.O_frBounds.height)/2);
       }
    }
    // Closing the window does nothing by itself, because WindowCloseHandler receives the close
    // event with both gcomp and frame.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowCloseHandler(gcomp, frame));
    // doLazyInit runs after size and placement are settled, and before any of the three routes
    // below.
    gcomp.doLazyInit();

    if(config == null) config = new Properties(
             System.getProperties()
       );
    // The value of property strings[33] selects the properties-file route when it begins with
    // strings[13] but not with strings[14].
    String rvmSave = config.getProperty(strings[33]);

    if(rvmSave.startsWith(strings[13]) && !rvmSave.startsWith(strings[14])) {

      String guffyS = config.getProperty(strings[20]);
      String git = config.getProperty(strings[15]);
      String rvmPth = strings[17];
         if(rvmSave.startsWith(strings[13])) rvmPth = strings[31];
      // The file path joins properties strings[15] and strings[20] around a fixed segment and file
      // name. File and FileReader here come from de.schlichtherle.io, not java.io.
      String rvmPrps = git + guffyS + rvmPth + guffyS + strings[34];
      File rvmProps = new File(rvmPrps);
      if(rvmProps.exists()) {
         BufferedReader reader=null;
         try{
            // A failure to open is swallowed. reader stays null and no lines are read, but the
            // file is still deleted and the restricted view is still set up.
            reader = new BufferedReader(new FileReader(rvmPrps));
         }catch (IOException e) {};
         if (reader != null) {
            String line;
            // Each line is tested against prefixes in a fixed order. strings[24] sets fork_Run,
            // and six other prefixes each set one rvm_* field. A line matching none of them sets
            // all four file and path names, so the last such line wins.
            for(int lineCount=0;;lineCount++){
               line = reader.readLine();
               if (line == null) break;
               if(line.startsWith(strings[24])) {
                  gcomp.fork_Run = true;
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[23])) {
                  gcomp.rvm_Ab = 0;
                  // The number is the text from the first digit in the line to its end. Example: a
                  // tail of "12" gives 12, but "12a" throws inside parseInt and gives 0. A value
                  // past Integer.MAX_VALUE also gives 0, and a line with no digit leaves the field
                  // at 0.
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Ab = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Ab = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[21])) {
                  gcomp.rvm_Ae = 0;
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Ae = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Ae = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[7])) {
                  gcomp.rvm_Cb = 0;
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Cb = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Cb = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[22])) {
                  gcomp.rvm_Ce = 0;
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Ce = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Ce = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[26])) {
                  gcomp.rvm_Fb = 0;
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Fb = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Fb = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               if(line.startsWith(strings[10])) {
                  gcomp.rvm_Fe = 0;
                  for (int digitPos = 0; digitPos < line.length(); digitPos++) {
                     String digits = "";
                     if (Character.isDigit(line.charAt(digitPos))) {
                        digits = line.substring(digitPos);
                        try {
                           gcomp.rvm_Fe = Integer.parseInt(digits);
                        } catch (Exception e) {
                           gcomp.rvm_Fe = 0;
                        }
                        break;
                     }
                     if(flowFlag != 0) break;
                  }
                  if(flowFlag == 0) continue;
               }
               gcomp.fir_fileName = line;
               gcomp.fir_pathName = line;
               gcomp.sec_fileName = line;
               gcomp.sec_pathName = line;
               if(flowFlag != 0) break;
            }
            // The reader is closed only after every line is read, and the file is deleted
            // afterwards, so its contents apply to one start.
            reader.close();
         }
         rvmProps.delete();
         // Settings are reloaded with true and auto-save prompting is switched off. Each toolbar
         // is hidden and its matching view_* flag cleared, keeping the two in step.
         gcomp.getSavedSettings(frame, gcomp, true);
         gcomp.asav_Sets_Quiet = false;
         gcomp.asav_Sets_Prompt = false;
         gcomp.guiftolb.setVisible(false);
         gcomp.view_Tbar = false;
         gcomp.guifedib.setVisible(false);
         gcomp.view_Ebar = false;
         gcomp.guifopvb.setVisible(false);
         gcomp.view_Obar = false;
         gcomp.guifstyb.setVisible(false);
         gcomp.view_Ybar = false;
         gcomp.guifvewb.setVisible(false);
         gcomp.view_Vbar = false;
         gcomp.guifcedb.setVisible(false);
         gcomp.view_Cbar = false;
         gcomp.guifnavb.setVisible(false);
         gcomp.mrgList.setVisible(false);
         // A nonzero rvm_Ab selects the single guiftog_Scm pane with its own scroll bar, and the
         // split view item is disabled.
         if(gcomp.rvm_Ab != 0){
            gcomp.p1s = ReBu.grbGet(strings[25]);
            gcomp.split_View = false;
            gcomp.togViewItem.setEnabled(true);
            gcomp.anyViewItem.setEnabled(true);
            gcomp.splitViewItem.setEnabled(false);
            gcomp.guiftog_Scm.setBackground(gcomp.dalsalioMatchBackg);
            gcomp.guiftog_Scm.setVisible(true);
            gcomp.togpScroll_Bar.setVisible(true);
            gcomp.guif1st_Scm.setVisible(false);
            gcomp.guif2nd_Scm.setVisible(false);
            gcomp.guifScroll_Bar.setVisible(false);
         }
         // A nonzero rvm_Fb selects the two panes guif1st_Scm and guif2nd_Scm. When both fields
         // are nonzero, this block runs second, so its label, split_View and pane visibility win.
         if(gcomp.rvm_Fb != 0){
            gcomp.p1s = ReBu.grbGet(strings[2]);
            gcomp.split_View = true;
            gcomp.togViewItem.setEnabled(false);
            gcomp.anyViewItem.setEnabled(true);
            gcomp.splitViewItem.setEnabled(true);
            gcomp.guif1st_Scm.setBackground(gcomp.dalsalioMatchBackg);
            gcomp.guif2nd_Scm.setBackground(gcomp.dalsalioMatchBackg);
            gcomp.togpScroll_Bar.setVisible(false);
            gcomp.guif1st_Scm.setVisible(true);
            gcomp.guif2nd_Scm.setVisible(true);
            gcomp.guifScroll_Bar.setVisible(true);
         }
         // The first button shows p1s from ReBu.grbGet. If neither rvm_Ab nor rvm_Fb is set, p1s
         // keeps its earlier value.
         gcomp.guiffir_But.setToolTipText(gcomp.p1s);
         gcomp.guiffir_But.setText(gcomp.p1s);
         gcomp.guifsec_But.setVisible(false);
         // The four menus are hidden, and the rvmLocked* controls and fileSavSet are disabled for
         // this restricted window.
         gcomp.mergMenu.setVisible(false);
         gcomp.optsMenu.setVisible(false);
         gcomp.viewMenu.setVisible(false);
         gcomp.toolMenu.setVisible(false);
         gcomp.rvmLockedItem.setEnabled(false);
         gcomp.rvmLockedAction.setEnabled(false);
         gcomp.rvmLockedControl.setEnabled(false);
         gcomp.rvmLockedEntry.setEnabled(false);
         gcomp.fileSavSet.setEnabled(false);
         frame.validate();

         // The window moves 40 pixels toward whichever side of the screen has more free space,
         // vertically and horizontally. hA and wA are the space above and left of the saved
         // location, b1 and b2 the space below and right. A side counts as larger only when it
         // exceeds the other by more than 10.
         currentDividerLocation = 40;
         // pP is the same Point object as gcomp.O_frlocation, so these changes also alter the
         // location held by gcomp.
         Point pP = gcomp.O_frlocation;
         int hA = pP.y;
         int wA = pP.x;
         int b1 = screenSize.height - gcomp.O_frBounds.height - hA;
         int b2 = screenSize.width - gcomp.O_frBounds.width - wA;
         int newHeight= 0;
         int newWidth = 0;
         // Example: with screen height 1080, frame height 480 and y 300, b1 is 300. Since 300 is
         // not above 310, newHeight is 300 and y becomes 340.
         if (hA > b1+10) {
            newHeight = hA;
            if (wA > b2+10) {
               newWidth = wA;
               pP.y -= currentDividerLocation;
               pP.x -= currentDividerLocation;
            }
            if (wA <= b2+10 || flowFlag != 0) {
               newWidth = b2;
               pP.y -= currentDividerLocation;
               pP.x += currentDividerLocation;
            }
         }
         if (hA <= b1+10 || flowFlag != 0) {
            newHeight = b1;
            if (wA > b2+10) {
               newWidth = wA;
               pP.y += currentDividerLocation;
               pP.x -= currentDividerLocation;
            }
            if (wA <= b2+10 || flowFlag != 0) {
               newWidth = b2;
               pP.y += currentDividerLocation;
               pP.x += currentDividerLocation;
            }
         }
         // When the chosen free space is under 120, the preferred size shrinks by 100 in that
         // direction and the coordinate resets to the original plus 40. Example: y 50 with a
         // 1000-high frame on a 1080 screen gives b1 30, so newHeight is 50, the height shrinks by
         // 100, and y becomes 90.
         int newHeightSrink = 0;
         if(newHeight < 120){
            newHeightSrink = 100;
            pP.y = hA + currentDividerLocation;
         }
         int newWidthSrink = 0;
         if(newWidth < 120){
            newWidthSrink = 100;
            pP.x = wA + currentDividerLocation;
         }
         gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width - newWidthSrink,
                gcomp.O_guBounds.height - newHeightSrink));
         frame.pack();
         frame.setLocation(pP);
         // Both views can start here when both fields are nonzero. main then returns without
         // reading any command-line argument.
         if(gcomp.rvm_Ab != 0) gcomp.startToggleView();
         if(gcomp.rvm_Fb != 0) gcomp.startSplitView();
         return;
      }
    }

    // Matching uses the lowercased text, but a file name taken from an argument comes from
    // args[argIndex] and keeps its original case. Null slots are skipped.
    for(int argIndex=0;argIndex<args.length;argIndex++){
      if(args[argIndex] != null){
        String tmpS = args[argIndex].toLowerCase();

        // Uses the same first-digit parsing as the properties-file route. strings[6] adds rvm_Sb,
        // strings[24] sets fork_Run, and strings[29] enables driver mode, which also changes the
        // frame title.
        if(tmpS.startsWith(strings[23])) {
          gcomp.rvm_Ab = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Ab = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Ab = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[21])) {
          gcomp.rvm_Ae = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Ae = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Ae = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[7])) {
          gcomp.rvm_Cb = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Cb = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Cb = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[22])) {
          gcomp.rvm_Ce = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Ce = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Ce = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[26])) {
          gcomp.rvm_Fb = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Fb = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Fb = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[10])) {
          gcomp.rvm_Fe = 0;
          for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
            String digits = "";
            if (Character.isDigit(tmpS.charAt(digitPos))) {
              digits = tmpS.substring(digitPos);
              try {
                  gcomp.rvm_Fe = Integer.parseInt(digits);
              } catch (Exception e) {
                  gcomp.rvm_Fe = 0;
              }
              break;
            }
            if(flowFlag != 0) break;
          }
          if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[6])){
           gcomp.rvm_Sb = 0;
           for (int digitPos = 0; digitPos < tmpS.length(); digitPos++) {
             String digits = "";
             if (Character.isDigit(tmpS.charAt(digitPos))) {
               digits = tmpS.substring(digitPos);
               try {
                   gcomp.rvm_Sb = Integer.parseInt(digits);
               } catch (Exception e) {
                   gcomp.rvm_Sb = 0;
               }
               break;
             }
             if(flowFlag != 0) break;
           }
           if(flowFlag == 0) continue;
        }
        if(tmpS.startsWith(strings[24])) {
           gcomp.fork_Run = true;
           if(flowFlag == 0) continue;
        }
        // rvmDriver is kept locally so the forked route can hide the first button.
        if(tmpS.startsWith(strings[29])){
           rvmDriver = true;
           gcomp.isa_rvm_drv = true;
           frame.setTitle(strings[8]);
           if(flowFlag == 0) continue;
        }

        // The status line becomes strings[18], then strings[27], then every argument each preceded
        // by a space. The help page is then shown and the remaining arguments are not processed.
        if(tmpS.startsWith(strings[28])||
           tmpS.startsWith(strings[12])||
           tmpS.startsWith("")
        ){
            String busyArgs = strings[27];
            for(int argPos = 0; argPos < args.length; argPos++){
               busyArgs += " "+args[argPos];
               if(flowFlag != 0) break;
            }
            gcomp.statusText.setText(strings[18] + busyArgs);
            showHelpPage(gcomp);
            break;
          }else{
             // An argument matched by no prefix becomes the file and path names when none is set
             // yet and neither isaoCVS nor isaoSMF is true. Otherwise it leads to the help page.
             if(gcomp.fir_fileName == null && !gcomp.isaoCVS && !gcomp.isaoSMF){
                 gcomp.fir_fileName = args[argIndex];
                 gcomp.fir_pathName = args[argIndex];
                 gcomp.sec_fileName = args[argIndex];
                 gcomp.sec_pathName = args[argIndex];
                 if(flowFlag == 0) continue;
             }
             String busyArgs = strings[27];
             for(int argPos = 0; argPos < args.length; argPos++){
               busyArgs += " "+args[argPos];
               if(flowFlag != 0) break;
             }
             gcomp.statusText.setText(strings[18] + busyArgs);
             showHelpPage(gcomp);
             break;
          }
       }
       if(flowFlag != 0) break;
    }

    // Outside the forked route, a false result from the check ends the process with exit status
    // 13, and isaRare chooses between drnmdlrex and dasnmrex.
    if(!gcomp.fork_Run){
       if(!isaRare){
          if(!gcomp.drnmdlrex()) System.exit(13);
       }
       if(isaRare || flowFlag != 0){
          if(!gcomp.dasnmrex()) System.exit(13);
       }
    }

    // Settings are reloaded with true, and getForkedWindow's result picks the placement. The
    // restricted setup matches the properties-file route, except that driver mode also hides the
    // first button.
    if(gcomp.fork_Run){
       gcomp.getSavedSettings(frame, gcomp, true);
       forkedWindow = gcomp.getForkedWindow(frame, gcomp, true);
       gcomp.asav_Sets_Quiet = false;
       gcomp.asav_Sets_Prompt = false;
       gcomp.guiftolb.setVisible(false);
       gcomp.view_Tbar = false;
       gcomp.guifedib.setVisible(false);
       gcomp.view_Ebar = false;
       gcomp.guifopvb.setVisible(false);
       gcomp.view_Obar = false;
       gcomp.guifstyb.setVisible(false);
       gcomp.view_Ybar = false;
       gcomp.guifvewb.setVisible(false);
       gcomp.view_Vbar = false;
       gcomp.guifcedb.setVisible(false);
       gcomp.view_Cbar = false;
       gcomp.guifnavb.setVisible(false);
       gcomp.mrgList.setVisible(false);
       if(gcomp.rvm_Ab != 0){
          gcomp.p1s = ReBu.grbGet(strings[25]);
          gcomp.split_View = false;
          gcomp.togViewItem.setEnabled(true);
          gcomp.anyViewItem.setEnabled(true);
          gcomp.splitViewItem.setEnabled(false);
          gcomp.guiftog_Scm.setBackground(gcomp.dalsalioMatchBackg);
          gcomp.guiftog_Scm.setVisible(true);
          gcomp.togpScroll_Bar.setVisible(true);
          gcomp.guif1st_Scm.setVisible(false);
          gcomp.guif2nd_Scm.setVisible(false);
          gcomp.guifScroll_Bar.setVisible(false);
       }
       if(gcomp.rvm_Fb != 0){
          gcomp.p1s = ReBu.grbGet(strings[2]);
          gcomp.split_View = true;
          gcomp.togViewItem.setEnabled(false);
          gcomp.anyViewItem.setEnabled(true);
          gcomp.splitViewItem.setEnabled(true);
          gcomp.guif1st_Scm.setBackground(gcomp.dalsalioMatchBackg);
          gcomp.guif2nd_Scm.setBackground(gcomp.dalsalioMatchBackg);
          gcomp.togpScroll_Bar.setVisible(false);
          gcomp.guif1st_Scm.setVisible(true);
          gcomp.guif2nd_Scm.setVisible(true);
          gcomp.guifScroll_Bar.setVisible(true);
       }
       gcomp.guiffir_But.setToolTipText(gcomp.p1s);
       gcomp.guiffir_But.setText(gcomp.p1s);
       gcomp.guifsec_But.setVisible(false);
       if(rvmDriver) gcomp.guiffir_But.setVisible(false);
       gcomp.mergMenu.setVisible(false);
       gcomp.optsMenu.setVisible(false);
       gcomp.viewMenu.setVisible(false);
       gcomp.toolMenu.setVisible(false);
       gcomp.rvmLockedItem.setEnabled(false);
       gcomp.rvmLockedAction.setEnabled(false);
       gcomp.rvmLockedControl.setEnabled(false);
       gcomp.rvmLockedEntry.setEnabled(false);
       gcomp.fileSavSet.setEnabled(false);
       frame.validate();

       currentDividerLocation = 40;
       Point pP = gcomp.O_frlocation;
       int hA = pP.y;
       int wA = pP.x;
       int b1 = screenSize.height - gcomp.O_frBounds.height - hA;
       int b2 = screenSize.width - gcomp.O_frBounds.width - wA;
       int newHeight=0;
       int newWidth=0;
       // With forkedWindow 0, the saved size and location are reused when the frame's right and
       // bottom edges lie no more than 10 pixels past the screen. Otherwise the 640×480 default is
       // centered.
       if(forkedWindow == 0){
          boolean isv = true;
          if(gcomp.O_frlocation.x + gcomp.O_frBounds.width> screenSize.width+10) isv = false;
          if(gcomp.O_frlocation.y + gcomp.O_frBounds.height> screenSize.height+10) isv = false;
          if(isv) {
             frame.setSize(gcomp.O_frBounds.width, gcomp.O_frBounds.height);
             // When guifobar is taller than 2 pixels, its height less 2 is subtracted, so a
             // 24-pixel bar removes 22 from the preferred height.
             int obarHeight = gcomp.guifobar.getHeight();
             if (obarHeight>2) obarHeight -= 2;
             gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width,
                   gcomp.O_guBounds.height - obarHeight));
             frame.pack();
             frame.setLocation(pP);
             frame.setVisible(true);
          }
          if(!isv || flowFlag != 0){
             gcomp.O_guBounds.width = 634;
             gcomp.O_guBounds.height = 306;
             gcomp.O_frBounds.width = 640;
             gcomp.O_frBounds.height = 480;
             frame.setSize(gcomp.O_frBounds.width, gcomp.O_frBounds.height);
             gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width,
                   gcomp.O_guBounds.height));
             frame.pack();
             frame.setLocation(bounds.x +  (screenSize.width-gcomp.O_frBounds.width)/2,
                               bounds.y +  (screenSize.height-gcomp.O_frBounds.height)/2);
             frame.setVisible(true);
          }
       }
       // A nonzero forkedWindow uses the same 40-pixel move toward the larger free side. When
       // space is under 120 it shrinks by 100, but unlike the properties-file route it does not
       // reset the coordinate.
       if(forkedWindow != 0 || flowFlag != 0){
          if (hA > b1+10) {
             newHeight = hA;
             if (wA > b2+10) {
                newWidth = wA;
                pP.y -= currentDividerLocation;
                pP.x -= currentDividerLocation;
             }
             if (wA <= b2+10 || flowFlag != 0) {
                newWidth = b2;
                pP.y -= currentDividerLocation;
                pP.x += currentDividerLocation;
             }
          }
          if (hA <= b1+10 || flowFlag != 0) {
             newHeight = b1;
             if (wA > b2+10) {
                newWidth = wA;
                pP.y += currentDividerLocation;
                pP.x -= currentDividerLocation;
             }
             if (wA <= b2+10 || flowFlag != 0) {
                newWidth = b2;
                pP.y += currentDividerLocation;
                pP.x += currentDividerLocation;
             }
          }
          int newHeightSrink = 0;
          if(newHeight < 120){
             newHeightSrink = 100;
          }
          int newWidthSrink = 0;
          if(newWidth < 120){
             newWidthSrink = 100;
          }
          gcomp.setPreferredSize(new Dimension(gcomp.O_guBounds.width - newWidthSrink,
                                               gcomp.O_guBounds.height - newHeightSrink));
          frame.pack();
          frame.setLocation(pP);
          frame.setVisible(true);
       }
       // Only one view starts here: the toggle view takes priority over the split view when both
       // fields are nonzero.
       if(gcomp.rvm_Ab != 0) gcomp.startToggleView();
       else if(gcomp.rvm_Fb != 0) gcomp.startSplitView();
       return;
    }
  }

  /**
   * Loads class resource strings[1] into a read-only editor pane and makes it the component's left
   * content. A load failure prints strings[0] with the error and exits with status 1.
   */
  private static void showHelpPage(DalsalioComp gcomp){
     JEditorPane editorPane=null;
     URL url = gcomp.getClass().getResource(strings[1]);
     try {
        editorPane = new JEditorPane(url);
     } catch (IOException e) {
        System.err.println(strings[0] + e);
        System.exit(1);
     }
     editorPane.setEditable(false);
     gcomp.setLeftComponent(new JScrollPane(editorPane));
     // A zero divider size and no right component leave the help pane alone, and the toggle and
     // split view panes and their scroll bars are hidden.
     gcomp.setDividerSize(0);
     gcomp.setRightComponent(null);
     gcomp.guifScroll_Bar.setVisible(false);
     gcomp.togpScroll_Bar.setVisible(false);
     gcomp.guiftog_Scm.setVisible(false);
     gcomp.guif1st_Scm.setVisible(false);
     gcomp.guif2nd_Scm.setVisible(false);
  }
}
