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
Component of class <code>DalsalioComp</code> that handles the Open Merge functions.
*/
public class DalsalioOpenMerge
{

private Frame parentFrame;			// parent frame

private DalsalioComp comp;			// base GUI Window component for Dalsalio application

private JFileChooser fileChooser;	// File Chooser

private FileDialog fileDialog;		// awt File Dialog

private XFileDialog xFileDialog;	// file dialog from the Tomahawk library

private int openMode			= 0;	// mode to be used in opening the file

private int filterCount		= 0;	// count of the number of file filters to apply
private int filterIndex		= 0;	// index of the file filter

private String filterName	= null;	// name of a filter
private String extensions	= null;	// extensions for a filter

// array to store extensions
private String extensionArray [] = new String[50];

private int dotIndex		= 0;	// index of a dot (".") in an extensions phrase
private int searchPos		= 0;	// current position for dot-separated searching of extensions
private int extensionCount	= 0;	// number of extensions found in one filter phrase
private int extIndex		= 0;	// index used in searching extensions

private File ccfFile		= null;		// file chosen by doOpencvs

private File smfFile		= null;		// file chosen by doOpensav

//========= Constants ==========

// encoded strings, decoded once when the class is loaded
private static final String[] resourceStrings = {
	/* 0 */  decode(""),
	/* 1 */  decode(""),
	/* 2 */  decode(""),
	/* 3 */  decode(""),
	/* 4 */  decode(""),
	/* 5 */  decode(""),
	/* 6 */  decode(""),
	/* 7 */  decode(""),
	/* 8 */  decode(""),
	/* 9 */  decode(""),
	/* 10 */ decode(""),
	/* 11 */ decode(""),
	/* 12 */ decode(""),
	/* 13 */ decode(""),
	/* 14 */ decode(""),
	/* 15 */ decode(""),
	/* 16 */ decode(""),
	/* 17 */ decode(""),
	/* 18 */ decode(""),
	/* 19 */ decode(""),
	/* 20 */ decode(""),
	/* 21 */ decode(""),
	/* 22 */ decode(""),
	/* 23 */ decode(""),
	/* 24 */ decode(""),
	/* 25 */ decode(""),
	/* 26 */ decode(""),
	/* 27 */ decode(""),
};

/**
Decodes a string by XOR with a repeating five-value key.
*/
private static String decode(String encoded)
{
char[] chars = encoded.toCharArray();
for ( int pos = 0; pos < chars.length; pos++ )
	{
	int key;
	switch ( pos % 5 )
		{
		case 0:
			key = 69;
			break;
		case 1:
			key = 12;
			break;
		case 2:
			key = 59;
			break;
		case 3:
			key = 55;
			break;
		default:
			key = 60;
			break;
		}
	chars[pos] = (char) (chars[pos] ^ key);
	}
return new String(chars).intern();
} // end of decode( encoded )

//======== Constructor, etc. ==========

/**
Constructor for component of class <code>DalsalioComp</code> that handles the Open Merge functions.
@param parentFrame parent frame for windows and dialogs
@param comp parent component of class <code>DalsalioComp</code>
*/
public DalsalioOpenMerge(Frame parentFrame, DalsalioComp comp)
{

this.parentFrame = parentFrame;

this.comp = comp;

fileChooser = null;
fileDialog = null;
xFileDialog = null;

} // end of DalsalioOpenMerge( parentFrame, comp )

//====== File Opening Methods =========

/**
Picks a file using JFileChooser or awt FileDialog and loads it for merging.
@param mode open mode; -3 limits the number of lines read
*/
public void doOpencvs(int mode)
{

int pf = ReBu.flowFlag;
comp.RePaint_Immed();		// repaint immediately to clear screen of any dialog box

openMode = mode;

if ( 0 != 1 )
	{
	if ( comp.platformName.startsWith(resourceStrings[22]) )
		{
		new CvsOpenThread(this).start();
		return;
		} else
	if ( comp.platformName.startsWith(resourceStrings[18]) ||
		comp.platformName.startsWith(resourceStrings[20]) )
		{
		Rectangle r = null;

		if ( comp.mainFrame != null )
			r = comp.mainFrame.getBounds();	// get bounds of the frame for placing the dialog
		else if ( comp.secondFrame != null )
			r = comp.secondFrame.getBounds();	// get bounds of the frame for placing the dialog

		fileDialog = new FileDialog(parentFrame);

		if ( comp.guiLocale != null )	fileDialog.setLocale( comp.guiLocale );

		fileDialog.setFilenameFilter(null);
		
		fileDialog.setMode(FileDialog.LOAD);	// determine File Path
		
		comp.lastSelection = null;
		
		fileDialog.setTitle(ReBu.grbGet(resourceStrings[10]));

		if ( comp.mergeDir == null ) // first time, start in the initial directory if any
			{ if (comp.startDir != null)
				{
				fileDialog.setDirectory(comp.startDir.getPath());
				if ( pf != 0 ) fileDialog.setDirectory(comp.mergeDir.getPath());
				}
			} else						// set based on the file of an earlier Open Merge
				{
				fileDialog.setDirectory(comp.mergeDir.getPath());
				}
			
		// prepare the files filter
		
		extensions = null;
		
		if ( comp.filterChoice != 0 || (pf != 0) )
			{
			filterIndex = comp.filterChoice;
			filterName = (String) comp.filterNameList.elementAt(filterIndex);
			extensions = (String) comp.filterExtList.elementAt(filterIndex);

			extensionArray = new String[50];
			dotIndex = 0;	// Extract separate extensions
			searchPos = 0;
			extensionCount = 0;

			extensionCount = 0;
			while ( searchPos >= 0 )
				{
				dotIndex = extensions.indexOf('.',searchPos);
				searchPos = extensions.indexOf('.',dotIndex+1);
				if ( searchPos > 0 )
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
					if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
					} else
						{
						extensionArray[extensionCount] = extensions.substring(dotIndex);
						}
				extensionCount++;
				if ( pf != 0 ) break;
				}
			CvsFileFilter csff = new CvsFileFilter(this,extensionCount,extensionArray)	;
			fileDialog.setFilenameFilter(csff);
			}

		String fName = comp.fir_fileName;
		if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();
		if ( comp.lastCcfFile != null ) fName = comp.lastCcfFile.getName();
		if ( fName != null )  fileDialog.setFile(fName);		// set name of file to display if any

		// No picker needed when a file was already chosen
		if ( comp.isaoCVS && comp.ccf_pathName != null && pf == 0 )
			{
			}
		else
			{
			if ( r != null )
				{
				Point p = new Point();
				p.setLocation(r.x + 40,r.y + 80);	// cascade the frames
				fileDialog.setLocation(p);
				}
			
			fileDialog.toFront();
			fileDialog.setAlwaysOnTop(true);
			fileDialog.show();					// display File Dialog
			
			comp.dialogSize = fileDialog.getSize();	// Save the File Dialog Size, to use on next Open Merge
				
			String dirName = fileDialog.getDirectory();
			String fileName = fileDialog.getFile();
			
			fileDialog.dispose();		// don't need it anymore
			
			if ( dirName == null || fileName == null )
				{
				comp.statusLabel.setText( ReBu.grbGet(resourceStrings[13]) );
				return;				// the action was cancelled
				}
				
			if ( dirName.length() == 0 || fileName.length() == 0 )
				{
				comp.statusLabel.setText( ReBu.grbGet(resourceStrings[11]) );
				return;
				}
			
			comp.ccf_pathName = dirName + fileName;
			} // end processing if no selected files
			
		ccfFile = new File(comp.ccf_pathName);
		
		if ( ! ccfFile.exists() )
			{
			String s = MessageFormat.format( ReBu.grbGet(resourceStrings[15]), new Object[] { comp.ccf_pathName } );
			JOptionPane.showMessageDialog( parentFrame, s,
				ReBu.grbGet(resourceStrings[14]),
				JOptionPane.ERROR_MESSAGE );
			return;
			}
			
		if ( ! ccfFile.canRead() )
			{
			String s = MessageFormat.format( ReBu.grbGet(resourceStrings[9]), new Object[] { comp.ccf_pathName } );
			JOptionPane.showMessageDialog( parentFrame, s,
				ReBu.grbGet(resourceStrings[14]),
				JOptionPane.ERROR_MESSAGE );
			return;
			}
			
		comp.ccf_fileName = ccfFile.getName();
			
		String dir1 = fileDialog.getDirectory();
		File fi1 = new File(dir1);
			
		// remember the last Open Merge directory
		comp.mergeDir = fi1;
		comp.lastDir = fi1;
		comp.fir_pathName = null;
		comp.fir_fileName = null;
		comp.lastCcfFile = ccfFile;
		if ( pf == 0 )
			{
			loadCcfFile();		// load the file and start the Merge
			return;
			}
			
		} // end of FileDialog handling

	} // end processing for 0 != 1

// pick the file to open

if ( fileChooser == null )	// if necessary, create File Chooser
	{
	fileChooser = new JFileChooser();
	}

if ( comp.guiLocale != null )
	{
	fileChooser.setLocale( comp.guiLocale );
	fileChooser.updateUI();
	}

comp.lastSelection = null;

fileChooser.setDialogTitle(ReBu.grbGet(resourceStrings[10]));

fileChooser.setMultiSelectionEnabled(false);		// no multiple selections

if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )	// adjust the dialog font
	{
	UIManager.put(resourceStrings[21],comp.dalsalioMatchfont);
	UIManager.put(resourceStrings[19],comp.dalsalioMatchfont);
	fileChooser.updateUI();
	} // end of default font override

