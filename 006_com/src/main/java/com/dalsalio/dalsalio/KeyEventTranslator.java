package com.dalsalio.dalsalio;

import java.awt.event.KeyEvent;

/**
 * Turns a key event (already filtered by KeyEventWorkaround) into what KeyGrabField shows:
 * the modifiers held (C, A, M, S run together, e.g. "CS", as _parseKey reads them), and either
 * the typed character or the key code.
 */
class KeyEventTranslator {

	static class Key {
		/** null when no modifier is held */
		String modifiers;
		int key;
		/** the typed character, or '\0' for a key given by its code */
		char input;

		Key(String modifiers, int key, char input) {
			this.modifiers = modifiers;
			this.key = key;
			this.input = input;
		}
	}

	static Key translateKeyEvent(KeyEvent evt) {
		int mods = evt.getModifiersEx();
		switch (evt.getID()) {
		case KeyEvent.KEY_TYPED:
			char c = evt.getKeyChar();
			if (c == KeyEvent.CHAR_UNDEFINED || c == '\b' || c == '\t' || c == '\n')
				return null;
			// shift is already in the character itself
			return new Key(modifierString(mods & ~KeyEvent.SHIFT_DOWN_MASK), 0, c);
		case KeyEvent.KEY_PRESSED:
			int code = evt.getKeyCode();
			switch (code) {
			case KeyEvent.VK_CONTROL: case KeyEvent.VK_ALT: case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_META: case KeyEvent.VK_ALT_GRAPH: case KeyEvent.VK_UNDEFINED:
				return null;
			}
			// a plain printable key arrives again as KEY_TYPED
			int cam = KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK | KeyEvent.META_DOWN_MASK;
			if ((mods & cam) == 0 && evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED
					&& evt.getKeyChar() >= ' ' && evt.getKeyChar() != '\u007F')
				return null;
			return new Key(modifierString(mods), code, '\0');
		default:
			return null;
		}
	}

	private static String modifierString(int mods) {
		StringBuffer buf = new StringBuffer();
		if ((mods & KeyEvent.CTRL_DOWN_MASK) != 0) buf.append('C');
		if ((mods & KeyEvent.ALT_DOWN_MASK) != 0) buf.append('A');
		if ((mods & KeyEvent.META_DOWN_MASK) != 0) buf.append('M');
		if ((mods & KeyEvent.SHIFT_DOWN_MASK) != 0) buf.append('S');
		return buf.length() == 0 ? null : buf.toString();
	}
}
