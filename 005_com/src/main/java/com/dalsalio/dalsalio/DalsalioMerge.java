package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Merge engine of a DalsalioComp. It builds the merge pane from the listing of the last compare of
 * the two files and runs the merge into it, one merge block at a time.
 * <p>
 * The merge document (jifDocm, shared by mrgtext and mrttext) holds one line per listing line: a
 * marker column followed by the text. ' ' marks a line both files hold, '<' a line only the first
 * file holds, '>' a line only the second file holds, '-' a line dropped from the result. Each run
 * of '<' and '>' lines is a merge block; merge_Blocks keeps a Position at its start and mrgList
 * an entry for it, "#n" while it waits for a choice and "n" once merged.
 */
public class DalsalioMerge {

    final DalsalioComp comp;

    // The markers each merged block had before its merge, by block index, for undoBlock.
    private final java.util.Hashtable mergedMarks = new java.util.Hashtable();

    public DalsalioMerge(DalsalioComp comp) {
        this.comp = comp;
    }

    // The tasks posted by the merge reach its DalsalioComp through these.
    static DalsalioComp getComp(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp panelOf(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp getMerge(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp getOwner(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp getMergeFrame(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp getMergeView(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp getGui(DalsalioMerge merge) {
        return merge.comp;
    }
    static DalsalioComp accessFrame(DalsalioMerge merge) {
        return merge.comp;
    }

    /**
     * Shows the merge pane, building it from the compare listing first when the last compare
     * cleared it, and locates the first merge block.
     */
    public final void showEditor() {
        if (comp.merge_Blocks.size() == 0 || !comp.mrgsp.isVisible()) {
            buildMergeText();
        }
        comp.mrgsp.setVisible(true);
        comp.guifmrak.setVisible(true);
        comp.guifrrak.setVisible(true);
        comp.mrgp.setHorizontalScrollBar(comp.sphoScroll_Bar);
        comp.mrtp.setHorizontalScrollBar(comp.sphoScroll_Bar);
        comp.horiModel = comp.sphoScroll_Bar.getModel();
        // the next/current/previous attention (merge block) items; a new compare turns them off
        boolean blocks = comp.merge_Blocks.size() > 0;
        comp.toolNatt.setEnabled(blocks);
        comp.toolCatt.setEnabled(blocks);
        comp.toolPatt.setEnabled(blocks);
        comp.nexaButton.setEnabled(blocks);
        comp.preaButton.setEnabled(blocks);
        // the merge result can be saved while the merge pane shows (a compare turned saving off)
        comp.saveButton.setEnabled(comp.allow_saves);
        comp.fileSaveMerg.setEnabled(comp.allow_saves);
        comp.gcon.validate();

        if (comp.merge3Way) {
            SwingUtilities.invokeLater(new SureMergeStatus(this));
        } else {
            SwingUtilities.invokeLater(new MergeStatusUpdate(this));
        }
        if (comp.merge_Blocks.size() > 0) {
            int start = ((Position) comp.merge_Blocks.elementAt(0)).getOffset();
            SwingUtilities.invokeLater(new MergeScrollSetup(start, blockColor(start), start, metrics(), this));
        } else {
            comp.mergeDone = true;
            SwingUtilities.invokeLater(new MergeViewDispatch(this));
            SwingUtilities.invokeLater(new MergeReadyStatus(this));
        }
    }

    /**
     * Merges the current block: keeps the first file's lines when the first side button was
     * pressed, else the second file's, and drops the other side. Then goes on to the next block
     * still to merge; when none is left the merge is done.
     */
    public final void runMerge() {
        if (comp.merge_Blocks.size() == 0) {
            showEditor();
            return;
        }
        mergeBlock(comp.guif1st_But_WasSelected ? '<' : '>', false);
    }

    /**
     * Opens the current block for editing by hand: both files' lines stay in the result, as plain
     * lines the user then edits in the merge pane.
     */
    public final void openEditor() {
        if (comp.merge_Blocks.size() == 0) {
            showEditor();
            return;
        }
        mergeBlock('<', true);
    }

    // Rewrites the markers of the current block: kept lines become ' ', dropped lines '-' (both
    // lines kept when keepBoth). The block's list entry loses its '#'.
    private void mergeBlock(char keep, boolean keepBoth) {
        int idx = comp.merge_Block_Index;
        if (idx < 0 || idx >= comp.merge_Blocks.size()) {
            return;
        }
        String item = (String) comp.mrgList.getItemAt(idx + 1);
        if (item == null || !item.startsWith("#")) {
            return;
        }
        int offs = ((Position) comp.merge_Blocks.elementAt(idx)).getOffset();
        StringBuffer marks = new StringBuffer();
        try {
            while (offs < comp.jifDocm.getLength()) {
                char c = comp.jifDocm.getText(offs, 1).charAt(0);
                if (c != '<' && c != '>') {
                    break;
                }
                marks.append(c);
                offs = setMark(offs, (keepBoth || c == keep) ? " " : "-");
                if (offs < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            System.err.println("Merge: Bad Loc. " + e.getMessage());
        }
        mergedMarks.put(new Integer(idx), marks.toString());
        comp.mrgList.removeItemAt(idx + 1);
        comp.mrgList.insertItemAt("" + (idx + 1), idx + 1);
        comp.mergesToDo--;
        comp.Att_Blocks = comp.mergesToDo;
        DalsalioComp.merge_Is_Dirty = true;
        SwingUtilities.invokeLater(new MergeBlockStatus(this));
        if (comp.mergesToDo > 0) {
            comp.Natt_Action();
        } else {
            comp.mergeDone = true;
            SwingUtilities.invokeLater(new MergeReadyStatus(this));
        }
    }

    // Puts mark in place of the marker of the line at offs; returns the next line's start, or -1
    // when that line is the last.
    private int setMark(int offs, String mark) throws BadLocationException {
        comp.jifDocm.insertString(offs + 1, mark, null);
        comp.jifDocm.remove(offs, 1);
        int nl = comp.jifDocm.getText(offs, comp.jifDocm.getLength() - offs).indexOf('\n');
        return nl < 0 ? -1 : offs + nl + 1;
    }

    /**
     * Undoes the merge of the current block: its lines get back the markers they had before the
     * merge, and the block waits for a choice again.
     */
    public final void undoBlock() {
        int idx = comp.merge_Block_Index;
        String marks = (String) mergedMarks.remove(new Integer(idx));
        if (marks == null || idx >= comp.merge_Blocks.size()) {
            return;
        }
        int offs = ((Position) comp.merge_Blocks.elementAt(idx)).getOffset();
        try {
            for (int i = 0; i < marks.length() && offs >= 0 && offs < comp.jifDocm.getLength(); i++) {
                offs = setMark(offs, marks.substring(i, i + 1));
            }
        } catch (Exception e) {
            System.err.println("Merge: Bad Loc. " + e.getMessage());
        }
        comp.mrgList.removeItemAt(idx + 1);
        comp.mrgList.insertItemAt("#" + (idx + 1), idx + 1);
        comp.mergesToDo++;
        comp.Att_Blocks = comp.mergesToDo;
        comp.mergeDone = false;
        DalsalioComp.merge_Is_Dirty = true;
        SwingUtilities.invokeLater(new MergeBlockStatus(this));
        comp.gotoPrevMergeBlock();
    }

    // Fills the merge document from the compare listing, dropping the line-number columns, and
    // records one merge block per run of '<' and '>' lines.
    private void buildMergeText() {
        String listing = comp.jifbuf == null ? "" : comp.jifbuf.toString();
        int skip = comp.show_Lino ? comp.lino_Width * 2 : 0;
        StringBuffer text = new StringBuffer();
        java.util.Vector starts = new java.util.Vector();
        char last = ' ';
        int pos = 0;
        while (pos < listing.length()) {
            int nl = listing.indexOf('\n', pos);
            if (nl < 0) {
                nl = listing.length();
            }
            String line = listing.substring(pos, nl);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            pos = nl + 1;
            String body = line.length() > skip ? line.substring(skip) : " ";
            char mark = body.charAt(0);
            if ((mark == '<' || mark == '>') && last != '<' && last != '>') {
                starts.addElement(new Integer(text.length()));
            }
            last = mark;
            text.append(body).append('\n');
        }
        if (text.length() == 0) {
            text.append(" \n");
        }
        comp.mrgtext.setText(text.toString());
        comp.jifDocm = (GSyntaxDocument) comp.mrgtext.getDocument();

        comp.merge_Blocks.removeAllElements();
        mergedMarks.clear();
        comp.mrgList.removeAllItems();
        comp.mrgList.addItem("<...>");
        for (int i = 0; i < starts.size(); i++) {
            try {
                comp.merge_Blocks.addElement(comp.jifDocm.createPosition(((Integer) starts.elementAt(i)).intValue()));
            } catch (Exception e) {
                continue;
            }
            comp.mrgList.addItem("#" + comp.merge_Blocks.size());
        }
        comp.merge_Block_Index = 0;
        comp.mergesToDo = comp.merge_Blocks.size();
        comp.Att_Blocks = comp.mergesToDo;
        comp.mergeDone = false;
        DalsalioComp.merge_Is_Dirty = false;
    }

    private Color blockColor(int offs) {
        try {
            if (comp.jifDocm.getText(offs, 1).startsWith(">")) {
                return comp.dalsalioInserColor;
            }
        } catch (Exception e) {
        }
        return comp.dalsalioDeletColor;
    }

    private FontMetrics metrics() {
        return comp.getFontMetrics(comp.dalsalioMatchfont);
    }
}
