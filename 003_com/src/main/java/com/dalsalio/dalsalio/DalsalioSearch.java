/*
 * Finds text forward or backward in the single or split-view documents of the DalsalioComp it is
 * given, and jumps to a line by locating its number near a line start. Each search reads the caret
 * of the active text component into comp.searchPos, scans the document one offset at a time
 * comparing a window the length of the query, wraps once past an end, then selects the hit and
 * writes a MessageFormat message from ReBu.grbGet to the status bar. Fields remember the previous
 * query, direction, case mode and view so that repeating the same search can report coming back to
 * its first hit. Line jumps scroll later on the event thread through GotoLineScroll or
 * SplitGotoLineScroll.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

public class DalsalioSearch
{
/**
 * Offset of the first match in the current run of identical searches; -1 means none yet. Hitting
 * this offset again picks the strings[1] message instead of strings[2].
 */
private int firstHit = -1;
private String lastText = "";
/**
 * Direction of the previous search; 0 means none yet, so the first search always starts a new run.
 */
private int lastMode = 0; // 1=down, 2=up
private boolean lastCaseSensitive = false;
/**
 * View searched last time: 0 single view, 1 left document, 2 right document, the same values the
 * searches put in doc.
 */
private int lastView = -1;
private DalsalioComp comp;
static private final String[] strings;

/**
 * Each entry is built by XOR-ing every character with one of five keys picked by its index modulo
 * 5, and the result is interned; indices 0 to 2 are the message keys handed to ReBu.grbGet.
 */
static
{
    String[] encoded = { "", "", "" };
    String[] arr = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++)
    {
        char[] chars = encoded[idx].toCharArray();
        for (int k = 0; k < chars.length; k++)
        {
            int j;
            switch (k % 5)
            {
                case 0:
                    j = 18;
                    break;
                case 1:
                    j = 112;
                    break;
                case 2:
                    j = 78;
                    break;
                case 3:
                    j = 125;
                    break;
                default:
                    j = 37;
                    break;
            }
            chars[k] = (char)(chars[k] ^ j);
        }
        arr[idx] = (new String(chars)).intern();
    }
    strings = arr;
}

public DalsalioSearch(DalsalioComp dalsalioComp) {
comp = dalsalioComp;
}

/**
 * Searches forward from the caret for the text in myText, uppercasing both sides when
 * caseSensitive is false; on a hit comp.searchPos is set just past the match and the match is
 * selected.
 */
