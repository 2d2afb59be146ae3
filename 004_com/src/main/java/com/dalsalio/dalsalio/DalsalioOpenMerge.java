/*
 * Lets the user choose a saved comparison file of one of two kinds, then loads it into the shared
 * DalsalioComp as merge text. doOpencvs and doOpensav each pick a route from the prefix of
 * comp.menuCommand: hand the work to a thread, show an AWT FileDialog, or show a Swing
 * JFileChooser. Each checks that the chosen path exists and is readable, records it on comp and
 * calls loadCcf or loadSmf. The loader reads the file line by line, tracks common, left and right
 * sections from header lines, and marks and optionally numbers every stored line. It then sets the
 * line separators, activates DalsalioMerge and queues a refresh task on the event thread; the
 * string constants used here come from decode, which restores and caches entries of a table
 * unpacked in the static initializer.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileReader;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

/**
 * One instance serves one frame and comp pair. The Swing chooser is kept across calls and
 * reconfigured each time, while the AWT and X dialogs are created anew on every open, so no filter
 * or preselected file from an earlier dialog of those kinds carries over.
 */
public class DalsalioOpenMerge {
	private	Frame				frame;
	private	DalsalioComp			comp;
	/**
	 * Created on the first Swing open and reused afterwards; its filters, directory, selection and
	 * preferred size are reset on every call, so stale values never decide what it shows.
	 */
	private	JFileChooser		chooser;
	/**
	 * A new FileDialog is stored here on each AWT open; after dispose the success path still reads
	 * the chosen directory back from it.
	 */
	private	FileDialog			awtDialog;
	/**
	 * Replaced on every X selection and disposed only once a readable file has been recorded on
	 * comp.
	 */
	private	XFileDialog			xDialog;

	/**
	 * Saved by doOpencvs or doOpensav and read by loadCcf or loadSmf; the value -3 caps the read
	 * at 321 stored lines, and any other value reads the whole file.
	 */
	private	int							mode		= 0;
	/**
	 * Scratch state shared by every filter-building loop in the class. Each loop assigns or resets
	 * these before use, so their values between calls carry no meaning.
	 */
	private	int							count		= 0,
										i			= 0;
	private	String						description	= null,
										extSpec		= null;
	/**
	 * Holds one parsed extension per slot, at most 50 for a single filter spec; the array is
	 * replaced before every parse rather than cleared.
	 */
	private	String						ext[]		= new String[50];
	private	int							pos			= 0,
										cmp			= 0,
										np			= 0,
										ep			= 0;

	/**
	 * Set from the chosen path just before loading; the loaders read its length to size the
	 * line-number column and its path for the button name and the refresh task.
	 */
	private File						ccfFile		= null,
										smfFile		= null;

	// encoded string table and the cache of its decoded entries
	private static final String[]		STRINGS;
	/**
	 * Same length as STRINGS; slot k stays null until decode first restores entry k, and is then
	 * returned as is on every later call.
	 */
	private static final String[]		STRING_CACHE;

	static {
		// unpacks the encoded string table: two packed parts, each a run of length-prefixed entries
		String[]	table			= new String[28];
		int			tableIndex		= 0;
		String		packed			= "";
		int			packedLength	= packed.length();
		// Length of the first entry of the first part (16); each later length is the character
		// found just past the previous entry.
		char		partLength		= '\u0010';
		// Starts at -1 because every pass increments offset before reading, so the first entry
		// begins at index 0 and later passes step over their length character.
		int			offset			= -1;
		int			key				= 94;
		boolean		secondPart		= false;

		while (true) {
			offset++;
			char[]	chars			= packed.substring(offset, offset + partLength).toCharArray();
			int		n				= 0;
			do {
				int	mask;
				// The per-character key is key XOR a mask chosen by position modulo 7, so equal
				// characters at different positions of an entry are changed differently.
				switch (n % 7) {
					case 0:		mask = 22;	break;
					case 1:		mask = 40;	break;
					case 2:		mask = 95;	break;
					case 3:		mask = 38;	break;
					case 4:		mask = 108;	break;
					case 5:		mask = 91;	break;
					default:	mask = 74;	break;
				}
				chars[n]			= (char) (chars[n] ^ (key ^ mask));
				n++;
			} while (n < chars.length);
			// Interned so that equal restored entries share one String instance.
			table[tableIndex++]		= new String(chars).intern();

			// Move past the entry just restored; if input remains, the character there is the next
			// entry's length and the next pass's offset++ skips it.
			if ((offset += partLength) < packedLength) {
				partLength			= packed.charAt(offset);
				continue;
			}
			// When the second part is used up the table is complete. Otherwise the loop restarts
			// on the second part with its own first length (10) and key (99), appending to the
			// same table after the first part's entries.
			if (secondPart) {
				break;
			}
			packed					= "";
			packedLength			= packed.length();
			partLength				= '\n';
			offset					= -1;
			key						= 99;
			secondPart				= true;
		}
		STRINGS						= table;
		// Cache slots start null; decode fills them on demand.
		STRING_CACHE				= new String[28];
	}

	/**
	 * Only stores the references; no dialog or chooser is built until one of the open methods
	 * runs.
	 */
	public DalsalioOpenMerge(Frame frame, DalsalioComp comp) {
		this.frame			= frame;
		this.comp			= comp;
	    this.chooser		= null;
	    this.awtDialog		= null;
	    this.xDialog		= null;
	}