if ( comp.dialogSize != null )	// if know size required for the file chooser dialog
	{
	if ( comp.dialogSize.width > 0 )
		{
		fileChooser.setPreferredSize(comp.dialogSize);	// set size based on size of any previous File Chooser
		}
	}

if ( comp.mergeDir == null )	// first time, start in the initial directory if any
	{if (comp.startDir != null)
		{
		fileChooser.setCurrentDirectory(comp.startDir);
		if ( pf != 0 )
			{
			fileChooser.setCurrentDirectory(comp.mergeDir);
			}

		}
	} else						// set based on the file of an earlier Open Merge
		{
		fileChooser.setCurrentDirectory(comp.mergeDir);
		}
			
// prepare the files filter

fileChooser.resetChoosableFileFilters();

filterCount = comp.filterNameList.size();
for ( filterIndex = 1; filterIndex < filterCount; filterIndex++ )
	{
	if ( filterIndex != comp.filterChoice || (pf != 0) )
		{
		filterName = (String) comp.filterNameList.elementAt(filterIndex);
		extensions = (String) comp.filterExtList.elementAt(filterIndex);

		extensionArray = new String[50];
		dotIndex = 0;	// Extract separate extensions
		searchPos = 0;
		extensionCount = 0;
		extensionCount = 0;
		while ( searchPos >= 0 )
			{
					dotIndex = extensions.indexOf('.',searchPos);
				searchPos = extensions.indexOf('.',dotIndex+1);
				if ( searchPos > 0 )
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
					if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
					} else
							{
							extensionArray[extensionCount] = extensions.substring(dotIndex);
							}
				extensionCount++;
				if ( pf != 0 ) break;
				}

		ExtFileFilter cvsFilter = new ExtFileFilter(comp);
		
		// Add the extension phrases to the filter
		extIndex = 0;
		while ( extIndex < extensionCount )
			{
			if ( extensionArray[extIndex].substring(1) != null )
				{
				cvsFilter.addExtension(extensionArray[extIndex].substring(1));  // substring after the '.'
				}
			extIndex++;		// get next extension
			if ( pf != 0 ) break;
			}

		if ( extensions != null )
			{
			cvsFilter.setDescription(filterName + resourceStrings[17] + extensions + "");
			fileChooser.addChoosableFileFilter(cvsFilter);
			}

		} // end processing for a filter other than the current one
	if ( pf != 0 ) break;
	} // done adding filters

// set the current filter

if (comp.filterChoice == 0)
	fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());

if (comp.filterChoice != 0 || pf != 0)
	{
		filterIndex = comp.filterChoice;
	filterName = (String) comp.filterNameList.elementAt(filterIndex);
	extensions = (String) comp.filterExtList.elementAt(filterIndex);

	extensionArray = new String[50];
	dotIndex = 0;	// Extract separate extensions
	searchPos = 0;
	extensionCount = 0;

	extensionCount = 0;
	while ( searchPos >= 0 )
		{
		dotIndex = extensions.indexOf('.',searchPos);
		searchPos = extensions.indexOf('.',dotIndex+1);
		if ( searchPos > 0 )
			{
			extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
			if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
			} else
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex);
					}
		extensionCount++;
		if ( pf != 0 ) break;
		}

	ExtFileFilter cvsFilter = new ExtFileFilter(comp);

	// Add the extension phrases to the filter
	extIndex = 0;
	while ( extIndex < extensionCount )
		{
		cvsFilter.addExtension(extensionArray[extIndex].substring(1));  // substring after the '.'
		extIndex++;		// get next extension
		if ( pf != 0 ) break;
		}

	cvsFilter.setDescription(filterName + resourceStrings[17] + extensions + "");
	fileChooser.setFileFilter(cvsFilter);
	} // done setting the current filter

String fName = comp.fir_fileName;
if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();
if ( comp.lastCcfFile != null ) fName = comp.lastCcfFile.getName();
if ( fName != null )
	{
	File fil = null;
	fil = new File(fName);
	fileChooser.setSelectedFile(fil);
	}

