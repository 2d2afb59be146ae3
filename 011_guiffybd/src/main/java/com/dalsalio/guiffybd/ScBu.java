/*
 * Resolves keyboard shortcut strings. A key is looked up in a shared shortcut bundle and then,
 * while user keys are enabled, overridden from a per-user properties file under the home
 * directory. That file is read at most once per enable cycle. gtried records the attempt, and
 * setGetUsers(false) clears both it and the loaded map, so a later lookup after re-enabling reads
 * the file again. getUserKeysName builds the same path that gsbGet opens.
 */
package com.dalsalio.guiffybd;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class ScBu {
	
	public static ResourceBundle gsb = null;
	public static Properties gkp = null;
	/**
	 * Set before the file is opened, so a missing or unreadable file is not retried on every
	 * lookup.
	 */
	public static boolean gtried = false;
	public static boolean getusers = true;
	private static DalsalioBD gufy = null;
	
	public static void gsbOpn(String name) {
		
	    try {
		    gsb = ResourceBundle.getBundle(name, Locale.getDefault());
	    } catch (MissingResourceException mre) {
	        try {
			    gsb = ResourceBundle.getBundle(name);
	        } catch (MissingResourceException mre2) {
	            System.err.println(name+" properties not found");
	        }
	    }
	
	}
	
	public static void gsbOpnLoc(String name, Locale loc) {

	    try {
		    gsb = ResourceBundle.getBundle(name, loc);
	    } catch (MissingResourceException mre) {
	        try {
			    gsb = ResourceBundle.getBundle(name);
	        } catch (MissingResourceException mre2) {
	            System.err.println(name+" properties not found");
	        }
	    }
	
	}
	
	public static void setGetUsers(boolean setUsers){
		getusers = setUsers;
		if (!getusers) {
			gtried = false;
			gkp = null;
		}
	}
	
	public static String getUserKeysName(){
		
		String testSys=null;
		String tmpDirStr = ".guiffybd";
		Properties props = new Properties(System.getProperties());
		String osn = props.getProperty("os.name");
		String fs = props.getProperty("file.separator");
		String hp = props.getProperty("user.home");
		// Both Mac checks run in order, so "Mac OS X" ends with the Library/Preferences folder and
		// other Mac names keep "DalsalioBD Prefs". For example, on Linux with home /home/u the
		// result is /home/u/.guiffybd/DalsalioBD_keys.properties.
		if(osn.startsWith("Mac")){
			tmpDirStr = "DalsalioBD Prefs";
		}
		if(osn.startsWith("Mac OS X")){
			tmpDirStr = "Library/Preferences/DalsalioBD Prefs";
		}
		if (testSys != null) hp = testSys;
		
		return (hp+fs+tmpDirStr+fs+"DalsalioBD_keys.properties");
		
	}
  
	public static String gsbGet(String key, DalsalioBD ingufy) {
		gufy = ingufy;
	    if (gsb == null) {
	    	gsbOpn("com.dalsalio.guiffybd.resources.DalsalioBD_keys");
	    }
	    if (gkp == null && !gtried && getusers) {
	    	gtried = true;
	    	String testSys=null;
			String tmpDirStr = ".guiffybd";
			Properties props = new Properties(System.getProperties());
			String osn = props.getProperty("os.name");
			String fs = props.getProperty("file.separator");
			String hp = props.getProperty("user.home");
			if(osn.startsWith("Mac")){
				tmpDirStr = "DalsalioBD Prefs";
			}
			if(osn.startsWith("Mac OS X")){
				tmpDirStr = "Library/Preferences/DalsalioBD Prefs";
			}
			if (testSys != null) hp = testSys;
				
			FileInputStream fis = null;
			try {
				// A missing file throws here and leaves fis null, which just means there are no
				// user overrides.
				fis = new FileInputStream(hp+fs+tmpDirStr+fs+"DalsalioBD_keys.properties");
			} catch (Exception e) {
				// Normal
			}
			if (fis != null) {
				try {
					gkp = new Properties();
					gkp.load(fis);
				} catch (Exception e) {
					// If loading fails, the partial map is discarded and the bundle values are
					// used.
					gkp = null;
				} finally {
					try {
						fis.close();
					} catch (Exception e) {
						// ignore
					}
				}
			}
		}
	    String rc = null;
	    try {
	      rc = gsb.getString(key);
	    }
	    catch (MissingResourceException mre) {
	    	rc = key;
	    }
	    if (gkp != null && getusers) {
	    	// The sentinel default separates a key absent from the user file, which keeps the
	    	// bundle value, from a key set to empty, which returns an empty string and so turns
	    	// the shortcut off.
	    	String keyval = gkp.getProperty(key,"!uSeRsC");
	    	if (keyval == null) {
	    		System.err.println("User shortcut = null");
	    		rc = null;
	    	}
	    	else if (keyval.equals("!uSeRsC")){
		    	// no user override, keep the bundle value
	    	}
	    	else if (keyval.length() == 0){
	    		// user shortcut turned off
	    		rc = keyval;
	    	}
	    	else {
	    		rc = keyval;
	    	}
		    
	    }
	    return rc;
	 
	 } // gsbGet
  
	public static char gsbGetc(String key) {
		
	    if (gsb == null) {
	    	gsbOpn("com.dalsalio.guiffybd.resources.DalsalioBD_keys");
	    }
	    // fall back to the fourth character of the key
	    char rc=key.charAt(3);
	    String presult = null;
	    try {
	      // Unlike gsbGet, user overrides are not consulted here; only the first character of the
	      // bundle value counts.
	      presult = gsb.getString(key);
	      rc = presult.charAt(0);
	    }
	    catch (MissingResourceException mre) {
	    }
	    return rc;
	 
	 } // gsbGetc
  
}
