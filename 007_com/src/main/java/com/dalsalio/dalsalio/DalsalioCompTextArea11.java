/*
 * Text area that installs a DalsalioTextAreaUI built with 11 and the shared
 * DalsalioComp.currentInstance whenever its UI is updated.
 */
package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

class DalsalioCompTextArea11 extends JTextArea
    {
    private final DalsalioComp comp;

    DalsalioCompTextArea11(DalsalioComp comp)
        {
        this.comp = comp;
        } // DalsalioCompTextArea11()

    public void updateUI()
        {
        // Reads the static instance rather than comp, because JTextArea's constructor calls
        // updateUI before comp is assigned.
        setUI(DalsalioTextAreaUI.createUI(this, 11, DalsalioComp.currentInstance));
        } // updateUI()
    } // class DalsalioCompTextArea11
