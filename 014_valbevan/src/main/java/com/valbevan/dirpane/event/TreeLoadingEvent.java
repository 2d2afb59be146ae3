package com.valbevan.dirpane.event;

import javax.swing.tree.TreePath;

/**
 * An event representing the loading of the
 * {@link com.valbevan.dirpane.TreeDirectoryPane}.
 * This is passed to a {@link com.valbevan.dirpane.event.LoadingListener}.
 *
 * @see com.valbevan.dirpane.event.LoadingEvent
 * @see com.valbevan.dirpane.event.LoadingListener
 */
public class TreeLoadingEvent extends LoadingEvent {

    /**
     * The path to reach the directory when loading.
     */
    protected TreePath path;


    /**
     * Type of the loading
     */
    protected int loadType;


    /**
     * Constructs a new TreeLoadingEvent.
     *
     * @param source    the pane giving the event
     * @param eventType the type of loading event
     * @param path      the path of the loaded node
     *
     * + loadType set to default -1
     *
     * @see com.valbevan.dirpane.event.TreeLoadingEvent#TreeLoadingEvent(Object,int,int,TreePath)
     */
    public TreeLoadingEvent(Object source, int eventType, TreePath path) {
        // -1 marks that no load type was given, and getLoadType returns -1 for events built this
        // way.
        this(source, eventType, -1, path);
    } // XXX constructor(:Object,:int,:TreePath)


    /**
     * Constructs a new TreeLoadingEvent.
     *
     * @param source    the pane giving the event
     * @param eventType the type of loading event
     * @param loadType  the type of the loading
     * @param path      the path of the loaded node
     */
    public TreeLoadingEvent(Object source, int eventType, int loadType, TreePath path) {
        super(source, eventType);
        // loadType is kept separately from the event type that LoadingEvent stores.
        this.loadType = loadType;
        // Stored as passed without a null check, so getPath may return null.
        this.path = path;
    } // XXX constructor(:Object,:int,:int,:TreePath)


    /**
     * Returns the path to the last loaded node.
     *
     * @return the tree path
     */
    public TreePath getPath() {
        return path;
    } // XXX getPath()


    /**
     * Returns the type of the loading.
     */
    public int getLoadType() {
        return loadType;
    }

} // com.valbevan.dirpane.event.TreeLoadingEvent
