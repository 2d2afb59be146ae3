package com.dalsalio.dalsalio;

import java.awt.event.KeyEvent;

/** Filters key events before they reach the components.
	<P>This class drops:
	<UL>
	<LI> Presses of modifier keys, undefined keys and dead keys (0x80-0x8F).
	<LI> Characters typed shortly after a modifier keypress.
	<LI> Characters typed shortly after a keypad keypress.
	</UL> */
public class KeyEventWorkaround {

	/** Current state of modifiers. */
	static int modifierState;
	/** The time of last keypress. */
	static long lastKeyTime;
	
	private static int keypadState;
	
	/** Checks a key event and keeps track of the modifier and keypad state.
		@param e The event to check.
		@return The event, unless it should be avoided. */
	public static KeyEvent processKeyEvent (KeyEvent e) {
		final int id = e.getID();
		final boolean linux = ReBu.isLinux();
		final int keyCode = e.getKeyCode();
		final char keyChar = e.getKeyChar();
		switch (id) {
		case KeyEvent.KEY_TYPED:
			if ((keyChar < ' ' || keyChar == '\u007F' || keyChar == '\u00FF')
			&& keyChar != '\b' && keyChar != '\t' && keyChar != '\n')
				return null;

			if (e.getWhen() - lastKeyTime < 750) {
				if ((((modifierState & KeyEvent.CTRL_DOWN_MASK) != 0) ^
					((modifierState & KeyEvent.ALT_DOWN_MASK) != 0)) || ((modifierState & KeyEvent.META_DOWN_MASK) != 0))
					return null;
				else if (keypadState == 1) {
					keypadState = 0;
					if ((keyChar >= '0' && keyChar <= '9') ||
						keyChar == '.' || keyChar == '/' || keyChar == '*' ||
						keyChar == '-' || keyChar == '+')
						return null;
					else
						return e;
				}
				else if (keypadState == 2) {
					keypadState = 0;
					switch (keyChar) {
					case '!': case ',': case '?': 
					case 'B': case 'M': case 'X': case 'c': 
					return null;
					}
					if (!linux)
						return e;
				}
				else
					return e;
			}
			if ((modifierState & KeyEvent.SHIFT_DOWN_MASK) != 0) {
				switch (keyChar) {
				case '\t': case '\n':
					return null;
				}
			} // if

			modifierState = 0;
			return e;
			
		case KeyEvent.KEY_PRESSED:
			lastKeyTime = e.getWhen();
			switch (keyCode) {
			case KeyEvent.VK_UNDEFINED:
			// dead key codes
			case 0x80: case 0x81: case 0x82: case 0x83:
			case 0x84: case 0x85: case 0x86: case 0x87:
			case 0x88: case 0x89: case 0x8A: case 0x8B:
			case 0x8C: case 0x8D: case 0x8E: case 0x8F:
				return null;

			case KeyEvent.VK_CONTROL: modifierState |= KeyEvent.CTRL_DOWN_MASK; return null;
			case KeyEvent.VK_ALT: modifierState |= KeyEvent.ALT_DOWN_MASK; return null;
			case KeyEvent.VK_SHIFT: modifierState |= KeyEvent.SHIFT_DOWN_MASK; return null;
			case KeyEvent.VK_META: modifierState |= KeyEvent.META_DOWN_MASK; return null;
			case KeyEvent.VK_ALT_GRAPH: modifierState |= KeyEvent.ALT_GRAPH_DOWN_MASK; return null;
			
			default:
				
				if (!e.isMetaDown()) {
					if (e.isControlDown() && e.isAltDown()) {
						lastKeyTime = 0;
					}
					else if (!e.isControlDown() && !e.isAltDown()) {
						lastKeyTime = 0;
						// plain digit and letter keys
						if ((keyCode >= 0x30 && keyCode <= 0x39)
							||
							(keyCode >= 0x41 && keyCode <= 0x5A)
							) {
							return null;
						} // if
					} // else if
				} // if
			switch (keyCode) {
			case KeyEvent.VK_NUMPAD0: case KeyEvent.VK_NUMPAD1: case KeyEvent.VK_NUMPAD2: case KeyEvent.VK_NUMPAD3: case KeyEvent.VK_NUMPAD4:
			case KeyEvent.VK_NUMPAD5: case KeyEvent.VK_NUMPAD6: case KeyEvent.VK_NUMPAD7: case KeyEvent.VK_NUMPAD8: case KeyEvent.VK_NUMPAD9:
			case KeyEvent.VK_DIVIDE:
			case KeyEvent.VK_MULTIPLY:
			case KeyEvent.VK_SUBTRACT:
			case KeyEvent.VK_ADD:
			case KeyEvent.VK_DECIMAL:
				keypadState = 1;
				if (!linux)
					return e;
				// falls through
			default:
				keypadState = 0;
				return e;
			} //switch(keyCode).
			
			} // switch(keyCode)

		case KeyEvent.KEY_RELEASED:
			switch (keyCode) {
			case KeyEvent.VK_CONTROL: modifierState &= ~KeyEvent.CTRL_DOWN_MASK; return null;
			case KeyEvent.VK_ALT:
				modifierState &= ~KeyEvent.ALT_DOWN_MASK;
				lastKeyTime = e.getWhen();
				e.consume();
				return null;
			case KeyEvent.VK_SHIFT: modifierState &= ~KeyEvent.SHIFT_DOWN_MASK; return null;
			case KeyEvent.VK_META: modifierState &= ~KeyEvent.META_DOWN_MASK; return null;
			case KeyEvent.VK_ALT_GRAPH: modifierState &= ~KeyEvent.ALT_GRAPH_DOWN_MASK; return null;
			
			case KeyEvent.VK_PAGE_UP: case KeyEvent.VK_PAGE_DOWN: case KeyEvent.VK_END: case KeyEvent.VK_HOME:
			case KeyEvent.VK_LEFT: case KeyEvent.VK_UP: case KeyEvent.VK_RIGHT: case KeyEvent.VK_DOWN:
				if (modifierState == KeyEvent.ALT_DOWN_MASK
					) keypadState = 2;
			}
		} // switch (id)

		return e;
	} // processKeyEvent

	/** Resets the keypad state. */
	public static void numericKeypadKey () {
		keypadState = 0;
	} // numericKeypadKey

} // KeyEventWorkaround
