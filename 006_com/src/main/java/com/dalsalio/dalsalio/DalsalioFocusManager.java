/*
 * Catches F6 anywhere in the window before normal key handling. On release, Shift+F6 calls
 * Patt_Action, Ctrl+F6 calls ctrlAttAction, and plain F6 calls Natt_Action. Other keys go to
 * DefaultFocusManager.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.DefaultFocusManager;

public class DalsalioFocusManager extends DefaultFocusManager{

    private  DalsalioComp comp;

    public DalsalioFocusManager(DalsalioComp dalsalioComp){
        comp = dalsalioComp;
    }

    public void processKeyEvent(Component focusedComponent, KeyEvent e) {
        boolean zzz = ReBu.flag;
        if(e.getKeyCode()==KeyEvent.VK_F6) { // capture F6 pressed anywhere
            if(e.getID () == KeyEvent.KEY_RELEASED) {
                // Without ReBu.flag, Shift takes priority and the Ctrl check is skipped.
                if (e.isShiftDown ()) {
                    comp.Patt_Action ();
                    if(!zzz) {
                        e.consume ();
                        return;
                    }
                }

                if (e.isControlDown ()) {
                    comp.ctrlAttAction ();
                    if(zzz) comp.Natt_Action ();
                } else {
                    comp.Natt_Action ();
                }

            }
           // Both presses and releases of F6 are consumed, so no focused component receives F6.
           e.consume ();
        }else   super.processKeyEvent(focusedComponent, e);
    }
}
