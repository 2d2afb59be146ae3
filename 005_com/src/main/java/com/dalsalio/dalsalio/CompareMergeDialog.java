/*
 * Edits two settings, the Jiffy on/off flag and a smart merge extensions level from 0 to MAX_EXTS.
 * The caller stores them through the setters, showDialog loads them into the radios and combo, and
 * the OK branch of the shared button listener copies the controls back; Cancel only hides. The hub
 * reads the result through the getters once the dialog is hidden.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * Compare/Merge options: the line compare engine (Jiffy on or off) and the smart merge
 * extensions level. OK keeps the choice; Cancel and Escape keep the old settings.
 */
public class CompareMergeDialog extends JDialog {

    /** Highest smart merge extensions level offered. */
    private static final int MAX_EXTS = 7;

    private boolean jiffyOn;
    private int smartExts;
    private JRadioButton offRadio, onRadio;
    private JComboBox extsCombo;
    private JButton okButton;

    public CompareMergeDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("cm_title"), modal);
        // Builds the controls only; the values they show come from the setters when showDialog
        // runs.
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2, 10, 2, 10);
        offRadio = new JRadioButton(ReBu.grbGet("cm_off"));
        onRadio = new JRadioButton(ReBu.grbGet("cm_on"));
        ButtonGroup group = new ButtonGroup();
        group.add(offRadio);
        group.add(onRadio);
        // gbc.gridy starts at RELATIVE (-1) and add advances it first, so offRadio lands in row 0,
        // onRadio in row 1 and the label in row 2.
        add(gbl, gbc, offRadio);
        add(gbl, gbc, onRadio);

        gbc.gridwidth = 1;
        gbc.insets = new Insets(12, 10, 2, 4);
        add(gbl, gbc, new JLabel(ReBu.grbGet("cm_exts")));
        extsCombo = new JComboBox();
        // Items are 0 to 7 in order, so the selected index equals the chosen level and OK stores
        // it directly.
        for (int i = 0; i <= MAX_EXTS; i++)
            extsCombo.addItem(String.valueOf(i));
        // The combo is placed without add, so gridy is not advanced and it shares the label's row
        // in column 1.
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(extsCombo, gbc);
        getContentPane().add(extsCombo);

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("OK")) {
                    jiffyOn = onRadio.isSelected();
                    smartExts = extsCombo.getSelectedIndex();
                }
                setVisible(false);
            }
        };
        JPanel buttons = new JPanel();
        okButton = new JButton(ReBu.grbGet("cm_okbut"));
        okButton.setActionCommand("OK");
        okButton.addActionListener(listener);
        buttons.add(okButton);
        JButton cancel = new JButton(ReBu.grbGet("cm_cabut"));
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(listener);
        buttons.add(cancel);
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = new Insets(12, 10, 6, 10);
        // add advances gridy once more, putting the buttons in row 3 across both columns.
        add(gbl, gbc, buttons);

        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new CompareMergeCloseAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void add(GridBagLayout gbl, GridBagConstraints gbc, JComponent c) {
        gbc.gridy++;
        gbl.setConstraints(c, gbc);
        getContentPane().add(c);
    }

    /** Shows the current settings and waits (modal) until OK, Cancel or Escape. */
    public void showDialog() {
        onRadio.setSelected(jiffyOn);
        offRadio.setSelected(!jiffyOn);
        // Out-of-range levels such as -1 or 9 show as 0; smartExts itself keeps its value until OK
        // is pressed.
        extsCombo.setSelectedIndex(smartExts >= 0 && smartExts <= MAX_EXTS ? smartExts : 0);
        pack();
        Rectangle pr = getParent().getBounds();
        // Centres the dialog on its parent the same way ColorDialog does.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        setVisible(true);
    }

    /**
     * Setters only store; the radios and combo are refreshed from them on the next showDialog.
     */
    public void setJiffyOn(boolean on) { jiffyOn = on; }
    public boolean isJiffyOn() { return jiffyOn; }
    public void setSmartExts(int exts) { smartExts = exts; }
    public int getSmartExts() { return smartExts; }
}
