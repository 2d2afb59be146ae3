package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.tomahawk.ExtensionsFilter;
import net.tomahawk.XFileDialog;


public class FileComboPanel extends JPanel {

	private String firstFilePath = null;
	private String secondFilePath = null;
	private String parentFilePath = null;
	private JComboBox firstCombo;
	private JComboBox secondCombo;
	private JComboBox parentCombo;
	private JButton defaultButton;
	private JButton helpButton;
	private JPanel owner;
	private Frame frame;
	private TabdOpenDialog openDialog;
	private boolean isOpenMode;
	private boolean isMergeMode;
	private boolean isThreeWay;
	private DalsalioComp dalsalio;
	private String mode;
	private java.util.Vector<String> firstFileList = null;
	private java.util.Vector<String> secondFileList = null;
	private java.util.Vector<String> parentFileList = null;
	private java.util.Vector<String> firstFileListCache = null;
	private java.util.Vector<String> secondFileListCache = null;
	private java.util.Vector<String> parentFileListCache = null;
	private JFileChooser firstChooser;
	private JFileChooser secondChooser;
	private JFileChooser parentChooser;
	private java.awt.FileDialog firstFileDialog;
	private java.awt.FileDialog secondFileDialog;
	private java.awt.FileDialog parentFileDialog;
	private XFileDialog firstXFileDialog;
	private XFileDialog secondXFileDialog;
	private XFileDialog parentXFileDialog;
	private boolean compareHit;
	private boolean merge2WHit;
	private boolean merge3WHit;
	private static final String[] ENCODED_STRINGS;
	private static final String[] DECODED_STRINGS;

