/*
 * Gives every DiffCaller method an empty body, so a subclass overrides only the callbacks it cares
 * about and inherits no-ops for the rest. Being abstract, it has to be subclassed before use.
 */
package pridanor.ecore;

public abstract class DiffCallerAdapter implements DiffCaller{
    @Override public void onStart() {}
    @Override public void onStopped() {}
    @Override public void compare(final String str_url, final boolean any_origin){};
    /**
     * Returns null when not overridden, so code that reads the returned DiffResult must allow for
     * null.
     */
    @Override public DiffResult compare(String str_url1, String str_url2,final boolean ordered) {return null;};
    @Override public void enableLeftTreeButtons(final boolean enabled) {}
    @Override public void enableRightTreeButtons(final boolean enabled){}
    @Override public void setStatusLater(String value) {}
    @Override public void setProgressMinimum(int minimum) {}
    @Override public void setProgressMaximum(int maximum) {}
    @Override public void setProgressValue(int value) {}
    @Override public void setProgressVisible(boolean visible) {}
    @Override public void registerForestPanel(ForestPanel fp) {}
    @Override public void showCompareFilesTab() {}
    @Override public void appendResultsBuffer(StringBuffer stringBufferMain) {}
    @Override public void clearResultsDisplay() {}    
}
