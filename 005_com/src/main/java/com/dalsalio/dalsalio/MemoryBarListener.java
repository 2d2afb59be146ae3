/*
 * Creates the memory meter on the bar's first componentShown event and adds it to guifmemb. Later
 * show events return early, because GMemM is already set.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextField;

/**
 * Makes the hub's memory meter the first time its bar (guifmemb) is shown.
 */
public class MemoryBarListener extends ComponentAdapter {

    private final DalsalioComp comp;

    public MemoryBarListener(DalsalioComp comp) {
        this.comp = comp;
    }

    public void componentShown(ComponentEvent e) {
        if (comp.GMemM != null) return;
        comp.GMemM = new MemoryMeter();
        comp.GMemM.setColumns(16);
        comp.GMemM.setHorizontalAlignment(JTextField.CENTER);
        comp.GMemM.setEditable(false);
        comp.GMemM.setToolTipText(ReBu.grbGet("tb_MemM.text"));
        comp.guifmemb.add(comp.GMemM);
        // Revalidates so the layout takes in the field added to a bar that is already showing.
        comp.guifmemb.revalidate();
    }
}
