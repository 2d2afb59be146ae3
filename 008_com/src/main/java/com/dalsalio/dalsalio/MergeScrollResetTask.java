package com.dalsalio.dalsalio;

/**
 * Interthread task that encapsulates actions needed to
 * reset the vertical scroll bar to default position 0.
 *
 */

final class MergeScrollResetTask implements Runnable
{

    private final DalsalioMerge merge;


    /**
     * Constructor
     * @param mrg parent DalsalioMerge
     */
    MergeScrollResetTask(DalsalioMerge mrg)
    {

        super();
        merge = mrg;

    }

    public void run()
    {

        do2: {
            if (!DalsalioMerge.getComp(merge).split_View) {
                DalsalioMerge.getComp(merge).togpScroll_Bar.setValue(0);
                if ( ReBu.flag == 0 ) {

                    break do2;
                }
            }

            DalsalioMerge.getComp(merge).guifScroll_Bar.setValue(0);
        }


    }

}
