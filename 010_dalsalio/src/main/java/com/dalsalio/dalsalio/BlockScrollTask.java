/*
 * Sets the page step of the active scroll bar to a whole number of unit steps and then queues a
 * repaint-and-compare task on the Swing event queue. split_View picks the bars and the follow-up
 * task; pageForward is only passed along.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public final class BlockScrollTask implements Runnable {
    public final boolean pageForward;
    public final DalsalioComp comp;
    public BlockScrollTask(boolean flag,DalsalioComp p) {
		this.pageForward = flag;
		this.comp = p;
  	}
    public final void run() {
 		// The inline diff is refreshed only when files, not directories, are compared in split
 		// view with show_Idif set.
 		if (!comp.compare_Dirs) {
    		if (comp.split_View && comp.show_Idif) {
      			comp.updateInlineDiff(false);
    		} 
  		}
		if (!comp.split_View) {
   			int i = comp.togpScroll_Bar.getUnitIncrement();
    		int textScroll = comp.togpScroll_Bar.getModel().getExtent();
    		// Integer division rounds the visible extent down to whole units: an extent of 250
    		// with a unit of 16 gives 15 blocks, so the page step becomes 240.
    		int blocks = textScroll / i;
    		textScroll = blocks * i;
    		comp.togpScroll_Bar.setBlockIncrement(textScroll);
    		comp.sphoScroll_Bar.setBlockIncrement(comp.sphoScroll_Bar.getModel().getExtent());
    		SwingUtilities.invokeLater(new RepaintTogThenCompare(pageForward, comp));
  		} else {
    		int i = comp.guifScroll_Bar.getUnitIncrement();
    		int textScroll = comp.guifScroll_Bar.getModel().getExtent();		    
    		int blocks = textScroll / i;
    		textScroll = blocks * i;
    		comp.guifScroll_Bar.setBlockIncrement(textScroll);
    		comp.sphoScroll_Bar.setBlockIncrement(comp.sphoScroll_Bar.getModel().getExtent());
    		SwingUtilities.invokeLater(new RepaintThenCompare(pageForward, comp));
  		}
	}
}
