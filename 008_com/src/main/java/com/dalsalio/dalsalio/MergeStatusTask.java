package com.dalsalio.dalsalio;

/**
 * Interthread task that updates the merge status text
 * and shows the merge result panel.
 *
 */

final class MergeStatusTask implements Runnable
{


    private final DalsalioMerge merge;


    /**
     * Constructor
     * @param mrg parent DalsalioMerge
     */
    MergeStatusTask(DalsalioMerge mrg)
    {

        super();
        merge = mrg;

    }


    public void run()
    {

        /**
         * update the status string
         */
        DalsalioMerge.getComp(merge).jifStatus.setText(ReBu.grbGet(message));

        /**
         * show the merge result panel
         */
        DalsalioMerge.getComp(merge).guifrrak.setVisible(true);
        DalsalioMerge.getComp(merge).guifsrak.validate();

        /**
         * Paint the panel and the status string immediately.
         */
        DalsalioMerge.getComp(merge).guifrrak.paintImmediately(0,0, DalsalioMerge.getComp(merge).guifrrak.getWidth(), DalsalioMerge.getComp(merge).guifrrak.getHeight());
        DalsalioMerge.getComp(merge).jifStatus.paintImmediately(0,0, DalsalioMerge.getComp(merge).jifStatus.getWidth(), DalsalioMerge.getComp(merge).jifStatus.getHeight());

    }

    private static final String message = "";

}
