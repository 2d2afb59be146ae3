/*
 * Carries out editing commands on the panes of a shared DalsalioComp: copy, cut, paste, Enter,
 * Backspace, Delete, caret moves, line marking, merge-block flips, diff replacement and merge
 * markers. Most actions pick a target pane from comp's view and focus flags, then edit that pane's
 * JTextArea and document while keeping the caret and edits out of a leading prefix on each line.
 * Follow-up repaint, scroll or padding work is queued through SwingUtilities.invokeLater to tasks
 * that reach comp via getComp. Actions chain: cutLines ends with a left move then a right move,
 * GEFlip_Action cuts then pastes, and the GERep actions copy before pasting.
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
 * Keeps no editing state of its own beyond the comp reference; every selection, caret, document
 * and flag it touches lives in comp, so two instances built on one comp act on the same panes.
 */
public class DalsalioEditActs{

private Frame frame;
/**
 * Shared editor component that every action reads and edits; the static getComp hands it to the
 * queued follow-up tasks, which receive this object rather than comp itself.
 */
private DalsalioComp comp;

/**
 * Stores the two references as given and sets up nothing else, so comp must already hold its
 * panes, documents and scroll bars before any action is invoked, because the actions dereference
 * them directly.
 */
public DalsalioEditActs(Frame fr, DalsalioComp gc){
	
	frame = fr;
	comp = gc;
}

/**
 * Copies the selection of the first qualifying pane to the system clipboard. Pane order is
 * splitDsArea (needs splitDsActive), then dsArea (needs dsActive) while dsPane is visible, then
 * mainArea when not split, otherwise firstArea (needs firstActive), then secondArea (needs
 * secondActive). The selected text is rebuilt line by line, dropping the first character of each
 * line plus a pane-dependent indent, and, when rFlag is false, dropping lines whose first
 * character is '|'. Only the first pane with a non-empty selection is copied; if no pane has one,
 * nothing happens.
 */
public void GECopy_Action(){

// ReBu.flag is read once into rFlag, so every branch below that tests it sees the same value for
// the whole copy.
boolean rFlag = ReBu.flag;

		if(comp.dsPane.isVisible()){
			
			// splitDsArea takes precedence over dsArea when both have selections; azz and bzz are
			// saved so the selection can be set again after the clipboard step.
			if((comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()) && (comp.splitDsActive)){
				int azz = comp.splitDsArea.getSelectionStart();
				int bzz = comp.splitDsArea.getSelectionEnd();
				String tempstr = comp.splitDsArea.getSelectedText();
				
				//edge case checks
				try{
					// If the selection stops right before its line's newline, a newline is
					// appended so the last line is closed like the others. Example: a line abc
					// with its newline at offsets 0 to 3 has end offset 4; a selection ending at 3
					// gives 4 - 3 = 1, so a newline is added. A failed lookup leaves the text
					// unchanged.
					int endLine = comp.splitDsArea.getLineOfOffset(bzz);
					int endOff = comp.splitDsArea.getLineEndOffset(endLine);
					if((endOff-bzz) == 1){tempstr += "\n";}
				}catch(Exception e3){}
				
				String outstr = "";
				// DS panes strip no indent, so only the first column of each line is removed
				// below.
				int indent = 0;
				char cu = ' ';
				String lStr = null;
				int i = 1;		//Byte Index
				int j = 1; 		//Line Index, from start to \n char
				int sLineStart = -1;
			
				try{
					// Finds where the selection's first line starts; if the lookup fails,
					// sLineStart stays -1 and no prefix is put back.
					int leFt = comp.splitDsArea.getLineOfOffset(azz);
					sLineStart = comp.splitDsArea.getLineStartOffset(leFt);
				}catch(Exception e3){}
				
				//Selection starts inside a line: put back the line prefix
				if((sLineStart > -1) && (azz-sLineStart != 0)){
					// A selection that begins mid-line lacks that line's first column, which the
					// loop below expects to skip. The first g characters of strings[19] are
					// prepended, where g is the distance from the line start capped at indent+1.
					// Example with indent 0: a selection starting 5 characters into its line gives
					// g = 5, capped to 1, so one character is prepended. strings[19] must be at
					// least g characters long.
					String str3 = strings[19];
					int g = azz - sLineStart;
					if(g>indent+1){g = indent+1;}
					str3 = str3.substring(0,g);
					tempstr = str3 + tempstr;
				}
				
				// Each newline at i closes the line that runs from j to i. The line built before
				// it (lStr) is flushed to outstr first, so the output trails the scan by one line,
				// and the last line is handled after the loop.
				while(i < tempstr.length()){
					
					cu = tempstr.charAt(i);
					
					if(cu=='\n'){
						
						if(lStr != null){outstr += lStr;}
						
						int m = 0;
						// m strips indent characters only from lines that have at least indent
						// characters after the first column; shorter lines are kept whole. Example
						// with indent 4: a 2-character body gives i - j = 2, so m = 0.
						if(i-j >= indent){m = indent;}
						
						// Position j-1 is the line's first column. A line starting with '|' yields
						// an empty lStr when rFlag is false; any other line yields its text after
						// the column and the m indent characters, plus a newline. Example with
						// indent 0: |abc contributes nothing, while xabc contributes abc and a
						// newline.
						if(tempstr.charAt(j-1)=='|'){
							lStr = "";
							if(rFlag){
								lStr = tempstr.substring(j+m, i) + "\n";
							}
						}
						else{
							lStr = tempstr.substring(j+m, i) + "\n";
						}
						// Trace for a newline at index n: this step makes i = n+1, the next line's
						// first column, and j = n+2; the increment below then makes i = n+2. The
						// first column itself is therefore not scanned, and the next line's text
						// starts at j.
						i++;
						j = i+1;
					}
					
					i++;
					if(rFlag){break;}
				}
				
				// After the scan, if the last character seen was a newline, lStr holds the last
				// full line and is added once. Otherwise the pending lStr and the unterminated
				// remainder from j to i are added; the remainder loses m indent characters only
				// when more than m characters are left.
				boolean addRest = (cu != '\n');
				if(cu=='\n' && lStr != null){
					outstr += lStr;
					addRest = rFlag;
				}
				if(addRest){
					if(lStr != null){outstr += lStr;}
					if(i>j){
						int m = 0;
						if(i-j >= indent){m = indent;}
						if(i-j > m){
							String str4 = tempstr.substring(j+m, i);
							outstr += str4;
						}
					}
				}
				
				// If every line was dropped, for example because all of them started with '|',
				// strings[15] is copied instead; GEPaste_Action compares clipboard text with
				// strings[15] and pastes empty text when they match.
				if(outstr.length() == 0){
					outstr = strings[15];
				}
				
				// A new JTextArea holding only outstr is kept in comp.clipArea; selecting all of
				// it and calling copy puts exactly outstr on the system clipboard without touching
				// the source pane.
				comp.clipArea = new JTextArea(outstr);
				
				//Select the copied data. 
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				
				//Restore the selection
				comp.splitDsArea.setSelectionStart(azz);
				comp.splitDsArea.setSelectionEnd(bzz);
				
				// Returning here stops the later panes from being copied as well.
				return;
			}
			// Same steps for dsArea, reached only when splitDsArea had no qualifying selection;
			// indent stays 0 here too.
			if((comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()) && (comp.dsActive)){
				int azz = comp.dsArea.getSelectionStart();
				int bzz = comp.dsArea.getSelectionEnd();
				String tempstr = comp.dsArea.getSelectedText();
				
				//edge case checks
				try{
					int endLine = comp.dsArea.getLineOfOffset(bzz);
					int endOff = comp.dsArea.getLineEndOffset(endLine);
					if((endOff-bzz) == 1){tempstr += "\n";}
				}catch(Exception e3){}
				
				String outstr = "";
				int indent = 0;
				char cu = ' ';
				String lStr = null;
				int i = 1;		//Byte Index
				int j = 1; 		//Line Index, from start to \n char
				int sLineStart = -1;
			
				try{
					int leFt = comp.dsArea.getLineOfOffset(azz);
					sLineStart = comp.dsArea.getLineStartOffset(leFt);
				}catch(Exception e3){}
				
				//Selection starts inside a line: put back the line prefix
				if((sLineStart > -1) && (azz-sLineStart != 0)){
					String str3 = strings[19];
					int g = azz - sLineStart;
					if(g>indent+1){g = indent+1;}
					str3 = str3.substring(0,g);
					tempstr = str3 + tempstr;
				}
				
				while(i < tempstr.length()){
					
					cu = tempstr.charAt(i);
					
					if(cu=='\n'){
						
						if(lStr != null){outstr += lStr;}
						
						int m = 0;
						if(i-j >= indent){m = indent;}
						
						if(tempstr.charAt(j-1)=='|'){
							lStr = "";
							if(rFlag){
								lStr = tempstr.substring(j+m, i) + "\n";
							}
						}
						else{
							lStr = tempstr.substring(j+m, i) + "\n";
						}
						i++;
						j = i+1;
					}
					
					i++;
					if(rFlag){break;}
				}
				
				boolean addRest = (cu != '\n');
				if(cu=='\n' && lStr != null){
					outstr += lStr;
					addRest = rFlag;
				}
				if(addRest){
					if(lStr != null){outstr += lStr;}
					if(i>j){
						int m = 0;
						if(i-j >= indent){m = indent;}
						if(i-j > m){
							String str4 = tempstr.substring(j+m, i);
							outstr += str4;
						}
					}
				}
				
				if(outstr.length() == 0){
					outstr = strings[15];
				}
				
				comp.clipArea = new JTextArea(outstr);
				
				//Select the copied data. 
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				
				//Restore the selection
				comp.dsArea.setSelectionStart(azz);
				comp.dsArea.setSelectionEnd(bzz);
				
				return;
			}
		}
		
		// If no DS selection was copied, the non-split view copies from mainArea, which has no
		// active flag to check.
		if(!comp.split_View){
			
			if(comp.mainArea.getSelectionStart() != comp.mainArea.getSelectionEnd()){
				int azz = comp.mainArea.getSelectionStart();
				int bzz = comp.mainArea.getSelectionEnd();
				String tempstr = comp.mainArea.getSelectedText();
				
				//edge case checks
				try{
					int endLine = comp.mainArea.getLineOfOffset(bzz);
					int endOff = comp.mainArea.getLineEndOffset(endLine);
					if((endOff-bzz) == 1){tempstr += "\n";}
				}catch(Exception e3){}
				
				String outstr = "";
				int indent = 0;
				if(comp.show_Lino){
					// With line numbers shown, the indent stripped from each long enough line is
					// twice linoWidth, so a linoWidth of 5 strips 10 characters after the first
					// column.
					indent = comp.linoWidth + comp.linoWidth;							//Show_Lino offset
				}
				char cu = ' ';
				String lStr = null;
				int i = 1;		//Edit char offset
				int j = 1; 		//Line start offset
				int sLineStart = -1;
				
				try{
					int leFt = comp.mainArea.getLineOfOffset(azz);
					sLineStart = comp.mainArea.getLineStartOffset(leFt);
				}catch(Exception e3){}
				
				//Selection starts inside a line: put back the line prefix
				if((sLineStart > -1) && (azz-sLineStart != 0)){
					String str3 = strings[19];
					int g = azz - sLineStart;
					if(g>indent+1){g = indent+1;}
					str3 = str3.substring(0,g);
					tempstr = str3 + tempstr;
				}
				
				while(i < tempstr.length()){
					
					cu = tempstr.charAt(i);
					
					if(cu=='\n'){
						
						if(lStr != null){outstr += lStr;}
						
						int m = 0;
						if(i-j >= indent){m = indent;}
						
						if(tempstr.charAt(j-1)=='|'){
							lStr = "";
							if(rFlag){
								lStr = tempstr.substring(j+m, i) + "\n";
							}
						}
						else{
							lStr = tempstr.substring(j+m, i) + "\n";
						}
						i++;
						j = i+1;
					}
					
					i++;
					if(rFlag){break;}
				}
				
				boolean addRest = (cu != '\n');
				if(cu=='\n' && lStr != null){
					outstr += lStr;
					addRest = rFlag;
				}
				if(addRest){
					if(lStr != null){outstr += lStr;}
					if(i>j){
						int m = 0;
						if(i-j >= indent){m = indent;}
						if(i-j > m){
							String str4 = tempstr.substring(j+m, i);
							outstr += str4;
						}
					}
				}
				
				if(outstr.length() == 0){
					outstr = strings[15];
				}
				
				comp.clipArea = new JTextArea(outstr);
				
				//Select the copied data. 
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				
				//Restore the selection
				comp.mainArea.setSelectionStart(azz);
				comp.mainArea.setSelectionEnd(bzz);
				
				return;
			}
		}
		else{
			
			// In split view, firstArea is tried before secondArea, each only while its active flag
			// is set; both strip a single linoWidth when line numbers are shown.
			if((comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) && (comp.firstActive)){
				int azz = comp.firstArea.getSelectionStart();
				int bzz = comp.firstArea.getSelectionEnd();
				String tempstr = comp.firstArea.getSelectedText();
				
				//edge case checks
				try{
					int endLine = comp.firstArea.getLineOfOffset(bzz);
					int endOff = comp.firstArea.getLineEndOffset(endLine);
					if((endOff-bzz) == 1){tempstr += "\n";}
				}catch(Exception e3){}
				
				String outstr = "";
				int indent = 0;
				if(comp.show_Lino){indent = comp.linoWidth;}							//Show_Lino offset
				char cu = ' ';
				String lStr = null;
				int i = 1;		//Edit char offset
				int j = 1; 		//Line start offset
				int sLineStart = -1;
				
				try{
					int leFt = comp.firstArea.getLineOfOffset(azz);
					sLineStart = comp.firstArea.getLineStartOffset(leFt);
				}catch(Exception e3){}
				
				//Selection starts inside a line: put back the line prefix
				if((sLineStart > -1) && (azz-sLineStart != 0)){
					String str3 = strings[19];
					int g = azz - sLineStart;
					if(g>indent+1){g = indent+1;}
					str3 = str3.substring(0,g);
					tempstr = str3 + tempstr;
				}
				
				while(i < tempstr.length()){
					
					cu = tempstr.charAt(i);
					
					if(cu=='\n'){
						
						if(lStr != null){outstr += lStr;}
						
						int m = 0;
						if(i-j >= indent){m = indent;}
						
						if(tempstr.charAt(j-1)=='|'){
							lStr = "";
							if(rFlag){
								lStr = tempstr.substring(j+m, i) + "\n";
							}
						}
						else{
							lStr = tempstr.substring(j+m, i) + "\n";
						}
						i++;
						j = i+1;
					}
					
					i++;
					if(rFlag){break;}
				}
				
				boolean addRest = (cu != '\n');
				if(cu=='\n' && lStr != null){
					outstr += lStr;
					addRest = rFlag;
				}
				if(addRest){
					if(lStr != null){outstr += lStr;}
					if(i>j){
						int m = 0;
						if(i-j >= indent){m = indent;}
						if(i-j > m){
							String str4 = tempstr.substring(j+m, i);
							outstr += str4;
						}
					}
				}
				
				if(outstr.length() == 0){
					outstr = strings[15];
				}
				
				comp.clipArea = new JTextArea(outstr);
				
				//Select the copied data. 
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				
				//Restore the selection
				comp.firstArea.setSelectionStart(azz);
				comp.firstArea.setSelectionEnd(bzz);
				
				return;
			}
			// Reached only when firstArea had no selection or was not active; same steps as for
			// firstArea.
			if((comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()) && (comp.secondActive)){
				int azz = comp.secondArea.getSelectionStart();
				int bzz = comp.secondArea.getSelectionEnd();
				String tempstr = comp.secondArea.getSelectedText();
				
				//edge case checks
				try{
					int endLine = comp.secondArea.getLineOfOffset(bzz);
					int endOff = comp.secondArea.getLineEndOffset(endLine);
					if((endOff-bzz) == 1){tempstr += "\n";}
				}catch(Exception e3){}
				
				String outstr = "";
				int indent = 0;
				if(comp.show_Lino){indent = comp.linoWidth;}							//Show_Lino offset
				char cu = ' ';
				String lStr = null;
				int i = 1;		//Edit char offset
				int j = 1; 		//Line start offset
				int sLineStart = -1;
				
				try{
					int leFt = comp.secondArea.getLineOfOffset(azz);
					sLineStart = comp.secondArea.getLineStartOffset(leFt);
				}catch(Exception e3){}
				
				//Selection starts inside a line: put back the line prefix
				if((sLineStart > -1) && (azz-sLineStart != 0)){
					String str3 = strings[19];
					int g = azz - sLineStart;
					if(g>indent+1){g = indent+1;}
					str3 = str3.substring(0,g);
					tempstr = str3 + tempstr;
				}
				
				while(i < tempstr.length()){
					
					cu = tempstr.charAt(i);
					
					if(cu=='\n'){
						
						if(lStr != null){outstr += lStr;}
						
						int m = 0;
						if(i-j >= indent){m = indent;}
						
						if(tempstr.charAt(j-1)=='|'){
							lStr = "";
							if(rFlag){
								lStr = tempstr.substring(j+m, i) + "\n";
							}
						}
						else{
							lStr = tempstr.substring(j+m, i) + "\n";
						}
						i++;
						j = i+1;
					}
					
					i++;
					if(rFlag){break;}
				}
				
				boolean addRest = (cu != '\n');
				if(cu=='\n' && lStr != null){
					outstr += lStr;
					addRest = rFlag;
				}
				if(addRest){
					if(lStr != null){outstr += lStr;}
					if(i>j){
						int m = 0;
						if(i-j >= indent){m = indent;}
						if(i-j > m){
							String str4 = tempstr.substring(j+m, i);
							outstr += str4;
						}
					}
				}
				
				if(outstr.length() == 0){
					outstr = strings[15];
				}
				
				comp.clipArea = new JTextArea(outstr);
				
				//Select the copied data. 
				comp.clipArea.selectAll();
				comp.clipArea.copy();
				
				//Restore the selection
				comp.secondArea.setSelectionStart(azz);
				comp.secondArea.setSelectionEnd(bzz);
				
				return;
			}
		}
}

/**
 * Cuts the selection of the first qualifying pane through JTextArea.cut. When the selection covers
 * whole lines, meaning it starts at offset 0 or right after a newline and ends right before a
 * newline, it is first widened by one character to take the following newline. In split view the
 * per-pane editing permissions are checked, and the action returns without cutting when editing is
 * not allowed.
 */
public void GECut_CompoundAction(){
	
			if(comp.dsPane.isVisible()){
				
				if(comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()){
					String str3 = null, str4 = null;
					int azz = comp.splitDsArea.getSelectionStart();
					int bzz = comp.splitDsArea.getSelectionEnd();
					
					//Whole lines selected: take the following line break too
					if(azz == 0){
						// At offset 0 only the character after the selection is checked. When the
						// selection reaches the document end, getText throws, str4 stays null, and
						// the selection is not widened.
						try{ str4 = comp.dsDoc.getText(bzz,1); }catch(Exception e){}
						if(str4 != null && str4.startsWith("\n")){
							comp.splitDsArea.setSelectionEnd(bzz+1);
						}
					}
					else{
						try{
							// Example: with ab, newline, cd, newline, ef, selecting cd (offsets 3
							// to 5) finds a newline at 2 and another at 5, so the end moves to 6
							// and the cut takes cd together with its newline, leaving no empty
							// line behind.
							str3 = comp.dsDoc.getText(azz-1,1);
							str4 = comp.dsDoc.getText(bzz,1);
						}catch(Exception e){}
						if(str3 != null && str4 != null && str3.startsWith("\n") && str4.startsWith("\n")){
							comp.splitDsArea.setSelectionEnd(bzz+1);
						}
					}
					
					// The cut text goes to the system clipboard, where GEPaste_Action later reads
					// it.
					comp.splitDsArea.cut();
					return;
				}
				// dsArea is cut when splitDsArea had no selection. No return follows this cut, so
				// the split-view checks below still run when split_View is also set. Neither DS
				// branch tests an active flag.
				if(comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()){
					String str3 = null, str4 = null;
					int azz = comp.dsArea.getSelectionStart();
					int bzz = comp.dsArea.getSelectionEnd();
					
					if(azz == 0){
						try{ str4 = comp.dsDoc.getText(bzz,1); }catch(Exception e){}
						if(str4 != null && str4.startsWith("\n")){
							comp.dsArea.setSelectionEnd(bzz+1);
						}
					}
					else{
						try{
							str3 = comp.dsDoc.getText(azz-1,1);
							str4 = comp.dsDoc.getText(bzz,1);
						}catch(Exception e){}
						if(str3 != null && str4 != null && str3.startsWith("\n") && str4.startsWith("\n")){
							comp.dsArea.setSelectionEnd(bzz+1);
						}
					}
					
					comp.dsArea.cut();
				}
			}

			// In split view, firstArea is cut only when firstActive is set; secondArea is cut
			// whenever it has a selection.
			if(comp.split_View){
				if((comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()) && (comp.firstActive)){
					// A pane that may not be edited ends the action without the other pane being
					// tried.
					if(!comp.allow_1stEditing){return;}
					String str = null, str2 = null;
					int azz = comp.firstArea.getSelectionStart();
					int bzz = comp.firstArea.getSelectionEnd();
					
					if(azz == 0){
						try{ str2 = comp.firstDoc.getText(bzz,1); }catch(Exception e){}
						if(str2 != null && str2.startsWith("\n")){
							comp.firstArea.setSelectionEnd(bzz+1);
						}
					}
					else{
						try{
							str = comp.firstDoc.getText(azz-1,1);
							str2 = comp.firstDoc.getText(bzz,1);
						}catch(Exception e){}
						if(str != null && str2 != null && str.startsWith("\n") && str2.startsWith("\n")){
							comp.firstArea.setSelectionEnd(bzz+1);
						}
					}
					
					comp.firstArea.cut();
					return;
				}
				if(comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()){
					if(!comp.allow_2ndEditing){return;}
					String str = null, str2 = null;
					int azz = comp.secondArea.getSelectionStart();
					int bzz = comp.secondArea.getSelectionEnd();
					
					if(azz == 0){
						try{ str2 = comp.secondDoc.getText(bzz,1); }catch(Exception e){}
						if(str2 != null && str2.startsWith("\n")){
							comp.secondArea.setSelectionEnd(bzz+1);
						}
					}
					else{
						try{
							str = comp.secondDoc.getText(azz-1,1);
							str2 = comp.secondDoc.getText(bzz,1);
						}catch(Exception e){}
						if(str != null && str2 != null && str.startsWith("\n") && str2.startsWith("\n")){
							comp.secondArea.setSelectionEnd(bzz+1);
						}
					}
					
					comp.secondArea.cut();
					return;
				}
			}
}

/**
 * Pastes the clipboard into the target pane. In compound mode (curr_Act equal to strings[1]) it
 * opens a compound edit, removes any selected lines through cutLines, reads the clipboard text
 * itself, prefixes each pasted line, inserts the result and queues a scroll task. Otherwise the
 * pane's own paste is used; for the split panes this happens only when curr_Act equals
 * strings[16]. The prefix is the first indent+1 characters of strings[14], where indent is 0 in DS
 * panes and linoWidth in split panes when line numbers are shown.
 */
public void GEPaste_Action(){
	
	boolean rFlag = ReBu.flag;

		if(comp.dsPane.isVisible()){
			
			if(!comp.split_View){
				
				// xalmart is the number of lines cutLines removed; adding it to the line count
				// taken after the cut gives the count before the cut, which the queued task
				// receives together with xalmart.
				int xalmart=0;
				
				// In compound mode, setCompoundEditOn is called before any selected lines are
				// removed with cutLines(false), which adds no padding lines.
				if(comp.curr_Act.equals(strings[1])){
					comp.setCompoundEditOn(strings[1]);
					if(comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()){
						xalmart = cutLines(false);
					}
				}
				
				// The togpScroll_Bar value is taken before the text changes and is handed to
				// PasteScrollMain.
				int ps = comp.togpScroll_Bar.getValue();
				
				// Caret line and its start offset, taken after any cut; a failed lookup leaves
				// leFt at 0 and sLineStart at -1, which turns off the line-start handling below.
				int azz = comp.dsArea.getCaretPosition();
				int leFt = 0;
				int sLineStart = -1;
				try{
					leFt = comp.dsArea.getLineOfOffset(azz);
					sLineStart = comp.dsArea.getLineStartOffset(leFt);
				}catch(BadLocationException ex){}
				
				// iniLi is the line count before the insert and after any cut.
				int iniLi = comp.dsArea.getLineCount();
				pasteText: {
					// Outside compound mode the area's own paste does the work, and when rFlag is
					// false the manual path is skipped.
					if(!comp.curr_Act.equals(strings[1])){
						comp.dsArea.paste();
						if(!rFlag){break pasteText;}
					}
					
					int indent = 0;
					// With indent 0, str3 is the first character of strings[14]; it becomes the
					// prefix of each pasted line.
					String str3 = strings[14].substring(0, indent+1);
					boolean iFlag = false;
					
					// A caret within indent+1 characters of its line start counts as being at the
					// start: the insert moves to the line start, and iFlag gives the pasted text a
					// leading prefix of its own. Example with indent 0: a caret one character into
					// the line gives 1 <= 1, so the text goes in at the line start.
					if((sLineStart > -1) && (azz-sLineStart <= indent+1)){
						iFlag = true;
						azz = sLineStart;
					}
					
					// The clipboard is read directly, with this object as the requestor, and every
					// carriage return becomes a newline so the prefix loop sees each line break; a
					// CR LF pair therefore becomes two newlines.
					Clipboard cb = comp.getToolkit().getSystemClipboard();
					String str2 = "";
					
					try{
						String a1str = ((String)cb.getContents(this).getTransferData(DataFlavor.stringFlavor))
							.replace('\r','\n');
						
						// strings[15] is the text GECopy_Action copies when nothing survived; it
						// is pasted as empty text, and the iFlag prefix is not added to empty
						// text.
						if(a1str.equals(strings[15])){a1str = "";}
						
						if(iFlag && (a1str.length()>0)){
							str2 = str3+a1str;
							if(rFlag){str2 = a1str;}
						}
						else{str2 = a1str;}
					}
					catch(Exception ex){
						// If the clipboard holds no string, strings[17] is printed and str2 stays
						// empty, so the insert below adds nothing.
						System.err.println(strings[17]);
					}
					
					//Prefix every pasted line
					int i=0;
					// Inserts str3 after each newline. With iFlag set the loop bound is one lower,
					// so a newline in the last position gets no prefix after it. Example with
					// prefix P and iFlag set: P ab NL cd NL becomes P ab NL P cd NL; the final NL,
					// now at the last index, lies outside the bound.
					while(i < str2.length()-(iFlag?1:0)){
						if(str2.charAt(i)=='\n'){
							String str5 = str2.substring(0, i+1);
							String str6 = str2.substring(i+1);
							str2 = str5+str3+str6;
							// Skips the first inserted prefix character so the scan does not treat
							// it as new input.
							i++;
						}
						i++;
						if(rFlag){break;}
					}
					
					// The insert goes at the line start when iFlag moved azz there, and at the
					// caret otherwise.
					comp.dsArea.insert(str2, azz);
				}
				
				// Only compound mode queues the follow-up: repaintDelay is set to 10, and
				// PasteScrollMain receives the caret line, the pre-cut line count, the number of
				// lines cut and the saved scroll value.
				if(comp.curr_Act.equals(strings[1])){
					comp.repaintDelay = 10;
					SwingUtilities.invokeLater(new PasteScrollMain(this, leFt, iniLi+xalmart, xalmart, ps));
				}
				return;
			}
			
			// Split view with DS visible runs the same steps on splitDsArea, using guifScroll_Bar
			// and LinePaddingTask.
			int xalmart=0;
			
			if(comp.curr_Act.equals(strings[1])){
				comp.setCompoundEditOn(strings[1]);
				if(comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()){
					xalmart = cutLines(false);
				}
			}
			
			int ps = comp.guifScroll_Bar.getValue();
			
			int azz = comp.splitDsArea.getCaretPosition();
			int leFt = 0;
			int sLineStart = -1;
			try{
				leFt = comp.splitDsArea.getLineOfOffset(azz);
				sLineStart = comp.splitDsArea.getLineStartOffset(leFt);
			}catch(BadLocationException ex){}
			
			int iniLi = comp.splitDsArea.getLineCount();
			pasteText: {
				if(!comp.curr_Act.equals(strings[1])){
					comp.splitDsArea.paste();
					if(!rFlag){break pasteText;}
				}
				
				int indent = 0;
				String str3 = strings[14].substring(0, indent+1);
				boolean iFlag = false;
				
				// Here only a caret exactly at the line start counts, because the test is <=
				// indent rather than the <= indent+1 used in the dsArea branch.
				if((sLineStart > -1) && (azz-sLineStart <= indent)){
					iFlag = true;
					azz = sLineStart;
				}
				
				Clipboard cb = comp.getToolkit().getSystemClipboard();
				String str2 = "";
				
				try{
					String a1str = ((String)cb.getContents(this).getTransferData(DataFlavor.stringFlavor))
						.replace('\r','\n');
					
					if(a1str.equals(strings[15])){a1str = "";}
					
					if(iFlag && (a1str.length()>0)){
						str2 = str3+a1str;
						if(rFlag){str2 = a1str;}
					}
					else{str2 = a1str;}
				}
				catch(Exception ex){
					System.err.println(strings[17]);
				}
				
				int i=0;
				while(i < str2.length()-(iFlag?1:0)){
					if(str2.charAt(i)=='\n'){
						String str5 = str2.substring(0, i+1);
						String str6 = str2.substring(i+1);
						str2 = str5+str3+str6;
						i++;
					}
					i++;
					if(rFlag){break;}
				}
				
				comp.splitDsArea.insert(str2, azz);
			}
			
			if(comp.curr_Act.equals(strings[1])){
				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new LinePaddingTask(this, leFt, iniLi+xalmart, xalmart, ps));
			}
			return;
		}

