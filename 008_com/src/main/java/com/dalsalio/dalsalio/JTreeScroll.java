/*
 * A scroll pane whose scroll bars are the shared bars held by DalsalioComp.instance: the common
 * horizontal bar and ftveScroll_Bar as vertical. It also reads the system property named by key
 * once, at construction.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTreeScroll extends JScrollPane {
	String systemProperty = null;
	DalsalioComp dalsalio;

	public JTreeScroll(Component c, int n, int n1, DalsalioComp g) {

		super(c, n, n1);
		systemProperty = System.getProperty(key);
		dalsalio = g;
	}
	
	/**
	 * Invoked from the JScrollPane constructor before dalsalio is assigned from g, hence the
	 * static instance.
	 */
	public JScrollBar createHorizontalScrollBar() {
		dalsalio = DalsalioComp.instance;
		return dalsalio.horizontalScroll_Bar;
	}

	
	public JScrollBar createVerticalScrollBar() {
		dalsalio = DalsalioComp.instance;
		return dalsalio.ftveScroll_Bar;
	}
	
	/**
	 * Only swaps the field, without the base class's re-adding of the component or change
	 * notification.
	 */
	public void setHorizontalScrollBar(JScrollBar scroll) {
		horizontalScrollBar = scroll;
	}
	
	public void setVerticalScrollBar(JScrollBar scroll) {
		verticalScrollBar = scroll;
	}
	
	private static final String key;
	static {
		// XOR-decodes the key string
		char[] tmpChar = "".toCharArray();
		for (int i = 0; i < tmpChar.length; i++) {
			switch (i % 5) {
			case 0: tmpChar[i] ^= 67; break;
			case 1: tmpChar[i] ^= 108; break;
			case 2: tmpChar[i] ^= 90; break;
			case 3: tmpChar[i] ^= 112; break;
			default: tmpChar[i] ^= 26;
			}
		}
		key = new String(tmpChar).intern();
	}
}