	public void doOpencvs(int mode) {

		// Forces a repaint first so the view is current before any dialog covers it or the thread
		// starts.
		comp.RePaint_Immed();

	    // Stored on the object because loadCcf reads it later, possibly from the thread path.
	    this.mode			= mode;

	    // One menu-command prefix passes this object to OpenCcfThread and returns at once; none of
	    // the dialog code below runs in that case.
	    if (comp.menuCommand.startsWith(decode(-6911, -11841))) {
	    	new OpenCcfThread(this).start();
	    	return;
	    }

	    // Two other prefixes choose the AWT FileDialog; every other command falls through to the
	    // JFileChooser branch at the end.
	    if (comp.menuCommand.startsWith(decode(-6900, 29866)) || comp.menuCommand.startsWith(decode(-6901, 19928))) {
			// use the awt file dialog

		    Rectangle	eb			= null;

		    // The primary frame's bounds anchor the dialog, else the secondary frame's; with
		    // neither, eb stays null and the dialog keeps its default position.
		    if (comp.primaryFrame != null) {
	    		eb			= comp.primaryFrame.getBounds();
		    }
		    else if (comp.secondaryFrame != null) {
			    eb			= comp.secondaryFrame.getBounds();
		    }

		    // A fresh dialog parented to the frame, set to the comp locale when one is configured
		    // and to LOAD mode for opening a file.
		    awtDialog			= new FileDialog(frame);
	        if (comp.guiLocale != null) {
	        	awtDialog.setLocale(comp.guiLocale);
	        }
		    awtDialog.setFilenameFilter(null);
		    awtDialog.setMode(FileDialog.LOAD);
		    comp.dialogSelection		= null;

		    // Title text is looked up through ReBu.grbGet with a key taken from the string table;
		    // the Swing and X dialogs of this flow use the same key.
		    awtDialog.setTitle(ReBu.grbGet(decode(-6883, -23729)));

	        // The directory last used for this file kind wins; defaultDirectory is only a
	        // fallback, and with neither the dialog opens in its own default directory.
	        if (comp.ccfDirectory == null) {
	        	if (comp.defaultDirectory != null) {
	        		awtDialog.setDirectory(comp.defaultDirectory.getPath());
	        	}
	        }
	        else {
	        	awtDialog.setDirectory(comp.ccfDirectory.getPath());
	        }

			/////////////////////////////////////////////////////////////////////////////////////////
			//                  set up the file filter

			extSpec					= null;

			if (comp.filterIndex == 0) {
				// all files: no filename filter
			}
			else {
	  			// filterNames and filterSpecs are parallel lists, so index i picks both the label
	  			// and its dot-separated extension spec.
	  			i					= comp.filterIndex;

	  			description			= (String)comp.filterNames.elementAt(i);
	  			extSpec				= (String)comp.filterSpecs.elementAt(i);

	  			// Reallocated before each parse so a filter handed an earlier array keeps its own
	  			// entries.
	  			ext					= new String[50];
			    pos					= 0;
			    cmp					= 0;
			    np					= 0;

			    // cmp starts at 0 and afterwards holds the position of the next dot, so each pass
			    // begins at the dot the previous pass found. indexOf returns -1 after the last
			    // dot, which ends the loop after the final entry is stored.
			    while (cmp >= 0) {
			    	pos					= extSpec.indexOf('.', cmp);
			    	cmp					= extSpec.indexOf('.', pos+1);
			    	// An entry runs from its dot up to, but not including, the character just
			    	// before the next dot; the last entry runs to the end. Example: for spec
			    	// x.ab!.cd the dots sit at 1 and 5, giving .ab (indices 1 to 3) and then .cd,
			    	// so np ends at 2.
			    	if (cmp > 0) {
			    		ext[np]			= extSpec.substring(pos,  cmp-1);
			    	}
			    	else {
			    		ext[np]			= extSpec.substring(pos);
			    	}
			    	np					++;
			    }		// end of while loop

	  	        // The suffix filter gets the count and the array; entries keep their leading dot
	  	        // in this branch.
	  	        OpenMergeSuffixFilter  filter	= new OpenMergeSuffixFilter(this, np, ext);

	    	    awtDialog.setFilenameFilter(filter);
    		}

	   		/////////////////////////////////////////////////////////////////////////////////////////

    		// initialize the default file to select in the dialog

			String		selectFile		= comp.fir_fileName;
			// Preselected name priority: lastCcfFile beats fir_pathName, which beats fir_fileName,
			// because each later test overwrites the earlier choice; with all three null no file
			// is preselected.
			if (comp.fir_pathName != null) {
				selectFile			= (new File(comp.fir_pathName)).getName();
			}
			if (comp.lastCcfFile != null) {
				selectFile			= comp.lastCcfFile.getName();
			}

	        if (selectFile != null) {
	        	awtDialog.setFile(selectFile);
	        }

	        // With isaoCVS set and ccf_pathName already present, the dialog is never shown and the
	        // stored path is checked and loaded as is.
	        if ((comp.isaoCVS) && (comp.ccf_pathName != null)) {
	        }
	        else {
	        	if (eb != null) {
	        		Point	fd_location		= new Point();

	        		// Offsets the dialog 40 pixels right of and 80 below the anchor frame's
	        		// top-left corner; a frame at (100, 50) puts it at (140, 130).
	        		fd_location.setLocation((eb.x + 40), (eb.y + 80));
	        		awtDialog.setLocation(fd_location);
	        	}

		    	awtDialog.toFront();
		    	awtDialog.setAlwaysOnTop(true);
			    // show() blocks until the modal dialog closes, so the values read below are the
			    // user's final choice.
			    awtDialog.show();
			    // The size is stored on comp, where the Swing branch later uses it as the
			    // chooser's preferred size.
			    comp.chooserSize		= awtDialog.getSize();

			    // Both values are read before dispose. They are joined with no separator added, so
			    // the resulting path depends on the directory string already ending with one.
			    String			thisFileDirectory	= awtDialog.getDirectory();
			    String			thisFileFile		= awtDialog.getFile();

			    awtDialog.dispose();

			    // A null part means the dialog was cancelled and an empty part gets a second
			    // message; both return before ccf_pathName or any remembered file changes.
			    if ((thisFileDirectory == null) || (thisFileFile == null)) {
			    	comp.statusLabel.setText(ReBu.grbGet(decode(-6882, -28401)));
			    	return;
			    }
			    if ((thisFileDirectory.length() == 0) || (thisFileFile.length() == 0)) {
			    	comp.statusLabel.setText(ReBu.grbGet(decode(-6903, 5174)));
			    	return;
			    }

			    comp.ccf_pathName		= thisFileDirectory + thisFileFile;
	        }

		    ////////////////////////////////////////////////////////////////

			ccfFile					= new File(comp.ccf_pathName);

			// A missing file shows an error dialog with the path as its only format argument and
			// returns without changing anything on comp.
			if (!ccfFile.exists()) {
		      	String sMsg				= ReBu.grbGet(decode(-6912, 29848));
		      	Object[] oMsg			= {comp.ccf_pathName};
		      	MessageFormat msf		= new MessageFormat(sMsg);

		      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
		      	return;
			}
			// Only a readable file updates the remembered name, directory, last file and the
			// cleared fir_ fields before loading; an unreadable one gets its own message.
			if (ccfFile.canRead())  {
				comp.ccf_fileName		= ccfFile.getName();

	      		// The directory is read back from the disposed dialog and also becomes
	      		// lastDirectory.
	      		comp.ccfDirectory			= new File(awtDialog.getDirectory());
	      		comp.lastDirectory			= comp.ccfDirectory;
	      		comp.fir_pathName			= null;
	      		comp.fir_fileName			= null;
	      		comp.lastCcfFile			= ccfFile;

	      		// Loading happens on this same call, after every comp field above is in place.
	      		loadCcf();
			}
			else {
		      	String sMsg				= ReBu.grbGet(decode(-6904, 8427));
		      	Object[] oMsg			= {comp.ccf_pathName};
		      	MessageFormat msf		= new MessageFormat(sMsg);

		      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
		      	return;
			}
	    }
	    ////////////////////////////////////////////////////////////

	    else {

	    	////////////////////////////////////////////////////////////
			// Create a file chooser

	        if (chooser == null) {
	            // Built once; the locale, fonts, size, directory, filters and selection are all
	            // set again below on every call.
	            chooser				= new JFileChooser();
	        }

	        if (comp.guiLocale != null) {
	        	chooser.setLocale(comp.guiLocale);
	        	// updateUI rebuilds the look-and-feel delegate so it picks up the locale just set.
	        	chooser.updateUI();
	        }

			comp.dialogSelection		= null;

	   		chooser.setDialogTitle(ReBu.grbGet(decode(-6883, -23729)));
			chooser.setMultiSelectionEnabled(false);

	       	// set the menu font

	        if (!(comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()))) {
		        // Only when the match font differs from DF_match are two UIManager entries set to
		        // it and the UI rebuilt; the same entries are restored from savedPrimaryFont and
		        // savedSecondaryFont once the dialog is done or skipped.
		        UIManager.put(decode(-6888, -12405), comp.dalsalioMatchfont);
		        UIManager.put(decode(-6891, 17099), comp.dalsalioMatchfont);

	        	chooser.updateUI();
	        }

			// set the JFileChooser to the size of the last instance, if any

			if ((comp.chooserSize != null) && (comp.chooserSize.width > 0))  {
				// A saved size with width 0 or none at all leaves the look-and-feel default size.
				chooser.setPreferredSize(comp.chooserSize);
			}

	    	if (comp.ccfDirectory == null) {
	    		if (comp.defaultDirectory != null) {
	    			chooser.setCurrentDirectory(comp.defaultDirectory);
	    		}
	    	}
	    	else {
	    		chooser.setCurrentDirectory(comp.ccfDirectory);
	    	}

		    // Clears the previous call's filters; list index 0 is skipped by the loop below
		    // because the accept-all filter stands for it.
		    chooser.resetChoosableFileFilters();
    		count					= comp.filterNames.size();

    		// Adds every filter except the selected one in list order from index 1; the selected
    		// one is made current afterwards.
    		for (i = 1; i < count; i++) {

    			if (i == comp.filterIndex) {
    				// the selected filter is set below
    			}
    			else {
		    		description		= (String)comp.filterNames.elementAt(i);
		    		extSpec			= (String)comp.filterSpecs.elementAt(i);

		    		ext					= new String[50];
		    		pos					= 0;
		    		cmp					= 0;
		    		np					= 0;

		    		while (cmp >= 0) {
		    			pos					= extSpec.indexOf('.', cmp);
		    			cmp					= extSpec.indexOf('.', pos+1);
		    			if (cmp > 0) {
		    				ext[np]			= extSpec.substring(pos,  cmp-1);
		    			}
		    			else {
		    				ext[np]			= extSpec.substring(pos);
		    			}
		    			np					++;
		    		}		// end of while loop

		    		// ExtFileFilter receives the extensions without the leading dot, so .ab from
		    		// the parse becomes ab.
		    		ExtFileFilter  filter	= new ExtFileFilter(comp);

		    		ep						= 0;
		    		while (ep < np) {
		    			if (ext[ep].substring(1) != null) {
		    				filter.addExtension(ext[ep].substring(1));	// get the file extensions for this ChoosableFileFilter
		    			}
		    			ep						++;
		    		}

		    		if (extSpec != null) {
		    			// The visible label is the name, a fixed separator string from the table,
		    			// and the raw spec.
		    			filter.setDescription(description + decode(-6898, -7930) + extSpec + "");
		    			chooser.addChoosableFileFilter(filter);
		    		}
    			}
    		}		// end of for .. sets loop

			// no specific filter selected: accept all files
    		if (comp.filterIndex == 0) {
		    	chooser.setFileFilter(chooser.getAcceptAllFileFilter());
    		}
    		else {
	  		    /////////////////////////////////////////////////////////////

	    		i					= comp.filterIndex;

	  	  		// The selected filter is built the same way and passed to setFileFilter, which
	  	  		// makes it current and also adds it to the chooser's list.
	  	  		description			= (String)comp.filterNames.elementAt(i);
	  	  		extSpec				= (String)comp.filterSpecs.elementAt(i);

	  	  		ext					= new String[50];
	  	  		pos					= 0;
	  	  		cmp					= 0;
	  	  		np					= 0;

	  	  		while (cmp >= 0) {
	  	  			pos					= extSpec.indexOf('.', cmp);
	  	  			cmp					= extSpec.indexOf('.', pos+1);
	  	  			if (cmp > 0) {
	  	  				ext[np]			= extSpec.substring(pos,  cmp-1);
	  	  			}
	  	  			else {
	  	  				ext[np]			= extSpec.substring(pos);
	  	  			}
	  	  			np					++;
	  	  		}		// end of while loop

	  	  		ExtFileFilter  filter	= new ExtFileFilter(comp);

	  	  		ep						= 0;
	  	  		while (ep < np) {
	  	  			filter.addExtension(ext[ep].substring(1));		// get the file extensions for this ChoosableFileFilter
	  	  			ep						++;
	  	  		}

	  	  		filter.setDescription(description + decode(-6898, -7930) + extSpec + "");

	  	  		chooser.setFileFilter(filter);
    		}
   			/////////////////////////////////////////////////////////////

			String		selectFile		= comp.fir_fileName;
			if (comp.fir_pathName != null) {
				selectFile			= (new File(comp.fir_pathName)).getName();
			}
			if (comp.lastCcfFile != null) {
				selectFile			= comp.lastCcfFile.getName();
			}

			if (selectFile != null) {
				// Only the bare file name is passed as the selection, not a full path.
				chooser.setSelectedFile(new File(selectFile));
			}

			////////////////////////////////////////////////////////////////////////////////

	    	if ((comp.isaoCVS) && (comp.ccf_pathName != null)) {
		  		// The dialog is skipped here, but the UIManager entries set above are still
		  		// restored so they do not carry over to later dialogs.
		  		String os = comp.dalsalioMatchfont.getName();
	        	if (!(os.equals(DalsalioComp.DF_match.getName()))) {
	        		UIManager.put(decode(-6888, -12405), comp.savedPrimaryFont);
	        		UIManager.put(decode(-6891, 17099), comp.savedSecondaryFont);
	        	}
	    	}
	    	else {
	    		// Blocks until the chooser closes; the fonts are restored before the result is
	    		// checked so that every exit below has already restored them.
	    		int			returnCode				= chooser.showOpenDialog(frame);

	        	String os = comp.dalsalioMatchfont.getName();
	        	if (!(os.equals(DalsalioComp.DF_match.getName()))) {
	        		UIManager.put(decode(-6888, -12405), comp.savedPrimaryFont);
	        		UIManager.put(decode(-6891, 17099), comp.savedSecondaryFont);
	        	}

	        	// Any result other than approve reports the cancel message; an approved dialog
	        	// with no selected file reports the second message.
	        	if (returnCode != JFileChooser.APPROVE_OPTION) {
	        		comp.statusLabel.setText(ReBu.grbGet(decode(-6882, -28401)));
	        		return;
	        	}

	        	if (chooser.getSelectedFile() == null) {
	        		comp.statusLabel.setText(ReBu.grbGet(decode(-6903, 5174)));
	        		return;
	        	}

	        	// The chosen file's full path replaces ccf_pathName.
	        	comp.ccf_pathName				= chooser.getSelectedFile().getPath();
	    	}

	    	///////////////////////////////////////////////////////////////////////////////////////////

			ccfFile					= new File(comp.ccf_pathName);

			if (!ccfFile.exists()) {
		      	String sMsg				= ReBu.grbGet(decode(-6912, 29848));
		      	Object[] oMsg			= {comp.ccf_pathName};
		      	MessageFormat msf		= new MessageFormat(sMsg);

		      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
		      	return;
			}
			if (ccfFile.canRead())  {
				comp.ccf_fileName		= ccfFile.getName();

	      		// Both remembered directories come from the chooser's current directory rather
	      		// than from the file's parent.
	      		comp.ccfDirectory			= chooser.getCurrentDirectory();
	      		comp.lastDirectory			= chooser.getCurrentDirectory();
	      		comp.fir_pathName			= null;
	      		comp.fir_fileName			= null;
	      		comp.lastCcfFile			= ccfFile;

	    		if ((comp.isaoCVS) && (comp.ccf_pathName != null)) {
	    		}
	    		else {
	    			// The size is saved only when the chooser was actually shown, so a skipped
	    			// dialog cannot overwrite a good size.
	    			comp.chooserSize			= chooser.getSize();			// save the chooser Size
	    		}

	    		loadCcf();
			}
	        else {
	      		String sMsg				= ReBu.grbGet(decode(-6904, 8427));
	      		Object[] oMsg			= {comp.ccf_pathName};
	      		MessageFormat msf		= new MessageFormat(sMsg);

	      		JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
	      		return;
	        }
	    }		// end of else use JFileChooser
	}				// end of doOpencvs


