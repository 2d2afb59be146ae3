/*
 * Wraps a DalsalioComp diff-and-merge component in a Swing JPanel and exposes it through a flat
 * API of setters, getters and action methods, most of which read or write the component's public
 * fields directly. Callers first set inputs (paths, Readers and Writers, or folders) and options,
 * then call compareFiles, mergeFiles, mergeCVSFile, mergeSMFFile or compareFolders. Each of these
 * validates its inputs, throws IOException on the first failed check, shows the panel, and posts a
 * task to the Swing event thread. setVisible runs a license check once per JVM through static
 * flags and ends the process with status 13 when it fails. Message texts, default names, resource
 * names and a property key come from a 63-entry string table built once in the static initializer.
 */
package com.dalsalio.inside;

import com.dalsalio.dalsalio.DalsalioComp;
import com.dalsalio.dalsalio.ReBu;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileOutputStream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Most state lives in dalsalioComp. The panel itself keeps layout sizes and the per-panel
 * lazy-init flag, while the license flags and the string table are static and shared by every
 * panel in the JVM.
 */
public class DalsalioPanel extends JPanel {

  /**
   * Created in the constructor, which passes this panel to it. Every setter, getter and action
   * method reads or writes this object.
   */
  private DalsalioComp dalsalioComp = null;

  /**
   * Only width and height are used. The constructor sizes the panel 640 by 480 and uses the same
   * numbers to center it on the screen.
   */
  private Rectangle defaultBounds = new Rectangle(640, 480);
  /**
   * Its width and height become the preferred size of the component (634 by 306), not of the
   * panel.
   */
  private Rectangle preferredBounds = new Rectangle(634, 306);

  //  line separator taken from the system properties
  private static String systemEol;
  /**
   * setNamedSettingsFile joins separator, settingsPrefix and settingsSuffix to build the path that
   * the named settings file is copied to. All three are assigned in the static initializer.
   */
  private static String separator;
  private static String settingsPrefix;
  private static String settingsSuffix;
  private static String emptyText;

  private int pendingInt;

  private boolean loadSavedSettings;

  //  license state shared by all panels
  private static boolean licensed;
  /**
   * Once true, setVisible skips both license calls for every panel. It is set only after a check
   * has passed.
   */
  private static boolean licenseChecked;
  
  //  lazy initialization runs only once per panel
  private boolean lazyInitDone = false;

  //  false when the license check failed, then no tasks are started
  private static boolean ready;

  /**
   * These are the values setSaveSettings acts on; any other number leaves the auto-save flags
   * unchanged.
   */
  public static final int SAVESETS_OFF = 0;
  public static final int SAVESETS_ONPROMPT = 1;
  public static final int SAVESETS_ONQUIET = 2;

  /**
   * Filled once by the static initializer with 63 entries. Methods reach entries by fixed index,
   * so every index used below must stay in step with the order in which the table is filled.
   */
  private static final String[] stringTable;

  static {
    // decodedTable gets one entry per pass of decodeLoop. getStrings1 is only a second reference
    // to the same array, and it is reassigned to that array on every pass.
    String[] decodedTable;
    String[] getStrings1;
    decodedTable = new String[63];
    getStrings1 = decodedTable;

    String loadedData = "";

    // Starts at -1 so the first pass falls into the default branch and fills entry 0. States 0 to
    // 61 then fill entries 1 to 62, which makes 63 passes in all.
    int decodeState = -1;
    char[] characters;

    decodeLoop:
    while (true) {
      int arrayPosition;
      char currChar;

      characters = loadedData.toCharArray();
      // Each character is XORed with one of five constants chosen by its index modulo 5, so the
      // key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses 0x76. The
      // result is written back into the same char array.
      for (arrayPosition = 0; arrayPosition < characters.length; ++arrayPosition) {
        currChar = characters[arrayPosition];

        switch (arrayPosition % 5) {
          case 0:
            currChar ^= 0x77;
            break;
          case 1:
            currChar ^= 0x27;
            break;
          case 2:
            currChar ^= 0x76;
            break;
          case 3:
            currChar ^= 0x43;
            break;
          default:
            currChar ^= 0x2d;
        }
        characters[arrayPosition] = currChar;
      }

      // intern() returns the canonical String instance, so equal table entries share one object.
      String decodedString = new String(characters).intern();

      // Each case stores the current text at index decodeState + 1, resets loadedData for the next
      // pass and advances the state. continue then restarts decodeLoop.
      switch (decodeState) {
        case 0:
          getStrings1[1] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 1;
          continue;
        case 1:
          getStrings1[2] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 2;
          continue;
        case 2:
          getStrings1[3] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 3;
          continue;
        case 3:
          getStrings1[4] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 4;
          continue;
        case 4:
          getStrings1[5] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 5;
          continue;
        case 5:
          getStrings1[6] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 6;
          continue;
        case 6:
          getStrings1[7] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 7;
          continue;
        case 7:
          getStrings1[8] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 8;
          continue;
        case 8:
          getStrings1[9] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 9;
          continue;
        case 9:
          getStrings1[10] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 10;
          continue;
        case 10:
          getStrings1[11] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 11;
          continue;
        case 11:
          getStrings1[12] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 12;
          continue;
        case 12:
          getStrings1[13] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 13;
          continue;
        case 13:
          getStrings1[14] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 14;
          continue;
        case 14:
          getStrings1[15] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 15;
          continue;
        case 15:
          getStrings1[16] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 16;
          continue;
        case 16:
          getStrings1[17] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 17;
          continue;
        case 17:
          getStrings1[18] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 18;
          continue;
        case 18:
          getStrings1[19] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 19;
          continue;
        case 19:
          getStrings1[20] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 20;
          continue;
        case 20:
          getStrings1[21] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 21;
          continue;
        case 21:
          getStrings1[22] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 22;
          continue;
        case 22:
          getStrings1[23] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 23;
          continue;
        case 23:
          getStrings1[24] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 24;
          continue;
        case 24:
          getStrings1[25] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 25;
          continue;
        case 25:
          getStrings1[26] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 26;
          continue;
        case 26:
          getStrings1[27] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 27;
          continue;
        case 27:
          getStrings1[28] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 28;
          continue;
        case 28:
          getStrings1[29] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 29;
          continue;
        case 29:
          getStrings1[30] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 30;
          continue;
        case 30:
          getStrings1[31] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 31;
          continue;
        case 31:
          getStrings1[32] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 32;
          continue;
        case 32:
          getStrings1[33] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 33;
          continue;
        case 33:
          getStrings1[34] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 34;
          continue;
        case 34:
          getStrings1[35] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 35;
          continue;
        case 35:
          getStrings1[36] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 36;
          continue;
        case 36:
          getStrings1[37] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 37;
          continue;
        case 37:
          getStrings1[38] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 38;
          continue;
        case 38:
          getStrings1[39] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 39;
          continue;
        case 39:
          getStrings1[40] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 40;
          continue;
        case 40:
          getStrings1[41] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 41;
          continue;
        case 41:
          getStrings1[42] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 42;
          continue;
        case 42:
          getStrings1[43] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 43;
          continue;
        case 43:
          getStrings1[44] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 44;
          continue;
        case 44:
          getStrings1[45] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 45;
          continue;
        case 45:
          getStrings1[46] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 46;
          continue;
        case 46:
          getStrings1[47] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 47;
          continue;
        case 47:
          getStrings1[48] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 48;
          continue;
        case 48:
          getStrings1[49] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 49;
          continue;
        case 49:
          getStrings1[50] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 50;
          continue;
        case 50:
          getStrings1[51] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 51;
          continue;
        case 51:
          getStrings1[52] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 52;
          continue;
        case 52:
          getStrings1[53] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 53;
          continue;
        case 53:
          getStrings1[54] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 54;
          continue;
        case 54:
          getStrings1[55] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 55;
          continue;
        case 55:
          getStrings1[56] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 56;
          continue;
        case 56:
          getStrings1[57] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 57;
          continue;
        case 57:
          getStrings1[58] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 58;
          continue;
        case 58:
          getStrings1[59] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 59;
          continue;
        case 59:
          getStrings1[60] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 60;
          continue;
        case 60:
          getStrings1[61] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 61;
          continue;
        case 61:
          getStrings1[62] = decodedString;
          // stringTable is final, so Java requires it to be assigned exactly once in this
          // initializer. That is why the assignment happens only in the last state, after entry 62
          // is stored. The other statics are set in the same step, so they hold values before any
          // constructor runs.
          stringTable = decodedTable;

          //  initialize static variables
          systemEol = "";
          separator = "";
          settingsPrefix = "";
          settingsSuffix = "";
          emptyText = "";

          // ready starts true, and drnmdlrex in setVisible is the only other place that assigns
          // it. Until then, the task starters treat the panel as ready.
          licensed = false;
          licenseChecked = false;
          ready = true;

          // The label is needed because a plain break would only leave the switch, and the
          // while(true) loop would run again.
          break decodeLoop;
        // Reached only on the first pass, while decodeState is still -1.
        default:
          getStrings1[0] = decodedString;
          getStrings1 = decodedTable;
          loadedData = "";
          decodeState = 0;
      } //  end switch
    } // end of while(true)

  } // end of static

