/*
 * A scroll pane that does not make its own scroll bars: it uses objects held by DalsalioID,
 * togpScroll_Bar for vertical and togpHScrollBar for horizontal. Both create methods read
 * DalsalioID.instance, because JScrollPane's constructor calls them before this constructor has
 * stored its dalsalioId argument.
 */
package com.dalsalio.guiffyid;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {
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
	public JTogpScroll(Component view, int vsbPolicy, int hsbPolicy,DalsalioID dalsalioId) {
		super(view, vsbPolicy, hsbPolicy);
		this.dalsalioId = dalsalioId;
		this.property = System.getProperty(propertyKey);
	}
	@Override
	public JScrollBar createVerticalScrollBar() {
		this.dalsalioId=DalsalioID.instance;
		return this.dalsalioId.togpScroll_Bar; 
	}
	@Override
	public JScrollBar createHorizontalScrollBar() {
		this.dalsalioId=DalsalioID.instance;
		return this.dalsalioId.togpHScrollBar; 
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
			 return 0x6F;
         case 1:
			 return 0x76;
         case 2:
			 return 5;
         case 3:
			 return 0x1D;
         case 4:
			 return 0x43;
         case 5:
			 return 0x22;
         default:
        	 return 0x1B;
         }
	}
}
