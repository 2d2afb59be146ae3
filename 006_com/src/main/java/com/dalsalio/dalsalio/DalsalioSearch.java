/*
 * Searches the text of the active compare pane for a typed string, down or up, and finds a line
 * number typed by the user near the start of a line. All three methods read and write pane state
 * held in the shared DalsalioComp, above all comp.searchPos, the documents and the text areas. The
 * text searches pick the document and caret of the current pane, scan it one offset at a time with
 * one wrap past the document edge, select the match and report it in comp.jifStatus. The fields
 * between calls remember the last search, so a repeated search can tell when it has come back to
 * its first match. Goto_LineNo does not select anything; it posts a scroll task to the event
 * queue.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

//**************************************************************************************************************************************
//
// Text search in the compare panes.
//
// 1. Find_Search_Dn / Find_Search_Up search down / up for the text of the given field.
// 2. Goto_LineNo looks for the given line number near the start of a line and scrolls to it.
//
// A match found by the text search is selected in the text area of the active pane.
//
//**************************************************************************************************************************************

public class DalsalioSearch {

    // Private fields

    private int matchStart = -1;
    /**
     * With matchStart, these four fields describe the previous text search: its text, direction (1
     * down, 2 up), case flag and pane (0 unsplit, 1 jiftex1, 2 jiftex2). If any of them differs on
     * the next call, matchStart goes back to -1 and a new run of matches starts.
     */
    private String lastText = "";
    private int lastDirection = 0;
    private boolean lastMatchCase = false;
    private int lastPane = -1;
    private DalsalioComp comp;

    // Message keys, stored XOR-masked
    private static final String[] messages;

    static {
        // Each entry is unmasked in place by XOR with a five-value key chosen by character
        // position modulo 5. XOR undoes itself, so the same loop both masks and unmasks. The
        // results are keys for ReBu.grbGet: index 0 for no match, 1 for a run that has come back
        // to its first match, and 2 for any other match.
        String[] masked = {"", "", ""};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:  mask = 103; break;
                    case 1:  mask = 69;  break;
                    case 2:  mask = 99;  break;
                    case 3:  mask = 22;  break;
                    default: mask = 126; break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            masked[n] = new String(chars).intern();
        }
        messages = masked;
    }

    
			public DalsalioSearch (DalsalioComp comp_param) {
			    
                        // comp is the only link to the panes, the status field and the shared
                        // searchPos.
                        comp = comp_param;
                        
			}
            
			//*************************************************************************************************************************
			// Find_Search_Dn : Search down for a pattern

			public void Find_Search_Dn(JTextField combo, boolean caseSensitive)
			{	
				String search=null;
				int last=-1;

				// textSearch keeps the text as typed for the status message. txf is the form that
				// is compared, and it is upper-cased when the search ignores case.
				String textSearch = combo.getText();
                String txf = combo.getText();
									
				int i=0,k=0,count=0,len=0,pane=0;

				if (true) {
                    // Takes the length and caret of the document being searched: the single view,
                    // or in split view jiftex2 if it has focus and jiftex1 otherwise. The caret
                    // sits at the end of a selection made by the last match, so a repeated search
                    // goes on past it.
                    if (! comp.split_View) {
                      len = comp.jifDoct.getLength ();
                      comp.searchPos = comp.jiftext.getCaretPosition ();
                    } else if (comp.jtex2_hasFocus) {
                      pane = 2;
                      len = comp.jifDoc2.getLength ();
                      comp.searchPos = comp.jiftex2.getCaretPosition ();
                    } else {
                      pane = 1;
                      len = comp.jifDoc1.getLength();
                      comp.searchPos = comp.jiftex1.getCaretPosition ();
                    }
                }
				

			    // A change of direction, text, case flag or pane starts a new run, so an earlier
			    // matchStart cannot be taken as the wrap-around point.
			    if ( lastDirection != 1 || ! textSearch.equals (lastText) || lastMatchCase != caseSensitive || lastPane != pane) {

			      matchStart = -1;
		      
                }

				if (caseSensitive == false) {

                  // Both sides are upper-cased when case does not matter, so startsWith acts as a
                  // case-blind compare.
                  txf = txf.toUpperCase     ();

                }

                // The size is taken once and later used to repaint the whole status field at once.
                int width  = comp.jifStatus.getWidth  ();
				int height = comp.jifStatus.getHeight ();

				if (! comp.split_View) {

					k  = comp.searchPos;

                    int dk = comp.lino_Width * 2;
					
                    int loop = 0;	

					// Scans forward from the caret. When a window of txf.length() characters would
					// run past the end, k is set to -1 and then 0, so the scan goes on from the
					// start. A second wrap ends the search with count still 0. Example: with len
					// 10 and a 3-character text, the last start tried is 7, and k 8 wraps to 0.
					while (k <= len) {

						if (k > (len-txf.length())) {

							k = -1;

							loop = loop +1;

							if (loop > 1) {

								break;

							}

							// the search continues at the start of the document (offset 0)
							k++;

							continue;
						}
 
						try {

							// Takes exactly txf.length() characters at k, so the compare is an
							// exact test at offset k.
							search = comp.jifDoct.getText(k, txf.length());

						} catch (Exception e) {

						}

						if (caseSensitive == false) {
							
							search = search.toUpperCase();

						}

						if (search.startsWith(txf)) {

							// searchPos is moved past the match. The next call still takes its
							// start from the caret.
							comp.searchPos = k + txf.length();

							count=1;

							break;

						}

 						k++;

					}// end while
				} else {


					int dk = comp.lino_Width;

					int loop = 0;

					k = comp.searchPos;

					while (k <= len) {

						if (k > (len-txf.length ())) {

							k = -1;

							loop = loop +1;

							if (loop > 1) {

								break;

							}

							// the search continues at the start of the document (offset 0)
							k++;

							continue;

						}

						// In split view the same focus test picks which document gives the text
						// window.
						if (comp.jtex2_hasFocus) {

							try {

								search = comp.jifDoc2.getText(k, txf.length ());

							} catch (Exception e) {
							}

						} else {

							try {

								search = comp.jifDoc1.getText(k, txf.length ());

							} catch (Exception e) {

							}

						}

						if (caseSensitive == false) {

							search = search.toUpperCase ();
						}

						if (search.startsWith (txf)) {

							comp.searchPos = k + txf.length ();

							count=1;

							break;

						}

 						k++;
                     
					}// end while

				}

				if (count==1) {

				    String t;

                    // The run is back at its first match when k equals matchStart. That chooses
                    // message 1 over message 2.
                    if (k == matchStart) {t=ReBu.grbGet (messages[1]); } else {t=ReBu.grbGet (messages[2]);}

					// Only the first match of a run is stored, so later matches are compared
					// against it.
					if (matchStart == -1) 

                        matchStart = k;                    

                    // The message gets the typed text and the match offset as arguments 0 and 1.
                    Object args[] = {textSearch, new Integer (k)};

					comp.jifStatus.setText (MessageFormat.format (t, args));

                    // paintImmediately draws the status text at once and does not wait for the
                    // repaint queue.
                    comp.jifStatus.paintImmediately (0,0, width, height);					 

					comp.sphoScroll_Bar.setValue (0);

                    // The selection goes into the same pane whose length and caret were read
                    // above. This covers k to k plus the length of the text.
                    if (! comp.split_View) {
					  comp.jiftext.setSelectionStart (k);
					  comp.jiftext.setSelectionEnd   (k+txf.length());
                    } else if (comp.jtex2_hasFocus) {
                      comp.jiftex2.setSelectionStart (k);
                      comp.jiftex2.setSelectionEnd (k + txf.length ());
                    } else {
                      comp.jiftex1.setSelectionStart (k);
                      comp.jiftex1.setSelectionEnd (k + txf.length ());
                    }
				}

				if (count!=1) {

					// With no match, only the typed text is passed to message 0.
					Object args[] = {textSearch};

					comp.jifStatus.setText (MessageFormat.format (ReBu.grbGet (messages[0]), args));

                    comp.jifStatus.paintImmediately (0, 0, width, height);
					
				}
                
				// These values are stored after every call, found or not, so the next call can
				// compare against them.
				lastText       = textSearch;
				lastDirection  = 1;
				lastMatchCase  = caseSensitive;
				lastPane       = pane;
				
			}


            //**************************************************************************************************************************************
			// Find_Search_Up : Search up for a pattern


			public void Find_Search_Up(JTextField combo, boolean caseSensitive) {

				String search=null;
				int last=-1;

				String textSearch = combo.getText();
                String txf = combo.getText();
									
				int i=0,k=0,count=0,len=0,pane=0;

				if (true) {
                    if (! comp.split_View) {
                      len = comp.jifDoct.getLength ();
                      // The start is one character before the start of the current selection. With
                      // the caret at 20 after a 3-character match at 17, the scan begins at 16, so
                      // the same match is not found again.
                      comp.searchPos = comp.jiftext.getCaretPosition () - textSearch.length() - 1;
                    } else if (comp.jtex2_hasFocus) {
                      pane = 2;
                      len = comp.jifDoc2.getLength ();
                      comp.searchPos = comp.jiftex2.getCaretPosition () - textSearch.length() - 1;
                    } else {
                      pane = 1;
                      len = comp.jifDoc1.getLength();
                      comp.searchPos = comp.jiftex1.getCaretPosition () - textSearch.length() - 1;
                    }
                }

			    // The same reset as in the down search, but for direction 2.
			    if ( lastDirection != 2 || ! textSearch.equals (lastText) || lastMatchCase != caseSensitive || lastPane != pane) {

			      matchStart = -1;
		      
                }

				if (caseSensitive == false) {

                  txf = txf.toUpperCase ();

                }

                int width  = comp.jifStatus.getWidth  ();
				int height = comp.jifStatus.getHeight ();
			
               
				if (comp.split_View == false) {

                    int dk = comp.lino_Width * 2;

					int loop = 0;	
           
                    // Start at end of document
                    if (comp.searchPos < 0) {
                      // A negative start, for example when the caret is near offset 0, begins at
                      // the last offset where the whole text still fits.
                      comp.searchPos = len - txf.length();
                    }

					k  = comp.searchPos;
                  
					// Scans backward. Reaching 0 wraps to len - txf.length() and counts one loop.
					// A second wrap stops the scan with no match.
					while (k >= 0) {
 
						try {

							search = comp.jifDoct.getText(k, txf.length ());
                          
						} catch (Exception e) {

						}

						if (caseSensitive == false) {

							search = search.toUpperCase ();

						}

						if (search.startsWith (txf)) {

							// searchPos points just before the match, which mirrors how the start
							// is taken from the caret.
							comp.searchPos = k - 1;
                          
                            count = 1;

							break;
						}
                      
                        if (k == 0) {

						    k = len - txf.length();
                          
							loop = loop +1;

                            if (loop > 1) break;
                          
                        } else k--;

					}// end while
				} else {

					int dk = comp.lino_Width;

                    // Start at end of document
                    if (comp.searchPos < 0) {
                      comp.searchPos = len - txf.length();
                    }
                  
					k = comp.searchPos;
					int loop = 0;

					while (k >= 0) {

						if (comp.jtex2_hasFocus) {

							try {

								search = comp.jifDoc2.getText(k, txf.length ());

							} catch (Exception e) {
							}

						} else {

							try {

								search = comp.jifDoc1.getText(k, txf.length ());

							} catch (Exception e) {

							}

						}

						if (caseSensitive == false) {

							search = search.toUpperCase ();
						}

						if (search.startsWith (txf)) {

							comp.searchPos = k - 1;

							count=1;

							break;

                        }

						if (k == 0) {

						    k = len - txf.length();
                          
							loop = loop +1;

                            if (loop > 1) break;
                          
                        } else k--;						
                     
					}// end while

				}

				if (count==1) {

				    String t;

                    // The message choice and matchStart handling work the same way as in the down
                    // search.
                    if (k == matchStart) {t=ReBu.grbGet (messages[1]); } else {t=ReBu.grbGet (messages[2]);}

					if (matchStart == -1) 

                        matchStart = k;                    

                    Object args[] = {textSearch, new Integer (k)};

					comp.jifStatus.setText (MessageFormat.format (t, args));

                    comp.jifStatus.paintImmediately (0,0, width, height);					 

					comp.sphoScroll_Bar.setValue (0);
				
                    // The selection always covers k to k plus the length, so the caret lands at
                    // its end, and the next up search starts one character before k.
                    if (! comp.split_View) {
                     comp.jiftext.setSelectionStart (k);
                     comp.jiftext.setSelectionEnd (k + txf.length ());
                    } else if (comp.jtex2_hasFocus) {
                     comp.jiftex2.setSelectionStart (k);
                     comp.jiftex2.setSelectionEnd (k + txf.length ());
                    } else {
                      comp.jiftex1.setSelectionStart (k);
                      comp.jiftex1.setSelectionEnd (k + txf.length ());
                    }
				}

				if (count!=1) {

					Object args[] = {textSearch};

					comp.jifStatus.setText (MessageFormat.format (ReBu.grbGet (messages[0]), args));

                    comp.jifStatus.paintImmediately (0, 0, width, height);
					
				}
                
				lastText       = textSearch;
				lastDirection  = 2;
				lastMatchCase  = caseSensitive;
				lastPane       = pane;
				
			}

