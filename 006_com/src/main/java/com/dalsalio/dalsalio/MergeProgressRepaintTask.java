/*
 * Sets the owner's status label to a localized progress message. It then paints that label and the
 * scroll bar and scheme components of the current view with paintImmediately. The update appears
 * at once instead of waiting for a queued repaint.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class MergeProgressRepaintTask implements Runnable {
	final DalsalioMerge owner;
	
	/**
	 * Resource key passed to ReBu.grbGet to fetch the progress pattern.
	 */
	private static final String progressText = decode("");

	// the string is stored XOR-masked and unmasked when the class loads
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 121;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 110;
				break;
			case 3:
				key = 31;
				break;
			default:
				key = 63;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	MergeProgressRepaintTask(DalsalioMerge mrgProgress) {
		owner = mrgProgress;
	}
	
	@Override
	public void run() {
		// The pattern gets three arguments: 1, then the block count twice. For example, 12 merge
		// blocks give the arguments 1, 12, 12.
		DalsalioMerge.getComp(owner).jifStatus.setText(MessageFormat.format(
				ReBu.grbGet(progressText), new Object[] { new Integer(1),
						new Integer(DalsalioMerge.getComp(owner).merge_Blocks.size()),
						new Integer(DalsalioMerge.getComp(owner).merge_Blocks.size()) }));
		// Each paintImmediately call covers the component's full bounds from its own origin.
		DalsalioMerge.getComp(owner).jifStatus.paintImmediately(0, 0, DalsalioMerge.getComp(owner).jifStatus.getWidth(), DalsalioMerge.getComp(owner).jifStatus.getHeight());
		// Outside split view, togpScroll_Bar and guiftog_Scm are painted. In split view,
		// guifScroll_Bar, guif1st_Scm and guif2nd_Scm are painted instead.
		if (!DalsalioMerge.getComp(owner).split_View) {
			DalsalioMerge.getComp(owner).togpScroll_Bar.paintImmediately(0, 0, DalsalioMerge.getComp(owner).togpScroll_Bar
					.getWidth(), DalsalioMerge.getComp(owner).togpScroll_Bar.getHeight());
			DalsalioMerge.getComp(owner).guiftog_Scm.paintImmediately(0, 0, DalsalioMerge.getComp(owner).guiftog_Scm.getWidth(), DalsalioMerge.getComp(owner).guiftog_Scm
					.getHeight());
			if (!(ReBu.flag != 0)) {
				return;
			}
		}
		DalsalioMerge.getComp(owner).guifScroll_Bar.paintImmediately(0, 0, DalsalioMerge.getComp(owner).guifScroll_Bar.getWidth(), DalsalioMerge.getComp(owner).guifScroll_Bar
				.getHeight());
		DalsalioMerge.getComp(owner).guif1st_Scm.paintImmediately(0, 0, DalsalioMerge.getComp(owner).guif1st_Scm.getWidth(), DalsalioMerge.getComp(owner).guif1st_Scm
				.getHeight());
		DalsalioMerge.getComp(owner).guif2nd_Scm.paintImmediately(0, 0, DalsalioMerge.getComp(owner).guif2nd_Scm.getWidth(), DalsalioMerge.getComp(owner).guif2nd_Scm
				.getHeight());
	}
}
