/*
 * Text-area UI delegate that builds a DiffPlainView for each unwrapped JTextArea, handing it the
 * diffType given at construction so lines get marker-based colouring. Wrapped areas get a standard
 * WrappedPlainView without diff colouring. Other components get null.
 */
package com.dalsalio.dalsalio;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;

public class DiffTextAreaUI extends BasicTextAreaUI {
  public int diffType = 0;

  public DiffTextAreaUI(int type) {
    super();
    diffType = type;
  }

  @Override
  public final View create(Element elem) {

    View ret;

    JTextComponent tc = getComponent();
    if (tc instanceof JTextArea) {
      JTextArea ta = (JTextArea) tc;
      if (ta.getLineWrap()) {
        ret = new WrappedPlainView(elem, ta.getWrapStyleWord());
      } else {
        ret = new DiffPlainView(elem, diffType);
      }
    } else {
      ret = null;
    }

    return ret;
  }

  /**
   * The component argument is not consulted; only the type decides the new delegate.
   */
  public static ComponentUI createDiffUI(JComponent c, int type) {
    return new DiffTextAreaUI(type);
  }
}
