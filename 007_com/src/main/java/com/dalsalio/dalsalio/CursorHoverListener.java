/*
 * Resets the cursor of any component the mouse enters to the platform default cursor, taking the
 * component from the event rather than from the stored comp.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CursorHoverListener extends MouseAdapter {
    private final DalsalioComp comp;

    CursorHoverListener(DalsalioComp comp) {
        this.comp = comp;
    }

    public void mouseEntered(MouseEvent mouseevent) {
        mouseevent.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
