/*
 * Scroll pane whose vertical bar is togpScroll_Bar and whose horizontal bar is the shared jc
 * field, both read from DalsalioComp.instance. JScrollPane's constructor requests them through the
 * create methods and hands them to the overridden setters before this class's constructor body
 * runs.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane {
    String propertyValue = null;    
    /**
     * Because the initializer runs once super returns, the value written during scroll bar
     * creation is cleared, then replaced by the argument.
     */
    DalsalioComp dalsalioComp = null;
    public JTogpScroll (Component view, int vsbPolicy, int hsbPolicy,DalsalioComp dalsalioComp) {
        super( view, vsbPolicy, hsbPolicy );                
        this.dalsalioComp = dalsalioComp;
        propertyValue = System.getProperty(lookupKey);
    }
    public JScrollBar createVerticalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.instance;
    return dalsalioComp.togpScroll_Bar;
    }
    public JScrollBar createHorizontalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.instance;
    return dalsalioComp.jc;
    }    
    /**
     * Both setters write the inherited field only, without going through the JScrollPane setter.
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
  // The key is decoded by XOR-ing each character with one of five keys chosen by index modulo 5.
  char resource[]="".toCharArray();
  for (int i=0; i < resource.length; i++) {
    switch (i%5) {
      case 0 : resource[i]=(char) (resource[i] ^ (char) 0x10); break;
      case 1 : resource[i]=(char) (resource[i] ^ (char) 0x24); break;
      case 2 : resource[i]=(char) (resource[i] ^ (char) 0x44); break;
      case 3 : resource[i]=(char) (resource[i] ^ (char) 0x2E); break;
      default : resource[i]=(char) (resource[i] ^ (char) 0x5F);
    }
  }
  lookupKey = new String(resource).intern();
  }
}
