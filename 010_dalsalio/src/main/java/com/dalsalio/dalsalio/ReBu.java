package com.dalsalio.dalsalio;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The ReBu class helps to get the property of the resource bundle 
 * from the Dalsalio.properties file.
 *
 */
public class ReBu
{
    /** The resource bundle reference */
	public static ResourceBundle bundle = null;

	/** Control flag read by many classes; 0 is the normal state. */
	public static int flag = 0;

	/**
	 * ReBu constructor
	 */
	public ReBu()
	{
	}


	/**
	 * Returns the corresponding resource string for the specified key.
	 * If the resource string could not be found, the key will be returned.
	 *     
	 * @param key String of the property key to be found from the properties file.
	 *
	 * @return String the corresponding resource string.
	 */
	public static String grbGet(String key)
	{
		String result;

		// The bundle is opened lazily on first use and then shared by all callers.
		if ( bundle == null ) {
		    grbOpn( "com.dalsalio.dalsalio.resources.Dalsalio" );
		}

		try {
			result = bundle.getString(key);

			// A single leading ~ is stripped; grbGetc does not strip it.
			if ( result.startsWith("~" ) ) {
				result = result.substring(1);
			}
		} catch ( MissingResourceException e ) {
			result = key;
		}

		return result;
	}


	/**
	 * Returns the first char of the corresponding resource string for the specified key.
	 * If the resource string could not be found, the fourth char of the key will be returned.
	 *
	 * @param key String of the property key to be found from the properties file.
	 *
	 * @return char the first char of the corresponding resource string.
	 */
	public static char grbGetc(String key)
	{
		String str;

		if (bundle == null) {
		    grbOpn("com.dalsalio.dalsalio.resources.Dalsalio");
		}
		// The fallback needs a key of at least four characters, e.g. mnuFile gives F, and it is
		// taken before the lookup.
		char result = key.charAt(3);

		try {
		    str = bundle.getString(key);
		    // A found value must be non-empty.
		    result = str.charAt(0);
		} catch (MissingResourceException e) {
		    // use default char
		}

		return result;
	}


	/**
	 * Open the resource bundle using the given bundle name and the given locale (a user
	 * interface language chosen at run time); without it, as grbOpn does.
	 *
	 * @param bundleName String of the name of the bundle.
	 * @param locale Locale to look the bundle up for.
	 */
	public static void grbOpnLoc(String bundleName, Locale locale)
	{
		try {
			bundle = ResourceBundle.getBundle(bundleName, locale);
		} catch (MissingResourceException e) {
			grbOpn(bundleName);
		}
	}


	/**
	 * Open the resource bundle using the given bundle name and the current default locale.
	 *
	 * @param bundleName String of the name of the bundle.
	 */
	public static void grbOpn(String bundleName)
	{
		// If both lookups fail, bundle keeps its previous value, null on first use, and only a
		// message is printed.
		try {
			// Try getting the bundle using your locale
			bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault());
		} catch (MissingResourceException e) {
			try {
				// Couldn't find bundle for the locale, use the default instead
				bundle = ResourceBundle.getBundle(bundleName);
			} catch (MissingResourceException e2) {
				// We haven't specified a default, so there isn't one
				System.err.println(bundleName + " properties not found");
			}
		}
	}

} // end class ReBu
