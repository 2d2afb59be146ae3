/*
 * Routes menu and toolbar commands to their implementations: actionPerformed compares the event's
 * action command with entries of a static string table and calls either a method of the shared
 * DalsalioComp or one of the small wrappers in this class. Before dispatching, it handles a
 * running progress dialog and asks for confirmation when the merge, first or second text has
 * unsaved edits. Most wrappers create a helper object (edit, side, HTML, attribute, merge, locale,
 * help) on first use and store it on the DalsalioComp, so later calls and other classes reuse it.
 * ReBu.flowMode decides whether dispatch and several helpers stop at the first matching case
 * (value 0) or keep evaluating the cases that follow.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Distribute menu selections to bodies of appropriate actions.
 */

public class DalsalioAction implements ActionListener { // BEGIN DalsalioAction

/** A locally cached instance of <CODE>DalsalioComp</CODE>.
 */
private DalsalioComp comp ;

/* START CODE-STUFFING BLOCK */
private static final String[] strings ;
static {
  // Builds the table of 140 strings that every command comparison, resource key, help id and
  // message in this class reads by fixed index; changing an index in one place changes which
  // command or text that place refers to.
  String as[] = new String[140];
  for (int k = 0; k < as.length; k++) {
    char ac[] = "".toCharArray();
    int i = 0;
    // XOR-decode the entry; the first character is always processed
    do {
      int key;
      // The key cycles with period five over character positions, so positions 0 and 5 use the
      // same key.
      switch (i % 5) {
        case 0:
          key = 112;
          break;

        case 1:
          key = 9;
          break;

        case 2:
          key = 34;
          break;

        case 3:
          key = 57;
          break;

        default:
          key = 48;
          break;
      }
      ac[i] = (char)(ac[i] ^ key);
      i++;
    } while (i < ac.length);
    // Interned so that equal entries share one String instance.
    as[k] = new String(ac).intern();
  }
  strings = as;
}
/* END CODE-STUFFING BLOCK */


// Constructor and Actions: ***************************************************


/** Create a action listener.
 *
 * @param c An instance of <CODE>DalsalioComp</CODE> whose methods are called to effect the actions.
 */
public DalsalioAction( DalsalioComp c ) {
  // Stored without checks; actionPerformed dereferences comp on its first line, so a null argument
  // fails at the first event.
  comp = c;
  } // END DalsalioAction

/** The action dispatcher for menu selections; delegates to a group of specific action methods.
 *
 * @param e Menu action.
 */
public void actionPerformed(ActionEvent e) { // BEGIN actionPerformed()
  // A visible progress dialog means a long operation is running, and the user must confirm
  // cancelling it before a new command runs. The message depends on comp.Compare_Act_Next: null
  // keeps the default text, a match with strings[54] picks a second text (or the third when
  // flowMode is nonzero), and any other value picks the third.
  if( comp.progressDialog.isVisible() ) {
    String emsg = ReBu.grbGet( strings[72] );
    if (comp.Compare_Act_Next != null) {
      if (comp.Compare_Act_Next.equals( strings[54] )) {
        emsg = ReBu.grbGet( strings[75] );
        if( ReBu.flowMode != 0 ) emsg = ReBu.grbGet( strings[87] );
        }
      else
        emsg = ReBu.grbGet( strings[87] );
      }
    int jco = JOptionPane.showConfirmDialog( comp.dialogParent, emsg, ReBu.grbGet( strings[99] ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) ;
    // Declining leaves the running operation untouched and drops this command.
    if( jco != JOptionPane.YES_OPTION ) return;
    comp.doaCancel() ;
    // With flowMode 0 the new command is dispatched after the cancel; with any other value the
    // event ends here.
    if( ReBu.flowMode != 0 ) return;
    }

  String s = e.getActionCommand() ;
  // Recorded before the unsaved-change prompts below, so it holds the command even when the user
  // declines a prompt and nothing is dispatched.
  comp.curr_Act = s ;

  // The commands in this list would replace or discard the merge result, so unsaved merge edits
  // need confirmation first. The merge list also contains strings[35] and strings[65], which the
  // first-pane and second-pane checks below leave out.
  if( comp.merge_Is_Dirty
      && (
           s.equals(strings[101])
        || s.equals(strings[62])
        || s.equals(strings[45])
        || s.equals(strings[50])
        || s.equals(strings[93])
        || s.equals(strings[56])
        || s.equals(strings[82])
        || s.equals(strings[131])
        || s.equals(strings[38])
        || s.equals(strings[134])
        || s.equals(strings[34])
        || s.equals(strings[51])
        || s.equals(strings[40])
        || s.equals(strings[83])
        || s.equals(strings[35])
        || s.equals(strings[65])
        || s.equals(strings[137])
        || s.equals(strings[76])
        || s.equals(strings[121])
      ) ) {

    // Any answer other than Yes abandons the command. Yes clears the flag, so the same edits are
    // not asked about again.
    int jco = JOptionPane.showConfirmDialog( comp.dialogParent, ReBu.grbGet( strings[29] ), ReBu.grbGet( strings[28] ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) ;
    if( jco != JOptionPane.YES_OPTION )
      return;
    comp.merge_Is_Dirty = false ;
    }

  // The same guard for the first pane. It runs after the merge prompt, so one command can raise up
  // to three confirmations, and declining any of them stops dispatch.
  if( comp.fir_Is_Dirty
      && (
           s.equals(strings[101])
        || s.equals(strings[62])
        || s.equals(strings[45])
        || s.equals(strings[50])
        || s.equals(strings[93])
        || s.equals(strings[56])
        || s.equals(strings[82])
        || s.equals(strings[131])
        || s.equals(strings[38])
        || s.equals(strings[134])
        || s.equals(strings[34])
        || s.equals(strings[51])
        || s.equals(strings[40])
        || s.equals(strings[83])
        || s.equals(strings[137])
        || s.equals(strings[76])
        || s.equals(strings[121])
      ) ) {

    int jco = JOptionPane.showConfirmDialog( comp.dialogParent, ReBu.grbGet( strings[53] ), ReBu.grbGet( strings[44] ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) ;
    if( jco != JOptionPane.YES_OPTION )
      return;
    comp.fir_Is_Dirty = false ;
    }

  // The same guard for the second pane, with its own message and title keys.
  if( comp.sec_Is_Dirty
      && (
           s.equals(strings[101])
        || s.equals(strings[62])
        || s.equals(strings[45])
        || s.equals(strings[50])
        || s.equals(strings[93])
        || s.equals(strings[56])
        || s.equals(strings[82])
        || s.equals(strings[131])
        || s.equals(strings[38])
        || s.equals(strings[134])
        || s.equals(strings[34])
        || s.equals(strings[51])
        || s.equals(strings[40])
        || s.equals(strings[83])
        || s.equals(strings[137])
        || s.equals(strings[76])
        || s.equals(strings[121])
      ) ) {

    int jco = JOptionPane.showConfirmDialog( comp.dialogParent, ReBu.grbGet( strings[95] ), ReBu.grbGet( strings[37] ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) ;
    if( jco != JOptionPane.YES_OPTION )
      return;
    comp.sec_Is_Dirty = false ;
    }

  // From here on, each branch handles one command. With flowMode 0 the first matching branch
  // returns; with any other value control falls through and the remaining comparisons are still
  // evaluated.
  if( s.equals( strings[101] ) ) {
    // The panes are compared only when the open action reports success.
    if( comp.Open1_Action(false) ) {
      comp.comparePanes() ;
      }
    if( ReBu.flowMode == 0 ) return;
    }

  if( s.equals( strings[62] ) ) {
    comp.comparePanes() ;
    if( ReBu.flowMode == 0 ) return;
    }

  if( s.equals( strings[56] ) ) {
    comp.Open_merge_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[82] ) ) {
    comp.merge_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  // This command and the next both run renumberLines(false).
  if( s.equals( strings[131] ) ) {
    comp.renumberLines(false) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[38] ) ) {
    comp.renumberLines(false) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[51] ) ) {
    comp.Diropen_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[45] ) ) {
    // In directory mode the directory comparison runs, and with flowMode 0 that ends the branch;
    // otherwise the pane comparison below also runs.
    if( comp.compare_Dirs ) {
      comp.Dir_CompSel_Action() ;
      if( ReBu.flowMode == 0 ) return;
      }
    comp.comparePanes() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[40] ) ) {
    comp.Dir_CompSel_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[47] ) ) {
    comp.refreshPanes() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[83] ) ) {
    Swap_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[74] ) ) {
   // When launchMode starts with strings[11], the save runs on a SaveMergeThread and this handler
   // returns without waiting. Otherwise, or also when flowMode is nonzero, SavMerg_Action runs
   // directly on this thread.
   if( comp.launchMode.startsWith(strings[11]) ) {
      SaveMergeThread ca = new SaveMergeThread(this);
      ca.start() ;
      if( ReBu.flowMode == 0 ) return;
      }
    comp.SavMerg_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[68] ) ) {
    comp.Save1_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[109] ) ) {
    comp.Save2_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[41] ) ) {
    comp.Sa1Re_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[84] ) ) {
    comp.Sa2Re_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[139] ) ) {
   // The same threaded-or-direct choice as the merge save, here for saving the first file under a
   // new name.
   if( comp.launchMode.startsWith(strings[11]) ) {
      SaveFirstAsThread ca = new SaveFirstAsThread(this);
      ca.start() ;
      if( ReBu.flowMode == 0 ) return;
      }
    comp.Sav1AS_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[126] ) ) {
   // The same threaded-or-direct choice, for saving the second file under a new name.
   if( comp.launchMode.startsWith(strings[11]) ) {
      SaveSecondAsThread ca = new SaveSecondAsThread(this);
      ca.start() ;
      if( ReBu.flowMode == 0 ) return;
      }
    comp.Sav2AS_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[125] ) ) {
    comp.save_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[124] ) ) {
    comp.SavRCS_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[102] ) ) {
    comp.SavHTML_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[98] ) ) {
    Prevu_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[79] ) ) {
    showSaveSets() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[121] ) ) {
    comp.Exit_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[134] ) ) {
    comp.Ocvs_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[34] ) ) {
    comp.Osav_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[7] ) ) {
    Undo_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[16] ) ) {
    Redo_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[43] ) ) {
    Cut_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[67] ) ) {
    Copy_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[130] ) ) {
    Paste_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[91] ) ) {
    Mark_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[88] ) ) {
    Flip_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[33] ) ) {
    Rep1_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[97] ) ) {
    Rep2_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[132] ) ) {
    ReN1_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[46] ) ) {
    ReN2_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[50] ) ) {
    AdMA_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[93] ) ) {
    ClMA_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[36] ) ) {
    selectAllInFirstPane() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[133] ) ) {
    focusSecondEditor() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[117] ) ) {
    focusFirstEditor() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[114] ) ) {
    // If no merge result is loaded yet, the merge is marked dirty before the helper starts one;
    // the next two branches do the same.
    if( !comp.mergeLoaded )
      comp.merge_Is_Dirty = true ;
    mergeAndExit() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[94] ) ) {
    if( !comp.mergeLoaded )
      comp.merge_Is_Dirty = true ;
    exitWithMergePrompt() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[71] ) ) {
    if( !comp.mergeLoaded )
      comp.merge_Is_Dirty = true ;
    saveMerge() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[58] ) ) {
    refreshMerge() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[137] ) ) {
    show_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[76] ) ) {
    ignore_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[78] ) ) {
    Foco_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[116] ) ) {
    Fsho_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[105] ) ) {
    Bifo_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[32] ) ) {
    Fonts_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[52] ) ) {
    Colors_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[128] ) ) {
    Styles_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[61] ) ) {
    Synft_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[111] ) ) {
    Synst_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[63] ) ) {
    Writes_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[100] ) ) {
    Encode_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[138] ) ) {
    Filtr_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[59] ) ) {
    Ftypes_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[64] ) ) {
    Srepl_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[39] ) ) {
    Shorts_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  // Each of the six language commands passes its own tag string to UILang_Action.
  if( s.equals( strings[104] ) ) {
    UILang_Action(strings[73]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[115] ) ) {
    UILang_Action(strings[107]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[129] ) ) {
    UILang_Action(strings[96]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[112] ) ) {
    UILang_Action(strings[135]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[123] ) ) {
    UILang_Action(strings[86]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[106] ) ) {
    UILang_Action(strings[89]) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[31] ) ) {
    Resets_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[81] ) ) {
    comp.SSetAs_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[90] ) ) {
    comp.LoadSet_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[49] ) ) {
    // Repaints at once, before the refresh.
    comp.RePaint_Immed() ;
    comp.Refr_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[92] ) ) {
    showToolbarOptions() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if (s.equals(strings[42])) {
    comp.Vert_Action();
    if (ReBu.flowMode == 0) return;
    }
  if (s.equals(strings[108])) {
    comp.Hori_Action();
    if (ReBu.flowMode == 0) return;
    }
  if (s.equals(strings[120])) {
    comp.Toge_Action();
    if (ReBu.flowMode == 0) return;
    }
  if( s.equals( strings[119] ) ) {
    // The two find commands differ only in the flag passed to showFind.
    Find_Action(false) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[70] ) ) {
    Find_Action(true) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[60] ) ) {
    comp.Natt_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[118] ) ) {
    comp.refreshAtt() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[103] ) ) {
    comp.Patt_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[77] ) ) {
    KeUnA_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[69] ) ) {
    ShiftR_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[110] ) ) {
    ShiftN_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[55] ) ) {
    ShiftD_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[136] ) ) {
    Shift_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[113] ) ) {
    comp.Ndif_Action( strings[127] ) ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[85] ) ) {
    comp.Pdif_Action( true ) ;
    if( ReBu.flowMode == 0 ) return;
    }

  if( s.equals( strings[66] ) ) {
    Content_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[0] ) ) {
    Index_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[6] ) ) {
    Search_Action() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[57] ) ) {
    openHomePage() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[48] ) ) {
    openSupportPage() ;
    if( ReBu.flowMode == 0 ) return;
    }
  if( s.equals( strings[80] ) ) {
    showHelpTopic() ;
    if( ReBu.flowMode == 0 ) return;
    }
  // Last branch, so it needs no flowMode check.
  if( s.equals( strings[122] ) ) {
    About_Action() ;
    }

  } // END actionPerformed()