// No picker needed when a file was already chosen
boolean skipPicker = false;
if ( comp.isaoCVS && comp.ccf_pathName != null )
	{
	// restore the dialog fonts
	if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )
		{
		UIManager.put(resourceStrings[21],comp.savedFont);
		UIManager.put(resourceStrings[19],comp.savedTextFont);
		}

	if ( pf == 0 ) skipPicker = true;
	}

if ( ! skipPicker )
	{
	int returnVal = fileChooser.showOpenDialog(parentFrame);

	// restore the dialog fonts
	if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )
		{
		UIManager.put(resourceStrings[21],comp.savedFont);
		UIManager.put(resourceStrings[19],comp.savedTextFont);
		}

	if ( returnVal != JFileChooser.APPROVE_OPTION )
		{
		comp.statusLabel.setText( ReBu.grbGet(resourceStrings[13]) );
		return;				// the action was cancelled
		}

	if ( fileChooser.getSelectedFile() == null )
		{
		comp.statusLabel.setText( ReBu.grbGet(resourceStrings[11]) );
		return;
		}

	comp.ccf_pathName = fileChooser.getSelectedFile().getPath();
	}

ccfFile = new File(comp.ccf_pathName);

if ( ! ccfFile.exists() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[15]), new Object[] { comp.ccf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return;
	}

if ( ! ccfFile.canRead() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[9]), new Object[] { comp.ccf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return;
	}

comp.ccf_fileName = ccfFile.getName();

comp.mergeDir = fileChooser.getCurrentDirectory();
comp.lastDir = fileChooser.getCurrentDirectory();
comp.fir_pathName = null;
comp.fir_fileName = null;
comp.lastCcfFile = ccfFile;

if ( comp.isaoCVS && comp.ccf_pathName != null && pf == 0 )
	{
	// do nothing
	} else comp.dialogSize = fileChooser.getSize();		// Save the dialog size, to use when opening another Merge

loadCcfFile();			// load the file and start the Merge

} // end of doOpencvs( mode )

//=-=-=-=- Alternate File Picker using XFileDialog =-=-=-=-=-=-

private int pickCcfFile()
{

int pf = ReBu.flowFlag;

XFileDialog.setTraceLevel(0);

xFileDialog = new XFileDialog(parentFrame); 	// file dialog to select file for input

comp.lastSelection = null;

xFileDialog.setTitle(ReBu.grbGet(resourceStrings[10]));

if ( comp.mergeDir == null ) // first time, start in the initial directory if any

	{if (comp.startDir != null)
		{
		xFileDialog.setDirectory(comp.startDir.getPath());
		if ( pf != 0 ) xFileDialog.setDirectory(comp.mergeDir.getPath());
		}
	}
	else							// set based on the file of an earlier Open
		{
		xFileDialog.setDirectory(comp.mergeDir.getPath());
		}
				
// prepare the files filter

extensions = null;

if ( comp.filterChoice != 0 )
	{
	filterIndex = comp.filterChoice;
	filterName = (String) comp.filterNameList.elementAt(filterIndex);
	extensions = (String) comp.filterExtList.elementAt(filterIndex);

	extensionArray = new String[50];
	dotIndex = 0;	// Extract separate extensions
	searchPos = 0;
	extensionCount = 0;

	extensionCount = 0;
	ArrayList arrayList = new ArrayList();
	while ( searchPos >= 0 )
		{
		dotIndex = extensions.indexOf('.',searchPos);
		searchPos = extensions.indexOf('.',dotIndex+1);
		if ( searchPos > 0 )
			{
			extensionArray[extensionCount] = extensions.substring(dotIndex+1,searchPos-1);
			if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex+1);
			} else extensionArray[extensionCount] = extensions.substring(dotIndex+1);	// remove the dot
		arrayList.add(extensionArray[extensionCount]);	// use extension without dot
		extensionCount++;
		if ( pf != 0 ) break;
		}
		
	// Add the extension phrases to the filter
	
	String filterNames [] = new String[1];
	filterNames[0] = filterName;
	ExtensionsFilter eFilter = new ExtensionsFilter(filterNames[0],arrayList);	// use extension
	
	xFileDialog.addFilters(new ExtensionsFilter[] {eFilter});
	} // end of adding the current filter first

filterCount = comp.filterNameList.size();
for ( filterIndex = 0; filterIndex < filterCount; filterIndex++ )
	{
	if (comp.filterChoice == 0 || comp.filterChoice != filterIndex)
		{
		extensions = null;
		filterName = (String) comp.filterNameList.elementAt(filterIndex);
		extensions = (String) comp.filterExtList.elementAt(filterIndex);

		if ( filterIndex == 0 ) extensions = resourceStrings[16];
		if ( filterIndex == 0 ) filterName = resourceStrings[12];

		extensionArray = new String[50];
		dotIndex = 0;	// Extract separate extensions
		searchPos = 0;
		extensionCount = 0;

		extensionCount = 0;
		ArrayList arrayList = new ArrayList();
		while ( searchPos >= 0 )
			{
			dotIndex = extensions.indexOf('.',searchPos);
			searchPos = extensions.indexOf('.',dotIndex+1);
			if ( searchPos > 0 )
				{
				extensionArray[extensionCount] = extensions.substring(dotIndex+1,searchPos-1);
				if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex+1);
				} else extensionArray[extensionCount] = extensions.substring(dotIndex+1);	// remove the dot
			arrayList.add(extensionArray[extensionCount]);	// use extension without dot
			extensionCount++;
			if ( pf != 0 ) break;
			}
				
		// Add the extension phrases to the filter
	
		String filterNames [] = new String[1];
		filterNames[0] = filterName;
		ExtensionsFilter xFilter = new ExtensionsFilter(filterNames[0],arrayList);	// use extension
		xFileDialog.addFilters(new ExtensionsFilter[] {xFilter});
		} // end processing for a filter other than the current one
	if ( pf != 0 ) break;
	}

String fName = comp.fir_fileName;

if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();

if ( comp.lastCcfFile != null ) fName = comp.lastCcfFile.getName();

if ( fName != null )
	{
	xFileDialog.setFile(fName);		// set name of file to display if any
	}

// No picker needed when a file was already chosen

if ( comp.isaoCVS && comp.ccf_pathName != null && pf == 0 )
	{
	} else
		{
		String fileName = xFileDialog.getFile();	// get name of chosen file
		String dirName = xFileDialog.getDirectory();	// get directory of chosen file

		if ( dirName == null || fileName == null )
			{
			comp.statusLabel.setText( ReBu.grbGet(resourceStrings[13]) );
			return -1;		// the action was cancelled
			}

		if ( dirName.length() == 0 || fileName.length() == 0 )
			{
			comp.statusLabel.setText( ReBu.grbGet(resourceStrings[11]) );
			return -1;
			}

		comp.ccf_pathName = dirName + fileName;
		} // end processing if no selected files

