/*
 * Paints its own background: setContentAreaFilled(false) stops the look and feel filling it, and
 * paintComponent fills a vertical gradient from startColor at the top to endColor at the bottom
 * before JButton draws the icon over it. paintBorder swaps the usual border for a plain rectangle,
 * or none.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button painted with a top-to-bottom gradient and a one-pixel border;
 * DalsalioCLI shows it as the start screen.
 */
public class GradientButton extends JButton {
    private Color startColor = new Color(250, 180, 250);
    private Color endColor = new Color(180, 250, 180);
    private Color borderColor = Color.black;

    public GradientButton(Icon icon) {
        super(icon);
        setContentAreaFilled(false);
    }

    public void setGradient(Color start, Color end) {
        startColor = start;
        endColor = end;
        repaint();
    }

    public void setGBorder(Color color) {
        borderColor = color;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        // A copy of the context keeps the gradient paint out of super.paintComponent.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, startColor, 0, getHeight(), endColor));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
        super.paintComponent(g);
    }

    protected void paintBorder(Graphics g) {
        if (borderColor == null) return;
        g.setColor(borderColor);
        // Minus one keeps the right and bottom edges inside: a 100-wide button draws x 0 to 99.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
}
