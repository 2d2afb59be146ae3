package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

/**
 * Queued after a paste into the merge pane (split view: mrgtext, else mrttext): once the event
 * queue has settled, pads the compare panes (split: both, else the together pane) with filler
 * lines for the lines the merge text gained, ends the paste's compound edit and puts the compare
 * scroll bar back where it was. The lines the paste replaced are already counted in lineCount.
 */
final class MergePasteRefresh implements Runnable {

    private final DalsalioEditActs editActs;
    private final int lineCount;
    private final int lineIndex;
    private final int scroll;

    MergePasteRefresh(int lineCount, int lineIndex, int scroll, int removed,
                      DalsalioEditActs editActs) {
        this.lineCount = lineCount;
        this.lineIndex = lineIndex;
        this.scroll = scroll;
        this.editActs = editActs;
    }

    public void run() {
        DalsalioComp comp = DalsalioEditActs.getComp(editActs);
        comp.rats--;
        if (comp.rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        SimpleAttributeSet set1 = new SimpleAttributeSet();
        try {
            if (comp.split_View) {
                int aft1 = comp.jiftex1.getLineEndOffset(lineIndex - 1);
                int aft2 = comp.jiftex2.getLineEndOffset(lineIndex - 1);
                for (int i = comp.mrgtext.getLineCount(); i > lineCount; i--) {
                    comp.jifDoc1.insertString(aft1, "|\n", set1);
                    comp.jifDoc2.insertString(aft2, "|\n", set1);
                }
            } else {
                int aft = comp.jiftext.getLineEndOffset(lineIndex - 1);
                for (int i = comp.mrttext.getLineCount(); i > lineCount; i--)
                    comp.jifDoct.insertString(aft, "|              \n", set1);
            }
        } catch (Exception e) {
            System.err.println("filltog Bad location");
        }
        comp.setCompoundEditOff();
        if (comp.split_View)
            comp.guifScroll_Bar.setValue(scroll);
        else
            comp.togpScroll_Bar.setValue(scroll);
        comp.RePaint_Immed();
    }
}
