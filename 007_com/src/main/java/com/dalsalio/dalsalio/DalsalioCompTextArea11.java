package com.dalsalio.dalsalio;

class DalsalioCompTextArea11 extends DalsalioTextArea2
    {
    private final DalsalioComp comp;

    DalsalioCompTextArea11(DalsalioComp comp)
        {
        this.comp = comp;
        } // DalsalioCompTextArea11()

    public void updateUI()
        {
        setUI(DalsalioTextAreaUI.createUI(this, 11, DalsalioComp.uiOptions));
        } // updateUI()
    } // class DalsalioCompTextArea11
