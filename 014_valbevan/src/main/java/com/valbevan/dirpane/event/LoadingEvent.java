package com.valbevan.dirpane.event;

import java.util.EventObject;

/**
 * An event telling a {@link LoadingListener} that a
 * {@link com.valbevan.dirpane.DirectoryPane} started or finished
 * loading a directory.
 */
public class LoadingEvent extends EventObject {

    /**
     * The pane started loading
     */
    public static final int LOADING_STARTED = 0;

    /**
     * The pane finished loading
     */
    public static final int LOADING_FINISHED = 1;

    /**
     * Type of the event
     */
    protected int type;


    /**
     * Constructs a new LoadingEvent.
     *
     * @param source the pane giving the event
     * @param type   LOADING_STARTED or LOADING_FINISHED
     */
    public LoadingEvent(Object source, int type) {
        super(source);
        this.type = type;
    }


    /**
     * Returns the type of the event.
     */
    public int getType() {
        return type;
    }

} // com.valbevan.dirpane.event.LoadingEvent
