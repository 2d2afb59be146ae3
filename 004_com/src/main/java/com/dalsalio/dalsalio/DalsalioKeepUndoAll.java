/*
 * A modal Swing dialog that applies one bulk action to every merge block held by a shared
 * DalsalioComp, then resets that component's delete, match and insert buttons, counters and save
 * controls. Helper listener and task classes reach the private actions through the static access
 * methods. keepChanges, restoreOriginal and undoAllChanges each run keepAllBlocks, then set the
 * keepAll and undoAll flags, then run undoAllBlocks, whose undoBlock picks its attributes from
 * those flags. updateStatus runs only keepAllBlocks and switches the buttons back to per-block
 * mode. Every label, key and action command comes from decodeString, which decodes a slot of a
 * static table on first use and caches it; doKUA must be called after construction to attach help
 * and show the dialog.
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
import java.awt.event.ActionListener;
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
 * This dialog allows the user to keep, undo, and restore all changes
 *
 */
public class DalsalioKeepUndoAll extends JDialog {

  /**
   * Kept as a field so that doKUA, which runs after buildLayout, can attach help to this button.
   */
  private JButton undoButton;
  /**
   * Stored in addition to being passed to the JDialog constructor; doKUA centers the dialog on
   * getParent(), not on this field.
   */
  private Frame owner;
  
  /**
   * Shared component whose buttons, list, document, attributes and flags all the action methods
   * read and write; helper classes get it through accessComp.
   */
  private DalsalioComp dalsalioComp;

  /**
   * Filled once by the static initializer; decodeString reads one slot by index and never changes
   * it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings with the same 31 slots; a slot stays null until decodeString
   * first decodes it, then that result is reused.
   */
  private static final String[] decodedStrings;

  //
  //  Builds the encoded string table
  //

