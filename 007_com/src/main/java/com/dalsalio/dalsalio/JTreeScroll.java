/*
 * Scroll pane whose vertical bar is the DalsalioComp instance's ftveScroll_Bar and whose
 * horizontal bar is the shared horizScroll_Bar. JScrollPane's constructor calls the create methods
 * during super(), before comp is assigned, so they read DalsalioComp.instance, which must exist
 * beforehand.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTreeScroll extends JScrollPane {
	
	String propertyValue = null;
	DalsalioComp comp;
	private static final String propertyName;
	static {
		String obfStr = "";
		char[] chars = obfStr.toCharArray();
		int len = chars.length;
		for (int index = 0; index < len; index++) {
		 chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 'G' : index % 5 == 1 ? 'F' : index % 5 == 2 ? '[' : index % 5 == 3 ? 'b' : 'D'));
		}
		propertyName = new String(chars).intern();
		}
	
	/**
	 * The comp argument replaces the one the create methods set during super().
	 */
	public JTreeScroll(Component c, int i, int j, DalsalioComp comp) {
		super(c, i, j);
		propertyValue = System.getProperty(propertyName);
		this.comp = comp;
	}

	public JScrollBar createVerticalScrollBar() {
		this.comp = DalsalioComp.instance;
		return comp.ftveScroll_Bar;
	}

	public JScrollBar createHorizontalScrollBar() {
		this.comp = DalsalioComp.instance;
		// Use a custom one.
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
