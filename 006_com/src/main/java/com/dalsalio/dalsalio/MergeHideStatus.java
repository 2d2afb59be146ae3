/*
 * Runnable that ends the progress display on the merge view. It hides jifProgress, revalidates
 * guifsrak, and paints the bar area at once. It then sets jifStatus to the text decoded at class
 * load, looked up through ReBu.grbGet, paints it, and repaints the merge view with RePaint_Immed.
 * MergeShowStatus runs a similar sequence that makes the bar visible.
 */
package com.dalsalio.dalsalio;

class MergeHideStatus implements Runnable {

    final DalsalioMerge merge;
    private static final String statusText;

    MergeHideStatus(DalsalioMerge m) {
	merge = m;
    }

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
		    // Positions 0, 5 and 10 share the case 0 key, because the key repeats every five
		    // characters.
		    switch (pos % 5) {
			case 0:
			    key = 116;
			    break;
			case 1:
			    key = 34;
			    break;
			case 2:
			    key = 83;
			    break;
			case 3:
			    key = 69;
			    break;
			default:
			    key = 1;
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
		String s = new String(buffer).intern();
		statusText = s;
		break;
	    }
	    state = 0;
	}
    }

    @Override
    public void run() {
	// The bar is hidden before validate, and validate runs before the paints, so the paints use
	// the layout without the bar.
	DalsalioMerge.getMerge(merge).jifProgress.setVisible(false);
	DalsalioMerge.getMerge(merge).guifsrak.validate();
	DalsalioMerge.getMerge(merge).jifProgress.paintImmediately(0,0,
	    DalsalioMerge.getMerge(merge).jifProgress.getWidth(),
	    DalsalioMerge.getMerge(merge).jifProgress.getHeight()
	);
	// The status text changes only after the bar is hidden, which is the reverse of
	// MergeShowStatus.
	DalsalioMerge.getMerge(merge).jifStatus.setText(ReBu.grbGet(statusText));
	DalsalioMerge.getMerge(merge).jifStatus.paintImmediately(0,0,
	    DalsalioMerge.getMerge(merge).jifStatus.getWidth(),
	    DalsalioMerge.getMerge(merge).jifStatus.getHeight()
	);
	// The whole merge view is repainted last, after the bar and status have been drawn.
	DalsalioMerge.getMerge(merge).RePaint_Immed();
    }
}
