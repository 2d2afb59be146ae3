/*
 * Runnable that rewraps the merge component's bars from index 0 and sets the merge view's model.
 * It then queues follow-up work on the Swing event thread: a MergeRepaintTask when shiftPos starts
 * with any of three prefix constants, and a MergeFinishTask in every case. Both queued tasks
 * receive this object, so the two positions given at construction travel with it.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeRefreshTask implements Runnable {
    
    final DalsalioMerge merge;
    final int firstPos;
    final int secondPos;

    MergeRefreshTask( DalsalioMerge m, int p1, int p2 ) {
        merge = m;
        firstPos = p1;
        secondPos = p2;
    }

	/**
	 * Prefixes that run compares against the start of shiftPos.
	 */
	static private final String[] strings = {
        decode(""), decode(""), decode("")
    };

    static private String decode(String text)
    {
        final char[] chars=text.toCharArray ();
        for (int k=0;k<chars.length;k++)
        {
            int key;
            switch (k % 5)
            {
                case 0: key=118; break;
                case 1: key=78; break;
                case 2: key=63; break;
                case 3: key=72; break;
                default: key=82; break;
            }
            chars[k]=(char)(chars[k]^key);
        }
        return new String (chars).intern ();
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).reWrapBars(0);
        DalsalioMerge.getComp(merge).mergeView.setModel(DalsalioMerge.getComp(merge).mergeModel);
        if (DalsalioMerge.getComp(merge).shiftPos.startsWith(strings[2]) || DalsalioMerge.getComp(merge).shiftPos.startsWith(strings[1]) || DalsalioMerge.getComp(merge).shiftPos.startsWith(strings[0])) SwingUtilities.invokeLater( new MergeRepaintTask(this));
        // This task is queued after the optional repaint, and the event queue is first-in
        // first-out, so the finish task runs after the repaint.
        SwingUtilities.invokeLater( new MergeFinishTask(this ) );
    }
}
