/*
 * Hides the progress bar of the component reached through DalsalioTreePops.getComp and clears both
 * of its dirty flags. It then calls validate on guifsrak so the layout is redone without the
 * hidden bar.
 */
package com.dalsalio.dalsalio;

class TreePopsHideRefresh implements Runnable
    {
    private final DalsalioTreePops pops;

    TreePopsHideRefresh(DalsalioTreePops pops)
        {
        this.pops = pops;
        } // TreePopsHideRefresh()

    public void run()
        {
        DalsalioTreePops.getComp(pops).jifProgress.setVisible(false);
        DalsalioTreePops.getComp(pops).fir_Is_Dirty = false;
        DalsalioTreePops.getComp(pops).sec_Is_Dirty = false;
        DalsalioTreePops.getComp(pops).guifsrak.validate();
        } // run()
    } // class TreePopsHideRefresh