		// Split view without DS uses firstArea when firstActive is set, otherwise secondArea when
		// secondActive is set; a pane whose editing is not allowed returns at once.
		if(comp.split_View){
			if(comp.firstActive){
				if(!comp.allow_1stEditing){return;}
				int xalmart=0;
				if(comp.curr_Act.equals(strings[1])){
					comp.setCompoundEditOn(strings[1]);
					if(comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()){
						xalmart = cutLines(false);
					}
				}
				
				comp.guifScroll_Bar.getValue();
				
				int azz = comp.firstArea.getCaretPosition();
				int leFt = 0;
				int sLineStart = -1;
				try{
					leFt = comp.firstArea.getLineOfOffset(azz);
					sLineStart = comp.firstArea.getLineStartOffset(leFt);
				}catch(BadLocationException ex){}
				
				int iniLi = comp.firstArea.getLineCount();
				pasteText: {
					// These panes use their own paste when curr_Act equals strings[16]; compound
					// mode (strings[1]) and any other value take the manual path, and only
					// compound mode queues a follow-up.
					if(comp.curr_Act.equals(strings[16])){
						comp.firstArea.paste();
						if(!rFlag){break pasteText;}
					}
					
					int indent = 0;
					// With line numbers shown the prefix is linoWidth+1 characters of strings[14],
					// so strings[14] must be at least that long, and a caret up to linoWidth
					// characters into the line counts as being at its start.
					if(comp.show_Lino){indent = comp.linoWidth;}
					
					String str3 = strings[14].substring(0, indent+1);
					boolean iFlag = false;
					
					if((sLineStart > -1) && (azz-sLineStart <= indent)){
						iFlag = true;
						azz = sLineStart;
					}
					
					Clipboard cb = comp.getToolkit().getSystemClipboard();
					String str2 = "";
					
					try{
						String a1str = ((String)cb.getContents(this).getTransferData(DataFlavor.stringFlavor))
							.replace('\r','\n');
						
						if(a1str.equals(strings[15])){a1str = "";}
						
						if(iFlag && (a1str.length()>0)){
							str2 = str3+a1str;
							if(rFlag){str2 = a1str;}
						}
						else{str2 = a1str;}
					}
					catch(Exception ex){
						System.err.println(strings[17]);
					}
					
					int i=0;
					while(i < str2.length()-(iFlag?1:0)){
						if(str2.charAt(i)=='\n'){
							String str5 = str2.substring(0, i+1);
							String str6 = str2.substring(i+1);
							str2 = str5+str3+str6;
							i++;
						}
						i++;
						if(rFlag){break;}
					}
					
					comp.firstArea.insert(str2, azz);
				}
				if(comp.curr_Act.equals(strings[1])){
					comp.repaintDelay = 10;
					// PasteScrollFirst receives no scroll value, unlike the DS branches.
					SwingUtilities.invokeLater(new PasteScrollFirst(this, leFt, iniLi+xalmart, xalmart));
				}
				return;
			}
			// secondArea runs the same steps, reached when firstArea is not active, and queues
			// PasteScrollSecond.
			if(comp.secondActive){
				if(!comp.allow_2ndEditing){return;}
				int xalmart=0;
				if(comp.curr_Act.equals(strings[1])){
					comp.setCompoundEditOn(strings[1]);
					if(comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()){
						xalmart = cutLines(false);
					}
				}
				
				comp.guifScroll_Bar.getValue();
				
				int azz = comp.secondArea.getCaretPosition();
				int leFt = 0;
				int sLineStart = -1;
				try{
					leFt = comp.secondArea.getLineOfOffset(azz);
					sLineStart = comp.secondArea.getLineStartOffset(leFt);
				}catch(BadLocationException ex){}
				
				int iniLi = comp.secondArea.getLineCount();
				pasteText: {
					if(comp.curr_Act.equals(strings[16])){
						comp.secondArea.paste();
						if(!rFlag){break pasteText;}
					}
					
					int indent = 0;
					if(comp.show_Lino){indent = comp.linoWidth;}
					
					String str3 = strings[14].substring(0, indent+1);
					boolean iFlag = false;
					
					if((sLineStart > -1) && (azz-sLineStart <= indent)){
						iFlag = true;
						azz = sLineStart;
					}
					
					Clipboard cb = comp.getToolkit().getSystemClipboard();
					String str2 = "";
					
					try{
						String a1str = ((String)cb.getContents(this).getTransferData(DataFlavor.stringFlavor))
							.replace('\r','\n');
						
						if(a1str.equals(strings[15])){a1str = "";}
						
						if(iFlag && (a1str.length()>0)){
							str2 = str3+a1str;
							if(rFlag){str2 = a1str;}
						}
						else{str2 = a1str;}
					}
					catch(Exception ex){
						System.err.println(strings[17]);
					}
					
					int i=0;
					while(i < str2.length()-(iFlag?1:0)){
						if(str2.charAt(i)=='\n'){
							String str5 = str2.substring(0, i+1);
							String str6 = str2.substring(i+1);
							str2 = str5+str3+str6;
							i++;
						}
						i++;
						if(rFlag){break;}
					}
					
					comp.secondArea.insert(str2, azz);
				}
				if(comp.curr_Act.equals(strings[1])){
					comp.repaintDelay = 10;
					SwingUtilities.invokeLater(new PasteScrollSecond(this, leFt, iniLi+xalmart, xalmart));
				}
				return;
			}
		}
}

