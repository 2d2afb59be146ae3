/*
 * Runnable that runs the CLI component's Osav_Action and then clears its isaoSMF flag.
 */
package com.dalsalio.dalsalio;

class SmfStarter
    implements Runnable {

  public void run() {
    cli.comp.Osav_Action();
    cli.comp.isaoSMF = false;
  }

  SmfStarter(DalsalioCLI cli1) {
    cli = cli1;
  }

  final DalsalioCLI cli;
}
