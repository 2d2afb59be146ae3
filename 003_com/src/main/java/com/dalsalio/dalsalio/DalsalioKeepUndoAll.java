/*
 * Shows a modal dialog that applies one choice to every merge block of the editor at once: keep
 * the left side, keep neither, keep the right side, or undo all kept choices. The constructor
 * builds the controls through buildLayout, and doKUA attaches help, sizes, centers and shows the
 * dialog, blocking until it closes. Each keep method first resets every block through
 * resetMergeBlocks, sets the editor's keepLeft and keepRight flags, restyles the blocks through
 * refreshMergeBlocks, and then rewrites the navigation buttons, counters and save items of the
 * shared DalsalioComp. The static accessors at the end expose the editor and the four actions to
 * the handler classes.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;

/**
 * Global dialog for the Left, Neither and Right globals
 * from the main panel.
 */
public class DalsalioKeepUndoAll extends JDialog {

    /**
     * Held as a field because doKUA attaches help to it when the dialog is shown, after
     * buildLayout has created it.
     */
    private JButton helpButton;
    private Frame ownerFrame;
    private DalsalioComp editor;  // reference back to edit panel

    // encoded string table, decoded once at class load
    private static final String[] STRINGS;

    static {
        // Each entry is converted in place by the loop below; the rest of the class refers to
        // entries only by index, either directly as action commands, label text and a font name,
        // or as arguments to ReBu.grbGet.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                // The mask cycles with the character position modulo 5, so characters 0, 5 and 10
                // share one mask, characters 1, 6 and 11 the next, and so on; each character is
                // XORed with the mask for its position.
                switch (k % 5) {
                    case 0:
                        mask = 74;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                chars[k] = (char) (chars[k] ^ mask);
            }
            // Interning makes equal entries share a single String instance.
            encoded[n] = new String(chars).intern();
        }
        // Assigned only after every entry has been processed, so the published array is never seen
        // partly converted.
        STRINGS = encoded;
    }

    public DalsalioKeepUndoAll(Frame owner, DalsalioComp e) {
        // Passing true makes the dialog modal, which is why setVisible in doKUA blocks the caller
        // until the dialog closes.
        super(owner, ReBu.grbGet(STRINGS[29]), true);
        ownerFrame = owner;
        editor = e;
        // The components are built once here; doKUA only sizes and shows them, so repeated calls
        // to doKUA reuse the same buttons.
        buildLayout();
    }

