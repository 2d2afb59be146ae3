package com.dalsalio.dalsalio;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.WrappedPlainView;

/**
 * Text area UI that renders unwrapped text with a DalsalioPlainView.
 **/
public class DalsalioTextAreaUI extends BasicTextAreaUI {

  public DalsalioComp dalsalioComp;
  public int wrapColumn = 0;

  public DalsalioTextAreaUI (int wrapColumn, DalsalioComp dalsalioComp){
    super ();
    this.wrapColumn = wrapColumn;
    this.dalsalioComp = dalsalioComp;
  }
  
  public final View create (Element elem) {
    JTextComponent textComp = getComponent ();
    if (textComp instanceof JTextArea) {
      JTextArea textArea = (JTextArea) textComp;
      View v;
      // Wrapped areas get the standard WrappedPlainView, so wrapColumn and dalsalioComp apply only
      // when line wrap is off.
      if (textArea.getLineWrap ()) {
        v = new WrappedPlainView (elem, textArea.getWrapStyleWord ());
      } else {
        v = new DalsalioPlainView (elem, wrapColumn, dalsalioComp);
      }
      return v;
    }
    // Components that are not a JTextArea get no view.
    return null;
  }

  /*
   *  UI Interface - createDalsalioUI 
   */
  public static ComponentUI createDalsalioUI (JComponent c, int wrapColumn,DalsalioComp dalsalioComp) {
    return new DalsalioTextAreaUI (wrapColumn, dalsalioComp);
  }  
  

}
