package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class MergeReadyCountdown implements Runnable {
    
    final DalsalioMerge merge;

    MergeReadyCountdown(DalsalioMerge m) {
        merge = m;
    }

    @Override
    public void run() {
        DalsalioMerge.getComp(merge).readyCount--;
        if ( DalsalioMerge.getComp(merge).readyCount > 0 ) {
            SwingUtilities.invokeLater( this );
            if (ReBu.flag == 0) return;
        }
        DalsalioMerge.getComp(merge).ready = true;
    }

}
