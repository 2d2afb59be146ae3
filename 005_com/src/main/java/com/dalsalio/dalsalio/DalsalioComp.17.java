package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * Split pane that also owns the toolbars, menu items and buttons of the view. Its toolbars are
 * laid out in two rows: guiftbar on top and guifobar below.
 */
public class DalsalioComp extends JSplitPane  {

	/**
	 * Dialogs are built from this frame in runLazyInit only when it is non-null.
	 */
	public JFrame fr;

	/**
	 * Set on first use by reWrapBars from pcom when still null; save_Action and the save-sets
	 * dialog use it as owner.
	 */
	public Frame afr;

	//	our containing component
	public Component pcom;
	/**
	 * Handed to both combo dialogs in runLazyInit, so it must be set before that call whenever fr
	 * is non-null.
	 */
	public DalsalioComp this_dalsalio;

	public JPanel guifsrak;
	public JComboBox mrgList;
	public JButton guif1st_But;
	public JButton guifMid_But;
	public JButton guif2nd_But;


	//  toolbars
	public JPanel guiftbar;
	public JToolBar guiftolb;
	public JToolBar guifedib;
	public JToolBar guifnavb;
	public JPanel guifobar;
	public JToolBar guifopvb;
	public JToolBar guifstyb;
	public JToolBar guifvewb;

	//  flags if a bar is open in interior of toolbar
    public boolean yBarint=false;
    public boolean vBarint=false;
    public boolean nBarint=false;
    
    public FileComboDialog filecomboDialog=null;
    public FolderComboDialog foldercomboDialog=null;
    public JButton helpButton;
    /**
     * Stays "init" until runLazyInit has attached every listener, then becomes "lazyinit".
     */
    public String curr_Act ="init";
	
	// menu File 
    public JMenuItem  	fileFirOpen = 
        createMenuItem(ReBu.grbGet("mi_FOpen.text"),
                       ReBu.grbGetc("mi_FOpen.key"));
    public JMenuItem  	fileCompare =
        createMenuItem(ReBu.grbGet("mi_CompF.text"),
                       ReBu.grbGetc("mi_CompF.key"));
    public JMenuItem  	fileDirOpen =
        createMenuItem(ReBu.grbGet("mi_DOpen.text"),
                       ReBu.grbGetc("mi_DOpen.key"));
    public JMenuItem  	fileDirCompare =
        createMenuItem(ReBu.grbGet("mi_CompD.text"),
                       ReBu.grbGetc("mi_CompD.key"));
    public JMenuItem  	fileOMerg =
        createMenuItem(ReBu.grbGet("mi_OMerg.text"),
                       ReBu.grbGetc("mi_OMerg.key"));
    public JMenuItem  	fileMerge =
        createMenuItem(ReBu.grbGet("mi_Merge.text"),
                       ReBu.grbGetc("mi_Merge.key"));
    public JMenuItem  	fileOSMerg =
        createMenuItem(ReBu.grbGet("mi_OSMer.text"),
                       ReBu.grbGetc("mi_OSMer.key"));
    public JMenuItem  	fileSMerge =
        createMenuItem(ReBu.grbGet("mi_SMerg.text"),
                       ReBu.grbGetc("mi_SMerg.key"));
    public JMenuItem  	fileSaveMerg =
        createMenuItem(ReBu.grbGet("mi_SavMr.text"),
                       ReBu.grbGetc("mi_SavMr.key"));
    public JMenuItem  	fileSave1AS =
        createMenuItem(ReBu.grbGet("mi_Sav1A.text"),
                       ReBu.grbGetc("mi_Sav1A.key"));
    public JMenuItem  	fileSave2AS =
        createMenuItem(ReBu.grbGet("mi_Sav2A.text"),
                       ReBu.grbGetc("mi_Sav2A.key"));
    public JMenuItem  	fileSave =
        createMenuItem(ReBu.grbGet("mi_SavJi.text"),
                       ReBu.grbGetc("mi_SavJi.key"));
    public JMenuItem  	fileSaveRCS =
        createMenuItem(ReBu.grbGet("mi_SavRc.text"),
                       ReBu.grbGetc("mi_SavRc.key"));
    public JMenuItem  	fileSaveHTML =
        createMenuItem(ReBu.grbGet("mi_SavHt.text"),
                       ReBu.grbGetc("mi_SavHt.key"));
    /**
     * The items below are used in runLazyInit without a null check, so all must be assigned before
     * it runs.
     */
    public JMenuItem  	fileSavSet;

