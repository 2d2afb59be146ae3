/*
 * Saves editor content to disk in five ways: the text of two documents (jifDoc1, jifDoc2), the
 * merge document with conflict markers added, a diff report streamed from a diff engine through a
 * pipe, and the raw ddata buffer with its line ends normalized. The methods share a common
 * sequence: repaint, pick a target (file chooser or a preset name), confirm overwriting, check the
 * save encoding, show an underway status, write through a BufferedWriter, close in finally, then
 * update status and flags. All persistent state lives on the shared DalsalioComp: the chooser size
 * and last folders carry over between calls, and sav_fileName/sav_pathName always hold the latest
 * target. Dirty flags are cleared only after a write ends without an I/O error.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.UnsupportedEncodingException;

import javax.swing.JOptionPane;

/**
 * Holds nothing of its own beyond the parent frame and the shared DalsalioComp; each save reads
 * its inputs from comp and writes its results back there, so calls interact through comp's fields.
 */
public class DalsalioSaveActs {
	/**
	 * Parent window for every chooser, confirmation and error dialog shown by the save methods.
	 */
	public Frame frame;
	/**
	 * Shared model and UI state that all five save methods read and update.
	 */
	public DalsalioComp comp;
	
	/** Constructor 
	 */
	public DalsalioSaveActs(
		Frame frame, 
		DalsalioComp comp) {
	   // Both references are stored as given and not checked; a null comp fails on the first save
	   // call, at comp.RePaint_Immed().
	   this.frame    = frame;
	   this.comp     = comp;
	}	

