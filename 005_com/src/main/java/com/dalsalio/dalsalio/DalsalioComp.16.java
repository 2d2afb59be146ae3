package com.dalsalio.dalsalio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

public class DalsalioComp extends JSplitPane
{
   public Frame afr;
   public Jiffy jiffer = null;
   public Diffy differ = null;
   public JSplitPane mrgsp = null;
   public Component pcom;

   public int hiding = 0;

   public IgnoreDialog ignoDialog = null;

   public String Compare_Act_Next = null;

   public String w_fileSeparator;
   public String user_Home;
   public String dalsalio_Prefs = ".dalsalio";

   public File last_1st_Dir = null;
   public File last_2nd_Dir = null;
   public File last_1cd_Dir = null;
   public File last_2cd_Dir = null;
   public File last_par_Dir = null;
   public File last_Jif_Dir = null;
   public File last_Mrg_Dir = null;
   public File last_Htm_Dir = null;
   public File last_Rcs_Dir = null;
   public File last_ccf_Dir = null;
   public File last_smf_Dir = null;
   public File last_1st_Pth = null;
   public File last_2nd_Pth = null;
   public File last_par_Pth = null;
   public File last_ccf_Pth = null;
   public File last_smf_Pth = null;
   public Dimension last_FCD_Siz = null;
   public Dimension last_JFC_Siz = null;

   public Date install_Date = null;
   public Date later = null;

   public boolean ignore_Case = false;
   public boolean ignore_Whitespace = false;
   public boolean ignore_Blanklines = false;
   public boolean ignore_Case_4Merge = false;
   public boolean ignore_Whitespace_4Merge = false;
   public boolean ignore_Blanklines_4Merge = false;
   public boolean ignore_Field = false;
   public boolean ignore_Rexps = false;
   public boolean ignore_Field_4Merge = false;
   public boolean ignore_Rexps_4Merge = false;
   public int ifld_Begi = 0;
   public int ifld_Endi = 0;
   public int qtrei = 0;

   public String[] qtreis = new String[6];

   public Vector hilit_pos = new Vector(10, 100);

   public boolean compare_Dirs = false;

   public Vector recent1stFilesVec = new Vector(8);
   public Vector recent2ndFilesVec = new Vector(8);
   public Vector recent1stDirsVec = new Vector(8);
   public Vector recent2ndDirsVec = new Vector(8);

   public Vector histFirFilesVec = new Vector(20);
   public Vector histSecFilesVec = new Vector(20);
   public Vector histParFilesVec = new Vector(20);
   public Vector histFirFoldrVec = new Vector(20);
   public Vector histSecFoldrVec = new Vector(20);

   public HelpSet dalsalioHS = null;
   public HelpBroker dalsalioHB;

   public int serial_No = -3;
   public int major_Release = -6;
   public int minor_Release = -5;
   public int key_Type = -4;
   public String product_Id = " ";
   public String distr_To = " ";
   public Date born_On = null;
   public Date recents_Date = null;

   public boolean merge3Way = false;
   public int merge_Way;

   // cached Class object used to locate the help set's class loader
   public static Class dalsalioClass;
   
   /**
    * Loads the recents file into reGuiff's recent and history vectors and into this object's
    * last-used folders, paths, sizes and dates. The file is one fixed sequence of objects, each
    * cast to the type expected at its position, so this read order must match the write order
    * exactly. Any exception stops reading silently: values already read stay set and the rest keep
    * their previous values.
    */
   public final void grfdlid(DalsalioComp reGuiff) {
			int i;
		      try {
			File recentsFile = new File(user_Home
	                         + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
	                         + "DalsalioRecents.sob");
				// lastModified returns 0 for a missing file, so recents_Date is then the epoch.
				recents_Date = new java.util.Date(recentsFile.lastModified());
		         FileInputStream frfi = new FileInputStream(user_Home
		                        + w_fileSeparator + dalsalio_Prefs + w_fileSeparator
		                        + "DalsalioRecents.sob");
		         ObjectInputStream ois = new ObjectInputStream(frfi);
		         // Only the listed classes and java.lang types may appear in the stream; any other
		         // class makes readObject throw, which ends up in the catch below.
		         ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
		               "java.util.Vector;java.util.Date;java.io.File;java.awt.Dimension;java.lang.*;!*"));
	           reGuiff.recent1stFilesVec = (Vector)ois.readObject();
	           reGuiff.recent2ndFilesVec = (Vector)ois.readObject();
	           reGuiff.recent1stDirsVec = (Vector)ois.readObject();
	           reGuiff.recent2ndDirsVec = (Vector)ois.readObject();
	           