    public JMenuItem   filePrint;

    public JMenuItem  	fileExit;

    public JMenuItem   mergOcvs, mergOsav;

    public JMenuItem  	editUndo, editRedo, editCut,
        editCopy, editPaste, editMark, editFlip,
        editRep1, editRep2, editSelt, editSel1, editSel2;

    public JMenuItem   optsIgno, optsShow, optsFoco, optsFsho,
        optsBifo, optsFont, optsColo, optsStyl, optsWrit,
        optsEnco, optsFtyp, optsRset;

    public JMenuItem   viewRelo, viewGoUp, viewRefr,
        viewTops;

    public JCheckBox   viewTbar, viewEbar, viewNbar, viewObar, viewYbar, viewVbar;

    public JMenuItem fileSwap;

    public JMenuItem viewVert, viewHori, viewToge;

    public JMenuItem   toolFind, toolNatt, toolCatt,
        toolPatt, toolShiR,
        toolShiN, toolShiD, toolNdif, toolPdif;

    public JMenuItem helpContents, helpIndex;

    /**
     * Rebuilds both toolbar rows for a width. st_len of 0 means use the current width of guifsrak.
     * Widths are read before the rows are emptied, so each bar's last laid-out size is what is
     * measured.
     */
    public final void reWrapBars(int st_len){
        // Clear all three flags first; each one is set again only if its bar lands in the top row
        // this time.
        this.yBarint=false; this.vBarint=false; this.nBarint=false;// interior flags style vew nav

        if (this.afr == null) { 
        	  this.afr=getFrameForComponent(this.pcom);		  
        }
	    int pc_len=(st_len== 0)? this.guifsrak.getSize().width:st_len;
	    int tb_len=this.guiftolb.getSize().width;
	    int eb_len=this.guifedib.getSize().width;
	    int ob_len=this.guifopvb.getSize().width;
	    int yb_len=this.guifstyb.getSize().width;
	    int vb_len=this.guifvewb.getSize().width;
	    int nb_len=this.guifnavb.getSize().width;
	    int mb_len=this.mrgList.getSize().width;
	    Dimension PrefSize = this.mrgList.getPreferredSize();
	    // Cap the merge list at its preferred size so the layout cannot stretch it and break the
	    // width sums below.
	    this.mrgList.setMaximumSize(PrefSize);
        // bars that no longer fit in the available width move to the lower bar
        int qlen_tav0=pc_len;

        // Both rows are cleared and refilled from scratch on every call, so repeated calls do not
        // add a bar twice.
        this.guiftbar.removeAll();
        this.guifobar.removeAll();

        int Qlen=0;

        // Tool, edit and option bars always go in the top row when selected, whatever the width.
        // Only the bars after them are checked against the width.
        if (this.viewTbar.isSelected()){
            this.guiftbar.add(this.guiftolb);
            Qlen+=tb_len;
        }

        if (this.viewEbar.isSelected()){
            this.guiftbar.add(this.guifedib);
            Qlen+=eb_len;
        }

        if (this.viewObar.isSelected()){
            this.guiftbar.add(this.guifopvb);
            Qlen+=ob_len; 
        }
        // The fit test is strict: a bar that would exactly fill the width goes to the lower row.
        // Example: with a width of 800, bars of 200, 150 and 180 give 530, and a style bar of 120
        // makes 650, so it fits. A view bar of 160 would then make 810 and go below.
        if ((this.viewYbar.isSelected()) && ( qlen_tav0 > (Qlen+yb_len))) {
            this.guiftbar.add(this.guifstyb);
            this.yBarint=true;
            Qlen+=yb_len;
        } else if ((this.viewYbar.isSelected()) ){
            this.guifobar.add(this.guifstyb);// add yb bar to Object Bar
            this.guifobar.add(this.guifvewb);
            this.guifobar.add(this.guifnavb);  
            this.guifobar.add(this.mrgList);
            this.guifobar.add(this.helpButton);
            return; // the remaining bars are on the lower bar
        }

        if (this.viewVbar.isSelected() && (qlen_tav0 > (Qlen+vb_len))){
            this.guiftbar.add(this.guifvewb);
            this.vBarint=true;
            Qlen+=vb_len;
        }else if (this.viewVbar.isSelected()){
           
            this.guifobar.add(this.guifvewb);// add vb bar to Object Bar
            this.guifobar.add(this.guifnavb);  
            this.guifobar.add(this.mrgList);
            this.guifobar.add(this.helpButton);
        return; // the remaining bars are on the lower bar
        }
        
        if (this.viewNbar.isSelected()){
            // The nav bar and merge list move together: both must fit in the top row, otherwise
            // both go below.
            if (qlen_tav0 > (Qlen+nb_len+mb_len)) {Qlen+=mb_len;
                this.guiftbar.add(this.guifnavb);
                this.guiftbar.add(this.mrgList);
                this.nBarint=true;
                Qlen+=nb_len;
            } else {
                
                this.guifobar.add(this.guifnavb);// add nb bar to Object Bar 
                this.guifobar.add(this.mrgList); 
                this.guifobar.add(this.helpButton);
            return;
            }
        } 
        // Whatever was placed above, the help button always ends in the lower row.
        this.guifobar.add(this.helpButton);
        
    }

