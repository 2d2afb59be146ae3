package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * AboutDialog tells the user about the program: its product id and release as the hub keeps
 * them, and the Java and system environment it runs on (as the binary compare's About box does).
 * DalsalioAction builds it once (createComponents) and shows it on each About (showAbout).
 */
public class AboutDialog extends JDialog {

    private final DalsalioComp comp;
    private boolean returnBool;

    public AboutDialog(Frame frame, DalsalioComp comp, boolean modal) {
        super(frame, ReBu.grbGet("ad_title"), modal);
        this.comp = comp;
    }

    /** Lays out one label per line of information and an OK button that closes the box. */
    public void createComponents() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        String[] lines = {
            comp.product_Id + " " + comp.major_Release + "." + comp.minor_Release,
            " ",
            "JDK/JRE " + System.getProperty("java.version"),
            comp.OSName + " (" + comp.OSVersion + "), LAF " + comp.LAFName,
            " " };
        for (int i = 0; i < lines.length; i++) {
            JLabel label = new JLabel(lines[i]);
            gbl.setConstraints(label, gbc);
            getContentPane().add(label);
        }
        gbc.anchor = GridBagConstraints.CENTER;
        JButton okButton = new JButton(ReBu.grbGet("id_okbut"));
        okButton.addActionListener(new AboutDialogCloseListener(this, null));
        gbl.setConstraints(okButton, gbc);
        getContentPane().add(okButton);
        getRootPane().setDefaultButton(okButton);
    }

    /** Shows the box centred on its parent; true once it was closed with its close button. */
    public boolean showAbout() {
        returnBool = false;
        pack();
        Rectangle p = getParent().getBounds();
        Rectangle s = getBounds();
        setLocation(p.x + (p.width - s.width) / 2, p.y + (p.height - s.height) / 2);
        setVisible(true);
        return returnBool;
    }

    static boolean setReturnBool(AboutDialog dialog, boolean value) {
        dialog.returnBool = value;
        return value;
    }
}
