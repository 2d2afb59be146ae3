/*
 * Routes mouse clicks and popup triggers on the toggle, first, second, merge and output text areas
 * of a DalsalioComp to navigation and launch actions. mouseClicked reads the caret's line and may
 * move the caret past the line prefix. It then either selects the difference or merge block under
 * the caret through Ndif_Action or, on a double click, starts matvuwAction or parvuwAction.
 * showPopupMenu rebuilds the menu with PopupMenuBuilder on every press and release, copies enabled
 * states from the component's own menu items, positions the menu on screen and stores two parsed
 * numbers in outputPane and lineNumber. The four launch actions save settings, build a command
 * string from entries of the strings table and hand it to DalsalioSS.fork, and two of them first
 * write the parameters to a file. When ReBu.flag is nonzero, several searches and loops stop early
 * or keep scanning where they would otherwise exit.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Mouse listener for the text panes of a DalsalioComp.
 */
public class DalsalioMouseListener extends MouseAdapter {
  /**
   * The component whose text areas, difference lists, menu items and flags every handler reads and
   * updates; set once by the constructor.
   */
  DalsalioComp dalsalioComp = null;

  /**
   * Replaced by a freshly built menu on each press and release in showPopupMenu; when the builder
   * returns null, nothing is shown.
   */
  JPopupMenu popupMenu = null;

  /**
   * Popup items whose enabled state showPopupMenu copies from the matching items on dalsalioComp;
   * they are dereferenced right after the menu is built, so they must be non-null by then.
   */
  JMenuItem cutItem,copyItem,pasteItem, deleteItem;

  JMenuItem mergeBlockItem,undoItem,mergeSplitItem,mergeApplyItem,insertItem,replaceItem;

  JMenuItem revertItem,ignoreItem,resolveItem;

  /**
   * Pane items: showPopupMenu disables all four on every popup. It then enables mergePane when the
   * caret line yields two numbers, and the other three while the smart merge dialog is visible.
   */
  JMenuItem  togglePane,firstPane,secondPane,mergePane;

  /**
   * First of the two integers parsed from the caret line when a popup opens; it keeps its previous
   * value when the line does not parse.
   */
  int outputPane = 0;

  /**
   * Second integer parsed alongside outputPane; a line whose text after "( " reads "12 - 34 x"
   * stores 12 there and 34 here.
   */
  int lineNumber = 0;

  /**
   * Table of 28 strings filled once by the static initializer; its entries serve as command parts,
   * system property names, file path parts and an error message.
   */
  private static final String[] strings;

  static {
    // Fills all 28 slots in order. The first pass runs the default branch and stores slot 0, and
    // each later pass with counter j stores slot j+1, so the pass with j equal to 26 stores slot
    // 27 and ends the loop.
    String[] decrypted = new String[28];
    int i = 0;
    String temp = "";
    // Five-entry mask applied cyclically, so character k is XORed with mask[k % 5]; character 7,
    // for example, uses mask[2].
    int[] mask = {85,31,21,19,85};
    int j = -1;
    while (true) {
      char[] codes = temp.toCharArray();
      // XOR each character with the rotating mask
      int k = 0;
      do {
        codes[k] ^= (char) mask[k % mask.length];
        k++;
      } while (k < codes.length);
      // Interning makes each table entry the canonical String instance for its text.
      String result = new String(codes).intern();
      // j selects the slot: it is -1 on entry, then 0 to 26. Every case except 26 resets temp and
      // advances both counters before the next pass.
      switch (j) {
        case 0: decrypted[i] = result; temp="";j=1;i=2;continue;
        case 1: decrypted[i] = result; temp="";j=2;i=3;continue;
        case 2: decrypted[i] = result; temp="";j=3;i=4;continue;
        case 3: decrypted[i] = result; temp="";j=4;i=5;continue;
        case 4: decrypted[i] = result; temp="";j=5;i=6;continue;
        case 5: decrypted[i] = result; temp="";j=6;i=7;continue;
        case 6: decrypted[i] = result; temp="";j=7;i=8;continue;
        case 7: decrypted[i] = result; temp="";j=8;i=9;continue;
        case 8: decrypted[i] = result; temp="";j=9;i=10;continue;
        case 9: decrypted[i] = result; temp="";j=10;i=11;continue;
        case 10: decrypted[i] = result; temp="";j=11;i=12;continue;
        case 11: decrypted[i] = result; temp="";j=12;i=13;continue;
        case 12: decrypted[i] = result; temp="";j=13;i=14;continue;
        case 13: decrypted[i] = result; temp="";j=14;i=15;continue;
        case 14: decrypted[i] = result; temp="";j=15;i=16;continue;
        case 15: decrypted[i] = result; temp="";j=16;i=17;continue;
        case 16: decrypted[i] = result; temp="";j=17;i=18;continue;
        case 17: decrypted[i] = result; temp="";j=18;i=19;continue;
        case 18: decrypted[i] = result; temp="";j=19;i=20;continue;
        case 19: decrypted[i] = result; temp="";j=20;i=21;continue;
        case 20: decrypted[i] = result; temp="";j=21;i=22;continue;
        case 21: decrypted[i] = result; temp="";j=22;i=23;continue;
        case 22: decrypted[i] = result; temp="";j=23;i=24;continue;
        case 23: decrypted[i] = result; temp="";j=24;i=25;continue;
        case 24: decrypted[i] = result; temp="";j=25;i=26;continue;
        case 25: decrypted[i] = result; temp="";j=26;i=27;continue;
        case 26: decrypted[i] = result;
          break;
        default: decrypted[i] = result; temp="";j=0;i=1;continue;
      }
      // Reached only after case 26 breaks out of the switch; ends the while loop.
      break;
    }
    strings = decrypted;
  }

  /**
   * Constructor Create an instance of mouse listener.
   */
  public  DalsalioMouseListener(DalsalioComp gfc){
    // Keeps the component reference; nothing else is initialised here.
    dalsalioComp=gfc;
  }

