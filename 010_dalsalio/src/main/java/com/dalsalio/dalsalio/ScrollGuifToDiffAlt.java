/*
 * Takes the same steps as ScrollGuifToDiff. With mrgsp hidden, guifScroll_Bar goes to maxLen;
 * otherwise the selected mrgList entry drives Ndif_Action("true").
 */
package com.dalsalio.dalsalio;

public final class ScrollGuifToDiffAlt implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public ScrollGuifToDiffAlt (int position, DalsalioComp dalsalio)
    { maxLen = position;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       if ( !this_dalsalio.mrgsp.isVisible() ) this_dalsalio.guifScroll_Bar.setValue(maxLen);
       else if ( this_dalsalio.mrgList.getItemCount() > 0 &&
            this_dalsalio.mrgList.getSelectedIndex() > 0 ) {
        // Both indices get the selected index minus 2, for example 4 gives 2. Selection 0 or -1
        // skips this branch.
        this_dalsalio.tog_Diffs_Index = this_dalsalio.mrgList.getSelectedIndex() - 2;
        this_dalsalio.fir_Diffs_Index = this_dalsalio.mrgList.getSelectedIndex() - 2;
        this_dalsalio.Ndif_Action("true");
       }
    }
}
