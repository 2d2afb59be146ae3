/*
 * Text field that records key presses as text. Each event goes through KeyEventWorkaround, is
 * consumed, and is translated by KeyEventTranslator. The result is appended to the current text as
 * optional modifiers and a plus sign, then a character or a key name, with a space before it if
 * the field was not empty. Every successful append updates the field and then the owning
 * GrabKeyDialog through updateText.
 */
package com.dalsalio.dalsalio;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class KeyGrabField extends JTextField {

	static final private String spaceToken;

	// decodes the xor-masked string
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int limit = length;
		char[] buffer = chars;
		int state;
		if (length == 1) {
			state = 0;
		} else {
			state = 1;
		}
		while (true) {
			if (state == 0) {
				char[] target = buffer;
				int index = pos;
				while (true) {
					char c = target[index];
					int key;
					switch (pos % 5) {
						case 0:
							key = 86;
							break;
						case 1:
							key = 48;
							break;
						case 2:
							key = 22;
							break;
						case 3:
							key = 117;
							break;
						default:
							key = 74;
							break;
					}
					// Position 5 wraps back to the case 0 key, since 5 % 5 is 0.
					target[index] = (char) (c ^ key);
					pos++;
					if (limit != 0) {
						break;
					}
					target = buffer;
					index = limit;
				}
				state = 1;
				continue;
			}
			if (limit <= pos) {
				String s = new String(buffer).intern();
				spaceToken = s;
				break;
			}
			state = 0;
		}
	}

	@Override
	public boolean getFocusTraversalKeysEnabled() {
		return false;
	}

	KeyGrabField(GrabKeyDialog gc) {
		outerDialog = gc;
	}

	final GrabKeyDialog outerDialog;

	@Override
	protected void processKeyEvent (final KeyEvent ev) {
		// A null result drops the event before it is consumed, and nothing is appended.
		final KeyEvent copyEv = KeyEventWorkaround.processKeyEvent (ev);
		if (copyEv == null)
			return;
		// Consuming the event stops normal text entry, so the field shows only the text built
		// below.
		copyEv.consume();
		final KeyEventTranslator.Key androidkey = KeyEventTranslator
			.translateKeyEvent (copyEv);
		// An untranslatable key leaves the text unchanged, but the event has already been
		// consumed.
		if (androidkey == null)
			return;
		// Example: the text "C+a" plus a key with modifiers "C" and input 'b' gives "C+a C+b".
		final StringBuffer result = new StringBuffer (getText());
		if (getDocument().getLength() != 0)
			result.append (' ');
		if (androidkey.modifiers != null)
			result.append (androidkey.modifiers)
				.append ('+');
		// A space is written as spaceToken, because a literal blank would look the same as the
		// separator added above.
		if (androidkey.input == ' ') {
			result.append (spaceToken);
			setText (result.toString());
			GrabKeyDialog.updateText (outerDialog, result.toString());
			return;
		}
		// An input of '\0' means there is no character to show, so the key code is turned into a
		// name instead.
		if (androidkey.input != '\0') {
			result.append (androidkey.input);
			setText (result.toString());
			GrabKeyDialog.updateText (outerDialog, result.toString());
			return;
		}
		final String keyName = GrabKeyDialog
			.keyName (outerDialog, androidkey.key);
		if (keyName == null)
			return;		// no label assigned, so can't do anything with it
		result.append (keyName);
		setText (result.toString());
		GrabKeyDialog.updateText (outerDialog, result.toString());
	}
}
