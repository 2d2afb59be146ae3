package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * Interthread task that spotlights a position
 * in a DalsalioComp and repaints it
 *
 */

final class SpotLiteUpdateTask implements Runnable
{

    private final Color color;


    private final FontMetrics metrics;
    private final int position;
    private final DalsalioComp comp;


    /**
     * Constructor.
     * @param pos Starting position
     * @param col spotlight color
     * @param fm FontMetrics for text component
     * @param cmt parent DalsalioComp
     */
    SpotLiteUpdateTask(int pos, Color col, FontMetrics fm, DalsalioComp cmt)
    {

        super();
        position = pos;
        color = col;
        metrics = fm;
        comp = cmt;

    }


    public void run()
    {

        /**
         * spotlight the line
         */
        comp.SpotLite(comp.mrgtext, position, metrics, color);

        /**
         * record the spotlighted position
         */
        comp.mtextPos = position;

        /**
         * create a position object for operations involving the caret
         */
        try
        {
            comp.mrg_Position = comp.jifDocm.createPosition(position);

        }
        catch(Exception e)
        {
        }

        /**
         * Repaint immediately
         */
        comp.mrgsp.paintImmediately(0,0, comp.mrgsp.getWidth(), comp.mrgsp.getHeight());

    }


}
