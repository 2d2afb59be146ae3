/*
 * Wires the main window's menu items and toolbar buttons to the command dispatcher, then builds
 * the objects that depend on the window. A single CommandListener receives nearly all sources.
 * Each source is given the command string that the listener's equality chain tests, so the pairs
 * set here and the branches there must match; several menu items and buttons share a string and so
 * run the same action. The merge list alone gets a MergeListAction. After the wiring, the frame
 * gets its resize listener, the file and folder dialogs are created, the JavaHelp set is loaded if
 * it can be, and curr_Act is set to "lazyinit" as the last step.
 */
package com.dalsalio.dalsalio;

import java.net.URL;

import javax.help.HelpSet;

//=====================================================================================
// COMMAND Listeners SETUP
//=====================================================================================
//
// Get the listeners started, then create the "Combobox" dialogs and the help set
//
public class InitThread extends Thread {

	/**
	 * The component whose fields hold every source wired in run, and which receives the dialogs
	 * and the HelpSet built there.
	 */
	public final DalsalioComp dalsalio;

	public InitThread(DalsalioComp g) {
		dalsalio = g;
		// NORM_PRIORITY - 1 is 4 with the standard value 5, so threads at normal priority or
		// higher may be preferred while this setup runs; the scheduler is free to ignore
		// priorities.
		this.setPriority(Thread.NORM_PRIORITY - 1);
	}

