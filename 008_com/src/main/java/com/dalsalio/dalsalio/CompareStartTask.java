/*
 * A Runnable that rebuilds the DalsalioComp's recent file and directory menus and then starts a
 * compare, with merge_Way set to 3 and the next action taken from NEXT_ACTION. The menus are
 * rebuilt before the compare begins. isasmartmerge is cleared only after Compare_Action(true)
 * returns, so it stays set for the whole compare call.
 */
package com.dalsalio.dalsalio;

final class CompareStartTask
          implements Runnable {
    private static final String NEXT_ACTION;

    static {
        // decode the obfuscated action name
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            int key;
            // Each character is XORed with one of five keys, chosen by its index modulo 5, so
            // index 7 uses the same key as index 2.
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        NEXT_ACTION = new String(chars).intern();
    }

    CompareStartTask(DalsalioComp comp) {
        this.comp = comp;
    }

    public void run() {
        comp.buildRecentFileMenus();
        comp.buildRecentDirMenus();
        comp.merge_Way = 3;
        comp.Compare_Act_Next = NEXT_ACTION;
        comp.Compare_Action(true);
        comp.isasmartmerge = false;
    }

    private final DalsalioComp comp;
}