/** Swap First and Second panes or their corresponding dirs.
 */
public void Swap_Action() { // BEGIN Swap_Action()

  // The panes case: *********************************************

  if( !comp.compare_Dirs ) {
    // Both path names must be known. If either pane has no file, the method returns without
    // swapping anything.
    if( comp.fir_pathName != null && comp.sec_pathName != null ) {
      // Path and file name move together, so each pane keeps a matching pair.
      String p = comp.fir_pathName ;
      String f = comp.fir_fileName ;
      comp.fir_pathName = comp.sec_pathName ;
      comp.fir_fileName = comp.sec_fileName ;
      comp.sec_pathName = p ;
      comp.sec_fileName = f ;
      // The recent-file lists and menus are rebuilt in the new order before the panes are compared
      // again.
      comp.addRecentFiles( comp.fir_pathName, comp.sec_pathName ) ;
      comp.updateRecentLists() ;
      comp.buildRecentFileMenus() ;
      comp.comparePanes() ;
      // With flowMode 0 the panes case ends here; otherwise the directory swap below also runs.
      if( ReBu.flowMode == 0 ) return;
      }
    else
      return;
    }

  // The dirs case: **********************************************
  // (if not panes case!)

  if( comp.fir_CompareDir != null && comp.sec_CompareDir != null ) {
    // Reached only when both comparison directories are set. The File objects are rebuilt from the
    // swapped strings, so firstDir and secondDir stay in step with the names.
    String p = comp.fir_CompareDir ;
    comp.fir_CompareDir = comp.sec_CompareDir ;
    comp.sec_CompareDir = p ;
    comp.firstDir = new File( comp.fir_CompareDir ) ;
    comp.secondDir = new File( comp.sec_CompareDir ) ;
    comp.addRecentDirs( comp.fir_CompareDir, comp.sec_CompareDir ) ;
    comp.updateRecentLists() ;
    comp.buildRecentDirMenus() ;
    comp.Dir_CompSel_Action() ; // re-compare the dirs
    }

  } // END Swap_Action()


