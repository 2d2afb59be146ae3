/*
 * Swing action for paste. It stores a fixed action name on the component that DalsalioInit.getComp
 * returns, then calls that component's Paste_Action directly rather than going through lAction.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction {
    final DalsalioInit init;
	/**
	 * Computed once in the static block below and shared by every instance.
	 */
	private final static String pasteActionName;
    
    static
    {
      // decode the obfuscated action name in place
      char[] chars = "".toCharArray();
      int iterator = 0;
      do
      {
          int seed;
          // The key repeats every seven characters: character i uses the seed for i mod 7, XORed
          // with the constant 0x5, so index 9 uses seed 0x7c.
          switch(iterator%0x7)
          {
            case 0x0:
             seed = 0x4b;
            break;
            case 0x1:
             seed = 0x7c;
            break;
            case 0x2:
             seed = 0x7c;
            break;
            case 0x3:
             seed = 0x62;
            break;
            case 0x4:
             seed = 0x7c;
            break;
            case 0x5:
             seed = 0x41;
            break;
            default:
             seed = 0x30;
          }
          chars[iterator] = (char)(chars[iterator]^(0x5^seed));
          iterator++;
      }
      while(iterator < chars.length);
      // Interned so that equal strings share one pooled instance.
      pasteActionName = new String(chars).intern();
    }
    
    PasteAction(DalsalioInit init) {
        super();
        this.init = init;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Stored before the call, so the name is already in place when Paste_Action runs.
        DalsalioInit.getComp(init).curr_Act = pasteActionName;
        DalsalioInit.getComp(init).Paste_Action();
    }    
}
