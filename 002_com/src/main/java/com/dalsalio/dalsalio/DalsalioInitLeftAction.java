/*
 * Swing action that passes each firing on to Left_Action, on the comp that DalsalioInit.getComp
 * returns.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DalsalioInitLeftAction extends AbstractAction {
final DalsalioInit init;
DalsalioInitLeftAction (DalsalioInit init) {this.init = init;}
@Override
public void actionPerformed (ActionEvent event) {
  DalsalioInit.getComp (this.init) .Left_Action ();
}
}
