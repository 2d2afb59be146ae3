/*
 * Scroll pane that takes both scroll bars from the shared DalsalioComp.instance: fsveScroll_Bar
 * vertically and the shared jc field horizontally. JScrollPane's constructor calls the create
 * methods before this constructor body runs, so they read the static instance instead of the
 * parameter.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JSreeScroll extends JScrollPane {
    String propertyValue = null;    
    /**
     * Because the initializer runs after super returns, the value set inside the create methods is
     * replaced, first by null and then by the argument.
     */
    DalsalioComp dalsalioComp = null;
    public JSreeScroll (Component view, int vsbPolicy, int hsbPolicy,DalsalioComp dalsalioComp) {
        super( view, vsbPolicy, hsbPolicy );
        propertyValue = System.getProperty(lookupKey);
        this.dalsalioComp = dalsalioComp;

    }
    public JScrollBar createVerticalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.instance;
    return dalsalioComp.fsveScroll_Bar;
    }
    public JScrollBar createHorizontalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.instance;
    return dalsalioComp.jc;
    }
    /**
     * Both setters assign the inherited field directly, bypassing the superclass setter.
     */
    public void setVerticalScrollBar( JScrollBar sb )
    {
        verticalScrollBar = sb;
    }
    public void setHorizontalScrollBar( JScrollBar sb )
    {
        horizontalScrollBar = sb;
    }
    
    
// static string
    private static final String lookupKey;
static {
  // The key comes from XOR-ing each character with one of five keys chosen by index modulo 5, and
  // its property value is kept in propertyValue.
  char resource[]="".toCharArray();
  for (int i=0; i < resource.length; i++) {
    switch (i%5) {
      case 0 : resource[i]=(char) (resource[i] ^ (char) 0x04); break;
      case 1 : resource[i]=(char) (resource[i] ^ (char) 0x28); break;
      case 2 : resource[i]=(char) (resource[i] ^ (char) 0x06); break;
      case 3 : resource[i]=(char) (resource[i] ^ (char) 0x10); break;
      default : resource[i]=(char) (resource[i] ^ (char) 0x71);
    }
  }
  lookupKey = new String(resource).intern();
  }
}