// ------------------- Dialog Management ---------------------

    /**
     * Size the panel from the font metrics: twice the width of a
     * sample string and twelve lines high.
     */
    @Override
    public Dimension getPreferredSize() {
        FontMetrics fm = this.getFontMetrics(this.getFont());
        // Measured with the dialog's own font, so the size follows the font in use.
        int labelWidth = (fm.stringWidth(STRINGS[0])) * 2;
        int labelHeight = fm.getHeight() * 12;
        // Example: if the sample string measures 150 pixels and a line is 16 pixels high, the
        // result is 150 * 2 + 20 = 320 wide and 16 * 12 + 30 = 222 high.
        return new Dimension(labelWidth + 20, labelHeight + 30);
    }

    /**
     * Build the layout of the panel, using GridBag as a layout
     * mechanism.
     */
    private void buildLayout() {
        // GridBag places components by their gridy value, not by add order, so the button panel
        // added first still ends up at the bottom in row 12; rows with no component, such as 1 and
        // 5 to 9, take no height.
        GridBagLayout gridbag = new GridBagLayout();
        this.getContentPane().setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();

        ////////////////////// bottom button area
        c.gridx = 0;
        // Row 12 is the highest row used, which keeps the command and help buttons below every
        // other row.
        c.gridy = 12;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.SOUTH;
        //
        JPanel p2 = new JPanel();
        //
        JButton commandButt = new JButton(ReBu.grbGet(STRINGS[6]));
        // One handler serves every action button in the dialog and can tell them apart only by
        // their action command, so each button that should act needs both this listener and its
        // own command.
        ButtonActionHandler2 buttonHandler = new ButtonActionHandler2(this, null);
        commandButt.addActionListener(buttonHandler);
        commandButt.setActionCommand(STRINGS[7]);
        p2.add(commandButt);
        //
        helpButton = new JButton(ReBu.grbGet(STRINGS[2]));
        // The help button gets no action listener here; doKUA wires it to the help system when the
        // dialog is shown.
        p2.add(helpButton);
        //
        c.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER makes the panel the last cell of its row, replacing the width of 2 set above.
        gridbag.setConstraints(p2, c);
        this.getContentPane().add(p2);

        //////////////////// label row
        c.gridx = 0;
        // The same constraints object is reused for each component, so every field that matters is
        // set again before each setConstraints call; GridBagLayout keeps its own copy at that
        // call.
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        //
        JLabel p1 = new JLabel(STRINGS[12]);
        gridbag.setConstraints(p1, c);
        this.getContentPane().add(p1);

        //////////////////// keep buttons
        c.gridx = 0;
        // The three keep buttons share one panel, whose default FlowLayout keeps them side by side
        // in a single grid cell.
        c.gridy = 2;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTH;
        //
        JPanel p5 = new JPanel();
        //
        JButton b1 = new JButton(ReBu.grbGet(STRINGS[10]));
        b1.addActionListener(buttonHandler);
        // Distinct commands are all the shared handler receives to tell the three keep buttons
        // apart.
        b1.setActionCommand(STRINGS[5]);
        p5.add(b1);
        //
        JButton b2 = new JButton(ReBu.grbGet(STRINGS[14]));
        b2.addActionListener(buttonHandler);
        b2.setActionCommand(STRINGS[4]);
        p5.add(b2);
        //
        JButton b3 = new JButton(ReBu.grbGet(STRINGS[13]));
        b3.addActionListener(buttonHandler);
        b3.setActionCommand(STRINGS[9]);
        p5.add(b3);
        //
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(p5, c);
        this.getContentPane().add(p5);

        //////////////////// label row
        c.gridx = 0;
        // The same label text appears in all three label rows, at rows 0, 3 and 10.
        c.gridy = 3;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        //
        JLabel p12 = new JLabel(STRINGS[12]);
        gridbag.setConstraints(p12, c);
        this.getContentPane().add(p12);


        //////////////////// second button row
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTH;
        //
        JPanel p7 = new JPanel();
        // created but not placed
        JButton agb = new JButton(ReBu.grbGet(STRINGS[11]));
        //
        JButton ugb = new JButton(ReBu.grbGet(STRINGS[1]));
        ugb.addActionListener(buttonHandler);
        ugb.setActionCommand(STRINGS[8]);
        p7.add(ugb);
        // created but not placed
        JButton cgb = new JButton(ReBu.grbGet(STRINGS[3]));
        //
        c.gridwidth = GridBagConstraints.REMAINDER;
        // Row 4 holds only the panel with the button wired to the shared handler under command
        // STRINGS[8].
        gridbag.setConstraints(p7, c);
        this.getContentPane().add(p7);

        //////////////////// label row
        c.gridx = 0;
        c.gridy = 10;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        //
        JLabel p15 = new JLabel(STRINGS[12]);
        gridbag.setConstraints(p15, c);
        this.getContentPane().add(p15);

        // close on Esc
        bindEscapeKey(this.getRootPane());
        // close on window close
        WindowCloseListener3 wCL = new WindowCloseListener3(this);
        this.addWindowListener(wCL);
    }    
    
    /**
     * Display the modal panel
     */       
    public void doKUA(){
        // attach help to the help button
        editor.helpBroker.enableHelpOnButton(helpButton, 
                                STRINGS[30],null);
        //
        this.setSize(this.getPreferredSize());
// center in parent
        Rectangle prect = this.getParent().getBounds();
        // The dialog must already have its final size, set just above, for the centering sum to be
        // right. Example: a parent at x 100 and 800 wide with a 320-wide dialog gives x = 100 +
        // (800 - 320) / 2 = 340; the same is done vertically.
        Rectangle mrect = this.getBounds();
        this.setLocation(
            prect.x + (prect.width - mrect.width)/2,
            prect.y + (prect.height - mrect.height)/2);
        // On this modal dialog the call returns only after the dialog is hidden or disposed.
        super.setVisible(true);
    }
    
