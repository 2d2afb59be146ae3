/*
 * A JScrollPane whose scroll bars come from DalsalioComp.instance rather than being built per
 * pane: ftveScroll_Bar for vertical and horizScroll_Bar for horizontal. JScrollPane's constructor
 * invokes both create methods, so DalsalioComp.instance must already be set.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTreeScroll extends JScrollPane {

	String systemProperty = null;

	DalsalioComp dalsalioComp; 
	/**
	 * dalsalioComp is assigned after super returns, overwriting the instance set by the create
	 * methods; systemProperty gets the property value or null.
	 */
	public JTreeScroll(Component view, int verticalScrollBarPolicy,
			int horizontalScrollBarPolicy, DalsalioComp dalsalioComp) {
		super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy); 
		systemProperty = System.getProperty(propertyKey); 
		this.dalsalioComp = dalsalioComp; 
	}

	public JScrollBar createVerticalScrollBar() { 
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.ftveScroll_Bar; 
	}

	public JScrollBar createHorizontalScrollBar() {
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.horizScroll_Bar;
	}

	/**
	 * Sets the protected field only: no child is added or removed and no property change is fired,
	 * unlike JScrollPane's own setter.
	 */
	public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
		this.verticalScrollBar = verticalScrollBar;
	}

	public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
		this.horizontalScrollBar = horizontalScrollBar;
	}

	private static final String propertyKey;
	// decodes the key of the system property read in the constructor
	static {
		char[] data = "".toCharArray();
		int _Do_Not_Alte = 105;
		int length = data.length;
		int i = 0;
		do {
			data[i] ^= _Do_Not_Alte
					^ (i % 7 == 0 ? 21
							: i % 7 == 1 ? 'j'
									: i % 7 == 2 ? 17 : i % 7 == 3 ? 20
											: i % 7 == 4 ? 1
													: i % 7 == 5 ? 28 : 'T');
			++i;
		} while (i < length);
		propertyKey = new String(data).intern();
	}
}
