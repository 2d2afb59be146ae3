/*
 * Tracks which of the view's four text panes holds keyboard focus and which one last lost it,
 * using flags on the view returned by DalsalioInit.getView. focusLost records the pane that gave
 * up focus. focusGained then marks the new pane, collapses the selection left in the previous
 * pane, points a visible find dialog at the new pane, updates the side indicator text in split
 * view and repaints. focusGained depends on the lost flags that focusLost set just before it.
 */
package com.dalsalio.dalsalio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusSelectionHandler implements FocusListener {
	final DalsalioInit init;
	/**
	 * Resource keys passed to ReBu.grbGet for the side indicator text; with a zero flag, index 2
	 * is used for the second pane in split view, index 0 for other panes in split view, and index
	 * 1 when the view is not split.
	 */
	private static final String[] labelKeys;

	// Decodes the XOR-masked resource keys.
	static {
		String[] encoded = { "", "", "" };
		String[] keys = new String[3];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			if (chars.length > 0) do {
				int mask;
				// The mask depends on the character position modulo 5, so positions 0 and 5 get
				// the same mask.
				switch (pos % 5) {
				case 0:
					mask = 107;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 71;
					break;
				case 3:
					mask = 56;
					break;
				default:
					mask = 68;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
				pos++;
			} while (pos < chars.length);
			keys[index] = new String(chars).intern();
		}
		labelKeys = keys;
	}

	FocusSelectionHandler(DalsalioInit init) {
		this.init = init;
	}

	@Override
	public void focusGained(FocusEvent e) {
		// The flag is read once; when it is zero, each block below stops after its first matching
		// branch.
		int flow = ReBu.flag;
		TextPane pane = (TextPane) e.getComponent();
		// All four flags are cleared first, so at most one ends up true; a component that is none
		// of the four panes returns below with every flag false.
		DalsalioInit.getView(this.init).firstPaneFocused = false;
		DalsalioInit.getView(this.init).secondPaneFocused = false;
		DalsalioInit.getView(this.init).fourthPaneFocused = false;
		DalsalioInit.getView(this.init).thirdPaneFocused = false;
		focus: {
			if (pane == DalsalioInit.getView(this.init).firstPane) {
				DalsalioInit.getView(this.init).firstPaneFocused = true;
				if (flow == 0) break focus;
			}
			if (pane == DalsalioInit.getView(this.init).secondPane) {
				DalsalioInit.getView(this.init).secondPaneFocused = true;
				if (flow == 0) break focus;
			}
			if (pane == DalsalioInit.getView(this.init).thirdPane) {
				DalsalioInit.getView(this.init).thirdPaneFocused = true;
				if (flow == 0) break focus;
			}
			if (pane != DalsalioInit.getView(this.init).fourthPane) return;
			DalsalioInit.getView(this.init).fourthPaneFocused = true;
			if (flow != 0) return;
		}
		// Collapse the selection of the pane that lost focus before this one.
		clear: {
			// Setting the end equal to the start leaves no highlighted text; a pane that lost
			// focus and then regained it keeps its selection, because its focused flag is true
			// again.
			if ((DalsalioInit.getView(this.init).firstPaneLostFocus) && (!DalsalioInit.getView(this.init).firstPaneFocused)) {
				int i = DalsalioInit.getView(this.init).firstPane.getSelectionStart();
				DalsalioInit.getView(this.init).firstPane.setSelectionEnd(i);
				if (flow == 0) break clear;
			}
			if ((DalsalioInit.getView(this.init).secondPaneLostFocus) && (!DalsalioInit.getView(this.init).secondPaneFocused)) {
				int i = DalsalioInit.getView(this.init).secondPane.getSelectionStart();
				DalsalioInit.getView(this.init).secondPane.setSelectionEnd(i);
				if (flow == 0) break clear;
			}
			if ((DalsalioInit.getView(this.init).thirdPaneLostFocus) && (!DalsalioInit.getView(this.init).thirdPaneFocused)) {
				int i = DalsalioInit.getView(this.init).thirdPane.getSelectionStart();
				DalsalioInit.getView(this.init).thirdPane.setSelectionEnd(i);
				if (flow == 0) break clear;
			}
			if ((DalsalioInit.getView(this.init).fourthPaneLostFocus) && (!DalsalioInit.getView(this.init).fourthPaneFocused)) {
				int i = DalsalioInit.getView(this.init).fourthPane.getSelectionStart();
				DalsalioInit.getView(this.init).fourthPane.setSelectionEnd(i);
			}
		}
		// This runs only for one of the four panes, since other components returned earlier.
		if ((DalsalioInit.getView(this.init).findDialog != null) && (DalsalioInit.getView(this.init).findDialog.isVisible())) DalsalioInit.getView(this.init).findDialog.setFindIn();
		if (DalsalioInit.getView(this.init).sideIndicator.isEnabled()) {
			// The second pane gets its own label in split view, and any other pane gets the
			// general split label.
			if (DalsalioInit.getView(this.init).split_View) {
				if (DalsalioInit.getView(this.init).secondPaneFocused) {
					DalsalioInit.getView(this.init).sideIndicator.setText(ReBu.grbGet(labelKeys[2]));
					if (flow == 0) {
						DalsalioInit.getView(this.init).RePaint_Immed();
						return;
					}
				}
				DalsalioInit.getView(this.init).sideIndicator.setText(ReBu.grbGet(labelKeys[0]));
				if (flow != 0)
					DalsalioInit.getView(this.init).sideIndicator.setText(ReBu.grbGet(labelKeys[1]));
			} else
				DalsalioInit.getView(this.init).sideIndicator.setText(ReBu.grbGet(labelKeys[1]));
		}
		DalsalioInit.getView(this.init).RePaint_Immed();
	}

	@Override
	public void focusLost(FocusEvent e) {
		int flow = ReBu.flag;
		TextPane pane = (TextPane) e.getComponent();
		// Clearing all four flags first means only the most recent pane to lose focus is
		// remembered for the next focusGained.
		DalsalioInit.getView(this.init).firstPaneLostFocus = false;
		DalsalioInit.getView(this.init).secondPaneLostFocus = false;
		DalsalioInit.getView(this.init).fourthPaneLostFocus = false;
		DalsalioInit.getView(this.init).thirdPaneLostFocus = false;
		if (pane == DalsalioInit.getView(this.init).firstPane) {
			DalsalioInit.getView(this.init).firstPaneLostFocus = true;
			if (flow == 0) return;
		}
		if (pane == DalsalioInit.getView(this.init).secondPane) {
			DalsalioInit.getView(this.init).secondPaneLostFocus = true;
			if (flow == 0) return;
		}
		if (pane == DalsalioInit.getView(this.init).thirdPane) {
			DalsalioInit.getView(this.init).thirdPaneLostFocus = true;
			if (flow == 0) return;
		}
		if (pane == DalsalioInit.getView(this.init).fourthPane) DalsalioInit.getView(this.init).fourthPaneLostFocus = true;
	}
}
