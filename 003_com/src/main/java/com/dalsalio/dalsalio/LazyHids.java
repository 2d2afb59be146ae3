/*
 * Finds character-level changes inside lines that a diff has paired up, and records them as
 * highlights on a background thread. comp.fir_Diffs and comp.sec_Diffs hold four entries per diff
 * block: a Position at the block start, then start and end values whose difference is the block's
 * line count. run walks both lists in step and compares each pair of lines after the line-number
 * prefix. When the changed share on both sides is under comp.show_Ipct percent, it appends four
 * Positions (start and end on each side) to comp.charHighlights. Painting is switched off through
 * comp.PaintOn during the scan; afterwards it is switched back on and a LazyHidsRepaint is queued
 * on the event thread. lcsLength supplies a second, subsequence-based test when comp.show_Ichr is
 * set.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class LazyHids extends Thread
{

  int threshold;
  /**
   * Scratch table for the last lcsLength call, reallocated on each call to (length+1) by
   * (length1+1).
   */
  int lcsTable[][];
  private DalsalioComp comp;

  public LazyHids(DalsalioComp guiffycomp)
  {
    threshold = 11;
    lcsTable = null;
    comp = guiffycomp;
  }

  public void run()
  {
    int flag = ReBu.flag;
    // Turns the percentage limit into a fraction; for example, show_Ipct 30 gives 0.3.
    float f = comp.show_Ipct / 100F;
    comp.PaintOn = false;
    for(int diff = 0; diff < comp.fir_Diffs.size() / 4;){
      diffBlock:
      {
        int lineCount;
        int firLine;
        int secLine;
        int line;
        try
        {
          int firStart = ((Integer)comp.fir_Diffs.elementAt(diff * 4 + 1)).intValue();
          int firEnd = ((Integer)comp.fir_Diffs.elementAt(diff * 4 + 2)).intValue();
          int secStart = ((Integer)comp.sec_Diffs.elementAt(diff * 4 + 1)).intValue();
          int secEnd = ((Integer)comp.sec_Diffs.elementAt(diff * 4 + 2)).intValue();
          // A block with no lines on one side is a pure insert or delete, so it has no line pairs
          // to compare.
          if((firStart == firEnd || secStart == secEnd) && flag == 0)
            break diffBlock;
          int firCount = firEnd - firStart;
          int secCount = secEnd - secStart;
          // Only lines present on both sides are compared; for example, 5 lines against 3 gives 3
          // pairs.
          lineCount = firCount <= secCount ? firCount : secCount;
          int firOffset = ((Position)comp.fir_Diffs.elementAt(diff * 4)).getOffset();
          firLine = comp.firTextArea.getLineOfOffset(firOffset);
          int secOffset = ((Position)comp.sec_Diffs.elementAt(diff * 4)).getOffset();
          secLine = comp.secTextArea.getLineOfOffset(secOffset);
          line = 0;
        }
        catch(Exception exception)
        {
          // A malformed entry or offset skips just this block.
          break diffBlock;
        }
        while(line < lineCount)
        {
          int firLineStart;
          String s;
          int secLineStart;
          String s1;
          try
          {
            firLineStart = comp.firTextArea.getLineStartOffset(firLine + line);
            int firLineEnd = comp.firTextArea.getLineEndOffset(firLine + line);
            // The -1 leaves out the line's final character, its line end.
            s = comp.firTextArea.getText(firLineStart, firLineEnd - firLineStart - 1);
            secLineStart = comp.secTextArea.getLineStartOffset(secLine + line);
            int secLineEnd = comp.secTextArea.getLineEndOffset(secLine + line);
            s1 = comp.secTextArea.getText(secLineStart, secLineEnd - secLineStart - 1);
          }
          catch(BadLocationException badlocationexception)
          {
            // A line past either document's end stops the rest of this block.
            break;
          }

          int firLength = s.length();
          int secLength = s1.length();
          // first column past the line number prefix where the lines differ
          int first = comp.lineNumWidth + 1;
          while(first < firLength && first < secLength && s.charAt(first) == s1.charAt(first))
          {
            first++;
            if(flag != 0)
              break;
          }

          // last differing columns, scanning back from the line ends
          int firLast = firLength - 1;
          int secLast = secLength - 1;
          // firLast cannot move below first, but secLast can; the next test corrects that.
          while(firLast > first && secLast >= 0 && s.charAt(firLast) == s1.charAt(secLast))
          {
            firLast--;
            secLast--;
            if(flag != 0)
              break;
          }

          // If the second line's changed span collapses before first (one side just has extra
          // text), secLast is pinned to first and firLast moves by the same amount. For example,
          // first 6 and secLast 4 add 2 to firLast and set secLast to 6.
          if(secLast < first)
          {
            firLast += first - secLast;
            secLast = first;
          }
          // Text lengths without the line-number prefix; they are the denominators of the changed
          // share.
          int firRest = firLength - (comp.lineNumWidth + 1);
          int secRest = secLength - (comp.lineNumWidth + 1);
          changeBlock:
          {
            // Skips a pair only when both spans sit on one column and both lines have under three
            // characters of text.
            if(first != firLast || first != secLast || firRest >= 3 || secRest >= 3 || flag != 0)
            {
              int firChanged = firLast - first;
              if(firChanged < 0)
                firChanged = 0;
              int secChanged = secLast - first;
              if(secChanged < 0)
                secChanged = 0;
              // When the second line is longer, at least the length difference counts as changed.
              if(secRest > firRest && secChanged < secRest - firRest)
                secChanged = secRest - firRest;
              // Both sides must stay under the limit. For example, with f 0.3, firRest 20 and
              // firChanged 4 give 0.2 and pass. A zero rest makes the division NaN or infinite, so
              // the test fails.
              if((float)firChanged / (float)firRest < f && (float)secChanged / (float)secRest < f)
              {
                try
                {
                  // Document positions shift with later edits, so each highlight stays on the same
                  // characters.
                  Position position = comp.firDoc.createPosition(firLineStart + first);
                  Position position1 = comp.firDoc.createPosition(firLineStart + firLast);
                  Position position2 = comp.secDoc.createPosition(secLineStart + first);
                  Position position3 = comp.secDoc.createPosition(secLineStart + secLast);
                  comp.charHighlights.addElement(position);
                  comp.charHighlights.addElement(position1);
                  comp.charHighlights.addElement(position2);
                  comp.charHighlights.addElement(position3);
                }
                catch(Exception exception)
                {
                }
                // When ReBu.flag is zero, a pair already highlighted by the span test skips the
                // LCS test.
                if(flag == 0)
                  break changeBlock;
              }
              if(comp.show_Ichr)
              {
                int common = 0;
                // common stays 0 when either side has no changed span; the ratio below is then 1,
                // which fails for any f up to 1.
                if(firLast >= first && secLast >= first)
                {
                  int start = comp.lineNumWidth + 1;
                  common = lcsLength(s.substring(start), s1.substring(start));
                }
                // Passes when the characters outside the common subsequence stay under the limit
                // on both sides.
                if((float)(firRest - common) / (float)firRest < f && (float)(secRest - common) / (float)secRest < f)
                {
                  try
                  {
                    Position position4 = comp.firDoc.createPosition(firLineStart + first);
                    Position position5 = comp.firDoc.createPosition(firLineStart + firLast);
                    Position position6 = comp.secDoc.createPosition(secLineStart + first);
                    Position position7 = comp.secDoc.createPosition(secLineStart + secLast);
                    comp.charHighlights.addElement(position4);
                    comp.charHighlights.addElement(position5);
                    comp.charHighlights.addElement(position6);
                    comp.charHighlights.addElement(position7);
                  }
                  catch(Exception exception1)
                  {
                  }
                }
              }
            }
          }
          line++;
          if(flag != 0)
            break;
        }
      }
      diff++;
      if(flag != 0)
        break;
    }
    // Restores painting, then queues the repaint on the event thread, where Swing components are
    // meant to be updated.
    comp.PaintOn = true;
    comp.hidsState = 0;
    threshold = 11;
    SwingUtilities.invokeLater(new LazyHidsRepaint(this));
  }

  // Length of the longest common subsequence; inputs outside 1..1000 chars return their length
  int lcsLength(String s, String s1)
  {
    int flag = ReBu.flag;
    int length = s.length();
    int length1 = s1.length();
    if(length > 1000 || length < 1)
      return length;
    if(length1 > 1000 || length1 < 1)
      return length1;
    // Cell [i][j] holds the LCS length of the first i chars of s and the first j chars of s1. For
    // example, "abcd" and "acbd" end at 3.
    lcsTable = new int[length + 1][length1 + 1];

    int row = 1;
    while(row <= length)
    {
      lcsTable[row][0] = 0;
      row++;
      if(flag != 0)
        break;
    }

    int col = 0;
    while(col <= length1)
    {
      lcsTable[0][col] = 0;
      col++;
      if(flag != 0)
        break;
    }

    row = 1;
    while(row <= length)
    {
      col = 1;
      while(col <= length1)
      {
        boolean match = s.charAt(row - 1) == s1.charAt(col - 1);
        if(match)
          lcsTable[row][col] = lcsTable[row - 1][col - 1] + 1;
        // Without a match, a cell takes the larger of the cell above and the cell to the left.
        if(!match || flag != 0)
        {
          if(lcsTable[row - 1][col] >= lcsTable[row][col - 1]){
            lcsTable[row][col] = lcsTable[row - 1][col];
            if(flag != 0)
              lcsTable[row][col] = lcsTable[row][col - 1];
          }else{
            lcsTable[row][col] = lcsTable[row][col - 1];
          }
        }
        col++;
        if(flag != 0)
          break;
      }
      row++;
      if(flag != 0)
        break;
    }

    return lcsTable[length][length1];
  }

  static DalsalioComp getComp(LazyHids hids)
  {
    return hids.comp;
  }

}
