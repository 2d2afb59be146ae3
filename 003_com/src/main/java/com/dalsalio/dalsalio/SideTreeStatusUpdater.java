/*
 * Selects the given path in the first tree, then rewrites the status label. The new text is a
 * message whose pattern is looked up by resource key and filled with four counters from the
 * component: met2, files_Changed, met3 and met4 as arguments 0 to 3.
 */
package com.dalsalio.dalsalio;

import java.text.MessageFormat;

import javax.swing.tree.TreePath;

class SideTreeStatusUpdater implements Runnable {
    final TreePath path;
    final DalsalioSideActs acts;
    
    SideTreeStatusUpdater(DalsalioSideActs acts, TreePath path) {
        this.acts = acts;
        this.path = path;
        
    }

    /**
     * Resource key passed to ReBu.grbGet to fetch the status message pattern.
     */
    static private final String pattern = decode("");

    static private String decode(String text)
    {
        final char[] chars=text.toCharArray ();
        for (int k=0;k<chars.length;k++)
        {
            int key;
            switch (k % 5)
            {
                case 0: key=125; break;
                case 1: key=77; break;
                case 2: key=11; break;
                case 3: key=42; break;
                default: key=98; break;
            }
            chars[k]=(char)(chars[k]^key);
        }
        return new String (chars).intern ();
    }
    
    @Override
    public void run() 
    {
        DalsalioSideActs.getComp(acts).firJTree.setSelectionPath(path);

    	String m = ReBu.grbGet (pattern);
    	// The order here fixes which counter fills each placeholder, so reordering the array
    	// changes the message.
    	Object[] a = {
    	  new Integer(DalsalioSideActs.getComp(acts).met2),
    	  new Integer(DalsalioSideActs.getComp(acts).files_Changed),
    	  new Integer(DalsalioSideActs.getComp(acts).met3),
    	  new Integer(DalsalioSideActs.getComp(acts).met4)};
    	String e = MessageFormat.format(m, a);
    	DalsalioSideActs.getComp(acts).jifStatus.setText(e);
    	// paintImmediately redraws the label synchronously instead of waiting for a queued
    	// repaint, so the new text shows even if the event thread stays busy afterwards.
    	DalsalioSideActs.getComp(acts).jifStatus.paintImmediately(0, 0, DalsalioSideActs.getComp(acts).jifStatus.getWidth(), DalsalioSideActs.getComp(acts).jifStatus.getHeight());
    }
}
