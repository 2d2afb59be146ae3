/*
 * Sets the status label jifStatus of the comp from PluginFilters.getDalsalioComp to resource text
 * from ReBu.grbGet, chosen by three startsWith tests on name. It then repaints the label at once
 * with paintImmediately over its full width and height. The tests run in order, and a later match
 * overwrites the text. While ReBu.flag is zero, a match on either of the first two tests repaints
 * and returns at once.
 */
package com.dalsalio.dalsalio;

class FilterStatusRunnable implements Runnable {
	final String name;
	final PluginFilters filters;
	
	FilterStatusRunnable(final PluginFilters filters, final String name) {
		this.filters = filters;
		this.name = name;
	}
	
	/**
	 * Keys passed to ReBu.grbGet; the tests use index 1 first, then 0, then 2.
	 */
	private static final String statusMessages[] = { "", "", "" };
	
	public void run() {
		
		boolean noFlags;
		noFlags = ReBu.flag == 0;

		if (this.name.startsWith("")) {
			PluginFilters.getDalsalioComp(filters).jifStatus.setText(ReBu.grbGet(statusMessages[1]));
			if (noFlags) {
				PluginFilters.getDalsalioComp(filters).jifStatus.paintImmediately(0, 0, PluginFilters.getDalsalioComp(filters).jifStatus.getWidth(), PluginFilters.getDalsalioComp(filters).jifStatus.getHeight());
				return;
			}
		}
		
		if (this.name.startsWith("")) {
			PluginFilters.getDalsalioComp(filters).jifStatus.setText(ReBu.grbGet(statusMessages[0]));
			if (noFlags) {
				PluginFilters.getDalsalioComp(filters).jifStatus.paintImmediately(0, 0, PluginFilters.getDalsalioComp(filters).jifStatus.getWidth(), PluginFilters.getDalsalioComp(filters).jifStatus.getHeight());
				return;
			}
		}
		
		if (this.name.startsWith("")) {
			PluginFilters.getDalsalioComp(filters).jifStatus.setText(ReBu.grbGet(statusMessages[2]));
		}
		
		PluginFilters.getDalsalioComp(filters).jifStatus.paintImmediately(0, 0, PluginFilters.getDalsalioComp(filters).jifStatus.getWidth(), PluginFilters.getDalsalioComp(filters).jifStatus.getHeight());
	}
}
