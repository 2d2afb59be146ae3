/*
 * Resolves display strings and single key characters from a lazily opened resource bundle,
 * optionally replacing bundle text with values from a per-user properties file. All state is
 * static and shared: gxb holds the bundle, gkp the user overlay, gtried records that an overlay
 * load was attempted, and getusers enables the overlay. gxbGet and gsbGetc open the default bundle
 * on first use. gxbGet tries the overlay load at most once, until setGetUsers(false) resets it.
 */
package com.dalsalio.dalsalio;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class SxBu {
	public static ResourceBundle gxb;
	public static Properties gkp;
	/**
	 * Set before the overlay file is opened, so a missing or unreadable file is not retried on
	 * every lookup.
	 */
	public static boolean gtried;
	public static boolean getusers;
	private static DalsalioComp comp;
	
	private static final String[] literals;
	// decodes the XOR-masked literal table
	static {
			// esi takes the previous ebx and the switch stores into slot esi+1 while advancing
			// ebx, so thirteen passes fill slots 0 through 12 and case 11 leaves the loop.
			String[] rcv = new String[13];
			String buffer = "";
			int ebx = -1, edx = 0, edi = 0, esi = 0;
			char[] eax = null;
			decode:
			while(true) {
				esi = ebx; ebx = 0; edi = 0; eax = buffer.toCharArray();
				buffer = ""; edx = eax.length;
				boolean deobfuscationDone = (edx == 0);
				while(!deobfuscationDone) {
					// Each char is XORed with one of five mask chars picked by its index mod 5, so
					// index 7 uses the third mask char.
					eax[edi] ^= (char)(edi%5 == 0? 'w' : edi%5 == 1? '1' : edi%5 == 2? ';' : edi%5 == 3? 'h' : '5');
					if(++edi >= edx) { deobfuscationDone = true; }
				}
				String deobName = new String(eax).intern();
				switch(esi) {
					case -1:
						rcv[0] = deobName; buffer = ""; ebx = 0;
						break;
					case 0:
						rcv[1] = deobName; buffer = ""; ebx = 1;
						break;
					case 1:
						rcv[2] = deobName; buffer = ""; ebx = 2;
						break;
					case 2:
						rcv[3] = deobName; buffer = ""; ebx = 3;
						break;
					case 3:
						rcv[4] = deobName; buffer = ""; ebx = 4;
						break;
					case 4:
						rcv[5] = deobName; buffer = ""; ebx = 5;
						break;
					case 5:
						rcv[6] = deobName; buffer = ""; ebx = 6;
						break;
					case 6:
						rcv[7] = deobName; buffer = ""; ebx = 7;
						break;
					case 7:
						rcv[8] = deobName; buffer = ""; ebx = 8;
						break;
					case 8:
						rcv[9] = deobName; buffer = ""; ebx = 9;
						break;
					case 9:
						rcv[10] = deobName; buffer = ""; ebx = 10;
						break;
					case 10:
						rcv[11] = deobName; buffer = ""; ebx = 11;
						break;
					case 11:
						rcv[12] = deobName;
						break decode;
				}
			}
			literals = rcv;
			// Because getusers starts true, the first gxbGet tries to load the overlay.
			gxb = null; gkp = null; gtried = false; getusers = true; comp = null;
		}

	/**
	 * Tries the default locale first, then getBundle without a locale; if both fail, gxb keeps its
	 * previous value and a message goes to stderr.
	 */
	public static void gxbOpn(String name) {
		try {
			gxb = ResourceBundle.getBundle(name, Locale.getDefault());
			return;
		} catch(MissingResourceException mre) {}
		try {
			gxb = ResourceBundle.getBundle(name);
			return;
		} catch (MissingResourceException mre) {
			System.err.println(name + literals[0]);
		}
	}

	public static void gxbOpnLoc(String name, Locale loc) {
		try {
			gxb = ResourceBundle.getBundle(name, loc);
			return;
		} catch(MissingResourceException mre) {}
		try {
			gxb = ResourceBundle.getBundle(name);
			return;
		} catch (MissingResourceException mre) {
			System.err.println(name + literals[0]);
		}
	}
	
	/**
	 * Disabling also clears gtried, so re-enabling lets the next gxbGet reload the file.
	 */
	public static void setGetUsers(boolean usersStat) {
		getusers = usersStat;
		if(!getusers) { gkp = null; gtried = false; }
	}
	
	/**
	 * Builds the same overlay path that gxbGet opens: a directory from one system property, a file
	 * name picked by the prefix of another, and a fixed tail, joined by the separator property.
	 */
	public static String getUserTypsName() {
		String prefsDir = null; String filename = literals[10];
		String selector = null, userName = null, separator = null;
		Properties sysprops = new Properties(System.getProperties());
		selector = sysprops.getProperty(literals[3]);
		separator = sysprops.getProperty(literals[7]);
		userName = sysprops.getProperty(literals[11]);
		if(selector.startsWith(literals[5])) {
			filename = literals[6];
		}
		// When both prefixes match, this check wins because it runs last.
		if(selector.startsWith(literals[9])) {
			filename = literals[1];
		}
		if(prefsDir != null) { userName = prefsDir; }
		return userName + separator + filename + separator + literals[12];
	}

	public static String gxbGet(String tsInputString, DalsalioComp compObj) {
		boolean ctlMode = (ReBu.flag != 0);
		comp = compObj;
		if(gxb == null) { gxbOpn(literals[4]); }
		if((gkp == null) && !gtried && getusers) {
			// fails early when no component is given
			comp.getClass();
			gtried = true; FileInputStream fis = null;
			String prefsDir = null; String filename = literals[10];
			String selector = null, userName = null, separator = null;
			Properties sysprops = new Properties(System.getProperties());
			selector = sysprops.getProperty(literals[3]);
			separator = sysprops.getProperty(literals[7]);
			userName = sysprops.getProperty(literals[11]);
			if(selector.startsWith(literals[5])) {
				filename = literals[6];
			}
			if(selector.startsWith(literals[9])) {
				filename = literals[1];
			}
			if(prefsDir != null) { userName = prefsDir; }
			try {
				fis = new FileInputStream(userName + separator + filename + separator + literals[12]);
			} catch(Exception e) {}
			if(fis != null) {
				try {
					gkp = new Properties();
					gkp.load(fis);
				} catch(Exception e) { gkp = null; }
			}
		}
		String dbstring; String retval;
		try {
			// A key absent from the bundle comes back unchanged, and the overlay is not consulted.
			retval = gxb.getString(tsInputString);
		} catch(MissingResourceException mre) {
			return tsInputString;
		}
		if(retval.startsWith("")) { retval = retval.substring(1); }
		if(gkp != null) {
			if(getusers) {
				// In ctlMode even the default marker replaces the bundle text.
				dbstring = gkp.getProperty(tsInputString, literals[2]);
				if(dbstring == null) { System.err.println(literals[8]); retval = null; }
				else if(!(dbstring.equals(literals[2]) && !ctlMode)) {
					// the default marker keeps the bundle's text
					retval = dbstring;
				}
			}
		}
		return retval;
	}

	public static char gsbGetc(String keycode) {
		if(gxb == null) { gxbOpn(literals[4]); }
		// The fourth character of keycode is the fallback, so keycode needs at least four chars or
		// charAt throws.
		char defval = keycode.charAt(3);
		char retval = defval;
		String retstr = null;
		try {
			retstr = gxb.getString(keycode);
		}
		catch(MissingResourceException mre) {
			return retval;
		}
		// Only the first character of the bundle value is used; an empty value makes charAt throw.
		retval = retstr.charAt(0);
		return retval;
	}
	

}
