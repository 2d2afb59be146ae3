/*
 * A scroll bar that installs its UI from MotifScrollBarSizeUI each time the look and feel is
 * updated.
 */
package com.dalsalio.dalsalio;

import javax.swing.JScrollBar;

final class MotifScrollBar extends JScrollBar
{
    MotifScrollBar(int orient)
    {
	super(orient);
    }

    public void updateUI()
    {
	setUI(MotifScrollBarSizeUI.newScrollBarUI(this));
    }
}
