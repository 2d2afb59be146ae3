package com.dalsalio.guiffyid;

import java.awt.Desktop;
import java.awt.Frame;
import java.net.URI;
import java.net.URL;

public class BrowserControl
{
  private Frame	owner;
  private DalsalioID app;

  private static final String [] strings = {
    decode(""), // 0
    decode("")  // 1
    ,};

  /* Strings are stored XOR-encoded with a repeating five-value key. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
	case 0:
	  key = 52;
	  break;
	case 1:
	  key = 91;
	  break;
	case 2:
	  key = 7;
	  break;
	case 3:
	  key = 106;
	  break;
	default:
	  key = 70;
	  break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public BrowserControl(Frame owner, DalsalioID app) {
    this.owner = owner;
    this.app = app;
  }

  /**
   * Opens the given URL in the system browser.
   *
   * @param url the url to open.
   * @return 0 on success, -1 on failure.
   */
  public int displayURL(String url) {
    try {
      URI uri = new URL(url).toURI();
      Desktop.getDesktop().browse(uri);
      return 0;
    }
    catch (Exception x) {
      System.err.println(strings[1]);
      System.err.println(strings[0] + x);
      return -1;
    }
  }

}
