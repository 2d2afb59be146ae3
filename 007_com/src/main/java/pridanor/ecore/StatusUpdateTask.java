package pridanor.ecore;

/**
 * Shows the status text in the panel.
 */
class StatusUpdateTask implements Runnable
{
    /**
     * The text whose contents indicate the status.
     */
    private final StringBuffer message;

    /**
     * A reference to the enclosing panel.
     */
    private final ForestPanel panel;

    /**
     * The constructor takes a reference to the enclosing panel
     * and the message.
     */
    StatusUpdateTask(ForestPanel panel, StringBuffer message) {
        this.panel = panel;
        this.message = message;
    }
    
    /**
     * Passes the message to the panel.
     * {@inheritDoc}
     */
    public void run() {                      
        ForestPanel.showResultsOf(panel, message);
    }
}
