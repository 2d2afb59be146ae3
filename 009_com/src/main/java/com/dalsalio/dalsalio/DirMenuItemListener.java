package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class DirMenuItemListener implements ActionListener {

    public final Dalsalio owner;

    public DirMenuItemListener(Dalsalio dalsalio) {
        owner = dalsalio;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    	// With unsaved merge edits, only a Yes answer continues. The dirty flag is then cleared,
    	// and those edits are dropped.
    	if(owner.Merge_Is_Dirty) {
    		if (JOptionPane.showConfirmDialog(Dalsalio.mainFrame, MessageBundle.getString("cd_MergeFile.text"),
    	            MessageBundle.getString("cd_MergeFile.title"),
    			JOptionPane.YES_NO_OPTION,
    			JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
    			return;
    		}
    		owner.Merge_Is_Dirty = false;
    	}
    	

        JMenuItem item = (JMenuItem)evt.getSource();
        // The action command holds the first directory. The item text minus its first six
        // characters holds the second, so the text must be at least six characters long.
        Dalsalio.Fir_CompareDir = item.getActionCommand();
        Dalsalio.Sec_CompareDir = item.getText().substring(6);

        Dalsalio.GuifFir_But.setToolTipText(MessageBundle.getString("bd_1stDir") + Dalsalio.Fir_CompareDir);
        Dalsalio.GuifFir_But.setText(Dalsalio.Fir_CompareDir);
        Dalsalio.GuifFir_But.setForeground(Dalsalio.GuiffydeletColor);
        Dalsalio.GuifFir_But.setBackground(Dalsalio.GuiffybackgColor);

        Dalsalio.GuifSec_But.setToolTipText(MessageBundle.getString("bd_2ndDir") + Dalsalio.Sec_CompareDir);
        Dalsalio.GuifSec_But.setText(Dalsalio.Sec_CompareDir);
        Dalsalio.GuifSec_But.setForeground(Dalsalio.GuiffyinserColor);
        Dalsalio.GuifSec_But.setBackground(Dalsalio.GuiffybackgColor);
        Dalsalio.diffSelector.setForeground(Dalsalio.GuiffyinserColor);
        Dalsalio.diffSelector.setBackground(Dalsalio.GuiffybackgColor);

        // The comparison runs only when both directories are set.
        if (Dalsalio.Fir_CompareDir != null && Dalsalio.Sec_CompareDir != null) {
            owner.fileDirCompare.setEnabled(true);
            owner.Dir_CompSel_Action();
        }
    }
}
