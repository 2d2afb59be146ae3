/*
 * Modal Swing dialog that rewrites the styled text of every merge block held by the shared
 * DalsalioComp in one step, then resets that object's counters, its three main buttons and its
 * save controls to match. Each of the three redo entry points first undoes all blocks, sets the
 * useFirstAttributes/useSecondAttributes pair and redoes them, so that pair decides which styles
 * the redo pass writes; enterDoneState stops after the undo and marks every block as still to do.
 * Undo and redo walk each block line by line from its stored document Position and relabel its
 * mrgList entry, while progress updates are queued to the event thread. When ReBu.flag is nonzero
 * each walk stops after the first block and its first line. The constructor only builds the
 * dialog; doKUA shows it, and package code reaches the private state changes through the static
 * access methods.
 */
package com.dalsalio.dalsalio;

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

// Dialog that switches all merge blocks between their undone and redone states.

public class DalsalioKeepUndoAll extends JDialog {
	
	/**
	 * Kept as a field because buildLayout creates the button but doKUA attaches the context help
	 * to it later.
	 */
	private JButton	helpButton;
	
	// Variables declaration
	private Frame ownerFrame;
	/**
	 * Shared editor state that every state change reads and writes: the merge block positions, the
	 * styled document, the merge list, the three main buttons and the save controls.
	 */
	private DalsalioComp dalsalioComp;

	// Encoded text table and the lazily filled table of decoded texts
	private static final String[] encodedStrings;
	/**
	 * Same length as the encoded table, so both are indexed alike; a null slot means the entry has
	 * not been decoded yet.
	 */
	private static final String[] decodedStrings;

	/**
	 * Fills the encoded table from up to two packed sources, the first read with key 81 and the
	 * second with key 5. Each source holds segments, each preceded by one char that gives its
	 * length, except the first segment, whose length is the initial nine. Each segment is XORed
	 * char by char and stored in the next slot in order.
	 */
	static
	{
		String[] decoded = new String[37];
		int count = 0;
		String data = "";
		int dataLength = ""
				.length();
		// Length of the first segment; later lengths are read from the data itself.
		int segmentLength = '\t';
		// Starts at -1 because the loop increments it before reading, which also steps over each
		// length char.
		int position = -1;
		int key = 81;
		boolean secondPart = false;
		while ( dataLength > 0 )
		{
			position++;
			// Example: with position 0 and length 9 this takes chars 0 to 8; position then becomes
			// 9, the char there gives the next length, and the next pass reads from 10.
			char[] chars = data.substring( position, position + segmentLength ).toCharArray();
			int index = 0;
			do
			{
				int salt;
				// The salt cycles with period seven over the char's index inside its segment, and
				// it is combined with the current source key before the XOR.
				switch ( index % 7 )
				{
					case 0:
						salt = 68;
						break;
					case 1:
						salt = 126;
						break;
					case 2:
						salt = 70;
						break;
					case 3:
						salt = 16;
						break;
					case 4:
						salt = 71;
						break;
					case 5:
						salt = 76;
						break;
					default:
						salt = 2;
						break;
				}
				chars[index] = ( char ) ( chars[index] ^ ( key ^ salt ) );
				index++;
			} while ( index < chars.length );
			// Interning makes equal decoded texts the same instance, so identity comparisons
			// between them hold.
			decoded[count++] = new String( chars ).intern();
			position += segmentLength;
			// More data in this source: read the next segment's length and loop again without
			// switching sources.
			if ( position < dataLength )
			{
				segmentLength = data.charAt( position );
				continue;
			}
			// Both sources are done once the second one runs out; otherwise the loop switches to
			// the second source and resets the parsing state.
			if ( secondPart )
				break;
			data = "";
			dataLength = ""
					.length();
			segmentLength = '\t';
			position = -1;
			key = 5;
			secondPart = true;
		}
		// If the data in use has zero length the loop body never runs, so every slot gets an empty
		// string instead of staying null and failing later in decodeString.
		if ( dataLength == 0 ) java.util.Arrays.fill( decoded, "" );
		encodedStrings = decoded;
		decodedStrings = new String[37];
	}

	/**
	 * Builds the components but does not show the dialog; callers must then call doKUA.
	 */
	public DalsalioKeepUndoAll(
			Frame ownerFrame,
			DalsalioComp dalsalioComp )
	{
		// The third argument makes the dialog modal to its owner frame; the title text comes from
		// ReBu.grbGet with a decoded key.
		super( ownerFrame, ReBu.grbGet( decodeString( -26550, 2368 ) ), true );
		this.ownerFrame = ownerFrame;
		this.dalsalioComp = dalsalioComp;		
		buildLayout();
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		// twice the width of a sample text, twelve text lines high
		FontMetrics fm = getFontMetrics( getFont() );
		int dlgSizeWidth = 2 * fm.stringWidth( decodeString( -26537, 21591 ) );
		int dlgSizeHeight = 12 * fm.getHeight();
		return new Dimension( dlgSizeWidth + 10 + 10 , dlgSizeHeight + 30 );
	}

