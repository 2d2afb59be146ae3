package com.dalsalio.dalsalio;

/**
 * Hands a merge to the tasks that show its state (MergeScrollToRow, MergeCountMessage).
 */
final class MergeContext {
    final DalsalioMerge merge;

    MergeContext(DalsalioMerge merge) {
        this.merge = merge;
    }

    static DalsalioMerge getMerge(MergeContext context) {
        return context.merge;
    }
}
