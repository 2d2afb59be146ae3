/*
 * Inserts one filler line, a "|" followed by spaces, into jifDoct just after line maxLen of
 * jiftext.
 */
package com.dalsalio.dalsalio;

import javax.swing.text.SimpleAttributeSet;

public final class FillTogLine implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public FillTogLine (int line, DalsalioComp dalsalio)
    { maxLen = line;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       try {
          int at = this_dalsalio.jiftext.getLineEndOffset(maxLen - 1);
          SimpleAttributeSet attributeSet = new SimpleAttributeSet();
          // maxLen-1 selects line maxLen because lines are counted from zero. A bad maxLen throws,
          // and only a message is printed.
          this_dalsalio.jifDoct.insertString(at, "|               \n", attributeSet);
       } catch (Exception e) { System.err.println("filltog Bad location"); }
    }
}
