/*
 * Scroll pane that takes its vertical bar from the ftveScroll_Bar field and its horizontal bar
 * from the hScroll_Bar field of DalsalioComp.currentInstance. JScrollPane's constructor calls the
 * create methods, and the setters just record the bars.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTreeScroll extends JScrollPane {
	private static final String propertyKey;
	/**
	 * Evaluated once super(...) is done, with the key the static block computes at class load.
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
			case 0: mask = 80; break;
			case 1: mask = 107; break;
			case 2: mask = 77; break;
			case 3: mask = 8; break;
			case 4: mask = 69; break;
			case 5: mask = 30; break;
			default: mask = 37; break;
			}
			chars[index] = (char) (chars[index] ^ (111 ^ mask));
			index++;
		} while (index < chars.length);
		propertyKey = new String (chars).intern ();
	}

	public JTreeScroll (Component c, int v, int h, DalsalioComp gComp) {
		super (c, v, h);
		this.dalsalioComp = gComp;
	} // JTreeScroll

	@Override
	public JScrollBar createVerticalScrollBar () {
		// Invoked during super(...), before gComp is stored, so the bar comes from currentInstance
		// as it stands at that moment.
		this.dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.currentInstance;
		JScrollBar scrollBar = this.dalsalioComp.ftveScroll_Bar;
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
			// Stores the bar in the inherited field and nothing else; no child is added and no
			// property change is fired.
			this.verticalScrollBar = verticalScrollBar;
		} // setVerticalScrollBar

		@Override
		public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
			this.horizontalScrollBar = horizontalScrollBar;
		} // setHorizontalScrollBar

} // JTreeScroll