	/**
	 * Lays the content out on a GridBagLayout in rows 0, 2, 3, 4, 10 and 12, top to bottom, with
	 * the button panels spanning the full width. Every action button shares one listener and is
	 * told apart only by its action command, so changing a command string here also changes which
	 * state the listener picks.
	 */
	private void buildLayout()
	{
		// Create layout
		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout( layout );
		GridBagConstraints gbc;
		
		// Control buttons
		gbc = new GridBagConstraints();
		// Row 12 is the last one used, which keeps the close and help buttons below all the other
		// rows.
		gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
		JPanel controlPanel = new JPanel();
		JButton closeButton = new JButton( ReBu.grbGet( decodeString( -26552, -28888 ) ) );
		// One listener instance serves every action button in this dialog, so it must dispatch on
		// getActionCommand.
		KeepUndoAllButtonListener buttonListener = new KeepUndoAllButtonListener( this, null );
		closeButton.addActionListener( buttonListener );
		closeButton.setActionCommand( decodeString( -26535, -2806 ) );
		controlPanel.add( closeButton );
		// No action listener is added here; doKUA wires this button to context help instead.
		helpButton  = new JButton( ReBu.grbGet( decodeString( -26547, -10734 ) ) );
		controlPanel.add( helpButton );
        // REMAINDER overrides the width of 2 set above, so the panel fills the rest of its row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints( controlPanel, gbc );
		getContentPane().add( controlPanel );
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		// The top-left label in row 0, anchored to the north-west corner of its cell.
		JLabel allLabel = new JLabel( decodeString( -26553, -6154 ) );
		layout.setConstraints( allLabel, gbc );
		getContentPane().add( allLabel );
	
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTH;
		// Row 2 holds the three mode buttons; each button shares the listener and gets its own
		// command, so the listener can pick a state change.
		JPanel mvalPanel = new JPanel();
		JButton mvalButton  = new JButton( ReBu.grbGet( decodeString( -26558, -32653 ) ) );
		mvalButton.addActionListener( buttonListener );
		mvalButton.setActionCommand( decodeString( -26560, -8652 ) );
		mvalPanel.add( mvalButton );
		mvalButton  = new JButton( ReBu.grbGet( decodeString( -26523, -26860 ) ) );
		mvalButton.addActionListener( buttonListener );
		mvalButton.setActionCommand( decodeString( -26533, 5575 ) );
		mvalPanel.add( mvalButton );
		mvalButton  = new JButton( ReBu.grbGet( decodeString( -26548, 9599 ) ) );
		mvalButton.addActionListener( buttonListener );
		mvalButton.setActionCommand( decodeString( -26554, -20865 ) );
		mvalPanel.add( mvalButton );
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints( mvalPanel, gbc );
		getContentPane().add( mvalPanel );
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		JLabel toLabel = new JLabel( decodeString( -26556, -15502 ) );
		layout.setConstraints( toLabel, gbc );
		getContentPane().add( toLabel );
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTH;
		JPanel movePanel = new JPanel();
		JButton toButton  = new JButton( ReBu.grbGet( decodeString( -26538, 18865 ) ) );
		toButton = new JButton( ReBu.grbGet( decodeString( -26532, 13085 ) ) );
		// Only this second toButton instance gets the listener and a command and is added to the
		// row 4 panel.
		toButton.addActionListener( buttonListener );
		toButton.setActionCommand( decodeString( -26549, -26675 ) );
		movePanel.add( toButton );
		toButton = new JButton( ReBu.grbGet( decodeString( -26536, 20286 ) ) );
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints( movePanel, gbc );
		getContentPane().add( movePanel );
		
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
		// Label in row 10 that holds space between the rows above it and the control row 12.
		JLabel filler4 = new JLabel( decodeString( -26556, -15502 ) );
		layout.setConstraints( filler4, gbc );
		getContentPane().add( filler4 );
		
		// Escape hides the dialog from any focused child, and the window listener handles closing
		// through the frame controls.
		addEscapeAction( getRootPane() );
		this.addWindowListener( new DialogWindowListener( this ) );
	}
	
	/**
	 * Sets up help, sizing and placement, then shows the dialog. Because the dialog is modal, the
	 * setVisible call returns only after the dialog is hidden, for example by Escape or a hide
	 * task.
	 */
	public void doKUA()
	{
		// Enable context-sensitive help
		String helpURL = decodeString( -26540, 1760 );
        // Help is attached here and not in the constructor, so it uses the help broker held by
        // dalsalioComp when the dialog is shown.
        dalsalioComp.dalsalioHB.enableHelpOnButton( helpButton, helpURL, null );
		
		// set sizes		
		setSize( getPreferredSize() );

		// Center dialog on its parent
		Rectangle parentBounds = getParent().getBounds();
		// Centres on the parent. Example: a parent at x=100 with width 800 and a dialog 320 wide
		// gives x = 100 + (800-320)/2 = 340; y is found the same way from the heights.
		Rectangle ourBounds = getBounds();
		setLocation( parentBounds.x + ( parentBounds.width - ourBounds.width ) / 2,
				parentBounds.y + ( parentBounds.height - ourBounds.height ) / 2 );
		
		super.setVisible( true );
		return;
	}

