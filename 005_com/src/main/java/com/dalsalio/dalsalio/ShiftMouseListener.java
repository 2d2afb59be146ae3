package com.dalsalio.dalsalio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets the right mouse button put the shift control into Reverse; the left button steps it
 * through the button's action command.
 */
public final class ShiftMouseListener extends MouseAdapter {

    public final DalsalioComp comp;

    public ShiftMouseListener(DalsalioComp c) {
        this.comp = c;
    }

    public final void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && comp.shifButton.isEnabled()) {
            comp.ShiftR_Action();
        }
    }
}
