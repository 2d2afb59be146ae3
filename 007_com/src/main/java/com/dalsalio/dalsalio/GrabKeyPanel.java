/*
 * JPanel for a GrabKeyDialog that reports focus traversal keys as disabled and declines to manage
 * focus. As a result, Tab-like keys arrive as ordinary key events instead of moving focus.
 */
package com.dalsalio.dalsalio;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class GrabKeyPanel extends JPanel {

	private final GrabKeyDialog owner;

    GrabKeyPanel( GrabKeyDialog owner, LayoutManager lm )

    {
        super( lm );
        this.owner = owner;
    }

    public boolean isManagingFocus( )
    {
        return false;
    }

    public boolean getFocusTraversalKeysEnabled( )
    {
        return false;
    }

}
