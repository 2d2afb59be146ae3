package pridanor.ecore;

/**
 * Refreshes the trees of a panel in its own thread.
 */
class RefreshThread extends Thread
{
    private ForestPanel panel;

    RefreshThread(ForestPanel panel) {
        this.panel = panel;
    }

    public void run() {
        ForestPanel.prepareComparisonOf(panel); 
        ForestPanel.expandTreeOf(panel, ForestPanel.leftTreeOf(panel));
        ForestPanel.expandTreeOf(panel, ForestPanel.rightTreeOf(panel));
    }
}
