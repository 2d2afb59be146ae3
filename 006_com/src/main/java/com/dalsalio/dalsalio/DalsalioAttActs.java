/*
 * Moves the current merge selection through the blocks held in comp and readies the diff view for
 * the chosen block. NattAtt_Action, PattAtt_Action and BackAtt_Action move comp.curBlock over
 * comp.merge_Blocks, checking the merge list entry for each block. At either end, the next and
 * previous steps wrap around after a confirmation dialog, whose "don't ask" choice is stored in
 * comp.dontAsk_Wrap and saved with savePrefs. Each step then sets the three diff-block indices to
 * curBlock-1, sets actionMode 4 and queues comp.mergeUpDownAction on the Swing event queue.
 * NdifScroll and PdifScroll read the selected block's position and count newlines to find a scroll
 * target. They set the match, delete and insert buttons and the status text according to whether
 * the block is an insertion, then queue textChangeAction or insertAction.
 */
package com.dalsalio.dalsalio;

import java.awt.Font;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class DalsalioAttActs {
    /**
     * Used only as the owner frame when the confirmation dialog is first created.
     */
    private Frame frame;
    /**
     * Holds every piece of shared state these methods read and write: block list, current index,
     * buttons, document and preferences.
     */
    private DalsalioComp comp;
    /**
     * Filled once in the static block and read by fixed index as resource keys, mode-name
     * prefixes, a font name and action commands.
     */
    private static final String[] strings;

    static {
        // Sixteen entries, matching the highest index used below (15).
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        // Entry i of strings is the decoded form of entry i here, so the indices used below refer
        // to this order.
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters by position; for example index 7 gives 7 % 5 =
            // 2, so key 69. XOR with the same key undoes itself.
            switch (i % 5) {
                case 0: key = 20; break;
                case 1: key = 37; break;
                case 2: key = 69; break;
                case 3: key = 49; break;
                default: key = 64; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one instance; the callers still compare with equals
        // and startsWith.
        return new String(chars).intern();
    }

    public DalsalioAttActs(Frame frame,DalsalioComp comp){
        this.frame = frame;
        this.comp = comp;
    }

    /**
     * Does nothing while there are no blocks or nothing is left to merge.
     */
    public void NattAtt_Action() { // goto next merge block action
        boolean zzz = ReBu.flag;
        if(comp.merge_Blocks.size() <= 0 || comp.mergesToDo <= 0) return ;

        // On the last block, the step wraps back to the start.
        if (comp.curBlock == comp.merge_Blocks.size()-1) {
            // The button stays disabled while the dialog is up, so a repeated trigger returns here
            // instead of opening a second prompt.
            if(!comp.nextAttButton.isEnabled()) return;
            comp.nextAttButton.setEnabled(false);
            // The dialog is created on first use and reused afterwards, so it keeps one "don't
            // ask" state.
            if(comp.confirmAgain==null) comp.confirmAgain = new ConfirmAgain(frame,true,comp);
            comp.confirmAgain.setTitle(ReBu.grbGet(strings[4]));
            comp.confirmAgain.setExplain(ReBu.grbGet (strings[1]));

            boolean tf =true;
            // With dontAsk_Wrap set, the dialog is skipped and tf stays true, so the wrap goes
            // ahead without asking.
            if (!comp.dontAsk_Wrap) {
                comp.confirmAgain.showConfirmAgain();
                tf = comp.confirmAgain.getOKWasHit();
                comp.dontAsk_Wrap  = comp.confirmAgain.getDontAskAgain();
                comp.savePrefs();
            }
            comp.nextAttButton.setEnabled(true);
            if (!tf) return;        //quit
            // Set to -1 so that the increment at the top of the loop lands on block 0.
            comp.curBlock = -1; //wraparound
        }

        // Advances one block per pass. The list entry for block curBlock is read at index
        // curBlock+1, so mrgList runs one ahead of merge_Blocks.
        while (comp.merge_Blocks.size() > comp.curBlock+1) { //skip blocks not wanted for merge
            comp.curBlock++;

            // see if next one is a ok
            String tt = (String)comp.mrgList.getItemAt(comp.curBlock+1);

            if(tt.startsWith(""))  break;
            // now check for at end
            if (comp.curBlock == comp.merge_Blocks.size()-1) { // wraparound
                if(!comp.nextAttButton.isEnabled()) return;
                comp.nextAttButton.setEnabled(false);
                if(comp.confirmAgain==null) comp.confirmAgain = new ConfirmAgain(frame,true,comp);
                comp.confirmAgain.setTitle(ReBu.grbGet(strings[4]));
                comp.confirmAgain.setExplain(ReBu.grbGet (strings[1]));

                boolean tf =true;
                if (!comp.dontAsk_Wrap) {
                    comp.confirmAgain.showConfirmAgain();
                    tf = comp.confirmAgain.getOKWasHit();
                    comp.dontAsk_Wrap  = comp.confirmAgain.getDontAskAgain();
                    comp.savePrefs();
                }
                comp.nextAttButton.setEnabled(true);

                if (!tf) return;        //quit
                comp.curBlock = -1;
            }
            // When ReBu.flag is set, the scan stops after one step.
            if(zzz) break;
        }

        // The diff-block index is one below curBlock; for example, curBlock 3 gives 2. NdifScroll
        // and PdifScroll use it as the merge_Blocks index.
        comp.unifiedDiffBlock = comp.curBlock -1;
        comp.splitDiffBlock = comp.curBlock -1;
        comp.resultDiffBlock = comp.curBlock -1;
        // Mode 4 marks merge stepping; ShiftAtt_Action sets 6 instead.
        comp.actionMode = 4;
        // invokeLater runs tasks in order, so for these three mode-name prefixes enterLoops runs
        // before mergeUpDownAction.
        if (comp.modeName.startsWith(strings[2]) || comp.modeName.startsWith(strings[0]) || comp.modeName.startsWith(strings[3]) )
            SwingUtilities.invokeLater(
                new Runnable(){
                    public void run(){
                        comp.enterLoops();
                    }
                }
            );
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run(){
                    comp.mergeUpDownAction();
                }
            }
        );

    }


    /**
     * Steps back one and then reuses the forward scan. For example, curBlock 5 drops to 4 and the
     * loop raises it to 5 again if entry 6 passes, leaving the diff index at 4.
     */
    void BackAtt_Action() {  // backup one move
        boolean zzz = ReBu.flag;
        if(comp.merge_Blocks.size() <= 0 || comp.mergesToDo <= 0) return ;
        comp.curBlock =  comp.curBlock-1;
        // Only a curBlock that was equal to size lands on the last index here; it wraps to -1
        // without a dialog, unlike the other steps.
        if( comp.curBlock ==  comp.merge_Blocks.size()-1 )  comp.curBlock = -1; // wrap

        while (comp.merge_Blocks.size() > comp.curBlock + 1) {
            comp.curBlock++;

            // see if next one is a ok
            String tt = (String)comp.mrgList.getItemAt(comp.curBlock + 1);

            if(tt.startsWith(""))  break;

            // now check for at end
            if (comp.curBlock == comp.merge_Blocks.size()-1) { // wrap
                // Wraps without a prompt, unlike the next and previous steps.
                comp.curBlock = -1;
            }
            if(zzz) break;
        }


        comp.unifiedDiffBlock = comp.curBlock - 1;
        comp.splitDiffBlock = comp.curBlock - 1;
        comp.resultDiffBlock = comp.curBlock - 1;
        comp.actionMode = 4;

        if (comp.modeName.startsWith(strings[2]) || comp.modeName.startsWith(strings[0]) || comp.modeName.startsWith(strings[3]))
            SwingUtilities.invokeLater(
                new Runnable(){
                    public void run(){
                        comp.enterLoops();
                    }
                }
            );

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    comp.mergeUpDownAction();
                }
            }
        );
    }




    /**
     * Moves backwards, the mirror image of NattAtt_Action, using strings[15] as the dialog
     * explanation.
     */
    public void PattAtt_Action() { // back merge block action
        boolean zzz = ReBu.flag;
        if(comp.merge_Blocks.size() <= 0 || comp.mergesToDo <= 0) return ;
        // At block 0 or below, the step wraps to the end.
        if (comp.curBlock <= 0) {
            if(!comp.prevAttButton.isEnabled()) return;
            comp.prevAttButton.setEnabled(false);
            if(comp.confirmAgain==null) comp.confirmAgain = new ConfirmAgain(frame,true,(DalsalioComp)comp);
            comp.confirmAgain.setTitle(ReBu.grbGet(strings[4]));
            comp.confirmAgain.setExplain(ReBu.grbGet (strings[15]));
            boolean tf =true;
            if (!comp.dontAsk_Wrap) {
                comp.confirmAgain.showConfirmAgain();
                tf = comp.confirmAgain.getOKWasHit();
                comp.dontAsk_Wrap  = comp.confirmAgain.getDontAskAgain();
                comp.savePrefs();
            }
            comp.prevAttButton.setEnabled(true);
            if (!tf) return;        //quit
            // Set to size so that the decrement at the top of the loop lands on the last block.
            comp.curBlock = comp.merge_Blocks.size(); //wrap
        }

        // The condition holds whenever curBlock <= size, and the loop only lowers curBlock, so
        // once entered it ends through break or return.
        while (comp.merge_Blocks.size() > comp.curBlock - 1) {
            comp.curBlock--;

            // see if next one is a ok
            String tt = (String)comp.mrgList.getItemAt(comp.curBlock + 1);

            if(tt.startsWith (""))  break;

            // now check for at end
            if (comp.curBlock <= 0) {// wrap
                if(!comp.prevAttButton.isEnabled()) return;
                comp.prevAttButton.setEnabled(false);
                if(comp.confirmAgain==null) comp.confirmAgain = new ConfirmAgain(frame,true,(DalsalioComp)comp);
                comp.confirmAgain.setTitle(ReBu.grbGet(strings[4]));
                comp.confirmAgain.setExplain(ReBu.grbGet (strings[15]));
                boolean tf =true;
                if (!comp.dontAsk_Wrap) {
                    comp.confirmAgain.showConfirmAgain();
                    tf = comp.confirmAgain.getOKWasHit();
                    comp.dontAsk_Wrap  = comp.confirmAgain.getDontAskAgain();
                    comp.savePrefs();
                }
                comp.prevAttButton.setEnabled(true);

                if (!tf) return;        //quit
                comp.curBlock = comp.merge_Blocks.size();
            }
            if(zzz) break;
        }

        comp.unifiedDiffBlock = comp.curBlock - 1;
        comp.splitDiffBlock = comp.curBlock - 1;
        comp.resultDiffBlock = comp.curBlock - 1;
        comp.actionMode = 4;

        if (comp.modeName.startsWith(strings[2]) || comp.modeName.startsWith(strings[0]) || comp.modeName.startsWith(strings[3]))
            SwingUtilities.invokeLater(
                new Runnable(){
                    public void run(){
                        comp.enterLoops();
                    }
                }
            );

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run(){
                    comp.mergeUpDownAction();
                }
            }
        );
    }

    /**
     * Switches to mode 6 and queues the shift display; curBlock and the diff indices are left
     * unchanged.
     */
    public void ShiftAtt_Action() { // show where blocks shifted
        comp.actionMode = 6;

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run(){
                    comp.shiftUpDownAction();
                }
            }
        );
    }

	/**
	 * nd picks the final action: strings[7] queues insertAction, anything else queues
	 * textChangeAction.
	 */
	public void NdifScroll(final String nd, int extraLines,int scrollLines) {
        boolean zzz = ReBu.flag;
        int d;
        // The unified view uses unifiedDiffBlock and the split view uses splitDiffBlock. When
        // ReBu.flag is set, splitDiffBlock is used in both.
        if (!comp.split_View) {
			d = comp.unifiedDiffBlock;
            if(zzz) d = comp.splitDiffBlock;
		}else {
			d = comp.splitDiffBlock;
		}
		// Returns when there are no blocks or d is at or past the end of merge_Blocks.
		if(comp.merge_Blocks.size() <= 0 || comp.merge_Blocks.size() <= d) return ;

		// A Swing Position moves with edits to the document, so this is the block's current start
		// offset.
		final int lastPositionInRtf = 
			((Position) comp.merge_Blocks.elementAt(d)).getOffset();

        // The match font's line height converts the view height in pixels into a count of lines.
        int fh = comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();

        String t = null;
        // here we need to "find in doc"
        // the n'th"\n" by counting lines (= number of lines to skip)
        // from the lastPositionInRtf to the end of the doc
        int j = lastPositionInRtf;
        int viewheight = comp.diffScroll.getHeight();
        // For example, a 400 px view with a 16 px line height gives 25 lines; scrollLines 4 is
        // raised to 5, leaving 20 newlines to skip.
        int lines = viewheight/fh;
        scrollLines++;
        lines = lines-scrollLines;
        if(lines < 0) lines = 0;
        int i = j;
        // Reads diffDoc one character at a time from the block start, counting newlines until the
        // count reaches zero. j ends just past the last newline counted.
        while(lines > 0) {
            try {
                t =  comp.diffDoc.getText(j,1);
            }catch(Exception ex) {
                // If a read fails, j goes back to the block start and the scan stops, unless
                // ReBu.flag is set.
                j = i;
                if(!zzz) break;
            }
            if (t.startsWith("\n")) {
                lines--;
            }
            j++;
            if(zzz) break;
        }
        // offset is the scroll target and ooo is the block start; both go to the queued action.
        final int offset = j;


        int bt = lastPositionInRtf;
        boolean tInsert = true;

        // check if the next is insertion
        try {
            String tt = comp.diffDoc.getText(bt,1);
            // The block is treated as a change when its first character passes either prefix test.
            // If the read fails, tInsert stays true.
            if(tt.startsWith("") || tt.startsWith("")) tInsert = false;

        }catch (BadLocationException e) {   }

        final int ooo = lastPositionInRtf;
        // Bold 12-point font named by strings[11], used for the match button label.
        Font f =  new Font(strings[11],Font.BOLD,12);

        // this is inserted stuff
        if(tInsert) {

            // For an insertion without keepAllButtons, only the match button stays enabled and is
            // relabelled with the insert text, insertMnemonic and action command strings[10].
            if(!comp.keepAllButtons)
            {

                   comp.deleteButton.setEnabled(false);
                   comp.matchButton.setEnabled(true);
                   comp.insertButton.setEnabled(false);

                   comp.matchButton.setText(
                          ReBu.grbGet(strings [13]));

                   comp.matchButton.setToolTipText(ReBu.grbGet(strings[6]));

                   comp.matchButton.setFont(f);
                   comp.matchButton.setMnemonic(comp.insertMnemonic);
                   comp.matchButton.setActionCommand(strings[10]);

                   // A new JButton supplies the default background, which restores the look of the
                   // delete and insert buttons.
                   JButton hb = new JButton();
                   comp.deleteButton.setBackground(hb.getBackground());
                   comp.insertButton.setBackground(hb.getBackground());
                   comp.curBlock = d;
            }
            // With keepAllButtons set, the delete and insert buttons keep their current state and
            // only the match button is relabelled.
            if(comp.keepAllButtons || zzz) {
                comp.matchButton.setEnabled(true);

                comp.matchButton.setText(
                                    ReBu.grbGet(strings [13]));

                comp.matchButton.setToolTipText(ReBu.grbGet(strings[6]));

                comp.matchButton.setFont(f);
                comp.matchButton.setMnemonic(comp.insertMnemonic);
                comp.matchButton.setActionCommand(strings[10]);

                 comp.curBlock = d;
            }

            // The insertion message takes one argument, the 1-based block number; for example, d 0
            // shows 1.
            String msg = MessageFormat.format(ReBu.grbGet(strings[9]),
                    new Object[]{new Integer(d+1)});

            comp.statusLabel.setText(msg);

            // Repaints the label right away instead of waiting for a queued repaint.
            comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(), comp.statusLabel.getHeight());

        }
        // For a change, all three buttons are enabled and coloured. The match button gets the
        // change text, changeMnemonic and command strings[8].
        if(!tInsert || zzz) {
                        
        	comp.deleteButton.setEnabled(true);
        	comp.matchButton.setEnabled(true);
        	comp.insertButton.setEnabled(true);
        	   
        	comp.matchButton.setText(
                                ReBu.grbGet(strings [12]));
        	
        	comp.matchButton.setToolTipText(ReBu.grbGet(strings[14]));
            
        	comp.matchButton.setFont(f);
            comp.matchButton.setMnemonic(comp.changeMnemonic);
          	comp.matchButton.setActionCommand(strings[8]);

        	comp.deleteButton.setForeground(comp.dalsalioDeletColor);
        	comp.matchButton.setForeground(comp.dalsalioMatchColor);
        	comp.insertButton.setForeground(comp.dalsalioInserColor);
    
            comp.curBlock = d;

            // Arguments are the 1-based current block, the total block count and mergesToDo.
            String msg = MessageFormat.format(ReBu.grbGet (strings[5]),
                    new Object[]{new Integer(comp.curBlock+1), 
                    	new Integer(comp.merge_Blocks.size()),
                    	new Integer(comp.mergesToDo)});
        	
            comp.statusLabel.setText(msg);
            comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(), comp.statusLabel.getHeight());
        }

        comp.getFontMetrics(comp.dalsalioInserfont);

		// insertAction receives only the block start; textChangeAction also receives the scroll
		// target.
		if(nd.equals(strings[7])) {
            SwingUtilities.invokeLater(
                new Runnable() {
                    public void run(){
                        comp.insertAction( ooo);
                    }
                }
            );
			return ;

        }else

            SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run(){
                            comp.textChangeAction( offset,ooo);
                        }
                    }
            );
		}
		   
	/**
	 * Follows the same steps as NdifScroll but takes no action name and always ends by queuing
	 * textChangeAction.
	 */
	public void PdifScroll(int extraLines,int scrollLines) {
        boolean zzz = ReBu.flag;
		int d;
		if (!comp.split_View) {
			d = comp.unifiedDiffBlock;
            if(zzz) d = comp.splitDiffBlock;
		}else {
			d = comp.splitDiffBlock;
		}
		// Returns when there are no blocks or d is at or past the end of merge_Blocks.
		if(comp.merge_Blocks.size() <= 0 || comp.merge_Blocks.size() <= d) return ;
		boolean tInsert = true;

		final int lastPositionInRtf = 
			((Position) comp.merge_Blocks.elementAt(d)).getOffset();

        int fh = comp.getFontMetrics( comp.dalsalioMatchfont).getHeight();

        String t = null;
        // here we need to "find in doc"
        // the n'th"\n" by counting lines (= number of lines to skip)
        // from the lastPositionInRtf to the end of the doc
        int j = lastPositionInRtf;
        int viewheight = comp.diffScroll.getHeight();
        // View height divided by line height, less scrollLines+1, gives the number of newlines to
        // skip, with a minimum of zero.
        int lines = viewheight/fh;
        scrollLines++;
        lines = lines-scrollLines;
        if(lines < 0) lines = 0;
        int i = j;
        // Counts newlines forward from the block start. A failed read resets j to the start and
        // stops the scan unless ReBu.flag is set.
        while(lines > 0) {
            try {
                t =  comp.diffDoc.getText(j,1);
            }catch(Exception ex) {
                j = i;
                if(!zzz) break;
            }
            if (t.startsWith("\n")) {
                lines--;
            }
            j++;
            if(zzz) break;
        }
        final int offset = j;


        int bt = lastPositionInRtf;

        // check if the next is insertion
        try {
            String tt = comp.diffDoc.getText(bt,1);

            // A first character passing either prefix test marks the block as a change rather than
            // an insertion.
            if(tt.startsWith("") || tt.startsWith(""))
                tInsert = false;

        }catch (BadLocationException e) {   }

        final int ooo = lastPositionInRtf;
        Font f =  new Font(strings[11],Font.BOLD,12);

        // this is inserted stuff
        if(tInsert) {
        	// Without keepAllButtons, the delete and insert buttons are disabled and reset to the
        	// default background.
        	if(!comp.keepAllButtons) {

           		comp.deleteButton.setEnabled(false);
            	comp.matchButton.setEnabled(true);
            	comp.insertButton.setEnabled(false);
            	   
            	comp.matchButton.setText(
                                    ReBu.grbGet (strings [13]));
            	
            	comp.matchButton.setToolTipText(ReBu.grbGet(strings[6]));

            	comp.matchButton.setFont(f);
                comp.matchButton.setMnemonic(comp.insertMnemonic);
            	comp.matchButton.setActionCommand(strings[10]);

            	JButton hb = new JButton();
            	comp.deleteButton.setBackground(hb.getBackground());
            	comp.insertButton.setBackground(hb.getBackground());
            	comp.curBlock = d;
            }
            if(comp.keepAllButtons || zzz) {
                comp.matchButton.setEnabled(true);

                comp.matchButton.setText(
                                    ReBu.grbGet (strings [13]));

                comp.matchButton.setToolTipText(ReBu.grbGet(strings[6]));

                comp.matchButton.setFont(f);
                comp.matchButton.setMnemonic(comp.insertMnemonic);
                comp.matchButton.setActionCommand(strings[10]);

                comp.curBlock = d;
            }

            String msg = MessageFormat.format(ReBu.grbGet (strings[9]),
                    new Object[]{new Integer(d+1)});

            comp.statusLabel.setText(msg);

            comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(), comp.statusLabel.getHeight());

        }
        // Reached for change blocks, or for every block when ReBu.flag is set; this overwrites the
        // insertion setup.
        if(!tInsert || zzz) {
        	comp.deleteButton.setEnabled(true);
           	comp.matchButton.setEnabled(true);
           	comp.insertButton.setEnabled(true);
           	   
           	comp.matchButton.setText(   ReBu.grbGet (strings[12]));
           	
           	comp.matchButton.setToolTipText(ReBu.grbGet
                                     (strings[14]));

          	comp.matchButton.setFont(f);
              comp.matchButton.setMnemonic(comp.changeMnemonic);
            comp.matchButton.setActionCommand(strings[8]);

          	comp.deleteButton.setForeground(comp.dalsalioDeletColor);
          	comp.matchButton.setForeground(comp.dalsalioMatchColor);
          	comp.insertButton.setForeground(comp.dalsalioInserColor);
    
            comp.curBlock = d;
            
            String msg = MessageFormat.format(ReBu.grbGet (strings[5]),
                    new Object[]{
                    	new Integer(comp.curBlock+1), 
                    	new Integer(comp.merge_Blocks.size()),
                    	new Integer(comp.mergesToDo)});
        	
            comp.statusLabel.setText(msg);
            comp.statusLabel.paintImmediately(0, 0, comp.statusLabel.getWidth(), comp.statusLabel.getHeight());
        }

            // Queued last, so it runs after any tasks already on the event queue.
            SwingUtilities.invokeLater(
                new Runnable() {
                    public void run(){
                        comp.textChangeAction( offset,ooo);
                    }
                }
            );
		}
}
