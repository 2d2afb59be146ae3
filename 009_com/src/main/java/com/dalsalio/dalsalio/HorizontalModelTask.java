package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

public final class HorizontalModelTask implements Runnable {
    
    public final int offset;
    public final Color color;
    public final int position;
    public final FontMetrics metrics;
    public final Dalsalio owner;
    
    public HorizontalModelTask(int textOffset, Color highlight, int linePosition, FontMetrics fontMetrics, Dalsalio dalsalio) {
        offset = textOffset;
        color = highlight;
        position = linePosition;
        metrics = fontMetrics;
        owner = dalsalio;
    }
    
	/**
	 * The HoriModel is installed first. The reset and the scroll are then queued, and invokeLater
	 * runs them in that order.
	 */
	@Override
    public final void run() {
        Dalsalio.SphoScroll_Bar.setModel(Dalsalio.HoriModel);
        SwingUtilities.invokeLater(new ScrollResetRunnable());
        SwingUtilities.invokeLater(new ScrollToDiffRunnable(offset, color, position, metrics, owner));
    }
}
