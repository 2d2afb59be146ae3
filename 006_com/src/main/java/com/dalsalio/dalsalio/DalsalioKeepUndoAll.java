/*
 * Shows a modal dialog whose buttons undo every merge block in a shared DalsalioComp at once, then
 * reset that component's three merge buttons, save items and list selection. The constructor
 * builds the layout, and doKUA sizes, centres and shows the dialog. Each undoAll variant first
 * runs revertAllBlocks, which restyles the marker characters of every block in mergeDocument. It
 * then sets the keepFirstOnly and keepSecondOnly flags that undoBlockAt reads, and runs
 * processAllBlocks to restyle the blocks again under those flags. configureSaveState only reverts,
 * and switches the component out of normal mode. Progress and batch tasks are queued with
 * SwingUtilities.invokeLater while the document edits run directly, and ReBu.shortCircuit cuts the
 * block and line loops short after one pass.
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
 * A modal JDialog tied to one parent frame and one DalsalioComp, and every action it takes edits
 * that component's state rather than its own.
 */
public class DalsalioKeepUndoAll extends JDialog
{
    /**
     * Kept as a field so doKUA can attach help to the button created in buildLayout, which the
     * constructor therefore has to run first.
     */
    private JButton helpButton;
    private Frame parentFrame;
    /**
     * Shared component whose document, merge block list, list box, buttons and flags the methods
     * here read and change.
     */
    private DalsalioComp dalsalioComp;
    // UI strings, decoded once when the class is loaded
    private static final String strings[];
    
