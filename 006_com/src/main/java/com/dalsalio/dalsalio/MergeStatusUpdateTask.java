/*
 * Puts a localized status message in the owner's status label and paints that label at once. It
 * then asks the owner to repaint through RePaint_Immed.
 */
package com.dalsalio.dalsalio;

class MergeStatusUpdateTask implements Runnable {
	final DalsalioMerge owner;
	
	/**
	 * Resource key that run passes to ReBu.grbGet.
	 */
	private static final String statusText = decode("");

	// the string is stored XOR-masked and unmasked when the class loads
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 90;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	MergeStatusUpdateTask(DalsalioMerge guiStatus) {
		owner = guiStatus;
	}
	
	@Override
	public void run() {
		DalsalioMerge.getComp(owner).jifStatus.setText(ReBu.grbGet(statusText));
		// Painting the label's full bounds now makes the new text visible before RePaint_Immed
		// runs.
		DalsalioMerge.getComp(owner).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(owner).jifStatus.getWidth(), DalsalioMerge.getComp(owner).jifStatus.getHeight());
		DalsalioMerge.getComp(owner).RePaint_Immed();
	}

}
