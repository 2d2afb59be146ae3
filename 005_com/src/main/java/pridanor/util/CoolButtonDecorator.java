package pridanor.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Holder for a tool bar button that makes it a "cool" (flat) button: the border and the
 * button face are painted only while the mouse is over the enabled button.
 */
public class CoolButtonDecorator extends JPanel {

    private final AbstractButton button;

    public CoolButtonDecorator(AbstractButton button) {
        super(new BorderLayout());
        this.button = button;
        setOpaque(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                raise(CoolButtonDecorator.this.button.isEnabled());
            }

            public void mouseExited(MouseEvent e) {
                raise(false);
            }
        });
        add(button, BorderLayout.CENTER);
    }

    private void raise(boolean up) {
        button.setBorderPainted(up);
        button.setContentAreaFilled(up);
        button.repaint();
    }

    /** A tool bar lays out by maximum size: keep the button's own size. */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
}
