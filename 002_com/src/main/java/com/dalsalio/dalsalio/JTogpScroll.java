/*
 * Scroll pane that takes its vertical bar from the togpScroll_Bar field and its horizontal bar
 * from the hScroll_Bar field of DalsalioComp.currentInstance. The create methods run during the
 * JScrollPane constructor, and the setters only store what they return.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {
	private static final String propertyKey;
	/**
	 * Initialized after the superclass constructor, from the key the static block builds with a
	 * mask that repeats every seven characters.
	 */
	String propertyValue = System.getProperty (propertyKey);
	DalsalioComp dalsalioComp;

	static {
		// decodes the key passed to System.getProperty
		char[] chars = "".toCharArray ();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
			case 0: mask = 93; break;
			case 1: mask = 57; break;
			case 2: mask = 50; break;
			case 3: mask = 13; break;
			case 4: mask = 109; break;
			case 5: mask = 57; break;
			default: mask = 95; break;
			}
			chars[index] = (char) (chars[index] ^ (76 ^ mask));
			index++;
		} while (index < chars.length);
		propertyKey = new String (chars).intern ();
	}

	public JTogpScroll (Component c, int v, int h, DalsalioComp gComp) {
		super (c, v, h);
		this.dalsalioComp = gComp;
	} // JTogpScroll

	@Override
	public JScrollBar createVerticalScrollBar () {
		// Called from super(...) while dalsalioComp is still unset, so the static currentInstance
		// is used, and this assignment holds until the constructor overwrites it with gComp.
		this.dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.currentInstance;
		JScrollBar scrollBar = this.dalsalioComp.togpScroll_Bar;
		return scrollBar;
	} // createVerticalScrollBar

	@Override
	public JScrollBar createHorizontalScrollBar () {
		this.dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.currentInstance;
		JScrollBar scrollBar = this.dalsalioComp.hScroll_Bar;
		return scrollBar;
	} // createHorizontalScrollBar

		@Override
		public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
			// Replaces the inherited field only, without adding the bar to the pane or firing a
			// change event.
			this.verticalScrollBar = verticalScrollBar;
		} // setVerticalScrollBar

		@Override
		public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
			this.horizontalScrollBar = horizontalScrollBar;
		} // setHorizontalScrollBar

} // JTogpScroll
