/*
 * Routes every menu and toolbar command string to one method on the shared DalsalioComp. Each
 * event first passes a time check that can end the program, then records the command in curr_Act.
 * Next, up to three confirmation dialogs guard unsaved merge, first-file and second-file state.
 * Only then does a chain of equality tests pick the action. A No in any dialog returns before the
 * action runs. The strings are assigned to their sources in InitThread, so a string changed on one
 * side must be changed on the other.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * One instance can serve many sources, and its only state is the final reference to the component,
 * so nothing is kept from one event to the next.
 */
public class CommandListener implements ActionListener { // Process the menu
    // and toolbar commands
    
    public final DalsalioComp dalsalio;
    
    /**
     * g becomes the component every command acts on; it must not be null, because the first step
     * of each event reads a field of it.
     */
    public CommandListener(DalsalioComp g) {
        dalsalio = g;
    }
    
    /**
     * Declared final, so a subclass cannot replace the dispatch; it runs on the thread that fires
     * the event, which for menu items and buttons is the Swing event thread.
     */
    public final void actionPerformed(ActionEvent e) {
        // A runNowsecs of zero turns the check off. Both sides are whole seconds, since getTime
        // gives milliseconds and is divided by 1000. The limit is 2*24*3600 = 172800 seconds, so
        // with runNowsecs 1000 the program goes on at nowsecs 173800 and exits at 173801.
        if ((dalsalio.runNowsecs != 0)) {
            long
              nowsecs = (new Date()).getTime() / 1000;
            // stop once more than two days have passed since runNowsecs
            if (dalsalio.runNowsecs + 2*24*3600 < nowsecs) {
                JOptionPane.showMessageDialog
                        (dalsalio.fr, ReBu.grbGet("cd_BTTF3.text"), //$NON-NLS-1$
                        ReBu.grbGet("cd_BTTF.title"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                // Exit status 13 ends the JVM at once, so no confirmation dialog and no command
                // below runs for this event.
                System.exit(13);
            }
        }
        String command = e.getActionCommand();
        // Written before the confirmations, so curr_Act holds the command even when the user then
        // answers No and nothing else happens.
        dalsalio.curr_Act = command;
        // merge_Is_Dirty is static on DalsalioComp, so it is one flag shared by all instances. These
        // commands would replace or leave the merge result.
        if ((DalsalioComp.merge_Is_Dirty) &&
            (command.equals("Open1") || command.equals("Compare") || //$NON-NLS-1$ //$NON-NLS-2$
            command.equals("Reload") || command.equals("OMerge") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Merge") || command.equals("OSMerge") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("SMerge") || command.equals("Ocvs") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Osav") || command.equals("Diropen") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Dircompare") || command.equals("Swap") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Doit") || command.equals("Browse") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Show") || command.equals("Ignor") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Exit"))) //$NON-NLS-1$
        {
            // Only an explicit Yes goes on; No, or closing the dialog, returns before any flag is
            // cleared or the command runs.
            if (JOptionPane.showConfirmDialog //
                    (dalsalio.fr, ReBu.grbGet("cd_MergeFile.text"), //$NON-NLS-1$
                        ReBu.grbGet("cd_MergeFile.title"), //$NON-NLS-1$
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                return;
            // Exit leaves the shared flag set; every other listed command clears it here, before
            // the command itself runs.
            if (!command.equals("Exit")) //$NON-NLS-1$
                DalsalioComp.merge_Is_Dirty = false;
            // no need to warn once more!
        }
        // This list and the second file's lack "Doit" and "Browse", which only the merge check
        // includes. The checks run merge first, then first file, then second: if the merge answer
        // is Yes and the first-file answer is No, merge_Is_Dirty is already false and the method
        // returns without running the command.
        if (dalsalio.fir_Is_Dirty &&
            (command.equals("Open1") || command.equals("Compare") || //$NON-NLS-1$ //$NON-NLS-2$
            command.equals("Reload") || //$NON-NLS-1$
                command.equals("OMerge") || //$NON-NLS-1$
                command.equals("Merge") || command.equals("OSMerge") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("SMerge") || command.equals("Ocvs") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Osav") || command.equals("Diropen") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Dircompare") || command.equals("Swap") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Show") || command.equals("Ignor") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Exit"))) //$NON-NLS-1$
        {
            if (JOptionPane.showConfirmDialog //
                    (dalsalio.fr, ReBu.grbGet("cd_FirDirty.text"), //$NON-NLS-1$
                        ReBu.grbGet("cd_FirDirty.title"), //$NON-NLS-1$
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                return;
            // Cleared for every listed command, Exit included, unlike the merge flag.
            dalsalio.fir_Is_Dirty = false;
        }
        // Same list as the first file's check.
        if (dalsalio.sec_Is_Dirty &&
            (command.equals("Open1") || command.equals("Compare") || //$NON-NLS-1$ //$NON-NLS-2$
            command.equals("Reload") || //$NON-NLS-1$
            command.equals("OMerge") || command.equals("Merge") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("OSMerge") || command.equals("SMerge") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Ocvs") || command.equals("Osav") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Diropen") || command.equals("Dircompare") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Swap") || //$NON-NLS-1$
                command.equals("Show") || command.equals("Ignor") || //$NON-NLS-1$ //$NON-NLS-2$
                command.equals("Exit"))) //$NON-NLS-1$
        {
            if (JOptionPane.showConfirmDialog //
                    (dalsalio.fr, ReBu.grbGet("cd_SecDirty.text"), //$NON-NLS-1$
                        ReBu.grbGet("cd_SecDirty.title"), //$NON-NLS-1$
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                return;
            dalsalio.sec_Is_Dirty = false;
        }
        // Commands are compared with equals, so a change in case or spelling here or in InitThread
        // leaves that source with no branch.
        if (command.equals("Open1")) { //$NON-NLS-1$
            // The comparison runs only when Open1_Action returns true; with false nothing more
            // happens for this event.
            if (dalsalio.Open1_Action(false))
                dalsalio.Compare_Action(false);
        }
        else if (command.equals("Compare")) { //$NON-NLS-1$
            dalsalio.Compare_Action(false);
        }
        else if (command.equals("OMerge")) { //$NON-NLS-1$
            dalsalio.Open_merge_Action();
        } else if (command.equals("Merge")) { //$NON-NLS-1$
            dalsalio.merge_Action();
        }
        else if (command.equals("OSMerge")) { //$NON-NLS-1$
            dalsalio.showCompareDialog();
        } else if (command.equals("SMerge")) { //$NON-NLS-1$
            dalsalio.Smartmerge_Doit();
        } else if (command.equals("Diropen")) { //$NON-NLS-1$
            dalsalio.Diropen_Action();
        } else if (command.equals("Reload")) { //$NON-NLS-1$
            // Reload repeats the directory comparison while compare_Dirs is set, and the file
            // comparison otherwise, making the same calls as Dircompare and Compare.
            if (dalsalio.compare_Dirs)
                dalsalio.Dir_CompSel_Action();
            else dalsalio.Compare_Action(false);
        } else if (command.equals("Dircompare")) { //$NON-NLS-1$
            dalsalio.Dir_CompSel_Action();
        }
        else if (command.equals("Dirup")) { //$NON-NLS-1$
            dalsalio.goToParentDirs();
        } // opens parent
        else if (command.equals("Swap")) { //$NON-NLS-1$
            dalsalio.Swap_Action();
        } else if (command.equals("SavMerg")) { //$NON-NLS-1$
            dalsalio.SavMerg_Action();
        } else if (command.equals("Sav1AS")) { //$NON-NLS-1$
            dalsalio.Sav1AS_Action();
        } else if (command.equals("Sav2AS")) { //$NON-NLS-1$
            dalsalio.Sav2AS_Action();
        } else if (command.equals("Save")) { //$NON-NLS-1$
            dalsalio.save_Action();
        } else if (command.equals("SavRCS")) { //$NON-NLS-1$
            dalsalio.SavRCS_Action();
        } else if (command.equals("SavHTML")) { //$NON-NLS-1$
            dalsalio.SavHTML_Action();
        }
        else if (command.equals("Print")) { //$NON-NLS-1$
            dalsalio.Print_Action();
        } else if (command.equals("SavSet")) { //$NON-NLS-1$
            dalsalio.showSaveSetsDialog();
        }
        else if (command.equals("Exit")) { //$NON-NLS-1$
            dalsalio.quitApp();
        }
        else if (command.equals("Ocvs")) { //$NON-NLS-1$
            dalsalio.Ocvs_Action();
        } else if (command.equals("Osav")) { //$NON-NLS-1$
            dalsalio.Osav_Action();
        }
        else if (command.equals("Undo")) { //$NON-NLS-1$
            dalsalio.Undo_Action();
        } else if (command.equals("Redo")) { //$NON-NLS-1$
            dalsalio.Redo_Action();
        }
        else if (command.equals("Cut")) { //$NON-NLS-1$
            dalsalio.Cut_Action();
        }
        else if (command.equals("Copy")) { //$NON-NLS-1$
            dalsalio.Copy_Action();
        } else if (command.equals("Paste")) { //$NON-NLS-1$
            dalsalio.Paste_Action();
        } else if (command.equals("Mark")) { //$NON-NLS-1$
            dalsalio.Mark_Action();
        } else if (command.equals("Flip")) { //$NON-NLS-1$
            dalsalio.Flip_Action();
        } else if (command.equals("Rep1")) { //$NON-NLS-1$
            dalsalio.Rep1_Action();
        } else if (command.equals("Rep2")) { //$NON-NLS-1$
            dalsalio.Rep2_Action();
        } else if (command.equals("Selt")) { //$NON-NLS-1$
            dalsalio.selectAllText();
        } else if (command.equals("Sel1")) { //$NON-NLS-1$
            dalsalio.selectAllLeft();
        } else if (command.equals("Sel2")) { //$NON-NLS-1$
            dalsalio.selectAllRight();
        }
        else if (command.equals("1stB")) { //$NON-NLS-1$
            // While mergeDone is false, picking a block side marks the shared merge result as
            // changed, so the merge check above asks before a later command replaces it; once
            // mergeDone is true the flag is left as it is.
            if (!dalsalio.mergeDone)
                DalsalioComp.merge_Is_Dirty = true;
            dalsalio.selectFirstSide();
        }
        else if (command.equals("2ndB")) { //$NON-NLS-1$
            if (!dalsalio.mergeDone)
                DalsalioComp.merge_Is_Dirty = true;
            dalsalio.selectSecondSide();
        }
        else if (command.equals("MidB")) { //$NON-NLS-1$
            if (!dalsalio.mergeDone)
                DalsalioComp.merge_Is_Dirty = true;
            dalsalio.mergeOrSaveAction();
        }
        else if (command.equals("UndB")) { //$NON-NLS-1$
            dalsalio.Undo_block_Action();
        }
        else if (command.equals("Show")) { //$NON-NLS-1$
            dalsalio.show_Action();
        }
        else if (command.equals("Ignor")) { //$NON-NLS-1$
            dalsalio.ignore_Action();
        }
        else if (command.equals("Foco")) { //$NON-NLS-1$
            dalsalio.Foco_Action();
        }
        else if (command.equals("Fsho")) { //$NON-NLS-1$
            dalsalio.Fsho_Action();
        }
        else if (command.equals("Bifo")) { //$NON-NLS-1$
            dalsalio.Bifo_Action();
        }
        else if (command.equals("Fonts")) { //$NON-NLS-1$
            dalsalio.Fonts_Action();
        }
        else if (command.equals("Color")) { //$NON-NLS-1$
            dalsalio.Colors_Action();
        }
        else if (command.equals("Style")) { //$NON-NLS-1$
            dalsalio.Styles_Action();
        }

        else if (command.equals("Write")) { //$NON-NLS-1$
            dalsalio.Writes_Action();
        }

        else if (command.equals("Encod")) { //$NON-NLS-1$
            dalsalio.Encode_Action();
        }

        else if (command.equals("Ftype")) { //$NON-NLS-1$
            dalsalio.Ftypes_Action();
        }

        else if (command.equals("Reset")) { //$NON-NLS-1$
            dalsalio.Resets_Action();
        }

        else if (command.equals("Refr")) { //$NON-NLS-1$
            // The immediate repaint comes first, then Refr_Action, the same refresh
            // DiffHighlightThread schedules after it fills hilit_pos.
            dalsalio.RePaint_Immed();
            dalsalio.Refr_Action();
        }

        else if (command.equals("Tops")) { //$NON-NLS-1$
            dalsalio.showToolbarOptions();
        }
    
    
        else if (command.equals("Vert")) { //$NON-NLS-1$
            dalsalio.Vert_Action();
        }

        else if (command.equals("Hori")) { //$NON-NLS-1$
            dalsalio.Hori_Action();
        } 

        else if (command.equals("Toge")) { //$NON-NLS-1$
            dalsalio.Toge_Action();
        }

        else if (command.equals("Find")) { //$NON-NLS-1$
            dalsalio.Find_Action();
        }
        else if (command.equals("Next")) { //$NON-NLS-1$
            // Find next: searches again for the find dialog's text, or opens the dialog while it is empty.
            dalsalio.lAction.Find_Action(true);
        }
        
        else if (command.equals("Natt")) { //$NON-NLS-1$
            dalsalio.Natt_Action();
        }
        else if (command.equals("Catt")) { //$NON-NLS-1$
            dalsalio.gotoPrevMergeBlock();
        }
        else if (command.equals("Patt")) { //$NON-NLS-1$
            dalsalio.Patt_Action();
        }

        else if (command.equals("Ndif")) { //$NON-NLS-1$
            // The argument is the string literal "true", not the boolean that Pdif_Action receives
            // below.
            dalsalio.Ndif_Action("true"); //$NON-NLS-1$
        }
        else if (command.equals("Pdif")) { //$NON-NLS-1$
            dalsalio.Pdif_Action(true);
        }
        else if (command.equals("Contents")) { //$NON-NLS-1$
            // The help sources are wired in InitThread before the HelpSet is created there, so
            // these branches can run while dalsalioHS is still unassigned.
            dalsalio.Content_Action();
        }
        else if (command.equals("Index")) { //$NON-NLS-1$
            dalsalio.Index_Action();
        }
        else if (command.equals("Search")) { //$NON-NLS-1$
            dalsalio.Search_Action();
        }
        else if (command.equals("WWW")) { //$NON-NLS-1$
            dalsalio.openWebsite();
        }
        else if (command.equals("Online")) { //$NON-NLS-1$
            dalsalio.showWebHelp();
        }
        else if (command.equals("Support")) { //$NON-NLS-1$
            dalsalio.showHelp();
        }
        else if (command.equals("About")) { //$NON-NLS-1$
            // Last branch; a command matched by none of the tests above, such as "Doit" or
            // "Browse", ends here with only curr_Act changed and any confirmed dirty flag cleared.
            dalsalio.About_Action();
        }
    }
}
