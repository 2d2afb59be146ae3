package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class ResizeRedrawHandler extends ComponentAdapter {
    
    public final Dalsalio owner;
    
    public ResizeRedrawHandler(Dalsalio dalsalio) {
        owner=dalsalio;
    }
    
    @Override
    public final void componentResized(ComponentEvent e) {
        // A resize redoes the active layout only once something is loaded, meaning either line
        // count is non-zero.
        if(Dalsalio.lineCount!=0 || Dalsalio.leftLineCount!=0) {
            if (!Dalsalio.Split_View) {
                    owner.Toge_Action();
            } else if (!Dalsalio.Split_Vert) {
                    owner.Hori_Action();
            } else {
                    owner.Vert_Action();
            }
         }
    }
}
