/*
 * Scrolls the text components so that the caret offset held by its PdifScrollRunnable target is
 * visible, then queues a CaretRepaintTask wrapping itself on the event thread. Outside split view
 * mrttext is used, and in split view mrgtext. The rectangle comes from modelToView on that offset,
 * and the same split_View test picks both the component that computes it and the component that
 * scrolls to it.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 *
 *  ScrollToCaretTask scrolls the active text view so that
 *  the target position is visible, then queues a follow-up
 *  task on the Swing event thread.
 *
 **/
class ScrollToCaretTask implements Runnable
{
        final PdifScrollRunnable target;

        private static final String errorText = decode ("");


        ScrollToCaretTask 
                  (final PdifScrollRunnable target1)
        {
                this.target = target1;
        }


        public void run()
        {
           int b_indx = ReBu.flag;

           // Starts as an empty rectangle at the origin, so if modelToView throws, the scroll
           // below still runs with this value.
           Rectangle rect = new Rectangle (0, 0, 0, 0);
           try 
           {
              if (DalsalioAttActs.getComp (target.attActs).split_View == false)
              {
                  rect = DalsalioAttActs.getComp (target.attActs).mrttext.modelToView 
                                (target.caret);
                  // When ReBu.flag is nonzero, the rectangle from mrgtext replaces the one from
                  // mrttext, and both components are scrolled to it below.
                  if (b_indx != 0)
                      rect = DalsalioAttActs.getComp (target.attActs).mrgtext.modelToView
                                (target.caret);
              }
              else rect = DalsalioAttActs.getComp (target.attActs).mrgtext.modelToView 
                                (target.caret);
           }
           catch (Exception e) 
           {
              System.err.println (errorText);
           }               
           // Repeats the split_View test above, so in the single-component cases the rectangle is
           // applied to the component it was computed for.
           if (DalsalioAttActs.getComp (target.attActs).split_View == false)
           {
               DalsalioAttActs.getComp (target.attActs).mrttext.scrollRectToVisible (rect);
               if (b_indx != 0)
                    DalsalioAttActs.getComp (target.attActs).mrgtext.scrollRectToVisible (rect);
           }
           else
               DalsalioAttActs.getComp (target.attActs).mrgtext.scrollRectToVisible (rect);

           // The follow-up is queued rather than run here, so it runs after the event thread has
           // finished this scroll.
           SwingUtilities.invokeLater (new CaretRepaintTask (this));
        }


        /* Strings are stored XOR-encoded with a cycle of five keys. */
        private static String decode (final String text)
        {
                char []chars = text.toCharArray();
                int i = 0;
                if (chars.length > 0) do
                {
                        int key;
                        switch (i % 5)
                        {
                          case 0:  key = 53; break;
                          case 1:  key = 6;  break;
                          case 2:  key = 21; break;
                          case 3:  key = 17; break;
                          default: key = 49; break;
                        }
                        chars [i] = (char) (chars [i] ^ key);
                        i++;
                }
                while (i < chars.length);

                return new String (chars).intern();
        }
}
