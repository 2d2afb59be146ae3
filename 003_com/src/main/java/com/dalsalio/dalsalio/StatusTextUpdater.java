/*
 * Formats the view's four status counts into its status label using a MessageFormat pattern
 * fetched by key from ReBu, then paints the label right away.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class StatusTextUpdater implements Runnable {
	final DalsalioViewActs acts;
	private static final String formatKey;

	StatusTextUpdater(DalsalioViewActs acts) {
		this.acts = acts;
	}

	@Override
	public void run() {
		String s = ReBu.grbGet(formatKey);
		Object[] args = new Object[4];
		// The counts fill placeholders {0} through {3} in this order, so the pattern must refer to
		// them by these indices.
		args[0] = new Integer(DalsalioViewActs.getView(acts).firstStatusCount);
		args[1] = new Integer(DalsalioViewActs.getView(acts).secondStatusCount);
		args[2] = new Integer(DalsalioViewActs.getView(acts).thirdStatusCount);
		args[3] = new Integer(DalsalioViewActs.getView(acts).fourthStatusCount);
		String message = MessageFormat.format(s, args);
		DalsalioViewActs.getView(acts).statusLabel.setText(message);
		// Painting the label's full bounds right away makes the new text show without waiting for
		// a queued repaint.
		DalsalioViewActs.getView(acts).statusLabel.paintImmediately(0, 0, DalsalioViewActs.getView(acts).statusLabel.getWidth(), DalsalioViewActs.getView(acts).statusLabel.getHeight());
	}

	// Decodes the XOR-masked resource key.
	static {
		char[] chars = "".toCharArray();
		int pos = 0;
		if (chars.length > 0) do {
			int mask;
			switch (pos % 5) {
			case 0:
				mask = 121;
				break;
			case 1:
				mask = 32;
				break;
			case 2:
				mask = 78;
				break;
			case 3:
				mask = 42;
				break;
			default:
				mask = 124;
			}
			chars[pos] = (char) (chars[pos] ^ mask);
			pos++;
		} while (pos < chars.length);
		formatKey = new String(chars).intern();
	}
}