    static
    {
        // Thirty-one slots, filled strictly in order by the state machine below; indices 0 to 30
        // are the ones the rest of the class reads.
        strings = new String[31];
        String gen_string = "";
        // gen_state starts at -1 so the first decoded string falls to the default case and lands
        // in slot 0; each later case stores into slot gen_state+1 and then advances the state by
        // one.
        int gen_state = -1;
        // last serves as the character index; it starts at -1 and is bumped to 0 before each
        // string is decoded.
        int last = -1;
        char c[];
        decode:
        for(;;) {
        last++;
        int len = (c = gen_string.toCharArray()).length;
        // XOR each character with a repeating five-value key
        do {
            int key;
            // The key depends on the character's position modulo 5, so positions 0, 5 and 10 share
            // one key, positions 1, 6 and 11 share the next, and so on.
            switch (last % 5)
            {
            case 0:
                key = 77;
                break;
            case 1:
                key = 101;
                break;
            case 2:
                key = 100;
                break;
            case 3:
                key = 26;
                break;
            default:
                key = 115;
                break;
            }
            // XOR is its own inverse, so applying the same key to a character twice gives back the
            // character it started as.
            c[last] ^= (char) key;
            last++;
        } while (last < len);
        gen_string = (new String(c));
        // Interning places the text in the JVM string pool, so an equal string elsewhere resolves
        // to the same instance.
        gen_string = gen_string.intern();
        switch(gen_state)
        {
        // Reached only on the first pass, while gen_state is still -1, since every state from 0 to
        // 29 has its own case. Each case resets gen_string and last so the next pass decodes a
        // fresh string from index 0.
        default:
            strings[0] = gen_string;
            gen_string = "";
            gen_state = 0;
            last = -1;
            break;

        case 0:
            strings[1] = gen_string;
            gen_string = "";
            gen_state = 1;
            last = -1;
            break;

        case 1:
            strings[2] = gen_string;
            gen_string = "";
            gen_state = 2;
            last = -1;
            break;

        case 2:
            strings[3] = gen_string;
            gen_string = "";
            gen_state = 3;
            last = -1;
            break;

        case 3:
            strings[4] = gen_string;
            gen_string = "";
            gen_state = 4;
            last = -1;
            break;

        case 4:
            strings[5] = gen_string;
            gen_string = "";
            gen_state = 5;
            last = -1;
            break;

        case 5:
            strings[6] = gen_string;
            gen_string = "";
            gen_state = 6;
            last = -1;
            break;

        case 6:
            strings[7] = gen_string;
            gen_string = "";
            gen_state = 7;
            last = -1;
            break;

        case 7:
            strings[8] = gen_string;
            gen_string = "";
            gen_state = 8;
            last = -1;
            break;

        case 8:
            strings[9] = gen_string;
            gen_string = "";
            gen_state = 9;
            last = -1;
            break;

        case 9:
            strings[10] = gen_string;
            gen_string = "";
            gen_state = 10;
            last = -1;
            break;

        case 10:
            strings[11] = gen_string;
            gen_string = "";
            gen_state = 11;
            last = -1;
            break;

        case 11:
            strings[12] = gen_string;
            gen_string = "";
            gen_state = 12;
            last = -1;
            break;

        case 12:
            strings[13] = gen_string;
            gen_string = "";
            gen_state = 13;
            last = -1;
            break;

        case 13:
            strings[14] = gen_string;
            gen_string = "";
            gen_state = 14;
            last = -1;
            break;

        case 14:
            strings[15] = gen_string;
            gen_string = "";
            gen_state = 15;
            last = -1;
            break;

        case 15:
            strings[16] = gen_string;
            gen_string = "";
            gen_state = 16;
            last = -1;
            break;

        case 16:
            strings[17] = gen_string;
            gen_string = "";
            gen_state = 17;
            last = -1;
            break;

        case 17:
            strings[18] = gen_string;
            gen_string = "";
            gen_state = 18;
            last = -1;
            break;

        case 18:
            strings[19] = gen_string;
            gen_string = "";
            gen_state = 19;
            last = -1;
            break;

        case 19:
            strings[20] = gen_string;
            gen_string = "";
            gen_state = 20;
            last = -1;
            break;

        case 20:
            strings[21] = gen_string;
            gen_string = "";
            gen_state = 21;
            last = -1;
            break;

        case 21:
            strings[22] = gen_string;
            gen_string = "";
            gen_state = 22;
            last = -1;
            break;

        case 22:
            strings[23] = gen_string;
            gen_string = "";
            gen_state = 23;
            last = -1;
            break;

        case 23:
            strings[24] = gen_string;
            gen_string = "";
            gen_state = 24;
            last = -1;
            break;

        case 24:
            strings[25] = gen_string;
            gen_string = "";
            gen_state = 25;
            last = -1;
            break;

        case 25:
            strings[26] = gen_string;
            gen_string = "";
            gen_state = 26;
            last = -1;
            break;

        case 26:
            strings[27] = gen_string;
            gen_string = "";
            gen_state = 27;
            last = -1;
            break;

        case 27:
            strings[28] = gen_string;
            gen_string = "";
            gen_state = 28;
            last = -1;
            break;

        case 28:
            strings[29] = gen_string;
            gen_string = "";
            gen_state = 29;
            last = -1;
            break;

        // The last case fills slot 30 and leaves the labelled loop, which ends decoding; no
        // further state is set.
        case 29:
            strings[30] = gen_string;
            break decode;
        }
        }
    }
    
    public DalsalioKeepUndoAll(Frame _parentFrame, DalsalioComp _dalsalioComp)
    {
        // The third argument makes the dialog modal, so the setVisible(true) call in doKUA blocks
        // its caller until the dialog is hidden.
        super(_parentFrame,ReBu.grbGet(strings[14]), true);

        parentFrame = _parentFrame;
        dalsalioComp = _dalsalioComp;        
        // Layout is built once here, and doKUA depends on helpButton having been set by it.
        buildLayout();
    }

    /**
     * Sizes the dialog from the current font rather than fixed pixels. The width is twice the
     * rendered width of strings[21] plus 20, and the height is twelve line heights plus 30. For a
     * string 150 pixels wide and a 16 pixel line height this gives 320 by 222.
     */
    @Override
    public Dimension getPreferredSize() 
    {
        FontMetrics fm = getFontMetrics( getFont() ); 
        int w = 2*fm.stringWidth(strings[21]); 
        int h = 12*fm.getHeight(); 
        return ( new Dimension(w+20, h+30 ) );
    }

