/*
 * Dispatches menu and toolbar commands to methods on the Dalsalio owner by exact, case-sensitive
 * match on the action command string. The command is first stored in the static Dalsalio.Curr_Act.
 * If the merge result is dirty and the command is one of the nine guarded below, the user must
 * confirm; declining stops dispatch. The block-picking commands mark the merge dirty once
 * Dalsalio.initialized is true. A command matching no branch has no effect beyond setting
 * Curr_Act.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class MenuActionListener implements ActionListener {

    // Reference to Dalsalio main class
    public final Dalsalio owner;

    // *****************************************************************************************
    // *************************************** CONSTRUCTOR *************************************
    public MenuActionListener(Dalsalio root) {
        owner = root;
    }

    // *****************************************************************************************
    // *************************************** actionPerformed *********************************
    @Override
    public final void actionPerformed(ActionEvent e) {
        String aet = e.getActionCommand();
        // Stored before the confirmation prompt, so Curr_Act changes even when the user then
        // declines.
        Dalsalio.Curr_Act = aet;
        if (owner.Merge_Is_Dirty) {
            // Only these commands prompt; commands such as Save, SavMerg or Undo run without
            // asking even when the merge is dirty.
            if (aet.equals("Open1") || aet.equals("Compare") ||
                    aet.equals("Merge") || aet.equals("SMerge") ||
                    aet.equals("Diropen") || aet.equals("Dircompare") ||
                    aet.equals("Show") || aet.equals("Ignor") ||
                    aet.equals("Exit")) {
                int n = JOptionPane.showConfirmDialog(
                        Dalsalio.mainFrame,
                        MessageBundle.getString("cd_MergeFile.text"),
                        MessageBundle.getString("cd_MergeFile.title"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                // showConfirmDialog returns 0 for YES_OPTION, which clears the dirty flag before
                // the action runs. No, or closing the dialog (-1), returns without dispatching.
                if (n == 0) owner.Merge_Is_Dirty = false;
                else return;
            }
        }
        // Branches are tested in order and each command matches at most one of them.
        if (aet.equals("Open1"))
            owner.openFiles();
        else if (aet.equals("Compare")) {
            owner.recompareDirs();
        } else if (aet.equals("Merge")) {
            owner.Merge_Action();
        } else if (aet.equals("SMerge"))
            owner.openParFile();
        else if (aet.equals("Diropen"))
            owner.openDirectories();
        else if (aet.equals("Dircompare")) {
            owner.Dir_CompSel_Action();
        } else if (aet.equals("SavMerg"))
            owner.saveMerge();
        else if (aet.equals("Save"))
            owner.saveJifFile();
        else if (aet.equals("SavRCS"))
            owner.saveRcsFile();
        else if (aet.equals("SavHTML"))
            owner.saveHtml();
        else if (aet.equals("Print"))
            owner.printDocument();
        else if (aet.equals("SavSet"))
            owner.saveSettings();
        else if (aet.equals("Exit"))
            owner.exitApp();
        else if (aet.equals("Undo"))
            owner.undoEdit();
        else if (aet.equals("Redo"))
            owner.redo();
        else if (aet.equals("Cut"))
            owner.cutSelection();
        else if (aet.equals("Copy"))
            owner.copySelection();
        else if (aet.equals("Paste"))
            owner.pasteIntoMerge();
        else if (aet.equals("Selt"))
            owner.selectAllResult();
        else if (aet.equals("Sel1"))
            owner.selectAllFirst();
        else if (aet.equals("Sel2"))
            owner.selectAllSecond();
        else if (aet.equals("1stB")) {
            // Picking a block marks the merge dirty only once Dalsalio.initialized is true.
            if (Dalsalio.initialized) owner.Merge_Is_Dirty = true;
            owner.selectFirst();
        } else if (aet.equals("2ndB")) {
            // Same rule as 1stB: the flag is set before the selection method runs.
            if (Dalsalio.initialized) owner.Merge_Is_Dirty = true;
            owner.selectSecond();
        } else if (aet.equals("MidB")) {
            // Same rule again for the middle block.
            if (Dalsalio.initialized) owner.Merge_Is_Dirty = true;
            owner.selectMergeMode();
        } else if (aet.equals("UndB"))
            owner.refreshCompare();
        else if (aet.equals("Show"))
            owner.applyOptions();
        else if (aet.equals("Ignor"))
            owner.Ignore_Action();
        else if (aet.equals("Foco"))
            owner.showFolderCompareOptions();
        else if (aet.equals("Fonts"))
            owner.showFontOptions();
        else if (aet.equals("Color"))
            owner.chooseAndApplyColors();
        else if (aet.equals("Style"))
            owner.applyStyle();
        else if (aet.equals("Write"))
            owner.refreshAndChooseEols();
        else if (aet.equals("Ftype"))
            owner.showFileTypesDialog();
        else if (aet.equals("Tbar"))
            owner.refreshView();
        else if (aet.equals("Fhdr"))
            owner.refreshLayout();
        else if (aet.equals("Sbar"))
            owner.updateLayout();
        else if (aet.equals("Ftre"))
            owner.refreshCompare2();
        else if (aet.equals("Lxlc"))
            owner.Lino_Action(true);
        else if (aet.equals("Vert"))
            owner.Vert_Action();
        else if (aet.equals("Hori"))
            owner.Hori_Action();
        else if (aet.equals("Toge"))
            owner.Toge_Action();
        else if (aet.equals("Find"))
            owner.showFindDialog();
        else if (aet.equals("Ndif"))
            owner.gotoNextDiff("true");
        else if (aet.equals("Pdif"))
            owner.gotoPrevDiff(true);
        else if (aet.equals("Contents"))
            owner.showHelp2();
        else if (aet.equals("Index"))
            owner.Help_Action();
        else if (aet.equals("Search"))
            owner.showHelp();
        else if (aet.equals("About"))
            owner.showAboutDialog();
    }
}
