/*
 * Scrolls a merge text view so the character index held by the target is visible, then queues a
 * ScrollFinishTask. Outside split view the index is mapped and scrolled in mrttext; in split view
 * both steps use mrgtext.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

class ScrollToPositionRunnable implements Runnable {
	final AttActsRunnable target;
	
	private static final String errorMessage = decode("");

	// the string is stored XOR-masked and unmasked when the class loads
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 88;
				break;
			case 1:
				key = 53;
				break;
			case 2:
				key = 37;
				break;
			case 3:
				key = 53;
				break;
			default:
				key = 52;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	ScrollToPositionRunnable(AttActsRunnable owner) {
		target = owner;
	}

	@Override
	public void run() {
		boolean guard = (ReBu.flag != 0);

		// Starts as an empty rectangle at the origin, so a failed mapping scrolls toward the
		// top-left and the finishing task is still queued.
		Rectangle rect = new Rectangle(0, 0, 0, 0);
		try {
			if (!DalsalioAttActs.getComp(target.acts).split_View) {
				rect = DalsalioAttActs.getComp(target.acts).mrttext.modelToView(target.index);
				if (guard) rect = DalsalioAttActs.getComp(target.acts).mrgtext.modelToView(target.index);
			} else {
				rect = DalsalioAttActs.getComp(target.acts).mrgtext.modelToView(target.index);
			}
		} catch (Exception exc) {
			System.err.println(errorMessage);
		}
		if (!DalsalioAttActs.getComp(target.acts).split_View) {
			DalsalioAttActs.getComp(target.acts).mrttext.scrollRectToVisible(rect);
			if (guard) DalsalioAttActs.getComp(target.acts).mrgtext.scrollRectToVisible(rect);
		} else {
			DalsalioAttActs.getComp(target.acts).mrgtext.scrollRectToVisible(rect);
		}
		// The finishing task is queued with invokeLater, so it runs after the events already
		// pending.
		SwingUtilities.invokeLater(new ScrollFinishTask(this));
	}

}
