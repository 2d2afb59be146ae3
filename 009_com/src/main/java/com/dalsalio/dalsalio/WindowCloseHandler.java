/*
 * Handles the frame's close request. With unsaved merge output it first asks for confirmation. It
 * then either disposes the frame and exits the JVM, or only hides the frame when no_Exit is set.
 */
package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public final class WindowCloseHandler extends WindowAdapter {

    public final DalsalioComp owner;

    public WindowCloseHandler(DalsalioComp dalsalio) {
        owner=dalsalio;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
    	// Any answer other than Yes leaves the window open; the dirty flag is not cleared here.
    	if(owner.merge_Is_Dirty) {
    		if (JOptionPane.showConfirmDialog(DalsalioComp.currentInstance.fr, ReBu.grbGet("cd_MergeFile.text"),
	            ReBu.grbGet("cd_MergeFile.title"),
			JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
    		}
    	}
    	
    	if(!DalsalioComp.currentInstance.no_Exit) {
    		DalsalioComp.currentInstance.fr.dispose();
    		System.exit(0);
    	} else {
    		DalsalioComp.currentInstance.fr.setVisible(false);
    	}
    }
}
