/*
 * Puts a fixed text into a merge owner's status field and paints that field at once. The text is
 * built once in the static block. Unlike MergeResetRefresh, it is set as it stands rather than
 * looked up through ReBu.grbGet.
 */
package com.dalsalio.dalsalio;

class MergeTextUpdate implements Runnable
    {
    private final DalsalioMerge merge;
    private static final String text;

    static
        {
        // Decode the obfuscated string
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do
            {
            int key;
            // i % 5 selects one of five keys. Index 3 and index 8 both use 106.
            switch (i % 5)
                {
                case 0: key = 24; break;
                case 1: key = 81; break;
                case 2: key = 123; break;
                case 3: key = 106; break;
                default: key = 28; break;
                }
            chars[i] = (char) (chars[i] ^ key);
            i++;
            }
        while (i < chars.length);
        text = new String(chars).intern();
        }

    MergeTextUpdate(DalsalioMerge context)
        {
        merge = context;
        } // MergeTextUpdate()

    public void run()
        {
        DalsalioMerge.getOwner(merge).jifStatus.setText(text);
        // Only the status field is repainted synchronously; the rest of the owner is left to
        // normal repainting.
        DalsalioMerge.getOwner(merge).jifStatus.paintImmediately
            (0,0,DalsalioMerge.getOwner(merge).jifStatus.getWidth(),DalsalioMerge.getOwner(merge).jifStatus.getHeight());
        } // run()
    } // class MergeTextUpdate
