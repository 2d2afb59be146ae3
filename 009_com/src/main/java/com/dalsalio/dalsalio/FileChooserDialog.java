package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * The program's file chooser: a JFileChooser that opens in open or save mode and keeps the
 * size its dialog was given, so the next one opens as large (getDialogSize/setDialogSize).
 */
public class FileChooserDialog extends JFileChooser {

    private Dimension dialogSize;

    public FileChooserDialog() {
        super();
    }

    /** true: an Open dialog, false: a Save dialog. */
    public void setOpenMode(boolean open) {
        setDialogType(open ? OPEN_DIALOG : SAVE_DIALOG);
    }

    /** Shows the dialog in its mode; returns APPROVE_OPTION (0) when a file was chosen. */
    public int showDialog(Component parent) {
        return showDialog(parent, null);
    }

    /** Takes the chosen file, as the approve button does. */
    public void proceedSelection() {
        approveSelection();
    }

    public Dimension getDialogSize() {
        return dialogSize;
    }

    public void setDialogSize(Dimension size) {
        dialogSize = size;
    }

    protected JDialog createDialog(Component parent) throws HeadlessException {
        final JDialog dialog = super.createDialog(parent);
        if (dialogSize != null) {
            dialog.setSize(dialogSize);
            dialog.setLocationRelativeTo(parent);
        }
        dialog.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                dialogSize = dialog.getSize();
            }
        });
        return dialog;
    }
}