ccfFile = new File(comp.ccf_pathName);

if ( ! ccfFile.exists() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[15]), new Object[] { comp.ccf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return -1;
	}

if ( ! ccfFile.canRead() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[9]), new Object[] { comp.ccf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return -1;
	}

comp.ccf_fileName = ccfFile.getName();		// kept without path for display

String dir1 = xFileDialog.getDirectory();	// get directory of chosen file

xFileDialog.dispose();			// finished with the dialog

File fi1 = new File(dir1);

// remember the last Open Merge directory
comp.mergeDir = fi1;
comp.lastDir = fi1;
comp.fir_pathName = null;
comp.fir_fileName = null;
comp.lastCcfFile = ccfFile;

return 0;		// successful

} // end of pickCcfFile()

//**** Loading and following Merge handling ****

/**
Loads the chosen file and starts the Merge.
*/
private void loadCcfFile()
{

int pf = ReBu.flowFlag;
comp.freeStorage();				// Free up current storage from any previous opens

comp.leftLabel = comp.ccf_pathName;
comp.rightLabel = comp.ccf_pathName;
comp.mergeBuffer = new StringBuffer();
comp.mergeBufferLength = 0;

BufferedReader cvsReader = null;

try	{
	if ( comp.thissav_Encoding == null )
		cvsReader = new BufferedReader(new FileReader(comp.ccf_pathName));
	else{
		FileInputStream cvsInputStream = new FileInputStream(comp.ccf_pathName);
		cvsReader = new BufferedReader(new InputStreamReader(cvsInputStream, comp.thissav_Encoding));
		}
	}

catch (IOException e)
	{ System.err.println( resourceStrings[5] + comp.ccf_pathName );
	  System.err.println( resourceStrings[8] + e );
	  System.exit(1);
	}

int w = comp.statusLabel.getWidth();
int h = comp.statusLabel.getHeight();
comp.statusLabel.setText( ReBu.grbGet(resourceStrings[2]) );
comp.statusLabel.paintImmediately(0,0,w,h);
parentFrame.setCursor(comp.busyCursor);

int cvsLimit =321;		// most lines read when limiting

boolean cvsLimiting = false;
if ( openMode == -3 ) cvsLimiting = true;						// limit the lines read if -3
if ( pf != 0 ) cvsLimiting = false;

// determine length of line numbers
long len1 = ccfFile.length();
long divisor = len1/10;
int iLen1 = 0;
while ( divisor > 0 )
	{
	divisor = divisor/10;
	iLen1 = iLen1 + 1;
	if ( pf != 0 ) break;
	}
if ( iLen1 < 1 ) iLen1 = 1;
iLen1 = iLen1 + 1;					// use approximate maximum number of digits possible

int is1 = 32;						// line state: ' ' both, '<' left only, '>' right only

int lineLimit = 0;
int lineNumber = 0;
int lineNumber2 = 0;
String line;
String blanks = resourceStrings[1];

try	{
	while ( (line = cvsReader.readLine()) != null && (cvsLimiting == false || lineLimit < cvsLimit || pf != 0) )
			{

			// track the marker lines that switch the state
			if ( (is1 == 32) && line.startsWith(resourceStrings[0]) )
				{
				is1 = 60;
				comp.leftLabel = line.substring(8);
				if ( pf == 0 ) continue;
				}

			if ( (is1 == 62) && line.startsWith(resourceStrings[7]) )
				{
				is1 = 32;
				comp.rightLabel = line.substring(8);
				if ( pf == 0 ) continue;
				}

			if ( is1 == 60 )
				{
				 if ( line.startsWith(resourceStrings[6]) )
					{ is1 = 62;
					if ( pf == 0 ) continue;
					}
				}

			// put the line number in the line if requested
			if ( comp.show_Lino == true )
				{
				if ( is1 == 32 )
					{
					lineNumber++;
					lineNumber2++;

					String sn = String.valueOf(lineNumber);
					sn = blanks.substring(sn.length(),iLen1) + sn;

					String sn2 = String.valueOf(lineNumber2);
					sn2 = blanks.substring(sn2.length(),iLen1) + sn2;

					comp.mergeBuffer.append(sn);
					comp.mergeBuffer.append(sn2);
					} // end of numbering both sides

				if ( is1 == 60 )		// Left only
					{
					lineNumber++;

					String sn = String.valueOf(lineNumber);
					sn = blanks.substring(sn.length(),iLen1) + sn;

					comp.mergeBuffer.append(sn);
					comp.mergeBuffer.append(blanks.substring(0,iLen1));  // no right line number
					} // end processing for Left Lino

				if ( is1 == 62)		// Right only:
					{
					lineNumber2++;
					String sn2 = String.valueOf(lineNumber2);

					sn2 = blanks.substring(sn2.length(),iLen1) + sn2;

					comp.mergeBuffer.append(blanks.substring(0,iLen1)); // no left line number
					comp.mergeBuffer.append(sn2);
					} // end processing for Right Lino

				} // end of attaching line numbers


			// store the state and the line, even when not show_Lino

			comp.mergeBuffer.append((char) is1);
			comp.mergeBuffer.append(line);

			comp.mergeBuffer.append('\n');

			lineLimit = lineLimit + 1;
			if ( pf != 0 ) break;
			}
		}

catch (IOException e)
	{ System.err.println( resourceStrings[3] + comp.ccf_pathName );
	  System.err.println( resourceStrings[8] + e );
	  System.exit(2);
	}

// remember the length of the loaded text

comp.mergeBufferLength = comp.mergeBuffer.length();

// Apply the end-of-line setting and record the line separator

Properties pro = new Properties(System.getProperties());

pro.put(resourceStrings[4],comp.EOL_options);

System.setProperties(pro);

comp.lineSeparator = pro.getProperty(resourceStrings[4]);
comp.lineSeparatorLength = comp.lineSeparator.length();

if ( comp.lineSeparatorLength == 1 )
	{
	comp.lineSeparatorChar = comp.lineSeparator.charAt(0);
	if (comp.lineSeparatorChar == '\n') comp.lineSeparator = "\n";
	if (comp.lineSeparatorChar == '\r') comp.lineSeparator = "\r";
	}

if ( comp.lineSeparatorLength == 2 )
	{
	comp.lineSeparatorChar = comp.lineSeparator.charAt(1);		// use '\n' in any case
	comp.lineSeparator = "\n";
	}

if ( comp.res_fileName == null )
	{
	comp.mrg_buttName = ccfFile.getPath();
	if ( pf != 0 ) comp.mrg_buttName = comp.res_fileName;
	} else comp.mrg_buttName = comp.res_fileName;

comp.RePaint_Immed();		// repaint immediately

comp.compare_Dirs = false;
comp.setupLines(true,false,true);		// put the left and right lines in parallel arrays for merging
comp.linesChanged = true;

comp.merge_Way = 2;
if ( comp.dalsalioMerge == null ) comp.dalsalioMerge = new DalsalioMerge(comp);
comp.dalsalioMerge.activate(comp.goodKey,comp.serial_No);

comp.openMenuItem.setEnabled(false);
comp.compareMenuItem.setEnabled(false);
comp.reopenMenuItem.setEnabled(false);
comp.swapMenuItem.setEnabled(false);
comp.dirsMenuItem.setEnabled(false);
comp.editMenuItem.setEnabled(false);
comp.nextMenuItem.setEnabled(false);
comp.prevMenuItem.setEnabled(false);

final String fileName = ccfFile.getPath();
comp.runStatus = 11;

SwingUtilities.invokeLater(new CvsLoadRunnable(this,fileName));		// start the loading and Merge

} // end of loadCcfFile()

