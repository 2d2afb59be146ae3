package com.dalsalio.dalsalio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Style list of the StylePanel tab: a chosen style is shown in the panel's samples at once. */
class ListSelectionHandler implements ListSelectionListener {

	final StylePanel panel;

	ListSelectionHandler(StylePanel panel, AccessMarker marker) {
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			StylePanel.applyStyleOf(panel);
		}
	}
}
