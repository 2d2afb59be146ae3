/*
 * Scrolls the merge text so the target's offset comes into view. modelToView maps target.offset to
 * a rectangle on mrttext when split_View is off, and on mrgtext otherwise. The same component is
 * then scrolled to that rectangle. Last, a ScrollAfterLayoutTask holding this object is queued on
 * the Swing event thread.
 */
package com.dalsalio.dalsalio;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

class ScrollToViewTask implements Runnable {

    final NdifFallbackScrollRunnable target;
        
    ScrollToViewTask( NdifFallbackScrollRunnable t ) {
        target = t;
    }

    /**
     * Printed to standard error when mapping the offset to a rectangle fails.
     */
    static private final String errorText = decode("");

    static private String decode(String text)
    {
        final char[] chars=text.toCharArray ();
        for (int k=0;k<chars.length;k++)
        {
            int key;
            switch (k % 5)
            {
                case 0: key=45; break;
                case 1: key=40; break;
                case 2: key=48; break;
                case 3: key=28; break;
                default: key=126; break;
            }
            chars[k]=(char)(chars[k]^key);
        }
        return new String (chars).intern ();
    }

    @Override
    public void run() {
        int dbgr = ReBu.flag;
        // Starting with an empty rectangle at the origin means a failed mapping still leaves a
        // non-null value to scroll to.
        Rectangle r = new Rectangle(0,0,0,0);
        try  {
            if ( ! DalsalioAttActs.getComp(target.attActs).split_View) {
                r = DalsalioAttActs.getComp(target.attActs).mrttext.modelToView( target.offset );
                if (dbgr != 0) {
                    r = DalsalioAttActs.getComp(target.attActs).mrgtext.modelToView( target.offset );
                }
            } else
                r = DalsalioAttActs.getComp(target.attActs).mrgtext.modelToView( target.offset );
        } catch( Exception ex ) {
            // Any exception from modelToView, such as a BadLocationException for an offset outside
            // the document, is only reported, and scrolling still goes ahead with r as it stood.
            System.err.println( errorText );
        }
        if ( ! DalsalioAttActs.getComp(target.attActs).split_View) {
            DalsalioAttActs.getComp(target.attActs).mrttext.scrollRectToVisible( r );
            if (dbgr != 0) {
                DalsalioAttActs.getComp(target.attActs).mrgtext.scrollRectToVisible( r );
            }
        } else
            DalsalioAttActs.getComp(target.attActs).mrgtext.scrollRectToVisible( r );
        // This follow-up runs on a later pass of the event thread, after the scroll requested
        // here.
        SwingUtilities.invokeLater( new ScrollAfterLayoutTask( this ) );
    }
}
