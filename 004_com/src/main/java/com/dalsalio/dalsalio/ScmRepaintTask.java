/*
 * A Runnable queued by ViewStateRefresher for the combined view, reading that refresher's comp and
 * refreshFlag.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

// Repaints the combined-view scm once the pending refresh passes are used up.
class ScmRepaintTask implements Runnable  {
  final ViewStateRefresher owner;
  ScmRepaintTask(ViewStateRefresher C) {
    owner = C;
  }
  public void run()  {
    owner.comp.refreshPasses--;
    // Each run uses one pass. With refreshPasses at 2, the first run leaves 1 and re-queues, and
    // the second reaches 0 and repaints.
    if (owner.comp.refreshPasses > 0)
      SwingUtilities.invokeLater(this);
    else  {
  	  owner.comp.guiftog_Scm.paintImmediately(0,0,owner.comp.guiftog_Scm.getWidth(),owner.comp.guiftog_Scm.getHeight()); 
  	  if (!owner.refreshFlag)  {
  		  owner.comp.togDifIndex = -1;
  		  owner.comp.Ndif_Action(difMessage);
  	  }
    }
  }
  private static final String difMessage = "".intern();
}
