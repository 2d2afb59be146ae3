/*
 * Swing action that passes each firing on to Delete_Action, on the comp that DalsalioInit.getComp
 * returns.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DalsalioInitDeleteAction extends AbstractAction {
  final DalsalioInit init;
DalsalioInitDeleteAction (DalsalioInit init) {this.init = init;}
@Override
public void actionPerformed (ActionEvent event) {
  DalsalioInit.getComp (this.init) .Delete_Action ();
}
}
