package com.dalsalio.guiffybd;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll pane that takes the main window's shared scrollbars instead of creating its own.
 */
public class JGuifScroll extends JScrollPane {
	String os = null;
	DalsalioBD gubd;
	
	/**
	 * Creates a scroll pane for the given view and scrollbar policies that
	 * uses the shared scrollbars of the main window.
	 *
	 * @param view the component to display in the scrollpanes viewport
	 */
	public JGuifScroll(Component view, int vsp, int hsp, DalsalioBD gu) {
	
		super(view, vsp, hsp);
		os = System.getProperty("os.name");
		this.gubd = gu;
	}
	
	
	/**
	 * Returns the shared vertical scrollbar of the main window.
	 */
	public JScrollBar createVerticalScrollBar() {
		// JScrollPane's constructor calls this before gubd is assigned, so the static stat_dalsalio
		// is read instead. It must be set before any pane is built.
		gubd = DalsalioBD.stat_dalsalio;
		return gubd.guifScroll_Bar;
	}
	
	
	/**
	 * Returns the shared horizontal scrollbar of the main window.
	 */
	public JScrollBar createHorizontalScrollBar() {
		// The horizontal bar is the same sphoScroll_Bar instance that JTogpScroll uses.
		gubd = DalsalioBD.stat_dalsalio;
		return  gubd.sphoScroll_Bar;
	}
	
	
	/**
	 * Only records the scrollbar; it is not added to this pane.
	 *
	 * @param verticalScrollBar the new vertical scrollbar
	 */
	public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
		// JScrollPane's constructor passes the bar from createVerticalScrollBar here.
		this.verticalScrollBar = verticalScrollBar;
	}
	
	
	/**
	 * Only records the scrollbar; it is not added to this pane.
	 *
	 * @param horizontalScrollBar the new horizontal scrollbar
	 */
	public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
		this.horizontalScrollBar = horizontalScrollBar;
	}
}
