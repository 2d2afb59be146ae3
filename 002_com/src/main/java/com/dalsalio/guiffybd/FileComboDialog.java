package com.dalsalio.guiffybd;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;

public class FileComboDialog extends JDialog {
	/** sets up a file combo dialog.
	*
	*	@param parentFrame			parent frame for dialog.
	*	@param modal				<CODE>true</CODE> if the dialog should modal.
	*	@param hidden				stored, then reset to <CODE>false</CODE>.
	*	@param dalsalio				the calling DalsalioBD class.
	**/
 	public 	FileComboDialog(Frame parentFrame, boolean modal, boolean hidden, DalsalioBD dalsalio) {
		super(parentFrame, ReBu.grbGet(decodeString(-27145, 9200)), modal);
		// save the frame for later.
		self		 	= this;
		this.parentFrame= parentFrame;
		this.hidden		= hidden;
		this.dalsalio		= dalsalio;
		this.hidden		= false;
		firstChooser	= null;
		secondChooser	= null;
		firstAwtDialog	= null;
		secondAwtDialog	= null;
		firstXDialog	= null;
		secondXDialog	= null;
		buildLayout();
	} // FileComboDialog

	/** returns the preferred size, scaled by the UI scale factor. */
	@Override
	public Dimension getPreferredSize() {
		getFontMetrics(getFont());
	
		int width = 270 * 2 + 10;
		int height = 160 * 2;
	
		width = (int)(width * dalsalio.uiScale);
		height = (int)(height * dalsalio.uiScale);
	
		return new Dimension(width, height);
	}
	
	
	/** sets up the dialog layout. */
	private void buildLayout() {
		final boolean b = ReBu.flowFlag;
		// create dialog layout constraints.
		GridBagLayout gridBag = new GridBagLayout();
		getContentPane().setLayout(gridBag);
		GridBagConstraints constraints = new GridBagConstraints();

		JLabel label;
		JButton button;
		JPanel panel;
		JComboBox combo;

		// first file label
		constraints.gridx		= 0;
		constraints.gridy		= 0;
		constraints.gridwidth	= 2;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weighty		= 0.10;
		constraints.insets		= new Insets(0, 0, 0, 0);
		label					= new JLabel(decodeString(-27158, -14219));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// first label.
		constraints.gridx		= 0;
		constraints.gridy		= 1;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.weighty		= 0.14;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(0, 20, 0, 0);
		label					= new JLabel(ReBu.grbGet(decodeString(-27166, -26126)));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// second label of the first row.
		constraints.gridx		= 1;
		constraints.gridy		= 1;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(0, 14, 0, 0);
		label					= new JLabel(ReBu.grbGet(decodeString(-27138, -27510)));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// browse button.
		constraints.gridx		= 2;
		constraints.gridy		= 1;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 0.0;
		constraints.fill		= GridBagConstraints.NONE;
		constraints.insets		= new Insets(0, 14, 4, 0);
		button					= new JButton(ReBu.grbGet(decodeString(-27137, -12593)));
		ButtonActionListener buttonListener = new ButtonActionListener(this, null);
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27199, -25106));
		gridBag.setConstraints(button, constraints);
		getContentPane().add(button);

		// first combo box
		constraints.gridx		= 0;
		constraints.gridy		= 2;
		constraints.gridwidth	= 4;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 1.0;
		constraints.fill		= GridBagConstraints.HORIZONTAL;
		combo					= new JComboBox();
		combo.setEditable(true);
		combo.setMaximumRowCount(10);
		Component editor = combo.getEditor().getEditorComponent();
		// the combo box accepts dropped files unless the platform checks match.
		if	(!((dalsalio.platformName.startsWith(decodeString(-27143, -13622)) && !dalsalio.platformName.startsWith(decodeString(-27146, 17508))) || 
				dalsalio.platformVendor.startsWith(decodeString(-27169, -12399))) || b) { 
			new DropTarget(editor, 
							DnDConstants.ACTION_COPY_OR_MOVE, 
							new FileFolderNameDropTargetListener(combo));
		}
		Dimension dim			= combo.getPreferredSize();
		dim.width				= 312;
		combo.setPreferredSize(dim);
		gridBag.setConstraints(combo, constraints);
		getContentPane().add(combo);
		firstCombo				= combo;

		// first browse button.
		constraints.gridx		= 4;
		constraints.gridy		= 2;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 0.0;
		constraints.fill		= GridBagConstraints.NONE;
		constraints.insets		= new Insets(0, 14, 0, 20);
		button					= new JButton(ReBu.grbGet(decodeString(-27152, 13419)));
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27165, -28051));
		gridBag.setConstraints(button, constraints);
		getContentPane().add(button);

		// separator spacer
		constraints.gridx		= 0;
		constraints.gridy		= 3;
		constraints.gridwidth	= 2;
		constraints.gridheight	= 1;
		constraints.weighty		= 0.10;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(8, 0, 0, 0);
		label					= new JLabel(decodeString(-27155, 1372));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// second label.
		constraints.gridx		= 0;
		constraints.gridy		= 4;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.weighty		= 0.14;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(0, 20, 0, 0);
		label					= new JLabel(ReBu.grbGet(decodeString(-27174, -21127)));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// second label of the second row.
		constraints.gridx		= 1;
		constraints.gridy		= 4;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(0, 14, 0, 0);
		label					= new JLabel(ReBu.grbGet(decodeString(-27168, -30246)));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// browse button.
		constraints.gridx		= 2;
		constraints.gridy		= 4;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 0.0;
		constraints.fill		= GridBagConstraints.NONE;
		constraints.insets		= new Insets(0, 14, 4, 0);
		button					= new JButton(ReBu.grbGet(decodeString(-27160, -20614)));
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27200, 19875));
		gridBag.setConstraints(button, constraints);
		getContentPane().add(button);

		// second combo box
		constraints.gridx		= 0;
		constraints.gridy		= 5;
		constraints.gridwidth	= 4;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 1.0;
		constraints.fill		= GridBagConstraints.HORIZONTAL;
		combo					= new JComboBox();
		combo.setEditable(true);
		combo.setMaximumRowCount(10);
		editor					= combo.getEditor().getEditorComponent();
		// the combo box accepts dropped files unless the platform checks match.
		if	(!((dalsalio.platformName.startsWith(decodeString(-27143, -13622)) && !dalsalio.platformName.startsWith(decodeString(-27150, 2178))) || 
				dalsalio.platformVendor.startsWith(decodeString(-27170, 27629))) || b) { 
			new DropTarget(editor, 
							DnDConstants.ACTION_COPY_OR_MOVE, 
							new FileFolderNameDropTargetListener(combo));
		}
		dim						= combo.getPreferredSize();
		dim.width				= 312;
		combo.setPreferredSize(dim);
		gridBag.setConstraints(combo, constraints);
		getContentPane().add(combo);
		secondCombo				= combo;

		// second browse button.
		constraints.gridx		= 4;
		constraints.gridy		= 5;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weightx		= 0.0;
		constraints.fill		= GridBagConstraints.NONE;
		constraints.insets		= new Insets(0, 14, 0, 20);
		button					= new JButton(ReBu.grbGet(decodeString(-27172, 17489)));
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27154, 20116));
		gridBag.setConstraints(button, constraints);
		getContentPane().add(button);

		// separator spacer
		constraints.gridx		= 0;
		constraints.gridy		= 6;
		constraints.gridwidth	= 2;
		constraints.gridheight	= 1;
		constraints.weighty		= 0.10;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.insets		= new Insets(8, 0, 0, 0);
		label					= new JLabel(decodeString(-27155, 1372));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// bottom button panel
		constraints.gridx		= 0;
		constraints.gridy		= 14;
		constraints.gridwidth	= 5;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.SOUTH;
		constraints.gridwidth	= GridBagConstraints.REMAINDER;
		constraints.weighty		= 0.14;
		panel					= new JPanel();
		button					= new JButton(ReBu.grbGet(decodeString(-27147, 22094)));
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27151, -30833));
		panel.add(button);
		JButton okButton		= button;
		button					= new JButton(ReBu.grbGet(decodeString(-27180, 12468)));
		button.addActionListener(buttonListener);
		button.setActionCommand(decodeString(-27171, -5748));
		panel.add(button);
		button					= new JButton(ReBu.grbGet(decodeString(-27179, -17058)));
		helpButton				= button;
		panel.add(button);
		gridBag.setConstraints(panel, constraints);
		getContentPane().add(panel);

		// bottom spacer
		constraints.gridx		= 0;
		constraints.gridy		= 16;
		constraints.gridwidth	= 1;
		constraints.gridheight	= 1;
		constraints.anchor		= GridBagConstraints.NORTHWEST;
		constraints.weighty		= 0.10;
		label					= new JLabel(decodeString(-27155, 1372));
		gridBag.setConstraints(label, constraints);
		getContentPane().add(label);

		// the first panel button is the default; escape cancels.
		getRootPane().setDefaultButton(okButton);
		bindEscapeKey(getRootPane());

		// set up the window closing event.
		addWindowListener(new WindowCloseListener(this));

	} // buildLayout


	// **********************************************************************
	// P U B L I C   C L A S S   M E M B E R   M E T H O D S
	// **********************************************************************

	/** displays this dialog. delegates to <CODE>JDialog.setVisible()</CODE>.
	**/
	public void showFileCombo() {
		final boolean b = ReBu.flowFlag;
		compareHit		= false;
		confirmed		= false;
		dirty			= false;

		// install combo box items.
		if	((firstFileList != null) && (firstFileList.size() > 0)) {
			firstCombo.removeAllItems();
			for (int i = 0; i < firstFileList.size(); i++) {
				if	(firstFileList.elementAt(i) != null) { 
					firstCombo.addItem(firstFileList.elementAt(i));
				}
				if	(b) { break; }
			}
		}
		if	((secondFileList != null) && (secondFileList.size() > 0)) {
			secondCombo.removeAllItems();
			for (int i = 0; i < secondFileList.size(); i++) {
				if	(secondFileList.elementAt(i) != null) { 
					secondCombo.addItem(secondFileList.elementAt(i));
				}
				if	(b) { break; }
			}
		}
		if	(firstFilePath != null) {
			if	(firstCombo.getItemCount() == 0) {
				firstCombo.addItem(firstFilePath);
			}
			firstCombo.setSelectedItem(firstFilePath);
		}
		if	(secondFilePath != null) {
			if	(secondCombo.getItemCount() == 0) {
				secondCombo.addItem(secondFilePath);
			}
			secondCombo.setSelectedItem(secondFilePath);
		}

		// enable help on the help button.
		dalsalio.helpBroker.enableHelpOnButton(helpButton, decodeString(-27182, 15932), null);

		// center the dialog and show it.
		setSize(getPreferredSize());
		Rectangle parentBounds	= getParent().getBounds();
		Rectangle ownBounds		= getBounds();
		setLocation(parentBounds.x + (parentBounds.width - ownBounds.width) / 2,
					parentBounds.y + (parentBounds.height - ownBounds.height) / 2);
		super.setVisible(true);
	} // showFileCombo


	//_________________________________________________________________________
	/** gets the first selected file path.
	*
	*	@return					the file path.
	*
	**/
	public String get1stFilePath() { return firstFilePath; }

	//_________________________________________________________________________
	/** gets the second selected file path.
	*
	*	@return					the file path.
	*
	**/
	public String get2ndFilePath() { return secondFilePath; }

	//_________________________________________________________________________
	/** gets the first selection file list.
	*
	*	@return					the file list.
	*
	**/
	public Vector get1stFileList() {
		final boolean b = ReBu.flowFlag;
		// put the selected item first, then the list entries not yet in it
		firstFileListResult = new Vector(20);
		firstFileListResult.addElement(firstFilePath);
		if	(firstFileList != null) {
			for (int i = 0; i < firstFileList.size(); i++) {
				int found = -1;
				for (int j = 0; j < firstFileListResult.size(); j++) {
					if	(firstFileList.elementAt(i) != null &&
							firstFileList.elementAt(i).equals(firstFileListResult.elementAt(j))) {
						found = j;
						break;
					}
					if	(b) { break; }
				}
				if	(found == -1 && firstFileList.elementAt(i) != null) {
					firstFileListResult.addElement(firstFileList.elementAt(i));
				}
				if	(b) { break; }
			}
		}
		return firstFileListResult;
	} // get1stFileList

	//_________________________________________________________________________
	/** gets the second selection file list.
	*
	*	@return					the file list.
	*
	**/
	public Vector get2ndFileList() {
		final boolean b = ReBu.flowFlag;
		// put the selected item first, then the list entries not yet in it
		secondFileListResult = new Vector(20);
		secondFileListResult.addElement(secondFilePath);
		if	(secondFileList != null) {
			for (int i = 0; i < secondFileList.size(); i++) {
				int found = -1;
				for (int j = 0; j < secondFileListResult.size(); j++) {
					if	(secondFileList.elementAt(i) != null &&
							secondFileList.elementAt(i).equals(secondFileListResult.elementAt(j))) {
						found = j;
						break;
					}
					if	(b) { break; }
				}
				if	(found == -1 && secondFileList.elementAt(i) != null) {
					secondFileListResult.addElement(secondFileList.elementAt(i));
				}
				if	(b) { break; }
			}
		}
		return secondFileListResult;
	} // get2ndFileList

	//_________________________________________________________________________
	/** gets the compare hit value.
	**/
	public boolean getCompareHit()	{ return compareHit; }

	//_________________________________________________________________________
	/** sets the first selected file path.
	*
	*	@param filePath			the filepath.
	*
	**/
	public void set1stFilePath(String filePath) { firstFilePath = filePath; }

	//_________________________________________________________________________
	/** sets the second selected file path.
	*
	*	@param filePath			the filepath.
	*
	**/
	public void set2ndFilePath(String filePath) { secondFilePath = filePath; }

	
	//_________________________________________________________________________
	/** sets the first file list. 
	*
	*	@param list				a vector of file paths.
	*
	**/
	public void set1stFileList(Vector list) { this.firstFileList = list; }

	//_________________________________________________________________________
	/** sets the second file list. 
	*
	*	@param list				a vector of file paths.
	*
	**/
	public void set2ndFileList(Vector list) { this.secondFileList = list; }


	// **********************************************************************
	// P R I V A T E   C L A S S   M E T H O D S
	// **********************************************************************
	/** registers the escape key action on the given component.
	**/
	private void bindEscapeKey(JComponent component) {
		component.registerKeyboardAction(new EscapeKeyAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	} // bindEscapeKey

	// **********************************************************************
	// P R I V A T E   O O P   C L A S S   M E M B E R   M E T H O D S
	// **********************************************************************

	/** displays a file open requester dialog to allow the user to
	*	pick the first file name.
	*
	**/
	private void showFirstChooser() {
		final boolean b = ReBu.flowFlag;

		if	(dalsalio.platformName.startsWith(decodeString(-27164, 26614)) && dalsalio.XFILEOn) {
			// use the XFileDialog in a background thread.
			new FirstXFileDialogThread(this).start();

		} else if (dalsalio.platformName.startsWith(decodeString(-27175, 3221))) {
			// use the AWT file dialog.
			showFirstAwtDialog();

		} else if (dalsalio.platformName.startsWith(decodeString(-27176, 32641))) {			
			// use the AWT file dialog.
			showFirstAwtDialog();
			
		} else {
			// use the Swing file chooser
			String description;
			String extensions = "";
			String[] list = new String[50];
			int pos = 0;
			int tempPos = 0;
			int end = 0;
			int token = 0;
			if (firstChooser == null) {
				// create the file chooser if it hasn't been created.
				firstChooser = new JFileChooser();
			}
			if (dalsalio.guiLocale != null) {
				firstChooser.setLocale(dalsalio.guiLocale);
				firstChooser.updateUI();
			}
			firstChooser.setMultiSelectionEnabled(false);
			firstChooser.setDialogTitle(ReBu.grbGet(decodeString(-27156, 9686)));

			// start in the directory of the current first file.
			String firstCboxFilename = (String)firstCombo.getSelectedItem();
			if	(firstCboxFilename != null &&
					firstCboxFilename.length() > 0) {
				File file = new File(firstCboxFilename);
				if	(!file.exists()) {
					// tell the user the file does not exist.
					String warningMsgPattern = ReBu.grbGet(decodeString(-27153, -4176));
					Object[] arguments = { firstCboxFilename };
					dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
					dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
				}
				String dir	= file.getParent();
				if	(dir != null) {
					File firstDir = new File(dir);
					if	(firstDir.exists()) {
						firstChooser.setCurrentDirectory(firstDir);
					}
				}
			}

			// reuse the last chooser size, if there is one.
			Dimension size = dalsalio.chooserSize;
			if	(size != null && size.width > 0) {
				firstChooser.setPreferredSize(size);
			}

			// add the filters this file chooser will use.
			firstChooser.resetChoosableFileFilters();
			for (int i = 1; i < dalsalio.filterDescriptions.size(); i++) { // don't add "all" files
				// the selected filter is added separately below.
				if	(i != dalsalio.filterIndex ||
						b) {
					description	= (String)dalsalio.filterDescriptions.elementAt(i);
					extensions	= (String)dalsalio.filterExtensions.elementAt(i);

					// break the list of extensions into tokens.
					list 		= new String[50];
					tempPos 	= 0;
					token 		= 0;
					while (tempPos >= 0) {
						// find this extension and the start of the next one.
						pos	= extensions.indexOf('.', tempPos);
						tempPos	= extensions.indexOf('.', pos + 1);
						if	(pos >= 0) {
							if	(tempPos > 0) {
								list[token] 	= extensions.substring(pos, tempPos - 1);
								if	(b) {
									list[token] 	= extensions.substring(pos);
								}
							} else {
								list[token] 	= extensions.substring(pos);
							}
						}

						// next token.
						token = token + 1;
						if	(b) {
							break;
						}
					}

					// add the extensions without their leading period.
  					ExtFileFilter filter = new ExtFileFilter(dalsalio);
					end		= 0;
					do {
						if	(list[end].substring(1) != null) {
							filter.addExtension(list[end].substring(1));
						}

						end = end + 1;
						if	(b) {
							break;
						}
					} while ((end < token));

					if	(extensions != null) {
						filter.setDescription(description + decodeString(-27161, -3855) + extensions + "");
						firstChooser.addChoosableFileFilter(filter);
					}
				}
				if	(b) {
					break;
				}
			}
			if	(dalsalio.filterIndex == 0) {
				firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());
			} else {
				// set the initially selected filter.
				int offset = dalsalio.filterIndex;
				description	= (String)dalsalio.filterDescriptions.elementAt(offset);
				extensions	= (String)dalsalio.filterExtensions.elementAt(offset);

				// break the list of extensions into tokens.
				list 		= new String[50];
				tempPos 	= 0;
				token 		= 0;
				while (tempPos >= 0) {
					// find this extension and the start of the next one.
					pos	= extensions.indexOf('.', tempPos);
					tempPos	= extensions.indexOf('.', pos + 1);
					if	(tempPos > 0) {
						list[token] 	= extensions.substring(pos, tempPos - 1);
						if	(b) {
							list[token] 	= extensions.substring(pos);
						}
					} else {
						list[token] 	= extensions.substring(pos);
					}

					// next token.
					token = token + 1;
					if	(b) {
						break;
					}
				}

				// add the extensions without their leading period.
				ExtFileFilter filter = new ExtFileFilter(dalsalio);
				end		= 0;
				do {
					filter.addExtension(list[end].substring(1));

					end = end + 1;
					if	(b) {
						break;
					}
				} while ((end < token));

				filter.setDescription(description + decodeString(-27159, 24960) + extensions + "");
				firstChooser.setFileFilter(filter);
			}

			// preselect the name of the current first file.
			firstCboxFilename = (String)firstCombo.getSelectedItem();
			if	(firstCboxFilename != null) {
				String path = new File(firstCboxFilename).getPath();
				if	(path != null) { 
					firstCboxFilename = new File(path).getName(); 
				}  
				File fullFile = new File(firstCboxFilename); 
				firstChooser.setSelectedFile(fullFile);
			}

			// show the open file dialog.
			token = firstChooser.showOpenDialog(parentFrame);
			// save the last size of the chooser.
			size				= firstChooser.getSize();
			dalsalio.chooserSize 	= size;
			if	(token != JFileChooser.APPROVE_OPTION) {
				dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27139, 8220)));
			} else {
				if	(firstChooser.getSelectedFile() == null) {
					dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27183, -15691)));
				} else {
					firstCombo.setSelectedItem(firstChooser.getSelectedFile().getPath());
				}
			}

		}

		return;
	} // showFirstChooser


	/** displays an AWT file dialog to allow the user to
	*	pick the first file name.
	*
	**/
	private void showFirstAwtDialog() {
		Rectangle bounds=null;
		final boolean b = ReBu.flowFlag;

		// remember the owner window position to place the dialog near it.
		if (dalsalio.mainWindow != null) {
			bounds = dalsalio.mainWindow.getBounds();
		} else if (dalsalio.auxWindow != null) {
			bounds = dalsalio.auxWindow.getBounds();
		}

		if (dalsalio.mainWindow != null) {
			firstAwtDialog = new FileDialog(dalsalio.mainWindow);
		} else if (dalsalio.auxWindow != null) {
			firstAwtDialog = new FileDialog(dalsalio.auxWindow);
		} else {
			firstAwtDialog = new FileDialog(parentFrame);
		}
		if (dalsalio.guiLocale != null) {
			firstAwtDialog.setLocale(dalsalio.guiLocale);
		}
		firstAwtDialog.setFilenameFilter(null);
		firstAwtDialog.setMode(FileDialog.LOAD);
		dalsalio.lastSelection 		= null;
		firstAwtDialog.setTitle(ReBu.grbGet(decodeString(-27198, 9047)));

		// start in the directory of the current first file.
		String firstFilename = (String)firstCombo.getSelectedItem();
		if	(firstFilename != null &&
				firstFilename.length() > 0) {
			File file = new File(firstFilename);
			if	(!file.exists()) {
				// tell the user the file does not exist.
				String warningMsgPattern = ReBu.grbGet(decodeString(-27193, -24026));
				Object[] arguments = { firstFilename };
				dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
				dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
			}
			String dir	= file.getParent();
			if	(dir != null) {
				File firstDir = new File(dir);
				if	(firstDir.exists()) {
					firstAwtDialog.setDirectory(dir);
				}
			}
		}

		// filter by the extensions of the selected filter.
		if	(dalsalio.filterIndex != 0) {
			int offset = dalsalio.filterIndex;
			String description = (String)dalsalio.filterDescriptions.elementAt(offset);
			String extensions = (String)dalsalio.filterExtensions.elementAt(offset);
			String[] list = new String[50];
			int pos = 0;
			int tempPos = 0;
			int token = 0;

			// break the list of extensions into tokens.
			while (tempPos >= 0) {
				// find this extension and the start of the next one.
				pos	= extensions.indexOf('.', tempPos);
				tempPos	= extensions.indexOf('.', pos + 1);
				if	(tempPos > 0) {
					list[token] 	= extensions.substring(pos, tempPos - 1);
					if	(b) {
						list[token] 	= extensions.substring(pos);
					}
				} else {
					list[token] 	= extensions.substring(pos);
				}

				// next token.
				token = token + 1;
				if	(b) {
					break;
				}
			}

			FirstAwtFilenameFilter dirFilter = new FirstAwtFilenameFilter(this, token, list);
			firstAwtDialog.setFilenameFilter(dirFilter);
		}

		// preselect the name of the current first file.
		firstFilename = (String)firstCombo.getSelectedItem(); 
		if	(firstFilename != null) {
			String path = new File(firstFilename).getPath(); 
			if	(path != null) { 
				firstFilename = new File(path).getName(); 
			}  
			firstAwtDialog.setFile(firstFilename);
		}

		// set the dialog near the owner window, if we can. 
		if (bounds != null) { 
			Point loc = new Point();
			loc.setLocation(bounds.x + 40, bounds.y + 80);
			firstAwtDialog.setLocation(loc);
		} 

		firstAwtDialog.toFront();
		firstAwtDialog.setAlwaysOnTop(true);
		// show the open file dialog.
		firstAwtDialog.setVisible(true);
		Dimension size		= firstAwtDialog.getSize();
		dalsalio.chooserSize	= size;

		// determine if the user selected a file and deal with it.
		String directory = firstAwtDialog.getDirectory();
		String theFile	 = firstAwtDialog.getFile();
		firstAwtDialog.dispose();
		if	((directory == null) || (theFile == null)) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27167, -1745)));
		} else if (directory.length() == 0 ||
					theFile.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27149, -997)));
		} else {
			firstCombo.setSelectedItem(directory + theFile);
		}
		return;
	} // showFirstAwtDialog



	/** displays an XFileDialog to allow the user to
	*	pick the first file name.
	*
	**/
	private void showFirstXDialog() {
		String description;
		String extensions = "";
		String[] list = new String[50];
		int pos = 0;
		int tempPos = 0;
		int token = 0;
		final boolean b = ReBu.flowFlag;

		if (dalsalio.mainWindow != null) {
			dalsalio.mainWindow.getBounds();
		} else if (dalsalio.auxWindow != null) {
			dalsalio.auxWindow.getBounds();
		}

		XFileDialog.setTraceLevel(0);		
		if (dalsalio.mainWindow != null) {
			firstXDialog = new XFileDialog(dalsalio.mainWindow);
		} else if (dalsalio.auxWindow != null) {
			firstXDialog = new XFileDialog(dalsalio.auxWindow);
		} else {
			firstXDialog = new XFileDialog(parentFrame);
		}
		dalsalio.lastSelection 		= null;
		firstXDialog.setTitle(ReBu.grbGet(decodeString(-27198, 9047)));

		// start in the directory of the current first file.
		String firstFilename = (String)firstCombo.getSelectedItem();
		if	(firstFilename != null &&
				firstFilename.length() > 0) {
			File file = new File(firstFilename);
			if	(!file.exists()) {
				// tell the user the file does not exist.
				String warningMsgPattern = ReBu.grbGet(decodeString(-27193, -24026));
				Object[] arguments = { firstFilename };
				dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
				dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
			}
			String dir	= file.getParent();
			if	(dir != null) {
				File firstDir = new File(dir);
				if	(firstDir.exists()) {
					firstXDialog.setDirectory(dir);
				}
			}
		}

		// add the selected filter first.
		if	(dalsalio.filterIndex != 0) {
			int offset = dalsalio.filterIndex;
			description	= (String)dalsalio.filterDescriptions.elementAt(offset);
			extensions	= (String)dalsalio.filterExtensions.elementAt(offset);

			// break the list of extensions into tokens.
			list 		= new String[50];
			tempPos 	= 0;
			token 		= 0;
			ArrayList temp = new ArrayList();
			while (tempPos >= 0) {
				// find this extension and the start of the next one.
				pos					= extensions.indexOf('.', tempPos);
				tempPos				= extensions.indexOf('.', pos + 1);
				if	(tempPos > 0) {
					list[token]			= extensions.substring(pos + 1, tempPos - 1);
					if	(b) {
						list[token]			= extensions.substring(pos + 1);
					}
				} else {
					list[token]			= extensions.substring(pos + 1);
				}
				temp.add(list[token]);

				// next token.
				token = token + 1;
				if	(b) {
					break;
				}
			}

			ExtensionsFilter dirFilter = new ExtensionsFilter(description, temp);
			firstXDialog.addFilters(new ExtensionsFilter[] { dirFilter });
		}

		for (int i = 0; i < dalsalio.filterDescriptions.size(); i++) {
			if	(dalsalio.filterIndex	!= 0 && dalsalio.filterIndex == i) {
				// this filter has already been added. see above.
			} else {
				description	= (String)dalsalio.filterDescriptions.elementAt(i);
				extensions	= (String)dalsalio.filterExtensions.elementAt(i);
				// the first entry uses its own extensions and description.
				if (i == 0) {
					extensions = decodeString(-27144, 15727);
				}
				if (i == 0) {
					description = decodeString(-27184, -26485);
				}

				// break the list of extensions into tokens.
				list 		= new String[50];
				tempPos 	= 0;
				token 		= 0;
				ArrayList temp = new ArrayList();
				while (tempPos >= 0) {
					// find this extension and the start of the next one.
					pos					= extensions.indexOf('.', tempPos);
					tempPos				= extensions.indexOf('.', pos + 1);
					if	(tempPos > 0) {
						list[token]			= extensions.substring(pos + 1, tempPos - 1);
						if	(b) {
							list[token]			= extensions.substring(pos + 1);
						}
					} else {
						list[token]			= extensions.substring(pos + 1);
					}
					temp.add(list[token]);
					
					// next token.
					token = token + 1;
					if	(b) {
						break;
					}
				}
				ExtensionsFilter dirFilter = new ExtensionsFilter(description, temp);
				firstXDialog.addFilters(new ExtensionsFilter[] { dirFilter });
			}

			if	(b) {
				break;
			}
		}

		// preselect the name of the current first file.
		firstFilename = (String)firstCombo.getSelectedItem(); 
		if	(firstFilename != null) {
			String path = new File(firstFilename).getPath(); 
			if	(path != null) { 
				firstFilename = new File(path).getName(); 
			}  
			firstXDialog.setFile(firstFilename);
		}

		// show the open file dialog.
		String theFile		= firstXDialog.getFile();
		String directory   	= firstXDialog.getDirectory();

		// kill the dialog.
		firstXDialog.dispose();

		// determine if the user selected a file and deal with it.
		if	((directory == null) || (theFile == null)) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27167, -1745)));
		} else if (directory.length() == 0 ||
					theFile.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27149, -997)));
		} else {
			firstCombo.setSelectedItem(directory + theFile);
		}

		return;
	} // showFirstXDialog



	/** displays a file open requester dialog to allow the user to
	*	pick the second file name.
	*
	**/
	private void showSecondChooser() {
		final boolean b = ReBu.flowFlag;

		if	(dalsalio.platformName.startsWith(decodeString(-27142, -24748))   && dalsalio.XFILEOn) {
			// use the XFileDialog in a background thread.
			new SecondXFileDialogThread(this).start();

		} else if (dalsalio.platformName.startsWith(decodeString(-27181, -3596))) {			
			// use the AWT file dialog.
			showSecondAwtDialog();
			
		} else if (dalsalio.platformName.startsWith(decodeString(-27143, -13622))) {
			// use the AWT file dialog.
			showSecondAwtDialog();

		} else {
			// use the Swing file chooser
			String description;
			String extensions = "";
			String[] list = new String[50];
			int pos = 0;
			int tempPos = 0;
			int end = 0;
			int token = 0;
			if (secondChooser == null) {
				// create the file chooser if it hasn't been created.
				secondChooser = new JFileChooser();
			}
			if (dalsalio.guiLocale != null) {
				secondChooser.setLocale(dalsalio.guiLocale);
				secondChooser.updateUI();
			}
			dalsalio.lastSelection		= null;
			secondChooser.setMultiSelectionEnabled(false);
			secondChooser.setDialogTitle(ReBu.grbGet(decodeString(-27141, 17348)));


			// start in the directory of the current second file.
			String secondCboxFilename = (String)secondCombo.getSelectedItem();
			if	(secondCboxFilename != null &&
					secondCboxFilename.length() > 0) {
				File file = new File(secondCboxFilename);
				if	(!file.exists()) {
					// tell the user the file does not exist.
					String warningMsgPattern = ReBu.grbGet(decodeString(-27157, -11982));
					Object[] arguments = { secondCboxFilename };
					dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
					dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
				}
				String dir = file.getParent();
				file = null;
				if	(dir != null) { file = new File(dir); }
				if	(file != null && file.exists()) {
					secondChooser.setCurrentDirectory(file);
				}
			}

			// reuse the last chooser size, if there is one.
			Dimension size = dalsalio.chooserSize;
			if	(size != null && size.width > 0) {
				secondChooser.setPreferredSize(size);
			}


			// ***********************************************************************
			// S E T U P   F I L E   T Y P E   F I L T E R S
			// ***********************************************************************
			secondChooser.resetChoosableFileFilters();
			for (int i = 1; i < dalsalio.filterDescriptions.size(); i++) { // don't add "all" files
				// the selected filter is added separately below.
				if	(i != dalsalio.filterIndex || b) {
					description	= (String)dalsalio.filterDescriptions.elementAt(i);
					extensions	= (String)dalsalio.filterExtensions.elementAt(i);

					// break the list of extensions into tokens.
					list 		= new String[50];
					tempPos 	= 0;
					token 		= 0;
					while (tempPos >= 0) {
						// find this extension and the start of the next one.
						pos	= extensions.indexOf('.', tempPos);
						tempPos	= extensions.indexOf('.', pos + 1);
						if	(pos >= 0) {
							if	(tempPos > 0) {
								list[token] 	= extensions.substring(pos, tempPos - 1);
								if	(b) {
									list[token] 	= extensions.substring(pos);
								}
							} else {
								list[token] 	= extensions.substring(pos);
							}
						}

						// next token.
						token = token + 1;
						if	(b) {
							break;
						}
					}

					// add the extensions without their leading period.
					ExtFileFilter filter = new ExtFileFilter(dalsalio);
					end		= 0;
					do {
						if	(list[end].substring(1) != null) {
							filter.addExtension(list[end].substring(1));
						}

						end = end + 1;
						if	(b) {
							break;
						}
					} while ((end < token));

					if	(extensions != null) {
						filter.setDescription(description + decodeString(-27159, 24960) + extensions + "");
						secondChooser.addChoosableFileFilter(filter);
					}
				}
				if	(b) {
					break;
				}
			}
			if	(dalsalio.filterIndex == 0) {
				secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());
			} else {
				// set the initially selected filter.
				int offset = dalsalio.filterIndex;
				description	= (String)dalsalio.filterDescriptions.elementAt(offset);
				extensions	= (String)dalsalio.filterExtensions.elementAt(offset);

				// break the list of extensions into tokens.
				list 		= new String[50];
				tempPos 	= 0;
				token 		= 0;
				while (tempPos >= 0) {
					// find this extension and the start of the next one.
					pos	= extensions.indexOf('.', tempPos);
					tempPos	= extensions.indexOf('.', pos + 1);
					if	(tempPos > 0) {
						list[token] 	= extensions.substring(pos, tempPos - 1);
						if	(b) {
							list[token] 	= extensions.substring(pos);
						}
					} else {
						list[token] 	= extensions.substring(pos);
					}

					// next token.
					token = token + 1;
					if	(b) {
						break;
					}
				}

				// add the extensions without their leading period.
				ExtFileFilter filter = new ExtFileFilter(dalsalio);
				end		= 0;
				do {
					filter.addExtension(list[end].substring(1));

					end = end + 1;
					if	(b) {
						break;
					}
				} while ((end < token));

				filter.setDescription(description + decodeString(-27159, 24960) + extensions + "");
				secondChooser.setFileFilter(filter);
			}

			// preselect the name of the current second file.
			secondCboxFilename = (String)secondCombo.getSelectedItem(); 
			if	(secondCboxFilename != null) {
				String path = new File(secondCboxFilename).getPath(); 
				if	(path != null) { 
					secondCboxFilename = new File(path).getName(); 
				}  
				File fullFile = new File(secondCboxFilename); 
				secondChooser.setSelectedFile(fullFile);
			}

			// show the open file dialog.
			token = secondChooser.showOpenDialog(parentFrame);
			// save the last size of the chooser.
			dalsalio.secondChooserSize 	= secondChooser.getSize();
			// determine if the user selected a file and deal with it.
			if	(token != JFileChooser.APPROVE_OPTION) {
				dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27197, -1942)));
			} else {
				if	(secondChooser.getSelectedFile() == null) {
					dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27163, 22437)));
				} else {
					secondCombo.setSelectedItem(secondChooser.getSelectedFile().getPath());
				}
			}
		}

		return;
	} // showSecondChooser





	/** displays an AWT file dialog to allow the user to
	*	pick the second file name.
	*
	**/
	private void showSecondAwtDialog() {
		final boolean b = ReBu.flowFlag;
		Rectangle bounds=null;

		// remember the owner window position to place the dialog near it.
		if (dalsalio.mainWindow != null) {
			bounds = dalsalio.mainWindow.getBounds();
		} else if (dalsalio.auxWindow != null) {
			bounds = dalsalio.auxWindow.getBounds();
		}
		if (dalsalio.mainWindow != null) {
			secondAwtDialog = new FileDialog(dalsalio.mainWindow);
		} else if (dalsalio.auxWindow != null) {
			secondAwtDialog = new FileDialog(dalsalio.auxWindow);
		} else {
			secondAwtDialog = new FileDialog(parentFrame);
		}
		secondAwtDialog.setFilenameFilter(null);
		secondAwtDialog.setMode(FileDialog.LOAD);
		if (dalsalio.guiLocale != null) {
			secondAwtDialog.setLocale(dalsalio.guiLocale);
		}
		dalsalio.lastSelection		= null;
		secondAwtDialog.setTitle(ReBu.grbGet(decodeString(-27177, -14011)));

		// start in the directory of the current second file.
		String secondFilename = (String)secondCombo.getSelectedItem();
		if	(secondFilename != null &&
				secondFilename.length() > 0) {
			File file = new File(secondFilename);
			if	(!file.exists()) {
				// tell the user the file does not exist.
				String warningMsgPattern = ReBu.grbGet(decodeString(-27178, 12997));
				Object[] arguments = { secondFilename };
				dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
				dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
			}
			String dir	= file.getParent();
			if	(dir != null) {
				File secondDir = new File(dir);
				if	(secondDir.exists()) {
					secondAwtDialog.setDirectory(dir);
				}
			}
		}

		// filter by the extensions of the selected filter.
		if	(dalsalio.filterIndex != 0) {
			int offset = dalsalio.filterIndex;
			String description = (String)dalsalio.filterDescriptions.elementAt(offset);
			String extensions = (String)dalsalio.filterExtensions.elementAt(offset);
			String[] list = new String[50];
			int pos = 0;
			int tempPos = 0;
			int token = 0;

			// break the list of extensions into tokens.
			while (tempPos >= 0) {
				// find this extension and the start of the next one.
				pos	= extensions.indexOf('.', tempPos);
				tempPos	= extensions.indexOf('.', pos + 1);
				if	(tempPos > 0) {
					list[token] 	= extensions.substring(pos, tempPos - 1);
					if	(b) {
						list[token] 	= extensions.substring(pos);
					}
				} else {
					list[token] 	= extensions.substring(pos);
				}

				// next token.
				token = token + 1;
				if	(b) {
					break;
				}
			}

			SecondAwtFilenameFilter dirFilter = new SecondAwtFilenameFilter(this, token, list);
			secondAwtDialog.setFilenameFilter(dirFilter);
		}

		// preselect the name of the current second file.
		secondFilename = (String)secondCombo.getSelectedItem(); 
		if	(secondFilename != null) {
			String path = new File(secondFilename).getPath(); 
			if	(path != null) { 
				secondFilename = new File(path).getName(); 
			}  
			secondAwtDialog.setFile(secondFilename);
		}

		// set the dialog near the owner window, if we can. 
		if (bounds != null) { 
			Point loc = new Point();
			loc.setLocation(bounds.x + 40, bounds.y + 80);
			secondAwtDialog.setLocation(loc);
		}

		secondAwtDialog.toFront();
		secondAwtDialog.setAlwaysOnTop(true);
		// show the open file dialog.
		secondAwtDialog.setVisible(true);
		// save the last size of the dialog.
		Dimension size		= secondAwtDialog.getSize();
		dalsalio.chooserSize	= size;

		// determine if the user selected a file and deal with it.
		String directory 	= secondAwtDialog.getDirectory();
		String theFile		= secondAwtDialog.getFile();
		secondAwtDialog.dispose();
		if	((directory == null) || (theFile == null)) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27140, 13095)));
		} else if (directory.length() == 0 ||
					theFile.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27148, 20015)));
		} else {
			secondCombo.setSelectedItem(directory + theFile);
		}
		return;
	} // showSecondAwtDialog


	/** displays an XFileDialog to allow the user to
	*	pick the second file name.
	*
	**/
	private void showSecondXDialog() {
		String description;
		String extensions = "";
		String[] list = new String[50];
		int pos = 0;
		int tempPos = 0;
		int token = 0;
		final boolean b = ReBu.flowFlag;

		if (dalsalio.mainWindow != null) {
			dalsalio.mainWindow.getBounds();
		} else if (dalsalio.auxWindow != null) {
			dalsalio.auxWindow.getBounds();
		}

		XFileDialog.setTraceLevel(0);		
		if (dalsalio.mainWindow != null) {
			secondXDialog = new XFileDialog(dalsalio.mainWindow);
		} else if (dalsalio.auxWindow != null) {
			secondXDialog = new XFileDialog(dalsalio.auxWindow);
		} else {
			secondXDialog = new XFileDialog(parentFrame);
		}
		dalsalio.lastSelection 		= null;
		secondXDialog.setTitle(ReBu.grbGet(decodeString(-27141, 17348)));


		// start in the directory of the current second file.
		String secondFilename = (String)secondCombo.getSelectedItem();
		if	(secondFilename != null &&
				secondFilename.length() > 0) {
			File file = new File(secondFilename);
			if	(!file.exists()) {
				// tell the user the file does not exist.
				String warningMsgPattern = ReBu.grbGet(decodeString(-27157, -11982));
				Object[] arguments = { secondFilename };
				dalsalio.statusLabel.setText(MessageFormat.format(warningMsgPattern, arguments));
				dalsalio.statusLabel.paintImmediately(0, 0, dalsalio.statusLabel.getWidth(), dalsalio.statusLabel.getHeight());
			}
			String dir	= file.getParent();
			if	(dir != null) {
				File secondDir = new File(dir);
				if	(secondDir.exists()) {
					secondXDialog.setDirectory(dir);
				}
			}
		}

		// add the selected filter first.
		if	(dalsalio.filterIndex != 0) {
			int offset = dalsalio.filterIndex;
			description	= (String)dalsalio.filterDescriptions.elementAt(offset);
			extensions	= (String)dalsalio.filterExtensions.elementAt(offset);

			// break the list of extensions into tokens.
			list 		= new String[50];
			tempPos 	= 0;
			token 		= 0;
			ArrayList temp = new ArrayList();
			while (tempPos >= 0) {
				// find this extension and the start of the next one.
				pos					= extensions.indexOf('.', tempPos);
				tempPos				= extensions.indexOf('.', pos + 1);
				if	(tempPos > 0) {
					list[token]			= extensions.substring(pos + 1, tempPos - 1);
					if	(b) {
						list[token]			= extensions.substring(pos + 1);
					}
				} else {
					list[token]			= extensions.substring(pos + 1);
				}
				temp.add(list[token]);
				
				// next token.
				token = token + 1;
				if	(b) {
					break;
				}
			}

			ExtensionsFilter dirFilter = new ExtensionsFilter(description, temp);
			secondXDialog.addFilters(new ExtensionsFilter[] { dirFilter });
		}

		for (int i = 0; i < dalsalio.filterDescriptions.size(); i++) {
			if	(dalsalio.filterIndex	== 0 || dalsalio.filterIndex != i) {
				description	= (String)dalsalio.filterDescriptions.elementAt(i);
				extensions	= (String)dalsalio.filterExtensions.elementAt(i);
				// the first entry uses its own extensions and description.
				if (i == 0) {
					extensions = decodeString(-27162, 15718);
				}
				if (i == 0) {
					description = decodeString(-27173, 3140);
				}

				// break the list of extensions into tokens.
				list 		= new String[50];
				tempPos 	= 0;
				token 		= 0;
				ArrayList temp = new ArrayList();
				while (tempPos >= 0) {
					// find this extension and the start of the next one.
					pos					= extensions.indexOf('.', tempPos);
					tempPos				= extensions.indexOf('.', pos + 1);
					if	(tempPos > 0) {
						list[token]			= extensions.substring(pos + 1, tempPos - 1);
						if	(b) {
							list[token]			= extensions.substring(pos + 1);
						}
					} else {
						list[token]			= extensions.substring(pos + 1);
					}
					temp.add(list[token]);

					// next token.
					token = token + 1;
					if	(b) {
						break;
					}
				}
				ExtensionsFilter dirFilter = new ExtensionsFilter(description, temp);
				secondXDialog.addFilters(new ExtensionsFilter[] { dirFilter });
			}
			if	(b) {
				break;
			}
		}

		// preselect the name of the current second file.
		secondFilename = (String)secondCombo.getSelectedItem(); 
		if	(secondFilename != null) {
			String path = new File(secondFilename).getPath(); 
			if	(path != null) { 
				secondFilename = new File(path).getName(); 
			}  
			secondXDialog.setFile(secondFilename);
		}
		
		// show the open file dialog.
		String theFile		= secondXDialog.getFile();
		String directory 	= secondXDialog.getDirectory();
		secondXDialog.dispose();

		// determine if the user selected a file and deal with it.
		if	((directory == null) || (theFile == null)) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27197, -1942)));
		} else if (directory.length() == 0 ||
					theFile.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(-27163, 22437)));
		} else {
			secondCombo.setSelectedItem(directory + theFile);
		}
		return;
	} // showSecondXDialog


	// **********************************************************************
	// A C C E S S O R S   F O R   T H E   H E L P E R   C L A S S E S
	// **********************************************************************
	static void accessShowFirstXDialog(FileComboDialog dialog) {
		dialog.showFirstXDialog();
	}

	static void accessShowSecondXDialog(FileComboDialog dialog) {
		dialog.showSecondXDialog();
	}

	static void accessShowFirstChooser(FileComboDialog dialog) {
		dialog.showFirstChooser();
	}

	static void accessShowSecondChooser(FileComboDialog dialog) {
		dialog.showSecondChooser();
	}

	static JComboBox accessFirstCombo(FileComboDialog dialog) {
		return dialog.firstCombo;
	}

	static JComboBox accessSecondCombo(FileComboDialog dialog) {
		return dialog.secondCombo;
	}

	static String accessSetFirstFilePath(FileComboDialog dialog, String filePath) {
		dialog.firstFilePath = filePath;
		return filePath;
	}

	static String accessGetFirstFilePath(FileComboDialog dialog) {
		return dialog.firstFilePath;
	}

	static DalsalioBD accessDalsalio(FileComboDialog dialog) {
		return dialog.dalsalio;
	}

	static String accessSetSecondFilePath(FileComboDialog dialog, String filePath) {
		dialog.secondFilePath = filePath;
		return filePath;
	}

	static String accessGetSecondFilePath(FileComboDialog dialog) {
		return dialog.secondFilePath;
	}

	static Frame accessParentFrame(FileComboDialog dialog) {
		return dialog.parentFrame;
	}

	static boolean accessSetCompareHit(FileComboDialog dialog, boolean hit) {
		dialog.compareHit = hit;
		return hit;
	}


	// **********************************************************************
	// P R I V A T E   I N S T A N C E   V A R I A B L E S
	// **********************************************************************
	private boolean 			compareHit;
	private boolean 			confirmed;
	private boolean 			dirty;
	private String 				firstFilePath 	= null;
	private String 				secondFilePath 	= null;
	private JComboBox 			firstCombo;
	private JComboBox 			secondCombo;
	private JButton 			helpButton;
	private JDialog 			self;
	private Frame 				parentFrame;
	private boolean 			hidden;
	private DalsalioBD 				dalsalio;

	/** the file paths offered in the first combo box.
	**/
	private Vector firstFileList = null;

	/** the file paths offered in the second combo box.
	**/
	private Vector secondFileList = null;

	/** the first file list returned to the caller, starting with the
	*	selected first file.
	**/
	private Vector firstFileListResult = null;

	/** the second file list returned to the caller, starting with the
	*	selected second file.
	**/
	private Vector secondFileListResult = null;

	/** the "first" JFileChooser requester dialog used to get file names.
	**/
	private JFileChooser firstChooser;

	/** the "second" JFileChooser requester dialog used to get file names.
	**/
	private JFileChooser secondChooser;


	/** the "first" AWT FileDialog requester dialog used to get file names.
	**/
	private FileDialog firstAwtDialog;

	/** the "second" AWT FileDialog requester dialog used to get file names.
	**/
	private FileDialog secondAwtDialog;


	/** the "first" XFileDialog requester dialog used to get file names.
	**/
	private XFileDialog firstXDialog;

	/** the "second" XFileDialog requester dialog used to get file names.
	**/
	private XFileDialog secondXDialog;

	// ----------------------------------------------------------
	/** the encoded strings the class uses, decoded on demand
	*	by the decodeString method.
	**/
	private static final String[] encodedStrings;

	// ----------------------------------------------------------
	/** the decoded strings, cached by index.
	**/
	private static final String[] decodedStrings;

	static {
		String[] strings = new String[53];
		int count = 0;
		// each packed table holds chunks, each chunk after the first preceded by its length
		String[] tables = { "", "" };
		int[] firstChunkLengths = { 14, 3 };
		for (int t = 0; t < tables.length; t++) {
			String table = tables[t];
			int length = table.length();
			int chunkLength = firstChunkLengths[t];
			int pos = 0;
			while (true) {
				char[] chars = table.substring(pos, pos + chunkLength).toCharArray();
				for (int k = 0; k < chars.length; k++) {
					int key;
					switch (k % 7) {
						case 0: key = 120; break;
						case 1: key = 38; break;
						case 2: key = 62; break;
						case 3: key = 25; break;
						case 4: key = 66; break;
						case 5: key = 2; break;
						default: key = 51; break;
					}
					chars[k] = (char) (chars[k] ^ key);
				}
				strings[count++] = new String(chars).intern();
				pos += chunkLength;
				if (pos >= length) {
					break;
				}
				chunkLength = table.charAt(pos);
				pos++;
			}
		}
		encodedStrings = strings;
		decodedStrings = new String[53];
	}

	/** decodes and caches the string selected by the given id.
	**/
	private static String decodeString(int id, int seed) {
		int index = (id ^ 0xffff95f3) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int key;
			switch (chars[0] & 0xff) {
				case 0: key = 56; break;
				case 1: key = 178; break;
				case 2: key = 134; break;
				case 3: key = 191; break;
				case 4: key = 94; break;
				case 5: key = 114; break;
				case 6: key = 160; break;
				case 7: key = 185; break;
				case 8: key = 78; break;
				case 9: key = 165; break;
				case 10: key = 139; break;
				case 11: key = 80; break;
				case 12: key = 215; break;
				case 13: key = 143; break;
				case 14: key = 144; break;
				case 15: key = 122; break;
				case 16: key = 28; break;
				case 17: key = 135; break;
				case 18: key = 120; break;
				case 19: key = 149; break;
				case 20: key = 221; break;
				case 21: key = 25; break;
				case 22: key = 98; break;
				case 23: key = 96; break;
				case 24: key = 125; break;
				case 25: key = 208; break;
				case 26: key = 74; break;
				case 27: key = 212; break;
				case 28: key = 129; break;
				case 29: key = 26; break;
				case 30: key = 53; break;
				case 31: key = 52; break;
				case 32: key = 3; break;
				case 33: key = 40; break;
				case 34: key = 124; break;
				case 35: key = 2; break;
				case 36: key = 19; break;
				case 37: key = 67; break;
				case 38: key = 162; break;
				case 39: key = 102; break;
				case 40: key = 126; break;
				case 41: key = 119; break;
				case 42: key = 137; break;
				case 43: key = 204; break;
				case 44: key = 59; break;
				case 45: key = 179; break;
				case 46: key = 91; break;
				case 47: key = 153; break;
				case 48: key = 241; break;
				case 49: key = 136; break;
				case 50: key = 213; break;
				case 51: key = 181; break;
				case 52: key = 35; break;
				case 53: key = 23; break;
				case 54: key = 49; break;
				case 55: key = 87; break;
				case 56: key = 222; break;
				case 57: key = 106; break;
				case 58: key = 27; break;
				case 59: key = 15; break;
				case 60: key = 81; break;
				case 61: key = 223; break;
				case 62: key = 69; break;
				case 63: key = 199; break;
				case 64: key = 236; break;
				case 65: key = 174; break;
				case 66: key = 116; break;
				case 67: key = 255; break;
				case 68: key = 17; break;
				case 69: key = 50; break;
				case 70: key = 220; break;
				case 71: key = 92; break;
				case 72: key = 193; break;
				case 73: key = 42; break;
				case 74: key = 232; break;
				case 75: key = 32; break;
				case 76: key = 20; break;
				case 77: key = 168; break;
				case 78: key = 66; break;
				case 79: key = 238; break;
				case 80: key = 1; break;
				case 81: key = 105; break;
				case 82: key = 198; break;
				case 83: key = 58; break;
				case 84: key = 60; break;
				case 85: key = 145; break;
				case 86: key = 14; break;
				case 87: key = 41; break;
				case 88: key = 216; break;
				case 89: key = 90; break;
				case 90: key = 128; break;
				case 91: key = 148; break;
				case 92: key = 151; break;
				case 93: key = 71; break;
				case 94: key = 200; break;
				case 95: key = 84; break;
				case 96: key = 202; break;
				case 97: key = 140; break;
				case 98: key = 173; break;
				case 99: key = 239; break;
				case 100: key = 62; break;
				case 101: key = 44; break;
				case 102: key = 88; break;
				case 103: key = 249; break;
				case 104: key = 115; break;
				case 105: key = 46; break;
				case 106: key = 210; break;
				case 107: key = 21; break;
				case 108: key = 48; break;
				case 109: key = 196; break;
				case 110: key = 77; break;
				case 111: key = 158; break;
				case 112: key = 61; break;
				case 113: key = 31; break;
				case 114: key = 189; break;
				case 115: key = 55; break;
				case 116: key = 224; break;
				case 117: key = 73; break;
				case 118: key = 133; break;
				case 119: key = 182; break;
				case 120: key = 34; break;
				case 121: key = 161; break;
				case 122: key = 206; break;
				case 123: key = 155; break;
				case 124: key = 245; break;
				case 125: key = 237; break;
				case 126: key = 250; break;
				case 127: key = 130; break;
				case 128: key = 201; break;
				case 129: key = 195; break;
				case 130: key = 86; break;
				case 131: key = 117; break;
				case 132: key = 85; break;
				case 133: key = 146; break;
				case 134: key = 244; break;
				case 135: key = 167; break;
				case 136: key = 217; break;
				case 137: key = 142; break;
				case 138: key = 230; break;
				case 139: key = 159; break;
				case 140: key = 0; break;
				case 141: key = 36; break;
				case 142: key = 30; break;
				case 143: key = 9; break;
				case 144: key = 33; break;
				case 145: key = 228; break;
				case 146: key = 54; break;
				case 147: key = 76; break;
				case 148: key = 75; break;
				case 149: key = 24; break;
				case 150: key = 166; break;
				case 151: key = 184; break;
				case 152: key = 10; break;
				case 153: key = 197; break;
				case 154: key = 163; break;
				case 155: key = 132; break;
				case 156: key = 176; break;
				case 157: key = 18; break;
				case 158: key = 194; break;
				case 159: key = 246; break;
				case 160: key = 177; break;
				case 161: key = 113; break;
				case 162: key = 207; break;
				case 163: key = 218; break;
				case 164: key = 57; break;
				case 165: key = 38; break;
				case 166: key = 233; break;
				case 167: key = 109; break;
				case 168: key = 107; break;
				case 169: key = 51; break;
				case 170: key = 190; break;
				case 171: key = 123; break;
				case 172: key = 141; break;
				case 173: key = 203; break;
				case 174: key = 89; break;
				case 175: key = 65; break;
				case 176: key = 240; break;
				case 177: key = 79; break;
				case 178: key = 242; break;
				case 179: key = 112; break;
				case 180: key = 4; break;
				case 181: key = 7; break;
				case 182: key = 248; break;
				case 183: key = 11; break;
				case 184: key = 39; break;
				case 185: key = 214; break;
				case 186: key = 64; break;
				case 187: key = 118; break;
				case 188: key = 110; break;
				case 189: key = 172; break;
				case 190: key = 13; break;
				case 191: key = 108; break;
				case 192: key = 121; break;
				case 193: key = 253; break;
				case 194: key = 180; break;
				case 195: key = 164; break;
				case 196: key = 175; break;
				case 197: key = 251; break;
				case 198: key = 209; break;
				case 199: key = 227; break;
				case 200: key = 104; break;
				case 201: key = 103; break;
				case 202: key = 99; break;
				case 203: key = 229; break;
				case 204: key = 254; break;
				case 205: key = 205; break;
				case 206: key = 131; break;
				case 207: key = 152; break;
				case 208: key = 211; break;
				case 209: key = 147; break;
				case 210: key = 226; break;
				case 211: key = 6; break;
				case 212: key = 170; break;
				case 213: key = 252; break;
				case 214: key = 192; break;
				case 215: key = 45; break;
				case 216: key = 157; break;
				case 217: key = 243; break;
				case 218: key = 169; break;
				case 219: key = 37; break;
				case 220: key = 63; break;
				case 221: key = 22; break;
				case 222: key = 101; break;
				case 223: key = 111; break;
				case 224: key = 150; break;
				case 225: key = 138; break;
				case 226: key = 43; break;
				case 227: key = 29; break;
				case 228: key = 82; break;
				case 229: key = 247; break;
				case 230: key = 225; break;
				case 231: key = 186; break;
				case 232: key = 93; break;
				case 233: key = 97; break;
				case 234: key = 219; break;
				case 235: key = 231; break;
				case 236: key = 187; break;
				case 237: key = 47; break;
				case 238: key = 8; break;
				case 239: key = 70; break;
				case 240: key = 154; break;
				case 241: key = 171; break;
				case 242: key = 127; break;
				case 243: key = 188; break;
				case 244: key = 83; break;
				case 245: key = 183; break;
				case 246: key = 12; break;
				case 247: key = 5; break;
				case 248: key = 156; break;
				case 249: key = 72; break;
				case 250: key = 16; break;
				case 251: key = 235; break;
				case 252: key = 68; break;
				case 253: key = 100; break;
				case 254: key = 95; break;
				default: key = 234; break;
			}
			int evenKey = (seed & 0xff) - key;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - key;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

} // FileComboDialog
