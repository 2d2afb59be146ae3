/*
 * Handles a pick from the directory-pair menu. It first confirms that unsaved merge output may be
 * dropped. It then takes both directory paths from the clicked item, shows them on the two
 * directory buttons and starts the directory comparison.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class DirMenuItemListener implements ActionListener {

    public final DalsalioComp owner;

    public DirMenuItemListener(DalsalioComp dalsalio) {
        owner = dalsalio;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
    	// With unsaved merge output, any answer but Yes cancels the pick and leaves both
    	// directories unchanged; Yes clears the dirty flag and the pick goes ahead.
    	if(owner.merge_Is_Dirty) {
    		if (JOptionPane.showConfirmDialog(DalsalioComp.currentInstance.fr, ReBu.grbGet("cd_MergeFile.text"),
    	            ReBu.grbGet("cd_MergeFile.title"),
    			JOptionPane.YES_NO_OPTION,
    			JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
    			return;
    		}
    		owner.merge_Is_Dirty = false;
    	}
    	

        JMenuItem item = (JMenuItem)evt.getSource();
        // The item's action command holds the first path and its label holds the second after a
        // six-character prefix, which substring(6) drops; a label shorter than six characters
        // throws.
        DalsalioComp.currentInstance.fir_CompareDir = item.getActionCommand();
        DalsalioComp.currentInstance.sec_CompareDir = item.getText().substring(6);

        // Each button shows its path as its label and, after a localized prefix, in its tooltip;
        // the first button uses the delete colour and the second the insert colour.
        DalsalioComp.currentInstance.guif1st_But.setToolTipText(ReBu.grbGet("bd_1stDir") + DalsalioComp.currentInstance.fir_CompareDir);
        DalsalioComp.currentInstance.guif1st_But.setText(DalsalioComp.currentInstance.fir_CompareDir);
        DalsalioComp.currentInstance.guif1st_But.setForeground(DalsalioComp.currentInstance.dalsalioDeletColor);
        DalsalioComp.currentInstance.guif1st_But.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);

        DalsalioComp.currentInstance.guif2nd_But.setToolTipText(ReBu.grbGet("bd_2ndDir") + DalsalioComp.currentInstance.sec_CompareDir);
        DalsalioComp.currentInstance.guif2nd_But.setText(DalsalioComp.currentInstance.sec_CompareDir);
        DalsalioComp.currentInstance.guif2nd_But.setForeground(DalsalioComp.currentInstance.dalsalioInserColor);
        DalsalioComp.currentInstance.guif2nd_But.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);
        DalsalioComp.currentInstance.mrgList.setForeground(DalsalioComp.currentInstance.dalsalioInserColor);
        DalsalioComp.currentInstance.mrgList.setBackground(DalsalioComp.currentInstance.dalsalioMatchBackg);

        if (DalsalioComp.currentInstance.fir_CompareDir != null && DalsalioComp.currentInstance.sec_CompareDir != null) {
            owner.fileDirCompare.setEnabled(true);
            owner.Dir_CompSel_Action();
        }
    }
}
