/*
 * Runs the component's Ocvs_Action, then clears isaoCVS; an exception from the action leaves the
 * flag set.
 */
package com.dalsalio.dalsalio;

class CvsActionRunner implements Runnable {
        final 
    DalsalioCLI dalsalio;
    CvsActionRunner(DalsalioCLI cli) {
    dalsalio=cli;
    }
    public void run() {
                dalsalio.comp.Ocvs_Action();
                dalsalio.comp.isaoCVS=false;
    }
}
