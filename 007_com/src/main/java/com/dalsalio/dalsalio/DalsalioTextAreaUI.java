/*
 * Installs a text area look-and-feel delegate that decides which Swing view renders the document:
 * the view mode and DalsalioComp given at construction are passed to a DalsalioView for unwrapped
 * text. Wrapped text uses the standard WrappedPlainView instead.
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

public class DalsalioTextAreaUI extends BasicTextAreaUI {

   private int viewMode = 0;
   private DalsalioComp comp;
   
   public static ComponentUI createUI(JComponent c, int viewMode, DalsalioComp comp) {

      return new DalsalioTextAreaUI(viewMode, comp);
   }

   public DalsalioTextAreaUI(int viewMode, DalsalioComp comp) {
      
      this.viewMode = viewMode;
      this.comp = comp;
   }

   @Override
   public View create(Element elem) {

      JTextComponent textComp = getComponent();
      if (textComp instanceof JTextArea) {
         JTextArea area = (JTextArea) textComp;
         // Wrapped areas bypass DalsalioView; getWrapStyleWord decides whether breaks fall at word
         // boundaries or at any character.
         if (area.getLineWrap()) {
            // line wrap is enabled
            return new WrappedPlainView(elem, area.getWrapStyleWord());
         }
         return new DalsalioView(elem, viewMode, comp);
      }

      // Reached only when the installed component is not a JTextArea.
      return null;
   }
}
