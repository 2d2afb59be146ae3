/*
 * Editing actions for a two-pane compare-and-merge editor whose areas, documents, flags and
 * counters live on the shared comp object. Each public action picks its target from comp state:
 * the merge panel's areas when shown, else the split view's first or second pane or the single
 * toggle area, gated by active and allow-editing flags. Lines are treated as starting with marker
 * and line-number columns, so copy strips them, paste and Enter add them back, and Backspace,
 * Delete and the arrows step over them or join lines around them. Follow-up work is queued as task
 * objects through SwingUtilities.invokeLater.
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
 * Keeps no editing state of its own beyond the two references; each action reads and writes comp's
 * areas, documents and flags directly, and later work is queued with SwingUtilities.invokeLater,
 * which runs it on the Swing event dispatch thread after the current event finishes.
 */
public class DalsalioEditActs
{
	private Frame frame;

	/**
	 * Shared editor component whose panes, documents, mode flags (split_View, the active and allow
	 * flags), prefix widths and counters drive every branch below; package code reaches it through
	 * getComp.
	 */
	private DalsalioComp comp;

	/**
	 * Twenty-one texts read by index. By use: 4 is the per-line filler for joins and replaced
	 * lines, 7 and 18 are compared with curr_Act to choose the paste mode, 8 and 11 are what Enter
	 * inserts in merge panes, 9, 12, 16 and 19 supply prefix characters, 15 stands in for an empty
	 * copy, and the rest are printed to System.err when an action fails.
	 */
	private static final String[] strings;

