/*
 * Swing action that passes each firing on to Right_Action, on the comp that DalsalioInit.getComp
 * returns.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DalsalioInitRightAction extends AbstractAction {
  final DalsalioInit init;
DalsalioInitRightAction (DalsalioInit init) {this.init = init;}
@Override
public void actionPerformed (ActionEvent event) {
  DalsalioInit.getComp (this.init) .Right_Action ();
}
}