//======== Opening Methods =========

/**
Picks a file using JFileChooser or awt FileDialog and loads it for merging.
@param mode open mode; -3 limits the number of lines read
*/
public void doOpensav(int mode)
{

int pf = ReBu.flowFlag;
comp.RePaint_Immed();		// repaint immediately to clear screen of any dialog box

openMode = mode;

if ( 0 != 1 )
	{
	if ( comp.platformName.startsWith(resourceStrings[22]) )
		{
		new SmfOpenThread(this).start();
		return;
		} else
	if ( comp.platformName.startsWith(resourceStrings[18]) ||
		comp.platformName.startsWith(resourceStrings[20]) )
		{
		Rectangle r = null;

		if ( comp.mainFrame != null )
			r = comp.mainFrame.getBounds();	// get bounds of the frame for placing the dialog
		else if ( comp.secondFrame != null )
			r = comp.secondFrame.getBounds();	// get bounds of the frame for placing the dialog

		fileDialog = new FileDialog(parentFrame);

		if ( comp.guiLocale != null )	fileDialog.setLocale( comp.guiLocale );

		fileDialog.setFilenameFilter(null);
		
		fileDialog.setMode(FileDialog.LOAD);	// determine File Path
		
		comp.lastSelection = null;
		
		fileDialog.setTitle(ReBu.grbGet(resourceStrings[25]));

		if ( comp.saveDir == null ) // first time, start in the initial directory if any
			{
				if (comp.startDir != null)
				{
				fileDialog.setDirectory(comp.startDir.getPath());
				if ( pf != 0 )
					{
					fileDialog.setDirectory(comp.saveDir.getPath());
					}

					}
			} else						// set based on the file of an earlier Open
				{
				fileDialog.setDirectory(comp.saveDir.getPath());
				}
		
		// prepare the files filter
		
		extensions = null;
		
		if ( comp.filterChoice != 0 || pf != 0 ) {
			filterIndex = comp.filterChoice;

			filterName = (String) comp.filterNameList.elementAt(filterIndex);

			extensions = (String) comp.filterExtList.elementAt(filterIndex);

			extensionArray = new String[50];
			
			dotIndex = 0;	// Extract separate extensions
			searchPos = 0;
			extensionCount = 0;

			extensionCount = 0;
			while ( searchPos >= 0 )
					{
					dotIndex = extensions.indexOf('.',searchPos);
				searchPos = extensions.indexOf('.',dotIndex+1);
				if ( searchPos > 0 )
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
					if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
					} else
							{
							extensionArray[extensionCount] = extensions.substring(dotIndex);
							}
					extensionCount++;
					if ( pf != 0 ) break;
					}
			SmfFileFilter smff = new SmfFileFilter(this,extensionCount,extensionArray)	;
			fileDialog.setFilenameFilter(smff);
			} // end processing if extension had been provided

		String fName = comp.fir_fileName;
		if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();
		if ( comp.lastSmfFile != null ) fName = comp.lastSmfFile.getName();
		if ( fName != null )  {
			fileDialog.setFile(fName);		// set name of file to display if any
			}

		// No picker needed when a file was already chosen
		if ( comp.isaoSMF && comp.smf_pathName != null && pf == 0 )
			{
			}
		else
			{
			if ( r != null )
				{
				Point p = new Point();
				p.setLocation(r.x + 40,r.y + 80);	// cascade the frames
				fileDialog.setLocation(p);
				}
			
			fileDialog.toFront();
			fileDialog.setAlwaysOnTop(true);
			fileDialog.show();					// display File Dialog
			
			comp.dialogSize = fileDialog.getSize();	// save the dialog size, to use when opening another Merge

			String dirName = fileDialog.getDirectory();
			String fileName = fileDialog.getFile();
			
			fileDialog.dispose();		// don't need it anymore
			
			if ( dirName == null || fileName == null )
				{
				comp.statusLabel.setText( ReBu.grbGet(resourceStrings[24]) );
				return;				// the action was cancelled
				}
				
			if ( dirName.length() == 0 || fileName.length() == 0 )
				{
				comp.statusLabel.setText( ReBu.grbGet(resourceStrings[23]) );
				return;
				}
			
			comp.smf_pathName = dirName + fileName;
			} // end processing if no selected files

		smfFile = new File(comp.smf_pathName);

		if ( ! smfFile.exists() )
			{
			String s = MessageFormat.format( ReBu.grbGet(resourceStrings[26]), new Object[] { comp.smf_pathName } );
			JOptionPane.showMessageDialog( parentFrame, s,
				ReBu.grbGet(resourceStrings[14]),
				JOptionPane.ERROR_MESSAGE );

			return;
			}
			
		if ( ! smfFile.canRead() )
			{
			String s = MessageFormat.format( ReBu.grbGet(resourceStrings[27]), new Object[] { comp.smf_pathName } );
			JOptionPane.showMessageDialog( parentFrame, s,
				ReBu.grbGet(resourceStrings[14]),
				JOptionPane.ERROR_MESSAGE );

			return;
			}
			
		comp.smf_fileName = smfFile.getName();
			
		String dir1 = fileDialog.getDirectory();
		File fi1 = new File(dir1);
			
		// remember the last directory
		comp.saveDir = fi1;
		comp.lastDir = fi1;
		comp.fir_pathName = null;
		comp.fir_fileName = null;
		comp.lastSmfFile = smfFile;
		if ( pf == 0 )
			{
			loadSmfFile();		// load the file and start the Merge
			return;
			}
			
		} // end of FileDialog handling

	} // end processing for 0 != 1

// pick the file to open

if ( fileChooser == null )
	{
	fileChooser = new JFileChooser();
	}

if ( comp.guiLocale != null )
	{
	fileChooser.setLocale( comp.guiLocale );
	fileChooser.updateUI();
	}
