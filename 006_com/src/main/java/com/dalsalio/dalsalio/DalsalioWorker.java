/*
 * Runs a compare and then one follow-up action, picked by comparing comp.Compare_Act_Next with
 * unmasked action names. For the hooked action, compareHook.beforeCompare runs first and can be
 * stopped by comp.jifCancel_wasHit. comp.runCompare(flag) then runs, and after it come either
 * afterCompare, a merge, the merge editor, a refresh or a smart merge. When none of the steps
 * returns early, a WorkerDirtyResetRunnable is posted to the event dispatch thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

//***********************************************************************************************************************************
    
public class DalsalioWorker extends Thread {

    private DalsalioComp comp;
    private boolean flag;

    // Action names and messages, stored XOR-masked
    private static final String[] texts;

    static {
        // The same five-value XOR loop as in the search class unmasks these action names and
        // messages. Indexes 3, 8, 4, 5, 0 and 6 are compared with Compare_Act_Next, and 1, 2 and 7
        // are printed.
        String[] masked = {"", "", "", "", "", "", "", "", ""};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:  mask = 7;   break;
                    case 1:  mask = 42;  break;
                    case 2:  mask = 22;  break;
                    case 3:  mask = 56;  break;
                    default: mask = 104; break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            masked[n] = new String(chars).intern();
        }
        texts = masked;
    }

//**************************************************************************************************************************************
// Constructor 

    public DalsalioWorker (DalsalioComp comp_param, boolean param_flag) {

        comp = comp_param;
        // flag is handed as is to comp.runCompare.
        flag = param_flag;
        
    }//DalsalioWorker

//**************************************************************************************************************************************
// Run method
        
@Override
public void run () {

		if ( true ) {
            
            if ( (comp.Compare_Act_Next != null ) && (comp.Compare_Act_Next.equals (texts[3]) ) ) {

                if (comp.compareHook != null) {

                    comp.compareHook.beforeCompare ();
               
                // beforeCompare can lead to a cancel, so the flag is checked right after the hook.
                // It is cleared so that a later run does not stop at once.
                if (comp.jifCancel_wasHit) {

                  System.err.println (texts[2]);
                  
                  comp.jifCancel_wasHit = false;
                  
                  return;
                }
               }
            }
            
            // A nonzero result from the compare ends the run. That return also skips the dirty
            // reset at the end.
            if (comp.runCompare (flag) != 0) {

                System.err.println(texts[1]);
                 return;
            }

            // A cancel during the compare is checked again, and the flag is cleared before
            // returning.
            if (comp.jifCancel_wasHit) {

                System.err.println(texts[7]);
                comp.jifCancel_wasHit = false;
                return;
            }

            if (comp.Compare_Act_Next != null ) {

				if ( comp.Compare_Act_Next.equals (texts[3]) ) {

                    if (comp.compareHook != null) {

                        comp.compareHook.afterCompare ();

                    }

				 }

                else if ( comp.Compare_Act_Next.equals (texts[8]) ) {

                    comp.merge_Action ();

				 }

				else if ( comp.Compare_Act_Next.equals (texts[4]) ) {

                    // The merge editor is created once and kept in comp.gufMerge, so later runs
                    // reuse it. Actions 4 and 0 both open it.
                    if (comp.gufMerge == null) {

                       comp.gufMerge = new DalsalioMerge (comp);

                    }

					comp.gufMerge.showEditor();

				 }

				else if ( comp.Compare_Act_Next.equals (texts[5]) ) {

					comp.Refr_Action ();

				}

				else if ( comp.Compare_Act_Next.equals (texts[0]) ) {

					if (comp.gufMerge == null) {

                       comp.gufMerge = new DalsalioMerge (comp);
                       
                    }

					comp.gufMerge.showEditor();

				 }
             
				else if ( comp.Compare_Act_Next.equals (texts[6]) ) {

                    comp.Smartmerge_Doit ();

				 }
              
        }
        
        }
        
        // This is reached only when no early return happened. Everything before it runs on the
        // thread that calls run.
        SwingUtilities.invokeLater (new WorkerDirtyResetRunnable (this));

} 

    /**
     * Package-level static access to the comp of a worker.
     */
    static DalsalioComp getComp (DalsalioWorker worker) {
        return worker.comp;
    }

}