// Action Body Subroutines: ***************************************************

public void Prevu_Action() { // BEGIN Prevu_Action()
  // Created on first use and kept on comp, so later previews reuse the same helper.
  if( comp.htmlActs == null )
    comp.htmlActs = new DalsalioHTMLActs( comp.ownerFrame, comp ) ;
  comp.htmlActs.GHPrevu_Action() ;
  } // END Prevu_Action()

/**
 * Opens a new SaveSetsDialog seeded with the current prompt and quiet settings, and writes both
 * back after showSets returns. Unlike Writes_Action and Srepl_Action there is no OK check, so the
 * dialog's values are taken whatever the user chose.
 */
void showSaveSets() {
  comp.RePaint_Immed() ;
  boolean p = false ;
  boolean q = false ;
  p = comp.asav_Sets_Prompt ;
  q = comp.asav_Sets_Quiet ;
  comp.saveSetsDialog = new SaveSetsDialog( comp.ownerFrame, true, comp ) ;
  comp.saveSetsDialog.setPrompt( comp.asav_Sets_Prompt ) ;
  comp.saveSetsDialog.setQuiet( comp.asav_Sets_Quiet ) ;
  // A nonzero result from ready_Help stops the method before the dialog is shown and leaves both
  // settings unchanged; the other dialog methods follow the same rule.
  if( comp.ready_Help() != 0 ) return;
  comp.saveSetsDialog.showSets() ;
  comp.asav_Sets_Prompt = comp.saveSetsDialog.getPrompt() ;
  comp.asav_Sets_Quiet = comp.saveSetsDialog.getQuiet() ;
  } // END showSaveSets()

/**
 * Undo applies to the merge view when its panel is visible and to the split view otherwise. In
 * each case one of that view's panes must be active, or nothing happens.
 */