	           // Menus are rebuilt only when the second-side lists have entries; the first-side
	           // lists are not checked.
	           if(reGuiff.recent2ndFilesVec.size() > 0)
	           {
		             reGuiff.buildRecentFileMenus();
		      }
	           if(reGuiff.recent2ndDirsVec.size() > 0)
	           {
		             reGuiff.buildRecentDirMenus();
		        }

			         // A null entry keeps the current value rather than clearing it.
			         File gst_1st_Dir = (java.io.File)ois.readObject();
			         if( gst_1st_Dir != null ) {
			        	 last_1st_Dir = gst_1st_Dir;
			         }
			         java.util.Date inst_Date = (java.util.Date)ois.readObject();
			         if( inst_Date != null )
			         {
			        	 install_Date = inst_Date;
			         }
			         File gst_2nd_Dir = (java.io.File)ois.readObject();
			         if( gst_2nd_Dir != null ) {
			        	 last_2nd_Dir = gst_2nd_Dir;
			         }
			         File gst_1cd_Dir = (java.io.File)ois.readObject();
			         if( gst_1cd_Dir != null ) {
			        	 last_1cd_Dir = gst_1cd_Dir;
			         }
			         File gst_2cd_Dir = (java.io.File)ois.readObject();
			         if( gst_2cd_Dir != null ) {
			        	 last_2cd_Dir = gst_2cd_Dir;
			         }
			         File gst_par_Dir = (java.io.File)ois.readObject();
			         if( gst_par_Dir != null ) {
			        	 last_par_Dir = gst_par_Dir;
			         }
			         File gst_Jif_Dir = (java.io.File)ois.readObject();
			         if( gst_Jif_Dir != null ) {
			        	 last_Jif_Dir = gst_Jif_Dir;
			         }
			         File gst_Mrg_Dir = (java.io.File)ois.readObject();
			         if( gst_Mrg_Dir != null ) {
			        	 last_Mrg_Dir = gst_Mrg_Dir;
			         }
			         File gst_Htm_Dir = (java.io.File)ois.readObject();
			         if( gst_Htm_Dir != null ) {
			        	 last_Htm_Dir = gst_Htm_Dir;
			         }
			         Dimension gst_FCD_Siz = (java.awt.Dimension)ois.readObject();
			         if( gst_FCD_Siz != null ) {
			        	 last_FCD_Siz = gst_FCD_Siz;
			         }
			         File gst_Rcs_Dir = (java.io.File)ois.readObject();
			         if( gst_Rcs_Dir != null ) {
						 last_Rcs_Dir = gst_Rcs_Dir;
					 }
			         File gst_1st_Pth = (java.io.File)ois.readObject();
			         if( gst_1st_Pth != null ) {
			        	 last_1st_Pth = gst_1st_Pth;
			         }
			         File gst_2nd_Pth = (java.io.File)ois.readObject();
			         if( gst_2nd_Pth != null ) {
			        	 last_2nd_Pth = gst_2nd_Pth;
			         }
			         File gst_par_Pth = (java.io.File)ois.readObject();
			         if( gst_par_Pth != null ) {
			        	 last_par_Pth = gst_par_Pth;
			         }

			         Date lat_Date = (java.util.Date)ois.readObject();
			         if( lat_Date != null ) {
					    later = lat_Date;
					 }
			         File gst_ccf_Dir = (java.io.File)ois.readObject();
			         if( gst_ccf_Dir != null ) {
						 last_ccf_Dir = gst_ccf_Dir;
					 }
			         File gst_ccf_Pth = (java.io.File)ois.readObject();
			         if( gst_ccf_Pth != null ) {
						 last_ccf_Pth = gst_ccf_Pth;
					 }
			         File gst_smf_Dir = (java.io.File)ois.readObject();
			         if( gst_smf_Dir != null ) {
						 last_smf_Dir = gst_smf_Dir;
					 }
			         File gst_smf_Pth = (java.io.File)ois.readObject();
			         if( gst_smf_Pth != null ) {
						 last_smf_Pth = gst_smf_Pth;
					 }

