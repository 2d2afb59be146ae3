/*
 * Swing action that hides its SyntaxStylesDialog with setVisible(false); the dialog object stays
 * referenced here and can be made visible again later.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideSyntaxStylesAction extends AbstractAction {
    final SyntaxStylesDialog syntaxStylesDialog;
    HideSyntaxStylesAction(SyntaxStylesDialog syntaxStylesDialog) {
        super();
        this.syntaxStylesDialog = syntaxStylesDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        syntaxStylesDialog.setVisible(false);
    }    
}