public void Undo_Action() { // BEGIN Undo_Action()

  if( comp.mergePanel.isVisible() ) { // BEGIN in MERGE dialog
    if( !comp.mergePaneActive && !comp.mergeSidePaneActive ) return;
    try {
      // A failed undo is only logged to standard output; the menu items are still refreshed.
      comp.undo.undo() ;
      }
    catch( CannotUndoException cue ) {
      System.out.println( strings[10] + cue) ;
      }
    Undo_Update() ;
    Redo_Update() ;
    // With flowMode 0, the split-view branch is skipped after a merge undo.
    if( ReBu.flowMode == 0 ) return;
    } // END in MERGE dialog

  if( comp.split_View ) { // BEGIN split view

    if( !comp.firstPaneActive && !comp.secondPaneActive ) return;

    try {
      comp.undo.undo() ;
      }
    catch( CannotUndoException cue ) {
      System.out.println( strings[10] + cue) ;
      }
    Undo_Update() ;
    Redo_Update() ;

    // The edit may shift or remove differences, so they are recomputed and the anchors of the
    // current difference are rebuilt.
    comp.recomputeDiffs() ;
    // Each difference takes four entries in the diff vectors, and the first of them gives the
    // start offset: for diffIndex 2, the element at index 8 is used. Any exception while doing
    // this is ignored, and the previous positions remain.
    try {
      comp.firstDiffPosition = comp.firstDocument.createPosition( ((Position)comp.fir_Diffs.elementAt( 4 * comp.diffIndex )).getOffset() ) ;
      comp.secondDiffPosition = comp.secondDocument.createPosition( ((Position)comp.secondDiffs.elementAt( 4 * comp.diffIndex )).getOffset() ) ;
      }
    catch( Exception e ) {}
    // The repaint is skipped while comp.repaintSuppressed is set.
    if( !comp.repaintSuppressed )
      comp.RePaint_Immed() ;

    } // END split view

  } // END Undo_Action()

/**
 * Syncs the Undo menu item with the undo manager and also marks the edited text dirty. When an
 * undo is possible, the item shows the manager's presentation name. The merge text is marked dirty
 * if a merge pane is active; otherwise, in split view, the active first and/or second pane is
 * marked, and its diffs are refreshed when show_Idif is set. When nothing can be undone, the item
 * is disabled and its text is reset to strings[7], the string the dispatcher matches for undo.
 */
protected void Undo_Update() { // BEGIN Undo_Update()
  if( comp.undo.canUndo() ) {
    comp.undoMenuItem.setEnabled( true ) ;
    comp.undoMenuItem.setText( comp.undo.getUndoPresentationName() ) ;
    if( comp.mergePanel.isVisible() ) { // BEGIN in MERGE dialog
      if( !comp.mergePaneActive && !comp.mergeSidePaneActive ) return;
      comp.merge_Is_Dirty = true ;
      // With flowMode 0, a merge-view update never touches the pane flags.
      if( ReBu.flowMode == 0 ) return;
      } // END in MERGE dialog
    if( !comp.split_View ) return;
    if( comp.firstPaneActive ) {
      comp.fir_Is_Dirty = true ;
      if( comp.show_Idif )
        comp.refreshDiffs(true) ;
      }
    // When both panes are active, both are marked and refreshDiffs can run twice.
    if( !comp.secondPaneActive ) return;
    comp.sec_Is_Dirty = true ;
    if( !comp.show_Idif ) return;
    comp.refreshDiffs(true) ;
    // With flowMode 0 the enabled state set above is kept. The lines below run only when undo is
    // impossible or flowMode is nonzero.
    if( ReBu.flowMode == 0 ) return;
    }
  comp.undoMenuItem.setEnabled( false ) ;
  comp.undoMenuItem.setText( strings[7] ) ;
  } // END Undo_Update()

/**
 * Mirrors Undo_Action: a failed redo is logged, Redo_Update runs before Undo_Update, and in split
 * view the diffs and diff anchors are rebuilt the same way. Unlike Undo_Action, the repaint here
 * does not depend on repaintSuppressed.
 */
public void Redo_Action() { // BEGIN Redo_Action()

  if( comp.mergePanel.isVisible() ) { // BEGIN in MERGE dialog
    if( !comp.mergePaneActive && !comp.mergeSidePaneActive ) return;
    try {
      comp.undo.redo() ;
      }
    catch( CannotRedoException cue ) {
      System.out.println( strings[8] + cue) ;
      }
    Redo_Update() ;
    Undo_Update() ;
    if( ReBu.flowMode == 0 ) return;
    } // END in MERGE dialog

  if( comp.split_View ) { // BEGIN split view

    if( !comp.firstPaneActive && !comp.secondPaneActive ) return;

    try {
      comp.undo.redo() ;
      }
    catch( CannotRedoException cue ) {
      System.out.println( strings[8] + cue) ;
      }
    Redo_Update() ;
    Undo_Update() ;
    comp.recomputeDiffs() ;
    try {
      comp.firstDiffPosition = comp.firstDocument.createPosition( ((Position)comp.fir_Diffs.elementAt( 4 * comp.diffIndex )).getOffset() ) ;
      comp.secondDiffPosition = comp.secondDocument.createPosition( ((Position)comp.secondDiffs.elementAt( 4 * comp.diffIndex )).getOffset() ) ;
      }
    catch( Exception e ) {}
    comp.RePaint_Immed() ;

    } // END split view

  } // END Redo_Action()

/**
 * Enables the Redo item with the manager's presentation name when a redo is possible. Otherwise it
 * disables the item and resets its text to strings[16], the string the dispatcher matches for
 * redo. No dirty flags change here, because in this class Undo_Update is always called alongside
 * it.
 */
protected void Redo_Update() { // BEGIN Redo_Update()
  if( comp.undo.canRedo() ) {
    comp.redoMenuItem.setEnabled( true ) ;
    comp.redoMenuItem.setText( comp.undo.getRedoPresentationName() ) ;
    if( ReBu.flowMode == 0 ) return;
    }
  comp.redoMenuItem.setEnabled( false ) ;
  comp.redoMenuItem.setText( strings[16] ) ;
  } // END Redo_Update()

/**
 * The edit wrappers share one DalsalioEditActs, created on first use and stored on comp. Each
 * wrapper below creates it if needed and forwards to one of its methods.
 */
public void Copy_Action() { // BEGIN Copy_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GECopy_Action() ;
  } // END Copy_Action()

/**
 * Cut runs the copy first and the Mark action second, so the text is copied before the Mark action
 * runs.
 */
public void Cut_Action() { // BEGIN Cut_Action()
  Copy_Action() ;
  Mark_Action() ;
  } // END Cut_Action()

public void Paste_Action() { // BEGIN Paste_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GEPaste_Action() ;
  } // END Paste_Action()

public void Mark_Action() { // BEGIN Mark_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GEMark_Action() ;
  } // END Mark_Action()

