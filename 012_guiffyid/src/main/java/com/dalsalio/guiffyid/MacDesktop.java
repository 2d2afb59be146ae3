/*
 * Hooks the desktop's About and Quit menu events to the DalsalioID passed to the constructor, once
 * setMacDesktop is called.
 */
package com.dalsalio.guiffyid;

import java.awt.Desktop;


public class MacDesktop {

  private DalsalioID dalsalioId;
  
  public MacDesktop(DalsalioID dalsalioId) {
    this.dalsalioId = dalsalioId;
  }

  // Mac Application Menu Implementation
  public void setMacDesktop() {

    Desktop desk = Desktop.getDesktop();
    desk.setAboutHandler(e -> {
        // With a null DalsalioID, both handlers do nothing.
        if (dalsalioId != null) {
          dalsalioId.About_Action();
        }
     });
    
    desk.setQuitHandler((e, r) -> {
        if (dalsalioId != null) {
          dalsalioId.exitApplication();
        }
     });


  }

}