    /**
     * Attaches one shared MenuCommandListener to every menu item and button. A menu item and a
     * button for the same action get the same command string, so both trigger the same handling.
     * Call this once: Swing keeps duplicate listeners, and a second call would fire every action
     * twice.
     */
    public final void runLazyInit() { // attach the action listeners to menu items and buttons
        // A single listener instance serves all commands; it tells them apart only by the action
        // command string.
        MenuCommandListener gci_listZ = new MenuCommandListener(this);

        this.fileFirOpen.addActionListener(gci_listZ);
        this.fileFirOpen.setActionCommand("Open1");
        this.treeButton.addActionListener(gci_listZ);
        this.treeButton.setActionCommand("Diropen");
        this.refrButton.addActionListener(gci_listZ);
        this.refrButton.setActionCommand("Reload");
        this.opupButton.addActionListener(gci_listZ);
        this.opupButton.setActionCommand("Dirup");
        
        this.openButton.addActionListener(gci_listZ);
        this.openButton.setActionCommand("Open1");

        this.fileCompare.addActionListener(gci_listZ);
        this.fileCompare.setActionCommand("Compare");

        this.fileOMerg.addActionListener(gci_listZ);
        this.fileOMerg.setActionCommand("OMerge");

        this.fileMerge.addActionListener(gci_listZ);
        this.fileMerge.setActionCommand("Merge");
        this.mergButton.addActionListener(gci_listZ);
        this.mergButton.setActionCommand("Merge");


        this.fileOSMerg.addActionListener(gci_listZ);
        this.fileOSMerg.setActionCommand("OSMerge");

        this.fileSMerge.addActionListener(gci_listZ);
        this.fileSMerge.setActionCommand("SMerge");
        this.smrgButton.addActionListener(gci_listZ);
        this.smrgButton.setActionCommand("SMerge");

        this.fileDirOpen.addActionListener(gci_listZ);
        this.fileDirOpen.setActionCommand("Diropen");

        this.fileDirCompare.addActionListener(gci_listZ);
        this.fileDirCompare.setActionCommand("Dircompare");

        this.fileSwap.addActionListener(gci_listZ);
        this.fileSwap.setActionCommand("Swap");

        this.fileSaveMerg.addActionListener(gci_listZ);
        this.fileSaveMerg.setActionCommand("SavMerg");
        this.fileSave1AS.addActionListener(gci_listZ);
        this.fileSave1AS.setActionCommand("Sav1AS");
        this.fileSave2AS.addActionListener(gci_listZ);
        this.fileSave2AS.setActionCommand("Sav2AS");
        this.fileSave.addActionListener(gci_listZ);
        this.fileSave.setActionCommand("Save");

        this.saveButton.addActionListener(gci_listZ);
        this.saveButton.setActionCommand("SavMerg");
        this.sav1Button.addActionListener(gci_listZ);
        this.sav1Button.setActionCommand("Sav1AS");
        this.sav2Button.addActionListener(gci_listZ);
        this.sav2Button.setActionCommand("Sav2AS");
        
        this.bifoButton.addActionListener(gci_listZ);
        this.bifoButton.setActionCommand("Bifo");

        this.fileSaveRCS.addActionListener(gci_listZ);
        this.fileSaveRCS.setActionCommand("SavRCS");

        this.fileSaveHTML.addActionListener(gci_listZ);
        this.fileSaveHTML.setActionCommand("SavHTML");

        this.filePrint.addActionListener(gci_listZ);
        this.filePrint.setActionCommand("Print");
        this.printButton.addActionListener(gci_listZ);
        this.printButton.setActionCommand("Print");

        this.fileSavSet.addActionListener(gci_listZ);
        this.fileSavSet.setActionCommand("SavSet");

        this.fileExit.addActionListener(gci_listZ);
        this.fileExit.setActionCommand("Exit");

        this.mergOcvs.addActionListener(gci_listZ);
        this.mergOcvs.setActionCommand("Ocvs");

        this.mergOsav.addActionListener(gci_listZ);
        this.mergOsav.setActionCommand("Osav");

        this.copyButton.addActionListener(gci_listZ);
        this.copyButton.setActionCommand("Copy");
        this.pasteButton.addActionListener(gci_listZ);
        this.pasteButton.setActionCommand("Paste");
        this.markButton.addActionListener(gci_listZ);
        this.markButton.setActionCommand("Mark");
        this.flipButton.addActionListener(gci_listZ);
        this.flipButton.setActionCommand("Flip");

        this.guif1st_But.addActionListener(gci_listZ);
        this.guif1st_But.setActionCommand("1stB");
        this.guif2nd_But.addActionListener(gci_listZ);
        this.guif2nd_But.setActionCommand("2ndB");
        this.guifMid_But.addActionListener(gci_listZ);
        this.guifMid_But.setActionCommand("MidB");

        this.editUndo.addActionListener(gci_listZ);
        this.editUndo.setActionCommand("Undo");
        this.editRedo.addActionListener(gci_listZ);
        this.editRedo.setActionCommand("Redo");
        this.editCut.addActionListener(gci_listZ);
        this.editCut.setActionCommand("Cut");
        this.editCopy.addActionListener(gci_listZ);
        this.editCopy.setActionCommand("Copy");
        this.editPaste.addActionListener(gci_listZ);
        this.editPaste.setActionCommand("Paste");
        this.editMark.addActionListener(gci_listZ);
        this.editMark.setActionCommand("Mark");
        this.editFlip.addActionListener(gci_listZ);
        this.editFlip.setActionCommand("Flip");

        this.editRep1.addActionListener(gci_listZ);
        this.editRep1.setActionCommand("Rep1");
        this.editRep2.addActionListener(gci_listZ);
        this.editRep2.setActionCommand("Rep2");
        this.rep1Button.addActionListener(gci_listZ);
        this.rep1Button.setActionCommand("Rep1");
        this.rep2Button.addActionListener(gci_listZ);
        this.rep2Button.setActionCommand("Rep2");

        this.editSelt.addActionListener(gci_listZ);
        this.editSelt.setActionCommand("Selt");
        this.editSel1.addActionListener(gci_listZ);
        this.editSel1.setActionCommand("Sel1");
        this.editSel2.addActionListener(gci_listZ);
        this.editSel2.setActionCommand("Sel2");

        this.helpContents.addActionListener(gci_listZ);
        this.helpContents.setActionCommand("Contents");
        this.helpIndex.addActionListener(gci_listZ);
        this.helpIndex.setActionCommand("Index");
        this.helpSearch.addActionListener(gci_listZ);
        this.helpSearch.setActionCommand("Search");
        this.helpWWW.addActionListener(gci_listZ);
        this.helpWWW.setActionCommand("WWW");
        this.helpOnline.addActionListener(gci_listZ);
        this.helpOnline.setActionCommand("Online");
        this.helpSupport.addActionListener(gci_listZ);
        this.helpSupport.setActionCommand("Support");
        this.helpAbout.addActionListener(gci_listZ);
        this.helpAbout.setActionCommand("About");

        this.ignoButton.addActionListener(gci_listZ);
        this.ignoButton.setActionCommand("Ignor");
        this.showButton.addActionListener(gci_listZ);
        this.showButton.setActionCommand("Show");
        this.fontButton.addActionListener(gci_listZ);
        this.fontButton.setActionCommand("Fonts");
        this.coloButton.addActionListener(gci_listZ);
        this.coloButton.setActionCommand("Color");
        this.stylButton.addActionListener(gci_listZ);
        this.stylButton.setActionCommand("Style");

        this.optsIgno.addActionListener(gci_listZ);
        this.optsIgno.setActionCommand("Ignor");
        this.optsShow.addActionListener(gci_listZ);
        this.optsShow.setActionCommand("Show");

        this.optsFoco.addActionListener(gci_listZ);
        this.optsFoco.setActionCommand("Foco");
        this.optsFsho.addActionListener(gci_listZ);
        this.optsFsho.setActionCommand("Fsho");

        this.fignButton.addActionListener(gci_listZ);
        this.fignButton.setActionCommand("Foco");
        this.fshoButton.addActionListener(gci_listZ);
        this.fshoButton.setActionCommand("Fsho");

        this.optsBifo.addActionListener(gci_listZ);
        this.optsBifo.setActionCommand("Bifo");

        this.optsFont.addActionListener(gci_listZ);
        this.optsFont.setActionCommand("Fonts");

        this.optsColo.addActionListener(gci_listZ);
        this.optsColo.setActionCommand("Color");
        this.optsStyl.addActionListener(gci_listZ);
        this.optsStyl.setActionCommand("Style");
        this.optsWrit.addActionListener(gci_listZ);
        this.optsWrit.setActionCommand("Write");

        this.optsEnco.addActionListener(gci_listZ);
        this.optsEnco.setActionCommand("Encod");
        this.optsFtyp.addActionListener(gci_listZ);
        this.optsFtyp.setActionCommand("Ftype");
        this.optsRset.addActionListener(gci_listZ);
        this.optsRset.setActionCommand("Reset");

        this.viewRelo.addActionListener(gci_listZ);
        this.viewRelo.setActionCommand("Reload");
        this.viewGoUp.addActionListener(gci_listZ);
        this.viewGoUp.setActionCommand("Dirup");
        this.viewRefr.addActionListener(gci_listZ);
        this.viewRefr.setActionCommand("Refr");
        this.viewTops.addActionListener(gci_listZ);
        this.viewTops.setActionCommand("Tops");
        this.viewVert.addActionListener(gci_listZ);
        this.viewVert.setActionCommand("Vert");
        this.refvButton.addActionListener(gci_listZ);
        this.refvButton.setActionCommand("Refr");

        this.vertButton.addActionListener(gci_listZ);
        this.vertButton.setActionCommand("Vert");
        this.horiButton.addActionListener(gci_listZ);
        this.horiButton.setActionCommand("Hori");
        this.togeButton.addActionListener(gci_listZ);
        this.togeButton.setActionCommand("Toge");

        this.viewVert.setActionCommand("Vert");
        this.viewHori.addActionListener(gci_listZ);
        this.viewHori.setActionCommand("Hori");
        this.viewToge.addActionListener(gci_listZ);
        this.viewToge.setActionCommand("Toge");


        this.toolFind.addActionListener(gci_listZ);
        this.toolFind.setActionCommand("Find");
        this.findButton.addActionListener(gci_listZ);
        this.findButton.setActionCommand("Find");
        this.toolNatt.addActionListener(gci_listZ);
        this.toolNatt.setActionCommand("Natt");

        this.nexaButton.addActionListener(gci_listZ);
        this.nexaButton.setActionCommand("Natt");

        this.toolCatt.addActionListener(gci_listZ);
        this.toolCatt.setActionCommand("Catt");
        this.toolPatt.addActionListener(gci_listZ);
        this.toolPatt.setActionCommand("Patt");

        this.preaButton.addActionListener(gci_listZ);
        this.preaButton.setActionCommand("Patt");

        this.toolShiR.addActionListener(gci_listZ);
        this.toolShiR.setActionCommand("ShifR");
        this.toolShiN.addActionListener(gci_listZ);
        this.toolShiN.setActionCommand("ShifN");
        this.toolShiD.addActionListener(gci_listZ);
        this.toolShiD.setActionCommand("ShifD");

        this.shifButton.addActionListener(gci_listZ);
        this.shifButton.setActionCommand("Shift");

        this.toolNdif.addActionListener(gci_listZ);
        this.toolNdif.setActionCommand("Ndif");
        this.nexdButton.addActionListener(gci_listZ);
        this.nexdButton.setActionCommand("Ndif");
        this.toolPdif.addActionListener(gci_listZ);
        this.toolPdif.setActionCommand("Pdif");
        this.predButton.addActionListener(gci_listZ);
        this.predButton.setActionCommand("Pdif");

        // The merge list has its own listener, with the command "CBlist".
        ComboBoxListener Gci_list = new ComboBoxListener(this);
        this.mrgList.addActionListener(Gci_list);
        this.mrgList.setActionCommand("CBlist");

        // pcom must be non-null here; the resize listener is hooked to the containing component,
        // not to this pane.
        pcom.addComponentListener(Dalsalio_Resized);

        // With no JFrame, the file and folder combo dialogs stay null.
        if (this.fr !=null) {		
        	this.filecomboDialog=new FileComboDialog(this.fr, true,false,this.this_dalsalio);
            this.foldercomboDialog=new FolderComboDialog(this.fr, true,this.this_dalsalio);
        }

        // Set last, so "lazyinit" means every listener above was attached.
        this.curr_Act="lazyinit"; // mark lazy init as done
    }

