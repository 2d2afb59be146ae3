package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

/**
 * Task class that counts down a delay counter,
 * re-queuing itself on the event thread until the counter runs out.
 *
 */

final class CounterDecrementTask implements Runnable
{

    private final DalsalioEditActs editActs;



    /**
     * Constructor
     * @param act parent DalsalioEditActs
     */
    CounterDecrementTask(DalsalioEditActs act)
    {

        super();
        editActs = act;

    }


    /**
     * Decrement the counter, and re-enqueue this task if counter still positive
     * else set a variable indicating that no timer task is active
     */
    public void run()
    {

        /**
         * decrement counter
         */
        DalsalioEditActs.getComp(editActs).rats--;
        do1:
        do
        {
            /**
             * re-enqueue task if counter still positive
             */
            if(DalsalioEditActs.getComp(editActs).rats > 0)
            {
                SwingUtilities.invokeLater(this);
                if (ReBu.flag == 0) {
                    break do1;
                }
            }

            /**
             * No need for delay task anymore
             */
            DalsalioEditActs.getComp(editActs).trackEdits = true;
            break;
        }
        while(ReBu.flag != 0);

    }

}
