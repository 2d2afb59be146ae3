/*
 * Keeps the owner's layout in step with its size: each resize first rewraps the owner's bars,
 * then, when owner.we or owner.ye is nonzero or compare_Dirs is set, picks one redraw path from
 * the owner's flags. Every path ends by invalidating and validating mainPanel so the new sizes are
 * laid out, and the handler keeps no state of its own.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentResizeHandler extends ComponentAdapter {
	private final DalsalioComp owner;

    ComponentResizeHandler(final DalsalioComp owner) {
        this.owner = owner;
    }

    public void componentResized( final ComponentEvent evt) {
              owner.reWrapBars(0);

             if (owner.we != 0 || owner.ye != 0
                 || owner.compare_Dirs) {
                                 // Checked in order: without split_View the handler either
                                 // repaints (compare_Dirs) or calls Toge_Action; with split_View,
                                 // compare_Dirs also recentres the divider, a nonzero rvm_Fb only
                                 // repaints, and otherwise split_Vert picks the vertical or
                                 // horizontal relayout.
                                 if (!owner.split_View) {
                 if (owner.compare_Dirs) {
                   owner.RePaint_Immed();
                   owner.mainPanel.invalidate();
                   owner.mainPanel.validate();
                   return;
                 }

                 owner.Toge_Action();
                 owner.mainPanel.invalidate();
                 owner.mainPanel.validate();
                 return;
               }

               if (owner.compare_Dirs) {
                 owner.RePaint_Immed();
                 owner.splitPane.setDividerLocation(0.5D);

                       owner.mainPanel.invalidate();
                   owner.mainPanel.validate();
                 return;
               }

               if (owner.rvm_Fb != 0) {
                 owner.RePaint_Immed();
                 owner.mainPanel.invalidate();
                 owner.mainPanel.validate();
                 return;
               }

               if (!owner.split_Vert) {
                 owner.Hori_Action();
               } else {
                 owner.Vert_Action();
               }
             }

             owner.mainPanel.invalidate();
             owner.mainPanel.validate();


        }
}
