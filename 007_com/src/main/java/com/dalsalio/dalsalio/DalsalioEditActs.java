/*
 * Implements the edit commands for the text panes of a DalsalioComp: copy, cut, paste, Enter,
 * Backspace, Delete, caret moves, line marking, merge-block flipping, difference replacement and
 * mark-based merging. Most handlers first pick the active pane from comp's mergePanel visibility,
 * split_View and per-pane focus flags, then edit that pane's document while keeping each line's
 * leading columns in place. Follow-up work such as refreshes, scrolling and undo checks is wrapped
 * in helper objects and queued with SwingUtilities.invokeLater. GEFlip_Action, GERep1_Action and
 * GERep2_Action are built from the cut, copy and paste handlers, so they rely on the focus and
 * selection state they set up first.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Utilities;

/**
 * Edit action handlers (copy, cut, paste, enter, backspace, delete,
 * cursor moves, mark, flip, replace and merge marks) working on the
 * text areas of a DalsalioComp.
 */
public class DalsalioEditActs {

    /**
     * Owner window given to the constructor; every edit below goes through comp instead.
     */
    private Frame frame;
    /**
     * Component whose areas, documents, focus flags, diff and merge vectors and refresh counters
     * the handlers read and write; apart from the static string table, all state shared between
     * the handlers lives there.
     */
    private DalsalioComp comp;

    /**
     * Table of 21 decoded strings addressed by index. Handlers use entries as error text for
     * System.err, as action names compared with comp.curr_Act, as sources of padding cut with
     * substring, and as the marker that stands for an empty copy. The indices are fixed by these
     * uses, so reordering the encoded array changes the meaning of every call site.
     */
    private static final String[] editStrings;

