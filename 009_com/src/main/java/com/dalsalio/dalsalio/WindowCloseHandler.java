package com.dalsalio.dalsalio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public final class WindowCloseHandler extends WindowAdapter {

    public final Dalsalio owner;

    public WindowCloseHandler(Dalsalio dalsalio) {
        owner=dalsalio;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
    	// Any answer other than Yes keeps the window open with the merge edits intact.
    	if(owner.Merge_Is_Dirty) {
    		if (JOptionPane.showConfirmDialog(Dalsalio.mainFrame, MessageBundle.getString("cd_MergeFile.text"),
	            MessageBundle.getString("cd_MergeFile.title"),
			JOptionPane.YES_NO_OPTION,
			JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
    		}
    	}
    	
    	// With No_Exit set, the frame is only hidden and the JVM keeps running; otherwise the
    	// frame is disposed and the process exits.
    	if(!Dalsalio.No_Exit) {
    		Dalsalio.mainFrame.dispose();
    		System.exit(0);
    	} else {
    		Dalsalio.mainFrame.setVisible(false);
    	}
    }
}
