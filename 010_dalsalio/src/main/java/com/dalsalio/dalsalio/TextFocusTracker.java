/*
 * Tracks which of four text areas last gained focus by clearing comp's four flags and setting the
 * one that matches; losing focus changes nothing.
 */
package com.dalsalio.dalsalio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

public final class TextFocusTracker implements FocusListener {
    public final DalsalioComp comp;
	public TextFocusTracker(DalsalioComp p){
	this.comp = p;
	}
    public final void focusGained(FocusEvent e) {
     // The cast requires the listener to be attached only to JTextArea components; any other
     // component throws ClassCastException here.
     JTextArea t = ((JTextArea)e.getComponent());
	 comp.jtex1_hasFocus = false;
	 comp.jtex2_hasFocus = false;
	 comp.mtext_hasFocus = false;
	 comp.mgext_hasFocus = false;
	 // only one flag is true at any time
	 if ( t == comp.jiftex1 ) {
        comp.jtex1_hasFocus = true;
     } else if ( t == comp.jiftex2 ){ 
		comp.jtex2_hasFocus = true;
     } else if ( t == comp.mrgtext ){ 
		// mrgtext sets mgext_hasFocus and mrttext sets mtext_hasFocus. An area matching none of
		// the four leaves every flag false.
		comp.mgext_hasFocus = true;
     } else if ( t == comp.mrttext ){ 
		comp.mtext_hasFocus = true;
	}
    }
    public final void focusLost(FocusEvent e) {
      JTextArea t = ((JTextArea)e.getComponent());
    }
}
