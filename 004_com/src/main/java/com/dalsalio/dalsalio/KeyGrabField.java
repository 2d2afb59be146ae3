package com.dalsalio.dalsalio;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * The text field that grabs the keys stroke.
 */

class KeyGrabField extends JTextField {
	private static final String spaceToken = "".intern();

	final GrabKeyDialog grabDialog;

	KeyGrabField(GrabKeyDialog aGrabDialog) {
		super();
		grabDialog = aGrabDialog;
	}

	/**
	 * Disables the focus traversal feature for this text field. Returns false in any case.
	 * 
	 * @return Returns false
	 */
	@Override
	public boolean getFocusTraversalKeysEnabled() {
		return (false);
	}

	/**
	 * Processes the key events to extract a human-readable sequence of keys. The events are composed together with the '+' sign between the keys that were pressed at the same time
	 * (modifiers) and with a white space to separate the groups of keys pressed simultaneously from each other.
	 * 
	 * @param aKeyEvent The key event.
	 */
	@Override
	protected void processKeyEvent(KeyEvent aKeyEvent) {
		int[] flags = ReBu.getFlags();

		// Filter the event through the workaround first
		KeyEvent keyEvent = KeyEventWorkaround.processKeyEvent(aKeyEvent);
		if (keyEvent == null)
			return;

		// Translate the event into a key
		keyEvent.consume();
		KeyEventTranslator.Key keyStroke = KeyEventTranslator.translateKeyEvent(keyEvent);
		if (keyStroke == null)
			return;

		// Compose the new sequence of characters
		StringBuffer buffer = new StringBuffer(getText());
		if (getDocument().getLength() != 0) // There is already something in the text field
			buffer.append(' '); // Apppend the white character that will separate the two keystrokes
		if (keyStroke.modifiers != null) // Append first the modifiers
			buffer.append(keyStroke.modifiers).append('+');
		if (keyStroke.input == ' ') { // Append the token for the space character
			buffer.append(spaceToken);
			if (flags != null) {
				setText(buffer.toString());
				grabDialog.shortcutChanged(buffer.toString());
				return;
			}
		}
		if (keyStroke.input != '\0') { // Append the unicode character
			buffer.append(keyStroke.input);
			if (flags != null) {
				setText(buffer.toString());
				grabDialog.shortcutChanged(buffer.toString());
				return;
			}
		}
		String groupName = grabDialog.getKeyName(keyStroke.key);
		if (groupName == null) // Unsupported key
			return;
		buffer.append(groupName);
		setText(buffer.toString());
		grabDialog.shortcutChanged(buffer.toString());
	}
}