public void Find_Search_Dn(JTextField myText, boolean caseSensitive) {
// control-flow flag shared through ReBu
boolean normalFlow=(ReBu.flowFlag==0);
String mytext=null;
String bigtext=null;
boolean status=false;
int max=0;
int doc=0;
String fmatch=myText.getText();
String smatch=myText.getText();
// In split view the right document (doc 2) is used when it is selected, otherwise the left one
// (doc 1); single view uses the main document and leaves doc at 0.
setup:
if (comp.split_View) {
	if (comp.rightSelected) {
		doc=2;
		max=comp.rightDoc.getLength();
		comp.searchPos=comp.rightText.getCaretPosition();
		if (normalFlow) break setup;
	}
	doc=1;
	max=comp.leftDoc.getLength();
	comp.searchPos=comp.leftText.getCaretPosition();
	if (!normalFlow) {
		max=comp.mainDoc.getLength();
		comp.searchPos=comp.mainText.getCaretPosition();
	}
} else {
	max=comp.mainDoc.getLength();
	comp.searchPos=comp.mainText.getCaretPosition();
}
// A search that differs from the last in direction, text, case mode or view starts a new run and
// clears the first-hit marker. This runs before uppercasing because lastText holds the query as
// typed.
if ((lastMode!=1) || (!smatch.equals(lastText)) || (lastCaseSensitive!=caseSensitive) || (lastView!=doc)) {
	firstHit=-1;
}
if (!caseSensitive) {
	smatch=smatch.toUpperCase();
}
int w=comp.statusBar.getWidth();
int h=comp.statusBar.getHeight();
if (!comp.split_View) {
	int k=comp.lineNoWidth*2;
	int j=0;
	int i=comp.searchPos;
	search:
	while (i<=max) {
		check: {
			// Fires once no full window fits: with max 10 and a 3-character query, at i 8. j
			// counts these wraps, and with normalFlow the second one ends the search with no hit.
			if (i>(max-smatch.length())) {
				// wrap around to the start once (i++ below makes it 0)
				i=-1;
				if (++j<=1) break check;
				if (normalFlow) break search;
			}
			try {
				// Failures are ignored, so bigtext keeps whatever it held before.
				bigtext=comp.mainDoc.getText(i, smatch.length());
			} catch (Exception ex) {;}
			if (!caseSensitive) {
				bigtext=bigtext.toUpperCase();
			}
			// The window has exactly the query's length, so startsWith here amounts to equality.
			if (bigtext.startsWith(smatch)) {
				comp.searchPos=i+smatch.length();
				status=true;
				if (normalFlow) break search;
			}
		}
		i++;
		if (!normalFlow) break;
	}
	if (status==true) {
		// i still holds the match offset because the loop left before i++; equal to firstHit means
		// the search has cycled back to where the run began.
		mytext=(i==firstHit) ? ReBu.grbGet(strings[1]) : ReBu.grbGet(strings[2]);
		if (firstHit==-1) firstHit=i;
		// {0} is the query as typed and {1} the match offset in the message pattern.
		Object[] msgvals={fmatch, new Integer(i)};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		// paintImmediately redraws the status bar synchronously instead of waiting for a later
		// repaint.
		comp.statusBar.paintImmediately(0, 0, w, h);
		comp.scrollBar.setValue(0);
		comp.mainText.setSelectionStart(i);
		comp.mainText.setSelectionEnd(i+smatch.length());
	}
	// The strings[0] message reports the query as not found.
	if (status==false || !normalFlow) {
		mytext=ReBu.grbGet(strings[0]);
		Object[] msgvals={fmatch};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
	}
} else {
	int k=comp.lineNoWidth;
	int j=0;
	int i=comp.searchPos;
	search:
	while (i<=max) {
		check: {
			if (i>(max-smatch.length())) {
				// wrap around to the start once (i++ below makes it 0)
				i=-1;
				if (++j<=1) break check;
				if (normalFlow) break search;
			}
			// Reads from the right document when it is selected, otherwise from the left; a failed
			// right read falls through to the left only when normalFlow is false.
			read: {
				if (comp.rightSelected) {
					try {
						bigtext=comp.rightDoc.getText(i, smatch.length());
						break read;
					} catch (Exception ex) {
						if (normalFlow) break read;
					}
				}
				try {
					bigtext=comp.leftDoc.getText(i, smatch.length());
				} catch (Exception ex) {;}
			}
			if (!caseSensitive) {
				bigtext=bigtext.toUpperCase();
			}
			if (bigtext.startsWith(smatch)) {
				comp.searchPos=i+smatch.length();
				status=true;
				if (normalFlow) break search;
			}
		}
		i++;
		if (!normalFlow) break;
	}
	if (status==true) {
		mytext=(i==firstHit) ? ReBu.grbGet(strings[1]) : ReBu.grbGet(strings[2]);
		if (firstHit==-1) firstHit=i;
		Object[] msgvals={fmatch, new Integer(i)};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
		comp.scrollBar.setValue(0);
		// The selection goes on the same component the text was read from.
		if (comp.rightSelected) {
			comp.rightText.setSelectionStart(i);
			comp.rightText.setSelectionEnd(i+smatch.length());
			if (!normalFlow) {
				comp.leftText.setSelectionStart(i);
				comp.leftText.setSelectionEnd(i+smatch.length());
			}
		} else {
			comp.leftText.setSelectionStart(i);
			comp.leftText.setSelectionEnd(i+smatch.length());
		}
	}
	if (status==false || !normalFlow) {
		mytext=ReBu.grbGet(strings[0]);
		Object[] msgvals={fmatch};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
	}
}
lastText=fmatch;
lastMode=1;
lastCaseSensitive=caseSensitive;
lastView=doc;
}

/**
 * Backward counterpart of Find_Search_Dn. The first window starts smatch.length()+1 before the
 * caret, so a match just selected is skipped: caret 10 after selecting 7 to 10 with a 3-character
 * query gives 6. On a hit comp.searchPos is set one before the match.
 */
