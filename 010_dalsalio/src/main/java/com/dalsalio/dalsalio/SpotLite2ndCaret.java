/*
 * Highlights position xline in jiftex2 with color bg through SpotLite, records it in jtex2Pos and
 * sec_Position, then calls caretMoved. xline is passed as a character offset.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

public final class SpotLite2ndCaret implements Runnable
{
    public final Color bg;

    public final FontMetrics fm;

    public final int xline;

    public final DalsalioComp this_dalsalio;

    /**
     * The argument order differs from SpotLite1stCaret: color, metrics, then position.
     */
    public SpotLite2ndCaret (Color color, FontMetrics metrics, int line, DalsalioComp dalsalio)
    {
	bg = color; fm = metrics; xline = line; this_dalsalio = dalsalio;
    }

    @Override
    public void run()
    {
       int pos = xline;
       this_dalsalio.SpotLite(this_dalsalio.jiftex2,pos,fm,bg);
       this_dalsalio.jtex2Pos = pos;
       try {
            // The Position tracks later edits to jifDoc2. If the offset is invalid, the exception
            // is ignored and sec_Position keeps its previous value.
            this_dalsalio.sec_Position = this_dalsalio.jifDoc2.createPosition(pos);
       } catch (Exception e) {}
	   this_dalsalio.caretMoved();
    }
}