    /**
     * Places six items in a GridBagLayout. A label sits at row 0, a panel of three undo buttons at
     * row 2, a label at row 3, the undo-all panel at row 4, a label at row 10, and the close and
     * help panel at row 12. Empty grid rows take no height, so the gaps between gridy values set
     * only order, not spacing.
     */
    private void buildLayout()
    {
        GridBagLayout grid = new GridBagLayout();

        getContentPane().setLayout( grid );
        // One constraints object is reused for every component. setConstraints stores a copy, so
        // each block below must reset every field it depends on before its call.
        GridBagConstraints gbc = new GridBagConstraints();
       
        gbc.gridx      = 0;
        gbc.gridy      = 12;
        gbc.gridwidth  = 2;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.SOUTH;

        JPanel panelHelp = new JPanel();
        
        // The close button shares the single listener created next and is told apart from the
        // others by its strings[0] action command.
        JButton closeButton = new JButton(ReBu.grbGet(strings[5]));
        // One listener serves every wired button; the action command set on each button is what
        // distinguishes the clicks.
        ButtonActionListener4 buttonListener = new ButtonActionListener4(this, null);
        closeButton.addActionListener(buttonListener);
        closeButton.setActionCommand(strings[0]);
        
        panelHelp.add(closeButton);
        
        helpButton = new JButton(ReBu.grbGet(strings[2]));
        panelHelp.add(helpButton);
        
        // REMAINDER makes the panel the last cell in its row, overriding the width of 2 set above.
        gbc.gridwidth = GridBagConstraints.REMAINDER;//End row
        grid.setConstraints( panelHelp,gbc );
        getContentPane().add( panelHelp );       

        gbc.gridx      = 0;
        gbc.gridy      = 0;
        gbc.gridwidth  = 1;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        
        JLabel title1 = new JLabel(strings[10]);
        grid.setConstraints( title1,gbc );
        getContentPane().add( title1 );
        


        gbc.gridx      = 0;
        gbc.gridy      = 2;
        gbc.gridwidth  = 2;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.NORTH;

        
        JPanel panelUndo = new JPanel();
        
        // Button labels come from ReBu.grbGet while action commands use the decoded strings
        // directly, so changing a label leaves the command the listener sees unchanged.
        JButton first_doc = new JButton(ReBu.grbGet(strings[3]));
        first_doc.addActionListener(buttonListener);
        first_doc.setActionCommand(strings[11]);
        panelUndo.add(first_doc);
        
        JButton old_doc = new JButton(ReBu.grbGet(strings[8]));
        old_doc.addActionListener(buttonListener);
        old_doc.setActionCommand(strings[4]);
        panelUndo.add(old_doc);
        
        JButton current = new JButton(ReBu.grbGet(strings[12]));
        current.addActionListener(buttonListener);
        current.setActionCommand(strings[9]);
        panelUndo.add(current);
        
        gbc.gridwidth = GridBagConstraints.REMAINDER;//End row
        grid.setConstraints( panelUndo,gbc );
        getContentPane().add( panelUndo );      
        
        gbc.gridx      = 0;
        gbc.gridy      = 3;
        gbc.gridwidth  = 2;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        
        JLabel title2 = new JLabel(strings[10]);
        grid.setConstraints( title2,gbc );
        getContentPane().add( title2 );
        
        gbc.gridx      = 0;
        gbc.gridy      = 4;
        gbc.gridwidth  = 2;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.NORTH;

        
        JPanel panelExit = new JPanel();
        
        JButton and_push = new JButton(ReBu.grbGet(strings[6]));
        
        JButton undo_all = new JButton(ReBu.grbGet(strings[13]));
        undo_all.addActionListener(buttonListener);
        undo_all.setActionCommand(strings[1]);
        panelExit.add(undo_all);
        
        JButton cancel = new JButton(ReBu.grbGet(strings[7]));
        
        
        gbc.gridwidth = GridBagConstraints.REMAINDER;//End row
        grid.setConstraints( panelExit,gbc );
        getContentPane().add( panelExit );      
        
        gbc.gridx      = 0;
        gbc.gridy      = 10;
        gbc.gridwidth  = 1;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        
        JLabel title3 = new JLabel(strings[10]);
        grid.setConstraints( title3,gbc );
        getContentPane().add( title3 );
        
        // Registered on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so Escape is caught
        // wherever focus sits inside the dialog.
        registerEscapeKey(this.getRootPane());
        
        addWindowListener(new WindowCloseListener2(this));
    }
   