/*******************************************************************************/

	private int selectCcfXFile() {
		////////////////////////////////////////////////////////////

		XFileDialog.setTraceLevel((int)0);

		// X-dialog version of the selection half of doOpencvs. It returns 0 after a readable file
		// has been recorded on comp and -1 after cancel, an empty name or an error message, and
		// never loads the file itself.
		xDialog			= new XFileDialog(frame);
		comp.dialogSelection	= null;

		// Uses the same title key and directory rules as the other two dialogs of this flow.
		xDialog.setTitle(ReBu.grbGet(decode(-6883, -23729)));

		if (comp.ccfDirectory == null) {
			if (comp.defaultDirectory != null) {
				xDialog.setDirectory(comp.defaultDirectory.getPath());
			}
		}
		else {
			xDialog.setDirectory(comp.ccfDirectory.getPath());
		}

		extSpec					= null;

		// the selected filter is added first
		if (comp.filterIndex != 0) {
			// The selected filter is added first so it heads the dialog's filter list.
			i					= comp.filterIndex;

			description			= (String)comp.filterNames.elementAt(i);
			extSpec				= (String)comp.filterSpecs.elementAt(i);

			ext					= new String[50];
			pos					= 0;
			cmp					= 0;
			np					= 0;
			// Extensions are collected into a list without their dot because substring starts at
			// pos+1; the spec x.ab!.cd gives ab and cd.
			ArrayList	list		= new ArrayList();

			while (cmp >= 0) {
				pos					= extSpec.indexOf('.', cmp);
				cmp					= extSpec.indexOf('.', pos+1);
				if (cmp > 0) {
					ext[np]			= extSpec.substring(pos+1, cmp-1);
				}
				else {
					ext[np]			= extSpec.substring(pos+1);
				}
				list.add(ext[np]);
				np					++;
			}

			ExtensionsFilter  filter	= new ExtensionsFilter(description, list);

			// Each filter is added in its own one-element array, keeping the order in which they
			// are built.
			xDialog.addFilters(new ExtensionsFilter[] {filter});
		}

		// Unlike the Swing branch, this loop starts at index 0.
		count					= comp.filterNames.size();
		for (i = 0; i < count; i++) {
			// With no filter selected every index, 0 included, is added; otherwise every index
			// except the selected one.
			if ((comp.filterIndex == 0) || (comp.filterIndex != i)) {
				extSpec			= null;

				description		= (String)comp.filterNames.elementAt(i);
				extSpec			= (String)comp.filterSpecs.elementAt(i);
				// Index 0 always gets a fixed spec and description from the string table in place
				// of its list values before parsing.
				if (i == 0) extSpec		= decode(-6909, -15654);
				if (i == 0) description	= decode(-6899, -9346);

				ext					= new String[50];
				pos					= 0;
				cmp					= 0;
				np					= 0;
				ArrayList	list		= new ArrayList();

				while (cmp >= 0) {
					pos					= extSpec.indexOf('.', cmp);
					cmp					= extSpec.indexOf('.', (pos+1));
					if (cmp > 0) {
						ext[np]			= extSpec.substring(pos+1, cmp-1);
					}
					else {
						ext[np]			= extSpec.substring(pos+1);
					}
					list.add(ext[np]);
					np					++;
				}

				ExtensionsFilter  filter	= new ExtensionsFilter(description, list);

				xDialog.addFilters(new ExtensionsFilter[] {filter});
			}
		}

		// Same preselection priority as in doOpencvs: lastCcfFile, then fir_pathName, then
		// fir_fileName.
		String		selectFile			= comp.fir_fileName;
		if (comp.fir_pathName != null) {
			selectFile			= (new File(comp.fir_pathName)).getName();
		}
		if (comp.lastCcfFile != null) {
			selectFile			= comp.lastCcfFile.getName();
		}

		if (selectFile != null) {
			xDialog.setFile(selectFile);
		}

		////////////////////////////////////////////////////////////////////////////////

		if ((comp.isaoCVS) && (comp.ccf_pathName != null)) {
		}
		else {
			// getFile() shows the dialog
			String			filename			= xDialog.getFile();
			// Read after getFile returns; the checks below treat a null or empty value as no
			// selection.
			String			directory			= xDialog.getDirectory();

			if ((directory == null) || (filename == null)) {
				comp.statusLabel.setText(ReBu.grbGet(decode(-6882, -28401)));
				return(-1);
			}
			if ((directory.length() == 0) || (filename.length() == 0)) {
				comp.statusLabel.setText(ReBu.grbGet(decode(-6903, 5174)));
				return(-1);
			}

			// The directory and name are joined with no separator added.
			comp.ccf_pathName				= directory + filename;
		}

		///////////////////////////////////////////////////////////////////////////////////////////

		ccfFile					= new File(comp.ccf_pathName);

		if (!ccfFile.exists()) {
	      	String sMsg				= ReBu.grbGet(decode(-6912, 29848));
	      	Object[] oMsg			= {comp.ccf_pathName};
	      	MessageFormat msf		= new MessageFormat(sMsg);

	      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
	      	return(-1);
		}
		// A readable file updates the same comp fields as in doOpencvs, but nothing is loaded
		// here.
		if (ccfFile.canRead())  {
	      	comp.ccf_fileName	= ccfFile.getName();

	      	// The directory is read again and the dialog disposed on this success path.
	      	String	directory	= xDialog.getDirectory();
	      	xDialog.dispose();

	      	comp.ccfDirectory	= new File(directory);
	      	comp.lastDirectory	= comp.ccfDirectory;
	      	comp.fir_pathName	= null;
	      	comp.fir_fileName	= null;
	      	comp.lastCcfFile	= ccfFile;
		}
		else {
	      	String sMsg			= ReBu.grbGet(decode(-6904, 8427));
	      	Object[] oMsg		= {comp.ccf_pathName};
	      	MessageFormat msf	= new MessageFormat(sMsg);

	      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
	      	return(-1);
		}

		// 0 tells the caller a file is ready on comp and ccfFile for loading.
		return(0);		// end of selectCcfXFile
	}

	private void loadCcf() {
		// Reads the chosen file into comp.mergeText and switches the view into merge mode. It
		// needs ccf_pathName and ccfFile to name the same file; both calls in this class set
		// ccfFile from ccf_pathName just before.
		comp.resetView();

		// Both sides default to the file's own path until header lines supply their paths.
		comp.leftPathName		= comp.ccf_pathName;
		comp.rightPathName		= comp.ccf_pathName;
		comp.mergeText			= new StringBuffer();

		comp.mergeTextLength	= 0;

		BufferedReader		br			= null;
		String				lineIn;

		try {
			// With no thissav_Encoding the library FileReader is used; otherwise the bytes are
			// decoded with that charset.
			if (comp.thissav_Encoding == null) {
				br				= new BufferedReader(new FileReader(comp.ccf_pathName));
			}
	    	else {
	    		FileInputStream lFis = new FileInputStream(comp.ccf_pathName);
	    		br	= new BufferedReader(new InputStreamReader (lFis, comp.thissav_Encoding));
	    	}
		}
		catch (IOException fe) {
			// An open failure prints the path and exception and ends the whole process with status
			// 1; a read failure below ends it with status 2.
			System.err.println(decode(-6910, 5553) + comp.ccf_pathName);
			System.err.println(decode(-6889, 7953) + fe);
			System.exit(1);					// terminate program
		}

    	int		compareHeight		= 0,
    			compareWid			= 0;

    	// The loading message is painted at once so it shows during the read, which runs before
    	// this method returns.
    	compareWid					= comp.statusLabel.getWidth();
    	compareHeight				= comp.statusLabel.getHeight();
    	comp.statusLabel.setText(ReBu.grbGet(decode(-6890, 28682)));
    	comp.statusLabel.paintImmediately(0, 0, compareWid, compareHeight);
		// The busy cursor is set here and not reset in this method.
		frame.setCursor(comp.busyCursor);

		// mode -3 reads at most 321 lines
		boolean		readAll			= true;

    	// Only mode -3 caps the read; every other mode reads to end of file.
    	if (mode == -3) {
    		readAll					= false;
    	}

    	int			setMax			= 0;
		int		useLeft			= 0,
				useright		= 0;
		// setMax counts how often ds/10 can be divided by 10 before reaching 0, i.e. the digit
		// count of the file size minus one, raised to at least 1. Example: 12345 bytes gives pow
		// 1234, 123, 12, 1, 0, so setMax is 4.
		long	ds				= ccfFile.length();
    	long	pow				= ds/10;
		while (pow > (long)0) {		// get the number of digits in the filesize
    		pow				/= 10;			// divide by 10 until you run out of digits
    		setMax			++;
		}
		if (setMax < 1) {
			setMax			= 1;
		}

		// The column width equals the file size's digit count, with a minimum of 2; 12345 bytes
		// gives 5. That is wide enough for any line number, since a file cannot have more lines
		// than bytes.
		int setLineNoLength	= setMax + 1;

		// Section marker stored before each line: a space for lines common to both sides, '<'
		// (0x3c) for lines counted only on the left, '>' (0x3e) for lines counted only on the
		// right. It starts at common.
		char firstCharCompare	= 0x20;

		// Padding source for the number columns; it has to be at least setLineNoLength characters
		// long for the substring calls below.
		String lineNoBf				= decode(-6887, 30858);
		int	linecnt         = 0;

    	try {
			while (((lineIn = br.readLine()) != null) && (readAll || (linecnt < 321)))
			{
				// header lines switch the section and are not stored
				if (firstCharCompare == 0x20 && lineIn.startsWith(decode(-6906, 8700))) {
					// From common, the first header kind switches to left and keeps everything
					// from index 8 on as the left path.
					firstCharCompare			= 0x3c;
					comp.leftPathName			= lineIn.substring(8);
					continue;
				}
				// From right, the second header kind returns to common and gives the right path. A
				// header in any other state falls through and is stored as an ordinary line.
				if (firstCharCompare == 0x3e && lineIn.startsWith(decode(-6905, -8311))) {
					firstCharCompare			= 0x20;
					comp.rightPathName			= lineIn.substring(8);
					continue;
				}
				// From left, the third header kind switches to right without changing any path.
				if (firstCharCompare == 0x3c && lineIn.startsWith(decode(-6885, 30988))) {
					firstCharCompare			= 0x3e;
					continue;
				}

				// Each column is setLineNoLength wide: padding of width minus the number's digits,
				// then the number. Example with width 5 and number 42: substring(2, 5) gives three
				// pad characters, then 42. The side that does not advance gets a full-width pad.
				if (comp.show_Lino) {
					if (firstCharCompare == 0x20) {
						// increment the left and right line numbers
						useLeft				++;
						useright			++;
						String tempL		= String.valueOf(useLeft);
						String tempR		= String.valueOf(useright);

						comp.mergeText.append(lineNoBf.substring(tempL.length(), setLineNoLength)+tempL);	// left line number
						comp.mergeText.append(lineNoBf.substring(tempR.length(), setLineNoLength)+tempR);	// right line number
					}
					if (firstCharCompare == 0x3c) {
						// increment the left line number
						useLeft				++;
						String tempL		= String.valueOf(useLeft);

						comp.mergeText.append(lineNoBf.substring(tempL.length(), setLineNoLength)+tempL);	// left line number
						comp.mergeText.append(lineNoBf.substring(0, setLineNoLength));
					}
					if (firstCharCompare == 0x3e) {
						// increment the right line number
						useright			++;
						String tempR		= String.valueOf(useright);

						comp.mergeText.append(lineNoBf.substring(0, setLineNoLength));
						comp.mergeText.append(lineNoBf.substring(tempR.length(), setLineNoLength)+tempR);
					}
				}

				// add the text

				comp.mergeText.append((char)firstCharCompare);
				// Every stored line is marker, text and newline, so the marker always directly
				// follows the number columns, or starts the line when numbers are off.
				comp.mergeText.append(lineIn);
				comp.mergeText.append('\n');

				linecnt         = linecnt+1;
			}		// end of while ((lineIn = br.readLine()) != null)
		}		// end of try
		catch (IOException e) {
			System.err.println(decode(-6908, 31165)+comp.ccf_pathName);
			System.err.println(decode(-6889, 7953)+e);
			System.exit(2);					// terminate program
		}
		// The length is recorded only after the whole read finishes.
		comp.mergeTextLength	= comp.mergeText.length();

	    // A copy backed by the system properties gets one key set to EOL_options and then replaces
	    // the system properties process-wide; the value is read straight back from the copy for
	    // the checks below.
	    Properties		props		= new Properties(System.getProperties());

	    props.put(decode(-6907, 8132), comp.EOL_options);

	    System.setProperties(props);

		comp.eolSeparator		= props.getProperty(decode(-6907, 8132));
		// For one character, eolChar is that character and eolSeparator becomes the matching
		// literal when it is \n or \r. For two, eolChar takes the second one and eolSeparator
		// becomes \n, so \r\n gives eolChar \n. Other lengths leave both as read.
		comp.eolLength			= comp.eolSeparator.length();	// assume 1 or 2 characters
		if (comp.eolLength==1) {
			comp.eolChar				= comp.eolSeparator.charAt(0);
			if (comp.eolChar == '\n') {
				comp.eolSeparator		= "\n";
			}
			else if (comp.eolChar == '\r') {
				comp.eolSeparator		= "\r";
			}
		}
		if (comp.eolLength==2) {
			comp.eolChar				= comp.eolSeparator.charAt(1);
			comp.eolSeparator		= "\n";
		}		// end of if two characters

	    // The merge button name is res_fileName when set, otherwise the loaded file's path.
	    if (comp.res_fileName == null) {
	    	comp.mrg_buttName	= ccfFile.getPath();
	    }
	    else {
	    	comp.mrg_buttName	= comp.res_fileName;
	    }

	    comp.RePaint_Immed();

	    // Directory comparison is turned off before the view is set up for merge text.
	    comp.compare_Dirs			= false;
	    comp.setupView(true, false, true);

	    // Merge mode is turned on; DalsalioMerge is created only on the first load and then
	    // activated with comp's key and serial number on every load.
	    comp.mergeActive		= true;
	    comp.merge_Way		= 2;
	    if (comp.dalsalioMerge == null) {
	    	comp.dalsalioMerge				= new DalsalioMerge(comp);
	    }

	    comp.dalsalioMerge.activate(comp.goodKey, comp.serial_No);

		// Commands that do not apply in the merge view are disabled.
		comp.compareItem.setEnabled(false);
		comp.swapItem.setEnabled(false);
		comp.reloadItem.setEnabled(false);
		comp.copyItem.setEnabled(false);
		comp.pasteItem.setEnabled(false);
		comp.findItem.setEnabled(false);
		comp.nextItem.setEnabled(false);
		comp.previousItem.setEnabled(false);

	    // The path is copied now, so the queued task uses this file even if ccfFile is reassigned
	    // before it runs.
	    String			saveCcfFilepath		= ccfFile.getPath();

		// viewState is set before invokeLater, so it is already in place when OpenMergeRefreshTask
		// runs on the event thread.
		comp.viewState				= 11;
		SwingUtilities.invokeLater(
							new OpenMergeRefreshTask(this, saveCcfFilepath));
	}		// end of loadCcf