    // Decodes the string table.
    static {
        // Encoded source for the table; the position of each entry here is the index the handlers
        // use.
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
        };
        // The table is sized from the encoded array so the two always have the same length; each
        // entry is decoded once here and no code in this class assigns to the table afterwards.
        editStrings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            editStrings[n] = decode(encoded[n]);
        }
    }

    /**
     * XORs every character with one of five fixed keys chosen by the character's index mod 5, so
     * the key sequence repeats every five characters and running the function on its own output
     * gives back its input. The result is interned so equal decoded entries share one String
     * instance; callers still compare them with equals.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The index mod 5 picks the key: index 7 gives 2 and so the third key, index 10 gives
            // 0 and the first key again.
            switch (i % 5) {
                case 0: key = 20; break;
                case 1: key = 79; break;
                case 2: key = 64; break;
                case 3: key = 20; break;
                default: key = 70; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Only stores the two references; nothing about the panes is read until a handler runs.
     */
    public DalsalioEditActs(Frame owner, DalsalioComp c)
    { frame=owner; comp=c; }

    /**
     * Copies the focused pane's selection to the system clipboard with each line's leading columns
     * stripped. The first matching branch wins: the merge split pane, then the single merge pane
     * (both only while the merge panel shows and only if focused), then the single-view area when
     * split_View is off, or in split view the first and then the second pane if focused. With no
     * qualifying selection nothing is copied. The text goes through a throwaway JTextArea whose
     * copy() fills the clipboard.
     */
    public void GECopy_Action(){
        // ReBu.enabled is read once here; the scanning loops and the tail handling below branch on
        // this local copy for the whole call.
        boolean enabled = ReBu.enabled;

        if(comp.mergePanel.isVisible()) {
            // Both a non-empty selection and the focus flag are required, so a leftover selection
            // in an unfocused merge pane is ignored.
            if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd() && comp.mergeSplitFocused) {
                int selectStart=comp.mergeSplitArea.getSelectionStart();
                int selectEnd=comp.mergeSplitArea.getSelectionEnd();
                String selectedStr=comp.mergeSplitArea.getSelectedText();
                try {
                    // getLineEndOffset returns the offset just past the line's newline, so a
                    // difference of 1 means the selection stops right on that newline; appending
                    // one makes the last selected line count as complete so it is emitted with its
                    // terminator. If the lookup fails the adjustment is skipped.
                    int endLine=comp.mergeSplitArea.getLineOfOffset(selectEnd);
                    int endLineEnd=comp.mergeSplitArea.getLineEndOffset(endLine);
                    if(endLineEnd-selectEnd==1)
                        selectedStr=selectedStr+"\n";
                } catch(Exception _ignore) {}

                // start_idx is the number of prefix characters removed from each line after its
                // leading column; it stays 0 in both merge panes.
                String tempStr="";
                int start_idx=0;
                char lastC=' ';
                String chkStr=null;
                // i scans the text and start_i marks where the current line's content begins; both
                // start at 1 because index 0 holds the first line's leading column, which is
                // tested but never copied.
                int i=1;
                int start_i=1;
                int lineStart=-1;
                try {
                    int caretLine=comp.mergeSplitArea.getLineOfOffset(selectStart);
                    lineStart=comp.mergeSplitArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                // A selection starting mid-line has no leading column in front of it, so the
                // scanner would treat real content as one; prepending up to start_idx+1 characters
                // of entry 7 restores a line-start shape. With start_idx 0 and a selection
                // starting 5 characters into its line, lreps is capped at 1 and one character is
                // prepended.
                if(lineStart>-1 && selectStart-lineStart!=0) {
                    int lreps=selectStart-lineStart;
                    if(lreps>start_idx+1) lreps=start_idx+1;
                    String padStr=editStrings[7].substring(0,lreps);
                    selectedStr=padStr+selectedStr;
                }
                // Each line is emitted one step late: at a newline the line waiting in chkStr is
                // appended to tempStr and chkStr takes the line just ended, so the last line can
                // be treated separately after the loop. With start_idx 0 the selection Xabc,
                // newline, Ydef, newline, where X and Y are leading columns, yields abc, newline,
                // def, newline.
                while(i<selectedStr.length()) {
                    lastC=selectedStr.charAt(i);
                    if(lastC=='\n') {
                        if(chkStr!=null) tempStr=tempStr+chkStr;
                        int lreps=0;
                        // The prefix is only stripped from lines at least start_idx characters
                        // long; a shorter line is copied whole.
                        if(i-start_i>=start_idx) lreps=start_idx;
                        // A line whose leading column is '|' leaves nothing in the copy; any other
                        // line contributes the text after its prefix plus a newline.
                        if(selectedStr.charAt(start_i-1)=='|' && !enabled) {
                            chkStr="";
                        } else {
                            chkStr=selectedStr.substring(start_i+lreps,i)+"\n";
                        }
                        // Steps over the next line's leading column: after this and the increment
                        // below, i and start_i both point one past the new line's first character.
                        i++;
                        start_i=i+1;
                    }
                    i++;
                    if(enabled) break;
                }
                // addTail is true when the selection ended mid-line, so the partial last line
                // still has to be added; when it ended on a newline only the waiting line is
                // flushed.
                boolean addTail=lastC!='\n';
                if(!addTail && chkStr!=null) {
                    tempStr=tempStr+chkStr;
                    addTail=enabled;
                }
                if(addTail) {
                    if(chkStr!=null) tempStr=tempStr+chkStr;
                    // The trailing fragment runs from start_i to i; start_idx characters are
                    // removed from it only when it has that many, and nothing is added when no
                    // content is left.
                    if(i>start_i) {
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(i-start_i>lreps) {
                            tempStr=tempStr+selectedStr.substring(start_i+lreps,i);
                        }
                    }
                }

                // When every line was dropped or only leading columns were selected, entry 3 is
                // put on the clipboard in place of no text; GEPaste_Action recognises that same
                // entry and pastes nothing for it.
                if(tempStr.length()==0) tempStr=editStrings[3];
                // A fresh JTextArea holds exactly tempStr, so select-all followed by copy() puts
                // the processed text on the clipboard independently of the pane's own document.
                comp.clipArea=new JTextArea(tempStr);
                comp.clipArea.selectAll();
                comp.clipArea.copy();
                // Re-applies the bounds saved at entry so the pane shows the same selection after
                // the copy.
                comp.mergeSplitArea.setSelectionStart(selectStart);
                comp.mergeSplitArea.setSelectionEnd(selectEnd);
                return;
            }
            // Single merge pane, reached only when the merge split pane did not qualify; the
            // processing matches that branch step for step, reading and restoring mergeSingleArea
            // instead.
            if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd() && comp.mergeSingleFocused) {
                int selectStart=comp.mergeSingleArea.getSelectionStart();
                int selectEnd=comp.mergeSingleArea.getSelectionEnd();
                String selectedStr=comp.mergeSingleArea.getSelectedText();
                try {
                    int endLine=comp.mergeSingleArea.getLineOfOffset(selectEnd);
                    int endLineEnd=comp.mergeSingleArea.getLineEndOffset(endLine);
                    if(endLineEnd-selectEnd==1)
                        selectedStr=selectedStr+"\n";
                } catch(Exception _ignore) {}

                String tempStr="";
                // As in the other merge branch, nothing is stripped beyond the leading column.
                int start_idx=0;
                char lastC=' ';
                String chkStr=null;
                int i=1;
                int start_i=1;
                int lineStart=-1;
                try {
                    int caretLine=comp.mergeSingleArea.getLineOfOffset(selectStart);
                    lineStart=comp.mergeSingleArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                // The mid-line pad for this pane is at most one character, since start_idx is 0.
                if(lineStart>-1 && selectStart-lineStart!=0) {
                    int lreps=selectStart-lineStart;
                    if(lreps>start_idx+1) lreps=start_idx+1;
                    String padStr=editStrings[7].substring(0,lreps);
                    selectedStr=padStr+selectedStr;
                }
                while(i<selectedStr.length()) {
                    lastC=selectedStr.charAt(i);
                    if(lastC=='\n') {
                        if(chkStr!=null) tempStr=tempStr+chkStr;
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(selectedStr.charAt(start_i-1)=='|' && !enabled) {
                            chkStr="";
                        } else {
                            chkStr=selectedStr.substring(start_i+lreps,i)+"\n";
                        }
                        i++;
                        start_i=i+1;
                    }
                    i++;
                    if(enabled) break;
                }
                boolean addTail=lastC!='\n';
                if(!addTail && chkStr!=null) {
                    tempStr=tempStr+chkStr;
                    addTail=enabled;
                }
                if(addTail) {
                    if(chkStr!=null) tempStr=tempStr+chkStr;
                    if(i>start_i) {
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(i-start_i>lreps) {
                            tempStr=tempStr+selectedStr.substring(start_i+lreps,i);
                        }
                    }
                }

                // An empty result is again replaced by entry 3 so paste can tell it apart.
                if(tempStr.length()==0) tempStr=editStrings[3];
                comp.clipArea=new JTextArea(tempStr);
                comp.clipArea.selectAll();
                comp.clipArea.copy();
                comp.mergeSingleArea.setSelectionStart(selectStart);
                comp.mergeSingleArea.setSelectionEnd(selectEnd);
                return;
            }
        }

        // Single view: no focus flag is checked here, only a non-empty selection in singleArea.
        if(!comp.split_View) {
            if(comp.singleArea.getSelectionStart()!=comp.singleArea.getSelectionEnd()) {
                int selectStart=comp.singleArea.getSelectionStart();
                int selectEnd=comp.singleArea.getSelectionEnd();
                String selectedStr=comp.singleArea.getSelectedText();
                try {
                    int endLine=comp.singleArea.getLineOfOffset(selectEnd);
                    int endLineEnd=comp.singleArea.getLineEndOffset(endLine);
                    if(endLineEnd-selectEnd==1)
                        selectedStr=selectedStr+"\n";
                } catch(Exception _ignore) {}

                String tempStr="";
                int start_idx=0;
                // With line numbers shown, twice linoWidth is stripped after each line's leading
                // column; with linoWidth 4 that is 8 characters. GEMark_Action uses the same
                // offset for its mark column in this view.
                if(comp.show_Lino) start_idx=comp.linoWidth+comp.linoWidth;
                char lastC=' ';
                String chkStr=null;
                int i=1;
                int start_i=1;
                int lineStart=-1;
                try {
                    int caretLine=comp.singleArea.getLineOfOffset(selectStart);
                    lineStart=comp.singleArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                // The pad here can reach start_idx+1 characters, the width of the leading column
                // plus both number fields, when the selection starts deep inside the prefix.
                if(lineStart>-1 && selectStart-lineStart!=0) {
                    int lreps=selectStart-lineStart;
                    if(lreps>start_idx+1) lreps=start_idx+1;
                    String padStr=editStrings[7].substring(0,lreps);
                    selectedStr=padStr+selectedStr;
                }
                while(i<selectedStr.length()) {
                    lastC=selectedStr.charAt(i);
                    if(lastC=='\n') {
                        if(chkStr!=null) tempStr=tempStr+chkStr;
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        // Lines led by '|' are dropped from the single view as well.
                        if(selectedStr.charAt(start_i-1)=='|' && !enabled) {
                            chkStr="";
                        } else {
                            chkStr=selectedStr.substring(start_i+lreps,i)+"\n";
                        }
                        i++;
                        start_i=i+1;
                    }
                    i++;
                    if(enabled) break;
                }
                boolean addTail=lastC!='\n';
                if(!addTail && chkStr!=null) {
                    tempStr=tempStr+chkStr;
                    addTail=enabled;
                }
                if(addTail) {
                    if(chkStr!=null) tempStr=tempStr+chkStr;
                    if(i>start_i) {
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(i-start_i>lreps) {
                            tempStr=tempStr+selectedStr.substring(start_i+lreps,i);
                        }
                    }
                }

                // Same empty-result substitution as the merge branches.
                if(tempStr.length()==0) tempStr=editStrings[3];
                comp.clipArea=new JTextArea(tempStr);
                comp.clipArea.selectAll();
                comp.clipArea.copy();
                comp.singleArea.setSelectionStart(selectStart);
                comp.singleArea.setSelectionEnd(selectEnd);
                return;
            }
        } else {
            // Split view: the first pane is tried before the second and each needs its focus flag,
            // so at most one pane is copied even if both hold a selection.
            if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd() && comp.firstFocused) {
                int selectStart=comp.firstArea.getSelectionStart();
                int selectEnd=comp.firstArea.getSelectionEnd();
                String selectedStr=comp.firstArea.getSelectedText();
                try {
                    int endLine=comp.firstArea.getLineOfOffset(selectEnd);
                    int endLineEnd=comp.firstArea.getLineEndOffset(endLine);
                    if(endLineEnd-selectEnd==1)
                        selectedStr=selectedStr+"\n";
                } catch(Exception _ignore) {}

                String tempStr="";
                int start_idx=0;
                // Each split pane strips one linoWidth after the leading column, half the
                // single-view amount.
                if(comp.show_Lino) start_idx=comp.linoWidth;
                char lastC=' ';
                String chkStr=null;
                int i=1;
                int start_i=1;
                int lineStart=-1;
                try {
                    int caretLine=comp.firstArea.getLineOfOffset(selectStart);
                    lineStart=comp.firstArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                if(lineStart>-1 && selectStart-lineStart!=0) {
                    int lreps=selectStart-lineStart;
                    if(lreps>start_idx+1) lreps=start_idx+1;
                    String padStr=editStrings[7].substring(0,lreps);
                    selectedStr=padStr+selectedStr;
                }
                while(i<selectedStr.length()) {
                    lastC=selectedStr.charAt(i);
                    if(lastC=='\n') {
                        if(chkStr!=null) tempStr=tempStr+chkStr;
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        // Lines of the first pane led by '|' are left out here too.
                        if(selectedStr.charAt(start_i-1)=='|' && !enabled) {
                            chkStr="";
                        } else {
                            chkStr=selectedStr.substring(start_i+lreps,i)+"\n";
                        }
                        i++;
                        start_i=i+1;
                    }
                    i++;
                    if(enabled) break;
                }
                boolean addTail=lastC!='\n';
                if(!addTail && chkStr!=null) {
                    tempStr=tempStr+chkStr;
                    addTail=enabled;
                }
                if(addTail) {
                    if(chkStr!=null) tempStr=tempStr+chkStr;
                    if(i>start_i) {
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(i-start_i>lreps) {
                            tempStr=tempStr+selectedStr.substring(start_i+lreps,i);
                        }
                    }
                }

                if(tempStr.length()==0) tempStr=editStrings[3];
                comp.clipArea=new JTextArea(tempStr);
                comp.clipArea.selectAll();
                comp.clipArea.copy();
                comp.firstArea.setSelectionStart(selectStart);
                comp.firstArea.setSelectionEnd(selectEnd);
                return;
            }
            // The second pane is only reached when the first did not qualify; GERep1_Action clears
            // firstFocused before calling this method so that this branch is the one taken.
            if(comp.secondArea.getSelectionStart()!=comp.secondArea.getSelectionEnd() && comp.secondFocused) {
                int selectStart=comp.secondArea.getSelectionStart();
                int selectEnd=comp.secondArea.getSelectionEnd();
                String selectedStr=comp.secondArea.getSelectedText();
                try {
                    int endLine=comp.secondArea.getLineOfOffset(selectEnd);
                    int endLineEnd=comp.secondArea.getLineEndOffset(endLine);
                    if(endLineEnd-selectEnd==1)
                        selectedStr=selectedStr+"\n";
                } catch(Exception _ignore) {}

                String tempStr="";
                int start_idx=0;
                // The second pane strips the same linoWidth as the first.
                if(comp.show_Lino) start_idx=comp.linoWidth;
                char lastC=' ';
                String chkStr=null;
                int i=1;
                int start_i=1;
                int lineStart=-1;
                try {
                    int caretLine=comp.secondArea.getLineOfOffset(selectStart);
                    lineStart=comp.secondArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                if(lineStart>-1 && selectStart-lineStart!=0) {
                    int lreps=selectStart-lineStart;
                    if(lreps>start_idx+1) lreps=start_idx+1;
                    String padStr=editStrings[7].substring(0,lreps);
                    selectedStr=padStr+selectedStr;
                }
                while(i<selectedStr.length()) {
                    lastC=selectedStr.charAt(i);
                    if(lastC=='\n') {
                        if(chkStr!=null) tempStr=tempStr+chkStr;
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(selectedStr.charAt(start_i-1)=='|' && !enabled) {
                            chkStr="";
                        } else {
                            chkStr=selectedStr.substring(start_i+lreps,i)+"\n";
                        }
                        i++;
                        start_i=i+1;
                    }
                    i++;
                    if(enabled) break;
                }
                boolean addTail=lastC!='\n';
                if(!addTail && chkStr!=null) {
                    tempStr=tempStr+chkStr;
                    addTail=enabled;
                }
                if(addTail) {
                    if(chkStr!=null) tempStr=tempStr+chkStr;
                    if(i>start_i) {
                        int lreps=0;
                        if(i-start_i>=start_idx) lreps=start_idx;
                        if(i-start_i>lreps) {
                            tempStr=tempStr+selectedStr.substring(start_i+lreps,i);
                        }
                    }
                }

                // Entry 3 marks an empty copy from the second pane as well.
                if(tempStr.length()==0) tempStr=editStrings[3];
                comp.clipArea=new JTextArea(tempStr);
                comp.clipArea.selectAll();
                comp.clipArea.copy();
                comp.secondArea.setSelectionStart(selectStart);
                comp.secondArea.setSelectionEnd(selectEnd);
                return;
            }
        }
    }

    /**
     * Cuts the selection of a merge pane or, in split view, of an editable split pane, first
     * widening it by one character when it covers whole lines so the line's newline goes with it
     * and no empty line is left. Merge panes are tried without a focus check; the first split pane
     * needs its focus flag and editing permission, the second only its permission. A pane whose
     * editing is not allowed ends the call with its selection left in place.
     */
    public void GECut_CompoundAction(){
        if(comp.mergePanel.isVisible()) {
            // Both merge areas are checked against mergeDoc, the document the merge handlers in
            // this class edit for either area.
            if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd()) {
                String prevCh=null, nextCh=null;
                int selectStart=comp.mergeSplitArea.getSelectionStart();
                int selectEnd=comp.mergeSplitArea.getSelectionEnd();
                // At the document start there is no previous character, so only the following one
                // is tested: a selection ending on a newline is extended to include it.
                if(selectStart==0) {
                    try {
                        nextCh=comp.mergeDoc.getText(selectEnd,1); } catch(Exception E) {}
                    if(nextCh.startsWith("\n")) {
                        comp.mergeSplitArea.setSelectionEnd(selectEnd+1); }
                } else {
                    // Elsewhere the selection counts as whole lines when the characters just
                    // before and just after it are both newlines. In a, newline, bc, newline, d,
                    // selecting bc (offsets 2 to 4) finds newlines at 1 and 4, so the end moves to
                    // 5 and bc with its newline is cut.
                    try {
                        prevCh=comp.mergeDoc.getText(selectStart-1,1);
                        nextCh=comp.mergeDoc.getText(selectEnd,1);
                    } catch(Exception E) {}
                    if(prevCh.startsWith("\n") && nextCh.startsWith("\n")) {
                        comp.mergeSplitArea.setSelectionEnd(selectEnd+1); }
                }
                // cut() removes the possibly widened selection and places it on the system
                // clipboard; the return keeps the other merge pane and the split panes from being
                // cut as well.
                comp.mergeSplitArea.cut();
                return;
            }
            if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd()) {
                String prevCh=null, nextCh=null;
                int selectStart=comp.mergeSingleArea.getSelectionStart();
                int selectEnd=comp.mergeSingleArea.getSelectionEnd();
                // The single merge pane applies the same widening rule as the split merge pane.
                if(selectStart==0) {
                    try {
                        nextCh=comp.mergeDoc.getText(selectEnd,1); } catch(Exception E) {}
                    if(nextCh.startsWith("\n")) {
                        comp.mergeSingleArea.setSelectionEnd(selectEnd+1); }
                } else {
                    try {
                        prevCh=comp.mergeDoc.getText(selectStart-1,1);
                        nextCh=comp.mergeDoc.getText(selectEnd,1);
                    } catch(Exception E) {}
                    if(prevCh.startsWith("\n") && nextCh.startsWith("\n")) {
                        comp.mergeSingleArea.setSelectionEnd(selectEnd+1); }
                }
                // No return follows this cut, so the split-view checks below still run afterwards.
                comp.mergeSingleArea.cut();
            }
        }

        if(comp.split_View) {
            // The first split pane is cut only when it holds a selection and has the focus flag.
            if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd() && comp.firstFocused) {
                // Permission is checked after the selection and focus test, so a read-only first
                // pane ends the call without the second pane being tried.
                if(!comp.allow_1stEditing) return;
                String prevCh=null, nextCh=null;
                int selectStart=comp.firstArea.getSelectionStart();
                int selectEnd=comp.firstArea.getSelectionEnd();
                if(selectStart==0) {
                    try {
                        // Split panes are widened against their own documents, firstDoc here and
                        // secondDoc below.
                        nextCh=comp.firstDoc.getText(selectEnd,1); } catch(Exception E) {}
                    if(nextCh.startsWith("\n")) {
                        comp.firstArea.setSelectionEnd(selectEnd+1); }
                } else {
                    try {
                        prevCh=comp.firstDoc.getText(selectStart-1,1);
                        nextCh=comp.firstDoc.getText(selectEnd,1);
                    } catch(Exception E) {}
                    if(prevCh.startsWith("\n") && nextCh.startsWith("\n")) {
                        comp.firstArea.setSelectionEnd(selectEnd+1); }
                }
                comp.firstArea.cut();
                return;
            }
            // The second pane is cut on a selection alone; no focus flag is tested here.
            if(comp.secondArea.getSelectionStart()!=comp.secondArea.getSelectionEnd()) {
                if(!comp.allow_2ndEditing) return;
                String prevCh=null, nextCh=null;
                int selectStart=comp.secondArea.getSelectionStart();
                int selectEnd=comp.secondArea.getSelectionEnd();
                if(selectStart==0) {
                    try {
                        nextCh=comp.secondDoc.getText(selectEnd,1); } catch(Exception E) {}
                    if(nextCh.startsWith("\n")) {
                        comp.secondArea.setSelectionEnd(selectEnd+1); }
                } else {
                    try {
                        prevCh=comp.secondDoc.getText(selectStart-1,1);
                        nextCh=comp.secondDoc.getText(selectEnd,1);
                    } catch(Exception E) {}
                    if(prevCh.startsWith("\n") && nextCh.startsWith("\n")) {
                        comp.secondArea.setSelectionEnd(selectEnd+1); }
                }
                comp.secondArea.cut();
                return;
            }
        }
    }

    /**
     * Pastes the clipboard into the focused pane. In the merge panes any curr_Act other than entry
     * 1 uses the area's own paste(); in split view only entry 4 does. Every other action inserts
     * by hand: the clipboard text gets a leading pad on each new line and goes in at the caret, or
     * at the line start when the caret is inside the leading column. Only for entry 1 is the
     * selection first replaced through replaceLineSelection and a follow-up task queued with
     * values recorded before the insert.
     */
    public void GEPaste_Action(){
        // ReBu.enabled is read once and consulted by the branch choices and the padding loop
        // below.
        boolean enabled = ReBu.enabled;

        if(comp.mergePanel.isVisible()) {
            // Merge panel shown without split view: the single merge pane receives the paste.
            if(!comp.split_View) {
                // pastCorAdj is the line count reported by replaceLineSelection; it is added to
                // the saved line count and also passed on separately to the follow-up task.
                int pastCorAdj=0;
                if(comp.curr_Act.equals(editStrings[1])) {
                    // Entry 1 names the compound paste; comp is told it has started before any
                    // text is changed.
                    comp.setCompoundEditOn(editStrings[1]);
                    if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd())
                        pastCorAdj=replaceLineSelection(false);
                }
                // Scroll value, caret line, line start and line count are captured before the
                // document changes, so the follow-up task receives the values from before the
                // paste.
                int cpscroll_Value=comp.togpScroll_Bar.getValue();
                int caret_Pos=comp.mergeSingleArea.getCaretPosition();
                int lastN=0;
                int lineStart=-1;
                try {
                    lastN=comp.mergeSingleArea.getLineOfOffset(caret_Pos);
                    lineStart=comp.mergeSingleArea.getLineStartOffset(lastN);
                } catch(BadLocationException E) {}
                int num_UndoLines=comp.mergeSingleArea.getLineCount();

                // In the merge panes every action other than entry 1 is a plain paste through the
                // area's paste().
                boolean plainPaste=!comp.curr_Act.equals(editStrings[1]);
                if(plainPaste)
                    comp.mergeSingleArea.paste();
                if(!plainPaste || enabled) {
                    int start_idx=0;
                    // padStr is the leading-column text for one new line, the first start_idx+1
                    // characters of entry 0; with start_idx 0 in the merge panes that is a single
                    // character.
                    String padStr=editStrings[0].substring(0,start_idx+1);
                    int modifiedPaste=0;
                    // A caret inside the leading column is treated as a paste at the line start:
                    // the text goes in front of the whole line and gets its own pad, so the
                    // existing line keeps its column. The single merge pane allows one more column
                    // of slack here (start_idx+1) than the split merge pane (start_idx).
                    if(lineStart>-1 && caret_Pos-lineStart<=start_idx+1) {
                        modifiedPaste=1;
                        caret_Pos=lineStart;
                    }
                    Clipboard sysClip=comp.getToolkit().getSystemClipboard();
                    String tempStr="";
                    try {
                        // Carriage returns become newlines so the loop below treats each one as a
                        // line break. If reading the clipboard fails, entry 2 is printed and
                        // tempStr keeps its initial value.
                        String pasteStr=((String)sysClip.getContents(this).getTransferData(DataFlavor.stringFlavor)).replace('\r','\n');
                        // Entry 3 is what GECopy_Action places on the clipboard when nothing was
                        // left to copy, so it is mapped back to no text here.
                        if(pasteStr.equals(editStrings[3])) pasteStr="";
                        if(modifiedPaste==1 && pasteStr.length()>0) {
                            tempStr=padStr+pasteStr;
                            if(enabled) tempStr=pasteStr;
                        } else {
                            tempStr=pasteStr;
                        }
                    } catch(Exception e) {
                        System.err.println(editStrings[2]);
                    }

                    int i=0;
                    // Adds padStr after each newline so every pasted line gets a leading column.
                    // The bound leaves out the last modifiedPaste characters: pasting ab, newline,
                    // cd, newline at a line start with a one-character pad gives pad, ab, newline,
                    // pad, cd, newline, the final newline getting no pad because the original line
                    // after it already has one. In a mid-line paste the last newline is padded
                    // too, since the text after the caret becomes a new line.
                    while(i<tempStr.length()-modifiedPaste) {
                        if(tempStr.charAt(i)=='\n') {
                            tempStr=tempStr.substring(0,i+1)+padStr+tempStr.substring(i+1);
                            i++;
                        }
                        i++;
                        if(enabled) break;
                    }
                    // Inserts at the recorded caret, which was moved to the line start when it sat
                    // in the leading column.
                    comp.mergeSingleArea.insert(tempStr,caret_Pos);
                }
                // Only the compound action queues the follow-up; invokeLater runs it after this
                // handler and the events already queued, when the inserted text is already in the
                // document.
                if(comp.curr_Act.equals(editStrings[1])) {
                    comp.editRefreshCount=10;
                    PasteSingleUpdate pst_sin=new PasteSingleUpdate(this,lastN,
                        num_UndoLines+pastCorAdj,pastCorAdj,cpscroll_Value);
                    SwingUtilities.invokeLater(pst_sin);
                }
                return;
            }

            // Split merge pane: the same paste steps as the single merge pane, reading
            // guifScroll_Bar instead of togpScroll_Bar.
            int pastCorAdj=0;
            if(comp.curr_Act.equals(editStrings[1])) {
                comp.setCompoundEditOn(editStrings[1]);
                if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd())
                    pastCorAdj=replaceLineSelection(false);
            }
            int scroll_Value=comp.guifScroll_Bar.getValue();
            int caret_Pos=comp.mergeSplitArea.getCaretPosition();
            int lastN=0;
            int lineStart=-1;
            try {
                lastN=comp.mergeSplitArea.getLineOfOffset(caret_Pos);
                lineStart=comp.mergeSplitArea.getLineStartOffset(lastN);
            } catch(BadLocationException E) {}
            int num_UndoLines=comp.mergeSplitArea.getLineCount();

            boolean plainPaste=!comp.curr_Act.equals(editStrings[1]);
            if(plainPaste)
                comp.mergeSplitArea.paste();
            if(!plainPaste || enabled) {
                int start_idx=0;
                String padStr=editStrings[0].substring(0,start_idx+1);
                int modifiedPaste=0;
                // Unlike the single merge pane, only a caret at the very line start (offset 0 of
                // the line when start_idx is 0) counts as being in the leading column here.
                if(lineStart>-1 && caret_Pos-lineStart<=start_idx) {
                    modifiedPaste=1;
                    caret_Pos=lineStart;
                }
                Clipboard sysClip=comp.getToolkit().getSystemClipboard();
                String tempStr="";
                try {
                    String pasteStr=((String)sysClip.getContents(this).getTransferData(DataFlavor.stringFlavor)).replace('\r','\n');
                    if(pasteStr.equals(editStrings[3])) pasteStr="";
                    if(modifiedPaste==1 && pasteStr.length()>0) {
                        tempStr=padStr+pasteStr;
                        if(enabled) tempStr=pasteStr;
                    } else {
                        tempStr=pasteStr;
                    }
                } catch(Exception e) {
                    System.err.println(editStrings[2]);
                }

                int i=0;
                while(i<tempStr.length()-modifiedPaste) {
                    if(tempStr.charAt(i)=='\n') {
                        tempStr=tempStr.substring(0,i+1)+padStr+tempStr.substring(i+1);
                        i++;
                    }
                    i++;
                    if(enabled) break;
                }
                // The padded text goes into mergeSplitArea at the caret or line start.
                comp.mergeSplitArea.insert(tempStr,caret_Pos);
            }
            // The split merge follow-up receives the guifScroll_Bar value saved before the paste.
            if(comp.curr_Act.equals(editStrings[1])) {
                comp.editRefreshCount=10;
                PasteGuifUpdate pst_guif=new PasteGuifUpdate(this,lastN,
                    num_UndoLines+pastCorAdj,pastCorAdj,scroll_Value);
                SwingUtilities.invokeLater(pst_guif);
            }
            return;
        }

        // Split view: the first pane when focused, otherwise the second when focused; a pane
        // without editing permission ends the call with nothing pasted.
        if(comp.split_View) {
            if(comp.firstFocused) {
                if(!comp.allow_1stEditing) return;
                int pastCorAdj=0;
                // As in the merge panes, only entry 1 replaces the selection and starts the
                // compound edit.
                if(comp.curr_Act.equals(editStrings[1])) {
                    comp.setCompoundEditOn(editStrings[1]);
                    if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd())
                        pastCorAdj=replaceLineSelection(false);
                }
                comp.guifScroll_Bar.getValue();
                int caret_Pos=comp.firstArea.getCaretPosition();
                int lastN=0;
                int lineStart=-1;
                try {
                    lastN=comp.firstArea.getLineOfOffset(caret_Pos);
                    lineStart=comp.firstArea.getLineStartOffset(lastN);
                } catch(BadLocationException E) {}
                int num_UndoLines=comp.firstArea.getLineCount();

                // Here only entry 4 means a plain paste; every other action, entry 1 included,
                // takes the hand-built insert below.
                boolean plainPaste=comp.curr_Act.equals(editStrings[4]);
                if(plainPaste)
                    comp.firstArea.paste();
                if(!plainPaste || enabled) {
                    int start_idx=0;
                    // padStr covers the leading column plus linoWidth line-number characters when
                    // show_Lino is on, so with linoWidth 4 each pasted line gets five characters
                    // in front.
                    if(comp.show_Lino) start_idx=comp.linoWidth;
                    String padStr=editStrings[0].substring(0,start_idx+1);
                    int modifiedPaste=0;
                    // A caret anywhere up to start_idx characters into its line moves the insert
                    // to the line start, so the pasted lines sit in front of the existing prefix
                    // rather than inside it.
                    if(lineStart>-1 && caret_Pos-lineStart<=start_idx) {
                        modifiedPaste=1;
                        caret_Pos=lineStart;
                    }
                    Clipboard sysClip=comp.getToolkit().getSystemClipboard();
                    String tempStr="";
                    try {
                        String pasteStr=((String)sysClip.getContents(this).getTransferData(DataFlavor.stringFlavor)).replace('\r','\n');
                        if(pasteStr.equals(editStrings[3])) pasteStr="";
                        if(modifiedPaste==1 && pasteStr.length()>0) {
                            tempStr=padStr+pasteStr;
                            if(enabled) tempStr=pasteStr;
                        } else {
                            tempStr=pasteStr;
                        }
                    } catch(Exception e) {
                        System.err.println(editStrings[2]);
                    }

                    int i=0;
                    while(i<tempStr.length()-modifiedPaste) {
                        if(tempStr.charAt(i)=='\n') {
                            tempStr=tempStr.substring(0,i+1)+padStr+tempStr.substring(i+1);
                            i++;
                        }
                        i++;
                        if(enabled) break;
                    }
                    // The padded text is inserted into firstArea at the recorded position.
                    comp.firstArea.insert(tempStr,caret_Pos);
                }
                // The split-pane follow-ups receive no scroll value, unlike the merge-pane ones.
                if(comp.curr_Act.equals(editStrings[1])) {
                    comp.editRefreshCount=10;
                    PasteFirstUpdate pst_fir=new PasteFirstUpdate(this,lastN,
                        num_UndoLines+pastCorAdj,pastCorAdj);
                    SwingUtilities.invokeLater(pst_fir);
                }
                return;
            }

            // Second pane: the same steps as the first, reading secondArea and checking
            // allow_2ndEditing.
            if(comp.secondFocused) {
                if(!comp.allow_2ndEditing) return;
                int pastCorAdj=0;
                if(comp.curr_Act.equals(editStrings[1])) {
                    comp.setCompoundEditOn(editStrings[1]);
                    if(comp.secondArea.getSelectionStart()!=comp.secondArea.getSelectionEnd())
                        pastCorAdj=replaceLineSelection(false);
                }
                comp.guifScroll_Bar.getValue();
                int caret_Pos=comp.secondArea.getCaretPosition();
                int lastN=0;
                int lineStart=-1;
                try {
                    lastN=comp.secondArea.getLineOfOffset(caret_Pos);
                    lineStart=comp.secondArea.getLineStartOffset(lastN);
                } catch(BadLocationException E) {}
                int num_UndoLines=comp.secondArea.getLineCount();

                boolean plainPaste=comp.curr_Act.equals(editStrings[4]);
                if(plainPaste)
                    comp.secondArea.paste();
                if(!plainPaste || enabled) {
                    int start_idx=0;
                    // The second pane's pad uses the same linoWidth as the first.
                    if(comp.show_Lino) start_idx=comp.linoWidth;
                    String padStr=editStrings[0].substring(0,start_idx+1);
                    int modifiedPaste=0;
                    if(lineStart>-1 && caret_Pos-lineStart<=start_idx) {
                        modifiedPaste=1;
                        caret_Pos=lineStart;
                    }
                    Clipboard sysClip=comp.getToolkit().getSystemClipboard();
                    String tempStr="";
                    try {
                        String pasteStr=((String)sysClip.getContents(this).getTransferData(DataFlavor.stringFlavor)).replace('\r','\n');
                        if(pasteStr.equals(editStrings[3])) pasteStr="";
                        if(modifiedPaste==1 && pasteStr.length()>0) {
                            tempStr=padStr+pasteStr;
                            if(enabled) tempStr=pasteStr;
                        } else {
                            tempStr=pasteStr;
                        }
                    } catch(Exception e) {
                        System.err.println(editStrings[2]);
                    }

                    int i=0;
                    while(i<tempStr.length()-modifiedPaste) {
                        if(tempStr.charAt(i)=='\n') {
                            tempStr=tempStr.substring(0,i+1)+padStr+tempStr.substring(i+1);
                            i++;
                        }
                        i++;
                        if(enabled) break;
                    }
                    // The padded text is inserted into secondArea at the recorded position.
                    comp.secondArea.insert(tempStr,caret_Pos);
                }
                if(comp.curr_Act.equals(editStrings[1])) {
                    comp.editRefreshCount=10;
                    PasteSecondUpdate pst_sec=new PasteSecondUpdate(this,lastN,
                        num_UndoLines+pastCorAdj,pastCorAdj);
                    SwingUtilities.invokeLater(pst_sec);
                }
                return;
            }
        }
    }

    /**
     * Handles Enter in the focused pane by inserting a line break that brings its own leading
     * prefix, so each line keeps its columns. A caret past the prefix splits the line at the
     * caret; a caret inside the prefix opens an empty line above the current one. The other pane,
     * both split panes or the single view are then scrolled to the affected line and the edit
     * counters are raised. Split panes without editing permission and unfocused merge panes are
     * left alone.
     */
    public void GEEnter_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                if(!comp.allow_1stEditing) return;
                SimpleAttributeSet sais=new SimpleAttributeSet();
                String padSrc=editStrings[19];
                // The new line's prefix is the first prefixWidth+1 characters of entry 19; with
                // prefixWidth 2 the inserted text is a newline followed by three prefix
                // characters.
                String tempStr0="\n"+padSrc.substring(0,comp.prefixWidth+1);
                int i=0;
                try {
                    int caretPos=comp.firstArea.getCaretPosition();
                    i=comp.firstArea.getLineOfOffset(caretPos);
                    int li=comp.firstArea.getLineStartOffset(i);
                    // pastPrefix requires the caret to be more than prefixWidth+1 characters into
                    // its line: with prefixWidth 2, an offset of 4 or more, so at least one
                    // content character lies before it.
                    boolean pastPrefix=caretPos-li>comp.prefixWidth+1;
                    if(pastPrefix) {
                        // i becomes the index of the new line below, the line the other pane is
                        // scrolled to.
                        i++;
                        comp.firstDoc.insertString(caretPos, tempStr0, sais);
                    }
                    if(!pastPrefix || enabled) {
                        // Otherwise prefix and newline go in at the line start, pushing the
                        // current line down. The caret is set to the line start first and then
                        // moved one left of where the insert leaves it, which puts it before the
                        // inserted newline when the caret moves with text inserted at its
                        // position.
                        String tempStr1=padSrc.substring(0,comp.prefixWidth+1)+"\n";
                        comp.firstArea.setCaretPosition(li);
                        comp.firstDoc.insertString(li, tempStr1, sais);
                        int diff_Pos=comp.firstArea.getCaretPosition()-1;
                        comp.firstArea.setCaretPosition(diff_Pos);
                    }
                } catch(Exception E){
                    // A failed insert prints entry 16 and returns before scrolling or counting, so
                    // the counters below are raised only after an insert went through.
                    System.err.println(editStrings[16]); return; }
                // Scrolls the second pane to the line the first pane just gained, keeping the two
                // aligned.
                scrollSecondPaneLine(i);
                // splitEnterCount and splitEditCount record the Enter for comp; the single merge
                // pane raises mergeEnterCount instead.
                comp.splitEnterCount++;
                comp.splitEditCount++;
                if(!enabled) return;
            }
            // The second pane is handled only when it has the focus flag and editing permission.
            if(!comp.secondFocused) return;
            if(!comp.allow_2ndEditing) return;
            SimpleAttributeSet sais=new SimpleAttributeSet();
            // The second pane takes its prefix from entry 20 and scrolls the first pane to match.
            String padSrc=editStrings[20];
            String tempStr0="\n"+padSrc.substring(0,comp.prefixWidth+1);
            int i=0;
            try {
                int caretPos=comp.secondArea.getCaretPosition();
                i=comp.secondArea.getLineOfOffset(caretPos);
                int li=comp.secondArea.getLineStartOffset(i);
                // Same threshold as the first pane: the caret must be more than prefixWidth+1
                // characters into its line.
                boolean pastPrefix=caretPos-li>comp.prefixWidth+1;
                if(pastPrefix) {
                    i++;
                    comp.secondDoc.insertString(caretPos, tempStr0, sais);
                }
                if(!pastPrefix || enabled) {
                    String tempStr1=padSrc.substring(0,comp.prefixWidth+1)+"\n";
                    comp.secondArea.setCaretPosition(li);
                    comp.secondDoc.insertString(li, tempStr1, sais);
                    int diff_Pos=comp.secondArea.getCaretPosition()-1;
                    comp.secondArea.setCaretPosition(diff_Pos);
                }
            } catch(Exception E){
                System.err.println(editStrings[16]); return; }
            scrollFirstPaneLine(i);
            comp.splitEnterCount++;
            comp.splitEditCount++;
            if(!enabled) return;
        }
        // Merge panes reserve a single leading column: a caret more than one character into its
        // line splits the line by inserting entry 17, otherwise entry 18 goes in at the line
        // start.
        if(comp.split_View && comp.mergePanel.isVisible()) {
            if(!comp.mergeSplitFocused) return;
            SimpleAttributeSet sais=new SimpleAttributeSet();
            String tempStr1=editStrings[17];
            int i=0;
            try {
                int caretPos=comp.mergeSplitArea.getCaretPosition();
                i=comp.mergeSplitArea.getLineOfOffset(caretPos);
                int li=comp.mergeSplitArea.getLineStartOffset(i);
                boolean pastPrefix=caretPos-li>1;
                if(pastPrefix) {
                    i++;
                    comp.mergeDoc.insertString(caretPos, tempStr1, sais);
                }
                if(!pastPrefix || enabled) {
                    String tempStr2=editStrings[18];
                    comp.mergeSplitArea.setCaretPosition(li);
                    comp.mergeDoc.insertString(li, tempStr2, sais);
                    int diff_Pos=comp.mergeSplitArea.getCaretPosition()-1;
                    comp.mergeSplitArea.setCaretPosition(diff_Pos);
                }
            } catch(Exception E){
                System.err.println(editStrings[16]); return; }
            // Both split panes are scrolled to the new line so they stay aligned with the merge
            // pane.
            scrollFirstPaneLine(i);
            scrollSecondPaneLine(i);
            comp.splitEnterCount++;
            comp.splitEditCount++;
            if(!enabled) return;
        }
        // Single view with the merge panel shown: only the focused single merge pane is handled.
        if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            SimpleAttributeSet sais=new SimpleAttributeSet();
            String tempStr1=editStrings[17];
            int i=0;
            try {
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                i=comp.mergeSingleArea.getLineOfOffset(caretPos);
                int li=comp.mergeSingleArea.getLineStartOffset(i);
                boolean pastPrefix=caretPos-li>1;
                if(pastPrefix) {
                    i++;
                    comp.mergeDoc.insertString(caretPos, tempStr1, sais);
                }
                if(!pastPrefix || enabled) {
                    String tempStr2=editStrings[18];
                    comp.mergeSingleArea.setCaretPosition(li);
                    comp.mergeDoc.insertString(li, tempStr2, sais);
                    int diff_Pos=comp.mergeSingleArea.getCaretPosition()-1;
                    comp.mergeSingleArea.setCaretPosition(diff_Pos);
                }
            } catch(Exception E){
                System.err.println(editStrings[16]); return; }
            // The scroll positions are synced first, then the single view is scrolled to the new
            // line.
            syncScrollPositions();
            scrollSingleLine(i);
            comp.mergeEnterCount++;
        }
    }

    /**
     * Handles Backspace in the focused pane without deleting into a line's leading prefix. A
     * selection is removed whole through replaceLineSelection. A caret past the prefix deletes one
     * character; a caret at the end of the prefix joins the line onto an earlier line by removing
     * that line's newline together with the current prefix. Each removal sets comp.textRemoved and
     * queues a pane-specific update with the new document length; failures print entry 8.
     */
    public void GEBackSpace_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                if(!comp.allow_1stEditing) return;
                // A selection is handed to replaceLineSelection in remove mode, which keeps the
                // prefixes of any lines left standing.
                if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try {
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    int li=comp.firstArea.getLineStartOffset(lj);
                    // More than prefixWidth+1 characters into the line means a content character
                    // precedes the caret: with prefixWidth 2, a caret at offset 4 in its line
                    // removes the character at offset 3.
                    if(caretPos-li>comp.prefixWidth+1) {
                        comp.firstDoc.remove(caretPos-1,1);
                        comp.textRemoved=true;
                        int diff_Pos=comp.firstDoc.getLength();
                        // The first pane queues UndoCheck after a single-character delete; the
                        // second pane queues BackspaceSecondUpdate at this point instead.
                        UndoCheck unchk=new UndoCheck(this,diff_Pos);
                        SwingUtilities.invokeLater(unchk);
                        if(!enabled) return;
                    }
                    // li now points at the first content character of the current line, the end of
                    // the range removed when joining.
                    li+=comp.prefixWidth+1;
                    int iterw=0;
                    // Walks back from the line above, counting the lines passed in iterw, to find
                    // lj_iter, the line whose newline is removed.
                    int lj_iter=lj-1;
                    do {
                        int ti=comp.firstArea.getLineStartOffset(lj_iter);
                        if(!comp.firstDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter--;
                    } while(!enabled);
                    // getLineEndOffset is just past the newline, so the removal starts at that
                    // newline and runs through the current prefix: with the target line ending at
                    // 20 and li at 23, four characters starting at offset 19 are removed, the
                    // newline and three prefix characters.
                    int last_LnOS=comp.firstArea.getLineEndOffset(lj_iter);
                    comp.firstDoc.remove(last_LnOS-1,li-last_LnOS+1);
                    comp.textRemoved=true;
                    int diff_Pos=comp.firstDoc.getLength();
                    int s_P=iterw;
                    String s_Pstring="";
                    // s_Pstring gets up to iterw+1 copies of entry 5 and is handed to the
                    // follow-up task together with a line start.
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    // The start of line lj-s_P is looked up after the removal, so it reflects the
                    // joined text.
                    int lineStart=comp.firstArea.getLineStartOffset(lj-s_P);
                    SwingUtilities.invokeLater
                     (new BackspaceFirstLineUpdate(this,diff_Pos,lineStart,s_Pstring));
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[8]); return;}
            }
            // Second pane: the same steps on secondArea and secondDoc, with its own follow-up
            // classes.
            if(comp.secondFocused) {
                if(!comp.allow_2ndEditing) return;
                if(comp.secondArea.getSelectionStart()!=comp.secondArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try {
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    int li=comp.secondArea.getLineStartOffset(lj);
                    // The second pane uses the same prefixWidth+1 threshold as the first.
                    if(caretPos-li>comp.prefixWidth+1) {
                        comp.secondDoc.remove(caretPos-1,1);
                        comp.textRemoved=true;
                        int diff_Pos=comp.secondDoc.getLength();
                        BackspaceSecondUpdate bscse_Update=
                                         new BackspaceSecondUpdate(this,diff_Pos);
                        SwingUtilities.invokeLater(bscse_Update);
                        if(!enabled) return;
                    }
                    li+=comp.prefixWidth+1;
                    int iterw=0;
                    int lj_iter=lj-1;
                    do {
                        int ti=comp.secondArea.getLineStartOffset(lj_iter);
                        if(!comp.secondDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter--;
                    } while(!enabled);
                    int last_LnOS=comp.secondArea.getLineEndOffset(lj_iter);
                    // The join on the second pane removes the earlier line's newline plus the
                    // current prefix, as in the first pane.
                    comp.secondDoc.remove(last_LnOS-1,li-last_LnOS+1);
                    comp.textRemoved=true;
                    int diff_Pos=comp.secondDoc.getLength();
                    int s_P=iterw;
                    String s_Pstring="";
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    int lineStart=comp.secondArea.getLineStartOffset(lj-s_P);
                    BackspaceSecondLineUpdate bscse_Line=
                            new BackspaceSecondLineUpdate(this,diff_Pos,lineStart,s_Pstring);
                    SwingUtilities.invokeLater(bscse_Line);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[8]); return;}
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Split merge pane: a one-character leading column takes the place of prefixWidth+1.
            if(comp.mergeSplitFocused) {
                if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try {
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    int li=comp.mergeSplitArea.getLineStartOffset(lj);
                    // Any caret past the single leading column deletes the character before it.
                    if(caretPos-li>1) {
                        comp.mergeDoc.remove(caretPos-1,1);
                        comp.textRemoved=true;
                        int diff_Pos=comp.mergeDoc.getLength();
                        BackspaceSplitRightUpdate bscspr_Update=
                                new BackspaceSplitRightUpdate(this,diff_Pos);
                        SwingUtilities.invokeLater(bscspr_Update);
                        if(!enabled) return;
                    }
                    // li moves past the one leading column, to the first content character.
                    li+=1;
                    int iterw=0;
                    int lj_iter=lj-1;
                    do {
                        int ti=comp.mergeSplitArea.getLineStartOffset(lj_iter);
                        if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter--;
                    } while(!enabled);
                    // removeLen covers the newline before the line and its leading column, two
                    // characters when the target line directly precedes.
                    int last_LnOS=comp.mergeSplitArea.getLineEndOffset(lj_iter);
                    int removeLen=li-last_LnOS+1;
                    int j=comp.mergeSplitArea.getLineCount();
                    int ii=0;
                    // On the last line nothing is joined; the line count is corrected instead.
                    boolean joined=j>lj+1;
                    if(joined)
                        comp.mergeDoc.remove(last_LnOS-1,removeLen);
                    // ii is set to 1 in this case, taken off iterw when iterw is positive, and
                    // passed to the follow-up task.
                    if(!joined || enabled) {
                        ii=1;
                        if(iterw>0) iterw-=ii;
                    }
                    comp.textRemoved=true;
                    int diff_Pos=comp.mergeDoc.getLength();
                    int s_P=iterw;
                    String s_Pstring="";
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    j=comp.mergeSplitArea.getLineCount();
                    int opScroll=-1;
                    // opScroll is passed as -1 when line lj-s_P does not exist after the edit.
                    if(j>lj-s_P) opScroll=comp.mergeSplitArea.getLineStartOffset(lj-s_P);
                    BackspaceSplitRightLineUpdate bscspr_Line=
                        new BackspaceSplitRightLineUpdate(this,diff_Pos,
                                                          opScroll,s_Pstring,ii);
                    SwingUtilities.invokeLater(bscspr_Line);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[8]); return;}
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd()) {
                replaceLineSelection(true);
                return;
            }
            try {
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                int li=comp.mergeSingleArea.getLineStartOffset(lj);
                // One leading column here as well; a caret further in deletes a single character.
                if(caretPos-li>1) {
                    comp.mergeDoc.remove(caretPos-1,1);
                    comp.textRemoved=true;
                    int diff_Pos=comp.mergeDoc.getLength();
                    BackspaceSingleUpdate bsckSi_Update=
                                new BackspaceSingleUpdate(this,diff_Pos);
                    SwingUtilities.invokeLater(bsckSi_Update);
                    if(!enabled) return;
                }
                li+=1;
                int iterw=0;
                int lj_iter=lj-1;
                do {
                    int ti=comp.mergeSingleArea.getLineStartOffset(lj_iter);
                    if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                    iterw++;
                    lj_iter--;
                } while(!enabled);
                int last_LnOS=comp.mergeSingleArea.getLineEndOffset(lj_iter);
                int removeLen=li-last_LnOS+1;
                int j=comp.mergeSingleArea.getLineCount();
                int ii=0;
                // On the last line nothing is joined; the line count is corrected instead.
                boolean joined=j>lj+1;
                if(joined)
                    comp.mergeDoc.remove(last_LnOS-1,removeLen);
                if(!joined || enabled) {
                    ii=1;
                    if(iterw>0) iterw-=ii;
                }
                comp.textRemoved=true;
                int diff_Pos=comp.mergeDoc.getLength();
                int s_P=iterw;
                String s_Pstring="";
                while(iterw>-1) {
                    s_Pstring=s_Pstring+editStrings[5];
                    iterw--;
                    if(enabled) break;
                }
                j=comp.mergeSingleArea.getLineCount();
                int opScroll=-1;
                // As in the split merge pane, no offset is looked up for a line that no longer
                // exists.
                if(j>lj-s_P) opScroll=comp.mergeSingleArea.getLineStartOffset(lj-s_P);
                BackspaceSingleLineUpdate bckSipdt_Line=
                    new BackspaceSingleLineUpdate(this,diff_Pos,opScroll,s_Pstring,ii);
                SwingUtilities.invokeLater(bckSipdt_Line);
                return;
            } catch(Exception E){
                System.err.println(editStrings[8]); return;}
        }
    }

    /**
     * Handles Delete in the focused pane. A selection goes through replaceLineSelection in remove
     * mode; a caret in the line's content removes the character after it; a caret on the line's
     * newline joins the next line by removing that newline together with the next line's prefix,
     * then inserts entry 5 text at the start of the following line. A caret inside the prefix
     * returns early unless ReBu.enabled is set. Failures print entry 6.
     */
    public void GEDelete_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                if(!comp.allow_1stEditing) return;
                if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try{
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    int li=comp.firstArea.getLineStartOffset(lj);
                    // lm is just past the line's newline, so lm-1 is the newline itself.
                    int lm=comp.firstArea.getLineEndOffset(lj);
                    if(caretPos-li<comp.prefixWidth+1 && !enabled) return;
                    // Away from the newline a single character is removed, which is the first
                    // content character when the caret sits right after the prefix.
                    if(caretPos!=lm-1) {
                        comp.firstDoc.remove(caretPos,1);
                        if(!enabled) return;
                    }
                    int iterw=0;
                    // The walk starts at the line below and counts the lines passed in iterw; ti
                    // ends as the start of the line being joined.
                    int lj_iter=lj+1;
                    int ti;
                    do {
                        ti=comp.firstArea.getLineStartOffset(lj_iter);
                        if(!comp.firstDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter++;
                    } while(!enabled);
                    // ll spans from the caret, on the newline, to the end of the next line's
                    // prefix: caret 40, next line start 41 and prefixWidth 2 give 41+3-40 = 4
                    // characters, the newline and three prefix characters.
                    int ll=ti+(comp.prefixWidth+1)-caretPos;
                    comp.firstDoc.remove(caretPos,ll);
                    String s_Pstring="";
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    // After the join, line lj+1 is the line that followed the joined one;
                    // s_Pstring, up to iterw+1 copies of entry 5, is inserted at its start.
                    int insertPos=comp.firstArea.getLineStartOffset(lj+1);
                    SimpleAttributeSet sais=new SimpleAttributeSet();
                    comp.firstDoc.insertString(insertPos, s_Pstring, sais);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[6]); return;}
            }
            // Second pane: the same steps on secondArea and secondDoc.
            if(comp.secondFocused) {
                if(!comp.allow_2ndEditing) return;
                if(comp.secondArea.getSelectionStart()!=comp.secondArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try{
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    int li=comp.secondArea.getLineStartOffset(lj);
                    int lm=comp.secondArea.getLineEndOffset(lj);
                    // The caret must be at least prefixWidth+1 characters into the line, at or
                    // past the first content column.
                    if(caretPos-li<comp.prefixWidth+1 && !enabled) return;
                    if(caretPos!=lm-1) {
                        comp.secondDoc.remove(caretPos,1);
                        if(!enabled) return;
                    }
                    int iterw=0;
                    int lj_iter=lj+1;
                    int ti;
                    do {
                        ti=comp.secondArea.getLineStartOffset(lj_iter);
                        if(!comp.secondDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter++;
                    } while(!enabled);
                    // The same span as in the first pane: the newline plus the next line's prefix.
                    int ll=ti+(comp.prefixWidth+1)-caretPos;
                    comp.secondDoc.remove(caretPos,ll);
                    String s_Pstring="";
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    int insertPos=comp.secondArea.getLineStartOffset(lj+1);
                    SimpleAttributeSet sais=new SimpleAttributeSet();
                    comp.secondDoc.insertString(insertPos, s_Pstring, sais);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[6]); return;}
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Split merge pane: a single leading column replaces the prefixWidth+1 prefix.
            if(comp.mergeSplitFocused) {
                if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd()) {
                    replaceLineSelection(true);
                    return;
                }
                try{
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    int li=comp.mergeSplitArea.getLineStartOffset(lj);
                    int lm=comp.mergeSplitArea.getLineEndOffset(lj);
                    // With one leading column the caret must be at least one character in, and the
                    // join removes ti+1-caretPos characters, the newline plus that column.
                    if(caretPos-li<1 && !enabled) return;
                    if(caretPos!=lm-1) {
                        comp.mergeDoc.remove(caretPos,1);
                        if(!enabled) return;
                    }
                    int iterw=0;
                    int lj_iter=lj+1;
                    int ti;
                    do {
                        ti=comp.mergeSplitArea.getLineStartOffset(lj_iter);
                        if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                        iterw++;
                        lj_iter++;
                    } while(!enabled);
                    // For a caret at 40 and a next line starting at 41 this removes two
                    // characters.
                    comp.mergeDoc.remove(caretPos,ti+1-caretPos);
                    String s_Pstring="";
                    while(iterw>-1) {
                        s_Pstring=s_Pstring+editStrings[5];
                        iterw--;
                        if(enabled) break;
                    }
                    int insertPos=comp.mergeSplitArea.getLineStartOffset(lj+1);
                    SimpleAttributeSet sais=new SimpleAttributeSet();
                    comp.mergeDoc.insertString(insertPos, s_Pstring, sais);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[6]); return;}
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd()) {
                replaceLineSelection(true);
                return;
            }
            try{
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                int li=comp.mergeSingleArea.getLineStartOffset(lj);
                int lm=comp.mergeSingleArea.getLineEndOffset(lj);
                if(caretPos-li<1 && !enabled) return;
                if(caretPos!=lm-1) {
                    comp.mergeDoc.remove(caretPos,1);
                    if(!enabled) return;
                }
                int iterw=0;
                int lj_iter=lj+1;
                int ti;
                do {
                    ti=comp.mergeSingleArea.getLineStartOffset(lj_iter);
                    if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                    iterw++;
                    lj_iter++;
                } while(!enabled);
                comp.mergeDoc.remove(caretPos,ti+1-caretPos);
                String s_Pstring="";
                while(iterw>-1) {
                    s_Pstring=s_Pstring+editStrings[5];
                    iterw--;
                    if(enabled) break;
                }
                // The entry 5 text goes in at the start of the line now following the joined one.
                int insertPos=comp.mergeSingleArea.getLineStartOffset(lj+1);
                SimpleAttributeSet sais=new SimpleAttributeSet();
                comp.mergeDoc.insertString(insertPos, s_Pstring, sais);
                return;
            } catch(Exception E){
                System.err.println(editStrings[6]); return;}
        }
    }

    /**
     * Moves the caret one character left without entering the leading prefix: from the first
     * content column it jumps to the end of an earlier line, just before that line's newline. On
     * the first line there is no earlier line, getLineStartOffset rejects the index -1, and the
     * handler prints entry 15 and returns.
     */
    public void GELeft_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                try{
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    // The same threshold as GEBackSpace_Action: more than prefixWidth+1 characters
                    // into the line means the step left stays in content.
                    if(caretPos-comp.firstArea.getLineStartOffset(lj)>comp.prefixWidth+1) {
                        comp.firstArea.setCaretPosition(caretPos-1);
                        if(!enabled) return; }
                    int i=lj-1;
                    // Walks back from the line above to choose the line to land on.
                    do {
                        int ti=comp.firstArea.getLineStartOffset(i);
                        if(!comp.firstDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    // getLineEndOffset is past the newline, so one less places the caret on the
                    // newline, at the end of that line's text.
                    int diff_Pos=comp.firstArea.getLineEndOffset(i);
                    comp.firstArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
            // Second pane: the same move on secondArea with the same prefix threshold.
            if(comp.secondFocused) {
                try{
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    if(caretPos-comp.secondArea.getLineStartOffset(lj)>comp.prefixWidth+1) {
                        comp.secondArea.setCaretPosition(caretPos-1);
                        if(!enabled) return; }
                    int i=lj-1;
                    do {
                        int ti=comp.secondArea.getLineStartOffset(i);
                        if(!comp.secondDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    int diff_Pos=comp.secondArea.getLineEndOffset(i);
                    comp.secondArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Merge panes: the leading column is one character wide, so a caret two or more
            // characters in simply steps left.
            if(comp.mergeSplitFocused) {
                try{
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    if(caretPos-comp.mergeSplitArea.getLineStartOffset(lj)>1) {
                        comp.mergeSplitArea.setCaretPosition(caretPos-1);
                        if(!enabled) return; }
                    int i=lj-1;
                    do {
                        int ti=comp.mergeSplitArea.getLineStartOffset(i);
                        if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    // The caret lands just before the chosen line's newline, as in the split
                    // panes.
                    int diff_Pos=comp.mergeSplitArea.getLineEndOffset(i);
                    comp.mergeSplitArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            try{
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                if(caretPos-comp.mergeSingleArea.getLineStartOffset(lj)>1) {
                    comp.mergeSingleArea.setCaretPosition(caretPos-1);
                    if(!enabled) return; }
                int i=lj-1;
                do {
                    int ti=comp.mergeSingleArea.getLineStartOffset(i);
                    if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                    i--;
                } while(!enabled);
                int diff_Pos=comp.mergeSingleArea.getLineEndOffset(i);
                comp.mergeSingleArea.setCaretPosition(diff_Pos-1);
                return;
            } catch(Exception E){
                System.err.println(editStrings[15]); return; }
        }
    }

    /**
     * Moves the caret one character right, and from a line's end to the first content column of a
     * following line, skipping its prefix. The next line's start is looked up before anything
     * moves, so on the last line getLineStartOffset fails, entry 14 is printed and the caret stays
     * where it was.
     */
    public void GERight_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                try{
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    int li=comp.firstArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.firstArea.getLineStartOffset(i);
                    // li-1 is the line's newline; anywhere before it the caret simply steps right.
                    if(caretPos!=li-1) {
                        comp.firstArea.setCaretPosition(caretPos+1);
                        if(!enabled) return; }
                    // The loop picks the target line and its start ti.
                    while(comp.firstDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.firstArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    // ti+prefixWidth+1 is the first content column of the target line; with
                    // prefixWidth 2 and a line starting at 50 the caret lands on 53.
                    comp.firstArea.setCaretPosition(ti+(comp.prefixWidth+1));
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
            // Second pane: the same move on secondArea.
            if(comp.secondFocused) {
                try{
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    int li=comp.secondArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.secondArea.getLineStartOffset(i);
                    if(caretPos!=li-1) {
                        comp.secondArea.setCaretPosition(caretPos+1);
                        if(!enabled) return; }
                    while(comp.secondDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.secondArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    comp.secondArea.setCaretPosition(ti+(comp.prefixWidth+1));
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Split merge pane: the same move with a one-column prefix.
            if(comp.mergeSplitFocused) {
                try{
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    int li=comp.mergeSplitArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.mergeSplitArea.getLineStartOffset(i);
                    if(caretPos!=li-1) {
                        comp.mergeSplitArea.setCaretPosition(caretPos+1);
                        if(!enabled) return; }
                    while(comp.mergeDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.mergeSplitArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    // In merge panes the first content column is ti+1.
                    comp.mergeSplitArea.setCaretPosition(ti+1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            try{
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                int li=comp.mergeSingleArea.getLineEndOffset(lj);
                int i=lj+1;
                int ti=comp.mergeSingleArea.getLineStartOffset(i);
                if(caretPos!=li-1) {
                    comp.mergeSingleArea.setCaretPosition(caretPos+1);
                    if(!enabled) return; }
                while(comp.mergeDoc.getText(ti,1).startsWith("") || enabled) {
                    i++;
                    ti=comp.mergeSingleArea.getLineStartOffset(i);
                    if(enabled) break;
                }
                comp.mergeSingleArea.setCaretPosition(ti+1);
                return;
            } catch(Exception E){
                System.err.println(editStrings[14]); return; }
        }
    }

    /**
     * Word-wise left move: Utilities.getPreviousWord gives the start of the previous word, which
     * is used when it lies past the prefix; otherwise the caret goes to the end of an earlier line
     * as in GELeft_Action. Errors print entry 15, the same message as the plain left move, and on
     * the first line the lookup of line -1 fails the same way.
     */
    public void GECtrlLeft_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                try{
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    int li=comp.firstArea.getLineStartOffset(lj);
                    int diff_Pos=Utilities.getPreviousWord(comp.firstArea,caretPos);
                    // The test is diff_Pos-li > prefixWidth, one column looser than the plain left
                    // move, so a word starting right after the prefix, at offset prefixWidth+1,
                    // can be reached.
                    if(diff_Pos-li>comp.prefixWidth) {
                        comp.firstArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    int i=lj-1;
                    do {
                        int ti=comp.firstArea.getLineStartOffset(i);
                        if(!comp.firstDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    // The fallback puts the caret just before the newline of the chosen earlier
                    // line.
                    diff_Pos=comp.firstArea.getLineEndOffset(i);
                    comp.firstArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
            // Second pane: the same word move on secondArea.
            if(comp.secondFocused) {
                try{
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    int li=comp.secondArea.getLineStartOffset(lj);
                    int diff_Pos=Utilities.getPreviousWord(comp.secondArea,caretPos);
                    if(diff_Pos-li>comp.prefixWidth) {
                        comp.secondArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    int i=lj-1;
                    do {
                        int ti=comp.secondArea.getLineStartOffset(i);
                        if(!comp.secondDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    diff_Pos=comp.secondArea.getLineEndOffset(i);
                    comp.secondArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Merge panes accept any previous-word offset after the line's first character.
            if(comp.mergeSplitFocused) {
                try{
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    int li=comp.mergeSplitArea.getLineStartOffset(lj);
                    int diff_Pos=Utilities.getPreviousWord(comp.mergeSplitArea,caretPos);
                    if(diff_Pos-li>0) {
                        comp.mergeSplitArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    int i=lj-1;
                    do {
                        int ti=comp.mergeSplitArea.getLineStartOffset(i);
                        if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                        i--;
                    } while(!enabled);
                    diff_Pos=comp.mergeSplitArea.getLineEndOffset(i);
                    comp.mergeSplitArea.setCaretPosition(diff_Pos-1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[15]); return; }
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            try{
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                int li=comp.mergeSingleArea.getLineStartOffset(lj);
                int diff_Pos=Utilities.getPreviousWord(comp.mergeSingleArea,caretPos);
                if(diff_Pos-li>0) {
                    comp.mergeSingleArea.setCaretPosition(diff_Pos);
                    if(!enabled) return; }
                int i=lj-1;
                do {
                    int ti=comp.mergeSingleArea.getLineStartOffset(i);
                    if(!comp.mergeDoc.getText(ti,1).startsWith("") && !enabled) break;
                    i--;
                } while(!enabled);
                diff_Pos=comp.mergeSingleArea.getLineEndOffset(i);
                comp.mergeSingleArea.setCaretPosition(diff_Pos-1);
                return;
            } catch(Exception E){
                System.err.println(editStrings[15]); return; }
        }
    }

    /**
     * Word-wise right move: Utilities.getNextWord is used while it stays before the next line's
     * start ti; beyond that the caret goes to the first content column of a following line. As in
     * GERight_Action, ti is needed first, so on the last line entry 14 is printed and the caret
     * does not move.
     */
    public void GECtrlRight_Action(){
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                try{
                    int caretPos=comp.firstArea.getCaretPosition();
                    int lj=comp.firstArea.getLineOfOffset(caretPos);
                    comp.firstArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.firstArea.getLineStartOffset(i);
                    int diff_Pos=Utilities.getNextWord(comp.firstArea,caretPos);
                    // A next-word offset at or past ti lies on a later line, where the caret is
                    // instead placed past that line's prefix.
                    if(diff_Pos<ti) {
                        comp.firstArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    while(comp.firstDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.firstArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    // With prefixWidth 2 and the target line at 80, the caret is set to 83.
                    comp.firstArea.setCaretPosition(ti+(comp.prefixWidth+1));
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
            // Second pane: the same word move on secondArea.
            if(comp.secondFocused) {
                try{
                    int caretPos=comp.secondArea.getCaretPosition();
                    int lj=comp.secondArea.getLineOfOffset(caretPos);
                    comp.secondArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.secondArea.getLineStartOffset(i);
                    int diff_Pos=Utilities.getNextWord(comp.secondArea,caretPos);
                    if(diff_Pos<ti) {
                        comp.secondArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    while(comp.secondDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.secondArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    comp.secondArea.setCaretPosition(ti+(comp.prefixWidth+1));
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Merge panes skip just the one leading column when moving to the next line.
            if(comp.mergeSplitFocused) {
                try{
                    int caretPos=comp.mergeSplitArea.getCaretPosition();
                    int lj=comp.mergeSplitArea.getLineOfOffset(caretPos);
                    comp.mergeSplitArea.getLineEndOffset(lj);
                    int i=lj+1;
                    int ti=comp.mergeSplitArea.getLineStartOffset(i);
                    int diff_Pos=Utilities.getNextWord(comp.mergeSplitArea,caretPos);
                    if(diff_Pos<ti) {
                        comp.mergeSplitArea.setCaretPosition(diff_Pos);
                        if(!enabled) return; }
                    while(comp.mergeDoc.getText(ti,1).startsWith("") || enabled) {
                        i++;
                        ti=comp.mergeSplitArea.getLineStartOffset(i);
                        if(enabled) break;
                    }
                    // The caret goes to the first content column of the target merge line.
                    comp.mergeSplitArea.setCaretPosition(ti+1);
                    return;
                } catch(Exception E){
                    System.err.println(editStrings[14]); return; }
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            try{
                int caretPos=comp.mergeSingleArea.getCaretPosition();
                int lj=comp.mergeSingleArea.getLineOfOffset(caretPos);
                comp.mergeSingleArea.getLineEndOffset(lj);
                int i=lj+1;
                int ti=comp.mergeSingleArea.getLineStartOffset(i);
                int diff_Pos=Utilities.getNextWord(comp.mergeSingleArea,caretPos);
                if(diff_Pos<ti) {
                    comp.mergeSingleArea.setCaretPosition(diff_Pos);
                    if(!enabled) return; }
                while(comp.mergeDoc.getText(ti,1).startsWith("") || enabled) {
                    i++;
                    ti=comp.mergeSingleArea.getLineStartOffset(i);
                    if(enabled) break;
                }
                comp.mergeSingleArea.setCaretPosition(ti+1);
                return;
            } catch(Exception E){
                System.err.println(editStrings[14]); return; }
        }
    }

    // Toggles the mark column of every selected line.
    public void GEMark_Action(){
        // ReBu.enabled is read once; the scanning loop and the mark choice below depend on it.
        boolean enabled = ReBu.enabled;

        // Tries the merge split pane, then the single merge pane, each on its selection alone;
        // then in split view the first pane and then the second; then the single-view area. Each
        // branch collapses the selection to its old end, repaints, and queues its own done task.
        if(comp.mergePanel.isVisible()) {
            if(comp.mergeSplitArea.getSelectionStart()!=comp.mergeSplitArea.getSelectionEnd()) {
                String str=null;
                int selectStart=comp.mergeSplitArea.getSelectionStart();
                int selectEnd=comp.mergeSplitArea.getSelectionEnd();
                int start_idx=0;
                try {
                    // Starting from the start of the first selected line means a partly selected
                    // first line is toggled too.
                    int caretLine=comp.mergeSplitArea.getLineOfOffset(selectStart);
                    selectStart=comp.mergeSplitArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                // comp.trackEdits is cleared before any mark edit is made; nothing in this method
                // sets it again.
                comp.trackEdits=false;
                while(selectStart<selectEnd) {
                    // Positions not at a line start, where the previous character is not a
                    // newline, are stepped over one at a time until the next line begins, so only
                    // line starts reach the toggle below.
                    if(selectStart>0 && selectStart<selectEnd) {
                        boolean gotPrev=true;
                        try {
                            str=comp.mergeDoc.getText(selectStart-1,1);
                        } catch(Exception E) { gotPrev=enabled; }
                        if(gotPrev && !str.startsWith("\n")) {
                            selectStart++;
                            if(!enabled) continue;
                        }
                    }
                    // A line is toggled only when its mark column lies before the last selected
                    // character, so a selection ending exactly at a line start leaves that line
                    // alone.
                    if(selectStart+start_idx+1<selectEnd) {
                        try {
                            str=comp.mergeDoc.getText(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                        boolean marked=false;
                        if(str.startsWith("")) {
                            try {
                                // Inserting the new column character after the old one and only
                                // then removing the old one leaves the replacement at the column's
                                // offset without recomputing positions; markAttrs or unmarkAttrs
                                // gives it its style.
                                comp.mergeDoc.insertString(selectStart+1+start_idx, " ", comp.markAttrs);
                                marked=true;
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        if(!marked) {
                            try {
                                comp.mergeDoc.insertString(selectStart+1+start_idx, "", comp.unmarkAttrs);
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        try {
                            comp.mergeDoc.remove(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    // Jumps past the mark column; the stepping above then walks on to the next
                    // line start.
                    selectStart=selectStart+1+start_idx;
                    if(enabled) break;
                }
                // Collapses the selection to its old end.
                comp.mergeSplitArea.setSelectionStart(selectEnd);

                // The pane is repainted right away, and MarkSplitRightDone is queued to run after
                // this handler.
                comp.RePaint_Immed();

                comp.editRefreshCount=10;
                MarkSplitRightDone markSplr_Done=
                    new MarkSplitRightDone(this);
                SwingUtilities.invokeLater(markSplr_Done);
                return;
            }
            // Single merge pane: the same line walk and toggle on mergeSingleArea, finished by
            // MarkSingleMergeDone.
            if(comp.mergeSingleArea.getSelectionStart()!=comp.mergeSingleArea.getSelectionEnd()) {
                String str=null;
                int selectStart=comp.mergeSingleArea.getSelectionStart();
                int selectEnd=comp.mergeSingleArea.getSelectionEnd();
                int start_idx=0;
                try {
                    int caretLine=comp.mergeSingleArea.getLineOfOffset(selectStart);
                    selectStart=comp.mergeSingleArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                comp.trackEdits=false;
                while(selectStart<selectEnd) {
                    if(selectStart>0 && selectStart<selectEnd) {
                        boolean gotPrev=true;
                        try {
                            str=comp.mergeDoc.getText(selectStart-1,1);
                        } catch(Exception E) { gotPrev=enabled; }
                        if(gotPrev && !str.startsWith("\n")) {
                            selectStart++;
                            if(!enabled) continue;
                        }
                    }
                    if(selectStart+start_idx+1<selectEnd) {
                        try {
                            str=comp.mergeDoc.getText(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                        boolean marked=false;
                        if(str.startsWith("")) {
                            try {
                                comp.mergeDoc.insertString(selectStart+1+start_idx, " ", comp.markAttrs);
                                marked=true;
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        if(!marked) {
                            try {
                                comp.mergeDoc.insertString(selectStart+1+start_idx, "", comp.unmarkAttrs);
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        try {
                            comp.mergeDoc.remove(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    selectStart=selectStart+1+start_idx;
                    if(enabled) break;
                }
                comp.mergeSingleArea.setSelectionStart(selectEnd);

                comp.RePaint_Immed();

                comp.editRefreshCount=10;
                MarkSingleMergeDone markSin_Done=
                    new MarkSingleMergeDone(this);
                SwingUtilities.invokeLater(markSin_Done);
                return;
            }
        }

        if(comp.split_View) {
            // First split pane: tried on its selection alone, with no focus flag involved.
            if(comp.firstArea.getSelectionStart()!=comp.firstArea.getSelectionEnd()) {
                String str=null;
                int selectStart=comp.firstArea.getSelectionStart();
                int selectEnd=comp.firstArea.getSelectionEnd();
                int start_idx=0;
                // With line numbers shown the mark column sits linoWidth characters after the line
                // start in a split pane.
                if(comp.show_Lino)  start_idx=comp.linoWidth;
                try {
                    int caretLine=comp.firstArea.getLineOfOffset(selectStart);
                    selectStart=comp.firstArea.getLineStartOffset(caretLine);
                } catch(Exception _ignore) {}
                comp.trackEdits=false;
                while(selectStart<selectEnd) {
                    if(selectStart>0 && selectStart<selectEnd) {
                        boolean gotPrev=true;
                        try {
                            str=comp.firstDoc.getText(selectStart-1,1);
                        } catch(Exception E) { gotPrev=enabled; }
                        if(gotPrev && !str.startsWith("\n")) {
                            selectStart++;
                            if(!enabled) continue;
                        }
                    }
                    if(selectStart+start_idx+1<selectEnd) {
                        try {
                            str=comp.firstDoc.getText(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                        boolean marked=false;
                        if(str.startsWith("")) {
                            try {
                                comp.firstDoc.insertString(selectStart+1+start_idx, " ", comp.markAttrs);
                                marked=true;
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        if(!marked) {
                            try {
                                comp.firstDoc.insertString(selectStart+1+start_idx, "", comp.unmarkAttrs);
                            } catch(Exception E) { if(!enabled) break; }
                        }
                        try {
                            comp.firstDoc.remove(selectStart+start_idx,1);
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    selectStart=selectStart+1+start_idx;
                    if(enabled) break;
                }
                comp.firstArea.setSelectionStart(selectEnd);

                comp.RePaint_Immed();

                // The first pane's toggle is finished by MarkFirstDone.
                comp.editRefreshCount=10;
                MarkFirstDone markFst_Done=
                    new MarkFirstDone(this);
                SwingUtilities.invokeLater(markFst_Done);
                return;
            }
            // In split view a second pane without a selection ends the call, so the single-view
            // area below is reached when split view is off, or after the second pane when
            // ReBu.enabled is set.
            if(comp.secondArea.getSelectionStart()==comp.secondArea.getSelectionEnd()) {
                return;
            }
            String str=null;
            int selectStart=comp.secondArea.getSelectionStart();
            int selectEnd=comp.secondArea.getSelectionEnd();
            int start_idx=0;
            // The second pane's mark column uses the same linoWidth offset as the first.
            if(comp.show_Lino)  start_idx=comp.linoWidth;
            try {
                int caretLine=comp.secondArea.getLineOfOffset(selectStart);
                selectStart=comp.secondArea.getLineStartOffset(caretLine);
            } catch(Exception _ignore) {}
            comp.trackEdits=false;
            while(selectStart<selectEnd) {
                if(selectStart>0 && selectStart<selectEnd) {
                    boolean gotPrev=true;
                    try {
                        str=comp.secondDoc.getText(selectStart-1,1);
                    } catch(Exception E) { gotPrev=enabled; }
                    if(gotPrev && !str.startsWith("\n")) {
                        selectStart++;
                        if(!enabled) continue;
                    }
                }
                if(selectStart+start_idx+1<selectEnd) {
                    try {
                        str=comp.secondDoc.getText(selectStart+start_idx,1);
                    } catch(Exception E) { if(!enabled) break; }
                    boolean marked=false;
                    if(str.startsWith("")) {
                        try {
                            comp.secondDoc.insertString(selectStart+1+start_idx, " ", comp.markAttrs);
                            marked=true;
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    if(!marked) {
                        try {
                            comp.secondDoc.insertString(selectStart+1+start_idx, "", comp.unmarkAttrs);
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    try {
                        comp.secondDoc.remove(selectStart+start_idx,1);
                    } catch(Exception E) { if(!enabled) break; }
                }
                selectStart=selectStart+1+start_idx;
                if(enabled) break;
            }
            comp.secondArea.setSelectionStart(selectEnd);

            comp.RePaint_Immed();

            comp.editRefreshCount=10;
            // The second pane's toggle is finished by MarkSecondDone.
            MarkSecondDone markSec_Done=
                new MarkSecondDone(this);
            SwingUtilities.invokeLater(markSec_Done);
            if(!enabled) return;
        }

        // Single-view area: the same toggle on singleDoc.
        if(comp.singleArea.getSelectionStart()!=comp.singleArea.getSelectionEnd()) {
            String str=null;
            int selectStart=comp.singleArea.getSelectionStart();
            int selectEnd=comp.singleArea.getSelectionEnd();
            int start_idx=0;
            // In single view the mark column sits twice linoWidth in when line numbers are shown,
            // matching the width GECopy_Action strips there.
            if(comp.show_Lino)  start_idx=comp.linoWidth*2;
            try {
                int caretLine=comp.singleArea.getLineOfOffset(selectStart);
                selectStart=comp.singleArea.getLineStartOffset(caretLine);
            } catch(Exception _ignore) {}
            comp.trackEdits=false;
            while(selectStart<selectEnd) {
                if(selectStart>0 && selectStart<selectEnd) {
                    boolean gotPrev=true;
                    try {
                        str=comp.singleDoc.getText(selectStart-1,1);
                    } catch(Exception E) { gotPrev=enabled; }
                    if(gotPrev && !str.startsWith("\n")) {
                        selectStart++;
                        if(!enabled) continue;
                    }
                }
                if(selectStart+start_idx+1<selectEnd) {
                    try {
                        str=comp.singleDoc.getText(selectStart+start_idx,1);
                    } catch(Exception E) { if(!enabled) break; }
                    boolean marked=false;
                    if(str.startsWith("")) {
                        try {
                            comp.singleDoc.insertString(selectStart+1+start_idx, " ", comp.markAttrs);
                            marked=true;
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    if(!marked) {
                        try {
                            comp.singleDoc.insertString(selectStart+1+start_idx, "", comp.unmarkAttrs);
                        } catch(Exception E) { if(!enabled) break; }
                    }
                    try {
                        comp.singleDoc.remove(selectStart+start_idx,1);
                    } catch(Exception E) { if(!enabled) break; }
                }
                selectStart=selectStart+1+start_idx;
                if(enabled) break;
            }
            comp.singleArea.setSelectionStart(selectEnd);

            comp.RePaint_Immed();

            comp.editRefreshCount=10;
            // The single view is finished by EditRefreshTask.
            EditRefreshTask ed_Rft=new EditRefreshTask(this);
            SwingUtilities.invokeLater(ed_Rft);
            return;
        }
    }

    /**
     * Swaps the two parts of the current merge block. It finds the block start, the first line
     * whose leading character differs from the block's first line, and the block end, cuts the
     * second part with GECut_CompoundAction and pastes it at the block start with GEPaste_Action.
     * The merge_Blocks entry for the block is then replaced by a Position at that start. Nothing
     * happens when the merge panel is hidden, there are no blocks, or no line with a different
     * leading character is found.
     */
    public void GEFlip_Action(){
        boolean enabled = ReBu.enabled;

        if(!comp.mergePanel.isVisible()) return;
        int startLine=-1;
        // currMergeBlock indexes merge_Blocks; its Position gives the block's start as it is now,
        // since Swing Positions follow later edits.
        if(comp.merge_Blocks.size()>0)
            startLine=((Position)comp.merge_Blocks.elementAt(comp.currMergeBlock)).getOffset();
        if(startLine==-1) return;

        String ttt=null;
        String nextStr=null;
        String c_1t=null;
        String c_2t=null;
        int i1=-1;
        int c_2i=-1;
        int c_1i=-1;
        // Find the start of the block, the start of its second part and its end.
        scan:
        while(startLine>-1) {
            try {
                ttt=comp.mergeDoc.getText(startLine,1);
            } catch(Exception E) { if(!enabled) break; }
            // A line starting with a space ends the block: c_1i becomes the offset of the newline
            // before it, the last character to move.
            if(ttt.startsWith(" ")) {
                c_1i=startLine-1;
                if(!enabled) break;
            }
            // The block's first line sets c_1t, its leading character, and i1, the offset where
            // the moved part will be pasted.
            if(c_1t==null) {
                c_1t=ttt;
                i1=startLine;
            }
            // The first line whose leading character differs from c_1t opens the second part at
            // c_2i.
            if(c_2t==null && !ttt.startsWith(c_1t)) {
                c_2t=ttt;
                c_2i=startLine;
            }
            // Advances startLine to the next newline and then one past it, to the next line's
            // first character.
            do {
                if(startLine<=-1) continue scan;
                startLine++;
                try {
                    nextStr=comp.mergeDoc.getText(startLine,1);
                } catch(Exception E) { if(!enabled) continue scan; }
            } while(!nextStr.startsWith("\n"));
            startLine++;
            if(enabled) break;
        }
        // For lines led by a, a, b, b and then a space, i1 is the first a line, c_2i the first b
        // line and c_1i the newline before the space line, so the two b lines are cut and pasted
        // above the a lines.
        if(c_2t==null) return;
        if(!comp.split_View) {
            // The range from c_2i to c_1i+1 covers the second part including its final newline.
            comp.mergeSingleArea.setSelectionStart(c_2i);
            comp.mergeSingleArea.setSelectionEnd(c_1i+1);
            if(enabled) {
                comp.mergeSplitArea.setSelectionStart(c_2i);
                comp.mergeSplitArea.setSelectionEnd(c_1i+1);
            }
        } else {
            comp.mergeSplitArea.setSelectionStart(c_2i);
            comp.mergeSplitArea.setSelectionEnd(c_1i+1);
        }

        // trackEdits is cleared before the cut and paste, as in GEMark_Action.
        comp.trackEdits=false;
        // The cut handler tries the merge split pane first, then the single merge pane, using the
        // selection just set.
        GECut_CompoundAction();

        if(!comp.split_View) {
            // The caret at i1 is where GEPaste_Action puts the cut text, either at the caret or at
            // the line start, both of which are i1.
            comp.mergeSingleArea.setCaretPosition(i1);
            if(enabled) comp.mergeSplitArea.setCaretPosition(i1);
        } else {
            comp.mergeSplitArea.setCaretPosition(i1);
        }
        GEPaste_Action();

        // The old Position is removed and a new one at i1 is inserted at the same index, so
        // merge_Blocks keeps its order and length; if createPosition fails, null goes in.
        comp.merge_Blocks.removeElementAt(comp.currMergeBlock);
        Position pPos=null;
        try {
                pPos=comp.mergeDoc.createPosition(i1);
        } catch(Exception E){}
        comp.merge_Blocks.insertElementAt(pPos, comp.currMergeBlock);

        // The scroll task is queued to run after the cut and paste have finished.
        comp.editRefreshCount=10;
        EditScrollTask ed_Sct=new EditScrollTask(this);
        SwingUtilities.invokeLater(ed_Sct);
    }

    /**
     * Replaces the current difference in the first pane with the matching text of the second pane.
     * It selects the second pane's range and copies it with GECopy_Action, selects the first
     * pane's range and runs comp.Paste_Action with curr_Act set to entry 1, then rebuilds the
     * start and end Positions of that difference in fir_Diffs and queues a repaint. Works only in
     * split view with the merge panel hidden and a current difference set.
     */
    public void GERep1_Action(){

        if(comp.mergePanel.isVisible()) return;
        if(!comp.split_View) return;
        if(comp.currDiff<0) return;
        // fir_Diffs and sec_Diffs hold four Positions per difference; elements 0 and 3 of each
        // group are the start and end used here, so difference 2 uses elements 8 and 11.
        int iP_s=((Position)comp.fir_Diffs.elementAt((comp.currDiff)*4)).getOffset();
        int iP_e=((Position)comp.fir_Diffs.elementAt((comp.currDiff)*4+3)).getOffset();
        int jP_s=((Position)comp.sec_Diffs.elementAt((comp.currDiff)*4)).getOffset();
        int jP_e=((Position)comp.sec_Diffs.elementAt((comp.currDiff)*4+3)).getOffset();

        int start_idx=0;
        if(comp.show_Lino)  start_idx=comp.linoWidth;

        String lsts=null;
        String lstj=null;
        try {
            // Up to six characters are read at each start; Math.min keeps the read inside the
            // document near its end.
            lsts=comp.firstArea.getText(iP_s,Math.min(6,comp.firstArea.getDocument().getLength()-iP_s));
            comp.firstArea.getText(iP_e,Math.min(6,comp.firstArea.getDocument().getLength()-iP_e));
            lstj=comp.secondArea.getText(jP_s,Math.min(6,comp.secondArea.getDocument().getLength()-jP_s));
            comp.secondArea.getText(jP_e,Math.min(6,comp.secondArea.getDocument().getLength()-jP_e));
        } catch(BadLocationException E) {}

        // fst_add and lst_add are how far each start is moved back, start_idx or 0 by the checks
        // below, so the selection begins that many characters earlier.
        int fst_add, lst_add;
        fst_add=start_idx;
        if(lsts.startsWith("")) fst_add=0;
        lst_add=start_idx;
        if(lstj.startsWith("")) lst_add=0;
        iP_s-=fst_add;
        jP_s-=lst_add;

        // The end is taken one past jP_e so the character at the end Position is included.
        comp.secondArea.setSelectionStart(jP_s);
        comp.secondArea.setSelectionEnd(jP_e+1);
        // GECopy_Action tests firstFocused before secondFocused, so the first flag must be cleared
        // for the second pane's range to be the one copied.
        comp.firstFocused=false;
        comp.secondFocused=true;
        GECopy_Action();

        comp.firstArea.setCaretPosition(iP_s);
        // Focus is moved back to the first pane before its range is selected, so the paste that
        // follows targets it.
        comp.firstFocused=true;
        comp.secondFocused=false;
        comp.firstArea.setSelectionStart(iP_s);
        comp.firstArea.setSelectionEnd(iP_e+1);

        // The first document's length before and after the paste gives the shift applied to the
        // end Position below.
        int strLen=comp.firstDoc.getLength();
        // curr_Act is set to entry 1, the name the paste handler in this class treats as a
        // compound paste; this method does not reset it.
        comp.curr_Act=editStrings[1];
        comp.Paste_Action();

        // The first pane is flagged dirty because its text was replaced.
        comp.fir_Is_Dirty=true;
        int strLenAfter=comp.firstDoc.getLength();

        // Removing and reinserting at the same index keeps the four-per-difference layout of
        // fir_Diffs.
        comp.fir_Diffs.removeElementAt(comp.currDiff*4);
        Position fPos=null;
        int iP_s_loc=iP_s+lst_add;
        try {
            fPos=comp.firstDoc.createPosition(iP_s_loc);
        } catch(Exception E){}
        comp.fir_Diffs.insertElementAt(fPos, comp.currDiff*4);

        comp.fir_Diffs.removeElementAt((comp.currDiff*4)+3);
        Position lPos=null;
        // The end moves by the change in document length: a 1000-character document growing to
        // 1012 moves an end at 300 to 312.
        int iP_e_loc=iP_e+(strLenAfter-strLen);
        try {
            lPos=comp.firstDoc.createPosition(iP_e_loc);
        } catch(Exception E){}
        comp.fir_Diffs.insertElementAt(lPos, comp.currDiff*4+3);

        // Collapses the second pane's selection to its start.
        comp.secondArea.setSelectionStart(jP_s);
        comp.secondArea.setSelectionEnd(jP_s);

        // Inline differences are recomputed only when show_Idif is on.
        if(comp.show_Idif) comp.showInlineDiffs(true);

        String mm=null;
        try {
            mm=comp.firstArea.getText(iP_s_loc,1);
        } catch(BadLocationException E) {}
        FontMetrics fm;
        fm=comp.getFontMetrics(comp.dalsalioInserfont);
        Color cc;
        // The colour handed to the queued repaint is chosen from the character at the new start.
        if(mm.startsWith("")) cc=comp.dalsalioInserColor;
        else cc=comp.dalsalioDeletColor;
        RepaintInsertFirst repi_fst=
            new RepaintInsertFirst(this,iP_s_loc,fm,cc);
        SwingUtilities.invokeLater(repi_fst);
    }

    /**
     * Mirror of GERep1_Action: the first pane's range is copied and pasted over the second pane's
     * range, the second pane is flagged dirty, its start and end Positions for the difference are
     * rebuilt, and RepaintInsertSecond is queued.
     */
    public void GERep2_Action(){

        if(comp.mergePanel.isVisible()) return;
        if(!comp.split_View) return;
        if(comp.currDiff<0) return;
        int iP_s=((Position)comp.fir_Diffs.elementAt((comp.currDiff)*4)).getOffset();
        int iP_e=((Position)comp.fir_Diffs.elementAt((comp.currDiff)*4+3)).getOffset();
        int jP_s=((Position)comp.sec_Diffs.elementAt((comp.currDiff)*4)).getOffset();
        int jP_e=((Position)comp.sec_Diffs.elementAt((comp.currDiff)*4+3)).getOffset();

        int start_idx=0;
        if(comp.show_Lino)  start_idx=comp.linoWidth;

        String lsts=null;
        String lstj=null;
        try {
            lsts=comp.firstArea.getText(iP_s,Math.min(6,comp.firstArea.getDocument().getLength()-iP_s));
            comp.firstArea.getText(iP_e,Math.min(6,comp.firstArea.getDocument().getLength()-iP_e));
            lstj=comp.secondArea.getText(jP_s,Math.min(6,comp.secondArea.getDocument().getLength()-jP_s));
            comp.secondArea.getText(jP_e,Math.min(6,comp.secondArea.getDocument().getLength()-jP_e));
        } catch(BadLocationException E) {}

        int fst_add, lst_add;
        fst_add=start_idx;
        if(lsts.startsWith("")) fst_add=0;
        lst_add=start_idx;
        if(lstj.startsWith("")) lst_add=0;
        iP_s-=fst_add;
        jP_s-=lst_add;

        comp.firstArea.setSelectionStart(iP_s);
        comp.firstArea.setSelectionEnd(iP_e+1);
        // firstFocused is set and secondFocused cleared so GECopy_Action takes the first-pane
        // branch.
        comp.firstFocused=true;
        comp.secondFocused=false;
        GECopy_Action();

        comp.secondArea.setCaretPosition(jP_s);
        // Focus is moved to the second pane before its range is selected for the paste.
        comp.firstFocused=false;
        comp.secondFocused=true;
        comp.secondArea.setSelectionStart(jP_s);
        comp.secondArea.setSelectionEnd(jP_e+1);

        // The second document's length before and after gives the shift for its end Position.
        int strLen=comp.secondDoc.getLength();
        comp.curr_Act=editStrings[1];
        comp.Paste_Action();

        comp.sec_Is_Dirty=true;
        int strLenAfter=comp.secondDoc.getLength();

        comp.sec_Diffs.removeElementAt(comp.currDiff*4);
        Position fPos=null;
        int jP_s_loc;
        // The new start adds fst_add back to the moved-back start.
        jP_s_loc=jP_s+fst_add;
        try {
            fPos=comp.secondDoc.createPosition(jP_s_loc);
        } catch(Exception E){}
        comp.sec_Diffs.insertElementAt(fPos, comp.currDiff*4);

        // 2+(currDiff*4)+1 is the same index as currDiff*4+3, the difference's end element.
        comp.sec_Diffs.removeElementAt(2+(comp.currDiff*4)+1);
        Position lPos=null;
        int jP_e_loc;
        // The end moves by the change in the second document's length, as in GERep1_Action.
        jP_e_loc=jP_e+(strLenAfter-strLen);
        try {
            lPos=comp.secondDoc.createPosition(jP_e_loc);
        } catch(Exception E){}
        comp.sec_Diffs.insertElementAt(lPos, 2+(comp.currDiff*4)+1);

        // Collapses the first pane's selection to its start.
        comp.firstArea.setSelectionStart(iP_s);
        comp.firstArea.setSelectionEnd(iP_s);

        if(comp.show_Idif) comp.showInlineDiffs(true);

        String mm=null;
        try {
            mm=comp.secondArea.getText(jP_s_loc,1);
        } catch(BadLocationException E) {}
        FontMetrics fm;
        fm=comp.getFontMetrics(comp.dalsalioInserfont);
        Color cc;
        if(mm.startsWith("")) cc=comp.dalsalioInserColor;
        else cc=comp.dalsalioDeletColor;
        RepaintInsertSecond repi_sec=
            new RepaintInsertSecond(this,jP_s_loc,fm,cc);
        SwingUtilities.invokeLater(repi_sec);
    }

    /**
     * Adds a merge mark on the caret's line in the focused split pane by restyling its mark column
     * with markAttrs, and counts it in fir_MAs or sec_MAs. When both panes hold the same number of
     * marks, the marked lines are collected, comp rebuilds its marks, and a done task is queued
     * with the scroll value read beforehand. Only runs in split view with the merge panel hidden.
     */
    public void GEAdMA_Action(){

        if(comp.mergePanel.isVisible()) return;
        if(!comp.split_View) return;

        if(comp.firstFocused) {
            int str_lpos=0;
            String mlk=null;
            int start_idx=0;
            if(comp.show_Lino)  start_idx=comp.linoWidth;

            // The dirty flag is saved and restored around the edit, so adding a mark does not
            // leave the pane flagged as modified by it.
            boolean mlk1=comp.fir_Is_Dirty;
            try {
                int str_pos=comp.firstArea.getCaretPosition();
                str_lpos=comp.firstArea.getLineOfOffset(str_pos);
                str_lpos=comp.firstArea.getLineStartOffset(str_lpos);
            } catch(Exception E){
                System.err.println(editStrings[13]); return;}
            try {
                // The mark column is read at the line start plus start_idx, after any line-number
                // characters.
                mlk=comp.firstDoc.getText(str_lpos+start_idx,1);
            } catch(Exception E) { return; }
            if (mlk.equals("")) return;
            try {
                // Same insert-after-then-remove step as GEMark_Action, putting the restyled column
                // at the old offset.
                comp.firstDoc.insertString(str_lpos+1+start_idx, "", comp.markAttrs);
            } catch(Exception E) { return; }
            try {
                comp.firstDoc.remove(str_lpos+start_idx,1);
            } catch(Exception E) { return; }
            comp.fir_Is_Dirty=mlk1;
            // The count is raised only after both edits succeeded; each failure above returns
            // first.
            comp.fir_MAs++;
            // Collecting starts only when both counts are equal, for example after the second of a
            // pair of marks placed one in each pane.
            if(comp.fir_MAs==comp.sec_MAs) {
                collectMarkLines();
                // The scroll value is read before rebuildMarks and handed to MergeFirstDone.
                int i=comp.guifScroll_Bar.getValue();
                comp.rebuildMarks();
                comp.markRefreshCount=10;

                MergeFirstDone fMa_Done=
                    new MergeFirstDone(this,i);
                SwingUtilities.invokeLater(fMa_Done);
            }
            return;
        }
        // Second pane: the same mark step on secondDoc, counted in sec_MAs.
        if(comp.secondFocused) {
            int str_lpos=0;
            String mlk=null;
            int start_idx=0;
            if(comp.show_Lino)  start_idx=comp.linoWidth;

            boolean mlk1=comp.sec_Is_Dirty;
            try {
                int str_pos=comp.secondArea.getCaretPosition();
                str_lpos=comp.secondArea.getLineOfOffset(str_pos);
                str_lpos=comp.secondArea.getLineStartOffset(str_lpos);
            } catch(Exception E){
                System.err.println(editStrings[13]); return;}
            try {
                mlk=comp.secondDoc.getText(str_lpos+start_idx,1);
            } catch(Exception E) { return; }
            if (mlk.equals("")) return;
            try {
                comp.secondDoc.insertString(str_lpos+1+start_idx, "", comp.markAttrs);
            } catch(Exception E) { return; }
            try {
                comp.secondDoc.remove(str_lpos+start_idx,1);
            } catch(Exception E) { return; }
            // The second pane's dirty flag is restored the same way.
            comp.sec_Is_Dirty=mlk1;
            comp.sec_MAs++;
            if(comp.fir_MAs==comp.sec_MAs) {
                collectMarkLines();
                int i=comp.guifScroll_Bar.getValue();
                comp.rebuildMarks();
                comp.markRefreshCount=10;

                MergeSecondDone sMa_Done=
                    new MergeSecondDone(this,i);
                SwingUtilities.invokeLater(sMa_Done);
            }
            return;
        }
    }

    /**
     * Resets both mark counts, has comp rebuild its marks, and queues MergeClearDone with the
     * scroll value read before the rebuild; it runs in any view.
     */
    public void GEClMA_Action(){
        comp.fir_MAs=0;
        comp.sec_MAs=0;
        int pos_val=comp.guifScroll_Bar.getValue();
        comp.rebuildMarks();
        comp.markRefreshCount=10;
        MergeClearDone ed_Clr=
            new MergeClearDone(this,pos_val);
        SwingUtilities.invokeLater(ed_Clr);
    }

    // Collects the numbers of the lines marked with '=' in both panes.
    private void collectMarkLines() {
        // Scans each document one character at a time from index 1, cutting out one line at each
        // newline. A line's mark is the character after start_indent line-number characters; lines
        // led by '|' are skipped without being counted, so the stored numbers refer to the
        // remaining lines. For lines =x, |y, =z with no line numbers, the first pane's list
        // becomes 1 and 2.
        boolean enabled = ReBu.enabled;
        char c;
        int markStart=0, startIndex=1, lineIndex=0;
        int start_indent=0;
        String selStr=null, chkStr=null;
        if(comp.show_Lino) start_indent = comp.linoWidth;

        // fir_MAlis is rebuilt from scratch on every call.
        if(comp.fir_MAlis.size()>0) comp.fir_MAlis.removeAllElements();
        // Only lines ended by a newline are examined; a last line without one is not counted.
        while(startIndex<comp.firstDoc.getLength()) {
            if(startIndex<comp.firstDoc.getLength()) {
                boolean gotChar=true;
                try {
                    chkStr=comp.firstDoc.getText(startIndex,1);
                } catch(Exception e) { gotChar=enabled; }
                if(gotChar && !chkStr.startsWith("\n")) {
                    startIndex++;
                    if(!enabled) continue;
                }
            }
            if(chkStr.startsWith("\n")) {
                // selStr is the line just ended, from markStart up to but not including its
                // newline.
                try { selStr=comp.firstDoc.getText(markStart,startIndex-markStart);
                } catch(Exception e) { if(!enabled) break; }
                // markStart moves to the first character of the next line.
                markStart=startIndex+1;
                if(selStr.charAt(0)=='|') {
                    c=selStr.charAt(0);
                    if(enabled) c=selStr.charAt(start_indent);
                } else {
                    c=selStr.charAt(start_indent);
                }
                if(c=='|' && !enabled) { startIndex++; continue; }
                lineIndex++;
                // Stored line numbers are 1-based and boxed as Integer.
                if(c=='=') comp.fir_MAlis.addElement(new Integer(lineIndex));
            }
            startIndex++;
            if(enabled) break;
        }

        // The counters are reset so the second pane is numbered from its own first line.
        startIndex=1;
        lineIndex=0;
        markStart=0;
        selStr=null;
        chkStr=null;
        // sec_MAlis is rebuilt from scratch as well.
        if(comp.sec_MAlis.size()>0) comp.sec_MAlis.removeAllElements();
        while(startIndex<comp.secondDoc.getLength()) {
            if(startIndex<comp.secondDoc.getLength()) {
                boolean gotChar=true;
                try {
                    chkStr=comp.secondDoc.getText(startIndex,1);
                } catch(Exception e) { gotChar=enabled; }
                if(gotChar && !chkStr.startsWith("\n")) {
                    startIndex++;
                    if(!enabled) continue;
                }
            }
            if(chkStr.startsWith("\n")) {
                try { selStr=comp.secondDoc.getText(markStart,startIndex-markStart);
                } catch(Exception e) { if(!enabled) return; }
                markStart=startIndex+1;
                if(selStr.charAt(0)=='|') {
                    c=selStr.charAt(0);
                    if(enabled) c=selStr.charAt(start_indent);
                } else {
                    c=selStr.charAt(start_indent);
                }
                if(c=='|' && !enabled) { startIndex++; continue; }
                lineIndex++;
                // Second-pane '=' lines are recorded with the same 1-based numbering.
                if(c=='=') comp.sec_MAlis.addElement(new Integer(lineIndex));
            }
            startIndex++;
            if(enabled) return;
        }
    }

    // Replaces the selected lines; returns the number of lines involved.
    private int replaceLineSelection(boolean removeMode) {
        // Turns the focused pane's selection into a line-aligned range and replaces it, keeping
        // leading prefixes intact. The end is pulled back when it only reaches into the last
        // line's prefix, the start goes to the line start or just past the prefix, and a trailing
        // newline is taken in where whole lines are selected. The return value is the line count
        // GEPaste_Action adds to its saved count; in removeMode up to that many copies of entry 5
        // go into the replacement. A follow-up task with the new document length is queued.
        boolean enabled = ReBu.enabled;

        if(comp.split_View && !comp.mergePanel.isVisible()) {
            if(comp.firstFocused) {
                if(!comp.allow_1stEditing) return 0;
                try {
                    int pos_s=comp.firstArea.getSelectionStart();
                    int pos_e=comp.firstArea.getSelectionEnd();
                    int lstart_val=comp.firstArea.getLineOfOffset(pos_s);
                    int lend_val=comp.firstArea.getLineOfOffset(pos_e);
                    String ptempStr="";
                    String dpsStr="";
                    // num_Lines starts as the number of line breaks the selection spans and is
                    // adjusted as the ends move.
                    int num_Lines=lend_val-lstart_val;
                    int pps=comp.firstArea.getLineStartOffset(lstart_val);
                    int ppe=comp.firstArea.getLineStartOffset(lend_val);
                    // An end inside the last line's prefix selects none of that line: with
                    // prefixWidth 2, an end 3 or fewer characters into the line drops it and moves
                    // the end to just past the previous line's newline.
                    if(pos_e-ppe<=comp.prefixWidth+1) {
                        lend_val--;
                        pos_e=comp.firstArea.getLineEndOffset(lend_val);
                        num_Lines--;
                    }
                    comp.firstArea.getLineStartOffset(lstart_val);
                    int rrnStart=comp.firstArea.getLineEndOffset(lend_val);
                    // A start inside the first line's prefix: a multi-line selection starts at the
                    // line start; a single-line one starts just past the prefix, unless it runs to
                    // the line's newline, in which case the whole line is taken.
                    if(pos_s-pps<=comp.prefixWidth+1) {
                        boolean multiLine=lstart_val!=lend_val;
                        if(multiLine) pos_s=pps;
                        if(!multiLine || enabled) {
                            if(pos_e<rrnStart-1) {
                                pos_s=pps+comp.prefixWidth+1;
                                if(enabled) pos_s=pps;
                            } else {
                                pos_s=pps;
                            }
                        }
                    }
                    // An end on the last line's newline takes that newline in for a whole single
                    // line or any multi-line range, so complete lines are removed.
                    if(pos_e==rrnStart-1 && (pos_s==pps && lstart_val==lend_val || lstart_val!=lend_val))
                        pos_e++;
                    // toLineEnd means the range ends past a newline, which counts one more
                    // complete line.
                    boolean toLineEnd=pos_e==rrnStart;
                    if(toLineEnd) num_Lines++;
                    // When the range stops inside the last line, that line's prefix is read from
                    // ppe and put in front of what remains, so the line keeps its columns.
                    if((!toLineEnd || enabled) && lstart_val!=lend_val)
                        dpsStr=comp.firstArea.getText(ppe,comp.prefixWidth+1);
                    // A multi-line range starting mid-line leaves the head of the first line in
                    // place, which needs a newline of its own; that line is not counted.
                    if(pos_s!=pps && lstart_val!=lend_val) {
                        ptempStr=ptempStr+"\n";
                        num_Lines--;
                    }
                    // With prefixWidth 2 and lines abcXYZ at 0 and defUVW at 7, each ended by a
                    // newline, a selection from 1 to 9 drops the second line, takes 0 to 7 and
                    // returns 1.
                    int lastN=num_Lines;
                    if(removeMode) {
                        do {
                            if(num_Lines<=0) break;
                            ptempStr=ptempStr+editStrings[5];
                            num_Lines--;
                        } while(!enabled);
                    }
                    String newStr=ptempStr+dpsStr;
                    // replaceRange swaps the range for the rebuilt text in one edit.
                    comp.firstArea.replaceRange(newStr,pos_s,pos_e);
                    int docLen=comp.firstDoc.getLength();
                    FirstSelectionDone firstSelection=
                        new FirstSelectionDone(this,docLen);
                    SwingUtilities.invokeLater(firstSelection);
                    // The selection is collapsed to its start after the replacement.
                    comp.firstArea.setSelectionEnd(comp.firstArea.getSelectionStart());
                    return lastN;
                } catch(Exception E){
                    System.err.println(editStrings[10]); return 0; }
            }
            // Second pane: the same alignment rules on secondArea, followed by
            // SecondSelectionDone.
            if(comp.secondFocused) {
                if(!comp.allow_2ndEditing) return 0;
                try {
                    int pos_s=comp.secondArea.getSelectionStart();
                    int pos_e=comp.secondArea.getSelectionEnd();
                    int lstart_val=comp.secondArea.getLineOfOffset(pos_s);
                    int lend_val=comp.secondArea.getLineOfOffset(pos_e);
                    String ptempStr="";
                    String dpsStr="";
                    int num_Lines=lend_val-lstart_val;
                    int pps=comp.secondArea.getLineStartOffset(lstart_val);
                    int ppe=comp.secondArea.getLineStartOffset(lend_val);
                    if(pos_e-ppe<=comp.prefixWidth+1) {
                        lend_val--;
                        pos_e=comp.secondArea.getLineEndOffset(lend_val);
                        num_Lines--;
                    }
                    comp.secondArea.getLineStartOffset(lstart_val);
                    int rrnStart=comp.secondArea.getLineEndOffset(lend_val);
                    if(pos_s-pps<=comp.prefixWidth+1) {
                        boolean multiLine=lstart_val!=lend_val;
                        if(multiLine) pos_s=pps;
                        if(!multiLine || enabled) {
                            if(pos_e<rrnStart-1) {
                                pos_s=pps+comp.prefixWidth+1;
                                if(enabled) pos_s=pps;
                            } else {
                                pos_s=pps;
                            }
                        }
                    }
                    if(pos_e==rrnStart-1 && (pos_s==pps && lstart_val==lend_val || lstart_val!=lend_val))
                        pos_e++;
                    boolean toLineEnd=pos_e==rrnStart;
                    if(toLineEnd) num_Lines++;
                    if((!toLineEnd || enabled) && lstart_val!=lend_val)
                        dpsStr=comp.secondArea.getText(ppe,comp.prefixWidth+1);
                    if(pos_s!=pps && lstart_val!=lend_val) {
                        ptempStr=ptempStr+"\n";
                        num_Lines--;
                    }
                    int lastN=num_Lines;
                    if(removeMode) {
                        do {
                            if(num_Lines<=0) break;
                            ptempStr=ptempStr+editStrings[5];
                            num_Lines--;
                        } while(!enabled);
                    }
                    String newStr=ptempStr+dpsStr;
                    comp.secondArea.replaceRange(newStr,pos_s,pos_e);
                    int docLen=comp.secondDoc.getLength();
                    SecondSelectionDone secondSelection=
                        new SecondSelectionDone(this,docLen);
                    SwingUtilities.invokeLater(secondSelection);
                    comp.secondArea.setSelectionEnd(comp.secondArea.getSelectionStart());
                    return lastN;
                } catch(Exception E){
                    System.err.println(editStrings[9]); return 0; }
            }
        } else if(comp.split_View && comp.mergePanel.isVisible()) {
            // Split merge pane: the end test uses the one leading column, while the start test
            // still allows prefixWidth+1 characters and a kept prefix is one character wide.
            if(comp.mergeSplitFocused) {
                try {
                    int pos_s=comp.mergeSplitArea.getSelectionStart();
                    int pos_e=comp.mergeSplitArea.getSelectionEnd();
                    int lstart_val=comp.mergeSplitArea.getLineOfOffset(pos_s);
                    int lend_val=comp.mergeSplitArea.getLineOfOffset(pos_e);
                    String ptempStr="";
                    String dpsStr="";
                    int num_Lines=lend_val-lstart_val;
                    int pps=comp.mergeSplitArea.getLineStartOffset(lstart_val);
                    int ppe=comp.mergeSplitArea.getLineStartOffset(lend_val);
                    if(pos_e-ppe<=1) {
                        lend_val--;
                        pos_e=comp.mergeSplitArea.getLineEndOffset(lend_val);
                        num_Lines--;
                    }
                    comp.mergeSplitArea.getLineStartOffset(lstart_val);
                    int rrnStart=comp.mergeSplitArea.getLineEndOffset(lend_val);
                    if(pos_s-pps<=comp.prefixWidth+1) {
                        boolean multiLine=lstart_val!=lend_val;
                        if(multiLine) pos_s=pps;
                        if(!multiLine || enabled) {
                            if(pos_e<rrnStart-1) {
                                pos_s=pps+1;
                                if(enabled) pos_s=pps;
                            } else {
                                pos_s=pps;
                            }
                        }
                    }
                    if(pos_e==rrnStart-1 && (pos_s==pps && lstart_val==lend_val || lstart_val!=lend_val))
                        pos_e++;
                    boolean toLineEnd=pos_e==rrnStart;
                    if(toLineEnd) num_Lines++;
                    if((!toLineEnd || enabled) && lstart_val!=lend_val)
                        dpsStr=comp.mergeSplitArea.getText(ppe,1);
                    if(pos_s!=pps && lstart_val!=lend_val) {
                        ptempStr=ptempStr+"\n";
                        num_Lines--;
                    }
                    int lastN=num_Lines;
                    if(removeMode) {
                        do {
                            if(num_Lines<=0) break;
                            ptempStr=ptempStr+editStrings[5];
                            num_Lines--;
                        } while(!enabled);
                    }
                    String newStr=ptempStr+dpsStr;
                    comp.mergeSplitArea.replaceRange(newStr,pos_s,pos_e);
                    int docLen=comp.mergeDoc.getLength();
                    MergeSplitSelectionDone mergeSelection=
                        new MergeSplitSelectionDone(this,docLen);
                    SwingUtilities.invokeLater(mergeSelection);
                    comp.mergeSplitArea.setSelectionEnd(comp.mergeSplitArea.getSelectionStart());
                    return lastN;
                } catch(Exception E){
                    System.err.println(editStrings[12]); return 0; }
            }
        } else if(!comp.split_View && comp.mergePanel.isVisible() && comp.mergeSingleFocused) {
            try {
                int pos_s=comp.mergeSingleArea.getSelectionStart();
                int pos_e=comp.mergeSingleArea.getSelectionEnd();
                int lstart_val=comp.mergeSingleArea.getLineOfOffset(pos_s);
                int lend_val=comp.mergeSingleArea.getLineOfOffset(pos_e);
                String ptempStr="";
                String dpsStr="";
                int num_Lines=lend_val-lstart_val;
                int pps=comp.mergeSingleArea.getLineStartOffset(lstart_val);
                int ppe=comp.mergeSingleArea.getLineStartOffset(lend_val);
                if(pos_e-ppe<=1) {
                    lend_val--;
                    pos_e=comp.mergeSingleArea.getLineEndOffset(lend_val);
                    num_Lines--;
                }
                comp.mergeSingleArea.getLineStartOffset(lstart_val);
                int rrnStart=comp.mergeSingleArea.getLineEndOffset(lend_val);
                if(pos_s-pps<=comp.prefixWidth+1) {
                    boolean multiLine=lstart_val!=lend_val;
                    if(multiLine) pos_s=pps;
                    if(!multiLine || enabled) {
                        if(pos_e<rrnStart-1) {
                            pos_s=pps+1;
                            if(enabled) pos_s=pps;
                        } else {
                            pos_s=pps;
                        }
                    }
                }
                if(pos_e==rrnStart-1 && (pos_s==pps && lstart_val==lend_val || lstart_val!=lend_val))
                    pos_e++;
                boolean toLineEnd=pos_e==rrnStart;
                if(toLineEnd) num_Lines++;
                if((!toLineEnd || enabled) && lstart_val!=lend_val)
                    dpsStr=comp.mergeSingleArea.getText(ppe,1);
                if(pos_s!=pps && lstart_val!=lend_val) {
                    ptempStr=ptempStr+"\n";
                    num_Lines--;
                }
                int lastN=num_Lines;
                if(removeMode) {
                    do {
                        if(num_Lines<=0) break;
                        ptempStr=ptempStr+editStrings[5];
                        num_Lines--;
                    } while(!enabled);
                }
                String newStr=ptempStr+dpsStr;
                comp.mergeSingleArea.replaceRange(newStr,pos_s,pos_e);
                int docLen=comp.mergeDoc.getLength();
                SingleSelectionDone singleSelection=
                    new SingleSelectionDone(this,docLen);
                SwingUtilities.invokeLater(singleSelection);
                comp.mergeSingleArea.setSelectionEnd(comp.mergeSingleArea.getSelectionStart());
                return lastN;
            } catch(Exception E){
                System.err.println(editStrings[11]); return 0; }
        }
        // Reached when no pane qualified; no lines were replaced.
        return 0;
    }

    /**
     * Queues ScrollFirstLine for line val; does nothing when split_View is off.
     */
    void scrollFirstPaneLine(final int val){
        int i=val;
        if(comp.split_View) ; else return;
        ScrollFirstLine scroll_mala=
            new ScrollFirstLine(this,i);
        SwingUtilities.invokeLater(scroll_mala);
    }

    /**
     * Queues ScrollSecondLine for line val; does nothing when split_View is off.
     */
    void scrollSecondPaneLine(final int val){
        int i=val;
        if(comp.split_View) ; else return;
        ScrollSecondLine scroll_malb=
            new ScrollSecondLine(this,i);
        SwingUtilities.invokeLater(scroll_malb);
    }

    /**
     * Queues ScrollSingleLine only when split view is off, the opposite condition to the two pane
     * scrollers.
     */
    void scrollSingleLine(final int val){
        int i=val;
        if(comp.split_View) return;
        ScrollSingleLine scroll_malc=new ScrollSingleLine(this,i);
        SwingUtilities.invokeLater(scroll_malc);
    }

    /**
     * Takes the scroll value from guifScroll_Bar in split view and from togpScroll_Bar otherwise,
     * or guifScroll_Bar again when ReBu.enabled is set, then queues SyncScrollPosition with it.
     */
    void syncScrollPositions() {
        int k=0;
        if(comp.split_View) {
            k=comp.guifScroll_Bar.getValue();
        } else {
            k=comp.togpScroll_Bar.getValue();
            if (ReBu.enabled) {
                k=comp.guifScroll_Bar.getValue();
            }
        } final int i=k;
        comp.editRefreshCount=10;
        SyncScrollPosition sync_scroll=
            new SyncScrollPosition(this,i);
        SwingUtilities.invokeLater(sync_scroll);
    }

    /**
     * Package-level static accessor for the comp field, for code in this package that holds a
     * DalsalioEditActs but not its component.
     */
    static DalsalioComp getComp(DalsalioEditActs acts) {
        return acts.comp;
    }

}
