/*
 * A scroll pane whose vertical bar is togpScroll_Bar and whose horizontal bar is horizScroll_Bar,
 * both taken from the shared DalsalioBD instance. JScrollPane's constructor calls the create
 * methods before this.mf is assigned, so DalsalioBD.instance must already hold both bars.
 */
package com.dalsalio.guiffybd;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {

	DalsalioBD mf;
   	String propertyValue = null;
	final private static String propertyName = decode(""); 

	// strings are stored XOR-encoded with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 63;
				break;
			case 1:
				key = 15;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 24;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public JTogpScroll(Component view,
                        int vsbPolicy,
                        int hsbPolicy, DalsalioBD mf){

	    super(view, vsbPolicy, hsbPolicy);
        this.mf = mf;
    	propertyValue = System.getProperty(propertyName);
    }

	/**
	 * Runs inside super(...), so it reads the static instance rather than the field.
	 */
	public JScrollBar createVerticalScrollBar() {
		mf = DalsalioBD.instance;
	    return mf.togpScroll_Bar;
	}

	public JScrollBar createHorizontalScrollBar() {
		mf = DalsalioBD.instance;
		return mf.horizScroll_Bar;
	}
	
	/**
	 * The replacement bar is stored without firing a property change or revalidating.
	 */
	public void setVerticalScrollBar(JScrollBar scrollbar) {
		verticalScrollBar = scrollbar;
	} // setVerticalScrollBar
	
	/**
	 * Replaces the horizontal bar reference only.
	 */
	public void setHorizontalScrollBar(JScrollBar scrollbar) {
		horizontalScrollBar = scrollbar;
	} 
	
}
