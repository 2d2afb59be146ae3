/*
 * Paints a tooltip over a cell of the listener's component. It builds a JToolTip with the
 * listener's text and font, widens the listener's cell bounds to fit that text, converts those
 * bounds into this component's coordinates and paints the tooltip there.
 */
package com.dalsalio.dalsalio;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

class OverlayTooltipComponent extends JComponent {
    final OverlayListener listener;
    OverlayTooltipComponent(OverlayListener listener) {
        super();
        this.listener = listener;        
    }
    @Override
    public void paint(Graphics g) {
        boolean b = listener.component.isRowSelected(listener.row);
        JToolTip j = new JToolTip();
        j.setTipText(listener.tipText);
        j.setFont(listener.component.getFont());
        FontMetrics fm = getFontMetrics(listener.component.getFont());
        int width = fm.stringWidth(listener.tipText);
        // Adds 8 pixels beyond the text width, so a 100-pixel string gives bounds 108 wide; this
        // changes the listener's own rectangle.
        listener.cellBounds.width = width+8;
        Rectangle r = SwingUtilities.convertRectangle(listener.component, listener.cellBounds, this);
        SwingUtilities.paintComponent(g, j, this, r);
        if(b) {
            return;
        }
    }
    
}
