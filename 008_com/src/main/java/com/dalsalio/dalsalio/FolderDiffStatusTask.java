package com.dalsalio.dalsalio;

/**
 * Interthread task that shows a status text
 * for a folder compare
 *
 */

final class FolderDiffStatusTask implements Runnable
{


    private final String text;
    private final DalsalioFolDiff folDiff;

    /**
     * Constructor
     * @param txt text string telling status
     * @param dv parent DalsalioFolDiff
     */
    FolderDiffStatusTask(String txt, DalsalioFolDiff dv)
    {

        super();
        text = txt;
        folDiff = dv;

    }

    public void run()
    {

        /**
         * update the status string
         */
        DalsalioFolDiff.getComp(folDiff).jifStatus.setText(text);

        /**
         * Paint the status string immediately.
         */
        DalsalioFolDiff.getComp(folDiff).jifStatus.paintImmediately(0,0, DalsalioFolDiff.getComp(folDiff).jifStatus.getWidth(), DalsalioFolDiff.getComp(folDiff).jifStatus.getHeight());

    }

}
