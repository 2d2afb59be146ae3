package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Moves the shift control one step once rats has counted down: Drive and Reverse go to Neutral,
 * Neutral goes to Drive.
 */
public final class ShiftTask implements Runnable {

    public final DalsalioComp comp;

    public ShiftTask(DalsalioComp c) {
        this.comp = c;
    }

    public final void run() {
        comp.rats--;
        if (comp.rats > 0) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (comp.shiftPos.startsWith("Neutral")) {
            comp.ShiftD_Action();
        } else {
            comp.ShiftN_Action();
        }
    }
}
