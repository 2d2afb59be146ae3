package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

// Class: JGuifScroll - Create original scroll pane by overriding scroll bar
//
public class JGuifScroll extends JScrollPane {
	/**
	 * JScrollPane's constructor calls the create/set methods below, so the shared Dalsalio bars must
	 * exist before this runs.
	 */
	public JGuifScroll(Component comp, int vsbp, int hsbp) {
		super(comp, vsbp, hsbp);
	}

	// Summary
	//		Take original horizontal scroll bar
	// 	  
	public final JScrollBar createHorizontalScrollBar() {
		// Returns the one shared static bar, not a new one.
		return Dalsalio.SphoScroll_Bar;
	}

	// Summary
	//		Take original vertical scroll bar
	// 	  
	public final JScrollBar createVerticalScrollBar() {
		return Dalsalio.GuifScroll_Bar;
	}

	// Summary
	//		Set fixed horizontal scroll bar
	//
	public final void setHorizontalScrollBar(JScrollBar jsh) {
		// Only stores the field. The JScrollPane version would also add the bar as a child and
		// fire a property change.
		horizontalScrollBar = jsh;
	}

	// Summary
	//		Set fixed vertical scroll bar
	//
	public final void setVerticalScrollBar(JScrollBar jsv) {
		verticalScrollBar = jsv;
	}
}
