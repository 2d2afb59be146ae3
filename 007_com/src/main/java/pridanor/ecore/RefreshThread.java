package pridanor.ecore;

/**
 * Refreshes the trees of a panel in its own thread.
 */
class RefreshThread extends Thread
{
    private ForestPanel panel;

    public void run() {
        ForestPanel.accessPrepareRefresh(panel); 
        ForestPanel.accessRefreshTree(panel, ForestPanel.accessLeftTree(panel));
        ForestPanel.accessRefreshTree(panel, ForestPanel.accessRightTree(panel));
    }
}
