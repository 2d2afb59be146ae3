package com.dalsalio.dalsalio;

/**
 * Hands a merge and a text offset to the tasks that bring that offset into view
 * (ScrollToViewTask2, CaretRevealTask).
 */
final class MergeHolder {
    final DalsalioMerge merge;
    final int offset;

    MergeHolder(DalsalioMerge merge, int offset) {
        this.merge = merge;
        this.offset = offset;
    }

    static DalsalioMerge getMerge(MergeHolder holder) {
        return holder.merge;
    }

    static int getOffset(MergeHolder holder) {
        return holder.offset;
    }
}