	/**
	 * Redo variant with first attributes only: clears every block, then redoes all of them in the
	 * pass that uses the deletion style. Afterwards it marks the merge as done with no blocks
	 * outstanding, relabels the three main buttons, returns them to default colors and enables
	 * saving.
	 */
	private void enterUndoAllState()
    {
	    // When ReBu.flag is nonzero this is false, which forces the first button on in the
	    // key_Type -2 case below.
	    boolean newInsertionPoint = (ReBu.flag == 0);
        dalsalioComp.pcom.setCursor( dalsalioComp.busy_Cursor );
        
        // The selection is saved before the walks and restored after them, because replacing list
        // entries in undo/redo can change the selected index.
        int selection = dalsalioComp.mrgList.getSelectedIndex();

        // Every state change undoes first, so the redo pass always starts from the same baseline,
        // whatever state the document was in.
        undoAllMerges();

        // This pair, first true and second false, selects the redo branch that writes the deletion
        // style on every changed line.
        dalsalioComp.useFirstAttributes = true;
        dalsalioComp.useSecondAttributes = false;
        redoAllMerges();
        dalsalioComp.mrgList.setSelectedIndex( selection );
        dalsalioComp.pcom.setCursor( Cursor
                .getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        // Reset variables
        dalsalioComp.mergeDone = true;
        // Zero attention blocks and zero merges to do go with mergeDone being true; enterDoneState
        // sets both counts back to the number of blocks.
        dalsalioComp.Att_Blocks = 0;
        dalsalioComp.mergesToDo = 0;
        
        dalsalioComp.guif1st_But.setText( ReBu.grbGet( decodeString( -26555, -4178 ) ) );
        dalsalioComp.guif1st_But
                .setToolTipText( ReBu.grbGet( decodeString( -26529, 19972 ) ) );
        dalsalioComp.guif1st_But.setMnemonic( dalsalioComp.deleteMnemonic );

        // For key_Type -2 the first button follows func_Eval, unless ReBu.flag is nonzero, in
        // which case it is enabled anyway; for any other key type it is always enabled.
        if ( dalsalioComp.key_Type == -2 )
        {
            dalsalioComp.guif1st_But.setEnabled( dalsalioComp.func_Eval );
            if ( !newInsertionPoint )
                dalsalioComp.guif1st_But.setEnabled( true );
        } 
        else
            dalsalioComp.guif1st_But.setEnabled( true );
        
        dalsalioComp.guifMid_But.setText( ReBu
                .grbGet( decodeString( -26522, -12542 ) ) );

        dalsalioComp.guifMid_But.setToolTipText( ReBu
                .grbGet( decodeString( -26559, -13756 ) ) );

        dalsalioComp.guifMid_But.setMnemonic( dalsalioComp.matchMnemonic );
        dalsalioComp.guifMid_But.setActionCommand( decodeString( -26551, -8453 ) );
        dalsalioComp.guifMid_But.setEnabled( true );

        dalsalioComp.guif2nd_But.setText( ReBu
                .grbGet( decodeString( -26539, -478 ) ) );

        dalsalioComp.guif2nd_But.setToolTipText( ReBu
                .grbGet( decodeString( -26527, -17955 ) ) );

        dalsalioComp.guif2nd_But.setMnemonic( dalsalioComp.insertMnemonic );
        dalsalioComp.guif2nd_But.setEnabled( true );

        // restore default colors
        JButton demo = new JButton(); // default colors
        // A new JButton supplies the look-and-feel default background, which undoes the
        // change-kind colors set by enterDoneState.
        dalsalioComp.guif1st_But.setBackground( demo.getBackground() );
        dalsalioComp.guifMid_But.setBackground( demo.getBackground() );
        dalsalioComp.guif2nd_But.setBackground( demo.getBackground() );
        dalsalioComp.guif1st_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guifMid_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guif2nd_But
                .setForeground( java.awt.Color.black );

        // Unlike enterDoneState, which follows allow_saves, this state enables saving without
        // condition.
        dalsalioComp.saveButton.setEnabled( true );
        dalsalioComp.fileSaveMerg.setEnabled( true );
    }

	/**
	 * Redo variant with neither attribute flag set: clears every block, then redoes them in the
	 * branch that writes the deletion style for the first case and the insertion style for the
	 * second. The button, counter and color resets match enterUndoAllState except for the texts
	 * and the middle button's action command.
	 */
	private void enterRedoState()
    {
	    boolean oldDalsalioComp = (ReBu.flag == 0);
        dalsalioComp.pcom.setCursor( dalsalioComp.busy_Cursor );
        
        int selection = dalsalioComp.mrgList.getSelectedIndex();

        undoAllMerges();

        // Both flags false selects the third redo branch in redoMergeBlock.
        dalsalioComp.useFirstAttributes = false;
        dalsalioComp.useSecondAttributes = false;
        redoAllMerges();
        dalsalioComp.mrgList.setSelectedIndex( selection );
        dalsalioComp.pcom.setCursor( Cursor
                .getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        // Reset variables
        dalsalioComp.mergeDone = true;
        dalsalioComp.Att_Blocks = 0;
        dalsalioComp.mergesToDo = 0;
        
        // The same decoded key is used for both text and tooltip here, unlike in
        // enterUndoAllState.
        dalsalioComp.guif1st_But.setText( ReBu.grbGet( decodeString( -26529, 19972 ) ) ); 
        dalsalioComp.guif1st_But
                .setToolTipText( ReBu.grbGet( decodeString( -26529, 19972 ) ) );
        dalsalioComp.guif1st_But.setMnemonic( dalsalioComp.deleteMnemonic );

        if ( dalsalioComp.key_Type == -2 )
        {
            dalsalioComp.guif1st_But.setEnabled( dalsalioComp.func_Eval );
            if ( !oldDalsalioComp )
                dalsalioComp.guif1st_But.setEnabled( true );
        } 
        else
            dalsalioComp.guif1st_But.setEnabled( true );

        dalsalioComp.guifMid_But.setText( ReBu
                .grbGet( decodeString( -26521, 12974 ) ) );

        dalsalioComp.guifMid_But.setToolTipText( ReBu
                .grbGet( decodeString( -26546, 13168 ) ) );

        dalsalioComp.guifMid_But.setMnemonic( dalsalioComp.matchMnemonic );
        dalsalioComp.guifMid_But.setActionCommand( decodeString( -26542, 17960 ) );
        dalsalioComp.guifMid_But.setEnabled( true );

        dalsalioComp.guif2nd_But.setText( ReBu
                .grbGet( decodeString( -26527, -17955 ) ) );

        dalsalioComp.guif2nd_But.setToolTipText( ReBu
                .grbGet( decodeString( -26527, -17955 ) ) );

        dalsalioComp.guif2nd_But.setMnemonic( dalsalioComp.insertMnemonic );
        dalsalioComp.guif2nd_But.setEnabled( true );

        // restore default colors
        JButton demo = new JButton(); // default colors
        dalsalioComp.guif1st_But.setBackground( demo.getBackground() );
        dalsalioComp.guifMid_But.setBackground( demo.getBackground() );
        dalsalioComp.guif2nd_But.setBackground( demo.getBackground() );
        dalsalioComp.guif1st_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guifMid_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guif2nd_But
                .setForeground( java.awt.Color.black );

        dalsalioComp.saveButton.setEnabled( true );
        dalsalioComp.fileSaveMerg.setEnabled( true );
    }

	/**
	 * Redo variant with second attributes only: clears every block, then redoes them in the branch
	 * that writes the insertion style. The flag test is written inverted compared to the other two
	 * states, but it gives the same result: the first button is forced on when ReBu.flag is
	 * nonzero.
	 */
	private void enterRedoAllState()
    {
	    // True when ReBu.flag is nonzero, which is the opposite sense of the same-named local in
	    // enterRedoState; the test at the enable step is inverted to match.
	    boolean oldDalsalioComp = (ReBu.flag != 0);
        dalsalioComp.pcom.setCursor( dalsalioComp.busy_Cursor );

        int selection = dalsalioComp.mrgList.getSelectedIndex();

        undoAllMerges();

        // First false and second true selects the second redo branch, which writes only the
        // insertion style.
        dalsalioComp.useFirstAttributes = false;
        dalsalioComp.useSecondAttributes = true;
        redoAllMerges();
        dalsalioComp.mrgList.setSelectedIndex( selection );
        dalsalioComp.pcom.setCursor( Cursor
                .getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        // Reset variables

        dalsalioComp.mergeDone = true;
        dalsalioComp.Att_Blocks = 0;
        dalsalioComp.mergesToDo = 0;
        dalsalioComp.guif1st_But.setText( ReBu.grbGet( decodeString( -26529, 19972 ) ) );
        dalsalioComp.guif1st_But
                .setToolTipText( ReBu.grbGet( decodeString( -26529, 19972 ) ) );
        dalsalioComp.guif1st_But.setMnemonic( dalsalioComp.deleteMnemonic );

        if ( dalsalioComp.key_Type == -2 )
        {
            dalsalioComp.guif1st_But.setEnabled( dalsalioComp.func_Eval );

            if ( oldDalsalioComp )
                dalsalioComp.guif1st_But.setEnabled( true );
        } 
        else
            dalsalioComp.guif1st_But.setEnabled( true );
        dalsalioComp.guifMid_But.setText( ReBu
                .grbGet( decodeString( -26521, 12974 ) ) );

        dalsalioComp.guifMid_But.setToolTipText( ReBu
                .grbGet( decodeString( -26546, 13168 ) ) );

        dalsalioComp.guifMid_But.setMnemonic( dalsalioComp.matchMnemonic );
        dalsalioComp.guifMid_But.setActionCommand( decodeString( -26542, 17960 ) );
        dalsalioComp.guifMid_But.setEnabled( true );

        dalsalioComp.guif2nd_But.setText( ReBu
                .grbGet( decodeString( -26527, -17955 ) ) );

        dalsalioComp.guif2nd_But.setToolTipText( ReBu
                .grbGet( decodeString( -26527, -17955 ) ) );

        dalsalioComp.guif2nd_But.setMnemonic( dalsalioComp.insertMnemonic );
        dalsalioComp.guif2nd_But.setEnabled( true );

        // restore default colors
        JButton demo = new JButton(); // default colors
        dalsalioComp.guif1st_But.setBackground( demo.getBackground() );
        dalsalioComp.guifMid_But.setBackground( demo.getBackground() );
        dalsalioComp.guif2nd_But.setBackground( demo.getBackground() );
        dalsalioComp.guif1st_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guifMid_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.guif2nd_But
                .setForeground( java.awt.Color.black );
        dalsalioComp.saveButton.setEnabled( true );
        dalsalioComp.fileSaveMerg.setEnabled( true );
    }

    /**
     * Walks the merge blocks in index order and hands each one to redoMergeBlock. The progress
     * init, each progress value and the final hide are queued with invokeLater, so they run on the
     * event thread in that order after the work that queued them.
     */
    private void redoAllMerges()
    {
        // True when ReBu.flag is zero; in that case every block is processed, otherwise the loop
        // stops after block 0.
        boolean oldSelectionStart = (ReBu.flag == 0);

        // Execute all the merge blocks
        SwingUtilities.invokeLater( new ProgressBarInitTask( this ) );
        // The size is read again on every pass, so the count is taken from merge_Blocks as it is
        // at each step.
        for ( int b = 0; b < dalsalioComp.merge_Blocks.size(); b++ ) 
        { 
            SwingUtilities.invokeLater( new ProgressValueSetTask( this, b ) );
            redoMergeBlock( b );

            if ( !oldSelectionStart )
                break;
        }
        // The hide task is queued after all progress updates, so the dialog closes only after the
        // last progress value has been shown.
        SwingUtilities.invokeLater( new KeepUndoAllHideRunnable( this ) );
        return;
    }

    /**
     * Restyles one merge block in the document according to the attribute pair set by the caller.
     * It starts at the block's Position offset, which follows earlier edits, handles the line that
     * starts there, moves to the start of the next line and repeats until a line starts with a
     * space. The first-true/second-false pair writes the deletion style, second-only writes the
     * insertion style, and both false writes each style for its own case. When both flags are true
     * no branch runs and only the list entry is updated.
     */
    private void redoMergeBlock( int mergeBlockIndex )
    {
        boolean oldSelectionStart = (ReBu.flag != 0);
        // -1 means no start position; with an empty block list every pass loop is skipped.
        int p = -1;
        if ( dalsalioComp.merge_Blocks.size() > 0 ) 
            p = ( ( Position ) ( dalsalioComp.merge_Blocks
                    .elementAt( mergeBlockIndex ) ) ).getOffset();

        String sp = null, spm = null;
        if ( dalsalioComp.useFirstAttributes && !dalsalioComp.useSecondAttributes ) 
        {
            // The label lets the line-skip loop end the whole pass when ReBu.flag is nonzero, so
            // only the first line of the block is handled.
            firstPass:
            while ( p > -1 ) 
            {
                try
                {
                    sp = dalsalioComp.jifDocm.getText( p, 1 );
                } catch ( Exception e )
                {
                    // When ReBu.flag is zero, a failed read ends this pass; when it is nonzero the
                    // exception is ignored and sp keeps the value it had before.
                    if ( !oldSelectionStart )
                        break;
                }
                // A line whose first character is a space marks the end of the block.
                if ( sp.startsWith( " " ) )
                    break;

                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        // Inserting the styled text at p + 1 before removing the character at p
                        // means the removal shifts the inserted text back so it starts at p.
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.deletStylt );
                    } 
                    catch ( Exception e )
                    {
                        // These breaks sit inside the pass loop, so a failed edit ends the whole
                        // pass, not just this step.
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.deletStylt );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                // On exit p is the offset just past the line feed, which is the start of the next
                // line that the outer loop examines.
                while ( p > -1 ) // skip to next line feed 
                {
                    p = p + 1;
                    try
                    {
                        spm = dalsalioComp.jifDocm.getText( p, 1 );
                    } catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    if ( spm.startsWith( "\n" ) ) 
                    {
                        // Moves p past the line feed so the next check reads the first character
                        // of the following line.
                        p = p + 1;
                        // With ReBu.flag nonzero the whole pass ends here after one line;
                        // otherwise only this inner loop ends and scanning continues.
                        if ( oldSelectionStart )
                            break firstPass;
                        break;
                    }
                }
            }
        }
        // Second-only branch: the same line walk as the first branch, but both rewrites use
        // inserStylt.
        if ( !dalsalioComp.useFirstAttributes && dalsalioComp.useSecondAttributes ) 
        {
            secondPass:
            while ( p > -1 ) 
            {
                try
                {
                    sp = dalsalioComp.jifDocm.getText( p, 1 );
                } catch ( Exception e )
                {
                    if ( !oldSelectionStart )
                        break;
                }
                if ( sp.startsWith( " " ) )
                    break;

                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        // The insertion style replaces the deletion style used by the first
                        // branch; the insert-then-remove order is the same.
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.inserStylt );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.inserStylt );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                while ( p > -1 ) // skip to next line feed
                {
                    p = p + 1;
                    try
                    {
                        spm = dalsalioComp.jifDocm.getText( p, 1 );
                    } catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    if ( spm.startsWith( "\n" ) ) 
                    {
                        p = p + 1;
                        if ( oldSelectionStart )
                            break secondPass;
                        break;
                    }
                }
            }
        }
        // Branch with both flags false: the first case is written in the deletion style and the
        // second in the insertion style, keeping each change's own kind.
        if ( !dalsalioComp.useFirstAttributes && !dalsalioComp.useSecondAttributes ) 
        {
            thirdPass:
            while ( p > -1 ) 
            {
                try
                {
                    sp = dalsalioComp.jifDocm.getText( p, 1 );
                } catch ( Exception e )
                {
                    if ( !oldSelectionStart )
                        break;
                }
                if ( sp.startsWith( " " ) )
                    break;

                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        // The deletion style applies to the first case in this branch.
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.deletStylt );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                if ( sp.startsWith( "" ) )
                {
                    try
                    {
                        // The insertion style applies to the second case in this branch.
                        dalsalioComp.jifDocm.insertString( p + 1, "",
                                dalsalioComp.inserStylt );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    try
                    {
                        dalsalioComp.jifDocm.remove( p, 1 );
                    } 
                    catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                }
                while ( p > -1 ) // skip to next line feed
                {
                    p = p + 1;
                    try
                    {
                        spm = dalsalioComp.jifDocm.getText( p, 1 );
                    } catch ( Exception e )
                    {
                        if ( !oldSelectionStart )
                            break;
                    }
                    if ( spm.startsWith( "\n" ) ) 
                    {
                        p = p + 1;
                        if ( oldSelectionStart )
                            break thirdPass;
                        break;
                    }
                }
            }
        }
        // Guarded on size so that an empty block list does not index into mrgList.
        if ( dalsalioComp.merge_Blocks.size() > 0 ) 
        {
            // List entry mergeBlockIndex + 1 belongs to block mergeBlockIndex; removing and
            // reinserting it with the 1-based number refreshes its label. Example: block 0
            // rewrites entry 1 as "1".
            dalsalioComp.mrgList.removeItemAt( mergeBlockIndex + 1 );
            String sMerge = ( "" + ( mergeBlockIndex + 1 ) );
            dalsalioComp.mrgList.insertItemAt( sMerge, mergeBlockIndex + 1 );
        }
        return;
    }

    /**
     * Undoes every block without redoing any of them, so all merges count as outstanding. The
     * three main buttons switch to undo texts, undo mnemonics, bold font and change-kind colors,
     * and the status line shows the current block against the totals. Saving is enabled only as
     * far as allow_saves permits.
     */
    private void enterDoneState()
    {
        dalsalioComp.pcom.setCursor( dalsalioComp.busy_Cursor );
        
        int selection = dalsalioComp.mrgList.getSelectedIndex();
        // No attribute flags are set because no redo pass follows.
        undoAllMerges();
        dalsalioComp.mrgList.setSelectedIndex( selection );
        dalsalioComp.pcom.setCursor( Cursor
                .getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        
        // Reset variables
        dalsalioComp.mergeDone = false;
        // Both counts become the full block count, the inverse of the zeroing done by the three
        // redo states.
        dalsalioComp.Att_Blocks = dalsalioComp.merge_Blocks.size();
        dalsalioComp.mergesToDo = dalsalioComp.merge_Blocks.size();
        
        // Bold 12-point font in a decoded family; the redo states do not reset it, so it stays
        // until something else changes it.
        Font f = new Font( decodeString( -26531, -17733 ), Font.BOLD, 12 );

        dalsalioComp.guif1st_But.setText( ReBu.grbGet( decodeString( -26543, -22305 ) ) ); 
        dalsalioComp.guif1st_But.setFont( f );
        
        dalsalioComp.guif1st_But.setToolTipText( ReBu
                .grbGet( decodeString( -26557, -2384 ) ) );

        dalsalioComp.guif1st_But.setMnemonic( dalsalioComp.undoDeleteMnemonic );
        dalsalioComp.guif1st_But.setEnabled( true );

        dalsalioComp.guifMid_But.setText( ReBu
                .grbGet( decodeString( -26541, -1767 ) ) );

        dalsalioComp.guifMid_But.setFont( f );
        dalsalioComp.guifMid_But.setToolTipText( ReBu
                .grbGet( decodeString( -26530, 31033 ) ) );

        dalsalioComp.guifMid_But.setMnemonic( dalsalioComp.undoMatchMnemonic );
        dalsalioComp.guifMid_But.setActionCommand( decodeString( -26544, -2996 ) );
        dalsalioComp.guifMid_But.setEnabled( true );

        dalsalioComp.guif2nd_But.setText( ReBu
                .grbGet( decodeString( -26524, 14096 ) ) );

        dalsalioComp.guif2nd_But.setFont( f );
        dalsalioComp.guif2nd_But.setToolTipText( ReBu
                .grbGet( decodeString( -26545, -17854 ) ) );

        dalsalioComp.guif2nd_But.setMnemonic( dalsalioComp.undoInsertMnemonic );
        dalsalioComp.guif2nd_But.setEnabled( true );
        
        // color the buttons by change kind
        dalsalioComp.guif1st_But.setForeground(
                dalsalioComp.dalsalioDeletColor );

        dalsalioComp.guifMid_But.setForeground(
                dalsalioComp.dalsalioMatchColor );

        dalsalioComp.guif2nd_But.setForeground(
                dalsalioComp.dalsalioInserColor );

        // Reset message
        Object[] tw = { new Integer( dalsalioComp.merge_Block_Index + 1 ),
                new Integer( dalsalioComp.merge_Blocks.size() ),
                new Integer( dalsalioComp.mergesToDo ) };

        // The pattern receives the 1-based current block, the block total and the merges to do.
        // Example: merge_Block_Index 2 with 5 blocks gives 3, 5 and 5, since mergesToDo was just
        // set to the total.
        dalsalioComp.jifStatus.setText( MessageFormat.format( ReBu
                .grbGet( decodeString( -26534, -28420 ) ), tw ) );

        // Paints the status area at once instead of waiting for a later repaint, so the new text
        // appears while the current handler is still running.
        dalsalioComp.jifStatus.paintImmediately( 0, 0, dalsalioComp.jifStatus.getWidth(),
                dalsalioComp.jifStatus.getHeight() );
        
        // Both the toolbar save button and the menu save entry follow allow_saves, so they stay in
        // step.
        dalsalioComp.saveButton
                .setEnabled( dalsalioComp.allow_saves );

        dalsalioComp.fileSaveMerg
                .setEnabled( dalsalioComp.allow_saves );
    }

    /**
     * Walks every merge block in index order through undoMergeBlock, with queued progress updates
     * before each one and a hide task at the end. It runs at the start of every state change,
     * including enterDoneState.
     */
    private void undoAllMerges()
    {
        // Execute all the merge blocks
        SwingUtilities.invokeLater( new ProgressBarInitTask( this ) );
        // A nonzero ReBu.flag limits the undo to block 0.
        boolean runFirstOnly = (ReBu.flag != 0);
        for ( int currentMergeBlock = 0; currentMergeBlock < dalsalioComp.merge_Blocks
                .size(); ++currentMergeBlock ) 
        {
            SwingUtilities.invokeLater( new ProgressValueSetTask(
                    this, currentMergeBlock ) );
            // Each block is located from its own Position, so the offsets stay right even though
            // earlier blocks changed the document length.
            undoMergeBlock( currentMergeBlock );
            if ( runFirstOnly )
                break;
        }
        // Queued after every progress value, so the hide runs last on the event thread.
        SwingUtilities.invokeLater( new KeepUndoAllHideRunnable( this ) );
        return;
    }

    /**
     * Rewrites one block line by line, from its Position offset up to the first line that starts
     * with a space. Either case of the first kind gets the deletion style and either case of the
     * second kind gets the insertion style, whatever the attribute flags say. It is called only
     * from the loop in undoAllMerges, bounded by the block count, so the index is valid.
     */
    private void undoMergeBlock( int mergeBlockIndex )
    {
        // True when ReBu.flag is zero; then any failed read or edit ends the loop, while a nonzero
        // flag ignores failures and stops after the first line.
        boolean oldSelectionStart = (ReBu.flag == 0);
        int p = -1;
        if ( dalsalioComp.merge_Blocks.size() > 0 ) 
            p = ( ( Position ) ( dalsalioComp.merge_Blocks
                    .elementAt( mergeBlockIndex ) ) ).getOffset();

        String sp = null;
        String sm = null;
        blockScan:
        while ( p > -1 ) 
        {

            try
            {
                sp = dalsalioComp.jifDocm.getText( p, 1 );
            } catch ( Exception e )
            {
                if ( oldSelectionStart )
                    break;
            }
            // A line starting with a space marks the end of the block, as in redoMergeBlock.
            if ( sp.startsWith( " " ) )
                break;
            // Each check accepts two cases, which merges the separate tests the redo branches use
            // for first and second.
            if ( sp.startsWith( "" ) || sp.startsWith( "" ) ) 
            {
                try
                {
                    dalsalioComp.jifDocm.insertString( p + 1, "",
                            dalsalioComp.deletStylt );
                } catch ( Exception e )
                {
                    if ( oldSelectionStart )
                        break;
                }
                try
                {
                    dalsalioComp.jifDocm.remove( p, 1 );
                } catch ( Exception e )
                {
                    if ( oldSelectionStart )
                        break;
                }
            }
            // Tested against the same sp read before the edit above, so both checks look at the
            // original character.
            if ( sp.startsWith( "" ) || sp.startsWith( "" ) ) 
            {
                try
                {
                    dalsalioComp.jifDocm.insertString( p + 1, "",
                            dalsalioComp.inserStylt );
                } catch ( Exception e )
                {
                    if ( oldSelectionStart )
                        break;
                }
                try
                {
                    dalsalioComp.jifDocm.remove( p, 1 );
                } catch ( Exception e )
                {
                    if ( oldSelectionStart )
                        break;
                }
            }
            // Leaves p at the start of the next line, or ends the scan after one line when
            // ReBu.flag is nonzero.
            while ( p > -1 ) // skip to next line feed
            {
                p = p + 1;
                try
                {
                    sm = dalsalioComp.jifDocm.getText( p, 1 );
                } catch ( Exception e )
                {
                    if ( oldSelectionStart )
                        break;
                }
                if ( sm.startsWith( "\n" ) ) 
                {
                    p = p + 1;
                    // The sense is the reverse of redoMergeBlock's local, so the behaviour is the
                    // same: a nonzero flag handles only the first line.
                    if ( !oldSelectionStart )
                        break blockScan;
                    break;
                }
            }
        }
        // Not guarded on size, unlike redoMergeBlock; the caller's loop only runs when blocks
        // exist.
        dalsalioComp.mrgList.removeItemAt( mergeBlockIndex + 1 );
        String sMerge = ( "" + ( mergeBlockIndex + 1 ) );
        dalsalioComp.mrgList.insertItemAt( sMerge, mergeBlockIndex + 1 );
        return;
    }
    
	// Escape key action
	private void addEscapeAction( JComponent win )
	{
		// Escape runs the hide action directly, so closing by Escape does not go through the close
		// button's listener.
		ActionListener escCancel = new HideKeepUndoAllAction( this );
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes the key work whichever child
		// of the dialog has focus.
		win.registerKeyboardAction(
				escCancel,
				KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
	}

	/**
	 * Package-level access to the shared component, for code outside this class that works with
	 * the dialog.
	 */
	static DalsalioComp accessDalsalioComp( DalsalioKeepUndoAll dialog )
	{
		return dialog.dalsalioComp;
	}

	/**
	 * Static entry point that lets package code run the private first-attributes redo state.
	 */
	static void accessUndoAllState( DalsalioKeepUndoAll dialog )
	{
		dialog.enterUndoAllState();
	}

	/**
	 * Static entry point for the private redo state with neither attribute flag set.
	 */
	static void accessRedoState( DalsalioKeepUndoAll dialog )
	{
		dialog.enterRedoState();
	}

	/**
	 * Static entry point for the private second-attributes redo state.
	 */
	static void accessRedoAllState( DalsalioKeepUndoAll dialog )
	{
		dialog.enterRedoAllState();
	}

	/**
	 * Static entry point for the private done state, which undoes all blocks and leaves them
	 * outstanding.
	 */
	static void accessDoneState( DalsalioKeepUndoAll dialog )
	{
		dialog.enterDoneState();
	}

	/**
	 * Gives package code the same cached, interned text that decodeString returns here, so action
	 * commands compared against it match by value and by identity.
	 */
	static String commandOf( int id, int seed )
	{
		return decodeString( id, seed );
	}

	// Decodes an entry of the text table on first use and caches it
	private static String decodeString( int id, int seed )
	{
		// The id is XORed with a fixed mask and cut to 16 bits to get the table slot. Example:
		// -26550 is 0xFFFF984A, and XOR 0xFFFF9845 gives 0xF, so slot 15.
		int index = ( id ^ 0xffff9845 ) & 0xffff;
		// Each slot is decoded once; later calls return the cached string with no further work.
		if ( decodedStrings[index] == null )
		{
			char[] chars = encodedStrings[index].toCharArray();
			int shift;
			// The low 8 bits of the first encoded char choose a shift from a fixed 256-entry
			// table, so every first char maps to exactly one shift.
			switch ( chars[0] & 0xff )
			{
				case 0: shift = 136; break;
				case 1: shift = 21; break;
				case 2: shift = 199; break;
				case 3: shift = 143; break;
				case 4: shift = 156; break;
				case 5: shift = 108; break;
				case 6: shift = 91; break;
				case 7: shift = 78; break;
				case 8: shift = 110; break;
				case 9: shift = 23; break;
				case 10: shift = 205; break;
				case 11: shift = 254; break;
				case 12: shift = 162; break;
				case 13: shift = 17; break;
				case 14: shift = 243; break;
				case 15: shift = 212; break;
				case 16: shift = 12; break;
				case 17: shift = 139; break;
				case 18: shift = 7; break;
				case 19: shift = 181; break;
				case 20: shift = 140; break;
				case 21: shift = 71; break;
				case 22: shift = 142; break;
				case 23: shift = 119; break;
				case 24: shift = 84; break;
				case 25: shift = 152; break;
				case 26: shift = 54; break;
				case 27: shift = 160; break;
				case 28: shift = 5; break;
				case 29: shift = 31; break;
				case 30: shift = 177; break;
				case 31: shift = 165; break;
				case 32: shift = 46; break;
				case 33: shift = 65; break;
				case 34: shift = 117; break;
				case 35: shift = 174; break;
				case 36: shift = 16; break;
				case 37: shift = 235; break;
				case 38: shift = 103; break;
				case 39: shift = 105; break;
				case 40: shift = 79; break;
				case 41: shift = 206; break;
				case 42: shift = 126; break;
				case 43: shift = 138; break;
				case 44: shift = 14; break;
				case 45: shift = 93; break;
				case 46: shift = 207; break;
				case 47: shift = 246; break;
				case 48: shift = 164; break;
				case 49: shift = 30; break;
				case 50: shift = 251; break;
				case 51: shift = 249; break;
				case 52: shift = 240; break;
				case 53: shift = 22; break;
				case 54: shift = 188; break;
				case 55: shift = 111; break;
				case 56: shift = 89; break;
				case 57: shift = 48; break;
				case 58: shift = 26; break;
				case 59: shift = 101; break;
				case 60: shift = 2; break;
				case 61: shift = 76; break;
				case 62: shift = 175; break;
				case 63: shift = 255; break;
				case 64: shift = 37; break;
				case 65: shift = 0; break;
				case 66: shift = 123; break;
				case 67: shift = 190; break;
				case 68: shift = 128; break;
				case 69: shift = 121; break;
				case 70: shift = 148; break;
				case 71: shift = 217; break;
				case 72: shift = 68; break;
				case 73: shift = 81; break;
				case 74: shift = 4; break;
				case 75: shift = 114; break;
				case 76: shift = 38; break;
				case 77: shift = 47; break;
				case 78: shift = 167; break;
				case 79: shift = 239; break;
				case 80: shift = 210; break;
				case 81: shift = 180; break;
				case 82: shift = 53; break;
				case 83: shift = 92; break;
				case 84: shift = 64; break;
				case 85: shift = 244; break;
				case 86: shift = 58; break;
				case 87: shift = 122; break;
				case 88: shift = 185; break;
				case 89: shift = 69; break;
				case 90: shift = 56; break;
				case 91: shift = 115; break;
				case 92: shift = 237; break;
				case 93: shift = 231; break;
				case 94: shift = 144; break;
				case 95: shift = 10; break;
				case 96: shift = 161; break;
				case 97: shift = 228; break;
				case 98: shift = 113; break;
				case 99: shift = 35; break;
				case 100: shift = 6; break;
				case 101: shift = 225; break;
				case 102: shift = 112; break;
				case 103: shift = 241; break;
				case 104: shift = 194; break;
				case 105: shift = 62; break;
				case 106: shift = 222; break;
				case 107: shift = 97; break;
				case 108: shift = 67; break;
				case 109: shift = 106; break;
				case 110: shift = 168; break;
				case 111: shift = 204; break;
				case 112: shift = 104; break;
				case 113: shift = 33; break;
				case 114: shift = 247; break;
				case 115: shift = 137; break;
				case 116: shift = 219; break;
				case 117: shift = 43; break;
				case 118: shift = 24; break;
				case 119: shift = 147; break;
				case 120: shift = 186; break;
				case 121: shift = 189; break;
				case 122: shift = 45; break;
				case 123: shift = 201; break;
				case 124: shift = 60; break;
				case 125: shift = 29; break;
				case 126: shift = 203; break;
				case 127: shift = 176; break;
				case 128: shift = 50; break;
				case 129: shift = 80; break;
				case 130: shift = 150; break;
				case 131: shift = 55; break;
				case 132: shift = 25; break;
				case 133: shift = 213; break;
				case 134: shift = 40; break;
				case 135: shift = 15; break;
				case 136: shift = 61; break;
				case 137: shift = 96; break;
				case 138: shift = 49; break;
				case 139: shift = 233; break;
				case 140: shift = 202; break;
				case 141: shift = 1; break;
				case 142: shift = 34; break;
				case 143: shift = 182; break;
				case 144: shift = 18; break;
				case 145: shift = 238; break;
				case 146: shift = 157; break;
				case 147: shift = 191; break;
				case 148: shift = 73; break;
				case 149: shift = 226; break;
				case 150: shift = 32; break;
				case 151: shift = 36; break;
				case 152: shift = 129; break;
				case 153: shift = 135; break;
				case 154: shift = 120; break;
				case 155: shift = 87; break;
				case 156: shift = 95; break;
				case 157: shift = 216; break;
				case 158: shift = 44; break;
				case 159: shift = 172; break;
				case 160: shift = 57; break;
				case 161: shift = 9; break;
				case 162: shift = 72; break;
				case 163: shift = 153; break;
				case 164: shift = 223; break;
				case 165: shift = 209; break;
				case 166: shift = 116; break;
				case 167: shift = 170; break;
				case 168: shift = 151; break;
				case 169: shift = 232; break;
				case 170: shift = 74; break;
				case 171: shift = 154; break;
				case 172: shift = 218; break;
				case 173: shift = 220; break;
				case 174: shift = 192; break;
				case 175: shift = 227; break;
				case 176: shift = 250; break;
				case 177: shift = 200; break;
				case 178: shift = 90; break;
				case 179: shift = 196; break;
				case 180: shift = 102; break;
				case 181: shift = 124; break;
				case 182: shift = 234; break;
				case 183: shift = 51; break;
				case 184: shift = 248; break;
				case 185: shift = 99; break;
				case 186: shift = 3; break;
				case 187: shift = 193; break;
				case 188: shift = 215; break;
				case 189: shift = 132; break;
				case 190: shift = 214; break;
				case 191: shift = 159; break;
				case 192: shift = 125; break;
				case 193: shift = 98; break;
				case 194: shift = 28; break;
				case 195: shift = 163; break;
				case 196: shift = 82; break;
				case 197: shift = 173; break;
				case 198: shift = 149; break;
				case 199: shift = 130; break;
				case 200: shift = 197; break;
				case 201: shift = 253; break;
				case 202: shift = 131; break;
				case 203: shift = 13; break;
				case 204: shift = 229; break;
				case 205: shift = 75; break;
				case 206: shift = 141; break;
				case 207: shift = 42; break;
				case 208: shift = 171; break;
				case 209: shift = 230; break;
				case 210: shift = 86; break;
				case 211: shift = 198; break;
				case 212: shift = 39; break;
				case 213: shift = 70; break;
				case 214: shift = 236; break;
				case 215: shift = 178; break;
				case 216: shift = 183; break;
				case 217: shift = 211; break;
				case 218: shift = 77; break;
				case 219: shift = 11; break;
				case 220: shift = 145; break;
				case 221: shift = 20; break;
				case 222: shift = 179; break;
				case 223: shift = 184; break;
				case 224: shift = 252; break;
				case 225: shift = 242; break;
				case 226: shift = 8; break;
				case 227: shift = 118; break;
				case 228: shift = 52; break;
				case 229: shift = 134; break;
				case 230: shift = 83; break;
				case 231: shift = 88; break;
				case 232: shift = 107; break;
				case 233: shift = 221; break;
				case 234: shift = 166; break;
				case 235: shift = 109; break;
				case 236: shift = 19; break;
				case 237: shift = 100; break;
				case 238: shift = 195; break;
				case 239: shift = 155; break;
				case 240: shift = 187; break;
				case 241: shift = 245; break;
				case 242: shift = 133; break;
				case 243: shift = 169; break;
				case 244: shift = 27; break;
				case 245: shift = 41; break;
				case 246: shift = 94; break;
				case 247: shift = 208; break;
				case 248: shift = 127; break;
				case 249: shift = 158; break;
				case 250: shift = 66; break;
				case 251: shift = 85; break;
				case 252: shift = 146; break;
				case 253: shift = 59; break;
				case 254: shift = 63; break;
				default: shift = 224; break;
			}
			// Two 8-bit keys come from the seed minus the shift, wrapped into 0 to 255. Example:
			// seed 2368 is 0x0940, giving a low byte of 64 and a high byte of 9; with a shift of
			// 100 the low key becomes 64-100+256 = 220.
			int low = ( seed & 0xff ) - shift;
			if ( low < 0 )
				low += 256;
			// The >>> 8 after masking to 16 bits takes the second byte of the seed, so negative
			// seeds still give a value from 0 to 255.
			int high = ( ( seed & 0xffff ) >>> 8 ) - shift;
			if ( high < 0 )
				high += 256;
			for ( int k = 0; k < chars.length; k++ )
			{
				char ch = chars[k];
				// Even positions use the low key and odd positions the high key, so each key sees
				// every other char.
				if ( k % 2 == 0 )
				{
					chars[k] = ( char ) ( ch ^ low );
					// The key is rotated right by three bits within 8 bits and mixed with the
					// just-decoded char, so each output depends on all chars before it at the same
					// parity.
					low = ( ( low >>> 3 | low << 5 ) ^ chars[k] ) & 0xff;
				}
				else
				{
					chars[k] = ( char ) ( ch ^ high );
					high = ( ( high >>> 3 | high << 5 ) ^ chars[k] ) & 0xff;
				}
			}
			// Interned before it is cached, so every caller gets one shared instance per text.
			decodedStrings[index] = new String( chars ).intern();
		}
		// Returns the cached value; the same id always gives the same string.
		return decodedStrings[index];
	}
}
