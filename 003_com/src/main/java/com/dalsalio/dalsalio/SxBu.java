package com.dalsalio.dalsalio;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 *
 * Gets strings from a localized version of a
 * property file. Also gets user-saved versions
 * of the property file.<br>
 */
public class SxBu {

  private static final String[] STRINGS =
  {unmask(""),  //0
  unmask(""),   //1
  unmask(""),   //2
  unmask(""),   //3
  unmask(""),   //4
  unmask(""),   //5
  unmask(""),   //6
  unmask(""),   //7
  unmask(""),   //8
  unmask(""),   //9
  unmask(""),   //10
  unmask(""),   //11
  unmask("")    //12
};

  public static ResourceBundle gxb = null;
  public static Properties gkp = null;
  public static boolean gtried = false;
  public static boolean getusers = true;
  private static DalsalioComp comp = null;

  /**
   * Reverses the XOR masking of a stored string<br>
   */
  private static String unmask(String text) {
    char[] chars = text.toCharArray();
    int length = chars.length;
    int index = 0;
    do {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 45;
          break;
        case 1:
          mask = 75;
          break;
        case 2:
          mask = 96;
          break;
        case 3:
          mask = 92;
          break;
        default:
          mask = 81;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
      index++;
    } while (index < length);
    return new String(chars).intern();
  }
  /**
	 * Open the specified bundle<br>.
	 */
	public static void gxbOpn(String name) {
    try {
      gxb = ResourceBundle.getBundle(
        name, Locale.getDefault());
    } catch (MissingResourceException e1) {
      try {
        gxb = ResourceBundle.getBundle(name);
      } catch (MissingResourceException e2) {
        System.err.println(name+STRINGS[9]);
      }
    }
  }
  /**
	 * Open the specified bundle in some other than the
	 * default locale<br>.
	 */
	public static void gxbOpnLoc(
    String name, Locale loc) {
      try {
        gxb = ResourceBundle.getBundle(name, loc);
      } catch (MissingResourceException e1) {
        try {
          gxb = ResourceBundle.getBundle(name);
        } catch (MissingResourceException e2) {
          System.err.println(name+STRINGS[9]);
      }
    }
  }
  /**
   * Allow/disallow looking for and getting user-defined strings<br>
   */
  public static void setGetUsers(boolean b) {
    getusers = b;
    if (!getusers) {
      gkp = null;
      gtried = false;
    }
  }
  /**
   * Get the filename we use to look for local settings<br>
   */
  public static String getUserTypsName() {
    String prefix = null;
    String userdir = STRINGS[0];
    String osname = null;
    String sep = null;
    String userhome = null;

    Properties prefsProps =
    new Properties(System.getProperties());
    osname =
    prefsProps.getProperty(STRINGS[3]);
    sep =
    prefsProps.getProperty(STRINGS[8]);
    userhome =
    prefsProps.getProperty(STRINGS[7]);

    if (osname.startsWith(STRINGS[5])) {
      userdir = STRINGS[6];
    }
    if (osname.startsWith(STRINGS[2])) {
      userdir = STRINGS[1];
    }

    if (prefix != null)  userhome = prefix;
    return userhome+sep+userdir+sep+STRINGS[4];
  }
  /**
   * Get a string from the resource bundle by key<br>
   * @param key The name of the string to get<br>
   */
  public static String gxbGet(String key, DalsalioComp dalsalio) {

    int flag = ReBu.flag;

    comp = dalsalio;
    if (gxb == null) {
      gxbOpn(STRINGS[10]);
    }
    // If we have no user properties yet, try to load them once
    if (gkp == null &&
        gtried == false && getusers) {
      gtried = true;
      // Collect any user overrides for strings
      String fileName = getUserTypsName();
      FileInputStream in = null;
      try {
        in = new FileInputStream(fileName);
      } catch (Exception e) {
      }
      if (in != null) {
        try {
          gkp = new Properties();
          gkp.load(in);
        } catch (Exception e) {
          gkp = null;
        }
      }
    }
    String value = null;
    try {
      value = gxb.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
    if (value.startsWith("")) {
      value = value.substring(1);
    }
    String newVal = null;
    if (gkp != null && getusers)
    {
      if ((newVal = gkp.getProperty(key,
          STRINGS[11])) == null) {
        System.err.println(STRINGS[12]);
        return null;
      }

      if (newVal.equals(STRINGS[11])) {
        if (flag == 0)
        return value;
      }

      if (newVal.length() == 0){
        if (flag == 0)
        return newVal;
      }
      return newVal;
    } else {
      return value;
    }
  }
  /**
   * Get a single character from the resource bundle by key<br>
   * @param key The name of the string to get<br>
   */
  public static char gsbGetc(String key)
  {
    if (gxb == null) {
      gxbOpn(STRINGS[10]);
    }
    char rc = key.charAt(3);

    String value = null;
    try {
      value = gxb.getString(key);
    } catch (MissingResourceException e) {
      return rc;
    }
    return value.charAt(0);
  }

}