/*******************************************************************************/
/*******************************************************************************/

	public void doOpensav(int mode) {
		// Same flow as doOpencvs for the other file kind. It uses the smf fields, lastSmfFile,
		// isaoSMF, OpenSmfThread, OpenMergeSuffixFilter2 and its own title and messages, and ends
		// in loadSmf.
		comp.RePaint_Immed();

	    this.mode			= mode;

    	// The thread prefix hands this object to OpenSmfThread and returns without opening any
    	// dialog here.
    	if (comp.menuCommand.startsWith(decode(-6911, -11841))) {
    		new OpenSmfThread(this).start();
    		return;
    	}

	    // The same two prefixes as in doOpencvs select the AWT dialog.
	    if (comp.menuCommand.startsWith(decode(-6900, 29866)) || comp.menuCommand.startsWith(decode(-6901, 19928))) {
			// use the awt file dialog

		    Rectangle	eb			= null;

		    if (comp.primaryFrame != null) {
	    		eb			= comp.primaryFrame.getBounds();
	    	}
	    	else if (comp.secondaryFrame != null) {
			    eb			= comp.secondaryFrame.getBounds();
	    	}

		    // A new dialog per call, placed and filtered exactly as in the other flow.
		    awtDialog			= new FileDialog(frame);
	        if (comp.guiLocale != null) {
	        	awtDialog.setLocale(comp.guiLocale);
	        }

		    awtDialog.setFilenameFilter(null);
		    awtDialog.setMode(FileDialog.LOAD);
		    comp.dialogSelection		= null;

		    // The title key differs from the other flow, so each file kind gets its own dialog
		    // title.
		    awtDialog.setTitle(ReBu.grbGet(decode(-6897, 13812)));

	    	// The smf directory wins over defaultDirectory, independently of the directory
	    	// remembered for the other kind.
	    	if (comp.smfDirectory == null) {
	    		if (comp.defaultDirectory != null) {
	    			awtDialog.setDirectory(comp.defaultDirectory.getPath());
	    		}
	    	}
	    	else {
	    		awtDialog.setDirectory(comp.smfDirectory.getPath());
	    	}

	    	/////////////////////////////////////////////////////////////////////////////////////////
	    	//                  set up the file filter

			extSpec					= null;

			if (comp.filterIndex == 0) {
				// all files: no filename filter
			}
			else {
	  			// Same extension parse as in doOpencvs; x.ab!.cd yields .ab and .cd with np equal
	  			// to 2.
	  			i					= comp.filterIndex;

	  			description			= (String)comp.filterNames.elementAt(i);
	  			extSpec				= (String)comp.filterSpecs.elementAt(i);

	  			ext					= new String[50];
			    pos					= 0;
			    cmp					= 0;
			    np					= 0;

			    while (cmp >= 0) {
			    	pos					= extSpec.indexOf('.', cmp);
			    	cmp					= extSpec.indexOf('.', pos+1);
			    	if (cmp > 0) {
			    		ext[np]			= extSpec.substring(pos,  cmp-1);
			    	}
			    	else {
			    		ext[np]			= extSpec.substring(pos);
			    	}
			    	np					++;
			    }		// end of while loop

	            // The second suffix filter class gets the count and the array with dots kept.
	            OpenMergeSuffixFilter2  filter	= new OpenMergeSuffixFilter2(this, np, ext);

	            awtDialog.setFilenameFilter(filter);
			}

    		/////////////////////////////////////////////////////////////////////////////////////////

			// initialize the default file to select in the dialog

			String selectFile		= comp.fir_fileName;
			// Preselection priority: lastSmfFile, then fir_pathName, then fir_fileName.
			if (comp.fir_pathName != null) {
				selectFile			= (new File(comp.fir_pathName)).getName();
			}
			if (comp.lastSmfFile != null) {
				selectFile			= comp.lastSmfFile.getName();
			}

		    if (selectFile != null) {
		    	awtDialog.setFile(selectFile);
		    }

		    // With isaoSMF set and smf_pathName already present, the dialog is skipped and the
		    // stored path is used.
		    if ((comp.isaoSMF) && (comp.smf_pathName != null)) {
		    }
		    else {
			    if (eb != null) {
			    	Point	fd_location		= new Point();

			    	fd_location.setLocation((eb.x + 40), (eb.y + 80));
			    	awtDialog.setLocation(fd_location);
			    }

				awtDialog.toFront();
		    	awtDialog.setAlwaysOnTop(true);
			    // Blocks until the modal dialog closes; its size is then saved for the Swing
			    // chooser.
			    awtDialog.show();
			    comp.chooserSize		= awtDialog.getSize();

			    // Joined below with no separator added, as in the other flow.
			    String			thisFileDirectory	= awtDialog.getDirectory();
			    String			thisFileFile		= awtDialog.getFile();

			    awtDialog.dispose();

			    // A null part means cancel and an empty part gets a second message; both return
			    // with smf_pathName unchanged.
			    if ((thisFileDirectory== null) || (thisFileFile== null)) {
			    	comp.statusLabel.setText(ReBu.grbGet(decode(-6881, 24334)));
			    	return;
			    }
			    if ((thisFileDirectory.length() == 0) || (thisFileFile.length() == 0)) {
			    	comp.statusLabel.setText(ReBu.grbGet(decode(-6884, -1966)));
			    	return;
			    }

			    comp.smf_pathName		= thisFileDirectory + thisFileFile;
		    }

		    ////////////////////////////////////////////////////////////////

		    smfFile					= new File(comp.smf_pathName);

			// A missing or unreadable file each shows its own error dialog with the path as the
			// only argument and changes nothing on comp.
			if (!smfFile.exists()) {
		      	String sMsg				= ReBu.grbGet(decode(-6886, 6270));
		      	Object[] oMsg			= {comp.smf_pathName};
		      	MessageFormat msf		= new MessageFormat(sMsg);

		      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
		      	return;
			}
			if (smfFile.canRead())  {
				comp.smf_fileName				= smfFile.getName();

				// The directory is read back from the disposed dialog.
				String			thisFileDirectory	= awtDialog.getDirectory();

				comp.smfDirectory			= new File(thisFileDirectory);
				comp.lastDirectory			= comp.smfDirectory;
				comp.fir_pathName			= null;
				comp.fir_fileName			= null;
				comp.lastSmfFile			= smfFile;

				loadSmf();
			}
			else {
		      	String sMsg				= ReBu.grbGet(decode(-6902, 3985));
		      	Object[] oMsg			= {comp.smf_pathName};
		      	MessageFormat msf		= new MessageFormat(sMsg);

		      	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
		      	return;
			}
		}
	    ////////////////////////////////////////////////////////////
		else {

			////////////////////////////////////////////////////////////
			// Create a file chooser

	        if (chooser == null) {
	            // The same chooser object is shared with doOpencvs, so its state is fully reset
	            // below.
	            chooser				= new JFileChooser();
	        }

	        if (comp.guiLocale != null) {
	        	chooser.setLocale(comp.guiLocale);
	        	chooser.updateUI();
	        }

			comp.dialogSelection		= null;

			// Title, locale, font swap, size and filters follow the same rules as in doOpencvs.
			chooser.setDialogTitle(ReBu.grbGet(decode(-6897, 13812)));

			chooser.setMultiSelectionEnabled(false);

			// set the menu font

	      	String os = comp.dalsalioMatchfont.getName();
	      	// Sets both UIManager entries to the match font and rebuilds the UI only when it
	      	// differs from DF_match; they are restored after the dialog or when it is skipped.
	      	if (!(os.equals(DalsalioComp.DF_match.getName()))) {
	      		UIManager.put(decode(-6888, -12405), comp.dalsalioMatchfont);
	      		UIManager.put(decode(-6891, 17099), comp.dalsalioMatchfont);

	      		chooser.updateUI();
	      	}

			// set the JFileChooser to the size of the last instance, if any

			if ((comp.chooserSize != null) && (comp.chooserSize.width > 0))  {
			  	chooser.setPreferredSize(comp.chooserSize);
			}

	    	if (comp.smfDirectory == null) {
	    		if (comp.defaultDirectory != null) {
	    			chooser.setCurrentDirectory(comp.defaultDirectory);
	    		}
	    	}
	    	else {
	    		chooser.setCurrentDirectory(comp.smfDirectory);
	    	}

		    // Filters from the previous call are cleared, and index 0 is left to the accept-all
		    // filter.
		    chooser.resetChoosableFileFilters();
    		count					= comp.filterNames.size();

    		// Adds every filter but the selected one from index 1; the selected one is made
    		// current below.
    		for (i = 1; i < count; i++) {

    			if (i == comp.filterIndex) {
    				// the selected filter is set below
    			}
    			else {
		    		description		= (String)comp.filterNames.elementAt(i);
		    		extSpec			= (String)comp.filterSpecs.elementAt(i);

		    		ext					= new String[50];
		    		pos					= 0;
		    		cmp					= 0;
		    		np					= 0;

		    		while (cmp >= 0) {
		    			pos					= extSpec.indexOf('.', cmp);
		    			cmp					= extSpec.indexOf('.', pos+1);
		    			if (cmp > 0) {
		    				ext[np]			= extSpec.substring(pos,  cmp-1);
		    			}
		    			else {
		    				ext[np]			= extSpec.substring(pos);
		    			}
		    			np					++;
		    		}		// end of while loop

		    		// Extensions are passed without their leading dot.
		    		ExtFileFilter  filter	= new ExtFileFilter(comp);

		    		ep						= 0;
		    		while (ep < np) {
		    			if (ext[ep].substring(1) != null) {
		    				filter.addExtension(ext[ep].substring(1));	// get the file extensions for this ChoosableFileFilter
		    			}
		    			ep						++;
		    		}

		    		if (extSpec != null) {
		    			filter.setDescription(description + decode(-6898, -7930) + extSpec + "");
		    			chooser.addChoosableFileFilter(filter);
		    		}
    			}
    		}		// end of for .. sets loop

			// no specific filter selected: accept all files
    		if (comp.filterIndex == 0) {
		    	chooser.setFileFilter(chooser.getAcceptAllFileFilter());
    		}
    		else {
	  		    /////////////////////////////////////////////////////////////

	    		i					= comp.filterIndex;

	  	  		// The selected filter is built the same way and becomes current through
	  	  		// setFileFilter.
	  	  		description			= (String)comp.filterNames.elementAt(i);
	  	  		extSpec				= (String)comp.filterSpecs.elementAt(i);

	  	  		ext					= new String[50];
	  	  		pos					= 0;
	  	  		cmp					= 0;
	  	  		np					= 0;

	  	  		while (cmp >= 0) {
	  	  			pos					= extSpec.indexOf('.', cmp);
	  	  			cmp					= extSpec.indexOf('.', pos+1);
	  	  			if (cmp > 0) {
	  	  				ext[np]			= extSpec.substring(pos,  cmp-1);
	  	  			}
	  	  			else {
	  	  				ext[np]			= extSpec.substring(pos);
	  	  			}
	  	  			np					++;
	  	  		}		// end of while loop

	  	  		ExtFileFilter  filter	= new ExtFileFilter(comp);

	  	  		ep						= 0;
	  	  		while (ep < np) {
	  	  			filter.addExtension(ext[ep].substring(1));		// get the file extensions for this ChoosableFileFilter
	  	  			ep						++;
	  	  		}

	  	  		filter.setDescription(description + decode(-6898, -7930) + extSpec + "");

	  	  		chooser.setFileFilter(filter);
    		}
   			/////////////////////////////////////////////////////////////

			String selectFile		= comp.fir_fileName;
			// Same preselection priority as the AWT branch of this flow.
			if (comp.fir_pathName != null) {
				selectFile			= (new File(comp.fir_pathName)).getName();
			}
			if (comp.lastSmfFile != null) {
				selectFile			= comp.lastSmfFile.getName();
			}

			if (selectFile != null) {
				chooser.setSelectedFile(new File(selectFile));
			}

			////////////////////////////////////////////////////////////////////////////////

			if ((comp.isaoSMF) && (comp.smf_pathName != null)) {
	        	// Dialog skipped: the font entries are still restored.
	        	os = comp.dalsalioMatchfont.getName();
	        	if (!(os.equals(DalsalioComp.DF_match.getName()))) {
	        		UIManager.put(decode(-6888, -12405), comp.savedPrimaryFont);
	        		UIManager.put(decode(-6891, 17099), comp.savedSecondaryFont);
	        	}
			}
	    	else {
	    		// Fonts are restored right after the chooser closes, before any exit path below.
	    		int			returnCode				= chooser.showOpenDialog(frame);

	        	os = comp.dalsalioMatchfont.getName();
	        	if (!(os.equals(DalsalioComp.DF_match.getName()))) {
	        		UIManager.put(decode(-6888, -12405), comp.savedPrimaryFont);
	        		UIManager.put(decode(-6891, 17099), comp.savedSecondaryFont);
	        	}

	        	// A non-approve result and a null selection each report their own message and
	        	// return.
	        	if (returnCode != JFileChooser.APPROVE_OPTION) {
	        		comp.statusLabel.setText(ReBu.grbGet(decode(-6881, 24334)));
	        		return;
	        	}

	        	if (chooser.getSelectedFile() == null) {
	        		comp.statusLabel.setText(ReBu.grbGet(decode(-6884, -1966)));
	        		return;
	        	}

	        	comp.smf_pathName				= chooser.getSelectedFile().getPath();
	    	}

	    	///////////////////////////////////////////////////////////////////////////////////////////

	        smfFile							= new File(comp.smf_pathName);

	        if (!smfFile.exists()) {
	          	String sMsg				= ReBu.grbGet(decode(-6886, 6270));
	          	Object[] oMsg			= {comp.smf_pathName};
	          	MessageFormat msf		= new MessageFormat(sMsg);

	          	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
	          	return;
	        }
	        if (smfFile.canRead())  {

	        	comp.smf_fileName				= smfFile.getName();

	        	// Remembered directories come from the chooser's current directory.
	        	comp.smfDirectory			= chooser.getCurrentDirectory();
	        	comp.lastDirectory			= chooser.getCurrentDirectory();
	        	comp.fir_pathName			= null;
	        	comp.fir_fileName			= null;
	        	comp.lastSmfFile			= smfFile;

	    		// The chooser size is saved only when the dialog was shown.
	    		if ((comp.isaoSMF) && (comp.smf_pathName != null)) {
	    		}
	    		else {
	    			comp.chooserSize			= chooser.getSize();			// save the chooser Size
	    		}

	    		// Loads on this call once every comp field above is set.
	    		loadSmf();
	        }
	        else {
	          	String sMsg				= ReBu.grbGet(decode(-6902, 3985));
	          	Object[] oMsg			= {comp.smf_pathName};
	          	MessageFormat msf		= new MessageFormat(sMsg);

	          	JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
	          	return;
	        }
		}		// end of else use JFileChooser
	}				// end of doOpensav