public void Flip_Action() { // BEGIN Flip_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GEFlip_Action() ;
  } // END Flip_Action()

public void Rep1_Action() { // BEGIN Rep1_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GERep1_Action() ;
  } // END Rep1_Action()

public void Rep2_Action() { // BEGIN Rep2_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GERep2_Action() ;
  } // END Rep2_Action()

/**
 * After GERep1_Action, an ActionNdifRunnable is queued with invokeLater, so it runs on the event
 * thread once handling of this event has finished.
 */
public void ReN1_Action() { // BEGIN ReN1_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GERep1_Action() ;
  SwingUtilities.invokeLater( new ActionNdifRunnable( this ) ) ;
  } // END ReN1_Action()

/**
 * The same as ReN1_Action for the second side, using ActionNdifRunnableAlt.
 */
public void ReN2_Action() { // BEGIN ReN2_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GERep2_Action() ;
  SwingUtilities.invokeLater( new ActionNdifRunnableAlt( this ) ) ;
  } // END ReN2_Action()

public void AdMA_Action() { // BEGIN AdMA_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GEAdMA_Action() ;
  } // END AdMA_Action()

public void ClMA_Action() { // BEGIN ClMA_Action()
  if( comp.editActs == null )
    comp.editActs = new DalsalioEditActs( comp.ownerFrame, comp ) ;
  comp.editActs.GEClMA_Action() ;
  } // END ClMA_Action()

void selectAllInFirstPane() { // BEGIN selectAllInFirstPane()
  comp.editPane.selectAll() ;
  } // END selectAllInFirstPane()

/**
 * The two selection reads discard their results. A non-empty selection in the first editor is
 * collapsed by moving its caret to 0, so only the second editor ends up with a selection.
 */
void focusSecondEditor() { // BEGIN focusSecondEditor()
  comp.secondEditor.getSelectionStart() ;
  comp.secondEditor.getSelectionEnd() ;
  if( comp.firstEditor.getSelectionStart() != comp.firstEditor.getSelectionEnd() )
    comp.firstEditor.setCaretPosition( 0 ) ;
  comp.secondEditor.selectAll() ;
  } // END focusSecondEditor()

/**
 * Counterpart of focusSecondEditor: it clears any selection in the second editor, then selects all
 * of the first.
 */
void focusFirstEditor() { // BEGIN focusFirstEditor()
  if( comp.secondEditor.getSelectionStart() != comp.secondEditor.getSelectionEnd() )
    comp.secondEditor.setCaretPosition( 0 ) ;
  comp.firstEditor.selectAll() ;
  } // END focusFirstEditor()

/**
 * Marks the run to exit after merging, with no exit prompt. Nothing happens unless the merge panel
 * is visible. If no merge is loaded, the merge is started and, with flowMode 0, that is all this
 * call does. Otherwise the result is saved on a MergeAndSaveThread or directly by SavMerg_Action,
 * and the program exits only when SavMerg_Action returns 0.
 */
void mergeAndExit() { // BEGIN mergeAndExit()
  comp.exitAfterMerge = true ;
  comp.promptBeforeExit = false ;
  if( comp.mergePanel.isVisible() ) {
    if( !comp.mergeLoaded ) { // no merge yet
      if( comp.merger == null )
        comp.merger = new DalsalioMerge( comp ) ;
      comp.merger.startMerge() ;
      if( ReBu.flowMode == 0 ) return;
      }
    if( comp.launchMode.startsWith( strings[11] ) ) {
      MergeAndSaveThread tr = new MergeAndSaveThread(this);
      tr.start();
      if( ReBu.flowMode == 0 ) return;
      }
    if( comp.SavMerg_Action() == 0 ) {
      comp.Exit_Action() ;
      }
    }
  } // END mergeAndExit()

/**
 * Like mergeAndExit, but it asks for a prompt before exit and never saves. Unsaved merge edits are
 * confirmed with the same message and title as the dispatcher's merge-dirty check. On Yes, the
 * merge is marked neither saved nor dirty before Exit_Action runs.
 */
void exitWithMergePrompt() { // BEGIN exitWithMergePrompt()

  comp.exitAfterMerge = false ;
  comp.promptBeforeExit = true ;
  if( comp.mergePanel.isVisible() ) {
    if( !comp.mergeLoaded ) { // no merge yet
      if( comp.merger == null )
        comp.merger = new DalsalioMerge( comp ) ;
      comp.merger.startMerge() ;
      if( ReBu.flowMode == 0 ) return;
      }
    if( comp.merge_Is_Dirty ) {
      int jco = JOptionPane.showConfirmDialog( comp.dialogParent, ReBu.grbGet( strings[29] ), ReBu.grbGet( strings[28] ), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) ;
      if( jco != JOptionPane.YES_OPTION ) return;
      comp.merge_Saved = false;
      comp.merge_Is_Dirty = false ;
      }
    comp.Exit_Action() ;
    }
  } // END exitWithMergePrompt()

/**
 * Saves the merge without exiting or prompting. The threaded path uses SaveMergeQuietThread. The
 * direct path clears merge_Is_Dirty only when SavMerg_Action returns 0, so a failed save keeps the
 * edits flagged.
 */
void saveMerge() { // BEGIN saveMerge()
  comp.exitAfterMerge = false ;
  comp.promptBeforeExit = false ;
  if( comp.mergePanel.isVisible() ) {
    if( !comp.mergeLoaded ) { // no merge yet
      if( comp.merger == null )
        comp.merger = new DalsalioMerge( comp ) ;
      comp.merger.startMerge() ;
      if( ReBu.flowMode == 0 ) return;
      }
    if( comp.launchMode.startsWith( strings[11] ) ) {
      SaveMergeQuietThread tr = new SaveMergeQuietThread(this);
      tr.start();
      if( ReBu.flowMode == 0 ) return;
      }
    if( comp.SavMerg_Action() == 0 )
      comp.merge_Is_Dirty = false ;
    }
  } // END saveMerge()

/**
 * Unlike the three methods above, this does not check whether the merge panel is visible. The
 * merger is created once and kept on comp.
 */
void refreshMerge() { // BEGIN refreshMerge()
  if( comp.merger == null )
    comp.merger = new DalsalioMerge( comp ) ;
  comp.merger.refreshMerge() ;
  } // END refreshMerge()

