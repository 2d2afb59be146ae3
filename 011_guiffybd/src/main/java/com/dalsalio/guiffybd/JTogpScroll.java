package com.dalsalio.guiffybd;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Like JGuifScroll, but its vertical bar is togpScroll_Bar.
 */
public class JTogpScroll extends JScrollPane {
	String os = null;
	DalsalioBD gubd;

	/**
	 * Creates a scroll pane for the given view and scrollbar policies that
	 * uses the shared scrollbars of the main window.
	 *
	 * @param view
	 *            the component to display in the scrollpanes viewport
	 */

	public JTogpScroll(Component view, int vsp, int hsp, DalsalioBD gu) {

		super(view, vsp, hsp);
		this.gubd = gu;
		
		os = System.getProperty("os.name");

	}

	/**
	 * Returns the shared vertical scrollbar of the main window.
	 */
	public JScrollBar createVerticalScrollBar() {
		// Called from JScrollPane's constructor before gubd is assigned, so stat_dalsalio must
		// already be set.
		gubd = DalsalioBD.stat_dalsalio;
		return gubd.togpScroll_Bar;
	}

	/**
	 * Returns the shared horizontal scrollbar of the main window.
	 */
	public JScrollBar createHorizontalScrollBar() {
		gubd = DalsalioBD.stat_dalsalio;
		// Shared with JGuifScroll, so both panes scroll horizontally together.
		return gubd.sphoScroll_Bar;
	}

	/**
	 * Only records the scrollbar; it is not added to this pane.
	 *
	 * @param verticalScrollBar
	 *            the new vertical scrollbar
	 */
	public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
		this.verticalScrollBar = verticalScrollBar;
	}

	/**
	 * Only records the scrollbar; it is not added to this pane.
	 *
	 * @param horizontalScrollBar
	 *            the new horizontal scrollbar
	 */
	public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
		this.horizontalScrollBar = horizontalScrollBar;
	}

}