	static
	{
		// Filled once when the class loads; every entry passes through decode, so a literal here
		// must be edited in its encoded form.
		strings = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("")
		};
	}

	// XORs every character with a repeating five-value key.
	private static String decode(String text)
	{
		// Works on the array from toCharArray, so the result has the same length as the input. The
		// key for each position is chosen by its index modulo five; for example index 7 gives 7 %
		// 5 = 2 and uses 43. XOR with the same key undoes itself, so applying decode twice returns
		// the input.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 31; break;
				case 1: key = 23; break;
				case 2: key = 43; break;
				case 3: key = 14; break;
				default: key = 38; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal entries share one instance; the comparisons against curr_Act below
		// use equals, so they do not depend on it.
		return new String(chars).intern();
	}

	/**
	 * Stores the references as given; comp must be non-null before any action is called, since
	 * every public action dereferences it first.
	 */
	public DalsalioEditActs(Frame frame, DalsalioComp comp)
	{
		this.frame = frame;

		this.comp = comp;
	}

	// Copy the selection with the line prefixes stripped.
	public void GECopy_Action()
	{
		// Tries areas in a fixed order and copies from the first one with a non-empty selection
		// and its active flag set (toggleArea needs no flag), then returns; with no such selection
		// nothing reaches the clipboard. All branches repeat the same steps and differ only in the
		// area and the indent width: 0 for merge areas, linoWidth for the split panes and twice
		// linoWidth for toggleArea when show_Lino is on.
		if (comp.mergePanel.isVisible())
		{
			if ((comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd()) && comp.mergeActive)
			{
				// The bounds are kept so the visible selection can be set back after the processed
				// text is copied through a separate area.
				int cutstartc = comp.mergeArea.getSelectionStart();
				int cutendc = comp.mergeArea.getSelectionEnd();
				String TxtCut = comp.mergeArea.getSelectedText();

				// If the selection runs to the end of the edit line, add a re-Paste CR (expected):
				try
				{
					int last_Line = comp.mergeArea.getLineOfOffset(cutendc);
					int last_Line_Offset = comp.mergeArea.getLineEndOffset(last_Line);
					// getLineEndOffset points just past the line's newline, so a difference of 1
					// means the selection stops right before that newline. Example: a line at
					// offsets 10..20 with its newline at 19 and a selection ending at 19 gives 20
					// - 19 = 1, and a newline is appended so a later paste still ends the line.
					if (last_Line_Offset - cutendc == 1)
						TxtCut += "\n";
				}
				catch (java.lang.Exception lsbe)
				{ }

				// - and compress away the indent prefix:
				String compressedCut = "";
				// markStart is the index in TxtCut of the first character after a line's marker
				// column, and i starts at 1 because index 0 is taken as the first line's marker.
				// prefixFragment holds the previous line's kept text, which is appended only when
				// the next newline or the tail is reached.
				int markStart = 1;
				int indentLength = 0;
				int i = 1;
				int LineStart = -1;
				char currchar = ' ';
				String prefixFragment = null;

				try
				{
					// Establish the Offset of the affected line's start . . .
					int first_Line = comp.mergeArea.getLineOfOffset(cutstartc);
					// If the lookup throws, LineStart stays -1 and the padding step below is
					// skipped.
					LineStart = comp.mergeArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Pad the cut back to the line start if it began inside the line:
				if ((LineStart > -1) && (cutstartc - LineStart != 0))
				{
					String markstuff = DalsalioEditActs.strings[16];
					// Pads a selection that began mid-line with up to indentLength + 1 characters
					// of strings[16], so its first line gets a marker column like every later line
					// and the per-line stripping stays aligned. Example: with indentLength 0, a
					// start five columns in gives 5, clipped to 1, so one character is prepended;
					// with indentLength 4 and a start two columns in, two are prepended.
					int mark4minuslineinit = cutstartc - LineStart;
					if (mark4minuslineinit > indentLength + 1)
						mark4minuslineinit = indentLength + 1;
					markstuff = markstuff.substring(0, mark4minuslineinit);
					TxtCut = markstuff + TxtCut;
				}

				// Worked example with indentLength 0 and TxtCut "Xab\nYcd" where X and Y are not
				// '|': at the newline (i = 3) the pending fragment becomes "ab\n", i skips Y and
				// markStart becomes 5; the loop ends at i = 7 with currchar 'd', and the tail step
				// appends "ab\n" then "cd", giving "ab\ncd".
				while (i < TxtCut.length())
				{
					currchar = TxtCut.charAt(i);
					if (currchar == '\n')
					{
						if (prefixFragment != null)
							compressedCut += prefixFragment;

						int ci = 0;
						// Only a line at least indentLength characters long has its line-number
						// columns dropped; a shorter one is copied whole after its marker.
						if ((i - markStart) >= indentLength)
							ci = indentLength;

						// markStart - 1 is this line's marker column; a line marked with '|'
						// contributes nothing to the copy.
						if (TxtCut.charAt(markStart - 1) == '|')
							prefixFragment = "";
						else
							prefixFragment = TxtCut.substring((markStart + ci), i) + "\n";

						// The extra increment skips the next line's marker character, so markStart
						// lands on its first kept column.
						i++;
						markStart = i + 1;
					}
					i++;
				}

				// Catch the tail end:
				if (currchar == '\n')
				{
					// A text ending in a newline has no unterminated last line, so only the
					// pending fragment is left to add.
					if (prefixFragment != null)
						compressedCut += prefixFragment;
				}
				else
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;

					// Otherwise the last line has no newline of its own: its characters from
					// markStart to the end are added, minus the indent columns when it is long
					// enough, and nothing when only the marker and indent remain.
					if (i > markStart)
					{
						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;
						if ((i - markStart) > ci)
							compressedCut += TxtCut.substring((markStart + ci), i);
					}
				}

				// When every line was dropped, for example all were '|' lines, the strings[15]
				// placeholder is copied instead; the paste code turns that exact text back into
				// nothing.
				if (compressedCut.length() == 0)
					compressedCut = DalsalioEditActs.strings[15];

				// The processed text reaches the system clipboard by selecting all of a fresh,
				// undisplayed JTextArea and calling its copy, which leaves the source document
				// unchanged; the new area is kept in comp.copyArea.
				comp.copyArea = new JTextArea(compressedCut); // . . . this one being an UNBOUND receptacle.
				comp.copyArea.selectAll();
				comp.copyArea.copy();

				// Re-applies the recorded range so the source area shows the same selection after
				// the copy.
				comp.mergeArea.setSelectionStart(cutstartc);
				comp.mergeArea.setSelectionEnd(cutendc);
				return;
			}

			// Same steps for toggleMergeArea, taken only when mergeArea gave nothing to copy; the
			// indent width stays 0.
			if ((comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd()) && comp.toggleMergeActive)
			{
				int cutstartc = comp.toggleMergeArea.getSelectionStart();
				int cutendc = comp.toggleMergeArea.getSelectionEnd();
				String TxtCut = comp.toggleMergeArea.getSelectedText();

				// If the selection runs to the end of the edit line, add a re-Paste CR (expected):
				try
				{
					int last_Line = comp.toggleMergeArea.getLineOfOffset(cutendc);
					int last_Line_Offset = comp.toggleMergeArea.getLineEndOffset(last_Line);
					if (last_Line_Offset - cutendc == 1)
						TxtCut += "\n";
				}
				catch (java.lang.Exception lsbe)
				{ }

				// - and compress away the indent prefix:
				String compressedCut = "";
				int markStart = 1;
				int indentLength = 0;
				int i = 1;
				int LineStart = -1;
				char currchar = ' ';
				String prefixFragment = null;

				try
				{
					// Establish the Offset of the affected line's start . . .
					int first_Line = comp.toggleMergeArea.getLineOfOffset(cutstartc);
					LineStart = comp.toggleMergeArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Pad the cut back to the line start if it began inside the line:
				if ((LineStart > -1) && (cutstartc - LineStart != 0))
				{
					String markstuff = DalsalioEditActs.strings[16];
					int mark4minuslineinit = cutstartc - LineStart;
					if (mark4minuslineinit > indentLength + 1)
						mark4minuslineinit = indentLength + 1;
					markstuff = markstuff.substring(0, mark4minuslineinit);
					TxtCut = markstuff + TxtCut;
				}

				while (i < TxtCut.length())
				{
					currchar = TxtCut.charAt(i);
					if (currchar == '\n')
					{
						if (prefixFragment != null)
							compressedCut += prefixFragment;

						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;

						if (TxtCut.charAt(markStart - 1) == '|')
							prefixFragment = "";
						else
							prefixFragment = TxtCut.substring((markStart + ci), i) + "\n";

						i++;
						markStart = i + 1;
					}
					i++;
				}

				// Catch the tail end:
				if (currchar == '\n')
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;
				}
				else
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;

					if (i > markStart)
					{
						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;
						if ((i - markStart) > ci)
							compressedCut += TxtCut.substring((markStart + ci), i);
					}
				}

				if (compressedCut.length() == 0)
					compressedCut = DalsalioEditActs.strings[15];

				comp.copyArea = new JTextArea(compressedCut); // . . . this one being an UNBOUND receptacle.
				comp.copyArea.selectAll();
				comp.copyArea.copy();

				comp.toggleMergeArea.setSelectionStart(cutstartc);
				comp.toggleMergeArea.setSelectionEnd(cutendc);
				return;
			}
		}

		// Without the merge panel the single toggleArea is used unless the split view is on;
		// toggleArea is checked without an active flag.
		if (! comp.split_View)
		{
			if (comp.toggleArea.getSelectionStart() != comp.toggleArea.getSelectionEnd())
			{
				int cutstartc = comp.toggleArea.getSelectionStart();
				int cutendc = comp.toggleArea.getSelectionEnd();
				String TxtCut = comp.toggleArea.getSelectedText();

				// If the selection runs to the end of the edit line, add a re-Paste CR (expected):
				try
				{
					int last_Line = comp.toggleArea.getLineOfOffset(cutendc);
					int last_Line_Offset = comp.toggleArea.getLineEndOffset(last_Line);
					if (last_Line_Offset - cutendc == 1)
						TxtCut += "\n";
				}
				catch (java.lang.Exception lsbe)
				{ }

				// - and compress away the indent prefix:
				String compressedCut = "";
				int markStart = 1;
				int indentLength = 0;
				// toggleArea strips two line-number widths when numbers are shown; for example
				// linoWidth 5 removes 10 columns from each line long enough.
				if (comp.show_Lino)
					indentLength = comp.linoWidth + comp.linoWidth;
				int i = 1;
				int LineStart = -1;
				char currchar = ' ';
				String prefixFragment = null;

				try
				{
					// Establish the Offset of the affected line's start . . .
					int first_Line = comp.toggleArea.getLineOfOffset(cutstartc);
					LineStart = comp.toggleArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Pad the cut back to the line start if it began inside the line:
				if ((LineStart > -1) && (cutstartc - LineStart != 0))
				{
					String markstuff = DalsalioEditActs.strings[16];
					int mark4minuslineinit = cutstartc - LineStart;
					if (mark4minuslineinit > indentLength + 1)
						mark4minuslineinit = indentLength + 1;
					markstuff = markstuff.substring(0, mark4minuslineinit);
					TxtCut = markstuff + TxtCut;
				}

				while (i < TxtCut.length())
				{
					currchar = TxtCut.charAt(i);
					if (currchar == '\n')
					{
						if (prefixFragment != null)
							compressedCut += prefixFragment;

						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;

						if (TxtCut.charAt(markStart - 1) == '|')
							prefixFragment = "";
						else
							prefixFragment = TxtCut.substring((markStart + ci), i) + "\n";

						i++;
						markStart = i + 1;
					}
					i++;
				}

				// Catch the tail end:
				if (currchar == '\n')
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;
				}
				else
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;

					if (i > markStart)
					{
						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;
						if ((i - markStart) > ci)
							compressedCut += TxtCut.substring((markStart + ci), i);
					}
				}

				if (compressedCut.length() == 0)
					compressedCut = DalsalioEditActs.strings[15];

				comp.copyArea = new JTextArea(compressedCut); // . . . this one being an UNBOUND receptacle.
				comp.copyArea.selectAll();
				comp.copyArea.copy();

				comp.toggleArea.setSelectionStart(cutstartc);
				comp.toggleArea.setSelectionEnd(cutendc);
				return;
			}
		}
		else
		{
			// Split view: firstArea is tried before secondArea, each needing its own active flag,
			// and each strips a single linoWidth when numbers are shown.
			if ((comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) && comp.firstActive)
			{
				int cutstartc = comp.firstArea.getSelectionStart();
				int cutendc = comp.firstArea.getSelectionEnd();
				String TxtCut = comp.firstArea.getSelectedText();

				// If the selection runs to the end of the edit line, add a re-Paste CR (expected):
				try
				{
					int last_Line = comp.firstArea.getLineOfOffset(cutendc);
					int last_Line_Offset = comp.firstArea.getLineEndOffset(last_Line);
					if (last_Line_Offset - cutendc == 1)
						TxtCut += "\n";
				}
				catch (java.lang.Exception lsbe)
				{ }

				// - and compress away the indent prefix:
				String compressedCut = "";
				int markStart = 1;
				int indentLength = 0;
				if (comp.show_Lino)
					indentLength = comp.linoWidth;
				int i = 1;
				int LineStart = -1;
				char currchar = ' ';
				String prefixFragment = null;

				try
				{
					// Establish the Offset of the affected line's start . . .
					int first_Line = comp.firstArea.getLineOfOffset(cutstartc);
					LineStart = comp.firstArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Pad the cut back to the line start if it began inside the line:
				if ((LineStart > -1) && (cutstartc - LineStart != 0))
				{
					String markstuff = DalsalioEditActs.strings[16];
					int mark4minuslineinit = cutstartc - LineStart;
					if (mark4minuslineinit > indentLength + 1)
						mark4minuslineinit = indentLength + 1;
					markstuff = markstuff.substring(0, mark4minuslineinit);
					TxtCut = markstuff + TxtCut;
				}

				while (i < TxtCut.length())
				{
					currchar = TxtCut.charAt(i);
					if (currchar == '\n')
					{
						if (prefixFragment != null)
							compressedCut += prefixFragment;

						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;

						if (TxtCut.charAt(markStart - 1) == '|')
							prefixFragment = "";
						else
							prefixFragment = TxtCut.substring((markStart + ci), i) + "\n";

						i++;
						markStart = i + 1;
					}
					i++;
				}

				// Catch the tail end:
				if (currchar == '\n')
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;
				}
				else
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;

					if (i > markStart)
					{
						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;
						if ((i - markStart) > ci)
							compressedCut += TxtCut.substring((markStart + ci), i);
					}
				}

				if (compressedCut.length() == 0)
					compressedCut = DalsalioEditActs.strings[15];

				comp.copyArea = new JTextArea(compressedCut); // . . . this one being an UNBOUND receptacle.
				comp.copyArea.selectAll();
				comp.copyArea.copy();

				comp.firstArea.setSelectionStart(cutstartc);
				comp.firstArea.setSelectionEnd(cutendc);
				return;
			}

			// Reached only when firstArea gave nothing to copy.
			if ((comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()) && comp.secondActive)
			{
				int cutstartc = comp.secondArea.getSelectionStart();
				int cutendc = comp.secondArea.getSelectionEnd();
				String TxtCut = comp.secondArea.getSelectedText();

				// If the selection runs to the end of the edit line, add a re-Paste CR (expected):
				try
				{
					int last_Line = comp.secondArea.getLineOfOffset(cutendc);
					int last_Line_Offset = comp.secondArea.getLineEndOffset(last_Line);
					if (last_Line_Offset - cutendc == 1)
						TxtCut += "\n";
				}
				catch (java.lang.Exception lsbe)
				{ }

				// - and compress away the indent prefix:
				String compressedCut = "";
				int markStart = 1;
				int indentLength = 0;
				if (comp.show_Lino)
					indentLength = comp.linoWidth;
				int i = 1;
				int LineStart = -1;
				char currchar = ' ';
				String prefixFragment = null;

				try
				{
					// Establish the Offset of the affected line's start . . .
					int first_Line = comp.secondArea.getLineOfOffset(cutstartc);
					LineStart = comp.secondArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Pad the cut back to the line start if it began inside the line:
				if ((LineStart > -1) && (cutstartc - LineStart != 0))
				{
					String markstuff = DalsalioEditActs.strings[16];
					int mark4minuslineinit = cutstartc - LineStart;
					if (mark4minuslineinit > indentLength + 1)
						mark4minuslineinit = indentLength + 1;
					markstuff = markstuff.substring(0, mark4minuslineinit);
					TxtCut = markstuff + TxtCut;
				}

				while (i < TxtCut.length())
				{
					currchar = TxtCut.charAt(i);
					if (currchar == '\n')
					{
						if (prefixFragment != null)
							compressedCut += prefixFragment;

						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;

						if (TxtCut.charAt(markStart - 1) == '|')
							prefixFragment = "";
						else
							prefixFragment = TxtCut.substring((markStart + ci), i) + "\n";

						i++;
						markStart = i + 1;
					}
					i++;
				}

				// Catch the tail end:
				if (currchar == '\n')
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;
				}
				else
				{
					if (prefixFragment != null)
						compressedCut += prefixFragment;

					if (i > markStart)
					{
						int ci = 0;
						if ((i - markStart) >= indentLength)
							ci = indentLength;
						if ((i - markStart) > ci)
							compressedCut += TxtCut.substring((markStart + ci), i);
					}
				}

				if (compressedCut.length() == 0)
					compressedCut = DalsalioEditActs.strings[15];

				comp.copyArea = new JTextArea(compressedCut); // . . . this one being an UNBOUND receptacle.
				comp.copyArea.selectAll();
				comp.copyArea.copy();

				comp.secondArea.setSelectionStart(cutstartc);
				comp.secondArea.setSelectionEnd(cutendc);
				return;
			}
		}
	}

	// Insert Compound Cut Action.
	public void GECut_CompoundAction()
	{
		// Cuts through Swing's own cut, which moves the raw selected text, prefixes included, to
		// the clipboard. When the selection covers whole lines it is first widened by one
		// character to take the following newline, so no empty line is left. Example: in
		// "ab\ncd\nef" a selection of 3..5 ("cd") has a newline before and after, so its end moves
		// to 6 and the cut leaves "ab\nef".
		if (comp.mergePanel.isVisible())
		{
			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
			{
				String intersticePeek = null;
				String postePeek = null;
				int lonedexStart = comp.mergeArea.getSelectionStart();
				int lonedexEnd = comp.mergeArea.getSelectionEnd();

				// At offset 0 there is no preceding character, so a line start is assumed and only
				// the following character is tested.
				if (lonedexStart == 0)
				{
					try
					{
						postePeek = comp.mergeDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					// A failed read leaves postePeek null, so the selection is not widened.
					if ((postePeek != null) && postePeek.startsWith("\n"))
						comp.mergeArea.setSelectionEnd(lonedexEnd + 1);
				}
				else
				{
					try
					{
						// Both neighbours must be newlines: the character before the start and the
						// one at the end.
						intersticePeek = comp.mergeDoc.getText(lonedexStart - 1, 1);
						postePeek = comp.mergeDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((intersticePeek != null) && intersticePeek.startsWith("\n") && (postePeek != null) && postePeek.startsWith("\n"))
						comp.mergeArea.setSelectionEnd(lonedexEnd + 1);
				}

				comp.mergeArea.cut();
				return;
			}

			// The toggle merge area's offsets are read against mergeDoc here, the same document
			// the code edits for it in Enter, Backspace and Delete.
			if (comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd())
			{
				String intersticePeek = null;
				String postePeek = null;
				int lonedexStart = comp.toggleMergeArea.getSelectionStart();
				int lonedexEnd = comp.toggleMergeArea.getSelectionEnd();

				if (lonedexStart == 0)
				{
					try
					{
						postePeek = comp.mergeDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((postePeek != null) && postePeek.startsWith("\n"))
						comp.toggleMergeArea.setSelectionEnd(lonedexEnd + 1);
				}
				else
				{
					try
					{
						intersticePeek = comp.mergeDoc.getText(lonedexStart - 1, 1);
						postePeek = comp.mergeDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((intersticePeek != null) && intersticePeek.startsWith("\n") && (postePeek != null) && postePeek.startsWith("\n"))
						comp.toggleMergeArea.setSelectionEnd(lonedexEnd + 1);
				}

				comp.toggleMergeArea.cut();
			}
		}

		// In split view the first pane needs both a selection and firstActive; a pane whose
		// editing is not allowed ends the action without cutting.
		if (comp.split_View)
		{
			if ((comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) && comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return;

				String intersticePeek = null;
				String postePeek = null;
				int lonedexStart = comp.firstArea.getSelectionStart();
				int lonedexEnd = comp.firstArea.getSelectionEnd();

				if (lonedexStart == 0)
				{
					try
					{
						postePeek = comp.firstDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((postePeek != null) && postePeek.startsWith("\n"))
						comp.firstArea.setSelectionEnd(lonedexEnd + 1);
				}
				else
				{
					try
					{
						intersticePeek = comp.firstDoc.getText(lonedexStart - 1, 1);
						postePeek = comp.firstDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((intersticePeek != null) && intersticePeek.startsWith("\n") && (postePeek != null) && postePeek.startsWith("\n"))
						comp.firstArea.setSelectionEnd(lonedexEnd + 1);
				}

				comp.firstArea.cut();
				return;
			}

			// Reached when the first pane did not cut; allow_2ndEditing must be set for the cut to
			// happen.
			if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd())
			{
				if (! comp.allow_2ndEditing)
					return;

				String intersticePeek = null;
				String postePeek = null;
				int lonedexStart = comp.secondArea.getSelectionStart();
				int lonedexEnd = comp.secondArea.getSelectionEnd();

				if (lonedexStart == 0)
				{
					try
					{
						postePeek = comp.secondDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((postePeek != null) && postePeek.startsWith("\n"))
						comp.secondArea.setSelectionEnd(lonedexEnd + 1);
				}
				else
				{
					try
					{
						intersticePeek = comp.secondDoc.getText(lonedexStart - 1, 1);
						postePeek = comp.secondDoc.getText(lonedexEnd, 1);
					}
					catch (java.lang.Exception ple)
					{ }

					if ((intersticePeek != null) && intersticePeek.startsWith("\n") && (postePeek != null) && postePeek.startsWith("\n"))
						comp.secondArea.setSelectionEnd(lonedexEnd + 1);
				}

				comp.secondArea.cut();
				return;
			}
		}
	}

	// Paste, re-adding the line prefixes.
	public void GEPaste_Action()
	{
		// Pastes into one area: toggleMergeArea or mergeArea while the merge panel is shown
		// (chosen by split_View), otherwise firstArea or secondArea in split view; outside those
		// modes nothing happens. In compound mode a selection is first replaced by
		// replaceSelectedLines, the clipboard text is inserted with a prefix on each new line, and
		// a scroll task is queued; otherwise Swing's plain paste is used.
		if (comp.mergePanel.isVisible())
		{
			if (! comp.split_View)
			{
				int ludex = 0;

				// setCompoundEditOn is called before any text changes, and the selected lines are
				// replaced without filler (false); ludex receives the number of lines removed.
				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					comp.setCompoundEditOn(DalsalioEditActs.strings[7]);
					if (comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd())
						ludex = replaceSelectedLines(false);
				}

				// The scroll position is read before the document changes so the queued task gets
				// the value from before the paste.
				int tst_scrofs = comp.togpScroll_Bar.getValue();

				int torudex = comp.toggleMergeArea.getCaretPosition();
				int anchorNdex = 0;
				int torStart = -1;

				try
				{
					// anchorNdex and torStart describe the caret line before the insert; if the
					// lookup fails torStart stays -1 and the insert is never moved to the line
					// start.
					anchorNdex = comp.toggleMergeArea.getLineOfOffset(torudex);
					torStart = comp.toggleMergeArea.getLineStartOffset(anchorNdex);
				}
				catch (BadLocationException lsbe)
				{ }

				// Line count after any replacement; the task is later given this count plus ludex,
				// which is the count before the replacement.
				int antVcount = comp.toggleMergeArea.getLineCount();

				if (! comp.curr_Act.equals(DalsalioEditActs.strings[7]))
					comp.toggleMergeArea.paste();
				else
				{
					int pastepfx = 0;
					// mark4min is the prefix added to pasted lines: the first pastepfx + 1
					// characters of strings[19], one character in merge panes and linoWidth + 1 in
					// split panes when numbers are shown.
					String mark4min = DalsalioEditActs.strings[19].substring(0, pastepfx + 1);
					int zpreAdd = 0;
					int caretSyncOffset = torudex;

					// Adjust the caret offset for insert to line start if it's on the indent prefix:
					if ((torStart > -1) && (torudex - torStart <= pastepfx + 1))
					{
						// Here a caret at most pastepfx + 1 columns from the line start counts as
						// on the prefix, so the text goes in front of the existing prefix and
						// zpreAdd is set.
						zpreAdd = 1;
						caretSyncOffset = torStart;
					}

					// The clipboard is read directly instead of through paste so the text can be
					// rewritten before it is inserted.
					Clipboard systemClipboard = comp.getToolkit().getSystemClipboard();
					String topStuff = "";
					try
					{
						// Carriage returns become line feeds so the newline scan below sees every
						// break.
						String bufferContent = ((String) systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');

						// The placeholder GECopy_Action puts on the clipboard for an empty copy
						// pastes as nothing.
						if (bufferContent.equals(DalsalioEditActs.strings[15]))
							bufferContent = "";

						// When inserting at a line start, the first pasted line needs its own
						// prefix because it lands ahead of the existing line's prefix; empty text
						// gets none, so nothing is inserted.
						if ((zpreAdd == 1) && (bufferContent.length() > 0))
							topStuff = mark4min + bufferContent;
						else
							topStuff = bufferContent;
					}
					catch (Exception e)
					{
						// On any failure, such as non-text clipboard content, topStuff stays empty
						// and the insert below adds nothing.
						System.err.println(DalsalioEditActs.strings[17]);
					}

					// Add indent to any new line in the stuff:
					int i = 0;
					// Adds mark4min after every newline. With zpreAdd set, a newline in the final
					// position gets no prefix because the original line, with its own prefix,
					// follows it. Example with mark P and zpreAdd 1: clipboard "ab\n" becomes
					// "Pab\n" inserted before line "Qxyz"; with zpreAdd 0 and caret in "Qxy|z",
					// "ab\ncd" becomes "ab\nPcd", giving lines "Qxyab" and "Pcdz".
					while (i < (topStuff.length() - zpreAdd))
					{
						if (topStuff.charAt(i) == '\n')
						{
							String l_mark = topStuff.substring(0, i + 1);
							String r_mark = topStuff.substring(i + 1);
							topStuff = l_mark + mark4min + r_mark;
							// Steps over the newline and the first inserted prefix character; the
							// bound is re-read each pass because topStuff grows.
							i++;
						}
						i++;
					}

					// Inserts at caretSyncOffset, which is the caret or, when it sat on the
					// prefix, the line start.
					comp.toggleMergeArea.insert(topStuff, caretSyncOffset);
				}

				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					// repaintDelay is set before the task is queued; the task gets the caret line,
					// the line count from before the replacement, the removed-line count and the
					// saved scroll value, and runs after this event finishes.
					comp.repaintDelay = 10;
					SwingUtilities.invokeLater(new TogglePasteScrollTask(this, anchorNdex, antVcount + ludex, ludex, tst_scrofs));
				}
				return;
			}

			// Split view with the merge panel: same steps on mergeArea, with guifScroll_Bar as the
			// saved scroll value.
			int ludex = 0;

			if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
			{
				comp.setCompoundEditOn(DalsalioEditActs.strings[7]);
				if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
					ludex = replaceSelectedLines(false);
			}

			int tst_scrofs = comp.guifScroll_Bar.getValue();

			int torudex = comp.mergeArea.getCaretPosition();
			int anchorNdex = 0;
			int torStart = -1;

			try
			{
				anchorNdex = comp.mergeArea.getLineOfOffset(torudex);
				torStart = comp.mergeArea.getLineStartOffset(anchorNdex);
			}
			catch (BadLocationException lsbe)
			{ }

			int antVcount = comp.mergeArea.getLineCount();

			if (! comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				comp.mergeArea.paste();
			else
			{
				int pastepfx = 0;
				String mark4min = DalsalioEditActs.strings[19].substring(0, pastepfx + 1);
				int zpreAdd = 0;
				int caretSyncOffset = torudex;

				// Adjust the caret offset for insert to line start if it's on the indent prefix:
				if ((torStart > -1) && (torudex - torStart <= pastepfx))
				{
					// In mergeArea only a caret exactly at the line start (0 <= pastepfx) moves
					// the insert, one column fewer than the toggleMergeArea branch allows.
					zpreAdd = 1;
					caretSyncOffset = torStart;
				}

				Clipboard systemClipboard = comp.getToolkit().getSystemClipboard();
				String topStuff = "";
				try
				{
					String bufferContent = ((String) systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
							.replace('\r', '\n');

					if (bufferContent.equals(DalsalioEditActs.strings[15]))
						bufferContent = "";

					if ((zpreAdd == 1) && (bufferContent.length() > 0))
						topStuff = mark4min + bufferContent;
					else
						topStuff = bufferContent;
				}
				catch (Exception e)
				{
					System.err.println(DalsalioEditActs.strings[17]);
				}

				// Add indent to any new line in the stuff:
				int i = 0;
				while (i < (topStuff.length() - zpreAdd))
				{
					if (topStuff.charAt(i) == '\n')
					{
						String l_mark = topStuff.substring(0, i + 1);
						String r_mark = topStuff.substring(i + 1);
						topStuff = l_mark + mark4min + r_mark;
						i++;
					}
					i++;
				}

				comp.mergeArea.insert(topStuff, caretSyncOffset);
			}

			if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
			{
				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new MergePasteScrollTask(this, anchorNdex, antVcount + ludex, ludex, tst_scrofs));
			}
			return;
		}

		// Split panes without the merge panel; the first pane is chosen by firstActive alone, and
		// a pane whose editing is not allowed ends the action with nothing pasted.
		if (comp.split_View)
		{
			if (comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return;

				int ludex = 0;

				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					comp.setCompoundEditOn(DalsalioEditActs.strings[7]);
					if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd())
						ludex = replaceSelectedLines(false);
				}

				comp.guifScroll_Bar.getValue();

				int torudex = comp.firstArea.getCaretPosition();
				int anchorNdex = 0;
				int torStart = -1;

				try
				{
					anchorNdex = comp.firstArea.getLineOfOffset(torudex);
					torStart = comp.firstArea.getLineStartOffset(anchorNdex);
				}
				catch (BadLocationException lsbe)
				{ }

				int antVcount = comp.firstArea.getLineCount();

				// Only curr_Act equal to strings[18] takes the plain paste here; every other value
				// goes through the prefixing insert below, while the selection replacement and the
				// scroll task still need strings[7].
				if (comp.curr_Act.equals(DalsalioEditActs.strings[18]))
					comp.firstArea.paste();
				else
				{
					int pastepfx = 0;
					// The paste prefix covers the marker column plus the line-number columns when
					// show_Lino is on.
					if (comp.show_Lino)
						pastepfx = comp.linoWidth;
					String mark4min = DalsalioEditActs.strings[19].substring(0, pastepfx + 1);
					int zpreAdd = 0;
					int caretSyncOffset = torudex;

					// Adjust the caret offset for insert to "behind" indent prefix
					// if it's ON that "behind" part . . .
					if ((torStart > -1) && (torudex - torStart <= pastepfx))
					{
						zpreAdd = 1;
						caretSyncOffset = torStart;
					}

					Clipboard systemClipboard = comp.getToolkit().getSystemClipboard();
					String topStuff = "";
					try
					{
						String bufferContent = ((String) systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');

						if (bufferContent.equals(DalsalioEditActs.strings[15]))
							bufferContent = "";

						if ((zpreAdd == 1) && (bufferContent.length() > 0))
							topStuff = mark4min + bufferContent;
						else
							topStuff = bufferContent;
					}
					catch (Exception e)
					{
						System.err.println(DalsalioEditActs.strings[17]);
					}

					// Add indent to any new line in the stuff:
					int i = 0;
					while (i < (topStuff.length() - zpreAdd))
					{
						if (topStuff.charAt(i) == '\n')
						{
							String l_mark = topStuff.substring(0, i + 1);
							String r_mark = topStuff.substring(i + 1);
							topStuff = l_mark + mark4min + r_mark;
							i++;
						}
						i++;
					}

					comp.firstArea.insert(topStuff, caretSyncOffset);
				}

				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					comp.repaintDelay = 10;
					SwingUtilities.invokeLater(new FirstPasteScrollTask(this, anchorNdex, antVcount + ludex, ludex));
				}
				return;
			}

			// The second pane mirrors the first; the scroll tasks queued for split panes take no
			// saved scroll value.
			if (comp.secondActive)
			{
				if (! comp.allow_2ndEditing)
					return;

				int ludex = 0;

				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					comp.setCompoundEditOn(DalsalioEditActs.strings[7]);
					if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd())
						ludex = replaceSelectedLines(false);
				}

				comp.guifScroll_Bar.getValue();

				int torudex = comp.secondArea.getCaretPosition();
				int anchorNdex = 0;
				int torStart = -1;

				try
				{
					anchorNdex = comp.secondArea.getLineOfOffset(torudex);
					torStart = comp.secondArea.getLineStartOffset(anchorNdex);
				}
				catch (BadLocationException lsbe)
				{ }

				int antVcount = comp.secondArea.getLineCount();

				if (comp.curr_Act.equals(DalsalioEditActs.strings[18]))
					comp.secondArea.paste();
				else
				{
					int pastepfx = 0;
					if (comp.show_Lino)
						pastepfx = comp.linoWidth;
					String mark4min = DalsalioEditActs.strings[19].substring(0, pastepfx + 1);
					int zpreAdd = 0;
					int caretSyncOffset = torudex;

					// Adjust the caret offset for insert to "behind" indent prefix
					// if it's ON that "behind" part . . .
					if ((torStart > -1) && (torudex - torStart <= pastepfx))
					{
						zpreAdd = 1;
						caretSyncOffset = torStart;
					}

					Clipboard systemClipboard = comp.getToolkit().getSystemClipboard();
					String topStuff = "";
					try
					{
						String bufferContent = ((String) systemClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');

						if (bufferContent.equals(DalsalioEditActs.strings[15]))
							bufferContent = "";

						if ((zpreAdd == 1) && (bufferContent.length() > 0))
							topStuff = mark4min + bufferContent;
						else
							topStuff = bufferContent;
					}
					catch (Exception e)
					{
						System.err.println(DalsalioEditActs.strings[17]);
					}

					// Add indent to any new line in the stuff:
					int i = 0;
					while (i < (topStuff.length() - zpreAdd))
					{
						if (topStuff.charAt(i) == '\n')
						{
							String l_mark = topStuff.substring(0, i + 1);
							String r_mark = topStuff.substring(i + 1);
							topStuff = l_mark + mark4min + r_mark;
							i++;
						}
						i++;
					}

					comp.secondArea.insert(topStuff, caretSyncOffset);
				}

				if (comp.curr_Act.equals(DalsalioEditActs.strings[7]))
				{
					comp.repaintDelay = 10;
					SwingUtilities.invokeLater(new SecondPasteScrollTask(this, anchorNdex, antVcount + ludex, ludex));
				}
				return;
			}
		}
	}

	// Enter a line, keeping the line prefix.
	public void GEEnter_Action()
	{
		// Splits the caret line while keeping the prefix layout. Branches cover the split panes
		// without the merge panel, mergeArea in split view, and toggleMergeArea outside it; each
		// leaves the text unchanged when its active or allow flag is off, and when none applies
		// nothing happens. A failed document edit prints a table message and returns before the
		// counters change.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return;

				SimpleAttributeSet asSpace = new SimpleAttributeSet();
				// prefixStuff is the source of first-pane prefixes; only its first prefixWidth + 1
				// characters are used.
				String prefixStuff = DalsalioEditActs.strings[9];
				String RightStuff = "\n" + prefixStuff.substring(0, comp.prefixWidth + 1);
				int e_Line;
				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					int LineStart = comp.firstArea.getLineStartOffset(e_Line);

					// The prefix spans prefixWidth + 1 columns. A caret past it splits the line at
					// the caret and starts the new line with a copy of the prefix; a caret on it
					// inserts a whole prefixed empty line above instead. Example with prefixWidth
					// 2: a caret 5 columns in gives 5 > 3 and splits; a caret 3 columns in adds
					// the line above.
					if (caretOffset - LineStart > comp.prefixWidth + 1)
					{
						// The line queued for repaint is the new one below the caret line.
						e_Line += 1;
						// Add the prefix after the insertion point:
						comp.firstDoc.insertString(caretOffset, RightStuff, asSpace);
					}
					else
					{
						// LeftStuff is a complete prefixed line ending in its newline, placed
						// before the current line's start.
						String LeftStuff = prefixStuff.substring(0, comp.prefixWidth + 1) + "\n";
						// Add the prefix left of the insertion point:
						comp.firstArea.setCaretPosition(LineStart);
						comp.firstDoc.insertString(LineStart, LeftStuff, asSpace);
						// Catch caret up again (hard-coded offset kluge):
						caretOffset = comp.firstArea.getCaretPosition() - 1;
						// The caret was put at LineStart before the insert, so its new position
						// follows from the inserted length; the step back of one depends on that
						// order.
						comp.firstArea.setCaretPosition(caretOffset);
					}
				}
				catch (java.lang.Exception ex)
				{
					// Any document failure prints the table message and returns before the line
					// task and the Enter counters.
					System.err.println(DalsalioEditActs.strings[10]);
					return;
				}

				queueLineRepaint(e_Line);
				// splitEnters and totalEnters count successful Enters in split view; the toggle
				// merge branch counts into toggleEnters instead.
				comp.splitEnters++;
				comp.totalEnters++;
				return;
			}

			// Reached only when the first pane is not active.
			if (! comp.secondActive)
				return;

			if (! comp.allow_2ndEditing)
				return;

			SimpleAttributeSet asSpace = new SimpleAttributeSet();
			String prefixStuff = DalsalioEditActs.strings[12];
			String RightStuff = "\n" + prefixStuff.substring(0, comp.prefixWidth + 1);
			int e_Line;
			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				int LineStart = comp.secondArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > comp.prefixWidth + 1)
				{
					e_Line += 1;
					// Add the prefix after the insertion point:
					comp.secondDoc.insertString(caretOffset, RightStuff, asSpace);
				}
				else
				{
					String LeftStuff = prefixStuff.substring(0, comp.prefixWidth + 1) + "\n";
					// Add the prefix left of the insertion point:
					comp.secondArea.setCaretPosition(LineStart);
					comp.secondDoc.insertString(LineStart, LeftStuff, asSpace);
					// Catch caret up again (hard-coded offset kluge):
					caretOffset = comp.secondArea.getCaretPosition() - 1;
					comp.secondArea.setCaretPosition(caretOffset);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[10]);
				return;
			}

			// The second pane queues a line refresh where the first pane queues a line repaint;
			// both queue methods act only in split view.
			queueLineRefresh(e_Line);
			comp.splitEnters++;
			comp.totalEnters++;
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			SimpleAttributeSet asSpace = new SimpleAttributeSet();
			// Merge panes use a one-column prefix, so the split test is the caret more than one
			// column past the line start, and the inserted texts come whole from table entries 11
			// and 8 instead of being cut to prefixWidth.
			String RightStuff = DalsalioEditActs.strings[11];
			int e_Line;
			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.mergeArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > 1)
				{
					e_Line += 1;
					// Add the prefix after the insertion point:
					comp.mergeDoc.insertString(caretOffset, RightStuff, asSpace);
				}
				else
				{
					String LeftStuff = DalsalioEditActs.strings[8];
					// Add the prefix left of the insertion point:
					comp.mergeArea.setCaretPosition(LineStart);
					comp.mergeDoc.insertString(LineStart, LeftStuff, asSpace);
					// Catch caret up again (hard-coded offset kluge):
					caretOffset = comp.mergeArea.getCaretPosition() - 1;
					comp.mergeArea.setCaretPosition(caretOffset);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[10]);
				return;
			}

			queueLineRefresh(e_Line);
			queueLineRepaint(e_Line);
			comp.splitEnters++;
			comp.totalEnters++;
			return;
		}

		// Toggle merge area outside split view: edits go through mergeDoc, and instead of line
		// tasks it queues a scroll refresh and a line sync, the latter acting only outside split
		// view.
		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			SimpleAttributeSet asSpace = new SimpleAttributeSet();
			String RightStuff = DalsalioEditActs.strings[11];
			int e_Line;
			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.toggleMergeArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > 1)
				{
					e_Line += 1;
					// Add the prefix after the insertion point:
					comp.mergeDoc.insertString(caretOffset, RightStuff, asSpace);
				}
				else
				{
					String LeftStuff = DalsalioEditActs.strings[8];
					// Add the prefix left of the insertion point:
					comp.toggleMergeArea.setCaretPosition(LineStart);
					comp.mergeDoc.insertString(LineStart, LeftStuff, asSpace);
					// Catch caret up again (hard-coded offset kluge):
					caretOffset = comp.toggleMergeArea.getCaretPosition() - 1;
					comp.toggleMergeArea.setCaretPosition(caretOffset);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[10]);
				return;
			}

			queueScrollRefresh();
			queueLineSync(e_Line);
			comp.toggleEnters++;
		}
	}

	// Backspace a character.
	public void GEBackSpace_Action()
	{
		// Deletes left of the caret without breaking the prefix layout. A selection is replaced by
		// filler lines through replaceSelectedLines(true). A caret past the prefix removes one
		// character; a caret on the prefix joins the line's text onto the end of the nearest line
		// above that passes the first-character test. Follow-up work goes to tasks given the new
		// document length.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return;

				if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd())
				{
					replaceSelectedLines(true);
					return;
				}

				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					int LineStart = comp.firstArea.getLineStartOffset(e_Line);

					// Columns 0..prefixWidth are the prefix, so only a caret more than prefixWidth
					// + 1 columns in removes a character. Example with prefixWidth 2: a caret 4
					// columns in removes the character at column 3.
					if (caretOffset - LineStart > comp.prefixWidth + 1)
					{
						// Remove the character left of the caret:
						comp.firstDoc.remove(caretOffset - 1, 1);
						// charRemoved is set right after the removal and before the task is queued
						// with the new length.
						comp.charRemoved = true;
						int postLength = comp.firstDoc.getLength();
						SwingUtilities.invokeLater(new FirstBackSpaceTask(this, postLength));
					}
					else
					{
						// Join this line to the end of the line above it:
						int joinEnd = LineStart + (comp.prefixWidth + 1);
						// joinEnd is the current line's first text column; m walks upward from the
						// line above while lines pass the first-character test, and skipped counts
						// the lines passed.
						int skipped = 0;
						int m = e_Line - 1;
						while (true)
						{
							int upStart = comp.firstArea.getLineStartOffset(m);
							if (! comp.firstDoc.getText(upStart, 1).startsWith(""))
								break;
							skipped++;
							m--;
						}
						int LineEnd = comp.firstArea.getLineEndOffset(m);
						// Removes from the newline ending line m through the current line's
						// prefix, taking any skipped lines with it. Example: line m has its
						// newline at 20 (LineEnd 21), the current line starts at 21 and
						// prefixWidth is 2, so joinEnd is 24 and remove(20, 4) drops the newline
						// and the three prefix characters.
						comp.firstDoc.remove(LineEnd - 1, joinEnd - LineEnd + 1);
						comp.charRemoved = true;
						int postLength = comp.firstDoc.getLength();
						int fillCount = skipped;
						String fill = "";
						// One filler per line break removed, the skipped lines plus the join, so
						// skipped + 1 copies of strings[4].
						while (skipped > -1)
						{
							fill = fill + DalsalioEditActs.strings[4];
							skipped--;
						}
						// fillStart is taken after the removal, as the start of line e_Line -
						// fillCount; the filler is handed to the queued task with that offset.
						int fillStart = comp.firstArea.getLineStartOffset(e_Line - fillCount);
						SwingUtilities.invokeLater(new FirstBackSpaceLineTask(this, postLength, fillStart, fill));
					}
				}
				catch (java.lang.Exception ex)
				{
					System.err.println(DalsalioEditActs.strings[13]);
					return;
				}
				return;
			}

			// Second pane: same steps on secondArea and secondDoc, used only when the first pane
			// is not active.
			if (! comp.secondActive)
				return;

			if (! comp.allow_2ndEditing)
				return;

			if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				int LineStart = comp.secondArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > comp.prefixWidth + 1)
				{
					// Remove the character left of the caret:
					comp.secondDoc.remove(caretOffset - 1, 1);
					comp.charRemoved = true;
					int postLength = comp.secondDoc.getLength();
					SwingUtilities.invokeLater(new SecondBackSpaceTask(this, postLength));
				}
				else
				{
					// Join this line to the end of the line above it:
					int joinEnd = LineStart + (comp.prefixWidth + 1);
					int skipped = 0;
					int m = e_Line - 1;
					while (true)
					{
						int upStart = comp.secondArea.getLineStartOffset(m);
						if (! comp.secondDoc.getText(upStart, 1).startsWith(""))
							break;
						skipped++;
						m--;
					}
					int LineEnd = comp.secondArea.getLineEndOffset(m);
					comp.secondDoc.remove(LineEnd - 1, joinEnd - LineEnd + 1);
					comp.charRemoved = true;
					int postLength = comp.secondDoc.getLength();
					int fillCount = skipped;
					String fill = "";
					while (skipped > -1)
					{
						fill = fill + DalsalioEditActs.strings[4];
						skipped--;
					}
					int fillStart = comp.secondArea.getLineStartOffset(e_Line - fillCount);
					SwingUtilities.invokeLater(new SecondBackSpaceLineTask(this, postLength, fillStart, fill));
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[13]);
				return;
			}
			return;
		}

		// mergeArea in split view: the prefix is one column, so the caret must be more than one
		// column in to remove a character.
		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.mergeArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > 1)
				{
					// Remove the character left of the caret:
					comp.mergeDoc.remove(caretOffset - 1, 1);
					comp.charRemoved = true;
					int postLength = comp.mergeDoc.getLength();
					SwingUtilities.invokeLater(new MergeBackSpaceTask(this, postLength));
				}
				else
				{
					// Join this line to the end of the line above it:
					int joinEnd = LineStart + 1;
					int skipped = 0;
					int m = e_Line - 1;
					while (true)
					{
						int upStart = comp.mergeArea.getLineStartOffset(m);
						if (! comp.mergeDoc.getText(upStart, 1).startsWith(""))
							break;
						skipped++;
						m--;
					}
					int LineEnd = comp.mergeArea.getLineEndOffset(m);
					int joinLength = joinEnd - LineEnd + 1;
					int lineCount = comp.mergeArea.getLineCount();
					int lastLine = 0;
					// When the current line is the document's last, nothing is removed: lastLine
					// becomes 1, one skipped line is taken off the filler count, and lastLine is
					// passed to the task.
					if (lineCount > e_Line + 1)
						comp.mergeDoc.remove(LineEnd - 1, joinLength);
					else
					{
						// The last line is left in place:
						lastLine = 1;
						if (skipped > 0)
							skipped -= lastLine;
					}
					comp.charRemoved = true;
					int postLength = comp.mergeDoc.getLength();
					int fillCount = skipped;
					String fill = "";
					while (skipped > -1)
					{
						fill = fill + DalsalioEditActs.strings[4];
						skipped--;
					}
					int fillStart = -1;
					// fillStart stays -1 when the target line index is past the current line
					// count.
					if (comp.mergeArea.getLineCount() > e_Line - fillCount)
						fillStart = comp.mergeArea.getLineStartOffset(e_Line - fillCount);
					SwingUtilities.invokeLater(new MergeBackSpaceLineTask(this, postLength, fillStart, fill, lastLine));
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[13]);
				return;
			}
			return;
		}

		// Toggle merge area outside split view; its offsets are applied to mergeDoc, and the steps
		// match the mergeArea branch.
		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			if (comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.toggleMergeArea.getLineStartOffset(e_Line);

				if (caretOffset - LineStart > 1)
				{
					// Remove the character left of the caret:
					comp.mergeDoc.remove(caretOffset - 1, 1);
					comp.charRemoved = true;
					int postLength = comp.mergeDoc.getLength();
					SwingUtilities.invokeLater(new ToggleBackSpaceTask(this, postLength));
					return;
				}

				// Join this line to the end of the line above it:
				int joinEnd = LineStart + 1;
				int skipped = 0;
				int m = e_Line - 1;
				while (true)
				{
					int upStart = comp.toggleMergeArea.getLineStartOffset(m);
					if (! comp.mergeDoc.getText(upStart, 1).startsWith(""))
						break;
					skipped++;
					m--;
				}
				int LineEnd = comp.toggleMergeArea.getLineEndOffset(m);
				int joinLength = joinEnd - LineEnd + 1;
				int lineCount = comp.toggleMergeArea.getLineCount();
				int lastLine = 0;
				if (lineCount > e_Line + 1)
					comp.mergeDoc.remove(LineEnd - 1, joinLength);
				else
				{
					// The last line is left in place:
					lastLine = 1;
					if (skipped > 0)
						skipped -= lastLine;
				}
				comp.charRemoved = true;
				int postLength = comp.mergeDoc.getLength();
				int fillCount = skipped;
				String fill = "";
				while (skipped > -1)
				{
					fill = fill + DalsalioEditActs.strings[4];
					skipped--;
				}
				int fillStart = -1;
				if (comp.toggleMergeArea.getLineCount() > e_Line - fillCount)
					fillStart = comp.toggleMergeArea.getLineStartOffset(e_Line - fillCount);
				SwingUtilities.invokeLater(new ToggleBackSpaceLineTask(this, postLength, fillStart, fill, lastLine));
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[13]);
			}
		}
	}

	// Delete a character.
	public void GEDelete_Action()
	{
		// Deletes right of the caret. A selection becomes filler lines through
		// replaceSelectedLines(true); a caret inside the prefix deletes nothing; a caret on the
		// line's newline joins the next line passing the first-character test, removing its
		// prefix, then inserts skipped + 1 filler copies at once at the start of the following
		// line.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return;

				if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd())
				{
					replaceSelectedLines(true);
					return;
				}

				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					int LineStart = comp.firstArea.getLineStartOffset(e_Line);
					int LineEnd = comp.firstArea.getLineEndOffset(e_Line);

					// Nothing is deleted while the caret is inside the prefix:
					if (caretOffset - LineStart >= comp.prefixWidth + 1)
					{
						// LineEnd - 1 is this line's newline; any other caret position removes
						// just the character under the caret.
						if (caretOffset != LineEnd - 1)
							comp.firstDoc.remove(caretOffset, 1);
						else
						{
							// Join the next line onto this one:
							int skipped = 0;
							// Walks down from the next line while lines pass the first-character
							// test; downStart ends as the start of the line to join.
							int m = e_Line + 1;
							int downStart;
							while (true)
							{
								downStart = comp.firstArea.getLineStartOffset(m);
								if (! comp.firstDoc.getText(downStart, 1).startsWith(""))
									break;
								skipped++;
								m++;
							}
							// Removes from the caret through the joined line's prefix. Example:
							// caret on the newline at 30, next line at 31 and prefixWidth 2:
							// remove(30, 31 + 3 - 30) takes 4 characters, the newline and the
							// prefix.
							comp.firstDoc.remove(caretOffset, downStart + (comp.prefixWidth + 1) - caretOffset);
							String fill = "";
							while (skipped > -1)
							{
								fill = fill + DalsalioEditActs.strings[4];
								skipped--;
							}
							// The filler goes in here directly, not through a task, at the start
							// of the line after the caret line, restoring the line count lost by
							// the join.
							int fillStart = comp.firstArea.getLineStartOffset(e_Line + 1);
							SimpleAttributeSet asFill = new SimpleAttributeSet();
							// An empty attribute set gives the filler plain style.
							comp.firstDoc.insertString(fillStart, fill, asFill);
						}
					}
				}
				catch (java.lang.Exception ex)
				{
					System.err.println(DalsalioEditActs.strings[20]);
					return;
				}
				return;
			}

			if (! comp.secondActive)
				return;

			if (! comp.allow_2ndEditing)
				return;

			if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				int LineStart = comp.secondArea.getLineStartOffset(e_Line);
				int LineEnd = comp.secondArea.getLineEndOffset(e_Line);

				// Nothing is deleted while the caret is inside the prefix:
				if (caretOffset - LineStart >= comp.prefixWidth + 1)
				{
					if (caretOffset != LineEnd - 1)
						comp.secondDoc.remove(caretOffset, 1);
					else
					{
						// Join the next line onto this one:
						int skipped = 0;
						int m = e_Line + 1;
						int downStart;
						while (true)
						{
							downStart = comp.secondArea.getLineStartOffset(m);
							if (! comp.secondDoc.getText(downStart, 1).startsWith(""))
								break;
							skipped++;
							m++;
						}
						comp.secondDoc.remove(caretOffset, downStart + (comp.prefixWidth + 1) - caretOffset);
						String fill = "";
						while (skipped > -1)
						{
							fill = fill + DalsalioEditActs.strings[4];
							skipped--;
						}
						int fillStart = comp.secondArea.getLineStartOffset(e_Line + 1);
						SimpleAttributeSet asFill = new SimpleAttributeSet();
						comp.secondDoc.insertString(fillStart, fill, asFill);
					}
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[20]);
				return;
			}
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.mergeArea.getLineStartOffset(e_Line);
				int LineEnd = comp.mergeArea.getLineEndOffset(e_Line);

				// Nothing is deleted while the caret is inside the prefix:
				if (caretOffset - LineStart >= 1)
				{
					// Merge prefix is one column: removal is allowed from column 1, and the join
					// removes the next line's single prefix character.
					if (caretOffset != LineEnd - 1)
						comp.mergeDoc.remove(caretOffset, 1);
					else
					{
						// Join the next line onto this one:
						int skipped = 0;
						int m = e_Line + 1;
						int downStart;
						while (true)
						{
							downStart = comp.mergeArea.getLineStartOffset(m);
							if (! comp.mergeDoc.getText(downStart, 1).startsWith(""))
								break;
							skipped++;
							m++;
						}
						comp.mergeDoc.remove(caretOffset, downStart + 1 - caretOffset);
						String fill = "";
						while (skipped > -1)
						{
							fill = fill + DalsalioEditActs.strings[4];
							skipped--;
						}
						int fillStart = comp.mergeArea.getLineStartOffset(e_Line + 1);
						SimpleAttributeSet asFill = new SimpleAttributeSet();
						comp.mergeDoc.insertString(fillStart, fill, asFill);
					}
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[20]);
				return;
			}
			return;
		}

		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			if (comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd())
			{
				replaceSelectedLines(true);
				return;
			}

			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.toggleMergeArea.getLineStartOffset(e_Line);
				int LineEnd = comp.toggleMergeArea.getLineEndOffset(e_Line);

				// Nothing is deleted while the caret is inside the prefix:
				if (caretOffset - LineStart < 1)
					return;

				// The toggle merge area edits mergeDoc directly; the early returns take the place
				// of the nested branches used in the other modes.
				if (caretOffset != LineEnd - 1)
				{
					comp.mergeDoc.remove(caretOffset, 1);
					return;
				}

				// Join the next line onto this one:
				int skipped = 0;
				int m = e_Line + 1;
				int downStart;
				while (true)
				{
					downStart = comp.toggleMergeArea.getLineStartOffset(m);
					if (! comp.mergeDoc.getText(downStart, 1).startsWith(""))
						break;
					skipped++;
					m++;
				}
				comp.mergeDoc.remove(caretOffset, downStart + 1 - caretOffset);
				String fill = "";
				while (skipped > -1)
				{
					fill = fill + DalsalioEditActs.strings[4];
					skipped--;
				}
				int fillStart = comp.toggleMergeArea.getLineStartOffset(e_Line + 1);
				SimpleAttributeSet asFill = new SimpleAttributeSet();
				comp.mergeDoc.insertString(fillStart, fill, asFill);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[20]);
			}
		}
	}

	// Left arrow a character.
	public void GELeft_Action()
	{
		// Moves the caret left without stopping inside a prefix: past the prefix it moves back
		// one, otherwise it jumps to just before the newline of the nearest line above that passes
		// the first-character test. Only the active pane's caret moves; editing permission is not
		// checked.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);

					// Example with prefixWidth 2: a caret 4 columns in moves to 3; a caret 3
					// columns in, the first text column, jumps up.
					if (caretOffset - comp.firstArea.getLineStartOffset(e_Line) > comp.prefixWidth + 1)
					{
						// Back up one . . .
						comp.firstArea.setCaretPosition(caretOffset - 1);
					}
					else
					{
						// Go to the end of the next matching line UP . . .
						int m = e_Line - 1;
						while (true)
						{
							int LineStart = comp.firstArea.getLineStartOffset(m);
							if (! comp.firstDoc.getText(LineStart, 1).startsWith(""))
								break;
							m--;
						}
						int LineEnd = comp.firstArea.getLineEndOffset(m);
						// LineEnd - 1 is the newline of line m, the end of its text.
						comp.firstArea.setCaretPosition(LineEnd - 1);
					}
				}
				catch (java.lang.Exception ex)
				{
					// A failed lookup, for example above the first line, prints the table message
					// and leaves the caret where it was.
					System.err.println(DalsalioEditActs.strings[1]);
					return;
				}
				return;
			}

			if (! comp.secondActive)
				return;

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);

				if (caretOffset - comp.secondArea.getLineStartOffset(e_Line) > comp.prefixWidth + 1)
				{
					// Back up one . . .
					comp.secondArea.setCaretPosition(caretOffset - 1);
				}
				else
				{
					// Go to the end of the next matching line UP . . .
					int m = e_Line - 1;
					while (true)
					{
						int LineStart = comp.secondArea.getLineStartOffset(m);
						if (! comp.secondDoc.getText(LineStart, 1).startsWith(""))
							break;
						m--;
					}
					int LineEnd = comp.secondArea.getLineEndOffset(m);
					comp.secondArea.setCaretPosition(LineEnd - 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
				return;
			}
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);

				// Merge panes compare against their one-column prefix.
				if (caretOffset - comp.mergeArea.getLineStartOffset(e_Line) > 1)
				{
					// Back up one . . .
					comp.mergeArea.setCaretPosition(caretOffset - 1);
				}
				else
				{
					// Go to the end of the next matching line UP . . .
					int m = e_Line - 1;
					while (true)
					{
						int LineStart = comp.mergeArea.getLineStartOffset(m);
						if (! comp.mergeDoc.getText(LineStart, 1).startsWith(""))
							break;
						m--;
					}
					int LineEnd = comp.mergeArea.getLineEndOffset(m);
					comp.mergeArea.setCaretPosition(LineEnd - 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
				return;
			}
			return;
		}

		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);

				if (caretOffset - comp.toggleMergeArea.getLineStartOffset(e_Line) > 1)
				{
					// Back up one . . .
					comp.toggleMergeArea.setCaretPosition(caretOffset - 1);
					return;
				}

				// Go to the end of the next matching line UP . . .
				int m = e_Line - 1;
				while (true)
				{
					int LineStart = comp.toggleMergeArea.getLineStartOffset(m);
					if (! comp.mergeDoc.getText(LineStart, 1).startsWith(""))
						break;
					m--;
				}
				int LineEnd = comp.toggleMergeArea.getLineEndOffset(m);
				comp.toggleMergeArea.setCaretPosition(LineEnd - 1);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
			}
		}
	}

	// Right arrow a character.
	public void GERight_Action()
	{
		// Moves the caret right: anywhere but on the line's newline it advances one; on the
		// newline it jumps to the first text column of the nearest following line that passes the
		// first-character test.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					int LineEnd = comp.firstArea.getLineEndOffset(e_Line);

					int m = e_Line + 1;
					// The next line's start is looked up before the branch, so on the last line
					// getLineStartOffset throws, the table message is printed and the caret does
					// not move.
					int LineStart = comp.firstArea.getLineStartOffset(m);

					if (caretOffset != LineEnd - 1)
					{
						// Just move one . . .
						comp.firstArea.setCaretPosition(caretOffset + 1);
					}
					else
					{
						// Go past the prefix of the next matching line DOWN . . .
						while (comp.firstDoc.getText(LineStart, 1).startsWith(""))
						{
							m++;
							LineStart = comp.firstArea.getLineStartOffset(m);
						}
						// LineStart + prefixWidth + 1 is the first column after the prefix.
						comp.firstArea.setCaretPosition(LineStart + (comp.prefixWidth + 1));
					}
				}
				catch (java.lang.Exception ex)
				{
					System.err.println(DalsalioEditActs.strings[14]);
					return;
				}
				return;
			}

			if (! comp.secondActive)
				return;

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				int LineEnd = comp.secondArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.secondArea.getLineStartOffset(m);

				if (caretOffset != LineEnd - 1)
				{
					// Just move one . . .
					comp.secondArea.setCaretPosition(caretOffset + 1);
				}
				else
				{
					// Go past the prefix of the next matching line DOWN . . .
					while (comp.secondDoc.getText(LineStart, 1).startsWith(""))
					{
						m++;
						LineStart = comp.secondArea.getLineStartOffset(m);
					}
					comp.secondArea.setCaretPosition(LineStart + (comp.prefixWidth + 1));
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
				return;
			}
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				int LineEnd = comp.mergeArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.mergeArea.getLineStartOffset(m);

				if (caretOffset != LineEnd - 1)
				{
					// Just move one . . .
					comp.mergeArea.setCaretPosition(caretOffset + 1);
				}
				else
				{
					// Go past the prefix of the next matching line DOWN . . .
					while (comp.mergeDoc.getText(LineStart, 1).startsWith(""))
					{
						m++;
						LineStart = comp.mergeArea.getLineStartOffset(m);
					}
					// Merge panes put the caret after their one-column prefix.
					comp.mergeArea.setCaretPosition(LineStart + 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
				return;
			}
			return;
		}

		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				int LineEnd = comp.toggleMergeArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.toggleMergeArea.getLineStartOffset(m);

				if (caretOffset != LineEnd - 1)
				{
					// Just move one . . .
					comp.toggleMergeArea.setCaretPosition(caretOffset + 1);
					return;
				}

				// Go past the prefix of the next matching line DOWN . . .
				while (comp.mergeDoc.getText(LineStart, 1).startsWith(""))
				{
					m++;
					LineStart = comp.toggleMergeArea.getLineStartOffset(m);
				}
				comp.toggleMergeArea.setCaretPosition(LineStart + 1);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
			}
		}
	}

	// Ctrl-left arrow a word.
	public void GECtrlLeft_Action()
	{
		// Word version of GELeft_Action: Utilities.getPreviousWord gives the start of the previous
		// word, used when it lies past the prefix; otherwise the caret goes to the end of the
		// nearest qualifying line above.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					int LineStart = comp.firstArea.getLineStartOffset(e_Line);

					int key_stop = Utilities.getPreviousWord(comp.firstArea, caretOffset);
					// The word start must be more than prefixWidth columns in, so one exactly at
					// the first text column is accepted. Example with prefixWidth 2: key_stop 3
					// columns in gives 3 > 2 and is used.
					if (key_stop - LineStart > comp.prefixWidth)
					{
						// Go prev word . . .
						comp.firstArea.setCaretPosition(key_stop);
					}
					else
					{
						// Else go to the end of the next matching line UP . . .
						int m = e_Line - 1;
						while (true)
						{
							int upStart = comp.firstArea.getLineStartOffset(m);
							if (! comp.firstDoc.getText(upStart, 1).startsWith(""))
								break;
							m--;
						}
						int LineEnd = comp.firstArea.getLineEndOffset(m);
						comp.firstArea.setCaretPosition(LineEnd - 1);
					}
				}
				catch (java.lang.Exception ex)
				{
					System.err.println(DalsalioEditActs.strings[1]);
					return;
				}
				return;
			}

			if (! comp.secondActive)
				return;

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				int LineStart = comp.secondArea.getLineStartOffset(e_Line);

				int key_stop = Utilities.getPreviousWord(comp.secondArea, caretOffset);
				if (key_stop - LineStart > comp.prefixWidth)
				{
					// Go prev word . . .
					comp.secondArea.setCaretPosition(key_stop);
				}
				else
				{
					// Else go to the end of the next matching line UP . . .
					int m = e_Line - 1;
					while (true)
					{
						int upStart = comp.secondArea.getLineStartOffset(m);
						if (! comp.secondDoc.getText(upStart, 1).startsWith(""))
							break;
						m--;
					}
					int LineEnd = comp.secondArea.getLineEndOffset(m);
					comp.secondArea.setCaretPosition(LineEnd - 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
				return;
			}
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.mergeArea.getLineStartOffset(e_Line);

				int key_stop = Utilities.getPreviousWord(comp.mergeArea, caretOffset);
				// Merge panes accept any word start past column 0.
				if (key_stop - LineStart > 0)
				{
					// Go prev word . . .
					comp.mergeArea.setCaretPosition(key_stop);
				}
				else
				{
					// Else go to the end of the next matching line UP . . .
					int m = e_Line - 1;
					while (true)
					{
						int upStart = comp.mergeArea.getLineStartOffset(m);
						if (! comp.mergeDoc.getText(upStart, 1).startsWith(""))
							break;
						m--;
					}
					int LineEnd = comp.mergeArea.getLineEndOffset(m);
					comp.mergeArea.setCaretPosition(LineEnd - 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
				return;
			}
			return;
		}

		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				int LineStart = comp.toggleMergeArea.getLineStartOffset(e_Line);

				int key_stop = Utilities.getPreviousWord(comp.toggleMergeArea, caretOffset);
				if (key_stop - LineStart > 0)
				{
					// Go prev word . . .
					comp.toggleMergeArea.setCaretPosition(key_stop);
					return;
				}

				// Else go to the end of the next matching line UP . . .
				int m = e_Line - 1;
				while (true)
				{
					int upStart = comp.toggleMergeArea.getLineStartOffset(m);
					if (! comp.mergeDoc.getText(upStart, 1).startsWith(""))
						break;
					m--;
				}
				int LineEnd = comp.toggleMergeArea.getLineEndOffset(m);
				comp.toggleMergeArea.setCaretPosition(LineEnd - 1);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[1]);
			}
		}
	}

	// Ctrl-Right arrow a word.
	public void GECtrlRight_Action()
	{
		// Word version of GERight_Action: Utilities.getNextWord is used when it stays before the
		// next line's start; otherwise the caret goes to the first text column of the next
		// qualifying line.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				try
				{
					int caretOffset = comp.firstArea.getCaretPosition();
					int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
					comp.firstArea.getLineEndOffset(e_Line);

					int m = e_Line + 1;
					int LineStart = comp.firstArea.getLineStartOffset(m);

					int key_stop = Utilities.getNextWord(comp.firstArea, caretOffset);
					// A next word at or past the following line's start would land in that line's
					// prefix, so the prefix-skipping jump is used instead.
					if (key_stop < LineStart)
					{
						// Go next word . . .
						comp.firstArea.setCaretPosition(key_stop);
					}
					else
					{
						// Else go past the prefix of the next matching line DOWN . . .
						while (comp.firstDoc.getText(LineStart, 1).startsWith(""))
						{
							m++;
							LineStart = comp.firstArea.getLineStartOffset(m);
						}
						comp.firstArea.setCaretPosition(LineStart + (comp.prefixWidth + 1));
					}
				}
				catch (java.lang.Exception ex)
				{
					System.err.println(DalsalioEditActs.strings[14]);
					return;
				}
				return;
			}

			if (! comp.secondActive)
				return;

			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				comp.secondArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.secondArea.getLineStartOffset(m);

				int key_stop = Utilities.getNextWord(comp.secondArea, caretOffset);
				if (key_stop < LineStart)
				{
					// Go next word . . .
					comp.secondArea.setCaretPosition(key_stop);
				}
				else
				{
					// Else go past the prefix of the next matching line DOWN . . .
					while (comp.secondDoc.getText(LineStart, 1).startsWith(""))
					{
						m++;
						LineStart = comp.secondArea.getLineStartOffset(m);
					}
					comp.secondArea.setCaretPosition(LineStart + (comp.prefixWidth + 1));
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
				return;
			}
			return;
		}

		if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			if (! comp.mergeActive)
				return;

			try
			{
				int caretOffset = comp.mergeArea.getCaretPosition();
				int e_Line = comp.mergeArea.getLineOfOffset(caretOffset);
				comp.mergeArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.mergeArea.getLineStartOffset(m);

				int key_stop = Utilities.getNextWord(comp.mergeArea, caretOffset);
				if (key_stop < LineStart)
				{
					// Go next word . . .
					comp.mergeArea.setCaretPosition(key_stop);
				}
				else
				{
					// Else go past the prefix of the next matching line DOWN . . .
					while (comp.mergeDoc.getText(LineStart, 1).startsWith(""))
					{
						m++;
						LineStart = comp.mergeArea.getLineStartOffset(m);
					}
					comp.mergeArea.setCaretPosition(LineStart + 1);
				}
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
				return;
			}
			return;
		}

		if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			try
			{
				int caretOffset = comp.toggleMergeArea.getCaretPosition();
				int e_Line = comp.toggleMergeArea.getLineOfOffset(caretOffset);
				comp.toggleMergeArea.getLineEndOffset(e_Line);

				int m = e_Line + 1;
				int LineStart = comp.toggleMergeArea.getLineStartOffset(m);

				int key_stop = Utilities.getNextWord(comp.toggleMergeArea, caretOffset);
				if (key_stop < LineStart)
				{
					// Go next word . . .
					comp.toggleMergeArea.setCaretPosition(key_stop);
					return;
				}

				// Else go past the prefix of the next matching line DOWN . . .
				while (comp.mergeDoc.getText(LineStart, 1).startsWith(""))
				{
					m++;
					LineStart = comp.toggleMergeArea.getLineStartOffset(m);
				}
				comp.toggleMergeArea.setCaretPosition(LineStart + 1);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[14]);
			}
		}
	}

	// Mark the front of every selected line.
	public void GEMark_Action()
	{
		// Rewrites the marker column of every line touched by the selection in one area, with undo
		// recording switched off. Each line's marker character is replaced by inserting the new
		// one after it and then removing the old, so the line keeps its length. The selection is
		// then collapsed at its end, the display repainted at once and a mark task queued.
		String testChar = null;

		if (comp.mergePanel.isVisible())
		{
			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
			{
				int s = comp.mergeArea.getSelectionStart();
				int e = comp.mergeArea.getSelectionEnd();
				int testIndex_b = 0;

				try
				{
					int first_Line = comp.mergeArea.getLineOfOffset(s);
					// The scan starts at the first selected line's start so its marker is
					// included; on failure it starts at the selection start.
					s = comp.mergeArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Keep these edits out of the undo tracking:
				comp.recordUndo = false;

				// i steps from line start to line start; the inner loop moves it forward until the
				// character before it is a newline or the selection end is reached.
				int i = s;
				while (i < e)
				{
					// Move forward to the start of a line:
					while ((i > 0) && (i < e))
					{
						try
						{
							testChar = comp.mergeDoc.getText(i - 1, 1);
						}
						catch (java.lang.Exception fe)
						{
							break;
						}
						if (testChar.startsWith("\n"))
							break;
						i++;
					}

					// A line is rewritten only when its marker lies at least two characters before
					// the selection end; for example a selection ending at 10 handles a marker at
					// 8 but not one at 9.
					if ((i + testIndex_b + 1) < e)
					{
						try
						{
							// testIndex_b puts the marker column after the line-number columns: 0
							// in merge areas, linoWidth in split panes and twice that in
							// toggleArea when numbers are shown.
							testChar = comp.mergeDoc.getText(i + testIndex_b, 1);
							if (testChar.startsWith(""))
								comp.mergeDoc.insertString(i + 1 + testIndex_b, " ", comp.markedAttrs);
							else
								comp.mergeDoc.insertString(i + 1 + testIndex_b, "", comp.plainAttrs);

							// Delete the original char on the line:
							comp.mergeDoc.remove(i + testIndex_b, 1);
						}
						catch (java.lang.Exception ex)
						{
							break;
						}
					}

					// Jumps past the marker just handled; the inner loop then finds the next line
					// start.
					i += (1 + testIndex_b);
				}

				// setSelectionStart(e) also moves the end when needed, collapsing the selection at
				// its end.
				comp.mergeArea.setSelectionStart(e);
				// RePaint_Immed repaints now; the queued task runs after repaintDelay is set to
				// 10.
				comp.RePaint_Immed();

				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new MergeMarkTask(this));
				return;
			}

			// Toggle merge area, again applying its offsets to mergeDoc.
			if (comp.toggleMergeArea.getSelectionStart() != comp.toggleMergeArea.getSelectionEnd())
			{
				int s = comp.toggleMergeArea.getSelectionStart();
				int e = comp.toggleMergeArea.getSelectionEnd();
				int testIndex_b = 0;

				try
				{
					int first_Line = comp.toggleMergeArea.getLineOfOffset(s);
					s = comp.toggleMergeArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Keep these edits out of the undo tracking:
				comp.recordUndo = false;

				int i = s;
				while (i < e)
				{
					// Move forward to the start of a line:
					while ((i > 0) && (i < e))
					{
						try
						{
							testChar = comp.mergeDoc.getText(i - 1, 1);
						}
						catch (java.lang.Exception fe)
						{
							break;
						}
						if (testChar.startsWith("\n"))
							break;
						i++;
					}

					if ((i + testIndex_b + 1) < e)
					{
						try
						{
							testChar = comp.mergeDoc.getText(i + testIndex_b, 1);
							if (testChar.startsWith(""))
								comp.mergeDoc.insertString(i + 1 + testIndex_b, " ", comp.markedAttrs);
							else
								comp.mergeDoc.insertString(i + 1 + testIndex_b, "", comp.plainAttrs);

							// Delete the original char on the line:
							comp.mergeDoc.remove(i + testIndex_b, 1);
						}
						catch (java.lang.Exception ex)
						{
							break;
						}
					}

					i += (1 + testIndex_b);
				}

				comp.toggleMergeArea.setSelectionStart(e);
				comp.RePaint_Immed();

				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new ToggleMergeMarkTask(this));
				return;
			}
		}

		// Split view: firstArea is used if it has a selection, otherwise secondArea; no active
		// flag is checked here.
		if (comp.split_View)
		{
			if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd())
			{
				int s = comp.firstArea.getSelectionStart();
				int e = comp.firstArea.getSelectionEnd();
				int testIndex_b = 0;
				if (comp.show_Lino)
					testIndex_b = comp.linoWidth;

				try
				{
					int first_Line = comp.firstArea.getLineOfOffset(s);
					s = comp.firstArea.getLineStartOffset(first_Line);
				}
				catch (java.lang.Exception lsbe)
				{ }

				// Keep these edits out of the undo tracking:
				comp.recordUndo = false;

				int i = s;
				while (i < e)
				{
					// Move forward to the start of a line:
					while ((i > 0) && (i < e))
					{
						try
						{
							testChar = comp.firstDoc.getText(i - 1, 1);
						}
						catch (java.lang.Exception fe)
						{
							break;
						}
						if (testChar.startsWith("\n"))
							break;
						i++;
					}

					if ((i + testIndex_b + 1) < e)
					{
						try
						{
							testChar = comp.firstDoc.getText(i + testIndex_b, 1);
							if (testChar.startsWith(""))
								comp.firstDoc.insertString(i + 1 + testIndex_b, " ", comp.markedAttrs);
							else
								comp.firstDoc.insertString(i + 1 + testIndex_b, "", comp.plainAttrs);

							// Delete the original char on the line:
							comp.firstDoc.remove(i + testIndex_b, 1);
						}
						catch (java.lang.Exception ex)
						{
							break;
						}
					}

					i += (1 + testIndex_b);
				}

				comp.firstArea.setSelectionStart(e);
				comp.RePaint_Immed();

				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new SplitMarkTask(this));
				return;
			}

			if (comp.secondArea.getSelectionStart() == comp.secondArea.getSelectionEnd())
				return;

			int s = comp.secondArea.getSelectionStart();
			int e = comp.secondArea.getSelectionEnd();
			int testIndex_b = 0;
			if (comp.show_Lino)
				testIndex_b = comp.linoWidth;

			try
			{
				int first_Line = comp.secondArea.getLineOfOffset(s);
				s = comp.secondArea.getLineStartOffset(first_Line);
			}
			catch (java.lang.Exception lsbe)
			{ }

			// Keep these edits out of the undo tracking:
			comp.recordUndo = false;

			int i = s;
			while (i < e)
			{
				// Move forward to the start of a line:
				while ((i > 0) && (i < e))
				{
					try
					{
						testChar = comp.secondDoc.getText(i - 1, 1);
					}
					catch (java.lang.Exception fe)
					{
						break;
					}
					if (testChar.startsWith("\n"))
						break;
					i++;
				}

				if ((i + testIndex_b + 1) < e)
				{
					try
					{
						testChar = comp.secondDoc.getText(i + testIndex_b, 1);
						if (testChar.startsWith(""))
							comp.secondDoc.insertString(i + 1 + testIndex_b, " ", comp.markedAttrs);
						else
							comp.secondDoc.insertString(i + 1 + testIndex_b, "", comp.plainAttrs);

						// Delete the original char on the line:
						comp.secondDoc.remove(i + testIndex_b, 1);
					}
					catch (java.lang.Exception ex)
					{
						break;
					}
				}

				i += (1 + testIndex_b);
			}

			comp.secondArea.setSelectionStart(e);
			comp.RePaint_Immed();

			comp.repaintDelay = 10;
			SwingUtilities.invokeLater(new SecondMarkTask(this));
			return;
		}

		// Single toggleArea outside split view, edited through toggleDoc.
		if (comp.toggleArea.getSelectionStart() != comp.toggleArea.getSelectionEnd())
		{
			int s = comp.toggleArea.getSelectionStart();
			int e = comp.toggleArea.getSelectionEnd();
			int testIndex_b = 0;
			if (comp.show_Lino)
				testIndex_b = comp.linoWidth + comp.linoWidth;

			try
			{
				int first_Line = comp.toggleArea.getLineOfOffset(s);
				s = comp.toggleArea.getLineStartOffset(first_Line);
			}
			catch (java.lang.Exception lsbe)
			{ }

			// Keep these edits out of the undo tracking:
			comp.recordUndo = false;

			int i = s;
			while (i < e)
			{
				// Move forward to the start of a line:
				while ((i > 0) && (i < e))
				{
					try
					{
						testChar = comp.toggleDoc.getText(i - 1, 1);
					}
					catch (java.lang.Exception fe)
					{
						break;
					}
					if (testChar.startsWith("\n"))
						break;
					i++;
				}

				if ((i + testIndex_b + 1) < e)
				{
					try
					{
						testChar = comp.toggleDoc.getText(i + testIndex_b, 1);
						if (testChar.startsWith(""))
							comp.toggleDoc.insertString(i + 1 + testIndex_b, " ", comp.markedAttrs);
						else
							comp.toggleDoc.insertString(i + 1 + testIndex_b, "", comp.plainAttrs);

						// Delete the original char on the line:
						comp.toggleDoc.remove(i + testIndex_b, 1);
					}
					catch (java.lang.Exception ex)
					{
						break;
					}
				}

				i += (1 + testIndex_b);
			}

			comp.toggleArea.setSelectionStart(e);
			comp.RePaint_Immed();

			comp.repaintDelay = 10;
			SwingUtilities.invokeLater(new ToggleMarkTask(this));
		}
	}

	// Insert Ctrl-F Flip Line Action.
	public void GEFlip_Action()
	{
		// Works only with the merge panel shown and at least one merge block. From the current
		// block's stored Position it reads the first character of each line: a line starting with
		// a space ends the block, the first line gives s, and the first line whose first character
		// differs gives e. The lines from e to the block end are cut and pasted back at s, and the
		// block's Position is rebuilt at s.
		if (! (comp.mergePanel.isVisible()))
			return;

		// Grab the offset of the current merge block  . . .
		int startFlipOffset = -1;
		// merge_Blocks holds Positions and mergeBlockIndex selects the current one; an empty list
		// leaves nothing to do.
		if (comp.merge_Blocks.size() > 0)
			startFlipOffset = ((Position) comp.merge_Blocks.elementAt(comp.mergeBlockIndex)).getOffset();

		if (startFlipOffset == -1)
			return;

		String testChar = null;
		String testChar2 = null;

		int s = -1;
		int e = -1;
		int markEnd = -1;

		String markupStuffStart = null;
		String markupStuffEnd = null;

		// Scan the block line by line:
		flipScan:
		while (startFlipOffset > -1)
		{
			try
			{
				testChar = comp.mergeDoc.getText(startFlipOffset, 1);
			}
			catch (java.lang.Exception sze)
			{
				break;
			}

			// markEnd is the offset just before the space-led line, the newline ending the block's
			// last line.
			if (testChar.startsWith(" "))
			{
				markEnd = startFlipOffset - 1;
				break;
			}

			// Remember the first line's start:
			if (markupStuffStart == null)
			{
				// Only the first line sets s and markupStuffStart; later lines are compared with
				// that first character.
				markupStuffStart = testChar;
				s = startFlipOffset;
			}

			// . . . and the first line that starts differently:
			if ((markupStuffEnd == null) && (! testChar.startsWith(markupStuffStart)))
			{
				// e is fixed at the first differing line; later lines do not move it.
				markupStuffEnd = testChar;
				e = startFlipOffset;
			}

			// Skip to the next line's start:
			do
			{
				if (startFlipOffset <= -1)
					continue flipScan;
				// Advances character by character to the line's newline; a read failure goes to
				// the labelled loop, whose test still holds, so the next read fails again and
				// breaks out of the scan.
				startFlipOffset++;
				try
				{
					testChar2 = comp.mergeDoc.getText(startFlipOffset, 1);
				}
				catch (java.lang.Exception sze)
				{
					continue flipScan;
				}
			}
			while (! testChar2.startsWith("\n"));
			// Steps past the newline onto the next line's first character.
			startFlipOffset++;
		}

		// If every line in the block starts the same way there is nothing to move.
		if (markupStuffEnd == null)
			return;

		// Example: block lines "Aone", "Atwo", "Bthree", "Bfour" followed by " next": s is the
		// start of "Aone", e the start of "Bthree" and markEnd the newline after "Bfour", so the
		// selection covers "Bthree\nBfour\n".
		if (! comp.split_View)
		{
			comp.toggleMergeArea.setSelectionStart(e);
			comp.toggleMergeArea.setSelectionEnd(markEnd + 1);
		}
		else
		{
			comp.mergeArea.setSelectionStart(e);
			comp.mergeArea.setSelectionEnd(markEnd + 1);
		}

		// ^X Rip out the differing part:
		comp.recordUndo = false;
		// The cut goes through GECut_CompoundAction with undo recording off, using the selection
		// set in whichever merge area is showing.
		GECut_CompoundAction();

		// The caret is placed at s so the paste action inserts there.
		if (! comp.split_View)
			comp.toggleMergeArea.setCaretPosition(s);
		else
			comp.mergeArea.setCaretPosition(s);

		// ^Y Stick it to the top:
		GEPaste_Action();

		// Push this Block Offset Position onto the Vector:
		comp.merge_Blocks.removeElementAt(comp.mergeBlockIndex);
		Position mbPosition = null;
		try
		{
			// A fresh Position at s replaces the old entry at the same index, so the block is
			// found at its new first line; if createPosition fails a null is stored.
			mbPosition = comp.mergeDoc.createPosition(s);
		}
		catch (java.lang.Exception excd) { }
		comp.merge_Blocks.insertElementAt(mbPosition, comp.mergeBlockIndex);

		// repaintDelay is set before the repaint task is queued.
		comp.repaintDelay = 10;
		SwingUtilities.invokeLater(new FlipRepaintTask(this));
	}

	// Replace the current difference in the first file with the second file's.
	public void GERep1_Action()
	{
		// Copies the current difference from the second pane over the one in the first, only in
		// split view without the merge panel and with diffIndex not negative. fir_Diffs and
		// secondDiffs hold four Positions per difference, with diffIndex*4 its start and
		// diffIndex*4 + 3 its end. The copy goes through GECopy_Action and the paste through
		// comp.lAction.Paste_Action in compound mode; the first pane is then marked dirty and its
		// start and end Positions rebuilt.
		if (comp.mergePanel.isVisible())
			return;

		if (! comp.split_View)
			return;

		if (comp.diffIndex < 0)
			return;

		// Example: diffIndex 2 reads elements 8 and 11 of each list.
		int markStart = ((Position) comp.fir_Diffs.elementAt(comp.diffIndex * 4)).getOffset();
		int markEnd = ((Position) comp.fir_Diffs.elementAt((comp.diffIndex * 4) + 3)).getOffset();
		int s = ((Position) comp.secondDiffs.elementAt(comp.diffIndex * 4)).getOffset();
		int e = ((Position) comp.secondDiffs.elementAt((comp.diffIndex * 4) + 3)).getOffset();
		int testIndex_b = 0;
		if (comp.show_Lino)
			testIndex_b = comp.linoWidth;

		String gs_spot = null;
		String ys_spot = null;

		try
		{
			// Reads up to six characters at each mark; Math.min keeps the length inside the
			// document when a mark is near its end.
			gs_spot = comp.firstArea.getText(markStart, Math.min(6, comp.firstArea.getDocument().getLength() - markStart));
			comp.firstArea.getText(markEnd, Math.min(6, comp.firstArea.getDocument().getLength() - markEnd));
			ys_spot = comp.secondArea.getText(s, Math.min(6, comp.secondArea.getDocument().getLength() - s));
			comp.secondArea.getText(e, Math.min(6, comp.secondArea.getDocument().getLength() - e));
		}
		catch (BadLocationException ble)
		{ }

		// Allow for the line number width when Show Lino is on . . .
		int delta_1 = testIndex_b;
		// Each start moves back by the line-number width unless the text at its mark passes the
		// test, in which case it stays.
		if (gs_spot.startsWith(""))
			delta_1 = 0;
		int delta_2 = testIndex_b;
		if (ys_spot.startsWith(""))
			delta_2 = 0;

		markStart -= delta_1;
		s -= delta_2;

		// The source range runs to one past e, so the character at e is included.
		comp.secondArea.setSelectionStart(s);
		comp.secondArea.setSelectionEnd(e + 1);

		// GECopy_Action tries firstArea first when firstActive is set, so the flags are flipped to
		// make it copy from secondArea, then set back before the paste.
		comp.firstActive = false;
		comp.secondActive = true;

		GECopy_Action();

		comp.firstArea.setCaretPosition(markStart);

		comp.firstActive = true;
		comp.secondActive = false;

		// This range in the first pane is what the paste replaces.
		comp.firstArea.setSelectionStart(markStart);
		comp.firstArea.setSelectionEnd(markEnd + 1);

		// record the pre-change length of this paste:
		int preLength = comp.firstDoc.getLength();

		// strings[7] puts the paste into compound mode; the length is taken before and after it so
		// the end mark can be shifted by the change.
		comp.curr_Act = DalsalioEditActs.strings[7];
		comp.lAction.Paste_Action();
		comp.fir_Is_Dirty = true;

		// record the post-change length of this paste:
		int postLength = comp.firstDoc.getLength();

		// Re-stuff the start mark offset:
		comp.fir_Diffs.removeElementAt(comp.diffIndex * 4);
		Position ngPosition = null;
		// newStart adds the second pane's start shift, delta_2, back onto the adjusted first-pane
		// start.
		int newStart = markStart + delta_2;
		try
		{
			ngPosition = comp.firstDoc.createPosition(newStart);
		}
		catch (java.lang.Exception excd) { }
		// The old start is removed and the new Position inserted at the same index, keeping the
		// four-entry layout; a failed createPosition stores null.
		comp.fir_Diffs.insertElementAt(ngPosition, comp.diffIndex * 4);

		// Re-stuff the end mark offset:
		comp.fir_Diffs.removeElementAt((comp.diffIndex * 4) + 3);
		Position nfPosition = null;
		// Example: markEnd 120 with the length going from 1000 to 1030 gives a new end at 150.
		int adjustedEnd = markEnd + (postLength - preLength);
		try
		{
			nfPosition = comp.firstDoc.createPosition(adjustedEnd);
		}
		catch (java.lang.Exception exdt) { }
		comp.fir_Diffs.insertElementAt(nfPosition, (comp.diffIndex * 4) + 3);

		// Now clear the selection, just to make it obvious:
		comp.secondArea.setSelectionStart(s);
		// Collapsing the source selection at s clears it.
		comp.secondArea.setSelectionEnd(s);

		// updateIdif runs only when show_Idif is on.
		if (comp.show_Idif)
			comp.updateIdif(true);

		int white_Probe = newStart;
		String probe = null;
		try
		{
			probe = comp.firstArea.getText(white_Probe, 1);
		}
		catch (BadLocationException ble)
		{ }

		FontMetrics gs_FontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color currTagColor;
		// The character at the new start chooses the insert or delete colour for the queued
		// highlight; the font metrics come from dalsalioInserfont.
		if (probe.startsWith(""))
			currTagColor = comp.dalsalioInserColor;
		else
			currTagColor = comp.dalsalioDeletColor;

		SwingUtilities.invokeLater(new Repa1HighlightTask(this, white_Probe, gs_FontMetrics, currTagColor));
	}

	// Replace the current difference in the second file with the first file's.
	public void GERep2_Action()
	{
		// Mirror of GERep1_Action: copies the difference from the first pane into the second,
		// marks the second pane dirty and rebuilds the second pane's Positions, adding delta_1
		// back to the new start.
		if (comp.mergePanel.isVisible())
			return;

		if (! comp.split_View)
			return;

		if (comp.diffIndex < 0)
			return;

		int markStart = ((Position) comp.fir_Diffs.elementAt(comp.diffIndex * 4)).getOffset();
		int markEnd = ((Position) comp.fir_Diffs.elementAt((comp.diffIndex * 4) + 3)).getOffset();
		int s = ((Position) comp.secondDiffs.elementAt(comp.diffIndex * 4)).getOffset();
		int e = ((Position) comp.secondDiffs.elementAt((comp.diffIndex * 4) + 3)).getOffset();
		int testIndex_b = 0;
		if (comp.show_Lino)
			testIndex_b = comp.linoWidth;

		String gs_spot = null;
		String ys_spot = null;

		try
		{
			gs_spot = comp.firstArea.getText(markStart, Math.min(6, comp.firstArea.getDocument().getLength() - markStart));
			comp.firstArea.getText(markEnd, Math.min(6, comp.firstArea.getDocument().getLength() - markEnd));
			ys_spot = comp.secondArea.getText(s, Math.min(6, comp.secondArea.getDocument().getLength() - s));
			comp.secondArea.getText(e, Math.min(6, comp.secondArea.getDocument().getLength() - e));
		}
		catch (BadLocationException ble)
		{ }

		// Allow for the line number width when Show Lino is on . . .
		int delta_1 = testIndex_b;
		if (gs_spot.startsWith(""))
			delta_1 = 0;
		int delta_2 = testIndex_b;
		if (ys_spot.startsWith(""))
			delta_2 = 0;

		markStart -= delta_1;
		s -= delta_2;

		comp.firstArea.setSelectionStart(markStart);
		comp.firstArea.setSelectionEnd(markEnd + 1);

		// firstActive is set so GECopy_Action copies from firstArea.
		comp.firstActive = true;
		comp.secondActive = false;

		GECopy_Action();

		comp.secondArea.setCaretPosition(s);

		comp.firstActive = false;
		comp.secondActive = true;

		comp.secondArea.setSelectionStart(s);
		comp.secondArea.setSelectionEnd(e + 1);

		// record the pre-change length of this paste:
		int preLength = comp.secondDoc.getLength();

		comp.curr_Act = DalsalioEditActs.strings[7];
		comp.lAction.Paste_Action();
		comp.sec_Is_Dirty = true;

		// record the post-change length of this paste:
		int postLength = comp.secondDoc.getLength();

		// Re-stuff the top mark offset:
		comp.secondDiffs.removeElementAt(comp.diffIndex * 4);
		Position ysPosition = null;
		int newStart = s + delta_1;
		try
		{
			ysPosition = comp.secondDoc.createPosition(newStart);
		}
		catch (java.lang.Exception excd) { }
		comp.secondDiffs.insertElementAt(ysPosition, comp.diffIndex * 4);

		// Re-stuff the bottom mark offset:
		comp.secondDiffs.removeElementAt((comp.diffIndex * 4) + 3);
		Position yfPosition = null;
		// The end moves by the second pane's length change, as in GERep1_Action.
		int adjustedEnd = e + (postLength - preLength);
		try
		{
			yfPosition = comp.secondDoc.createPosition(adjustedEnd);
		}
		catch (java.lang.Exception exdt) { }
		comp.secondDiffs.insertElementAt(yfPosition, (comp.diffIndex * 4) + 3);

		// Now clear the selection, just to make it obvious:
		comp.firstArea.setSelectionStart(markStart);
		comp.firstArea.setSelectionEnd(markStart);

		if (comp.show_Idif)
			comp.updateIdif(true);

		int white_Probe = newStart;
		String probe = null;
		try
		{
			probe = comp.secondArea.getText(white_Probe, 1);
		}
		catch (BadLocationException ble)
		{ }

		FontMetrics ys_FontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color currTagColor;
		if (probe.startsWith(""))
			currTagColor = comp.dalsalioInserColor;
		else
			currTagColor = comp.dalsalioDeletColor;

		SwingUtilities.invokeLater(new SpotHighlightTask(this, white_Probe, ys_FontMetrics, currTagColor));
	}

	// Ctl+M Mark Advance Action.
	public void GEAdMA_Action()
	{
		// In split view without the merge panel, rewrites the marker column of the caret line in
		// the active pane and counts the edit in fir_MAs or sec_MAs. When the two counts become
		// equal, the marked line numbers are collected again, the display refreshed and a task
		// queued with the saved scroll value.
		if (comp.mergePanel.isVisible())
			return;

		if (! comp.split_View)
			return;

		// Working in the first pane:
		if (comp.firstActive)
		{
			int linenum_Pane_Width = 0;
			if (comp.show_Lino)
				linenum_Pane_Width = comp.linoWidth;

			// The mark edit must not change the dirty state:
			boolean true_Dirty_State = comp.fir_Is_Dirty;

			// Any lookup failure prints a table message and leaves the line unchanged.
			int LineStart;
			try
			{
				int caretOffset = comp.firstArea.getCaretPosition();
				int e_Line = comp.firstArea.getLineOfOffset(caretOffset);
				LineStart = comp.firstArea.getLineStartOffset(e_Line);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[0]);
				return;
			}

			String markStuff;
			try
			{
				// The marker sits after the line-number columns when numbers are shown.
				markStuff = comp.firstDoc.getText(LineStart + linenum_Pane_Width, 1);
			}
			catch (java.lang.Exception sze)
			{
				return;
			}

			if (markStuff.equals(""))
				return;

			try
			{
				// The replacement goes in after the old marker before the old one is removed, so
				// the line keeps its length; either failure returns before the dirty flag is
				// restored and before the counter changes.
				comp.firstDoc.insertString(LineStart + 1 + linenum_Pane_Width, "", comp.markedAttrs);
			}
			catch (java.lang.Exception tps)
			{
				return;
			}
			try
			{
				comp.firstDoc.remove(LineStart + linenum_Pane_Width, 1);
			}
			catch (java.lang.Exception tps)
			{
				return;
			}

			comp.fir_Is_Dirty = true_Dirty_State;

			comp.fir_MAs++;

			// Marks are collected and the view refreshed only once both panes have made the same
			// number of advances.
			if (comp.fir_MAs == comp.sec_MAs)
			{
				// Rebuild the local copy of what the marks are . . .
				collectMarkLines();

				// The scroll value is read before refreshDisplay so the queued task can use it.
				int vert_scrupshift = comp.guifScroll_Bar.getValue();
				comp.refreshDisplay();

				comp.scrollDelay = 10;
				SwingUtilities.invokeLater(new MarkAdvanceScrollTask(this, vert_scrupshift));
			}
			return;
		}

		// Else working in second pane:
		if (comp.secondActive)
		{
			// Second pane: same steps on secondArea and secondDoc, counted in sec_MAs.
			int linenum_Pane_Width = 0;
			if (comp.show_Lino)
				linenum_Pane_Width = comp.linoWidth;

			// The mark edit must not change the dirty state:
			boolean true_Dirty_State = comp.sec_Is_Dirty;

			int LineStart;
			try
			{
				int caretOffset = comp.secondArea.getCaretPosition();
				int e_Line = comp.secondArea.getLineOfOffset(caretOffset);
				LineStart = comp.secondArea.getLineStartOffset(e_Line);
			}
			catch (java.lang.Exception ex)
			{
				System.err.println(DalsalioEditActs.strings[0]);
				return;
			}

			String markStuff;
			try
			{
				markStuff = comp.secondDoc.getText(LineStart + linenum_Pane_Width, 1);
			}
			catch (java.lang.Exception sze)
			{
				return;
			}

			if (markStuff.equals(""))
				return;

			try
			{
				comp.secondDoc.insertString(LineStart + 1 + linenum_Pane_Width, "", comp.markedAttrs);
			}
			catch (java.lang.Exception tps)
			{
				return;
			}
			try
			{
				comp.secondDoc.remove(LineStart + linenum_Pane_Width, 1);
			}
			catch (java.lang.Exception tps)
			{
				return;
			}

			comp.sec_Is_Dirty = true_Dirty_State;

			comp.sec_MAs++;

			if (comp.fir_MAs == comp.sec_MAs)
			{
				// Rebuild the local copy of what the marks are . . .
				collectMarkLines();

				int vert_scrupshift = comp.guifScroll_Bar.getValue();
				comp.refreshDisplay();

				comp.scrollDelay = 10;
				SwingUtilities.invokeLater(new SecondMarkAdvanceScrollTask(this, vert_scrupshift));
			}
			return;
		}
	}

	// Ctl+M Mark Clear Action.
	public void GEClMA_Action()
	{
		// Resets both advance counts so the next GEAdMA_Action starts matching from zero, then
		// refreshes and queues a task with the scroll value read before the refresh.
		comp.fir_MAs = 0;
		comp.sec_MAs = 0;

		int vert_scrupshift = comp.guifScroll_Bar.getValue();
		comp.refreshDisplay();

		comp.scrollDelay = 10;
		SwingUtilities.invokeLater(new MarkClearScrollTask(this, vert_scrupshift));
	}

	// Collect the numbers of the marked lines of both panes.
	private void collectMarkLines()
	{
		// Rebuilds fir_MAlis and sec_MAlis from the two documents. Each line's marker is its first
		// character if that is '|', otherwise the character after the line-number columns; '|'
		// lines get no number, every other line gets the next number from 1, and lines marked '='
		// are listed. Example with no numbers shown and lines "=a", "|x", "b", "=c": the list
		// becomes 1 and 3.
		String line_frag = null;
		String right_mark_side = null;
		// markStart scans forward for the next newline and markEnd is the start of the current
		// line.
		int markStart = 1;
		int markEnd = 0;
		int e_line = 0;
		int linenum_Pane_Width = 0;
		if (comp.show_Lino)
			linenum_Pane_Width = comp.linoWidth;

		// For the 1st pane first . . .
		if (comp.fir_MAlis.size() > 0)
			comp.fir_MAlis.removeAllElements();
		while (markStart < comp.firstDoc.getLength())
		{
			while (markStart < comp.firstDoc.getLength())
			{
				try
				{
					right_mark_side = comp.firstDoc.getText(markStart, 1);
				}
				catch (java.lang.Exception sze)
				{
					break;
				}

				if (right_mark_side.startsWith("\n"))
					break;

				markStart++;
			}

			if (right_mark_side.startsWith("\n"))
			{
				try
				{
					// line_frag runs from the line start up to its newline, excluding it.
					line_frag = comp.firstDoc.getText(markEnd, markStart - markEnd);
				}
				catch (java.lang.Exception sznt)
				{
					break;
				}

				// The next line starts just after the newline.
				markEnd = markStart + 1;

				char mchar;
				if (line_frag.charAt(0) == '|')
					mchar = line_frag.charAt(0);
				else
					mchar = line_frag.charAt(linenum_Pane_Width);

				// A '|' line gets no number; markStart moves past the newline and the rest of the
				// pass is skipped.
				if (mchar == '|')
				{
					markStart++;
					continue;
				}

				e_line++;

				if (mchar == '=')
					comp.fir_MAlis.addElement(new Integer(e_line));
			}

			// Steps past the newline, matching the '|' case above.
			markStart++;
		}

		// For the 2nd pane next . . .
		String line_frag2 = null;
		String right_mark_side2 = null;
		int markStart2 = 1;
		int markEnd2 = 0;
		int e_line2 = 0;
		if (comp.sec_MAlis.size() > 0)
			comp.sec_MAlis.removeAllElements();
		while (markStart2 < comp.secondDoc.getLength())
		{
			while (markStart2 < comp.secondDoc.getLength())
			{
				try
				{
					right_mark_side2 = comp.secondDoc.getText(markStart2, 1);
				}
				catch (java.lang.Exception sze)
				{
					break;
				}

				if (right_mark_side2.startsWith("\n"))
					break;

				markStart2++;
			}

			if (right_mark_side2.startsWith("\n"))
			{
				try
				{
					line_frag2 = comp.secondDoc.getText(markEnd2, markStart2 - markEnd2);
				}
				catch (java.lang.Exception sznt)
				{
					// For the second pane a read failure ends the whole method, while the first
					// pane's loop only breaks.
					return;
				}

				markEnd2 = markStart2 + 1;

				char mchar;
				if (line_frag2.charAt(0) == '|')
					mchar = line_frag2.charAt(0);
				else
					mchar = line_frag2.charAt(linenum_Pane_Width);

				if (mchar == '|')
				{
					markStart2++;
					continue;
				}

				e_line2++;

				if (mchar == '=')
					comp.sec_MAlis.addElement(new Integer(e_line2));
			}

			markStart2++;
		}
	}

	// Replaces the selected lines; returns the count of lines removed.
	private int replaceSelectedLines(boolean KeyKode)
	{
		// Replaces the selection in the editing area with whole lines and returns how many lines
		// were removed, or 0 when no area applies, editing is not allowed or a document call
		// fails. Ends inside a prefix are pulled to line boundaries, a partly kept first line
		// keeps its text through a leading newline, and a partly kept last line gets its prefix
		// back. With KeyKode true one copy of strings[4] is added per removed line.
		if ((comp.split_View) && (! (comp.mergePanel.isVisible())))
		{
			if (comp.firstActive)
			{
				if (! comp.allow_1stEditing)
					return 0;

				int this_Line_Count;
				try
				{
					int s = comp.firstArea.getSelectionStart();
					int e = comp.firstArea.getSelectionEnd();

					int startLine_monisinc = comp.firstArea.getLineOfOffset(s);
					int endLine_monisinc = comp.firstArea.getLineOfOffset(e);

					String replacing_Lines = "";
					String endPrefix = "";
					// line_Count starts as the number of line breaks between the selection's first
					// and last lines.
					int line_Count = endLine_monisinc - startLine_monisinc;

					int line_Start = comp.firstArea.getLineStartOffset(startLine_monisinc);
					int endLine_Start = comp.firstArea.getLineStartOffset(endLine_monisinc);

					// If the selection ends inside the last line's prefix, leave that line out:
					if (e - endLine_Start <= comp.prefixWidth + 1)
					{
						// A selection ending within the last line's prefix, at most prefixWidth +
						// 1 columns in, touches none of its text, so the range is cut back to the
						// end of the line above, past its newline.
						endLine_monisinc -= 1;
						e = comp.firstArea.getLineEndOffset(endLine_monisinc);
						line_Count -= 1;
					}

					comp.firstArea.getLineStartOffset(startLine_monisinc);
					int endLine_End = comp.firstArea.getLineEndOffset(endLine_monisinc);

					// A start inside the prefix is moved to the line start:
					if (s - line_Start <= comp.prefixWidth + 1)
					{
						// A start inside the prefix goes to the line start when several lines are
						// selected or when one line is selected up to its newline; a partial
						// selection within one line starts at the first text column instead.
						if (startLine_monisinc != endLine_monisinc)
							s = line_Start;
						else if (e < endLine_End - 1)
							s = line_Start + comp.prefixWidth + 1;
						else
							s = line_Start;
					}

					// An end on the last line's newline is widened to include it when the
					// selection covers several lines or one whole line.
					if ((e == endLine_End - 1) && (((s == line_Start)
							&& (startLine_monisinc == endLine_monisinc))
							|| (startLine_monisinc != endLine_monisinc)))
						e += 1;

					// If the range now takes the last line's newline, that line is removed too and
					// counted; otherwise, with several lines, the last line's prefix is read so it
					// can be put back in front of its remaining text.
					if (e == endLine_End)
						line_Count += 1;
					else if (startLine_monisinc != endLine_monisinc)
						endPrefix = comp.firstArea.getText(endLine_Start, comp.prefixWidth + 1);

					// When the first line is only partly selected, its kept text needs its own
					// line break and it is not counted as removed.
					if ((s != line_Start) && (startLine_monisinc != endLine_monisinc))
					{
						replacing_Lines = replacing_Lines + "\n";
						line_Count -= 1;
					}

					this_Line_Count = line_Count;

					if (KeyKode)
					{
						while (line_Count > 0)
						{
							replacing_Lines = replacing_Lines + DalsalioEditActs.strings[4];
							line_Count--;
						}
					}

					// replaceRange swaps the adjusted range for the newline, fillers and kept
					// prefix in one call; the length after it is handed to the queued task.
					comp.firstArea.replaceRange(replacing_Lines + endPrefix, s, e);

					int postLength = comp.firstDoc.getLength();
					SwingUtilities.invokeLater(new UndoIfLengthRunnable(this, postLength));

					// Collapses the selection at its start.
					comp.firstArea.setSelectionEnd(comp.firstArea.getSelectionStart());
				}
				catch (java.lang.Exception rex)
				{
					System.err.println(DalsalioEditActs.strings[6]);
					return 0;
				}

				// Use Left / Right routines to realign the caret:
				GELeft_Action();
				// Left then Right leaves the caret on a text column: from a prefix, Left jumps to
				// the previous line's end and Right then to the first text column of the next
				// qualifying line.
				GERight_Action();
				return this_Line_Count;
			}

			// Second pane: same steps on secondArea, with its own task and error message.
			if (comp.secondActive)
			{
				if (! comp.allow_2ndEditing)
					return 0;

				int this_Line_Count;
				try
				{
					int s = comp.secondArea.getSelectionStart();
					int e = comp.secondArea.getSelectionEnd();

					int startLine_monisinc = comp.secondArea.getLineOfOffset(s);
					int endLine_monisinc = comp.secondArea.getLineOfOffset(e);

					String replacing_Lines = "";
					String endPrefix = "";
					int line_Count = endLine_monisinc - startLine_monisinc;

					int line_Start = comp.secondArea.getLineStartOffset(startLine_monisinc);
					int endLine_Start = comp.secondArea.getLineStartOffset(endLine_monisinc);

					// If the selection ends inside the last line's prefix, leave that line out:
					if (e - endLine_Start <= comp.prefixWidth + 1)
					{
						endLine_monisinc -= 1;
						e = comp.secondArea.getLineEndOffset(endLine_monisinc);
						line_Count -= 1;
					}

					comp.secondArea.getLineStartOffset(startLine_monisinc);
					int endLine_End = comp.secondArea.getLineEndOffset(endLine_monisinc);

					// A start inside the prefix is moved to the line start:
					if (s - line_Start <= comp.prefixWidth + 1)
					{
						if (startLine_monisinc != endLine_monisinc)
							s = line_Start;
						else if (e < endLine_End - 1)
							s = line_Start + comp.prefixWidth + 1;
						else
							s = line_Start;
					}

					if ((e == endLine_End - 1) && (((s == line_Start)
							&& (startLine_monisinc == endLine_monisinc))
							|| (startLine_monisinc != endLine_monisinc)))
						e += 1;

					if (e == endLine_End)
						line_Count += 1;
					else if (startLine_monisinc != endLine_monisinc)
						endPrefix = comp.secondArea.getText(endLine_Start, comp.prefixWidth + 1);

					if ((s != line_Start) && (startLine_monisinc != endLine_monisinc))
					{
						replacing_Lines = replacing_Lines + "\n";
						line_Count -= 1;
					}

					this_Line_Count = line_Count;

					if (KeyKode)
					{
						while (line_Count > 0)
						{
							replacing_Lines = replacing_Lines + DalsalioEditActs.strings[4];
							line_Count--;
						}
					}

					comp.secondArea.replaceRange(replacing_Lines + endPrefix, s, e);

					int postLength = comp.secondDoc.getLength();
					SwingUtilities.invokeLater(new UndoIfLengthRunnableAlt(this, postLength));

					comp.secondArea.setSelectionEnd(comp.secondArea.getSelectionStart());
				}
				catch (java.lang.Exception rex)
				{
					System.err.println(DalsalioEditActs.strings[5]);
					return 0;
				}

				// Use Left / Right routines to realign the caret:
				GELeft_Action();
				GERight_Action();
				return this_Line_Count;
			}
		}
		else if ((comp.split_View) && (comp.mergePanel.isVisible()))
		{
			// Merge areas test the end against a one-column prefix, move a partial single-line
			// start to column 1 and keep one prefix character for the last line, while the start
			// test still uses prefixWidth + 1.
			if (comp.mergeActive)
			{
				int this_Line_Count;
				try
				{
					int s = comp.mergeArea.getSelectionStart();
					int e = comp.mergeArea.getSelectionEnd();

					int startLine_monisinc = comp.mergeArea.getLineOfOffset(s);
					int endLine_monisinc = comp.mergeArea.getLineOfOffset(e);

					String replacing_Lines = "";
					String endPrefix = "";
					int line_Count = endLine_monisinc - startLine_monisinc;

					int line_Start = comp.mergeArea.getLineStartOffset(startLine_monisinc);
					int endLine_Start = comp.mergeArea.getLineStartOffset(endLine_monisinc);

					// If the selection ends inside the last line's prefix, leave that line out:
					if (e - endLine_Start <= 1)
					{
						endLine_monisinc -= 1;
						e = comp.mergeArea.getLineEndOffset(endLine_monisinc);
						line_Count -= 1;
					}

					comp.mergeArea.getLineStartOffset(startLine_monisinc);
					int endLine_End = comp.mergeArea.getLineEndOffset(endLine_monisinc);

					// A start inside the prefix is moved to the line start:
					if (s - line_Start <= comp.prefixWidth + 1)
					{
						if (startLine_monisinc != endLine_monisinc)
							s = line_Start;
						else if (e < endLine_End - 1)
							s = line_Start + 1;
						else
							s = line_Start;
					}

					if ((e == endLine_End - 1) && (((s == line_Start)
							&& (startLine_monisinc == endLine_monisinc))
							|| (startLine_monisinc != endLine_monisinc)))
						e += 1;

					if (e == endLine_End)
						line_Count += 1;
					else if (startLine_monisinc != endLine_monisinc)
						endPrefix = comp.mergeArea.getText(endLine_Start, 1);

					if ((s != line_Start) && (startLine_monisinc != endLine_monisinc))
					{
						replacing_Lines = replacing_Lines + "\n";
						line_Count -= 1;
					}

					this_Line_Count = line_Count;

					if (KeyKode)
					{
						while (line_Count > 0)
						{
							replacing_Lines = replacing_Lines + DalsalioEditActs.strings[4];
							line_Count--;
						}
					}

					comp.mergeArea.replaceRange(replacing_Lines + endPrefix, s, e);

					int postLength = comp.mergeDoc.getLength();
					SwingUtilities.invokeLater(new SplitSelectionLengthTask(this, postLength));

					comp.mergeArea.setSelectionEnd(comp.mergeArea.getSelectionStart());
				}
				catch (java.lang.Exception rex)
				{
					System.err.println(DalsalioEditActs.strings[3]);
					return 0;
				}

				// Use Left / Right routines to realign the caret:
				GELeft_Action();
				GERight_Action();
				return this_Line_Count;
			}
		}
		else if (((! comp.split_View) && (comp.mergePanel.isVisible())) && (comp.toggleMergeActive))
		{
			// Toggle merge area outside split view, with the same one-column rules as mergeArea
			// and its length taken from mergeDoc.
			int this_Line_Count;
			try
			{
				int s = comp.toggleMergeArea.getSelectionStart();
				int e = comp.toggleMergeArea.getSelectionEnd();

				int startLine_monisinc = comp.toggleMergeArea.getLineOfOffset(s);
				int endLine_monisinc = comp.toggleMergeArea.getLineOfOffset(e);

				String replacing_Lines = "";
				String endPrefix = "";
				int line_Count = endLine_monisinc - startLine_monisinc;

				int line_Start = comp.toggleMergeArea.getLineStartOffset(startLine_monisinc);
				int endLine_Start = comp.toggleMergeArea.getLineStartOffset(endLine_monisinc);

				// If the selection ends inside the last line's prefix, leave that line out:
				if (e - endLine_Start <= 1)
				{
					endLine_monisinc -= 1;
					e = comp.toggleMergeArea.getLineEndOffset(endLine_monisinc);
					line_Count -= 1;
				}

				comp.toggleMergeArea.getLineStartOffset(startLine_monisinc);
				int endLine_End = comp.toggleMergeArea.getLineEndOffset(endLine_monisinc);

				// A start inside the prefix is moved to the line start:
				if (s - line_Start <= comp.prefixWidth + 1)
				{
					if (startLine_monisinc != endLine_monisinc)
						s = line_Start;
					else if (e < endLine_End - 1)
						s = line_Start + 1;
					else
						s = line_Start;
				}

				if ((e == endLine_End - 1) && (((s == line_Start)
						&& (startLine_monisinc == endLine_monisinc))
						|| (startLine_monisinc != endLine_monisinc)))
					e += 1;

				if (e == endLine_End)
					line_Count += 1;
				else if (startLine_monisinc != endLine_monisinc)
					endPrefix = comp.toggleMergeArea.getText(endLine_Start, 1);

				if ((s != line_Start) && (startLine_monisinc != endLine_monisinc))
				{
					replacing_Lines = replacing_Lines + "\n";
					line_Count -= 1;
				}

				this_Line_Count = line_Count;

				if (KeyKode)
				{
					while (line_Count > 0)
					{
						replacing_Lines = replacing_Lines + DalsalioEditActs.strings[4];
						line_Count--;
					}
				}

				comp.toggleMergeArea.replaceRange(replacing_Lines + endPrefix, s, e);

				int postLength = comp.mergeDoc.getLength();
				SwingUtilities.invokeLater(new TogglePaneSelectionLengthTask(this, postLength));

				comp.toggleMergeArea.setSelectionEnd(comp.toggleMergeArea.getSelectionStart());
			}
			catch (java.lang.Exception rex)
			{
				System.err.println(DalsalioEditActs.strings[2]);
				return 0;
			}

			// Use Left / Right routines to realign the caret:
			GELeft_Action();
			GERight_Action();
			return this_Line_Count;
		}

		// Reached when no branch applies, for example the split panes with neither pane active.
		return 0;
	}

	/**
	 * Does nothing outside split view; otherwise queues a refresh of the given line to run after
	 * the current event.
	 */
	void queueLineRefresh(int line)
	{
		if (! comp.split_View)
			return;
		SwingUtilities.invokeLater(new LineRefreshTask(this, line));
	}

	/**
	 * Same gate as queueLineRefresh, for a line repaint task.
	 */
	void queueLineRepaint(int line)
	{
		if (! comp.split_View)
			return;
		SwingUtilities.invokeLater(new LineRepaintTask(this, line));
	}

	/**
	 * The opposite gate: the line sync is queued only outside split view.
	 */
	void queueLineSync(int line)
	{
		if (comp.split_View)
			return;
		SwingUtilities.invokeLater(new LineSyncTask(this, line));
	}

	/**
	 * Reads the scroll bar that belongs to the current layout, togpScroll_Bar outside split view
	 * and guifScroll_Bar in it, sets repaintDelay and queues a task with that value.
	 */
	void queueScrollRefresh()
	{
		int value;
		if (! comp.split_View)
			value = comp.togpScroll_Bar.getValue();
		else
			value = comp.guifScroll_Bar.getValue();
		comp.repaintDelay = 10;
		SwingUtilities.invokeLater(new ScrollRefreshTask(this, value));
	}

	/**
	 * Package-level static access to the private comp field for code that holds an instance.
	 */
	static DalsalioComp getComp(DalsalioEditActs acts)
	{
		return acts.comp;
	}
}
