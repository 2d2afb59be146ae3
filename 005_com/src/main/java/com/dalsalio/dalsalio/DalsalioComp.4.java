package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioExit;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * Split pane that also holds the state shared by the menu actions: text areas and documents,
 * lazily created dialogs, folder-compare settings and history, diff fonts and colours, and merge
 * state.
 */
public class DalsalioComp extends JSplitPane
{
    public static Properties      sharedPrefs  = null;

    public JFrame   fr;
    public Frame    afr;
    public Component   pcom;
    
    public JTextArea  jiftext;
    public JTextArea  jiftex1;
    public JTextArea  jiftex2;
    public JTextArea  mrgtext;
    public JTextArea  mrttext;

    public Jiffy       jiffer = null;
    public Diffy     differ = null;
    public JSplitPane  mrgsp = null;
    public int         tree_Pos = 0;
    public FolderComboDialog   foldercomboDialog = null;
    public EncodDialog         encodDialog = null;
    public FontDialog          fontDialog = null;
    public FolderCompareDialog focoDialog = null;
    public FindDialog          findDialog = null;
    public DalsalioFolDiff  folDiff = null;

    public String Compare_Act_Next = null;

    public String dalsalio_Prefs = ".dalsalio";
    public String  fir_CompareDir;
    public String  sec_CompareDir;
    public File  last_1cd_Dir = null;
    public File  last_2cd_Dir = null;

    public String igno_Subs = null;
    public String igno_Fils = null;
    public String igno_Typs = null;
    public boolean igno_mdat = true;
    public boolean igno_Fsiz = true;
    public boolean veri_Cbxb = false;
    public boolean veri_Ctxt = true;

    public boolean fork_Run = false;
    public boolean no_Exit = true;
    public DalsalioExit hooker = null;

    public boolean asav_Sets_Prompt = true;
    public boolean asav_Sets_Quiet = false;

    public Font dalsalioMatchfont;
    public Font dalsalioInserfont;
    public Font dalsalioDeletfont;

    public Color dalsalioMatchBackg;
    public Color dalsalioMatchColor;
    public Color dalsalioInserBackg;
    public Color dalsalioInserColor;
    public Color dalsalioDeletBackg;
    public Color dalsalioDeletColor;

    public Document jifDocm;
    public Document jifDoc1;
    public Document jifDoc2;

    public boolean split_View = true;
    public boolean split_Vert = true;

    public boolean compare_Dirs = false;
    public String[] dirFile_extensions;
    public String   dirFile_description = null;
    public String[] ignoTyp_extensions = null;
    public boolean fir_Is_Dirty = false;
    public boolean sec_Is_Dirty = false;
    public Vector histFirFoldrVec = new Vector(20);
    public Vector histSecFoldrVec = new Vector(20);
    public Vector fType_Desc = new Vector(30,10);
    public Vector fType_Exts = new Vector(30,10);
    public int fType_Selt = 0;

    public HelpSet dalsalioHS = null;
    public HelpBroker dalsalioHB;

    /**
     * Static, so shared by every instance, and quitApp clears it.
     */
    public static boolean merge_Is_Dirty = false;
    /**
     * Holds Position marks, one per merge block, so block starts follow document edits.
     * merge_Block_Index selects the current one.
     */
    public Vector merge_Blocks = new Vector(10,100);
    public int merge_Block_Index = 0;

    public String file_Encoding = null;
    public String save_Encoding = null;
    public boolean merge3Way = false;

    public JCheckBoxMenuItem viewFopc;
    public JMenuItem fileSwap;

    public static Class dalsalioClass;


    /**
     * Opens the help window on its contents view, loading the help set on first use.
     */
    public final void Content_Action() {
      RePaint_Immed();
      // Loaded once and kept in dalsalioHS, and dalsalioClass is likewise cached in a static.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          // The relative name resolves against the package of the runtime class.
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("TOC");
      dalsalioHB.setDisplayed(true);
    }

