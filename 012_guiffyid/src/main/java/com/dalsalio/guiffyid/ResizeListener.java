package com.dalsalio.guiffyid;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Keeps the scroll bar steps and the centered name fields in line with the window's size.
class ResizeListener extends ComponentAdapter {

    private final DalsalioID id;

    ResizeListener(DalsalioID id) {
        this.id = id;
    }

    public void componentResized(ComponentEvent e) {
        id.reWrapBars(0);
        id.format_Headers();
    }
}
