package com.dalsalio.dalsalio;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Grabs a shortcut: the keys pressed in its KeyGrabField are written there as
 * modifiers+key names (e.g. C+S+f). OK keeps them, Clear empties the field, Cancel keeps
 * the old shortcut. OK stays disabled until the shortcut is changed.
 */
public class GrabKeyDialog extends JDialog {

    private final KeyGrabField field;
    private final JButton okButton;
    private String shortcut;
    private boolean ok;

    public GrabKeyDialog(Dialog owner, String actionLabel, String current) {
        super(owner, actionLabel, true);
        shortcut = current;
        GrabKeyPanel content = new GrabKeyPanel(this, new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(actionLabel), BorderLayout.NORTH);
        field = new KeyGrabField(this);
        field.setColumns(24);
        content.add(field, BorderLayout.CENTER);

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                if (cmd.equals("Clear")) {
                    field.setText("");
                    updateText(GrabKeyDialog.this, "");
                    field.requestFocus();
                    return;
                }
                if (cmd.equals("OK")) {
                    String text = field.getText().trim();
                    shortcut = text.length() == 0 ? null : text;
                    ok = true;
                }
                setVisible(false);
            }
        };
        JPanel buttons = new JPanel();
        okButton = button(buttons, "sd_okbut", "OK", listener);
        button(buttons, "gk_clear", "Clear", listener);
        button(buttons, "sd_cabut", "Cancel", listener);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(owner);
    }

    private static JButton button(JPanel panel, String key, String cmd, ActionListener l) {
        JButton b = new JButton(ReBu.grbGet(key));
        b.setActionCommand(cmd);
        b.addActionListener(l);
        b.setRequestFocusEnabled(false);
        panel.add(b);
        return b;
    }

    /** Shows the current shortcut and waits; isOk tells whether OK closed it. */
    public void showGrab() {
        ok = false;
        okButton.setEnabled(false);
        field.setText(shortcut == null ? "" : shortcut);
        field.requestFocus();
        setVisible(true);
    }

    public boolean isOk() { return ok; }

    /** The grabbed shortcut, null for none. */
    public String getShortcut() { return shortcut; }

    /** The field's shortcut changed: OK may take it. */
    static void updateText(GrabKeyDialog d, String text) {
        d.okButton.setEnabled(true);
    }

    /**
     * The name a shortcut writes for a key code: a letter or digit as itself (lower case),
     * another key by its KeyEvent name without VK_ (e.g. F1, ENTER); null for a modifier key
     * alone or an unknown key.
     */
    static String keyName(GrabKeyDialog d, int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_UNDEFINED:
        case KeyEvent.VK_SHIFT:
        case KeyEvent.VK_CONTROL:
        case KeyEvent.VK_ALT:
        case KeyEvent.VK_ALT_GRAPH:
        case KeyEvent.VK_META:
            return null;
        }
        if ((keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z)
                || (keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9))
            return String.valueOf(Character.toLowerCase((char) keyCode));
        Field[] fields = KeyEvent.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            if (f.getName().startsWith("VK_") && f.getType() == int.class
                    && Modifier.isStatic(f.getModifiers())) {
                try {
                    if (f.getInt(null) == keyCode)
                        return f.getName().substring(3);
                } catch (IllegalAccessException e) {
                    // not readable: go on
                }
            }
        }
        return null;
    }
}
