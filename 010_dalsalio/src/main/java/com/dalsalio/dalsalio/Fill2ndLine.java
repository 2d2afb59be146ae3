/*
 * Inserts one "|" filler line into jifDoc2 just after line maxLen of jiftex2, counting lines from
 * 1.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

public final class Fill2ndLine implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public Fill2ndLine (int line, DalsalioComp dalsalio)
    { maxLen = line;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       try {
          // Lines are counted from zero, so maxLen-1 gives the end of line maxLen. An out-of-range
          // maxLen throws, and only a message is printed.
          int at = this_dalsalio.jiftex2.getLineEndOffset(maxLen - 1);
          SimpleAttributeSet attributeSet = new SimpleAttributeSet();
          this_dalsalio.jifDoc2.insertString(at, "|\n", attributeSet);
       } catch (Exception e) { System.err.println("fill2nd Bad location"); }
    }
}
