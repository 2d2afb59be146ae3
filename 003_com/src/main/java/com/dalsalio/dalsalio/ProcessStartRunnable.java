package com.dalsalio.dalsalio;

/**
 * Queued by PluginFilters just before a filter plugin process starts: shows the wait cursor
 * on the main frame; PluginFilters puts the default cursor back when the process is done.
 */
class ProcessStartRunnable implements Runnable {
	final PluginFilters filters;

	ProcessStartRunnable(final PluginFilters filters) {
		this.filters = filters;
	}

	public void run() {
		PluginFilters.getDalsalioComp(filters).afr.setCursor(PluginFilters.getDalsalioComp(filters).busy_Cursor);
	}
}
