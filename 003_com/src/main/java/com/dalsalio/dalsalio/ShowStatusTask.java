/*
 * Shows a status message, looked up through ReBu.grbGet, in the merge frame's status field, then
 * starts the merge on that same frame.
 */
package com.dalsalio.dalsalio;

class ShowStatusTask implements Runnable {
	final DalsalioMerge merge;
	private static final String text = decode("");

	ShowStatusTask(DalsalioMerge merge) {
		this.merge = merge;
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so index 7 uses key 97 (7 % 5 = 2).
			switch (i % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 102;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void run() {
		DalsalioMerge.accessFrame(merge).statusField.setText( ReBu.grbGet(text) );
		// Painting right away lets the message appear before runMerge takes over this thread.
		DalsalioMerge.accessFrame(merge).statusField.paintImmediately(0, 0, DalsalioMerge.accessFrame(merge).statusField.getWidth(), DalsalioMerge.accessFrame(merge).statusField.getHeight());
		DalsalioMerge.accessFrame(merge).runMerge();
	}
}
