/*
 * Inserts one "|" filler line into jifDoc1 just after line maxLen of jiftex1, counting lines from
 * 1.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

public final class Fill1stLine implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public Fill1stLine (int line, DalsalioComp dalsalio)
    { maxLen = line;  this_dalsalio = dalsalio; }

   @Override
    public void run()
    {
      try {
          // Text area lines are counted from zero, so maxLen-1 gives the end of line maxLen. A
          // maxLen of 0, or one past the last line, throws, and only a message is printed.
          int at = this_dalsalio.jiftex1.getLineEndOffset(maxLen-1);
          SimpleAttributeSet attributeSet = new SimpleAttributeSet();
          this_dalsalio.jifDoc1.insertString(at, "|\n", attributeSet);
      } catch (Exception e) { System.err.println("fill1st Bad location"); }
    }
}
