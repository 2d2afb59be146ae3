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
        DalsalioTreePops.getOwner(pops).popupPane.setVisible(false);
        DalsalioTreePops.getOwner(pops).fir_Is_Dirty = false;
        DalsalioTreePops.getOwner(pops).sec_Is_Dirty = false;
        DalsalioTreePops.getOwner(pops).guifsrak.validate();
        } // run()
    } // class TreePopsHideRefresh