   /**
    * Shows the dialog centred on its parent after attaching help to helpButton under the
    * strings[20] id. The top-left corner is the parent's origin plus half the leftover space. For
    * example, a parent at x 100 that is 800 wide, with a dialog 320 wide, gives x = 100 + (800 −
    * 320)/2 = 340. Because the dialog is modal, super.setVisible(true) does not return until it is
    * hidden.
    */
   public void doKUA()
   {
       dalsalioComp.helpBroker.enableHelpOnButton(helpButton, strings[20], null);
       // Must come before getBounds below; otherwise mbounds would report the old size and the
       // centring would be off.
       this.setSize(getPreferredSize());
       Rectangle pbounds = getParent().getBounds();
       Rectangle mbounds = getBounds();
       setLocation(pbounds.x+(pbounds.width-mbounds.width)/2,
                pbounds.y+(pbounds.height-mbounds.height)/2);

       super.setVisible(true);
   }
   
   /**
    * Undoes all blocks and reprocesses them with keepFirstOnly true and keepSecondOnly false. It
    * then restores the merge buttons' normal labels, mnemonics, colours and enabled states and
    * re-enables both save items. The two undoAll methods below differ from this one only in the
    * two flag values.
    */
   private void undoAllKeepingBoth()
   {
                   dalsalioComp.mainPane.setCursor(dalsalioComp.waitCursor);
            // The selected list index is saved because revertBlockAt and undoBlockAt remove and
            // reinsert list entries; it is put back once processing ends.
            int i = dalsalioComp.mrgList.getSelectedIndex();
            
            // Reverting comes before the flags change, so every block starts from the same styling
            // before processAllBlocks applies the chosen side.
            revertAllBlocks();
            dalsalioComp.keepFirstOnly=true;
            dalsalioComp.keepSecondOnly=false;
            processAllBlocks();
            dalsalioComp.mrgList.setSelectedIndex(i);
            
           dalsalioComp.mainPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            

           dalsalioComp.normalMode = true;
            
           // Both counters drop to zero here, whereas configureSaveState sets them to the number
           // of blocks.
           dalsalioComp.Att_Blocks = 0;
           dalsalioComp.mergesToDo = 0;
            
            dalsalioComp.firstMergeButton.setText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setToolTipText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setMnemonic(dalsalioComp.firstNormalMnemonic);
            // When key_Type is -2 the first button follows func_Eval unless ReBu.shortCircuit
            // forces it on; any other key_Type enables it outright.
            if ( dalsalioComp.key_Type == -2 )
            {
                 dalsalioComp.firstMergeButton.setEnabled(dalsalioComp.func_Eval);
                 if ( ReBu.shortCircuit )
                 {
                    dalsalioComp.firstMergeButton.setEnabled(true);
                 }
            }
            else
            {
                 dalsalioComp.firstMergeButton.setEnabled(true);
            }
                       
            dalsalioComp.secondMergeButton.setText(ReBu.grbGet(strings[17]));
            dalsalioComp.secondMergeButton.setToolTipText(ReBu.grbGet(strings[16]));
            dalsalioComp.secondMergeButton.setMnemonic(dalsalioComp.secondNormalMnemonic);
            dalsalioComp.secondMergeButton.setActionCommand(strings[15]);
            dalsalioComp.secondMergeButton.setEnabled(true);
            
            dalsalioComp.thirdMergeButton.setText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setToolTipText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setMnemonic(dalsalioComp.thirdNormalMnemonic);
            dalsalioComp.thirdMergeButton.setEnabled(true);
 
            // A newly made JButton carries the look-and-feel default background, which is copied
            // so all three buttons lose any custom background.
            JButton tempbutton = new JButton();
            dalsalioComp.firstMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.secondMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.thirdMergeButton.setBackground(tempbutton.getBackground());

            dalsalioComp.firstMergeButton.setForeground(Color.black);
            dalsalioComp.secondMergeButton.setForeground(Color.black);
            dalsalioComp.thirdMergeButton.setForeground(Color.black);
            
            dalsalioComp.firstSaveItem.setEnabled(true);
            dalsalioComp.secondSaveItem.setEnabled(true);
   }

   
   /**
    * Same steps as undoAllKeepingBoth, but with both flags false. undoBlockAt then takes its third
    * branch, where its first check restyles with firstMarkerAttributes and its second with
    * secondMarkerAttributes.
    */
   private void undoAllKeepingNeither()
   {
                   dalsalioComp.mainPane.setCursor(dalsalioComp.waitCursor);
            int i = dalsalioComp.mrgList.getSelectedIndex();
            
            revertAllBlocks();
            dalsalioComp.keepFirstOnly=false;
            dalsalioComp.keepSecondOnly=false;
            processAllBlocks();
            dalsalioComp.mrgList.setSelectedIndex(i);
            
           dalsalioComp.mainPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            

           dalsalioComp.normalMode = true;
            
           dalsalioComp.Att_Blocks = 0;
           dalsalioComp.mergesToDo = 0;
            
            dalsalioComp.firstMergeButton.setText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setToolTipText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setMnemonic(dalsalioComp.firstNormalMnemonic);
            if ( dalsalioComp.key_Type == -2 )
            {
                 dalsalioComp.firstMergeButton.setEnabled(dalsalioComp.func_Eval);
                 if ( ReBu.shortCircuit )
                 {
                    dalsalioComp.firstMergeButton.setEnabled(true);
                 }
            }
            else
            {
                 dalsalioComp.firstMergeButton.setEnabled(true);
            }
                       
            dalsalioComp.secondMergeButton.setText(ReBu.grbGet(strings[17]));
            dalsalioComp.secondMergeButton.setToolTipText(ReBu.grbGet(strings[16]));
            dalsalioComp.secondMergeButton.setMnemonic(dalsalioComp.secondNormalMnemonic);
            dalsalioComp.secondMergeButton.setActionCommand(strings[15]);
            dalsalioComp.secondMergeButton.setEnabled(true);
            
            dalsalioComp.thirdMergeButton.setText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setToolTipText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setMnemonic(dalsalioComp.thirdNormalMnemonic);
            dalsalioComp.thirdMergeButton.setEnabled(true);
 
            JButton tempbutton = new JButton();
            dalsalioComp.firstMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.secondMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.thirdMergeButton.setBackground(tempbutton.getBackground());

            dalsalioComp.firstMergeButton.setForeground(Color.black);
            dalsalioComp.secondMergeButton.setForeground(Color.black);
            dalsalioComp.thirdMergeButton.setForeground(Color.black);
            
            dalsalioComp.firstSaveItem.setEnabled(true);
            dalsalioComp.secondSaveItem.setEnabled(true);
   }

   
   /**
    * Same steps with only keepSecondOnly true, so every marker that undoBlockAt matches is
    * restyled with secondMarkerAttributes.
    */
   private void undoAllKeepingSecond()
   {
                   dalsalioComp.mainPane.setCursor(dalsalioComp.waitCursor);
            int i = dalsalioComp.mrgList.getSelectedIndex();
            
            revertAllBlocks();
            dalsalioComp.keepFirstOnly=false;
            dalsalioComp.keepSecondOnly=true;
            processAllBlocks();
            dalsalioComp.mrgList.setSelectedIndex(i);

            dalsalioComp.mainPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               
            dalsalioComp.normalMode = true;
               
            dalsalioComp.Att_Blocks = 0;
            dalsalioComp.mergesToDo = 0;
               
            dalsalioComp.firstMergeButton.setText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setToolTipText(ReBu.grbGet(strings[18]));
            dalsalioComp.firstMergeButton.setMnemonic(dalsalioComp.firstNormalMnemonic);
            if ( dalsalioComp.key_Type == -2 )
            {
                 dalsalioComp.firstMergeButton.setEnabled(dalsalioComp.func_Eval);
                 if ( ReBu.shortCircuit )
                 {
                    dalsalioComp.firstMergeButton.setEnabled(true);
                 }
            }
            else
            {
                 dalsalioComp.firstMergeButton.setEnabled(true);
            }
                          
            dalsalioComp.secondMergeButton.setText(ReBu.grbGet(strings[17]));
            dalsalioComp.secondMergeButton.setToolTipText(ReBu.grbGet(strings[16]));
            dalsalioComp.secondMergeButton.setMnemonic(dalsalioComp.secondNormalMnemonic);
            dalsalioComp.secondMergeButton.setActionCommand(strings[15]);
            dalsalioComp.secondMergeButton.setEnabled(true);
               
            dalsalioComp.thirdMergeButton.setText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setToolTipText(ReBu.grbGet(strings[19]));
            dalsalioComp.thirdMergeButton.setMnemonic(dalsalioComp.thirdNormalMnemonic);
            dalsalioComp.thirdMergeButton.setEnabled(true);

            JButton tempbutton = new JButton();
            dalsalioComp.firstMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.secondMergeButton.setBackground(tempbutton.getBackground());
            dalsalioComp.thirdMergeButton.setBackground(tempbutton.getBackground());

            dalsalioComp.firstMergeButton.setForeground(Color.black);
            dalsalioComp.secondMergeButton.setForeground(Color.black);
            dalsalioComp.thirdMergeButton.setForeground(Color.black);
                  
            dalsalioComp.firstSaveItem.setEnabled(true);
            dalsalioComp.secondSaveItem.setEnabled(true);
   }
    
