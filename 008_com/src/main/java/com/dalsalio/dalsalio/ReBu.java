/*
 * Loads a ResourceBundle lazily and looks up strings and single chars by key. Both getters open
 * the bundle named by STRINGS[0] when it is not yet loaded. grbOpn tries the default locale, then
 * calls getBundle again with just the base name. If both calls fail, it prints pfx and STRINGS[1]
 * to stderr and leaves bundle unset. A missing key returns the key itself from grbGet, and the
 * key's fourth char from grbGetc.
 */
package com.dalsalio.dalsalio;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ReBu
{

    // Texts are stored XOR-masked with a five-value key
    private static final String STRINGS[] = {
        decode(""), decode("")
    };

    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 112;
                break;
            case 1:
                key = 9;
                break;
            case 2:
                key = 58;
                break;
            case 3:
                key = 63;
                break;
            default:
                key = 99;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static char grbGetc(String key)
    {
        if(bundle == null)
            grbOpn(STRINGS[0]);
        // The fallback is taken before the lookup, so any key passed here needs at least four
        // chars even when the bundle has it.
        char def = key.charAt(3);
        try
        {
            String c = bundle.getString(key);
            // Only the first char of the stored value is returned.
            return c.charAt(0);
        }
        catch(MissingResourceException e) { }
        return def;
    }

    public static String grbGet(String key)
    {
        if(bundle == null)
            grbOpn(STRINGS[0]);
        String s;
        try
        {
            s = bundle.getString(key);
        }
        catch(MissingResourceException e)
        {
            return key;
        }
        if(s.startsWith(""))
            s = s.substring(1);
        return s;
    }

    public static void grbOpn(String pfx)
    {
        try
        {
            // The second getBundle call runs only if the default-locale lookup throws.
            bundle = ResourceBundle.getBundle(pfx, Locale.getDefault());
        }
        catch(MissingResourceException mre)
        {
            try
            {
                bundle = ResourceBundle.getBundle(pfx);
            }
            catch(MissingResourceException mre2)
            {
                System.err.println((new StringBuffer(String.valueOf(pfx))).append(STRINGS[1]).toString());
            }
        }
    }

    private static ResourceBundle bundle = null;
    public static int flag = 0;

}
