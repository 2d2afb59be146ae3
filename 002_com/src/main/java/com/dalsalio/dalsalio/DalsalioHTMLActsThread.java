/*
 * Thread body for the HTML save. It gets a status from DalsalioHTMLActs.selectSaveFile. A negative
 * status prints errorPrefix followed by that number to standard error and skips the save. Zero or
 * more calls runSaveHtml. errorPrefix is built once in the static initializer, which finishes
 * before any instance exists.
 */
package com.dalsalio.dalsalio;

class DalsalioHTMLActsThread extends Thread {
    final DalsalioHTMLActs acts;
    /**
     * Assigned once, by the static initializer when its loop ends.
     */
    private static final String errorPrefix;
    DalsalioHTMLActsThread (DalsalioHTMLActs acts) {this.acts = acts;}
    @Override
    public void run () {
        int msgNo = -1;
        int status = DalsalioHTMLActs.selectSaveFile (this.acts);
        if (status < 0) {
            System.err.println (DalsalioHTMLActsThread.errorPrefix + status);
        } else {
            DalsalioHTMLActs.runSaveHtml (this.acts);
        }
    }
    // Decodes the obfuscated message string at class load
    static {
        char [] chars = "".toCharArray ();
        int length = chars.length;
        int pos = 0;
        int end = length;
        char seed = '\u0016';
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        // Two-state loop: state 1 stores the result and stops once pos reaches end, otherwise it
        // hands over to state 0. State 0 transforms chars[pos], advances pos and returns to state
        // 1. A one-char array starts in state 0, so its first bound check is skipped.
        while (true) {
            if (state == 0) {
                char current = chars [pos];
                int key;
                // The key repeats every 7 positions, for example pos 8 uses the key of pos 1
                // because 8 % 7 = 1. Each char is then XORed with seed ^ key.
                switch (pos % 7) {
                    case 0  : key = 81;
                    break;
                    case 1  : key = 117;
                    break;
                    case 2  : key = 78;
                    break;
                    case 3  : key = 125;
                    break;
                    case 4  : key = 100;
                    break;
                    case 5  : key = 26;
                    break;
                    default  : key = 44;
                    break;
                }
                chars [pos] = (char) (current ^ (seed ^ key));
                ++pos;
                state = 1;
            } else {
                if (end <= pos) {
                    // intern hands back the pooled canonical instance of the built string.
                    errorPrefix = new String (chars).intern ();
                    break;
                }
                state = 0;
            }
        }
    }
}