comp.lastSelection = null;

fileChooser.setDialogTitle(ReBu.grbGet(resourceStrings[25]));

fileChooser.setMultiSelectionEnabled(false);		// no multiple selections

if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )	// adjust the dialog font
	{
	UIManager.put(resourceStrings[21],comp.dalsalioMatchfont);
	UIManager.put(resourceStrings[19],comp.dalsalioMatchfont);
	fileChooser.updateUI();
	} // end of override to install the default font

if ( comp.dialogSize != null )	// if know size required for the file chooser dialog
	{
	if ( comp.dialogSize.width > 0 )
		{
		fileChooser.setPreferredSize(comp.dialogSize);	// set size based on size of any previous File Chooser
		}
	}

if ( comp.saveDir == null ) // first time, start in the initial directory if any
	{if (comp.startDir != null)
		{
		fileChooser.setCurrentDirectory(comp.startDir);
		if ( pf != 0 )
			{
			fileChooser.setCurrentDirectory(comp.saveDir);
			}

		}
	} else						// set based on the file of an earlier Open Merge
		{
		fileChooser.setCurrentDirectory(comp.saveDir);
		}
			
// prepare the files filter

fileChooser.resetChoosableFileFilters();

filterCount = comp.filterNameList.size();
for ( filterIndex = 1; filterIndex < filterCount; filterIndex++ )
	{
	if ( filterIndex != comp.filterChoice || (pf != 0) )
		{
		filterName = (String) comp.filterNameList.elementAt(filterIndex);
		extensions = (String) comp.filterExtList.elementAt(filterIndex);

		extensionArray = new String[50];
		dotIndex = 0;	// Extract separate extensions
		searchPos = 0;
		extensionCount = 0;

		extensionCount = 0;
				while ( searchPos >= 0 )
					{
						dotIndex = extensions.indexOf('.',searchPos);
					searchPos = extensions.indexOf('.',dotIndex+1);
					if ( searchPos > 0 )
						{
						extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
						if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
						} else
								{
								extensionArray[extensionCount] = extensions.substring(dotIndex);
								}
					extensionCount++;
					if ( pf != 0 ) break;
					}

			ExtFileFilter smfFilter = new ExtFileFilter(comp);
			
			// Add the extension phrases to the filter
			extIndex = 0;
			while ( extIndex < extensionCount )
				{
				if ( extensionArray[extIndex].substring(1) != null )
					{
					smfFilter.addExtension(extensionArray[extIndex].substring(1));  // substring after the '.'
					}
				extIndex++;		// get next extension
				if ( pf != 0 ) break;
				}

			if ( extensions != null )
				{
				smfFilter.setDescription(filterName + resourceStrings[17] + extensions + "");
				fileChooser.addChoosableFileFilter(smfFilter);
				}

		} // end processing for a filter other than the current one
	if ( pf != 0 ) break;
	}
	
// apply the current filter
if (comp.filterChoice == 0)
	fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());

if (comp.filterChoice != 0 || pf != 0)
	{
		filterIndex = comp.filterChoice;
		filterName = (String) comp.filterNameList.elementAt(filterIndex);
		extensions = (String) comp.filterExtList.elementAt(filterIndex);

		extensionArray = new String[50];
		dotIndex = 0;	// Extract separate extensions
		searchPos = 0;
		extensionCount = 0;

		extensionCount = 0;
				while ( searchPos >= 0 )
					{
						dotIndex = extensions.indexOf('.',searchPos);
					searchPos = extensions.indexOf('.',dotIndex+1);
					if ( searchPos > 0 )
						{
						extensionArray[extensionCount] = extensions.substring(dotIndex,searchPos-1);
						if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex);
						} else
								{
								extensionArray[extensionCount] = extensions.substring(dotIndex);
								}
					extensionCount++;
					if ( pf != 0 ) break;
					}

			ExtFileFilter filterF = new ExtFileFilter(comp);
			
			// Add the extension phrases to the filter
			extIndex = 0;
			while ( extIndex < extensionCount )
				{
				filterF.addExtension(extensionArray[extIndex].substring(1));  // substring after the '.'
				extIndex++;		// get next extension
				if ( pf != 0 ) break;
				}

			filterF.setDescription(filterName + resourceStrings[17] + extensions + "");
			fileChooser.setFileFilter(filterF);

			} // done setting the current filter

String fName = comp.fir_fileName;
if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();
if ( comp.lastSmfFile != null ) fName = comp.lastSmfFile.getName();
if ( fName != null )
	{
	File fil = null;
	fil = new File(fName);
	fileChooser.setSelectedFile(fil);
	}

// No picker needed when a file was already chosen
boolean skipPicker = false;
if ( comp.isaoSMF && comp.smf_pathName != null )
	{
	// restore the dialog fonts
	if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )
		{
		UIManager.put(resourceStrings[21],comp.savedFont);
		UIManager.put(resourceStrings[19],comp.savedTextFont);
		}

	if ( pf == 0 ) skipPicker = true;
	}

if ( ! skipPicker )
	{
	int returnVal = fileChooser.showOpenDialog(parentFrame);

	// restore the dialog fonts
	if ( ! comp.dalsalioMatchfont.getName().equals(DalsalioComp.DF_match.getName()) )
		{
		UIManager.put(resourceStrings[21],comp.savedFont);
		UIManager.put(resourceStrings[19],comp.savedTextFont);
		}

	if ( returnVal != JFileChooser.APPROVE_OPTION )
		{
		comp.statusLabel.setText( ReBu.grbGet(resourceStrings[24]) );
		return;				// the action was cancelled
		}

	if ( fileChooser.getSelectedFile() == null )
		{
		comp.statusLabel.setText( ReBu.grbGet(resourceStrings[23]) );
		return;
		}

	comp.smf_pathName = fileChooser.getSelectedFile().getPath();
	}

smfFile = new File(comp.smf_pathName);

if ( ! smfFile.exists() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[26]), new Object[] { comp.smf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return;
	}

if ( ! smfFile.canRead() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[27]), new Object[] { comp.smf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return;
	}

comp.smf_fileName = smfFile.getName();

comp.saveDir = fileChooser.getCurrentDirectory();
comp.lastDir = fileChooser.getCurrentDirectory();

comp.fir_pathName = null;
comp.fir_fileName = null;
comp.lastSmfFile = smfFile;

if ( comp.isaoSMF && comp.smf_pathName != null && pf == 0 )
	{
			// do nothing
	} else comp.dialogSize = fileChooser.getSize();		// Save the dialog size, to use when opening another Merge

loadSmfFile();			// load the file and start the Merge

} // end of doOpensav( mode )

//=-=-=-=- Alternate File Picker using XFileDialog =-=-

