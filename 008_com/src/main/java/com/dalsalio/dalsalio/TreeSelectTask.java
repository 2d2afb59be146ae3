package com.dalsalio.dalsalio;

import javax.swing.tree.TreePath;

/**
 * Task class used to select things in the tree asynchronously
 *
 */

final class TreeSelectTask implements Runnable
{

    private final TreePath path;
    private final DalsalioSideActs sideActs;


    /**
     * Constuctor
     * @param ph Path to selected node
     * @param act parent DalsalioSideActs
     */
    TreeSelectTask(TreePath ph, DalsalioSideActs act)
    {

        super();
        path = ph;
        sideActs = act;

    }

    /**
     * Select something in the tree
     */
    public void run()
    {

        /**
         * select given path
         */
        DalsalioSideActs.getComp(sideActs).tree.setSelectionPath(path);

    }

}
