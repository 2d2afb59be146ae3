/*
 * Shows merge block progress in the owner's status field. run fetches a format text through
 * ReBu.grbGet and fills it with the one-based current block number and the block count. It then
 * paints the status field and the owner at once. The owner is reached anew through
 * MergeContext.getMerge and DalsalioMerge.getOwner on every use.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class MergeCountMessage implements Runnable
    {
    private final MergeContext context;

    /**
     * Key handed to ReBu.grbGet. It is built once in the static block below.
     */
    private static final String messageFormat;

    static
        {
        // Decode the obfuscated resource key
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do
            {
            int key;
            // The key cycles every five characters by i % 5. For example, index 7 gives remainder
            // 2 and is XORed with 20.
            switch (i % 5)
                {
                case 0: key = 41; break;
                case 1: key = 111; break;
                case 2: key = 20; break;
                case 3: key = 117; break;
                default: key = 53; break;
                }
            chars[i] = (char) (chars[i] ^ key);
            i++;
            }
        while (i < chars.length);
        messageFormat = new String(chars).intern();
        }

    MergeCountMessage(MergeContext context)
        {
        this.context = context;
        } // MergeCountMessage()

    public void run()
        {
        String format = ReBu.grbGet(messageFormat);
        // merge_Block_Index is zero-based. Index 2 of 5 blocks yields arguments 3 and 5 for
        // placeholders 0 and 1.
        Object[] arguments =
            { new Integer(DalsalioMerge.getOwner(MergeContext.getMerge(context)).merge_Block_Index + 1),
              new Integer(DalsalioMerge.getOwner(MergeContext.getMerge(context)).merge_Blocks.size()) };
        DalsalioMerge.getOwner(MergeContext.getMerge(context)).jifStatus.setText(MessageFormat.format(format, arguments));
        // paintImmediately draws now instead of queuing a repaint, so the new text shows before
        // RePaint_Immed and later work. Swing expects this on the event dispatch thread.
        DalsalioMerge.getOwner(MergeContext.getMerge(context)).jifStatus.paintImmediately
            (0,0,DalsalioMerge.getOwner(MergeContext.getMerge(context)).jifStatus.getWidth(),
            DalsalioMerge.getOwner(MergeContext.getMerge(context)).jifStatus.getHeight());
        DalsalioMerge.getOwner(MergeContext.getMerge(context)).RePaint_Immed();
        } // run()
    } // class MergeCountMessage
