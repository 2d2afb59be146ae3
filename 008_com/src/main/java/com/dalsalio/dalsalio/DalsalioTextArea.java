/*
 * Text area that installs DalsalioTextAreaUI whenever its UI is refreshed.
 */
package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

final class DalsalioTextArea extends JTextArea
{
  public void updateUI()
  {
    setUI(DalsalioTextAreaUI.createUI(this, 0, DalsalioComp.textAreaUIParam));
  }
}