/*******************************************************************************/

	private int selectSmfXFile() {
		////////////////////////////////////////////////////////////

		XFileDialog.setTraceLevel((int)0);

		// Smf version of selectCcfXFile with the same results: 0 after a readable file is
		// recorded, -1 after cancel, an empty name or an error.
		xDialog			= new XFileDialog(frame);
		comp.dialogSelection	= null;

		// Title and directory rules match the other dialogs of this flow.
		xDialog.setTitle(ReBu.grbGet(decode(-6897, 13812)));

		if (comp.smfDirectory == null) {
			if (comp.defaultDirectory != null) {
				xDialog.setDirectory(comp.defaultDirectory.getPath());
			}
		}
		else {
			xDialog.setDirectory(comp.smfDirectory.getPath());
		}

		extSpec					= null;

		// the selected filter is added first
		if (comp.filterIndex != 0) {
			// The selected filter is built first, with dot-less extensions, so it heads the list.
			i					= comp.filterIndex;

			description			= (String)comp.filterNames.elementAt(i);
			extSpec				= (String)comp.filterSpecs.elementAt(i);

			ext					= new String[50];
			pos					= 0;
			cmp					= 0;
			np					= 0;
			// Extensions go into the list without their dot because substring starts at pos+1.
			ArrayList	list		= new ArrayList();

			while (cmp >= 0) {
				pos					= extSpec.indexOf('.', cmp);
				cmp					= extSpec.indexOf('.', pos+1);
				if (cmp > 0) {
					ext[np]			= extSpec.substring(pos+1, cmp-1);
				}
				else {
					ext[np]			= extSpec.substring(pos+1);
				}
				list.add(ext[np]);
				np					++;
			}

			ExtensionsFilter  filter	= new ExtensionsFilter(description, list);

			xDialog.addFilters(new ExtensionsFilter[] {filter});
		}

		// This loop starts at index 0, unlike the Swing branch.
		count					= comp.filterNames.size();
		for (i = 0; i < count; i++) {
			// With no selection every index is added, otherwise every index but the selected one.
			if ((comp.filterIndex == 0) || (comp.filterIndex != i)) {
				extSpec			= null;

				description		= (String)comp.filterNames.elementAt(i);
				extSpec			= (String)comp.filterSpecs.elementAt(i);
				// Index 0 always uses the fixed spec and description from the string table.
				if (i == 0) extSpec		= decode(-6909, -15654);
				if (i == 0) description	= decode(-6899, -9346);

				ext					= new String[50];
				pos					= 0;
				cmp					= 0;
				np					= 0;
				ArrayList	list		= new ArrayList();

				while (cmp >= 0) {
					pos					= extSpec.indexOf('.', cmp);
					cmp					= extSpec.indexOf('.', (pos+1));
					if (cmp > 0) {
						ext[np]			= extSpec.substring(pos+1, cmp-1);
					}
					else {
						ext[np]			= extSpec.substring(pos+1);
					}
					list.add(ext[np]);
					np					++;
				}

				ExtensionsFilter  filter	= new ExtensionsFilter(description, list);

				xDialog.addFilters(new ExtensionsFilter[] {filter});
			}
		}

		// Preselection priority: lastSmfFile, then fir_pathName, then fir_fileName.
		String		selectFile			= comp.fir_fileName;
		if (comp.fir_pathName != null) {
			selectFile			= (new File(comp.fir_pathName)).getName();
		}
		if (comp.lastSmfFile != null) {
			selectFile			= comp.lastSmfFile.getName();
		}

		if (selectFile != null) {
			xDialog.setFile(selectFile);
		}

		////////////////////////////////////////////////////////////////////////////////

		if ((comp.isaoSMF) && (comp.smf_pathName != null)) {
		}
		else {
			// getFile() shows the dialog
			String			thisFileFile		= xDialog.getFile();
			// Read after getFile returns; null or empty values end the call with -1.
			String			thisFileDirectory	= xDialog.getDirectory();

			if ((thisFileDirectory == null) || (thisFileFile == null)) {
				comp.statusLabel.setText(ReBu.grbGet(decode(-6881, 24334)));
				return(-1);
			}
			if ((thisFileDirectory.length() == 0) || (thisFileFile.length() ==0)) {
				comp.statusLabel.setText(ReBu.grbGet(decode(-6884, -1966)));
				return(-1);
			}

			// Directory and name are joined with no separator added.
			comp.smf_pathName				= thisFileDirectory + thisFileFile;
		}

		///////////////////////////////////////////////////////////////////////////////////////////

		smfFile					= new File(comp.smf_pathName);

		if (!smfFile.exists()) {
			String sMsg			= ReBu.grbGet(decode(-6886, 6270));
			Object[] oMsg		= {comp.smf_pathName};
			MessageFormat msf	= new MessageFormat(sMsg);

			JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
			return(-1);
		}
		if (smfFile.canRead())  {
			comp.smf_fileName			= smfFile.getName();

			// On success the directory is read again and the dialog disposed before comp is
			// updated.
			String	thisFileDirectory	= xDialog.getDirectory();
			xDialog.dispose();

			comp.smfDirectory			= new File(thisFileDirectory);
			comp.lastDirectory			= comp.smfDirectory;
			comp.fir_pathName			= null;
			comp.fir_fileName			= null;
			comp.lastSmfFile			= smfFile;
		}
		else {
			String sMsg			= ReBu.grbGet(decode(-6902, 3985));
			Object[] oMsg		= {comp.smf_pathName};
			MessageFormat msf	= new MessageFormat(sMsg);

			JOptionPane.showMessageDialog(frame, msf.format(oMsg), ReBu.grbGet(decode(-6892, 4575)), JOptionPane.ERROR_MESSAGE );
			return(-1);
		}

		return(0);		// end of selectSmfXFile
	}