	/**
	 * Sources are wired one after another, so until run reaches a given source, its events reach
	 * no CommandListener.
	 */
	public final void run() { // get listeners going

		// One listener instance is shared by every source below except the merge list; its only
		// field is the final component reference, so sharing it keeps no per-source state.
		CommandListener command = new CommandListener(dalsalio);

		// The toolbars with actions

		dalsalio.fileFirOpen.addActionListener(command);
		// An event carries the source's action command, and a button with none set reports its
		// label text instead, which would match no branch in the listener; openButton below gets
		// the same "Open1".
		dalsalio.fileFirOpen.setActionCommand("Open1"); //$NON-NLS-1$
		dalsalio.treeButton.addActionListener(command);
		// treeButton shares "Diropen" with the fileDirOpen menu item further down.
		dalsalio.treeButton.setActionCommand("Diropen"); //$NON-NLS-1$
		dalsalio.refrButton.addActionListener(command);
		dalsalio.refrButton.setActionCommand("Reload"); //$NON-NLS-1$
		dalsalio.opupButton.addActionListener(command);
		// viewGoUp is given "Dirup" too, so both reach goToParentDirs through the listener.
		dalsalio.opupButton.setActionCommand("Dirup"); //$NON-NLS-1$
		dalsalio.openButton.addActionListener(command);
		dalsalio.openButton.setActionCommand("Open1"); //$NON-NLS-1$
		dalsalio.fileCompare.addActionListener(command);
		dalsalio.fileCompare.setActionCommand("Compare"); //$NON-NLS-1$
		dalsalio.fileOMerg.addActionListener(command);
		dalsalio.fileOMerg.setActionCommand("OMerge"); //$NON-NLS-1$
		dalsalio.fileMerge.addActionListener(command);
		dalsalio.fileMerge.setActionCommand("Merge"); //$NON-NLS-1$
		dalsalio.mergButton.addActionListener(command);
		// The menu item and mergButton both send "Merge", which is guarded by the merge and file
		// dirty checks.
		dalsalio.mergButton.setActionCommand("Merge"); //$NON-NLS-1$
		dalsalio.fileOSMerg.addActionListener(command);
		dalsalio.fileOSMerg.setActionCommand("OSMerge"); //$NON-NLS-1$
		dalsalio.fileSMerge.addActionListener(command);
		dalsalio.fileSMerge.setActionCommand("SMerge"); //$NON-NLS-1$
		dalsalio.smrgButton.addActionListener(command);
		// The menu item and smrgButton both send "SMerge"; "OSMerge" on the item above opens the
		// compare dialog instead.
		dalsalio.smrgButton.setActionCommand("SMerge"); //$NON-NLS-1$
		dalsalio.fileDirOpen.addActionListener(command);
		dalsalio.fileDirOpen.setActionCommand("Diropen"); //$NON-NLS-1$
		dalsalio.fileDirCompare.addActionListener(command);
		dalsalio.fileDirCompare.setActionCommand("Dircompare"); //$NON-NLS-1$
		dalsalio.fileSwap.addActionListener(command);
		dalsalio.fileSwap.setActionCommand("Swap"); //$NON-NLS-1$
		dalsalio.fileSaveMerg.addActionListener(command);
		dalsalio.fileSaveMerg.setActionCommand("SavMerg"); //$NON-NLS-1$
		dalsalio.fileSave1AS.addActionListener(command);
		dalsalio.fileSave1AS.setActionCommand("Sav1AS"); //$NON-NLS-1$
		dalsalio.fileSave2AS.addActionListener(command);
		dalsalio.fileSave2AS.setActionCommand("Sav2AS"); //$NON-NLS-1$
		dalsalio.fileSave.addActionListener(command);
		dalsalio.fileSave.setActionCommand("Save"); //$NON-NLS-1$
		dalsalio.saveButton.addActionListener(command);
		// saveButton sends "Save" like fileSave, not "SavMerg", so it calls save_Action.
		dalsalio.saveButton.setActionCommand("Save"); //$NON-NLS-1$
		dalsalio.sav1Button.addActionListener(command);
		dalsalio.sav1Button.setActionCommand("Sav1AS"); //$NON-NLS-1$
		dalsalio.sav2Button.addActionListener(command);
		dalsalio.sav2Button.setActionCommand("Sav2AS"); //$NON-NLS-1$
		dalsalio.bifoButton.addActionListener(command);
		// bifoButton is set up among the save buttons, but its "Bifo" is an options command, also
		// set on optsBifo further down.
		dalsalio.bifoButton.setActionCommand("Bifo"); //$NON-NLS-1$
		dalsalio.fileSaveRCS.addActionListener(command);
		dalsalio.fileSaveRCS.setActionCommand("SavRCS"); //$NON-NLS-1$
		dalsalio.fileSaveHTML.addActionListener(command);
		dalsalio.fileSaveHTML.setActionCommand("SavHTML"); //$NON-NLS-1$
		dalsalio.filePrint.addActionListener(command);
		dalsalio.filePrint.setActionCommand("Print"); //$NON-NLS-1$
		dalsalio.printButton.addActionListener(command);
		dalsalio.printButton.setActionCommand("Print"); //$NON-NLS-1$
		dalsalio.fileSavSet.addActionListener(command);
		dalsalio.fileSavSet.setActionCommand("SavSet"); //$NON-NLS-1$
		dalsalio.fileExit.addActionListener(command);
		// "Exit" passes through all three dirty checks in the listener; after a Yes to the merge
		// warning, the merge flag is the only one it leaves set.
		dalsalio.fileExit.setActionCommand("Exit"); //$NON-NLS-1$
		dalsalio.mergOcvs.addActionListener(command);
		dalsalio.mergOcvs.setActionCommand("Ocvs"); //$NON-NLS-1$
		dalsalio.mergOsav.addActionListener(command);
		// "Ocvs" and "Osav" are in all three dirty-check lists, so either can bring up a
		// confirmation first.
		dalsalio.mergOsav.setActionCommand("Osav"); //$NON-NLS-1$
		dalsalio.copyButton.addActionListener(command);
		dalsalio.copyButton.setActionCommand("Copy"); //$NON-NLS-1$
		dalsalio.pasteButton.addActionListener(command);
		dalsalio.pasteButton.setActionCommand("Paste"); //$NON-NLS-1$
		dalsalio.markButton.addActionListener(command);
		dalsalio.markButton.setActionCommand("Mark"); //$NON-NLS-1$
		dalsalio.flipButton.addActionListener(command);
		dalsalio.flipButton.setActionCommand("Flip"); //$NON-NLS-1$

		// The three block buttons send "1stB", "2ndB" and "MidB", which mark the merge result as
		// changed while mergeDone is false.
		dalsalio.guif1st_But.addActionListener(command);
		dalsalio.guif1st_But.setActionCommand("1stB"); //$NON-NLS-1$
		dalsalio.guif2nd_But.addActionListener(command);
		dalsalio.guif2nd_But.setActionCommand("2ndB"); //$NON-NLS-1$
		dalsalio.guifMid_But.addActionListener(command);
		dalsalio.guifMid_But.setActionCommand("MidB"); //$NON-NLS-1$
		dalsalio.editUndo.addActionListener(command);
		dalsalio.editUndo.setActionCommand("Undo"); //$NON-NLS-1$
		dalsalio.editRedo.addActionListener(command);
		dalsalio.editRedo.setActionCommand("Redo"); //$NON-NLS-1$
		dalsalio.editCut.addActionListener(command);
		dalsalio.editCut.setActionCommand("Cut"); //$NON-NLS-1$
		dalsalio.editCopy.addActionListener(command);
		dalsalio.editCopy.setActionCommand("Copy"); //$NON-NLS-1$
		dalsalio.editPaste.addActionListener(command);
		dalsalio.editPaste.setActionCommand("Paste"); //$NON-NLS-1$
		dalsalio.editMark.addActionListener(command);
		dalsalio.editMark.setActionCommand("Mark"); //$NON-NLS-1$
		dalsalio.editFlip.addActionListener(command);
		dalsalio.editFlip.setActionCommand("Flip"); //$NON-NLS-1$
		dalsalio.editRep1.addActionListener(command);
		dalsalio.editRep1.setActionCommand("Rep1"); //$NON-NLS-1$
		dalsalio.editRep2.addActionListener(command);
		dalsalio.editRep2.setActionCommand("Rep2"); //$NON-NLS-1$
		// The toolbar buttons rep1Button and rep2Button repeat the menu items' "Rep1" and "Rep2".
		dalsalio.rep1Button.addActionListener(command);
		dalsalio.rep1Button.setActionCommand("Rep1"); //$NON-NLS-1$
		dalsalio.rep2Button.addActionListener(command);
		dalsalio.rep2Button.setActionCommand("Rep2"); //$NON-NLS-1$
		dalsalio.editSelt.addActionListener(command);
		dalsalio.editSelt.setActionCommand("Selt"); //$NON-NLS-1$
		dalsalio.editSel1.addActionListener(command);
		dalsalio.editSel1.setActionCommand("Sel1"); //$NON-NLS-1$
		dalsalio.editSel2.addActionListener(command);
		dalsalio.editSel2.setActionCommand("Sel2"); //$NON-NLS-1$
		// Help commands are routed through the same listener. They depend on dalsalioHS, which is
		// only set at the end of this method.
		dalsalio.helpContents.addActionListener(command);
		dalsalio.helpContents.setActionCommand("Contents"); //$NON-NLS-1$
		dalsalio.helpIndex.addActionListener(command);
		dalsalio.helpIndex.setActionCommand("Index"); //$NON-NLS-1$
		dalsalio.helpSearch.addActionListener(command);
		dalsalio.helpSearch.setActionCommand("Search"); //$NON-NLS-1$
		dalsalio.helpWWW.addActionListener(command);
		// WWW, Online and Support call three different methods: openWebsite, showWebHelp and
		// showHelp.
		dalsalio.helpWWW.setActionCommand("WWW"); //$NON-NLS-1$
		dalsalio.helpOnline.addActionListener(command);
		dalsalio.helpOnline.setActionCommand("Online"); //$NON-NLS-1$
		dalsalio.helpSupport.addActionListener(command);
		dalsalio.helpSupport.setActionCommand("Support"); //$NON-NLS-1$
		dalsalio.helpAbout.addActionListener(command);
		dalsalio.helpAbout.setActionCommand("About"); //$NON-NLS-1$
		dalsalio.ignoButton.addActionListener(command);
		// ignoButton and optsIgno both send "Ignor", and showButton and optsShow both send "Show";
		// these commands are in the dirty-check lists.
		dalsalio.ignoButton.setActionCommand("Ignor"); //$NON-NLS-1$
		dalsalio.showButton.addActionListener(command);
		dalsalio.showButton.setActionCommand("Show"); //$NON-NLS-1$
		dalsalio.fontButton.addActionListener(command);
		dalsalio.fontButton.setActionCommand("Fonts"); //$NON-NLS-1$
		dalsalio.coloButton.addActionListener(command);
		dalsalio.coloButton.setActionCommand("Color"); //$NON-NLS-1$
		dalsalio.stylButton.addActionListener(command);
		dalsalio.stylButton.setActionCommand("Style"); //$NON-NLS-1$
		dalsalio.optsIgno.addActionListener(command);
		dalsalio.optsIgno.setActionCommand("Ignor"); //$NON-NLS-1$
		dalsalio.optsShow.addActionListener(command);
		dalsalio.optsShow.setActionCommand("Show"); //$NON-NLS-1$
		dalsalio.optsFoco.addActionListener(command);
		dalsalio.optsFoco.setActionCommand("Foco"); //$NON-NLS-1$
		dalsalio.optsFsho.addActionListener(command);
		dalsalio.optsFsho.setActionCommand("Fsho"); //$NON-NLS-1$
		dalsalio.fignButton.addActionListener(command);
		// fignButton sends "Foco", so it runs Foco_Action just as optsFoco does.
		dalsalio.fignButton.setActionCommand("Foco"); //$NON-NLS-1$
		dalsalio.fshoButton.addActionListener(command);
		dalsalio.fshoButton.setActionCommand("Fsho"); //$NON-NLS-1$
		dalsalio.optsBifo.addActionListener(command);
		dalsalio.optsBifo.setActionCommand("Bifo"); //$NON-NLS-1$
		dalsalio.optsFont.addActionListener(command);
		dalsalio.optsFont.setActionCommand("Fonts"); //$NON-NLS-1$
		dalsalio.optsColo.addActionListener(command);
		dalsalio.optsColo.setActionCommand("Color"); //$NON-NLS-1$
		dalsalio.optsStyl.addActionListener(command);
		dalsalio.optsStyl.setActionCommand("Style"); //$NON-NLS-1$
		dalsalio.optsWrit.addActionListener(command);
		dalsalio.optsWrit.setActionCommand("Write"); //$NON-NLS-1$
		dalsalio.optsEnco.addActionListener(command);
		dalsalio.optsEnco.setActionCommand("Encod"); //$NON-NLS-1$
		dalsalio.optsFtyp.addActionListener(command);
		dalsalio.optsFtyp.setActionCommand("Ftype"); //$NON-NLS-1$
		dalsalio.viewRelo.addActionListener(command);
		dalsalio.viewRelo.setActionCommand("Reload"); //$NON-NLS-1$
		dalsalio.viewGoUp.addActionListener(command);
		dalsalio.viewGoUp.setActionCommand("Dirup"); //$NON-NLS-1$
		dalsalio.viewRefr.addActionListener(command);
		dalsalio.viewRefr.setActionCommand("Refr"); //$NON-NLS-1$
		dalsalio.viewTops.addActionListener(command);
		dalsalio.viewTops.setActionCommand("Tops"); //$NON-NLS-1$

		dalsalio.viewVert.addActionListener(command);
		dalsalio.viewVert.setActionCommand("Vert"); //$NON-NLS-1$
		dalsalio.refvButton.addActionListener(command);
		// refvButton sends "Refr" like viewRefr, so both repaint and then refresh.
		dalsalio.refvButton.setActionCommand("Refr"); //$NON-NLS-1$
		dalsalio.vertButton.addActionListener(command);
		dalsalio.vertButton.setActionCommand("Vert"); //$NON-NLS-1$
		dalsalio.horiButton.addActionListener(command);
		dalsalio.horiButton.setActionCommand("Hori"); //$NON-NLS-1$
		dalsalio.togeButton.addActionListener(command);
		dalsalio.togeButton.setActionCommand("Toge"); //$NON-NLS-1$

		dalsalio.viewVert.setActionCommand("Vert"); //$NON-NLS-1$
		dalsalio.viewHori.addActionListener(command);
		dalsalio.viewHori.setActionCommand("Hori"); //$NON-NLS-1$
		dalsalio.viewToge.addActionListener(command);
		dalsalio.viewToge.setActionCommand("Toge"); //$NON-NLS-1$
		dalsalio.toolFind.addActionListener(command);
		dalsalio.toolFind.setActionCommand("Find"); //$NON-NLS-1$
		dalsalio.findButton.addActionListener(command);
		dalsalio.findButton.setActionCommand("Find"); //$NON-NLS-1$
		dalsalio.toolNatt.addActionListener(command);
		dalsalio.toolNatt.setActionCommand("Natt"); //$NON-NLS-1$
		dalsalio.nexaButton.addActionListener(command);
		dalsalio.nexaButton.setActionCommand("Natt"); //$NON-NLS-1$
		dalsalio.toolCatt.addActionListener(command);
		// toolCatt goes to gotoPrevMergeBlock; no toolbar button here is given "Catt".
		dalsalio.toolCatt.setActionCommand("Catt"); //$NON-NLS-1$
		dalsalio.toolPatt.addActionListener(command);
		dalsalio.toolPatt.setActionCommand("Patt"); //$NON-NLS-1$
		dalsalio.preaButton.addActionListener(command);
		dalsalio.preaButton.setActionCommand("Patt"); //$NON-NLS-1$
		dalsalio.toolNdif.addActionListener(command);
		dalsalio.toolNdif.setActionCommand("Ndif"); //$NON-NLS-1$
		dalsalio.nexdButton.addActionListener(command);
		// nexdButton and toolNdif share "Ndif", and predButton and toolPdif share "Pdif".
		dalsalio.nexdButton.setActionCommand("Ndif"); //$NON-NLS-1$
		dalsalio.toolPdif.addActionListener(command);
		dalsalio.toolPdif.setActionCommand("Pdif"); //$NON-NLS-1$
		dalsalio.predButton.addActionListener(command);
		dalsalio.predButton.setActionCommand("Pdif"); //$NON-NLS-1$
		// the merge list gets its own listener
		MergeListAction mergev2 = new MergeListAction(dalsalio);
		// The merge list gets MergeListAction instead of the shared listener; "CBlist" has no
		// branch in CommandListener.
		dalsalio.mrgList.addActionListener(mergev2);
		dalsalio.mrgList.setActionCommand("CBlist"); //$NON-NLS-1$

		// The resize listener is added to the frame only after all commands are wired.
		dalsalio.fr.addComponentListener(dalsalio.Dalsalio_Resized);

		// Both dialogs are built once here, after the listeners, and stored on dalsalio; code that
		// opens them needs this thread to have reached this point.
		dalsalio.filecomboDialog = new FileComboDialog(dalsalio.fr, true, false,
				dalsalio.this_dalsalio);

		// The Folder ComboBoxList Dialog

		dalsalio.foldercomboDialog = new FolderComboDialog(dalsalio.fr, true,
				dalsalio.this_dalsalio);

		// trying to get the Help working

		try { // Find the file
			// The HelpSet searches through this loader, the one that loaded DalsalioComp.
			ClassLoader cl = DalsalioComp.class.getClassLoader(); // get the loader that loaded our package
			// There is no leading slash, so the path is relative to this class's package:
			// com/dalsalio/dalsalio/help/DalsalioHelp.hs.
			URL url = this.getClass().getResource("help/DalsalioHelp.hs"); //$NON-NLS-1$
			// Create HelpSet
			dalsalio.dalsalioHS = new HelpSet(cl, url);
		} catch (Exception e) {
			// On any failure dalsalioHS is not assigned by this method, and startup continues
			// without help.
			System.err.println("Help Set help/DalsalioHelp not found"); //$NON-NLS-1$
		} catch (ExceptionInInitializerError er) {
			// ExceptionInInitializerError is an Error, not an Exception, so the first catch does
			// not take it. This branch prints the exception raised during static initialisation,
			// leaves dalsalioHS unassigned, and lets run go on.
			System.err.println("initialization error:"); //$NON-NLS-1$
			er.getException().printStackTrace();
		}

		// Written last, after the help attempt, so "lazyinit" in curr_Act marks this run as
		// finished. It replaces any command the listener stored there in the meantime, and the
		// next command replaces it in turn.
		dalsalio.curr_Act = "lazyinit"; //$NON-NLS-1$
	}
}