//**************************************************************************************************************************************
			// Goto_LineNo
			public void Goto_LineNo (String combo) {

				String search=null;

				// The typed line number is compared as is, with no case folding. Its length sets
				// the width of each text window.
				String textSearch = combo;

                String txf = combo + ' ';

				int i=0,k=0,len=0;

				// In split view only jifDoc1 and jiftex1 are searched, whatever pane has focus.
				if (comp.split_View == false) {

					len = comp.jifDoct.getLength();
       
				} else {

					len = comp.jifDoc1.getLength();

				}

				if (comp.split_View == false) {

					boolean ln_found = false;

					k  = 0;

				    int dk = comp.lino_Width;

					int linestart = 0;  
					
					// Scans the whole document once from offset 0, with no wrap. It stops where
					// the window would run past the end.
					while (k < len) {

						if (k > (len - textSearch.length())) {

                            break;

						}

						try {

							search = comp.jifDoct.getText(k, textSearch.length());

						} catch (Exception e) {
						}
                        
						// A window that starts with a newline marks a new line. linestart holds
						// the offset of the newline itself, and it starts at 0 so the first line
						// is covered.
						if (search.startsWith ("\n")) {

						  linestart = k;

						  k++;
						  continue;

						}

						// the line number has to be near the start of the line
						if ((k - linestart) > dk)
						{
							k++;
							continue;
						}

						if (search.startsWith(textSearch)) {

							ln_found = true;

							break;

						}

						k++;

					}// end while

					if (ln_found == true) {

						comp.sphoScroll_Bar.setValue (0);

						int lnno  = 0;
						int grid  = 3;  // distance in lines between cursor and new upper border

                        // The pixel height of one line comes from the font of the match pane.
                        int height = comp.getFontMetrics (comp.dalsalioMatchfont).getHeight();
                    
                        try {

						  lnno = comp.jiftext.getLineOfOffset (k);

                        } catch (BadLocationException ex) {}

                        // getLineOfOffset counts from 0, so the increment gives a 1-based line
                        // number.
                        ++lnno;
                        
						// A target in the first three lines is already in view, so nothing is
						// scrolled.
						if (lnno <= grid) return;

						int dy = (lnno - grid) * height;

                        comp.rats = 3; 

                        // The scroll runs later on the event dispatch thread, after the current
                        // event has finished. comp.rats is set first, for that task to use.
                        SwingUtilities.invokeLater (new ScrollSearchToggleTask (this, dy));

					}

				} else {

					boolean ln_found = false;

					k  = 0;

					int dk = comp.lino_Width;

					int linestart = 0;  
					
					while (k < len) {

                        if (k > (len - textSearch.length())) {

							break;

						}
                        
						try {

							search = comp.jifDoc1.getText(k, textSearch.length());

                        } catch (Exception e) {
						} 

						if (search.startsWith ("\n")) {

						  linestart = k;

						  k++;
						  continue;

						}

						// the line number has to be near the start of the line
						if ((k - linestart) > dk)
						{
							k++;
							continue;
						}

						if (search.startsWith(textSearch)) {

							ln_found = true;

							comp.sphoScroll_Bar.setValue(0);					

							break;

						}

						k++;

					}
					// end while

					if (ln_found == true) {

						int lnno  = 0;
						int grid  = 3;      // distance in lines between cursor and new upper border

                        int height = comp.getFontMetrics (comp.dalsalioMatchfont).getHeight ();
                    
                        try {

						  // The line is counted in jiftex1 because jifDoc1 is the document that
						  // was scanned.
						  lnno  = comp.jiftex1.getLineOfOffset (k);

                        } catch (BadLocationException ex) {}

                        ++lnno;
                        
						if (lnno <= grid) return;

						int dy = (lnno - grid) * height;

                        comp.rats = 3; 

                        // The split view uses ScrollSearchGuifTask, not the toggle task used for
                        // the single view.
                        SwingUtilities.invokeLater (new ScrollSearchGuifTask (this, dy));

					}

				}

			}

    /**
     * Package-level static access to the comp of a given search instance.
     */
    static DalsalioComp getComp (DalsalioSearch search) {
        return search.comp;
    }

}
