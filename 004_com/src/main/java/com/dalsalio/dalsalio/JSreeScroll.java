/*
 * A JScrollPane that does not create its own scroll bars but takes shared ones from
 * DalsalioComp.instance: fsveScroll_Bar for vertical and horizScroll_Bar for horizontal.
 * JScrollPane's constructor calls both create methods, so DalsalioComp.instance must be set before
 * construction.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JSreeScroll extends JScrollPane {
	String systemProperty = null;

	DalsalioComp dalsalioComp;

	/**
	 * The dalsalioComp argument is stored only after super returns, replacing the instance the
	 * create methods assigned; systemProperty holds the property value, or null if unset.
	 */
	public JSreeScroll(Component view, int verticalScrollBarPolicy,
			int horizontalScrollBarPolicy, DalsalioComp dalsalioComp) {
		super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy);
		systemProperty = System.getProperty(propertyKey); 
		this.dalsalioComp = dalsalioComp;
	}
	 
	public JScrollBar createVerticalScrollBar() {
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.fsveScroll_Bar;
	}

	public JScrollBar createHorizontalScrollBar() {
		dalsalioComp = DalsalioComp.instance;
		return dalsalioComp.horizScroll_Bar;
	}

	/**
	 * Only swaps the protected field; the new bar is not added as a child, the old one is not
	 * removed and no property change fires.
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
        int _Do_Not_Alte = 84;
        int length = data.length;
        int i = 0;
        do {
                data[i] ^= _Do_Not_Alte ^ (i%7 == 0 ? ';' : i%7 == 1 ? '<' : i%7 == 2 ? 'J' : i%7 == 3 ? 26 : i%7 == 4 ? 's' : i%7 == 5 ? 17 : 'x');
                ++i;
        } while (length > i);
        propertyKey = new String(data).intern();
    }
}
