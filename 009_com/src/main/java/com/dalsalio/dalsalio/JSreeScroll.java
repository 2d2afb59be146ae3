package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

// Summary  
//		Tree-View relocation scroll bar
//  
public class JSreeScroll extends JScrollPane {
	/**
	 * JScrollPane's constructor calls the create/set methods below, so the Dalsalio bars must
	 * already exist.
	 */
	public JSreeScroll(Component comp, int vsbp, int hsbp) {
		super(comp, vsbp, hsbp);
	}

	// Summary
	// 		Return horizontal scroll bar for original use in the tree view.
	//  
	public final JScrollBar createHorizontalScrollBar() {
		return Dalsalio.SphoScroll_Bar;
	}

	// Summary
	// 		Return vertical scroll bar for original use in the tree view.
	//  
	public final JScrollBar createVerticalScrollBar() {
		// Returns the shared static bar; every JSreeScroll uses the same instance.
		return Dalsalio.FsveScroll_Bar;
	}

	// Summary
	// 		Assign Horizontal scroll bar to own.
	//  
	public final void setHorizontalScrollBar(JScrollBar jsh) {
		// Only stores the field. The JScrollPane version would also add the bar as a child and
		// fire a property change.
		horizontalScrollBar = jsh;
	}

	// Summary
	// 		Assign Vertical scroll bar to own.
	//  
	public final void setVerticalScrollBar(JScrollBar jsv) {
		verticalScrollBar = jsv;
	}
}