/**
 * The side, format and option commands share one DalsalioSideActs, created on first use and stored
 * on comp, and forward to its methods.
 */
public void ignore_Action() { // BEGIN ignore_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.ignoreSide_Action() ;
  } // END ignore_Action()

public void show_Action() { // BEGIN show_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.showSide_Action() ;
  } // END show_Action()

public void Foco_Action() { // BEGIN Foco_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.FocoSide_Action() ;
  } // END Foco_Action()

public void Fsho_Action() { // BEGIN Fsho_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.FshoSide_Action() ;
  } // END Fsho_Action()

public void Bifo_Action() { // BEGIN Bifo_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.BifoSide_Action() ;
  } // END Bifo_Action()

public void Fonts_Action() { // BEGIN Fonts_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.FontsSide_Action() ;
  } // END Fonts_Action()

public void Colors_Action() { // BEGIN Colors_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.ColorsSide_Action() ;
  } // END Colors_Action()

public void Styles_Action() { // BEGIN Styles_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.StylesSide_Action() ;
  } // END Styles_Action()

public void Synft_Action() { // BEGIN Synft_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.SynftSide_Action() ;
  } // END Synft_Action()

public void Synst_Action() { // BEGIN Synst_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.SynstSide_Action() ;
  } // END Synst_Action()

/**
 * The WriteDialog is created once and reused, whereas the dialogs in showSaveSets, Ftypes_Action,
 * Srepl_Action and showToolbarOptions are rebuilt on every call.
 */
public void Writes_Action() { // BEGIN Writes_Action()
  comp.RePaint_Immed() ;
  if( comp.writeDialog == null )
    comp.writeDialog = new WriteDialog( comp.ownerFrame, true, comp ) ;
  if( comp.ready_Help() != 0 ) return;
  // Seeds the dialog with the current end-of-line choices and the values detected for each file.
  // They are written back only when the user confirms with OK.
  comp.writeDialog.setEOLs( comp.EOL_options ) ;
  comp.writeDialog.setAutoMode( comp.EOL_AutoMode ) ;
  comp.writeDialog.set1stFileDetected( comp.fir_EOL_option ) ;
  comp.writeDialog.set2ndFileDetected( comp.sec_EOL_option ) ;
  comp.writeDialog.showWrite() ;
  if( !comp.writeDialog.getOKHit() ) return;
  comp.EOL_options = comp.writeDialog.getEOLs() ;
  comp.EOL_AutoMode = comp.writeDialog.getAutoMode() ;
  comp.fir_EOL_option = comp.writeDialog.get1stFileDetected() ;
  comp.sec_EOL_option = comp.writeDialog.get2ndFileDetected() ;
  } // END Writes_Action()

public void Encode_Action() { // BEGIN Encode_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.EncodeSide_Action() ;
  } // END Encode_Action()

public void Filtr_Action() { // BEGIN Filtr_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.FiltrSide_Action() ;
  } // END Filtr_Action()

public void Ftypes_Action() { // BEGIN Ftypes_Action()
  comp.RePaint_Immed() ;
  // A new dialog is built on each call and, after the ready_Help check, simply shown; nothing is
  // read back here.
  comp.fileTypesDialog = new FileTypesDialog( comp.ownerFrame, true, comp ) ;
  if( comp.ready_Help() != 0 ) return;
  comp.fileTypesDialog.showFtype() ;
  } // END Ftypes_Action()

public void Srepl_Action() { // BEGIN Srepl_Action()
  comp.RePaint_Immed() ;
  // Four save-and-replace settings are passed in and copied back only on OK.
  comp.saveRepDialog = new SaveRepDialog( comp.ownerFrame, true, comp ) ;
  if( comp.ready_Help() != 0 ) return;
  comp.saveRepDialog.setRep( comp.SRB_savrep ) ;
  comp.saveRepDialog.setCon( comp.SRB_savcon ) ;
  comp.saveRepDialog.setBak( comp.SRB_savbak ) ;
  comp.saveRepDialog.setJou( comp.SRB_savjou ) ;
  comp.saveRepDialog.showSavrep() ;
  if( !comp.saveRepDialog.getOKHit() ) return;
  comp.SRB_savrep = comp.saveRepDialog.getRep() ;
  comp.SRB_savcon = comp.saveRepDialog.getCon() ;
  comp.SRB_savbak = comp.saveRepDialog.getBak() ;
  comp.SRB_savjou = comp.saveRepDialog.getJou() ;
  } // END Srepl_Action()

public void Shorts_Action() { // BEGIN Shorts_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.ShortsSide_Action() ;
  } // END Shorts_Action()

/**
 * Switches the interface language. The tag is stored in a Properties object that uses the system
 * properties as defaults, so the system properties themselves do not change. The new locale keeps
 * the country of the default locale: a tag with default country US gives Locale(tag, "US"). The
 * bundle is reopened for that locale before DalsalioLocAct.UILocale_Act runs.
 */
public void UILang_Action( String lang_Tag ) { // BEGIN UILang_Action()
  comp.RePaint_Immed() ;
  Properties savprops = new Properties( System.getProperties() ) ;
  savprops.put( strings[21], lang_Tag ) ;
  ReBu.grb =
     null ; // make the resource bundle reopen for the new locale
  String country = Locale.getDefault().getCountry() ;
  comp.guiLocale = new Locale( lang_Tag, country ) ;
  ReBu.grbOpnLoc( strings[20], comp.guiLocale ) ;
  if( comp.locAct == null )
    comp.locAct = new DalsalioLocAct( comp.ownerFrame, comp ) ;
  comp.locAct.UILocale_Act() ;
  } // END UILang_Action()

public void Resets_Action() { // BEGIN Resets_Action()
  if( comp.sideActs == null )
    comp.sideActs = new DalsalioSideActs( comp.ownerFrame, comp ) ;
  comp.sideActs.ResetsSide_Action() ;
  } // END Resets_Action()

/**
 * Builds a new ToolbarOptsDialog, shows it and copies all nine view flags back without an OK
 * check, then applies them to the bars. The merge list follows the navigation-bar flag. While the
 * merge panel is visible, the guifcedb bar stays hidden when flowMode is 0; otherwise it follows
 * view_Cbar.
 */