  static {
    // The packed data is cut into chunks, each preceded by a character giving its length, and
    // every decoded chunk fills the next of the 31 slots across two passes.
    String[] table = new String[31];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = '\n';
    int pos = -1;
    int xorKey = 101;
    boolean lastPart = false;
    while (true) {
      // Steps over the length character so the substring starts at the chunk's first character;
      // the first chunk starts at 0 because pos begins at -1.
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // Each character is XORed with the pass key combined with a mask chosen by its position in
        // the chunk, repeating every 7 characters: positions 0 and 7 share a mask, as do 1 and 8.
        switch (k % 7) {
          case 0: mask = 8; break;
          case 1: mask = 93; break;
          case 2: mask = 97; break;
          case 3: mask = 93; break;
          case 4: mask = 64; break;
          case 5: mask = 121; break;
          default: mask = 46; break;
        }
        chars[k] = (char) (chars[k] ^ (xorKey ^ mask));
        k++;
      } while (k < chars.length);
      // The slot still holds the encoded form; decodeString applies its own per-string decoding
      // later.
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      // After the chunk, pos points at the next length character; if it is still inside the data,
      // that character becomes the next chunk length.
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // The data ran out: after the second pass the loop ends, otherwise it restarts once with the
      // second pass's settings.
      if (lastPart) {
        break;
      }
      // Second pass resets the data, the first chunk length, the start position and the key, and
      // sets lastPart so the next exhaustion ends the loop.
      data = "";
      dataLength = data.length();
      chunkLength = '\t';
      pos = -1;
      xorKey = 7;
      lastPart = true;
    }
    encodedStrings = table;
    // Cache allocated empty with the same size as the table, so any index valid for encodedStrings
    // is valid here.
    decodedStrings = new String[31];
  }

  //
  //  The constructor builds the basic GUI
  //
  
  public DalsalioKeepUndoAll(Frame owner, DalsalioComp dalsalioComp) {
    // The title is a resource lookup on a decoded key, and true makes the dialog modal, so
    // setVisible in doKUA blocks the caller until the dialog closes.
    super(owner, ReBu.grbGet(decodeString(-2849, 27869)), true);
    this.owner = owner;

    this.dalsalioComp = dalsalioComp;

    // Builds the components only; sizing, centering and showing are left to doKUA.
    buildLayout();
  }

 
  //
  //  This method returns the preferred size of this dialog
  //
  
  @Override
  public Dimension getPreferredSize() {
    // Size follows the current font: width is twice the pixel width of a decoded sample string
    // plus 20, height is 12 line heights plus 30; with a 150-pixel string and 16-pixel lines this
    // gives 320 by 222.
    FontMetrics fm = getFontMetrics(getFont());
    int width = 2 * fm.stringWidth(decodeString(-2874, 27913));
    int height = 12 * fm.getHeight();
    return (new Dimension(width + 20, height + 30));
  }

  
  //
  //  This method builds the layout of the dialog
  //
  
  private void buildLayout() {
    JLabel label;
    JButton button;
    KeepUndoAllListener actionListener;
    JPanel panelC;

    // Components go at gridy 0, 2, 3, 4, 10 and 12; the single constraints object c is reused, so
    // each block resets every field it relies on before calling setConstraints.
    GridBagLayout gridbag = new GridBagLayout();
    getContentPane().setLayout(gridbag);
    GridBagConstraints c = new GridBagConstraints();

    c.gridx = 0;
    // Bottom row, anchored south, holding one listener-backed button and the undo button.
    c.gridy = 12;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.SOUTH;
    panelC = new JPanel();
    button = new JButton(ReBu.grbGet(decodeString(-2851, 15690)));
    // One listener instance serves every button given an action command in this dialog; each
    // button's command string is what its ActionEvent carries.
    actionListener = new KeepUndoAllListener(this, null);
    button.addActionListener(actionListener);
    button.setActionCommand(decodeString(-2869, -16252));
    panelC.add(button);
    undoButton = new JButton(ReBu.grbGet(decodeString(-2878, -31142)));    
    panelC.add(undoButton);
    // REMAINDER replaces the width of 2 set above so the panel spans the rest of the row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(panelC, c);
    getContentPane().add(panelC);
    
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    // The same decoded text is used for the labels at rows 0, 3 and 10.
    label = new JLabel(decodeString(-2865, 10901));
    gridbag.setConstraints(label, c);
    getContentPane().add(label);

    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTH;
    // Row 2 panel with three buttons, each wired to the shared listener with its own action
    // command.
    panelC = new JPanel();
    button = new JButton(ReBu.grbGet(decodeString(-2868, -9947)));
    button.addActionListener(actionListener);
    button.setActionCommand(decodeString(-2856, -12972));
    panelC.add(button);
    button = new JButton(ReBu.grbGet(decodeString(-2867, -14536)));
    button.addActionListener(actionListener);
    button.setActionCommand(decodeString(-2855, -2119));
    panelC.add(button);
    button = new JButton(ReBu.grbGet(decodeString(-2852, -11602)));
    button.addActionListener(actionListener);
    button.setActionCommand(decodeString(-2880, -26790));
    panelC.add(button);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(panelC, c);
    getContentPane().add(panelC); 

    c.gridx = 0;
    c.gridy = 3;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    label = new JLabel(decodeString(-2865, 10901));
    gridbag.setConstraints(label, c);
    getContentPane().add(label);

    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 2;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTH;
    panelC = new JPanel();
    button = new JButton(ReBu.grbGet(decodeString(-2877, 13942)));
    button = new JButton(ReBu.grbGet(decodeString(-2873, -15065)));
    button.addActionListener(actionListener);
    button.setActionCommand(decodeString(-2857, 2224));
    panelC.add(button);
    button = new JButton(ReBu.grbGet(decodeString(-2876, -20306)));
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(panelC, c);
    getContentPane().add(panelC); 
    
    c.gridx = 0;
    c.gridy = 10;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    label = new JLabel(decodeString(-2865, 10901));
    gridbag.setConstraints(label, c);
    getContentPane().add(label);

    // Registered on the root pane so Escape works while focus is on any component inside the
    // dialog.
    bindEscapeKey(getRootPane());  // bind the Escape button

    // Window events such as closing are handled by a separate listener class that is given this
    // dialog.
    this.addWindowListener(new KeepUndoAllWindowListener(this));
  }


  //
  //  This method performs the initialization tasks for this KeepUndoAll dialog.
  //
  
  public void doKUA() {
    //
    //  Enable help on the undo button
    //
    
    dalsalioComp.helpHandler.enableHelpOnButton(undoButton, decodeString(-2863, 29747), null);
    
    //
    //  Make the dialog visible
    //
    
    setSize(getPreferredSize());
    // Centers over the parent: with the parent at x 100 and width 800 and the dialog 320 wide, x =
    // 100 + (800 - 320) / 2 = 340; y is found the same way from the heights.
    Rectangle parentBounds = getParent().getBounds();
    Rectangle bounds = getBounds();
    setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2, 
                parentBounds.y + (parentBounds.height - bounds.height) / 2);
    // Because the dialog is modal, this call returns only after the dialog is hidden, so a
    // caller's following code runs afterwards.
    super.setVisible(true);
  }
 

  //
  //  This method keeps all changes
  //
  
  private void keepChanges() {

        dalsalioComp.mainComponent.setCursor(dalsalioComp.waitCursor);
	
        int index = dalsalioComp.mrgList.getSelectedIndex();
        // The first walk uses whatever flags are already set; only after it do keepAll true and
        // undoAll false select undoBlock's first branch, which reinserts with keepAttributes.
        keepAllBlocks();
        dalsalioComp.keepAll = true;
        dalsalioComp.undoAll = false;
        undoAllBlocks();
        // Only null versus non-null matters: a null result forces the delete button on in the
        // key_Type -2 case below.
        int[] mrgCounts = ReBu.getFlags();
        dalsalioComp.mrgList.setSelectedIndex(index);
	
        dalsalioComp.mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // All merges are now marked done, so both counters drop to zero.
        dalsalioComp.mergesDone = true;
        dalsalioComp.Att_Blocks = 0;
        dalsalioComp.mergesToDo = 0;
        // The delete button takes its decoded all-blocks text, using the same key for label and
        // tooltip, and its all-blocks mnemonic.
        dalsalioComp.deleteButton.setText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setToolTipText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setMnemonic(dalsalioComp.deleteAllMnemonic);
         
	// With key_Type -2 the delete button follows func_Eval unless getFlags returned null, which
	// enables it; any other key_Type enables it outright.
	if (dalsalioComp.key_Type == -2) { 
	     dalsalioComp.deleteButton.setEnabled(dalsalioComp.func_Eval);
	     if (mrgCounts == null) {
	     dalsalioComp.deleteButton.setEnabled(true);
	     }
	} else {
	    dalsalioComp.deleteButton.setEnabled(true);
	}    
 
        dalsalioComp.matchButton.setText(ReBu.grbGet(decodeString(-2862, 24132)));
        dalsalioComp.matchButton.setToolTipText(ReBu.grbGet(decodeString(-2854, -24811)));
        dalsalioComp.matchButton.setMnemonic(dalsalioComp.matchAllMnemonic);
        dalsalioComp.matchButton.setActionCommand(decodeString(-2850, -24987));
        dalsalioComp.matchButton.setEnabled(true);
        dalsalioComp.insertButton.setText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setToolTipText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setMnemonic(dalsalioComp.insertAllMnemonic);
        dalsalioComp.insertButton.setEnabled(true);
        // A new default JButton supplies the look-and-feel background, so the three buttons lose
        // any per-block color that updateStatus set.
        JButton b = new JButton();
        dalsalioComp.deleteButton.setBackground(b.getBackground());
        dalsalioComp.matchButton.setBackground(b.getBackground());
        dalsalioComp.insertButton.setBackground(b.getBackground());
	dalsalioComp.deleteButton.setForeground(Color.black);
	dalsalioComp.matchButton.setForeground(Color.black);
	dalsalioComp.insertButton.setForeground(Color.black);
	// Saving is enabled here regardless of allow_saves, unlike in updateStatus.
	dalsalioComp.saveButton.setEnabled(true);
	dalsalioComp.saveItem.setEnabled(true);

  }


  //
  //  This method restores the original version
  //
  
  private void restoreOriginal() {

        // Same sequence as keepChanges except that both flags are false before the second walk, so
        // undoBlock runs its third branch, applying keepAttributes then undoAttributes.
        dalsalioComp.mainComponent.setCursor(dalsalioComp.waitCursor);
        int index = dalsalioComp.mrgList.getSelectedIndex();
        keepAllBlocks();
        dalsalioComp.keepAll = false;
        // Read before the second walk here, whereas keepChanges reads it afterwards; either way it
        // only feeds the delete-button rule below.
        int[] mrgCounts = ReBu.getFlags();
        dalsalioComp.undoAll = false;
        undoAllBlocks();
        dalsalioComp.mrgList.setSelectedIndex(index);
        dalsalioComp.mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
        dalsalioComp.mergesDone = true;
        dalsalioComp.Att_Blocks = 0;
        dalsalioComp.mergesToDo = 0;
        dalsalioComp.deleteButton.setText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setToolTipText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setMnemonic(dalsalioComp.deleteAllMnemonic);
	
	if (dalsalioComp.key_Type == -2) { 
	     dalsalioComp.deleteButton.setEnabled(dalsalioComp.func_Eval);
	     if (mrgCounts == null) {
	     dalsalioComp.deleteButton.setEnabled(true);
	     }
	} else {
	    dalsalioComp.deleteButton.setEnabled(true);
	}    
	
        dalsalioComp.matchButton.setText(ReBu.grbGet(decodeString(-2862, 24132)));
        dalsalioComp.matchButton.setToolTipText(ReBu.grbGet(decodeString(-2854, -24811)));
        dalsalioComp.matchButton.setMnemonic(dalsalioComp.matchAllMnemonic);
        dalsalioComp.matchButton.setActionCommand(decodeString(-2850, -24987));
        dalsalioComp.matchButton.setEnabled(true);
        dalsalioComp.insertButton.setText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setToolTipText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setMnemonic(dalsalioComp.insertAllMnemonic);
        dalsalioComp.insertButton.setEnabled(true);
        JButton b = new JButton();
        dalsalioComp.deleteButton.setBackground(b.getBackground());
        dalsalioComp.matchButton.setBackground(b.getBackground());
        dalsalioComp.insertButton.setBackground(b.getBackground());
  	dalsalioComp.deleteButton.setForeground(Color.black);
	dalsalioComp.matchButton.setForeground(Color.black);
	dalsalioComp.insertButton.setForeground(Color.black);
	dalsalioComp.saveButton.setEnabled(true);
	dalsalioComp.saveItem.setEnabled(true);

  }

  
  //
  //  This method undoes all changes
  //

  private void undoAllChanges() {

        // Same sequence as keepChanges except that keepAll false and undoAll true send undoBlock
        // into its second branch, which reinserts with undoAttributes.
        dalsalioComp.mainComponent.setCursor(dalsalioComp.waitCursor);
        int index = dalsalioComp.mrgList.getSelectedIndex();
        keepAllBlocks();
        dalsalioComp.keepAll = false;
        dalsalioComp.undoAll = true;
        undoAllBlocks();
        dalsalioComp.mrgList.setSelectedIndex(index);
        dalsalioComp.mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dalsalioComp.mergesDone = true;
        dalsalioComp.Att_Blocks = 0;
	// Read after both walks and counters; only its nullness is used, for the delete-button rule.
	int[] mrgCounts = ReBu.getFlags();	
        dalsalioComp.mergesToDo = 0;
	
        dalsalioComp.deleteButton.setText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setToolTipText(ReBu.grbGet(decodeString(-2861, -12097)));
        dalsalioComp.deleteButton.setMnemonic(dalsalioComp.deleteAllMnemonic);
                 
        if (dalsalioComp.key_Type == -2) { 
	     dalsalioComp.deleteButton.setEnabled(dalsalioComp.func_Eval);
	     if (mrgCounts == null) {
	     dalsalioComp.deleteButton.setEnabled(true);
	     }
	} else {
	    dalsalioComp.deleteButton.setEnabled(true);
	}    

        dalsalioComp.matchButton.setText(ReBu.grbGet(decodeString(-2862, 24132)));
        dalsalioComp.matchButton.setToolTipText(ReBu.grbGet(decodeString(-2854, -24811)));
        dalsalioComp.matchButton.setMnemonic(dalsalioComp.matchAllMnemonic);
        dalsalioComp.matchButton.setActionCommand(decodeString(-2850, -24987));
        dalsalioComp.matchButton.setEnabled(true);
        dalsalioComp.insertButton.setText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setToolTipText(ReBu.grbGet(decodeString(-2872, 13107)));
        dalsalioComp.insertButton.setMnemonic(dalsalioComp.insertAllMnemonic);
        dalsalioComp.insertButton.setEnabled(true);
        JButton b = new JButton();
        dalsalioComp.deleteButton.setBackground(b.getBackground());
        dalsalioComp.matchButton.setBackground(b.getBackground());
        dalsalioComp.insertButton.setBackground(b.getBackground());
 	dalsalioComp.deleteButton.setForeground(Color.black);
	dalsalioComp.matchButton.setForeground(Color.black);
	dalsalioComp.insertButton.setForeground(Color.black);
	dalsalioComp.saveButton.setEnabled(true);
	dalsalioComp.saveItem.setEnabled(true);
  }


  //
  //  This method undoes all blocks
  //
  
  private void undoAllBlocks() {
    // The start, per-block and end tasks are queued with invokeLater while the block edits run on
    // this thread at once; if this runs on the event dispatch thread, the queued tasks run only
    // after the caller returns.
    SwingUtilities.invokeLater(new UndoAllStartTask(this));
        
        int[] mrgCounts = ReBu.getFlags();
        
	// The block count is re-read on each pass, and the loop stops after block 0 when getFlags
	// returned null.
	for (int m_count = 0; m_count < dalsalioComp.merge_Blocks.size(); m_count++) {
          SwingUtilities.invokeLater(new UndoBlockTask(this, m_count));
          undoBlock(m_count);
	  if (mrgCounts == null) {
	  break;
	  }
	}
    
    // Queued last, so among these tasks it runs after every per-block task.
    SwingUtilities.invokeLater(new UndoAllEndTask(this)); 
  }
  
  
  //
  //  This method undoes a specific merge block
  //
  
  private void undoBlock(int num) {
  
        // The block's start comes from a document Position, whose offset moves with earlier edits;
        // with no blocks, as stays -1, no scan runs and the list is left alone.
        String next = null;
	int as = -1;
	int[] mrgCounts = ReBu.getFlags();        
        if (dalsalioComp.merge_Blocks.size() > 0) {
         Position p = (Position)dalsalioComp.merge_Blocks.elementAt(num);
         as = p.getOffset();
        }
       
       String splitChar = ""; 
       String check = null; 	
	// The flags choose the attributes: keepAll only applies keepAttributes twice, undoAll only
	// applies undoAttributes twice, neither applies keep then undo; if both are true no branch
	// runs and only the list entry is refreshed.
	if (dalsalioComp.keepAll && !dalsalioComp.undoAll) {
        scan:
        while (as > -1) {    
                 //
                 // What is the surrounding char?
                 //
               try{ 		
                   // Reads the character at the start of the current line; on failure with
                   // non-null flags the scan ends.
                   check = dalsalioComp.mergeDocument.getText(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
               }
                 
		// A line starting with a space ends the scan for this block.
		if (check.startsWith(" ")) {
		break;
		}
                   
		// Inserting at as + 1 and then removing at as replaces the character at as with splitChar
		// carrying the chosen attributes; doing the remove first would move the insert point back
		// by one.
		if (check.startsWith(splitChar)) {  
	        try{   
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.keepAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
               try{
	        dalsalioComp.mergeDocument.remove(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
                }
                
                // Second replacement at the same offset; it uses the same attributes as the first
                // in this branch.
                if (check.startsWith(splitChar)) {   
	        try{   
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.keepAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
               try{
	        dalsalioComp.mergeDocument.remove(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
	       }
  
                 //
	         //Get the next character
	         //
            while (as > -1) { 
	       as = as + 1;
               // Moves forward one character at a time until a newline; reading past the document
               // end fails, and with non-null flags the scan restarts at that offset, whose read
               // fails again and ends the scan.
               try {	
               next = dalsalioComp.mergeDocument.getText(as, 1);
	       } catch(Exception anExc){
                if (mrgCounts != null) {
		 continue scan;
		}
		}
	       
		// Steps past the newline so the next outer pass examines the first character of the next
		// line; with null flags only the first line is handled.
		if (next.startsWith("\n")) {
		 as = as + 1;
		 if (mrgCounts == null) {
		   break scan;
		 }
		 continue scan;
		}
	      }
	   }      
        } else if (!dalsalioComp.keepAll && dalsalioComp.undoAll) {    	
	// Same scan as the first branch, but both replacements carry undoAttributes.
	scan:
	while (as > -1) {    
	       try{
                 // A failed read with non-null flags ends this branch's scan.
                 check = dalsalioComp.mergeDocument.getText(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
               }	
		
		// A leading space stops the scan, as in the other branches.
		if (check.startsWith(" ")) {
		break;
		}
                  
		// Replaces the character at as through insert-after-then-remove, keeping the offset of the
		// replaced text at as.
		if (check.startsWith(splitChar)){  
	         try{    
                 dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.undoAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
              try{
	       dalsalioComp.mergeDocument.remove(as, 1);
              } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
                }

		// Second replacement with the same undoAttributes.
		if (check.startsWith(splitChar)){    
                 try{   
                 dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.undoAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
              try{
	       dalsalioComp.mergeDocument.remove(as, 1);
              } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
                }
            
            // Walks to the end of the current line; a newline restarts the scan on the next line,
            // and a failed read ends it as described above.
            while (as > -1) { 
	       as = as + 1;
               try {	
               next = dalsalioComp.mergeDocument.getText(as, 1);
	       } catch(Exception anExc){
                if (mrgCounts != null) {
		 continue scan;
		}
		}
	       
		// With null flags the scan stops after the first line, otherwise it continues on the next
		// line.
		if (next.startsWith("\n")) {
		 as = as + 1;
		 if (mrgCounts == null) {
		   break scan;
		 }
		 continue scan;
		}
	     }
	  }      
        }
         
       // Reached after the branches above too, but the flag tests exclude each other, so at most
       // one branch runs per call.
       if (!dalsalioComp.keepAll && !dalsalioComp.undoAll) {    	 
	scan:
	while (as > -1) {    
	       try{
                 check = dalsalioComp.mergeDocument.getText(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
               }	
		
		if (check.startsWith(" ")) {
		break;
		}
                  
		if (check.startsWith(splitChar)){   
	        try{   
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.keepAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
               try{
	        dalsalioComp.mergeDocument.remove(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
               }
                
                if (check.startsWith(splitChar)) {  
	        try{   
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.undoAttributes);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       }
               try{
		dalsalioComp.mergeDocument.remove(as, 1);
               } catch(Exception anExc){
                 if (mrgCounts != null) {
		   break;
		 }  
	       	}
            }
            
            // Same end-of-line walk as the other branches.
            while (as > -1) { 
	       as = as + 1;
	       
               try {	
               next = dalsalioComp.mergeDocument.getText(as, 1);
	       } catch(Exception anExc){
               if (mrgCounts != null) {
		 continue scan;
		} 
		}
	       
		if (next.startsWith("\n")) {
		 as = as + 1;
		 if (mrgCounts == null) {
		   break scan;
		 }
		 continue scan;
		}
	     }
	 }  
       } 
      
       // The list index is one above the block index: block 2 replaces the item at index 3 with
       // the text "3", resetting that entry's label.
       int index = num + 1;
        if (dalsalioComp.merge_Blocks.size() > 0) {
	      dalsalioComp.mrgList.removeItemAt(index);  
              String oneIndex = "" + (index);
	      dalsalioComp.mrgList.insertItemAt(oneIndex, (index));
        } 
 
  }


  //
  //  This method updates the status settings
  //
  
  private void updateStatus() {
        // Runs only keepAllBlocks, without setting keepAll or undoAll, then puts the buttons and
        // counters back into per-block mode.
        dalsalioComp.mainComponent.setCursor(dalsalioComp.waitCursor);	
        int index = dalsalioComp.mrgList.getSelectedIndex();
        keepAllBlocks();
        dalsalioComp.mrgList.setSelectedIndex(index);
	
        dalsalioComp.mainComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dalsalioComp.mergesDone = false;
        // Every block counts as pending: with 5 blocks, Att_Blocks and mergesToDo both become 5
        // and mergesDone is false.
        dalsalioComp.Att_Blocks = dalsalioComp.merge_Blocks.size();
        dalsalioComp.mergesToDo = dalsalioComp.merge_Blocks.size();
	// One bold 12-point font, whose family name is decoded, is shared by the three buttons.
	Font font = new Font(decodeString(-2866, -11235), Font.BOLD, 12);
	dalsalioComp.deleteButton.setText(ReBu.grbGet(decodeString(-2853, 14503)));
        dalsalioComp.deleteButton.setFont(font);
        dalsalioComp.deleteButton.setToolTipText(ReBu.grbGet(decodeString(-2875, 5026)));       
        dalsalioComp.deleteButton.setMnemonic(dalsalioComp.deleteMnemonic);
        dalsalioComp.deleteButton.setEnabled(true);
        dalsalioComp.matchButton.setText(ReBu.grbGet(decodeString(-2860, -13687)));
	dalsalioComp.matchButton.setFont(font);
        dalsalioComp.matchButton.setToolTipText(ReBu.grbGet(decodeString(-2871, -31087)));
        dalsalioComp.matchButton.setMnemonic(dalsalioComp.matchMnemonic);
        dalsalioComp.matchButton.setActionCommand(decodeString(-2864, -7797));
        dalsalioComp.matchButton.setEnabled(true);
        dalsalioComp.insertButton.setText(ReBu.grbGet(decodeString(-2858, -16320)));
	dalsalioComp.insertButton.setFont(font);
        dalsalioComp.insertButton.setToolTipText(ReBu.grbGet(decodeString(-2879, -9341)));
        dalsalioComp.insertButton.setMnemonic(dalsalioComp.insertMnemonic);
        dalsalioComp.insertButton.setEnabled(true);
        dalsalioComp.deleteButton.setForeground(dalsalioComp.dalsalioDeletColor);
        dalsalioComp.matchButton.setForeground(dalsalioComp.dalsalioMatchColor);
        dalsalioComp.insertButton.setForeground(dalsalioComp.dalsalioInserColor);
       
	 // The three arguments fill placeholders 0, 1 and 2 of the looked-up pattern: a 1-based
	 // current merge, the block count and mergesToDo; with currentMerge 0 and 5 blocks they are 1,
	 // 5 and 5.
	 String mPattern = ReBu.grbGet(decodeString(-2859, 7338));

         Integer gc = new Integer(dalsalioComp.currentMerge + 1);
         Integer gm = new Integer(dalsalioComp.merge_Blocks.size());
         Integer gd = new Integer(dalsalioComp.mergesToDo);

         Object[] mArgs = {gc, gm, gd };
		
		//
		// Calls the message format class
		//
         String outMessage = MessageFormat.format(mPattern, mArgs);

         dalsalioComp.statusLabel.setText(outMessage);
        
         // Repaints the label at once instead of waiting for the event queue, so the new text
         // shows even while this thread is still busy.
         dalsalioComp.statusLabel.paintImmediately(0, 0, dalsalioComp.statusLabel.getWidth(), dalsalioComp.statusLabel.getHeight());

        // Unlike the three bulk actions, saving here follows allow_saves.
        dalsalioComp.saveButton.setEnabled(dalsalioComp.allow_saves);
        dalsalioComp.saveItem.setEnabled(dalsalioComp.allow_saves);
  
  }
  
   
  //
  //  This method keeps all blocks
  //
  
  private void keepAllBlocks() { 
    // Same pattern as undoAllBlocks: progress tasks are queued for the event thread while
    // keepBlock edits the document on this thread.
    SwingUtilities.invokeLater(new KeepAllStartTask(this));
    
        int[] mrgCounts = ReBu.getFlags();
   
	// Size is re-read on each pass; with null flags only block 0 is processed.
	for (int m_count = 0; m_count < dalsalioComp.merge_Blocks.size(); m_count++) {
          SwingUtilities.invokeLater(new KeepBlockTask(this, m_count));
          keepBlock(m_count);
	   if (mrgCounts == null) {
	  break;
	  }
	}

    SwingUtilities.invokeLater(new KeepAllEndTask(this));
  }
  

  //
  //  This method keeps a specific merge block
  //
  
  private void keepBlock(int num) {

        // Walks the block's lines like undoBlock's third branch, without checking keepAll or
        // undoAll: each line start is replaced first with keepAttributes and then with
        // undoAttributes.
        int[] mrgCounts = ReBu.getFlags();
	int as = -1;
        // Callers only reach this while merge_Blocks has entries, but with none, as stays -1 and
        // the scan is skipped.
        if (dalsalioComp.merge_Blocks.size() > 0) {
         Position p = (Position)dalsalioComp.merge_Blocks.elementAt(num);
         as = p.getOffset();
        }
        String check = null;
        String next = null;
        String splitChar = "";
        
	scan:
	while (as > -1) {
         try {
              check = dalsalioComp.mergeDocument.getText(as, 1);
         } catch(Exception anExc){
                if (mrgCounts != null) {
		 break;
		}  
              } 

		// A line starting with a space ends this block's scan.
		if (check.startsWith(" ")) {
		break;
		}
                 
                // Insert after as and then remove at as, so the replacement lands exactly where
                // the original character was.
                if (check.startsWith(splitChar)
	         || check.startsWith(splitChar)) {     
		try{
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.keepAttributes);
           } catch(Exception anExc){
                if (mrgCounts != null) {
		 break;
		} 
              } 
              try{
	       dalsalioComp.mergeDocument.remove(as, 1);
           } catch(Exception anExc){
                if (mrgCounts != null) {
		 break;
		} 
              } 
                }

		// Second replacement at the same offset, this time with undoAttributes, so the text at as
		// ends up with those attributes.
		if (check.startsWith(splitChar)
	         || check.startsWith(splitChar)) {  
		try{   
                dalsalioComp.mergeDocument.insertString(as + 1, splitChar, dalsalioComp.undoAttributes);
           } catch(Exception anExc){
                if (mrgCounts != null) {
		 break;
		} 
              } 
           try{
	       dalsalioComp.mergeDocument.remove(as, 1);
             } catch(Exception anExc){
                if (mrgCounts != null) {
		 break;
		} 
              } 
            }
            
            while (as > -1) { 
	       as = as + 1;
               // Advances to the end of the line; a failed read with non-null flags restarts the
               // outer scan, whose own read then fails and ends it.
               try {	
               next = dalsalioComp.mergeDocument.getText(as, 1);
	       } catch(Exception anExc){
                if (mrgCounts != null) {
		 continue scan;
		}
		}
	       
		// Steps past the newline to the next line's first character; with null flags the scan
		// stops after this line.
		if (next.startsWith("\n")) {
		 as = as + 1;
		 if (mrgCounts == null) {
		   break scan;
		 }
		 continue scan;
		}
	     }
	    }      
               
         // Unlike undoBlock, the list entry is refreshed without checking the block count: entry
         // num + 1 is replaced by the text of num + 1.
         dalsalioComp.mrgList.removeItemAt(num + 1);
	             
         int oneChar = num + 1;
         String oneIndex = "" + oneChar;
         dalsalioComp.mrgList.insertItemAt(oneIndex, oneChar);
  }


  //
  //  This method binds the escape key to this window
  //

  private void bindEscapeKey(JComponent comp) {
    // Escape with no modifiers; WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires it while focus is on comp
    // or any descendant.
    KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    ActionListener closeAction = new KeepUndoAllEscapeListener(this);
    comp.registerKeyboardAction(closeAction, keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }


  //
  //  Accessors used by the listener and task classes
  //

  static DalsalioComp accessComp(DalsalioKeepUndoAll dialog) {
    // Static package-level gates let helper classes in this package reach this dialog's private
    // members without making those members wider.
    return dialog.dalsalioComp;
  }

  /**
   * Each gate simply forwards to the matching private action on the given dialog; they add no
   * checks or threading of their own.
   */
  static void accessKeepChanges(DalsalioKeepUndoAll dialog) {
    dialog.keepChanges();
  }

  static void accessRestoreOriginal(DalsalioKeepUndoAll dialog) {
    dialog.restoreOriginal();
  }

  static void accessUndoAllChanges(DalsalioKeepUndoAll dialog) {
    dialog.undoAllChanges();
  }

  static void accessUpdateStatus(DalsalioKeepUndoAll dialog) {
    dialog.updateStatus();
  }


  //
  //  Decodes an entry of the string table
  //

  private static String decodeString(int id, int seed) {
    // The low 16 bits of id XORed with the constant give the slot in both tables; an id that maps
    // outside the 31 slots throws ArrayIndexOutOfBoundsException.
    int index = (id ^ 0xfffff4d5) & 0xffff;
    // Decoding happens only on the first request for a slot; later requests return the cached
    // interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first encoded character selects a per-string shift from this switch;
      // 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0: shift = 178; break;
        case 1: shift = 139; break;
        case 2: shift = 115; break;
        case 3: shift = 65; break;
        case 4: shift = 128; break;
        case 5: shift = 88; break;
        case 6: shift = 133; break;
        case 7: shift = 249; break;
        case 8: shift = 6; break;
        case 9: shift = 162; break;
        case 10: shift = 118; break;
        case 11: shift = 78; break;
        case 12: shift = 16; break;
        case 13: shift = 38; break;
        case 14: shift = 214; break;
        case 15: shift = 168; break;
        case 16: shift = 226; break;
        case 17: shift = 47; break;
        case 18: shift = 236; break;
        case 19: shift = 241; break;
        case 20: shift = 163; break;
        case 21: shift = 221; break;
        case 22: shift = 194; break;
        case 23: shift = 123; break;
        case 24: shift = 87; break;
        case 25: shift = 210; break;
        case 26: shift = 56; break;
        case 27: shift = 223; break;
        case 28: shift = 180; break;
        case 29: shift = 207; break;
        case 30: shift = 129; break;
        case 31: shift = 177; break;
        case 32: shift = 158; break;
        case 33: shift = 150; break;
        case 34: shift = 148; break;
        case 35: shift = 166; break;
        case 36: shift = 222; break;
        case 37: shift = 49; break;
        case 38: shift = 107; break;
        case 39: shift = 131; break;
        case 40: shift = 246; break;
        case 41: shift = 4; break;
        case 42: shift = 227; break;
        case 43: shift = 204; break;
        case 44: shift = 68; break;
        case 45: shift = 117; break;
        case 46: shift = 122; break;
        case 47: shift = 138; break;
        case 48: shift = 63; break;
        case 49: shift = 161; break;
        case 50: shift = 165; break;
        case 51: shift = 59; break;
        case 52: shift = 142; break;
        case 53: shift = 157; break;
        case 54: shift = 255; break;
        case 55: shift = 187; break;
        case 56: shift = 108; break;
        case 57: shift = 149; break;
        case 58: shift = 232; break;
        case 59: shift = 13; break;
        case 60: shift = 247; break;
        case 61: shift = 67; break;
        case 62: shift = 186; break;
        case 63: shift = 41; break;
        case 64: shift = 250; break;
        case 65: shift = 101; break;
        case 66: shift = 167; break;
        case 67: shift = 176; break;
        case 68: shift = 171; break;
        case 69: shift = 10; break;
        case 70: shift = 213; break;
        case 71: shift = 106; break;
        case 72: shift = 170; break;
        case 73: shift = 199; break;
        case 74: shift = 240; break;
        case 75: shift = 79; break;
        case 76: shift = 83; break;
        case 77: shift = 206; break;
        case 78: shift = 11; break;
        case 79: shift = 17; break;
        case 80: shift = 179; break;
        case 81: shift = 146; break;
        case 82: shift = 14; break;
        case 83: shift = 202; break;
        case 84: shift = 43; break;
        case 85: shift = 82; break;
        case 86: shift = 230; break;
        case 87: shift = 30; break;
        case 88: shift = 248; break;
        case 89: shift = 219; break;
        case 90: shift = 48; break;
        case 91: shift = 172; break;
        case 92: shift = 91; break;
        case 93: shift = 39; break;
        case 94: shift = 12; break;
        case 95: shift = 36; break;
        case 96: shift = 137; break;
        case 97: shift = 53; break;
        case 98: shift = 111; break;
        case 99: shift = 224; break;
        case 100: shift = 19; break;
        case 101: shift = 154; break;
        case 102: shift = 92; break;
        case 103: shift = 104; break;
        case 104: shift = 121; break;
        case 105: shift = 46; break;
        case 106: shift = 193; break;
        case 107: shift = 100; break;
        case 108: shift = 235; break;
        case 109: shift = 93; break;
        case 110: shift = 155; break;
        case 111: shift = 190; break;
        case 112: shift = 215; break;
        case 113: shift = 84; break;
        case 114: shift = 198; break;
        case 115: shift = 237; break;
        case 116: shift = 23; break;
        case 117: shift = 69; break;
        case 118: shift = 127; break;
        case 119: shift = 189; break;
        case 120: shift = 20; break;
        case 121: shift = 191; break;
        case 122: shift = 57; break;
        case 123: shift = 217; break;
        case 124: shift = 44; break;
        case 125: shift = 136; break;
        case 126: shift = 174; break;
        case 127: shift = 233; break;
        case 128: shift = 86; break;
        case 129: shift = 211; break;
        case 130: shift = 209; break;
        case 131: shift = 112; break;
        case 132: shift = 120; break;
        case 133: shift = 32; break;
        case 134: shift = 40; break;
        case 135: shift = 164; break;
        case 136: shift = 80; break;
        case 137: shift = 192; break;
        case 138: shift = 74; break;
        case 139: shift = 225; break;
        case 140: shift = 200; break;
        case 141: shift = 229; break;
        case 142: shift = 201; break;
        case 143: shift = 145; break;
        case 144: shift = 251; break;
        case 145: shift = 50; break;
        case 146: shift = 205; break;
        case 147: shift = 195; break;
        case 148: shift = 75; break;
        case 149: shift = 45; break;
        case 150: shift = 159; break;
        case 151: shift = 28; break;
        case 152: shift = 185; break;
        case 153: shift = 73; break;
        case 154: shift = 95; break;
        case 155: shift = 212; break;
        case 156: shift = 156; break;
        case 157: shift = 175; break;
        case 158: shift = 109; break;
        case 159: shift = 102; break;
        case 160: shift = 51; break;
        case 161: shift = 110; break;
        case 162: shift = 42; break;
        case 163: shift = 184; break;
        case 164: shift = 143; break;
        case 165: shift = 60; break;
        case 166: shift = 15; break;
        case 167: shift = 22; break;
        case 168: shift = 71; break;
        case 169: shift = 25; break;
        case 170: shift = 239; break;
        case 171: shift = 238; break;
        case 172: shift = 208; break;
        case 173: shift = 21; break;
        case 174: shift = 216; break;
        case 175: shift = 31; break;
        case 176: shift = 61; break;
        case 177: shift = 253; break;
        case 178: shift = 183; break;
        case 179: shift = 234; break;
        case 180: shift = 97; break;
        case 181: shift = 152; break;
        case 182: shift = 116; break;
        case 183: shift = 29; break;
        case 184: shift = 96; break;
        case 185: shift = 26; break;
        case 186: shift = 244; break;
        case 187: shift = 7; break;
        case 188: shift = 135; break;
        case 189: shift = 89; break;
        case 190: shift = 55; break;
        case 191: shift = 132; break;
        case 192: shift = 182; break;
        case 193: shift = 90; break;
        case 194: shift = 147; break;
        case 195: shift = 114; break;
        case 196: shift = 141; break;
        case 197: shift = 35; break;
        case 198: shift = 134; break;
        case 199: shift = 173; break;
        case 200: shift = 8; break;
        case 201: shift = 33; break;
        case 202: shift = 125; break;
        case 203: shift = 0; break;
        case 204: shift = 105; break;
        case 205: shift = 153; break;
        case 206: shift = 18; break;
        case 207: shift = 169; break;
        case 208: shift = 254; break;
        case 209: shift = 85; break;
        case 210: shift = 27; break;
        case 211: shift = 218; break;
        case 212: shift = 188; break;
        case 213: shift = 64; break;
        case 214: shift = 2; break;
        case 215: shift = 197; break;
        case 216: shift = 160; break;
        case 217: shift = 231; break;
        case 218: shift = 9; break;
        case 219: shift = 196; break;
        case 220: shift = 181; break;
        case 221: shift = 62; break;
        case 222: shift = 124; break;
        case 223: shift = 37; break;
        case 224: shift = 72; break;
        case 225: shift = 3; break;
        case 226: shift = 54; break;
        case 227: shift = 76; break;
        case 228: shift = 220; break;
        case 229: shift = 1; break;
        case 230: shift = 5; break;
        case 231: shift = 243; break;
        case 232: shift = 140; break;
        case 233: shift = 203; break;
        case 234: shift = 245; break;
        case 235: shift = 242; break;
        case 236: shift = 24; break;
        case 237: shift = 70; break;
        case 238: shift = 126; break;
        case 239: shift = 77; break;
        case 240: shift = 144; break;
        case 241: shift = 228; break;
        case 242: shift = 119; break;
        case 243: shift = 58; break;
        case 244: shift = 113; break;
        case 245: shift = 66; break;
        case 246: shift = 151; break;
        case 247: shift = 130; break;
        case 248: shift = 52; break;
        case 249: shift = 81; break;
        case 250: shift = 94; break;
        case 251: shift = 103; break;
        case 252: shift = 34; break;
        case 253: shift = 99; break;
        case 254: shift = 98; break;
        default: shift = 252; break;
      }
      // The seed's low byte and its second byte are each reduced by shift modulo 256 to form two
      // starting keys; for example a low byte of 48 with shift 100 gives 48 - 100 + 256 = 204.
      int low = (seed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((seed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use the low key and odd positions the high key; after each character its
      // key is rotated right by 3 within 8 bits and XORed with the decoded character, so decoding
      // must run in order from the first character.
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[k]) & 0xff;
        }
      }
      // Interning makes every caller share one instance, which the cache then returns on every
      // later request for this slot.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }
}
