/*
 * Runnable that lays out the merge view: it gives mrgsp an empty border, makes mrgsp, guifmrak and
 * guifrrak visible, and copies res_pathName into hms.
 */
package com.dalsalio.dalsalio;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.border.EmptyBorder;

final class MergeLayoutUpdater implements Runnable
{
    private final DalsalioMerge merge;
    
    MergeLayoutUpdater(DalsalioMerge mergeref)
    {
        merge=mergeref;
    }

    public void run()
    {
        Dimension dim = DalsalioMerge.getComp(merge).mrgsp.getSize();
        int height = DalsalioMerge.getComp(merge).getHeight();
        int width = DalsalioMerge.getComp(merge).getWidth();
        FontMetrics fontmetrics = DalsalioMerge.getComp(merge).getFontMetrics(DalsalioMerge.getComp(merge).dalsalioMatchfont);
        int lineHeight = fontmetrics.getHeight();
        dim = new Dimension(width, height / 2);
        // EmptyBorder takes top, left, bottom and right in that order, so mrgsp gets 4 pixels on
        // every side except the top.
        DalsalioMerge.getComp(merge).mrgsp.setBorder(new EmptyBorder(0, 4, 4, 4));
        DalsalioMerge.getComp(merge).mrgsp.setVisible(true);
        DalsalioMerge.getComp(merge).guifmrak.setVisible(true);
        DalsalioMerge.getComp(merge).hms = DalsalioMerge.getComp(merge).res_pathName;
        DalsalioMerge.getComp(merge).guifrrak.setVisible(true);
    }
}
