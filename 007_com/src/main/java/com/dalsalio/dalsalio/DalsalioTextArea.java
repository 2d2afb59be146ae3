package com.dalsalio.dalsalio;

class DalsalioTextArea extends DalsalioTextArea2 {
    private final DalsalioComp comp;

    DalsalioTextArea(DalsalioComp comp) {
        this.comp = comp;
    }

    public void updateUI() {
        setUI(DalsalioTextAreaUI.createUI(this, 0, DalsalioComp.textAreaMode));
    }
}
