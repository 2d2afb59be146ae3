/*
 * Receives action events from the GUI and routes each action command to an operation on the shared
 * DalsalioComp, or to a helper object that the comp holds. Before routing, actionPerformed may
 * offer to cancel a running task and may ask whether to drop unsaved merge, first-file or
 * second-file changes. Command names, dialog keys and resource paths all come from the strings
 * table, which the static initializer decodes once. Most handlers create their edit, side, HTML,
 * merge, attribute or locale helper on first use and store it on comp, so later calls reuse it.
 * Save handlers start a background thread when comp.runMode has a certain prefix.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * DalsalioAction is a listener for actions generated on the Dalsalio GUI.  It
 * receives action commands and dispatches them to the appropriate method.
*/

public class DalsalioAction implements java.awt.event.ActionListener {
  /**
   * Shared application state: every handler reads and writes its fields, and the helper objects
   * created here are stored back on it.
   */
  private DalsalioComp comp;
  /**
   * Decoded text table, indexed by fixed positions throughout the class: action commands, message
   * keys for ReBu.grbGet, resource paths and view names.
   */
  private static final String[] strings;

  public DalsalioAction(DalsalioComp c) {
    comp = c;
  }

  // strings are kept XOR-encoded and decoded once when the class is loaded
  static {
    // Each entry is decoded character by character into strings at the same index, so every index
    // used below must exist in this array.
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
    };
    strings = new String[encoded.length];
    // Both loops run once per entry and once per character, so an empty entry decodes to an empty
    // string.
    for (int i = 0; i < encoded.length; i++) {
      char work[] = encoded[i].toCharArray();
      for (int j = 0; j < work.length; j++) {
        int key;
        // The key repeats every five characters by position. For example, j = 7 gives 7 % 5 = 2,
        // so that character is XORed with 9, and j = 5 starts the cycle again with 108.
        switch (j % 5) {
          case 0: key = 108; break;
          case 1: key = 38; break;
          case 2: key = 9; break;
          case 3: key = 51; break;
          default: key = 23; break;
        }
        work[j] = (char)(work[j] ^ key);
      }
      // Interned so that equal decoded texts share one instance; the comparisons below still use
      // equals.
      strings[i] = new String(work).intern();
    }
  }

  /**
   * Runs on each GUI action. It first handles a visible progress indicator, then asks about
   * unsaved changes, then compares the command against each known command in turn. When ReBu.flag
   * is 0 (ok false), it returns right after the first matching branch. When ReBu.flag is nonzero,
   * it goes on testing the later commands.
   */
  @Override
  public void actionPerformed(java.awt.event.ActionEvent be) {
      boolean ok = (ReBu.flag != 0);
    // While a task shows progress, the user must confirm a cancel before anything else. The
    // message key starts as strings[33], is replaced by strings[70] or strings[21] when
    // Compare_Act_Next is set, and ends as strings[21] whenever ok is true.
    if(comp.jifProgress.isVisible()) {
      String qr=ReBu.grbGet(strings[33]);
      if(comp.Compare_Act_Next!=null) {
        if(comp.Compare_Act_Next.equals(strings[101])) {
          qr=ReBu.grbGet(strings[70]);
          if(ok) {
            qr=ReBu.grbGet(strings[21]);
          }
        } else {
          qr=ReBu.grbGet(strings[21]);
        }
      }
      int rc = JOptionPane.showConfirmDialog(comp.pcom,qr,
                     ReBu.grbGet(strings[123]),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
      // Declining keeps the running task and drops the command.
      if(rc!=JOptionPane.YES_OPTION) {
        return; // no
      }
      // Cancel the running task. When ok is false, execution falls through so the new command
      // still runs.
      comp.doaCancel();
      if(ok) {
        return;
      }
    }
    String action = be.getActionCommand();
    // Record the command on comp before any branch runs, so code called from the branches can read
    // which action started it.
    comp.curr_Act=action;
    // The three dirty checks run in a fixed order: merge, then first file, then second file.
    // Declining any prompt returns without running the command. Confirming clears that flag, so
    // the same prompt does not appear again for the next command.
    if(comp.merge_Is_Dirty) {
      // The merge check covers two more commands (strings[89] and strings[112]) than the
      // first-file and second-file checks below.
      if(  action.equals(strings[58])
        || action.equals(strings[25])
        || action.equals(strings[37])
        || action.equals(strings[16])
        || action.equals(strings[10])
        || action.equals(strings[118])
        || action.equals(strings[24])
        || action.equals(strings[83])
        || action.equals(strings[105])
        || action.equals(strings[61])
        || action.equals(strings[15])
        || action.equals(strings[22])
        || action.equals(strings[94])
        || action.equals(strings[62])
        || action.equals(strings[89])
        || action.equals(strings[112])
        || action.equals(strings[86])
        || action.equals(strings[35])
        || action.equals(strings[68])
           ) {
        int rc = JOptionPane.showConfirmDialog(comp.pcom,ReBu.grbGet(strings[114]),
                     ReBu.grbGet(strings[50]),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
        if(rc!=JOptionPane.YES_OPTION) {
          return; // no
        }
        comp.merge_Is_Dirty=false;
      }
    }
    // Same confirmation as above, for unsaved edits in the first file, with its own message and
    // title keys.
    if(comp.fir_Is_Dirty) {
      if(  action.equals(strings[58])
        || action.equals(strings[25])
        || action.equals(strings[37])
        || action.equals(strings[16])
        || action.equals(strings[10])
        || action.equals(strings[118])
        || action.equals(strings[24])
        || action.equals(strings[83])
        || action.equals(strings[105])
        || action.equals(strings[61])
        || action.equals(strings[15])
        || action.equals(strings[22])
        || action.equals(strings[94])
        || action.equals(strings[62])
        || action.equals(strings[86])
        || action.equals(strings[35])
        || action.equals(strings[68])
           ) {
        int rc = JOptionPane.showConfirmDialog(comp.pcom,ReBu.grbGet(strings[52]),
                     ReBu.grbGet(strings[106]),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
        if(rc!=JOptionPane.YES_OPTION) {
          return; // no
        }
        comp.fir_Is_Dirty=false;
      }
    }
    // Same confirmation again, for unsaved edits in the second file.
    if(comp.sec_Is_Dirty) {
      if(  action.equals(strings[58])
        || action.equals(strings[25])
        || action.equals(strings[37])
        || action.equals(strings[16])
        || action.equals(strings[10])
        || action.equals(strings[118])
        || action.equals(strings[24])
        || action.equals(strings[83])
        || action.equals(strings[105])
        || action.equals(strings[61])
        || action.equals(strings[15])
        || action.equals(strings[22])
        || action.equals(strings[94])
        || action.equals(strings[62])
        || action.equals(strings[86])
        || action.equals(strings[35])
        || action.equals(strings[68])
           ) {
        int rc = JOptionPane.showConfirmDialog(comp.pcom,ReBu.grbGet(strings[34]),
                     ReBu.grbGet(strings[28]),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
        if(rc!=JOptionPane.YES_OPTION) {
          return; // no
        }
        comp.sec_Is_Dirty=false;
      }
    }
    // Opens the first input and runs a compare only when Open1_Action returns true, so a cancelled
    // or failed open skips the compare.
    if(action.equals(strings[58])) {
      if(comp.Open1_Action(false)) {
        comp.Compare_Action(false);
      }
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[25])) {
      comp.Compare_Action(false);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[118])) {
      comp.Open_merge_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[24])) {
      comp.merge_Action();
      if(!ok) {
        return;
      }
    }
    // Two separate commands both open the compare dialog.
    if(action.equals(strings[83])) {
      comp.showCompareDialog();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[105])) {
      comp.showCompareDialog();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[22])) {
      comp.Diropen_Action();
      if(!ok) {
        return;
      }
    }
    // In directory mode, the directory selection step runs first. When ok is false, it returns
    // before the plain compare.
    if(action.equals(strings[37])) {
      if(comp.compare_Dirs) {
        comp.Dir_CompSel_Action();
        if(!ok) {
          return;
        }
      }
      comp.Compare_Action(false);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[94])) {
      comp.Dir_CompSel_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[100])) {
      comp.goToParentDirs();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[62])) {
      Swap_Action();
      if(!ok) {
        return;
      }
    }
    // In the run mode selected by the strings[39] prefix, the merge save runs on
    // DalsalioActionSaveMergeThread and the handler returns when ok is false. Otherwise
    // SavMerg_Action runs on this thread.
    if(action.equals(strings[36])) {
      if(comp.runMode.startsWith(strings[39])) {
        new DalsalioActionSaveMergeThread(this).start();
        if(!ok) {
          return;
        }
      }
      comp.SavMerg_Action();
      if(!ok) {
        return;
      }
    }
    // Same save-as call as strings[69] below, but always synchronous.
    if(action.equals(strings[78])) {
      comp.Sav1AS_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[13])) {
      comp.Sav2AS_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[19])) {
      comp.Sa1Re_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[84])) {
      comp.Sa2Re_Action();
      if(!ok) {
        return;
      }
    }
    // Save-as for the first file, on a thread in the prefixed run mode and otherwise inline.
    if(action.equals(strings[69])) {
      if(comp.runMode.startsWith(strings[39])) {
        new DalsalioActionSave1ASThread(this).start();
        if(!ok) {
          return;
        }
      }
      comp.Sav1AS_Action();
      if(!ok) {
        return;
      }
    }
    // Save-as for the second file, following the same thread-or-inline rule.
    if(action.equals(strings[113])) {
      if(comp.runMode.startsWith(strings[39])) {
        new DalsalioActionSave2ASThread(this).start();
        if(!ok) {
          return;
        }
      }
      comp.Sav2AS_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[90])) {
      comp.save_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[44])) {
      comp.SavRCS_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[27])) {
      comp.SavHTML_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[88])) {
      Prevu_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[57])) {
      SaveSets_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[68])) {
      comp.quitApp();
      if(!ok) {
        return;
      }
    }
    // Clears comp.isaoCVS before the call, so Ocvs_Action starts with that flag false.
    if(action.equals(strings[61])) {
      comp.isaoCVS=false;
      comp.Ocvs_Action();
      if(!ok) {
        return;
      }
    }
    // Clears comp.isaoSMF before Osav_Action, in the same way.
    if(action.equals(strings[15])) {
      comp.isaoSMF=false;
      comp.Osav_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[55])) {
      Undo_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[98])) {
      Redo_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[46])) {
      Cut_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[79])) {
      Copy_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[11])) {
      Paste_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[65])) {
      Mark_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[111])) {
      Flip_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[108])) {
      Rep1_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[95])) {
      Rep2_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[42])) {
      ReN1_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[97])) {
      ReN2_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[16])) {
      AdMA_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[10])) {
      ClMA_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[63])) {
      selectAllText();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[23])) {
      selectFirstPane();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[116])) {
      selectSecondPane();
      if(!ok) {
        return;
      }
    }
    // If no merge has been run yet, marks the merge dirty first, so that the later save and exit
    // steps treat it as unsaved.
    if(action.equals(strings[14])) {
      if(!comp.mergeDone) {
        comp.merge_Is_Dirty=true;
      }
      saveMergeAndExit();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[30])) {
      if(!comp.mergeDone) {
        comp.merge_Is_Dirty=true;
      }
      exitMerge();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[74])) {
      if(!comp.mergeDone) {
        comp.merge_Is_Dirty=true;
      }
      saveMerge();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[117])) {
      refreshMerge();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[86])) {
      show_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[35])) {
      ignore_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[103])) {
      Foco_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[122])) {
      Fsho_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[31])) {
      Bifo_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[80])) {
      Fonts_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[96])) {
      Colors_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[54])) {
      Styles_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[120])) {
      Synft_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[64])) {
      Synst_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[104])) {
      Writes_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[82])) {
      Encode_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[77])) {
      Filtr_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[9])) {
      Ftypes_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[81])) {
      Srepl_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[72])) {
      Shorts_Action();
      if(!ok) {
        return;
      }
    }
    // The six language commands differ only in the language code they pass to UILang_Action.
    if(action.equals(strings[73])) {
      UILang_Action(strings[66]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[41])) {
      UILang_Action(strings[53]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[38])) {
      UILang_Action(strings[93]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[12])) {
      UILang_Action(strings[40]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[85])) {
      UILang_Action(strings[26]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[110])) {
      UILang_Action(strings[48]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[67])) {
      Resets_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[49])) {
      comp.SSetAs_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[121])) {
      comp.LoadSet_Action();
      if(!ok) {
        return;
      }
    }
    // Repaints at once, then refreshes.
    if(action.equals(strings[59])) {
      comp.RePaint_Immed();
      comp.Refr_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[115])) {
      toolbarOpts_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[87])) {
      comp.Vert_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[99])) {
      comp.Hori_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[75])) {
      comp.Toge_Action();
      if(!ok) {
        return;
      }
    }
    // The same find dialog is opened non-incremental for strings[76] and incremental for
    // strings[43].
    if(action.equals(strings[76])) {
      Find_Action(false);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[43])) {
      Find_Action(true);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[60])) {
      comp.Natt_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[32])) {
      comp.gotoPrevMergeBlock();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[92])) {
      comp.Patt_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[45])) {
      KeUnA_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[109])) {
      ShiftR_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[56])) {
      ShiftN_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[18])) {
      ShiftD_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[20])) {
      Shift_Action();
      if(!ok) {
        return;
      }
    }
    // Next-difference passes a fixed string argument, while previous-difference passes true.
    if(action.equals(strings[119])) {
      comp.Ndif_Action(strings[29]);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[71])) {
      comp.Pdif_Action(true);
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[17])) {
      Content_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[4])) {
      Index_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[91])) {
      Search_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[47])) {
      openUrl_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[51])) {
      openUrl2_Action();
      if(!ok) {
        return;
      }
    }
    if(action.equals(strings[102])) {
      helpTopic_Action();
      if(!ok) {
        return;
      }
    }
    // Last command tested, so it has no early return.
    if(action.equals(strings[107])) {
      About_Action();
    }
  } // end of actionPerformed()

  /**
   * Swaps the two compared sides. In file mode it swaps path and file names, records them as
   * recent files, rebuilds the menus and recompares. In directory mode it swaps the directories
   * instead. When ReBu.flag is nonzero after a file swap, execution continues into the directory
   * swap code.
   */
  public void Swap_Action() {
      boolean ok = (ReBu.flag != 0);
    String mL;
    if(!comp.compare_Dirs) {
      // Both paths must be set. With only one file loaded, nothing is swapped.
      if(comp.fir_pathName==null || comp.sec_pathName==null) {
        return;
      }
      mL=comp.fir_pathName;
      comp.fir_pathName=comp.sec_pathName;
      comp.sec_pathName=mL;
      mL=comp.fir_fileName;
      comp.fir_fileName=comp.sec_fileName;
      comp.sec_fileName=mL;
      // Recents are saved and the menu rebuilt after the swap, so the menu shows the new order.
      comp.addRecentFiles(comp.fir_pathName,comp.sec_pathName);
      comp.saveRecents();
      comp.buildRecentFileMenus();
      comp.Compare_Action(false);
      if(!ok) {
        return;
      }
    }
    // The directory swap needs both directories. Without them it returns quietly.
    if(comp.fir_CompareDir==null || comp.sec_CompareDir==null) {
      return;
    }
    mL=comp.fir_CompareDir;
    comp.fir_CompareDir=comp.sec_CompareDir;
    comp.sec_CompareDir=mL;
    // Reset the last-used directories to the swapped values, as de.schlichtherle.io.File objects.
    comp.last_1cd_Dir = new File(comp.fir_CompareDir);
    comp.last_2cd_Dir = new File(comp.sec_CompareDir);
    comp.addRecentDirs(comp.fir_CompareDir,comp.sec_CompareDir);
    comp.saveRecents();
    comp.buildRecentDirMenus();
    comp.Dir_CompSel_Action();
  }

  /**
   * Creates the HTML helper on first use, then delegates the preview to it.
   */
  public void Prevu_Action() {
    if(comp.htmlActs==null) {
      comp.htmlActs=new DalsalioHTMLActs(comp.afr,comp);
    }
    comp.htmlActs.GHPrevu_Action();
  }

  /**
   * Creates a new settings-save dialog on every call, loaded with the current prompt and quiet
   * flags. It returns before showing the dialog when ready_Help is nonzero. After the dialog
   * closes, both flags are copied back from it whatever button closed it.
   */
  void SaveSets_Action() {
    comp.RePaint_Immed();
    boolean bs0=comp.asav_Sets_Prompt;
    boolean bs1=comp.asav_Sets_Quiet;
    comp.setsDialog = new SaveSetsDialog(comp.afr,true,comp);
    comp.setsDialog.setPromptSave(comp.asav_Sets_Prompt);
    comp.setsDialog.setQuietSave(comp.asav_Sets_Quiet);
    if(comp.ready_Help()!=0) {
      return;
    }
    comp.setsDialog.showDialog();
    comp.asav_Sets_Prompt=comp.setsDialog.isPromptSave();
    comp.asav_Sets_Quiet=comp.setsDialog.isQuietSave();
  }

  /**
   * Undoes one edit through comp.undo. With the merge pane visible, a merge text area must have
   * focus. Otherwise split view must be on and one of the two file panes must have focus. After a
   * file-pane undo, the diffs are recomputed and the positions reanchored.
   */
  public void Undo_Action() {
      boolean ok = (ReBu.flag != 0);
    if(comp.mrgsp.isVisible()) {
      if(!comp.mtext_hasFocus && !comp.mgext_hasFocus) {
        return;
      }
      try {
        // A CannotUndoException is only printed. The menu updates below still run, so the labels
        // stay in step with the manager.
        comp.undo.undo();
      } catch (javax.swing.undo.CannotUndoException ex) {
        System.out.println(strings[130]
          + ex);
      }
      Undo_Update();
      Redo_Update();
      if(!ok) {
        return;
      }
    }
    if(!comp.split_View || !(comp.jtex1_hasFocus||comp.jtex2_hasFocus)) {
      return;
    }
    try {
      comp.undo.undo();
    } catch (javax.swing.undo.CannotUndoException ex) {
      System.out.println(strings[130]
        + ex);
    }
    Undo_Update();
    Redo_Update();
    // Edits change the offsets, so the diff list is rebuilt before positions are taken from it.
    comp.recomputeDiffs();
    int stor;
    try {
      // Each diff seems to take four list slots, so difference n starts at slot n*4. For example,
      // index 3 reads element 12. The same index is used for the second list.
      stor=
      ((javax.swing.text.Position)(comp.fir_Diffs.elementAt(comp.fir_Diffs_Index*4))).getOffset();
      comp.fir_Position=comp.jifDoc1.createPosition(stor);
      stor=
      ((javax.swing.text.Position)(comp.sec_Diffs.elementAt(comp.fir_Diffs_Index*4))).getOffset();
      comp.sec_Position=comp.jifDoc2.createPosition(stor);
    } catch(Exception e) {
      ;
    }
    if(!comp.repaintSuppressed) {
      comp.RePaint_Immed();
    }
  }

  /**
   * Syncs the Undo menu item with the undo manager and marks the edited side dirty. When undo is
   * possible, the item is enabled and labelled with the manager's presentation name. Otherwise it
   * is disabled and given the plain label strings[55].
   */
  protected void Undo_Update() {
      boolean ok = (ReBu.flag != 0);
    if(comp.undo.canUndo()) {
      comp.editUndo.setEnabled(true);
      comp.editUndo.setText(comp.undo.getUndoPresentationName());
      if(comp.mrgsp.isVisible()) {
        if(!comp.mtext_hasFocus && !comp.mgext_hasFocus) {
          return;
        }
        // An undoable edit in the merge pane means the merge text is now unsaved.
        comp.merge_Is_Dirty=true;
        if(!ok) {
          return;
        }
      }
      if(!comp.split_View) {
        return;
      }
      // With a first-pane edit and show_Idif on, startHiding(true) is called.
      if(comp.jtex1_hasFocus) {
        comp.fir_Is_Dirty=true;
        if(comp.show_Idif) {
          comp.startHiding(true);
        }
      }
      if(!comp.jtex2_hasFocus) {
        return;
      }
      comp.sec_Is_Dirty=true;
      if(!comp.show_Idif) {
        return;
      }
      comp.startHiding(true);
      if(!ok) {
        return;
      }
    }
    // Reached when nothing can be undone, or by falling through the branches above when ok is
    // true.
    comp.editUndo.setEnabled(false);
    comp.editUndo.setText(strings[55]);
  }

  /**
   * Mirror of Undo_Action. It redoes one edit, refreshes both menu items and, for file panes,
   * recomputes the diffs, reanchors the positions and always repaints.
   */
  public void Redo_Action() {
      boolean ok = (ReBu.flag != 0);
    if(comp.mrgsp.isVisible()) {
      if(!comp.mtext_hasFocus && !comp.mgext_hasFocus) {
        return;
      }
      try {
        comp.undo.redo();
      } catch (javax.swing.undo.CannotRedoException ex) {
        // A CannotRedoException is only printed, as in Undo_Action.
        System.out.println(strings[135]
           +ex);
      }
      Redo_Update();
      Undo_Update();
      if(!ok) {
        return;
      }
    }
    if(!comp.split_View || !(comp.jtex1_hasFocus||comp.jtex2_hasFocus)) {
      return;
    }
    try {
      comp.undo.redo();
    } catch (javax.swing.undo.CannotRedoException ex) {
      System.out.println(strings[135]
         +ex);
    }
    Redo_Update();
    Undo_Update();
    comp.recomputeDiffs();
    int stor;
    try {
      stor=
      ((javax.swing.text.Position)(comp.fir_Diffs.elementAt(comp.fir_Diffs_Index*4))).getOffset();
      comp.fir_Position=comp.jifDoc1.createPosition(stor);
      stor=
      ((javax.swing.text.Position)(comp.sec_Diffs.elementAt(comp.fir_Diffs_Index*4))).getOffset();
      comp.sec_Position=comp.jifDoc2.createPosition(stor);
    } catch(Exception e) {
      ;
    }
    comp.RePaint_Immed();
  }

  /**
   * Enables Redo with the manager's presentation name when redo is possible. Otherwise it disables
   * Redo and restores the plain label strings[98].
   */
  protected void Redo_Update() {
    if (comp.undo.canRedo()) {
      comp.editRedo.setEnabled(true);
      comp.editRedo.setText(comp.undo.getRedoPresentationName());
      if(!(ReBu.flag != 0)) {
        return;
      }
    }
    comp.editRedo.setEnabled(false);
    comp.editRedo.setText(strings[98]);
  }

  /**
   * The edit helper is created on first use and stored on comp, so Copy, Paste, Mark and the
   * others share one instance.
   */
  public void Copy_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GECopy_Action();
  }

  /**
   * Cut is built from Copy_Action followed by Mark_Action, so the copy happens before the mark
   * changes the text.
   */
  public void Cut_Action() {
    Copy_Action();
    Mark_Action();
  }

  public void Paste_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GEPaste_Action();
  }

  public void Mark_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GEMark_Action();
  }

  public void Flip_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GEFlip_Action();
  }

  public void Rep1_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GERep1_Action();
  }

  public void Rep2_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GERep2_Action();
  }

  /**
   * Runs the first replace now and queues ActionNdifRunnable with invokeLater. The queued step
   * therefore runs after this event, and the replace's own updates, have finished.
   */
  public void ReN1_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GERep1_Action();
    SwingUtilities.invokeLater(new ActionNdifRunnable(this));
  }

  /**
   * Same as ReN1_Action, but it uses the second replace and queues ActionNdifRunnableAlt.
   */
  public void ReN2_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GERep2_Action();
    SwingUtilities.invokeLater(new ActionNdifRunnableAlt(this));
  }

  public void AdMA_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GEAdMA_Action();
  }

  public void ClMA_Action() {
    if(comp.editActs==null) {
      comp.editActs=new DalsalioEditActs(comp.afr,comp);
    }
    comp.editActs.GEClMA_Action();
  }

  /**
   * Selects all text in the merge text area only.
   */
  void selectAllText() {
    comp.mrgtext.selectAll();
  }

  /**
   * If the second pane has a selection, moving its caret to 0 collapses that selection before all
   * of the first pane is selected.
   */
  void selectFirstPane() {
    int ia=comp.jiftex1.getSelectionStart(),ib=comp.jiftex1.getSelectionEnd();
    if(comp.jiftex2.getSelectionStart()!=comp.jiftex2.getSelectionEnd()) {
      comp.jiftex2.setCaretPosition(0);
    }
    comp.jiftex1.selectAll();
  }

  /**
   * The mirror of selectFirstPane: it clears any first-pane selection, then selects all of the
   * second pane.
   */
  void selectSecondPane() {
    if(comp.jiftex1.getSelectionStart()!=comp.jiftex1.getSelectionEnd()) {
      comp.jiftex1.setCaretPosition(0);
    }
    comp.jiftex2.selectAll();
  }

  /**
   * Sets the exit-after-save flags before the visibility check, so they change even when the merge
   * pane is hidden. It runs the merge if it has not been done yet. It then saves, either on a
   * thread in the prefixed run mode or inline, and quits only when SavMerg_Action returns 0.
   */
  void saveMergeAndExit() {
      boolean ok = (ReBu.flag != 0);
    comp.exitAfterSave=true;
    comp.exitWithoutSave=false;
    if(!comp.mrgsp.isVisible()) {
      return;
    }
    if(!comp.mergeDone) {
      // The merge engine is created lazily and kept on comp, so later saves reuse the same
      // instance.
      if(comp.gufMerge==null) {
        comp.gufMerge=new DalsalioMerge(comp);
      }
      comp.gufMerge.runMerge();
      if(!ok) {
        return;
      }
    }
    if(comp.runMode.startsWith(strings[39])) {
      new DalsalioActionSaveExitThread(this).start();
      if(!ok) {
        return;
      }
    }
    if(comp.SavMerg_Action()==0) {
      comp.quitApp();
    }
  }

  /**
   * Marks an exit without saving, makes sure the merge has run, and asks for confirmation when the
   * merge is dirty. Declining returns without quitting. Confirming clears merge_Saved and
   * merge_Is_Dirty before quitApp runs.
   */
  void exitMerge() {
      boolean ok = (ReBu.flag != 0);
    comp.exitAfterSave=false;
    comp.exitWithoutSave=true;
    if(!comp.mrgsp.isVisible()) {
      return;
    }
    if(!comp.mergeDone) {
      if(comp.gufMerge==null) {
        comp.gufMerge=new DalsalioMerge(comp);
      }
      comp.gufMerge.runMerge();
      if(!ok) {
        return;
      }
    }
    if(comp.merge_Is_Dirty) {
      int rc = JOptionPane.showConfirmDialog(comp.pcom,ReBu.grbGet(strings[114]),
                     ReBu.grbGet(strings[50]),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
      if(rc!=JOptionPane.YES_OPTION) {
        return;
      }
      comp.merge_Saved = false;
      comp.merge_Is_Dirty = false;
    }
    comp.quitApp();
  }

  /**
   * Saves the merge without exiting. Both exit flags are cleared first, so the save does not
   * trigger a quit. The dirty flag is cleared only when SavMerg_Action returns 0, so a failed save
   * keeps the merge marked unsaved.
   */
  void saveMerge() {
      boolean ok = (ReBu.flag != 0);
    comp.exitAfterSave=false;
    comp.exitWithoutSave=false;
    if(!comp.mrgsp.isVisible()) {
      return;
    }
    if(!comp.mergeDone) {
      if(comp.gufMerge==null) {
        comp.gufMerge=new DalsalioMerge(comp);
      }
      comp.gufMerge.runMerge();
      if(!ok) {
        return;
      }
    }
    if(comp.runMode.startsWith(strings[39])) {
      new DalsalioActionClearDirtyThread(this).start();
      if(!ok) {
        return;
      }
    }
    if(comp.SavMerg_Action()==0) {
      comp.merge_Is_Dirty=false;
    }
  }

  /**
   * Creates the merge engine if needed and shows its editor, without running a merge.
   */
  void refreshMerge() {
    if(comp.gufMerge==null) {
      comp.gufMerge=new DalsalioMerge(comp);
    }
    comp.gufMerge.showEditor();
  }

  /**
   * These side and display handlers share one lazily created DalsalioSideActs on comp and each
   * delegates one call to it.
   */
  public void ignore_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.ignoreSide_Action();
  }

  public void show_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.showSide_Action();
  }

  public void Foco_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.FocoSide_Action();
  }

  public void Fsho_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.FshoSide_Action();
  }

  public void Bifo_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.BifoSide_Action();
  }

  public void Fonts_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.FontsSide_Action();
  }

  public void Colors_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.ColorsSide_Action();
  }

  public void Styles_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.StylesSide_Action();
  }

  public void Synft_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.SynftSide_Action();
  }

  public void Synst_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.SynstSide_Action();
  }

  /**
   * The write dialog is created once and reused. It is loaded with the current EOL settings and
   * both detected file EOLs. The values are copied back only when OK was hit, so a cancel leaves
   * comp unchanged.
   */
  public void Writes_Action() {
    comp.RePaint_Immed();
    if(comp.writeDialog==null) {
      comp.writeDialog = new WriteDialog(comp.afr,true,comp);
    }
    if(comp.ready_Help()!=0) {
      return;
    }
    comp.writeDialog.setEOLs(comp.EOL_options);
    comp.writeDialog.setAutoMode(comp.EOL_AutoMode);
    comp.writeDialog.set1stFileDetected(comp.fir_EOL_option);
    comp.writeDialog.set2ndFileDetected(comp.sec_EOL_option);
    comp.writeDialog.showWrite();
    if(!comp.writeDialog.getOKHit()) {
      return;
    }
    comp.EOL_options=comp.writeDialog.getEOLs();
    comp.EOL_AutoMode=comp.writeDialog.getAutoMode();
    comp.fir_EOL_option=comp.writeDialog.get1stFileDetected();
    comp.sec_EOL_option=comp.writeDialog.get2ndFileDetected();
  }

  public void Encode_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.EncodeSide_Action();
  }

  public void Filtr_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.FiltrSide_Action();
  }

  /**
   * Builds a new file-types dialog each time. It skips showing the dialog when ready_Help reports
   * a nonzero result.
   */
  public void Ftypes_Action() {
    comp.RePaint_Immed();
    comp.filetypesDialog = new FileTypesDialog(comp.afr,true,comp);
    if(comp.ready_Help()!=0) {
      return;
    }
    comp.filetypesDialog.showFtype();
  }

  /**
   * Like Writes_Action, but with a dialog created anew on each call. The four save-replace flags
   * are copied in, and copied back only when OK was hit.
   */
  public void Srepl_Action() {
    comp.RePaint_Immed();
    comp.saveRepDialog = new SaveRepDialog(comp.afr,true,comp);
    if(comp.ready_Help()!=0) {
      return;
    }
    comp.saveRepDialog.setRep(comp.SRB_savrep);
    comp.saveRepDialog.setCon(comp.SRB_savcon);
    comp.saveRepDialog.setBak(comp.SRB_savbak);
    comp.saveRepDialog.setJou(comp.SRB_savjou);
    comp.saveRepDialog.showSavrep();
    if(!comp.saveRepDialog.getOKHit()) {
      return;
    }
    comp.SRB_savrep=comp.saveRepDialog.getRep();
    comp.SRB_savcon=comp.saveRepDialog.getCon();
    comp.SRB_savbak=comp.saveRepDialog.getBak();
    comp.SRB_savjou=comp.saveRepDialog.getJou();
  }

  public void Shorts_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.ShortsSide_Action();
  }

  /**
   * Switches the interface language while keeping the country of the default locale. For example,
   * lang "de" on a system whose default country is "CH" gives Locale("de", "CH"). The bundle is
   * cleared and reopened for that locale before the locale helper refreshes the GUI.
   */
  public void UILang_Action(String lang) {
    comp.RePaint_Immed();
    // The Properties object uses the system properties as defaults, so reads fall back to them
    // while the put below stays local to this object.
    Properties SP = new Properties(System.getProperties());
    SP.put(strings[139],lang);
    ReBu.bundle=null;
    String country = java.util.Locale.getDefault().getCountry();
    comp.guiLocale = new Locale(lang,country);
    ReBu.grbOpnLoc(strings[138],comp.guiLocale);
    if(comp.locAct==null) {
      comp.locAct=new DalsalioLocAct(comp.afr,comp);
    }
    comp.locAct.UILocale_Act();
  }

  public void Resets_Action() {
    if(comp.sideActs==null) {
      comp.sideActs=new DalsalioSideActs(comp.afr,comp);
    }
    comp.sideActs.ResetsSide_Action();
  }

  /**
   * Shows a new toolbar options dialog, then applies each toolbar's visibility from its view
   * checkbox, or from the dialog's view_Memm value for the memory bar. The merge list follows the
   * navigation checkbox.
   */
  void toolbarOpts_Action() {
    comp.RePaint_Immed();
    comp.toolbaroptsDialog = new ToolbarOptsDialog(comp.afr,true,comp);
    if(comp.ready_Help()!=0) {
      return;
    }
    comp.toolbaroptsDialog.showCentered();
    comp.viewTbar.setSelected(comp.viewTbar.isSelected());
    comp.viewEbar.setSelected(comp.viewEbar.isSelected());
    comp.viewObar.setSelected(comp.viewObar.isSelected());
    comp.viewYbar.setSelected(comp.viewYbar.isSelected());
    comp.viewVbar.setSelected(comp.viewVbar.isSelected());
    comp.viewNbar.setSelected(comp.viewNbar.isSelected());
    comp.viewCbar.setSelected(comp.viewCbar.isSelected());
    comp.view_Memm=comp.toolbaroptsDialog.getviewMemm();
    comp.view_Mbar=comp.toolbaroptsDialog.getviewMbar();
    comp.guiftolb.setVisible(comp.viewTbar.isSelected());
    comp.guifedib.setVisible(comp.viewEbar.isSelected());
    comp.guifopvb.setVisible(comp.viewObar.isSelected());
    comp.guifstyb.setVisible(comp.viewYbar.isSelected());
    comp.guifvewb.setVisible(comp.viewVbar.isSelected());
    comp.guifnavb.setVisible(comp.viewNbar.isSelected());
    comp.mrgList.setVisible(comp.viewNbar.isSelected());
    comp.guifmemb.setVisible(comp.view_Memm);
    // While the merge pane is visible, guifcedb is hidden, and it is shown again only when
    // ReBu.flag is nonzero.
    if(comp.mrgsp.isVisible()) {
      comp.guifcedb.setVisible(false);
      if((ReBu.flag != 0)) {
        comp.guifcedb.setVisible(comp.viewCbar.isSelected());
      }
    } else {
      comp.guifcedb.setVisible(comp.viewCbar.isSelected());
    }
    // After visibility changes, the bars are refreshed and rewrapped, then the container is
    // invalidated and validated so the layout is recomputed before the repaint.
    comp.guiftbar.updateUI();
    comp.guifobar.updateUI();
    comp.rewrapBarsDefault();
    comp.gcon.invalidate();
    comp.gcon.validate();
    comp.RePaint_Immed();
    comp.Refr_Action();
  }

  /**
   * The find dialog is built once, non-modal, and reused. The incr argument selects the
   * incremental mode of showFind.
   */
  public void Find_Action(boolean incr) {
    if(comp.findDialog==null) {
      comp.findDialog = new FindDialog(comp.afr,false,comp);
    }
    comp.findDialog.showFind(incr);
  }

  /**
   * Creates the keep-undo helper on first use and makes sure the shared help set is loaded, since
   * doKUA may rely on comp.dalsalioHB being set. A new help broker is created on every call.
   */
  public void KeUnA_Action() {
    comp.RePaint_Immed();
    if(comp.keepUndoAll==null) {
      comp.keepUndoAll = new DalsalioKeepUndoAll(comp.afr,comp);
    }
    // The help set is loaded from the resource at strings[5], using DalsalioComp's class loader,
    // and cached on comp for every help handler. An Exception during loading prints a message and
    // returns.
    if(comp.dalsalioHS==null)
      try {
        ClassLoader BBB=DalsalioComp.class.getClassLoader();
        URL hsURL = getClass().getResource(strings[5]);
        comp.dalsalioHS=new HelpSet(BBB,hsURL);
      } catch (Exception ee) {
        System.err.println(strings[2]
          +strings[0]
          +strings[1] );
        return;
      } catch (ExceptionInInitializerError ex) {
        System.err.println(strings[3]);
        ex.getException().printStackTrace();
      }
    comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
    comp.dalsalioHB.setCurrentView(strings[4]);
    comp.keepUndoAll.doKUA();
  }

  /**
   * Selects shift position R: sets the button's icon, tooltip and shiftPos, and disables only the
   * R tool while enabling N and D. The three shift methods keep this rule, so the active
   * position's tool is the only one disabled.
   */
  public void ShiftR_Action() {
    comp.shifButton.setIcon(new ImageIcon(getClass().getResource(strings[133])));
    comp.shifButton.setToolTipText(ReBu.grbGet(strings[132]));
    comp.shiftPos=strings[131];
    comp.toolShiR.setEnabled(false);
    comp.toolShiN.setEnabled(true);
    comp.toolShiD.setEnabled(true);
    if(((String)(comp.mrgList.getItemAt(comp.merge_Block_Index+1))).startsWith("")) {
      comp.Patt_Action();
    }
  }

  /**
   * Selects shift position N, with N disabled and R and D enabled. Unlike the other two, it does
   * not move to another merge block.
   */
  public void ShiftN_Action() {
    comp.shifButton.setIcon(new ImageIcon(getClass().getResource(strings[125])));
    comp.shifButton.setToolTipText(ReBu.grbGet(strings[124]));
    comp.shiftPos=strings[126];
    comp.toolShiR.setEnabled(true);
    comp.toolShiN.setEnabled(false);
    comp.toolShiD.setEnabled(true);
  }

  /**
   * Selects shift position D, with D disabled and R and N enabled, and then may move with
   * Natt_Action.
   */
  public void ShiftD_Action() {
    comp.shifButton.setIcon(new ImageIcon(getClass().getResource(strings[8])));
    comp.shifButton.setToolTipText(ReBu.grbGet(strings[6]));
    comp.shiftPos=strings[7];
    comp.toolShiR.setEnabled(true);
    comp.toolShiN.setEnabled(true);
    comp.toolShiD.setEnabled(false);
    if(((String)(comp.mrgList.getItemAt(comp.merge_Block_Index+1))).startsWith("")) {
      comp.Natt_Action();
    }
  }

  /**
   * Delegates to a lazily created DalsalioAttActs stored on comp.
   */
  public void Shift_Action() {
    if(comp.attActs==null) {
      comp.attActs=new DalsalioAttActs(comp.afr,comp);
    }
    comp.attActs.ShiftAtt_Action();
  }

  /**
   * Opens help on the view named by strings[136]. It loads and caches the help set on first use
   * and builds a new broker each time.
   */
  public void Content_Action() {
    comp.RePaint_Immed();
    if(comp.dalsalioHS==null) {
      try {
        ClassLoader BBB=DalsalioComp.class.getClassLoader();
        URL hsURL = getClass().getResource(strings[5]);
        comp.dalsalioHS=new HelpSet(BBB,hsURL);
      } catch (Exception ee) {
        System.err.println(strings[2]
          +strings[0]
          +strings[1] );
        return;
      } catch (ExceptionInInitializerError ex) {
        System.err.println(strings[3]);
        ex.getException().printStackTrace();
      }
    }
    comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
    comp.dalsalioHB.setCurrentView(strings[136]);
    comp.dalsalioHB.setDisplayed(true);
  }

  /**
   * Same help-set loading as Content_Action, but it opens the view named by strings[4].
   */
  public void Index_Action() {
    comp.RePaint_Immed();
    if(comp.dalsalioHS==null) {
      try {
        ClassLoader BBB=DalsalioComp.class.getClassLoader();
        URL hsURL = getClass().getResource(strings[5]);
        comp.dalsalioHS=new HelpSet(BBB,hsURL);
      } catch (Exception ee) {
        System.err.println(strings[2]
          +strings[0]
          +strings[1] );
        return;
      } catch (ExceptionInInitializerError ex) {
        System.err.println(strings[3]);
        ex.getException().printStackTrace();
      }
    }
    comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
    comp.dalsalioHB.setCurrentView(strings[4]);
    comp.dalsalioHB.setDisplayed(true);
  }

  /**
   * Same help-set loading again, opening the view named by strings[91], which is also the command
   * string for this action.
   */
  public void Search_Action() {
    comp.RePaint_Immed();
    if(comp.dalsalioHS==null) {
      try {
        ClassLoader BBB=DalsalioComp.class.getClassLoader();
        URL hsURL = getClass().getResource(strings[5]);
        comp.dalsalioHS=new HelpSet(BBB,hsURL);
      } catch (Exception ee) {
        System.err.println(strings[2]
          +strings[0]
          +strings[1] );
        return;
      } catch (ExceptionInInitializerError ex) {
        System.err.println(strings[3]);
        ex.getException().printStackTrace();
      }
    }
    comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
    comp.dalsalioHB.setCurrentView(strings[91]);
    comp.dalsalioHB.setDisplayed(true);
  }

  /**
   * Asks BrowserControl to open the fixed URL at strings[134]. A nonzero result is treated as
   * failure, and an input dialog is shown with that URL as its initial value.
   */
  void openUrl_Action() {
    comp.RePaint_Immed();
    if(new BrowserControl(comp.afr,comp).displayURL(strings[134])
    !=0) {
      JOptionPane.showInputDialog(comp.pcom,ReBu.grbGet(strings[128]),
        ReBu.grbGet(strings[129]),JOptionPane.QUESTION_MESSAGE,
        null,null,strings[134]);
    }
  }

  /**
   * Same as openUrl_Action, for the URL at strings[127].
   */
  void openUrl2_Action() {
    comp.RePaint_Immed();
    if(new BrowserControl(comp.afr,comp).displayURL(strings[127])
    !=0) {
      JOptionPane.showInputDialog(comp.pcom,ReBu.grbGet(strings[128]),
        ReBu.grbGet(strings[129]),JOptionPane.QUESTION_MESSAGE,
        null,null,strings[127]);
    }
  }

  /**
   * Opens help in the strings[4] view and jumps straight to the topic id at strings[137].
   */
  void helpTopic_Action() {
    comp.RePaint_Immed();
    if(comp.dalsalioHS==null) {
      try {
        ClassLoader BBB=DalsalioComp.class.getClassLoader();
        URL hsURL = getClass().getResource(strings[5]);
        comp.dalsalioHS=new HelpSet(BBB,hsURL);
      } catch (Exception ee) {
        System.err.println(strings[2]
          +strings[0]
          +strings[1] );
        return;
      } catch (ExceptionInInitializerError ex) {
        System.err.println(strings[3]);
        ex.getException().printStackTrace();
      }
    }
    comp.dalsalioHB = comp.dalsalioHS.createHelpBroker();
    comp.dalsalioHB.setCurrentView(strings[4]);
    comp.dalsalioHB.setCurrentID(strings[137]);
    comp.dalsalioHB.setDisplayed(true);
  }

  /**
   * The about dialog and its components are built only once, and later calls just show it again.
   */
  public void About_Action() {
    comp.RePaint_Immed();
    if(comp.aboutDialog==null) {
      comp.aboutDialog = new AboutDialog(comp.afr,comp,true);
      comp.aboutDialog.createComponents();
    }
    comp.aboutDialog.showAbout();
  }

  /**
   * Static accessor that gives other classes in the package the private comp of a given action.
   */
  static DalsalioComp getComp(DalsalioAction e){ return e.comp;}

} // end of DalsalioAction
