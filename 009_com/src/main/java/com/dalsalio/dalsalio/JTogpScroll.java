package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

// Class: JTogpScroll - Change assignment of scroll bar
//
public class JTogpScroll extends JScrollPane {
	/**
	 * JScrollPane's constructor calls the create/set methods below, so the Dalsalio bars must
	 * already exist.
	 */
	public JTogpScroll(Component comp, int vsbp, int hsbp) {
		super(comp, vsbp, hsbp);
	}

	// Summary
	// 		Return horizontal-scroll-bar for original use in dalsalio difference 
	//		editor.
	//  
	public final JScrollBar createHorizontalScrollBar() {
		return Dalsalio.SphoScroll_Bar;
	}

	// Summary
	// 		Return vertical-scroll-bar for original use in dalsalio difference 
	//		editor.
	//  
	public final JScrollBar createVerticalScrollBar() {
		// Returns the shared static bar; every JTogpScroll uses the same instance.
		return Dalsalio.TogpScroll_Bar;
	}

	// Summary
	// 		Assign Horizontal-scroll-bar to own.
	//  
	public final void setHorizontalScrollBar(JScrollBar jsh) {
		// Only stores the field. The JScrollPane version would also add the bar as a child and
		// fire a property change.
		horizontalScrollBar = jsh;
	}

	// Summary
	// 		Assign Vertical-scroll-bar to own.
	//  
	public final void setVerticalScrollBar(JScrollBar jsv) {
		verticalScrollBar = jsv;
	}
}