	//unpack the encoded string constants
	static {
		String[] strings = new String[55];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char partLength = '\u0010';
		int index = -1;
		int key = 72;
		boolean lastPart = false;

		while (true) {
			index++;
			char[] chars = data.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
					case 0: mask = 103; break;
					case 1: mask = 31; break;
					case 2: mask = 27; break;
					case 3: mask = 61; break;
					case 4: mask = 115; break;
					case 5: mask = 109; break;
					default: mask = 27; break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			strings[count++] = new String(chars).intern();

			if ((index += partLength) < dataLength) {
				partLength = data.charAt(index);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			partLength = '\u0003';
			index = -1;
			key = 7;
			lastPart = true;
		}

		ENCODED_STRINGS = strings;
		DECODED_STRINGS = new String[55];
	}
		

	public FileComboPanel (Frame parentFrame, String state, DalsalioComp gui,
				TabdOpenDialog od) {
		owner = this;
		frame = parentFrame;
		openDialog = od;
		isOpenMode = false;
		isMergeMode = false;
		isThreeWay = false;
		dalsalio = gui;
		mode = state;
		
		if (mode.equals(decodeString(22088, 12720))) {
			isOpenMode = true;
		}

		if (mode.equals(decodeString(22126, 18086))) {
			isMergeMode = true;
		}
        if (mode.equals(decodeString(22099, 9101))) {
			isThreeWay = true;
		}
		
		if (dalsalio.key_Type == DalsalioComp.COMPAREONLY) { 
			isThreeWay = false;
			isMergeMode = false;
		}
		
		firstChooser = null;
		secondChooser = null;
		parentChooser = null;

		firstFileDialog = null;
		secondFileDialog = null;
		parentFileDialog = null;

		firstXFileDialog = null;
		secondXFileDialog = null;
		parentXFileDialog = null;
			
		buildLayout();
	}

	@Override
	public java.awt.Dimension getPreferredSize() {
		int labelWidth = 475;
		int defaultDialogWidth = labelWidth + 108 ;

		getFontMetrics(getFont());
		
		return new java.awt.Dimension(defaultDialogWidth, 360);
	}

	private void buildLayout () {

		//create and fill panel
		GridBagLayout grid = new GridBagLayout();
		this.setLayout(grid);
		GridBagConstraints con = new GridBagConstraints();

//row0
		con.gridx = 0;
		con.gridy = 0;
		con.gridwidth = 2;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weighty = 0.10;
		con.insets = new Insets(0, 0, 0, 0);
		
		JLabel emptyLabel0 = new JLabel(decodeString(22127, 21963));
		grid.setConstraints(emptyLabel0, con);
		this.add(emptyLabel0);

//row1
		con.gridx = 0;
		con.gridy = 1;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.weighty = 0.14;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(0, 20, 0, 0);
		
		JLabel firstFileLabel = new 
		JLabel(ReBu.grbGet(decodeString(22119, -28312)));
		grid.setConstraints(firstFileLabel, con);
		this.add(firstFileLabel);

		con.gridx = 1;
		con.gridy = 1;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(0, 14, 0, 0);

		JLabel secondFileLabel = new 
		JLabel(ReBu.grbGet(decodeString(22125, 1269)));
		grid.setConstraints(secondFileLabel, con);
		this.add(secondFileLabel);

//row1
		con.gridx = 2;
		con.gridy = 1;
		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 0.0;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets(0, 14, 4, 0);

		JButton selectReview1Button = new 
		JButton(ReBu.grbGet(decodeString(22110, 10665)));
		ButtonActionListener acc1 = new ButtonActionListener(this, null);
		selectReview1Button.addActionListener(acc1);
		selectReview1Button.setActionCommand(decodeString(22102, -28293));
		grid.setConstraints(selectReview1Button, con);
		this.add(selectReview1Button);
		
//row2
		con.gridx = 0;
		con.gridy = 2;
		con.gridwidth = 4;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 1.0;
		con.fill = GridBagConstraints.HORIZONTAL;

		firstCombo = new JComboBox();
		firstCombo.setEditable(true);
		firstCombo.setMaximumRowCount(10);
		Component editor = firstCombo.getEditor().getEditorComponent();
		
		//dnd - drop targets
		if ((!dalsalio.compareMode.startsWith(decodeString(22083, 62)) || 
				dalsalio.compareMode.startsWith(decodeString(22101, 13249))) &&
			!dalsalio.mergeMode.startsWith(decodeString(22111, 32581))) {
				new DropTarget(editor, DnDConstants.ACTION_COPY_OR_MOVE, 
				new FileFolderNameDropTargetListener(firstCombo)); 
		}
		
		java.awt.Dimension prefSize1 = firstCombo.getPreferredSize();
		prefSize1.width = 312;
		firstCombo.setPreferredSize(prefSize1);
		
		grid.setConstraints(firstCombo, con);
		this.add(firstCombo);


		con.gridx = 4;
		con.gridy = 2;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 0.0;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets(0, 14, 0, 20);

		JButton browseButton = new JButton(ReBu.grbGet(decodeString(22089, 4780)));
		browseButton.addActionListener(acc1);
		browseButton.setActionCommand(decodeString(22108, -29583));
		grid.setConstraints(browseButton, con);
		this.add(browseButton);
		
//row3
		con.gridx = 0;
		con.gridy = 3;
   		con.gridwidth = 2;
		con.gridheight = 1;
		con.weighty = 0.1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(8, 0, 0, 0);
		
		JLabel emptyLabel1 = new JLabel(decodeString(22127, 21963));
		grid.setConstraints(emptyLabel1, con);
		this.add(emptyLabel1);

//row4
		con.gridx = 0;
		con.gridy = 4;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.weighty = 0.14;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(0, 20, 0, 0);
		
		JLabel secondFileLabel2 = new 
		JLabel(ReBu.grbGet(decodeString(22118, -3624)));
		grid.setConstraints(secondFileLabel2, con);
		this.add(secondFileLabel2);

		con.gridx = 1;
		con.gridy = 4;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(0, 14, 0, 0);

		JLabel emptyLabel2 = new 
		JLabel(ReBu.grbGet(decodeString(22113, -12376)));
		grid.setConstraints(emptyLabel2, con);
		this.add(emptyLabel2);

//row4
		con.gridx = 2;
		con.gridy = 4;
		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 0.0;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets(0, 14, 4, 0);

		JButton selectReview2Button = new 
		JButton(ReBu.grbGet(decodeString(22080, -7650)));
		selectReview2Button.addActionListener(acc1);
		selectReview2Button.setActionCommand(decodeString(22095, -24651));
		grid.setConstraints(selectReview2Button, con);
		this.add(selectReview2Button);
		

//row5
		con.gridx = 0;
		con.gridy = 5;
		con.gridwidth = 4;
		con.gridheight = 1;
		con.weightx = 1.0;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.anchor = GridBagConstraints.NORTHWEST;

		secondCombo = new JComboBox();
		secondCombo.setEditable(true);
		secondCombo.setMaximumRowCount(10);
		editor = secondCombo.getEditor().getEditorComponent();
 
		//dnd - drop targets
		if ((!dalsalio.compareMode.startsWith(decodeString(22083, 62)) || 
				dalsalio.compareMode.startsWith(decodeString(22101, 13249))) &&
			!dalsalio.mergeMode.startsWith(decodeString(22111, 32581))) {
				new DropTarget(editor, DnDConstants.ACTION_COPY_OR_MOVE, 
				new FileFolderNameDropTargetListener(secondCombo));
		}
		
		java.awt.Dimension prefSize2 = secondCombo.getPreferredSize();
		prefSize2.width = 312;
		secondCombo.setPreferredSize(prefSize2);
		
		grid.setConstraints(secondCombo, con);
		this.add(secondCombo);


		con.gridx = 4;
		con.gridy = 5;
   		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weightx = 0.0;
		con.fill = GridBagConstraints.NONE;
		con.insets = new Insets(0, 14, 0, 20);

		JButton browseSecondButton = new JButton(ReBu.grbGet(decodeString(22089, 4780)));
		browseSecondButton.addActionListener(acc1);
		browseSecondButton.setActionCommand(decodeString(22085, -16085));
		grid.setConstraints(browseSecondButton, con);
		this.add(browseSecondButton);
		

//row6
		con.gridx = 0;
		con.gridy = 6;
   		con.gridwidth = 2;
		con.gridheight = 1;
		con.weighty = 0.1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.insets = new Insets(8, 0, 0, 0);
		
		JLabel emptyLabel3 = new JLabel(decodeString(22127, 21963));
		grid.setConstraints(emptyLabel3, con);
		this.add(emptyLabel3);

		con.weighty = 0.14;
		
		if (isThreeWay) {

//row1
			con.gridx = 3;
			con.gridy = 1;
	   		con.gridwidth = 2;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 0.0;
			con.fill = GridBagConstraints.NONE;
			con.insets = new Insets(0, 14, 4, 0);

			JButton selectReview3Button = new 
			JButton(ReBu.grbGet(decodeString(22134, -21621)));
			selectReview3Button.addActionListener(acc1);
			selectReview3Button.setActionCommand(decodeString(22112, -11862));
			grid.setConstraints(selectReview3Button, con);
			this.add(selectReview3Button);


//row4
			con.gridx = 3;
			con.gridy = 4;
	   		con.gridwidth = 2;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 0.0;
			con.fill = GridBagConstraints.NONE;
			con.insets = new Insets(0, 14, 4, 0);

			JButton selectReview4Button = new 
			JButton(ReBu.grbGet(decodeString(22134, -21621)));
			selectReview4Button.addActionListener(acc1);
			selectReview4Button.setActionCommand(decodeString(22097, 12752));
			grid.setConstraints(selectReview4Button, con);
			this.add(selectReview4Button);


//row7
			con.gridx = 0;
			con.gridy = 7;
	   		con.gridwidth = 1;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.insets = new Insets(0, 20, 0, 0);
			
			JLabel incomingFileLabel = new 
			JLabel(ReBu.grbGet(decodeString(22121, 32473)));
			grid.setConstraints(incomingFileLabel, con);
			this.add(incomingFileLabel);

			con.gridx = 1;
			con.gridy = 7;
	   		con.gridwidth = 1;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.insets = new Insets(0, 14, 0, 0);

			JLabel parentFileLabel = new 
			JLabel(ReBu.grbGet(decodeString(22087, 27172)));
			grid.setConstraints(parentFileLabel, con);
			this.add(parentFileLabel);

//row7
			con.gridx = 2;
			con.gridy = 7;
			con.gridwidth = 1;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 0.0;
			con.fill = GridBagConstraints.NONE;
			con.insets = new Insets(0, 14, 4, 0);

			JButton selectReview7Button = new 
			JButton(ReBu.grbGet(decodeString(22080, -7650)));
			selectReview7Button.addActionListener(acc1);
			selectReview7Button.setActionCommand(decodeString(22131, 9966));
			grid.setConstraints(selectReview7Button, con);
			this.add(selectReview7Button);


//row7
			con.gridx = 3;
			con.gridy = 7;
	   		con.gridwidth = 2;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 0.0;
			con.fill = GridBagConstraints.NONE;
			con.insets = new Insets(0, 14, 4, 0);

			JButton selectReview8Button = new 
			JButton(ReBu.grbGet(decodeString(22110, 10665)));
			selectReview8Button.addActionListener(acc1);
			selectReview8Button.setActionCommand(decodeString(22130, -22884));
			grid.setConstraints(selectReview8Button, con);
			this.add(selectReview8Button);


//row8
			con.gridx = 0;
			con.gridy = 8;
			con.gridwidth = 4;
			con.gridheight = 1;
			con.weightx = 1.0;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.anchor = GridBagConstraints.NORTHWEST;

			parentCombo = new JComboBox();
			parentCombo.setEditable(true);
			parentCombo.setMaximumRowCount(10);
			Component parentEditor = parentCombo.getEditor().getEditorComponent();
			
			//dnd - drop targets
			if ((!dalsalio.compareMode.startsWith(decodeString(22083, 62)) || 
					dalsalio.compareMode.startsWith(decodeString(22101, 13249))) &&
				!dalsalio.mergeMode.startsWith(decodeString(22111, 32581))) {
					new DropTarget(parentEditor, DnDConstants.ACTION_COPY_OR_MOVE, 
					new FileFolderNameDropTargetListener(parentCombo));
			}
			
			java.awt.Dimension prefSize3 = parentCombo.getPreferredSize();
			prefSize3.width = 312;
			parentCombo.setPreferredSize(prefSize3);
			
			grid.setConstraints(parentCombo, con);
			this.add(parentCombo);

			con.gridx = 4;
			con.gridy = 8;
	   		con.gridwidth = 1;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weightx = 0.0;
			con.fill = GridBagConstraints.NONE;
			con.insets = new Insets(0, 14, 0, 20);

			JButton browseParentButton = new JButton(ReBu.grbGet(decodeString(22089, 4780)));
			browseParentButton.addActionListener(acc1);
			browseParentButton.setActionCommand(decodeString(22115, 30341));
			grid.setConstraints(browseParentButton, con);
			this.add(browseParentButton);
			

//row9
			con.gridx = 0;
			con.gridy = 9;
	   		con.gridwidth = 1;
			con.gridheight = 1;
			con.anchor = GridBagConstraints.NORTHWEST;
			con.weighty = 0.1;
			
			JLabel emptyLabel4 = new JLabel(decodeString(22127, 21963));
			grid.setConstraints(emptyLabel4, con);
			this.add(emptyLabel4);

		}// if is diff3 modus 3way
	
//last row
		con.gridx = 0;
		con.gridy = 14;
		con.gridwidth = 5;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.SOUTH;
		con.gridwidth = GridBagConstraints.REMAINDER;
		con.weighty = 0.14;

		JPanel lastP = new JPanel();

		defaultButton = null;
		
		if (isThreeWay) {
			defaultButton = new JButton(ReBu.grbGet(decodeString(22096, -32666)));
			defaultButton.addActionListener(acc1);
			defaultButton.setActionCommand(decodeString(22105, -27586));
			lastP.add(defaultButton);
		} else if (isMergeMode) {
				defaultButton = new JButton(ReBu.grbGet(decodeString(22104, -20808)));
				defaultButton.addActionListener(acc1);
				defaultButton.setActionCommand(decodeString(22132, 31077));
				lastP.add(defaultButton);
		} else {
			defaultButton = new JButton(ReBu.grbGet(decodeString(22107, -17020)));
			defaultButton.addActionListener(acc1);
			defaultButton.setActionCommand(decodeString(22081, -134));
			lastP.add(defaultButton);
		}
		
		JButton cancelButton = new JButton(ReBu.grbGet(decodeString(22084, 8030)));
		cancelButton.addActionListener(acc1);
		cancelButton.setActionCommand(decodeString(22082, 1211));
		lastP.add(cancelButton);

		helpButton = new JButton(ReBu.grbGet(decodeString(22133, -6242)));
		lastP.add(helpButton);

		grid.setConstraints(lastP, con);
		this.add(lastP);
		

//last row	
		con.gridx = 0;
		con.gridy = 16;
		con.gridwidth = 1;
		con.gridheight = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.weighty = 0.1;
		
		JLabel emptyLabel5 = new JLabel(decodeString(22127, 21963));
		grid.setConstraints(emptyLabel5, con);
		this.add(emptyLabel5);

	}// BuildLayout



	public void showFileCombo () {


		compareHit = false;
		merge2WHit = false;
		merge3WHit = false;

		if (firstFileList != null && firstFileList.size() > 0) {
			firstCombo.removeAllItems();
			for (int i = 0; i < firstFileList.size(); i++) {
				if (firstFileList.elementAt(i) != null) {
					firstCombo.addItem(firstFileList.elementAt(i));
				}
			}
		}

		if (secondFileList != null && secondFileList.size() > 0) {
			secondCombo.removeAllItems();
			for (int i = 0; i < secondFileList.size(); i++) {
				if (secondFileList.elementAt(i) != null) {
					secondCombo.addItem(secondFileList.elementAt(i));
				}	
			}
		}

		if (parentFileList != null && parentCombo != null && 
				parentFileList.size() > 0) {

			parentCombo.removeAllItems();
			for (int i = 0; i < parentFileList.size(); i++) {
				if (parentFileList.elementAt(i) != null) {
					parentCombo.addItem(parentFileList.elementAt(i));
				}	
			}
		}


		if (firstFilePath != null) {
			if (firstCombo.getItemCount() == 0) {
				firstCombo.addItem(firstFilePath);
			}
			firstCombo.setSelectedItem(firstFilePath);
		}

		if (secondFilePath != null) {
			if (secondCombo.getItemCount() == 0) {
				secondCombo.addItem(secondFilePath);
			}
			
			secondCombo.setSelectedItem(secondFilePath);
		}

		if (parentFilePath != null && parentCombo != null) {

			//take the first file name into the parent's directory
			if (firstFilePath != null) {
				File firstF = new File(firstFilePath);

				String firstFName = null;
				String firstFParent = null;
				if (firstF != null) {
					firstFName = firstF.getName();
					firstFParent = firstF.getParent();
				}
				File fileF = new File(parentFilePath);
				String parentFParent = null;
				
				if (fileF != null) {
					parentFParent = fileF.getParent();
				}

				if (firstFName != null && parentFParent != null && 
					firstFParent != null) {
					if (!firstFParent.equals(parentFParent)) {
						parentFilePath = parentFParent + dalsalio.pathSeparator +
											firstFName;
					}
				}
			}


			if (parentCombo.getItemCount() == 0) {
				parentCombo.addItem(parentFilePath);
			}
			
			parentCombo.setSelectedItem(parentFilePath);
		}


		//help feature
		dalsalio.helpBroker.enableHelpOnButton(helpButton, decodeString(22135, 26805),
						null);

	}// showFileCombo



    public JButton getDefaultButton () {
		return defaultButton;
	}


    public String get1stFilePath () {
		return firstFilePath;
	}


    public String get2ndFilePath () {
		return secondFilePath;
	}


    public String getParentFilePath () {
		return parentFilePath;
	}

	public String getParentFileName () {
		File f = new File(parentFilePath);
		String name = f.getName();
		return name;
	}


    public java.util.Vector get1stFileList () {

        firstFileListCache = new java.util.Vector<String>(20);

		firstFileListCache.addElement(firstFilePath);

		if (firstFileList != null) {
			for (int i = 0; i < firstFileList.size(); i++) {
				int j = 0;
				while (j < firstFileListCache.size()) {
					if (firstFileList.elementAt(i) == null) {
						j++;
					} else if (!firstFileList.elementAt(i).equals(
									firstFileListCache.elementAt(j)))
					{
						j++;
					} else break;
				}
				if (j == firstFileListCache.size()) {
					if (firstFileList.elementAt(i) != null) {
						firstFileListCache.addElement(firstFileList.elementAt(i));
					}
				}
			}
		}

		return firstFileListCache;
	}


	 public java.util.Vector get2ndFileList () {

        secondFileListCache = new java.util.Vector<String>(20);

		secondFileListCache.addElement(secondFilePath);

		if (secondFileList != null) {
			for (int i = 0; i < secondFileList.size(); i++) {
				int j = 0;
				while (j < secondFileListCache.size()) {
					if (secondFileList.elementAt(i) == null) {
						j++;
					} else if (!secondFileList.elementAt(i).equals(
									secondFileListCache.elementAt(j)))
					{
						j++;
					} else break;
				}
				if (j == secondFileListCache.size()) {
					if (secondFileList.elementAt(i) != null) {
						secondFileListCache.addElement(secondFileList.elementAt(i));
					}
				}
			}
		}

		return secondFileListCache;
	}


	 public java.util.Vector getParentFileList () {

        parentFileListCache = new java.util.Vector<String>(20);

		parentFileListCache.addElement(parentFilePath);

		if (parentFileList != null) {
			for (int i = 0; i < parentFileList.size(); i++) {
				int j = 0;
				while (j < parentFileListCache.size()) {
					if (parentFileList.elementAt(i) == null) {
						j++;
					} else if (!parentFileList.elementAt(i).equals(
									parentFileListCache.elementAt(j)))
					{
						j++;
					} else break;
				}
				if (j == parentFileListCache.size()) {
					if (parentFileList.elementAt(i) != null) {
						parentFileListCache.addElement(parentFileList.elementAt(i));
					}
				}
			}
		}

		return parentFileListCache;
	}


	 public boolean getCompareHit () {
		return compareHit;
	}


	 public boolean getMerge2WHit () {
		return merge2WHit;
	 }


	 public boolean getMerge3WHit () {
		return merge3WHit;
	 }	


     public void set1stFilePath (String firstFile) {
		firstFilePath = firstFile;
	}


    public void set2ndFilePath (String secondFile) {
		secondFilePath = secondFile;
	}


    public void setParentFilePath (String parentFile) {
		parentFilePath = parentFile;
	}


	 public void set1stFileList (java.util.Vector firstList) {
		firstFileList = firstList;
	}


	 public void set2ndFileList (java.util.Vector secondList) {
		secondFileList = secondList;
	}


	 public void setParentFileList (java.util.Vector parentList) {
		parentFileList = parentList;
	}


	private void showFirstChooser () {
	
		String firstString;
		String fileString;
		ExtFileFilter extFilter = null;
		int extensionCount = 0;
		int openResult = 0;


		if (dalsalio.compareMode.startsWith(decodeString(22124, -19238))) {
			new FirstOpenThread(this).start();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22100, 18097))) {
			showFirstFileDialog();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22083, 62))) {
			showFirstFileDialog();
			return;
		}

		if (firstChooser == null) {
			firstChooser = new JFileChooser();
		}

		if (dalsalio.guiLocale != null) {
			firstChooser.setLocale(dalsalio.guiLocale);
			firstChooser.updateUI();
		}


		dalsalio.lastFileChoice = null;

		firstChooser.setMultiSelectionEnabled(false);

		firstChooser.setDialogTitle(ReBu.grbGet(decodeString(22128, -9478)));

		//use the match font for the dialog and reinit
		String currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.dalsalioMatchfont);
			UIManager.put(decodeString(22120, 5657), dalsalio.dalsalioMatchfont);
			firstChooser.updateUI();
		}

		firstString = (String) firstCombo.getSelectedItem();
		if (firstString != null && firstString.length() > 0) {

			File currentFile = new File(firstString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info = MessageFormat.format(
						ReBu.grbGet(decodeString(22103, 13412)),
						new Object[]{firstString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}


			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					firstChooser.setCurrentDirectory(dirFile);
				}
			}
		}


		if (dalsalio.dialogSize != null && dalsalio.dialogSize.width > 0) {
			firstChooser.setPreferredSize(dalsalio.dialogSize);
		}


		firstChooser.resetChoosableFileFilters();

		
		int filterlen = dalsalio.filterDescriptions.size();
		int filteridx = 1;
		for (; filteridx < filterlen; filteridx++) {
			if (filteridx != dalsalio.selectedFilterIndex) {
				
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

			    String[] extensions = new String[50];
				extensionCount = 0;
		
				int start = 0;
				int dot = 0;

				//split the extension list at each dot
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (dot >= 0) {
						if (start > 0) {
							extensions[extensionCount] = exts.substring(dot, start - 1);
						} else {
							extensions[extensionCount] = exts.substring(dot);
						}
					}

					extensionCount++;
				}
				
				extFilter = new ExtFileFilter(dalsalio);
				for (int i = 0; i < extensionCount; i++) {
					if (extensions[i].substring(1) != null) {
						extFilter.addExtension(extensions[i].substring(1));
					}
				}
				
				if (exts != null) {
					extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
					firstChooser.addChoosableFileFilter(extFilter);
				}
			}//if
		}//for

		if (dalsalio.selectedFilterIndex == 0) {

			firstChooser.setFileFilter(firstChooser.getAcceptAllFileFilter());

		} else {
			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}
			
			extFilter = new ExtFileFilter(dalsalio);
			for (int i = 0; i < extensionCount; i++) {
				extFilter.addExtension(extensions[i].substring(1));
			}
			
			extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
			firstChooser.setFileFilter(extFilter);
		}


		// preselect the first file
		firstString = (String) firstCombo.getSelectedItem();

		if (firstString != null) {
			File file = new File(firstString);
			String str = file.getPath();
			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			file = new File(str);
			firstChooser.setSelectedFile(file);
		}


		openResult = firstChooser.showOpenDialog(frame);


		//restore the dialog fonts
		currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.restoreFont);
			UIManager.put(decodeString(22120, 5657), dalsalio.restoreSmallFont);
		}

		dalsalio.dialogSize = firstChooser.getSize();

        if (openResult != JFileChooser.APPROVE_OPTION) {
            dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22093, -3341)));
        } else {
			
			if (firstChooser.getSelectedFile() == null) {
				dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22094, -11499)));
				return;
			}

			fileString = firstChooser.getSelectedFile().getPath();
			firstCombo.setSelectedItem(fileString);
		
		}
	}//show First File Chooser


	private void showFirstFileDialog() {

		int extensionCount = 0;
		String fileString = null;
		Rectangle commonBounds = null;


		if (dalsalio.ownerFrame != null) {
			commonBounds = (Rectangle) dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			commonBounds = (Rectangle) dalsalio.ownerWindow.getBounds();
		}

		if (dalsalio.ownerFrame != null) {
			firstFileDialog = new java.awt.FileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			firstFileDialog = new java.awt.FileDialog(dalsalio.ownerWindow);
		} else {
			firstFileDialog = new java.awt.FileDialog(frame);
		}

		
		if (dalsalio.guiLocale != null) {
			firstFileDialog.setLocale(dalsalio.guiLocale);
		}


		firstFileDialog.setFilenameFilter(null);
		firstFileDialog.setMode(java.awt.FileDialog.LOAD);


		dalsalio.lastFileChoice = null;

		firstFileDialog.setTitle(ReBu.grbGet(decodeString(22128, -9478)));

		String currentFileString = (String) firstCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22103, 13412)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					firstFileDialog.setDirectory(dirString);
				}
			}
		}


		if (dalsalio.selectedFilterIndex != 0) {

			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}
			
			FirstExtFilenameFilter filenameFilter = new FirstExtFilenameFilter(this, extensionCount, extensions);
			firstFileDialog.setFilenameFilter(filenameFilter);

		}


		// preselect the first file
		fileString = (String) firstCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();

			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			firstFileDialog.setFile(str);
		}


		if (commonBounds != null) {
			Point point = new Point();
			point.setLocation(commonBounds.getLocation().x + 40,
							  commonBounds.getLocation().y + 80);

			firstFileDialog.setLocation(point);
		}


		firstFileDialog.toFront();
		firstFileDialog.setAlwaysOnTop(true);

		firstFileDialog.show();


		dalsalio.dialogSize = firstFileDialog.getSize();

		fileString = firstFileDialog.getDirectory();
		nameString = firstFileDialog.getFile();


        firstFileDialog.dispose();

		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22093, -3341)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22094, -11499)));
			return;
		}
				
		firstCombo.setSelectedItem(fileString + nameString);
	
	}// showFirstFileDialog


	private void showFirstXFileDialog () {

		String fileString = null;
		ArrayList<String> extensionList; 
		int extensionCount = 0;

		if (dalsalio.ownerFrame != null) {
			dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			dalsalio.ownerWindow.getBounds();
		}

		XFileDialog.setTraceLevel(0);

		if (dalsalio.ownerFrame != null) {
			firstXFileDialog = new XFileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			firstXFileDialog = new XFileDialog(dalsalio.ownerWindow);
		} else {
			firstXFileDialog = new XFileDialog(frame);
		}


		dalsalio.lastFileChoice = null;

		firstXFileDialog.setTitle(ReBu.grbGet(decodeString(22128, -9478)));


		String currentFileString = (String) firstCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22103, 13412)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					firstXFileDialog.setDirectory(dirString);
				}
			}
		}


		ExtensionsFilter ef;

		//the selected filter comes first
		if (dalsalio.selectedFilterIndex != 0) {

			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;

			int start = 0;
			int dot = 0;
			extensionList = new ArrayList<String>();

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				//extensions without the leading dot
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot + 1, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot + 1);
				}

				extensionList.add(extensions[extensionCount]);
				extensionCount++;
			}

			ef = new ExtensionsFilter(desc, extensionList);
            firstXFileDialog.addFilters(new ExtensionsFilter[]{ef});
		}


		int filterCount = dalsalio.filterDescriptions.size();
		int filteridx = 0;
		for (; filteridx < filterCount; filteridx++) {
			if (dalsalio.selectedFilterIndex == 0 ||
				dalsalio.selectedFilterIndex != filteridx) {
			
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

				if (filteridx == 0) {
					exts = decodeString(22122, 6144);
				}
				if (filteridx == 0) {
					desc = decodeString(22123, -16734);
				}

		    	String[] extensions = new String[50];
				extensionCount = 0;
	
				int start = 0;
				int dot = 0;
				extensionList = new ArrayList<String>();
				
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (start > 0) {
						extensions[extensionCount] = exts.substring(dot + 1, start - 1);
					} else {
						extensions[extensionCount] = exts.substring(dot + 1);
					}
					
					extensionList.add(extensions[extensionCount]);
					extensionCount++;
				}
				
				ef = new ExtensionsFilter(desc, extensionList);
	            firstXFileDialog.addFilters(new ExtensionsFilter[]{ef});
			}//if
		}//for


		// preselect the first file
		fileString = (String) firstCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();

			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			firstXFileDialog.setFile(str);
		}


		fileString = firstXFileDialog.getFile();
		nameString = firstXFileDialog.getDirectory();

        firstXFileDialog.dispose(); 

		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22093, -3341)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22094, -11499)));
			return;
		}
				
		firstCombo.setSelectedItem(nameString + fileString);

	}// showFirstXFileDialog


	private void showSecondChooser () {

		String secondString;
		String fileString;
		ExtFileFilter extFilter = null;
		int extensionCount = 0;
		int openResult = 0;


		if (dalsalio.compareMode.startsWith(decodeString(22124, -19238))) {
			new SecondOpenThread(this).start();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22100, 18097))) {
			showSecondFileDialog();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22083, 62))) {
			showSecondFileDialog();
			return;
		}		

		if (secondChooser == null) {
			secondChooser = new JFileChooser();
		}

		if (dalsalio.guiLocale != null) {
			secondChooser.setLocale(dalsalio.guiLocale);
			secondChooser.updateUI();
		}

		dalsalio.lastFileChoice = null;

		secondChooser.setMultiSelectionEnabled(false);

		secondChooser.setDialogTitle(ReBu.grbGet(decodeString(22086, -27899)));

		//use the match font for the dialog and reinit
		String currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.dalsalioMatchfont);
			UIManager.put(decodeString(22120, 5657), dalsalio.dalsalioMatchfont);
			secondChooser.updateUI();
		}


		secondString = (String) secondCombo.getSelectedItem();
		if (secondString != null && secondString.length() > 0) {

			File currentFile = new File(secondString);

			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22106, -4426)),
							new Object[]{secondString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					secondChooser.setCurrentDirectory(dirFile);
				}
			}
		}


		if (dalsalio.dialogSize != null) {
			if (dalsalio.dialogSize.width > 0) {
				secondChooser.setPreferredSize(dalsalio.dialogSize);
			}
		}


		secondChooser.resetChoosableFileFilters();

		int filterlen = dalsalio.filterDescriptions.size();
		int filteridx = 1;
		for (; filteridx < filterlen; filteridx++) {
			if (filteridx != dalsalio.selectedFilterIndex) {
			
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

			    String[] extensions = new String[50];
				extensionCount = 0;
		
				int start = 0;
				int dot = 0;

				//split the extension list at each dot
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (dot >= 0) {
						if (start > 0) {
							extensions[extensionCount] = exts.substring(dot, start - 1);
						} else {
							extensions[extensionCount] = exts.substring(dot);
						}
					}

					extensionCount++;
				}
				
				extFilter = new ExtFileFilter(dalsalio);
				for (int i = 0; i < extensionCount; i++) {
					if (extensions[i].substring(1) != null) {
						extFilter.addExtension(extensions[i].substring(1));
					}
				}
				
				if (exts != null) {
					extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
					secondChooser.addChoosableFileFilter(extFilter);
				}
			}//if
		}//for


		if (dalsalio.selectedFilterIndex == 0) {

			secondChooser.setFileFilter(secondChooser.getAcceptAllFileFilter());

		} else {
			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}

			extFilter = new ExtFileFilter(dalsalio);
			for (int i = 0; i < extensionCount; i++) {
				extFilter.addExtension(extensions[i].substring(1));
			}
			
			extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
			secondChooser.setFileFilter(extFilter);
		}


		// preselect the second file
		secondString = (String) secondCombo.getSelectedItem();

		if (secondString != null) {
			File file = new File(secondString);
			String str = file.getPath();
			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			file = new File(str);
			secondChooser.setSelectedFile(file);
		}


		openResult = secondChooser.showOpenDialog(frame);


		//restore the dialog fonts
		currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.restoreFont);
			UIManager.put(decodeString(22120, 5657), dalsalio.restoreSmallFont);
		}

		dalsalio.altDialogSize = secondChooser.getSize();


        if (openResult != JFileChooser.APPROVE_OPTION) {
            dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22092, 21332)));
        } else {
			
			if (secondChooser.getSelectedFile() == null) {
				dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22098, 22958)));
				return;
			}
			
			fileString = secondChooser.getSelectedFile().getPath();
			secondCombo.setSelectedItem(fileString);

		}
	}//show Second File Chooser


	private void showSecondFileDialog () {

		int extensionCount = 0;
		String fileString = null;
		Rectangle commonBounds = null;


		if (dalsalio.ownerFrame != null) {
			commonBounds = (Rectangle) dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			commonBounds = (Rectangle) dalsalio.ownerWindow.getBounds();
		}

		if (dalsalio.ownerFrame != null) {
			secondFileDialog = new java.awt.FileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			secondFileDialog = new java.awt.FileDialog(dalsalio.ownerWindow);
		} else {
			secondFileDialog = new java.awt.FileDialog(frame);
		}


		secondFileDialog.setFilenameFilter(null);
		secondFileDialog.setMode(java.awt.FileDialog.LOAD);

		if (dalsalio.guiLocale != null) {
			secondFileDialog.setLocale(dalsalio.guiLocale);
		}


		dalsalio.lastFileChoice = null;

		secondFileDialog.setTitle(ReBu.grbGet(decodeString(22086, -27899)));

		String currentFileString = (String) secondCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22106, -4426)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					secondFileDialog.setDirectory(dirString);
				}
			}
		}

		if (dalsalio.selectedFilterIndex != 0) {

			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}
			
			SecondExtFilenameFilter filenameFilter = new SecondExtFilenameFilter(this, extensionCount, extensions);
			secondFileDialog.setFilenameFilter(filenameFilter);

		}


		// preselect the second file
		fileString = (String) secondCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();
			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			secondFileDialog.setFile(str);
		}


		if (commonBounds != null) {
			Point point = new Point();
			point.setLocation(commonBounds.getLocation().x + 40,
							  commonBounds.getLocation().y + 80);

			secondFileDialog.setLocation(point);
		}


		secondFileDialog.toFront();
		secondFileDialog.setAlwaysOnTop(true);

		secondFileDialog.show();

		dalsalio.dialogSize = secondFileDialog.getSize();

		fileString = secondFileDialog.getDirectory();
		nameString = secondFileDialog.getFile();


        secondFileDialog.dispose(); 

		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22092, 21332)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22098, 22958)));
			return;
		}
				
		secondCombo.setSelectedItem(fileString + nameString);
	
	}// showSecondFileDialog


	private void showSecondXFileDialog () {

		String fileString = null;
		ArrayList<String> extensionList; 
		int extensionCount = 0;

		if (dalsalio.ownerFrame != null) {
			dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			dalsalio.ownerWindow.getBounds();
		}

		XFileDialog.setTraceLevel(0);

		if (dalsalio.ownerFrame != null) {
			secondXFileDialog = new XFileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			secondXFileDialog = new XFileDialog(dalsalio.ownerWindow);
		} else {
			secondXFileDialog = new XFileDialog(frame);
		}


		dalsalio.lastFileChoice = null;

		secondXFileDialog.setTitle(ReBu.grbGet(decodeString(22086, -27899)));


		String currentFileString = (String) secondCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22106, -4426)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					secondXFileDialog.setDirectory(dirString);
				}
			}
		}


		ExtensionsFilter ef;

		//the selected filter comes first
		if (dalsalio.selectedFilterIndex != 0) {

			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;

			int start = 0;
			int dot = 0;
			extensionList = new ArrayList<String>();

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				//extensions without the leading dot
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot + 1, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot + 1);
				}

				extensionList.add(extensions[extensionCount]);
				extensionCount++;
			}

			ef = new ExtensionsFilter(desc, extensionList);
            secondXFileDialog.addFilters(new ExtensionsFilter[]{ef});
		}


		int filterCount = dalsalio.filterDescriptions.size();
		int filteridx = 0;
		for (; filteridx < filterCount; filteridx++) {
			if (dalsalio.selectedFilterIndex == 0 ||
				dalsalio.selectedFilterIndex != filteridx) {
			
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

				if (filteridx == 0) {
					exts = decodeString(22122, 6144);
				}
				if (filteridx == 0) {
					desc = decodeString(22123, -16734);
				}

		    	String[] extensions = new String[50];
				extensionCount = 0;
	
				int start = 0;
				int dot = 0;
				extensionList = new ArrayList<String>();
				
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (start > 0) {
						extensions[extensionCount] = exts.substring(dot + 1, start - 1);
					} else {
						extensions[extensionCount] = exts.substring(dot + 1);
					}
					
					extensionList.add(extensions[extensionCount]);
					extensionCount++;
				}
				
				ef = new ExtensionsFilter(desc, extensionList);
	            secondXFileDialog.addFilters(new ExtensionsFilter[]{ef});
			}//if
		}//for


		// preselect the second file
		fileString = (String) secondCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();

			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			secondXFileDialog.setFile(str);
		}


		fileString = secondXFileDialog.getFile();
		nameString = secondXFileDialog.getDirectory();

        secondXFileDialog.dispose(); 

		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22092, 21332)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22098, 22958)));
			return;
		}
				
		secondCombo.setSelectedItem(nameString + fileString);

	}// showSecondXFileDialog



	private void showParentChooser () {

		String parentString;
		String fileString;
		ExtFileFilter extFilter = null;
		int extensionCount = 0;
		int openResult = 0;

		if (dalsalio.compareMode.startsWith(decodeString(22124, -19238))) {
			new ParentOpenThread(this).start();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22100, 18097))) {
			showParentFileDialog();
			return;
		}

        if (dalsalio.compareMode.startsWith(decodeString(22083, 62))) {
			showParentFileDialog();
			return;
		}		

		if (parentChooser == null) {
			parentChooser = new JFileChooser();
		}

		if (dalsalio.guiLocale != null) {
			parentChooser.setLocale(dalsalio.guiLocale);
			parentChooser.updateUI();
		}


		dalsalio.lastFileChoice = null;

		parentChooser.setMultiSelectionEnabled(false);

		parentChooser.setDialogTitle(
				ReBu.grbGet(decodeString(22116, -5648)));

		//use the match font for the dialog and reinit
		String currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.dalsalioMatchfont);
			UIManager.put(decodeString(22120, 5657), dalsalio.dalsalioMatchfont);
			parentChooser.updateUI();
		}

		parentString = (String) parentCombo.getSelectedItem();
		if (parentString != null && parentString.length() > 0) {

			File currentFile = new File(parentString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22091, 19281)),
							new Object[]{parentString});

				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					parentChooser.setCurrentDirectory(dirFile);
				}
			}
		}


		if (dalsalio.dialogSize != null) {
			
			if (dalsalio.dialogSize.width > 0) {
				parentChooser.setPreferredSize(dalsalio.dialogSize);
			}
		}


		parentChooser.resetChoosableFileFilters();


		int filterlen = dalsalio.filterDescriptions.size();
		int filteridx = 1;
		for (; filteridx < filterlen; filteridx++) {
			if (filteridx != dalsalio.selectedFilterIndex) {
			
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

			    String[] extensions = new String[50];
				extensionCount = 0;
		
				int start = 0;
				int dot = 0;

				//split the extension list at each dot
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (dot >= 0) {
						if (start > 0) {
							extensions[extensionCount] = exts.substring(dot, start - 1);
						} else {
							extensions[extensionCount] = exts.substring(dot);
						}
					}

					extensionCount++;
				}
				
				extFilter = new ExtFileFilter(dalsalio);
				for (int i = 0; i < extensionCount; i++) {
					if (extensions[i].substring(1) != null) {
						extFilter.addExtension(extensions[i].substring(1));
					}
				}
				
				if (exts != null) {
					extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
					parentChooser.addChoosableFileFilter(extFilter);
				}
			}//if
		}//for


		if (dalsalio.selectedFilterIndex == 0) {

			parentChooser.setFileFilter(parentChooser.getAcceptAllFileFilter());

		} else {
			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}

			extFilter = new ExtFileFilter(dalsalio);
			for (int i = 0; i < extensionCount; i++) {
				extFilter.addExtension(extensions[i].substring(1));
			}
			
			extFilter.setDescription(desc + decodeString(22114, -17789) + exts + "");
			parentChooser.setFileFilter(extFilter);
		}


		// preselect the parent file
		parentString = (String) parentCombo.getSelectedItem();

		if (parentString != null) {
			File file = new File(parentString);
			String str = file.getPath();
			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			file = new File(str);
			parentChooser.setSelectedFile(file);
		}


		openResult = parentChooser.showOpenDialog(frame);


		//restore the dialog fonts
		currentFontName = dalsalio.dalsalioMatchfont.getName();
		if (!currentFontName.equals(DalsalioComp.DF_match.getName())) {
			UIManager.put(decodeString(22090, 27816), dalsalio.restoreFont);
			UIManager.put(decodeString(22120, 5657), dalsalio.restoreSmallFont);
		}

		dalsalio.dialogSize = parentChooser.getSize();


        if (openResult != JFileChooser.APPROVE_OPTION) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22109, 20974)));
        } else {
			
			if (parentChooser.getSelectedFile() == null) {
				dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22117, 23228)));
				return;
			}
			
			fileString = parentChooser.getSelectedFile().getPath();
			parentCombo.setSelectedItem(fileString);
		}
	}//show Parent Chooser


	private void showParentFileDialog () {

		int extensionCount = 0;
		String fileString = null;
		Rectangle commonBounds = null;


		if (dalsalio.ownerFrame != null) {
			commonBounds = (Rectangle) dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			commonBounds = (Rectangle) dalsalio.ownerWindow.getBounds();
		}

		if (dalsalio.ownerFrame != null) {
			parentFileDialog = new java.awt.FileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			parentFileDialog = new java.awt.FileDialog(dalsalio.ownerWindow);
		} else {
			parentFileDialog = new java.awt.FileDialog(frame);
		}

		parentFileDialog.setFilenameFilter(null);
		parentFileDialog.setMode(java.awt.FileDialog.LOAD);

		if (dalsalio.guiLocale != null) {
			parentFileDialog.setLocale(dalsalio.guiLocale);
		}

		dalsalio.lastFileChoice = null;

		parentFileDialog.setTitle(ReBu.grbGet(decodeString(22116, -5648)));

		String currentFileString = (String) parentCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22091, 19281)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					parentFileDialog.setDirectory(dirString);
				}
			}
		}


		if (dalsalio.selectedFilterIndex != 0) {

			//definition of types
			
			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;
	
			int start = 0;
			int dot = 0;

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot);
				}

				extensionCount++;
			}
			
			ParentExtFilenameFilter filenameFilter = new ParentExtFilenameFilter(this, extensionCount, extensions);
			parentFileDialog.setFilenameFilter(filenameFilter);

		}


		// preselect the parent file
		fileString = (String) parentCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();

			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			parentFileDialog.setFile(str);
		}


		if (commonBounds != null) {
			Point point = new Point();
			point.setLocation(commonBounds.getLocation().x + 40,
							  commonBounds.getLocation().y + 80);
			parentFileDialog.setLocation(point);
		}


		parentFileDialog.toFront();
		parentFileDialog.setAlwaysOnTop(true);

		parentFileDialog.show();
		dalsalio.dialogSize = parentFileDialog.getSize();

		fileString = parentFileDialog.getDirectory();
		nameString = parentFileDialog.getFile();


        parentFileDialog.dispose();     


		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22109, 20974)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22117, 23228)));
			return;
		}
				
		parentCombo.setSelectedItem(fileString + nameString);

	
	}// showParentFileDialog


	private void showParentXFileDialog () {

		String fileString = null;
		ArrayList<String> extensionList; 
		int extensionCount = 0;

		if (dalsalio.ownerFrame != null) {
			dalsalio.ownerFrame.getBounds();
		} else if (dalsalio.ownerWindow != null) {
			dalsalio.ownerWindow.getBounds();
		}

		XFileDialog.setTraceLevel(0);

		if (dalsalio.ownerFrame != null) {
			parentXFileDialog = new XFileDialog(dalsalio.ownerFrame);
		} else if (dalsalio.ownerWindow != null) {
			parentXFileDialog = new XFileDialog(dalsalio.ownerWindow);
		} else {
			parentXFileDialog = new XFileDialog(frame);
		}


		dalsalio.lastFileChoice = null;

		parentXFileDialog.setTitle(ReBu.grbGet(decodeString(22116, -5648)));


		String currentFileString = (String) parentCombo.getSelectedItem();

        if (currentFileString != null && currentFileString.length() > 0) {

			File currentFile = new File(currentFileString);
			//check if file exists only
			if (!currentFile.exists()) {
				String info =
					MessageFormat.format(
						ReBu.grbGet(decodeString(22091, 19281)),
							new Object[]{currentFileString});
				dalsalio.statusLabel.setText(info);
				dalsalio.statusLabel.paintImmediately(0,0,dalsalio.statusLabel.getWidth(),
														dalsalio.statusLabel.getHeight());
			}

			String dirString = currentFile.getParent();
			if (dirString != null) {
				File dirFile = new File(dirString);
				if (dirFile.exists()) {
					parentXFileDialog.setDirectory(dirString);
				}
			}
		}


		ExtensionsFilter ef;

		//the selected filter comes first
		if (dalsalio.selectedFilterIndex != 0) {

			int filterIndex = dalsalio.selectedFilterIndex;
			
			String desc = (String) dalsalio.filterDescriptions.elementAt(filterIndex);
			String exts = (String) dalsalio.filterExtensions.elementAt(filterIndex);

		    String[] extensions = new String[50];
			extensionCount = 0;

			int start = 0;
			int dot = 0;
			extensionList = new ArrayList<String>();

			while (start >= 0) {
				dot = exts.indexOf('.', start);
				start = exts.indexOf('.', dot + 1);
					
				//extensions without the leading dot
				if (start > 0) {
					extensions[extensionCount] = exts.substring(dot + 1, start - 1);
				} else {
					extensions[extensionCount] = exts.substring(dot + 1);
				}

				extensionList.add(extensions[extensionCount]);
				extensionCount++;
			}

			ef = new ExtensionsFilter(desc, extensionList);
            parentXFileDialog.addFilters(new ExtensionsFilter[]{ef});
		}


		int filterCount = dalsalio.filterDescriptions.size();
		int filteridx = 0;
		for (; filteridx < filterCount; filteridx++) {
			if (dalsalio.selectedFilterIndex == 0 ||
				dalsalio.selectedFilterIndex != filteridx) {
			
				String desc = (String) dalsalio.filterDescriptions.elementAt(filteridx);
				String exts = (String) dalsalio.filterExtensions.elementAt(filteridx);

				if (filteridx == 0) {
					exts = decodeString(22122, 6144);
				}
				if (filteridx == 0) {
					desc = decodeString(22123, -16734);
				}

		    	String[] extensions = new String[50];
				extensionCount = 0;
	
				int start = 0;
				int dot = 0;
				extensionList = new ArrayList<String>();
				
				while (start >= 0) {
					dot = exts.indexOf('.', start);
					start = exts.indexOf('.', dot + 1);
						
					if (start > 0) {
						extensions[extensionCount] = exts.substring(dot + 1, start - 1);
					} else {
						extensions[extensionCount] = exts.substring(dot + 1);
					}
					
					extensionList.add(extensions[extensionCount]);
					extensionCount++;
				}
				
				ef = new ExtensionsFilter(desc, extensionList);
	            parentXFileDialog.addFilters(new ExtensionsFilter[]{ef});
			}//if
		}//for


		// preselect the parent file
		fileString = (String) parentCombo.getSelectedItem();
		String nameString = null;

		if (fileString != null) {
			File file = new File(fileString);
			String str = file.getPath();

			if (str != null) {
				file = new File(str);
				str = file.getName();
			}

			parentXFileDialog.setFile(str);
		}


		fileString = parentXFileDialog.getFile();
		nameString = parentXFileDialog.getDirectory();

        parentXFileDialog.dispose(); 

		if (fileString == null || nameString == null) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22109, 20974)));
			return;

		} else if (fileString.length() == 0 || nameString.length() == 0) {
			dalsalio.statusLabel.setText(ReBu.grbGet(decodeString(22117, 23228)));
			return;
		}
				
		parentCombo.setSelectedItem(nameString + fileString);

	}// showParentXFileDialog