public void Find_Search_Up(JTextField myText, boolean caseSensitive) {
// control-flow flag shared through ReBu
boolean normalFlow=(ReBu.flowFlag==0);
String mytext=null;
String bigtext=null;
boolean status=false;
int max=0;
int doc=0;
String fmatch=myText.getText();
String smatch=myText.getText();
setup:
if (comp.split_View) {
	if (comp.rightSelected) {
		doc=2;
		max=comp.rightDoc.getLength();
		comp.searchPos=comp.rightText.getCaretPosition()-smatch.length()-1;
		if (normalFlow) break setup;
	}
	doc=1;
	max=comp.leftDoc.getLength();
	comp.searchPos=comp.leftText.getCaretPosition()-smatch.length()-1;
	if (!normalFlow) {
		max=comp.mainDoc.getLength();
		comp.searchPos=comp.mainText.getCaretPosition()-smatch.length()-1;
	}
} else {
	max=comp.mainDoc.getLength();
	comp.searchPos=comp.mainText.getCaretPosition()-smatch.length()-1;
}
// Same new-run rule as the forward search, with direction 2.
if ((lastMode!=2) || (!smatch.equals(lastText)) || (lastCaseSensitive!=caseSensitive) || (lastView!=doc)) {
	firstHit=-1;
}
if (!caseSensitive) {
	smatch=smatch.toUpperCase();
}
int w=comp.statusBar.getWidth();
int h=comp.statusBar.getHeight();
if (!comp.split_View) {
	int k=comp.lineNoWidth*2;
	// A caret too near the start gives a negative position; the scan then starts at the last full
	// window, max minus the query length.
	if (comp.searchPos<0) {
		comp.searchPos=max-smatch.length();
	}
	int j=0;
	int i=comp.searchPos;
	search:
	while (i>=0) {
		try {
			bigtext=comp.mainDoc.getText(i, smatch.length());
		} catch (Exception ex) {;}
		if (!caseSensitive) {
			bigtext=bigtext.toUpperCase();
		}
		if (bigtext.startsWith(smatch)) {
			comp.searchPos=i-1;
			status=true;
			if (normalFlow) break search;
		}
		// j counts the jumps to the end, and with normalFlow the second one stops a search that
		// found nothing.
		if (i==0) {
			// wrap around to the end once (i-- below makes it max-smatch.length())
			i=max-smatch.length()+1;
			if (++j>1 && normalFlow) break search;
		}
		i--;
		if (!normalFlow) break;
	}
	if (status==true) {
		// As in the forward search, i is still the match offset since the loop broke before i--.
		mytext=(i==firstHit) ? ReBu.grbGet(strings[1]) : ReBu.grbGet(strings[2]);
		if (firstHit==-1) firstHit = i;
		Object[] msgvals={fmatch, new Integer(i)};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
		comp.scrollBar.setValue(0);
		comp.mainText.setSelectionStart(i);
		comp.mainText.setSelectionEnd(i+smatch.length());
	}
	if (status==false || !normalFlow) {
		mytext=ReBu.grbGet(strings[0]);
		Object[] msgvals={fmatch};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
	}
} else {
	int k=comp.lineNoWidth;
	if (comp.searchPos<0) {
		comp.searchPos=max-smatch.length();
	}
	int j=0;
	int i=comp.searchPos;
	search:
	while (i>=0) {
		read: {
			if (comp.rightSelected) {
				try {
					bigtext=comp.rightDoc.getText(i, smatch.length());
					break read;
				} catch (Exception ex) {
					if (normalFlow) break read;
				}
			}
			try {
				bigtext=comp.leftDoc.getText(i, smatch.length());
			} catch (Exception ex) {;}
		}
		if (!caseSensitive) {
			bigtext=bigtext.toUpperCase();
		}
		if (bigtext.startsWith(smatch)) {
			comp.searchPos=i-1;
			status=true;
			if (normalFlow) break search;
		}
		if (i==0) {
			// wrap around to the end once (i-- below makes it max-smatch.length())
			i=max-smatch.length()+1;
			if (++j>1 && normalFlow) break search;
		}
		i--;
		if (!normalFlow) break;
	}
	if (status==true) {
		mytext=(i==firstHit) ? ReBu.grbGet(strings[1]) : ReBu.grbGet(strings[2]);
		if (firstHit==-1) firstHit=i;
		Object[] msgvals={fmatch, new Integer(i)};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
		comp.scrollBar.setValue(0);
		if (comp.rightSelected) {
			comp.rightText.setSelectionStart(i);
			comp.rightText.setSelectionEnd(i+smatch.length());
			if (!normalFlow) {
				comp.leftText.setSelectionStart(i);
				comp.leftText.setSelectionEnd(i+smatch.length());
			}
		} else {
			comp.leftText.setSelectionStart(i);
			comp.leftText.setSelectionEnd(i+smatch.length());
		}
	}
	if (status==false || !normalFlow) {
		mytext=ReBu.grbGet(strings[0]);
		Object[] msgvals={fmatch};
		comp.statusBar.setText(MessageFormat.format(mytext, msgvals));
		comp.statusBar.paintImmediately(0, 0, w, h);
	}
}
lastText=fmatch;
lastMode=2;
lastCaseSensitive=caseSensitive;
lastView=doc;
}

