/*
 * The split-view counterpart of ScmRepaintTask. Once the passes are used up, it re-centres the
 * divider and repaints both scm components. Unless refreshFlag is set, it also resets
 * splitDifIndex and calls Ndif_Action.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

class SplitResetTask implements Runnable  {
  final ViewStateRefresher owner;
  SplitResetTask(ViewStateRefresher C) {
    owner = C;
  }
  public void run()  { 
    owner.comp.refreshPasses--;
    if (owner.comp.refreshPasses > 0)
      SwingUtilities.invokeLater(this);
    else  {
      owner.comp.setDividerLocation((double)(.5));
  		// splitReset is set only outside directory comparison.
  		if (!owner.comp.compare_Dirs)
  			owner.comp.splitReset = true;
    	  owner.comp.guif1st_Scm.paintImmediately(0,0,owner.comp.guif1st_Scm.getWidth(),owner.comp.guif1st_Scm.getHeight()); 
    	  owner.comp.guif2nd_Scm.paintImmediately(0,0,owner.comp.guif2nd_Scm.getWidth(),owner.comp.guif2nd_Scm.getHeight()); 
        if (!owner.refreshFlag)  {
      		  owner.comp.splitDifIndex = -1;
      		  owner.comp.Ndif_Action(difMessage);
      	  }
    }
  }
  private static final String difMessage = "".intern();
 }
