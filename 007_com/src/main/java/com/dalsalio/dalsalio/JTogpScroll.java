/*
 * Scroll pane whose vertical bar is the DalsalioComp instance's togpScroll_Bar and whose
 * horizontal bar is the shared horizScroll_Bar. JScrollPane's constructor calls the create methods
 * during super(), before comp is assigned, so they read DalsalioComp.instance, which must exist
 * beforehand.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {
	String propertyValue = null;
	DalsalioComp comp;
	private static final String propertyName;
	static {
		// Property name built by XOR-ing each character with a five-character repeating key.
		String obfStr = "";
		char[] chars = obfStr.toCharArray();
		int len = chars.length;
		for (int index = 0; index < len; index++) {
		 chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 'R' : index % 5 == 1 ? '%' : index % 5 == 2 ? '\032' : index % 5 == 3 ? '!' : 'A'));
		}
		propertyName = new String(chars).intern();
		}
	public JTogpScroll(Component c, int i, int j, DalsalioComp comp) {
		super(c, i, j);
		this.comp = comp;
		propertyValue = System.getProperty(propertyName);
	}

	// Use a custom one.
	public JScrollBar createVerticalScrollBar() {
		this.comp = DalsalioComp.instance;
		return comp.togpScroll_Bar;
	}

	public JScrollBar createHorizontalScrollBar() {
		this.comp = DalsalioComp.instance;
		return comp.horizScroll_Bar;
	}

	/**
	 * Only stores the bar in the inherited field, bypassing the superclass setter that adds it as
	 * a child and fires a property change.
	 */
	public void setVerticalScrollBar(JScrollBar sb) {
		verticalScrollBar = sb;
	}

	public void setHorizontalScrollBar(JScrollBar sb) {
		horizontalScrollBar = sb;
	}

}
