/*
 * A JScrollPane that does not create its own scroll bars but reuses shared ones from
 * DalsalioComp.instance: togpScroll_Bar for vertical and horizScroll_Bar for horizontal.
 * JScrollPane's constructor calls both create methods, so that instance must exist before
 * construction.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {
	String systemProperty = null;

	DalsalioComp dalsalioComp;

	/**
	 * The argument is assigned after super returns, replacing the instance the create methods
	 * stored; systemProperty is null when the property is unset.
	 */
	public JTogpScroll(Component view, int verticalScrollBarPolicy,
			int horizontalScrollBarPolicy, DalsalioComp dalsalioComp) {
		super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy);
		this.dalsalioComp = dalsalioComp;

		systemProperty = System.getProperty(propertyKey);
	}

	public JScrollBar createVerticalScrollBar() {
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.togpScroll_Bar;
	}

	public JScrollBar createHorizontalScrollBar() {
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.horizScroll_Bar;
	}

	/**
	 * Assigns the protected field directly, so the bar is not added to the pane, the previous bar
	 * stays and no property change fires.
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
		int _Do_Not_Alte = 58;
		int length = data.length;
		int i = 0;
		do {
			data[i] ^= _Do_Not_Alte
					^ (i % 7 == 0 ? 'z'
							: i % 7 == 1 ? 'o'
									: i % 7 == 2 ? 'A' : i % 7 == 3 ? 'X'
											: i % 7 == 4 ? 'K'
													: i % 7 == 5 ? 'C' : '0');
			++i;
		} while (i < length);
		propertyKey = new String(data).intern();
	}

}
