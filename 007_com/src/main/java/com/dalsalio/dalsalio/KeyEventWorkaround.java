package com.dalsalio.dalsalio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class KeyEventWorkaround
{
    static long lastEventTime = 0;
    static int modifiers = 0;

    // The following states track whether a key that affects the next typed
    // character was just pressed or released.  K_NONE means no.  K_KEYUP1
    // means a numeric keypad key was pressed, so keypad digits and operators
    // are filtered out.  K_KEYUP2 means a cursor key was released while only
    // Alt was held down.
    private static final int K_NONE = 0;
    private static final int K_KEYUP1 = 1;
    private static final int K_KEYUP2 = 2;
    private static int keypadState = K_NONE;

    // Clears the keypad state.
    public static void numericKeypadKey() {
	keypadState = K_NONE;
    }

    public static KeyEvent processKeyEvent(KeyEvent ev) {
	boolean debug = (ReBu.flag != 0);
	int kcode = ev.getKeyCode();
	char kchar = ev.getKeyChar();
	switch (ev.getID()) {
	case KeyEvent.KEY_TYPED:

	    // use kchar instead of kcode because kchar includes shifted keys
	    if ((kchar >= 32 && kchar != 127 && kchar != 255)
		    || kchar == '\b' || kchar == '\t' || kchar == '\n')
	    {
		// Only characters typed within 750 msecs of a key press are
		// checked against the modifier and keypad state.
		if (ev.getWhen() - lastEventTime < 750) {

		    // Reject characters typed with exactly one of Control
		    // and Alt held down.
		    if (((modifiers & InputEvent.CTRL_MASK) != 0)
			    ^ ((modifiers & InputEvent.ALT_MASK) != 0))
		    {
			return null;
		    }

		    // Reject characters typed with Meta held down.
		    if ((modifiers & InputEvent.META_MASK) != 0) {
			return null;
		    }

		    // Filter the character that follows a numeric keypad key.
		    if (keypadState == K_KEYUP1) {
			keypadState = K_NONE;

			if ((kchar >= '0' && kchar <= '9') || kchar == '.'
				|| kchar == '/' || kchar == '*' || kchar == '-'
				|| kchar == '+') {
			    return null;
			}

			return ev;
		    } else if (keypadState != K_KEYUP2) {
			return ev;
		    }
		    keypadState = K_NONE;

		    // These characters are rejected after an Alt+cursor key.
		    switch (kchar) {
			case '!':
			case ',':
			case '?':
			case 'B':
			case 'M':
			case 'X':
			case 'c':
			    return null;
			default:
			    if (!debug) {
				return ev;
			    }
		    }
		}

		// Tab and newline typed with Shift held down are rejected.
		if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
		    switch (kchar) {
			case '\t':
			case '\n':
			    return null;
			default:
			    break;
		    }
		}

		modifiers = 0;
		return ev;
	    }

	    // If we are here, we rejected the event.
	    return null;

	case KeyEvent.KEY_PRESSED:

	    lastEventTime = ev.getWhen();

	    switch (kcode) {

		case KeyEvent.VK_SHIFT:
		    modifiers |= InputEvent.SHIFT_MASK;
		    return null;
		case KeyEvent.VK_CONTROL:
		    modifiers |= InputEvent.CTRL_MASK;
		    return null;
		case KeyEvent.VK_ALT:
		    modifiers |= InputEvent.ALT_MASK;
		    return null;
		case KeyEvent.VK_META:
		    modifiers |= InputEvent.META_MASK;
		    return null;
		case KeyEvent.VK_ALT_GRAPH:
		    modifiers |= InputEvent.ALT_GRAPH_MASK;
		    return null;
		case 0:
		case 128:
		case 129:
		case 130:
		case 131:
		case 132:
		case 133:
		case 134:
		case 135:
		case 136:
		case 137:
		case 138:
		case 139:
		case 140:
		case 141:
		case 142:
		case 143:
		    return null;
	    }

	    // Without Meta: Control+Alt resets the timer, and digits and
	    // letters pressed without Control or Alt are rejected.
	    if (!ev.isMetaDown()) {
		if (ev.isControlDown() && ev.isAltDown()) {
		    lastEventTime = 0;
		} else if (!ev.isControlDown() && !ev.isAltDown()) {
		    lastEventTime = 0;
		    if ((kcode >= KeyEvent.VK_0 && kcode <= KeyEvent.VK_9)
			    || (kcode >= KeyEvent.VK_A && kcode <= KeyEvent.VK_Z)) {
			return null;
		    }
		}
	    }

	    // Remember that a numeric keypad key was pressed.
	    switch (kcode) {
		case KeyEvent.VK_NUMPAD0:
		case KeyEvent.VK_NUMPAD1:
		case KeyEvent.VK_NUMPAD2:
		case KeyEvent.VK_NUMPAD3:
		case KeyEvent.VK_NUMPAD4:
		case KeyEvent.VK_NUMPAD5:
		case KeyEvent.VK_NUMPAD6:
		case KeyEvent.VK_NUMPAD7:
		case KeyEvent.VK_NUMPAD8:
		case KeyEvent.VK_NUMPAD9:
		case KeyEvent.VK_MULTIPLY:
		case KeyEvent.VK_ADD:
		case KeyEvent.VK_SUBTRACT:
		case KeyEvent.VK_DECIMAL:
		case KeyEvent.VK_DIVIDE:
		    keypadState = K_KEYUP1;
		    if (!debug) {
			return ev;
		    }
		    break;
	    }
	    keypadState = K_NONE;
	    return ev;

	case KeyEvent.KEY_RELEASED:

	    switch (kcode) {

		case KeyEvent.VK_SHIFT:
		    modifiers &= ~InputEvent.SHIFT_MASK;
		    return null;
		case KeyEvent.VK_CONTROL:
		    modifiers &= ~InputEvent.CTRL_MASK;
		    return null;
		case KeyEvent.VK_ALT:
		    modifiers &= ~InputEvent.ALT_MASK;
		    lastEventTime = ev.getWhen();
		    ev.consume();
		    return null;
		case KeyEvent.VK_META:
		    modifiers &= ~InputEvent.META_MASK;
		    return null;
		case KeyEvent.VK_ALT_GRAPH:
		    modifiers &= ~InputEvent.ALT_GRAPH_MASK;
		    return null;

		// A cursor key released while only Alt is held down.
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:

		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:

		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
		    if (modifiers == InputEvent.ALT_MASK) {
			keypadState = K_KEYUP2;
		    }
		    break;
	    }
	    return ev;
    }
    return ev;
 }
}
