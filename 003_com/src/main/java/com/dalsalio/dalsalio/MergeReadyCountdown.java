/*
 * Counts down the merge component's rats field, re-posting itself to the event queue while the
 * count stays positive, then sets trackEdits once the count reaches zero or less.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeReadyCountdown implements Runnable {
    
    final DalsalioMerge merge;

    MergeReadyCountdown(DalsalioMerge m) {
        merge = m;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).rats--;
        if ( DalsalioMerge.getComp(merge).rats > 0 ) {
            SwingUtilities.invokeLater( this );
            if (ReBu.flag == 0) return;
        }
        DalsalioMerge.getComp(merge).trackEdits = true;
    }

}
