/*
 * Forwards every action event to the comparison component's cancel handler and ignores the event
 * itself.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener
{
    private final DalsalioComp comp;

    CancelAction(DalsalioComp g)
    {
	comp = g;
    }

    public void actionPerformed(ActionEvent ev)
    {
	comp.doaCancel();
    }
}
