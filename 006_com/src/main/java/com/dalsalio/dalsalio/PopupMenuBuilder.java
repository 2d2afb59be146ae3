package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Builds the popup menu of the text panes for a DalsalioMouseListener. The edit items mirror the
 * hub's Edit menu (same text, same command, same listeners), so a popup item runs what its menu
 * item runs; the listener sets their enabled states from the menu items before it shows the popup.
 * The last four items start the listener's merge and match views for the line under the caret.
 */
class PopupMenuBuilder implements ActionListener {

    private final DalsalioMouseListener listener;

    PopupMenuBuilder(DalsalioMouseListener listener) {
        this.listener = listener;
    }

    /** Returns null while the hub's menu items are not made yet. */
    JPopupMenu createPopupMenu(DalsalioComp comp) {
        if (comp.editUndo == null) {
            return null;
        }
        JPopupMenu popup = new JPopupMenu();
        listener.firstMenuPopupItem = mirror(popup, comp.editUndo);
        listener.secondMenuPopupItem = mirror(popup, comp.editRedo);
        popup.addSeparator();
        listener.firstEditPopupItem = mirror(popup, comp.editCut);
        listener.fifthMenuPopupItem = mirror(popup, comp.editCopy);
        listener.secondEditPopupItem = mirror(popup, comp.editPaste);
        listener.thirdEditPopupItem = mirror(popup, comp.editMark);
        listener.sixthMenuPopupItem = mirror(popup, comp.editFlip);
        popup.addSeparator();
        listener.thirdMenuPopupItem = mirror(popup, comp.editRep1);
        listener.fourthMenuPopupItem = mirror(popup, comp.editRep2);
        popup.addSeparator();
        listener.seventhMenuPopupItem = mirror(popup, comp.editSelt);
        listener.eighthMenuPopupItem = mirror(popup, comp.editSel1);
        listener.ninthMenuPopupItem = mirror(popup, comp.editSel2);
        popup.addSeparator();
        listener.tenthMenuPopupItem = mirror(popup, comp.toolFind);
        popup.addSeparator();
        listener.firstPopupItem = viewItem(popup, "pm_ParVu");
        listener.secondPopupItem = viewItem(popup, "pm_Par1st");
        listener.thirdPopupItem = viewItem(popup, "pm_Par2nd");
        listener.mergePopupItem = viewItem(popup, "pm_MatVu");
        return popup;
    }

    private JMenuItem mirror(JPopupMenu popup, JMenuItem source) {
        JMenuItem item = new JMenuItem(source.getText());
        item.setActionCommand(source.getActionCommand());
        ActionListener[] ls = source.getActionListeners();
        for (int i = 0; i < ls.length; i++) {
            item.addActionListener(ls[i]);
        }
        popup.add(item);
        return item;
    }

    private JMenuItem viewItem(JPopupMenu popup, String key) {
        JMenuItem item = new JMenuItem(ReBu.grbGet(key));
        item.setActionCommand(key);
        item.addActionListener(this);
        popup.add(item);
        return item;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("pm_ParVu")) {
            listener.parvuwAction();
        } else if (command.equals("pm_Par1st")) {
            listener.par1stAction();
        } else if (command.equals("pm_Par2nd")) {
            listener.par2ndAction();
        } else if (command.equals("pm_MatVu")) {
            listener.matvuwAction(listener.pendingS, listener.pendingE);
        }
    }
}
