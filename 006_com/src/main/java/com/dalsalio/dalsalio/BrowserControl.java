package com.dalsalio.dalsalio;

import java.awt.Desktop;
import java.awt.Frame;
import java.net.URI;
import java.net.URL;

/**
 * Opens URLs in the system browser.
 */

public class BrowserControl {
	
	/** owner JFrame */
	private Frame owner;
	
	/** our components */
	private DalsalioComp comp;

	/** string table, XOR-decoded at class load */
	private static final String[] strings;

	static {
		String[] table = { "", "" };
		for (int i = 0; i < table.length; i++) {
			char[] chars = table[i].toCharArray ();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 5) {
					case 0: mask = 96; break;
					case 1: mask = 54; break;
					case 2: mask = 43; break;
					case 3: mask = 87; break;
					default: mask = 35; break;
				}
				chars[j] = (char) (chars[j] ^ mask);
			}
			table[i] = new String (chars).intern ();
		}
		strings = table;
	}
	
	/**
	 * Constructor.
	 * @param owner frame that is acting as parent
	 * @param comp our components
	 */
	public BrowserControl (Frame owner, DalsalioComp comp) {
		this.owner = owner;
		this.comp = comp;
	}
	
	/**
	 * Display URL in browser.
	 * @param url target url
	 * @return 0 upon success or -1 upon error
	 */
	public int displayURL (String url) {
		final String s = url;
		try {
			URI u = new URL (s).toURI ();
			
			Desktop.getDesktop ().browse (u);
			return 0;
		} catch (Exception e) {
			System.err.println (strings[1]);
			System.err.println (strings[0] + e);
			return -1;
		}
	}
}
