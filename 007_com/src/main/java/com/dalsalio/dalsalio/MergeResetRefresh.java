/*
 * Resets a merge owner's view. Outside split view the alternate area is made to share the main
 * area's document. The highlight offset is set to -1, and a status text looked up through
 * ReBu.grbGet is shown and painted at once. refreshMergeView runs last.
 */
package com.dalsalio.dalsalio;

class MergeResetRefresh implements Runnable
    {
    private final DalsalioMerge merge;
    private static final String statusText;

    static
        {
        // Decode the obfuscated resource key
        char[] chars = "".toCharArray();
        int i = 0;
        do
            {
            int key;
            // Keys repeat every five characters by i % 5, so index 5 is XORed with 75, like index
            // 0.
            switch (i % 5)
                {
                case 0: key = 75; break;
                case 1: key = 112; break;
                case 2: key = 120; break;
                case 3: key = 123; break;
                default: key = 29; break;
                }
            chars[i] = (char) (chars[i] ^ key);
            i++;
            }
        while (i < chars.length);
        statusText = new String(chars).intern();
        }

    MergeResetRefresh(DalsalioMerge context)
        {
        merge = context;
        } // MergeResetRefresh()

    /**
     * Outside split view, the alternate pane is given the main pane's document.
     */
    public void run()
        {
        if (!DalsalioMerge.getOwner(merge).split_View)
            DalsalioMerge.getOwner(merge).altArea.setDocument(DalsalioMerge.getOwner(merge).mainArea.getDocument());
        // SpotLiteRefresh sets this field to a real document offset. Here it is put back to -1.
        DalsalioMerge.getOwner(merge).highlightOffset = -1;
        DalsalioMerge.getOwner(merge).jifStatus.setText(ReBu.grbGet(statusText));
        DalsalioMerge.getOwner(merge).jifStatus.paintImmediately
            (0,0,DalsalioMerge.getOwner(merge).jifStatus.getWidth(),DalsalioMerge.getOwner(merge).jifStatus.getHeight());
        // Runs after the status paint, so the message is already drawn when the view refresh
        // starts.
        DalsalioMerge.getOwner(merge).refreshMergeView();
        } // run()
    } // class MergeResetRefresh