//----------
// access for the dialog threads, filters and button listener
//----------

	static void runFirstXFileDialog (FileComboPanel panel) {
		panel.showFirstXFileDialog();
	}

	static void runSecondXFileDialog (FileComboPanel panel) {
		panel.showSecondXFileDialog();
	}

	static void runParentXFileDialog (FileComboPanel panel) {
		panel.showParentXFileDialog();
	}

	static void runFirstChooser (FileComboPanel panel) {
		panel.showFirstChooser();
	}

	static void runSecondChooser (FileComboPanel panel) {
		panel.showSecondChooser();
	}

	static void runParentChooser (FileComboPanel panel) {
		panel.showParentChooser();
	}

	static JComboBox firstComboOf (FileComboPanel panel) {
		return panel.firstCombo;
	}

	static JComboBox secondComboOf (FileComboPanel panel) {
		return panel.secondCombo;
	}

	static JComboBox parentComboOf (FileComboPanel panel) {
		return panel.parentCombo;
	}

	static String storeFirstFilePath (FileComboPanel panel, String firstFile) {
		panel.firstFilePath = firstFile;
		return firstFile;
	}

	static String firstFilePathOf (FileComboPanel panel) {
		return panel.firstFilePath;
	}

	static DalsalioComp dalsalioOf (FileComboPanel panel) {
		return panel.dalsalio;
	}

	static String storeSecondFilePath (FileComboPanel panel, String secondFile) {
		panel.secondFilePath = secondFile;
		return secondFile;
	}

	static String secondFilePathOf (FileComboPanel panel) {
		return panel.secondFilePath;
	}

	static boolean threeWayOf (FileComboPanel panel) {
		return panel.isThreeWay;
	}

	static String storeParentFilePath (FileComboPanel panel, String parentFile) {
		panel.parentFilePath = parentFile;
		return parentFile;
	}

	static String parentFilePathOf (FileComboPanel panel) {
		return panel.parentFilePath;
	}

	static Frame frameOf (FileComboPanel panel) {
		return panel.frame;
	}

	static boolean storeCompareHit (FileComboPanel panel, boolean hit) {
		panel.compareHit = hit;
		return hit;
	}

	static boolean storeMerge2WHit (FileComboPanel panel, boolean hit) {
		panel.merge2WHit = hit;
		return hit;
	}

	static boolean storeMerge3WHit (FileComboPanel panel, boolean hit) {
		panel.merge3WHit = hit;
		return hit;
	}

	static TabdOpenDialog openDialogOf (FileComboPanel panel) {
		return panel.openDialog;
	}


	//decodes one of the encoded string constants and caches it
	private static String decodeString (int id, int seed) {
		int slot = (id ^ 0x5646) & 0xffff;
		if (DECODED_STRINGS[slot] == null) {
			char[] chars = ENCODED_STRINGS[slot].toCharArray();
			int shift;
			switch (chars[0] & 0xff) {
				case 0: shift = 41; break;
				case 1: shift = 196; break;
				case 2: shift = 136; break;
				case 3: shift = 53; break;
				case 4: shift = 32; break;
				case 5: shift = 111; break;
				case 6: shift = 203; break;
				case 7: shift = 67; break;
				case 8: shift = 202; break;
				case 9: shift = 168; break;
				case 10: shift = 94; break;
				case 11: shift = 131; break;
				case 12: shift = 215; break;
				case 13: shift = 93; break;
				case 14: shift = 98; break;
				case 15: shift = 101; break;
				case 16: shift = 31; break;
				case 17: shift = 159; break;
				case 18: shift = 112; break;
				case 19: shift = 143; break;
				case 20: shift = 205; break;
				case 21: shift = 246; break;
				case 22: shift = 110; break;
				case 23: shift = 137; break;
				case 24: shift = 86; break;
				case 25: shift = 162; break;
				case 26: shift = 231; break;
				case 27: shift = 221; break;
				case 28: shift = 132; break;
				case 29: shift = 27; break;
				case 30: shift = 234; break;
				case 31: shift = 208; break;
				case 32: shift = 166; break;
				case 33: shift = 146; break;
				case 34: shift = 156; break;
				case 35: shift = 18; break;
				case 36: shift = 255; break;
				case 37: shift = 109; break;
				case 38: shift = 245; break;
				case 39: shift = 50; break;
				case 40: shift = 99; break;
				case 41: shift = 51; break;
				case 42: shift = 116; break;
				case 43: shift = 232; break;
				case 44: shift = 152; break;
				case 45: shift = 77; break;
				case 46: shift = 26; break;
				case 47: shift = 65; break;
				case 48: shift = 171; break;
				case 49: shift = 56; break;
				case 50: shift = 0; break;
				case 51: shift = 149; break;
				case 52: shift = 43; break;
				case 53: shift = 36; break;
				case 54: shift = 19; break;
				case 55: shift = 241; break;
				case 56: shift = 209; break;
				case 57: shift = 154; break;
				case 58: shift = 84; break;
				case 59: shift = 172; break;
				case 60: shift = 229; break;
				case 61: shift = 58; break;
				case 62: shift = 23; break;
				case 63: shift = 85; break;
				case 64: shift = 226; break;
				case 65: shift = 34; break;
				case 66: shift = 178; break;
				case 67: shift = 105; break;
				case 68: shift = 134; break;
				case 69: shift = 62; break;
				case 70: shift = 89; break;
				case 71: shift = 22; break;
				case 72: shift = 9; break;
				case 73: shift = 181; break;
				case 74: shift = 40; break;
				case 75: shift = 253; break;
				case 76: shift = 183; break;
				case 77: shift = 52; break;
				case 78: shift = 193; break;
				case 79: shift = 135; break;
				case 80: shift = 155; break;
				case 81: shift = 60; break;
				case 82: shift = 219; break;
				case 83: shift = 78; break;
				case 84: shift = 127; break;
				case 85: shift = 230; break;
				case 86: shift = 176; break;
				case 87: shift = 175; break;
				case 88: shift = 90; break;
				case 89: shift = 35; break;
				case 90: shift = 104; break;
				case 91: shift = 214; break;
				case 92: shift = 153; break;
				case 93: shift = 180; break;
				case 94: shift = 185; break;
				case 95: shift = 28; break;
				case 96: shift = 120; break;
				case 97: shift = 194; break;
				case 98: shift = 70; break;
				case 99: shift = 46; break;
				case 100: shift = 189; break;
				case 101: shift = 235; break;
				case 102: shift = 157; break;
				case 103: shift = 108; break;
				case 104: shift = 42; break;
				case 105: shift = 24; break;
				case 106: shift = 144; break;
				case 107: shift = 73; break;
				case 108: shift = 190; break;
				case 109: shift = 14; break;
				case 110: shift = 45; break;
				case 111: shift = 150; break;
				case 112: shift = 126; break;
				case 113: shift = 218; break;
				case 114: shift = 4; break;
				case 115: shift = 74; break;
				case 116: shift = 48; break;
				case 117: shift = 106; break;
				case 118: shift = 191; break;
				case 119: shift = 129; break;
				case 120: shift = 244; break;
				case 121: shift = 186; break;
				case 122: shift = 72; break;
				case 123: shift = 55; break;
				case 124: shift = 173; break;
				case 125: shift = 243; break;
				case 126: shift = 224; break;
				case 127: shift = 198; break;
				case 128: shift = 114; break;
				case 129: shift = 75; break;
				case 130: shift = 49; break;
				case 131: shift = 228; break;
				case 132: shift = 184; break;
				case 133: shift = 174; break;
				case 134: shift = 207; break;
				case 135: shift = 210; break;
				case 136: shift = 223; break;
				case 137: shift = 238; break;
				case 138: shift = 117; break;
				case 139: shift = 139; break;
				case 140: shift = 197; break;
				case 141: shift = 1; break;
				case 142: shift = 88; break;
				case 143: shift = 248; break;
				case 144: shift = 6; break;
				case 145: shift = 20; break;
				case 146: shift = 17; break;
				case 147: shift = 192; break;
				case 148: shift = 204; break;
				case 149: shift = 69; break;
				case 150: shift = 59; break;
				case 151: shift = 140; break;
				case 152: shift = 64; break;
				case 153: shift = 188; break;
				case 154: shift = 13; break;
				case 155: shift = 107; break;
				case 156: shift = 212; break;
				case 157: shift = 119; break;
				case 158: shift = 122; break;
				case 159: shift = 142; break;
				case 160: shift = 44; break;
				case 161: shift = 130; break;
				case 162: shift = 91; break;
				case 163: shift = 82; break;
				case 164: shift = 201; break;
				case 165: shift = 158; break;
				case 166: shift = 225; break;
				case 167: shift = 92; break;
				case 168: shift = 239; break;
				case 169: shift = 113; break;
				case 170: shift = 16; break;
				case 171: shift = 240; break;
				case 172: shift = 15; break;
				case 173: shift = 3; break;
				case 174: shift = 11; break;
				case 175: shift = 118; break;
				case 176: shift = 76; break;
				case 177: shift = 187; break;
				case 178: shift = 102; break;
				case 179: shift = 2; break;
				case 180: shift = 165; break;
				case 181: shift = 217; break;
				case 182: shift = 211; break;
				case 183: shift = 141; break;
				case 184: shift = 30; break;
				case 185: shift = 96; break;
				case 186: shift = 170; break;
				case 187: shift = 169; break;
				case 188: shift = 81; break;
				case 189: shift = 79; break;
				case 190: shift = 164; break;
				case 191: shift = 61; break;
				case 192: shift = 195; break;
				case 193: shift = 12; break;
				case 194: shift = 167; break;
				case 195: shift = 252; break;
				case 196: shift = 5; break;
				case 197: shift = 39; break;
				case 198: shift = 80; break;
				case 199: shift = 57; break;
				case 200: shift = 177; break;
				case 201: shift = 222; break;
				case 202: shift = 163; break;
				case 203: shift = 33; break;
				case 204: shift = 247; break;
				case 205: shift = 125; break;
				case 206: shift = 123; break;
				case 207: shift = 220; break;
				case 208: shift = 161; break;
				case 209: shift = 233; break;
				case 210: shift = 145; break;
				case 211: shift = 29; break;
				case 212: shift = 95; break;
				case 213: shift = 38; break;
				case 214: shift = 121; break;
				case 215: shift = 138; break;
				case 216: shift = 242; break;
				case 217: shift = 63; break;
				case 218: shift = 54; break;
				case 219: shift = 83; break;
				case 220: shift = 227; break;
				case 221: shift = 37; break;
				case 222: shift = 71; break;
				case 223: shift = 10; break;
				case 224: shift = 87; break;
				case 225: shift = 213; break;
				case 226: shift = 47; break;
				case 227: shift = 249; break;
				case 228: shift = 68; break;
				case 229: shift = 254; break;
				case 230: shift = 25; break;
				case 231: shift = 160; break;
				case 232: shift = 124; break;
				case 233: shift = 236; break;
				case 234: shift = 251; break;
				case 235: shift = 148; break;
				case 236: shift = 8; break;
				case 237: shift = 97; break;
				case 238: shift = 21; break;
				case 239: shift = 100; break;
				case 240: shift = 199; break;
				case 241: shift = 216; break;
				case 242: shift = 151; break;
				case 243: shift = 182; break;
				case 244: shift = 250; break;
				case 245: shift = 237; break;
				case 246: shift = 103; break;
				case 247: shift = 206; break;
				case 248: shift = 66; break;
				case 249: shift = 179; break;
				case 250: shift = 7; break;
				case 251: shift = 115; break;
				case 252: shift = 133; break;
				case 253: shift = 147; break;
				case 254: shift = 128; break;
				default: shift = 200; break;
			}

			int low = (seed & 0xff) - shift;
			if (low < 0) {
				low += 256;
			}
			int high = ((seed & 0xffff) >>> 8) - shift;
			if (high < 0) {
				high += 256;
			}

			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ low);
					low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ high);
					high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
				}
			}
			DECODED_STRINGS[slot] = new String(chars).intern();
		}
		return DECODED_STRINGS[slot];
	}


}
