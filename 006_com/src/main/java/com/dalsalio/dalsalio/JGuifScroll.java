/*
 * A scroll pane whose scroll bars are not created but taken from the shared DalsalioComp.instance:
 * its vertical bar and the horizontal bar common to all of these panes. It also reads one system
 * property into a field at construction.
 */
package com.dalsalio.dalsalio;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class JGuifScroll extends JScrollPane
{
  DalsalioComp guiffComp;
  String systemProperty = null;
  
  public JGuifScroll(Component view, int vsbPolicy, int hsbPolicy,
                     DalsalioComp guiffComp)
  {
    // The JScrollPane constructor calls the create and set methods for the scroll bars before
    // guiffComp is assigned below, which is why those methods read the static instance.
    super(view, vsbPolicy, hsbPolicy);
    systemProperty = System.getProperty(strings);
    this.guiffComp = guiffComp;
  }

  public JScrollBar createVerticalScrollBar()
  {
    guiffComp = DalsalioComp.instance;
    return guiffComp.guifScroll_Bar;
  }

  public JScrollBar createHorizontalScrollBar()
  {
    guiffComp = DalsalioComp.instance;
    return guiffComp.horizScroll_Bar;
  }

  /**
   * Stores the bar in the inherited field only, without the work the JScrollPane setter does, such
   * as adding the bar as a child or firing a property change.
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
        case 0: key=111;break;
        case 1: key=50;break;
        case 2: key=50;break;
        case 3: key=27;break;
        default: key=12;break;
      }
      chArr[i]=(char)(chArr[i] ^ key);
      i++;
    }
    while (i < chArr.length);
    strings = new String(chArr).intern();
  }
}