			         // These five vectors follow the single-value entries. A file that ends before
			         // this point throws here, so the history vectors keep their earlier contents
			         // and are then seeded below.
			         reGuiff.histFirFilesVec = (Vector)ois.readObject();
					 reGuiff.histSecFilesVec = (Vector)ois.readObject();
					 reGuiff.histParFilesVec = (Vector)ois.readObject();
					 reGuiff.histFirFoldrVec = (Vector)ois.readObject();
					 reGuiff.histSecFoldrVec = (Vector)ois.readObject();

			         Dimension gst_JFC_Siz = (java.awt.Dimension)ois.readObject();
			         if( gst_JFC_Siz != null ) {
			        	 last_JFC_Siz = gst_JFC_Siz;
			         }
	           ois.close();
		      }
		      catch (Exception e) {
		      }

				// An empty history list is seeded from the matching recent list in the same order;
				// for example, 3 recent first files and no history give 3 history entries. A
				// non-empty history is left unchanged.
				if( reGuiff.histFirFilesVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent1stFilesVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histFirFilesVec.addElement(reGuiff.recent1stFilesVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histSecFilesVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent2ndFilesVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histSecFilesVec.addElement(reGuiff.recent2ndFilesVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histFirFoldrVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent1stDirsVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histFirFoldrVec.addElement(reGuiff.recent1stDirsVec.elementAt(i));
						}
					}
				}
				if( reGuiff.histSecFoldrVec.size() == 0 )
				{
					int hstiSize = reGuiff.recent2ndDirsVec.size();
					if( hstiSize > 0 )
					{
						for( i = 0; i < hstiSize; i++ ) {
							reGuiff.histSecFoldrVec.addElement(reGuiff.recent2ndDirsVec.elementAt(i));
						}
					}
				}

	        return;
		 }

   /**
    * hiding counts calls. Only the first call (0 to 1) clears highlights and starts the repaint
    * thread; later calls only increment, and nothing here decrements it.
    */
   public final void startHiding(boolean concatWins) {
   
	   hiding++;
	   if(hiding > 1 )
	   {
		   return;
	   }
   
		   if(concatWins)
		   {
		    					// With concatWins, stored highlight positions are dropped before
		    					// the repaint.
		    					if(hilit_pos.size() > 0)
		    					{
		    						hilit_pos.removeAllElements();
		    					}
		   }
		   
		  RepaintThread paintThread = new RepaintThread(this);
		  paintThread.start();
		   	
	 }

   /**
    * Shows the ignore-options dialog. If any option changed and a comparison exists, asks whether
    * to redo it and reruns it in the current mode.
    */
   public final void ignore_Action() {

      RePaint_Immed();

      // Snapshot taken before the dialog so changes can be detected once it closes.
      boolean tCases = ignore_Case;
      boolean tWites = ignore_Whitespace;
      boolean tCanks = ignore_Blanklines;
      boolean tFilds = ignore_Field;
      boolean tRexps = ignore_Rexps;
      boolean tCases_4M = ignore_Case_4Merge;
      boolean tWites_4M = ignore_Whitespace_4Merge;
      boolean tCanks_4M = ignore_Blanklines_4Merge;
      boolean tFilds_4M = ignore_Field_4Merge;
      boolean tRexps_4M = ignore_Rexps_4Merge;
      int tFielBeg = ifld_Begi;
      int tFielEnd = ifld_Endi;
      int tQreIndex = qtrei;
      String[] tqTreis = qtreis;

      ignoDialog = new IgnoreDialog(afr, true, this);

      ignoDialog.setIgnoreCase(ignore_Case);
      ignoDialog.setIgnoreWhitespace(ignore_Whitespace);
      ignoDialog.setIgnoreBlanklines(ignore_Blanklines);
      ignoDialog.setIgnoreField(ignore_Field);
      ignoDialog.setIgnoreRexps(ignore_Rexps);
      ignoDialog.setIgnoreCase4Merge(ignore_Case_4Merge);
      ignoDialog.setIgnoreWhitespace4Merge(ignore_Whitespace_4Merge);
      ignoDialog.setIgnoreBlanklines4Merge(ignore_Blanklines_4Merge);
      ignoDialog.setIgnoreField4Merge(ignore_Field_4Merge);
      ignoDialog.setIgnoreRexps4Merge(ignore_Rexps_4Merge);
      ignoDialog.setFieldBegin(ifld_Begi);
      ignoDialog.setFieldEnd(ifld_Endi);
      ignoDialog.setRexps(qtreis, qtrei);

      // The help set is loaded once and cached. If it cannot be found, this returns before the
      // dialog is shown, so no setting changes.
      if(dalsalioHS == null) {
         try {
            ClassLoader cl = ((dalsalioClass != null)?
                  dalsalioClass : (dalsalioClass = loadClass("com.dalsalio.dalsalio.DalsalioComp"))).getClassLoader();
            URL hsURL = getClass().getResource("help/DalsalioHelp.hs");
            dalsalioHS = new HelpSet(cl, hsURL);
         }
         catch (Exception e) {
            System.err.println("Help Set help/DalsalioHelp not found");
            return;
         }
         catch (ExceptionInInitializerError e) {
            System.err.println("initialization error:");
            e.getException().printStackTrace();
         }
      }
      // A new help broker is created on every call.
      dalsalioHB = dalsalioHS.createHelpBroker();
      dalsalioHB.setCurrentView("Index");

      ignoDialog.showDialog();

      // Settings are read back only after showDialog returns.
      ignore_Case = ignoDialog.isIgnoreCase();
      ignore_Whitespace = ignoDialog.isIgnoreWhitespace();
      ignore_Blanklines = ignoDialog.isIgnoreBlanklines();
      ignore_Field = ignoDialog.isIgnoreField();
      ignore_Rexps = ignoDialog.isIgnoreRexps();
      ignore_Case_4Merge = ignoDialog.isIgnoreCase4Merge();
      ignore_Whitespace_4Merge = ignoDialog.isIgnoreWhitespace4Merge();
      ignore_Blanklines_4Merge = ignoDialog.isIgnoreBlanklines4Merge();
      ignore_Field_4Merge = ignoDialog.isIgnoreField4Merge();
      ignore_Rexps_4Merge = ignoDialog.isIgnoreRexps4Merge();
      ifld_Begi = ignoDialog.getFieldBegin();
      ifld_Endi = ignoDialog.getFieldEnd();

      // Field ignoring needs 1-based columns with the end after the begin. Begin 5 and end 10 are
      // kept; begin 0, or begin 10 with end 10, turns off both field options and shows an error.
      if((ignore_Field || ignore_Field_4Merge) && (ifld_Begi < 1
      || ifld_Endi < 1 || ifld_Endi <= ifld_Begi)) {
         ignore_Field = false;
         ignore_Field_4Merge = false;
         JOptionPane.showMessageDialog(pcom, ReBu.grbGet("cd_IgnoreField.text")
         , ReBu.grbGet("cd_IgnoreError.title"), JOptionPane.ERROR_MESSAGE);
      }

      qtrei = ignoDialog.getRexpCount();
      qtreis = ignoDialog.getRexps();

      boolean qTreDiffs = false;

      // The regex list counts as changed if the count differs or any of the first qtrei entries
      // differs by equals.
      if(qtrei != tQreIndex) {
         qTreDiffs = true;
      }
      else {
         if(qtrei > 0) {
            for(int qix = 0; qix < qtrei; qix++) {
               if(!tqTreis[qix].equals(qtreis[qix])) {
                  qTreDiffs = true;
                  break;
               }
            }
         }
      }

      if(ignore_Case != tCases
      || ignore_Whitespace != tWites
      || ignore_Blanklines != tCanks
      || ignore_Field != tFilds
      || ignore_Rexps != tRexps
      || ignore_Case_4Merge != tCases_4M
      || ignore_Whitespace_4Merge != tWites_4M
      || ignore_Blanklines_4Merge != tCanks_4M
      || ignore_Field_4Merge != tFilds_4M
      || ignore_Rexps_4Merge != tRexps_4M
      || ifld_Begi != tFielBeg
      || ifld_Endi != tFielEnd
      || qTreDiffs ) {

         // If nothing has been compared yet, the new settings are kept without asking.
         if(differ == null && jiffer == null) {
            return;
         }

         int qstres =
               JOptionPane.showConfirmDialog(pcom, ReBu.grbGet("cd_ReDoComp.text")
               , ReBu.grbGet("cd_ReDoComp.title"), JOptionPane.YES_NO_OPTION,
                     JOptionPane.WARNING_MESSAGE);

         if(qstres != JOptionPane.YES_OPTION) {
            return;
         }

         // With the merge pane visible, the rerun is a merge, three-way or two-way according to
         // merge3Way. Otherwise the file or folder comparison is repeated.
         if(mrgsp.isVisible()) {
            if(merge3Way) {
               Compare_Act_Next = "merge3Way";
               compare_Dirs = false;
               Compare_Action(true);
            }
            else {
               Compare_Act_Next = "merge_Action";
               compare_Dirs = false;
               Compare_Action(true);
            }
         }
         else {
            if(!compare_Dirs) {
               Compare_Act_Next = null;
               compare_Dirs = false;
               Compare_Action(false);
            }
            else {
               Dir_CompSel_Action();
            }
         }
      }

      return;
   }

	/**
	 * On first run, when the prefs folder does not exist, moves Gs key files and the settings and
	 * recents files from the home folder into it. Then validates the first Gs key file found
	 * there. Returns false when no usable key file exists.
	 */
	public final boolean l4rk(){
	   File prefsFolder;
	   prefsFolder = new File( user_Home + w_fileSeparator + dalsalio_Prefs );
	   if( !prefsFolder.exists() ){
	      prefsFolder.mkdir();
	      File uFoldr = new File(user_Home);
	      String[] uhomeKeyFile = uFoldr.list(new GsNameFilter());
	      for( int f = 0; f < uhomeKeyFile.length; f++ ) {
	         if( uhomeKeyFile[f].startsWith("Gs") ) {
	            String keyFdNm = uhomeKeyFile[f];
	            File fromFile = new File(user_Home + w_fileSeparator + keyFdNm);
	            String toFileName = fromFile.getName();
	            File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	            FileInputStream from = null;
	            FileOutputStream to = null;
	            try {
	               from = new FileInputStream(fromFile);
	               to = new FileOutputStream(toFile);
	               byte[] buffer = new byte[4096];
	               int bytes_read;
	            
	               // The copy uses 4096-byte chunks. Deleting the source after closing it makes
	               // this a move.
	               while ((bytes_read = from.read(buffer)) != -1)
	                  to.write(buffer, 0, bytes_read); // write
	            } catch (IOException iox) {
	            } finally {
	               if (from != null)
	                  try {
	                     from.close(); fromFile.delete();  // move not copy
	                     } catch (IOException e) { ; }
	               if (to != null)
	                  try { to.close(); }
	                  catch (IOException e) { ; }
	            }
	         }
	      }
	      String gstSetngsFile = user_Home + w_fileSeparator + "DalsalioSettings.sob";
	      File setngsFile = new File(gstSetngsFile);
	      if( setngsFile.exists() ) {
	         String toFileName = setngsFile.getName();
	         File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	         FileInputStream from = null;
	         FileOutputStream to = null;
	         try {
	            from = new FileInputStream(setngsFile);
	            to = new FileOutputStream(toFile);
	            byte[] buffer = new byte[4096];
	            int bytes_read;
	         
	            while ((bytes_read = from.read(buffer)) != -1)
	               to.write(buffer, 0, bytes_read); // write
	         } catch (IOException iox) {
	         } finally {
	            if (from != null)
	               try {
	                  from.close(); setngsFile.delete();  // move not copy
	                  } catch (IOException e) { ; }
	            if (to != null)
	               try { to.close(); }
	            catch (IOException e) { ; }
	         }
	      }
	      String gstRcntsFile = user_Home + w_fileSeparator + "DalsalioRecents.sob";
	      File rcntsFile = new File(gstRcntsFile);
	      if( rcntsFile.exists() ) {
	         String toFileName = rcntsFile.getName();
	         File toFile = new File(user_Home + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + toFileName);
	         FileInputStream from = null;
	         FileOutputStream to = null;
	         try {
	            from = new FileInputStream(rcntsFile);
	            to = new FileOutputStream(toFile);
	            byte[] buffer = new byte[4096];
	            int bytes_read;
	         
	            while ((bytes_read = from.read(buffer)) != -1)
	               to.write(buffer, 0, bytes_read); // write
	         } catch (IOException iox) {
	         } finally {
	            if (from != null)
	               try {
	                  from.close(); rcntsFile.delete();  // move not copy
	                  } catch (IOException e) { ; }
	            if (to != null)
	               try { to.close(); }
	            catch (IOException e) { ; }
	         }
	      }
	   }
      File keysFolder1;
	   String keysFile1 = null;
	   String[] prefsKeyFiles;
	   keysFolder1 = new File( user_Home + w_fileSeparator + dalsalio_Prefs );
	   // The first name starting with "gs" in any case is used. If none matches, fldI1 ends equal
	   // to the list length and Gs0.key is chosen.
	   prefsKeyFiles = keysFolder1.list(new CaseInsensitiveGsFilter());
     	int fldI1 = 0;
	   while( fldI1 < prefsKeyFiles.length ) {
	      if( prefsKeyFiles[fldI1].toLowerCase().startsWith("gs") ) {
	         keysFile1 = prefsKeyFiles[fldI1];
	         break;
	      }
	      else {
	         fldI1++;
	      }
	   }
	   keysFolder1 = null;
	   if( fldI1 == prefsKeyFiles.length ) {
	      keysFile1 = "Gs0.key";
	   }
      // Each key file name listed here is mapped to Gs0.key, which makes the method return false
      // below.
      if( keysFile1.equals("Gs13.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs16.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs21.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs27.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs149.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs150.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs163.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs170.key") ){
         keysFile1 = "Gs0.key";
      }
      if( keysFile1.equals("Gs5645.key") ){
         keysFile1 = "Gs0.key";
      }
      boolean validKey = true;
      if( keysFile1.equals("Gs0.key") ){   // used in case none or all keys have been nullified
         return( false );
      }
      else {
         try {
            FileInputStream fis = new FileInputStream( user_Home
               + w_fileSeparator + dalsalio_Prefs + w_fileSeparator + keysFile1 );
            // blakScr is false here, so only the general checks in rLKIS apply.
            validKey = rLKIS( fis, false );
         }
         catch (Exception e) {
            System.err.println("Exception opening key file: " + e);
            validKey = false;
         }
      }
      return( validKey );
	}

   public final void merge_Action() {

      RePaint_Immed();

      // Sets a two-way merge and reruns the comparison as a merge.
      merge_Way = 2;
      compare_Dirs = false;
      Compare_Act_Next = "merge2Way";
      Compare_Action(true);
      return;
   }

	/**
	 * Reads key fields in a fixed order: serial, major, minor, born date, product id,
	 * distributed-to, key type. The four numbers are assigned only after every read succeeds, but
	 * born_On, product_Id and distr_To are assigned as they are read, so a failure partway can
	 * leave them updated while the numbers are not.
	 */
	public final boolean rLKIS( InputStream fis, boolean blakScr ) {
        boolean gotKe = true;
        try {
           ObjectInputStream ois = new ObjectInputStream(fis);
           ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                 "java.lang.Integer;java.lang.Number;java.util.Date;java.lang.String;!*"));
           Integer snOb  = (Integer)ois.readObject();
           Integer vrObj = (Integer)ois.readObject();
           Integer rlObj = (Integer)ois.readObject();
           born_On = (Date)ois.readObject();
           product_Id = (String)ois.readObject();
           distr_To = (String)ois.readObject();
           Integer keyTypeObj = (Integer)ois.readObject();
           ois.close();
           serial_No = snOb.intValue();
           major_Release = vrObj.intValue();
           minor_Release = rlObj.intValue();
           key_Type = keyTypeObj.intValue();
		}
		catch (Exception e) {
		   System.err.println("Exception reading key file: " + e);
		   gotKe = false;
		}

  		// These checks also run after a failed read, so they test whatever serial_No already
  		// holds, including the initial -3 or a value from an earlier call.
  		if( serial_No == 13 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 16 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 21 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 27 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 149 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 150 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 163 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 170 ) {
  		   gotKe = false;
  		}
  		if( serial_No == 5645 ) {
  		   gotKe = false;
  		}

  		// Key types above 100 are rejected.
  		if( key_Type > 100 ) {
  		   gotKe = false;
  		}

        // With blakScr set, only the two exact bundle keys below pass. Any other key, even one
        // that passed the checks above, is rejected, and all key fields are reset to their initial
        // field values.
        if(gotKe && blakScr) {
        	if(serial_No == 10000 && major_Release == 5
        			&& minor_Release == 0 && key_Type == 11
        			&& product_Id.equals("Bundle_PartnerAlpha")
        			&& distr_To.equals("PartnerAlpha") ) {
        		gotKe = true;
        	}
        	else if(serial_No == 20000 && major_Release == 5
        			&& minor_Release == 2 && key_Type == 11
        			&& product_Id.equals("Bundle_PartnerBeta")
        			&& distr_To.equals("PartnerBeta") ) {
        		gotKe = true;
        	}
           else {
           	   gotKe = false;
           	   serial_No = -3;
           	   major_Release = -6;
           	   minor_Release = -5;
           	   key_Type = -4;
           	   product_Id = " ";
           	   distr_To = " ";
           }
        }
   	    return( gotKe );
	}

   public final void rewrapBarsDefault() {
      this.reWrapBars(0);
   }

}
