package com.dalsalio.dalsalio;

import java.awt.Cursor;

/* Queued just before a filter plugin process starts: the wait cursor goes back to normal
   while the plugin runs on its own. */
class ProcessStartRunnable implements Runnable {
	final PluginFilters filters;

	ProcessStartRunnable(final PluginFilters filters) {
		this.filters = filters;
	}

	public void run() {
		PluginFilters.getDalsalioComp(filters).pcom.setCursor(Cursor.getDefaultCursor());
	}
}
