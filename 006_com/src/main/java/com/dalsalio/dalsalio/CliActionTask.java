/*
 * Runnable that, when run, calls Ocvs_Action on the comp object of the DalsalioCLI it was given.
 */
package com.dalsalio.dalsalio;

class  CliActionTask implements Runnable {
    final DalsalioCLI cli;

    CliActionTask(final DalsalioCLI cliParam) {
        super();
         this.cli = cliParam;
     }

    @Override
     public
     void run() {
         cli.comp.Ocvs_Action();
     }
 }
