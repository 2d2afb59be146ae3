/*
 * A Motif scroll bar UI whose preferred size is the insets plus a fixed 13 by 11 pixels, swapped
 * for vertical bars. A horizontal bar with 1-pixel insets all round prefers 15 by 13.
 */
package com.dalsalio.dalsalio;

import com.sun.java.swing.plaf.motif.MotifScrollBarUI;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MotifScrollBarSizeUI extends MotifScrollBarUI {

    /**
     * Factory returning a new UI on each call; the argument is not used.
     */
    public static ComponentUI newScrollBarUI(JComponent x) {
        return new MotifScrollBarSizeUI();
    }

    public final Dimension getPreferredSize(JComponent t) {
        Dimension ps_size = null;
        Insets insets = t.getInsets();
        int w = insets.left + insets.right;
        int h = insets.top + insets.bottom;
        if (scrollbar.getOrientation() == HORIZONTAL) {
            ps_size = new Dimension(w + 13, h + 11);
        } else {
            ps_size = new Dimension(w + 11, h + 13);
        }
        return ps_size;
    }

}
