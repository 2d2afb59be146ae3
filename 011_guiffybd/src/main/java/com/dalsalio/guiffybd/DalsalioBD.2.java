package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelListener;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.text.MessageFormat;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public class DalsalioBD extends JSplitPane implements MouseWheelListener {

	Frame		afr;
	Container	gcon;
	Component	pcom;

	GTextArea	jiftext;
	GTextArea	jiftex1;
	GTextArea	jiftex2;
	boolean		jtex1_hasFocus	= false;
	boolean		jtex2_hasFocus	= false;
	Biffy		biffer			= null;
	int			ifferPri		= 4;
	DalsalioWorker gw				= null;
	JTogpScroll	togp			= null;
	JGuifScroll	lefp			= null;
	JGuifScroll	rigp			= null;
	int			divider_Size;
	public JPanel guifsrak;
	JLabel		jifStatus;
	JProgressBar jifProgress;

	JButton		jifCancel;
	boolean		jifCancel_wasHit	= false;

	public JScrollBar guifScroll_Bar = null;
	public JGuifMeter guiftog_Scm    = null;
	public JGuifMeter guif1st_Scm    = null;
	public JGuifMeter guif2nd_Scm    = null;

	public JScrollBar togpScroll_Bar = null;
	JScrollBar	  sphoScroll_Bar = null;
	JScrollBar	  inhoScroll_Bar = null;

	FileComboDialog filecomboDialog = null;

	public String Compare_Act_Next	= null;

	// File 1 and file 2 to be compared
	public String fir_pathName		= null;
	public String fir_dropName		= null;
	public String sec_pathName		= null;
	public String sec_dropName		= null;
	File		last_1st_Pth		= null;
	File		last_2nd_Pth		= null;
	// Show only Diffs flag
	public boolean show_Only		= false;
	// Show context flag
	public boolean show_Text		= true;
	/**
	 * context is mapped to a Biffy context size in doaBiff; whenAt is in KB.
	 */
	public int context				= 16;
	public boolean show_When		= true;
	public int whenAt				= 128;
	// Show char level diffs flag
	public boolean show_Char		= true;

	// Diff colors
	public Color dalsalioMatchBackg;
	public Color dalsalioInserBackg;
	public Color dalsalioInserColor;
	public Color dalsalioDeletBackg;
	public Color dalsalioDeletColor;
	StringBuffer jifbuf;

	// Need to track split view
	public boolean split_View	= true;
	int			jSize;

	/**
	 * Parallel lists of recent first and second files, capped at 8 pairs by addRecentFiles.
	 */
	Vector		recent1stFilesVec	= new Vector<>(8);
	Vector		recent2ndFilesVec	= new Vector<>(8);
	JMenu []  	rfm1;
	JMenuItem []  rfm2;
	Vector		histFirFilesVec		= new Vector<>(50);
	Vector		histSecFilesVec		= new Vector<>(50);
	Vector		tog_Diffs			= new Vector<>(10, 100);
	Vector		tod_Diffs			= new Vector<>(10, 100);
	public Vector		fir_Diffs	= new Vector<>(10, 100);
	Vector		sec_Diffs			= new Vector<>(10, 100);

	Cursor		busy_Cursor		= new Cursor(Cursor.WAIT_CURSOR);

	// Menu Properties
	// "File"
	JMenu		RecentFiles		= new JMenu(ReBu.grbGet("mi_RecFi.text"));
	JMenuItem	fileCompare		= gmenuit(ReBu.grbGet("mi_CompF.text"), ReBu.grbGetc("mi_CompF.key"));
	JMenuItem	viewRelo		= gmenuit(ReBu.grbGet("mi_Vrelo.text"), ReBu.grbGetc("mi_Vrelo.key"));

	JButton		refrButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/refresh.png")));
	JButton		vertButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/vertical.png")));
	JButton		horiButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/horizontal.png")));
	JButton		togeButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/together.png")));
	JButton		nexdButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/nextdif.png")));
	JButton		predButton		= new JButton(new ImageIcon(gcl.getResource("buttonicons/prevdif.png")));



	//********************************************************
//										    Method to Open (compare) files
	public boolean Open1_Action(boolean Close_Dialog){
		int		aNu;
		int		aHi;
		String	obj1stCompFil;
		String	obj2ndCompFil;
		String[]	Lis1;

		int		tl1;
		int		tl2;
		int		tl3;
		int		tl4;

		boolean	comparePressed	= false;

		aNu = 0;
		aHi	= 0;
		obj1stCompFil = null;
		obj2ndCompFil = null;
		Lis1	= new String[50];
		tl1	= 0;
		tl2	= 0;
		tl3	= 0;
		tl4	= 0;
		// The dialog is created once and reused, so its Close_Dialog setting comes from the first
		// call.
		if(filecomboDialog == null)
			filecomboDialog = new FileComboDialog(
					afr,
					true,
					Close_Dialog,
					this
					);

		// The current pair takes precedence over the last used paths; the second path is set even
		// when it is null.
		if(fir_pathName != null){
			filecomboDialog.set1stFilePath(fir_pathName);
			filecomboDialog.set2ndFilePath(sec_pathName);
		}else{
			if(last_1st_Pth != null)
				filecomboDialog.set1stFilePath(last_1st_Pth.getPath());
			if(last_2nd_Pth != null)
				filecomboDialog.set2ndFilePath(last_2nd_Pth.getPath());
		} //End if not last 1 and 2

		// Dropped names override both and are cleared here, so they apply to one opening only.
		if(fir_dropName != null){
			filecomboDialog.set1stFilePath(fir_dropName);
			fir_dropName =  null;
		}
		if(sec_dropName != null){
			filecomboDialog.set2ndFilePath(sec_dropName);
			sec_dropName =  null;
		}
		if(histFirFilesVec.size() > 0)
			filecomboDialog.set1stFileList( histFirFilesVec);
		if(histSecFilesVec.size() > 0)
			filecomboDialog.set2ndFileList( histSecFilesVec);

		// A nonzero ready_Help result skips the dialog entirely.
		if(ready_Help() != 0){

		}else{
			filecomboDialog.showFileCombo();
			if(filecomboDialog.getCompareHit()){
				fir_pathName =  filecomboDialog.get1stFilePath();
				sec_pathName = filecomboDialog.get2ndFilePath();
				addRecentFiles(fir_pathName, sec_pathName);
				last_1st_Pth = new File(fir_pathName);
				last_2nd_Pth = new File(sec_pathName);
				histFirFilesVec = filecomboDialog.get1stFileList();
				histSecFilesVec = filecomboDialog.get2ndFileList();
				save_file_Lists(); // Make permanent

				buildRecentFileMenus();	// Rebuild recent files menu with new sort order
				if(filecomboDialog.getCompareHit()){ 	// This is always true now
					Compare_Act_Next = "Open";
					Compare_Action(false);
				}
			}// End if compare file Clicked
		}// End if help busy, else open file
		return(comparePressed);
	}// EndMethod to Open and compare two files

	//									   Add new file 1 and 2 to the recent list of 8
	public void addRecentFiles(String file1, String file2){
		int fX = 0;

		// Scans for an existing (file1, file2) pair. The two vectors are parallel: index i of each
		// forms one entry, so both must always change at the same index. The loop ends because fX
		// only grows, and once it passes the end the pair is added as new.
		while(fX != -1){
			if(fX < recent1stFilesVec.size()){
				// look for a match for file1 in our list
				int match = -1;
				for (int kX = fX; kX < recent1stFilesVec.size(); kX++) {
					String tempF = (String) recent1stFilesVec.elementAt(kX);
					if(tempF.equals(file1)){
						match = kX;
						break;
					}
				}
				if(match != -1){ // match found for file 1 put up 1st spot
					// see if file 2 is also a match
					int match2 = -1;
					// The search for file2 starts at match, so match2 equals match exactly when
					// the entry at match holds file2. Example: firsts [A,B,A], seconds [X,Y,Z],
					// adding (A,Z): match 0 gives match2 2, so the scan resumes at 1 and then
					// finds the pair at 2.
					for (int kX = match; kX < recent2ndFilesVec.size(); kX++) {
						String tempF = (String) recent2ndFilesVec.elementAt(kX);
						if(tempF.equals(file2)){
							match2 = kX;
							break;
						}
					}
					if(match2 == match){ // File 2 matches in the same position
						// Moving an existing pair to the front leaves the size unchanged, so no
						// trim is needed here.
						recent1stFilesVec.removeElementAt(match);
						recent1stFilesVec.insertElementAt(file1, 0);
						recent2ndFilesVec.removeElementAt(match);
						recent2ndFilesVec.insertElementAt(file2, 0);
						return;
					}else{ // pair differs here, keep searching after this match
						fX = match + 1;
					}
				} else {
					recent1stFilesVec.insertElementAt(file1, 0);
					recent2ndFilesVec.insertElementAt(file2, 0);
					// trim history at 8
					if(recent1stFilesVec.size() > 8){
						recent1stFilesVec.removeElementAt(8);
						recent2ndFilesVec.removeElementAt(8);
					}
					return;
				}
			}else{
				recent1stFilesVec.insertElementAt(file1, 0);
				recent2ndFilesVec.insertElementAt(file2, 0);
				// trim history at 8
				if(recent1stFilesVec.size() > 8){
					recent1stFilesVec.removeElementAt(8);
					recent2ndFilesVec.removeElementAt(8);
				}

				return;
			}
		}

	}

	public void buildRecentFileMenus(){
		int size = recent1stFilesVec.size();
		RecentFiles.removeAll();
		rfm1 = new JMenu[size];
		rfm2 = new JMenuItem[size];
		for (int i = 1; i <= size; i++) {
			String file1MName = (String)recent1stFilesVec.elementAt(i-1);
			rfm1[i-1] = new JMenu();
			rfm1[i-1].setText(ReBu.grbGet("mi_1stit.text") + file1MName);
			RecentFiles.add(rfm1[i-1]);

			String file2MName = (String)recent2ndFilesVec.elementAt(i-1);
			rfm2[i-1] = new JMenuItem();
			// The first path rides in the action command. The second is recovered in SecFListener
			// by stripping the mi_2ndit.text prefix from the item text, so that text must stay
			// exactly prefix plus path.
			rfm2[i-1].setActionCommand(file1MName); // Store the long name
			rfm2[i-1].setText(ReBu.grbGet("mi_2ndit.text") + file2MName);
			rfm1[i-1].add(rfm2[i-1]);
			rfm2[i-1].addActionListener(SecFListener);
		}

	}

	ActionListener SecFListener = new ActionListener() {
		public void actionPerformed(ActionEvent event){
	   		JMenuItem secF = (JMenuItem) event.getSource();
	   		// The paths are assigned before they are checked, so they stay set even when an error
	   		// dialog follows.
	   		fir_pathName = secF.getActionCommand();
	   		String trName = secF.getText();
	   		String subS = ReBu.grbGet("mi_2ndit.text");
	   		// Assumes the text still starts with the same prefix used when the menu was built.
	   		sec_pathName = trName.substring(subS.length());
	   		// Make sure these are OK
			boolean errorS = false;
			boolean errorP = false;
			boolean errorR = false;
			if((fir_pathName != null) && (sec_pathName != null)){
				File bigFile = new File(fir_pathName);
				if(!bigFile.exists()){
					String massage = ReBu.grbGet("cd_CantFind1.text");
					Object[] messArgs = { fir_pathName	};
					javax.swing.JOptionPane.showMessageDialog(
									    pcom,
										MessageFormat.format(massage, messArgs),
										ReBu.grbGet("cd_OpenError.title"),
										JOptionPane.ERROR_MESSAGE
									   );
					errorP = true;
				}else if(!bigFile.canRead()){
					errorP = true;
					errorR = true;
					String	massage = ReBu.grbGet("cd_CantRead1.text");
					Object[] messArgs = { fir_pathName	};
					javax.swing.JOptionPane.showMessageDialog(
										pcom,
										MessageFormat.format(massage, messArgs),
										ReBu.grbGet("cd_OpenError.title"),
										JOptionPane.ERROR_MESSAGE
									   );
				}
				// The second file is checked only when the first one passed, so at most one error
				// dialog is shown.
				if(!errorP){
					File smallFile = new File(sec_pathName);
					if(!smallFile.exists() ){
						errorS = true;
						String	massage = ReBu.grbGet("cd_CantFind2.text");
						Object[] messArgs = { sec_pathName	};
						javax.swing.JOptionPane.showMessageDialog(
											pcom,
											MessageFormat.format(massage, messArgs),
											ReBu.grbGet("cd_OpenError.title"),
											JOptionPane.ERROR_MESSAGE
										   );
					}else if(!errorP && !smallFile.canRead()) {
						errorS = true;
						String	massage = ReBu.grbGet("cd_CantRead2.text");
						Object[] messArgs = { sec_pathName	};
						javax.swing.JOptionPane.showMessageDialog(
											pcom,
										    MessageFormat.format(massage, messArgs),
										    ReBu.grbGet("cd_OpenError.title"),
										    JOptionPane.ERROR_MESSAGE
										   );
					}
				}
				if(!(errorS || errorP || errorR)){
	 				gcon.invalidate();
		 		   	gcon.validate();
					RePaint_Immed();
					// Starts the comparison through the File menu item, using the paths just set.
					fileCompare.doClick();
				} // end
			}
	   	} // EndActio
	}; //End secFListenter

	void file_Compare_Action(){
		Compare_Act_Next =	"Open";
		Compare_Action(false);

	}

	void redo_Compare_Action(){
		Compare_Act_Next = "Redo";
		Compare_Action(false);
	}

	//******************************************************************************
	//							Compare 2 files, update screen display, run in a worker thread
	public void Compare_Action ( boolean update ){
		jtex1_hasFocus	= false;
		jtex2_hasFocus	= false;

		// reset vector of diffLinenums
		if(tog_Diffs.size() > 0){
			tog_Diffs.removeAllElements();
			tod_Diffs.removeAllElements();
		}
		if(fir_Diffs.size() > 0)	fir_Diffs.removeAllElements();
		if(sec_Diffs.size()	> 0)	sec_Diffs.removeAllElements();

		// Reset colors
		if(!split_View){
			if(jiftext.getLineCount() > 2){
				jiftext.setText(new String(" ")	);
				jiftext.setBackground(dalsalioMatchBackg );
			}
		}else{
			if(jiftex1.getLineCount() > 2){
				jiftex1.setText(new String(" ")	);
				jiftex2.setText(new String(" ")	);
				jiftex1.setBackground(dalsalioMatchBackg );
				jiftex2.setBackground(dalsalioMatchBackg );
			}
		}

		clearScreen(false, false);

		 // Set the scroll bars for the current view
		if(!split_View){
			togpScroll_Bar.setVisible(true);
			guifScroll_Bar.setVisible(false);
			// The visible horizontal bar, sphoScroll_Bar, goes to the panes of the active view;
			// the inactive view's panes share inhoScroll_Bar.
			togp.setHorizontalScrollBar(sphoScroll_Bar);
			lefp.setHorizontalScrollBar(inhoScroll_Bar);
			rigp.setHorizontalScrollBar(inhoScroll_Bar);
		}else{
			guifScroll_Bar.setVisible(true);
			togpScroll_Bar.setVisible(false);
			lefp.setHorizontalScrollBar(sphoScroll_Bar);
			rigp.setHorizontalScrollBar(sphoScroll_Bar);
			togp.setHorizontalScrollBar(inhoScroll_Bar);
		}

		// Set up the split pane for the current view
		if(!split_View){
			// The together view fills the pane alone, so the divider is hidden and placed at 0.
			this.setDividerSize(0);
			this.setLeftComponent(togp);
			this.setRightComponent(null);
			this.setDividerLocation(0.0);
		}else{
			this.setDividerSize(divider_Size);
			this.setLeftComponent(lefp);
			this.setRightComponent(rigp);
			this.setDividerLocation(0.5);
		}

		if(split_View){
			guif1st_Scm.setBackground(dalsalioMatchBackg);
			guif2nd_Scm.setBackground(dalsalioMatchBackg);
			guif1st_Scm.setVisible(true);
			guif2nd_Scm.setVisible(true);
			guifScroll_Bar.setVisible(true);
		}else{
			guiftog_Scm.setBackground(dalsalioMatchBackg);
			// When the insert or delete background equals the match background, marks drawn in it
			// would not show against the meter, so the text colors are used instead.
			if((dalsalioInserBackg == dalsalioMatchBackg) || (dalsalioDeletBackg == dalsalioMatchBackg)){
				guiftog_Scm.setForeground(dalsalioInserColor);
				guiftog_Scm.setDeleteColor(dalsalioDeletColor);
			}else{
				guiftog_Scm.setForeground(dalsalioInserBackg);
				guiftog_Scm.setDeleteColor(dalsalioDeletBackg);
			}
			guiftog_Scm.setVisible(true); //Toggle
			togpScroll_Bar.setVisible(true);
		}

		// With either path missing, the view is reset but no comparison runs.
		if((fir_pathName != null) && (sec_pathName != null)){
			//			 Disable split items  and run
			refrButton.setEnabled(false);
			viewRelo.setEnabled(false);
			nexdButton.setEnabled(false);
			predButton.setEnabled(false);
			vertButton.setEnabled(false);
			horiButton.setEnabled(false);
			togeButton.setEnabled(false);

			pcom.setCursor(busy_Cursor);

			jifCancel_wasHit = false;

			// The worker gets one step above its initial priority. The buttons and item above,
			// which would start another compare or change the view, are disabled before it starts.
			gw = new DalsalioWorker(this, update);
			int guen = gw.getPriority(); // raise worker priority by one
			gw.setPriority(guen + 1);
			gw.start();
		} // EndIf both files set
	} // End Compare_Action


	//							Compare 2 files with Biffy, reading its output through a pipe
	int doaBiff(boolean CompAct){
		PipedWriter aPipWriter = null;
		PipedReader aPipReader = null;
	// Status and cancel setup is posted to the event thread because this method runs on the worker
	// thread.
	SwingUtilities.invokeLater(new Runnable() {
		public void run(){
			jifStatus.setText(ReBu.grbGet("sm_CompareFilesProgress"));
			jifStatus.paintImmediately(0,0,jifStatus.getWidth(), jifStatus.getHeight());
			jifProgress.setMinimum(0);
			jifProgress.setMaximum(100);
			jifProgress.setValue(0);
			jifProgress.setVisible(true);
			jifCancel_wasHit = false; // zero out


			Dimension brd = jifCancel.getSize();
			brd.height = jifStatus.getHeight();
			brd.width = 100;
			jifCancel.setMaximumSize(brd);
			jifCancel.setMinimumSize(brd);
			jifCancel.setPreferredSize(brd);

			jifCancel.setVisible(true);
			guifsrak.validate();
			jifCancel.paintImmediately(0,0,brd.width, brd.height);
		}
	} );
		jifbuf = new StringBuffer();
		try {
			aPipWriter = new PipedWriter();
			aPipReader = new PipedReader(aPipWriter);
		} catch (Exception exPetIO) {
			System.err.println("Error: " + exPetIO.toString() );
		} // EndTry

		biffer = null;

		boolean setCon = show_Text; // local copy of the context flag
		long firLen = 0;
		long secLen = 0;
		File bigF = null;
		File smaF = null;

		bigF = new File	(fir_pathName);
		if(bigF != null)
			 firLen = bigF.length();
		smaF = new File	(sec_pathName);
		if(smaF != null)
			 secLen = smaF.length();
		// With show_When, context is shown only if a file is larger than whenAt KB
		if((show_Text) && (show_When)){
			setCon = false;
			if(bigF != null && (firLen / 1024L) > whenAt)
				setCon = true;
			if(smaF != null && (secLen / 1024L) > whenAt)
				setCon = true;
		}

		biffer = new Biffy(
							aPipWriter
						  );
		biffer.set1stFile(fir_pathName);
		biffer.set2ndFile(sec_pathName);
		biffer.setShowOnlyDiffs(show_Only);
		biffer.setShowContextDiffs(setCon);
		// Maps context to a size of 1 to 8, roughly context / 16. 16 gives 1, 40 gives 2, 200
		// gives 8; anything below 32, including zero or negative, gives 1.
		int ctx = 1;
		if(context >= 32)
			ctx = 2;
		if(context >= 48)
			ctx = 3;
		if(context >= 64)
			ctx = 4;
		if(context >= 80)
			ctx = 5;
		if(context >= 96)
			ctx = 6;
		if(context >= 112)
			ctx = 7;
		if(context >= 128)
			ctx = 8;
		biffer.setShowContextSize(ctx);
		biffer.setShowChars(show_Char);
		biffer.setpipRnot(false);
		biffer.setDalsalioComp(this); // So worker can update BD
		biffer.setStrBuf(jifbuf);
		biffer.setPriority(ifferPri);
		biffer.start();

		jSize = 0;
		// read till -1
	//			 grab from pipe, keeps updating progress till done
		int jifl = 0;
		int jifp = 0;
		try {
			int nC = 0;
			char [] chbb 	= new char[16384];  // char array
			// Starting at zero makes the first read update the progress bar at once; afterwards it
			// is refreshed every 20 reads.
			int taskee		= 0; // countdown to the next progress update
			// Blocks until Biffy writes or closes its end; -1 arrives only after the writer side
			// is closed.
			while ((nC = aPipReader.read(chbb)) != -1) {
				jifbuf.append(chbb, 0, nC);
				if (taskee < 1){
					if(biffer != null){
					// Length and pointer are narrowed to int and copied into finals so the posted
					// Runnable can use them. The bar's maximum and value share Biffy's units.
					jifl = (int)biffer.getLength();
					jifp = (int)biffer.getPointer();
					}
					final int jifl1 = jifl; // because final
					final int jifp1 = jifp;
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run(){
							jifProgress.setMaximum(jifl1);
							jifProgress.setValue(jifp1);
							jifProgress.paintImmediately(0,0,jifProgress.getWidth(), jifProgress.getHeight());
						}});
					taskee = 20; // Update progress bar every 20 reads
				}
				taskee--;
			}// End while
		} catch (Exception BifIO) {
			System.err.println("Error: " + BifIO.toString()	);
			return(-1);
		}finally{
			// Need to Cleanup everything
			try {
					aPipReader.close();
					aPipWriter.close();
			} catch (Exception ClosError) {
				System.err.println("Error: " + ClosError.toString()	);
				return(-1); // Give up
			} // EndTry
		}// End try

		String exStr = null;
		if( biffer != null){
			exStr = biffer.getExcepMessage();
		}
		if(exStr != null){
			javax.swing.JOptionPane.showMessageDialog(
							pcom,
							exStr,
							ReBu.grbGet("cd_CompareIOError.title"),
							JOptionPane.ERROR_MESSAGE
						   );
		}

 		// jSize is the output length in chars, not a file size.
 		jSize = jifbuf.length();

		// The view is built even when Biffy reported an error, from whatever output arrived.
		buildCompareView(false, true, false);
		if(exStr != null){
			jifProgress.setVisible(false);
			jifCancel.setVisible(false);
			guifsrak.validate();
			int width = jifStatus.getWidth();
			int height = jifStatus.getHeight();
			jifStatus.setText(ReBu.grbGet("cd_CompareIOError.title"));
			jifStatus.paintImmediately(0,0,width, height);
			pcom.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return(-1);
		}else{
			return(0);
		}
	} // End Biffer action

} // EndClass
