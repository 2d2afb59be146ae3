/*
 * Background thread that prepares the panel's comparison, then expands the left tree before the
 * right one.
 */
package pridanor.ecore;

class ForestRefresher extends Thread {
	ForestPanel panel;

	public void run() {
		ForestPanel.prepareComparisonOf(panel);
		ForestPanel.expandTreeOf(panel, ForestPanel.leftTreeOf(panel));
		ForestPanel.expandTreeOf(panel, ForestPanel.rightTreeOf(panel));
	}
}
