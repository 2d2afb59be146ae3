package com.dalsalio.dalsalio;

/**
 * Code a caller hands the hub (DalsalioComp.compareHook) to run around a compare:
 * DalsalioWorker calls beforeCompare() (which may set jifCancel_wasHit to stop the compare)
 * and afterCompare() once the compare is done.
 */
public interface CompareHook {
    void beforeCompare();
    void afterCompare();
}
