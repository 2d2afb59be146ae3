/*
 * Runnable that scrolls views back to the top by setting scroll bars to 0.
 */
package com.dalsalio.dalsalio;

final class ScrollBarResetTask implements Runnable {
    private final DalsalioAttActs actions;

    ScrollBarResetTask(DalsalioAttActs actions) {
        this.actions = actions;
    }

    public void run () {
    // Outside split view togpScroll_Bar is reset, and guifScroll_Bar too only when ReBu.flag is
    // nonzero; in split view only guifScroll_Bar is reset.
    if(!DalsalioAttActs.getComp(actions).split_View){
    DalsalioAttActs.getComp(actions).togpScroll_Bar.setValue(0);
    if(ReBu.flag==0) return;}
       DalsalioAttActs.getComp(actions).guifScroll_Bar.setValue(0);
    }
}
