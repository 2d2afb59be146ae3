/*
 * Runs on a background thread to add inline highlight ranges for blocks that differ on both sides
 * of a two-pane comparison. It reads fir_Diffs and sec_Diffs of the DalsalioComp in groups of
 * four, with a Position at index 0 and line bounds at 1 and 2. For each changed block it pairs
 * lines of jiftex1 and jiftex2 and trims their common prefix and suffix. When the changed span is
 * small relative to the line, it appends four Positions to hilit_pos. Afterwards it clears hiding,
 * resets hidsDelay and posts RepaintHidsTask to the Swing event thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class LazyHids extends Thread
{

    public LazyHids(DalsalioComp b)
    {
        hidsDelay = 11;
        comp = b;
    }

    /**
     * Static accessor that reads the private comp of a given instance.
     */
    static DalsalioComp getComp(LazyHids hids)
    {
        return hids.comp;
    }

    public void run()
    {
        DalsalioComp b = comp;
        // Each block takes four entries, so the block count is size / 4; sec_Diffs is read with
        // the same indexes.
        int totdif = b.fir_Diffs.size() / 4;
        // show_Ipct is a percentage turned into a fraction; for example, 30 gives 0.3.
        float ipct = (float)comp.show_Ipct / 100F;
        for(int i = 0; i < totdif; i++)
        {
            int iB1 = ((Integer)b.fir_Diffs.elementAt(1 + i * 4)).intValue();
            int iB2 = ((Integer)b.fir_Diffs.elementAt(2 + i * 4)).intValue();
            int iB1q = ((Integer)b.sec_Diffs.elementAt(1 + i * 4)).intValue();
            int iB2q = ((Integer)b.sec_Diffs.elementAt(2 + i * 4)).intValue();
            // Only blocks changed on both sides get inline highlights
            if(iB1 == iB2 || iB1q == iB2q)
                continue;
            // Only the smaller line count is paired; for example, 5 left lines and 3 right lines
            // compare 3 pairs.
            int iB1L = iB2 - iB1;
            int iB1R = iB2q - iB1q;
            int iBDif = iB1L;
            if(iB1L > iB1R)
                iBDif = iB1R;
            int iBpL = ((Position)b.fir_Diffs.elementAt(i * 4 + 0)).getOffset();
            int kpL = iB1;
            try
            {
                // If the offset is invalid, the line bound from the diff entry is kept.
                kpL = b.jiftex1.getLineOfOffset(iBpL);
            }
            catch(BadLocationException ble) { }
            int iBqL = ((Position)b.sec_Diffs.elementAt(i * 4 + 0)).getOffset();
            int kqR = iB1q;
            try
            {
                kqR = b.jiftex2.getLineOfOffset(iBqL);
            }
            catch(BadLocationException ble) { }
            for(int k = 0; k < iBDif; k++)
            {
                int iBB;
                int iBpq;
                String psL;
                String psR;
                try
                {
                    // Any bad line ends work on this block; the minus 1 in getText drops the last
                    // char of each line.
                    iBB = b.jiftex1.getLineStartOffset(kpL + k);
                    int iBE = b.jiftex1.getLineEndOffset(kpL + k);
                    psL = b.jiftex1.getText(iBB, iBE - iBB - 1);
                    iBpq = b.jiftex2.getLineStartOffset(kqR + k);
                    int iBEq = b.jiftex2.getLineEndOffset(kqR + k);
                    psR = b.jiftex2.getText(iBpq, iBEq - iBpq - 1);
                }
                catch(BadLocationException ble)
                {
                    break;
                }
                int iBsL = psL.length();
                int iBsR = psR.length();
                // Walk from the left over the common prefix
                int iBBp = b.lino_Width + 1;
                while(iBBp < iBsL && iBBp < iBsR && psL.charAt(iBBp) == psR.charAt(iBBp))
                    iBBp++;
                // Walk from the right over the common suffix
                int iBEp = iBsL - 1;
                int iBEq = iBsR - 1;
                // On the left the walk stops at iBBp, but on the right iBEq may pass below it when
                // the right line is shorter.
                while(iBEp > iBBp && iBEq >= 0 && psL.charAt(iBEp) == psR.charAt(iBEq))
                {
                    iBEp--;
                    iBEq--;
                }
                // An overshoot on the right is moved to the left end; for example, with iBBp 10,
                // iBEp 12 and iBEq 8, iBEp becomes 14 and iBEq becomes 10.
                if(iBEq < iBBp)
                {
                    iBEp = (iBEp + iBBp) - iBEq;
                    iBEq = iBBp;
                }
                int kBsLr = iBsL - (b.lino_Width + 1);
                int kBsRr = iBsR - (b.lino_Width + 1);
                // Lines with empty spans on both sides and fewer than 3 chars after the prefix are
                // skipped.
                if(iBBp == iBEp && iBBp == iBEq && kBsLr < 3 && kBsRr < 3)
                    continue;
                float flLk = iBEp - iBBp;
                if(flLk <= 0.0F)
                    flLk = 1.0F;
                float flRk = iBEq - iBBp;
                if(flRk <= 0.0F)
                    flRk = 1.0F;
                // Spans become fractions of text length, with zero-width spans counted as 1; for
                // example, 4 changed chars in 20 gives 0.2, which passes when ipct is 0.3.
                flLk /= kBsLr;
                flRk /= kBsRr;
                if(!(flLk < ipct && flRk < ipct))
                    continue;
                // Column indexes become document offsets: left columns add iBB, right columns add
                // iBpq.
                int m = iBB + iBBp;
                int n = iBB + iBEp;
                int q = iBBp + iBpq;
                int r = iBEq + iBpq;
                try
                {
                    // Positions follow later edits; the order is left start, left end, right
                    // start, right end, and any failure skips this line's range.
                    Position mx = b.jifDoc1.createPosition(m);
                    Position nx = b.jifDoc1.createPosition(n);
                    Position qx = b.jifDoc2.createPosition(q);
                    Position rx = b.jifDoc2.createPosition(r);
                    b.hilit_pos.addElement(mx);
                    b.hilit_pos.addElement(nx);
                    b.hilit_pos.addElement(qx);
                    b.hilit_pos.addElement(rx);
                }
                catch(Exception e) { }
            }
        }

        // State is reset before the repaint is posted, so the task runs after this pass is done.
        b.hiding = 0;
        hidsDelay = 11;
        SwingUtilities.invokeLater(new RepaintHidsTask(this));
    }

    int hidsDelay;
    private DalsalioComp comp;
}