    /**
     * Copies the first non-empty selection, checking the merge panes (when shown) before the
     * compare panes. With no selection nothing is copied.
     */
    public final void Copy_Action() {
      if (mrgsp.isVisible()) {
        if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd()) {
          mrgtext.copy();
          return;
        }
        if (mrttext.getSelectionStart() != mrttext.getSelectionEnd()) {
          mrttext.copy();
          return;
        }
      }
      if (!split_View) { 
        if (jiftext.getSelectionStart() != jiftext.getSelectionEnd()) {
          jiftext.copy();
          return;
        }
      } else {
        if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) {
          jiftex1.copy();
          return;
        }
        if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) {
          jiftex2.copy();
          return;
        }
      }
    }

    public final void Cut_Action() {
      if (mrgsp.isVisible()) {
        if (mrgtext.getSelectionStart() != mrgtext.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = mrgtext.getSelectionStart();
          int end = mrgtext.getSelectionEnd();
          try {
            lnch = jifDocm.getText(start-1,1);
            lnct = jifDocm.getText(end,1);
          } catch (Exception ex) {
          }
          // A newline before the selection and at its end means whole lines are selected, so the
          // selection is extended by one to cut the trailing newline too. In "ab\ncd\nef",
          // selecting "cd" (3 to 5) becomes 3 to 6 and leaves "ab\nef". At offset 0 the read of
          // start-1 throws, lnch stays null and nothing is extended.
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            mrgtext.setSelectionEnd(end+1);
          }
          mrgtext.cut();
          return;
        }
        // The second merge pane is also read through jifDocm. After this cut the method goes on to
        // the split panes.
        if (mrttext.getSelectionStart() != mrttext.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = mrttext.getSelectionStart();
          int end = mrttext.getSelectionEnd();
          try {
            lnch = jifDocm.getText(start-1,1);
            lnct = jifDocm.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            mrttext.setSelectionEnd(end+1);
          }
          mrttext.cut();
        }
      }
      // The same whole-line rule applies in each split pane, against that pane's own document.
      if (split_View) {
        if (jiftex1.getSelectionStart() != jiftex1.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = jiftex1.getSelectionStart();
          int end = jiftex1.getSelectionEnd();
          try {
            lnch = jifDoc1.getText(start-1,1);
            lnct = jifDoc1.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            jiftex1.setSelectionEnd(end+1);
          }
          jiftex1.cut();
          return;
        }
        if (jiftex2.getSelectionStart() != jiftex2.getSelectionEnd()) {
          String lnch = null;
          String lnct = null;
          int start = jiftex2.getSelectionStart();
          int end = jiftex2.getSelectionEnd();
          try {
            lnch = jifDoc2.getText(start-1,1);
            lnct = jifDoc2.getText(end,1);
          } catch (Exception ex) {
          }
          if (lnch != null && lnct != null &&
              lnch.startsWith("\n") && 
              lnct.startsWith("\n"))
          {
            jiftex2.setSelectionEnd(end+1);
          }
          jiftex2.cut();
          return;
        }
      }
    }

    /**
     * Starts a folder compare. Unless dirFile_description was already set, the filter is rebuilt
     * from fType_Selt, and entry 0 means no extension filter. The description is cleared
     * afterwards so the next call derives it again.
     */
    public final void Dir_CompSel_Action() {

      if (this.dirFile_description == null)
      {
        if (fType_Selt > 0) {
          this.dirFile_description  = (String) this.fType_Desc.elementAt(fType_Selt);
          String dirFidd_extensions = (String) this.fType_Exts.elementAt(fType_Selt);

          // split the extension list at each '.'
          String []dirNames2 = new String[50];
          int j2, k2, etmp;
          k2 = 0;
          etmp = 0;
          j2 = 0;
          // Each '.' starts an extension, and the one character before the next '.' is dropped as
          // a separator. ".java;.txt" gives k2 0 and j2 6, hence ".java", then ".txt" from the
          // tail, so etmp is 2. At most 50 extensions fit, and a list with no '.' makes
          // substring(-1) throw.
          while (j2 >= 0) {
              k2 = dirFidd_extensions.indexOf('.', j2);
              j2 = dirFidd_extensions.indexOf('.', k2+1);
              if (j2 > 0) {  
                  dirNames2[etmp] = dirFidd_extensions.substring(k2,j2-1);
              } else {
                  dirNames2[etmp] = dirFidd_extensions.substring(k2);
              }
              etmp++;
          }
          this.dirFile_extensions = new String[etmp];
          for (j2 = 0; j2 < etmp; j2++) {
              this.dirFile_extensions[j2] = dirNames2[j2];
          }
        } else {

          this.dirFile_description = (String) this.fType_Desc.elementAt(fType_Selt);
          this.dirFile_extensions = null;
        }
      }

      // Created once and reused for every later folder compare.
      if (this.folDiff == null) {
        this.folDiff = new DalsalioFolDiff(this);
      }
      this.folDiff.startFolderCompare();
      this.dirFile_description = null;
    }

    /**
     * Acts only while the viewFopc item is checked.
     */
    public final void Diropen_Action() {

      if (viewFopc.getState()) {

        // Folder Open Dialog
        if (foldercomboDialog == null) {
          foldercomboDialog = new FolderComboDialog(afr, true, (DalsalioComp) this);
        } 
        // After a first compare the previous pair is offered again; before that, the last folders
        // used, each only if known.
        if (fir_CompareDir != null) {
          foldercomboDialog.setFirstDir(fir_CompareDir);
          foldercomboDialog.setSecondDir(sec_CompareDir);
        } else {
          if (last_1cd_Dir != null) {
              foldercomboDialog.setFirstDir(last_1cd_Dir.getPath());
          }
          if (last_2cd_Dir != null) {
              foldercomboDialog.setSecondDir(last_2cd_Dir.getPath());
          }
        }
        // Histories are passed only when non-empty, and on OK they are replaced by the dialog's
        // lists.
        if (histFirFoldrVec.size() > 0) {
          foldercomboDialog.setFirstHistory(histFirFoldrVec);
        }
        if (histSecFoldrVec.size() > 0) {
          foldercomboDialog.setSecondHistory(histSecFoldrVec);
        }
      // Same lazy help-set load. If it is not found, the action ends before the dialog opens.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
        foldercomboDialog.showDialog();
        if (!foldercomboDialog.isOk()) {
          return;
        }
        fir_CompareDir = foldercomboDialog.getFirstDir();
        sec_CompareDir = foldercomboDialog.getSecondDir();
        last_1cd_Dir = new File(fir_CompareDir);
        last_2cd_Dir = new File(sec_CompareDir);
        addRecentDirs(fir_CompareDir,sec_CompareDir);
        histFirFoldrVec = foldercomboDialog.getFirstHistory();
        histSecFoldrVec = foldercomboDialog.getSecondHistory();
        saveRecents();
        buildRecentDirMenus();

        this.fileSwap.setEnabled(true);

        // The description is cleared so Dir_CompSel_Action derives the filter from fType_Selt.
        tree_Pos = 0;
        this.dirFile_description = null;
        Dir_CompSel_Action();
        return;
      }
    }

    /**
     * Moves both folders up one level and compares again. For a root, getParent returns null and
     * new File(null) throws.
     */
    public final void goToParentDirs() {
      File  fir_File;
      File  sec_File;

      fir_File = new File(fir_CompareDir);
      sec_File = new File(sec_CompareDir);

      fir_CompareDir = fir_File.getParent();
      sec_CompareDir = sec_File.getParent();
      last_1cd_Dir = new File(fir_CompareDir);
      last_2cd_Dir = new File(sec_CompareDir);
      addRecentDirs(fir_CompareDir,sec_CompareDir);
   
      saveRecents();
      this.buildRecentDirMenus();


      this.fileSwap.setEnabled(true);
        
      tree_Pos = 0;
      Dir_CompSel_Action();
    }

    public final void Doit_Action() {
        if (! compare_Dirs)
          compareFilesAction();
        else
          Dir_CompSel_Action();
    }

    public final void Encode_Action() {

        RePaint_Immed();
        // remember the current encoding to detect a change
        String curTmp_fileEncoding;
        curTmp_fileEncoding = this.file_Encoding;

        encodDialog = new EncodDialog(afr, true, (DalsalioComp) this);
        encodDialog.setFileEncoding(file_Encoding);
        encodDialog.setSaveEncoding(save_Encoding);

      // Same lazy help-set load. If it is not found, the dialog is never shown.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
        encodDialog.showDialog();
        if (!encodDialog.isOk()) {
          return;
        }
        file_Encoding = encodDialog.getFileEncoding();
        save_Encoding = encodDialog.getSaveEncoding();
        // Null against non-null counts as a change. Only an unchanged encoding, both null or
        // equal, ends here.
        if (file_Encoding == null && curTmp_fileEncoding == null) {
            return;
        }
        if (file_Encoding != null && curTmp_fileEncoding != null) {
          if (file_Encoding.equals(curTmp_fileEncoding)) {
              return;
          }
        }
        // No comparison is shown yet, so there is nothing to redo.
        if (differ == null && jiffer == null) {
            return;
        }

        // try to apply current Encoding
        if (JOptionPane.showConfirmDialog(pcom,
          ReBu.grbGet("cd_ReDoComp.text"),
          ReBu.grbGet("cd_ReDoComp.title"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE) != 0) {
          // Anything but YES_OPTION (0), including closing the box, keeps the new encodings
          // without recomparing.
          return;
        }
        // An open merge is redone as a file compare, with Compare_Act_Next naming which merge was
        // open.
        if (mrgsp.isVisible() && 
            merge3Way)
        {
          Compare_Act_Next = "merge3Way";
          compare_Dirs = false;
          Compare_Action(true);
          return;
        }
        if (mrgsp.isVisible() && 
          (! merge3Way))
        {
          Compare_Act_Next = "merge_Action";
          compare_Dirs = false;
          Compare_Action(true);
          return;
        }
        // In folder-compare mode the new encoding is kept but nothing is recompared.
        if (! compare_Dirs) {
          Compare_Act_Next = null;
          Compare_Action(false);
        }
    }

    /**
     * Settings are saved silently or after a prompt, before the exit hook runs.
     */
    public final void quitApp() {
        if (asav_Sets_Quiet) {
            save_Sets_Now(false);
        } else {
          if (asav_Sets_Prompt) {
            SaveSetsConfirm saveSdlg =
              new SaveSetsConfirm(afr, true, (DalsalioComp) this);
            saveSdlg.showSset();
          }
        }

        
        // The hook gets true only when the merge has no unsaved edits.
        if (hooker != null) {
            if (DalsalioComp.merge_Is_Dirty) {
              hooker.exithook(false);
            } else {
              hooker.exithook(true);
            }
        }
        // Dirty flags are cleared after the hook so it still sees the merge state.
        DalsalioComp.merge_Is_Dirty = false;
        fir_Is_Dirty = false;
        sec_Is_Dirty = false;
        if (!no_Exit) {
          if (fork_Run) {
            DalsalioSS.programQuit();
            if (fr != null) {
              fr.dispose();
            }
          } else {
            if (fr != null) {
              fr.dispose();
            }
            if (sharedPrefs == null) {
              // System properties act as defaults, so file.separator and user.home resolve. On a
              // '/' system the file is user.home + "/.dalsalio/DalsalioSS.sob".
              sharedPrefs = new Properties(System.getProperties());
            }
            String filsep = sharedPrefs.getProperty("file.separator");
            String prefs_Home = sharedPrefs.getProperty("user.home");
            File sSobFile = new File(prefs_Home + filsep + dalsalio_Prefs +
            filsep + "DalsalioSS" + ".sob");
            if (sSobFile.exists()) {
              sSobFile.delete();
            }
            // Only this path ends the JVM. With no_Exit set, a standalone run just hides pcom.
            System.exit(0);
          }
        } else {
          if (fork_Run) {
            DalsalioSS.programQuit();
            if (fr != null) {
              fr.dispose();
            }
          } else {
            pcom.setVisible(false);
          }
        }
    }

    public final void Find_Action() {
        if (findDialog == null) {
          findDialog = new FindDialog(afr, false, (DalsalioComp) this);
        }
        findDialog.showDialog();
    }


    /**
     * Swaps the two groups of lines in the current merge block. The group runs from the first line
     * whose leading character differs from the block's first line up to the line before the
     * blank-led line that ends the block; it is cut and pasted at the block start. Nothing happens
     * without a visible merge pane or merge blocks, or when the block has only one group.
     */
    public final void Flip_Action() {

      if (! mrgsp.isVisible()) {
        return;
      }
      int merge_Block_Offs = -1;
      if (merge_Blocks.size() > 0) {
            merge_Block_Offs = ((Position) merge_Blocks.elementAt(merge_Block_Index)).getOffset();
      }
      if (merge_Block_Offs == -1) {
        return;
      }
      String  lnch = null;
      String  lnct = null;
      String  lnc3;
      int block_Start = -1;
      int first_Start = -1;
      int second_end = -1;
      
// Each pass reads the first character of one line. lnch and block_Start come from the block's
// first line, lnct and first_Start from the first line that starts differently.
outer_loop:
    while (merge_Block_Offs > -1) {
      try {
        lnc3 = jifDocm.getText(merge_Block_Offs,1);
      } catch (Exception ex) {
        break;
      }
      // a line starting with a blank ends the merge block
      if (lnc3.startsWith(" ")) {
        // second_end is the newline ending the block's last line, so the cut takes that newline
        // too. Lines "<a", "<b", ">c", " d" at offsets 0, 3, 6, 9 give block_Start 0, first_Start
        // 6 and second_end 8, and the selection 6 to 9 holds ">c" plus its newline.
        second_end = merge_Block_Offs-1;
        break;
      }
      if (lnch == null) {
        lnch = lnc3;
        block_Start = merge_Block_Offs;
      }
      if (lnct == null && (! lnc3.startsWith(lnch))) {
        lnct = lnc3;
        first_Start = merge_Block_Offs;
      }
      // skip to the start of the next line
      do {
        if (merge_Block_Offs <= -1) {
          continue outer_loop;
        }
        merge_Block_Offs++;
        try {
          lnc3 = jifDocm.getText(merge_Block_Offs,1);
        } catch (Exception ex) {
          continue outer_loop;
        }
      } while (! lnc3.startsWith("\n"));
      merge_Block_Offs++;
    }
    if (lnct == null) {
      return;
        }
    if (! split_View) {
      mrttext.setSelectionStart(first_Start);
      mrttext.setSelectionEnd(second_end+1);      
    } else {
      mrgtext.setSelectionStart(first_Start);
      mrgtext.setSelectionEnd(second_end+1);      
    }
      // Cut_Action adds no newline here, because the character after the selection is the blank
      // that ends the block.
      Cut_Action();
      
    if (! split_View) {
      mrttext.setCaretPosition(block_Start);
      Paste_Action();
    } else {
      mrgtext.setCaretPosition(block_Start);
      Paste_Action();
    }
    // The old Position is replaced by one made at block_Start after the cut and paste. The slot is
    // filled even if createPosition fails, so later block indices do not shift.
    merge_Blocks.removeElementAt(merge_Block_Index);
      Position strtpos = null;
        try {
            strtpos = jifDocm.createPosition(block_Start);
        } catch (Exception eggs) {
        }
        merge_Blocks.insertElementAt(strtpos,merge_Block_Index);
   }

    public final void Foco_Action() {

      RePaint_Immed();
        // Null lists become "" so the equals checks below cannot meet null.
        if (igno_Subs == null) {
            igno_Subs = "";
        }
        if (igno_Fils == null) {
            igno_Fils = "";
        }
        if (igno_Typs == null) {
            igno_Typs = "";
        }
        // Snapshot used to tell whether the dialog changed anything.
        String ss = igno_Subs;
        String sf = igno_Fils;
        String st = igno_Typs;
        boolean mm = igno_mdat;
        boolean fs = igno_Fsiz;
        boolean vb = veri_Cbxb;
        boolean vt = veri_Ctxt;
        
        focoDialog = new FolderCompareDialog(afr, true, (DalsalioComp) this);
        focoDialog.setIgnoreSubs(igno_Subs);
        focoDialog.setIgnoreFils(igno_Fils);
        focoDialog.setIgnoreTyps(igno_Typs);
        focoDialog.setIgnoreMdat(igno_mdat);
        focoDialog.setIgnoreFsiz(igno_Fsiz);
        focoDialog.setVeriCbxb(veri_Cbxb);
        focoDialog.setVeriCtxt(veri_Ctxt);

        
      // Same lazy help-set load. If it is not found, no settings change.
      if (dalsalioHS == null) {
        try {
          ClassLoader cl;
          if (dalsalioClass == null) {
            dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp");
          }
          cl = dalsalioClass.getClassLoader();
          URL hsURL;
          hsURL = this.getClass().getResource("help/DalsalioHelp.hs");
          dalsalioHS = new HelpSet(cl, hsURL);
        } catch (Exception ee) {
          System.err.println("Help Set help/DalsalioHelp not found");
          return;
        } catch (ExceptionInInitializerError err) {
          System.err.println("initialization error:");
          err.getException().printStackTrace();
        }
      }
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");
    
        focoDialog.showDialog();
        igno_Subs = focoDialog.getIgnoreSubs();
        igno_Fils = focoDialog.getIgnoreFils();
        igno_Typs = focoDialog.getIgnoreTyps();
        igno_mdat = focoDialog.getIgnoreMdat();
        igno_Fsiz = focoDialog.getIgnoreFsiz();
        veri_Cbxb = focoDialog.getVeriCbxb();
        veri_Ctxt = focoDialog.getVeriCtxt();


        if (igno_Subs == null) {
          igno_Subs = "";
        }
        if (igno_Fils == null) {
          igno_Fils = "";
        }
        if (igno_Typs == null) {
          igno_Typs = "";
        }
        ignoTyp_extensions = null;

        if (! compare_Dirs) {
            return;
        } else {
          // A change is applied only in folder-compare mode, when a comparison exists, and after
          // the user confirms.
          if (    ( ! igno_Subs.equals(ss) ) 
              ||  ( ! igno_Fils.equals(sf) )
              ||  ( ! igno_Typs.equals(st) ) 
              ||    igno_mdat != mm 
              ||    igno_Fsiz != fs 
              ||    veri_Cbxb != vb 
              ||    veri_Ctxt != vt) {

              if (differ == null && jiffer == null) {
                return;
              }

              // try to apply changes requested
              if (JOptionPane.showConfirmDialog(pcom,
                ReBu.grbGet("cd_ReDoComp.text"),
                ReBu.grbGet("cd_ReDoComp.title"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE) != 0) {
                return;
              }
              Dir_CompSel_Action();
          }
        }
    }

    public final void Fonts_Action() {
        RePaint_Immed();
        if (fontDialog == null) {
          fontDialog = new FontDialog(afr, true);
        }
        fontDialog.setMatchFont(dalsalioMatchfont);
        fontDialog.setInserFont(dalsalioInserfont);
        fontDialog.setDeletFont(dalsalioDeletfont);
        fontDialog.setMatchBackColor(dalsalioMatchBackg);
        fontDialog.setMatchForeColor(dalsalioMatchColor);
        fontDialog.setInserBackColor(dalsalioInserBackg);
        fontDialog.setInserForeColor(dalsalioInserColor);
        fontDialog.setDeletBackColor(dalsalioDeletBackg);
        fontDialog.setDeletForeColor(dalsalioDeletColor);
        fontDialog.showPreview();
        dalsalioMatchfont = fontDialog.getMatchFont();
        dalsalioInserfont = fontDialog.getInserFont();
        dalsalioDeletfont = fontDialog.getDeletFont();
        applyDiffFontStyles(); 

        // re-apply the current view so the new fonts take effect
        if (!split_View) {
          Toge_Action();
        } else {
          if (!split_Vert) {
            Hori_Action();
          } else {
            Vert_Action();
          }
        }
    }
}
