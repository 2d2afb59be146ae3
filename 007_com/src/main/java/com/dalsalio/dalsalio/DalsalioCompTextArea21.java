/*
 * Text area that installs a DalsalioTextAreaUI built with 21 and the shared
 * DalsalioComp.currentInstance whenever its UI is updated.
 */
package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

class DalsalioCompTextArea21 extends JTextArea
    {
    private final DalsalioComp comp;
    DalsalioCompTextArea21(DalsalioComp comp)
        {
        this.comp = comp;
        } // DalsalioCompTextArea21()
    
    public void updateUI()
        {
        // Reads the static instance rather than comp, because JTextArea's constructor calls
        // updateUI before comp is assigned.
        setUI(DalsalioTextAreaUI.createUI(this, 21, DalsalioComp.currentInstance));
        } // updateUI()
    } // class DalsalioCompTextArea21
