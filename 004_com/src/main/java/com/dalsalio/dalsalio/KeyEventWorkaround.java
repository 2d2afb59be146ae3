/*
 * Filters AWT key events, returning the event to keep it or null to drop it. It keeps static state
 * shared by all callers: KEY_PRESSED records the press time, held modifiers and whether a numeric
 * keypad key was pressed. KEY_RELEASED clears modifiers and may mark keyboard scrolling. A
 * following KEY_TYPED is judged against that state, so events must be passed in the order AWT
 * delivers them.
 */
package com.dalsalio.dalsalio;

import java.awt.event.KeyEvent;

public class KeyEventWorkaround {

        /**
         * Time of the last press, or of the last Alt release; 0 means the next typed character
         * skips the 750 ms checks.
         */
        static long lastKeyTime;
        /**
         * Bit mask of KeyEvent modifier masks for keys seen pressed and not yet released.
         */
        static int modifierState;

        private static final int NUMPAD_REGULAR = 0;
        private static final int NUMPAD_TYPING = 1;
        private static final int NUMPAD_SCROLLING = 2;
        /**
         * One of the three NUMPAD_ constants; set by press and release events and reset by the
         * next typed character that reaches the checks.
         */
        private static int numpadState;

        public static KeyEvent processKeyEvent(KeyEvent e) {
            int key = e.getKeyCode();
            char ch = e.getKeyChar();
            
            // Only tested against null: when non-null, numpad presses and some typed characters
            // after scrolling are kept early instead of falling through.
            int[] newWay = ReBu.getFlags(); 

            switch (e.getID()) {
            case KeyEvent.KEY_TYPED:
                if (((ch >= ' ' && ch != 127 && ch != '\u00FF') || ch == '\b'
                        || ch == '\t' || ch == '\n')) {
                    // Example: Ctrl held and 'x' pressed at 1000 leaves lastKeyTime 1000, so an
                    // 'x' typed at 1010 lands here and is dropped because exactly one of Ctrl and
                    // Alt is held. A plain 'x' press sets lastKeyTime to 0, so its typed event
                    // skips this block.
                    if (e.getWhen() - lastKeyTime < 750) {            
                        // Filter out KEY_TYPED events that correspond to
                        // keyboard menu combos Alt-X where X is a mnemonic,
                        // or Ctrl-Alt/Meta-X where X is a command combo.
                        if ((((modifierState & KeyEvent.CTRL_MASK) != 0) ^ ((modifierState & KeyEvent.ALT_MASK) != 0))
                                || (modifierState & KeyEvent.META_MASK) != 0) return null;
                        // The numpad press was already passed on, so its digit or operator
                        // character is dropped to avoid a second copy.
                        if (numpadState == NUMPAD_TYPING) { 
                            numpadState = NUMPAD_REGULAR;
                            if (ch >= '0' && ch <= '9'
                                    || ch == '.' || ch == '/' || ch == '*'
                                    || ch == '-' || ch == '+') {
                                return null; 
                            }
                            else return e;
                        } else if (numpadState == NUMPAD_SCROLLING) {
                            numpadState = NUMPAD_REGULAR;
                            // After an Alt-only arrow, Home, End or page key release, these
                            // characters are dropped.
                            switch (ch) {
                            case 'B':
                            case 'c':
                            case 'X':
                            case 'M':
                            case '!':
                            case ',':
                            case '?':
                                return null;
                            }
                            // When the flags are null this falls through to the Shift check below.
                            if(newWay!=null)return e;
                        } else {
                            return e;
                        }
                    }
                    // Shift with tab or newline is dropped as a typed character.
                    if ((modifierState & KeyEvent.SHIFT_MASK) != 0) {
                        switch (ch) {
                        case '\t':
                        case '\n':
                            return null;
                        }
                    }
                    // Clears the whole modifier record once a typed character is accepted here.
                    modifierState = 0;
                    return e;
                }
                else return null;

            case KeyEvent.KEY_PRESSED:
                // Recorded before the checks below, so dead keys also restart the window.
                lastKeyTime = e.getWhen();

                // Don't remember modifiers if the current event won't be
                // processed.
                switch (key) {
                // Undefined and dead keys are dropped without changing modifierState.
                case KeyEvent.VK_UNDEFINED:
                case KeyEvent.VK_DEAD_GRAVE:
                case KeyEvent.VK_DEAD_ACUTE:
                case KeyEvent.VK_DEAD_CIRCUMFLEX:
                case KeyEvent.VK_DEAD_TILDE:
                case KeyEvent.VK_DEAD_MACRON:
                case KeyEvent.VK_DEAD_BREVE:
                case KeyEvent.VK_DEAD_ABOVEDOT:
                case KeyEvent.VK_DEAD_DIAERESIS:
                case KeyEvent.VK_DEAD_ABOVERING:
                case KeyEvent.VK_DEAD_DOUBLEACUTE:
                case KeyEvent.VK_DEAD_CARON:
                case KeyEvent.VK_DEAD_CEDILLA:
                case KeyEvent.VK_DEAD_OGONEK:
                case KeyEvent.VK_DEAD_IOTA:
                case KeyEvent.VK_DEAD_VOICED_SOUND:
                case KeyEvent.VK_DEAD_SEMIVOICED_SOUND:
                    return null;
                // Modifier presses are recorded as mask bits and never passed on.
                case KeyEvent.VK_SHIFT:
                    modifierState |= KeyEvent.SHIFT_MASK;
                    return null;
                case KeyEvent.VK_CONTROL:
                    modifierState |= KeyEvent.CTRL_MASK;
                    return null;
                case KeyEvent.VK_ALT:
                    modifierState |= KeyEvent.ALT_MASK;
                    return null;
                case KeyEvent.VK_META:
                    modifierState |= KeyEvent.META_MASK;
                    return null;
                case KeyEvent.VK_ALT_GRAPH:
                    modifierState |= KeyEvent.ALT_GRAPH_MASK;
                    return null;
                }

                // Letters and digits without modifiers are left to KEY_TYPED
                if (!e.isMetaDown()) {
                    if (e.isControlDown() && e.isAltDown()) {
                        lastKeyTime = 0;
                    } else if (!(e.isControlDown() || e.isAltDown())) {
                        lastKeyTime = 0;
                        if (key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9
                            || key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z) { 
                            return null;
                        }
                    }
                }
                // Numpad digits and operators set NUMPAD_TYPING; with null flags they break to the
                // reset below, so that state does not persist.
                switch (key) {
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
                    {numpadState = NUMPAD_TYPING;
                    if(newWay!=null)return e;
                      break;
                    }
                }
                // Any other key press ends numpad typing.
                numpadState = NUMPAD_REGULAR;
                return e;

            case KeyEvent.KEY_RELEASED:
            	
                // Modifier releases clear their bit and are dropped.
                switch (key) {
                case KeyEvent.VK_SHIFT: 
                    modifierState &= ~KeyEvent.SHIFT_MASK;
                    return null;
                case KeyEvent.VK_CONTROL:
                    modifierState &= ~KeyEvent.CTRL_MASK; 
                    return null;
                case KeyEvent.VK_ALT:
                    modifierState &= ~KeyEvent.ALT_MASK;
                    // Restarts the 750 ms window at the Alt release and marks the event consumed.
                    lastKeyTime = e.getWhen();
                    e.consume();
                    return null;
                case KeyEvent.VK_META: 
                    modifierState &= ~KeyEvent.META_MASK;
                    return null;
                case KeyEvent.VK_ALT_GRAPH:
                    modifierState &= ~KeyEvent.ALT_GRAPH_MASK;
                    return null;
                case KeyEvent.VK_PAGE_UP:
                case KeyEvent.VK_PAGE_DOWN:
                case KeyEvent.VK_END:
                case KeyEvent.VK_HOME:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_DOWN:
                    // Keyboard scrolling can be deceiving if a user then
                    // switches
                    // to numeric keypad typing.
                    if (modifierState == KeyEvent.ALT_MASK) {
                        numpadState = NUMPAD_SCROLLING;
                    }
                    break;
                }
                return e;
            }
            // Events other than typed, pressed and released are returned unchanged.
            return e;
        }


        /**
         * Resets numpad state so the next typed character is not filtered by the numpad rules.
         */
        public static void numericKeypadKey() {
            numpadState = NUMPAD_REGULAR;
        }
       
}
