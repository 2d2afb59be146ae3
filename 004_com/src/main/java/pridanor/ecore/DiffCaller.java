/*
 * Declares the callbacks a comparison run works through: two compare entry points, start and stop
 * hooks, and setters for tree buttons, status text, progress and result text.
 */
package pridanor.ecore;

public interface DiffCaller {
    void compare(final String name, final boolean any_origin);
    /**
     * Unlike the one-name overload, this form returns its outcome as a DiffResult with status,
     * match flag and text.
     */
    DiffResult compare(final String name1, final String name2, final boolean any_origin);
    void onStart();
    void onStopped();
    
    
    
    void enableLeftTreeButtons(final boolean enabled);
    void enableRightTreeButtons(final boolean enabled);
    void setStatusLater(String value);
    void setProgressMinimum(int minimum);
    void setProgressMaximum(int maximum);
    void setProgressValue(int value);
    void setProgressVisible(boolean visible);
    void registerForestPanel(ForestPanel fp);
    void showCompareFilesTab();
    void appendResultsBuffer(StringBuffer stringBufferMain);
    void clearResultsDisplay();
}
