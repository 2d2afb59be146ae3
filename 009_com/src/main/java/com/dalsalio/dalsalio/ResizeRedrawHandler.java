/*
 * Relays out the comparison when its component is resized, but only when tog_lines or fir_lines is
 * nonzero, using the merged, horizontal-split or vertical-split action that matches the current
 * view.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class ResizeRedrawHandler extends ComponentAdapter {
    
    public final DalsalioComp owner;
    
    public ResizeRedrawHandler(DalsalioComp dalsalio) {
        owner=dalsalio;
    }
    
    @Override
    public final void componentResized(ComponentEvent e) {
        if(DalsalioComp.currentInstance.tog_lines!=0 || DalsalioComp.currentInstance.fir_lines!=0) {
            if (!DalsalioComp.currentInstance.split_View) {
                    owner.Toge_Action();
            } else if (!DalsalioComp.currentInstance.split_Vert) {
                    owner.Hori_Action();
            } else {
                    owner.Vert_Action();
            }
         }
    }
}
