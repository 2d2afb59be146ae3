/*
 * With mrgsp hidden, sets togpScroll_Bar to maxLen. Otherwise it uses the selected mrgList entry
 * to set both difference indices and calls Ndif_Action("true").
 */
package com.dalsalio.dalsalio;

public final class ScrollTogToDiff implements Runnable
{
    public final int maxLen;

    public final DalsalioComp this_dalsalio;

    public ScrollTogToDiff (int position, DalsalioComp dalsalio)
    { maxLen = position;  this_dalsalio = dalsalio; }

    @Override
    public void run()
    {
       if ( !this_dalsalio.mrgsp.isVisible() ) this_dalsalio.togpScroll_Bar.setValue(maxLen);
       else if ( this_dalsalio.mrgList.getItemCount() > 0 &&
            this_dalsalio.mrgList.getSelectedIndex() > 0 ) {
         // Both indices become the selected index minus 2, so 3 gives 1. An index of 0 or -1 never
         // reaches here.
         this_dalsalio.tog_Diffs_Index = this_dalsalio.mrgList.getSelectedIndex() - 2;
         this_dalsalio.fir_Diffs_Index = this_dalsalio.mrgList.getSelectedIndex() - 2;
         this_dalsalio.Ndif_Action("true");
       }
     }
}