  /**
   * Implementation of java.awt.event.MouseListener.mouseClicked().
   *
   * @param event MouseEvent
   */
  @Override
  public void mouseClicked(MouseEvent event) {
    // A nonzero ReBu.flag changes several branches below: the pane search keeps testing after a
    // match, and the block and difference searches stop after their first entry.
    boolean first = ReBu.flag != 0;
    int clickNum = event.getClickCount();
    // Right and middle clicks are handled only by showPopupMenu through press and release.
    if ( !SwingUtilities.isLeftMouseButton(event) ) {
      return;
    }
    // Assumes the listener is registered only on JTextArea components; any other source fails this
    // cast.
    JTextArea tg = (JTextArea) event.getComponent();
    boolean togglepane = false;
    boolean firstpane = false;
    boolean secondpane = false;
    boolean outputpane = false;
    boolean mergepane = false;
    // Finds which of the five areas was clicked. With the flag zero the first match ends the
    // block; otherwise every comparison still runs.
    findPane: {
      if (tg == dalsalioComp.toggleArea) {
        togglepane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.firstArea) {
        firstpane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.secondArea) {
        secondpane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.mergeArea) {
        mergepane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.outputArea) {
        outputpane = true;
      }
    }

    int crptpos = 0;
    int linenumber = 0;
    int pos1 = 0;
    int pos2 = 0;

    String how = null;

    // Merge and output areas share one path, and every branch of it returns before the toggle,
    // first and second handling below.
    if (mergepane == true || outputpane == true) {
      // merge or outputpane
      // double click for merge dialog
      if (mergepane == true) {
        // Reads the whole caret line into how; a BadLocationException leaves how null and the
        // positions at their last values.
        crptpos = dalsalioComp.mergeArea.getCaretPosition();
        try {
          linenumber = dalsalioComp.mergeArea.getLineOfOffset(crptpos);
          pos1 = dalsalioComp.mergeArea.getLineStartOffset(linenumber);
          pos2 = dalsalioComp.mergeArea.getLineEndOffset(linenumber);
          how = dalsalioComp.mergeArea.getText(pos1,pos2-pos1);
          // A caret at the line start, or one past it, is moved to one past the start, clamped to
          // the line end; for a line spanning offsets 40 to 60, a caret at 40 moves to 41.
          if ((crptpos-pos1)<=1) {
            int newpos = pos1 + 1;
            if (newpos>pos2) {
              newpos = pos2;
            }
            dalsalioComp.mergeArea.setCaretPosition(newpos);
          }
        }
        catch (BadLocationException be) {
        }
      }

      // Same caret-line read and adjustment as for the merge area; if both flags are set, the
      // output area's line wins because it is read second.
      if (outputpane == true) {
        crptpos = dalsalioComp.outputArea.getCaretPosition();
        try {
          linenumber = dalsalioComp.outputArea.getLineOfOffset(crptpos);
          pos1 = dalsalioComp.outputArea.getLineStartOffset(linenumber);
          pos2 = dalsalioComp.outputArea.getLineEndOffset(linenumber);
          how = dalsalioComp.outputArea.getText(pos1,pos2-pos1);
          if ((crptpos-pos1)<=1) {
            int newpos = pos1 + 1;
            if (newpos>pos2) {
              newpos = pos2;
            }
            dalsalioComp.outputArea.setCaretPosition(newpos);
          }

        }
        catch (BadLocationException be) {
        }
      }

      // A double click on a line that passes the prefix test opens the first-file view on the two
      // numbers in that line.
      if (how != null && how.startsWith("") == true) {
        if (clickNum == 2) {
          // compute integer in the merge edit text
          String line = how.substring(how.indexOf('(')+2);
          String line1 = line;

          int index = line.indexOf(' ');
          line = line.substring(index+3);
          int index1 = line.indexOf(' ');

          String piece1 = line1.substring(0,index);
          String piece2 = line.substring(0,index1);
          matvuwAction((Integer.valueOf(piece1)).intValue(),
                       (Integer.valueOf(piece2)).intValue());
          return;
        }
      }

      // Other double clicks launch the parent-file view, but only while the smart merge dialog is
      // showing and isasmartmerge is true.
      if (dalsalioComp.smartMergeDialog.isVisible() == true && dalsalioComp.isasmartmerge == true) {
        // smart merge dialog is displayed
        // double click for par vuw
        if (clickNum == 2) {
          parvuwAction();
          return;
        }
      }

      // The remaining paths need a single click; triple and later clicks are ignored.
      if (clickNum != 1) {
        return;
      }

      // The line must start with one of the listed prefixes before a click selects a merge block.
      boolean ok = (how.startsWith("") == true ||
                    how.startsWith("") == true ||
                    how.startsWith("") == true ||
                    how.startsWith("") == true ||
                    how.startsWith("") == true ||
                    how.startsWith("") == true ||
                    how.startsWith("") == true);

      if (ok == false) {
        return;
      }

      // move the merge cursor and call a merge action
      pos1 = 0;
      int loop = 0;
      while (loop < dalsalioComp.merge_Blocks.size()) {
        pos1 = ((Position) dalsalioComp.merge_Blocks.elementAt(loop)).getOffset();
        if (crptpos < pos1) {
          break;
        }
        ++loop;
        if (first) {
          break;
        }
      }
      --loop;
      if (loop < dalsalioComp.merge_Blocks.size()) {
        // The three difference counters are kept equal, one below the block index found above,
        // before Ndif_Action runs with strings[27].
        dalsalioComp.curDiff = loop-1;
        dalsalioComp.curFirDiff = loop-1;
        dalsalioComp.curSecDiff = loop-1;
        dalsalioComp.Ndif_Action(strings[27]);
      }


      return;
    }

    // The toggle area reads its caret line without moving the caret, unlike the first and second
    // areas.
    if (togglepane == true) {
      crptpos = dalsalioComp.toggleArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.toggleArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.toggleArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.toggleArea.getLineEndOffset(linenumber);
        how = dalsalioComp.toggleArea.getText(pos1,pos2-pos1);
      }
      catch (BadLocationException be) {
      }
    }

