/*
 * A scroll pane that does not make its own scroll bars: it uses objects held by DalsalioID,
 * guifScroll_Bar for vertical and firstHScrollBar for horizontal. Both create methods read
 * DalsalioID.instance, because JScrollPane's constructor calls them before this constructor has
 * stored its dalsalioId argument.
 */
package com.dalsalio.guiffyid;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JGuifScroll extends JScrollPane {
	String property = null;
	DalsalioID dalsalioId;
	/**
	 * Built once in the static block by XORing each character with processKey's value for its
	 * index.
	 */
	private static final String propertyKey;
	static {
		char[] data = "".toCharArray();
		for(int i = 0;data.length>i;i++)
			data[i] = (char) ((processKey(i) ^ data[i]));
		propertyKey = new String(data).intern();
	}
	public JGuifScroll(Component view, int vsbPolicy, int hsbPolicy,DalsalioID dalsalioId) {
		super(view, vsbPolicy, hsbPolicy);
		this.property = System.getProperty(propertyKey);
		this.dalsalioId = dalsalioId;
	}
	@Override
	public JScrollBar createVerticalScrollBar() {
		this.dalsalioId= DalsalioID.instance;
		return this.dalsalioId.guifScroll_Bar; 
	}
	@Override
	public JScrollBar createHorizontalScrollBar() {
		this.dalsalioId= DalsalioID.instance;
		return this.dalsalioId.firstHScrollBar; 
	}
	@Override
	public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
		super.verticalScrollBar = verticalScrollBar;
	}
	@Override
	public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
		super.horizontalScrollBar = horizontalScrollBar;
	}
	private static int processKey(int i) {
		 // Index i takes entry i mod 7, so the key repeats every seven characters.
		 switch(i % 7) {
         case 0:
			 return 0x31;
         case 1:
			 return 0x7D;
         case 2:
			 return 0x14;
         case 3:
			 return 0x5B;
         case 4:
			 return 0x49;
         case 5:
			 return 0x54;
         default:
        	 return 0x20;
         }
	}
}
