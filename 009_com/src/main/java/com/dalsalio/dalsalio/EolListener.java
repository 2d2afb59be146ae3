/*
 * Handles the end-of-line dialog's buttons and holds static helpers for sorting and text search.
 * The radio commands keep one line-ending choice, and OK stores the chosen terminator in the
 * dialog before hiding it. sortStrings builds collation keys and hands them to sortObjects, a
 * recursive quicksort that moves a second array in step. searchNext and searchPrevious walk the
 * merged or one side's char data from the shared position difrMat, select the hit in the matching
 * text component and leave difrMat where the next search in that direction starts.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.CollationKey;
import java.text.Collator;

import javax.swing.JTextField;

public class EolListener implements ActionListener {

    /**
     * Dialog whose radio buttons and stored results this listener reads and writes through
     * WriteDialog's static accessors.
     */
    public final WriteDialog dialog;

    public EolListener(WriteDialog writeDialog) {
        dialog = writeDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The three line-ending commands only fix the radio state and return, so the dialog stays
        // open; OK stores results, and any other command falls through to just hiding the dialog.
        String cmd = e.getActionCommand();

        if (cmd.equals("DOS")) {
            WriteDialog.getRadioUnix(dialog).setSelected(false);
            WriteDialog.getRadioMac(dialog).setSelected(false);
            return;
        } else if (cmd.equals("UNX")) {
            WriteDialog.getRadioWindows(dialog).setSelected(false);
            WriteDialog.getRadioMac(dialog).setSelected(false);
            return;
        } else if (cmd.equals("MAC")) {
            WriteDialog.getRadioWindows(dialog).setSelected(false);
            WriteDialog.getRadioUnix(dialog).setSelected(false);
            return;
        } else if (cmd.equals("OK")) {
            WriteDialog.storeOkHit(dialog, true);
            // The checks run in turn, so if several radios were selected the last match wins in
            // the order Windows, Unix, Mac; Unix alone stores a single line feed.
            if (WriteDialog.getRadioWindows(dialog).isSelected()) {
                WriteDialog.storeEols(dialog, "\r\n");
            }
            if (WriteDialog.getRadioUnix(dialog).isSelected()) {
                WriteDialog.storeEols(dialog, "\n");
            }
            if (WriteDialog.getRadioMac(dialog).isSelected()) {
                WriteDialog.storeEols(dialog, "\r");
            }
        }
        // Reached by OK and by any command other than the three endings, so such a command closes
        // the dialog without setting okHit.
        dialog.setVisible(false);
    }

    /**
     * Sorts objs[l..r] in place with a Hoare-style quicksort around the middle element, ordered by
     * comp, ascending when ordre is true and descending otherwise. Every swap in objs is repeated
     * in secObjs when it is not null, so a parallel array ends up in the same order; secObjs must
     * cover the sorted range.
     */
    public static void sortObjects(Object[] objs, Object[] secObjs, int l, int r,
            boolean ordre, CollationKeyComparator comp) {
        // Checks the whole array, not the range, so this test passes on every recursive call with
        // sub-ranges.
        if (objs == null || objs.length < 2) {
            return;
        }
        int i = l, j = r;
        Object x = objs[(l + r) / 2];
        do {
            // In ascending order i skips elements the comparator puts before the pivot and j skips
            // those after it; the bounds checks stop both scans at the range ends. Descending
            // reverses the two tests.
            if (ordre) {
                while (i < r && ((comp.compare(x, objs[i])) > 0)) {
                    i++;
                }
                while (j > l && ((comp.compare(x, objs[j])) < 0)) {
                    j--;
                }
            } else {
                while (i < r && ((comp.compare(x, objs[i])) < 0)) {
                    i++;
                }
                while (j > l && ((comp.compare(x, objs[j])) > 0)) {
                    j--;
                }
            }
            if (i < j) {
                Object t = objs[i];
                objs[i] = objs[j];
                objs[j] = t;
                if (secObjs != null) {
                    Object s = secObjs[i];
                    secObjs[i] = secObjs[j];
                    secObjs[j] = s;
                }
            }
            // Stepping past the pair guarantees progress, and the loop ends once the indices
            // cross, leaving l..j and i..r to sort.
            if (i <= j) {
                i++;
                j--;
            }
        } while (i <= j);
        if (l < j) {
            sortObjects(objs, secObjs, l, j, ordre, comp);
        }
        if (i < r) {
            sortObjects(objs, secObjs, i, r, ordre, comp);
        }
    }

    /**
     * Sorts the strings in place by the default locale's collation rules rather than by char
     * codes.
     */
    public static void sortStrings(String[] s) {
        if (s == null || s.length < 2) {
            return;
        }
        // Keys are computed once per string, so each comparison during the sort uses a precomputed
        // key instead of reparsing the strings.
        Collator c = Collator.getInstance();
        CollationKey[] ck = new CollationKey[s.length];
        for (int i = 0; i < s.length; i++) {
            ck[i] = c.getCollationKey(s[i]);
        }
        CollationKeyComparator comp = new CollationKeyComparator();
        // The keys are the sorted array and s rides along as the secondary array, so s ends in the
        // keys' order.
        sortObjects(ck, s, 0, s.length - 1, true, comp);// true=>increasing order
    }

    /**
     * Forward find from DalsalioComp.currentInstance.difrMat. When compareMode is false, both the text and each window
     * are upper-cased, so the match ignores case. On a hit, DifrMat moves past the match and the
     * hit is selected.
     */
    public static void searchNext(JTextField Find_Text, boolean compareMode, int fileMergeLength,
            char[] mergeFileData, int fileLeftLength, char[] leftFileData, int fileRightLength,
            char[] rightFileData) {
        // lookForSol marks that the current index is at a line start; searchFromSol remembers the
        // last line start passed, which becomes difrMat when nothing is found.
        boolean lookForSol = true;
        int searchFromSol = 0;
        int lastSearchIndex = 0;
        String searchingText = Find_Text.getText();

        if(!compareMode) {
               searchingText = searchingText.toUpperCase();
        }
        // Merged view searches the single merged buffer and selects in jiftext; split view
        // searches the side chosen by guif2nd_But_WasSelected and selects in jiftex1 or jiftex2.
        if (!DalsalioComp.currentInstance.split_View) {
            // At each line start the scan jumps 2 * lino_Width + 1 characters; with lino_Width 5,
            // a newline at index 99 sets searchFromSol to 100 and resumes matching at 111.
            int skipSpecialLines = 2 * DalsalioComp.currentInstance.lino_Width;
            for (lastSearchIndex = DalsalioComp.currentInstance.difrMat; lastSearchIndex < fileMergeLength; lastSearchIndex++) {

                // Only indices after the start check whether the previous char was a newline, so
                // the starting position itself is never treated as a line start.
                if (lastSearchIndex > DalsalioComp.currentInstance.difrMat) {
                    lookForSol = false;
                    if (mergeFileData[lastSearchIndex - 1] == '\n') {
                        lookForSol = true;
                    }
                }
                if (lookForSol && lastSearchIndex > DalsalioComp.currentInstance.difrMat) {
                    searchFromSol = lastSearchIndex;
                    lastSearchIndex += (skipSpecialLines + 1);
                }
                // Stops when the needle would run past the data end, including after a skip pushes
                // the index near the end; no hit is recorded then.
                if (lastSearchIndex + searchingText.length() > fileMergeLength) {
                    break;
                }
                String currentLine =
                        new String(mergeFileData, lastSearchIndex, searchingText.length());
                if(!compareMode) {
                    currentLine = currentLine.toUpperCase();
                }
                // A hit moves difrMat just past the match, so the next forward search starts after
                // it: needle abc found at 40 sets difrMat to 43.
                if (currentLine.startsWith(searchingText)) {
                    DalsalioComp.currentInstance.difrMat = lastSearchIndex + searchingText.length();
                    break;
                }
            }
            // After a hit difrMat exceeds lastSearchIndex, so this runs only on a miss and moves
            // difrMat back to the last line start passed, or 0 if none was.
            if (DalsalioComp.currentInstance.difrMat < lastSearchIndex) {
                DalsalioComp.currentInstance.difrMat = searchFromSol;
            }
            // The selection is applied whether or not a match was found, at the index where the
            // loop stopped.
            DalsalioComp.currentInstance.jiftext.setSelectionStart(lastSearchIndex);
            DalsalioComp.currentInstance.jiftext.setSelectionEnd(lastSearchIndex + searchingText.length());
        } else {
            // Split panes skip lino_Width + 1 characters per line, and the search length comes
            // from the side whose button was last selected.
            int skipSpecialLines = DalsalioComp.currentInstance.lino_Width;
            int searchLength = fileLeftLength;
            if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                searchLength = fileRightLength;//right
            }
            for (lastSearchIndex = DalsalioComp.currentInstance.difrMat; lastSearchIndex < searchLength;
                    lastSearchIndex++) {

                if (lastSearchIndex > DalsalioComp.currentInstance.difrMat) {
                    lookForSol = false;
                    if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                        if (rightFileData[lastSearchIndex - 1] == '\n') {
                            lookForSol = true;
                        }
                    } else {
                        if (leftFileData[lastSearchIndex - 1] == '\n') {
                            lookForSol = true;
                        }
                    }
                }
                if (lookForSol && lastSearchIndex > DalsalioComp.currentInstance.difrMat) {
                    searchFromSol = lastSearchIndex;
                    lastSearchIndex += (skipSpecialLines + 1);
                }
                if (lastSearchIndex + searchingText.length() > searchLength) {
                    break;
                }
                String currentLine;
                if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                    currentLine =
                            new String(rightFileData, lastSearchIndex, searchingText.length());
                } else {
                    currentLine =
                            new String(leftFileData, lastSearchIndex, searchingText.length());
                }
                if(!compareMode) {
                currentLine = currentLine.toUpperCase();
                }
                if (currentLine.startsWith(searchingText)) {
                    DalsalioComp.currentInstance.difrMat = lastSearchIndex + searchingText.length();
                    break;
                }
            }
            if (DalsalioComp.currentInstance.difrMat < lastSearchIndex) {
                DalsalioComp.currentInstance.difrMat = searchFromSol;
            }
            if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                DalsalioComp.currentInstance.jiftex2.setSelectionStart(lastSearchIndex);
                DalsalioComp.currentInstance.jiftex2.setSelectionEnd(lastSearchIndex + searchingText.length());
            } else {
                DalsalioComp.currentInstance.jiftex1.setSelectionStart(lastSearchIndex);
                DalsalioComp.currentInstance.jiftex1.setSelectionEnd(lastSearchIndex + searchingText.length());
            }

        }

    }

    /**
     * Backward find ending at DalsalioComp.currentInstance.difrMat. DifrMat 0 means start from the end of the data. Case
     * is handled as in searchNext, but no line prefix is skipped.
     */
    public static void searchPrevious(JTextField Find_Text, boolean compareMode, int fileMergeLength,
            char[] mergeFileData, int fileLeftLength, char[] leftFileData, int fileRightLength,
            char[] rightFileData) {
        int searchFromSol = 0;
        int lastSearchIndex = 0;
        String searchingText = Find_Text.getText();

        if(!compareMode) {
               searchingText = searchingText.toUpperCase();
        }
        boolean lookForSol = true;
        if (!DalsalioComp.currentInstance.split_View) {
            int skipSpecialLines = 2 * DalsalioComp.currentInstance.lino_Width;
            // difrMat 0 means no earlier backward position, so the scan starts at the data end; a
            // miss resets it to 0, so the next search wraps around.
            if (DalsalioComp.currentInstance.difrMat == 0) {
                DalsalioComp.currentInstance.difrMat = fileMergeLength;
            }
            for (lastSearchIndex = DalsalioComp.currentInstance.difrMat; lastSearchIndex > 0; lastSearchIndex--) {
                // backwards
                if (lastSearchIndex < DalsalioComp.currentInstance.difrMat) {
                    lookForSol = false;
                    if (mergeFileData[lastSearchIndex - 1] == '\n') {
                        lookForSol = true;
                    }
                }
                if (lookForSol && lastSearchIndex < DalsalioComp.currentInstance.difrMat) {
                    searchFromSol = lastSearchIndex;
                }
                // Windows that would run past the end are skipped with continue rather than ending
                // the search, since lower indices may still fit.
                if (lastSearchIndex + searchingText.length() > fileMergeLength) {
                    continue;
                }
                String currentLine =
                        new String(mergeFileData, lastSearchIndex, searchingText.length());
                if(!compareMode) {
                currentLine = currentLine.toUpperCase();
                }
                if (currentLine.startsWith(searchingText)) {
                    // A hit sets difrMat one before the match start, so the next backward search
                    // begins below it: a match at 20 sets difrMat to 19.
                    DalsalioComp.currentInstance.difrMat = lastSearchIndex - 1;
                    break;
                }
            }
            // Only a miss leaves difrMat above the final index, which is then 0; resetting difrMat
            // to 0 makes the next search restart from the end.
            if (DalsalioComp.currentInstance.difrMat > lastSearchIndex) {
                DalsalioComp.currentInstance.difrMat = 0;
            }
            DalsalioComp.currentInstance.jiftext.setSelectionStart(lastSearchIndex);
            DalsalioComp.currentInstance.jiftext.setSelectionEnd(lastSearchIndex + searchingText.length());
        } else {
            int skipSpecialLines = DalsalioComp.currentInstance.lino_Width;
            int searchLength = fileLeftLength;
            if (DalsalioComp.currentInstance.difrMat == 0) {
                if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                    searchLength = fileRightLength;
                    // right
                    DalsalioComp.currentInstance.difrMat = searchLength;
                } else {
                    DalsalioComp.currentInstance.difrMat = searchLength;
                }
            }
            for (lastSearchIndex = DalsalioComp.currentInstance.difrMat; lastSearchIndex > 0; lastSearchIndex--) {
                // BackWards
                if (lastSearchIndex < DalsalioComp.currentInstance.difrMat) {
                    lookForSol = false;
                    if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                        if (rightFileData[lastSearchIndex - 1] == '\n') {
                            lookForSol = true;
                        }
                    } else {
                        if (leftFileData[lastSearchIndex - 1] == '\n') {
                            lookForSol = true;
                        }
                    }
                }
                if (lookForSol && lastSearchIndex < DalsalioComp.currentInstance.difrMat) {
                    searchFromSol = lastSearchIndex;
                }
                if (lastSearchIndex + searchingText.length() > (DalsalioComp.currentInstance.guif2nd_But_WasSelected
                        ? fileRightLength : fileLeftLength)) {
                    continue;
                }
                String currentLine;
                if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                    currentLine =
                            new String(rightFileData, lastSearchIndex, searchingText.length());
                } else {
                    currentLine =
                            new String(leftFileData, lastSearchIndex, searchingText.length());
                }
                if(!compareMode) {
                currentLine = currentLine.toUpperCase();
                }
                if (currentLine.startsWith(searchingText)) {
                    DalsalioComp.currentInstance.difrMat = lastSearchIndex - 1;
                    break;
                }
            }
            if (DalsalioComp.currentInstance.difrMat > lastSearchIndex) {
                DalsalioComp.currentInstance.difrMat = 0;
            }
            if (DalsalioComp.currentInstance.guif2nd_But_WasSelected) {
                DalsalioComp.currentInstance.jiftex2.setSelectionStart(lastSearchIndex);
                DalsalioComp.currentInstance.jiftex2.setSelectionEnd(lastSearchIndex + searchingText.length());
            } else {
                DalsalioComp.currentInstance.jiftex1.setSelectionStart(lastSearchIndex);
                DalsalioComp.currentInstance.jiftex1.setSelectionEnd(lastSearchIndex + searchingText.length());
            }
        }
    }
}