/**
 * Inserts a line break in the target pane while keeping the per-line prefix intact. In the split
 * panes the prefix is the first frameExtent+1 characters of strings[13] for firstArea or
 * strings[10] for secondArea; in DS panes the prefix is one column. A caret past the first body
 * character splits the line, while a caret at or before it opens a new prefix-only line above. The
 * affected line is then scrolled into view and the Enter counters go up.
 */
public void GEEnter_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				if(!comp.allow_1stEditing){return;}
				
				// An empty attribute set, so the inserted text carries no styling of its own.
				SimpleAttributeSet sas = new SimpleAttributeSet();
				String str6 = strings[13];
				// ItIN is the text inserted when a line is split: a newline followed by the
				// prefix, so the moved tail begins with a prefix of its own.
				String ItIN = "\n" + str6.substring(0, comp.frameExtent+1);
				int line;
				insertLine: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						line = comp.firstArea.getLineOfOffset(caret);
						int caret1 = comp.firstArea.getLineStartOffset(line);
						
						// Example with frameExtent 2: the prefix is 3 characters, so a caret 4
						// characters into the line splits it, while a caret 3 in, at the first
						// body position, opens a line above. After a split, line is raised by one
						// so the scroll targets the new line.
						if(caret-caret1 > comp.frameExtent+1){
							line++;
							comp.firstDoc.insertString(caret, ItIN, sas);
							if(!rFlag){break insertLine;}
						}
						// To open a line above, the caret is placed at the line start, then the
						// prefix and a newline are inserted there.
						String str3 = str6.substring(0, comp.frameExtent+1) + "\n";
						comp.firstArea.setCaretPosition(caret1);
						comp.firstDoc.insertString(caret1, str3, sas);
						
						// When the caret moved past the inserted text, stepping back one puts it
						// just before the new newline, at the end of the new line's prefix.
						int caret2 = comp.firstArea.getCaretPosition()-1;
						comp.firstArea.setCaretPosition(caret2);
					}
					catch(Exception e){
						// Any lookup or insert failure prints strings[11] and returns before any
						// scrolling or counting.
						System.err.println(strings[11]);
						return;
					}
				}
				// The opposite pane is scrolled to the edited line, then splitEnterCount and
				// splitLineCount are raised.
				scrollSecondTo(line);
				comp.splitEnterCount++;
				comp.splitLineCount++;
				
				if(!rFlag){return;}
			}
			// Reached when firstArea is not active; secondArea runs the same steps with
			// strings[10] and scrolls firstArea instead.
			if(!comp.secondActive){return;}
			if(!comp.allow_2ndEditing){return;}
			
			SimpleAttributeSet sas = new SimpleAttributeSet();
			String str6 = strings[10];
			String ItIN = "\n" + str6.substring(0, comp.frameExtent+1);
			int line;
			insertLine: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					line = comp.secondArea.getLineOfOffset(caret);
					int caret1 = comp.secondArea.getLineStartOffset(line);
					
					if(caret-caret1 > comp.frameExtent+1){
						line++;
						comp.secondDoc.insertString(caret, ItIN, sas);
						if(!rFlag){break insertLine;}
					}
					String str3 = str6.substring(0, comp.frameExtent+1) + "\n";
					comp.secondArea.setCaretPosition(caret1);
					comp.secondDoc.insertString(caret1, str3, sas);
					
					int caret2 = comp.secondArea.getCaretPosition()-1;
					comp.secondArea.setCaretPosition(caret2);
				}
				catch(Exception e){
					System.err.println(strings[11]);
					return;
				}
			}
			scrollFirstTo(line);
			comp.splitEnterCount++;
			comp.splitLineCount++;
			
			if(!rFlag){return;}
		}

		// Split DS view: the prefix is one column, so a caret more than one character into the
		// line splits it by inserting strings[12] at the caret; otherwise strings[9] opens a line
		// above. Both split panes are scrolled to the line.
		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			
			SimpleAttributeSet sas = new SimpleAttributeSet();
			String Smar = strings[12];
			int line;
			insertLine: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					line = comp.splitDsArea.getLineOfOffset(caret);
					int caret1 = comp.splitDsArea.getLineStartOffset(line);
					
					if(caret-caret1 > 1){
						line++;
						comp.dsDoc.insertString(caret, Smar, sas);
						if(!rFlag){break insertLine;}
					}
					String str3 = strings[9];
					comp.splitDsArea.setCaretPosition(caret1);
					comp.dsDoc.insertString(caret1, str3, sas);
					
					int caret2 = comp.splitDsArea.getCaretPosition()-1;
					comp.splitDsArea.setCaretPosition(caret2);
				}
				catch(Exception e){
					System.err.println(strings[11]);
					return;
				}
			}
			scrollFirstTo(line);
			scrollSecondTo(line);
			comp.splitEnterCount++;
			comp.splitLineCount++;
			
			if(!rFlag){return;}
		}

		// Single DS view runs the same steps on dsArea; afterwards scrollAfterEdit queues a
		// repaint, scrollMainTo queues a scroll, and dsEnterCount is raised.
		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			SimpleAttributeSet sas = new SimpleAttributeSet();
			String Smar = strings[12];
			int line;
			insertLine: {
				try{
					int caret = comp.dsArea.getCaretPosition();
					line = comp.dsArea.getLineOfOffset(caret);
					int revCaret = comp.dsArea.getLineStartOffset(line);
					
					if(caret-revCaret > 1){
						line++;
						comp.dsDoc.insertString(caret, Smar, sas);
						if(!rFlag){break insertLine;}
					}
					String str3 = strings[9];
					comp.dsArea.setCaretPosition(revCaret);
					comp.dsDoc.insertString(revCaret, str3, sas);
					
					int caret2 = comp.dsArea.getCaretPosition()-1;
					comp.dsArea.setCaretPosition(caret2);
				}
				catch(Exception e){
					System.err.println(strings[11]);
					return;
				}
			}
			scrollAfterEdit();
			scrollMainTo(line);
			comp.dsEnterCount++;
		}
}

/**
 * Deletes backward in the target pane. A selection is handed to cutLines(true), which pads with
 * one strings[2] per removed line. A caret past the first body position removes the character
 * before it. A caret at or before the body start joins the line to the one above by removing the
 * previous newline and this line's prefix, then has pad text built from strings[2] inserted by a
 * queued task. The body starts frameExtent+1 characters into the line in the split panes and 1
 * character in in DS panes.
 */
