/*
 * A scroll pane whose vertical bar is the togp bar and whose horizontal bar is the shared one,
 * both taken from DalsalioComp.instance. It stores one system property in a field when built.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JTogpScroll extends JScrollPane
{
  DalsalioComp guiffComp;
  String systemProperty = null;

  public JTogpScroll(Component view, int vsbPolicy, int hsbPolicy, DalsalioComp guiffComp)
  {
    // The bar factory and setter methods run inside this super call, before guiffComp is set, so
    // they fetch the static instance themselves.
    super(view, vsbPolicy, hsbPolicy);
    this.guiffComp = guiffComp;
    systemProperty = System.getProperty(strings);
  }

  public JScrollBar createVerticalScrollBar()
  {
    guiffComp = DalsalioComp.instance;
    return guiffComp.togpScroll_Bar;
  }

  public JScrollBar createHorizontalScrollBar()
  {
    guiffComp = DalsalioComp.instance;
    return guiffComp.horizScroll_Bar;
  }

  /**
   * Sets the protected field directly and skips the child add and property-change event of the
   * JScrollPane setter.
   */
  public void setVerticalScrollBar(JScrollBar verticalScrollBar)
  {
    this.verticalScrollBar = verticalScrollBar;
  }

  public void setHorizontalScrollBar(JScrollBar horizontalScrollBar)
  {
    this.horizontalScrollBar = horizontalScrollBar;
  }

  private static final String strings;
  static {
    char []chArr = "".toCharArray();
    int i = 0;
    do
    {
      int key;
      switch(i%5){
        case 0: key=63;break;
        case 1: key=88;break;
        case 2: key=79;break;
        case 3: key=54;break;
        default: key=5;break;
      }
      chArr[i]=(char)(chArr[i] ^ key);
      i++;
    }
    while (i < chArr.length);
    strings = new String(chArr).intern();
  }
}
