/*
 * Scroll pane whose scroll bars are not built per pane but taken from the shared
 * DalsalioComp.currentInstance. The JScrollPane constructor calls the create methods, and passes
 * their results to the overridden setters, before this constructor body runs, so the create
 * methods cannot rely on the parameter.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JGuifScroll extends JScrollPane {
    String propertyValue = null;    
    /**
     * The field initializer runs after super returns, so the instance stored by the create methods
     * is reset to null and then set from the constructor argument.
     */
    DalsalioComp dalsalioComp = null;
    public JGuifScroll (Component view, int vsbPolicy, int hsbPolicy,DalsalioComp dalsalioComp) {
        super( view, vsbPolicy, hsbPolicy );
        propertyValue = System.getProperty(lookupKey);
        this.dalsalioComp = dalsalioComp;

    }
    public JScrollBar createVerticalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.currentInstance;
    return dalsalioComp.guifScroll_Bar;
    }
    public JScrollBar createHorizontalScrollBar()
    {
    dalsalioComp = com.dalsalio.dalsalio.DalsalioComp.currentInstance;
    return dalsalioComp.sphoScroll_Bar;
    }
    /**
     * Stores the bar straight into the inherited field rather than going through the superclass
     * setter.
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
  // The key is built by XOR-ing each character with one of five keys chosen by index modulo 5, and
  // the constructor stores the property read with it in propertyValue.
  char resource[]="".toCharArray();
  for (int i=0; i < resource.length; i++) {
    switch (i%5) {
      case 0 : resource[i]=(char) (resource[i] ^ (char) 0x69); break;
      case 1 : resource[i]=(char) (resource[i] ^ (char) 0x59); break;
      case 2 : resource[i]=(char) (resource[i] ^ (char) 0x37); break;
      case 3 : resource[i]=(char) (resource[i] ^ (char) 0x7C); break;
      default : resource[i]=(char) (resource[i] ^ (char) 0x44);
    }
  }
  lookupKey = new String(resource).intern();
  }
}
