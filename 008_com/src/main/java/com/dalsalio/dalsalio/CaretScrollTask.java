package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * This class implements a Runnable that is used
 * to scroll to an offset in one of Dalsalio's panels
 * and then schedule its highlight
 *
 */

final class CaretScrollTask implements Runnable
{

    private final int offset;
    private final Color color;
    private final int row;
    private final FontMetrics metrics;
    private final DalsalioAttActs attActs;



    /**
     * Constructor.
     * @param pos offset to be scrolled to and highlighted
     * @param col colour to highlight line
     * @param rw line number
     * @param fm FontMetrics for text component
     * @param act parent DalsalioAttActs
     */
    CaretScrollTask(int pos, Color col, int rw, FontMetrics fm, DalsalioAttActs act)
    {

        super();
        offset = pos;
        color = col;
        row = rw;
        metrics = fm;
        attActs = act;


    }


    public void run()
    {
        Rectangle begin = new Rectangle(0, 0, 0, 0);
        try {
            rect1: {
                if (DalsalioAttActs.getComp(attActs).split_View) {
                    begin = DalsalioAttActs.getComp(attActs).mrgtext.modelToView(offset);

                } else {


                    begin = DalsalioAttActs.getComp(attActs).mrttext.modelToView(offset);
                    if ( ReBu.flag != 0 ) {
                        begin = DalsalioAttActs.getComp(attActs).mrgtext.modelToView(offset);
                    }
                }

                break rect1;


            }
        } catch (Exception ex) {
            System.err.println(errorText);
        }

        /**
         * scroll to offset, hoping it is visible
         */
        if (DalsalioAttActs.getComp(attActs).split_View) {

                DalsalioAttActs.getComp(attActs).mrgtext.scrollRectToVisible(begin);
            }
                else {
                DalsalioAttActs.getComp(attActs).mrttext.scrollRectToVisible(begin);
                if ( ReBu.flag != 0 ) {

                    DalsalioAttActs.getComp(attActs).mrgtext.scrollRectToVisible(begin);
                }
               }

        /**
         * schedule the highlight/paint
         */
        SwingUtilities.invokeLater(new CaretSpotTask(color, row, metrics, attActs));

    }

    private static final String errorText = "";

}
