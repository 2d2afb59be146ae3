package com.valbevan.dirpane.event;

import com.valbevan.dirpane.DirectoryPane;

import java.awt.AWTEvent;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * This thread queues events for a tree while its
 * DirectoryPane is loading, and dispatches them to the
 * tree once the pane is no longer loading.
 */
public class TreeEventDelayer extends Thread {

    private Vector queue = new Vector();
    private DirectoryPane pane;
    private JTree tree;
    private volatile boolean killed = false;

    /**
     * Constructs and starts a <code>TreeEventDelayer</code> for
     * delaying events to <code>tree</code> while <code>pane</code>
     * is loading.
     */
    public TreeEventDelayer(JTree tree, DirectoryPane pane) {
        super("EventDelayerThread");
        this.pane = pane;
        this.tree = tree;
        setPriority(Thread.MIN_PRIORITY);
        // The thread starts from the constructor, so delay may be called right after construction.
        start();
    }


    /**
     * Stops delayer from processing any further events.
     */
    public void kill() {
        killed = true;
    }


    /**
     * Adds the <code>event</code> to the end
     * of the queue.
     */
    public void delay(AWTEvent e) {
        // Once run has finished, queue is null and further events are dropped.
        Vector q = queue;
        if (q == null) {
            return;
        }
        synchronized (q) {
            q.addElement(e);
        }
    }


    /**
     * Clears entries from queue
     */
    public void clear() {
        Vector q = queue;
        if (q == null) {
            return;
        }
        synchronized (q) {
            q.removeAllElements();
        }
    }


    /**
     * Removes the first event from the queue and returns it.
     *
     * @return the event or null if queue is empty
     */
    private AWTEvent removeFirstInQueue() {
        AWTEvent event = null;
        if (queue != null) {
            synchronized (queue) {
                if (queue.size() > 0) {
                    event = (AWTEvent) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
            }
        }
        return event;
    }


    /**
     * Dispatches the event to the tree
     */
    private void sendEvent(final AWTEvent event) {
        // Dispatch runs on the event dispatch thread, not on this polling thread, and queued
        // events reach the tree in order.
        final JTree target = tree;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                target.dispatchEvent(event);
            }
        });
    }


    /**
     * Polls the loading state of the pane and dispatches
     * the queued events whenever it is not loading.
     */
    public void run() {
        while (!killed) {
            try {
                // Polls every 100 ms, so an event waits until the next wake-up even when the pane
                // is not loading.
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the loop just as kill does.
                break;
            }

            // isLoading is checked again before each event, so draining pauses as soon as loading
            // starts again.
            while (!pane.isLoading()) {
                AWTEvent event = removeFirstInQueue();
                if (event == null) {
                    break;
                }
                sendEvent(event);
            }
        }

        // Release resources
        pane = null;
        tree = null;
        // After this, delay and clear do nothing.
        queue = null;
    } // run()

} // com.valbevan.dirpane.event.TreeEventDelayer
