package com.dalsalio.guiffyid;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// The image compare's resource bundle access, with the flags its callers read.
public class ReBu {

	public static ResourceBundle grb = null;

	// false unless code sets them; when true, callers take their one-pass branches
	public static boolean flag = false;
	public static boolean onePass = false;

	public static void grbOpn(String name) {

	    try {
		    grb = ResourceBundle.getBundle(name, Locale.getDefault());
	    } catch (MissingResourceException mre) {
	        System.err.println(name+" properties not found");
	    }

	}

	// the text for key, without a leading "~"; a missing key gives the key itself
	public static String grbGet(String key) {

	    String rc = key;
	    if (grb != null) {
	      try {
	        rc = grb.getString(key);
	        if (rc.startsWith("~")) rc = rc.substring(1);
	      }
	      catch (MissingResourceException mre) {
	      }
	    }
	    return rc;

	 } // grbGet

	// the first character of the key's text (a mnemonic), 0 when there is none
	public static char grbGetc(String key) {

	    char rc = 0;
	    if (grb != null) {
	      try {
	        String text = grb.getString(key);
	        if (text.length() > 0) rc = text.charAt(0);
	      }
	      catch (MissingResourceException mre) {
	      }
	    }
	    return rc;

	 } // grbGetc

}
