package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * The class JGuifScroll is where JScrollPanes are created and manipulated
 * Implements the Adjustment Listener  of mouse wheel scrolling
 */
public class JGuifScroll extends JScrollPane implements AdjustmentListener {

	public DalsalioComp gufy;
	public Scrollbar mousewheel = null;
	public String os = null;
/**
 * Instantiate the new JScrollPane	
 * @param comp the component to be scrolled
 * @param vsb the vertical scroll bar policy
 * @param hsb the horizontal scroll bar policy
 * @param guiff the component holding the scroll bars
 */
public JGuifScroll(Component comp, int vsb, int hsb,DalsalioComp guiff) {
	// JScrollPane's constructor calls the create*ScrollBar overrides before this body runs, so
	// they read DalsalioComp.currentInstance, not guiff.
	super(comp, vsb, hsb);
	
	os = System.getProperty("os.name");
	gufy = guiff;
	// On Mac no wheel bar is made and mousewheel stays null; adjustmentValueChanged repeats this
	// check before touching it.
	if (os.startsWith("Mac")==false) {
		// Create a scroll bar to use as the mouse wheel
		JScrollBar sbar = gufy.guifScroll_Bar; // scroll bar we are setting up for
		
		mousewheel = new Scrollbar(Scrollbar.VERTICAL,
		                               0, 1,
		                               sbar.getMinimum(), sbar.getMaximum());
		mousewheel.setUnitIncrement(sbar.getBlockIncrement()*3);

		mousewheel.addAdjustmentListener(this);
		this.add(mousewheel);
	}
}
	public final void adjustmentValueChanged(AdjustmentEvent theEvent) {
		// Mouse wheel causing this, 
		// Move this scrollbar incr=3 in same direction & amount
		if (os.startsWith("Mac")==false) {
			JScrollBar sbar = gufy.guifScroll_Bar; // Scrollbar we are moving 
			// First reset mouse wheel max & min settings as scrollbar may have changed 
			mousewheel.setMinimum(sbar.getMinimum());
			// The range of sbar may change after construction, so it is copied again on each
			// event.
			mousewheel.setMaximum(sbar.getMaximum());
			if (theEvent.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT ) {
				// Each unit step moves sbar by three of its unit increments, e.g. unit 5 moves 15;
				// setValue clamps to the range. Other event types are ignored.
				sbar.setValue(sbar.getValue() + (3 * sbar.getUnitIncrement()));
			}
			if (theEvent.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT ) {
				sbar.setValue(sbar.getValue() - (3 * sbar.getUnitIncrement()));
			}
			// Keep the wheel bar's position in step with the bar it drives
			mousewheel.setValue(sbar.getValue());
		}
	}

	/**
	 * Get our horizontal scrollbar
	 * 
	 */
	public final JScrollBar createHorizontalScrollBar() {
		gufy = DalsalioComp.currentInstance;
		
		return gufy.sphoScroll_Bar;
	}
	/**
	 * Get our vertical scrollbar
	 * 
	 */
	public final JScrollBar createVerticalScrollBar() {
		gufy = DalsalioComp.currentInstance;
		
		return gufy.guifScroll_Bar;
	}
	/**
	 * Set our horizontal scrollbar
	 * 
	 */
	public final void setHorizontalScrollBar(JScrollBar scrollBar) {
		this.horizontalScrollBar = scrollBar;
	}
	/**
	 * Set our vertical scrollbar
	 * 
	 */
	public final void setVerticalScrollBar(JScrollBar scrollBar) {
		this.verticalScrollBar = scrollBar;
	}
}
