/*
 * Panel for a key-grab dialog. It reports that it does not manage focus and turns off focus
 * traversal keys, so Tab and similar keys arrive as ordinary key events instead of moving focus.
 */
package com.dalsalio.dalsalio;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class GrabKeyPanel extends JPanel {
    final GrabKeyDialog grabKeyDialog;
    GrabKeyPanel(GrabKeyDialog grabKeyDialog, LayoutManager layout) {
        super(layout);
        this.grabKeyDialog = grabKeyDialog;        
    }    
    @Override
    public boolean isManagingFocus() {
        return false;
    }
    @Override
    public boolean getFocusTraversalKeysEnabled() {
		return false;
	}
}
