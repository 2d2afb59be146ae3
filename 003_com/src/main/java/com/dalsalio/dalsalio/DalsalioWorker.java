/*
 * Runs a compare on a background thread, then the follow-up action named by comp.Compare_Act_Next,
 * and finally queues WorkerDoneTask on the Swing event thread. The compareCancelled flag on comp
 * is checked around the compare; when set it is cleared, a message goes to standard error and the
 * thread returns without the follow-up or the done task. A non-zero result from doCompare also
 * ends it early.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;

public class DalsalioWorker extends Thread {
private DalsalioComp comp;
private boolean checkFlag;
static private final String[] strings;

/**
 * Same scheme as the search strings, with a different five-key table; entries are compared with
 * Compare_Act_Next or printed as messages.
 */
static
{
    String[] encoded = { "", "", "", "", "", "", "", "", "" };
    String[] arr = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++)
    {
        char[] chars = encoded[idx].toCharArray();
        for (int k = 0; k < chars.length; k++)
        {
            int j;
            switch (k % 5)
            {
                case 0:
                    j = 78;
                    break;

                case 1:
                    j = 104;
                    break;

                case 2:
                    j = 62;
                    break;

                case 3:
                    j = 126;
                    break;

                default:
                    j = 5;
                    break;
            }
            chars[k] = (char)(chars[k] ^ j);
        }
        arr[idx] = (new String(chars)).intern();
    }
    strings = arr;
}

public DalsalioWorker(DalsalioComp comp, boolean checkFlag) {
this.comp=comp;
this.checkFlag=checkFlag;
}

@Override
public void run() {
// control-flow flag shared through ReBu
boolean normalFlow=(ReBu.flowFlag==0);
// Only the action named by strings[2] gets the helper's beforeCompare hook, after which a cancel
// is checked before any compare starts.
if (comp.Compare_Act_Next!=null && comp.Compare_Act_Next.equals(strings[2]) && comp.compareHelper!=null) {
comp.compareHelper.beforeCompare();
if (comp.compareCancelled) {
System.err.println(strings[8]);
comp.compareCancelled=false;
return;
}
}
if (comp.doCompare(checkFlag)!=0) {
	System.err.println(strings[5]);
	return;
}
if (comp.compareCancelled) {
System.err.println(strings[1]);
comp.compareCancelled=false;
return;
}
// With normalFlow only the first matching action runs; DalsalioMerge is created on first use and
// then reused.
actions:
if (comp.Compare_Act_Next!=null) {
	if (comp.Compare_Act_Next.equals(strings[2])) {
		if (comp.compareHelper==null) break actions;
		comp.compareHelper.afterCompare();
		if (normalFlow) break actions;
	}
	if (comp.Compare_Act_Next.equals(strings[6])) {
		comp.merge_Action();
		if (normalFlow) break actions;
	}
	if (comp.Compare_Act_Next.equals(strings[4])) {
		if (comp.merger==null) comp.merger=new DalsalioMerge(comp);
		comp.merger.runMerge(comp.goodKey, comp.serial_No);
		if (normalFlow) break actions;
	}
	if (comp.Compare_Act_Next.equals(strings[7])) {
		comp.refreshDisplay(false);
		if (normalFlow) break actions;
	}
	if (comp.Compare_Act_Next.equals(strings[0])) {
		if (comp.merger==null) comp.merger=new DalsalioMerge(comp);
		comp.merger.runReverseMerge(comp.goodKey, comp.serial_No);
		if (normalFlow) break actions;
	}
	if (comp.Compare_Act_Next.equals(strings[3])) {
		comp.Smartmerge_Doit();
	}
}
// Reached after every compare that succeeded and was not cancelled, even when no action name
// matches.
SwingUtilities.invokeLater(
new WorkerDoneTask(this)
);
}

static DalsalioComp getComp(DalsalioWorker dalsalioWorker){
	return dalsalioWorker.comp;
}
}
