/*
 * Swing action for cut. It stores a fixed action name on the component that DalsalioInit.getComp
 * returns, then asks that component's lAction to perform the cut.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CutAction extends AbstractAction {
    final DalsalioInit init;
	/**
	 * Computed once in the static block below and shared by every instance.
	 */
	private final static String cutActionName;
    
    static
    {
      // decode the obfuscated action name in place
      char[] chars = "".toCharArray();
      int iterator = 0;
      do
      {
          int seed;
          // The key repeats every seven characters: character i uses the seed for i mod 7, XORed
          // with the constant 0x1e, so index 8 uses seed 0x9.
          switch(iterator%0x7)
          {
            case 0x0:
             seed = 0x12;
            break;
            case 0x1:
             seed = 0x9;
            break;
            case 0x2:
             seed = 0x64;
            break;
            case 0x3:
             seed = 0x57;
            break;
            case 0x4:
             seed = 0x3f;
            break;
            case 0x5:
             seed = 0x10;
            break;
            default:
             seed = 0x77;
          }
          chars[iterator] = (char)(chars[iterator]^(0x1e^seed));
          iterator++;
      }
      while(iterator < chars.length);
      // Interned so that equal strings share one pooled instance.
      cutActionName = new String(chars).intern();
    }
    
    CutAction(DalsalioInit init) {
        super();
        this.init = init;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Stored before the call, so the name is already in place when Cut_Action runs.
        DalsalioInit.getComp(init).curr_Act = cutActionName;
        DalsalioInit.getComp(init).lAction.Cut_Action();
    }    
}
