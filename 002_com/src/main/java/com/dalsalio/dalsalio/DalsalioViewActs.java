package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Frame;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

/**
 * View-switch actions for one DalsalioComp. Each action rewires the shared scroll bars, the split
 * layout, the menu enablement and the difference map colours.
 */
public class DalsalioViewActs {

  private java.awt.Frame frame;
  private DalsalioComp comp;

  /** Construct the Acts class */
  public DalsalioViewActs(Frame frame, DalsalioComp comp) {
    this.frame = frame;
    this.comp  = comp;
  }

  /**
   * Re-applies the current view: split or toggle, vertical or horizontal. It rewraps the bars
   * first and always revalidates the content panel at the end.
   */
  public void RefrView_Action() {
    
    boolean b_bs = ReBu.isBusy();

    comp.reWrapBars(0);
    
    if (comp.compare_Dirs)
      comp.RePaint_Immed();
    
    // Only redo the view when there are lines to show
    if (comp.tog_lines != 0 || comp.fir_lines != 0) {

      // For folder compare with b_bs false, this returns after revalidating, and the view actions
      // below are skipped.
      if (comp.compare_Dirs) {
        comp.RePaint_Immed();
        if (!b_bs) {
          comp.gcon.invalidate();
          comp.gcon.validate();
          return;
        }
      }
      
      // Toggle view
      if (!comp.split_View) {
        comp.Toge_Action();
        // With b_bs false, the toggle view is the last action. With b_bs true, execution falls
        // through to the split actions as well.
        if (!b_bs) {
          comp.gcon.invalidate();
          comp.gcon.validate();
          return;
        }
      }
      
      // Split view horizontal
      if (!comp.split_Vert) {
        comp.Hori_Action();
        // With b_bs true, the vertical action also runs after the horizontal one, so the vertical
        // layout is applied last.
        if (b_bs)
          comp.Vert_Action();
      }
      // Split view vertical
      else {
        comp.Vert_Action();
      }
    }

    // The layout changes above need a revalidate before the content panel shows the new
    // components.
    comp.gcon.invalidate();
    comp.gcon.validate();
  }

  /**
   * Switches to the side-by-side split view. The first call builds the split panes and maps, and
   * later calls only rewire bars, menus and colours.
   */
  public void VertView_Action() {
    boolean b_bs = ReBu.isBusyAlt();
      
    // Folder compare takes a short path. It only updates the view flags, the menus and the folder
    // diff view, then returns before any text-pane wiring.
    if (comp.compare_Dirs) {
      comp.RePaint_Immed();

      // Repaint cursor immediately on screen.
      comp.pcom.setCursor(comp.busy_Cursor);

      // Save current position of folder difference lists
      if (!comp.split_View) {
        // The position is taken from a list bar only when its maximum is above 0. An empty list
        // leaves the previous folderListPos.
        if (comp.ftveScroll_Bar.getMaximum() > 0) {
          comp.tree_Pos = comp.ftveScroll_Bar.getValue();
          // When b_bs is false, the split-list position overrides the toggle-list position just
          // saved.
          if (!b_bs && comp.fsveScroll_Bar.getMaximum() > 0)
            comp.tree_Pos = comp.fsveScroll_Bar.getValue();
        }
      }
      else {
        if (comp.fsveScroll_Bar.getMaximum() > 0)
          comp.tree_Pos = comp.fsveScroll_Bar.getValue();
      }

      // First view
      if (!comp.spl_Ready) {

        // VertViewStart is queued and runs only after this method returns, that is, after the
        // split view below has been built.
        SwingUtilities.invokeLater(new VertViewStart(this));

        comp.jtex1Pos = -1;
        comp.jtex2Pos = -1;
        comp.markSecondDiffRegions();
        comp.spl_Ready = true;

        // Change map lines now that we have file diffs
        comp.guif1st_Scm.setnumoflines(comp.fir_lines);
        comp.guif2nd_Scm.setnumoflines(comp.sec_lines);

        // Update left block change indicators on scrollbar

        comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
        comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);

        // Update right block change indicators on scrollbar
        comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
        comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);
      }

      // Split-only and toggle-only stay disabled while comparing folders.
      comp.split_View = true;
      comp.split_Vert = true;
      comp.viewVert.setEnabled(false);
      comp.viewHori.setEnabled(true);
      comp.viewToge.setEnabled(true);
      comp.togeOnlyItem.setEnabled(false);
      comp.splitOnlyItem.setEnabled(false);
      comp.splitOnlyButton.setEnabled(false);

