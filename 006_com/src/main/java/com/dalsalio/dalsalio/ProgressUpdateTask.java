/*
 * Runs on the event thread as a countdown. Each run decrements pops.refreshDelay and queues itself
 * again until the delay reaches zero, then refreshes the tree view. It shows the four counts in
 * the status label, restores the default cursor and revalidates the main panel.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

class ProgressUpdateTask implements Runnable {
    final DalsalioTreePops pops;
     private static final String messageKey = unscramble("");

    ProgressUpdateTask(final DalsalioTreePops popsParam) {
        super();
         this.pops = popsParam;
     }

    /** Restores a string constant that is stored XOR-scrambled. */
    private static String unscramble(final String scrambled) {
        final char[] chars = scrambled.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
     public
     void run() {
         boolean ControlO = (ReBu.flag != 0);

         // Example: with refreshDelay 3, the runs leave 2 and 1 and requeue, and the third run
         // reaches 0 and continues. With ControlO set, every run both requeues and continues.
         pops.refreshDelay--;
         if (pops.refreshDelay > 0) {
             SwingUtilities.invokeLater(this);
             if (!ControlO) return;
         }

         // With a right panel present, only prepareRefresh runs, unless ControlO also forces
         // refresh; without one, a full refresh runs.
         if (pops.rightPanel != null) {
             DalsalioTreePops.getDalsalioComp(pops).treeView.prepareRefresh();
             if (ControlO) DalsalioTreePops.getDalsalioComp(pops).treeView.refresh();
         } else {
             DalsalioTreePops.getDalsalioComp(pops).treeView.refresh();
         }

         final String pattern = ReBu.grbGet(messageKey);

         // The counts fill pattern placeholders {0} to {3} in this order: different, files, first
         // only, second only.
         final Object parms[] = {new Integer(DalsalioTreePops.getDalsalioComp(pops).differentCount), new Integer(DalsalioTreePops.getDalsalioComp(pops).fileCount), new Integer(DalsalioTreePops.getDalsalioComp(pops).firstOnlyCount), new Integer(DalsalioTreePops.getDalsalioComp(pops).secondOnlyCount)};

         final MessageFormat mformat = new MessageFormat(pattern);

         DalsalioTreePops.getDalsalioComp(pops).statusLabel.setText(mformat.format(parms));
         DalsalioTreePops.getDalsalioComp(pops).statusLabel.paintImmediately(0, 0, DalsalioTreePops.getDalsalioComp(pops).statusLabel.getWidth(), DalsalioTreePops.getDalsalioComp(pops).statusLabel.getHeight());
         // Restores the default cursor only after the status text has been painted.
         DalsalioTreePops.getDalsalioComp(pops).frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         DalsalioTreePops.getDalsalioComp(pops).mainPanel.validate();
         DalsalioTreePops.getDalsalioComp(pops).RePaint_Immed();
     }
 }
