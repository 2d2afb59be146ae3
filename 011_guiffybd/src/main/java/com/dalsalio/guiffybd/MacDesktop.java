/*
 * Each of the About, Preferences and Quit handlers calls gufy's About_Action, show_Action or
 * Exit_Action, and does nothing if gufy is null. runInit calls setMacDesktop only when OSName
 * starts with "Mac OS X".
 */
package com.dalsalio.guiffybd;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitResponse;

/*
 * Hooks the macOS application menu items (About, Preferences, Quit)
 * to the main window's actions.
 */
public class MacDesktop {
	private DalsalioBD gufy;
	
	public MacDesktop(DalsalioBD gufy) { this.gufy = gufy; }
	public void setMacDesktop() {
	    // Desktop.getDesktop throws UnsupportedOperationException where the desktop is
	    // unsupported.
	    Desktop desktop = Desktop.getDesktop();
	    desktop.setAboutHandler((AboutEvent eabo) -> {
	    	if(gufy!=null) {
	    		gufy.About_Action();
	    	}
	    });

	    desktop.setPreferencesHandler((PreferencesEvent eopt) -> {
	    	if(gufy!=null) {
	    		gufy.show_Action();
	    	}
	    });

	    desktop.setQuitHandler( ( QuitEvent eexi, QuitResponse response) -> {
	    	if(gufy!=null) {
	    		gufy.Exit_Action();
	    	}
	    });
	}
}