void showToolbarOptions() { // BEGIN showToolbarOptions()
  comp.RePaint_Immed() ;
  comp.toolbarOptsDialog = new ToolbarOptsDialog( comp.ownerFrame, true, comp ) ;
  if( comp.ready_Help() != 0 ) return;
  comp.toolbarOptsDialog.showTBopts() ;
  comp.view_Tbar = comp.toolbarOptsDialog.getviewTbar() ;
  comp.view_Ebar = comp.toolbarOptsDialog.getviewEbar() ;
  comp.view_Obar = comp.toolbarOptsDialog.getviewObar() ;
  comp.view_Ybar = comp.toolbarOptsDialog.getviewYbar() ;
  comp.view_Vbar = comp.toolbarOptsDialog.getviewVbar() ;
  comp.view_Nbar = comp.toolbarOptsDialog.getviewNbar() ;
  comp.view_Cbar = comp.toolbarOptsDialog.getviewCbar() ;
  comp.view_Memm = comp.toolbarOptsDialog.getviewMemm() ;
  comp.view_Mbar = comp.toolbarOptsDialog.getviewMbar() ;
  comp.guiftolb.setVisible( comp.view_Tbar ) ;
  comp.guifedib.setVisible( comp.view_Ebar ) ;
  comp.guifopvb.setVisible( comp.view_Obar ) ;
  comp.guifstyb.setVisible( comp.view_Ybar ) ;
  comp.guifvewb.setVisible( comp.view_Vbar ) ;
  comp.guifnavb.setVisible( comp.view_Nbar ) ;
  comp.mrgList.setVisible( comp.view_Nbar ) ;
  comp.guifmemb.setVisible( comp.view_Memm ) ;
  if( comp.mergePanel.isVisible() ) {
    comp.guifcedb.setVisible( false ) ;
    if( ReBu.flowMode != 0 )
      comp.guifcedb.setVisible( comp.view_Cbar ) ;
    }
  else
    comp.guifcedb.setVisible( comp.view_Cbar ) ;

  // updateUI, the relayout and invalidate/validate make the container recompute its layout for the
  // changed visibility before the repaint and refresh.
  comp.barPanel.updateUI() ;
  comp.guifobar.updateUI() ;
  comp.layoutEditors() ;
  comp.mainPanel.invalidate() ;
  comp.mainPanel.validate() ;
  comp.RePaint_Immed() ;
  comp.Refr_Action() ;

  } // END showToolbarOptions()

/**
 * The find dialog is created once and kept on comp. The dispatcher passes false as d for one find
 * command and true for the other.
 */
public void Find_Action( boolean d ) { // BEGIN Find_Action()
  if( comp.findDialog == null )
    comp.findDialog = new FindDialog( comp.ownerFrame, false, comp ) ;
  comp.findDialog.showFind( d ) ;
  } // END Find_Action()

/**
 * Loads the help set on first use, as the help menu actions do, then builds a new help broker,
 * selects the view named by strings[0] and runs doKUA. The DalsalioKeepUndoAll helper is created
 * once and kept on comp.
 */
public void KeUnA_Action() { // BEGIN KeUnA_Action()
  comp.RePaint_Immed() ;
  if( comp.keepUndoAll == null )
    comp.keepUndoAll = new DalsalioKeepUndoAll( comp.ownerFrame, comp ) ;
  if( comp.helpSet == null ) {
    // If the help set fails to load, a message is printed and the method returns before doKUA. An
    // ExceptionInInitializerError is printed with its cause's stack trace, and execution
    // continues.
    try {
      ClassLoader hbCL = DalsalioComp.class.getClassLoader() ;
      URL hsURL = getClass().getResource( strings[2] ) ;
      comp.helpSet = new HelpSet( hbCL, hsURL ) ;
      } catch ( Exception ee ) {
      System.err.println( strings[3] + strings[5] + strings[1]);
      return ;
      } catch ( ExceptionInInitializerError ee ) {
      System.err.println( strings[4] );
      ee.getException().printStackTrace() ;
      }
    }
  comp.helpBroker = comp.helpSet.createHelpBroker() ;
  comp.helpBroker.setCurrentView( strings[0] );
  comp.keepUndoAll.doKUA() ;
  } // END KeUnA_Action()

/**
 * The three shift commands form one selector. Each sets the button's icon and tooltip, stores its
 * value in comp.shiftPos and disables only its own menu item, leaving the other two enabled.
 * ShiftR and ShiftD then check the merge-list entry after mergeListIndex before calling
 * Patt_Action or Natt_Action.
 */
public void ShiftR_Action() { // BEGIN ShiftR_Action()
  comp.shifButton.setIcon( new ImageIcon(getClass().getResource( strings[18] ) ) ) ;
  comp.shifButton.setToolTipText( ReBu.grbGet( strings[17] ) ) ;
  comp.shiftPos = strings[19] ;
  comp.shiftRItem.setEnabled( false ) ;
  comp.shiftNItem.setEnabled( true ) ;
  comp.shiftDItem.setEnabled( true ) ;
  if( ( (String)comp.mrgList.getItemAt(comp.mergeListIndex + 1) ).startsWith(""))
    comp.Patt_Action() ;
  } // END ShiftR_Action()

public void ShiftN_Action() { // BEGIN ShiftN_Action()
  comp.shifButton.setIcon( new ImageIcon(getClass().getResource( strings[24] ) ) ) ;
  comp.shifButton.setToolTipText( ReBu.grbGet( strings[23] ) ) ;
  comp.shiftPos = strings[22] ;
  comp.shiftRItem.setEnabled( true ) ;
  comp.shiftNItem.setEnabled( false ) ;
  comp.shiftDItem.setEnabled( true ) ;
  } // END ShiftN_Action()

public void ShiftD_Action() { // BEGIN ShiftD_Action()
  comp.shifButton.setIcon( new ImageIcon(getClass().getResource( strings[25] ) ) ) ;
  comp.shifButton.setToolTipText( ReBu.grbGet( strings[27] ) ) ;
  comp.shiftPos = strings[26] ;
  comp.shiftRItem.setEnabled( true ) ;
  comp.shiftNItem.setEnabled( true ) ;
  comp.shiftDItem.setEnabled( false ) ;
  if( ( (String)comp.mrgList.getItemAt(comp.mergeListIndex + 1) ).startsWith(""))
    comp.Natt_Action() ;
  } // END ShiftD_Action()