  /**
   * Builds the component, records the license result, applies or suppresses saved settings, then
   * sizes and places the panel. Inputs and options are set afterwards, before one of the compare
   * or merge methods is called.
   */
  public DalsalioPanel(boolean loadSavedSettings) {
    super();

    boolean bTest = DalsalioDiff.debugMode != 0;

    // System properties serve as the defaults of this Properties object, so getProperty finds them
    // through the default chain. The key is table entry 58. The result is kept in the static
    // systemEol, and resetOptions reuses it.
    Properties G_Prop = new Properties(System.getProperties());
    systemEol = G_Prop.getProperty(stringTable[58]);

    // EOL_options starts from the value just read, and SWTOn is switched off before any other
    // component setup.
    dalsalioComp = new DalsalioComp(null, this, false, false);
    dalsalioComp.EOL_options = systemEol;
    dalsalioComp.SWTOn = false;

    //  check license for panel here
    licensed = dalsalioComp.l4rk();

    //  scroll bars, summary boxes and the compare edit bar start hidden
    dalsalioComp.guifScroll_Bar.setVisible(false);
    dalsalioComp.togpScroll_Bar.setVisible(false);
    dalsalioComp.fsveScroll_Bar.setVisible(false);
    dalsalioComp.ftveScroll_Bar.setVisible(false);
    dalsalioComp.guiftog_Scm.setVisible(false);
    dalsalioComp.guif1st_Scm.setVisible(false);
    dalsalioComp.guif2nd_Scm.setVisible(false);
    dalsalioComp.guifcedb.setVisible(false);	//  compare edit bar
    // Clearing viewCbar keeps it in step with the hidden compare edit bar; setComparEditBarVisible
    // later sets both together.
    dalsalioComp.viewCbar.setSelected(false);

    this.loadSavedSettings = loadSavedSettings;
    // When saved settings are wanted, getSavedSettings loads them into the component without a
    // parent frame. Otherwise the save-settings entry is disabled and both auto-save flags are
    // cleared, which is the same state setSaveSettings(SAVESETS_OFF) produces.
    if (loadSavedSettings){
      dalsalioComp.getSavedSettings(null, dalsalioComp, false);
      if (bTest)
      {
        dalsalioComp.fileSavSet.setEnabled(false);
        dalsalioComp.asav_Sets_Prompt = false;
        dalsalioComp.asav_Sets_Quiet = false;
      }
    }
    else
    {
      dalsalioComp.fileSavSet.setEnabled(false);
      dalsalioComp.asav_Sets_Prompt = false;
      dalsalioComp.asav_Sets_Quiet = false;
    }    	  

    // grfdlid runs after the settings step, with the component passed as its own argument.
    // func_Eval is set true after it.
    dalsalioComp.grfdlid(dalsalioComp);
    dalsalioComp.func_Eval = true;

    // Because the size comes from defaultBounds, getBounds below returns a 640 by 480 rectangle
    // for the centering math.
    setSize(defaultBounds.width, defaultBounds.height);

    dalsalioComp.setPreferredSize(new Dimension(preferredBounds.width,
        preferredBounds.height));

    Rectangle panelRect = getBounds();
    Dimension computedSize = getToolkit().getScreenSize();

    //  center on the screen when no location is known
    if (dalsalioComp.O_frlocation == null)
    {
      // For example, on a 1920 by 1080 screen with the panel at 0,0: locX = (1920 - 640) / 2 = 640
      // and locY = (1080 - 480) / 2 = 300. A screen smaller than the panel gives negative
      // coordinates.
      int locX = panelRect.x + (computedSize.width - defaultBounds.width) / 2;
      int locY = panelRect.y + (computedSize.height - defaultBounds.height) / 2;
      setLocation(locX, locY);

      if (bTest)
      {
        setLocation(dalsalioComp.O_frlocation);
      }
    }
    else {
      // A location already held by the component takes precedence over centering.
      setLocation(dalsalioComp.O_frlocation);
    }

    //  setDalsalioExit() may install a hook later
    dalsalioComp.hooker = null;

  } //  end of DalsalioPanel constructor

  /**
   * Every call, whether it shows or hides the panel, rewraps the bars and lays the panel out
   * again. The license check, divider placement and lazy init run only when the panel is shown.
   * The task starters call this with their display argument before posting work.
   */
  @Override
  public void setVisible(boolean visible) {

    boolean bTest = DalsalioDiff.debugMode != 0;

    super.setVisible(visible);

    dalsalioComp.reWrapBars(0);

    // invalidate marks the layout stale and validate recomputes it at once, instead of waiting for
    // a later layout pass.
    invalidate();
    validate();

    if (visible)
    {
      //  license check, exits when it fails
      if (!licensed && !licenseChecked)
      {
        // drnmdlrex is called only while no license is recorded and none has been checked. Its
        // result becomes ready, the flag every task starter tests before posting work. A false
        // result ends the JVM with exit status 13.
        ready = dalsalioComp.drnmdlrex();
        if (!ready)
        {
          System.exit(13);
          if (bTest)
          {
            licenseChecked = true;
          }
        }
        else {
          licenseChecked = true;
        }
      }

      // This check is reached with licenseChecked still false when licensed was already true, from
      // l4rk in the constructor or from setOEMLicenseKey, because the block above was skipped.
      // dasnmrex then decides, and a failure also exits with status 13. After a successful
      // drnmdlrex, licenseChecked is already true, so this block does not run.
      if (!licenseChecked)
      {
        if (!dalsalioComp.dasnmrex())
        {
          System.exit(13);
        }
        licenseChecked = true;
      }

      if (dalsalioComp.split_View)
      {
        // In split view the divider is moved back to 0.5 each time the panel is shown, so any
        // earlier divider position is replaced.
        dalsalioComp.setDividerLocation(0.5);
      }

      //  lazy initialization runs only once
      if ((dalsalioComp.curr_Act.equals(stringTable[1])) && !lazyInitDone) {
        // compareFiles assigns table entry 33 to curr_Act only after it calls setVisible, so this
        // test sees the value curr_Act had before. lazyInitDone belongs to this panel, unlike the
        // static license flags.
        dalsalioComp.doLazyInit();
        lazyInitDone = true;
      }

    }

  } // end of setVisible

  public void setOEMLicenseKey(ByteArrayInputStream OEMLic) {
    // Replaces the static licensed flag for every panel with the result of rLKIS for this stream.
    // If called before the first setVisible, it decides which of the two license paths setVisible
    // takes.
    licensed = dalsalioComp.rLKIS(OEMLic, true);
  }  //  end of setOEMLicenseKey

  public void setDalsalioExit(DalsalioExit rutine) {
    // A later call replaces the previous hook, and passing null removes it.
    dalsalioComp.hooker = rutine;
  } // end of setDalsalioExit

  /**
   * Compares the 1st and 2nd file or reader.
   */
  public void compareFiles(boolean display) throws IOException {

    //  key type 4 is rejected
    if (dalsalioComp.key_Type == 4)
    {
      // This test runs before any file check. throwError turns table entry 5 into the IOException
      // that the caller receives.
      throwError(stringTable[5]);
    }

    /* First sanity check. */
    if (dalsalioComp.fir_Reader == null)
    {
      // Files are checked only when no Reader was set with set1stReader, so without a reader
      // fir_pathName must name a file. The checks run in the order exists, directory, readable,
      // and the first failure throws. A missing path therefore always reports entry 35.
      File fir_File = new File(dalsalioComp.fir_pathName);
      if (!fir_File.exists())
      {
        throwError(stringTable[35] + dalsalioComp.fir_pathName);
      }
      if (fir_File.isDirectory())
      {
        throwError(stringTable[31] + dalsalioComp.fir_pathName);
      }
      if (!fir_File.canRead())
      {
        throwError(stringTable[32] + dalsalioComp.fir_pathName);
      }
    }	//  endif file specified

    /* without an input file name, use a default one */
    if (dalsalioComp.fir_pathName == null)
    {
      // Applies when a reader is set and no path is; table entry 34 then serves as both the file
      // name and the path name.
      dalsalioComp.fir_fileName = stringTable[34];
      dalsalioComp.fir_pathName = stringTable[34];
    }

    if (dalsalioComp.sec_Reader == null)
    {
      // The second input follows the same rules with its own messages (38, 39 and 36) and the same
      // default name, entry 34.
      File sec_File = new File(dalsalioComp.sec_pathName);
      if (!sec_File.exists())
      {
        throwError(stringTable[38] + dalsalioComp.sec_pathName);
      }
      if (sec_File.isDirectory())
      {
        throwError(stringTable[39] + dalsalioComp.sec_pathName);
      }
      if (!sec_File.canRead())
      {
        throwError(stringTable[36] + dalsalioComp.sec_pathName);
      }
    }
    /* without an input file name, use a default one */
    if (dalsalioComp.sec_pathName == null)
    {
      dalsalioComp.sec_fileName = stringTable[34];
      dalsalioComp.sec_pathName = stringTable[34];
    }

    if ((dalsalioComp.htm_Writer != null) && (dalsalioComp.auto_Html_fileName == null))
    {
      // setAutoHTMLWriter stores only the writer and the auto_Html flag, so a writer without a
      // name gets table entry 37 here.
      dalsalioComp.auto_Html_fileName = stringTable[37];
    }  // endif autohtml needed

    // The screen is cleared before the panel is shown and before the task is posted.
    dalsalioComp.clearScreen(true, false);

    setVisible(display);

    // The posted task runs later on the event thread, so curr_Act already holds entry 33 when it
    // starts.
    dalsalioComp.curr_Act = stringTable[33];

    if (ready)
    {
      // invokeLater posts the task to the Swing event queue and returns at once, so compareFiles
      // returns before the comparison runs. getNumberofChanges and the other counters reflect the
      // result only after the task has run. When ready is false, nothing is posted and no error is
      // raised.
      SwingUtilities.invokeLater(new CompareFilesTask2(this));
    }

    return;
  }  // end of compareFiles

  /**
   * Merges the 1st and 2nd file, with the parent file if one is given.
   */
  public void mergeFiles(boolean display) throws IOException {

    //  key type 4 is rejected
    if (dalsalioComp.key_Type == 4)
    {
      throwError(stringTable[5]);
    }

    if (dalsalioComp.fir_Reader == null)
    {
      // The first and second inputs get the same checks as in compareFiles, but with merge
      // messages and with entries 30 and 28 as default names.
      File fir_File = new File(dalsalioComp.fir_pathName);
      if (!fir_File.exists())
      {
        throwError(stringTable[26] + dalsalioComp.fir_pathName);
      }
      if (fir_File.isDirectory())
      {
        throwError(stringTable[20] + dalsalioComp.fir_pathName);
      }
      if (!fir_File.canRead())
      {
        throwError(stringTable[22] + dalsalioComp.fir_pathName);
      }
    }
    /* without an input file name, use a default one */
    if (dalsalioComp.fir_pathName == null)
    {
      dalsalioComp.fir_fileName = stringTable[30];
      dalsalioComp.fir_pathName = stringTable[30];
    }

    if (dalsalioComp.sec_Reader == null)
    {
      File sec_File = new File(dalsalioComp.sec_pathName);
      if (!sec_File.exists())
      {
        throwError(stringTable[19] + dalsalioComp.sec_pathName);
      }
      if (sec_File.isDirectory())
      {
        throwError(stringTable[18] + dalsalioComp.sec_pathName);
      }
      if (!sec_File.canRead())
      {
        throwError(stringTable[24] + dalsalioComp.sec_pathName);
      }
    }
    /* without an input file name, use a default one */
    if (dalsalioComp.sec_pathName == null)
    {
      dalsalioComp.sec_fileName = stringTable[28];
      dalsalioComp.sec_pathName = stringTable[28];
    }

    // The parent is optional. With no reader and no path it is skipped; with a path it must exist,
    // be a file and be readable; with a reader and no path it is named after entry 23.
    if (dalsalioComp.par_Reader == null)
    {
      //  no parent at all is allowed
      if (dalsalioComp.par_pathName != null)
      {
        File par_File = new File(dalsalioComp.par_pathName);
        if (!par_File.exists())
        {
          throwError(stringTable[17] + dalsalioComp.par_pathName);
        }
        if (par_File.isDirectory())
        {
          throwError(stringTable[25] + dalsalioComp.par_pathName);
        }
        if (!par_File.canRead())
        {
          throwError(stringTable[29] + dalsalioComp.par_pathName);
        }
      }
    }
    /* parent reader without a file name, use a default one */
    else if (dalsalioComp.par_pathName == null)
    {
      dalsalioComp.par_fileName = stringTable[23];
      dalsalioComp.par_pathName = stringTable[23];
    }

    // The result is optional and may not exist yet, so the only check is that its path is not a
    // directory. A writer without a path gets entry 27 as its name.
    if (dalsalioComp.res_Writer == null)
    {
      //  no result at all is allowed
      if (dalsalioComp.res_pathName != null)
      {
        File res_File = new File(dalsalioComp.res_pathName);
        if (res_File.isDirectory())
        {
          throwError(stringTable[21] + dalsalioComp.res_pathName);
        }
      }
    }
    /* result writer without a file name, use a default one */
    else if (dalsalioComp.res_pathName == null)
    {
      dalsalioComp.res_fileName = stringTable[27];
      dalsalioComp.res_pathName = stringTable[27];
    }

    dalsalioComp.clearScreen(true, false);

    setVisible(display);

    if (ready)
    {
      // When a parent name or reader is present, the parent task is posted first. The event queue
      // runs posted tasks in order, so it finishes before MergeFilesExitTask starts. The test
      // reads par_fileName, which setParentFile and the default above both fill.
      if ((dalsalioComp.par_fileName != null) || (dalsalioComp.par_Reader != null))
      {
        SwingUtilities.invokeLater(new ParentMergeTask(this));
      }

      SwingUtilities.invokeLater(new MergeFilesExitTask(this));
    }

    return;

  }	//  end of mergeFiles

