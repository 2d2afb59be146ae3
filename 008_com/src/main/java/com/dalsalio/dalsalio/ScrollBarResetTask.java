package com.dalsalio.dalsalio;

final class ScrollBarResetTask implements Runnable {
    private final DalsalioAttActs actions;

    ScrollBarResetTask(DalsalioAttActs actions) {
        this.actions = actions;
    }

    public void run () {
    if(!DalsalioAttActs.getGui(actions).split_View){
    DalsalioAttActs.getGui(actions).togpScroll_Bar.setValue(0);
    if(ReBu.flag==0) return;}
       DalsalioAttActs.getGui(actions).guifScroll_Bar.setValue(0);
    }
}