public void GEBackSpace_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				if(!comp.allow_1stEditing){return;}
				
				// A selection is handled as a line cut with padding, and nothing else happens.
				if(comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()){cutLines(true); return;}
				
				removeChar: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						int revCaret = comp.firstArea.getLineStartOffset(line);
						
						// Example with frameExtent 2: a caret 4 characters into a line removes the
						// character at 3, while a caret 3 in, at the first body position, joins
						// lines instead. After a single removal, textRemoved is set and a task is
						// queued with the new document length.
						if(caret-revCaret > comp.frameExtent+1){
							comp.firstDoc.remove(caret-1, 1);
							comp.textRemoved = true;
							int docLen = comp.firstDoc.getLength();
							SwingUtilities.invokeLater(new BackspaceFirst(this, docLen));
							if(!rFlag){break removeChar;}
						}
						
						//At line start: join with the previous line
						int bodyStart = revCaret + (comp.frameExtent+1);
						int pads = 0;
						int RN = line - 1;
						// pads counts the passes of this loop while RN steps back one line per
						// pass; RN ends as the line whose newline is removed, and pads sets how
						// many pad strings are added back.
						do{
							int prevStart = comp.firstArea.getLineStartOffset(RN);
							if(!comp.firstDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
							pads++;
							RN--;
						}while(!rFlag);
						
						int prevEnd = comp.firstArea.getLineEndOffset(RN);
						// Example with frameExtent 2: the previous line ends with its newline at
						// 49, so its end offset is 50; the current line starts at 50 and bodyStart
						// is 53. remove(49, 4) drops the newline and the 3 prefix characters,
						// joining the two bodies.
						comp.firstDoc.remove(prevEnd-1, bodyStart-prevEnd+1);
						comp.textRemoved = true;
						int lengz = comp.firstDoc.getLength();
						
						int padCount = pads;
						String padDel = "";
						// Builds pads+1 copies of strings[2] when rFlag is false; for example,
						// pads 2 gives 3 copies.
						while(pads > -1){
							padDel = padDel + strings[2];
							pads--;
							if(rFlag){break;}
						}
						
						// The start offset of line line-padCount, read after the removal, goes to
						// EditInsertTask together with the document length and the pad string.
						int stCar = comp.firstArea.getLineStartOffset(line - padCount);
						SwingUtilities.invokeLater(new EditInsertTask(this, lengz, stCar, padDel));
					}
					catch(Exception e){
						System.err.println(strings[20]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			
			// secondArea follows the same steps when firstArea is not active; its task classes
			// differ but receive the same values.
			if(!comp.secondActive){return;}
			if(!comp.allow_2ndEditing){return;}
			
			if(comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()){cutLines(true); return;}
			
			removeChar: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int revCaret = comp.secondArea.getLineStartOffset(line);
					
					if(caret-revCaret > comp.frameExtent+1){
						comp.secondDoc.remove(caret-1, 1);
						comp.textRemoved = true;
						int docLen = comp.secondDoc.getLength();
						SwingUtilities.invokeLater(new EditUndoCheckTask(this, docLen));
						if(!rFlag){break removeChar;}
					}
					
					int bodyStart = revCaret + (comp.frameExtent+1);
					int pads = 0;
					int RN = line - 1;
					do{
						int prevStart = comp.secondArea.getLineStartOffset(RN);
						if(!comp.secondDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
						pads++;
						RN--;
					}while(!rFlag);
					
					int prevEnd = comp.secondArea.getLineEndOffset(RN);
					comp.secondDoc.remove(prevEnd-1, bodyStart-prevEnd+1);
					comp.textRemoved = true;
					int stCar = comp.secondDoc.getLength();
					
					int padCount = pads;
					String stPads = "";
					while(pads > -1){
						stPads = stPads + strings[2];
						pads--;
						if(rFlag){break;}
					}
					
					int stPad = comp.secondArea.getLineStartOffset(line - padCount);
					SwingUtilities.invokeLater(new EditActsInsertRunnable(this, stCar, stPad, stPads));
				}
				catch(Exception e){
					System.err.println(strings[20]);
					return;
				}
			}
			if(!rFlag){return;}
		}
		
		// Split DS view: the prefix is one character wide, so a caret more than one character into
		// the line removes a character; otherwise lines are joined.
		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			if(comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()){cutLines(true); return;}
			
			removeChar: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					int revCaret = comp.splitDsArea.getLineStartOffset(line);
					
					if(caret-revCaret > 1){
						comp.dsDoc.remove(caret-1, 1);
						comp.textRemoved = true;
						int docLen = comp.dsDoc.getLength();
						SwingUtilities.invokeLater(new EditActsRepaintRunnable(this, docLen));
						if(!rFlag){break removeChar;}
					}
					
					int bodyStart = revCaret + 1;
					int pads = 0;
					int RN = line - 1;
					do{
						int prevStart = comp.splitDsArea.getLineStartOffset(RN);
						if(!comp.dsDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
						pads++;
						RN--;
					}while(!rFlag);
					
					int prevEnd = comp.splitDsArea.getLineEndOffset(RN);
					int removeLen = bodyStart-prevEnd+1;
					int l = comp.splitDsArea.getLineCount();
					int compensator = 0;
					//The last line is not removed
					joinLines: {
						if(l > line+1){
							comp.dsDoc.remove(prevEnd-1, removeLen);
							if(!rFlag){break joinLines;}
						}
						compensator = 1;
						if(pads > 0){pads -= compensator;}
					}
					
					comp.textRemoved = true;
					int stCaret = comp.dsDoc.getLength();
					
					int stPads = pads;
					String padStr = "";
					while(pads > -1){
						padStr += strings[2];
						pads--;
						if(rFlag){break;}
					}
					
					int lin = comp.splitDsArea.getLineCount();
					int startPt = -1;
					// startPt stays -1 when line-stPads is not below the line count, that is, when
					// that line does not exist; the task then receives -1.
					if(lin > line-stPads){
						startPt = comp.splitDsArea.getLineStartOffset(line-stPads);
					}
					
					SwingUtilities.invokeLater(new BackspaceSplitMainMerge(this, stCaret, startPt, padStr, compensator));
				}
				catch(Exception e){
					System.err.println(strings[20]);
					return;
				}
			}
			if(!rFlag){return;}
		}
		
		// Single DS view applies the same join logic to dsArea; a single-character removal returns
		// at once when rFlag is false, since no branch follows.
		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			if(comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()){cutLines(true); return;}
			
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				int revCaret = comp.dsArea.getLineStartOffset(line);
				
				if(caret-revCaret > 1){
					comp.dsDoc.remove(caret-1, 1);
					comp.textRemoved = true;
					int docLen = comp.dsDoc.getLength();
					SwingUtilities.invokeLater(new EditUndoRepaintTask(this, docLen));
					if(!rFlag){return;}
				}
				
				int bodyStart = revCaret + 1;
				int pads = 0;
				int RN = line - 1;
				do{
					int prevStart = comp.dsArea.getLineStartOffset(RN);
					if(!comp.dsDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
					pads++;
					RN--;
				}while(!rFlag);
				
				int prevEnd = comp.dsArea.getLineEndOffset(RN);
				int removeLen = bodyStart-prevEnd+1;
				int l = comp.dsArea.getLineCount();
				int compensator = 0;
				//The last line is not removed
				joinLines: {
					if(l > line+1){
						comp.dsDoc.remove(prevEnd-1, removeLen);
						if(!rFlag){break joinLines;}
					}
					compensator = 1;
					if(pads > 0){pads -= compensator;}
				}
				
				comp.textRemoved = true;
				int stCaret = comp.dsDoc.getLength();
				
				int stPads = pads;
				String z2 = "";
				while(pads > -1){
					z2 += strings[2];
					pads--;
					if(rFlag){break;}
				}
				
				int lin = comp.dsArea.getLineCount();
				int startPt = -1;
				if(lin > line-stPads){
					startPt = comp.dsArea.getLineStartOffset(line-stPads);
				}
				
				SwingUtilities.invokeLater(new EditInsertLeftTask(this, stCaret, startPt, z2, compensator));
			}
			catch(Exception e){
				System.err.println(strings[20]);
				return;
			}
		}
}

/**
 * Deletes forward in the target pane. A selection goes to cutLines(true). A caret inside the
 * prefix does nothing, and a caret before the line's newline removes the character at the caret. A
 * caret on the newline joins the next line onto this one by removing the newline and the next
 * line's prefix, then inserts pad strings directly at the start of the following line, without a
 * queued task.
 */
public void GEDelete_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				if(!comp.allow_1stEditing){return;}
				
				if(comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()){cutLines(true); return;}
				
				deleteChar: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						int revCaret = comp.firstArea.getLineStartOffset(line);
						int rev2Caret = comp.firstArea.getLineEndOffset(line);
						
						// Example with frameExtent 2: a caret 2 characters into the line is inside
						// the 3-character prefix, so nothing is removed.
						if(caret-revCaret < comp.frameExtent+1){
							if(!rFlag){break deleteChar;}
						}
						if(caret != rev2Caret-1){                   //minus 1 for \n char
							comp.firstDoc.remove(caret, 1);
							if(!rFlag){break deleteChar;}
						}
						
						//At line end: join with the next line
						int pads = 0;
						// pads counts the passes while nextLine steps forward; nextStart ends as
						// the start of the line being joined.
						int nextLine = line + 1;
						int nextStart;
						do{
							nextStart = comp.firstArea.getLineStartOffset(nextLine);
							if(!comp.firstDoc.getText(nextStart, 1).startsWith("") && !rFlag){break;}
							pads++;
							nextLine++;
						}while(!rFlag);
						
						// Example with frameExtent 2: with the caret on the newline at 49 and the
						// next line starting at 50, removeLen = 50 + 3 - 49 = 4, which takes the
						// newline and the 3 prefix characters.
						int removeLen = nextStart + (comp.frameExtent+1) - caret;
						comp.firstDoc.remove(caret, removeLen);
						
						String padDel = "";
						while(pads > -1){
							padDel = padDel + strings[2];
							pads--;
							if(rFlag){break;}
						}
						
						// The pad string, pads+1 copies of strings[2] when rFlag is false, goes in
						// at the start of line line+1 after the join. Any line lookup past the end
						// throws into the catch, which prints strings[8].
						int caret2 = comp.firstArea.getLineStartOffset(line + 1);
						SimpleAttributeSet sas = new SimpleAttributeSet();
						comp.firstDoc.insertString(caret2, padDel, sas);
					}
					catch(Exception e){
						System.err.println(strings[8]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			if(!comp.secondActive){return;}
			if(!comp.allow_2ndEditing){return;}
			if(comp.secondArea.getSelectionStart() != comp.secondArea.getSelectionEnd()){cutLines(true); return;}
			
			deleteChar: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int revCaret = comp.secondArea.getLineStartOffset(line);
					int rev2Caret = comp.secondArea.getLineEndOffset(line);
					
					if(caret-revCaret < comp.frameExtent+1){
						if(!rFlag){break deleteChar;}
					}
					if(caret != rev2Caret-1){                   //minus 1 for \n char
						comp.secondDoc.remove(caret, 1);
						if(!rFlag){break deleteChar;}
					}
					
					int pads = 0;
					int nextLine = line + 1;
					int nextStart;
					do{
						nextStart = comp.secondArea.getLineStartOffset(nextLine);
						if(!comp.secondDoc.getText(nextStart, 1).startsWith("") && !rFlag){break;}
						pads++;
						nextLine++;
					}while(!rFlag);
					
					int removeLen = nextStart + (comp.frameExtent+1) - caret;
					comp.secondDoc.remove(caret, removeLen);
					
					String padDel = "";
					while(pads > -1){
						padDel = padDel + strings[2];
						pads--;
						if(rFlag){break;}
					}
					
					int caret2 = comp.secondArea.getLineStartOffset(line + 1);
					SimpleAttributeSet sas = new SimpleAttributeSet();
					comp.secondDoc.insertString(caret2, padDel, sas);
				}
				catch(Exception e){
					System.err.println(strings[8]);
					return;
				}
			}
			if(!rFlag){return;}
		}
		
		// Split DS view: a join removes nextStart+1-caret characters, that is, the newline and the
		// next line's single column.
		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			if(comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()){cutLines(true); return;}
			
			deleteChar: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					int revCaret = comp.splitDsArea.getLineStartOffset(line);
					int rev2Caret = comp.splitDsArea.getLineEndOffset(line);
					
					if(caret-revCaret < 1){
						if(!rFlag){break deleteChar;}
					}
					if(caret != rev2Caret-1){                   //minus 1 for \n char
						comp.dsDoc.remove(caret, 1);
						if(!rFlag){break deleteChar;}
					}
					
					int pads = 0;
					int nextLine = line + 1;
					int nextStart;
					do{
						nextStart = comp.splitDsArea.getLineStartOffset(nextLine);
						if(!comp.dsDoc.getText(nextStart, 1).startsWith("") && !rFlag){break;}
						pads++;
						nextLine++;
					}while(!rFlag);
					
					comp.dsDoc.remove(caret, nextStart+1-caret);
					
					String padDel = "";
					while(pads > -1){
						padDel = padDel + strings[2];
						pads--;
						if(rFlag){break;}
					}
					
					int caret2 = comp.splitDsArea.getLineStartOffset(line + 1);
					SimpleAttributeSet sas = new SimpleAttributeSet();
					comp.dsDoc.insertString(caret2, padDel, sas);
				}
				catch(Exception e){
					System.err.println(strings[8]);
					return;
				}
			}
			if(!rFlag){return;}
		}
		
		// Single DS view runs the same steps on dsArea and returns directly, since no branch
		// follows.
		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			if(comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()){cutLines(true); return;}
			
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				int revCaret = comp.dsArea.getLineStartOffset(line);
				int rev2Caret = comp.dsArea.getLineEndOffset(line);
				
				if(caret-revCaret < 1){
					if(!rFlag){return;}
				}
				if(caret != rev2Caret-1){                   //minus 1 for \n char
					comp.dsDoc.remove(caret, 1);
					if(!rFlag){return;}
				}
				
				int pads = 0;
				int nextLine = line + 1;
				int nextStart;
				do{
					nextStart = comp.dsArea.getLineStartOffset(nextLine);
					if(!comp.dsDoc.getText(nextStart, 1).startsWith("") && !rFlag){break;}
					pads++;
					nextLine++;
				}while(!rFlag);
				
				comp.dsDoc.remove(caret, nextStart+1-caret);
				
				String padDel = "";
				while(pads > -1){
					padDel = padDel + strings[2];
					pads--;
					if(rFlag){break;}
				}
				
				int caret2 = comp.dsArea.getLineStartOffset(line + 1);
				SimpleAttributeSet sas = new SimpleAttributeSet();
				comp.dsDoc.insertString(caret2, padDel, sas);
			}
			catch(Exception e){
				System.err.println(strings[8]);
				return;
			}
		}
}



/**
 * Moves the caret one character left while keeping it out of the prefix; when the move would enter
 * the prefix, the caret goes instead to the end of an earlier line, just before its newline. The
 * prefix is frameExtent+1 characters in the split panes and 1 character in DS panes.
 */
