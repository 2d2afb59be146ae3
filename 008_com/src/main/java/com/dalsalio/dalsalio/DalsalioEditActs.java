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

	private DalsalioComp comp;

	public DalsalioEditActs(Frame frame, DalsalioComp comp) {
		this.frame = frame;
		this.comp = comp;
	}

	public void GEBackSpace_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					int lineStart = comp.firstArea.getLineStartOffset(line);
					if (caret - lineStart > comp.marginWidth + 1) {
						comp.firstDoc.remove(caret - 1, 1);
						comp.textChanged = true;
						int length = comp.firstDoc.getLength();
						SwingUtilities.invokeLater(new FirstBackSpaceRefresh(length, this));
						if (flag == 0)
							return;
					}
					// Caret is inside the line prefix: join with the previous line.
					int textStart = lineStart + (comp.marginWidth + 1);
					int blankLines = 0;
					int prevLine = line - 1;
					do {
						int prevStart = comp.firstArea.getLineStartOffset(prevLine);
						if (!comp.firstDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.firstArea.getLineEndOffset(prevLine);
					comp.firstDoc.remove(prevEnd - 1, textStart - prevEnd + 1);
					comp.textChanged = true;
					int length = comp.firstDoc.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int joinStart = comp.firstArea.getLineStartOffset(line - skipped);
					SwingUtilities.invokeLater(new FirstBackSpaceJoin(joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					System.err.println(strings[0]);
					return;
				}
			}
			if (comp.secondFocused) {
				if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int lineStart = comp.secondArea.getLineStartOffset(line);
					if (caret - lineStart > comp.marginWidth + 1) {
						comp.secondDoc.remove(caret - 1, 1);
						comp.textChanged = true;
						int length = comp.secondDoc.getLength();
						SwingUtilities.invokeLater(new SecondBackSpaceRefresh(length, this));
						if (flag == 0)
							return;
					}
					int textStart = lineStart + (comp.marginWidth + 1);
					int blankLines = 0;
					int prevLine = line - 1;
					do {
						int prevStart = comp.secondArea.getLineStartOffset(prevLine);
						if (!comp.secondDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.secondArea.getLineEndOffset(prevLine);
					comp.secondDoc.remove(prevEnd - 1, textStart - prevEnd + 1);
					comp.textChanged = true;
					int length = comp.secondDoc.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int joinStart = comp.secondArea.getLineStartOffset(line - skipped);
					SwingUtilities.invokeLater(new SecondBackSpaceJoin(joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					System.err.println(strings[0]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					int lineStart = comp.mergeArea.getLineStartOffset(line);
					if (caret - lineStart > 1) {
						comp.mergeDoc.remove(caret - 1, 1);
						comp.textChanged = true;
						int length = comp.mergeDoc.getLength();
						SwingUtilities.invokeLater(new MergeBackSpaceRefresh(length, this));
						if (flag == 0)
							return;
					}
					int textStart = lineStart + 1;
					int blankLines = 0;
					int prevLine = line - 1;
					do {
						int prevStart = comp.mergeArea.getLineStartOffset(prevLine);
						if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mergeArea.getLineEndOffset(prevLine);
					int removeCount = textStart - prevEnd + 1;
					int lineCount = comp.mergeArea.getLineCount();
					int lastLine = 0;
					join: {
						if (lineCount > line + 1) {
							comp.mergeDoc.remove(prevEnd - 1, removeCount);
							if (flag == 0)
								break join;
						}
						lastLine = 1;
						if (blankLines > 0)
							blankLines -= lastLine;
					}
					comp.textChanged = true;
					int length = comp.mergeDoc.getLength();
					int skipped = blankLines;
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int newLineCount = comp.mergeArea.getLineCount();
					int joinStart = -1;
					if (newLineCount > line - skipped)
						joinStart = comp.mergeArea.getLineStartOffset(line - skipped);
					SwingUtilities.invokeLater(new MergeBackSpaceJoin(lastLine, joinStart, fill, length, this));
					return;
				} catch (Exception e) {
					System.err.println(strings[0]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd()) {
				replaceSelection(true);
				return;
			}
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				int lineStart = comp.singleMergeArea.getLineStartOffset(line);
				if (caret - lineStart > 1) {
					comp.mergeDoc.remove(caret - 1, 1);
					comp.textChanged = true;
					int length = comp.mergeDoc.getLength();
					SwingUtilities.invokeLater(new SingleMergeBackSpaceRefresh(length, this));
					if (flag == 0)
						return;
				}
				int textStart = lineStart + 1;
				int blankLines = 0;
				int prevLine = line - 1;
				do {
					int prevStart = comp.singleMergeArea.getLineStartOffset(prevLine);
					if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					blankLines++;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.singleMergeArea.getLineEndOffset(prevLine);
				int removeCount = textStart - prevEnd + 1;
				int lineCount = comp.singleMergeArea.getLineCount();
				int lastLine = 0;
				join: {
					if (lineCount > line + 1) {
						comp.mergeDoc.remove(prevEnd - 1, removeCount);
						if (flag == 0)
							break join;
					}
					lastLine = 1;
					if (blankLines > 0)
						blankLines -= lastLine;
				}
				comp.textChanged = true;
				int length = comp.mergeDoc.getLength();
				int skipped = blankLines;
				String fill = "";
				boolean checkFirst = flag == 0;
				while (!checkFirst || blankLines > -1) {
					fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
					blankLines--;
					checkFirst = true;
				}
				int newLineCount = comp.singleMergeArea.getLineCount();
				int joinStart = -1;
				if (newLineCount > line - skipped)
					joinStart = comp.singleMergeArea.getLineStartOffset(line - skipped);
				SwingUtilities.invokeLater(new SingleMergeBackSpaceJoin(lastLine, joinStart, fill, length, this));
				return;
			} catch (Exception e) {
				System.err.println(strings[0]);
				return;
			}
		}
	}

	public void GECopy_Action() {
		int flag = ReBu.flag;
		if (comp.mergePanel.isVisible()) {
			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd() && comp.mergeFocused) {
				int selStart = comp.mergeArea.getSelectionStart();
				int selEnd = comp.mergeArea.getSelectionEnd();
				String selected = comp.mergeArea.getSelectedText();
				try {
					int endLine = comp.mergeArea.getLineOfOffset(selEnd);
					if (comp.mergeArea.getLineEndOffset(endLine) - selEnd == 1)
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
					int startLine = comp.mergeArea.getLineOfOffset(selStart);
					startLineOffset = comp.mergeArea.getLineStartOffset(startLine);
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
				// Rebuild the text line by line without the line prefixes.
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
				comp.mergeArea.setSelectionStart(selStart);
				comp.mergeArea.setSelectionEnd(selEnd);
				return;
			}
			if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd()
					&& comp.singleMergeFocused) {
				int selStart = comp.singleMergeArea.getSelectionStart();
				int selEnd = comp.singleMergeArea.getSelectionEnd();
				String selected = comp.singleMergeArea.getSelectedText();
				try {
					int endLine = comp.singleMergeArea.getLineOfOffset(selEnd);
					if (comp.singleMergeArea.getLineEndOffset(endLine) - selEnd == 1)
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
					int startLine = comp.singleMergeArea.getLineOfOffset(selStart);
					startLineOffset = comp.singleMergeArea.getLineStartOffset(startLine);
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
				comp.singleMergeArea.setSelectionStart(selStart);
				comp.singleMergeArea.setSelectionEnd(selEnd);
				return;
			}
		}
		if (!comp.split_View) {
			if (comp.singleArea.getSelectionStart() != comp.singleArea.getSelectionEnd()) {
				int selStart = comp.singleArea.getSelectionStart();
				int selEnd = comp.singleArea.getSelectionEnd();
				String selected = comp.singleArea.getSelectedText();
				try {
					int endLine = comp.singleArea.getLineOfOffset(selEnd);
					if (comp.singleArea.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.linoWidth + comp.linoWidth;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.singleArea.getLineOfOffset(selStart);
					startLineOffset = comp.singleArea.getLineStartOffset(startLine);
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
				comp.singleArea.setSelectionStart(selStart);
				comp.singleArea.setSelectionEnd(selEnd);
				return;
			}
		} else {
			if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd() && comp.firstFocused) {
				int selStart = comp.firstArea.getSelectionStart();
				int selEnd = comp.firstArea.getSelectionEnd();
				String selected = comp.firstArea.getSelectedText();
				try {
					int endLine = comp.firstArea.getLineOfOffset(selEnd);
					if (comp.firstArea.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.linoWidth;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.firstArea.getLineOfOffset(selStart);
					startLineOffset = comp.firstArea.getLineStartOffset(startLine);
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
				comp.firstArea.setSelectionStart(selStart);
				comp.firstArea.setSelectionEnd(selEnd);
				return;
			}
			if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd() && comp.secondFocused) {
				int selStart = comp.secondArea.getSelectionStart();
				int selEnd = comp.secondArea.getSelectionEnd();
				String selected = comp.secondArea.getSelectedText();
				try {
					int endLine = comp.secondArea.getLineOfOffset(selEnd);
					if (comp.secondArea.getLineEndOffset(endLine) - selEnd == 1)
						selected = (new StringBuilder()).append(selected).append("\n").toString();
				} catch (Exception e) {
				}
				String result = "";
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.linoWidth;
				char c = ' ';
				String pending = null;
				int pos = 1;
				int lineBegin = 1;
				int startLineOffset = -1;
				try {
					int startLine = comp.secondArea.getLineOfOffset(selStart);
					startLineOffset = comp.secondArea.getLineStartOffset(startLine);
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
				comp.secondArea.setSelectionStart(selStart);
				comp.secondArea.setSelectionEnd(selEnd);
				return;
			}
		}
	}

	public void GECtrlLeft_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					int lineStart = comp.firstArea.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.firstArea, caret);
					if (prevWord - lineStart > comp.marginWidth) {
						comp.firstArea.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.firstArea.getLineStartOffset(prevLine);
						if (!comp.firstDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.firstArea.getLineEndOffset(prevLine);
					comp.firstArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
			if (comp.secondFocused) {
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int lineStart = comp.secondArea.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.secondArea, caret);
					if (prevWord - lineStart > comp.marginWidth) {
						comp.secondArea.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.secondArea.getLineStartOffset(prevLine);
						if (!comp.secondDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.secondArea.getLineEndOffset(prevLine);
					comp.secondArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					int lineStart = comp.mergeArea.getLineStartOffset(line);
					int prevWord = Utilities.getPreviousWord(comp.mergeArea, caret);
					if (prevWord - lineStart > 0) {
						comp.mergeArea.setCaretPosition(prevWord);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.mergeArea.getLineStartOffset(prevLine);
						if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mergeArea.getLineEndOffset(prevLine);
					comp.mergeArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				int lineStart = comp.singleMergeArea.getLineStartOffset(line);
				int prevWord = Utilities.getPreviousWord(comp.singleMergeArea, caret);
				if (prevWord - lineStart > 0) {
					comp.singleMergeArea.setCaretPosition(prevWord);
					if (flag == 0)
						return;
				}
				int prevLine = line - 1;
				do {
					int prevStart = comp.singleMergeArea.getLineStartOffset(prevLine);
					if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.singleMergeArea.getLineEndOffset(prevLine);
				comp.singleMergeArea.setCaretPosition(prevEnd - 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[5]);
				return;
			}
		}
	}

	public void GECtrlRight_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					comp.firstArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.firstArea.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.firstArea, caret);
					if (nextWord < nextStart) {
						comp.firstArea.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					while (comp.firstDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.firstArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.firstArea.setCaretPosition(nextStart + (comp.marginWidth + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
			if (comp.secondFocused) {
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					comp.secondArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.secondArea.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.secondArea, caret);
					if (nextWord < nextStart) {
						comp.secondArea.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					while (comp.secondDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.secondArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.secondArea.setCaretPosition(nextStart + (comp.marginWidth + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					comp.mergeArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.mergeArea.getLineStartOffset(nextLine);
					int nextWord = Utilities.getNextWord(comp.mergeArea, caret);
					if (nextWord < nextStart) {
						comp.mergeArea.setCaretPosition(nextWord);
						if (flag == 0)
							return;
					}
					while (comp.mergeDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.mergeArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.mergeArea.setCaretPosition(nextStart + 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				comp.singleMergeArea.getLineEndOffset(line);
				int nextLine = line + 1;
				int nextStart = comp.singleMergeArea.getLineStartOffset(nextLine);
				int nextWord = Utilities.getNextWord(comp.singleMergeArea, caret);
				if (nextWord < nextStart) {
					comp.singleMergeArea.setCaretPosition(nextWord);
					if (flag == 0)
						return;
				}
				while (comp.mergeDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
					nextLine++;
					nextStart = comp.singleMergeArea.getLineStartOffset(nextLine);
					if (flag != 0)
						break;
				}
				comp.singleMergeArea.setCaretPosition(nextStart + 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[3]);
				return;
			}
		}
	}

	public void GECut_CompoundAction() {
		if (comp.mergePanel.isVisible()) {
			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.mergeArea.getSelectionStart();
				int end = comp.mergeArea.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.mergeDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.mergeArea.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.mergeDoc.getText(start - 1, 1);
						after = comp.mergeDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.mergeArea.setSelectionEnd(end + 1);
				}
				comp.mergeArea.cut();
				return;
			}
			if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.singleMergeArea.getSelectionStart();
				int end = comp.singleMergeArea.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.mergeDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.singleMergeArea.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.mergeDoc.getText(start - 1, 1);
						after = comp.mergeDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.singleMergeArea.setSelectionEnd(end + 1);
				}
				comp.singleMergeArea.cut();
			}
		}
		if (comp.split_View) {
			if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd() && comp.firstFocused) {
				String before = null;
				String after = null;
				int start = comp.firstArea.getSelectionStart();
				int end = comp.firstArea.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.firstDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.firstArea.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.firstDoc.getText(start - 1, 1);
						after = comp.firstDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.firstArea.setSelectionEnd(end + 1);
				}
				comp.firstArea.cut();
				return;
			}
			if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()) {
				String before = null;
				String after = null;
				int start = comp.secondArea.getSelectionStart();
				int end = comp.secondArea.getSelectionEnd();
				if (start == 0) {
					try {
						after = comp.secondDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (after != null && after.startsWith("\n"))
						comp.secondArea.setSelectionEnd(end + 1);
				} else {
					try {
						before = comp.secondDoc.getText(start - 1, 1);
						after = comp.secondDoc.getText(end, 1);
					} catch (Exception e) {
					}
					if (before != null && after != null && before.startsWith("\n") && after.startsWith("\n"))
						comp.secondArea.setSelectionEnd(end + 1);
				}
				comp.secondArea.cut();
				return;
			}
		}
	}

	public void GEDelete_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					int lineStart = comp.firstArea.getLineStartOffset(line);
					int lineEnd = comp.firstArea.getLineEndOffset(line);
					if (caret - lineStart < comp.marginWidth + 1) {
						if (flag == 0)
							return;
					}
					if (caret != lineEnd - 1) {
						comp.firstDoc.remove(caret, 1);
						if (flag == 0)
							return;
					}
					// Caret at the line end: join with the next line.
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					do {
						nextStart = comp.firstArea.getLineStartOffset(nextLine);
						if (!comp.firstDoc.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					int removeCount = nextStart + (comp.marginWidth + 1) - caret;
					comp.firstDoc.remove(caret, removeCount);
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int insertAt = comp.firstArea.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.firstDoc.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					System.err.println(strings[4]);
					return;
				}
			}
			if (comp.secondFocused) {
				if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int lineStart = comp.secondArea.getLineStartOffset(line);
					int lineEnd = comp.secondArea.getLineEndOffset(line);
					if (caret - lineStart < comp.marginWidth + 1) {
						if (flag == 0)
							return;
					}
					if (caret != lineEnd - 1) {
						comp.secondDoc.remove(caret, 1);
						if (flag == 0)
							return;
					}
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					do {
						nextStart = comp.secondArea.getLineStartOffset(nextLine);
						if (!comp.secondDoc.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					int removeCount = nextStart + (comp.marginWidth + 1) - caret;
					comp.secondDoc.remove(caret, removeCount);
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int insertAt = comp.secondArea.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.secondDoc.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					System.err.println(strings[4]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd()) {
					replaceSelection(true);
					return;
				}
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					int lineStart = comp.mergeArea.getLineStartOffset(line);
					int lineEnd = comp.mergeArea.getLineEndOffset(line);
					if (caret - lineStart < 1) {
						if (flag == 0)
							return;
					}
					if (caret != lineEnd - 1) {
						comp.mergeDoc.remove(caret, 1);
						if (flag == 0)
							return;
					}
					int blankLines = 0;
					int nextLine = line + 1;
					int nextStart;
					do {
						nextStart = comp.mergeArea.getLineStartOffset(nextLine);
						if (!comp.mergeDoc.getText(nextStart, 1).startsWith("") && flag == 0)
							break;
						blankLines++;
						nextLine++;
					} while (flag == 0);
					comp.mergeDoc.remove(caret, nextStart + 1 - caret);
					String fill = "";
					boolean checkFirst = flag == 0;
					while (!checkFirst || blankLines > -1) {
						fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
						blankLines--;
						checkFirst = true;
					}
					int insertAt = comp.mergeArea.getLineStartOffset(line + 1);
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					comp.mergeDoc.insertString(insertAt, fill, attrs);
					return;
				} catch (Exception e) {
					System.err.println(strings[4]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd()) {
				replaceSelection(true);
				return;
			}
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				int lineStart = comp.singleMergeArea.getLineStartOffset(line);
				int lineEnd = comp.singleMergeArea.getLineEndOffset(line);
				if (caret - lineStart < 1) {
					if (flag == 0)
						return;
				}
				if (caret != lineEnd - 1) {
					comp.mergeDoc.remove(caret, 1);
					if (flag == 0)
						return;
				}
				int blankLines = 0;
				int nextLine = line + 1;
				int nextStart;
				do {
					nextStart = comp.singleMergeArea.getLineStartOffset(nextLine);
					if (!comp.mergeDoc.getText(nextStart, 1).startsWith("") && flag == 0)
						break;
					blankLines++;
					nextLine++;
				} while (flag == 0);
				comp.mergeDoc.remove(caret, nextStart + 1 - caret);
				String fill = "";
				boolean checkFirst = flag == 0;
				while (!checkFirst || blankLines > -1) {
					fill = (new StringBuilder()).append(fill).append(strings[1]).toString();
					blankLines--;
					checkFirst = true;
				}
				int insertAt = comp.singleMergeArea.getLineStartOffset(line + 1);
				SimpleAttributeSet attrs = new SimpleAttributeSet();
				comp.mergeDoc.insertString(insertAt, fill, attrs);
				return;
			} catch (Exception e) {
				System.err.println(strings[4]);
				return;
			}
		}
	}

	public void GEEnter_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				SimpleAttributeSet attrs = new SimpleAttributeSet();
				String pad = strings[9];
				String newLine = (new StringBuilder()).append("\n").append(pad.substring(0, comp.marginWidth + 1))
						.toString();
				int line;
				insert: {
					try {
						int caret = comp.firstArea.getCaretPosition();
						line = comp.firstArea.getLineOfOffset(caret);
						int lineStart = comp.firstArea.getLineStartOffset(line);
						if (caret - lineStart > comp.marginWidth + 1) {
							line++;
							comp.firstDoc.insertString(caret, newLine, attrs);
							if (flag == 0)
								break insert;
						}
						String blank = (new StringBuilder()).append(pad.substring(0, comp.marginWidth + 1)).append("\n")
								.toString();
						comp.firstArea.setCaretPosition(lineStart);
						comp.firstDoc.insertString(lineStart, blank, attrs);
						int back = comp.firstArea.getCaretPosition() - 1;
						comp.firstArea.setCaretPosition(back);
					} catch (Exception e) {
						System.err.println(strings[8]);
						return;
					}
				}
				refreshLine(line);
				comp.enterCount++;
				comp.addedLineCount++;
				if (flag == 0)
					return;
			}
			if (!comp.secondFocused)
				return;
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			String pad = strings[7];
			String newLine = (new StringBuilder()).append("\n").append(pad.substring(0, comp.marginWidth + 1))
					.toString();
			int line;
			insert: {
				try {
					int caret = comp.secondArea.getCaretPosition();
					line = comp.secondArea.getLineOfOffset(caret);
					int lineStart = comp.secondArea.getLineStartOffset(line);
					if (caret - lineStart > comp.marginWidth + 1) {
						line++;
						comp.secondDoc.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = (new StringBuilder()).append(pad.substring(0, comp.marginWidth + 1)).append("\n")
							.toString();
					comp.secondArea.setCaretPosition(lineStart);
					comp.secondDoc.insertString(lineStart, blank, attrs);
					int back = comp.secondArea.getCaretPosition() - 1;
					comp.secondArea.setCaretPosition(back);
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
		if (comp.split_View && comp.mergePanel.isVisible()) {
			if (!comp.mergeFocused)
				return;
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			String newLine = strings[10];
			int line;
			insert: {
				try {
					int caret = comp.mergeArea.getCaretPosition();
					line = comp.mergeArea.getLineOfOffset(caret);
					int lineStart = comp.mergeArea.getLineStartOffset(line);
					if (caret - lineStart > 1) {
						line++;
						comp.mergeDoc.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = strings[6];
					comp.mergeArea.setCaretPosition(lineStart);
					comp.mergeDoc.insertString(lineStart, blank, attrs);
					int back = comp.mergeArea.getCaretPosition() - 1;
					comp.mergeArea.setCaretPosition(back);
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
		if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			SimpleAttributeSet attrs = new SimpleAttributeSet();
			String newLine = strings[10];
			int line;
			insert: {
				try {
					int caret = comp.singleMergeArea.getCaretPosition();
					line = comp.singleMergeArea.getLineOfOffset(caret);
					int lineStart = comp.singleMergeArea.getLineStartOffset(line);
					if (caret - lineStart > 1) {
						line++;
						comp.mergeDoc.insertString(caret, newLine, attrs);
						if (flag == 0)
							break insert;
					}
					String blank = strings[6];
					comp.singleMergeArea.setCaretPosition(lineStart);
					comp.mergeDoc.insertString(lineStart, blank, attrs);
					int back = comp.singleMergeArea.getCaretPosition() - 1;
					comp.singleMergeArea.setCaretPosition(back);
				} catch (Exception e) {
					System.err.println(strings[8]);
					return;
				}
			}
			scrollToCaret();
			updateLineHighlight(line);
			comp.mergeEnterCount++;
		}
	}

	public void GEFlip_Action() {
		int flag = ReBu.flag;
		if (!comp.mergePanel.isVisible())
			return;
		int offset = -1;
		if (comp.merge_Blocks.size() > 0)
			offset = ((Position) comp.merge_Blocks.elementAt(comp.currMergeBlock)).getOffset();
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
				ch = comp.mergeDoc.getText(offset, 1);
			} catch (Exception e) {
				if (flag == 0)
					break;
			}
			if (ch.startsWith(" ")) {
				blockEnd = offset - 1;
				if (flag == 0)
					break;
			}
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
			while (!checkFirst || offset > -1) {
				checkFirst = true;
				offset++;
				try {
					next = comp.mergeDoc.getText(offset, 1);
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
		if (other == null)
			return;
		if (!comp.split_View) {
			comp.singleMergeArea.setSelectionStart(otherOffset);
			comp.singleMergeArea.setSelectionEnd(blockEnd + 1);
			if (flag != 0) {
				comp.mergeArea.setSelectionStart(otherOffset);
				comp.mergeArea.setSelectionEnd(blockEnd + 1);
			}
		} else {
			comp.mergeArea.setSelectionStart(otherOffset);
			comp.mergeArea.setSelectionEnd(blockEnd + 1);
		}
		comp.trackEdits = false;
		GECut_CompoundAction();
		if (!comp.split_View) {
			comp.singleMergeArea.setCaretPosition(firstOffset);
			if (flag != 0)
				comp.mergeArea.setCaretPosition(firstOffset);
		} else {
			comp.mergeArea.setCaretPosition(firstOffset);
		}
		GEPaste_Action();
		comp.merge_Blocks.removeElementAt(comp.currMergeBlock);
		Position position = null;
		try {
			position = comp.mergeDoc.createPosition(firstOffset);
		} catch (Exception e) {
		}
		comp.merge_Blocks.insertElementAt(position, comp.currMergeBlock);
		comp.repaintCount = 10;
		SwingUtilities.invokeLater(new FlipRefresh(this));
	}

	public void GELeft_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					if (caret - comp.firstArea.getLineStartOffset(line) > comp.marginWidth + 1) {
						comp.firstArea.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.firstArea.getLineStartOffset(prevLine);
						if (!comp.firstDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.firstArea.getLineEndOffset(prevLine);
					comp.firstArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
			if (comp.secondFocused) {
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					if (caret - comp.secondArea.getLineStartOffset(line) > comp.marginWidth + 1) {
						comp.secondArea.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.secondArea.getLineStartOffset(prevLine);
						if (!comp.secondDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.secondArea.getLineEndOffset(prevLine);
					comp.secondArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					if (caret - comp.mergeArea.getLineStartOffset(line) > 1) {
						comp.mergeArea.setCaretPosition(caret - 1);
						if (flag == 0)
							return;
					}
					int prevLine = line - 1;
					do {
						int prevStart = comp.mergeArea.getLineStartOffset(prevLine);
						if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
							break;
						prevLine--;
					} while (flag == 0);
					int prevEnd = comp.mergeArea.getLineEndOffset(prevLine);
					comp.mergeArea.setCaretPosition(prevEnd - 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[5]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				if (caret - comp.singleMergeArea.getLineStartOffset(line) > 1) {
					comp.singleMergeArea.setCaretPosition(caret - 1);
					if (flag == 0)
						return;
				}
				int prevLine = line - 1;
				do {
					int prevStart = comp.singleMergeArea.getLineStartOffset(prevLine);
					if (!comp.mergeDoc.getText(prevStart, 1).startsWith("") && flag == 0)
						break;
					prevLine--;
				} while (flag == 0);
				int prevEnd = comp.singleMergeArea.getLineEndOffset(prevLine);
				comp.singleMergeArea.setCaretPosition(prevEnd - 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[5]);
				return;
			}
		}
	}

	public void GEMark_Action() {
		int flag = ReBu.flag;
		if (comp.mergePanel.isVisible()) {
			if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd()) {
				String ch = null;
				int start = comp.mergeArea.getSelectionStart();
				int end = comp.mergeArea.getSelectionEnd();
				int skip = 0;
				try {
					int startLine = comp.mergeArea.getLineOfOffset(start);
					start = comp.mergeArea.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					// Move to the beginning of the next line.
					while (start > 0 && start < end) {
						try {
							ch = comp.mergeDoc.getText(start - 1, 1);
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
							ch = comp.mergeDoc.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									comp.mergeDoc.insertString(start + 1 + skip, " ", comp.markAttrs);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.mergeDoc.insertString(start + 1 + skip, "", comp.unmarkAttrs);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.mergeDoc.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					start = start + 1 + skip;
				}
				comp.mergeArea.setSelectionStart(end);
				comp.RePaint_Immed();
				comp.repaintCount = 10;
				SwingUtilities.invokeLater(new MergeMarkRefresh(this));
				return;
			}
			if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd()) {
				String ch = null;
				int start = comp.singleMergeArea.getSelectionStart();
				int end = comp.singleMergeArea.getSelectionEnd();
				int skip = 0;
				try {
					int startLine = comp.singleMergeArea.getLineOfOffset(start);
					start = comp.singleMergeArea.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					while (start > 0 && start < end) {
						try {
							ch = comp.mergeDoc.getText(start - 1, 1);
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
							ch = comp.mergeDoc.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									comp.mergeDoc.insertString(start + 1 + skip, " ", comp.markAttrs);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.mergeDoc.insertString(start + 1 + skip, "", comp.unmarkAttrs);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.mergeDoc.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					start = start + 1 + skip;
				}
				comp.singleMergeArea.setSelectionStart(end);
				comp.RePaint_Immed();
				comp.repaintCount = 10;
				SwingUtilities.invokeLater(new SingleMergeMarkRefresh(this));
				return;
			}
		}
		if (comp.split_View) {
			if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) {
				String ch = null;
				int start = comp.firstArea.getSelectionStart();
				int end = comp.firstArea.getSelectionEnd();
				int skip = 0;
				if (comp.show_Lino)
					skip = comp.linoWidth;
				try {
					int startLine = comp.firstArea.getLineOfOffset(start);
					start = comp.firstArea.getLineStartOffset(startLine);
				} catch (Exception e) {
				}
				comp.trackEdits = false;
				marking: while (start < end) {
					while (start > 0 && start < end) {
						try {
							ch = comp.firstDoc.getText(start - 1, 1);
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
							ch = comp.firstDoc.getText(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
						mark: {
							if (ch.startsWith("")) {
								try {
									comp.firstDoc.insertString(start + 1 + skip, " ", comp.markAttrs);
									break mark;
								} catch (Exception e) {
									if (flag == 0)
										break marking;
								}
							}
							try {
								comp.firstDoc.insertString(start + 1 + skip, "", comp.unmarkAttrs);
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.firstDoc.remove(start + skip, 1);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					start = start + 1 + skip;
				}
				comp.firstArea.setSelectionStart(end);
				comp.RePaint_Immed();
				comp.repaintCount = 10;
				SwingUtilities.invokeLater(new FirstMarkRefresh(this));
				return;
			}
			if (comp.secondArea.getSelectionStart() == comp.secondArea.getSelectionEnd())
				return;
			String ch = null;
			int start = comp.secondArea.getSelectionStart();
			int end = comp.secondArea.getSelectionEnd();
			int skip = 0;
			if (comp.show_Lino)
				skip = comp.linoWidth;
			try {
				int startLine = comp.secondArea.getLineOfOffset(start);
				start = comp.secondArea.getLineStartOffset(startLine);
			} catch (Exception e) {
			}
			comp.trackEdits = false;
			marking: while (start < end) {
				while (start > 0 && start < end) {
					try {
						ch = comp.secondDoc.getText(start - 1, 1);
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
						ch = comp.secondDoc.getText(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
					mark: {
						if (ch.startsWith("")) {
							try {
								comp.secondDoc.insertString(start + 1 + skip, " ", comp.markAttrs);
								break mark;
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.secondDoc.insertString(start + 1 + skip, "", comp.unmarkAttrs);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					try {
						comp.secondDoc.remove(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
				}
				start = start + 1 + skip;
			}
			comp.secondArea.setSelectionStart(end);
			comp.RePaint_Immed();
			comp.repaintCount = 10;
			SwingUtilities.invokeLater(new SecondMarkRefresh(this));
			if (flag == 0)
				return;
		}
		if (comp.singleArea.getSelectionStart() != comp.singleArea.getSelectionEnd()) {
			String ch = null;
			int start = comp.singleArea.getSelectionStart();
			int end = comp.singleArea.getSelectionEnd();
			int skip = 0;
			if (comp.show_Lino)
				skip = comp.linoWidth * 2;
			try {
				int startLine = comp.singleArea.getLineOfOffset(start);
				start = comp.singleArea.getLineStartOffset(startLine);
			} catch (Exception e) {
			}
			comp.trackEdits = false;
			marking: while (start < end) {
				while (start > 0 && start < end) {
					try {
						ch = comp.singleDoc.getText(start - 1, 1);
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
						ch = comp.singleDoc.getText(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
					mark: {
						if (ch.startsWith("")) {
							try {
								comp.singleDoc.insertString(start + 1 + skip, " ", comp.markAttrs);
								break mark;
							} catch (Exception e) {
								if (flag == 0)
									break marking;
							}
						}
						try {
							comp.singleDoc.insertString(start + 1 + skip, "", comp.unmarkAttrs);
						} catch (Exception e) {
							if (flag == 0)
								break marking;
						}
					}
					try {
						comp.singleDoc.remove(start + skip, 1);
					} catch (Exception e) {
						if (flag == 0)
							break marking;
					}
				}
				start = start + 1 + skip;
			}
			comp.singleArea.setSelectionStart(end);
			comp.RePaint_Immed();
			comp.repaintCount = 10;
			SwingUtilities.invokeLater(new SingleMarkRefresh(this));
			return;
		}
	}

	public void GEPaste_Action() {
		int flag = ReBu.flag;
		if (comp.mergePanel.isVisible()) {
			if (!comp.split_View) {
				int removed = 0;
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.singleMergeArea.getSelectionStart() != comp.singleMergeArea.getSelectionEnd())
						removed = replaceSelection(false);
				}
				int scroll = comp.togpScroll_Bar.getValue();
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.singleMergeArea.getLineOfOffset(caret);
					lineStart = comp.singleMergeArea.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.singleMergeArea.getLineCount();
				paste: {
					if (!comp.curr_Act.equals(strings[2])) {
						comp.singleMergeArea.paste();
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
					// Add the line prefix after every pasted line break.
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
					comp.singleMergeArea.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.repaintCount = 10;
					SwingUtilities
							.invokeLater(new SingleMergePasteRefresh(lineCount + removed, line, scroll, removed, this));
				}
				return;
			}
			int removed = 0;
			if (comp.curr_Act.equals(strings[2])) {
				comp.setCompoundEditOn(strings[2]);
				if (comp.mergeArea.getSelectionStart() != comp.mergeArea.getSelectionEnd())
					removed = replaceSelection(false);
			}
			int scroll = comp.guifScroll_Bar.getValue();
			int caret = comp.mergeArea.getCaretPosition();
			int line = 0;
			int lineStart = -1;
			try {
				line = comp.mergeArea.getLineOfOffset(caret);
				lineStart = comp.mergeArea.getLineStartOffset(line);
			} catch (BadLocationException e) {
			}
			int lineCount = comp.mergeArea.getLineCount();
			paste: {
				if (!comp.curr_Act.equals(strings[2])) {
					comp.mergeArea.paste();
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
				comp.mergeArea.insert(text, caret);
			}
			if (comp.curr_Act.equals(strings[2])) {
				comp.repaintCount = 10;
				SwingUtilities.invokeLater(new MergePasteRefresh(lineCount + removed, line, scroll, removed, this));
			}
			return;
		}
		if (comp.split_View) {
			if (comp.firstFocused) {
				int removed = 0;
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd())
						removed = replaceSelection(false);
				}
				comp.guifScroll_Bar.getValue();
				int caret = comp.firstArea.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.firstArea.getLineOfOffset(caret);
					lineStart = comp.firstArea.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.firstArea.getLineCount();
				paste: {
					if (comp.curr_Act.equals(strings[15])) {
						comp.firstArea.paste();
						if (flag == 0)
							break paste;
					}
					int skip = 0;
					if (comp.show_Lino)
						skip = comp.linoWidth;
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
					comp.firstArea.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.repaintCount = 10;
					SwingUtilities.invokeLater(new FirstPasteRefresh(lineCount + removed, line, removed, this));
				}
				return;
			}
			if (comp.secondFocused) {
				int removed = 0;
				if (comp.curr_Act.equals(strings[2])) {
					comp.setCompoundEditOn(strings[2]);
					if (comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd())
						removed = replaceSelection(false);
				}
				comp.guifScroll_Bar.getValue();
				int caret = comp.secondArea.getCaretPosition();
				int line = 0;
				int lineStart = -1;
				try {
					line = comp.secondArea.getLineOfOffset(caret);
					lineStart = comp.secondArea.getLineStartOffset(line);
				} catch (BadLocationException e) {
				}
				int lineCount = comp.secondArea.getLineCount();
				paste: {
					if (comp.curr_Act.equals(strings[15])) {
						comp.secondArea.paste();
						if (flag == 0)
							break paste;
					}
					int skip = 0;
					if (comp.show_Lino)
						skip = comp.linoWidth;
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
					comp.secondArea.insert(text, caret);
				}
				if (comp.curr_Act.equals(strings[2])) {
					comp.repaintCount = 10;
					SwingUtilities.invokeLater(new SecondPasteRefresh(lineCount + removed, line, removed, this));
				}
				return;
			}
		}
	}

	public void GERep1_Action() {
		if (comp.mergePanel.isVisible())
			return;
		if (!comp.split_View)
			return;
		if (comp.currDiff < 0)
			return;
		int firstStart = ((Position) comp.fir_Diffs.elementAt(comp.currDiff * 4)).getOffset();
		int firstEnd = ((Position) comp.fir_Diffs.elementAt(comp.currDiff * 4 + 3)).getOffset();
		int secondStart = ((Position) comp.sec_Diffs.elementAt(comp.currDiff * 4)).getOffset();
		int secondEnd = ((Position) comp.sec_Diffs.elementAt(comp.currDiff * 4 + 3)).getOffset();
		int lino = 0;
		if (comp.show_Lino)
			lino = comp.linoWidth;
		String firstText = null;
		String secondText = null;
		try {
			firstText = comp.firstArea.getText(firstStart, 6);
			comp.firstArea.getText(firstEnd, 6);
			secondText = comp.secondArea.getText(secondStart, 6);
			comp.secondArea.getText(secondEnd, 6);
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
		comp.secondArea.setSelectionStart(secondFrom);
		comp.secondArea.setSelectionEnd(secondEnd + 1);
		comp.firstFocused = false;
		comp.secondFocused = true;
		GECopy_Action();
		comp.firstArea.setCaretPosition(firstFrom);
		comp.firstFocused = true;
		comp.secondFocused = false;
		comp.firstArea.setSelectionStart(firstFrom);
		comp.firstArea.setSelectionEnd(firstEnd + 1);
		int oldLength = comp.firstDoc.getLength();
		comp.curr_Act = strings[2];
		comp.Paste_Action();
		comp.fir_Is_Dirty = true;
		int newLength = comp.firstDoc.getLength();
		comp.fir_Diffs.removeElementAt(comp.currDiff * 4);
		Position startPosition = null;
		int newStart = firstFrom + secondLino;
		try {
			startPosition = comp.firstDoc.createPosition(newStart);
		} catch (Exception e) {
		}
		comp.fir_Diffs.insertElementAt(startPosition, comp.currDiff * 4);
		comp.fir_Diffs.removeElementAt(comp.currDiff * 4 + 3);
		Position endPosition = null;
		int newEnd = firstEnd + (newLength - oldLength);
		try {
			endPosition = comp.firstDoc.createPosition(newEnd);
		} catch (Exception e) {
		}
		comp.fir_Diffs.insertElementAt(endPosition, comp.currDiff * 4 + 3);
		comp.secondArea.setSelectionStart(secondFrom);
		comp.secondArea.setSelectionEnd(secondFrom);
		if (comp.show_Idif)
			comp.updateInlineDiffs(true);
		String firstChar = null;
		try {
			firstChar = comp.firstArea.getText(newStart, 1);
		} catch (BadLocationException e) {
		}
		FontMetrics fontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color color;
		if (firstChar.startsWith("")) {
			color = comp.dalsalioInserColor;
		} else {
			color = comp.dalsalioDeletColor;
		}
		SwingUtilities.invokeLater(new FirstReplaceHighlight(color, newStart, fontMetrics, this));
	}

	public void GERep2_Action() {
		if (comp.mergePanel.isVisible())
			return;
		if (!comp.split_View)
			return;
		if (comp.currDiff < 0)
			return;
		int firstStart = ((Position) comp.fir_Diffs.elementAt(comp.currDiff * 4)).getOffset();
		int firstEnd = ((Position) comp.fir_Diffs.elementAt(comp.currDiff * 4 + 3)).getOffset();
		int secondStart = ((Position) comp.sec_Diffs.elementAt(comp.currDiff * 4)).getOffset();
		int secondEnd = ((Position) comp.sec_Diffs.elementAt(comp.currDiff * 4 + 3)).getOffset();
		int lino = 0;
		if (comp.show_Lino)
			lino = comp.linoWidth;
		String firstText = null;
		String secondText = null;
		try {
			firstText = comp.firstArea.getText(firstStart, 6);
			comp.firstArea.getText(firstEnd, 6);
			secondText = comp.secondArea.getText(secondStart, 6);
			comp.secondArea.getText(secondEnd, 6);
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
		comp.firstArea.setSelectionStart(firstFrom);
		comp.firstArea.setSelectionEnd(firstEnd + 1);
		comp.firstFocused = true;
		comp.secondFocused = false;
		GECopy_Action();
		comp.secondArea.setCaretPosition(secondFrom);
		comp.firstFocused = false;
		comp.secondFocused = true;
		comp.secondArea.setSelectionStart(secondFrom);
		comp.secondArea.setSelectionEnd(secondEnd + 1);
		int oldLength = comp.secondDoc.getLength();
		comp.curr_Act = strings[2];
		comp.Paste_Action();
		comp.sec_Is_Dirty = true;
		int newLength = comp.secondDoc.getLength();
		comp.sec_Diffs.removeElementAt(comp.currDiff * 4);
		Position startPosition = null;
		int newStart = secondFrom + firstLino;
		try {
			startPosition = comp.secondDoc.createPosition(newStart);
		} catch (Exception e) {
		}
		comp.sec_Diffs.insertElementAt(startPosition, comp.currDiff * 4);
		comp.sec_Diffs.removeElementAt(comp.currDiff * 4 + 3);
		Position endPosition = null;
		int newEnd = secondEnd + (newLength - oldLength);
		try {
			endPosition = comp.secondDoc.createPosition(newEnd);
		} catch (Exception e) {
		}
		comp.sec_Diffs.insertElementAt(endPosition, comp.currDiff * 4 + 3);
		comp.firstArea.setSelectionStart(firstFrom);
		comp.firstArea.setSelectionEnd(firstFrom);
		if (comp.show_Idif)
			comp.updateInlineDiffs(true);
		String firstChar = null;
		try {
			firstChar = comp.secondArea.getText(newStart, 1);
		} catch (BadLocationException e) {
		}
		FontMetrics fontMetrics = comp.getFontMetrics(comp.dalsalioInserfont);
		Color color;
		if (firstChar.startsWith("")) {
			color = comp.dalsalioInserColor;
		} else {
			color = comp.dalsalioDeletColor;
		}
		SwingUtilities.invokeLater(new SecondReplaceHighlight(color, fontMetrics, newStart, this));
	}

	public void GERight_Action() {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				try {
					int caret = comp.firstArea.getCaretPosition();
					int line = comp.firstArea.getLineOfOffset(caret);
					int lineEnd = comp.firstArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.firstArea.getLineStartOffset(nextLine);
					if (caret != lineEnd - 1) {
						comp.firstArea.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.firstDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.firstArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.firstArea.setCaretPosition(nextStart + (comp.marginWidth + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
			if (comp.secondFocused) {
				try {
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int lineEnd = comp.secondArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.secondArea.getLineStartOffset(nextLine);
					if (caret != lineEnd - 1) {
						comp.secondArea.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.secondDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.secondArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.secondArea.setCaretPosition(nextStart + (comp.marginWidth + 1));
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				try {
					int caret = comp.mergeArea.getCaretPosition();
					int line = comp.mergeArea.getLineOfOffset(caret);
					int lineEnd = comp.mergeArea.getLineEndOffset(line);
					int nextLine = line + 1;
					int nextStart = comp.mergeArea.getLineStartOffset(nextLine);
					if (caret != lineEnd - 1) {
						comp.mergeArea.setCaretPosition(caret + 1);
						if (flag == 0)
							return;
					}
					while (comp.mergeDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
						nextLine++;
						nextStart = comp.mergeArea.getLineStartOffset(nextLine);
						if (flag != 0)
							break;
					}
					comp.mergeArea.setCaretPosition(nextStart + 1);
					return;
				} catch (Exception e) {
					System.err.println(strings[3]);
					return;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			try {
				int caret = comp.singleMergeArea.getCaretPosition();
				int line = comp.singleMergeArea.getLineOfOffset(caret);
				int lineEnd = comp.singleMergeArea.getLineEndOffset(line);
				int nextLine = line + 1;
				int nextStart = comp.singleMergeArea.getLineStartOffset(nextLine);
				if (caret != lineEnd - 1) {
					comp.singleMergeArea.setCaretPosition(caret + 1);
					if (flag == 0)
						return;
				}
				while (comp.mergeDoc.getText(nextStart, 1).startsWith("") || flag != 0) {
					nextLine++;
					nextStart = comp.singleMergeArea.getLineStartOffset(nextLine);
					if (flag != 0)
						break;
				}
				comp.singleMergeArea.setCaretPosition(nextStart + 1);
				return;
			} catch (Exception e) {
				System.err.println(strings[3]);
				return;
			}
		}
	}

	static DalsalioComp getComp(DalsalioEditActs acts) {
		return acts.comp;
	}

	private int replaceSelection(boolean addFill) {
		int flag = ReBu.flag;
		if (comp.split_View && !comp.mergePanel.isVisible()) {
			if (comp.firstFocused) {
				try {
					int selStart = comp.firstArea.getSelectionStart();
					int selEnd = comp.firstArea.getSelectionEnd();
					int startLine = comp.firstArea.getLineOfOffset(selStart);
					int endLine = comp.firstArea.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.firstArea.getLineStartOffset(startLine);
					int endLineOffset = comp.firstArea.getLineStartOffset(endLine);
					if (selEnd - endLineOffset <= comp.marginWidth + 1) {
						endLine--;
						selEnd = comp.firstArea.getLineEndOffset(endLine);
						lines--;
					}
					comp.firstArea.getLineStartOffset(startLine);
					int endLineEnd = comp.firstArea.getLineEndOffset(endLine);
					start: {
						if (selStart - startLineOffset <= comp.marginWidth + 1) {
							if (startLine != endLine) {
								selStart = startLineOffset;
								if (flag == 0)
									break start;
							}
							if (selEnd < endLineEnd - 1) {
								selStart = startLineOffset + comp.marginWidth + 1;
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
							kept = comp.firstArea.getText(endLineOffset, comp.marginWidth + 1);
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
					comp.firstArea.replaceRange(replacement, selStart, selEnd);
					int length = comp.firstDoc.getLength();
					SwingUtilities.invokeLater(new FirstSelectionRefresh(length, this));
					comp.firstArea.setSelectionEnd(comp.firstArea.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
			if (comp.secondFocused) {
				try {
					int selStart = comp.secondArea.getSelectionStart();
					int selEnd = comp.secondArea.getSelectionEnd();
					int startLine = comp.secondArea.getLineOfOffset(selStart);
					int endLine = comp.secondArea.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.secondArea.getLineStartOffset(startLine);
					int endLineOffset = comp.secondArea.getLineStartOffset(endLine);
					if (selEnd - endLineOffset <= comp.marginWidth + 1) {
						endLine--;
						selEnd = comp.secondArea.getLineEndOffset(endLine);
						lines--;
					}
					comp.secondArea.getLineStartOffset(startLine);
					int endLineEnd = comp.secondArea.getLineEndOffset(endLine);
					start: {
						if (selStart - startLineOffset <= comp.marginWidth + 1) {
							if (startLine != endLine) {
								selStart = startLineOffset;
								if (flag == 0)
									break start;
							}
							if (selEnd < endLineEnd - 1) {
								selStart = startLineOffset + comp.marginWidth + 1;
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
							kept = comp.secondArea.getText(endLineOffset, comp.marginWidth + 1);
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
					comp.secondArea.replaceRange(replacement, selStart, selEnd);
					int length = comp.secondDoc.getLength();
					SwingUtilities.invokeLater(new SecondSelectionRefresh(length, this));
					comp.secondArea.setSelectionEnd(comp.secondArea.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
		} else if (comp.split_View && comp.mergePanel.isVisible()) {
			if (comp.mergeFocused) {
				try {
					int selStart = comp.mergeArea.getSelectionStart();
					int selEnd = comp.mergeArea.getSelectionEnd();
					int startLine = comp.mergeArea.getLineOfOffset(selStart);
					int endLine = comp.mergeArea.getLineOfOffset(selEnd);
					String prefix = "";
					String kept = "";
					int lines = endLine - startLine;
					int startLineOffset = comp.mergeArea.getLineStartOffset(startLine);
					int endLineOffset = comp.mergeArea.getLineStartOffset(endLine);
					if (selEnd - endLineOffset <= 1) {
						endLine--;
						selEnd = comp.mergeArea.getLineEndOffset(endLine);
						lines--;
					}
					comp.mergeArea.getLineStartOffset(startLine);
					int endLineEnd = comp.mergeArea.getLineEndOffset(endLine);
					start: {
						if (selStart - startLineOffset <= comp.marginWidth + 1) {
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
							kept = comp.mergeArea.getText(endLineOffset, 1);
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
					comp.mergeArea.replaceRange(replacement, selStart, selEnd);
					int length = comp.mergeDoc.getLength();
					SwingUtilities.invokeLater(new MergeSelectionRefresh(length, this));
					comp.mergeArea.setSelectionEnd(comp.mergeArea.getSelectionStart());
					comp.RePaint_Immed();
					return result;
				} catch (Exception e) {
					System.err.println(strings[11]);
					return 0;
				}
			}
		} else if (!comp.split_View && comp.mergePanel.isVisible() && comp.singleMergeFocused) {
			try {
				int selStart = comp.singleMergeArea.getSelectionStart();
				int selEnd = comp.singleMergeArea.getSelectionEnd();
				int startLine = comp.singleMergeArea.getLineOfOffset(selStart);
				int endLine = comp.singleMergeArea.getLineOfOffset(selEnd);
				String prefix = "";
				String kept = "";
				int lines = endLine - startLine;
				int startLineOffset = comp.singleMergeArea.getLineStartOffset(startLine);
				int endLineOffset = comp.singleMergeArea.getLineStartOffset(endLine);
				if (selEnd - endLineOffset <= 1) {
					endLine--;
					selEnd = comp.singleMergeArea.getLineEndOffset(endLine);
					lines--;
				}
				comp.singleMergeArea.getLineStartOffset(startLine);
				int endLineEnd = comp.singleMergeArea.getLineEndOffset(endLine);
				start: {
					if (selStart - startLineOffset <= comp.marginWidth + 1) {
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
						kept = comp.singleMergeArea.getText(endLineOffset, 1);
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
				comp.singleMergeArea.replaceRange(replacement, selStart, selEnd);
				int length = comp.mergeDoc.getLength();
				SwingUtilities.invokeLater(new SingleMergeSelectionRefresh(length, this));
				comp.singleMergeArea.setSelectionEnd(comp.singleMergeArea.getSelectionStart());
				comp.RePaint_Immed();
				return result;
			} catch (Exception e) {
				System.err.println(strings[11]);
				return 0;
			}
		}
		return 0;
	}

	void scrollToLine(int line) {
		if (!comp.split_View)
			return;
		SwingUtilities.invokeLater(new ScrollToLineTask(line, this));
	}

	void refreshLine(int line) {
		if (!comp.split_View)
			return;
		SwingUtilities.invokeLater(new RefreshLineTask(line, this));
	}

	void scrollToCaret() {
		int value;
		if (!comp.split_View) {
			value = comp.togpScroll_Bar.getValue();
			if (ReBu.flag != 0)
				value = comp.guifScroll_Bar.getValue();
		} else {
			value = comp.guifScroll_Bar.getValue();
		}
		comp.repaintCount = 10;
		SwingUtilities.invokeLater(new ScrollToCaretTask(value, this));
	}

	void updateLineHighlight(int line) {
		if (comp.split_View)
			return;
		SwingUtilities.invokeLater(new LineHighlightTask(line, this));
	}

	private static final String[] strings;

	static {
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
		do {
			int key;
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
		return new String(chars).intern();
	}

}
