/*
 * Moves a highlight in a DalsalioComp's merge text to a given offset and repaints the merge pane
 * at once. The four constructor arguments are held unchanged and applied when run is called.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

class CompSpotUpdate implements Runnable
    {
    private final DalsalioComp comp;
    private final int position;
    private final FontMetrics metrics;
    private final Color color;

    CompSpotUpdate(DalsalioComp comp,int position,FontMetrics metrics,Color color)
        {
        this.comp = comp;
        this.position = position;
        this.metrics = metrics;
        this.color = color;
        } // CompSpotUpdate()

    public void run()
        {
        comp.SpotLite(comp.mrgtext,position,metrics,color);
        comp.mtextPos = position;
        // createPosition gives an offset that shifts as jifDocm is edited. If it throws, the
        // previous mrg_Position stays, while mtextPos already holds the new offset.
        try { comp.mrg_Position = comp.jifDocm.createPosition(position); }
        catch (Exception g) { }
        comp.mrgsp.paintImmediately
            (0,0,comp.mrgsp.getWidth(),comp.mrgsp.getHeight());
        } // run()
    } // class CompSpotUpdate
