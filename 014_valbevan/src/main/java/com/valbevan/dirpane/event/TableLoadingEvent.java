package com.valbevan.dirpane.event;

import java.io.File;

/**
 * An event representing the loading of the
 * {@link com.valbevan.dirpane.TableDirectoryPane}.
 * This is passed to a {@link com.valbevan.dirpane.event.LoadingListener}.
 *
 * @see com.valbevan.dirpane.event.LoadingEvent
 * @see com.valbevan.dirpane.event.LoadingListener
 */
public class TableLoadingEvent extends LoadingEvent {

    /**
     * Directory loaded
     */
    protected File dir;


    /**
     * Constructs a new TableLoadingEvent.
     *
     * @param source the pane giving the event
     * @param type   the type of loading event
     * @param dir    the directory loaded
     */
    public TableLoadingEvent(Object source, int type, File dir) {
        // type is handed unchanged to LoadingEvent.
        super(source, type);
        // Stored as passed without a null check, so getDirectory may return null.
        this.dir = dir;
    } // XXX constructor(:Object,:int,:File)


    /**
     * Returns the directory loaded.
     *
     * @return the directory
     */
    public File getDirectory() {
        return dir;
    } // XXX getDirectory()

} // com.valbevan.dirpane.event.TableLoadingEvent