/*******************************************************************************/

	private void loadSmf() {
		// Reads the smf file as loadCcf reads a ccf file, with three differences: it decodes with
		// file_Encoding, its header handling has more transitions, and it writes mergeEolSeparator
		// instead of eolSeparator. It needs smf_pathName and smfFile to name the same file.
		comp.resetView();

		// Both sides start with the file's own path until headers supply their paths.
		comp.leftPathName	= comp.smf_pathName;
		comp.rightPathName	= comp.smf_pathName;
		comp.mergeText		= new StringBuffer();

		comp.mergeTextLength	= 0;

		BufferedReader		br			= null;
		String				lineIn;

		try {
			// With no file_Encoding the library FileReader is used; otherwise the stream is
			// decoded with that charset.
			if (comp.file_Encoding == null) {
				br				= new BufferedReader(new FileReader(comp.smf_pathName));
			}
	    	else {
	    		FileInputStream lFis = new FileInputStream(comp.smf_pathName);
	    		br	= new BufferedReader(new InputStreamReader (lFis, comp.file_Encoding));
	    	}
		}
		catch (IOException fe) {
			// Open and read failures end the process with status 1 and 2 respectively, after
			// printing the path and exception.
			System.err.println(decode(-6910, 5553) + comp.smf_pathName);
			System.err.println(decode(-6889, 7953) + fe);
			System.exit(1);					// terminate program
		}

    	int					compareHeight		= 0,
    						compareWid			= 0;

    	// The loading message is painted immediately so it is visible during the read.
    	compareWid					= comp.statusLabel.getWidth();
    	compareHeight				= comp.statusLabel.getHeight();
    	comp.statusLabel.setText(ReBu.grbGet(decode(-6890, 28682)));
    	comp.statusLabel.paintImmediately(0, 0, compareWid, compareHeight);
		frame.setCursor(comp.busyCursor);

		// mode -3 reads at most 321 lines
		boolean		readAll			= true;

    	// Only mode -3 caps the read at 321 stored lines.
    	if (mode == -3) {
    		readAll					= false;
    	}

    	int			setMax			= 0;
		int		useLeft			= 0,
				useright		= 0;
		// Column width is the file size's digit count, minimum 2; 12345 bytes gives width 5.
		long	ds				= smfFile.length();
    	long	pow				= ds/10;
		while (pow > (long)0) {		// get the number of digits in the filesize
    		pow				/= 10;			// divide by 10 until you run out of digits
    		setMax			++;
		}
		if (setMax < 1) {
			setMax			= 1;
		}

		int setLineNoLength	= setMax + 1;

		// Starts in the common section, marked with a space.
		char firstCharCompare	= 0x20;

		// Padding source that has to be at least setLineNoLength characters long.
		String lineNoBf				= decode(-6887, 30858);

		int	linecnt         = 0;
    	try {
			// In capped mode a 322nd line is read before the count stops the loop and is dropped;
			// header lines are not counted.
			while (((lineIn = br.readLine()) != null) && (readAll || (linecnt < 321)))
			{
				// header lines switch the section and are not stored
				if (firstCharCompare == 0x20 && lineIn.startsWith(decode(-6906, 8700))) {
					// From common, the first header kind switches to left and keeps the text from
					// index 8 on as the left path.
					firstCharCompare			= 0x3c;
					comp.leftPathName			= lineIn.substring(8);
					continue;
				}
				// From common, the second header kind switches straight to right and sets the
				// right path.
				if (firstCharCompare == 0x20 && lineIn.startsWith(decode(-6905, -8311))) {
					firstCharCompare			= 0x3e;
					comp.rightPathName			= lineIn.substring(8);
					continue;
				}
				// From right, the second kind returns to common and updates the right path again.
				if (firstCharCompare == 0x3e && lineIn.startsWith(decode(-6905, -8311))) {
					firstCharCompare			= 0x20;
					comp.rightPathName			= lineIn.substring(8);
					continue;
				}
				// From left, the first kind returns to common without changing the left path.
				if (firstCharCompare == 0x3c && lineIn.startsWith(decode(-6906, 8700))) {
					firstCharCompare			= 0x20;
					continue;
				}
				// From left, the third kind switches to right. A header seen in any other state is
				// stored as an ordinary line.
				if (firstCharCompare == 0x3c && lineIn.startsWith(decode(-6885, 30988))) {
					firstCharCompare			= 0x3e;
					continue;
				}

				// Columns are built as in loadCcf: padding then number, or a full-width pad for
				// the side that does not advance.
				if (comp.show_Lino) {
					if (firstCharCompare == 0x20) {
						// increment the left and right line numbers
						useLeft				++;
						useright			++;
						String tempL		= String.valueOf(useLeft);
						String tempR		= String.valueOf(useright);

						comp.mergeText.append(lineNoBf.substring(tempL.length(), setLineNoLength)+tempL);	// left line number
						comp.mergeText.append(lineNoBf.substring(tempR.length(), setLineNoLength)+tempR);	// right line number
					}
					if (firstCharCompare == 0x3c) {
						// increment the left line number
						useLeft				++;
						String tempL		= String.valueOf(useLeft);

						comp.mergeText.append(lineNoBf.substring(tempL.length(), setLineNoLength)+tempL);	// left line number
						comp.mergeText.append(lineNoBf.substring(0, setLineNoLength));
					}
					if (firstCharCompare == 0x3e) {
						// increment the right line number
						useright			++;
						String tempR		= String.valueOf(useright);

						comp.mergeText.append(lineNoBf.substring(0, setLineNoLength));
						comp.mergeText.append(lineNoBf.substring(tempR.length(), setLineNoLength)+tempR);
					}
				}

				// Each stored line is marker, text and newline, the same layout loadCcf writes.
				comp.mergeText.append((char)firstCharCompare);
				comp.mergeText.append(lineIn);
				comp.mergeText.append('\n');

				linecnt         = linecnt+1;
			}		// end of while ((lineIn = br.readLine()) != null)
		}		// end of try
		catch (IOException e) {
			System.err.println(decode(-6908, 31165)+comp.smf_pathName);
			System.err.println(decode(-6889, 7953)+e);
			System.exit(2);					// terminate program
		}
		// Recorded only after the read loop ends.
		comp.mergeTextLength	= comp.mergeText.length();

	    // The same system-property round trip as loadCcf, putting EOL_options under the table key
	    // and reading it back.
	    Properties		props		= new Properties(System.getProperties());

	    props.put(decode(-6907, 8132), comp.EOL_options);

	    System.setProperties(props);

		comp.eolSeparator		= props.getProperty(decode(-6907, 8132));
		// Same rules as loadCcf, but the result lands in mergeEolSeparator; eolSeparator keeps the
		// raw property value.
		comp.eolLength			= comp.eolSeparator.length();	// assume 1 or 2 characters
		if (comp.eolLength==1) {
			comp.eolChar				= comp.eolSeparator.charAt(0);
			if (comp.eolChar == '\n') {
				comp.mergeEolSeparator	= "\n";
			}
			else if (comp.eolChar == '\r') {
				comp.mergeEolSeparator	= "\r";
			}
		}
		if (comp.eolLength==2) {
			comp.eolChar				= comp.eolSeparator.charAt(1);
			comp.mergeEolSeparator	= "\n";
		}		// end of if two characters

	    // The button name is res_fileName when set, else this file's path.
	    if (comp.res_fileName == null) {
	    	comp.mrg_buttName	= smfFile.getPath();
	    }
	    else {
	    	comp.mrg_buttName	= comp.res_fileName;
	    }

	    comp.RePaint_Immed();
	    // Directory comparison is turned off before the merge view is set up.
	    comp.compare_Dirs			= false;
	    comp.setupView(true, false, true);

	    comp.mergeActive		= true;
	    comp.merge_Way		= 2;
	    if (comp.dalsalioMerge == null) {
	    	comp.dalsalioMerge				= new DalsalioMerge(comp);
	    }

	    // DalsalioMerge is created once and reactivated on every load.
	    comp.dalsalioMerge.activate(comp.goodKey, comp.serial_No);

		// The same commands as in loadCcf are disabled for the merge view.
		comp.compareItem.setEnabled(false);
		comp.swapItem.setEnabled(false);
		comp.reloadItem.setEnabled(false);
		comp.copyItem.setEnabled(false);
		comp.pasteItem.setEnabled(false);
		comp.findItem.setEnabled(false);
		comp.nextItem.setEnabled(false);
		comp.previousItem.setEnabled(false);

	    // Copied before queuing so the refresh uses this file even if smfFile changes first.
	    String			saveSmfFilepath		= smfFile.getPath();

		// Set before invokeLater so OpenMergeRefreshTask2 sees it when it runs on the event
		// thread.
		comp.viewState				= 11;
		SwingUtilities.invokeLater(
							new OpenMergeRefreshTask2(this, saveSmfFilepath));
	}		// end of loadSmf

