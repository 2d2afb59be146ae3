/*
 * Keeps the visible scroll pane's horizontal view in step with the main horizontal bar, scrolling
 * the split or single pane only as far as needed to keep the main bar's visible range inside the
 * pane's.
 */
package com.dalsalio.dalsalio;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class SynchHor implements AdjustmentListener {
	
	private DalsalioComp comp;
	
	public SynchHor(DalsalioComp compObj) {
		comp = compObj;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		boolean ctlMode = ReBu.flag;
		e.getSource();
		// Events during a drag are ignored, so the pane moves once when the adjustment ends.
		if((e.getValueIsAdjusting())) {return; }
		if(!comp.mainView.isVisible()) { return; }
		if(!comp.splitScrollPane.isVisible() && !comp.singleScrollPane.isVisible()) { return; }
		if(comp.splitScrollPane.isVisible() && comp.split_View)
		{
			int mp = comp.mainHorizontalBar.getValue();
			int lmp = comp.mainHorizontalBar.getVisibleAmount();
			int ml = comp.paneHorizontalBar.getValue();
			int lml = comp.paneHorizontalBar.getVisibleAmount();
			// A pane window narrower than the main bar's cannot contain it, so nothing changes.
			if(lml < lmp) { return; }
			if(mp < lmp) { lmp = lmp - comp.splitOffset; }
			// The offset maps main-bar positions into pane coordinates: with offset 20, value 50
			// maps to 30, and values below 20 clamp to 0.
			if(mp < comp.splitOffset) { mp = 0; if(ctlMode) { mp = mp - comp.splitOffset; } }
			else { mp = mp - comp.splitOffset; }
			if(mp < ml) {
				Point pt = comp.splitScrollPane.getViewport().getViewPosition();
				pt.x = mp;
				comp.splitScrollPane.getViewport().setViewPosition(pt);
			}
			// If the right edge passes the pane's, the edges are lined up: mp 30, lmp 100, ml 0,
			// lml 120 gives x 10.
			if((mp + lmp) > (ml + lml)) {
				Point pt = comp.splitScrollPane.getViewport().getViewPosition();
				pt.x = mp + lmp - lml;
				comp.splitScrollPane.getViewport().setViewPosition(pt);
			}
		}
		if(comp.singleScrollPane.isVisible() && !comp.split_View)
		{
			int mp = comp.mainHorizontalBar.getValue();
			int lmp = comp.mainHorizontalBar.getVisibleAmount();
			int ml = comp.paneHorizontalBar.getValue();
			int lml = comp.paneHorizontalBar.getVisibleAmount();
			if(lml < lmp) { return; }
			if(mp < lmp) { lmp = lmp - comp.singleOffset; }
			if(mp < comp.singleOffset) { mp = 0; if(ctlMode) { mp = mp - comp.singleOffset; } }
			else { mp = mp - comp.singleOffset; }
			if(mp < ml) {
				Point pt = comp.singleScrollPane.getViewport().getViewPosition();
				pt.x = mp;
				comp.singleScrollPane.getViewport().setViewPosition(pt);
			}
			if((mp + lmp) > (ml + lml)) {
				Point pt = comp.singleScrollPane.getViewport().getViewPosition();
				pt.x = mp + lmp - lml;
				comp.singleScrollPane.getViewport().setViewPosition(pt);
			}
		}

	}

}
