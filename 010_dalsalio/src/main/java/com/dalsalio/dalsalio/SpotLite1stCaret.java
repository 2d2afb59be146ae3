/*
 * Highlights position xline in jiftex1 with color bg through SpotLite, records it in jtex1Pos and
 * fir_Position, then calls caretMoved. xline is used as a character offset, not a line number.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class SpotLite1stCaret implements Runnable {
	public final Color bg;

    public final int xline;

    public final FontMetrics fm;

    public final DalsalioComp this_dalsalio;

    public SpotLite1stCaret (Color bgc, int line, FontMetrics metrics, DalsalioComp dalsalio)
    { bg = bgc;  xline = line;  fm = metrics;  this_dalsalio = dalsalio; }

    @Override
	public void run()
    {
       int pos = xline;
       this_dalsalio.SpotLite(this_dalsalio.jiftex1,pos,fm,bg);
       this_dalsalio.jtex1Pos = pos;
       try {
            // A document Position follows later edits. An invalid offset throws, the error is
            // ignored, fir_Position keeps its old value, and caretMoved still runs.
            this_dalsalio.fir_Position = this_dalsalio.jifDoc1.createPosition(pos);
       } catch (Exception e) {}
	   this_dalsalio.caretMoved();
    }
}
