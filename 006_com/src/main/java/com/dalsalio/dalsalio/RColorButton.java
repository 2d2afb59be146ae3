package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button showing a colour swatch; pressing it lets the user pick another colour with a
 * JColorChooser. A new colour set with setColor is reported to property change listeners under
 * COLOR_PROPERTY (SyntaxStylesDialog listens on its colour button).
 */
class RColorButton extends JButton {

    static final String COLOR_PROPERTY = "color";

    private Color color;

    RColorButton(Color color) {
        this.color = color;
        setIcon(new Icon() {
            public int getIconWidth() { return 32; }
            public int getIconHeight() { return 12; }
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(RColorButton.this.color);
                g.fillRect(x, y, getIconWidth(), getIconHeight());
                g.setColor(Color.black);
                g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
            }
        });
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color chosen = JColorChooser.showDialog(RColorButton.this, null, RColorButton.this.color);
                if (chosen != null) setColor(chosen);
            }
        });
    }

    Color getColor() {
        return color;
    }

    void setColor(Color newColor) {
        Color old = color;
        color = newColor;
        repaint();
        firePropertyChange(COLOR_PROPERTY, old, newColor);
    }
}