  /**
   * Works from the file named by setCVSFile. There is no reader alternative, so ccf_pathName must
   * name an existing, readable file that is not a directory. A result path, if set, must not be a
   * directory. Unlike compareFiles and mergeFiles, the screen is not cleared before the panel is
   * shown.
   */
  public void mergeCVSFile(boolean display) throws IOException {

    //  key type 4 is rejected
    if (dalsalioComp.key_Type == 4)
    {
      throwError(stringTable[5]);
    }

    File cvs_File = new File(dalsalioComp.ccf_pathName);
    if (!cvs_File.exists())
    {
      throwError(stringTable[54] + dalsalioComp.ccf_pathName);
    }
    if (cvs_File.isDirectory())
    {
      throwError(stringTable[56] + dalsalioComp.ccf_pathName);
    }
    if (!cvs_File.canRead())
    {
      throwError(stringTable[55] + dalsalioComp.ccf_pathName);
    }

    if (dalsalioComp.res_pathName != null)
    {
      File res_File = new File(dalsalioComp.res_pathName);
      if (res_File.isDirectory())
      {
        throwError(stringTable[2] + dalsalioComp.res_pathName);
      }
    }

    setVisible(display);

    if (ready)
    {
      SwingUtilities.invokeLater(new MergeCvsTask(this));
    }
    return;

  }  //  end of mergeCVSFile

  /**
   * Follows the same steps as mergeCVSFile, but uses the file named by setSMFFile with messages 3,
   * 6 and 4. The result check shares message 2 with mergeCVSFile.
   */
  public void mergeSMFFile(boolean display) throws IOException {

    //  key type 4 is rejected
    if (dalsalioComp.key_Type == 4)
    {
      throwError(stringTable[5]);
    }

    File smf_File = new File(dalsalioComp.smf_pathName);
    if (!smf_File.exists())
    {
      throwError(stringTable[3] + dalsalioComp.smf_pathName);
    }
    if (smf_File.isDirectory())
    {
      throwError(stringTable[6] + dalsalioComp.smf_pathName);
    }
    if (!smf_File.canRead())
    {
      throwError(stringTable[4] + dalsalioComp.smf_pathName);
    }

    if (dalsalioComp.res_pathName != null)
    {
      File res_File = new File(dalsalioComp.res_pathName);
      if (res_File.isDirectory())
      {
        throwError(stringTable[2] + dalsalioComp.res_pathName);
      }
    }

    setVisible(display);

    if (ready)
    {
      SwingUtilities.invokeLater(new MergeSmfTask(this));
    }

    return;

  }  //  end of mergeSMFFile

  /**
   * Compares the 1st and 2nd folder.
   */
  public void compareFolders(boolean display) throws IOException {

    // Unlike the file methods, these checks require isDirectory to be true. Both folders are
    // checked in full. Parent and result folders set with setParentFolder and setResultFolder are
    // not checked here.
    if (dalsalioComp.key_Type == 4)
    {
      throwError(stringTable[5]);
    }

    File dircomp1 = new File(dalsalioComp.fir_CompareDir);
    if (!dircomp1.exists())
    {
      throwError(stringTable[45] + dalsalioComp.fir_CompareDir);
    }  // endif a real file
    if (!dircomp1.isDirectory())
    {
      throwError(stringTable[48] + dalsalioComp.fir_CompareDir);
    }  //  endif a directory
    if (!dircomp1.canRead())
    {
      throwError(stringTable[50] + dalsalioComp.fir_CompareDir);
    }	// endif a readable file

    File dircomp2 = new File(dalsalioComp.sec_CompareDir);
    if (!dircomp2.exists())
    {
      throwError(stringTable[47] + dalsalioComp.sec_CompareDir);
    }  // endif a real file
    if (!dircomp2.isDirectory())
    {
      throwError(stringTable[49] + dalsalioComp.sec_CompareDir);
    }  //  endif a directory
    if (!dircomp2.canRead())
    {
      throwError(stringTable[46] + dalsalioComp.sec_CompareDir);
    }	// endif a readable file

    // The panel is shown without clearing the screen, then CompareFoldersTask2 is posted if ready
    // is true.
    setVisible(display);

    if (ready)
    {
      SwingUtilities.invokeLater(new CompareFoldersTask2(this));
    }

    return;

  }	//  end of compareFolders

  /**
   * Saves the differences to a file.
   *
   * @param sav_pathName - save file full path name
   */
  public void saveDiff(String sav_pathName) {

    // The full path becomes the path, the file name and the auto-diff name alike. save_Action runs
    // on the caller's thread, and auto_Diff stays true afterwards until setAutoDiff or
    // resetOptions clears it.
    dalsalioComp.sav_pathName = sav_pathName;
    dalsalioComp.sav_fileName = sav_pathName;
    dalsalioComp.auto_Diff = true;
    dalsalioComp.auto_Diff_fileName = sav_pathName;
    dalsalioComp.save_Action();

    return;
  }  //  end of saveDiff

  public void actionOpenCMFiles() {

    // Like the other action methods, this calls the component directly on the caller's thread,
    // with no license or ready check.
    dalsalioComp.Open1_Action(false);
  }

  public void actionOpenCFolders() {

    dalsalioComp.Diropen_Action();
  }

  public void actionPrint() {

    dalsalioComp.Print_Action();
  }

  public void actionOpenCVS() {

    dalsalioComp.Ocvs_Action();
  }

  public void actionOpenSMF() {

    dalsalioComp.Osav_Action();
  }

  public void actionSaveSettings() {

    dalsalioComp.save_Sets_Now(false);
  }

  public void actionSaveMerge() {

    dalsalioComp.SavMerg_Action();
  }

  public void actionSave1st() {

    // Calls Sav1AS_Action, the same call as actionSave1stAs.
    dalsalioComp.Sav1AS_Action();
  }

  public void actionSave2nd() {

    // Calls Sav2AS_Action, the same call as actionSave2ndAs.
    dalsalioComp.Sav2AS_Action();
  }

  public void actionSave1stAs() {

    dalsalioComp.Sav1AS_Action();
  }

  public void actionSave2ndAs() {

    dalsalioComp.Sav2AS_Action();
  }

  public void actionSaveDiff() {

    // Runs save_Action with whatever save path the component already holds, whereas saveDiff sets
    // the path and auto-diff fields first.
    dalsalioComp.save_Action();
  }

  public void actionSaveAsUnifiedDiff() {

    dalsalioComp.SavRCS_Action();
  }

  public void actionSaveHTML() {

    dalsalioComp.SavHTML_Action();
  }

  public void actionSaveMergeExit() {

    // Forwards to selectFirstSide; actionExitMerge below forwards to selectSecondSide.
    dalsalioComp.selectFirstSide();
  }

  public void actionExitMerge() {

    dalsalioComp.selectSecondSide();
  }

  public void actionUndo() {

    dalsalioComp.Undo_Action();
  }

  public void actionRedo() {

    dalsalioComp.Redo_Action();
  }

  public void actionCopy() {

    dalsalioComp.Copy_Action();
  }

  public void actionPaste() {

    dalsalioComp.Paste_Action();
  }

  public void actionMark() {

    dalsalioComp.Mark_Action();
  }

  public void actionFlip() {

    dalsalioComp.Flip_Action();
  }

  public void actionRep2ndin1st() {

    dalsalioComp.Rep1_Action();
  }

  public void actionRep1stin2nd() {

    dalsalioComp.Rep2_Action();
  }

  public void actionOptsIgnore() {

    dalsalioComp.ignore_Action();
  }

  public void actionOptsShow() {

    dalsalioComp.show_Action();
  }

  public void actionOptsFolderIgnore() {

    dalsalioComp.Foco_Action();
  }

  public void actionOptsFolderShow() {

    dalsalioComp.Fsho_Action();
  }

  public void actionOptsCompareMerge() {

    dalsalioComp.Bifo_Action();
  }

  public void actionOptsFont() {

    dalsalioComp.Fonts_Action();
  }

  public void actionOptsColor() {

    dalsalioComp.Colors_Action();
  }

  public void actionOptsStyle() {

    dalsalioComp.Styles_Action();
  }

  public void actionOptsSyntaxHighlightingFileTypes() {

    // The syntax-highlighting, shortcut and keep-undo-all actions go through the component's
    // lAction member rather than through the component itself.
    dalsalioComp.lAction.Synft_Action();
  }

  public void actionOptsSyntaxHighlightingStyles() {

    dalsalioComp.lAction.Synst_Action();
  }

  public void actionOptsEOLs() {

    dalsalioComp.Writes_Action();
  }

  public void actionOptsEncode() {

    dalsalioComp.Encode_Action();
  }

  public void actionOptsFTypes() {

    dalsalioComp.Ftypes_Action();
  }

  public void actionOptsShortcuts() {

    dalsalioComp.lAction.Shorts_Action();
  }

  public void actionViewRefresh() {

    // The component is repainted first and then refreshed.
    dalsalioComp.RePaint_Immed();
    dalsalioComp.Refr_Action();
  }

  public void actionViewSplitVertical() {

    dalsalioComp.Vert_Action();
  }

  public void actionViewSplitHorizontal() {

    dalsalioComp.Hori_Action();
  }

  public void actionViewTogether() {

    dalsalioComp.Toge_Action();
  }

  public void actionFind() {

    dalsalioComp.Find_Action();
  }

  public void actionNextAttention() {

    dalsalioComp.Natt_Action();
  }

  public void actionPreviousAttention() {

    dalsalioComp.Patt_Action();
  }

  public void actionKeepUndoAll() {

    dalsalioComp.lAction.KeUnA_Action();
  }

