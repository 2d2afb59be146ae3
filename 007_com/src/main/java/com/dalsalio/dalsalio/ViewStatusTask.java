/*
 * Fills the view comp's jifStatus with a localized pattern looked up through ReBu.grbGet. The
 * pattern is formatted with the comp's four counts and the label is repainted at once. The lookup
 * key is built once in the static initializer by XOR-ing each character with a key chosen by index
 * mod 5.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

class ViewStatusTask implements Runnable {
    private final DalsalioViewActs viewActs;
    private static final String messageKey;

    ViewStatusTask(DalsalioViewActs viewActs) {
        this.viewActs = viewActs;
    }

    public void run() {
        String s = ReBu.grbGet(messageKey);
        // The array order sets the placeholder numbers: firstCount fills {0}, secondCount {1},
        // thirdCount {2} and fourthCount {3}.
        Object args[] = {
            new Integer(DalsalioViewActs.getComp(viewActs).firstCount), new Integer(DalsalioViewActs.getComp(viewActs).secondCount), new Integer(DalsalioViewActs.getComp(viewActs).thirdCount), new Integer(DalsalioViewActs.getComp(viewActs).fourthCount)
        };
        // MessageFormat formats the Integer arguments for the default locale, so 1234 prints as
        // 1,234 in an English locale. A placeholder such as {4}, which has no argument, is left in
        // the output as written.
        DalsalioViewActs.getComp(viewActs).jifStatus.setText(MessageFormat.format(s, args));
        DalsalioViewActs.getComp(viewActs).jifStatus.paintImmediately(0, 0, DalsalioViewActs.getComp(viewActs).jifStatus.getWidth(), DalsalioViewActs.getComp(viewActs).jifStatus.getHeight());
    }

    static {
        // decodes the string in place; a string of at most one character is decoded before the length check
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // A string of length 0 or 1 goes through one decode step before the first length check.
        boolean decode = length <= 1;
        while(true) {
            if(decode) {
                int key;
                switch(index % 5) {
                    case 0:
                        key = 87;
                        break;

                    case 1:
                        key = 100;
                        break;

                    case 2:
                        key = 121;
                        break;

                    case 3:
                        key = 84;
                        break;

                    default:
                        key = 17;
                        break;
                }
                // Key choice example: index 4 falls to the default case and uses 17, and index 10
                // gives 10 % 5 = 0 and uses 87.
                chars[index] = (char)(chars[index] ^ key);
                index++;
                decode = false;
                continue;
            }
            if(length <= index) {
                // The loop ends once index reaches length, and the interned result is the key
                // passed to grbGet in run.
                messageKey = (new String(chars)).intern();
                break;
            }
            decode = true;
        }
    }
}
