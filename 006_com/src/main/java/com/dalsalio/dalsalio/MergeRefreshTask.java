/*
 * Refreshes the merge view through DalsalioMerge's comp. Without split view, the second pane is
 * given the first pane's document. Then currentDiff is reset to -1, a status message is painted at
 * once, and updateStatus is called last so that it sees the reset value.
 */
package com.dalsalio.dalsalio;

class MergeRefreshTask implements Runnable {
    final DalsalioMerge merge;
     /**
      * Resource key that ReBu.grbGet resolves to the status text in run.
      */
     private static final String messageKey = unscramble("");

    MergeRefreshTask(final DalsalioMerge mergeParam) {
        super();
         this.merge = mergeParam;
     }

    /** Restores a string constant that is stored XOR-scrambled. */
    private static String unscramble(final String scrambled) {
        // Same five-key XOR scheme as the other tasks, with a different key set; a second pass
        // with these keys restores the input.
        final char[] chars = scrambled.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
     public
     void run() {
         // without split view both panes show the same document
         if (!DalsalioMerge.getComp(merge).split_View) DalsalioMerge.getComp(merge).secondTextPane.setDocument(DalsalioMerge.getComp(merge).firstTextPane.getDocument());

         // Must happen before updateStatus, which runs at the end of this method.
         DalsalioMerge.getComp(merge).currentDiff = -1;

         DalsalioMerge.getComp(merge).statusLabel.setText(ReBu.grbGet(messageKey));
         // paintImmediately draws the label at once instead of waiting for the repaint manager, so
         // the text is visible while the event thread stays busy with the work that follows.
         DalsalioMerge.getComp(merge).statusLabel.paintImmediately(0, 0, DalsalioMerge.getComp(merge).statusLabel.getWidth(), DalsalioMerge.getComp(merge).statusLabel.getHeight());

         DalsalioMerge.getComp(merge).updateStatus();
     }
 }