private int pickSmfFile()
{

int pf = ReBu.flowFlag;

XFileDialog.setTraceLevel(0);

xFileDialog = new XFileDialog(parentFrame); 	// file dialog to select file for input

comp.lastSelection = null;

xFileDialog.setTitle(ReBu.grbGet(resourceStrings[25]));

if ( comp.saveDir == null ) // first time, start in the initial directory if any

	{if (comp.startDir != null)
		{
		xFileDialog.setDirectory(comp.startDir.getPath());
		if ( pf != 0 ) xFileDialog.setDirectory(comp.saveDir.getPath());
		}
	}
	else			// set based on the file of an earlier Open
		{
		xFileDialog.setDirectory(comp.saveDir.getPath());
		}
				
// prepare the files filter

extensions = null;

if ( comp.filterChoice != 0 )
	{
	filterIndex = comp.filterChoice;
	filterName = (String) comp.filterNameList.elementAt(filterIndex);
	extensions = (String) comp.filterExtList.elementAt(filterIndex);

	extensionArray = new String[50];
	dotIndex = 0;	// Extract separate extensions
	searchPos = 0;
	extensionCount = 0;

	extensionCount = 0;
	ArrayList arrayList = new ArrayList();
		while ( searchPos >= 0 )
			{
				dotIndex = extensions.indexOf('.',searchPos);
				searchPos = extensions.indexOf('.',dotIndex+1);
				if ( searchPos > 0 )
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex+1,searchPos-1);
					if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex+1);
					} else
							{
							extensionArray[extensionCount] = extensions.substring(dotIndex+1);	// remove the dot
							}
			arrayList.add(extensionArray[extensionCount]);	// use extension without dot
			extensionCount++;
			if ( pf != 0 ) break;
			}
		
	// Add the extension phrases to the filter
	
	String filterNames [] = new String[1];
	filterNames[0] = filterName;
	ExtensionsFilter eFilter = new ExtensionsFilter(filterNames[0],arrayList);	// use extension
	
	xFileDialog.addFilters(new ExtensionsFilter[] {eFilter});
	} // end of adding the current filter first

filterCount = comp.filterNameList.size();
for ( filterIndex = 0; filterIndex < filterCount; filterIndex++ )
	{
	if (comp.filterChoice == 0 || comp.filterChoice != filterIndex)
		{
		extensions = null;
		filterName = (String) comp.filterNameList.elementAt(filterIndex);
		extensions = (String) comp.filterExtList.elementAt(filterIndex);

		if ( filterIndex == 0 ) extensions = resourceStrings[16];
		if ( filterIndex == 0 ) filterName = resourceStrings[12];

		extensionArray = new String[50];
		dotIndex = 0;	// Extract separate extensions
		searchPos = 0;
		extensionCount = 0;

		extensionCount = 0;
		ArrayList arrayList = new ArrayList();
			while ( searchPos >= 0 )
				{
				dotIndex = extensions.indexOf('.',searchPos);
				searchPos = extensions.indexOf('.',dotIndex+1);
				if ( searchPos > 0 )
					{
					extensionArray[extensionCount] = extensions.substring(dotIndex+1,searchPos-1);
					if ( pf != 0 ) extensionArray[extensionCount] = extensions.substring(dotIndex+1);
					} else
							{
							extensionArray[extensionCount] = extensions.substring(dotIndex+1);	// remove the dot
							}
				arrayList.add(extensionArray[extensionCount]);	// use extension without dot
				extensionCount++;
				if ( pf != 0 ) break;
				}
				
		// Add the extension phrases to the filter
	
		String filterNames [] = new String[1];
		filterNames[0] = filterName;
		ExtensionsFilter xFilter = new ExtensionsFilter(filterNames[0],arrayList);	// use extension
		xFileDialog.addFilters(new ExtensionsFilter[] {xFilter});
		} // end processing for a filter other than the current one
	if ( pf != 0 ) break;
	}

String fName = comp.fir_fileName;

if ( comp.fir_pathName != null ) fName = (new File(comp.fir_pathName)).getName();

if ( comp.lastSmfFile != null ) fName = comp.lastSmfFile.getName();

if ( fName != null )
	{
	xFileDialog.setFile(fName);		// set name of file to display if any
	}

// No picker needed when a file was already chosen

if ( comp.isaoSMF && comp.smf_pathName != null && pf == 0 )
	{
	} else
		{
		String fileName = xFileDialog.getFile();	// get name of chosen file
		String dirName = xFileDialog.getDirectory();	// get directory of chosen file

		if ( dirName == null || fileName == null )
			{
			comp.statusLabel.setText( ReBu.grbGet(resourceStrings[24]) );
			return -1;		// the action was cancelled
			}

		if ( dirName.length() == 0 || fileName.length() == 0 )
			{
			comp.statusLabel.setText( ReBu.grbGet(resourceStrings[23]) );
			return -1;
			}

		comp.smf_pathName = dirName + fileName;
		} // end processing if no selected files

smfFile = new File(comp.smf_pathName);

if ( ! smfFile.exists() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[26]), new Object[] { comp.smf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return -1;
	}

if ( ! smfFile.canRead() )
	{
	String s = MessageFormat.format( ReBu.grbGet(resourceStrings[27]), new Object[] { comp.smf_pathName } );
	JOptionPane.showMessageDialog( parentFrame, s,
		ReBu.grbGet(resourceStrings[14]),
		JOptionPane.ERROR_MESSAGE );
	return -1;
	}

comp.smf_fileName = smfFile.getName();		// kept without path for display

String dir1 = xFileDialog.getDirectory();	// get directory of chosen file

xFileDialog.dispose();			// finished with the dialog

File fi1 = new File(dir1);

// remember the last directory
comp.saveDir = fi1;
comp.lastDir = fi1;
comp.fir_pathName = null;
comp.fir_fileName = null;
comp.lastSmfFile = smfFile;

return 0;		// successful

} // end of pickSmfFile()

//**** loading and following Merge handling ****

