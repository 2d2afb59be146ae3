/*
 * Intercepts F6 for the whole focus manager and turns it into merge block moves on DalsalioComp,
 * passing every other key on to the default handling.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.DefaultFocusManager;

/**
 * <B>Handles the F6 key</B> for moving between attended blocks.
 * 
 */

public class DalsalioFocusManager extends DefaultFocusManager {

    private DalsalioComp comp;

    public DalsalioFocusManager(DalsalioComp comp) {

        this.comp = comp;

    }

    /**
     * The comp parameter shadows the field, so this.comp is needed for the DalsalioComp. Every F6
     * event is consumed, including presses, but only the release acts. With Shift held and
     * ReBu.flag zero, the method stops after Patt_Action; a nonzero flag also runs the Control or
     * plain branch.
     */
    @Override
    public void processKeyEvent(Component comp, KeyEvent e) {
        // F6: next, Shift F6: previous, Ctrl F6: handled by the comp
        int da = ReBu.flag;

        if (e.getKeyCode() == KeyEvent.VK_F6) {
            if (e.getID() == KeyEvent.KEY_RELEASED) {
                if (e.isShiftDown()) {
                    this.comp.Patt_Action();
                    if (da == 0) {
                        e.consume();
                        return;
                    }

                }
                if (e.isControlDown()) {
                    this.comp.gotoPrevMergeBlock();
                    if (da != 0) {
                        this.comp.Natt_Action();
                    } else {
                        e.consume();
                        return;
                    }
                } else {
                    this.comp.Natt_Action();
                }

            }
            e.consume();
            return;
        }
        super.processKeyEvent(comp, e);
    }
}