  public void actionMergeAutoShiftR() {

    dalsalioComp.ShiftR_Action();
  }

  public void actionMergeAutoShiftN() {

    dalsalioComp.ShiftN_Action();
  }

  public void actionMergeAutoShiftD() {

    dalsalioComp.ShiftD_Action();
  }

  public void actionNextChange() {

    // Passes table entry 16 to Ndif_Action, while actionPreviousChange passes true to Pdif_Action.
    dalsalioComp.Ndif_Action(stringTable[16]);
  }

  public void actionPreviousChange() {

    dalsalioComp.Pdif_Action(true);
  }

  public void actionHelpContents() {

    dalsalioComp.Content_Action();
  }

  public void actionHelpIndex() {

    dalsalioComp.Index_Action();
  }

  public void actionHelpSearch() {

    dalsalioComp.Search_Action();
  }

  public void actionHelpAbout() {

    dalsalioComp.About_Action();
  }

  public void setNamedSettingsFile(String name) {

    // Null or empty names are ignored. If the name equals the current set_pathName, nothing
    // happens. Otherwise the name is stored, the file is copied to the path built from
    // settingsPrefix, separator, settingsSuffix, separator and table entry 57, and the settings
    // are loaded with the component's frame as parent.
    if (name == null)
    {
      return;
    }
    if (name.length() < 1)
    {
      return;
    }
    // changed starts true when no settings path is set, because there is nothing to compare
    // against.
    boolean changed = dalsalioComp.set_pathName == null;
    if (!changed || (DalsalioDiff.debugMode != 0)) changed = !dalsalioComp.set_pathName.equals(name);
    if (changed)
    {
      dalsalioComp.set_pathName = name;
      String copyTarget = settingsPrefix + separator +
          settingsSuffix + separator + stringTable[57];
      // copyFile reports failure as 1, but the result is not used, so getSavedSettings runs
      // whether the copy succeeded or not.
      copyFile(dalsalioComp.set_pathName, copyTarget);
      dalsalioComp.getSavedSettings(dalsalioComp.getDalsalioFrame(), dalsalioComp, false);
    }
    return;
  }	//  end of setNamedSettingsFile

  public void set1stFile(String file1name) {

    // The file name and path name get the same string. A reader set earlier stays in place, and
    // compareFiles and mergeFiles skip the file checks while a reader is set.
    dalsalioComp.fir_fileName = file1name;
    dalsalioComp.fir_pathName = file1name;

    return;
  } //  end of set1stFile

  public void set2ndFile(String file2name) {

    dalsalioComp.sec_fileName = file2name;
    dalsalioComp.sec_pathName = file2name;

    return;
  } //  end of set2ndFile

  public void setParentFile(String parentname) {

    dalsalioComp.par_fileName = parentname;
    dalsalioComp.par_pathName = parentname;

    return;
  } //  end of setParentFile

  public void setResultFile(String resultname) {

    dalsalioComp.res_fileName = resultname;
    dalsalioComp.res_pathName = resultname;

    return;
  } //  end of setResultFile

  public void set1stReader(Reader fReader) {

    // A non-null reader makes compareFiles and mergeFiles skip the existence checks for the first
    // input; setting null brings them back.
    dalsalioComp.fir_Reader = fReader;

    return;
  } //  end of set1stReader

  public void set2ndReader(Reader sReader) {

    dalsalioComp.sec_Reader = sReader;

    return;
  } //  end of set2ndReader

  public void set1stWriter(Writer fWriter) {

    dalsalioComp.fir_Writer = fWriter;

    return;
  } //  end of set1stWriter

  public void set2ndWriter(Writer sWriter) {

    dalsalioComp.sec_Writer = sWriter;

    return;
  } //  end of set2ndWriter

  public void setParentReader(Reader pReader) {

    dalsalioComp.par_Reader = pReader;

    return;
  } //  end of setParentReader

  public void setResultWriter(Writer res_Writer) {

    // With a non-null writer, mergeFiles gives a missing result path a default name instead of
    // checking it.
    dalsalioComp.res_Writer = res_Writer;

    return;
  } //  end of setResultWriter

  public void setAutoHTMLWriter(Writer asWriter) {

    // Also switches auto_Html on; compareFiles then supplies a default HTML file name if none was
    // set.
    dalsalioComp.htm_Writer = asWriter;
    dalsalioComp.auto_Html = true;

    return;
  } //  end of setAutoHTMLWriter

  public void setCVSFile(String cvsname) {

    dalsalioComp.ccf_pathName = cvsname;

    return;
  } //  end of setCVSFile

  public void setSMFFile(String smfname) {

    dalsalioComp.smf_pathName = smfname;

    return;
  } //  end of setSMFFile

  public void set1stFolder(String DirName1) {

    // Folders are only stored here. compareFolders checks the first and second folders and passes
    // the parent and result on unchecked.
    dalsalioComp.fir_CompareDir = DirName1;

    return;
  } //  end of set1stFolder

  public void set2ndFolder(String DirName2) {

    dalsalioComp.sec_CompareDir = DirName2;

    return;
  } //  end of set2ndFolder

  public void setParentFolder(String DirNamep) {

    dalsalioComp.par_CompareDir = DirNamep;

    return;
  } //  end of setParentFolder

  public void setResultFolder(String DirNamer) {

    dalsalioComp.res_CompareDir = DirNamer;

    return;
  } //  end of setResultFolder

  public void setIgnoreCase(boolean value) {

    // One value drives both the compare flag and its _4Merge twin, so this method cannot set them
    // apart.
    dalsalioComp.ignore_Case = value;
    dalsalioComp.ignore_Case_4Merge = value;

    return;
  } //  end of setIgnoreCase

  public void setIgnoreWhitespace(boolean value) {

    // Sets the general flag, its merge twin and all three specific whitespace flags to the same
    // value.
    dalsalioComp.ignore_Whitespace = value;
    dalsalioComp.ignore_Whitespace_4Merge = value;
    dalsalioComp.ignore_Leadingspace = value;
    dalsalioComp.ignore_Embeddedspace = value;
    dalsalioComp.ignore_Trailingspace = value;

    return;
  } //  end of setIgnoreWhitespace

  public void setIgnoreLeadingWhiteSpace(boolean value) {

    // true sets the general whitespace flags together with the leading one. false clears only the
    // leading flag, so ignore_Whitespace and the other specific flags keep their state.
    if (value)
    {
      dalsalioComp.ignore_Whitespace = true;
      dalsalioComp.ignore_Whitespace_4Merge = true;
      dalsalioComp.ignore_Leadingspace = true;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.ignore_Leadingspace = false;
    }
    return;
  } //  end of setIgnoreLeadingWhiteSpace

  public void setIgnoreEmbeddedWhiteSpace(boolean value) {

    // Uses the same pattern as setIgnoreLeadingWhiteSpace, applied to the embedded-space flag.
    if (value)
    {
      dalsalioComp.ignore_Whitespace = true;
      dalsalioComp.ignore_Whitespace_4Merge = true;
      dalsalioComp.ignore_Embeddedspace = true;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.ignore_Embeddedspace = false;
    }

    return;
  } //  end of setIgnoreEmbeddedWhiteSpace

  public void setIgnoreTrailingWhiteSpace(boolean value) {

    // Uses the same pattern as setIgnoreLeadingWhiteSpace, applied to the trailing-space flag.
    if (value)
    {
      dalsalioComp.ignore_Whitespace = true;
      dalsalioComp.ignore_Whitespace_4Merge = true;
      dalsalioComp.ignore_Trailingspace = true;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.ignore_Trailingspace = false;
    }

    return;
  } //  end of setIgnoreTrailingWhiteSpace

  public void setIgnoreBlanklines(boolean value) {

    dalsalioComp.ignore_Blanklines = value;
    dalsalioComp.ignore_Blanklines_4Merge = value;

    return;
  } //  end of setIgnoreBlanklines

  public void setIgnoreField(int begin, int end) {

    // A begin of 0 means no ignored field and clears both flags. end is stored in every case.
    // Because both fields are overwritten, any packed second field is discarded.
    dalsalioComp.ifld_Begi = begin;
    dalsalioComp.ifld_Endi = end;

    if (begin != 0)
    {
      dalsalioComp.ignore_Field = true;
      dalsalioComp.ignore_Field_4Merge = true;
    }
    if ((begin == 0) || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.ignore_Field = false;
      dalsalioComp.ignore_Field_4Merge = false;
    }
    return;
  } //  end of setIgnoreField

  //  packs a second field: the first moves to the thousands
  public void setIgnoreField2(int begin, int end) {

    // Must follow setIgnoreField. With a first field of 5 to 12, setIgnoreField2(20, 30) gives
    // ifld_Begi = 5 * 1000 + 20 = 5020 and ifld_Endi = 12030, which the getters split back with /
    // 1000 and % 1000. With a first begin of 0, the result is 20, which reads back as a first
    // field. A second call multiplies again, so 5020 becomes 5020020. The ignore_Field flags are
    // left as they were.
    dalsalioComp.ifld_Begi = dalsalioComp.ifld_Begi * 1000 + begin;
    dalsalioComp.ifld_Endi = dalsalioComp.ifld_Endi * 1000 + end;

    return;
  } //  end of setIgnoreField2

  public void setQtRexs(String[] qtreis, int qtrei) {

    // Copies the first qtrei patterns into new arrays and gives each one the type in table entry
    // 53. qtreis must hold at least qtrei entries, or the copy throws
    // ArrayIndexOutOfBoundsException. With qtrei 0 or less, the flags go off, the old arrays stay
    // in place, and qtrei is stored as given.
    if (qtrei > 0)
    {
      dalsalioComp.qtreis = new String[qtrei];
      dalsalioComp.qtretp = new String[qtrei];
      dalsalioComp.ignore_Rexps = true;
      dalsalioComp.ignore_Rexps_4Merge = true;
      if (DalsalioDiff.debugMode != 0)
      {
        dalsalioComp.ignore_Rexps = false;
        dalsalioComp.ignore_Rexps_4Merge = false;
      }
    }
    else {
      dalsalioComp.ignore_Rexps = false;
      dalsalioComp.ignore_Rexps_4Merge = false;
    }
    dalsalioComp.qtrei = qtrei;
    for (int i1 = 0; i1 < qtrei; i1++)
    {
      dalsalioComp.qtreis[i1] = qtreis[i1];
      dalsalioComp.qtretp[i1] = stringTable[53];

      if (DalsalioDiff.debugMode != 0) break;
    }

    return;
  } //  end of setQtRexs