      // Create the folder diff view on first use.
      if (comp.folDiff == null)
        comp.folDiff = new DalsalioFolDiff(comp);

      comp.folDiff.refreshView(false);

      // The finish task is queued behind VertViewStart, so it runs after both the build and the
      // folder refresh.
      SwingUtilities.invokeLater(new VertViewFinish(this));

      // Repaint cursor immediately on screen.
      comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      return;
    }

    // We are switching to a different split view
    comp.RePaint_Immed();

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(comp.busy_Cursor);

    comp.togeOnlyItem.setEnabled(false);

    // Split-only is offered only when rvm_Cb is 0.
    if (comp.rvm_Cb == 0) {
      comp.splitOnlyItem.setEnabled(true);
      comp.splitOnlyButton.setEnabled(true);
    }

    // This is a labelled block, so each "break editSetup" skips the rest of the enabling below.
    // Without the break, the code falls through and the controls disabled just above are enabled
    // again.
    editSetup: {
      if (comp.compare_Dirs || (comp.sec_pathName == null && comp.sec_mergName == null)) {

        // No edit, find or replace when compare folders or single file
        comp.editCut.setEnabled(false);
        comp.editPaste.setEnabled(false);
        comp.editMark.setEnabled(false);
        comp.editRep1.setEnabled(false);
        comp.editRep2.setEnabled(false);
        comp.markButton.setEnabled(false);
        comp.pasteButton.setEnabled(false);
        comp.rep1Button.setEnabled(false);
        comp.rep2Button.setEnabled(false);
        if (b_bs)
          break editSetup;
      }

      // We can edit, find or replace on both sides.
      comp.editCut.setEnabled(true);
      comp.editPaste.setEnabled(true);
      comp.editMark.setEnabled(true);
      comp.markButton.setEnabled(true);
      comp.pasteButton.setEnabled(true);

      // While the aux pane is visible, guifcedb is hidden and every per-side control is disabled.
      if (comp.mrgsp.isVisible()) {
        comp.guifcedb.setVisible(false);
        comp.editRep1.setEnabled(false);
        comp.editRep2.setEnabled(false);
        comp.rep1Button.setEnabled(false);
        comp.rep2Button.setEnabled(false);
        comp.fileSave1AS.setEnabled(false);
        comp.fileSave2AS.setEnabled(false);
        comp.sav1Button.setEnabled(false);
        comp.sav2Button.setEnabled(false);
        comp.firstSideTool.setEnabled(false);
        comp.secondSideTool.setEnabled(false);
        if (b_bs)
          break editSetup;
      }
      // guifcedb visibility follows the view_Cbar setting.
      comp.guifcedb.setVisible(comp.viewCbar.isSelected());
      comp.editRep1.setEnabled(true);
      comp.editRep2.setEnabled(true);
      comp.rep1Button.setEnabled(true);
      comp.rep2Button.setEnabled(true);
      comp.fileSave1AS.setEnabled(true);
      comp.fileSave2AS.setEnabled(true);
      comp.sav1Button.setEnabled(true);
      comp.sav2Button.setEnabled(true);
      comp.firstSideTool.setEnabled(true);
      comp.secondSideTool.setEnabled(true);
    }

    // First side is read only
    if (!comp.allow_1stEditing) {
      comp.jiftex1.setEditable(false);

      // Allow caret navigation
      comp.jiftex1.getCaret().setVisible(true);

      comp.editRep1.setEnabled(false);
      comp.rep1Button.setEnabled(false);
      comp.fileSave1AS.setEnabled(false);
      comp.sav1Button.setEnabled(false);
      comp.firstSideTool.setEnabled(false);
    }

    // Second side is read only
    if (!comp.allow_2ndEditing) {
      comp.jiftex2.setEditable(false);

      // Allow caret navigation
      comp.jiftex2.getCaret().setVisible(true);

      comp.editRep2.setEnabled(false);
      comp.rep2Button.setEnabled(false);
      comp.fileSave2AS.setEnabled(false);
      comp.sav2Button.setEnabled(false);
      comp.secondSideTool.setEnabled(false);
    }

    // The focus controls follow the focused side. The first side is the default when no pane has
    // focus. The second-side check runs later, so it wins if both flags are set.
    if (comp.jtex1_hasFocus || ((!comp.jtex2_hasFocus) && (!comp.otherFocused))) {
      comp.editCut.setEnabled(comp.allow_1stEditing);
      comp.editPaste.setEnabled(comp.allow_1stEditing);
      comp.editMark.setEnabled(comp.allow_1stEditing);
      comp.markButton.setEnabled(comp.allow_1stEditing);
      comp.pasteButton.setEnabled(comp.allow_1stEditing);
    }

    if (comp.jtex2_hasFocus) {
      comp.editCut.setEnabled(comp.allow_2ndEditing);
      comp.editPaste.setEnabled(comp.allow_2ndEditing);
      comp.editMark.setEnabled(comp.allow_2ndEditing);
      comp.markButton.setEnabled(comp.allow_2ndEditing);
      comp.pasteButton.setEnabled(comp.allow_2ndEditing);
    }

    // Both split panes share one horizontal scroll bar
    comp.lefp.setHorizontalScrollBar(comp.sphoScroll_Bar);
    comp.rigp.setHorizontalScrollBar(comp.sphoScroll_Bar);
    comp.togp.setHorizontalScrollBar(comp.inhoScroll_Bar);

    // Show left and right scroll panes
    comp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    comp.setDividerSize(comp.divider_Size);
    // The proportional location is half the pane's size, for example 400 px of an 800 px wide
    // pane. Swing ignores it if the pane is not yet realized on screen.
    comp.setDividerLocation(0.5d);
    comp.setLeftComponent(comp.lefp);
    comp.setRightComponent(comp.rigp);

    // First view
    if (!comp.spl_Ready) {
      comp.jiftex1.setBackground(comp.dalsalioMatchBackg);
      comp.jiftex2.setBackground(comp.dalsalioMatchBackg);

      comp.setupSplitPanes(comp.mrgsp.isVisible());

      // The split indices are reset to -1 before buildSplitView runs.
      comp.jtex1Pos = -1;
      comp.jtex2Pos = -1;

      // With the aux pane hidden, both panes end up editable only when b_bs is true. With the aux
      // pane visible, they are always read-only.
      if (!comp.mrgsp.isVisible()) {
        comp.jiftex1.setEditable(true);
        comp.jiftex2.setEditable(true);

        if (!b_bs) {
          comp.jiftex1.setEditable(false);
          comp.jiftex2.setEditable(false);
        }

      } else {
        comp.jiftex1.setEditable(false);
        comp.jiftex2.setEditable(false);
      }

      comp.markSecondDiffRegions();
      comp.spl_Ready = true;

      // Change map lines now that we have file diffs
      comp.guif1st_Scm.setnumoflines(comp.fir_lines);
      comp.guif2nd_Scm.setnumoflines(comp.sec_lines);

      // Update left block change indicators on scrollbar
      comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
      comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);

      // Update right block change indicators on scrollbar
      comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
      comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);

    }

    comp.jiftex1.setFont(comp.dalsalioMatchfont);
    comp.jiftex2.setFont(comp.dalsalioMatchfont);

    comp.mrgtext.setFont(comp.dalsalioMatchfont);

    // Switch to the split view scroll bar
    comp.guifScroll_Bar.setVisible(true);
    comp.togpScroll_Bar.setVisible(false);
    
    comp.updateDisplay();

    // Set doc styles back to caller colors
    StyleConstants.setForeground(comp.matchStylt, comp.dalsalioMatchColor);
    StyleConstants.setForeground(comp.inserStylt, comp.dalsalioInserColor);
    StyleConstants.setForeground(comp.deletStylt, comp.dalsalioDeletColor);
    FontMetrics fm = comp.getFontMetrics(comp.dalsalioMatchfont);

    // In the aux layout the split scroll takes guifScroll_Bar and the toggle scroll takes the aux
    // bars. A zero divider and a null right side show only the split scroll.
    if (comp.mrgsp.isVisible()) {
      comp.mrtp.setVerticalScrollBar(comp.inviScroll_Bar);
      comp.mrgp.setVerticalScrollBar(comp.guifScroll_Bar);
      comp.mrgp.setHorizontalScrollBar(comp.auxHoriScrollBar);
      comp.mrtp.setHorizontalScrollBar(comp.inhoScroll_Bar);

      comp.mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      comp.mrgsp.setDividerSize(0);
      comp.mrgsp.setLeftComponent(comp.mrgp);
      comp.mrgsp.setRightComponent(null);

      // Revalidate now, so the reassigned scroll bars are laid out before updateDisplay's results
      // are scrolled.
      comp.gcon.validate();
    }

    // Set guif difference map colors to match view type
    mapColors: {
      // If the insert or delete background equals the match background, the blocks would not stand
      // out on the map. The maps then use the text colours instead. b_bs decides whether the
      // background colours below are applied afterwards anyway.
      if ((comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)) ||
          (comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg))) {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
        if (b_bs)
          break mapColors;
      }
      comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
      comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
      comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
      comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
    }
    // A change colour equal to the match background is first cleared to null. Whether it is then
    // put back depends on b_bs.
    if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg)) {
      comp.guiftog_Scm.setChangeColor(null);
      comp.guif1st_Scm.setChangeColor(null);
      comp.guif2nd_Scm.setChangeColor(null);

      if (!b_bs) {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
      }
    } else {
      comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
    }
    // The maps paint on the match background. This is why the colour checks above compare against
    // dalsalioMatchBackg: a block drawn in that same colour would not show.
    comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);

    // Show left and right difference map.
    comp.guiftog_Scm.setVisible(false);
    comp.guif1st_Scm.setVisible(true);
    comp.guif2nd_Scm.setVisible(true);

    // Save current postion before we switch
    int pos = 0;
    if ((comp.split_View == true) && (comp.spl_Ready == true)) {
      pos = comp.guifScroll_Bar.getValue();
    }
    if ((comp.split_View == false) && (comp.tog_Ready == true)) {
      pos = comp.togpScroll_Bar.getValue();
    }

    // Split format is now vertical
    comp.split_View = true;
    comp.split_Vert = true;

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Menu options
    comp.viewVert.setEnabled(false);
    comp.viewHori.setEnabled(true);
    comp.viewToge.setEnabled(true);

    // Set line scroll increments
    comp.guifScroll_Bar.setUnitIncrement(fm.getHeight());
    comp.sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));

    // Sync scrolling once new content visible in scroll panes and bars are resized.
    SwingUtilities.invokeLater(new VertViewSync(this, comp));
  }

  /**
   * Switches to the top and bottom split view. It uses the same steps as VertView_Action, but
   * several b_bs tests take the opposite branch.
   */
  public void HoriView_Action() {

    boolean b_bs = ReBu.isBusy();

    if (comp.compare_Dirs) {
      comp.RePaint_Immed();

      // Repaint cursor immediately on screen.
      comp.pcom.setCursor(comp.busy_Cursor);

      // Save current position of folder difference lists
      if (!comp.split_View) {
        if (comp.ftveScroll_Bar.getMaximum() > 0) {
          comp.tree_Pos = comp.ftveScroll_Bar.getValue();
          // Here the split-list position overrides the toggle-list position only when b_bs is
          // true.
          if (b_bs && comp.fsveScroll_Bar.getMaximum() > 0)
            comp.tree_Pos = comp.fsveScroll_Bar.getValue();
        }
      }
      else {
        if (comp.fsveScroll_Bar.getMaximum() > 0)
          comp.tree_Pos = comp.fsveScroll_Bar.getValue();
      }

      // First view
      if (!comp.spl_Ready) {

        SwingUtilities.invokeLater(new HoriViewStart(this));

        comp.jtex1Pos = -1;
        comp.jtex2Pos = -1;
        comp.markSecondDiffRegions();

        comp.spl_Ready = true;

        // Change map lines now that we have file diffs
        comp.guif1st_Scm.setnumoflines(comp.fir_lines);
        comp.guif2nd_Scm.setnumoflines(comp.sec_lines);

        // Update left block change indicators on scrollbar
        comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
        comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);

        // Update right block change indicators on scrollbar
        comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
        comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);
      }

      comp.split_View = true;
      comp.split_Vert = false;
      comp.viewVert.setEnabled(true);
      comp.viewHori.setEnabled(false);
      comp.viewToge.setEnabled(true);

      comp.togeOnlyItem.setEnabled(false);
      comp.splitOnlyItem.setEnabled(false);
      comp.splitOnlyButton.setEnabled(false);

      // Create the folder diff view on first use.
      if (comp.folDiff == null)
        comp.folDiff = new DalsalioFolDiff(comp);

      comp.folDiff.refreshView(false);

      SwingUtilities.invokeLater(new HoriViewFinish(this));

      comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      return;
    }

    // We are switching to a different split view
    comp.RePaint_Immed();

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(comp.busy_Cursor);

    comp.togeOnlyItem.setEnabled(false);

    if (comp.rvm_Cb == 0) {
      comp.splitOnlyItem.setEnabled(true);
      comp.splitOnlyButton.setEnabled(true);
    }

    // This is a labelled block, so a break skips the remaining enabling. In this method the break
    // happens when b_bs is false.
    editSetup: {
      if (comp.compare_Dirs || (comp.sec_pathName == null && comp.sec_mergName == null)) {

        // No edit, find or replace when compare folders or single file
        comp.editCut.setEnabled(false);
        comp.editPaste.setEnabled(false);
        comp.editMark.setEnabled(false);
        comp.editRep1.setEnabled(false);
        comp.editRep2.setEnabled(false);
        comp.markButton.setEnabled(false);
        comp.pasteButton.setEnabled(false);
        comp.rep1Button.setEnabled(false);
        comp.rep2Button.setEnabled(false);
        if (!b_bs)
          break editSetup;
      }

      // We can edit, find or replace on both sides.
      comp.editCut.setEnabled(true);
      comp.editPaste.setEnabled(true);
      comp.editMark.setEnabled(true);
      comp.markButton.setEnabled(true);
      comp.pasteButton.setEnabled(true);

      if (comp.mrgsp.isVisible()) {
        comp.guifcedb.setVisible(false);
        comp.editRep1.setEnabled(false);
        comp.editRep2.setEnabled(false);
        comp.rep1Button.setEnabled(false);
        comp.rep2Button.setEnabled(false);
        comp.fileSave1AS.setEnabled(false);
        comp.fileSave2AS.setEnabled(false);
        comp.sav1Button.setEnabled(false);
        comp.sav2Button.setEnabled(false);
        comp.firstSideTool.setEnabled(false);
        comp.secondSideTool.setEnabled(false);
        if (!b_bs)
          break editSetup;
      }
      comp.guifcedb.setVisible(comp.viewCbar.isSelected());
      comp.editRep1.setEnabled(true);
      comp.editRep2.setEnabled(true);
      comp.rep1Button.setEnabled(true);
      comp.rep2Button.setEnabled(true);
      comp.fileSave1AS.setEnabled(true);
      comp.fileSave2AS.setEnabled(true);
      comp.sav1Button.setEnabled(true);
      comp.sav2Button.setEnabled(true);
      comp.firstSideTool.setEnabled(true);
      comp.secondSideTool.setEnabled(true);
    }

    // First side is read only
    if (!comp.allow_1stEditing) {
      comp.jiftex1.setEditable(false);

      // Allow caret navigation
      comp.jiftex1.getCaret().setVisible(true);

      comp.editRep1.setEnabled(false);
      comp.rep1Button.setEnabled(false);
      comp.fileSave1AS.setEnabled(false);
      comp.sav1Button.setEnabled(false);
      comp.firstSideTool.setEnabled(false);
    }

    // Second side is read only
    if (!comp.allow_2ndEditing) {
      comp.jiftex2.setEditable(false);

      // Allow caret navigation
      comp.jiftex2.getCaret().setVisible(true);

      comp.editRep2.setEnabled(false);
      comp.rep2Button.setEnabled(false);
      comp.fileSave2AS.setEnabled(false);
      comp.sav2Button.setEnabled(false);
      comp.secondSideTool.setEnabled(false);
    }

    if (comp.jtex1_hasFocus || ((!comp.jtex2_hasFocus) && (!comp.otherFocused))) {
      comp.editCut.setEnabled(comp.allow_1stEditing);
      comp.editPaste.setEnabled(comp.allow_1stEditing);
      comp.editMark.setEnabled(comp.allow_1stEditing);
      comp.markButton.setEnabled(comp.allow_1stEditing);
      comp.pasteButton.setEnabled(comp.allow_1stEditing);

    }

    if (comp.jtex2_hasFocus) {
      comp.editCut.setEnabled(comp.allow_2ndEditing);
      comp.editPaste.setEnabled(comp.allow_2ndEditing);
      comp.editMark.setEnabled(comp.allow_2ndEditing);
      comp.markButton.setEnabled(comp.allow_2ndEditing);
      comp.pasteButton.setEnabled(comp.allow_2ndEditing);
    }

    // Both split panes share one horizontal scroll bar
    comp.lefp.setHorizontalScrollBar(comp.sphoScroll_Bar);
    comp.rigp.setHorizontalScrollBar(comp.sphoScroll_Bar);
    comp.togp.setHorizontalScrollBar(comp.inhoScroll_Bar);

    // Show top and bottom scroll panes
    comp.setOrientation(JSplitPane.VERTICAL_SPLIT);
    comp.setDividerSize(comp.divider_Size);
    comp.setDividerLocation(0.5d);
    comp.setLeftComponent(comp.lefp);
    comp.setRightComponent(comp.rigp);

    if (!comp.spl_Ready) {

      comp.setupSplitPanes(comp.mrgsp.isVisible());

      comp.jtex1Pos = -1;
      comp.jtex2Pos = -1;

      // With the aux pane hidden, both panes end up editable only when b_bs is false. With the aux
      // pane visible, they are always read-only.
      if (!comp.mrgsp.isVisible()) {
        comp.jiftex1.setEditable(true);
        comp.jiftex2.setEditable(true);

        if (b_bs) {
          comp.jiftex1.setEditable(false);
          comp.jiftex2.setEditable(false);
        }

      } else {
        comp.jiftex1.setEditable(false);
        comp.jiftex2.setEditable(false);
      }

      comp.jiftex1.setBackground(comp.dalsalioMatchBackg);
      comp.jiftex2.setBackground(comp.dalsalioMatchBackg);

      comp.markSecondDiffRegions();
      comp.spl_Ready = true;

      // Change map lines now that we have file diffs
      comp.guif1st_Scm.setnumoflines(comp.fir_lines);
      comp.guif2nd_Scm.setnumoflines(comp.sec_lines);

      // Update left block change indicators on scrollbar
      comp.guif1st_Scm.setDifBlocks(comp.fir_Diffs);
      comp.guif2nd_Scm.setDifBlocks(comp.sec_Diffs);

      // Update right block change indicators on scrollbar
      comp.guif1st_Scm.setChgBlocks(comp.sec_Diffs);
      comp.guif2nd_Scm.setChgBlocks(comp.fir_Diffs);

    }

    comp.jiftex1.setFont(comp.dalsalioMatchfont);
    comp.jiftex2.setFont(comp.dalsalioMatchfont);

    comp.mrgtext.setFont(comp.dalsalioMatchfont);

    // Switch to the split view scroll bar
    comp.guifScroll_Bar.setVisible(true);
    comp.togpScroll_Bar.setVisible(false);
    
    comp.updateDisplay();

    // Set doc styles back to caller colors
    StyleConstants.setForeground(comp.matchStylt, comp.dalsalioMatchColor);
    StyleConstants.setForeground(comp.inserStylt, comp.dalsalioInserColor);
    StyleConstants.setForeground(comp.deletStylt, comp.dalsalioDeletColor);
    FontMetrics fm = comp.getFontMetrics(comp.dalsalioMatchfont);

    if (comp.mrgsp.isVisible()) {
      comp.mrtp.setVerticalScrollBar(comp.inviScroll_Bar);
      comp.mrgp.setVerticalScrollBar(comp.guifScroll_Bar);
      comp.mrgp.setHorizontalScrollBar(comp.auxHoriScrollBar);
      comp.mrtp.setHorizontalScrollBar(comp.inhoScroll_Bar);

      comp.mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      comp.mrgsp.setDividerSize(0);
      comp.mrgsp.setLeftComponent(comp.mrgp);
      comp.mrgsp.setRightComponent(null);

      comp.gcon.validate();
    }

    // Set guif difference map colors to match view type
    mapColors: {
      if ((comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)) ||
          (comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg))) {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
        if (!b_bs)
          break mapColors;
      }
      comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
      comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
      comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
      comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
    }
    if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg)) {
      comp.guiftog_Scm.setChangeColor(null);
      comp.guif1st_Scm.setChangeColor(null);
      comp.guif2nd_Scm.setChangeColor(null);

      if (b_bs) {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
      }
    } else {
      comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
    }
    comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
    comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);

    // Show left and right difference map.
    comp.guiftog_Scm.setVisible(false);
    comp.guif1st_Scm.setVisible(true);
    comp.guif2nd_Scm.setVisible(true);

    // Save current postion before we switch
    int pos = 0;
    int mode = 1;
    
    if ((comp.split_View == true) && (comp.spl_Ready == true)) {
      pos = comp.guifScroll_Bar.getValue();
    }
    
    if ((comp.split_View == false) && (comp.tog_Ready == true)) {
      pos = comp.togpScroll_Bar.getValue();
      mode = 2;
    }
    
    // Split format is now horizontal
    comp.split_View = true;
    comp.split_Vert = false;

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Menu options
    comp.viewVert.setEnabled(true);
    comp.viewHori.setEnabled(false);
    comp.viewToge.setEnabled(true);

    // Set line scroll increments
    comp.guifScroll_Bar.setUnitIncrement(fm.getHeight());
    comp.sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));

    // Sync scrolling once new content visible in scroll panes and bars are resized.
    SwingUtilities.invokeLater(new HoriViewSync(this, comp));
  }

  /* Swap to the toggle view */
  public void TogeView_Action() {

    boolean b_bs = ReBu.isBusy();

    if (comp.compare_Dirs) {
      comp.RePaint_Immed();

      // Repaint cursor immediately on screen.
      comp.pcom.setCursor(comp.busy_Cursor);

      // Save current position of folder difference lists
      if (!comp.split_View) {
        if (comp.ftveScroll_Bar.getMaximum() > 0) {
          comp.tree_Pos = comp.ftveScroll_Bar.getValue();
          if (b_bs && comp.fsveScroll_Bar.getMaximum() > 0)
            comp.tree_Pos = comp.fsveScroll_Bar.getValue();
        }
      }
      else {
        if (comp.fsveScroll_Bar.getMaximum() > 0)
          comp.tree_Pos = comp.fsveScroll_Bar.getValue();
      }

      // First view
      if (!comp.tog_Ready) {

        SwingUtilities.invokeLater(new ToggleViewStart(this));
        comp.jtextPos = -1;
        comp.markToggleDiffRegions();
        comp.tog_Ready = true;

        // Change map lines now that we have file diffs
        comp.guiftog_Scm.setnumoflines(comp.tog_lines);

        // Update change indicators on scrollbar
        comp.guiftog_Scm.setDifBlocks(comp.tog_Diffs);
        comp.guiftog_Scm.setDelBlocks(comp.tod_Diffs);
        comp.guiftog_Scm.setChgBlocks(comp.sec_Diffs);
      }

      comp.split_View = false;
      comp.viewVert.setEnabled(true);
      comp.viewHori.setEnabled(true);
      comp.viewToge.setEnabled(false);
      comp.togeOnlyItem.setEnabled(false);
      comp.splitOnlyItem.setEnabled(false);
      comp.splitOnlyButton.setEnabled(false);

      // Create the folder diff view on first use.
      if (comp.folDiff == null)
        comp.folDiff = new DalsalioFolDiff(comp);

      comp.folDiff.refreshView(false);

      SwingUtilities.invokeLater(new ToggleViewFinish(this));

      comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      return;
    }

    // We are switching out of split view
    comp.RePaint_Immed();

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(comp.busy_Cursor);

    // Toggle-only is offered only when rvm_Cb is 0. Split-only is always off in this view.
    if (comp.rvm_Cb == 0)
      comp.togeOnlyItem.setEnabled(true);

    comp.splitOnlyItem.setEnabled(false);
    comp.splitOnlyButton.setEnabled(false);

    // Disable the per-side options
    comp.editRep1.setEnabled(false);
    comp.editRep2.setEnabled(false);
    comp.rep1Button.setEnabled(false);
    comp.rep2Button.setEnabled(false);
    comp.fileSave1AS.setEnabled(false);
    comp.fileSave2AS.setEnabled(false);
    comp.sav1Button.setEnabled(false);
    comp.sav2Button.setEnabled(false);
    comp.firstSideTool.setEnabled(false);
    comp.secondSideTool.setEnabled(false);
    
    // The focus controls are enabled only when the aux pane is visible and b_bs is false.
    if (comp.mrgsp.isVisible()) {
      comp.editCut.setEnabled(true);
      comp.editPaste.setEnabled(true);
      comp.editMark.setEnabled(true);
      comp.markButton.setEnabled(true);
      comp.pasteButton.setEnabled(true);
      
      if (b_bs) {
        comp.editCut.setEnabled(false);
        comp.editPaste.setEnabled(false);
        comp.editMark.setEnabled(false);
        comp.markButton.setEnabled(false);
        comp.pasteButton.setEnabled(false);
      }

    } else {
      comp.editCut.setEnabled(false);
      comp.editPaste.setEnabled(false);
      comp.editMark.setEnabled(false);
      comp.markButton.setEnabled(false);
      comp.pasteButton.setEnabled(false);
    }

    // This reverses the split-view wiring: the toggle pane takes the main horizontal bar and the
    // split panes get the spare.
    comp.lefp.setHorizontalScrollBar(comp.inhoScroll_Bar);
    comp.rigp.setHorizontalScrollBar(comp.inhoScroll_Bar);
    comp.togp.setHorizontalScrollBar(comp.sphoScroll_Bar);
    comp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    // A zero divider and a null right component let the single toggle pane fill the whole split
    // pane.
    comp.setDividerSize(0);
    comp.setDividerLocation(0.0d);
    comp.setLeftComponent(comp.togp);
    comp.setRightComponent(null);

    // The toggle view is built only once, guarded by togeViewReady. togeIndex is reset to -1
    // before the build.
    if (!comp.tog_Ready) {
      comp.jiftext.setBackground(comp.dalsalioMatchBackg);

      comp.setupTogePane(comp.mrgsp.isVisible());
      comp.jtextPos = -1;
      comp.markToggleDiffRegions();
      comp.tog_Ready = true;

      // Change map lines now that we have file diffs
      comp.guiftog_Scm.setnumoflines(comp.tog_lines);

      // Update change indicators on scrollbar
      comp.guiftog_Scm.setDifBlocks(comp.tog_Diffs);
      comp.guiftog_Scm.setDelBlocks(comp.tod_Diffs);
      comp.guiftog_Scm.setChgBlocks(comp.sec_Diffs);
    }

    comp.jiftext.setFont(comp.dalsalioMatchfont);
    comp.togeSidePane.setFont(comp.dalsalioMatchfont);
    comp.jiftext.getCaret().setVisible(true);

    // Set guif difference map colors to match view type
    mapColors: {
      if ((comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg)) ||
          (comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg))) {
        comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
        comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
        comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
        comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
        if (!b_bs)
          break mapColors;
      }
      comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
      comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
      comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
      comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
    }
    if (comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg)) {
      comp.guiftog_Scm.setChangeColor(null);
      comp.guif1st_Scm.setChangeColor(null);
      comp.guif2nd_Scm.setChangeColor(null);

      if (b_bs) {
        comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
        comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
      }
    } else {
      comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
      comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
    }
    // Only the toggle map's background is set here, because the side maps are hidden below.
    comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);

    // Show toggle difference map.
    comp.guiftog_Scm.setVisible(true);
    comp.guif1st_Scm.setVisible(false);
    comp.guif2nd_Scm.setVisible(false);

    comp.updateDisplay();

    // Set doc styles back to caller colors
    StyleConstants.setForeground(comp.matchStylt, comp.dalsalioMatchColor);
    StyleConstants.setForeground(comp.inserStylt, comp.dalsalioInserColor);
    StyleConstants.setForeground(comp.deletStylt, comp.dalsalioDeletColor);

    FontMetrics fm = comp.getFontMetrics(comp.dalsalioMatchfont);

    // In the aux layout the toggle scroll takes togpScroll_Bar and the split scroll takes the aux
    // bars. Only the toggle scroll is shown.
    if (comp.mrgsp.isVisible()) {
      comp.mrgp.setVerticalScrollBar(comp.inviScroll_Bar);
      comp.mrtp.setVerticalScrollBar(comp.togpScroll_Bar);
      comp.mrgp.setHorizontalScrollBar(comp.inhoScroll_Bar);
      comp.mrtp.setHorizontalScrollBar(comp.auxHoriScrollBar);

      comp.mrgsp.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      comp.mrgsp.setDividerSize(0);
      comp.mrgsp.setLeftComponent(comp.mrtp);
      comp.mrgsp.setRightComponent(null);

      comp.gcon.validate();
    }

    // Save current position before we switch
    int pos = 0;
    if ((comp.split_View == true) && (comp.spl_Ready == true)) {
      pos = comp.guifScroll_Bar.getValue();
    }
    
    if ((comp.split_View == false) && (comp.tog_Ready == true)) {
      pos = comp.togpScroll_Bar.getValue();
    }

    comp.split_View = false;

    // Repaint cursor immediately on screen.
    comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Scroll bar visibilty
    comp.guifScroll_Bar.setVisible(false);
    comp.togpScroll_Bar.setVisible(true);

    // Menu options
    comp.viewVert.setEnabled(true);
    comp.viewHori.setEnabled(true);
    comp.viewToge.setEnabled(false);

    // Set line scroll increments
    comp.togpScroll_Bar.setUnitIncrement(fm.getHeight());
    comp.sphoScroll_Bar.setUnitIncrement(fm.charWidth('X'));
    comp.pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Sync scrolling once new content visible in scroll panes and bars are resized.
    SwingUtilities.invokeLater(new ToggleViewSync(this, comp));
  }

  /**
   * This package-level accessor exposes the private comp field to other classes in the package.
   */
  static DalsalioComp getComp(DalsalioViewActs acts) {
    return acts.comp;
  }
}