    /**
     * The save handler is built on first use and then reused, keeping the afr and this it was
     * built with.
     */
    public final void  save_Action(){
        if (this.saveActs == null){
            this.saveActs = new DalsalioSaveActs(afr,this);
        }
        this.saveActs.performSave();
    }

    /**
     * Shows the save-sets dialog preset from the asav_Sets flags. After showDialog returns, the
     * dialog's choices are copied back into those flags.
     */
    public final void  showSaveSetsDialog(){
        this.RePaint_Immed();
        boolean tprom=this.asav_Sets_Prompt; 
        boolean tquel=this.asav_Sets_Quiet;
        this.setsDialog=new SaveSetsDialog(this.afr, true, this);
        this.setsDialog.setPromptSave(this.asav_Sets_Prompt);
        this.setsDialog.setQuietSave(this.asav_Sets_Quiet);
        // The help set is loaded once and cached in dalsalioHS for later calls.
        if (this.dalsalioHS == null) {
            try {
                // The class loader comes from the cached PJTClass, loaded by name on first use.
                ClassLoader cl = (PJTClass != null ? PJTClass : (PJTClass =
                        loadClass("com.dalsalio.dalsalio.DalsalioComp"))
                ).getClassLoader();
                // A relative name: getResource resolves it against the package of the runtime
                // class.
                URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
                this.dalsalioHS = new HelpSet(cl, hsURL);
            } catch (Exception ee) {
                // If the help set cannot be loaded, the dialog is not shown at all and the
                // save-set flags stay unchanged.
                System.err.println("Help Set help/DalsalioHelp not found");
                return;
            } catch (ExceptionInInitializerError ex) {
                System.err.println("initialization error:");
                ex.getException().printStackTrace();
            }
        }
        // Create a HelpBroker object:
        this.dalsalioHB = this.dalsalioHS.createHelpBroker();
        this.dalsalioHB.setCurrentView("Index");
        this.setsDialog.showDialog();
        this.asav_Sets_Prompt=this.setsDialog.isPromptSave();
        this.asav_Sets_Quiet=this.setsDialog.isQuietSave();
    }
}
