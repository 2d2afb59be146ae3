/*
 * Swing action that ignores its event. It writes the action name decoded at class load into
 * curr_Act on the comp object reached through DalsalioInit.getComp, then calls Copy_Action. The
 * name is fixed once, so every firing passes the same value.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyActAction extends AbstractAction {

	CopyActAction(DalsalioInit gc) {
		outerInit = gc;
	}

	@Override
	public void actionPerformed(ActionEvent E) {
		// curr_Act is assigned before Copy_Action runs, so that call sees this name.
		DalsalioInit.getComp(outerInit).curr_Act = currActName;
		DalsalioInit.getComp(outerInit).Copy_Action();
	}

	/**
	 * Init object whose comp receives both the action name and the copy call.
	 */
	final DalsalioInit outerInit;
	static final private String currActName;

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
					// The key repeats every five positions: position 6 uses the case 1 key.
					switch (pos % 5) {
						case 0:
							key = 64;
							break;
						case 1:
							key = 93;
							break;
						case 2:
							key = 91;
							break;
						case 3:
							key = 3;
							break;
						default:
							key = 80;
							break;
					}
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
				// The decoded text is interned and stored only after pos has reached limit, so it
				// is fully unmasked.
				String s = new String(buffer).intern();
				currActName = s;
				break;
			}
			state = 0;
		}
	}
}