public void Shift_Action() { // BEGIN Shift_Action()
  // The attribute helper is created on first use and stored on comp.
  if( comp.attActs == null )
    comp.attActs = new DalsalioAttActs( comp.ownerFrame, comp ) ;
  comp.attActs.ShiftAtt_Action() ;
  } // END Shift_Action()

/** Help Menu Actions */

public void Content_Action() { // BEGIN Content_Action()
  // Content, Index and Search share the same help-set loading and differ only in the view id they
  // select: strings[9], strings[0] and strings[6]. The last two equal the command strings the
  // dispatcher matches for Index and Search. A new broker is created and displayed on every call.
  comp.RePaint_Immed() ;
  // The help set is loaded once from the resource named by strings[2] and cached on comp for all
  // help actions. A load failure is reported and the action returns.
  if( comp.helpSet == null ) {
    try {
      ClassLoader hbCL = DalsalioComp.class.getClassLoader() ;
      URL hsURL = getClass().getResource( strings[2] ) ;
      comp.helpSet = new HelpSet( hbCL, hsURL ) ;
      } catch ( Exception ee ) {
      System.err.println( strings[3] + strings[5] + strings[1]);
      return ;
      } catch ( ExceptionInInitializerError ee ) {
      System.err.println( strings[4] );
      ee.getException().printStackTrace() ;
      }
    }
  comp.helpBroker = comp.helpSet.createHelpBroker() ;
  comp.helpBroker.setCurrentView( strings[9] );
  comp.helpBroker.setDisplayed( true ) ;
  } // END Content_Action()

public void Index_Action() { // BEGIN Index_Action()
  comp.RePaint_Immed() ;
  if( comp.helpSet == null ) {
    try {
      ClassLoader hbCL = DalsalioComp.class.getClassLoader() ;
      URL hsURL = getClass().getResource( strings[2] ) ;
      comp.helpSet = new HelpSet( hbCL, hsURL ) ;
      } catch ( Exception ee ) {
      System.err.println( strings[3] + strings[5] + strings[1]);
      return ;
      } catch ( ExceptionInInitializerError ee ) {
      System.err.println( strings[4] );
      ee.getException().printStackTrace() ;
      }
    }
  comp.helpBroker = comp.helpSet.createHelpBroker() ;
  comp.helpBroker.setCurrentView( strings[0] );
  comp.helpBroker.setDisplayed( true ) ;
  } // END Index_Action()

public void Search_Action() { // BEGIN Search_Action()
  comp.RePaint_Immed() ;
  if( comp.helpSet == null ) {
    try {
      ClassLoader hbCL = DalsalioComp.class.getClassLoader() ;
      URL hsURL = getClass().getResource( strings[2] ) ;
      comp.helpSet = new HelpSet( hbCL, hsURL ) ;
      } catch ( Exception ee ) {
      System.err.println( strings[3] + strings[5] + strings[1]);
      return ;
      } catch ( ExceptionInInitializerError ee ) {
      System.err.println( strings[4] );
      ee.getException().printStackTrace() ;
      }
    }
  comp.helpBroker = comp.helpSet.createHelpBroker() ;
  comp.helpBroker.setCurrentView( strings[6] );
  comp.helpBroker.setDisplayed( true ) ;
  } // END Search_Action()

/**
 * Opens the home page in a browser through a BrowserControl created on first use. If displayURL
 * returns nonzero, an input dialog of type 3 (JOptionPane.QUESTION_MESSAGE) opens prefilled with
 * the page string, so the user can copy it.
 */
void openHomePage() { // BEGIN openHomePage()
  comp.RePaint_Immed() ;
  if( comp.browserControl == null )
    comp.browserControl = new BrowserControl( comp.ownerFrame, comp ) ;
  if( comp.browserControl.displayURL(strings[14]) != 0 )
    JOptionPane.showInputDialog( comp.dialogParent, ReBu.grbGet( strings[13] ), ReBu.grbGet( strings[12] ),3,null,null,strings[14]) ;
  } // END openHomePage()

/**
 * The same browser fallback as openHomePage, for the support page string.
 */
void openSupportPage() { // BEGIN openSupportPage()
  comp.RePaint_Immed() ;
  if( comp.browserControl == null )
    comp.browserControl = new BrowserControl( comp.ownerFrame, comp ) ;
  if( comp.browserControl.displayURL(strings[15]) != 0 )
    JOptionPane.showInputDialog( comp.dialogParent, ReBu.grbGet( strings[13] ), ReBu.grbGet( strings[12] ),3,null,null,strings[15]) ;
  } // END openSupportPage()

/**
 * Opens help like Index_Action, but also selects the topic id strings[30].
 */
void showHelpTopic() { // BEGIN showHelpTopic()
  comp.RePaint_Immed() ;
  if( comp.helpSet == null ) {
    try {
      ClassLoader hbCL = DalsalioComp.class.getClassLoader() ;
      URL hsURL = getClass().getResource( strings[2] ) ;
      comp.helpSet = new HelpSet( hbCL, hsURL ) ;
      } catch ( Exception ee ) {
      System.err.println( strings[3] + strings[5] + strings[1]);
      return ;
      } catch ( ExceptionInInitializerError ee ) {
      System.err.println( strings[4] );
      ee.getException().printStackTrace() ;
      }
    }
  comp.helpBroker = comp.helpSet.createHelpBroker() ;
  comp.helpBroker.setCurrentView( strings[0] );
  comp.helpBroker.setCurrentID( strings[30] );
  comp.helpBroker.setDisplayed( true ) ;

  } // END showHelpTopic()

/**
 * The about dialog and its components are built once; later calls only show it again.
 */
public void About_Action() { // BEGIN About_Action()
  comp.RePaint_Immed() ;
  if( comp.aboutDialog == null ) {
    comp.aboutDialog = new AboutDialog( comp.ownerFrame, comp, true ) ;
    comp.aboutDialog.createComponents() ;
    }
  comp.aboutDialog.showAbout() ;
  } // END About_Action()

/** Gives helper classes of this package access to the cached <CODE>DalsalioComp</CODE>. */
static DalsalioComp getComp( DalsalioAction action ) {
  // Package-private and static, so helper classes that are handed this listener, as the save
  // threads and runnables above are, can reach comp without a public getter.
  return action.comp ;
  }


} // END DalsalioAction
