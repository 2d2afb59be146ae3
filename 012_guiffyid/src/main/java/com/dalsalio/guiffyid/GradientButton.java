/*
 * Paints a JButton over a vertical two-color gradient with an optional one-pixel border, then runs
 * the normal button painting on top so the icon and text still show. A mouse listener sets a hover
 * flag and repaints, and paintComponent swaps the two colors while that flag is set.
 */
package com.dalsalio.guiffyid;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

// A button on a top-to-bottom gradient, its colors swapped while the mouse is over it, with a border.
public class GradientButton extends JButton {

    private Color startColor = Color.white;
    private Color endColor = Color.white;
    private Color borderColor = Color.black;
    /**
     * Set only by the mouse listener; it decides which color is at the top.
     */
    private boolean hovered = false;

    public GradientButton(Icon icon) {
        super(icon);
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) { hovered = true; repaint(); }
            public void mouseExited(MouseEvent e) { hovered = false; repaint(); }
        });
    }

    /**
     * Takes effect at the next repaint; no repaint is asked for here.
     */
    public void setGradient(Color start, Color end) {
        startColor = start;
        endColor = end;
    }

    public void setGBorder(Color color) {
        borderColor = color;
    }

    protected void paintComponent(Graphics graphic) {
        // Stops the look and feel from filling the background over the gradient.
        setContentAreaFilled(false);
        // A copy, so the paint change and dispose leave the Graphics that super.paintComponent
        // gets untouched.
        Graphics2D g = (Graphics2D) graphic.create();
        Color top = hovered ? endColor : startColor;
        Color bottom = hovered ? startColor : endColor;
        g.setPaint(new GradientPaint(0, 0, top, 0, getHeight(), bottom));
        g.fillRect(0, 0, getWidth(), getHeight());
        if (borderColor != null) {
            g.setPaint(borderColor);
            // Width and height minus one keep the right and bottom edges inside the button.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
        g.dispose();
        super.paintComponent(graphic);
    }
}