    if (firstpane == true) {
      crptpos = dalsalioComp.firstArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.firstArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.firstArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.firstArea.getLineEndOffset(linenumber);
        how = dalsalioComp.firstArea.getText(pos1,pos2-pos1);
        // The caret is kept past the line prefix. With linePrefixWidth 6 and a line starting at
        // 100, a caret at 103 moves to 107, or to the line end if that comes first.
        if ((crptpos-pos1)<=dalsalioComp.linePrefixWidth+1) {
          int newpos = pos1 + (dalsalioComp.linePrefixWidth+1);
          if (newpos>pos2) {
            newpos = pos2;
          }
          dalsalioComp.firstArea.setCaretPosition(newpos);
        }
      }
      catch (BadLocationException be) {
      }
      // The merge editing items and the line and block edit buttons follow allow_1stEditing
      // whenever the first area is clicked, before the click is known to hit a difference.
      dalsalioComp.mergeBlockMenuItem.setEnabled(dalsalioComp.allow_1stEditing);
      dalsalioComp.mergeSplitMenuItem.setEnabled(dalsalioComp.allow_1stEditing);
      dalsalioComp.mergeApplyMenuItem.setEnabled(dalsalioComp.allow_1stEditing);
      dalsalioComp.lineEditButton.setEnabled(dalsalioComp.allow_1stEditing);
      dalsalioComp.blockEditButton.setEnabled(dalsalioComp.allow_1stEditing);
    }

    if (secondpane == true) {
      crptpos = dalsalioComp.secondArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.secondArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.secondArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.secondArea.getLineEndOffset(linenumber);
        how = dalsalioComp.secondArea.getText(pos1,pos2-pos1);
        if ((crptpos-pos1)<=dalsalioComp.linePrefixWidth+1) {
          int newpos = pos1 + (dalsalioComp.linePrefixWidth+1);
          if (newpos>pos2) {
            newpos = pos2;
          }
          dalsalioComp.secondArea.setCaretPosition(newpos);
        }
      }
      catch (BadLocationException be) {
      }
      // Same as for the first area, driven by allow_2ndEditing.
      dalsalioComp.mergeBlockMenuItem.setEnabled(dalsalioComp.allow_2ndEditing);
      dalsalioComp.mergeSplitMenuItem.setEnabled(dalsalioComp.allow_2ndEditing);
      dalsalioComp.mergeApplyMenuItem.setEnabled(dalsalioComp.allow_2ndEditing);
      dalsalioComp.lineEditButton.setEnabled(dalsalioComp.allow_2ndEditing);
      dalsalioComp.blockEditButton.setEnabled(dalsalioComp.allow_2ndEditing);
    }

    // Clicks from any other component end here.
    if (togglepane == false && firstpane == false && secondpane == false) {
      return;
    }

    // how stays null when reading the caret line failed.
    if (how == null) {
      return;
    }

    // A double click on a line that passes either prefix test, the second one being strings[26],
    // uses the same "( 12 - 34" parsing as the merge path to open the first-file view.
    if (clickNum == 2 && (how.startsWith("") == true || how.startsWith(strings[26]) == true)) {
      // compute integer in edit text
      String line = how.substring(how.indexOf('(')+2);
      String line1 = line;

      int index = line.indexOf(' ');
      line = line.substring(index+3);
      int index1 = line.indexOf(' ');

      String piece1 = line1.substring(0,index);
      String piece2 = line.substring(0,index1);
      matvuwAction((Integer.valueOf(piece1)).intValue(),
                   (Integer.valueOf(piece2)).intValue());
      return;
    }

    if (clickNum != 1) {
      return;
    }

    // how_len is the width of the line-number column skipped before the second prefix test. It
    // stays 0 when numbers are hidden or the line is shorter than linoWidth, and it doubles for
    // the toggle area, so a linoWidth of 5 skips 10 characters there.
    int how_len = 0;
    int start_len = 0;

    if (dalsalioComp.show_Lino == true) {
      start_len = dalsalioComp.linoWidth;
    }

    if (how.length()>=start_len) {
      how_len = start_len;
    }

    if (togglepane == true) {
      how_len *= 2;
    }

    // A line that fails the prefix test at its start can still qualify through a prefix found
    // after the line-number column; with the flag nonzero, that second test runs regardless.
    boolean magic = (how.startsWith("") == true);
    if (magic == false || first) {
      String ahow = how.substring(how_len);
      if (ahow.startsWith("") == true ||
          ahow.startsWith("") == true ||
          ahow.startsWith("") == true ||
          ahow.startsWith("") == true ||
          ahow.startsWith("") == true ||
          ahow.startsWith("") == true) {
        magic = true;
      }
    }
    if (magic == false) {
      return;
    }

    // fir_Diffs holds four Positions per difference, and the first and fourth bound it. The loop
    // finds the first difference whose range contains the caret, inclusive at both ends: with
    // ranges 10 to 30 and 50 to 80 and the caret at 60, loop ends at 1 and the counters become 0.
    if (firstpane == true) {
      // first pane: go to the diff under the caret
      pos1 = 0;
      int loop = 0;
      while (loop < dalsalioComp.fir_Diffs.size()/4) {
        pos1 = ((Position) dalsalioComp.fir_Diffs.elementAt(loop*4)).getOffset();
        pos2 = ((Position) dalsalioComp.fir_Diffs.elementAt((loop*4)+3)).getOffset();
        if (crptpos < pos1 || crptpos > pos2) {
          ++loop;
          if (first) {
            break;
          }
          continue;
        }
        else {
          break;
        }
      }
      // With the flag zero and no range containing the caret, loop equals the group count and
      // nothing is selected.
      if (loop < dalsalioComp.fir_Diffs.size()/4) {
        dalsalioComp.curDiff = loop-1;
        dalsalioComp.curFirDiff = loop-1;
        dalsalioComp.curSecDiff = loop-1;
        dalsalioComp.Ndif_Action(strings[27]);
      }

    }

    // Same search over the four-Position groups of secDiffs.
    if (secondpane == true) {
      // second pane: go to the diff under the caret
      pos1 = 0;
      int loop = 0;
      while (loop < dalsalioComp.secDiffs.size()/4) {
        pos1 = ((Position) dalsalioComp.secDiffs.elementAt(loop*4)).getOffset();
        pos2 = ((Position) dalsalioComp.secDiffs.elementAt((loop*4)+3)).getOffset();
        if (crptpos < pos1 || crptpos > pos2) {
          ++loop;
          if (first) {
            break;
          }
          continue;
        }
        else {
          break;
        }
      }
      if (loop < dalsalioComp.secDiffs.size()/4) {
        dalsalioComp.curDiff = loop-1;
        dalsalioComp.curFirDiff = loop-1;
        dalsalioComp.curSecDiff = loop-1;
        dalsalioComp.Ndif_Action(strings[27]);
      }

    }

    // Same search over togDiffs; this branch also returns explicitly.
    if (togglepane == true) {
      // toggle pane: go to the diff under the caret
      pos1 = 0;
      int loop = 0;
      while (loop < dalsalioComp.togDiffs.size()/4) {
        pos1 = ((Position) dalsalioComp.togDiffs.elementAt(loop*4)).getOffset();
        pos2 = ((Position) dalsalioComp.togDiffs.elementAt((loop*4)+3)).getOffset();
        if (crptpos < pos1 || crptpos > pos2) {
          ++loop;
          if (first) {
            break;
          }
          continue;
        }
        else {
          break;
        }
      }
      if (loop < dalsalioComp.togDiffs.size()/4) {
        dalsalioComp.curDiff = loop-1;
        dalsalioComp.curFirDiff = loop-1;
        dalsalioComp.curSecDiff = loop-1;
        dalsalioComp.Ndif_Action(strings[27]);
      }

      return;
    }
  }

  /**
   * Implementation of java.awt.event.MouseListener.mousePressed().
   *
   * @param event MouseEvent
   */
  @Override
  public void mousePressed(MouseEvent event) {
    // The component repaints before the popup check, so every press refreshes the panes whether or
    // not a menu opens.
    repaintNow(event);
    showPopupMenu(event);
  }

  /**
   * Implementation of java.awt.event.MouseListener.mouseReleased().
   *
   * @param event MouseEvent
   */
  @Override
  public void mouseReleased(MouseEvent event) {
    // Release also checks for a popup because Swing reports the popup trigger on press on some
    // platforms and on release on others; isPopupTrigger filters out the event that does not
    // apply.
    showPopupMenu(event);
  }

  /**
   * Forwards to RePaint_Immed on the component; the event itself is not used.
   */
  private void repaintNow(MouseEvent event) {
    dalsalioComp.RePaint_Immed();
    return;
  }

  private void showPopupMenu(MouseEvent event) {
    boolean first = ReBu.flag != 0;
    if (event.isPopupTrigger()) {
    }
    // The menu is built before the trigger test, so a new one is created even for ordinary presses
    // and releases.
    popupMenu = new PopupMenuBuilder(this).createPopupMenu(dalsalioComp);

    if (event.isPopupTrigger() == false || popupMenu == null) {
      return;
    }

    // coordX and coordY stay in component coordinates for show(), while p is in screen coordinates
    // for the edge tests.
    Point p = event.getPoint();
    SwingUtilities.convertPointToScreen(p,event.getComponent());

    Dimension d = popupMenu.getPreferredSize();
    Dimension s = popupMenu.getToolkit().getScreenSize();

    int coordX = event.getX();
    int coordY = event.getY();
    // Opens the menu to the left of the pointer when its right edge would come within 90 pixels of
    // the screen's right side. For example, screen width 1280, pointer at screen x 1100 and menu
    // width 200 give 1300 > 1190, so the menu shifts 200 pixels left.
    if ((p.x+d.width)>(s.width-90)) {
      coordX -= d.width;
    }

    // Near the bottom the menu opens upward by its height, unless the space above the pointer is
    // too small, in which case its top is placed at screen y 34. With screen height 800, a
    // 200-pixel menu at screen y 700 gives 900 > 766 and opens upward, while a 700-pixel menu at y
    // 150 is pinned because 700 > 116.
    if ((p.y+d.height)>(s.height-34)) {
      if (d.height>(p.y-34)) {
        // Subtracting p.y leaves minus the component's screen origin, and adding 34 gives the
        // component-local position of screen y 34.
        coordY -= p.y;
        coordY += 34;
        if (first) {
          coordY -= d.height;
        }
      }
      else {
        coordY -= d.height;
      }
    }

    // Each popup item mirrors the enabled state of the matching item on dalsalioComp at the moment
    // the menu opens.
    cutItem.setEnabled(dalsalioComp.cutMenuItem.isEnabled());
    copyItem.setEnabled(dalsalioComp.copyMenuItem.isEnabled());
    pasteItem.setEnabled(dalsalioComp.pasteMenuItem.isEnabled());
    deleteItem.setEnabled(dalsalioComp.deleteMenuItem.isEnabled());
    mergeBlockItem.setEnabled(dalsalioComp.mergeBlockMenuItem.isEnabled());
    undoItem.setEnabled(dalsalioComp.undoMenuItem.isEnabled());
    mergeSplitItem.setEnabled(dalsalioComp.mergeSplitMenuItem.isEnabled());
    mergeApplyItem.setEnabled(dalsalioComp.mergeApplyMenuItem.isEnabled());
    insertItem.setEnabled(dalsalioComp.insertMenuItem.isEnabled());
    replaceItem.setEnabled(dalsalioComp.replaceMenuItem.isEnabled());
    revertItem.setEnabled(dalsalioComp.revertMenuItem.isEnabled());
    ignoreItem.setEnabled(dalsalioComp.ignoreMenuItem.isEnabled());
    resolveItem.setEnabled(dalsalioComp.resolveMenuItem.isEnabled());

    // The pane items start disabled and are re-enabled only by the parsing below.
    togglePane.setEnabled(false);
    firstPane.setEnabled(false);
    secondPane.setEnabled(false);
    mergePane.setEnabled(false);

    JTextArea tg = (JTextArea) event.getComponent();
    boolean togglepane = false;
    boolean firstpane = false;
    boolean secondpane = false;
    boolean mergepane = false;
    boolean outputpane = false;
    // Same pane identification as in mouseClicked.
    findPane: {
      if (tg == dalsalioComp.toggleArea) {
        togglepane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.firstArea) {
        firstpane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.secondArea) {
        secondpane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.mergeArea) {
        mergepane = true;
        if (!first) {
          break findPane;
        }
      }
      if (tg == dalsalioComp.outputArea) {
        outputpane = true;
      }
    }

    // For the first area the merge items can only be further restricted: each is set from
    // allow_1stEditing only while the component's own item is enabled.
    if (firstpane == true) {
      // first pane pop
      if (dalsalioComp.mergeBlockMenuItem.isEnabled()) {
        mergeBlockItem.setEnabled(dalsalioComp.allow_1stEditing);
      }
      if (dalsalioComp.mergeSplitMenuItem.isEnabled()) {
        mergeSplitItem.setEnabled(dalsalioComp.allow_1stEditing);
      }
      if (dalsalioComp.mergeApplyMenuItem.isEnabled()) {
        mergeApplyItem.setEnabled(dalsalioComp.allow_1stEditing);
      }
    }

    // Same restriction for the second area, using allow_2ndEditing.
    if (secondpane == true) {
      // second pane pop
      if (dalsalioComp.mergeBlockMenuItem.isEnabled()) {
        mergeBlockItem.setEnabled(dalsalioComp.allow_2ndEditing);
      }
      if (dalsalioComp.mergeSplitMenuItem.isEnabled()) {
        mergeSplitItem.setEnabled(dalsalioComp.allow_2ndEditing);
      }
      if (dalsalioComp.mergeApplyMenuItem.isEnabled()) {
        mergeApplyItem.setEnabled(dalsalioComp.allow_2ndEditing);
      }
    }

    int linenumber = 0;
    int crptpos = 0;
    int pos1 = 0;
    int pos2 = 0;

    String how = null;
    // Merge and output areas fall through to the final show when allowed; if allow_MrgPopup is
    // false, the call ends with no menu.
    if (mergepane == true || outputpane == true) {
      // merge or output pane
      if (!dalsalioComp.allow_MrgPopup) {
        return;
      }

      if (mergepane == true) {
        crptpos = dalsalioComp.mergeArea.getCaretPosition();
        try {
          linenumber = dalsalioComp.mergeArea.getLineOfOffset(crptpos);
          pos1 = dalsalioComp.mergeArea.getLineStartOffset(linenumber);
          pos2 = dalsalioComp.mergeArea.getLineEndOffset(linenumber);
          how = dalsalioComp.mergeArea.getText(pos1,pos2-pos1);
        }
        catch (BadLocationException be) {
        }
      }

      if (outputpane == true) {
        crptpos = dalsalioComp.outputArea.getCaretPosition();
        try {
          linenumber = dalsalioComp.outputArea.getLineOfOffset(crptpos);
          pos1 = dalsalioComp.outputArea.getLineStartOffset(linenumber);
          pos2 = dalsalioComp.outputArea.getLineEndOffset(linenumber);
          how = dalsalioComp.outputArea.getText(pos1,pos2-pos1);
        }
        catch (BadLocationException be) {
        }
      }

      if (how != null) {
        boolean matched = false;
        // A line that passes the prefix test yields two numbers through the "( 12 - 34" parsing;
        // they are stored in outputPane and lineNumber, and mergePane is enabled.
        if (how.startsWith("")) {
          String line = how.substring(how.indexOf('(')+2);
          String line1 = line;

          int index = line.indexOf(' ');
          line = line.substring(index+3);
          int index1 = line.indexOf(' ');

          String piece1 = line1.substring(0,index);
          String piece2 = line.substring(0,index1);
          int value1 = (Integer.valueOf(piece1)).intValue();
          int value2 = (Integer.valueOf(piece2)).intValue();
          mergePane.setEnabled(true);
          outputPane = value1;
          lineNumber = value2;

          matched = true;
        }
        // The three other pane items are enabled while the smart merge dialog is visible and
        // isasmartmerge is set, but only when the line did not parse, or in every case when the
        // flag is nonzero.
        if ((matched == false || first) &&
            dalsalioComp.smartMergeDialog.isVisible() == true &&
            dalsalioComp.isasmartmerge == true) {
          togglePane.setEnabled(true);
          firstPane.setEnabled(true);
          secondPane.setEnabled(true);
        }
      }
    }

    // The toggle, first and second areas each have their own allow flag; a false flag returns
    // without showing the menu.
    if (togglepane == true) {
      // toggle pane pop
      if (!dalsalioComp.allow_TogPopup) {
        return;
      }
      crptpos = dalsalioComp.toggleArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.toggleArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.toggleArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.toggleArea.getLineEndOffset(linenumber);
        how = dalsalioComp.toggleArea.getText(pos1,pos2-pos1);
      }
      catch (BadLocationException be) {
      }
    }

    if (firstpane == true) {
      // first pane pop
      if (!dalsalioComp.allow_1stPopup) {
        return;
      }
      crptpos = dalsalioComp.firstArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.firstArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.firstArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.firstArea.getLineEndOffset(linenumber);
        how = dalsalioComp.firstArea.getText(pos1,pos2-pos1);
      }
      catch (BadLocationException be) {
      }
    }

    if (secondpane == true) {
      // second pane pop
      if (!dalsalioComp.allow_2ndPopup) {
        return;
      }
      crptpos = dalsalioComp.secondArea.getCaretPosition();
      try {
        linenumber = dalsalioComp.secondArea.getLineOfOffset(crptpos);
        pos1 = dalsalioComp.secondArea.getLineStartOffset(linenumber);
        pos2 = dalsalioComp.secondArea.getLineEndOffset(linenumber);
        how = dalsalioComp.secondArea.getText(pos1,pos2-pos1);
      }
      catch (BadLocationException be) {
      }
    }

    // Merge and output areas, and any other component, reach this point and show the menu with no
    // further parsing.
    if (togglepane == false && firstpane == false && secondpane == false) {
      popupMenu.show(event.getComponent(),coordX,coordY);
      return;
    }

    // A failed caret-line read still shows the menu, just without mergePane enabled.
    if (how == null) {
      popupMenu.show(event.getComponent(),coordX,coordY);
      return;
    }

    // Unlike mouseClicked, no double click is needed here; a matching line only enables mergePane
    // and records the two numbers.
    if (how.startsWith("") == true || how.startsWith(strings[26]) == true) {
      // compute integer in edit text
      String line = how.substring(how.indexOf('(')+2);
      String line1 = line;

      int index = line.indexOf(' ');
      line = line.substring(index+3);
      int index1 = line.indexOf(' ');

      String piece1 = line1.substring(0,index);
      String piece2 = line.substring(0,index1);
      int value1 = (Integer.valueOf(piece1)).intValue();
      int value2 = (Integer.valueOf(piece2)).intValue();
      mergePane.setEnabled(true);
      outputPane = value1;
      lineNumber = value2;
    }

    popupMenu.show(event.getComponent(),coordX,coordY);
    return;
  }

  /**
   * Smart Merge: launches a view of the parent file around the selected lines.
   */
  public void parvuwAction() {
    // Settings are saved before anything is launched; the selected smartLines entry supplies the
    // line range, and a new DalsalioSS is created for this launch.
    boolean first = ReBu.flag != 0;
    String par_pathName = dalsalioComp.par_pathName;
    dalsalioComp.save_Sets_Now(true);
    DalsalioSS forksite = new DalsalioSS();

    int start_1 = 0;
    int start_2 = 0;
    int end_1 = 0;
    int end_2 = 0;
    String up_param = "";
    String selected_line = "";
    int index_pos = dalsalioComp.selectedIndex;
    // selectedIndex must be a valid index into smartLines, and the entry there must be a String.
    selected_line = (String) dalsalioComp.smartLines.elementAt(index_pos);

    String fixparamstart = null;
    String fixparamend = null;
    String mudparamstart = null;
    String mudparamend = null;
    String launchcode = null;
    String how = selected_line;
    //
    // find range of affected lines
    //
    int index = 0;
    // 60 and 62 are the character codes of '<' and '>'. Parsing starts at a '<' found at index 1
    // to 3, otherwise at a '>' in that range; if neither is there, the whole entry is parsed from
    // its start.
    index = how.indexOf(60);
    if (index>0 && index<4) {
      // first <
      how = how.substring(index);
      if (first) {
        index = selected_line.indexOf(62);
        if (index>0 && index<4) {
          // first >
          how = selected_line.substring(index);
        }
      }
    }
    else {
      // first >
      index = how.indexOf(62);
      if (index>0 && index<4) {
        // first >
        how = how.substring(index);
      }
    }

    // collect the line range of each listed change
    while (true) {
      // the entry must hold at least two characters
      how.charAt(0);
      how.charAt(1);

      // Each entry is a marker, two more characters, then three space-separated integers. The
      // first two widen the range, and the third must parse but is not kept: for "<  12 40 3 > x"
      // the pieces are 12, 40 and 3. A throw from the charAt checks above ends the method before
      // any launch.
      String rest = how.substring(3);
      int index1 = rest.indexOf(' ');
      String rest1 = rest.substring(index1+1);
      int index2 = rest1.indexOf(' ');
      String rest2 = rest1.substring(index2+1);
      int index3 = rest2.indexOf(' ');

      String piece2 = rest1.substring(0,index2);
      String piece3 = rest2.substring(0,index3);

      int loop1 = (Integer.valueOf(rest.substring(0,index1))).intValue();
      int loop2 = (Integer.valueOf(piece2)).intValue();
      (Integer.valueOf(piece3)).intValue();

      // start_1 takes the smallest first number and end_1 the largest second number over all
      // entries visited; a start_1 of 0 means not yet set.
      if (start_1 == 0) {
        start_1 = loop1;
      }
      if (loop1 < start_1) {
        start_1 = loop1;
      }

      if (loop2 > end_1) {
        end_1 = loop2;
      }

      // With the flag zero, the loop moves to the next '<' in the rest, or failing that the next
      // '>', and stops when neither appears past position 0; with the flag nonzero the body runs
      // only once.
      index = rest.indexOf(60);
      if (index>0) {
        how = rest.substring(index);
        if (!first) {
          continue;
        }
      }
      index = rest.indexOf(62);
      if (index<=0) {
        break;
      }
      how = rest.substring(index);
      if (first) {
        break;
      }
    }

    // If every bound is still 0, start_1 is forced to 1 so the launch still carries a position.
    if (start_1 == 0 && end_1 == 0 && start_2 == 0 && end_2 == 0) {
      // create dummy value
      start_1 = 1;
    }

    // The context window reaches 8 lines around the range. start_2 is start_1 minus 8, floored at
    // 1, and end_2 is end_1 plus 8, or start_1 plus 8 when end_1 is 0, so the range 12 to 40 gives
    // the window 4 to 48, and a start of 5 gives a window start of 1.
    if (start_1 != 0) {
      // Each bound adds one piece, built from a strings entry and the number, to the command line
      // and a second piece that is kept for the parameters file.
      String mumve = strings[20] + start_1;
      up_param += mumve;
      mumve = strings[18] + start_1;
      start_2 = start_1-8;
      if (start_2<1) {
        start_2 = 1;
      }
      fixparamstart = mumve;
      end_2 = start_1 + 8;
    }

    if (end_1 != 0) {
      String mumve = strings[21] + end_1;
      up_param += mumve;
      mumve = strings[19] + end_1;
      end_2 = end_1 + 8;
      fixparamend = mumve;
    }

    if (start_2 != 0) {
      String mumve = strings[14] + start_2;
      up_param += mumve;
      mumve = strings[5] + start_2;
      mudparamstart = mumve;
    }

    if (end_2 != 0) {
      String mumve = strings[8] + end_2;
      up_param += mumve;
      mumve = strings[13] + end_2;
      mudparamend = mumve;
    }

    // record the launch parameters in a file
    String status = strings[11];
    // The command is strings[10], the accumulated pieces, a space and the parent path.
    launchcode = strings[10] + up_param + " "
                 +"" + par_pathName + "";

    // The Properties object has the system properties as defaults, so getProperty falls back to
    // them; strings[0] names the property whose value decides whether the file is written.
    Properties props = new Properties(System.getProperties());
    String operSys = props.getProperty(strings[0]);

    // The file is written only when that property starts with strings[12] and not with
    // strings[17], and it is closed before fork is called.
    if (operSys.startsWith(strings[12]) &&
        !operSys.startsWith(strings[17])) {
      String home = props.getProperty(strings[4]);
      String temp = props.getProperty(strings[1]);
      FileOutputStream errstrm = null;
      try {
        // The path joins the values of properties strings[1] and strings[4] with strings[3], the
        // strings[4] value again and strings[7]; FileOutputStream replaces an existing file.
        errstrm = new FileOutputStream(temp+home+strings[3]+home+strings[7]);
        PrintStream outs = new PrintStream(errstrm);
        // Lines written: strings[15], then each parameter piece that was set, in start, end,
        // window start, window end order, then the parent path.
        outs.println(strings[15]);

        if (fixparamstart != null) {
          outs.println(fixparamstart);
        }

        if (fixparamend != null) {
          outs.println(fixparamend);
        }

        if (mudparamstart != null) {
          outs.println(mudparamstart);
        }

        if (mudparamend != null) {
          outs.println(mudparamend);
        }
        outs.println(par_pathName);
        outs.flush();
        outs.close();
      }

      catch (IOException ioe) {
        // A write failure prints strings[11] to standard error, and the launch still goes ahead.
        System.err.println(status);
      }
    }

    // fork receives the whole command as one string; the shared running count is raised only while
    // it is at most 1.
    forksite.fork(launchcode);
    if (DalsalioSS.getrunningCount() <= 1) {
      DalsalioSS.bumprunningCount();
    }
    return;
  }

  /**
   * Smart Merge: launches a comparison of the parent file with the first file.
   */
  public void par1stAction() {
    // Uses the same entry parsing as parvuwAction but builds a two-file command and writes no
    // parameters file.
    boolean first = ReBu.flag != 0;
    String par_pathName = dalsalioComp.par_pathName;
    String fir_pathName = dalsalioComp.fir_pathName;
    dalsalioComp.save_Sets_Now(true);
    DalsalioSS forksite = new DalsalioSS();

    int start_1 = 0;
    int start_2 = 0;
    int end_1 = 0;
    int end_2 = 0;
    String up_param = "";
    String selected_line = "";
    int index_pos = dalsalioComp.selectedIndex;
    selected_line = (String) dalsalioComp.smartLines.elementAt(index_pos);

    String how = selected_line;
    //
    // find range of affected lines
    //
    int index = 0;
    index = how.indexOf(60);
    if (index>0 && index<4) {
      // first <
      how = how.substring(index);
      if (first) {
        index = selected_line.indexOf(62);
        if (index>0 && index<4) {
          // first >
          how = selected_line.substring(index);
        }
      }
    }
    else {
      // first >
      index = how.indexOf(62);
      if (index>0 && index<4) {
        // first >
        how = how.substring(index);
      }
    }

    // collect the line range of each listed change
    while (true) {
      // the entry must hold at least two characters
      how.charAt(0);
      how.charAt(1);

      String rest = how.substring(3);
      int index1 = rest.indexOf(' ');
      String rest1 = rest.substring(index1+1);
      int index2 = rest1.indexOf(' ');
      String rest2 = rest1.substring(index2+1);
      int index3 = rest2.indexOf(' ');

      String piece2 = rest1.substring(0,index2);
      String piece3 = rest2.substring(0,index3);

      int loop1 = (Integer.valueOf(rest.substring(0,index1))).intValue();
      int loop2 = (Integer.valueOf(piece2)).intValue();
      (Integer.valueOf(piece3)).intValue();

      if (start_1 == 0) {
        start_1 = loop1;
      }
      if (loop1 < start_1) {
        start_1 = loop1;
      }

      if (loop2 > end_1) {
        end_1 = loop2;
      }

      index = rest.indexOf(60);
      if (index>0) {
        how = rest.substring(index);
        if (!first) {
          continue;
        }
      }
      index = rest.indexOf(62);
      if (index<=0) {
        break;
      }
      how = rest.substring(index);
      if (first) {
        break;
      }
    }

    // Only the start of the range enters the command: strings[24] with start_1, and strings[22]
    // with the window start 8 lines earlier, floored at 1, so a range starting at 5 yields 5 and
    // 1. An entry that produces no numbers adds no range pieces, since there is no fallback to 1
    // here.
    if (start_1 != 0) {
      String mumve = strings[24] + start_1;
      up_param += mumve;
      start_2 = start_1-8;
      if (start_2<1) {
        start_2 = 1;
      }
      end_2 = start_1 + 8;
    }

    if (start_2 != 0) {
      String mumve = strings[22] + start_2;
      up_param += mumve;
    }

    // Command layout: strings[23], strings[25], the pieces, then the parent and first paths, each
    // preceded by a space.
    String launchcode = strings[23]+strings[25]
                              + up_param
                              +" "+"" + par_pathName + ""
                              + " "+"" + fir_pathName + "";

    // As in parvuwAction, the fork is followed by a conditional raise of the running count.
    forksite.fork(launchcode);
    if (DalsalioSS.getrunningCount() <= 1) {
      DalsalioSS.bumprunningCount();
    }
    return;
  }

  /**
   * Smart Merge: launches a comparison of the parent file with the second file.
   */
  public void par2ndAction() {
    // Same as par1stAction except that sec_pathName follows the parent path in the command.
    boolean first = ReBu.flag != 0;
    String par_pathName = dalsalioComp.par_pathName;
    String sec_pathName = dalsalioComp.sec_pathName;
    dalsalioComp.save_Sets_Now(true);
    DalsalioSS forksite = new DalsalioSS();

    int start_1 = 0;
    int start_2 = 0;
    int end_1 = 0;
    int end_2 = 0;
    String up_param = "";
    String selected_line = "";
    int index_pos = dalsalioComp.selectedIndex;
    selected_line = (String) dalsalioComp.smartLines.elementAt(index_pos);

    String how = selected_line;
    //
    // find range of affected lines
    //
    int index = 0;
    index = how.indexOf(60);
    if (index>0 && index<4) {
      // first <
      how = how.substring(index);
      if (first) {
        index = selected_line.indexOf(62);
        if (index>0 && index<4) {
          // first >
          how = selected_line.substring(index);
        }
      }
    }
    else {
      // first >
      index = how.indexOf(62);
      if (index>0 && index<4) {
        // first >
        how = how.substring(index);
      }
    }

    // collect the line range of each listed change
    while (true) {
      // the entry must hold at least two characters
      how.charAt(0);
      how.charAt(1);

      String rest = how.substring(3);
      int index1 = rest.indexOf(' ');
      String rest1 = rest.substring(index1+1);
      int index2 = rest1.indexOf(' ');
      String rest2 = rest1.substring(index2+1);
      int index3 = rest2.indexOf(' ');

      String piece2 = rest1.substring(0,index2);
      String piece3 = rest2.substring(0,index3);

      int loop1 = (Integer.valueOf(rest.substring(0,index1))).intValue();
      int loop2 = (Integer.valueOf(piece2)).intValue();
      (Integer.valueOf(piece3)).intValue();

      if (start_1 == 0) {
        start_1 = loop1;
      }
      if (loop1 < start_1) {
        start_1 = loop1;
      }

      if (loop2 > end_1) {
        end_1 = loop2;
      }

      index = rest.indexOf(60);
      if (index>0) {
        how = rest.substring(index);
        if (!first) {
          continue;
        }
      }
      index = rest.indexOf(62);
      if (index<=0) {
        break;
      }
      how = rest.substring(index);
      if (first) {
        break;
      }
    }

    // The window start is again start_1 minus 8, floored at 1.
    if (start_1 != 0) {
      String mumve = strings[24] + start_1;
      up_param += mumve;
      start_2 = start_1-8;
      if (start_2<1) {
        start_2 = 1;
      }
      end_2 = start_1 + 8;
    }

    if (start_2 != 0) {
      String mumve = strings[22] + start_2;
      up_param += mumve;
    }

    // Same command layout, with sec_pathName last.
    String launchcode = strings[23]+strings[25]
                              + up_param
                              +" "+"" + par_pathName + ""
                              + " "+"" + sec_pathName + "";

    forksite.fork(launchcode);
    if (DalsalioSS.getrunningCount() <= 1) {
      DalsalioSS.bumprunningCount();
    }
    return;
  }

  /**
   * Smart Merge: launches a view of the first file around the given lines.
   *
   * @param f start line number
   * @param s end line number
   */
  public void matvuwAction(int f, int s) {
    // Callers pass the two numbers parsed from a caret line. Either can be 0, which drops its
    // pieces, and f=3 with s=20 gives a window of 1 to 28.
    String fir_pathName = dalsalioComp.fir_pathName;
    dalsalioComp.save_Sets_Now(true);
    DalsalioSS forksite = new DalsalioSS();

    String up_param = "";
    String fixparamstart = null;
    String fixparamend = null;
    String mudparamstart = null;
    String mudparamend = null;

    int start_1 = 0;
    int end_1 = 0;

    // f adds strings[2] to the command and strings[16] to the file pieces, and sets the window
    // from f minus 8, floored at 1, to f plus 8.
    if (f != 0) {
      String mumve = strings[2] + f;
      up_param += mumve;
      mumve = strings[16] + f;
      start_1 = f-8;
      if (start_1<1) {
        start_1 = 1;
      }
      fixparamstart = mumve;
      end_1 = f + 8;
    }

    // s replaces the window end with s plus 8.
    if (s != 0) {
      String mumve = strings[9] + s;
      up_param += mumve;
      mumve = strings[6] + s;
      end_1 = s + 8;
      fixparamend = mumve;
    }

    // The window pieces use the same strings entries as in parvuwAction: 14 and 8 for the command,
    // 5 and 13 for the file.
    if (start_1 != 0) {
      String mumve = strings[14] + start_1;
      up_param += mumve;
      mumve = strings[5] + start_1;
      mudparamstart = mumve;
    }

    if (end_1 != 0) {
      String mumve = strings[8] + end_1;
      up_param += mumve;
      mumve = strings[13] + end_1;
      mudparamend = mumve;
    }

    // record the launch parameters in a file
    String status = strings[11];
    // With both numbers 0, the command is just strings[10], a space and the first path, and a
    // written file holds only strings[15] and that path.
    String launchcode = strings[10]+up_param +" "+"" +fir_pathName+"";
    Properties props = new Properties(System.getProperties());
    String operSys = props.getProperty(strings[0]);

    // Same property test and file path as in parvuwAction; the path written last is the first
    // file, not the parent.
    if (operSys.startsWith(strings[12]) &&
        !operSys.startsWith(strings[17])) {
      String home = props.getProperty(strings[4]);
      String temp = props.getProperty(strings[1]);
      FileOutputStream errstrm = null;
      try {
        errstrm = new FileOutputStream(temp+home+strings[3]+home+strings[7]);
        PrintStream outs = new PrintStream(errstrm);
        outs.println(strings[15]);

        if (fixparamstart != null) {
          outs.println(fixparamstart);
        }

        if (fixparamend != null) {
          outs.println(fixparamend);
        }
        if (mudparamstart != null) {
          outs.println(mudparamstart);
        }

        if (mudparamend != null) {
          outs.println(mudparamend);
        }
        outs.println(fir_pathName);
        outs.flush();
        outs.close();
      }
      catch (IOException ioe) {
        System.err.println(status);
      }
    }

    // The launch and running-count update come after the file write, as in parvuwAction.
    forksite.fork(launchcode);
    if (DalsalioSS.getrunningCount() <= 1) {
      DalsalioSS.bumprunningCount();
    }

    return;
  }

}
