package com.dalsalio.dalsalio;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Applies a newly chosen user interface language. DalsalioAction.UILang_Action has set
 * comp.guiLocale and reopened ReBu's bundle for it; UILocale_Act makes that locale the one new
 * Swing components (the dialogs, which read their texts from ReBu when they are built) start with,
 * and lays the window out again under it.
 */
class DalsalioLocAct {

    private final Frame frame;
    private final DalsalioComp comp;

    DalsalioLocAct(Frame frame, DalsalioComp comp) {
        this.frame = frame;
        this.comp = comp;
    }

    void UILocale_Act() {
        JComponent.setDefaultLocale(comp.guiLocale);
        comp.setLocale(comp.guiLocale);
        SwingUtilities.updateComponentTreeUI(frame);
        comp.jifStatus.setText(ReBu.grbGet("sm_Ready"));
    }
}