    /**
     * Applies undoBlockAt to each block in merge_Blocks order. The begin, per-block and end tasks
     * are only queued with invokeLater, so they run later on the event thread, in the order
     * queued, not inside this call. The size is reread on each pass, and shortCircuit stops the
     * loop after block 0.
     */
    private void processAllBlocks()
    {
            boolean shortCircuit=ReBu.shortCircuit;
        
            int i = 0;
            SwingUtilities.invokeLater(new BeginBatchTask(this));
            while(i<dalsalioComp.merge_Blocks.size())
            {
                SwingUtilities.invokeLater(new BlockTask(this,i));
                undoBlockAt(i);
                i++;
                if(shortCircuit)break;
            }
            SwingUtilities.invokeLater(new EndBatchTask(this));
    }
    
    // Rewrites the marker characters of block i line by line, up to the stop marker
    private void undoBlockAt(int i)
    {
        boolean shortCircuit=ReBu.shortCircuit;
    
        int value = -1;
        if ( dalsalioComp.merge_Blocks.size() > 0 )
        {
            value = (int)( ((Position)(dalsalioComp.merge_Blocks.elementAt(i))).getOffset() );
        }
        String str = null;

        String t = null;
        // First-only branch: both checks insert with firstMarkerAttributes, so either matched
        // marker ends up with first-side styling.
        if (dalsalioComp.keepFirstOnly == true && dalsalioComp.keepSecondOnly == false)
        {
            blockScan:
            while ( value > -1 )
            {
                // A failed read ends the scan, except under shortCircuit, where the exception is
                // swallowed and the checks carry on.
                try{str = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                if ( str.startsWith(" ") )
                {
                    break;
                }
                
                if ( str.startsWith("") )
                {
                    // The new text goes in after the old character before the old character is
                    // removed, so the removal at value still hits the original character.
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.firstMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
            
                if ( str.startsWith("") )
                {
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.firstMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
            
                // Moves value to the character just after the next newline, which is the start of
                // the following line; a failed read goes back to the outer scan instead.
                while ( value > -1 )
                {
                    ++value;
                    try{t = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception eze){if(!shortCircuit)continue blockScan;}
                    if ( t.startsWith("\n") )
                    {
                        ++value;
                        break;
                    }
                }
                // Under shortCircuit only the first line of the block is restyled.
                if(shortCircuit)break;
            }
        }
        
        // Second-only branch: both checks insert with secondMarkerAttributes.
        if (dalsalioComp.keepFirstOnly == false && dalsalioComp.keepSecondOnly == true)
        {
            blockScan:
            while ( value > -1 )
            {
                try{str = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                if ( str.startsWith(" ") )
                {
                    break;
                }
                
                if ( str.startsWith("") )
                {
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.secondMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
                
                if ( str.startsWith("") )
                {
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.secondMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
                
                while ( value > -1 )
                {
                    ++value;
                    try{t = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception eze){if(!shortCircuit)continue blockScan;}
                    if ( t.startsWith("\n") )
                    {
                        ++value;
                        break;
                    }
                }
                if(shortCircuit)break;
            }
        }
        
        // Neither flag is set: the first check restyles with firstMarkerAttributes and the second
        // with secondMarkerAttributes.
        if (dalsalioComp.keepFirstOnly == false && dalsalioComp.keepSecondOnly == false)
        {
            blockScan:
            while ( value > -1 )
            {
                try{str = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                if ( str.startsWith(" ") )
                {
                    break;
                }
                if ( str.startsWith("") )
                {
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.firstMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
                if ( str.startsWith("") )
                {
                    try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.secondMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                    try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
                }
                
                while ( value > -1 )
                {
                    ++value;
                    try{t = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception eze){if(!shortCircuit)continue blockScan;}
                    if ( t.startsWith("\n") )
                    {
                        ++value;
                        break;
                    }
                }
                if(shortCircuit)break;     
            }
        }
        
        // Entry i+1 of mrgList is removed and reinserted with the one-based block number as its
        // text. For example, block 2 rewrites entry 3 as "3", so list entries sit one position
        // after their block index.
        int w = i;
        w++;
        if ( dalsalioComp.merge_Blocks.size() > 0 )
        {
            dalsalioComp.mrgList.removeItemAt(w);
            
            int r = i + 1;
            String which_item = (new Integer(r)).toString();
            dalsalioComp.mrgList.insertItemAt(which_item,r);
        }
        
    }

    /**
     * Reverts every block without reprocessing and takes the component out of normal mode. Both
     * counters become the block count. The merge buttons get new labels from ReBu.grbGet, a bold
     * font, the undo mnemonics and the component's delete, match and insert colours. The status
     * label is then updated.
     */
    private void configureSaveState()
    {
                    dalsalioComp.mainPane.setCursor(dalsalioComp.waitCursor);
            int i = dalsalioComp.mrgList.getSelectedIndex();
            revertAllBlocks();
            dalsalioComp.mrgList.setSelectedIndex(i);
            dalsalioComp.mainPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               
            dalsalioComp.normalMode = false;
               
            dalsalioComp.Att_Blocks = dalsalioComp.merge_Blocks.size();
            dalsalioComp.mergesToDo = dalsalioComp.merge_Blocks.size();

            // strings[26] is used as the font family name, and the same bold 12 point font is
            // applied to all three buttons.
            Font f = new Font(strings[26], Font.BOLD, 12);
 
            dalsalioComp.firstMergeButton.setText(ReBu.grbGet(strings[27]));
            dalsalioComp.firstMergeButton.setFont(f);
            dalsalioComp.firstMergeButton.setToolTipText(ReBu.grbGet(strings[25]));
            dalsalioComp.firstMergeButton.setMnemonic(dalsalioComp.firstUndoMnemonic);
            dalsalioComp.firstMergeButton.setEnabled(true);

            dalsalioComp.secondMergeButton.setText(ReBu.grbGet(strings[23]));
            dalsalioComp.secondMergeButton.setFont(f);
            dalsalioComp.secondMergeButton.setToolTipText(ReBu.grbGet(strings[29]));
            dalsalioComp.secondMergeButton.setMnemonic(dalsalioComp.secondUndoMnemonic);
            dalsalioComp.secondMergeButton.setActionCommand(strings[30]);
            dalsalioComp.secondMergeButton.setEnabled(true);

            dalsalioComp.thirdMergeButton.setText(ReBu.grbGet(strings[24]));
            dalsalioComp.thirdMergeButton.setFont(f);
            dalsalioComp.thirdMergeButton.setToolTipText(ReBu.grbGet(strings[22]));
            dalsalioComp.thirdMergeButton.setMnemonic(dalsalioComp.thirdUndoMnemonic);
            dalsalioComp.thirdMergeButton.setEnabled(true);
 
            dalsalioComp.firstMergeButton.setForeground(dalsalioComp.dalsalioDeletColor);
            dalsalioComp.secondMergeButton.setForeground(dalsalioComp.dalsalioMatchColor);
            dalsalioComp.thirdMergeButton.setForeground(dalsalioComp.dalsalioInserColor);
            
                        
            // The pattern from ReBu.grbGet is filled with the one-based current merge index, the
            // block count and mergesToDo. With currentMergeIndex 0 and five blocks, the arguments
            // are 1, 5 and 5.
            String patt=ReBu.grbGet(strings[28]);
            Object[] args = {new Integer(dalsalioComp.currentMergeIndex+1),new Integer(dalsalioComp.merge_Blocks.size()), new Integer(dalsalioComp.mergesToDo) };
            dalsalioComp.statusLabel.setText( MessageFormat.format(patt,args) );
            // paintImmediately redraws the label synchronously instead of queueing a repaint.
            dalsalioComp.statusLabel.paintImmediately(0,0,dalsalioComp.statusLabel.getWidth(),dalsalioComp.statusLabel.getHeight());
            
            // Both save items follow allow_saves in this mode, rather than being enabled outright
            // as in the undoAll methods.
            dalsalioComp.firstSaveItem.setEnabled(dalsalioComp.allow_saves);
            dalsalioComp.secondSaveItem.setEnabled(dalsalioComp.allow_saves);
    }
    
    /**
     * Runs revertBlockAt over every block in order. It queues progress-bar setup, one value update
     * per block and a final hide task with invokeLater. The hide task is queued last, so it runs
     * after all the progress updates. The size is reread each pass, and shortCircuit stops the
     * loop after block 0.
     */
    private void revertAllBlocks()
    {
        boolean shortCircuit=ReBu.shortCircuit;
        
            int i = 0;
            SwingUtilities.invokeLater(new ProgressBarInitTask(this));
            while(i<dalsalioComp.merge_Blocks.size())
            {
                SwingUtilities.invokeLater(new ProgressValueSetTask(this,i));
                revertBlockAt(i);
                i++;
                
                if(shortCircuit)break;
            }
            SwingUtilities.invokeLater(new KeepUndoAllHideRunnable(this));
    }
    
    // Restores every marker character of block i, line by line, up to the stop marker
    private void revertBlockAt(int i)
    {
        boolean shortCircuit=ReBu.shortCircuit;
        
        int value = -1;
        if ( dalsalioComp.merge_Blocks.size() > 0 )
        {
            value = (int)( ((Position)(dalsalioComp.merge_Blocks.elementAt(i))).getOffset() );
        }
        String str = null;
                   
        String t = null;
        blockScan:
        while ( value > -1 )
        {
            try{str = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception exc){if(!shortCircuit)break;}
            if ( str.startsWith(" ") )
            {
                break;
            }
            if ( str.startsWith("") || str.startsWith("") )
            {
                try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.firstMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
            }
            if ( str.startsWith("") || str.startsWith("") )
            {
                try{dalsalioComp.mergeDocument.insertString(value+1,"",dalsalioComp.secondMarkerAttributes);}catch(Exception exc){if(!shortCircuit)break;}
                try{dalsalioComp.mergeDocument.remove(value,1);}catch(Exception exc){if(!shortCircuit)break;}
            }
                    
            while ( value > -1 )
            {
                ++value;
                try{t = dalsalioComp.mergeDocument.getText(value,1);}catch(Exception eze){if(!shortCircuit)continue blockScan;}
                if ( t.startsWith("\n") )
                {
                    ++value;
                    break;
                }
            }
            if(shortCircuit)break; 
        }
        
        // As in undoBlockAt, entry i+1 is replaced by the one-based block number; for example,
        // block 0 rewrites entry 1 as "1".
        int w = i;
        dalsalioComp.mrgList.removeItemAt(w + 1);
        int r = i + 1;
        String which_item = (new Integer(r)).toString();
        dalsalioComp.mrgList.insertItemAt(which_item,r);
    }
    
    private void registerEscapeKey(JComponent target)
    {
	target.registerKeyboardAction(new EscapeKeyAction(this),
                        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

}
