/*
 * Swing action that hides the SyntaxFTDialog it was built with by calling setVisible(false); the
 * dialog is kept, so it can be shown again.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSyntaxFTAction extends AbstractAction {
    final SyntaxFTDialog syntaxFTDialog;
    HideSyntaxFTAction(SyntaxFTDialog syntaxFTDialog) {
        super();
        this.syntaxFTDialog = syntaxFTDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        syntaxFTDialog.setVisible(false);
    }    
}