public void GELeft_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				moveLeft: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						
						// Example with frameExtent 2: a caret 4 characters in moves to 3, the
						// first body position, while a caret at 3 jumps to the previous line.
						if(caret - comp.firstArea.getLineStartOffset(line) > comp.frameExtent+1){
							comp.firstArea.setCaretPosition(caret-1);
							if(!rFlag){break moveLeft;}
						}
						
						// prevLine starts at the line above and steps back one line per pass.
						int prevLine = line-1;
						do{
							int revCaret = comp.firstArea.getLineStartOffset(prevLine);
							if(!comp.firstDoc.getText(revCaret, 1).startsWith("") && !rFlag){break;}
							prevLine--;
						}while(!rFlag);
						
						int revCaret = comp.firstArea.getLineEndOffset(prevLine);
						// The line end offset lies after the newline, so subtracting one puts the
						// caret on the newline, at the end of that line's text.
						comp.firstArea.setCaretPosition(revCaret-1);
					}
					catch(Exception e){
						// On the first line prevLine is -1 and the lookup throws; strings[0] is
						// printed and the caret stays where it is.
						System.err.println(strings[0]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			// secondArea follows the same steps when firstArea is not active.
			if(!comp.secondActive){return;}
			
			moveLeft: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					
					if(caret - comp.secondArea.getLineStartOffset(line) > comp.frameExtent+1){
						comp.secondArea.setCaretPosition(caret-1);
						if(!rFlag){break moveLeft;}
					}
					
					int prevLine = line-1;
					do{
						int revCaret = comp.secondArea.getLineStartOffset(prevLine);
						if(!comp.secondDoc.getText(revCaret, 1).startsWith("") && !rFlag){break;}
						prevLine--;
					}while(!rFlag);
					
					int revCaret = comp.secondArea.getLineEndOffset(prevLine);
					comp.secondArea.setCaretPosition(revCaret-1);
				}
				catch(Exception e){
					System.err.println(strings[0]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		// Split DS view: with a one-column prefix, the caret moves left while it is more than one
		// character into the line.
		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			
			moveLeft: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					
					if(caret - comp.splitDsArea.getLineStartOffset(line) > 1){
						comp.splitDsArea.setCaretPosition(caret-1);
						if(!rFlag){break moveLeft;}
					}
					
					int prevLine = line-1;
					do{
						int revCaret = comp.splitDsArea.getLineStartOffset(prevLine);
						if(!comp.dsDoc.getText(revCaret, 1).startsWith("") && !rFlag){break;}
						prevLine--;
					}while(!rFlag);
					
					int revCaret = comp.splitDsArea.getLineEndOffset(prevLine);
					comp.splitDsArea.setCaretPosition(revCaret-1);
				}
				catch(Exception e){
					System.err.println(strings[0]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				
				if(caret - comp.dsArea.getLineStartOffset(line) > 1){
					comp.dsArea.setCaretPosition(caret-1);
					if(!rFlag){return;}
				}
				
				int prevLine = line-1;
				do{
					int revCaret = comp.dsArea.getLineStartOffset(prevLine);
					if(!comp.dsDoc.getText(revCaret, 1).startsWith("") && !rFlag){break;}
					prevLine--;
				}while(!rFlag);
				
				int revCaret = comp.dsArea.getLineEndOffset(prevLine);
				comp.dsArea.setCaretPosition(revCaret-1);
			}
			catch(Exception e){
				System.err.println(strings[0]);
				return;
			}
		}
}


/**
 * Moves the caret one character right until it reaches the line's newline; from there it jumps
 * past the prefix of a later line, landing on that line's first body position.
 */
public void GERight_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				moveRight: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						
						// revCaret is the offset after this line's newline, so revCaret-1 is the
						// newline itself; rev2Caret is the start of the next line.
						int revCaret = comp.firstArea.getLineEndOffset(line);       		//line end offset
						int nextLine = line+1;
						int rev2Caret = comp.firstArea.getLineStartOffset(nextLine);
						
						if(caret != revCaret-1){
							comp.firstArea.setCaretPosition(caret+1);
							if(!rFlag){break moveRight;}
						}
						
						// nextLine steps forward one line per pass, and rev2Caret follows it.
						while(comp.firstDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
							nextLine++;
							rev2Caret = comp.firstArea.getLineStartOffset(nextLine);
							if(rFlag){break;}
						}
						
						// Example with frameExtent 2: a next line starting at 60 puts the caret at
						// 63.
						comp.firstArea.setCaretPosition(rev2Caret+(comp.frameExtent+1));
					}
					catch(Exception e){
						System.err.println(strings[7]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			if(!comp.secondActive){return;}
			
			moveRight: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					
					int revCaret = comp.secondArea.getLineEndOffset(line);       		//line end offset
					int nextLine = line+1;
					int rev2Caret = comp.secondArea.getLineStartOffset(nextLine);
					
					if(caret != revCaret-1){
						comp.secondArea.setCaretPosition(caret+1);
						if(!rFlag){break moveRight;}
					}
					
					while(comp.secondDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
						nextLine++;
						rev2Caret = comp.secondArea.getLineStartOffset(nextLine);
						if(rFlag){break;}
					}
					
					comp.secondArea.setCaretPosition(rev2Caret+(comp.frameExtent+1));
				}
				catch(Exception e){
					System.err.println(strings[7]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		// Split DS view: the jump lands one past the next line's start, after its single column.
		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			
			moveRight: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					
					int revCaret = comp.splitDsArea.getLineEndOffset(line);       		//line end offset
					int nextLine = line+1;
					int rev2Caret = comp.splitDsArea.getLineStartOffset(nextLine);
					
					if(caret != revCaret-1){
						comp.splitDsArea.setCaretPosition(caret+1);
						if(!rFlag){break moveRight;}
					}
					
					while(comp.dsDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
						nextLine++;
						rev2Caret = comp.splitDsArea.getLineStartOffset(nextLine);
						if(rFlag){break;}
					}
					
					comp.splitDsArea.setCaretPosition(rev2Caret+1);
				}
				catch(Exception e){
					System.err.println(strings[7]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				
				int revCaret = comp.dsArea.getLineEndOffset(line);       		//line end offset
				int nextLine = line+1;
				int rev2Caret = comp.dsArea.getLineStartOffset(nextLine);
				
				if(caret != revCaret-1){
					comp.dsArea.setCaretPosition(caret+1);
					if(!rFlag){return;}
				}
				
				while(comp.dsDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
					nextLine++;
					rev2Caret = comp.dsArea.getLineStartOffset(nextLine);
					if(rFlag){break;}
				}
				
				comp.dsArea.setCaretPosition(rev2Caret+1);
			}
			catch(Exception e){
				System.err.println(strings[7]);
				return;
			}
		}
}


/**
 * Moves the caret to the previous word start returned by Swing's Utilities.getPreviousWord when
 * that start lies in the current line's body; otherwise the caret goes to the end of an earlier
 * line, as in GELeft_Action.
 */
public void GECtrlLeft_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				moveLeft: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						int revCaret = comp.firstArea.getLineStartOffset(line);
						int rev2Caret = Utilities.getPreviousWord(comp.firstArea, caret);
						
						// The word start is accepted when it is more than frameExtent characters
						// into the line, that is, at or past the first body position. Example with
						// frameExtent 2: a word starting 3 characters in is taken, one starting 1
						// in is not. A word start on an earlier line gives a negative difference
						// and also falls through.
						if(rev2Caret-revCaret > comp.frameExtent){
							comp.firstArea.setCaretPosition(rev2Caret);
							if(!rFlag){break moveLeft;}
						}
						
						int prevLine = line-1;
						do{
							int prevStart = comp.firstArea.getLineStartOffset(prevLine);
							if(!comp.firstDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
							prevLine--;
						}while(!rFlag);
						
						int caretVar = comp.firstArea.getLineEndOffset(prevLine);
						comp.firstArea.setCaretPosition(caretVar-1);
					}
					catch(Exception e){
						System.err.println(strings[0]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			if(!comp.secondActive){return;}
			
			moveLeft: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					int revCaret = comp.secondArea.getLineStartOffset(line);
					int rev2Caret = Utilities.getPreviousWord(comp.secondArea, caret);
					
					if(rev2Caret-revCaret > comp.frameExtent){
						comp.secondArea.setCaretPosition(rev2Caret);
						if(!rFlag){break moveLeft;}
					}
					
					int prevLine = line-1;
					do{
						int prevStart = comp.secondArea.getLineStartOffset(prevLine);
						if(!comp.secondDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
						prevLine--;
					}while(!rFlag);
					
					int caretVar = comp.secondArea.getLineEndOffset(prevLine);
					comp.secondArea.setCaretPosition(caretVar-1);
				}
				catch(Exception e){
					System.err.println(strings[0]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			
			moveLeft: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					int revCaret = comp.splitDsArea.getLineStartOffset(line);
					int rev2Caret = Utilities.getPreviousWord(comp.splitDsArea, caret);
					
					// DS panes accept any word start after the line's first column.
					if(rev2Caret-revCaret > 0){
						comp.splitDsArea.setCaretPosition(rev2Caret);
						if(!rFlag){break moveLeft;}
					}
					
					int prevLine = line-1;
					do{
						int prevStart = comp.splitDsArea.getLineStartOffset(prevLine);
						if(!comp.dsDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
						prevLine--;
					}while(!rFlag);
					
					int caretVar = comp.splitDsArea.getLineEndOffset(prevLine);
					comp.splitDsArea.setCaretPosition(caretVar-1);
				}
				catch(Exception e){
					System.err.println(strings[0]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				int revCaret = comp.dsArea.getLineStartOffset(line);
				int rev2Caret = Utilities.getPreviousWord(comp.dsArea, caret);
				
				if(rev2Caret-revCaret > 0){
					comp.dsArea.setCaretPosition(rev2Caret);
					if(!rFlag){return;}
				}
				
				int prevLine = line-1;
				do{
					int prevStart = comp.dsArea.getLineStartOffset(prevLine);
					if(!comp.dsDoc.getText(prevStart, 1).startsWith("") && !rFlag){break;}
					prevLine--;
				}while(!rFlag);
				
				int caretVar = comp.dsArea.getLineEndOffset(prevLine);
				comp.dsArea.setCaretPosition(caretVar-1);
			}
			catch(Exception e){
				System.err.println(strings[0]);
				return;
			}
		}
}


			
/**
 * Moves the caret to the next word start returned by Utilities.getNextWord when it lies before the
 * next line's start; otherwise the caret jumps past the prefix of a later line, as in
 * GERight_Action.
 */
public void GECtrlRight_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.split_View && !comp.dsPane.isVisible()){
			if(comp.firstActive){
				moveRight: {
					try{
						int caret = comp.firstArea.getCaretPosition();
						int line = comp.firstArea.getLineOfOffset(caret);
						comp.firstArea.getLineEndOffset(line);
						int nextLine = line+1;
						int rev2Caret = comp.firstArea.getLineStartOffset(nextLine);
						int caret2 = Utilities.getNextWord(comp.firstArea, caret);
						
						// A next-word position at or beyond the next line's start means the word
						// is on a later line, so the caret is placed after that line's prefix
						// rather than on its first column.
						if(caret2 < rev2Caret){
							comp.firstArea.setCaretPosition(caret2);
							if(!rFlag){break moveRight;}
						}
						
						while(comp.firstDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
							nextLine++;
							rev2Caret = comp.firstArea.getLineStartOffset(nextLine);
							if(rFlag){break;}
						}
						comp.firstArea.setCaretPosition(rev2Caret+(comp.frameExtent+1));
					}
					catch(Exception e){
						System.err.println(strings[7]);
						return;
					}
				}
				if(!rFlag){return;}
			}
			if(!comp.secondActive){return;}
			
			moveRight: {
				try{
					int caret = comp.secondArea.getCaretPosition();
					int line = comp.secondArea.getLineOfOffset(caret);
					comp.secondArea.getLineEndOffset(line);
					int nextLine = line+1;
					int rev2Caret = comp.secondArea.getLineStartOffset(nextLine);
					int caret2 = Utilities.getNextWord(comp.secondArea, caret);
					
					if(caret2 < rev2Caret){
						comp.secondArea.setCaretPosition(caret2);
						if(!rFlag){break moveRight;}
					}
					
					while(comp.secondDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
						nextLine++;
						rev2Caret = comp.secondArea.getLineStartOffset(nextLine);
						if(rFlag){break;}
					}
					comp.secondArea.setCaretPosition(rev2Caret+(comp.frameExtent+1));
				}
				catch(Exception e){
					System.err.println(strings[7]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(comp.split_View && comp.dsPane.isVisible()){
			if(!comp.splitDsActive){return;}
			
			moveRight: {
				try{
					int caret = comp.splitDsArea.getCaretPosition();
					int line = comp.splitDsArea.getLineOfOffset(caret);
					comp.splitDsArea.getLineEndOffset(line);
					int nextLine = line+1;
					int rev2Caret = comp.splitDsArea.getLineStartOffset(nextLine);
					int caret2 = Utilities.getNextWord(comp.splitDsArea, caret);
					
					if(caret2 < rev2Caret){
						comp.splitDsArea.setCaretPosition(caret2);
						if(!rFlag){break moveRight;}
					}
					
					while(comp.dsDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
						nextLine++;
						rev2Caret = comp.splitDsArea.getLineStartOffset(nextLine);
						if(rFlag){break;}
					}
					comp.splitDsArea.setCaretPosition(rev2Caret+1);
				}
				catch(Exception e){
					System.err.println(strings[7]);
					return;
				}
			}
			if(!rFlag){return;}
		}

		if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
			try{
				int caret = comp.dsArea.getCaretPosition();
				int line = comp.dsArea.getLineOfOffset(caret);
				comp.dsArea.getLineEndOffset(line);
				int nextLine = line+1;
				int rev2Caret = comp.dsArea.getLineStartOffset(nextLine);
				int caret2 = Utilities.getNextWord(comp.dsArea, caret);
				
				if(caret2 < rev2Caret){
					comp.dsArea.setCaretPosition(caret2);
					if(!rFlag){return;}
				}
				
				while(comp.dsDoc.getText(rev2Caret, 1).startsWith("") || rFlag){
					nextLine++;
					rev2Caret = comp.dsArea.getLineStartOffset(nextLine);
					if(rFlag){break;}
				}
				comp.dsArea.setCaretPosition(rev2Caret+1);
			}
			catch(Exception e){
				System.err.println(strings[7]);
				return;
			}
		}
}

			
/**
 * For each line the selection reaches past a fixed column, replaces the character at that column:
 * a replacement is inserted right after it with comp.markAttrs or comp.plainAttrs, and the old
 * character is then removed. The column is 0 in DS panes, linoWidth in the split panes and twice
 * linoWidth in mainArea when line numbers are shown, and 0 otherwise. Afterwards the selection
 * collapses to its end, the pane is repainted, and a task is queued. Panes are tried in the order
 * splitDsArea, dsArea, firstArea, secondArea, mainArea, without checking active flags.
 */
public void GEMark_Action(){
	
boolean rFlag = ReBu.flag;

		if(comp.dsPane.isVisible()){
			// splitDsArea is handled first while dsPane is visible.
			if(comp.splitDsArea.getSelectionStart() != comp.splitDsArea.getSelectionEnd()){
				
				String delete = null;
				int azz = comp.splitDsArea.getSelectionStart();
				int bzz = comp.splitDsArea.getSelectionEnd();
				int i = 0;
				
				try{
					// azz moves back to the start of the selection's first line, so that line is
					// handled even when the selection starts mid-line.
					int leFt = comp.splitDsArea.getLineOfOffset(azz);
					azz = comp.splitDsArea.getLineStartOffset(leFt);
				}catch(Exception e){}
				
				// markMode is cleared before the document is edited.
				comp.markMode = false;
				
				//Restyle the first char of every selected line
				markLines: while(azz < bzz){
					// In the inner loop, findLineStart moves azz forward until the character
					// before it is a newline or azz reaches bzz; that line is then edited, and azz
					// steps past the edited column before markLines tests azz < bzz again.
					while(true){
						findLineStart: {
							if(azz > 0 && azz < bzz){
								try{
									delete = comp.dsDoc.getText(azz-1, 1);
								}catch(Exception e){
									if(!rFlag){break findLineStart;}
								}
								if(!delete.startsWith("\n")){
									azz++;
									if(!rFlag){continue;}
								}
							}
						}
						// A line is edited only if the selection reaches past its column, meaning
						// azz+i+1 must be below bzz. Example at column 0: for a line starting at
						// 40 and a selection ending at 41, 41 < 41 fails and the line is left
						// alone.
						if(azz+i+1 < bzz){
							try{
								delete = comp.dsDoc.getText(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
							// The replacement goes in at azz+1+i, right after the column
							// character, so the removal at azz+i below still hits the old
							// character.
							replaceChar: {
								if(delete.startsWith("")){
									try{
										comp.dsDoc.insertString(azz+1+i, " ", comp.markAttrs);
										break replaceChar;
									}catch(Exception e){
										if(!rFlag){break;}
									}
								}
								try{
									comp.dsDoc.insertString(azz+1+i, "", comp.plainAttrs);
								}catch(Exception e){
									if(!rFlag){break;}
								}
							}
							try{
								comp.dsDoc.remove(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
						}
						azz = azz+1+i;
						if(rFlag){break;}
						continue markLines;
					}
					break;
				}
				
				// Setting the start to bzz collapses the selection at its old end.
				comp.splitDsArea.setSelectionStart(bzz);
				
				// An immediate repaint runs, then repaintDelay is set to 10 before
				// EditActsReadyRunnable is queued.
				comp.RePaint_Immed();
				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new EditActsReadyRunnable(this));
				return;
			}
			// dsArea runs the same steps when splitDsArea has no selection, and queues
			// EditActsFlagRunnable.
			if(comp.dsArea.getSelectionStart() != comp.dsArea.getSelectionEnd()){
				
				String delete = null;
				int azz = comp.dsArea.getSelectionStart();
				int bzz = comp.dsArea.getSelectionEnd();
				int i = 0;
				
				try{
					int leFt = comp.dsArea.getLineOfOffset(azz);
					azz = comp.dsArea.getLineStartOffset(leFt);
				}catch(Exception e){}
				
				comp.markMode = false;
				
				markLines: while(azz < bzz){
					while(true){
						findLineStart: {
							if(azz > 0 && azz < bzz){
								try{
									delete = comp.dsDoc.getText(azz-1, 1);
								}catch(Exception e){
									if(!rFlag){break findLineStart;}
								}
								if(!delete.startsWith("\n")){
									azz++;
									if(!rFlag){continue;}
								}
							}
						}
						if(azz+i+1 < bzz){
							try{
								delete = comp.dsDoc.getText(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
							replaceChar: {
								if(delete.startsWith("")){
									try{
										comp.dsDoc.insertString(azz+1+i, " ", comp.markAttrs);
										break replaceChar;
									}catch(Exception e){
										if(!rFlag){break;}
									}
								}
								try{
									comp.dsDoc.insertString(azz+1+i, "", comp.plainAttrs);
								}catch(Exception e){
									if(!rFlag){break;}
								}
							}
							try{
								comp.dsDoc.remove(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
						}
						azz = azz+1+i;
						if(rFlag){break;}
						continue markLines;
					}
					break;
				}
				
				comp.dsArea.setSelectionStart(bzz);
				
				comp.RePaint_Immed();
				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new EditActsFlagRunnable(this));
				return;
			}
		}
	
		// Split view tries firstArea first; if it has no selection, secondArea is tried, and the
		// action returns when that selection is empty too. The column is linoWidth when line
		// numbers are shown.
		if(comp.split_View){
			if(comp.firstArea.getSelectionStart() != comp.firstArea.getSelectionEnd()){
				
				String delete = null;
				int azz = comp.firstArea.getSelectionStart();
				int bzz = comp.firstArea.getSelectionEnd();
				int i = 0;
				if(comp.show_Lino){i = comp.linoWidth;}
				
				try{
					int leFt = comp.firstArea.getLineOfOffset(azz);
					azz = comp.firstArea.getLineStartOffset(leFt);
				}catch(Exception e){}
				
				comp.markMode = false;
				
				markLines: while(azz < bzz){
					while(true){
						findLineStart: {
							if(azz > 0 && azz < bzz){
								try{
									delete = comp.firstDoc.getText(azz-1, 1);
								}catch(Exception e){
									if(!rFlag){break findLineStart;}
								}
								if(!delete.startsWith("\n")){
									azz++;
									if(!rFlag){continue;}
								}
							}
						}
						if(azz+i+1 < bzz){
							try{
								delete = comp.firstDoc.getText(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
							replaceChar: {
								if(delete.startsWith("")){
									try{
										comp.firstDoc.insertString(azz+1+i, " ", comp.markAttrs);
										break replaceChar;
									}catch(Exception e){
										if(!rFlag){break;}
									}
								}
								try{
									comp.firstDoc.insertString(azz+1+i, "", comp.plainAttrs);
								}catch(Exception e){
									if(!rFlag){break;}
								}
							}
							try{
								comp.firstDoc.remove(azz+i, 1);
							}catch(Exception e){
								if(!rFlag){break;}
							}
						}
						azz = azz+1+i;
						if(rFlag){break;}
						continue markLines;
					}
					break;
				}
				
				comp.firstArea.setSelectionStart(bzz);
				
				comp.RePaint_Immed();
				comp.repaintDelay = 10;
				SwingUtilities.invokeLater(new MarkFirst(this));
				return;
			}
			if(comp.secondArea.getSelectionStart() == comp.secondArea.getSelectionEnd()){
				return;
			}
			
			String delete = null;
			int azz = comp.secondArea.getSelectionStart();
			int bzz = comp.secondArea.getSelectionEnd();
			int i = 0;
			if(comp.show_Lino){i = comp.linoWidth;}
			
			try{
				int leFt = comp.secondArea.getLineOfOffset(azz);
				azz = comp.secondArea.getLineStartOffset(leFt);
			}catch(Exception e){}
			
			comp.markMode = false;
			
			markLines: while(azz < bzz){
				while(true){
					findLineStart: {
						if(azz > 0 && azz < bzz){
							try{
								delete = comp.secondDoc.getText(azz-1, 1);
							}catch(Exception e){
								if(!rFlag){break findLineStart;}
							}
							if(!delete.startsWith("\n")){
								azz++;
								if(!rFlag){continue;}
							}
						}
					}
					if(azz+i+1 < bzz){
						try{
							delete = comp.secondDoc.getText(azz+i, 1);
						}catch(Exception e){
							if(!rFlag){break;}
						}
						replaceChar: {
							if(delete.startsWith("")){
								try{
									comp.secondDoc.insertString(azz+1+i, " ", comp.markAttrs);
									break replaceChar;
								}catch(Exception e){
									if(!rFlag){break;}
								}
							}
							try{
								comp.secondDoc.insertString(azz+1+i, "", comp.plainAttrs);
							}catch(Exception e){
								if(!rFlag){break;}
							}
						}
						try{
							comp.secondDoc.remove(azz+i, 1);
						}catch(Exception e){
							if(!rFlag){break;}
						}
					}
					azz = azz+1+i;
					if(rFlag){break;}
					continue markLines;
				}
				break;
			}
			
			comp.secondArea.setSelectionStart(bzz);
			
			comp.RePaint_Immed();
			comp.repaintDelay = 10;
			SwingUtilities.invokeLater(new CounterDrainTask(this));
			if(!rFlag){return;}
		}
		
		// mainArea is reached in the non-split view, including when DS is visible but neither DS
		// pane had a selection; its column is twice linoWidth when line numbers are shown.
		if(comp.mainArea.getSelectionStart() != comp.mainArea.getSelectionEnd()){
			
			String delete = null;
			int azz = comp.mainArea.getSelectionStart();
			int bzz = comp.mainArea.getSelectionEnd();
			int i = 0;
			if(comp.show_Lino){i = comp.linoWidth*2;}
			
			try{
				int leFt = comp.mainArea.getLineOfOffset(azz);
				azz = comp.mainArea.getLineStartOffset(leFt);
			}catch(Exception e){}
			
			comp.markMode = false;
			
			markLines: while(azz < bzz){
				while(true){
					findLineStart: {
						if(azz > 0 && azz < bzz){
							try{
								delete = comp.mainDoc.getText(azz-1, 1);
							}catch(Exception e){
								if(!rFlag){break findLineStart;}
							}
							if(!delete.startsWith("\n")){
								azz++;
								if(!rFlag){continue;}
							}
						}
					}
					if(azz+i+1 < bzz){
						try{
							delete = comp.mainDoc.getText(azz+i, 1);
						}catch(Exception e){
							if(!rFlag){break;}
						}
						replaceChar: {
							if(delete.startsWith("")){
								try{
									comp.mainDoc.insertString(azz+1+i, " ", comp.markAttrs);
									break replaceChar;
								}catch(Exception e){
									if(!rFlag){break;}
								}
							}
							try{
								comp.mainDoc.insertString(azz+1+i, "", comp.plainAttrs);
							}catch(Exception e){
								if(!rFlag){break;}
							}
						}
						try{
							comp.mainDoc.remove(azz+i, 1);
						}catch(Exception e){
							if(!rFlag){break;}
						}
					}
					azz = azz+1+i;
					if(rFlag){break;}
					continue markLines;
				}
				break;
			}
			
			comp.mainArea.setSelectionStart(bzz);
			
			comp.RePaint_Immed();
			comp.repaintDelay = 10;
			SwingUtilities.invokeLater(new MarkSplitMain(this));
			return;
		}
}
	
/**
 * Within the current merge block of the DS view, moves the lines that follow the first group to
 * above it. Starting from the block's Position, the first character of each line is read: the
 * first line gives the group character str5 and the block start j, the first line with a different
 * first character gives k, and a line starting with a space ends the block, with m set to the
 * offset just before it. Lines k through m are cut and pasted at j, and the block's Position is
 * recreated at j.
 */
public void GEFlip_Action(){
	
boolean rFlag = ReBu.flag;

		if(!comp.dsPane.isVisible()){return;}                               //Merge blocks appear only in DS mode
		
		int azz = -1;
		// With no merge blocks azz stays -1 and the action returns; otherwise curMergeBlock must
		// index a Position in merge_Blocks.
		if(comp.merge_Blocks.size() > 0){
			azz = ((Position)comp.merge_Blocks.elementAt(comp.curMergeBlock)).getOffset();
		}
		
		if(azz == -1){return;}
		
		String str = null, str3 = null, str5 = null, str6 = null;
		int j = -1;			//block start
		int k = -1;			//start of the part to move
		int m = -1;			//block end
		
		//Scan the block line by line
		scanBlock: while(azz > -1){
			
			try{str = comp.dsDoc.getText(azz,1);}catch(Exception e){
				if(!rFlag){break;}
			}
			
			// A line starting with a space marks the end of the block: m is the offset before it,
			// which is the previous line's newline, so the range k to m+1 covers whole lines.
			if(str.startsWith(" ")){
				m = azz-1;
				if(!rFlag){break;}
			}
			
			if(str5 == null){
				str5 = str;
				j = azz;
			}
			
			if((str6 == null) && !str.startsWith(str5)){
				str6 = str;
				k = azz;
			}
			
			// Advances azz to the newline of the current line; the step after the loop moves it to
			// the next line's start.
			do{
				if(azz <= -1){continue scanBlock;}
				azz++;
				try{str3 = comp.dsDoc.getText(azz,1);}catch(Exception e){
					if(!rFlag){continue scanBlock;}
				}
			}while(!str3.startsWith("\n"));
			
			azz++;
			if(rFlag){break;}
		}
		
		// A block whose lines all share one first character has nothing to flip.
		if(str6 == null){return;}
		
		// The non-split view selects in dsArea and split view in splitDsArea, both from k to m+1.
		if(!comp.split_View){
			comp.dsArea.setSelectionStart(k);
			comp.dsArea.setSelectionEnd(m+1);
			if(rFlag){
				comp.splitDsArea.setSelectionStart(k);
				comp.splitDsArea.setSelectionEnd(m+1);
			}
		}
		else{
			comp.splitDsArea.setSelectionStart(k);
			comp.splitDsArea.setSelectionEnd(m+1);
		}
		
		comp.markMode = false;
		// The cut puts lines k to m on the clipboard and removes them; the caret is then set to
		// the block start j, so the paste inserts them above the first group.
		GECut_CompoundAction();
		
		if(!comp.split_View){
			comp.dsArea.setCaretPosition(j);
			if(rFlag){
				comp.splitDsArea.setCaretPosition(j);
			}
		}
		else{
			comp.splitDsArea.setCaretPosition(j);
		}
		
		GEPaste_Action();
		
		// The block's entry is replaced in place with a new Position at j; if createPosition
		// fails, a null entry is stored.
		comp.merge_Blocks.removeElementAt(comp.curMergeBlock);
		Position pos = null;
		try{
			pos = comp.dsDoc.createPosition(j);
		}catch(Exception ex){}
		comp.merge_Blocks.insertElementAt(pos, comp.curMergeBlock);
		
		comp.repaintDelay = 10;
		// repaintDelay is set to 10 and MarkFirst2 is queued.
		SwingUtilities.invokeLater(new MarkFirst2(this));
}

/**
 * Replaces the current diff block in firstArea with the matching block from secondArea. fir_Diffs
 * and sec_Diffs hold four Positions per diff, and entries curDiff*4 and curDiff*4+3 give the
 * block's begin and end. The right block is copied with GECopy_Action, the left block is selected
 * and replaced through comp.lAction.Paste_Action, then the left diff's begin and end Positions are
 * rebuilt and a highlight task is queued. Runs only in split view without DS and when curDiff is
 * not negative.
 */
public void GERep1_Action(){
	
		if(comp.dsPane.isVisible()){return;}
		
		if(!comp.split_View){return;}
		
		if(comp.curDiff < 0){return;}
		
		int beg = ((Position)comp.fir_Diffs.elementAt(comp.curDiff*4)).getOffset();
		int end = ((Position)comp.fir_Diffs.elementAt(comp.curDiff*4+3)).getOffset();
		int beg2 = ((Position)comp.sec_Diffs.elementAt(comp.curDiff*4)).getOffset();
		int end2 = ((Position)comp.sec_Diffs.elementAt(comp.curDiff*4+3)).getOffset();
		
		int h = 0;
		if(comp.show_Lino){
			h = comp.linoWidth;
		}
		
		String str5 = null, str6 = null;
		try{
			// Reads up to 6 characters at each block begin, with Math.min keeping each read inside
			// its document.
			str5 = comp.firstArea.getText(beg, Math.min(6, comp.firstArea.getDocument().getLength() - beg));
			comp.firstArea.getText(end, Math.min(6, comp.firstArea.getDocument().getLength() - end));
			str6 = comp.secondArea.getText(beg2, Math.min(6, comp.secondArea.getDocument().getLength() - beg2));
			comp.secondArea.getText(end2, Math.min(6, comp.secondArea.getDocument().getLength() - end2));
		}catch(BadLocationException ex){}
		
		int h1 = h;
		if(str5.startsWith("")){h1 = 0;}
		int h2 = h;
		if(str6.startsWith("")){h2 = 0;}
		
		// m and sPos are the selection starts for the left and right blocks: the begin offsets
		// moved back by h1 and h2.
		int m = beg - h1;
		int sPos = beg2 - h2;
		
		comp.secondArea.setSelectionStart(sPos);
		comp.secondArea.setSelectionEnd(end2+1);      //1 for \n char
		
		// GECopy_Action copies firstArea only while firstActive is set, so firstActive is cleared
		// to make it copy the right block; the flags are then swapped back so the caret, selection
		// and paste steps that follow refer to firstArea.
		comp.firstActive = false;
		comp.secondActive = true;
		GECopy_Action();                //Right side data ready in the Clip Board
		comp.firstArea.setCaretPosition(m);
		comp.firstActive = true;
		comp.secondActive = false;
		comp.firstArea.setSelectionStart(m);
		comp.firstArea.setSelectionEnd(end+1);               //1 for \n char
		
		// Document length before the paste; its difference from the length after the paste shifts
		// the block end.
		int f = comp.firstDoc.getLength();
		
		// curr_Act is set to strings[1], the value GEPaste_Action treats as compound mode, before
		// comp.lAction.Paste_Action runs.
		comp.curr_Act = strings[1];
		comp.lAction.Paste_Action();                                        //Now Left side block replaced with the clipboard data.
		comp.fir_Is_Dirty = true;
		
		int f1 = comp.firstDoc.getLength();
		
		// Removing and then inserting at curDiff*4 replaces the begin Position in place with one
		// at n = m + h2; if createPosition fails, null is stored.
		comp.fir_Diffs.removeElementAt(comp.curDiff*4);
		Position pos = null;
		int n = m + h2;
		try{
			pos = comp.firstDoc.createPosition(n);
		}catch(Exception ex){}
		comp.fir_Diffs.insertElementAt(pos, comp.curDiff*4);
		
		comp.fir_Diffs.removeElementAt(comp.curDiff*4+3);
		Position pos2 = null;
		// Example: with end 200 and a paste that grows the document from 1000 to 1030 characters,
		// the new end is 230; a paste that shrinks the document moves the end back.
		int newBin = end + (f1 - f);
		try{
			pos2 = comp.firstDoc.createPosition(newBin);
		}catch(Exception ex){}
		comp.fir_Diffs.insertElementAt(pos2, comp.curDiff*4+3);
		
		// The right pane's selection collapses to sPos.
		comp.secondArea.setSelectionStart(sPos);
		comp.secondArea.setSelectionEnd(sPos);
		
		if(comp.show_Idif){comp.showInlineDiffs(true);}
		
		int caret = n;
		String pp = null;
		try{pp = comp.firstArea.getText(caret, 1);}catch(BadLocationException ex){}
		// The caret offset n, the font metrics of dalsalioInserfont, and a color chosen from the
		// character at n go to EditSpotLiteTask.
		FontMetrics f11 = comp.getFontMetrics(comp.dalsalioInserfont);
		Color cl;
		
		if(pp.startsWith("")){cl = comp.dalsalioInserColor;}
		else{cl = comp.dalsalioDeletColor;}
		
		SwingUtilities.invokeLater(new EditSpotLiteTask(this, caret, f11, cl));
}

/**
 * Mirror of GERep1_Action: copies the left block and pastes it over the right block in secondArea,
 * then rebuilds the right diff's begin Position at sPos + h1 and its end shifted by the length
 * change, and queues SpotLiteTask.
 */
public void GERep2_Action(){
	
		if(comp.dsPane.isVisible()){return;}
		
		if(!comp.split_View){return;}
		
		if(comp.curDiff < 0){return;}
		
		int beg = ((Position)comp.fir_Diffs.elementAt(comp.curDiff*4)).getOffset();
		int end = ((Position)comp.fir_Diffs.elementAt(comp.curDiff*4+3)).getOffset();
		int beg2 = ((Position)comp.sec_Diffs.elementAt(comp.curDiff*4)).getOffset();
		int end2 = ((Position)comp.sec_Diffs.elementAt(comp.curDiff*4+3)).getOffset();
		
		int h = 0;
		if(comp.show_Lino){
			h = comp.linoWidth;
		}
		
		String str5 = null, str6 = null;
		try{
			str5 = comp.firstArea.getText(beg, Math.min(6, comp.firstArea.getDocument().getLength() - beg));
			comp.firstArea.getText(end, Math.min(6, comp.firstArea.getDocument().getLength() - end));
			str6 = comp.secondArea.getText(beg2, Math.min(6, comp.secondArea.getDocument().getLength() - beg2));
			comp.secondArea.getText(end2, Math.min(6, comp.secondArea.getDocument().getLength() - end2));
		}catch(BadLocationException ex){}
		
		int h1 = h;
		if(str5.startsWith("")){h1 = 0;}
		int h2 = h;
		if(str6.startsWith("")){h2 = 0;}
		
		int m = beg - h1;
		int sPos = beg2 - h2;
		
		comp.firstArea.setSelectionStart(m);
		comp.firstArea.setSelectionEnd(end+1);      //1 for \n char
		
		comp.firstActive = true;
		comp.secondActive = false;
		// Only firstActive is set while GECopy_Action runs, so it copies firstArea; then only
		// secondActive is set for the paste into secondArea.
		GECopy_Action();                //Left side data ready in the Clip Board
		comp.secondArea.setCaretPosition(sPos);
		comp.firstActive = false;
		comp.secondActive = true;
		comp.secondArea.setSelectionStart(sPos);
		comp.secondArea.setSelectionEnd(end2+1);             //1 for \n char
		
		int f = comp.secondDoc.getLength();
		
		comp.curr_Act = strings[1];
		comp.lAction.Paste_Action();                                        //Now Right side block replaced with the clipboard data.
		comp.sec_Is_Dirty = true;
		
		int f1 = comp.secondDoc.getLength();
		
		comp.sec_Diffs.removeElementAt(comp.curDiff*4);
		Position pos = null;
		int n = sPos + h1;
		try{
			pos = comp.secondDoc.createPosition(n);
		}catch(Exception ex){}
		comp.sec_Diffs.insertElementAt(pos, comp.curDiff*4);
		
		comp.sec_Diffs.removeElementAt(comp.curDiff*4+3);
		Position pos2 = null;
		int newBin = end2 + (f1 - f);
		try{
			pos2 = comp.secondDoc.createPosition(newBin);
		}catch(Exception ex){}
		comp.sec_Diffs.insertElementAt(pos2, comp.curDiff*4+3);
		
		comp.firstArea.setSelectionStart(m);
		comp.firstArea.setSelectionEnd(m);
		
		if(comp.show_Idif){comp.showInlineDiffs(true);}
		
		int caret = n;
		String pp = null;
		try{pp = comp.secondArea.getText(caret, 1);}catch(BadLocationException ex){}
		FontMetrics f11 = comp.getFontMetrics(comp.dalsalioInserfont);
		Color cl;
		
		if(pp.startsWith("")){cl = comp.dalsalioInserColor;}
		else{cl = comp.dalsalioDeletColor;}
		
		SwingUtilities.invokeLater(new SpotLiteTask(this, caret, f11, cl));
}

/**
 * Places a merge marker on the caret's line in the active split pane by inserting with
 * comp.markAttrs just after column h (linoWidth with line numbers, else 0) and then removing the
 * character at that column. The pane's dirty flag is restored afterwards and the pane's marker
 * count goes up; once both panes hold the same count, the marker lines are reindexed, the marks
 * refreshed and a scroll task queued.
 */
public void GEAdMA_Action(){

if(comp.dsPane.isVisible()){return;}

if(!comp.split_View){return;}


if(comp.firstActive){
		int h = 0;
		boolean backup;
		if(comp.show_Lino){h = comp.linoWidth;}
		
		// Saved before the edit and written back after it, so adding a marker leaves fir_Is_Dirty
		// as it was.
		backup = comp.fir_Is_Dirty;
		
		int revCaret;
		try{
			int caret = comp.firstArea.getCaretPosition();
			int line = comp.firstArea.getLineOfOffset(caret);
			// If the caret line cannot be found, strings[18] is printed and the action returns;
			// later failures return silently without changing the counters.
			revCaret = comp.firstArea.getLineStartOffset(line);
		}
		catch(Exception e){
			System.err.println(strings[18]);
			return;
		}
		
		String str;
		// The column character is read at the line start plus h.
		try{str = comp.firstDoc.getText(revCaret+h, 1);}
		catch(Exception e){return;}
		if(str.equals("")){return;}
		
		try{comp.firstDoc.insertString(revCaret+1+h, "", comp.markAttrs);}
		catch(Exception e){return;}
		
		try{ comp.firstDoc.remove(revCaret+h, 1);}
		catch(Exception e){return;}
		
		comp.fir_Is_Dirty = backup;
		comp.fir_MAs++;
		// Reindexing waits until both panes hold equal marker counts. Example: after two markers
		// on the first pane and one on the second, the counts are 2 and 1, so nothing is reindexed
		// yet.
		if(comp.fir_MAs == comp.sec_MAs){
			indexMergeMarkers();
			// scrollDelay is set to 10, and the guifScroll_Bar value, read before refreshMarks, is
			// passed to EditScrollRepaint.
			int ps = comp.guifScroll_Bar.getValue();
			comp.refreshMarks();
			comp.scrollDelay = 10;
			SwingUtilities.invokeLater(new EditScrollRepaint(this, ps));
		}
		
		return;
	}

	// secondArea mirror: keeps sec_Is_Dirty unchanged and raises sec_MAs.
	if(comp.secondActive){
		int h = 0;
		boolean backup;
		if(comp.show_Lino){h = comp.linoWidth;}
		
		backup = comp.sec_Is_Dirty;
		
		int revCaret;
		try{
			int caret = comp.secondArea.getCaretPosition();
			int line = comp.secondArea.getLineOfOffset(caret);
			revCaret = comp.secondArea.getLineStartOffset(line);
		}
		catch(Exception e){
			System.err.println(strings[18]);
			return;
		}
		
		String str;
		try{str = comp.secondDoc.getText(revCaret+h, 1);}
		catch(Exception e){return;}
		if(str.equals("")){return;}
		
		try{comp.secondDoc.insertString(revCaret+1+h, "", comp.markAttrs);}
		catch(Exception e){return;}
		
		try{ comp.secondDoc.remove(revCaret+h, 1);}
		catch(Exception e){return;}
		
		comp.sec_Is_Dirty = backup;
		comp.sec_MAs++;
		if(comp.fir_MAs == comp.sec_MAs){
			indexMergeMarkers();
			int ps = comp.guifScroll_Bar.getValue();
			comp.refreshMarks();
			comp.scrollDelay = 10;
			SwingUtilities.invokeLater(new EditScrollRepaintRetry(this, ps));
		}
		
		return;
	}
}

/**
 * Resets both marker counts to zero, refreshes the marks, and queues ClearMarksScroll with the
 * scroll value read before the refresh; the fir_MAlis and sec_MAlis lists are left as they are.
 */
public void GEClMA_Action(){
	
	comp.fir_MAs = 0;
	comp.sec_MAs = 0;
	int ps = comp.guifScroll_Bar.getValue();
	comp.refreshMarks();
	comp.scrollDelay = 10;
	SwingUtilities.invokeLater(new ClearMarksScroll(this, ps));
	
}

//Collects the line numbers of the lines marked with '=' in both documents
private void indexMergeMarkers(){
	
	// h is the column checked for a marker; with line numbers shown it is linoWidth.
	boolean rFlag = ReBu.flag;
	int h = 0;
	if(comp.show_Lino){h = comp.linoWidth;}
	
	String str = null;
	String str2 = null;
	// i scans for newlines starting at 1, lineBeg is the start of the line being read, and m
	// numbers the counted lines from 1.
	int i = 1, lineBeg = 0, m = 0;
	
	// Old entries are cleared first, so each call rebuilds both lists.
	if(comp.fir_MAlis.size() > 0){comp.fir_MAlis.removeAllElements();}
	
	// i moves to the next newline; then the line from lineBeg to i is read, lineBeg moves past the
	// newline, and the line's marker character is checked.
	firstLines: while(i < comp.firstDoc.getLength()){
		while(true){
			findLineEnd: {
				if(i < comp.firstDoc.getLength()){
					try{
						str2 = comp.firstDoc.getText(i, 1);
					}catch(Exception e){
						if(!rFlag){break findLineEnd;}
					}
					if(!str2.startsWith("\n")){
						i++;
						if(!rFlag){continue;}
					}
				}
			}
			//Read the line now
			if(str2.startsWith("\n")){
				try{
					str = comp.firstDoc.getText(lineBeg, i-lineBeg);
				}catch(Exception e){
					if(!rFlag){break;}
				}
				lineBeg = i+1;
				
				char c2;
				// If column 0 holds '|', that character is the one checked; otherwise the
				// character at column h is checked.
				if(str.charAt(0) == '|'){
					c2 = str.charAt(0);
					if(rFlag){c2 = str.charAt(h);}
				}
				else{c2 = str.charAt(h);}
				
				// When rFlag is false, lines whose checked character is '|' are skipped and get no
				// number, so m counts only the other lines.
				if((c2 == '|') && !rFlag){i++; continue firstLines;}
				m++;
				
				// Example with h 0: lines a, |x and =b are numbered 1, none and 2, so fir_MAlis
				// receives 2.
				if(c2 == '='){comp.fir_MAlis.addElement(new Integer(m));}
			}
			i++;
			if(rFlag){break;}
			continue firstLines;
		}
		break;
	}
	
	String str3 = null;
	String str4 = null;
	// secondDoc is scanned the same way into sec_MAlis, with n as the line number.
	int j = 1, lineBeg2 = 0, n = 0;
	
	if(comp.sec_MAlis.size() > 0){comp.sec_MAlis.removeAllElements();}
	
	while(j < comp.secondDoc.getLength()){
		while(true){
			findLineEnd: {
				if(j < comp.secondDoc.getLength()){
					try{
						str4 = comp.secondDoc.getText(j, 1);
					}catch(Exception e){
						if(!rFlag){break findLineEnd;}
					}
					if(!str4.startsWith("\n")){
						j++;
						if(!rFlag){continue;}
					}
				}
			}
			//Read the line now
			if(str4.startsWith("\n")){
				try{
					str3 = comp.secondDoc.getText(lineBeg2, j-lineBeg2);
				}catch(Exception e){
					if(!rFlag){return;}
				}
				lineBeg2 = j+1;
				
				char c3;
				if(str3.charAt(0) == '|'){
					c3 = str3.charAt(0);
					if(rFlag){c3 = str3.charAt(h);}
				}
				else{c3 = str3.charAt(h);}
				
				if((c3 == '|') && !rFlag){j++; break;}
				n++;
				
				if(c3 == '='){comp.sec_MAlis.addElement(new Integer(n));}
			}
			j++;
			if(rFlag){return;}
			break;
		}
	}
}


//Removes the selected lines; returns the number of lines removed
private int cutLines(boolean delKey){
	
	boolean rFlag = ReBu.flag;
	
	// Split panes without DS: each branch needs its pane active and, for the first and second
	// panes, editing allowed; otherwise it returns 0.
	if(comp.split_View && !comp.dsPane.isVisible()){
		if(comp.firstActive){
			if(!comp.allow_1stEditing){return 0;}
			
			int hm;
			try{
				int azz = comp.firstArea.getSelectionStart();
				int bzz = comp.firstArea.getSelectionEnd();
				
				// sLiNo and leftoff are the first and last lines the selection touches, and
				// liNoDiff starts as their difference.
				int sLiNo = comp.firstArea.getLineOfOffset(azz);
				int leftoff = comp.firstArea.getLineOfOffset(bzz);
				
				String leftof = "";
				String feStr = "";
				int liNoDiff = leftoff-sLiNo;
				
				int tempCar = comp.firstArea.getLineStartOffset(sLiNo);
				int conLinStart = comp.firstArea.getLineStartOffset(leftoff);
				
				// A selection that ends inside the last line's prefix does not take that line: the
				// end moves back to the previous line's end offset and liNoDiff drops by one.
				// Example with frameExtent 2: ending 2 characters into a line counts as ending at
				// the line before.
				if(bzz - conLinStart <= comp.frameExtent+1){leftoff--; bzz = comp.firstArea.getLineEndOffset(leftoff); liNoDiff--;}
				comp.firstArea.getLineStartOffset(sLiNo);
				int tempCar2 = comp.firstArea.getLineEndOffset(leftoff);
				
				// When the selection starts inside its line's prefix: a multi-line cut starts at
				// the line start; a single-line cut that stops before the newline starts at the
				// body start and keeps the prefix; a single-line cut that reaches the newline
				// starts at the line start.
				adjustStart: {
					if(azz-tempCar <= comp.frameExtent+1){		//If selection starts from Line start
						if(sLiNo != leftoff){
							azz = tempCar;
							if(!rFlag){break adjustStart;}
						}
						if(bzz < tempCar2-1){
							azz = tempCar+comp.frameExtent+1;
							if(rFlag){azz = tempCar;}
						}
						else{azz = tempCar;}
					}
				}
				
				// If the selection ends on the final newline, of a fully selected single line or
				// of any multi-line selection, the end is extended past that newline.
				if((bzz == tempCar2-1) && ((azz == tempCar && sLiNo == leftoff) || (sLiNo != leftoff))){bzz++;}
				lineHead: {
					// An end right after a newline means the last line goes entirely, so one more
					// line is counted; otherwise a multi-line cut keeps the last line's tail, and
					// feStr puts that line's prefix back in front of it.
					if(bzz == tempCar2){
						liNoDiff++;
						if(!rFlag){break lineHead;}
					}
					if(sLiNo != leftoff){feStr = comp.firstArea.getText(conLinStart, comp.frameExtent+1);}
				}
				
				// A multi-line cut that starts mid-line keeps the start line's head, so a newline
				// is put back between that head and the tail, and one line fewer counts as
				// removed.
				if(azz != tempCar && sLiNo != leftoff){leftof += "\n"; liNoDiff--;}
				// hm, the number of removed lines, is the return value.
				hm = liNoDiff;
				// With delKey set, one strings[2] per removed line is added to the replacement
				// text.
				if(delKey){
					do{
						if(liNoDiff <= 0){break;}
						leftof += strings[2];
						liNoDiff--;
					}while(!rFlag);
				}
				
				String repl = leftof + feStr;
				comp.firstArea.replaceRange(repl, azz, bzz);
				
				int f2 = comp.firstDoc.getLength();
				// The new document length is handed to CutFirstLength, and the selection is
				// collapsed.
				SwingUtilities.invokeLater(new CutFirstLength(this, f2));
				
				comp.firstArea.setSelectionEnd(comp.firstArea.getSelectionStart());
			}
			catch(Exception e){
				System.err.println(strings[6]);
				return 0;
			}
			// A left move then a right move puts the caret back on a body position: from inside a
			// prefix, the left move goes to the end of the previous line and the right move to the
			// next line's body start.
			GELeft_Action();
			GERight_Action();
			return hm;
		}
		if(comp.secondActive){
			if(!comp.allow_2ndEditing){return 0;}
			
			int hm;
			try{
				int azz = comp.secondArea.getSelectionStart();
				int bzz = comp.secondArea.getSelectionEnd();
				
				int sLiNo = comp.secondArea.getLineOfOffset(azz);
				int leftoff = comp.secondArea.getLineOfOffset(bzz);
				
				String leftof = "";
				String feStr = "";
				int liNoDiff = leftoff-sLiNo;
				
				int tempCar = comp.secondArea.getLineStartOffset(sLiNo);
				int conLinStart = comp.secondArea.getLineStartOffset(leftoff);
				
				if(bzz - conLinStart <= comp.frameExtent+1){leftoff--; bzz = comp.secondArea.getLineEndOffset(leftoff); liNoDiff--;}
				comp.secondArea.getLineStartOffset(sLiNo);
				int tempCar2 = comp.secondArea.getLineEndOffset(leftoff);
				
				adjustStart: {
					if(azz-tempCar <= comp.frameExtent+1){		//If selection starts from Line start
						if(sLiNo != leftoff){
							azz = tempCar;
							if(!rFlag){break adjustStart;}
						}
						if(bzz < tempCar2-1){
							azz = tempCar+comp.frameExtent+1;
							if(rFlag){azz = tempCar;}
						}
						else{azz = tempCar;}
					}
				}
				
				if((bzz == tempCar2-1) && ((azz == tempCar && sLiNo == leftoff) || (sLiNo != leftoff))){bzz++;}
				lineHead: {
					if(bzz == tempCar2){
						liNoDiff++;
						if(!rFlag){break lineHead;}
					}
					if(sLiNo != leftoff){feStr = comp.secondArea.getText(conLinStart, comp.frameExtent+1);}
				}
				
				if(azz != tempCar && sLiNo != leftoff){leftof += "\n"; liNoDiff--;}
				hm = liNoDiff;
				if(delKey){
					do{
						if(liNoDiff <= 0){break;}
						leftof += strings[2];
						liNoDiff--;
					}while(!rFlag);
				}
				
				String repl = leftof + feStr;
				comp.secondArea.replaceRange(repl, azz, bzz);
				
				int f2 = comp.secondDoc.getLength();
				SwingUtilities.invokeLater(new CutSecondLength(this, f2));
				
				comp.secondArea.setSelectionEnd(comp.secondArea.getSelectionStart());
			}
			catch(Exception e){
				System.err.println(strings[4]);
				return 0;
			}
			GELeft_Action();
			GERight_Action();
			return hm;
		}
	}
	else if(comp.split_View && comp.dsPane.isVisible()){
		// Split DS view: the end test, the body start and feStr use a one-character prefix, and
		// the result goes to CutSplitLength.
		if(comp.splitDsActive){
			
			int hm;
			try{
				int azz = comp.splitDsArea.getSelectionStart();
				int bzz = comp.splitDsArea.getSelectionEnd();
				
				int sLiNo = comp.splitDsArea.getLineOfOffset(azz);
				int leftoff = comp.splitDsArea.getLineOfOffset(bzz);
				
				String leftof = "";
				String feStr = "";
				int liNoDiff = leftoff-sLiNo;
				
				int tempCar = comp.splitDsArea.getLineStartOffset(sLiNo);
				int conLinStart = comp.splitDsArea.getLineStartOffset(leftoff);
				
				if(bzz - conLinStart <= 1){leftoff--; bzz = comp.splitDsArea.getLineEndOffset(leftoff); liNoDiff--;}
				comp.splitDsArea.getLineStartOffset(sLiNo);
				int tempCar2 = comp.splitDsArea.getLineEndOffset(leftoff);
				
				adjustStart: {
					if(azz-tempCar <= comp.frameExtent+1){		//If selection starts from Line start
						if(sLiNo != leftoff){
							azz = tempCar;
							if(!rFlag){break adjustStart;}
						}
						if(bzz < tempCar2-1){
							azz = tempCar+1;
							if(rFlag){azz = tempCar;}
						}
						else{azz = tempCar;}
					}
				}
				
				if((bzz == tempCar2-1) && ((azz == tempCar && sLiNo == leftoff) || (sLiNo != leftoff))){bzz++;}
				lineHead: {
					if(bzz == tempCar2){
						liNoDiff++;
						if(!rFlag){break lineHead;}
					}
					if(sLiNo != leftoff){feStr = comp.splitDsArea.getText(conLinStart, 1);}
				}
				
				if(azz != tempCar && sLiNo != leftoff){leftof += "\n"; liNoDiff--;}
				hm = liNoDiff;
				if(delKey){
					do{
						if(liNoDiff <= 0){break;}
						leftof += strings[2];
						liNoDiff--;
					}while(!rFlag);
				}
				
				String repl = leftof + feStr;
				comp.splitDsArea.replaceRange(repl, azz, bzz);
				
				int f2 = comp.dsDoc.getLength();
				SwingUtilities.invokeLater(new CutSplitLength(this, f2));
				
				comp.splitDsArea.setSelectionEnd(comp.splitDsArea.getSelectionStart());
			}
			catch(Exception e){
				System.err.println(strings[3]);
				return 0;
			}
			GELeft_Action();
			GERight_Action();
			return hm;
		}
	}
	else if(!comp.split_View && comp.dsPane.isVisible() && comp.dsActive){
		
		// Single DS view runs the same steps on dsArea and queues CutMainLength.
		int hm;
		try{
			int azz = comp.dsArea.getSelectionStart();
			int bzz = comp.dsArea.getSelectionEnd();
			
			int sLiNo = comp.dsArea.getLineOfOffset(azz);
			int leftoff = comp.dsArea.getLineOfOffset(bzz);
			
			String leftof = "";
			String feStr = "";
			int liNoDiff = leftoff-sLiNo;
			
			int tempCar = comp.dsArea.getLineStartOffset(sLiNo);
			int conLinStart = comp.dsArea.getLineStartOffset(leftoff);
			
			if(bzz - conLinStart <= 1){leftoff--; bzz = comp.dsArea.getLineEndOffset(leftoff); liNoDiff--;}
			comp.dsArea.getLineStartOffset(sLiNo);
			int tempCar2 = comp.dsArea.getLineEndOffset(leftoff);
			
			adjustStart: {
				if(azz-tempCar <= comp.frameExtent+1){		//If selection starts from Line start
					if(sLiNo != leftoff){
						azz = tempCar;
						if(!rFlag){break adjustStart;}
					}
					if(bzz < tempCar2-1){
						azz = tempCar+1;
						if(rFlag){azz = tempCar;}
					}
					else{azz = tempCar;}
				}
			}
			
			if((bzz == tempCar2-1) && ((azz == tempCar && sLiNo == leftoff) || (sLiNo != leftoff))){bzz++;}
			lineHead: {
				if(bzz == tempCar2){
					liNoDiff++;
					if(!rFlag){break lineHead;}
				}
				if(sLiNo != leftoff){feStr = comp.dsArea.getText(conLinStart, 1);}
			}
			
			if(azz != tempCar && sLiNo != leftoff){leftof += "\n"; liNoDiff--;}
			hm = liNoDiff;
			if(delKey){
				do{
					if(liNoDiff <= 0){break;}
					leftof += strings[2];
					liNoDiff--;
				}while(!rFlag);
			}
			
			String repl = leftof + feStr;
			comp.dsArea.replaceRange(repl, azz, bzz);
			
			int f2 = comp.dsDoc.getLength();
			SwingUtilities.invokeLater(new CutMainLength(this, f2));
			
			comp.dsArea.setSelectionEnd(comp.dsArea.getSelectionStart());
		}
		catch(Exception e){
			System.err.println(strings[5]);
			return 0;
		}
		GELeft_Action();
		GERight_Action();
		return hm;
	}
	// No qualifying pane, so no lines are removed.
	return 0;
}

/**
 * Queues ScrollFirstLine for the given line; does nothing outside split view.
 */
void scrollFirstTo(int line){
	
	if(!comp.split_View){return;}
	
	SwingUtilities.invokeLater(new ScrollFirstLine(this, line));
}

/**
 * Queues ScrollSecondLine for the given line; does nothing outside split view.
 */
void scrollSecondTo(int line){
	if(!comp.split_View){return;}
	SwingUtilities.invokeLater(new ScrollSecondLine(this, line));
}

/**
 * Queues ScrollMainLine for the given line, but only outside split view.
 */
void scrollMainTo(int line){
	if(comp.split_View){return;}
	SwingUtilities.invokeLater(new ScrollMainLine(this, line));
}

/**
 * Queues ScrollAfterEditRun with the value of the current view's scroll bar, togpScroll_Bar
 * outside split view and guifScroll_Bar in it; repaintDelay is set to 10 first.
 */
void scrollAfterEdit(){
	
	int ps;
	if(!comp.split_View){
		ps = comp.togpScroll_Bar.getValue();
		if(ReBu.flag){ps = comp.guifScroll_Bar.getValue();}
	}
	else{
		ps = comp.guifScroll_Bar.getValue();
	}
	comp.repaintDelay = 10;
	SwingUtilities.invokeLater(new ScrollAfterEditRun(this, ps));
}

/**
 * Lets the follow-up task classes, which receive this object, reach the private comp field.
 */
static DalsalioComp getComp(DalsalioEditActs lcl_gea){
	
	return lcl_gea.comp;
}

/**
 * Table of 21 strings indexed by fixed numbers: prefixes and padding such as strings[2],
 * strings[14] and strings[19], the empty-copy text strings[15], the mode values strings[1] and
 * strings[16], and messages printed to System.err when an action fails.
 */
private static final String[] strings;

static {
	// Runs once at class load and fills slots 0 to 20 in order: the first pass has key -1 and
	// takes the default case, which writes slot 0 and sets up slot 1; each numbered case writes
	// its slot and moves to the next, and case 19 writes slot 20 and publishes the array.
	String[] decoded = new String[21];
	String[] target = decoded;
	int index = 0;
	String encoded = "";
	int nextKey = -1;
	decodeAll:
	while (true) {
		// currentKey, set at the end of the previous pass, selects the switch case once the
		// current string has been processed.
		int currentKey = nextKey;
		char[] array1 = encoded.toCharArray();
		int length = array1.length;
		int offset = 0;
		int limit = length;
		// check false means one character at position offset still needs processing; check true
		// means the loop next tests whether offset has reached limit.
		boolean check = length > 1;
		while (true) {
			if (!check) {
				int pos = offset;
				while (true) {
					char c = array1[pos];
					int key;
					// Each character is XORed with one of five constants chosen by its position
					// modulo 5, one character per pass of the loop.
					switch (offset % 5) {
						case 0:
							key = 73;
							break;
						case 1:
							key = 49;
							break;
						case 2:
							key = 82;
							break;
						case 3:
							key = 2;
							break;
						default:
							key = 96;
							break;
					}
					array1[pos] = (char)(c ^ key);
					offset++;
					if (limit != 0) {
						break;
					}
					pos = limit;
				}
				check = true;
				continue;
			}
			if (limit <= offset) {
				// The processed characters form the slot's string, which is interned before being
				// stored.
				String decodedString = new String(array1).intern();
				switch (currentKey) {
					case 0:
						target[index] = decodedString;
						target = decoded;
						index = 2;
						encoded = "";
						nextKey = 1;
						continue decodeAll;
					case 1:
						target[index] = decodedString;
						target = decoded;
						index = 3;
						encoded = "";
						nextKey = 2;
						continue decodeAll;
					case 2:
						target[index] = decodedString;
						target = decoded;
						index = 4;
						encoded = "";
						nextKey = 3;
						continue decodeAll;
					case 3:
						target[index] = decodedString;
						target = decoded;
						index = 5;
						encoded = "";
						nextKey = 4;
						continue decodeAll;
					case 4:
						target[index] = decodedString;
						target = decoded;
						index = 6;
						encoded = "";
						nextKey = 5;
						continue decodeAll;
					case 5:
						target[index] = decodedString;
						target = decoded;
						index = 7;
						encoded = "";
						nextKey = 6;
						continue decodeAll;
					case 6:
						target[index] = decodedString;
						target = decoded;
						index = 8;
						encoded = "";
						nextKey = 7;
						continue decodeAll;
					case 7:
						target[index] = decodedString;
						target = decoded;
						index = 9;
						encoded = "";
						nextKey = 8;
						continue decodeAll;
					case 8:
						target[index] = decodedString;
						target = decoded;
						index = 10;
						encoded = "";
						nextKey = 9;
						continue decodeAll;
					case 9:
						target[index] = decodedString;
						target = decoded;
						index = 11;
						encoded = "";
						nextKey = 10;
						continue decodeAll;
					case 10:
						target[index] = decodedString;
						target = decoded;
						index = 12;
						encoded = "";
						nextKey = 11;
						continue decodeAll;
					case 11:
						target[index] = decodedString;
						target = decoded;
						index = 13;
						encoded = "";
						nextKey = 12;
						continue decodeAll;
					case 12:
						target[index] = decodedString;
						target = decoded;
						index = 14;
						encoded = "";
						nextKey = 13;
						continue decodeAll;
					case 13:
						target[index] = decodedString;
						target = decoded;
						index = 15;
						encoded = "";
						nextKey = 14;
						continue decodeAll;
					case 14:
						target[index] = decodedString;
						target = decoded;
						index = 16;
						encoded = "";
						nextKey = 15;
						continue decodeAll;
					case 15:
						target[index] = decodedString;
						target = decoded;
						index = 17;
						encoded = "";
						nextKey = 16;
						continue decodeAll;
					case 16:
						target[index] = decodedString;
						target = decoded;
						index = 18;
						encoded = "";
						nextKey = 17;
						continue decodeAll;
					case 17:
						target[index] = decodedString;
						target = decoded;
						index = 19;
						encoded = "";
						nextKey = 18;
						continue decodeAll;
					case 18:
						target[index] = decodedString;
						target = decoded;
						index = 20;
						encoded = "";
						nextKey = 19;
						continue decodeAll;
					case 19:
						target[index] = decodedString;
						strings = decoded;
						break decodeAll;
					default:
						target[index] = decodedString;
						target = decoded;
						index = 1;
						encoded = "";
						nextKey = 0;
						continue decodeAll;
				}
			}
			check = false;
		}
	}
}
}
