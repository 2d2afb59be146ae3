package com.valbevan.dirpane.event;

import java.util.EventListener;

/**
 * A listener to get loading information from instances
 * of class {@link com.valbevan.dirpane.DirectoryPane}.
 */
public interface LoadingListener extends EventListener {

    /**
     * Notifies the receiver of directory pane loading
     * changement.
     *
     * @param e the LoadingEvent passed
     */
    void loadingChanged(LoadingEvent e);

} // com.valbevan.dirpane.event.LoadingListener
