package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

//=====================================================================================
// DIFFERENCE HIGHLIGHTING
//=====================================================================================
//
// Marks the changed fragment inside each pair of changed lines
//
public class DiffHighlightThread extends Thread {
    
    /**
     * Holds the two text areas, their documents and the diff vectors this thread reads, plus
     * hilit_pos, which it appends to.
     */
    public final DalsalioComp dalsalio;
    
    public DiffHighlightThread(DalsalioComp g) {
        dalsalio = g;
    }
    
    /**
     * For each diff region with lines on both sides, pairs rows one by one and records the changed
     * span of each pair as four Positions in hilit_pos.
     */
    public final void run() {       // do the difference highlight
        
        // Treat diff regions and look what lines inside the regions have actually changed
        
        int calcDiffCount = dalsalio.fir_Diffs.size() / 4;
        // Percent to fraction, e.g. show_Ipct 40 gives 0.4.
        float            showIpctThres = dalsalio.show_Ipct/100.0F;  // possible change percent threshold

        // fir_Diffs and sec_Diffs hold four entries per region: index t*4 a Position, t*4+1 the
        // start row, t*4+2 the end row. A size of 12 gives 3 regions.
        for (int t=0; t < calcDiffCount; t++) { // Catch the changes
            int 
                start1Row,
                end1Row,
                start2Row,
                end2Row,
                lines1Int,
                lines2Int,
                linesMinInt;
            
            start1Row = ((Integer) dalsalio.fir_Diffs.elementAt(t*4+1)).intValue();
            end1Row   = ((Integer) dalsalio.fir_Diffs.elementAt(t*4+2)).intValue();
            start2Row = ((Integer) dalsalio.sec_Diffs.elementAt(t*4+1)).intValue();
            end2Row   = ((Integer) dalsalio.sec_Diffs.elementAt(t*4+2)).intValue();
            
            if (start1Row==end1Row || start2Row==end2Row) {
                // if the diff doesn't contain "changed" lines skip over (append or remove only)
                continue;
            }
            
            /* look for different lines */
            String icoma1, icoma2;
            
            // End minus start is the region's line count on each side; only the first linesMinInt
            // rows are paired.
            lines1Int = end1Row-start1Row;
            lines2Int = end2Row-start2Row;
            
            linesMinInt = lines1Int;
            if (lines1Int>lines2Int) linesMinInt = lines2Int;
            
            int zd1 =
                ((Position) dalsalio.fir_Diffs.elementAt(t*4)).getOffset();
            try {
                // Turns the Position's current offset into a row. If that fails, the stored start
                // row at t*4+1 is kept.
                start1Row = dalsalio.jiftex1.getLineOfOffset(zd1);
            }
            catch (BadLocationException e) {
                // Ignore this and use the old start1Row as starter
            }
            
            int zd2 =
                ((Position) dalsalio.sec_Diffs.elementAt(t*4)).getOffset();
            try {
                start2Row = dalsalio.jiftex2.getLineOfOffset(zd2);
            }
            catch (BadLocationException e) {
                // Ignore this and use the old start2Row as starter
            }
            
            for (int i1=0; i1 < linesMinInt; i1++) {
                int ps1s, pe1s, pos1Row, line1Length, pos2Row, line2Length;
                int pos1Finish, pos2Start, pos2Finish;
                int sign1Diff, sign2Diff;
                
                try {
                    ps1s   = dalsalio.jiftex1.getLineStartOffset(start1Row+i1);
                    pe1s   = dalsalio.jiftex1.getLineEndOffset(start1Row+i1);
                    // The length is one less than the line span, which leaves out the trailing
                    // newline.
                    icoma1 = dalsalio.jiftex1.getText(ps1s,(pe1s-ps1s-1)); /* exclude newline */
                    
                    // Row i1 of the second region is paired with row i1 of the first.
                    pos2Start  = dalsalio.jiftex2.getLineStartOffset(start2Row+i1); // same row diff
                    pos2Finish = dalsalio.jiftex2.getLineEndOffset(start2Row+i1);
                    icoma2     = dalsalio.jiftex2.getText(pos2Start,(pos2Finish-pos2Start-1)); /* exclude newline */
                }
                catch (BadLocationException e) {
                    // Stops pairing rows in this region only; the outer loop goes on with the next
                    // region.
                    break;
                }
                
                line1Length = icoma1.length();
                line2Length = icoma2.length();
                
                /* search matching prefixes in both lines */
                /* start from lino_Width+1 since the line number is prepended in the strings compared here */
                pos1Row    = dalsalio.lino_Width+1;
                // After this loop, pos1Row is the first differing index, counted from just past
                // the line number. With lino_Width 4, the scan starts at index 5.
                while (pos1Row<line1Length && pos1Row<line2Length && icoma1.charAt(pos1Row)==icoma2.charAt(pos1Row))
                    pos1Row++;
                
                /* search matching suffixes in both lines */
                pos1Finish=line1Length-1;
                // The suffix scan walks both lines from their ends in step. pos1Finish indexes
                // line 1, pos2Row indexes line 2, and the scan stops at pos1Row.
                pos2Row   =line2Length-1;
                while (pos1Finish>pos1Row && icoma1.charAt(pos1Finish)==icoma2.charAt(pos2Row)) {
                    pos1Finish--;
                    pos2Row--;
                }
                
                /* treat same string diffs too */
                if (pos2Row<pos1Row) {
                    // When the line 2 end falls before the start, the line 2 span is collapsed to
                    // start there and the line 1 end moves one forward.
                    pos2Row=pos1Row;
                    pos1Finish++;
                }
                
                /* skip very short lines (besides the lineno) without a change */
                int line1Len = line1Length-(dalsalio.lino_Width+1);
                int line2Len = line2Length-(dalsalio.lino_Width+1);
                // Skips pairs with no changed span where both lines have under 3 characters past
                // the line number.
                if (pos1Row==pos1Finish && pos1Row==pos2Row && line1Len<3 && line2Len<3) {
                    continue;
                }
                
                sign1Diff = pos1Finish-pos1Row;
                // The span is counted as at least 1 character, so an empty or inverted span still
                // takes part in the ratio below.
                if (sign1Diff<=0) sign1Diff=1;
                sign2Diff = pos2Row-pos1Row;
                if (sign2Diff<=0) sign2Diff=1;
                
                /* highlight only when the changed part stays below the threshold in both lines */
                if (((float)sign1Diff)/line1Len < showIpctThres &&
                    ((float)sign2Diff)/line2Len < showIpctThres) {
                    // Example: with threshold 0.5, a 4 character change in a 10 character line
                    // gives 0.4 and is highlighted on that side.
                    try {
                        Position p1 =
                            dalsalio.jifDoc1.createPosition(ps1s+pos1Row);
                        Position p2 = 
                            dalsalio.jifDoc1.createPosition(ps1s+pos1Finish);
                        Position p3 =
                            dalsalio.jifDoc2.createPosition(pos2Start+pos1Row);
                        Position p4 = 
                            dalsalio.jifDoc2.createPosition(pos2Start+pos2Row);
                        // All four Positions are created before any is added, so an exception
                        // leaves hilit_pos in groups of four: doc1 start and end, then doc2 start
                        // and end.
                        dalsalio.hilit_pos.addElement(p1);
                        dalsalio.hilit_pos.addElement(p2);
                        dalsalio.hilit_pos.addElement(p3);
                        dalsalio.hilit_pos.addElement(p4);
                    } catch (Exception e) { }
                }
            }
        }
        
        // The refresh runs once, after every region has been scanned, so it sees the complete
        // hilit_pos. It lays out the window, so it runs on the event thread (laid out from here, it
        // could wait for a pane's document while an edit there waited for the layout).
        SwingUtilities.invokeLater(() -> { dalsalio.Refr_Action(); dalsalio.hiding = 0; });
    }
}
