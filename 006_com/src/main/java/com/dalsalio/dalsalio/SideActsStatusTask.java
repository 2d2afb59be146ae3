/*
 * Selects the given path in firJTree and writes a status line to jifStatus. The line is built from
 * a localized pattern, looked up with ReBu.grbGet under a decoded key. The pattern is filled with
 * four counters from the side-acts component and painted at once.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.tree.TreePath;

class SideActsStatusTask implements Runnable {
	public void run() {

		DalsalioSideActs.getComp(acts).firJTree.setSelectionPath(path);
		String pattern = ReBu.grbGet(statusFormat);
		Object[] statusArgs = new Object[4];
		// The order matters: placeholders {0} to {3} take met2, files_Changed, met3 and met4 in
		// that order. Swapping the slots changes the meaning of the message.
		statusArgs[0] = new Integer(DalsalioSideActs.getComp(acts).met2);
		statusArgs[1] = new Integer(DalsalioSideActs.getComp(acts).files_Changed);
		statusArgs[2] = new Integer(DalsalioSideActs.getComp(acts).met3);
		statusArgs[3] = new Integer(DalsalioSideActs.getComp(acts).met4);

		// MessageFormat formats Integer arguments with locale number grouping; for example, 1234
		// becomes 1,234 in a US locale.
		String statusMessage = MessageFormat.format(pattern, statusArgs);
		DalsalioSideActs.getComp(acts).jifStatus.setText(statusMessage);
		// paintImmediately draws the label now, so the text shows even while the event thread is
		// busy.
		DalsalioSideActs.getComp(acts).jifStatus.paintImmediately(0, 0, DalsalioSideActs.getComp(acts).jifStatus.getWidth(), DalsalioSideActs.getComp(acts).jifStatus.getHeight());

	}
	SideActsStatusTask(final DalsalioSideActs acts, final TreePath path) {
		this.acts = acts;
		this.path = path;
	}
	private final DalsalioSideActs acts;
	private final TreePath path;

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		while (i < chars.length) {  // empty data: no loop (a do-while would fail to load)
			int mask;
			switch (i % 5) {
				case 0: mask = 31; break;
				case 1: mask = 33; break;
				case 2: mask = 74; break;
				case 3: mask = 18; break;
				default: mask = 35; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		}
		return new String(chars).intern();
	}

	private static final String statusFormat = decode("");
}
