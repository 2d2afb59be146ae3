/*
 * Runs forward and backward plain-text searches over the document of the active view: the main
 * text, the split text or the input document. Each search starts from that view's caret and scans
 * one position at a time, wrapping past the document's edge at most once. On a hit it selects the
 * match, resets the vertical scroll and writes a formatted message into the message bar. The last*
 * fields carry state between calls, so a repeated search with the same direction, text, case mode
 * and view can tell when it is back at its first hit; changing any of these starts a new run.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.JTextField;

public class DalsalioSearch {

    /**
     * Index of the first match in the current run of identical searches, or -1 when the run has
     * just started; a later hit at this same index picks messageKeys[2] instead of messageKeys[1].
     */
    private int				lastMatchIndex	   = -1;
    private String			lastSearchText	   = "";
    /**
     * 0 before any search, 1 after Find_Search_Dn, 2 after Find_Search_Up; compared with the
     * current direction to decide whether lastMatchIndex is reset.
     */
    private int				lastSearchDirection = 0;
    private boolean			lastMatchCase	   = false;
    /**
     * Which document the previous search used: 0 main text, 1 split text, 2 input document; -1
     * before any search, which never equals a real view index.
     */
    private int				lastViewIndex	   = -1;

    /**
     * Shared component that both searches read and write: documents, panes, currentIndex, the
     * message label and the scroll bar.
     */
    private DalsalioComp		comp;
    /**
     * Message-pattern keys passed to ReBu.grbGet: element 0 for no match, 1 for a new match, 2 for
     * a match at the run's first index. Each is run through decode once, when the class is
     * initialized.
     */
    private static final String		messageKeys[] = {
              decode( "" )
            , decode( "" )
            , decode( "" )
        };

	public DalsalioSearch( DalsalioComp comp ) {
		this.comp = comp;
	}

	// Decodes a string stored with a rotating XOR key.
	private static String decode( String encoded ) {
		// Each character is XORed with a key chosen by its position modulo 5, cycling through five
		// fixed values. Because XOR undoes itself, the same routine maps between encoded and plain
		// form, and intern() returns the pooled instance of the result.
		char[] chars = encoded.toCharArray();
		for ( int i = 0; i < chars.length; i++ ) {
			int key;
			switch ( i % 5 ) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char) ( chars[i] ^ key );
		}
		return new String( chars ).intern();
	}
    
	//**********************************************************************************
	//			Find next
	//**********************************************************************************
    public void Find_Search_Dn( JTextField findText, boolean bMatchCase ) {
        // startIndex first holds the caret, then is reused as a wrap counter inside the scan loop.
        int		startIndex = 0;
        boolean 	bMatchFound = false;
        int 		viewIndex = 0;
        String	matchText = findText.getText();

        String 	docText = null;
        int		docSize = 0;

        // Pick the document and caret of the active view
        if( comp.split_View ) {
            // In split view the input document takes priority once it has been created; otherwise
            // the split text document is searched. viewIndex records which one for the reset
            // check.
            if( comp.input_Created ) {
                viewIndex = 2;
                docSize   = comp.docInput.getLength();
                startIndex = comp.docInputPane.getCaretPosition();
                comp.currentIndex = startIndex;
            }
            else {
                viewIndex = 1;
                docSize   = comp.docSplitText.getLength();
                startIndex = comp.docSplitTextPane.getCaretPosition();
                comp.currentIndex = startIndex;
            }
        }
        else {
            // Without split view the main document is used and viewIndex stays 0.
            docSize   = comp.docText.getLength();
            startIndex = comp.docTextPane.getCaretPosition();
            comp.currentIndex = startIndex;
        }

        // Reset if search text, direction, case or view has changed.
        if(lastSearchDirection != 1
                || !matchText.equals( lastSearchText )
                || lastMatchCase != bMatchCase
                || lastViewIndex != viewIndex ) {
            // Forgetting the first match starts a new run, so the next hit is reported with
            // messageKeys[1] and becomes the new reference index.
            lastMatchIndex = -1;
        }

        // Check the match case
        if( !bMatchCase ) {
            // Only the pattern is uppercased here; each document slice is uppercased in the loop,
            // so the comparison ignores case. The message still shows the text as typed in
            // findText.
            matchText = matchText.toUpperCase();
        }

        // Indicate results of search in message label.
        int 		msgW  = comp.msgBarLabel.getWidth();
        int 		msgH  = comp.msgBarLabel.getHeight();
        String 	bFound;
        String 	docText_;
        int 		index;

        if( !comp.split_View ) {
            // startIndex now counts wraps; starting from 0, one wrap is allowed and the second one
            // ends the loop.
            startIndex = 0;
            for ( index = comp.currentIndex; index <= docSize; index++ ) {
                try {
                    // A window starting past docSize - length would run off the end, so scanning
                    // jumps back to 0 (index -1 plus the loop's index++). Example: docSize 10,
                    // pattern length 3, caret 9: 9 > 7 wraps to 0, positions 0 to 7 are tried, and
                    // reaching 8 again breaks.
                    if(index > (docSize-matchText.length())) {
                        // Wrap around to the start of the document once
                        index = -1;
                        startIndex++;
                        if(startIndex > 1) break;
                        continue;
                    }
                    docText = comp.docText.getText( index, matchText.length() );
                } catch ( Exception e ) {
                }

                if( !bMatchCase ) {
                    docText_ = docText.toUpperCase();
                }
                else {
                    docText_ = docText;
                }

                // The slice has the pattern's length, so startsWith here amounts to an exact
                // comparison of the window with the pattern.
                if( docText_.startsWith( matchText ) ) {
                    bMatchFound = true;

                    // Stores the position just after the match in comp.currentIndex.
                    comp.currentIndex = index + matchText.length();
                    break;
                }
            }

            if ( bMatchFound ) {
                // Reaching the index stored at the start of the run means the search has come back
                // around to its first hit.
                if(index == lastMatchIndex) {
                    bFound = ReBu.grbGet( messageKeys[2] );
                }
                else {
                    bFound = ReBu.grbGet( messageKeys[1] );
                }
                // Only the first hit of a run is stored, so later hits are compared against it.
                if(lastMatchIndex == -1) {
                    lastMatchIndex = index;
                }

                // The pattern receives the search text as {0} and the match offset as {1}.
                Object[] messageArguments = { findText.getText(),
                                              new Integer( index ) };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                // Repainting synchronously shows the new message at once, without waiting for the
                // event queue.
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );

                // The vertical scroll bar is reset to the top before the selection is set.
                comp.editorPaneVerticalScroll.setValue( 0 );

                // Setting start then end highlights exactly the matched characters in the main
                // pane.
                comp.docTextPane.setSelectionStart( index );
                comp.docTextPane.setSelectionEnd( index
                        + matchText.length() );
            }
            else {
                // The not-found pattern gets only the search text, as {0}.
                bFound = ReBu.grbGet( messageKeys[0] );
                Object[] messageArguments = { findText.getText() };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );
            }
        }
        else
        {
            // Same scan as the main-view branch, but it reads from the input document when that
            // exists and from the split text document otherwise.
            startIndex = 0;
            for ( index = comp.currentIndex; index <= docSize; index++ ) {
                try {
                    if(index > (docSize-matchText.length())) {
                        // Wrap around to the start of the document once
                        index = -1;
                        startIndex++;
                        if(startIndex > 1) break;
                        continue;
                    }
                    if(comp.input_Created) {
                        docText = comp.docInput.getText( index, matchText.length() );
                    }
                    else {
                        docText = comp.docSplitText.getText( index, matchText.length() );
                    }
                } catch ( Exception e ) {
                }

                if( !bMatchCase ) {
                    docText_ = docText.toUpperCase();
                }
                else {
                    docText_ = docText;
                }

                if( docText_.startsWith( matchText ) ) {
                    bMatchFound = true;

                    comp.currentIndex = index + matchText.length();
                    break;
                }
            }

            if ( bMatchFound ) {
                if(index == lastMatchIndex) {
                    bFound = ReBu.grbGet( messageKeys[2] );
                }
                else {
                    bFound = ReBu.grbGet( messageKeys[1] );
                }
                if(lastMatchIndex == -1) {
                    lastMatchIndex = index;
                }

                Object[] messageArguments = { findText.getText(),
                                              new Integer( index ) };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );

                comp.editorPaneVerticalScroll.setValue( 0 );

                // The selection goes to the pane whose document was searched.
                if( comp.input_Created ) {
                    comp.docInputPane.setSelectionStart( index );
                    comp.docInputPane.setSelectionEnd( index
                            + matchText.length() );
                }
                else
                {
                    comp.docSplitTextPane.setSelectionStart( index );
                    comp.docSplitTextPane.setSelectionEnd( index
                            + matchText.length() );
                }
            }
            else {
                bFound = ReBu.grbGet( messageKeys[0] );
                Object[] messageArguments = { findText.getText() };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );
            }
        }
        
        // The raw field text is stored, not the uppercased pattern, because the next call compares
        // it before uppercasing.
        lastSearchText = findText.getText();
        lastSearchDirection = 1;
        lastMatchCase = bMatchCase;
        lastViewIndex = viewIndex;
    }

	//**********************************************************************************
	//			Find previous
	//**********************************************************************************
    public void Find_Search_Up( JTextField findText, boolean bMatchCase ) {
        // Mirrors Find_Search_Dn but scans toward the start of the document; startIndex again
        // holds the caret first and then counts wraps.
        int		startIndex = 0;
        boolean 	bMatchFound = false;
        int 		viewIndex = 0;
        String	matchText = findText.getText();
        String 	docText = null;
        int		docSize = 0;

        // Pick the document and caret of the active view
        if( comp.split_View ) {
            if( comp.input_Created ) {
                viewIndex = 2;
                docSize   = comp.docInput.getLength();
                startIndex = comp.docInputPane.getCaretPosition();
                // Starting at caret - length - 1 skips a match that ends at the caret. Example: a
                // match at 20 of length 4 leaves the caret at 24, so the scan begins at 19.
                comp.currentIndex = startIndex - matchText.length() - 1;
            }
            else {
                viewIndex = 1;
                docSize   = comp.docSplitText.getLength();
                startIndex = comp.docSplitTextPane.getCaretPosition();
                comp.currentIndex = startIndex - matchText.length() - 1;
            }
        }
        else {
            docSize   = comp.docText.getLength();
            startIndex = comp.docTextPane.getCaretPosition();
            comp.currentIndex = startIndex - matchText.length() - 1;
        }

        // Reset if search text, direction, case or view has changed.
        if(lastSearchDirection != 2
                || !matchText.equals( lastSearchText )
                || lastMatchCase != bMatchCase
                || lastViewIndex != viewIndex ) {
            // Direction 2 marks upward searches, so switching over from Find_Search_Dn always
            // starts a new run.
            lastMatchIndex = -1;
        }

        // Check the match case
        if( !bMatchCase ) {
            matchText = matchText.toUpperCase();
        }

        // Indicate results of search in message label.
        String bFound;
        String docText_;
        int msgW = comp.msgBarLabel.getWidth();
        int msgH = comp.msgBarLabel.getHeight();
        int index;

        if( !comp.split_View ) {
            startIndex = 0;
            // A negative start, as when the caret is near the beginning, moves the scan to docSize
            // - length, the last position where the pattern fits.
            if( comp.currentIndex < 0 ) {
                comp.currentIndex = docSize - matchText.length();
            }

            for ( index = comp.currentIndex; index >= 0; index-- ) {
                try {
                    docText = comp.docText.getText( index, matchText.length() );
                } catch ( Exception e ) {
                }

                if( !bMatchCase ) {
                    docText_ = docText.toUpperCase();
                }
                else {
                    docText_ = docText;
                }

                if( docText_.startsWith( matchText ) ) {
                    bMatchFound = true;

                    // Leaves comp.currentIndex one position before the match.
                    comp.currentIndex = index - 1;
                    break;
                }

                // This check comes after the match test, so position 0 is tried before wrapping.
                // Setting docSize - length + 1 lets the loop's index-- land on the last position
                // that fits; reaching 0 a second time ends the search. Example: docSize 10, length
                // 3 gives 8, then 7.
                if( index == 0 ) {
                    // Wrap around to the end of the document once (index-- makes it docSize - matchText.length())
                    index = docSize - matchText.length() + 1;
                    startIndex++;
                    if( startIndex > 1 ) {
                        break;
                    }
                }
            }

            if ( bMatchFound ) {
                if(index == lastMatchIndex) {
                    bFound = ReBu.grbGet( messageKeys[2] );
                }
                else {
                    bFound = ReBu.grbGet( messageKeys[1] );
                }
                if(lastMatchIndex == -1) {
                    lastMatchIndex = index;
                }

                Object[] messageArguments = { findText.getText(),
                                              new Integer( index ) };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );

                comp.editorPaneVerticalScroll.setValue( 0 );

                // Highlights the match in the main pane, from index up to index + length.
                comp.docTextPane.setSelectionStart( index );
                comp.docTextPane.setSelectionEnd( index
                        + matchText.length() );
            }
            else {
                bFound = ReBu.grbGet( messageKeys[0] );
                Object[] messageArguments = { findText.getText() };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );
            }
        }
        else
        {
            // Split-view upward scan; it reads the input document when it exists and the split
            // text document otherwise.
            startIndex = 0;
            if( comp.currentIndex < 0 ) {
                comp.currentIndex = docSize - matchText.length();
            }
            for ( index = comp.currentIndex; index >= 0; index-- ) {
                try {
                    if(comp.input_Created ) {
                        docText = comp.docInput.getText( index, matchText.length() );
                    }
                    else {
                        docText = comp.docSplitText.getText( index, matchText.length() );
                    }
                } catch ( Exception e ) {
                }

                if( !bMatchCase ) {
                    docText_ = docText.toUpperCase();
                }
                else {
                    docText_ = docText;
                }

                if( docText_.startsWith( matchText ) ) {
                    bMatchFound = true;

                    comp.currentIndex = index - 1;
                    break;
                }

                // Same single wrap to the end as in the main-view branch.
                if( index == 0 ) {
                    // Wrap around to the end of the document once (index-- makes it docSize - matchText.length())
                    index = docSize - matchText.length() + 1;
                    startIndex++;
                    if( startIndex > 1 ) {
                        break;
                    }
                }
            }

            if ( bMatchFound ) {
                if(index == lastMatchIndex) {
                    bFound = ReBu.grbGet( messageKeys[2] );
                }
                else {
                    bFound = ReBu.grbGet( messageKeys[1] );
                }
                if(lastMatchIndex == -1) {
                    lastMatchIndex = index;
                }

                Object[] messageArguments = { findText.getText(),
                                              new Integer( index ) };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );

                comp.editorPaneVerticalScroll.setValue( 0 );

                // Selects the match in the pane whose document was searched.
                if( comp.input_Created ) {
                    comp.docInputPane.setSelectionStart( index );
                    comp.docInputPane.setSelectionEnd( index
                            + matchText.length() );
                }
                else
                {
                    comp.docSplitTextPane.setSelectionStart( index );
                    comp.docSplitTextPane.setSelectionEnd( index
                            + matchText.length() );
                }
            }
            else {
                bFound = ReBu.grbGet( messageKeys[0] );
                Object[] messageArguments = { findText.getText() };
                MessageFormat mf = new MessageFormat( bFound );
                comp.msgBarLabel.setText( mf.format( messageArguments ) );
                comp.msgBarLabel.paintImmediately( 0, 0, msgW, msgH );
            }
        }
        
        // Direction 2 lets the next upward call continue the same run.
        lastSearchText = findText.getText();
        lastSearchDirection = 2;
        lastMatchCase = bMatchCase;
        lastViewIndex = viewIndex;
    }

}