/**
 * Finds the first offset where linenum begins within lineNoWidth characters after a newline, or
 * after the document start where j is still 0, and then scrolls so that line ends up three lines
 * below the top.
 */
public void Goto_LineNo(String linenum) {
	// control-flow flag shared through ReBu
	boolean normalFlow=(ReBu.flowFlag==0);
	String bigtext=null;
	boolean status=false;
	int max=0;
	String fmatch=linenum+" ";
	String smatch=linenum;
	if (comp.split_View) {
		max=comp.leftDoc.getLength();
		if (!normalFlow) {
			max=comp.mainDoc.getLength();
		}
	} else {
		max=comp.mainDoc.getLength();
	}
	if (!comp.split_View) {
		int k=comp.lineNoWidth;
		int j=0;
		int i=0;
		// With normalFlow the scan stops at the last offset where a full window of the number
		// still fits.
		while (i<max && (i<=(max-smatch.length()) || !normalFlow)) {
			try {
				bigtext=comp.mainDoc.getText(i, smatch.length());
			} catch (Exception ex) {;}
			check: {
				if (bigtext.startsWith("\n")) { // remember where the current line begins
					j=i;
					if (normalFlow) break check;
				}
				// the number must lie within lineNoWidth characters after the line break
				if ((i-j)<=k && bigtext.startsWith(smatch)) {
					status=true;
					// This unlabelled break leaves the while loop, not the block, so i stays at
					// the match offset for getLineOfOffset.
					if (normalFlow) break;
				}
			}
			i++;
			if (!normalFlow) break;
		}
		if (status==true) {
			comp.scrollBar.setValue(0);
			int contractionunits=0;
			int linescrollthree=3;
			int h1=comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();
			try {
				// Zero-based line index of the match; it stays 0 if the lookup fails.
				contractionunits=comp.mainText.getLineOfOffset(i);
			} catch (BadLocationException ex) {;}
			int maxscrolls=contractionunits-linescrollthree+1;
			if (maxscrolls<=0) {
				return;
			}
			maxscrolls=maxscrolls*h1;
			// scrollState is set to 3 and the scroll is queued on the event thread instead of
			// being done here.
			comp.scrollState=3;
			SwingUtilities.invokeLater(
			new GotoLineScroll(this, maxscrolls)
			);
		}
	} else {
		// Split view looks for the number only in the left document and scrolls through
		// SplitGotoLineScroll.
		int k=comp.lineNoWidth;
		int j=0;
		int i=0;
		while (i<max && (i<=(max-smatch.length()) || !normalFlow)) {
			try {
				bigtext=comp.leftDoc.getText(i, smatch.length());
			} catch (Exception ex) {;}
			check: {
				if (bigtext.startsWith("\n")) { // remember where the current line begins
					j=i;
					if (normalFlow) break check;
				}
				// the number must lie within lineNoWidth characters after the line break
				if ((i-j)<=k && bigtext.startsWith(smatch)) {
					status=true;
					if (normalFlow) break;
				}
			}
			i++;
			if (!normalFlow) break;
		}
		if (status==true) {
			comp.scrollBar.setValue(0);
			int contractionunits=0;
			int linescrollthree=3;
			int h1=comp.getFontMetrics(comp.dalsalioMatchfont).getHeight();
			try {
				contractionunits=comp.leftText.getLineOfOffset(i);
			} catch (BadLocationException ex) {;}
			int maxscrolls=contractionunits-linescrollthree+1;
			if (maxscrolls<=0) {
				return;
			}
			maxscrolls=maxscrolls*h1;
			comp.scrollState=3;
			SwingUtilities.invokeLater(
			new SplitGotoLineScroll(this, maxscrolls)
			);
		}
	}
}

/**
 * Static accessor for the private comp field of the given search.
 */
static DalsalioComp getComp(DalsalioSearch dalsalioSearch){
	return dalsalioSearch.comp;
}
}
