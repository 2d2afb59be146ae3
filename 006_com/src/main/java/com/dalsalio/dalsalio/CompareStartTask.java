/*
 * Runnable that rebuilds the recent-file and recent-directory menus on the CLI's comp object and
 * then starts a compare. Before the compare it sets merge_Way to 3 and Compare_Act_Next to the
 * name decoded at class load, so every run passes the same action name. After Compare_Action(true)
 * returns, it sets isasmartmerge back to false.
 */
package com.dalsalio.dalsalio;

class CompareStartTask implements Runnable {
    final DalsalioCLI cli;
    private static final String nextCompareAction;

    CompareStartTask(DalsalioCLI cli) {
        this.cli = cli;
    }

    // decodes the xor-masked string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] buffer = chars;
        // State 0 unmasks one character at pos. State 1 stops once pos reaches limit, or else
        // switches back to 0. A three-character buffer goes through states 1,0,1,0,1,0,1 and stops
        // with pos at 3. A one-character buffer starts in state 0.
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] target = buffer;
                int index = pos;
                while (true) {
                    char c = target[index];
                    int key;
                    // The key repeats every five characters: position 7 takes the case 2 key
                    // because 7 % 5 is 2.
                    switch (pos % 5) {
                        case 0:
                            key = 43;
                            break;
                        case 1:
                            key = 45;
                            break;
                        case 2:
                            key = 53;
                            break;
                        case 3:
                            key = 74;
                            break;
                        default:
                            key = 95;
                            break;
                    }
                    target[index] = (char) (c ^ key);
                    pos++;
                    // State 0 is reached only when limit is at least 1, so this always breaks
                    // after one character and the reset below is not reached.
                    if (limit != 0) {
                        break;
                    }
                    target = buffer;
                    index = limit;
                }
                state = 1;
                continue;
            }
            if (limit <= pos) {
                // Interning makes the field hold the canonical pooled instance of the decoded
                // text.
                String s = new String(buffer).intern();
                nextCompareAction = s;
                break;
            }
            state = 0;
        }
    }

    @Override
    public void run() {
        this.cli.comp.buildRecentFileMenus();
        this.cli.comp.buildRecentDirMenus();
        // Both fields are set before Compare_Action(true) is called, so anything that reads them
        // during that call sees these values.
        this.cli.comp.merge_Way = 3;
        this.cli.comp.Compare_Act_Next = nextCompareAction;
        this.cli.comp.Compare_Action(true);
        // This is reset after the compare call returns, so it is false when run ends, whatever
        // Compare_Action left in it.
        this.cli.comp.isasmartmerge = false;
    }
}