	  // ------------------------------------------
	  // Save the first file as
	  // ------------------------------------------
	  public final int saveFirstAs(boolean check_flag, int snsti, 
		int ireso, int intc, int hqso) {
	     // Returns 0 when the document was written, and 1 on cancel, a refused overwrite, a caller
	     // gate, an unsupported encoding or an I/O error; ichcde is used only at index 1, as a
	     // one-character holder.
	     int jj, k, istart, iend, ncnt;
	     int klino, lnoo, retCd;
	     int       x;
	     String    strtmp, ichiStr;
	     String    ichop, ichope;
	     String [] ichcde;
	     ichcde  = new String[ 50 ];
	     ncnt = x = retCd = 0;
	     ichiStr = null;
	  
           comp.RePaint_Immed();
           
	       // With check_flag false the caller's values are tested at two points: snsti -10 or hqso
	       // -2 stop here before any dialog, and ireso -100 or intc -1 stop after the overwrite
	       // prompt; check_flag true skips both tests.
	       if ( !check_flag ) {
	           if ( snsti==-10 || hqso==-2 ) {
	              return(1);}}
	       
		      FileChooserDialog fchos_Dlog = new FileChooserDialog();
              fchos_Dlog.setDialogTitle(ReBu.grbGet("fd_Save1AS.title"));
              fchos_Dlog.setMultiSelectionEnabled(false);
              // Reuses the chooser size stored by an earlier save, so all save dialogs open at one
              // shared size.
              if ( comp.last_FCD_Siz!=null ) {
                   fchos_Dlog.setDialogSize(comp.last_FCD_Siz);}

              // set last directory of browse
              // ----------------------------
              if ( comp.fir_pathName!=null ) {
                   // Opens the chooser in the folder that holds fir_pathName when a path is known.
                   ichiStr = new File( comp.fir_pathName ).getParent();
                   fchos_Dlog.setCurrentDirectory( new File( ichiStr ));}
             
              // Add choosable file filters
              fchos_Dlog.setFileFilter(fchos_Dlog.getAcceptAllFileFilter());
              // resetChoosableFileFilters leaves only the accept-all filter, so the type list is
              // rebuilt from comp's tables on every call.
              fchos_Dlog.resetChoosableFileFilters();
			  // add the file filters for the save as dialog
			  jj = comp.fType_Desc.size();
			  // Index 0 of fType_Desc and fType_Exts is skipped; each fType_Exts entry is a list
			  // of dot-prefixed extensions split by one character, e.g. ".txt;.java" gives k 0,
			  // next dot 5, substring(0,4) ".txt", then ".java" up to the end.
			  for (int iluk = 1; iluk < jj; iluk++) {
		         String exten = ( String ) comp.fType_Desc.elementAt( iluk );
		         String extenEx = ( String ) comp.fType_Exts.elementAt( iluk );
		         String [] extenEn = new String [ 50 ];
		         k = 0; ncnt = 0; istart = x = 0;
		         // Runs until no further dot follows; each piece keeps its leading dot here, and
		         // substring(1) drops it when the piece is added to the filter.
		         while ( istart>=0 ) {
		           k = extenEx.indexOf( '.', istart );
		           istart = extenEx.indexOf( '.', (k+1) );
		           if (istart>0) {
	                 // Ending at istart-1 cuts off the single separator character that stands
	                 // before the next dot.
	                 extenEn[ ncnt ] = extenEx.substring(k, (istart-1) );} 
	               else {
	                 extenEn[ ncnt ] = extenEx.substring(k);}
	              ncnt++;}
		       ExtFileFilter eliminator = new ExtFileFilter(comp);
		        for (int iluv = 0; iluv < ncnt; iluv++) {
		           if (extenEn[ iluv ].substring(1) != null ) {
			            eliminator.addExtension(extenEn[ iluv ].substring(1)) ;}}
		        if ( extenEx != null ) { 
		               // The label shows the raw extension list, e.g. "Java (.java;.jav)", and
		               // that same label is the key compared with dirFile_description to preselect
		               // a filter.
		               eliminator.setDescription( (exten + " (" + extenEx + ")")  );
		               fchos_Dlog.addChoosableFileFilter(eliminator);
		               if ( comp.dirFile_description!=null ) {
			               if ( comp.dirFile_description.equals(eliminator.getDescription()) ) {
			                     fchos_Dlog.setFileFilter( eliminator );}}
		            }
			  }
		      // Proposes the current name: the last segment of fir_pathName, or fir_fileName when
		      // no path is known.
		      ichiStr = comp.fir_fileName;
		      if ( comp.fir_pathName!=null ) {
			       ichiStr = new File(comp.fir_pathName).getName(); }
		      File f2 = null;
		      f2 = new File( ichiStr );
		      fchos_Dlog.setSelectedFile( f2 );
              // Any nonzero result from the chooser is handled as a cancel.
              retCd = fchos_Dlog.showSaveDialog( frame );
              if ( retCd != 0 ) {
	               comp.jifStatus.setText(ReBu.grbGet("sm_Save1ASCanc"));
	               return( 1 ); }
              if ( fchos_Dlog.getSelectedFile() == null ) {
	               comp.jifStatus.setText(ReBu.grbGet("sm_Save1ASMiss"));
	               return( 1 ); }

              // The target is stored in comp's shared sav_ fields before the overwrite prompt, so
              // it stays set even when the user then refuses.
              comp.sav_fileName = fchos_Dlog.getSelectedFile().getName();
              comp.sav_pathName = fchos_Dlog.getSelectedFile().getPath();
              comp.last_FCD_Siz = fchos_Dlog.getDialogSize();

    		  // If file exists, ask about replacing it.
	          File fdir = new File( comp.sav_pathName );
              // Only an existing file triggers the prompt; a new path goes straight on.
              if( fdir.exists() ) {
                 String muga = 
                   java.text.MessageFormat.format( ReBu.grbGet("cd_SaveRepOK.text"), new Object[] { comp.sav_pathName });
                  int retCode = JOptionPane.showConfirmDialog(
						   frame,
						   muga,
						   ReBu.grbGet("cd_Save1AS.title"),
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.WARNING_MESSAGE );

		           // JOptionPane.YES_OPTION is 0, so choosing No or closing the prompt ends the
		           // save with 1.
		           if ( retCode != 0 ) {
	                 comp.jifStatus.setText(ReBu.grbGet("sm_Save1ASRepOK"));
	                 return( 1 );}}
		      
		      if ( !check_flag ) {
		          if ( ireso==-100 || intc==-1 ) {
		             return(1);}}
		      			             
		      // test the requested encoding
              // ---------------------------
		      if ( comp.save_Encoding!=null ) {
                  // getBytes throws UnsupportedEncodingException for a charset name the JVM does
                  // not support; the test runs before FileOutputStream opens, and so truncates,
                  // the target.
                  try {
                     "Bits".getBytes( comp.save_Encoding );
                  } catch (UnsupportedEncodingException uee) {
                     String has_met = 
                        java.text.MessageFormat.format( ReBu.grbGet("cd_EncodeNA.text"), new Object[] { comp.save_Encoding });
                     JOptionPane.showMessageDialog( frame, has_met, ReBu.grbGet("cd_EncodeError.title"), JOptionPane.ERROR_MESSAGE );
                     return( 1 );}}

              comp.jifStatus.setText(ReBu.grbGet("sm_Save1ASUnderway"));
              // paintImmediately draws the status at once, as the write below runs on the calling
              // thread before any normal repaint.
              comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight() );
		      BufferedWriter bufferoutfile = null; 
		      try {
		          // Opening the stream truncates an existing file; when save_Encoding is null the
		          // writer uses the platform default charset.
		          FileOutputStream fos = new FileOutputStream( comp.sav_pathName );
                  if ( comp.save_Encoding==null ) {
                        bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos));}
                  else {
                        bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos, comp.save_Encoding));}
                  // ---------------------------------	          
                  strtmp=null;
                  ichcde[ 1 ] = strtmp;
		          lnoo = 0;
	              // lnoo is the width of the line-number prefix taken from dKey when show_Lino is
	              // set; 0 means nothing is stripped.
	              if ( comp.show_Lino ) {
		            lnoo = comp.dKey; }
		          // Each document line starts with one marker character before any number prefix
		          // and text; offset 0 is the first line's marker, so scanning starts at 1 and
		          // iend points just past the current line's marker.
		          istart = 1; iend = istart;
                  for (int i = istart ; i < comp.jifDoc1.getLength(); i++ ) {
                      try {
                           ichcde[ 1 ] =
                                comp.jifDoc1.getText(i, 1);
                      } catch (Exception e) {
                           // break leaves the loop without setting retCd; the file is then closed
                           // with the lines written so far.
                           JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 045", JOptionPane.ERROR_MESSAGE);
                           break;}
                      ichop = ichcde[ 1 ];
                      // At each newline the line cut at the previous newline is written first, so
                      // output lags one line behind the scan and a null strtmp means nothing is
                      // pending.
                      if ( ichop.startsWith("\n") ) {  // end of a line
		                if ( strtmp != null ) {
                            bufferoutfile.write( strtmp + comp.EOL ); }
                        klino = 0;
                        // The number prefix is stripped only when the line is at least lnoo
                        // characters long; shorter lines are taken whole.
                        if ( (i-iend) >= lnoo ) { 
                             klino = lnoo; }
                        try {
                       	   // The length covers iend+klino through i-1: with lnoo 4 and "
                       	   // 0001abc\n" at offsets 0 to 8, iend 1 and i 8 give klino 4 and
                       	   // getText(5,3) "abc".
                       	   strtmp = comp.jifDoc1.getText( iend+klino,((i-1)-(iend+klino))+1);
                        } catch (Exception e) {
                           JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 046", JOptionPane.ERROR_MESSAGE);
                           break;}
		                ichope = null;
                        try {
                        	// The marker column at iend-1 decides whether the line is kept; a '|'
                        	// there drops it by clearing the pending text.
                        	ichope = comp.jifDoc1.getText(iend-1, 1);
                        } catch (Exception e) {
                        	// Ignore this exception
                        } 
                        if (ichope.startsWith("|")) {
                        	//  line marked with '|' is not written
                        	strtmp = null;
                        	istart = i+2; iend = istart;
                        	i++;
                        	continue; }
                        try {
                        	// The second test reads the character just before the text that
                        	// follows the number prefix (iend-1 itself when klino is 0); a '-'
                        	// there also drops the line.
                        	ichope = comp.jifDoc1.getText( iend-1+klino, 1);
                        } catch (Exception e) {
                        	// Ignore this exception
                        } 
                        if (ichope.startsWith("-")) {
                        	//  line marked with '-' is not written
                        	strtmp = null;
                        	istart = i+2; iend = istart;
                        	i++;
                        	continue; }
                        // istart and iend jump past the newline and the next line's marker; with
                        // the extra i++, the loop's increment lands i on the new iend.
                        istart = i+2; iend = istart;
                        i++;  // skip the marker column of the next line
		            } 
		          } //  for i loop
		          
              } catch (IOException ioe) {
                  // A write error is reported and turned into return code 1 after the file is
                  // closed.
                  JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE);
                  retCd = 1;
              } finally {
                try {
                    // Closing in finally flushes the buffered text and releases the file on every
                    // path that opened it.
                    if (bufferoutfile != null)
                    	bufferoutfile.close();
                } catch (IOException ioe) {
                    JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 044", JOptionPane.ERROR_MESSAGE);
                    // A close failure returns 1 from finally, so the dirty flag is left set.
                    return(1);
                }             
              }
              if ( retCd != 0 ) {
                  return( retCd ); }

 	          // Reached only with retCd 0, so the first document is marked clean only after the
 	          // whole write and close succeeded.
 	          comp.fir_Is_Dirty = false;
              comp.jifStatus.setText(ReBu.grbGet("sm_Save1ASFin"));	                
	          return( retCd );
	  }   // end of saveFirstAs
	      
	  // ------------------------------------------
	  // Save the second file as
	  // ------------------------------------------
	  public final int saveSecondAs(boolean check_flag, int snsti, 
			int ireso, int intc, int hqso) {
		     // Same flow and return codes as saveFirstAs, but for the second document: it starts
		     // from sec_pathName/sec_fileName, reads jifDoc2, uses the Save2 resource texts and
		     // clears sec_Is_Dirty on success.
		     int jj, k, istart, iend, ncnt;
		     int klino, lnoo, retCd;
		     int       x;
		     String    strtmp, ichiStr;
		     String    ichop, ichope;
		     String [] ichcde;
             ichcde  = new String[ 50 ];
		     ncnt = x = retCd = 0;
		     ichiStr = null;
             comp.RePaint_Immed();
		     // The same two-stage caller gate as in saveFirstAs: these values stop the save before
		     // any dialog.
		     if ( !check_flag ) {
		         if ( snsti==-10 || hqso==-2 ) {
		            return(1);}}
			      FileChooserDialog fchos_Dlog = new FileChooserDialog();
	              fchos_Dlog.setDialogTitle(ReBu.grbGet("fd_Save2AS.title"));
	              fchos_Dlog.setMultiSelectionEnabled(false);
	              if ( comp.last_FCD_Siz!=null ) {
	                   // The chooser size is shared with every other save dialog through
	                   // comp.last_FCD_Siz.
	                   fchos_Dlog.setDialogSize(comp.last_FCD_Siz);}

	              // set last directory of browse
	              // ----------------------------
 	              if ( comp.sec_pathName!=null ) {
	                   ichiStr = new File( comp.sec_pathName ).getParent();
	                   // The chooser starts in the folder of the second document's path when one
	                   // is known.
	                   fchos_Dlog.setCurrentDirectory( new File( ichiStr ));}
	             
	              // Add choosable file filters
	              fchos_Dlog.setFileFilter(fchos_Dlog.getAcceptAllFileFilter());
	              fchos_Dlog.resetChoosableFileFilters();
				  // add the file filters for the save as dialog
				  jj = comp.fType_Desc.size();
				  // Filters are built exactly as in saveFirstAs: type 0 is skipped and each
				  // extension list is split at its dots.
				  for (int iluk = 1; iluk < jj; iluk++) {
					 String exten = ( String ) comp.fType_Desc.elementAt( iluk );
					 String extenEx = ( String ) comp.fType_Exts.elementAt( iluk );
					 String [] extenEn = new String [ 50 ];
					 k = 0; ncnt = 0; istart = x = 0;
					 while ( istart>=0 ) {
					   k = extenEx.indexOf( '.', istart );
					   istart = extenEx.indexOf( '.', (k+1) );
					   if (istart>0) {
	                       extenEn[ ncnt ] = extenEx.substring(k, (istart-1) );} 
	                   else {
	                       extenEn[ ncnt ] = extenEx.substring(k);}
	                   ncnt++;}
				       ExtFileFilter eliminator = new ExtFileFilter(comp);
				        for (int iluv = 0; iluv < ncnt; iluv++) {
				           if (extenEn[ iluv ].substring(1) != null ) {
					            eliminator.addExtension(extenEn[ iluv ].substring(1)) ;}}
				        if ( extenEx != null ) { 
				               eliminator.setDescription( (exten + " (" + extenEx + ")")  );
				               fchos_Dlog.addChoosableFileFilter(eliminator);
				               if ( comp.dirFile_description!=null ) {
					               if ( comp.dirFile_description.equals(eliminator.getDescription()) ) {
					                     fchos_Dlog.setFileFilter( eliminator );}}
				            }
					  }
			      ichiStr = comp.sec_fileName;
			      if ( comp.sec_pathName!=null ) {
				       // The file name part of sec_pathName wins over sec_fileName when both are
				       // set.
				       ichiStr = new File(comp.sec_pathName).getName(); }
			      File f2 = null;
			      f2 = new File( ichiStr );
			      fchos_Dlog.setSelectedFile( f2 );
	              retCd = fchos_Dlog.showSaveDialog( frame );
	              // Nonzero chooser results are treated as a cancel and return 1.
	              if ( retCd != 0 ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_Save2ASCanc"));
		               return( 1 ); }
	              if ( fchos_Dlog.getSelectedFile() == null ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_Save2ASMiss"));
		               return( 1 ); }

	              // The target goes into the same sav_ fields that the other save methods use.
	              comp.sav_fileName = fchos_Dlog.getSelectedFile().getName();
	              comp.sav_pathName = fchos_Dlog.getSelectedFile().getPath();
	              comp.last_FCD_Siz = fchos_Dlog.getDialogSize();

	    		  // If file exists, ask about replacing it.
		          File fdir = new File( comp.sav_pathName );
	              if( fdir.exists() ) {
	                 String muga = 
	                   java.text.MessageFormat.format( ReBu.grbGet("cd_SaveRepOK.text"), new Object[] { comp.sav_pathName });
	                  int retCode = JOptionPane.showConfirmDialog(
							   frame,
							   muga,
							   ReBu.grbGet("cd_Save2AS.title"),
							   JOptionPane.YES_NO_OPTION,
							   JOptionPane.WARNING_MESSAGE );

			           // Anything but YES_OPTION (0) keeps the existing file and ends with 1.
			           if ( retCode != 0 ) {
		                 comp.jifStatus.setText(ReBu.grbGet("sm_Save2ASRepOK"));
		                 return( 1 );}}
			      
			      if ( !check_flag ) {
			          // Second gate stage, after the target and overwrite are settled but before
			          // anything is written.
			          if ( ireso==-100 || intc==-1 ) {
			             return(1);}}
			      			             
			      // test the requested encoding
	              // ---------------------------
			      if ( comp.save_Encoding!=null ) {
	                  // An unknown charset name is rejected here, before the target is opened and
	                  // truncated.
	                  try {
	                     "Bits".getBytes( comp.save_Encoding );
	                  } catch (UnsupportedEncodingException uee) {
	                     String has_met = 
	                        java.text.MessageFormat.format( ReBu.grbGet("cd_EncodeNA.text"), new Object[] { comp.save_Encoding });
	                     JOptionPane.showMessageDialog( frame, has_met, ReBu.grbGet("cd_EncodeError.title"), JOptionPane.ERROR_MESSAGE );
	                     return( 1 );}}

	              comp.jifStatus.setText(ReBu.grbGet("sm_Save2ASUnderway"));
	              comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight() );
			      BufferedWriter bufferoutfile = null; 
			      try {
			          FileOutputStream fos = new FileOutputStream( comp.sav_pathName );
	                  if ( comp.save_Encoding==null ) {
	                        bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos));}
	                  else {
	                        bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos, comp.save_Encoding));}
	                  // ---------------------------------	          
	                  strtmp=null;
	                  ichcde[ 1 ] = strtmp;
			          lnoo = 0;
		              if ( comp.show_Lino ) {
			              // Line-number width as in saveFirstAs; 0 keeps each line whole.
			              lnoo = comp.dKey; }
			          istart = 1; iend = istart;
 
 	                  // Scans jifDoc2 character by character, starting after the first line's
 	                  // marker at offset 0.
 	                  for (int i = istart ; i < comp.jifDoc2.getLength(); i++ ) {
	                      try {
	                           ichcde[ 1 ] =
		                           comp.jifDoc2.getText(i, 1);
	                      } catch (Exception e) {
	                           JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 045", JOptionPane.ERROR_MESSAGE);
	                           break;}
	                      ichop = ichcde[ 1 ];
	                      // The text cut at the previous newline is written now, so lines leave
	                      // one newline late.
	                      if ( ichop.startsWith("\n") ) {  // end of a line
			                if ( strtmp != null ) {
	                            bufferoutfile.write( strtmp + comp.EOL ); }
	                        klino = 0;
		                    if ( (i-iend) >= lnoo ) { 
		                	    klino = lnoo; }
	                        try {
		                    	// Cuts the text between the number prefix and the newline, as
		                    	// traced in saveFirstAs.
		                    	strtmp = comp.jifDoc2.getText( iend+klino,((i-1)-(iend+klino))+1);
	                        } catch (Exception e) {
	                           JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 046", JOptionPane.ERROR_MESSAGE);
	                           break;}
		                    ichope = null;
	                        try {
                        	    // A '|' in the marker column drops this line.
                        	    ichope = comp.jifDoc2.getText(iend-1, 1);
	                        } catch (Exception e) {
	                        	// Ignore this error
	                        } 
	                        if (ichope.startsWith("|")) {
	                        	//  line marked with '|' is not written
	                        	strtmp = null;
	                        	istart = i+2; iend = istart;
	                        	i++;
	                        	continue; }
	                        try {
	                        	// A '-' just before the text after the prefix also drops the line.
	                        	ichope = comp.jifDoc2.getText( iend-1+klino, 1);
	                        } catch (Exception e) {
	                        	// Ignore this error
	                        } 
	                        if (ichope.startsWith("-")) {
	                        	//  line marked with '-' is not written
	                        	strtmp = null;
	                        	istart = i+2; iend = istart;
	                        	i++;
	                        	continue; }
	                        // Moves past the newline and the next marker column, so i lands on the
	                        // next line's text.
	                        istart = i+2; iend = istart;
	                        i++;  // skip the marker column of the next line
			            } 
			          } //  for i loop
			          
	              } catch (IOException ioe) {
	                  JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE);
	                  // I/O failure makes the method return 1 after the close in finally.
	                  retCd = 1;
	              } finally {
	                try {
	                    if (bufferoutfile != null)
	                    	bufferoutfile.close();
	                } catch (IOException ioe) {
	                    JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 044", JOptionPane.ERROR_MESSAGE);
	                    return(1);
	                }             
	              }
	              if ( retCd != 0 ) {
	                  return( retCd ); }

	 	          // Only a write and close without errors clear the second document's dirty flag.
	 	          comp.sec_Is_Dirty = false;
	              comp.jifStatus.setText(ReBu.grbGet("sm_Save2ASFin"));	                
		          return( retCd );
		  }   // end of saveSecondAs

	  // --------------------------------
	  // Save the merge result
	  // --------------------------------
	  public final int saveMerge(boolean check_flag, int snsti, 
		int ireso, int intc, int hqso) {
	     // Returns 0 after writing the merge document, or at once when auto-merge has no result
	     // file; returns 1 on cancel, refused overwrite, caller gate, unsupported encoding or I/O
	     // error.
	     int jj, k, istart, iend, ncnt;
	     int        lno, retCd;
	     int        x;
	     boolean    sinp, sinpb, sinpc, sinpd;
	     String     sml, smf, smm, ichode, ichiStr, 
	                smt, ichoStr, strtmp, ichop;
	     String [] ichcde;
	     ichcde = new String[ 50 ];

         comp.RePaint_Immed();
	     
	     ichoStr = ichiStr = null; k = 0;
	     // Same first gate as the other save methods, tested before the chooser is built.
	     if ( !check_flag ) {
	         if ( snsti==-10 || hqso==-2 ) {
	            return(1);}}
	     		 FileChooserDialog fchos_Dlog = new FileChooserDialog();
	     		 fchos_Dlog.setDialogTitle(ReBu.grbGet("fd_SaveMrg.title"));
			     fchos_Dlog.setMultiSelectionEnabled(false);
                 if ( comp.last_FCD_Siz!=null ) {
                      fchos_Dlog.setDialogSize(comp.last_FCD_Siz);}
                 // Starts in the folder of the last merge save, falling back to last_1st_Dir; with
                 // neither set the chooser keeps its own default.
                 if (comp.last_Mrg_Dir ==  null) {
                     if (comp.last_1st_Dir !=  null){
                         fchos_Dlog.setCurrentDirectory( comp.last_1st_Dir ); }}
                 else {
                      fchos_Dlog.setCurrentDirectory( comp.last_Mrg_Dir );}
						  
			     // Add choosable file filters
			     fchos_Dlog.setFileFilter(fchos_Dlog.getAcceptAllFileFilter());
			     fchos_Dlog.resetChoosableFileFilters();
				// add the file filters for the save as dialog
				jj = comp.fType_Desc.size();
				// Type filters are built as in saveFirstAs, with the entry matching
				// dirFile_description preselected.
				for (int iluk = 1; iluk < jj; iluk++) {
				   String exten = ( String ) comp.fType_Desc.elementAt( iluk );
				   String extenEx = ( String ) comp.fType_Exts.elementAt( iluk );
				   String [] extenEn = new String [ 50 ];
				   k = 0; ncnt = 0; istart = x = 0;
				   while ( istart>=0 ) {
				     k = extenEx.indexOf( '.', istart );
				     istart = extenEx.indexOf( '.', (k+1) );
				     if (istart>0) {
	                     extenEn[ ncnt ] = extenEx.substring(k, (istart-1) );} 
	                 else {
	                     extenEn[ ncnt ] = extenEx.substring(k);}
	                 ncnt++;}
				     ExtFileFilter eliminator = new ExtFileFilter(comp);
				     for (int iluv = 0; iluv < ncnt; iluv++) {
				        if (extenEn[ iluv ].substring(1) != null ) {
					            eliminator.addExtension(extenEn[ iluv ].substring(1)) ;}}
				     if ( extenEx != null ) { 
				            eliminator.setDescription( (exten + " (" + extenEx + ")")  );
				            fchos_Dlog.addChoosableFileFilter(eliminator);
				            if ( comp.dirFile_description!=null ) {
					               if ( comp.dirFile_description.equals(eliminator.getDescription()) ) {
					                     fchos_Dlog.setFileFilter( eliminator );}}
				        }
				   }
			     ichiStr = comp.fir_fileName;
			     if ( comp.fir_pathName!=null ) {
				       ichiStr = new File(comp.fir_pathName).getName(); }
			     File f2 = null;
			     // Unlike the single-file saves, a name is proposed only when the first document
			     // has one.
			     if ( ichiStr!=null ) {
			          f2 = new File( ichiStr );
			          fchos_Dlog.setSelectedFile( f2 ); }

		  // If auto-merge with no result file is specified, there is nothing to save
		  if ( comp.res_fileName==null   &&
                   comp.auto_Merg            ) { return(0);   }
	     
		  // If a result file is given, don't let user pick the result file...
          if ( comp.res_fileName!=null ) {
        	  // With a preset result file the chooser is never shown, so last_Mrg_Dir, the chooser
        	  // size and the recents list are left unchanged.
        	  comp.sav_fileName = comp.res_fileName;
        	  comp.sav_pathName = comp.res_pathName;}
          else {   
	          // The chooser result decides the target only when no result file was preset.
	          retCd = fchos_Dlog.showSaveDialog( frame );
	          if ( retCd != 0 ) {
		          comp.jifStatus.setText(ReBu.grbGet("sm_SaveMrgCanc"));
		          return( 1 ); }
	          if ( fchos_Dlog.getSelectedFile() == null ) {
		          comp.jifStatus.setText(ReBu.grbGet("sm_SaveMrgMiss"));
		          return( 1 ); }
  	          comp.sav_fileName = fchos_Dlog.getSelectedFile().getName();
  	          comp.sav_pathName = fchos_Dlog.getSelectedFile().getPath();          
  	          // Remembers the chooser folder so the next merge save opens there.
  	          comp.last_Mrg_Dir = fchos_Dlog.getCurrentDirectory();
  	          if ( comp.res_fileName!=null ) {}
 	          else {
               comp.last_FCD_Siz = fchos_Dlog.getDialogSize();}

	          // The recents list is saved only after a chooser pick.
	          comp.saveRecents();
          }

 		  // If file exists and no auto-merge, ask about replacing it.
          File fdir = new File( comp.sav_pathName );
          // Under auto-merge an existing file is overwritten without asking.
          if( fdir.exists() && 
              !comp.auto_Merg     ) {
             String muga =                     
     		  java.text.MessageFormat.format( ReBu.grbGet("cd_SaveRepOK.text"), new Object[] { comp.sav_pathName });
              int retCode = JOptionPane.showConfirmDialog(  
					      frame,
					      muga,
					      ReBu.grbGet("cd_SaveMrg.title"),
					      JOptionPane.YES_NO_OPTION,
					      JOptionPane.WARNING_MESSAGE );

              if ( retCode != 0 ) {
	              comp.jifStatus.setText(ReBu.grbGet("sm_SaveMrgRepOK"));
	              return( 1 );}}
	      
	      if ( !check_flag ) {
	          // Second gate stage, tested after the target is fixed and before the encoding check.
	          if ( ireso==-100 || intc==-1 ) {
	             return(1);}}
	      
	      // test the requested encoding
          // --------------------------- 
	     if ( comp.save_Encoding!=null ) {
	          // Rejects a charset the JVM does not know before the target file is truncated.
	          try {
	             "Bits".getBytes( comp.save_Encoding );
	          } catch (UnsupportedEncodingException uee) {
	             String has_met = java.text.MessageFormat.format( ReBu.grbGet("cd_EncodeNA.text"), new Object[] { comp.save_Encoding });
	             JOptionPane.showMessageDialog( frame, has_met, ReBu.grbGet("cd_EncodeError.title"), JOptionPane.ERROR_MESSAGE );
	             return( 1 );}}		     
	     
	   comp.jifStatus.setText(ReBu.grbGet("sm_SaveMergeUnderway"));
	   comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight() );

	   BufferedWriter bufferoutfile = null;
	   smf = smt = smm  = "";
	   sinp = sinpb = sinpc = sinpd = false;
	   // smc holds the marker of the last written line; starting at ' ' lets a leading '<' or '>'
	   // line open a block.
	   String smc    = " "; 
	   // sml both opens and closes a run of '<' lines, smf does the same for a run of '>' lines,
	   // and smm separates a '<' run directly followed by a '>' run.
	   smt = sml     = "<<<<<<< " + comp.fir_mergName;
	   smm           = "=======";
	   smf           = ">>>>>>> " + comp.sec_mergName;
	   lno  = 0;
	   retCd = 0;
	   
	   try {
	          FileOutputStream fos = new FileOutputStream( comp.sav_pathName );
      	  if ( comp.save_Encoding==null ) {
	          bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos));}
	     else {
               bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos, comp.save_Encoding));}
              // ---------------------------------
               istart = 1; iend = istart;
               ichode = null;
               // Scans up to length-2, so a newline at the last offset of jifDocm is not seen;
               // scanning starts after the first line's marker.
               for (int i = istart ; i <  comp.jifDocm.getLength()-1; i++ ) {
                   try {
                        ichcde[ 1 ] =
                           comp.jifDocm.getText(i, 1);
                   } catch (Exception e) {
                       JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 045", JOptionPane.ERROR_MESSAGE);
                       break;}
                   ichop = ichcde[ 1 ];
                   if ( ichop.startsWith("\n") ) {  // end of a line
		           try {
                        ichcde[ 1 ] =
    		                comp.jifDocm.getText(iend, (i-iend));
                   } catch (Exception e) {
                       JOptionPane.showMessageDialog( frame, e.getClass().getName() + ": " + e.getMessage(), "Dalsalio Error 046", JOptionPane.ERROR_MESSAGE);
                       break;}
		           strtmp = ichcde[ 1 ];
		           ichode = null;
		           try {
	         	       // The marker column just before the line's text selects how the line is
	         	       // handled.
	         	       ichode = comp.jifDocm.getText( iend-1, 1);
	               } catch (Exception e) {
	         	       // Ignore this error
	               }
		           // Lines marked '-', '+', '|' or '~' are dropped without updating smc, so a
		           // block continues across them.
		           if (ichode.startsWith("-") ||
		               ichode.startsWith("+") ||
		               ichode.startsWith("|") ||
		               ichode.startsWith("~"))  {
		               //  lines with these markers are not written
		               istart = i+2; iend = istart;
		               i++;
		               continue; }
		           // Markers ' ', '<', '<', '>', ' ' give: line, sml, line, line, smm, line, smf,
		           // line; the marker text is written before the line that changes the state.
		           if ( smc.startsWith(" ") &&
		                ichode.startsWith("<") ) {
		              bufferoutfile.write( sml+comp.EOL );
		              sinp = true;}
		           if ( smc.startsWith(" ") &&
		                ichode.startsWith(">") ) {
		              bufferoutfile.write( smf+comp.EOL );
		              sinpd = true;}
		           // The separator appears only when a '>' line directly follows a '<' line; the
		           // closing smf comes when the '>' run meets a ' ' line.
		           if ( smc.startsWith("<") &&
		                ichode.startsWith(">") ) {
		              bufferoutfile.write(smm+comp.EOL);
		              sinpb = true;}
		           // A '<' run that ends on a ' ' line is closed with sml again, not with smf.
		           if ( smc.startsWith("<") &&
		        	    ichode.startsWith(" ") ) {
		              bufferoutfile.write(sml+comp.EOL);
		              sinp = sinpb =  false;}
		           // A '>' run that ends on a ' ' line is closed with smf.
		           if ( smc.startsWith(">") &&
		        	    ichode.startsWith(" ") ) {
		              bufferoutfile.write(smf+comp.EOL);
		              sinpd = false;}
		           // Each kept line is written right after any marker it triggered.
		           bufferoutfile.write(strtmp+comp.EOL);
		           // Other markers also become smc but match none of the transition tests, so a
		           // '<' or '>' line after them opens no block.
		           smc = ichode;
		           // Skips the newline and the next marker column, so the loop's increment lands i
		           // on the next line's text.
		           istart = i+2; iend = istart;
		           i++;}} //  for i loop

	          } catch (IOException ioe) {
	            JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE);
	            // An I/O error makes the method return 1, after the finally block has closed any
	            // open block and the file.
	            retCd = 1;
	          } finally {
	            try {
	                if (bufferoutfile != null) {
	                    // This closes a block still open at the end: after a last '<' line sml is
	                    // written, and after a last '>' line smf is written. Because it runs in
	                    // finally, it also happens after an early break or a write error.
	                    if (smc.startsWith("<")) {
	                       bufferoutfile.write(sml+comp.EOL);}
	                    if (smc.startsWith(">")) {
                           bufferoutfile.write(smf+comp.EOL);}
	                    bufferoutfile.close();}
	            } catch (IOException ioe) {
	                JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 044", JOptionPane.ERROR_MESSAGE);
	                // A failure while writing the closing marker or closing the file returns 1
	                // directly from finally.
	                return(1);
	            }             
	          }
	          if ( retCd != 0 ) {
	              return( retCd ); }
	          // merge_Is_Dirty is read through the class, so it is a single flag shared by every
	          // DalsalioComp.
	          DalsalioComp.merge_Is_Dirty = false;
	          // show the saved file name on the merge button
	          if (comp.hms != null) {
	              // hms, when set, becomes the button's text and tooltip; otherwise the saved path
	              // is shown, prefixed by pms, or in the tooltip only by the bd_MrgFile text.
	              comp.guifMrg_But.setToolTipText(comp.hms);
                  comp.guifMrg_But.setText(comp.hms);}
              else {
            	  if ( comp.pms == null ) {
            	     comp.guifMrg_But.setToolTipText( ReBu.grbGet("bd_MrgFile") + comp.sav_pathName );
	                 comp.guifMrg_But.setText(comp.sav_pathName ); }
            	  else {
            	     comp.guifMrg_But.setToolTipText(comp.pms + comp.sav_pathName );
               	     comp.guifMrg_But.setText(comp.pms + comp.sav_pathName ); }
               }
	          // The match colors are applied after every successful merge save, whichever label
	          // was chosen.
	          comp.guifMrg_But.setForeground(comp.dalsalioMatchColor);
	          comp.guifMrg_But.setBackground(comp.dalsalioMatchBackg);
	          comp.jifStatus.setText(ReBu.grbGet("sm_SaveMergeFin"));
      
	     return( retCd );
	  }   // end of saveMerge

	  // ------------------------------------------
	  // Save the differences as an RCS file
	  // ------------------------------------------
	  public final void saveRcs( boolean anon ) {
		     // Runs a diff engine and copies its report through a pipe into the chosen file.
		     // Failures while copying the report are shown in a dialog and skip the finished status.
		     int retCd;
		     String [] mrgStrings;
             comp.RePaint_Immed();
             
		     // The chooser is built even in auto mode, because its current folder is stored into
		     // last_Rcs_Dir below either way.
		     FileChooserDialog fchos_Dlog = new FileChooserDialog();
    		 fchos_Dlog.setDialogTitle(ReBu.grbGet("fd_SaveRCS.title"));
		     fchos_Dlog.setMultiSelectionEnabled(false);
		     if (comp.last_Rcs_Dir != null ) {
		        fchos_Dlog.setCurrentDirectory( comp.last_Rcs_Dir );}
             if ( comp.last_FCD_Siz!=null ) {
                  fchos_Dlog.setDialogSize(comp.last_FCD_Siz);}

              // With auto_RCS and a preset name the chooser is skipped, and the target, with its
              // parent folder in sav_pareName, comes from auto_RCS_fileName.
              if ( comp.auto_RCS                 &&
                   comp.auto_RCS_fileName!=null     )  {
            	  File autoFle = new File(comp.auto_RCS_fileName);
      	          comp.sav_fileName = autoFle.getName();
      	          comp.sav_pathName = autoFle.getPath();
      	          comp.sav_pareName = autoFle.getParent();
  	      }
              else {
	             // Nonzero chooser results are treated as a cancel; this method returns nothing,
	             // so the status text is the only sign.
	             retCd = fchos_Dlog.showSaveDialog( frame );
	             if ( retCd != 0 ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_SaveRCSCanc"));
		               return;}
	             if ( fchos_Dlog.getSelectedFile() == null ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_SaveRCSMiss"));
		               return; }
	             comp.sav_fileName = fchos_Dlog.getSelectedFile().getName();
	             comp.sav_pathName = fchos_Dlog.getSelectedFile().getPath();
	             comp.sav_pareName = fchos_Dlog.getSelectedFile().getParent();
              }
               // last_Rcs_Dir is taken from the chooser even when it was never shown, in which
               // case it is the folder set above or the chooser's default.
               comp.last_Rcs_Dir = fchos_Dlog.getCurrentDirectory();
              if ( comp.auto_RCS                 &&
                        comp.auto_RCS_fileName!=null     )  {}
              else {
                      // The chooser size is stored only when the chooser was actually shown.
                      comp.last_FCD_Siz = fchos_Dlog.getDialogSize();}

	          comp.saveRecents();
	          
	    	  // If file exists, ask about replacing it.
		      File fdir = new File( comp.sav_pathName );
	          // Under auto_RCS an existing file is overwritten without asking.
	          if( fdir.exists()           &&
	                 !comp.auto_RCS         ) {
	             String muga = 
	               java.text.MessageFormat.format( ReBu.grbGet("cd_SaveRepOK.text"), new Object[] { comp.sav_pathName });
	             int retCode = JOptionPane.showConfirmDialog(
						   frame,
						   muga,
						   ReBu.grbGet("cd_SaveRCS.title"),
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.WARNING_MESSAGE );

			       if ( retCode!= 0 ) {
		              comp.jifStatus.setText(ReBu.grbGet("sm_SaveRCSRepOK"));
		              return;}}
		
		      // The underway status is shown before the encoding test, so a rejected encoding
		      // leaves that status on screen next to the error dialog.
		      comp.jifStatus.setText(ReBu.grbGet("sm_SaveRCSUnderway"));
		      comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight() );
		
              // test the requested encoding
              // ---------------------------
	     if ( comp.save_Encoding!=null ) {
	          try {
	             "Bits".getBytes( comp.save_Encoding );
	          } catch (UnsupportedEncodingException uee) {
	             String has_met = java.text.MessageFormat.format( ReBu.grbGet("cd_EncodeNA.text"), new Object[] { comp.save_Encoding });
	             JOptionPane.showMessageDialog( frame, has_met, ReBu.grbGet("cd_EncodeError.title"), JOptionPane.ERROR_MESSAGE );
	             return;}}		     
		  		    
              boolean ignoreCase;
	   	      // ignoreCase is passed to the engine as the inverse of comp.ignore_Case: true when
	   	      // ignore_Case is false.
	   	      if (comp.ignore_Case) ignoreCase = false;
              else ignoreCase = true;
              
              int ifld_Print_Begin = 0;
              int ifld_Print_End   = 0;
              
              // The field range is passed only when ignore_Field is on; otherwise both bounds stay
              // 0.
              if (comp.ignore_Field) {
                   ifld_Print_Begin = comp.ifld_Begi;
                   ifld_Print_End   = comp.ifld_Endi; }

              // the diff engine writes its report into this pipe
              PipedWriter pipeOut = null;
              PipedReader pipeIn = null;
              // Connecting the reader to the writer makes whatever the engine writes to pipeOut
              // readable from pipeIn.
              try {
                   pipeOut = new PipedWriter();
                   pipeIn = new PipedReader(pipeOut);
                   } catch(Exception e) {
                	   // A failure here is only printed to stderr; the resulting nulls then go to
                	   // the engine and to the copy loop.
                	   System.err.println( "Error: " + e.toString());
              }
              
              // Both engine references are cleared first, so only the engine started below is set
              // while the report is copied.
              comp.jiffer = null;
              comp.differ = null;
		      // jiff_Onsw selects Jiffy, which gets one more false flag and comp.smat_Exts;
		      // otherwise Diffy runs with the same paths, pipe and settings.
		      if (comp.jiff_Onsw) {
		    	  comp.jiffer = new Jiffy(comp.fir_pathName,
                                      comp.sec_pathName,
                                      pipeOut,
                                      false,
                                      false,
                                      false,
                                      true,
                                      comp.ignore_Whitespace,
                                      ignoreCase,
                                      false,
                                      false,
                                      0,
                                      false, 
                                      false,
                                      false,
                                      false,
                                	  false,
                                      "",
                                      "",
                                      ifld_Print_Begin,
                                      ifld_Print_End, 
                                      comp.tabsat, 
                                      comp.smat_Exts);
                 // anon goes to setkeyRnot unchanged; regexes are set only when ignore_Rexps is
                 // on, while the blank-line setting is always passed.
                 comp.jiffer.setkeyRnot(anon); 
                 comp.jiffer.setFileEncoding(comp.file_Encoding);
                 if (comp.ignore_Rexps) 
                        comp.jiffer.setRegExs(comp.qtreis, comp.qtrei);               
                 comp.jiffer.setBlanks(comp.ignore_Blanklines);
                 // start() is called before the target is opened and before the pipe is read, so
                 // the engine is already writing into pipeOut when the loop below begins draining
                 // pipeIn.
                 comp.jiffer.start();
            }
		    else {
                  comp.differ = new Diffy(comp.fir_pathName,
                                      comp.sec_pathName,
                                      pipeOut,
                                      false,
                                      false,
                                      false,
                                      true,
                                      comp.ignore_Whitespace,
                                      ignoreCase,
                                      false,
                                      false,
                                      0,
                                      false, 
                                      false,
                                      false,
                                      false,
                                      "",
                                      "",
                                      ifld_Print_Begin,
                                      ifld_Print_End, 
                                      comp.tabsat);
                  // Diffy gets the same follow-up settings as Jiffy before it is started.
                  comp.differ.setkeyRnot(anon); 
                  comp.differ.setFileEncoding(comp.file_Encoding);
                  if (comp.ignore_Rexps) 
                        comp.differ.setRegExs(comp.qtreis, comp.qtrei);               
                  comp.differ.setBlanks(comp.ignore_Blanklines);
                  comp.differ.start();
		    }
		    retCd = 0;

	     BufferedWriter bufferoutfile = null;
		      try {
		          // The target is opened only after the engine has started, so an open failure
		          // ends up in the catch below while the engine is running.
		          FileOutputStream fos = new FileOutputStream( comp.sav_pathName );
          	  if ( comp.save_Encoding==null ) {
 	               bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos));}
              else {
                   bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos, comp.save_Encoding));}
                  // ---------------------------------	          
                  char cbuf[] = new char [8192];  // move the streamed chunks in 8kB blocks
                  int sta = 0;
                  // PipedReader.read returns -1 once the writer end is closed and the buffer is
                  // empty; each chunk of sta characters is copied as read.
                  while ((sta = pipeIn.read(cbuf)) != -1) {
                        StringBuffer blat = new StringBuffer();
                        blat.append(cbuf, 0, sta);
                        bufferoutfile.write(blat.toString());
             	  }  
		      } catch (Exception exc) {
		    	  System.err.println( "Error: " + exc.toString());
		    	  JOptionPane.showMessageDialog( frame, exc.getClass().getName() + ": " + exc.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE);
		    	  retCd = 1;
		      }

		      finally {
		           	   try {
		    	          // Both pipe ends are closed before the file; the first failing call,
		    	          // including a null reference, skips the closes after it and sets retCd
		    	          // 1.
		    	          pipeIn.close();
		                  pipeOut.close();
		                  bufferoutfile.flush();
 		                  bufferoutfile.close();
		              } catch (Exception exc) {
		    	           System.err.println( "Error: " + exc.toString());
		    	           retCd = 1;
		              }
		      }
		      
	          // release the diff engines
              comp.jiffer = null;
              // Dropping both engine references means later checks of comp.jiffer or comp.differ
              // see no engine once the save has ended.
              comp.differ = null;
	          
			  mrgStrings = null;
		          
	              // The finished status appears only when the copy and every close succeeded.
	              if ( retCd == 0 ) {
	                  comp.jifStatus.setText(ReBu.grbGet("sm_SaveRCSFin"));}
	  }   // end of saveRcs
	  
	  // ------------------------------------------------------
	  // Save the diff data
	  // ------------------------------------------------------
	  public final void saveJif() {
		     // Writes comp.ddata from 0 to dSiz with each CR, LF or CRLF line end replaced by
		     // EOL_options; errors are reported only through dialogs, as the method returns
		     // nothing.
		     int k, retCd;
		     String    line;
		     String [] mrgStrings;
             comp.RePaint_Immed();
             
		     // The chooser is built even in auto mode, since last_Jif_Dir is read from it below
		     // either way.
		     FileChooserDialog fchos_Dlog = new FileChooserDialog();
    		 fchos_Dlog.setDialogTitle(ReBu.grbGet("fd_SaveJif.title"));
		     fchos_Dlog.setMultiSelectionEnabled(false);
		     if (comp.last_Jif_Dir != null ) {
		        fchos_Dlog.setCurrentDirectory( comp.last_Jif_Dir );}
             if ( comp.last_FCD_Siz!=null ) {
                  fchos_Dlog.setDialogSize(comp.last_FCD_Siz);}

              // With auto_Diff and a preset name the target comes from auto_Diff_fileName and no
              // chooser is shown.
              if ( comp.auto_Diff                    &&
                   comp.auto_Diff_fileName!=null        )  {
            	  File autoFle = new File(comp.auto_Diff_fileName);
      	          comp.sav_fileName = autoFle.getName();
      	          comp.sav_pathName = autoFle.getPath();
  	      }
              else {
	             retCd = fchos_Dlog.showSaveDialog( frame );
	             if ( retCd != 0 ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_SaveJifCanc"));
		               return;}
	             if ( fchos_Dlog.getSelectedFile() == null ) {
		               comp.jifStatus.setText(ReBu.grbGet("sm_SaveJifMiss"));
		               return; }
	             comp.sav_fileName = fchos_Dlog.getSelectedFile().getName();
	             comp.sav_pathName = fchos_Dlog.getSelectedFile().getPath();
              }
               // In auto mode the stored folder is the one set above or the chooser's default, as
               // the chooser was never shown.
               comp.last_Jif_Dir = fchos_Dlog.getCurrentDirectory();
              if ( comp.auto_Diff                    &&
                   comp.auto_Diff_fileName!=null        )  {}
              else {
                      // The chooser size is stored only when the chooser was actually shown.
                      comp.last_FCD_Siz = fchos_Dlog.getDialogSize();}

	          comp.saveRecents();
	          
	    	  // If file exists, ask about replacing it.
		      File fdir = new File( comp.sav_pathName );
	          // Under auto_Diff an existing file is overwritten without asking.
	          if( fdir.exists()           &&
	                 !comp.auto_Diff         ) {
	             String muga = 
	               java.text.MessageFormat.format( ReBu.grbGet("cd_SaveRepOK.text"), new Object[] { comp.sav_pathName });
	             int retCode = JOptionPane.showConfirmDialog(
						   frame,
						   muga,
						   ReBu.grbGet("cd_SaveJIF.title"),
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.WARNING_MESSAGE );

			       if ( retCode!= 0 ) {
		              comp.jifStatus.setText(ReBu.grbGet("sm_SaveJifRepOK"));
		              return;}}
		
              // test the requested encoding
              // ---------------------------
	     if ( comp.save_Encoding!=null ) {
	          // An unknown charset name is rejected before the target file is opened and
	          // truncated.
	          try {
	             "Bits".getBytes( comp.save_Encoding );
	          } catch (UnsupportedEncodingException uee) {
	             String has_met = java.text.MessageFormat.format( ReBu.grbGet("cd_EncodeNA.text"), new Object[] { comp.save_Encoding });
	             JOptionPane.showMessageDialog( frame, has_met, ReBu.grbGet("cd_EncodeError.title"), JOptionPane.ERROR_MESSAGE );
	             return;}}		     
	      
		      comp.jifStatus.setText(ReBu.grbGet("sm_SaveUnderway"));
		      comp.jifStatus.paintImmediately(0,0,comp.jifStatus.getWidth(),comp.jifStatus.getHeight() );
		
		      BufferedWriter bufferoutfile = null;
		      try {
		          FileOutputStream fos = new FileOutputStream( comp.sav_pathName );
          	  if ( comp.save_Encoding==null ) {
 	               bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos));}
              else {
                   bufferoutfile = new BufferedWriter(new OutputStreamWriter(fos,comp.save_Encoding));}
         	      // ppas is where the current line begins; k is the length of the line end just
         	      // passed, or 0 when none ended there.
         	      int ppas = 0;   // start of the current line
                  // i runs to dSiz inclusive so a line end in the last position is seen; ddata[i]
                  // is read at i == dSiz only when ddata[dSiz-1] is '\r', and the array then needs
                  // one element past dSiz.
                  for (int i = 0; i <= comp.dSiz; i++ ) {
                	      k = 0;   // length of the line end just passed
                	      if (i > 0) {
                	    	  // A '\n' ends a line with k 1, or with k 2 when a '\r' stands before
                	    	  // it.
                	    	  if (comp.ddata[i-1] == '\n') {
                	    		  k = 1;
                                  if ( i > 1 ) {
                                       if (comp.ddata[i-2] == '\r') {
                                    		   k = 2;}}}
               	    	  else if (comp.ddata[i-1] == '\r') {
   	    		 	              if (comp.ddata[i] != '\n') {
	    	    	                  k = 1;}}
      		                  if (k > 0) {
              		                  // For "ab\r\ncd\re" with dSiz 8: at i 4, k 2 writes (0,2)
              		                  // "ab"; at i 7, k 1 writes (4,2) "cd"; the tail "e" is
              		                  // written after the loop.
              		                  line = new String( comp.ddata, ppas, (i-ppas-k));
              		                  bufferoutfile.write(line+comp.EOL_options);
                	                  ppas = i;}}
            	    }
                  // Text after the last line end gets a line end added; when the data ends with a
                  // line end, ppas equals dSiz and nothing more is written.
                  if ( ppas < comp.dSiz ) {
                        bufferoutfile.write(new String( comp.ddata, ppas, (comp.dSiz-ppas)) + comp.EOL_options);}
    		  	      
          } catch (IOException ioe) {
              // Write errors are shown but not returned, and the done status below is set in any
              // case.
              JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 004", JOptionPane.ERROR_MESSAGE);
          } finally {
              try {
                  if (bufferoutfile != null) 
                       bufferoutfile.close();
              } catch (IOException ioe) {
                  // A close failure is reported with its own error number; it does not stop the
                  // status update either.
                  JOptionPane.showMessageDialog( frame, ioe.getClass().getName() + ": " + ioe.getMessage(), "Dalsalio Error 006", JOptionPane.ERROR_MESSAGE);
              }             
          }
	
		  mrgStrings = null;
		          
              // The done status is set on every path that got past the overwrite and encoding
              // checks.
              comp.jifStatus.setText(ReBu.grbGet("sm_SaveDone"));	                
	  }   // end of saveJif
      
}  // end of class DalsalioSaveActs