// ---------------- Main Application code -----------------------------
    
    /**
     * redo block status as Kept Left
     */
    private void applyKeepLeft() {
        // The cursor is reset as soon as this thread finishes the block loops; tasks queued with
        // invokeLater may still be pending at that point.
        editor.mergePane.setCursor(editor.busyCursor);
        // The selected list index is saved because both resetMergeBlocks and refreshMergeBlocks
        // remove and reinsert list entries, which can change the selection; it is restored after
        // both passes.
        int stoppedAt = editor.mrgList.getSelectedIndex();
        // Every block is first returned to its undone markers so that the keep pass below always
        // starts from the same state, whatever was kept before.
        resetMergeBlocks();
        // These two flags choose the branch taken in removeBlockMarkers, so they must be set
        // before refreshMergeBlocks runs.
        editor.keepLeft = true;
        editor.keepRight = false;
        // Restyles every block for the flags just set; it must follow resetMergeBlocks so the
        // markers start from the undone form.
        refreshMergeBlocks();
        editor.mrgList.setSelectedIndex(stoppedAt);
        editor.mergePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // set buttons per state
        editor.allMerged = true;
        // Every block now counts as decided, so the attention and to-do counters drop to zero;
        // updateMergeStatus sets them back to the block count.
        editor.Att_Blocks = 0;
        editor.mergesToDo = 0;
        editor.leftNavButton.setText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setToolTipText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setMnemonic(editor.leftKeptMnemonic);
        // When key_Type is -2 the left button follows func_Eval, but a nonzero ReBu.guard enables
        // it regardless; for any other key_Type it is always enabled.
        if (editor.key_Type == -2) {
            editor.leftNavButton.setEnabled(editor.func_Eval);
            if (ReBu.guard != 0) {
                editor.leftNavButton.setEnabled(true);
            }
        } else {
            editor.leftNavButton.setEnabled(true);
        }
        //
        editor.centerNavButton.setText(ReBu.grbGet(STRINGS[19]));
        // The center button's text and tooltip come from different entries, unlike the left and
        // right buttons, which use one entry for both.
        editor.centerNavButton.setToolTipText(ReBu.grbGet(STRINGS[16]));
        editor.centerNavButton.setMnemonic(editor.centerKeptMnemonic);
        // The kept state gives the center button STRINGS[15] as its command and the undone state
        // STRINGS[28], so the command tracks which of the two was applied last.
        editor.centerNavButton.setActionCommand(STRINGS[15]);
        editor.centerNavButton.setEnabled(true);
        //
        editor.rightNavButton.setText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setToolTipText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setMnemonic(editor.rightKeptMnemonic);
        editor.rightNavButton.setEnabled(true);
        // labels back to black
        JButton dummy = new JButton();
        // A fresh JButton supplies the look and feel's default button background, which is copied
        // to all three nav buttons.
        editor.leftNavButton.setBackground(dummy.getBackground());
        editor.centerNavButton.setBackground(dummy.getBackground());
        editor.rightNavButton.setBackground(dummy.getBackground());
        editor.leftNavButton.setForeground(Color.black);
        editor.centerNavButton.setForeground(Color.black);
        editor.rightNavButton.setForeground(Color.black);
        // saves
        editor.saveItem.setEnabled(true);
        editor.saveAsItem.setEnabled(true);
    }

    /**
     * redo block status as Kept Neither
     */
    private void applyKeepNeither() {
        editor.mergePane.setCursor(editor.busyCursor);
        int stoppedAt = editor.mrgList.getSelectedIndex();
        resetMergeBlocks();
        // Both flags false selects the neither branch of removeBlockMarkers; apart from these two
        // values this method matches applyKeepLeft step for step.
        editor.keepLeft = false;
        editor.keepRight = false;
        refreshMergeBlocks();
        editor.mrgList.setSelectedIndex(stoppedAt);
        editor.mergePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // set buttons per state
        editor.allMerged = true;
        editor.Att_Blocks = 0;
        editor.mergesToDo = 0;
        editor.leftNavButton.setText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setToolTipText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setMnemonic(editor.leftKeptMnemonic);
        if (editor.key_Type == -2) {
            editor.leftNavButton.setEnabled(editor.func_Eval);
            if (ReBu.guard != 0) {
                editor.leftNavButton.setEnabled(true);
            }
        } else {
            editor.leftNavButton.setEnabled(true);
        }
        //
        editor.centerNavButton.setText(ReBu.grbGet(STRINGS[19]));
        editor.centerNavButton.setToolTipText(ReBu.grbGet(STRINGS[16]));
        editor.centerNavButton.setMnemonic(editor.centerKeptMnemonic);
        editor.centerNavButton.setActionCommand(STRINGS[15]);
        editor.centerNavButton.setEnabled(true);
        //
        editor.rightNavButton.setText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setToolTipText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setMnemonic(editor.rightKeptMnemonic);
        editor.rightNavButton.setEnabled(true);
        // labels back to black
        JButton dummy = new JButton();
        editor.leftNavButton.setBackground(dummy.getBackground());
        editor.centerNavButton.setBackground(dummy.getBackground());
        editor.rightNavButton.setBackground(dummy.getBackground());
        editor.leftNavButton.setForeground(Color.black);
        editor.centerNavButton.setForeground(Color.black);
        editor.rightNavButton.setForeground(Color.black);
        // saves
        editor.saveItem.setEnabled(true);
        editor.saveAsItem.setEnabled(true);
    }

    /**
     * redo block status as Kept Right
     */
    private void applyKeepRight() {
        editor.mergePane.setCursor(editor.busyCursor);
        int stoppedAt = editor.mrgList.getSelectedIndex();
        resetMergeBlocks();
        // Right-only flags select the right branch of removeBlockMarkers; the rest matches
        // applyKeepLeft.
        editor.keepLeft = false;
        editor.keepRight = true;
        refreshMergeBlocks();
        editor.mrgList.setSelectedIndex(stoppedAt);
        editor.mergePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // set buttons per state
        editor.allMerged = true;
        editor.Att_Blocks = 0;
        editor.mergesToDo = 0;
        editor.leftNavButton.setText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setToolTipText(ReBu.grbGet(STRINGS[18]));
        editor.leftNavButton.setMnemonic(editor.leftKeptMnemonic);
        if (editor.key_Type == -2) {
            editor.leftNavButton.setEnabled(editor.func_Eval);
            if (ReBu.guard != 0) {
                editor.leftNavButton.setEnabled(true);
            }
        } else {
            editor.leftNavButton.setEnabled(true);
        }
        //
        editor.centerNavButton.setText(ReBu.grbGet(STRINGS[19]));
        editor.centerNavButton.setToolTipText(ReBu.grbGet(STRINGS[16]));
        editor.centerNavButton.setMnemonic(editor.centerKeptMnemonic);
        editor.centerNavButton.setActionCommand(STRINGS[15]);
        editor.centerNavButton.setEnabled(true);
        //
        editor.rightNavButton.setText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setToolTipText(ReBu.grbGet(STRINGS[17]));
        editor.rightNavButton.setMnemonic(editor.rightKeptMnemonic);
        editor.rightNavButton.setEnabled(true);
        // labels back to black
        JButton dummy = new JButton();
        editor.leftNavButton.setBackground(dummy.getBackground());
        editor.centerNavButton.setBackground(dummy.getBackground());
        editor.rightNavButton.setBackground(dummy.getBackground());
        editor.leftNavButton.setForeground(Color.black);
        editor.centerNavButton.setForeground(Color.black);
        editor.rightNavButton.setForeground(Color.black);
        // saves
        editor.saveItem.setEnabled(true);
        editor.saveAsItem.setEnabled(true);
    }

    /**
     * refresh all blocks to the current kept form.
     */
    private void refreshMergeBlocks() {
        // ReBu.guard is read once, so a change to it during the loop has no effect on this pass;
        // when it is nonzero only block 0 is processed.
        int guard = ReBu.guard;
        // queue display updates on the event thread
        SwingUtilities.invokeLater(
                new MergeStartTask(this));
        //
        for (int i = 0; i < editor.merge_Blocks.size(); i++) {
            // Tasks queued with invokeLater run on the event thread in the order queued, so the
            // start task, one task per block and the end task run in that order, after the current
            // event finishes when this runs on the event thread.
            SwingUtilities.invokeLater(
                    new MergeBlockTask(this, i)
                    );
            // and block specific action
            removeBlockMarkers(i);
            if (guard != 0) {break;}
        }
        SwingUtilities.invokeLater(
                new MergeEndTask(this));
    }

    /*
     * restyle the marker characters of one block for the current
     * kept state and renumber its list entry
     */
    private void removeBlockMarkers(int i) {
        int guard = ReBu.guard;
        // Stays -1 when there are no blocks, which makes every scan loop below skip.
        int blockStartIndex = -1;
        String tok = null,
                tok2 = null;
// get the block
        if (editor.merge_Blocks.size() > 0) {
            // Blocks are held as document Positions, whose offsets move with insertions and
            // removals earlier in the text, so the start offset is current even after earlier
            // blocks were restyled.
            Position blox = (Position) editor.merge_Blocks.elementAt(i);
            blockStartIndex = blox.getOffset(); // start of block
        }
// KEPT LEFT ------------------------------------------------------
        if ((editor.keepLeft && !editor.keepRight)) {
            // Each pass of this loop looks only at the first character of a line: a space ends the
            // block, a marker is restyled, and the inner loop then skips to just past the next
            // newline. Example: a block at offset 40 whose first line has five characters before
            // its newline checks offset 40, advances through 41 to 45, finds the newline at 45 and
            // starts the next pass at 46.
            int at = blockStartIndex;
            while (at > -1) {
                // get the token at at
                try {
                    // Offsets are absolute positions in the merge document, not relative to the
                    // block.
                    tok = editor.mergeDocument.getText(at, 1);
                } catch (Exception e) {
                    if (guard == 0) {break;}
                }
                if (tok.startsWith(" ")) {
                    break; // end of block
                } else if (tok.startsWith("")) {
                    try {
                        // The replacement is inserted after the old character and only then is the
                        // old one removed at the same offset, so the line keeps its length and
                        // later offsets on the line stay where they were.
                        editor.mergeDocument.insertString(at + 1, "",
                                editor.leftStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
                if (tok.startsWith("")) {
                    try {
                        editor.mergeDocument.insertString(at + 1,
                                "",
                                editor.leftStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
                // forward to end of line (after cr), or done with block
                while (true) {
                    if (at <= -1) {
                        break;
                    }
                    // at is advanced before each read, so the character already checked by the
                    // outer loop is not read again.
                    at++;
                    try {
                        tok2 = editor.mergeDocument.getText(at, 1);
                    } catch (Exception e) {
                        if (guard == 0) {break;}
                    }
                    // Stepping past the newline leaves at on the first character of the next line,
                    // which the outer loop reads next.
                    if (tok2.startsWith("\n")) {
                        at++;
                        break;
                    }
                }
                // With a nonzero ReBu.guard only the first line of the block is handled.
                if (guard != 0) {break;}
            }
        }
// KEPT RIGHT
        if (!editor.keepLeft && editor.keepRight) {
            // Same line walk as the keep-left branch, but markers are restyled with rightStyle.
            int at = blockStartIndex;
            while (at > -1) {
                // get the token at at
                try {
                    tok = editor.mergeDocument.getText(at, 1);
                } catch (Exception e) {
                    if (guard == 0) {break;}
                }
                if (tok.startsWith(" ")) {
                    break; // end of block
                } else if (tok.startsWith("")) {
                    try {
                        editor.mergeDocument.insertString(at + 1,
                            "",
                            editor.rightStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
                if (tok.startsWith("")) {
                    try {
                        editor.mergeDocument.insertString(at + 1,
                                "",
                                editor.rightStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
// forward to end of line, once done
                while (true) {
                    if (at <= -1) {
                        break;
                    }
                    at++;
                    try {
                        tok2 = editor.mergeDocument.getText(at, 1);
                    } catch (Exception e) {
                        if (guard == 0) {break;}
                    }
                    if (tok2.startsWith("\n")) {
                        at++;
                        break;
                    }
                }
                if (guard != 0) {break;}
            }
        }
// KEPT NEITHER
        if (!editor.keepLeft && !editor.keepRight) {
            // Same line walk again; here the first marker test restyles with leftStyle and the
            // second with rightStyle.
            int at = blockStartIndex;
            while (at > -1) {
                // get the token at at
                try {
                    tok = editor.mergeDocument.getText(at, 1);
                } catch (Exception e) {
                    if (guard == 0) {break;}
                }
                if (tok.startsWith(" ")) {
                    break; // end of block
                } else if (tok.startsWith("")) {
                    try {
                        editor.mergeDocument.insertString(at + 1,
                                "",
                                editor.leftStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
                if (tok.startsWith("")) {
                    try {
                        editor.mergeDocument.insertString(at + 1,
                                "",
                                editor.rightStyle);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                    try {
                        editor.mergeDocument.remove(at, 1);
                    } catch (Exception how) {
                        if (guard == 0) {break;}
                    }
                }
                // forward to end of line, once done
                while (true) {
                    if (at <= -1) {
                        break;
                    }
                    at++;
                    try {
                        tok2 = editor.mergeDocument.getText(at, 1);
                    } catch (Exception e) {
                        if (guard == 0) {break;}
                    }
                    if (tok2.startsWith("\n")) {
                        at++;
                        break;
                    }
                }
                if (guard != 0) {break;}
            }
        }
        // renumber the list entry of this block
        int thm = i;
        // When keepLeft and keepRight are both true none of the three branches above runs and only
        // this renumbering takes place.
        if (editor.merge_Blocks.size() > 0) {
            // The list entry for block i sits at index i + 1; it is removed and a new entry
            // holding the one-based block number is inserted at the same index, so block 0 gets
            // entry 1 at index 1 and index 0 is never touched.
            editor.mrgList.removeItemAt(thm + 1);
        }
        thm++;
        String item = ("" + thm);
        if (editor.merge_Blocks.size() > 0) {
            editor.mrgList.insertItemAt(item, thm);
        }
    }

    /**
     * if user is undoing all changes
     */
    private void updateMergeStatus() {
        // revert all to original
        editor.mergePane.setCursor(editor.busyCursor);
        // Saved before resetMergeBlocks rewrites the list entries and restored afterwards, as in
        // the keep methods.
        int stoppedAt = editor.mrgList.getSelectedIndex();
        // Only the reset pass runs here; no refresh follows, so blocks are left with their undone
        // markers and the keep flags are not changed.
        resetMergeBlocks();
        editor.mrgList.setSelectedIndex(stoppedAt);
        editor.mergePane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // set buttons per state
        editor.allMerged = false;
        // Every block needs a decision again, so both counters equal the block count; with 5
        // blocks both become 5.
        editor.Att_Blocks = editor.merge_Blocks.size();
        editor.mergesToDo = editor.merge_Blocks.size();
        // A bold 12-point font in family STRINGS[25] marks the nav buttons in the undone state.
        Font wFont = new Font(STRINGS[25], Font.BOLD, 12);
        //
        editor.leftNavButton.setText(ReBu.grbGet(STRINGS[27]));
        editor.leftNavButton.setFont(wFont);
        editor.leftNavButton.setToolTipText(ReBu.grbGet(STRINGS[21]));
        editor.leftNavButton.setMnemonic(editor.leftUndoneMnemonic);
        editor.leftNavButton.setEnabled(true);
        //
        editor.centerNavButton.setText(ReBu.grbGet(STRINGS[26]));
        editor.centerNavButton.setFont(wFont);
        editor.centerNavButton.setToolTipText(ReBu.grbGet(STRINGS[24]));
        editor.centerNavButton.setMnemonic(editor.centerUndoneMnemonic);
        editor.centerNavButton.setActionCommand(STRINGS[28]);
        editor.centerNavButton.setEnabled(true);
        //
        editor.rightNavButton.setText(ReBu.grbGet(STRINGS[23]));
        editor.rightNavButton.setFont(wFont);
        editor.rightNavButton.setToolTipText(ReBu.grbGet(STRINGS[20]));
        editor.rightNavButton.setMnemonic(editor.rightUndoneMnemonic);
        editor.rightNavButton.setEnabled(true);
        // difference colours on the labels
        editor.leftNavButton.setForeground(editor.dalsalioDeletColor);
        editor.centerNavButton.setForeground(editor.dalsalioMatchColor);
        editor.rightNavButton.setForeground(editor.dalsalioInserColor);
        // progress
        String sFormat = ReBu.grbGet(STRINGS[22]);
        // Passed to the format as arguments 0, 1 and 2: the one-based current block, the total
        // number of blocks and the blocks still to merge; with currentBlock 2 and 5 blocks the
        // values are 3, 5 and 5.
        Object[] fArgu = {
                new Integer(editor.currentBlock + 1),
                new Integer(editor.merge_Blocks.size()),
                new Integer(editor.mergesToDo)};
        editor.statusLabel.setText(MessageFormat.format(sFormat, fArgu));
        // paintImmediately repaints the label now instead of waiting for the event thread to
        // handle a queued repaint.
        editor.statusLabel.paintImmediately(0, 0, editor.statusLabel.getWidth(), editor.statusLabel.getHeight());
        // Unlike the keep methods, which always enable saving, the undone state leaves saving to
        // editor.allow_saves.
        editor.saveItem.setEnabled(editor.allow_saves);
        editor.saveAsItem.setEnabled(editor.allow_saves);

    }


   /**
     * UNDO of prior Nav save by removing change bars
     */
    private void resetMergeBlocks() {
        // Read once; a nonzero value stops the loop after block 0, as in refreshMergeBlocks.
        int guard = ReBu.guard;
        // queue display updates on the event thread
        SwingUtilities.invokeLater(
                new ResetStartTask(this));

        for (int i = 0; i < editor.merge_Blocks.size(); i++) {
            {
                // The reset tasks are queued in order for the event thread while stripBlockMarkers
                // edits the document right away on the calling thread.
                SwingUtilities.invokeLater(
                        new ResetBlockTask(this, i));
                // and block specific action
               stripBlockMarkers(i);
            }
            if (guard != 0) {break;}
        }
        SwingUtilities.invokeLater(
                            new ResetEndTask(this));
    }

    /*
     * restore the marker characters of one block to the undone style
     * and renumber its list entry
     */
    private void stripBlockMarkers(int i) {
      int guard = ReBu.guard;
      int blockStartIndex = -1;
        String tok = null,
                tok2 = null;
// get the block
if (editor.merge_Blocks.size() > 0) {
            // The Position offset follows earlier edits to the document, so it still marks this
            // block's start.
            Position blox = (Position) editor.merge_Blocks.elementAt(i);
            blockStartIndex = blox.getOffset(); // start of block
}
// for all marked as kept, strip off the marker and go on
        int at = blockStartIndex;
        // Unlike removeBlockMarkers there is a single walk: each marker test accepts either of two
        // characters, the first pair being restyled with leftStyle and the second with rightStyle,
        // whatever the keep flags are.
        while (at > -1) {
            // get the token at at
            try {
                tok = editor.mergeDocument.getText(at, 1);
            } catch (Exception e) {
                if (guard == 0) {break;}
            }
            // A space as the first character of a line ends the block.
            if (tok.startsWith(" ")) {
                break; // end of block
            } else if (tok.startsWith("")
                    || tok.startsWith("")) {
                try {
                    // Inserting the replacement first and then removing the old character at at
                    // keeps every later offset on the line unchanged.
                    editor.mergeDocument.insertString(at + 1,
                            "",
                            editor.leftStyle);
                } catch (Exception how) {
                    if (guard == 0) {break;}
                }
                try {
                    editor.mergeDocument.remove(at, 1);
                } catch (Exception how) {
                    if (guard == 0) {break;}
                }
            }
            if (tok.startsWith("")
                    || tok.startsWith("")) {
                try {
                    editor.mergeDocument.insertString(at + 1,
                            "",
                            editor.rightStyle);
                } catch (Exception how) {
                    if (guard == 0) {break;}
                }
                try {
                    editor.mergeDocument.remove(at, 1);
                } catch (Exception how) {
                    if (guard == 0) {break;}
                }
            }
            // forward to end of line,
            while (true) {
                if (at <= -1) {
                    break;
                }
                at++;
                try {
                    tok2 = editor.mergeDocument.getText(at, 1);
                } catch (Exception e) {
                    if (guard == 0) {break;}
                }
                // Leaves at on the next line's first character for the outer loop.
                if (tok2.startsWith("\n")) {
                    at++;
                    break;
                }
            }
            if (guard != 0) {break;}
        }
// renumber the list entry of this block
        int thm = i;
        // No size check is needed: the only caller passes i below the block count, so at least one
        // block exists. Entry i + 1 is replaced with the one-based number i + 1.
        editor.mrgList.removeItemAt(i + 1);
        thm++;
        String item = ("" + thm);
        editor.mrgList.insertItemAt(item, thm);
    }

    /**
     * close the dialog on Esc
     */
    private void bindEscapeKey(JComponent c) {
        // Registering on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Esc act
        // whichever child of the dialog has focus.
        c.registerKeyboardAction(
                new EscapeKeyAction(this),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    // accessors for the handler classes

    static DalsalioComp editorOf(DalsalioKeepUndoAll dialog) {
        // Gives the handler classes the editor without widening the field's access.
        return dialog.editor;
    }

    static void runKeepLeft(DalsalioKeepUndoAll dialog) {
        // Each run accessor forwards to exactly one private action method of the given dialog.
        dialog.applyKeepLeft();
    }

    static void runKeepNeither(DalsalioKeepUndoAll dialog) {
        dialog.applyKeepNeither();
    }

    static void runKeepRight(DalsalioKeepUndoAll dialog) {
        dialog.applyKeepRight();
    }

    static void runUndoAll(DalsalioKeepUndoAll dialog) {
        // Undo-all goes through updateMergeStatus, which resets the blocks and then the buttons,
        // counters and status line.
        dialog.updateMergeStatus();
    }
}
