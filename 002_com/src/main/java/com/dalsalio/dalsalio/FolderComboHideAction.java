/*
 * Swing action that hides the FolderComboPanel held in its panel field whenever it fires.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FolderComboHideAction extends AbstractAction {
  FolderComboPanel panel;
@Override
public void actionPerformed (ActionEvent event) {
  this.panel.setVisible (false);
}
}