  public void setQtRexTyps(String[] qtreis, String[] qtretp, int qtrei) {

    // Same as setQtRexs, except that each pattern takes its type from qtretp, which also needs at
    // least qtrei entries.
    if (qtrei > 0)
    {
      dalsalioComp.qtreis = new String[qtrei];
      dalsalioComp.qtretp = new String[qtrei];
      dalsalioComp.ignore_Rexps = true;
      dalsalioComp.ignore_Rexps_4Merge = true;
      if (DalsalioDiff.debugMode != 0)
      {
        dalsalioComp.ignore_Rexps = false;
        dalsalioComp.ignore_Rexps_4Merge = false;
      }
    }
    else {
      dalsalioComp.ignore_Rexps = false;
      dalsalioComp.ignore_Rexps_4Merge = false;
    }
    dalsalioComp.qtrei = qtrei;
    for (int i1 = 0; i1 < qtrei; i1++)
    {
      dalsalioComp.qtreis[i1] = qtreis[i1];
      dalsalioComp.qtretp[i1] = qtretp[i1];

      if (DalsalioDiff.debugMode != 0) break;
    }

    return;
  } //  end of setQtRexTyps

  public void setRepBakMode(String value) {

    if (value.startsWith("") || value.startsWith(""))
    {
      dalsalioComp.SRB_savrep = true;
      dalsalioComp.SRB_savcon = false;
      dalsalioComp.SRB_savbak = false;
      dalsalioComp.SRB_savjou = false;
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (value.startsWith("") || value.startsWith(""))
    {
      dalsalioComp.SRB_savrep = false;
      dalsalioComp.SRB_savcon = true;
      dalsalioComp.SRB_savbak = false;
      dalsalioComp.SRB_savjou = false;
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (value.startsWith("") || value.startsWith(""))
    {
      dalsalioComp.SRB_savrep = false;
      dalsalioComp.SRB_savcon = false;
      dalsalioComp.SRB_savbak = true;
      dalsalioComp.SRB_savjou = false;
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (value.startsWith("") || value.startsWith(""))
    {
      dalsalioComp.SRB_savrep = false;
      dalsalioComp.SRB_savcon = false;
      dalsalioComp.SRB_savbak = false;
      dalsalioComp.SRB_savjou = true;
    }

    return;
  } //  end of setRepBakMode

  public void setVerifyBxb(boolean value) {

    // This and the following folder-option setters store their value as given, with no check and
    // no relayout.
    dalsalioComp.veri_Cbxb = value;

    return;
  } //  end of setVerifyBxb

  public void setVerifyTxt(boolean value) {

    dalsalioComp.veri_Ctxt = value;

    return;
  } //  end of setVerifyTxt

  public void setVerifySub(boolean value) {

    dalsalioComp.veri_subf = value;

    return;
  } //  end of setVerifySub

  public void setIgnoreDateandTime(boolean value) {

    dalsalioComp.igno_mdat = value;

    return;
  } //  end of setIgnoreDateandTime

  public void setIgnoreFileSize(boolean value) {

    dalsalioComp.igno_Fsiz = value;

    return;
  } //  end of setIgnoreFileSize

  public void setIgnoreSymbolicLinks(boolean value) {

    dalsalioComp.igno_syml = value;

    return;
  } //  end of setIgnoreSymbolicLinks

  public void setShowSubs(boolean value) {

    dalsalioComp.show_Subs = value;

    return;
  } //  end of setShowSubs

  public void setShowArcs(boolean value) {

    dalsalioComp.show_Arcs = value;

    return;
  } //  end of setShowArcs

  public void setShowFolderDetails(boolean value) {

    // The stored flag is the inverse of the argument: showing details clears show_Fnod and hiding
    // sets it. getShowFolderDetails inverts it back. The panel is then laid out again.
    if (value)
    {
      dalsalioComp.show_Fnod = false;
      if (DalsalioDiff.debugMode != 0)
      {
        dalsalioComp.show_Fnod = false;
      }
    }
    else {
      dalsalioComp.show_Fnod = true;
    }
    invalidate();
    validate();
    return;
  } //  end of setShowFolderDetails

  public void setShowFolderDefaultFont(boolean value) {

    dalsalioComp.show_Dfon = value;

    return;
  } //  end of setShowFolderDefaultFont

  public void setShowMats(boolean value) {

    dalsalioComp.show_Mats = value;

    return;
  } //  end of setShowMats

  public void setShowAdds(boolean value) {

    dalsalioComp.show_Adds = value;

    return;
  } //  end of setShowAdds

  public void setShowDels(boolean value) {

    dalsalioComp.show_Dels = value;

    return;
  } //  end of setShowDels

  public void setShowChgs(boolean value) {

    dalsalioComp.show_Chgs = value;

    return;
  } //  end of setShowChgs

  public void setIgnoreSubs(String value) {

    // Stored as given, including null, which is also what resetOptions sets.
    dalsalioComp.igno_Subs = value;

    return;
  } //  end of setIgnoreSubs

  public void setIgnoreFils(String value) {

    dalsalioComp.igno_Fils = value;

    return;
  } //  end of setIgnoreFils

  public void setIgnoreAllFilsExcept(boolean value) {

    // iafe and iate are stored as given and returned unchanged by their getters; resetOptions
    // clears both.
    dalsalioComp.iafe = value;

    return;
  } //  end of setIgnoreAllFilsExcept

  public void setIgnoreTyps(String value) {

    dalsalioComp.igno_Typs = value;

    return;
  } //  end of setIgnoreTyps

  public void setIgnoreAllTypsExcept(boolean value) {

    dalsalioComp.iate = value;

    return;
  } // end of setIgnoreAllTypsExcept

  public void setTabSize(int tabsiz) {

    // No range check; resetOptions restores 8.
    dalsalioComp.tabsat = tabsiz;

    return;
  } //  end of setTabSize

  public void setShowOnlyDiffs(boolean value) {

    // Turning this on clears both context flags; turning it off leaves them alone. The two context
    // setters below clear show_Only when turned on, so the last true call wins.
    dalsalioComp.show_Only = value;
    if (value)
    {
      dalsalioComp.show_Text = false;
      dalsalioComp.show_When = false;
    }

    return;
  } //  end of setShowOnlyDiffs

  public void setShowContextDiffs(boolean value) {

    dalsalioComp.show_Text = value;
    if (value)
    {
      dalsalioComp.show_Only = false;
    }

    return;
  } //  end of setShowContextDiffs

  public void setShowContextSize(int contsiz) {

    dalsalioComp.context = contsiz;
    // Out-of-range sizes are replaced. Below 1 gives the default 10, so 0 becomes 10 rather than
    // 1; above 48 gives 48. For example, 60 stores 48 and 20 stores 20.
    if (contsiz < 1)
    {
      dalsalioComp.context = 10;
    }
    if (contsiz > 48)
    {
      dalsalioComp.context = 48;
    }

    return;
  } //  end of setShowContextSize

  public void setShowContextWhen(boolean value) {

    dalsalioComp.show_When = value;
    if (value)
    {
      dalsalioComp.show_Only = false;
    }

    return;
  } //  end of setShowContextWhen

  public void setShowContextKB(int whenAt) {

    dalsalioComp.whenAt = whenAt;
    // Values below 1 fall back to 400, the same default resetOptions uses. There is no upper
    // limit.
    if (whenAt < 1)
    {
      dalsalioComp.whenAt = 400;
    }

    return;
  } //  end of setShowContextKB

  public void setShowInLineDiffs(boolean value) {

    dalsalioComp.show_Idif = value;

    return;
  } //  end of setShowInLineDiffs

  public void setShowInLinePercent(int show_Ipct) {

    // Stored without a range check; resetOptions restores 50.
    dalsalioComp.show_Ipct = show_Ipct;

    return;
  } //  end of setShowInLinePercent

  public void setShowInLineDiffsString(boolean value) {

    dalsalioComp.show_Istr = value;

    return;
  } //  end of setShowInLineDiffsString

  public void setShowInLineDiffsCharacter(boolean value) {

    dalsalioComp.show_Ichr = value;

    return;
  } //  end of setShowInLineDiffsCharacter

  public void setShowAlignSimilarLines(boolean value) {

    dalsalioComp.show_Alsl = value;

    return;
  } //  end of setShowAlignSimilarLines

  public void setShowLineNumbers(boolean value) {

    dalsalioComp.show_Lino = value;

    return;
  } //  end of setShowLineNumbers

  public void setShowSyntaxHighlighting(boolean value) {

    dalsalioComp.show_Synt = value;

    return;
  } //  end of setShowSyntaxHighlighting

  public void setShowIgnoredDiffs(boolean value) {

    dalsalioComp.show_IgDifs = value;

    return;
  } //  end of setShowIgnoredDiffs

  public void setEOLOption(String sEolo) {

    if (sEolo.startsWith(""))
    {
      dalsalioComp.EOL_options = stringTable[0];
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (sEolo.startsWith(""))
    {
      dalsalioComp.EOL_options = "\r";
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (sEolo.startsWith(""))
    {
      dalsalioComp.EOL_options = "\n";
    }

    return;
  } //  end of setEOLOption

  public void setEOLAutoMode(boolean value) {

    dalsalioComp.EOL_AutoMode = value;

    return;
  } //  end of setEOLAutoMode

  public void setFileEncoding(String value) {

    // Encoding names are not validated here. null is accepted, as resetOptions also sets it.
    dalsalioComp.file_Encoding = value;

    return;
  } //  end of setFileEncoding

  public void set1stFileEncoding(String value) {

    dalsalioComp.file1st_Encoding = value;

    return;
  } //  end of set1stFileEncoding

  public void set2ndFileEncoding(String value) {

    dalsalioComp.file2nd_Encoding = value;

    return;
  } //  end of set2ndFileEncoding

  public void setParentFileEncoding(String value) {

    dalsalioComp.filepar_Encoding = value;

    return;
  } //  end of setParentFileEncoding

  public void setSaveEncoding(String value) {

    dalsalioComp.save_Encoding = value;

    return;
  } //  end of setSaveEncoding

  public void setEncodingAutoMode(boolean value) {

    dalsalioComp.Encoding_AutoMode = value;

    return;
  } //  end of setEncodingAutoMode

  public void setMatchingFont(Font font) {

    // The font and color setters store the object reference in the component; nothing is repainted
    // here.
    dalsalioComp.dalsalioMatchfont = font;

    return;
  } //  end of setMatchingFont

  public void setInsertsFont(Font font) {

    dalsalioComp.dalsalioInserfont = font;

    return;
  } //  end of setInsertsFont

  public void setDeletesFont(Font font) {

    dalsalioComp.dalsalioDeletfont = font;

    return;
  } //  end of setDeletesFont

  public void setLineNumFont(Font font) {

    dalsalioComp.dalsalioLinumfont = font;

    return;
  } //  end of setLineNumFont

  public void setFillerFont(Font font) {

    dalsalioComp.dalsalioFillrfont = font;

    return;
  } //  end of setFillerFont

  public void setBackgroundColor(Color color) {

    // Sets all three background colors at once. getBackgroundColor returns only the matching one.
    dalsalioComp.dalsalioMatchBackg = color;
    dalsalioComp.dalsalioInserBackg = color;
    dalsalioComp.dalsalioDeletBackg = color;

    return;
  } //  end of setBackgroundColor

  public void setMatchingColor(Color color) {

    dalsalioComp.dalsalioMatchColor = color;

    return;
  } //  end of setMatchingColor

  public void setMatchingBackgroundColor(Color color) {

    dalsalioComp.dalsalioMatchBackg = color;

    return;
  } //  end of setMatchingBackgroundColor

  public void setInsertsColor(Color color) {

    dalsalioComp.dalsalioInserColor = color;

    return;
  } //  end of setInsertsColor

  public void setInsertsBackgroundColor(Color color) {

    dalsalioComp.dalsalioInserBackg = color;

    return;
  }	//  end of setInsertsBackgroundColor

  public void setDeletesColor(Color color) {

    dalsalioComp.dalsalioDeletColor = color;

    return;
  } //  end of setDeletesColor

  public void setDeletesBackgroundColor(Color color) {

    dalsalioComp.dalsalioDeletBackg = color;

    return;
  } //  end of setDeletesBackgroundColor

  public void setChangedBackgroundColor(Color color) {

    dalsalioComp.dalsalioChangBackg = color;

    return;
  } //  end of setChangedBackgroundColor

  public void setSelectedColor(Color color) {

    dalsalioComp.dalsalioSelecColor = color;

    return;
  } //  end of setSelectedColor

  public void setSelectedBackgroundColor(Color color) {

    dalsalioComp.dalsalioSelecBackg = color;

    return;
  } //  end of setSelectedBackgroundColor

  public void setLineNumColor(Color color) {

    dalsalioComp.dalsalioLinumColor = color;

    return;
  } //  end of setLineNumColor

  public void setLineNumBackgroundColor(Color color) {

    dalsalioComp.dalsalioLinumBackg = color;

    return;
  } //  end of setLineNumBackgroundColor

  public void setFillerColor(Color color) {

    dalsalioComp.dalsalioFillrColor = color;

    return;
  }	//  end of setFillerColor

  public void setFillerBackgroundColor(Color color) {

    dalsalioComp.dalsalioFillrBackg = color;

    return;
  } //  end of setFillerBackgroundColor

  public void setViewTogether(boolean value) {

    if (value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.split_View = false;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.split_View = true;
    }
    return;
  } //  end of setViewTogether

  public void setViewSplitVertical(boolean value) {

    // false turns split view off entirely rather than switching to horizontal, because split_View
    // takes the same value as split_Vert.
    dalsalioComp.split_View = value;
    dalsalioComp.split_Vert = value;

    return;
  } //  end of setViewSplitVertical

  public void setViewSplitHorizontal(boolean value) {

    // true selects split view with split_Vert false. false turns split view off and still clears
    // split_Vert.
    dalsalioComp.split_View = value;
    dalsalioComp.split_Vert = false;

    return;
  } //  end of setViewSplitHorizontal

  public void setComparEditBarVisible(boolean value) {

    // The bar and the viewCbar selection are set together. The bar is then added to guiffrak on
    // every call before the panel is laid out again.
    dalsalioComp.guifcedb.setVisible(value);
    dalsalioComp.viewCbar.setSelected(value);
    dalsalioComp.guiffrak.add(dalsalioComp.guifcedb);
    invalidate();
    validate();
    return;

  } //  end of setComparEditBarVisible

  public void setAllow1stEditing(boolean value) {

    // Stored only; nothing is laid out or repainted here.
    dalsalioComp.allow_1stEditing = value;

    return;
  } //  end of setAllow1stEditing

  public void setAllow2ndEditing(boolean value) {

    dalsalioComp.allow_2ndEditing = value;

    return;
  } //  end of setAllow2ndEditing

  public void setAllow1stPopup(boolean value) {

    dalsalioComp.allow_1stPopup = value;

    return;
  } //  end of setAllow1stPopup

  public void setAllow2ndPopup(boolean value) {

    dalsalioComp.allow_2ndPopup = value;

    return;
  } //  end of setAllow2ndPopup

  public void setAllowTogetherPopup(boolean value) {

    dalsalioComp.allow_TogPopup = value;

    return;
  } //  end of setAllowTogetherPopup

  public void setAllowMergePopup(boolean value) {

    dalsalioComp.allow_MrgPopup = value;

    return;
  } //  end of setAllowMergePopup

  public void setPM(String value) {

    // Stores pms only and updates no button, unlike setP1 and setP2.
    dalsalioComp.pms = value;

    return;
  } //  end of setPM

  public void setP1(String value) {

    // Writes the value as both the text and the tooltip of guiffir_But. setH1 writes the same
    // button, so whichever is called last is shown.
    dalsalioComp.p1s = value;
    dalsalioComp.guiffir_But.setToolTipText(value);

    dalsalioComp.guiffir_But.setText(value);

    return;
  }	//  end of setP1

  public void setP2(String value) {

    // Writes guifsec_But in the same way; setH2 uses the same button, so the later call wins.
    dalsalioComp.p2s = value;
    dalsalioComp.guifsec_But.setToolTipText(value);

    dalsalioComp.guifsec_But.setText(value);

    return;
  } //  end of setP2

  public void setHM(String value) {

    dalsalioComp.hms = value;

    return;
  } //  end of setHM

  public void setH1(String value) {

    dalsalioComp.h1s = value;
    dalsalioComp.guiffir_But.setToolTipText(value);

    dalsalioComp.guiffir_But.setText(value);

    return;
  } //  end of setH1

  public void setH2(String value) {

    dalsalioComp.h2s = value;
    dalsalioComp.guifsec_But.setToolTipText(value);

    dalsalioComp.guifsec_But.setText(value);

    return;
  }	//  end of setH2

  public void setEditableHM(boolean value) {

    // Stored only; the header texts themselves come from setHM, setH1 and setH2.
    dalsalioComp.editable_MrgHdr = value;

    return;
  } //  end of setEditableHM

  public void setEditableH1(boolean value) {

    dalsalioComp.editable_1stHdr = value;

    return;
  } //  end of setEditableH1

  public void setEditableH2(boolean value) {

    dalsalioComp.editable_2ndHdr = value;

    return;
  } //  end of setEditableH2

  public void setAutoDiff(boolean value, String autoDiffName) {

    // Both values are stored as given; a true flag with a null name is accepted.
    dalsalioComp.auto_Diff = value;
    dalsalioComp.auto_Diff_fileName = autoDiffName;

    return;
  }	//  end of setAutoDiff

  public void setAutoHTML(boolean value, String autoHTMLName) {

    // Unlike setAutoHTMLWriter, this takes a name and no writer. compareFiles fills in a default
    // name only when a writer is set.
    dalsalioComp.auto_Html = value;
    dalsalioComp.auto_Html_fileName = autoHTMLName;

    return;
  } //  end of setAutoHTML

  public void setAutoMerg(boolean value) {

    dalsalioComp.auto_Merg = value;

    return;
  } //  end of setAutoMerg

  public void setMinimumLinesDiff(boolean value) {

    if (value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.jiff_Onsw = false;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.jiff_Onsw = true;
    }
    return;
  } //  end of setMinimumLinesDiff

  public void setMinimumBlocksDiff(boolean value) {

    if (value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.jiff_Onsw = true;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.jiff_Onsw = false;
    }
    return;
  } //  end of setMinimumBlocksDiff

  public void setPromote(boolean value) {

    if (value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.smerge_Promote = true;
    }
    if (!value || (DalsalioDiff.debugMode != 0))
    {
      dalsalioComp.smerge_Promote = false;
    }
    return;
  }	//  end of setPromote

  public void setExpandedFocus(int value) {

    // Stored without a check; resetOptions restores 0.
    dalsalioComp.smat_Exts = value;

    return;
  }	//  end of setExpandedFocus

  public void setMergeAutoShift(String value) {

    if (value.startsWith(""))
    {
      dalsalioComp.shiftPos = stringTable[15];
      dalsalioComp.shifButton.setIcon(new ImageIcon(
          dalsalioComp.getClass().getResource(stringTable[10])));
      dalsalioComp.shifButton.setToolTipText(ReBu.grbGet(
          stringTable[7]));
      if (DalsalioDiff.debugMode == 0) return;
    }
    if (value.startsWith(""))
    {
      dalsalioComp.shiftPos = stringTable[13];
      dalsalioComp.shifButton.setIcon(new ImageIcon(
          dalsalioComp.getClass().getResource(stringTable[8])));
      dalsalioComp.shifButton.setToolTipText(ReBu.grbGet(
          stringTable[14]));
      if (DalsalioDiff.debugMode == 0) return;
    }
    dalsalioComp.shiftPos = stringTable[12];
    dalsalioComp.shifButton.setIcon(new ImageIcon(
        dalsalioComp.getClass().getResource(stringTable[9])));
    dalsalioComp.shifButton.setToolTipText(ReBu.grbGet(
        stringTable[11]));

    return;
  }	//  end of setMergeAutoShift

  public void setSaveSettings(int saveSet) {

    // Only 0, SAVESETS_ONPROMPT and SAVESETS_ONQUIET change anything, and each leaves at most one
    // of the two flags true. For example, 2 gives prompt false and quiet true, while 5 leaves both
    // as they were.
    if (saveSet == 0)
    {
      dalsalioComp.asav_Sets_Prompt = false;
      dalsalioComp.asav_Sets_Quiet = false;
    }
    if (saveSet == SAVESETS_ONPROMPT)
    {
      dalsalioComp.asav_Sets_Prompt = true;
      dalsalioComp.asav_Sets_Quiet = false;
    }
    if (saveSet == SAVESETS_ONQUIET)
    {
      dalsalioComp.asav_Sets_Prompt = false;
      dalsalioComp.asav_Sets_Quiet = true;
    }
    return;
  } //  end of setSaveSettings

  /**
   * Resets all options to their defaults.
   */
  public void resetOptions() {

    int flag = DalsalioDiff.debugMode;

    // The comparison flags and their merge twins go back off and the tab size returns to 8. The
    // values below match the setters' fallbacks, such as context 10 and whenAt 400.
    dalsalioComp.ignore_Case = false;
    dalsalioComp.ignore_Whitespace = false;
    dalsalioComp.ignore_Leadingspace = false;
    dalsalioComp.ignore_Embeddedspace = false;
    dalsalioComp.ignore_Trailingspace = false;
    dalsalioComp.ignore_Blanklines = false;
    dalsalioComp.ignore_Case_4Merge = false;
    dalsalioComp.ignore_Whitespace_4Merge = false;
    dalsalioComp.ignore_Blanklines_4Merge = false;
    dalsalioComp.tabsat = 8;

    dalsalioComp.show_Only = false;
    dalsalioComp.show_Text = true;
    dalsalioComp.context = 10;
    dalsalioComp.show_When = true;
    dalsalioComp.whenAt = 400;
    dalsalioComp.show_Idif = true;
    dalsalioComp.show_Ipct = 50;
    dalsalioComp.show_Istr = false;
    dalsalioComp.show_Ichr = true;
    dalsalioComp.show_Alsl = false;
    dalsalioComp.show_Lino = true;
    dalsalioComp.show_Synt = false;
    // EOL_options returns to the systemEol value read in the constructor.
    dalsalioComp.EOL_options = systemEol;
    dalsalioComp.EOL_AutoMode = false;
    dalsalioComp.file_Encoding = null;
    dalsalioComp.file1st_Encoding = null;
    dalsalioComp.file2nd_Encoding = null;
    dalsalioComp.filepar_Encoding = null;
    dalsalioComp.save_Encoding = null;
    dalsalioComp.Encoding_AutoMode = true;

    // Fonts and colors are copied by reference from the component's static defaults.
    dalsalioComp.dalsalioMatchfont = DalsalioComp.DF_match;
    dalsalioComp.dalsalioInserfont = DalsalioComp.DF_inser;
    dalsalioComp.dalsalioDeletfont = DalsalioComp.DF_delet;
    dalsalioComp.dalsalioLinumfont = DalsalioComp.DF_linum;
    dalsalioComp.dalsalioFillrfont = DalsalioComp.DF_fillr;

    dalsalioComp.dalsalioMatchBackg = DalsalioComp.DC_matcg;
    dalsalioComp.dalsalioMatchColor = DalsalioComp.DC_match;
    dalsalioComp.dalsalioInserBackg = DalsalioComp.DC_inseg;
    dalsalioComp.dalsalioInserColor = DalsalioComp.DC_inser;
    dalsalioComp.dalsalioDeletBackg = DalsalioComp.DC_deleg;
    dalsalioComp.dalsalioDeletColor = DalsalioComp.DC_delet;
    dalsalioComp.dalsalioChangBackg = DalsalioComp.DC_chang;
    dalsalioComp.dalsalioSelecBackg = DalsalioComp.DC_seleg;
    dalsalioComp.dalsalioSelecColor = DalsalioComp.DC_selec;
    dalsalioComp.dalsalioLinumBackg = DalsalioComp.DC_linog;
    dalsalioComp.dalsalioLinumColor = DalsalioComp.DC_linoc;
    dalsalioComp.dalsalioFillrBackg = DalsalioComp.DC_fillg;
    dalsalioComp.dalsalioFillrColor = DalsalioComp.DC_fillc;

    // Split view with a vertical split is the default layout.
    dalsalioComp.split_View = true;
    dalsalioComp.split_Vert = true;

    // Each bar is shown and its view toggle selected in the same step, so the two agree. Only
    // guifmemb is hidden, and view_Memm is cleared to match.
    dalsalioComp.guiftolb.setVisible(true);
    dalsalioComp.viewTbar.setSelected(true);
    dalsalioComp.guifedib.setVisible(true);
    dalsalioComp.viewEbar.setSelected(true);
    dalsalioComp.guifopvb.setVisible(true);
    dalsalioComp.viewObar.setSelected(true);
    dalsalioComp.guifstyb.setVisible(true);
    dalsalioComp.viewYbar.setSelected(true);
    dalsalioComp.guifvewb.setVisible(true);
    dalsalioComp.viewVbar.setSelected(true);
    dalsalioComp.guifcedb.setVisible(true);
    dalsalioComp.viewCbar.setSelected(true);
    dalsalioComp.guifnavb.setVisible(true);
    dalsalioComp.mrgList.setVisible(true);
    dalsalioComp.viewNbar.setSelected(true);
    dalsalioComp.guifmemb.setVisible(false);
    dalsalioComp.view_Memm = false;

    dalsalioComp.guifsrak.setVisible(true);
    dalsalioComp.guiffrak.setVisible(true);

    dalsalioComp.allow_1stEditing = true;
    dalsalioComp.allow_2ndEditing = true;
    dalsalioComp.allow_Compare_Files = true;
    dalsalioComp.allow_Compare_Folders = true;
    dalsalioComp.allow_merges = true;

    dalsalioComp.pms = null;
    dalsalioComp.p1s = null;
    // Custom button texts are dropped, and the buttons go back to showing the current paths. Each
    // tooltip is the ReBu text for table entry 52 or 51 followed by the path. A null path is
    // concatenated as the text null.
    dalsalioComp.guiffir_But.setToolTipText(ReBu.grbGet(
        stringTable[52]) + dalsalioComp.fir_pathName);
    dalsalioComp.guiffir_But.setText(dalsalioComp.fir_pathName);
    dalsalioComp.p2s = null;
    dalsalioComp.guifsec_But.setToolTipText(ReBu.grbGet(
        stringTable[51]) + dalsalioComp.sec_pathName);
    dalsalioComp.guifsec_But.setText(dalsalioComp.sec_pathName);

    dalsalioComp.hms = null;
    dalsalioComp.h1s = null;
    dalsalioComp.h2s = null;

    //  folder options
    dalsalioComp.veri_Cbxb = false;
    dalsalioComp.veri_Ctxt = false;
    dalsalioComp.veri_subf = false;
    dalsalioComp.igno_mdat = false;
    dalsalioComp.igno_Fsiz = false;
    dalsalioComp.igno_syml = false;
    dalsalioComp.show_Fnod = false;
    dalsalioComp.show_Subs = false;
    dalsalioComp.show_Arcs = false;
    dalsalioComp.show_Dfon = false;
    dalsalioComp.show_Mats = true;
    dalsalioComp.show_Adds = true;
    dalsalioComp.show_Dels = true;
    dalsalioComp.show_Chgs = true;

    // The ignore-field and expression flags are cleared, but qtreis, qtretp and qtrei keep their
    // contents, so getQtRexs still returns the earlier patterns.
    dalsalioComp.ifld_Begi = 0;
    dalsalioComp.ifld_Endi = 0;
    dalsalioComp.ignore_Field = false;
    dalsalioComp.ignore_Field_4Merge = false;
    dalsalioComp.ignore_Rexps = false;
    dalsalioComp.ignore_Rexps_4Merge = false;

    dalsalioComp.auto_Diff = false;
    dalsalioComp.auto_Html = false;
    dalsalioComp.auto_Merg = false;
    // auto_RCS is cleared here, but no setter in this class sets it.
    dalsalioComp.auto_RCS = false;

    dalsalioComp.jiff_Onsw = false;
    dalsalioComp.smat_Exts = 0;
    dalsalioComp.smerge_Promote = false;
    // The shift mode returns to table entry 12. Its icon is loaded by name from entry 9 relative
    // to the component class, and its tooltip comes from ReBu for entry 11.
    dalsalioComp.shiftPos = stringTable[12];
    dalsalioComp.shifButton.setIcon(new ImageIcon(
        dalsalioComp.getClass().getResource(stringTable[9])));
    dalsalioComp.shifButton.setToolTipText(ReBu.grbGet(
        stringTable[11]));

    dalsalioComp.file_Encoding = null;
    dalsalioComp.file1st_Encoding = null;
    dalsalioComp.file2nd_Encoding = null;
    dalsalioComp.filepar_Encoding = null;
    dalsalioComp.save_Encoding = null;

    dalsalioComp.igno_Subs = null;
    dalsalioComp.igno_Fils = null;
    dalsalioComp.iafe = false;
    dalsalioComp.igno_Typs = null;
    dalsalioComp.iate = false;
    dalsalioComp.show_IgDifs = false;

    //  save mode flags
    dalsalioComp.SRB_savrep = false;
    // Of the four save flags, only SRB_savcon is set, which getRepBakMode reports as table entry
    // 43.
    dalsalioComp.SRB_savcon = true;
    dalsalioComp.SRB_savbak = false;
    dalsalioComp.SRB_savjou = false;

    invalidate();
    validate();
    if (DalsalioComp.checkFlag != 0)
    {
      flag++;
      DalsalioDiff.debugMode = flag;
    }
    return;
  } //  end of resetOptions

  /**
   * Resets the options and loads the saved settings again.
   */
  public void resetSavedSettings() {

    // Defaults are applied first and the saved settings are loaded over them, so wherever both set
    // an option, the saved value remains.
    resetOptions();
    dalsalioComp.getSavedSettings(null, dalsalioComp, false);

  }	//  end of resetSavedSettings

  //  get a resource (for example an image) relative to the component class
  public URL getImageResource(String gifNam) {

    // Class.getResource resolves a name without a leading slash relative to the component class's
    // package and returns null when nothing is found.
    return dalsalioComp.getClass().getResource(gifNam);
  }

  // returns status of flags and menu entries
  public boolean getIgnoreCase() {

    return dalsalioComp.ignore_Case;
  }

  public boolean getIgnoreWhitespace() {

    return dalsalioComp.ignore_Whitespace;
  }

  public boolean getIgnoreLeadingWhiteSpace() {

    return dalsalioComp.ignore_Leadingspace;
  }

  public boolean getIgnoreEmbeddedWhiteSpace() {

    return dalsalioComp.ignore_Embeddedspace;
  }

  public boolean getIgnoreTrailingWhiteSpace() {

    return dalsalioComp.ignore_Trailingspace;
  }

  public boolean getIgnoreBlanklines() {

    return dalsalioComp.ignore_Blanklines;
  }

  //  values of 1000 and above hold two fields, see setIgnoreField2
  public int getIgnoreFieldBegin() {

    // For example, ifld_Begi of 5020 holds two fields and gives 5020 / 1000 = 5; a plain value
    // such as 7 is returned as is.
    if (dalsalioComp.ifld_Begi < 1000)
      return dalsalioComp.ifld_Begi;
    else
      return dalsalioComp.ifld_Begi / 1000;
  }

  public int getIgnoreFieldEnd() {

    if (dalsalioComp.ifld_Endi < 1000)
      return dalsalioComp.ifld_Endi;
    else
      return dalsalioComp.ifld_Endi / 1000;
  }

  public int getIgnoreField2Begin() {

    // For example, 5020 gives 5020 % 1000 = 20. Below 1000 there is no second field, so 0 is
    // returned.
    if (dalsalioComp.ifld_Begi < 1000)
      return 0;	//  no 2nd field
    else
      return dalsalioComp.ifld_Begi % 1000;
  }

  public int getIgnoreField2End() {

    if (dalsalioComp.ifld_Endi < 1000)
      return 0;	//  no 2nd field
    else
      return dalsalioComp.ifld_Endi % 1000;
  }

  public String[] getQtRexs() {

    // Returns the component's own array, not a copy, so changes made by the caller reach the
    // component.
    return dalsalioComp.qtreis;
  }

  public String[] getQtReTypes() {

    return dalsalioComp.qtretp;
  }

  public String getRepBakMode() {
    // The flags are tested in a fixed order and the first one set decides the result. With none
    // set, entry 42 is returned.
    if (dalsalioComp.SRB_savrep)
    {
      return stringTable[44];
    }
    if (dalsalioComp.SRB_savcon)
    {
      return stringTable[43];
    }
    if (dalsalioComp.SRB_savbak)
    {
      return stringTable[40];
    }
    if (dalsalioComp.SRB_savjou)
    {
      return stringTable[41];
    }
    return stringTable[42];
  }

  public boolean getVerifyBxb() {

    return dalsalioComp.veri_Cbxb;
  }

  public boolean getVerifyTxt() {

    return dalsalioComp.veri_Ctxt;
  }

  public boolean getVerifySub() {

    return dalsalioComp.veri_subf;
  }

  public boolean getIgnoreDateandTime() {

    return dalsalioComp.igno_mdat;
  }

  public boolean getIgnoreFileSize() {

    return dalsalioComp.igno_Fsiz;
  }

  public boolean getIgnoreSymbolicLinks() {

    return dalsalioComp.igno_syml;
  }

  public boolean getShowSubs() {

    return dalsalioComp.show_Subs;
  }

  public boolean getShowArcs() {

    return dalsalioComp.show_Arcs;
  }

  public boolean getShowFolderDetails() {

    boolean bReturn;
    bReturn = false;
    // show_Fnod is stored inverted, so details count as shown when it is false.
    if (dalsalioComp.show_Fnod == false)
    {
      bReturn = true;
    }
    return bReturn;
  }

  public boolean getShowFolderDefaultFont() {

    return dalsalioComp.show_Dfon;
  }

  public boolean getShowMats() {

    return dalsalioComp.show_Mats;
  }

  public boolean getShowAdds() {

    return dalsalioComp.show_Adds;
  }

  public boolean getShowDels() {

    return dalsalioComp.show_Dels;
  }

  public boolean getShowChgs() {

    return dalsalioComp.show_Chgs;
  }

  public String getIgnoreSubs() {

    return dalsalioComp.igno_Subs;
  }

  public String getIgnoreFils() {

    return dalsalioComp.igno_Fils;
  }

  public boolean getIgnoreAllFilsExcept() {

    return dalsalioComp.iafe;
  }

  public String getIgnoreTyps() {

    return dalsalioComp.igno_Typs;
  }

  public boolean getIgnoreAllTypsExcept() {

    return dalsalioComp.iate;
  }

  public int getTabSize() {

    return dalsalioComp.tabsat;
  }

  public boolean getShowOnlyDiffs() {

    return dalsalioComp.show_Only;
  }

  public boolean getShowContextDiffs() {

    return dalsalioComp.show_Text;
  }

  public int getShowContextSize() {

    return dalsalioComp.context;
  }

  public boolean getShowContextWhen() {

    return dalsalioComp.show_When;
  }

  public int getShowContextKB() {

    return dalsalioComp.whenAt;
  }

  public boolean getShowInLineDiffs() {

    return dalsalioComp.show_Idif;
  }

  public int getShowInLineDiffsPercent() {

    return dalsalioComp.show_Ipct;
  }

  public boolean getShowInLineDiffsString() {

    return dalsalioComp.show_Istr;
  }

  public boolean getShowInLineDiffsCharacter() {

    return dalsalioComp.show_Ichr;
  }

  public boolean getShowAlignSimilarLines() {

    return dalsalioComp.show_Alsl;
  }

  public boolean getShowLineNumbers() {

    return dalsalioComp.show_Lino;
  }

  public boolean getShowSyntaxHighlighting() {

    return dalsalioComp.show_Synt;
  }

  public boolean getShowIgnoredDiffs() {

    return dalsalioComp.show_IgDifs;
  }

  public String getEOLOption() {

    // The stored separator is matched by its start against table entry 0, then a carriage return,
    // then a line feed, and the first match picks the name returned. Anything else gives entry 61.
    // If EOL_options is null, for example because the system property was absent, the startsWith
    // call throws NullPointerException.
    if (dalsalioComp.EOL_options.startsWith(stringTable[0]))
    {
      return stringTable[60];
    }
    if (dalsalioComp.EOL_options.startsWith("\r"))
    {
      return stringTable[62];
    }
    if (dalsalioComp.EOL_options.startsWith("\n"))
    {
      return stringTable[59];
    }
    return stringTable[61];
  }

  public boolean getEOLAutoMode() {

    return dalsalioComp.EOL_AutoMode;
  }

  public String getFileEncoding() {

    return dalsalioComp.file_Encoding;
  }

  public String get1stFileEncoding() {

    return dalsalioComp.file1st_Encoding;
  }

  public String get2ndFileEncoding() {

    return dalsalioComp.file2nd_Encoding;
  }

  public String getParentFileEncoding() {

    return dalsalioComp.filepar_Encoding;
  }

  public String getSaveEncoding() {

    return dalsalioComp.save_Encoding;
  }

  public boolean getEncodingAutoMode() {

    return dalsalioComp.Encoding_AutoMode;
  }

  public Font getMatchingFont() {

    return dalsalioComp.dalsalioMatchfont;
  }

  public Font getInsertsFont() {

    return dalsalioComp.dalsalioInserfont;
  }

  public Font getDeletesFont() {

    return dalsalioComp.dalsalioDeletfont;
  }

  public Font getLineNumFont() {

    return dalsalioComp.dalsalioLinumfont;
  }

  public Font getFillerFont() {

    return dalsalioComp.dalsalioFillrfont;
  }

  public Color getBackgroundColor() {

    // Reports only the matching background, one of the three set by setBackgroundColor.
    return dalsalioComp.dalsalioMatchBackg;
  }

  public Color getMatchingColor() {

    return dalsalioComp.dalsalioMatchColor;
  }

  public Color getMatchingBackgroundColor() {

    return dalsalioComp.dalsalioMatchBackg;
  }

  public Color getInsertsColor() {

    return dalsalioComp.dalsalioInserColor;
  }

  public Color getInsertsBackgroundColor() {

    return dalsalioComp.dalsalioInserBackg;
  }

  public Color getDeletesColor() {

    return dalsalioComp.dalsalioDeletColor;
  }

  public Color getDeletesBackgroundColor() {

    return dalsalioComp.dalsalioDeletBackg;
  }

  public Color getChangedBackgroundColor() {

    return dalsalioComp.dalsalioChangBackg;
  }

  public Color getSelectedColor() {

    return dalsalioComp.dalsalioSelecColor;
  }

  public Color getSelectedBackgroundColor() {

    return dalsalioComp.dalsalioSelecBackg;
  }

  public Color getLineNumColor() {

    return dalsalioComp.dalsalioLinumColor;
  }

  public Color getLineNumBackgroundColor() {

    return dalsalioComp.dalsalioLinumBackg;
  }

  public Color getFillerColor() {

    return dalsalioComp.dalsalioFillrColor;
  }

  public Color getFillerBackgroundColor() {

    return dalsalioComp.dalsalioFillrBackg;
  }

  public boolean getViewTogether() {

    // Exactly one of this getter and the two split getters returns true, since split view is
    // either off, vertical or horizontal.
    return !dalsalioComp.split_View;
  }

  public boolean getViewSplitVertical() {

    if (dalsalioComp.split_View && dalsalioComp.split_Vert)
    {
      return true;
    }
    return false;
  }

  public boolean getViewSplitHorizontal() {

    if (dalsalioComp.split_View && (!dalsalioComp.split_Vert))
    {
      return true;
    }
    return false;
  }

  public boolean getComparEditBarVisible() {

    // Reads the bar's actual visibility rather than a stored flag, so every change to it is
    // reported, not only those made through setComparEditBarVisible.
    return dalsalioComp.guifcedb.isVisible();
  }

  public String getPM() {

    return dalsalioComp.pms;
  }

  public String getP1() {

    return dalsalioComp.p1s;
  }

  public String getP2() {

    return dalsalioComp.p2s;
  }

  public String getHM() {

    return dalsalioComp.hms;
  }

  public String getH1() {

    return dalsalioComp.h1s;
  }

  public String getH2() {

    return dalsalioComp.h2s;
  }

  public boolean getAutoDiff() {

    return dalsalioComp.auto_Diff;
  }

  public boolean getAutoHTML() {

    return dalsalioComp.auto_Html;
  }

  public boolean getAutoMerg() {

    return dalsalioComp.auto_Merg;
  }

  public boolean getMinimumLinesDiff() {

    // Lines and blocks are two readings of jiff_Onsw, so these two getters always return opposite
    // values.
    if (dalsalioComp.jiff_Onsw == false)
    {
      return true;
    }
    return false;
  }

  public boolean getMinimumBlocksDiff() {

    if (dalsalioComp.jiff_Onsw)
    {
      return true;
    }
    return false;
  }

  public boolean getPromote() {

    if (dalsalioComp.smerge_Promote)
    {
      return true;
    }
    return false;
  }

  public int getExpandedFocus() {

    return dalsalioComp.smat_Exts;
  }

  public String getMergeAutoShift() {

    return dalsalioComp.shiftPos;
  }

  public int getNumberofChanges() {

    // The counters are read directly from the component and describe the last task that has run.
    // Right after compareFiles or mergeFiles returns, the posted task may not have run yet.
    return dalsalioComp.merge_Blocks.size();
  }

  public int getNumberof1stApplied() {

    return dalsalioComp.Sm1_Blocks;
  }

  public int getNumberof2ndApplied() {

    return dalsalioComp.Sm2_Blocks;
  }

  public int getNumberofAttentions() {

    return dalsalioComp.Att_Blocks;
  }

  public int getNumberofMergesToDo() {

    return dalsalioComp.mergesToDo;
  }

  //  copies a file, returns 0 on success and 1 on failure
  private int copyFile(String srFile, String dtFile) {

    boolean bTest = DalsalioDiff.debugMode != 0;
    File f1 = null;
    File f2 = null;

    f1 = new File(srFile);
    f2 = new File(dtFile);

    try
    {
      InputStream in = new FileInputStream(f1);
      FileOutputStream out = new FileOutputStream(f2);

      // Copies in 8192-byte chunks. read returns -1 at the end of input, and the last chunk can be
      // shorter than the buffer, so only len bytes are written each time. An empty source produces
      // an empty target.
      byte[] buf = new byte[8192];
      int len;
      while ((len = in.read(buf)) != -1)
      {
        out.write(buf, 0, len);

        if (bTest) break;
      }
      in.close();
      out.close();
    }
    catch (IOException e)
    {
      // Any IOException, whether from opening, reading or writing, becomes the result 1.
      return 1;
    }
    return 0;

  }	//  end of copyFile

  private void throwError(String errTxt) throws IOException {
    // Every validation step uses this, so a failed check leaves the public method at once with a
    // checked IOException carrying the message the caller built.
    throw new IOException(errTxt);
  }	//  end of throwError

  //  gives the tasks run on the event thread access to the component
  static DalsalioComp getDalsalioComp(DalsalioPanel onePanel) {
    // Static and package-private, so the task classes in this package, which receive the panel in
    // their constructors, can reach the component without a public getter.
    return onePanel.dalsalioComp;
  }

} // end of DalsalioPanel
