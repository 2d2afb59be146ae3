/*
 * Holds one shared resource bundle for UI text. The open methods load it for the default or a
 * given locale and fall back to the base bundle. The getters open the default bundle lazily on
 * first use and fall back to the key itself.
 */
package com.dalsalio.guiffybd;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ReBu {
	
	/**
	 * Replaced on each successful open; it keeps its previous value when both lookups fail.
	 */
	public static ResourceBundle grb = null;
	/** Read by FileComboDialog's loops, which stop early when it is not 0. */
	public static int flowFlag = 0;
	
	public static void grbOpn(String name) {

	    try {
		    grb = ResourceBundle.getBundle(name, Locale.getDefault());
	    } catch (MissingResourceException mre) {
	        try {
			    grb = ResourceBundle.getBundle(name);
	        } catch (MissingResourceException mre2) {
	            System.err.println(name+" properties not found");
	        }
	    }
	
	}
	
	public static void grbOpnLoc(String name, Locale loc) {

	    try {
		    grb = ResourceBundle.getBundle(name, loc);
	    } catch (MissingResourceException mre) {
	        try {
			    grb = ResourceBundle.getBundle(name);
	        } catch (MissingResourceException mre2) {
	            System.err.println(name+" properties not found");
	        }
	    }
	
	}
	
	public static String grbGet(String key) {
		
	    if (grb == null) {
		   	 grbOpn("com.dalsalio.guiffybd.resources.DalsalioBD");
	    }
	    String rc = null;
	    try {
	      rc = grb.getString(key);
	      // A leading tilde is dropped, so a stored "~Save" comes back as "Save".
	      if (rc.startsWith("~")) rc = rc.substring(1);
	    }
	    catch (MissingResourceException mre) {
	    	// A missing key returns the key text itself, so a gap in the bundle shows up as that
	    	// text instead of stopping the caller.
	    	rc = key;
	    }
	    return rc;
	 
	 } // grbGet
	
	public static char grbGetc(String key) {
		
	    if (grb == null) {
	    	grbOpn("com.dalsalio.guiffybd.resources.DalsalioBD");
	    }
	    // fall back to the fourth character of the key
	    char rc=key.charAt(3);
	    String presult = null;
	    try {
	      presult = grb.getString(key);
	      rc = presult.charAt(0);
	    }
	    catch (MissingResourceException mre) {
	    }
	    return rc;
	 
	 } // grbGetc
	
}