/*******************************************************************************/

	static int callSelectCcfXFile(DalsalioOpenMerge merge) {
		// Package-level bridge so a class in the package holding this object can run the private X
		// selector; it passes the 0 or -1 result through.
		return merge.selectCcfXFile();
	}

	static void callLoadCcf(DalsalioOpenMerge merge) {
		// Runs the private loader; ccfFile and ccf_pathName must already name the file to read.
		merge.loadCcf();
	}

	static DalsalioComp getComp(DalsalioOpenMerge merge) {
		// Exposes the shared comp to package classes that only hold this object.
		return merge.comp;
	}

	static int callSelectSmfXFile(DalsalioOpenMerge merge) {
		// Runs the private smf X selector and passes its 0 or -1 result through.
		return merge.selectSmfXFile();
	}

	static void callLoadSmf(DalsalioOpenMerge merge) {
		// Runs the private smf loader; smfFile and smf_pathName must already be set.
		merge.loadSmf();
	}

	// decodes an entry of the string table, caching the result
	private static String decode(int id, int seed) {
		// id XOR 0xffffe50f leaves the table index in the low 16 bits: id -6911 (0xffffe501) gives
		// 14 and -6912 gives 15. The result has to be below 28.
		int		index		= (id ^ 0xffffe50f) & 0xffff;
		// Each entry is restored at most once; later calls are served from the cache.
		if (STRING_CACHE[index] == null) {
			char[]	chars		= STRINGS[index].toCharArray();
			int		mask;
			// The low byte of the entry's stored first character picks one of 256 values, read
			// before that character is changed; it is subtracted from both seed bytes below.
			switch (chars[0] & 0xff) {
				case 0:		mask = 115;	break;
				case 1:		mask = 105;	break;
				case 2:		mask = 36;	break;
				case 3:		mask = 172;	break;
				case 4:		mask = 162;	break;
				case 5:		mask = 83;	break;
				case 6:		mask = 76;	break;
				case 7:		mask = 147;	break;
				case 8:		mask = 51;	break;
				case 9:		mask = 204;	break;
				case 10:	mask = 213;	break;
				case 11:	mask = 0;	break;
				case 12:	mask = 24;	break;
				case 13:	mask = 47;	break;
				case 14:	mask = 104;	break;
				case 15:	mask = 199;	break;
				case 16:	mask = 205;	break;
				case 17:	mask = 141;	break;
				case 18:	mask = 180;	break;
				case 19:	mask = 68;	break;
				case 20:	mask = 119;	break;
				case 21:	mask = 63;	break;
				case 22:	mask = 40;	break;
				case 23:	mask = 42;	break;
				case 24:	mask = 202;	break;
				case 25:	mask = 243;	break;
				case 26:	mask = 55;	break;
				case 27:	mask = 218;	break;
				case 28:	mask = 126;	break;
				case 29:	mask = 160;	break;
				case 30:	mask = 146;	break;
				case 31:	mask = 117;	break;
				case 32:	mask = 9;	break;
				case 33:	mask = 233;	break;
				case 34:	mask = 144;	break;
				case 35:	mask = 4;	break;
				case 36:	mask = 206;	break;
				case 37:	mask = 91;	break;
				case 38:	mask = 195;	break;
				case 39:	mask = 15;	break;
				case 40:	mask = 106;	break;
				case 41:	mask = 142;	break;
				case 42:	mask = 1;	break;
				case 43:	mask = 234;	break;
				case 44:	mask = 25;	break;
				case 45:	mask = 149;	break;
				case 46:	mask = 236;	break;
				case 47:	mask = 128;	break;
				case 48:	mask = 96;	break;
				case 49:	mask = 16;	break;
				case 50:	mask = 194;	break;
				case 51:	mask = 124;	break;
				case 52:	mask = 217;	break;
				case 53:	mask = 113;	break;
				case 54:	mask = 125;	break;
				case 55:	mask = 242;	break;
				case 56:	mask = 123;	break;
				case 57:	mask = 192;	break;
				case 58:	mask = 232;	break;
				case 59:	mask = 44;	break;
				case 60:	mask = 251;	break;
				case 61:	mask = 237;	break;
				case 62:	mask = 235;	break;
				case 63:	mask = 75;	break;
				case 64:	mask = 157;	break;
				case 65:	mask = 165;	break;
				case 66:	mask = 210;	break;
				case 67:	mask = 22;	break;
				case 68:	mask = 196;	break;
				case 69:	mask = 85;	break;
				case 70:	mask = 249;	break;
				case 71:	mask = 200;	break;
				case 72:	mask = 19;	break;
				case 73:	mask = 201;	break;
				case 74:	mask = 18;	break;
				case 75:	mask = 148;	break;
				case 76:	mask = 158;	break;
				case 77:	mask = 3;	break;
				case 78:	mask = 134;	break;
				case 79:	mask = 121;	break;
				case 80:	mask = 150;	break;
				case 81:	mask = 127;	break;
				case 82:	mask = 73;	break;
				case 83:	mask = 173;	break;
				case 84:	mask = 21;	break;
				case 85:	mask = 238;	break;
				case 86:	mask = 184;	break;
				case 87:	mask = 53;	break;
				case 88:	mask = 112;	break;
				case 89:	mask = 101;	break;
				case 90:	mask = 57;	break;
				case 91:	mask = 221;	break;
				case 92:	mask = 171;	break;
				case 93:	mask = 64;	break;
				case 94:	mask = 13;	break;
				case 95:	mask = 11;	break;
				case 96:	mask = 191;	break;
				case 97:	mask = 118;	break;
				case 98:	mask = 58;	break;
				case 99:	mask = 189;	break;
				case 100:	mask = 43;	break;
				case 101:	mask = 12;	break;
				case 102:	mask = 140;	break;
				case 103:	mask = 20;	break;
				case 104:	mask = 244;	break;
				case 105:	mask = 254;	break;
				case 106:	mask = 152;	break;
				case 107:	mask = 39;	break;
				case 108:	mask = 86;	break;
				case 109:	mask = 177;	break;
				case 110:	mask = 245;	break;
				case 111:	mask = 164;	break;
				case 112:	mask = 155;	break;
				case 113:	mask = 255;	break;
				case 114:	mask = 78;	break;
				case 115:	mask = 135;	break;
				case 116:	mask = 54;	break;
				case 117:	mask = 93;	break;
				case 118:	mask = 94;	break;
				case 119:	mask = 111;	break;
				case 120:	mask = 246;	break;
				case 121:	mask = 226;	break;
				case 122:	mask = 79;	break;
				case 123:	mask = 231;	break;
				case 124:	mask = 176;	break;
				case 125:	mask = 41;	break;
				case 126:	mask = 32;	break;
				case 127:	mask = 69;	break;
				case 128:	mask = 130;	break;
				case 129:	mask = 8;	break;
				case 130:	mask = 216;	break;
				case 131:	mask = 188;	break;
				case 132:	mask = 5;	break;
				case 133:	mask = 145;	break;
				case 134:	mask = 109;	break;
				case 135:	mask = 187;	break;
				case 136:	mask = 89;	break;
				case 137:	mask = 28;	break;
				case 138:	mask = 17;	break;
				case 139:	mask = 87;	break;
				case 140:	mask = 72;	break;
				case 141:	mask = 253;	break;
				case 142:	mask = 250;	break;
				case 143:	mask = 26;	break;
				case 144:	mask = 35;	break;
				case 145:	mask = 170;	break;
				case 146:	mask = 97;	break;
				case 147:	mask = 59;	break;
				case 148:	mask = 50;	break;
				case 149:	mask = 77;	break;
				case 150:	mask = 90;	break;
				case 151:	mask = 122;	break;
				case 152:	mask = 131;	break;
				case 153:	mask = 154;	break;
				case 154:	mask = 103;	break;
				case 155:	mask = 65;	break;
				case 156:	mask = 92;	break;
				case 157:	mask = 247;	break;
				case 158:	mask = 102;	break;
				case 159:	mask = 2;	break;
				case 160:	mask = 151;	break;
				case 161:	mask = 198;	break;
				case 162:	mask = 62;	break;
				case 163:	mask = 211;	break;
				case 164:	mask = 220;	break;
				case 165:	mask = 31;	break;
				case 166:	mask = 182;	break;
				case 167:	mask = 203;	break;
				case 168:	mask = 38;	break;
				case 169:	mask = 52;	break;
				case 170:	mask = 168;	break;
				case 171:	mask = 252;	break;
				case 172:	mask = 161;	break;
				case 173:	mask = 228;	break;
				case 174:	mask = 208;	break;
				case 175:	mask = 169;	break;
				case 176:	mask = 48;	break;
				case 177:	mask = 60;	break;
				case 178:	mask = 29;	break;
				case 179:	mask = 129;	break;
				case 180:	mask = 230;	break;
				case 181:	mask = 82;	break;
				case 182:	mask = 222;	break;
				case 183:	mask = 67;	break;
				case 184:	mask = 163;	break;
				case 185:	mask = 99;	break;
				case 186:	mask = 167;	break;
				case 187:	mask = 71;	break;
				case 188:	mask = 183;	break;
				case 189:	mask = 197;	break;
				case 190:	mask = 225;	break;
				case 191:	mask = 229;	break;
				case 192:	mask = 80;	break;
				case 193:	mask = 23;	break;
				case 194:	mask = 223;	break;
				case 195:	mask = 190;	break;
				case 196:	mask = 34;	break;
				case 197:	mask = 120;	break;
				case 198:	mask = 209;	break;
				case 199:	mask = 81;	break;
				case 200:	mask = 30;	break;
				case 201:	mask = 219;	break;
				case 202:	mask = 239;	break;
				case 203:	mask = 10;	break;
				case 204:	mask = 74;	break;
				case 205:	mask = 166;	break;
				case 206:	mask = 95;	break;
				case 207:	mask = 116;	break;
				case 208:	mask = 248;	break;
				case 209:	mask = 98;	break;
				case 210:	mask = 137;	break;
				case 211:	mask = 181;	break;
				case 212:	mask = 88;	break;
				case 213:	mask = 241;	break;
				case 214:	mask = 107;	break;
				case 215:	mask = 215;	break;
				case 216:	mask = 193;	break;
				case 217:	mask = 138;	break;
				case 218:	mask = 224;	break;
				case 219:	mask = 70;	break;
				case 220:	mask = 227;	break;
				case 221:	mask = 33;	break;
				case 222:	mask = 49;	break;
				case 223:	mask = 46;	break;
				case 224:	mask = 136;	break;
				case 225:	mask = 133;	break;
				case 226:	mask = 45;	break;
				case 227:	mask = 186;	break;
				case 228:	mask = 14;	break;
				case 229:	mask = 27;	break;
				case 230:	mask = 139;	break;
				case 231:	mask = 56;	break;
				case 232:	mask = 214;	break;
				case 233:	mask = 132;	break;
				case 234:	mask = 178;	break;
				case 235:	mask = 61;	break;
				case 236:	mask = 174;	break;
				case 237:	mask = 153;	break;
				case 238:	mask = 110;	break;
				case 239:	mask = 37;	break;
				case 240:	mask = 179;	break;
				case 241:	mask = 6;	break;
				case 242:	mask = 156;	break;
				case 243:	mask = 108;	break;
				case 244:	mask = 66;	break;
				case 245:	mask = 114;	break;
				case 246:	mask = 84;	break;
				case 247:	mask = 240;	break;
				case 248:	mask = 100;	break;
				case 249:	mask = 185;	break;
				case 250:	mask = 143;	break;
				case 251:	mask = 175;	break;
				case 252:	mask = 159;	break;
				case 253:	mask = 7;	break;
				case 254:	mask = 207;	break;
				default:	mask = 212;	break;
			}
			// The even key is the seed's low byte minus the mask, wrapped into 0..255; low byte 16
			// with mask 32 gives -16, wrapped to 240.
			int		even		= (seed & 0xff) - mask;
			if (even < 0) {
				even			+= 256;
			}
			// The odd key is built the same way from the seed's second byte.
			int		odd			= ((seed & 0xffff) >>> 8) - mask;
			if (odd < 0) {
				odd				+= 256;
			}
			// Even and odd positions each use their own running key.
			for (int n = 0; n < chars.length; n++) {
				if (n % 2 == 0) {
					chars[n]	= (char) (chars[n] ^ even);
					// After each character its key is rotated right by 3 within 8 bits and XORed
					// with the restored character; 240 rotates to 30. So every output depends on
					// all earlier characters of the same parity.
					even		= ((even >>> 3 | even << 5) ^ chars[n]) & 0xff;
				}
				else {
					chars[n]	= (char) (chars[n] ^ odd);
					odd			= ((odd >>> 3 | odd << 5) ^ chars[n]) & 0xff;
				}
			}
			// Interned and cached, so repeated calls with one id return the same instance without
			// recomputing.
			STRING_CACHE[index]	= new String(chars).intern();
		}
		// Returns the cached entry on both the first call and every later one.
		return STRING_CACHE[index];
	}

}		// end of class DalsalioOpenMerge
