/*
 * Holds two flags, current_Prompt and current_Quiet, which callers set before showDialog and read
 * after it; showDialog maps them to one ticked box of the three. SaveSetsListener receives the
 * commands of the boxes and of the OK, Save and Cancel buttons, and Escape runs
 * HideSaveSetsAction. The boxes and flags are public, open to the listener and any other code.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Save Settings dialog: how the settings are saved when the program quits (prompt, quietly,
 * or not at all); Save also saves them now. The three choices exclude each other
 * (SaveSetsListener).
 */
public class SaveSetsDialog extends JDialog {

    /** The hub whose settings are saved. */
    public final DalsalioComp gufy;

    /** The settings kept by OK or Save. */
    public boolean current_Prompt, current_Quiet;

    /**
     * The boxes for prompt, quiet and off; they are built once and refreshed from the flags at
     * each showDialog.
     */
    public JCheckBox sav_AutoPrompt, sav_AutoQuiet, sav_AutoOff;

    private JButton okButton;

    public SaveSetsDialog(Frame frame, boolean modal, DalsalioComp comp) {
        super(frame, ReBu.grbGet("ss_title"), modal);
        gufy = comp;
        buildLayout();
    }

    private void buildLayout() {
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        // All rows share column 0; gridy starts as RELATIVE (-1), and each ++ puts the boxes at
        // rows 0, 1, 2 and the buttons at row 3.
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(2, 10, 2, 10);
        SaveSetsListener listener = new SaveSetsListener(this);
        sav_AutoPrompt = addBox(gbl, gbc, "ss_prompt", "Prompt", listener);
        sav_AutoQuiet = addBox(gbl, gbc, "ss_quiet", "Quiet", listener);
        sav_AutoOff = addBox(gbl, gbc, "ss_off", "Off", listener);

        JPanel buttons = new JPanel();
        okButton = addButton(buttons, "ss_okbut", "OK", listener);
        addButton(buttons, "ss_savbut", "Save", listener);
        addButton(buttons, "ss_cabut", "Cancel", listener);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.SOUTH;
        // The larger top inset sets the button row apart from the boxes.
        gbc.insets = new Insets(12, 10, 6, 10);
        gbl.setConstraints(buttons, gbc);
        getContentPane().add(buttons);

        // Enter in the dialog presses OK.
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new HideSaveSetsAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private JCheckBox addBox(GridBagLayout gbl, GridBagConstraints gbc, String key, String cmd,
            SaveSetsListener listener) {
        JCheckBox box = new JCheckBox(ReBu.grbGet(key));
        box.setActionCommand(cmd);
        box.addActionListener(listener);
        gbc.gridy++;
        gbl.setConstraints(box, gbc);
        getContentPane().add(box);
        return box;
    }

    private JButton addButton(JPanel panel, String key, String cmd, SaveSetsListener listener) {
        JButton button = new JButton(ReBu.grbGet(key));
        button.setActionCommand(cmd);
        button.addActionListener(listener);
        panel.add(button);
        return button;
    }

    /** Shows the current choice and waits (modal) until OK, Save, Cancel or Escape. */
    public void showDialog() {
        sav_AutoPrompt.setSelected(current_Prompt);
        // Prompt wins over quiet: both flags true ticks only Prompt; both false ticks only Off.
        sav_AutoQuiet.setSelected(current_Quiet && !current_Prompt);
        sav_AutoOff.setSelected(!current_Prompt && !current_Quiet);
        pack();
        Rectangle pr = getParent().getBounds();
        // Centers on the parent: parent x=0, width 600, dialog width 200 gives x = 200.
        setLocation(pr.x + (pr.width - getWidth()) / 2, pr.y + (pr.height - getHeight()) / 2);
        okButton.requestFocus();
        setVisible(true);
    }

    /**
     * The setters only store the flags; the boxes follow at the next showDialog.
     */
    public void setPromptSave(boolean prompt) { current_Prompt = prompt; }
    public void setQuietSave(boolean quiet) { current_Quiet = quiet; }
    public boolean isPromptSave() { return current_Prompt; }
    public boolean isQuietSave() { return current_Quiet; }
}