/**
Loads the chosen file and starts the Merge.
*/
private void loadSmfFile()
{

int pf = ReBu.flowFlag;
comp.freeStorage();				// Free up current storage from any previous opens

comp.leftLabel = comp.smf_pathName;
comp.rightLabel = comp.smf_pathName;

comp.mergeBuffer = new StringBuffer();
comp.mergeBufferLength = 0;

BufferedReader cvsReader = null;

try	{
	if ( comp.file_Encoding == null )
		cvsReader = new BufferedReader(new FileReader(comp.smf_pathName));
	else	{
		FileInputStream cvsInputStream = new FileInputStream(comp.smf_pathName);
		cvsReader = new BufferedReader(new InputStreamReader(cvsInputStream, comp.file_Encoding));
		}
	}

catch (IOException e)
	{ System.err.println( resourceStrings[5] + comp.smf_pathName );
	  System.err.println( resourceStrings[8] + e );
	  System.exit(1);
	}

int w = comp.statusLabel.getWidth();
int h = comp.statusLabel.getHeight();
comp.statusLabel.setText( ReBu.grbGet(resourceStrings[2]) );
comp.statusLabel.paintImmediately(0,0,w,h);
parentFrame.setCursor(comp.busyCursor);

int cvsLimit =321;		// most lines read when limiting

boolean cvsLimiting = false;
if ( openMode == -3 ) cvsLimiting = true;						// limit the lines read if -3
if ( pf != 0 ) cvsLimiting = false;

// determine length of line numbers
long len1 = smfFile.length();
long divisor = len1/10;
int iLen1 = 0;
while ( divisor > 0 )
	{
	divisor = divisor/10;
	iLen1 = iLen1 + 1;
	if ( pf != 0 ) break;
	}
if ( iLen1 < 1 ) iLen1 = 1;
iLen1 = iLen1 + 1;					// use approximate maximum number of digits possible

int is1 = 32;						// line state: ' ' both, '<' left only, '>' right only

int lineLimit = 0;
int lineNumber = 0;
int lineNumber2 = 0;
String line;
String blanks = resourceStrings[1];

try	{
	while ( (line = cvsReader.readLine()) != null && (cvsLimiting == false || lineLimit < cvsLimit || pf != 0) )
			{

		// track the marker lines that switch the state
		if ( (is1 == 32) && line.startsWith(resourceStrings[0]) )
			{
			is1 = 60;
			comp.leftLabel = line.substring(8);
			if ( pf == 0 ) continue;
			}

		if ( (is1 == 32) && line.startsWith(resourceStrings[7]) )	// allow a right block without a left one
			{
			is1 = 62;
			comp.rightLabel = line.substring(8);
			if ( pf == 0 ) continue;
			}

		if ( (is1 == 62) && line.startsWith(resourceStrings[7]) )
			{
			is1 = 32;
			comp.rightLabel = line.substring(8);
			if ( pf == 0 ) continue;
			}

		if ( (is1 == 60) && line.startsWith(resourceStrings[0]) )	// a left block may end without a right one
			{
			is1 = 32;
			if ( pf == 0 ) continue;
			}

		if ( is1 == 60 )
			{
				if ( line.startsWith(resourceStrings[6]) )
				{ is1 = 62;
				if ( pf == 0 ) continue;
				}
			}

		// put the line number in the line if requested
		if ( comp.show_Lino == true )
			{
			if ( is1 == 32 )
				{
					lineNumber++;
				lineNumber2++;

				String sn = String.valueOf(lineNumber);
				sn = blanks.substring(sn.length(),iLen1) + sn;

				String sn2 = String.valueOf(lineNumber2);
				sn2 = blanks.substring(sn2.length(),iLen1) + sn2;

				comp.mergeBuffer.append(sn);
				comp.mergeBuffer.append(sn2);
				}

			if ( is1 == 60 )		// Left only
				{
					lineNumber++;

				String sn = String.valueOf(lineNumber);
				sn = blanks.substring(sn.length(),iLen1) + sn;

				comp.mergeBuffer.append(sn);
				comp.mergeBuffer.append(blanks.substring(0,iLen1));
				}

			if ( is1 == 62)		// Right only:
				{
				lineNumber2++;
				String sn2 = String.valueOf(lineNumber2);

				sn2 = blanks.substring(sn2.length(),iLen1) + sn2;

				comp.mergeBuffer.append(blanks.substring(0,iLen1));
				comp.mergeBuffer.append(sn2);
				}
			}

		// store the state and the line, even when not show_Lino

		comp.mergeBuffer.append((char) is1);

		comp.mergeBuffer.append(line);

		comp.mergeBuffer.append('\n');

		lineLimit = lineLimit + 1;
		if ( pf != 0 ) break;
		}
	}

catch (IOException e)
	{ System.err.println( resourceStrings[3] + comp.smf_pathName );
	  System.err.println( resourceStrings[8] + e );
	  System.exit(2);
	}

// remember the length of the loaded text

comp.mergeBufferLength = comp.mergeBuffer.length();

// Apply the end-of-line setting and record the line separator

Properties pro = new Properties(System.getProperties());

pro.put(resourceStrings[4],comp.EOL_options);

System.setProperties(pro);

comp.lineSeparator = pro.getProperty(resourceStrings[4]);
comp.lineSeparatorLength = comp.lineSeparator.length();

if ( comp.lineSeparatorLength == 1 )
	{
	comp.lineSeparatorChar = comp.lineSeparator.charAt(0);
	if (comp.lineSeparatorChar == '\n') comp.eolString = "\n";
	if (comp.lineSeparatorChar == '\r') comp.eolString = "\r";
	}

if ( comp.lineSeparatorLength == 2 )
	{
	comp.lineSeparatorChar = comp.lineSeparator.charAt(1);		// use '\n' in any case
	comp.eolString = "\n";
	}

if ( comp.res_fileName == null )
	{
	comp.mrg_buttName = smfFile.getPath();
	if ( pf != 0 ) comp.mrg_buttName = comp.res_fileName;
	} else comp.mrg_buttName = comp.res_fileName;

comp.RePaint_Immed();		// repaint immediately to clear the screen before Merging

comp.compare_Dirs = false;
comp.setupLines(true,false,true);		// put the left and right lines in parallel arrays for merging
comp.linesChanged = true;

comp.merge_Way = 2;
if ( comp.dalsalioMerge == null ) comp.dalsalioMerge = new DalsalioMerge(comp);
comp.dalsalioMerge.activate(comp.goodKey,comp.serial_No);

comp.openMenuItem.setEnabled(false);
comp.compareMenuItem.setEnabled(false);
comp.reopenMenuItem.setEnabled(false);
comp.swapMenuItem.setEnabled(false);
comp.dirsMenuItem.setEnabled(false);
comp.editMenuItem.setEnabled(false);
comp.nextMenuItem.setEnabled(false);
comp.prevMenuItem.setEnabled(false);

final String fileName = smfFile.getPath();
comp.runStatus = 11;

SwingUtilities.invokeLater(new SmfLoadRunnable(this,fileName));	// start the loading and Merge

} // end of loadSmfFile()

//======== Accessors for the helper classes ========

static int runPickCcfFile(DalsalioOpenMerge merge)
{
return merge.pickCcfFile();
}

static void runLoadCcfFile(DalsalioOpenMerge merge)
{
merge.loadCcfFile();
}

static DalsalioComp getComp(DalsalioOpenMerge merge)
{
return merge.comp;
}

static int runPickSmfFile(DalsalioOpenMerge merge)
{
return merge.pickSmfFile();
}

static void runLoadSmfFile(DalsalioOpenMerge merge)
{
merge.loadSmfFile();
}

} // end of class DalsalioOpenMerge
