/*
 * Moves among the merge blocks that need attention and brings the views to the current one,
 * sharing all state through the DalsalioComp it is given. NattAtt_Action, PattAtt_Action and
 * goBackAtt move comp.merge_Block_Index through comp.merge_Blocks. At each step they test the
 * matching comp.mrgList entry one slot further on, then copy the index minus one into the diff
 * indexes and queue repaint tasks on the Swing event thread. NdifScroll and PdifScroll read those
 * diff indexes back, set the three merge buttons and the status line for that block, and queue a
 * runnable that scrolls to offsets found by counting line ends. Wrap prompts come from one shared
 * ConfirmAgain dialog, and the answers are saved into the settings at once.
 */
package com.dalsalio.dalsalio;

import java.awt.Font;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Actions for moving between the attended merge blocks
 * and for scrolling the views to them.
 */

public class DalsalioAttActs {

    /**
     * Owner window handed to the ConfirmAgain dialog when it is first created.
     */
    private Frame frame;
    /**
     * Shared component holding the block list, the indexes, the buttons and the text that every
     * method here reads and changes.
     */
    private DalsalioComp comp;

    /**
     * Resource keys, action commands, a font name and prefixes for comp.shiftPos, filled once when
     * the class loads.
     */
    private static final String[] strings;
    static {
        // encoded texts, decoded below
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // Each character is XORed with one of five key values picked by its index modulo 5, so
            // characters 0, 5 and 10 use the first key and 4 and 9 the last.
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 119;
                        break;
                    case 1:
                        key = 44;
                        break;
                    case 2:
                        key = 54;
                        break;
                    case 3:
                        key = 83;
                        break;
                    default:
                        key = 69;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning lets each result share one instance with any equal string constant.
            strings[n] = new String(chars).intern();
        }
    }

    public DalsalioAttActs(Frame frame, DalsalioComp comp) {
        this.frame = frame;
        this.comp = comp;
    }

    /**
     * <B>NEXT ATTENDED DIFFERENCE action!</B>
     * <P>
     * Moves to the next attended merge block. At the last block
     * the user is asked (unless told not to ask again) before
     * wrapping around to the first one.
     */

    public void NattAtt_Action() { 
        // Only whether ReBu.flag is zero is tested; when it is nonzero, the search loop below
        // stops after one step.
        int da = ReBu.flag;
        // Nothing happens when there are no blocks or mergesToDo is zero or less.
        if ((comp.merge_Blocks.size() > 0) && (comp.mergesToDo > 0)) {

            // at the last block: ask before wrapping to the first one
            if (comp.merge_Block_Index == (comp.merge_Blocks.size() - 1)) {

                // Disabling the Next button guards against re-entry while the dialog is open: if
                // it is already disabled, another call is under way and this one returns.
                if (comp.nexaButton.isEnabled())
                    comp.nexaButton.setEnabled(false); else
                    return;

                // The dialog is built once and reused by both directions.
                if (comp.confirmAgain == null)
                    comp.confirmAgain = new ConfirmAgain(frame, true, comp);

                comp.confirmAgain.setTitle(ReBu.grbGet(strings[1]));
                comp.confirmAgain.setExplain(ReBu.grbGet(strings[4]));

                boolean dontGo = false;

                // With dontAsk_Wrap set, the dialog is skipped and dontGo stays false, so the wrap
                // happens without asking.
                if (!comp.dontAsk_Wrap) {
                    comp.confirmAgain.showConfirmAgain();
                    if (comp.confirmAgain.getOKWasHit() == true)
                        dontGo = false; else
                    	dontGo = true;

                    comp.dontAsk_Wrap = comp.confirmAgain.getDontAskAgain();
                    comp.save_Sets_Now(false);
                }

                // The button is enabled again on both outcomes; declining leaves the index on the
                // last block, while accepting sets -1 so the loop's first increment lands on block
                // 0.
                comp.nexaButton.setEnabled(true);
                if (dontGo == true)
                    return;
                else
                    comp.merge_Block_Index = -1;
            }

            // find the next block
            while (comp.merge_Blocks.size() > comp.merge_Block_Index + 1) {
                comp.merge_Block_Index++;
                if (((String) comp.mrgList.getItemAt(comp.merge_Block_Index + 1)).startsWith(""))
                    break;

                // at the last block: ask before wrapping to the first one
                if (comp.merge_Block_Index == comp.merge_Blocks.size() - 1) {
                    if (comp.nexaButton.isEnabled())
                        comp.nexaButton.setEnabled(false); else
                        return;

                    if (comp.confirmAgain == null)
                        comp.confirmAgain = new ConfirmAgain(frame, true, comp);

                    comp.confirmAgain.setTitle(ReBu.grbGet(strings[1]));
                    comp.confirmAgain.setExplain(ReBu.grbGet(strings[4]));

                    boolean dontGo = false;

                    if (!comp.dontAsk_Wrap) {
                        comp.confirmAgain.showConfirmAgain();
                        if (comp.confirmAgain.getOKWasHit() == true)
                            dontGo = false; else
                            dontGo = true;

                        comp.dontAsk_Wrap = comp.confirmAgain.getDontAskAgain();
                        comp.save_Sets_Now(false);
                    }

                    comp.nexaButton.setEnabled(true);
                    if (dontGo == true)
                        return; else
                        comp.merge_Block_Index = -1;
                }
                if (da != 0)
                    break;

            } //while

            // The diff indexes and mergeViewBlock all take the new index minus one; at index 0
            // they become -1.
            comp.tog_Diffs_Index = comp.merge_Block_Index - 1;
            comp.fir_Diffs_Index = comp.merge_Block_Index - 1;

            comp.mergeViewBlock = comp.merge_Block_Index - 1;

            // Navigation sets rats to 4, whereas ShiftAtt_Action sets 6.
            comp.rats = 4;

            // schedule the refresh of the views
            if (comp.shiftPos.startsWith(strings[0]) ||
                comp.shiftPos.startsWith(strings[3]) ||
                comp.shiftPos.startsWith(strings[2]))
                SwingUtilities.invokeLater(new CountdownTick(comp));

            SwingUtilities.invokeLater(new MergeBlockRepaintTask(comp));
        }

    }

    /**
     * Repeats the search without any prompt: the index first moves back one and the loop then
     * steps forward, so with five blocks at index 3 it becomes 2, the first pass makes it 3 again
     * and tests list entry 4.
     */
    void goBackAtt() {

	    int da = ReBu.flag;

        if ((comp.merge_Blocks.size() > 0) && (comp.mergesToDo > 0)) {

            comp.merge_Block_Index = comp.merge_Block_Index - 1;

            // Only an index that equalled the block count before the decrement meets this test; it
            // is set to -1 so the next increment lands on block 0.
            if (comp.merge_Block_Index == comp.merge_Blocks.size() - 1)
                comp.merge_Block_Index = -1;

            // search again from the block before the current one
            while (comp.merge_Blocks.size() > comp.merge_Block_Index + 1) {
                comp.merge_Block_Index++;
                if (((String) comp.mrgList.getItemAt(comp.merge_Block_Index + 1)).startsWith(""))
                    break;

                // Here the wrap to the start happens silently, unlike in the two public actions.
                if (comp.merge_Block_Index == comp.merge_Blocks.size() - 1)
                    comp.merge_Block_Index = -1;

                if (da != 0)
                    break;

            } //while

            comp.tog_Diffs_Index = comp.merge_Block_Index - 1;
            comp.fir_Diffs_Index = comp.merge_Block_Index - 1;

            comp.mergeViewBlock = comp.merge_Block_Index - 1;

            comp.rats = 4;

            // schedule the refresh of the views
            if (comp.shiftPos.startsWith(strings[0]) ||
            comp.shiftPos.startsWith(strings[3]) ||
            comp.shiftPos.startsWith(strings[2]))
                SwingUtilities.invokeLater(new CountdownTick(comp));
            
            SwingUtilities.invokeLater(new MergeBlockRepaintTask(comp));
            

        }

    }


    /**
     * <B> PREV ATTENDED DIFFERENCE action!</B>
     * <P>
     * Moves to the previous attended merge block. At the first block
     * the user is asked (unless told not to ask again) before
     * wrapping around to the last one.
     */

    public void PattAtt_Action() {

        int da = ReBu.flag;

        if (comp.merge_Blocks.size() > 0 && comp.mergesToDo > 0) {

            // at the first block: ask before wrapping to the last one
            if (comp.merge_Block_Index <= 0) {
                // preaButton serves as the re-entry guard, just as nexaButton does for the Next
                // action.
                if (comp.preaButton.isEnabled())
                    comp.preaButton.setEnabled(false); else
                    return;

                if (comp.confirmAgain == null)
                    comp.confirmAgain = new ConfirmAgain(frame, true, comp);


                comp.confirmAgain.setTitle(ReBu.grbGet(strings[1]));
                // strings[15] gives the explanation for wrapping to the end rather than to the
                // start.
                comp.confirmAgain.setExplain(ReBu.grbGet(strings[15]));

                boolean dontGo = false;

                if (!comp.dontAsk_Wrap) {
                    comp.confirmAgain.showConfirmAgain();
                    if (comp.confirmAgain.getOKWasHit() == true)
                        dontGo = false;
                    else
                        dontGo = true;

                    comp.dontAsk_Wrap = comp.confirmAgain.getDontAskAgain();
                    comp.save_Sets_Now(false);
                }

                // Accepting sets the index to the block count so the loop's first decrement lands
                // on the last block; with five blocks it becomes 5, then 4, and list entry 5 is
                // tested.
                comp.preaButton.setEnabled(true);
                if (dontGo == true)
                    return; else
                    comp.merge_Block_Index = comp.merge_Blocks.size();
            }


            // find the previous block
            while (comp.merge_Blocks.size() > comp.merge_Block_Index - 1) {
                // mrgList is still read at index + 1, keeping the one-slot offset of the forward
                // search.
                comp.merge_Block_Index--;
                if (((String) comp.mrgList.getItemAt(comp.merge_Block_Index + 1)).startsWith(""))
                    break;

                // Reaching block 0 or below asks the wrap question again and restarts from the
                // end.
                if (comp.merge_Block_Index <= 0) {
                    if (comp.preaButton.isEnabled())
                        comp.preaButton.setEnabled(false); else
                        return;

                    if (comp.confirmAgain == null)
                        comp.confirmAgain = new ConfirmAgain(frame, true, comp);

                    comp.confirmAgain.setTitle(ReBu.grbGet(strings[1]));
                    comp.confirmAgain.setExplain(ReBu.grbGet(strings[15]));

                    boolean dontGo = false;

                    if (!comp.dontAsk_Wrap) {
                        comp.confirmAgain.showConfirmAgain();
                        if (comp.confirmAgain.getOKWasHit() == true)
                            dontGo = false; else
                            dontGo = true;

                        comp.dontAsk_Wrap = comp.confirmAgain.getDontAskAgain();
                        comp.save_Sets_Now(false);
                    }

                    comp.preaButton.setEnabled(true);
                    if (dontGo == true)
                        return; else
                        comp.merge_Block_Index = comp.merge_Blocks.size();
                }
                if (da != 0)
                    break;

            } //while


            comp.tog_Diffs_Index = comp.merge_Block_Index - 1;
            comp.fir_Diffs_Index = comp.merge_Block_Index - 1;
            comp.mergeViewBlock = comp.merge_Block_Index - 1;

            comp.rats = 4;

            // schedule the refresh of the views
            if (comp.shiftPos.startsWith(strings[0]) ||
                comp.shiftPos.startsWith(strings[3]) ||
                comp.shiftPos.startsWith(strings[2]))
                SwingUtilities.invokeLater(new CountdownRetry(comp));
            
            SwingUtilities.invokeLater(new MergeBlockRepaintTask(comp));
            
        }

    }

    /**
     * <B>SHIFT action!</B>
     * <P>
     * Moves the shift control one step once the countdown
     * (rats = 6) has run out.
     */

    public void ShiftAtt_Action() {
        // No block index changes here; rats is set before ShiftTask is queued, so the task runs
        // with 6 already in place.
        comp.rats = 6;

        SwingUtilities.invokeLater(new ShiftTask(comp));

    }

    /**
     * <B>NEXT DIF SCROLL METHOD!</B>
     * <P>
     * Updates the buttons and the status line for the current
     * merge block and scrolls the view to it.
     *@param y number of lines to keep above the block
     */

    public void NdifScroll(String S, int startIndex, int y) {
        int da = ReBu.flag;


        // The block comes from tog_Diffs_Index only in the single view with ReBu.flag zero;
        // otherwise fir_Diffs_Index is used, and the actions set both to merge_Block_Index - 1.
        int which = 0;

        if (comp.split_View == false)
            if (da == 0)
                which = comp.tog_Diffs_Index; else
                which = comp.fir_Diffs_Index; else
            which = comp.fir_Diffs_Index;

        if (comp.merge_Blocks.size() <= 0)
            return;

        // An index at or beyond the block count ends the call without touching the buttons or the
        // status line.
        if (comp.merge_Blocks.size() <= which)
            return;

        int tempZ = 0;
        // merge_Blocks holds text Positions, so the offset follows edits made to the text since
        // the block was recorded.
        int startZ = ((Position) comp.merge_Blocks.elementAt(which)).getOffset();
        int tempDot = startZ;

	int tempY = 0;
        String lastChars = null;

        int count = 0;
        tempZ = comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();
        tempY = comp.mrgp.getHeight();
        y = y + 1;
        // count is the number of visible lines minus y + 1, never below 0; a 400 px panel with 16
        // px lines shows 25 lines, so y = 3 gives 25 - 4 = 21 line ends to pass.
        count = (tempY / tempZ) - y;
        if (count < 0)
            count = 0;

        tempZ = 0;
        startZ = tempDot;

        // walk forward until enough line ends are passed
        while (count > 0) {
            try {
                lastChars = comp.mrgtext.getText(tempDot, 1);
            } catch (Exception e) {
                tempDot = startZ;
                if (da == 0)
                    break;
            }

            if (lastChars.startsWith("\n")) {
                count -= 1;
            }
            tempDot += 1;
            if (da != 0)
                break;
        }
        tempZ = tempDot;


        // A test on the block's first character sets oldVis; a bad offset leaves it false.
        boolean oldVis = false;
        try {
            String B = comp.mrgtext.getText(startZ, 1);

            if (B.startsWith("") ||
                B.startsWith(""))
                oldVis = true;
        } catch (BadLocationException e) {
        }

        // tempDot is reset so the scroll target is the block start, while tempZ keeps the offset
        // past the counted lines.
        tempDot = startZ;
        Font headFont = new Font(strings[9], Font.BOLD, 12);


        // When oldVis is false, the middle button gets the undo mnemonic and strings[8] as its
        // command; the side buttons are disabled only while mergeDone is false.
        if (oldVis == false) {
            if (comp.mergeDone == false) {
                comp.guif1st_But.setEnabled(false);
                comp.guifMid_But.setEnabled(true);
                comp.guif2nd_But.setEnabled(false);

                comp.guifMid_But.setText(ReBu.grbGet(strings[5]));
                comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[12]));
                comp.guifMid_But.setFont(headFont);
                comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
                comp.guifMid_But.setActionCommand(strings[8]);

                // A new JButton supplies the default background used to reset the two side
                // buttons.
                JButton emptyButton = new JButton();

                comp.guif1st_But.setBackground(emptyButton.getBackground());
                comp.guif2nd_But.setBackground(emptyButton.getBackground());

                comp.merge_Block_Index = which;

            }
            // When ReBu.flag is nonzero, both this block and the oldVis branch below run, and the
            // later settings win.
            if (comp.mergeDone || da != 0) {
                comp.guifMid_But.setEnabled(true);
                comp.guifMid_But.setText(ReBu.grbGet(strings[5]));
                comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[12]));
                comp.guifMid_But.setFont(headFont);
                comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
                comp.guifMid_But.setActionCommand(strings[8]);
                comp.merge_Block_Index = which;
            }

            String tempStr = ReBu.grbGet(strings[6]);
            Object[] prittyStuff = new Object[1];
            // The status shows the block number counted from 1, so which = 0 prints 1.
            prittyStuff[0] = new Integer(which + 1);
            MessageFormat promptF = new MessageFormat(tempStr);
            comp.jifStatus.setText(promptF.format(prittyStuff));

            comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());

        }
        // When oldVis is true, all three buttons are enabled and coloured for delete, match and
        // insert, and the middle one gets the match mnemonic and strings[10].
        if (oldVis || da != 0) {
            comp.guif1st_But.setEnabled(true);
            comp.guifMid_But.setEnabled(true);
            comp.guif2nd_But.setEnabled(true);

            comp.guifMid_But.setText(ReBu.grbGet(strings[7]));

            comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[13]));
            comp.guifMid_But.setFont(headFont);
            comp.guifMid_But.setMnemonic(comp.matchMnemonic);
            comp.guifMid_But.setActionCommand(strings[10]);
            comp.guif1st_But.setForeground(comp.dalsalioDeletColor);
            comp.guifMid_But.setForeground(comp.dalsalioMatchColor);
            comp.guif2nd_But.setForeground(comp.dalsalioInserColor);
            comp.merge_Block_Index = which;
            String tempStr = ReBu.grbGet(strings[14]);

            // The status pattern receives the 1-based block number, the block count and mergesToDo
            // as arguments 0, 1 and 2.
            Object[] arguments = new Object[3];
            arguments[0] = new Integer(comp.merge_Block_Index + 1);
            arguments[1] = new Integer(comp.merge_Blocks.size());
            arguments[2] = new Integer(comp.mergesToDo);

            MessageFormat promptF = new MessageFormat(tempStr);
            comp.jifStatus.setText(promptF.format(arguments));

            comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
        }

        comp.getFontMetrics(comp.dalsalioInserfont);
        // Only when S equals strings[11] is the scroll given just the block start; any other S
        // also passes tempZ to the fallback runnable, and either runs after this method returns.
        if (S.equals(strings[11])) {
            SwingUtilities.invokeLater(new NdifScrollRunnable(this, tempDot));
        } else
            SwingUtilities.invokeLater(new NdifFallbackScrollRunnable(this, tempZ, tempDot));
    }

    /**
     * <B>PREV DIF SCROLL METHOD!</B>
     * <P>
     * Updates the buttons and the status line for the current
     * merge block and scrolls the view to it.
     *@param y number of lines to keep above the block
     */

    public void PdifScroll(int startIndex, int y) {
        // Follows the same steps as NdifScroll, but without a mode string, so the scroll always
        // gets both tempZ and tempDot.
        int tempZ = 0;
        int startZ = 0;
        int tempDot = 0;
        int count = 0;
        String lastChars = null;
        boolean oldVis = false;

        int which = 0;

        int da = ReBu.flag;

        if (comp.split_View == false)
            if (da == 0)
                which = comp.tog_Diffs_Index; else
                which = comp.fir_Diffs_Index; else
            which = comp.fir_Diffs_Index;

        if (comp.merge_Blocks.size() <= 0)
            return;

        if (comp.merge_Blocks.size() <= which)
            return;

        startZ = ((Position) comp.merge_Blocks.elementAt(which)).getOffset();
        tempDot = startZ;

        tempZ = comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();

        int tempY = comp.mrgp.getHeight();

        y = y + 1;
        // For example, a 320 px panel with 16 px lines and y = 4 gives 20 - 5 = 15 line ends to
        // pass.
        count = (tempY / tempZ) - y;
        if (count < 0)
            count = 0;

        tempZ = 0;

        tempDot = startZ;

        // walk forward until enough line ends are passed
        while (count > 0) {
            try {
                lastChars = comp.mrgtext.getText(tempDot, 1);
            } catch (Exception e) {
                tempDot = startZ;
                if (da == 0)
                    break;
            }
            if (lastChars.startsWith("\n")) {
                count -= 1;
            }
            tempDot += 1;
            if (da != 0)
                break;
        }
        tempZ = tempDot;


        try {
            String B = comp.mrgtext.getText(startZ, 1);

            if (B.startsWith("") ||
                B.startsWith(""))
                oldVis = true;
        } catch (BadLocationException e) {
        }

        tempDot = startZ;
        Font headFont = new Font(strings[9], Font.BOLD, 12);


        if (oldVis == false) {

            if (comp.mergeDone == false) {
                comp.guif1st_But.setEnabled(false);
                comp.guifMid_But.setEnabled(true);
                comp.guif2nd_But.setEnabled(false);

                comp.guifMid_But.setText(ReBu.grbGet(strings[5]));
                comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[12]));
                comp.guifMid_But.setFont(headFont);
                comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
                comp.guifMid_But.setActionCommand(strings[8]);

                JButton emptyButton = new JButton();

                comp.guif1st_But.setBackground(emptyButton.getBackground());
                comp.guif2nd_But.setBackground(emptyButton.getBackground());

                comp.merge_Block_Index = which;

            }
            if (comp.mergeDone || da != 0) {
                comp.guifMid_But.setEnabled(true);
                comp.guifMid_But.setText(ReBu.grbGet(strings[5]));
                comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[12]));
                comp.guifMid_But.setFont(headFont);
                comp.guifMid_But.setMnemonic(comp.undoMatchMnemonic);
                comp.guifMid_But.setActionCommand(strings[8]);
                comp.merge_Block_Index = which;
            }

            String tempStr = ReBu.grbGet(strings[6]);
            Object[] prittyStuff = new Object[1];
            prittyStuff[0] = new Integer(which + 1);
            MessageFormat promptF = new MessageFormat(tempStr);
            comp.jifStatus.setText(promptF.format(prittyStuff));

            comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());

        }
        if (oldVis || da != 0) {
            comp.guif1st_But.setEnabled(true);
            comp.guifMid_But.setEnabled(true);
            comp.guif2nd_But.setEnabled(true);

            comp.guifMid_But.setText(ReBu.grbGet(strings[7]));

            comp.guifMid_But.setToolTipText(ReBu.grbGet(strings[13]));
            comp.guifMid_But.setFont(headFont);
            comp.guifMid_But.setMnemonic(comp.matchMnemonic);
            comp.guifMid_But.setActionCommand(strings[10]);
            comp.guif1st_But.setForeground(comp.dalsalioDeletColor);
            comp.guifMid_But.setForeground(comp.dalsalioMatchColor);
            comp.guif2nd_But.setForeground(comp.dalsalioInserColor);
            comp.merge_Block_Index = which;
            String tempStr = ReBu.grbGet(strings[14]);

            Object[] arguments = new Object[3];
            arguments[0] = new Integer(comp.merge_Block_Index + 1);
            arguments[1] = new Integer(comp.merge_Blocks.size());
            arguments[2] = new Integer(comp.mergesToDo);

            MessageFormat promptF = new MessageFormat(tempStr);
            comp.jifStatus.setText(promptF.format(arguments));

            comp.jifStatus.paintImmediately(0, 0, comp.jifStatus.getWidth(), comp.jifStatus.getHeight());
        }

        // Unlike in NdifScroll, no choice of runnable is made here.
        SwingUtilities.invokeLater(new PdifScrollRunnable(this, tempZ, tempDot));

    }

    /**
     * Gives package code that holds an instance access to its private comp.
     */
    static DalsalioComp getComp(DalsalioAttActs acts) {
        return acts.comp;
    }

}
