/*
 * An exit hook that reports the outcome of the DalsalioSureMerge supplied through setSureMerge. A
 * nonzero status goes to standard error. The change, applied-from-each-side and attention counts
 * go to standard output.
 */
package com.dalsalio.dalsalio;

import com.dalsalio.inside.DalsalioExit;
import com.dalsalio.inside.DalsalioSureMerge;

public class SureMergeExitHook implements DalsalioExit {

        public DalsalioSureMerge sureMerge = null;

        public final void exithook(boolean force_Exit) {

            // With no merge set, exithook returns without output; force_Exit is not read.
            if (sureMerge != null) {
                if (sureMerge == null)
                    return;
            } else {
                return;
            }
            int status = sureMerge.getStatus();
            if (status != 0)
                System.err.println("SureMerge ERROR: status=" + status);

            System.out.println("SureMerge DONE: Changes=" + sureMerge.getNumberofChanges() +
                                " From 1st=" + sureMerge.getNumberof1stApplied() +
                                " From 2nd=" + sureMerge.getNumberof2ndApplied() +
                                " Attentions=" + sureMerge.getNumberofAttentions());

        }

        public final void setSureMerge(DalsalioSureMerge sm) {

            this.sureMerge = sm;

        }
        
 }
