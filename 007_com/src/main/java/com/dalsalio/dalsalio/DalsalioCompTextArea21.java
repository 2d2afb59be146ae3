package com.dalsalio.dalsalio;

class DalsalioCompTextArea21 extends DalsalioTextArea2
    {
    private final DalsalioComp comp;
    DalsalioCompTextArea21(DalsalioComp comp)
        {
        this.comp = comp;
        } // DalsalioCompTextArea21()
    
    public void updateUI()
        {
        setUI(DalsalioTextAreaUI.createUI(this, 21, DalsalioComp.uiOptions));
        } // updateUI()
    } // class DalsalioCompTextArea21
