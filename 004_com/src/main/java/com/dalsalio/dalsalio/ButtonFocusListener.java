/*
 * Action listener bound to one DalsalioComp; each event's command string is compared with a fixed
 * constant, and only a match reaches the owner's button.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Moves the focus to guiffir_But when the expected action command arrives.
final class ButtonFocusListener implements ActionListener {

        final DalsalioComp owner;
        private static final String focusCommand = "".intern();

        ButtonFocusListener(DalsalioComp inOwner)
        { owner = inOwner; }

        public void actionPerformed(ActionEvent e) {
            // Non-matching commands are ignored, so one listener can share an event source with
            // other commands.
            if (e.getActionCommand().equals(focusCommand)) {
                owner.guiffir_But.requestFocus();
            }
        }
}
