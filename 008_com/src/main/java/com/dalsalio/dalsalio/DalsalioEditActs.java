/*
 * Implements the editing keys and commands of an editor with two side-by-side panes and a merge
 * area: backspace, delete, enter, arrow and word moves, cut, copy, paste, marking, flipping a
 * merge block, and copying a difference range from one pane over the other. Most actions read the
 * view mode and focus flags on the shared comp to choose among five text areas: the two panes, a
 * merge area for split view, one for single view, and the single-pane area jiftext. Each action
 * then works around a fixed prefix at the start of every line, lino_Width + 1 characters in the
 * panes and one character in the merge areas. Document edits are followed by tasks queued with
 * SwingUtilities.invokeLater for refreshing, scrolling and highlighting. Many branches test the
 * static ReBu.flag, and the early returns and breaks taken when it is zero give the usual path.
 * GEFlip_Action and the GERep actions chain the cut, copy and paste actions, so those must keep
 * their selection and focus handling intact.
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

public class DalsalioEditActs {

	private Frame frame;

	/**
	 * Shared editor state. Text areas, documents, focus and view flags, difference lists and
	 * scroll bars all live here, and every action below reads and writes it directly, since this
	 * class keeps nothing else between calls.
	 */
	private DalsalioComp comp;

	public DalsalioEditActs(Frame frame, DalsalioComp comp) {
		this.frame = frame;
		this.comp = comp;
	}

	/**
	 * Backspace for the focused area. A non-empty selection goes to replaceSelection(true).
	 * Otherwise a caret past the line prefix removes one character. A caret inside the prefix
	 * joins the line onto an earlier one and queues fill text made of strings[1] pieces.
	 */
	public void GEBackSpace_Action() {
		// Read once per call; every later flag == 0 test in this method uses this copy.
		int flag = ReBu.flag;
		// Mode dispatch. Split view without the merge area uses the two panes with jifDoc1 and
		// jifDoc2. The two merge branches both edit jifDocm, through mrgtext in split view and
		// through mrttext otherwise. With none of the matching focus flags set, nothing happens.
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				// A selection is handled as a whole by replaceSelection, whose argument true asks
				// it to append strings[1] pieces for the lines it removes.
				if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					int lineStart = comp.jiftex1.getLineStartOffset(line);
					// Column test: the first lino_Width + 1 characters of a pane line are its
					// prefix. With lino_Width 4 and the line starting at 200, a caret at 206
					// removes offset 205, while a caret at 205 (the first text column) falls
					// through to the join below.
					if (caret - lineStart > comp.lino_Width + 1) {
						comp.jifDoc1.remove(caret - 1, 1);
						comp.textChanged = true;
						// The refresh is queued with invokeLater, so it runs after this key event
						// is done, and it carries the document length measured right after the
						// removal.
						int length = comp.jifDoc1.getLength();
						SwingUtilities.invokeLater(new FirstBackSpaceRefresh(length, this));
						if (flag == 0)
							return;
					}
					// Caret is inside the line prefix: join with the previous line.
					int textStart = lineStart + (comp.lino_Width + 1);
					int blankLines = 0;
					int prevLine = line - 1;
					// Walks upward from the line above, counting each line it steps over in
					// blankLines, until the first-character test breaks out. prevLine then names
					// the line the text joins onto. A negative line makes getLineStartOffset
					// throw, which lands in the catch below.
					do {
						int prevStart = comp.jiftex1.getLineStartOffset(prevLine);
						if (!comp.jifDoc1.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex1.getLineEndOffset(prevLine);
					// Removes the newline of prevLine through the caret line's prefix. With no
					// skipped lines, prevEnd 50, lineStart 50 and lino_Width 4, textStart is 55,
					// and remove(49, 6) drops the newline at 49 plus the five prefix characters,
					// so the text that was at 55 now follows the text of the line above.
					comp.jifDoc1.remove(prevEnd - 1, textStart - prevEnd + 1);
					comp.textChanged = true;
					int length = comp.jifDoc1.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					// Builds fill from blankLines + 1 copies of strings[1]; two skipped lines give
					// three copies. With flag != 0, checkFirst starts false, which forces at least
					// one pass.
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int joinStart = comp.jiftex1.getLineStartOffset(line - skipped);
					// FirstBackSpaceJoin receives that offset, the fill and the new length, and
					// runs after the current event.
					SwingUtilities.invokeLater(new FirstBackSpaceJoin(joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					// Any failure, including a bad offset from the line lookups, prints strings[0]
					// and leaves the method; edits already made stay in the document.
					System.err.println(strings[0]);
					return;
				}
			}
			// Second pane: the same steps as the first, on jiftex2 and jifDoc2, with
			// SecondBackSpaceRefresh and SecondBackSpaceJoin as the queued follow-ups.
			if (comp.jtex2_hasFocus) {
				if (comp.jiftex2.getSelectionStart() != comp.jiftex2.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					int lineStart = comp.jiftex2.getLineStartOffset(line);
					if (caret - lineStart > comp.lino_Width + 1) {
						comp.jifDoc2.remove(caret - 1, 1);
						comp.textChanged = true;
						int length = comp.jifDoc2.getLength();
						SwingUtilities.invokeLater(new SecondBackSpaceRefresh(length, this));
						if (flag == 0)
							return;
					}
					int textStart = lineStart + (comp.lino_Width + 1);
					int blankLines = 0;
					int prevLine = line - 1;
					do {
						int prevStart = comp.jiftex2.getLineStartOffset(prevLine);
						if (!comp.jifDoc2.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex2.getLineEndOffset(prevLine);
					comp.jifDoc2.remove(prevEnd - 1, textStart - prevEnd + 1);
					comp.textChanged = true;
					int length = comp.jifDoc2.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int joinStart = comp.jiftex2.getLineStartOffset(line - skipped);
					SwingUtilities.invokeLater(new SecondBackSpaceJoin(joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					System.err.println(strings[0]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			// Merge area in split view. The prefix is one character, so text starts at lineStart +
			// 1, and the single-character refresh is queued as EditUndoRunnable.
			if (comp.mgext_hasFocus) {
				if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					int lineStart = comp.mrgtext.getLineStartOffset(line);
					// A caret at lineStart + 2 or later deletes the character before it; at
					// lineStart + 1, the first text column, the join path runs.
					if (caret - lineStart > 1) {
						comp.jifDocm.remove(caret - 1, 1);
						comp.textChanged = true;
						int length = comp.jifDocm.getLength();
						SwingUtilities.invokeLater(new EditUndoRunnable(length, this));
						if (flag == 0)
							return;
					}
					int textStart = lineStart + 1;
					int blankLines = 0;
					int prevLine = line - 1;
					do {
						int prevStart = comp.mrgtext.getLineStartOffset(prevLine);
						if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mrgtext.getLineEndOffset(prevLine);
					int removeCount = textStart - prevEnd + 1;
					int lineCount = comp.mrgtext.getLineCount();
					int lastLine = 0;
					// The join removal runs only when a line exists below the caret line. On the
					// last line nothing is removed here: lastLine becomes 1 and a positive
					// blankLines drops by one, which makes the fill one piece shorter. With flag
					// != 0 these adjustments also run after a removal.
					join: {
						if (lineCount > line + 1) {
							comp.jifDocm.remove(prevEnd - 1, removeCount);
							if (flag == 0)
								break join;
						}
						lastLine = 1;
						if (blankLines > 0)
							blankLines -= lastLine;
					}
					comp.textChanged = true;
					int length = comp.jifDocm.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int newLineCount = comp.mrgtext.getLineCount();
					int joinStart = -1;
					// The line below the join can be gone after the removal; joinStart then stays
					// -1, and EditInsertTextRunnable receives -1 along with lastLine.
					if (newLineCount > line - skipped)
						joinStart = comp.mrgtext.getLineStartOffset(line - skipped);
					SwingUtilities.invokeLater(new EditInsertTextRunnable(lastLine, joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					System.err.println(strings[0]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd()) {
				replaceSelection(true);
				return;
			}
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				int lineStart = comp.mrttext.getLineStartOffset(line);
				if (caret - lineStart > 1) {
					comp.jifDocm.remove(caret - 1, 1);
					comp.textChanged = true;
					int length = comp.jifDocm.getLength();
					SwingUtilities.invokeLater(new EditUndoRunnable(length, this));
					if (flag == 0)
						return;
				}
				int textStart = lineStart + 1;
				int blankLines = 0;
				int prevLine = line - 1;
				do {
					int prevStart = comp.mrttext.getLineStartOffset(prevLine);
					if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					blankLines++;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.mrttext.getLineEndOffset(prevLine);
				int removeCount = textStart - prevEnd + 1;
				int lineCount = comp.mrttext.getLineCount();
				int lastLine = 0;
				join: {
					if (lineCount > line + 1) {
						comp.jifDocm.remove(prevEnd - 1, removeCount);
						if (flag == 0)
							break join;
					}
					lastLine = 1;
					if (blankLines > 0)
						blankLines -= lastLine;
				}
				comp.textChanged = true;
				int length = comp.jifDocm.getLength();
				int skipped = blankLines;
				String fill = "";
				boolean checkFirst = flag == 0;
				while (!checkFirst || blankLines > -1) {
					fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
					blankLines--;
					checkFirst = true;
				}
				int newLineCount = comp.mrttext.getLineCount();
				int joinStart = -1;
				if (newLineCount > line - skipped)
					joinStart = comp.mrttext.getLineStartOffset(line - skipped);
				SwingUtilities.invokeLater(new EditInsertTextRunnable(lastLine, joinStart, fill, length, this));
				return;
			} catch (Exception e) {
				System.err.println(strings[0]);
				return;
			}
		}
	}

	/**
	 * Copies the selection of an area to the system clipboard with each line's prefix stripped,
	 * and with lines whose first character is '|' reduced to nothing. Candidates are tried in
	 * order, and the first one with a selection wins: the merge areas when visible, then jiftext
	 * outside split view, or the two panes in split view.
	 */
	public void GECopy_Action() {
		int flag = ReBu.flag;
		if (comp.mrgsp.isVisible()) {
			// Requires both a non-empty selection and focus; otherwise the next candidate area is
			// tried.
			if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd() && comp.mgext_hasFocus) {
				int selStart = comp.mrgtext.getSelectionStart();
				int selEnd = comp.mrgtext.getSelectionEnd();
				String selected = comp.mrgtext.getSelectedText();
				try {
					int endLine = comp.mrgtext.getLineOfOffset(selEnd);
					// When the selection stops just before its line's newline, a newline is added
					// so the last line is terminated like the others in the rebuild.
					if (comp.mrgtext.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				// skip is how many prefix characters follow the first character of each line: 0 in
				// the merge areas, lino_Width in the panes and twice lino_Width in jiftext when
				// show_Lino is set.
				int skip = 0;
				char c = ' ';
				String pending = null;
				// pos and lineBegin start at 1 because index 0 is taken as the first line's
				// leading character.
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.mrgtext.getLineOfOffset(selStart);
					startLineOffset = comp.mrgtext.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				// A selection that starts mid-line is padded at the front with up to skip + 1
				// characters of strings[13], so its first line has the same layout as full lines.
				// With skip 4 and a start 2 columns into the line, 2 characters are added and 3
				// real prefix characters remain to be stripped; a start 9 columns in is capped at
				// 5.
				if (startLineOffset > -1 && selStart - startLineOffset != 0) {
					String pad = strings[13];
					int padLength = selStart - startLineOffset;
					if (padLength > skip + 1)
						padLength = skip + 1;
					String head = pad.substring(0, padLength);
					selected = (new StringBuilder()).append(head).append(selected).toString();
				}
				// Rebuild the text line by line without the line prefixes.
				for (; pos < selected.length(); pos++) {
					c = selected.charAt(pos);
					if (c == '\n') {
						// Each line is held in pending and only appended when the next newline is
						// met, so the final line can be finished in the tail block below.
						if (pending != null)
							result = (new StringBuilder()).append(result).append(pending).toString();
						int cut = 0;
						// cut is skip only when the line is at least that long, so a short line is
						// never cut past its end.
						if (pos - lineBegin >= skip)
							cut = skip;
						lineText: {
							// selected.charAt(lineBegin - 1) is the line's leading character; a
							// '|' line is copied as an empty string, without even a newline.
							if (selected.charAt(lineBegin - 1) == '|') {
								pending = "";
								if (flag == 0)
									break lineText;
							}
							pending = (new StringBuilder()).append(selected.substring(lineBegin + cut, pos)).append("\n")
									.toString();
						}
						// The extra pos++ steps over the next line's leading character, so
						// lineBegin lands just after it. For Aabc, newline, Bdef, newline with
						// skip 0, the loop yields abc with a newline, then def with a newline.
						pos++;
						lineBegin = pos + 1;
					}
				}
				// Finishes the last line. When the text ended on a newline, pending already holds
				// that line; otherwise pending is flushed and the unterminated remainder, after
				// its cut, is appended.
				tail: {
					if (c == '\n') {
						if (pending == null)
							break tail;
						result = (new StringBuilder()).append(result).append(pending).toString();
						if (flag == 0)
							break tail;
					}
					if (pending != null)
						result = (new StringBuilder()).append(result).append(pending).toString();
					if (pos > lineBegin) {
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						if (pos - lineBegin > cut) {
							String rest = selected.substring(lineBegin + cut, pos);
							result = (new StringBuilder()).append(result).append(rest).toString();
						}
					}
				}
				// An empty result is replaced by strings[12]; GEPaste_Action maps the same value
				// back to an empty paste, so copying only '|' lines pastes nothing.
				if (result.length() == 0)
					result = strings[12];
				// A new JTextArea holding the result is selected and copied, which puts the text
				// on the system clipboard through JTextComponent.copy; the area stays reachable as
				// comp.clipArea.
				comp.clipArea = new JTextArea(result);
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				// Re-applies the recorded selection range on the source area after the copy.
				comp.mrgtext.setSelectionStart(selStart);
				comp.mrgtext.setSelectionEnd(selEnd);
				return;
			}
			// The same conversion for the merge area outside split view.
			if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd()
					&& comp.mtext_hasFocus) {
				int selStart = comp.mrttext.getSelectionStart();
				int selEnd = comp.mrttext.getSelectionEnd();
				String selected = comp.mrttext.getSelectedText();
				try {
					int endLine = comp.mrttext.getLineOfOffset(selEnd);
					if (comp.mrttext.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.mrttext.getLineOfOffset(selStart);
					startLineOffset = comp.mrttext.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				if (startLineOffset > -1 && selStart - startLineOffset != 0) {
					String pad = strings[13];
					int padLength = selStart - startLineOffset;
					if (padLength > skip + 1)
						padLength = skip + 1;
					String head = pad.substring(0, padLength);
					selected = (new StringBuilder()).append(head).append(selected).toString();
				}
				for (; pos < selected.length(); pos++) {
					c = selected.charAt(pos);
					if (c == '\n') {
						if (pending != null)
							result = (new StringBuilder()).append(result).append(pending).toString();
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						lineText: {
							if (selected.charAt(lineBegin - 1) == '|') {
								pending = "";
								if (flag == 0)
									break lineText;
							}
							pending = (new StringBuilder()).append(selected.substring(lineBegin + cut, pos)).append("\n")
									.toString();
						}
						pos++;
						lineBegin = pos + 1;
					}
				}
				tail: {
					if (c == '\n') {
						if (pending == null)
							break tail;
						result = (new StringBuilder()).append(result).append(pending).toString();
						if (flag == 0)
							break tail;
					}
					if (pending != null)
						result = (new StringBuilder()).append(result).append(pending).toString();
					if (pos > lineBegin) {
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						if (pos - lineBegin > cut) {
							String rest = selected.substring(lineBegin + cut, pos);
							result = (new StringBuilder()).append(result).append(rest).toString();
						}
					}
				}
				if (result.length() == 0)
					result = strings[12];
				comp.clipArea = new JTextArea(result);
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				comp.mrttext.setSelectionStart(selStart);
				comp.mrttext.setSelectionEnd(selEnd);
				return;
			}
		}
		// Outside split view the single-pane area jiftext is used without a focus check, and its
		// prefix after the leading character is lino_Width + lino_Width when show_Lino is set.
		if (!comp.split_View) {
			if (comp.jiftext.getSelectionStart() != comp.jiftext.getSelectionEnd()) {
				int selStart = comp.jiftext.getSelectionStart();
				int selEnd = comp.jiftext.getSelectionEnd();
				String selected = comp.jiftext.getSelectedText();
				try {
					int endLine = comp.jiftext.getLineOfOffset(selEnd);
					if (comp.jiftext.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.lino_Width + comp.lino_Width;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.jiftext.getLineOfOffset(selStart);
					startLineOffset = comp.jiftext.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				if (startLineOffset > -1 && selStart - startLineOffset != 0) {
					String pad = strings[13];
					int padLength = selStart - startLineOffset;
					if (padLength > skip + 1)
						padLength = skip + 1;
					String head = pad.substring(0, padLength);
					selected = (new StringBuilder()).append(head).append(selected).toString();
				}
				for (; pos < selected.length(); pos++) {
					c = selected.charAt(pos);
					if (c == '\n') {
						if (pending != null)
							result = (new StringBuilder()).append(result).append(pending).toString();
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						lineText: {
							if (selected.charAt(lineBegin - 1) == '|') {
								pending = "";
								if (flag == 0)
									break lineText;
							}
							pending = (new StringBuilder()).append(selected.substring(lineBegin + cut, pos)).append("\n")
									.toString();
						}
						pos++;
						lineBegin = pos + 1;
					}
				}
				tail: {
					if (c == '\n') {
						if (pending == null)
							break tail;
						result = (new StringBuilder()).append(result).append(pending).toString();
						if (flag == 0)
							break tail;
					}
					if (pending != null)
						result = (new StringBuilder()).append(result).append(pending).toString();
					if (pos > lineBegin) {
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						if (pos - lineBegin > cut) {
							String rest = selected.substring(lineBegin + cut, pos);
							result = (new StringBuilder()).append(result).append(rest).toString();
						}
					}
				}
				if (result.length() == 0)
					result = strings[12];
				comp.clipArea = new JTextArea(result);
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				comp.jiftext.setSelectionStart(selStart);
				comp.jiftext.setSelectionEnd(selEnd);
				return;
			}
		} else {
			// In split view each pane strips lino_Width characters after the leading one when
			// show_Lino is set, and pane 1 is copied only when it also has focus.
			if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd() && comp.jtex1_hasFocus) {
				int selStart = comp.jiftex1.getSelectionStart();
				int selEnd = comp.jiftex1.getSelectionEnd();
				String selected = comp.jiftex1.getSelectedText();
				try {
					int endLine = comp.jiftex1.getLineOfOffset(selEnd);
					if (comp.jiftex1.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.lino_Width;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.jiftex1.getLineOfOffset(selStart);
					startLineOffset = comp.jiftex1.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				if (startLineOffset > -1 && selStart - startLineOffset != 0) {
					String pad = strings[13];
					int padLength = selStart - startLineOffset;
					if (padLength > skip + 1)
						padLength = skip + 1;
					String head = pad.substring(0, padLength);
					selected = (new StringBuilder()).append(head).append(selected).toString();
				}
				for (; pos < selected.length(); pos++) {
					c = selected.charAt(pos);
					if (c == '\n') {
						if (pending != null)
							result = (new StringBuilder()).append(result).append(pending).toString();
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						lineText: {
							if (selected.charAt(lineBegin - 1) == '|') {
								pending = "";
								if (flag == 0)
									break lineText;
							}
							pending = (new StringBuilder()).append(selected.substring(lineBegin + cut, pos)).append("\n")
									.toString();
						}
						pos++;
						lineBegin = pos + 1;
					}
				}
				tail: {
					if (c == '\n') {
						if (pending == null)
							break tail;
						result = (new StringBuilder()).append(result).append(pending).toString();
						if (flag == 0)
							break tail;
					}
					if (pending != null)
						result = (new StringBuilder()).append(result).append(pending).toString();
					if (pos > lineBegin) {
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						if (pos - lineBegin > cut) {
							String rest = selected.substring(lineBegin + cut, pos);
							result = (new StringBuilder()).append(result).append(rest).toString();
						}
					}
				}
				if (result.length() == 0)
					result = strings[12];
				comp.clipArea = new JTextArea(result);
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				comp.jiftex1.setSelectionStart(selStart);
				comp.jiftex1.setSelectionEnd(selEnd);
				return;
			}
			if (comp.jiftex2.getSelectionStart() != comp.jiftex2.getSelectionEnd() && comp.jtex2_hasFocus) {
				int selStart = comp.jiftex2.getSelectionStart();
				int selEnd = comp.jiftex2.getSelectionEnd();
				String selected = comp.jiftex2.getSelectedText();
				try {
					int endLine = comp.jiftex2.getLineOfOffset(selEnd);
					if (comp.jiftex2.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.lino_Width;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.jiftex2.getLineOfOffset(selStart);
					startLineOffset = comp.jiftex2.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				if (startLineOffset > -1 && selStart - startLineOffset != 0) {
					String pad = strings[13];
					int padLength = selStart - startLineOffset;
					if (padLength > skip + 1)
						padLength = skip + 1;
					String head = pad.substring(0, padLength);
					selected = (new StringBuilder()).append(head).append(selected).toString();
				}
				for (; pos < selected.length(); pos++) {
					c = selected.charAt(pos);
					if (c == '\n') {
						if (pending != null)
							result = (new StringBuilder()).append(result).append(pending).toString();
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						lineText: {
							if (selected.charAt(lineBegin - 1) == '|') {
								pending = "";
								if (flag == 0)
									break lineText;
							}
							pending = (new StringBuilder()).append(selected.substring(lineBegin + cut, pos)).append("\n")
									.toString();
						}
						pos++;
						lineBegin = pos + 1;
					}
				}
				tail: {
					if (c == '\n') {
						if (pending == null)
							break tail;
						result = (new StringBuilder()).append(result).append(pending).toString();
						if (flag == 0)
							break tail;
					}
					if (pending != null)
						result = (new StringBuilder()).append(result).append(pending).toString();
					if (pos > lineBegin) {
						int cut = 0;
						if (pos - lineBegin >= skip)
							cut = skip;
						if (pos - lineBegin > cut) {
							String rest = selected.substring(lineBegin + cut, pos);
							result = (new StringBuilder()).append(result).append(rest).toString();
						}
					}
				}
				if (result.length() == 0)
					result = strings[12];
				comp.clipArea = new JTextArea(result);
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				comp.jiftex2.setSelectionStart(selStart);
				comp.jiftex2.setSelectionEnd(selEnd);
				return;
			}
		}
	}

	/**
	 * Word-left for the focused area. The caret moves to the start of the previous word when that
	 * stays on the caret line past its prefix; otherwise it moves to the end of an earlier line.
	 */
	public void GECtrlLeft_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					int lineStart = comp.jiftex1.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.jiftex1, caret);
					// prevWord - lineStart > lino_Width means prevWord is at or after the first
					// text column, lineStart + lino_Width + 1; a word start inside the prefix or
					// on an earlier line fails the test.
					if (prevWord - lineStart > comp.lino_Width) {
						comp.jiftex1.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.jiftex1.getLineStartOffset(prevLine);
						if (!comp.jifDoc1.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex1.getLineEndOffset(prevLine);
					// prevEnd is the offset after the newline of prevLine, so prevEnd - 1 puts the
					// caret just before that newline, at the end of its text.
					comp.jiftex1.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					// Lookup failures print strings[5]; the caret keeps whatever position it had
					// when the failure happened.
					System.err.println(strings[5]);
					return;
				}
			}
			if (comp.jtex2_hasFocus) {
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					int lineStart = comp.jiftex2.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.jiftex2, caret);
					if (prevWord - lineStart > comp.lino_Width) {
						comp.jiftex2.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.jiftex2.getLineStartOffset(prevLine);
						if (!comp.jifDoc2.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex2.getLineEndOffset(prevLine);
					comp.jiftex2.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					int lineStart = comp.mrgtext.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.mrgtext, caret);
					// In the merge areas the only prefix is one character, so any word start past
					// lineStart qualifies.
					if (prevWord - lineStart > 0) {
						comp.mrgtext.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.mrgtext.getLineStartOffset(prevLine);
						if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mrgtext.getLineEndOffset(prevLine);
					comp.mrgtext.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				int lineStart = comp.mrttext.getLineStartOffset(line);
				int prevWord = Utilities.getPreviousWord(comp.mrttext, caret);
				if (prevWord - lineStart > 0) {
					comp.mrttext.setCaretPosition(prevWord);
					if (flag == 0)
						return;
				}
				int prevLine = line - 1;
				do {
					int prevStart = comp.mrttext.getLineStartOffset(prevLine);
					if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.mrttext.getLineEndOffset(prevLine);
				comp.mrttext.setCaretPosition(prevEnd - 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[5]);
				return;
			}
		}
	}

	/**
	 * Word-right for the focused area. The caret stays on its line when the next word starts
	 * before the following line; otherwise it jumps to the first text column of a later line.
	 */
	public void GECtrlRight_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					comp.jiftex1.getLineEndOffset(line);
					int nextLine = line + 1;
					// The start of the next line bounds the word move. On the last line there is
					// no line + 1, so getLineStartOffset throws BadLocationException and the catch
					// prints strings[3] without moving the caret.
					int nextStart = comp.jiftex1.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.jiftex1, caret);
					if (nextWord < nextStart) {
						comp.jiftex1.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					// Steps down over lines while the first-character test holds; with flag != 0
					// it takes exactly one step.
					while (comp.jifDoc1.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.jiftex1.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					// Lands on the first text column, past the lino_Width + 1 prefix; with
					// nextStart 300 and lino_Width 4 the caret goes to 305.
					comp.jiftex1.setCaretPosition(nextStart + (comp.lino_Width + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
			if (comp.jtex2_hasFocus) {
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					comp.jiftex2.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.jiftex2.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.jiftex2, caret);
					if (nextWord < nextStart) {
						comp.jiftex2.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					while (comp.jifDoc2.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.jiftex2.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.jiftex2.setCaretPosition(nextStart + (comp.lino_Width + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					comp.mrgtext.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.mrgtext.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.mrgtext, caret);
					if (nextWord < nextStart) {
						comp.mrgtext.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					while (comp.jifDocm.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.mrgtext.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					// Merge areas skip only the one-character prefix.
					comp.mrgtext.setCaretPosition(nextStart + 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				comp.mrttext.getLineEndOffset(line);
				int nextLine = line + 1;
				int nextStart = comp.mrttext.getLineStartOffset(nextLine);
				int nextWord = Utilities.getNextWord(comp.mrttext, caret);
				if (nextWord < nextStart) {
					comp.mrttext.setCaretPosition(nextWord);
					if (flag == 0)
						return;
				}
				while (comp.jifDocm.getText(nextStart, 1).startsWith("") || flag != 0) {
					nextLine++;
					nextStart = comp.mrttext.getLineStartOffset(nextLine);
					if (flag != 0)
						break;
				}
				comp.mrttext.setCaretPosition(nextStart + 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[3]);
				return;
			}
		}
	}

	/**
	 * Cuts a selection through the text component's own cut. When the selection covers whole
	 * lines, it is first widened to take the trailing newline, so removing lines leaves no empty
	 * line behind.
	 */
	public void GECut_CompoundAction() {
		// With the merge area visible, mrgtext is tried first and returns after cutting. mrttext
		// is cut next if it has a selection, and control then continues to the split-view checks.
		if (comp.mrgsp.isVisible()) {
			if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.mrgtext.getSelectionStart();
				int end = comp.mrgtext.getSelectionEnd();
				// At the document start only the character after the selection is checked, because
				// there is no character before offset 0.
				if (start == 0) {
					try {
						after = comp.jifDocm.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.mrgtext.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.jifDocm.getText(start - 1, 1);
						// A selection that ends at the document end makes getText(end, 1) throw,
						// so after stays null and the selection is cut unchanged.
						after = comp.jifDocm.getText(end, 1);
					} catch (Exception e) {
					}
					// A selection bounded by newlines on both sides is a run of whole lines. In
					// ab, newline, cd, newline, ef, selecting cd (offsets 3 to 5) finds newlines
					// at 2 and 5, so the end becomes 6 and the cut takes cd with its newline,
					// leaving ab, newline, ef.
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.mrgtext.setSelectionEnd(end + 1);
				}
				comp.mrgtext.cut();
				return;
			}
			if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.mrttext.getSelectionStart();
				int end = comp.mrttext.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.jifDocm.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.mrttext.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.jifDocm.getText(start - 1, 1);
						after = comp.jifDocm.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.mrttext.setSelectionEnd(end + 1);
				}
				comp.mrttext.cut();
			}
		}
		if (comp.split_View) {
			// Pane 1 needs focus as well as a selection; pane 2 is then checked on its selection
			// alone.
			if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd() && comp.jtex1_hasFocus) {
				String before = null;
				String after = null;
				int start = comp.jiftex1.getSelectionStart();
				int end = comp.jiftex1.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.jifDoc1.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.jiftex1.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.jifDoc1.getText(start - 1, 1);
						after = comp.jifDoc1.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.jiftex1.setSelectionEnd(end + 1);
				}
				comp.jiftex1.cut();
				return;
			}
			if (comp.jiftex2.getSelectionStart() != comp.jiftex2.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.jiftex2.getSelectionStart();
				int end = comp.jiftex2.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.jifDoc2.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.jiftex2.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.jifDoc2.getText(start - 1, 1);
						after = comp.jifDoc2.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.jiftex2.setSelectionEnd(end + 1);
				}
				comp.jiftex2.cut();
				return;
			}
		}
	}

	/**
	 * Forward delete for the focused area. A selection goes to replaceSelection(true), and inside
	 * the prefix the key does nothing. Mid-line it removes the character at the caret. At the end
	 * of a line it pulls a later line's text up and inserts fill at the start of the following
	 * line.
	 */
	public void GEDelete_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					int lineStart = comp.jiftex1.getLineStartOffset(line);
					int lineEnd = comp.jiftex1.getLineEndOffset(line);
					// caret - lineStart < lino_Width + 1 means the caret is inside the prefix,
					// where nothing is deleted; at exactly lino_Width + 1 it sits on the first
					// text column and deletion proceeds.
					if (caret - lineStart < comp.lino_Width + 1) {
						if (flag == 0)
							return;
					}
					// lineEnd - 1 is the offset of the line's newline; any other caret position
					// removes one character in place.
					if (caret != lineEnd - 1) {
						comp.jifDoc1.remove(caret, 1);
						if (flag == 0)
							return;
					}
					// Caret at the line end: join with the next line.
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					// Walks down from the line below, counting stepped-over lines in blankLines,
					// until the first-character test breaks out; nextStart ends as the start of
					// the line whose text is pulled up.
					do {
						nextStart = comp.jiftex1.getLineStartOffset(nextLine);
						if (!comp.jifDoc1.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					// Removes from the newline at the caret through the prefix of the line at
					// nextStart. With the caret at 30, nextStart 31 and lino_Width 4, removeCount
					// is 31 + 5 - 30 = 6: the newline plus the five prefix characters.
					int removeCount = nextStart + (comp.lino_Width + 1) - caret;
					comp.jifDoc1.remove(caret, removeCount);
					String fill = "";
					boolean checkFirst = flag == 0;
					// The fill is blankLines + 1 copies of strings[1], the same count the
					// backspace join uses.
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					// The fill goes in directly, with an empty attribute set, at the start of the
					// line now below the joined one, rather than through a queued task as in
					// backspace.
					int insertAt = comp.jiftex1.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.jifDoc1.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					// Failures print strings[4]; a removal already done is not undone.
					System.err.println(strings[4]);
					return;
				}
			}
			if (comp.jtex2_hasFocus) {
				if (comp.jiftex2.getSelectionStart() != comp.jiftex2.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					int lineStart = comp.jiftex2.getLineStartOffset(line);
					int lineEnd = comp.jiftex2.getLineEndOffset(line);
					if (caret - lineStart < comp.lino_Width + 1) {
						if (flag == 0)
							return;
					}
					if (caret != lineEnd - 1) {
						comp.jifDoc2.remove(caret, 1);
						if (flag == 0)
							return;
					}
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					do {
						nextStart = comp.jiftex2.getLineStartOffset(nextLine);
						if (!comp.jifDoc2.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					int removeCount = nextStart + (comp.lino_Width + 1) - caret;
					comp.jifDoc2.remove(caret, removeCount);
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int insertAt = comp.jiftex2.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.jifDoc2.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					System.err.println(strings[4]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					int lineStart = comp.mrgtext.getLineStartOffset(line);
					int lineEnd = comp.mrgtext.getLineEndOffset(line);
					// The merge prefix is one character, so only a caret at the very start of the
					// line is refused.
					if (caret - lineStart < 1) {
						if (flag == 0)
							return;
					}
					if (caret != lineEnd - 1) {
						comp.jifDocm.remove(caret, 1);
						if (flag == 0)
							return;
					}
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					do {
						nextStart = comp.mrgtext.getLineStartOffset(nextLine);
						if (!comp.jifDocm.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					// The removal covers the newline and the next line's one-character prefix:
					// nextStart + 1 - caret characters.
					comp.jifDocm.remove(caret, nextStart + 1 - caret);
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int insertAt = comp.mrgtext.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.jifDocm.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					System.err.println(strings[4]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd()) {
				replaceSelection(true);
				return;
			}
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				int lineStart = comp.mrttext.getLineStartOffset(line);
				int lineEnd = comp.mrttext.getLineEndOffset(line);
				if (caret - lineStart < 1) {
					if (flag == 0)
						return;
				}
				if (caret != lineEnd - 1) {
					comp.jifDocm.remove(caret, 1);
					if (flag == 0)
						return;
				}
				int blankLines = 0;
				int nextLine = line + 1;
				int nextStart;
				do {
					nextStart = comp.mrttext.getLineStartOffset(nextLine);
					if (!comp.jifDocm.getText(nextStart, 1).startsWith("") && flag == 0)
						break;
					blankLines++;
					nextLine++;
				} while (flag == 0);
				comp.jifDocm.remove(caret, nextStart + 1 - caret);
				String fill = "";
				boolean checkFirst = flag == 0;
				while (!checkFirst || blankLines > -1) {
					fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
					blankLines--;
					checkFirst = true;
				}
				int insertAt = comp.mrttext.getLineStartOffset(line + 1);
				SimpleAttributeSet attrs = new SimpleAttributeSet();
				comp.jifDocm.insertString(insertAt, fill, attrs);
				return;
			} catch (Exception e) {
				System.err.println(strings[4]);
				return;
			}
		}
	}

	/**
	 * Enter for the focused area. Past the prefix the line is split by inserting a newline
	 * followed by a new prefix; inside the prefix a blank prefixed line is inserted above the
	 * current one. Each path then queues its scroll or refresh task and raises the enter counters
	 * on comp.
	 */
	public void GEEnter_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				SimpleAttributeSet attrs = new SimpleAttributeSet();
				// The new prefix is the first lino_Width + 1 characters of strings[9]. This
				// substring runs before the try, so a shorter string throws out of the method.
				String pad = strings[9];
				String newLine = (new StringBuilder()).append("\n").append(pad.substring(0, comp.lino_Width + 1))
						.toString();
				int line;
				insert: {
					try {
						int caret = comp.jiftex1.getCaretPosition();
						line = comp.jiftex1.getLineOfOffset(caret);
						int lineStart = comp.jiftex1.getLineStartOffset(line);
						// With the caret past the prefix, the newline and prefix go in at the
						// caret, and line moves on by one to the new line for the follow-up task.
						if (caret - lineStart > comp.lino_Width + 1) {
							line++;
							comp.jifDoc1.insertString(caret, newLine, attrs);
							if (flag == 0)
								break insert;
						}
						// Inside the prefix a whole prefixed blank line is inserted at lineStart
						// instead, which pushes the current line down with its prefix untouched;
						// the caret is then read back and stepped one position left.
						String blank = (new StringBuilder()).append(pad.substring(0, comp.lino_Width + 1)).append("\n")
								.toString();
						comp.jiftex1.setCaretPosition(lineStart);
						comp.jifDoc1.insertString(lineStart, blank, attrs);
						int back = comp.jiftex1.getCaretPosition() - 1;
						comp.jiftex1.setCaretPosition(back);
					} catch (Exception e) {
						System.err.println(strings[8]);
						return;
					}
				}
				// Pane 1 queues refreshLine while pane 2 queues scrollToLine; both do nothing
				// outside split view.
				refreshLine(line);
				// enterCount and addedLineCount rise by one per Enter in either pane or in the
				// split-view merge area.
				comp.enterCount++;
				comp.addedLineCount++;
				if (flag == 0)
					return;
			}
			// Reached when pane 1 lacks focus, or after pane 1 when flag != 0; without pane 2
			// focus the method ends here.
			if (!comp.jtex2_hasFocus)
				return;
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			// Pane 2 builds its prefix from strings[7] rather than strings[9].
			String pad = strings[7];
			String newLine = (new StringBuilder()).append("\n").append(pad.substring(0, comp.lino_Width + 1))
					.toString();
			int line;
			insert: {
				try {
					int caret = comp.jiftex2.getCaretPosition();
					line = comp.jiftex2.getLineOfOffset(caret);
					int lineStart = comp.jiftex2.getLineStartOffset(line);
					if (caret - lineStart > comp.lino_Width + 1) {
						line++;
						comp.jifDoc2.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = (new StringBuilder()).append(pad.substring(0, comp.lino_Width + 1)).append("\n")
							.toString();
					comp.jiftex2.setCaretPosition(lineStart);
					comp.jifDoc2.insertString(lineStart, blank, attrs);
					int back = comp.jiftex2.getCaretPosition() - 1;
					comp.jiftex2.setCaretPosition(back);
				} catch (Exception e) {
					System.err.println(strings[8]);
					return;
				}
			}
			scrollToLine(line);
			comp.enterCount++;
			comp.addedLineCount++;
			if (flag == 0)
				return;
		}
		if (comp.split_View && comp.mrgsp.isVisible()) {
			if (!comp.mgext_hasFocus)
				return;
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			// The merge areas insert strings[10] when splitting a line and strings[6] for a blank
			// line, with no prefix built from lino_Width.
			String newLine = strings[10];
			int line;
			insert: {
				try {
					int caret = comp.mrgtext.getCaretPosition();
					line = comp.mrgtext.getLineOfOffset(caret);
					int lineStart = comp.mrgtext.getLineStartOffset(line);
					// A caret more than one column past lineStart is past the one-character
					// prefix.
					if (caret - lineStart > 1) {
						line++;
						comp.jifDocm.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = strings[6];
					comp.mrgtext.setCaretPosition(lineStart);
					comp.jifDocm.insertString(lineStart, blank, attrs);
					int back = comp.mrgtext.getCaretPosition() - 1;
					comp.mrgtext.setCaretPosition(back);
				} catch (Exception e) {
					System.err.println(strings[8]);
					return;
				}
			}
			scrollToLine(line);
			refreshLine(line);
			comp.enterCount++;
			comp.addedLineCount++;
			if (flag == 0)
				return;
		}
		if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			String newLine = strings[10];
			int line;
			insert: {
				try {
					int caret = comp.mrttext.getCaretPosition();
					line = comp.mrttext.getLineOfOffset(caret);
					int lineStart = comp.mrttext.getLineStartOffset(line);
					if (caret - lineStart > 1) {
						line++;
						comp.jifDocm.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = strings[6];
					comp.mrttext.setCaretPosition(lineStart);
					comp.jifDocm.insertString(lineStart, blank, attrs);
					int back = comp.mrttext.getCaretPosition() - 1;
					comp.mrttext.setCaretPosition(back);
				} catch (Exception e) {
					System.err.println(strings[8]);
					return;
				}
			}
			// Outside split view the follow-ups are scrollToCaret and updateLineHighlight, and
			// mergeEnterCount is counted instead of the two pane counters.
			scrollToCaret();
			updateLineHighlight(line);
			comp.mergeEnterCount++;
		}
	}

	/**
	 * Swaps the two groups of lines in the current merge block. The lines from the first change of
	 * leading character onward are cut and pasted back at the block start, ahead of the first
	 * group. The block's Position in merge_Blocks is then replaced by one at the block start.
	 */
	public void GEFlip_Action() {
		int flag = ReBu.flag;
		if (!comp.mrgsp.isVisible())
			return;
		int offset = -1;
		// Without blocks, offset stays -1 and the method returns. merge_Block_Index must be a
		// valid index into merge_Blocks, or elementAt throws.
		if (comp.merge_Blocks.size() > 0)
			offset = ((Position) comp.merge_Blocks.elementAt(comp.merge_Block_Index)).getOffset();
		if (offset == -1)
			return;
		String ch = null;
		String next = null;
		String first = null;
		String other = null;
		int firstOffset = -1;
		int otherOffset = -1;
		int blockEnd = -1;
		// Find where the first side of the block ends and the other side begins.
		while (offset > -1) {
			try {
				// offset is always a line start here, so the character read is that line's leading
				// character.
				ch = comp.jifDocm.getText(offset, 1);
			} catch (Exception e) {
				if (flag == 0)
					break;
			}
			// A leading character that begins with a space ends the block; blockEnd is the offset
			// before it, the newline of the block's last line.
			if (ch.startsWith(" ")) {
				blockEnd = offset - 1;
				if (flag == 0)
					break;
			}
			// The first line's leading character defines the first group; the first later line
			// whose leading character does not start with it opens the other group at otherOffset.
			if (first == null) {
				first = ch;
				firstOffset = offset;
			}
			boolean checkFirst = true;
			if (other == null && !ch.startsWith(first)) {
				other = ch;
				otherOffset = offset;
				checkFirst = flag == 0;
			}
			// Advances offset one character at a time to the next newline and then one past it, so
			// the outer loop next reads the following line's leading character.
			while (!checkFirst || offset > -1) {
				checkFirst = true;
				offset++;
				try {
					next = comp.jifDocm.getText(offset, 1);
				} catch (Exception e) {
					if (flag == 0)
						break;
				}
				if (next.startsWith("\n")) {
					offset++;
					if (flag == 0)
						break;
				}
			}
		}
		// A block whose lines all share one leading character has nothing to swap.
		if (other == null)
			return;
		// Selects from the start of the other group through the newline at blockEnd, in mrttext
		// outside split view and in mrgtext in it; with flag != 0, mrgtext gets the same range as
		// well.
		if (!comp.split_View) {
			comp.mrttext.setSelectionStart(otherOffset);
			comp.mrttext.setSelectionEnd(blockEnd + 1);
			if (flag != 0) {
				comp.mrgtext.setSelectionStart(otherOffset);
				comp.mrgtext.setSelectionEnd(blockEnd + 1);
			}
		} else {
			comp.mrgtext.setSelectionStart(otherOffset);
			comp.mrgtext.setSelectionEnd(blockEnd + 1);
		}
		comp.trackEdits = false;
		// The selection already ends after the newline at blockEnd, and the character after it is
		// the next line's leading one, so GECut_CompoundAction cuts exactly the other group's
		// lines.
		GECut_CompoundAction();
		if (!comp.split_View) {
			// The caret returns to the start of the first group, where GEPaste_Action inserts the
			// cut lines, so they now come first.
			comp.mrttext.setCaretPosition(firstOffset);
			if (flag != 0)
				comp.mrgtext.setCaretPosition(firstOffset);
		} else {
			comp.mrgtext.setCaretPosition(firstOffset);
		}
		GEPaste_Action();
		// The block's entry is replaced with a new Position at firstOffset, the start of the
		// pasted group, in the same slot, so merge_Block_Index still names this block. A failed
		// createPosition stores null.
		comp.merge_Blocks.removeElementAt(comp.merge_Block_Index);
		Position position = null;
		try {
			position = comp.jifDocm.createPosition(firstOffset);
		} catch (Exception e) {
		}
		comp.merge_Blocks.insertElementAt(position, comp.merge_Block_Index);
		// rats is set to 10 before the refresh task is queued, as the mark, paste and scroll
		// actions also do.
		comp.rats = 10;
		SwingUtilities.invokeLater(new EditRefreshTask(this));
	}

	/**
	 * Left arrow. The caret moves one column left while it is past the first text column;
	 * otherwise it moves to the end of an earlier line, so it never stops inside a line prefix.
	 */
	public void GELeft_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					// With lino_Width 4 and lineStart 100, the caret moves left from 106 to 105;
					// from 105, the first text column, it wraps to the line above.
					if (caret - comp.jiftex1.getLineStartOffset(line) > comp.lino_Width + 1) {
						comp.jiftex1.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.jiftex1.getLineStartOffset(prevLine);
						if (!comp.jifDoc1.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex1.getLineEndOffset(prevLine);
					comp.jiftex1.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
			if (comp.jtex2_hasFocus) {
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					if (caret - comp.jiftex2.getLineStartOffset(line) > comp.lino_Width + 1) {
						comp.jiftex2.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.jiftex2.getLineStartOffset(prevLine);
						if (!comp.jifDoc2.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.jiftex2.getLineEndOffset(prevLine);
					comp.jiftex2.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					if (caret - comp.mrgtext.getLineStartOffset(line) > 1) {
						comp.mrgtext.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.mrgtext.getLineStartOffset(prevLine);
						if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mrgtext.getLineEndOffset(prevLine);
					comp.mrgtext.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				if (caret - comp.mrttext.getLineStartOffset(line) > 1) {
					comp.mrttext.setCaretPosition(caret - 1);
					if (flag == 0)
						return;
				}
				int prevLine = line - 1;
				do {
					int prevStart = comp.mrttext.getLineStartOffset(prevLine);
					if (!comp.jifDocm.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.mrttext.getLineEndOffset(prevLine);
				comp.mrttext.setCaretPosition(prevEnd - 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[5]);
				return;
			}
		}
	}

	/**
	 * Rewrites one column on every line the selection reaches. For each such line, the character
	 * at column skip is replaced by a styled character, using deletStylt or matchStylt depending
	 * on the test on the old character. The selection is then emptied and a refresh is queued.
	 */
	public void GEMark_Action() {
		int flag = ReBu.flag;
		if (comp.mrgsp.isVisible()) {
			if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd()) {
				String ch = null;
				int start = comp.mrgtext.getSelectionStart();
				int end = comp.mrgtext.getSelectionEnd();
				// skip is the column being rewritten: 0 in the merge areas, lino_Width in the
				// panes and lino_Width * 2 in jiftext when show_Lino is set.
				int skip = 0;
				try {
					int startLine = comp.mrgtext.getLineOfOffset(start);
					// start is pulled back to the beginning of its line, so the first selected
					// line is rewritten even when the selection starts mid-line.
					start = comp.mrgtext.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					// Move to the beginning of the next line.
					while (start > 0 && start < end) {
						try {
							// Stops once the character before start is a newline; at offset 0 the
							// loop does not run, since offset 0 is already a line start.
							ch = comp.jifDocm.getText(start - 1, 1);
						} catch (Exception e) {
							if (flag == 0)
								break;
						}
						if (ch.startsWith("\n"))
							break;
						start++;
					}
					// A line is rewritten only if column skip and at least one more character lie
					// before the selection end, so a selection that ends at the start of a line
					// leaves that line alone.
					if (start + skip + 1 < end) {
						try {
							ch = comp.jifDocm.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									// The replacement is inserted just after column skip with its
									// own style, then the old character at column skip is removed,
									// so the new one takes over that column.
									comp.jifDocm.insertString(start + 1 + skip, " ", comp.deletStylt);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.jifDocm.insertString(start + 1 + skip, "", comp.matchStylt);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.jifDocm.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					// Jumping past column skip lets the inner loop search on from there for the
					// next line start.
					start = start + 1 + skip;
				}
				// Moving the selection start to end leaves an empty selection at the old end.
				comp.mrgtext.setSelectionStart(end);
				// RePaint_Immed runs now; EditRefreshTask runs later on the event thread, after
				// rats is set to 10.
				comp.RePaint_Immed();
				comp.rats = 10;
				SwingUtilities.invokeLater(new EditRefreshTask(this));
				return;
			}
			if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd()) {
				String ch = null;
				int start = comp.mrttext.getSelectionStart();
				int end = comp.mrttext.getSelectionEnd();
				int skip = 0;
				try {
					int startLine = comp.mrttext.getLineOfOffset(start);
					start = comp.mrttext.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					while (start > 0 && start < end) {
						try {
							ch = comp.jifDocm.getText(start - 1, 1);
						} catch (Exception e) {
							if (flag == 0)
								break;
						}
						if (ch.startsWith("\n"))
							break;
						start++;
					}
					if (start + skip + 1 < end) {
						try {
							ch = comp.jifDocm.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									comp.jifDocm.insertString(start + 1 + skip, " ", comp.deletStylt);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.jifDocm.insertString(start + 1 + skip, "", comp.matchStylt);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.jifDocm.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					start = start + 1 + skip;
				}
				comp.mrttext.setSelectionStart(end);
				comp.RePaint_Immed();
				comp.rats = 10;
				SwingUtilities.invokeLater(new EditRefreshTask(this));
				return;
			}
		}
		// In split view pane 1 is tried first, then pane 2, with no focus check; with no selection
		// in pane 2 the method ends.
		if (comp.split_View) {
			if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd()) {
				String ch = null;
				int start = comp.jiftex1.getSelectionStart();
				int end = comp.jiftex1.getSelectionEnd();
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.lino_Width;
				try {
					int startLine = comp.jiftex1.getLineOfOffset(start);
					start = comp.jiftex1.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					while (start > 0 && start < end) {
						try {
							ch = comp.jifDoc1.getText(start - 1, 1);
						} catch (Exception e) {
							if (flag == 0)
								break;
						}
						if (ch.startsWith("\n"))
							break;
						start++;
					}
					if (start + skip + 1 < end) {
						try {
							ch = comp.jifDoc1.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									comp.jifDoc1.insertString(start + 1 + skip, " ", comp.deletStylt);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.jifDoc1.insertString(start + 1 + skip, "", comp.matchStylt);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.jifDoc1.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					start = start + 1 + skip;
				}
				comp.jiftex1.setSelectionStart(end);
				comp.RePaint_Immed();
				comp.rats = 10;
				SwingUtilities.invokeLater(new EditRefreshTask(this));
				return;
			}
			if (comp.jiftex2.getSelectionStart() == comp.jiftex2.getSelectionEnd())
				return;
			String ch = null;
			int start = comp.jiftex2.getSelectionStart();
			int end = comp.jiftex2.getSelectionEnd();
			int skip = 0;
			if (comp.show_Lino)
				skip = comp.lino_Width;
			try {
				int startLine = comp.jiftex2.getLineOfOffset(start);
				start = comp.jiftex2.getLineStartOffset(startLine);
			} catch (Exception e) {
			}
			comp.trackEdits = false;
			marking: while (start < end) {
				while (start > 0 && start < end) {
					try {
						ch = comp.jifDoc2.getText(start - 1, 1);
					} catch (Exception e) {
						if (flag == 0)
							break;
					}
					if (ch.startsWith("\n"))
						break;
					start++;
				}
				if (start + skip + 1 < end) {
					try {
						ch = comp.jifDoc2.getText(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
					mark: {
						if (ch.startsWith("")) {
							try {
								comp.jifDoc2.insertString(start + 1 + skip, " ", comp.deletStylt);
								break mark;
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.jifDoc2.insertString(start + 1 + skip, "", comp.matchStylt);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					try {
						comp.jifDoc2.remove(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
				}
				start = start + 1 + skip;
			}
			comp.jiftex2.setSelectionStart(end);
			comp.RePaint_Immed();
			comp.rats = 10;
			SwingUtilities.invokeLater(new EditRefreshTask(this));
			if (flag == 0)
				return;
		}
		// jiftext over jifDoct, reached outside split view, or after pane 2 when flag != 0.
		if (comp.jiftext.getSelectionStart() != comp.jiftext.getSelectionEnd()) {
			String ch = null;
			int start = comp.jiftext.getSelectionStart();
			int end = comp.jiftext.getSelectionEnd();
			int skip = 0;
			if (comp.show_Lino)
				skip = comp.lino_Width * 2;
			try {
				int startLine = comp.jiftext.getLineOfOffset(start);
				start = comp.jiftext.getLineStartOffset(startLine);
			} catch (Exception e) {
			}
			comp.trackEdits = false;
			marking: while (start < end) {
				while (start > 0 && start < end) {
					try {
						ch = comp.jifDoct.getText(start - 1, 1);
					} catch (Exception e) {
						if (flag == 0)
							break;
					}
					if (ch.startsWith("\n"))
						break;
					start++;
				}
				if (start + skip + 1 < end) {
					try {
						ch = comp.jifDoct.getText(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
					mark: {
						if (ch.startsWith("")) {
							try {
								comp.jifDoct.insertString(start + 1 + skip, " ", comp.deletStylt);
								break mark;
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.jifDoct.insertString(start + 1 + skip, "", comp.matchStylt);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					try {
						comp.jifDoct.remove(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
				}
				start = start + 1 + skip;
			}
			comp.jiftext.setSelectionStart(end);
			comp.RePaint_Immed();
			comp.rats = 10;
			SwingUtilities.invokeLater(new EditRefreshTask(this));
			return;
		}
	}

	/**
	 * Pastes into the focused area. When comp.curr_Act equals strings[2], the paste is a compound
	 * edit: the selection goes through replaceSelection(false), the clipboard string gets the
	 * prefix from strings[16] after each line break, the result is inserted at the caret, and a
	 * refresh is queued. Otherwise the merge areas use the component's own paste, while the panes
	 * do so only when curr_Act equals strings[15].
	 */
	public void GEPaste_Action() {
		int flag = ReBu.flag;
		if (comp.mrgsp.isVisible()) {
			if (!comp.split_View) {
				int removed = 0;
				// The compound-edit switch is turned on first; replaceSelection(false) then
				// removes the selection without fill and returns how many lines went.
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.mrttext.getSelectionStart() != comp.mrttext.getSelectionEnd())
						removed = replaceSelection(false);
				}
				// The scroll bar value, caret line and line count are captured before any change,
				// for the queued refresh.
				int scroll = comp.togpScroll_Bar.getValue();
				int caret = comp.mrttext.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.mrttext.getLineOfOffset(caret);
					lineStart = comp.mrttext.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.mrttext.getLineCount();
				paste: {
					if (!comp.curr_Act.equals(strings[2])) {
						comp.mrttext.paste();
						if (flag == 0)
							break paste;
					}
					int skip = 0;
					// The merge prefix is one character (skip 0), taken from the start of
					// strings[16].
					String prefix = strings[16].substring(0, skip + 1);
					int atLineStart = 0;
					// A caret within the first skip + 1 columns counts as being at the line start:
					// the insertion point moves to lineStart and the pasted text gets its own
					// prefix in front.
					if (lineStart > -1 && caret - lineStart <= skip + 1) {
						atLineStart = 1;
						caret = lineStart;
					}
					Clipboard clipboard = comp.getToolkit().getSystemClipboard();
					String text = "";
					try {
						// Carriage returns become newlines, so a CR LF pair turns into two
						// newlines.
						String data = ((String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');
						// strings[12] is what GECopy_Action puts on the clipboard when nothing is
						// left after stripping; it pastes as empty text.
						if (data.equals(strings[12]))
							data = "";
						if (atLineStart == 1 && data.length() > 0) {
							text = (new StringBuilder()).append(prefix).append(data).toString();
							if (flag != 0)
								text = data;
						} else {
							text = data;
						}
					} catch (Exception e) {
						// A clipboard without string content, or any other read failure, prints
						// strings[14] and leaves text empty, so an empty string is inserted.
						System.err.println(strings[14]);
					}
					// Add the line prefix after every pasted line break.
					int pos = 0;
					boolean checkFirst = flag == 0;
					// The bound text.length() - atLineStart leaves a final newline without a
					// prefix when pasting at a line start, because the existing line's own prefix
					// follows the insertion point. With prefix p and data a, newline, b, newline
					// at a line start, the text becomes pa, newline, pb, newline.
					while (!checkFirst || pos < text.length() - atLineStart) {
						if (text.charAt(pos) == '\n') {
							String head = text.substring(0, pos + 1);
							String tail = text.substring(pos + 1);
							text = (new StringBuilder()).append(head).append(prefix).append(tail).toString();
							// The extra pos++ steps over the first character of the inserted
							// prefix, so the same newline is never matched twice.
							pos++;
						}
						pos++;
						checkFirst = true;
					}
					// insert places the prefixed text at caret, which is lineStart when
					// atLineStart is 1.
					comp.mrttext.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.rats = 10;
					// The refresh gets the line count before the paste plus the lines
					// replaceSelection removed, the caret line, the saved scroll value and the
					// removed count.
					SwingUtilities
							.invokeLater(new MergePasteRefresh(lineCount + removed, line, scroll, removed, this));
				}
				return;
			}
			int removed = 0;
			if (comp.curr_Act.equals(strings[2])) {
				comp.setCompoundEditOn(strings[2]);
				if (comp.mrgtext.getSelectionStart() != comp.mrgtext.getSelectionEnd())
					removed = replaceSelection(false);
			}
			int scroll = comp.guifScroll_Bar.getValue();
			int caret = comp.mrgtext.getCaretPosition();
			int line = 0;
			int lineStart = -1;
			try {
				line = comp.mrgtext.getLineOfOffset(caret);
				lineStart = comp.mrgtext.getLineStartOffset(line);
			} catch (BadLocationException e) {
			}
			int lineCount = comp.mrgtext.getLineCount();
			paste: {
				if (!comp.curr_Act.equals(strings[2])) {
					comp.mrgtext.paste();
					if (flag == 0)
						break paste;
				}
				int skip = 0;
				String prefix = strings[16].substring(0, skip + 1);
				int atLineStart = 0;
				if (lineStart > -1 && caret - lineStart <= skip + 1) {
					atLineStart = 1;
					caret = lineStart;
				}
				Clipboard clipboard = comp.getToolkit().getSystemClipboard();
				String text = "";
				try {
					String data = ((String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
							.replace('\r', '\n');
					if (data.equals(strings[12]))
						data = "";
					if (atLineStart == 1 && data.length() > 0) {
						text = (new StringBuilder()).append(prefix).append(data).toString();
						if (flag != 0)
							text = data;
					} else {
						text = data;
					}
				} catch (Exception e) {
					System.err.println(strings[14]);
				}
				int pos = 0;
				boolean checkFirst = flag == 0;
				while (!checkFirst || pos < text.length() - atLineStart) {
					if (text.charAt(pos) == '\n') {
						String head = text.substring(0, pos + 1);
						String tail = text.substring(pos + 1);
						text = (new StringBuilder()).append(head).append(prefix).append(tail).toString();
						pos++;
					}
					pos++;
					checkFirst = true;
				}
				comp.mrgtext.insert(text, caret);
			}
			if (comp.curr_Act.equals(strings[2])) {
				comp.rats = 10;
				SwingUtilities.invokeLater(new MergePasteRefresh(lineCount + removed, line, scroll, removed, this));
			}
			return;
		}
		if (comp.split_View) {
			if (comp.jtex1_hasFocus) {
				int removed = 0;
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.jiftex1.getSelectionStart() != comp.jiftex1.getSelectionEnd())
						removed = replaceSelection(false);
				}
				comp.guifScroll_Bar.getValue();
				int caret = comp.jiftex1.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.jiftex1.getLineOfOffset(caret);
					lineStart = comp.jiftex1.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.jiftex1.getLineCount();
				paste: {
					// In the panes the component's own paste runs only when curr_Act equals
					// strings[15]; any other action takes the prefixing path below.
					if (comp.curr_Act.equals(strings[15])) {
						comp.jiftex1.paste();
						if (flag == 0)
							break paste;
					}
					int skip = 0;
					// Pane prefixes are lino_Width + 1 characters of strings[16] when show_Lino is
					// set, and one character otherwise.
					if (comp.show_Lino)
						skip = comp.lino_Width;
					String prefix = strings[16].substring(0, skip + 1);
					int atLineStart = 0;
					if (lineStart > -1 && caret - lineStart <= skip + 1) {
						atLineStart = 1;
						caret = lineStart;
					}
					Clipboard clipboard = comp.getToolkit().getSystemClipboard();
					String text = "";
					try {
						String data = ((String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');
						if (data.equals(strings[12]))
							data = "";
						if (atLineStart == 1 && data.length() > 0) {
							text = (new StringBuilder()).append(prefix).append(data).toString();
							if (flag != 0)
								text = data;
						} else {
							text = data;
						}
					} catch (Exception e) {
						System.err.println(strings[14]);
					}
					int pos = 0;
					boolean checkFirst = flag == 0;
					while (!checkFirst || pos < text.length() - atLineStart) {
						if (text.charAt(pos) == '\n') {
							String head = text.substring(0, pos + 1);
							String tail = text.substring(pos + 1);
							text = (new StringBuilder()).append(head).append(prefix).append(tail).toString();
							pos++;
						}
						pos++;
						checkFirst = true;
					}
					comp.jiftex1.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.rats = 10;
					// Pane 1 queues LineSyncTask and pane 2 queues SecondPasteRefresh; neither
					// gets a scroll value.
					SwingUtilities.invokeLater(new LineSyncTask(lineCount + removed, line, removed, this));
				}
				return;
			}
			if (comp.jtex2_hasFocus) {
				int removed = 0;
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.jiftex2.getSelectionStart() != comp.jiftex2.getSelectionEnd())
						removed = replaceSelection(false);
				}
				comp.guifScroll_Bar.getValue();
				int caret = comp.jiftex2.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.jiftex2.getLineOfOffset(caret);
					lineStart = comp.jiftex2.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.jiftex2.getLineCount();
				paste: {
					if (comp.curr_Act.equals(strings[15])) {
						comp.jiftex2.paste();
						if (flag == 0)
							break paste;
					}
					int skip = 0;
					if (comp.show_Lino)
						skip = comp.lino_Width;
					String prefix = strings[16].substring(0, skip + 1);
					int atLineStart = 0;
					if (lineStart > -1 && caret - lineStart <= skip + 1) {
						atLineStart = 1;
						caret = lineStart;
					}
					Clipboard clipboard = comp.getToolkit().getSystemClipboard();
					String text = "";
					try {
						String data = ((String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor))
								.replace('\r', '\n');
						if (data.equals(strings[12]))
							data = "";
						if (atLineStart == 1 && data.length() > 0) {
							text = (new StringBuilder()).append(prefix).append(data).toString();
							if (flag != 0)
								text = data;
						} else {
							text = data;
						}
					} catch (Exception e) {
						System.err.println(strings[14]);
					}
					int pos = 0;
					boolean checkFirst = flag == 0;
					while (!checkFirst || pos < text.length() - atLineStart) {
						if (text.charAt(pos) == '\n') {
							String head = text.substring(0, pos + 1);
							String tail = text.substring(pos + 1);
							text = (new StringBuilder()).append(head).append(prefix).append(tail).toString();
							pos++;
						}
						pos++;
						checkFirst = true;
					}
					comp.jiftex2.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.rats = 10;
					SwingUtilities.invokeLater(new SecondPasteRefresh(lineCount + removed, line, removed, this));
				}
				return;
			}
		}
	}

	/**
	 * Copies the current difference from pane 2 over the matching range in pane 1, then rebuilds
	 * that difference's start and end Positions in fir_Diffs and queues a highlight. Works only in
	 * split view, with the merge area hidden and a difference selected.
	 */
	public void GERep1_Action() {
		if (comp.mrgsp.isVisible())
			return;
		if (!comp.split_View)
			return;
		if (comp.fir_Diffs_Index < 0)
			return;
		// fir_Diffs and sec_Diffs hold four Positions per difference; slots index * 4 and index *
		// 4 + 3 are its start and end. Both lists are indexed with fir_Diffs_Index.
		int firstStart = ((Position) comp.fir_Diffs.elementAt(comp.fir_Diffs_Index * 4)).getOffset();
		int firstEnd = ((Position) comp.fir_Diffs.elementAt(comp.fir_Diffs_Index * 4 + 3)).getOffset();
		int secondStart = ((Position) comp.sec_Diffs.elementAt(comp.fir_Diffs_Index * 4)).getOffset();
		int secondEnd = ((Position) comp.sec_Diffs.elementAt(comp.fir_Diffs_Index * 4 + 3)).getOffset();
		int lino = 0;
		if (comp.show_Lino)
			lino = comp.lino_Width;
		String firstText = null;
		String secondText = null;
		try {
			// Up to six characters are read from each start and end, clamped by Math.min at the
			// document end; the texts at the end offsets are read and dropped.
			firstText = comp.jiftex1.getText(firstStart, Math.min(6, comp.jiftex1.getDocument().getLength() - firstStart));
			comp.jiftex1.getText(firstEnd, Math.min(6, comp.jiftex1.getDocument().getLength() - firstEnd));
			secondText = comp.jiftex2.getText(secondStart, Math.min(6, comp.jiftex2.getDocument().getLength() - secondStart));
			comp.jiftex2.getText(secondEnd, Math.min(6, comp.jiftex2.getDocument().getLength() - secondEnd));
		} catch (BadLocationException e) {
		}
		// Each side's prefix width is lino or 0, depending on the test on the text at that side's
		// difference start; subtracting it moves the range start back by that many columns.
		int firstLino = lino;
		if (firstText.startsWith(""))
			firstLino = 0;
		int secondLino = lino;
		if (secondText.startsWith(""))
			secondLino = 0;
		int firstFrom = firstStart - firstLino;
		int secondFrom = secondStart - secondLino;
		// The copy source is selected in pane 2 through secondEnd inclusive, and the focus flags
		// are set by hand, because GECopy_Action picks its pane by jtex2_hasFocus.
		comp.jiftex2.setSelectionStart(secondFrom);
		comp.jiftex2.setSelectionEnd(secondEnd + 1);
		comp.jtex1_hasFocus = false;
		comp.jtex2_hasFocus = true;
		GECopy_Action();
		comp.jiftex1.setCaretPosition(firstFrom);
		comp.jtex1_hasFocus = true;
		comp.jtex2_hasFocus = false;
		// Pane 1's range is selected next. curr_Act is set to strings[2] before comp.Paste_Action
		// runs; that is the value GEPaste_Action tests before taking the path that replaces the
		// selection and re-prefixes lines.
		comp.jiftex1.setSelectionStart(firstFrom);
		comp.jiftex1.setSelectionEnd(firstEnd + 1);
		// The document length measured before and after gives how far the difference end moved.
		int oldLength = comp.jifDoc1.getLength();
		comp.curr_Act = strings[2];
		comp.Paste_Action();
		comp.fir_Is_Dirty = true;
		int newLength = comp.jifDoc1.getLength();
		// The start and end slots are each removed and reinserted at the same index, so the
		// four-slot layout stays intact; a failed createPosition leaves null in a slot.
		comp.fir_Diffs.removeElementAt(comp.fir_Diffs_Index * 4);
		Position startPosition = null;
		// The new start adds back the prefix width measured on the source side, secondLino.
		int newStart = firstFrom + secondLino;
		try {
			startPosition = comp.jifDoc1.createPosition(newStart);
		} catch (Exception e) {
		}
		comp.fir_Diffs.insertElementAt(startPosition, comp.fir_Diffs_Index * 4);
		comp.fir_Diffs.removeElementAt(comp.fir_Diffs_Index * 4 + 3);
		Position endPosition = null;
		// With firstEnd 200 and pane 1 growing from 1000 to 1030 characters, the new end is 230; a
		// shrink gives a smaller end in the same way.
		int newEnd = firstEnd + (newLength - oldLength);
		try {
			endPosition = comp.jifDoc1.createPosition(newEnd);
		} catch (Exception e) {
		}
		comp.fir_Diffs.insertElementAt(endPosition, comp.fir_Diffs_Index * 4 + 3);
		// Pane 2's selection collapses to a caret at secondFrom.
		comp.jiftex2.setSelectionStart(secondFrom);
		comp.jiftex2.setSelectionEnd(secondFrom);
		// With show_Idif set, startHiding(true) runs before the highlight is queued.
		if (comp.show_Idif)
			comp.startHiding(true);
		String firstChar = null;
		try {
			firstChar = comp.jiftex1.getText(newStart, 1);
		} catch (BadLocationException e) {
		}
		FontMetrics fontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color color;
		// The highlight color follows the test on the character now at newStart: the insertion
		// color when it holds, the deletion color otherwise. The font metrics come from the
		// insertion font in both cases.
		if (firstChar.startsWith("")) {
			color = comp.dalsalioInserColor;
		} else {
			color = comp.dalsalioDeletColor;
		}
		SwingUtilities.invokeLater(new FirstPaneHighlightTask(newStart, color, fontMetrics, comp));
	}

	/**
	 * Mirror of GERep1_Action. Copies pane 1's difference over pane 2, rebuilds the Positions in
	 * sec_Diffs, sets sec_Is_Dirty and queues SecondPaneHighlightTask.
	 */
	public void GERep2_Action() {
		if (comp.mrgsp.isVisible())
			return;
		if (!comp.split_View)
			return;
		if (comp.fir_Diffs_Index < 0)
			return;
		int firstStart = ((Position) comp.fir_Diffs.elementAt(comp.fir_Diffs_Index * 4)).getOffset();
		int firstEnd = ((Position) comp.fir_Diffs.elementAt(comp.fir_Diffs_Index * 4 + 3)).getOffset();
		int secondStart = ((Position) comp.sec_Diffs.elementAt(comp.fir_Diffs_Index * 4)).getOffset();
		int secondEnd = ((Position) comp.sec_Diffs.elementAt(comp.fir_Diffs_Index * 4 + 3)).getOffset();
		int lino = 0;
		if (comp.show_Lino)
			lino = comp.lino_Width;
		String firstText = null;
		String secondText = null;
		try {
			firstText = comp.jiftex1.getText(firstStart, Math.min(6, comp.jiftex1.getDocument().getLength() - firstStart));
			comp.jiftex1.getText(firstEnd, Math.min(6, comp.jiftex1.getDocument().getLength() - firstEnd));
			secondText = comp.jiftex2.getText(secondStart, Math.min(6, comp.jiftex2.getDocument().getLength() - secondStart));
			comp.jiftex2.getText(secondEnd, Math.min(6, comp.jiftex2.getDocument().getLength() - secondEnd));
		} catch (BadLocationException e) {
		}
		int firstLino = lino;
		if (firstText.startsWith(""))
			firstLino = 0;
		int secondLino = lino;
		if (secondText.startsWith(""))
			secondLino = 0;
		int firstFrom = firstStart - firstLino;
		int secondFrom = secondStart - secondLino;
		comp.jiftex1.setSelectionStart(firstFrom);
		comp.jiftex1.setSelectionEnd(firstEnd + 1);
		comp.jtex1_hasFocus = true;
		comp.jtex2_hasFocus = false;
		GECopy_Action();
		comp.jiftex2.setCaretPosition(secondFrom);
		comp.jtex1_hasFocus = false;
		comp.jtex2_hasFocus = true;
		comp.jiftex2.setSelectionStart(secondFrom);
		comp.jiftex2.setSelectionEnd(secondEnd + 1);
		int oldLength = comp.jifDoc2.getLength();
		comp.curr_Act = strings[2];
		comp.Paste_Action();
		comp.sec_Is_Dirty = true;
		int newLength = comp.jifDoc2.getLength();
		comp.sec_Diffs.removeElementAt(comp.fir_Diffs_Index * 4);
		Position startPosition = null;
		// Here the new start adds firstLino, the prefix width measured on the source side.
		int newStart = secondFrom + firstLino;
		try {
			startPosition = comp.jifDoc2.createPosition(newStart);
		} catch (Exception e) {
		}
		comp.sec_Diffs.insertElementAt(startPosition, comp.fir_Diffs_Index * 4);
		comp.sec_Diffs.removeElementAt(comp.fir_Diffs_Index * 4 + 3);
		Position endPosition = null;
		int newEnd = secondEnd + (newLength - oldLength);
		try {
			endPosition = comp.jifDoc2.createPosition(newEnd);
		} catch (Exception e) {
		}
		comp.sec_Diffs.insertElementAt(endPosition, comp.fir_Diffs_Index * 4 + 3);
		comp.jiftex1.setSelectionStart(firstFrom);
		comp.jiftex1.setSelectionEnd(firstFrom);
		if (comp.show_Idif)
			comp.startHiding(true);
		String firstChar = null;
		try {
			firstChar = comp.jiftex2.getText(newStart, 1);
		} catch (BadLocationException e) {
		}
		FontMetrics fontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color color;
		if (firstChar.startsWith("")) {
			color = comp.dalsalioInserColor;
		} else {
			color = comp.dalsalioDeletColor;
		}
		SwingUtilities.invokeLater(new SecondPaneHighlightTask(newStart, color, fontMetrics, comp));
	}

	/**
	 * Right arrow. The caret moves one column right until it reaches the line's newline, then
	 * jumps to the first text column of a later line, skipping that line's prefix.
	 */
	public void GERight_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				try {
					int caret = comp.jiftex1.getCaretPosition();
					int line = comp.jiftex1.getLineOfOffset(caret);
					int lineEnd = comp.jiftex1.getLineEndOffset(line);
					int nextLine = line + 1;
					// nextStart is read before any move, so on the last line the lookup throws and
					// the caret does not move at all, even mid-line; the catch prints strings[3].
					int nextStart = comp.jiftex1.getLineStartOffset(nextLine);
					// lineEnd - 1 is the newline; from there the caret jumps instead of stepping
					// onto the next line's prefix.
					if (caret != lineEnd - 1) {
						comp.jiftex1.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.jifDoc1.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.jiftex1.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.jiftex1.setCaretPosition(nextStart + (comp.lino_Width + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
			if (comp.jtex2_hasFocus) {
				try {
					int caret = comp.jiftex2.getCaretPosition();
					int line = comp.jiftex2.getLineOfOffset(caret);
					int lineEnd = comp.jiftex2.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.jiftex2.getLineStartOffset(nextLine);
					if (caret != lineEnd - 1) {
						comp.jiftex2.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.jifDoc2.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.jiftex2.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.jiftex2.setCaretPosition(nextStart + (comp.lino_Width + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				try {
					int caret = comp.mrgtext.getCaretPosition();
					int line = comp.mrgtext.getLineOfOffset(caret);
					int lineEnd = comp.mrgtext.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.mrgtext.getLineStartOffset(nextLine);
					if (caret != lineEnd - 1) {
						comp.mrgtext.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.jifDocm.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.mrgtext.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.mrgtext.setCaretPosition(nextStart + 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			try {
				int caret = comp.mrttext.getCaretPosition();
				int line = comp.mrttext.getLineOfOffset(caret);
				int lineEnd = comp.mrttext.getLineEndOffset(line);
				int nextLine = line + 1;
				int nextStart = comp.mrttext.getLineStartOffset(nextLine);
				if (caret != lineEnd - 1) {
					comp.mrttext.setCaretPosition(caret + 1);
					if (flag == 0)
						return;
				}
				while (comp.jifDocm.getText(nextStart, 1).startsWith("") || flag != 0) {
					nextLine++;
					nextStart = comp.mrttext.getLineStartOffset(nextLine);
					if (flag != 0)
						break;
				}
				comp.mrttext.setCaretPosition(nextStart + 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[3]);
				return;
			}
		}
	}

	/**
	 * Package-level access to the comp of a given instance, for code in this package that holds a
	 * DalsalioEditActs.
	 */
	static DalsalioComp getComp(DalsalioEditActs acts) {
		return acts.comp;
	}

	/**
	 * Replaces the selection in the focused area so that line prefixes survive. The range is
	 * trimmed or widened to line boundaries, and the removed text is replaced by an optional
	 * newline, optional strings[1] fill and the prefix of a partly selected last line. A refresh
	 * is then queued. Returns the number of lines the replacement removes, or 0 on failure or when
	 * no branch applies.
	 */
	private int replaceSelection(boolean addFill) {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mrgsp.isVisible()) {
			if (comp.jtex1_hasFocus) {
				try {
					int selStart = comp.jiftex1.getSelectionStart();
					int selEnd = comp.jiftex1.getSelectionEnd();
					int startLine = comp.jiftex1.getLineOfOffset(selStart);
					int endLine = comp.jiftex1.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.jiftex1.getLineStartOffset(startLine);
					int endLineOffset = comp.jiftex1.getLineStartOffset(endLine);
					// An end inside the last line's prefix selects none of that line's text, so
					// the end moves back to the end of the line above, after its newline, and one
					// line less is counted.
					if (selEnd - endLineOffset <= comp.lino_Width + 1) {
						endLine--;
						selEnd = comp.jiftex1.getLineEndOffset(endLine);
						lines--;
					}
					comp.jiftex1.getLineStartOffset(startLine);
					int endLineEnd = comp.jiftex1.getLineEndOffset(endLine);
					start: {
						// A start inside the first line's prefix: over several lines the start
						// goes to lineStart, so whole prefixes go. On one line it goes to the
						// first text column, unless the selection reaches the newline, in which
						// case the whole line goes from lineStart.
						if (selStart - startLineOffset <= comp.lino_Width + 1) {
							if (startLine != endLine) {
								selStart = startLineOffset;
								if (flag == 0)
									break start;
							}
							if (selEnd < endLineEnd - 1) {
								selStart = startLineOffset + comp.lino_Width + 1;
								if (flag != 0)
									selStart = startLineOffset;
							} else {
								selStart = startLineOffset;
							}
						}
					}
					// An end sitting on the newline is pushed past it when whole lines are being
					// removed, so the newline goes with them.
					if (selEnd == endLineEnd - 1
							&& (selStart == startLineOffset && startLine == endLine || startLine != endLine))
						selEnd++;
					end: {
						// An end just after a newline means the last line went completely and is
						// counted as removed. Otherwise, on a multi-line selection, kept saves the
						// last line's prefix of lino_Width + 1 characters, so the surviving rest
						// of that line keeps it.
						if (selEnd == endLineEnd) {
							lines++;
							if (flag == 0)
								break end;
						}
						if (startLine != endLine)
							kept = comp.jiftex1.getText(endLineOffset, comp.lino_Width + 1);
					}
					// A start after the prefix leaves part of the first line standing; a newline
					// is put back to separate it from the kept remainder, and that line break is
					// not counted.
					if (selStart != startLineOffset && startLine != endLine) {
						prefix = (new StringBuilder()).append(prefix).append("\n").toString();
						lines--;
					}
					int result = lines;
					if (addFill) {
						boolean checkFirst = flag == 0;
						// With addFill, strings[1] is appended lines times, and at least once when
						// flag != 0. The paste path passes false and uses only the count.
						while (!checkFirst || lines > 0) {
							prefix = (new StringBuilder()).append(prefix).append(strings[1]).toString();
							lines--;
							checkFirst = true;
						}
					}
					String replacement = (new StringBuilder()).append(prefix).append(kept).toString();
					// replaceRange makes the removal and the insertion in one call; the queued
					// refresh receives the document length afterwards.
					comp.jiftex1.replaceRange(replacement, selStart, selEnd);
					int length = comp.jifDoc1.getLength();
					SwingUtilities.invokeLater(new FirstBackSpaceRefresh(length, this));
					// Collapses the selection to its start.
					comp.jiftex1.setSelectionEnd(comp.jiftex1.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
			if (comp.jtex2_hasFocus) {
				try {
					int selStart = comp.jiftex2.getSelectionStart();
					int selEnd = comp.jiftex2.getSelectionEnd();
					int startLine = comp.jiftex2.getLineOfOffset(selStart);
					int endLine = comp.jiftex2.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.jiftex2.getLineStartOffset(startLine);
					int endLineOffset = comp.jiftex2.getLineStartOffset(endLine);
					if (selEnd - endLineOffset <= comp.lino_Width + 1) {
						endLine--;
						selEnd = comp.jiftex2.getLineEndOffset(endLine);
						lines--;
					}
					comp.jiftex2.getLineStartOffset(startLine);
					int endLineEnd = comp.jiftex2.getLineEndOffset(endLine);
					start: {
						if (selStart - startLineOffset <= comp.lino_Width + 1) {
							if (startLine != endLine) {
								selStart = startLineOffset;
								if (flag == 0)
									break start;
							}
							if (selEnd < endLineEnd - 1) {
								selStart = startLineOffset + comp.lino_Width + 1;
								if (flag != 0)
									selStart = startLineOffset;
							} else {
								selStart = startLineOffset;
							}
						}
					}
					if (selEnd == endLineEnd - 1
							&& (selStart == startLineOffset && startLine == endLine || startLine != endLine))
						selEnd++;
					end: {
						if (selEnd == endLineEnd) {
							lines++;
							if (flag == 0)
								break end;
						}
						if (startLine != endLine)
							kept = comp.jiftex2.getText(endLineOffset, comp.lino_Width + 1);
					}
					if (selStart != startLineOffset && startLine != endLine) {
						prefix = (new StringBuilder()).append(prefix).append("\n").toString();
						lines--;
					}
					int result = lines;
					if (addFill) {
						boolean checkFirst = flag == 0;
						while (!checkFirst || lines > 0) {
							prefix = (new StringBuilder()).append(prefix).append(strings[1]).toString();
							lines--;
							checkFirst = true;
						}
					}
					String replacement = (new StringBuilder()).append(prefix).append(kept).toString();
					comp.jiftex2.replaceRange(replacement, selStart, selEnd);
					int length = comp.jifDoc2.getLength();
					SwingUtilities.invokeLater(new SecondBackSpaceRefresh(length, this));
					comp.jiftex2.setSelectionEnd(comp.jiftex2.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
		} else if (comp.split_View && comp.mrgsp.isVisible()) {
			if (comp.mgext_hasFocus) {
				try {
					int selStart = comp.mrgtext.getSelectionStart();
					int selEnd = comp.mrgtext.getSelectionEnd();
					int startLine = comp.mrgtext.getLineOfOffset(selStart);
					int endLine = comp.mrgtext.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.mrgtext.getLineStartOffset(startLine);
					int endLineOffset = comp.mrgtext.getLineStartOffset(endLine);
					// The merge areas use a one-character prefix for the end trim, the kept text
					// and the text start.
					if (selEnd - endLineOffset <= 1) {
						endLine--;
						selEnd = comp.mrgtext.getLineEndOffset(endLine);
						lines--;
					}
					comp.mrgtext.getLineStartOffset(startLine);
					int endLineEnd = comp.mrgtext.getLineEndOffset(endLine);
					start: {
						if (selStart - startLineOffset <= comp.lino_Width + 1) {
							if (startLine != endLine) {
								selStart = startLineOffset;
								if (flag == 0)
									break start;
							}
							if (selEnd < endLineEnd - 1) {
								selStart = startLineOffset + 1;
								if (flag != 0)
									selStart = startLineOffset;
							} else {
								selStart = startLineOffset;
							}
						}
					}
					if (selEnd == endLineEnd - 1
							&& (selStart == startLineOffset && startLine == endLine || startLine != endLine))
						selEnd++;
					end: {
						if (selEnd == endLineEnd) {
							lines++;
							if (flag == 0)
								break end;
						}
						if (startLine != endLine)
							kept = comp.mrgtext.getText(endLineOffset, 1);
					}
					if (selStart != startLineOffset && startLine != endLine) {
						prefix = (new StringBuilder()).append(prefix).append("\n").toString();
						lines--;
					}
					int result = lines;
					if (addFill) {
						boolean checkFirst = flag == 0;
						while (!checkFirst || lines > 0) {
							prefix = (new StringBuilder()).append(prefix).append(strings[1]).toString();
							lines--;
							checkFirst = true;
						}
					}
					String replacement = (new StringBuilder()).append(prefix).append(kept).toString();
					comp.mrgtext.replaceRange(replacement, selStart, selEnd);
					int length = comp.jifDocm.getLength();
					SwingUtilities.invokeLater(new EditUndoRunnable(length, this));
					comp.mrgtext.setSelectionEnd(comp.mrgtext.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
		} else if (!comp.split_View && comp.mrgsp.isVisible() && comp.mtext_hasFocus) {
			try {
				int selStart = comp.mrttext.getSelectionStart();
				int selEnd = comp.mrttext.getSelectionEnd();
				int startLine = comp.mrttext.getLineOfOffset(selStart);
				int endLine = comp.mrttext.getLineOfOffset(selEnd);
				String prefix = "";
				String kept = "";
				int lines = endLine - startLine;
				int startLineOffset = comp.mrttext.getLineStartOffset(startLine);
				int endLineOffset = comp.mrttext.getLineStartOffset(endLine);
				if (selEnd - endLineOffset <= 1) {
					endLine--;
					selEnd = comp.mrttext.getLineEndOffset(endLine);
					lines--;
				}
				comp.mrttext.getLineStartOffset(startLine);
				int endLineEnd = comp.mrttext.getLineEndOffset(endLine);
				start: {
					if (selStart - startLineOffset <= comp.lino_Width + 1) {
						if (startLine != endLine) {
							selStart = startLineOffset;
							if (flag == 0)
								break start;
						}
						if (selEnd < endLineEnd - 1) {
							selStart = startLineOffset + 1;
							if (flag != 0)
								selStart = startLineOffset;
						} else {
							selStart = startLineOffset;
						}
					}
				}
				if (selEnd == endLineEnd - 1
						&& (selStart == startLineOffset && startLine == endLine || startLine != endLine))
					selEnd++;
				end: {
					if (selEnd == endLineEnd) {
						lines++;
						if (flag == 0)
							break end;
					}
					if (startLine != endLine)
						kept = comp.mrttext.getText(endLineOffset, 1);
				}
				if (selStart != startLineOffset && startLine != endLine) {
					prefix = (new StringBuilder()).append(prefix).append("\n").toString();
					lines--;
				}
				int result = lines;
				if (addFill) {
					boolean checkFirst = flag == 0;
					while (!checkFirst || lines > 0) {
						prefix = (new StringBuilder()).append(prefix).append(strings[1]).toString();
						lines--;
						checkFirst = true;
					}
				}
				String replacement = (new StringBuilder()).append(prefix).append(kept).toString();
				comp.mrttext.replaceRange(replacement, selStart, selEnd);
				int length = comp.jifDocm.getLength();
				SwingUtilities.invokeLater(new EditUndoRunnable(length, this));
				comp.mrttext.setSelectionEnd(comp.mrttext.getSelectionStart());
				comp.RePaint_Immed();
				return result;
			} catch (Exception e) {
				System.err.println(strings[11]);
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Does nothing outside split view; otherwise EditScrollTask runs with the line number after
	 * the current event.
	 */
	void scrollToLine(int line) {
		if (!comp.split_View)
			return;
		SwingUtilities.invokeLater(new EditScrollTask(line, this));
	}

	/**
	 * Does nothing outside split view; otherwise RefreshLineTask runs for the line after the
	 * current event.
	 */
	void refreshLine(int line) {
		if (!comp.split_View)
			return;
		SwingUtilities.invokeLater(new RefreshLineTask(line, this));
	}

	/**
	 * Picks the scroll bar value handed to EditScrollTask: togpScroll_Bar outside split view
	 * (guifScroll_Bar there when flag != 0) and guifScroll_Bar in split view. Unlike scrollToLine,
	 * it passes a scroll value rather than a line number, and it also sets rats to 10.
	 */
	void scrollToCaret() {
		int value;
		if (!comp.split_View) {
			value = comp.togpScroll_Bar.getValue();
			if (ReBu.flag != 0)
				value = comp.guifScroll_Bar.getValue();
		} else {
			value = comp.guifScroll_Bar.getValue();
		}
		comp.rats = 10;
		SwingUtilities.invokeLater(new EditScrollTask(value, this));
	}

	/**
	 * Rewrites the character at the prefix column of the caret line in the focused pane with
	 * matchStylt styling and counts it for that pane. When both panes have the same count, the
	 * lists of marked lines are rebuilt and a repaint is queued that restores the current scroll
	 * value.
	 */
	public void GEAdMA_Action() {

		if (comp.mrgsp.isVisible()) return;
		if (!comp.split_View) return;

		if (comp.jtex1_hasFocus) {
			int str_lpos = 0;
			String mlk = null;
			int start_idx = 0;
			// The column is lino_Width when show_Lino is set, and 0 otherwise.
			if (comp.show_Lino) start_idx = comp.lino_Width;

			// The pane's dirty flag is saved here and written back after the edit, so it ends with
			// the value it had before.
			boolean mlk1 = comp.fir_Is_Dirty;
			try {
				int str_pos = comp.jiftex1.getCaretPosition();
				str_lpos = comp.jiftex1.getLineOfOffset(str_pos);
				str_lpos = comp.jiftex1.getLineStartOffset(str_lpos);
			} catch (Exception E) {
				System.err.println(strings[0]); return;}
			try {
				mlk = comp.jifDoc1.getText(str_lpos + start_idx, 1);
			} catch (Exception E) { return; }
			if (mlk.equals("")) return;
			try {
				// Uses the same insert-after-then-remove-old order as GEMark_Action, so the new
				// character ends up in the same column.
				comp.jifDoc1.insertString(str_lpos + 1 + start_idx, "", comp.matchStylt);
			} catch (Exception E) { return; }
			try {
				comp.jifDoc1.remove(str_lpos + start_idx, 1);
			} catch (Exception E) { return; }
			comp.fir_Is_Dirty = mlk1;
			comp.fir_MAs++;
			// The counts are compared after every increment; with pane 1 at 2 and pane 2 at 1, one
			// more mark in pane 2 evens them and triggers the rebuild.
			if (comp.fir_MAs == comp.sec_MAs) {
				collectMarkLines();
				// The scroll value is read before rebuildMarks and handed to the repaint task.
				int i = comp.guifScroll_Bar.getValue();
				comp.rebuildMarks();
				comp.rats = 10;

				EditScrollRepaint fMa_Done =
					new EditScrollRepaint(this, i);
				SwingUtilities.invokeLater(fMa_Done);
			}
			return;
		}
		if (comp.jtex2_hasFocus) {
			int str_lpos = 0;
			String mlk = null;
			int start_idx = 0;
			if (comp.show_Lino) start_idx = comp.lino_Width;

			boolean mlk1 = comp.sec_Is_Dirty;
			try {
				int str_pos = comp.jiftex2.getCaretPosition();
				str_lpos = comp.jiftex2.getLineOfOffset(str_pos);
				str_lpos = comp.jiftex2.getLineStartOffset(str_lpos);
			} catch (Exception E) {
				System.err.println(strings[0]); return;}
			try {
				mlk = comp.jifDoc2.getText(str_lpos + start_idx, 1);
			} catch (Exception E) { return; }
			if (mlk.equals("")) return;
			try {
				comp.jifDoc2.insertString(str_lpos + 1 + start_idx, "", comp.matchStylt);
			} catch (Exception E) { return; }
			try {
				comp.jifDoc2.remove(str_lpos + start_idx, 1);
			} catch (Exception E) { return; }
			comp.sec_Is_Dirty = mlk1;
			comp.sec_MAs++;
			if (comp.fir_MAs == comp.sec_MAs) {
				collectMarkLines();
				int i = comp.guifScroll_Bar.getValue();
				comp.rebuildMarks();
				comp.rats = 10;

				// Pane 2 finishes with EditScrollRepaintRetry instead of EditScrollRepaint.
				EditScrollRepaintRetry sMa_Done =
					new EditScrollRepaintRetry(this, i);
				SwingUtilities.invokeLater(sMa_Done);
			}
			return;
		}
	}

	/**
	 * Zeroes both mark counters, rebuilds the marks and queues EditScrollRepaint with the scroll
	 * value read before the rebuild. fir_MAlis and sec_MAlis are left as they are.
	 */
	public void GEClMA_Action() {
		comp.fir_MAs = 0;
		comp.sec_MAs = 0;
		int pos_val = comp.guifScroll_Bar.getValue();
		comp.rebuildMarks();
		comp.rats = 10;
		EditScrollRepaint ed_Clr =
			new EditScrollRepaint(this, pos_val);
		SwingUtilities.invokeLater(ed_Clr);
	}

	// Collects the numbers of the lines marked with '=' in both panes.
	private void collectMarkLines() {
		// enabled holds ReBu.flag != 0; when it is false, the continue, break and return
		// statements it guards give a line-by-line scan.
		boolean enabled = (ReBu.flag != 0);
		char c;
		// markStart is where the current line begins, startIndex scans from 1 for that line's
		// newline, and lineIndex counts the lines accepted so far, starting at 1 for the first
		// one.
		int markStart = 0, startIndex = 1, lineIndex = 0;
		int start_indent = 0;
		String selStr = null, chkStr = null;
		if (comp.show_Lino) start_indent = comp.lino_Width;

		// The list is cleared first, so it holds only the results of this scan.
		if (comp.fir_MAlis.size() > 0) comp.fir_MAlis.removeAllElements();
		while (startIndex < comp.jifDoc1.getLength()) {
			if (startIndex < comp.jifDoc1.getLength()) {
				boolean gotChar = true;
				try {
					chkStr = comp.jifDoc1.getText(startIndex, 1);
				} catch (Exception e) { gotChar = enabled; }
				// Characters other than a newline just advance startIndex; only a newline ends a
				// line and triggers the check below, so a final line without a newline is never
				// checked.
				if (gotChar && !chkStr.startsWith("\n")) {
					startIndex++;
					if (!enabled) continue;
				}
			}
			if (chkStr.startsWith("\n")) {
				// selStr is the line without its newline; markStart moves past the newline to the
				// next line's first character.
				try { selStr = comp.jifDoc1.getText(markStart, startIndex - markStart);
				} catch (Exception e) { if (!enabled) break; }
				markStart = startIndex + 1;
				// A line whose first character is '|' is skipped without being counted; otherwise
				// the character at start_indent is the one tested. With show_Lino off, the lines
				// =ab, |cd, =ef give lineIndex 1 to the first and 2 to the third, and both are
				// added.
				if (selStr.charAt(0) == '|') {
					c = selStr.charAt(0);
					if (enabled) c = selStr.charAt(start_indent);
				} else {
					c = selStr.charAt(start_indent);
				}
				if (c == '|' && !enabled) { startIndex++; continue; }
				lineIndex++;
				// Numbers are stored as Integer objects, one for each line whose tested character
				// is '='.
				if (c == '=') comp.fir_MAlis.addElement(new Integer(lineIndex));
			}
			startIndex++;
			if (enabled) break;
		}

		// The second pane is scanned the same way into sec_MAlis; here a failed line read ends the
		// method rather than only the loop.
		startIndex = 1;
		lineIndex = 0;
		markStart = 0;
		selStr = null;
		chkStr = null;
		if (comp.sec_MAlis.size() > 0) comp.sec_MAlis.removeAllElements();
		while (startIndex < comp.jifDoc2.getLength()) {
			if (startIndex < comp.jifDoc2.getLength()) {
				boolean gotChar = true;
				try {
					chkStr = comp.jifDoc2.getText(startIndex, 1);
				} catch (Exception e) { gotChar = enabled; }
				if (gotChar && !chkStr.startsWith("\n")) {
					startIndex++;
					if (!enabled) continue;
				}
			}
			if (chkStr.startsWith("\n")) {
				try { selStr = comp.jifDoc2.getText(markStart, startIndex - markStart);
				} catch (Exception e) { if (!enabled) return; }
				markStart = startIndex + 1;
				if (selStr.charAt(0) == '|') {
					c = selStr.charAt(0);
					if (enabled) c = selStr.charAt(start_indent);
				} else {
					c = selStr.charAt(start_indent);
				}
				if (c == '|' && !enabled) { startIndex++; continue; }
				lineIndex++;
				if (c == '=') comp.sec_MAlis.addElement(new Integer(lineIndex));
			}
			startIndex++;
			if (enabled) return;
		}
	}

	/**
	 * The opposite guard from scrollToLine: it runs only outside split view, queuing
	 * LineHighlightTask for the line.
	 */
	void updateLineHighlight(int line) {
		if (comp.split_View)
			return;
		SwingUtilities.invokeLater(new LineHighlightTask(line, this));
	}

	/**
	 * Seventeen text constants used by index. Indices 0, 3, 4, 5, 8, 11 and 14 are printed to
	 * stderr on failures; 1 is the fill piece; 6, 7, 9, 10, 13 and 16 supply prefixes, padding and
	 * inserted lines; 2 and 15 are compared with curr_Act; and 12 marks an empty copy.
	 */
	private static final String[] strings;

	static {
		// Filled once when the class loads, and every entry passes through decode before any
		// method can read strings.
		String[] decoded = new String[17];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		decoded[7] = decode("");
		decoded[8] = decode("");
		decoded[9] = decode("");
		decoded[10] = decode("");
		decoded[11] = decode("");
		decoded[12] = decode("");
		decoded[13] = decode("");
		decoded[14] = decode("");
		decoded[15] = decode("");
		decoded[16] = decode("");
		strings = decoded;
	}

	// XOR-decodes an obfuscated string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			// The key cycles through five values by index: index 7 uses 7 % 5 = 2, key 126, and
			// index 10 uses key 81 again. Applying the same XOR twice gives back the starting
			// character.
			switch (i % 5) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 94;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 6;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// intern returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}

}
